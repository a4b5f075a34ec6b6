/*
 * Displays one club officer's profile from a ClubOfficer parceled into the launching Intent, and
 * lets the user call, text, email or save the officer as a phone contact. onCreate inflates the
 * layout, binds views in initializeControls, fills them in placeDataToControls and fetches the
 * profile photo over the network. On Android 6.0 and later it also asks for contact-write
 * permission if that is missing. initializeControls must run before placeDataToControls and before
 * any tap, because both read the view fields it assigns. onClick routes every tappable view by id
 * and reads mClubOfficer, so taps depend on the extra having been present.
 */
package com.dalvelia.rotarydistrict.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.ClubOfficer;
import com.dalvelia.rotarydistrict.common.CommonData;

import java.lang.ref.WeakReference;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * This class is used to display particular club officer details
 */
public class OfficerProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = OfficerProfileActivity.class.getName();
    private TextView tvPresident,tvClassification,ivemail,tvPresidentMobileNo;
    private TextView tvDetailsClbName,tvPBloodGrp,tvPBirth,tvPAnniversary,tvPSpouseName,tvSpouseBday;
    private TextView tvAddress;
    private LinearLayout llPresidentLiOverlap;
    private ClubOfficer mClubOfficer;
    private ImageView ivOfficerProfilePicture;
    /**
     * This request code is passed to startActivityForResult when the contact editor opens.
     * onActivityResult matches it to show the confirmation toast.
     */
    private static final int PICK_CONTACT=100;
    Context mContext;
    /**
     * The phone button toggles this flag. It starts false, so the first tap shows the overlap
     * panel and the next tap hides it again.
     */
    boolean showContactDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_profile);
        TextView tvName=findViewById(R.id.tv_lpd_name);
        mContext = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // This is null when the extra is missing. In that case every later step that fills views
        // or loads the photo is skipped, and the layout keeps its default text.
        mClubOfficer = getIntent().getParcelableExtra("PARCELABLE_CLUB_OFFICER");
        initializeControls();

        if (mClubOfficer != null) {
            // The name is shown if either part is non-empty. The other part is still concatenated,
            // so a missing last name is rendered as the text "null", for example "<first> null".
            if (!TextUtils.isEmpty(mClubOfficer.getFirstName()) || !TextUtils.isEmpty(mClubOfficer.getLastName())) {
                tvName.setText(mClubOfficer.getFirstName()+" "+mClubOfficer.getLastName());
            }
            placeDataToControls();
        }
        // The photo request is made only when the officer exists and the photo path is neither
        // null nor empty.
        if (mClubOfficer != null && mClubOfficer.getUser_Photo() != null && !TextUtils.isEmpty(mClubOfficer.getUser_Photo())) {
            NetworkRequests networkRequests = (new WeakReference<>(new NetworkRequests()).get());
            // replaceFirst takes "." as a regular expression, so it removes the first character of
            // the path whatever that character is. For example, "./photos/p.jpg" becomes
            // "/photos/p.jpg" before it is appended to the base path.
            String picUrl=  "https://members.club-portal.example/member-login/"+mClubOfficer.getUser_Photo().replaceFirst(".", "");

            networkRequests.webRequestGETImage(this, picUrl, getString(R.string.dialog_msg_loading_image)
                    , new IResponseListener() {
                        @Override
                        public void networkResponse(Object object) {
                            // Only a Bitmap result is applied to the picture. Anything else,
                            // including null, is logged and ignored.
                            if (object != null && object instanceof Bitmap) {
                                ivOfficerProfilePicture.setImageBitmap((Bitmap) object);
                            } else {
                                Log.e(TAG, "Received invalid response");
                            }
                        }
                    });
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // verifyPermission returns true when WRITE_CONTACTS is not yet granted, so the system
            // dialog appears only then. Its answer arrives in onRequestPermissionsResult with
            // REQUEST_CODE_CONTACT.
            if (verifyPermission()) {
                requestPermission(new String[]{Manifest.permission.WRITE_CONTACTS}, CommonData.REQUEST_CODE_CONTACT);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");

    }

    // Initializing all controls
    public void initializeControls() {
        // Assigns the view fields that placeDataToControls and onClick read, and registers this
        // activity as the click listener. ibPhone, ivMessage and tvAddContact stay local because
        // they are only needed here to register clicks.
        ImageButton ibPhone  = findViewById(R.id.ib_lpd_phone);
        llPresidentLiOverlap = findViewById(R.id.ll_lpd_president_overlap);
        ivOfficerProfilePicture = findViewById(R.id.iv_officer_profile_picture);
        ImageView ivMessage = findViewById(R.id.iv_lpd_president_message);
        tvPresident = findViewById(R.id.tv_president);
        tvClassification = findViewById(R.id.tv_classification);
        tvPresidentMobileNo = findViewById(R.id.tv_member_mobile_no);
        tvDetailsClbName = findViewById(R.id.tv_p_details_clb_name);
        ivemail = findViewById(R.id.tv_p_email);
        tvAddress = findViewById(R.id.tv_address);
        tvPBloodGrp=findViewById(R.id.tv_p_blood_grp);
        tvPBirth = findViewById(R.id.tv_p_birth);
        tvPAnniversary =findViewById(R.id.tv_anniversary);
        tvPSpouseName = findViewById(R.id.tv_p_spouse_name);
        tvSpouseBday =findViewById(R.id.tv_spouse_bday);
        TextView tvAddContact =findViewById(R.id.tv_add_contact);

        ivOfficerProfilePicture.setOnClickListener(this);
        tvDetailsClbName.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        tvPresidentMobileNo.setOnClickListener(this);
        ivemail.setOnClickListener(this);
        tvAddContact.setOnClickListener(this);
        ibPhone.setOnClickListener(this);
    }

    // Set data to Controls
    public void placeDataToControls() {
        // This logs the officer through its toString.
        Log.i(TAG, "placeDataToControls::officer data ::"+mClubOfficer);
        // Each optional field is written only when it is non-null, so a missing value leaves the
        // layout's default text in place.
        if (mClubOfficer.getPositionName() != null) {
            tvPresident.setText(mClubOfficer.getPositionName());
        }

        if (mClubOfficer.getClassification() != null) {
            tvClassification.setText(mClubOfficer.getClassification());
        }

        if (mClubOfficer.getClubName() != null) {
            tvDetailsClbName.setText(mClubOfficer.getClubName());
        }

        if (mClubOfficer.getBloodGroup() != null) {
            tvPBloodGrp.setText(getString(R.string.text_blood_group)+" "+mClubOfficer.getBloodGroup());
        }

        if (mClubOfficer.getBirthDate() != null) {
            tvPBirth.setText(getString(R.string.text_b_day)+" "+mClubOfficer.getBirthDate());
        }

        if (mClubOfficer.getWeddingDate() != null) {
            tvPAnniversary.setText(getString(R.string.text_w_day)+mClubOfficer.getWeddingDate());
        }
        if (mClubOfficer.getS_Name() != null) {
            tvPSpouseName.setText(getString(R.string.text_spouse_name)+" "+mClubOfficer.getS_Name());
        }
        if (mClubOfficer.getS_BirthDate() != null) {
            tvSpouseBday.setText(getString(R.string.text_spouse_dob)+" "+mClubOfficer.getS_BirthDate());
        }

        // Email falls back to the not-available message only when it is null. An empty string is
        // shown as blank, whereas the mobile check below uses isEmpty and treats "" as missing.
        if (mClubOfficer.getEmail() != null) {
            ivemail.setText(mClubOfficer.getEmail());
        } else {
            ivemail.setText(getString(R.string.text_email_not_available));
        }
        // display mobile number on text view if mobile number is available otherwise display not available
        if (!TextUtils.isEmpty(mClubOfficer.getMobile())) {
            tvPresidentMobileNo.setText(mClubOfficer.getMobile());
        } else {
            tvPresidentMobileNo.setText(getString(R.string.text_not_available));
        }
        // display address on text view if address is available otherwise display ADDR11 and ADDR12
        if (!TextUtils.isEmpty(mClubOfficer.getAddress())) {
            tvAddress.setText(mClubOfficer.getAddress());
        } else if (!TextUtils.isEmpty(mClubOfficer.getAddr11())) {
            tvAddress.setText(mClubOfficer.getAddr11());
            if (!TextUtils.isEmpty(mClubOfficer.getAddr12())) {
                tvAddress.append(" " + mClubOfficer.getAddr12());
            }
        }
        // This builds the same URL as onCreate. A photo path therefore triggers this request as
        // well as the one in onCreate, and whichever response arrives last sets the image.
        if (!TextUtils.isEmpty(mClubOfficer.getUser_Photo())) {
            NetworkRequests networkRequests = (new WeakReference<>(new NetworkRequests()).get());
           String userImageUrl = "https://members.club-portal.example/member-login/"+mClubOfficer.getUser_Photo().replaceFirst(".", "");
            networkRequests.webRequestGETImage(mContext, userImageUrl,
                    getString(R.string.dialog_msg_loading_image), new IResponseListener() {
                        @Override
                        public void networkResponse(Object object) {
                            // A null response passes this check and reaches setImageBitmap with
                            // null, which clears the picture. Other non-Bitmap objects are logged
                            // and ignored.
                            if (object != null && !(object instanceof Bitmap)) {
                                Log.e(TAG, "Received invalid response");
                                return;
                            }
                            ivOfficerProfilePicture.setImageBitmap((Bitmap)object);
                        }
                    });
        } else {
            Log.e(TAG, "Invalid user profile picture");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    /**
     * Returns true when WRITE_CONTACTS is not granted, meaning a request is still needed.
     */
    private boolean verifyPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);

        return cameraPermission != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The request code given here is the one onRequestPermissionsResult receives. The permission
     * dialog runs asynchronously, so this call returns at once.
     */
    private void requestPermission(String[] permissions, int resultsCode) {
        Log.i(TAG, "permission has NOT been granted. Requesting permission.");
        Log.i(TAG, "requestPermission::else::");
        ActivityCompat.requestPermissions(this, permissions, resultsCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult:: requestCode::"+requestCode);
        // The outcome is only logged, and no other behaviour in this class depends on it. An empty
        // grantResults array, which happens when the request is interrupted, counts as not
        // granted.
        if (requestCode == CommonData.REQUEST_CODE_CONTACT) { // Received permission result for contact permission.
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "onRequestPermissionsResult:: contact permission granted");
            } else {
                Log.i(TAG, "onRequestPermissionsResult:: contact permission not granted");
            }
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
        // Drops the officer reference on teardown. Any click or callback handled after this point
        // would find it null.
        mClubOfficer  = null;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Registered views without a case here, such as the picture and the
        // club name, fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_member_mobile_no:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed. An empty number shows a toast instead.
                if(!TextUtils.isEmpty(mClubOfficer.getMobile())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mClubOfficer.getMobile()));
                    startActivity(intent);
                }else{
                    Toast.makeText(mContext,getString(R.string.alert_msg_no_contact),Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_lpd_president_message:
                // Opens a messaging app addressed to the officer's mobile number. With no number,
                // the same no-contact toast is shown.
                if(!TextUtils.isEmpty(mClubOfficer.getMobile())) {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    sendIntent.setData(Uri.parse("sms:" + mClubOfficer.getMobile()));
                    startActivity(sendIntent);
                }else{
                    Toast.makeText(mContext,getString(R.string.alert_msg_no_contact),Toast.LENGTH_LONG).show();
                }
                break;
            case  R.id.tv_p_email:
                // The message/rfc822 type targets email apps, and the chooser lets the user pick
                // one. If no app can handle the intent, the ActivityNotFoundException is caught
                // and a short toast is shown.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mClubOfficer.getEmail()});
                intent.setType("message/rfc822");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail"));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(mContext,
                            getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_add_contact:
            showConfirmationApp(mClubOfficer);
            break;

            case R.id.ib_lpd_phone:
                // The flag is flipped first and then applied: true makes the panel visible, false
                // makes it gone.
                showContactDetails = !this.showContactDetails;
                if (showContactDetails) {
                    llPresidentLiOverlap.setVisibility(View.VISIBLE);
                } else {
                    llPresidentLiOverlap.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * Opens the system contact editor, prefilled with the full name and, when present, the mobile
     * number and email. This method does not write the contact itself. The editor's result returns
     * to onActivityResult under PICK_CONTACT.
     */
    public void showConfirmationApp(ClubOfficer clubOfficer) {
        if (clubOfficer == null) {
            Log.e(TAG, "Invalid contact");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

        // A null first or last name appears as the text "null" in the prefilled name.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, clubOfficer.getFirstName()+" "+clubOfficer.getLastName());

        if (clubOfficer.getMobile() != null && !TextUtils.isEmpty(clubOfficer.getMobile())) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, clubOfficer.getMobile());
        }
        if (clubOfficer.getEmail() != null && !TextUtils.isEmpty(clubOfficer.getEmail())) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, clubOfficer.getEmail());
        }
        startActivityForResult(intent,PICK_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i(TAG, "RequestCode::"+requestCode+" resultCode::"+resultCode);

        if (PICK_CONTACT == requestCode) {
            // The toast appears for any resultCode, including when the user backs out of the
            // editor without saving.
            Toast.makeText(mContext, "New contact added", Toast.LENGTH_SHORT).show();
        }
    }
}
