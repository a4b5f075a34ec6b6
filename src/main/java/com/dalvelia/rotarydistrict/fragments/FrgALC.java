/*
 * Fragment that loads a list of Attending records (attendees, comments or likes) for one meeting,
 * project or activity and shows them through ALCAdapter. newInstance packs the title, record ID,
 * mode string, position and callback into arguments, and onCreate unpacks them. onCreateView picks
 * a server endpoint from the mode and title, then posts through callWebService. The reply arrives
 * later in networkResponse, which parses a JSON array, reports its size through the callback for
 * this position and fills the RecyclerView.
 */
package com.dalvelia.rotarydistrict.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.adapter.ALCAdapter;
import com.dalvelia.rotarydistrict.beans.Attending;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * Acts as its own IResponseListener, so every request this fragment starts answers in
 * networkResponse.
 */
public class FrgALC extends Fragment implements IResponseListener {

    private static final String ARG_TITLE = "TITLE";
    private static final String ARG_RECORD_ID = "RECORD_ID";
    private static final String ARG_POSITION = "POSITION";
    private static final String ARG_CALLBACK = "CALLBACK";

    private static final String TAG = FrgALC.class.getSimpleName();

    /**
     * The title both names the list and selects the endpoint through the substrings tested in
     * onCreateView.
     */
    private String mTitle;
    private String mRecordId;
    /**
     * Index handed back through updateTitle, so the host can tell which of its lists reported the
     * count.
     */
    private int position;
    /**
     * Restored from the arguments Bundle as a Serializable, which is why ALCCallback extends
     * Serializable.
     */
    private ALCCallback callback;
    /**
     * Mode string; it must equal one of the exact values compared in onCreateView, or no request
     * is made.
     */
    private String mInitializeFor;
    private RecyclerView rvAvl;

    public FrgALC() {
        // Required empty public constructor
    }


