/*
 * Runs one timed quiz round. It reads the start bean from the intent, fetches questions from
 * WFGameService in batches and shows them one at a time in GameSubjectView, with a
 * GameGoFinalTimer counting down on its own thread. Each answer, or a timeout, is submitted with
 * the elapsed seconds; the reply updates lives, score and combo, then shows the next question or
 * fetches another batch. The play_detail token is replaced from every successful reply and sent
 * with the next request. When lives reach zero, the answered and wrong questions go to
 * GameScoreActivity; network errors offer a retry, a full restart or exit.
 */
package com.garvirel.android.wiki.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.XMGameAnswerDetailBean;
import com.garvirel.android.wiki.bean.XMGameGetQuestionBean;
import com.garvirel.android.wiki.bean.XMGameQuestionDetailBean;
import com.garvirel.android.wiki.bean.XMGameStartBean;
import com.garvirel.android.wiki.bean.XMGameSubmitBean;
import com.garvirel.android.wiki.fragment.WFBaseActivity;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFCommonUtil;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameGoFinalActivity extends WFBaseActivity implements View.OnClickListener {

	private ImageButton mBack;

	private RatingBar mRatingbarHP;

	private GameSubjectView mGameSubject;

	private TextView mTimer;

	private TextView mCombo;
	
	private TextView mScore;

	/**
	 * Created once in setTotalTime and reused for every question; each question runs it on a new
	 * Thread.
	 */
	private GameGoFinalTimer mRunTimer;
	
	/**
	 * Sum of per-question scores, added only while the server still reports lives above zero.
	 */
	private int mTotalScore;
	
	private ProgressBar mTimerPro;
	
	/**
	 * Index of the next question to show in allDetailList; after setSubjectData it is one past the
	 * shown question, hence subNum - 1 in timeOver.
	 */
	private int subNum;
	
	private Handler mHandler = new Handler();
	
	private Handler handler = new Handler();
	
	/**
	 * Seconds reported with a submission; set by timerStop or timeOver before onAnswerClick runs.
	 */
	private int time;
	
	/**
	 * Stays null until the first batch arrives, then grows with each batch; only gameAgain empties
	 * it.
	 */
	private ArrayList<XMGameQuestionDetailBean> allDetailList;
	
	/**
	 * Read by the delayed dialog runnable so the spinner appears only while a submit is still
	 * pending.
	 */
	protected boolean isSubmiting;

	/**
	 * Set on exit so a pending replaceGameSubjec does nothing.
	 */
	private boolean isfinish;

	/**
	 * While true, onAnswerClick sends an empty answer id.
	 */
	private boolean isTimeOver;

	/**
	 * Kept for the submit-retry listener and to record the wrong answer in setQuestionResult.
	 */
	private String answer_ID;

	private String play_id;

	private String play_detail;
	
	/**
	 * Every submitted question, passed to the score screen together with errorList.
	 */
	private ArrayList<XMGameQuestionDetailBean> allList = new ArrayList<XMGameQuestionDetailBean>();
	private ArrayList<XMGameQuestionDetailBean> errorList = new ArrayList<XMGameQuestionDetailBean>();
	
	private int screenWidth;

	private boolean isLoading;

	/**
	 * Seconds per question; the progress bar works in tenths, so it is scaled by 10.
	 */
	private int totalTime;
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_game_go_final);
		subNum = 0;
		// Views must be bound before getData, because setTotalTime and setLife write to them.
		initUI();
		getData();
		screenWidth = WFCommonUtil.getScreenWidth(this);
	}

	private void getData() {
		// The start bean must be present under this extra key, or the next line fails.
		XMGameStartBean bean = (XMGameStartBean) getIntent().getSerializableExtra("XMGameStartBean");
		play_id = bean.getPlay_id();
		play_detail = bean.getPlay_detail();
		String life = bean.getLife();
		String time = bean.getTime();
		setTotalTime(time);
		setLife(life);
		getQuestionData(play_detail);
	}

	private void setTotalTime(String time) {
		// Defaults to 60 seconds when the bean gives no time; a non-numeric value throws
		// NumberFormatException.
		totalTime = 60;
		if (!TextUtils.isEmpty(time) ) {
			totalTime = Integer.parseInt(time);
		}
		// Example: time "45" gives max and progress 450, matching the timer's 450 ticks.
		mTimerPro.setMax(totalTime*10);
		mTimerPro.setProgress(totalTime*10);
		mRunTimer  = new GameGoFinalTimer(mHandler, mTimer, this, mTimerPro, totalTime);
	}

	private void setLife(String life) {
		// Defaults to three lives; the step size of 1 keeps the rating in whole lives.
		int numStars = 3;
		if (!TextUtils.isEmpty(life) ) {
			numStars = Integer.parseInt(life);
		}
		mRatingbarHP.setNumStars(numStars);
		mRatingbarHP.setRating(numStars);
		mRatingbarHP.setStepSize(1);	
	}

	private void getQuestionData(String play_detail) {
		isLoading = true;
		// The spinner appears only if the request is still pending after one second, so fast
		// replies show none.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (isLoading) {
					DialogUtils.showNoTitleDialog(GameGoFinalActivity.this, "", false, true);
				}
			}
		}, 1000);
		WFGameService.Action_rushGetQuestion(play_detail, subjectHandle);
	}
	
	
	private WFUICallBackHandle subjectHandle = new WFUICallBackHandle(){

		@Override
		public void onFailure(Throwable e) {
			Log.e("TAG", "onFailure");
			isLoading = false;
			DialogUtils.hideDialog();
				// A failure that gameFailure accepts offers to fetch the same batch again; server
				// error 200604 goes straight to the score screen; anything else offers a restart
				// or exit.
				if(WFErrorToast.gameFailure(e)){
					againAlert(errorGetOkLis);
				}else if (e != null && e instanceof GarviRelErrorBean) {
					if(((GarviRelErrorBean)e).getErrorno() == 200604 ){
						startGameScoreAct();
					} else {
						errorAlert();
					}
				}else {
					errorAlert();
				}
		}
		
		@Override
		public void onSuccess(Object t) {
			Log.e("TAG", "onSuccess");
			isLoading = false;
			DialogUtils.hideDialog();
			if(t != null && t instanceof XMGameGetQuestionBean ){
				XMGameGetQuestionBean bean = (XMGameGetQuestionBean) t;
				// The token is replaced before parsing, so even a batch that fails to parse
				// advances it.
				play_detail = bean.getPlay_detail();
				JSONArray question = bean.getQuestion();
				ArrayList<XMGameQuestionDetailBean> detailList = new ArrayList<XMGameQuestionDetailBean>();
				// Any JSONException, such as a missing answer array, drops the whole batch and
				// only prints the trace, so no question is shown; missing strings read as empty
				// through optString.
				try {
					for(int i = 0; i < question.length(); i++){
						JSONObject jsonObject = question.getJSONObject(i);
						String question_id = jsonObject.optString("question_id");
						String subject  = jsonObject.optString("subject");
						String code  = jsonObject.optString("code");
						JSONArray answer = jsonObject.getJSONArray("answer");
						ArrayList<XMGameAnswerDetailBean> answerlList = new ArrayList<XMGameAnswerDetailBean>();
						for(int j = 0; j < answer.length(); j++){
							JSONObject answerObject = answer.getJSONObject(j);
							XMGameAnswerDetailBean answerBean = (XMGameAnswerDetailBean) XMGameAnswerDetailBean.createBean(answerObject, XMGameAnswerDetailBean.class);
							answerlList.add(answerBean);
						}
						XMGameQuestionDetailBean detailBean = new XMGameQuestionDetailBean();
						detailBean.setCode(code);
						detailBean.setQuestion_id(question_id);
						detailBean.setSubject(subject);
						detailBean.setAnswerlList(answerlList);
						detailList.add(detailBean);
					}
					setSubjectDataList(detailList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Setting isfinish and stopping the timer first keeps queued callbacks from showing a
			// question or calling timeOver after exit.
			isfinish = true;
			mRunTimer.stop();
			finish();
		}
	};
	
	private void setSubjectDataList(ArrayList<XMGameQuestionDetailBean> detailList) {
		if(allDetailList == null){
			allDetailList = new ArrayList<XMGameQuestionDetailBean>();
		}
		// New questions are appended, so subNum, already past the earlier batch, points at the
		// first new one.
		allDetailList.addAll(detailList);
		setSubjectData();
	}	

	private void setSubjectData() {
		// Resets the countdown display to full before each question.
		mTimer.setText(totalTime+"");
		mTimerPro.setProgress(totalTime*10);
		isTimeOver = false;
		// If subNum has reached the end of the list, nothing is shown and the timer is not
		// started.
		if(allDetailList.size() > subNum){
			XMGameQuestionDetailBean bean = allDetailList.get(subNum);
			subNum++;
			mGameSubject.setSubject(bean);
			startSubjectAnimation();
			setAnswersVisible();
		}
	}

	private void initUI() {
		mBack = (ImageButton) findViewById(R.id.tv_back);
		mTimer = (TextView) findViewById(R.id.tv_timer);
		mRatingbarHP = (RatingBar) findViewById(R.id.ratingbar_hp);
		mCombo = (TextView) findViewById(R.id.tv_combo);
		mScore = (TextView) findViewById(R.id.tv_score);
		mTimerPro = (ProgressBar) findViewById(R.id.progressBar_timer);
		mGameSubject = (GameSubjectView) findViewById(R.id.game_subject);
		mGameSubject.setParent(this);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			backAlert();
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * Slides the combo label up from an offset equal to its window y over one second, then fades
	 * it out over half a second; fillAfter keeps it invisible afterward.
	 */
	private void startComboAnimation() {
		mCombo.setVisibility(View.VISIBLE);
		int[] location = new int[2];
		mCombo.getLocationInWindow(location);
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation animation = new TranslateAnimation(0f, 0f, location[1], 0f);
		animation.setDuration(1000);
		animationSet.addAnimation(animation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(500);
		alphaAnimation.setStartOffset(1000);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillAfter(true);
		mCombo.startAnimation(animationSet);
	}

	private void startGameScoreAct() {
		Intent intent = new Intent();
		intent.setClass(this, GameScoreActivity.class);
		intent.putExtra("play_id", play_id);
		intent.putExtra("play_detail", play_detail);
		// Both lists travel as Serializable extras; finishing afterward keeps Back from returning
		// to the finished round.
		intent.putExtra("allList", allList);
		intent.putExtra("errorList", errorList);
		startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
		finish();	
	}
	/**
	 * Called on the UI thread by the timer when the countdown ends without stop; reports the full
	 * time and submits the current question with an empty answer.
	 */
	public void timeOver() {
		time = totalTime;
		isTimeOver = true;
		XMGameQuestionDetailBean detailBean = allDetailList.get(subNum - 1);
		if (NetworkUtil.getInstance().isNetworkConnected(this)) {
			onAnswerClick(detailBean, "");
		} else {
			// Offline, only a toast is shown, and the question stays on screen with no new
			// submission.
			ToastUtils.showToast(this,
					getResources().getString(R.string.no_internet));
		}
	}

	/**
	 * Example: a 60 s timer stopped with 432 ticks left gives 60 - 43 = 17 seconds; the clamp caps
	 * the result at totalTime.
	 */
	public void timerStop() {
		time = mRunTimer.stop();
		if(time > totalTime){
			time = totalTime;
		}
	}

	private void setAnswersVisible() {
		mGameSubject.setAnswersVisible();
		// The 500 ms delay matches the slide-in length in startSubjectAnimation, so the countdown
		// and buttons start once the question has arrived.
		handler.postDelayed(new Runnable() {
			public void run() {
				new Thread(mRunTimer).start();
				mGameSubject.setBtnClickable(true);
			}
		}, 500);	
	}
	
	public void replaceGameSubjec() {
		if(!isfinish){
			setSubjectData();
		}
	}

	private void startSubjectAnimation() {
		// Slides the question in from the right screen edge to its place.
		TranslateAnimation animation = new TranslateAnimation(screenWidth, 0f, 0f, 0f);
		animation.setDuration(500);
		mGameSubject.startAnimation(animation);
	}

	
	private void backAlert(){
		String title = getResources().getString(R.string.hints);
		// The continue button gets no listener and only closes the dialog; the exit button uses
		// cancelLis.
		DialogUtils.showAlertDialog(this, title, R.string.alert_game_continue, 
				R.string.alert_game_exit, null, cancelLis,R.string.alert_game_tip);
	}

	@Override
	public void onBackPressed() {
		backAlert();
	}

	private XMGameQuestionDetailBean detailAfterBean;
	
	public void onAnswerClick(XMGameQuestionDetailBean detailBean, String answer_id) {
		// The bean and answer are saved so errorSubmitOkLis can resend the same submission and
		// setQuestionResult can record it.
		detailAfterBean = detailBean;
		if(isTimeOver){
			answer_id = "";
		}
		answer_ID = answer_id;
		isSubmiting = true;
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (isSubmiting) {
					DialogUtils.showNoTitleDialog(GameGoFinalActivity.this, "", false, true);
				}
			}
		}, 1000);
		// Uses the current play_detail and the time field, which the caller must set beforehand.
		WFGameService.Action_rushSubmit(play_detail, time+"", answer_id, detailBean, answerHandle);
	}

	private WFUICallBackHandle answerHandle = new WFUICallBackHandle(){

		@Override
		public void onFailure(Throwable e) {
			isSubmiting = false;
			DialogUtils.hideDialog();
				// Retryable failures offer to resend the same answer; others offer a restart or
				// exit.
				if(WFErrorToast.gameFailure(e)){
					againAlert(errorSubmitOkLis);
				}else{
					errorAlert();
				}
			
		}
		
		@Override
		public void onSuccess(Object t) {
			isSubmiting = false;
			DialogUtils.hideDialog();
			if(t != null && t instanceof XMGameSubmitBean ){
				XMGameSubmitBean submitBean = (XMGameSubmitBean)t;
				setQuestionResult(submitBean);
			}
		}
	};
	
	private DialogInterface.OnClickListener errorSubmitOkLis = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// isTimeOver is unchanged, so a resent timeout still carries an empty answer.
			onAnswerClick(detailAfterBean,answer_ID);
		}
	};
	
	private DialogInterface.OnClickListener errorGetOkLis = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			CustomEventUtil.setCustomEvent(GameGoFinalActivity.this, "Game_StartRushToEnd", "From","重新开始");
			// Fetches again with the current token, not the original one.
			getQuestionData(play_detail);
		}
	};
	
	private DialogInterface.OnClickListener errorOkLis = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			DialogUtils.showNoTitleDialog(GameGoFinalActivity.this, "", false, true);
			// Starts a whole new round; handle passes its start bean to gameAgain.
			WFGameService.Action_rushStart(handle);
		}
	};
	
	private DialogInterface.OnClickListener errorCancelLis = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			isfinish = true;
			mRunTimer.stop();
			finish();
		}
	};
	
	protected void setQuestionResult(XMGameSubmitBean submitBean) {
		// All reply fields are strings; life, score and continue_right_score must parse as
		// integers, or parseInt throws.
		String score = submitBean.getScore();
		String life = submitBean.getLife();
		String  right= submitBean.getRight();
		String isright = submitBean.getIsright();
		String continue_right_num = submitBean.getContinue_right_num();
		String continue_right_score = submitBean.getContinue_right_score();
		play_detail = submitBean.getPlay_detail(); 
		
		// Example: isright "0" stores the chosen answer id as wrong_id and adds the question to
		// errorList; every submitted question also goes into allList.
		if (isright.equals("0")) {
			detailAfterBean.setWrong_id(answer_ID);
			errorList.add(detailAfterBean);
		}else {
			detailAfterBean.setWrong_id("");
		}
		allList.add(detailAfterBean);
		
		mRatingbarHP.setRating(Float.valueOf(life));
		// The result is shown before the delayed switch, and the 800 ms delays leave it visible.
		mGameSubject.setAnswerResult(isright,right,isTimeOver,handler);
		// Score and combo are skipped on the answer that uses up the last life; the round then
		// ends on the score screen.
		if(Integer.parseInt(life) > 0){
			mTotalScore += Integer.parseInt(score);
			mScore.setText(mTotalScore+"");
			if(Integer.parseInt(continue_right_score)>0){
				mCombo.setText("连对"+continue_right_num+"题，+"+continue_right_score);
				startComboAnimation();
				Log.e("TAG", continue_right_num+"");
			}
			// no questions left in the current batch: fetch the next one
			if(subNum+1 > allDetailList.size()){
				getQuestionData(play_detail);
			}else {
				handler.postDelayed(new Runnable() {
					public void run() {
						replaceGameSubjec();
					}
				}, 800);
			}
		}else{
			handler.postDelayed(new Runnable() {
				public void run() {
					startGameScoreAct();
				}
			}, 800);
		}
	}
	
	/**
	 * The button given here retries; the other exits through errorCancelLis.
	 */
	private void againAlert(DialogInterface.OnClickListener againok){
		DialogUtils.showAlertDialog(this, null, R.string.alert_game_error_send, R.string.history_dialog_exit,
				againok, errorCancelLis, R.string.alert_game_error_net_msg);
	}
	private void errorAlert(){
		DialogUtils.showAlertDialog(this, null, R.string.alert_game_error_again, R.string.history_dialog_exit,
				errorOkLis, errorCancelLis, R.string.alert_game_error_tip);
	}
	
	/**
	 * Resets score, question index and both result lists for a new round; the per-question time is
	 * kept from the first start bean, because setTotalTime is not called again.
	 */
	private void gameAgain(XMGameStartBean bean) {
		
		mTotalScore = 0;
		mScore.setText(mTotalScore+"");
		
		subNum = 0;
		// allDetailList stays null until at least one question batch has been loaded.
		if (allDetailList != null) {
			allDetailList.clear();
		}
		allList.clear();
		errorList.clear();
		
		setLife(bean.getLife());
		play_detail = bean.getPlay_detail();
		getQuestionData(play_detail);
	}
	
	private WFUICallBackHandle handle = new WFUICallBackHandle(){

		@Override
		public void onFailure(Throwable e) {
			DialogUtils.hideDialog();
			errorAlert();
		}
		
		// Receives the reply to Action_rushStart from errorOkLis; a failure shows the
		// restart-or-exit dialog again.
		@Override
		public void onSuccess(Object t) {
			DialogUtils.hideDialog();
			if(t != null && t instanceof XMGameStartBean ){
				XMGameStartBean bean = (XMGameStartBean)t;
				gameAgain(bean);
			}
		}
	};
	
	@Override  
	protected void onPause() {  
	    super.onPause();  
	    // The pause and resume calls pair up the analytics session for this screen.
	    MobclickAgent.onPause(this);
	}  
	@Override  
	protected void onResume() {  
	    super.onResume();  
	    MobclickAgent.onResume(this);
	} 
}
