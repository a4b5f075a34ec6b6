/*
 * Binds a list of Attending records to RecyclerView rows, each showing a name with who attended,
 * an optional comment and a profile picture. The initializeFor string, fixed at construction,
 * picks whether the meeting comment or the project/activity comment feeds the comment view. Photos
 * load through Picasso from a fixed portal base URL, and rows without a photo path get the
 * placeholder drawable. A null list yields zero rows.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.Attending;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ALCAdapter extends RecyclerView.Adapter<ALCAdapter.ALCHolder> {
    private static final String TAG = ALCAdapter.class.getSimpleName();
    /**
     * The list is stored by reference, not copied, so changes made to it by the owner reach the
     * rows once the adapter is notified.
     */
    private List<Attending> attendingList;
    private Context mContext;
    /**
     * Compared with equals in onBindViewHolder, so it must be non-null; a value other than the
     * meeting, project or activity mode leaves the comment view as it was.
     */
    private String initializeFor;

    /***
     * Constructor
     * @param context
     * @param attendingList
     * @param initializeFor
     */
    public ALCAdapter(Context context, List<Attending> attendingList, String initializeFor) {
        this.mContext = context;
        this.attendingList = attendingList;
        this.initializeFor = initializeFor;
        Log.i(TAG, "ALCAdapter::constructor::" + attendingList);
    }

    @NonNull
    @Override
    public ALCHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(TAG, "onCreateViewHolder");
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_attend_like_comment, parent, false);
        return new ALCHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ALCHolder alcHolder, int position) {
        Log.i(TAG, "onBindHolder::alcHolder::" + alcHolder);
        if (attendingList != null) {
            Attending attending = attendingList.get(position);
            Log.i(TAG, "onBindHolder::attending::" + attending);
            // When the first name is empty, the name is cleared, so a recycled row does not show
            // the previous entry's name.
            if (!TextUtils.isEmpty(attending.getFirstName())) {

                // A missing attendedBy falls back to "Spouse", so the row reads e.g. "First Last
                // (Spouse)", with a space before the bracket.
                String attendedBy = attending.getAttendedBy();
                if (TextUtils.isEmpty(attending.getAttendedBy()))
                    attendedBy = "Spouse";

                alcHolder.tvName.setText(attending.getFirstName() + " " + attending.getLastName() + " (" + attendedBy + ")");
            } else {
                alcHolder.tvName.setText(null);
            }
            Log.i(TAG, "initializeFor::" + initializeFor);
            // Meeting mode appends who attended to the comment with no space, e.g. comment "Great"
            // with an empty attendedBy gives "Great(Spouse)"; an empty comment hides the view with
            // GONE rather than INVISIBLE.
            if (initializeFor.equals("INITIALIZE_FOR_MEETING")) {
                if (!TextUtils.isEmpty(attending.getMComments())) {
                    String attendedBy = attending.getAttendedBy();

                    if (TextUtils.isEmpty(attending.getAttendedBy()))
                        attendedBy = "Spouse";

                    alcHolder.tvComment.setText(attending.getMComments() + "(" + attendedBy + ")");
                    alcHolder.tvComment.setVisibility(View.VISIBLE);
                } else {
                    alcHolder.tvComment.setVisibility(View.GONE);
                }
            } else if (initializeFor.equals("INITIALIZE_FOR__PROJECT") ||
                    initializeFor.equals("INITIALIZE_FOR_ACTIVITY")) {
                // Project and activity modes show the project comment as it is, without the
                // attendee suffix.
                if (!TextUtils.isEmpty(attending.getPComments())) {
                    alcHolder.tvComment.setText(attending.getPComments());
                    alcHolder.tvComment.setVisibility(View.VISIBLE);
                } else {
                    alcHolder.tvComment.setVisibility(View.GONE);
                }
            }

            // replaceFirst takes a regex, so "." removes the first character whatever it is; a
            // photo path "./img/a.jpg" becomes "/img/a.jpg" before the base URL is prefixed.
            if (!TextUtils.isEmpty(attending.getUser_Photo()))
                Picasso.with(mContext).load("https://members.district-portal.example/member-login/" + attending.getUser_Photo().replaceFirst(".", "")).into(alcHolder.ivProfilePic);
            else
                alcHolder.ivProfilePic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.placeholder));
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never calls onBindViewHolder then.
        if (attendingList != null) {
            return attendingList.size();
        } else
            return 0;
    }

    /**
     * Looks up the three row views once per inflated row, so each bind only sets text and images.
     */
    class ALCHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvComment;
        private ImageView ivProfilePic;

        ALCHolder(@NonNull View itemView) {
            super(itemView);
            ivProfilePic = itemView.findViewById(R.id.iv_acl_profile_pic);
            tvName = itemView.findViewById(R.id.tv_acl_name);
            tvComment = itemView.findViewById(R.id.tv_acl_desc);
        }
    }
}
