/*
 * Static helpers that check a response is a String, and that turn date strings or the current time
 * into formatted text or Date objects. Formatting uses SimpleDateFormat in the default locale.
 * Another helper reads a file path for a content URI through MediaStore. The date helpers catch
 * parse failures, print the stack trace, and return null or an empty string instead of throwing.
 */
package com.dalvelia.rotarydistrict.common;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    public static final String TAG = CommonUtil.class.getSimpleName();

    /**
     * Returns true only for a non-null String, empty ones included; null or any other type is
     * logged as an error and gives false.
     */
    public static boolean validateStringResponse(Object response) {

        if (response == null) {
            Log.e(TAG, "Received null response");
            return false;
        }

        if (!(response instanceof String)) {
            Log.e(TAG, "Received invalid response");
            return false;
        }

        return true;
    }

    /* Formats the current date with the given pattern */
    public static String getDayFromDate(String inputPattern) {

        // Stays null when the pattern is invalid, since the constructor's exception is caught
        // below with the rest.
        String dayDate = null;
        try {

            Date date1 = new Date(System.currentTimeMillis());
            Log.i(TAG, "Date1::" + date1);
            SimpleDateFormat dayFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
            dayDate = dayFormat.format(date1);

        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return dayDate;
    }

    /**
     * Parses the date with the input pattern and returns the full weekday name (pattern EEEE) in
     * the default locale, or null if parsing fails. A malformed input pattern throws from the
     * constructor, outside the try, so that error reaches the caller.
     */
    public static String getDayFromDate(String date, String inputPattern) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());


        try {

            //Set the date from string to date
            Date date1 = inputFormat.parse(date);

            Log.i(TAG, "Date::" + date);
            Log.i(TAG, "Date1::" + date1);
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
            String finalDay = dayFormat.format(date1);

            Log.i(TAG, "Day :: " + finalDay);

            return finalDay;
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return null;
    }

    /**
     * Reformats a date string from one pattern to another, returning an empty string rather than
     * null on failure. Both formats are built before the try, so bad patterns reach the caller.
     */
    public static String getDayFromDate(String date, String inputPattern, String outputPattern) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
        try {

            //Set the date from string to date
            Date date1 = inputFormat.parse(date);
            return outputFormat.format(date1);
        } catch (Exception exp) {
            exp.printStackTrace();

        }

        return "";
    }

    public static String getImagePath(Context context, Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader cursorLoader = new CursorLoader(context, contentUri, projection, null, null, null);
        // loadInBackground runs the query on the calling thread, so a call from the main thread
        // blocks it until the query ends.
        Cursor cursor = cursorLoader.loadInBackground();

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Only the first row's path is returned; the column must exist, or getColumnIndexOrThrow
        // throws IllegalArgumentException.
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Only ParseException is caught, giving null; other errors, such as a malformed pattern in the
     * constructor, are thrown to the caller.
     */
    public static Date getDateObj(String date, String pattern) {

        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());

        try {
            return formatter.parse(date);
        } catch (ParseException exp) {
            exp.printStackTrace();
        }

        return null;
    }

}
