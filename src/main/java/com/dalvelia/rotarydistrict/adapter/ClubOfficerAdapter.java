/*
 * Shows a list of club officers as RecyclerView rows, each with a name, club, position, photo and
 * a contact panel that can be opened and closed. The adapter inflates one row layout per holder.
 * On bind it hands the officer at that position to the holder, which fills the views and keeps the
 * officer for later clicks. The holder itself is the one click listener for every clickable view
 * and picks the action by view id: dial, text, email, show or hide the contact panel, or open the
 * officer profile screen. A holder must be bound before its clicks have an officer to act on.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.activities.OfficerProfileActivity;
import com.dalvelia.rotarydistrict.beans.ClubOfficer;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClubOfficerAdapter extends RecyclerView.Adapter<ClubOfficerAdapter.ClubOfficerHolder> {
    private static final String TAG=ClubOfficerAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Held by reference, as passed in. A null list gives zero rows, and a null entry is skipped on
     * bind.
     */
    private List<ClubOfficer> mDataList;
    private LayoutInflater mInflater;

    /**
     * The context inflates rows, reads resources, shows toasts and starts activities, so it must
     * stay usable while the list is shown.
     */
    public ClubOfficerAdapter(Context context, List<ClubOfficer> data){
        mContext=context;
        mDataList=data;
        mInflater=LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ClubOfficerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the row root's layout params apply.
        return new ClubOfficerHolder(mInflater.inflate(R.layout.list_item_club_roster,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClubOfficerHolder holder, int position) {
        ClubOfficer clubOfficer=mDataList.get(position);
        // A null entry is only logged, and the row's views are left unchanged.
        if(clubOfficer==null){
            Log.i(TAG,"null clubOfficer data");
            return;
        }
        holder.placeDataToControls(clubOfficer);
    }

    @Override
    public int getItemCount() {
        if(mDataList!=null){
            return mDataList.size();
        }
        return 0;
    }

    class ClubOfficerHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * The officer from the last bind, read by onClick. It is null until the first bind.
         */
        private ClubOfficer mClubOfficer;
        private TextView tvPresidentname;
        private ImageView ivPresidentimage;
        private TextView tvClubname;
        private TextView tvOfficerPosition;
        private RelativeLayout rlLiClubRoster;
        private RelativeLayout rlLiClubRosterContact;
        private TextView tvLicrCall;
        private ImageView tvLicrSms;
        private TextView tvLicrMail;
        private ImageView ivRosterClose;
        private ImageView ivRosterPresidentInfo;

        ClubOfficerHolder(View view){
            super(view);
            ivPresidentimage=view.findViewById(R.id.iv_roster_image);
            tvPresidentname=view.findViewById(R.id.tv_roster_name);
            tvClubname=view.findViewById(R.id.tv_roster_club_name);
            tvOfficerPosition=view.findViewById(R.id.tv_roster_position);
            rlLiClubRoster=view.findViewById(R.id.rl_li_club_roster);
            rlLiClubRosterContact=view.findViewById(R.id.rl_li_club_roster_contact);
            tvLicrCall=view.findViewById(R.id.tv_licr_call);
            tvLicrSms=view.findViewById(R.id.iv_licr_sms);
            tvLicrMail=view.findViewById(R.id.tv_licr_mail);
            ivRosterClose=view.findViewById(R.id.iv_roster_close);
            ivRosterPresidentInfo=view.findViewById(R.id.iv_roster_president_info);
        }

        void placeDataToControls(ClubOfficer clubOfficer){

            if(clubOfficer==null){
                Log.e(TAG,"null Clubofficer");
                return;
            }
            mClubOfficer=clubOfficer;
            // The placeholder goes in first so that a row with neither a bitmap nor a photo path
            // shows it instead of the previous officer's image.
            ivPresidentimage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.placeholder));
            tvClubname.setText(clubOfficer.getClubName());
            tvOfficerPosition.setText(clubOfficer.getPositionName());
            tvPresidentname.setText(clubOfficer.getFirstName()+" "+clubOfficer.getLastName());

            // TextUtils.isEmpty is true for both null and "", so either case shows the
            // not-available text.
            if(!TextUtils.isEmpty(clubOfficer.getMobile())){
                tvLicrCall.setText(clubOfficer.getMobile());
            }
            else {
                tvLicrCall.setText(mContext.getString(R.string.text_not_available));
            }

            if(!TextUtils.isEmpty(clubOfficer.getEmail())){
                tvLicrMail.setText(clubOfficer.getEmail());
            }
            else {
                tvLicrMail.setText(mContext.getString(R.string.text_email_not_available));
            }

            // Order of precedence: an in-memory bitmap wins, then a server path loaded by Picasso.
            // With neither, the placeholder set above stays.
            if(clubOfficer.getUserPhoto()!=null) {
                ivPresidentimage.setImageBitmap(clubOfficer.getUserPhoto());
            }
            else if(TextUtils.isEmpty(clubOfficer.getUser_Photo())){
              Log.e(TAG,"No profile image found");
            }
            else {
                // replaceFirst takes a regex, and "." matches any character, so the first
                // character of the stored path is dropped whatever it is. For example,
                // "./photos/a.jpg" becomes "/photos/a.jpg" before it is appended to the base URL.
                Picasso.with(mContext).load("https://members.club-directory.example/member-login/"+
                        mClubOfficer.getUser_Photo().replaceFirst(".","")).into(ivPresidentimage);
            }

            // Listeners are reattached on every bind. They all point to this holder, so one
            // onClick serves every view in the row.
            rlLiClubRoster.setOnClickListener(this);
            tvLicrCall.setOnClickListener(this);
            tvLicrSms.setOnClickListener(this);
            tvLicrMail.setOnClickListener(this);
            ivRosterClose.setOnClickListener(this);
            ivRosterPresidentInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int viewID=v.getId();

            switch (viewID){
                case R.id.tv_licr_call:
                    // A missing bound officer and an empty mobile number both lead to the same
                    // toast, and nothing is dialled.
                    if(mClubOfficer ==null||TextUtils.isEmpty(mClubOfficer.getMobile())){
                        Toast.makeText(mContext, mContext.getString(R.string.alert_msg_no_contact),Toast.LENGTH_SHORT).show();
                        return;
                    }

                    try {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent dialIntent= new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:"+mClubOfficer.getMobile()));
                        mContext.startActivity(dialIntent);
                    }
                    catch (Exception e){
                        Log.e(TAG,"Exception :: "+e.getMessage());
                        e.printStackTrace();
                    }

                    break;

                case R.id.iv_licr_sms:
                    // Text messaging runs only for a non-empty mobile number; otherwise it shows
                    // the same no-contact toast as the call action.
                    if(mClubOfficer!=null && !TextUtils.isEmpty(mClubOfficer.getMobile())){
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                            sendIntent.setType("vnd.android-dir/mms-sms");
                            sendIntent.setData(Uri.parse("sms:"+mClubOfficer.getMobile()));
                            mContext.startActivity(sendIntent);
                        } catch (Exception e) {
                            Log.e(TAG,"Exception :: "+e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    else {
                        Toast.makeText(mContext, mContext.getString(R.string.alert_msg_no_contact),Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.tv_licr_mail:
                    String email =mClubOfficer.getEmail();
                    // A null or empty address shows the no-email toast and returns before any
                    // intent is built.
                    if (mClubOfficer == null || TextUtils.isEmpty(email)) {
                        Toast.makeText(mContext, mContext.getString(R.string.alert_msg_no_email),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // EXTRA_EMAIL expects a String array of recipients. The message/rfc822 type
                    // limits the chooser to apps that handle email messages.
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    emailIntent.setType("message/rfc822");
                    try {
                        // The chooser lets the user pick a mail app each time. If no app can
                        // handle the intent, ActivityNotFoundException is caught and a toast is
                        // shown.
                        mContext.startActivity(Intent.createChooser(emailIntent, "Send mail"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(mContext, mContext.getString(R.string.no_email_client),Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                    break;

                case R.id.iv_roster_close:
                    // Close and info only hide or show the contact panel inside this row; the data
                    // is not changed.
                    rlLiClubRosterContact.setVisibility(View.GONE);
                    break;

                case R.id.iv_roster_president_info:
                    rlLiClubRosterContact.setVisibility(View.VISIBLE);
                    break;
                case R.id.rl_li_club_roster:
                    try {
                        Log.i(TAG,"rlLiClubOfficer::setOnClickListener::officer data :: "+ mClubOfficer);
                        // Clears the bitmap on the same object that the list holds before it is
                        // put in the intent. Because of this, the row's next bind skips the bitmap
                        // branch and loads the photo path instead, if there is one.
                        mClubOfficer.setUserPhoto(null);
                        Intent officerIntent=new Intent(mContext, OfficerProfileActivity.class);
                        officerIntent.putExtra("PARCELABLE_CLUB_OFFICER",  mClubOfficer);
                        mContext.startActivity(officerIntent);
                    }
                    catch (Exception e){
                        Log.e(TAG,"Exception :: "+e.getMessage());
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
