/*
 * Binds a list of Project records to RecyclerView rows and turns row taps into like, comment and
 * attendance requests sent to the server. onBindViewHolder hands each Project to
 * ProjectHolder.bindDataToView. That method either shows a read-only summary (all-projects mode)
 * or, by approval status, calls statusDraft or statusApproved. statusApproved then compares today
 * with the project dates and calls one of dayOfDate, beforeStartDate or afterStartDate.
 * ProjectHolder.onClick routes taps to the adapter's private request methods, the QR starter or
 * OnAdapterInteractionListener. Successful responses update the bound Project and the row, and
 * role checks read RotaryApplication.getAccessLevel on every use.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.activities.IStartQr;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.Project;
import com.dalvelia.rotarydistrict.common.CommonUtil;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * The constructor sets all state; afterwards only mDataList can change, through updateDataList.
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ProjectHolder> {

    private static final String TAG = "ProjectAdapter";
    private Context mContext;
    private List<Project> mDataList;
    /**
     * When true, rows show description and president name and hide every like, comment, attendance
     * and report control; the flag is also passed back through onClickEditProject.
     */
    private boolean mAllProjectList;
    /**
     * Compared with each project's id only inside statusApproved, so the highlight colour applies
     * only to published projects.
     */
    private String mProjectId;
    /**
     * Used only by the mark-attendance tap to launch the QR scan.
     */
    private IStartQr miStartQr;
    /**
     * Receives the edit and report taps; onClick calls it without a null check, so it must be set
     * whenever those views can be tapped.
     */
    private OnAdapterInteractionListener interactionListener;

    /**
     * mProjectId, when not empty, marks the row to highlight, for example the project opened from
     * a notification. startQr starts the QR attendance scan. The listener handles edit and report
     * navigation.
     */
    public ProjectAdapter(Context mContext, List<Project> mDataList,
                          boolean allProjectList, IStartQr startQr, String projectId,
                          OnAdapterInteractionListener onAdapterInteractionListener) {
        // The list reference is stored as given, not copied, so the adapter shows the caller's
        // list object.
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mAllProjectList = allProjectList;
        this.mProjectId = projectId;
        this.miStartQr = startQr;
        this.interactionListener = onAdapterInteractionListener;
    }

    @NonNull
    @Override
    public ProjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself when it lays it out.
        View view = LayoutInflater.from(this.mContext)
                .inflate(R.layout.list_item_new_project, parent, false);
        ProjectHolder projectHolder = new ProjectHolder(view);
        return projectHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectHolder holder, int position) {
        // With an empty or null list getItemCount returns 0, so this guard only matters if the two
        // disagree.
        if (this.mDataList != null && this.mDataList.size() > 0) {
            Project project = this.mDataList.get(position);
            holder.bindDataToView(project);
        }
    }

    /**
     * A single holder serves as click listener for every tappable view in its row; onClick tells
     * them apart by view id and acts on mProject.
     */
    class ProjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout llProject;
        TextView tvProjectDate, tvProjectDay;
        private TextView tvProjectClubName;
        private TextView tvProjectStatus;
        private TextView tvProjectAttendStatus;
        private TextView tvProjectChangePreference;
        private TextView tvProjectName;
        private TextView tvMore;
        private TextView tvProjectDescription;
        private TextView tvAttendYes;
        private TextView tvAttendNo;
        private TextView tvProjectLike;
        private TextView tvProjectReport;
        private RelativeLayout rlAttend;
        private View vSubDivider1;
        private ImageView ivCommentCount;
        private TextView tvCommentCount;
        private TextView tvLikeCount;
        private View vDivider1;
        private TextView tvProjectComment, tvProjectMembersAttending;
        private View vDivider2;
        private ImageView ivLikeCount;

        private View vChildDivider1;
        private TextView tvMarkAttendance;
        private View vDivider3;

        /*Like and comment*/
        private RelativeLayout rvLikeComment;
        /**
         * Replaced on every bind; addLike compares against it to see whether the row still shows
         * the project a request was sent for.
         */
        private Project mProject;

        private ProjectHolder(View view) {
            super(view);

            // Views are looked up once per holder and reused across binds, so each bind path must
            // set every visibility and text it relies on instead of trusting layout defaults.
            tvProjectDate = view.findViewById(R.id.tv_project_date);
            tvProjectDay = view.findViewById(R.id.tv_project_day);
            tvProjectClubName = view.findViewById(R.id.tv_project_club_name);

            tvProjectName = view.findViewById(R.id.tv_project_name);
            tvProjectMembersAttending = view.findViewById(R.id.tv_project_members_attending);
            tvMore = view.findViewById(R.id.tv_more);

            tvProjectComment = view.findViewById(R.id.tv_project_comment);
            vSubDivider1 = view.findViewById(R.id.v_sub_divider1);
            tvProjectLike = view.findViewById(R.id.tv_project_like);

            ivCommentCount = view.findViewById(R.id.iv_comment_count);
            tvCommentCount = view.findViewById(R.id.tv_comment_count);
            ivLikeCount = view.findViewById(R.id.iv_like_count);
            tvLikeCount = view.findViewById(R.id.tv_like_count);
            vDivider2 = view.findViewById(R.id.v_divider2);
            rlAttend = view.findViewById(R.id.rl_attend);
            tvAttendYes = view.findViewById(R.id.tv_attend_yes);
            vChildDivider1 = view.findViewById(R.id.v_child_divider1);
            tvAttendNo = view.findViewById(R.id.tv_attend_no);
            tvProjectAttendStatus = view.findViewById(R.id.tv_project_attend_status);
            tvProjectChangePreference = view.findViewById(R.id.tv_project_change_preference);
            tvProjectDescription = view.findViewById(R.id.tv_project_description);
            tvProjectStatus = view.findViewById(R.id.tv_project_status);
            tvMarkAttendance = view.findViewById(R.id.tv_mark_attendance);
            tvProjectReport = view.findViewById(R.id.tv_project_report);

            rvLikeComment = view.findViewById(R.id.rv_like_comment);
            vDivider3 = view.findViewById(R.id.v_divider3);

            llProject = view.findViewById(R.id.ll_project);

            vDivider1 = view.findViewById(R.id.v_divider1);
        }

        /**
         * A null project only logs and returns, leaving the recycled row showing whatever the
         * previous bind set.
         */
        void bindDataToView(Project project) {
            if (project == null) {
                Log.e(TAG, "Found null project");
                return;
            }
            // Stored before any branch so helper methods and click handlers read this project
            // rather than one bound earlier.
            this.mProject = project;

            // The stored start date is passed with its stored pattern "yyyy-MM-dd" and the display
            // pattern "dd-MMM-yyyy"; the two-argument call on the next line fills the day label.
            String scDate = CommonUtil.getDayFromDate(project.getStartDate(), "yyyy-MM-dd", "dd-MMM-yyyy");
            tvProjectDate.setText(mContext.getString(R.string.text_date, scDate));
            tvProjectDay.setText(mContext.getString(R.string.txt_day_day, CommonUtil.getDayFromDate(project.getStartDate(), "yyyy-MM-dd")));
            tvProjectClubName.setText(project.getClubName());

            tvProjectName.setText(project.getTitle());
            // All-projects mode hides the whole social and attendance area and reuses the
            // attending label for the president's name.
            if (mAllProjectList) {
                tvProjectComment.setVisibility(View.GONE);
                vSubDivider1.setVisibility(View.GONE);
                tvProjectLike.setVisibility(View.GONE);

                ivCommentCount.setVisibility(View.GONE);
                tvCommentCount.setVisibility(View.GONE);
                vDivider1.setVisibility(View.GONE);
                ivLikeCount.setVisibility(View.GONE);
                tvLikeCount.setVisibility(View.GONE);
                vDivider2.setVisibility(View.GONE);
                rlAttend.setVisibility(View.GONE);
                tvAttendYes.setVisibility(View.GONE);
                vChildDivider1.setVisibility(View.GONE);
                tvAttendNo.setVisibility(View.GONE);
                tvProjectAttendStatus.setVisibility(View.GONE);
                tvProjectChangePreference.setVisibility(View.GONE);
                tvProjectStatus.setVisibility(View.GONE);
                tvMarkAttendance.setVisibility(View.GONE);
                tvProjectReport.setVisibility(View.GONE);
                tvProjectDescription.setVisibility(View.VISIBLE);
                tvProjectDescription.setText(mContext.getString(R.string.text_project_description_with_value, project.getDescription()));
                // The members-attending view is reused for the president, built as first name, a
                // space, then last name.
                tvProjectMembersAttending.setText(mContext.getString(R.string.text_president_name, project.getFirstName() + " " + project.getLastName()));
            } else {
                /*If Draft or Pending For Approval*/
                String approveStatus = project.getApproveStatus();
                // approveStatus must not be null. A value other than Draft or Publish, in any
                // case, runs neither helper and leaves the views as the previous bind set them.
                if (approveStatus.equalsIgnoreCase("Draft")) {
                    Log.i(TAG, "Draft Project::" + project.getTitle());
                    statusDraft();
                } else if (approveStatus.equalsIgnoreCase("Publish")) {
                    statusApproved();
                }
            }

            // Set in both modes, so the more/approve button always leads to onClickEditProject.
            tvMore.setOnClickListener(this);
        }

        /**
         * Listeners are cleared so that a holder recycled from a published row cannot fire like,
         * comment or attendance requests for an unpublished project.
         */
        private void statusDraft() {
            /*If Draft and Pending For Approval*/
            tvAttendNo.setOnClickListener(null);
            tvAttendYes.setOnClickListener(null);
            tvProjectLike.setOnClickListener(null);
            tvCommentCount.setOnClickListener(null);
            tvProjectReport.setOnClickListener(null);
            tvProjectComment.setOnClickListener(null);
            tvMarkAttendance.setOnClickListener(null);
            tvProjectChangePreference.setOnClickListener(null);

            rlAttend.setVisibility(View.GONE);
            tvAttendNo.setVisibility(View.GONE);
            tvAttendYes.setVisibility(View.GONE);
            tvLikeCount.setVisibility(View.GONE);
            ivLikeCount.setVisibility(View.GONE);
            tvProjectLike.setVisibility(View.GONE);
            vDivider2.setVisibility(View.GONE);
            vDivider1.setVisibility(View.GONE);
            vDivider3.setVisibility(View.GONE);

            rvLikeComment.setVisibility(View.GONE);
            vChildDivider1.setVisibility(View.GONE);
            tvCommentCount.setVisibility(View.GONE);
            ivCommentCount.setVisibility(View.GONE);

            tvProjectReport.setVisibility(View.GONE);
            tvProjectComment.setVisibility(View.GONE);
            tvMarkAttendance.setVisibility(View.GONE);
            tvProjectChangePreference.setVisibility(View.GONE);

            // Only the waiting-for-approval status line stays visible among the status and
            // attendance views.
            tvProjectMembersAttending.setVisibility(View.GONE);
            tvProjectStatus.setText(mContext.getString(R.string.meeting_waiting_for_approval));
            tvProjectStatus.setVisibility(View.VISIBLE);
            // accessLevel must not be null because equals is called on it; only IT Office,
            // President and Secretary see the more/approve button on drafts.
            final String accessLevel = RotaryApplication.getAccessLevel();
            Log.i(TAG, "statusDraft::accessLevel::" + accessLevel);
            if (accessLevel.equals("IT Office") || accessLevel.equals("President") || accessLevel.equals("Secretary")) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }

            // A President sees the approve label and others the more label, but both taps go to
            // the same onClickEditProject call.
            if ("President".equals(accessLevel)) {
                tvMore.setText(mContext.getString(R.string.text_approve));
            } else {
                tvMore.setText(mContext.getString(R.string.text_more_and_list));
            }

        }

        /**
         * Listeners are attached again on every bind because statusDraft may have removed them
         * from this holder.
         */
        private void statusApproved() {
            /*If Publish or Approved*/
            tvAttendNo.setOnClickListener(this);
            tvAttendYes.setOnClickListener(this);
            tvProjectLike.setOnClickListener(this);
            tvCommentCount.setOnClickListener(this);
            tvProjectReport.setOnClickListener(this);
            tvProjectComment.setOnClickListener(this);
            tvMarkAttendance.setOnClickListener(this);
            tvProjectChangePreference.setOnClickListener(this);

            rlAttend.setVisibility(View.VISIBLE);
            tvAttendNo.setVisibility(View.VISIBLE);
            tvAttendYes.setVisibility(View.VISIBLE);
            ivLikeCount.setVisibility(View.VISIBLE);
            vDivider2.setVisibility(View.VISIBLE);
            vDivider1.setVisibility(View.VISIBLE);
            vDivider3.setVisibility(View.VISIBLE);

            rvLikeComment.setVisibility(View.VISIBLE);
            vChildDivider1.setVisibility(View.VISIBLE);

            tvLikeCount.setVisibility(View.VISIBLE);
            tvProjectLike.setVisibility(View.VISIBLE);
            tvCommentCount.setVisibility(View.VISIBLE);
            ivCommentCount.setVisibility(View.VISIBLE);

            tvProjectReport.setVisibility(View.VISIBLE);
            tvProjectComment.setVisibility(View.VISIBLE);
            tvMarkAttendance.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(mContext.getString(R.string.text_more_and_list));
            tvProjectChangePreference.setVisibility(View.VISIBLE);

            tvProjectMembersAttending.setVisibility(View.VISIBLE);

            tvProjectStatus.setText("");
            tvProjectStatus.setVisibility(View.GONE);
            // Highlights the row when a target id was given and matches; getId must not be null.
            // The else branch resets white so a recycled highlighted row loses the colour.
            if (!TextUtils.isEmpty(mProjectId) && mProject.getId().equals(mProjectId)) {
                llProject.setBackgroundColor(mContext.getResources().getColor(R.color.colorNtfSelectionBg));
                rlAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorNtfSelectionBg));
            } else {
                llProject.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                rlAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            }

            /*Comment, Like and Attendance*/
            if (!TextUtils.isEmpty(mProject.getTotalComment())) {
                tvCommentCount.setText(mContext.getString(R.string.text_comments, mProject.getTotalComment()));
            } else {
                tvCommentCount.setText(mContext.getString(R.string.text_comments, "0"));
            }

            if (!TextUtils.isEmpty(mProject.getTotalLike())) {
                tvLikeCount.setText(mContext.getString(R.string.text_likes, mProject.getTotalLike()));
            } else {
                tvLikeCount.setText(mContext.getString(R.string.text_likes, "0"));
            }

            if (!TextUtils.isEmpty(mProject.getTotalAttending())) {
                tvProjectMembersAttending.setText(mContext.getString(R.string.text_members_attending, mProject.getTotalAttending()));
            } else {
                tvProjectMembersAttending.setText(mContext.getString(R.string.text_members_attending, String.valueOf(0)));
            }
            // Hidden here and shown again by setAttendancePreference only when the member has a
            // saved answer.
            tvProjectAttendStatus.setVisibility(View.GONE);
            tvProjectChangePreference.setVisibility(View.GONE);
            /*When Project Like; a recycled row first loses an earlier project's liked look*/
            tvProjectLike.setTextColor(mContext.getResources().getColor(R.color.colorTvCommentLikeCount));
            tvProjectLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvProjectLike.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            tvProjectLike.setEnabled(true);
            // memberLike equal to "1" marks a project the member already liked; the button is
            // disabled so this row cannot send a second like.
            if (!TextUtils.isEmpty(mProject.getMemberLike()) && mProject.getMemberLike().equals("1")) {
                /*Like changes*/
                tvProjectLike.setTextColor(mContext.getResources().getColor(R.color.colorUserLikeRedClicked));
                tvProjectLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.heart_icon, 0);
                tvProjectLike.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_like));
                tvProjectLike.setEnabled(false);
            }

            /*Attendance Preference*/
            String memberAttending = mProject.getMemberAttending();
            // A saved answer replaces the yes/no pair with a status line and a change link; with
            // no answer the yes/no pair is offered.
            if (!TextUtils.isEmpty(memberAttending)) {
                setAttendancePreference(this, memberAttending);
            } else {
                tvProjectAttendStatus.setVisibility(View.GONE);
                tvProjectChangePreference.setVisibility(View.GONE);
                vChildDivider1.setVisibility(View.VISIBLE);
                tvAttendYes.setVisibility(View.VISIBLE);
                tvAttendNo.setVisibility(View.VISIBLE);
            }

            // Mark attendance starts hidden on each bind; only dayOfDate shows it again.
            tvMarkAttendance.setVisibility(View.GONE);
            vDivider3.setVisibility(View.GONE);

            // Both dates go through CommonUtil to "dd-MMM-yyyy" and are parsed back with
            // SimpleDateFormat, which yields midnight of that day in the default time zone.
            try {
                String startDate = mProject.getStartDate();
                String endDate = mProject.getEndDate();
                // With an empty start date none of the three date helpers runs, so report text and
                // status keep the values set earlier or by a previous bind.
                if (!TextUtils.isEmpty(startDate)) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                    Date sDate = dateFormat.parse(CommonUtil.getDayFromDate(startDate, "yyyy-MM-dd", "dd-MMM-yyyy"));
                    Date eDate = dateFormat.parse(CommonUtil.getDayFromDate(endDate, "yyyy-MM-dd", "dd-MMM-yyyy"));
                    long currentDate = System.currentTimeMillis();

                    /*Same time one day earlier*/
                    Date nowDate = new Date(currentDate - 24 * 60 * 60 * 1000);

                    // Example with a project from 10 Mar to 12 Mar: on 10 Mar or 12 Mar isToday
                    // matches; on 11 Mar at 09:00 nowDate is 10 Mar 09:00, between the two
                    // midnights, so dayOfDate runs. On 9 Mar at 15:00 nowDate is 8 Mar 15:00,
                    // before sDate, so beforeStartDate runs. On 13 Mar at 09:00 nowDate is 12 Mar
                    // 09:00, after eDate, so afterStartDate runs.
                    if (DateUtils.isToday(sDate.getTime()) || DateUtils.isToday(eDate.getTime()) || (nowDate.after(sDate) && nowDate.before(eDate))) {
                        /*If current date is within the project dates*/
                        dayOfDate();
                    } else if (nowDate.before(sDate)) {
                        /*If current date is before start date*/
                        beforeStartDate();
                        Log.i(TAG, "setAttendancePreference::not displaying reporting option::");
                    } else if (nowDate.after(eDate)) {
                        /*If Current date is after end date*/
                        afterStartDate();
                        // Once the project is over the saved answer can no longer be changed, so
                        // the change link is hidden after afterStartDate.
                        tvProjectChangePreference.setVisibility(View.GONE);
                        // A member who never answered gets a left-aligned project-is-over message
                        // in place of the yes/no buttons, with any icon cleared.
                        if (TextUtils.isEmpty(memberAttending)) {
                            tvProjectAttendStatus.setVisibility(View.VISIBLE);
                            tvProjectChangePreference.setVisibility(View.GONE);
                            vChildDivider1.setVisibility(View.GONE);
                            tvAttendYes.setVisibility(View.GONE);
                            tvAttendNo.setVisibility(View.GONE);

                            tvProjectAttendStatus.setText(mContext.getString(R.string.text_project_is_over));
                            tvProjectAttendStatus.setTextColor(mContext.getResources().getColor(R.color.colorTvNotAttendingClick));
                            tvProjectAttendStatus.setGravity(Gravity.LEFT);
                            tvProjectAttendStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }

                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        /**
         * Before the project starts neither a report nor attendance marking is offered, whatever
         * the role.
         */
        private void beforeStartDate() {
            tvProjectReport.setVisibility(View.GONE);
            tvMarkAttendance.setVisibility(View.GONE);
            vDivider3.setVisibility(View.GONE);
            Log.i(TAG, "current date and start date is not equal.");
        }

        /**
         * President, Secretary and IT Office always get the add/edit report button, and the status
         * line says whether the report is a draft or still missing. Other members see the report
         * button only when its status is neither Draft nor empty. getReportApproveStatus must not
         * be null here because isEmpty is called on it.
         */
        private void afterStartDate() {

            final String accessLevel = RotaryApplication.getAccessLevel();
            if (accessLevel.equals("President")
                    || accessLevel.equals("Secretary") || "IT Office".equals(accessLevel)) {
                tvProjectReport.setText(mContext.getString(R.string.text_add_edit_report));
                if ("Draft".equals(mProject.getReportApproveStatus())) {
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                } else if (mProject.getReportApproveStatus().isEmpty()) {
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectStatus.setText(mContext.getString(R.string.text_submit_report));
                } else {
                    tvProjectStatus.setVisibility(View.GONE);
                }
                tvProjectReport.setVisibility(View.VISIBLE);
            } else {
                if ("Draft".equals(mProject.getReportApproveStatus())) {
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                    tvProjectReport.setVisibility(View.GONE);
                } else if (mProject.getReportApproveStatus().isEmpty()) {
                    /*project report not created*/
                    tvProjectStatus.setVisibility(View.GONE);
                    tvProjectReport.setVisibility(View.GONE);
                } else {
                    tvProjectStatus.setVisibility(View.GONE);
                    tvProjectReport.setVisibility(View.VISIBLE);
                }
                // Non-officers get the meeting-report label whether or not the button is shown.
                tvProjectReport.setText(mContext.getString(R.string.text_meeting_report));
            }

            // Attendance can only be marked while the project is running, so the button and its
            // divider stay hidden after the end.
            tvMarkAttendance.setVisibility(View.GONE);
            vDivider3.setVisibility(View.GONE);
            Log.i(TAG, "current date and start date is not equal.");
        }

        /**
         * Runs while the project is in progress: mark attendance is shown, and report access
         * follows the same role and report-status split as afterStartDate.
         */
        private void dayOfDate() {
            tvMarkAttendance.setVisibility(View.VISIBLE);
            vDivider3.setVisibility(View.VISIBLE);
            Log.i(TAG, "current date and start date is equal.");
            final String accessLevel = RotaryApplication.getAccessLevel();
            // accessLevel must not be null because equals is called on it directly.
            if (accessLevel.equals("President") || accessLevel.equals("Secretary") || "IT Office".equals(accessLevel)) {
                tvProjectReport.setText(mContext.getString(R.string.text_add_edit_report));
                if ("Draft".equals(mProject.getReportApproveStatus())) {
                    tvProjectStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                    tvProjectStatus.setVisibility(View.VISIBLE);
                } else if (mProject.getReportApproveStatus().isEmpty()) {
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectStatus.setText(mContext.getString(R.string.text_submit_report));
                } else {

                    tvProjectStatus.setVisibility(View.GONE);
                }
                tvProjectReport.setVisibility(View.VISIBLE);
            } else {
                Log.i(TAG, "mProject::" + mProject.toString());
                tvProjectReport.setText(mContext.getString(R.string.text_meeting_report));
                if ("Draft".equals(mProject.getReportApproveStatus())) {
                    /*project report pending*/
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                    tvProjectReport.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(mProject.getReportApproveStatus())) {
                    /*project report not created*/
                    tvProjectStatus.setVisibility(View.GONE);
                    tvProjectReport.setVisibility(View.GONE);
                } else {
                    tvProjectStatus.setVisibility(View.GONE);
                    tvProjectReport.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Dispatches on the tapped view's id; only views given this holder as listener in
            // bindDataToView or statusApproved can reach this method.
            switch (view.getId()) {
                case R.id.tv_more:/*Edit Project*/
                    // Passes the mode flag so the host can tell whether the tap came from the
                    // all-projects list.
                    interactionListener.onClickEditProject(mProject, mAllProjectList);
                    break;
                case R.id.tv_project_like:
                    // Members with the Spouse access level may not like a project at all, even
                    // when the project allows spouses.
                    if (RotaryApplication.getAccessLevel().equals("Spouse")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addLike(this, mProject);
                    break;
                // This view gets this holder as its listener in statusApproved, but a tap on it
                // has no effect.
                case R.id.tv_comment_count:
                    break;
                case R.id.tv_project_report:
                    interactionListener.onClickOpenReport(mProject);
                    break;
                case R.id.tv_project_comment:
                    if (RotaryApplication.getAccessLevel().equals("Spouse")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showAddCommentDialog(this, mProject);
                    break;
                case R.id.tv_attend_yes:
                    // A spouse is blocked when the project does not allow spouses, or when the
                    // current club number equals the old club number. getSpouseAllowed is read
                    // only for spouses, so it must not be null for them.
                    if (RotaryApplication.getAccessLevel().equals("Spouse")
                            && !mProject.getSpouseAllowed().equals("Yes")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (RotaryApplication.getAccessLevel().equals("Spouse") &&
                            RotaryApplication.getClubNumber().equals(RotaryApplication.getOldClubNumber())) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_for_same_club_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The literals "attending" and "Non Attending" are sent to the server and
                    // later matched by setAttendancePreference ignoring case.
                    setAttendance(this, mProject, "attending");
                    break;
                case R.id.tv_attend_no:
                    if (RotaryApplication.getAccessLevel().equals("Spouse")
                            && !mProject.getSpouseAllowed().equals("Yes")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (RotaryApplication.getAccessLevel().equals("Spouse") &&
                            RotaryApplication.getClubNumber().equals(RotaryApplication.getOldClubNumber())) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_for_same_club_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setAttendance(this, mProject, "Non Attending");
                    break;
                case R.id.tv_mark_attendance:
                    // Only the spouse-allowed check applies here; the same-club check used for
                    // yes/no is not made before scanning.
                    if (RotaryApplication.getAccessLevel().equals("Spouse")
                            && !mProject.getSpouseAllowed().equals("Yes")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String memberAttending = mProject.getMemberAttending();
                    // The current saved answer and the project id go to the QR scan under the
                    // "MeetingAndProject" tag.
                    miStartQr.startQRScanIntent("MeetingAndProject", memberAttending, mProject.getId());

                    break;
                case R.id.tv_project_change_preference:
                    /*Display yes/no options again*/
                    if (RotaryApplication.getAccessLevel().equals("Spouse")
                            && !mProject.getSpouseAllowed().equals("Yes")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (RotaryApplication.getAccessLevel().equals("Spouse")
                            && RotaryApplication.getClubNumber().equals(RotaryApplication.getOldClubNumber())) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_for_same_club_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the views change; no request is sent, and the Project keeps its saved
                    // answer until a yes or no tap succeeds.
                    initChangeAttendance(this, mProject);
                    break;
            }
        }
    }

    /**
     * Swaps the saved-answer line for the yes/no pair on this row.
     */
    private void initChangeAttendance(ProjectHolder holder, Project project) {
        holder.tvAttendNo.setVisibility(View.VISIBLE);
        holder.tvAttendYes.setVisibility(View.VISIBLE);
        holder.vChildDivider1.setVisibility(View.VISIBLE);
        holder.tvProjectChangePreference.setVisibility(View.GONE);
        holder.tvProjectAttendStatus.setVisibility(View.GONE);
    }


    /**
     * Shows a dialog with a fixed comment list and, on submit, posts the chosen text; the count
     * label is raised by one only after a success response.
     */
    private void showAddCommentDialog(final ProjectHolder holder, final Project project) {

        // Repeats the spouse-allowed check so the dialog is never built for a blocked spouse;
        // getSpouseAllowed must not be null for spouses.
        if (RotaryApplication.getAccessLevel().equals("Spouse")
                && !project.getSpouseAllowed().equals("Yes")) {
            Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
            return;
        }

        View dialogView = View.inflate(mContext, R.layout.dialog_enter_comment, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialogView);
        builder.setCancelable(true);

        final AlertDialog alertDialog = builder.create();

        final Spinner spinnerComment = dialogView.findViewById(R.id.spinner_comment);
        final EditText etComment = dialogView.findViewById(R.id.et_comment);
        Button btnCommentSubmit = dialogView.findViewById(R.id.btn_comment_submit);
        Button btnCommentCancel = dialogView.findViewById(R.id.btn_comment_cancel);

        // The free-text field is hidden, so the comment always comes from the spinner filled from
        // the project_comments array.
        etComment.setVisibility(View.GONE);

        //set adapter to spinner
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext, R.array.project_comments,
                android.R.layout.simple_spinner_item);
        spinnerComment.setAdapter(adapter);

        btnCommentCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        btnCommentSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*Adding comment request*/
                String comment;
                // The selected entry's text is sent; an empty entry shows a toast and returns
                // before dismiss, so the dialog stays open.
                comment = spinnerComment.getSelectedItem().toString();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(mContext, mContext.getString(R.string.text_enter_your_comment), Toast.LENGTH_SHORT).show();
                    return;
                }
                /*Data for comment*/
                HashMap<String, String> params = new HashMap<>();
                params.put("ProjectId", project.getId());
                params.put("PComments", comment);
                params.put("MemberId", RotaryApplication.getMemberId());
                params.put("ClubId", RotaryApplication.getClubNumber());
                params.put("ClubName", RotaryApplication.getClubName());
                params.put("AttendedBy", RotaryApplication.getAccessLevel());

                /*Requesting to server*/
                WeakReference<NetworkRequests> webRequest = new WeakReference<>(new NetworkRequests());
                webRequest.get().webRequestPOSTString(mContext,
                        "https://members.club-portal.example/member-login/android/iOSProjectsDistrictNewAddCommentNew.php",
                        params, mContext.getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                            @Override
                            public void networkResponse(Object response) {
                                // The response must pass validateStringResponse before it is cast
                                // to String.
                                if (!CommonUtil.validateStringResponse(response)) {
                                    Toast.makeText(mContext, mContext.getString(R.string.text_received_invalid_response), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String responseStr = (String) response;
                                // Success is detected by the substring "Success" anywhere in the
                                // reply.
                                if (responseStr.contains("Success")) {
                                    // The label goes from 4 to 5 when the total is "4"; with an
                                    // empty or non-numeric total it is left as it was. The
                                    // Project's total itself is not changed, so a later rebind
                                    // shows the stored value.
                                    if (!TextUtils.isEmpty(project.getTotalComment())) {
                                        try {
                                            int comment = Integer.parseInt(project.getTotalComment()) + 1;
                                            holder.tvCommentCount.setText(mContext.getString(R.string.text_comments, String.valueOf(comment)));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // This comment is the selected String from the enclosing
                                    // method; the int with the same name exists only inside the
                                    // try block above.
                                    project.setMemberComment(comment);
                                    Toast.makeText(mContext, mContext.getString(R.string.text_comment_add), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.text_failed_to_add_comment), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                // The dialog closes as soon as the request is sent; the response arrives later and
                // updates the holder directly.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows the member's saved answer in place of the yes/no choice. preference must be
     * "attending" or "Non Attending", ignoring case. Any other value only logs, leaving the views
     * hidden and without text or color.
     */
    private void setAttendancePreference(ProjectHolder holder, String preference) {
        Log.i(TAG, "setAttendancePreference::preference::" + preference);
        // The view swap happens before the value is checked, so an unknown value still hides the
        // yes/no pair.
        holder.tvProjectAttendStatus.setVisibility(View.VISIBLE);
        holder.tvProjectChangePreference.setVisibility(View.VISIBLE);
        holder.vChildDivider1.setVisibility(View.GONE);
        holder.tvAttendYes.setVisibility(View.GONE);
        holder.tvAttendNo.setVisibility(View.GONE);

        if (preference.equalsIgnoreCase("attending")) {
            holder.tvProjectAttendStatus.setText(mContext.getString(R.string.text_you_are_attending));
            holder.tvProjectAttendStatus.setTextColor(mContext.getResources().getColor(R.color.colorYourAttendingText));
            holder.tvProjectAttendStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yes_icon, 0, 0, 0);
            // The attend area's background changes to the answer colour, replacing the white or
            // highlight colour set in statusApproved.
            holder.rlAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorYourAttendingBg));
        } else if (preference.equalsIgnoreCase("Non Attending")) {
            holder.tvProjectAttendStatus.setText(mContext.getString(R.string.text_you_are_not_attending));
            holder.tvProjectAttendStatus.setTextColor(mContext.getResources().getColor(R.color.colorTvNotAttendingClick));
            holder.tvProjectAttendStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.no_icon, 0, 0, 0);
            holder.rlAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorNotNowBG));
        } else {
            Log.i(TAG, "Envalid entry");
        }

    }

    /**
     * Posts the chosen answer for this member; on success the answer is stored in the Project, so
     * later binds show it, and the row is switched to the saved-answer view.
     */
    private void setAttendance(final ProjectHolder holder, final Project project, final String value) {
        /*Data for attendance API*/
        HashMap<String, String> params = new HashMap<>();
        params.put("ProjectId", project.getId());
        params.put("PAttending", value);
        params.put("MemberId", RotaryApplication.getMemberId());
        params.put("ClubId", RotaryApplication.getClubNumber());
        params.put("ClubName", RotaryApplication.getClubName());
        params.put("AttendedBy", RotaryApplication.getAccessLevel());

        /*Requesting to set attendance*/
        WeakReference<NetworkRequests> webRequest = new WeakReference<>(new NetworkRequests());
        webRequest.get().webRequestPOSTString(mContext,
                "https://members.club-portal.example/member-login/android/iOSProjectsDistrictNewAddRes.php",
                params, mContext.getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object response) {
                        if (!CommonUtil.validateStringResponse(response)) {
                            Toast.makeText(mContext, "received invalid response", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        String responseStr = (String) response;

                        // Success is detected by the substring "Success"; on failure the row keeps
                        // whatever was visible, for example the yes/no pair after a
                        // change-preference tap.
                        if (responseStr.contains("Success")) {
                            Toast.makeText(mContext, "Preference added", Toast.LENGTH_SHORT).show();
                            project.setMemberAttending(value);
                            setAttendancePreference(holder, value);
                        } else {
                            Toast.makeText(mContext, "Failed set Preference", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * A null list counts as no rows, matching the guard in onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        if (this.mDataList != null) {
            return this.mDataList.size();
        }
        return 0;
    }

    /**
     * A null or empty list is ignored and the previous list stays shown, so this method cannot
     * clear the adapter; otherwise every row is rebound.
     */
    public void updateDataList(List<Project> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * Sends PLike "1" for the member; on success the Project and, if still bound, the row show the
     * liked state.
     */
    private void addLike(final ProjectHolder holder, final Project project) {
        /*Data for like API*/
        HashMap<String, String> params = new HashMap<>();
        params.put("ProjectId", project.getId());
        params.put("PLike", "1");
        params.put("MemberId", RotaryApplication.getMemberId());
        params.put("ClubId", RotaryApplication.getClubNumber());
        params.put("ClubName", RotaryApplication.getClubName());
        params.put("AttendedBy", RotaryApplication.getAccessLevel());

        /*Requesting to add like*/
        WeakReference<NetworkRequests> webRequest = new WeakReference<>(new NetworkRequests());
        webRequest.get().webRequestPOSTString(mContext,
                "https://members.club-portal.example/member-login/android/iOSProjectsDistrictNewAddLike.php",
                params, mContext.getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object response) {
                        // An invalid response is only logged; the member sees no toast and the
                        // button stays enabled.
                        if (!CommonUtil.validateStringResponse(response)) {
                            Log.i(TAG, "received invalid response");
                            return;
                        }

                        String responseStr = (String) response;

                        if (responseStr.contains("Success")) {
                            /*Like changes*/
                            Log.i(TAG, "received success " + response);
                            // The liked project keeps its new count and like, so a rebound row
                            // shows them; an empty total counts as 0. The row is restyled only
                            // while it still shows that project. A non-numeric total throws
                            // NumberFormatException here.
                            project.setTotalLike(String.valueOf((TextUtils.isEmpty(project.getTotalLike()) ? 0 : Integer.parseInt(project.getTotalLike())) + 1));
                            project.setMemberLike("1");
                            // Identity comparison: if the holder was recycled for another project
                            // while the request was pending, only the Project object is updated.
                            if (holder.mProject == project) {
                                holder.tvLikeCount.setText(mContext.getString(R.string.text_likes, project.getTotalLike()));
                                holder.tvProjectLike.setTextColor(mContext.getResources().getColor(R.color.colorUserLikeRedClicked));
                                holder.tvProjectLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.heart_icon, 0);
                                // View.setBackground exists only from API level 16 (JELLY_BEAN).
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    holder.tvProjectLike.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_like));
                                }
                                holder.tvProjectLike.setEnabled(false);
                            }
                        } else {
                            // This reply is parsed as JSON into Default so the server's own
                            // message can be shown; other failures get a fixed toast.
                            if (responseStr.contains("You already like this project as Member or Spouse")) {
                                Log.i(TAG, "received failure " + response);
                                Gson gson = new Gson();
                                Default aDefault = gson.fromJson(responseStr, Default.class);
                                Toast.makeText(mContext, aDefault.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Log.i(TAG, "received failure " + response);
                                Toast.makeText(mContext, "Failed to add like", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }

    /**
     * Implemented by the host so navigation stays outside the adapter: edit or approve from the
     * more button, and the report screen from the report button.
     */
    public interface OnAdapterInteractionListener {
        void onClickEditProject(Project project, boolean fromAllProjects);

        void onClickOpenReport(Project project);
    }
}