    /**
     * Use this instead of the constructor: the framework keeps the arguments Bundle and hands it
     * back when it recreates the fragment, while plain fields are lost.
     */
    public static FrgALC newInstance(String title, String recordId,String initializeFor, int position, ALCCallback callback) {
        FrgALC fragment = new FrgALC();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_RECORD_ID, recordId);
        args.putInt(ARG_POSITION, position);
        args.putSerializable(ARG_CALLBACK, callback);
        args.putString("INITIALIZE_FOR_MEETING_OR_PROJECT",initializeFor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, and onCreateView then throws
        // NullPointerException at its first mode check, so instances must come from newInstance.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mRecordId = getArguments().getString(ARG_RECORD_ID);
            position = getArguments().getInt(ARG_POSITION);
            callback = (ALCCallback) getArguments().getSerializable(ARG_CALLBACK);
            mInitializeFor = getArguments().getString("INITIALIZE_FOR_MEETING_OR_PROJECT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alc, container, false);
        rvAvl = view.findViewById(R.id.rv_avl);
        rvAvl.setLayoutManager(new LinearLayoutManager(getContext()));
        Log.i(TAG, "title::" + mTitle + " mInitializeFor::" + mInitializeFor);

        // Modes are matched exactly, the project one including its doubled underscore. Titles are
        // matched by substring with a trailing space: in meeting mode "Likes 5" selects the
        // meeting like endpoint and sends the record ID as MeetingId. The checks are separate ifs,
        // so a title holding two of the phrases starts two requests.
        if (mInitializeFor.equals("INITIALIZE_FOR_MEETING")) {
            if (mTitle.contains("Attending ")) {
                Log.i(TAG, "Calling for::Attending ");
                String url = "https://members.district-portal.example/member-login/android/iOSClubMeetingAttendingNew.php?";
                String key = "MeetingId";

                callWebService(url, key, mRecordId);

            }

            if (mTitle.contains("Comments ")) {
                Log.i(TAG, "Calling for::Comments ");
                String url = "https://members.district-portal.example/member-login/android/iOSClubMeetingCommentsNew.php?";
                String key = "MeetingId";

                callWebService(url, key, mRecordId);

            }
            if (mTitle.contains("Likes ")) {
                Log.i(TAG, "Calling for::Likes ");
                String url = "https://members.district-portal.example/member-login/android/iOSClubMeetingLike.php";
                String key = "MeetingId";

                callWebService(url, key, mRecordId);

            }
        } else if (mInitializeFor.equals("INITIALIZE_FOR__PROJECT")) {
            if (mTitle.contains("Attending ")) {
                Log.i(TAG, "Calling for::Attending ");
                String url = "https://members.district-portal.example/member-login/android/iOSClubProjectAttendingNew.php";
                String key = "ProjectId";

                callWebService(url, key, mRecordId);

            }

            if (mTitle.contains("Comments ")) {
                Log.i(TAG, "Calling for::Comments ");
                String url = "https://members.district-portal.example/member-login/android/iOSClubProjectCommentsNew.php";
                String key = "ProjectId";

                callWebService(url, key, mRecordId);

            }
            if (mTitle.contains("Likes ")) {
                Log.i(TAG, "Calling for::Likes ");
                String url = "https://members.district-portal.example/member-login/android/iOSClubProjectLikeNew.php";
                String key = "ProjectId";

                callWebService(url, key, mRecordId);

            }
        } else if (mInitializeFor.equals("INITIALIZE_FOR_ACTIVITY")) {
            // Activity records go out under the ProjectId key, and this mode has no attending
            // endpoint.
            Log.i(TAG, "Calling for::" + mTitle);

            if (mTitle.contains("Comments ")) {
                Log.i(TAG, "Calling for::Comments ");
                String url = "https://members.district-portal.example/member-login/android/iOSPubImgActivityCommentsNew.php";
                String key = "ProjectId";

                callWebService(url, key, mRecordId);

            }
            if (mTitle.contains("Likes ")) {
                Log.i(TAG, "Calling for::Likes ");
                String url = "https://members.district-portal.example/member-login/android/iOSPubImgActivityLikeNew.php";
                String key = "ProjectId";

                callWebService(url, key, mRecordId);

            }
        }

        // Any other mode makes no request and leaves the list empty.
        return view;
    }

    /**
     * Builds the POST form and hands it to NetworkRequests along with the loading-dialog text; the
     * reply later reaches networkResponse on this fragment.
     */
    public void callWebService(final String url, final String recordIdKey, final String recordId) {
        WeakReference<NetworkRequests> requestsWeakReference = new WeakReference<>(new NetworkRequests());
        NetworkRequests requests = requestsWeakReference.get();
        Log.i(TAG, "Calling for::Likes ");

        Map<String, String> params = new HashMap<String, String>();
        params.put(recordIdKey, recordId);
        // The signed-in member's access level goes as AttendedBy and their club as ClubId; a
        // Spouse with a non-empty old club number also sends OldClubNumber.
        params.put("AttendedBy", RotaryApplication.getAccessLevel());
        params.put("ClubId", RotaryApplication.getClubNumber());
        if(RotaryApplication.getAccessLevel().equals("Spouse")){
            if(!TextUtils.isEmpty(RotaryApplication.getOldClubNumber())){
                params.put("OldClubNumber", RotaryApplication.getOldClubNumber());
            }

        }

        requests.webRequestPOSTString(getContext(), url, params, getString(R.string.dialog_msg_loading_data), true, this);
    }

    @Override
    public void networkResponse(Object responseObject) {
        // Each guard logs and drops the reply, leaving whatever list is already shown.
        if (responseObject == null) {
            Log.e(TAG + mTitle, "Received null response");
            return;
        }

        if (!(responseObject instanceof String)) {
            Log.e(TAG + mTitle, "Received invalid response");
            return;
        }

        String resp = (String) responseObject;

        // A body containing "Failure" anywhere is treated as a rejected request, even if that word
        // sits inside otherwise valid data.
        if (TextUtils.isEmpty(resp) || (resp.contains("Failure"))) {
            Log.e(TAG + mTitle, "networkResponse::invalid records");
            return;
        }
        Log.e(TAG + mTitle, "resp::" + resp);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Attending>>() {
        }.getType();
        // A body that is not a JSON array of Attending (an object, "null", an error page) is
        // logged and dropped like the invalid records above.
        List<Attending> list = null;
        try {
            list = gson.fromJson(resp, type);
        } catch (JsonSyntaxException e) {
            Log.e(TAG + mTitle, "networkResponse::invalid records", e);
        }
        if (list == null) {
            return;
        }
        Log.i(TAG, "callback ::" + callback);
        // Reports the parsed count for this fragment's position: seven records at position 2 call
        // updateTitle(2, 7), and an empty array reports 0.
        if (callback != null) {
            callback.updateTitle(position, list.size());
        } else {
            Toast.makeText(getContext(), "Callback is null", Toast.LENGTH_LONG).show();
        }
        Log.i(TAG + mTitle, " attending list::" + list.toString());
        // A new adapter replaces the old one on every reply, so the list shows only the latest
        // response.
        ALCAdapter adapter = new ALCAdapter(getContext(), list, mInitializeFor);
        rvAvl.setAdapter(adapter);
    }

}
