/*
 * Shows a ranked list of clubs, each row with total score, club name and a one-based rank. The
 * constructor copies the given list and drops the first entry from its own copy, so the caller's
 * second item is ranked 1. Ranks come from row position, not from the scores, so the list's order
 * is the order shown.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.ScoreCard;

import java.util.ArrayList;
import java.util.List;

public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.ScoreCardHolder> {
    private List<ScoreCard> mDataList;
    private Context mContext;

    /**
     * Copying first means later changes to the caller's list never reach this adapter.
     */
    public ScoreCardAdapter(Context mContext, List<ScoreCard> mDataList) {
        this.mContext = mContext;
        // The reply's first row is its heading; it is dropped from this adapter's own copy, so the
        // caller's list stays whole and an empty list is kept empty.
        this.mDataList = new ArrayList<>(mDataList);
        if (!this.mDataList.isEmpty()) {
            this.mDataList.remove(0);
        }
    }

    @Override
    public ScoreCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreCardHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_top_clubs_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreCardHolder holder, int position) {
        // mDataList is never null after the constructor. The size check stops a bind from reading
        // an empty list.
        if (null != mDataList && mDataList.size() > 0) {
            ScoreCard scoreCard = mDataList.get(position);
            holder.tvClubScoreNumber.setText(scoreCard.getTotal());
            holder.tvClubScoreName.setText(scoreCard.getClubName());
            // Rank is position plus one, so row 0 shows "1". For example, the caller's third item
            // sits at position 1 here and shows rank 2.
            holder.tvScoreIndex.setText(String.valueOf(position + 1));
        }
    }

    @Override
    public int getItemCount() {
        return null != mDataList ? mDataList.size() : 0;
    }

    /**
     * The three views are looked up once per holder and reused for every club bound to it.
     */
    class ScoreCardHolder extends RecyclerView.ViewHolder {
        TextView tvClubScoreNumber;
        TextView tvClubScoreName;
        TextView tvScoreIndex;

        ScoreCardHolder(View itemView) {
            super(itemView);
            tvClubScoreNumber = itemView.findViewById(R.id.tv_club_score_number);
            tvClubScoreName = itemView.findViewById(R.id.tv_club_score_name);
            tvScoreIndex = itemView.findViewById(R.id.tv_score_index);
        }
    }
}
