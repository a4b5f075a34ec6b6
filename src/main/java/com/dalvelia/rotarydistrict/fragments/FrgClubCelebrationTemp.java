/*
 * Shows a club's or district's upcoming birthdays or wedding anniversaries, grouped into today,
 * tomorrow, later this month and the eleven months that follow. newInstance stores the celebration
 * type and the "club" or "district" mode as arguments, and onCreate reads them back. onCreate also
 * reads the current month, which initializeControls needs when onCreateView runs it to label the
 * month sections. onCreateView then posts the stored club name to one of four endpoints, chosen by
 * mode and type, and the reply comes back to networkResponse. networkResponse parses the JSON with
 * Gson into CelebrationData, and parseResponse gives each section's RecyclerView a
 * CelebrationAdapter, hiding the list of any section whose array is null.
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
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * The month sections are held both as named fields and in the tvMonths and rvMonths arrays. Those
 * arrays index sections by position after the current month, not by calendar month, so tvCcJan is
 * only the first month slot in the layout.
 */
public class FrgClubCelebrationTemp extends Fragment implements IResponseListener{

	/**
	 * Values for the celebrationType argument. onCreateView compares against them to pick the
	 * birthday or wedding endpoint and the analytics screen name.
	 */
	public static final int CELEBRATION_BIRTHDAY = 0;
	public static final int CELEBRATION_WEDDING = 1;
	
	/**
	 * Argument keys written by newInstance and read back in onCreate.
	 */
	private static final String KEY_CELEBRATION_TYPE = "CLUB_CELEBRATION";
	private static final String TAG = FrgClubCelebrationTemp.class.getSimpleName();

	/**
	 * Passed unchanged to every CelebrationAdapter together with callingFor.
	 */
	private int celebrationType;

	/**
	 * onCreateView expects "club" or "district" here; district mode hides every section except
	 * today before the request is sent.
	 */
	private String callingFor;
	private static final String KEY_CALLING_FOR = "CALLING_FOR";
	private RecyclerView rvCcToday;
	private RecyclerView rvCcTomorrow;
	private TextView tvCcNoItem;
	private RecyclerView rvCcLaterThisMonth;;
	private TextView tvCcJan;
	private RecyclerView rvCcLaterJan;
	private TextView tvCcFeb;
	private RecyclerView rvCcFeb;
	private TextView tvCcMarch;
	private RecyclerView rvCcMarch;
	private TextView tvCcApril;
	private RecyclerView rvCcApril;
	private TextView tvCcMay;
	private RecyclerView rvCcMay;
	private TextView tvCcJune;
	private RecyclerView rvCcJune;
	private TextView tvCcJuly;
	private RecyclerView rvCcJuly;
	private TextView tvCcAugust;
	private RecyclerView rvCcAugust;
	private TextView tvCcSeptember;;
	private RecyclerView rvCcSeptember;
	private TextView tvCcOctober;
	private RecyclerView rvCcLaterOctober;
	private TextView tvCcNov;
	private RecyclerView rvCcLaterNov;
	/**
	 * Ranges from 1 to 12, parsed from the "MM" pattern in onCreate. Because arrMonths and the all
	 * array in parseResponse are 0-based, using it as a start index begins at the following month,
	 * and December (12) wraps to index 0.
	 */
	private int month;
	/**
	 * Index 0 is January, so arrMonths[month] is the name of the month after the current one.
	 */
	private String arrMonths[] = {
			"January",
			"February",
			" March",
			"April",
			"May",
			"June",
			"July",
			"August",
			"September",
			"October",
			"November",
			"December"
	};

