/*
 * Shows a list of service projects in a RecyclerView, loaded from the club portal in one of three
 * modes: all district projects, a search by club name, or one club's projects for the logged-in
 * member. Each server reply comes back through networkResponse, which sorts it by the text it
 * contains. A reply can be a project list, an empty result, a failure message or an attendance
 * confirmation. The adapter calls back into this fragment to start a QR scan, open a report or
 * edit a project. A scan result flows from onActivityResult to markAttendance, which may first
 * show a confirmation dialog. mScannedProjectId and mAttendingPref hold the scan's context between
 * these calls.
 */
package com.dalvelia.rotarydistrict.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.activities.AddProjectActivity;
import com.dalvelia.rotarydistrict.activities.AddProjectReportActivity;
import com.dalvelia.rotarydistrict.activities.IStartQr;
import com.dalvelia.rotarydistrict.adapter.ProjectAdapter;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.Project;
import com.dalvelia.rotarydistrict.beans.QrDataMeetingProject;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.qr.BarcodeCaptureActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * The fragment is the response listener for every request it sends, so list loads and attendance
 * posts arrive at the same networkResponse method.
 */
public class FrgClubsProjects extends Fragment implements AdapterView.OnItemClickListener, IResponseListener,
        IStartQr, ProjectAdapter.OnAdapterInteractionListener {

    private static final String TAG = "FrgClubsProjects";
    private static final String KEY_CLUB_NAME = "CLUB_NAME";
    private static final String KEY_SEARCH_FOR = "SEARCH_FOR";
    private static final String KEY_PROJECT_ID = "PROJECT_ID";
    /**
     * Request code for the barcode scanner; onActivityResult routes this result to markAttendance.
     */
    private static final int RC_BARCODE_CAPTURE = 4001;
    /**
     * Shared by both the report and edit screens; any return with this code reloads the list.
     */
    private static final int ADD_REPORT_CAPTURE = 5001;
    private RecyclerView rvProjectDetails;
    private String mClubname;
    /**
     * True selects the search mode in loadData, which sends a GET with the club name instead of
     * the member-specific POST.
     */
    private boolean searchFor;
    private Context mContext;
    private TextView tvProjectNoItemFound;
    /**
     * Rebuilt on every project-list reply; the attendance branch of networkResponse edits these
     * same objects in place.
     */
    private List<Project> dataList;
    /**
     * Passed to ProjectAdapter; loadData sets it true for the district and search modes and false
     * for the single-club mode.
     */
    private boolean showAllProjects = false;
    /**
     * Optional id from the three-argument newInstance, handed unchanged to the adapter.
     */
    private String mProjectId;
    private ProjectAdapter projectAdapter;
    /**
     * Attending state reported by the adapter when a scan starts; "Non Attending" (any case) makes
     * markAttendance ask for confirmation first.
     */
    private String mAttendingPref;
    /**
     * Project the current scan is for; used as ProjectId in the attendance post and to find the
     * row to update when the server confirms.
     */
    private String mScannedProjectId;

    /**
     * With a null or empty club name it returns a fragment with no arguments, so searchFor is
     * dropped too and loadData falls into the all-district mode; newInstance("", true) therefore
     * lists every project rather than searching.
     */
    public static FrgClubsProjects newInstance(String clubName, boolean searchFor) {
        Log.i(TAG, "clubName::" + clubName );
        if (clubName != null && !TextUtils.isEmpty(clubName)) {
            Bundle args = new Bundle();
            args.putString(KEY_CLUB_NAME, clubName);
            args.putBoolean(KEY_SEARCH_FOR, searchFor);
            FrgClubsProjects fragment = new FrgClubsProjects();
            fragment.setArguments(args);
            return fragment;
        } else {
            return new FrgClubsProjects();
        }
    }

    /**
     * Same as the two-argument form but also stores projectId; an empty club name discards both
     * searchFor and projectId.
     */
    public static FrgClubsProjects newInstance(String clubName, boolean searchFor, String projectId) {
        Log.i(TAG, "clubName::" + clubName + " id::" + projectId);
        if (clubName != null && !TextUtils.isEmpty(clubName)) {
            Bundle args = new Bundle();
            args.putString(KEY_CLUB_NAME, clubName);
            args.putBoolean(KEY_SEARCH_FOR, searchFor);
            Log.i(TAG, "clubName::project id added");
            args.putString(KEY_PROJECT_ID, projectId);
            FrgClubsProjects fragment = new FrgClubsProjects();
            fragment.setArguments(args);
            return fragment;
        } else {
            return new FrgClubsProjects();
        }
    }
    /**
     * Copies the arguments into fields; with no arguments mClubname stays null, which loadData
     * treats as the all-district case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {

            if (savedInstanceState != null) {
                Log.i(TAG, "savedInstanceState::" + savedInstanceState.toString());
            }

            Log.i(TAG, "getArguments::" + getArguments().toString());

            mClubname = args.getString(KEY_CLUB_NAME);
            searchFor = args.getBoolean(KEY_SEARCH_FOR);

            // mProjectId is set only when the three-argument factory was used; otherwise it stays
            // null.
            if (args.containsKey(KEY_PROJECT_ID))
                mProjectId = args.getString(KEY_PROJECT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.frg_club_district, container, false);
        // mContext is first set here, and loadData, reloadList and every dialog or toast depend on
        // it, so none of them may run before the view is created.
        mContext = getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvProjectDetails = view.findViewById(R.id.rv_project_details);
        tvProjectNoItemFound = view.findViewById(R.id.tv_pd_no_item_found);
        rvProjectDetails.setLayoutManager(new LinearLayoutManager(mContext));

        // The list request is sent each time the view is created, so returning to this fragment
        // from the back stack fetches the data again.
        loadData();
    }

    /**
     * Chooses one of three requests from mClubname and searchFor and records the matching
     * showAllProjects value before sending; the reply is handled asynchronously in
     * networkResponse.
     */
    private void loadData() {
        SharedPreferences preferences = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
        WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
        NetworkRequests networkRequests = networkRequestsWeakReference.get();

        Log.i(TAG, "onCreate::Club Name::"+mClubname);
        // No club name means district-wide listing, a POST with no parameters.
        if(TextUtils.isEmpty(mClubname)) {

            AnalyticsUtil.setScreenName(getActivity(), "Android_View_All_Projects");

            showAllProjects = true;
            networkRequests.webRequestPOSTString(mContext,
                    "https://members.club-portal.example/member-login/android/iOSProjectsDistrict.php",
                    getString(R.string.dialog_msg_loading_data), true, this);
        }
        else {
            // Search mode sends the name under the lowercase key clubName, unlike the club mode
            // below, which uses ClubName.
            if (searchFor) {
                AnalyticsUtil.setScreenName(getActivity(), "Android_Projects_Search");

                showAllProjects = true;
                Map<String, String> params = new HashMap<>();
                params.put("clubName", mClubname);
                networkRequests.webRequestGETString(mContext,
                        "https://members.club-portal.example/member-login/android/iOSProjectsDistrict.php", params,
                        getString(R.string.dialog_msg_loading_data), true, this);

            } else {
                AnalyticsUtil.setScreenName(getActivity(), "Android_View_Club_Projects");

                // Club mode identifies the member to the server through values held by
                // RotaryApplication.
                showAllProjects = false;
                Map<String, String> params = new HashMap<>();
                params.put("ClubName", mClubname);
                params.put("ClubNumber", RotaryApplication.getClubNumber());
                params.put("MemberId", RotaryApplication.getMemberId());
                params.put("AttendedBy", RotaryApplication.getAccessLevel());

                networkRequests.webRequestPOSTString(mContext,
                        "https://members.club-portal.example/member-login/android/iOSClubProjectNewApproveNew.php", params,
                        getString(R.string.dialog_msg_loading_data), true, this);
            }
        }
    }

    /**
     * Always sends the single-club request and resets showAllProjects to false, whatever mode the
     * fragment was opened in. It uses mContext, so it must only be called after the view exists.
     */
    public void reloadList() {
        Log.i(TAG, "reloadList::");

        SharedPreferences preferences = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);

        showAllProjects = false;
        WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
        NetworkRequests networkRequests = networkRequestsWeakReference.get();

        Map<String, String> params = new HashMap<>();
        params.put("ClubName", mClubname);
        params.put("ClubNumber", RotaryApplication.getClubNumber());
        params.put("MemberId", RotaryApplication.getMemberId());
        params.put("AttendedBy", RotaryApplication.getAccessLevel());

        networkRequests.webRequestPOSTString(mContext,
                "https://members.club-portal.example/member-login/android/iOSClubProjectNewApproveNew.php", params,
                getString(R.string.dialog_msg_loading_data), true, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "requestCode::" + requestCode + " resultCode::" + resultCode + " data::" + data);
        // Three cases: a scan result, a return from the report or edit screen, or anything else,
        // which goes to the superclass.
        if (requestCode == RC_BARCODE_CAPTURE) {
            // A scan counts only when the result code equals CommonStatusCodes.SUCCESS; any other
            // code shows a toast that includes the status code's name.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The scanner returns its Barcode under the extra key "Barcode";
                    // markAttendance reads its displayValue.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    markAttendance(barcode);
                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            } else {
                Toast.makeText(mContext, String.format(getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode)), Toast.LENGTH_SHORT).show();
                Log.d(TAG, "No barcode captured, intent data is null");
            }
        } else if (requestCode == ADD_REPORT_CAPTURE) {
            // Reloads in whatever mode loadData picks, without checking resultCode, so a cancelled
            // report or edit still refreshes the list.
            loadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void networkResponse(Object response) {
        // A reply that arrives after the fragment has left its screen is dropped, since getString
        // and the views below need the fragment attached.
        if (!isAdded()) {
            return;
        }
        // Null and non-String replies are both shown as a poor connection, with the list hidden.
        if(response!=null) {

            if (response instanceof String) {

                String resp = (String) response;

                try {
                    // Replies are sorted by substring, and this test runs first. Any text holding
                    // both "Title" and "Tag" is parsed as a project array, even if it also
                    // contains "Failure".
                    if (resp.contains("Title") && resp.contains("Tag")) {
                        Log.e(TAG, "networkResponse :: resp ::" + resp);
                        // If the text holds these markers but is not a valid JSON array, Gson
                        // throws JsonParseException. The catch below only prints it, so the screen
                        // keeps its previous state.
                        Project[] projects = new Gson().fromJson(resp, Project[].class);
                        dataList = new ArrayList<>();

                        SharedPreferences preferences = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS",
                                Context.MODE_PRIVATE);
                        String accessLevel = preferences.getString("ACCESS_LEVEL", "");

                        for (Project item : projects) {
                            Log.i(TAG, "networkResponse:: Project :: " + item);
                            dataList.add(item);
                        }

                        // A valid but empty array shows the no-item view without setting its text,
                        // so it keeps whatever text it already had.
                        if (dataList.size() > 0) {
                            tvProjectNoItemFound.setVisibility(View.GONE);
                            rvProjectDetails.setVisibility(View.VISIBLE);
                            // A new adapter is made on each list reply; the attendance branch
                            // below relies on projectAdapter and dataList coming from the latest
                            // of these.
                            projectAdapter = new ProjectAdapter(mContext, dataList, showAllProjects, this,
                                    mProjectId, this);
                            rvProjectDetails.setAdapter(projectAdapter);
                        } else {
                            tvProjectNoItemFound.setVisibility(View.VISIBLE);
                            rvProjectDetails.setVisibility(View.GONE);
                        }
                    } else if (TextUtils.isEmpty(resp)) {
                        Log.e(TAG, "networkResponse::invalid records");
                        tvProjectNoItemFound.setVisibility(View.VISIBLE);
                        tvProjectNoItemFound.setText(getString(R.string.msg_no_record));
                        rvProjectDetails.setVisibility(View.GONE);
                    } else {
                        // A "Failure" reply is parsed as a Default object only to show its
                        // message; the list is left as it is.
                        if (resp.contains("Failure")) {
                            Default resDefault = new Gson().fromJson(resp, Default.class);
                            if (resDefault != null) {
                                Toast.makeText(mContext, resDefault.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "Received Invalid response.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (resp.contains("Your attendance is marked")) {
                            Default resDefault = new Gson().fromJson(resp, Default.class);
                            Log.i(TAG, "networkResponse::unknown response");
                            Toast.makeText(mContext, resDefault.getMsg(), Toast.LENGTH_SHORT).show();

                            // Mark the scanned project as attended locally and bump its count
                            for (Project proj : dataList) {
                                // The local count is bumped only if the member was not already
                                // attending, meaning the attending value is empty or "Non
                                // Attending". This stops a repeat scan from counting twice. For
                                // example, a total of "12" becomes "13". The project is matched by
                                // mScannedProjectId, which was saved when the scan started.
                                if (proj.getId().equals(mScannedProjectId) &&
                                        TextUtils.isEmpty(proj.getMemberAttending())) {
                                    proj.setMemberAttending("attending");
                                    proj.setTotalAttending(String.valueOf(Integer.parseInt(proj.getTotalAttending()) + 1));
                                    projectAdapter.updateDataList(dataList);
                                    break;
                                } else if (proj.getId().equals(mScannedProjectId) &&
                                        proj.getMemberAttending().equals("Non Attending")) {
                                    proj.setMemberAttending("attending");
                                    proj.setTotalAttending(String.valueOf(Integer.parseInt(proj.getTotalAttending()) + 1));
                                    projectAdapter.updateDataList(dataList);
                                    break;
                                }
                            }
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "Received invalid response");
                tvProjectNoItemFound.setText(getString(R.string.poor_connection));
                tvProjectNoItemFound.setVisibility(View.VISIBLE);
                rvProjectDetails.setVisibility(View.GONE);
            }
        }
        else {
            Log.e(TAG, "Received null response");
            tvProjectNoItemFound.setText(getString(R.string.poor_connection));
            tvProjectNoItemFound.setVisibility(View.VISIBLE);
            rvProjectDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the adapter when the member taps to scan; stores the project context before
     * launching the scanner, because the result comes back later in onActivityResult with only the
     * barcode.
     */
    @Override
    public void startQRScanIntent(String qrFor, String attendingPref, String projectId) {
        Log.i(TAG, "startQRScanIntent::qrFor::" + qrFor + " attendingPref::" + attendingPref + " projectId::"
                +projectId);

        mAttendingPref = attendingPref;
        mScannedProjectId = projectId;
        Intent qrIntent = new Intent(mContext, BarcodeCaptureActivity.class);
        qrIntent.putExtra("SCAN_QR_FOR", qrFor);
        startActivityForResult(qrIntent, RC_BARCODE_CAPTURE);
    }

    /**
     * Sends an attendance post for mScannedProjectId when the scanned code is a JSON QR payload
     * whose club number matches the saved CLUB_NUMBER. If the member is marked "Non Attending", it
     * first routes through the confirmation dialog, which calls back here.
     */
    private void markAttendance(Barcode barcode) {
        Log.i(TAG, "markAttendance::barcode::" + barcode.toString());
        String code = barcode.displayValue;
        Log.d(TAG, "Barcode read: " + code);

        if (code != null &&
                !TextUtils.isEmpty(code)) {
            Log.i(TAG, "markAttendance::mAttendingPref::" + mAttendingPref + " compared with ::" + "Non Attending");
            // This check stops the post until the member confirms; the dialog's save button
            // changes mAttendingPref, so the second call skips this branch.
            if (!TextUtils.isEmpty(mAttendingPref) &&
                    mAttendingPref.equalsIgnoreCase("Non Attending")) {
                displayConfirmationDialog(barcode);
            } else {

                QrDataMeetingProject qrDataMeetingProject;

                try {
                    // The QR text must be JSON for QrDataMeetingProject; plain text or a malformed
                    // payload ends in the catch below with an "Invalid QR code" toast.
                    qrDataMeetingProject = new Gson().fromJson(code, QrDataMeetingProject.class);
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS",
                            Context.MODE_PRIVATE);
                    // The QR's club number must equal the saved CLUB_NUMBER exactly. A code from
                    // another club, or a missing saved number, which reads as "", is rejected
                    // before any request is sent.
                    if (qrDataMeetingProject == null || !sharedPreferences.getString("CLUB_NUMBER", "").equals(qrDataMeetingProject.getClubNumber())) {
                        Toast.makeText(mContext, "Invalid QR code", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JsonParseException exception) {
                    exception.printStackTrace();
                    Toast.makeText(mContext, "Invalid QR code", Toast.LENGTH_SHORT).show();
                    return;
                }

                Map<String, String> params = new HashMap<>();

                SharedPreferences preferences = mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
                // The attendance post takes the member id from the saved login details, while the
                // list requests use RotaryApplication.getMemberId().
                String memberId = preferences.getString("LOGIN_MEMBER_ID", "");

                params.put("MemberId", memberId);
                params.put("ClubId", qrDataMeetingProject.getClubNumber());

                // The project id comes from the scan's start, not from the QR content; without it
                // nothing is sent.
                if (!TextUtils.isEmpty(mScannedProjectId)) {
                    params.put("ProjectId", mScannedProjectId);

                    params.put("ClubName", qrDataMeetingProject.getClubName());
                    params.put("RegType", "A");

                    WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
                    NetworkRequests networkRequests = networkRequestsWeakReference.get();

                    // The reply arrives in networkResponse, where "Your attendance is marked"
                    // triggers the local count update.
                    networkRequests.webRequestPOSTString(mContext,
                            "https://members.club-portal.example/member-login/android/iOSClubProjectAttendance.php?", params,
                                                        getString(R.string.dialog_msg_loading_data), true, this);
                } else {
                    Toast.makeText(mContext, "Unable to mark attendance", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Log.e(TAG, "invalid display value");
        }
    }

    /**
     * Asks a "Non Attending" member to confirm before attendance is marked. Saving retries
     * markAttendance with the same barcode, and cancelling sends nothing.
     */
    private void displayConfirmationDialog(final Barcode barcode) {
        View dialogLayout = View.inflate(mContext, R.layout.dialog_add_contact_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialogLayout);

        TextView tvTitle = dialogLayout.findViewById(R.id.tv_dcac_title);
        Button btnCancel = dialogLayout.findViewById(R.id.btn_dacc_cancel);
        Button btnSave = dialogLayout.findViewById(R.id.btn_dacc_save);

        final AlertDialog alertDialog = builder.create();

        tvTitle.setTextSize(15f);
        tvTitle.setText(getString(R.string.update_preference));
        btnSave.setText(getString(R.string.mark_attendance));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mAttendingPref must change before the retry, or markAttendance would open this
                // dialog again instead of posting.
                mAttendingPref = "attending";
                markAttendance(barcode);
                alertDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * The report screen returns with ADD_REPORT_CAPTURE, so the list reloads on return.
     */
    @Override
    public void onClickOpenReport(Project item) {
        Intent intent = new Intent(mContext, AddProjectReportActivity.class);
        intent.putExtra("PARCELABLE_PROJECT", item);
        startActivityForResult(intent, ADD_REPORT_CAPTURE);
    }

    /**
     * The showAllProjects parameter comes from the adapter and shadows the field; it is forwarded
     * to the edit screen under KEY_ALL_PROJECT_PARCEL.
     */
    @Override
    public void onClickEditProject(Project item, boolean showAllProjects) {

        // A spouse user may edit only projects whose spouse setting is exactly "Yes"; any other
        // value, including a different case, shows a toast instead.
        if(RotaryApplication.getAccessLevel().equals("Spouse") && !item.getSpouseAllowed().equals("Yes")) {
            Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();
        }
        else {
            Intent intent = new Intent(mContext, AddProjectActivity.class);
            intent.putExtra("KEY_PROJECT_PARCEL", item);
            intent.putExtra("KEY_ALL_PROJECT_PARCEL", showAllProjects);
            // Uses the report request code, so returning from editing also reloads the list.
            startActivityForResult(intent, ADD_REPORT_CAPTURE);
        }
    }
}
