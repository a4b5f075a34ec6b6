/*
 * Describes one scheduled video meeting: start and end time, date, topic, password, a long meeting
 * number and two video-off flags. It is Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must handle the fields in the
 * same sequence: five strings, then the long, then the two flags as single bytes.
 */
package com.dalvelia.rotarydistrict.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoMeeting implements Parcelable {

    /**
     * Times and date are kept as text; nothing here parses or orders them.
     */
    private String startTime;
    private String endTime;
    private String meetingDate;
    private String meetingTopic;
    private String meetingPassword;
    private boolean isHostVideoOff;
    private boolean isAttendeeVideoOff;
    private long meetingNumber;



    /**
     * Leaves the strings null, both flags false and the meeting number 0 until setters run.
     */
    public VideoMeeting() {

    }

    protected VideoMeeting(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
        meetingDate = in.readString();
        meetingTopic = in.readString();
        meetingPassword = in.readString();
        // The long is read before the two flag bytes to match the write order. Swapping them would
        // misread the flag bytes and the number.
        meetingNumber = in.readLong();
        // Any nonzero byte reads as true, so the 1 that writeToParcel writes gives true and 0
        // gives false.
        isHostVideoOff = in.readByte() != 0;
        isAttendeeVideoOff = in.readByte() != 0;
    }

    public static final Creator<VideoMeeting> CREATOR = new Creator<VideoMeeting>() {
        @Override
        public VideoMeeting createFromParcel(Parcel in) {
            return new VideoMeeting(in);
        }

        @Override
        public VideoMeeting[] newArray(int size) {
            return new VideoMeeting[size];
        }
    };

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    public void setMeetingDate(String meetingDate) {
        this.meetingDate = meetingDate;
    }

    public String getMeetingTopic() {
        return meetingTopic;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    public String getZoomMeetingPassword() {
        return meetingPassword;
    }

    public void setZoomMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }

    public boolean isHostVideoOff() {
        return isHostVideoOff;
    }

    public void setHostVideoOff(boolean hostVideoOff) {
        isHostVideoOff = hostVideoOff;
    }

    public boolean isAttendeeVideoOff() {
        return isAttendeeVideoOff;
    }

    public void setAttendeeVideoOff(boolean attendeeVideoOff) {
        isAttendeeVideoOff = attendeeVideoOff;
    }

    public long getZoomMeetingNumber() {
        return meetingNumber;
    }

    public void setZoomMeetingNumber(long meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    @Override
    public String toString() {
        return "VideoMeeting{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", meetingDate='" + meetingDate + '\'' +
                ", meetingTopic='" + meetingTopic + '\'' +
                ", meetingPassword='" + meetingPassword + '\'' +
                ", isHostVideoOff=" + isHostVideoOff +
                ", isAttendeeVideoOff=" + isAttendeeVideoOff +
                ", meetingNumber=" + meetingNumber +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(meetingDate);
        dest.writeString(meetingTopic);
        dest.writeString(meetingPassword);
        dest.writeLong(meetingNumber);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and the constructor turns
        // it back with a nonzero test.
        dest.writeByte((byte) (isHostVideoOff ? 1 : 0));
        dest.writeByte((byte) (isAttendeeVideoOff ? 1 : 0));
    }
}
