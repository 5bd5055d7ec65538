/*
 * Collects a question, one right answer and up to three wrong answers, checks them, and submits
 * them through WFGameService.Action_OfferSubject. judgeInputContent must run first on each tap,
 * because it copies the trimmed field text into the mSt fields that the request is built from. A
 * loading dialog covers the request and is hidden in both callbacks. On success the returned rows
 * become HPOfferSubjectBean items plus a question id, these go to PerfectSubjectInfoActivity, and
 * this screen closes. On failure a toast is shown, or, for one error number, a dialog that closes
 * the screen.
 */
package com.garvirel.android.wiki.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectBean;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectData;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectResultData;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OfferSubjectActivity extends SwipeBackActivity implements View.OnClickListener{
	private EditText mEtSubject;// 题目输入
	private EditText mEtRightAnswer;// 正确答案输入
	private EditText mEtFirstWrongAnswer;// 错误答案输入
	private EditText mEtSecondWrongAnswer;
	private EditText mEtThirdWrongAnswer;
	
	/**
	 * Trimmed copies of the inputs, refreshed by judgeInputContent on each commit tap and read
	 * when the request data is built.
	 */
	private String mStSubject; // 题目
	private String mStRightAnswer; // 正确答案
	private String mStFirstWrongAnswer; // 错误答案
	private String mStSecondWrongAnswer;
	private String mStThirdWrongAnswer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_offer_subject);
		initUI();
	}
	/**
	 * 初始化UI
	 */
	private void initUI(){
		//title
		TextView title = (TextView) findViewById(R.id.title_title);
		title.setText(R.string.offersubject_title);
		//提交
		RelativeLayout mRelaCommit = (RelativeLayout) findViewById(R.id.rela_offersubject_commit);
		mRelaCommit.setOnClickListener(this);
		//题目、答案输入
		mEtSubject = (EditText) findViewById(R.id.et_offersubject_subject);
		mEtRightAnswer = (EditText) findViewById(R.id.et_offersubject_right_answer);
		mEtFirstWrongAnswer = (EditText) findViewById(R.id.et_offersubject_first_wrong_answer);
		mEtSecondWrongAnswer = (EditText) findViewById(R.id.et_offersubject_second_wrong_answer);
		mEtThirdWrongAnswer = (EditText) findViewById(R.id.et_offersubject_third_wrong_answer);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rela_offersubject_commit:
			// Nothing is sent when validation fails, and judgeInputContent has already shown its
			// toast.
			if(judgeInputContent()){
				// The loading dialog opened here is hidden first thing in both callbacks, so every
				// outcome clears it.
				DialogUtils.showNoTitleDialog(OfferSubjectActivity.this, null, false, true);
				HPOfferSubjectData data = new HPOfferSubjectData(
						mStSubject, mStRightAnswer, mStFirstWrongAnswer,mStSecondWrongAnswer,mStThirdWrongAnswer);
				WFGameService.Action_OfferSubject(data, new WFUICallBackHandle(){
					@Override
					public void onFailure(
							Throwable t) {
						super.onFailure(t);
						DialogUtils.hideDialog();
						if(t != null && t instanceof GarviRelErrorBean){
							GarviRelErrorBean bean = (GarviRelErrorBean) t;
							// Server error number 20003 gets the dialog whose OK button finishes
							// this activity, and any other server error shows its message text.
							if(bean != null && bean.getErrorno() == 20003){
								showNoFitLevel();
							} else {
								ToastUtils.showToast(OfferSubjectActivity.this, bean.getError());
							}
						} else if(t != null && t instanceof WFUnloginException){
							ToastUtils.showToast(OfferSubjectActivity.this, "未登录，请重新登录");
						} else {
							ToastUtils.showToast(OfferSubjectActivity.this, "网络连接出错，请重试");
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object responseObject) {
						super.onSuccess(responseObject);
						DialogUtils.hideDialog();
						// A response that is not a list is ignored: the dialog is hidden, but the
						// screen stays open with no message.
						if(responseObject != null && responseObject instanceof ArrayList<?>){
							ArrayList<HPOfferSubjectResultData> list = (ArrayList<HPOfferSubjectResultData>) responseObject;
							ArrayList<HPOfferSubjectBean> offerSubjectList = new ArrayList<HPOfferSubjectBean>();
							String question_id = null;
							for(int i = 0; i < list.size(); i++){
								HPOfferSubjectResultData data = list.get(i);
								// The last non-empty question_id in the list wins; for example,
								// rows with ids "", "7", "" give 7, and the id stays null if no
								// row has one.
								if(!TextUtils.isEmpty(data.question_id)){
									question_id = data.question_id;
								}
								// Rows with both key and title empty are skipped, so a row
								// carrying only the question id adds no entry.
								if(!TextUtils.isEmpty(data.key) || !TextUtils.isEmpty(data.title)){
									HPOfferSubjectBean offerSubjectBean = new HPOfferSubjectBean(data.key, data.title);
									offerSubjectList.add(offerSubjectBean);
								}
							}
							Intent intent = new Intent();
							intent.setClass(OfferSubjectActivity.this, PerfectSubjectInfoActivity.class);
							// The list goes in as a Serializable extra, and
							// PerfectSubjectInfoActivity reads it back under this same key, with
							// the id under "questionId".
							intent.putExtra("OfferSubjectResultData", offerSubjectList);
							intent.putExtra("questionId", question_id);
							startActivity(intent);
							// Finishing here means Back from the next screen does not return to
							// this form.
							finish();
						}
					}
					
				});
			}
			break;
		default:
			break;
		}
	}
	
	private void showNoFitLevel(){
		DialogUtils.showAlertDialogNoFitLevel(OfferSubjectActivity.this, oklis, R.string.dialog_no_fit_offer_subject_level);
	}
	/**
	 * OK listener for the level dialog: it closes the dialog and leaves the screen, so the entered
	 * question is not resubmitted from here.
	 */
	private DialogInterface.OnClickListener oklis = new DialogInterface.OnClickListener(){
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			finish();
		}
	};
	
	/**
	 * 判断输入信息的完整性
	 * <p>题目输入不能为空，正确答案输入不能为空，错误答案输入不能全都为空</p>
	 * @return
	 */
	private boolean judgeInputContent(){
		boolean result = false;
		mStSubject = mEtSubject.getText().toString().trim();
		mStRightAnswer = mEtRightAnswer.getText().toString().trim();
		mStFirstWrongAnswer = mEtFirstWrongAnswer.getText().toString().trim();
		mStSecondWrongAnswer = mEtSecondWrongAnswer.getText().toString().trim();
		mStThirdWrongAnswer = mEtThirdWrongAnswer.getText().toString().trim();
		
		// Whitespace-only fields count as empty because of the trims above; for example, subject
		// "Q", right answer "A" and wrong answers "", "B", "" pass, since one wrong answer is
		// enough.
		if(!TextUtils.isEmpty(mStSubject) && !TextUtils.isEmpty(mStRightAnswer)
				&& (!TextUtils.isEmpty(mStFirstWrongAnswer) || !TextUtils.isEmpty(mStSecondWrongAnswer)
						|| !TextUtils.isEmpty(mStThirdWrongAnswer))){
			result = true;
		} else {
			ToastUtils.showToast(this, "信息未输入完整");
			result = false;
		}
		return result;
	}
	
	// umeng得analytics
	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume calls to MobclickAgent are paired in the lifecycle, so the analytics
		// session for this page is tracked.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
