/*
 * The signed-in home screen and task root. It shows the district tiles of DistrictAdapter and a
 * navigation drawer; a tile or a drawer item opens its screen.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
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
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.adapter.DistrictAdapter;
import com.dalvelia.rotarydistrict.badger.BadgeShape;
import com.dalvelia.rotarydistrict.badger.Badger;
import com.dalvelia.rotarydistrict.badger.CountBadge;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.dbutil.UniversalHandler;
import com.dalvelia.rotarydistrict.gml.QuizActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.Calendar;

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
    protected void onResume() {
        super.onResume();
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        CountBadge badge = Badger.set(menu.findItem(R.id.action_notifications),
                new CountBadge.Factory(this, new BadgeShape(0.6f, Gravity.TOP | Gravity.END)));
        badge.setCount(getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getInt("NOTIFICATION_COUNT", 0));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notifications) {
            startActivity(new Intent(this, FCMNotificationActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(this, ClubMeetingActivity.class);
                break;
            case 1:
                intent = new Intent(this, ClubMemberDetailsActivity.class);
                intent.putExtra("PARCELABLE_CLUB_NAME", RotaryApplication.getClubName());
                intent.putExtra("OPEN_FOR_CLUB_ROSTER", true);
                break;
            case 2:
                intent = new Intent(this, ClubProjectsActivity.class);
                intent.putExtra("IMAGE_ACTIVITIES", true);
                break;
            case 3:
                intent = new Intent(this, ClubCelebrationActivity.class);
                intent.putExtra("CallFor", "club");
                break;
            case 4:
                intent = new Intent(this, ClubProjectsActivity.class);
                break;
            case 5:
                intent = new Intent(this, ClubBulletinActivity.class);
                break;
            case 6:
                intent = new Intent(this, MemberSearchActivity.class);
                intent.putParcelableArrayListExtra("PARCELABLE_CLUB_MEMBERS", UniversalHandler.getClubMembers(this));
                break;
            case 7:
                intent = new Intent(this, DistrictCommitteeActivity.class);
                break;
            case 8:
                intent = new Intent(this, LeaderInfoActivity.class);
                break;
            case 9:
                intent = new Intent(this, ClubsInDistrictActivity.class);
                break;
            case 10:
                intent = new Intent(this, ClubMemberDetailsActivity.class);
                intent.putExtra("PARCELABLE_CLUB_NAME", RotaryApplication.getClubName());
                break;
            case 11:
                intent = new Intent(this, DGVisitDetailsActivity.class);
                break;
            case 12:
                intent = new Intent(this, FCMNotificationActivity.class);
                break;
            case 13:
                // The Rotary year of this tile's title, which starts in July.
                Calendar today = Calendar.getInstance();
                intent = new Intent(this, EventsActivity.class);
                intent.putExtra("YEAR", String.valueOf(today.get(Calendar.MONTH) > 5 ? today.get(Calendar.YEAR) : today.get(Calendar.YEAR) - 1));
                break;
            case 14:
                intent = new Intent(this, EventMonthActivity.class);
                break;
            case 15:
                intent = new Intent(this, ClubCelebrationActivity.class);
                intent.putExtra("CallFor", "district");
                break;
            case 16:
                EventMonthActivity.checkRegistration(this);
                break;
            case 17:
                intent = new Intent(this, QuizActivity.class);
                break;
            case 18:
                intent = new Intent(this, DistrictBodActivity.class);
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
            case R.id.nav_contact_us:
                screen = ContactUsActivity.class;
                break;
            case R.id.nav_feedback:
                screen = UserFeedbackActivity.class;
                break;
            case R.id.nav_top_clubs:
                screen = TopClubsActivity.class;
                break;
            case R.id.nav_u_watch:
                screen = UMatchActivity.class;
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
