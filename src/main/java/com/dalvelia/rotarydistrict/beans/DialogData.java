/*
 * Holds one dialog entry: an id, an image reference, a title, a description, a registration date
 * and a display status, all as text. It is populated through setters, read through getters, and
 * summarised by toString.
 */
package com.dalvelia.rotarydistrict.beans;

public class DialogData {
    /**
     * Every field is a String that is never parsed here. Id, RegDate and DisplayStatus therefore
     * compare as text, so "10" sorts before "9".
     */
    private String Id;
    private String Image1;
    private String Title;
    private String Description;
    private String RegDate;
    private String DisplayStatus;

    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String value) {
        this.Image1 = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String value) {
        this.RegDate = value;
    }

    /**
     * DisplayStatus is returned exactly as it was set, so callers must compare its string value
     * themselves.
     */
    public String getDisplayStatus() {
        return DisplayStatus;
    }

    public void setDisplayStatus(String value) {
        this.DisplayStatus = value;
    }

    /**
     * Joins all six fields in declaration order, each in single quotes. Unset values show as
     * 'null'.
     */
    @Override
    public String toString() {
        return "DialogData{" +
                "Id='" + Id + '\'' +
                ", Image1='" + Image1 + '\'' +
                ", Title='" + Title + '\'' +
                ", Description='" + Description + '\'' +
                ", RegDate='" + RegDate + '\'' +
                ", DisplayStatus='" + DisplayStatus + '\'' +
                '}';
    }
}
