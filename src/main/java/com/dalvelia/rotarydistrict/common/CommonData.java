/*
 * Gathers shared constants in one interface, whose fields are implicitly public, static and final.
 * They cover notification payload keys, stored-value keys, screen-to-screen extras, server request
 * field names, and the fixed values those fields are compared against. Being compile-time
 * constants, they are inlined into the code that reads them, so that code must be rebuilt after a
 * value changes. Several constants share a value or differ only in letter case. Lookups and
 * String.equals are case-sensitive, so each constant only matches its own exact spelling.
 */
package com.dalvelia.rotarydistrict.common;

public interface CommonData {

    /**
     * One tag value any class can log under, unlike the per-class TAG fields built from class
     * names.
     */
    String GLOBAL_TAG = "ROTARY 3131";

    /**
     * The standard MIME type of an email message; as an intent type it limits a chooser to apps
     * that accept mail.
     */
    String KEY_MAIL_TYPE_MESSAGE = "message/rfc822";
    String CHOOSER_TITLE = "Send mail";


    // FCM keys
    String NOTIFICATION_CHANNEL = "rotary_3131_01";
    /**
     * FCM data payloads are string-to-string maps, so each of these keys must match the sender's
     * key exactly, case included.
     */
    String FCM_DATA_KEY_TITLE = "title";
    String FCM_DATA_KEY_NTFN_TITLE = "notificationTitle";
    String FCM_DATA_KEY_DATE = "date";
    String FCM_DATA_KEY_TYPE = "type";
    String FCM_DATA_KEY_NEW_ID = "newId";
    /**
     * Possible notification type values; a differently cased or spaced string does not equal any
     * of them.
     */
    String NOTIFICATION_TYPE_MEETING = "Meeting";
    String NOTIFICATION_TYPE_PROJECT = "Project";
    String NOTIFICATION_TYPE_EVENT = "DistrictEvent";
    String NOTIFICATION_TYPE_CELEBRATION_BIRTHDAY = "Birthdays";
    String NOTIFICATION_TYPE_CELEBRATION_WEDDING = "Anniversary";

    // Local notification
    String SHARED_MEETING_ID = "Meeting_Id";
    String SHARED_PROJECT_ID = "Project_Id";
    String SHARED_EVENT_ID = "Event_Id";
    String KEY_START_SERVICE = "LOAD_DATA";

