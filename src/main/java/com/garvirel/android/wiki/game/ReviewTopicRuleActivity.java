/*
 * Shows the rules for reviewing questions and lets a player start only at a high enough level.
 * onCreate reads the player's level as a string and an adimin flag from the intent. It then shows
 * a blocking dialog, requests the game config with a return-cache-else-load policy, and builds the
 * UI. The config is stored in mGameConfigBean by the callback, and both isConformRule and the
 * start-button tip read it later. Pressing start either opens ReviewTopicActivity or swaps the
 * button for a tip that shows the current level and the levels still missing.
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
 * 审核出题规则界面
 */
public class ReviewTopicRuleActivity extends SwipeBackActivity implements View.OnClickListener {

	private ImageButton mIbStart;
	private RelativeLayout mRelaShowLevelTip;
	private TextView mTvLessLevelTip;
	private TextView mTvCurrentLevelTip;
	private String mCurrentLevel;

	private HPGameConfigBean mGameConfigBean;
	/**
	 * Set from the "adimin" extra, defaulting to 0 when absent. A value of 1 passes the level
	 * check regardless of level or config.
	 */
	private int adimin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setPortrait();
		setContentView(R.layout.activity_review_topic_rule);
		
		Intent intent =getIntent();
		mCurrentLevel = intent.getStringExtra("gameCurrentLevel");
		adimin = intent.getIntExtra("adimin", 0);
		
		DialogUtils.showNoTitleDialog(this, "", false, true);
		
		// The dialog shown just above is hidden in both callbacks, so every outcome of the request
		// clears it.
		WFGameService.getActionConfig(new WFUICallBackHandle() {

			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				DialogUtils.hideDialog();
			}

			@Override
			public void onSuccess(Object responseObject, boolean cache) {
				super.onSuccess(responseObject, cache);
				DialogUtils.hideDialog();
				// A null or non-config response leaves mGameConfigBean null, so the level check
				// fails for players without the adimin flag.
				if (responseObject != null && responseObject instanceof HPGameConfigBean) {
					mGameConfigBean=(HPGameConfigBean) responseObject;
				}
			}
		}, WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad);
		this.initUI();
	}

	private void initUI() {

		RelativeLayout ruleBg = (RelativeLayout) findViewById(R.id.game_rule_bg);
		mIbStart = (ImageButton) findViewById(R.id.ib_start);
		mIbStart.setOnClickListener(this);
		ImageButton mIBback = (ImageButton) findViewById(R.id.review_topic_rule_btn);
		TextView mTvLevel =(TextView) findViewById(R.id.tv_level);
		Drawable drawable = ImageLoader.readDrawable(this, R.drawable.rule_bg);
		ruleBg.setBackgroundDrawable(drawable);
		
		// initUI runs right after the request is issued, so the label is rewritten only if the
		// config is already stored by then. Otherwise the layout text stays as inflated.
		if(mGameConfigBean!=null){
		String currentText =mTvLevel.getText().toString();
		// Replaces every "15" substring in the label with the configured audit level.
		String replacedText = currentText.replace("15",new StringBuilder(String.valueOf(mGameConfigBean.getAuditQuestionLevel())).toString());
		mTvLevel.setText(replacedText );
		}
		mIBback.setOnClickListener(this);

		mTvCurrentLevelTip = (TextView) findViewById(R.id.tv_current_level);
		mTvLessLevelTip = (TextView) findViewById(R.id.tv_less_level);
		mRelaShowLevelTip = (RelativeLayout) findViewById(R.id.show_level);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ib_start:
			if (isConformRule()) {
				Intent intent = new Intent();
				intent.setClass(ReviewTopicRuleActivity.this, ReviewTopicActivity.class);
				startActivity(intent);
			}else {
				mIbStart.setVisibility(View.GONE);
				mRelaShowLevelTip.setVisibility(View.VISIBLE);
				if (mGameConfigBean != null) {
				mTvCurrentLevelTip.setText(" "+mCurrentLevel+"级");
				// Missing levels are the required level minus the current one. For example, a
				// required level of 15 and a current level of "12" show " 3级". mCurrentLevel must
				// parse as an integer here.
				mTvLessLevelTip.setText(" "+(mGameConfigBean.getAuditQuestionLevel()-Integer.valueOf(mCurrentLevel))+"级");
				}
			} 
			break;
		case R.id.review_topic_rule_btn:
			ReviewTopicRuleActivity.this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 有出题权限的返回true  其他的根据mCurrentLevel和level比较返回
	 * @return
	 */
	private boolean isConformRule() {
		       
		// Short-circuit order matters. When adimin is 1, or the config has not been loaded,
		// mCurrentLevel is never parsed. Otherwise it must be a numeric string, or Integer.valueOf
		// throws.
		return adimin==1||(mGameConfigBean != null && Integer.valueOf(mCurrentLevel)>=mGameConfigBean.getAuditQuestionLevel());
	}
	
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
