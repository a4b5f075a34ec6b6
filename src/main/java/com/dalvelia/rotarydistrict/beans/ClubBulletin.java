/*
 * Holds one bulletin record as ten String fields and lets it move between Android components
 * inside a Parcel. A caller either builds an empty instance and fills it through the setters, or
 * gets one back from a Parcel through CREATOR, which hands the Parcel to the protected
 * constructor. writeToParcel and that constructor share one fixed field order, so the two must
 * always be changed together.
 */
package com.dalvelia.rotarydistrict.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ClubBulletin implements Parcelable {
    /**
     * All ten fields are plain Strings, the dates and the approval value included, so any parsing
     * or comparison is left to the code that reads them; any of them may be null.
     */
    private String Id;
    private String Category;
    private String Title;
    private String Thumbnail;
    private String Description;
    private String Date;
    private String Document;
    private String ApproveStatus;
    private String ClubNumber;
    private String RegDate;

    /**
     * Leaves every field null; the setters then fill it in.
     */
    public ClubBulletin() {

    }

    /**
     * Reads the Strings back in the exact order writeToParcel wrote them, Id first and RegDate
     * last. Parcel values carry no names, so a change on one side only shifts values into the
     * wrong fields: if this side alone read Title before Category, Title would receive the
     * category text.
     */
    protected ClubBulletin(Parcel in) {
        Id = in.readString();
        Category = in.readString();
        Title = in.readString();
        Thumbnail = in.readString();
        Description = in.readString();
        Date = in.readString();
        Document = in.readString();
        ApproveStatus = in.readString();
        ClubNumber = in.readString();
        RegDate = in.readString();
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDocument() {
        return Document;
    }

    public void setDocument(String document) {
        Document = document;
    }

    public String getApproveStatus() {
        return ApproveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        ApproveStatus = approveStatus;
    }

    public String getClubNumber() {
        return ClubNumber;
    }

    public void setClubNumber(String clubNumber) {
        ClubNumber = clubNumber;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes; a null field prints as the bare text null.
        return "ClubBulletin{" +
                "Id='" + Id + '\'' +
                ", Category='" + Category + '\'' +
                ", Title='" + Title + '\'' +
                ", Thumbnail='" + Thumbnail + '\'' +
                ", Description='" + Description + '\'' +
                ", Date='" + Date + '\'' +
                ", Document='" + Document + '\'' +
                ", ApproveStatus='" + ApproveStatus + '\'' +
                ", ClubNumber='" + ClubNumber + '\'' +
                ", RegDate='" + RegDate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel carries only Strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ten fields in the order the Parcel constructor reads them, and ignores flags.
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip.
        dest.writeString(Id);
        dest.writeString(Category);
        dest.writeString(Title);
        dest.writeString(Thumbnail);
        dest.writeString(Description);
        dest.writeString(Date);
        dest.writeString(Document);
        dest.writeString(ApproveStatus);
        dest.writeString(ClubNumber);
        dest.writeString(RegDate);
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel, so it
     * must stay public, static and keep that name; newArray only sizes an array of nulls for
     * typed-array reads.
     */
    public static final Creator<ClubBulletin> CREATOR = new Creator<ClubBulletin>() {
        @Override
        public ClubBulletin createFromParcel(Parcel in) {
            return new ClubBulletin(in);
        }

        @Override
        public ClubBulletin[] newArray(int size) {
            return new ClubBulletin[size];
        }
    };
}
