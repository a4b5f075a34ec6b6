/*
 * Carries one club meeting as thirty-one String fields: date, time and place, topic and chief
 * guest, like, comment and attendance values, approval states, joint-meeting and assembly markers,
 * up to four images, a video-call number and password, a report and a spouse flag. Instances come
 * either from the no-argument constructor plus setters, or from a Parcel through CREATOR and the
 * protected constructor, and writeToParcel sends them back out. The Parcel constructor and
 * writeToParcel walk the same field list in the same order, and that shared order is the one rule
 * any change here has to keep.
 */
package com.dalvelia.rotarydistrict.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ClubMeeting implements Parcelable {
    private String MeetingDate;
    private String Location;
    private String Topic;
    private String ChiefGuest;
    private String PreMeetingNotes;
    private String ClubNumber;
    private String Id;
    /**
     * Id, MeetingId and MeetingNo are three separate values; this class does not link them, so a
     * lookup must use whichever one it was keyed on.
     */
    private String MeetingId;
    /**
     * The Total and Member like, comment and attendance values are Strings, not numbers, so a
     * caller that sums or compares them must parse them and handle null or non-numeric text
     * itself.
     */
    private String TotalLike;
    private String MemberLike;
    private String TotalComment;
    private String TotalAttending;
    private String MemberComment;
    private String MemberAttending;
    private String MeetingTime;
    private String ApproveStatus;
    private String Tag;
    /**
     * JointMeeting, ClubAssembly and SpouseAllowed look like flags but are stored as free Strings;
     * nothing in this class limits the values they take.
     */
    private String JointMeeting;
    private String JointMeetingWith;
    private String ClubAssembly;
    private String MeetingType;
    /**
     * Four fixed image slots rather than a list; an unused slot just stays null, and a fifth slot
     * would mean touching the field list, accessors, toString, the Parcel constructor and
     * writeToParcel.
     */
    private String Image1;
    private String Image2;
    private String Image3;
    private String Image4;
    private String MeetingNo;
    /**
     * These two alone use lower-camel names, so their setters assign through this. because each
     * parameter has the same name as its field.
     */
    private String zoomMeetingNumber;
    private String zoomMeetingPassword;

    /**
     * The report keeps an approval status of its own, apart from ApproveStatus, so a meeting and
     * its report can hold different approval values.
     */
    private String ReportApproveStatus;
    private String Report;
    private String SpouseAllowed;

    /**
     * Leaves all thirty-one fields null until the setters fill them.
     */
    public ClubMeeting() {
    }

    /**
     * Rebuilds a meeting by reading Strings in writeToParcel's order; TotalComment is read before
     * TotalAttending here, matching the writer. Dropping or moving one read without the matching
     * write shifts every later value: with the Tag read removed, JointMeeting would receive the
     * tag text and each following field the value meant for the field before it.
     */
    protected ClubMeeting(Parcel in) {
        MeetingDate = in.readString();
        Location = in.readString();
        Topic = in.readString();
        ChiefGuest = in.readString();
        PreMeetingNotes = in.readString();
        ClubNumber = in.readString();
        Id = in.readString();
        MeetingId = in.readString();
        TotalLike = in.readString();
        MemberLike = in.readString();
        TotalComment = in.readString();
        TotalAttending = in.readString();
        MemberComment = in.readString();
        MemberAttending = in.readString();
        MeetingTime = in.readString();
        ApproveStatus = in.readString();
        Tag = in.readString();
        JointMeeting = in.readString();
        JointMeetingWith = in.readString();
        ClubAssembly = in.readString();
        MeetingType = in.readString();
        Image1 = in.readString();
        Image2 = in.readString();
        Image3 = in.readString();
        Image4 = in.readString();
        MeetingNo = in.readString();
        zoomMeetingNumber = in.readString();
        zoomMeetingPassword = in.readString();
        ReportApproveStatus = in.readString();
        Report = in.readString();
        SpouseAllowed = in.readString();
    }

    public String getMeetingDate() {
        return MeetingDate;
    }

    public void setMeetingDate(String meetingDate) {
        MeetingDate = meetingDate;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getChiefGuest() {
        return ChiefGuest;
    }

    public void setChiefGuest(String chiefGuest) {
        ChiefGuest = chiefGuest;
    }

    public String getPreMeetingNotes() {
        return PreMeetingNotes;
    }

    public void setPreMeetingNotes(String preMeetingNotes) {
        PreMeetingNotes = preMeetingNotes;
    }

    public String getClubNumber() {
        return ClubNumber;
    }

    public void setClubNumber(String clubNumber) {
        ClubNumber = clubNumber;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMeetingId() {
        return MeetingId;
    }

    public void setMeetingId(String meetingId) {
        MeetingId = meetingId;
    }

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

    public String getMeetingTime() {
        return MeetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        MeetingTime = meetingTime;
    }

    public String getApproveStatus() {
        return ApproveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        ApproveStatus = approveStatus;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getJointMeeting() {
        return JointMeeting;
    }

    public void setJointMeeting(String jointMeeting) {
        JointMeeting = jointMeeting;
    }

    public String getJointMeetingWith() {
        return JointMeetingWith;
    }

    public void setJointMeetingWith(String jointMeetingWith) {
        JointMeetingWith = jointMeetingWith;
    }

    public String getClubAssembly() {
        return ClubAssembly;
    }

    public void setClubAssembly(String clubAssembly) {
        ClubAssembly = clubAssembly;
    }

    public String getMeetingType() {
        return MeetingType;
    }

    public void setMeetingType(String meetingType) {
        MeetingType = meetingType;
    }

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

    public String getMeetingNo() {
        return MeetingNo;
    }

    public void setMeetingNo(String meetingNo) {
        MeetingNo = meetingNo;
    }

    public String getZoomMeetingNumber() {
        return zoomMeetingNumber;
    }

    public void setZoomMeetingNumber(String zoomMeetingNumber) {
        this.zoomMeetingNumber = zoomMeetingNumber;
    }

    public String getZoomMeetingPassword() {
        return zoomMeetingPassword;
    }

    public void setZoomMeetingPassword(String zoomMeetingPassword) {
        this.zoomMeetingPassword = zoomMeetingPassword;
    }

    public String getReportApproveStatus() {
        return ReportApproveStatus;
    }

    public void setReportApproveStatus(String reportApproveStatus) {
        ReportApproveStatus = reportApproveStatus;
    }

    public String getReport() {
        return Report;
    }

    public void setReport(String report) {
        Report = report;
    }

    public String getSpouseAllowed() {
        return SpouseAllowed;
    }

    public void setSpouseAllowed(String spouseAllowed) {
        SpouseAllowed = spouseAllowed;
    }

    @Override
    public String toString() {
        // Prints TotalAttending before TotalComment, the reverse of the Parcel order, so this
        // output is no guide to the wire order. The two video-call fields appear under the labels
        // videoMeetingId and videoMeetingPassword, not their field names, which matters when
        // searching logs for them.
        return "ClubMeeting{" +
                "MeetingDate='" + MeetingDate + '\'' +
                ", Location='" + Location + '\'' +
                ", Topic='" + Topic + '\'' +
                ", ChiefGuest='" + ChiefGuest + '\'' +
                ", PreMeetingNotes='" + PreMeetingNotes + '\'' +
                ", ClubNumber='" + ClubNumber + '\'' +
                ", Id='" + Id + '\'' +
                ", MeetingId='" + MeetingId + '\'' +
                ", TotalLike='" + TotalLike + '\'' +
                ", MemberLike='" + MemberLike + '\'' +
                ", TotalAttending='" + TotalAttending + '\'' +
                ", TotalComment='" + TotalComment + '\'' +
                ", MemberComment='" + MemberComment + '\'' +
                ", MemberAttending='" + MemberAttending + '\'' +
                ", MeetingTime='" + MeetingTime + '\'' +
                ", ApproveStatus='" + ApproveStatus + '\'' +
                ", Tag='" + Tag + '\'' +
                ", JointMeeting='" + JointMeeting + '\'' +
                ", JointMeetingWith='" + JointMeetingWith + '\'' +
                ", ClubAssembly='" + ClubAssembly + '\'' +
                ", MeetingType='" + MeetingType + '\'' +
                ", Image1='" + Image1 + '\'' +
                ", Image2='" + Image2 + '\'' +
                ", Image3='" + Image3 + '\'' +
                ", Image4='" + Image4 + '\'' +
                ", MeetingNo='" + MeetingNo + '\'' +
                ", videoMeetingId='" + zoomMeetingNumber + '\'' +
                ", videoMeetingPassword='" + zoomMeetingPassword + '\'' +
                ", ReportApproveStatus='" + ReportApproveStatus + '\'' +
                ", Report='" + Report + '\'' +
                ", SpouseAllowed='" + SpouseAllowed + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because only Strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the thirty-one fields in the same sequence the Parcel constructor reads them, and
        // ignores flags. Null Strings pass through writeString and come back as null.
        dest.writeString(MeetingDate);
        dest.writeString(Location);
        dest.writeString(Topic);
        dest.writeString(ChiefGuest);
        dest.writeString(PreMeetingNotes);
        dest.writeString(ClubNumber);
        dest.writeString(Id);
        dest.writeString(MeetingId);
        dest.writeString(TotalLike);
        dest.writeString(MemberLike);
        dest.writeString(TotalComment);
        dest.writeString(TotalAttending);
        dest.writeString(MemberComment);
        dest.writeString(MemberAttending);
        dest.writeString(MeetingTime);
        dest.writeString(ApproveStatus);
        dest.writeString(Tag);
        dest.writeString(JointMeeting);
        dest.writeString(JointMeetingWith);
        dest.writeString(ClubAssembly);
        dest.writeString(MeetingType);
        dest.writeString(Image1);
        dest.writeString(Image2);
        dest.writeString(Image3);
        dest.writeString(Image4);
        dest.writeString(MeetingNo);
        dest.writeString(zoomMeetingNumber);
        dest.writeString(zoomMeetingPassword);
        dest.writeString(ReportApproveStatus);
        dest.writeString(Report);
        dest.writeString(SpouseAllowed);

    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling a ClubMeeting or
     * an array of them; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ClubMeeting> CREATOR = new Creator<ClubMeeting>() {
        @Override
        public ClubMeeting createFromParcel(Parcel in) {
            return new ClubMeeting(in);
        }

        @Override
        public ClubMeeting[] newArray(int size) {
            return new ClubMeeting[size];
        }
    };
}
