/*
 * Reads the round's extras, builds the views, then asks the game service for the round's result
 * from play_detail under a loading dialog. The answer lands in setResult, which fills the text
 * views and turns the experience strings into numbers through toInt for the total and the progress
 * bar. The question lists are used only to hand on to the playback screens, and the again button
 * replaces this page with the rule page.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.XMGameQuestionDetailBean;
import com.garvirel.android.wiki.bean.XMGameRushResultBean;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 冲关得分页.<br>
 * Opened by the rush round with its "play_id", "play_detail" and the round's questions ("allList",
 * "errorList"); asks for the round's result and shows score, right answers, average time, the
 * experience won and the level progress. From here the questions can be played back.
 */
public class GameScoreActivity extends SwipeBackActivity implements View.OnClickListener {

	private String play_id;
	private String play_detail;
	private ArrayList<XMGameQuestionDetailBean> allList;
	private ArrayList<XMGameQuestionDetailBean> errorList;

	private TextView mTvScore, mTvRightNum, mTvAverageTime;
	private TextView mTvExpBasic, mTvExpScore, mTvExpRecord, mTvExpTotal;
	private TextView mTvLevel, mTvCurExp, mTvUpExp;
	private ProgressBar mProExp;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_game_score);

		Intent intent = getIntent();
		play_id = intent.getStringExtra("play_id");
		play_detail = intent.getStringExtra("play_detail");
		allList = (ArrayList<XMGameQuestionDetailBean>) intent.getSerializableExtra("allList");
		errorList = (ArrayList<XMGameQuestionDetailBean>) intent.getSerializableExtra("errorList");

		// The views must exist before getResult, since its callback writes straight into them.
		initUI();
		getResult();
	}

	private void initUI() {
		((TextView) findViewById(R.id.title_title)).setText(R.string.game_score_title);
		((ImageButton) findViewById(R.id.title_btn)).setOnClickListener(this);

		mTvScore = (TextView) findViewById(R.id.tv_game_score);
		mTvRightNum = (TextView) findViewById(R.id.tv_game_score_right);
		mTvAverageTime = (TextView) findViewById(R.id.tv_game_score_time);
		mTvExpBasic = (TextView) findViewById(R.id.tv_game_score_exp_basic);
		mTvExpScore = (TextView) findViewById(R.id.tv_game_score_exp_score);
		mTvExpRecord = (TextView) findViewById(R.id.tv_game_score_exp_record);
		mTvExpTotal = (TextView) findViewById(R.id.tv_game_score_exp_total);
		mTvLevel = (TextView) findViewById(R.id.tv_game_score_level);
		mTvCurExp = (TextView) findViewById(R.id.tv_game_score_cur_exp);
		mTvUpExp = (TextView) findViewById(R.id.tv_game_score_up_exp);
		mProExp = (ProgressBar) findViewById(R.id.pro_game_score_exp);

		findViewById(R.id.rela_game_score_all).setOnClickListener(this);
		findViewById(R.id.rela_game_score_error).setOnClickListener(this);
		findViewById(R.id.rela_game_score_again).setOnClickListener(this);
	}

	private void getResult() {
		// Hidden again on both callback paths, so the dialog does not outlive the request.
		DialogUtils.showNoTitleDialog(this, "", false, true);
		WFGameService.Action_rushResult(play_detail, new WFUICallBackHandle() {
			@Override
			public void onFailure(Throwable t) {
				DialogUtils.hideDialog();
				WFErrorToast.failureToast(GameScoreActivity.this, t);
			}

			@Override
			public void onSuccess(Object responseObject) {
				DialogUtils.hideDialog();
				// Any other response type only closes the dialog and leaves the fields as laid
				// out.
				if (responseObject instanceof XMGameRushResultBean) {
					setResult((XMGameRushResultBean) responseObject);
				}
			}
		});
	}

	/**
	 * The bean holds the response's strings: the experience total and the progress bar need them
	 * as numbers (an empty value counts 0).
	 */
	private void setResult(XMGameRushResultBean bean) {
		mTvScore.setText(bean.getScore());
		mTvRightNum.setText(bean.getRight());
		mTvAverageTime.setText(bean.getAvarage_time());
		mTvExpBasic.setText(bean.getBasic_experience());
		mTvExpScore.setText(bean.getScore_experience());
		mTvExpRecord.setText(bean.getRecord_experience());
		// Example: basic "10", score "5" and record "" give 10 + 5 + 0 = 15.
		int total = toInt(bean.getBasic_experience()) + toInt(bean.getScore_experience())
				+ toInt(bean.getRecord_experience());
		mTvExpTotal.setText(String.valueOf(total));
		mTvLevel.setText(bean.getLevel());
		mTvCurExp.setText(bean.getCurrent_experience());
		mTvUpExp.setText(bean.getUp_experience());
		// Max goes first: ProgressBar clamps progress to its current max, so with the default of
		// 100 a current experience of 150 out of 200 would stick at 100.
		mProExp.setMax(toInt(bean.getUp_experience()));
		mProExp.setProgress(toInt(bean.getCurrent_experience()));
	}

	/**
	 * Null, empty and unparseable text all become 0 rather than throwing; " 12" trims to 12, while
	 * "1.5" gives 0.
	 */
	private static int toInt(String value) {
		if (TextUtils.isEmpty(value)) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cases that break share the start and slide animation below; the back button and
		// unknown ids return first.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.title_btn:
			finish();
			return;
		case R.id.rela_game_score_all:
			intent.setClass(this, SubjectPlaybackActivity.class);
			// May be null if the round sent no list; it is passed on unchanged.
			intent.putExtra("allList", allList);
			startActivity(intent);
			break;
		case R.id.rela_game_score_error:
			intent.setClass(this, ErrorSubjectActivity.class);
			intent.putExtra("errorList", errorList);
			startActivity(intent);
			break;
		case R.id.rela_game_score_again:
			// A new round starts from the rule page, which asks the server for a new play_id.
			intent.setClass(this, RuleGoFinalActivity.class);
			startActivity(intent);
			// Finished so that going back from the new round skips this stale score page.
			finish();
			break;
		default:
			return;
		}
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics agent can time the page.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
