/*
 * Holds a club number, club name and QR type as strings, filled either at construction or through
 * setters.
 */
package com.dalvelia.rotarydistrict.beans;

/**
 * This class has no toString, so logging it prints Object's default class name and hash.
 */
public class QrDataMeetingProject {


    private String ClubNumber;
    private String ClubName;
    private String QrType;

    /**
     * Leaves all three fields null until setters run.
     */
    public QrDataMeetingProject(){

    }

    /**
     * Sets all three fields at once and stores each argument as given, null included.
     */
    public QrDataMeetingProject(String clubNumber, String clubName, String qrType){
        this.ClubNumber = clubNumber;
        this.ClubName = clubName;
        this.QrType = qrType;

    }


    public String getClubNumber() {
        return ClubNumber;
    }

    public void setClubNumber(String ClubNumber) {
        this.ClubNumber = ClubNumber;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String ClubName) {
        this.ClubName = ClubName;
    }

    public String getQrType() {
        return QrType;
    }

    public void setQrType(String QrType) {
        this.QrType = QrType;
    }

}