	/**
	 * Only slots 0 to 10 are ever filled or read, because both month loops stop at counter < 11.
	 */
	private TextView tvMonths[] = new TextView[12];
	/**
	 * Filled by parseResponse rather than initializeControls, in the same position order as
	 * tvMonths, so rvMonths[k] is the list under the title tvMonths[k]. As with tvMonths, slot 11
	 * stays empty.
	 */
	private RecyclerView rvMonths[] = new RecyclerView[12];
	private TextView tvCcToday;
	private TextView tvCcTomorrow;
	/**
	 * Replaced with a new instance before each RecyclerView is bound, because a
	 * LinearLayoutManager can be attached to only one RecyclerView at a time. The instance made in
	 * onCreateView is therefore replaced before it is ever used.
	 */
	private LinearLayoutManager mLLmanager;
	/**
	 * networkResponse parses a reply only if its text contains one of these field names.
	 */
	private static final String RESP_PARAM_BIRTHDATE = "BirthDate";
	private static final String RESP_PARAM_WEDDINGDATE = "WeddingDate";
	public FrgClubCelebrationTemp() {
		// Required empty public constructor
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, celebrationType keeps its default 0, the birthday value, and
		// callingFor stays null.
		if (getArguments() != null) {
			Log.i(TAG,"onCreate::"+getArguments().toString());
			celebrationType = getArguments().getInt(KEY_CELEBRATION_TYPE);
			callingFor = getArguments().getString(KEY_CALLING_FOR);
			Log.i(TAG,"onCreate::CELEBRATION_TYPE::"+celebrationType);
		}

		// "MM" yields a two-digit month such as "04", which parseInt turns into 4. This has to
		// happen in onCreate because initializeControls, called from onCreateView, and
		// parseResponse both read month.
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		Log.d("Month", sdf.format(d));
		month = Integer.parseInt(sdf.format(d));
		Log.d("Month", ""+month);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.frg_club_celebration_list, container, false);
		// Must run before the mode checks below, since district mode hides widgets that this call
		// looks up.
		initializeControls(view);
		mLLmanager = new LinearLayoutManager(getContext());
		Log.i(TAG,"onCreateView::newInstance::CELEBRATION_TYPE::"+celebrationType);
		Log.i(TAG,"onCreateView::newInstance::CELEBRATION_BIRTHDAY"+CELEBRATION_BIRTHDAY);
		Log.i(TAG,"onCreateView::newInstance::CELEBRATION_WEDDING"+CELEBRATION_WEDDING);
		// Create WebRequest
			String url = null;
			NetworkRequests webReq = new WeakReference<>(new NetworkRequests()).get();
			// Pass the club name in the body
			Map<String, String> params = new HashMap<>();
			// The stored club name is sent as clubName; if none is stored, an empty string is
			// sent.
			SharedPreferences prefs = getActivity().getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
			String memberId = prefs.getString("CLUB_NAME", "");
			params.put("clubName", memberId);
			if(callingFor.equals("club")){
			if (celebrationType == CELEBRATION_BIRTHDAY) {
				AnalyticsUtil.setScreenName(getActivity(), "Android_Club_Celebration_birthday");
				Log.i(TAG, "onCreateView::newInstance::CELEBRATION_BIRTHDAY" + ":Requesting" + CELEBRATION_BIRTHDAY);
				url = "https://members.district-club.example/member-login/android/iOSBirthDayNewA.php?";
			} else if (celebrationType == CELEBRATION_WEDDING) {
				AnalyticsUtil.setScreenName(getActivity(), "Android_Club_Celebration_wedding");
				Log.i(TAG, "onCreateView::newInstance::CELEBRATION_WEDDING" + ":Requesting" + CELEBRATION_WEDDING);
				url = "https://members.district-club.example/member-login/android/iOSWeddingDayNewA.php?";
			}
			}else if(callingFor.equals("district")){
				if (celebrationType == CELEBRATION_BIRTHDAY) {
					AnalyticsUtil.setScreenName(getActivity(), "Android_Club_Celebration_birthday");
					Log.i(TAG, "onCreateView::newInstance::CELEBRATION_BIRTHDAY" + ":Requesting" + CELEBRATION_BIRTHDAY);
					url = "https://members.district-club.example/member-login/android/iOSBirthDayNewADis.php?";
				} else if (celebrationType == CELEBRATION_WEDDING) {
					AnalyticsUtil.setScreenName(getActivity(), "Android_Club_Celebration_wedding");
					Log.i(TAG, "onCreateView::newInstance::CELEBRATION_WEDDING" + ":Requesting" + CELEBRATION_WEDDING);
					url = "https://members.district-club.example/member-login/android/iOSWeddingDayNewADis.php?";
				}
				// These are only initial states. parseResponse later makes a section's list and
				// title visible again when the response carries data for that section.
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
			}

