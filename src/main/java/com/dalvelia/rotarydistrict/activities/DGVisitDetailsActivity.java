/*
 * Shows the District Governor visit details for the member's club. onCreate binds seven labels,
 * reads the club number saved under "ROTARY_LOGIN_DETAILS", and POSTs it as "ClubNo". The reply
 * comes back to networkResponse, which parses a single JSON object into DGVisit, fills the labels,
 * and then makes the contact fields tappable. There is no retry or error view, so a rejected reply
 * is only logged and the labels keep their layout text.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.DGVisit;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * this class is used to show District governor visit details for the
 * logged in member's club, loaded from the AG details endpoint
 *
 */
public class DGVisitDetailsActivity extends AppCompatActivity implements IResponseListener {

    private static final String TAG = DGVisitDetailsActivity.class.getSimpleName();
    private TextView tvDgVisitLocationName;
    private TextView tvDgVisitAddress;
    private TextView tvDgVisitMeedDay;
    private TextView tvDgVisitMeetTime;
    private TextView tvDgVisitAgName;
    private TextView tvDgVisitAgEmail;
    private TextView tvDgVisitAgContactNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view with layout
        setContentView(R.layout.activity_dg_visit_a);

        // initialize toolbar
        Toolbar toolbar = findViewById(R.id.tb_dg_visit_details);

        setSupportActionBar(toolbar);

        // set back arrow
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // initialize label
        tvDgVisitLocationName = findViewById(R.id.tv_dg_visit_location_name);
        tvDgVisitAddress = findViewById(R.id.tv_dg_visit_address);
        tvDgVisitMeedDay = findViewById(R.id.tv_dg_visit_meed_day);
        tvDgVisitMeetTime = findViewById(R.id.tv_dg_visit_meet_time);
        tvDgVisitAgName = findViewById(R.id.tv_dg_visit_ag_name);
        tvDgVisitAgEmail = findViewById(R.id.tv_dg_visit_ag_email);
        tvDgVisitAgContactNo = findViewById(R.id.tv_dg_visit_ag_contact_no);

        // send request to get data
        NetworkRequests networkRequests = (new WeakReference<>(new NetworkRequests()).get());
        Map<String, String> params = new HashMap<>();
        SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE);
        // If no club number is stored, the default empty string is still sent as "ClubNo".
        String clubNo = preferences.getString("CLUB_NUMBER", "");
        params.put("ClubNo", clubNo);
        // Unlike the other screens, this request is a POST and is sent without a connectivity
        // check; the result is delivered to networkResponse through this activity as the listener.
        networkRequests.webRequestPOSTString(
                this, "https://members.club-portal.example/member-login/android/iOSAgDetails.php", params,
                getString(R.string.dialog_msg_loading_data), true, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        AnalyticsUtil.setScreenName(this, "Android_Dg_Visit");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish activity when back arrow pressed
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void networkResponse(Object response) {
        // get response from the end point and fill the labels
        if (response == null) {
            Log.e(TAG, "Received null response");
            return;
        } else if (!(response instanceof String)) {
            Log.e(TAG, "Received invalid response");
            return;
        }
        String responseString = (String) response;
        // Empty replies and replies that contain "Failure" are logged and dropped, leaving every
        // label unchanged.
        if (TextUtils.isEmpty(responseString) || responseString.contains("Failure")) {
            Log.e(TAG, "networkResponse::invalid records");
            return;
        }
        Log.e(TAG, "networkResponse::Received response :: " + responseString);

        // convert string response to DGVisit pojo class
        Gson gson = new Gson();
        // The body is read as one JSON object whose fields map onto DGVisit's getters used below.
        DGVisit dgVisit = gson.fromJson(responseString, DGVisit.class);

        // initialize labels
        tvDgVisitLocationName.setText(dgVisit.getClubName());
        tvDgVisitAddress.setText(dgVisit.getLocation());
        // The meeting day and the visit date share one label, joined by a single space.
        tvDgVisitMeedDay.setText(dgVisit.getMeetingDay() + " " + dgVisit.getDGVisitDate());
        tvDgVisitMeetTime.setText(dgVisit.getMeetingTime());
        tvDgVisitAgName.setText(dgVisit.getName());
        tvDgVisitAgEmail.setText(dgVisit.getEmail());
        tvDgVisitAgContactNo.setText(dgVisit.getMobileNo());

        // Linkify scans the text already set, so it has to run after setText; setting the text
        // again afterwards would remove the links. Linkify.ALL lets the contact field link phone
        // numbers as well as other patterns, and its links are tinted with colorPrimary.
        Linkify.addLinks(tvDgVisitAgContactNo, Linkify.ALL);
        tvDgVisitAgContactNo.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
        // The location and address fields link only web URLs, and the email field links only email
        // addresses, so digits in an address are not turned into phone links.
        Linkify.addLinks(tvDgVisitLocationName, Linkify.WEB_URLS);
        Linkify.addLinks(tvDgVisitAddress, Linkify.WEB_URLS);
        Linkify.addLinks(tvDgVisitAgEmail, Linkify.EMAIL_ADDRESSES);
    }
}
