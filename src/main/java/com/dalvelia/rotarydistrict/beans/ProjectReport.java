/*
 * Holds one project report as 18 string fields that are set and read one by one, with no parsing
 * or checks. Unlike Project, it does not implement Parcelable, so as it stands it cannot be
 * written into a Parcel or Bundle. No constructor is declared, so Java supplies a no-argument one
 * that leaves every field null. toString prints all the fields for logging.
 */
package com.dalvelia.rotarydistrict.beans;

public class ProjectReport {


    /**
     * Several names match fields in Project, but no code here copies values between the two types;
     * each is filled on its own.
     */
    private String Title;
    private String President;
    private String StartDate;
    private String EndDate;
    private String Description;
    private String Currency;
    /**
     * Amount and Currency are separate strings; nothing here pairs or validates them.
     */
    private String Amount;
    private String RotaryVolunteerHours;
    private String NoBeneficiaries;
    private String PartnerClubs;
    private String NonRotaryPartner;

    /**
     * ClubMembersPresent, AnnetPresent and VisitingRotarians are text, not numbers, so callers
     * that add them up must parse each one and allow for null when a value was never set.
     */
    private String ClubMembersPresent;
    private String AnnetPresent;
    private String VisitingRotarians;
    /**
     * Four separate image slots, each null until its setter is called.
     */
    private String Image1;
    private String Image2;
    private String Image3;
    private String Image4;

    /**
     * Getters in this class return the stored value unchanged, which is null if it was never set.
     */
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPresident() {
        return President;
    }

    /**
     * Setters store whatever is passed, empty strings and null included.
     */
    public void setPresident(String president) {
        President = president;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRotaryVolunteerHours() {
        return RotaryVolunteerHours;
    }

    public void setRotaryVolunteerHours(String rotaryVolunteerHours) {
        RotaryVolunteerHours = rotaryVolunteerHours;
    }

    public String getNoBeneficiaries() {
        return NoBeneficiaries;
    }

    public void setNoBeneficiaries(String noBeneficiaries) {
        NoBeneficiaries = noBeneficiaries;
    }

    public String getPartnerClubs() {
        return PartnerClubs;
    }

    public void setPartnerClubs(String partnerClubs) {
        PartnerClubs = partnerClubs;
    }

    public String getNonRotaryPartner() {
        return NonRotaryPartner;
    }

    public void setNonRotaryPartner(String nonRotaryPartner) {
        NonRotaryPartner = nonRotaryPartner;
    }

    public String getClubMembersPresent() {
        return ClubMembersPresent;
    }

    public void setClubMembersPresent(String clubMembersPresent) {
        ClubMembersPresent = clubMembersPresent;
    }

    public String getAnnetPresent() {
        return AnnetPresent;
    }

    public void setAnnetPresent(String annetPresent) {
        AnnetPresent = annetPresent;
    }

    public String getVisitingRotarians() {
        return VisitingRotarians;
    }

    public void setVisitingRotarians(String visitingRotarians) {
        VisitingRotarians = visitingRotarians;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        Image1 = image1;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String image2) {
        Image2 = image2;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String image3) {
        Image3 = image3;
    }

    public String getImage4() {
        return Image4;
    }

    public void setImage4(String image4) {
        Image4 = image4;
    }


    @Override
    public String toString() {
        // Lists the 18 fields in declaration order, each as Name='value', so an unset field
        // appears as, for example, President='null'.
        return "ProjectReport{" +
                "Title='" + Title + '\'' +
                ", President='" + President + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", Description='" + Description + '\'' +
                ", Currency='" + Currency + '\'' +
                ", Amount='" + Amount + '\'' +
                ", RotaryVolunteerHours='" + RotaryVolunteerHours + '\'' +
                ", NoBeneficiaries='" + NoBeneficiaries + '\'' +
                ", PartnerClubs='" + PartnerClubs + '\'' +
                ", NonRotaryPartner='" + NonRotaryPartner + '\'' +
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
