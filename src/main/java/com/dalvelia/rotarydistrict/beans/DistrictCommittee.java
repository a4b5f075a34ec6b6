/*
 * Holds one committee record of four text values (a begin year, an end year, a sum and a position
 * group name) with plain getters and setters and a toString for logging; nothing is validated, so
 * every value, the years and sum included, is kept exactly as set and may be null.
 */
package com.dalvelia.rotarydistrict.beans;

public class DistrictCommittee {
    private String BeginYear;
    private String EndYear;
    private String sum;
    private String PositionGroupName;

    public String getBeginYear() {
        return BeginYear;
    }

    public void setBeginYear(String BeginYear) {
        this.BeginYear = BeginYear;
    }

    public String getEndYear() {
        return EndYear;
    }

    public void setEndYear(String EndYear) {
        this.EndYear = EndYear;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getPositionGroupName() {
        return PositionGroupName;
    }

    public void setPositionGroupName(String PositionGroupName) {
        this.PositionGroupName = PositionGroupName;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside its quotes, e.g. sum='null'.
        return "DistrictCommittee{" +
                "BeginYear='" + BeginYear + '\'' +
                ", EndYear='" + EndYear + '\'' +
                ", sum='" + sum + '\'' +
                ", PositionGroupName='" + PositionGroupName + '\'' +
                '}';
    }
}
