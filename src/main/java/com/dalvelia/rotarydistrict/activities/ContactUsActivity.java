/*
 * Shows district web-support contact details and turns taps on them into outside intents, either
 * dialing one of two phone numbers or composing an email. The numbers and address come from string
 * resources, the same ones used for display, so changing a resource changes both the label and
 * what is dialed. The activity itself is the click listener for all three views and dispatches on
 * the view id.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = findViewById(R.id.tb_contact_us);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView tvInfoPh1 = findViewById(R.id.tv_dist_web_support_phone1);
        TextView tvInfoPh2 = findViewById(R.id.tv_dist_web_support_phone2);
        TextView tvInfoMail = findViewById(R.id.tv_dist_web_support_email);

        // text_phone is a format string; the number goes into it, so the label always matches the
        // number dialed.
        tvInfoPh1.setText(getString(R.string.text_phone, getString(R.string.text_land_line_1)));
        tvInfoPh2.setText(getString(R.string.text_phone, getString(R.string.text_land_line_2)));

        tvInfoPh1.setOnClickListener(this);
        tvInfoPh2.setOnClickListener(this);
        tvInfoMail.setOnClickListener(this);
        findViewById(R.id.tv_dist_gov_web_support_site).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Contact_Us");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built per tap; each case sets its action and data, and startActivity
        // launches it after the switch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_dist_web_support_phone1:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                intent.setAction(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + getString(R.string.text_land_line_1)));
                break;
            case R.id.tv_dist_web_support_phone2:
                intent.setAction(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + getString(R.string.text_land_line_2)));
                break;
            case R.id.tv_dist_web_support_email:
                // ACTION_SEND with the message/rfc822 type limits the choice to email apps;
                // EXTRA_EMAIL must be a String array of recipients.
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.web_master_mail)});
                intent.setType("message/rfc822");
                break;
            case R.id.tv_dist_gov_web_support_site:
                // Opens the support site in whichever app handles web links.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://web-support.example/"));
                break;
        }
        startActivity(intent);
    }
}