			// The fragment passes itself as the IResponseListener, so the reply is delivered to
			// networkResponse.
			webReq.webRequestPOSTString(getContext(), url, params, getString(R.string.dialog_msg_loading_data), true, this);
		return view;
	}

	/**
	 * Looks up every section widget and titles the eleven month slots, reading month, so onCreate
	 * must already have run.
	 */
	public void initializeControls(View view){
		tvCcToday = view.findViewById(R.id.tv_cc_today);
		rvCcToday = view.findViewById(R.id.rv_cc_today);
		tvCcTomorrow = view.findViewById(R.id.tv_cc_tomorrow);
		rvCcTomorrow = view.findViewById(R.id.rv_cc_tomorrow);
		tvCcNoItem = view.findViewById(R.id.tv_cc_item);
		rvCcLaterThisMonth = view.findViewById(R.id.rv_cc_later_this_month);
		tvCcJan = view.findViewById(R.id.tv_cc_jan);
		rvCcLaterJan = view.findViewById(R.id.rv_cc_later_jan);
		tvCcFeb = view.findViewById(R.id.tv_cc_feb);
		rvCcFeb = view.findViewById(R.id.rv_cc_feb);
		tvCcMarch = view.findViewById(R.id.tv_cc_march);
		rvCcMarch = view.findViewById(R.id.rv_cc_march);
		tvCcApril = view.findViewById(R.id.tv_cc_april);
		rvCcApril = view.findViewById(R.id.rv_cc_april);
		tvCcMay = view.findViewById(R.id.tv_cc_may);
		rvCcMay = view.findViewById(R.id.rv_cc_may);
		tvCcJune = view.findViewById(R.id.tv_cc_june);
		rvCcJune = view.findViewById(R.id.rv_cc_june);
		tvCcJuly= view.findViewById(R.id.tv_cc_july);
		rvCcJuly = view.findViewById(R.id.rv_cc_july);
		tvCcAugust = view.findViewById(R.id.tv_cc_august);
		rvCcAugust = view.findViewById(R.id.rv_cc_augast);
		tvCcSeptember = view.findViewById(R.id.tv_cc_september);
		rvCcSeptember = view.findViewById(R.id.rv_cc_september);
		tvCcOctober = view.findViewById(R.id.tv_cc_october);
		rvCcLaterOctober = view.findViewById(R.id.rv_cc_later_october);
		tvCcNov = view.findViewById(R.id.tv_cc_nov);
		rvCcLaterNov = view.findViewById(R.id.rv_cc_later_nov);

		tvMonths[0] = tvCcJan;
		tvMonths[1] = tvCcFeb;
		tvMonths[2] = tvCcMarch;
		tvMonths[3] = tvCcApril;
		tvMonths[4] = tvCcMay;
		tvMonths[5] = tvCcJune;
		tvMonths[6] = tvCcJuly;
		tvMonths[7] = tvCcAugust;
		tvMonths[8] = tvCcSeptember;
		tvMonths[9] = tvCcOctober;
		tvMonths[10] = tvCcNov;

		// counter indexes the slots and i indexes arrMonths. For example, with month 11, counter 0
		// gets arrMonths[11], "December"; i then wraps to 0 for "January", and counter 10 ends at
		// i 9, "October", so November, the current month, gets no slot.
		int counter = 0;
		int i = month;
		Log.i(TAG,"counter::"+counter+ " i::"+i);
		// Label the 11 month sections starting after the current month, wrapping around
		for (counter = 0; counter < 11; i++, counter++) {
			if (i > 11) i = 0;
			Log.i(TAG,"counter::"+counter);
			tvMonths[counter].setText(arrMonths[i]);
		}
	}

	/**
	 * The values go into the argument Bundle rather than fields, so they survive when the system
	 * re-creates the fragment and calls the empty constructor.
	 */
	public static FrgClubCelebrationTemp newInstance(int celebrationType, String callingFor) {
		FrgClubCelebrationTemp fragment = new FrgClubCelebrationTemp();
		Log.i(TAG,"newInstance::"+celebrationType);
		Bundle args = new Bundle();
		args.putInt(KEY_CELEBRATION_TYPE, celebrationType);
		args.putString(KEY_CALLING_FOR, callingFor);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i(TAG,"onStart::newInstance::"+celebrationType);
	}

	/**
	 * Handles the POST reply. A null or non-String reply hides the today and tomorrow lists. An
	 * empty or failure reply changes nothing. A reply naming a birth or wedding date field is
	 * parsed and shown.
	 */
	@Override
	public void networkResponse(Object response) {

		// Only the today and tomorrow lists are hidden here; the other sections keep whatever
		// visibility they already had.
		if (null == response) {
			Log.e(TAG, "Received null response");
			rvCcToday.setVisibility(View.GONE);
			rvCcTomorrow.setVisibility(View.GONE);
			return;
		}

		if (!(response instanceof String)) {
			Log.e(TAG, "Received invalid response");
			rvCcToday.setVisibility(View.GONE);
			rvCcTomorrow.setVisibility(View.GONE);
			return;
		}
		String textResponse = (String) response;
		// Any reply containing "Failure" anywhere in its text is dropped here, leaving every
		// section as it was.
		if (TextUtils.isEmpty(textResponse) || textResponse.contains("Failure")) {
			Log.e(TAG, "networkResponse::invalid records");
			return;
		}

		Log.i(TAG, "networkResponse::Received response :: " + textResponse);
		if (TextUtils.isEmpty(textResponse) || textResponse.contains("Failure")) {
			Log.e(TAG, "Received invalid response");
			rvCcToday.setVisibility(View.GONE);
			rvCcTomorrow.setVisibility(View.GONE);
			return;
		}

		// A reply that contains neither marker is ignored without changing any view.
		if (textResponse.contains(RESP_PARAM_BIRTHDATE) || textResponse.contains(RESP_PARAM_WEDDINGDATE)) {
			CelebrationData celebration = new Gson().fromJson(textResponse, CelebrationData.class);
			// The count only sizes the arrays built in createDynamicListAndTextView. Today and
			// tomorrow are bound there and then bound again by parseResponse, which also binds
			// later this month and the months.
			int dataArrayCnt = getDataArrayCount(celebration);
			createDynamicListAndTextView(dataArrayCnt, celebration);
			Log.i(TAG,"CelebrationData ::"+celebration);
			parseResponse(celebration);
		}
	}

	/**
	 * Counts which of the fifteen groups are non-null: today, tomorrow, rest and the twelve
	 * months. The result is 0 to 15, and an empty array still counts because only null is checked.
	 */
	private int getDataArrayCount(CelebrationData celebration) {
		int cntr = 0;
		if(celebration.getToday() != null){
			cntr++;
		}
		if(celebration.getTomorrow() != null){
			cntr++;
		}
		if(celebration.getRest() != null){
			cntr++;
		}
		if(celebration.getJan() != null){
			cntr++;
		}
		if(celebration.getFeb() != null){
			cntr++;
		}
		if(celebration.getMarch() != null){
			cntr++;
		}
		if(celebration.getApril() != null){
			cntr++;
		}
		if(celebration.getMay() != null){
			cntr++;
		}
		if(celebration.getJune() != null){
			cntr++;
		}
		if(celebration.getJuly() != null){
			cntr++;
		}
		if(celebration.getAug() != null){
			cntr++;
		}
		if(celebration.getSept() != null){
			cntr++;
		}
		if(celebration.getOct() != null){
			cntr++;
		}
		if(celebration.getNov() != null){
			cntr++;
		}
		if(celebration.getDec() != null){
			cntr++;
		}
		return cntr;
	}

	/**
	 * Makes dataArrayCnt TextView and RecyclerView pairs in local arrays and sets their layout
	 * params, then binds the today and tomorrow lists the same way parseResponse does.
	 */
	public void createDynamicListAndTextView(int dataArrayCnt, CelebrationData celebration) {
		TextView[] mTextView = new TextView[dataArrayCnt];
		RecyclerView[] mRecyclerView = new RecyclerView[dataArrayCnt];

		// 56 is a raw pixel height, because LinearLayout.LayoutParams takes pixels, not
		// density-independent units.
		LinearLayout.LayoutParams TvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 56);

		for (int i=0; i<dataArrayCnt; i++){
			mTextView[i] = new TextView(getContext());
			mRecyclerView[i] = new RecyclerView(getContext());

			mTextView[i].setLayoutParams(TvParams);
			mRecyclerView[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		// The Gson array is copied into an ArrayList because CelebrationAdapter takes a list.
		if (null != celebration.getToday()) {
			ArrayList<Celebration> mDataList = new ArrayList<>();
			mDataList.addAll(Arrays.asList(celebration.getToday()));

			mLLmanager = new LinearLayoutManager(getContext());
			rvCcToday.setLayoutManager(mLLmanager);
			CelebrationAdapter APt = new CelebrationAdapter(getContext(), mDataList, celebrationType, callingFor);
			rvCcToday.setAdapter(APt);
			Log.i(TAG,"mDataList::"+mDataList.toString());
			rvCcToday.setVisibility(View.VISIBLE);
			tvCcToday.setVisibility(View.VISIBLE);
		} else {
			Log.i(TAG, "parseResponse::Found null data");
			rvCcToday.setVisibility(View.GONE);
		}

		if (null != celebration.getTomorrow()) {
			ArrayList<Celebration> mDataList = new ArrayList<>();
			mDataList.addAll(Arrays.asList(celebration.getTomorrow()));

			mLLmanager = new LinearLayoutManager(getContext());
			rvCcTomorrow.setLayoutManager(mLLmanager);
			CelebrationAdapter APt = new CelebrationAdapter(getContext(), mDataList, celebrationType, callingFor);
			rvCcTomorrow.setAdapter(APt);
			Log.i(TAG,"mDataList::"+mDataList.toString());
			rvCcTomorrow.setVisibility(View.VISIBLE);
			tvCcTomorrow.setVisibility(View.VISIBLE);
		} else {
			Log.i(TAG, "parseResponse::Found null data");
			rvCcTomorrow.setVisibility(View.GONE);
		}

	}

	/**
	 * Binds today, tomorrow, later this month and the eleven month slots, then shows or hides each
	 * list by whether its array is null. A null CelebrationData returns before any view is
	 * touched.
	 */
	public void parseResponse(CelebrationData celebration) {
		if (null == celebration) {
			Log.e(TAG, "parseResponse::Found null data");
			return;
		}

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

		// Unlike rvMonths, this array is indexed by calendar month, 0 for January to 11 for
		// December; the loop below maps calendar indexes to slot positions.
		Celebration[][] all = new Celebration[12][];
		all[0] = celebration.getJan();
		all[1] = celebration.getFeb();
		all[2] = celebration.getMarch();
		all[3] = celebration.getApril();
		all[4] = celebration.getMay();
		all[5] = celebration.getJune();
		all[6] = celebration.getJuly();
		all[7] = celebration.getAug();
		all[8] = celebration.getSept();
		all[9] = celebration.getOct();
		all[10] = celebration.getNov();
		all[11] = celebration.getDec();

		if (null != celebration.getToday()) {
			ArrayList<Celebration> mDataList = new ArrayList<>();
			mDataList.addAll(Arrays.asList(celebration.getToday()));

			mLLmanager = new LinearLayoutManager(getContext());
			rvCcToday.setLayoutManager(mLLmanager);
			CelebrationAdapter APt = new CelebrationAdapter(getContext(), mDataList, celebrationType, callingFor);
			rvCcToday.setAdapter(APt);
			Log.i(TAG,"mDataList::"+mDataList.toString());
			rvCcToday.setVisibility(View.VISIBLE);
			tvCcToday.setVisibility(View.VISIBLE);
		} else {
			Log.i(TAG, "parseResponse::Found null data");
			rvCcToday.setVisibility(View.GONE);
		}

		if (null != celebration.getTomorrow()) {
			ArrayList<Celebration> mDataList = new ArrayList<>();
			mDataList.addAll(Arrays.asList(celebration.getTomorrow()));

			mLLmanager = new LinearLayoutManager(getContext());
			rvCcTomorrow.setLayoutManager(mLLmanager);
			CelebrationAdapter APt = new CelebrationAdapter(getContext(), mDataList, celebrationType, callingFor);
			rvCcTomorrow.setAdapter(APt);
			Log.i(TAG,"mDataList::"+mDataList.toString());
			rvCcTomorrow.setVisibility(View.VISIBLE);
			tvCcTomorrow.setVisibility(View.VISIBLE);
		} else {
			Log.i(TAG, "parseResponse::Found null data");
			rvCcTomorrow.setVisibility(View.GONE);
		}

		// The "rest" group is shown under tvCcNoItem, which acts as its heading and is made
		// visible along with the list.
		if (null != celebration.getRest()) {
			ArrayList<Celebration> mDataList = new ArrayList<>();
			mDataList.addAll(Arrays.asList(celebration.getRest()));
			mLLmanager = new LinearLayoutManager(getContext());
			rvCcLaterThisMonth.setLayoutManager(mLLmanager);
			CelebrationAdapter APt = new CelebrationAdapter(getContext(), mDataList, celebrationType, callingFor);
			rvCcLaterThisMonth.setAdapter(APt);
			Log.i(TAG,"mDataList::"+mDataList.toString());
			rvCcLaterThisMonth.setVisibility(View.VISIBLE);
			tvCcNoItem.setVisibility(View.VISIBLE);
		} else {
			Log.i(TAG, "parseResponse::Found null data");
			rvCcLaterThisMonth.setVisibility(View.GONE);
		}

		// This uses the same start and wrap as the labelling loop in initializeControls (i > 11
		// there, i >= 12 here), so all[i] lands in the section already titled arrMonths[i]. For
		// example, with month 4, counter 0 shows all[4], the May data.
		int i = month;
		// The loop visits eleven consecutive indexes starting at month mod 12, so the current
		// month's own array, all[month - 1], is always skipped. With month 12, i starts at 12 and
		// wraps to 0, so the slots get January to November and all[11] is never read. With month
		// 1, the slots get all[1] to all[11].
		for (int counter = 0; counter < 11; i++, counter++) {
			Log.i(TAG,"counter::"+counter);
			if (i >= 12) i = 0;
			Log.i(TAG,"i::"+i);
			if (null != all[i]) {
				ArrayList<Celebration> mDataList = new ArrayList<>();
				mDataList.addAll(Arrays.asList(all[i]));
				CelebrationAdapter APt = new CelebrationAdapter(getContext(), mDataList, celebrationType, callingFor);
				// Each slot gets its own LinearLayoutManager, because one manager cannot be shared
				// between RecyclerViews.
				rvMonths[counter].setLayoutManager(new LinearLayoutManager(getContext()));
				rvMonths[counter].setAdapter(APt);
				Log.i(TAG,"mDataList::"+mDataList.toString());
				rvMonths[counter].setVisibility(View.VISIBLE);
				tvMonths[counter].setVisibility(View.VISIBLE);
			} else {
				Log.i(TAG, "parseResponse::Found null data");
				rvMonths[counter].setVisibility(View.GONE);
			}
		}
	}

}
