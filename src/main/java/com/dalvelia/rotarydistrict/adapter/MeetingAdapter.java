/*
 * Binds a list of club meetings to RecyclerView rows and handles every action a row offers. Each
 * holder keeps the meeting it currently shows, picks a draft or published layout from the approval
 * status, and, for published meetings, a past, today or future layout by comparing the meeting
 * date with the device clock. Clicks go to the listener given at construction (edit, start, join,
 * report), to the QR scan starter, to the details screen, or to POST requests that record likes,
 * comments and attendance and then restyle the row from the response. The access level, read from
 * the application class or from the login preferences file, decides which labels and actions
 * appear. A meeting can also be written into the device calendar as an event.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.activities.IStartQr;
import com.dalvelia.rotarydistrict.activities.MeetingDetailsActivity;
import com.dalvelia.rotarydistrict.beans.ClubMeeting;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.FailureMsg;
import com.dalvelia.rotarydistrict.common.CommonUtil;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * Rows are always inflated from one layout; the draft and published looks are produced by toggling
 * visibility and listeners on the same views, so every bind must set each state it depends on.
 */
public class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.MeetingHolder> {

    private final static String TAG = MeetingAdapter.class.getSimpleName();
    private LayoutInflater mLInflater;
    /**
     * Backing list read by position in onBindViewHolder and replaced wholesale by updateDataList;
     * a null list gives zero rows rather than a crash.
     */
    private List<ClubMeeting> mDataList;
    /**
     * Used for strings, colours, preferences, toasts, starting the details screen and building the
     * comment dialog, so it needs to be an Activity context for the dialog to show.
     */
    private Context mContext;
    /**
     * Receives the QR scan request when the user taps mark attendance on a meeting held today.
     */
    private IStartQr miStartQr;
    /**
     * Meeting id compared with each published row's id; the matching row gets the selection
     * background instead of white.
     */
    private String mSelectedId;
    /**
     * Gets the edit, start, join and report actions, which this adapter does not handle itself.
     */
    private OnMeetingInteractionListener interactionListener;

    /**
     * Stores the collaborators and creates the inflater once so that onCreateViewHolder does not
     * rebuild it for every row.
     */
    public MeetingAdapter(Context context, List<ClubMeeting> dataList, IStartQr startQr, String selectedId, OnMeetingInteractionListener listener) {
        mContext = context;
        mDataList = dataList;
        mSelectedId = selectedId;
        miStartQr = startQr;
        mLInflater = LayoutInflater.from(context);
        interactionListener = listener;
    }

