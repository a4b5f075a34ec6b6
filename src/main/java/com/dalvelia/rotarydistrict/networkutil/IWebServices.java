/*
 * Collects the absolute endpoint addresses of a remote member portal as string constants, each
 * built by joining a host root or one of two directory prefixes with a script name. Interface
 * fields are implicitly public static final, and these are compile-time constants, so classes
 * using them get the literal value at compile time; an edited value reaches a caller only once
 * that caller is recompiled. Entries ending in "?" let a caller append name=value pairs directly,
 * while entries without it leave any query separator to the caller.
 */
package com.dalvelia.rotarydistrict.networkutil;

public interface IWebServices
{
    /**
     * SUB_DIR1 followed by "android/" spells exactly SUB_DIR2, so constants built either way land
     * in the same directory, for example the login and club roster endpoints; changing one prefix
     * without the other splits them apart.
     */
    String SUB_DIR1 = "https://club-portal.example/member-login/";
    String SUB_DIR2 = "https://club-portal.example/member-login/android/";
    /**
     * Host root with a trailing slash; SUB_DIR1, SUB_DIR2 and IMAGE repeat the same host literally
     * instead of deriving from this field, so moving to another host means editing all four.
     */
    String BASE_URL = "https://club-portal.example/";
    /**
     * A complete file address rather than a directory prefix like the fields above.
     */
    String IMAGE = "https://club-portal.example/member-login/android/image/ri-int-logo.jpg";
    /**
     * Single-character path joiner for callers that assemble paths themselves, such as prefix +
     * URL_SEPARATOR + name when the prefix lacks a trailing slash.
     */
    String URL_SEPARATOR = "/";
    /**
     * Resolves to SUB_DIR1 + "android/iOSLogin.php?", inside the SUB_DIR2 directory; with the
     * trailing "?", a caller appends "a=1&b=2" and gets a valid query string.
     */
    String URL_USER_LOGIN = SUB_DIR1 + "android/" + "iOSLogin.php?";

    String URL_CLUB_MEMBER_ATTENDING = SUB_DIR2 + "iOSClubMeetingAttending.php?";
    String URL_CLUB_MEETING_ADD_RES = SUB_DIR2 + "iOSClubMeetingAddRes.php";
    String URL_CLUB_MEMBER_COMMENTS = SUB_DIR2 + "iOSClubMeetingComments.php?";
    /**
     * Sits beside the unsuffixed URL_CLUB_MEMBER_ATTENDING in the same directory, and each name
     * maps to its own script, so switching a caller between the pair changes which server script
     * answers.
     */
    String URL_CLUB_MEMBER_ATTENDING_NEW = SUB_DIR2 + "iOSClubMeetingAttendingNew.php?";
    String URL_CLUB_MEETING_ADD_RES_NEW = SUB_DIR2 + "iOSClubMeetingAddResNew.php";
    String URL_CLUB_MEMBER_COMMENTS_NEW = SUB_DIR2 + "iOSClubMeetingCommentsNew.php?";
    /**
     * Built from SUB_DIR1 + "android/", so it resolves to the same script as
     * URL_CLUB_MEETING_LIKE_NEW below, differing only by the trailing "?".
     */
    String URL_CLUB_MEMBER_LIKES = SUB_DIR1 + "android/" + "iOSClubMeetingLike.php?";
    String URL_CLUB_MEETING_ADD_LIKE = SUB_DIR2 + "iOSClubMeetingAddLike.php";
    String URL_CLUB_MEETING_ADD_LIKE_NEW = SUB_DIR2 + "iOSClubMeetingAddLikeNew.php";
    String URL_CLUB_MEETING_LIKE_NEW = SUB_DIR2 + "iOSClubMeetingLike.php";
    String URL_CLUB_MEETING_ADD_COMMENT_NEW = SUB_DIR2 + "iOSClubMeetingAddCommentNew.php";

