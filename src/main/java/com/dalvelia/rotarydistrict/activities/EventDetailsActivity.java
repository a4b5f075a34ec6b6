/*
 * One district event, the DistrictEvent in extra "PARCELABLE_EVENTS".
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.DistrictEvent;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.common.CommonUtil;

/**
 * The screen has no state of its own: everything is read once from the intent in onCreate.
 */
public class EventDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        Toolbar toolbar = findViewById(R.id.tb_event_details);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        DistrictEvent event = getIntent().getParcelableExtra("PARCELABLE_EVENTS");
        // With no event extra the method returns before filling any field, so the layout keeps its
        // own texts. Otherwise the date is passed through CommonUtil with the "yyyy-MM-dd" and
        // "dd-MMM-yyyy" patterns, and the location is rendered as HTML.
        if (event == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_ed_title)).setText(event.getEventTitle());
        ((TextView) findViewById(R.id.tv_ed_date)).setText(getString(R.string.text_date,
                CommonUtil.getDayFromDate(event.getEventDate(), "yyyy-MM-dd", "dd-MMM-yyyy")) + " " + event.getEventTime());
        ((TextView) findViewById(R.id.tv_ed_location)).setText(Html.fromHtml(String.valueOf(event.getEventLocation())));
        ((TextView) findViewById(R.id.tv_ed_convenor)).setText(event.getConvenor());
        ((TextView) findViewById(R.id.tv_ed_host_club)).setText(event.getHostClub());
        ((TextView) findViewById(R.id.tv_ed_who_should_attend)).setText(event.getWhoShouldAttend());
        ((TextView) findViewById(R.id.tv_ed_investment)).setText(event.getYourInvestment());
        ((TextView) findViewById(R.id.tv_ed_bank_details)).setText(event.getBankDetails());
        ((TextView) findViewById(R.id.tv_ed_other_info)).setText(event.getOtherInfo());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs in onStart, so the screen is reported each time it becomes visible.
        AnalyticsUtil.setScreenName(this, "Android_District_Event_Details");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity and returns to the screen that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
