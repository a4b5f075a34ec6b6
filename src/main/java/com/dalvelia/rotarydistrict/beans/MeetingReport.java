/*
 * Holds one meeting report as eleven text values (number, type, date, report text, three
 * attendance-related values and four image values) with getters, setters, a toString and only the
 * implicit constructor. Unlike the event and committee-member classes it does not implement
 * Parcelable, so it cannot be written to a Parcel as it stands. Numbers such as the meeting number
 * and attendance figures are strings and are neither parsed nor checked.
 */
package com.dalvelia.rotarydistrict.beans;

public class MeetingReport {
    private String MeetingNo;
    private String MeetingType;
    private String MeetingDate;
    private String Report;
    /**
     * Attendance values are kept as text, so a count like 25 is stored as the string 25; a caller
     * that adds them must parse each one and handle null or non-numeric input.
     */
    private String ClubMembersPresent;
    private String AnnetPresent;
    private String VisitingRotarians;
    /**
     * Four fixed image slots rather than a list; any of them may stay null when a report has fewer
     * images.
     */
    private String Image1;
    private String Image2;
    private String Image3;
    private String Image4;

    public String getMeetingNo() {
        return MeetingNo;
    }

    public void setMeetingNo(String MeetingNo) {
        this.MeetingNo = MeetingNo;
    }

    public String getMeetingType() {
        return MeetingType;
    }

    public void setMeetingType(String MeetingType) {
        this.MeetingType = MeetingType;
    }

    public String getMeetingDate() {
        return MeetingDate;
    }

    public void setMeetingDate(String MeetingDate) {
        this.MeetingDate = MeetingDate;
    }

    public String getReport() {
        return Report;
    }

    public void setReport(String Report) {
        this.Report = Report;
    }

    public String getClubMembersPresent() {
        return ClubMembersPresent;
    }

    public void setClubMembersPresent(String ClubMembersPresent) {
        this.ClubMembersPresent = ClubMembersPresent;
    }

    public String getAnnetPresent() {
        return AnnetPresent;
    }

    public void setAnnetPresent(String AnnetPresent) {
        this.AnnetPresent = AnnetPresent;
    }

    public String getVisitingRotarians() {
        return VisitingRotarians;
    }

    public void setVisitingRotarians(String VisitingRotarians) {
        this.VisitingRotarians = VisitingRotarians;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String Image1) {
        this.Image1 = Image1;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String Image2) {
        this.Image2 = Image2;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String Image3) {
        this.Image3 = Image3;
    }

    public String getImage4() {
        return Image4;
    }

    public void setImage4(String Image4) {
        this.Image4 = Image4;
    }

    @Override
    public String toString() {
        return "MeetingReport{" +
                "MeetingNo='" + MeetingNo + '\'' +
                ", MeetingType='" + MeetingType + '\'' +
                ", MeetingDate='" + MeetingDate + '\'' +
                ", Report='" + Report + '\'' +
                ", ClubMembersPresent='" + ClubMembersPresent + '\'' +
                ", AnnetPresent='" + AnnetPresent + '\'' +
                ", VisitingRotarians='" + VisitingRotarians + '\'' +
                ", Image1='" + Image1 + '\'' +
                ", Image2='" + Image2 + '\'' +
                ", Image3='" + Image3 + '\'' +
                ", Image4='" + Image4 + '\'' +
                '}';
    }
}
