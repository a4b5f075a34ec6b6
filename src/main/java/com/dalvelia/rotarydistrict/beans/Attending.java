/*
 * Holds one attendance record: a person's first and last name, a photo string, two comment strings
 * and an attended-by value, each reachable through a plain getter and setter pair with no checks,
 * so any field may be null until set.
 */
package com.dalvelia.rotarydistrict.beans;

public class Attending {

	private String FirstName;
	private String LastName;
	private String User_Photo;
	private String MComments;
	private String PComments;
	private String AttendedBy;

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String FirstName) {
		this.FirstName = FirstName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String LastName) {
		this.LastName = LastName;
	}

	public String getUser_Photo() {
		return User_Photo;
	}

	public void setUser_Photo(String User_Photo) {
		this.User_Photo = User_Photo;
	}

	public String getMComments() {
		return MComments;
	}

	public void setMComments(String MComments) {
		this.MComments = MComments;
	}

	public String getPComments() {
		return PComments;
	}

	public void setPComments(String PComments) {
		this.PComments = PComments;
	}

	public String getAttendedBy() {
		return AttendedBy;
	}

	public void setAttendedBy(String AttendedBy) {
		this.AttendedBy = AttendedBy;
	}

	/**
	 * Prints AttendedBy before the two comment fields, not in declaration order; a field never set
	 * shows as 'null' inside the quotes.
	 */
	@Override
	public String toString() {
		return "Attending{" +
				"FirstName='" + FirstName + '\'' +
				", LastName='" + LastName + '\'' +
				", User_Photo='" + User_Photo + '\'' +
				", AttendedBy='" + AttendedBy + '\'' +
				", MComments='" + MComments + '\'' +
				", PComments='" + PComments + '\'' +
				'}';
	}
}
