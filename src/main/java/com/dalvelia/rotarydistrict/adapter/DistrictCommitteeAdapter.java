/*
 * Shows district committees in a RecyclerView, one row per DistrictCommittee, with its group name
 * and a button whose text comes from getSum. Tapping either the button or the row opens
 * DCommitteeMembersActivity and passes the group name as the string extra parcelable_data. The
 * list is kept by reference, so changes to it appear once the adapter is notified.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.activities.DCommitteeMembersActivity;
import com.dalvelia.rotarydistrict.beans.DistrictCommittee;

import java.util.List;

public class DistrictCommitteeAdapter extends RecyclerView.Adapter<DistrictCommitteeAdapter.CommitteeView> {

    private Context mContext;
    private LayoutInflater mLInflater;
    private List<DistrictCommittee> mDataList;

    /**
     * Constructor
     */
    public DistrictCommitteeAdapter(Context mContext, List<DistrictCommittee> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        // The inflater comes from the same context that startActivity later uses to launch the
        // members screen.
        mLInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CommitteeView onCreateViewHolder(ViewGroup parent, int viewType) {
        View committeeView = mLInflater.inflate(R.layout.list_item_district_committe, parent, false);
        return new CommitteeView(committeeView);
    }

    @Override
    public void onBindViewHolder(CommitteeView holder, int position) {
        // Skips binding when the list is null or empty. getItemCount returns 0 for a null list, so
        // no bind is requested in that case.
        if (mDataList != null && mDataList.size() > 0) {
            final DistrictCommittee committee = mDataList.get(position);
            holder.tvLiDcName.setText(committee.getPositionGroupName());
            holder.btnLiDcCount.setText(committee.getSum());

            // Both listeners capture the committee at this position, so when a holder is rebound,
            // its new listeners point at its new entry.
            holder.btnLiDcCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(committee.getPositionGroupName());
                }
            });

            holder.rlLiDistrictCommittee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(committee.getPositionGroupName());
                }
            });
        }
    }

    public void startActivity(String positionGroupName) {
        Intent startDCommiteeMembers = new Intent(mContext, DCommitteeMembersActivity.class);
        // Only the group name is sent, as a String, under the key parcelable_data.
        startDCommiteeMembers.putExtra("parcelable_data", positionGroupName);
        mContext.startActivity(startDCommiteeMembers);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        if (mDataList != null) {

            return mDataList.size();
        } else
            return 0;
    }

    class CommitteeView extends RecyclerView.ViewHolder {
        RelativeLayout rlLiDistrictCommittee;
        TextView tvLiDcName;
        Button btnLiDcCount;

        CommitteeView(View itemView) {
            super(itemView);
            rlLiDistrictCommittee = itemView.findViewById(R.id.rl_li_district_committee);
            tvLiDcName = itemView.findViewById(R.id.tv_li_dc_name);
            btnLiDcCount = itemView.findViewById(R.id.btn_li_dc_count);
        }
    }
}
