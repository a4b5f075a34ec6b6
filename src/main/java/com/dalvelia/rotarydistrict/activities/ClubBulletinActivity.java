/*
 * The club's bulletins from iOSClubBulletinNew.php, listed with ClubBulletinAdapter; the add
 * button (and a draft, for editing) opens AddBulletinActivity, and the list reloads when that
 * screen comes back.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.adapter.ClubBulletinAdapter;
import com.dalvelia.rotarydistrict.beans.ClubBulletin;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

public class ClubBulletinActivity extends AppCompatActivity implements IResponseListener {
    /** Request code of the add and edit screens. */
    public static final int RC_BULLETIN = 1;
    private RecyclerView rvBulletins;
    private TextView tvNoContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_bulletin);
        Toolbar toolbar = findViewById(R.id.tb_club_bulletin);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvNoContent = findViewById(R.id.tv_club_bulletin_no_content);
        rvBulletins = findViewById(R.id.rv_club_bulletin);
        rvBulletins.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_add_bulletin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ClubBulletinActivity.this, AddBulletinActivity.class), RC_BULLETIN);
            }
        });
        loadBulletins();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Club_Bulletins_List");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_BULLETIN) {
            loadBulletins();
        }
    }

    private void loadBulletins() {
        if (!NetworkRequests.isNetworkAvailable(this)) {
            showMessage(getString(R.string.msg_no_internet_connection));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ClubNumber", RotaryApplication.getClubNumber());
        new NetworkRequests().webRequestGETString(this, "https://members.club-portal.example/member-login/android/iOSClubBulletinNew.php?",
                params, getString(R.string.dialog_msg_loading_data), true, this);
    }

    private void showMessage(String msg) {
        tvNoContent.setText(msg);
        tvNoContent.setVisibility(View.VISIBLE);
        rvBulletins.setVisibility(View.GONE);
    }

    @Override
    public void networkResponse(Object response) {
        if (!(response instanceof String) || TextUtils.isEmpty((String) response) || ((String) response).contains("Failure")) {
            showMessage(getString(R.string.text_msg_no_item_found));
            return;
        }
        ClubBulletin[] bulletins = new Gson().fromJson((String) response, ClubBulletin[].class);
        tvNoContent.setVisibility(View.GONE);
        rvBulletins.setVisibility(View.VISIBLE);
        rvBulletins.setAdapter(new ClubBulletinAdapter(this, Arrays.asList(bulletins)));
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
