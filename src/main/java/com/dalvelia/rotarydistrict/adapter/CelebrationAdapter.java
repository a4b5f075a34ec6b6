/*
 * Binds birthday or wedding-anniversary entries to RecyclerView rows and turns each row into a
 * contact card. The adapter-wide celebrationType, compared with FrgClubCelebration's constants,
 * picks the wish button icon and whether the birth or wedding date fills the date view. Each bind
 * stores the entry in the holder and sets the holder itself as the click listener for the row, the
 * wish and close controls and the call, SMS, WhatsApp and email controls. onClick then reads that
 * stored entry to start dial, SMS, WhatsApp or email intents through the adapter's context.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.Celebration;
import com.dalvelia.rotarydistrict.fragments.FrgClubCelebration;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists celebrations where celebrationType 0 means birthday and 1 means wedding anniversary.
 * callingFor set to "district" also shows the club name.
 */
public class CelebrationAdapter extends RecyclerView.Adapter<CelebrationAdapter.CelebrationView> {
    private Context mContext;
    private List<Celebration> mDataList;
    private static final String TAG = CelebrationAdapter.class.getSimpleName();
    /**
     * One value for all rows, set once in the constructor, so every row gets the same icon and
     * date source.
     */
    private int celebrationType;
    /**
     * Compared case-insensitively with "district" in placeDataToControls, so it must be non-null;
     * any other value hides the club name.
     */
    private String callingFor;

    /***
     * Constructor with parameter
     * @param context
     * @param celebrationList
     * @param celebrationType
     * @param mCallingFor
     */
    public CelebrationAdapter(Context context, List<Celebration> celebrationList, int celebrationType, String callingFor) {
        this.mContext = context;
        this.mDataList = celebrationList;
        this.celebrationType = celebrationType;
        this.callingFor = callingFor;
    }

