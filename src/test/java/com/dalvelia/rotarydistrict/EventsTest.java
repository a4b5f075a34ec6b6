/*
 * Drives the district events screens from a signed-in session. reply() sets a canned answer for a
 * named endpoint, a dashboard tile opens a screen, and next() picks up the activity that was
 * started. The tests cover the month-by-month list with its details and QR attendance, and the
 * year list with its highlighted event and yes answer. They also cover the conference entry, which
 * branches on whether the user is registered, the registration form's checks and payment, and
 * empty or failed replies. event() builds each event's JSON and inMonths() dates it, so every test
 * works from today's date rather than fixed dates.
 */
package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.activities.ConferenceRegDetailsActivity;
import com.dalvelia.rotarydistrict.activities.ConferenceRegistrationActivity;
import com.dalvelia.rotarydistrict.activities.EventDetailsActivity;
import com.dalvelia.rotarydistrict.activities.EventMonthActivity;
import com.dalvelia.rotarydistrict.activities.EventsActivity;
import com.dalvelia.rotarydistrict.host.PortalStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EventsTest extends AppTestBase {
    /**
     * Indexed by Calendar.MONTH, where 0 is January. The first test builds its reply keys from
     * this table, so these spellings decide which month each event is filed under.
     */
    private static final String[] MONTH_KEYS = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

    /**
     * Runs before every test so that each screen opens with a signed-in session.
     */
    @Before
    public void signedIn() {
        signIn(true);
    }

    /**
     * Builds one event's JSON with a fixed time, place, convenor and counts; only the id, title,
     * date and MemberAttending vary. The date is formatted yyyy-MM-dd in the US locale, so the
     * digits stay ASCII whatever the default locale is. The tests use attending "1" for an event
     * the member is going to and "0" for one not yet answered.
     */
    private static String event(String id, String title, Date date, String attending) {
        return "{\"EventId\":\"" + id + "\",\"EventTitle\":\"" + title + "\",\"EventDate\":\"" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
                + "\",\"EventTime\":\"10:00\",\"EventLocation\":\"River Hall\",\"Convenor\":\"Ravi Patil\",\"TotalAttending\":\"12\","
                + "\"MemberAttending\":\"" + attending + "\",\"MemberNotAttending\":\"0\"}";
    }

    /**
     * Returns a date the given number of months away. For a non-zero shift the day is pinned to
     * the 15th first, so the result sits mid-month and Calendar.add never has to clamp a day such
     * as the 31st. With 0 it returns the current moment, which the first test relies on as the
     * event's own day for marking attendance.
     */
    private static Date inMonths(int months) {
        Calendar date = Calendar.getInstance();
        if (months != 0) {
            date.set(Calendar.DAY_OF_MONTH, 15);
            date.add(Calendar.MONTH, months);
        }
        return date.getTime();
    }

    /**
     * Reads the text of the TextView with the given id inside the view. It throws
     * ClassCastException if that id belongs to another kind of view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void thisYearsEventsStartWithTheComingMonthAndOpenTheirDetails() throws Exception {
        // Calendar.MONTH is 0-based. Next month's events go under MONTH_KEYS[(month + 1) % 12], so
        // in December (11) they are filed under "Jan", while the walk goes under the current
        // month's own key.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        reply("iOSDistrictEvents.php", "{\"" + MONTH_KEYS[(month + 1) % 12] + "\":[" + event("41", "Youth camp", inMonths(1), "1") + ","
                + event("43", "Rally", inMonths(1), "0") + "],\""
                + MONTH_KEYS[month] + "\":[" + event("42", "Polio walk", inMonths(0), "0") + "]}");
        // Tile 14 leads to the month view, which next() then requires.
        tile(14);
        EventMonthActivity screen = next(EventMonthActivity.class);
        String nextMonth = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(inMonths(1));
        // The first heading slot shows the coming month's full English name. The ids ending in jan
        // name a position on screen, not January.
        assertEquals(nextMonth, text(screen.getWindow().getDecorView(), R.id.tv_cc_jan).trim());
        View camp = row(screen.findViewById(R.id.rv_cc_later_jan), 0);
        assertEquals("Youth camp", text(camp, R.id.tv_event_title));
        // Youth camp was built with MemberAttending "1", so its row shows the attending text.
        assertEquals(screen.getString(R.string.text_you_are_attending), text(camp, R.id.tv_event_attend_status));
        RecyclerView campList = screen.findViewById(R.id.rv_cc_later_jan);
        // Rebinding the same holder with position 1 (Rally, attending "0") checks that a reused
        // row hides the status again instead of keeping the old text. Binding position 0 back
        // restores Youth camp before its More link is clicked.
        campList.getAdapter().bindViewHolder(campList.findViewHolderForAdapterPosition(0), 1);
        assertEquals(View.GONE, camp.findViewById(R.id.tv_event_attend_status).getVisibility());
        campList.getAdapter().bindViewHolder(campList.findViewHolderForAdapterPosition(0), 0);
        camp.findViewById(R.id.tv_event_more).performClick();
        EventDetailsActivity details = next(EventDetailsActivity.class);
        assertEquals("Ravi Patil", text(details.getWindow().getDecorView(), R.id.tv_ed_convenor));

        // The reply is set before the scan so that the attendance request finds an answer.
        reply("AddDisEventAttendance.php", "{\"Response\":\"Success\",\"msg\":\"Your attendance is marked\"}");
        // The current month's events land in the slot with the december ids. Polio walk is dated
        // today, so its mark-attendance link is visible.
        View walk = row(screen.findViewById(R.id.rv_cc_december), 0);
        assertEquals(View.VISIBLE, walk.findViewById(R.id.tv_mark_attendance).getVisibility());
        walk.findViewById(R.id.tv_mark_attendance).performClick();
        // The scanned code carries only EventId and QrType, so the MemberId checked below does not
        // come from the code.
        scan(screen, "{\"EventId\":\"42\",\"QrType\":\"DisEvent\"}");
        PortalStandIn.Request attendance = host.portal.last("AddDisEventAttendance.php");
        assertEquals("42", attendance.fields.get("EventId"));
        assertEquals("1001", attendance.fields.get("MemberId"));
        assertEquals("Your attendance is marked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aYearsEventsHighlightTheNotifiedOneAndTakeAnAnswer() throws Exception {
        // Three events over the coming three months; only Rally is already answered.
        reply("iOSDisEventNew.php", "[" + event("41", "Youth camp", inMonths(1), "0") + "," + event("42", "Polio walk", inMonths(2), "0") + ","
                + event("43", "Rally", inMonths(3), "1") + "]");
        reply("iOSDisEventRes.php", "{\"Response\":\"Success\",\"msg\":\"Preference added\"}");
        tile(13);
        Calendar now = Calendar.getInstance();
        // The expected year is the current one from July onward (MONTH index above 5) and the
        // previous one before that. For example, in March (index 2) the previous year is sent, and
        // in August (index 7) the current year is sent.
        String year = String.valueOf(now.get(Calendar.MONTH) > 5 ? now.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 1);
        assertEquals(year, next(EventsActivity.class).getIntent().getStringExtra("YEAR"));
        assertEquals(year, host.portal.last("iOSDisEventNew.php").fields.get("Year"));

        // Event_Id 42 picks Polio walk, the second item, so only row 1 should carry the
        // notification highlight colour.
        EventsActivity screen = host.launch(EventsActivity.class, new Intent(context, EventsActivity.class).putExtra("YEAR", year).putExtra("Event_Id", "42"));
        RecyclerView list = screen.findViewById(R.id.rv_district_committee);
        int highlight = ContextCompat.getColor(context, R.color.colorNtfSelectionBg);
        assertEquals(highlight, ((ColorDrawable) row(list, 1).getBackground()).getColor());
        assertTrue(highlight != ((ColorDrawable) row(list, 0).getBackground()).getColor());
        // Answering yes on Youth camp sends Acceptance "Confirm", and after settling the row shows
        // the attending text.
        row(list, 0).findViewById(R.id.tv_attend_yes).performClick();
        host.settle();
        assertEquals("Confirm", host.portal.last("iOSDisEventRes.php").fields.get("Acceptance"));
        assertEquals(screen.getString(R.string.text_you_are_attending), text(row(list, 0), R.id.tv_event_attend_status));
        View rally = row(list, 2);
        // Rebinding Rally's holder (attending "1") with Polio walk's data must hide the status and
        // bring back the yes button.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(2), 1);
        assertEquals(View.GONE, rally.findViewById(R.id.tv_event_attend_status).getVisibility());
        assertEquals(View.VISIBLE, rally.findViewById(R.id.tv_attend_yes).getVisibility());
    }

    @Test
    public void theConferenceOpensTheFormOrTheRegistration() throws Exception {
        // A list reply counts as registered, so the tile opens the details screen.
        reply("iOSDisCon2022.php", "[{\"Name\":\"Asha Kulkarni\",\"MainType\":\"Rotarian with spouse\",\"Rotaractors\":\"Yes\",\"Acceptance\":\"Attending\"}]");
        tile(16);
        host.settle();
        ConferenceRegDetailsActivity details = next(ConferenceRegDetailsActivity.class);
        // UserId is sent with its u prefix, unlike the bare MemberId in the attendance requests.
        assertEquals("u1001", host.portal.last("iOSDisCon2022.php").fields.get("UserId"));
        assertEquals("Yes", text(details.getWindow().getDecorView(), R.id.tv_rotractors_value));

        // Second pass: the registration lookup fails and the month list is empty, so the banner on
        // the month screen leads to the registration form instead.
        reply("iOSDisCon2022.php", "{\"Response\":\"Failure\",\"msg\":\"Not registered\"}");
        reply("iOSDistrictEvents.php", "{}");
        tile(14);
        next(EventMonthActivity.class).findViewById(R.id.iv_banner).performClick();
        host.settle();
        next(ConferenceRegistrationActivity.class);
    }

    @Test
    public void theRegistrationFormChecksAndSendsTheRegistration() throws Exception {
        // The spouse name reply fills its field as soon as the form opens.
        reply("iOSDisEventSymphonySpouseName.php", "[{\"S_Name\":\"Vikram Kulkarni\"}]");
        reply("iOSDisCon2022Response.php", "{\"Response\":\"success\",\"msg\":\"Registration complete\"}");
        ConferenceRegistrationActivity form = open(ConferenceRegistrationActivity.class);
        assertEquals("Vikram Kulkarni", ((EditText) form.findViewById(R.id.et_spouse_name)).getText().toString());
        // Submitting with no registration type chosen is stopped with a toast.
        form.findViewById(R.id.btn_attending).performClick();
        assertEquals(form.getString(R.string.msg_select_reg_type), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.rb_with_spouse).performClick();
        Spinner guests = form.findViewById(R.id.spinner_no_of_guest);
        // For a registration with spouse, spinner index 0 gives 16000 and index 1 gives 24000, so
        // that step adds 8000. Going back to index 0 also hides the first guest's name field.
        guests.setSelection(1);
        host.settle();
        assertEquals("24000", ((EditText) form.findViewById(R.id.et_pay_amt)).getText().toString());
        guests.setSelection(0);
        host.settle();
        assertEquals("16000", ((EditText) form.findViewById(R.id.et_pay_amt)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.et_guest_1).getVisibility());
        guests.setSelection(1);
        host.settle();
        // With one guest selected, a blank guest name is flagged as an error on the field itself.
        form.findViewById(R.id.btn_attending).performClick();
        assertEquals(form.getString(R.string.err_enter_guest1_name), ((EditText) form.findViewById(R.id.et_guest_1)).getError().toString());
        ((EditText) form.findViewById(R.id.et_guest_1)).setText("Meera Rao");
        ((android.widget.CheckBox) form.findViewById(R.id.cb_t_n_c)).setChecked(true);
        // Cheque without any cheque or DD details is refused with a toast. Switching to transfer
        // lets the next submit reach the server.
        form.findViewById(R.id.rb_pay_option_cheque).performClick();
        form.findViewById(R.id.btn_attending).performClick();
        assertEquals("Enter DD or Cheque details", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.rb_pay_option_transfer).performClick();
        // A failure reply shows the screen's own text, not the server's msg, and leaves the form
        // open for another try.
        reply("iOSDisCon2022Response.php", "{\"Response\":\"Failure\",\"msg\":\"Failed to Register\"}");
        form.findViewById(R.id.btn_attending).performClick();
        host.settle();
        assertEquals("Registration failed", ShadowToast.getTextOfLatestToast());
        reply("iOSDisCon2022Response.php", "{\"Response\":\"success\",\"msg\":\"Registration complete\"}");
        form.findViewById(R.id.btn_attending).performClick();
        host.settle();

        // The last request is the successful one; PaymentMethod "Online" matches the transfer
        // option.
        PortalStandIn.Request sent = host.portal.last("iOSDisCon2022Response.php");
        assertEquals("Rotarian with spouse", sent.fields.get("MainType"));
        assertEquals("24000", sent.fields.get("PaymentAmount"));
        assertEquals("Meera Rao", sent.fields.get("Guest_1"));
        assertEquals("Online", sent.fields.get("PaymentMethod"));
        // The opened link's path carries the total, which is the amount plus OnlineCharges. With a
        // charge of 480, for example, it must contain /24480?.
        assertTrue(started(Intent.ACTION_VIEW).getDataString().contains("/" + (24000 + Integer.parseInt(sent.fields.get("OnlineCharges"))) + "?"));
        // Success closes the form after starting the view intent.
        assertTrue(form.isFinishing());
    }

    @Test
    public void emptyOrFailedRepliesShowTheirMessageAndRetry() throws Exception {
        // No reply is set for the month list here, and the screen shows its no-events message.
        EventMonthActivity months = open(EventMonthActivity.class);
        assertEquals(months.getString(R.string.new_event_will_update_soon), text(months.getWindow().getDecorView(), R.id.tv_events_no_item));
        // A failure reply on the year list shows the same message together with a retry button.
        reply("iOSDisEventNew.php", "{\"Response\":\"Failure\"}");
        EventsActivity year = host.launch(EventsActivity.class, new Intent(context, EventsActivity.class).putExtra("YEAR", "2026"));
        assertEquals(year.getString(R.string.new_event_will_update_soon), text(year.getWindow().getDecorView(), R.id.tv_adc_no_item_found));
        assertEquals(View.VISIBLE, year.findViewById(R.id.btn_retry).getVisibility());
    }
}
