/*
 * Drives the club and district celebration screens and the club bulletin list, viewer and add/edit
 * form through the signed-in app, with canned server replies set per endpoint before each screen
 * opens. Each test sets replies with reply(), reaches a screen by tapping a home tile or opening
 * it, and then checks the rendered views, the fields of the last request to an endpoint, the
 * intents started and the toasts shown. Tabs are read through tab(), which settles pending work
 * before reading a page's view.
 */
package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.activities.AddBulletinActivity;
import com.dalvelia.rotarydistrict.activities.ClubBulletinActivity;
import com.dalvelia.rotarydistrict.activities.ClubBulletinDocActivity;
import com.dalvelia.rotarydistrict.activities.ClubCelebrationActivity;
import com.dalvelia.rotarydistrict.host.PortalStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

public class CelebrationAndBulletinTest extends AppTestBase {
    /**
     * A format template whose single %s is the first name; the other fields stay fixed, so every
     * formatted person shares the same dates, mobile and club, and the dial and SMS checks expect
     * 9800000001.
     */
    private static final String PERSON = "{\"FirstName\":\"%s\",\"LastName\":\"Kulkarni\",\"BirthDate\":\"12-Apr\",\"WeddingDate\":\"05-Dec\","
            + "\"Mobile\":\"9800000001\",\"Email\":\"asha@example.org\",\"ClubName\":\"Rotary Club of Riverside\"}";
    /**
     * Two bulletins: the first is published and stores its document as "./docs/dec.pdf", the
     * second is a draft with a plain "docs/jan.pdf". Tests check how the leading "./" is handled
     * and that only the draft shows the waiting-for-approval label.
     */
    private static final String BULLETINS = "[{\"Id\":\"7\",\"Title\":\"December bulletin\",\"Date\":\"01-12-2026\",\"Description\":\"Club news\","
            + "\"Document\":\"./docs/dec.pdf\",\"Thumbnail\":\"img/dec.png\",\"ApproveStatus\":\"Publish\"},"
            + "{\"Id\":\"8\",\"Title\":\"January bulletin\",\"Date\":\"01-01-2027\",\"Description\":\"Plans\",\"Document\":\"docs/jan.pdf\","
            + "\"Thumbnail\":\"img/jan.png\",\"ApproveStatus\":\"Draft\"}]";

    @Before
    public void signedIn() {
        signIn(true);
    }

