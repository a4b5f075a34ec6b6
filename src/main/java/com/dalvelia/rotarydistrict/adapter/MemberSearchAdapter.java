/*
 * Lists club members in rows showing photo, name, club and position, plus a contact panel for
 * calling, texting and mailing. Each holder keeps the member it last bound, and one onClick routes
 * every tap by view id. Tapping the row opens the officer profile with the member copied into a
 * ClubOfficer. The contact views start dial, SMS or email intents. The info and close icons show
 * and hide the contact panel. Photos come from the member's bitmap when present; otherwise Picasso
 * loads them from a path built from the member's photo field.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.activities.OfficerProfileActivity;
import com.dalvelia.rotarydistrict.beans.ClubMember;
import com.dalvelia.rotarydistrict.beans.ClubOfficer;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemberSearchAdapter extends RecyclerView.Adapter<MemberSearchAdapter.MemberView> {
   /**
    * Kept as the caller's list, not copied. Changes the caller makes show only after the adapter
    * is notified.
    */
   private List<ClubMember> mDataList;
   private Context mContext;
   private LayoutInflater mLInflater;
   private static final String TAG = MemberSearchAdapter.class.getSimpleName();

   public MemberSearchAdapter(Context mContext, List<ClubMember> memberList) {
      this.mContext = mContext;
      this.mDataList = memberList;
      mLInflater = LayoutInflater.from(mContext);


   }

   @Override
   public MemberView onCreateViewHolder(ViewGroup parent, int viewType) {
      return new MemberView(mLInflater.inflate(R.layout.list_item_club_roster, parent, false));
   }

   @Override
   public void onBindViewHolder(MemberView holder, int position) {
      // getItemCount is 0 for a null or empty list, so RecyclerView binds nothing then. This check
      // only returns without touching the holder.
      if (null == mDataList || mDataList.size() <= 0) {
         return;
      }

      holder.placeDataToView(mDataList.get(position));

   }

   /**
    * Copies, field by field, what the officer profile reads from a member. The member's decoded
    * photo bitmap is not carried over, only the User_Photo string. A field added to both beans
    * must also be added here to reach the profile screen.
    */
   private ClubOfficer parseMemberToOfficer(ClubMember clubMember) {
      final ClubOfficer clubOfficer = new ClubOfficer();
      clubOfficer.setPositionName(clubMember.getPositionName());
      clubOfficer.setClubName(clubMember.getClubName());
      clubOfficer.setFirstName(clubMember.getFirstName());
      clubOfficer.setLastName(clubMember.getLastName());
      clubOfficer.setEmail(clubMember.getEmail());
      clubOfficer.setMobile(clubMember.getMobile());
      clubOfficer.setClubNumber(clubMember.getClubNumber());
      clubOfficer.setMiddleName(clubMember.getMiddleName());
      clubOfficer.setAddress(clubMember.getAddress());
      clubOfficer.setCity1(clubMember.getCity1());
      clubOfficer.setState1(clubMember.getState1());
      clubOfficer.setBloodGroup(clubMember.getBloodGroup());
      clubOfficer.setBirthDate(clubMember.getBirthDate());
      clubOfficer.setWeddingDate(clubMember.getWeddingDate());
      clubOfficer.setClassification(clubMember.getClassification());
      clubOfficer.setS_Name(clubMember.getS_Name());
      clubOfficer.setS_BirthDate(clubMember.getS_BirthDate());
      clubOfficer.setUser_Photo(clubMember.getUser_Photo());
      Log.i(TAG,"clubMember::"+clubMember);
      Log.i(TAG,"clubOfficer::"+clubOfficer);
      return clubOfficer;
   }

   @Override
   public int getItemCount() {
      return null != mDataList ? mDataList.size() : 0;
   }

   /**
    * One holder handles all six tappable views. onClick branches on the view id and acts on
    * mClubMember from the latest placeDataToView.
    */
   class MemberView extends RecyclerView.ViewHolder implements View.OnClickListener {
      private RelativeLayout rlLiClubOfficer;
      private ImageView ivPresidentimage;
      private TextView tvPresidentname;
      private TextView tvClubname;
      private TextView tvOfficerPosition;
      private ImageView ivPresidentinfo;
      private RelativeLayout rlLiClubOfficerContact;
      private TextView tvLicoCall;
      private ImageView ivLicoSms;
      private TextView tvLicoMail;
      private ImageView ivLicoClose;
      /**
       * Replaced on each bind and read on each click, so a tap acts on the member currently shown
       * in the row.
       */
      private ClubMember mClubMember;


      MemberView(View itemView) {
         super(itemView);
         rlLiClubOfficer = itemView.findViewById(R.id.rl_li_club_roster);
         ivPresidentimage = itemView.findViewById(R.id.iv_roster_image);
         tvPresidentname = itemView.findViewById(R.id.tv_roster_name);
         tvClubname = itemView.findViewById(R.id.tv_roster_club_name);
         tvOfficerPosition = itemView.findViewById(R.id.tv_roster_position);
         ivPresidentinfo = itemView.findViewById(R.id.iv_roster_president_info);

         rlLiClubOfficerContact = itemView.findViewById(R.id.rl_li_club_roster_contact);
         tvLicoCall = itemView.findViewById(R.id.tv_licr_call);
         ivLicoSms = itemView.findViewById(R.id.iv_licr_sms);
         tvLicoMail = itemView.findViewById(R.id.tv_licr_mail);
         ivLicoClose = itemView.findViewById(R.id.iv_roster_close);
      }

      void placeDataToView(ClubMember clubMember) {
         if (null == clubMember) {
            Log.e(TAG, "null club member data");
            return;
         }

         mClubMember = clubMember;

         // The default avatar is set first, and an earlier row's pending photo load is cancelled,
         // so a recycled row never keeps the previous member's photo when this one has none.
         Picasso.with(mContext).cancelRequest(ivPresidentimage);
         ivPresidentimage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.user));
         tvPresidentname.setText(clubMember.getFirstName() + " " + clubMember.getLastName());
         tvClubname.setText(clubMember.getClubName());
         // An empty position clears the previous value from a recycled row.
         if (!TextUtils.isEmpty(clubMember.getPositionName())) {
            tvOfficerPosition.setText(clubMember.getPositionName());
         } else {
            tvOfficerPosition.setText("");
         }


         // A missing or empty number shows placeholder text. The click handlers check the member,
         // not this text, so tapping the placeholder shows a toast instead of dialing.
         if (null == clubMember.getMobile() ||
                 TextUtils.isEmpty(clubMember.getMobile())) {
            tvLicoCall.setText(mContext.getString(R.string.text_not_available));
         } else {
            tvLicoCall.setText(clubMember.getMobile());
         }

         // Same pattern as the mobile number, using the email placeholder string.
         if (null == clubMember.getEmail() ||
                 TextUtils.isEmpty(clubMember.getEmail())) {
            tvLicoMail.setText(mContext.getString(R.string.text_email_not_available));
         } else {
            tvLicoMail.setText(clubMember.getEmail());
         }

         // An empty photo field leaves the default avatar set above. When a bitmap is already on
         // the member, it is shown and no download starts.
         if (!TextUtils.isEmpty(clubMember.getUser_Photo())) {
            if (clubMember.getUserPhoto()!=null) {
               ivPresidentimage.setImageBitmap(clubMember.getUserPhoto());
            } else {
               // replaceFirst takes a regular expression, so "." matches whatever the first
               // character is and removes it. For example, "./photos/a.jpg" becomes
               // "/photos/a.jpg" before it is appended to the base path.
               Picasso.with(mContext)
                       .load("https://members.district.example/member-login/" +
                               clubMember.getUser_Photo().replaceFirst(".", ""))
                       .into(ivPresidentimage);
            }
         }

         // Listeners are attached on every bind. Because onClick reads mClubMember, re-binding is
         // enough to point all six views at the new member.
         rlLiClubOfficer.setOnClickListener(this);
         tvLicoCall.setOnClickListener(this);
         ivLicoSms.setOnClickListener(this);
         tvLicoMail.setOnClickListener(this);
         ivLicoClose.setOnClickListener(this);
         ivPresidentinfo.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
         switch (view.getId()) {
            case R.id.rl_li_club_roster:
               // mClubMember is set here, because listeners are attached only after
               // placeDataToView has stored a non-null member.
               ClubOfficer clubOfficer = parseMemberToOfficer(mClubMember);

               Intent mIntent = new Intent(mContext, OfficerProfileActivity.class);
               mIntent.putExtra("PARCELABLE_CLUB_OFFICER", clubOfficer);
               mContext.startActivity(mIntent);

               break;

            case R.id.tv_licr_call:
               // The try covers the check and the start. A failure such as no app for the dial
               // intent is logged, and the tap then does nothing.
               try {
                  if (null == mClubMember.getMobile() ||
                          TextUtils.isEmpty(mClubMember.getMobile())) {
                     Toast.makeText(mContext, mContext.getString(R.string.alert_msg_no_contact), Toast.LENGTH_SHORT).show();
                     // return leaves onClick at once, so the break below is not reached.
                     return;
                  }
                  // ACTION_DIAL opens the dialer with the number filled in, without placing the
                  // call.
                  Intent intent = new Intent(Intent.ACTION_DIAL);
                  Log.i(TAG, "mobile no::" + mClubMember.getMobile());
                  intent.setData(Uri.parse("tel:" + mClubMember.getMobile()));
                  mContext.startActivity(intent);
               } catch (Exception e) {
                  Log.e(TAG, "Exception :: " + e.getMessage());
                  e.printStackTrace();
               }
               break;
            case R.id.iv_licr_sms:
               // Unlike the call branch, the number is checked before the try, so only the intent
               // start is guarded.
               if (null == mClubMember.getMobile() ||
                       TextUtils.isEmpty(mClubMember.getMobile())) {
                  Toast.makeText(mContext, mContext.getString(R.string.alert_msg_no_contact), Toast.LENGTH_SHORT).show();
                  return;
               }
               try {
                  Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                  smsIntent.setType("vnd.android-dir/mms-sms");
                  // ACTION_VIEW on an sms: URI opens a messaging app addressed to the member's
                  // number.
                  smsIntent.setData(Uri.parse("sms:" + mClubMember.getMobile()));
                  mContext.startActivity(smsIntent);
               } catch (Exception e) {
                  Log.e(TAG, "Exception :: " + e.getMessage());
                  e.printStackTrace();
               }
               break;
            case R.id.tv_licr_mail:
               try {
                  if (null == mClubMember.getEmail() ||
                          TextUtils.isEmpty(mClubMember.getEmail())) {
                     Toast.makeText(mContext, mContext.getString(R.string.alert_msg_no_email), Toast.LENGTH_SHORT).show();
                     return;
                  }
                  // EXTRA_EMAIL takes an array of addresses. The message/rfc822 type limits the
                  // chooser to apps that handle email messages.
                  Intent i = new Intent(Intent.ACTION_SEND);
                  i.putExtra(Intent.EXTRA_EMAIL, new String[]{mClubMember.getEmail()});
                  i.setType("message/rfc822");
                  try {
                     mContext.startActivity(Intent.createChooser(i, "Send mail"));
                  } catch (ActivityNotFoundException ex) {
                     ex.printStackTrace();
                     Toast.makeText(mContext, mContext.getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
                  }
               } catch (Exception e) {
                  Log.e(TAG, "Exception :: " + e.getMessage());
                  e.printStackTrace();
               }
               break;
            case R.id.iv_roster_close:
               // Only hides the contact panel; the row's other views and listeners stay as bound.
               rlLiClubOfficerContact.setVisibility(View.GONE);
               break;
            case R.id.iv_roster_president_info:
               // Shows the contact panel that holds the call, SMS, mail and close controls.
               rlLiClubOfficerContact.setVisibility(View.VISIBLE);
               break;


         }
      }
   }
}
