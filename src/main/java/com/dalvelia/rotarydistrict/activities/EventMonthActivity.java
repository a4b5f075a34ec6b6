/*
 * Shows district events in twelve month sections, each a header and a list, rotated so the section
 * order starts from the calendar month that follows the current one. onCreate reads the current
 * month, initializeControls labels the headers in that rotated order and calls loadData, and the
 * posted response returns through networkResponse to parseResponse, which binds each month's
 * events to the matching section. Tapping the banner posts a registration check. A QR scan started
 * through startQRScanIntent comes back in onActivityResult and ends in markAttendance. tvMonths,
 * rvMonths and month are shared by both rotation loops.
 */
package com.dalvelia.rotarydistrict.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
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
import com.dalvelia.rotarydistrict.adapter.EventMonthAdapter;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.DistrictEvent;
import com.dalvelia.rotarydistrict.beans.MonthDistrictEvent;
import com.dalvelia.rotarydistrict.beans.QRDataEvent;
import com.dalvelia.rotarydistrict.beans.RotaryConference;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.qr.BarcodeCaptureActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * Implements IResponseListener, and every request here passes this activity as its listener, so
 * all server replies arrive in networkResponse.
 */
public class EventMonthActivity extends AppCompatActivity implements IResponseListener, IStartQr, View.OnClickListener {

    private static final String TAG = EventMonthActivity.class.getSimpleName();
    private TextView tvEventsNoItem, tvCcNoItem, tvCcJan, tvCcMarch, tvCcMay, tvCcJune, tvCcJuly, tvCcAugust, tvCcSeptember, tvCcOctober, tvCcNov, tvCcDecember, tvCcNoFeb, tvCcNoApril;
    private RecyclerView rvEvents, rvCcLaterThisMonth, rvCcLaterJan, rvCcFeb, rvCcMarch, rvCcApril, rvCcMay, rvCcJune, rvCcJuly, rvCcAugast, rvCcSeptember, rvCcLaterOctober, rvCcLaterNov, rvCcDecember;
    private Button btnRetry;
    private MonthDistrictEvent monthDistrictEvents;
    private ImageView ivBanner;
    private String selectId;
    /**
     * Indexed 0 to 11 in calendar order, January to December; both rotation loops read it through
     * the wrapped index i.
     */
    private String[] arrMonths = {"January", "February", " March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Calendar month 1 to 12 from the "MM" format, used as a zero-based start index, so it selects
     * the month after the current one.
     */
    private int month;
    private String mScannedEventId;
    /**
     * Decides whether markAttendance first asks for confirmation ("1") or posts the attendance at
     * once.
     */
    private String mAttendingPref;
    /**
     * Slot 0 is the first section on screen, not January; slot k holds the k-th month in rotated
     * order.
     */
    private TextView[] tvMonths = new TextView[12];
    private RecyclerView[] rvMonths = new RecyclerView[12];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_month);

        Toolbar toolbarEvent = findViewById(R.id.tb_events);
        TextView tvToolbar = findViewById(R.id.tb_text_events);
        tvToolbar.setText(getString(R.string.title_event));
        setSupportActionBar(toolbarEvent);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Date presentDate = new Date();
        // "MM" always gives two digits, such as "03", which parseInt turns into 3.
        DateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
        Log.d("Month", monthFormat.format(presentDate));
        month = (Integer.parseInt(monthFormat.format(presentDate)));
        Log.d("Month", "" + month);