    // common fragment and activity key
    String KEY_SHARED_PREFERENCE = "ROTARY_LOGIN_DETAILS";
    String KEY_SHARED_MEMBER_ID = "LOGIN_MEMBER_ID";
    String KEY_SHARED_USER_ID = "LOGIN_USER_ID";
    String KEY_SHARED_CLUB_NAME = "CLUB_NAME";
    String KEY_SHARED_CLUB_NUMBER = "CLUB_NUMBER";
    String KEY_SHARED_EMAIL_ID = "LOGIN_EMAIL_ID";
    String KEY_SHARED_CONTACT_NO = "LOGIN_CONTACT_NO";
    String KEY_SHARED_FCM_TOKEN_STORE = "FCM_TOKEN_STORED";
    String KEY_SHARED_ACCESS_LEVEL = "ACCESS_LEVEL";
    String KEY_SHARED_F_NAME = "LOGIN_FIRST_NAME";
    String KEY_SHARED_L_NAME = "LOGIN_LAST_NAME";
    String KEY_SHARED_PROFILE_URL = "PROFILE_PICTURE_URL";
    String KEY_SHARED_PROFILE_UPDATE = "PROFILE_UPDATE";
    String KEY_ROTARIAN_DATA = "ROTARIAN_DATA";
    String KEY_LOGIN_AS = "LoginAs";
    /**
     * ACCESS_LEVEL_SPOUSE and MEMBER_TYPE_SPOUSE below hold the same text, so a value equal to one
     * equals the other.
     */
    String ACCESS_LEVEL_PRESIDENT = "President";
    String ACCESS_LEVEL_SECRETARY = "Secretary";
    String ACCESS_LEVEL_IT_OFFICE = "IT Office";
    String ACCESS_LEVEL_SPOUSE = "Spouse";
    String ACCESS_LEVEL_ADMIN = "Admin";
    String MEMBER_TYPE_MEMBER = "Member";
    String MEMBER_TYPE_SPOUSE = "Spouse";
    String KEY_NOTIFICATION_COUNT = "NOTIFICATION_COUNT";
    /* Site end point */
    String HEADER_KEY_USERID = "UserId";
    /**
     * The casing varies from key to key (UserId, email, clubName) and is part of each name.
     */
    String HEADER_KEY_CLUB_ID = "ClubId";
    String HEADER_KEY_MEETINGID = "MeetingId";
    String HEADER_KEY_MEETINGNO = "MeetingNo";
    String HEADER_KEY_MEETINGDATE = "MeetingDate";
    String HEADER_KEY_TYPE = "MeetingType";
    String HEADER_KEY_TOPIC = "Topic";
    String HEADER_KEY_TAG = "Tag";
    String HEADER_KEY_ROTARYID = "RotaryId";
    String HEADER_KEY_MEETING_TIME = "MeetingTime";
    String HEADER_KEY_LOCATION = "Location";
    String HEADER_KEY_CHIEFGUEST = "ChiefGuest";
    String HEADER_KEY_PRE_MEETING_NOTES = "PreMeetingNotes";
    String HEADER_KEY_BULLETIN_ID = "BulletinId";
    String HEADER_KEY_BULLETIN_CLUB_NUMBER = "BulletinClubNumber";
    String HEADER_KEY_BULLETIN_TITLE = "BulletinTitle";
    String HEADER_KEY_BULLETIN_DESCRIPTION = "BulletinDescription";
    String HEADER_KEY_BULLETIN_THUMBNAIL = "Thumbnail";
    String HEADER_KEY_BULLETIN_DOCUMENT = "Document";
    String HEADER_KEY_BULLETIN_APPROVE_STATUS = "BulletinApproveStatus";
    String HEADER_KEY_BULLETIN_DATE = "BulletinDate";
    String HEADER_KEY_EMAIL = "email";
    String HEADER_KEY_PASSWORD = "password";
    String HEADER_KEY_NAME = "Name";
    /**
     * A value rather than a key; it is kept exactly as written.
     */
    String HEADER_VALUE_LOGIN_TYPE = "A";
    /**
     * HEADER_KEY_CLUBNUMBER and HEADER_KEY_CLUB_NUMBER differ only in the case of their first
     * letter, as do HEADER_KEY_CLUB_NAME and HEADER_KEY_CLUBNAME further down, so they are
     * different keys, not aliases.
     */
    String HEADER_KEY_CLUBNUMBER = "ClubNumber";
    String HEADER_KEY_OLD_CLUB_NUMBER = "OldClubNumber";
    String HEADER_KEY_CLUB_NAME = "clubName";
    String HEADER_KEY_CLUB_NUMBER = "clubNumber";
    String HEADER_KEY_CLUB_OFFICER = "positionName";
    String HEADER_KEY_POS_GROUP_NAME = "posGroupName";
    /**
     * HEADER_KEY_MEMBERID, HEADER_KEY_CLUB_MEMBER_ID and HEADER_KEY_EVENT_MEMBERID all hold
     * MemberId, so any of them yields the same key.
     */
    String HEADER_KEY_MEMBERID = "MemberId";
    String HEADER_KEY_FRGT_PASSWD_EMAIL = "Email";
    String HEADER_KEY_FCM_TOKEN = "FCMToken";
    String HEADER_KEY_ANNET_PRESENT = "AnnetPresent";
    String HEADER_KEY_CLUB_MEMBERS_PRESENT = "ClubMembersPresent";
    String HEADER_KEY_DG_VISIT_CLUB_NO = "ClubNo";
    String HEADER_KEY_VISITING_ROTARIANS = "VisitingRotarians";
    String HEADER_KEY_APPROVE_STATUS = "ApproveStatus";
    String HEADER_KEY_ATTENDED_BY = "AttendedBy";
    String HEADER_KEY_REPORT = "Report";
    String HEADER_KEY_MONTH = "Month";
    String HEADER_KEY_REPORT_APPROVE_STATUS = "ReportApproveStatus";
    /**
     * These keys carry a param1 prefix the others lack; HEADER_KEY_PRO_CLUB_MEMBERS_PRESENT and
     * HEADER_KEY_CLUB_MEMBERS_PRESENT differ only by it, and the same holds for the annet-present
     * pair.
     */
    String HEADER_KEY_NON_ROTARY_PARTNER = "param1NonRotaryPartner";
    String HEADER_KEY_PROJECT_ID = "param1ProjectId";
    String HEADER_KEY_PARTNER_CLUBS = "param1PartnerClubs";
    String HEADER_KEY_PRO_CLUB_MEMBERS_PRESENT = "param1ClubMembersPresent";
    String HEADER_KEY_PRO_ANNET_PRESENT = "param1AnnetPresent";
    String HEADER_KEY_PRO_VISITING_ROTRIANS = "param1VisitingRotarians";
    String HEADER_KEY_BENEFICIARIES = "param1beneficieries";
    String HEADER_KEY_ROTARY_VOLUNTEER_HOURS = "param1RotaryVolunteerHours";
    String HEADER_KEY_AMOUNT = "param1amount";
    /**
     * Two parallel sets, prefixed M and P, name the same three fields: Attending, Comments and
     * Like.
     */
    String HEADER_KEY_CLUB_M_ATTENDING = "MAttending";
    String HEADER_KEY_CLUB_M_COMMENTS = "MComments";
    String HEADER_KEY_CLUB_M_LIKE = "MLike";
    String HEADER_KEY_CLUB_P_ATTENDING = "PAttending";
    String HEADER_KEY_CLUB_P_COMMENTS = "PComments";
    String HEADER_KEY_CLUB_P_LIKE = "PLike";
    String HEADER_KEY_CLUB_MEMBER_ID = "MemberId";
    String HEADER_KEY_CLUB_MEETING_ID = "MeetingId";
    String HEADER_KEY_CLUB_PROJECT_ID = "ProjectId";
    /**
     * The two attendance pairs are cased differently: the P pair is Non Attending / attending and
     * the M pair is Non attending / Attending, so under String.equals each value matches only its
     * own spelling.
     */
    String HEADER_VALUE_CLUB_P_NON_ATTENDING = "Non Attending";
    String HEADER_VALUE_CLUB_P_ATTENDING = "attending";
    String HEADER_VALUE_CLUB_M_NON_ATTENDING = "Non attending";
    String HEADER_VALUE_CLUB_M_ATTENDING = "Attending";
    String KEY_LOGIN_FLAG = "LOGIN_FLAG";
    String KEY_REQUIRE_LOGOUT = "REQUIRE_LOGOUT";
    // Webview url
    String KEY_WEB_VIEW_DOC_URL = "WEB_VIEW_DOC_URL";
    String KEY_PARCEL_MEETING_TOPIC = "MEETING_TOPIC";
    String KEY_PARCEL_MEETING_DATE = "MEETING_DATE";
    String PARCELABLE_VALUE_CLUB = "club";
    String PARCELABLE_VALUE_DISTRICT = "district";
    String VALUE_CLUB_MEETING_NOT_ATTEND = "You_did_not_attended";
    String RESPONSE_NO_ACCOUNT = "no account";
    String KEY_IS_RTN = "IS_RTN";
    String HEADER_KEY_CLUBNAME = "ClubName";
    /**
     * Event keys reuse spellings from above: HEADER_KEY_EVENT_CLUBNUMBER equals
     * HEADER_KEY_CLUBNUMBER, HEADER_KEY_EVENT_EMAIL equals HEADER_KEY_FRGT_PASSWD_EMAIL, and
     * HEADER_KEY_EVENT_CLUBNAME equals HEADER_KEY_CLUBNAME.
     */
    String HEADER_KEY_EVENT_EVENTID = "EventId";
    String HEADER_KEY_EVENT_CLUBNUMBER = "ClubNumber";
    String HEADER_KEY_EVENT_ACCEPTANCE = "Acceptance";
    String HEADER_KEY_EVENT_FIRSTNAME = "FirstName";
    String HEADER_KEY_EVENT_LASTNAME = "LastName";
    String HEADER_KEY_EVENT_MOBILE = "Mobile";
    String HEADER_KEY_EVENT_EMAIL = "Email";
    String HEADER_KEY_EVENT_MEMBERID = "MemberId";
    String HEADER_KEY_EVENT_CLUBNAME = "ClubName";
    String HEADER_KEY_EVENT_YEAR = "Year";
    String HEADER_KEY_EVENT_MEMBER_EMAIL = "MemberEmail";
    String HEADER_KEY_R_YEAR = "RYear";
    String EVENT_ATTENDING_CONFIRM = "Confirm";
    String EVENT_ATTENDING_REJECT = "Reject";
    String EVENT_ATTENDING_COMPLETE = "Complete";
    /**
     * RESPONSE_SUCCESS is capitalised and RESPONSE_PROJECT_SUCCESS is not, so a case-sensitive
     * check against one rejects the other.
     */
    String RESPONSE_SUCCESS = "Success";
    String RESPONSE_FAILURE = "Failure";
    String RESPONSE_PROJECT_SUCCESS = "success";
    /**
     * Each of these three ends with a space, so anything appended right after stays separated from
     * the word.
     */
    String HEADER_ATTENDING = "Attending ";
    String HEADER_LIKES = "Likes ";
    String HEADER_COMMENTS = "Comments ";
    /**
     * KEY_DRAFT and MEETING_STATUS_DRAFT hold the same text.
     */
    String KEY_DRAFT = "Draft";
    String MEETING_STATUS_DRAFT = "Draft";
    String MEETING_STATUS_PUBLISH = "Publish";
    /**
     * The four initialise values all differ from each other, so no two of them compare equal.
     */
    String KEY_INITIALIZE_FOR_MEETING = "INITIALIZE_FOR_MEETING";
    String KEY_INITIALIZE_FOR_MEETING_OR_PROJECT = "INITIALIZE_FOR_MEETING_OR_PROJECT";
    String KEY_INITIALIZE_FOR_PROJECT = "INITIALIZE_FOR__PROJECT";
    String KEY_INITIALIZE_FOR_ACTIVITY = "INITIALIZE_FOR_ACTIVITY";
    String KEY_BLOOD_GROUP = "BLOOD_GROUP";
    String KEY_BIRTH_DATE = "BIRTH_DATE";
    String KEY_WEDDING_DATE = "WEDDING_DATE";
    /**
     * The S_ prefixed keys repeat name, mobile, blood group, birth date and email as a second set.
     */
    String KEY_S_NAME = "S_NAME";
    String KEY_S_MOBILE = "S_MOBILE";
    String KEY_S_BLOOD_GROUP = "S_BLOOD_GROUP";
    String KEY_S_BIRTH_DATE = "S_BIRTH_DATE";
    String KEY_S_EMAIL = "S_EMAIL";
    String KEY_CALLING_FOR = "CallFor";
    String KEY_NEW_PASSWORD = "NewPass";
    String KEY_OLD_PASSWORD = "OldPass";
    String KEY_NEW_PASSWORD_CONFIRM = "NewPassConfirm";
    String HEADER_KEY_ACCESSLEVEL = "AccessLevel";
    String CURRENT_MONTH = "CURRENT_MONTH";
    /**
     * All six request codes are distinct, so one request's code never matches another's.
     */
    int REQUEST_CODE_STORAGE = 200;
    int REQUEST_CODE_APPLICATION = 201;
    int REQUEST_CODE_SEND_SMS = 202;
    int REQUEST_CODE_CONTACTS = 204;
    int REQUEST_CODE_CONTACT = 208;
    int REQUEST_CODE_WRITE_CONTACT = 210;
    /* Club Officer's key and values */
    String KEY_CLUB_OFFICER_TITLE = "KEY_CLUB_OFFICER_TITLE";
    String KEY_CLUB_OFFICER = "KEY_CLUB_OFFICER";
    /**
     * Only President and Director are spelled the same as keys and as _TITLE values. Secretary,
     * president elect and treasurer are lowercase as keys and capitalised as titles.
     * CLUB_OFFICER_PRESIDENT also equals ACCESS_LEVEL_PRESIDENT.
     */
    String CLUB_OFFICER_PRESIDENT = "President";
    String CLUB_OFFICER_SECRETORY = "secretary";
    String CLUB_OFFICER_PRESIDENT_ELECT = "president elect";
    String CLUB_OFFICER_TREASURE = "treasurer";
    String CLUB_OFFICER_DIRECTOR = "Director";
    String CLUB_OFFICER_PRESIDENT_TITLE = "President";
    String CLUB_OFFICER_SECRETORY_TITLE = "Secretary";
    String CLUB_OFFICER_PRESIDENT_ELECT_TITLE = "President Elect";
    String CLUB_OFFICER_TREASURE_TITLE = "Treasurer";
    String CLUB_OFFICER_DIRECTOR_TITLE = "Director";
    /* End of Club Officer's key and values */

