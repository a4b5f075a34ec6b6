/*
 * Robolectric tests for editing the profile, the dashboard and its drawer, changing the password,
 * and logging out. Each test signs in, gives canned replies per script name with reply, opens a
 * screen and clicks its buttons. It then calls host.settle() before reading the last request per
 * script from host.portal, and the stored values from RotaryApplication and prefs(). Requests are
 * read only after settle, because a click alone does not show the request there.
 */
package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import com.dalvelia.rotarydistrict.activities.DashBoardActivity;
import com.dalvelia.rotarydistrict.activities.EditProfileActivity;
import com.dalvelia.rotarydistrict.activities.MainActivity;
import com.dalvelia.rotarydistrict.activities.ResetPasswordActivity;
import com.dalvelia.rotarydistrict.host.Host;
import com.dalvelia.rotarydistrict.host.PortalStandIn;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileAndPasswordTest extends AppTestBase {

    private static String text(EditText field) {
        return field.getText().toString();
    }

    @Test
    public void editProfileShowsTheProfileSavesItAndOpensTheDashboard() throws Exception {
        // The member id 1001 checked in the requests below comes from this sign-in.
        signIn(false);
        reply("iOSUserProfile.php", "[{\"FirstName\":\"Asha\",\"LastName\":\"Kulkarni-Rao\",\"Email\":\"asha.kulkarni@example.org\","
                + "\"BirthDate\":\"1972-04-12\",\"WeddingDate\":\"1998-12-05\",\"BloodGroup\":\"O+\"}]");
        reply("iOSEditProfile.php", "{\"Response\":\"Success\",\"msg\":\"Profile updated\"}");
        EditProfileActivity profile = open(EditProfileActivity.class);
        // The profile request is already recorded after open, so the screen loads the profile as
        // it starts, and the reply must be given beforehand.
        assertEquals("1001", host.portal.last("iOSUserProfile.php").fields.get("MemberId"));
        // The fields are filled from the profile reply; the last name and birth date are checked
        // as they arrive.
        assertEquals("Kulkarni-Rao", text(profile.findViewById(R.id.et_last_name)));
        assertEquals("1972-04-12", text(profile.findViewById(R.id.et_birth_date)));

        ((EditText) profile.findViewById(R.id.et_blood_group)).setText("A+");
        ((EditText) profile.findViewById(R.id.et_mobile)).setText("9811111111");
        // Only blood group and mobile are changed, so the request must still carry the unchanged
        // loaded fields.
        profile.findViewById(R.id.btn_save_profile).performClick();
        host.settle();

        PortalStandIn.Request saved = host.portal.last("iOSEditProfile.php");
        assertEquals("A+", saved.fields.get("BloodGroup"));
        // The last name was not edited, yet it is still sent, taken from the loaded profile.
        assertEquals("Kulkarni-Rao", saved.fields.get("LastName"));
        assertEquals("9811111111", RotaryApplication.getContactNo());
        // The stored user name is the first and last name joined by one space.
        assertEquals("Asha Kulkarni-Rao", RotaryApplication.getUserName());
        // This flag is set only on a successful save; the failure test expects it false.
        assertTrue(prefs().getBoolean("PROFILE_UPDATE", false));
        next(DashBoardActivity.class);
    }

    @Test
    public void editProfileRefusesABadFormAndKeepsAFailedSave() throws Exception {
        signIn(false);
        reply("iOSEditProfile.php", "{\"Response\":\"Failure\",\"msg\":\"Email already in use\"}");
        EditProfileActivity profile = open(EditProfileActivity.class);
        EditText email = profile.findViewById(R.id.et_email);
        email.setText("asha@");
        profile.findViewById(R.id.btn_save_profile).performClick();
        assertEquals(profile.getString(R.string.msg_valid_email_address), email.getError().toString());
        // The invalid email stopped the save before any request, so no edit request exists yet.
        assertNull(host.portal.last("iOSEditProfile.php"));

        email.setText("asha@example.org");
        profile.findViewById(R.id.btn_save_profile).performClick();
        host.settle();
        // On a Failure reply, the reply's msg is shown as a toast.
        assertEquals("Email already in use", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("PROFILE_UPDATE", false));
        // The stored email keeps its earlier value rather than the typed one, because the save
        // failed.
        assertEquals("asha.kulkarni@example.org", RotaryApplication.getUserEmailId());
    }

    @Test
    public void dashboardShowsTheTilesAndItsDrawerOpensTheProfileAndPasswordScreens() {
        signIn(true);
        DashBoardActivity dashboard = open(DashBoardActivity.class);
        GridView tiles = dashboard.findViewById(R.id.gv_district);
        // The dashboard grid holds exactly 19 tiles.
        assertEquals(19, tiles.getAdapter().getCount());

        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item as if it were tapped, and each item must
        // start its own screen.
        drawer.getMenu().performIdentifierAction(R.id.nav_edit_profile, 0);
        next(EditProfileActivity.class);
        drawer.getMenu().performIdentifierAction(R.id.nav_change_password, 0);
        next(ResetPasswordActivity.class);
    }

    @Test
    public void changePasswordKeepsItsRulesThenStoresTheResetDate() throws Exception {
        signIn(true);
        reply("change-password.php", "{\"Response\":\"success\",\"msg\":\"Password changed\"}");
        ResetPasswordActivity screen = open(ResetPasswordActivity.class);
        EditText oldPass = screen.findViewById(R.id.et_old_password);
        EditText newPass = screen.findViewById(R.id.et_new_password);
        EditText again = screen.findViewById(R.id.et_re_enter_password);

        // Clicking with all fields empty flags the old password first.
        screen.findViewById(R.id.btn_reset_password).performClick();
        assertEquals(screen.getString(R.string.msg_old_password), oldPass.getError().toString());
        oldPass.setText("Old@pass1");
        // Each weak value differs from the accepted Abc@12 in one way: lowercase-only letters, '!'
        // in place of '@', only four characters, or an inner space.
        for (String weak : new String[]{"abc@12", "Abc!12", "Ab@1", "Abc @12"}) {
            newPass.setText(weak);
            screen.findViewById(R.id.btn_reset_password).performClick();
            // The weak value is the assertion message, so a failure names the input that slipped
            // through.
            assertEquals(weak, screen.getString(R.string.txt_enter_valid_password), newPass.getError().toString());
        }
        newPass.setText("Abc@12");
        again.setText("Abc@13");
        screen.findViewById(R.id.btn_reset_password).performClick();
        // The mismatch error is put on the new-password field, not on the re-entry field.
        assertEquals(screen.getString(R.string.msg_re_enter_enter_password_not_match), newPass.getError().toString());
        newPass.setText("Old@pass1");
        again.setText("Old@pass1");
        screen.findViewById(R.id.btn_reset_password).performClick();
        // A new password equal to the old one is refused even when both entries match.
        assertEquals(screen.getString(R.string.msg_old_and_new_password_should_different), newPass.getError().toString());
        // None of the refusals above reached the portal.
        assertNull(host.portal.last("change-password.php"));

        newPass.setText("Abc@12");
        again.setText("Abc@12");
        screen.findViewById(R.id.btn_reset_password).performClick();
        host.settle();
        PortalStandIn.Request request = host.portal.last("change-password.php");
        assertEquals("Abc@12", request.fields.get("NewPass"));
        assertEquals("1001", request.fields.get("MemberId"));
        assertEquals(screen.getString(R.string.txt_your_password_is_reset), ShadowToast.getTextOfLatestToast());
        // A successful change stores a non-empty reset date before returning to the dashboard.
        assertFalse(RotaryApplication.getLastResetPassDate().isEmpty());
        next(DashBoardActivity.class);
    }

    @Test
    public void logoutSendsTheTokenClearsThePreferencesAndOpensTheLogin() throws Exception {
        signIn(true);
        reply("logout.php", "{\"Response\":\"success\",\"msg\":\"Record has been deleted successfully\"}");
        DashBoardActivity dashboard = open(DashBoardActivity.class);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ResetPasswordActivity screen = next(ResetPasswordActivity.class);
        screen.findViewById(R.id.btn_logout).performClick();
        host.settle();

        PortalStandIn.Request logout = host.portal.last("logout.php");
        assertEquals("1001", logout.fields.get("MemberId"));
        // The logout request carries the member id and the device token Host.INSTANCE_TOKEN.
        assertEquals(Host.INSTANCE_TOKEN, logout.fields.get("FCMToken"));
        // After logout, the member id is cleared to an empty string and the login screen opens.
        assertFalse(RotaryApplication.isAlreadyLoggedIn());
        assertEquals("", RotaryApplication.getMemberId());
        next(MainActivity.class);
    }
}
