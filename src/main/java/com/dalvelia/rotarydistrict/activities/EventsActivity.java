/*
 * A year's district events (extra "YEAR") from iOSDisEventNew.php, listed with EventAdapter; the
 * event in extra "Event_Id" is highlighted. Marking attendance scans the event's QR code and posts
 * it to AddDisEventAttendance.php.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.EventAdapter;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.DistrictEvent;
import com.dalvelia.rotarydistrict.beans.QRDataEvent;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.qr.BarcodeCaptureActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * The activity implements IStartQr so that EventAdapter rows can ask it to start a scan.
 * mAttendingPref carries the tapped row's preference from that request to the scan result in
 * onActivityResult.
 */
public class EventsActivity extends AppCompatActivity implements IResponseListener, IStartQr {
    /**
     * This request code lets onActivityResult tell the barcode scanner's reply apart from other
     * results.
     */
    private static final int RC_BARCODE_CAPTURE = 9002;
    private RecyclerView rvEvents;
    private TextView tvNoItem;
    private View btnRetry;
    /**
     * mAttendingPref is set when a scan starts and read when its result arrives. It is reset to
     * "0" once the member confirms.
     */
    private String mAttendingPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_comitte);
        Toolbar toolbar = findViewById(R.id.tb_district_committee);
        ((TextView) findViewById(R.id.tb_text_dc)).setText(getString(R.string.title_event_year, getIntent().getStringExtra("YEAR")));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvNoItem = findViewById(R.id.tv_adc_no_item_found);
        btnRetry = findViewById(R.id.btn_retry);
        rvEvents = findViewById(R.id.rv_district_committee);
        rvEvents.setLayoutManager(new LinearLayoutManager(this));
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_District_Events");
    }

    private void loadData() {
        if (!NetworkRequests.isNetworkAvailable(this)) {
            showError(getString(R.string.msg_no_internet_connection));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Year", getIntent().getStringExtra("YEAR"));
        // The member id comes from the login preferences and is an empty string when it was never
        // stored.
        params.put("MemberId", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getString("LOGIN_MEMBER_ID", ""));
        new NetworkRequests().webRequestPOSTString(this, "https://members.club-portal.example/member-login/android/iOSDisEventNew.php?",
                params, getString(R.string.dialog_msg_loading_data), true, this);
    }

    private void showError(String msg) {
        tvNoItem.setText(msg);
        tvNoItem.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        rvEvents.setVisibility(View.GONE);
    }

    @Override
    public void networkResponse(Object response) {
        // Every failure, including an empty body, shows the "events will update soon" text with
        // retry, rather than a load error.
        if (!(response instanceof String) || TextUtils.isEmpty((String) response) || ((String) response).contains("Failure")) {
            showError(getString(R.string.new_event_will_update_soon));
            return;
        }
        DistrictEvent[] events = new Gson().fromJson((String) response, DistrictEvent[].class);
        tvNoItem.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        rvEvents.setVisibility(View.VISIBLE);
        // The activity is passed twice, as the context and as the IStartQr callback. The Event_Id
        // extra tells the adapter which event to highlight.
        rvEvents.setAdapter(new EventAdapter(this, Arrays.asList(events), this, getIntent().getStringExtra("Event_Id")));
    }

    @Override
    public void startQRScanIntent(String qrFor, String attendingPref, String id) {
        // The preference is stored before launching the scanner, because it is needed only after
        // the scanner returns.
        mAttendingPref = attendingPref;
        startActivityForResult(new Intent(this, BarcodeCaptureActivity.class).putExtra("SCAN_QR_FOR", qrFor), RC_BARCODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored. scannedValue turns the result code and data
        // into the scanned text, which is empty when there is nothing to use.
        if (requestCode != RC_BARCODE_CAPTURE) {
            return;
        }
        markAttendance(BarcodeCaptureActivity.scannedValue(this, resultCode, data));
    }

    /** A member who said "not attending" confirms first; then the scanned event is posted. */
    private void markAttendance(final String barcodeValue) {
        if (TextUtils.isEmpty(barcodeValue)) {
            return;
        }
        // Example: with a preference of "1", the dialog is shown. On confirm, the Runnable sets
        // "0" and calls this method again, which skips the dialog and posts the attendance. If the
        // member does not confirm, nothing is sent.
        if ("1".equals(mAttendingPref)) {
            BarcodeCaptureActivity.confirmAttendance(this, new Runnable() {
                @Override
                public void run() {
                    mAttendingPref = "0";
                    markAttendance(barcodeValue);
                }
            });
            return;
        }
        QRDataEvent qrDataEvent;
        try {
            // The scanned text must be JSON for a QRDataEvent. Gson's syntax errors are subclasses
            // of JsonParseException, so malformed text is caught and only a toast is shown.
            qrDataEvent = new Gson().fromJson(barcodeValue, QRDataEvent.class);
        } catch (JsonParseException e) {
            Toast.makeText(this, "Invalid QR code", Toast.LENGTH_SHORT).show();
            return;
        }
        // The member and club details come from the login preferences, each defaulting to an empty
        // string. RegType is always "A" on this path.
        SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        params.put("MemberId", preferences.getString("LOGIN_MEMBER_ID", ""));
        params.put("ClubId", preferences.getString("CLUB_NUMBER", ""));
        params.put("EventId", qrDataEvent.getEventId());
        params.put("ClubName", preferences.getString("CLUB_NAME", ""));
        params.put("FirstName", preferences.getString("LOGIN_FIRST_NAME", ""));
        params.put("LastName", preferences.getString("LOGIN_LAST_NAME", ""));
        params.put("Email", preferences.getString("LOGIN_EMAIL_ID", ""));
        params.put("Mobile", preferences.getString("LOGIN_CONTACT_NO", ""));
        params.put("RegType", "A");
        new NetworkRequests().webRequestPOSTString(this, "https://members.club-portal.example/member-login/android/AddDisEventAttendance.php?",
                params, getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object response) {
                        // Any non-empty reply shows the server's msg and reloads the event list so
                        // the attendance shows up. An empty reply does nothing.
                        if (response instanceof String && !TextUtils.isEmpty((String) response)) {
                            Toast.makeText(EventsActivity.this, new Gson().fromJson((String) response, Default.class).getMsg(), Toast.LENGTH_SHORT).show();
                            loadData();
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
