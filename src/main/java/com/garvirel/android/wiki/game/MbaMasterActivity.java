package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.XMGameUserInfoBean;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.umeng.analytics.MobclickAgent;

/**
 * 智库达人: the game's home (opened for a logged-in user).<br>
 * Shows the player's name and level and this week's ranking, and leads to the rush round, making a
 * question, reviewing questions, the player's own page and the game messages. Making and reviewing
 * get the player's level and role, which their rule pages check.
 */
public class MbaMasterActivity extends SwipeBackActivity implements View.OnClickListener {

	private TextView mTvName;
	private TextView mTvLevel;
	/** The player as last known: the stored one until the server answers. */
	private XMGameUserInfoBean mUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_mba_master);
		initUI();
		// The stored player is shown at once, so name and level are not empty while the server
		// answers.
		if (XMGameUserInfoBean.isUserValid()) {
			setUser(XMGameUserInfoBean.getUser());
		}
		// Asked on every creation, including after a recreation. Only success is handled, so on
		// failure the stored player stays.
		WFGameService.Action_gameUserInfo(handle);
		// After a recreation the fragment manager restores the ranking fragment, so none is added
		// again.
		if (savedInstanceState == null) {
			initRanking();
		}
	}

	private void initUI() {
		((TextView) findViewById(R.id.title_title)).setText(R.string.game_master_title);
		((ImageButton) findViewById(R.id.title_btn)).setOnClickListener(this);
		mTvName = (TextView) findViewById(R.id.tv_game_name);
		mTvLevel = (TextView) findViewById(R.id.tv_game_level_num);
		findViewById(R.id.rela_master_rush).setOnClickListener(this);
		findViewById(R.id.rela_master_offer).setOnClickListener(this);
		findViewById(R.id.rela_master_review).setOnClickListener(this);
		findViewById(R.id.rela_master_my).setOnClickListener(this);
		findViewById(R.id.rela_master_message).setOnClickListener(this);
	}

	/** This week's ranking, the fragment's "current_week" list. */
	private void initRanking() {
		GameRankingFragment fragment = new GameRankingFragment();
		Bundle args = new Bundle();
		args.putString("type", "current_week");
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.master_ranking_content, fragment).commit();
	}

	private void setUser(XMGameUserInfoBean user) {
		mUser = user;
		// An empty name or level from the server keeps the value already shown.
		if (!TextUtils.isEmpty(user.getUsername())) {
			mTvName.setText(user.getUsername());
		}
		if (!TextUtils.isEmpty(user.getLevel())) {
			mTvLevel.setText(user.getLevel());
		}
	}

	private WFUICallBackHandle handle = new WFUICallBackHandle() {
		@Override
		public void onSuccess(Object responseObject) {
			if (responseObject instanceof XMGameUserInfoBean) {
				setUser((XMGameUserInfoBean) responseObject);
			}
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.title_btn:
			finish();
			return;
		case R.id.rela_master_rush:
			intent.setClass(this, RuleGoFinalActivity.class);
			break;
		case R.id.rela_master_offer:
			intent.setClass(this, OfferSubjectRuleActivity.class);
			putUser(intent);
			break;
		case R.id.rela_master_review:
			intent.setClass(this, ReviewTopicRuleActivity.class);
			putUser(intent);
			break;
		case R.id.rela_master_my:
			intent.setClass(this, GameMyActivity.class);
			break;
		case R.id.rela_master_message:
			intent.setClass(this, GameMessageActivity.class);
			break;
		default:
			return;
		}
		startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	/** The rule pages compare "gameCurrentLevel" with the configured level; "adimin" 1 passes them. */
	private void putUser(Intent intent) {
		// Before any player is known, the rule pages get neither extra.
		if (mUser != null) {
			intent.putExtra("gameCurrentLevel", mUser.getLevel());
			intent.putExtra("adimin", mUser.getRole());
		}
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
