/*
 * Shows the game user's home page: name, level, experience progress toward the next level, and
 * rush average score, average time and top score, plus links to the user's subject, favorite and
 * wrong-answer screens. onCreate loads the header background, finds the views and calls
 * getUserData. The handle then hides the progress dialog and passes a bean to setUser: the server
 * response, or on failure the stored user from XMGameUserInfoBean when isUserValid is true. The
 * back button finishes the activity; the other rows log a custom analytics event and start their
 * screens.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.XMGameUserInfoBean;
import com.garvirel.android.wiki.custom.RoundedImageView;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class GameMyHomeActivity extends SwipeBackActivity implements View.OnClickListener{

    private TextView mUserName;
	private TextView mLevelNum;
	private TextView mNickName;
	private ProgressBar mProgress;
	private TextView mExpProNum;
	private TextView mExpProMax;
	private TextView mNextExp;
	private TextView mScore;
	private TextView mMaxScore;
	private TextView mTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_game_my_home);
		
		initUI();
		
		getUserData();
	}
	
	private void initUI() {
		
         RelativeLayout homeBg = (RelativeLayout) findViewById(R.id.rl_game_home_user);
         
         // The background drawable is loaded through ImageLoader from the resource and set on the
         // header layout in code.
         Drawable drawable = ImageLoader.readDrawable(this, R.drawable.game_user_home_bg);
         
		homeBg.setBackgroundDrawable(drawable);
		
		ImageButton exit = (ImageButton) findViewById(R.id.btn_back);
		
		RoundedImageView view = (RoundedImageView) findViewById(R.id.img_user_photo);
		
		mUserName = (TextView) findViewById(R.id.tv_game_name);
		mLevelNum = (TextView) findViewById(R.id.tv_game_level_num);
		mNickName = (TextView) findViewById(R.id.tv_game_nick_name);
		mProgress = (ProgressBar) findViewById(R.id.progressBar);
		mExpProNum = (TextView) findViewById(R.id.tv_game_home_total_exp_pro_num_loading);
		mExpProMax = (TextView) findViewById(R.id.tv_game_home_total_exp_pro_num_max);
		mNextExp = (TextView) findViewById(R.id.tv_game_home_next_level_num);
		mScore = (TextView) findViewById(R.id.tv_game_home_score);
		mMaxScore = (TextView) findViewById(R.id.tv_game_home_maxscore);
		mTime = (TextView) findViewById(R.id.tv_game_home_time);
		
		RelativeLayout mSubjet = (RelativeLayout) findViewById(R.id.rl_game_my_subject);
		RelativeLayout mFavor = (RelativeLayout) findViewById(R.id.rl_game_my_favor);
		RelativeLayout mError = (RelativeLayout) findViewById(R.id.rl_game_my_error);
		
		
		exit.setOnClickListener(this);
		mSubjet.setOnClickListener(this);
		mFavor.setOnClickListener(this);
		mError.setOnClickListener(this);
	}
	private void getUserData() {
		DialogUtils.showNoTitleDialog(this, "", false, true);
		WFGameService.Action_gameUserInfo(handle);
	}

	private void setUser(XMGameUserInfoBean user) {
		// Unlike the level, the name is set even when empty, so a missing name leaves the label
		// blank.
		mUserName.setText(user.getUsername());
		
		if (!TextUtils.isEmpty(user.getLevel())) {
			mLevelNum.setText(user.getLevel());
		}
		
		int expNum = user.getCurrent_experience();
		int expMax = user.getUp_experience();
		// Experience left to level up: current 30 and up 100 give a bar at 30 of 100 and a label
		// of 70. Nothing clamps the value, so a current above up shows a negative number.
		int expNext = expMax - expNum;
       
		mProgress.setMax(expMax);
		mProgress.setProgress(expNum);
		// The int is turned into text first because TextView.setText(int) would treat it as a
		// string resource id.
		mExpProNum.setText(new StringBuilder(String.valueOf(expNum)).toString());
		mExpProMax.setText(new StringBuilder(String.valueOf(expMax)).toString());
		mNextExp.setText(new StringBuilder(String.valueOf(expNext)).toString());
		
		// The same conversion to text applies to the three rush statistics.
		mScore.setText(new StringBuilder(String.valueOf(user.getRush_average_score())).toString());
		mTime.setText(new StringBuilder(String.valueOf(user.getRush_average_time())).toString());
		mMaxScore.setText(new StringBuilder(String.valueOf(user.getRush_top_score())).toString());
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Clicks are routed by view id; in initUI this listener is set only on the back button and
		// the three rows.
		switch (v.getId()) {
		case R.id.rl_game_my_user:
			intent.setClass(this, GameMyHomeActivity.class);
			startActivity(intent);
			break;
        case R.id.rl_game_my_subject:
        	CustomEventUtil.setCustomEvent(this,"Game_UserView","From","我的题目");
        	intent.setClass(this, GameMySubjectActivity.class);
        	startActivity(intent);
			break;
        case R.id.rl_game_my_favor:
        	CustomEventUtil.setCustomEvent(this,"Game_UserView","From","我的收藏");
        	intent.setClass(this, SubjectMyFavorActivity.class);
        	startActivity(intent);
        	break;
        case R.id.rl_game_my_error:
        	CustomEventUtil.setCustomEvent(this,"Game_UserView","From","我的错题");
        	intent.setClass(this, SubjectMyErrorActivity.class);
        	startActivity(intent);
            break;
        case R.id.btn_back:
        	// Closes this screen; no transition is applied here, unlike the click handler in
        	// GameMyActivity.
        	finish();
        	break;
			
		default:
			break;
		}
		
	}
	
	private WFUICallBackHandle handle = new WFUICallBackHandle(){

		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			// On failure the stored user, if valid, fills every field; otherwise the views keep
			// their layout values.
			if (XMGameUserInfoBean.isUserValid()) {
				XMGameUserInfoBean user = XMGameUserInfoBean.getUser();
				setUser(user);
			}
		}

		@Override
		public void onSuccess(Object responseObject) {
			DialogUtils.hideDialog();
			// A null or non-bean response is ignored and the views keep their current values.
			if (responseObject != null && responseObject instanceof XMGameUserInfoBean) {
				XMGameUserInfoBean user = (XMGameUserInfoBean)responseObject;
				if (user != null) {
					setUser(user);

				}
			}
			
		}
		
	};

	//友盟
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics pairs this with onResume to time the page session.
		MobclickAgent.onPause(this);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
