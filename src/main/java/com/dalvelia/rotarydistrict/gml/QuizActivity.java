/*
 * Runs the monthly quiz screen. On start it shows the member's saved profile picture and asks the
 * server for the list of earlier months. The scan button posts the current month, Rotary year and
 * member id to check whether this member may take the quiz. Both requests answer through
 * networkResponse, which tells the replies apart only by text inside them: an allowed reply opens
 * QuizInstActivity, an already-taken reply shows the server's message, and a data reply fills the
 * list. onActivityResult handles a barcode result and opens QuizInstActivity when the scanned
 * value names the quiz page.
 */
package com.dalvelia.rotarydistrict.gml;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.GmlAdapter;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.GMLMonths;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

public class QuizActivity extends AppCompatActivity implements View.OnClickListener, IResponseListener{

    private static final String TAG = "QuizActivity";
    /**
     * A scanned code counts as the quiz code when its display value contains this text anywhere in
     * it.
     */
    private static final String QR_FOR = "gml-quiz.php";
    private ImageView ivProfilePic;
    private RecyclerView rvOldQuizList;
    /**
     * onActivityResult checks for this request code; results with any other code go to the
     * superclass.
     */
    private static final int RC_BARCODE_CAPTURE = 8001;
    /**
     * Set once in onCreate before either request runs; it is used for the button label and as the
     * Month parameter in checkUserAttempt.
     */
    private String quizMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        Toolbar toolbar =  findViewById(R.id.tb_quiz);
        TextView tvTitle = findViewById(R.id.tv_quiz_title);
        tvTitle.setText(getString(R.string.title_quiz));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Display home button on top left
        }
        ivProfilePic = findViewById(R.id.iv_profile_pic);
        Button btnScanQr = findViewById(R.id.btn_scan_qr);
        rvOldQuizList = findViewById(R.id.rv_old_quize_list);
        // The layout manager is set here so the list can draw once networkResponse gives it an
        // adapter.
        rvOldQuizList.setLayoutManager(new LinearLayoutManager(QuizActivity.this));

        // The month name is sent as the Month parameter, so it is written in English, the
        // server's language, whatever the device's language.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // In August, for example, this gives "August", and the button then reads the scan_qr_quiz
        // text filled with that name.
        quizMonth = sdf.format(calendar.getTime());
        btnScanQr.setText(getString(R.string.scan_qr_quiz, quizMonth));
        btnScanQr.setOnClickListener(this);
        loadImage();
        // Both calls return before their replies arrive; getList's reply reaches networkResponse
        // later, through the listener passed in getList.
        getList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When offline it shows a toast and loads nothing. If no picture URL was saved at login, the
     * image view keeps whatever the layout gives it.
     */
    private void loadImage() {
        if (!NetworkRequests.isNetworkAvailable(QuizActivity.this)) {
            Toast.makeText(QuizActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE);
        if (preferences.contains("PROFILE_PICTURE_URL")) {
            String imageUrl = preferences.getString("PROFILE_PICTURE_URL", "");
            Picasso.with(QuizActivity.this).load(imageUrl).into(ivProfilePic);
        }
    }

    /**
     * Builds the Month, RYear and MemberId parameters and posts them with a loading dialog. The
     * server's verdict reaches networkResponse, not this method.
     */
    private void checkUserAttempt() {
        if (!NetworkRequests.isNetworkAvailable(QuizActivity.this)) {
            Toast.makeText(QuizActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
            return;
        }

        String quizYear;
        int endYear;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // currentMonth runs from 0 for January to 11 for December.
        int currentMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so values above 5 mean July to December, when a new Rotary
        // year has begun, e.g. in August 2024 quizYear is "2024-2025", while in March 2024 it is
        // "2023-2024".
        if(currentMonth > 5) { // July to Dec
            endYear = currentYear+1;
            quizYear = String.valueOf(currentYear) + "-" + String.valueOf(endYear);
        } else {
            endYear = currentYear;
            quizYear =  String.valueOf(currentYear-1) + "-" + String.valueOf(endYear);
        }

        Log.i(TAG, "loadQuizData::month::" + quizMonth);
        // This logs endYear, the second half of quizYear, not the full range that is sent.
        Log.i(TAG, "loadQuizData::year::" + endYear);

        Map<String, String> params = new HashMap<>();
        params.put("Month", quizMonth);
        params.put("RYear", quizYear);

        SharedPreferences sharedPreferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE);
        // If no member id was saved at login, an empty string is sent.
        params.put("MemberId", sharedPreferences.getString("LOGIN_MEMBER_ID", ""));
        WeakReference<NetworkRequests> networkRequests = new WeakReference<>(new NetworkRequests());
        // The activity is passed both as the context and as the IResponseListener, so the reply is
        // handled by networkResponse below.
        networkRequests.get().webRequestPOSTString(this,
                "https://members.club-portal.example/member-login/android/iOSGMLRes.php?",
                params,
                getString(R.string.dialog_msg_loading_data),
                true, //enable Dialog
                QuizActivity.this);
    }


    /**
     * Posts with no parameters to fetch earlier quiz months. networkResponse recognises the reply
     * by "Success" together with "data received".
     */
    private void getList(){
        if (!NetworkRequests.isNetworkAvailable(QuizActivity.this)) {
            Toast.makeText(QuizActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        WeakReference<NetworkRequests> networkRequests = new WeakReference<>(new NetworkRequests());
        networkRequests.get().webRequestPOSTString(this,
                "https://members.club-portal.example/member-login/android/iOSGMLPrevMonth.php?",
                getString(R.string.dialog_msg_loading_data),
                true, //enable Dialog
                QuizActivity.this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_scan_qr) {
            // The button checks the attempt with the server rather than opening a scanner; an
            // allowed reply goes straight to the instructions screen.
            checkUserAttempt();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RC_BARCODE_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The barcode is read from the "Barcode" extra of the returned intent.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    // This is a substring test, so any scanned value that contains gml-quiz.php
                    // passes, whatever text surrounds it.
                    if (barcode.displayValue.contains(QR_FOR)) {
                        Intent intent = new Intent(this, QuizInstActivity.class);
                        // The literal "CURRENT_MONTH" is sent, not quizMonth; QuizInstActivity
                        // passes it on unchanged.
                        intent.putExtra("MONTH", "CURRENT_MONTH");
                        startActivity(intent);
                    } else {
                        Toast.makeText(QuizActivity.this, "Invalid QR code",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            } else {
                // Any result other than SUCCESS shows barcode_error filled with the readable name
                // of the status code.
                Toast.makeText(QuizActivity.this, String.format(getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode)), Toast.LENGTH_SHORT).show();
                Log.d(TAG, "No barcode captured, intent data is null");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void networkResponse(Object obj) {
        // Null, non-String and empty replies are each logged and dropped, and the user is shown
        // nothing.
        if(obj == null){
            Log.e(TAG, "Received null response");
            return;
        }
        if (!(obj instanceof String)) {
            Log.e(TAG, "Received invalid response");
            return;
        }
        String response = (String)obj;
        if (TextUtils.isEmpty(response)) {
            Log.e(TAG, "networkResponse::invalid records");
            return;
        }
        Log.e(TAG, "networkResponse::Received response :: " + response);
        // Branches are tested in order and match on substrings only. A reply with "Success" and
        // "Ok, You can take the Quiz" opens the instructions even if it also says "data received".
        // A reply that matches no branch is ignored.
        if (response.contains("Success") && response.contains("Ok, You can take the Quiz")) {
            Intent intent = new Intent(this, QuizInstActivity.class);
            intent.putExtra("MONTH", "CURRENT_MONTH");
            startActivity(intent);
        } else if (response.contains("Failure") && response.contains("Sorry, You have already taken the Quiz")){
            Gson gson = new Gson();
            // The reply is read as JSON into Default, and only its msg field is shown.
            Default msg = gson.fromJson(response, Default.class);
            Toast.makeText(QuizActivity.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (response.contains("Success") && response.contains("data received")) {
            Gson gson = new Gson();
            GMLMonths gmlMonths = gson.fromJson(response, GMLMonths.class);
            GMLMonths.Month[] months = gmlMonths.getData();
            // Arrays.asList returns a fixed-size list backed by the months array.
            List<GMLMonths.Month> entriesList  = Arrays.asList(months);
            // Each data reply builds a new adapter, which replaces any earlier one on the list.
            GmlAdapter quizOldListAdapter = new GmlAdapter(QuizActivity.this, entriesList);
            rvOldQuizList.setAdapter(quizOldListAdapter);
        }
    }
}
