package com.dalvelia.rotarydistrict.database;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Defines table and column names for the rotary database. This is needed to do the query.
 */
public class RotaryContract {

    /**
     * These fragments are joined into selection strings by hand. The leading and trailing spaces
     * are part of each value, so trimming them would run words together, as in "aLIKEb".
     */
    public static final String QUERY_QUESTION_MARK = "?";
    public static final String APPEND_AND = " AND ";
    public static final String APPEND_OR = " OR ";
    public static final String QUERY_LIKE = " LIKE ";
    public static final String SYMBOL_PERCENT = "%";
    public static final String SORT_BY_DESC = " DESC ";
    public static final String SORT_BY_ASC = " ASC ";
    public static final String BRACKET_OPEN = "(";
    public static final String BRACKET_CLOSE = ")";


    /**
     * Each column type carries its own trailing comma. The last column in a CREATE statement must
     * use the form without a comma, or SQLite rejects the statement at the closing bracket.
     */
    public static final String DATA_TYPE_TEXT = " TEXT , ";
    /**
     * Unlike the TEXT forms, this one has no trailing comma, because the caller adds the key
     * clause and the comma after it.
     */
    public static final String DATA_TYPE_NUMBER = " INTEGER";
    public static final String DATA_TYPE_TEXT_NOT_NULL = " TEXT NOT NULL, ";
    /**
     * Despite its name, this also adds NOT NULL, so the last column of every table built with it
     * rejects null values.
     */
    public static final String DATA_TYPE_TEXT_WITOUT_COMMA = " TEXT NOT NULL ";
    public static final String PRIMARY_KEY = " PRIMARY KEY";

    // Separator for multiple values
    public static final String COMMA_SEP = ",";

    /* Below are the Query parameters */
    public static final String QUERY_CREATE = "CREATE TABLE ";
    /**
     * "DELETE TABLE" is not SQLite syntax; the helper drops tables with its own DROP TABLE strings
     * instead.
     */
    public static final String QUERY_DELETE = "DELETE TABLE ";
    public static final String QUERY_PARAMETER_DISTINCT = "distinct";
    public static final String DB_TAG = "ROTARY_DATABASE";


    // Interface for User details meta
    interface IUserDetailsColumns extends BaseColumns {
        /**
         * The table and column names in these interfaces are the literal SQL identifiers used by
         * RotaryDatabaseHelper.onCreate. Renaming one changes the schema, which only takes effect
         * after DATABASE_VERSION is bumped.
         */
        String TABLE_NAME = "UserDetails";
        /**
         * This constant is not used as a column by the helper; the key column is _ID, which comes
         * from BaseColumns.
         */
        String USER_DETAILS = "user_details_id";
        String FIRST_NAME = "FirstName";
        String MIDDLE_NAME = "MiddleName";
        String LAST_NAME = "LastName";
        String CALL_NAME = "CallName";
        String BIRTH_DATE = "BirthDate";
        String WEDDING_DATE = "WeddingDate";
        String BLOOD_GROUP = "BloodGroup";
        String FEMALE = "Female";
        String EMAIL = "Email";
        String USER_PHOTO = "User_Photo";
        String CLUB_NAME = "ClubName";
        String ACCESS_LEVEL = "AccessLevel";
    }

    // Interface for Club District details meta
    interface IClubDistrictColumns extends BaseColumns {
        String TABLE_NAME = "ClubDistrict";
        String CLUB_DISTRICT_ID = "club_district_id";
        String CLUB_NUMBER = "ClubNumber";
        String CLUB_NAME = "ClubName";
        String LOCATION = "Location";
        String MEETING_DAY = "MeetingDay";
        String MEETING_TIME = "MeetingTime";
        String FIRST_NAME = "FirstName";
        String LAST_NAME = "LastName";
        String EMAIL = "Email";
        String MOBILE = "Mobile";
    }

    // Interface for Club Member details meta
    interface IClubMemberColumns extends BaseColumns {
        String TABLE_NAME = "ClubMember";
        /**
         * Both CLUB_MEMBER_ID and MEMBER_ID are stored as plain TEXT next to the integer _ID, so
         * neither of them is unique in the table.
         */
        String CLUB_MEMBER_ID = "ClubMemberId";
        String MEMBER_ID = "MemberId";
        String FIRST_NAME = "FirstName";
        String LAST_NAME = "LastName";
        String EMAIL = "Email";
        String MOBILE = "Mobile";
        String ADDR11 = "Addr11";
        String ADDR12 = "Addr12";
        String ADDR13 = "Addr13";
        String CLUBNUMBER = "ClubNumber";
        String POSITIONNAME = "PositionName";
        String MIDDLENAME = "MiddleName";
        String ADDRESS = "Address";
        String CITY1 = "City1";
        String STATE1 = "State1";
        String BLOODGROUP = "BloodGroup";
        String BIRTHDATE = "BirthDate";
        String WEDDINGDATE = "WeddingDate";
        String CLASSIFICATION = "Classification";
        String S_NAME = "S_Name";
        String S_BIRTHDATE = "S_BirthDate";
        String USER_PHOTO = "User_Photo";
        String CLUB_NAME = "ClubName";
    }

