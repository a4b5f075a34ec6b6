package com.dalvelia.rotarydistrict.zoom.startjoinmeeting.emailloginuser;

import android.content.Context;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * Starts a scheduled video meeting as its host, the user signed in to the meeting SDK.
 */
public class EmailLoginUserStartMeetingHelper {
    private static final EmailLoginUserStartMeetingHelper INSTANCE = new EmailLoginUserStartMeetingHelper();

    public static EmailLoginUserStartMeetingHelper getInstance() {
        return INSTANCE;
    }

    /** The SDK's result code; 0 when the meeting started. */
    public int startMeetingWithNumber(Context context, String meetingNo) {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        return meetingService == null ? -1 : meetingService.startMeeting(context, meetingNo);
    }
}
