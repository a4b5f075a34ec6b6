/*
 * The stored notifications, newest first, with FcmNotificationsAdapter. The list reloads through
 * NotificationObserver whenever a notification is stored or removed; opening the screen clears
 * the unread count that the dashboard's badge shows. Extra "data" is the text of the notification
 * tapped to open it.
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.FcmNotificationsAdapter;
import com.dalvelia.rotarydistrict.beans.FcmNotification;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.database.RotaryContract;
import com.dalvelia.rotarydistrict.dbutil.UniversalHandler;
import com.dalvelia.rotarydistrict.listener.IUpdateUIListener;
import com.dalvelia.rotarydistrict.observer.NotificationObserver;

import java.util.List;

/**
 * The activity implements IUpdateUIListener so that NotificationObserver can call performUpdate
 * when the stored notifications change.
 */
public class FCMNotificationActivity extends AppCompatActivity implements IUpdateUIListener {
    private RecyclerView rvNotifications;
    private TextView tvNoItem;
    private NotificationObserver mObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm_notification);
        Toolbar toolbar = findViewById(R.id.tb_fcm_notification);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The subtitle shows the tapped notification's text. It is null, and so shows nothing,
            // when the screen was opened another way.
            getSupportActionBar().setSubtitle(getIntent().getStringExtra("data"));
        }
        tvNoItem = findViewById(R.id.tv_fcm_no_item);
        rvNotifications = findViewById(R.id.rv_fcm_notification);
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_clear_notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not rebuilt here. The removal triggers the registered observer,
                // which calls performUpdate.
                UniversalHandler.removeAllNotification(FCMNotificationActivity.this);
            }
        });
        // The Handler on the main looper makes the ContentObserver callbacks arrive on the UI
        // thread. That matters because performUpdate changes views.
        mObserver = new NotificationObserver(new Handler(Looper.getMainLooper()), this);
        // The first fill is done directly, because the observer is registered only later, in
        // onStart.
        performUpdate(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Notifications");
        // Registering with notifyForDescendants set to true also reports changes to URIs below
        // CONTENT_URI. Registration is paired with the unregister in onStop, so no reloads happen
        // while the screen is hidden.
        getContentResolver().registerContentObserver(RotaryContract.FcmNotification.CONTENT_URI, true, mObserver);
        // The unread count is reset each time the screen becomes visible, not only when it is
        // first created.
        getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).edit().putInt("NOTIFICATION_COUNT", 0).apply();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getContentResolver().unregisterContentObserver(mObserver);
    }

    @Override
    public void performUpdate(boolean isNotificationTapped) {
        // Each update reloads the whole list and replaces the adapter. An empty list shows the
        // no-item text over the empty RecyclerView.
        List<FcmNotification> notifications = UniversalHandler.getNotification(this);
        rvNotifications.setAdapter(new FcmNotificationsAdapter(this, notifications));
        tvNoItem.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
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
