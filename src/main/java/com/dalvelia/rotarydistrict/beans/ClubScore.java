/*
 * Holds one club's score row as text: club number and name, one score per category, plus DgTotal
 * and Total. It is filled and read only through setters and getters, and toString renders it for
 * logging.
 */
package com.dalvelia.rotarydistrict.beans;

/**
 * Implements neither Parcelable nor Serializable, so it cannot be put into an Intent extra as it
 * stands, unlike ClubOfficer and DGVisit.
 */
public class ClubScore {
    private String ClubNumber;
    private String ClubName;
    /**
     * The category scores and totals are Strings. Nothing in this class adds the categories up, so
     * Total and DgTotal are whatever was set, and arithmetic requires parsing them first.
     */
    private String Membership;
    private String Clubadmin;
    private String Foundation;
    private String LeaderBeyond;
    private String Conference;
    private String DistrictForum;
    private String ServiceProject;
    private String NewGeneration;
    private String BonusPoints;
    private String AgReporting;
    private String TrainingEvents;
    /**
     * DgTotal and Total are independent fields; setting one does not change the other.
     */
    private String DgTotal;
    private String Total;

    /**
     * Accessors store and return references unchanged, with no validation; fields never set read
     * as null.
     */
    public String getClubNumber() {
        return ClubNumber;
    }

    public void setClubNumber(String value) {
        this.ClubNumber = value;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String value) {
        this.ClubName = value;
    }

    public String getMembership() {
        return Membership;
    }

    public void setMembership(String value) {
        this.Membership = value;
    }

    public String getClubadmin() {
        return Clubadmin;
    }

    public void setClubadmin(String value) {
        this.Clubadmin = value;
    }

    public String getFoundation() {
        return Foundation;
    }

    public void setFoundation(String value) {
        this.Foundation = value;
    }

    public String getLeaderBeyond() {
        return LeaderBeyond;
    }

    public void setLeaderBeyond(String value) {
        this.LeaderBeyond = value;
    }

    public String getConference() {
        return Conference;
    }

    public void setConference(String value) {
        this.Conference = value;
    }

    public String getDistrictForum() {
        return DistrictForum;
    }

    public void setDistrictForum(String value) {
        this.DistrictForum = value;
    }

    public String getServiceProject() {
        return ServiceProject;
    }

    public void setServiceProject(String value) {
        this.ServiceProject = value;
    }

    public String getNewGeneration() {
        return NewGeneration;
    }

    public void setNewGeneration(String value) {
        this.NewGeneration = value;
    }

    public String getBonusPoints() {
        return BonusPoints;
    }

    public void setBonusPoints(String value) {
        this.BonusPoints = value;
    }

    public String getAgReporting() {
        return AgReporting;
    }

    public void setAgReporting(String value) {
        this.AgReporting = value;
    }

    public String getTrainingEvents() {
        return TrainingEvents;
    }

    public void setTrainingEvents(String value) {
        this.TrainingEvents = value;
    }

    public String getDgTotal() {
        return DgTotal;
    }

    public void setDgTotal(String value) {
        this.DgTotal = value;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String value) {
        this.Total = value;
    }

    /**
     * Lists all fields in declaration order, each quoted. An unset score prints as
     * Membership='null' rather than being omitted.
     */
    @Override
    public String toString() {
        return "ClubScore{" +
                "ClubNumber='" + ClubNumber + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", Membership='" + Membership + '\'' +
                ", Clubadmin='" + Clubadmin + '\'' +
                ", Foundation='" + Foundation + '\'' +
                ", LeaderBeyond='" + LeaderBeyond + '\'' +
                ", Conference='" + Conference + '\'' +
                ", DistrictForum='" + DistrictForum + '\'' +
                ", ServiceProject='" + ServiceProject + '\'' +
                ", NewGeneration='" + NewGeneration + '\'' +
                ", BonusPoints='" + BonusPoints + '\'' +
                ", AgReporting='" + AgReporting + '\'' +
                ", TrainingEvents='" + TrainingEvents + '\'' +
                ", DgTotal='" + DgTotal + '\'' +
                ", Total='" + Total + '\'' +
                '}';
    }
}
