/*
 * Birthdays and anniversaries, of the user's club or of the whole district as extra "CallFor"
 * ("club" or "district") says, in the two tabs of ClubCelebrationPagerAdapter.
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.ClubCelebrationPagerAdapter;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.android.material.tabs.TabLayout;

public class ClubCelebrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_member_details);
        Toolbar toolbar = findViewById(R.id.tb_club_member_details);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String callFor = getIntent().getStringExtra("CallFor");
        ((TextView) findViewById(R.id.tb_text_club_member_details)).setText("district".equals(callFor)
                ? R.string.tab_title_district_celebration : R.string.tab_title_celebration);
        ViewPager viewPager = findViewById(R.id.vp_club_member_details);
        viewPager.setAdapter(new ClubCelebrationPagerAdapter(getSupportFragmentManager(), callFor));
        ((TabLayout) findViewById(R.id.tl_club_member_details)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Club_Celebration");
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
