/*
 * Shows the members of one committee. onCreate reads the committee name and an optional member
 * list from the launching intent and puts the name in the toolbar. It then calls loadData, which
 * sends the name to the server as "posGroupName". The reply arrives later in networkResponse,
 * which parses a JSON array with Gson and either binds it to the RecyclerView or shows the
 * no-content label. Every failure, before or after the request, goes through errorInLoadData,
 * which swaps the list for a message and a retry button that runs loadData again.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Context;
import android.os.Build;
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
import com.dalvelia.rotarydistrict.adapter.DCommitteeDetailsAdapter;
import com.dalvelia.rotarydistrict.beans.DistrictCommitteeMember;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * this class is used to show the members of the selected committee
 * into recyclerview using the committee members endpoint
 *
 */
public class DCommitteeMembersActivity extends AppCompatActivity implements IResponseListener {

    private static final String TAG = DCommitteeMembersActivity.class.getSimpleName();
    private RecyclerView rvDistCommitteeDet;
    /**
     * Holds the current member list; the copy taken from the intent is never given to an adapter
     * and is replaced by whatever networkResponse parses.
     */
    private List<DistrictCommitteeMember> mDataList;
    private Context mContext;
    private String committeeName;
    private TextView tvDcdNoContent;
    private Button btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get data from the intent.
        mDataList = getIntent().getParcelableArrayListExtra("PARCELABLE_DISTRICT_COMMITTEE");
        // The committee name is both the toolbar title and the request parameter; if it is missing
        // or empty, loadData sends nothing.
        committeeName = getIntent().getStringExtra("parcelable_data");
        mContext = this;

        // set content view with layout
        setContentView(R.layout.activity_dist_committee_details);

        // initialize toolbar
        Toolbar toolbar = findViewById(R.id.tb_dist_committee_det);

        // initialize labels
        TextView tvName = findViewById(R.id.tb_text_dcd);
        // These views are looked up before the first loadData call, because errorInLoadData uses
        // them right away when the device is offline.
        tvDcdNoContent = findViewById(R.id.tv_dcd_no_content);
        btnRetry = findViewById(R.id.btn_retry);

        setSupportActionBar(toolbar);

        // set back arrow
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // initialize the recyclerview
        rvDistCommitteeDet = findViewById(R.id.rv_dist_committee_det);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvDistCommitteeDet.setLayoutManager(linearLayoutManager);

        tvName.setText(committeeName);
        Log.i(TAG, "committeeName:: " + committeeName);

        // set on click listener
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the same connectivity check and request; the success path hides
                // the label and shows the list but leaves the retry button as it is.
                loadData();
            }
        });

        // get data from api
        loadData();
    }

    // method responsible for requesting the members of the selected committee from the api
    private void loadData() {
        // load data based on network availability
        if (!NetworkRequests.isNetworkAvailable(this)) {
            // Checking connectivity first means no request is attempted offline; the message
            // appears at once, with the retry button.
            errorInLoadData(getString(R.string.msg_no_internet_connection));
        } else {
            // With an empty committee name, no request and no message are produced, so the screen
            // keeps its initial layout state.
            if (!TextUtils.isEmpty(committeeName)) {
                Map<String, String> params = new HashMap<>();
                // The committee name is the only parameter sent; the reply is delivered to
                // networkResponse because this activity is passed as the listener.
                params.put("posGroupName", committeeName);
                // send request
                (new WeakReference<>(new NetworkRequests()).get())
                        .webRequestGETString(mContext, "https://members.club-portal.example/member-login/android/iOSComitteeMembersNew.php",
                        params, getString(R.string.dialog_msg_loading_data), true, this);
            }
        }
    }

    /**
     * Method invoke when find any issue in loading data
     *
     * @param msg message to show; a default message is used when empty
     */
    private void errorInLoadData(String msg) {
        // Callers inside networkResponse pass null, so they always get the generic failure text;
        // only the offline path passes its own message.
        if (TextUtils.isEmpty(msg)) {
            tvDcdNoContent.setText(getString(R.string.msg_failed_to_load_data));
        } else {
            tvDcdNoContent.setText(msg);
        }
        tvDcdNoContent.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        // The list is hidden so the message and the retry button take its place.
        rvDistCommitteeDet.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_About_Us");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 21) {
        }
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

        // show the members of the selected committee into recyclerview

        if (response == null) {
            // A null response and a response that is not a String both end in the generic failure
            // message.
            Log.e(TAG, "onBindViewHolder::networkResponse:: found null response.");
            errorInLoadData(null);
            return;
        } else if (!(response instanceof String)) {
            Log.e(TAG, "onBindViewHolder::networkResponse:: found invalid response.");
            errorInLoadData(null);
            return;
        }

        // get string response
        String responseString = (String) response;

        Log.e(TAG, "onBindViewHolder::networkResponse:: response :: " + responseString);

        // Any reply that contains "Failure" anywhere is treated as a server error before parsing
        // is tried.
        if (responseString.contains("Failure")) {
            errorInLoadData(null);
            return;
        }

        try {
            // convert string response to list data
            Gson gson = new Gson();
            Type type = new TypeToken<List<DistrictCommitteeMember>>() {
            }.getType();
            // Gson maps the JSON array onto DistrictCommitteeMember objects; malformed JSON throws
            // and is caught below.
            mDataList = gson.fromJson(responseString, type);

            // For an empty array "[]" the size is 0, so the else branch shows the label with
            // whatever text it already has.
            if (mDataList != null && mDataList.size() > 0) {
                tvDcdNoContent.setVisibility(View.GONE);
                btnRetry.setVisibility(View.GONE);
                rvDistCommitteeDet.setVisibility(View.VISIBLE);
                // initialize the adapter
                DCommitteeDetailsAdapter distComAdapter = new DCommitteeDetailsAdapter(mContext, mDataList);
                // A new adapter is created on each successful reply, so a retry replaces the
                // earlier rows.
                rvDistCommitteeDet.setAdapter(distComAdapter);
            } else {
                tvDcdNoContent.setVisibility(View.VISIBLE);
                rvDistCommitteeDet.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A parse failure is a failed load: its message and the retry button show.
            e.printStackTrace();
            Log.e(TAG, "onBindViewHolder::networkResponse:: found invalid response.");
            errorInLoadData(null);
        }

    }
}
