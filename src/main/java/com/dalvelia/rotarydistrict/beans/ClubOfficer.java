/*
 * Holds one club officer's record as plain fields: club, position, personal, contact, address,
 * date and account values, plus a Bitmap photo. Callers fill an instance either through the
 * no-argument constructor and setters or by unparceling it. It crosses Android component
 * boundaries through the Parcelable contract. writeToParcel and the Parcel constructor form a
 * matched pair that writes and reads every field in one fixed order, with the Bitmap placed
 * between User_Photo and DLPSpan. toString renders every field for logging or debugging.
 */
package com.dalvelia.rotarydistrict.beans;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ClubOfficer implements Parcelable {
    /**
     * Android finds this public static field named CREATOR by reflection when it rebuilds a
     * ClubOfficer from a Parcel, so the field's name and its static modifier must stay as they
     * are.
     */
    public static final Creator<ClubOfficer> CREATOR = new Creator<ClubOfficer>() {
        @Override
        public ClubOfficer createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields back in the
            // same sequence that writeToParcel wrote them.
            return new ClubOfficer(in);
        }

        @Override
        public ClubOfficer[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null, as the Creator
            // contract expects.
            return new ClubOfficer[size];
        }
    };
    /**
     * Every field except userPhoto is a String kept exactly as it was set, with no parsing. Years,
     * dates, codes and flags therefore compare as text unless a caller converts them.
     */
    private String ClubNumber;
    private String ClubName;
    private String PositionGroupName;
    private String PositionName;
    private String FirstName;
    private String MiddleName;
    private String LastName;
    private String Address;
    private String City1;
    private String State1;
    private String Email;
    private String Mobile;
    private String BloodGroup;
    private String BirthDate;
    private String WeddingDate;
    private String Classification;
    private String S_Name;
    private String S_BirthDate;
    /**
     * User_Photo is text, and it is separate from the userPhoto Bitmap below. Setting one never
     * updates the other, and both travel in the parcel independently.
     */
    private String User_Photo;
    /**
     * Only non-String field; it is parcelled with writeParcelable and readParcelable rather than
     * as a string.
     */
    private Bitmap userPhoto;
    private String DLPSpan;
    private String BeginYear;
    private String EndYear;
    private String FunctionalArea;
    private String LPPosnId;
    /**
     * Unlike its neighbours this field starts lowercase; its accessors are getIdAssignment and
     * setIdAssignment.
     */
    private String idAssignment;
    private String MemberId;
    private String Status;
    private String DistrictAssignment;
    private String Year;
    private String MemberType;
    private String AccessLevel;
    private String UserId;
    private String CallName;
    private String Phone1;
    private String Phone2;
    private String Fax1;
    private String Fax2;
    /**
     * Stored as a plain String and handled like every other field by writeToParcel and toString.
     */
    private String Password;
    private String S_CallName;
    private String S_Classification;
    private String S_BloodGroup;
    private String S_Photo;
    private String Flag;
    private String Addr11;
    private String Addr12;
    private String Addr13;
    private String PinCode1;
    private String ProfessionalSalutation;
    private String Addr21;
    private String Addr22;
    private String Addr23;
    private String City2;
    private String State2;
    private String PinCode2;
    private String Female;

    /**
     * Leaves every field null, including userPhoto, so a caller can populate only the fields it
     * has through the setters.
     */
    public ClubOfficer() {
    }

    /**
     * Reads must follow writeToParcel exactly. Parcel values carry no field names, so if two lines
     * here are swapped, or one is added on only one side, every later value shifts into the wrong
     * field with no error.
     */
    protected ClubOfficer(Parcel in) {
        ClubNumber = in.readString();
        ClubName = in.readString();
        PositionGroupName = in.readString();
        PositionName = in.readString();
        FirstName = in.readString();
        MiddleName = in.readString();
        LastName = in.readString();
        Address = in.readString();
        City1 = in.readString();
        State1 = in.readString();
        Email = in.readString();
        Mobile = in.readString();
        BloodGroup = in.readString();
        BirthDate = in.readString();
        WeddingDate = in.readString();
        Classification = in.readString();
        S_Name = in.readString();
        S_BirthDate = in.readString();
        User_Photo = in.readString();
        // The Bitmap class loader resolves the stored Parcelable type. If a null Bitmap was
        // written, readParcelable returns null, so userPhoto may be null after unparceling.
        userPhoto = in.readParcelable(Bitmap.class.getClassLoader());
        // String reads resume here. The bitmap entry sits between User_Photo and DLPSpan on both
        // sides, so it must stay at that position in both methods.
        DLPSpan = in.readString();
        BeginYear = in.readString();
        EndYear = in.readString();
        FunctionalArea = in.readString();
        LPPosnId = in.readString();
        idAssignment = in.readString();
        MemberId = in.readString();
        Status = in.readString();
        DistrictAssignment = in.readString();
        Year = in.readString();
        MemberType = in.readString();
        AccessLevel = in.readString();
        UserId = in.readString();
        CallName = in.readString();
        Phone1 = in.readString();
        Phone2 = in.readString();
        Fax1 = in.readString();
        Fax2 = in.readString();
        Password = in.readString();
        S_CallName = in.readString();
        S_Classification = in.readString();
        S_BloodGroup = in.readString();
        S_Photo = in.readString();
        Flag = in.readString();
        Addr11 = in.readString();
        Addr12 = in.readString();
        Addr13 = in.readString();
        PinCode1 = in.readString();
        ProfessionalSalutation = in.readString();
        Addr21 = in.readString();
        Addr22 = in.readString();
        Addr23 = in.readString();
        City2 = in.readString();
        State2 = in.readString();
        PinCode2 = in.readString();
        // Female is the last value read, matching the last value that writeToParcel writes.
        Female = in.readString();
    }

    /**
     * Getters return the stored reference as it is. The value is null for any field that was never
     * set or that was parcelled as null.
     */
    public String getClubNumber() {
        return ClubNumber;
    }

    /**
     * Setters store the given value without trimming or validation; null and empty strings are
     * accepted.
     */
    public void setClubNumber(String value) {
        this.ClubNumber = value;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String value) {
        this.ClubName = value;
    }

    public String getPositionGroupName() {
        return PositionGroupName;
    }

    public void setPositionGroupName(String value) {
        this.PositionGroupName = value;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String value) {
        this.PositionName = value;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String value) {
        this.FirstName = value;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String value) {
        this.MiddleName = value;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String value) {
        this.LastName = value;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String value) {
        this.Address = value;
    }

    public String getCity1() {
        return City1;
    }

    public void setCity1(String value) {
        this.City1 = value;
    }

    public String getState1() {
        return State1;
    }

    public void setState1(String value) {
        this.State1 = value;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String value) {
        this.Mobile = value;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String value) {
        this.BloodGroup = value;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String value) {
        this.BirthDate = value;
    }

    public String getWeddingDate() {
        return WeddingDate;
    }

    public void setWeddingDate(String value) {
        this.WeddingDate = value;
    }

    public String getClassification() {
        return Classification;
    }

    public void setClassification(String value) {
        this.Classification = value;
    }

    public String getS_Name() {
        return S_Name;
    }

    public void setS_Name(String value) {
        this.S_Name = value;
    }

    public String getS_BirthDate() {
        return S_BirthDate;
    }

    public void setS_BirthDate(String value) {
        this.S_BirthDate = value;
    }

    /**
     * Returns the text field; getUserPhoto, without the underscore, returns the Bitmap instead.
     */
    public String getUser_Photo() {
        return User_Photo;
    }

    public void setUser_Photo(String value) {
        this.User_Photo = value;
    }

    /**
     * Returns the same Bitmap object that is held here, so a change a caller makes to it is
     * visible through this instance too.
     */
    public Bitmap getUserPhoto() {
        return userPhoto;
    }

    /**
     * Stores the reference without copying. writeToParcel later writes this same object with the
     * flags it receives.
     */
    public void setUserPhoto(Bitmap userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getDLPSpan() {
        return DLPSpan;
    }

    public void setDLPSpan(String value) {
        this.DLPSpan = value;
    }

    public String getBeginYear() {
        return BeginYear;
    }

    public void setBeginYear(String value) {
        this.BeginYear = value;
    }

    public String getEndYear() {
        return EndYear;
    }

    public void setEndYear(String value) {
        this.EndYear = value;
    }

    public String getFunctionalArea() {
        return FunctionalArea;
    }

    public void setFunctionalArea(String value) {
        this.FunctionalArea = value;
    }

    public String getLPPosnId() {
        return LPPosnId;
    }

    public void setLPPosnId(String value) {
        this.LPPosnId = value;
    }

    /**
     * Capitalised accessor for the lowercase idAssignment field.
     */
    public String getIdAssignment() {
        return idAssignment;
    }

    public void setIdAssignment(String idAssignment) {
        this.idAssignment = idAssignment;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String value) {
        this.MemberId = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getDistrictAssignment() {
        return DistrictAssignment;
    }

    public void setDistrictAssignment(String value) {
        this.DistrictAssignment = value;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String value) {
        this.Year = value;
    }

    public String getMemberType() {
        return MemberType;
    }

    public void setMemberType(String value) {
        this.MemberType = value;
    }

    public String getAccessLevel() {
        return AccessLevel;
    }

    public void setAccessLevel(String value) {
        this.AccessLevel = value;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }

    public String getCallName() {
        return CallName;
    }

    public void setCallName(String value) {
        this.CallName = value;
    }

    public String getPhone1() {
        return Phone1;
    }

    public void setPhone1(String value) {
        this.Phone1 = value;
    }

    public String getPhone2() {
        return Phone2;
    }

    public void setPhone2(String value) {
        this.Phone2 = value;
    }

    public String getFax1() {
        return Fax1;
    }

    public void setFax1(String value) {
        this.Fax1 = value;
    }

    public String getFax2() {
        return Fax2;
    }

    public void setFax2(String value) {
        this.Fax2 = value;
    }

    /**
     * Returns the stored text unchanged.
     */
    public String getPassword() {
        return Password;
    }

    public void setPassword(String value) {
        this.Password = value;
    }

    public String getS_CallName() {
        return S_CallName;
    }

    public void setS_CallName(String value) {
        this.S_CallName = value;
    }

    public String getS_Classification() {
        return S_Classification;
    }

    public void setS_Classification(String value) {
        this.S_Classification = value;
    }

    public String getS_BloodGroup() {
        return S_BloodGroup;
    }

    public void setS_BloodGroup(String value) {
        this.S_BloodGroup = value;
    }

    public String getS_Photo() {
        return S_Photo;
    }

    public void setS_Photo(String value) {
        this.S_Photo = value;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String value) {
        this.Flag = value;
    }

    public String getAddr11() {
        return Addr11;
    }

    public void setAddr11(String value) {
        this.Addr11 = value;
    }

    public String getAddr12() {
        return Addr12;
    }

    public void setAddr12(String value) {
        this.Addr12 = value;
    }

    public String getAddr13() {
        return Addr13;
    }

    public void setAddr13(String value) {
        this.Addr13 = value;
    }

    public String getPinCode1() {
        return PinCode1;
    }

    public void setPinCode1(String value) {
        this.PinCode1 = value;
    }

    public String getProfessionalSalutation() {
        return ProfessionalSalutation;
    }

    public void setProfessionalSalutation(String value) {
        this.ProfessionalSalutation = value;
    }

    public String getAddr21() {
        return Addr21;
    }

    public void setAddr21(String value) {
        this.Addr21 = value;
    }

    public String getAddr22() {
        return Addr22;
    }

    public void setAddr22(String value) {
        this.Addr22 = value;
    }

    public String getAddr23() {
        return Addr23;
    }

    public void setAddr23(String value) {
        this.Addr23 = value;
    }

    public String getCity2() {
        return City2;
    }

    public void setCity2(String value) {
        this.City2 = value;
    }

    public String getState2() {
        return State2;
    }

    public void setState2(String value) {
        this.State2 = value;
    }

    public String getPinCode2() {
        return PinCode2;
    }

    public void setPinCode2(String value) {
        this.PinCode2 = value;
    }

    /**
     * Female is typed as String rather than boolean, so whatever text was set comes back, and
     * callers must compare the string value.
     */
    public String getFemale() {
        return Female;
    }

    public void setFemale(String value) {
        this.Female = value;
    }

    /**
     * Returns 0 because this object declares no file descriptors among its contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fields in the same order that the Parcel constructor reads them. Any field added
     * to the class must be added at the same position in both methods, or unparceled objects get
     * misaligned values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClubNumber);
        dest.writeString(ClubName);
        dest.writeString(PositionGroupName);
        dest.writeString(PositionName);
        dest.writeString(FirstName);
        dest.writeString(MiddleName);
        dest.writeString(LastName);
        dest.writeString(Address);
        dest.writeString(City1);
        dest.writeString(State1);
        dest.writeString(Email);
        dest.writeString(Mobile);
        dest.writeString(BloodGroup);
        dest.writeString(BirthDate);
        dest.writeString(WeddingDate);
        dest.writeString(Classification);
        dest.writeString(S_Name);
        dest.writeString(S_BirthDate);
        dest.writeString(User_Photo);
        // Passes the caller's flags through to the Bitmap's own parcelling. A null userPhoto is
        // written as a null entry that reads back as null.
        dest.writeParcelable(userPhoto, flags);
        dest.writeString(DLPSpan);
        dest.writeString(BeginYear);
        dest.writeString(EndYear);
        dest.writeString(FunctionalArea);
        dest.writeString(LPPosnId);
        dest.writeString(idAssignment);
        dest.writeString(MemberId);
        dest.writeString(Status);
        dest.writeString(DistrictAssignment);
        dest.writeString(Year);
        dest.writeString(MemberType);
        dest.writeString(AccessLevel);
        dest.writeString(UserId);
        dest.writeString(CallName);
        dest.writeString(Phone1);
        dest.writeString(Phone2);
        dest.writeString(Fax1);
        dest.writeString(Fax2);
        dest.writeString(Password);
        dest.writeString(S_CallName);
        dest.writeString(S_Classification);
        dest.writeString(S_BloodGroup);
        dest.writeString(S_Photo);
        dest.writeString(Flag);
        dest.writeString(Addr11);
        dest.writeString(Addr12);
        dest.writeString(Addr13);
        dest.writeString(PinCode1);
        dest.writeString(ProfessionalSalutation);
        dest.writeString(Addr21);
        dest.writeString(Addr22);
        dest.writeString(Addr23);
        dest.writeString(City2);
        dest.writeString(State2);
        dest.writeString(PinCode2);
        // Female is the final value written, matching the last read in the Parcel constructor.
        dest.writeString(Female);
    }

    /**
     * Builds a single line with every field in declaration order, each string in single quotes. A
     * null string prints as the text null inside the quotes, for example FirstName='null'.
     * userPhoto is appended unquoted through the Bitmap's own toString.
     */
    @Override
    public String toString() {
        return "ClubOfficer{" +
                "ClubNumber='" + ClubNumber + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", PositionGroupName='" + PositionGroupName + '\'' +
                ", PositionName='" + PositionName + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", MiddleName='" + MiddleName + '\'' +
                ", LastName='" + LastName + '\'' +
                ", Address='" + Address + '\'' +
                ", City1='" + City1 + '\'' +
                ", State1='" + State1 + '\'' +
                ", Email='" + Email + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", BloodGroup='" + BloodGroup + '\'' +
                ", BirthDate='" + BirthDate + '\'' +
                ", WeddingDate='" + WeddingDate + '\'' +
                ", Classification='" + Classification + '\'' +
                ", S_Name='" + S_Name + '\'' +
                ", S_BirthDate='" + S_BirthDate + '\'' +
                ", User_Photo='" + User_Photo + '\'' +
                ", userPhoto=" + userPhoto +
                ", DLPSpan='" + DLPSpan + '\'' +
                ", BeginYear='" + BeginYear + '\'' +
                ", EndYear='" + EndYear + '\'' +
                ", FunctionalArea='" + FunctionalArea + '\'' +
                ", LPPosnId='" + LPPosnId + '\'' +
                ", idAssignment='" + idAssignment + '\'' +
                ", MemberId='" + MemberId + '\'' +
                ", Status='" + Status + '\'' +
                ", DistrictAssignment='" + DistrictAssignment + '\'' +
                ", Year='" + Year + '\'' +
                ", MemberType='" + MemberType + '\'' +
                ", AccessLevel='" + AccessLevel + '\'' +
                ", UserId='" + UserId + '\'' +
                ", CallName='" + CallName + '\'' +
                ", Phone1='" + Phone1 + '\'' +
                ", Phone2='" + Phone2 + '\'' +
                ", Fax1='" + Fax1 + '\'' +
                ", Fax2='" + Fax2 + '\'' +
                ", Password='" + Password + '\'' +
                ", S_CallName='" + S_CallName + '\'' +
                ", S_Classification='" + S_Classification + '\'' +
                ", S_BloodGroup='" + S_BloodGroup + '\'' +
                ", S_Photo='" + S_Photo + '\'' +
                ", Flag='" + Flag + '\'' +
                ", Addr11='" + Addr11 + '\'' +
                ", Addr12='" + Addr12 + '\'' +
                ", Addr13='" + Addr13 + '\'' +
                ", PinCode1='" + PinCode1 + '\'' +
                ", ProfessionalSalutation='" + ProfessionalSalutation + '\'' +
                ", Addr21='" + Addr21 + '\'' +
                ", Addr22='" + Addr22 + '\'' +
                ", Addr23='" + Addr23 + '\'' +
                ", City2='" + City2 + '\'' +
                ", State2='" + State2 + '\'' +
                ", PinCode2='" + PinCode2 + '\'' +
                ", Female='" + Female + '\'' +
                '}';
    }
}