    String URL_CLUB_CELEBRATION_BIRTHDAY = SUB_DIR1 + "android/iOSBirthDayNewA.php?";
    String URL_CLUB_CELEBRATION_WEDDING = SUB_DIR1 + "android/iOSWeddingDayNewA.php?";
    String URL_EDIT_PROFILE = SUB_DIR1 + "android/iOSEditProfile.php";
    String URL_USER_PROFILE = SUB_DIR1 + "android/iOSUserProfile.php" ;
    String URL_RESET_PASSWORD = SUB_DIR1 + "android/change-password.php?" ;
    /**
     * Equal to SUB_DIR1 itself, so the image's relative path must be concatenated after it; a
     * relative path starting with "/" would give a doubled slash, because SUB_DIR1 already ends in
     * one.
     */
    String URL_LOAD_PROFILE_IMAGE = SUB_DIR1 ;
    String URL_SPLASHSCREEN = SUB_DIR1 + "android/iOSSplashScreen.php?" ;
    /**
     * Ends at the script name with no "?", so any query parameters put in the address need the
     * caller to supply the "?" first.
     */
    String URL_CLUB_ROSTER = SUB_DIR2 + "iOSClubRoaster1.php" ;
    String URL_CLUB_BULLETIN = SUB_DIR1 + "android/iOSClubBulletin.php?" ;
    String URL_CLUB_BULLETIN_NEW = SUB_DIR2 + "iOSClubBulletinNew.php?" ;
    String URL_MEETING_ATTENDANCE = SUB_DIR1 + "android/iOSClubMeetingAttendance.php?" ;
    String URL_CLUB_E_GOV = SUB_DIR1 + "android/iOSe-gov.php?" ;
    String URL_CHECK_SPOUSE_IS_ROT = SUB_DIR1 + "android/CheckSpouseIsRot.php?" ;
    String URL_DATA_CLUB_DISTRICT = SUB_DIR1 + "android/iOSclubListingsdetails.php" ;
    String URL_DATA_CLUB_OFFICER = SUB_DIR1 + "android/iOSClubOfficer.php" ;
    String URL_DATA_DISTRICT_COMITTEE_MEMBER = SUB_DIR1 + "android/iOSComitteeMembersNew.php" ;
    String URL_DATA_DISTRICT_COMITTEE = SUB_DIR1 + "android/iOSComitteeListings.php" ;
    String URL_DATA_DG_VISIT = SUB_DIR1 + "android/iOSAgDetails.php" ;
    String URL_DATA_PROJECT_OLD = SUB_DIR1 + "android/iOSProjectsDistrict.php";
    String URL_DATA_PROJECT_NEW_APPROVE = SUB_DIR1 + "android/iOSClubProjectNewApproveNew.php";

    String URL_PROJECT_COMMENTS = SUB_DIR1 + "android/iOSClubProjectComments.php";
    String URL_PROJECT_COMMENTS_NEW = SUB_DIR1 + "android/iOSClubProjectCommentsNew.php";
    String URL_PROJECT_LIKE = SUB_DIR1 + "android/iOSClubProjectLike.php";
    String URL_PROJECT_LIKE_NEW = SUB_DIR1 + "android/iOSClubProjectLikeNew.php";
    String URL_PROJECT_ATTENDANCE = SUB_DIR1 + "android/iOSClubProjectAttendance.php?" ;
    String URL_PROJECT_ATTENDING = SUB_DIR1 + "android/iOSClubProjectAttending.php";
    String URL_PROJECT_ATTENDING_NEW = SUB_DIR1 + "android/iOSClubProjectAttendingNew.php";

    /**
     * Logout ends with "?" and takes an appended query string, whereas the forgot-password entry
     * below ends at the script name.
     */
    String URL_LOGOUT = SUB_DIR1 + "android/logout.php?" ;
    String URL_FRGT_PASSWORD = SUB_DIR1 + "android/forgot-password.php" ;
    String URL_FCM_TOKEN = SUB_DIR1 + "android/fcm-token.php?" ;
    String URL_DATA_PROJECT_ADD_COMMENT = SUB_DIR1 + "android/iOSProjectsDistrictNewAddCommentNew.php";
    String URL_DATA_ACTIVITY_ADD_COMMENT = SUB_DIR1 + "android/iOSPubImgActivityDistrictNewAddComment.php";
    String URL_DATA_ACTIVITY_NEW_APPROVE = SUB_DIR1 + "android/iOSPubImgActivityDistrictNewApproveNew.php";

