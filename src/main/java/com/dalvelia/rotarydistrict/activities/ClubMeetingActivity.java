/*
 * The club's meetings, drafts and published, from iOSClubMeetingNewApprove.php, listed with
 * MeetingAdapter; the meeting in extra "Meeting_Id" is highlighted. From a meeting the member
 * marks attendance by its QR code, edits or approves a draft, starts or joins its video meeting,
 * and adds its report. The list reloads whenever the screen comes back.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.TestStartZoomMeetingActivity;
import com.dalvelia.rotarydistrict.adapter.MeetingAdapter;
import com.dalvelia.rotarydistrict.beans.ClubMeeting;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.QrDataMeetingProject;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.qr.BarcodeCaptureActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

public class ClubMeetingActivity extends AppCompatActivity implements IResponseListener, IStartQr,
        MeetingAdapter.OnMeetingInteractionListener {
    private static final int RC_BARCODE_CAPTURE = 9003;
    private RecyclerView rvMeetings;
    private TextView tvNoItem;
    private View btnRetry;
    private String mAttendingPref;
    private String mScannedMeetingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_comitte);
        Toolbar toolbar = findViewById(R.id.tb_district_committee);
        ((TextView) findViewById(R.id.tb_text_dc)).setText(R.string.tab_title_club_meeting);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvNoItem = findViewById(R.id.tv_adc_no_item_found);
        btnRetry = findViewById(R.id.btn_retry);
        rvMeetings = findViewById(R.id.rv_district_committee);
        rvMeetings.setLayoutManager(new LinearLayoutManager(this));
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Club_Meeting_List");
        loadData();
    }

    private void loadData() {
        if (!NetworkRequests.isNetworkAvailable(this)) {
            showError(getString(R.string.msg_no_internet_connection));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ClubName", RotaryApplication.getClubName());
        params.put("ClubNumber", RotaryApplication.getClubNumber());
        params.put("MemberId", RotaryApplication.getMemberId());
        params.put("AttendedBy", RotaryApplication.getAccessLevel());
        new NetworkRequests().webRequestPOSTString(this, "https://members.club-portal.example/member-login/android/iOSClubMeetingNewApprove.php?",
                params, getString(R.string.dialog_msg_loading_data), true, this);
    }

    private void showError(String msg) {
        tvNoItem.setText(msg);
        tvNoItem.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        rvMeetings.setVisibility(View.GONE);
    }

    @Override
    public void networkResponse(Object response) {
        if (!(response instanceof String) || TextUtils.isEmpty((String) response)) {
            showError(getString(R.string.msg_failed_to_load_data));
            return;
        }
        String resp = (String) response;
        if (!resp.contains("MeetingDate")) {
            Default reply = resp.trim().startsWith("{") ? new Gson().fromJson(resp, Default.class) : null;
            showError(reply != null && reply.getMsg() != null ? reply.getMsg() : getString(R.string.text_msg_no_item_found));
            return;
        }
        ClubMeeting[] meetings = new Gson().fromJson(resp, ClubMeeting[].class);
        tvNoItem.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        rvMeetings.setVisibility(View.VISIBLE);
        rvMeetings.setAdapter(new MeetingAdapter(this, new ArrayList<>(Arrays.asList(meetings)), this,
                getIntent().getStringExtra("Meeting_Id"), this));
    }

    @Override
    public void startQRScanIntent(String qrFor, String attendingPref, String id) {
        mAttendingPref = attendingPref;
        mScannedMeetingId = id;
        startActivityForResult(new Intent(this, BarcodeCaptureActivity.class).putExtra("SCAN_QR_FOR", qrFor), RC_BARCODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_BARCODE_CAPTURE) {
            return;
        }
        markAttendance(BarcodeCaptureActivity.scannedValue(this, resultCode, data));
    }

    /** A member who said "not attending" confirms first; the code must be one of the user's club. */
    private void markAttendance(final String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if ("Non attending".equalsIgnoreCase(mAttendingPref)) {
            BarcodeCaptureActivity.confirmAttendance(this, new Runnable() {
                @Override
                public void run() {
                    mAttendingPref = "Attending";
                    markAttendance(code);
                }
            });
            return;
        }
        QrDataMeetingProject qrData;
        try {
            qrData = new Gson().fromJson(code, QrDataMeetingProject.class);
        } catch (JsonParseException e) {
            qrData = null;
        }
        if (qrData == null || !RotaryApplication.getClubNumber().equals(qrData.getClubNumber())) {
            Toast.makeText(this, "Invalid QR code", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("MemberId", RotaryApplication.getMemberId());
        params.put("ClubId", qrData.getClubNumber());
        params.put("MeetingId", mScannedMeetingId);
        params.put("ClubName", qrData.getClubName());
        params.put("AttendedBy", RotaryApplication.getAccessLevel());
        new NetworkRequests().webRequestPOSTString(this, "https://members.club-portal.example/member-login/android/iOSClubMeetingAttendance.php?",
                params, getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object response) {
                        if (response instanceof String && !TextUtils.isEmpty((String) response)) {
                            Toast.makeText(ClubMeetingActivity.this, new Gson().fromJson((String) response, Default.class).getMsg(), Toast.LENGTH_SHORT).show();
                            loadData();
                        }
                    }
                });
    }

    @Override
    public void onEditMeetingClicked(ClubMeeting clubMeeting) {
        startActivity(new Intent(this, EditMeetingActivity.class).putExtra("PARCELABLE_CLUB_MEETING", clubMeeting));
    }

    @Override
    public void onStartMeetingClicked(ClubMeeting clubMeeting) {
        startActivity(new Intent(this, TestStartZoomMeetingActivity.class)
                .putExtra("MEETING_ID", Long.parseLong(clubMeeting.getZoomMeetingNumber().replace(" ", ""))));
    }

    @Override
    public void onJoinMeetingClicked(ClubMeeting clubMeeting) {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        int result = meetingService == null ? -1 : meetingService.joinMeeting(this, clubMeeting.getZoomMeetingNumber(),
                clubMeeting.getZoomMeetingPassword(), RotaryApplication.getUserName());
        if (result != 0) {
            Toast.makeText(this, getString(R.string.msg_video_meeting_failed, result), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSubmitReportClicked(ClubMeeting clubMeeting) {
        startActivity(new Intent(this, MeetingReportActivity.class).putExtra("PARCELABLE_CLUB_MEETING", clubMeeting));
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
