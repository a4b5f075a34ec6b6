/*
 * Moves data between the app's bean objects and the content-provider tables addressed by the
 * RotaryContract CONTENT_URI constants, using static methods that need only a Context. Each single
 * add method copies a bean's getters into a ContentValues under fixed column-name keys, inserts it
 * through the ContentResolver, and reports success when the resolver hands back a non-null Uri;
 * the bulk member method returns the provider's insert count instead. The readers query a fixed
 * projection ordered by "_id DESC", step from the first row to the last, and create one bean per
 * row. No state is shared apart from the logging TAG. A value survives a write-then-read round
 * trip only when the writer's key and the reader's column name are the same string. Notification
 * removal is built on the notification reader, which supplies the "_id" each delete needs.
 */
package com.dalvelia.rotarydistrict.dbutil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.dalvelia.rotarydistrict.beans.ClubDistrict;
import com.dalvelia.rotarydistrict.beans.ClubMember;
import com.dalvelia.rotarydistrict.beans.DGVisit;
import com.dalvelia.rotarydistrict.beans.DistrictCommitteeMember;
import com.dalvelia.rotarydistrict.beans.FcmNotification;
import com.dalvelia.rotarydistrict.beans.Project;
import com.dalvelia.rotarydistrict.database.RotaryContract;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Contains static utilities methods for providing communication with database.
 * These methods are provided for providing direct interfaces to put/get object data.
 */
public class UniversalHandler {

    /**
     * Holds the fully qualified class name and is used as the log tag by most methods here; the
     * two bulk-insert log calls pass their own string literal instead.
     */
    public static final String TAG = UniversalHandler.class.getName();

    /**
     * Builds one row from nine ClubDistrict getters and inserts it. The method returns true only
     * when the resolver returns a row Uri, and false otherwise. No "_id" key is put, so the row's
     * id is left to whatever the provider and table assign.
     */
    public static boolean addClubDestrictData(Context context, ClubDistrict clubDistrict) {

        boolean isSuccessful = false ;
        ContentValues contentValues = new ContentValues();
        Log.d(TAG,"Storing data:: "+clubDistrict);

        contentValues.put("ClubNumber",clubDistrict.getClubNumber());
        contentValues.put("ClubName",clubDistrict.getClubName());
        contentValues.put("Location",clubDistrict.getLocation());
        contentValues.put("MeetingDay",clubDistrict.getMeetingDay());
        contentValues.put("MeetingTime",clubDistrict.getMeetingTime());
        contentValues.put("FirstName",clubDistrict.getFirstName());
        contentValues.put("LastName",clubDistrict.getLastName());
        contentValues.put("Email",clubDistrict.getEmail());
        contentValues.put("Mobile",clubDistrict.getMobile());


        // The returned Uri is the only success signal checked here. The Uri content is not
        // inspected, only whether it is null.
        Uri uri = context.getContentResolver().insert(
                RotaryContract.ClubDistrict.CONTENT_URI,
                contentValues);

        if (uri !=null){
            return true;
        }
        // Nothing assigns isSuccessful after its declaration, so reaching this line returns false.
        return isSuccessful;
    }

    /**
     * Returns club districts with the highest "_id" first. A null cursor or a query with zero rows
     * both yield an empty list, never null. "_id" is in the projection but is not copied into the
     * bean, so callers cannot target a specific row from these results.
     */
    public static ArrayList<ClubDistrict> getClubDistrict (Context context) {
        ArrayList<ClubDistrict> clubDistricts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                RotaryContract.ClubDistrict.CONTENT_URI,
                new String[]{ "_id",
                        "ClubNumber",
                        "ClubName",
                        "Location",
                        "MeetingDay",
                        "MeetingTime",
                        "FirstName",
                        "LastName",
                        "Email",
                        "Mobile"},
                null, null,"_id DESC");

