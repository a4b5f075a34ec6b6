/*
 * Shows a project form that either edits an existing project passed in by intent or adds a new
 * one, and sends it with up to four images. onCreate reads the extras and calls
 * initializeControls. With a project, placeDataToControls fills the fields and fetches the stored
 * images, and its status then picks editable or read-only mode. Without one, the form starts empty
 * and the president name is fetched. Save and approve both go through validateFields and then
 * saveProjectInformation, whose reply comes back to networkResponse. The imgSelection flags and
 * imgPaths connect the image picker clicks, onActivityResult and the upload maps.
 */
package com.dalvelia.rotarydistrict.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.MeetingALCPagerAdapter;
import com.dalvelia.rotarydistrict.beans.ClubOfficer;
import com.dalvelia.rotarydistrict.beans.Project;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.common.TextViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.request.RequestTask;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * The activity is the click listener for its own buttons, image views and date fields. It is also
 * the response listener for the save request only; the president lookup and the image downloads
 * use their own anonymous listeners.
 */
public class ImgAvenueInfoActivity extends AppCompatActivity implements View.OnClickListener, IResponseListener {

    private static final String TAG = ImgAvenueInfoActivity.class.getSimpleName();
    private EditText etPiTags;
    private EditText etPiTitle;
    private EditText etPiPresident;
    private EditText etPiStartDate;
    private EditText etPiEndDate;
    private EditText etPiProjectDesc;
    private EditText etPiIndianRupees;
    private EditText etPiAmount;
    private EditText etPiBeneficiaries;
    private EditText etPiNoOfDirectBenefi;
    private EditText etPiMgNumber;
    private EditText etPiMgDistrict;
    private EditText etPiMgClub;
    private EditText etPiPartnerClub;
    private EditText etPiNonRotaryPartner;
    private ImageView ivPiImg1;
    private ImageView ivPiImg2;
    private ImageView ivPiImg3;
    private ImageView ivPiImg4;
    private Button btnPiSave;
    private Button btnPiApprove;
    private TextView tvImg1;
    private TextView tvImg2;
    private TextView tvImg3;
    private TextView tvImg4;
    private View includeView;
    private DatePickerDialog dpdStartDate;
    private DatePickerDialog dpdEndDate;
    /**
     * Holds the project received through the intent; null means the screen is in add mode, and
     * several branches below test for that.
     */
    private Project mProjectInfo;
    private Project mNewProjectData;
    /**
     * Held as a field and emptied at the start of each save, so a request carries only what the
     * form holds then.
     */
    private Map<String, String> mParams = new HashMap<>();
    /**
     * saveProjectInformation reads these keys by fixed index, so the order must not change. For
     * example, index 1 is the title, 8 the volunteer hours, 20 the tag and 21 the project id.
     */
    private static final String[] HEADER_KEYS = {"param1clubNumber", "param1title", "param1description", "param1projectType",
            "param1approve", "param1startDate", "param1endDate", "param1beneficieriestype", "param1RotaryVolunteerHours", "param1amount",
            "param1MGNumber", "param1MGDistrict", "param1MGClub", "param1PartnerClubs", "param1NonRotaryPartner",
            "Image1", "Image2", "Image3", "Image4", "param1beneficieries", "param1Tag","param1ProjectId"};
    /**
     * Joins day, month and year into the dd-MM-yyyy text that the date pickers write into the
     * start and end fields.
     */
    private static final String DATE_SEPARATOR = "-";

