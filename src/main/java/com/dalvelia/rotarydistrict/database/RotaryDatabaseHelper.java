/*
 * Builds and versions the app's local SQLite schema. The schema has seven tables, and their table
 * and column names come from RotaryContract. SQLiteOpenHelper calls onCreate once, when the
 * database file does not exist yet. Each CREATE TABLE statement is built by joining the contract's
 * type fragments: each fragment ends in ", " except the closing one. It calls onUpgrade when the
 * stored version is lower than the one passed to the constructor. In that case every table is
 * dropped and onCreate runs again, so any bump of the version erases all cached rows.
 */
package com.dalvelia.rotarydistrict.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Rotary database helper, which will facilitate the creation, upgradation of the sqlite database.
 */
public class RotaryDatabaseHelper extends SQLiteOpenHelper {

    //Details for database
    private static int DATABASE_VERSION = 5; // Database version handling
    /**
     * The file name of the database in the app's private database directory. Renaming it starts a
     * new, empty database, and the old file stays behind.
     */
    private static String DATABASE_NAME = "RotaryClub.db"; //Database name

    /**
     * Passes the fixed name and version 5 to SQLiteOpenHelper. The file is not opened here; it is
     * opened on the first getReadableDatabase or getWritableDatabase call, and that call is what
     * triggers onCreate or onUpgrade.
     */
    public RotaryDatabaseHelper(Context context) {
        // A null CursorFactory makes queries return the standard SQLiteCursor.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction. If any execSQL below throws, the tables
     * made so far are rolled back and the version is not stored, so the next open tries onCreate
     * again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the column list. The start traces to "(_id INTEGER PRIMARY KEY
        // AUTOINCREMENT,FirstName TEXT NOT NULL, MiddleName TEXT NOT NULL, ...", and the list ends
        // with "AccessLevel TEXT NOT NULL );". The last column must use
        // DATA_TYPE_TEXT_WITOUT_COMMA, because every other fragment adds a trailing comma that
        // would break the syntax before ")".
        final String user_details_column = "(" +
                RotaryContract.UserDetails._ID + RotaryContract.DATA_TYPE_NUMBER + " PRIMARY KEY AUTOINCREMENT," +
                RotaryContract.UserDetails.FIRST_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.MIDDLE_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.LAST_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.CALL_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.BIRTH_DATE + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.WEDDING_DATE + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.BLOOD_GROUP + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.FEMALE + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.EMAIL + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.USER_PHOTO + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.CLUB_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.UserDetails.ACCESS_LEVEL + RotaryContract.DATA_TYPE_TEXT_WITOUT_COMMA +
                ");";
        // QUERY_CREATE ends in a space and the column list starts with "(", so the result is
        // "CREATE TABLE UserDetails(...);". SQLite accepts a table name directly followed by the
        // parenthesis.
        final String query_for_user_details_table = RotaryContract.QUERY_CREATE + RotaryContract.UserDetails.TABLE_NAME +
                user_details_column;
        // Throws SQLException if the statement is invalid or the table already exists. There is no
        // IF NOT EXISTS clause, so this relies on onCreate running only against an empty database.
        db.execSQL(query_for_user_details_table);


        // In this table, Email uses plain DATA_TYPE_TEXT, so it is the only column besides _id
        // that accepts NULL. Mobile is last, so the closing fragment makes it NOT NULL.
        final String club_district_column = "(" +
                RotaryContract.ClubDistrict._ID + RotaryContract.DATA_TYPE_NUMBER + " PRIMARY KEY AUTOINCREMENT," +
                RotaryContract.ClubDistrict.CLUB_NUMBER + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.ClubDistrict.CLUB_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.ClubDistrict.LOCATION + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.ClubDistrict.MEETING_DAY + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.ClubDistrict.MEETING_TIME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.ClubDistrict.FIRST_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.ClubDistrict.LAST_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.ClubDistrict.EMAIL + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubDistrict.MOBILE + RotaryContract.DATA_TYPE_TEXT_WITOUT_COMMA +
                ");";
        final String query_for_club_district_table = RotaryContract.QUERY_CREATE + RotaryContract.ClubDistrict.TABLE_NAME +
                club_district_column;
        // Creates ClubDistrict with the same prefix-plus-list pattern as the table above.
        db.execSQL(query_for_club_district_table);


        // Unlike the other tables, _id here is "INTEGER PRIMARY KEY" without AUTOINCREMENT. SQLite
        // still assigns a rowid when the column is null on insert, but it may reuse the id of a
        // deleted highest row. Every column except the last, ClubName, is nullable. The closing
        // fragment carries NOT NULL, so inserts must supply ClubName.
        final String club_member_column = "(" +
                RotaryContract.ClubMember._ID + RotaryContract.DATA_TYPE_NUMBER + " PRIMARY KEY," +
                RotaryContract.ClubMember.MEMBER_ID + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.CLUB_MEMBER_ID + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.FIRST_NAME + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.LAST_NAME + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.EMAIL + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.MOBILE + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.ADDR11 + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.ADDR12 + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.ADDR13 + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.CLUBNUMBER + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.POSITIONNAME + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.MIDDLENAME + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.ADDRESS + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.CITY1 + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.STATE1 + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.BLOODGROUP + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.BIRTHDATE + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.WEDDINGDATE + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.CLASSIFICATION + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.S_NAME + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.S_BIRTHDATE + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.USER_PHOTO + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.ClubMember.CLUB_NAME + RotaryContract.DATA_TYPE_TEXT_WITOUT_COMMA +
                ");";
        final String query_for_club_member_table = RotaryContract.QUERY_CREATE + RotaryContract.ClubMember.TABLE_NAME +
                club_member_column;
        // Creates ClubMember with 24 columns.
        db.execSQL(query_for_club_member_table);


        // The column names come from the DGVisit contract exactly as spelled there, such as
        // "Clubname", "Clubnumber" and "location". Queries must use the contract constants rather
        // than literal names. All six data columns are NOT NULL.
        final String dg_visit_column = "(" +
                RotaryContract.DGVisit._ID + RotaryContract.DATA_TYPE_NUMBER + " PRIMARY KEY AUTOINCREMENT," +
                RotaryContract.DGVisit.CLUB_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.DGVisit.CLUB_NUMBER + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.DGVisit.LOCATION + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.DGVisit.DG_VISIT_DATE + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.DGVisit.MEETING_DAY + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.DGVisit.MEETING_TIME + RotaryContract.DATA_TYPE_TEXT_WITOUT_COMMA +
                ");";
        final String query_for_dg_visit_table = RotaryContract.QUERY_CREATE + RotaryContract.DGVisit.TABLE_NAME +
                dg_visit_column;
        db.execSQL(query_for_dg_visit_table);


        // Only Id and the last column, Addr13, are NOT NULL. The other data columns accept NULL
        // because they use plain DATA_TYPE_TEXT.
        final String district_committee_member_column = "(" +
                RotaryContract.DistrictCommitteeMember._ID + RotaryContract.DATA_TYPE_NUMBER + " PRIMARY KEY AUTOINCREMENT," +
                RotaryContract.DistrictCommitteeMember.ID + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.DistrictCommitteeMember.POSITION_NAME + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.DistrictCommitteeMember.FUNCTIONAL_AREA + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.DistrictCommitteeMember.CLUB_NAME + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.DistrictCommitteeMember.FIRST_NAME + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.DistrictCommitteeMember.LAST_NAME+ RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.DistrictCommitteeMember.MOBILE + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.DistrictCommitteeMember.EMAIL + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.DistrictCommitteeMember.USER_PHOTO + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.DistrictCommitteeMember.ADDR12 + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.DistrictCommitteeMember.ADDR13 + RotaryContract.DATA_TYPE_TEXT_WITOUT_COMMA +
                ");";
        final String query_for_dg_district_committee_member_table = RotaryContract.QUERY_CREATE + RotaryContract.DistrictCommitteeMember.TABLE_NAME +
                district_committee_member_column;
        // Creates DistrictCommitteeMember.
        db.execSQL(query_for_dg_district_committee_member_table);

        // notification_id is required. title, date, time and type may be NULL. notification_title
        // is last, so the closing fragment makes it NOT NULL.
        final String fcm_notification_column = "(" +
                RotaryContract.FcmNotification._ID + RotaryContract.DATA_TYPE_NUMBER + " PRIMARY KEY AUTOINCREMENT," +
                RotaryContract.FcmNotification.NOTIFICATION_ID + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.FcmNotification.TITLE + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.FcmNotification.DATE + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.FcmNotification.TIME + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.FcmNotification.TYPE + RotaryContract.DATA_TYPE_TEXT +
                RotaryContract.FcmNotification.NOTIFICATION_TITLE + RotaryContract.DATA_TYPE_TEXT_WITOUT_COMMA +
                ");";
        final String query_for_fcm_notification_table = RotaryContract.QUERY_CREATE + RotaryContract.FcmNotification.TABLE_NAME +
                fcm_notification_column;
        // Creates fcm_notification, the sixth of the seven tables.
        db.execSQL(query_for_fcm_notification_table);

        // Project Table
        final String project_column = "(" +
                RotaryContract.Project._ID + RotaryContract.DATA_TYPE_NUMBER + " PRIMARY KEY AUTOINCREMENT," +
                RotaryContract.Project.TITLE + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.START_DATE + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.END_DATE + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.ID + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.BENEFICIARIES + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.NO_BENEFICIARIES + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.PARTNER_CLUBS + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.NON_ROTARY_PARTNER + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.IMAGE1 + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.IMAGE2 + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.IMAGE3 + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.IMAGE4 + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.MG_NUMBER + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.MG_DISTRICT + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.MG_CLUB + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.DESCRIPTION + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.ROTARIAN_TEAM + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.AMOUNT + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.CURRENCY + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.APPROVE_STATUS + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.CLUB_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.FIRST_NAME + RotaryContract.DATA_TYPE_TEXT_NOT_NULL +
                RotaryContract.Project.LAST_NAME + RotaryContract.DATA_TYPE_TEXT_WITOUT_COMMA +
                ");";
        // The project table has both the auto-assigned "_id" key and a separate required text
        // column "id". All 23 data columns are NOT NULL, so an insert missing any of them fails.
        String query_for_create_project_table = RotaryContract.QUERY_CREATE + RotaryContract.Project.TABLE_NAME +
                project_column;
        // Creates the project table, the last statement in onCreate.
        db.execSQL(query_for_create_project_table);
    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is below DATABASE_VERSION, so the
     * check below always holds when the helper calls it. Opening with a lower version goes to
     * onDowngrade instead, which by default throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // When app is updated, old one db is deleted
        if(oldVersion < newVersion) {
            // Drops each of the seven tables that onCreate builds. None of them declares a foreign
            // key, so the drop order does not matter. IF EXISTS keeps the upgrade from failing
            // when an older schema lacked a table, such as one added in a later version.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RotaryContract.UserDetails.TABLE_NAME);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RotaryContract.ClubDistrict.TABLE_NAME);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RotaryContract.ClubMember.TABLE_NAME);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RotaryContract.DGVisit.TABLE_NAME);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RotaryContract.DistrictCommitteeMember.TABLE_NAME);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RotaryContract.Project.TABLE_NAME);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RotaryContract.FcmNotification.TABLE_NAME);
            // Rebuilds the full current schema, empty. Data stored locally before the upgrade is
            // not carried over, so it must be fetched again.
            onCreate(sqLiteDatabase);
        }
    }
}