        if (cursor != null ) {
            // moveToFirst returns false on an empty cursor, which keeps the do-while from reading
            // a row that does not exist. The do-while form lets the first row be processed before
            // moveToNext is called.
            if (cursor.moveToFirst()) {
                do {
                    ClubDistrict clubDistrictData = new ClubDistrict();

                    // Column indexes are looked up by name on every row. Each name must be one of
                    // the projected column names above, because getColumnIndex returns -1 for a
                    // name the cursor lacks.
                    clubDistrictData.setClubNumber(cursor.getString(cursor.getColumnIndex("ClubNumber")));
                    clubDistrictData.setClubName(cursor.getString(cursor.getColumnIndex("ClubName")));
                    clubDistrictData.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
                    clubDistrictData.setMeetingDay(cursor.getString(cursor.getColumnIndex("MeetingDay")));
                    clubDistrictData.setMeetingTime(cursor.getString(cursor.getColumnIndex("MeetingTime")));
                    clubDistrictData.setFirstName(cursor.getString(cursor.getColumnIndex("FirstName")));
                    clubDistrictData.setLastName(cursor.getString(cursor.getColumnIndex("LastName")));
                    clubDistrictData.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    clubDistrictData.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));

                    clubDistricts.add(clubDistrictData);
                } while (cursor.moveToNext());
            }
        }
        // The close sits outside the row branch, so the cursor is released for empty results as
        // well as full ones.
        if (cursor != null) {
            cursor.close();
        }
        return clubDistricts;
    }

    /**
     * Reads every stored notification with one query, then deletes them one at a time by "_id".
     * The result is true if at least one delete removed a row. For example, three stored rows lead
     * to three deletes returning 1 each, giving true. An empty table means the loop never runs,
     * and the method returns false.
     */
    public static boolean removeAllNotification(Context context){
        Log.i(TAG,"removeAllNotification:: ");
        Iterator<FcmNotification> iterator = getNotification(context).iterator();
        boolean isRemoved = false;
        while (iterator.hasNext()) {
           // A positive count means the row matching this notification's "_id" was deleted. A
           // count of 0, for a row already gone, leaves isRemoved unchanged.
           if( removeFromNotification(context,iterator.next())>0){
               isRemoved = true;
               Log.i(TAG,"removeAllNotification:: Item removed");
           }
        }
        return isRemoved;
    }

    /**
     * Deletes the rows whose "_id" equals the bean's get_id(). The id is passed as a selection
     * argument bound to the "?" placeholder rather than joined into the SQL text. The return value
     * is the number of rows deleted, which is 0 when nothing matches. The bean needs its _id set,
     * as getNotification does.
     */
    public static int removeFromNotification(Context context, FcmNotification notification) {
        Log.i(TAG,"removeFromNotification:: "+notification);
        int num =  context.getContentResolver().delete(
                RotaryContract.FcmNotification.CONTENT_URI,
                "_id= ?",
                new String[]{notification.get_id() });

        Log.i(TAG,"removeFromNotification::num::"+num);
        return num;
    }

    /**
     * Unlike the club-district writer, this method puts the bean's own "_id" into the row,
     * alongside "notification_id" taken from getNewId(). It returns true when the insert yields a
     * Uri.
     */
    public static  boolean addNotification (Context context,FcmNotification notification) {

        ContentValues contentValues = new ContentValues();
        Log.d(TAG,"Storing data:: "+notification);

        contentValues.put("_id",notification.get_id());
        contentValues.put("notification_id",notification.getNewId());
        contentValues.put("title",notification.getTitle());
        contentValues.put("type",notification.getType());
        contentValues.put("time", notification.getTime());
        contentValues.put("date",notification.getDate());
        contentValues.put("notification_title",notification.getNotificationTitle());

        Uri uri = context.getContentResolver().insert(
                RotaryContract.FcmNotification.CONTENT_URI,
                contentValues);

        return uri != null;
    }

    /**
     * Returns notifications with the highest "_id" first, or an empty list when the cursor is null
     * or has no rows. Each bean carries its "_id", so an entry from this list can be passed
     * straight to removeFromNotification.
     */
    public static ArrayList<FcmNotification> getNotification (Context context) {
        ArrayList<FcmNotification> fcmNotifications = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                RotaryContract.FcmNotification.CONTENT_URI,
                new String[]{
                        "_id",
                        "notification_id",
                        "notification_title",
                        "title",
                        "time",
                        "type",
                        "date",
                },
                null, null,"_id DESC");

        if (cursor != null ) {
            cursor.moveToFirst();
            // This moveToFirst call is the one whose result decides whether any rows are read.
            if (cursor.moveToFirst()) {
                do {
                    FcmNotification fcmNotification = new FcmNotification();
                    // "_id" is copied here, unlike in the club-district reader, because deletion
                    // looks rows up by this value.
                    fcmNotification.set_id(cursor.getString(cursor.getColumnIndex("_id")));
                    fcmNotification.setNewId(cursor.getString(cursor.getColumnIndex("notification_id")));
                    fcmNotification.setNotificationTitle(cursor.getString(cursor.getColumnIndex("notification_title")));
                    fcmNotification.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    fcmNotification.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    fcmNotification.setType(cursor.getString(cursor.getColumnIndex("type")));
                    fcmNotification.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    fcmNotifications.add(fcmNotification);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return fcmNotifications;
    }



    /**
     * Inserts one member from 22 getters and returns true when the insert yields a Uri. This
     * single-member form does not put "_id", whereas the varargs form below sets "_id" to the
     * member id.
     */
    public static boolean addClubMembers(Context context, ClubMember clubMember) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("ClubMemberId",clubMember.getMemberId());
        contentValues.put("FirstName",clubMember.getFirstName());

        contentValues.put("LastName",clubMember.getLastName());
        contentValues.put("ClubName",clubMember.getClubName());
        contentValues.put("Email",clubMember.getEmail());
        contentValues.put("Mobile",clubMember.getMobile());
        contentValues.put("Addr11",clubMember.getAddr11());
        contentValues.put("Addr12",clubMember.getAddr12());
        contentValues.put("Addr13",clubMember.getAddr13());

        contentValues.put("ClubNumber",clubMember.getClubNumber());
        contentValues.put("PositionName",clubMember.getPositionName());
        contentValues.put("MiddleName",clubMember.getMiddleName());
        contentValues.put("Address",clubMember.getAddress());
        contentValues.put("City1",clubMember.getCity1());
        contentValues.put("State1",clubMember.getState1());
        contentValues.put("BloodGroup",clubMember.getBloodGroup());
        contentValues.put("BirthDate",clubMember.getBirthDate());
        contentValues.put("WeddingDate",clubMember.getWeddingDate());
        contentValues.put("Classification",clubMember.getClassification());
        contentValues.put("S_Name",clubMember.getS_Name());
        contentValues.put("S_BirthDate",clubMember.getS_BirthDate());
        contentValues.put("User_Photo",clubMember.getUser_Photo());

        Uri uri = context.getContentResolver().insert(
                RotaryContract.ClubMember.CONTENT_URI,
                contentValues);

        return  uri != null;
    }



    /**
     * Builds one ContentValues per member in argument order and sends them all in a single
     * bulkInsert call. The method returns the count the provider reports rather than a boolean.
     * For example, passing three members fills slots 0, 1 and 2 and returns whatever count the
     * provider gives for those three rows. Called with no members, it passes an empty array.
     */
    public static int addClubMembers(Context context, ClubMember ... clubMember) {


        // The array length equals the varargs length, and i advances once per member, so every
        // slot from 0 to length-1 is filled before the insert.
        ContentValues[] contentValuesArray = new ContentValues[clubMember.length];
        int i=0;
        for (ClubMember singleClubMember:clubMember) {
            ContentValues contentValues = new ContentValues();
            // The member id doubles as the row id
            contentValues.put("_id",singleClubMember.getMemberId());
            contentValues.put("ClubMemberId",singleClubMember.getMemberId());
            contentValues.put("FirstName",singleClubMember.getFirstName());
            contentValues.put("LastName",singleClubMember.getLastName());
            contentValues.put("ClubName",singleClubMember.getClubName());
            contentValues.put("Email",singleClubMember.getEmail());
            contentValues.put("Mobile",singleClubMember.getMobile());
            contentValues.put("Addr11",singleClubMember.getAddr11());
            contentValues.put("Addr12",singleClubMember.getAddr12());
            contentValues.put("Addr13",singleClubMember.getAddr13());
            contentValues.put("ClubNumber",singleClubMember.getClubNumber());
            contentValues.put("PositionName",singleClubMember.getPositionName());
            contentValues.put("MiddleName",singleClubMember.getMiddleName());
            contentValues.put("Address",singleClubMember.getAddress());
            contentValues.put("City1",singleClubMember.getCity1());
            contentValues.put("State1",singleClubMember.getState1());
            contentValues.put("BloodGroup",singleClubMember.getBloodGroup());
            contentValues.put("BirthDate",singleClubMember.getBirthDate());
            contentValues.put("WeddingDate",singleClubMember.getWeddingDate());
            contentValues.put("Classification",singleClubMember.getClassification());
            contentValues.put("S_Name",singleClubMember.getS_Name());
            contentValues.put("S_BirthDate",singleClubMember.getS_BirthDate());
            contentValues.put("User_Photo",singleClubMember.getUser_Photo());
            contentValuesArray[i]=contentValues;
            i++;
        }

        Log.i("UniersalHandler", "addClubMembers :: insertStarted");
        // One resolver call for the whole batch, so the provider handles all the rows in a single
        // request.
        int num = context.getContentResolver().bulkInsert(
                RotaryContract.ClubMember.CONTENT_URI,
                contentValuesArray);

        Log.i("UniersalHandler", "addClubMembers :: insert count::"+num);
        return num;
    }



    /**
     * Returns members with the highest "_id" first. This reader differs from the others: it
     * returns null when the provider gives no cursor, and an empty list when the cursor has no
     * rows. Callers must therefore check for null before iterating.
     */
    public static ArrayList<ClubMember> getClubMembers(Context context){
        ArrayList<ClubMember> clubMembers = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                RotaryContract.ClubMember.CONTENT_URI,
                new String[]{"_id",
                        "ClubMemberId",
                        "FirstName",
                        "LastName",
                        "ClubName",
                        "Email",
                        "Mobile",
                        "Addr11",
                        "Addr12",
                        "Addr13",
                        "ClubNumber",
                        "PositionName",
                        "MiddleName",
                        "Address",
                        "City1",
                        "State1",
                        "BloodGroup",
                        "BirthDate",
                        "WeddingDate",
                        "Classification",
                        "S_Name",
                        "S_BirthDate",
                        "User_Photo",
                },
                null, null,"_id DESC");

        if (cursor != null ) {
            // getColumnCount reports the number of columns in the result, not the number of member
            // rows.
            Log.i(TAG,"getClubMembers::cursor size :: "+cursor.getColumnCount());
            Log.i(TAG,"getClubMembers::cursor size :: "+cursor.getColumnCount());
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                do {
                    Log.i(TAG,"getClubMembers::cursor data:: "+cursor);
                    ClubMember clubMember = new ClubMember();

                    // The member id is read from "ClubMemberId", not from "_id". This matches the
                    // single-member writer, which fills only "ClubMemberId".
                    clubMember.setMemberId(cursor.getString(cursor.getColumnIndex("ClubMemberId")));
                    clubMember.setFirstName(cursor.getString(cursor.getColumnIndex("FirstName")));
                    clubMember.setLastName(cursor.getString(cursor.getColumnIndex("LastName")));
                    clubMember.setClubName(cursor.getString(cursor.getColumnIndex("ClubName")));
                    clubMember.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    clubMember.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    clubMember.setAddr11(cursor.getString(cursor.getColumnIndex("Addr11")));
                    clubMember.setAddr12(cursor.getString(cursor.getColumnIndex("Addr12")));
                    clubMember.setAddr13(cursor.getString(cursor.getColumnIndex("Addr13")));
                    clubMember.setAddr13(cursor.getString(cursor.getColumnIndex("Addr13")));
                    clubMember.setClubNumber(cursor.getString(cursor.getColumnIndex("ClubNumber")));
                    clubMember.setPositionName(cursor.getString(cursor.getColumnIndex("PositionName")));
                    clubMember.setMiddleName(cursor.getString(cursor.getColumnIndex("MiddleName")));
                    clubMember.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                    clubMember.setCity1(cursor.getString(cursor.getColumnIndex("City1")));
                    clubMember.setState1(cursor.getString(cursor.getColumnIndex("State1")));
                    clubMember.setBloodGroup(cursor.getString(cursor.getColumnIndex("BloodGroup")));
                    clubMember.setBirthDate(cursor.getString(cursor.getColumnIndex("BirthDate")));
                    clubMember.setWeddingDate(cursor.getString(cursor.getColumnIndex("WeddingDate")));
                    clubMember.setClassification(cursor.getString(cursor.getColumnIndex("Classification")));
                    clubMember.setS_Name(cursor.getString(cursor.getColumnIndex("S_Name")));
                    clubMember.setS_BirthDate(cursor.getString(cursor.getColumnIndex("S_BirthDate")));
                    clubMember.setUser_Photo(cursor.getString(cursor.getColumnIndex("User_Photo")));

                    clubMembers.add(clubMember);

                    Log.i(TAG,"getClubMembers::stored data:: "+clubMember);

                } while (cursor.moveToNext());
                // The cursor is closed here after the last row has been read.
                cursor.close();
            }
            return clubMembers;
        }

        // No cursor from the provider
        return null;
    }

    /**
     * Writes four DGVisit fields under the keys "location", "DGVisitDate", "Meetingay" and
     * "MeetingTime". These same key strings appear in the reader's projection below. The method
     * returns true when the insert yields a Uri.
     */
    public static boolean addDGVisit(Context context, DGVisit dgVisit) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("location",dgVisit.getLocation());
        contentValues.put("DGVisitDate",dgVisit.getDGVisitDate());
        contentValues.put("Meetingay",dgVisit.getMeetingDay());
        contentValues.put("MeetingTime",dgVisit.getMeetingTime());

        Uri uri = context.getContentResolver().insert(
                RotaryContract.DGVisit.CONTENT_URI,
                contentValues);

        return uri != null;
    }


    /**
     * Shares its name with the writer above but takes only a Context, and it reads instead of
     * writing. It queries the DGVisit table highest "_id" first and adds one new DGVisit per row,
     * so the list length equals the row count.
     */
    public static ArrayList<DGVisit> addDGVisit(Context context) {
        ArrayList<DGVisit> dgVisit = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                RotaryContract.DGVisit.CONTENT_URI,
                new String[]{"_id",
                        "Clubname",
                        "Clubnumber",
                        "location",
                        "Meetingay",
                        "MeetingTime",
                        "DGVisitDate",
                },
                null, null,"_id DESC");

        // An empty result skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                DGVisit project = new DGVisit();

                dgVisit.add(project);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dgVisit;
    }

    /**
     * Writes eleven committee-member fields, including the bean's getId() under the key "Id", and
     * returns true when the insert yields a Uri.
     */
    public static boolean addDistrictCommitteeMembers(Context context, DistrictCommitteeMember districtCommitteeMember) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("Id",districtCommitteeMember.getId());
        contentValues.put("PositionName",districtCommitteeMember.getPositionName());
        contentValues.put("FunctionalArea",districtCommitteeMember.getFunctionalArea());
        contentValues.put("ClubName",districtCommitteeMember.getClubName());
        contentValues.put("FirstName",districtCommitteeMember.getFirstName());
        contentValues.put("LastName",districtCommitteeMember.getLastName());
        contentValues.put("Mobile",districtCommitteeMember.getMobile());
        contentValues.put("Email",districtCommitteeMember.getEmail());
        contentValues.put("User_Photo",districtCommitteeMember.getUser_Photo());
        contentValues.put("Addr12",districtCommitteeMember.getAddr12());
        contentValues.put("Addr13",districtCommitteeMember.getAddr13());


        Uri uri = context.getContentResolver().insert(
                RotaryContract.DistrictCommitteeMember.CONTENT_URI,
                contentValues);

        return uri != null;
    }


    /**
     * Queries committee members highest "_id" first and adds one DistrictCommitteeMember per row.
     * The list length therefore equals the row count, and zero rows give an empty list.
     */
    public static ArrayList<DistrictCommitteeMember> getDistrictCommitteeMember(Context context) {
        ArrayList<DistrictCommitteeMember> districtCommitteeMembers = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                RotaryContract.DistrictCommitteeMember.CONTENT_URI,
                new String[]{"_id",
                        "PositionName",
                        "FunctionalArea",
                        "ClubName",
                        "FirstName",
                        "LastName",
                        "Mobile",
                        "Email",
                        "User_Photo",
                        "Addr12",
                        "Addr13",
                },
                null, null,"_id DESC");

        if (cursor.moveToFirst()) {
            do {
                DistrictCommitteeMember districtCommitteeMember = new DistrictCommitteeMember();

                districtCommitteeMembers.add(districtCommitteeMember);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return districtCommitteeMembers;
    }


    /**
     * Writes 23 project fields under snake_case keys. The key "id" holds the bean's getId() and is
     * a separate column from the table's "_id". The method returns true when the insert yields a
     * Uri.
     */
    public static boolean addProjects(Context context, Project project) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("id",project.getId());
        contentValues.put("start_date",project.getStartDate());
        contentValues.put("end_date",project.getEndDate());
        contentValues.put("title",project.getTitle());
        contentValues.put("beneficiaries",project.getBeneficiaries());
        contentValues.put("no_beneficiaries",project.getNoBeneficiaries());
        contentValues.put("partner_clubs",project.getPartnerClubs());
        contentValues.put("non_rotary_partner",project.getNonRotaryPartner());
        contentValues.put("image1",project.getImage1());
        contentValues.put("image2",project.getImage2());
        contentValues.put("image3",project.getImage3());
        contentValues.put("image4",project.getImage4());
        contentValues.put("mg_number",project.getMGNumber());
        contentValues.put("mg_district",project.getMGDistrict());
        contentValues.put("mg_club",project.getMGClub());
        contentValues.put("description",project.getDescription());
        contentValues.put("rotarian_team",project.getRotarianTeam());
        contentValues.put("amount",project.getAmount());
        contentValues.put("currency",project.getCurrency());
        contentValues.put("approve_status",project.getApproveStatus());
        contentValues.put("club_name",project.getClubName());
        contentValues.put("first_name",project.getFirstName());
        contentValues.put("last_name",project.getLastName());


        Uri uri = context.getContentResolver().insert(
                RotaryContract.Project.CONTENT_URI,
                contentValues);

        return uri != null;
    }


    /**
     * The projection is "_id" plus the same 23 keys the writer uses. Rows come highest "_id"
     * first, with one Project added per row.
     */
    public static ArrayList<Project> getProjects(Context context) {
        ArrayList<Project> projects = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                RotaryContract.Project.CONTENT_URI,
                new String[]{"_id",
                        "id",
                        "start_date",
                        "end_date",
                        "title",
                        "beneficiaries",
                        "no_beneficiaries",
                        "partner_clubs",
                        "non_rotary_partner",
                        "image1",
                        "image2",
                        "image3",
                        "image4",
                        "mg_number",
                        "mg_district",
                        "mg_club",
                        "description",
                        "rotarian_team",
                        "amount",
                        "currency",
                        "approve_status",
                        "club_name",
                        "first_name",
                        "last_name",
                },
                null, null,"_id DESC");

        // Zero rows skip the loop and leave the list empty.
        if (cursor.moveToFirst()) {
            do {
                Project project = new Project();

                projects.add(project);
            } while (cursor.moveToNext());
        }
        // The cursor is closed whether or not any rows were read, before the list is returned.
        cursor.close();
        return projects;
    }
}
