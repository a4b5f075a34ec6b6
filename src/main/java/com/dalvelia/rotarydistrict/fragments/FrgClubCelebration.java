/*
 * Shows members' birthdays or wedding anniversaries for a club or a district, in sections for
 * today, tomorrow, the rest of the current month and twelve rolling month slots. newInstance
 * stores the celebration type and the club/district selector as arguments, and onCreate reads them
 * back and records the device's current month. onCreateView labels the month slots starting from
 * that month, picks one of four endpoints and posts the stored club name with this fragment as
 * listener, so the reply arrives in networkResponse. A usable JSON reply is mapped with Gson into
 * CelebrationData and passed to parseResponse, which binds one adapter per section and shows or
 * hides each header together with its list.
 */
package com.dalvelia.rotarydistrict.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.adapter.CelebrationAdapter;
import com.dalvelia.rotarydistrict.beans.Celebration;
import com.dalvelia.rotarydistrict.beans.CelebrationData;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 *  Class to load Birthday and Wedding detail
 */
public class FrgClubCelebration extends Fragment implements IResponseListener {

    private static final String TAG = FrgClubCelebration.class.getSimpleName();
    /**
     * These values must match the celebrationType passed to newInstance; onCreateView and
     * CelebrationAdapter compare celebrationType against them.
     */
    public static final int CELEBRATION_BIRTHDAY = 0, CELEBRATION_WEDDING = 1;
    /**
     * Argument bundle keys; newInstance writes them and onCreate reads them with the same names.
     */
    private static final String KEY_CELEBRATION_TYPE = "CLUB_CELEBRATION";
    private static final String KEY_CALLING_FOR = "CALLING_FOR";
    /**
     * The first two endpoints serve "club" mode and the _D pair serves "district" mode; request
     * parameters travel in the POST map built in onCreateView, not in the query string.
     */
    private static final String URL_BIRTHDAY = "https://members.club-portal.example/member-login/android/iOSBirthDayNewA.php?";
    private static final String URL_WEDDING ="https://members.club-portal.example/member-login/android/iOSWeddingDayNewA.php?";
    private static final String URL_BIRTHDAY_D = "https://members.club-portal.example/member-login/android/iOSBirthDayNewADis.php?";
    private static final String URL_WEDDING_D ="https://members.club-portal.example/member-login/android/iOSWeddingDayNewADis.php?";

    /**
     * Field names searched for in the raw reply text before parsing; a reply containing neither is
     * not parsed at all.
     */
    private static final String RESP_PARAM_BIRTHDATE = "BirthDate";
    private static final String RESP_PARAM_WEDDINGDATE = "WeddingDate";

    /**
     * Read from the arguments; stays 0, which equals CELEBRATION_BIRTHDAY, when no arguments were
     * supplied.
     */
    private int celebrationType;
    /**
     * Expected to be "club" or "district"; it selects the endpoint in onCreateView and is passed
     * to every CelebrationAdapter.
     */
    private String callingFor;
    private LinearLayoutManager mLLmanager;
    /**
     * Current month as 1 to 12, yet used directly as a 0-based index into arrMonths and the month
     * data, so the first slot shows the month after the current one.
     */
    private int month;
    /**
     * Calendar order with index 0 as January; the labelling loop and the data loop both read it at
     * the same wrapped index.
     */
    private String[] arrMonths=new String[]{"January","February"," March","April","May","June","July","August","September",
        "October","November","December"};
    /**
     * Slot-ordered views: index 0 is the topmost month section, whichever month it shows.
     */
    private TextView[]  tvMonths=new TextView[12];
    private RecyclerView[]  rvMonths=new RecyclerView[12] ;

    private TextView tvCcToday,tvCcTomorrow,tvCcNoItem,  tvCcJan,tvCcFeb,
            tvCcMarch, tvCcApril,tvCcMay,tvCcJune,tvCcJuly, tvCcAugust,tvCcSeptember,tvCcOctober,tvCcNov,tvCcDecember;
    private RecyclerView rvCcToday,rvCcTomorrow,rvCcLaterThisMonth,rvCcLaterJan,rvCcFeb,rvCcMarch,rvCcApril,rvCcMay,rvCcJune,rvCcJuly,rvCcAugust,rvCcSeptember,
    rvCcLaterOctober,rvCcLaterNov,rvCcDecember;


