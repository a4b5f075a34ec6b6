/*
 * Stand-in for the Zoom video meeting SDK (not served): an in-process meeting service that keeps
 * scheduled meetings and meeting state on this device and tells its listeners; no video runs.
 */
package us.zoom.sdk;

import java.util.List;

public interface PreMeetingServiceListener {
    void onListMeeting(int result, List<Long> meetingList);

    void onScheduleMeeting(int result, long meetingUniqueId);

    void onUpdateMeeting(int result, long meetingUniqueId);

    void onDeleteMeeting(int result);
}
