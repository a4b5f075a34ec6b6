/*
 * Shows a fixed list of three leader cards, all built from app resources in the constructor. Each
 * card holds a name, position text, photo drawable, drawable id and longer description. Binding
 * copies these fields into the card's views. Tapping a card starts the leader details screen with
 * the whole LeaderInfo object in the "PARCELABLE_LEADER_INFO" extra. Nothing is loaded or changed
 * after construction, so the row count is always three.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.CircleImageView;
import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.activities.LeaderDetailsActivity;
import com.dalvelia.rotarydistrict.beans.LeaderInfo;

import java.util.ArrayList;
import java.util.List;

public class LeaderInfoAdapter extends RecyclerView.Adapter<LeaderInfoAdapter.LeaderInfoView> {
    /**
     * Filled once, by loadLeaderData, from the constructor. The order of the add calls is the
     * order on screen.
     */
    private List<LeaderInfo> mDataList;
    private Context mContext;
    private LayoutInflater mLInflater;
    private static final String TAG = LeaderInfoAdapter.class.getSimpleName();

    /**
     * The context serves string and drawable lookups, row inflation and the startActivity call on
     * tap.
     */
    public LeaderInfoAdapter(Context mContext) {
        this.mContext = mContext;
        mLInflater = LayoutInflater.from(mContext);
        loadLeaderData();
    }

    /**
     * Each call appends three new entries. The null check only creates the list, so a second call
     * would add the leaders again rather than replace them.
     */
    private void loadLeaderData() {
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        }

        LeaderInfo leaderInfo1 = new LeaderInfo();
        leaderInfo1.setName(mContext.getString(R.string.leader_1_name));
        // Only the first leader gets a fixed quotation appended to its position text, after a
        // blank line.
        leaderInfo1.setPosition(mContext.getString(R.string.leader_1_info) +
                "\n\nService is the rent I pay for the space I occupy on this earth. ");
        leaderInfo1.setDetails(mContext.getString(R.string.about_rotary_president));
        // Both the drawable and its resource id are stored. Binding here shows the drawable, and
        // the id stays on the object handed to the details screen.
        leaderInfo1.setPhoto(mContext.getResources().getDrawable(R.drawable.rotary_president));
        leaderInfo1.setImgResId(R.drawable.rotary_president);
        mDataList.add(leaderInfo1);

        // Screen order is leader 1, then leader 3, then leader 2. The variable and resource
        // numbers do not follow the list position.
        LeaderInfo leaderInfo4 = new LeaderInfo();
        leaderInfo4.setName(mContext.getString(R.string.leader_3_name));
        leaderInfo4.setPosition(mContext.getString(R.string.leader_3_info));
        leaderInfo4.setPhoto(mContext.getResources().getDrawable(R.drawable.ri_director));
        leaderInfo4.setImgResId(R.drawable.ri_director);
        leaderInfo4.setDetails(mContext.getString(R.string.about_ri_director));
        mDataList.add(leaderInfo4);

        // The district governor is added last, so it shows as the third card.
        LeaderInfo leaderInfo2 = new LeaderInfo();
        leaderInfo2.setName(mContext.getString(R.string.leader_2_name));
        leaderInfo2.setPosition(mContext.getString(R.string.leader_2_info));
        leaderInfo2.setPhoto(mContext.getResources().getDrawable(R.drawable.district_governor));
        leaderInfo2.setImgResId(R.drawable.district_governor);
        leaderInfo2.setDetails(mContext.getString(R.string.about_district_president));
        mDataList.add(leaderInfo2);
    }

    @Override
    public LeaderInfoView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaderInfoView(mLInflater.inflate(R.layout.list_item_leader_info, parent, false));
    }

    @Override
    public void onBindViewHolder(LeaderInfoView holder, int position) {
        // Logs the list size, which is three for every bind.
        Log.i(TAG, "onBindViewHolder::" + mDataList.size());
        // The item is final so the listener created below can capture it. Each bind replaces the
        // listener, so a recycled card opens the leader it currently shows.
        final LeaderInfo leaderInfo = mDataList.get(position);
        holder.ivLeaderPicture.setImageDrawable(leaderInfo.getPhoto());
        holder.tvLeaderDetails.setText(leaderInfo.getDetails());
        holder.tvLeaderName.setText(leaderInfo.getName());
        holder.tvLeaderPosition.setText(leaderInfo.getPosition());

        holder.rlLeaderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LeaderDetailsActivity.class);
                intent.putExtra("PARCELABLE_LEADER_INFO", leaderInfo);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != mDataList ? mDataList.size() : 0;
    }

    /**
     * The views are looked up once per holder and reused for every leader bound to it.
     */
    class LeaderInfoView extends RecyclerView.ViewHolder {
        RelativeLayout rlLeaderInfo;
        CircleImageView ivLeaderPicture;
        TextView tvLeaderName;
        TextView tvLeaderPosition;
        TextView tvLeaderDetails;
        ImageView ivLeaderDetails;

        LeaderInfoView(View itemView) {
            super(itemView);
            rlLeaderInfo = itemView.findViewById(R.id.rl_leader_info);
            ivLeaderPicture = itemView.findViewById(R.id.iv_leader_picture);
            tvLeaderName = itemView.findViewById(R.id.tv_leader_name);
            tvLeaderPosition = itemView.findViewById(R.id.tv_leader_position);
            tvLeaderDetails = itemView.findViewById(R.id.tv_leader_details);
            // Lets the details text scroll inside its own bounds when it is longer than the view,
            // instead of being cut off.
            tvLeaderDetails.setMovementMethod(new ScrollingMovementMethod());
            ivLeaderDetails = itemView.findViewById(R.id.iv_leader_details);
        }
    }

}
