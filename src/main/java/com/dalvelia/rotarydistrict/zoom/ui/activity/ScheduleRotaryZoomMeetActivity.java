/*
 * Lets a user schedule a video meeting through the Zoom SDK and hands the result back to the
 * calling screen. onCreate reads the topic and date passed in and binds the form. When the SDK is
 * initialized, it also fetches the account and pre-meeting services. initTimeDialogs then fills
 * default start and end times and builds the two time pickers that edit mDateFrom and mDateTo.
 * Tapping the schedule button runs validateFields, which copies the form into a VideoMeeting and
 * calls onScheduleMeeting to build and submit a MeetingItem. The SDK answers later through the
 * listener callback onScheduleMeeting(int, long), which either returns the meeting with RESULT_OK
 * or re-enables the button.
 */
package com.dalvelia.rotarydistrict.zoom.ui.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.VideoMeeting;
import com.dalvelia.rotarydistrict.common.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.sdk.AccountService;
import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.MobileRTCDialinCountry;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.PreMeetingServiceListener;
import us.zoom.sdk.ZoomSDK;

/**
 * Acts as its own click, checkbox and pre-meeting listener, so form events and SDK results all
 * arrive in this one instance.
 */
public class ScheduleRotaryZoomMeetActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PreMeetingServiceListener {

    private static final String TAG = "ScheduleRotaryZoomMeetActivity";
    /**
     * Joins hour and minute in every time string written to the start and end fields.
     */
    private static final String TIME_SEPARATOR = ":";

    private AccountService mAccountService;
    private PreMeetingService mPreMeetingService;
    private Context mContext;

    /**
     * Device default time zone id, captured at the end of initTimeDialogs and sent as the
     * meeting's time zone.
     */
    private String mTimeZoneId;

    private Button btnScheduleVideoMeeting;

    private TimePickerDialog tpdStartTime;
    private TimePickerDialog tpdEndTime;
    /**
     * Start and end instants of the meeting: seeded one and two hours ahead by initTimeDialogs,
     * overwritten in hour and minute by the pickers, and read when the meeting item is built.
     */
    private Calendar mDateFrom;
    private Calendar mDateTo;

    private EditText etAmTopic;
    private EditText etStartTime;
    private EditText etEndTime;
    private EditText etAmMeetingDate;
    private EditText etMeetingPassword;

    private CheckBox chkHostVideo;
    private CheckBox chkAttendeeVideo;

    /**
     * Created on the first schedule attempt and reused on retries; it carries the form values and,
     * after success, the meeting number back to the caller.
     */
    private VideoMeeting mVideoMeeting;

