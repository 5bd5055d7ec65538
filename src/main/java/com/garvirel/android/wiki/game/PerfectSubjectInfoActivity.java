/*
 * Second step of offering a question: it shows the related entries returned by the offer request,
 * lets the user add more, and submits them with a remark. The question id and the entry list
 * arrive in the launching intent. relateEntryList is the one list both shown by the adapter and
 * sent by Action_QuestionInfoSet. Tapping the footer opens SearchAddEntryActivity for a result,
 * and each returned entry is merged into the list without duplicates. On success the returned
 * categories go to SelectSubjectCategoryActivity with the same question id, and Back asks before
 * leaving for MbaMasterActivity.
 */
package com.garvirel.android.wiki.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.PerfectSubjectInfoAdapter;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.fragment.WFBaseActivity;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectBean;
import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.SettingEditTextHintSize;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class PerfectSubjectInfoActivity extends WFBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private EditText mEtDescribe;// 备注
	
	private ListView mList; // 列表
	private PerfectSubjectInfoAdapter mAdapter; // 适配器
	
	/**
	 * Starts empty but is replaced in getEntryData by the list from the intent; after that,
	 * onActivityResult changes that same list object.
	 */
	private ArrayList<HPOfferSubjectBean> relateEntryList = new ArrayList<HPOfferSubjectBean>(); // 所有添加的词条
	private String mStQuestionId; // 题目id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_perfect_subject_info);
		initUI();
	}
	
	/**
	 * 初始化UI
	 */
	private void initUI(){
		//title
		TextView title = (TextView) findViewById(R.id.title_title);
		title.setText(R.string.perfectsubjectinfo_title);
		//title 返回不显示
		ImageButton mBack = (ImageButton) findViewById(R.id.title_btn);
		mBack.setVisibility(View.GONE);
		//描述
		mEtDescribe = (EditText) findViewById(R.id.et_describe_perfectsubject);
		//提交
		RelativeLayout mRelaCommit = (RelativeLayout) findViewById(R.id.rela_perfectSubjectInfo_commit);
		mRelaCommit.setOnClickListener(this);
		//列表
		mList = (ListView) findViewById(R.id.listView_perfectsubject);
		RelativeLayout mRelaFoot = (RelativeLayout) findViewById(R.id.perfectsubjectinfo_foot_item_layout);
		mRelaFoot.setOnClickListener(this);
		// Must come after mList is looked up, since getEntryData sets the adapter on it.
		getEntryData();
		mList.setOnItemClickListener(this);
		//设置hint大小
		SettingEditTextHintSize.SetHintSize(mEtDescribe, getResources().getString(R.string.perfectsubjectinfo_edittext_hint), 14);
	}
	
	@SuppressWarnings("unchecked")
	private void getEntryData(){
		Intent intent = getIntent();
		mStQuestionId = intent.getStringExtra("questionId");
		relateEntryList = (ArrayList<HPOfferSubjectBean>) intent.getSerializableExtra("OfferSubjectResultData");
		// The adapter is created once; later calls only swap in the data and refresh the list.
		if(mAdapter == null){
			mAdapter = new PerfectSubjectInfoAdapter(this, relateEntryList);
			mList.setAdapter(mAdapter);
		} else {
			mAdapter.setData(relateEntryList);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.perfectsubjectinfo_foot_item_layout:
			Intent intent = new Intent();
			intent.setClass(PerfectSubjectInfoActivity.this, SearchAddEntryActivity.class);
			// Uses request code 0, but onActivityResult checks only the result code and the
			// returned data, not the request code.
			startActivityForResult(intent, 0);
			break;
		case R.id.rela_perfectSubjectInfo_commit:
			// 完成页面
			DialogUtils.showNoTitleDialog(PerfectSubjectInfoActivity.this, null, false, true);
			String mStDescribe = mEtDescribe.getText().toString().trim();
			// Sends the current relateEntryList, including entries added through search, together
			// with the trimmed remark, which may be empty.
			WFGameService.Action_QuestionInfoSet(mStQuestionId, mStDescribe, relateEntryList, new WFUICallBackHandle(){
				@Override
				public void onFailure(
						Throwable t) {
					super.onFailure(t);
					DialogUtils.hideDialog();
					if(t != null && t instanceof GarviRelErrorBean){
						GarviRelErrorBean bean = (GarviRelErrorBean) t;
						ToastUtils.showToast(PerfectSubjectInfoActivity.this, bean.getError());
					} else if(t != null && t instanceof WFUnloginException){
						ToastUtils.showToast(PerfectSubjectInfoActivity.this, "未登录，请重新登录");
					} else {
						ToastUtils.showToast(PerfectSubjectInfoActivity.this, "网络连接出错，请重试");
					}
				}

				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(Object responseObject) {
					super.onSuccess(responseObject);
					DialogUtils.hideDialog();
					// A response that is not a list leaves the screen open with no message once
					// the dialog is hidden.
					if(responseObject != null && responseObject instanceof ArrayList<?>){
						ArrayList<HPSubjectCategoryBean> list = (ArrayList<HPSubjectCategoryBean>) responseObject;
						Intent intent = new Intent();
						intent.setClass(PerfectSubjectInfoActivity.this, SelectSubjectCategoryActivity.class);
						intent.putExtra("questionInfoSetCategory", list);
						intent.putExtra("questionId", mStQuestionId);
						startActivity(intent);
						finish();
					}
				}
				
			});
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only result code 0 with a non-null Intent is handled.
		if(resultCode == 0 && data != null){
			HPOfferSubjectBean selectEntry = (HPOfferSubjectBean) data.getSerializableExtra("selectEntry");
			relateEntryList.add(selectEntry);
			// Appending and then copying through a LinkedHashSet drops duplicates, as judged by
			// the bean's equals and hashCode, while keeping first-seen order; for example, [A, B]
			// plus B stays [A, B].
			Set<HPOfferSubjectBean> set = new LinkedHashSet<HPOfferSubjectBean>();
			set.addAll(relateEntryList);
			relateEntryList.clear();
			relateEntryList.addAll(set);
			if(mAdapter == null){
				mAdapter = new PerfectSubjectInfoAdapter(this, relateEntryList);
				mList.setAdapter(mAdapter);
			} else {
				mAdapter.setData(relateEntryList);
				mAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back never finishes this screen directly, and the dialog buttons decide what happens.
		String title = getResources().getString(R.string.hints);
		DialogUtils.showAlertDialog(PerfectSubjectInfoActivity.this, title, R.string.perfect_subject_info_go_on, R.string.perfect_subject_info_quit, okLis, cancelLis, R.string.perfect_subject_info_exit_tip);
	}
	
	/**
	 * Continue button: it only closes the dialog, so the user stays on this screen with their
	 * edits.
	 */
	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener(){
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};
	/**
	 * Quit button: it leaves the flow for MbaMasterActivity and finishes this screen without
	 * sending the remark or the added entries.
	 */
	private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener(){

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			Intent intent = new Intent();
			intent.setClass(PerfectSubjectInfoActivity.this, MbaMasterActivity.class);
			startActivity(intent);
			finish();
		}
		
	};

	/**
	 * Item taps are registered in initUI but do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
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
