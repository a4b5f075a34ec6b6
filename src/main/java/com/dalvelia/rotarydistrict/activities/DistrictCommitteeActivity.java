/*
 * Lists the district committees. onCreate sets a fixed title and the list layout, then calls
 * loadData, which checks connectivity and issues a GET with no parameters. networkResponse
 * validates the reply and then chooses its shape. A body that mentions "PositionGroupName" is
 * parsed into DistrictCommittee items; any other body is parsed into ClubOfficer items. Each shape
 * gets its own adapter. Errors go through errorInLoadData, which shows a message and a retry
 * button that calls loadData again.
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.ClubOfficerAdapter;
import com.dalvelia.rotarydistrict.adapter.DistrictCommitteeAdapter;
import com.dalvelia.rotarydistrict.beans.ClubOfficer;
import com.dalvelia.rotarydistrict.beans.DistrictCommittee;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * this class is used to show list of district committees
 * using the committee listings endpoint
 *
 */
public class DistrictCommitteeActivity extends AppCompatActivity implements IResponseListener {

    private static final String TAG = DistrictCommitteeActivity.class.getSimpleName();

    private RecyclerView rvDistrictCommittee;
    private TextView tvNoItemFound;
    private Button btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view with id
        setContentView(R.layout.activity_district_comitte);

        // initialize
        Toolbar toolbar = findViewById(R.id.tb_district_committee);
        TextView tvName = findViewById(R.id.tb_text_dc);
        tvNoItemFound = findViewById(R.id.tv_adc_no_item_found);
        // These views must exist before loadData runs, because the offline path writes to them
        // straight away.
        btnRetry = findViewById(R.id.btn_retry);

        tvName.setText(getString(R.string.text_district_committee));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rvDistrictCommittee = findViewById(R.id.rv_district_committee);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvDistrictCommittee.setLayoutManager(linearLayoutManager);

        // set listener
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // load data
        loadData();
    }

    /*
     * method used to get list of District Committee using the endpoints
     */
    private void loadData() {
        // Offline, the message is shown without a request; online, a GET without a parameter map
        // is sent and its reply goes to networkResponse.
        if (!NetworkRequests.isNetworkAvailable(this)) {
            errorInLoadData(getString(R.string.msg_no_internet_connection));
        } else {
            (new WeakReference<>(new NetworkRequests()).get())
                    .webRequestGETString(
                            this,
                            "https://members.club-portal.example/member-login/android/iOSComitteeListings.php",
                            getString(R.string.dialog_msg_loading_data),
                            true,
                            this);
        }
    }

    /**
     * A null or empty msg falls back to the generic failure text, and the list is hidden behind
     * the message and the retry button.
     */
    private void errorInLoadData(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tvNoItemFound.setText(getString(R.string.msg_failed_to_load_data));
        } else {
            tvNoItemFound.setText(msg);
        }
        tvNoItemFound.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        rvDistrictCommittee.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        AnalyticsUtil.setScreenName(this , "Android_District_Committees");
        super.onStart();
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
        // This sets the label text first on every reply. Each error path below overwrites it
        // through errorInLoadData, so this text remains only on branches that never call
        // errorInLoadData, such as an empty committee list.
        tvNoItemFound.setText(getString(R.string.poor_connection));
        // get response from the end point and initialize the list
        if (response == null) {
            Log.e(TAG, "networkResponse::Received null response");
            errorInLoadData(null);
            return;
        } else if (!(response instanceof String)) {
            Log.e(TAG, "networkResponse::Received invalid response");
            errorInLoadData(null);
            return;
        }
        String responseString = (String) response;
        // An empty body, or one containing "Failure", is treated as an error before any parsing.
        if (TextUtils.isEmpty(responseString) || responseString.contains("Failure")) {
            Log.e(TAG, "networkResponse::invalid records");
            errorInLoadData(null);
            return;
        }

        Log.e(TAG, "networkResponse::Received response :: " + responseString);
        Gson gson = new Gson();
        List<DistrictCommittee> committees;
        List<ClubOfficer> clubOfficerList;

        // The choice rests on a substring test. A body whose objects carry a "PositionGroupName"
        // key takes the committee branch. Any other body, including "[]", is parsed as club
        // officers.
        if (!responseString.contains("PositionGroupName")) {
            Log.i(TAG, "networkResponse::Received response :: initializing for club officer");
            Type typeClubOfficer = new TypeToken<ArrayList<ClubOfficer>>() {
            }.getType();
            clubOfficerList = gson.fromJson(responseString, typeClubOfficer);
            ClubOfficerAdapter adapter = new ClubOfficerAdapter(this, clubOfficerList);
            // The list shows and the error label and retry button hide, also after a failed load.
            tvNoItemFound.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
            rvDistrictCommittee.setVisibility(View.VISIBLE);
            rvDistrictCommittee.setAdapter(adapter);
        } else {
            Log.i(TAG, "networkResponse::Received response :: initializing for District Directory");
            Type type = new TypeToken<ArrayList<DistrictCommittee>>() {
            }.getType();
            committees = gson.fromJson(responseString, type);

            // For an empty committee array nothing changes; the label keeps the poor-connection
            // text set above and its previous visibility.
            if (committees.size() > 0) {
                tvNoItemFound.setVisibility(View.GONE);
                btnRetry.setVisibility(View.GONE);
                rvDistrictCommittee.setVisibility(View.VISIBLE);
                // Initialize Adapter and Layout
                DistrictCommitteeAdapter districtCommitteeAdapter = new DistrictCommitteeAdapter(this, committees);
                // A new adapter replaces any earlier one, so a retry after an error shows only the
                // latest rows.
                rvDistrictCommittee.setAdapter(districtCommitteeAdapter);
            }
        }
    }
}
