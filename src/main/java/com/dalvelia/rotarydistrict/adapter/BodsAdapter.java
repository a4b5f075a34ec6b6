/*
 * Shows board-of-directors entries as RecyclerView rows with full name, functional area and
 * position. onBindViewHolder fetches the item at the position and hands it to the holder's
 * placeDataToControls, which fills the three text views. A null entry skips binding, so that row
 * keeps whatever a recycled view last held. The inflater is created once in the constructor and
 * reused for every row.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.BODs;

import java.util.List;

public class BodsAdapter extends RecyclerView.Adapter<BodsAdapter.BodHolder> {
    private List<BODs> mDataList;
    private Context mContext;
    private LayoutInflater mInflater;
    private static final String TAG = BodsAdapter.class.getSimpleName();

    public BodsAdapter(Context mContext, List<BODs> bodsList) {
        this.mContext = mContext;
        this.mDataList = bodsList;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public BodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_bods, parent, false);
        return new BodHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BodHolder holder, int position) {
        // No null check on mDataList is needed here because getItemCount returns 0 for a null
        // list, so no position is ever bound.
        BODs currentBod = mDataList.get(position);
        if (currentBod == null) {
            Log.i(TAG, "null clubOfficer data");
            return;
        }
        holder.placeDataToControls(currentBod);
    }

    @Override
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size();
        } else
            return 0;
    }

    class BodHolder extends RecyclerView.ViewHolder {
        private TextView tv_bod_name_value;
        private TextView tv_functional_area_value;
        private TextView tv_position_name_value;
        /**
         * Keeps the entry last bound to this holder.
         */
        private BODs bods;

        BodHolder(@NonNull View itemView) {
            super(itemView);
            tv_bod_name_value = itemView.findViewById(R.id.tv_bod_name_value);
            tv_functional_area_value = itemView.findViewById(R.id.tv_functional_area_value);
            tv_position_name_value = itemView.findViewById(R.id.tv_position_name_value);
        }

        void placeDataToControls(BODs bods) {
            if (bods == null) {
                Log.e(TAG, "null Clubofficer");
                return;
            } else
                this.bods = bods;
            // First and last names are joined with one space; a null part appears as the text
            // "null" through string concatenation.
            tv_bod_name_value.setText(bods.getFirstName() + " " + bods.getLastName());
            tv_functional_area_value.setText(bods.getFunctionalArea());
            tv_position_name_value.setText(bods.getPositionName());
        }
    }
}
