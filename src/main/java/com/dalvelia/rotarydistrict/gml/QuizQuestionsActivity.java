/*
 * Fetches a month's quiz questions from a web service, shows them one per page in a ViewPager with
 * four radio options each, times the attempt and then scores it and posts the result. onCreate
 * reads the optional month extra and calls loadQuizData, whose POST reply reaches networkResponse;
 * that method parses the list into mDataList, attaches the adapter and starts the timer. Moving
 * through pages goes through the Next/Previous buttons or each page's own submit button, and
 * submitting leads through a confirmation dialog to storeResult, whose reply comes back to the
 * same networkResponse and is told apart by its content. mDataList is the shared store of the
 * user's chosen letters, and mins/secs from the timer supply the completion time.
 */
package com.dalvelia.rotarydistrict.gml;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.Question;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * Implements IResponseListener so both web requests report back to networkResponse, and
 * IUpdateCount so the page adapter can advance or submit through updateCount and submitQuiz.
 */
public class QuizQuestionsActivity extends AppCompatActivity implements View.OnClickListener, IResponseListener, IUpdateCount {

	private static final String TAG = QuizQuestionsActivity.class.getSimpleName();
	/*
	 * startTime -> the time to get starting time,
	 * TimeinMilliseconds -> Gets total time taken, in milliseconds
	 * timeSwapBuff -> values gets added up to updated time
	 * updatedTime -> holds total time taken by stopwatch
	 */
	private long startTime = 0L, timeInMilliseconds = 0L, timeSwapBuff = 0L, updatedTime;
	/**
	 * mins and secs hold the values from the latest timer tick and are read by storeResult as the
	 * completion time; userScore and attempted are filled by storeResult and shown in the
	 * thank-you dialog.
	 */
	private int secs, mins, userScore, attempted;
	/**
	 * Stays null until a question list is received; each Question also carries the user's chosen
	 * letter, so answers survive pages being destroyed and rebuilt.
	 */
	private List<Question> mDataList;
	private Handler customHandler = new Handler();
	private TextView tvTimer, tvTotalQuestion;
	private ViewPager vpQuestions;
	private Button btnNext, btnPrevious;
	/**
	 * Set only once questions load, so onStart/onStop never run the timer before there is a quiz.
	 */
	private boolean isQuizLoaded;
	/**
	 * quizMonth and newYear are computed in loadQuizData and reused by storeResult, so the result
	 * is posted under the same month and year the questions were fetched for.
	 */
	private String receivedMonth, newYear,quizMonth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_questions);
		Toolbar toolbar = findViewById(R.id.tb_quiz_question);
		TextView tvQuizTitle = findViewById(R.id.tv_quiz_title);
		tvQuizTitle.setText(getString(R.string.title_quiz));
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Intent intent = getIntent();
		// Without the extra, receivedMonth stays null and loadQuizData falls back to the current
		// month.
		if (intent != null && intent.hasExtra("MONTH")) {
			receivedMonth = intent.getStringExtra("MONTH");
			Log.i(TAG, "receivedMonth::" + receivedMonth);
		}
		tvTimer = findViewById(R.id.tv_timer);
		tvTotalQuestion = findViewById(R.id.tv_total_question);
		vpQuestions = findViewById(R.id.vp_questions);
		btnNext = findViewById(R.id.btn_next);
		btnPrevious = findViewById(R.id.btn_previous);
		btnNext.setOnClickListener(this);
		btnPrevious.setOnClickListener(this);
		// The timer shows zero minutes and seconds until startTimer runs after the questions
		// arrive.
		tvTotalQuestion.setText(Html.fromHtml(getString(R.string.questions_attempted,0,0)));
		tvTimer.setText(Html.fromHtml(getString(R.string.quiz_started_time_below_ten_min_sec, mins, secs)));
		loadQuizData();
	}

	private void loadQuizData() {
		// Without a connection only a toast is shown; mDataList stays null, so the Next button
		// does nothing.
		if (!NetworkRequests.isNetworkAvailable(this)) {
			Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
			return;
		}
		Calendar calendar=Calendar.getInstance();
		int presentYear = calendar.get(Calendar.YEAR);
		Map<String, String> map = new HashMap<>();
		// An empty month or the "CURRENT_MONTH" marker selects the current month's full English
		// name.
		if (TextUtils.isEmpty(receivedMonth) || receivedMonth.equals("CURRENT_MONTH"))
			quizMonth=new SimpleDateFormat("MMMM", Locale.ENGLISH).format(calendar.getTime());
		else
			quizMonth=receivedMonth;
		// Calendar.MONTH is zero-based, so values up to 5 cover January to June: in March of year
		// Y the range is "(Y-1)-Y", while in August of year Y it is "Y-(Y+1)".
		int currentMonth=calendar.get(Calendar.MONTH);
		if (currentMonth <= 5 || currentMonth >= 12) {
			newYear = (presentYear - 1) + "-" + presentYear;
		} else {
			newYear = presentYear + "-" + (++presentYear);
		}
		Log.i(TAG, "loadQuizData::month::" + quizMonth);
		Log.i(TAG, "loadQuizData::year::" + presentYear);
		map.put("Month", quizMonth);
		map.put("RYear", newYear);
		// The member id comes from the login preferences, with an empty string if it was never
		// stored.
		map.put("MemberId", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE)
				.getString("LOGIN_MEMBER_ID", ""));
		String url = "https://members.quizclub.example/member-login/android/iOSGML.php?";
		// Posts with a loading dialog; the reply is delivered to networkResponse.
		NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
		networkRequests.webRequestPOSTString(this, url, map,
				getString(R.string.dialog_msg_loading_data), true, this);
	}

	/**
	 * Elapsed time is timeSwapBuff plus the time since startTime; for 125000 ms, secs becomes 125,
	 * mins 2 and secs 5, so the below-ten-minutes-and-seconds format is used. Each of the four
	 * formats is picked by whether mins and secs exceed 9, and the runnable reposts itself every
	 * 1000 ms until stopTimer removes it.
	 */
	private Runnable updateTimerThread = new Runnable() {

		public void run() {

			timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
			updatedTime = timeSwapBuff + timeInMilliseconds;
			secs = (int) (updatedTime / 1000);
			mins = secs / 60;
			secs = secs % 60;
			if (mins > 9) {
				if (secs > 9) {
					tvTimer.setText(Html.fromHtml(getString(R.string.quiz_started_time, mins, secs)));
				} else {
					tvTimer.setText(Html.fromHtml(getString(R.string.quiz_started_time_below_ten_min, mins, secs)));
				}
			} else {
				if (secs > 9) {
					tvTimer.setText(Html.fromHtml(getString(R.string.quiz_started_time_below_ten_sec, mins, secs)));
				} else {
					tvTimer.setText(Html.fromHtml(getString(R.string.quiz_started_time_below_ten_min_sec, mins, secs)));
				}
			}
			customHandler.postDelayed(this, 1000);
		}

	};

	@Override
	protected void onStart() {
		// Resetting startTime here means time spent while stopped is not counted.
		super.onStart();
		if (isQuizLoaded)
			startTimer();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (isQuizLoaded)
			stopTimer();
	}

	/**
	 * startTime marks the start of the current running interval only; earlier intervals are kept
	 * in timeSwapBuff.
	 */
	public void startTimer() {
		startTime = SystemClock.uptimeMillis();
		customHandler.postDelayed(updateTimerThread, 0);
	}

	public void stopTimer() {
		// Folds the elapsed time as of the last tick into the running total before the callbacks
		// are removed.
		timeSwapBuff += timeInMilliseconds;
		customHandler.removeCallbacks(updateTimerThread);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar up arrow simply closes the quiz.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			// On the last page item equals the list size, so Next opens the submit confirmation
			// instead of moving.
			case R.id.btn_next:
				int item = getItem(+1);
				if (mDataList != null && item < mDataList.size()) {
					vpQuestions.setCurrentItem(item);
					tvTotalQuestion.setText(Html.fromHtml(getString(R.string.questions_attempted, (item+1), mDataList.size())));
				} else if (mDataList != null) {
					submitQuiz();
				}
				break;

			case R.id.btn_previous:
				item = getItem(-1);
				// On the first page item is -1, so Previous leaves the page unchanged.
				if (item >= 0) {
					tvTotalQuestion.setText(Html.fromHtml(getString(R.string.questions_attempted, (item+1), mDataList.size())));
					vpQuestions.setCurrentItem(item);
				}
				break;

			default:
				break;
		}
	}

	private int getItem(int i) {
		return vpQuestions.getCurrentItem() + i;
	}

	/**
	 * Attached only once questions are loaded. It updates the counter and the buttons: on the last
	 * page Next becomes Submit without an arrow, on the first Previous is hidden, and on middle
	 * pages both show arrows. With a single question the last-page branch wins, so Previous keeps
	 * its layout state.
	 */
	ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			//noinspection ConstantConditions
			Log.i(TAG, "ViewPager#OnPageChangeListener::onPageSelected + position ::" + position);
			tvTotalQuestion.setText(Html.fromHtml(getString(R.string.questions_attempted, (position + 1), mDataList.size())));
			if (mDataList != null && position == mDataList.size() - 1) {
				btnNext.setText(getString(R.string.submit));
				btnNext.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			} else if (position == 0) {
				btnNext.setText(getString(R.string.next));
				btnPrevious.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				btnPrevious.setVisibility(View.GONE);
			} else {
				Drawable leftArrow = getResources().getDrawable(R.drawable.left_arrow);
				Drawable rightArrow = getResources().getDrawable(R.drawable.right_arrow);
				btnPrevious.setText(getString(R.string.previous));
				btnPrevious.setCompoundDrawablesWithIntrinsicBounds(leftArrow, null, null, null);
				btnPrevious.setVisibility(View.VISIBLE);
				btnNext.setText(getString(R.string.next));
				btnNext.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
				btnNext.setVisibility(View.VISIBLE);
			}
			if (mDataList != null && position == mDataList.size()) {
				submitQuiz();
			}
			if (mDataList != null) {
				Question question = mDataList.get(position);
				Log.i(TAG, "mQuestion outside::" + question);
			}
		}
	};


	/**
	 * Callback method to be invoked when an asynchronous request for Network Connection is fulfilled.
	 *
	 * @param response Response Object to be handled
	 */
	@Override
	public void networkResponse(Object response) {
		// Null, non-string or empty responses are logged and otherwise ignored.
		if (response == null) {
			Log.e(TAG, "Received null response");
			return;
		}
		if (!(response instanceof String)) {
			Log.e(TAG, "Received invalid response");
			return;
		}
		String resp = (String) response;
		if (TextUtils.isEmpty(resp)) {
			Log.e(TAG, "networkResponse::invalid records");
			return;
		}
		Log.e(TAG, "networkResponse::Received response :: " + resp);
		// Replies are told apart by substrings: a question list contains both field names, a
		// stored result contains the success text, and a failure is parsed into Default so its
		// message can be toasted; any other reply is ignored.
		if (resp.contains("QuizQuestion") && resp.contains("QuizCorrAnsOpt")) {
			Type listType = new TypeToken<ArrayList<Question>>() {
			}.getType();
			mDataList = new Gson().fromJson(resp, listType);
			Log.i(TAG, "resp::" + resp);
			Log.e(TAG, "networkResponse::initializing adapter :: ");
			if (mDataList != null && mDataList.size() > 0) {
				Log.e(TAG, "networkResponse::adapter initialized:: ");
				QuestionsAdapter adapter = new QuestionsAdapter(this);
				// Setting isQuizLoaded before startTimer lets later onStop/onStart calls pause and
				// resume this same timer.
				vpQuestions.setAdapter(adapter);
				vpQuestions.addOnPageChangeListener(viewPagerPageChangeListener);
				tvTotalQuestion.setText(Html.fromHtml(getString(R.string.questions_attempted, (1),
						mDataList.size())));
				isQuizLoaded=true;
				startTimer();
			} else {
				Log.e(TAG, "networkResponse::null data set:: ");
				Toast.makeText(this, "No data received", Toast.LENGTH_SHORT).show();
			}
		} else if (resp.contains("success") && resp.contains("Thank you, result stored")) {
			showThankYouDialog();
		} else if (resp.contains("Failure")) {
			Default aDefault = new Gson().fromJson(resp, Default.class);
			Toast.makeText(this, aDefault.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the score and attempted count computed by storeResult; Done closes both the dialog and
	 * the activity.
	 */
	private void showThankYouDialog() {
		@SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.dialog_quiz_submit, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);
		TextView tvMsgNScore = dialogView.findViewById(R.id.tv_msg_n_score);
		Button btnDone = dialogView.findViewById(R.id.btn_done);
		final AlertDialog alertDialog = builder.create();
		tvMsgNScore.setText(Html.fromHtml(getString(R.string.quiz_complete_msg,
				userScore,mDataList.size(), attempted, mDataList.size())));
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.cancel();
				finish();
			}
		});
		alertDialog.show();
	}

	/**
	 * Builds one page view per question. The view fields hold only the most recently instantiated
	 * page, and ViewPager may build neighbouring pages in advance, so they need not match the
	 * visible page; the listeners capture position so each answer is written to the right
	 * Question.
	 */
	private class QuestionsAdapter extends PagerAdapter implements View.OnClickListener {
		private LayoutInflater layoutInflater;
		private TextView tvQuestion;
		private RadioGroup rgAnswer;
		private RadioButton rbOptionA, rbOptionB, rbOptionC, rbOptionD;
		private Button btnSubmitAnswer;
		private IUpdateCount updateCountListener;
		private View mCurrentView;

		private QuestionsAdapter(IUpdateCount updateCountListener) {
			this.updateCountListener = updateCountListener;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, final int position) {
			layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			//noinspection ConstantConditions
			mCurrentView = layoutInflater.inflate(R.layout.frg_quize_question,container,false);
			tvQuestion = mCurrentView.findViewById(R.id.tv_question);
			tvQuestion.setMovementMethod(new ScrollingMovementMethod());
			rgAnswer = mCurrentView.findViewById(R.id.rg_answer);
			rbOptionA = mCurrentView.findViewById(R.id.rb_option_a);
			rbOptionB = mCurrentView.findViewById(R.id.rb_option_b);
			rbOptionC = mCurrentView.findViewById(R.id.rb_option_c);
			rbOptionD = mCurrentView.findViewById(R.id.rb_option_d);
			btnSubmitAnswer = mCurrentView.findViewById(R.id.btn_submit_answer);
			Log.i(TAG, "Adapter item set");
			// init runs before the check listener is attached, so restoring a stored answer with
			// setChecked does not fire it.
			init(mDataList.get(position));
			container.addView(mCurrentView);
			btnSubmitAnswer.setOnClickListener(this);
			// Writes the chosen letter A to D into the Question at the captured position, which
			// init reads back when the page is rebuilt.
			rgAnswer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int i) {
					Question question = mDataList.get(position);
					if (i == R.id.rb_option_a) {
						question.setQuizUserAnswer("A");
					} else if (i == R.id.rb_option_b) {
						question.setQuizUserAnswer("B");
					} else if (i == R.id.rb_option_c) {
						question.setQuizUserAnswer("C");
					} else if (i == R.id.rb_option_d) {
						question.setQuizUserAnswer("D");
					}
					Log.i(TAG, "mQuestion::" + question);
				}
			});
			return mCurrentView;
		}

		private void init(Question mQuestion) {
			tvQuestion.setText(mQuestion.getQuizQuestion());
			rbOptionA.setText(mQuestion.getQuizAnsA());
			rbOptionB.setText(mQuestion.getQuizAnsB());
			rbOptionC.setText(mQuestion.getQuizAnsC());
			rbOptionD.setText(mQuestion.getQuizAnsD());
			// A null or empty stored answer leaves all four options unchecked.
			if (!TextUtils.isEmpty(mQuestion.getQuizUserAnswer())) {
				if ("A".equals(mQuestion.getQuizUserAnswer())) {
					rbOptionA.setChecked(true);
				} else if ("B".equals(mQuestion.getQuizUserAnswer())) {
					rbOptionB.setChecked(true);
				} else if ("C".equals(mQuestion.getQuizUserAnswer())) {
					rbOptionC.setChecked(true);
				} else if ("D".equals(mQuestion.getQuizUserAnswer())) {
					rbOptionD.setChecked(true);
				}
			}
		}

		@Override
		public int getCount() {
			// Reports no pages until the question list exists.
			if (mDataList != null)
				return mDataList.size();
			else
				return 0;
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			// Each page is identified by the root view returned from instantiateItem.
			return view == object;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
		}

		/**
		 * On the last page the submit button asks for submission; elsewhere it advances one page
		 * through updateCount.
		 */
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.btn_submit_answer) {
				int currentItem = vpQuestions.getCurrentItem();
				if (currentItem >= mDataList.size() - 1) {
					updateCountListener.submitQuiz();
				} else {
					updateCountListener.updateCount();
				}
			}
		}
	}

	@Override
	public void updateCount() {
		// Works like Next, but on the last page it does nothing instead of submitting.
		int item = getItem(+1);
		if (mDataList != null && item < mDataList.size()) {
			vpQuestions.setCurrentItem(item);
			tvTotalQuestion.setText(Html.fromHtml(getString(R.string.questions_attempted, (item + 1), mDataList.size())));
		}
	}

	@Override
	public void submitQuiz() {
		confirmationDialog();
	}

	private void confirmationDialog() {
		// Reuses the contact-confirmation layout, relabelling its title and buttons for quiz
		// submission.
		@SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.dialog_add_contact_confirm, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);
		TextView tvTitle = dialogView.findViewById(R.id.tv_dcac_title);
		Button btnCancel = dialogView.findViewById(R.id.btn_dacc_cancel);
		Button btnSave = dialogView.findViewById(R.id.btn_dacc_save);
		final AlertDialog alertDialog = builder.create();
		tvTitle.setTextSize(15.0f);
		tvTitle.setText(getString(R.string.want_to_submit_quize));
		btnSave.setText(getString(R.string.text_yes));
		btnCancel.setText(getString(R.string.text_no));
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed even when storeResult returns early for lack of a
				// connection.
				storeResult();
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
	 * Without a connection nothing is counted or sent.
	 */
	private void storeResult() {
		if (!NetworkRequests.isNetworkAvailable(this)) {
			Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
			return;
		}
		// Counts restart from zero on each call, so submitting again does not add to earlier
		// totals; e.g. 10 questions with 7 answered and 5 matching the correct option give
		// attempted 7 and userScore 5.
		attempted = 0;
		userScore = 0;
		for (Question question : mDataList) {
			if (!TextUtils.isEmpty(question.getQuizUserAnswer())) {
				attempted++;
				if (question.getQuizCorrAnsOpt().equals(question.getQuizUserAnswer())) {
					userScore++;
				}
			}
		}
		Map<String, String> map = new HashMap<>();
		Log.i(TAG, "loadQuizData::quizMonth::" + quizMonth);
		Log.i(TAG, "loadQuizData::newYear::" + newYear);
		map.put("Month", quizMonth);
		map.put("ClubNumber", getSharedPreferences("ROTARY_LOGIN_DETAILS",MODE_PRIVATE)
				.getString("CLUB_NUMBER",""));
		map.put("QuestionsAttempted", String.valueOf(attempted));
		map.put("CorrectAns", String.valueOf(userScore));
		map.put("TotalQuestions", String.valueOf(mDataList.size()));
		// Uses the last tick's values: 2 minutes and 5 seconds give 125 and the text "2:5".
		int totalTime=(mins*60)+secs;
		map.put("CompletionTime", String.valueOf(totalTime));
		map.put("CustCompletionTime", mins+":"+secs);
		map.put("RYear", newYear);
		map.put("MemberId",getSharedPreferences("ROTARY_LOGIN_DETAILS",
				MODE_PRIVATE).getString("LOGIN_MEMBER_ID",""));
		String url = "https://members.quizclub.example/member-login/android/iOSGMLResponse.php?";
		// The reply comes back to networkResponse, where the success text opens the thank-you
		// dialog.
		NetworkRequests networkRequests = new WeakReference<>(new NetworkRequests()).get();
		networkRequests.webRequestPOSTString(this, url, map,
				getString(R.string.dialog_msg_loading_data), true, this);
	}
}
