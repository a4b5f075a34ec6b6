/*
 * Exercises the club meetings flow from a signed-in session. It covers the list with a draft and a
 * notified item, and the details screen's likes, comments, answers and calendar entry. It also
 * covers QR attendance, a President approving an edited draft with a scheduled video meeting, and
 * starting and joining that meeting through the Zoom SDK. The remaining tests cover meeting
 * reports, a first like and failed replies. meeting() builds each item's JSON, and meetings() sets
 * it as the list reply and opens the list from the dashboard. Several tests change
 * RotaryApplication's access level or the system clock, and their later steps depend on those
 * being set first.
 */
package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.activities.ClubMeetingActivity;
import com.dalvelia.rotarydistrict.activities.EditMeetingActivity;
import com.dalvelia.rotarydistrict.activities.MeetingDetailsActivity;
import com.dalvelia.rotarydistrict.activities.MeetingReportActivity;
import com.dalvelia.rotarydistrict.host.PortalStandIn;
import com.dalvelia.rotarydistrict.zoom.ui.activity.ScheduleRotaryZoomMeetActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class MeetingsTest extends AppTestBase {

    @Before
    public void signedIn() {
        signIn(true);
    }

    /**
     * Builds one meeting's JSON dated daysFromToday from now at 19:30, with a fixed guest, place
     * and counts. status becomes ApproveStatus (Draft or Publish here) and report becomes
     * ReportApproveStatus. An empty zoomNumber leaves the meeting without a video number;
     * MemberAttending is always empty.
     */
    private static String meeting(String id, String status, int daysFromToday, String zoomNumber, String report) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return "{\"Id\":\"" + id + "\",\"MeetingNo\":\"M" + id + "\",\"MeetingDate\":\"" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime())
                + "\",\"MeetingTime\":\"19:30\",\"Topic\":\"Topic " + id + "\",\"ChiefGuest\":\"Dr. Rao\",\"PreMeetingNotes\":\"Notes\","
                + "\"Location\":\"River Hall\",\"ApproveStatus\":\"" + status + "\",\"TotalLike\":\"2\",\"TotalComment\":\"1\",\"TotalAttending\":\"5\","
                + "\"MemberAttending\":\"\",\"SpouseAllowed\":\"Yes\",\"zoomMeetingNumber\":\"" + zoomNumber + "\",\"zoomMeetingPassword\":\"pw1\","
                + "\"ReportApproveStatus\":\"" + report + "\",\"MeetingType\":\"Regular\"}";
    }

    /**
     * Sets the given meetings as the list reply and opens the list from tile 0. With no items the
     * reply is an empty JSON array.
     */
    private ClubMeetingActivity meetings(String... items) throws Exception {
        reply("iOSClubMeetingNewApprove.php", "[" + String.join(",", items) + "]");
        tile(0);
        return next(ClubMeetingActivity.class);
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_district_committee);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theClubsMeetingsShowDraftsAndTheNotifiedMeeting() throws Exception {
        // Meeting_Id 8 marks the second item as the one a notification pointed to.
        reply("iOSClubMeetingNewApprove.php", "[" + meeting("7", "Draft", 3, "", "") + "," + meeting("8", "Publish", 2, "", "") + "]");
        ClubMeetingActivity screen = host.launch(ClubMeetingActivity.class, new Intent(context, ClubMeetingActivity.class).putExtra("Meeting_Id", "8"));
        // The club number is sent although neither the intent nor the meeting JSON carries it.
        assertEquals("31310", host.portal.last("iOSClubMeetingNewApprove.php").fields.get("ClubNumber"));
        // The Draft row shows the waiting-for-approval status.
        assertEquals(screen.getString(R.string.meeting_waiting_for_approval), text(row(list(screen), 0), R.id.tv_meeting_status));
        // The highlight is set on the inner ll_new_meeting layout rather than on the row view.
        assertEquals(ContextCompat.getColor(context, R.color.colorNtfSelectionBg),
                ((ColorDrawable) row(list(screen), 1).findViewById(R.id.ll_new_meeting).getBackground()).getColor());
        assertEquals("Topic 8", text(row(list(screen), 1), R.id.tv_meeting_title));
    }

    @Test
    public void aMeetingsDetailsTakeLikesCommentsAnswersAndACalendarEntry() throws Exception {
        // Replies for every call the details screen makes are set up front.
        reply("iOSClubMeetingAttendingNew.php", "[{\"FirstName\":\"Asha\",\"LastName\":\"Kulkarni\"},{\"FirstName\":\"Neha\",\"LastName\":\"Joshi\"}]");
        reply("iOSClubMeetingAddLikeNew.php", "{\"Response\":\"Success\"}");
        reply("iOSClubMeetingAddCommentNew.php", "{\"Response\":\"Success\"}");
        reply("iOSClubMeetingAddRes.php", "{\"Response\":\"Success\"}");
        ClubMeetingActivity screen = meetings(meeting("8", "Publish", 2, "", ""));
        row(list(screen), 0).findViewById(R.id.tv_linm_more).performClick();
        MeetingDetailsActivity details = next(MeetingDetailsActivity.class);
        ViewPager tabs = details.findViewById(R.id.vp_details_alc);
        // Settling lets the attending list request finish before its count is read.
        host.settle();
        assertEquals("8", host.portal.last("iOSClubMeetingAttendingNew.php").fields.get("MeetingId"));
        // The tab title joins the label and the count with two spaces.
        assertEquals("Attending  2", tabs.getAdapter().getPageTitle(0).toString());
        // instantiateItem reaches page 0's fragment, whose list must hold both attendees.
        RecyclerView attending = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView().findViewById(R.id.rv_avl);
        assertEquals(2, attending.getAdapter().getItemCount());
        // Relaunches with the same intent against a non-list reply. Nothing is asserted on it, so
        // the launch only has to complete; the clicks below still go to the first details screen.
        reply("iOSClubMeetingAttendingNew.php", "{\"Response\":\"Closed\"}");
        host.launch(MeetingDetailsActivity.class, details.getIntent());

        // A like is sent with MLike "1".
        details.findViewById(R.id.tv_details_like).performClick();
        host.settle();
        assertEquals("1", host.portal.last("iOSClubMeetingAddLikeNew.php").fields.get("MLike"));
        // The comment opens a dialog whose submit button sends the typed text as MComments.
        details.findViewById(R.id.tv_details_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("See you there");
        dialog.findViewById(R.id.btn_comment_submit).performClick();
        host.settle();
        assertEquals("See you there", host.portal.last("iOSClubMeetingAddCommentNew.php").fields.get("MComments"));
        // Answering yes sends MAttending "Attending".
        details.findViewById(R.id.tv_details_attend_yes).performClick();
        host.settle();
        assertEquals("Attending", host.portal.last("iOSClubMeetingAddRes.php").fields.get("MAttending"));

        // Adding to the calendar needs WRITE_CALENDAR and a provider at
        // CalendarContract.AUTHORITY. CalendarCapture is registered there and keeps the last
        // inserted values in last.
        shadowOf(host.application()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(CalendarCapture.class, CalendarContract.AUTHORITY);
        details.findViewById(R.id.iv_add_to_calendar).performClick();
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(CalendarCapture.last.getAsLong(CalendarContract.Events.DTSTART));
        Calendar meetingDay = Calendar.getInstance();
        meetingDay.add(Calendar.DAY_OF_MONTH, 2);
        // The meeting was built two days ahead at 19:30, so DTSTART must fall on that day of the
        // year at hour 19 in the default time zone.
        assertEquals(meetingDay.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
        assertEquals(19, start.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void attendanceIsMarkedByTheMeetingsQrCodeOnItsDay() throws Exception {
        reply("iOSClubMeetingAttendance.php", "{\"Response\":\"Success\",\"msg\":\"Your attendance is marked\"}");
        // A day offset of 0 makes the meeting today's, and the mark-attendance link is expected
        // only then.
        ClubMeetingActivity screen = meetings(meeting("9", "Publish", 0, "", ""));
        View today = row(list(screen), 0);
        assertEquals(View.VISIBLE, today.findViewById(R.id.tv_mark_attendance).getVisibility());
        today.findViewById(R.id.tv_mark_attendance).performClick();
        // This code names another club and has no QrType, so it is rejected with the Invalid QR
        // code toast.
        scan(screen, "{\"ClubNumber\":\"31311\",\"ClubName\":\"Rotary Club of Lakeside\"}");
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast());
        row(list(screen), 0).findViewById(R.id.tv_mark_attendance).performClick();
        // A matching club number with QrType "Meeting" is accepted, and the request carries the
        // meeting's id.
        scan(screen, "{\"ClubNumber\":\"31310\",\"ClubName\":\"Rotary Club of Riverside\",\"QrType\":\"Meeting\"}");
        PortalStandIn.Request attendance = host.portal.last("iOSClubMeetingAttendance.php");
        assertEquals("9", attendance.fields.get("MeetingId"));
        assertEquals("Your attendance is marked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(instrumentedPackages = "com.dalvelia.rotarydistrict.zoom.ui")
    public void aDraftIsEditedGivenAVideoMeetingAndApproved() throws Exception {
        // President access changes the draft's More link to the Approve text and opens the edit
        // screen from it.
        RotaryApplication.setAccessLevel("President");
        reply("iOSAddMeeting.php", "{\"Response\":\"Success\"}");
        ClubMeetingActivity screen = meetings(meeting("7", "Draft", 3, "", ""));
        assertEquals(screen.getString(R.string.text_approve), text(row(list(screen), 0), R.id.tv_linm_more));
        row(list(screen), 0).findViewById(R.id.tv_linm_more).performClick();
        EditMeetingActivity edit = next(EditMeetingActivity.class);
        ((EditText) edit.findViewById(R.id.et_em_location)).setText("Lake Club");
        edit.findViewById(R.id.btn_em_schedule_video).performClick();
        // The schedule screen is started for a result; its intent is launched and answered by hand
        // below.
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Pins the clock at 22:30, today or tomorrow if that time has passed, so the default times
        // cross midnight: the start shows 23:00 and the end 0:00, an hour later and with no
        // leading zero.
        Calendar late = Calendar.getInstance();
        late.set(Calendar.HOUR_OF_DAY, 22);
        late.set(Calendar.MINUTE, 30);
        if (late.before(Calendar.getInstance())) {
            late.add(Calendar.DAY_OF_MONTH, 1);
        }
        SystemClock.setCurrentTimeMillis(late.getTimeInMillis());
        ScheduleRotaryZoomMeetActivity schedule = host.launch(ScheduleRotaryZoomMeetActivity.class, request);
        String meetingDate = request.getStringExtra("MEETING_DATE");
        // The date passed in MEETING_DATE is shown unchanged.
        assertEquals(meetingDate, ((EditText) schedule.findViewById(R.id.et_am_meeting_date)).getText().toString());
        assertEquals("23:00", ((EditText) schedule.findViewById(R.id.et_start_time)).getText().toString());
        assertEquals("0:00", ((EditText) schedule.findViewById(R.id.et_end_time)).getText().toString());
        ((EditText) schedule.findViewById(R.id.et_meeting_password)).setText("rotary7");
        schedule.findViewById(R.id.btn_schedule_video_meeting).performClick();
        host.settle();
        assertTrue(schedule.isFinishing());
        // Hands the schedule screen's result back to the edit screen as RESULT_OK, as the
        // framework would on return.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, shadowOf(schedule).getResultIntent());

        // Approving saves status Publish with the edited location, the video password and a
        // positive meeting number.
        edit.findViewById(R.id.btn_em_approve).performClick();
        host.settle();
        PortalStandIn.Request saved = host.portal.last("iOSAddMeeting.php");
        assertEquals("Publish", saved.fields.get("ApproveStatus"));
        assertEquals("Lake Club", saved.fields.get("Location"));
        assertEquals("rotary7", saved.fields.get("zoomMeetingPassword"));
        assertTrue(Long.parseLong(saved.fields.get("zoomMeetingNumber")) > 0);
        assertTrue(edit.isFinishing());

        // Moves the clock 16 hours on, to 14:30 the next day, and opens a fresh schedule screen
        // from the same request.
        SystemClock.setCurrentTimeMillis(late.getTimeInMillis() + 16 * 3600 * 1000L);
        ActivityController<ScheduleRotaryZoomMeetActivity> left = Robolectric.buildActivity(ScheduleRotaryZoomMeetActivity.class, request).setup();
        ((EditText) left.get().findViewById(R.id.et_meeting_password)).setText("rotary7");
        left.get().findViewById(R.id.et_end_time).performClick();
        TimePickerDialog end = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // An end of 10:00, earlier than the 14:30 clock, is refused with MEETING_DURATION_INVALID.
        end.updateTime(10, 0);
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        left.get().findViewById(R.id.btn_schedule_video_meeting).performClick();
        assertEquals("MEETING_DURATION_INVALID", ShadowToast.getTextOfLatestToast());
        left.get().findViewById(R.id.et_end_time).performClick();
        end = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // An end of 23:59 is then submitted, but the screen is destroyed before host.settle()
        // runs, and it ends with RESULT_CANCELED.
        end.updateTime(23, 59);
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        left.get().findViewById(R.id.btn_schedule_video_meeting).performClick();
        left.pause().stop().destroy();
        host.settle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left.get()).getResultCode());
    }

    @Test
    public void theHostStartsAndAMemberJoinsTheVideoMeeting() throws Exception {
        ZoomSDK zoom = ZoomSDK.getInstance();
        // Leaves any meeting still open from another test so the SDK starts idle.
        if (zoom.getMeetingService().getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
            zoom.getMeetingService().leaveCurrentMeeting(true);
        }
        // Schedules a one-hour meeting. The listener writes its id into number[0], an array so the
        // anonymous class can set it, and the id is read only after host.settle().
        us.zoom.sdk.MeetingItem item = zoom.getPreMeetingService().createScheduleMeetingItem();
        item.setMeetingTopic("Topic 9");
        item.setPassword("pw1");
        item.setDurationInMinutes(60);
        zoom.getPreMeetingService().scheduleMeeting(item);
        final long[] number = new long[1];
        zoom.getPreMeetingService().addListener(new us.zoom.sdk.PreMeetingServiceListener() {
            public void onListMeeting(int result, java.util.List<Long> list) {
            }

            public void onScheduleMeeting(int result, long id) {
                number[0] = id;
            }

            public void onUpdateMeeting(int result, long id) {
            }

            public void onDeleteMeeting(int result) {
            }
        });
        host.settle();

        RotaryApplication.setAccessLevel("President");
        // The scheduled number goes into the meeting row; a President's join opens the start
        // screen first.
        ClubMeetingActivity screen = meetings(meeting("9", "Publish", 0, String.valueOf(number[0]), ""));
        row(list(screen), 0).findViewById(R.id.tv_join_meeting).performClick();
        TestStartZoomMeetingActivity start = next(TestStartZoomMeetingActivity.class);
        start.findViewById(R.id.btn_start_meeting).performClick();
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, zoom.getMeetingService().getMeetingStatus());
        assertEquals(number[0], zoom.getMeetingService().getCurrentRtcMeetingNumber());
        // Scheduling again while in the meeting lets the listener overwrite number[0] with the new
        // id. Starting that meeting asks for confirmation, and accepting must move the session to
        // the new number.
        zoom.getPreMeetingService().scheduleMeeting(item);
        host.settle();
        start = host.launch(TestStartZoomMeetingActivity.class, new Intent(context, TestStartZoomMeetingActivity.class).putExtra("MEETING_ID", number[0]));
        start.findViewById(R.id.btn_start_meeting).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals(number[0], zoom.getMeetingService().getCurrentRtcMeetingNumber());
        zoom.getMeetingService().leaveCurrentMeeting(true);

        // As a Member, join enters the meeting straight away without the start screen.
        RotaryApplication.setAccessLevel("Member");
        screen = meetings(meeting("9", "Publish", 0, String.valueOf(number[0]), ""));
        row(list(screen), 0).findViewById(R.id.tv_join_meeting).performClick();
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, zoom.getMeetingService().getMeetingStatus());
        zoom.getMeetingService().leaveCurrentMeeting(true);
    }

    @Test
    public void aMeetingsReportIsShownAndPublished() throws Exception {
        RotaryApplication.setAccessLevel("President");
        // The stored report fills the form; the President changes the members-present count and
        // approves.
        reply("iOSClubMeetingReport.php", "[{\"Report\":\"Good turnout\",\"ClubMembersPresent\":\"18\",\"AnnetPresent\":\"2\",\"VisitingRotarians\":\"1\"}]");
        reply("iOSAddMeetingReport.php", "{\"Response\":\"Success\"}");
        ClubMeetingActivity screen = meetings(meeting("6", "Publish", -3, "", "Draft"));
        row(list(screen), 0).findViewById(R.id.tv_linm_meeting_report).performClick();
        MeetingReportActivity report = next(MeetingReportActivity.class);
        assertEquals("Good turnout", ((EditText) report.findViewById(R.id.et_mr_report)).getText().toString());
        ((EditText) report.findViewById(R.id.et_mr_members_present)).setText("20");
        report.findViewById(R.id.btn_mr_approve).performClick();
        host.settle();
        PortalStandIn.Request sent = host.portal.last("iOSAddMeetingReport.php");
        // Approving sends Publish along with the edited count and the meeting id.
        assertEquals("Publish", sent.fields.get("ReportApproveStatus"));
        assertEquals("20", sent.fields.get("ClubMembersPresent"));
        assertEquals("6", sent.fields.get("MeetingId"));

        RotaryApplication.setAccessLevel("Member");
        // Once the report is published, a Member sees it read-only with no save button.
        screen = meetings(meeting("6", "Publish", -3, "", "Publish"));
        row(list(screen), 0).findViewById(R.id.tv_linm_meeting_report).performClick();
        report = next(MeetingReportActivity.class);
        assertFalse(report.findViewById(R.id.et_mr_report).isEnabled());
        assertEquals(View.GONE, report.findViewById(R.id.btn_mr_save).getVisibility());
    }

    @Test
    public void aFirstLikeOnTheListCountsOneAndStays() throws Exception {
        reply("iOSClubMeetingAddLikeNew.php", "{\"Response\":\"Success\"}");
        // TotalLike is blanked so the first like has to count up from nothing to 1.
        ClubMeetingActivity screen = meetings(meeting("8", "Publish", 2, "", "").replace("\"TotalLike\":\"2\"", "\"TotalLike\":\"\""));
        row(list(screen), 0).findViewById(R.id.tv_like).performClick();
        host.settle();
        assertEquals(screen.getString(R.string.text_likes, "1"), text(row(list(screen), 0), R.id.tv_like_count));
        // Rebinding the same position must keep the new count and keep the like button disabled.
        list(screen).getAdapter().bindViewHolder(list(screen).findViewHolderForAdapterPosition(0), 0);
        assertEquals(screen.getString(R.string.text_likes, "1"), text(row(list(screen), 0), R.id.tv_like_count));
        assertFalse(row(list(screen), 0).findViewById(R.id.tv_like).isEnabled());
    }

    @Test
    public void failedRepliesShowTheirMessage() throws Exception {
        // An empty list shows the generic no-item message. A failure reply then shows the server's
        // own msg along with a retry button.
        ClubMeetingActivity screen = meetings();
        assertEquals(screen.getString(R.string.text_msg_no_item_found), text(screen.getWindow().getDecorView(), R.id.tv_adc_no_item_found));
        reply("iOSClubMeetingNewApprove.php", "{\"Response\":\"Failure\",\"msg\":\"No meetings yet\"}");
        screen = host.launch(ClubMeetingActivity.class, new Intent(context, ClubMeetingActivity.class));
        assertEquals("No meetings yet", text(screen.getWindow().getDecorView(), R.id.tv_adc_no_item_found));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_retry).getVisibility());
    }
}
