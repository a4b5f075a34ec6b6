/*
 * Lists a club's members in one roster tab, using a tab position, club name and boolean flag from
 * the arguments that newInstance builds. onCreateView binds the list and the empty-state text,
 * then POSTs the club name, falling back to one saved in shared preferences, with the fragment as
 * listener. networkResponse parses the reply into ClubOfficer entries and keeps those with a
 * position name for tab 2 or those without one for tab 3. It passes the kept entries and the flag
 * to ClubRosterAdapter. The empty-state text stays shown until that filtered list has at least one
 * entry.
 */
package com.dalvelia.rotarydistrict.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.ClubRosterAdapter;
import com.dalvelia.rotarydistrict.beans.ClubOfficer;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

public class FrgClubRosterDetails extends Fragment implements IResponseListener {

    private static final String TAB_POSITION = "TAB_POSITION";
    private static final String CLUB_NAME = "CLUB_NAME";
    private static final String KEY_OPEN_FOR = "OPEN_FOR";
    private int mTabPosition;
    /**
     * Stays null without arguments, yet onCreateView reads it with no check, so the fragment has
     * to be built with arguments as newInstance does.
     */
    private Bundle extraBundle;
    private RecyclerView rvClubRoster;
    private TextView tvNoItemFound;
    private String TAG = FrgClubRosterDetails.class.getSimpleName();
    private Context mContext;
    /**
     * Passed unchanged to ClubRosterAdapter; this fragment never reads it otherwise.
     */
    private boolean mOpenFor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            extraBundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_club_roster_details, container, false);
        mContext = getContext();
        rvClubRoster = view.findViewById(R.id.rv_frg_club_roster);
        tvNoItemFound = view.findViewById(R.id.tv_fcrd_no_item_found);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvClubRoster.setLayoutManager(linearLayoutManager);
        mTabPosition = extraBundle.getInt(TAB_POSITION);
        String clubName = extraBundle.getString(CLUB_NAME);
        mOpenFor = extraBundle.getBoolean(KEY_OPEN_FOR);
        NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
        Log.i(TAG, "onCreateView::TAB number:: "+mTabPosition+ " Received club Name::"+clubName);
        // An empty or missing club name falls back to the one under "CLUB_NAME" in the login
        // preferences, defaulting to "". Both branches post to the same endpoint and differ only
        // in the screen label.
        if(!TextUtils.isEmpty(clubName)){
            AnalyticsUtil.setScreenName(getActivity(), "Android_View_Club_Members");
            Map<String, String> clubNameMap = new HashMap<>();
            clubNameMap.put("clubName", clubName);
            networkRequests.webRequestPOSTString(mContext,
                    "https://members.club-portal.example/member-login/android/iOSClubRoaster1.php",
                    clubNameMap, getString(R.string.dialog_msg_loading_data), false, this);
        }else{
            AnalyticsUtil.setScreenName(getActivity(), "Android_Club_Roster_Details");
            Map<String, String> clubNameMap = new HashMap<>();
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ROTARY_LOGIN_DETAILS",Context.MODE_PRIVATE);
            clubName = sharedPreferences.getString("CLUB_NAME", "");
            clubNameMap.put("clubName", clubName);
            networkRequests.webRequestPOSTString(mContext,
                    "https://members.club-portal.example/member-login/android/iOSClubRoaster1.php",
                    clubNameMap, getString(R.string.dialog_msg_loading_data), false, this);
        }
        // Until a reply with matching officers arrives, only the empty-state text is shown.
        tvNoItemFound.setVisibility(View.VISIBLE);
        rvClubRoster.setVisibility(View.GONE);
        return view;
    }


    /**
     * Stores all three values in the arguments that onCreate keeps and onCreateView reads.
     */
    public static FrgClubRosterDetails newInstance(int mTabPosition, String clubName, boolean openFor){
        FrgClubRosterDetails fragmentClubRosterDetails = new FrgClubRosterDetails();
        Bundle args = new Bundle();
        args.putInt(TAB_POSITION, mTabPosition);
        args.putBoolean(KEY_OPEN_FOR, openFor);
        args.putString(CLUB_NAME, clubName);
        fragmentClubRosterDetails.setArguments(args);
        return fragmentClubRosterDetails;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_view_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_item_add_contact){
            Toast.makeText(mContext, "Add contact", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void networkResponse(Object response) {
        // Null and non-String replies hide the list, leaving the empty-state text visible. An
        // empty or "Failure" reply returns without touching either view.
        if(response == null){
            Log.e(TAG, "Received null response");
            rvClubRoster.setVisibility(View.GONE);
            return;
        }

        if(!(response instanceof String)){
            Log.e(TAG, "Received invalid response");
            rvClubRoster.setVisibility(View.GONE);
            return;
        }

        String resp = (String) response;
        if(TextUtils.isEmpty(resp) || resp.contains("Failure")){
            Log.e(TAG, "networkResponse::invalid records");
            return;
        }

        Log.i(TAG, "networkResponse :: resp ::"+resp);
        Gson gson = new Gson();
        // A body that is not a JSON array of officers (an error page, an object, "null") is
        // dropped like the invalid records above.
        ClubOfficer[] clubOfficers = null;
        try {
            clubOfficers = gson.fromJson(resp, ClubOfficer[].class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "networkResponse::invalid records", e);
        }
        if (clubOfficers == null) {
            return;
        }
        // For example, a reply of three officers where two have a position name gives two rows on
        // tab 2 and one on tab 3.
        final List<ClubOfficer> officers = new ArrayList<>();
        // Any tab other than 2 or 3 leaves officers empty, so the "no item" text is shown.
        if(mTabPosition == 2){
            for(ClubOfficer officer : clubOfficers){
                if(!TextUtils.isEmpty(officer.getPositionName())) {
                    Log.i(TAG, "networkResponse:: clubOfficer :: "+officer);
                    officers.add(officer);
                }
            }
        }else if (mTabPosition == 3)
            for(ClubOfficer officer : clubOfficers){
                if(TextUtils.isEmpty(officer.getPositionName())) {
                    Log.i(TAG, "networkResponse:: clubOfficer :: "+officer);
                    officers.add(officer);
                }
            }

        // A new adapter is set on each reply, and the list is swapped in for the empty-state text
        // only when at least one officer passed the filter.
        if(officers.size() > 0) {
            ClubRosterAdapter clubRosterAdapter = new ClubRosterAdapter(mContext, officers, mOpenFor);
            rvClubRoster.setAdapter(clubRosterAdapter);
            rvClubRoster.setVisibility(View.VISIBLE);
            tvNoItemFound.setVisibility(View.GONE);
        }else {
            rvClubRoster.setVisibility(View.GONE);
            tvNoItemFound.setVisibility(View.VISIBLE);
        }
    }

}
