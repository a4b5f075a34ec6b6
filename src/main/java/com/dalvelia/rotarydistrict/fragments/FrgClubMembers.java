/*
 * Shows the profile of one club officer, either the president or the secretary, chosen by an int
 * type stored in the fragment arguments. onCreate reads that type and the club name from the
 * arguments. While no officer is held, onCreateView sends a GET request with the club name to the
 * endpoint for that type and registers the fragment as the listener. networkResponse parses the
 * reply as a JSON array of ClubOfficer, keeps the first entry and calls placeDataToControls, which
 * fills the views bound by initializeControls and requests the photo. Taps dial, text, email or
 * open the contact-insert screen from the stored officer, so they only act once a reply has been
 * stored.
 */
package com.dalvelia.rotarydistrict.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalvelia.rotarydistrict.CircleImageView;
import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.ClubOfficer;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

public class FrgClubMembers extends Fragment implements IResponseListener, View.OnClickListener {
    private String mClubName;
    private TextView tvLpdName, tvPresidentMobileNo, tvPresident, tvClassification, tvPBloodGrp, tvPBirth, tvPSpouseName,
            tvPAnniversary, tvDetailsClbName, tvSpouseBday, ivemail, tvAddress;

    private ImageView ivOfficerProfilePicture;
    private ClubOfficer mClubOfficer;
    private Context mContext;
    /**
     * Toggled by the phone button; it starts false, so the first tap shows the overlap layout and
     * the second hides it.
     */
    boolean showContactDetails;
    private LinearLayout llPresidentLiOverlap;
    private static final String TAG = FrgClubMembers.class.getSimpleName();
    private static final String KEY_ADDRESS_TYPE = "OFFICER_TYPE";
    /**
     * Stays -1 only when the fragment has no arguments, and then neither branch in onCreateView
     * matches, so no request is sent.
     */
    private int ADDRESS_TYPE = -1;
    private static final int ADDRESS_TYPE_PRESIDENT = 0;
    private static final int ADDRESS_TYPE_SECRETARY = 1;

