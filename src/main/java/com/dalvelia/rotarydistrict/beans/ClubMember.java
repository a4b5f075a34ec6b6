/*
 * Holds a club member's profile: position and functional area, club name and number, first, middle
 * and last names, email and mobile, three Addr lines plus address, city and state, blood group,
 * birth and wedding dates, classification, S_Name and S_BirthDate, and User_Photo as a String,
 * along with a separate Bitmap. The twenty-three String fields travel through a Parcel in one
 * fixed order shared by the protected constructor and writeToParcel. The Bitmap is neither
 * parceled nor printed, so it lives only on the instance where setUserPhoto stored it.
 */
package com.dalvelia.rotarydistrict.beans;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ClubMember  implements Parcelable {
    private String MemberId;
    private String PositionName;
    private String FunctionalArea;
    private String ClubName;
    private String FirstName;
    private String LastName;
    private String Email;
    private String Mobile;
    private String Addr11;
    private String Addr12;
    private String Addr13;
    private String ClubNumber;
    private String MiddleName;
    private String Address;
    private String City1;
    private String State1;
    private String BloodGroup;
    private String BirthDate;
    private String WeddingDate;
    private String Classification;
    private String S_Name;
    private String S_BirthDate;
    /**
     * User_Photo and userPhoto are separate fields whose names differ only in case and underscore;
     * the String one is parceled and printed, the Bitmap one is neither, and nothing in this class
     * converts one into the other.
     */
    private String User_Photo;
    /**
     * Filled only through setUserPhoto; a member rebuilt from a Parcel starts with this null, so
     * any code that needs the Bitmap must set it again on the new copy.
     */
    private Bitmap userPhoto;

    /**
     * Leaves every field, the Bitmap included, null.
     */
    public ClubMember() {

    }

    /**
     * Reads twenty-three Strings in writeToParcel's order, MemberId first and User_Photo last;
     * userPhoto is not read, so it stays null. A field added on one side only shifts the rest: a
     * new read placed after Email on this side alone would take the mobile text, and Mobile would
     * take Addr11's value.
     */
    protected ClubMember(Parcel in) {
        MemberId = in.readString();
        PositionName = in.readString();
        FunctionalArea = in.readString();
        ClubName = in.readString();
        FirstName = in.readString();
        LastName = in.readString();
        Email = in.readString();
        Mobile = in.readString();
        Addr11 = in.readString();
        Addr12 = in.readString();
        Addr13 = in.readString();
        ClubNumber = in.readString();
        MiddleName = in.readString();
        Address = in.readString();
        City1 = in.readString();
        State1 = in.readString();
        BloodGroup = in.readString();
        BirthDate = in.readString();
        WeddingDate = in.readString();
        Classification = in.readString();
        S_Name = in.readString();
        S_BirthDate = in.readString();
        User_Photo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the Strings; the Bitmap is not written, so it does not reach the copy built
        // from this Parcel. flags is ignored, and null Strings are written as null and read back
        // as null.
        dest.writeString(MemberId);
        dest.writeString(PositionName);
        dest.writeString(FunctionalArea);
        dest.writeString(ClubName);
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(Email);
        dest.writeString(Mobile);
        dest.writeString(Addr11);
        dest.writeString(Addr12);
        dest.writeString(Addr13);
        dest.writeString(ClubNumber);
        dest.writeString(MiddleName);
        dest.writeString(Address);
        dest.writeString(City1);
        dest.writeString(State1);
        dest.writeString(BloodGroup);
        dest.writeString(BirthDate);
        dest.writeString(WeddingDate);
        dest.writeString(Classification);
        dest.writeString(S_Name);
        dest.writeString(S_BirthDate);
        dest.writeString(User_Photo);
    }

    public Bitmap getUserPhoto() {
        // Returns whatever setUserPhoto last stored, or null on a new or unparceled instance.
        return userPhoto;
    }

    public void setUserPhoto(Bitmap userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public String getFunctionalArea() {
        return FunctionalArea;
    }

    public void setFunctionalArea(String functionalArea) {
        FunctionalArea = functionalArea;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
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
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddr11() {
        return Addr11;
    }

    public void setAddr11(String addr11) {
        Addr11 = addr11;
    }

    public String getAddr12() {
        return Addr12;
    }

    public void setAddr12(String addr12) {
        Addr12 = addr12;
    }

    public String getAddr13() {
        return Addr13;
    }

    public void setAddr13(String addr13) {
        Addr13 = addr13;
    }

    public String getClubNumber() {
        return ClubNumber;
    }

    public void setClubNumber(String clubNumber) {
        ClubNumber = clubNumber;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity1() {
        return City1;
    }

    public void setCity1(String city1) {
        City1 = city1;
    }

    public String getState1() {
        return State1;
    }

    public void setState1(String state1) {
        State1 = state1;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        BloodGroup = bloodGroup;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getWeddingDate() {
        return WeddingDate;
    }

    public void setWeddingDate(String weddingDate) {
        WeddingDate = weddingDate;
    }

    public String getClassification() {
        return Classification;
    }

    public void setClassification(String classification) {
        Classification = classification;
    }

    public String getS_Name() {
        return S_Name;
    }

    public void setS_Name(String s_Name) {
        S_Name = s_Name;
    }

    public String getS_BirthDate() {
        return S_BirthDate;
    }

    public void setS_BirthDate(String s_BirthDate) {
        S_BirthDate = s_BirthDate;
    }

    public String getUser_Photo() {
        return User_Photo;
    }

    public void setUser_Photo(String user_Photo) {
        User_Photo = user_Photo;
    }

    @Override
    public String toString() {
        // Lists the twenty-three String fields in Parcel order; userPhoto is left out, so this
        // printout never shows whether a Bitmap is set.
        return "ClubMember{" +
                "MemberId='" + MemberId + '\'' +
                ", PositionName='" + PositionName + '\'' +
                ", FunctionalArea='" + FunctionalArea + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", LastName='" + LastName + '\'' +
                ", Email='" + Email + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Addr11='" + Addr11 + '\'' +
                ", Addr12='" + Addr12 + '\'' +
                ", Addr13='" + Addr13 + '\'' +
                ", ClubNumber='" + ClubNumber + '\'' +
                ", MiddleName='" + MiddleName + '\'' +
                ", Address='" + Address + '\'' +
                ", City1='" + City1 + '\'' +
                ", State1='" + State1 + '\'' +
                ", BloodGroup='" + BloodGroup + '\'' +
                ", BirthDate='" + BirthDate + '\'' +
                ", WeddingDate='" + WeddingDate + '\'' +
                ", Classification='" + Classification + '\'' +
                ", S_Name='" + S_Name + '\'' +
                ", S_BirthDate='" + S_BirthDate + '\'' +
                ", User_Photo='" + User_Photo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel holds only Strings, no file descriptors.
        return 0;
    }

    /**
     * Android reads this public static field by the name CREATOR to rebuild ClubMember objects and
     * arrays from a Parcel; newArray yields an array of nulls of the given length.
     */
    public static final Creator<ClubMember> CREATOR = new Creator<ClubMember>() {
        @Override
        public ClubMember createFromParcel(Parcel in) {
            return new ClubMember(in);
        }

        @Override
        public ClubMember[] newArray(int size) {
            return new ClubMember[size];
        }
    };
}
