/*
 * A club's directory: the President, Secretary, BOD and Members tabs of ClubMemberPagerAdapter for
 * the club named in "PARCELABLE_CLUB_NAME".
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.ClubMemberPagerAdapter;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.android.material.tabs.TabLayout;

public class ClubMemberDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_member_details);
        Toolbar toolbar = findViewById(R.id.tb_club_member_details);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String clubName = getIntent().getStringExtra("PARCELABLE_CLUB_NAME");
        ((TextView) findViewById(R.id.tb_text_club_member_details)).setText(clubName);
        ViewPager viewPager = findViewById(R.id.vp_club_member_details);
        viewPager.setAdapter(new ClubMemberPagerAdapter(getSupportFragmentManager(), clubName,
                getIntent().getBooleanExtra("OPEN_FOR_CLUB_ROSTER", false)));
        ((TabLayout) findViewById(R.id.tl_club_member_details)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_View_Club_Details");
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
