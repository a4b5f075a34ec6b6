/*
 * Carries one person's celebration record (birth, wedding and charter dates plus name, contact,
 * photo and club fields) and can travel between Android components as a Parcelable. writeToParcel
 * writes the nine string fields in a fixed order, the Parcel constructor reads them back in that
 * same order, and CREATOR ties the two together for the framework and for typed arrays. The
 * decoded Bitmap in userPhoto is held only in memory and is not written, so a copy rebuilt from a
 * parcel has a null userPhoto.
 */
package com.dalvelia.rotarydistrict.beans;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Celebration implements Parcelable {

	private String BirthDate;
	private String FirstName;
	private String LastName;
	private String Email;
	private String Mobile;
	private String User_Photo;
	private String WeddingDate;
	private String CharterDate;
	private String ClubName;
	/**
	 * Kept beside the User_Photo string and set separately; no method here fills it from that
	 * string.
	 */
	private Bitmap userPhoto;

	public Bitmap getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(Bitmap userPhoto) {
		this.userPhoto = userPhoto;
	}

	/**
	 * Reads must stay in exactly the order writeToParcel writes; adding or reordering a field on
	 * one side only shifts every later value into the wrong field.
	 */
	protected Celebration(Parcel in) {
		BirthDate = in.readString();
		FirstName = in.readString();
		LastName = in.readString();
		Email = in.readString();
		Mobile = in.readString();
		User_Photo = in.readString();
		WeddingDate = in.readString();
		CharterDate = in.readString();
		ClubName = in.readString();
	}

	/**
	 * Used when the fields are filled one by one through the setters instead of from a parcel.
	 */
	public Celebration() {
	}

	public static final Parcelable.Creator<Celebration> CREATOR = new Parcelable.Creator<Celebration>() {
		@Override
		public Celebration createFromParcel(Parcel in) {
			return new Celebration(in);
		}

		@Override
		public Celebration[] newArray(int size) {
			return new Celebration[size];
		}
	};

	public String getBirthDate() {
		return BirthDate;
	}

	public void setBirthDate(String BirthDate) {
		this.BirthDate = BirthDate;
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

	public String getEmail() {
		return Email;
	}

	public void setEmail(String Email) {
		this.Email = Email;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String Mobile) {
		this.Mobile = Mobile;
	}

	public String getUser_Photo() {
		return User_Photo;
	}

	public void setUser_Photo(String User_Photo) {
		this.User_Photo = User_Photo;
	}

	public String getWeddingDate() {
		return WeddingDate;
	}

	public void setWeddingDate(String WeddingDate) {
		this.WeddingDate = WeddingDate;
	}

	public String getCharterDate() {
		return CharterDate;
	}

	public void setCharterDate(String CharterDate) {
		this.CharterDate = CharterDate;
	}

	public String getClubName() {
		return ClubName;
	}

	public void setClubName(String ClubName) {
		this.ClubName = ClubName;
	}

	/**
	 * Returns 0 because only strings are written, no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "Celebration{" +
				"BirthDate='" + BirthDate + '\'' +
				", FirstName='" + FirstName + '\'' +
				", LastName='" + LastName + '\'' +
				", Email='" + Email + '\'' +
				", Mobile='" + Mobile + '\'' +
				", User_Photo='" + User_Photo + '\'' +
				", WeddingDate='" + WeddingDate + '\'' +
				", CharterDate='" + CharterDate + '\'' +
				", ClubName='" + ClubName + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(BirthDate);
		dest.writeString(FirstName);
		dest.writeString(LastName);
		dest.writeString(Email);
		dest.writeString(Mobile);
		dest.writeString(User_Photo);
		dest.writeString(WeddingDate);
		dest.writeString(CharterDate);
		dest.writeString(ClubName);
	}
}
