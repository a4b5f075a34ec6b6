/*
 * Loads a list of projects from one of three server endpoints, chosen by the fragment's arguments,
 * and shows it in a RecyclerView through ImageAvenueAdapter, or shows a message when there is
 * nothing to show. newInstance stores the arguments, onCreate reads them, and onViewCreated sets
 * up the list and calls loadData. NetworkRequests then hands the reply to networkResponse, because
 * this fragment is passed as the listener. The adapter calls back into this fragment to open the
 * report or edit screens under ADD_REPORT_CAPTURE, and onActivityResult reloads the list when
 * either screen returns. showAllProjects, dataList and projectAdapter are shared between the
 * request methods and the response handler, so a response uses whatever the last request set.
 */
package com.dalvelia.rotarydistrict.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.activities.AddImgAvenueActivity;
import com.dalvelia.rotarydistrict.activities.AddImgAvenueReportActivity;
import com.dalvelia.rotarydistrict.activities.IStartQr;
import com.dalvelia.rotarydistrict.adapter.ImageAvenueAdapter;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.Project;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

public class FrgClubsImgAvenue extends Fragment implements AdapterView.OnItemClickListener, IResponseListener, IStartQr, ImageAvenueAdapter.OnAdapterInteractionListener {

    /**
     * Used for both the report and the edit screen, so returning from either one refetches the
     * list.
     */
    public static final int ADD_REPORT_CAPTURE = 5001;
    /**
     * The three keys are written by newInstance and read back in onCreate; the two must use the
     * same strings.
     */
    private static final String KEY_CLUB_NAME = "CLUB_NAME";
    private static final String KEY_SEARCH_FOR = "SEARCH_FOR";
    private static final String KEY_PROJECT_ID = "PROJECT_ID";
    private static final String TAG = "FrgClubsImgAvenue";
    private Context mContext;
    private RecyclerView rvProjectDetails;
    private String mClubname;
    /**
     * Set by each request method before it sends, and later passed to the adapter when the reply
     * arrives.
     */
    private boolean showAllProjects;
    /**
     * Replaced with a new list on each project-list reply; the attendance branch edits its entries
     * in place.
     */
    private List<Project> dataList;
    private TextView tvProjectNoItemFound;
    private ImageAvenueAdapter projectAdapter;
    private boolean searchFor;
    private String mAttendingPref;
    /**
     * Set only when the arguments contain the key, which only the three-argument newInstance adds,
     * and then it may still be null.
     */
    private String mProjectId;
    /**
     * Compared with each project's id when an attendance reply arrives.
     */
    private String mScannedProjectId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // There are no arguments when newInstance got a null or empty club name, so mClubname
        // stays null and loadData takes the all-projects branch.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if(savedInstanceState != null){
                Log.i(TAG,"savedInstanceState::" + savedInstanceState.toString());
            }
            Log.i(TAG, "getArguments::" + getArguments().toString());

            /*
             * Get Club name to fetch all the projects api using this club name.
             */
            mClubname = bundle.getString(KEY_CLUB_NAME);
            // getBoolean returns false when the key is absent.
            searchFor = bundle.getBoolean(KEY_SEARCH_FOR);

            /*
             * Get project id passed on to the adapter.
             */
            if(bundle.containsKey(KEY_PROJECT_ID)) {
                mProjectId = bundle.getString(KEY_PROJECT_ID);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_club_district, container, false);
        // mContext is first set here, so loadData, reloadList and the callbacks all rely on
        // onCreateView having run.
        mContext = getContext();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvProjectDetails = view.findViewById(R.id.rv_project_details);
        tvProjectNoItemFound = view.findViewById(R.id.tv_pd_no_item_found);

        rvProjectDetails.setLayoutManager(new LinearLayoutManager(mContext));

        // Runs on every view creation, so a fragment that comes back from the back stack fetches
        // its list again.
        loadData();
    }

    private void loadData() {

        // The weak reference wraps a new object that the local variable also holds, so get returns
        // it for this call.
        WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
        NetworkRequests networkRequests = networkRequestsWeakReference.get();


        //If Club name is empty or club name is null then call api to fetch all projects
        Log.i(TAG, "onCreate::Club Name::" + mClubname);
        // An empty name fetches all projects with a POST that has no parameters. searchFor sends a
        // GET with the club name. Otherwise a POST is sent with the club and member details.
        // Example: newInstance("X", true) gives a GET with clubName=X and showAllProjects true.
        if (TextUtils.isEmpty(mClubname)) {
            AnalyticsUtil.setScreenName(getActivity(), "Android_View_All_Projects");
            showAllProjects = true;

            networkRequests.webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/iOSPubImgActivityDistrict.php",
                    getString(R.string.dialog_msg_loading_data), true, this);
        } else if (searchFor) {
            AnalyticsUtil.setScreenName(getActivity(), "Android_Projects_Search");
            showAllProjects = true;

            Map<String, String> params = new HashMap<>();
            // The key is spelled clubName here but ClubName in the club branch below.
            params.put("clubName", mClubname);

            networkRequests.webRequestGETString(mContext, "https://members.club-portal.example/member-login/android/iOSPubImgActivityDistrict.php",
                    params, getString(R.string.dialog_msg_loading_data), true, this);
        } else {
            AnalyticsUtil.setScreenName(getActivity(), "Android_View_Club_Projects");
            showAllProjects = false;

            Map<String, String> params = new HashMap<>();
            params.put("ClubName", mClubname);
            // The club number, member id and access level come from static getters on
            // RotaryApplication.
            params.put("ClubNumber", RotaryApplication.getClubNumber());
            params.put("MemberId", RotaryApplication.getMemberId());
            params.put("AttendedBy", RotaryApplication.getAccessLevel());


            Log.i(TAG, "params::" + params);

            networkRequests.webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/iOSPubImgActivityDistrictNewApproveNew.php",
                    params, getString(R.string.dialog_msg_loading_data), true, this);
        }

    }

    /**
     * Same as the two-argument variant, but it also stores projectId, which later reaches the
     * adapter through mProjectId.
     */
    public static FrgClubsImgAvenue newInstance(String clubName, boolean searchFor, String projectId) {

        Log.i(TAG, "clubName::" + clubName + " id::" + projectId);

        //If club name is not empty then pass it as argument
        if (clubName != null && !TextUtils.isEmpty(clubName)) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_CLUB_NAME, clubName);
            bundle.putBoolean(KEY_SEARCH_FOR, searchFor);

            Log.i(TAG, "clubName::project id added");
            bundle.putString(KEY_PROJECT_ID, projectId);

            FrgClubsImgAvenue fragment = new FrgClubsImgAvenue();
            fragment.setArguments(bundle);

            return fragment;
        }

        //Return new instant
        return new FrgClubsImgAvenue();
    }

    /**
     * Always requests the club endpoint and sets showAllProjects to false, whatever mode the
     * fragment was opened in. It needs mContext set and the fragment attached, because it calls
     * getString.
     */
    public void reloadList() {

        Log.i(TAG, "reloadList::");

        mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);

        showAllProjects = false;

        WeakReference<NetworkRequests> networkRequestsWeakReference = new WeakReference<>(new NetworkRequests());
        NetworkRequests networkRequests = networkRequestsWeakReference.get();

        Map<String, String> params = new HashMap<>();
        params.put("ClubName", mClubname);
        params.put("ClubNumber", RotaryApplication.getClubNumber());
        params.put("MemberId", RotaryApplication.getMemberId());
        params.put("AttendedBy", RotaryApplication.getAccessLevel());
        networkRequests.webRequestPOSTString(mContext, "https://members.club-portal.example/member-login/android/iOSPubImgActivityDistrictNewApproveNew.php",
                params, getString(R.string.dialog_msg_loading_data), true, this);

    }

    public static FrgClubsImgAvenue newInstance(String clubName, boolean searchFor) {

        Log.i(TAG, "clubName::" + clubName);

        //If club name is not empty then pass it as argument
        if (clubName != null && !TextUtils.isEmpty(clubName)) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_CLUB_NAME, clubName);
            bundle.putBoolean(KEY_SEARCH_FOR, searchFor);

            FrgClubsImgAvenue fragment = new FrgClubsImgAvenue();
            fragment.setArguments(bundle);

            return fragment;
        }

        //Return new instant
        return new FrgClubsImgAvenue();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "requestCode::" + requestCode + " resultCode::" + resultCode + " data::" + data);

        //To handle add report screen result
        if (requestCode == ADD_REPORT_CAPTURE) {
            loadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    @Override
    public void networkResponse(Object response) {

        // A reply that arrives after the fragment has left its screen is dropped: getString and the
        // views used below need the fragment still attached and its view created.
        if (!isAdded()) {
            return;
        }
        // A null reply, or one that is not a String, shows the poor-connection text in place of
        // the list.
        if (response != null) {

            if (response instanceof String) {
                String resp = (String) response;

                try {
                    // A reply counts as a project list when it contains both "Title" and "Tag".
                    // This check runs first, so any reply with both substrings goes through this
                    // branch. A bare "[]" matches none of the branches and leaves the screen
                    // unchanged.
                    if (resp.contains("Title") && resp.contains("Tag")) {

                        Log.e(TAG, "networkResponse :: resp ::" + resp);

                        Gson gson = new Gson();

                        // Malformed JSON throws JsonParseException, which is caught below and
                        // leaves the screen as it was.
                        Project[] projectsResponses = gson.fromJson(resp, Project[].class);

                        dataList = new ArrayList<>();

                        mContext.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE).getString("ACCESS_LEVEL", "");

                        for(Project projectsResponse : projectsResponses) {

                            Log.i(TAG, "networkResponse:: Project :: " + projectsResponse);
                            dataList.add(projectsResponse);
                        }

                        // This branch never sets the empty-state text, so it keeps whatever text
                        // was last set or the layout's default.
                        if (dataList.size() > 0) {
                            tvProjectNoItemFound.setVisibility(View.GONE);
                            rvProjectDetails.setVisibility(View.VISIBLE);

                            // A new adapter is built for each list reply. This fragment is passed
                            // as both of the adapter's listener arguments.
                            projectAdapter = new ImageAvenueAdapter(mContext, dataList, showAllProjects, this, mProjectId, this);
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
                    } else if (resp.contains("Failure")) {

                        Gson gson = new Gson();
                        Default data = gson.fromJson(resp, Default.class);

                        if (data != null) {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "Received Invalid response.", Toast.LENGTH_SHORT).show();
                        }

                    } else if(resp.contains("Your attendance is marked")) {

                        Gson gson = new Gson();
                        Default data = gson.fromJson(resp, Default.class);

                        Log.i(TAG,"networkResponse::unknown response");
                        Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();

                        for(Project project : dataList) {

                            // It takes the first project whose id equals mScannedProjectId and
                            // whose attending flag is empty or "Non Attending". Because isEmpty is
                            // tested first, the equals call in the second condition only runs when
                            // the flag is non-empty. Example: a count of "4" becomes "5" and the
                            // flag becomes "attending".
                            if (project.getId().equals(mScannedProjectId) && TextUtils.isEmpty(project.getMemberAttending())) {

                                project.setMemberAttending("attending");
                                project.setTotalAttending(String.valueOf(Integer.parseInt(project.getTotalAttending()) + 1));

                                // The adapter gets the same list after the in-place change, and
                                // break stops the loop after the first match.
                                projectAdapter.updateDataList(dataList);

                                break;

                            } else if (project.getId().equals(mScannedProjectId) && project.getMemberAttending().equals("Non Attending")) {

                                project.setMemberAttending("attending");
                                project.setTotalAttending(String.valueOf(Integer.parseInt(project.getTotalAttending()) + 1));

                                projectAdapter.updateDataList(dataList);

                                break;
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
        } else {
            Log.e(TAG, "Received null response");

            tvProjectNoItemFound.setText(getString(R.string.poor_connection));
            tvProjectNoItemFound.setVisibility(View.VISIBLE);
            rvProjectDetails.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickOpenReport(Project project) {

        //Open Report Screen
        Intent intent = new Intent(mContext, AddImgAvenueReportActivity.class);
        // The project goes to the report screen under "PARCELABLE_PROJECT"; its return comes back
        // through onActivityResult and reloads the list.
        intent.putExtra("PARCELABLE_PROJECT", project);
        startActivityForResult(intent, ADD_REPORT_CAPTURE);

    }


    @Override
    public void startQRScanIntent(String projectDesc, String id, String membersAttended) {

    }

    /**
     * Callback when edit project is clicked
     */
    @Override
    public void onClickEditActivity(Project project, boolean allProjects) {

        //If user is type of spouse and allow to edit project is not true then simply restrict to open add project activity
        if(RotaryApplication.getAccessLevel().equals("Spouse") && ! project.getSpouseAllowed().equals("Yes")){

            Toast.makeText(mContext, mContext.getString(R.string.txt_you_are_spouse_user), Toast.LENGTH_SHORT).show();

        }else{

            // The edit screen gets the project and the allProjects flag. It uses the same request
            // code as the report screen, so the list reloads when it returns.
            Intent intent = new Intent(mContext, AddImgAvenueActivity.class);
            intent.putExtra("KEY_PROJECT_PARCEL", project);
            intent.putExtra("KEY_ALL_PROJECT_PARCEL", allProjects);

            startActivityForResult(intent, ADD_REPORT_CAPTURE);
        }
    }

}
