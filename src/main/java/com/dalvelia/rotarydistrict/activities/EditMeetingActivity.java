/*
 * Edits a draft meeting, the ClubMeeting in extra "PARCELABLE_CLUB_MEETING": its topic, date, time,
 * place, chief guest and notes, and its video meeting, scheduled through
 * ScheduleRotaryZoomMeetActivity. Saving keeps it a draft; the president approves (publishes) it.
 * Both go to iOSAddMeeting.php.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.beans.ClubMeeting;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.VideoMeeting;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.zoom.ui.activity.ScheduleRotaryZoomMeetActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * The meeting that arrives in the intent is held in mMeeting. The text fields are read only when
 * saving. Save and approve share one path that differs only in the ApproveStatus value. A video
 * meeting returned from the scheduling screen is written straight onto mMeeting, so it is sent
 * with the next save.
 */
public class EditMeetingActivity extends AppCompatActivity implements View.OnClickListener, IResponseListener {
    /**
     * This request code lets onActivityResult pick out the reply from
     * ScheduleRotaryZoomMeetActivity.
     */
    private static final int RC_VIDEO_MEETING = 301;
    /**
     * Meeting id, number, type and video details are sent from this object. Topic, date, time,
     * place, guest and notes are sent from the input fields instead.
     */
    private ClubMeeting mMeeting;
    private EditText etTopic, etDate, etTime, etLocation, etChiefGuest, etNotes;
    private TextView tvVideoMeeting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_meeting);
        Toolbar toolbar = findViewById(R.id.tb_edit_meeting);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The extra must be present: every field below is filled from it.
        mMeeting = getIntent().getParcelableExtra("PARCELABLE_CLUB_MEETING");
        etTopic = findViewById(R.id.et_em_topic);
        etDate = findViewById(R.id.et_em_date);
        etTime = findViewById(R.id.et_em_time);
        etLocation = findViewById(R.id.et_em_location);
        etChiefGuest = findViewById(R.id.et_em_chief_guest);
        etNotes = findViewById(R.id.et_em_notes);
        tvVideoMeeting = findViewById(R.id.tv_em_video_meeting);
        etTopic.setText(mMeeting.getTopic());
        etDate.setText(mMeeting.getMeetingDate());
        etTime.setText(mMeeting.getMeetingTime());
        etLocation.setText(mMeeting.getLocation());
        etChiefGuest.setText(mMeeting.getChiefGuest());
        etNotes.setText(mMeeting.getPreMeetingNotes());
        showVideoMeeting();
        findViewById(R.id.btn_em_schedule_video).setOnClickListener(this);
        findViewById(R.id.btn_em_save).setOnClickListener(this);
        View btnApprove = findViewById(R.id.btn_em_approve);
        btnApprove.setOnClickListener(this);
        // The approve button is visible only when the access level is exactly "President".
        // String.equals is case-sensitive, so "president" hides it.
        btnApprove.setVisibility("President".equals(RotaryApplication.getAccessLevel()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Add_Meeting");
    }

    private void showVideoMeeting() {
        // With no video meeting number the label shows the placeholder text. Otherwise the number
        // and password are formatted into txt_video_meeting.
        tvVideoMeeting.setText(TextUtils.isEmpty(mMeeting.getZoomMeetingNumber()) ? getString(R.string.txt_no_video_meeting)
                : getString(R.string.txt_video_meeting, mMeeting.getZoomMeetingNumber(), mMeeting.getZoomMeetingPassword()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_em_schedule_video) {
            // The topic and date passed on are the current, possibly unsaved, text in the fields,
            // not the values the meeting arrived with.
            startActivityForResult(new Intent(this, ScheduleRotaryZoomMeetActivity.class)
                    .putExtra("MEETING_TOPIC", etTopic.getText().toString())
                    .putExtra("MEETING_DATE", etDate.getText().toString()), RC_VIDEO_MEETING);
        } else if (TextUtils.isEmpty(etTopic.getText().toString().trim())) {
            // Both save and approve land here first. The topic is trimmed, so a topic of only
            // spaces is rejected and nothing is sent.
            etTopic.setError(getString(R.string.error_msg_Enter_Title));
        } else {
            // The approve button sends "Publish". The save button sends "Draft", so the meeting
            // stays a draft.
            save(v.getId() == R.id.btn_em_approve ? "Publish" : "Draft");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when it matches the request code, is RESULT_OK and carries data.
        // A cancelled scheduling screen leaves the meeting unchanged.
        if (requestCode == RC_VIDEO_MEETING && resultCode == RESULT_OK && data != null) {
            VideoMeeting videoMeeting = data.getParcelableExtra("VIDEO_MEETING_DETAILS");
            // String.valueOf turns the returned number into the text form that the meeting stores
            // and later posts.
            mMeeting.setZoomMeetingNumber(String.valueOf(videoMeeting.getZoomMeetingNumber()));
            mMeeting.setZoomMeetingPassword(videoMeeting.getZoomMeetingPassword());
            // The label is refreshed at once. The server hears of the new video meeting only when
            // the user saves or approves.
            showVideoMeeting();
        }
    }

    private void save(String approveStatus) {
        Map<String, String> params = new HashMap<>();
        // MeetingId, MeetingNo and MeetingType are copied unchanged from the loaded meeting. The
        // user cannot change these three values on this screen.
        params.put("MeetingId", mMeeting.getId());
        params.put("MeetingNo", mMeeting.getMeetingNo());
        params.put("MeetingType", mMeeting.getMeetingType());
        // The club number comes from the signed-in member's application state, not from the
        // meeting object.
        params.put("ClubNumber", RotaryApplication.getClubNumber());
        params.put("Topic", etTopic.getText().toString().trim());
        params.put("MeetingDate", etDate.getText().toString().trim());
        params.put("MeetingTime", etTime.getText().toString().trim());
        params.put("Location", etLocation.getText().toString().trim());
        params.put("ChiefGuest", etChiefGuest.getText().toString().trim());
        params.put("PreMeetingNotes", etNotes.getText().toString().trim());
        params.put("zoomMeetingNumber", mMeeting.getZoomMeetingNumber());
        params.put("zoomMeetingPassword", mMeeting.getZoomMeetingPassword());
        params.put("ApproveStatus", approveStatus);
        // The POST answers in networkResponse, because this activity is the listener.
        new NetworkRequests().webRequestPOSTString(this, "https://members.club-portal.example/member-login/android/iOSAddMeeting.php",
                params, getString(R.string.dialog_msg_loading_data), true, this);
    }

    @Override
    public void networkResponse(Object response) {
        // reply stays null unless the response is a non-empty String. Any other response skips
        // parsing.
        Default reply = response instanceof String && !TextUtils.isEmpty((String) response)
                ? new Gson().fromJson((String) response, Default.class) : null;
        // "Success" is matched without regard to case, and the screen closes only on success.
        // Otherwise it stays open with the server's msg, or a generic message, so the user can try
        // again.
        if (reply != null && "Success".equalsIgnoreCase(reply.getResponse())) {
            Toast.makeText(this, R.string.msg_meeting_saved, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, reply != null && reply.getMsg() != null ? reply.getMsg() : getString(R.string.msg_failed_to_load_data),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
