/*
 * Lets a user create a club bulletin, or edit one passed in through the launching intent, by
 * collecting a title, date, description, an image and a document, then uploading them in one
 * request. onCreate wires the views and clicks, and in edit mode pre-fills the form and the stored
 * file paths. The save and approve buttons run validateFields and then storeAndSendData, while the
 * picker buttons set a flag that onActivityResult reads to decide which path to record.
 * imageFilePath and pdfFilePath link picking, validation and upload. The server reply comes back
 * through networkResponse, which clears the form only when the reply contains a success marker.
 */
package com.dalvelia.rotarydistrict.activities;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.ClubBulletin;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.common.CommonUtil;
import com.dalvelia.rotarydistrict.common.TextViewUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.RequestTask;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * One instance handles every widget click and also receives the upload callback, because it is
 * passed as the listener to RequestTask.
 */
public class AddBulletinActivity extends AppCompatActivity
        implements View.OnClickListener, IResponseListener {
    private static final String TAG = AddBulletinActivity.class.getSimpleName();
    private static final String DATE_SEPARATOR = "-";
    /**
     * Request codes for the two pickers; onActivityResult never compares them and instead chooses
     * its branch from imgSelection and pdfSelection.
     */
    private static final int RESULT_LOAD_IMAGE = 105;
    private static final int RESULT_LOAD_DOC = 106;
    private EditText etAbTitle;
    private EditText etAbDescription;
    private EditText etAbDate;
    private ImageView ivUploadImage;
    private ImageView ivUploadFile;
    private ImageView ivAbImage;
    private ImageView ivUploadFileText;
    private TextView tv_upload_file;
    private TextView tv_ab_file_name;

    private Context mContext;
    private DatePickerDialog dpdStartDate;
    /**
     * Set to Draft or Approve by whichever button was clicked, just before validation, and sent as
     * BulletinApproveStatus.
     */
    private String approvedStatus;
    /**
     * Non-null only when the intent carried a bulletin extra, until a save clears the form; its id
     * is then added to the request as BulletinId.
     */
    private ClubBulletin mEditableBulletin;
    /**
     * Holds a local path from CommonUtil.getImagePath after a pick, or the bulletin's stored
     * thumbnail name in edit mode; it must be non-empty for validateFields to pass.
     */
    private String imageFilePath;
    /**
     * Holds the picked Uri's path, or the bulletin's stored document value in edit mode; it must
     * be non-empty for validation to pass.
     */
    private String pdfFilePath;
    /**
     * Each flag is set right before its picker launches and cleared once onActivityResult consumes
     * that pick.
     */
    private boolean imgSelection;
    private boolean pdfSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bulletin);

        Intent intent = getIntent();
        // A bulletin extra switches the screen into edit mode, which decides later between
        // pre-filling and logging the add-screen name.
        if (intent != null && intent.hasExtra("bulletin")) {
            mEditableBulletin = intent.getParcelableExtra("bulletin");
        }

        mContext = AddBulletinActivity.this;

        etAbTitle      = findViewById(R.id.et_ab_title);
        etAbDescription= findViewById(R.id.et_ab_description);
        etAbDate       = findViewById(R.id.et_ab_date);
        ivUploadImage  = findViewById(R.id.iv_upload_image);
        ivUploadFile   = findViewById(R.id.iv_upload_file);
        ivAbImage      = findViewById(R.id.iv_ab_image);
        ivUploadFileText = findViewById(R.id.iv_upload_file_text);
        tv_upload_file   = findViewById(R.id.tv_upload_file);
        tv_ab_file_name  = findViewById(R.id.tv_ab_file_name);
        Button btnAbSave       = findViewById(R.id.btn_ab_save);
        Button btnAbApprove    = findViewById(R.id.btn_ab_approve);

        Toolbar tbAddBulletin = findViewById(R.id.tb_add_bulletin);

        setSupportActionBar(tbAddBulletin);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //button click listeners
        btnAbSave.setOnClickListener(this);
        btnAbApprove.setOnClickListener(this);
        ivUploadImage.setOnClickListener(this);
        ivUploadFile.setOnClickListener(this);
        etAbDate.setOnClickListener(this);

        tv_upload_file.setText(Html.fromHtml(getString(R.string.text_blulletin_file)));
        tv_ab_file_name.setText(Html.fromHtml(getString(R.string.text_add_image)));

        addTextChangeListener();

        // The text listeners are attached before pre-filling, so the setText calls in
        // placeDataToControls also pass through them.
        if (mEditableBulletin != null) {
            placeDataToControls();
        } else {
            AnalyticsUtil.setScreenName(this,
                    "Android_Add_Projects");
            Log.e(TAG, "Project list is null");
        }


        // The calendar is seeded with the current time, so the dialog first opens on today; the
        // dialog is built once and reused on every tap of the date field.
        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTime(new Date(System.currentTimeMillis()));
        dpdStartDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Log.e(TAG, "Selected Date::Day::" + dayOfMonth + " Month::" + month
                        + " Year::" + year);
                // Days below 10 get a leading zero, so dayOfMonth 7 becomes 07.
                String dayBefore = "0";
                if (dayOfMonth > 9) {
                    dayBefore = "";
                }
                String date = dayBefore + dayOfMonth;
                // month is zero-based; pad the displayed (month + 1) when it is a single digit
                if (month < 9) {
                    // Example: the 7th with month 2 gives 07-03-year; month 9 fails the test and
                    // takes the else branch, giving 07-10-year.
                    date = date + DATE_SEPARATOR + "0" + (month + 1)
                            + DATE_SEPARATOR + year;
                } else {
                    date = date + DATE_SEPARATOR + (month + 1)
                            + DATE_SEPARATOR + year;
                }
                etAbDate.setText(date);
            }
        },
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));


    }

    /**
     * Copies mEditableBulletin into the form, and sets each view only when its checked value is
     * non-empty, so layout defaults remain otherwise.
     */
    private void placeDataToControls() {
        if (!TextUtils.isEmpty(mEditableBulletin.getTitle())) {
            etAbTitle.setText(mEditableBulletin.getTitle());
        }

        if (!TextUtils.isEmpty(mEditableBulletin.getDescription())) {
            etAbDescription.setText(mEditableBulletin.getDescription());
        }

        if (!TextUtils.isEmpty(mEditableBulletin.getDate())) {
            etAbDate.setText(mEditableBulletin.getDate());
        }

        if (!TextUtils.isEmpty(mEditableBulletin.getThumbnail())) {

            // The thumbnail is a relative name appended to a fixed base address; Picasso loads it
            // asynchronously into the preview.
            Picasso.with(mContext).load(("https://members.club.example/member-login/"+mEditableBulletin.getThumbnail())).into(ivAbImage);
        }

        if (!TextUtils.isEmpty(mEditableBulletin.getDocument())) {
            ivUploadFileText.setImageDrawable(getResources().getDrawable(R.drawable.pdficon));
        }

        // Copying the stored values lets an edit pass validateFields without picking files again;
        // storeAndSendData then sends these values in the file map.
        pdfFilePath = mEditableBulletin.getDocument();
        imageFilePath = mEditableBulletin.getThumbnail();
    }

    private void addTextChangeListener() {
        TextViewUtils.setTextChangeListener(etAbTitle);
        TextViewUtils.setTextChangeListener(etAbDescription);
        TextViewUtils.setTextChangeListener(etAbDate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        // Runs on every return to the foreground, so this screen name is set after the one
        // onCreate may have set.
        AnalyticsUtil.setScreenName(this,
                "Android_Add_Club_Bulletin");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen without saving anything.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons follow the same path and differ only in the status they send.
            case R.id.btn_ab_save:
                approvedStatus = "Draft";
                if (validateFields()) {
                    storeAndSendData();
                }
                break;
            case R.id.btn_ab_approve:
                approvedStatus = "Approve";
                if (validateFields()) {
                    storeAndSendData();
                }
                break;
            case R.id.et_ab_date:
                dpdStartDate.show();
                break;

            case R.id.iv_upload_image:
                // The flag must be set before launching the picker, because the result branch
                // depends on it and not on the request code.
                imgSelection = true;
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                break;
            case R.id.iv_upload_file:
                // A cancelled image pick leaves its flag set, so it is cleared here.
                imgSelection = false;
                pdfSelection = true;
                Intent pdfIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pdfIntent.setType("application/pdf");
                startActivityForResult(pdfIntent, RESULT_LOAD_DOC);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only confirmed picks are handled, and a cancelled picker changes no path.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            Uri selectedImage = null;
            try {
                selectedImage = data.getData();
                if (imgSelection) {
                    // The path is resolved before the bitmap is decoded for the preview; the
                    // upload icon is then replaced to show that an image is chosen.
                    imageFilePath = CommonUtil.getImagePath(mContext, selectedImage);
                    imgSelection = false;
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                    ivAbImage.setImageBitmap(bitmap);
                    ivUploadImage.setImageDrawable(getResources().getDrawable(R.drawable.no_icon));
                } else if (pdfSelection) {
                    if (selectedImage != null) {
                        // A file Uri's path is stored as is and sent later under Document; a
                        // content address has no readable path, so its document is copied first.
                        pdfFilePath = selectedImage.getPath();
                        if (ContentResolver.SCHEME_CONTENT.equals(selectedImage.getScheme())) {
                            pdfFilePath = copyToCache(selectedImage);
                        }
                        pdfSelection = false;
                        ivUploadFileText.setImageDrawable(getResources().getDrawable(R.drawable.pdficon));
                        ivUploadFile.setImageDrawable(getResources().getDrawable(R.drawable.no_icon));
                    }
                }
            } catch (IOException e) {
                // getBitmap can throw here; the path resolved just before it is kept even when the
                // preview fails.
                e.printStackTrace();
                Toast.makeText(this, "Unable to select image", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Copies the picked document into the cache under its shown name and returns the copy's path.
     */
    private String copyToCache(Uri uri) throws IOException {
        String name = "Document.pdf";
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                name = new File(cursor.getString(0)).getName();
            }
        }
        File copy = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
        return copy.getPath();
    }

    /**
     * Checks title, date, description, image and document in that order and stops at the first
     * failure; text fields get focus and an inline error, and missing files get a toast because
     * they have no field to mark.
     */
    private boolean validateFields() {
        if (TextUtils.isEmpty(etAbTitle.getText().toString())) {
            etAbTitle.requestFocus();
            etAbTitle.setError(getString(R.string.error_msg_Enter_Title));
            return false;
        }

        if (TextUtils.isEmpty(etAbDate.getText().toString())) {
            etAbDate.requestFocus();
            etAbDate.setError(getString(R.string.error_msg_date));
            return false;
        }
        if (TextUtils.isEmpty(etAbDescription.getText().toString())) {
            etAbDescription.requestFocus();
            etAbDescription.setError(getString(R.string.error_msg_description));
            return false;
        }


        if (TextUtils.isEmpty(imageFilePath)) {
            Toast.makeText(mContext, getString(R.string.error_msg_select_image), Toast.LENGTH_SHORT).show();
            return false;
        }else if (TextUtils.isEmpty(pdfFilePath)) {
            Toast.makeText(mContext, getString(R.string.error_msg_select_file), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The emptiness guards on the text values never skip anything after validateFields has passed,
     * so all three keys are always sent on this path.
     */
    private void storeAndSendData() {
        final String bulletinTitle = etAbTitle.getText().toString();

        Map<String, String> param = new HashMap<>();

        if (!TextUtils.isEmpty(bulletinTitle)) {
            param.put("BulletinTitle", bulletinTitle);
        }

        final String bulletinDate = etAbDate.getText().toString();

        if (!TextUtils.isEmpty(bulletinDate)) {
            param.put("BulletinDate", bulletinDate);
        }

        final String bulletinDescription = etAbDescription.getText().toString();

        if (!TextUtils.isEmpty(bulletinDescription)) {
            param.put("BulletinDescription", bulletinDescription);
        }

        String clubNum;
        // The club number comes from the login preferences and falls back to an empty string,
        // which is still sent.
        SharedPreferences loginPreferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        clubNum = loginPreferences.getString("CLUB_NUMBER", "");
        param.put("BulletinClubNumber", clubNum);
        param.put("BulletinApproveStatus", approvedStatus);
        if (mEditableBulletin != null) {
            param.put("BulletinId", mEditableBulletin.getId());
        }

        // Keys are the server's file field names and values are the paths handed to RequestTask
        // alongside the text parameters.
        Map<String, String> fileMap = new HashMap<>();
        fileMap.put("Thumbnail", imageFilePath);
        fileMap.put("Document", pdfFilePath);

        Log.i(TAG, "imageFilePath::" + imageFilePath);
        Log.i(TAG, "pdfFilePath::" + pdfFilePath);
        Log.i(TAG, "Params::" + param.toString());
        Log.i(TAG, "fileMap::" + fileMap.toString());

        RequestTask reqTaskObj = new RequestTask("https://members.club.example/member-login/android/IOSAddClubBulletin.php?",
                getString(R.string.dialog_msg_loading_data), this, this, false);

        // The parameter map and the file map are passed together, and the reply comes back through
        // networkResponse on this activity.
        reqTaskObj.execute(param, fileMap);
    }

    @Override
    public void networkResponse(Object response) {
        // Replies are discarded silently when null, not a String, empty, or containing Failure; no
        // toast is shown in those cases.
        if (response == null) {
            Log.e(TAG, "Received null response");
            return;
        }

        if (!(response instanceof String)) {
            Log.e(TAG, "Received invalid response");
            return;
        }

        String message = (String) response;
        if (TextUtils.isEmpty(message) || message.contains("Failure")) {
            Log.e(TAG, "networkResponse::invalid records");
            return;
        }

        Log.e(TAG, "networkResponse::Received response :: " + message);
        // The check is case-sensitive: only a lowercase success clears the form, and any other
        // text shows the failure toast.
        if (message.contains("success")) {
            clearFields();
            Toast.makeText(mContext, getString(R.string.text_new_bulletin_added), Toast.LENGTH_SHORT).show();
        } else  {
            Toast.makeText(mContext, getString(R.string.text_failed_add_bulletin), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Resets the views, the picked paths and the bulletin being edited, so the next save starts a
     * new bulletin; approvedStatus is set again by the next click.
     */
    private void clearFields() {
        etAbTitle.getText().clear();
        etAbDescription.getText().clear();
        etAbDate.getText().clear();
        ivAbImage.setImageDrawable(getResources().getDrawable(R.drawable.placeholder));
        ivUploadFileText.setImageDrawable(getResources().getDrawable(R.drawable.placeholder));
        ivUploadImage.setImageDrawable(getResources().getDrawable(R.drawable.upload));
        ivUploadFile.setImageDrawable(getResources().getDrawable(R.drawable.upload));
        imageFilePath = null;
        pdfFilePath = null;
        mEditableBulletin = null;
    }
}