    /**
     * Request code passed by showConfirmationApp and matched again in onActivityResult.
     */
    private static final int PICK_CONTACT = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // Bundle.getInt returns 0 for a missing key, so arguments without a type read as the
            // president type.
            ADDRESS_TYPE = getArguments().getInt(KEY_ADDRESS_TYPE);
            mClubName = getArguments().getString("PARCELABLE_CLUB_NAME");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_profile, container, false);
        if(getArguments() != null){
            Log.i(TAG, "onCreateView:: have extra data::"+getArguments());
        }

        Log.i(TAG, "MemberDetails::"+mClubOfficer);
        // The fetch is skipped once an officer has been stored by networkResponse; the views are
        // then filled below.
        if (mClubOfficer == null){
            NetworkRequests networkRequests;
            // The getActivity and isAdded checks keep the request and getString from running on a
            // detached fragment. Any other type sends nothing and leaves the layout's default
            // texts.
            if(ADDRESS_TYPE == ADDRESS_TYPE_PRESIDENT && getActivity() != null && isAdded()){
                AnalyticsUtil.setScreenName(getActivity(), "Android_View_Club_President");
                networkRequests = new WeakReference<>(new NetworkRequests()).get();
                Map<String, String> clubNameMap = new HashMap<>();
                Log.i(TAG, "Club name::"+mClubName);
                clubNameMap.put("clubName", mClubName);
                // Passing this as the listener routes the reply to networkResponse below, which
                // stores the officer and fills the views.
                networkRequests.webRequestGETString(getActivity(),
                        "https://members.club-portal.example/member-login/android/iOSClubMemberInfoPre.php?",
                        clubNameMap, getString(R.string.dialog_msg_loading_data), true, this);
            }else if (ADDRESS_TYPE == ADDRESS_TYPE_SECRETARY && getActivity() != null && isAdded()){
                AnalyticsUtil.setScreenName(getActivity(), "Android_View_Club_Secretary");
                networkRequests = new WeakReference<>(new NetworkRequests()).get();
                Map<String, String> clubNameMap = new HashMap<>();
                clubNameMap.put("clubName", mClubName);
                networkRequests.webRequestGETString(getActivity(),
                        "https://members.club-portal.example/member-login/android/iOSClubMemberInfoSec.php?",
                        clubNameMap, getString(R.string.dialog_msg_loading_data), true, this);
            }
        }
        // Binds the views and mContext that placeDataToControls and onClick rely on, so it must
        // come before placeDataToControls here.
        initializeControls(view);
        // A view made again after the officer was loaded (back from the back stack) is filled
        // from that officer, since no fetch runs then.
        if (mClubOfficer != null) {
            placeDataToControls();
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_view_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item only shows a toast; the contact-insert screen is opened from the add-contact
        // text in onClick instead.
        if(item.getItemId() == R.id.menu_item_add_contact){
            Toast.makeText(mContext, "Add contact", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up every view in the inflated profile layout and makes this fragment their click
     * handler. The phone button, message icon and add-contact text stay local because only their
     * clicks matter. mContext is set here, so it stays null until the first view is created.
     */
    public void initializeControls(View view) {
        tvLpdName = view.findViewById(R.id.tv_lpd_name);
        ImageButton ibLpdPhone = view.findViewById(R.id.ib_lpd_phone);
        llPresidentLiOverlap = view.findViewById(R.id.ll_lpd_president_overlap);
        ivOfficerProfilePicture = view.findViewById(R.id.iv_officer_profile_picture);
        tvPresident = view.findViewById(R.id.tv_president);
        tvClassification = view.findViewById(R.id.tv_classification);
        ImageView ivLpdMessage = view.findViewById(R.id.iv_lpd_president_message);
        tvPresidentMobileNo = view.findViewById(R.id.tv_member_mobile_no);
        tvDetailsClbName = view.findViewById(R.id.tv_p_details_clb_name);
        ivemail = view.findViewById(R.id.tv_p_email);
        tvPBloodGrp = view.findViewById(R.id.tv_p_blood_grp);
        tvPBirth = view.findViewById(R.id.tv_p_birth);
        tvPAnniversary = view.findViewById(R.id.tv_anniversary);
        tvPSpouseName = view.findViewById(R.id.tv_p_spouse_name);
        tvSpouseBday = view.findViewById(R.id.tv_spouse_bday);
        tvAddress = view.findViewById(R.id.tv_address);
        TextView tvAddContact = view.findViewById(R.id.tv_add_contact);

        tvPresidentMobileNo.setOnClickListener(this);
        ivLpdMessage.setOnClickListener(this);
        ivOfficerProfilePicture.setOnClickListener(this);
        tvDetailsClbName.setOnClickListener(this);
        tvDetailsClbName.setOnClickListener(this);
        tvAddContact.setOnClickListener(this);
        ivemail.setOnClickListener(this);
        ibLpdPhone.setOnClickListener(this);

        mContext = getContext();
    }

    /**
     * Requires mClubOfficer to be set and the views to be bound. Optional fields left empty keep
     * the layout's own text, while mobile and email fall back to "not available" strings.
     * getString throws IllegalStateException when the fragment is not attached, and the outer
     * catch then stops filling the rest.
     */
    public void placeDataToControls() {
        Log.i(TAG, "placeDataToControls::officer data ::"+mClubOfficer);
        try{
            tvLpdName.setText(mClubOfficer.getFirstName() + " " + mClubOfficer.getLastName());
            if (mClubOfficer.getPositionName() != null)
                tvPresident.setText(mClubOfficer.getPositionName());
            if (mClubOfficer.getClassification() != null)
                tvClassification.setText(mClubOfficer.getClassification());
            if (mClubOfficer.getClubName() != null)
                tvDetailsClbName.setText(mClubOfficer.getClubName());

            // Catching here lets a failure on the blood-group label skip just that field, and
            // filling continues with the birth date.
            try {
                if(!TextUtils.isEmpty(mClubOfficer.getBloodGroup()))
                    tvPBloodGrp.setText(getString(R.string.text_blood_group) + " " + mClubOfficer.getBloodGroup());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(mClubOfficer.getBirthDate()))
                tvPBirth.setText(getString(R.string.text_b_day) + mClubOfficer.getBirthDate());

            if (!TextUtils.isEmpty(mClubOfficer.getWeddingDate()))
                tvPAnniversary.setText(getString(R.string.text_w_day) + mClubOfficer.getWeddingDate());

            if (!TextUtils.isEmpty(mClubOfficer.getS_Name()))
                tvPSpouseName.setText(getString(R.string.text_spouse_name) + " " + mClubOfficer.getS_Name());

            if (!TextUtils.isEmpty(mClubOfficer.getS_BirthDate()))
                tvSpouseBday.setText(getString(R.string.text_spouse_dob) + " " + mClubOfficer.getS_BirthDate());

            if (!TextUtils.isEmpty(mClubOfficer.getAddress()))
                tvAddress.setText(mClubOfficer.getAddress());

            // The mobile text doubles as the dial button in onClick, which checks the officer's
            // mobile again rather than this text.
            if (!TextUtils.isEmpty(mClubOfficer.getMobile()))
                tvPresidentMobileNo.setText(mClubOfficer.getMobile());
            else
                tvPresidentMobileNo.setText(getString(R.string.text_not_available));

            if (!TextUtils.isEmpty(mClubOfficer.getEmail()))
                ivemail.setText(mClubOfficer.getEmail());
            else
                ivemail.setText(getString(R.string.text_email_not_available));


            if (!TextUtils.isEmpty(mClubOfficer.getUser_Photo())) {
                //build the complete URL in order to load the user profile picture
                String url = "https://members.club-portal.example/member-login/" + mClubOfficer.getUser_Photo().replaceFirst(".", "");
                NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
                // The picture is fetched with its own listener, so its reply never reaches the
                // fragment's networkResponse.
                networkRequests.webRequestGETImage(mContext, url,
                        getString(R.string.dialog_msg_loading_image),
                        new IResponseListener() {
                            @Override
                            public void networkResponse(Object response) {
                                // Only a null or a Bitmap gets past this check. A null reply is
                                // passed on to setImageBitmap, which clears the image.
                                if (response != null && !(response instanceof Bitmap)) {
                                    Log.e(TAG, "Received invalid response");
                                    return;
                                }

                                Bitmap profilePicture = (Bitmap) response;
                                ivOfficerProfilePicture.setImageBitmap(profilePicture);

                            }
                        });

            } else {
                // Without a photo path, the image view keeps whatever the layout gives it.
                Log.e(TAG, "Invalid user profile picture");
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }


    /**
     * Builds the fragment with its arguments. An addressType of 0 stores the president type and 1
     * stores the secretary type. Any other value stores no type, so onCreate reads 0 and the
     * president request is sent. The club name is stored under the key that onCreate reads back.
     */
    public static FrgClubMembers newInstance(int addressType, String clubName){
        FrgClubMembers fragmentClubMember = new FrgClubMembers();
        Bundle args = new Bundle();
        //add president and secretary address type to bundle
        if(addressType == 0){
            args.putInt(KEY_ADDRESS_TYPE, ADDRESS_TYPE_PRESIDENT);
        }else if (addressType == 1){
            args.putInt(KEY_ADDRESS_TYPE, ADDRESS_TYPE_SECRETARY);
        }
        //add club rotary name here to the bundle
        args.putString("PARCELABLE_CLUB_NAME", clubName);
        fragmentClubMember.setArguments(args);
        return fragmentClubMember;
    }

    /**
     * Receives the officer request's reply. A null, non-String or empty reply is dropped and
     * leaves the views as they are. So is any reply containing "Failure" anywhere in its text.
     */
    @Override
    public void networkResponse(Object response) {
        if(response == null){
            Log.e(TAG, "networkResponse::Received null response");
            return;
        }

        if(!(response instanceof String)){
            Log.e(TAG, "networkResponse::Received invalid response");
            return;
        }

        String resp = (String) response;
        if(TextUtils.isEmpty(resp) || resp.contains("Failure")){
            Log.e(TAG, "networkResponse::invalid records");
            return;
        }

        Gson gson = new Gson();
        ClubOfficer[] arrClubOfficer = gson.fromJson(resp, ClubOfficer[].class);
        // Only the first officer in the array is kept: a reply of two officers shows just the
        // first one.
        if(arrClubOfficer.length > 0) {
            mClubOfficer = arrClubOfficer[0];
            placeDataToControls();
        }

    }

    /**
     * Before a reply is stored, the message, mobile and email taps show a no-contact or no-email
     * toast, and add-contact only logs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_lpd_phone:
                // Visibility follows the flag instead of the view's current state, so the first
                // tap on a new view still shows the overlap.
                showContactDetails = !showContactDetails;
                if(showContactDetails){
                    llPresidentLiOverlap.setVisibility(View.VISIBLE);
                }else{
                    llPresidentLiOverlap.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_lpd_president_message:
                if(mClubOfficer != null && !TextUtils.isEmpty(mClubOfficer.getMobile())){
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    sendIntent.setData(Uri.parse("sms:"+mClubOfficer.getMobile()));
                    startActivity(sendIntent);
                }else{
                    Toast.makeText(mContext, getString(R.string.alert_msg_no_contact), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_member_mobile_no:
                if(mClubOfficer != null && !TextUtils.isEmpty(mClubOfficer.getMobile())){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in; the call itself is
                    // left to the user.
                    intent.setData(Uri.parse("tel:"+mClubOfficer.getMobile()));
                    startActivity(intent);
                }else{
                    Toast.makeText(mContext, getString(R.string.alert_msg_no_contact), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_add_contact:
                // The officer may still be null here; showConfirmationApp logs and returns in that
                // case.
                showConfirmationApp(mClubOfficer);
                break;
            case R.id.tv_p_email:
                if(mClubOfficer != null && !TextUtils.isEmpty(mClubOfficer.getEmail())){
                    // The recipient goes in as a one-element array because EXTRA_EMAIL expects a
                    // String array. The chooser lets the user pick an app, and a missing app is
                    // reported by the catch below.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mClubOfficer.getEmail()});
                    intent.setType("message/rfc822");
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail"));
                    }catch (ActivityNotFoundException ex){
                        Toast.makeText(mContext, getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, getString(R.string.alert_msg_no_email), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "RequestCode::"+requestCode+" resultCode::"+resultCode);
        // The toast is shown for PICK_CONTACT whatever resultCode the contacts screen returned.
        if (PICK_CONTACT == requestCode) {
            Toast.makeText(mContext, "New contact added", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the system contact-insert screen with the officer's full name. Mobile and email are
     * added only when present, so empty values don't leave blank rows. The result comes back to
     * onActivityResult under PICK_CONTACT.
     */
    public void showConfirmationApp(ClubOfficer clubOfficer) {

        if (clubOfficer == null) {
            Log.e(TAG, "Invalid contact");
            return;
        }
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, clubOfficer.getFirstName()+" "+clubOfficer.getLastName());

        if(clubOfficer.getMobile() != null && !TextUtils.isEmpty(clubOfficer.getMobile()))
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, clubOfficer.getMobile());

        if(clubOfficer.getEmail() != null && !TextUtils.isEmpty(clubOfficer.getEmail()))
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, clubOfficer.getEmail());

        startActivityForResult(intent, PICK_CONTACT);
    }
}