    private MobileRTCDialinCountry mCountry;
    /**
     * Date handed in by the caller; it must be set before initTimeDialogs runs, because a default
     * date is written only when this is empty or null.
     */
    String meetingDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_rotary_zoom_meeting);
        mContext = this;

        String meetingTopic = null;

        Intent intent = getIntent();
        // Both extras may be absent; a missing date is replaced by the default that
        // initTimeDialogs computes.
        if (null != intent) {
            meetingTopic = intent.getStringExtra("MEETING_TOPIC");
            meetingDate = intent.getStringExtra("MEETING_DATE");
        }


        Toolbar toolbar = findViewById(R.id.tb_video_meeting);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        etAmTopic = findViewById(R.id.et_am_topic);

        etStartTime = findViewById(R.id.et_start_time);
        etEndTime = findViewById(R.id.et_end_time);
        etAmMeetingDate = findViewById(R.id.et_am_meeting_date);
        etMeetingPassword = findViewById(R.id.et_meeting_password);
        chkHostVideo = findViewById(R.id.chkHostVideo);
        chkAttendeeVideo = findViewById(R.id.chkAttendeeVideo);
        btnScheduleVideoMeeting = findViewById(R.id.btn_schedule_video_meeting);
        btnScheduleVideoMeeting.setOnClickListener(this);
        etStartTime.setOnClickListener(this);
        etEndTime.setOnClickListener(this);
        chkHostVideo.setOnCheckedChangeListener(this);
        chkAttendeeVideo.setOnCheckedChangeListener(this);

        etAmTopic.setText(meetingTopic);
        etAmMeetingDate.setText(meetingDate);

        // Must follow reading the intent, since it checks meetingDate to decide whether to
        // overwrite the date field.
        initTimeDialogs();
        // When the SDK is not initialized, both services stay null, so the screen still opens but
        // onScheduleMeeting returns without doing anything.
        if (ZoomSDK.getInstance().isInitialized()) {
            mAccountService = ZoomSDK.getInstance().getAccountService();
            mPreMeetingService = ZoomSDK.getInstance().getPreMeetingService();
            mCountry = mAccountService == null ? null : mAccountService.getAvailableDialInCountry();

            // Closes the screen if either service could not be obtained.
            if (mAccountService == null || mPreMeetingService == null) {
                finish();
            }
        }
    }

    private void initTimeDialogs() {
        final Calendar calendar = Calendar.getInstance();
        // Example: at 14:37 the start becomes 15:00 and the end 16:00 once minutes and seconds are
        // zeroed below; at 23:20 the start rolls over to 00:00 on the next day.
        final Date dateFrom = new Date(System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS);
        final Date dateTo = new Date(System.currentTimeMillis() + 2 * DateUtils.HOUR_IN_MILLIS);
        mDateFrom = Calendar.getInstance();
        mDateFrom.setTime(dateFrom);
        mDateFrom.set(Calendar.MINUTE, 0);
        mDateFrom.set(Calendar.SECOND, 0);

        mDateTo = Calendar.getInstance();
        mDateTo.setTime(dateTo);
        mDateTo.set(Calendar.MINUTE, 0);
        mDateTo.set(Calendar.SECOND, 0);
        // The meeting's own day, when given, is the day of the start; the end keeps its distance
        // from the start, so an end after midnight falls on the next day.
        Date day = TextUtils.isEmpty(meetingDate) ? null : CommonUtil.getDateObj(meetingDate, "yyyy-MM-dd");
        if (day != null) {
            Calendar meetingDay = Calendar.getInstance();
            meetingDay.setTime(day);
            long length = mDateTo.getTimeInMillis() - mDateFrom.getTimeInMillis();
            mDateFrom.set(meetingDay.get(Calendar.YEAR), meetingDay.get(Calendar.MONTH), meetingDay.get(Calendar.DAY_OF_MONTH));
            mDateTo.setTimeInMillis(mDateFrom.getTimeInMillis() + length);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Taken from the start instant, so the default date follows a midnight rollover: at 23:20
        // it shows tomorrow's date.
        String todaysMeetingDate = sdf.format(mDateFrom.getTime());

        if (TextUtils.isEmpty(meetingDate)) {
            etAmMeetingDate.setText(todaysMeetingDate);
        }

        // Minutes were just zeroed, so this branch pads them and gives "15:00"; the hour is not
        // padded, so nine o'clock shows as "9:00".
        if (mDateFrom.get(Calendar.MINUTE) < 10){
            etStartTime.setText(mDateFrom.get(Calendar.HOUR_OF_DAY) + TIME_SEPARATOR +"0"+ mDateFrom.get(Calendar.MINUTE));
        }else {
            etStartTime.setText(mDateFrom.get(Calendar.HOUR_OF_DAY) + TIME_SEPARATOR + mDateFrom.get(Calendar.MINUTE));
        }
        if (mDateTo.get(Calendar.MINUTE) < 10){
            etEndTime.setText(mDateTo.get(Calendar.HOUR_OF_DAY) + TIME_SEPARATOR +"0"+  mDateTo.get(Calendar.MINUTE));
        }else {
            etEndTime.setText(mDateTo.get(Calendar.HOUR_OF_DAY) + TIME_SEPARATOR +mDateTo.get(Calendar.MINUTE));
        }

        // The picker opens at the hour and minute current when this method ran, not at the default
        // start time shown in the field.
        tpdStartTime = new TimePickerDialog(mContext,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        Log.e(TAG, "Selected Time::hourOfDay::"+hourOfDay+" minute::"+minute);
                        String selectedTime="";
                        // Pads both parts to two digits, so hour 9 and minute 5 become "09:05".
                        if (hourOfDay <= 9){
                            selectedTime="0"+ hourOfDay;
                        }else{
                            selectedTime=String.valueOf(hourOfDay);
                        }

                        if (minute <= 9){
                            selectedTime=selectedTime+TIME_SEPARATOR+"0"+minute;
                        }else {
                            selectedTime=selectedTime+TIME_SEPARATOR+minute;
                        }
                        etStartTime.setText(selectedTime);

                        // keep the scheduled date, only change the time of day
                        mDateFrom.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mDateFrom.set(Calendar.MINUTE, minute);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar
                .get(Calendar.MINUTE), true);

        // Mirrors the start picker but writes the end field and mDateTo.
        tpdEndTime = new TimePickerDialog(mContext,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        Log.e(TAG, "Selected Time::hourOfDay::"+hourOfDay+" minute::"+minute);

                        String selectedTime="";
                        if (hourOfDay <= 9){
                            selectedTime="0"+ hourOfDay;
                        }else{
                            selectedTime=String.valueOf(hourOfDay);
                        }

                        if (minute <= 9){
                            selectedTime=selectedTime+TIME_SEPARATOR+"0"+minute;
                        }else {
                            selectedTime=selectedTime+TIME_SEPARATOR+minute;
                        }
                        etEndTime.setText(selectedTime);

                        // keep the scheduled date, only change the time of day
                        mDateTo.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mDateTo.set(Calendar.MINUTE, minute);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar
                .get(Calendar.MINUTE), true);

        mTimeZoneId = TimeZone.getDefault().getID();
    }

    @Override
    public void onClick(View v) {
        // One listener serves the schedule button and both time fields, switching on the clicked
        // view's id.
        int id = v.getId();

        switch (id) {
            case R.id.btn_schedule_video_meeting:
                validateFields();
                break;

            case R.id.et_start_time:
                tpdStartTime.show();
                break;

            case R.id.et_end_time:
                tpdEndTime.show();
                break;

        }
    }

    /**
     * Checks the fields in form order and stops at the first empty one with a toast, so nothing is
     * scheduled until all five text fields are filled; checkbox states need no check.
     */
    private void validateFields() {

        if (mVideoMeeting == null) {
            mVideoMeeting = new VideoMeeting();
        }

        String meetingTopic = etAmTopic.getText().toString();
        if (TextUtils.isEmpty(meetingTopic)) {
            Toast.makeText(mContext, "Enter meeting topic on previous screen.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mVideoMeeting.setMeetingTopic(meetingTopic);
        }

        String amMeetingDate = etAmMeetingDate.getText().toString();
        if (TextUtils.isEmpty(amMeetingDate)) {
            Toast.makeText(mContext, "Select meeting date on previous screen.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mVideoMeeting.setMeetingDate(amMeetingDate);
        }

        String startTime = etStartTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            Toast.makeText(mContext, "Select Start Time.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Stores the displayed text only; the scheduled instant and duration come from
            // mDateFrom and mDateTo, not from these strings.
            mVideoMeeting.setStartTime(startTime);
        }

        String endTime = etEndTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(mContext, "Select End Time.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mVideoMeeting.setEndTime(endTime);
        }

        String meetingPassword = etMeetingPassword.getText().toString();
        if (TextUtils.isEmpty(meetingPassword)) {
            Toast.makeText(mContext, "Enter Meeting Password.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mVideoMeeting.setZoomMeetingPassword(meetingPassword);
        }

        // The checkbox states are read here at submit time, so the empty onCheckedChanged handler
        // does not affect the result.
        mVideoMeeting.setAttendeeVideoOff(chkAttendeeVideo.isChecked());
        mVideoMeeting.setHostVideoOff(chkHostVideo.isChecked());

        onScheduleMeeting();
    }

    /**
     * Builds the MeetingItem from the validated VideoMeeting plus the start and end calendars,
     * then submits it.
     */
    private void onScheduleMeeting() {

        // The service is null when the SDK was not initialized in onCreate; the attempt is then
        // dropped without any message.
        if (mPreMeetingService == null)
            return;
        MeetingItem meetingItem = mPreMeetingService.createScheduleMeetingItem();
        meetingItem.setMeetingTopic(mVideoMeeting.getMeetingTopic());
        meetingItem.setStartTime(mDateFrom.getTimeInMillis());
        // The duration comes from the difference between the two calendars, as computed in
        // getDurationInMinutes.
        meetingItem.setDurationInMinutes(getDurationInMinutes());
        meetingItem.setCanJoinBeforeHost(true);
        meetingItem.setPassword(mVideoMeeting.getZoomMeetingPassword());
        meetingItem.setHostVideoOff(mVideoMeeting.isHostVideoOff());
        meetingItem.setAttendeeVideoOff(mVideoMeeting.isAttendeeVideoOff());
        meetingItem.setAvailableDialinCountry(mCountry);
        meetingItem.setEnableMeetingToPublic(false);
        meetingItem.setEnableLanguageInterpretation(false);
        meetingItem.setEnableWaitingRoom(false);
        meetingItem.setAudioType(MeetingItem.AudioType.AUDIO_TYPE_VOIP);
        meetingItem.setUsePmiAsMeetingID(false);
        meetingItem.setTimeZoneId(mTimeZoneId);
        if (mPreMeetingService != null) {
            // Registers this activity so the asynchronous result reaches onScheduleMeeting(int,
            // long), which unregisters it again; a refused request or leaving the screen
            // unregisters it too.
            mPreMeetingService.addListener(this);
            PreMeetingService.ScheduleOrEditMeetingError ret = mPreMeetingService.scheduleMeeting(meetingItem);
            // A SUCCESS return only means the request was accepted. The button stays disabled
            // against repeat submissions until the callback re-enables it on failure or finishes
            // the screen on success.
            if (ret == PreMeetingService.ScheduleOrEditMeetingError.SUCCESS) {
                btnScheduleVideoMeeting.setEnabled(false);
            } else {
                mPreMeetingService.removeListener(this);
                // Shows the error constant's name as the message.
                Toast.makeText(this, ret.toString(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "User not login.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    protected void onDestroy() {
        if (mPreMeetingService != null) {
            mPreMeetingService.removeListener(this);
        }
        super.onDestroy();
    }

    private int getDurationInMinutes() {
        // Whole minutes from start to end, truncated. For example, 15:00 to 16:30 gives 5,400,000
        // ms / 60,000 = 90.
        return (int) ((mDateTo.getTimeInMillis() - mDateFrom.getTimeInMillis()) / DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes the screen without setting a result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListMeeting(int result, List<Long> meetingList) {

    }

    @Override
    public void onScheduleMeeting(int result, long meetingUniqueId) {
        mPreMeetingService.removeListener(this);
        // Zero means success. The long is the new meeting number, which is stored on the
        // VideoMeeting and returned to the caller under VIDEO_MEETING_DETAILS.
        if (result == 0) {
            Toast.makeText(this, "Schedule successfully. Meeting's unique id is " + meetingUniqueId, Toast.LENGTH_LONG).show();

            Intent intent = new Intent();
            mVideoMeeting.setZoomMeetingNumber(meetingUniqueId);
            intent.putExtra("VIDEO_MEETING_DETAILS", mVideoMeeting);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "Schedule failed result code =" + result, Toast.LENGTH_LONG).show();
            // Re-enabling lets the user change the form and submit again.
            btnScheduleVideoMeeting.setEnabled(true);
        }
    }

    @Override
    public void onUpdateMeeting(int result, long meetingUniqueId) {

    }

    @Override
    public void onDeleteMeeting(int result) {

    }

    /**
     * Parses an "HH:mm" string such as "09:05" with the default locale. Only hour and minute are
     * set, and the other fields take SimpleDateFormat's defaults. Returns null when parsing throws
     * ParseException.
     */
    public static Date getDateTimeObj(String timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