    String URL_DATA_ACTIVITY_OLD = SUB_DIR1 + "android/iOSPubImgActivityDistrict.php";
    String URL_ALL_NOTIFICATIONS = SUB_DIR1 + "android/iOSAllNotifications.php?" ;
    String URL_GET_QUIZ_LIST = SUB_DIR1 + "android/iOSGML.php?" ;
    String URL_QUIZ_PREV_MONTH = SUB_DIR1 + "android/iOSGMLPrevMonth.php?" ;
    String URL_GET_BODS = SUB_DIR1 + "android/iOSBOD.php?" ;
    String URL_GET_MEETING_REPORTING = SUB_DIR1 + "android/iOSClubMeetingReport.php?" ;
    String URL_MEETING_REPORTING = SUB_DIR1 + "android/iOSAddMeetingReport.php?" ;
    String URL_GET_PROJECT_REPORTING = SUB_DIR1 + "android/iOSClubProjectReport.php?" ;
    String URL_PROJECT_REPORTING = SUB_DIR1 + "android/AddProjectsReport.php?" ;
    String URL_GET_ACTIVITY_REPORTING = SUB_DIR1 + "android/iOSClubPubImgActivityReport.php" ;
    String URL_ACTIVITY_REPORTING = SUB_DIR1 + "android/AddPubImgActivityReport.php" ;
    String URL_ADD_MEETING = SUB_DIR1 + "android/iOSAddMeeting.php" ;
    String URL_ADD_MEETING_TAGS = SUB_DIR1 + "android/iOSClubMeetingTags.php" ;
    String URL_NEXT_MEETING_ID = SUB_DIR1 + "android/iOSClubNextMeetingId.php" ;
    String URL_CLUB_MEETING_ADD_COMMENT = SUB_DIR1 + "android/iOSClubMeetingAddComment.php" ;
    String URL_CLUB_PROJECT_TAG_LIST = SUB_DIR1 + "android/ClubProjectTagList.php" ;
    String URL_ADD_CLUB_BULLETIN= SUB_DIR1 + "android/IOSAddClubBulletin.php?" ;
    String URL_DISTRICT_EVENT= SUB_DIR1 + "android/iOSDisEventNew.php?" ;
    String URL_DISTRICT_EVENTS_NEW= SUB_DIR1 + "android/iOSDistrictEvents.php" ;
    String URL_DISTRICT_EVENT_RES= SUB_DIR1 + "android/iOSDisEventRes.php?" ;
    String URL_ADD_DIS_EVENT_ATTENDANCE= SUB_DIR1 + "android/AddDisEventAttendance.php?" ;
    String URL_CLUB_MEMBER_SECRATORY= SUB_DIR1 + "android/iOSClubMemberInfoSec.php?" ;
    String URL_CLUB_MEMBER_PRESIDENT= SUB_DIR1 + "android/iOSClubMemberInfoPre.php?" ;
    /**
     * Holds the identical string to URL_DIS_EVENT_IOS_DIS_CON_2021_RESPONSE further down; both
     * names reach the same script.
     */
    String URL_CONFERENCE= SUB_DIR1 + "android/iOSDisCon2022Response.php?" ;
    String URL_ALL_MEMBERS= SUB_DIR1 + "android/iOSMember.php" ;
    String URL_GET_RESET_DATE= SUB_DIR1 + "android/iOSMemberPassUpdateDate.php?" ;
    String URL_USER_LOGIN_TRACK= SUB_DIR1 + "android/logintrack.php?" ;
    String URL_GML_QUIZ_ATTENDED= SUB_DIR1 + "android/iOSGMLRes.php?" ;
    String URL_STORE_QUIZ_RESPONSE= SUB_DIR1 + "android/iOSGMLResponse.php?" ;
    String URL_STORE_ACTIVITY_ADD_WITH_IMAGES= SUB_DIR1 + "android/AddPubImgActivityWithImages.php" ;
    String URL_STORE_PROJECT_ADD_WITH_IMAGES= SUB_DIR1 + "android/AddProjectsWithImages.php" ;
    String URL_STORE_PROJECT_ADD_RES= SUB_DIR1 + "android/iOSProjectsDistrictNewAddRes.php" ;
    String URL_STORE_PROJECT_ADD_LIKE= SUB_DIR1 + "android/iOSProjectsDistrictNewAddLike.php" ;
    String URL_STORE_ACTIVITY_ADD_LIKE= SUB_DIR1 + "android/iOSPubImgActivityDistrictNewAddLike.php" ;
    String URL_ACTIVITY_LIKE= SUB_DIR1 + "android/iOSPubImgActivityLikeNew.php" ;
    String URL_ACTIVITY_COMMENTS= SUB_DIR1 + "android/iOSPubImgActivityCommentsNew.php" ;
    String URL_CLUB_MEETING_NEW_APPROVE= SUB_DIR1 + "android/iOSClubMeetingNewApprove.php?" ;
    String URL_DISTRICT_BIRTHDAY= SUB_DIR1 + "android/iOSBirthDayNewADis.php?" ;
    String URL_DISTRICT_WEDDING= SUB_DIR1 + "android/iOSWeddingDayNewADis.php?" ;
    String URL_DIS_EVENT_SYMPHONY_RES= SUB_DIR1 + "android/iOSDisEventSymphonyRes.php?" ;
    String URL_DIS_EVENT_SYMPHONY_SPOUSE_NAME= SUB_DIR1 + "android/iOSDisEventSymphonySpouseName.php?" ;
    String URL_DIS_EVENT_JAI_HO_RES= SUB_DIR1 + "android/iOSDisEventJaiHoRes.php?" ;
    /**
     * The request goes to the script named in the string, iOSDisCon2022.php, so the number in the
     * constant name does not determine the target.
     */
    String URL_DIS_EVENT_IOS_DIS_CON_2021= SUB_DIR1 + "android/iOSDisCon2022.php?" ;
    String URL_DIS_EVENT_IOS_DIS_CON_2021_RESPONSE= SUB_DIR1 + "android/iOSDisCon2022Response.php?" ;
    String URL_DIS_EVENT_JAI_HO_RESPONSE= SUB_DIR1 + "android/iOSDisEventJaiHoResponse.php?" ;
    String URL_DIS_EVENT_SYMPHONY_REGISTRATION= SUB_DIR1 + "android/iOSDisEventSymphonyResponse.php?" ;
    String URL_DIS_EVENT_JAI_HO_MEMBER_REG_DATE= SUB_DIR1 + "android/iOSDisEventJaiHoMemberRegDate.php?" ;
    /**
     * As with every entry here, a new endpoint in this directory can be written as SUB_DIR1 +
     * "android/" or as SUB_DIR2, which give the same address.
     */
    String URL_GET_ACCESS_LEVEL= SUB_DIR1 + "android/iOSGetAccessLevel.php?" ;
}
