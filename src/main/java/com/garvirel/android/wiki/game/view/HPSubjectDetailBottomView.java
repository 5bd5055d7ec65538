/*
 * Wires the four bottom-bar buttons of the subject detail screen to one click handler. That
 * handler forwards each tap to the matching activity action: next, previous, like or report.
 * initBottomLayout looks the buttons up on the activity, so it must run after the activity's
 * content view is set.
 */
package com.garvirel.android.wiki.game.view;

import android.view.View;
import android.widget.RelativeLayout;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.game.SubjectDetailActivity;

/**
 *
 * 题目详细解析页面底部功能view
 *
 */
public class HPSubjectDetailBottomView implements View.OnClickListener {

	private SubjectDetailActivity mActivity;
	private RelativeLayout mRelaLastSubject;// 底部，上一题
	private RelativeLayout mRelaNextSubject;// 底部，下一题
	private RelativeLayout mRelaFavorSubject;// 底部，点赞
	private RelativeLayout mRelaReportSubject;// 底部，报错

	public HPSubjectDetailBottomView(SubjectDetailActivity activity) {
		mActivity = activity;
	}

	/**
	 * Must be called before any click can be handled; until then the four fields are null and no
	 * listener is registered.
	 */
	public void initBottomLayout() {
		mRelaLastSubject = (RelativeLayout) mActivity
				.findViewById(R.id.rela_last_subject);
		mRelaNextSubject = (RelativeLayout) mActivity
				.findViewById(R.id.rela_next_subject);
		mRelaFavorSubject = (RelativeLayout) mActivity
				.findViewById(R.id.rela_favor);
		mRelaReportSubject = (RelativeLayout) mActivity
				.findViewById(R.id.rela_report);
		mRelaLastSubject.setOnClickListener(this);
		mRelaNextSubject.setOnClickListener(this);
		mRelaFavorSubject.setOnClickListener(this);
		mRelaReportSubject.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Dispatch is by view id, so only the four registered layouts trigger an action; any other
		// id falls through the switch untouched.
		switch (view.getId()) {
		case R.id.rela_next_subject://下一题
			mActivity.toNextSubject();
			break;
		case R.id.rela_last_subject://上一题
			mActivity.toLastSubject();
			break;
		case R.id.rela_favor://赞
			mActivity.toFavorSubject();
			break;
		case R.id.rela_report://报错
			mActivity.toReportSubject();
			break;
		}
	}

}
