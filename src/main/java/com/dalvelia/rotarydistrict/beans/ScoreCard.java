/*
 * Carries one club's score as three strings (club number, club name and total), set and read
 * through plain accessors, with toString giving a labelled one-line dump. Total is text, so
 * sorting or summing scores needs parsing first.
 */
package com.dalvelia.rotarydistrict.beans;

public class ScoreCard {

    private String ClubNumber;
    private String ClubName;
    private String Total;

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

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    @Override
    public String toString() {
        return "ScoreCard{" +
                "ClubNumber='" + ClubNumber + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", Total='" + Total + '\'' +
                '}';
    }
}
