/*
 * The signed-in home screen and task root. It shows the district tiles of DistrictAdapter and a
 * navigation drawer; a tile or a drawer item opens its screen.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.DistrictAdapter;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.android.material.navigation.NavigationView;

public class DashBoardActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        GridView gvDistrict = findViewById(R.id.gv_district);
        gvDistrict.setAdapter(new DistrictAdapter(this));
        gvDistrict.setOnItemClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Dashboard");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        switch (position) {
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Class<?> screen = null;
        switch (item.getItemId()) {
            case R.id.nav_edit_profile:
                screen = EditProfileActivity.class;
                break;
            case R.id.nav_change_password:
            case R.id.nav_logout:
                screen = ResetPasswordActivity.class;
                break;
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        if (screen != null) {
            startActivity(new Intent(this, screen));
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
