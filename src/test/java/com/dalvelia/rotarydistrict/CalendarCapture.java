/*
 * Records the values of the latest insert in a static field for a test to read back; every other
 * provider call returns null, zero or true without doing anything.
 */
package com.dalvelia.rotarydistrict;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** The phone's calendar for tests: keeps the last event the app added. */
public class CalendarCapture extends ContentProvider {
    /**
     * Static so a test can read it without holding the provider instance; each insert overwrites
     * it, so it keeps only the most recent event.
     */
    static ContentValues last;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        last = values;
        // Appends "1" to the given URI, so every insert gets the same id.
        return Uri.withAppendedPath(uri, "1");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
