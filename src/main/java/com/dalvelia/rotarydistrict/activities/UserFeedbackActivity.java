/*
 * Builds a feedback email from the member's stored details and a typed comment. onCreate fills the
 * name, contact and email views from the "ROTARY_LOGIN_DETAILS" preferences. The send button joins
 * those views' text, the stored club name, device details and the comment into an ACTION_SEND
 * intent and shows an app chooser. If the comment is empty, a toast asks for feedback instead.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;

/**
 * Name of file  : com.dalvelia.rotarydistrict.activities.UserFeedbackActivity
 * Purpose       : On clicking feedback item from navigation drawer menu, User is navigated to this Activity
 */
public class UserFeedbackActivity extends AppCompatActivity {

  /**
   * These views are read back when the email is built, so the email body contains exactly the text
   * they show.
   */
  private TextView tvDistName, tvDistContact, tvDistEmail;
  private EditText etUserComment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_feedback);
    Toolbar toolbar = findViewById(R.id.tb_feedback);
    tvDistName = findViewById(R.id.tv_dist_name);
    tvDistContact = findViewById(R.id.tv_dist_contact);
    tvDistEmail = findViewById(R.id.tv_dist_email);
    Button btnSend = findViewById(R.id.btn_send);
    etUserComment = findViewById(R.id.et_user_comment);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    etUserComment.performClick();
    // While a finger is down, the parent is told not to intercept touches, so the multi-line
    // comment field can scroll its own text. That hold is released on ACTION_UP.
    etUserComment.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking with ACTION_MASK removes the pointer-index bits, so the comparison also works
        // during multi-touch events.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
          v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false lets the EditText still handle the touch as usual, for the cursor, focus
        // and keyboard.
        return false;
      }
    });
    btnSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // isEmpty checks only the length, so a comment made only of spaces still gets sent.
        if (!TextUtils.isEmpty(etUserComment.getText().toString())) {
          Intent intent = new Intent(Intent.ACTION_SEND);
          SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
          String strClubName = preferences.getString("CLUB_NAME", "");
          // EXTRA_EMAIL expects a String array, here holding both recipient addresses.
          intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.web_master_mail), "feedback@mail.example"});
          intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
          // The body is rebuilt from the views' current text at each click. The device details
          // come from Build, and the app version lines are fixed strings.
          intent.putExtra(Intent.EXTRA_TEXT, tvDistName.getText().toString() + "\n Club Name : " + strClubName +
              "\n" + tvDistContact.getText().toString() + "\n" + tvDistEmail.getText().toString() +
              "\n OS Version : Android-" + Build.VERSION.SDK_INT + "\n Manufacturer : " + Build.MANUFACTURER +
              "\n Model : " + Build.MODEL + "\n App Version Name : 2.2.5" +
              "\n App Version Code : 44" + "\n Comment : " + etUserComment.getText().toString());
          // The text/html type decides which apps appear in the chooser, and createChooser always
          // shows the picker rather than a default app.
          intent.setType("text/html");
          startActivity(Intent.createChooser(intent, "Send mail"));
        } else {
          Toast.makeText(UserFeedbackActivity.this, "Enter your feedback", Toast.LENGTH_SHORT).show();
        }
      }
    });
    SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE);
    String strFirstName = preferences.getString("LOGIN_FIRST_NAME", "");
    String strLastName = preferences.getString("LOGIN_LAST_NAME", "");
    // First and last names are joined with a space, so with neither name stored the value is a
    // single space.
    tvDistName.setText(getString(R.string.title_name_val, (strFirstName + " " + strLastName)));
    // The contact line is set only when the key exists, otherwise the view keeps its layout text.
    if (preferences.contains("LOGIN_CONTACT_NO")) {
      tvDistContact.setText(getString(R.string.title_contact, preferences.getString("LOGIN_CONTACT_NO", "")));
    }
    tvDistEmail.setText(getString(R.string.title_email_id, preferences.getString("LOGIN_EMAIL_ID", "")));
  }

  @Override
  protected void onStart() {
    super.onStart();
    AnalyticsUtil.setScreenName(this, "Android_User_Feedback");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