    @NonNull
    @Override
    public MeetingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout params of the root resolve
        // against the RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = mLInflater.inflate(R.layout.list_item_new_meeting, parent, false);
        return new MeetingHolder(view);
    }

    /**
     * Looks up the meeting at the position and hands it to the holder, which does all view work.
     */
    @Override
    public void onBindViewHolder(@NonNull MeetingHolder holder, int position) {
        // With an empty list getItemCount returns zero, so this guard only protects against a list
        // that shrank between count and bind.
        if (mDataList != null && mDataList.size() > 0) {
            ClubMeeting meeting = mDataList.get(position);
            Log.i(TAG, "Club meeting :: " + meeting);
            // A null entry leaves the recycled row showing whatever it held before.
            if (meeting == null) return;
            holder.bindDataToView(meeting);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mDataList != null) ? mDataList.size() : 0;
    }

    /**
     * A null or empty list is ignored, so the rows already shown stay; otherwise the whole list is
     * swapped and every row is rebound.
     */
    public void updateDataList(List<ClubMeeting> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Owns one row's views and doubles as the click listener for most of them, so onClick can tell
     * the source apart by view id.
     */
    class MeetingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final RelativeLayout llNewMeeting;
        private final RelativeLayout rvLikeComment;
        private final TextView tvMeetingDay;
        private final TextView tvMeetingDate;
        private final TextView tvMeetingTitle;
        private final TextView tvMeetingDescription;
        private final TextView tvComment;
        private final TextView tvLike;
        private final TextView tvCommentcount;
        private final TextView tvLikecount;
        private final TextView tvAttendingCount;
        private final TextView tvAttendyes;
        private final TextView tvAttendno;
        private final TextView tvAttendStatus;
        private final TextView tvChangePreference;
        private final TextView tvLinmClubName;
        private final TextView tvLinmMore;
        private final TextView tvMeetingStatus;
        private final TextView tvMarkAttendance;
        private final TextView tvJoinMeeting;
        private final ImageView ivLinmAddToCalendar;
        private final ImageView ivLinmMeetingFlag;
        private final ImageView ivLikeComment;
        private final ImageView ivLikeCount;
        private final TextView tvLinmMeetingReport;
        private final View vDivider1;
        private final View vDivider3;
        private final View vChildDivider1;
        private final View vSubDivider1;
        private final View vDivider2;
        private final View vChildDivider3;
        private final LinearLayout llAttend;
        private final LinearLayout llMembersAttending;
        /**
         * Meeting this row shows right now; reassigned on every bind and read by click handlers
         * and by the asynchronous like response.
         */
        private ClubMeeting mClubMeeting;

        /**
         * Looks up every view once so binds and clicks do not repeat findViewById.
         */
        private MeetingHolder(@NonNull View itemView) {
            super(itemView);
            llNewMeeting = itemView.findViewById(R.id.ll_new_meeting);
            rvLikeComment = itemView.findViewById(R.id.rv_like_comment);
            tvMeetingDay = itemView.findViewById(R.id.tv_meeting_day);
            tvMeetingDate = itemView.findViewById(R.id.tv_meeting_date);
            tvMeetingTitle = itemView.findViewById(R.id.tv_meeting_title);
            tvMeetingDescription = itemView.findViewById(R.id.tv_meeting_description);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvCommentcount = itemView.findViewById(R.id.tv_comment_count);
            tvLikecount = itemView.findViewById(R.id.tv_like_count);
            tvAttendingCount = itemView.findViewById(R.id.tv_attending_members);
            tvAttendyes = itemView.findViewById(R.id.tv_attend_yes);
            tvAttendno = itemView.findViewById(R.id.tv_attend_no);
            tvAttendStatus = itemView.findViewById(R.id.tv_attend_status);
            tvChangePreference = itemView.findViewById(R.id.tv_change_preference);
            tvLinmClubName = itemView.findViewById(R.id.tv_linm_club_name);
            tvLinmMore = itemView.findViewById(R.id.tv_linm_more);
            tvMeetingStatus = itemView.findViewById(R.id.tv_meeting_status);
            tvMarkAttendance = itemView.findViewById(R.id.tv_mark_attendance);
            tvJoinMeeting = itemView.findViewById(R.id.tv_join_meeting);
            ivLinmAddToCalendar = itemView.findViewById(R.id.iv_linm_add_to_calendar);
            ivLinmMeetingFlag = itemView.findViewById(R.id.iv_linm_meeting_flag);
            ivLikeComment = itemView.findViewById(R.id.iv_like_comment);
            ivLikeCount = itemView.findViewById(R.id.iv_like_count);
            tvLinmMeetingReport = itemView.findViewById(R.id.tv_linm_meeting_report);
            vDivider1 = itemView.findViewById(R.id.v_divider1);
            vDivider3 = itemView.findViewById(R.id.v_divider3);
            vChildDivider1 = itemView.findViewById(R.id.v_child_divider1);
            vSubDivider1 = itemView.findViewById(R.id.v_sub_divider1);
            vDivider2 = itemView.findViewById(R.id.v_divider2);
            vChildDivider3 = itemView.findViewById(R.id.v_child_divider3);
            llAttend = itemView.findViewById(R.id.ll_attend);
            llMembersAttending = itemView.findViewById(R.id.ll_members_attending);
        }

        /**
         * Fills the common fields, then lets statusDraft or statusApproved set the rest, then
         * wires the more and join buttons; the later steps override visibility set by the earlier
         * ones.
         */
        void bindDataToView(ClubMeeting clubMeeting) {
            if (clubMeeting == null) return;

            mClubMeeting = clubMeeting;

            // The stored date is in yyyy-MM-dd form and is shown in dd-MMM-yyyy form through the
            // text_date template.
            tvMeetingDate.setText(mContext.getString(R.string.text_date, CommonUtil.getDayFromDate(clubMeeting.getMeetingDate(), "yyyy-MM-dd", "dd-MMM-yyyy")));

            // The club name comes from the login preferences file, not from the meeting, so every
            // row shows the same club; a missing entry shows an empty string.
            SharedPreferences preferenceObj = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
            String clubName = preferenceObj.getString("CLUB_NAME", "");
            tvLinmClubName.setText(clubName);

            // CommonUtil.getDayFromDate is called here with only the input pattern; its result is
            // appended after the txt_day label.
            tvMeetingDay.setText(mContext.getString(R.string.txt_day) + CommonUtil.getDayFromDate(mClubMeeting.getMeetingDate(), "yyyy-MM-dd"));

            // Empty topics and notes are set to an empty string explicitly so a recycled row never
            // keeps the text of the meeting it showed before.
            if (!TextUtils.isEmpty(mClubMeeting.getTopic())) {
                tvMeetingTitle.setText(mClubMeeting.getTopic());
            } else {
                tvMeetingTitle.setText("");
            }

            if (!TextUtils.isEmpty(mClubMeeting.getPreMeetingNotes())) {
                tvMeetingDescription.setText(mClubMeeting.getPreMeetingNotes());
            } else {
                tvMeetingDescription.setText("");
            }

            // Compared ignoring case, so Draft and draft both choose the draft layout; other
            // values call neither method.
            String approveStatus = mClubMeeting.getApproveStatus();
            if (approveStatus.equalsIgnoreCase("Draft")) {
                Log.i(TAG, "Draft Project::" + mClubMeeting.getApproveStatus());
                statusDraft();
            } else if (approveStatus.equalsIgnoreCase("Publish")) {
                statusApproved();
            }

            // The more link is always wired; onClick then decides between opening details and
            // editing from the approval status.
            tvLinmMore.setOnClickListener(this);
            // The lambda captures the bound meeting directly instead of reading mClubMeeting at
            // click time.
            tvJoinMeeting.setOnClickListener(v -> {
                // Both the meeting number and the password must be empty to refuse; a meeting with
                // only one of them still goes on to the listener.
                if (TextUtils.isEmpty(clubMeeting.getZoomMeetingNumber()) &&
                        TextUtils.isEmpty(clubMeeting.getZoomMeetingPassword())) {
                    Toast.makeText(mContext, "Video meeting is not available.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Admin, President and Secretary go to onStartMeetingClicked; any other access
                // level goes to onJoinMeetingClicked.
                String accessLevel = RotaryApplication.getAccessLevel();
                if (!accessLevel.equals("Admin")
                        && !accessLevel.equals("President")
                        && !accessLevel.equals("Secretary")) {
                    interactionListener.onJoinMeetingClicked(clubMeeting);
                } else {
                    interactionListener.onStartMeetingClicked(clubMeeting);
                }
            });
        }

        /**
         * Puts the row into its waiting-for-approval state: interactive views lose their listeners
         * and most of the layout is hidden.
         */
        private void statusDraft() {
            // Listeners are cleared, not just hidden, because a recycled row may still carry
            // listeners from an earlier published binding.
            tvLike.setOnClickListener(null);
            tvComment.setOnClickListener(null);
            tvAttendno.setOnClickListener(null);
            tvAttendyes.setOnClickListener(null);
            llNewMeeting.setOnClickListener(null);
            tvMarkAttendance.setOnClickListener(null);
            tvChangePreference.setOnClickListener(null);
            ivLinmAddToCalendar.setOnClickListener(null);
            tvLinmMeetingReport.setOnClickListener(null);
            tvMeetingDescription.setOnClickListener(null);
            // In draft the members-attending block stays clickable and routes through onClick to
            // the edit action.
            llMembersAttending.setOnClickListener(this);

            // Everything tied to attendance, likes, comments, reports and the video meeting is
            // hidden; statusApproved turns these back on.
            tvAttendingCount.setVisibility(View.GONE);
            ivLinmAddToCalendar.setVisibility(View.GONE);
            tvMarkAttendance.setVisibility(View.GONE);
            vDivider3.setVisibility(View.GONE);
            rvLikeComment.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            vSubDivider1.setVisibility(View.GONE);
            tvLike.setVisibility(View.GONE);
            tvCommentcount.setVisibility(View.GONE);
            ivLikeCount.setVisibility(View.GONE);
            tvLikecount.setVisibility(View.GONE);
            llAttend.setVisibility(View.GONE);
            tvAttendyes.setVisibility(View.GONE);
            tvAttendno.setVisibility(View.GONE);
            vChildDivider1.setVisibility(View.GONE);
            tvAttendStatus.setVisibility(View.GONE);
            tvChangePreference.setVisibility(View.GONE);
            vChildDivider3.setVisibility(View.GONE);
            tvLinmMeetingReport.setVisibility(View.GONE);
            ivLinmMeetingFlag.setVisibility(View.GONE);
            tvJoinMeeting.setVisibility(View.GONE);

            // Only the status line is shown, always with the waiting-for-approval text.
            tvMeetingStatus.setText(mContext.getString(R.string.meeting_waiting_for_approval));
            tvMeetingStatus.setVisibility(View.VISIBLE);

            // The more link shows for IT Office, President and Secretary; everyone else sees no
            // action on a draft.
            String accessLevel = RotaryApplication.getAccessLevel();
            if ("IT Office".equals(accessLevel) || "President".equals(accessLevel) || "Secretary".equals(accessLevel)) {
                tvLinmMore.setVisibility(View.VISIBLE);
            } else {
                tvLinmMore.setVisibility(View.GONE);
            }

            // A President sees the approve label, other officers see the more label; both lead to
            // onEditMeetingClicked through onClick.
            if ("President".equals(accessLevel)) {
                tvLinmMore.setText(mContext.getString(R.string.text_approve));
            } else {
                tvLinmMore.setText(mContext.getString(R.string.text_more_and_list));
            }

        }

        /**
         * Enables the full published layout, then narrows it in order: attendance state, like
         * state, today's buttons, and finally the past, today or future layout.
         */
        private void statusApproved() {
            // Every interactive view routes back to this holder's onClick.
            tvLike.setOnClickListener(this);
            tvComment.setOnClickListener(this);
            tvAttendno.setOnClickListener(this);
            tvAttendyes.setOnClickListener(this);
            llNewMeeting.setOnClickListener(this);
            tvMarkAttendance.setOnClickListener(this);
            tvChangePreference.setOnClickListener(this);
            ivLinmAddToCalendar.setOnClickListener(this);
            tvLinmMeetingReport.setOnClickListener(this);
            tvMeetingDescription.setOnClickListener(this);

            // Everything hidden by statusDraft is shown again here; later steps in this method
            // hide parts of it again.
            tvAttendingCount.setVisibility(View.VISIBLE);
            ivLinmAddToCalendar.setVisibility(View.VISIBLE);
            tvMarkAttendance.setVisibility(View.VISIBLE);
            vDivider3.setVisibility(View.VISIBLE);
            rvLikeComment.setVisibility(View.VISIBLE);
            tvComment.setVisibility(View.VISIBLE);
            vSubDivider1.setVisibility(View.VISIBLE);
            tvLike.setVisibility(View.VISIBLE);
            tvCommentcount.setVisibility(View.VISIBLE);
            ivLikeCount.setVisibility(View.VISIBLE);
            tvLikecount.setVisibility(View.VISIBLE);
            llAttend.setVisibility(View.VISIBLE);
            tvAttendyes.setVisibility(View.VISIBLE);
            tvAttendno.setVisibility(View.VISIBLE);
            vChildDivider1.setVisibility(View.VISIBLE);
            vChildDivider3.setVisibility(View.VISIBLE);

            // The attending total is only written when present; the string template inserts it
            // into the members-attending label.
            if (!TextUtils.isEmpty(mClubMeeting.getTotalAttending())) {
                tvAttendingCount.setText(mContext.getString(R.string.text_members_attending, mClubMeeting.getTotalAttending()));
            }

            // A stored preference replaces the yes and no buttons with a status line; with none,
            // the buttons stay visible and the status line is hidden.
            String memberAttending = mClubMeeting.getMemberAttending();
            if (!TextUtils.isEmpty(memberAttending)) {
                setAttendancePreference(this, memberAttending, mClubMeeting.getMeetingDate());
            } else {
                tvAttendStatus.setVisibility(View.GONE);
                vChildDivider1.setVisibility(View.VISIBLE);
                tvAttendyes.setVisibility(View.VISIBLE);
                tvAttendno.setVisibility(View.VISIBLE);
            }

            // An empty comment or like total shows as 0 so the label always has a number.
            if (!TextUtils.isEmpty(mClubMeeting.getTotalComment())) {
                tvCommentcount.setText(mContext.getString(R.string.text_comments, mClubMeeting.getTotalComment()));
            } else {
                tvCommentcount.setText(mContext.getString(R.string.text_comments, "0"));
            }

            if (!TextUtils.isEmpty(mClubMeeting.getTotalLike())) {
                tvLikecount.setText(mContext.getString(R.string.text_likes, mClubMeeting.getTotalLike()));
            } else {
                tvLikecount.setText(mContext.getString(R.string.text_likes, "0"));
            }

            Log.i(TAG, "bindDataToView::mClubMeeting::" + mClubMeeting.getId() + " selectedId::" + mSelectedId);

            // Highlights the row whose id equals the selected id given to the constructor; both
            // backgrounds are reset to white otherwise, since rows are recycled.
            if (mClubMeeting.getId().equals(mSelectedId)){
                Log.i(TAG, "bindDataToView::mClubMeeting::" + mClubMeeting);
                Log.i(TAG, "bindDataToView::ID found");
                llNewMeeting.setBackgroundColor(mContext.getResources().getColor(R.color.colorNtfSelectionBg));
                llAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorNtfSelectionBg));
            } else {
                llNewMeeting.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                llAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            }

            Log.i(TAG, "bindDataToView::getMemberLike::" + mClubMeeting.getMemberLike());

            // A stored like of "1" shows the filled heart and disables the button; anything else,
            // including null, shows the plain button with the like label.
            if (mClubMeeting.getMemberLike() != null && mClubMeeting.getMemberLike().equals("1")) {
                Log.i(TAG, "bindDataToView::inside if::" + mClubMeeting);
                tvLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.heart_icon, 0);
                tvLike.setBackgroundColor(mContext.getResources().getColor(R.color.colorBgUserLikeRedClicked));
                tvLike.setTextColor(mContext.getResources().getColor(R.color.colorUserLikeRedClicked));
                // setBackground only exists from Jelly Bean on, so older devices keep the
                // background colour set above.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    tvLike.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_like));
                }
                // Disabling stops the same member from sending a second like for this meeting.
                tvLike.setEnabled(false);
            } else {
                Log.i(TAG, "bindDataToView::inside else::" + mClubMeeting);
                tvLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvLike.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvLike.setTextColor(mContext.getResources().getColor(R.color.colorTvCommentLikeCount));
                tvLike.setText(mContext.getString(R.string.text_like));
                tvLike.setEnabled(true);
            }

            // Mark attendance and join are shown only on the meeting day; the date is converted to
            // dd-MMM-yyyy and parsed back, so it lands on local midnight.
            try {

                SimpleDateFormat dateFormat;
                String dayFromDate = CommonUtil.getDayFromDate(mClubMeeting.getMeetingDate(), "yyyy-MM-dd", "dd-MMM-yyyy");
                dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                Date strDate = dateFormat.parse(dayFromDate);
                Log.i(TAG, "strDate::" + strDate);
                /*If the current date and the start date are the same, show button Mark Attendance.*/
                if (DateUtils.isToday(strDate.getTime())) {
                    tvMarkAttendance.setVisibility(View.VISIBLE);
                    tvJoinMeeting.setVisibility(View.VISIBLE);
                    vDivider1.setVisibility(View.VISIBLE);
                    Log.i(TAG, "current date and start date is equal.");
                }
                /*If the current date and the start date are not the same, hide button Mark Attendance.*/
                else {
                    tvMarkAttendance.setVisibility(View.GONE);
                    tvJoinMeeting.setVisibility(View.GONE);
                    vDivider1.setVisibility(View.GONE);
                    Log.i(TAG, "current date and start date is not equal.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Picks the layout for the meeting's place in time by comparing its date with the
            // clock.
            String meetingDate = mClubMeeting.getMeetingDate();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                Date startDate = sdf.parse(CommonUtil.getDayFromDate(meetingDate, "yyyy-MM-dd", "dd-MMM-yyyy"));
                // Now minus one day; for example at 14:00 on a given day this is 14:00 the day
                // before.
                Date endDate = new Date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
                // A meeting today uses dayOfDate; for any other date, a start after the shifted
                // moment means the future (beforeDate) and a start before it means the past
                // (afterDate).
                if (DateUtils.isToday(startDate.getTime())) {
                    dayOfDate();
                } else if (endDate.before(startDate)) {
                    beforeDate();
                } else if (endDate.after(startDate)) {
                    afterDate();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        /**
         * Future meeting: the flag and the add-to-calendar icon show, while the report link, the
         * status line and join stay hidden.
         */
        private void beforeDate() {
            ivLinmMeetingFlag.setVisibility(View.VISIBLE);
            ivLinmAddToCalendar.setVisibility(View.VISIBLE);
            tvLinmMeetingReport.setVisibility(View.GONE);
            tvMeetingStatus.setVisibility(View.GONE);
            tvJoinMeeting.setVisibility(View.GONE);
        }

        /**
         * Past meeting: calendar, change preference and join are hidden, and the status line and
         * report link show until the branches below refine them.
         */
        private void afterDate() {
            ivLinmMeetingFlag.setVisibility(View.GONE);
            ivLinmAddToCalendar.setVisibility(View.GONE);
            tvChangePreference.setVisibility(View.GONE);
            tvJoinMeeting.setVisibility(View.GONE);
            tvMeetingStatus.setVisibility(View.VISIBLE);
            tvLinmMeetingReport.setVisibility(View.VISIBLE);

            // A member who never recorded a preference gets the did-not-attend status line, which
            // also hides the change-preference link.
            String memberAttending = mClubMeeting.getMemberAttending();
            if (memberAttending == null || TextUtils.isEmpty(memberAttending)) {
                setAttendancePreference(this, "You_did_not_attended", mClubMeeting.getMeetingDate());
                Log.i(TAG, "setAttendancePreference::You_did_not_attended");
            }

            // The access level here comes from the login preferences file rather than the
            // application class; a missing entry counts as a regular member.
            SharedPreferences prefObj = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
            String accessLevel = prefObj.getString("ACCESS_LEVEL", "");
            Log.i(TAG, "afterDate::accessLevel::" + accessLevel);
            if ("President".equals(accessLevel) || "Secretary".equals(accessLevel) || "IT Office".equals(accessLevel)) {
                tvLinmMeetingReport.setText(mContext.getString(R.string.text_add_edit_report));
                tvJoinMeeting.setText(mContext.getString(R.string.txt_start_meeting));
                // For officers a Draft report shows pending approval, an empty status prompts them
                // to submit a report, and any other status shows the meeting is over.
                if ("Draft".equals(mClubMeeting.getReportApproveStatus())) {
                    tvMeetingStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                } else if (mClubMeeting.getReportApproveStatus().isEmpty()) {
                    tvMeetingStatus.setVisibility(View.VISIBLE);
                    tvMeetingStatus.setText(mContext.getString(R.string.text_submit_report));
                } else {
                    tvMeetingStatus.setText(mContext.getString(R.string.text_meeting_is_over));
                }
                tvLinmMeetingReport.setVisibility(View.VISIBLE);
            } else {
                // Regular members only see the report link once the report is past Draft and not
                // empty; otherwise the link is hidden, and the status line too when no report
                // exists.
                tvJoinMeeting.setText(mContext.getString(R.string.txt_join_video_meeting));
                tvLinmMeetingReport.setText(mContext.getString(R.string.text_meeting_report));
                if ("Draft".equals(mClubMeeting.getReportApproveStatus())) {
                    tvMeetingStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                    tvLinmMeetingReport.setVisibility(View.GONE);
                } else if (mClubMeeting.getReportApproveStatus().isEmpty()) {
                    tvMeetingStatus.setVisibility(View.GONE);
                    tvLinmMeetingReport.setVisibility(View.GONE);
                } else {
                    tvMeetingStatus.setText(mContext.getString(R.string.text_meeting_is_over));
                    tvLinmMeetingReport.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * Meeting today: the flag is hidden, and the report link and join show, with labels and
         * status chosen by access level below.
         */
        private void dayOfDate() {
            ivLinmMeetingFlag.setVisibility(View.GONE);
            tvLinmMeetingReport.setVisibility(View.VISIBLE);
            tvJoinMeeting.setVisibility(View.VISIBLE);

            // This first pass only decides whether the status line is visible; the text is set
            // again by the access-level branches.
            if ("Draft".equals(mClubMeeting.getReportApproveStatus())) {
                tvMeetingStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                tvMeetingStatus.setVisibility(View.VISIBLE);
            } else {
                tvMeetingStatus.setVisibility(View.GONE);
            }

            SharedPreferences prefObj = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
            String accessLevel = prefObj.getString("ACCESS_LEVEL", "");
            Log.i(TAG, "dayOfDate::accessLevel::" + accessLevel);
            // Officers get the add or edit report label and the start meeting label on the join
            // button.
            if ("President".equals(accessLevel) || "Secretary".equals(accessLevel) || "IT Office".equals(accessLevel)) {
                tvLinmMeetingReport.setText(mContext.getString(R.string.text_add_edit_report));
                tvJoinMeeting.setText(mContext.getString(R.string.txt_start_meeting));
                // For officers, a report that is neither Draft nor empty shows the meeting is
                // over; a Draft or empty report shows pending approval.
                if (!"Draft".equals(mClubMeeting.getReportApproveStatus()) &&
                        !(mClubMeeting.getReportApproveStatus().isEmpty())) {
                    tvMeetingStatus.setText(mContext.getString(R.string.text_meeting_is_over));
                } else {
                    tvMeetingStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                }
                tvLinmMeetingReport.setVisibility(View.VISIBLE);
            } else {
                tvLinmMeetingReport.setText(mContext.getString(R.string.text_meeting_report));
                tvJoinMeeting.setText(mContext.getString(R.string.txt_join_video_meeting));
                if ("Draft".equals(mClubMeeting.getReportApproveStatus())) {
                    tvMeetingStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                    tvLinmMeetingReport.setVisibility(View.GONE);
                } else if (mClubMeeting.getReportApproveStatus().isEmpty()) {
                    tvMeetingStatus.setVisibility(View.GONE);
                    tvLinmMeetingReport.setVisibility(View.GONE);
                } else {
                    tvMeetingStatus.setText(mContext.getString(R.string.text_meeting_is_over));
                    tvLinmMeetingReport.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * Dispatches every click wired by statusDraft, statusApproved and bindDataToView, using
         * the view id.
         */
        @Override
        public void onClick(View v) {
            // Only the ids listed below react; any other view id is ignored.
            switch (v.getId()) {
                case R.id.tv_attend_yes:
                    // A Spouse user may only set attendance when the meeting allows spouses;
                    // otherwise a toast explains and nothing is sent.
                    if (RotaryApplication.getAccessLevel().equals("Spouse") && !mClubMeeting.getSpouseAllowed().equals("Yes")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    } else {
                        setAttendancePreference(MeetingHolder.this, mClubMeeting, "Attending");
                    }
                    break;
                case R.id.tv_attend_no:
                    if (RotaryApplication.getAccessLevel().equals("Spouse") && !mClubMeeting.getSpouseAllowed().equals("Yes")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    } else {
                        setAttendancePreference(MeetingHolder.this, mClubMeeting, "Non attending");
                    }
                    break;
                // Only reveals the yes and no buttons again; nothing is sent until the user picks
                // one.
                case R.id.tv_change_preference:
                    if (RotaryApplication.getAccessLevel().equals("Spouse") && !mClubMeeting.getSpouseAllowed().equals("Yes")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    } else {
                        vChildDivider1.setVisibility(View.VISIBLE);
                        tvAttendno.setVisibility(View.VISIBLE);
                        tvAttendyes.setVisibility(View.VISIBLE);
                        tvAttendStatus.setVisibility(View.GONE);
                        tvChangePreference.setVisibility(View.GONE);
                    }
                    break;
                // Spouse users can never like, regardless of whether the meeting allows spouses.
                case R.id.tv_like:
                    if (RotaryApplication.getAccessLevel().equals("Spouse")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    } else {

                        final ClubMeeting liked = mClubMeeting;
                        // The request names the meeting, a like value of "1", and the member, club
                        // and access level from the application class.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("MeetingId", mClubMeeting.getId());
                        params.put("MLike", "1");
                        params.put("AttendedBy", RotaryApplication.getAccessLevel());
                        params.put("MemberId", RotaryApplication.getMemberId());
                        params.put("ClubId", RotaryApplication.getClubNumber());
                        params.put("ClubName", RotaryApplication.getClubName());

                        WeakReference<NetworkRequests> apiRequests = new WeakReference<>(new NetworkRequests());
                        apiRequests.get().webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/iOSClubMeetingAddLikeNew.php", params, mContext.getString(R.string.dialog_msg_loading_data), true
                                , response -> {

                                    // Invalid responses are only logged; the button stays enabled
                                    // so the user can try again.
                                    if (!CommonUtil.validateStringResponse(response)) {
                                        Log.i(TAG, "received invalid response");
                                        return;
                                    }

                                    String responseString = (String) response;

                                    // Any response containing Success counts as success; any other
                                    // valid text is parsed as a failure message.
                                    if (responseString.contains("Success")) {
                                        Log.i(TAG, "received success " + response);
                                        // The liked meeting keeps its new count and like, so a
                                        // rebound row shows them; this row is restyled only while
                                        // it still shows that meeting.
                                        int like = TextUtils.isEmpty(liked.getTotalLike()) ? 0 : Integer.parseInt(liked.getTotalLike());
                                        // A total of "12" becomes "13", and an empty total becomes
                                        // "1".
                                        liked.setTotalLike(String.valueOf(like + 1));
                                        liked.setMemberLike("1");
                                        if (mClubMeeting != liked) {
                                            return;
                                        }

                                        tvLike.setTextColor(mContext.getResources().getColor(R.color.colorUserLikeRedClicked));
                                        tvLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.heart_icon, 0);

                                        // set filled background drawable to button.
                                        tvLike.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_like));

                                        tvLike.setEnabled(false);
                                        tvLikecount.setText(mContext.getString(R.string.text_likes, liked.getTotalLike()));

                                    } else {
                                        // The failure text is parsed as JSON and its message is
                                        // shown as a toast.
                                        FailureMsg msg = new Gson().fromJson(responseString, FailureMsg.class);
                                        Toast.makeText(mContext, msg.getMsg(), Toast.LENGTH_SHORT).show();
                                        Log.i(TAG, "received failure " + response);
                                    }
                                });

                    }
                    break;
                // Spouse users cannot comment; others get the comment dialog for this meeting.
                case R.id.tv_comment:
                    if (RotaryApplication.getAccessLevel().equals("Spouse")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    } else {
                        showDialogComment(this, mClubMeeting);
                    }
                    break;
                // Spouse users can add the meeting to the calendar only when spouses are allowed.
                case R.id.iv_linm_add_to_calendar:
                    if (RotaryApplication.getAccessLevel().equals("Spouse") && !mClubMeeting.getSpouseAllowed().equals("Yes")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    } else {
                        addEvent(mContext, mClubMeeting);
                    }
                    break;
                // The row, the members block, the more link and the notes all share one action:
                // published meetings open the details screen with the meeting as an extra, and any
                // other status goes to onEditMeetingClicked.
                case R.id.ll_new_meeting:
                case R.id.ll_members_attending:
                case R.id.tv_linm_more:
                case R.id.tv_meeting_description:
                    if (mClubMeeting.getApproveStatus().equalsIgnoreCase("Publish")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MeetingDetailsActivity.class);
                        intent.putExtra("PARCELABLE_CLUB_MEETING", mClubMeeting);
                        mContext.startActivity(intent);
                    } else {
                        interactionListener.onEditMeetingClicked(mClubMeeting);
                    }
                    break;
                // The report link always delegates to the listener, whatever the access level.
                case R.id.tv_linm_meeting_report:
                    interactionListener.onSubmitReportClicked(mClubMeeting);
                    break;
                // Starts a QR scan tagged MeetingAndProject with the member's current preference
                // and the meeting id.
                case R.id.tv_mark_attendance:
                    if (RotaryApplication.getAccessLevel().equals("Spouse") && !mClubMeeting.getSpouseAllowed().equals("Yes")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    } else {
                        miStartQr.startQRScanIntent("MeetingAndProject",
                                mClubMeeting.getMemberAttending(), mClubMeeting.getId());
                    }
                    break;

            }
        }

    }

    /**
     * Builds a calendar event from the meeting's date, time, topic, notes and location and inserts
     * it through the calendar content provider.
     */
    private void addEvent(Context context, ClubMeeting meeting) {
        Log.i(TAG, "addEvent");

        if (meeting == null) {
            Log.e(TAG, "received empty meeting");
            return;
        }

        ContentResolver cr = context.getContentResolver();

        ContentValues values = new ContentValues();

        try {

            Calendar startDate = Calendar.getInstance();
            String meetingDate = meeting.getMeetingDate();
            String meetingTime = meeting.getMeetingTime();

            // Both date and time are required; without either nothing is inserted and no message
            // is shown.
            if (meetingDate == null || TextUtils.isEmpty(meetingDate)
                    || meetingTime == null || TextUtils.isEmpty(meetingTime)) {
                Log.e(TAG, "invalid date or time");
                return;
            }

            // The date is expected as year-month-day and the time as hours:minutes, for example
            // 18:30 gives hour 18 and minute 30; malformed parts throw and are caught below.
            String[] dates = meetingDate.split("-");
            String[] time = meetingTime.split(":");

            // Set Start Date and Time
            // Note: Month is started from 0. So putting one less value.
            startDate.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2])
                    , Integer.parseInt(time[0]), Integer.parseInt(time[1]));
            Log.i(TAG, "start Date ::" + startDate);
            // Start and end are built from the same fields, so the event's end equals its start.
            long startingTime = startDate.getTimeInMillis();
            Log.i(TAG, "start Date in milliseconds::" + startingTime);

            // Set End Date and Time
            Calendar endDate = Calendar.getInstance();
            // Note: Month is started from 0. So putting one less value.
            endDate.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2])
                    , Integer.parseInt(time[0]), Integer.parseInt(time[1]));
            long endingTime = endDate.getTimeInMillis();
            Log.i(TAG, "End Date ::" + endDate);
            Log.i(TAG, "end Date in milliseconds::" + endingTime);

            // Put values to content values
            values.put(CalendarContract.Events.TITLE, meeting.getTopic());
            // Title, notes, times, time zone, location, organizer, calendar id and alarm flag are
            // gathered before the permission check.
            values.put(CalendarContract.Events.DESCRIPTION, meeting.getPreMeetingNotes());
            values.put(CalendarContract.Events.DTSTART, startingTime);
            values.put(CalendarContract.Events.DTEND, endingTime);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getTimeZone(TimeZone.getAvailableIDs()[276]).getID());
            values.put(CalendarContract.Events.EVENT_LOCATION, meeting.getLocation());
            SharedPreferences prefObj = context.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
            String clubName = prefObj.getString("CLUB_NAME", "");
            values.put(CalendarContract.Events.ORGANIZER, clubName);
            values.put(CalendarContract.Events.CALENDAR_ID, 1);
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            Log.i(TAG, "values::" + values.toString());

            // Check Write Calendar permission
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                // Without the write-calendar permission the user is told to grant it in settings
                // and no insert happens.
                Toast.makeText(mContext, "Grant calendar permission from app settings to use this feature.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The insert returns the new event's URI, or null when the provider adds nothing.
            Uri event = cr.insert(CalendarContract.Events.CONTENT_URI, values);
            Log.i(TAG, "Url::" + event);
            // The success toast only appears when an event URI came back.
            if (event != null) {
                Toast.makeText(context, "new Event added", Toast.LENGTH_SHORT).show();
                Log.i(TAG, "Url::getLastPathSegment::" + event.getLastPathSegment());
            }

        } catch (Exception e) {
            // Any parse or provider error is printed and swallowed, so the user sees no toast at
            // all in that case.
            e.printStackTrace();
        }
    }

    /**
     * Sends the chosen attendance preference and, on success, stores it in the meeting and
     * restyles the row through the display overload.
     */
    private void setAttendancePreference(MeetingHolder holder, ClubMeeting meeting, String attendPreference) {
        HashMap<String, String> params = new HashMap<>();
        params.put("MeetingId", meeting.getId());
        params.put("MAttending", attendPreference);
        params.put("MemberId", RotaryApplication.getMemberId());
        params.put("ClubId", RotaryApplication.getClubNumber());
        params.put("ClubName", RotaryApplication.getClubName());
        params.put("AttendedBy", RotaryApplication.getAccessLevel());

        // Default endpoint; Spouse users with an old club number switch to a second endpoint
        // below.
        String addResUrl = "https://members.club-portal.example/member-login/android/iOSClubMeetingAddRes.php";

        // Only Spouse users send OldClubNumber, and only when the application class holds a
        // non-empty one.
        if (RotaryApplication.getAccessLevel().equals("Spouse")) {
            if (!TextUtils.isEmpty(RotaryApplication.getOldClubNumber())) {
                params.put("OldClubNumber", RotaryApplication.getOldClubNumber());
                addResUrl = "https://members.club-portal.example/member-login/android/iOSClubMeetingAddResNew.php";
            }
        }

        WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
        networkRequestsWeakReference.get().webRequestPOSTString(mContext, addResUrl, params, mContext.getString(R.string.dialog_msg_loading_data), true, response -> {

            if (!CommonUtil.validateStringResponse(response)) {
                Toast.makeText(mContext, "received invalid response", Toast.LENGTH_LONG).show();
                return;
            }

            String responseString = (String) response;

            // Any response containing Success counts as success.
            if (responseString.contains("Success")) {
                Toast.makeText(mContext, "Preference added", Toast.LENGTH_LONG).show();
                // Storing the preference in the meeting keeps it when the row is rebound later.
                meeting.setMemberAttending(attendPreference);
                setAttendancePreference(holder, attendPreference, meeting.getMeetingDate());
            } else {
                // This specific server refusal is parsed as JSON and its own message shown; every
                // other failure gets a generic toast.
                if (responseString.contains("For same club - as a spouse you can't add preference")) {
                    Default aDefault = new Gson().fromJson(responseString, Default.class);
                    Toast.makeText(mContext, aDefault.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Failed to add Preference", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Replaces the yes and no buttons with a status line styled for the preference; it never
     * contacts the server.
     */
    private void setAttendancePreference(MeetingHolder holder, String attendPreference, String meetingDate) {
        Log.i(TAG, "setAttendancePreference::attendPreference::" + attendPreference);
        // Buttons are hidden before the value is checked, so a value matching no branch leaves the
        // status line's previous text and colours.
        holder.tvAttendStatus.setVisibility(View.VISIBLE);
        holder.vChildDivider1.setVisibility(View.GONE);
        holder.tvAttendyes.setVisibility(View.GONE);
        holder.tvAttendno.setVisibility(View.GONE);
        SimpleDateFormat dateFormat;
        Resources resources = mContext.getResources();
        // Matching ignores case, so the Attending sent from onClick matches here, and Non
        // attending matches the branch below.
        if (attendPreference.equalsIgnoreCase("attending")) {
            // Without a date the method stops after hiding the buttons, before setting any text or
            // colours.
            if (meetingDate == null) return;
            try {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date strDate = dateFormat.parse(meetingDate);
                Log.i(TAG, "strDate::" + strDate);
                // The date parses to local midnight, so a meeting today is not after now; isToday
                // catches that case so today reads as "you are attending", and only earlier days
                // switch to the past form.
                if (strDate.after(new Date(System.currentTimeMillis())) || DateUtils.isToday(strDate.getTime())) {
                    Log.i(TAG, "Setting text meeting::inside if ");
                    holder.tvAttendStatus.setText(mContext.getString(R.string.text_you_are_attending));
                } else {
                    Log.i(TAG, "Setting text meeting::inside else");
                    holder.tvAttendStatus.setText(mContext.getString(R.string.text_you_attended, " MEETING"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.tvAttendStatus.setTextColor(resources.getColor(R.color.colorYourAttendingText));
            holder.tvAttendStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yes_icon, 0, 0, 0);
            holder.llAttend.setBackgroundColor(resources.getColor(R.color.colorYourAttendingBg));
            holder.tvChangePreference.setVisibility(View.VISIBLE);
        } else if (attendPreference.equalsIgnoreCase("Non Attending")) {
            if (meetingDate == null) return;
            try {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date strDate = dateFormat.parse(meetingDate);
                Log.i(TAG, "strDate::" + strDate);
                if (strDate.after(new Date(System.currentTimeMillis())) || DateUtils.isToday(strDate.getTime())) {
                    Log.i(TAG, "Setting text meeting::inside if ");
                    holder.tvAttendStatus.setText(mContext.getString(R.string.text_you_are_not_attending));
                } else {
                    Log.i(TAG, "Setting text meeting::inside else");
                    holder.tvAttendStatus.setText(mContext.getString(R.string.text_you_are_not_attend, " MEETING"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.tvAttendStatus.setTextColor(resources.getColor(R.color.colorTvNotAttendingClick));
            holder.tvAttendStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.no_icon, 0, 0, 0);
            holder.llAttend.setBackgroundColor(resources.getColor(R.color.colorNotNowBG));
            holder.tvChangePreference.setVisibility(View.VISIBLE);
        } else if (attendPreference.equalsIgnoreCase("You_did_not_attended")) {
            holder.tvAttendStatus.setText(mContext.getString(R.string.text_you_did_not_attend));
            holder.tvAttendStatus.setTextColor(resources.getColor(R.color.colorTvNotAttendingClick));
            holder.tvAttendStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.llAttend.setBackgroundColor(resources.getColor(R.color.colorWhite));
            holder.tvChangePreference.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a dialog to type a comment and posts it for the meeting; on success the row's comment
     * label is bumped.
     */
    private void showDialogComment(MeetingHolder holder, ClubMeeting clubMeeting) {
        View dialogAddComment = View.inflate(mContext, R.layout.dialog_enter_comment, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialogAddComment);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();

        // get references
        EditText etComment = dialogAddComment.findViewById(R.id.et_comment);
        // The dialog layout has a recipient spinner, which is hidden here because meeting comments
        // have no recipient.
        Spinner spinnerCommentTo = dialogAddComment.findViewById(R.id.spinner_comment);
        Button btnCommentSubmit = dialogAddComment.findViewById(R.id.btn_comment_submit);
        Button btnCommentCancel = dialogAddComment.findViewById(R.id.btn_comment_cancel);

        // hide spinner
        spinnerCommentTo.setVisibility(View.GONE);

        // add listeners
        btnCommentCancel.setOnClickListener(new View.OnClickListener() {
            // Cancel just closes the dialog without sending anything.
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnCommentSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is read at tap time, so whatever was typed last is sent.
                String comment = etComment.getText().toString();

                // if comment is not empty
                if (!TextUtils.isEmpty(comment)) {
                    // An empty comment is refused with a toast and the dialog stays open;
                    // otherwise the comment is posted with the member and club fields.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("MeetingId", clubMeeting.getId());
                    params.put("MComments", comment);
                    params.put("MemberId", RotaryApplication.getMemberId());
                    params.put("ClubId", RotaryApplication.getClubNumber());
                    params.put("ClubName", RotaryApplication.getClubName());
                    params.put("AttendedBy", RotaryApplication.getAccessLevel());

                    Log.i(TAG, "Params::" + params);

                    WeakReference<NetworkRequests> apiRequests = new WeakReference<>(new NetworkRequests());
                    apiRequests.get().webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/iOSClubMeetingAddCommentNew.php", params, mContext.getString(R.string.dialog_msg_loading_data), true,
                            new IResponseListener() {
                                @Override
                                public void networkResponse(Object response) {
                                    if (!CommonUtil.validateStringResponse(response)) {
                                        Toast.makeText(mContext, "received invalid response", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    String responseString = (String)response;

                                    // Any response containing Success counts as success; other
                                    // valid text is parsed as a failure message.
                                    if (responseString.contains("Success")) {
                                        String totalComment = clubMeeting.getTotalComment();
                                        // The label shows the stored total plus one, so a total of
                                        // "4" displays 5, and an empty total displays 1.
                                        int comments = TextUtils.isEmpty(totalComment) ? 0 : Integer.parseInt(totalComment);
                                        holder.tvCommentcount.setText(mContext.getString(R.string.text_comments, "" + (comments + 1)));
                                        clubMeeting.setMemberComment(comment);
                                        Toast.makeText(mContext, "Comment added", Toast.LENGTH_SHORT).show();
                                    } else {
                                        FailureMsg msg = new Gson().fromJson(responseString, FailureMsg.class);
                                        Toast.makeText(mContext, msg.getMsg(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                    // The dialog closes as soon as the request is sent, without waiting for the
                    // response.
                    alertDialog.dismiss();
                } else {
                    Toast.makeText(mContext, "Enter your comment", Toast.LENGTH_SHORT).show();
                }

            }
        });
        alertDialog.show();
    }

    /**
     * Implemented by the host screen to handle the actions this adapter passes on instead of doing
     * itself.
     */
    public interface OnMeetingInteractionListener {
        /**
         * Called for a row, more link, notes or members block on a meeting whose status is not
         * Publish.
         */
        void onEditMeetingClicked(ClubMeeting clubMeeting);

        /**
         * Called from the join button for Admin, President and Secretary.
         */
        void onStartMeetingClicked(ClubMeeting clubMeeting);

        /**
         * Called from the join button for every other access level.
         */
        void onJoinMeetingClicked(ClubMeeting clubMeeting);

        /**
         * Called whenever the meeting report link is tapped.
         */
        void onSubmitReportClicked(ClubMeeting clubMeeting);
    }

}
