/*
 * Stand-in for the Zoom video meeting SDK (not served): an in-process meeting service that keeps
 * scheduled meetings and meeting state on this device and tells its listeners; no video runs.
 */
package us.zoom.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingService {
    /** Error code of a meeting number that was never scheduled or a wrong password. */
    public static final int ERROR_MEETING_NOT_EXIST = 9;
    final Map<Long, String> scheduled = new HashMap<>();
    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
    private long current;

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    public long getCurrentRtcMeetingNumber() {
        return current;
    }

    /** The host starts a meeting that was scheduled here. */
    public int startMeeting(Context context, String meetingNo) {
        return enter(parse(meetingNo), scheduled.containsKey(parse(meetingNo)));
    }

    /** A member joins with the meeting's number and password. */
    public int joinMeeting(Context context, String meetingNo, String password, String displayName) {
        long number = parse(meetingNo);
        String expected = scheduled.get(number);
        return enter(number, expected != null && expected.equals(password));
    }

    public void returnToMeeting(Context context) {
    }

    public void leaveCurrentMeeting(boolean end) {
        current = 0;
        setStatus(MeetingStatus.MEETING_STATUS_IDLE, 0);
    }

    private int enter(long number, boolean allowed) {
        setStatus(MeetingStatus.MEETING_STATUS_CONNECTING, 0);
        if (!allowed) {
            setStatus(MeetingStatus.MEETING_STATUS_FAILED, ERROR_MEETING_NOT_EXIST);
            setStatus(MeetingStatus.MEETING_STATUS_IDLE, 0);
            return ERROR_MEETING_NOT_EXIST;
        }
        current = number;
        setStatus(MeetingStatus.MEETING_STATUS_INMEETING, 0);
        return 0;
    }

    private void setStatus(MeetingStatus newStatus, int errorCode) {
        status = newStatus;
        for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingStatusChanged(newStatus, errorCode, 0);
        }
    }

    private static long parse(String meetingNo) {
        try {
            return Long.parseLong(meetingNo.replace(" ", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
