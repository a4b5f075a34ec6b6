/*
 * The district's board of directors from iOSBOD.php, listed with BodsAdapter.
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.BodsAdapter;
import com.dalvelia.rotarydistrict.beans.BODs;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;

import java.util.Arrays;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * The activity passes itself as the request listener, so each fetch answers in networkResponse.
 * The screen has two states: the board list is shown, or an error text with a retry button is
 * shown. showError switches to the second state and a successful response switches back to the
 * first.
 */
public class DistrictBodActivity extends AppCompatActivity implements IResponseListener {
    private RecyclerView rvBods;
    private TextView tvNoContent;
    private Button btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_committee_details);
        Toolbar toolbar = findViewById(R.id.tb_dist_committee_det);
        ((TextView) findViewById(R.id.tb_text_dcd)).setText(getString(R.string.txt_district_bod));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvNoContent = findViewById(R.id.tv_dcd_no_content);
        btnRetry = findViewById(R.id.btn_retry);
        rvBods = findViewById(R.id.rv_dist_committee_det);
        // The RecyclerView needs a layout manager before it can lay out any rows, so this is set
        // once here, ahead of the adapter that networkResponse attaches later.
        rvBods.setLayoutManager(new LinearLayoutManager(this));
        // Retry runs the same loadData path as the first load, so a failed fetch can be repeated
        // without recreating the activity.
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
        // This runs in onStart rather than onCreate, so the screen name is reported again each
        // time the activity becomes visible, including on return from another screen.
        AnalyticsUtil.setScreenName(this, "Android_District_BOD");
    }

    private void loadData() {
        // The connectivity check comes before any request. Offline, the user gets the message and
        // the retry button instead of a loading dialog.
        if (!NetworkRequests.isNetworkAvailable(this)) {
            showError(getString(R.string.msg_no_internet_connection));
            return;
        }
        // This is a GET with no parameters, shown with the loading message. Because this activity
        // is the listener, the reply arrives in networkResponse.
        new NetworkRequests().webRequestGETString(this, "https://members.club-portal.example/member-login/android/iOSBOD.php?",
                getString(R.string.dialog_msg_loading_data), true, this);
    }

    /**
     * showError hides the list and shows the message and retry button. networkResponse reverses
     * all three on success.
     */
    private void showError(String msg) {
        tvNoContent.setText(msg);
        tvNoContent.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        rvBods.setVisibility(View.GONE);
    }

    @Override
    public void networkResponse(Object response) {
        // Non-text, empty and "Failure" bodies all take the error path. The last test is a plain
        // substring check, so any body that contains that word anywhere is treated as a failure.
        if (!(response instanceof String) || TextUtils.isEmpty((String) response) || ((String) response).contains("Failure")) {
            showError(getString(R.string.msg_failed_to_load_data));
            return;
        }
        // The body is read as a JSON array of BODs. Each successful load builds a new adapter,
        // which replaces whatever list was shown before.
        BODs[] bods = new Gson().fromJson((String) response, BODs[].class);
        tvNoContent.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        rvBods.setVisibility(View.VISIBLE);
        rvBods.setAdapter(new BodsAdapter(this, Arrays.asList(bods)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just finishes this activity and returns to whatever screen opened
        // it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
