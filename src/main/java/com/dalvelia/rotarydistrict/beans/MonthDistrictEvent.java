/*
 * Groups district events into twelve arrays, one per calendar month from Jan to Dec, and makes the
 * whole grouping Parcelable. writeToParcel writes the twelve arrays with writeTypedArray in month
 * order. The Parcel constructor, reached through CREATOR, reads them back with createTypedArray
 * and DistrictEvent.CREATOR in that same order, so each DistrictEvent's own writeToParcel and
 * Parcel constructor run for every element. Arrays are stored and returned by reference.
 */
package com.dalvelia.rotarydistrict.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class MonthDistrictEvent implements Parcelable {
    private DistrictEvent[] Jan;
    private DistrictEvent[] Feb;
    private DistrictEvent[] March;
    private DistrictEvent[] April;
    private DistrictEvent[] May;
    private DistrictEvent[] June;
    private DistrictEvent[] July;
    private DistrictEvent[] Aug;
    private DistrictEvent[] Sept;
    private DistrictEvent[] Oct;
    private DistrictEvent[] Nov;
    private DistrictEvent[] Dec;

    /**
     * Package-private, so code outside this package rebuilds instances through CREATOR. Each call
     * reads one length-prefixed array; a month written as null comes back as null, not as an empty
     * array, so callers must check each month before iterating. Order matters: swapping the first
     * two reads would put January's events in Feb and February's in Jan.
     */
    MonthDistrictEvent(Parcel in) {
        this.Jan = in.createTypedArray(DistrictEvent.CREATOR);
        this.Feb = in.createTypedArray(DistrictEvent.CREATOR);
        this.March = in.createTypedArray(DistrictEvent.CREATOR);
        this.April = in.createTypedArray(DistrictEvent.CREATOR);
        this.May = in.createTypedArray(DistrictEvent.CREATOR);
        this.June = in.createTypedArray(DistrictEvent.CREATOR);
        this.July = in.createTypedArray(DistrictEvent.CREATOR);
        this.Aug = in.createTypedArray(DistrictEvent.CREATOR);
        this.Sept = in.createTypedArray(DistrictEvent.CREATOR);
        this.Oct = in.createTypedArray(DistrictEvent.CREATOR);
        this.Nov = in.createTypedArray(DistrictEvent.CREATOR);
        this.Dec = in.createTypedArray(DistrictEvent.CREATOR);
    }

    /**
     * Public, static and named CREATOR so Android can unparcel this class; newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<MonthDistrictEvent> CREATOR = new Creator<MonthDistrictEvent>() {
        @Override
        public MonthDistrictEvent createFromParcel(Parcel in) {
            return new MonthDistrictEvent(in);
        }

        @Override
        public MonthDistrictEvent[] newArray(int size) {
            return new MonthDistrictEvent[size];
        }
    };

    /**
     * Leaves all twelve months null; setters must fill them before any month is iterated.
     */
    public MonthDistrictEvent() {
    }

    public DistrictEvent[] getJan() {
        return Jan;
    }

    public void setJan(DistrictEvent[] jan) {
        Jan = jan;
    }

    public DistrictEvent[] getFeb() {
        return Feb;
    }

    public void setFeb(DistrictEvent[] feb) {
        Feb = feb;
    }

    public DistrictEvent[] getMarch() {
        return March;
    }

    public void setMarch(DistrictEvent[] march) {
        March = march;
    }

    public DistrictEvent[] getApril() {
        return April;
    }

    public void setApril(DistrictEvent[] april) {
        April = april;
    }

    public DistrictEvent[] getMay() {
        return May;
    }

    public void setMay(DistrictEvent[] may) {
        May = may;
    }

    public DistrictEvent[] getJune() {
        return June;
    }

    public void setJune(DistrictEvent[] june) {
        June = june;
    }

    public DistrictEvent[] getJuly() {
        return July;
    }

    public void setJuly(DistrictEvent[] july) {
        July = july;
    }

    public DistrictEvent[] getAug() {
        return Aug;
    }

    public void setAug(DistrictEvent[] aug) {
        Aug = aug;
    }

    public DistrictEvent[] getSept() {
        return Sept;
    }

    public void setSept(DistrictEvent[] sept) {
        Sept = sept;
    }

    public DistrictEvent[] getOct() {
        return Oct;
    }

    public void setOct(DistrictEvent[] oct) {
        Oct = oct;
    }

    public DistrictEvent[] getNov() {
        return Nov;
    }

    public void setNov(DistrictEvent[] nov) {
        Nov = nov;
    }

    public DistrictEvent[] getDec() {
        return Dec;
    }

    public void setDec(DistrictEvent[] dec) {
        Dec = dec;
    }

    @Override
    public String toString() {
        return "NewDistrictEventData{" +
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

    /**
     * 0 since neither these arrays nor the nested events write file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is forwarded to every element's writeToParcel through writeTypedArray. A null array is
     * written as a -1 length marker, which createTypedArray turns back into null, while an array
     * of length 0 round-trips as an empty array.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(this.Jan,flags);
        dest.writeTypedArray(this.Feb,flags);
        dest.writeTypedArray(this.March,flags);
        dest.writeTypedArray(this.April,flags);
        dest.writeTypedArray(this.May,flags);
        dest.writeTypedArray(this.June,flags);
        dest.writeTypedArray(this.July,flags);
        dest.writeTypedArray(this.Aug,flags);
        dest.writeTypedArray(this.Sept,flags);
        dest.writeTypedArray(this.Oct,flags);
        dest.writeTypedArray(this.Nov,flags);
        dest.writeTypedArray(this.Dec,flags);
    }
}
