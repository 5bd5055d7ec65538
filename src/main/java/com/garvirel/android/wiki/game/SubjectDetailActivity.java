/*
 * Shows a swipeable sequence of quiz questions passed in through the intent, one page per
 * question, opening at the entry the caller selected. Every page fragment receives the same bean
 * plus its own index, and the pager adapter's finishUpdate keeps mCurrentItem in step with the
 * visible page. The previous, next, report and favorite actions each read mCurrentItem, so they
 * depend on that index staying within the list.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailData;
import com.garvirel.android.wiki.game.view.HPSubjectDetailBottomView;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 答题具体题目
 */
public class SubjectDetailActivity extends SwipeBackActivity {
	private ViewPager mViewPager;
	private ArrayList<Fragment> fragmentList;
	private HPSubjectDetailBean mSubjectInfo;
	/**
	 * Index of the page shown. It is refreshed after each pager update and moved directly by the
	 * previous/next actions, then read by report and favorite.
	 */
	private int mCurrentItem;
	private SubjectDetailFragment fragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_subject_detail);
		getIntentData();
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		TextView mTvTitle = (TextView)findViewById(R.id.title_title);
		mTvTitle.setText(R.string.subject_detail_title);
		fragmentList = new ArrayList<Fragment>();
		// One fragment per question. Each shares mSubjectInfo and differs only in the index it is
		// given, which it passes to its view when drawing.
		for(int i = 0;i < mSubjectInfo.getList().size();i++){
			fragment = new SubjectDetailFragment(this, mSubjectInfo);
			fragment.position(i);
			fragmentList.add(fragment);
		}
		mViewPager.setAdapter(new MyFrageStatePagerAdapter(this.getSupportFragmentManager()));
		// Opens on the entry chosen by the caller. The offscreen limit of 3 keeps up to three
		// pages on each side alive instead of rebuilding them on every swipe.
		mViewPager.setCurrentItem(mSubjectInfo.getSelected_position());
		mViewPager.setOffscreenPageLimit(3);
		
		initBottomUI();
	}
	
	/**
	 * 初始化底部Bottom布局
	 */
	private void initBottomUI(){
		HPSubjectDetailBottomView mHPSubjectDetailBottomView = new HPSubjectDetailBottomView(this);
		mHPSubjectDetailBottomView.initBottomLayout();
	}
	
	/**
	 * 获取从Intent传递过来的数据
	 */
	private void getIntentData(){
		mSubjectInfo = (HPSubjectDetailBean) getIntent().getSerializableExtra("subjectDetailList");
	}

	class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter{

		public MyFrageStatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public void finishUpdate(ViewGroup container){
			super.finishUpdate(container);
			// Runs after every page change the pager applies, including swipes, so mCurrentItem
			// follows the user as well as the buttons.
			mCurrentItem = mViewPager.getCurrentItem();
		}
	}

	/**
	 * 切换到上一道题目
	 */
	public void toLastSubject() {
		if(mSubjectInfo == null){
			ToastUtils.showToast(this, "没有上一题了");
			return;
		}
		// At index 0 there is nothing before it. Otherwise the index is decremented first, so it
		// is already correct before the next finishUpdate.
		if(mCurrentItem == 0){
			ToastUtils.showToast(this, "没有上一题了");
			return;
		}
		mViewPager.setCurrentItem(--mCurrentItem);
	}

	/**
	 * 切换到下一道题目
	 */
	public void toNextSubject() {
		if(mSubjectInfo == null){
			ToastUtils.showToast(this, "没有下一题了");
			return;
		}
		// Stops at the last entry: with 5 questions and mCurrentItem 4, the test 5 <= 5 holds and
		// the toast is shown instead of moving.
		if(mSubjectInfo.getList().size() <= (mCurrentItem+1)){
			ToastUtils.showToast(this, "没有下一题了");
			return;
		}
		mViewPager.setCurrentItem(++mCurrentItem);
	}

	public void jumpToPost(String key) {
		// Records which screen the article was opened from, then launches the post screen with the
		// key.
		CustomEventUtil.setCustomEvent(this,"ArticleView","from","游戏_题目详情");
		Intent intent = new Intent();
		intent.putExtra("postDetail", key);
		intent.setClass(this, PostDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports the pause and resume to Umeng analytics so it can time this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 获取当前所显示的具体位置
	 */
	public int getCurrentPosition() {
		return mCurrentItem;
	}

	/**
	 * 跳转到题目举报界面
	 */
	public void toReportSubject(){
		if(mSubjectInfo == null){
			return;
		}
		// Skips the action if the index lies past the end of the list.
		if(!(mSubjectInfo.getList().size() > mCurrentItem)){
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, ReportSubjectActivity.class);
		intent.putExtra("reportSubjectDetailQuestionId", ((HPSubjectDetailData)mSubjectInfo.getList().get(mCurrentItem)).getQuestion_id());
		startActivity(intent);
	}

	/**
	 * 收藏当前题目
	 */
	public void toFavorSubject() {
		if(mSubjectInfo == null){
			return;
		}
		if(!(mSubjectInfo.getList().size() > mCurrentItem)){
			return;
		}
		// A blocking progress dialog stays up until the request answers; both callbacks hide it.
		DialogUtils.showNoTitleDialog(this, null, false, true);
		HPSubjectDetailData errorSubjectBean = (HPSubjectDetailData)mSubjectInfo.getList().get(mCurrentItem);
		WFGameService.Action_FavorSubject(errorSubjectBean.getQuestion_id(), new WFUICallBackHandle() {
			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				DialogUtils.hideDialog();
				// Server error beans carry their own message, while a not-logged-in failure and
				// any other failure get fixed messages.
				if (t != null && t instanceof GarviRelErrorBean) {
					GarviRelErrorBean bean = (GarviRelErrorBean) t;
					ToastUtils.showToast(SubjectDetailActivity.this, bean.getError());
				} else if(t != null && t instanceof WFUnloginException){
					ToastUtils.showToast(SubjectDetailActivity.this, "未登录，请重新登录");
				} else {
					ToastUtils.showToast(SubjectDetailActivity.this, "网络连接出错，请重试");
				}
			}
			
			@Override
			public void onSuccess(Object responseObject) {
				super.onSuccess(responseObject);
				DialogUtils.hideDialog();
				if (responseObject != null) {
					if (responseObject instanceof JSONObject) {
						String status = ((JSONObject) responseObject).optString("status");
						// Success is shown only when the response has a non-empty status field;
						// other responses just close the dialog.
						if (!TextUtils.isEmpty(status)) {
							ToastUtils.showToast(SubjectDetailActivity.this, "收藏成功");
						} 
					}
				}
			}	
		});
	}
}
