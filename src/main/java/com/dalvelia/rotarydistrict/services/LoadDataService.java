/*
 * Fetches the club member list in the background and saves it locally. A start intent is handled
 * on the worker thread in onHandleIntent, which sends a string request and names this service as
 * its IResponseListener. The networkResponse callback then checks the reply, parses it as a JSON
 * array of ClubMember, and inserts the members through UniversalHandler. When rows are stored, it
 * sets a login-details preference flag.
 */
package com.dalvelia.rotarydistrict.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.dalvelia.rotarydistrict.beans.ClubMember;
import com.dalvelia.rotarydistrict.dbutil.UniversalHandler;
import com.google.gson.Gson;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * IntentService queues start intents, runs them one at a time on a single worker thread, and stops
 * itself once the queue is empty.
 */
public class LoadDataService extends IntentService implements IResponseListener {
    static final String TAG = "LoadDataService";
    /**
     * Set in onCreate and read by networkResponse for the database insert.
     */
    private Context mContext;

    public LoadDataService() {
        super("Load data");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate::Service crated :: ");
        mContext = LoadDataService.this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind::Service unbiund :: ");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy::Service destroyed :: ");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind::Service bound :: ");
        // Returning null means binding gives clients no interface, so the service is driven only
        // by start intents.
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "onHandleIntent::Service handle:: ");
        Log.i(TAG, "onHandleIntent:: Thread Name::" + Thread.currentThread().getName());
        Log.i(TAG, "onHandleIntent:: Thread id::" + Thread.currentThread().getId());
        // A missing LOAD_DATA extra counts as true, so a plain start intent loads data and only an
        // explicit false skips it.
        if(intent.getBooleanExtra("LOAD_DATA",true)) {
            Log.i(TAG, "onHandleIntent::loading data:: ");
            String BASE_URL = "https://members.club-portal.example/member-login/android/iOSMember.php";
            new NetworkRequests().workerThreadStringRequest(LoadDataService.this, 0, BASE_URL, null, LoadDataService.this);
        }
    }

    @Override
    public void networkResponse(Object response) {
        String resp = null;

        if (response == null) {
            Log.e(TAG, "Received null response");
            return;
        } else if (!(response instanceof String)) {
            Log.e(TAG, "Received invalid response");
            return;
        } else {
            resp = (String) response;
        }

        // A body that contains "Failure" anywhere, such as {"status":"Failure"}, is rejected just
        // like an empty one.
        if (!(TextUtils.isEmpty(resp)) && !(resp.contains("Failure"))) {
            try {
                Log.e(TAG, "networkResponse :: resp ::" + resp);
                // The body must be a JSON array; an object or malformed text throws and is caught
                // below.
                ClubMember[] clubMembers = new Gson().fromJson(resp, ClubMember[].class);
                int rowsInserted = UniversalHandler.addClubMembers(mContext, clubMembers);
                Log.i(TAG, "Rows Inserted ::" + rowsInserted);
                if (rowsInserted > 0) {
                    // commit writes synchronously, so the read on the next line already sees true.
                    getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).edit().putBoolean("STORE_MEMBER_DETAILS", true).commit();
                    Log.i(TAG, "data stored::" + getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getBoolean("STORE_MEMBER_DETAILS", false));
                }
            } catch (Throwable th) {
                // A parse or insert error is logged and swallowed, leaving the stored flag
                // unchanged.
                th.printStackTrace();
                Log.e(TAG, th.getMessage());
            }
        } else {
            Log.e(TAG, "networkResponse::invalid records");
        }
    }
}
