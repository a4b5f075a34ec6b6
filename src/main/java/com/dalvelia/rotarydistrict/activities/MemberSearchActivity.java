/*
 * Shows a list of club members passed in by the launching Intent, reusing the district committee
 * details layout and its toolbar. onCreate reads the list first. It then either hands the list to
 * MemberSearchAdapter in a vertical RecyclerView or, when the list is null or empty, hides the
 * list and shows the no-content text instead. The toolbar Up button closes the screen. Each time
 * the screen becomes visible, it reports its screen name to analytics.
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.MemberSearchAdapter;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;

import java.util.List;

public class MemberSearchActivity extends AppCompatActivity {

    private static final String TAG = "MemberSearchActivity";

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back to this screen from another one reports the
        // view again, not only the first time.
        AnalyticsUtil.setScreenName (this,"Android_Search_Club_Member");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This is a raw List read from the "PARCELABLE_CLUB_MEMBERS" extra. It is null when the
        // launcher supplied no such extra, and the branch below handles that case.
        List memberList=  getIntent().getParcelableArrayListExtra("PARCELABLE_CLUB_MEMBERS");
        setContentView(R.layout.activity_dist_committee_details);
        Toolbar toolbar = findViewById(R.id.tb_dist_committee_det);
        TextView tbText = findViewById(R.id.tb_text_dcd);
        tbText.setText(getString(R.string.text_committee_members));
        TextView tvNoContent = findViewById(R.id.tv_dcd_no_content);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.rv_dist_committee_det);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Visibility is set in both branches, so exactly one of the list and the no-content
        // message is shown.
        if (memberList != null && memberList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvNoContent.setVisibility(View.GONE);
            recyclerView.setAdapter(new MemberSearchAdapter(this,memberList));
        } else {
            recyclerView.setVisibility(View.GONE);
            tvNoContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This is the Up arrow enabled in onCreate. It ends this screen and returns to
            // whatever launched it.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
