/*
 * Holds the four string values of an event QR record (name, id, date and QR type), set and read
 * one by one with no parsing.
 */
package com.dalvelia.rotarydistrict.beans;

public class QRDataEvent {


    private String EventName;
    private String EventId;
    private String EventDate;
    private String QrType;

    public String getEventName() {
        return EventName;
    }

    /**
     * this. is needed because the parameter has the same name as the field; without it the field
     * would stay null.
     */
    public void setEventName(String EventName) {
        this.EventName = EventName;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String EventId) {
        this.EventId = EventId;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String EventDate) {
        this.EventDate = EventDate;
    }

    public String getQrType() {
        return QrType;
    }

    public void setQrType(String QrType) {
        this.QrType = QrType;
    }

    @Override
    public String toString() {
        // The printed label is QRData rather than the class name, and null fields appear as 'null'
        // inside the quotes.
        return "QRData{" +
                "EventName='" + EventName + '\'' +
                ", EventId='" + EventId + '\'' +
                ", EventDate='" + EventDate + '\'' +
                ", QrType='" + QrType + '\'' +
                '}';
    }
}
