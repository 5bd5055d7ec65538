/*
 * Shows the player's submitted questions in four tabs (all, passed, awaiting review, failed) over
 * a pager of four list fragments. onCreate builds the views and pages through initUI and
 * initFragment, then setData fills each tab's count from the cached game user. Tapping a tab runs
 * resetBtn to grey every tab and hide its underline. One choose method then highlights that tab
 * and moves the pager to the matching page index, 0 to 3. The rules row opens
 * OfferSubjectRuleActivity, and analytics sessions are paired in onResume and onPause.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.XMGameUserInfoBean;
import com.garvirel.android.wiki.custom.UnHoverViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的题目
 */
public class GameMySubjectActivity extends SwipeBackActivity implements View.OnClickListener {
	// 四个item
	private RelativeLayout mRlAll, mRlOnline, mRlWait, mRlFailing;
	private RelativeLayout mRlOfferSubject;// 出题规则
	// 数字
	private TextView mTvAllNum, mTvOnlineNum, mTvWaitNum, mTvFailingNum;
	// 名称
	private TextView mTvAllHead, mTvOnlineHead, mTvWaitHead, mTvFailingHead;
	// 线
	private TextView mTvAllLine, mTvOnlineLine, mTvWaitLine, mTvFailingLine;
	// 页面
	private UnHoverViewPager mViewPager;
	/**
	 * Built in initFragment over the fragments list, so its page order is the order in which that
	 * list is filled.
	 */
	private XMSubjectPageAdapter mAdapter;
	/**
	 * Holds the four pages in the order all, online, wait, failing; these positions match the
	 * indexes the choose methods pass to setCurrentItem.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_game_my_subject);
		// initUI must run before setData, since setData writes into the number views that initUI
		// looks up.
		initUI();
		setData();
	}

	// 设置数据
	private void setData() {
		// Counts are filled only for a valid cached user; otherwise the number views keep whatever
		// the layout gives them.
		if (XMGameUserInfoBean.isUserValid()) {
			XMGameUserInfoBean user = XMGameUserInfoBean.getUser();
			mTvAllNum.setText(user.getQuestion_num());
			mTvOnlineNum.setText(user.getPass_question_num());
			mTvWaitNum.setText(user.getAudit_question_num());
			mTvFailingNum.setText(user.getNopass_question_num());
		}
	}

	// 初始化UI
	private void initUI() {
		// 拿到四个RelativeLayout
		mRlAll = (RelativeLayout) findViewById(R.id.rl_my_subject_all);
		mTvAllNum = (TextView) findViewById(R.id.tv_my_subject_all_num);
		mTvAllHead = (TextView) findViewById(R.id.tv_my_subject_all_head);
		mTvAllLine = (TextView) findViewById(R.id.tv_my_subject_select_line1);

		mRlOnline = (RelativeLayout) findViewById(R.id.rl_my_subject_online);
		mTvOnlineNum = (TextView) findViewById(R.id.tv_my_subject_online_num);
		mTvOnlineHead = (TextView) findViewById(R.id.tv_my_subject_online_head);
		mTvOnlineLine = (TextView) findViewById(R.id.tv_my_subject_select_line2);

		mRlWait = (RelativeLayout) findViewById(R.id.rl_my_subject_wait);
		mTvWaitNum = (TextView) findViewById(R.id.tv_my_subject_wait_num);
		mTvWaitHead = (TextView) findViewById(R.id.tv_my_subject_wait_head);
		mTvWaitLine = (TextView) findViewById(R.id.tv_my_subject_select_line3);

		mRlFailing = (RelativeLayout) findViewById(R.id.rl_my_subject_failing);
		mTvFailingNum = (TextView) findViewById(R.id.tv_my_subject_failing_num);
		mTvFailingHead = (TextView) findViewById(R.id.tv_my_subject_failing_head);
		mTvFailingLine = (TextView) findViewById(R.id.tv_my_subject_select_line4);

		mRlOfferSubject = (RelativeLayout) findViewById(R.id.rela_offer_subject);
		// 给标题赋值
		((TextView) findViewById(R.id.title_title)).setText(R.string.my_subject_title);
		// ViewPager
		mViewPager = (UnHoverViewPager) findViewById(R.id.viewpage_my_subject);
		// 添加监听
		mRlOfferSubject.setOnClickListener(this);
		mRlAll.setOnClickListener(this);
		mRlOnline.setOnClickListener(this);
		mRlWait.setOnClickListener(this);
		mRlFailing.setOnClickListener(this);
		// 初始化Fragment
		initFragment();
	}

	// 初始化fragment
	private void initFragment() {
		// The pager's views and the list are cleared first, so a repeated call rebuilds exactly
		// four pages instead of appending four more.
		mViewPager.removeAllViews();
		fragments.clear();
		// Fragment
		XMMySubjectFragment fragmentAll = new XMMySubjectFragment();
		Bundle data = new Bundle();
		// The tag passed to each fragment equals its page position: 0 here, then 1, 2 and 3 for
		// the online, wait and failing pages.
		data.putInt("tag", 0);
		fragmentAll.setArguments(data);

		XMMySubjectFragment fragmentOnline = new XMMySubjectFragment();
		Bundle data1 = new Bundle();
		data1.putInt("tag", 1);
		fragmentOnline.setArguments(data1);

		XMMySubjectFragment fragmentWait = new XMMySubjectFragment();
		Bundle data2 = new Bundle();
		data2.putInt("tag", 2);
		fragmentWait.setArguments(data2);

		XMMySubjectFragment fragmentFailing = new XMMySubjectFragment();
		Bundle data3 = new Bundle();
		data3.putInt("tag", 3);
		fragmentFailing.setArguments(data3);

		fragments.add(fragmentAll);
		fragments.add(fragmentOnline);
		fragments.add(fragmentWait);
		fragments.add(fragmentFailing);
		mAdapter = new XMSubjectPageAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);
		// With four pages, a limit of 3 keeps every other page alive beside the current one. From
		// page 0, pages 1 to 3 stay created, so switching tabs does not recreate fragments.
		mViewPager.setOffscreenPageLimit(3);
	}

	@Override
	public void onClick(View v) {
		// Every tab branch calls resetBtn before its choose method, so only the tapped tab ends up
		// highlighted.
		switch (v.getId()) {
		case R.id.rela_offer_subject:
			Intent intent = new Intent();
			intent.setClass(this, OfferSubjectRuleActivity.class);
			// The rule page checks the player's level and role, as when opened from the game's home.
			if (XMGameUserInfoBean.isUserValid()) {
				intent.putExtra("gameCurrentLevel", XMGameUserInfoBean.getUser().getLevel());
				intent.putExtra("adimin", XMGameUserInfoBean.getUser().getRole());
			}
			// Started even when the user is not valid, in which case the intent carries no level
			// or role extras.
			startActivity(intent);
			break;
		case R.id.rl_my_subject_all:
			resetBtn();
			chooseAll();
			break;
		case R.id.rl_my_subject_online:
			resetBtn();
			chooseOnline();
			break;
		case R.id.rl_my_subject_wait:
			resetBtn();
			chooseWait();
			break;
		case R.id.rl_my_subject_failing:
			resetBtn();
			chooseFailing();
			break;
		}
		// 左右滑动动画
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	// 把所有按钮恢复成没有选中的状态
	private void resetBtn() {
		// Greys the number and name of all four tabs and hides all four underlines; the choose
		// methods rely on this to undo the previous selection.
		mTvAllNum.setTextColor(getResources().getColor(R.color.game_my_subject_unchecked_color));
		mTvAllHead.setTextColor(getResources().getColor(R.color.game_my_subject_unchecked_color));

		mTvOnlineNum.setTextColor(getResources().getColor(R.color.game_my_subject_unchecked_color));
		mTvOnlineHead.setTextColor(getResources().getColor(R.color.game_my_subject_unchecked_color));

		mTvWaitNum.setTextColor(getResources().getColor(R.color.game_my_subject_unchecked_color));
		mTvWaitHead.setTextColor(getResources().getColor(R.color.game_my_subject_unchecked_color));

		mTvFailingNum.setTextColor(getResources().getColor(R.color.game_my_subject_unchecked_color));
		mTvFailingHead.setTextColor(getResources().getColor(R.color.game_my_subject_unchecked_color));

		mTvAllLine.setVisibility(View.INVISIBLE);
		mTvOnlineLine.setVisibility(View.INVISIBLE);
		mTvWaitLine.setVisibility(View.INVISIBLE);
		mTvFailingLine.setVisibility(View.INVISIBLE);

	}

	// 全部被点击
	private void chooseAll() {
		mTvAllNum.setTextColor(getResources().getColor(R.color.game_my_subject_checked_color));
		mTvAllHead.setTextColor(getResources().getColor(R.color.game_my_subject_checked_color));
		mTvAllLine.setVisibility(View.VISIBLE);
		// Page 0 is the fragment built with tag 0.
		mViewPager.setCurrentItem(0);
	}

	// 通过被点击
	private void chooseOnline() {
		mTvOnlineNum.setTextColor(getResources().getColor(R.color.game_my_subject_checked_color));
		mTvOnlineHead.setTextColor(getResources().getColor(R.color.game_my_subject_checked_color));
		mTvOnlineLine.setVisibility(View.VISIBLE);
		mViewPager.setCurrentItem(1);
	}

	// 待审核被点击
	private void chooseWait() {
		mTvWaitNum.setTextColor(getResources().getColor(R.color.game_my_subject_checked_color));
		mTvWaitHead.setTextColor(getResources().getColor(R.color.game_my_subject_checked_color));
		mTvWaitLine.setVisibility(View.VISIBLE);
		mViewPager.setCurrentItem(2);
	}

	// 未通过被点击
	private void chooseFailing() {
		mTvFailingNum.setTextColor(getResources().getColor(R.color.game_my_subject_checked_color));
		mTvFailingHead.setTextColor(getResources().getColor(R.color.game_my_subject_checked_color));
		mTvFailingLine.setVisibility(View.VISIBLE);
		// Index 3 is the last page, the fragment built with tag 3; it must stay in step with the
		// order in which fragments are added.
		mViewPager.setCurrentItem(3);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Reports the session pause to Umeng analytics; paired with the onResume call below.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
