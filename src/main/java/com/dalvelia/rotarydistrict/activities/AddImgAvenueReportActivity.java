/*
 * Loads, shows and saves the report for one project whose id arrives as a parcelable intent extra.
 * initControls reads that project and builds the form, and it uses the stored user role to decide
 * whether the form can be edited or approved. loadReport then posts the project id, and the reply
 * comes back through networkResponse, which fills the form and downloads up to four stored images.
 * Each upload icon records its slot in a flag and opens the gallery, and onActivityResult puts the
 * chosen picture and its file path into that slot. Save or approve sets a status, checks the
 * required fields and sends a multipart request whose reply returns to the same networkResponse.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.CursorLoader;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.Project;
import com.dalvelia.rotarydistrict.beans.ProjectReport;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.common.TextViewUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.request.RequestTask;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * Manage Image Avenue Component Report
 */
public class AddImgAvenueReportActivity extends AppCompatActivity implements View.OnClickListener, IResponseListener {
    private static final String TAG = "AddImgAvenueReportActivity";
    /**
     * Set only from the PARCELABLE_PROJECT extra, and its id is used for both the load and the
     * save requests; loadReport calls getId on it directly, so the activity must be launched with
     * that extra.
     */
    private Project mReceivedProject;
    private TextView tvProjectTitle, tvPresident, tvStartDate, tvEndDate, tvProjectDescription, tvImgSizeNote;
    private ImageView ivPiImg1, ivPiUploadImg1, ivPiImg2, ivPiUploadImg2;
    private ImageView ivPiImg3, ivPiUploadImg3, ivPiImg4, ivPiUploadImg4;
    /**
     * The bitmap currently shown in each of the four slots, whether downloaded in
     * placeReportDataToControls or picked in onActivityResult; onClick opens the preview dialog
     * for a slot only while its bitmap is non-null.
     */
    private Bitmap imgBmp1, imgBmp2, imgBmp3, imgBmp4;
    /**
     * Null until networkResponse parses a load reply; storeReportingDetails reads its image names
     * so that images already on the server are sent back with the new data.
     */
    private ProjectReport mReport;
    private Button btnPiApprove;
    private EditText etPiIndianRupees, etPiAmount, etRotaryHours, etPiPartnerClub, etPiNonRotaryPartner;
    /**
     * One request code is shared by all four slots, so the target slot comes from the imgSelection
     * flags rather than from requestCode.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    /**
     * Each flag is set when its upload icon is tapped and is cleared only when the picker returns
     * RESULT_OK and the matching branch runs.
     */
    private boolean imgSelection1, imgSelection2, imgSelection3, imgSelection4;
    /**
     * Holds local file paths of newly picked images, where index 0 to 3 matches Image1 to Image4
     * in storeReportingDetails; null or empty entries are not uploaded.
     */
    private String[] imgPaths = new String[4];
    /**
     * Holds "Draft" for save or "Publish" for approve, and it is sent as ReportApproveStatus.
     */
    private String mReportStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_image_avenue_report);

        // initControls must run first because it reads mReceivedProject from the intent, which
        // loadReport needs; the load reply arrives later and overwrites the placeholder text.
        initControls();
        loadReport();
    }

    /**
     * This method is used to initialise the components
     */
    private void initControls() {
        Toolbar toolbar = findViewById(R.id.tb_add_project_report);
        TextView toolTitle = findViewById(R.id.tv_text_project_report);
        toolTitle.setText(getString(R.string.title_activity_report));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent launchingIntent = getIntent();
        if (launchingIntent != null && launchingIntent.hasExtra("PARCELABLE_PROJECT")) {
            mReceivedProject = launchingIntent.getParcelableExtra("PARCELABLE_PROJECT");
            Log.i(TAG, "Project::" + mReceivedProject);
        }

        tvProjectTitle = findViewById(R.id.tv_project_title);
        tvPresident = findViewById(R.id.tv_president);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvProjectDescription = findViewById(R.id.tv_project_description);

        etPiIndianRupees = findViewById(R.id.et_pi_indian_rupees);
        etPiAmount = findViewById(R.id.et_pi_amount);
        etRotaryHours = findViewById(R.id.et_pi_rotary_hours);
        etPiPartnerClub = findViewById(R.id.et_pi_partner_club);
        etPiNonRotaryPartner = findViewById(R.id.et_pi_non_rotary_partner);

        tvImgSizeNote = findViewById(R.id.tv_img_size_note);

        ivPiImg1 = findViewById(R.id.iv_pi_img1);
        ivPiImg2 = findViewById(R.id.iv_pi_img2);
        ivPiImg3 = findViewById(R.id.iv_pi_img3);
        ivPiImg4 = findViewById(R.id.iv_pi_img4);

        ivPiUploadImg1 = findViewById(R.id.iv_upload_imp_1);
        ivPiUploadImg2 = findViewById(R.id.iv_upload_imp_2);
        ivPiUploadImg3 = findViewById(R.id.iv_upload_imp_3);
        ivPiUploadImg4 = findViewById(R.id.iv_upload_imp_4);

        Button btnPiSave = findViewById(R.id.btn_pi_save);
        btnPiApprove = findViewById(R.id.btn_pi_approve);

        ivPiUploadImg1.setOnClickListener(this);
        ivPiUploadImg2.setOnClickListener(this);
        ivPiUploadImg3.setOnClickListener(this);
        ivPiUploadImg4.setOnClickListener(this);
        btnPiApprove.setOnClickListener(this);

        ivPiImg1.setOnClickListener(this);
        ivPiImg2.setOnClickListener(this);
        ivPiImg3.setOnClickListener(this);
        ivPiImg4.setOnClickListener(this);

        TextViewUtils.setTextChangeListener(etPiAmount);
        TextViewUtils.setTextChangeListener(etRotaryHours);

        // When the role is missing it defaults to an empty string, which matches none of the roles
        // below, so that user gets the read-only form.
        SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE);
        String accessLevel = preferences.getString("ACCESS_LEVEL", "");

        // Only the President role can publish a report.
        if (accessLevel.equals("President")) {
            btnPiApprove.setVisibility(View.VISIBLE);
        } else {
            btnPiApprove.setVisibility(View.GONE);
        }

        // President, Secretary and IT Office may edit. Any other role loses the upload icons and
        // the save button and has its fields disabled, and the save click listener is attached
        // only in the editable branch.
        if (!(accessLevel.equals("President") || (accessLevel.equals("Secretary") || (accessLevel.equals("IT Office"))))) {
            ivPiUploadImg1.setVisibility(View.GONE);
            ivPiUploadImg2.setVisibility(View.GONE);
            ivPiUploadImg3.setVisibility(View.GONE);
            ivPiUploadImg4.setVisibility(View.GONE);
            btnPiSave.setVisibility(View.GONE);
            tvImgSizeNote.setText("Images");
            disableComponents();
        } else {
            btnPiSave.setOnClickListener(this);
            tvImgSizeNote.setText(Html.fromHtml(getString(R.string.text_images)));
        }

        // Header labels show their formatted caption with an empty value until the report reply
        // arrives.
        placeDefaultDataToControls();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Project_Reporting");
    }

    /**
     * This method is used to disable the controls
     */
    private void disableComponents() {
        // Disabling alone still lets the fields take focus, so each one is also made non-focusable
        // to keep the keyboard from opening.
        etPiIndianRupees.setEnabled(false);
        etPiAmount.setEnabled(false);
        etRotaryHours.setEnabled(false);
        etPiPartnerClub.setEnabled(false);
        etPiNonRotaryPartner.setEnabled(false);

        etPiIndianRupees.setFocusable(false);
        etPiAmount.setFocusable(false);
        etRotaryHours.setFocusable(false);
        etPiPartnerClub.setFocusable(false);
        etPiNonRotaryPartner.setFocusable(false);
        findViewById(R.id.btn_pi_save).setVisibility(View.GONE);
    }

    /**
     * This method is used to fill the report headers with empty values until the report is loaded
     */
    private void placeDefaultDataToControls() {
        // Each header string resource is a format with one argument rendered as HTML; passing ""
        // keeps the label text while leaving the value blank.
        tvProjectTitle.setText(Html.fromHtml(getString(R.string.text_pr_title, "")));
        tvPresident.setText(Html.fromHtml(getString(R.string.text_pr_president, "")));
        tvStartDate.setText(Html.fromHtml(getString(R.string.text_pr_start_date, "")));
        tvEndDate.setText(Html.fromHtml(getString(R.string.text_pr_end_date, "")));
        tvProjectDescription.setText(Html.fromHtml(getString(R.string.text_pr_activity_description, "")));
    }

    /** The scripts that load and save this report; the project report has its own. */
    protected String[] reportScripts() {
        return new String[]{"https://members.club-portal.example/member-login/android/iOSClubPubImgActivityReport.php",
                "https://members.club-portal.example/member-login/android/AddPubImgActivityReport.php"};
    }

    private void loadReport() {
        // Prepare request params
        final Map<String, String> params = new HashMap<>();
        // The load request sends only the project id, under the key ProjectId.
        params.put("ProjectId", mReceivedProject.getId());

        // Make request
        NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
        // The loading dialog is shown during the request, and this activity is the listener, so
        // the reply is handled in networkResponse, which treats a body containing "Amount" as the
        // report.
        networkRequests.webRequestPOSTString(this, reportScripts()[0], params, getString(R.string.dialog_msg_loading_data), true, this);
    }

    /**
     * This method is used to place the project report data to controls
     */
    public void placeReportDataToControls() {
        // Shows a toast and leaves the placeholders in place when no report has been parsed.
        if (null == mReport) {
            Toast.makeText(this, "Failed to get project report", Toast.LENGTH_SHORT).show();
            return;
        }

        String value;

        // Project Title
        value = mReport.getTitle();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing value still gives the
        // label with a blank value instead of the text "null".
        if (!TextUtils.isEmpty(value)) {
            tvProjectTitle.setText(Html.fromHtml(getString(R.string.text_pr_title, value)));
        } else {
            tvProjectTitle.setText(Html.fromHtml(getString(R.string.text_pr_title, "")));
        }

        // President
        value = mReport.getPresident();
        if (!TextUtils.isEmpty(value)) {
            tvPresident.setText(Html.fromHtml(getString(R.string.text_pr_president, value)));
        } else {
            tvPresident.setText(Html.fromHtml(getString(R.string.text_pr_president, "")));
        }

        // Start Date
        value = mReport.getStartDate();
        if (!TextUtils.isEmpty(value)) {
            tvStartDate.setText(Html.fromHtml(getString(R.string.text_pr_start_date, value)));
        } else {
            tvStartDate.setText(Html.fromHtml(getString(R.string.text_pr_start_date, "")));
        }

        // End Date
        value = mReport.getEndDate();
        if (!TextUtils.isEmpty(value)) {
            tvEndDate.setText(Html.fromHtml(getString(R.string.text_pr_end_date, value)));
        } else {
            tvEndDate.setText(Html.fromHtml(getString(R.string.text_pr_end_date, "")));
        }

        // Project Description
        value = mReport.getDescription();
        if (!TextUtils.isEmpty(value)) {
            tvProjectDescription.setText(Html.fromHtml(getString(R.string.text_pr_activity_description, value)));
        } else {
            tvProjectDescription.setText(Html.fromHtml(getString(R.string.text_pr_activity_description, "")));
        }

        // Amount
        value = mReport.getAmount();
        // Editable fields are set directly, without the HTML label format, and are cleared when
        // the report has no value so that earlier input does not remain.
        if (!TextUtils.isEmpty(value)) {
            etPiAmount.setText(value);
        } else {
            etPiAmount.setText("");
        }

        // Rotary Hours
        value = mReport.getRotaryVolunteerHours();
        if (!TextUtils.isEmpty(value)) {
            etRotaryHours.setText(value);
        } else {
            etRotaryHours.setText("");
        }

        // Partner Clubs
        value = mReport.getPartnerClubs();
        if (!TextUtils.isEmpty(value)) {
            etPiPartnerClub.setText(value);
        } else {
            etPiPartnerClub.setText("");
        }

        // Non Rotary Partner
        value = mReport.getNonRotaryPartner();
        if (!TextUtils.isEmpty(value)) {
            etPiNonRotaryPartner.setText(value);
        } else {
            etPiNonRotaryPartner.setText("");
        }

        // Images
        if (!TextUtils.isEmpty(mReport.getImage1())) {
            NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
            networkRequests.webRequestGETImage(this, "https://members.club-portal.example/member-login/" + mReport.getImage1(), getString(R.string.dialog_msg_loading_image), new IResponseListener() {
                @Override
                public void networkResponse(Object response) {
                    if (null == response || !(response instanceof Bitmap)) {
                        Log.e(TAG, "Received invalid response");
                        return;
                    }

                    // Image Downloaded Successfully
                    ivPiImg1.setImageBitmap((Bitmap) response);
                    // Keeping the downloaded bitmap lets onClick open the preview dialog for an
                    // image the user did not pick on this screen.
                    imgBmp1 = (Bitmap) response;
                }
            });
        }

        // Image 2
        if (!TextUtils.isEmpty(mReport.getImage2())) {
            NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
            networkRequests.webRequestGETImage(this, "https://members.club-portal.example/member-login/" + mReport.getImage2(), getString(R.string.dialog_msg_loading_image), new IResponseListener() {
                @Override
                public void networkResponse(Object response) {
                    if (null == response || !(response instanceof Bitmap)) {
                        Log.e(TAG, "Received invalid response");
                        return;
                    }

                    // Image Downloaded Successfully
                    ivPiImg2.setImageBitmap((Bitmap) response);
                    imgBmp2 = (Bitmap) response;
                }
            });
        }

        // Image 3
        if (!TextUtils.isEmpty(mReport.getImage3())) {
            NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
            networkRequests.webRequestGETImage(this, "https://members.club-portal.example/member-login/" + mReport.getImage3(), getString(R.string.dialog_msg_loading_image), new IResponseListener() {
                @Override
                public void networkResponse(Object response) {
                    if (null == response || !(response instanceof Bitmap)) {
                        Log.e(TAG, "Received invalid response");
                        return;
                    }

                    // Image Downloaded Successfully
                    ivPiImg3.setImageBitmap((Bitmap) response);
                    imgBmp3 = (Bitmap) response;
                }
            });
        }

        // Image 4
        if (!TextUtils.isEmpty(mReport.getImage4())) {
            NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
            networkRequests.webRequestGETImage(this, "https://members.club-portal.example/member-login/" + mReport.getImage4(), getString(R.string.dialog_msg_loading_image), new IResponseListener() {
                @Override
                public void networkResponse(Object response) {
                    if (null == response || !(response instanceof Bitmap)) {
                        Log.e(TAG, "Received invalid response");
                        return;
                    }

                    // Image Downloaded Successfully
                    ivPiImg4.setImageBitmap((Bitmap) response);
                    imgBmp4 = (Bitmap) response;
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen without saving.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // The gallery pick intent is built before the switch, even for clicks that do not use it,
        // and it is restricted to image MIME types.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        switch (view.getId()) {
            // The status is set before validation, so a failed check leaves it set, and the next
            // press of save or approve overwrites it before any request is sent.
            case R.id.btn_pi_save:
                mReportStatus = "Draft";
                if (validateFields()) {
                    storeReportingDetails();
                }
                break;
            case R.id.btn_pi_approve:
                mReportStatus = "Publish";
                if (validateFields()) {
                    storeReportingDetails();
                }
                break;
            // The slot flag must be set before the picker starts, because onActivityResult has no
            // other way to know which slot the result belongs to.
            case R.id.iv_upload_imp_1:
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
            // Tapping a slot image does nothing until that slot has a bitmap from a download or a
            // pick.
            case R.id.iv_pi_img1:
                if (imgBmp1 != null) {
                    ImgAvenueInfoActivity.showImageDialog(this, imgBmp1);
                }
                break;
            case R.id.iv_pi_img2:
                if (imgBmp2 != null) {
                    ImgAvenueInfoActivity.showImageDialog(this, imgBmp2);
                }
                break;
            case R.id.iv_pi_img3:
                if (imgBmp3 != null) {
                    ImgAvenueInfoActivity.showImageDialog(this, imgBmp3);
                }
                break;
            case R.id.iv_pi_img4:
                if (imgBmp4 != null) {
                    ImgAvenueInfoActivity.showImageDialog(this, imgBmp4);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imgData) {
        super.onActivityResult(requestCode, resultCode, imgData);

        // A cancelled or failed pick clears the slot flags, so the next pick lands in its own slot.
        if (RESULT_OK == resultCode) {
            try {
                final Uri imageUri = imgData.getData();
                // The flags are tested in slot order, so if more than one is set, the
                // lowest-numbered slot receives the image and only that flag is cleared.
                if (imgSelection1) {
                    // The file path is what gets uploaded later, while the bitmap is used only for
                    // display and preview.
                    imgPaths[0] = getPath(imageUri);
                    imgSelection1 = false;
                    imgBmp1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    ivPiImg1.setImageBitmap(imgBmp1);
                    // The upload icon of the filled slot is swapped for the no_icon drawable.
                    ivPiUploadImg1.setImageDrawable(getResources().getDrawable(R.drawable.no_icon));
                } else if (imgSelection2) {
                    imgPaths[1] = getPath(imageUri);
                    imgSelection2 = false;
                    imgBmp2 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    ivPiImg2.setImageBitmap(imgBmp2);
                    ivPiUploadImg2.setImageDrawable(getResources().getDrawable(R.drawable.no_icon));
                } else if (imgSelection3) {
                    imgPaths[2] = getPath(imageUri);
                    imgSelection3 = false;
                    imgBmp3 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    ivPiImg3.setImageBitmap(imgBmp3);
                    ivPiUploadImg3.setImageDrawable(getResources().getDrawable(R.drawable.no_icon));
                } else if (imgSelection4) {
                    imgPaths[3] = getPath(imageUri);
                    imgSelection4 = false;
                    imgBmp4 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    ivPiImg4.setImageBitmap(imgBmp4);
                    ivPiUploadImg4.setImageDrawable(getResources().getDrawable(R.drawable.no_icon));
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                Toast.makeText(this, "Unable to select image", Toast.LENGTH_LONG).show();
            }
        } else {
            imgSelection1 = imgSelection2 = imgSelection3 = imgSelection4 = false;
        }
    }

    /**
     * Turns a content Uri into a filesystem path by querying the MediaStore DATA column and
     * reading the first row. loadInBackground runs the query on the calling thread here, and the
     * method returns "" when the query gives no cursor.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (null != cursor) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        } else {
            return "";
        }
    }

    /**
     * Only amount and rotary hours are required. The first empty field gets focus and an inline
     * error and stops the check, while the partner fields may stay empty.
     */
    private boolean validateFields() {
        // Amount
        String value = etPiAmount.getText().toString();
        if (TextUtils.isEmpty(value)) {
            etPiAmount.requestFocus();
            etPiAmount.setError("Enter Project Amount.");
            return false;
        }

        // Rotary Hours
        value = etRotaryHours.getText().toString();
        if (TextUtils.isEmpty(value)) {
            etRotaryHours.requestFocus();
            etRotaryHours.setError("Enter Rotary Hours.");
            return false;
        }

        return true;
    }

    //< Code to execute the "Image Avenue project Report" Rest API
    private void storeReportingDetails() {
        // Without a project there is no id to send, so the save stops with a toast before any
        // request is built.
        if (null == mReceivedProject) {
            Toast.makeText(this, "Invalid meeting", Toast.LENGTH_SHORT).show();
            return;
        }

        // Prepare data param
        Map<String, String> params = new HashMap<>();
        params.put("param1ProjectId", mReceivedProject.getId());

        // Empty optional fields are left out of the request instead of being sent as empty
        // strings.
        String value = etPiAmount.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            params.put("param1amount", value);
        }

        value = etRotaryHours.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            params.put("param1RotaryVolunteerHours", value);
        }

        value = etPiPartnerClub.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            params.put("param1PartnerClubs", value);
        }

        value = etPiNonRotaryPartner.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            params.put("param1NonRotaryPartner", value);
        }

        // Status
        if (!TextUtils.isEmpty(mReportStatus)) {
            params.put("ReportApproveStatus", mReportStatus);
        }

        // Meeting ID
        params.put("MeetingId", mReceivedProject.getId());

        // Prepare img params
        Map<String, String> imgParams = new HashMap<>();
        // The keys follow the same order as the imgPaths indices, so index i is uploaded under
        // Image(i+1).
        String[] imagesToUploadKeys = new String[]{"Image1", "Image2", "Image3", "Image4"};
        Log.i(TAG, "imgPaths.length::" + imgPaths.length);

        // Image names already stored on the server are sent under HdnImage keys whenever a report
        // is loaded. A slot that also has a new pick is sent under both HdnImageN and ImageN.
        if (null != mReport) {
            String[] existingImgKeys = new String[]{"HdnImage1", "HdnImage2", "HdnImage3", "HdnImage4"};
            if (!TextUtils.isEmpty(mReport.getImage1())) {
                params.put(existingImgKeys[0], mReport.getImage1());
            }

            if (!TextUtils.isEmpty(mReport.getImage2())) {
                params.put(existingImgKeys[1], mReport.getImage2());
            }

            if (!TextUtils.isEmpty(mReport.getImage3())) {
                params.put(existingImgKeys[2], mReport.getImage3());
            }

            if (!TextUtils.isEmpty(mReport.getImage4())) {
                params.put(existingImgKeys[3], mReport.getImage4());
            }
        }

        // For example, if only slot 3 was picked, imgPaths is {null, null, path, null} and
        // imgParams becomes {Image3: path}; slots with no pick add nothing.
        for (int i = 0; i < imgPaths.length; i++) {
            String imgPath = imgPaths[i];
            Log.i(TAG, "key::" + imagesToUploadKeys[i] + " value::" + imgPath);
            if (null != imgPath && !TextUtils.isEmpty(imgPath)) {
                imgParams.put(imagesToUploadKeys[i], imgPath);
            }
        }

        // Make request
        Log.i(TAG, "data param::" + params.toString());
        Log.i(TAG, "img  param::" + imgParams.toString());
        // The text fields and the image file paths go to RequestTask as two separate maps, and its
        // reply is handled by networkResponse.
        new RequestTask(reportScripts()[1], getString(R.string.dialog_msg_loading_data), this, this, false).execute(params, imgParams);
    }

    @Override
    public void networkResponse(Object response) {
        // This one callback handles both the load reply and the save reply, and it tells them
        // apart only by the text of the body.
        if (null == response) {
            Log.e(TAG, "networkResponse::Received null response");
            return;
        }

        if (!(response instanceof String)) {
            Log.e(TAG, "networkResponse::Received invalid response");
            return;
        }

        // Received response
        String strResp = (String) response;
        if (TextUtils.isEmpty(strResp)) {
            Log.e(TAG, "networkResponse::invalid records");
            return;
        }

        Gson gson = new Gson();

        // "Success" is tested before "Amount", so a body that contains both is handled as a save
        // result.
        if (strResp.contains("Success")) {
            Default respAlert = gson.fromJson(strResp, Default.class);
            Toast.makeText(this, respAlert.getMsg(), Toast.LENGTH_SHORT).show();

            // The launching activity receives RESULT_OK, and this screen closes after the message
            // toast.
            setResult(RESULT_OK);
            finish();
        } else if (strResp.contains("Amount")) {
            // The report reply is a JSON array, and only its first element is used to fill the
            // form.
            ProjectReport[] reports = gson.fromJson(strResp, ProjectReport[].class);
            mReport = reports[0];
            placeReportDataToControls();
        } else {
            // Any other body is parsed as a message object, and its message is shown to the user
            // without closing the screen.
            Log.i(TAG, "inside else ::resp::" + strResp);
            Default respAlert = gson.fromJson(strResp, Default.class);
            Toast.makeText(this, respAlert.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
