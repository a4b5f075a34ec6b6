/*
 * LeaderInfo is a Parcelable bean. writeToParcel writes name, position, details and imgResId in
 * that order, and the Parcel constructor reads them back in the same order, so the two methods
 * must change together. photo is never written, so a LeaderInfo rebuilt from a parcel has a null
 * photo until setPhoto is called.
 */
package com.dalvelia.rotarydistrict.beans;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One district leader: name, position, details and the id of the photo resource. The loaded photo
 * Drawable is kept for the list only and is not parcelled.
 */
public class LeaderInfo implements Parcelable {
    private String name;
    private String position;
    private String details;
    /**
     * This is 0 after the no-argument constructor until setImgResId is called.
     */
    private int imgResId;
    private Drawable photo;

    public LeaderInfo() {
    }

    /**
     * The fields are read in the same order writeToParcel writes them; swapping any two would move
     * values into the wrong fields.
     */
    protected LeaderInfo(Parcel in) {
        name = in.readString();
        position = in.readString();
        details = in.readString();
        imgResId = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel, for example when one is
     * passed in an intent extra.
     */
    public static final Creator<LeaderInfo> CREATOR = new Creator<LeaderInfo>() {
        @Override
        public LeaderInfo createFromParcel(Parcel in) {
            return new LeaderInfo(in);
        }

        @Override
        public LeaderInfo[] newArray(int size) {
            return new LeaderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // This is 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(position);
        dest.writeString(details);
        dest.writeInt(imgResId);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public Drawable getPhoto() {
        return photo;
    }

    public void setPhoto(Drawable photo) {
        this.photo = photo;
    }
}
