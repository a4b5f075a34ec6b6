/*
 * Robolectric tests for the club and district project lists, the image-activity lists, their add
 * and edit forms, and their reports. project() builds one project JSON whose dates are relative to
 * today, so each case can be past, ongoing or future. projects() gives the list reply and opens a
 * list through a dashboard tile, and tab() selects a pager page and returns its fragment's view.
 * Rows are reached with row(), and every check on what was sent reads host.portal after
 * host.settle().
 */
package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.activities.AddImgAvenueActivity;
import com.dalvelia.rotarydistrict.activities.AddImgAvenueReportActivity;
import com.dalvelia.rotarydistrict.activities.AddProjectActivity;
import com.dalvelia.rotarydistrict.activities.AddProjectReportActivity;
import com.dalvelia.rotarydistrict.activities.ClubProjectsActivity;
import com.dalvelia.rotarydistrict.activities.ImgAvenueInfoActivity;
import com.dalvelia.rotarydistrict.beans.Project;
import com.dalvelia.rotarydistrict.host.PortalStandIn;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ProjectsTest extends AppTestBase {

    @Before
    public void signedIn() {
        signIn(true);
    }

    /**
     * Returns today moved by offset days in yyyy-MM-dd. For example, -1 gives yesterday and 2
     * gives the day after tomorrow. Locale.US keeps the digits and format fixed whatever the
     * default locale is.
     */
    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /**
     * The offsets set the dates: (-1, 2) gives an ongoing project, (5, 6) a future one and (-10,
     * -3) a past one. status fills ApproveStatus and report fills ReportApproveStatus. TotalLike
     * starts at 1, which is why a like later shows a count of 2.
     */
    private static String project(String id, String status, int startOffset, int endOffset, String report) {
        return "{\"Id\":\"" + id + "\",\"Title\":\"Project " + id + "\",\"Tag\":\"Education\",\"StartDate\":\"" + day(startOffset)
                + "\",\"EndDate\":\"" + day(endOffset) + "\",\"Description\":\"Books for schools\",\"ApproveStatus\":\"" + status
                + "\",\"ClubName\":\"Rotary Club of Riverside\",\"FirstName\":\"Asha\",\"LastName\":\"Kulkarni\",\"TotalLike\":\"1\","
                + "\"TotalComment\":\"0\",\"TotalAttending\":\"3\",\"MemberAttending\":\"\",\"SpouseAllowed\":\"Yes\",\"NoBeneficiaries\":\"40\","
                + "\"PartnerClubs\":\"Lakeside\",\"NonRotaryPartner\":\"City School\",\"Amount\":\"5000\",\"RotaryVolunteerHours\":\"12\","
                + "\"ReportApproveStatus\":\"" + report + "\"}";
    }

    private View tab(ViewPager pager, int position) {
        // Switching without smooth scrolling and then settling lets the page's fragment create its
        // view before it is read.
        pager.setCurrentItem(position, false);
        host.settle();
        // The adapter is asked for the fragment at position, and the root view of that fragment is
        // returned.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private ViewPager projects(int tile, String script, String... items) throws Exception {
        // The items are joined into one JSON array; for example, two items give [a,b].
        reply(script, "[" + String.join(",", items) + "]");
        tile(tile);
        // Both tile lists open ClubProjectsActivity, and its pager holds the page fragments.
        return next(ClubProjectsActivity.class).findViewById(R.id.vp_club_projects);
    }

    @Test
    public void projectsOfTheClubAndTheDistrictTakeLikesCommentsAnswersAndQrAttendance() throws Exception {
        // The district reply feeds the second tab, which is checked at the end of the test.
        reply("iOSProjectsDistrict.php", "[" + project("3", "Publish", -10, -5, "") + "]");
        reply("iOSProjectsDistrictNewAddLike.php", "{\"Response\":\"Success\"}");
        reply("iOSProjectsDistrictNewAddCommentNew.php", "{\"Response\":\"Success\"}");
        reply("iOSProjectsDistrictNewAddRes.php", "{\"Response\":\"Success\"}");
        reply("iOSClubProjectAttendance.php", "{\"Response\":\"Success\",\"msg\":\"Your attendance is marked\"}");
        // Tile 4 opens the club projects list. Project 5 runs from yesterday to two days ahead, so
        // it counts as ongoing.
        ViewPager pager = projects(4, "iOSClubProjectNewApproveNew.php", project("5", "Publish", -1, 2, ""));
        // The list request carries club number 31310, which the valid QR below must also contain.
        assertEquals("31310", host.portal.last("iOSClubProjectNewApproveNew.php").fields.get("ClubNumber"));
        RecyclerView club = tab(pager, 0).findViewById(R.id.rv_project_details);
        View row = row(club, 0);
        assertEquals("Project 5", ((TextView) row.findViewById(R.id.tv_project_name)).getText().toString());
        row.findViewById(R.id.tv_project_like).performClick();
        host.settle();
        assertEquals("5", host.portal.last("iOSProjectsDistrictNewAddLike.php").fields.get("ProjectId"));
        // Rebinding position 0 refreshes the row, so the count now reads 1 + 1 = 2 and the like
        // button is disabled.
        club.getAdapter().bindViewHolder(club.findViewHolderForAdapterPosition(0), 0);
        assertEquals(context.getString(R.string.text_likes, "2"), ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString());
        assertFalse(row.findViewById(R.id.tv_project_like).isEnabled());
        row.findViewById(R.id.tv_project_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) dialog.findViewById(R.id.spinner_comment)).setSelection(1);
        dialog.findViewById(R.id.btn_comment_submit).performClick();
        host.settle();
        assertEquals("Well done", host.portal.last("iOSProjectsDistrictNewAddCommentNew.php").fields.get("PComments"));
        row.findViewById(R.id.tv_attend_yes).performClick();
        host.settle();
        assertEquals("attending", host.portal.last("iOSProjectsDistrictNewAddRes.php").fields.get("PAttending"));

        // Mark attendance is visible for this ongoing project.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_mark_attendance).getVisibility());
        row.findViewById(R.id.tv_mark_attendance).performClick();
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        // A QR without ClubNumber is refused with an Invalid QR code toast, so the button is
        // clicked again for a second scan.
        scan(fragment.requireActivity(), "{\"ClubName\":\"Rotary Club of Riverside\",\"QrType\":\"Project\"}");
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.tv_mark_attendance).performClick();
        // With the matching club number 31310, the attendance request is sent for project 5.
        scan(fragment.requireActivity(), "{\"ClubNumber\":\"31310\",\"ClubName\":\"Rotary Club of Riverside\",\"QrType\":\"Project\"}");
        assertEquals("5", host.portal.last("iOSClubProjectAttendance.php").fields.get("ProjectId"));

        RecyclerView district = tab(pager, 1).findViewById(R.id.rv_project_details);
        assertEquals("Project 3", ((TextView) row(district, 0).findViewById(R.id.tv_project_name)).getText().toString());
    }

    private int count(String script) {
        // Counts how many recorded requests went to script; this is used to prove the list
        // reloaded exactly once.
        int n = 0;
        for (PortalStandIn.Request request : host.portal.requests()) {
            n += request.script.equals(script) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aProjectIsAddedAndADraftEditedAndApproved() throws Exception {
        RotaryApplication.setAccessLevel("President");
        reply("ClubProjectTagList.php", "[{\"TagName\":\"Health\"},{\"TagName\":\"Education\"}]");
        reply("iOSClubMemberInfoPre.php", "[{\"FirstName\":\"Asha\",\"LastName\":\"Kulkarni\"}]");
        reply("AddProjectsWithImages.php", "{\"Response\":\"Success\",\"msg\":\"Project saved\"}");
        // Both items are future drafts. The second has a null Tag, which is checked when its edit
        // form opens at the end.
        ViewPager pager = projects(4, "iOSClubProjectNewApproveNew.php", project("7", "Draft", 5, 6, ""),
                project("9", "Draft", 5, 6, "").replace("\"Tag\":\"Education\"", "\"Tag\":null"));
        ClubProjectsActivity list = (ClubProjectsActivity) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireActivity();
        list.findViewById(R.id.btn_add_project).performClick();
        // The intent of the started-for-result request is kept so that a result can be fed back to
        // the list later.
        Intent addRequest = shadowOf(list).getNextStartedActivityForResult().intent;
        AddProjectActivity add = next(AddProjectActivity.class);
        // The president field is filled from the member reply, with first and last name joined.
        assertEquals("Asha Kulkarni", ((EditText) add.findViewById(R.id.et_pi_president)).getText().toString().trim());
        // The tag reply holds two tags, yet the spinner holds three entries.
        assertEquals(3, ((Spinner) add.findViewById(R.id.spinner_api_tags)).getCount());
        // Approve with an empty title stops and flags the title field.
        add.findViewById(R.id.btn_pi_approve).performClick();
        assertEquals(add.getString(R.string.error_msg_Enter_Title), ((EditText) add.findViewById(R.id.et_pi_title)).getError().toString());
        ((EditText) add.findViewById(R.id.et_pi_title)).setText("Library corner");
        ((EditText) add.findViewById(R.id.et_pi_start_date)).setText("10-01-2027");
        ((EditText) add.findViewById(R.id.et_pi_end_date)).setText("12-01-2027");
        ((EditText) add.findViewById(R.id.et_pi_project_desc)).setText("Shelves for the school");
        // Save, unlike approve, sends the project with param1approve set to Draft.
        add.findViewById(R.id.btn_pi_save).performClick();
        host.settle();
        assertTrue(host.portal.last("AddProjectsWithImages.php").fields.containsValue("Library corner"));
        assertEquals("Draft", host.portal.last("AddProjectsWithImages.php").fields.get("param1approve"));
        assertTrue(add.isFinishing());
        int loads = count("iOSClubProjectNewApproveNew.php");
        // Feeding RESULT_OK back to the list must trigger exactly one more list request.
        shadowOf(list).receiveResult(addRequest, Activity.RESULT_OK, null);
        host.settle();
        assertEquals(loads + 1, count("iOSClubProjectNewApproveNew.php"));

        RecyclerView club = tab(pager, 0).findViewById(R.id.rv_project_details);
        // More on draft project 7 opens the same add form as an edit, with its tag preselected.
        row(club, 0).findViewById(R.id.tv_more).performClick();
        AddProjectActivity edit = next(AddProjectActivity.class);
        Spinner tags = edit.findViewById(R.id.spinner_api_tags);
        assertEquals("Education", tags.getSelectedItem().toString());
        assertEquals("Education", ((EditText) edit.findViewById(R.id.et_pi_tag)).getText().toString());
        // Choosing spinner position 1 while Education is already set yields Education, Health in
        // param1Tag.
        tags.setSelection(1, false);
        host.settle();
        edit.findViewById(R.id.btn_pi_approve).performClick();
        host.settle();
        PortalStandIn.Request saved = host.portal.last("AddProjectsWithImages.php");
        assertTrue(saved.fields.containsValue("Project 7"));
        assertEquals("Education, Health", saved.fields.get("param1Tag"));
        assertTrue(edit.isFinishing());

        row(club, 1).findViewById(R.id.tv_more).performClick();
        // Project 9 had a null Tag, so the tag field opens empty.
        assertEquals("", ((EditText) next(AddProjectActivity.class).findViewById(R.id.et_pi_tag)).getText().toString());
    }

    @Test
    public void aProjectsReportIsLoadedAndPublished() throws Exception {
        RotaryApplication.setAccessLevel("President");
        reply("iOSClubProjectReport.php", "[{\"Amount\":\"5000\",\"RotaryVolunteerHours\":\"12\",\"PartnerClubs\":\"Lakeside\",\"NonRotaryPartner\":\"City School\"}]");
        reply("AddProjectsReport.php", "{\"Response\":\"Success\",\"msg\":\"Report saved\"}");
        // Project 8 ended three days ago and its report is still a Draft, so the row offers the
        // report action.
        ViewPager pager = projects(4, "iOSClubProjectNewApproveNew.php", project("8", "Publish", -10, -3, "Draft"));
        RecyclerView club = tab(pager, 0).findViewById(R.id.rv_project_details);
        row(club, 0).findViewById(R.id.tv_project_report).performClick();
        AddProjectReportActivity report = next(AddProjectReportActivity.class);
        // The report screen loads by ProjectId, and its fields are filled from the report reply,
        // for example 12 rotary hours.
        assertEquals("8", host.portal.last("iOSClubProjectReport.php").fields.get("ProjectId"));
        assertEquals("12", ((EditText) report.findViewById(R.id.et_pi_rotary_hours)).getText().toString());
        report.findViewById(R.id.btn_pi_approve).performClick();
        host.settle();
        PortalStandIn.Request saved = host.portal.last("AddProjectsReport.php");
        // Approving unchanged sends the loaded values back, with project id 8 and amount 5000.
        assertEquals("8", saved.fields.get("param1ProjectId"));
        assertEquals("5000", saved.fields.get("param1amount"));
    }

    @Test
    public void imageActivitiesAreListedAddedWithPicturesAndReported() throws Exception {
        RotaryApplication.setAccessLevel("President");
        reply("iOSPubImgActivityDistrictNewApproveNew.php", "[" + project("11", "Publish", -2, -1, "") + "]");
        reply("AddPubImgActivityWithImages.php", "{\"Response\":\"success\",\"msg\":\"Saved\"}");
        reply("iOSClubPubImgActivityReport.php", "{\"Response\":\"Failure\",\"msg\":\"No report yet\"}");
        reply("AddPubImgActivityReport.php", "{\"Response\":\"Success\",\"msg\":\"Report saved\"}");
        // Tile 2 opens the image-activity list in the same ClubProjectsActivity.
        tile(2);
        ClubProjectsActivity screen = next(ClubProjectsActivity.class);
        ViewPager pager = screen.findViewById(R.id.vp_club_projects);
        RecyclerView club = tab(pager, 0).findViewById(R.id.rv_project_details);
        assertEquals("Project 11", ((TextView) row(club, 0).findViewById(R.id.tv_project_name)).getText().toString());

        screen.findViewById(R.id.btn_add_project).performClick();
        ImgAvenueInfoActivity add = next(ImgAvenueInfoActivity.class);
        fill(add, "Blood drive");
        ((EditText) add.findViewById(R.id.et_pi_partner_club)).setText("Lakeside");
        // The pick for slot 1 is cancelled, then camp.png goes into slot 3 and drive.png into slot
        // 1. Each file is sent under its own slot's key.
        add.findViewById(R.id.iv_upload_imp_1).performClick();
        cancelPick(add);
        add.findViewById(R.id.iv_upload_imp_3).performClick();
        pick(add, "camp.png", true);
        add.findViewById(R.id.iv_upload_imp_1).performClick();
        pick(add, "drive.png", true);
        PortalStandIn.Request saved = save(add);
        assertEquals("Blood drive", saved.fields.get("param1title"));
        // param1beneficieries takes the direct-beneficiaries field (120), not et_pi_beneficiaries
        // (8).
        assertEquals("120", saved.fields.get("param1beneficieries"));
        assertEquals("Lakeside", saved.fields.get("param1PartnerClubs"));
        assertEquals("picked-drive.png", saved.files.get("Image1"));
        assertEquals("picked-camp.png", saved.files.get("Image3"));
        // fill leaves the partner club alone. The second request still carries no partner club and
        // no files, so the form does not keep them from the save before.
        fill(add, "Eye camp");
        saved = save(add);
        assertEquals("Eye camp", saved.fields.get("param1title"));
        assertNull(saved.fields.get("param1PartnerClubs"));
        assertTrue(saved.files.isEmpty());
        // An edit is started directly with a draft that has Image1, passed as the
        // KEY_PROJECT_PARCEL extra.
        Project draft = new Gson().fromJson(project("9", "Draft", 5, 6, "").replace("\"Tag\"", "\"Image1\":\"img/9.png\",\"Tag\""), Project.class);
        ImgAvenueInfoActivity edit = host.launch(ImgAvenueInfoActivity.class, new Intent(context, ImgAvenueInfoActivity.class).putExtra("KEY_PROJECT_PARCEL", draft));
        // Saving the edit unchanged sends the existing image path as HdnImage1.
        assertEquals("img/9.png", save(edit).fields.get("HdnImage1"));
        fill(edit, "Tree planting");
        saved = save(edit);
        assertEquals("Tree planting", saved.fields.get("param1title"));
        // After refilling, the next save carries neither a project id nor HdnImage1.
        assertNull(saved.fields.get("param1ProjectId"));
        assertNull(saved.fields.get("HdnImage1"));

        // More on published project 11 opens AddImgAvenueActivity rather than the add form.
        row(club, 0).findViewById(R.id.tv_more).performClick();
        next(AddImgAvenueActivity.class);
        row(club, 0).findViewById(R.id.tv_project_report).performClick();
        AddImgAvenueReportActivity report = next(AddImgAvenueReportActivity.class);
        ((EditText) report.findViewById(R.id.et_pi_amount)).setText("1500");
        report.findViewById(R.id.btn_pi_approve).performClick();
        // Approving the report without rotary hours stops with this error on the hours field.
        assertEquals("Enter Rotary Hours.", ((EditText) report.findViewById(R.id.et_pi_rotary_hours)).getError().toString());
        ((EditText) report.findViewById(R.id.et_pi_rotary_hours)).setText("6");
        report.findViewById(R.id.iv_upload_imp_1).performClick();
        cancelPick(report);
        report.findViewById(R.id.iv_upload_imp_2).performClick();
        pick(report, "hall.png", true);
        // The report request carries the typed amount and the file picked into slot 2 as Image2.
        report.findViewById(R.id.btn_pi_approve).performClick();
        host.settle();
        assertEquals("1500", host.portal.last("AddPubImgActivityReport.php").fields.get("param1amount"));
        assertEquals("picked-hall.png", host.portal.last("AddPubImgActivityReport.php").files.get("Image2"));
    }

    /** Saves the form and returns the request it sent. */
    private PortalStandIn.Request save(ImgAvenueInfoActivity form) {
        form.findViewById(R.id.btn_pi_save).performClick();
        host.settle();
        // This returns the last recorded request for the script, so a save that sends nothing
        // returns the one sent earlier.
        return host.portal.last("AddPubImgActivityWithImages.php");
    }

    /**
     * Fills only the fields a save needs, and leaves the partner club and images untouched.
     */
    private static void fill(ImgAvenueInfoActivity form, String title) {
        ((EditText) form.findViewById(R.id.et_pi_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_pi_start_date)).setText("01-01-2027");
        ((EditText) form.findViewById(R.id.et_pi_end_date)).setText("02-01-2027");
        ((EditText) form.findViewById(R.id.et_pi_project_desc)).setText("Camp at the club");
        ((EditText) form.findViewById(R.id.et_pi_amount)).setText("2000");
        ((EditText) form.findViewById(R.id.et_pi_beneficiaries)).setText("8");
        ((EditText) form.findViewById(R.id.et_pi_no_of_direct_benefi)).setText("120");
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnProjectsStateAndLikesStay() throws Exception {
        RotaryApplication.setAccessLevel("President");
        String liked = project("5", "Publish", -1, 2, "").replace("\"TotalLike\"", "\"MemberLike\":\"1\",\"TotalLike\"");
        reply("iOSPubImgActivityDistrictNewApproveNew.php", "[" + project("7", "Draft", 5, 6, "") + "," + liked + "," + project("6", "Publish", -1, 2, "") + "]");
        reply("iOSPubImgActivityDistrictNewAddLike.php", "{\"Response\":\"Success\"}");
        // The club list gets the same three items, so both lists are checked in the same way.
        ViewPager clubProjects = projects(4, "iOSClubProjectNewApproveNew.php", project("7", "Draft", 5, 6, ""), liked, project("6", "Publish", -1, 2, ""));
        tile(2);
        ViewPager imageActivities = next(ClubProjectsActivity.class).findViewById(R.id.vp_club_projects);
        for (ViewPager pager : new ViewPager[]{clubProjects, imageActivities}) {
            RecyclerView club = tab(pager, 0).findViewById(R.id.rv_project_details);
            // Calling row(club, 0) first makes sure position 0 has a holder to rebind.
            row(club, 0);
            RecyclerView.ViewHolder holder = club.findViewHolderForAdapterPosition(0);
            // Binding the holder first to the liked item and then to project 6 must leave no draft
            // or liked state behind: More shows and like is enabled.
            club.getAdapter().bindViewHolder(holder, 1);
            club.getAdapter().bindViewHolder(holder, 2);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_more).getVisibility());
            assertEquals("More", ((TextView) holder.itemView.findViewById(R.id.tv_more)).getText().toString());
            assertTrue(holder.itemView.findViewById(R.id.tv_project_like).isEnabled());
        }
        RecyclerView images = tab(imageActivities, 0).findViewById(R.id.rv_project_details);
        // Liking project 6 in the image list goes to the image-activity like script.
        row(images, 2).findViewById(R.id.tv_project_like).performClick();
        host.settle();
        View row = row(images, 2);
        // After rebinding, the like survives: the count is 1 + 1 = 2 and the button stays
        // disabled.
        images.getAdapter().bindViewHolder(images.findViewHolderForAdapterPosition(2), 2);
        assertEquals(context.getString(R.string.text_likes, "2"), ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString());
        assertFalse(row.findViewById(R.id.tv_project_like).isEnabled());
    }

    @Test
    public void failedRepliesShowTheirMessage() throws Exception {
        ViewPager pager = projects(4, "iOSClubProjectNewApproveNew.php", project("5", "Publish", -1, 2, ""));
        // The Failure reply is given after the list loads, so it applies only to the like.
        reply("iOSProjectsDistrictNewAddLike.php", "{\"Response\":\"Failure\",\"msg\":\"You already like this project as Member or Spouse\"}");
        View row = row(tab(pager, 0).findViewById(R.id.rv_project_details), 0);
        row.findViewById(R.id.tv_project_like).performClick();
        host.settle();
        // The failed like shows its reply msg as a toast.
        assertEquals("You already like this project as Member or Spouse", ShadowToast.getTextOfLatestToast());

        // Both list variants, with and without IMAGE_ACTIVITIES, are run through their whole
        // lifecycle to destroy. The settle afterwards runs any pending work, and the test fails if
        // that throws.
        Robolectric.buildActivity(ClubProjectsActivity.class, new Intent(context, ClubProjectsActivity.class)).setup().pause().stop().destroy();
        Robolectric.buildActivity(ClubProjectsActivity.class, new Intent(context, ClubProjectsActivity.class).putExtra("IMAGE_ACTIVITIES", true))
                .setup().pause().stop().destroy();
        host.settle();
    }
}
