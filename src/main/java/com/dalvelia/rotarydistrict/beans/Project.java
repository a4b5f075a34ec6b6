/*
 * Holds one project record as 33 string fields and lets Android pass it between components through
 * a Parcel. A Project is filled either by the no-argument constructor plus setters, or by CREATOR,
 * which calls the Parcel constructor to read the fields back in the exact order writeToParcel
 * wrote them. Getters and setters only read and assign, with no parsing or checks, so dates,
 * counts and amounts stay as text. toString prints every field for logging.
 */
package com.dalvelia.rotarydistrict.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Project implements Parcelable {

    /**
     * Every field is a String, including counts such as TotalLike and amounts such as Amount, so a
     * caller doing arithmetic must parse them and handle null or non-numeric text itself.
     */
    private String Tag;
    private String Title;
    private String StartDate;
    private String EndDate;
    private String Id;
    private String Beneficiaries;
    private String NoBeneficiaries;
    private String PartnerClubs;
    private String NonRotaryPartner;
    private String Image1;
    private String Image2;
    private String Image3;
    private String Image4;
    private String MGNumber;
    private String MGDistrict;
    private String MGClub;
    private String Description;
    private String RotarianTeam;
    private String Amount;
    private String Currency;
    private String ApproveStatus;
    private String ClubName;
    private String FirstName;
    private String LastName;
    private String TotalLike;
    private String MemberLike;
    private String TotalComment;
    private String MemberComment;
    private String MemberAttending;
    private String TotalAttending;
    private String RotaryVolunteerHours;
    private String ReportApproveStatus;
    private String SpouseAllowed;


    /**
     * Parcel strings carry no names, so each read takes whatever string comes next. The order here
     * must match writeToParcel exactly; adding a field at a different position in the two methods
     * shifts every later field by one.
     */
    protected Project(Parcel in) {
        Tag = in.readString();
        Title = in.readString();
        StartDate = in.readString();
        EndDate = in.readString();
        Id = in.readString();
        Beneficiaries = in.readString();
        NoBeneficiaries = in.readString();
        PartnerClubs = in.readString();
        NonRotaryPartner = in.readString();
        // Image1 to Image4 are four separate slots, read in order; a slot that was written as null
        // comes back as null.
        Image1 = in.readString();
        Image2 = in.readString();
        Image3 = in.readString();
        Image4 = in.readString();
        MGNumber = in.readString();
        MGDistrict = in.readString();
        MGClub = in.readString();
        Description = in.readString();
        RotarianTeam = in.readString();
        Amount = in.readString();
        Currency = in.readString();
        ApproveStatus = in.readString();
        ClubName = in.readString();
        FirstName = in.readString();
        LastName = in.readString();
        TotalLike = in.readString();
        MemberLike = in.readString();
        TotalComment = in.readString();
        MemberComment = in.readString();
        MemberAttending = in.readString();
        TotalAttending = in.readString();
        RotaryVolunteerHours = in.readString();
        ReportApproveStatus = in.readString();
        SpouseAllowed = in.readString();
    }


    public String getTag() {
        return Tag;
    }

    /**
     * Setters here assign the argument as given with no checks, so null or empty values are stored
     * and later parcelled unchanged.
     */
    public void setTag(String tag) {
        Tag = tag;
    }


    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public String getApproveStatus() {
        return ApproveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        ApproveStatus = approveStatus;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    /**
     * Amount is text, and Currency is a separate field; nothing in this class ties the two
     * together.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRotarianTeam() {
        return RotarianTeam;
    }

    public void setRotarianTeam(String rotarianTeam) {
        RotarianTeam = rotarianTeam;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMGClub() {
        return MGClub;
    }

    public void setMGClub(String MGClub) {
        // The parameter has the same name as the field, so this. is required; without it the
        // parameter would be assigned to itself and the field would not change.
        this.MGClub = MGClub;
    }

    public String getMGDistrict() {
        return MGDistrict;
    }

    public void setMGDistrict(String MGDistrict) {
        // As in setMGClub, this. is needed because the parameter hides the field.
        this.MGDistrict = MGDistrict;
    }

    public String getMGNumber() {
        return MGNumber;
    }

    public void setMGNumber(String MGNumber) {
        this.MGNumber = MGNumber;
    }

    /**
     * The four image accessors are independent and there is no list form, so code that wants every
     * image must call each getter and may find any of them null.
     */
    public String getImage4() {
        return Image4;
    }

    public void setImage4(String image4) {
        Image4 = image4;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String image3) {
        Image3 = image3;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String image2) {
        Image2 = image2;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        Image1 = image1;
    }

    public String getNonRotaryPartner() {
        return NonRotaryPartner;
    }

    public void setNonRotaryPartner(String nonRotaryPartner) {
        NonRotaryPartner = nonRotaryPartner;
    }

    public String getPartnerClubs() {
        return PartnerClubs;
    }

    public void setPartnerClubs(String partnerClubs) {
        PartnerClubs = partnerClubs;
    }

    /**
     * NoBeneficiaries and Beneficiaries are separate text fields; nothing here checks one against
     * the other.
     */
    public String getNoBeneficiaries() {
        return NoBeneficiaries;
    }

    public void setNoBeneficiaries(String noBeneficiaries) {
        NoBeneficiaries = noBeneficiaries;
    }

    public String getBeneficiaries() {
        return Beneficiaries;
    }

    public void setBeneficiaries(String beneficiaries) {
        Beneficiaries = beneficiaries;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Like, comment and attending values come in Total and Member pairs; each is stored, parcelled
     * and printed on its own.
     */
    public String getTotalLike() {
        return TotalLike;
    }

    public void setTotalLike(String totalLike) {
        TotalLike = totalLike;
    }

    public String getMemberLike() {
        return MemberLike;
    }

    public void setMemberLike(String memberLike) {
        MemberLike = memberLike;
    }

    public String getTotalComment() {
        return TotalComment;
    }

    public void setTotalComment(String totalComment) {
        TotalComment = totalComment;
    }

    public String getMemberComment() {
        return MemberComment;
    }

    public void setMemberComment(String memberComment) {
        MemberComment = memberComment;
    }

    public String getMemberAttending() {
        return MemberAttending;
    }

    public void setMemberAttending(String memberAttending) {
        MemberAttending = memberAttending;
    }

    public String getTotalAttending() {
        return TotalAttending;
    }

    public void setTotalAttending(String totalAttending) {
        TotalAttending = totalAttending;
    }

    public String getRotaryVolunteerHours() {
        return RotaryVolunteerHours;
    }

    public void setRotaryVolunteerHours(String rotaryVolunteerHours) {
        RotaryVolunteerHours = rotaryVolunteerHours;
    }

    public String getReportApproveStatus() {
        return ReportApproveStatus;
    }

    public void setReportApproveStatus(String reportApproveStatus) {
        ReportApproveStatus = reportApproveStatus;
    }

    /**
     * SpouseAllowed is a String rather than a boolean, so callers compare text; it is returned
     * exactly as stored.
     */
    public String getSpouseAllowed() {
        return SpouseAllowed;
    }

    public void setSpouseAllowed(String spouseAllowed) {
        SpouseAllowed = spouseAllowed;
    }

    /**
     * Leaves every field null until setters run; a Project built this way and parcelled straight
     * away reads back as all nulls.
     */
    public Project() {

    }

    @Override
    public String toString() {
        // Joins every field in declaration order as Name='value'. A null field prints as 'null'
        // inside the quotes, so a Project with only Title set to Walk gives Project{Tag='null',
        // Title='Walk', and so on.
        return "Project{" +
                "Tag='" + Tag + '\'' +
                ", Title='" + Title + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", Id='" + Id + '\'' +
                ", Beneficiaries='" + Beneficiaries + '\'' +
                ", NoBeneficiaries='" + NoBeneficiaries + '\'' +
                ", PartnerClubs='" + PartnerClubs + '\'' +
                ", NonRotaryPartner='" + NonRotaryPartner + '\'' +
                ", Image1='" + Image1 + '\'' +
                ", Image2='" + Image2 + '\'' +
                ", Image3='" + Image3 + '\'' +
                ", Image4='" + Image4 + '\'' +
                ", MGNumber='" + MGNumber + '\'' +
                ", MGDistrict='" + MGDistrict + '\'' +
                ", MGClub='" + MGClub + '\'' +
                ", Description='" + Description + '\'' +
                ", RotarianTeam='" + RotarianTeam + '\'' +
                ", Amount='" + Amount + '\'' +
                ", Currency='" + Currency + '\'' +
                ", ApproveStatus='" + ApproveStatus + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", LastName='" + LastName + '\'' +
                ", TotalLike='" + TotalLike + '\'' +
                ", MemberLike='" + MemberLike + '\'' +
                ", TotalComment='" + TotalComment + '\'' +
                ", MemberComment='" + MemberComment + '\'' +
                ", MemberAttending='" + MemberAttending + '\'' +
                ", TotalAttending='" + TotalAttending + '\'' +
                ", RotaryVolunteerHours='" + RotaryVolunteerHours + '\'' +
                ", ReportApproveStatus='" + ReportApproveStatus + '\'' +
                ", SpouseAllowed='" + SpouseAllowed + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 33 fields in the same order the Parcel constructor reads them.
        // Parcel.writeString accepts null, so unset fields are written as null and read back as
        // null.
        dest.writeString(Tag);
        dest.writeString(Title);
        dest.writeString(StartDate);
        dest.writeString(EndDate);
        dest.writeString(Id);
        dest.writeString(Beneficiaries);
        dest.writeString(NoBeneficiaries);
        dest.writeString(PartnerClubs);
        dest.writeString(NonRotaryPartner);
        dest.writeString(Image1);
        dest.writeString(Image2);
        dest.writeString(Image3);
        dest.writeString(Image4);
        dest.writeString(MGNumber);
        dest.writeString(MGDistrict);
        dest.writeString(MGClub);
        dest.writeString(Description);
        dest.writeString(RotarianTeam);
        dest.writeString(Amount);
        dest.writeString(Currency);
        dest.writeString(ApproveStatus);
        dest.writeString(ClubName);
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(TotalLike);
        dest.writeString(MemberLike);
        dest.writeString(TotalComment);
        dest.writeString(MemberComment);
        dest.writeString(MemberAttending);
        dest.writeString(TotalAttending);
        dest.writeString(RotaryVolunteerHours);
        dest.writeString(ReportApproveStatus);
        // SpouseAllowed is written last; a field added after it must also be read last in the
        // Parcel constructor.
        dest.writeString(SpouseAllowed);
    }

    /**
     * CREATOR must be public, static and named exactly this, because Android looks it up by that
     * name when it rebuilds a Project from a Parcel.
     */
    public static final Creator<Project> CREATOR = new Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel in) {
            // Calls the Parcel constructor, which is protected, so code outside the package and
            // subclasses reaches it only through CREATOR.
            return new Project(in);
        }

        @Override
        public Project[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the Parcel to fill
            // when it reads Project arrays.
            return new Project[size];
        }
    };
}