    // Interface for DG Visit Schedule details meta
    interface IDGVisitColumns extends BaseColumns {
        String TABLE_NAME = "DGVisit";
        String DG_VISIT_ID = "dg_visit_id";
        /**
         * These spellings ("Clubname", "Clubnumber", "location", "Meetingay") are the real column
         * names in DGVisit. Any query has to use these constants rather than retyped names.
         */
        String CLUB_NAME = "Clubname";
        String CLUB_NUMBER = "Clubnumber";
        String LOCATION = "location";
        String DG_VISIT_DATE = "DGVisitDate";
        /**
         * The value is "Meetingay" and is stored as written. Correcting it here alone would not
         * match existing databases until the tables are recreated.
         */
        String MEETING_DAY = "Meetingay";
        String MEETING_TIME = "MeetingTime";
    }

    // Interface for District Committee Member details meta
    interface IDistrictCommitteeMemberColumns extends BaseColumns {
        String TABLE_NAME = "DistrictCommitteeMember";
        String DISTRICT_COMMITTEE_MEMBER_ID = "district_committee_member_id";
        /**
         * This is a TEXT column separate from _ID; it holds the source identifier, not the row
         * key.
         */
        String ID = "Id";
        String POSITION_NAME = "PositionName";
        String FUNCTIONAL_AREA = "FunctionalArea";
        String CLUB_NAME = "ClubName";
        String FIRST_NAME = "FirstName";
        String LAST_NAME = "LastName";
        String MOBILE = "Mobile";
        String EMAIL = "Email";
        String USER_PHOTO = "User_Photo";
        String ADDR12 = "Addr12";
        String ADDR13 = "Addr13";
    }

    // Interface for FCM notification details meta
    interface IFcmNotificationColumns extends BaseColumns {
        String TABLE_NAME = "fcm_notification";
        String NOTIFICATION_ID = "notification_id";
        String TITLE = "title";
        String DATE = "date";
        String TIME = "time";
        String TYPE = "type";
        String NOTIFICATION_TITLE = "notification_title";
    }

    // Interface for Project
    interface IProjectColumn extends BaseColumns {
        String TABLE_NAME = "project";
        String TITLE = "title";
        String START_DATE = "start_date";
        String END_DATE = "end_date";
        /**
         * "id" is a separate TEXT column. SQLite compares column names without case, so it must
         * never be renamed to "_id", which would clash with _ID from BaseColumns.
         */
        String ID = "id";
        String BENEFICIARIES = "beneficiaries";
        String NO_BENEFICIARIES = "no_beneficiaries";
        String PARTNER_CLUBS = "partner_clubs";
        String NON_ROTARY_PARTNER = "non_rotary_partner";
        String IMAGE1 = "image1";
        String IMAGE2 = "image2";
        String IMAGE3 = "image3";
        String IMAGE4 = "image4";
        String MG_NUMBER = "mg_number";
        String MG_DISTRICT = "mg_district";
        String MG_CLUB = "mg_club";
        String DESCRIPTION = "description";
        String ROTARIAN_TEAM = "rotarian_team";
        String AMOUNT = "amount";
        String CURRENCY = "currency";
        String APPROVE_STATUS = "approve_status";
        String CLUB_NAME = "club_name";
        String FIRST_NAME = "first_name";
        String LAST_NAME = "last_name";
    }

    /**
     * The authority must match the provider's declared authority, otherwise the CONTENT_URI values
     * below resolve to no provider.
     */
    public static final String CONTENT_AUTHORITY = "com.dalvelia.rotarydistrict.RotaryProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /* Below code is for DG VISIT TABLE */
    public static final String PATH_DG_VISIT = "dg_visit";
    /**
     * The CONTENT_TYPE values below follow Android's vnd.android.cursor.dir or .item MIME
     * convention for a set of rows or a single row.
     */
    public static class DGVisit implements IDGVisitColumns {

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.club_dgvisit";


        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.com.dcpl.rotarydistrict.club_dgvisit";


        // Specified BASE Uri to access DG visit table
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_DG_VISIT).build();

        // Return the ID of the requested Metadata
        public static String getDGVisitId(Uri uri) {
            // This expects a URI shaped as .../dg_visit/<id>. Segment 0 is the path and segment 1
            // is the id. A plain CONTENT_URI has only one segment, so this throws
            // IndexOutOfBoundsException for it.
            return uri.getPathSegments().get(1);
        }

