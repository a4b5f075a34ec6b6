/*
 * Defines the string names that are reported to analytics for each app screen, plus one event for
 * a received notification. Every name is built by appending a suffix to BASE_TAG, so changing the
 * prefix renames every event at once. Fields in an interface are implicitly public static final.
 * Because each value is a constant expression, the compiler inlines the final string into each
 * class that reads it.
 */
package com.dalvelia.rotarydistrict.common;

public interface IAnalyticsConstants {

    /**
     * Shared prefix for every name below. For example, SCREEN_SPLASH resolves to "Android_Splash".
     */
    String BASE_TAG = "Android_";

    // Screen Constants
    String SCREEN_SPLASH = BASE_TAG + "Splash";
    String SCREEN_MEMBER_LOGIN = BASE_TAG + "Login";
    String SCREEN_RELOAD_USER_DATA = BASE_TAG + "Reload_User_Data";
    String SCREEN_DASHBOARD = BASE_TAG + "Dashboard";
    String SCREEN_USER_FEEDBACK = BASE_TAG + "User_Feedback";
    String SCREEN_ABOUT_US = BASE_TAG + "About_Us";
    String SCREEN_CONTACT_US = BASE_TAG + "Contact_Us";
    String SCREEN_EDIT_PROFILE = BASE_TAG + "Edit_Profile";
    String SCREEN_VIEW_CLUB_DETAILS = BASE_TAG + "View_Club_Details";
    String SCREEN_VIEW_CLUB_MEMBERS = BASE_TAG + "View_Club_Members";
    String SCREEN_VIEW_CLUB_MEMBERS_DETAILS = BASE_TAG + "View_Club_Members_Details";
    /**
     * The value does not follow the constant's name: it resolves to "Android_View_Club_President",
     * without the word "Members". Any report filtering on this screen must use the value, not the
     * name.
     */
    String SCREEN_VIEW_CLUB_MEMBERS_PRESIDENT = BASE_TAG + "View_Club_President";
    String SCREEN_VIEW_CLUB_MEMBERS_SECRETARY = BASE_TAG + "View_Club_Secretary";
    String SCREEN_VIEW_CLUB_MEMBERS_BOD = BASE_TAG + "View_Club_Bod";
    String SCREEN_CLUB_ROSTER = BASE_TAG + "Club_Roster";
    String SCREEN_CLUB_ROSTER_DETAILS = BASE_TAG + "Club_Roster_Details";
    String SCREEN_CLUB_CELEBRATION = BASE_TAG + "Club_Celebration";
    /**
     * The suffixes here and on the next line are lower-case ("birthday", "wedding"). Event names
     * are compared as exact strings, so the case must be kept when matching them in reports.
     */
    String SCREEN_CLUB_CELEBRATION_BIRTHDAY = BASE_TAG + "Club_Celebration_birthday";
    String SCREEN_CLUB_CELEBRATION_WEDDING = BASE_TAG + "Club_Celebration_wedding";
    String SCREEN_CLUB_IN_DISTRICT = BASE_TAG + "Club_In_District";
    String SCREEN_OFFICER = BASE_TAG + "Officer";
    /**
     * The suffix already starts with "Android_", so the prefix appears twice. This value is
     * "Android_Android_Officer_President". The same holds for the four officer constants that
     * follow.
     */
    String SCREEN_OFFICER_PRESIDENT = BASE_TAG + "Android_Officer_President";
    String SCREEN_OFFICER_PRESIDENT_ELECT = BASE_TAG + "Android_Officer_President_Elect";
    String SCREEN_OFFICER_SECRETARY = BASE_TAG + "Android_Officer_Secretary";
    String SCREEN_OFFICER_TREASURER = BASE_TAG + "Android_Officer_Treasurer";
    String SCREEN_OFFICER_DIRECTOR = BASE_TAG + "Android_Officer_Director";
    String SCREEN_CLUB_BULLETINS_LIST = BASE_TAG + "Club_Bulletins_List";
    String SCREEN_ADD_CLUB_BULLETIN = BASE_TAG + "Add_Club_Bulletin";
    String SCREEN_VIEW_CLUB_BULLETIN = BASE_TAG + "View_Club_Bulletin";
    /**
     * The constant name has no "List", but the value is "Android_Club_Meeting_List".
     */
    String SCREEN_CLUB_MEETING = BASE_TAG + "Club_Meeting_List";
    String SCREEN_CLUB_MEETING_ADD = BASE_TAG + "Add_Meeting";
    String SCREEN_CLUB_MEETING_DETAILS = BASE_TAG + "Meeting_Details";
    String SCREEN_CLUB_MEETING_REPORTING = BASE_TAG + "Meeting_Reporting";
    String SCREEN_CLUB_PROJECT_REPORTING = BASE_TAG + "Project_Reporting";
    String SCREEN_DG_VISIT = BASE_TAG + "Dg_Visit";
    String SCREEN_NOTIFICATION_LIST = BASE_TAG + "Notification_List";
    String SCREEN_DISTRICT_EVENTS_LIST = BASE_TAG + "District_Events_List";
    String SCREEN_CONFERENCE_REGISTRATION = BASE_TAG + "Conference_Registration";
    String SCREEN_DISTRICT_EVENTS_REGISTRATION = BASE_TAG + "District_Events_Registration";
    String SCREEN_PROJECT = BASE_TAG + "Projects";
    String SCREEN_PROJECT_DETAILS = BASE_TAG + "Projects_Details";
    String SCREEN_ADD_PROJECT = BASE_TAG + "Add_Projects";
    String SCREEN_PROJECT_SEARCH = BASE_TAG + "Projects_Search";
    String SCREEN_CONFERENCE_REG_DETAILS = BASE_TAG + "Conference_Reg_Details";
    String SCREEN_INFO_OF_LEADER = BASE_TAG + "Info_Of_Leader";
    String SCREEN_INFO_OF_LEADER_DETAILS = BASE_TAG + "Info_Of_Leader_Details";
    String SCREEN_VIEW_COMMITTEE_MEMBERS = BASE_TAG + "View_Committee_members";
    String SCREEN_VIEW_COMMITTEE_MEMBER_DETAILS = BASE_TAG + "View_Committee_Member_Details";
    String SCREEN_TOP_CLUBS = BASE_TAG + "Top_Clubs";
    String SCREEN_SCORE_CARD = BASE_TAG + "Score_Card";
    String SCREEN_DISTRICT_COMMITTEES = BASE_TAG + "District_Committees";
    String SCREEN_VIEW_ALL_PROJECT = BASE_TAG + "View_All_Projects";
    String SCREEN_VIEW_CLUB_PROJECTS = BASE_TAG + "View_Club_Projects";
    String SCREEN_SEARCH_CLUB_MEMBER = BASE_TAG + "Search_Club_Member";
    /**
     * This is the only name here that is not a screen. It has the same prefix and names the event
     * logged when a notification arrives.
     */
    String SERVICE_NOTIFICATION_RECEIVED = BASE_TAG + "Notification_Received";

}
