/*
 * List fragment for attendees, comments or likes of one meeting or project. Arguments from
 * newInstance are restored in onCreate. onCreateView picks an endpoint from the mode and title,
 * and callWebService posts the record and club IDs. networkResponse parses the reply into
 * Attending rows, reports the count through the callback and fills the RecyclerView. Only the
 * meeting and project modes start a request here, and the form carries no AttendedBy field.
 */
package com.dalvelia.rotarydistrict.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.adapter.ALCAdapter;
import com.dalvelia.rotarydistrict.beans.Attending;
import com.google.gson.Gson;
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
 * Registered as the response listener of every request it starts, so replies come back through
 * networkResponse.
 */
public class FrgActivityALC extends Fragment implements IResponseListener {

    private static final String ARG_TITLE = "TITLE";
    private static final String ARG_RECORD_ID = "RECORD_ID";
    private static final String ARG_POSITION = "POSITION";
    private static final String ARG_CALLBACK = "CALLBACK";

    private static final String TAG = FrgActivityALC.class.getSimpleName();

    private String mTitle;
    private String mRecordId;
    private int position;
    /**
     * Serializable so it can travel in the arguments Bundle; it must be non-null by the time a
     * reply is parsed, since networkResponse calls it without a check.
     */
    private ALCCallback callback;
    private String mInitializeFor;
    private RecyclerView rvAvl;

    public FrgActivityALC() {
        // Required empty public constructor
    }


    /**
     * Storing these in arguments rather than fields keeps them across recreation of the fragment
     * by the framework.
     */
    public static FrgActivityALC newInstance(String title, String recordId, String initializeFor, int position, ALCCallback callback) {
        FrgActivityALC fragment = new FrgActivityALC();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_RECORD_ID, recordId);
        args.putInt(ARG_POSITION, position);
        args.putSerializable(ARG_CALLBACK, callback);
        args.putString("INITIALIZE_FOR_MEETING_OR_PROJECT", initializeFor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built without newInstance, these stay null and onCreateView fails at
        // its first mode comparison.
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
        Log.i(TAG, "title::" + mTitle);

        // Each title phrase has its own if and is matched by substring with a trailing space: in
        // project mode "Comments 3" selects the project comments endpoint and sends ProjectId. A
        // mode other than the two compared here starts no request.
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
        }


        // With no matching mode or phrase, the view comes back with an empty list.
        return view;
    }

    /**
     * Posts the record ID under the given key plus the member's club number; a Spouse with a
     * non-empty old club number also sends OldClubNumber.
     */
    public void callWebService(final String url, final String recordIdKey, final String recordId) {
        WeakReference<NetworkRequests> requestsWeakReference = new WeakReference<>(new NetworkRequests());
        NetworkRequests requests = requestsWeakReference.get();
        Log.i(TAG, "Calling for::Likes ");

        Map<String, String> params = new HashMap<String, String>();
        params.put(recordIdKey, recordId);
        params.put("ClubId", RotaryApplication.getClubNumber());
        if (RotaryApplication.getAccessLevel().equals("Spouse")) {
            if (!TextUtils.isEmpty(RotaryApplication.getOldClubNumber())) {
                params.put("OldClubNumber", RotaryApplication.getOldClubNumber());
            }

        }

        // The loading-dialog text is passed along, and the reply goes to networkResponse on this
        // fragment.
        requests.webRequestPOSTString(getContext(), url, params, getString(R.string.dialog_msg_loading_data), true, this);
    }

    @Override
    public void networkResponse(Object responseObject) {
        // Null, non-string, empty and "Failure" replies are logged and dropped before any parsing.
        if (responseObject == null) {
            Log.e(TAG + mTitle, "Received null response");
            return;
        }

        if (!(responseObject instanceof String)) {
            Log.e(TAG + mTitle, "Received invalid response");
            return;
        }

        String resp = (String) responseObject;

        if (TextUtils.isEmpty(resp) || (resp.contains("Failure"))) {
            Log.e(TAG + mTitle, "networkResponse::invalid records");
            return;
        }
        Log.e(TAG + mTitle, "resp::" + resp);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Attending>>() {
        }.getType();
        // The body must be a JSON array of Attending; fromJson throws JsonSyntaxException on
        // malformed text, and that exception propagates out of this method.
        List<Attending> list = gson.fromJson(resp, type);
        Log.i(TAG, "callback ::" + callback);
        // Reports the number of rows for this position, so 4 records at position 1 call
        // updateTitle(1, 4).
        callback.updateTitle(position, list.size());
        Log.i(TAG + mTitle, " attending list::" + list.toString());
        // Each reply installs a fresh adapter, replacing any earlier list.
        ALCAdapter adapter = new ALCAdapter(getContext(), list, mInitializeFor);
        rvAvl.setAdapter(adapter);
    }

}
