package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvelia.rotarydistrict.activities.DashBoardActivity;
import com.dalvelia.rotarydistrict.activities.EditProfileActivity;
import com.dalvelia.rotarydistrict.activities.MainActivity;
import com.dalvelia.rotarydistrict.activities.SplashActivity;
import com.dalvelia.rotarydistrict.beans.DistrictCommitteeMember;
import com.dalvelia.rotarydistrict.database.RotaryContract;
import com.dalvelia.rotarydistrict.dbutil.UniversalHandler;
import com.dalvelia.rotarydistrict.host.Host;
import com.dalvelia.rotarydistrict.host.PortalStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {
    /**
     * A one-element JSON array; the %s is AccessLevel, which the tests fill with String.format as
     * "Member" or "Spouse". The S_ fields are the spouse's details, which the spouse test expects
     * to become the user name and mobile.
     */
    private static final String USER = "[{\"FirstName\":\"Asha\",\"LastName\":\"Kulkarni\",\"Email\":\"asha.kulkarni@example.org\","
            + "\"AccessLevel\":\"%s\",\"ClubName\":\"Rotary Club of Riverside\",\"MemberId\":\"1001\",\"UserId\":\"u1001\","
            + "\"ClubNumber\":\"31310\",\"Mobile\":\"9800000001\",\"RotaryId\":\"R-77\",\"S_Name\":\"Vikram Kulkarni\","
            + "\"S_Email\":\"vikram.kulkarni@example.org\",\"S_Mobile\":\"9800000009\",\"WeddingDate\":\"1998-12-05\"}]";

    private MainActivity loginScreen() {
        return open(MainActivity.class);
    }

    /**
     * A type of 0 leaves the radio group as it already is; any other value is the id of the radio
     * button to check.
     */
    private void fill(MainActivity login, String email, String password, int type) {
        ((EditText) login.findViewById(R.id.et_user_id)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        if (type != 0) {
            ((RadioButton) login.findViewById(type)).setChecked(true);
        }
        login.findViewById(R.id.btn_user_login).performClick();
        // The login request runs as a network task on the host's paused executor. Without
        // settling, nothing reaches the portal and the assertions would see no request.
        host.settle();
    }

    @Test
    public void startStoresTheMembersAndOpensTheLogin() throws Exception {
        // A one-element array lets the anonymous observer set a flag from inside its method.
        boolean[] told = {false};
        // With notifyForDescendants false, only a change reported for the ClubMember URI itself
        // sets the flag.
        context.getContentResolver().registerContentObserver(RotaryContract.ClubMember.CONTENT_URI, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                told[0] = true;
            }
        });
        reply("iOSMember.php", "[{\"MemberId\":\"1001\",\"FirstName\":\"Asha\",\"LastName\":\"Kulkarni\",\"ClubName\":\"Riverside\"},"
                + "{\"MemberId\":\"1002\",\"FirstName\":\"Rohan\",\"LastName\":\"Deshpande\",\"ClubName\":\"Riverside\"}]");
        SplashActivity splash = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The loader is still visible after the launch has settled, because the routing waits for
        // the three seconds that only pass() moves.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.pbLoader).getVisibility());

        assertTrue(prefs().getBoolean("STORE_MEMBER_DETAILS", false));
        assertEquals(2, UniversalHandler.getClubMembers(context).size());
        // The second member in the reply comes back first, so getClubMembers does not keep the
        // reply's order.
        assertEquals("Rohan Deshpande", UniversalHandler.getClubMembers(context).get(0).getFirstName() + " "
                + UniversalHandler.getClubMembers(context).get(0).getLastName());
        assertEquals("1002", UniversalHandler.getClubMembers(context).get(0).getMemberId());
        assertTrue(told[0]);

        // Three seconds is the splash delay; after it, a first start with stored members goes to
        // the login screen.
        host.pass(3);
        next(MainActivity.class);
    }

    @Test
    public void theSplashRoutesOnceAndNotAfterTheUserLeftIt() {
        // With members marked as stored, this test needs no download reply.
        prefs().edit().putBoolean("STORE_MEMBER_DETAILS", true).commit();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Pausing and resuming the splash must not queue a second routing.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().resume();
        host.pass(3);
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity start is expected, so a second poll finds none.
        assertNull(app.getNextStartedActivity());

        // A splash destroyed before its delay has run out starts nothing afterwards.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        host.pass(3);
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void theStoreKeepsEachKindInItsOwnTableAndOpenCursorsReadable() {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("notification_id", "n1");
        values.put("notification_title", "Meeting");
        // In a fresh database the first notification row gets id 1, and insert returns its item
        // URI.
        assertEquals(RotaryContract.FcmNotification.buildNotificationUri("1"), resolver.insert(RotaryContract.FcmNotification.CONTENT_URI, values));

        DistrictCommitteeMember member = new DistrictCommitteeMember();
        member.setId("7");
        member.setFirstName("Meera");
        member.setAddr13("Pune");
        assertTrue(UniversalHandler.addDistrictCommitteeMembers(context, member));
        assertEquals(1, UniversalHandler.getDistrictCommitteeMember(context).size());

        // The cursor is opened before notifications are cleared. It must still read the committee
        // row, so clearing one table leaves the other table and open cursors alone.
        Cursor open = resolver.query(RotaryContract.DistrictCommitteeMember.CONTENT_URI, null, null, null, null);
        assertTrue(UniversalHandler.removeAllNotification(context));
        assertTrue(open.moveToFirst());
        open.close();
    }

    @Test
    public void memberLoginStoresTheProfileAndGoesOnToTheProfileScreen() throws Exception {
        reply("iOSLogin.php", String.format(USER, "Member"));
        fill(loginScreen(), "asha.kulkarni@example.org", "Secret@1", R.id.rb_roterian);

        PortalStandIn.Request login = host.portal.last("iOSLogin.php");
        assertEquals("Member", login.fields.get("LoginAs"));
        assertEquals("Secret@1", login.fields.get("password"));
        // The test expects LoginType "A" for the member login that it sends.
        assertEquals("A", host.portal.last("logintrack.php").fields.get("LoginType"));
        assertEquals(Host.INSTANCE_TOKEN, host.portal.last("fcm-token.php").fields.get("FCMToken"));
        assertEquals("u1001", host.portal.last("fcm-token.php").fields.get("UserId"));
        assertEquals("Asha Kulkarni", RotaryApplication.getUserName());
        assertEquals("9800000001", RotaryApplication.getContactNo());
        assertEquals("31310", RotaryApplication.getClubNumber());
        // All four values are read back from RotaryApplication after the reply has been handled,
        // before any screen change.
        assertTrue(RotaryApplication.isAlreadyLoggedIn());

        // Login opens the splash again, and because PROFILE_UPDATE is unset the splash routes to
        // the profile editor.
        next(SplashActivity.class);
        host.pass(3);
        next(EditProfileActivity.class);
    }

    @Test
    public void spouseLoginWithAnUpdatedProfileGoesOnToTheDashboard() throws Exception {
        // PROFILE_UPDATE makes the splash route to the dashboard instead of the profile editor.
        prefs().edit().putBoolean("PROFILE_UPDATE", true).putBoolean("STORE_MEMBER_DETAILS", true).commit();
        reply("iOSLogin.php", String.format(USER, "Spouse"));
        // The typed address differs in case from the stored one; the test only checks what the
        // portal and RotaryApplication receive.
        fill(loginScreen(), "Vikram.Kulkarni@example.org", "Secret@1", R.id.rb_spouse);

        assertEquals("Spouse", host.portal.last("iOSLogin.php").fields.get("LoginAs"));
        assertEquals("Vikram Kulkarni", RotaryApplication.getUserName());
        assertEquals("9800000009", RotaryApplication.getSMobile());

        next(SplashActivity.class);
        host.pass(3);
        next(DashBoardActivity.class);
    }

    @Test
    public void theFormRefusesWhatItsChecksRefuseAndShowsAFailureReply() throws Exception {
        MainActivity login = loginScreen();
        EditText email = login.findViewById(R.id.et_user_id);
        EditText password = login.findViewById(R.id.et_password);

        fill(login, "not-an-email", "Secret@1", R.id.rb_roterian);
        // A malformed address shows the frgt_password_hint string as the field error.
        assertEquals(login.getString(R.string.frgt_password_hint), email.getError().toString());
        email.setText("asha.kulkarni@example.org");
        // Changing the text clears the error again.
        assertNull(email.getError());

        // Type 0 keeps the member button checked from the previous fill, so only the empty
        // password is wrong here.
        fill(login, "asha.kulkarni@example.org", "", 0);
        assertEquals(login.getString(R.string.msg_valid_enter_password), password.getError().toString());

        ((RadioGroup) login.findViewById(R.id.rb_roterian).getParent()).clearCheck();
        fill(login, "asha.kulkarni@example.org", "Secret@1", 0);
        // With no user type selected, the form only shows a toast.
        assertEquals(login.getString(R.string.txt_select_user_type), ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so last() finds no login request.
        assertNull(host.portal.last("iOSLogin.php"));

        // A failure reply is a single object, not an array; its msg text becomes the toast, and
        // the user stays logged out.
        reply("iOSLogin.php", "{\"Response\":\"Failure\",\"msg\":\"Wrong password\"}");
        fill(login, "asha.kulkarni@example.org", "Secret@1", R.id.rb_roterian);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(!RotaryApplication.isAlreadyLoggedIn());

        // The sign-up button only shows a toast telling the user to contact the president.
        login.findViewById(R.id.btn_user_signpu).performClick();
        assertEquals(login.getString(R.string.contact_president_to_signup), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordSendsTheRequestAndConfirms() throws Exception {
        reply("forgot-password.php", "{\"Response\":\"Success\",\"msg\":\"Password sent\"}");
        MainActivity login = loginScreen();
        login.findViewById(R.id.tv_forgot_password).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_frgt_passwd)).setText("asha.kulkarni@example.org");
        ((RadioButton) dialog.findViewById(R.id.rb_spouse)).setChecked(true);
        // Clicking the dialog's button sends the request, and settling lets its reply open the
        // confirmation dialog checked below.
        dialog.findViewById(R.id.btn_frgt_passwd).performClick();
        host.settle();

        PortalStandIn.Request request = host.portal.last("forgot-password.php");
        assertEquals("asha.kulkarni@example.org", request.fields.get("Email"));
        assertEquals("Spouse", request.fields.get("LoginAs"));
        AlertDialog sent = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sent.isShowing());
        assertTrue(((TextView) sent.findViewById(R.id.tv_dcac_title)).getText().toString().contains("registered email address"));
    }
}
