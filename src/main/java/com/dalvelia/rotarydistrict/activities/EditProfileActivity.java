/*
 * Shows the signed-in member's profile from iOSUserProfile.php and saves changes with
 * iOSEditProfile.php. A saved profile is stored through RotaryApplication, marks PROFILE_UPDATE in
 * the login preferences and opens the dashboard as the new task root.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.UserDetails;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.common.TextViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * The activity does not implement the response listener itself. The profile load and the save each
 * pass their own anonymous listener, so the two replies are handled separately.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = EditProfileActivity.class.getSimpleName();
    private EditText etFirstName, etLastName, etEmail, etMobile, etBirthDate, etWeddingDate, etBloodGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        etFirstName = findViewById(R.id.et_first_name);
        etLastName = findViewById(R.id.et_last_name);
        etEmail = findViewById(R.id.et_email);
        etMobile = findViewById(R.id.et_mobile);
        etBirthDate = findViewById(R.id.et_birth_date);
        etWeddingDate = findViewById(R.id.et_wedding_date);
        etBloodGroup = findViewById(R.id.et_blood_group);
        Button btnSave = findViewById(R.id.btn_save_profile);
        btnSave.setOnClickListener(this);
        TextViewUtils.setTextChangeListener(etFirstName);
        TextViewUtils.setTextChangeListener(etEmail);

        // The form is filled first from the values cached in RotaryApplication, so it is usable
        // before or without a server reply. loadProfile may then overwrite these values.
        etFirstName.setText(RotaryApplication.getFirstName());
        etLastName.setText(RotaryApplication.getLastName());
        etEmail.setText(RotaryApplication.getUserEmailId());
        etMobile.setText(RotaryApplication.getContactNo());
        etBirthDate.setText(RotaryApplication.getBirthDate());
        etWeddingDate.setText(RotaryApplication.getWeddingDate());
        etBloodGroup.setText(RotaryApplication.getBloodGroup());
        loadProfile();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Edit_Profile");
    }

    private void loadProfile() {
        // When offline, only a toast is shown, and the cached values stay in the form.
        if (!NetworkRequests.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("MemberId", RotaryApplication.getMemberId());
        params.put("AccessLevel", RotaryApplication.getAccessLevel());
        // The profile is requested by member id and access level. The reply goes to the anonymous
        // listener below, not to onClick.
        new NetworkRequests().webRequestPOSTString(this, "https://members.club-portal.example/member-login/android/iOSUserProfile.php",
                params, getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object response) {
                        // A failed load is only logged. The user keeps the cached values and can
                        // still save.
                        if (!(response instanceof String) || TextUtils.isEmpty((String) response)
                                || ((String) response).contains("Failure")) {
                            Log.e(TAG, "loadProfile::invalid response");
                            return;
                        }
                        try {
                            // The body is an array of profiles and only the first is shown. An
                            // empty array leaves the fields as they were, and malformed JSON falls
                            // into the catch below.
                            UserDetails[] details = new Gson().fromJson((String) response, UserDetails[].class);
                            if (details.length > 0) {
                                showProfile(details[0]);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "loadProfile::" + e.getMessage());
                        }
                    }
                });
    }

    /**
     * The mobile field is not written here, so it keeps the cached contact number.
     */
    private void showProfile(UserDetails details) {
        etFirstName.setText(details.getFirstName());
        etLastName.setText(details.getLastName());
        etEmail.setText(details.getEmail());
        etBirthDate.setText(details.getBirthDate());
        etWeddingDate.setText(details.getWeddingDate());
        etBloodGroup.setText(details.getBloodGroup());
    }

    @Override
    public void onClick(View v) {
        // The save button is the only view that uses this listener, but other ids are ignored
        // anyway.
        if (v.getId() != R.id.btn_save_profile) {
            return;
        }
        // The first name is trimmed before the check, so a name of only spaces counts as empty.
        // Focus moves to the field so the error is visible.
        if (TextUtils.isEmpty(etFirstName.getText().toString().trim())) {
            etFirstName.requestFocus();
            etFirstName.setError(getString(R.string.msg_enter_first_name));
            return;
        }
        // The email is checked with Android's EMAIL_ADDRESS pattern on the untrimmed text. Leading
        // or trailing spaces therefore fail the check, even though the trimmed value is what gets
        // sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.msg_valid_email_address));
            return;
        }
        // params is final so that the response listener can copy the exact values that were sent
        // into RotaryApplication.
        final Map<String, String> params = new HashMap<>();
        params.put("MemberId", RotaryApplication.getMemberId());
        params.put("AccessLevel", RotaryApplication.getAccessLevel());
        params.put("FirstName", etFirstName.getText().toString().trim());
        params.put("LastName", etLastName.getText().toString().trim());
        params.put("Email", etEmail.getText().toString().trim());
        params.put("Mobile", etMobile.getText().toString().trim());
        params.put("BirthDate", etBirthDate.getText().toString().trim());
        params.put("WeddingDate", etWeddingDate.getText().toString().trim());
        params.put("BloodGroup", etBloodGroup.getText().toString().trim());
        // Inside the anonymous listener, this refers to the listener, so the activity is captured
        // here for the toasts and the intent.
        final Context context = this;
        new NetworkRequests().webRequestPOSTString(this, "https://members.club-portal.example/member-login/android/iOSEditProfile.php",
                params, getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object response) {
                        // Non-text or empty responses mean the profile was not saved. The cached
                        // profile is left untouched.
                        if (!(response instanceof String) || TextUtils.isEmpty((String) response)) {
                            Toast.makeText(context, getString(R.string.msg_profile_not_saved), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Default reply;
                        // A body that Gson cannot parse is handled like a missing reply.
                        try {
                            reply = new Gson().fromJson((String) response, Default.class);
                        } catch (Exception e) {
                            reply = null;
                        }
                        // "success" is matched without regard to case. On failure the server's msg
                        // is shown if present, or the generic not-saved text otherwise.
                        if (reply == null || !"success".equalsIgnoreCase(reply.getResponse())) {
                            Toast.makeText(context, reply != null && reply.getMsg() != null ? reply.getMsg()
                                    : getString(R.string.msg_profile_not_saved), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The cache is updated from the values that were sent, not from anything
                        // in the reply.
                        RotaryApplication.setFirstName(params.get("FirstName"));
                        RotaryApplication.setLastName(params.get("LastName"));
                        // The user name is built as first name, a space, then last name. For
                        // example, "A" and "B" give "A B", and an empty last name leaves a
                        // trailing space.
                        RotaryApplication.setUserName(params.get("FirstName") + " " + params.get("LastName"));
                        RotaryApplication.setUserEmailId(params.get("Email"));
                        RotaryApplication.setContactNo(params.get("Mobile"));
                        RotaryApplication.setBirthDate(params.get("BirthDate"));
                        RotaryApplication.setWeddingDate(params.get("WeddingDate"));
                        RotaryApplication.setBloodGroup(params.get("BloodGroup"));
                        // PROFILE_UPDATE goes into the same ROTARY_LOGIN_DETAILS preferences that
                        // other screens read. apply writes it asynchronously.
                        getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).edit()
                                .putBoolean("PROFILE_UPDATE", true).apply();
                        Intent intent = new Intent(context, DashBoardActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                        // the dashboard does not return to this form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
    }
}
