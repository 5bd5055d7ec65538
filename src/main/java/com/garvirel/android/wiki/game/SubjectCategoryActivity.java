/*
 * Shows the game's subject categories as a list and returns the one picked. onCreate builds the
 * list over an empty data list, then creates a presenter with this activity as its view and asks
 * it for the list. The view callbacks show or hide a loading dialog, show an error popup whose tap
 * asks again, or swap in the loaded categories. The title bar's back button finishes without
 * setting a result.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.adapter.SubjectCategoryAdapter;
import com.garvirel.android.wiki.custom.WFShowErrorPopWindow;
import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;
import com.garvirel.android.wiki.game.interfaces.HPSubjectCategoryView;
import com.garvirel.android.wiki.game.interfaces.HPUICallbackInterface;
import com.garvirel.android.wiki.game.presenter.HPSubjectCategoryPresenter;
import com.garvirel.android.wiki.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 复审题目分类选择.<br>
 * Lists the subject categories; a tap returns result 1 with the category's id under
 * "subjectCategorySelectedId" (the review screen then asks for a question of that category).
 */
public class SubjectCategoryActivity extends SwipeBackActivity implements HPSubjectCategoryView,
		AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView mListView;
	private SubjectCategoryAdapter mAdapter;
	/**
	 * Starts empty so the adapter has a list before any data arrives; showCategoryList replaces
	 * this reference, and onItemClick reads rows from whichever list was set last.
	 */
	private ArrayList<HPSubjectCategoryBean> mCategoryList = new ArrayList<HPSubjectCategoryBean>();
	private HPSubjectCategoryPresenter mPresenter;
	private WFShowErrorPopWindow mErrorPop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_subject_category);
		// Runs before the presenter is made, since showCategoryList needs mAdapter and showError
		// anchors its popup on mListView.
		initUI();
		mPresenter = new HPSubjectCategoryPresenter(this);
		mPresenter.showList();
	}

	private void initUI() {
		((TextView) findViewById(R.id.title_title)).setText(R.string.subject_category_title);
		ImageButton mBack = (ImageButton) findViewById(R.id.title_btn);
		mBack.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.subject_category_listview);
		mAdapter = new SubjectCategoryAdapter(this, mCategoryList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void showLoading() {
		DialogUtils.showNoTitleDialog(this, "", false, true);
	}

	@Override
	public void hideLoading() {
		DialogUtils.hideDialog();
	}

	/**
	 * A tap on the error view asks for the list again.
	 */
	@Override
	public void showError() {
		if (mErrorPop == null) {
			// Built once on the first error and reused; its tap hides it and calls showList again,
			// so each failure can be retried from the same popup.
			mErrorPop = new WFShowErrorPopWindow(this, new HPUICallbackInterface() {
				@Override
				public void onclick() {
					mErrorPop.hidePop();
					mPresenter.showList();
				}
			});
		}
		// A popup can't be shown over the window of an activity that is finishing, so the error is
		// then dropped.
		if (!isFinishing()) {
			mErrorPop.showAtLocation(mListView, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void showCategoryList(ArrayList<HPSubjectCategoryBean> categoryList) {
		mCategoryList = categoryList;
		mAdapter.setData(mCategoryList);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the list last passed to showCategoryList, the same list the adapter was
		// given.
		HPSubjectCategoryBean bean = mCategoryList.get(position);
		if (bean == null) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("subjectCategorySelectedId", bean.getCid());
		// Result code 1 marks a picked category; leaving by the back button keeps the default
		// result, RESULT_CANCELED.
		setResult(1, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The popup is hidden before the activity is torn down, so it does not outlive the window
		// it is shown on.
		if (mErrorPop != null) {
			mErrorPop.hidePop();
		}
		super.onDestroy();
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
