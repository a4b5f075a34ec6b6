/*
 * Carries one committee member's eleven text fields and lets Android pass them between components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists form one contract.
 * The no-argument constructor plus the setters build instances any other way.
 */
package com.dalvelia.rotarydistrict.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DistrictCommitteeMember implements Parcelable {
    private String Id;
    private String PositionName;
    private String FunctionalArea;
    private String ClubName;
    private String FirstName;
    private String LastName;
    private String Mobile;
    private String Email;
    private String User_Photo;
    private String Addr12;
    private String Addr13;

    public DistrictCommitteeMember() {
    }

    /**
     * Reads eleven strings by position, so each readString must match the writeString at the same
     * position in writeToParcel, or every later value lands in the wrong field. Adding a field
     * means adding it at the same place in both methods.
     */
    public DistrictCommitteeMember(Parcel in) {
        this.Id = in.readString();
        this.PositionName = in.readString();
        this.FunctionalArea = in.readString();
        this.ClubName = in.readString();
        this.FirstName = in.readString();
        this.LastName=in.readString();
        this.Mobile=in.readString();
        this.Email=in.readString();
        this.User_Photo=in.readString();
        this.Addr12=in.readString();
        this.Addr13=in.readString();
    }

    /**
     * Android looks up this public static field by name when unparceling, so it must keep the name
     * CREATOR; newArray only sizes an array whose slots start null.
     */
    public static final Creator<DistrictCommitteeMember> CREATOR = new Creator<DistrictCommitteeMember>() {
        @Override
        public DistrictCommitteeMember createFromParcel(Parcel in) {
            return new DistrictCommitteeMember(in);
        }

        @Override
        public DistrictCommitteeMember[] newArray(int size) {
            return new DistrictCommitteeMember[size];
        }
    };

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String PositionName) {
        this.PositionName = PositionName;
    }

    public String getFunctionalArea() {
        return FunctionalArea;
    }

    public void setFunctionalArea(String FunctionalArea) {
        this.FunctionalArea = FunctionalArea;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String ClubName) {
        this.ClubName = ClubName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getUser_Photo() {
        return User_Photo;
    }

    public void setUser_Photo(String User_Photo) {
        this.User_Photo = User_Photo;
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

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order; null values print as null.
        return "DistrictCommitteeMember{" +
                "Id='" + Id + '\'' +
                ", PositionName='" + PositionName + '\'' +
                ", FunctionalArea='" + FunctionalArea + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", LastName='" + LastName + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Email='" + Email + '\'' +
                ", User_Photo='" + User_Photo + '\'' +
                ", Addr12='" + Addr12 + '\'' +
                ", Addr13='" + Addr13 + '\'' +
                '}';
    }

    /**
     * Returns 0 because only strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them; flags is not
     * consulted because strings need no special write flags. A null field is written as null and
     * comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(PositionName);
        dest.writeString(FunctionalArea);
        dest.writeString(ClubName);
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(Mobile);
        dest.writeString(Email);
        dest.writeString(User_Photo);
        dest.writeString(Addr12);
        dest.writeString(Addr13);
    }
}
