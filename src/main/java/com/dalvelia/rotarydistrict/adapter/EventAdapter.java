/*
 * Renders a RecyclerView list of district events, one row per event with its date, weekday, title,
 * location with tappable web links, attending count and the member's own attendance answer. The
 * adapter owns the list and the id of a highlighted event, and each holder binds one event and
 * handles its row's clicks. Details taps open the event detail screen. Yes/no taps post the
 * answer, together with login fields read from shared preferences, and a reply containing
 * "Success" restyles that row and sets the flag on the event bean, so a later rebind of the same
 * bean keeps the answer. A mark-attendance tap hands the event to the QR callback.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.activities.EventDetailsActivity;
import com.dalvelia.rotarydistrict.activities.IStartQr;
import com.dalvelia.rotarydistrict.beans.DistrictEvent;
import com.dalvelia.rotarydistrict.common.CommonUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * One context serves inflation, string and color lookups, toasts, the network call and starting
 * the detail activity.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder> {
    private Context mContext;
    private List<DistrictEvent> mDataList;
    private LayoutInflater mLInflater;
    private IStartQr miStartQr;
    /**
     * Id of the event whose row gets the notification highlight background. Null or empty means no
     * row is highlighted.
     */
    private String mSelectId;
    private static final String TAG = EventAdapter.class.getSimpleName();

    public EventAdapter(Context context, List<DistrictEvent> dataList, IStartQr iStartQr, String selectId) {
        this.mContext = context;
        this.mDataList = dataList;
        this.miStartQr = iStartQr;
        this.mSelectId = selectId;
        this.mLInflater = LayoutInflater.from(context);
        // The size is read here, so a null list at construction throws, although getItemCount and
        // onBindViewHolder tolerate a null list set later through updateDataList.
        Log.i(TAG, "EventAdapter::Constructor::List_items::" + dataList.size());
    }

    @NonNull
    @Override
    public EventAdapter.EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(TAG, "EventAdapter::onCreateViewHolder");
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = mLInflater.inflate(R.layout.list_item_events, parent, false);
        return new EventAdapter.EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventAdapter.EventHolder holder, final int position) {
        Log.i(TAG,"EventAdapter::onBindViewHolder");
        // getItemCount reports zero for a null or empty list, so RecyclerView should not request a
        // bind in that case; the check keeps get(position) from running anyway.
        if(mDataList != null && mDataList.size() > 0){
            DistrictEvent districtEvent = mDataList.get(position);
            Log.i(TAG,"EventAdapter::onBindViewHolder::districtEvent::"+districtEvent);
            holder.bindDataToView(districtEvent);
            Log.i(TAG,"project::"+districtEvent);
        }
    }

    /**
     * The passed list reference replaces the current one, and every visible row is rebound.
     * Passing null leaves the list showing zero rows.
     */
    public void updateDataList(List<DistrictEvent> dataList){
        this.mDataList = dataList;
        notifyDataSetChanged();
    }


    /**
     * Send user preference for attendance.
     */
    private void setAttendancePreference(final EventAdapter.EventHolder eventHolder,
                                         final DistrictEvent districtEvent,
                                         final String attendPreference) {
        // Login fields come from the "ROTARY_LOGIN_DETAILS" preferences, and any missing key is
        // sent as an empty string.
        Map<String, String> params = new HashMap<>();
        SharedPreferences preferences = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);

        params.put("MemberId",preferences.getString("LOGIN_MEMBER_ID",""));
        params.put("FirstName",preferences.getString("LOGIN_FIRST_NAME",""));
        params.put("LastName",preferences.getString("LOGIN_LAST_NAME",""));
        params.put("Email",preferences.getString("LOGIN_EMAIL_ID",""));
        params.put("Mobile",preferences.getString("LOGIN_CONTACT_NO",""));
        params.put("ClubName",preferences.getString("CLUB_NAME",""));
        params.put("ClubNumber",preferences.getString("CLUB_NUMBER",""));
        params.put("EventId",districtEvent.getEventId());
        params.put("Acceptance",attendPreference);
        // RegType is always "A" for this request.
        params.put("RegType", "A");

        WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
        NetworkRequests networkRequests = networkRequestsWeakReference.get();
        // Posts the form with a loading-dialog message and true as the last flag. The reply
        // arrives in the listener below, which restyles the holder that was captured at tap time.
        networkRequests.webRequestPOSTString(mContext,
                "https://members.club-portal.example/member-login/android/iOSDisEventRes.php?", params,
                mContext.getString(R.string.dialog_msg_loading_data), true,
                new IResponseListener() {
                    @Override
                    public void networkResponse(Object response) {
                        // A reply that fails CommonUtil's string check only shows a toast, and the
                        // row and bean stay unchanged.
                        if (!CommonUtil.validateStringResponse(response)) {
                            Toast.makeText(mContext, "received invalid response", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String resultStr = (String) response;
                        // Any reply containing the substring "Success" counts as accepted. The
                        // call below resolves to the UI overload because its argument order is
                        // (holder, String, event), while this network overload takes (holder,
                        // event, String).
                        if (resultStr.contains("Success")) {
                            Toast.makeText(mContext, "Preference added", Toast.LENGTH_SHORT).show();
                            setAttendancePreference(eventHolder, attendPreference, districtEvent);
                        } else {
                            Toast.makeText(mContext, "Failed to add Comment", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Show attendance status once user select the option.
     */
    private void setAttendancePreference(EventAdapter.EventHolder eventHolder,
                                         String preference, final DistrictEvent districtEvents) {
        // Hides the yes/no buttons and their divider and shows the status line. It is called after
        // a successful post and on every bind where a flag is set or the event is past.
        Log.i(TAG,"setAttendancePreference::attendPreference::"+preference);
        //Update UI
        eventHolder.tvEventAttendStatus.setVisibility(View.VISIBLE);
        eventHolder.vChildDivider1.setVisibility(View.GONE);
        eventHolder.tvAttendYes.setVisibility(View.GONE);
        eventHolder.tvAttendNo.setVisibility(View.GONE);
        Resources resources = mContext.getResources();
        // "Confirm" sets memberAttending to "1" on the bean, so the next bindDataToView takes the
        // Confirm branch again.
        if (preference.equalsIgnoreCase("Confirm")) {
            if(districtEvents!=null) districtEvents.setMemberAttending("1");
            try {
                // The raw event date is parsed as yyyy-MM-dd. If parsing throws, the trace is
                // printed and the status text keeps its previous value, while the color, icon and
                // background below are still applied.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("en", "IN"));
                Date strDate = formatter.parse(districtEvents.getEventDate());
                Log.i(TAG, "strDate::" + strDate);
                // The parsed date is midnight, which is already before the current time on the
                // event day, so isToday is what keeps a same-day event in the "you are attending"
                // wording. Older dates get the attended text with " EVENT" as its format argument.
                if (strDate.after(new Date(System.currentTimeMillis())) || DateUtils.isToday(strDate.getTime())) {
                    Log.i(TAG, "Setting text ::inside if ");
                    eventHolder.tvEventAttendStatus.setText(mContext.getString(R.string.text_you_are_attending));
                }else {
                    Log.i(TAG, "Setting text ::inside else");
                    eventHolder.tvEventAttendStatus.setText(mContext.getString(R.string.text_you_attended, " EVENT"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            eventHolder.tvEventAttendStatus.setTextColor(resources.getColor(R.color.colorYourAttendingText));
            eventHolder.tvEventAttendStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yes_icon, 0, 0, 0);
            eventHolder.rvAttend.setBackgroundColor(resources.getColor(R.color.colorYourAttendingBg));
        } else if (preference.equalsIgnoreCase("Reject")) {
            // "Reject" sets memberNotAttending to "1", so a rebind of this bean takes the Reject
            // branch.
            if(districtEvents!=null) districtEvents.setMemberNotAttending("1");
            eventHolder.tvEventAttendStatus.setText(mContext.getString(R.string.text_you_are_not_attending));
            eventHolder.tvEventAttendStatus.setTextColor(resources.getColor(R.color.colorTvNotAttendingClick));
            eventHolder.tvEventAttendStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.no_icon, 0, 0, 0);
            eventHolder.rvAttend.setBackgroundColor(resources.getColor(R.color.colorNotNowBG));
        }else if (preference.equalsIgnoreCase("Complete")) {
            // "Complete" changes no flags. It shows the not-attended text with no icon on a white
            // background and is used only for past events the member never answered.
            eventHolder.tvEventAttendStatus.setText(mContext.getString(R.string.event_not_attend));
            eventHolder.tvEventAttendStatus.setTextColor(resources.getColor(R.color.colorTvNotAttendingClick));
            eventHolder.tvEventAttendStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            eventHolder.rvAttend.setBackgroundColor(resources.getColor(R.color.colorWhite));
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, otherwise the list size.
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;
    }

    /**
     * An inner class, so it reads the adapter's context, selected id and QR callback and calls
     * both setAttendancePreference overloads.
     */
    class EventHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The event last bound to this row. onClick reads it, so a click always acts on the row's
         * current event.
         */
        private DistrictEvent mDistrictEvent;
        private LinearLayout llLiEvent;
        private TextView tvEventDate;
        private TextView tvEventDay;
        private TextView tvEventTitle;
        private TextView tvEventLocation;
        private TextView tvMarkAttendance;
        private TextView tvEventAttendingNumber;
        private TextView tvEventMore;
        private LinearLayout llEventsMore;
        private TextView tvAttendYes;
        private TextView tvAttendNo;
        private TextView tvEventAttendStatus;
        private View vChildDivider1;
        private RelativeLayout rvAttend;
        private TextView tvEventStatus;

        EventHolder(View view) {
            super(view);
            Log.i(TAG,"holder initialized");
            // Views are looked up once per inflated row, and the ids must exist in
            // list_item_events.
            llLiEvent = view.findViewById(R.id.ll_li_event);
            tvEventDate = view.findViewById(R.id.tv_event_date);
            tvEventDay = view.findViewById(R.id.tv_event_day);
            tvEventTitle = view.findViewById(R.id.tv_event_title);
            tvEventLocation = view.findViewById(R.id.tv_event_location);
            tvMarkAttendance = view.findViewById(R.id.tv_mark_attendance);
            tvEventAttendingNumber = view.findViewById(R.id.tv_event_attending_number);
            tvEventMore = view.findViewById(R.id.tv_event_more);
            llEventsMore = view.findViewById(R.id.ll_events_more);
            tvAttendYes = view.findViewById(R.id.tv_attend_yes);
            tvAttendNo = view.findViewById(R.id.tv_attend_no);
            tvEventAttendStatus = view.findViewById(R.id.tv_event_attend_status);
            vChildDivider1 = view.findViewById(R.id.v_child_divider1);
            rvAttend = view.findViewById(R.id.rv_attend);
            tvEventStatus = view.findViewById(R.id.tv_event_status);


        }


        void bindDataToView(DistrictEvent districtEvent) {
            // A null event returns early and leaves the row showing whatever it held before.
            if(districtEvent == null) {
                Log.i(TAG,"Received Null Event");
                return;
            }
            this.mDistrictEvent = districtEvent;

            //Update UI if its coming from Notification for Single Event
            if(!TextUtils.isEmpty(mSelectId) && mDistrictEvent.getEventId().equals(mSelectId)){
                llLiEvent.setBackgroundColor(mContext.getResources().getColor(R.color.colorNtfSelectionBg));
            }else {
                llLiEvent.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            }

            // Converts the stored yyyy-MM-dd date into dd-MMM-yyyy for display. The same string is
            // parsed back below for the date checks.
            String outputDateStr = CommonUtil.getDayFromDate(districtEvent.getEventDate(), "yyyy-MM-dd", "dd-MMM-yyyy");
            tvEventDate.setText(mContext.getString(R.string.text_date, outputDateStr));
            // The two-argument getDayFromDate call supplies the weekday for the day label.
            tvEventDay.setText(mContext.getString(R.string.txt_day_day, CommonUtil.getDayFromDate(districtEvent.getEventDate(), "yyyy-MM-dd")));

            if(!TextUtils.isEmpty(districtEvent.getEventLocation())) {
                Log.i(TAG,"event location::"+ districtEvent.getEventLocation());
                // The location is HTML. fromHtml turns it into plain text, any literal "<br />"
                // still in that text becomes a newline, and Linkify then makes web URLs tappable
                // in the primary color.
                tvEventLocation.setText(Html.fromHtml(mDistrictEvent.getEventLocation()).toString().replaceAll("<br />", "\n"));
                Linkify.addLinks(tvEventLocation, Linkify.WEB_URLS);
                tvEventLocation.setLinkTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }else{
                // Cleared explicitly so a recycled row does not show the previous event's
                // location.
                tvEventLocation.setText("");
            }

            tvEventTitle.setText(districtEvent.getEventTitle());
            tvEventAttendingNumber.setText(mContext.getString(R.string.text_members_attending, districtEvent.getTotalAttending()));

            // Any non-null flag other than "0" counts as set. Attending is checked first, so when
            // both flags are set the row shows Confirm.
            if(districtEvent.getMemberAttending() != null && !districtEvent.getMemberAttending().equals("0")){
                setAttendancePreference(this, "Confirm", districtEvent);
            }else if(districtEvent.getMemberNotAttending() != null && !districtEvent.getMemberNotAttending().equals("0")){
                setAttendancePreference(this, "Reject", districtEvent);
            }else{
                // With neither flag set, the row first gets the unanswered look (yes/no shown, no
                // status), so a row reused from an answered event loses that event's status; it
                // is then marked complete only for past events.
                tvEventAttendStatus.setVisibility(View.GONE);
                vChildDivider1.setVisibility(View.VISIBLE);
                tvAttendYes.setVisibility(View.VISIBLE);
                tvAttendNo.setVisibility(View.VISIBLE);
                rvAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                    Date strDate = dateFormat.parse(outputDateStr);
                    // Now minus 86,400,000 ms (one day). The event parses as midnight of its date,
                    // so at 10:00 an event dated yesterday compares midnight yesterday with 10:00
                    // yesterday and becomes Complete, while today's event does not.
                    Date currentDate = new Date(System.currentTimeMillis()-(1000*60*60*24));
                    if(currentDate.after(strDate)){
                        setAttendancePreference(this, "Complete", districtEvent);
                        Log.i(TAG,"setAttendancePreference::You_did_not_attended");
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }


            // A second parse of the display date drives two views independently of the attendance
            // branch above. A parse failure leaves both views as they were.
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                Date strDate = dateFormat.parse(outputDateStr);
                Log.i(TAG, "strDate::" + strDate);
                // Mark-attendance is offered only on the event's own day.
                if (DateUtils.isToday(strDate.getTime())) {
                    tvMarkAttendance.setVisibility(View.VISIBLE);
                    Log.i(TAG, "current date and start date is equal.");
                } else {
                    tvMarkAttendance.setVisibility(View.GONE);
                    Log.i(TAG, "current date and start date is not equal.");
                }

                // The event-status label is shown only for dates before today. Today counts as
                // current through isToday, because its midnight is already past.
                if (strDate.after(new Date(System.currentTimeMillis())) || DateUtils.isToday(strDate.getTime())) {
                    tvEventStatus.setVisibility(View.GONE);
                }else {
                    tvEventStatus.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The holder is the listener for all five views, and it reads mDistrictEvent at click
            // time instead of capturing the event here.
            tvEventMore.setOnClickListener(this);
            llEventsMore.setOnClickListener(this);
            tvAttendYes.setOnClickListener(this);
            tvAttendNo.setOnClickListener(this);
            tvMarkAttendance.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. Both "more" views share the same branch.
            switch (v.getId()){
                case R.id.tv_event_more:
                case R.id.ll_events_more: {
                    Intent intent = new Intent(mContext, EventDetailsActivity.class);
                    // The bean goes in as a Parcelable extra under "PARCELABLE_EVENTS", along with
                    // the "DisEvent" scan tag for the detail screen.
                    intent.putExtra("PARCELABLE_EVENTS", mDistrictEvent);
                    intent.putExtra("SCAN_QR_FOR", "DisEvent");
                    mContext.startActivity(intent);
                    break;
                }
                case R.id.tv_attend_yes: {
                    // Calls the network overload, with the event before the preference, so the row
                    // only changes after the server accepts.
                    setAttendancePreference(this, mDistrictEvent, "Confirm");
                    break;
                }
                case R.id.tv_attend_no: {
                    setAttendancePreference(this, mDistrictEvent, "Reject");
                    break;
                }
                case R.id.tv_mark_attendance: {
                    // The not-attending flag is passed as "1" only when it equals "1" exactly, a
                    // narrower test than bind's "anything but 0" rule.
                    String isNotAttend = "0";
                    if("1".equals(mDistrictEvent.getMemberNotAttending())){
                        isNotAttend = "1";
                    }
                    // Passes the "DisEvent" tag, that flag and the event id to the QR callback
                    // supplied at construction.
                    miStartQr.startQRScanIntent("DisEvent", isNotAttend, mDistrictEvent.getEventId());
                    break;
                }
            }
        }
    }
}
