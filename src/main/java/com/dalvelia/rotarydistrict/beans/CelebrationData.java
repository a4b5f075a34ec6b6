/*
 * Groups celebration records into fifteen arrays (today, tomorrow, the rest, and one per month)
 * and parcels them as one object. Each array is written with writeTypedArray and read back with
 * createTypedArray using Celebration.CREATOR, so every element goes through Celebration's own
 * string-only parceling. The parcel order is Today, Tomorrow, Rest, then January through December,
 * which differs from the field declaration order; the constructor and writeToParcel must keep
 * matching that sequence. Getters and setters hand over the array reference itself with no copy,
 * so changing a returned array changes this object.
 */
package com.dalvelia.rotarydistrict.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class CelebrationData implements Parcelable {

	private Celebration[] Today;
	private Celebration[] Rest;
	private Celebration[] Jan;
	private Celebration[] Feb;
	private Celebration[] March;
	private Celebration[] April;

	private Celebration[] May;
	private Celebration[] June;
	private Celebration[] July;
	private Celebration[] Aug;
	private Celebration[] Sept;
	private Celebration[] Oct;
	private Celebration[] Nov;
	private Celebration[] Dec;
	/**
	 * Declared last but parceled second, right after Today.
	 */
	private Celebration[] Tomorrow;

	/**
	 * Package-private, so outside code gets here through CREATOR. A null array written by
	 * writeToParcel comes back as null here, since createTypedArray returns null for the length
	 * marker writeTypedArray uses for null.
	 */
	CelebrationData(Parcel in) {
		Today = in.createTypedArray(Celebration.CREATOR);
		Tomorrow = in.createTypedArray(Celebration.CREATOR);
		Rest = in.createTypedArray(Celebration.CREATOR);
		Jan = in.createTypedArray(Celebration.CREATOR);
		Feb = in.createTypedArray(Celebration.CREATOR);
		March = in.createTypedArray(Celebration.CREATOR);
		April = in.createTypedArray(Celebration.CREATOR);
		May = in.createTypedArray(Celebration.CREATOR);
		June = in.createTypedArray(Celebration.CREATOR);
		July = in.createTypedArray(Celebration.CREATOR);
		Aug = in.createTypedArray(Celebration.CREATOR);
		Sept = in.createTypedArray(Celebration.CREATOR);
		Oct = in.createTypedArray(Celebration.CREATOR);
		Nov = in.createTypedArray(Celebration.CREATOR);
		Dec = in.createTypedArray(Celebration.CREATOR);
	}

	public CelebrationData() {
	}

	public Celebration[] getToday() {
		return Today;
	}

	public void setToday(Celebration[] Today) {
		this.Today = Today;
	}

	public Celebration[] getTomorrow() {
		return Tomorrow;
	}

	public void setTomorrow(Celebration[] Tomorrow) {
		this.Tomorrow = Tomorrow;
	}

	public Celebration[] getAug() {
		return Aug;
	}

	public void setAug(Celebration[] Aug) {
		this.Aug = Aug;
	}

	public Celebration[] getRest() {
		return Rest;
	}

	public void setRest(Celebration[] Rest) {
		this.Rest = Rest;
	}

	public Celebration[] getJan() {
		return Jan;
	}

	public void setJan(Celebration[] Jan) {
		this.Jan = Jan;
	}

	public Celebration[] getFeb() {
		return Feb;
	}

	public void setFeb(Celebration[] Feb) {
		this.Feb = Feb;
	}

	public Celebration[] getMarch() {
		return March;
	}

	public void setMarch(Celebration[] March) {
		this.March = March;
	}

	public Celebration[] getApril() {
		return April;
	}

	public void setApril(Celebration[] April) {
		this.April = April;
	}

	public Celebration[] getMay() {
		return May;
	}

	public void setMay(Celebration[] May) {
		this.May = May;
	}

	public Celebration[] getJune() {
		return June;
	}

	public void setJune(Celebration[] June) {
		this.June = June;
	}

	public Celebration[] getJuly() {
		return July;
	}

	public void setJuly(Celebration[] July) {
		this.July = July;
	}

	public Celebration[] getSept() {
		return Sept;
	}

	public void setSept(Celebration[] Sept) {
		this.Sept = Sept;
	}

	public Celebration[] getOct() {
		return Oct;
	}

	public void setOct(Celebration[] Oct) {
		this.Oct = Oct;
	}

	public Celebration[] getNov() {
		return Nov;
	}

	public void setNov(Celebration[] Nov) {
		this.Nov = Nov;
	}

	public Celebration[] getDec() {
		return Dec;
	}

	public void setDec(Celebration[] Dec) {
		this.Dec = Dec;
	}

	/**
	 * Prints every array through Arrays.toString, which shows null for an unset array and calls
	 * each Celebration's own toString, so the output can grow long with many records.
	 */
	@Override
	public String toString() {
		return "CelebrationData{" +
				"Today=" + Arrays.toString(Today) +
				"Tomorrow=" + Arrays.toString(Tomorrow) +
				"Rest=" + Arrays.toString(Rest) +
				", Jan=" + Arrays.toString(Jan) +
				", Feb=" + Arrays.toString(Feb) +
				", March=" + Arrays.toString(March) +
				", April=" + Arrays.toString(April) +
				", May=" + Arrays.toString(May) +
				", June=" + Arrays.toString(June) +
				", July=" + Arrays.toString(July) +
				", Augast=" + Arrays.toString(Aug) +
				", Sept=" + Arrays.toString(Sept) +
				", Oct=" + Arrays.toString(Oct) +
				", Nov=" + Arrays.toString(Nov) +
				", Dec=" + Arrays.toString(Dec) +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Passes flags down unchanged to each Celebration's writeToParcel; each array goes in as its
	 * length followed by its elements, so one missing or extra write here would misalign every
	 * array read after it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedArray(Today,flags);
		dest.writeTypedArray(Tomorrow,flags);
		dest.writeTypedArray(Rest,flags);
		dest.writeTypedArray(Jan,flags);
		dest.writeTypedArray(Feb,flags);
		dest.writeTypedArray(March,flags);
		dest.writeTypedArray(April,flags);
		dest.writeTypedArray(May,flags);
		dest.writeTypedArray(June,flags);
		dest.writeTypedArray(July,flags);
		dest.writeTypedArray(Aug,flags);
		dest.writeTypedArray(Sept,flags);
		dest.writeTypedArray(Oct,flags);
		dest.writeTypedArray(Nov,flags);
		dest.writeTypedArray(Dec,flags);
	}

	/**
	 * Lets Intent extras, Bundles and other parcels rebuild this object through the
	 * package-private constructor.
	 */
	public static final Parcelable.Creator<CelebrationData> CREATOR = new Parcelable.Creator<CelebrationData>() {
		@Override
		public CelebrationData createFromParcel(Parcel in) {
			return new CelebrationData(in);
		}

		@Override
		public CelebrationData[] newArray(int size) {
			return new CelebrationData[size];
		}
	};
}
