package com.dalvelia.rotarydistrict.activities;

/**
 * Implemented by the screens that start the QR scanner for attendance: qrFor names what is
 * scanned (sent to the scanner as "SCAN_QR_FOR"), attendingPref is the member's stored preference
 * and id the meeting, project or event being attended.
 */
public interface IStartQr {
    void startQRScanIntent(String qrFor, String attendingPref, String id);
}
