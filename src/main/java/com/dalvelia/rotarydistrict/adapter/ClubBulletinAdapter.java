/*
 * Lists club bulletins with title, date and description and wires two actions onto each row.
 * Tapping the row opens ClubBulletinDocActivity with a document URL built from a fixed portal base
 * URL. A bulletin whose approve status is Draft also shows a waiting-for-approval label that
 * reopens it in AddBulletinActivity, started for a result with ClubBulletinActivity.RC_BULLETIN. A
 * null list yields no rows.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.activities.AddBulletinActivity;
import com.dalvelia.rotarydistrict.activities.ClubBulletinActivity;
import com.dalvelia.rotarydistrict.activities.ClubBulletinDocActivity;
import com.dalvelia.rotarydistrict.beans.ClubBulletin;

import java.util.List;

public class ClubBulletinAdapter extends RecyclerView.Adapter<ClubBulletinAdapter.BulletinView> {

    private Context mContext;
    private List<ClubBulletin> mDataList;
    private static final String TAG = ClubBulletinAdapter.class.getSimpleName();
    private LayoutInflater mInflater;

    /***
     * Constructor to initialize required attributes
     * @param mContext
     * @param mDataList
     */
    public ClubBulletinAdapter(Context mContext, List<ClubBulletin> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        // The inflater is built once here and reused by every onCreateViewHolder call.
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public BulletinView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_club_bulletin, parent, false);
        return new BulletinView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BulletinView bulletinView, @SuppressLint("RecyclerView") int position) {
        if (mDataList != null) {
            // Final so both anonymous listeners can capture it; each bind replaces both listeners,
            // so a recycled row acts on its new bulletin.
            final ClubBulletin clubBulletin = mDataList.get(position);
            Log.i(TAG, "onBindViewHolder::ClubBulletin::" + clubBulletin);
            bulletinView.tvLicbBulletinDate.setText(clubBulletin.getDate());
            bulletinView.tvLicbBulletinDescription.setText(clubBulletin.getDescription());
            bulletinView.tvLicbClubBulletin.setText(clubBulletin.getTitle());
            bulletinView.rlClubBulletin.setOnClickListener(new View.OnClickListener() {
                /***
                 *Event Listener To Open The Club Bulletin Document
                 * @param view
                 */
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ClubBulletinDocActivity.class);
                    // A "./" relative path loses its first character, so "./docs/b.pdf" becomes
                    // "/docs/b.pdf" after the base URL. Any other path is appended as it is. A
                    // bulletin without a document says so and opens nothing.
                    if (TextUtils.isEmpty(clubBulletin.getDocument())) {
                        Toast.makeText(mContext, mContext.getString(R.string.text_not_available), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (clubBulletin.getDocument().startsWith("./")) {
                        intent.putExtra("WEB_VIEW_DOC_URL", "https://members.district-portal.example/member-login/" + clubBulletin.getDocument().replaceFirst(".", ""));
                    }else{
                        intent.putExtra("WEB_VIEW_DOC_URL", "https://members.district-portal.example/member-login/"  + clubBulletin.getDocument());
                    }
                    mContext.startActivity(intent);
                }
            });
            String approveStatus = clubBulletin.getApproveStatus();
            // Only an approve status equal to "Draft", in any letter case, shows the label; a
            // null, empty or other status hides it with GONE.
            if (!TextUtils.isEmpty(approveStatus) && approveStatus.equalsIgnoreCase("Draft"))
                bulletinView.tvLicbBulletinWaitingForApproval.setVisibility(View.VISIBLE);
            else
                bulletinView.tvLicbBulletinWaitingForApproval.setVisibility(View.GONE);
            // A draft's waiting-for-approval label opens the bulletin for editing.
            bulletinView.tvLicbBulletinWaitingForApproval.setOnClickListener(new View.OnClickListener() {
                // The cast needs mContext to be an Activity; the bulletin travels as the
                // "bulletin" extra, which putExtra accepts only for a Parcelable or Serializable
                // type.
                @Override
                public void onClick(View view) {
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, AddBulletinActivity.class)
                            .putExtra("bulletin", clubBulletin), ClubBulletinActivity.RC_BULLETIN);
                }
            });
        } else
            Log.e(TAG, "Found empty data list");
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from binding, so the error log in
        // onBindViewHolder is reached only if binding is forced anyway.
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    /***
     * BulletinView Class
     */
    class BulletinView extends RecyclerView.ViewHolder {
        private RelativeLayout rlClubBulletin;
        private TextView tvLicbClubBulletin, tvLicbBulletinDate, tvLicbBulletinDescription, tvLicbBulletinWaitingForApproval;

        BulletinView(@NonNull View itemView) {
            super(itemView);
            rlClubBulletin = itemView.findViewById(R.id.rl_club_bulletin);
            tvLicbClubBulletin = itemView.findViewById(R.id.tv_licb_club_bulletin);
            tvLicbBulletinDate = itemView.findViewById(R.id.tv_licb_bulletin_date);
            tvLicbBulletinDescription = itemView.findViewById(R.id.tv_licb_bulletin_description);
            tvLicbBulletinWaitingForApproval= itemView.findViewById(R.id.tv_licb_bulletin_waiging_for_approval);
        }
    }
}
