/*
 * Shows the details of one leader passed in the launching Intent. It binds the leader's picture,
 * name, position and details into the layout and turns the toolbar into an action bar with an up
 * arrow. Analytics records the screen each time it starts, and the up arrow simply finishes the
 * activity.
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.LeaderInfo;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;

public class LeaderDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_details);
        // The key must match the one the launching screen uses. If no extra is stored under it,
        // the result is null.
        LeaderInfo leaderInfo = getIntent().getParcelableExtra("PARCELABLE_LEADER_INFO");
        Toolbar mToolbar = findViewById(R.id.tb_leader_details);
        ImageView imageView = findViewById(R.id.iv_leader_details_pic);
        TextView tvTitle = findViewById(R.id.tv_leader_details_name);
        TextView tvDesignation = findViewById(R.id.tv_leader_designation);
        TextView tvInfo = findViewById(R.id.tv_leader_details_info);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // With no leader, the screen shows only the toolbar and the layout's default content.
        if (leaderInfo != null) {
            imageView.setImageDrawable(getResources().getDrawable(leaderInfo.getImgResId()));
            tvTitle.setText(leaderInfo.getName());
            tvDesignation.setText(leaderInfo.getPosition());
            tvInfo.setText(leaderInfo.getDetails());

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so coming back to this screen from another one logs the screen
        // view again.
        AnalyticsUtil.setScreenName(this, "Android_Info_Of_Leader_Details");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Finishing returns to the screen already below this one in the back stack rather than
            // starting a parent activity.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