    /**
     * All four upload slots share this one request code, so onActivityResult tells the slots apart
     * by the imgSelection flags, not by the code.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    private ImageView ivPiUploadImg1;
    private ImageView ivPiUploadImg2;
    private ImageView ivPiUploadImg3;
    private ImageView ivPiUploadImg4;
    private Uri imgURI1;
    private Uri imgURI2;
    private Uri imgURI3;
    private Uri imgURI4;
    private Bitmap imgBmp1;
    private Bitmap imgBmp2;
    private Bitmap imgBmp3;
    private Bitmap imgBmp4;
    /**
     * Each flag is set to true by an upload click just before the picker opens. onActivityResult
     * clears it again after putting the picked image in that slot.
     */
    private boolean imgSelection1;
    private boolean imgSelection2;
    private boolean imgSelection3;
    private boolean imgSelection4;
    /**
     * Holds the file paths of newly picked images; index 0 to 3 matches the Image1 to Image4
     * upload keys. A null entry means no new image was picked for that slot.
     */
    private String[] imgPaths = new String[4];
    /**
     * Holds the labels of the comments and likes tabs, which are built in placeDataToControls
     * before the pager adapter is created.
     */
    private String[] tabsTitle = new String[2];
    private ViewPager vpDetailsAlc;
    /**
     * Sent as the approve parameter: a Save click sets Draft and an approve click Publish.
     */
    private String approveStatus = "Draft";
    private Spinner spinnerApiTags;
    /**
     * When true, the comments and likes section is hidden; initializeControls makes this its last
     * step, so it decides visibility in both modes.
     */
    private boolean mAllProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_avenue_info);
        Intent intent = getIntent();
        // Both extras are optional; when the project extra is missing, mProjectInfo stays null and
        // the screen opens as an empty form.
        if (intent != null && intent.hasExtra("KEY_PROJECT_PARCEL")) {
            mProjectInfo = intent.getParcelableExtra("KEY_PROJECT_PARCEL");
        }

        if (intent != null && intent.hasExtra("KEY_ALL_PROJECT_PARCEL")) {
            mAllProject = intent.getBooleanExtra("KEY_ALL_PROJECT_PARCEL", false);
        }

        Log.i(TAG, "Extra project info :: mProjectInfo:: " + mProjectInfo);
        // Must run after setContentView, because every control it binds comes from that layout.
        initializeControls();
    }

    /**
     * Binds all views and attaches listeners before choosing a mode. Edit mode fills the fields
     * and goes read-only unless the status is Draft; add mode always starts editable.
     */
    public void initializeControls() {
        spinnerApiTags = findViewById(R.id.spinner_api_tags);
        etPiTags = findViewById(R.id.et_pi_tag);
        etPiTitle = findViewById(R.id.et_pi_title);
        etPiPresident = findViewById(R.id.et_pi_president);
        etPiStartDate = findViewById(R.id.et_pi_start_date);
        etPiEndDate = findViewById(R.id.et_pi_end_date);
        etPiProjectDesc = findViewById(R.id.et_pi_project_desc);
        etPiIndianRupees = findViewById(R.id.et_pi_indian_rupees);
        etPiAmount = findViewById(R.id.et_pi_amount);
        etPiBeneficiaries = findViewById(R.id.et_pi_beneficiaries);
        etPiNoOfDirectBenefi = findViewById(R.id.et_pi_no_of_direct_benefi);
        etPiMgNumber = findViewById(R.id.et_pi_mg_number);
        etPiMgDistrict = findViewById(R.id.et_pi_mg_district);
        etPiMgClub = findViewById(R.id.et_pi_mg_club);
        etPiPartnerClub = findViewById(R.id.et_pi_partner_club);
        etPiNonRotaryPartner = findViewById(R.id.et_pi_non_rotary_partner);
        TextView tvProjectTitle = findViewById(R.id.tv_project_details);

        tvImg1 = findViewById(R.id.tv_img1);
        tvImg2 = findViewById(R.id.tv_img2);
        tvImg3 = findViewById(R.id.tv_img3);
        tvImg4 = findViewById(R.id.tv_img4);
        ivPiImg1 = findViewById(R.id.iv_pi_img1);
        ivPiImg2 = findViewById(R.id.iv_pi_img2);
        ivPiImg3 = findViewById(R.id.iv_pi_img3);
        ivPiImg4 = findViewById(R.id.iv_pi_img4);
        ivPiUploadImg1 = findViewById(R.id.iv_upload_imp_1);
        ivPiUploadImg2 = findViewById(R.id.iv_upload_imp_2);
        ivPiUploadImg3 = findViewById(R.id.iv_upload_imp_3);
        ivPiUploadImg4 = findViewById(R.id.iv_upload_imp_4);
        btnPiSave = findViewById(R.id.btn_pi_save);
        btnPiApprove = findViewById(R.id.btn_pi_approve);
        includeView = findViewById(R.id.include_alc);
        vpDetailsAlc = findViewById(R.id.vp_details_alc);
        TabLayout tabDetailsAlc = findViewById(R.id.tl_details_alc);
        // The tabs are linked to the pager here, but the pager gets its adapter only in
        // placeDataToControls, so in add mode the tabs stay empty.
        tabDetailsAlc.setupWithViewPager(vpDetailsAlc);
        final Toolbar toolbar = findViewById(R.id.tb_project_details);
        setSupportActionBar(toolbar);
        tvProjectTitle.setText(getString(R.string.text_title_project));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        btnPiApprove.setOnClickListener(this);
        btnPiSave.setOnClickListener(this);
        ivPiUploadImg1.setOnClickListener(this);
        ivPiUploadImg2.setOnClickListener(this);
        ivPiUploadImg3.setOnClickListener(this);
        ivPiUploadImg4.setOnClickListener(this);
        etPiStartDate.setOnClickListener(this);
        etPiEndDate.setOnClickListener(this);
        // Adds listeners to the title, dates, amount and volunteer hours fields, which are among
        // the fields validateFields requires.
        addTextChangeListener();
        spinnerApiTags.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first entry of the project_tags array is ignored, so selecting it adds
                // nothing. Any other pick is added to the tags text.
                if (!(spinnerApiTags.getSelectedItem().toString() .equals(ImgAvenueInfoActivity.this.getResources().getStringArray(R.array.project_tags)[0]))) {
                    // The first tag replaces the empty text and later tags are joined with a
                    // comma. For example, picking A and then B gives "A, B"; picking A again adds
                    // it a second time.
                    if(TextUtils.isEmpty(etPiTags.getText().toString())){
                        etPiTags.setText(spinnerApiTags.getSelectedItem().toString());
                    }
                    else{
                        etPiTags.append(", "+spinnerApiTags.getSelectedItem().toString());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Edit mode. The status test below, not the access level, chooses editable or read-only;
        // the access level is only logged here.
        if (mProjectInfo != null) {
            placeDataToControls();
            SharedPreferences sharedPreferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
            String accessLevel = sharedPreferences.getString("ACCESS_LEVEL", "");
            Log.i(TAG, "accessLevel::" + accessLevel);
            // The status comparison ignores case, so "draft" and "DRAFT" both make the form
            // editable. Every other status makes it read-only.
            if (mProjectInfo.getApproveStatus().equalsIgnoreCase("Draft")) {
                enableComponents();
            } else {
                disableComponents();
            }
        } else {
            // Add mode: no comments or likes to show, so the section is hidden, the form is made
            // editable and the president name is fetched from the club's data.
            AnalyticsUtil.setScreenName(this, "Android_Add_Projects");
            Log.e(TAG, "Project list is null");
            includeView.setVisibility(View.GONE);
            enableComponents();
            retrievePresidentName();
        }
        // Runs after both branches and overrides the visibility they set, including the VISIBLE
        // set by placeDataToControls.
        if(mAllProject){
            includeView.setVisibility(View.GONE);
        }
        else{
            includeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a GET with the club name stored at login. The reply is parsed as a JSON array of
     * ClubOfficer, and the first officer's first and last name fill the president field.
     */
    public void retrievePresidentName() {
        WeakReference<NetworkRequests> weakRefNetworkRequests = new WeakReference<>(new NetworkRequests());
        NetworkRequests networkRequests = weakRefNetworkRequests.get();
        Map<String, String> params = new HashMap<>();
        SharedPreferences sharedPreferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        params.put("clubName", sharedPreferences.getString("CLUB_NAME", ""));
        IResponseListener iResponseListener = new IResponseListener() {
            @Override
            public void networkResponse(Object response) {
                if (response == null) {
                    Log.e(TAG, "networkResponse::Received null response");
                } else if (!(response instanceof String)) {
                    Log.e(TAG, "networkResponse::Received invalid response");
                } else {
                    String resp = (String) response;
                    // An empty reply, or any reply that contains "Failure", is only logged; the
                    // president field keeps whatever it held.
                    if (TextUtils.isEmpty(resp) || resp.contains("Failure")) {
                        Log.e(TAG, "networkResponse::invalid records");
                    } else {
                        Gson gson = new Gson();
                        final ClubOfficer[] clubOfficerList = gson.fromJson(resp, ClubOfficer[].class);
                        // An empty array leaves the field unchanged; when the array has several
                        // officers, only the first one is used.
                        if (clubOfficerList.length > 0) {
                            ClubOfficer clubOfficer = clubOfficerList[0];
                            etPiPresident.setText(clubOfficer.getFirstName() + " " + clubOfficer.getLastName());
                        }
                    }
                }
            }
        };
        networkRequests.webRequestGETString(this, "https://members.club-district.example/member-login/android/iOSClubMemberInfoPre.php?", params, getString(R.string.dialog_msg_loading_data), true, iResponseListener);
    }

    /**
     * Read-only mode: hides the tag spinner and both buttons, and turns off enabling and focus on
     * the text fields.
     */
    public void disableComponents() {
        spinnerApiTags.setVisibility(View.GONE);
        etPiTags.setEnabled(false);
        etPiTitle.setEnabled(false);
        etPiPresident.setEnabled(false);
        etPiStartDate.setEnabled(false);
        etPiEndDate.setEnabled(false);
        etPiProjectDesc.setEnabled(false);
        etPiIndianRupees.setEnabled(false);
        etPiAmount.setEnabled(false);
        etPiBeneficiaries.setEnabled(false);
        etPiMgNumber.setEnabled(false);
        etPiMgDistrict.setEnabled(false);
        etPiMgClub.setEnabled(false);
        etPiPartnerClub.setEnabled(false);
        etPiNonRotaryPartner.setEnabled(false);
        tvImg1.setEnabled(false);
        tvImg2.setEnabled(false);
        tvImg3.setEnabled(false);
        tvImg4.setEnabled(false);

        etPiTags.setFocusable(false);
        etPiTitle.setFocusable(false);
        etPiPresident.setFocusable(false);
        etPiStartDate.setFocusable(false);
        etPiEndDate.setFocusable(false);
        etPiProjectDesc.setFocusable(false);
        etPiIndianRupees.setFocusable(false);
        etPiAmount.setFocusable(false);
        etPiBeneficiaries.setFocusable(false);
        etPiMgNumber.setFocusable(false);
        etPiMgDistrict.setFocusable(false);
        etPiMgClub.setFocusable(false);
        etPiPartnerClub.setFocusable(false);
        etPiNonRotaryPartner.setFocusable(false);
        tvImg1.setFocusable(false);
        tvImg2.setFocusable(false);
        tvImg3.setFocusable(false);
        tvImg4.setFocusable(false);
        // The preview images get this activity as click listener only in this mode, so tapping one
        // opens it full size through showImageDialog.
        ivPiImg1.setOnClickListener(this);
        ivPiImg2.setOnClickListener(this);
        ivPiImg3.setOnClickListener(this);
        ivPiImg4.setOnClickListener(this);
        btnPiApprove.setVisibility(View.GONE);
        btnPiSave.setVisibility(View.GONE);
    }

    /**
     * Editable mode: fills the tag spinner from project_tags, turns the fields back on, shows
     * Save, builds both date pickers and shows Approve only for certain access levels.
     */
    public void enableComponents() {
        spinnerApiTags.setVisibility(View.VISIBLE);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.project_tags, android.R.layout.simple_spinner_item);
        // Setting the adapter selects the first entry, which the selection listener ignores, so
        // opening the form does not change the tags text.
        spinnerApiTags.setAdapter(adapter);
        etPiTags.setEnabled(true);
        etPiTitle.setEnabled(true);
        etPiPresident.setEnabled(true);
        etPiStartDate.setEnabled(true);
        etPiEndDate.setEnabled(true);
        etPiProjectDesc.setEnabled(true);
        etPiAmount.setEnabled(true);
        etPiBeneficiaries.setEnabled(true);
        etPiMgNumber.setEnabled(true);
        etPiMgDistrict.setEnabled(true);
        etPiMgClub.setEnabled(true);
        etPiPartnerClub.setEnabled(true);
        etPiNonRotaryPartner.setEnabled(true);
        tvImg1.setEnabled(true);
        tvImg2.setEnabled(true);
        tvImg3.setEnabled(true);
        tvImg4.setEnabled(true);
        ivPiImg1.setEnabled(true);
        ivPiImg2.setEnabled(true);
        ivPiImg3.setEnabled(true);
        ivPiImg4.setEnabled(true);

        etPiTitle.setFocusable(true);
        etPiPresident.setFocusable(true);
        etPiStartDate.setFocusable(true);
        etPiEndDate.setFocusable(true);
        etPiProjectDesc.setFocusable(true);
        etPiTags.setFocusable(true);
        etPiAmount.setFocusable(true);
        etPiBeneficiaries.setFocusable(true);
        etPiMgNumber.setFocusable(true);
        etPiMgDistrict.setFocusable(true);
        etPiMgClub.setFocusable(true);
        etPiPartnerClub.setFocusable(true);
        etPiNonRotaryPartner.setFocusable(true);
        tvImg1.setFocusable(true);
        tvImg2.setFocusable(true);
        tvImg3.setFocusable(true);
        tvImg4.setFocusable(true);
        ivPiImg1.setFocusable(true);
        ivPiImg2.setFocusable(true);
        ivPiImg3.setFocusable(true);
        ivPiImg4.setFocusable(true);

        btnPiSave.setVisibility(View.VISIBLE);
        // Approve is hidden first; the access-level check at the end of this method decides
        // whether it is shown again.
        btnPiApprove.setVisibility(View.GONE);

        // Both date pickers open on today's date and are created only here, so the date-field
        // clicks in onClick depend on this method having run.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        dpdStartDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Log.e(TAG, "Selected Date::Day::" + dayOfMonth + " Month::" + month + " Year::" + year);
                String dayOfTheMonth = "";
                // Adds a leading zero to days 1 to 9; for example day 7 becomes "07", and day 12
                // stays "12".
                if (dayOfMonth <= 9) {
                    dayOfTheMonth += "0" + dayOfMonth;
                } else {
                    dayOfTheMonth += dayOfMonth;
                }
                String monthOfTheYear = "";
                // month is zero-based, so only months before October need a leading zero
                if (month < 9) {
                    // For example, month index 8 becomes "09" and index 9 becomes "10". Day 7 with
                    // month index 2 gives "07-03-" followed by the year.
                    monthOfTheYear = dayOfTheMonth + DATE_SEPARATOR + "0" + (month + 1) + DATE_SEPARATOR + year;
                } else {
                    monthOfTheYear = dayOfTheMonth + DATE_SEPARATOR + (month + 1) + DATE_SEPARATOR + year;
                }
                etPiStartDate.setText(monthOfTheYear);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Builds the end date picker the same way as the start picker; it writes into the end date
        // field.
        dpdEndDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Log.e(TAG, "Selected Date::Day::" + dayOfMonth + " Month::" + month + " Year::" + year);
                String dayOfTheMonth = "";
                if (dayOfMonth <= 9) {
                    dayOfTheMonth += "0" + dayOfMonth;
                } else {
                    dayOfTheMonth += dayOfMonth;
                }
                String monthOfTheYear = "";
                // month is zero-based, so only months before October need a leading zero
                if (month < 9) {
                    monthOfTheYear = dayOfTheMonth + DATE_SEPARATOR + "0" + (month + 1) + DATE_SEPARATOR + year;
                } else {
                    monthOfTheYear = dayOfTheMonth + DATE_SEPARATOR + (month + 1) + DATE_SEPARATOR + year;
                }
                etPiEndDate.setText(monthOfTheYear);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        SharedPreferences sharedPreferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        String accessLevel = sharedPreferences.getString("ACCESS_LEVEL", "");
        // The match is exact and case-sensitive against the access level stored at login. Only
        // Admin, President and Secretary see Approve.
        if (accessLevel.equals("Admin") || accessLevel.equals("President") || accessLevel.equals("Secretary")) {
            btnPiApprove.setVisibility(View.VISIBLE);
        } else {
            btnPiApprove.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up listeners from TextViewUtils on the title, both dates, the amount and the volunteer
     * hours field.
     */
    private void addTextChangeListener() {
        TextViewUtils.setTextChangeListener(etPiTitle);
        TextViewUtils.setTextChangeListener(etPiStartDate);
        TextViewUtils.setTextChangeListener(etPiEndDate);
        TextViewUtils.setTextChangeListener(etPiAmount);
        TextViewUtils.setTextChangeListener(etPiBeneficiaries);
    }

    /**
     * Copies project values into the form; each field is set only when its value is non-empty, so
     * empty values leave the layout default. It also starts image downloads, builds the tabs and
     * sets the upload buttons' visibility.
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
        // The president name is set only when both first and last name exist, as "first last".
        if (!TextUtils.isEmpty(mProjectInfo.getFirstName()) && !TextUtils.isEmpty(mProjectInfo.getLastName())) {
            String president = mProjectInfo.getFirstName() + " " + mProjectInfo.getLastName();
            etPiPresident.setText(president);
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
        if (!TextUtils.isEmpty(mProjectInfo.getAmount())) {
            etPiAmount.setText(mProjectInfo.getAmount());
        }
        // The field named beneficiaries holds volunteer hours. It is loaded from
        // getRotaryVolunteerHours, and save sends it back under the volunteer hours key at index
        // 8.
        if (!TextUtils.isEmpty(mProjectInfo.getRotaryVolunteerHours())) {
            etPiBeneficiaries.setText(mProjectInfo.getRotaryVolunteerHours());
        }
        if (!TextUtils.isEmpty(mProjectInfo.getMGNumber())) {
            etPiMgNumber.setText(mProjectInfo.getMGNumber());
        }
        if (!TextUtils.isEmpty(mProjectInfo.getMGDistrict())) {
            etPiMgDistrict.setText(mProjectInfo.getMGDistrict());
        }
        if (!TextUtils.isEmpty(mProjectInfo.getMGClub())) {
            etPiMgClub.setText(mProjectInfo.getMGClub());
        }
        if (!TextUtils.isEmpty(mProjectInfo.getPartnerClubs())) {
            etPiPartnerClub.setText(mProjectInfo.getPartnerClubs());
        }
        if (!TextUtils.isEmpty(mProjectInfo.getNonRotaryPartner())) {
            etPiNonRotaryPartner.setText(mProjectInfo.getNonRotaryPartner());
        }
        // The number of direct beneficiaries goes into its own field, which validateFields also
        // requires.
        if (!TextUtils.isEmpty(mProjectInfo.getNoBeneficiaries())) {
            etPiNoOfDirectBenefi.setText(mProjectInfo.getNoBeneficiaries());
        }
        // The stored image value is added to the base address and downloaded as a Bitmap. A valid
        // reply is shown and kept in imgBmp1 so a tap can open it full size.
        if (!TextUtils.isEmpty(mProjectInfo.getImage1())) {
            WeakReference<NetworkRequests> weakRefNetworkRequests = new WeakReference<>(new NetworkRequests());
            NetworkRequests networkRequests = weakRefNetworkRequests.get();
            IResponseListener iResponseListener = new IResponseListener() {
                @Override
                public void networkResponse(Object response) {
                    if (response == null || !(response instanceof Bitmap)) {
                        Log.e(TAG, "Received invalid response");
                    } else {
                        // The four downloads run separately and may finish in any order; each one
                        // writes only its own view and bitmap field.
                        ivPiImg1.setImageBitmap((Bitmap) response);
                        imgBmp1 = (Bitmap) response;
                    }
                }
            };
            networkRequests.webRequestGETImage(this, "https://members.club-district.example/member-login/" + mProjectInfo.getImage1(), getString(R.string.dialog_msg_loading_image), iResponseListener);
        }

        if (!TextUtils.isEmpty(mProjectInfo.getImage2())) {
            WeakReference<NetworkRequests> weakRefNetworkRequests = new WeakReference<>(new NetworkRequests());
            NetworkRequests networkRequests = weakRefNetworkRequests.get();
            IResponseListener iResponseListener = new IResponseListener() {
                @Override
                public void networkResponse(Object response) {
                    if (response == null || !(response instanceof Bitmap)) {
                        Log.e(TAG, "Received invalid response");
                    } else {
                        ivPiImg2.setImageBitmap((Bitmap) response);
                        imgBmp2 = (Bitmap) response;
                    }
                }
            };
            networkRequests.webRequestGETImage(this, "https://members.club-district.example/member-login/" + mProjectInfo.getImage2(), getString(R.string.dialog_msg_loading_image), iResponseListener);
        }

        if (!TextUtils.isEmpty(mProjectInfo.getImage3())) {
            WeakReference<NetworkRequests> weakRefNetworkRequests = new WeakReference<>(new NetworkRequests());
            NetworkRequests networkRequests = weakRefNetworkRequests.get();
            IResponseListener iResponseListener = new IResponseListener() {
                @Override
                public void networkResponse(Object response) {
                    if (response == null || !(response instanceof Bitmap)) {
                        Log.e(TAG, "Received invalid response");
                    } else {
                        ivPiImg3.setImageBitmap((Bitmap) response);
                        imgBmp3 = (Bitmap) response;
                    }
                }
            };
            networkRequests.webRequestGETImage(this, "https://members.club-district.example/member-login/" + mProjectInfo.getImage3(), getString(R.string.dialog_msg_loading_image), iResponseListener);
        }
        if (!TextUtils.isEmpty(mProjectInfo.getImage4())) {
            WeakReference<NetworkRequests> weakRefNetworkRequests = new WeakReference<>(new NetworkRequests());
            NetworkRequests networkRequests = weakRefNetworkRequests.get();
            IResponseListener iResponseListener = new IResponseListener() {
                @Override
                public void networkResponse(Object response) {
                    if (response == null || !(response instanceof Bitmap)) {
                        Log.e(TAG, "Received invalid response");
                    } else {
                        ivPiImg4.setImageBitmap((Bitmap) response);
                        imgBmp4 = (Bitmap) response;
                    }
                }
            };
            networkRequests.webRequestGETImage(this, "https://members.club-district.example/member-login/" + mProjectInfo.getImage4(), getString(R.string.dialog_msg_loading_image), iResponseListener);
        }
        // Adds the count to the label after an extra space; for example a count of "3" gives
        // "Comments  3" with two spaces. Without a count the label stays "Comments ".
        tabsTitle[0] = "Comments ";
        if (!TextUtils.isEmpty(mProjectInfo.getTotalComment())) {
            tabsTitle[0] += " " + mProjectInfo.getTotalComment();
        }
        tabsTitle[1] = "Likes ";
        if (!TextUtils.isEmpty(mProjectInfo.getTotalLike())) {
            tabsTitle[1] += " " + mProjectInfo.getTotalLike();
        }
        Log.i(TAG, "tabsTitle[0]::" + tabsTitle[0] + " tabsTitle[1]::" + tabsTitle[1]);
        // The pager lists the comments and likes for this project's id. This needs tabsTitle to be
        // filled first, because the adapter gets the array when it is created.
        MeetingALCPagerAdapter pagerAdapter = new MeetingALCPagerAdapter(getSupportFragmentManager(), tabsTitle, mProjectInfo.getId(), "INITIALIZE_FOR_ACTIVITY");
        vpDetailsAlc.setAdapter(pagerAdapter);
        includeView.setVisibility(View.VISIBLE);

        // Upload buttons appear only for Draft projects, using the same case-insensitive test as
        // initializeControls.
        if (mProjectInfo.getApproveStatus().equalsIgnoreCase("Draft")) {
            ivPiUploadImg1.setVisibility(View.VISIBLE);
            ivPiUploadImg2.setVisibility(View.VISIBLE);
            ivPiUploadImg3.setVisibility(View.VISIBLE);
            ivPiUploadImg4.setVisibility(View.VISIBLE);
        } else {
            ivPiUploadImg1.setVisibility(View.GONE);
            ivPiUploadImg2.setVisibility(View.GONE);
            ivPiUploadImg3.setVisibility(View.GONE);
            ivPiUploadImg4.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            // The toolbar's up arrow, turned on in initializeControls, closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        // The pick intent is built on every click but used only by the four upload cases.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        switch (view.getId()) {
            case R.id.et_pi_start_date:
                dpdStartDate.show();
                break;
            case R.id.et_pi_end_date:
                dpdEndDate.show();
                break;
            case R.id.btn_pi_save:
                approveStatus = "Draft";
                if (validateFields()) {
                    saveProjectInformation();
                }
                break;
            case R.id.btn_pi_approve:
                // The status is set before validation; a later Save sets Draft again.
                approveStatus = "Publish";
                if (validateFields()) {
                    saveProjectInformation();
                }
                break;
            case R.id.iv_upload_imp_1:
                // Marks which slot the picked image belongs to before opening the picker, because
                // the result carries only the shared request code.
                imgSelection1 = true;
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                break;
            case R.id.iv_upload_imp_2:
                imgSelection2 = true;
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                break;
            case R.id.iv_upload_imp_3:
                imgSelection3 = true;
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                break;
            case R.id.iv_upload_imp_4:
                imgSelection4 = true;
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                break;
            case R.id.iv_pi_img1:
                // The full-size view opens only once a bitmap exists, either downloaded in
                // placeDataToControls or picked in onActivityResult.
                if (imgBmp1 != null) {
                    showImageDialog(this, imgBmp1);
                }
                break;
            case R.id.iv_pi_img2:
                if (imgBmp2 != null) {
                    showImageDialog(this, imgBmp2);
                }
                break;
            case R.id.iv_pi_img3:
                if (imgBmp3 != null) {
                    showImageDialog(this, imgBmp3);
                }
                break;
            case R.id.iv_pi_img4:
                if (imgBmp4 != null) {
                    showImageDialog(this, imgBmp4);
                }
                break;
        }
    }

    /**
     * Static helper that shows a bitmap in a dialog inflated from dialog_display_image; tapping
     * the image closes the dialog.
     */
    public static void showImageDialog(final Context context, final Bitmap bitmap) {
        View viewContent = View.inflate(context, R.layout.dialog_display_image, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(viewContent);
        ImageView ivDisplay = viewContent.findViewById(R.id.iv_display);
        final AlertDialog alertDialog = dialogBuilder.create();
        ivDisplay.setImageBitmap(bitmap);
        ivDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled; the request code is not checked, and the imgSelection
        // flags decide the slot. A cancelled pick clears the flags.
        if (resultCode == RESULT_OK) {
            try {
                Uri imgURI = data.getData();
                // The flags are checked in order 1 to 4 and the first true one gets the image. For
                // that slot, the file path goes into imgPaths for upload, the bitmap is loaded for
                // preview and the upload icon changes to no_icon.
                if (imgSelection1) {
                    imgURI1 = imgURI;
                    imgPaths[0] = getPath(imgURI);
                    imgSelection1 = false;
                    imgBmp1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imgURI1);
                    ivPiImg1.setImageBitmap(imgBmp1);
                    ivPiUploadImg1.setImageDrawable(getResources().getDrawable(R.drawable.no_icon));
                } else if (imgSelection2) {
                    imgURI2 = imgURI;
                    imgPaths[1] = getPath(imgURI);
                    imgSelection2 = false;
                    imgBmp2 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imgURI2);
                    ivPiImg2.setImageBitmap(imgBmp2);
                    ivPiUploadImg2.setImageDrawable(getResources().getDrawable(R.drawable.no_icon));
                } else if (imgSelection3) {
                    imgURI3 = imgURI;
                    imgPaths[2] = getPath(imgURI);
                    imgSelection3 = false;
                    imgBmp3 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imgURI3);
                    ivPiImg3.setImageBitmap(imgBmp3);
                    ivPiUploadImg3.setImageDrawable(getResources().getDrawable(R.drawable.no_icon));
                } else if (imgSelection4) {
                    imgURI4 = imgURI;
                    imgPaths[3] = getPath(imgURI);
                    imgSelection4 = false;
                    imgBmp4 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imgURI4);
                    ivPiImg4.setImageBitmap(imgBmp4);
                    ivPiUploadImg4.setImageDrawable(getResources().getDrawable(R.drawable.no_icon));
                }

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to select image", Toast.LENGTH_LONG).show();
            }
        } else {
            imgSelection1 = imgSelection2 = imgSelection3 = imgSelection4 = false;
        }
    }

    /**
     * Queries the MediaStore DATA column for the picked URI. loadInBackground runs the query on
     * the calling thread, and the first row's value is returned as the path.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(columnIndex);
        cursor.close();
        return path;
    }

    /**
     * Collects the form into mParams, adding only non-empty fields, plus the club number, the
     * status and two empty fields. It then builds a separate image map and posts both through
     * RequestTask; the reply arrives in networkResponse.
     */
    private void saveProjectInformation() {
        mParams.clear();
        if (mNewProjectData == null) {
            mNewProjectData = new Project();
        }
        if (!TextUtils.isEmpty(etPiTitle.getText().toString())) {
            mParams.put(HEADER_KEYS[1], etPiTitle.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiStartDate.getText().toString())) {
            mParams.put(HEADER_KEYS[5], etPiStartDate.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiEndDate.getText().toString())) {
            mParams.put(HEADER_KEYS[6], etPiEndDate.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiProjectDesc.getText().toString())) {
            mParams.put(HEADER_KEYS[2], etPiProjectDesc.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiAmount.getText().toString())) {
            mParams.put(HEADER_KEYS[9], etPiAmount.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiBeneficiaries.getText().toString())) {
            mParams.put(HEADER_KEYS[8], etPiBeneficiaries.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiMgNumber.getText().toString())) {
            mParams.put(HEADER_KEYS[10], etPiMgNumber.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiMgDistrict.getText().toString())) {
            mParams.put(HEADER_KEYS[11], etPiMgDistrict.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiMgClub.getText().toString())) {
            mParams.put(HEADER_KEYS[12], etPiMgClub.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiPartnerClub.getText().toString())) {
            mParams.put(HEADER_KEYS[13], etPiPartnerClub.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiNonRotaryPartner.getText().toString())) {
            mParams.put(HEADER_KEYS[14], etPiNonRotaryPartner.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiTags.getText().toString())) {
            mParams.put(HEADER_KEYS[20], etPiTags.getText().toString());
        }
        if (!TextUtils.isEmpty(etPiNoOfDirectBenefi.getText().toString())) {
            mParams.put(HEADER_KEYS[19], etPiNoOfDirectBenefi.getText().toString());
        }
        // The project id is sent only when editing an existing project; in add mode the key is not
        // added.
        if (mProjectInfo != null && !TextUtils.isEmpty(mProjectInfo.getId())) {
            mParams.put(HEADER_KEYS[21], mProjectInfo.getId());
        }
        SharedPreferences sharedPreferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        // The club number comes from the values stored at login and defaults to an empty string
        // when it is missing.
        mParams.put(HEADER_KEYS[0], sharedPreferences.getString("CLUB_NUMBER", ""));
        mParams.put(HEADER_KEYS[3], ""); // Project type
        mParams.put(HEADER_KEYS[4], approveStatus);
        mParams.put(HEADER_KEYS[7], ""); // beneficieries type

        for (String key : mParams.keySet()) {
            Log.i(TAG, "Key::" + key + " Value::" + mParams.get(key));
        }

        Map<String, String> imageData = new HashMap<>();
        String[] imgKeys = {"Image1", "Image2", "Image3", "Image4",};
        Log.i(TAG, "imgPaths.length::" + imgPaths.length);

        // For a Draft project being edited, the image paths already stored are sent under the
        // HdnImage keys, so the request carries them alongside any new picks.
        if (mProjectInfo != null && mProjectInfo.getApproveStatus().equalsIgnoreCase("Draft")) {
            String[] hiddenKeys = {"HdnImage1", "HdnImage2", "HdnImage3", "HdnImage4"};
            if (mProjectInfo.getImage1() != null && !TextUtils.isEmpty(mProjectInfo.getImage1())) {
                imageData.put(hiddenKeys[0], mProjectInfo.getImage1());
            }
            if (mProjectInfo.getImage2() != null && !TextUtils.isEmpty(mProjectInfo.getImage2())) {
                imageData.put(hiddenKeys[1], mProjectInfo.getImage2());
            }
            if (mProjectInfo.getImage3() != null && !TextUtils.isEmpty(mProjectInfo.getImage3())) {
                imageData.put(hiddenKeys[2], mProjectInfo.getImage3());
            }
            if (mProjectInfo.getImage4() != null && !TextUtils.isEmpty(mProjectInfo.getImage4())) {
                imageData.put(hiddenKeys[3], mProjectInfo.getImage4());
            }
        }

        // Adds only slots with a new pick. For example, if only slot 2 was picked, imgPaths is
        // {null, path, null, null} and only "Image2" is added.
        for (int i = 0; i < imgPaths.length; i++) {
            String imgPath = imgPaths[i];
            Log.i(TAG, "key::" + imgKeys[i] + " value::" + imgPath);
            if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
                Log.i(TAG, "Added");
                imageData.put(imgKeys[i], imgPath);
            }
        }
        // The URL, the loading message, this activity as context and as listener, and a false flag
        // go to RequestTask. execute then receives the text map first and the image map second.
        RequestTask requestTask = new RequestTask("https://members.club-district.example/member-login/android/AddPubImgActivityWithImages.php", getString(R.string.dialog_msg_loading_data), this, this, false);
        requestTask.execute(mParams, imageData);
    }

    /**
     * Checks the required fields in a fixed order and stops at the first empty one, giving it
     * focus and an error. Only one error shows at a time; the description, tags and partner fields
     * are optional.
     */
    private boolean validateFields() {
        if (TextUtils.isEmpty(etPiTitle.getText().toString())) {
            etPiTitle.requestFocus();
            etPiTitle.setError(getString(R.string.error_msg_Enter_Title));
            return false;
        }
        if (TextUtils.isEmpty(etPiStartDate.getText().toString())) {
            etPiStartDate.requestFocus();
            etPiStartDate.setError(getString(R.string.error_msg_Enter_Start_Date));
            return false;
        }
        if (TextUtils.isEmpty(etPiEndDate.getText().toString())) {
            etPiEndDate.requestFocus();
            etPiEndDate.setError(getString(R.string.error_msg_Enter_End_Date));
            return false;
        }
        if (TextUtils.isEmpty(etPiAmount.getText().toString())) {
            etPiAmount.requestFocus();
            etPiAmount.setError(getString(R.string.error_msg_Enter_Amount));
            return false;
        }
        if (TextUtils.isEmpty(etPiNoOfDirectBenefi.getText().toString())) {
            etPiNoOfDirectBenefi.requestFocus();
            etPiNoOfDirectBenefi.setError(getString(R.string.error_msg_Enter_number_of_beneficiaries));
            return false;
        }
        if (TextUtils.isEmpty(etPiBeneficiaries.getText().toString())) {
            etPiBeneficiaries.requestFocus();
            etPiBeneficiaries.setError(getString(R.string.error_msg_rotary_working_hours));
            return false;
        }
        return true;
    }

    /**
     * Handles the save reply only. Null and non-string replies are logged without a toast.
     */
    @Override
    public void networkResponse(Object response) {
        if (response == null) {
            Log.e(TAG, "Received null response");
        } else if (!(response instanceof String)) {
            Log.e(TAG, "Received null response");
        } else {
            String resp = (String) response;
            // A reply containing "Failure", or an empty reply, is logged only, so the user sees no
            // message in that case.
            if (TextUtils.isEmpty(resp) || resp.contains("Failure")) {
                Log.e(TAG, "networkResponse::invalid records");
            } else {
                Log.e(TAG, "networkResponse :: resp ::" + resp);
                // The "success" test is case-sensitive. A match shows the added message and
                // empties the form; any other reply shows the unable-to-add message.
                if (resp.contains("success")) {
                    Toast.makeText(this, getString(R.string.msg_new_Project_added_Successfully), Toast.LENGTH_LONG).show();
                    clearFields();
                } else {
                    Toast.makeText(this, getString(R.string.msg_Unable_to_add_new_Project), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Resets the form after a successful save. It empties the text fields, puts back the
     * placeholder and upload images, clears the picked URIs and selection flags, and drops the
     * saved project, so the next project entered is added and not saved over it.
     */
    private void clearFields() {
        etPiTitle.getText().clear();
        etPiStartDate.getText().clear();
        etPiEndDate.getText().clear();
        etPiProjectDesc.getText().clear();
        etPiAmount.getText().clear();
        etPiBeneficiaries.getText().clear();
        etPiNoOfDirectBenefi.getText().clear();
        etPiPresident.getText().clear();
        etPiMgNumber.getText().clear();
        etPiMgDistrict.getText().clear();
        etPiMgClub.getText().clear();
        etPiPartnerClub.getText().clear();
        etPiNonRotaryPartner.getText().clear();
        ivPiImg1.setImageDrawable(getResources().getDrawable(R.drawable.placeholder));
        ivPiImg2.setImageDrawable(getResources().getDrawable(R.drawable.placeholder));
        ivPiImg3.setImageDrawable(getResources().getDrawable(R.drawable.placeholder));
        ivPiImg4.setImageDrawable(getResources().getDrawable(R.drawable.placeholder));
        ivPiUploadImg1.setImageDrawable(getResources().getDrawable(R.drawable.upload));
        ivPiUploadImg2.setImageDrawable(getResources().getDrawable(R.drawable.upload));
        ivPiUploadImg3.setImageDrawable(getResources().getDrawable(R.drawable.upload));
        ivPiUploadImg4.setImageDrawable(getResources().getDrawable(R.drawable.upload));
        imgURI1 = null;
        imgURI2 = null;
        imgURI3 = null;
        imgURI4 = null;
        imgSelection1 = false;
        imgSelection2 = false;
        imgSelection3 = false;
        imgSelection4 = false;
        imgPaths = new String[4];
        mProjectInfo = null;
    }
}
