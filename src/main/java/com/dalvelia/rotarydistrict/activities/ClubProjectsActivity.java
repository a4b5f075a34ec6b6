/*
 * Projects, or with extra "IMAGE_ACTIVITIES" the image activities, of the user's club and of the
 * district in two tabs (FrgClubsProjects, FrgClubsImgAvenue). The club's project or activity in
 * extra "Project_Id" is highlighted; the add button opens an empty form.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.fragments.FrgClubsImgAvenue;
import com.dalvelia.rotarydistrict.fragments.FrgClubsProjects;
import com.google.android.material.tabs.TabLayout;

public class ClubProjectsActivity extends AppCompatActivity {
    private static final int RC_ADD = 6001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_projects);
        Toolbar toolbar = findViewById(R.id.tb_club_projects);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final boolean imageActivities = getIntent().getBooleanExtra("IMAGE_ACTIVITIES", false);
        final String projectId = getIntent().getStringExtra("Project_Id");
        ((TextView) findViewById(R.id.tb_text_club_projects)).setText(imageActivities ? R.string.tab_title_image_activity : R.string.tab_title_project);
        final String[] tabs = {getString(R.string.txt_club), getString(R.string.txt_district)};
        ViewPager viewPager = findViewById(R.id.vp_club_projects);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                String clubName = position == 0 ? RotaryApplication.getClubName() : null;
                return imageActivities ? FrgClubsImgAvenue.newInstance(clubName, false, projectId)
                        : FrgClubsProjects.newInstance(clubName, false, projectId);
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        ((TabLayout) findViewById(R.id.tl_club_projects)).setupWithViewPager(viewPager);
        findViewById(R.id.btn_add_project).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ClubProjectsActivity.this, imageActivities ? ImgAvenueInfoActivity.class : AddProjectActivity.class), RC_ADD);
            }
        });
    }

    /** The club's list reloads after an add. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_ADD) {
            ViewPager viewPager = findViewById(R.id.vp_club_projects);
            Object club = viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (club instanceof FrgClubsProjects) {
                ((FrgClubsProjects) club).reloadList();
            } else {
                ((FrgClubsImgAvenue) club).reloadList();
            }
        }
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
