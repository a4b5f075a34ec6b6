/*
 * FcmNotification is a plain holder with one getter and one setter per field. It does no parsing
 * or checks, so every value is kept exactly as the caller set it. toString writes out every field
 * in quotes for logging.
 */
package com.dalvelia.rotarydistrict.beans;

/**
 * One stored push notification, a row of the fcm_notification table. Every field is kept as text.
 */
public class FcmNotification {
    private String _id;
    private String newId;
    private String title;
    private String type;
    /**
     * Date and time are two separate unparsed strings, and nothing here joins or validates them.
     */
    private String date;
    private String time;
    /**
     * notificationTitle is a separate field from title, and neither one is filled from the other.
     */
    private String notificationTitle;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getNewId() {
        return newId;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    @Override
    public String toString() {
        // A null field is printed as 'null' in quotes, which looks the same as a field holding the
        // text "null".
        return "FcmNotification{" +
                "_id='" + _id + '\'' +
                ", newId='" + newId + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", notificationTitle='" + notificationTitle + '\'' +
                '}';
    }
}
