/*
 * Shows one club meeting, received as a parcelable extra, and lets the member like it, comment on
 * it, answer attendance and copy it into the device calendar. onCreate reads the meeting,
 * initControls binds the views and builds the three-tab pager, and placeDataToControls fills the
 * text and uses the meeting date to decide whether attendance can still change. Like, comment and
 * attendance are POSTed through NetworkRequests, and each success callback updates views and calls
 * placeAdapter to set a fresh pager adapter. Every handler reads the shared mMeetingDetails, and
 * access level "Spouse" gates most actions.
 */
package com.dalvelia.rotarydistrict.activities;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.adapter.MeetingALCPagerAdapter;
import com.dalvelia.rotarydistrict.beans.ClubMeeting;
import com.dalvelia.rotarydistrict.beans.FailureMsg;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.common.CommonUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * Also acts as the click listener for every tappable view wired in initControls, so all taps go
 * through the single onClick switch.
 */
public class MeetingDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = MeetingDetailsActivity.class.getSimpleName();

    /**
     * Views read and changed after setup: by placeDataToControls, by the network callbacks and by
     * the attendance UI helper.
     */
    private TextView tvDetailsMeetingDay, tvDetailsMeetingDate, tvDetailsClubName, tvDetailsMeetingTopic, tvDetailsChiefGuestName,
            tvDetailsPreMeetNotesDes, tvDetailsLike, tvDetailsAttendStatus, tvDetailsChangePreference;
    private TextView tvDetailsAttendYes, tvDetailsAttendNo, tvMeetingDetailsStatus;
    private ViewPager vpDetailsAlc;
    private ImageView ivMeetingFlag, ivAddToCalendar;
    /**
     * The meeting this screen shows; stays null when the intent has no "PARCELABLE_CLUB_MEETING"
     * extra, and then no data is placed and no adapter is built.
     */
    private ClubMeeting mMeetingDetails;
    /**
     * Holds this activity; callbacks and dialogs use it for resources, toasts and preferences.
     */
    private Context mContext;

    /**
     * One title per pager tab, in order attending, comments, likes; placeAdapter fills it each
     * time it runs and hands the array to the adapter.
     */
    private String[] tabsTitle = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_details);
        mContext = this;
        // The meeting must be read before initControls, because initControls ends with
        // placeAdapter, which needs mMeetingDetails to build the tabs.
        if (getIntent() != null && getIntent().hasExtra("PARCELABLE_CLUB_MEETING")) {
            mMeetingDetails = getIntent().getParcelableExtra("PARCELABLE_CLUB_MEETING");
        }
        Log.i(TAG, String.valueOf(mMeetingDetails));
        initControls();
        if (mMeetingDetails != null) {
            placeDataToControls();
        }
    }

    /**
     * Copies meeting fields into the views, shows the stored like and attendance state, and
     * switches between past-meeting and upcoming-meeting layouts.
     */
    private void placeDataToControls() {
        if (mMeetingDetails != null) {
            // Placeholder text only; the setText on the same view further down replaces it with
            // the reformatted date.
            tvDetailsMeetingDate.setText(getString(R.string.text_meeting_date_add, mMeetingDetails.getMeetingDate()));
            // The meeting date is expected as yyyy-MM-dd, and CommonUtil.getDayFromDate derives
            // the weekday label from it.
            tvDetailsMeetingDay.setText(getString(R.string.txt_day) + CommonUtil.getDayFromDate(mMeetingDetails.getMeetingDate(), "yyyy-MM-dd"));

            // The club name comes from the stored login details, not from the meeting bean; it is
            // an empty string if none was saved.
            SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
            tvDetailsClubName.setText(preferences.getString("CLUB_NAME", ""));
            tvDetailsMeetingTopic.setText(mMeetingDetails.getTopic());
            tvDetailsChiefGuestName.setText(mMeetingDetails.getChiefGuest());
            tvDetailsPreMeetNotesDes.setText(mMeetingDetails.getPreMeetingNotes());

            // A server value of "1" means this member already liked the meeting; the button gets
            // the liked look and is disabled so it cannot be sent again.
            if (mMeetingDetails.getMemberLike() != null && mMeetingDetails.getMemberLike().equals("1")) {
                tvDetailsLike.setTextColor(mContext.getResources().getColor(R.color.colorUserLikeRedClicked));
                tvDetailsLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.heart_icon, 0);
                tvDetailsLike.setEnabled(false);
                // setBackground exists only from API 16, hence the version guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    tvDetailsLike.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_like));
            }

            // Converts yyyy-MM-dd to dd-MMM-yyyy; the result is shown and also parsed back below
            // to compare with the current time.
            String meetingDate = CommonUtil.getDayFromDate(mMeetingDetails.getMeetingDate(), "yyyy-MM-dd", "dd-MMM-yyyy");
            tvDetailsMeetingDate.setText(mContext.getString(R.string.text_date, meetingDate));

            String memberAttending = mMeetingDetails.getMemberAttending();
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                // Parses at midnight of the meeting day with the default locale, matching the
                // format used to build the string.
                Date strDate = dateFormat.parse(meetingDate);

                // A stored answer from the server switches the yes/no buttons to the status label
                // before the past/upcoming branch runs.
                if(memberAttending != null && !TextUtils.isEmpty(memberAttending)){
                    setAttendancePreference(memberAttending);
                }

                // The meeting counts as past only when it lies more than a day behind now.
                // Example: at 9:00 on the day after the meeting, now minus 24 hours is 9:00 on the
                // meeting day, which is after that day's midnight, so the past layout shows; at
                // 9:00 on the meeting day itself it does not.
                if (new Date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS).after(strDate)) {
                    // For a past meeting the flag, calendar button and change-preference link are
                    // hidden, so attendance can no longer be changed from here.
                    ivMeetingFlag.setVisibility(View.GONE);
                    ivAddToCalendar.setVisibility(View.GONE);
                    tvDetailsChangePreference.setVisibility(View.GONE);

                    tvMeetingDetailsStatus.setVisibility(View.VISIBLE);

                    // No stored answer for a past meeting shows the "did not attend" state through
                    // the sentinel value handled in the UI helper.
                    if(memberAttending == null || TextUtils.isEmpty(memberAttending)){
                        setAttendancePreference("You_did_not_attended");
                        Log.i(TAG,"setAttendancePreference::You_did_not_attended");
                    }
                } else {
                    ivMeetingFlag.setVisibility(View.VISIBLE);
                    ivAddToCalendar.setVisibility(View.VISIBLE);
                    tvMeetingDetailsStatus.setVisibility(View.GONE);

                    // An upcoming meeting not yet in "Publish" state shows the
                    // waiting-for-approval label only to Admin, President or Secretary; other
                    // members see no status.
                    if(!mMeetingDetails.getApproveStatus().equalsIgnoreCase("Publish")){
                        String access = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE).getString("ACCESS_LEVEL", "");
                        if(access.equals("Admin") || access.equals("President") || access.equals("Secretary")){
                            tvMeetingDetailsStatus.setText(mContext.getString(R.string.meeting_waiting_for_approval));
                            tvMeetingDetailsStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up all views, links the tab strip to the pager, installs the toolbar with an up button
     * and registers this activity as click listener; must run after setContentView.
     */
    private void initControls() {
        Toolbar toolbar = findViewById(R.id.tb_meeting_details);

        tvDetailsMeetingDate = findViewById(R.id.tv_details_meeting_date);
        tvDetailsMeetingDay = findViewById(R.id.tv_details_meeting_day);
        tvDetailsClubName = findViewById(R.id.tv_details_club_name);
        tvDetailsMeetingTopic = findViewById(R.id.tv_details_meeting_topic);
        TextView tvDetailsChiefGuest = findViewById(R.id.tv_details_chief_guest);
        tvDetailsChiefGuestName = findViewById(R.id.tv_details_chief_guest_name);
        TextView tvDetailsPreMeetNotesTitle = findViewById(R.id.tv_details_pre_meet_notes_title);
        tvDetailsPreMeetNotesDes = findViewById(R.id.tv_details_pre_meet_notes_des);
        TextView tvDetailsComment = findViewById(R.id.tv_details_comment);
        tvDetailsLike = findViewById(R.id.tv_details_like);
        tvDetailsAttendYes = findViewById(R.id.tv_details_attend_yes);
        tvDetailsAttendNo = findViewById(R.id.tv_details_attend_no);
        tvDetailsAttendStatus = findViewById(R.id.tv_details_attend_status);
        tvDetailsChangePreference = findViewById(R.id.tv_details_change_preference);
        tvMeetingDetailsStatus = findViewById(R.id.tv_meeting_details_status);

        ivMeetingFlag = findViewById(R.id.iv_meeting_flag);
        ivAddToCalendar = findViewById(R.id.iv_add_to_calendar);
        vpDetailsAlc = findViewById(R.id.vp_details_alc);

        TabLayout tlDetailsAlc = findViewById(R.id.tl_details_alc);
        // Linking the tab strip to the pager lets tab titles come from the adapter set later in
        // placeAdapter.
        tlDetailsAlc.setupWithViewPager(vpDetailsAlc);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //add back button

        tvDetailsComment.setOnClickListener(this);
        tvDetailsLike.setOnClickListener(this);
        tvDetailsAttendYes.setOnClickListener(this);
        tvDetailsAttendNo.setOnClickListener(this);
        tvDetailsAttendStatus.setOnClickListener(this);
        tvDetailsChangePreference.setOnClickListener(this);
        ivAddToCalendar.setOnClickListener(this);

        placeAdapter();
    }

    /**
     * Builds tab titles from the meeting's totals and sets a new MeetingALCPagerAdapter for the
     * meeting id; also called after each successful like, comment or attendance post.
     */
    public void placeAdapter() {
        if (mMeetingDetails != null) {
            tabsTitle[0] = "Attending ";
            if (!TextUtils.isEmpty(mMeetingDetails.getTotalAttending())) {
                // Each base title already ends with a space and another is added, so a total of
                // "12" gives "Attending  12"; an empty or null total leaves "Attending ".
                tabsTitle[0] = tabsTitle[0] + " " + mMeetingDetails.getTotalAttending();
            }
            tabsTitle[1] = "Comments ";
            if (!TextUtils.isEmpty(mMeetingDetails.getTotalComment())) {
                tabsTitle[1] = tabsTitle[1] + " " + mMeetingDetails.getTotalComment();
            }
            tabsTitle[2] = "Likes ";
            if (!TextUtils.isEmpty(mMeetingDetails.getTotalLike())) {
                tabsTitle[2] = tabsTitle[2] + " " + mMeetingDetails.getTotalLike();
            }

            Log.i(TAG, "tabsTitle[0]::" + tabsTitle[0] + " tabsTitle[1]::" + tabsTitle[1] + " tabsTitle[2]::" + tabsTitle[2]);
            // The adapter is created fresh each time rather than updated, so its pages are built
            // again for the same meeting id.
            MeetingALCPagerAdapter adapter = new MeetingALCPagerAdapter(getSupportFragmentManager(), tabsTitle, mMeetingDetails.getId(),
                    "INITIALIZE_FOR_MEETING");
            vpDetailsAlc.setAdapter(adapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs the screen view again.
        AnalyticsUtil.setScreenName(this, "Android_Meeting_Details");
    }

    @Override
    public void onClick(View v) {
        // Spouse users may never comment or like; for attendance and calendar actions they are
        // blocked only when the meeting's spouse-allowed value is not "Yes".
        switch (v.getId()) {
            case R.id.tv_details_comment:
                if (RotaryApplication.getAccessLevel().equals("Spouse")) {
                    Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    return;
                }

                showDialogComment(mMeetingDetails);
                break;

            case R.id.tv_details_like:
                if (RotaryApplication.getAccessLevel().equals("Spouse")) {
                    Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    return;
                }
                addUserLike();
                break;
            case R.id.tv_details_attend_yes:
                if (RotaryApplication.getAccessLevel().equals("Spouse")
                        && !mMeetingDetails.getSpouseAllowed().equals("Yes")) {
                    Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The literal "Attending" is sent as the server value and, on success, also drives
                // the status label.
                setAttendancePreference(mMeetingDetails, "Attending");
                break;
            case R.id.tv_details_attend_no:
                if (RotaryApplication.getAccessLevel().equals("Spouse")
                        && !mMeetingDetails.getSpouseAllowed().equals("Yes")) {
                    Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    return;
                }
                // "Non attending" matches the second branch of the UI helper through its
                // case-insensitive comparison.
                setAttendancePreference(mMeetingDetails, "Non attending");
                break;
            case R.id.tv_details_change_preference:
                if (RotaryApplication.getAccessLevel().equals("Spouse")
                        && !mMeetingDetails.getSpouseAllowed().equals("Yes")) {
                    Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a local view toggle: the yes/no buttons come back and the status label
                // hides; nothing is sent until a button is tapped.
                tvDetailsAttendNo.setVisibility(View.VISIBLE);
                tvDetailsAttendYes.setVisibility(View.VISIBLE);

                tvDetailsAttendStatus.setVisibility(View.GONE);
                tvDetailsChangePreference.setVisibility(View.GONE);
                break;

            case R.id.iv_add_to_calendar:
                if (RotaryApplication.getAccessLevel().equals("Spouse")
                        && !mMeetingDetails.getSpouseAllowed().equals("Yes")) {
                    Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    return;
                }

                addEvent(mMeetingDetails);
                break;

        }
    }


    /**
     * Builds a calendar event from the meeting's date, time and text and inserts it through the
     * calendar content provider; all parse and insert errors are caught and only printed.
     */
    public void addEvent(ClubMeeting meetingDetails) {
        Log.i(TAG, "addEvent");
        ContentResolver cr = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        try {
            Calendar startTime = Calendar.getInstance();
            // Expects the date as year-month-day and the time as hour:minute; a shorter split
            // throws and ends the method in the catch block.
            String[] dateSpl = meetingDetails.getMeetingDate().split("-");
            String[] timeSpl = meetingDetails.getMeetingTime().split(":");
            // Calendar months are zero-based, so the month is reduced by one before set.
            startTime.set(Integer.parseInt(dateSpl[0]), Integer.parseInt(dateSpl[1]) - 1, Integer.parseInt(dateSpl[2]),
                    Integer.parseInt(timeSpl[0]), Integer.parseInt(timeSpl[1]));
            Log.i(TAG, "start Date ::" + startTime);
            long startMillis = startTime.getTimeInMillis();
            Log.i(TAG, "start Date in milliseconds::" + startMillis);


            Calendar endTime = Calendar.getInstance();
            // The end is one hour after the start; at hour 23 the hour becomes 24, and the default
            // lenient Calendar rolls it into the next day.
            endTime.set(Integer.parseInt(dateSpl[0]), Integer.parseInt(dateSpl[1]) - 1, Integer.parseInt(dateSpl[2]),
                    Integer.parseInt(timeSpl[0]) + 1, Integer.parseInt(timeSpl[1]));
            long endMillis = endTime.getTimeInMillis();

            Log.i(TAG, "End Date ::" + endTime);
            Log.i(TAG, "end Date in milliseconds::" + endMillis);

            values.put(CalendarContract.Events.TITLE, meetingDetails.getTopic());
            values.put(CalendarContract.Events.DESCRIPTION, meetingDetails.getPreMeetingNotes());
            values.put(CalendarContract.Events.DTSTART, startMillis);
            values.put(CalendarContract.Events.DTEND, endMillis);
            // The zone is picked by its position in the JVM's list of available IDs, and only the
            // resulting ID string is stored on the event.
            TimeZone timeZone = TimeZone.getTimeZone(TimeZone.getAvailableIDs()[279]);
            Log.i(TAG, "timeZone#getID::"+timeZone.getID());
            values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
            values.put(CalendarContract.Events.EVENT_LOCATION, meetingDetails.getLocation());
            // The organizer is the club name from the stored login details, empty if none was
            // saved.
            values.put(CalendarContract.Events.ORGANIZER, mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE).getString("CLUB_NAME", ""));
            values.put(CalendarContract.Events.CALENDAR_ID, 1); // id of the calendar the event is inserted into
            values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_TENTATIVE);
            values.put(CalendarContract.Events.HAS_ALARM, 1);

            Log.i(TAG, "values::"+values.toString());

            // Without WRITE_CALENDAR the method stops after a toast and requests nothing, so the
            // user must grant it in app settings.
            if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText(mContext, "Grant calendar permission from app settings to use this feature.",Toast.LENGTH_SHORT).show();
                return;
            }

            // insert returns the new event's Uri; a null result gives no toast and no further
            // feedback.
            Uri eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

            Log.i(TAG, "Url::"+eventUri);

            if (eventUri != null) {
                Log.i(TAG, "Url::getLastPathSegment::"+eventUri.getLastPathSegment());
                Toast.makeText(mContext, "new Event added", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The toolbar up arrow enabled in initControls arrives as android.R.id.home and simply closes
     * the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posts a like for the current meeting; the button takes its liked state only after the server
     * reply contains "Success".
     */
    private void addUserLike() {
        HashMap<String, String> data = new HashMap<>();
        data.put("MeetingId", mMeetingDetails.getId()); //Meeting id
        data.put("MLike", "1");
        data.put("AttendedBy", RotaryApplication.getAccessLevel());
        data.put("MemberId", RotaryApplication.getMemberId());
        data.put("ClubId", RotaryApplication.getClubNumber());
        data.put("ClubName", RotaryApplication.getClubName());

        // The weak reference is read straight back, so the call is made on a newly created
        // NetworkRequests object.
        NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
        networkRequests.webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/iOSClubMeetingAddLikeNew.php", data,
                mContext.getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object result) {
                        // Stops early, with only a log line, when
                        // CommonUtil.validateStringResponse rejects the result.
                        if (!CommonUtil.validateStringResponse(result)) {
                            Log.i(TAG, "received invalid response");
                            return;
                        }
                        String responseStr = (String) result;

                        if (responseStr.contains("Success")) {
                            Log.i(TAG, "received success " + result);
                            // Applies the same liked look and disabled state that
                            // placeDataToControls uses for a stored like.
                            tvDetailsLike.setTextColor(mContext.getResources().getColor(R.color.colorUserLikeRedClicked));
                            tvDetailsLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.heart_icon, 0);
                            tvDetailsLike.setEnabled(false);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                tvDetailsLike.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_like));

                            placeAdapter();
                        } else {
                            // A reply without "Success" is read as JSON into FailureMsg and its
                            // message is shown to the user.
                            FailureMsg failureMsg = new Gson().fromJson(responseStr, FailureMsg.class);
                            Toast.makeText(mContext, failureMsg.getMsg(), Toast.LENGTH_LONG).show();
                            Log.i(TAG, "received failure " + result);
                        }
                    }
                });
    }

    // to set user attending/ Not Attending preference
    private void setAttendancePreference(ClubMeeting mMeetingDetails, final String pref) {
        // requesting for user attendance
        String serverUrl;
        // The parameter mMeetingDetails hides the field of the same name; both are the same object
        // when called from onClick.
        HashMap<String, String> data = new HashMap<>();
        data.put("MeetingId", mMeetingDetails.getId());
        data.put("MAttending", pref);
        data.put("MemberId", RotaryApplication.getMemberId());
        data.put("ClubId", RotaryApplication.getClubNumber());
        data.put("ClubName", RotaryApplication.getClubName());
        data.put("AttendedBy", RotaryApplication.getAccessLevel());
        // Only a Spouse user with a non-empty old club number sends OldClubNumber and uses the
        // alternate endpoint; everyone else uses the standard one.
        if ((RotaryApplication.getAccessLevel().equals("Spouse")) && (!TextUtils.isEmpty(RotaryApplication.getOldClubNumber()))) {
            data.put("OldClubNumber", RotaryApplication.getOldClubNumber());
            serverUrl = "https://members.club-portal.example/member-login/android/iOSClubMeetingAddResNew.php";
        } else {
            serverUrl = "https://members.club-portal.example/member-login/android/iOSClubMeetingAddRes.php";
        }

        NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
        networkRequests.webRequestPOSTString(mContext, serverUrl, data,
                mContext.getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object result) {
                        if (!CommonUtil.validateStringResponse(result)) {
                            Toast.makeText(mContext, "received invalid response", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Success is detected by the substring "Success" anywhere in the reply;
                        // the UI then shows the sent value and the pager adapter is rebuilt.
                        if (((String) result).contains("Success")) {
                            Toast.makeText(mContext, "Preference added", Toast.LENGTH_SHORT).show();
                            setAttendancePreference(pref);
                            placeAdapter();
                        } else {
                            Toast.makeText(mContext, "Failed to add Comment", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Switches the attendance area from the yes/no buttons to the status label and styles the
     * label for the given value; an unmatched value still hides the buttons and leaves the label's
     * earlier text.
     */
    private void setAttendancePreference(String attendancePreference) {
        tvDetailsAttendStatus.setVisibility(View.VISIBLE);
        tvDetailsChangePreference.setVisibility(View.VISIBLE);
        tvDetailsAttendYes.setVisibility(View.GONE);
        tvDetailsAttendNo.setVisibility(View.GONE);
        // Comparisons ignore case, so server values such as "attending" or "NON ATTENDING" match
        // the same branches.
        if (attendancePreference.equalsIgnoreCase("attending") || attendancePreference.equalsIgnoreCase("Attending")) {
            tvDetailsAttendStatus.setText(getString(R.string.text_attending));
            tvDetailsAttendStatus.setTextColor(getResources().getColor(R.color.colorYourAttendingText));
            tvDetailsAttendStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yes_icon, 0, 0, 0);
        } else if (attendancePreference.equalsIgnoreCase("Non Attending") || attendancePreference.equalsIgnoreCase("Non attending")) {
            tvDetailsAttendStatus.setText(getString(R.string.text_you_are_not_attending));
            tvDetailsAttendStatus.setTextColor(getResources().getColor(R.color.colorTvNotAttendingClick));
            tvDetailsAttendStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.no_icon, 0, 0, 0);
        } else if (attendancePreference.equalsIgnoreCase("You_did_not_attended")) {
                tvDetailsAttendStatus.setText(getString(R.string.text_you_did_not_attend));
                tvDetailsAttendStatus.setTextColor(getResources().getColor(R.color.colorTvNotAttendingClick));
                tvDetailsAttendStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvDetailsChangePreference.setVisibility(View.GONE);
        }
        Log.i(TAG, "Invalid entry");
    }

    /**
     * Shows a comment dialog with the spinner hidden; submit validates the text, posts it for the
     * given meeting and closes the dialog without waiting for the reply.
     */
    private void showDialogComment(final ClubMeeting clubMeeting) {
        View view = View.inflate(mContext, R.layout.dialog_enter_comment, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(view);
        // Cancelable means a back press or outside tap dismisses the dialog just like the cancel
        // button.
        alertDialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = alertDialogBuilder.create();

        final EditText etComment = view.findViewById(R.id.et_comment);
        Spinner spinnerComment = view.findViewById(R.id.spinner_comment);
        Button btnCommentSubmit = view.findViewById(R.id.btn_comment_submit);
        Button btnCommentCancel = view.findViewById(R.id.btn_comment_cancel);
        spinnerComment.setVisibility(View.GONE);

        btnCommentCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnCommentSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the spouse check from onClick at submit time, using the spouse-allowed
                // value of the shown meeting.
                if (RotaryApplication.getAccessLevel().equals("Spouse")
                        && !mMeetingDetails.getSpouseAllowed().equals("Yes")) {
                    Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    return;
                }

                final String comment = etComment.getText().toString();
                // Empty text keeps the dialog open and shows a prompt; only non-empty text is
                // posted.
                if (!TextUtils.isEmpty(comment)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("MeetingId", clubMeeting.getId());
                    params.put("MComments", comment);
                    params.put("MemberId", RotaryApplication.getMemberId());
                    params.put("ClubId", RotaryApplication.getClubNumber());
                    params.put("ClubName", RotaryApplication.getClubName());
                    params.put("AttendedBy", RotaryApplication.getAccessLevel());
                    Log.i(TAG, "Params::"+params);

                    NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
                    networkRequests.webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/iOSClubMeetingAddCommentNew.php", params,
                            mContext.getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                                @Override
                                public void networkResponse(Object result) {
                                    if (!CommonUtil.validateStringResponse(result)) {
                                        Toast.makeText(mContext, "received invalid response", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    String responseStr = (String) result;

                                    if (responseStr.contains("Success")) {
                                        // On success the comment is stored on the meeting bean
                                        // before placeAdapter rebuilds the tabs.
                                        clubMeeting.setMemberComment(comment);
                                        placeAdapter();
                                        Toast.makeText(mContext, "Comment added", Toast.LENGTH_SHORT).show();

                                    } else {
                                        // Failure replies are read as JSON into FailureMsg and its
                                        // message is shown.
                                        FailureMsg failureMsg = new Gson().fromJson(responseStr, FailureMsg.class);
                                        Toast.makeText(mContext, failureMsg.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                    // Runs right after the request is queued, so the dialog is gone before the
                    // reply arrives and any result shows only as a toast.
                    alertDialog.dismiss();
                } else {
                    Toast.makeText(mContext, "Enter your comment", Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertDialog.show();
    }


}
