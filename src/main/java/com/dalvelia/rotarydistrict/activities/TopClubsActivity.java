/*
 * Fetches the score cards of the top clubs for the member's club and shows them as a list.
 * onCreate sets up the toolbar and RecyclerView, reads the stored club number and posts the
 * request with this activity as its listener. NetworkRequests then calls networkResponse with the
 * reply. That method turns a JSON array into ScoreCard objects with Gson and hands them to
 * ScoreCardAdapter. A null, non-String, empty or "Failure" reply hides the list instead.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.ScoreCardAdapter;
import com.dalvelia.rotarydistrict.beans.ScoreCard;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * Name of file  : com.dalvelia.rotarydistrict.activities.TopClubsActivity.java
 * Purpose       : This class is used to display the score cards of the top clubs
 */
public class TopClubsActivity extends AppCompatActivity implements IResponseListener {
  private static final String TAG = TopClubsActivity.class.getSimpleName();
  /**
   * Assigned in onCreate before the request is sent, because networkResponse reads it when the
   * reply arrives.
   */
  private RecyclerView rvTopClubs;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_top_clubs);
    TextView tvClubTitle = findViewById(R.id.tb_text_club_dg_visit);
    Toolbar toolbar = findViewById(R.id.tb_dg_visit);
    rvTopClubs = findViewById(R.id.rv_dg_visit);
    // The RecyclerView needs a layout manager before any adapter's rows can be laid out.
    rvTopClubs.setLayoutManager(new LinearLayoutManager(this));
    setSupportActionBar(toolbar);
    tvClubTitle.setText(getString(R.string.text_top_clubs));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    Map<String, String> params = new HashMap<>();
    SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
    // Falls back to an empty string if no club number is stored, and the request is still sent
    // with it.
    params.put("ClubNo", preferences.getString("CLUB_NUMBER", ""));
    params.put("CI", "Y");
    NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
    // The activity is passed twice: once as the Context and once as the IResponseListener that
    // receives the reply.
    networkRequests.webRequestPOSTString(this, "https://members.district-portal.example/member-login/android/iOSe-gov.php?", params, getString(R.string.dialog_msg_loading_data), true, this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    AnalyticsUtil.setScreenName(this, "Android_Top_Clubs");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void networkResponse(Object response) {
    if (response == null) {
      Log.e(TAG, "Received null response");
      rvTopClubs.setVisibility(View.GONE);
      return;
    }
    if (response instanceof String) {
      String reqResponse = (String) response;
      // "Failure" anywhere in the text counts as an error, even inside an otherwise valid reply.
      if (!TextUtils.isEmpty(reqResponse) && !reqResponse.contains("Failure")) {
        Log.e(TAG, "networkResponse::Received response :: " + reqResponse);
        // A valid reply without "Position" sets no adapter, so the list stays visible but empty.
        if (reqResponse.contains("Position")) {
          // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
          // ScoreCard objects rather than generic maps from a reply such as [{"Position":...}].
          Type clubScoreType = new TypeToken<ArrayList<ScoreCard>>() {
          }.getType();
          List<ScoreCard> clubScoreList = new Gson().fromJson(reqResponse, clubScoreType);
          rvTopClubs.setAdapter(new ScoreCardAdapter(this, clubScoreList));
        }
      } else {
        Log.e(TAG, "networkResponse::invalid records");
        rvTopClubs.setVisibility(View.GONE);
      }
    } else {
      Log.e(TAG, "Received invalid response");
      rvTopClubs.setVisibility(View.GONE);
    }
  }
}
