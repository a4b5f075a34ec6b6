/*
 * Screen for creating a project, or for showing and editing one passed in through the launching
 * intent. onCreate wires the views in initControls, which either fills the form from the received
 * Project and switches it to editable or read-only, or prepares an empty form and fetches the
 * president's name. onStart fetches the tag list into a spinner whose choices are appended to the
 * tag field. Save and approve both validate and then post the form as a parameter map.
 * networkResponse handles that post's reply, and the overridden finish always returns a result
 * carrying whether a project was added.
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
import com.dalvelia.rotarydistrict.beans.TagName;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.common.TextViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * Registers itself as the click listener for the buttons and date fields and as the response
 * listener for the save post; the tag and president requests use their own anonymous listeners
 * instead.
 */
public class AddProjectActivity extends AppCompatActivity implements View.OnClickListener, IResponseListener {

    private static final String TAG = "AddProjectActivity";
    /**
     * Sent as param1approve with every save: "Draft" from the save button, "Publish" from the
     * approve button, set before validation runs.
     */
    private String approveStatus = "Draft";
    /**
     * Only assigned at the end of a successful validateFields, so it is set before
     * saveProjectInformation reads it.
     */
    private String projectType;
    private EditText etPiTitle;
    private DatePickerDialog dpdStartDate;
    private DatePickerDialog dpdEndDate;
    /**
     * True when the caller passes the KEY_ALL_PROJECT_PARCEL flag; it hides the tab strip and
     * keeps the include view hidden in placeDataToControls.
     */
    private boolean mAllProject;
    /**
     * Labels for the three pager tabs in order attending, comments, likes; filled in
     * placeDataToControls.
     */
    private String[] tabsTitle = new String[3];
    private Button btnPiSave;
    private Button btnPiApprove;
    private View includeView;
    private ViewPager vpDetailsAlc;
    private EditText etPiStartDate;
    private EditText etPiEndDate;
    private EditText etPiProjectDesc;
    private Project mProjectInfo;
    private Spinner spinnerApiTags;
    /**
     * The spinner position the screen selects for the project's stored tag; that selection's
     * event adds nothing, since the tag field already holds the stored tag.
     */
    private int storedTagPosition = -1;
    private EditText etPiTags;
    private EditText etPiPresident;
    /**
     * Reused by finish so the caller always gets the same intent with the NEW_PROJECT_ADDED flag.
     */
    private Intent resultIntent = new Intent();
    /**
     * Set only after the server reports success; finish reports it to the caller.
     */
    private boolean isAdded;
    /**
     * Joins day, month and year in the text the date pickers write, giving day-month-year order.
     */
    private static final String DATE_SEPARATOR = "-";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_project);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // initControls binds another toolbar as the support action bar, so the one set above is
        // replaced.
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
        TextView tvTitle = findViewById(R.id.tv_add_project);
        btnPiSave = findViewById(R.id.btn_pi_save);
        btnPiApprove = findViewById(R.id.btn_pi_approve);
        includeView = findViewById(R.id.include_alc);
        vpDetailsAlc = findViewById(R.id.vp_details_alc);
        TabLayout tlDetailsAlc = findViewById(R.id.tl_details_alc);
        // Links the tab strip to the pager so the tab labels come from the adapter set later in
        // placeDataToControls.
        tlDetailsAlc.setupWithViewPager(vpDetailsAlc);
        Toolbar toolbar = findViewById(R.id.tb_add_project);
        setSupportActionBar(toolbar);
        tvTitle.setText(getString(R.string.text_add_project));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        btnPiApprove.setOnClickListener(this);
        btnPiSave.setOnClickListener(this);
        etPiStartDate.setOnClickListener(this);
        etPiEndDate.setOnClickListener(this);
        addTextChangeListener();
        // The description is a multi-line field inside a scrolling parent. While a finger is down
        // the parent is told not to intercept, so the field scrolls its own text. On ACTION_UP the
        // parent gets scrolling back. Returning false lets the EditText still handle the event
        // normally.
        etPiProjectDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Disallow the touch request for parent scroll on touch of child view
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        Intent intent = getIntent();


        if (intent != null && intent.hasExtra("KEY_PROJECT_PARCEL")) {
            mProjectInfo = intent.getParcelableExtra("KEY_PROJECT_PARCEL");
            // This access level decides only the title wording; whether fields are editable is
            // decided later from the approve status alone.
            String accessLevel = RotaryApplication.getAccessLevel();

            String approveStatus = mProjectInfo != null ? mProjectInfo.getApproveStatus() : null;

            // The edit title appears only for a Draft project viewed by an Admin, President or
            // Secretary; any other status or role gets the plain project title.
            if ("Draft".equalsIgnoreCase(approveStatus) && (accessLevel.equals("Admin") || accessLevel.equals("President") || accessLevel.equals("Secretary"))) {
                tvTitle.setText(getString(R.string.text_title_edit_project));
            } else {
                tvTitle.setText(getString(R.string.text_title_project));
            }

            Log.i(TAG, "mProjectInfo::" + mProjectInfo);
        }

        if (intent != null && intent.hasExtra("KEY_ALL_PROJECT_PARCEL")) {
            mAllProject = intent.getBooleanExtra("KEY_ALL_PROJECT_PARCEL", false);

            if (mAllProject) {
                tlDetailsAlc.setVisibility(View.GONE);
            }
        }

        // With a received project the form is filled first and then editable only while its status
        // is Draft. Without one the screen is in add mode: the activity list is hidden, the form
        // is editable, and the president field is filled from the server.
        if (mProjectInfo != null) {
            placeDataToControls();
            // Read from the same preferences file that enableComponents and the save request use.
            String accessLevel = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE).getString("ACCESS_LEVEL", "");
            Log.i(TAG, "accessLevel::" + accessLevel);

            if (mProjectInfo.getApproveStatus().equalsIgnoreCase("Draft")) {
                enableComponents();
            } else {
                disableComponents();
            }

        } else {
            AnalyticsUtil.setScreenName(this, "Android_Add_Projects");
            Log.e(TAG, "Project list is null");
            includeView.setVisibility(View.GONE);
            enableComponents();
            retrievePresidentName();
        }
    }

    /**
     * Request to return the list of project tags assigned to the club.
     */
    private void loadProjectTagList() {
        NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
        // The GET carries no parameters. The response must be a non-empty string without "Failure"
        // before it is parsed as a JSON array of TagName.
        networkRequests.webRequestGETString(this, "https://members.district.example/member-login/android/ClubProjectTagList.php", getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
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

                String jsonString = (String) response;

                if (TextUtils.isEmpty(jsonString) || jsonString.contains("Failure")) {
                    Log.e(TAG, "networkResponse::invalid records");
                    return;
                }

                TagName[] tagNames = new Gson().fromJson(jsonString, TagName[].class);

                // A placeholder entry is put at position 0 so the spinner starts on a choice that
                // the listener ignores. The server tags follow it in their received order.
                if (tagNames.length > 0) {
                    List<TagName> tagNameList = new ArrayList<>();

                    TagName selectionTag = new TagName();
                    selectionTag.setTagName("Select Tag");
                    tagNameList.add(selectionTag);

                    tagNameList.addAll(Arrays.asList(tagNames));

                    // Populate data
                    ArrayAdapter<TagName> tagNameArrayAdapter = new ArrayAdapter<>(AddProjectActivity.this, android.R.layout.simple_spinner_item, tagNameList);
                    spinnerApiTags.setAdapter(tagNameArrayAdapter);
                    // Shown here because disableComponents hides the spinner for read-only
                    // projects; this runs from onStart after that, so the spinner is visible
                    // whenever tags arrive.
                    spinnerApiTags.setVisibility(View.VISIBLE);

                    if (mProjectInfo != null) {
                        // Searches the received tags for the project's stored tag; the spinner
                        // lists the "Select Tag" entry first, so its position is one further on.
                        for (int i = 0; i < tagNames.length; i++) {
                            if (tagNames[i].getTagName().equals(mProjectInfo.getTag())) {
                                storedTagPosition = i + 1;
                                spinnerApiTags.setSelection(storedTagPosition);
                                break;
                            }
                        }
                    }
                }

                // Populate the selected tag in the input field
                spinnerApiTags.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (i == storedTagPosition) {
                            storedTagPosition = -1;
                        } else if (!spinnerApiTags.getSelectedItem().toString().equals("Select Tag")) {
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
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen fetches the tag list again and replaces
        // the spinner adapter.
        loadProjectTagList();
    }

    /**
     * Copies each non-empty project value into its field, so a null or empty value leaves the
     * field as it was. The president field is filled only when both first and last name are
     * present.
     */
    public void placeDataToControls() {
        AnalyticsUtil.setScreenName(this, "Android_Projects_Details");

        if (mProjectInfo == null) {
            Log.i(TAG, "project information not received");
            return;
        }

        if (!TextUtils.isEmpty(mProjectInfo.getTag())) {
            etPiTags.setText(mProjectInfo.getTag());
        }

        if (!TextUtils.isEmpty(mProjectInfo.getTitle())) {
            etPiTitle.setText(mProjectInfo.getTitle());
        }

        if (!(TextUtils.isEmpty(mProjectInfo.getFirstName()) || TextUtils.isEmpty(mProjectInfo.getLastName()))) {
            String fullName = mProjectInfo.getFirstName() + " " + mProjectInfo.getLastName();
            etPiPresident.setText(fullName);

        }

        if (!TextUtils.isEmpty(mProjectInfo.getStartDate())) {
            etPiStartDate.setText(mProjectInfo.getStartDate());
        }

        if (!TextUtils.isEmpty(mProjectInfo.getEndDate())) {
            etPiEndDate.setText(mProjectInfo.getEndDate());
        }

        if (!TextUtils.isEmpty(mProjectInfo.getDescription())) {
            etPiProjectDesc.setText(mProjectInfo.getDescription());
        }

        // Each label holds its word, a trailing space, and the count after one more space when the
        // count is present. For example, a count of "12" gives "Attending  12", and a missing
        // count leaves "Attending ".
        tabsTitle[0] = "Attending ";
        if (!TextUtils.isEmpty(mProjectInfo.getTotalAttending())) {
            tabsTitle[0] += " " + mProjectInfo.getTotalAttending();
        }

        tabsTitle[1] = "Comments ";
        if (!TextUtils.isEmpty(mProjectInfo.getTotalComment())) {
            tabsTitle[1] += " " + mProjectInfo.getTotalComment();
        }

        tabsTitle[2] = "Likes ";
        if (!TextUtils.isEmpty(mProjectInfo.getTotalLike())) {
            tabsTitle[2] += " " + mProjectInfo.getTotalLike();
        }

        Log.i(TAG, "tabsTitle[0]::" + tabsTitle[0] + " tabsTitle[1]::" + tabsTitle[1] + " tabsTitle[2]::" + tabsTitle[2]);

        // The pager shows the attending, comments and likes lists for this project id, using the
        // fixed mode string the adapter receives.
        MeetingALCPagerAdapter meetingALCPagerAdapter = new MeetingALCPagerAdapter(getSupportFragmentManager(), tabsTitle, mProjectInfo.getId(), "INITIALIZE_FOR__PROJECT");
        // Both branches set the same adapter. The include view shows only for a non-Draft project
        // that was not opened with the all-projects flag.
        if (mAllProject || mProjectInfo.getApproveStatus().equalsIgnoreCase("Draft")) {
            vpDetailsAlc.setAdapter(meetingALCPagerAdapter);
            includeView.setVisibility(View.GONE);
        } else {
            vpDetailsAlc.setAdapter(meetingALCPagerAdapter);
            includeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read-only mode: the tag spinner and both action buttons disappear, and every text field
     * loses focus so it can't be typed into. Only the president and date fields are also disabled.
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
     * The tag and president fields stay disabled even in edit mode. Tags therefore come only from
     * the spinner, and the president name comes from the project or from retrievePresidentName.
     */
    public void enableComponents() {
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

        // Both pickers open on today's date. They are created only here, so the date fields can
        // open a picker only after the form has been made editable.
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date(System.currentTimeMillis());
        calendar.setTime(currentDate);

        dpdStartDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Log.e(TAG, "Selected Date::Day::" + dayOfMonth + " Month::" + monthOfYear + " Year::" + year);
                // Pads the day to two digits. For example, day 5 becomes "05" and day 12 stays
                // "12".
                String selectedDay = (dayOfMonth <= 9) ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                // monthOfYear is zero-based
                String currentDate = (monthOfYear < 9) ? selectedDay + DATE_SEPARATOR + "0" + (monthOfYear + 1) + DATE_SEPARATOR + year : selectedDay + DATE_SEPARATOR + (monthOfYear + 1) + DATE_SEPARATOR + year;
                etPiStartDate.setText(currentDate);

            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Same formatting as the start picker, but the result goes into the end date field.
        dpdEndDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Log.e(TAG, "Selected Date::Day::" + dayOfMonth + " Month::" + monthOfYear + " Year::" + year);
                String selectedDay = (dayOfMonth <= 9) ? "0" + dayOfMonth : (String.valueOf(dayOfMonth));
                // monthOfYear is zero-based
                String currentDate = (monthOfYear < 9) ? selectedDay + DATE_SEPARATOR + "0" + (monthOfYear + 1) + DATE_SEPARATOR + year : selectedDay + DATE_SEPARATOR + (monthOfYear + 1) + DATE_SEPARATOR + year;
                etPiEndDate.setText(currentDate);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


        SharedPreferences sharedPreferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        String accessLevel = sharedPreferences.getString("ACCESS_LEVEL", "");

        // Only the President access level sees the approve button; every other level, including a
        // missing one read as "", gets only Save.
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
        int id = item.getItemId();

        // The toolbar's up arrow closes the screen, which goes through the overridden finish and
        // so still returns a result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Request to retrieve President name
     */
    public void retrievePresidentName() {

        NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
        Map<String, String> params = new HashMap<>();
        SharedPreferences rotarySharedPref = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        String clubName = rotarySharedPref.getString("CLUB_NAME", "");
        params.put("clubName", clubName);
        networkRequests.webRequestGETString(this, "https://members.district.example/member-login/android/iOSClubMemberInfoPre.php?", params, getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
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

                String jsonString = (String) response;

                if (TextUtils.isEmpty(jsonString) || jsonString.contains("Failure")) {
                    Log.e(TAG, "networkResponse::invalid records");
                    return;
                }

                ClubOfficer[] clubOfficers = new Gson().fromJson(jsonString, ClubOfficer[].class);

                if (clubOfficers.length > 0) {
                    ClubOfficer clubOfficer = clubOfficers[0];
                    etPiPresident.setText(clubOfficer.getFirstName() + " " + clubOfficer.getLastName());
                }
            }
        });
    }

    /**
     * Set the text change listener on the fields.
     */
    private void addTextChangeListener() {
        // Applies TextViewUtils to the three fields validateFields requires besides the
        // description.
        TextViewUtils.setTextChangeListener(etPiTitle);
        TextViewUtils.setTextChangeListener(etPiStartDate);
        TextViewUtils.setTextChangeListener(etPiEndDate);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        // Save and approve share the same validate-then-post path; approve only changes the status
        // sent. The date fields open the pickers that enableComponents created.
        switch (view.getId()) {
            case R.id.btn_pi_save:
                approveStatus = "Draft";
                if (validateFields()) {
                    saveProjectInformation();
                }
                break;

            case R.id.btn_pi_approve:
                approveStatus = "Publish";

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
        }

    }

    /**
     * Validates user input fields
     */
    private boolean validateFields() {
        // Checks title, start date, end date and description in that order and stops at the first
        // empty one, putting focus and an error message on it. The tag and president fields are
        // not required.
        String strTitle = etPiTitle.getText().toString();
        if (TextUtils.isEmpty(strTitle)) {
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
        // Setting the project type here is what makes it ready for saveProjectInformation, which
        // always sends it.
        projectType = getString(R.string.club);
        return true;
    }

    /**
     * Post project information to server
     */
    private void saveProjectInformation() {
        // Form fields go into the map only when non-empty, so an empty field is left out of the
        // request rather than sent as "".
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

        // The project id is sent only when the screen was opened with a project, so a post from
        // add mode carries no id.
        if (mProjectInfo != null && !TextUtils.isEmpty(mProjectInfo.getId())) {
            params.put("param1ProjectId", mProjectInfo.getId());
        }

        SharedPreferences rotarySharedPref = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        String url;

        url = "https://members.district.example/member-login/android/AddProjectsWithImages.php";

        String clubNumber = rotarySharedPref.getString("CLUB_NUMBER", "");

        // The club number, status and project type are always sent; a missing club number goes as
        // "".
        params.put("param1clubNumber", clubNumber);


        params.put("param1approve", approveStatus);
        params.put("param1projectType", projectType);
        for (String key : params.keySet()) {
            Log.i(TAG, "Key::" + key + " Value::" + params.get(key));
        }

        NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
        // This post has no loading message and uses this activity as the listener, so the reply
        // arrives in networkResponse below.
        networkRequests.webRequestPOSTString(this, url, params, "", false, this);
    }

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

        String jsonString = (String) response;

        if (TextUtils.isEmpty(jsonString)) {
            Log.e(TAG, "networkResponse::invalid records");
            return;
        }

        Log.e(TAG, "networkResponse :: resp ::" + jsonString);


        // Success is detected by the reply containing "Success". Either way the reply's message is
        // shown in a toast. Only on success are the fields cleared, the added flag set, and the
        // screen closed.
        if (jsonString.contains("Success")) {
            Default aDefault = new Gson().fromJson(jsonString, Default.class);
            Toast.makeText(this, aDefault.getMsg(), Toast.LENGTH_LONG).show();
            clearFields();
            isAdded = true;
            setResult(RESULT_OK);
            finish();
        } else {
            Default aDefault = new Gson().fromJson(jsonString, Default.class);
            Toast.makeText(this, aDefault.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void finish() {
        // Every way of closing the screen returns RESULT_OK with NEW_PROJECT_ADDED. It is false
        // unless a save succeeded, so the caller must read that flag rather than the result code.
        resultIntent.putExtra("NEW_PROJECT_ADDED", isAdded);
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    /**
     * Clear text fields
     */
    private void clearFields() {
        // Position 0 is the placeholder tag, so resetting the spinner there adds nothing to the
        // cleared tag field.
        spinnerApiTags.setSelection(0);
        etPiTags.getText().clear();
        etPiTitle.getText().clear();
        etPiStartDate.getText().clear();
        etPiEndDate.getText().clear();
        etPiProjectDesc.getText().clear();
        etPiPresident.getText().clear();
    }
}
