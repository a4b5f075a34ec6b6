/*
 * Carries one visit entry: a response value, contact details, club name, location, visit date and
 * meeting day and time, all as text. It implements Parcelable so it can be passed between Android
 * components. The Parcel constructor reads the fields in the same fixed order that writeToParcel
 * writes them.
 */
package com.dalvelia.rotarydistrict.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DGVisit implements Parcelable {
    /**
     * Android looks up this CREATOR field by reflection when unparceling; createFromParcel
     * delegates to the protected constructor, and newArray returns null-filled slots.
     */
    public static final Creator<DGVisit> CREATOR = new Creator<DGVisit>() {
        @Override
        public DGVisit createFromParcel(Parcel in) {
            return new DGVisit(in);
        }

        @Override
        public DGVisit[] newArray(int size) {
            return new DGVisit[size];
        }
    };
    private String Response;
    /**
     * The only lowercase field here; its accessors are getName and setName.
     */
    private String name;
    private String Email;
    private String MobileNo;
    private String ClubName;
    private String Location;
    /**
     * The visit date, meeting day and meeting time are unparsed Strings, so any ordering or
     * comparison on them is textual unless a caller converts them.
     */
    private String DGVisitDate;
    private String MeetingDay;
    private String MeetingTime;

    /**
     * Leaves all fields null so that setters can fill them.
     */
    public DGVisit() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Swapping any two lines on
     * one side shifts later values into the wrong fields without raising an error.
     */
    protected DGVisit(Parcel in) {
        Response = in.readString();
        name = in.readString();
        Email = in.readString();
        MobileNo = in.readString();
        ClubName = in.readString();
        Location = in.readString();
        DGVisitDate = in.readString();
        MeetingDay = in.readString();
        MeetingTime = in.readString();
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String value) {
        this.Response = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String value) {
        this.MobileNo = value;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String value) {
        this.ClubName = value;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String value) {
        this.Location = value;
    }

    public String getDGVisitDate() {
        return DGVisitDate;
    }

    public void setDGVisitDate(String value) {
        this.DGVisitDate = value;
    }

    public String getMeetingDay() {
        return MeetingDay;
    }

    public void setMeetingDay(String value) {
        this.MeetingDay = value;
    }

    public String getMeetingTime() {
        return MeetingTime;
    }

    public void setMeetingTime(String value) {
        this.MeetingTime = value;
    }

    /**
     * Prints every field quoted in declaration order, and a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "DGVisit{" +
                "Response='" + Response + '\'' +
                ", name='" + name + '\'' +
                ", Email='" + Email + '\'' +
                ", MobileNo='" + MobileNo + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", Location='" + Location + '\'' +
                ", DGVisitDate='" + DGVisitDate + '\'' +
                ", MeetingDay='" + MeetingDay + '\'' +
                ", MeetingTime='" + MeetingTime + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must mirror the Parcel constructor exactly; a null string is written as null and
     * reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Response);
        dest.writeString(name);
        dest.writeString(Email);
        dest.writeString(MobileNo);
        dest.writeString(ClubName);
        dest.writeString(Location);
        dest.writeString(DGVisitDate);
        dest.writeString(MeetingDay);
        dest.writeString(MeetingTime);
    }
}
