/*
 * Lists received push notifications in a RecyclerView. Each row shows a date, time, title,
 * description and a coloured type badge, plus a read-more action that opens the screen for that
 * type. The holder keeps the bound FcmNotification, so onClick can route on its type and id
 * through openActivity, which copies a string map into Intent extras. The backing list is shared
 * with the caller. addNewListToDataSet prepends to it and clearList empties it, and neither one
 * notifies the adapter, so the caller has to do that.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.activities.ClubCelebrationActivity;
import com.dalvelia.rotarydistrict.activities.ClubMeetingActivity;
import com.dalvelia.rotarydistrict.activities.ClubProjectsActivity;
import com.dalvelia.rotarydistrict.activities.EventsActivity;
import com.dalvelia.rotarydistrict.beans.FcmNotification;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FcmNotificationsAdapter extends RecyclerView.Adapter<FcmNotificationsAdapter.NotificationHolder> {

    private static final String TAG = "FcmNotificationsAdapter";
    private Context mContext;
    /**
     * Held by reference, so changes made through the adding and clearing methods are also changes
     * to the caller's list.
     */
    private List<FcmNotification> mDataList;

    public FcmNotificationsAdapter(Context context, List<FcmNotification> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        return new NotificationHolder(layoutInflater.inflate(R.layout.list_item_fcm_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        if (mDataList != null && mDataList.size() > 0) {
            holder.placeDataToControls(mDataList.get(position));
        } else {
            Log.i(TAG, "Invalid notification list");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Returns false for null input, and also when addAll leaves the list unchanged, for example
     * when the new list is empty.
     */
    public boolean addNewListToDataSet(List<FcmNotification> notifications) {
        boolean isSuccess = false;
        if (notifications == null) return isSuccess;
        Log.i(TAG, "addNewListToDataSet::" + notifications.toString());
        // Inserting at index 0 puts the new notifications ahead of the existing ones while keeping
        // their own order.
        isSuccess = mDataList.addAll(0, notifications);
        return isSuccess;
    }

    /**
     * Empties the shared list in place, without notifying.
     */
    public void clearList() {
        mDataList.clear();
    }

    class NotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvLifnDate;
        private TextView tvLifnTime;
        private TextView tvLifnTitle;
        private TextView tvLifnDescription;
        private TextView tvLifnReadMore;
        private TextView tvLifnNotifnType;

        /**
         * Set by placeDataToControls. onClick depends on it being set.
         */
        private FcmNotification mFcmNotification;

        NotificationHolder(View itemView) {
            super(itemView);
            tvLifnDate = itemView.findViewById(R.id.tv_lifn_date);
            tvLifnTime = itemView.findViewById(R.id.tv_lifn_time);
            tvLifnTitle = itemView.findViewById(R.id.tv_lifn_title);
            tvLifnDescription = itemView.findViewById(R.id.tv_lifn_description);
            tvLifnReadMore = itemView.findViewById(R.id.tv_lifn_read_more);
            tvLifnNotifnType = itemView.findViewById(R.id.tv_lifn_notifn_type);
        }

        void placeDataToControls(FcmNotification notification) {
            if (notification == null) {
                Log.e(TAG, "Received invalid notification");
                return;
            }
            mFcmNotification = notification;
            Log.e(TAG, "notification::" + notification);
            // A row without a date clears a recycled row's date.
            if (!TextUtils.isEmpty(notification.getDate()))
                tvLifnDate.setText(notification.getDate().replace(" ", "\n").toUpperCase());
            else tvLifnDate.setText("");
            // Time visibility follows the date field, not the time field. A row without a date
            // hides the time even when a time exists.
            if (!TextUtils.isEmpty(notification.getDate())) {
                tvLifnTime.setVisibility(View.VISIBLE);
                tvLifnTime.setText(notification.getTime());
            } else tvLifnTime.setVisibility(View.GONE);

            // Without a notification title, the row falls back to the club name stored in the
            // login details preferences, or to an empty string.
            if (!TextUtils.isEmpty(notification.getNotificationTitle()))
                tvLifnTitle.setText(notification.getNotificationTitle());
            else
                tvLifnTitle.setText(mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE).getString("CLUB_NAME",""));


            // The hint is cleared as well, so an empty description shows nothing.
            if (!TextUtils.isEmpty(notification.getTitle()))
                tvLifnDescription.setText(notification.getTitle());
            else {
                tvLifnDescription.setText("");
                tvLifnDescription.setHint("");
            }

            tvLifnNotifnType.setText(notification.getType());
            // The badge background must be a GradientDrawable, otherwise this cast throws. It is
            // mutated so each row's colour stays its own instead of recolouring the shared state.
            GradientDrawable gradientDrawable = (GradientDrawable) tvLifnNotifnType.getBackground().mutate();
            tvLifnNotifnType.setVisibility(View.VISIBLE);

            // getType() must be non-null here, because a switch on a null String throws.
            switch (notification.getType()) {
                case "DistrictEvent":
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.colorNtfNEvent));
                    break;
                // Birthdays and Anniversary share the celebration colour.
                case "Birthdays":
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.colorNtfNcelebration));
                    break;
                case "Anniversary":
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.colorNtfNcelebration));
                    break;
                case "Meeting":
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.colorNtfNmeeting));
                    break;
                case "Project":
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.colorNtfNproject));
                    break;
                // An unknown type hides the badge. The visibility set just above restores it on
                // the next known type.
                default:
                    tvLifnNotifnType.setVisibility(View.GONE);
                    Log.e(TAG, "no Type found");
            }
            tvLifnReadMore.setOnClickListener(this);
            tvLifnNotifnType.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Map<String, String> params = new HashMap<>();

            // Only read-more is routed. Other clicked views fall through and do nothing.
            switch (view.getId()) {
                case R.id.tv_lifn_read_more:
                    switch (mFcmNotification.getType()) {
                        case "DistrictEvent":
                            // District events are opened with the event id and the current year.
                            params.put("Event_Id", mFcmNotification.getNewId());
                            params.put("YEAR", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                            openActivity(EventsActivity.class, params);
                            break;
                        case "Birthdays":
                            // Both celebration types open the club celebrations screen scoped to
                            // "club".
                            params.put("CallFor", "club");
                            openActivity(ClubCelebrationActivity.class, params);
                            break;
                        case "Anniversary":
                            params.put("CallFor", "club");
                            openActivity(ClubCelebrationActivity.class, params);
                            break;
                        case "Meeting":
                            params.put("Meeting_Id", mFcmNotification.getNewId());
                            openActivity(ClubMeetingActivity.class, params);
                            break;
                        case "Project":
                            params.put("Project_Id", mFcmNotification.getNewId());
                            openActivity(ClubProjectsActivity.class, params);
                            break;
                        // An unknown type opens nothing and only hides the badge.
                        default:
                            tvLifnNotifnType.setVisibility(View.GONE);
                            Log.e(TAG, "no Type found");
                    }
                    break;
            }
        }

        /**
         * Each map entry becomes a String extra under its key. A null or empty map starts the
         * activity with no extras.
         */
        private void openActivity(Class activity, Map<String, String> params) {
            Intent intent = new Intent(mContext, activity);
            Log.i(TAG, "openActivity::params::" + params);
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    Log.i(TAG, "key::" +key+" value::"+params.get(key));
                    intent.putExtra(key, params.get(key));
                }
            }
            mContext.startActivity(intent);
        }
    }
}
