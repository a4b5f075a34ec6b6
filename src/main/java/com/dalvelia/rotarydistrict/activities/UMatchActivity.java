/*
 * Shows a web page, whose address comes from a string resource, in a WebView under a toolbar with
 * an up arrow. It reuses the activity_gml layout and its view ids. The up arrow simply closes the
 * screen.
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;

/**
 * Name of file  : com.dalvelia.rotarydistrict.activities.UMatchActivity
 * Purpose       : Displays the U-Watch page in a web view
 **/
public class UMatchActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gml);
    Toolbar toolbar = findViewById(R.id.tb_gml);
    TextView tvBarTitle = findViewById(R.id.tv_gml_title);
    tvBarTitle.setText(getString(R.string.title_uwach));
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    WebView webView = findViewById(R.id.wv_gml);
    // JavaScript is turned on before loadUrl so the page's scripts run from the first load.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.loadUrl(getString(R.string.uwach_url));
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The up arrow finishes this activity, which returns to whichever screen opened it.
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
