/*
 * Exposes a set of SQLite tables through Android's ContentProvider API. The database comes from a
 * RotaryDatabaseHelper that onCreate creates, so onCreate must run before any query or write. Each
 * call matches its URI against a static UriMatcher to choose a table. A bare path addresses the
 * whole table, and a path with one extra segment adds an _id=? filter on the id that
 * RotaryContract extracts. Reads and changes go through SelectionBuilder, which joins that filter
 * with the caller's selection. Queries register the requested URI on the returned cursor, and
 * every write that completes calls notifyChange on its URI, so registered observers learn of the
 * change.
 */
package com.dalvelia.rotarydistrict.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalvelia.rotarydistrict.database.RotaryContract;
import com.dalvelia.rotarydistrict.database.RotaryDatabaseHelper;
import com.dalvelia.rotarydistrict.provider.util.SelectionBuilder;

import java.util.Arrays;

/**
 * Provider that stores {@link RotaryContract} data.
 */
public class RotaryProvider extends ContentProvider {
    /**
     * Created once in onCreate and reused by every call to obtain a readable or writable database.
     */
    private RotaryDatabaseHelper mDatabaseHelper;

    // URI matcher declarations
    private static final int CELEBRATION = 100;
    /**
     * Codes come in pairs, one hundred-block per table: the round value matches the bare table
     * path and value+1 matches that path plus one segment, and the switch statements below handle
     * each pair side by side.
     */
    private static final int CELEBRATION_ID = 101;
    private static final int CLUB_DISTRICT = 200;
    private static final int CLUB_DISTRICT_ID = 201;
    private static final int CLUB_MEMBER = 300;
    private static final int CLUB_MEMBER_ID = 301;
    private static final int DG_VISIT = 400;
    private static final int DG_VISIT_ID = 401;
    private static final int DISTRICT_COMMITTEE_MEMBER = 500;
    private static final int DISTRICT_COMMITTEE_MEMBER_ID = 501;
    private static final int PROJECT = 600;
    private static final int PROJECT_ID = 601;
    private static final int USER = 700;
    private static final int USER_ID = 701;
    private static final int USER_DETAILS = 800;
    private static final int USER_DETAILS_ID = 801;
    private static final int NOTIFICATION = 900;
    private static final int NOTIFICATION_ID = 901;


    /**
     * Built once when the class loads and shared by all instances, since the URI patterns never
     * change after construction.
     */
    private static final UriMatcher mUriMatcher = buildUriMatcher();

    /**URI matcher logic
     *
     */
    private static UriMatcher buildUriMatcher(){
        // URIs that match no pattern yield NO_MATCH (-1). In the methods below that reaches a
        // default branch that throws UnsupportedOperationException, or the null return of getType.
        UriMatcher matcher =new UriMatcher(UriMatcher.NO_MATCH);

        // Only URIs carrying exactly this authority can match. A URI built with any other
        // authority gets NO_MATCH.
        final String authority = "com.dalvelia.rotarydistrict.RotaryProvider";

        // URI matchers declaration
        matcher.addURI(authority,"celebration",CELEBRATION);
        // The * wildcard matches exactly one path segment of any text. For example, celebration/7
        // maps to CELEBRATION_ID, while celebration/7/x matches no pattern at all.
        matcher.addURI(authority,"celebration/*",CELEBRATION_ID);
        matcher.addURI(authority,"club_district",CLUB_DISTRICT);
        matcher.addURI(authority,"club_district/*",CLUB_DISTRICT_ID);
        matcher.addURI(authority,"club_member",CLUB_MEMBER);
        matcher.addURI(authority,"club_member/*",CLUB_MEMBER_ID);
        matcher.addURI(authority,"dg_visit",DG_VISIT);
        matcher.addURI(authority,"dg_visit/*",DG_VISIT_ID);
        matcher.addURI(authority,"district_committee_member",DISTRICT_COMMITTEE_MEMBER);
        matcher.addURI(authority,"district_committee_member/*",DISTRICT_COMMITTEE_MEMBER_ID);
        matcher.addURI(authority,"project",PROJECT);
        matcher.addURI(authority,"project/*",PROJECT_ID);
        matcher.addURI(authority,"user_details",USER_DETAILS);
        matcher.addURI(authority,"user_details/*",USER_DETAILS_ID);
        matcher.addURI(authority,"notification",NOTIFICATION);
        matcher.addURI(authority,"notification/*",NOTIFICATION_ID);

        return matcher;
    }


