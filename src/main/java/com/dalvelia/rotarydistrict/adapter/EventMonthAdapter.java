/*
 * Shows district events in a RecyclerView, one row per DistrictEvent, each with its date, weekday,
 * title, linkified location and an attendance panel. onBindViewHolder passes each event to its
 * EventHolder. The holder highlights the row whose id matches the id given at construction, picks
 * an attendance state from the event's attending and not-attending counters and the current date,
 * and wires its clicks. The panel is drawn by the UI overload of setAttendancePreference, which
 * the network overload also applies after a successful post. Rows are recycled, so a bind resets
 * the colours and visibilities that a previous event left on the row.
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

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

public class EventMonthAdapter extends RecyclerView.Adapter<EventMonthAdapter.EventHolder> {

	private static final String TAG = EventMonthAdapter.class.getSimpleName();
	private Context mContext;
	/**
	 * Backing list, held by reference and swapped whole by updateDataList. The null and empty
	 * checks below make either case an empty list.
	 */
	private List<DistrictEvent> mDataList;
	private LayoutInflater mLInflater;
	/**
	 * Host callback that receives the mark-attendance click as an event id and an attendance flag.
	 */
	private IStartQr miStartQr;
	/**
	 * Id of the event to highlight. An empty or null value highlights no row.
	 */
	private String mSelectId;

	public EventMonthAdapter(Context context, List<DistrictEvent> mDataList, IStartQr iStartQr, String selectedId) {
		this.mContext = context;
		this.mDataList = mDataList;
		miStartQr = iStartQr;
		mSelectId = selectedId;
		mLInflater = LayoutInflater.from(context);
		// This dereferences the list, so the constructor needs a non-null list even though the
		// later methods tolerate null.
		Log.i(TAG, "EventAdapter::Constructor::List_items::" + mDataList.size());
	}

	@Override
	public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mLInflater.inflate(R.layout.list_events_new, parent, false);
		return new EventHolder(view);
	}

	@Override
	public void onBindViewHolder(EventHolder holder, int position) {
		Log.i(TAG, "EventAdapter::onBindViewHolder");
		// The guard matches getItemCount, which returns 0 for a null or empty list, so binding
		// never runs on an empty list.
		if (mDataList != null && mDataList.size() > 0) {
			DistrictEvent districtEvent = mDataList.get(position);
			Log.i(TAG, "EventAdapter::onBindViewHolder::districtEvent::" + districtEvent);
			holder.bindDataToView(districtEvent);
			Log.i(TAG, "project::" + districtEvent);
		}
	}

	@Override
	public int getItemCount() {
		if (mDataList != null && mDataList.size() > 0)
			return mDataList.size();
		return 0;
	}

	/**
	 * Replaces the reference rather than copying it, then redraws every row because no per-item
	 * change is known.
	 */
	public void updateDataList(List<DistrictEvent> dataList) {
		mDataList = dataList;
		notifyDataSetChanged();
	}

	class EventHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private LinearLayout llLiEvent;
		private TextView tvEventDate;
		private TextView tvEventDay;
		private TextView tvEventTitle;
		private TextView tvEventLocation;
		private TextView tvMarkAttendance;
		private TextView tvEventMore;
		private LinearLayout llEventsMore;
		private View vChildDivider1;
		private RelativeLayout rvAttend;
		private TextView tvEventAttendStatus;
		private TextView tvEventStatus;

		/**
		 * Last event bound to this holder. onClick reads it, so it must be set before any click
		 * can arrive.
		 */
		private DistrictEvent mDistrictEvent;

		EventHolder(View itemView) {
			super(itemView);
			Log.i(TAG, "holder initialized");
			llLiEvent = itemView.findViewById(R.id.ll_li_event);
			tvEventDate = itemView.findViewById(R.id.tv_event_date);
			tvEventDay = itemView.findViewById(R.id.tv_event_day);
			tvEventTitle = itemView.findViewById(R.id.tv_event_title);
			tvEventLocation = itemView.findViewById(R.id.tv_event_location);
			tvMarkAttendance = itemView.findViewById(R.id.tv_mark_attendance);
			tvEventMore = itemView.findViewById(R.id.tv_event_more);
			llEventsMore = itemView.findViewById(R.id.ll_events_more);
			vChildDivider1 = itemView.findViewById(R.id.v_child_divider1);
			rvAttend = itemView.findViewById(R.id.rv_attend);
			tvEventStatus = itemView.findViewById(R.id.tv_event_status);
			tvEventAttendStatus = itemView.findViewById(R.id.tv_event_attend_status);
		}

		void bindDataToView(DistrictEvent districtEvent) {
			if (districtEvent == null) {
				Log.i(TAG, "Received Null Event");
				return;
			}
			mDistrictEvent = districtEvent;
			// Both colours are set on each bind. Without the else branch, a recycled row would
			// keep the highlight from a previously selected event.
			if (!TextUtils.isEmpty(mSelectId) && mDistrictEvent.getEventId().equals(mSelectId)) {
				llLiEvent.setBackgroundColor(mContext.getResources().getColor(R.color.colorNtfSelectionBg));
			} else {
				llLiEvent.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
			}
			// Converts the stored yyyy-MM-dd date to dd-MMM-yyyy. The result is shown and is also
			// parsed again below for the past, today and future checks.
			String eventDate = CommonUtil.getDayFromDate(districtEvent.getEventDate(), "yyyy-MM-dd", "dd-MMM-yyyy");
			tvEventDate.setText(mContext.getString(R.string.text_date, eventDate));
			tvEventDay.setText(mContext.getString(R.string.txt_day_day, CommonUtil.getDayFromDate(districtEvent.getEventDate(), "yyyy-MM-dd")));
			if (!TextUtils.isEmpty(districtEvent.getEventLocation())) {
				Log.i(TAG, "event location::" + districtEvent.getEventLocation());

				// fromHtml turns markup and entities into plain text. Any literal "<br />" text
				// left after that is turned into a real line break.
				tvEventLocation.setText(Html.fromHtml(mDistrictEvent.getEventLocation()).toString().replaceAll("<br />", "\n"));

				// Linkify has to run after setText, because it scans the text that is already in
				// the view.
				Linkify.addLinks(tvEventLocation, Linkify.WEB_URLS);
				tvEventLocation.setLinkTextColor(mContext.getResources().getColor(R.color.colorPrimary));
			} else {
				tvEventLocation.setText("");
			}
			tvEventTitle.setText(districtEvent.getEventTitle());

			// The counters are strings. Attending wins whenever it is non-null and not "0", so
			// attending "2" with not-attending "1" shows Confirm. A pair of "0", "0" falls through
			// to the unanswered branch.
			if (districtEvent.getMemberAttending() != null && !districtEvent.getMemberAttending().equals("0")) {
				setAttendancePreference(this, "Confirm", districtEvent);
			} else if (districtEvent.getMemberNotAttending() != null && !districtEvent.getMemberNotAttending().equals("0")) {
				setAttendancePreference(this, "Reject", districtEvent);
			} else {
				// An unanswered row first loses a recycled row's status, divider and background.
				tvEventAttendStatus.setVisibility(View.GONE);
				vChildDivider1.setVisibility(View.VISIBLE);
				rvAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
				// For an unanswered event dated day D, the parsed date is D at midnight. At 00:30
				// on D+1, "yesterday" is 00:30 on D, which is after it, so the row shows Complete.
				// At 23:59 on D it is not.
				try {
					Date date = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).parse(eventDate);
					// 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, which still fits in an int.
					Date yesterday = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
					if (yesterday.after(date)) {
						setAttendancePreference(this, "Complete", districtEvent);
						Log.i(TAG, "setAttendancePreference::You_did_not_attended");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A failed parse skips both visibility updates, so on a recycled row they keep the
			// previous event's state.
			try {
				Date date = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).parse(eventDate);
				Log.i(TAG, "strDate::" + date);

				// Mark attendance is offered only on the event's own calendar day.
				if (DateUtils.isToday(date.getTime())) {
					tvMarkAttendance.setVisibility(View.VISIBLE);
					Log.i(TAG, "current date and start date is equal.");
				} else {
					tvMarkAttendance.setVisibility(View.GONE);
					Log.i(TAG, "current date and start date is not equal.");
				}
				// The status label shows only for past days. Today's midnight date is not after
				// now, but isToday excludes it, and future dates fail the first test.
				if(!date.after(new Date(System.currentTimeMillis())) && !DateUtils.isToday(date.getTime())) {
					tvEventStatus.setVisibility(View.VISIBLE);
				}
				else{
					tvEventStatus.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Listeners are attached on every bind. The holder itself handles clicks, so they
			// always act on the event bound last.
			tvEventMore.setOnClickListener(this);
			llEventsMore.setOnClickListener(this);
			tvMarkAttendance.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// The link text and its container both open the details screen.
				case R.id.ll_events_more:
				case R.id.tv_event_more:
					Intent intent = new Intent(mContext, EventDetailsActivity.class);
					// The event travels as a parcelable extra, and the scan purpose is tagged
					// "DisEvent".
					intent.putExtra("PARCELABLE_EVENTS", mDistrictEvent);
					intent.putExtra("SCAN_QR_FOR", "DisEvent");
					mContext.startActivity(intent);
					break;
				case R.id.tv_mark_attendance:
					// Sends "1" only when the not-attending counter is exactly "1". Any other
					// value, including null, sends "0".
					String attendMember = "1".equals(mDistrictEvent.getMemberNotAttending()) ? "1" : "0";
					miStartQr.startQRScanIntent("DisEvent", attendMember, mDistrictEvent.getEventId());
					break;
			}
		}
	}

	/**
	 * Network overload, told apart from the UI overload only by argument order. It posts the
	 * member's stored login details together with the event id and the preference.
	 */
	private void setAttendancePreference(final EventHolder holder, final DistrictEvent districtEvent, final String attendPreference) {
		HashMap<String, String> params = new HashMap<>();
		// Any detail missing from the login preferences is sent as an empty string.
		SharedPreferences preferences = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
		params.put("MemberId", preferences.getString("LOGIN_MEMBER_ID", ""));
		params.put("FirstName", preferences.getString("LOGIN_FIRST_NAME", ""));
		params.put("LastName", preferences.getString("LOGIN_LAST_NAME", ""));
		params.put("Email", preferences.getString("LOGIN_EMAIL_ID", ""));
		params.put("Mobile", preferences.getString("LOGIN_CONTACT_NO", ""));
		params.put("ClubName", preferences.getString("CLUB_NAME", ""));
		params.put("ClubNumber", preferences.getString("CLUB_NUMBER", ""));
		params.put("EventId", districtEvent.getEventId());
		params.put("Acceptance", attendPreference);
		params.put("RegType", "A");

		NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
		networkRequests.webRequestPOSTString(mContext, "https://members.district.example/member-login/android/iOSDisEventRes.php?", params, mContext.getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
			@Override
			public void networkResponse(Object jsonResponse) {
				// The listener shows a toast on an invalid response, on a response that is not a
				// success, and on success.
				if (!CommonUtil.validateStringResponse(jsonResponse)) {
					Toast.makeText(mContext, "received" + " invalid response", Toast.LENGTH_SHORT).show();
					return;
				}

				// Success is a substring test on the raw response text. The panel is then redrawn
				// through the UI overload with the same preference.
				if (((String) jsonResponse).contains("Success")) {
					Toast.makeText(mContext, "Preference added", Toast.LENGTH_SHORT).show();
					setAttendancePreference(holder, attendPreference, districtEvent);
				} else {
					Toast.makeText(mContext, "Failed to add Comment", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * UI overload. It redraws the holder's attendance panel for "Confirm", "Reject" or "Complete",
	 * compared case-insensitively.
	 */
	private void setAttendancePreference(EventHolder holder, String attendPreference, DistrictEvent event) {
		Log.i(TAG, "setAttendancePreference::attendPreference::" + attendPreference);
		// Runs for any preference string, so an unknown value shows the status view with whatever
		// text it already held.
		holder.tvEventAttendStatus.setVisibility(View.VISIBLE);
		holder.vChildDivider1.setVisibility(View.GONE);
		Resources resources = mContext.getResources();
		if (attendPreference.equalsIgnoreCase("Confirm")) {
			// Writes the answer back into the bean, so a later bind of this event takes the same
			// branch in bindDataToView.
			if (event != null) event.setMemberAttending("1");
			try {
				// Parses the raw yyyy-MM-dd date with a fixed locale. Today or later reads as
				// "attending", and an earlier date reads as "attended" with " EVENT" filled into
				// the string.
				Date date = new SimpleDateFormat("yyyy-MM-dd", new Locale("en", "IN")).parse(event.getEventDate());
				Log.i(TAG, "strDate::" + date);
				if (date.after(new Date(System.currentTimeMillis())) || DateUtils.isToday(date.getTime())) {
					Log.i(TAG, "Setting text ::inside if ");
					holder.tvEventAttendStatus.setText(mContext.getString(R.string.text_you_are_attending));
				} else {
					Log.i(TAG, "Setting text ::inside else");
					holder.tvEventAttendStatus.setText(mContext.getString(R.string.text_you_attended, " EVENT"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.tvEventAttendStatus.setTextColor(resources.getColor(R.color.colorYourAttendingText));
			holder.tvEventAttendStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yes_icon, 0, 0, 0);
			holder.rvAttend.setBackgroundColor(resources.getColor(R.color.colorYourAttendingBg));
		} else if (attendPreference.equalsIgnoreCase("Reject")) {
			if (event != null) event.setMemberNotAttending("1");
			holder.tvEventAttendStatus.setText(mContext.getString(R.string.text_you_are_not_attending));
			holder.tvEventAttendStatus.setTextColor(resources.getColor(R.color.colorTvNotAttendingClick));
			holder.tvEventAttendStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.no_icon, 0, 0, 0);
			// Reject uses the not-now background. Confirm and Reject both set an icon, which a
			// later Complete clears.
			holder.rvAttend.setBackgroundColor(resources.getColor(R.color.colorNotNowBG));
		} else if (attendPreference.equalsIgnoreCase("Complete")) {
			// Complete leaves the bean unchanged, clears the icon and restores the white
			// background.
			holder.tvEventAttendStatus.setText(mContext.getString(R.string.event_not_attend));
			holder.tvEventAttendStatus.setTextColor(resources.getColor(R.color.colorTvNotAttendingClick));
			holder.tvEventAttendStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.rvAttend.setBackgroundColor(resources.getColor(R.color.colorWhite));
		}
	}
}
