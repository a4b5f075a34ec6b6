/*
 * Lets a logged-in member change their password or log out. resetPassword checks the three fields
 * locally in a fixed order. It then posts the old and new password together with the member id and
 * email from RotaryApplication. A "success" reply records the reset date and restarts the app at
 * DashBoardActivity. sendLogoutRequest first fetches the Firebase instance token asynchronously,
 * then posts it with the stored member id. On a confirmed deletion it clears the saved login
 * details and restarts at MainActivity. All server replies arrive through IResponseListener as
 * untyped objects and are checked for null, type and content before Gson parses them.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.TokenStored;
import com.dalvelia.rotarydistrict.common.CommonUtil;
import com.dalvelia.rotarydistrict.common.TextViewUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ResetPasswordActivity.class.getSimpleName();
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etReEnterPassword;
    /**
     * The activity context is kept in a field so the anonymous network and Firebase callbacks can
     * use it for toasts and intents.
     */
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mContext = this;
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etReEnterPassword = findViewById(R.id.et_re_enter_password);
        Button btnResetPassword = findViewById(R.id.btn_reset_password);
        Button btnLogout = findViewById(R.id.btn_logout);
        btnResetPassword.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        TextViewUtils.setTextChangeListener(etOldPassword);

        TextViewUtils.setTextChangeListener(etNewPassword);
        TextViewUtils.setTextChangeListener(etReEnterPassword);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the reset and logout buttons are registered with this listener, so any other id is
        // ignored.
        if (view.getId() == R.id.btn_reset_password) {
            resetPassword();
        } else if (view.getId() == R.id.btn_logout) {
            sendLogoutRequest();
        }
    
    }

    private void sendLogoutRequest() {
        Map<String, String> params = new HashMap<>();
        SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS",
                MODE_PRIVATE);
        // This value is read from the same "ROTARY_LOGIN_DETAILS" preferences that a successful
        // logout clears. An absent value becomes "" and is still sent.
        String memberId = preferences.getString("LOGIN_MEMBER_ID", "");

        params.put("MemberId", memberId);
        // The POST is sent only inside the success callback, because the token has to be in params
        // first. If fetching the token fails, no request is made and the user gets no feedback.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {

            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                params.put("FCMToken", newToken);
                Log.i(TAG, "Firebase new api Token::" + newToken);

                NetworkRequests networkRequests =  (new WeakReference<>(new NetworkRequests()).get());
                networkRequests.webRequestPOSTString(mContext,
                        "https://members.club-portal.example/member-login/android/logout.php?",
                        params, "", false, new IResponseListener() {
                            @Override
                            public void networkResponse(Object object) {
                                if (object == null) {
                                    Log.e(TAG, "Received null response");
                                    return;
                                }
                                if (!(object instanceof String)) {
                                    Log.e(TAG, "Received invalid response");
                                    return;
                                }
                                String response = (String) object;
                                // A reply that contains "Failure" anywhere is rejected before any
                                // parsing.
                                if (TextUtils.isEmpty(response) || response.contains("Failure")) {
                                    Log.e(TAG, "networkResponse::invalid response");
                                    return;
                                }
                                Log.e(TAG, "networkResponse::Received response :: " + response);
                                // The reply is parsed only when it contains the deletion
                                // confirmation text. Any other non-failure reply is logged and
                                // ignored, with nothing shown to the user.
                                if (response.contains("Record has been deleted successfully")) {
                                    try {
                                        Gson gson = new Gson();
                                        TokenStored tokenStored = gson.fromJson(response, TokenStored.class);
                                        String status = tokenStored.getResponse();
                                        // A missing response field makes status null. The
                                        // exception that follows is caught below and only printed.
                                        if (status.equalsIgnoreCase("success")) {
                                            SharedPreferences preferences = getSharedPreferences("ROTARY_LOGIN_DETAILS",
                                                    MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            // Clears every key in the login preferences, not just
                                            // the member id.
                                            editor.clear().apply();

                                            Intent intent = new Intent(mContext, MainActivity.class);
                                            // NEW_TASK combined with CLEAR_TASK empties the back
                                            // stack, so Back cannot return to screens from the
                                            // logged-out session.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(mContext, "Failed to logout",Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
            }
        });


    }

    /**
     * Checks run in a fixed order: old empty, new empty, pattern, re-entry empty, mismatch, then
     * same as old. The first failure focuses its field, sets the error and returns, so each tap
     * shows only one error.
     */
    private void resetPassword() {
        String oldPassword = etOldPassword.getText().toString();
        if(TextUtils.isEmpty(oldPassword)) {
            etOldPassword.requestFocus();
            etOldPassword.setError(getString(R.string.msg_old_password));
            return;
        }
        String newPassword = etNewPassword.getText().toString();
        if(TextUtils.isEmpty(newPassword)) {
            etNewPassword.requestFocus();
            etNewPassword.setError(getString(R.string.msg_new_password));
            return;
        }

        //  Password should contain at least one digit,
        // Password should contain at least one lower case,
        // Password should contain at least one upper case,
        // Password should contain at least one special character ,
        // Password should contain at least 6 characters.
        // should not contain any space
        if(!isValidPassword(newPassword)) {
            etNewPassword.requestFocus();
            etNewPassword.setError(getString(R.string.txt_enter_valid_password));
            return;
        }
        String reEnterPassword = etReEnterPassword.getText().toString();
        if(TextUtils.isEmpty(reEnterPassword)) {
            etReEnterPassword.requestFocus();
            etReEnterPassword.setError(getString(R.string.msg_re_enter_new_password));
            return;
        }
        // A mismatch is reported on the new-password field, not on the re-entry field.
        if(!newPassword.equals(reEnterPassword)) {
            etNewPassword.requestFocus();
            etNewPassword.setError(getString(R.string.msg_re_enter_enter_password_not_match));
            return;
        }
        // This runs after the pattern check, so a new password identical to the old one must first
        // pass the pattern before this error can appear.
        if(newPassword.equals(oldPassword)) {
            etNewPassword.requestFocus();
            etNewPassword.setError(getString(R.string.msg_old_and_new_password_should_different));
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("MemberId", RotaryApplication.getMemberId());
        param.put("OldPass", oldPassword);
        param.put("NewPass", newPassword);
        // NewPassConfirm receives the new password. By this point it is known to equal the
        // re-entered text.
        param.put("NewPassConfirm", newPassword);
        param.put("EmailId", RotaryApplication.getUserEmailId());
        // Only the parameter names are logged, which keeps the password values out of the log.
        Log.i(TAG,"param : "+param.keySet());
        NetworkRequests networkRequests =  (new WeakReference<>(new NetworkRequests()).get());
        // Unlike the logout call, this request passes a loading message and true.
        networkRequests.webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/change-password.php?", param,
                "Authenticating user...", true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object object) {
                        if (object == null) {
                            Log.e(TAG, "networkResponse::Received null response");
                            return;

                        }
                        if (!(object instanceof String)) {
                            Log.e(TAG, "networkResponse::Received invalid response");
                            return;
                        }
                        String response = (String) object;
                        if (TextUtils.isEmpty(response)){
                            Log.e(TAG, "networkResponse::invalid records");
                            return;
                        }
                        Log.e(TAG, "networkResponse::Received response::" + response);
                        try {
                            Gson gson = new Gson();

                            Default defaultBean = gson.fromJson(response, Default.class);
                            String status = defaultBean.getResponse();
                            // A reply without a response field makes status null. The exception is
                            // caught below and printed, and no toast is shown.
                            if(status.equalsIgnoreCase("success")) {
                                // Stores the string that CommonUtil produces for the "yyyy-MM-dd"
                                // format as the last reset date.
                                RotaryApplication.setLastResetPassDate(CommonUtil.getDayFromDate("yyyy-MM-dd"));
                                Toast.makeText(mContext,getString(R.string.txt_your_password_is_reset),Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(mContext, DashBoardActivity.class);
                                // Clearing the task stops Back from returning to this form after a
                                // successful change.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                return;
                            }
                            // Any status other than "success" shows the server's msg field as a
                            // toast.
                            String msg = defaultBean.getMsg();
                            Toast.makeText(mContext, msg,Toast.LENGTH_SHORT).show();
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        }

    /**
     * Worked examples against this pattern: "Abc@12" passes (digit 1, lower b, upper A, special @,
     * no whitespace, six characters). "abc@12" fails for lack of an uppercase letter. "Abc!12"
     * fails because ! is not in the set @#$%^&+=. "Ab@1" fails for being shorter than six
     * characters.
     */
    public boolean isValidPassword(String password) {
    /*
    ^                 # start-of-string
(?=.*[0-9])       # a digit must occur at least once
(?=.*[a-z])       # a lower case letter must occur at least once
(?=.*[A-Z])       # an upper case letter must occur at least once
(?=.*[@#$%^&+=])  # a special character must occur at least once
(?=\S+$)          # no whitespace allowed in the entire string
.{6,}             # anything, at least six places though
$                 # end-of-string
     */


        Pattern pattern;
        Matcher matcher;
        String PASSWORD_PATTERN =
                "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{6,}$";
        // The pattern is compiled again on every call. matches() requires the whole input to fit
        // the pattern, not just a part of it.
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();

    }
}
