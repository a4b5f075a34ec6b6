/*
 * Holds a member account as 20 strings: personal and club fields, the identifiers MemberId, UserId
 * and RotaryId, and five S_-prefixed fields, all set and read through accessors. equals compares
 * 14 of these fields, and hashCode folds 13 of those 14. ClubNumber and the five S_ fields
 * therefore never affect equality or hashing, and RotaryId affects equality only. Hashing a subset
 * of what equals checks still gives equal objects equal hashes.
 */
package com.dalvelia.rotarydistrict.beans;

public class UserLogin {

    /**
     * With no constructor or initialisers, every field starts as null until its setter is called.
     */
    private String FirstName;
    private String MiddleName;
    private String LastName;
    private String BirthDate;
    private String WeddingDate;
    private String BloodGroup;
    private String Female;
    private String Email;
    private String AccessLevel;
    private String ClubName;
    private String ClubNumber;
    private String MemberId;
    private String UserId;
    private String Mobile;
    private String RotaryId;
    /**
     * The S_ fields are a second set of name, birth date, blood group, email and mobile values.
     * They appear in toString but not in equals or hashCode, so two records that differ only here
     * compare equal.
     */
    private String S_Name;
    private String S_BirthDate;
    private String S_BloodGroup;
    private String S_Email;
    private String S_Mobile;

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getWeddingDate() {
        return WeddingDate;
    }

    public void setWeddingDate(String weddingDate) {
        WeddingDate = weddingDate;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        BloodGroup = bloodGroup;
    }

    public String getFemale() {
        return Female;
    }

    public void setFemale(String female) {
        Female = female;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAccessLevel() {
        return AccessLevel;
    }

    public void setAccessLevel(String accessLevel) {
        AccessLevel = accessLevel;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getClubNumber() {
        return ClubNumber;
    }

    public void setClubNumber(String clubNumber) {
        ClubNumber = clubNumber;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getRotaryId() {
        return RotaryId;
    }

    public void setRotaryId(String rotaryId) {
        RotaryId = rotaryId;
    }

    public String getS_Name() {
        return S_Name;
    }

    public void setS_Name(String s_Name) {
        S_Name = s_Name;
    }

    public String getS_BirthDate() {
        return S_BirthDate;
    }

    public void setS_BirthDate(String s_BirthDate) {
        S_BirthDate = s_BirthDate;
    }

    public String getS_BloodGroup() {
        return S_BloodGroup;
    }

    public void setS_BloodGroup(String s_BloodGroup) {
        S_BloodGroup = s_BloodGroup;
    }

    public String getS_Email() {
        return S_Email;
    }

    public void setS_Email(String s_Email) {
        S_Email = s_Email;
    }

    public String getS_Mobile() {
        return S_Mobile;
    }

    public void setS_Mobile(String s_Mobile) {
        S_Mobile = s_Mobile;
    }

    @Override
    public String toString() {
        // Prints all 20 fields, showing unset ones as the text null.
        return "UserLogin{" +
                "FirstName='" + FirstName + '\'' +
                ", MiddleName='" + MiddleName + '\'' +
                ", LastName='" + LastName + '\'' +
                ", BirthDate='" + BirthDate + '\'' +
                ", WeddingDate='" + WeddingDate + '\'' +
                ", BloodGroup='" + BloodGroup + '\'' +
                ", Female='" + Female + '\'' +
                ", Email='" + Email + '\'' +
                ", AccessLevel='" + AccessLevel + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", ClubNumber='" + ClubNumber + '\'' +
                ", MemberId='" + MemberId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", RotaryId='" + RotaryId + '\'' +
                ", S_Name='" + S_Name + '\'' +
                ", S_BirthDate='" + S_BirthDate + '\'' +
                ", S_BloodGroup='" + S_BloodGroup + '\'' +
                ", S_Email='" + S_Email + '\'' +
                ", S_Mobile='" + S_Mobile + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is read.
        if (this == o) return true;
        // Rejects null and other types without reading fields; subclass instances pass.
        if (!(o instanceof UserLogin)) return false;

        UserLogin userLogin = (UserLogin) o;

        // The first mismatching field returns false. Each getter on this side must return
        // non-null, or the call throws NullPointerException, while a null on the other side only
        // gives false.
        if (!getFirstName().equals(userLogin.getFirstName())) return false;
        if (!getMiddleName().equals(userLogin.getMiddleName())) return false;
        if (!getLastName().equals(userLogin.getLastName())) return false;
        if (!getBirthDate().equals(userLogin.getBirthDate())) return false;
        if (!getWeddingDate().equals(userLogin.getWeddingDate())) return false;
        if (!getBloodGroup().equals(userLogin.getBloodGroup())) return false;
        if (!getFemale().equals(userLogin.getFemale())) return false;
        if (!getEmail().equals(userLogin.getEmail())) return false;
        if (!getAccessLevel().equals(userLogin.getAccessLevel())) return false;
        if (!getClubName().equals(userLogin.getClubName())) return false;
        if (!getMemberId().equals(userLogin.getMemberId())) return false;
        if (!getMobile().equals(userLogin.getMobile())) return false;
        // RotaryId counts here but is not hashed. The contract still holds, since objects equal
        // here agree on every hashed field.
        if (!getRotaryId().equals(userLogin.getRotaryId())) return false;
        return getUserId().equals(userLogin.getUserId());
    }

    @Override
    public int hashCode() {
        // Seeds with FirstName's hash and folds each later field as 31 times the running value
        // plus its hash, with int overflow wrapping. For example, hashes 2, 3 and 4 give
        // (31*2+3)*31+4 = 2019.
        int result = getFirstName().hashCode();
        result = 31 * result + getMiddleName().hashCode();
        result = 31 * result + getLastName().hashCode();
        result = 31 * result + getBirthDate().hashCode();
        result = 31 * result + getWeddingDate().hashCode();
        result = 31 * result + getBloodGroup().hashCode();
        result = 31 * result + getFemale().hashCode();
        result = 31 * result + getEmail().hashCode();
        result = 31 * result + getAccessLevel().hashCode();
        result = 31 * result + getClubName().hashCode();
        result = 31 * result + getMemberId().hashCode();
        // UserId is folded before Mobile, the reverse of their order in equals; this changes the
        // resulting number but not which objects hash alike.
        result = 31 * result + getUserId().hashCode();
        result = 31 * result + getMobile().hashCode();
        return result;
    }
}
