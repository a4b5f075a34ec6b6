/*
 * Holds a club's number, name, meeting place, meeting day and time together with one contact's
 * first and last name, email and mobile, all as Strings reached through getters and setters. It
 * does not implement Parcelable, so unlike the Parcelable beans beside it, it cannot be put into a
 * Parcel as it stands. Its default constructor leaves every field null.
 */
package com.dalvelia.rotarydistrict.beans;

public class ClubDistrict {
    private String ClubNumber;
    private String ClubName;
    private String Location;
    private String MeetingDay;
    private String MeetingTime;
    private String FirstName;
    private String LastName;
    private String Email;
    private String Mobile;

    public String getClubNumber() {
        return ClubNumber;
    }

    public void setClubNumber(String clubNumber) {
        ClubNumber = clubNumber;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getMeetingDay() {
        return MeetingDay;
    }

    public void setMeetingDay(String meetingDay) {
        MeetingDay = meetingDay;
    }

    public String getMeetingTime() {
        return MeetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        MeetingTime = meetingTime;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        // Unlike every other getter in this class, this one turns a null Mobile into an empty
        // string, so callers can take its length or concatenate it without a null check; after
        // setMobile(null), getMobile() returns "".
        return Mobile == null ? "" : Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    @Override
    public String toString() {
        // Reads the Mobile field directly instead of calling getMobile, so an unset mobile prints
        // here as null even though the getter would give an empty string.
        return "ClubDistrict{" +
                "ClubNumber='" + ClubNumber + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", Location='" + Location + '\'' +
                ", MeetingDay='" + MeetingDay + '\'' +
                ", MeetingTime='" + MeetingTime + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", LastName='" + LastName + '\'' +
                ", Email='" + Email + '\'' +
                ", Mobile='" + Mobile + '\'' +
                '}';
    }
}