    public FrgClubCelebration() {
    }
/**Overridden methods */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments callingFor stays null, and onCreateView calls equals on it.
        if (getArguments() != null) {
            Log.i(TAG, "onCreate::" + getArguments().toString());
            celebrationType = getArguments().getInt(KEY_CELEBRATION_TYPE);
            callingFor= getArguments().getString(KEY_CALLING_FOR);
            Log.i(TAG, "onCreate::CELEBRATION_TYPE::" + celebrationType);
        }

        //get current month from device
        Date resultdate = new Date();
        //MM - Numeric Month, LLLL - Character Month
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.getDefault());
        Log.d("Month",""+sdf.format(resultdate));
         // The "MM" pattern gives a two-digit month such as "07", which parses to 7.
         month=Integer.parseInt(sdf.format(resultdate));
        Log.d("Month",""+month);
    }

    /**
     * Builds the view, labels the month slots, chooses the endpoint from callingFor and
     * celebrationType, then starts the request; data is filled in later by networkResponse.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initializeControls must run before the district-mode hiding and before any reply, since
        // both use the view fields it assigns and the slot labels depend on month from onCreate.
        View view = inflater.inflate(R.layout.frg_club_celebration_list, container, false);
        initializeControls(view);
        mLLmanager =new LinearLayoutManager(getContext());
        Log.i(TAG, "onCreateView::newInstance::CELEBRATION_TYPE::"+ celebrationType);
        Log.i(TAG, "onCreateView::newInstance::CELEBRATION_BIRTHDAY0");
        Log.i(TAG, "onCreateView::newInstance::CELEBRATION_WEDDING1");
        NetworkRequests request = new WeakReference<>(new NetworkRequests()).get();
        Map<String, String> param = new HashMap<>();
        // The club name is added only while attached; otherwise the POST goes out without
        // clubName, and a missing CLUB_NAME entry sends an empty string.
        if (isAdded() && getActivity() != null) {
            SharedPreferences sharedPreference = getActivity().getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
            param.put("clubName", sharedPreference.getString("CLUB_NAME", ""));
        }
        // Stays null when callingFor is neither "club" nor "district" or when celebrationType
        // matches neither constant.
        String celebrationUrl = null;
        // callingFor must be non-null here because equals is called on it; newInstance is the path
        // that sets it.
        if(callingFor.equals("club")) {
        if (celebrationType == CELEBRATION_BIRTHDAY) {
            AnalyticsUtil.setScreenName(getActivity(), "Android_Club_Celebration_birthday");
            Log.i(TAG, "onCreateView::newInstance::CELEBRATION_BIRTHDAY:Requesting0");
            celebrationUrl = URL_BIRTHDAY;
        } else if (celebrationType == CELEBRATION_WEDDING) {
            AnalyticsUtil.setScreenName(getActivity(), "Android_Club_Celebration_wedding");
            Log.i(TAG, "onCreateView::newInstance::CELEBRATION_WEDDING:Requesting1");
            celebrationUrl = URL_WEDDING;
        }
        }
        else if( callingFor.equals("district")){
        if (celebrationType == CELEBRATION_BIRTHDAY) {
            AnalyticsUtil.setScreenName(getActivity(), "Android_Club_Celebration_birthday");
            Log.i(TAG, "onCreateView::newInstance::CELEBRATION_BIRTHDAY:Requesting0");
            celebrationUrl = URL_BIRTHDAY_D;
        } else if (celebrationType == CELEBRATION_WEDDING) {
            AnalyticsUtil.setScreenName(getActivity(), "Android_Club_Celebration_wedding");
            Log.i(TAG, "onCreateView::newInstance::CELEBRATION_WEDDING:Requesting1");
            celebrationUrl = URL_WEDDING_D;
        }
        // District mode hides tomorrow, rest-of-month and all twelve month sections until data
        // arrives, leaving today as laid out; parseResponse sets each of these again. Club mode
        // keeps the layout's own visibility.
        tvCcTomorrow.setVisibility(View.GONE);
        rvCcTomorrow.setVisibility(View.GONE);
        tvCcNoItem.setVisibility(View.GONE);
        rvCcLaterThisMonth.setVisibility(View.GONE);

        tvCcJan.setVisibility(View.GONE);
        rvCcLaterJan.setVisibility(View.GONE);
        tvCcFeb.setVisibility(View.GONE);
        rvCcFeb.setVisibility(View.GONE);

        tvCcMarch.setVisibility(View.GONE);
        rvCcMarch.setVisibility(View.GONE);
        tvCcApril.setVisibility(View.GONE);
        rvCcApril.setVisibility(View.GONE);
        tvCcMay.setVisibility(View.GONE);
        rvCcMay.setVisibility(View.GONE);
        tvCcJune.setVisibility(View.GONE);
        rvCcJune.setVisibility(View.GONE);
        tvCcJuly.setVisibility(View.GONE);
        rvCcJuly.setVisibility(View.GONE);
        tvCcAugust.setVisibility(View.GONE);
        rvCcAugust.setVisibility(View.GONE);

        tvCcSeptember.setVisibility(View.GONE);
        rvCcSeptember.setVisibility(View.GONE);
        tvCcOctober.setVisibility(View.GONE);
        rvCcLaterOctober.setVisibility(View.GONE);
        tvCcNov.setVisibility(View.GONE);
        rvCcLaterNov.setVisibility(View.GONE);
        tvCcDecember.setVisibility(View.GONE);
        rvCcDecember.setVisibility(View.GONE);


    }
        // Sent for both modes; the loading message is taken from resources and the reply comes
        // back to networkResponse on this fragment.
        request.webRequestPOSTString(getContext(), celebrationUrl, param, getString(R.string.dialog_msg_loading_data), true, this);
        return view;
    }
    //method to initialize controls
    /**
     * Initialize RecyclerView and respective TextViews
     * for respective months
     */
    public void initializeControls(View view){
        // Fields are bound first because the slot arrays below copy these references.
        tvCcToday=view.findViewById(R.id.tv_cc_today);
        rvCcToday=view.findViewById(R.id.rv_cc_today);
        tvCcTomorrow=view.findViewById(R.id.tv_cc_tomorrow);
        rvCcTomorrow=view.findViewById(R.id.rv_cc_tomorrow);
        tvCcNoItem=view.findViewById(R.id.tv_cc_item);
        rvCcLaterThisMonth=view.findViewById(R.id.rv_cc_later_this_month);
        tvCcJan=view.findViewById(R.id.tv_cc_jan);
        rvCcLaterJan=view.findViewById(R.id.rv_cc_later_jan);
        tvCcFeb=view.findViewById(R.id.tv_cc_feb);
        rvCcFeb=view.findViewById(R.id.rv_cc_feb);

        tvCcMarch=view.findViewById(R.id.tv_cc_march);
        rvCcMarch=view.findViewById(R.id.rv_cc_march);
        tvCcApril=view.findViewById(R.id.tv_cc_april);
        rvCcApril=view.findViewById(R.id.rv_cc_april);
        tvCcMay=view.findViewById(R.id.tv_cc_may);
        rvCcMay=view.findViewById(R.id.rv_cc_may);
        tvCcJune=view.findViewById(R.id.tv_cc_june);
        rvCcJune=view.findViewById(R.id.rv_cc_june);
        tvCcJuly=view.findViewById(R.id.tv_cc_july);
        rvCcJuly=view.findViewById(R.id.rv_cc_july);
        tvCcAugust=view.findViewById(R.id.tv_cc_august);
        rvCcAugust=view.findViewById(R.id.rv_cc_augast);

        tvCcSeptember=view.findViewById(R.id.tv_cc_september);
        rvCcSeptember=view.findViewById(R.id.rv_cc_september);
        tvCcOctober=view.findViewById(R.id.tv_cc_october);
        rvCcLaterOctober=view.findViewById(R.id.rv_cc_later_october);
        tvCcNov=view.findViewById(R.id.tv_cc_nov);
        rvCcLaterNov=view.findViewById(R.id.rv_cc_later_nov);
        tvCcDecember=view.findViewById(R.id.tv_cc_december);
        rvCcDecember=view.findViewById(R.id.rv_cc_december);

        // Slot order, not calendar order: tvCcJan is simply the first slot.
        tvMonths[0]=tvCcJan;
        tvMonths[1]=tvCcFeb;
        tvMonths[2]=tvCcMarch;
        tvMonths[3]=tvCcApril;
        tvMonths[4]=tvCcMay;
        tvMonths[5]=tvCcJune;
        tvMonths[6]=tvCcJuly;
        tvMonths[7]=tvCcAugust;
        tvMonths[8]=tvCcSeptember;
        tvMonths[9]=tvCcOctober;
        tvMonths[10]=tvCcNov;
        tvMonths[11]=tvCcDecember;
        // counter is the display slot from top to bottom and i is the calendar month index. The Jan
        // to Dec field names refer to slot positions, not to the months shown in them.
        int counter=0;

        // Starts at the 1-based month used as a 0-based index. Example: month 3 (March) labels
        // slot 0 "April", slot 8 "December", slot 9 "January" and slot 11 "March", so the current
        // month comes last.
        int i=month;
        Log.i(TAG, "counter::"+counter+" i::"+i);

        // label the twelve month sections starting from the month index, wrapping around the year
        while(counter<12) {
            // Wraps before indexing, so index 12 becomes 0; in December slot 0 is labelled
            // January.
            if (i>11) i = 0;
            Log.i(TAG, "counter::" + counter);
            tvMonths[counter].setText(arrMonths[i]);
            counter++;
            i++;
        }

    }

    /**
     * Arguments go into a Bundle so onCreate can read them back, including when the fragment is
     * recreated; callingFor must be "club" or "district" for a request URL to be chosen.
     */
    public static FrgClubCelebration newInstance(int celebrationType,String callingFor) {
        FrgClubCelebration ccFragment = new FrgClubCelebration();
        Log.i(TAG, "newInstance::" + celebrationType);
        Bundle args = new Bundle();
        args.putInt(KEY_CELEBRATION_TYPE, celebrationType);
        args.putString(KEY_CALLING_FOR, callingFor);
        ccFragment.setArguments(args);
        return ccFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart::newInstance::" + celebrationType);
    }

    /**
     * Called with the reply of the POST started in onCreateView. Only a non-empty String without
     * "Failure" that mentions BirthDate or WeddingDate reaches parseResponse; other cases leave
     * the month sections untouched.
     */
    @Override
    public void networkResponse(Object responseData) {
        // A null reply hides only the today and tomorrow lists; their headers and all other
        // sections keep their current visibility.
        if (null == responseData) {
            Log.e(TAG, "Received null response");
            rvCcToday.setVisibility(View.GONE);
            rvCcTomorrow.setVisibility(View.GONE);

        } else if (responseData instanceof String) {
            String strJson=(String) responseData;
            // Empty text or any reply containing "Failure" is only logged and no views change.
            if(TextUtils.isEmpty(strJson) || strJson.contains("Failure")) {
                Log.e(TAG, "networkResponse::invalid records");
            }
            else {
                Log.i(TAG, "networkResponse::Received response :: " + strJson);
                if (!TextUtils.isEmpty(strJson) && !strJson.contains("Failure")) {
                    // A reply without either marker is silently ignored.
                    if (strJson.contains(RESP_PARAM_BIRTHDATE) || strJson.contains(RESP_PARAM_WEDDINGDATE)) {
                        // Malformed JSON makes fromJson throw JsonSyntaxException, which is not
                        // caught here.
                        Gson gson = new Gson();
                        //Parse response in CelebrationData model
                        CelebrationData data = gson.fromJson(strJson, CelebrationData.class);
                        Log.i(TAG, "CelebrationData ::" + data);
                        parseResponse(data);
                    }
                }
                else {
                    Log.e(TAG, "Received invalid response");
                    rvCcToday.setVisibility(View.GONE);
                    rvCcTomorrow.setVisibility(View.GONE);
                }
            }

        } else {
            // Non-String replies hide the today and tomorrow lists, as for null.
            Log.e(TAG, "Received invalid response");
            rvCcToday.setVisibility(View.GONE);
            rvCcTomorrow.setVisibility(View.GONE);
        }
    }

    //Parse data to lists from a single CelebrationData object
    public void parseResponse(CelebrationData celebrationData){
    // Null data is only logged, so views keep the visibility set in onCreateView.
    if(null==celebrationData) {
        Log.e(TAG, "parseResponse::Found null data");
    }
    else {
        // rvMonths is filled in slot order to match tvMonths, so slot 0 holds the first month
        // shown, not January. Both arrays are indexed by counter below.
        rvMonths[0] = rvCcLaterJan;
        rvMonths[1] = rvCcFeb;
        rvMonths[2] = rvCcMarch;
        rvMonths[3] = rvCcApril;
        rvMonths[4] = rvCcMay;
        rvMonths[5] = rvCcJune;
        rvMonths[6] = rvCcJuly;
        rvMonths[7] = rvCcAugust;
        rvMonths[8] = rvCcSeptember;
        rvMonths[9] = rvCcLaterOctober;
        rvMonths[10] = rvCcLaterNov;
        rvMonths[11] = rvCcDecember;
        // Calendar-ordered month data: index 0 is always January; the loop below maps it onto
        // display slots.
        Celebration[] [] celebrationMonths=new Celebration[][] {celebrationData.getJan(), celebrationData.getFeb(),
                                                                celebrationData.getMarch(), celebrationData.getApril(),
                                                                celebrationData.getMay(), celebrationData.getJune(),
                                                                celebrationData.getJuly(), celebrationData.getAug(),
                                                                celebrationData.getSept(), celebrationData.getOct(),
                                                                celebrationData.getNov(), celebrationData.getDec()};

        // A non-null array, even an empty one, shows header and list; null hides both together.
        Celebration [] objCelebration=celebrationData.getToday();
        ArrayList<Celebration> arrList;
        CelebrationAdapter celebrationAdapter;
        if(null!=objCelebration){
            arrList=new ArrayList<>(Arrays.asList(objCelebration));
            // A fresh LinearLayoutManager per RecyclerView is needed because one layout manager
            // can be attached to only one RecyclerView at a time.
            mLLmanager = new LinearLayoutManager(getContext());
            rvCcToday.setLayoutManager(mLLmanager);
            celebrationAdapter = new CelebrationAdapter(getContext(), arrList, celebrationType,callingFor);
            rvCcToday.setAdapter(celebrationAdapter);
            Log.i(TAG, "mDataList::" + arrList.toString());
            rvCcToday.setVisibility(View.VISIBLE);
            tvCcToday.setVisibility(View.VISIBLE);
        }
        else{
            Log.i(TAG, "parseResponse::Found null data");
            rvCcToday.setVisibility(View.GONE);
            tvCcToday.setVisibility(View.GONE);
        }


        objCelebration=celebrationData.getTomorrow();
        if(null!=objCelebration){
            arrList=new ArrayList<>(Arrays.asList(objCelebration));
            mLLmanager = new LinearLayoutManager(getContext());
            rvCcTomorrow.setLayoutManager(mLLmanager);
            celebrationAdapter = new CelebrationAdapter(getContext(), arrList, celebrationType,callingFor);
            rvCcTomorrow.setAdapter(celebrationAdapter);
            Log.i(TAG, "mDataList::" + arrList.toString());
            rvCcTomorrow.setVisibility(View.VISIBLE);
            tvCcTomorrow.setVisibility(View.VISIBLE);
        }
        else{
            Log.i(TAG, "parseResponse::Found null data");
            rvCcTomorrow.setVisibility(View.GONE);
            tvCcTomorrow.setVisibility(View.GONE);
        }

        // The rest-of-month list pairs with tvCcNoItem as its header, so both share visibility.
        objCelebration=celebrationData.getRest();
        if(null!=objCelebration){
            arrList=new ArrayList<>(Arrays.asList(objCelebration));
            mLLmanager = new LinearLayoutManager(getContext());
            rvCcLaterThisMonth.setLayoutManager(mLLmanager);
            celebrationAdapter = new CelebrationAdapter(getContext(), arrList, celebrationType,callingFor);
            rvCcLaterThisMonth.setAdapter(celebrationAdapter);
            Log.i(TAG, "mDataList::" + arrList.toString());
            rvCcLaterThisMonth.setVisibility(View.VISIBLE);
            tvCcNoItem.setVisibility(View.VISIBLE);
        }
        else{
            Log.i(TAG, "parseResponse::Found null data");
            rvCcLaterThisMonth.setVisibility(View.GONE);
            tvCcNoItem.setVisibility(View.GONE);
        }

        // Same start and wrap as initializeControls, so each slot receives the data of the month
        // its label names. Example: month 11 (November) gives slot 0 i=11 (December data), slot 1
        // i wraps 12 to 0 (January), and slot 11 i=10 (November).
        int counter=0;
        int i=month;
        while (counter<12) {
            Log.i(TAG, "counter::"+counter);
            if (i>11) {i=0;}
            Log.i(TAG, "i::"+i);
            //for each i (month)
            objCelebration = celebrationMonths[i];
            if (null != objCelebration) {
                arrList = new ArrayList<>(Arrays.asList(objCelebration));
                celebrationAdapter = new CelebrationAdapter(getContext(), arrList, celebrationType, callingFor);
                // Each month list gets its own layout manager, for the same single-attachment
                // reason as above.
                rvMonths[counter].setLayoutManager(new LinearLayoutManager(getContext()));
                rvMonths[counter].setAdapter(celebrationAdapter);
                Log.i(TAG, "mDataList::" + arrList.toString());
                rvMonths[counter].setVisibility(View.VISIBLE);
                tvMonths[counter].setVisibility(View.VISIBLE);
            } else {
                Log.i(TAG, "parseResponse::Found null data");
                // A null month array hides that slot's header and list, so only months with data
                // stay on screen.
                rvMonths[counter].setVisibility(View.GONE);
                tvMonths[counter].setVisibility(View.GONE);
            }
            i++;
            counter++;
        }

    }
    }
}
