/*
 * Holds one district event as eighteen text fields: descriptive details such as title, date, time,
 * location, host and payment text, then a registration date, attendance values and an acceptance
 * value. It is Parcelable so it can be passed between Android components or nested in typed arrays
 * such as those of MonthDistrictEvent. Every value, dates and counts included, is a String, so no
 * parsing or range checking happens here. writeToParcel and the Parcel constructor share one field
 * order, and CREATOR ties the constructor to Android's unparceling.
 */
package com.dalvelia.rotarydistrict.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DistrictEvent implements Parcelable {
   private String EventId;
   private String EventTitle;
   private String EventDate;
   private String EventTime;
   private String EventLocation;
   private String Convenor;
   private String HostClub;
   private String WhoShouldAttend;
   private String YourInvestment;
   private String BankDetails;
   private String OtherInfo;
   private String EventFor;
   private String DisplayStatus;
   private String RegDate;

   /**
    * These four attendance-related values follow the descriptive fields in both the parcel order
    * and toString; counts stay strings, so a value such as 12 is kept as the text 12 and any
    * arithmetic needs the caller to parse it.
    */
   private String TotalAttending;
   private String MemberAttending;
   private String MemberNotAttending;
   private String Acceptance;

    /**
     * Leaves every field null until set, which is the state toString and writeToParcel then
     * report.
     */
    public DistrictEvent() {
    }

    /**
     * Protected, so code outside the package and subclasses gets instances from CREATOR. Reads
     * eighteen strings in exactly the order writeToParcel writes them, EventId first and
     * Acceptance last; dropping the EventTime read, for example, would load the written time into
     * EventLocation and the location into Convenor, shifting every later field.
     */
    protected DistrictEvent(Parcel in) {
        EventId = in.readString();
        EventTitle = in.readString();
        EventDate = in.readString();
        EventTime = in.readString();
        EventLocation = in.readString();
        Convenor = in.readString();
        HostClub = in.readString();
        WhoShouldAttend = in.readString();
        YourInvestment = in.readString();
        BankDetails = in.readString();
        OtherInfo = in.readString();
        EventFor = in.readString();
        DisplayStatus = in.readString();
        RegDate = in.readString();
        TotalAttending = in.readString();
        MemberAttending = in.readString();
        MemberNotAttending = in.readString();
        Acceptance = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR for Android to rebuild the object;
     * MonthDistrictEvent also passes it to createTypedArray to rebuild each month's array.
     */
    public static final Creator<DistrictEvent> CREATOR = new Creator<DistrictEvent>() {
        @Override
        public DistrictEvent createFromParcel(Parcel in) {
            return new DistrictEvent(in);
        }

        @Override
        public DistrictEvent[] newArray(int size) {
            return new DistrictEvent[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors; only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eighteen fields as strings in declaration order, and nulls survive the round trip
     * as nulls. flags is not consulted, since strings need no special handling. Any new field must
     * be added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EventId);
        dest.writeString(EventTitle);
        dest.writeString(EventDate);
        dest.writeString(EventTime);
        dest.writeString(EventLocation);
        dest.writeString(Convenor);
        dest.writeString(HostClub);
        dest.writeString(WhoShouldAttend);
        dest.writeString(YourInvestment);
        dest.writeString(BankDetails);
        dest.writeString(OtherInfo);
        dest.writeString(EventFor);
        dest.writeString(DisplayStatus);
        dest.writeString(RegDate);
        dest.writeString(TotalAttending);
        dest.writeString(MemberAttending);
        dest.writeString(MemberNotAttending);
        dest.writeString(Acceptance);
    }


    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getEventTitle() {
        return EventTitle;
    }

    public void setEventTitle(String eventTitle) {
        EventTitle = eventTitle;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }

    public String getEventTime() {
        return EventTime;
    }

    public void setEventTime(String eventTime) {
        EventTime = eventTime;
    }

    public String getEventLocation() {
        return EventLocation;
    }

    public void setEventLocation(String eventLocation) {
        EventLocation = eventLocation;
    }

    public String getConvenor() {
        return Convenor;
    }

    public void setConvenor(String convenor) {
        Convenor = convenor;
    }

    public String getHostClub() {
        return HostClub;
    }

    public void setHostClub(String hostClub) {
        HostClub = hostClub;
    }

    public String getWhoShouldAttend() {
        return WhoShouldAttend;
    }

    public void setWhoShouldAttend(String whoShouldAttend) {
        WhoShouldAttend = whoShouldAttend;
    }

    public String getYourInvestment() {
        return YourInvestment;
    }

    public void setYourInvestment(String yourInvestment) {
        YourInvestment = yourInvestment;
    }

    public String getBankDetails() {
        return BankDetails;
    }

    public void setBankDetails(String bankDetails) {
        BankDetails = bankDetails;
    }

    public String getOtherInfo() {
        return OtherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        OtherInfo = otherInfo;
    }

    public String getEventFor() {
        return EventFor;
    }

    public void setEventFor(String eventFor) {
        EventFor = eventFor;
    }

    public String getDisplayStatus() {
        return DisplayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        DisplayStatus = displayStatus;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getTotalAttending() {
        return TotalAttending;
    }

    public void setTotalAttending(String totalAttending) {
        TotalAttending = totalAttending;
    }

    public String getMemberAttending() {
        return MemberAttending;
    }

    public void setMemberAttending(String memberAttending) {
        MemberAttending = memberAttending;
    }

    public String getMemberNotAttending() {
        return MemberNotAttending;
    }

    public void setMemberNotAttending(String memberNotAttending) {
        MemberNotAttending = memberNotAttending;
    }

    public String getAcceptance() {
        return Acceptance;
    }

    public void setAcceptance(String acceptance) {
        Acceptance = acceptance;
    }

    @Override
    public String toString() {
        // Prints all eighteen fields in declaration order, quoting each; a null field shows as
        // 'null'.
        return "DistrictEvent{" +
                "EventId='" + EventId + '\'' +
                ", EventTitle='" + EventTitle + '\'' +
                ", EventDate='" + EventDate + '\'' +
                ", EventTime='" + EventTime + '\'' +
                ", EventLocation='" + EventLocation + '\'' +
                ", Convenor='" + Convenor + '\'' +
                ", HostClub='" + HostClub + '\'' +
                ", WhoShouldAttend='" + WhoShouldAttend + '\'' +
                ", YourInvestment='" + YourInvestment + '\'' +
                ", BankDetails='" + BankDetails + '\'' +
                ", OtherInfo='" + OtherInfo + '\'' +
                ", EventFor='" + EventFor + '\'' +
                ", DisplayStatus='" + DisplayStatus + '\'' +
                ", RegDate='" + RegDate + '\'' +
                ", TotalAttending='" + TotalAttending + '\'' +
                ", MemberAttending='" + MemberAttending + '\'' +
                ", MemberNotAttending='" + MemberNotAttending + '\'' +
                ", Acceptance='" + Acceptance + '\'' +
                '}';
    }
}
