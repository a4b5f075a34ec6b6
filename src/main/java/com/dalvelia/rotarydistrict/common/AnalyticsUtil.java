/*
 * Sends Google Analytics hits through the tracker that RotaryApplication supplies. A hit is either
 * an event with a category and action, or a screen view under a given name, reached from an
 * Activity's application or from the Application itself. All three methods are static
 * synchronized, so they lock the same class object and never run at once. Each one casts to
 * RotaryApplication, so any other Application class fails with ClassCastException. A null tracker
 * stops the call with NullPointerException before any hit is sent.
 */
package com.dalvelia.rotarydistrict.common;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.dalvelia.rotarydistrict.RotaryApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class AnalyticsUtil {

    public static final String TAG = AnalyticsUtil.class.getSimpleName();

    public synchronized static void sendCategoryNAction(Activity activity, String category, String action) {

        Log.i(TAG, "category::" + category + ", action::" + action);

        Tracker tracker = ((RotaryApplication) activity.getApplication()).getDefaultTracker();

        if(tracker == null)
            throw new NullPointerException("Found Null Activity.");

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());

    }


    public synchronized static void setScreenName(Activity activity, String screenName) {

        Tracker mTracker = ((RotaryApplication) activity.getApplication()).getDefaultTracker();

        if(mTracker == null)
            throw  new NullPointerException("Found Null Activity.");

        // The name set on the tracker stays on it, so the screen view hit sent below carries it,
        // and so do later hits.
        mTracker.setScreenName(screenName);
        Map screenHitParams = new HitBuilders.ScreenViewBuilder().build();
        Log.i(TAG, "Map data::" + screenHitParams.toString());
        // The map logged here comes from its own builder; the hit sent after the loop is built
        // afresh.
        for (Object key : screenHitParams.keySet()) {
            Log.i(TAG, "key::" + key + ", value::" + screenHitParams.get(key));
        }
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public synchronized static void setServiceName(Application app, String screenName) {

        Log.i(TAG, "setServiceName::start");
        Tracker mTracker = ((RotaryApplication) app).getDefaultTracker();

        if(mTracker == null)
            throw  new NullPointerException("Found Null Activity.");

        // Same steps as setScreenName, but for callers that hold the Application rather than an
        // Activity.
        mTracker.setScreenName(screenName);
        Map screenHitParams = new HitBuilders.ScreenViewBuilder().build();
        Log.i(TAG, "Map data::" + screenHitParams.toString());
        for (Object key : screenHitParams.keySet()) {
            Log.i(TAG, "key::" + key + ", value::" + screenHitParams.get(key));
        }
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        Log.i(TAG, "setServiceName::finish");

    }
}
