/*
 * Stand-in for the Zoom video meeting SDK (not served): an in-process meeting service that keeps
 * scheduled meetings and meeting state on this device and tells its listeners; no video runs.
 */
package us.zoom.sdk;

public class MeetingItem {
    public enum AudioType {
        AUDIO_TYPE_VOIP, AUDIO_TYPE_TELEPHONY, AUDIO_TYPE_VOIP_AND_TELEPHONEY
    }

    String topic;
    String password;
    int durationInMinutes;

    public void setMeetingTopic(String topic) {
        this.topic = topic;
    }

    public void setStartTime(long startTime) {
    }

    public void setDurationInMinutes(int durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
    }

    public void setCanJoinBeforeHost(boolean canJoinBeforeHost) {
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHostVideoOff(boolean hostVideoOff) {
    }

    public void setAttendeeVideoOff(boolean attendeeVideoOff) {
    }

    public void setAvailableDialinCountry(MobileRTCDialinCountry country) {
    }

    public void setEnableMeetingToPublic(boolean enable) {
    }

    public void setEnableLanguageInterpretation(boolean enable) {
    }

    public void setEnableWaitingRoom(boolean enable) {
    }

    public void setAudioType(AudioType audioType) {
    }

    public void setUsePmiAsMeetingID(boolean usePmi) {
    }

    public void setTimeZoneId(String timeZoneId) {
    }
}
