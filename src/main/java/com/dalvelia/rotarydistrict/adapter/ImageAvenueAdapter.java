/*
 * Renders a list of Project rows in a RecyclerView and decides, row by row, which actions appear.
 * The choice depends on the all-projects flag, the project's approval status, the current user's
 * access level from RotaryApplication and where today falls against the project's start and end
 * dates. Each ProjectHolder keeps the Project last bound to it. Its onClick sends taps to the
 * interaction listener (edit, report), to the QR starter, to the comment dialog or to a like POST
 * built from form fields. On a response containing "Success", the like and comment paths update
 * the row's views, and the like path also updates the Project object so a later rebind shows the
 * new count. updateDataList swaps in a new list and redraws every row.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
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
import com.dalvelia.rotarydistrict.beans.Project;
import com.dalvelia.rotarydistrict.common.CommonUtil;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

public class ImageAvenueAdapter extends RecyclerView.Adapter<ImageAvenueAdapter.ProjectHolder> {
    private static final String TAG = "ImageAvenueAdapter";
    /**
     * Rows shown by the adapter; may be null, in which case getItemCount reports 0 and nothing is
     * bound. The reference is kept as given, so outside edits show up only after a notify call
     * such as updateDataList.
     */
    private List<Project> mDataList;
    private Context mContext;
    /**
     * When true, rows drop the like, comment, attendance and status controls and show the
     * description and president name instead. The flag is also passed back through
     * onClickEditActivity.
     */
    private boolean mAllProjectList;
    /**
     * Id of a project to highlight; statusApproved compares it with each published project's id
     * and tints the matching row.
     */
    private String mProjectId;
    /**
     * Receiver of the attendance QR request, used only by the mark-attendance branch of onClick.
     */
    private IStartQr miStartQr;
    private OnAdapterInteractionListener interactionListener;

    /**
     * Callbacks for actions the adapter hands off: the "more" view goes to onClickEditActivity and
     * the report view goes to onClickOpenReport, each with the holder's current project.
     */
    public interface OnAdapterInteractionListener {
        void onClickEditActivity(Project project, boolean allProjectList);

        void onClickOpenReport(Project project);
    }

    /**
     * Constructor
     */
    public ImageAvenueAdapter(Context mContext, List<Project> dataList, boolean allProjectList, IStartQr iStartQr, String projectId, OnAdapterInteractionListener interactionListener) {
        // Stores the references as given; none of them is checked for null here, so the listener
        // and QR starter must be non-null before the matching views are tapped.
        this.mContext = mContext;
        this.mDataList = dataList;
        this.mAllProjectList = allProjectList;
        this.mProjectId = projectId;
        miStartQr = iStartQr;
        this.interactionListener = interactionListener;
    }


    @NonNull
    @Override
    public ProjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets the parent's layout params, but without
        // attaching it, because RecyclerView adds the row itself.
        return new ProjectHolder(
                LayoutInflater.from(mContext).inflate(R.layout.list_item_new_image_avenue, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectHolder holder, int position) {

        // Binds only when the list is non-null and non-empty; RecyclerView asks only for positions
        // below getItemCount, so get(position) stays in range.
        if(mDataList != null && mDataList.size()>0){
            holder.bindDataToView(mDataList.get(position));
        }
    }

    /**
     * Add Commet View
     */
    private void showAddCommentDialog(final ProjectHolder holder, final Project project) {
        // Inflated with a null root because the dialog supplies the parent, which is why the
        // inflate lint warning is suppressed.
        @SuppressLint("InflateParams") final View dialogView = View.inflate(mContext, R.layout.dialog_enter_comment, null);
        AlertDialog.Builder alertCommentDialogBuilder = new AlertDialog.Builder(mContext);
        alertCommentDialogBuilder.setView(dialogView);
        alertCommentDialogBuilder.setCancelable(true);

        final AlertDialog alertDialog = alertCommentDialogBuilder.create();
        final Spinner spinnerComment = dialogView.findViewById(R.id.spinner_comment);
        final EditText etComment = dialogView.findViewById(R.id.et_comment);
        Button btnSubmitComment = dialogView.findViewById(R.id.btn_comment_submit);
        Button btnCancelComment = dialogView.findViewById(R.id.btn_comment_cancel);
        // The free-text box is hidden, so the comment always comes from the spinner choice, filled
        // from the project_comments string array.
        etComment.setVisibility(View.GONE);

        // Get values from string array
        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(mContext,
                R.array.project_comments, android.R.layout.simple_spinner_item);
        spinnerComment.setAdapter(spinnerArrayAdapter);


        // Cancel adding comment
        btnCancelComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Add new comment
        btnSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Spouse users may comment only when the project's spouse flag is exactly "Yes";
                // everyone else goes on to submit.
                if (RotaryApplication.getAccessLevel().equals("Spouse") && !project.getSpouseAllowed().equals("Yes")) {
                    Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                } else {
                    // The selected spinner entry's text is the comment; an empty entry in the
                    // array would fall to the prompt below and keep the dialog open.
                    final String comment = spinnerComment.getSelectedItem().toString();
                    if (!TextUtils.isEmpty(comment)) {
                        // Add new comment
                        HashMap<String, String> mapAddComment = new HashMap<>();
                        // Form fields for the add-comment request: project id, chosen text, and
                        // the member, club and access level taken from RotaryApplication.
                        mapAddComment.put("ProjectId", project.getId());
                        mapAddComment.put("PComments", comment);
                        mapAddComment.put("MemberId", RotaryApplication.getMemberId());
                        mapAddComment.put("ClubId", RotaryApplication.getClubNumber());
                        mapAddComment.put("ClubName", RotaryApplication.getClubName());
                        mapAddComment.put("AttendedBy", RotaryApplication.getAccessLevel());

                        // Web request method call
                        new WeakReference<>(new NetworkRequests()).get().webRequestPOSTString(mContext,
                                "https://members.example/member-login/android/iOSPubImgActivityDistrictNewAddComment.php",
                                mapAddComment,
                                mContext.getString(R.string.dialog_msg_loading_data),
                                true,
                                new IResponseListener() {
                                    @Override
                                    public void networkResponse(Object responseMessage) {

                                        // The response is checked by validateStringResponse before
                                        // it is cast to String below.
                                        if (CommonUtil.validateStringResponse(responseMessage)) {

                                            // Success is detected by a substring match, so any
                                            // reply text containing "Success" counts.
                                            if (((String) responseMessage).contains("Success")) {
                                                // Set comment count in text view
                                                if (!TextUtils.isEmpty(project.getTotalComment())) {
                                                    // Shows the stored total plus one, e.g. a total of
                                                    // "4" displays 5. Only the text changes, not the
                                                    // project's total, and a non-numeric total leaves
                                                    // the text untouched.
                                                    try {
                                                        holder.tvCommentCount.setText(
                                                                mContext.getString(R.string.text_comments,
                                                                        String.valueOf(Integer.parseInt(project.getTotalComment()) + 1)));
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // Remember the member's comment
                                                project.setMemberComment(comment);
                                                // Toasts use mContext, so they can still appear
                                                // after the dialog is closed.
                                                Toast.makeText(mContext, mContext.getString(R.string.text_comment_add), Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(mContext, mContext.getString(R.string.text_failed_to_add_comment), Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            Toast.makeText(mContext, mContext.getString(R.string.text_received_invalid_response), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                        // Dismissed right after the request is started, without waiting for the
                        // reply; the outcome is reported only through the toasts above.
                        alertDialog.dismiss();
                    } else {
                        // Reached only for an empty selection; the dialog stays open so the user
                        // can choose again.
                        Toast.makeText(mContext, mContext.getString(R.string.text_enter_your_comment), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Method set visibility Not Now and Atteding setting
     */
    // Update project activity attendance behavior
    private void setAttendancePreference(ProjectHolder holder, String preference) {

        Log.i(TAG, "setAttendancePreference::preference::" + preference);

        holder.tvProjectChangePreference.setVisibility(View.VISIBLE);
        if (preference.equalsIgnoreCase("attending")) {
            holder.rlAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorYourAttendingBg));
        } else if (preference.equalsIgnoreCase("Non Attending")) {
            holder.rlAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorNotNowBG));
        } else {
            Log.i(TAG, "Envalid entry");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also keeps onBindViewHolder from being called.
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    /**
     * Class Holder
     */
    class ProjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvProjectDate;
        private TextView tvProjectDay;
        private TextView tvProjectClubName;
        private TextView tvProjectName;
        private TextView tvProjectMembersAttending;
        private TextView tvProjectDescription;
        private TextView tvProjectStatus;
        private TextView tvMore;
        private TextView tvProjectComment;
        private TextView tvProjectReport;
        private TextView tvProjectLike;
        private TextView tvLikeCount;
        private TextView tvCommentCount;
        private TextView tvProjectChangePreference;
        private ImageView ivCommentCount;
        private ImageView ivLikeCount;
        private RelativeLayout rlAttend;
        private RelativeLayout rvLikeComment;
        private LinearLayout llProject;
        private View vSubDivider1;
        private View vDivider1;
        private View vDivider2;
        /**
         * Project last bound to this holder. onClick and the like callback read it, and it changes
         * whenever the holder is reused for another row.
         */
        private Project mProject;

        /**
         * Initialize view by ID
         */
        private ProjectHolder(@NonNull View itemView) {
            // Views are looked up once per holder, not on every bind.
            super(itemView);
            tvProjectDate = itemView.findViewById(R.id.tv_project_date);
            tvProjectDay = itemView.findViewById(R.id.tv_project_day);
            tvProjectClubName = itemView.findViewById(R.id.tv_project_club_name);
            tvProjectName = itemView.findViewById(R.id.tv_project_name);
            tvProjectMembersAttending = itemView.findViewById(R.id.tv_project_members_attending);
            tvMore = itemView.findViewById(R.id.tv_more);
            tvProjectComment = itemView.findViewById(R.id.tv_project_comment);
            vSubDivider1 = itemView.findViewById(R.id.v_sub_divider1);
            tvProjectLike = itemView.findViewById(R.id.tv_project_like);
            ivCommentCount = itemView.findViewById(R.id.iv_comment_count);
            tvCommentCount = itemView.findViewById(R.id.tv_comment_count);
            ivLikeCount = itemView.findViewById(R.id.iv_like_count);
            tvLikeCount = itemView.findViewById(R.id.tv_like_count);
            vDivider2 = itemView.findViewById(R.id.v_divider2);
            rlAttend = itemView.findViewById(R.id.rl_attend);
            tvProjectChangePreference = itemView.findViewById(R.id.tv_project_change_preference);
            tvProjectDescription = itemView.findViewById(R.id.tv_project_description);
            tvProjectStatus = itemView.findViewById(R.id.tv_project_status);
            tvProjectReport = itemView.findViewById(R.id.tv_project_report);
            rvLikeComment = itemView.findViewById(R.id.rv_like_comment);
            llProject = itemView.findViewById(R.id.ll_project);
            vDivider1 = itemView.findViewById(R.id.v_divider1);
        }

        /***
         * Method bind data
         * @param project data
         */
        void bindDataToView(Project project) {
            // A null project is logged and skipped, so the row keeps whatever a previous bind left
            // in it.
            if (project==null) {
                Log.e(TAG, "Found null project");
                return;
            }

            mProject = project;

            // The stored start date is read as yyyy-MM-dd and shown as dd-MMM-yyyy; the day label
            // uses CommonUtil's two-argument form on the same raw date.
            String strStartDate = CommonUtil.getDayFromDate(project.getStartDate(),"yyyy-MM-dd", "dd-MMM-yyyy");
            tvProjectDate.setText(mContext.getString(R.string.text_date, strStartDate));
            tvProjectDay.setText(mContext.getString(R.string.txt_day_day, CommonUtil.getDayFromDate(project.getStartDate(),"yyyy-MM-dd")));
            tvProjectClubName.setText(project.getClubName());
            tvProjectName.setText(project.getTitle());

            // The all-projects view shows only date, club, title, description and president name;
            // the president name reuses the members-attending view.
            if(mAllProjectList) {
                // All project list views and functions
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
                tvProjectChangePreference.setVisibility(View.GONE);
                tvProjectStatus.setVisibility(View.GONE);
                tvProjectDescription.setVisibility(View.VISIBLE);
                // Set project description
                tvProjectDescription.setText(mContext.getString(R.string.text_activity_description_with_value, project.getDescription()));
                // Set president name
                tvProjectMembersAttending.setText(mContext.getString(R.string.text_president_name, project.getFirstName() + " " + project.getLastName()));
            }else{
                // Only "Draft" and "Publish" (case-insensitive) restyle the row; any other status
                // leaves the views as the recycled row had them. The status must be non-null here.
                String approveStatus = project.getApproveStatus();
                if(approveStatus.equalsIgnoreCase("Draft")){
                    Log.i(TAG, "Draft Project::" + project.getTitle());
                    statusDraft();
                }else if(approveStatus.equalsIgnoreCase("Publish")){
                    statusApproved();
                }
            }
            // Click on more based on accesslevel(Approve, add/edit, report)
            tvMore.setOnClickListener(this);
        }

        /*** Method draft status */
        private void statusDraft(){
            // Draft project views and functions
            tvProjectLike.setOnClickListener(null);
            // Listeners are cleared so a holder that earlier showed a published project no longer
            // reacts to taps on the hidden controls.
            tvCommentCount.setOnClickListener(null);
            tvProjectReport.setOnClickListener(null);
            tvProjectComment.setOnClickListener(null);

            rlAttend.setVisibility(View.GONE);
            tvLikeCount.setVisibility(View.GONE);
            ivLikeCount.setVisibility(View.GONE);
            tvProjectLike.setVisibility(View.GONE);
            vDivider2.setVisibility(View.GONE);
            vDivider1.setVisibility(View.GONE);
            rvLikeComment.setVisibility(View.GONE);


            // set comment view
            tvCommentCount.setVisibility(View.GONE);
            ivCommentCount.setVisibility(View.GONE);
            tvProjectReport.setVisibility(View.GONE);
            tvProjectComment.setVisibility(View.GONE);
            tvProjectMembersAttending.setVisibility(View.GONE);
            // Drafts show the waiting-for-approval text in place of counts and attendance.
            tvProjectStatus.setText(mContext.getString(R.string.meeting_waiting_for_approval));
            tvProjectStatus.setVisibility(View.VISIBLE);

            String accessLevel = RotaryApplication.getAccessLevel();

            Log.i(TAG, "statusDraft::accessLevel::"+accessLevel);

            // Only IT Office, President and Secretary see "more" on a draft; access level must be
            // non-null.
            if ((accessLevel.equals("IT Office") || accessLevel.equals("President") || accessLevel.equals("Secretary"))) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }

            // Presidents see the label as an approve action; it still goes through the same
            // onClickEditActivity callback.
            if("President".equals(accessLevel)){
                tvMore.setText(mContext.getString(R.string.text_approve));
            }else{
                tvMore.setText(mContext.getString(R.string.text_more));
            }
        }

        /*** Method approved status */
        private void statusApproved(){
            // Approved project views and functions
            tvProjectLike.setOnClickListener(this);
            // Registers this holder for every social and report view, undoing statusDraft's
            // cleared listeners on a recycled row.
            tvCommentCount.setOnClickListener(this);
            tvProjectReport.setOnClickListener(this);
            tvProjectComment.setOnClickListener(this);
            tvProjectChangePreference.setOnClickListener(this);

            rlAttend.setVisibility(View.VISIBLE);
            ivLikeCount.setVisibility(View.VISIBLE);
            vDivider2.setVisibility(View.VISIBLE);
            vDivider1.setVisibility(View.VISIBLE);
            rvLikeComment.setVisibility(View.VISIBLE);
            tvLikeCount.setVisibility(View.VISIBLE);
            tvProjectLike.setVisibility(View.VISIBLE);

            // set comment view
            tvCommentCount.setVisibility(View.VISIBLE);
            ivCommentCount.setVisibility(View.VISIBLE);
            tvProjectReport.setVisibility(View.VISIBLE);
            tvProjectComment.setVisibility(View.VISIBLE);

            tvProjectChangePreference.setVisibility(View.VISIBLE);
            tvProjectMembersAttending.setVisibility(View.VISIBLE);
            tvProjectStatus.setText("");
            tvProjectStatus.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(mContext.getString(R.string.text_more));


            // Highlights the row whose id equals mProjectId; other rows are set back to white so a
            // recycled highlighted row does not keep its colour.
            if(!TextUtils.isEmpty(mProjectId) && mProject.getId().equals(mProjectId)){
                llProject.setBackgroundColor(mContext.getResources().getColor(R.color.colorNtfSelectionBg));
                rlAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorNtfSelectionBg));
            }else{
                llProject.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                rlAttend.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            }


            // Set comment count in text view
            if (!TextUtils.isEmpty(mProject.getTotalComment())) {
                // An empty or null total is shown as "0" rather than left blank.
                tvCommentCount.setText(mContext.getString(R.string.text_comments, mProject.getTotalComment()));
            } else {
                tvCommentCount.setText(mContext.getString(R.string.text_comments, "0"));
            }

            // Like count
            if (!TextUtils.isEmpty(mProject.getTotalLike())) {
                tvLikeCount.setText(mContext.getString(R.string.text_likes, mProject.getTotalLike()));
            } else {
                tvLikeCount.setText(mContext.getString(R.string.text_likes, "0"));
            }

            // Members Attendance
            if (!TextUtils.isEmpty(mProject.getTotalAttending())) {

                tvProjectMembersAttending.setText(mContext.getString(R.string.text_members_attending, mProject.getTotalAttending()));
            } else {

                tvProjectMembersAttending.setText(mContext.getString(R.string.text_members_attending, String.valueOf(0)));
            }
            // Hidden by default; setAttendancePreference below shows it again when the member has
            // an attendance answer.
            tvProjectChangePreference.setVisibility(View.GONE);

            // Set like button color; a recycled row first loses an earlier project's liked look
            tvProjectLike.setTextColor(mContext.getResources().getColor(R.color.colorTvCommentLikeCount));
            tvProjectLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvProjectLike.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            tvProjectLike.setEnabled(true);
            // A member like of exactly "1" shows the liked style and disables the button, so the
            // same member cannot send a second like from this row.
            if (!TextUtils.isEmpty(mProject.getMemberLike())) {
                if (mProject.getMemberLike().equals("1")) {
                    tvProjectLike.setTextColor(mContext.getResources().getColor(R.color.colorUserLikeRedClicked));
                    //noinspection deprecation
                    tvProjectLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.heart_icon, 0);
                    // View.setBackground exists only from Jelly Bean, so older devices keep the
                    // plain background set above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        //noinspection deprecation
                        tvProjectLike.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_like));
                    }
                    tvProjectLike.setEnabled(false);
                }
            }

            // Project NTF Attendance
            final String memberAttending = mProject.getMemberAttending();
            if (!TextUtils.isEmpty(memberAttending)) {
                // Set visibility criteria for Notnow and attending preference
                setAttendancePreference(this, memberAttending);
            } else {
                tvProjectChangePreference.setVisibility(View.GONE);
            }

            /*
              Dynamic report status add/edit and view
             */
            try {
                // Decides which report controls apply from where "yesterday" falls against the
                // project dates. Both dates are reformatted and parsed as dd-MMM-yyyy, so each
                // becomes midnight in the default time zone.
                String strStartDate = mProject.getStartDate();
                String strEndDate = mProject.getEndDate();

                if (!TextUtils.isEmpty(strStartDate)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                    Date startDate = sdf.parse(CommonUtil.getDayFromDate(strStartDate,"yyyy-MM-dd", "dd-MMM-yyyy"));
                    Date endDate = sdf.parse(CommonUtil.getDayFromDate(strEndDate,"yyyy-MM-dd", "dd-MMM-yyyy"));
                    // Exactly 24 hours before now (86,400,000 ms, which fits in an int), not the
                    // previous midnight.
                    Date yesterday = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);

                    // Checked in order: start or end is today, or yesterday lies strictly between
                    // them, selects the running case. For example, with start on day D, end on D+3
                    // and now at 10:00 on D+2, yesterday (D+1, 10:00) is inside, so dayOfDate
                    // runs. Otherwise a yesterday before the start means upcoming, and after the
                    // end means finished.
                    if(DateUtils.isToday(startDate.getTime()) || DateUtils.isToday(endDate.getTime()) || (yesterday.after(startDate) && yesterday.before(endDate))){
                        dayOfDate();
                    }else if (yesterday.before(startDate)) {
                        beforeStartDate();
                        Log.i(TAG, "setAttendancePreference::not displaying reporting option::");
                    } else if (yesterday.after(endDate)) {
                        afterStartDate();
                        // Finished projects never offer a change of attendance preference, even
                        // after setAttendancePreference showed it.
                        tvProjectChangePreference.setVisibility(View.GONE);
                        // Hide Attending / not now / changepreference option
                        if (TextUtils.isEmpty(memberAttending)) {
                            tvProjectChangePreference.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (ParseException e) {
                // On a parse failure none of the date cases run, so the report view stays visible
                // as set earlier in statusApproved.
                e.printStackTrace();
            }
        }

        /*** Method visibility status before start date */
        private void beforeStartDate(){
            // Reports are not offered before a project starts.
            tvProjectReport.setVisibility(View.GONE);
            Log.i(TAG, "current date and start date is not equal.");
        }

        /*** Method visibility status after start date */
        private void afterStartDate(){
            // For finished projects, what appears depends on the access level and the report's
            // approval status.
            tvProjectReport.setVisibility(View.VISIBLE);
            String accessLevel = RotaryApplication.getAccessLevel();

            // President and Secretary always get the add/edit report action. The status line reads
            // "pending approval" for a Draft report, prompts to submit when there is no report
            // status, and is hidden otherwise.
            if (accessLevel.equals("President") || accessLevel.equals("Secretary")) {

                tvProjectReport.setText(mContext.getString(R.string.text_add_edit_report));
                if("Draft".equals(mProject.getReportApproveStatus())){
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                }else if(mProject.getReportApproveStatus().isEmpty()){
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectStatus.setText(mContext.getString(R.string.text_submit_report));
                }else{
                    tvProjectStatus.setVisibility(View.GONE);
                }
                tvProjectReport.setVisibility(View.VISIBLE);
            } else {
                // Other members see the report only once it has a status other than Draft. A Draft
                // shows the pending text, and an empty status shows nothing.
                tvProjectReport.setText(mContext.getString(R.string.text_meeting_report));
                if("Draft".equals(mProject.getReportApproveStatus())){
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                    tvProjectReport.setVisibility(View.GONE);
                }else if(mProject.getReportApproveStatus().isEmpty()){
                    tvProjectStatus.setVisibility(View.GONE);
                    tvProjectReport.setVisibility(View.GONE);
                }else{
                    tvProjectStatus.setVisibility(View.GONE );
                    tvProjectReport.setVisibility(View.VISIBLE);
                }
            }
            Log.i(TAG, "current date and start date is not equal.");
        }

        /*** Method visibility status on start date */
        private void dayOfDate(){
            // Same access-level and report-status rules as afterStartDate, applied while the
            // project is running.
            Log.i(TAG, "current date and start date is equal.");
            // Report button will be visible on day of program
            tvProjectReport.setVisibility(View.VISIBLE);
            // Access level define
            String accessLevel = RotaryApplication.getAccessLevel();
            if (accessLevel.equals("President") || accessLevel.equals("Secretary")) {

                tvProjectReport.setText(mContext.getString(R.string.text_add_edit_report));
                if("Draft".equals(mProject.getReportApproveStatus())){
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                }else if(mProject.getReportApproveStatus().isEmpty()){
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectStatus.setText(mContext.getString(R.string.text_submit_report));
                }else{
                    tvProjectStatus.setVisibility(View.GONE );

                }
                tvProjectReport.setVisibility(View.VISIBLE);
            } else {
                tvProjectReport.setText(mContext.getString(R.string.text_meeting_report));
                if("Draft".equals(mProject.getReportApproveStatus())){
                    tvProjectStatus.setText(mContext.getString(R.string.text_pending_for_president_approval));
                    tvProjectStatus.setVisibility(View.VISIBLE);
                    tvProjectReport.setVisibility(View.GONE);
                }else if(mProject.getReportApproveStatus().isEmpty()){
                    tvProjectStatus.setVisibility(View.GONE);
                    tvProjectReport.setVisibility(View.GONE);
                }else{
                    tvProjectStatus.setVisibility(View.GONE);
                    tvProjectReport.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Passes the all-projects flag so the receiver can tell which list the tap came
                // from.
                case R.id.tv_more:
                    interactionListener.onClickEditActivity(mProject, mAllProjectList);
                    break;
                case R.id.tv_project_like:

                    // Spouse users cannot like at all; unlike attendance, the project's spouse
                    // flag is not consulted.
                    if (RotaryApplication.getAccessLevel().equals("Spouse")) {

                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    } else {

                        // Add new like
                        // ProjectId, PLike, MemberId, ClubId, ClubName
                        final Project liked = mProject;
                        HashMap<String, String> mapAddLike = new HashMap<>();
                        mapAddLike.put("ProjectId", mProject.getId());
                        mapAddLike.put("PLike", "1");

                        // SharedPreferences
                        SharedPreferences settings = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
                        mapAddLike.put("MemberId", settings.getString("LOGIN_MEMBER_ID", ""));
                        mapAddLike.put("ClubId", settings.getString("CLUB_NUMBER", ""));
                        mapAddLike.put("ClubName", settings.getString("CLUB_NAME", ""));
                        mapAddLike.put("AttendedBy", RotaryApplication.getAccessLevel());

                        String accessLevel = RotaryApplication.getAccessLevel();
                        if (accessLevel.equals("Spouse") && !TextUtils.isEmpty(RotaryApplication.getOldClubNumber())) {

                            mapAddLike.put("OldClubNumber",
                                    RotaryApplication.getOldClubNumber());
                        }

                        // Web request method call
                        new WeakReference<>(new NetworkRequests()).get().webRequestPOSTString(mContext,
                                "https://members.example/member-login/android/iOSPubImgActivityDistrictNewAddLike.php",
                                mapAddLike,
                                mContext.getString(R.string.dialog_msg_loading_data),
                                true,
                                new IResponseListener() {
                                    @Override
                                    public void networkResponse(Object responseMessage) {

                                        if (CommonUtil.validateStringResponse(responseMessage)) {

                                            if (((String) responseMessage).contains("Success")) {
                                                Log.i(TAG, "received success " + responseMessage);
                                                // The liked project keeps its new count and like, so a
                                                // rebound row shows them; this row is restyled only
                                                // while it still shows that project.
                                                liked.setTotalLike(String.valueOf((TextUtils.isEmpty(liked.getTotalLike()) ? 0 : Integer.parseInt(liked.getTotalLike())) + 1));
                                                liked.setMemberLike("1");
                                                // Reference comparison: the views are changed only
                                                // while this holder still shows the same Project
                                                // object.
                                                if (mProject == liked) {
                                                    tvLikeCount.setText(mContext.getString(R.string.text_likes, liked.getTotalLike()));
                                                    tvProjectLike.setTextColor(mContext.getResources().getColor(R.color.colorUserLikeRedClicked));
                                                    //noinspection deprecation
                                                    tvProjectLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.heart_icon, 0);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        //noinspection deprecation
                                                        tvProjectLike.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_like));
                                                    }
                                                    tvProjectLike.setEnabled(false);
                                                }
                                            } else {
                                                // Failures and invalid replies are only logged, so
                                                // the user sees no change and can tap like again.
                                                Log.i(TAG, "received failure " + responseMessage);
                                            }
                                        } else {
                                            Log.i(TAG, "received invalid response");
                                        }
                                    }
                                });
                    }
                    break;
                case R.id.tv_project_comment:
                    // All spouse users are stopped here before the comment dialog opens.
                    if (RotaryApplication.getAccessLevel().equals("Spouse")) {
                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                    } else {
                        showAddCommentDialog(this, mProject);
                    }
                    break;
                case R.id.tv_mark_attendance:
                    // Spouse users may mark attendance only when the project's spouse flag is
                    // exactly "Yes"; the early return has the same effect as break.
                    if (RotaryApplication.getAccessLevel().equals("Spouse") && !mProject.getSpouseAllowed().equals("Yes")) {

                        Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
                        return;

                    } else {

                        // Start QR scan for project attendance
                        String memberAttending = mProject.getMemberAttending();

                        // Hands the QR starter the "MeetingAndProject" type, the member's current
                        // attendance answer and the project id.
                        miStartQr.startQRScanIntent("MeetingAndProject",memberAttending, mProject.getId());
                    }
                    break;
                case R.id.tv_project_report:
                    // The report tap only forwards the project; what opens is decided by the
                    // listener.
                    interactionListener.onClickOpenReport(mProject);
                    break;
                case R.id.tv_project_change_preference:
                    // Tapping change-preference only hides that view; no request is sent.
                    tvProjectChangePreference.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /***
     * Method update eadapter data
     * @param updatedList updated adapter list
     */
    public void updateDataList(List<Project> updatedList){
        // A null or empty list is ignored, so this method cannot clear the rows. Otherwise the
        // reference is replaced and every row is rebound.
        if(updatedList != null && updatedList.size() != 0){
            mDataList = updatedList;
            notifyDataSetChanged();
        }
    }
}
