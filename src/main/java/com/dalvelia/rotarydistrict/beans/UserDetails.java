/*
 * Holds a member profile as 13 strings, from name parts and dates to access level, photo and club
 * name, set and read through accessors. equals and hashCode both cover all 13 fields, so two
 * instances built from identical values act as the same key in hash-based collections. Both
 * methods call equals or hashCode directly on this object's field values. Every field must
 * therefore be non-null before an instance is compared or hashed, because a single null raises
 * NullPointerException.
 */
package com.dalvelia.rotarydistrict.beans;

public class UserDetails {

    /**
     * Dates and all other values are stored as text, with no parsing or format check in this
     * class.
     */
    private String FirstName;
    private String MiddleName;
    private String LastName;
    private String CallName;
    private String BirthDate;
    private String WeddingDate;
    private String BloodGroup;
    private String Female;
    private String Email;
    private String AccessLevel;
    private String User_Photo;
    private String ClubName;
    private String ProfessionalSalutation;

    public String getProfessionalSalutation() {
        return ProfessionalSalutation;
    }

    public void setProfessionalSalutation(String professionalSalutation) {
        ProfessionalSalutation = professionalSalutation;
    }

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

    public String getCallName() {
        return CallName;
    }

    public void setCallName(String callName) {
        CallName = callName;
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

    public String getUser_Photo() {
        return User_Photo;
    }

    public void setUser_Photo(String user_Photo) {
        User_Photo = user_Photo;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    @Override
    public String toString() {
        // Prints twelve of the fields; ProfessionalSalutation is not included here, although
        // equals and hashCode still compare it.
        return "UserDetails{" +
                "FirstName='" + FirstName + '\'' +
                ", MiddleName='" + MiddleName + '\'' +
                ", LastName='" + LastName + '\'' +
                ", CallName='" + CallName + '\'' +
                ", BirthDate='" + BirthDate + '\'' +
                ", WeddingDate='" + WeddingDate + '\'' +
                ", BloodGroup='" + BloodGroup + '\'' +
                ", Female='" + Female + '\'' +
                ", Email='" + Email + '\'' +
                ", AccessLevel='" + AccessLevel + '\'' +
                ", User_Photo='" + User_Photo + '\'' +
                ", ClubName='" + ClubName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once, before any field is read.
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without reading a field;
        // instances of subclasses also pass this check.
        if (!(o instanceof UserDetails)) return false;

        UserDetails that = (UserDetails) o;

        // Fields are compared one at a time, and the first mismatch returns false. This object's
        // value must be non-null or the call throws, while a null on the other side only yields
        // false.
        if (!getProfessionalSalutation().equals(that.getProfessionalSalutation()))
            return false;
        if (!getFirstName().equals(that.getFirstName())) return false;
        if (!getMiddleName().equals(that.getMiddleName())) return false;
        if (!getLastName().equals(that.getLastName())) return false;
        if (!getCallName().equals(that.getCallName())) return false;
        if (!getBirthDate().equals(that.getBirthDate())) return false;
        if (!getWeddingDate().equals(that.getWeddingDate())) return false;
        if (!getBloodGroup().equals(that.getBloodGroup())) return false;
        if (!getFemale().equals(that.getFemale())) return false;
        if (!getEmail().equals(that.getEmail())) return false;
        if (!getAccessLevel().equals(that.getAccessLevel())) return false;
        if (!getUser_Photo().equals(that.getUser_Photo())) return false;
        return getClubName().equals(that.getClubName());
    }

    @Override
    public int hashCode() {
        // Starts from ProfessionalSalutation's hash, then folds in each later field as 31 times
        // the running value plus that field's hash, letting int overflow wrap. For example, field
        // hashes 2 and 3 give 31*2+3 = 65 after two fields. The same 13 fields as equals are used,
        // so equal objects always get equal hashes.
        int result = getProfessionalSalutation().hashCode();
        result = 31 * result + getFirstName().hashCode();
        result = 31 * result + getMiddleName().hashCode();
        result = 31 * result + getLastName().hashCode();
        result = 31 * result + getCallName().hashCode();
        result = 31 * result + getBirthDate().hashCode();
        result = 31 * result + getWeddingDate().hashCode();
        result = 31 * result + getBloodGroup().hashCode();
        result = 31 * result + getFemale().hashCode();
        result = 31 * result + getEmail().hashCode();
        result = 31 * result + getAccessLevel().hashCode();
        result = 31 * result + getUser_Photo().hashCode();
        result = 31 * result + getClubName().hashCode();
        return result;
    }
}
