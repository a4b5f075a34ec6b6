/*
 * Lists quiz months in a RecyclerView. Each row shows a one-based number and the month name
 * through a formatted HTML string resource. Tapping the text opens the quiz instructions screen
 * with the month name in the "MONTH" extra. The constructor keeps the caller's list as given, and
 * a null list yields zero rows.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.GMLMonths;
import com.dalvelia.rotarydistrict.gml.QuizInstActivity;

import java.util.List;

public class GmlAdapter extends RecyclerView.Adapter<GmlAdapter.GmlHolder> {
    private List<GMLMonths.Month> mDataList;
    private Context mContext;
    private static final String TAG = GmlAdapter.class.getSimpleName();

    public GmlAdapter(Context context, List<GMLMonths.Month> dataList) {
        this.mContext = context;
        this.mDataList = dataList;

    }

    @Override
    public GmlHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GmlHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_gml, parent, false));
    }

    @Override
    public void onBindViewHolder(GmlHolder holder, int position) {
        // getItemCount returns 0 for a null list, so RecyclerView has no rows to bind then. This
        // check only returns without touching the holder.
        if (null == mDataList) {
            Log.i(TAG, "");
            return;
        }
        holder.init(mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return null != mDataList ? mDataList.size() : 0;
    }

    class GmlHolder extends RecyclerView.ViewHolder {
        GMLMonths.Month mMonth;
        TextView tvGmlMonth;
        int mPosition;

        GmlHolder(View itemView) {
            super(itemView);
            tvGmlMonth = itemView.findViewById(R.id.tv_gml_month);
        }

        /**
         * The click listener reads mMonth when tapped, not when created, so re-binding a recycled
         * holder points the tap at the month it now shows. A null month returns early and leaves
         * the previous text and listener in place.
         */
        void init(GMLMonths.Month quizMonth, int position) {
            if (null == quizMonth) {
                return;
            }
            mMonth = quizMonth;
            mPosition = position;
            // li_gml is formatted with the one-based index and the month name. For example,
            // position 0 with month "July" fills in 1 and "July", and Html.fromHtml then renders
            // any markup in the resource.
            tvGmlMonth.setText(Html.fromHtml(mContext.getString(R.string.li_gml, position + 1, mMonth.getQuizMonth())));

            tvGmlMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent gmlInstIntent = new Intent(mContext, QuizInstActivity.class);
                    gmlInstIntent.putExtra("MONTH", mMonth.getQuizMonth());
                    mContext.startActivity(gmlInstIntent);

                }
            });
        }
    }


}
