/*
 * Handles sign-in for members and their spouses. On start it looks up the views, wires click
 * listeners, creates a notification channel and asks for calendar and contact permissions. The
 * login button validates the form and POSTs email, password and user type, and the forgot-password
 * dialog POSTs the email and user type. Both requests name this activity as listener, and
 * networkResponse tells the replies apart by their text. A good login is stored in
 * RotaryApplication, tracked, has its Firebase token sent, and then replaces the task with
 * SplashActivity. initializeControls must run before any click or response handler, because they
 * read the view fields it fills.
 */
package com.dalvelia.rotarydistrict.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.UserLogin;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.common.CommonData;
import com.dalvelia.rotarydistrict.common.TextViewUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * The type Main activity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, IResponseListener {
    /**
     * Log tag taken from the fully qualified class name.
     */
    private static final String TAG = MainActivity.class.getName();
    private EditText etUserId, etPassword;
    private Button btnLogin;
    /**
     * Bundle keys for the typed user id and password.
     */
    private static final String KEY_USER_ID = "LOGIN_ID";
    private static final String KEY_PASSWORD = "LOGIN_PASSWORD";
    /**
     * Hold the text read from the two fields when login is tapped; both stay null until the first
     * tap.
     */
    private String userId, password;
    private View mLayout;
    private Context mContext;
    private RadioButton rbRotarian, rbSpouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_login_screen);
        // Kept as a field so the anonymous listeners and callbacks below can reach this activity
        // as a Context.
        mContext = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Login");
        // Because this runs in onStart rather than onCreate, views are looked up and listeners set
        // again each time the activity comes back into view.
        initializeControls();
        // Runtime permission prompts exist only from Android 6.0 (API 23) on; on earlier versions
        // permissions are granted at install time.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            verifyPermission();
        }
        // Set after initializeControls so btnLogin is already assigned; the other two listeners
        // are set inside initializeControls.
        btnLogin.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Collects only the permissions not yet granted and asks for all of them in one request, so a
     * user who has granted both sees no prompt.
     */
    private void verifyPermission() {
        List<String> listOfPermissionNotGranted = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "verifyPermission::WRITE_CALENDAR permission not granted");
            listOfPermissionNotGranted.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "verifyPermission::WRITE_CONTACTS permission not granted");
            listOfPermissionNotGranted.add(Manifest.permission.WRITE_CONTACTS);
        }
        // requestPermissions takes an array, so the list is copied into one. If only contacts is
        // missing, the array holds just WRITE_CONTACTS.
        if (listOfPermissionNotGranted.size() > 0) {
            String[] permissions = new String[listOfPermissionNotGranted.size()];
            for (int i = 0; i < listOfPermissionNotGranted.size(); i++) {
                permissions[i] = listOfPermissionNotGranted.get(i);
            }
            // REQUEST_CODE_APPLICATION is what onRequestPermissionsResult matches to recognise the answer
            // to this request.
            requestPermission(permissions, CommonData.REQUEST_CODE_APPLICATION);
        }

    }

    private void requestPermission(String[] permissions, int requestCode) {
        Log.i(TAG, "requestPermission::else::");
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers carrying any other request code are only logged as errors.
        if (requestCode == CommonData.REQUEST_CODE_APPLICATION) {
            // Only the first result is checked, which belongs to the first permission requested.
            // With both missing, that is WRITE_CALENDAR. An empty result array, as when the
            // request is interrupted, takes the not-granted branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "onRequestPermissionsResult:: Storage permission granted");
            } else {
                Log.i(TAG, "onRequestPermissionsResult:: Storage permission not granted");
            }

        } else {
            Log.e(TAG, "Invalid permission granted");
        }
    }

    /**
     * Initialize controls.
     */
    public void initializeControls() {
        // Each id must exist in layout_new_login_screen, or findViewById returns null and the
        // listener calls below fail.
        mLayout = findViewById(R.id.rl_main_activity);
        etUserId = findViewById(R.id.et_user_id);
        etPassword = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.btn_user_login);
        rbRotarian = findViewById(R.id.rb_roterian);
        rbSpouse = findViewById(R.id.rb_spouse);
        Button btnSignUp = findViewById(R.id.btn_user_signpu);
        TextView tvForgotPasswd = findViewById(R.id.tv_forgot_password);
        // The font is loaded from app assets; createFromAsset throws if the file is not there.
        tvForgotPasswd.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lao_ui.ttf"));
        tvForgotPasswd.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        // TextViewUtils attaches its text-change handling to both input fields.
        TextViewUtils.setTextChangeListener(etUserId);
        TextViewUtils.setTextChangeListener(etPassword);
        // Tied to control setup, so this runs on every start. Creating a channel whose id already
        // exists does not reset settings the user has changed.
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android 8.0 (API 26); earlier versions have
        // nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = getString(R.string.notification_chanel_name);
            String description = getString(R.string.notification_chanel_description);
            // Notifications meant for this channel must be posted with this same id.
            String channelId = "rotary_3131_01";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            // Durations in milliseconds, alternating off and on: a 100 ms wait, then 200 ms of
            // vibration, then a 300 ms pause, and so on.
            long[] vibrationPattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
            channel.setVibrationPattern(vibrationPattern);
            // getSystemService may return null, so the channel is registered only when a manager
            // is available.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            userId = outState.getString(KEY_USER_ID);
            password = outState.getString(KEY_PASSWORD);
            if (userId != null || password != null) {
                etUserId.setText(userId);
                etPassword.setText(password);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bundle bundle = new Bundle();
        if (userId != null || password != null) {
            bundle.putString(KEY_USER_ID, etUserId.getText().toString());
            bundle.putString(KEY_PASSWORD, etPassword.getText().toString());
            onSaveInstanceState(bundle);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The typed values are copied into userId and password before validation, so those
            // fields are non-null from the first tap on.
            case R.id.btn_user_login:
                userId = etUserId.getText().toString();
                password = etPassword.getText().toString();
                if (validateFields()) {
                    Map<String, String> param = new HashMap<>();
                    param.put("email", etUserId.getText().toString());
                    param.put("password", etPassword.getText().toString());
                    // validateFields has already required one of the two radio buttons, so loginAs
                    // is always Member or Spouse when it goes into the map.
                    String loginAs = null;
                    if (rbRotarian.isChecked()) {
                        loginAs = "Member";
                    } else if (rbSpouse.isChecked()) {
                        loginAs = "Spouse";
                    }
                    param.put("LoginAs", loginAs);
                    // The password is left out of the log
                    Log.i(TAG, "param : email=" + param.get("email") + ", LoginAs=" + loginAs);
                    // The new NetworkRequests is referenced only through this weak reference, so
                    // get() is checked before use. This activity is passed as the
                    // IResponseListener for the reply.
                    WeakReference<NetworkRequests> mRequests = new WeakReference<>(new NetworkRequests());
                    if (mRequests.get() != null) {
                        NetworkRequests networkRequests = mRequests.get();
                        networkRequests.webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/iOSLogin.php?", param, "Authenticating user...", true, this);
                    }
                }
                break;
            // Sign-up is not done in the app. A toast points the user elsewhere, and the Firebase
            // instance id is fetched with the result only logged.
            case R.id.btn_user_signpu:
                Toast.makeText(mContext, getString(R.string.contact_president_to_signup), Toast.LENGTH_SHORT).show();
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                            @Override
                            public void onSuccess(InstanceIdResult instanceIdResult) {
                                Log.i(TAG, "Firebase new id received");
                                Log.i(TAG, "Firebase new api Token received");

                            }
                        });
                break;
            case R.id.tv_forgot_password:
                frgtPasswordDlg(mContext);
                break;
        }
    }

    /**
     * Frgt password dlg.
     *
     * @param context the context
     */
    public void frgtPasswordDlg(final Context context) {
        // Inflated with a null parent because the dialog supplies its own container; the lint
        // warning that causes is suppressed.
        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.dialog_frgt_passwd, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        final EditText etEmail = view.findViewById(R.id.et_frgt_passwd);
        Button btnOk = view.findViewById(R.id.btn_frgt_passwd);
        // These radio buttons come from the dialog's own layout and shadow the login screen's
        // fields of the same names, so the user type is chosen separately here.
        final RadioButton rbRotarian = view.findViewById(R.id.rb_roterian);
        final RadioButton rbSpouse = view.findViewById(R.id.rb_spouse);
        // Created before the click listener is attached so the listener can dismiss it.
        final AlertDialog alertDialog = builder.create();
        etEmail.setHint(getString(R.string.frgt_password_hint));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String email = etEmail.getText().toString();
                    // Input checks return early without dismissing, so the user can correct the
                    // entry and press the button again. For example, "abc" fails the email pattern
                    // and only shows a toast.
                    if (TextUtils.isEmpty(email) || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        Toast.makeText(context, getString(R.string.msg_valid_email_address), Toast.LENGTH_LONG).show();
                        return;
                    }
                    String loginAs = null;
                    if (!rbRotarian.isChecked() && !rbSpouse.isChecked()) {
                        Toast.makeText(mContext, getString(R.string.txt_select_user_type), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (rbRotarian.isChecked()) {
                        loginAs = "Member";
                    } else if (rbSpouse.isChecked()) {
                        loginAs = "Spouse";
                    }

                    // The keys differ from the login request: Email is capitalised here.
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    params.put("LoginAs", loginAs);
                    WeakReference<NetworkRequests> mRequests = new WeakReference<>(new NetworkRequests());
                    if (mRequests.get() != null) {
                        NetworkRequests networkRequests = mRequests.get();
                        // The reply goes to networkResponse, which shows the password-sent dialog
                        // for a Success reply or a toast for a Failure reply.
                        networkRequests.webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/forgot-password.php", params, "Sending Request...", true, MainActivity.this);
                    }
                    // Dismissed as soon as the request call returns, without waiting for the
                    // reply.
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }


    /**
     * Validate fields boolean.
     *
     * @return the boolean
     */
    public boolean validateFields() {
        // Checks run in order and stop at the first failure: empty or malformed email, then empty
        // password, then no user type. An empty password with a bad email marks only the email
        // field. The email error reuses the forgot-password hint text.
        if (TextUtils.isEmpty(etUserId.getText().toString()) || !android.util.Patterns.EMAIL_ADDRESS.matcher(etUserId.getText().toString()).matches()) {
            etUserId.requestFocus();
            etUserId.setError(getString(R.string.frgt_password_hint));
            return false;
        }

        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.msg_valid_enter_password));
            return false;
        }
        // This failure has no field to mark, so it shows a toast instead.
        if (!rbRotarian.isChecked() && !rbSpouse.isChecked()) {
            Toast.makeText(mContext, getString(R.string.txt_select_user_type), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Store user details.
     *
     * @param user the user
     */
    private void storeUserDetails(UserLogin user) {
        // Chooses which profile becomes the session user. For access level Spouse, the spouse's
        // name, email, mobile, birthday and blood group are stored, and the spouse name serves as
        // both first name and user name. Otherwise the member's fields are stored, and the user
        // name is first and last name joined by a space. A null access level throws here, and the
        // caller's catch shows the login-failed snackbar.
        if (user.getAccessLevel().equals("Spouse")) {
            RotaryApplication.setFirstName(user.getS_Name());
            RotaryApplication.setSName(user.getS_Name());
            RotaryApplication.setSEmailId(user.getS_Email());
            RotaryApplication.setSMobile(user.getS_Mobile());
            RotaryApplication.setSBirthday(user.getS_BirthDate());
            RotaryApplication.setSBloodGroup(user.getS_BloodGroup());
            RotaryApplication.setUserName(user.getS_Name());
        } else {
            RotaryApplication.setBirthDate(user.getBirthDate());
            RotaryApplication.setUserEmailId(user.getEmail());
            RotaryApplication.setFirstName(user.getFirstName());
            RotaryApplication.setLastName(user.getLastName());
            RotaryApplication.setContactNo(user.getMobile());
            RotaryApplication.setUserName(user.getFirstName() + " " + user.getLastName());

        }
        // These fields are stored for both user types, and the logged-in flag is set last.
        RotaryApplication.setWeddingDate(user.getWeddingDate());
        RotaryApplication.setRotaryId(user.getRotaryId());
        RotaryApplication.setMemberId(user.getMemberId());
        RotaryApplication.setUserId(user.getUserId());
        RotaryApplication.setClubName(user.getClubName());
        RotaryApplication.setClubNumber(user.getClubNumber());
        RotaryApplication.setAccessLevel(user.getAccessLevel());
        RotaryApplication.setLoggedIn(true);

    }

    @Override
    public void networkResponse(Object response) {
        // One handler serves both the login and forgot-password replies; null, non-string and
        // empty replies are logged and ignored.
        if (response == null) {
            Log.e(TAG, "networkResponse::Received null response");
            return;
        }
        if (!(response instanceof String)) {
            Log.e(TAG, "networkResponse::Received invalid response");
            return;
        }
        String strResponse = (String) response;
        if (TextUtils.isEmpty(strResponse)) {
            Log.e(TAG, "networkResponse::invalid records");
            return;
        }
        Log.e(TAG, "networkResponse::Received response::" + strResponse);
        try {
            // Branch order matters, since every test is a substring match. A reply containing both
            // Success and the token message must be caught here before the plain Success branch.
            // It sets FCM_TOKEN_STORED in the ROTARY_LOGIN_DETAILS preferences.
            if (strResponse.contains("Success") && strResponse.contains("FCM token added successfully")) {
                SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("FCM_TOKEN_STORED", true);
                editor.apply();
            } else if (strResponse.contains("Success")) {
                Default defaultRes = new Gson().fromJson(strResponse, Default.class);
                if (defaultRes != null) {
                    Log.i(TAG, "Response : " + strResponse);
                }
                displayPasswordSentDialog();
            } else if (strResponse.contains("Failure")) {
                Default defaultRes = new Gson().fromJson(strResponse, Default.class);
                if (defaultRes != null) {
                    Log.i(TAG, "Response : " + strResponse);
                    Toast.makeText(MainActivity.this, defaultRes.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MainActivity.this, "Failed to send password", Toast.LENGTH_LONG).show();
                }
            } else if (strResponse.contains("no account")) {
                Snackbar.make(mLayout, getString(R.string.invalid_mail_id), Snackbar.LENGTH_INDEFINITE)
                        .setAction("ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            } else {
                // Anything else is taken as a login reply: a JSON array of users, of which only
                // the first is used. An empty array throws on index 0 and malformed JSON throws in
                // Gson; both end in the catch and show the login-failed snackbar.
                UserLogin[] users = new Gson().fromJson(strResponse, UserLogin[].class);
                UserLogin user = users[0];
                if (user == null) {
                    Log.e(TAG, "received null response");
                    return;
                }
                // The returned user is accepted only if the typed email matches the member's email
                // or the spouse's email, ignoring letter case.
                if (etUserId.getText().toString().equalsIgnoreCase(user.getEmail()) || etUserId.getText().toString().equalsIgnoreCase(user.getS_Email())) {

                    Map<String, String> param = new HashMap<>();

                    param.put("FirstName", user.getFirstName());
                    param.put("LastName", user.getLastName());
                    param.put("ClubNumber", user.getClubNumber());
                    param.put("ClubName", user.getClubName());
                    param.put("MemberId", user.getMemberId());
                    // The member email is preferred. A spouse login with an empty member email
                    // reports the spouse email instead.
                    if (!TextUtils.isEmpty(user.getEmail())) {
                        param.put("Email", user.getEmail());
                    } else {
                        param.put("Email", user.getS_Email());
                    }
                    // This tracking GET passes no listener, and nothing in the login depends on
                    // its outcome.
                    param.put("LoginType", "A");
                    param.put("AccessLevel", user.getAccessLevel());
                    Log.i(TAG, "Params : " + param);
                    WeakReference<NetworkRequests> mRequests = new WeakReference<>(new NetworkRequests());
                    if (mRequests.get() != null) {
                        NetworkRequests networkRequests = mRequests.get();
                        networkRequests.webRequestGETString(this, "https://members.club-portal.example/member-login/android/logintrack.php?", param, "", false, null);
                    }
                    // sendFCMDetails only starts an asynchronous token fetch, so storing the
                    // session and starting the splash screen do not wait for it.
                    sendFCMDetails(user);

                    storeUserDetails(user);

                    Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                    // NEW_TASK combined with CLEAR_TASK removes this login screen from the back
                    // stack, so pressing Back from the splash flow does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Snackbar.make(mLayout, getString(R.string.login_failed), Snackbar.LENGTH_INDEFINITE)
                            .setAction("ok", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or field error while handling the reply shows the same login-failed
            // snackbar as an email mismatch.
            Snackbar.make(mLayout, getString(R.string.login_failed), Snackbar.LENGTH_INDEFINITE)
                    .setAction("ok", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
            e.printStackTrace();
            Log.e(TAG, "Exception::" + e.getMessage());
        }
    }

    private void displayPasswordSentDialog() {
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.dialog_password_reset, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Not cancelable, so Back or a touch outside does not close it. Only the two buttons do,
        // and both just dismiss.
        builder.setCancelable(false);
        TextView tvMessageTitle = view.findViewById(R.id.tv_message_title);
        TextView tvDcacTitle = view.findViewById(R.id.tv_dcac_title);
        Button btnNo = view.findViewById(R.id.btn_dacc_cancel);
        Button btnOk = view.findViewById(R.id.btn_dacc_save);
        final AlertDialog dialog = builder.create();
        tvDcacTitle.setTextSize(15);
        // The message resource is rendered as HTML, so markup in it appears as formatting.
        tvDcacTitle.setText(Html.fromHtml(getString(R.string.txt_password_sent)));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void sendFCMDetails(final UserLogin userLoginResponse) {
        Log.e(TAG, "userLoginResponse::" + userLoginResponse);
        // The weak reference is read at once, so this local holds the only strong reference, which
        // the callback below captures.
        final NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
        final Map<String, String> params = new HashMap<>();
        params.put("Name", userLoginResponse.getFirstName() + " " + userLoginResponse.getLastName());
        params.put("MemberId", userLoginResponse.getMemberId());
        params.put("UserId", userLoginResponse.getUserId());
        params.put("RotaryId", userLoginResponse.getRotaryId());
        params.put("ClubNumber", userLoginResponse.getClubNumber());
        params.put("ClubName", userLoginResponse.getClubName());
        // The member email is sent under both the lowercase and the capitalised key.
        params.put("email", userLoginResponse.getEmail());
        params.put("AccessLevel", userLoginResponse.getAccessLevel());
        params.put("Email", userLoginResponse.getEmail());
        // The token from getToken() stored here is overwritten in the success callback before the
        // POST, so the posted token is always the one from getInstanceId(). If that fetch fails,
        // nothing is posted.
        params.put("FCMToken", FirebaseInstanceId.getInstance().getToken());
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        Log.i(TAG, "Firebase new api Token received");
                        params.put("FCMToken", instanceIdResult.getToken());
                        networkRequests.webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/fcm-token.php?", params, "", false, null);

                    }
                });
    }
}
