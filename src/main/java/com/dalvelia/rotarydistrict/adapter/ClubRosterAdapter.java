/*
 * Shows a club roster as RecyclerView rows, using the same row layout and the same contact actions
 * as the officer list, plus a boolean from the caller that is forwarded to the profile screen. On
 * bind the holder fills in the name, a line with the position group or the club, the position or a
 * committee label, the photo and the contact texts, and keeps the officer for later clicks. The
 * holder is the one click listener for all its views and selects the action by view id: dial,
 * text, email, toggle the contact panel, or open the profile with the officer and the flag.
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

import com.dalvelia.rotarydistrict.CircleImageView;
import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.activities.OfficerProfileActivity;
import com.dalvelia.rotarydistrict.beans.ClubOfficer;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClubRosterAdapter extends RecyclerView.Adapter<ClubRosterAdapter.RosterHolder> {

    /**
     * The canonical name makes the log tag the package-qualified class name.
     */
    private static final String TAG=ClubRosterAdapter.class.getCanonicalName();

    private Context mContext;
    private List<ClubOfficer> mDataList;
    private LayoutInflater mLInflater;
    /**
     * Set once in the constructor and not used in binding. It is only sent as the
     * OPEN_FOR_CLUB_ROSTER extra when a row opens the profile.
     */
    private boolean mOpenFor;

    public ClubRosterAdapter(Context context, List<ClubOfficer> dataList, boolean openFor){
        mContext=context;
        mDataList=dataList;
        mOpenFor=openFor;
        mLInflater=LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RosterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RosterHolder(mLInflater.inflate(R.layout.list_item_club_roster,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RosterHolder holder, int position) {
        Log.i(TAG,"onBindViewHolder::records count::"+mDataList.size());

        // RecyclerView only asks for positions below getItemCount, so with a non-null list this
        // get stays in range. A null entry is then ignored by placeData.
        if(mDataList!=null && mDataList.size()>0){

            Log.i(TAG,"onBindViewHolder::records count::contains data");
            holder.placeData(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if(mDataList!=null)
            return mDataList.size();
        return 0;
    }

    class RosterHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CircleImageView ivRosterImage;
        private TextView tvRosterName;
        private TextView tvRosterPosition;
        private TextView tvOfficerPositionName;
        private RelativeLayout rlLiClubRoster;
        private RelativeLayout rlLiClubRosterContact;
        private TextView tvLicrCall;
        private ImageView tvLicrSms;
        private TextView tvLicrMail;
        private ImageView ivRosterClose;
        private ImageView ivRosterPresidentInfo;

        /**
         * The officer from the last bind, read by onClick. It is null until the first bind.
         */
        private ClubOfficer mClubOfficer;

        RosterHolder(View itemView) {
            super(itemView);
            ivRosterImage= itemView.findViewById(R.id.iv_roster_image);
            tvRosterName= itemView.findViewById(R.id.tv_roster_name);
            tvRosterPosition= itemView.findViewById(R.id.tv_roster_position);
            // This field is bound to the row's club-name view. It shows the position group name,
            // or the club name when there is no group.
            tvOfficerPositionName=itemView.findViewById(R.id.tv_roster_club_name);
            rlLiClubRoster=itemView.findViewById(R.id.rl_li_club_roster);
            rlLiClubRosterContact=itemView.findViewById(R.id.rl_li_club_roster_contact);
            tvLicrCall=itemView.findViewById(R.id.tv_licr_call);
            tvLicrSms=itemView.findViewById(R.id.iv_licr_sms);
            tvLicrMail=itemView.findViewById(R.id.tv_licr_mail);
            ivRosterClose=itemView.findViewById(R.id.iv_roster_close);
            ivRosterPresidentInfo=itemView.findViewById(R.id.iv_roster_president_info);
        }

        void placeData(ClubOfficer clubOfficer){

            // A null officer returns before any view is touched, and mClubOfficer keeps its
            // previous value.
            if(clubOfficer==null)
                return;
            mClubOfficer=clubOfficer;

            tvRosterName.setText(clubOfficer.getFirstName()+" "+clubOfficer.getLastName());
            // For example, a group of "Board" shows "Board"; a null or empty group falls back to
            // the club name.
            if(!TextUtils.isEmpty(clubOfficer.getPositionGroupName())) {
                tvOfficerPositionName.setText(clubOfficer.getPositionGroupName());
            }
            else {
                tvOfficerPositionName.setText(clubOfficer.getClubName());
            }

            // With no position name, the row is labelled with the committee-members string
            // instead.
            if(TextUtils.isEmpty(clubOfficer.getPositionName())){
                tvRosterPosition.setText(mContext.getString(R.string.text_committee_members));
            }
            else {
                tvRosterPosition.setText(clubOfficer.getPositionName());
            }

            // Placeholder first, and an earlier row's pending photo load is cancelled, so a
            // recycled row never shows a stale photo; it stays in place when there is neither a
            // bitmap nor a path.
            Picasso.with(mContext).cancelRequest(ivRosterImage);
            ivRosterImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.placeholder));
            // Order of precedence: an in-memory bitmap wins, then a server path loaded by Picasso.
            // With neither, the placeholder stays.
            if(clubOfficer.getUserPhoto()!=null){
                ivRosterImage.setImageBitmap(clubOfficer.getUserPhoto());
            }
            else if(!TextUtils.isEmpty(clubOfficer.getUser_Photo())){
                // replaceFirst takes a regex, and "." matches any character, so the first
                // character is dropped whatever it is. For example, "./photos/a.jpg" becomes
                // "/photos/a.jpg".
                String imageString=clubOfficer.getUser_Photo().replaceFirst(".","");
                Picasso.with(mContext).load(
                        "https://members.club-directory.example/member-login/" +imageString).into(ivRosterImage);
            }

            // TextUtils.isEmpty treats null and "" alike, so both show the not-available text.
            if(!TextUtils.isEmpty(clubOfficer.getMobile())) {
                tvLicrCall.setText(clubOfficer.getMobile());
            }
            else {
                tvLicrCall.setText(mContext.getString(R.string.text_not_available));
            }

            // Reads through mClubOfficer, which was set to clubOfficer above, so this is the same
            // object being bound.
            String email=mClubOfficer.getEmail();
            if(!TextUtils.isEmpty(email)) {
                tvLicrMail.setText(email);
            }
            else {
                tvLicrMail.setText(mContext.getString(R.string.text_email_not_available));
            }
            // Listeners are reattached on every bind. All of them point to this holder, so one
            // onClick serves the whole row.
            ivRosterPresidentInfo.setOnClickListener(this);
            ivRosterClose.setOnClickListener(this);
            rlLiClubRoster.setOnClickListener(this);
            tvLicrCall.setOnClickListener(this);
            tvLicrSms.setOnClickListener(this);
            tvLicrMail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int viewID=v.getId();

            switch (viewID){
                case R.id.tv_licr_call:
                    // A missing bound officer and an empty mobile number both show the same toast
                    // and return without dialling.
                    if(mClubOfficer ==null|| TextUtils.isEmpty(mClubOfficer.getMobile())){
                        Toast.makeText(mContext,mContext.getString(R.string.alert_msg_no_contact),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // ACTION_DIAL only pre-fills the dialer and does not place the call, so no
                        // call permission is needed.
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
                    if(mClubOfficer !=null && !TextUtils.isEmpty(mClubOfficer.getMobile())){
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                            sendIntent.setType("vnd.android-dir/mms-sms");
                            sendIntent.setData(Uri.parse("sms:" + mClubOfficer.getMobile()));
                            mContext.startActivity(sendIntent);
                        } catch (Exception e) {
                            Log.e(TAG,"Exception :: "+e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    else {
                        Toast.makeText(mContext,mContext.getString(R.string.alert_msg_no_contact),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tv_licr_mail:
                    // The officer and address are checked before any read, so a missing address
                    // shows the no-email toast and returns.
                    if (mClubOfficer == null || TextUtils.isEmpty(mClubOfficer.getEmail())) {
                        Toast.makeText(mContext,mContext.getString(R.string.alert_msg_no_email),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The inner catch handles having no mail app by showing a toast. The outer
                    // catch logs any other exception raised while building or starting the intent.
                    try {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        // EXTRA_EMAIL expects a String array of recipients. The rfc822 type limits
                        // the chooser to apps that handle email messages.
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mClubOfficer.getEmail()});
                        emailIntent.setType("message/rfc822");
                        try {
                            mContext.startActivity(Intent.createChooser(emailIntent, "Send mail"));
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                            Toast.makeText(mContext,mContext.getString(R.string.no_email_client),Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e){
                        Log.e(TAG,"Exception :: "+e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_roster_close:
                    // Close and info only hide or show the contact panel inside this row; no data
                    // changes.
                    rlLiClubRosterContact.setVisibility(View.GONE);
                    Log.e(TAG,"ivRosterClose click");
                    break;
                case R.id.iv_roster_president_info:
                    Log.i(TAG,"ivRosterPresidentInfo.onClick:: ");
                    rlLiClubRosterContact.setVisibility(View.VISIBLE);
                    break;
                case R.id.rl_li_club_roster:
                    try {
                        Log.i(TAG,"rlLiClubOfficer::setOnClickListener::officer data :: "+ mClubOfficer);
                        // Clears the bitmap on the object the list still holds before it is put in
                        // the intent. The row's next bind then falls back to loading the photo
                        // path, if there is one.
                        mClubOfficer.setUserPhoto(null);
                        Intent profileIntent=new Intent(mContext, OfficerProfileActivity.class);
                        profileIntent.putExtra("PARCELABLE_CLUB_OFFICER",mClubOfficer);
                        // Forwards the flag given to the constructor unchanged, so the profile
                        // screen can tell which caller opened it.
                        profileIntent.putExtra("OPEN_FOR_CLUB_ROSTER", mOpenFor);
                        mContext.startActivity(profileIntent);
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
