/*
 * Shows district committee members in a RecyclerView, each row with the member's full name,
 * position and a default picture that a photo fetched over the network replaces. An info icon
 * opens a contact panel and a close icon hides it. The panel's call, SMS and mail controls fire
 * dialer, messaging and mail-chooser intents, and each is wired or cleared per row depending on
 * whether a number or address exists. Tapping the row opens a dialog with club, position,
 * functional area, phone and mail, using the same intents. Failures to start another app are
 * logged or shown as a toast.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.CircleImageView;
import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.DistrictCommitteeMember;

import java.lang.ref.WeakReference;
import java.util.List;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

public class DCommitteeDetailsAdapter extends RecyclerView.Adapter<DCommitteeDetailsAdapter.DCommitteeMemberHolder> {

    private static final String TAG = DCommitteeDetailsAdapter.class.getSimpleName();
    private List<DistrictCommitteeMember> mDataList;
    /**
     * Built once from the constructor's context and reused for every inflated row.
     */
    private LayoutInflater mLInflater;
    private Context mContext;

    public DCommitteeDetailsAdapter(Context mContext, List<DistrictCommitteeMember> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mLInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public DCommitteeMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLInflater.inflate(R.layout.list_item_club_officer, parent, false);
        return new DCommitteeMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DCommitteeMemberHolder holder, final int position) {
        // A null or empty list binds nothing and leaves the holder as it was.
        if (mDataList != null && mDataList.size() > 0) {
            final DistrictCommitteeMember dcMember = mDataList.get(position);

            // The default picture is set first, so a reused row does not keep the previous
            // member's photo while a new one loads or when this member has none.
            holder.ivPresidentimage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.user));

            // Null name parts print as "null"; a first name "Jo" and a last name "Ray" give "Jo
            // Ray".
            holder.tvPresidentname.setText(String.format("%s %s", dcMember.getFirstName(), dcMember.getLastName()));
            // The position name goes into the view held as tvFunctionalArea, which is looked up by
            // R.id.tv_club_name.
            holder.tvFunctionalArea.setText(dcMember.getPositionName());

            // The listener is set again on each bind, so the dialog always shows the member now at
            // this row.
            holder.rlLiClubOfficer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMemberDetailsDialog(dcMember);
                }
            });

            // Call and SMS listeners are set only when a mobile number exists; without one, a
            // recycled holder's text and listeners are cleared.
            if (dcMember.getMobile() != null && !TextUtils.isEmpty(dcMember.getMobile())) {
                holder.tvLicoCall.setText(dcMember.getMobile());

                holder.tvLicoCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent dial = new Intent(Intent.ACTION_DIAL);
                            // The number follows the tel: scheme unchanged; ACTION_DIAL only opens
                            // the dialer with it, so no call permission is involved.
                            dial.setData(Uri.parse("tel:" + dcMember.getMobile()));
                            mContext.startActivity(dial);
                        } catch (Exception e) {
                            // Any failure, including having no dialer app, is logged and the tap
                            // has no other effect.
                            Log.e(TAG, "Exception :: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });

                holder.ivLicoSms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                            smsIntent.setType("vnd.android-dir/mms-sms");
                            smsIntent.setData(Uri.parse("sms:" + dcMember.getMobile()));
                            mContext.startActivity(smsIntent);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception :: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                holder.tvLicoCall.setText(mContext.getString(R.string.text_not_available));
                holder.tvLicoCall.setOnClickListener(null);
                holder.ivLicoSms.setOnClickListener(null);
            }

            // Same reuse rule as the phone block: with no email, the earlier member's address and
            // listener are cleared.
            if (dcMember.getEmail() != null && !TextUtils.isEmpty(dcMember.getEmail())) {
                holder.tvLicoMail.setText(dcMember.getEmail());

                holder.tvLicoMail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent i = new Intent(Intent.ACTION_SEND);
                            // EXTRA_EMAIL takes an array of recipients; here it holds only this
                            // member's address.
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{dcMember.getEmail()});
                            // The message/rfc822 type keeps the chooser to apps that handle mail
                            // messages.
                            i.setType("message/rfc822");
                            try {
                                mContext.startActivity(Intent.createChooser(i, "Send mail"));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, mContext.getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Exception :: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                holder.tvLicoMail.setText(mContext.getString(R.string.text_email_not_available));
                holder.tvLicoMail.setOnClickListener(null);
            }

            holder.ivLicoClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this row's contact panel is hidden; ivPresidentinfo below shows it
                    // again.
                    holder.rlLiClubOfficerContact.setVisibility(View.GONE);
                }
            });

            holder.ivPresidentinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.rlLiClubOfficerContact.setVisibility(View.VISIBLE);
                }
            });


            // The photo is fetched only when a path exists; otherwise the default picture set
            // above stays.
            if (dcMember.getUser_Photo() != null && !TextUtils.isEmpty(dcMember.getUser_Photo())) {
                WeakReference<NetworkRequests> networkRequests = new WeakReference<>(new NetworkRequests());

                // The URL is a fixed base plus the photo path without its first character.
                // replaceFirst takes a regex, and "." matches any character, so "./p.jpg" becomes
                // "/p.jpg". The third argument is a loading message handed to the request.
                networkRequests.get().webRequestGETImage(mContext, "https://directory.example/member-login/" + dcMember.getUser_Photo().replaceFirst(".", ""), mContext.getString(R.string.txt_loading_data), new IResponseListener() {
                    @Override
                    public void networkResponse(Object response) {
                        // Only a Bitmap is shown; a null or any other response is logged and the
                        // default picture stays.
                        if (response != null && response instanceof Bitmap) {
                            holder.ivPresidentimage.setImageBitmap((Bitmap) response);
                        } else {
                            Log.e(TAG, "Received invalid response");
                        }
                    }
                });
            }
        }
    }

    private void showMemberDetailsDialog(DistrictCommitteeMember dcMember) {
        Log.i(TAG, "showMemberDetailsDialog");
        // A fresh view is inflated on each call, so the appends below add to the layout's label
        // text only once.
        View view = View.inflate(mContext, R.layout.dialog_dist_comm_det, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        builder.setCancelable(true);

        // The dialog is created before the close listener is set, so that listener can dismiss it.
        final AlertDialog alertDialog = builder.create();

        TextView tvName = view.findViewById(R.id.tv_ddcd_name);
        TextView tvClubName = view.findViewById(R.id.tv_ddcd_club_name);
        TextView tvPosition = view.findViewById(R.id.tv_ddcd_position);
        TextView tvFunctionalArea = view.findViewById(R.id.tv_ddcd_functional_area);
        TextView tvPhone = view.findViewById(R.id.tv_ddcd_phone);
        TextView tvMail = view.findViewById(R.id.tv_ddcd_mail);
        Button btnClose = view.findViewById(R.id.btn_ddcd_close);

        // Set data

        tvName.setText(String.format("%s %s", dcMember.getFirstName(), dcMember.getLastName()));
        // TextUtils.isEmpty is true for null as well as "", so a missing value leaves the label
        // exactly as the layout defines it.
        if(!TextUtils.isEmpty(dcMember.getClubName())){
            tvClubName.append(dcMember.getClubName());
        }
        if(!TextUtils.isEmpty(dcMember.getPositionName())){
            tvPosition.append(dcMember.getPositionName());
        }

        if(!TextUtils.isEmpty(dcMember.getFunctionalArea())){
            tvFunctionalArea.append(dcMember.getFunctionalArea());
        }

        // Without a number, the phone view keeps its layout text and gets no listener, so tapping
        // it does nothing.
        if(!TextUtils.isEmpty(dcMember.getMobile())){
            tvPhone.setText(dcMember.getMobile());

            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As on the row's call button, a missing dialer app is only logged.
                    Intent dial = new Intent(Intent.ACTION_DIAL);
                    dial.setData(Uri.parse("tel:" + dcMember.getMobile()));
                    try {
                        mContext.startActivity(dial);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "Exception :: " + e.getMessage());
                    }
                }
            });
        }

        // The mail view follows the same rule: with no address it keeps its layout text and has no
        // listener.
        if(!TextUtils.isEmpty(dcMember.getEmail())){
            tvMail.setText(dcMember.getEmail());

            tvMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{dcMember.getEmail()});
                    i.setType("message/rfc822");
                    try {
                        mContext.startActivity(Intent.createChooser(i, "Send mail"));
                    } catch (ActivityNotFoundException e) {
                        // Unlike the row's mail control, a missing mail app here only shows the
                        // toast and logs nothing.
                        Toast.makeText(mContext, mContext.getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        if (alertDialog.getWindow() != null) {
            // Colour 0 is transparent, so only the dialog layout's own background shows.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.show();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    /**
     * Each row's views are looked up once, when the row is inflated, so later binds reuse them
     * instead of searching the view tree again.
     */
    class DCommitteeMemberHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlLiClubOfficer, rlLiClubOfficerContact;
        CircleImageView ivPresidentimage;
        TextView tvPresidentname, tvFunctionalArea;
        ImageView ivPresidentinfo;
        LinearLayout llOfficerContact;
        TextView tvLicoCall;
        ImageView ivLicoSms;
        TextView tvLicoMail;
        ImageView ivLicoClose;

        DCommitteeMemberHolder(@NonNull View itemView) {
            super(itemView);
            rlLiClubOfficer = itemView.findViewById(R.id.rl_li_club_officer);
            ivPresidentimage = itemView.findViewById(R.id.iv_president_image);
            tvPresidentname = itemView.findViewById(R.id.tv_president_name);
            tvFunctionalArea = itemView.findViewById(R.id.tv_club_name);
            ivPresidentinfo = itemView.findViewById(R.id.iv_president_info);
            rlLiClubOfficerContact = itemView.findViewById(R.id.rl_li_club_officer_contact);
            llOfficerContact = itemView.findViewById(R.id.ll_officer_contact);
            tvLicoCall = itemView.findViewById(R.id.tv_lico_call);
            ivLicoSms = itemView.findViewById(R.id.iv_lico_sms);
            tvLicoMail = itemView.findViewById(R.id.tv_lico_mail);
            ivLicoClose = itemView.findViewById(R.id.iv_lico_close);
        }
    }
}