    @Override
    public boolean onCreate() {
        mDatabaseHelper=new RotaryDatabaseHelper(getContext());
        // Returning true tells the platform the provider loaded successfully.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db =  mDatabaseHelper.getReadableDatabase();
        // The match is computed once here and handed to buildExpandedSelection, which, unlike
        // buildSimpleSelection, does not match the URI itself.
        final int match=mUriMatcher.match(uri);
        Log.v("ROTARY_DATABASE","Uri = "+uri +" match : "+match+"projection : "+projection+" select: "+selection+ " args : "+ Arrays.toString(selectionArgs)+ " sort by : "+sortOrder);
        // An unmatched URI throws here, before the database is queried.
        SelectionBuilder builder=buildExpandedSelection(uri,match);
        // Any non-empty value turns on SELECT DISTINCT, so ?distinct=1 and ?distinct=false both
        // enable it. Only an absent or empty parameter leaves it off.
        boolean distinct = !TextUtils.isEmpty(uri.getQueryParameter("distinct"));
        // The caller's selection and arguments are added to any _id filter the URI already
        // supplied. For example, a query on a single project with selection "name=?" filters on
        // both conditions.
        Cursor cursor=builder.where(selection,selectionArgs).query(db,distinct,projection,sortOrder,null);
        Context ctx=getContext();
        // getContext() can be null before the provider is attached, so notification registration
        // is skipped in that case rather than dereferencing it.
        if(null!=ctx){
            // Registering the URI lets observers of this cursor be told when notifyChange later
            // fires for the same URI.
            cursor.setNotificationUri(ctx.getContentResolver(),uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        final int match=mUriMatcher.match(uri);
        // Collection and single-row matches of a table share one MIME type string. Any URI not
        // listed, including CELEBRATION matches, falls through to the null return.
        switch (match){

            case CLUB_DISTRICT:
            case CLUB_DISTRICT_ID:
                return "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.club_district";
            case CLUB_MEMBER:
            case CLUB_MEMBER_ID:
                return "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.club_member";
            case DG_VISIT:
            case DG_VISIT_ID:
                return "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.club_dgvisit";
            case DISTRICT_COMMITTEE_MEMBER:
            case DISTRICT_COMMITTEE_MEMBER_ID:
                return "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.district_dommittee_member";
            case PROJECT:
            case PROJECT_ID:
                return "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.project";
            case USER_DETAILS:
            case USER_DETAILS_ID:
                return "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.user_details";
            case NOTIFICATION:
            case NOTIFICATION_ID:
                return "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.notification";

        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Log.i("ROTARY_DATABASE","insert(uri="+uri+" values = "+values.toString());
        final SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        // Only bare table paths are accepted; a URI with an id segment reaches the default branch
        // and throws.
        final int match= mUriMatcher.match(uri);
        switch (match){
            case CLUB_DISTRICT:{
                // insertOrThrow raises an SQLException on failure, so notifyChange and the return
                // are skipped and nothing is announced. On success the new row id is turned into
                // an item URI through the contract's builder.
                long id=db.insertOrThrow("ClubDistrict",null,values);
                notifyChange(uri);
                return RotaryContract.ClubDistrict.buildClubDistrictUri(String.valueOf(id));
            }
            case CLUB_MEMBER:{
                long id=db.insertOrThrow("ClubMember",null,values);
                notifyChange(uri);
                return RotaryContract.ClubMember.buildClubMemberUri(String.valueOf(id));
            }
            case DG_VISIT:{
                long id=db.insertOrThrow("DGVisit",null,values);
                notifyChange(uri);
                return RotaryContract.DGVisit.buildDGVisitUri(String.valueOf(id));
            }
            case DISTRICT_COMMITTEE_MEMBER:{
                long id=db.insertOrThrow("DistrictCommitteeMember",null,values);
                notifyChange(uri);
                return RotaryContract.DistrictCommitteeMember.buildDistrictCommitteeMemberUri(String.valueOf(id));
            }
            case PROJECT:{
                long id=db.insertOrThrow("project",null,values);
                notifyChange(uri);
                return RotaryContract.Project.buildProjectUri(String.valueOf(id));
            }
            case USER_DETAILS:{
                long id=db.insertOrThrow("UserDetails",null,values);
                notifyChange(uri);
                return RotaryContract.UserDetails.buildUserDetailsUri(String.valueOf(id));
            }

            case NOTIFICATION:{
                // Notification rows live in the fcm_notification table; the returned URI comes
                // from RotaryContract.FcmNotification, not from a class named after the table.
                long id=db.insertOrThrow("fcm_notification",null,values);
                notifyChange(uri);
                return RotaryContract.FcmNotification.buildNotificationUri(String.valueOf(id));
            }

            default:{
                // Covers item URIs, CELEBRATION matches and unmatched URIs alike.
                throw new UnsupportedOperationException("Unknown insert uri: "+uri);
            }
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] bulkInsertValues) {
        Log.i("ROTARY_DATABASE","bulkInsert(uri="+uri+"No of records = "+bulkInsertValues.length);
        final SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        // As in insert, only bare table paths are accepted; each branch writes every element of
        // the array in order.
        final int match= mUriMatcher.match(uri);
        switch (match){
            case CLUB_DISTRICT:{
                // Notification is sent once the rows are written. If an insert throws partway,
                // earlier rows stay since no transaction wraps the loop.
                for (int i = 0; i < bulkInsertValues.length; i++) {
                    long id=db.insertOrThrow("ClubDistrict",null,bulkInsertValues[i]);
                    Log.i("ROTARY_DATABASE","bulkInsert :: CLUB_DISTRICT:: rows inserted::"+id);
                }
                notifyChange(uri);
                return bulkInsertValues.length;
            }
            case CLUB_MEMBER:{

                // lastInsertedId holds only the latest row id, or -1, not a running count.
                // unInsertedRecordCount counts the rows the database refused.
                long lastInsertedId=0,unInsertedRecordCount=0;
                int length = bulkInsertValues.length;
                for (int i = 0; i < length; i++) {
                    // CONFLICT_IGNORE skips a row that violates a constraint instead of throwing,
                    // and returns -1 for it. A conflicting member therefore never aborts the rest
                    // of the batch.
                    lastInsertedId=db.insertWithOnConflict("ClubMember",null,bulkInsertValues[i],SQLiteDatabase.CONFLICT_IGNORE);
                    if(lastInsertedId==-1){
                        unInsertedRecordCount++;
                    }
                }
                Log.i("ROTARY_DATABASE","bulkInsert :: CLUB_DISTRICT::rows inserted::count::"+lastInsertedId);
                Log.i("ROTARY_DATABASE","bulkInsert :: CLUB_DISTRICT::unInsertedRecordCount::"+unInsertedRecordCount);
                notifyChange(uri);
                // Returns the number of values passed, not the number stored. For example, 10
                // values with 3 conflicts return 10, while unInsertedRecordCount logs 3.
                return length;
            }
            case DG_VISIT:{
                // Uses the same throw-on-failure loop as the ClubDistrict branch, so the first
                // failing row ends the call with an exception and no notification.
                for (int i = 0; i < bulkInsertValues.length; i++) {
                    db.insertOrThrow("DGVisit",null,bulkInsertValues[i]);
                }
                notifyChange(uri);
                return bulkInsertValues.length;
            }
            case DISTRICT_COMMITTEE_MEMBER:{
                for (int i = 0; i < bulkInsertValues.length; i++) {
                    db.insertOrThrow("DistrictCommitteeMember",null,bulkInsertValues[i]);
                }
                notifyChange(uri);
                return bulkInsertValues.length;
            }
            case PROJECT:{
                for (int i = 0; i < bulkInsertValues.length; i++) {
                    db.insertOrThrow("project",null,bulkInsertValues[i]);
                }
                notifyChange(uri);
                return bulkInsertValues.length;
            }
            case USER_DETAILS:{
                for (int i = 0; i < bulkInsertValues.length; i++) {
                    db.insertOrThrow("UserDetails",null,bulkInsertValues[i]);
                }
                notifyChange(uri);
                return bulkInsertValues.length;
            }

            case NOTIFICATION:{
                for (int i = 0; i < bulkInsertValues.length; i++) {
                    db.insertOrThrow("fcm_notification",null,bulkInsertValues[i]);
                }
                notifyChange(uri);
                return bulkInsertValues.length;
            }
            default:{
                // Covers item URIs, CELEBRATION matches and unmatched URIs.
                throw new UnsupportedOperationException("Unknown insert uri: "+uri);
            }
        }
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.v("ROTARY_DATABASE", "delete::Uri : " + uri + " selection : " + selection+ " args : "+ Arrays.toString(selectionArgs));
        final SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        // An item URI narrows the delete to one row by _id before the caller's selection is added.
        // An unmatched URI throws here, before anything is deleted.
        final SelectionBuilder builder=buildSimpleSelection(uri);
        int rowUpdated=builder.where(selection, selectionArgs).delete(db);
        // Observers are notified even when no row was deleted.
        notifyChange(uri);
        // The count is whatever SelectionBuilder.delete reports for the combined filter.
        return rowUpdated;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Log.v("ROTARY_DATABASE", "uri=" + uri + ", values=" + values.toString()+ " selection="+selection + " args=" + Arrays.toString(selectionArgs) + ")");
        final SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        // Uses the same table and _id mapping as delete, so an item URI confines the update to
        // that row plus any extra caller conditions.
        final SelectionBuilder builder=buildSimpleSelection(uri);
        int rowUpdated=builder.where(selection, selectionArgs).update(db, values);
        // Like delete, this notifies on every call that returns, whatever the row count.
        notifyChange(uri);
        return rowUpdated;
    }

    /**
     * Maps a URI to its table plus, for item URIs, an _id=? filter. delete and update use it. The
     * id is passed as a bound argument rather than spliced into the SQL text. For example, a
     * project item URI becomes table "project" with "_id=?" bound to the id
     * RotaryContract.Project.getProjectId returns.
     */
    private SelectionBuilder buildSimpleSelection(Uri uri){
        final SelectionBuilder builder=new SelectionBuilder();
        // Matches the URI again here, since delete and update do not compute a match themselves.
        final int match=mUriMatcher.match(uri);
        switch (match){

            case CLUB_DISTRICT_ID:{
                final String clubDistrictId = RotaryContract.ClubDistrict.getClubDistrictId(uri);
                return builder.table("ClubDistrict").where("_id=?",clubDistrictId);
            }
            case CLUB_DISTRICT:{
                return builder.table("ClubDistrict");
            }
            case CLUB_MEMBER_ID:{
                final String clubMemberId = RotaryContract.ClubMember.getClubMemberId(uri);
                return builder.table("ClubMember").where("_id=?",clubMemberId);
            }
            case CLUB_MEMBER:{
                return builder.table("ClubMember");
            }
            case DG_VISIT_ID:{
                final String dgVisitId = RotaryContract.DGVisit.getDGVisitId(uri);
                return builder.table("DGVisit").where("_id=?",dgVisitId);
            }
            case DG_VISIT:{
                return builder.table("DGVisit");
            }
            case DISTRICT_COMMITTEE_MEMBER_ID:{
                final String districtCommitteeMemberId = RotaryContract.DistrictCommitteeMember.getDistrictCommitteeMemberId(uri);
                return builder.table("DistrictCommitteeMember").where("_id=?",districtCommitteeMemberId);
            }
            case DISTRICT_COMMITTEE_MEMBER:{
                return builder.table("DistrictCommitteeMember");
            }

            case PROJECT_ID:{
                final String projectId = RotaryContract.Project.getProjectId(uri);
                return builder.table("project").where("_id=?",projectId);
            }
            case PROJECT:{
                return builder.table("project");
            }
            case USER_DETAILS_ID:{
                final String userDetailsId =RotaryContract.UserDetails.getUserDetailsId(uri);
                return builder.table("UserDetails").where("_id=?",userDetailsId);
            }
            case USER_DETAILS:{
                return builder.table("UserDetails");
            }

            case NOTIFICATION_ID:{
                final String notificationId = RotaryContract.FcmNotification.getNotificationId(uri);
                return builder.table("fcm_notification").where("_id=?",notificationId);
            }
            case NOTIFICATION:{
                return builder.table("fcm_notification");
            }

            default:{
                // Reached by CELEBRATION matches as well as unmatched URIs, so delete and update
                // throw for them.
                throw new UnsupportedOperationException("Unknown uri: "+uri);
            }

        }

    }

    /**
     * Gives query the same table and _id mapping, using the match its caller already computed
     * instead of matching the URI again.
     */
    private SelectionBuilder buildExpandedSelection(Uri uri,int match){
        final SelectionBuilder builder=new SelectionBuilder();
        switch (match){

            case CLUB_DISTRICT_ID:{
                final String clubDistrictId = RotaryContract.ClubDistrict.getClubDistrictId(uri);
                return builder.table("ClubDistrict").where("_id=?",clubDistrictId);
            }
            case CLUB_DISTRICT:{
                return builder.table("ClubDistrict");
            }
            case CLUB_MEMBER_ID:{
                final String clubMemberId = RotaryContract.ClubMember.getClubMemberId(uri);
                return builder.table("ClubMember").where("_id=?",clubMemberId);
            }
            case CLUB_MEMBER:{
                return builder.table("ClubMember");
            }
            case DG_VISIT_ID:{
                final String dgVisitId = RotaryContract.DGVisit.getDGVisitId(uri);
                return builder.table("DGVisit").where("_id=?",dgVisitId);
            }
            case DG_VISIT:{
                return builder.table("DGVisit");
            }
            case DISTRICT_COMMITTEE_MEMBER_ID:{
                final String districtCommitteeMemberId = RotaryContract.DistrictCommitteeMember.getDistrictCommitteeMemberId(uri);
                return builder.table("DistrictCommitteeMember").where("_id=?",districtCommitteeMemberId);
            }
            case DISTRICT_COMMITTEE_MEMBER:{
                return builder.table("DistrictCommitteeMember");
            }

            case PROJECT_ID:{
                final String projectId = RotaryContract.Project.getProjectId(uri);
                return builder.table("project").where("_id=?",projectId);
            }
            case PROJECT:{
                return builder.table("project");
            }
            case USER_DETAILS_ID:{
                final String userDetailsId =RotaryContract.UserDetails.getUserDetailsId(uri);
                return builder.table("UserDetails").where("_id=?",userDetailsId);
            }
            case USER_DETAILS:{
                return builder.table("UserDetails");
            }

            case NOTIFICATION_ID:{
                final String notificationId = RotaryContract.FcmNotification.getNotificationId(uri);
                return builder.table("fcm_notification").where("_id=?",notificationId);
            }
            case NOTIFICATION:{
                return builder.table("fcm_notification");
            }
            // As in buildSimpleSelection, CELEBRATION matches and unmatched URIs end here with an
            // exception.
            default:{
                throw new UnsupportedOperationException("Unknown uri: "+uri);
            }

        }

    }

    /**
     * Observers registered for this URI, and cursors whose notification URI is this one, are told
     * of the change. The null observer argument means no observer is excluded as the sender.
     */
    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri,null);
    }



}
