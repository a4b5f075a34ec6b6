/*
 * Holds one board entry: a member id, position group, position name, functional area and a
 * three-part name, all kept as strings behind unchecked getters and setters. Nothing is derived or
 * validated, so the id is not parsed as a number and any field stays null until its setter runs.
 */
package com.dalvelia.rotarydistrict.beans;

public class BODs {

	private String MemberId;
	private String PositionGroupName;
	private String PositionName;
	private String FunctionalArea;
	private String FirstName;
	private String MiddleName;
	private String LastName;

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String MemberId) {
		this.MemberId = MemberId;
	}

	public String getPositionGroupName() {
		return PositionGroupName;
	}

	public void setPositionGroupName(String PositionGroupName) {
		this.PositionGroupName = PositionGroupName;
	}

	public String getPositionName() {
		return PositionName;
	}

	public void setPositionName(String PositionName) {
		this.PositionName = PositionName;
	}

	public String getFunctionalArea() {
		return FunctionalArea;
	}

	public void setFunctionalArea(String FunctionalArea) {
		this.FunctionalArea = FunctionalArea;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String FirstName) {
		this.FirstName = FirstName;
	}

	public String getMiddleName() {
		return MiddleName;
	}

	public void setMiddleName(String MiddleName) {
		this.MiddleName = MiddleName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String LastName) {
		this.LastName = LastName;
	}

	/**
	 * Lists all seven fields in declaration order, each quoted, so a missing middle name reads as
	 * MiddleName='null'.
	 */
	@Override
	public String toString() {
		return "BODs{" +
				"MemberId='" + MemberId + '\'' +
				", PositionGroupName='" + PositionGroupName + '\'' +
				", PositionName='" + PositionName + '\'' +
				", FunctionalArea='" + FunctionalArea + '\'' +
				", FirstName='" + FirstName + '\'' +
				", MiddleName='" + MiddleName + '\'' +
				", LastName='" + LastName + '\'' +
				'}';
	}
}
