/*
 * Holds one conference registration as 22 string fields, filled through setters and read through
 * getters, and lets the record travel between Android components inside a Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order. The two lists must stay in step because a Parcel stores strings
 * without field names. A reordered, added or dropped entry on only one side would shift every
 * later value into the wrong field.
 */
package com.dalvelia.rotarydistrict.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RotaryConference implements Parcelable{

    /**
     * Every field is a String, counts and amounts included, so nothing here parses or checks them;
     * a field never set stays null.
     */
    private String UserId;
    private String ClubNumber;
    private String ClubName;
    private String Email;
    private String Mobile;
    private String Name;
    private String SpouseName;
    private String MainType;
    private String PatronType;
    private String NumberofGuests;
    private String NumberofChildrenBelow;
    private String PaymentAmount;
    private String Acceptance;
    private String RegDate;
    /**
     * Guest_1 to Guest_5 are five separate fields rather than a collection, so one record holds at
     * most five guest entries and each one takes its own parcel slot.
     */
    private String Guest_1;
    private String Guest_2;
    private String Guest_3;
    private String Guest_4;
    private String Guest_5;
    private String Rotaractors;
    private String Accomodation;
    private String NumberofMember;

    /**
     * Leaves all 22 fields null; callers fill the record with setters before reading or parcelling
     * it.
     */
    public RotaryConference() {
    }

    /**
     * Reads the 22 strings in the same order writeToParcel writes them, from UserId to
     * NumberofMember; readString gives back null for a slot that was written from a null field, so
     * unset fields survive the round trip.
     */
    protected RotaryConference(Parcel in) {
        UserId = in.readString();
        ClubNumber = in.readString();
        ClubName = in.readString();
        Email = in.readString();
        Mobile = in.readString();
        Name = in.readString();
        SpouseName = in.readString();
        MainType = in.readString();
        PatronType = in.readString();
        NumberofGuests = in.readString();
        NumberofChildrenBelow = in.readString();
        PaymentAmount = in.readString();
        Acceptance = in.readString();
        RegDate = in.readString();
        Guest_1 = in.readString();
        Guest_2 = in.readString();
        Guest_3 = in.readString();
        Guest_4 = in.readString();
        Guest_5 = in.readString();
        Rotaractors = in.readString();
        Accomodation = in.readString();
        NumberofMember = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances from a parcel, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<RotaryConference> CREATOR = new Creator<RotaryConference>() {
        @Override
        public RotaryConference createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the strings in write order.
            return new RotaryConference(in);
        }

        @Override
        public RotaryConference[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for Parcel to fill
            // when it unpacks typed arrays.
            return new RotaryConference[size];
        }
    };

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSpouseName() {
        return SpouseName;
    }

    public void setSpouseName(String spouseName) {
        SpouseName = spouseName;
    }

    public String getMainType() {
        return MainType;
    }

    public void setMainType(String mainType) {
        MainType = mainType;
    }

    public String getPatronType() {
        return PatronType;
    }

    public void setPatronType(String patronType) {
        PatronType = patronType;
    }

    public String getNumberofGuests() {
        return NumberofGuests;
    }

    public void setNumberofGuests(String numberofGuests) {
        NumberofGuests = numberofGuests;
    }

    public String getNumberofChildrenBelow() {
        return NumberofChildrenBelow;
    }

    public void setNumberofChildrenBelow(String numberofChildrenBelow) {
        NumberofChildrenBelow = numberofChildrenBelow;
    }

    public String getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public String getAcceptance() {
        return Acceptance;
    }

    public void setAcceptance(String acceptance) {
        Acceptance = acceptance;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getGuest_1() {
        return Guest_1;
    }

    public void setGuest_1(String guest_1) {
        Guest_1 = guest_1;
    }

    public String getGuest_2() {
        return Guest_2;
    }

    public void setGuest_2(String guest_2) {
        Guest_2 = guest_2;
    }

    public String getGuest_3() {
        return Guest_3;
    }

    public void setGuest_3(String guest_3) {
        Guest_3 = guest_3;
    }

    public String getGuest_4() {
        return Guest_4;
    }

    public void setGuest_4(String guest_4) {
        Guest_4 = guest_4;
    }

    public String getGuest_5() {
        return Guest_5;
    }

    public void setGuest_5(String guest_5) {
        Guest_5 = guest_5;
    }

    public String getRotaractors() {
        return Rotaractors;
    }

    public void setRotaractors(String rotaractors) {
        Rotaractors = rotaractors;
    }

    public String getAccomodation() {
        return Accomodation;
    }

    public void setAccomodation(String accomodation) {
        Accomodation = accomodation;
    }

    public String getNumberofMember() {
        return NumberofMember;
    }

    public void setNumberofMember(String numberofMember) {
        NumberofMember = numberofMember;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all 22 fields; string concatenation prints unset fields as the
        // text null instead of failing.
        return "RotaryConference{" +
                "UserId='" + UserId + '\'' +
                ", ClubNumber='" + ClubNumber + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", Email='" + Email + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Name='" + Name + '\'' +
                ", SpouseName='" + SpouseName + '\'' +
                ", MainType='" + MainType + '\'' +
                ", PatronType='" + PatronType + '\'' +
                ", NumberofGuests='" + NumberofGuests + '\'' +
                ", NumberofChildrenAbove='" + NumberofChildrenBelow + '\'' +
                ", PaymentAmount='" + PaymentAmount + '\'' +
                ", Acceptance='" + Acceptance + '\'' +
                ", RegDate='" + RegDate + '\'' +
                ", Guest_1='" + Guest_1 + '\'' +
                ", Guest_2='" + Guest_2 + '\'' +
                ", Guest_3='" + Guest_3 + '\'' +
                ", Guest_4='" + Guest_4 + '\'' +
                ", Guest_5='" + Guest_5 + '\'' +
                ", Rotaractors='" + Rotaractors + '\'' +
                ", Accomodation='" + Accomodation + '\'' +
                ", NumberofMember='" + NumberofMember + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only special content this value
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout, with UserId first and NumberofMember last. A new
        // field has to go in at the same position here and in the Parcel constructor. flags is not
        // read, so every write produces the same output.
        dest.writeString(UserId);
        dest.writeString(ClubNumber);
        dest.writeString(ClubName);
        dest.writeString(Email);
        dest.writeString(Mobile);
        dest.writeString(Name);
        dest.writeString(SpouseName);
        dest.writeString(MainType);
        dest.writeString(PatronType);
        dest.writeString(NumberofGuests);
        dest.writeString(NumberofChildrenBelow);
        dest.writeString(PaymentAmount);
        dest.writeString(Acceptance);
        dest.writeString(RegDate);
        dest.writeString(Guest_1);
        dest.writeString(Guest_2);
        dest.writeString(Guest_3);
        dest.writeString(Guest_4);
        dest.writeString(Guest_5);
        dest.writeString(Rotaractors);
        dest.writeString(Accomodation);
        dest.writeString(NumberofMember);
    }
}