        // Method to build a URI from string
        public static Uri buildDGVisitUri(String dg_visit_id) {
            return CONTENT_URI.buildUpon().appendPath(dg_visit_id).build();
        }
    }

    /* Below code is for USER DETAILS TABLE */
    public static final String PATH_USER_DETAILS = "user_details";
    public static class UserDetails implements IUserDetailsColumns {
        // Content Types
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.user_details";


        /**
         * This item type says "user-details" with a hyphen, while the dir type says
         * "user_details". Anything that compares these strings must use the constants as they are.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.com.dcpl.rotarydistrict.user-details";


        // Specified BASE Uri to access user details table
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_USER_DETAILS).build();

        // Return the ID of the requested Metadata
        public static String getUserDetailsId(Uri uri) {
            // This needs a second path segment, as in .../user_details/<id>; otherwise get(1)
            // throws.
            return uri.getPathSegments().get(1);
        }

        // Method to build a URI from string
        public static Uri buildUserDetailsUri(String user_details_id) {
            return CONTENT_URI.buildUpon().appendPath(user_details_id).build();
        }
    }

    /* Below code is for CLUB DISTRICT TABLE */
    public static final String PATH_CLUB_DISTRICT = "club_district";
    public static class ClubDistrict implements IClubDistrictColumns {
        // Content Types
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.club_district";


        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.com.dcpl.rotarydistrict.club_district";


        // Specified BASE Uri to access club district table
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CLUB_DISTRICT).build();

        // Return the ID of the requested Metadata
        public static String getClubDistrictId(Uri uri) {
            // This reads segment 1 of .../club_district/<id>, and throws for the bare table URI.
            return uri.getPathSegments().get(1);
        }

        // Method to build a URI from string
        public static Uri buildClubDistrictUri(String club_district_id) {
            return CONTENT_URI.buildUpon().appendPath(club_district_id).build();
        }
    }

    public static final String PATH_CLUB_MEMBER = "club_member";
    public static class ClubMember implements IClubMemberColumns {
        // Content Types
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.club_member";


        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.com.dcpl.rotarydistrict.club_member";


        // Specified BASE Uri to access club member table
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CLUB_MEMBER).build();

        // Return the ID of the requested Metadata
        public static String getClubMemberId(Uri uri) {
            // This reads segment 1 of .../club_member/<id>, and throws for the bare table URI.
            return uri.getPathSegments().get(1);
        }

        // Method to build a URI from string
        public static Uri buildClubMemberUri(String club_member_id) {
            return CONTENT_URI.buildUpon().appendPath(club_member_id).build();
        }
    }

    /* Below code is for DISTRICT COMMITTEE MEMBER TABLE */
    public static final String PATH_DISTRICT_COMMITTEE = "district_committee_member";
    /**
     * The path is "district_committee_member", while the MIME types spell "dommittee". They are
     * separate strings and do not need to match each other.
     */
    public static class DistrictCommitteeMember implements IDistrictCommitteeMemberColumns {
        // Content Types
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.district_dommittee_member";


        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.com.dcpl.rotarydistrict.district_dommittee_member";


        // Specified BASE Uri to access district committee member table
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_DISTRICT_COMMITTEE).build();

        // Return the ID of the requested Metadata
        public static String getDistrictCommitteeMemberId(Uri uri) {
            // This reads segment 1 of .../district_committee_member/<id>, and throws for the bare
            // table URI.
            return uri.getPathSegments().get(1);
        }

        // Method to build a URI from string
        public static Uri buildDistrictCommitteeMemberUri(String district_committee_member_id) {
            return CONTENT_URI.buildUpon().appendPath(district_committee_member_id).build();
        }
    }

    /* Below code is for FCM NOTIFICATION TABLE */
    public static final String PATH_NOTIFICATION = "notification";
    public static class FcmNotification implements IFcmNotificationColumns {
        // Content Types
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.notification";


        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.com.dcpl.rotarydistrict.notification";


        // Specified BASE Uri to access notification table
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_NOTIFICATION).build();

        // Return the ID of the requested Metadata
        public static String getNotificationId(Uri uri) {
            // This reads segment 1 of .../notification/<id>. The table itself is named
            // "fcm_notification"; only the URI path is "notification".
            return uri.getPathSegments().get(1);
        }

        // Method to build a URI from string
        public static Uri buildNotificationUri(String notification_id) {
            return CONTENT_URI.buildUpon().appendPath(notification_id).build();
        }
    }

    /* Below code is for Project Table*/
    public static final String PATH_PROJECT = "project";
    public static class Project implements IProjectColumn {

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.com.dcpl.rotarydistrict.project";


        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.com.dcpl.rotarydistrict.project";


        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_PROJECT).build();

        // Return the ID of the requested project
        public static String getProjectId(Uri uri) {
            // This reads segment 1 of .../project/<id>, and throws for the bare table URI.
            return uri.getPathSegments().get(1);
        }

        // Method to build a URI from string
        public static Uri buildProjectUri(String projectId) {
            return CONTENT_URI.buildUpon().appendPath(projectId).build();
        }
    }
}