    @NonNull
    @Override
    public CelebrationView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context, while drawables, colors, Picasso and intents
        // elsewhere use mContext.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_club_celebration, parent, false);
        return new CelebrationView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CelebrationView celebrationView, int position) {
        Log.i(TAG, "Celebration type::" + celebrationType);
        // Only the wedding type swaps the left drawable of the wish button; with no else branch,
        // birthday rows keep the layout's own icon.
        if (celebrationType == FrgClubCelebration.CELEBRATION_WEDDING) {
            celebrationView.btnLiccWish.setCompoundDrawablesWithIntrinsicBounds(R.drawable.anniv_icon, 0, 0, 0);
        }
        Celebration celebration = null;
        // A null or empty list binds nothing here; getItemCount returns 0 in both cases anyway.
        if (mDataList != null && mDataList.size() != 0) {
            celebration = mDataList.get(position);
            celebrationView.placeDataToControls(celebration);
            // Each bind resets the row background to white.
            celebrationView.rlLiClubCelebration.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            //Birthday initialization
            if (celebrationType == FrgClubCelebration.CELEBRATION_BIRTHDAY) {
                Log.i(TAG, "Celebration type :: birthday");
                // An empty date leaves the date view with the text it already held.
                if (!TextUtils.isEmpty(celebration.getBirthDate()))
                    celebrationView.tvBirthDate.setText(celebration.getBirthDate());
            }//Wedding anniversary initialization
            else if (FrgClubCelebration.CELEBRATION_WEDDING == celebrationType) {
                Log.i(TAG, "Celebration type :: Wedding");
                if (!TextUtils.isEmpty(celebration.getWeddingDate()))
                    celebrationView.tvBirthDate.setText(celebration.getWeddingDate());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size();
        } else
            return 0;
    }

    /***
     * CelebrationView class to hold celebration data
     */
    class CelebrationView extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rlLiClubCelebration, rlLiClubCelebrationContact;
        private ImageView ivLicc, ivLlccMessage, ivLlccWhatsapp, ivLiccClose;
        private TextView tvLiccName, tvBirthDate, tvLlccCall, tvLlccEmail, tvLiccBClubName;
        private Button btnLiccWish;
        /**
         * Entry last bound to this holder; every click case reads from it, so a click acts on the
         * data the row shows now.
         */
        private Celebration mCelebration;

        CelebrationView(@NonNull View itemView) {
            super(itemView);
            rlLiClubCelebration = itemView.findViewById(R.id.rl_li_club_celebration);
            rlLiClubCelebrationContact = itemView.findViewById(R.id.rl_li_club_celebration_contact);
            ivLicc = itemView.findViewById(R.id.iv_licc);
            tvLiccName = itemView.findViewById(R.id.tv_licc_name);
            tvBirthDate = itemView.findViewById(R.id.tv_licc_b_date);
            btnLiccWish = itemView.findViewById(R.id.btn_licc_wish);
            tvLlccCall = itemView.findViewById(R.id.tv_llcc_mobile_no);
            ivLlccMessage = itemView.findViewById(R.id.iv_llcc_message);
            ivLlccWhatsapp = itemView.findViewById(R.id.iv_llcc_whatsapp);
            ivLiccClose = itemView.findViewById(R.id.iv_licc_close);
            tvLlccEmail = itemView.findViewById(R.id.tv_llcc_email);
            tvLiccBClubName = itemView.findViewById(R.id.tv_licc_b_club_name);
        }

        /***
         * @param celebration to place data to controls
         */
        void placeDataToControls(Celebration celebration) {
            if (celebration == null) {
                Log.i(TAG, "Empty celebration data");
                return;
            }
            this.mCelebration = celebration;
            tvLlccEmail.setText(mCelebration.getEmail());
            // A null or empty email shows an empty string, so a recycled row does not keep an
            // earlier address.
            String email = celebration.getEmail();
            if (!TextUtils.isEmpty(email))
                tvLlccEmail.setText(email);
            else
                tvLlccEmail.setText("");

            tvLiccName.setText(mCelebration.getFirstName() + " " + mCelebration.getLastName());
            // The cake drawable goes in first as the default; a decoded bitmap on the entry wins
            // over a photo path, and a photo path loads through Picasso after replaceFirst with
            // the regex "." drops its first character.
            ivLicc.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cake_small));
            if (celebration.getUserPhoto() != null)
                ivLicc.setImageBitmap(celebration.getUserPhoto());
            else if (!TextUtils.isEmpty(celebration.getUser_Photo())) {
                String profileImageUrl = "https://members.district-portal.example/member-login/" + celebration.getUser_Photo().replaceFirst(".", "");
                Log.i(TAG, "profile image::" + profileImageUrl);
                Picasso.with(mContext).load(profileImageUrl).into(ivLicc);
            }

            //Setting up mobile no...
            if (mCelebration != null && !TextUtils.isEmpty(celebration.getMobile()))
                tvLlccCall.setText(mCelebration.getMobile());
            else
                tvLlccCall.setText("Contact No");

            //Showing the club name to district celebrations
            if (callingFor.equalsIgnoreCase("district")) {
                tvLiccBClubName.setVisibility(View.VISIBLE);
                tvLiccBClubName.setText(celebration.getClubName());
            } else {
                tvLiccBClubName.setVisibility(View.GONE);
            }

            //Set click listener to all buttons
            rlLiClubCelebration.setOnClickListener(this);
            // Listeners are set again on every bind; the holder itself is the listener, so one
            // instance serves all seven controls through the id switch in onClick.
            tvLlccEmail.setOnClickListener(this);
            tvLlccCall.setOnClickListener(this);
            ivLlccMessage.setOnClickListener(this);
            btnLiccWish.setOnClickListener(this);
            ivLiccClose.setOnClickListener(this);
            ivLlccWhatsapp.setOnClickListener(this);
        }

        /***
         * This method is responsible for making intent to make a call,
         * send a message, open WhatsApp and send an email to selected member
         * and
         * This method is also helpful to handle any kind onclick action
         *
         * @param view
         */
        @Override
        public void onClick(View view) {
            String msg = "";
            Intent intent = null;
            // Dispatches on the clicked view's id; the row layout rl_li_club_celebration has no
            // case, so a tap on it does nothing.
            switch (view.getId()) {
                case R.id.tv_llcc_mobile_no:
                    // The dial and SMS cases test the entry's mobile, not the view text, so the
                    // "Contact No" placeholder shown for an empty number leads to a toast instead
                    // of an intent.
                    if (mCelebration != null && !TextUtils.isEmpty(mCelebration.getMobile())) {
                        intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
                        intent.setData(Uri.parse("tel:" + mCelebration.getMobile()));
                        mContext.startActivity(intent);
                    } else {
                        msg = mContext.getString(R.string.alert_msg_no_contact);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tv_llcc_email:
                    // EXTRA_EMAIL needs a String array, here with the single address; the
                    // message/rfc822 type narrows the chooser to mail apps, and if no app can
                    // handle it the ActivityNotFoundException becomes a toast.
                    String[] recipients = new String[1];
                    String email = mCelebration.getEmail();
                    if (mCelebration != null && !TextUtils.isEmpty(email)) {
                        recipients[0] = email;
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
                        intent.setType("message/rfc822");
                        try {
                            mContext.startActivity(Intent.createChooser(intent, "Send mail"));
                        } catch (ActivityNotFoundException ex) {
                            msg = mContext.getString(R.string.no_email_client);
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        msg = mContext.getString(R.string.alert_msg_no_email);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_llcc_message:
                    if (mCelebration != null && !TextUtils.isEmpty(mCelebration.getMobile())) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("vnd.android-dir/mms-sms");
                        intent.setData(Uri.parse("sms:" + mCelebration.getMobile()));
                        mContext.startActivity(intent);
                    } else {
                        msg = mContext.getString(R.string.alert_msg_no_contact);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_llcc_whatsapp:
                    // The WhatsApp link comes from a string resource formatted with the entry's
                    // mobile number as its argument.
                    String url = mContext.getString(R.string.txt_whatsapp_url, mCelebration.getMobile());
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    break;

                case R.id.btn_licc_wish:
                    // The wish button reveals the contact panel holding the call, email, SMS and
                    // WhatsApp controls, and the close icon hides it again with GONE.
                    rlLiClubCelebrationContact.setVisibility(View.VISIBLE);
                    break;

                case R.id.iv_licc_close:
                    rlLiClubCelebrationContact.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
