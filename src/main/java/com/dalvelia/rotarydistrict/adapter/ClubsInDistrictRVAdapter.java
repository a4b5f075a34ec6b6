/*
 * Lists the clubs of a district in a RecyclerView, with one row per ClubDistrict showing its name
 * and number on alternating background colours. Tapping a row builds and shows a dialog with the
 * club's location, meeting day and meeting time. The dialog's full-directory text closes it and
 * opens ClubMemberDetailsActivity, passing the club name as an extra. The context and list given
 * to the constructor are kept and read on every bind and every dialog.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.activities.ClubMemberDetailsActivity;
import com.dalvelia.rotarydistrict.beans.ClubDistrict;

import java.util.List;

public class ClubsInDistrictRVAdapter extends RecyclerView.Adapter<ClubsInDistrictRVAdapter.ViewHolder> {

    /**
     * Used to inflate views, read colours, build dialogs and start the activity, so it has to be
     * able to host an AlertDialog.
     */
    private Context mContext;
    /**
     * Read by adapter position in onBindViewHolder; a null list is reported as zero rows by
     * getItemCount.
     */
    private List<ClubDistrict> itemDataList;

    public ClubsInDistrictRVAdapter(Context mContext, List<ClubDistrict> itemDataList) {
        this.mContext = mContext;
        this.itemDataList = itemDataList;
    }

    // inflating the view
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the root's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_clubs_in_district, parent, false);
        return new ViewHolder(view);
    }

    // Binding the data from our ArrayList of object to the item.xml(layout) using the viewHolder
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The parity of the position picks the colour: rows 0, 2 and 4 get dcBG1, and rows 1 and 3
        // get dcBG2. Both branches set a colour, so a recycled row never keeps its old one.
        if (position % 2 == 0) {
            holder.rlLiClubsInDistrict.
                    setBackgroundColor(mContext.getResources().getColor(R.color.dcBG1));
        } else {
            holder.rlLiClubsInDistrict.
                    setBackgroundColor(mContext.getResources().getColor(R.color.dcBG2));
        }

        // setting data to our views of recyclerView
        ClubDistrict clubDistrict = itemDataList.get(position);

        holder.tvName.setText(clubDistrict.getClubName());
        holder.tvNumber.setText(clubDistrict.getClubNumber());

        // The listener captures this bind's club and replaces any listener left from an earlier
        // bind of a reused row.
        holder.rlLiClubsInDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayClubInfo(clubDistrict);
            }
        });
    }

    private void displayClubInfo(final ClubDistrict clubDistrict) {
        // A new view is inflated on every tap, so the append calls below add to the layout's own
        // text only once per dialog.
        View view = View.inflate(mContext, R.layout.dialog_club_details, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setView(view);

        TextView tvLocationName = view.findViewById(R.id.tv_dcl_location_name);
        TextView tvAddress = view.findViewById(R.id.tv_dcl_address);
        TextView tvViewFullDirectory = view.findViewById(R.id.tv_view_full_directory);
        TextView tvMeetDay = view.findViewById(R.id.tv_dcd_meed_day);
        TextView tvMeetTime = view.findViewById(R.id.tv_dcd_meet_time);
        Button btnCancel = view.findViewById(R.id.btn_dcd_cancel);

        // The dialog is created before the listeners are set, so their clicks can dismiss it.
        final AlertDialog alertDialog = builder.create();

        tvViewFullDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the activity starts, so it is not left open behind
                // it.
                alertDialog.dismiss();

                Intent iClubMemberDetails = new Intent(mContext, ClubMemberDetailsActivity.class);
                // Only the club name is passed; the receiving activity has to read the same
                // "PARCELABLE_CLUB_NAME" key.
                iClubMemberDetails.putExtra("PARCELABLE_CLUB_NAME", clubDistrict.getClubName());
                mContext.startActivity(iClubMemberDetails);
            }
        });

        tvLocationName.setText(clubDistrict.getClubName());
        // Set location name as link, once its text is in place
        Linkify.addLinks(tvLocationName, Linkify.WEB_URLS);
        tvLocationName.setLinkTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        // append rather than setText keeps any text the layout already gives these views, such as
        // a label that the location follows.
        tvAddress.append(clubDistrict.getLocation());
        tvMeetDay.append(clubDistrict.getMeetingDay());
        tvMeetTime.append(clubDistrict.getMeetingTime());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        if (alertDialog.getWindow() != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background is
            // drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        alertDialog.show();
    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        if (itemDataList != null) {
            return itemDataList.size();
        } else {
            return 0;
        }
    }

    // provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNumber, tvName;
        RelativeLayout rlLiClubsInDistrict;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tv_licid_club_id);
            tvName = itemView.findViewById(R.id.tv_licid_club_name);
            rlLiClubsInDistrict = itemView.findViewById(R.id.rl_li_clubs_in_district);
        }
    }
}
