/*
 * Shows the question-offering rules and decides whether the user may go on to
 * OfferSubjectActivity. The current level and the reviewer flag come from the launching intent.
 * The game config is requested in onCreate with a return-cache-else-load policy, and its callback
 * only stores it in mGameConfigBean. Tapping start runs isConformRule: on a pass it opens the form
 * and closes this page, otherwise it hides the start button and shows the current level and the
 * gap to the required one.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.HPGameConfigBean;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.dramerix.http.WFHttpCachePolicy;

/**
 * The rule page shown before offering a question. It lets admins through, and other users only if
 * their level is at least the configured one.
 */
public class OfferSubjectRuleActivity extends SwipeBackActivity implements View.OnClickListener{
	private ImageButton mIbStart;
	private String mCurrentLevel; // 当前级别
	private HPGameConfigBean mGameConfigBean; // 游戏配置
	private RelativeLayout mRelaShowLevelTip; // 显示级别信息布局
	private TextView mTvCurrentLevelTip; // 当前级别
	private TextView mTvLessLevelTip; // 差距级别
	/**
	 * Read from the "adimin" extra, 0 when absent; only the value 1 skips the level check.
	 */
	private int adimin;  // 审核员身份   1:是  0:不是
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_offer_subject_rule);
		Intent intent = getIntent();
		mCurrentLevel = intent.getStringExtra("gameCurrentLevel");
		adimin = intent.getIntExtra("adimin", 0);
		
		// The dialog shown here is hidden in both config callbacks.
		DialogUtils.showNoTitleDialog(this, "", false, true);
		
		WFGameService.getActionConfig(new WFUICallBackHandle(){

			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				DialogUtils.hideDialog();
			}

			@Override
			public void onSuccess(Object responseObject,
					boolean isCacheData) {
				super.onSuccess(responseObject, isCacheData);
				DialogUtils.hideDialog();
				if(responseObject != null && responseObject instanceof HPGameConfigBean){
					// Stays null if the call fails or returns another type, and then only a
					// reviewer passes isConformRule.
					mGameConfigBean = (HPGameConfigBean) responseObject;
				}
			}
			
		}, WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad);
		
		initUI();
	}
	
	private void initUI(){
		//背景
		RelativeLayout ruleBg = (RelativeLayout) findViewById(R.id.offer_subject_rule_bg);
		//开始
		mIbStart = (ImageButton) findViewById(R.id.ib_start);
		mIbStart.setOnClickListener(this);
		//返回
		ImageButton mIBback = (ImageButton) findViewById(R.id.offersubjectrule_btn);
		mIBback.setOnClickListener(this);
		
		//出题规则级别（10级）
		TextView mTvLevel = (TextView) findViewById(R.id.tv_level);
		
		Drawable drawable = ImageLoader.readDrawable(this, R.drawable.rule_bg);
		ruleBg.setBackgroundDrawable(drawable);
		
		// The layout text holds a literal "10", which is swapped for the configured level only
		// when the config is already set at the time this runs.
		if(mGameConfigBean != null){
			//固定"10"
			String st = mTvLevel.getText().toString().replace("10", mGameConfigBean.getCreateQuestionLevel() + "");
			mTvLevel.setText(st);
		}
		
		// 显示级别限制信息
		mTvCurrentLevelTip = (TextView) findViewById(R.id.tv_current_level);
		mTvLessLevelTip = (TextView) findViewById(R.id.tv_less_level);
		mRelaShowLevelTip = (RelativeLayout) findViewById(R.id.show_level);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.offersubjectrule_btn:
			finish();
			break;
		case R.id.ib_start:
			if(isConformRule()){
				Intent intent = new Intent();
				intent.setClass(OfferSubjectRuleActivity.this, OfferSubjectActivity.class);
				startActivity(intent);
				finish();
			} else {
				// Once hidden, the start button is not shown again on this screen, so the user has
				// to leave and reopen the page.
				mIbStart.setVisibility(View.GONE);
				mRelaShowLevelTip.setVisibility(View.VISIBLE);
				if(mGameConfigBean != null){
					mTvCurrentLevelTip.setText(" " + mCurrentLevel + "级");
					// The gap is the required level minus the current level; for example, required
					// 10 and current 7 shows " 3级".
					mTvLessLevelTip.setText(" " + (mGameConfigBean.getCreateQuestionLevel() - Integer.valueOf(mCurrentLevel))+"级");
				}
			}
			break;
		default:
			break;
		}
	}
	
	private boolean isConformRule(){
		boolean result = false;
		// Reviewer status is checked first, so a reviewer passes even when no config has loaded.
		if(adimin == 1){
			result = true;
		} else if(mGameConfigBean != null && Integer.valueOf(mCurrentLevel) >= mGameConfigBean.getCreateQuestionLevel()){
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	// umeng analytics
		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(OfferSubjectRuleActivity.this);
		}
		@Override
		protected void onResume() {
			super.onResume();
			MobclickAgent.onResume(OfferSubjectRuleActivity.this); // 友盟
		}
}
