/*
 * Stand-in for the Zoom video meeting SDK (not served): an in-process meeting service that keeps
 * scheduled meetings and meeting state on this device and tells its listeners; no video runs.
 */
package us.zoom.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PreMeetingService {
    public enum ScheduleOrEditMeetingError {
        SUCCESS, MEETING_TOPIC_EMPTY, MEETING_PASSWORD_EMPTY, MEETING_DURATION_INVALID
    }

    private final MeetingService meetingService;
    private final List<PreMeetingServiceListener> listeners = new ArrayList<>();
    private long nextNumber = 81000000000L;

    PreMeetingService(MeetingService meetingService) {
        this.meetingService = meetingService;
    }

    public MeetingItem createScheduleMeetingItem() {
        return new MeetingItem();
    }

    public void addListener(PreMeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PreMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /** Checks the item; a good one is given a number and reported to the listeners shortly after. */
    public ScheduleOrEditMeetingError scheduleMeeting(MeetingItem item) {
        if (item.topic == null || item.topic.isEmpty()) {
            return ScheduleOrEditMeetingError.MEETING_TOPIC_EMPTY;
        }
        if (item.password == null || item.password.isEmpty()) {
            return ScheduleOrEditMeetingError.MEETING_PASSWORD_EMPTY;
        }
        if (item.durationInMinutes <= 0) {
            return ScheduleOrEditMeetingError.MEETING_DURATION_INVALID;
        }
        final long number = nextNumber++;
        meetingService.scheduled.put(number, item.password);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (PreMeetingServiceListener listener : new ArrayList<>(listeners)) {
                    listener.onScheduleMeeting(0, number);
                }
            }
        });
        return ScheduleOrEditMeetingError.SUCCESS;
    }
}
