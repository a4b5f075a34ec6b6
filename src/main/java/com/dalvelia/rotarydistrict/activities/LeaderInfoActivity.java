/*
 * Lists the leaders in a vertical RecyclerView whose rows come entirely from LeaderInfoAdapter,
 * built with this activity as its context. The toolbar title is set from a string resource and an
 * up arrow is shown. Tapping the arrow finishes the activity, and analytics logs the screen each
 * time it starts.
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.LeaderInfoAdapter;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;

public class LeaderInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_info);
        Toolbar mToolbar = findViewById(R.id.tb_leader_info);
        TextView tvTitle = findViewById(R.id.tb_text_leader_info);
        // The title goes into a separate TextView inside the toolbar, set before the toolbar
        // becomes the support action bar.
        tvTitle.setText(getString(R.string.info_of_leaders));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView rvLeaderInfo = findViewById(R.id.rv_leader_info);
        // A LinearLayoutManager built with only a context lays rows out vertically, one beneath
        // another.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvLeaderInfo.setLayoutManager(linearLayoutManager);
        LeaderInfoAdapter mAdapter = new LeaderInfoAdapter(this);
        rvLeaderInfo.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        // Here the screen name is set before the superclass onStart runs, the reverse of the
        // leader details screen.
        AnalyticsUtil.setScreenName(this, "Android_Info_Of_Leader");
        super.onStart();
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
            // Finishing returns to the previous screen on the back stack instead of starting a new
            // instance of it.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
