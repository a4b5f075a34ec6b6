/*
 * Keeps the app's process-wide setup and the signed-in user's profile in one place. When the
 * process starts, onCreate gets the analytics instance and opens the private
 * "ROTARY_LOGIN_DETAILS" preferences file. It also initializes the Zoom SDK with values from
 * AuthConstants. Every static getter and setter afterwards reads or writes one key of that same
 * file, and getters fall back to an empty string or false when the key is absent. The static
 * methods depend on onCreate having run first. clearLoginPreferences wipes every key at once, so
 * values written before it are gone afterwards.
 */
package com.dalvelia.rotarydistrict;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dalvelia.rotarydistrict.zoom.initsdk.AuthConstants;

import us.zoom.sdk.ZoomSDK;

/**
 * When this class serves as the process's Application, Android runs its onCreate before any
 * activity, service or receiver is created, which is what lets the static accessors rely on
 * mPreference being set.
 */
public class RotaryApplication extends Application {

    private static final String TAG = RotaryApplication.class.getSimpleName();
    /**
     * Static handle to the preferences file shared by every accessor below; it is null until
     * onCreate assigns it, so an accessor called before that throws a NullPointerException.
     */
    private static SharedPreferences mPreference;
    /**
     * Assigned in onCreate and read only by getDefaultTracker to build the tracker.
     */
    private static GoogleAnalytics sAnalytics;
    /**
     * Built lazily by getDefaultTracker on first use, then reused for the rest of the process.
     */
    private static Tracker sTracker;


    @Override
    public void onCreate() {
        super.onCreate();
        sAnalytics = GoogleAnalytics.getInstance(this);
        // MODE_PRIVATE limits the file to this app; the name must stay the same or previously
        // saved login details are no longer found.
        mPreference = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        // The SDK starts initializing here, which is why the meeting activity checks
        // ZoomSDK.isInitialized before using its services.
        ZoomSDK.getInstance().initialize(this, AuthConstants.APP_KEY, AuthConstants.APP_SECRET, AuthConstants.WEB_DOMAIN);
    }

