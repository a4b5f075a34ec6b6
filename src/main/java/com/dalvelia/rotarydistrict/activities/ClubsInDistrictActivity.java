/*
 * Fetches a list of clubs from a web service, parses it with Gson and shows it in a RecyclerView
 * with a local search by club name or number. loadData checks connectivity and starts a GET
 * request whose reply comes back to networkResponse through IResponseListener. That callback keeps
 * the full list in mClubDistrictList and wraps it in mDistrictRVAdapter. searchClub filters the
 * stored list into a temporary adapter and reveals the home icon, whose click puts the full-list
 * adapter back. Every failure goes through errorInLoadData, which swaps the list for a message and
 * a retry button that calls loadData again.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.ClubsInDistrictRVAdapter;
import com.dalvelia.rotarydistrict.beans.ClubDistrict;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

public class ClubsInDistrictActivity extends AppCompatActivity implements IResponseListener {

    private static final String TAG = ClubsInDistrictActivity.class.getCanonicalName();
    /**
     * Full parsed list from the last successful response; it stays null until networkResponse
     * parses one, and searchClub checks for that before filtering.
     */
    private List<ClubDistrict> mClubDistrictList;
    private TextView tvNoItemFound;
    private RecyclerView rvClubInDistrict;
    private ImageView ivDtsHome;
    private EditText etDtsSearch;
    private Button btnRetry;
    /**
     * Adapter over the full list, kept so showAllRecords can reattach it after a search has
     * replaced it; null until the first non-empty response.
     */
    private ClubsInDistrictRVAdapter mDistrictRVAdapter;
    /**
     * Used for toasts inside the anonymous listeners, where "this" would mean the listener rather
     * than the activity.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_in_district_activity);
        mContext = this;
        Toolbar toolbar = findViewById(R.id.tb_club_in_district);
        TextView tvTitle = findViewById(R.id.tb_text_clubs_in_district);
        tvNoItemFound = findViewById(R.id.tv_club_in_district);
        ivDtsHome = findViewById(R.id.iv_dts_home);
        etDtsSearch = findViewById(R.id.et_dts_search);
        btnRetry = findViewById(R.id.btn_retry);
        tvTitle.setText(getString(R.string.title_clubs_in_district));
        ImageView ivSearch = findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty query only shows the hint toast; otherwise the search runs and the box
                // is cleared, so the next search starts blank.
                String dtsClubQuery = etDtsSearch.getText().toString();
                Log.i(TAG, "Query::" + dtsClubQuery);
                if (TextUtils.isEmpty(dtsClubQuery)) {
                    Toast.makeText(mContext, getString(R.string.text_hint_enter_club_name), Toast.LENGTH_SHORT).show();
                } else {
                    searchClub(dtsClubQuery);
                    etDtsSearch.setText("");
                }
            }
        });

        ivDtsHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the icon before restoring keeps it visible only while a filtered result
                // is on screen.
                ivDtsHome.setVisibility(View.GONE);
                showAllRecords();
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry re-runs the whole load, including the connectivity check, so it may land
                // in errorInLoadData again.
                loadData();
            }
        });

        // Hidden at start because no filter is active yet.
        ivDtsHome.setVisibility(View.GONE);
        etDtsSearch.setHint(getString(R.string.text_hint_enter_club_name));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rvClubInDistrict = findViewById(R.id.gv_club_in_district);
        rvClubInDistrict.setLayoutManager(new LinearLayoutManager(this));
        // On a fresh onCreate this always logs null, since no response has arrived yet.
        Log.i(TAG, "onCreate:: mClubDistrictList::" + mClubDistrictList);
        loadData();
    }

    private void loadData() {
        // Offline shows the no-connection text and sends no request.
        if (!NetworkRequests.isNetworkAvailable(this)) {
            errorInLoadData(getString(R.string.msg_no_internet_connection));
            return;
        }
        // This activity is passed both as context and as listener, so the reply arrives in
        // networkResponse; the string resource is the loading message shown while the request
        // runs.
        WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
        networkRequestsWeakReference.get().webRequestGETString(this,
                "https://members.district-clubs.example/member-login/android/iOSclubListingsdetails.php",
                getString(R.string.dialog_msg_loading_data), true, this);
    }

    /**
     * Shows the given message, or the generic failure text when it is null or empty, then shows
     * retry and hides the list. networkResponse passes null for every failure, so only the offline
     * path shows a specific message.
     */
    private void errorInLoadData(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tvNoItemFound.setText(getString(R.string.msg_failed_to_load_data));
        } else {
            tvNoItemFound.setText(msg);
        }
        tvNoItemFound.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        rvClubInDistrict.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Club_In_District");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reattaches the full-list adapter; if no non-empty response has loaded, the adapter is null
     * and the list shows nothing.
     */
    private void showAllRecords() {
        rvClubInDistrict.setAdapter(mDistrictRVAdapter);
    }

    private void searchClub(String dtsClubQuery) {
        if (mClubDistrictList == null) {
            Toast.makeText(this, getString(R.string.text_msg_no_item_found), Toast.LENGTH_LONG).show();
            return;
        }
        // Case-insensitive substring match on either field; both sides are lowered, so a query
        // "ab" matches a club named "Club AB" or a number containing "AB".
        List<ClubDistrict> matchedClubList = new ArrayList<>();
        for (ClubDistrict clubDistrict : mClubDistrictList) {
            if (clubDistrict.getClubName().toLowerCase().contains(dtsClubQuery.toLowerCase()) ||
                    clubDistrict.getClubNumber().toLowerCase().contains(dtsClubQuery.toLowerCase())) {
                matchedClubList.add(clubDistrict);
            }
        }
        // With no match the current adapter, full or an earlier filtered one, stays in place.
        if (matchedClubList.size() == 0) {
            Toast.makeText(this, getString(R.string.text_msg_no_item_found), Toast.LENGTH_LONG).show();
            return;
        }
        // mDistrictRVAdapter keeps the full list so showAllRecords can restore it
        rvClubInDistrict.setAdapter(new ClubsInDistrictRVAdapter(this, matchedClubList));
        ivDtsHome.setVisibility(View.VISIBLE);
    }

    @Override
    public void networkResponse(Object object) {
        tvNoItemFound.setText(getString(R.string.poor_connection));
        if (object == null) {
            Log.e(TAG, "networkResponse::Received null response");
            errorInLoadData(null);
            return;
        }
        // The listener hands back a plain Object, so anything but a String counts as a failed
        // load.
        if (!(object instanceof String)) {
            Log.e(TAG, "networkResponse::Received invalid response");
            errorInLoadData(null);
            return;
        }
        String recordFromServer = (String) object;
        Log.e(TAG, "networkResponse::Received response :: " + recordFromServer);
        // A body that is empty or contains the word "Failure" anywhere is treated as a server
        // error and never parsed.
        if (TextUtils.isEmpty(recordFromServer) || recordFromServer.contains("Failure")) {
            Log.e(TAG, "networkResponse::invalid records");
            errorInLoadData(null);
            return;
        }
        // The TypeToken keeps the generic element type, so Gson builds ClubDistrict objects rather
        // than generic maps.
        Type type = new TypeToken<ArrayList<ClubDistrict>>() {
        }.getType();
        // A body that is not a JSON list of clubs (an error page) is a failed load.
        try {
            mClubDistrictList = new Gson().fromJson(recordFromServer, type);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "networkResponse::invalid records", e);
            errorInLoadData(null);
            return;
        }
        // A load that succeeds after a failed one hides the retry button again.
        btnRetry.setVisibility(View.GONE);
        // An empty JSON array, or a body Gson turns into null, shows the list area without
        // building a new adapter; searchClub then reports no items when the list is null.
        if (mClubDistrictList == null || mClubDistrictList.size() <= 0) {
            tvNoItemFound.setVisibility(View.GONE);
            rvClubInDistrict.setVisibility(View.VISIBLE);
            Log.e(TAG, "networkResponse::list is empty");
            return;
        }
        tvNoItemFound.setVisibility(View.GONE);
        rvClubInDistrict.setVisibility(View.VISIBLE);
        // The same adapter is stored and shown, so showAllRecords can restore exactly this list
        // after a search.
        mDistrictRVAdapter = new ClubsInDistrictRVAdapter(this, mClubDistrictList);
        rvClubInDistrict.setAdapter(mDistrictRVAdapter);
    }
}
