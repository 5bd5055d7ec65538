/*
 * Lets the user report a question by picking one reason from a list and adding an optional remark,
 * then sends the report with WFGameService.Action_ReportSubject. The reasons come from
 * WFGameService.getDisagreeReason and fill a WFMoreChooseOneView, while the question id is read
 * from the launching intent at submit time. A loading dialog covers the request. A JSON response
 * with a non-empty status shows a success toast and closes the page, and failures show a toast
 * chosen by error type.
 */
package com.garvirel.android.wiki.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.game.bean.HPReviewSubjectData;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

public class ReportSubjectActivity extends SwipeBackActivity implements View.OnClickListener{
	
	private WFMoreChooseOneView mList; 
	private EditText mEtComment; // 补充说明
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_disagree_review);
		initUI();
		// Pan mode shifts the window instead of resizing it, so the remark field stays visible
		// above the soft keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	
	/**
	 * 初始化UI
	 */
	private void initUI(){
		TextView title = (TextView) findViewById(R.id.title_title);
		title.setText(R.string.tv_subject_detail_report);
		
		TextView mBtnDele = (TextView) findViewById(R.id.title_dele);
		mBtnDele.setVisibility(View.VISIBLE);
		mBtnDele.setOnClickListener(this);
		
		setDisagreeReasonLayout();
		
		mBtnDele.setTextSize(16);
		mEtComment = (EditText) findViewById(R.id.et_disagreeReview);
	}
	
	private void setDisagreeReasonLayout(){
		mList = (WFMoreChooseOneView) findViewById(R.id.disagree_reason);
		ArrayList<String> disagreeReason = WFGameService.getDisagreeReason(this);
		mList.setData(disagreeReason);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_dele:// 提交页面
			// mList is set in initUI, so submitting goes ahead whenever the layout supplied the
			// view.
			if(mList != null){
				DialogUtils.showNoTitleDialog(this, null, false, true);
				String question_id = getIntent().getStringExtra("reportSubjectDetailQuestionId");
				String chosenReason = mList.getChosenData();
				String commentStr = mEtComment.getText().toString().trim();
				// The two null arguments leave those fields of HPReviewSubjectData unset for a
				// report, while the chosen reason and the remark fill the last two.
				HPReviewSubjectData data = new HPReviewSubjectData(question_id, null, null, chosenReason, commentStr);
				WFGameService.Action_ReportSubject(data, new WFUICallBackHandle(){
					@Override
					public void onFailure(
							Throwable t) {
						super.onFailure(t);
						DialogUtils.hideDialog();
						if(t != null && t instanceof GarviRelErrorBean){
							GarviRelErrorBean bean = (GarviRelErrorBean) t;
							ToastUtils.showToast(ReportSubjectActivity.this, bean.getError());
						} else if(t != null && t instanceof WFUnloginException){
							ToastUtils.showToast(ReportSubjectActivity.this, "未登录，请重新登录");
						} else {
							ToastUtils.showToast(ReportSubjectActivity.this, "网络连接出错，请重试");
						}
					}

					@Override
					public void onSuccess(Object responseObject) {
						super.onSuccess(responseObject);
						DialogUtils.hideDialog();
						if(responseObject != null && responseObject instanceof JSONObject){
							String status = ((JSONObject)responseObject).optString("status");
							// Only a non-empty status counts as success; otherwise the page stays
							// open with no message.
							if(!TextUtils.isEmpty(status)){
								ToastUtils.showToast(ReportSubjectActivity.this, "举报成功");
								finish();
							}
						}
					}
					
				});
			}
			break;
		default:
			break;
		}
	}
	
	// umeng analytics 
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
