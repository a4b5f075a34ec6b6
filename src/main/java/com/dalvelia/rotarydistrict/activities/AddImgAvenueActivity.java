/*
 * Shows a form for creating, editing or viewing one club activity (title, start and end dates,
 * tags, president and description) and posts it to a web endpoint. onCreate calls initControls,
 * which wires the views and reads an optional Project parcel and an all-projects flag from the
 * intent. With a project, it fills the form through placeDataToControls and unlocks or locks it by
 * approval status; without one, it starts a blank form and fetches the president's name over the
 * network. Save and approve both go through validateFields, which also sets projectType, before
 * saveProjectInformation posts the fields. networkResponse handles the reply and, on success,
 * finishes with a result flag.
 */
package com.dalvelia.rotarydistrict.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.adapter.MeetingALCPagerAdapter;
import com.dalvelia.rotarydistrict.beans.ClubOfficer;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.Project;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.common.TextViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * Implements OnClickListener for the buttons and date fields, and IResponseListener for the save
 * reply only; the president lookup passes its own anonymous listener, so the two replies never
 * reach the same handler.
 */
public class AddImgAvenueActivity extends AppCompatActivity implements View.OnClickListener, IResponseListener {
    private static final String TAG = "AddImgAvenueActivity";
    private static final String DATE_SEPARATOR = "-";
    private EditText etPiTitle, etPiStartDate, etPiEndDate, etPiTags, etPiProjectDesc, etPiPresident;
    private Button btnPiSave, btnPiApprove;
    /**
     * Both dialogs are built only in enableComponents. That is safe because disableComponents
     * disables the date fields, so their clicks never reach onClick while the dialogs are null.
     */
    private DatePickerDialog dpdStartDate, dpdEndDate;
    /**
     * Null means a new activity is being added; non-null means an existing one is shown or edited.
     */
    private Project mProjectInfo;
    private boolean mAllProject;
    private ViewPager vpDetailsAlc;
    private View includeView;
    /**
     * Sent as param1approve: it stays "Draft" for a plain save, and the approve button switches it
     * to "Publish" before saving.
     */
    private String approveStatus = "Draft";
    /**
     * Assigned only in validateFields, so saveProjectInformation must run after a successful
     * validation or it sends a null type.
     */
    private String projectType;
    /**
     * Index 0 titles the comments tab and index 1 the likes tab; both are filled in
     * placeDataToControls before the pager adapter is built.
     */
    private String[] tabsTitle = new String[2];
    private Spinner spinnerApiTags;
    private boolean isAdded;
    /**
     * Carries the NEW_PROJECT_ADDED extra set in finish, which reads isAdded at that moment.
     */
    private Intent resultIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_img_avenue);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initControls();

    }

    private void initControls() {

        spinnerApiTags = findViewById(R.id.spinner_api_tags);
        etPiTitle = findViewById(R.id.et_pi_title);
        etPiTags = findViewById(R.id.et_pi_tag);
        etPiPresident = findViewById(R.id.et_pi_president);
        etPiStartDate = findViewById(R.id.et_pi_start_date);
        etPiEndDate = findViewById(R.id.et_pi_end_date);
        etPiProjectDesc = findViewById(R.id.et_pi_project_desc);
        TextView tvAddProject = findViewById(R.id.tv_add_project);


        btnPiSave = findViewById(R.id.btn_pi_save);
        btnPiApprove = findViewById(R.id.btn_pi_approve);

        includeView = findViewById(R.id.include_alc);
        vpDetailsAlc = findViewById(R.id.vp_details_alc);
        TabLayout tlDetailsAlc = findViewById(R.id.tl_details_alc);
        tlDetailsAlc.setupWithViewPager(vpDetailsAlc);
        tlDetailsAlc.setTabMode(TabLayout.MODE_FIXED);
        tlDetailsAlc.setTabGravity(TabLayout.GRAVITY_FILL);

        Toolbar tbAddProject = findViewById(R.id.tb_add_project);
        // This toolbar replaces the one set in onCreate as the support action bar, so the up arrow
        // has to be enabled again below.
        setSupportActionBar(tbAddProject);

        tvAddProject.setText(getString(R.string.txt_add_activity));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        btnPiApprove.setOnClickListener(this);
        btnPiSave.setOnClickListener(this);
        etPiStartDate.setOnClickListener(this);
        etPiEndDate.setOnClickListener(this);

        addTextChangeListener();

        // Let the description field scroll on its own while it is being touched
        etPiProjectDesc.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The parent is blocked from intercepting on every event and released only on
                // ACTION_UP; returning false still lets the EditText handle the touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        spinnerApiTags.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first entry of the tag array works as a placeholder and is never added.
                // Setting the adapter can fire a selection at index 0, which this check also
                // skips. Later picks are joined with a comma, so picking A and then B gives "A,
                // B".
                if (!spinnerApiTags.getSelectedItem().toString().equals(getResources().getStringArray(R.array.img_activity_tags)[0])) {
                    if (TextUtils.isEmpty(etPiTags.getText().toString())) {
                        etPiTags.setText(spinnerApiTags.getSelectedItem().toString());
                    } else {
                        etPiTags.append(", " + spinnerApiTags.getSelectedItem().toString());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("KEY_PROJECT_PARCEL")) {
            mProjectInfo = intent.getParcelableExtra("KEY_PROJECT_PARCEL");
            String accessLevel = RotaryApplication.getAccessLevel();
            // The ternary guards a null parcel, because "Draft".equalsIgnoreCase(null) is false.
            // The edit title needs both a draft and one of the three listed roles; every other
            // case gets the read-only title.
            if ("Draft".equalsIgnoreCase(mProjectInfo != null ? mProjectInfo.getApproveStatus() : null)
                    && (accessLevel.equals("Admin") || accessLevel.equals("President") || accessLevel.equals("Secretary"))) {
                tvAddProject.setText(getString(R.string.text_title_edit_activity));
            } else {
                tvAddProject.setText(getString(R.string.text_title_activities));
            }
            Log.i(TAG, "mProjectInfo::" + mProjectInfo);
        }

        if (intent != null && intent.hasExtra("KEY_ALL_PROJECT_PARCEL")) {
            // With the all-projects flag true, the comments and likes tabs are hidden.
            mAllProject = intent.getBooleanExtra("KEY_ALL_PROJECT_PARCEL", false);
            if (mAllProject) {
                tlDetailsAlc.setVisibility(View.GONE);
            }
        }

        if (mProjectInfo != null) {
            placeDataToControls();
            // This stored access level is only logged here; the enable or disable choice below
            // depends on the approval status alone.
            String accessLevel = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getString("ACCESS_LEVEL", "");
            Log.i(TAG, "accessLevel::" + accessLevel);
            if (mProjectInfo.getApproveStatus().equalsIgnoreCase("Draft")) {
                enableComponents();
            } else {
                disableComponents();
            }
        } else {
            AnalyticsUtil.setScreenName(AddImgAvenueActivity.this, "Android_Add_Projects");
            Log.e(TAG, "Project list is null");
            // A new activity has no comments or likes yet, so the included panel is hidden and the
            // president field is filled by the lookup instead of from a project.
            includeView.setVisibility(View.GONE);
            enableComponents();
            retrievePresidentName();
        }
    }

    /**
     * Only non-empty project values overwrite the fields, and the president name is set only when
     * both first and last names are present. The pager adapter is built from the project id and
     * the tab titles.
     */
    public void placeDataToControls() {
        AnalyticsUtil.setScreenName(AddImgAvenueActivity.this, "Android_Projects_Details");
        if (mProjectInfo == null) {
            Log.i(TAG, "project information not received");
            return;
        }
        if (!TextUtils.isEmpty(mProjectInfo.getTag()))
            etPiTags.setText(mProjectInfo.getTag());
        if (!TextUtils.isEmpty(mProjectInfo.getTitle()))
            etPiTitle.setText(mProjectInfo.getTitle());
        if (!TextUtils.isEmpty(mProjectInfo.getFirstName()) && !TextUtils.isEmpty(mProjectInfo.getLastName())) {
            String presidentName = mProjectInfo.getFirstName() + " " + mProjectInfo.getLastName();
            etPiPresident.setText(presidentName);
        }
        if (!TextUtils.isEmpty(mProjectInfo.getStartDate()))
            etPiStartDate.setText(mProjectInfo.getStartDate());
        if (!TextUtils.isEmpty(mProjectInfo.getEndDate()))
            etPiEndDate.setText(mProjectInfo.getEndDate());
        if (!TextUtils.isEmpty(mProjectInfo.getDescription()))
            etPiProjectDesc.setText(mProjectInfo.getDescription());

        tabsTitle[0] = "Comments ";
        if (!TextUtils.isEmpty(mProjectInfo.getTotalComment()))
            tabsTitle[0] += " " + mProjectInfo.getTotalComment();
        tabsTitle[1] = "Likes ";
        if (!TextUtils.isEmpty(mProjectInfo.getTotalLike()))
            tabsTitle[1] += " " + mProjectInfo.getTotalLike();

        Log.i(TAG, "tabsTitle[0]::" + tabsTitle[0] + " tabsTitle[1]::" + tabsTitle[1]);
        MeetingALCPagerAdapter alcPagerAdapter = new MeetingALCPagerAdapter(getSupportFragmentManager(), tabsTitle, mProjectInfo.getId(),
                "INITIALIZE_FOR_ACTIVITY");
        // The pager always gets the adapter; only the include's visibility differs. It is shown
        // for non-draft projects when the all-projects flag is off.
        if (mAllProject || mProjectInfo.getApproveStatus().equalsIgnoreCase("Draft")) {
            vpDetailsAlc.setAdapter(alcPagerAdapter);
            includeView.setVisibility(View.GONE);
        } else {
            vpDetailsAlc.setAdapter(alcPagerAdapter);
            includeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the form read-only for non-draft projects. Tags, title and description only lose
     * focusability, while the president and date fields are also disabled so their click handlers
     * stop.
     */
    public void disableComponents() {
        spinnerApiTags.setVisibility(View.GONE);
        etPiPresident.setEnabled(false);
        etPiStartDate.setEnabled(false);
        etPiEndDate.setEnabled(false);
        etPiTags.setFocusable(false);
        etPiTitle.setFocusable(false);
        etPiPresident.setFocusable(false);
        etPiStartDate.setFocusable(false);
        etPiEndDate.setFocusable(false);
        etPiProjectDesc.setFocusable(false);
        btnPiApprove.setVisibility(View.GONE);
        btnPiSave.setVisibility(View.GONE);
    }

    /**
     * Unlocks the form for new and draft activities. The tags field stays disabled so it is filled
     * only through the spinner, and the president field stays disabled so it is filled from the
     * project or the lookup.
     */
    public void enableComponents() {
        spinnerApiTags.setVisibility(View.VISIBLE);
        ArrayAdapter<CharSequence> staticAdapter = ArrayAdapter.createFromResource(this, R.array.img_activity_tags, android.R.layout.simple_spinner_item);
        spinnerApiTags.setAdapter(staticAdapter);
        etPiTags.setEnabled(false);
        etPiTitle.setEnabled(true);
        etPiPresident.setEnabled(false);
        etPiStartDate.setEnabled(true);
        etPiEndDate.setEnabled(true);
        etPiProjectDesc.setEnabled(true);
        etPiTitle.setFocusable(true);
        etPiPresident.setFocusable(true);
        etPiStartDate.setFocusable(true);
        etPiEndDate.setFocusable(true);
        etPiProjectDesc.setFocusable(true);
        etPiTags.setFocusable(true);
        btnPiSave.setVisibility(View.VISIBLE);

        final Calendar calStartDate = Calendar.getInstance();
        // Both dialogs open on today's date, because the end-date dialog is also seeded from
        // calStartDate.
        calStartDate.setTime(new Date(System.currentTimeMillis()));
        dpdStartDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Log.e(TAG, "Selected Date::Day::" + dayOfMonth + " Month::" + month + " Year::" + year);
                // DatePicker months are zero-based, so one is added and both parts are zero-padded
                // to dd-MM-yyyy. For example, day 5 with month index 2 gives "05-03-" followed by
                // the year.
                String day = (dayOfMonth <= 9) ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                String finalDate = (month + 1 <= 9) ? day + "-0" + (month + 1) + "-" + year : day + "-" + (month + 1) + "-" + year;
                etPiStartDate.setText(finalDate);
            }
        }, calStartDate.get(Calendar.YEAR), calStartDate.get(Calendar.MONTH), calStartDate.get(Calendar.DAY_OF_MONTH));

        dpdEndDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Log.e(TAG, "Selected Date::Day::" + dayOfMonth + " Month::" + month + " Year::" + year);
                String day = (dayOfMonth <= 9) ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                String finalDate = (month + 1 <= 9) ? day + "-0" + (month + 1) + "-" + year : day + "-" + (month + 1) + "-" + year;
                etPiEndDate.setText(finalDate);
            }
        }, calStartDate.get(Calendar.YEAR), calStartDate.get(Calendar.MONTH), calStartDate.get(Calendar.DAY_OF_MONTH));

        SharedPreferences sharedPreferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE);
        String accessLevel = sharedPreferences.getString("ACCESS_LEVEL", "");
        // Only a stored access level of exactly "President" shows the approve button; a missing
        // value reads as "" and hides it.
        if ("President".equals(accessLevel)) {
            btnPiApprove.setVisibility(View.VISIBLE);
        } else {
            btnPiApprove.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow leaves through the overridden finish, so the caller still gets a
            // result, with the added flag false.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the club name stored at login as the only GET parameter. The reply goes to the
     * anonymous listener below, which only fills the president field.
     */
    public void retrievePresidentName() {
        NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
        Map<String, String> params = new HashMap<>();
        SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        String clubName = preferences.getString("CLUB_NAME", "");
        params.put("clubName", clubName);

        networkRequests.webRequestGETString(this, "https://members.club-portal.example/member-login/android/iOSClubMemberInfoPre.php?",
                params, getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
            @Override
            public void networkResponse(Object response) {
                if (response == null) {
                    Log.e(TAG, "networkResponse::Received null response");
                    return;
                }
                if (!(response instanceof String)) {
                    Log.e(TAG, "networkResponse::Received invalid response");
                    return;
                }
                String strResp = (String) response;

                // An empty body or one containing "Failure" is ignored. Otherwise the body is
                // parsed as a JSON array of officers, and only the first entry's first and last
                // names are used; an empty array leaves the field as it was.
                if (TextUtils.isEmpty(strResp) || strResp.contains("Failure")) {
                    Log.e(TAG, "networkResponse::invalid records");
                    return;
                }
                Gson gson = new Gson();
                ClubOfficer[] clubOfficerArray = gson.fromJson(strResp, ClubOfficer[].class);
                if (clubOfficerArray.length > 0) {
                    ClubOfficer clubOfficer = clubOfficerArray[0];
                    etPiPresident.setText(clubOfficer.getFirstName() + " " + clubOfficer.getLastName());
                }
            }
        });
    }

    private void addTextChangeListener() {
        TextViewUtils.setTextChangeListener(etPiTitle);
        TextViewUtils.setTextChangeListener(etPiStartDate);
        TextViewUtils.setTextChangeListener(etPiEndDate);
    }

    @Override
    public void onClick(View view) {
        Intent getContent = new Intent(Intent.ACTION_PICK);
        getContent.setType("image/*");

        switch (view.getId()) {
            // Save sends "Draft", even after a failed approve.
            case R.id.btn_pi_save:
                approveStatus = "Draft";
                if (validateFields()) {
                    saveProjectInformation();
                }
                break;
            case R.id.et_pi_start_date:
                dpdStartDate.show();
                break;
            case R.id.et_pi_end_date:
                dpdEndDate.show();
                break;
            case R.id.btn_pi_approve:
                // The status is set before validation; a later save sets "Draft" again.
                approveStatus = "Publish";
                if (validateFields()) {
                    saveProjectInformation();
                }
                break;
        }
    }

    /**
     * Checks title, start date, end date and description in that order and flags only the first
     * empty one with focus and an error. For example, if both dates are empty, only the start date
     * is marked. Dates are not compared with each other.
     */
    private boolean validateFields() {
        if (TextUtils.isEmpty(etPiTitle.getText().toString())) {
            etPiTitle.requestFocus();
            etPiTitle.setError(getString(R.string.error_msg_Enter_Title));
            return false;
        } else if (TextUtils.isEmpty(etPiStartDate.getText().toString())) {
            etPiStartDate.requestFocus();
            etPiStartDate.setError(getString(R.string.error_msg_Enter_Start_Date));
            return false;
        } else if (TextUtils.isEmpty(etPiEndDate.getText().toString())) {
            etPiEndDate.requestFocus();
            etPiEndDate.setError(getString(R.string.error_msg_Enter_End_Date));
            return false;
        } else if (TextUtils.isEmpty(etPiProjectDesc.getText().toString())) {
            etPiProjectDesc.requestFocus();
            etPiProjectDesc.setError(getString(R.string.error_msg_enter_description));
            return false;
        }

        projectType = getString(R.string.club);
        return true;
    }

    /**
     * Builds the POST parameters from the current field values, skipping empty ones. The project
     * id is added only when an existing project was passed in. The club number falls back to ""
     * when it was never stored.
     */
    private void saveProjectInformation() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(etPiTitle.getText().toString())) {
            params.put("param1title", etPiTitle.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiStartDate.getText().toString())) {
            params.put("param1startDate", etPiStartDate.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiEndDate.getText().toString())) {
            params.put("param1endDate", etPiEndDate.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiProjectDesc.getText().toString())) {
            params.put("param1description", etPiProjectDesc.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiTags.getText().toString())) {
            params.put("param1Tag", etPiTags.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiPresident.getText().toString())) {
            params.put("President", etPiPresident.getText().toString());
        }
        if (mProjectInfo != null && !TextUtils.isEmpty(mProjectInfo.getId())) {
            params.put("param1ProjectId", mProjectInfo.getId());
        }
        SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        params.put("param1clubNumber", preferences.getString("CLUB_NUMBER", ""));
        params.put("param1approve", approveStatus);
        params.put("param1projectType", projectType);

        // Writes every key and value to the log before sending.
        for (String temp : params.keySet()) {
            Log.i(TAG, "Key::" + temp + " Value::" + params.get(temp));
        }
        NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
        // The reply is delivered to this activity's networkResponse.
        networkRequests.webRequestPOSTString(this, "https://members.club-portal.example/member-login/android/AddPubImgActivityWithImages.php",
                params, "", false, this);
    }

    /**
     * Any body that contains "Success" counts as success. It is parsed as a Default so its message
     * can be toasted, then the form is cleared, isAdded is set and the activity finishes. On any
     * other body the message is still toasted and the form stays open for another try.
     */
    @Override
    public void networkResponse(Object response) {
        if (response == null) {
            Log.e(TAG, "Received null response");
            return;
        }
        if (!(response instanceof String)) {
            Log.e(TAG, "Received null response");
            return;
        }
        String strResp = (String) response;

        if (TextUtils.isEmpty(strResp)) {
            Log.e(TAG, "networkResponse::invalid records");
            return;
        }
        Log.e(TAG, "networkResponse :: resp ::" + strResp);
        if (strResp.contains("Success")) {
            Gson gson = new Gson();
            Default aDefault = gson.fromJson(strResp, Default.class);
            Toast.makeText(this, aDefault.getMsg(), Toast.LENGTH_LONG).show();
            clearFields();
            this.isAdded = true;
            // This result is replaced by the setResult call in finish, which adds the
            // NEW_PROJECT_ADDED extra.
            this.setResult(RESULT_OK);
            finish();
        } else {
            Gson gson = new Gson();
            Default aDefault = gson.fromJson(strResp, Default.class);
            Toast.makeText(this, aDefault.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Every call to finish returns RESULT_OK with the NEW_PROJECT_ADDED extra. The extra is true
     * only after a successful save, so callers must check it rather than the result code.
     */
    @Override
    public void finish() {
        resultIntent.putExtra("NEW_PROJECT_ADDED", isAdded);
        this.setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    private void clearFields() {
        // Resetting the spinner to the placeholder index 0 is skipped by onItemSelected, so the
        // cleared tags field is not filled again.
        spinnerApiTags.setSelection(0);
        etPiTags.getText().clear();
        etPiTitle.getText().clear();
        etPiStartDate.getText().clear();
        etPiEndDate.getText().clear();
        etPiProjectDesc.getText().clear();
        etPiPresident.getText().clear();
    }
}
