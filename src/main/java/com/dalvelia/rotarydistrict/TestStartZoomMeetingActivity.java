/*
 * Starts a Zoom meeting for the meeting number passed in the launching intent under "MEETING_ID".
 * onCreate registers the activity for SDK authentication and meeting-status callbacks. The start
 * button handler checks the number and the SDK state, then either returns to or replaces a meeting
 * already in progress, or starts the meeting through EmailLoginUserStartMeetingHelper. Replacing a
 * meeting takes two steps: the handler leaves the current meeting and sets a pending flag, and
 * onMeetingStatusChanged retries the start once the status reports idle.
 */
package com.dalvelia.rotarydistrict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalvelia.rotarydistrict.zoom.initsdk.AuthConstants;
import com.dalvelia.rotarydistrict.zoom.startjoinmeeting.emailloginuser.EmailLoginUserStartMeetingHelper;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;

public class TestStartZoomMeetingActivity extends Activity implements AuthConstants, MeetingServiceListener, ZoomSDKAuthenticationListener {

    private final static String TAG = TestStartZoomMeetingActivity.class.getSimpleName();
    /**
     * True only between the user choosing "Yes" to leave the current meeting and the next idle
     * status; onMeetingStatusChanged clears it before retrying, so the retry runs once.
     */
    private boolean mbPendingStartMeeting = false;
    /**
     * Stays 0 when the intent carries no "MEETING_ID" extra, which onClickBtnStartMeeting treats
     * as no meeting given.
     */
    long meetingNumber = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_start_zoom_meeting);

        meetingNumber = getIntent().getLongExtra("MEETING_ID", 0);
        ZoomSDK.getInstance().addAuthenticationListener(this);
        // The meeting listener is added only when the SDK is already initialized, so status
        // callbacks, and with them the pending restart, reach this activity only in that case.
        if (ZoomSDK.getInstance().isInitialized()) {
            ZoomSDK.getInstance().getMeetingService().addListener(this);
        }
        Log.i(TAG, "meetingNumber::" + meetingNumber);
    }

    /**
     * The view argument is never read, which lets onMeetingStatusChanged call this with null for
     * the retry.
     */
    public void onClickBtnStartMeeting(View view) {
        if (this.meetingNumber == 0 ) {
            Toast.makeText(this, "You need to enter a meeting number/ vanity  which you want to join.", Toast.LENGTH_LONG).show();
            return ;
        }

        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        if(!zoomSDK.isInitialized()) {
            Toast.makeText(this, "ZoomSDK has not been initialized successfully", Toast.LENGTH_LONG).show();
            return;
        }

        final MeetingService meetingService = zoomSDK.getMeetingService();

        if (meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
            // If the requested meeting is the one already running, for example 12345 both current
            // and requested, its screen is brought back instead of starting it a second time.
            if (meetingService.getCurrentRtcMeetingNumber() == this.meetingNumber) {
                meetingService.returnToMeeting(this);
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to leave current meeting and start another?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // start again once the current meeting has become idle
                            mbPendingStartMeeting = true;
                            meetingService.leaveCurrentMeeting(false);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
            return ;
        }

        // The helper's return code is only logged; the outcome of the start arrives later through
        // onMeetingStatusChanged.
        int ret = EmailLoginUserStartMeetingHelper.getInstance().startMeetingWithNumber(this, String.valueOf(this.meetingNumber));
            Log.i(TAG, "onClickBtnStartMeeting, ret=" + ret);

    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        Log.i(TAG, "onMeetingStatusChanged, meetingStatus=" + meetingStatus + ", errorCode=" + errorCode
                + ", internalErrorCode=" + internalErrorCode);

        // error code 4: client incompatible
        if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED
                && errorCode == 4) {
            Toast.makeText(this, "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
        }

        // Handles the leave triggered from the dialog: once the status reaches idle, the flag is
        // cleared and the start path runs again, now getting past the non-idle check.
        if(mbPendingStartMeeting && meetingStatus == MeetingStatus.MEETING_STATUS_IDLE) {
            mbPendingStartMeeting = false;
            onClickBtnStartMeeting(null);
        }
    }

    /**
     * Login results are not used by this activity.
     */
    @Override
    public void onZoomSDKLoginResult(long result) {

    }

    @Override
    public void onZoomSDKLogoutResult(long result) {
        // 0 means success
        if(result == 0) {
            Toast.makeText(this, "Logout successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Logout failed result code = " + result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onZoomIdentityExpired() {
        // On an expired identity the activity logs out of Zoom; the result comes back through
        // onZoomSDKLogoutResult, which shows the outcome as a toast.
        ZoomSDK.getInstance().logoutZoom();
    }

    @Override
    public void onZoomAuthIdentityExpired() {

    }
}