    /**
     * The lock is this Application instance, so two threads calling at once cannot each build a
     * tracker; the first call creates it from the R.xml.global_tracker configuration and later
     * calls return that same object.
     */
    synchronized public Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }

        return sTracker;
    }


    public static String getAccessLevel() {
        // An empty result means no level has been saved, for example right after install or after
        // clearLoginPreferences.
        String accessLevel = mPreference.getString("ACCESS_LEVEL", "");
        Log.i(TAG, "getAccessLevel::accessLevel::" + accessLevel);
        return accessLevel;
    }

    public static void setAccessLevel(String accessLevel) {
        Log.i(TAG, "setAccessLevel::accessLevel::" + accessLevel);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("ACCESS_LEVEL", accessLevel); // accessLevel of the user
        // apply() updates the in-memory copy at once, so a following getAccessLevel already sees
        // the new value, while the disk write finishes in the background and reports no result or
        // failure.
        editor.apply();
    }


    public static String getClubNumber() {
        String clubNumber = mPreference.getString("CLUB_NUMBER", "");
        Log.i(TAG, "getClubNumber::clubNumber::" + clubNumber);
        return clubNumber;
    }

    public static void setClubNumber(String clubNumber) {
        Log.i(TAG, "setClubNumber::clubNumber::" + clubNumber);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("CLUB_NUMBER", clubNumber); // club number of the user
        editor.apply();
    }


    public static String getClubName() {
        String clubName = mPreference.getString("CLUB_NAME", "");
        Log.i(TAG, "getClubName::clubName::" + clubName);
        return clubName;
    }

    public static void setClubName(String clubName) {
        Log.i(TAG, "setClubName::clubName::" + clubName);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("CLUB_NAME", clubName); // club name of the user
        editor.apply();
    }


    public static String getUserName() {
        String userName = mPreference.getString("Name", "");
        Log.i(TAG, "getUserName::userName::" + userName);
        return userName;
    }

    public static void setUserName(String userName) {
        Log.i(TAG, "setUserName::userName::" + userName);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("Name", userName); // name of the user
        editor.apply();
    }


    public static String getFirstName() {
        String fName = mPreference.getString("LOGIN_FIRST_NAME", "");
        Log.i(TAG, "getFirstName::userName::" + fName);
        return fName;
    }

    public static void setFirstName(String firstName) {
        Log.i(TAG, "setFirstName::firstName::" + firstName);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("LOGIN_FIRST_NAME", firstName); // first name of the user
        editor.apply();
    }


    public static String getLastName() {
        String lName = mPreference.getString("LOGIN_LAST_NAME", "");
        Log.i(TAG, "getLastName::userName::" + lName);
        return lName;
    }

    public static void setLastName(String lastName) {
        Log.i(TAG, "setLastName::lastName::" + lastName);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("LOGIN_LAST_NAME", lastName); // last name of the user
        editor.apply();
    }


    public static String getUserEmailId() {
        String emailId = mPreference.getString("LOGIN_EMAIL_ID", "");
        Log.i(TAG, "getUserEmailId::emailId::" + emailId);
        return emailId;
    }

    public static void setUserEmailId(String emailId) {
        Log.i(TAG, "setUserEmailId::emailId::" + emailId);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("LOGIN_EMAIL_ID", emailId); // emailId of the user
        editor.apply();
    }


    public static String getMemberId() {
        String memberId = mPreference.getString("LOGIN_MEMBER_ID", "");
        Log.i(TAG, "getMemberId::memberId::" + memberId);
        return memberId;
    }

    public static void setMemberId(String memberId) {
        Log.i(TAG, "setMemberId::memberId::" + memberId);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("LOGIN_MEMBER_ID", memberId); // memberId of the user
        editor.apply();
    }


    /**
     * Pairs with setUserId below: both use the "LOGIN_USER_ID" key.
     */
    public static String getUserId_2() {
        String userId = mPreference.getString("LOGIN_USER_ID", "");
        Log.i(TAG, "getUserId::userId::" + userId);
        return userId;
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId::userId::" + userId);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("LOGIN_USER_ID", userId); // userId of the user
        editor.apply();
    }


    public static String getRotaryId() {
        String rotaryId = mPreference.getString("RotaryId", "");
        Log.i(TAG, "getRotaryId::rotaryId::" + rotaryId);
        return rotaryId;
    }

    public static void setRotaryId(String rotaryId) {
        Log.i(TAG, "setRotaryId::rotaryId::" + rotaryId);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("RotaryId", rotaryId); // rotaryId of the user
        editor.apply();
    }


    public static String getContactNo() {
        String contactNo = mPreference.getString("LOGIN_CONTACT_NO", "");
        Log.i(TAG, "getContactNo::contactNo::" + contactNo);
        return contactNo;
    }

    public static void setContactNo(String contactNo) {
        Log.i(TAG, "setContactNo::contactNo::" + contactNo);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("LOGIN_CONTACT_NO", contactNo); // contact number of the user
        editor.apply();
    }


    /**
     * The S-prefixed accessors keep the spouse's details under their own keys, apart from the
     * member's BIRTH_DATE, BLOOD_GROUP and LOGIN_EMAIL_ID values.
     */
    public static String getSMobile() {
        String mobileNo = mPreference.getString("S_MOBILE", "");
        Log.i(TAG, "getSMobile::mobileNo::" + mobileNo);
        return mobileNo;
    }

    public static void setSMobile(String mobileNo) {
        Log.i(TAG, "setSMobile::mobileNo::" + mobileNo);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("S_MOBILE", mobileNo); // spouse mobile number
        editor.apply();
    }


    public static String getSBirthday() {
        String birthday = mPreference.getString("S_BIRTH_DATE", "");
        Log.i(TAG, "getSBirthday::birthday::" + birthday);
        return birthday;
    }

    public static void setSBirthday(String birthday) {
        Log.i(TAG, "setSBirthday::birthday::" + birthday);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("S_BIRTH_DATE", birthday); // spouse birthday
        editor.apply();
    }


    public static String getSBloodGroup() {
        String bloodGroup = mPreference.getString("S_BLOOD_GROUP", "");
        Log.i(TAG, "getSBloodGroup::bloodGroup::" + bloodGroup);
        return bloodGroup;
    }

    public static void setSBloodGroup(String bloodGroup) {
        Log.i(TAG, "setSBloodGroup::bloodGroup::" + bloodGroup);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("S_BLOOD_GROUP", bloodGroup); // spouse blood group
        editor.apply();
    }


    public static String getSEmailId() {
        String spouseEmailId = mPreference.getString("S_EMAIL", "");
        Log.i(TAG, "getSBloodGroup::spouseEmailId::" + spouseEmailId);
        return spouseEmailId;
    }

    public static void setSEmailId(String emailId) {
        Log.i(TAG, "setSBloodGroup::emailId::" + emailId);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("S_EMAIL", emailId); // spouse emailId
        editor.apply();
    }


    /**
     * Dates are kept as plain strings with no format check, so whatever text the caller wrote
     * comes back unchanged; "" means none was saved.
     */
    public static String getWeddingDate() {
        String weddingDate = mPreference.getString("WEDDING_DATE", "");
        Log.i(TAG, "getWeddingDate::weddingDate::" + weddingDate);
        return weddingDate;
    }

    public static void setWeddingDate(String weddingDate) {
        Log.i(TAG, "setWeddingDate::weddingDate::" + weddingDate);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("WEDDING_DATE", weddingDate); // wedding date of the user
        editor.apply();
    }


    public static String getBirthDate() {
        String birthDate = mPreference.getString("BIRTH_DATE", "");
        Log.i(TAG, "getBirthDate::birthDate::" + birthDate);
        return birthDate;
    }

    public static void setBirthDate(String birthDate) {
        Log.i(TAG, "setBirthDate::birthDate::" + birthDate);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("BIRTH_DATE", birthDate); // birth date of the user
        editor.apply();
    }


    public static String getBloodGroup() {
        String bloodGroup = mPreference.getString("BLOOD_GROUP", "");
        Log.i(TAG, "getBloodGroup::bloodGroup::" + bloodGroup);
        return bloodGroup;
    }

    public static void setBloodGroup(String bloodGroup) {
        Log.i(TAG, "setBloodGroup::bloodGroup::" + bloodGroup);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("BLOOD_GROUP", bloodGroup); // blood groupof the user
        editor.apply();
    }


    public static String getSName() {
        String spouseName = mPreference.getString("S_NAME", "");
        Log.i(TAG, "getSName::spouseName::" + spouseName);
        return spouseName;
    }

    public static void setSName(String spouseName) {
        Log.i(TAG, "setSName::spouseName::" + spouseName);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("S_NAME", spouseName); // spouse name the user
        editor.apply();
    }


    public static boolean isAlreadyLoggedIn() {
        // Defaults to false, so a fresh install or a cleared file reads as logged out.
        boolean isLoggedIn = mPreference.getBoolean("LOGIN_FLAG", false);
        Log.i(TAG, "isAlreadyLoggedIn::isLoggedIn::" + isLoggedIn);
        return isLoggedIn;
    }

    /**
     * Only this flag is written; the profile keys are left as they are, whether the value is true
     * or false.
     */
    public static void setLoggedIn(boolean isLoggedIn) {
        Log.i(TAG, "setLoggedIn::loggedIn::" + isLoggedIn);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putBoolean("LOGIN_FLAG", isLoggedIn); // value stored for login status
        editor.apply();
    }


    public static String getFcmToken() {
        String fcmToken = mPreference.getString("FCMToken", "");
        // Logs only whether a token is present, never the token text; an empty result means no
        // token has been saved or the file was cleared.
        Log.i(TAG, "getFcmToken::fcmToken::" + (fcmToken.isEmpty() ? "<empty>" : "<set>"));
        return fcmToken;
    }

    public static void setFcmToken(String fcmId) {
        // The null check keeps the log line itself from throwing when null is passed; putString
        // with null then removes the key, so getFcmToken returns "" afterwards.
        Log.i(TAG, "setFcmToken::fcmToken::" + (fcmId == null || fcmId.isEmpty() ? "<empty>" : "<set>"));
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("FCMToken", fcmId); // FCM registration token
        editor.apply();
    }


    public static String getLastResetPassDate() {
        String fcmToken = mPreference.getString("LAST_RESET_PASS_DATE", "");
        Log.i(TAG, "getLastResetPassDate::date::" + fcmToken);
        return fcmToken;
    }

    public static void setLastResetPassDate(String dateTime) {
        Log.i(TAG, "setLastResetPassDate::date::" + dateTime);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("LAST_RESET_PASS_DATE", dateTime); // value stored for date of last password reset
        editor.apply();
    }


    /**
     * Returns the string exactly as it was given to setRotarianDetails, for example a JSON text;
     * nothing here parses or checks it, and "" comes back when none was stored.
     */
    public static String getRotarianDetails() {
        String rotarianDetails = mPreference.getString("ROTARIAN_DATA", "");
        Log.i(TAG, "getRotarianDetails::date::" + rotarianDetails);
        return rotarianDetails;
    }

    public static void setRotarianDetails(String jsonString) {
        Log.i(TAG, "setRotarianDetails::date::" + jsonString);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("ROTARIAN_DATA", jsonString); //  Rotarian details
        editor.apply();
    }


    /**
     * OLD_CLUB_ID holds a previous club number next to the current CLUB_NUMBER; the two keys are
     * written independently, so setting one never changes the other.
     */
    public static String getOldClubNumber() {
        String clubNumber = mPreference.getString("OLD_CLUB_ID", "");
        Log.i(TAG, "getOldClubNumber::oldClubNumber::" + clubNumber);
        return clubNumber;
    }

    public static void setOldClubNumber(String clubNumber) {
        Log.i(TAG, "setOldClubNumber::oldClubNumber::" + clubNumber);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString("OLD_CLUB_ID", clubNumber); // previous club number
        editor.apply();
    }


    /**
     * Defaults to false when IS_RTN has never been written or the file was cleared.
     */
    public static boolean isRotarian() {
        boolean isRtn = mPreference.getBoolean("IS_RTN", false);
        Log.i(TAG, "isRotarian::isRtn::" + isRtn);
        return isRtn;
    }

    public static void setRotarian(boolean isRtn) {
        Log.i(TAG, "setRotarian::isRtn::" + isRtn);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putBoolean("IS_RTN", isRtn); // value stored for is Rotarian
        editor.apply();
    }


    public static boolean isAccessLevelUpdated() {
        // Reads the REQUIRE_LOGOUT flag: true means a logout has been marked as required, and the
        // false default means no such request is pending.
        boolean requireLogout = mPreference.getBoolean("REQUIRE_LOGOUT", false);
        Log.i(TAG, "isAccessLevelUpdated::requireLogout::" + requireLogout);
        return requireLogout;
    }

    public static void setAccessLevelUpdated(boolean requireLogout) {
        Log.i(TAG, "setAccessLevelUpdated::requireLogout::" + requireLogout);
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putBoolean("REQUIRE_LOGOUT", requireLogout); // value stored for whether a logout is required
        editor.apply();
    }

    /**
     * Removes every key in the file, not only the login ones, so the FCM token, the logged-in flag
     * and the REQUIRE_LOGOUT flag also return to their defaults of "" or false.
     */
    public static void clearLoginPreferences() {
        Log.i(TAG, "clearLoginPreferences::");
        SharedPreferences.Editor editor = mPreference.edit();
        editor.clear(); // removes all stored data
        editor.apply();
    }

}
