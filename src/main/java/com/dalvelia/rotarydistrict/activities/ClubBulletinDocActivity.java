/*
 * Shows a bulletin's document, the page at extra "WEB_VIEW_DOC_URL".
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;

public class ClubBulletinDocActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gml);
        Toolbar toolbar = findViewById(R.id.tb_gml);
        ((TextView) findViewById(R.id.tv_gml_title)).setText(R.string.tab_title_club_bulletin);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        WebView webView = findViewById(R.id.wv_gml);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("WEB_VIEW_DOC_URL"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_View_Club_Bulletin");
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