        // Runs after month is set, because the header labelling in initializeControls depends on
        // it.
        initializeControls();
    }

    public void initializeControls() {
        tvEventsNoItem = findViewById(R.id.tv_events_no_item);
        btnRetry = findViewById(R.id.btn_retry);
        rvEvents = findViewById(R.id.rv_events);
        ivBanner = findViewById(R.id.iv_banner);
        ivBanner.setOnClickListener(this);
        tvCcNoItem = findViewById(R.id.tv_cc_item);
        rvCcLaterThisMonth = findViewById(R.id.rv_cc_later_this_month);
        tvCcJan = findViewById(R.id.tv_cc_jan);
        rvCcLaterJan = findViewById(R.id.rv_cc_later_jan);
        tvCcNoFeb = findViewById(R.id.tv_cc_feb);
        rvCcFeb = findViewById(R.id.rv_cc_feb);
        tvCcMarch = findViewById(R.id.tv_cc_march);
        rvCcMarch = findViewById(R.id.rv_cc_march);
        tvCcNoApril = findViewById(R.id.tv_cc_april);
        rvCcApril = findViewById(R.id.rv_cc_april);
        tvCcMay = findViewById(R.id.tv_cc_may);
        rvCcMay = findViewById(R.id.rv_cc_may);
        tvCcJune = findViewById(R.id.tv_cc_june);
        rvCcJune = findViewById(R.id.rv_cc_june);
        tvCcJuly = findViewById(R.id.tv_cc_july);
        rvCcJuly = findViewById(R.id.rv_cc_july);
        tvCcAugust = findViewById(R.id.tv_cc_august);
        rvCcAugast = findViewById(R.id.rv_cc_augast);
        tvCcSeptember = findViewById(R.id.tv_cc_september);
        rvCcSeptember = findViewById(R.id.rv_cc_september);
        tvCcOctober = findViewById(R.id.tv_cc_october);
        rvCcLaterOctober = findViewById(R.id.rv_cc_later_october);
        tvCcNov = findViewById(R.id.tv_cc_nov);
        rvCcLaterNov = findViewById(R.id.rv_cc_later_nov);
        tvCcDecember = findViewById(R.id.tv_cc_december);
        rvCcDecember = findViewById(R.id.rv_cc_december);

        // Header views go into the slots in layout order; the text for each slot is assigned
        // below.
        tvMonths[0] = tvCcJan;
        tvMonths[1] = tvCcNoFeb;
        tvMonths[2] = tvCcMarch;
        tvMonths[3] = tvCcNoApril;
        tvMonths[4] = tvCcMay;
        tvMonths[5] = tvCcJune;
        tvMonths[6] = tvCcJuly;
        tvMonths[7] = tvCcAugust;
        tvMonths[8] = tvCcSeptember;
        tvMonths[9] = tvCcOctober;
        tvMonths[10] = tvCcNov;
        tvMonths[11] = tvCcDecember;

        // label the twelve slots with month names, starting at the month index and wrapping around
        int counter = 0;
        // Worked example: in March month is 3, so slot 0 gets arrMonths[3] "April", slot 8 gets
        // "December", slot 9 wraps to "January" and slot 11 gets "March".
        int i = month;
        Log.i(TAG, "counter::" + counter + " i::" + i);
        for (; counter < 12; counter++) {
            // Wraps the index past December. In December month is 12, which resets to 0 before the
            // first label, so slot 0 shows "January".
            if (i > 11) {
                i = 0;
            }
            Log.i(TAG, "counter::" + counter);
            tvMonths[counter].setText(arrMonths[i]);
            i++;
        }

        // Called after the labels are set, so the headers already match the order parseResponse
        // later uses to fill the lists.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_banner:
                // A banner tap only starts the server check; the next screen depends on the reply.
                checkRegistration(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //check if logged in user has filled the conf. registration already or no
    static void checkRegistration(final Context context) {
        String url = "https://portal.example/member-login/android/iOSDisCon2022.php?";

        Map<String, String> param = new HashMap<>();
        // UserId falls back to an empty string when no login id is stored in the preferences.
        param.put("UserId", context.getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getString("LOGIN_USER_ID", ""));

        WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
        // Posts with a loading dialog; a reply that is not a list of registrations means the member
        // has not registered.
        networkRequestsWeakReference.get().webRequestPOSTString(context, url, param, context.getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
            @Override
            public void networkResponse(Object response) {
                if (response instanceof String) {
                    openConfDetails(context, ((String) response).trim().startsWith("[") ? (String) response : "[]");
                }
            }
        });
    }

    //open conf. details activity to show loggedin user reg details, if user has not filled details open conference registration activity
    private static void openConfDetails(Context context, String resp) {
        Log.i(TAG, "openConfDetails::resp::" + resp);

        RotaryConference rotaryConference = null;
        Gson gson = new Gson();
        // The reply is read as a JSON array, and only its first element is used. A null or empty
        // array leaves rotaryConference null.
        RotaryConference[] rotaryConferenceList = gson.fromJson(resp, RotaryConference[].class);
        if (rotaryConferenceList != null && rotaryConferenceList.length > 0) {
            rotaryConference = rotaryConferenceList[0];
        }

        Log.i(TAG, "openConfDetails::rotaryConference::" + rotaryConference);

        Intent intent = new Intent();
        // With a stored registration, its details go to ConferenceRegDetailsActivity under
        // "CONFERENCE_DETAILS"; otherwise the registration form opens with no extras.
        if (rotaryConference != null) {
            //if member filled details open conference reg details activity
            intent.setClass(context, ConferenceRegDetailsActivity.class);
            //pass rotary conference details to show in the conf details activity
            intent.putExtra("CONFERENCE_DETAILS", rotaryConference);
        } else {
            //if member not filled details open conference reg activity
            intent.setClass(context, ConferenceRegistrationActivity.class);
        }
        context.startActivity(intent);
    }

    private void loadData() {
        // Without a network no request is sent, and the no-connection message goes through
        // errorInLoadData instead.
        if (!NetworkRequests.isNetworkAvailable(this)) {
            errorInLoadData(getString(R.string.msg_no_internet_connection));
            return;
        }
        // The events request is posted with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
        networkRequestsWeakReference.get().webRequestPOSTString(this, "https://portal.example/member-login/android/iOSDistrictEvents.php", params, getString(R.string.dialog_msg_loading_data), true, this);
    }

    private void errorInLoadData(String msg) {
        // An empty or null message falls back to the "will update soon" text.
        if (TextUtils.isEmpty(msg)) {
            tvEventsNoItem.setText(getString(R.string.new_event_will_update_soon));

        } else {
            tvEventsNoItem.setText(msg);
        }
        tvEventsNoItem.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        rvEvents.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        // Records the analytics screen name each time the activity becomes visible.
        AnalyticsUtil.setScreenName(this, "Android_District_Events_List");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen; every other item goes to the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void startQRScanIntent(String qrFor, String attendingPref, String eventId) {
        // Both values are stored before the scanner starts, because the scan result comes back
        // later in onActivityResult and markAttendance reads mAttendingPref then.
        this.mAttendingPref = attendingPref;
        this.mScannedEventId = eventId;
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        intent.putExtra("SCAN_QR_FOR", qrFor);
        // The request code must match the one checked in onActivityResult, or the result goes to
        // the superclass.
        startActivityForResult(intent, EventMonthActivity.RC_BARCODE_CAPTURE);
    }

    private static final int RC_BARCODE_CAPTURE = 9001;

    /**
     * Called with the scanned barcode to mark attendance for the event.
     */
    private void markAttendance(Barcode barcode) {
        String barcodeValue = barcode.displayValue;
        Log.d(TAG, "Barcode read: " + barcodeValue);

        // An empty scan value stops the method before any dialog or request.
        if (barcodeValue == null || TextUtils.isEmpty(barcodeValue)) {
            Log.e(TAG, "invalid display value");
            return;
        }

        // With preference "1" a confirmation dialog opens first. Its save button sets "0" and
        // calls this method again, so the second pass takes the posting branch.
        if (mAttendingPref.equals("1")) {
            displayConfirmationDialog(barcode);
        } else {
            QRDataEvent qrDataEvent;
            try {
                Gson gson = new Gson();
                // A payload that is not valid JSON for QRDataEvent shows a toast and sends
                // nothing.
                qrDataEvent = gson.fromJson(barcodeValue, QRDataEvent.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
                Toast.makeText(this, "Invalid QR code", Toast.LENGTH_SHORT).show();
                return;
            }

            Map<String, String> param = new HashMap<>();
            // Member, club and contact fields all come from the stored login preferences, each
            // defaulting to an empty string.
            param.put("MemberId", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getString("LOGIN_MEMBER_ID", ""));
            param.put("ClubId", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getString("CLUB_NUMBER", ""));
            // EventId is added only when the QR payload carries one; otherwise the request goes
            // out without that key.
            if (qrDataEvent != null && qrDataEvent.getEventId() != null) {
                param.put("EventId", qrDataEvent.getEventId());
            }
            param.put("ClubName", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getString("CLUB_NAME", ""));
            param.put("FirstName", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getString("LOGIN_FIRST_NAME", ""));
            param.put("LastName", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getString("LOGIN_LAST_NAME", ""));
            param.put("Email", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getString("LOGIN_EMAIL_ID", ""));
            param.put("Mobile", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE).getString("LOGIN_CONTACT_NO", ""));
            param.put("RegType", "A");

            WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
            // The attendance reply shows its message, and the events are loaded again.
            networkRequestsWeakReference.get().webRequestPOSTString(this, "https://portal.example/member-login/android/AddDisEventAttendance.php?", param, getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                @Override
                public void networkResponse(Object response) {
                    if (response instanceof String && !TextUtils.isEmpty((String) response)) {
                        Toast.makeText(EventMonthActivity.this, new Gson().fromJson((String) response, Default.class).getMsg(), Toast.LENGTH_SHORT).show();
                        loadData();
                    }
                }
            });

        }
    }

    private void displayConfirmationDialog(final Barcode barcode) {
        View view = View.inflate(this, R.layout.dialog_add_contact_confirm, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EventMonthActivity.this);
        dialogBuilder.setView(view);

        TextView tvDcacTitle = view.findViewById(R.id.tv_dcac_title);
        Button btnDaccCancel = view.findViewById(R.id.btn_dacc_cancel);
        Button btnDaccSave = view.findViewById(R.id.btn_dacc_save);

        // A single dialog instance is created, so both buttons dismiss or cancel the same dialog
        // they sit in.
        final AlertDialog alertDialog = dialogBuilder.create();

        tvDcacTitle.setTextSize(15);
        tvDcacTitle.setText(getString(R.string.update_preference));
        btnDaccSave.setText(getString(R.string.mark_attendance));

        btnDaccSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to "0" before calling markAttendance again makes that call post the
                // attendance instead of opening this dialog a second time.
                mAttendingPref = "0";
                markAttendance(barcode);
                alertDialog.dismiss();
            }
        });
        btnDaccCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves mAttendingPref unchanged and sends nothing.
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == RC_BARCODE_CAPTURE) {
            // Only a SUCCESS result code is read for a barcode; any other code shows a toast with
            // its status text.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The scanner returns the result under the "Barcode" extra key.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    markAttendance(barcode);
                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            } else {
                Toast.makeText(this, String.format(
                        getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode)), Toast.LENGTH_SHORT).show();
                Log.d(TAG, "No barcode captured, intent data is null");
            }
        } else {
            // Other request codes go to the superclass so its own results still reach it.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void networkResponse(Object response) {
        // A null reply is logged and ignored, leaving the screen unchanged.
        if (response == null) {
            Log.e(TAG, "Received null response");
            return;
        }

        if (response instanceof String) {
            String resp = (String) response;
            // An empty string reply shows the default "will update soon" message through
            // errorInLoadData.
            if (TextUtils.isEmpty(resp)) {
                Log.e(TAG, "networkResponse::invalid records");
                errorInLoadData(getString(R.string.new_event_will_update_soon));
                return;
            }

            Log.e(TAG, "networkResponse::Received response :: " + resp);
            if (resp != null && !resp.equalsIgnoreCase("")) {
                Gson gson = new Gson();


                // Every non-empty String reply is parsed as MonthDistrictEvent, kept in the field,
                // and then passed to parseResponse.
                monthDistrictEvents = gson.fromJson(resp, MonthDistrictEvent.class);

                parseResponse(monthDistrictEvents);
            } else {
                Log.i(TAG, "networkResponse::unknown response");
            }
        } else {
            Log.e(TAG, "Received invalid response");
            // A reply that is not a String goes to errorInLoadData with null, which selects the
            // default message.
            errorInLoadData(null);
        }


    }

    /**
     * Binds each month's events to its on-screen section using the same rotation as the header
     * labels. It returns early when the parsed data is null.
     */
    public void parseResponse(MonthDistrictEvent monthDistrictEvents) {
        if (monthDistrictEvents == null) {
            Log.e(TAG, "parseResponse::Found null data");
            return;
        }
        // The list slots are filled here in layout order, so they line up with the header slots
        // that initializeControls filled.
        rvMonths[0] = rvCcLaterJan;
        rvMonths[1] = rvCcFeb;
        rvMonths[2] = rvCcMarch;
        rvMonths[3] = rvCcApril;
        rvMonths[4] = rvCcMay;
        rvMonths[5] = rvCcJune;
        rvMonths[6] = rvCcJuly;
        rvMonths[7] = rvCcAugast;
        rvMonths[8] = rvCcSeptember;
        rvMonths[9] = rvCcLaterOctober;
        rvMonths[10] = rvCcLaterNov;
        rvMonths[11] = rvCcDecember;

        // Built in calendar order, so index 0 is January's events and index 11 December's; each
        // entry may be null.
        DistrictEvent[][] districtEvents = {monthDistrictEvents.getJan(), monthDistrictEvents.getFeb(), monthDistrictEvents.getMarch(), monthDistrictEvents.getApril(), monthDistrictEvents.getMay(), monthDistrictEvents.getJune(), monthDistrictEvents.getJuly(), monthDistrictEvents.getAug(), monthDistrictEvents.getSept(), monthDistrictEvents.getOct(), monthDistrictEvents.getNov(), monthDistrictEvents.getDec()};

        int counter = 0;
        // Starting from the same month index as the labelling loop keeps each list under its own
        // header.
        int i = month;

        for (; counter < 12; counter++) {
            Log.i(TAG, "counter::" + counter);
            if (i > 11) {
                i = 0;
            }
            Log.i(TAG, "i::" + i);


            // Example in March: slot 0 reads districtEvents[3] (April). If April's array is null,
            // slot 0's list and header are both hidden; otherwise a new adapter over a copied list
            // is attached.
            if (districtEvents[i] != null) {
                ArrayList<DistrictEvent> dataList = new ArrayList<DistrictEvent>(Arrays.asList(districtEvents[i]));
                // A new adapter and layout manager are created for each non-null month every time
                // a response is parsed.
                EventMonthAdapter eventsAdapter = new EventMonthAdapter(this, dataList, this, selectId);
                rvMonths[counter].setLayoutManager(new LinearLayoutManager(this));
                rvMonths[counter].setAdapter(eventsAdapter);
                Log.i(TAG, "dataList::" + dataList.toString());
                rvMonths[counter].setVisibility(View.VISIBLE);
                tvMonths[counter].setVisibility(View.VISIBLE);
            } else {
                Log.i(TAG, "parseResponse::Found null data");
                rvMonths[counter].setVisibility(View.GONE);
                tvMonths[counter].setVisibility(View.GONE);
            }
            // Advances the calendar index with the slot; the wrap check at the top of the loop
            // keeps it within 0 to 11.
            i++;
        }


    }


}
