/*
 * Shows a loading spinner, makes sure the member data is loaded, then after three seconds sends
 * the user to the right first screen. onStart checks the "STORE_MEMBER_DETAILS" flag in the
 * "ROTARY_LOGIN_DETAILS" preferences and starts LoadDataService while it is false. onResume posts
 * a delayed task that reads the login and profile flags from the same preferences. A logged-in
 * user with an updated profile goes to DashBoardActivity, a logged-in user without one goes to
 * EditProfileActivity, and anyone else goes to MainActivity.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.services.LoadDataService;

/**
 * Name of file  : com.dalvelia.rotarydistrict.activities.SplashActivity.java
 * Purpose       : This class is used to display splash screen
 */
public class SplashActivity extends AppCompatActivity {
  private static final String TAG = SplashActivity.class.getName();
  /**
   * Holds the activity itself so the delayed Runnable can build its intents long after onCreate
   * returns.
   */
  private Context mContext;
  private ProgressBar pbLoader;
  private final Handler mHandler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.layout_splash_screen);
    super.onCreate(savedInstanceState);
    mContext = this;
    pbLoader = findViewById(R.id.pbLoader);
    // The spinner stays visible until one of the three routing branches hides it just before
    // leaving.
    pbLoader.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    AnalyticsUtil.setScreenName(this, "Android_Splash");
    // Runs on every onStart, so the stored flag is checked again each time the screen becomes
    // visible.
    startService();
  }

  /**
   * This method is used to start the data loading service when member details are not yet stored
   */
  public void startService() {
    SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
    // Defaults to false, so on a fresh install the service is always started.
    boolean storeFlag = preferences.getBoolean("STORE_MEMBER_DETAILS", false);
    Log.i(TAG, "DataLoaded status::" + storeFlag);
    if (!storeFlag) {
      Log.i(TAG, "startService::starting service");
      Intent serviceIntent = new Intent(getBaseContext(), LoadDataService.class);
      serviceIntent.putExtra("LOAD_DATA", true);
      startService(serviceIntent);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Scheduled on each resume; onPause removes the pending task, so only one is ever waiting.
    openDashBoardScreen();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mHandler.removeCallbacksAndMessages(null);
  }

  public void openDashBoardScreen() {
    // A Handler built with no Looper uses the current thread's Looper, the main thread here, so
    // run executes on the UI thread after 3000 ms.
    mHandler.postDelayed(new Runnable() {

      @Override
      public void run() {
        SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        // A missing login flag counts as logged out, which leads to MainActivity.
        boolean flag = preferences.getBoolean("LOGIN_FLAG", false);
        if (flag) {
          boolean isProfileUpdated = preferences.getBoolean("PROFILE_UPDATE", false);
          if (isProfileUpdated) {
            Intent intent = new Intent(mContext, DashBoardActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the current task, so Back from the next
            // screen cannot return to the splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            pbLoader.setVisibility(View.GONE);
            startActivity(intent);
          } else {
            Intent intent = new Intent(mContext, EditProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            pbLoader.setVisibility(View.GONE);
            startActivity(intent);
          }

        } else {
          Intent intent = new Intent(mContext, MainActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          pbLoader.setVisibility(View.GONE);
          startActivity(intent);
        }
      }
    }, 3000L);
  }
}
