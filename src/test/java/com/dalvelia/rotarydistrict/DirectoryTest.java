/*
 * Exercises the directory screens of the signed-in app: clubs in the district with search and a
 * club dialog, a club's roster tabs and a member profile, member search over locally stored
 * members, district committees, the DG visit, leaders, the district board, and drawer screens for
 * top clubs, contact, feedback and U-watch. Each test sets canned replies per endpoint, opens a
 * screen by tile, drawer entry or direct launch, and checks rendered text, request fields, started
 * intents, toasts and dialogs. The last test walks the no-network, failed-reply, non-JSON-reply
 * and retry paths of several lists.
 */
package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.activities.ClubMemberDetailsActivity;
import com.dalvelia.rotarydistrict.activities.ClubsInDistrictActivity;
import com.dalvelia.rotarydistrict.activities.ContactUsActivity;
import com.dalvelia.rotarydistrict.activities.DCommitteeMembersActivity;
import com.dalvelia.rotarydistrict.activities.DGVisitDetailsActivity;
import com.dalvelia.rotarydistrict.activities.DistrictBodActivity;
import com.dalvelia.rotarydistrict.activities.DistrictCommitteeActivity;
import com.dalvelia.rotarydistrict.activities.LeaderDetailsActivity;
import com.dalvelia.rotarydistrict.activities.LeaderInfoActivity;
import com.dalvelia.rotarydistrict.activities.MemberSearchActivity;
import com.dalvelia.rotarydistrict.activities.OfficerProfileActivity;
import com.dalvelia.rotarydistrict.activities.TopClubsActivity;
import com.dalvelia.rotarydistrict.activities.UMatchActivity;
import com.dalvelia.rotarydistrict.activities.UserFeedbackActivity;
import com.dalvelia.rotarydistrict.beans.ClubMember;
import com.dalvelia.rotarydistrict.dbutil.UniversalHandler;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DirectoryTest extends AppTestBase {
    /**
     * Two clubs: the first has location and meeting fields, the second only number and name.
     * Searches match on name or number, and tapping a club shows its location.
     */
    private static final String CLUBS = "[{\"ClubNumber\":\"31310\",\"ClubName\":\"Rotary Club of Riverside\",\"Location\":\"River Hall\","
            + "\"MeetingDay\":\"Tuesday\",\"MeetingTime\":\"19:00\"},{\"ClubNumber\":\"31311\",\"ClubName\":\"Rotary Club of Lakeside\"}]";
    /**
     * The only member with mobile, email and blood group, used by the profile and contact-intent
     * checks.
     */
    private static final String ASHA = "{\"FirstName\":\"Asha\",\"LastName\":\"Kulkarni\",\"PositionName\":\"President\","
            + "\"ClubName\":\"Rotary Club of Riverside\",\"Mobile\":\"9800000001\",\"Email\":\"asha@example.org\",\"BloodGroup\":\"O+\"}";
    private static final String ROHAN = "{\"FirstName\":\"Rohan\",\"LastName\":\"Deshpande\",\"PositionName\":\"Secretary\","
            + "\"ClubName\":\"Rotary Club of Riverside\"}";
    /**
     * Has an empty position, so on the roster it lands in the members tab rather than the board.
     */
    private static final String NEHA = "{\"FirstName\":\"Neha\",\"LastName\":\"Joshi\",\"PositionName\":\"\",\"ClubName\":\"Rotary Club of Riverside\"}";

    @Before
    public void signedIn() {
        signIn(true);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Types the query and taps the search icon; the list filters only on that tap.
     */
    private void search(ClubsInDistrictActivity screen, String query) {
        ((EditText) screen.findViewById(R.id.et_dts_search)).setText(query);
        screen.findViewById(R.id.iv_search).performClick();
    }

    @Test
    public void clubsInDistrictSearchesAndOpensAClubsDirectory() throws Exception {
        reply("iOSclubListingsdetails.php", CLUBS);
        tile(9);
        ClubsInDistrictActivity screen = next(ClubsInDistrictActivity.class);
        RecyclerView list = screen.findViewById(R.id.gv_club_in_district);
        assertEquals(2, list.getAdapter().getItemCount());

        // Upper-case "LAKE" matches "Lakeside", so the match ignores case.
        search(screen, "LAKE");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Rotary Club of Lakeside", text(row(list, 0), R.id.tv_licid_club_name));
        // The home icon restores the full list.
        screen.findViewById(R.id.iv_dts_home).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        // A club number also matches, here giving only Riverside.
        search(screen, "31310");
        assertEquals(1, list.getAdapter().getItemCount());
        // A query with no match shows a toast and leaves the list as it was, still showing
        // Riverside from the number search, which is why row 0 opens Riverside's dialog below.
        search(screen, "Hillside");
        assertEquals(screen.getString(R.string.text_msg_no_item_found), ShadowToast.getTextOfLatestToast());

        row(list, 0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog adds a "Location: " prefix to the club's location.
        assertEquals("Location: River Hall", ((TextView) dialog.findViewById(R.id.tv_dcl_address)).getText().toString());
        dialog.findViewById(R.id.tv_view_full_directory).performClick();
        ClubMemberDetailsActivity directory = next(ClubMemberDetailsActivity.class);
        // The club name is passed to the roster under the PARCELABLE_CLUB_NAME extra and sent as
        // clubName.
        assertEquals("Rotary Club of Riverside", directory.getIntent().getStringExtra("PARCELABLE_CLUB_NAME"));
        assertEquals("Rotary Club of Riverside", host.portal.last("iOSClubMemberInfoPre.php").fields.get("clubName"));
    }

    @Test
    public void clubRosterShowsItsFourTabsAndAMembersProfile() throws Exception {
        reply("iOSClubMemberInfoPre.php", "[" + ASHA + "]");
        reply("iOSClubMemberInfoSec.php", "[" + ROHAN + "]");
        reply("iOSClubRoaster1.php", "[" + ASHA + "," + ROHAN + "," + NEHA + "]");
        tile(1);
        ClubMemberDetailsActivity roster = next(ClubMemberDetailsActivity.class);
        ViewPager pager = roster.findViewById(R.id.vp_club_member_details);
        assertEquals("Members", pager.getAdapter().getPageTitle(3));
        assertEquals("Asha Kulkarni", text(tab(pager, 0), R.id.tv_lpd_name));
        assertEquals("Blood group: O+", text(tab(pager, 0), R.id.tv_p_blood_grp));
        assertEquals("Rohan Deshpande", text(tab(pager, 1), R.id.tv_lpd_name));
        assertEquals("Rotary Club of Riverside", host.portal.last("iOSClubRoaster1.php").fields.get("clubName"));
        RecyclerView bod = tab(pager, 2).findViewById(R.id.rv_frg_club_roster);
        assertEquals(2, bod.getAdapter().getItemCount());
        RecyclerView members = tab(pager, 3).findViewById(R.id.rv_frg_club_roster);
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals(roster.getString(R.string.text_committee_members), text(row(members, 0), R.id.tv_roster_position));

        // Opening the profile from the board row lets the test check each contact action on a
        // member who has mobile and email.
        row(bod, 0).findViewById(R.id.rl_li_club_roster).performClick();
        OfficerProfileActivity profile = next(OfficerProfileActivity.class);
        assertEquals("Asha Kulkarni", text(profile.getWindow().getDecorView(), R.id.tv_lpd_name));
        profile.findViewById(R.id.tv_member_mobile_no).performClick();
        assertEquals("tel:9800000001", started(Intent.ACTION_DIAL).getDataString());
        profile.findViewById(R.id.iv_lpd_president_message).performClick();
        assertEquals("sms:9800000001", started(Intent.ACTION_VIEW).getDataString());
        profile.findViewById(R.id.tv_p_email).performClick();
        // Mail opens through a chooser wrapping the send intent, with the address in the EMAIL
        // array extra.
        Intent mail = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("asha@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        profile.findViewById(R.id.tv_add_contact).performClick();
        // Add-contact starts an insert intent carrying the full name under "name".
        assertEquals("Asha Kulkarni", started(Intent.ACTION_INSERT).getStringExtra("name"));
    }

    /**
     * Same as in the celebration tests: switch without smooth scroll, settle, then return the page
     * fragment's view.
     */
    private View tab(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        host.settle();
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void clubOfficersOpenTheUsersOwnClub() {
        tile(10);
        assertEquals("Rotary Club of Riverside", next(ClubMemberDetailsActivity.class).getIntent().getStringExtra("PARCELABLE_CLUB_NAME"));
        assertEquals("Rotary Club of Riverside", host.portal.last("iOSClubMemberInfoSec.php").fields.get("clubName"));
    }

    @Test
    public void memberSearchListsTheStoredMembersAndOpensAProfile() {
        // Stores members straight into the local store, so the search screen lists them with no
        // server reply.
        UniversalHandler.addClubMembers(context, new Gson().fromJson("[" + ASHA + "," + NEHA + "]", ClubMember[].class));
        tile(6);
        MemberSearchActivity search = next(MemberSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_dist_committee_det);
        assertEquals(2, list.getAdapter().getItemCount());
        View asha = row(list, 1);
        // Binds item 0 (Neha, as the profile opened from row 0 shows) into the holder at position
        // 1, so that view now shows Neha's empty position.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(1), 0);
        assertEquals("", text(asha, R.id.tv_roster_position));
        row(list, 0).findViewById(R.id.rl_li_club_roster).performClick();
        OfficerProfileActivity profile = next(OfficerProfileActivity.class);
        assertEquals("Neha Joshi", text(profile.getWindow().getDecorView(), R.id.tv_lpd_name));
    }

    @Test
    public void districtCommitteesOpenTheirMembers() throws Exception {
        // The committee count button shows the "sum" field and opens that group's members, sending
        // its name as posGroupName.
        reply("iOSComitteeListings.php", "[{\"PositionGroupName\":\"Polio Plus\",\"sum\":\"2\"}]");
        reply("iOSComitteeMembersNew.php", "[{\"FirstName\":\"Ravi\",\"LastName\":\"Patil\",\"PositionName\":\"Chair\","
                + "\"ClubName\":\"Rotary Club of Lakeside\",\"Mobile\":\"9800000005\",\"Email\":\"ravi@example.org\"}," + NEHA + "]");
        tile(7);
        RecyclerView committees = next(DistrictCommitteeActivity.class).findViewById(R.id.rv_district_committee);
        assertEquals("2", text(row(committees, 0), R.id.btn_li_dc_count));
        row(committees, 0).findViewById(R.id.btn_li_dc_count).performClick();
        DCommitteeMembersActivity members = next(DCommitteeMembersActivity.class);
        assertEquals("Polio Plus", host.portal.last("iOSComitteeMembersNew.php").fields.get("posGroupName"));
        RecyclerView list = members.findViewById(R.id.rv_dist_committee_det);
        row(list, 0).findViewById(R.id.rl_li_club_officer).performClick();
        // Tapping a committee member opens a dialog with a "Club: " prefix and dial and mail
        // actions.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Club: Rotary Club of Lakeside", ((TextView) dialog.findViewById(R.id.tv_ddcd_club_name)).getText().toString());
        dialog.findViewById(R.id.tv_ddcd_phone).performClick();
        assertEquals("tel:9800000005", started(Intent.ACTION_DIAL).getDataString());
        dialog.findViewById(R.id.tv_ddcd_mail).performClick();
        started(Intent.ACTION_CHOOSER);
        // With activity checking on, an intent nothing can handle throws; the test passes only if
        // the second phone tap deals with that without the exception escaping.
        shadowOf(host.application()).checkActivities(true);
        dialog.findViewById(R.id.tv_ddcd_phone).performClick();

        View ravi = row(list, 0);
        // Binds item 1 (Neha, no mobile or email) into row 0's holder to check the not-available
        // texts.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        assertEquals(context.getString(R.string.text_not_available), text(ravi, R.id.tv_lico_call));
        assertEquals(context.getString(R.string.text_email_not_available), text(ravi, R.id.tv_lico_mail));
    }

    @Test
    public void dgVisitShowsTheVisitOfTheUsersClub() throws Exception {
        // The visit request sends club number 31310, and the meeting line joins MeetingDay and
        // DGVisitDate with a space: "Tuesday 2027-01-12".
        reply("iOSAgDetails.php", "{\"ClubName\":\"Rotary Club of Riverside\",\"Location\":\"River Hall\",\"DGVisitDate\":\"2027-01-12\","
                + "\"MeetingDay\":\"Tuesday\",\"MeetingTime\":\"19:00\",\"name\":\"Ravi Patil\",\"Email\":\"ravi@example.org\",\"MobileNo\":\"9800000005\"}");
        tile(11);
        DGVisitDetailsActivity visit = next(DGVisitDetailsActivity.class);
        assertEquals("31310", host.portal.last("iOSAgDetails.php").fields.get("ClubNo"));
        assertEquals("Tuesday 2027-01-12", ((TextView) visit.findViewById(R.id.tv_dg_visit_meed_day)).getText().toString());
        assertEquals("Ravi Patil", ((TextView) visit.findViewById(R.id.tv_dg_visit_ag_name)).getText().toString());
    }

    @Test
    public void leadersOpenTheirDetails() {
        tile(8);
        RecyclerView leaders = next(LeaderInfoActivity.class).findViewById(R.id.rv_leader_info);
        assertEquals(3, leaders.getAdapter().getItemCount());
        row(leaders, 2).performClick();
        LeaderDetailsActivity details = next(LeaderDetailsActivity.class);
        assertEquals(details.getString(R.string.leader_2_name), ((TextView) details.findViewById(R.id.tv_leader_details_name)).getText().toString());
    }

    @Test
    public void districtBodListsTheBoard() throws Exception {
        reply("iOSBOD.php", "[{\"FirstName\":\"Meera\",\"LastName\":\"Rao\",\"PositionName\":\"District Secretary\",\"FunctionalArea\":\"Administration\"}]");
        tile(18);
        RecyclerView list = next(DistrictBodActivity.class).findViewById(R.id.rv_dist_committee_det);
        assertEquals("Meera Rao", text(row(list, 0), R.id.tv_bod_name_value));
        assertEquals("District Secretary", text(row(list, 0), R.id.tv_position_name_value));
    }

    @Test
    public void drawerScreensShowTopClubsContactsFeedbackAndUWatch() throws Exception {
        // The first entry repeats column titles; the list drops it, leaving one row. The request
        // sends CI as "Y".
        reply("iOSe-gov.php", "[{\"ClubName\":\"Club\",\"Total\":\"Position\"},{\"ClubName\":\"Rotary Club of Riverside\",\"Total\":\"95\"}]");
        drawer(R.id.nav_top_clubs);
        RecyclerView clubs = next(TopClubsActivity.class).findViewById(R.id.rv_dg_visit);
        assertEquals(1, clubs.getAdapter().getItemCount());
        assertEquals("95", text(row(clubs, 0), R.id.tv_club_score_number));
        assertEquals("Y", host.portal.last("iOSe-gov.php").fields.get("CI"));

        drawer(R.id.nav_contact_us);
        ContactUsActivity contact = next(ContactUsActivity.class);
        // Each contact view starts its intent with the number, address or site from resources.
        contact.findViewById(R.id.tv_dist_web_support_phone2).performClick();
        assertEquals("tel:02000000002", started(Intent.ACTION_DIAL).getDataString());
        contact.findViewById(R.id.tv_dist_web_support_email).performClick();
        assertEquals("webmaster@district.example", started(Intent.ACTION_SEND).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        contact.findViewById(R.id.tv_dist_gov_web_support_site).performClick();
        assertEquals("http://web-support.example/", started(Intent.ACTION_VIEW).getDataString());

        drawer(R.id.nav_feedback);
        UserFeedbackActivity feedback = next(UserFeedbackActivity.class);
        // An empty comment shows a toast; a filled one is mailed through a chooser, with the body
        // carrying the comment and the signed-in user's name.
        feedback.findViewById(R.id.btn_send).performClick();
        assertEquals("Enter your feedback", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_user_comment)).setText("Great app");
        feedback.findViewById(R.id.btn_send).performClick();
        Intent mail = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Comment : Great app"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Name: Asha Kulkarni"));

        drawer(R.id.nav_u_watch);
        WebView page = next(UMatchActivity.class).findViewById(R.id.wv_gml);
        assertEquals(context.getString(R.string.uwach_url), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void listsShowTheirErrorsAndRetry() throws Exception {
        // Saves the active network so it can be restored after the offline check.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the clubs screen shows the no-internet message and a retry button
        // before any request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ClubsInDistrictActivity clubs = open(ClubsInDistrictActivity.class);
        assertEquals(clubs.getString(R.string.msg_no_internet_connection), ((TextView) clubs.findViewById(R.id.tv_club_in_district)).getText().toString());
        assertEquals(View.VISIBLE, clubs.findViewById(R.id.btn_retry).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        reply("iOSclubListingsdetails.php", "{\"Response\":\"Failure\"}");
        clubs.findViewById(R.id.btn_retry).performClick();
        host.settle();
        assertEquals(clubs.getString(R.string.msg_failed_to_load_data), ((TextView) clubs.findViewById(R.id.tv_club_in_district)).getText().toString());

        // A non-JSON reply shows the same failed-to-load message as a "Failure" reply.
        reply("iOSclubListingsdetails.php", "<html>Service unavailable</html>");
        clubs.findViewById(R.id.btn_retry).performClick();
        host.settle();
        assertEquals(clubs.getString(R.string.msg_failed_to_load_data), ((TextView) clubs.findViewById(R.id.tv_club_in_district)).getText().toString());

        // A good reply hides both the message and the retry button and fills the list.
        reply("iOSclubListingsdetails.php", CLUBS);
        clubs.findViewById(R.id.btn_retry).performClick();
        host.settle();
        assertEquals(View.GONE, clubs.findViewById(R.id.tv_club_in_district).getVisibility());
        assertEquals(View.GONE, clubs.findViewById(R.id.btn_retry).getVisibility());
        assertEquals(2, ((RecyclerView) clubs.findViewById(R.id.gv_club_in_district)).getAdapter().getItemCount());

        // No reply is set for the board endpoint in this test, and the screen shows the
        // failed-to-load message.
        DistrictBodActivity bod = open(DistrictBodActivity.class);
        assertEquals(bod.getString(R.string.msg_failed_to_load_data), ((TextView) bod.findViewById(R.id.tv_dcd_no_content)).getText().toString());

        reply("iOSComitteeMembersNew.php", "<html>Service unavailable</html>");
        // The committee members screen reads its group name from the parcelable_data extra; a
        // non-JSON reply leaves retry visible.
        DCommitteeMembersActivity members = host.launch(DCommitteeMembersActivity.class,
                new Intent(context, DCommitteeMembersActivity.class).putExtra("parcelable_data", "Polio Plus"));
        assertEquals(View.VISIBLE, members.findViewById(R.id.btn_retry).getVisibility());

        reply("iOSComitteeListings.php", "{\"Response\":\"Failure\"}");
        DistrictCommitteeActivity committees = open(DistrictCommitteeActivity.class);
        // The retry request gets the new reply, so the list appears and retry hides.
        reply("iOSComitteeListings.php", "[" + ROHAN + "]");
        committees.findViewById(R.id.btn_retry).performClick();
        host.settle();
        assertEquals(View.VISIBLE, committees.findViewById(R.id.rv_district_committee).getVisibility());
        assertEquals(View.GONE, committees.findViewById(R.id.btn_retry).getVisibility());

        // A Response other than a list leaves the roster's board tab showing its no-item message.
        reply("iOSClubRoaster1.php", "{\"Response\":\"Closed\"}");
        ViewPager pager = host.launch(ClubMemberDetailsActivity.class, new Intent(context, ClubMemberDetailsActivity.class)
                .putExtra("PARCELABLE_CLUB_NAME", "Rotary Club of Riverside")).findViewById(R.id.vp_club_member_details);
        assertEquals(View.VISIBLE, tab(pager, 2).findViewById(R.id.tv_fcrd_no_item_found).getVisibility());
    }
}