    String PARCELABLE_KEY_DISTRICT_LIST_EXTRA = "PARCELABLE_DISTRICT_COMMITTEE";
    String PARCELABLE_KEY_CLUB_OFFICER = "PARCELABLE_CLUB_OFFICER";
    String PARCELABLE_KEY_CLUB_MEMBERS = "PARCELABLE_CLUB_MEMBERS";
    String PARCELABLE_KEY_LEADER_INFO = "PARCELABLE_LEADER_INFO";
    String PARCELABLE_KEY_CLUB_MEETING = "PARCELABLE_CLUB_MEETING";
    String PARCELABLE_KEY_PROJECT = "PARCELABLE_PROJECT";
    String PARCELABLE_KEY_MEETING = "PARCELABLE_MEETING";
    String PARCELABLE_KEY_CLUB_NAME = "PARCELABLE_CLUB_NAME";
    String PARCELABLE_KEY_EVENTS = "PARCELABLE_EVENTS";
    String PARCELABLE_KEY_BULLETIN = "bulletin";
    String PARCELABLE_KEY_NEW_PROJECT_ADDED = "NEW_PROJECT_ADDED";
    String PARCELABLE_KEY_NEW_MEETING_ADDED = "NEW_MEETING_ADDED";
    String PARCELABLE_MONTH = "MONTH";
    String KEY_PARCEL_PROJECT = "KEY_PROJECT_PARCEL";
    String KEY_PARCEL_ALL_PROJECT = "KEY_ALL_PROJECT_PARCEL";
    // Zoom Meeting details
    String KEY_PARAM_VIDEO_MEETING_NUMBER = "zoomMeetingNumber";
    String KEY_PARAM_VIDEO_MEETING_PASSWORD = "zoomMeetingPassword";
    String KEY_VIDEO_MEETING_ID = "VIDEO_MEETING_ID";
    String KEY_VIDEO_MEETING_PASSWORD = "VIDEO_MEETING_PASSWORD";
    String KEY_VIDEO_MEETING_USER_NAME = "VIDEO_MEETING_USER_NAME";
    String KEY_PARCEL_VIDEO_MEETING_DETAILS = "VIDEO_MEETING_DETAILS";
    String SHARE_CONFERENCE_DETAILS = "CONFERENCE_DETAILS";
    // Conference registration keys
    String CONF_HEADER_KEY_USER_ID = "UserId";
    String CONF_HEADER_KEY_NAME = "Name";
    String CONF_HEADER_KEY_EMAIL = "Email";
    String CONF_HEADER_KEY_MOBILE = "Mobile";
    String CONF_HEADER_KEY_CLUB_NAME = "ClubName";
    String CONF_HEADER_KEY_CLUB_NUMBER = "ClubNumber";
    String CONF_HEADER_KEY_SPOUSE_NAME = "SpouseName";
    /**
     * The lower-case "of" in NumberofGuests and in both NumberofChildren keys is part of each
     * name.
     */
    String CONF_HEADER_KEY_NUMBER_OF_GUESTS = "NumberofGuests";
    String CONF_HEADER_KEY_NUMBER_OF_CHILDREN_ABOVE = "NumberofChildrenAbove";
    String CONF_HEADER_KEY_NUMBER_OF_CHILDREN_BELOW = "NumberofChildrenBelow";
    String CONF_HEADER_KEY_MAINTYPE = "MainType";
    String CONF_HEADER_KEY_PATRONTYPE = "PatronType";
    String CONF_HEADER_KEY_PAYMENT_AMOUNT = "PaymentAmount";
    String CONF_HEADER_KEY_ONLINE_CHARGES = "OnlineCharges";
    String CONF_HEADER_KEY_ACCEPTANCE = "Acceptance";
    String KEY_INITIALIZE_CLUB_MEETING = "initialize_for_roster";
    String KEY_INITIALIZE_DG_VISIT = "initialize_for_dg_visit";
    String KEY_INITIALIZE_FOR = "roster or dg visit";
    String KEY_OLD_CLUB_ID = "OLD_CLUB_ID";
    String KEY_SCAN_QR_FOR = "SCAN_QR_FOR";
    String KEY_OPEN_FOR_ROSTER = "OPEN_FOR_CLUB_ROSTER";
    /**
     * KEY_HEADER_USER_ID is userId while HEADER_KEY_USERID is UserId, so they are different keys.
     */
    String KEY_HEADER_LOGIN_TYPE = "LoginType";
    String KEY_HEADER_USER_ID = "userId";
    String HEADER_KEY_LAST_RESET_PASS_DATE = "LAST_RESET_PASS_DATE";
    String KEY_RESPONSE_DATA_FIRSTNAME = "FirstName";
    String KEY_RESPONSE_DATA_EMAIL = "Email";
    /**
     * Text forms of the two answers; String.equals is case-sensitive, so lower-case true does not
     * match.
     */
    String KEY_RESPONSE_TRUE = "True";
    String KEY_RESPONSE_FALSE = "False";
    String KEY_YEAR = "YEAR";
    String KEY_RESPONSE_DATA_EMAIL_ID = "EmailId";
    String KEY_STORE_MEMBER_DATA = "STORE_MEMBER_DETAILS";

}