    /**
     * Switches pages without smooth scrolling and settles before reading, so the fragment behind
     * the page has built its view; the fragment's view, not the pager, is what the row and text
     * lookups search.
     */
    private View tab(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        host.settle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void clubCelebrationsShowTodayTheMonthAndTheMonthsAfterWithAContactPanel() throws Exception {
        // The English name of next month: the index wraps with % 12, so when MONTH is 11
        // (December) the index is 0 and the name is January.
        String next = new java.text.DateFormatSymbols(Locale.ENGLISH).getMonths()[(Calendar.getInstance().get(Calendar.MONTH) + 1) % 12].trim();
        // The reply keys for each month, some short and some spelled out, read at the same wrapped
        // index; in November (MONTH 10) the index is 11, giving "Dec" here and "December" above.
        String nextKey = new String[]{"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"}
                [(Calendar.getInstance().get(Calendar.MONTH) + 1) % 12];
        // Birthday reply with one person each under Today, Rest and next month's key; the test
        // expects Rest in the later-this-month list and next month's entry in the list under the
        // month header.
        reply("iOSBirthDayNewA.php", "{\"Today\":[" + String.format(PERSON, "Asha") + "],\"Rest\":[" + String.format(PERSON, "Neha")
                + "],\"" + nextKey + "\":[" + String.format(PERSON, "Ravi") + "]}");
        // The anniversary reply fills only Tomorrow, which the second tab shows.
        reply("iOSWeddingDayNewA.php", "{\"Tomorrow\":[" + String.format(PERSON, "Meera") + "]}");
        tile(3);
        ViewPager pager = next(ClubCelebrationActivity.class).findViewById(R.id.vp_club_member_details);
        // The birthday request is sent with the user's club name.
        assertEquals("Rotary Club of Riverside", host.portal.last("iOSBirthDayNewA.php").fields.get("clubName"));
        View birthdays = tab(pager, 0);
        RecyclerView today = birthdays.findViewById(R.id.rv_cc_today);
        assertEquals("Asha Kulkarni", text(row(today, 0), R.id.tv_licc_name).trim());
        assertEquals("12-Apr", text(row(today, 0), R.id.tv_licc_b_date));
        assertEquals(1, ((RecyclerView) birthdays.findViewById(R.id.rv_cc_later_this_month)).getAdapter().getItemCount());
        assertEquals(next, text(birthdays, R.id.tv_cc_jan).trim());
        assertEquals(1, ((RecyclerView) birthdays.findViewById(R.id.rv_cc_later_jan)).getAdapter().getItemCount());
        // The birthday reply has no Tomorrow key, so that list stays hidden.
        assertEquals(View.GONE, birthdays.findViewById(R.id.rv_cc_tomorrow).getVisibility());

        View person = row(today, 0);
        // The wish button reveals the contact panel, whose views then start dial, SMS, WhatsApp
        // and mail intents.
        person.findViewById(R.id.btn_licc_wish).performClick();
        assertEquals(View.VISIBLE, person.findViewById(R.id.rl_li_club_celebration_contact).getVisibility());
        person.findViewById(R.id.tv_llcc_mobile_no).performClick();
        assertEquals("tel:9800000001", started(Intent.ACTION_DIAL).getDataString());
        person.findViewById(R.id.iv_llcc_message).performClick();
        assertEquals("sms:9800000001", started(Intent.ACTION_VIEW).getDataString());
        person.findViewById(R.id.iv_llcc_whatsapp).performClick();
        assertTrue(started(Intent.ACTION_VIEW).getDataString().endsWith("phone=9800000001"));
        person.findViewById(R.id.tv_llcc_email).performClick();
        // Only checks that a chooser was started; its wrapped mail intent is not inspected here.
        started(Intent.ACTION_CHOOSER);

        View anniversaries = tab(pager, 1);
        assertEquals("05-Dec", text(row(anniversaries.findViewById(R.id.rv_cc_tomorrow), 0), R.id.tv_licc_b_date));
    }

    @Test
    public void districtCelebrationsAskTheDistrictAndShowClubNames() throws Exception {
        reply("iOSBirthDayNewADis.php", "{\"Today\":[" + String.format(PERSON, "Asha") + "]}");
        tile(15);
        ViewPager pager = next(ClubCelebrationActivity.class).findViewById(R.id.vp_club_member_details);
        View person = row(tab(pager, 0).findViewById(R.id.rv_cc_today), 0);
        assertEquals("Rotary Club of Riverside", text(person, R.id.tv_licc_b_club_name));
        assertEquals(View.VISIBLE, person.findViewById(R.id.tv_licc_b_club_name).getVisibility());
    }

    @Test
    public void bulletinsMarkDraftsAndOpenTheirDocument() throws Exception {
        reply("iOSClubBulletinNew.php", BULLETINS);
        tile(5);
        RecyclerView list = next(ClubBulletinActivity.class).findViewById(R.id.rv_club_bulletin);
        // The bulletin request carries club number 31310.
        assertEquals("31310", host.portal.last("iOSClubBulletinNew.php").fields.get("ClubNumber"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_licb_bulletin_waiging_for_approval).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_licb_bulletin_waiging_for_approval).getVisibility());
        row(list, 0).performClick();
        WebView page = next(ClubBulletinDocActivity.class).findViewById(R.id.wv_gml);
        // "./docs/dec.pdf" loses its leading dot, so "/docs/dec.pdf" is appended to a base that
        // already ends in "/", giving the double slash in the expected URL.
        assertEquals("https://members.district-portal.example/member-login//docs/dec.pdf", shadowOf(page).getLastLoadedUrl());
        // The removed text includes the trailing comma so the JSON stays valid; reopening the list
        // picks up the bulletin without a document, and tapping it shows a not-available toast.
        reply("iOSClubBulletinNew.php", BULLETINS.replace("\"Document\":\"./docs/dec.pdf\",", ""));
        list = open(ClubBulletinActivity.class).findViewById(R.id.rv_club_bulletin);
        row(list, 0).performClick();
        assertEquals(context.getString(R.string.text_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addBulletinChecksTheFormAndUploadsItsFiles() throws Exception {
        reply("iOSClubBulletinNew.php", BULLETINS);
        reply("IOSAddClubBulletin.php", "{\"Response\":\"success\"}");
        tile(5);
        ClubBulletinActivity bulletins = next(ClubBulletinActivity.class);
        bulletins.findViewById(R.id.btn_add_bulletin).performClick();
        // Keeps the add request so the test can send a result back to the list later.
        Intent addRequest = shadowOf(bulletins).getNextStartedActivityForResult().intent;
        AddBulletinActivity add = next(AddBulletinActivity.class);
        // An empty form fails first on the title, as a field error; once the text fields are
        // filled, saving fails on the missing files, as a toast.
        add.findViewById(R.id.btn_ab_save).performClick();
        assertEquals(add.getString(R.string.error_msg_Enter_Title), ((EditText) add.findViewById(R.id.et_ab_title)).getError().toString());
        fill(add, "February bulletin");
        add.findViewById(R.id.btn_ab_save).performClick();
        assertEquals(add.getString(R.string.error_msg_select_image), ShadowToast.getTextOfLatestToast());

        pickFiles(add);
        add.findViewById(R.id.btn_ab_approve).performClick();
        host.settle();

        PortalStandIn.Request upload = host.portal.last("IOSAddClubBulletin.php");
        assertEquals("Approve", upload.fields.get("BulletinApproveStatus"));
        assertEquals("Fellowship night", upload.fields.get("BulletinDescription"));
        // The uploaded file names are the picked names with a "picked-" prefix.
        assertEquals("picked-cover.png", upload.files.get("Thumbnail"));
        assertEquals("picked-feb.pdf", upload.files.get("Document"));
        assertEquals(add.getString(R.string.text_new_bulletin_added), ShadowToast.getTextOfLatestToast());
        // After a successful upload the form is cleared.
        assertEquals("", ((EditText) add.findViewById(R.id.et_ab_title)).getText().toString());

        // The clear also drops the picked files, so a second approve with new text fails on the
        // missing image again.
        fill(add, "March bulletin");
        add.findViewById(R.id.btn_ab_approve).performClick();
        assertEquals(add.getString(R.string.error_msg_select_image), ShadowToast.getTextOfLatestToast());

        reply("iOSClubBulletinNew.php", BULLETINS.replace("December bulletin", "February bulletin"));
        // Even a cancelled result makes the list fetch again, so the new first title comes from
        // the changed reply.
        shadowOf(bulletins).receiveResult(addRequest, Activity.RESULT_CANCELED, null);
        host.settle();
        assertEquals("February bulletin", text(row(bulletins.findViewById(R.id.rv_club_bulletin), 0), R.id.tv_licb_club_bulletin));
    }

    /**
     * Cancels an image pick first so the form must cope with no file, then picks a PDF (checking
     * that the request asks for application/pdf) and finally an image.
     */
    private void pickFiles(AddBulletinActivity form) throws Exception {
        form.findViewById(R.id.iv_upload_image).performClick();
        cancelPick(form);
        form.findViewById(R.id.iv_upload_file).performClick();
        assertEquals("application/pdf", shadowOf(form).peekNextStartedActivityForResult().intent.getType());
        pick(form, "feb.pdf", false);
        form.findViewById(R.id.iv_upload_image).performClick();
        pick(form, "cover.png", true);
    }

    /**
     * Fills the three text fields the form checks; the description is the one the upload assertion
     * expects.
     */
    private static void fill(AddBulletinActivity form, String title) {
        ((EditText) form.findViewById(R.id.et_ab_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_ab_date)).setText("01-02-2027");
        ((EditText) form.findViewById(R.id.et_ab_description)).setText("Fellowship night");
    }

    @Test
    public void aDraftBulletinOpensFilledInForEditing() throws Exception {
        reply("iOSClubBulletinNew.php", BULLETINS);
        reply("IOSAddClubBulletin.php", "{\"Response\":\"success\"}");
        tile(5);
        ClubBulletinActivity bulletins = next(ClubBulletinActivity.class);
        row(bulletins.findViewById(R.id.rv_club_bulletin), 1).findViewById(R.id.tv_licb_bulletin_waiging_for_approval).performClick();
        assertEquals(ClubBulletinActivity.RC_BULLETIN, shadowOf(bulletins).getNextStartedActivityForResult().requestCode);
        AddBulletinActivity edit = next(AddBulletinActivity.class);
        assertEquals("Plans", ((EditText) edit.findViewById(R.id.et_ab_description)).getText().toString());
        assertEquals("01-01-2027", ((EditText) edit.findViewById(R.id.et_ab_date)).getText().toString());
        edit.findViewById(R.id.btn_ab_save).performClick();
        host.settle();
        PortalStandIn.Request upload = host.portal.last("IOSAddClubBulletin.php");
        assertEquals("8", upload.fields.get("BulletinId"));
        assertEquals("Draft", upload.fields.get("BulletinApproveStatus"));
        assertEquals("docs/jan.pdf", upload.fields.get("Document"));

        // Once new text and files are given, the upload carries no BulletinId.
        fill(edit, "February bulletin");
        pickFiles(edit);
        edit.findViewById(R.id.btn_ab_save).performClick();
        host.settle();
        assertNull(host.portal.last("IOSAddClubBulletin.php").fields.get("BulletinId"));
    }

    @Test
    public void emptyOrFailedRepliesShowTheirMessage() throws Exception {
        reply("iOSClubBulletinNew.php", "{\"Response\":\"Failure\"}");
        ClubBulletinActivity bulletins = open(ClubBulletinActivity.class);
        assertEquals(bulletins.getString(R.string.text_msg_no_item_found), text(bulletins.getWindow().getDecorView(), R.id.tv_club_bulletin_no_content));
        reply("iOSBirthDayNewA.php", "{\"Response\":\"Failure\"}");
        tile(3);
        ViewPager pager = next(ClubCelebrationActivity.class).findViewById(R.id.vp_club_member_details);
        assertNull(((RecyclerView) tab(pager, 0).findViewById(R.id.rv_cc_today)).getAdapter());

        reply("IOSAddClubBulletin.php", "{\"Response\":\"Not saved\"}");
        reply("iOSClubBulletinNew.php", BULLETINS);
        tile(5);
        row(next(ClubBulletinActivity.class).findViewById(R.id.rv_club_bulletin), 1)
                .findViewById(R.id.tv_licb_bulletin_waiging_for_approval).performClick();
        AddBulletinActivity edit = next(AddBulletinActivity.class);
        edit.findViewById(R.id.btn_ab_save).performClick();
        host.settle();
        assertEquals(edit.getString(R.string.text_failed_add_bulletin), ShadowToast.getTextOfLatestToast());
    }
}
