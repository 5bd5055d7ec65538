/*
 * Shows the game user's name and level and links to the user's home, subjects, favorites and
 * wrong-answer screens. onCreate builds the views and calls getUserData, whose request reports to
 * handle. On success the returned bean fills the labels; on failure the locally held user from
 * XMGameUserInfoBean is used if isUserValid is true. onClick starts the chosen activity, logs a
 * custom analytics event for three of the four rows, and applies the same slide transition after
 * every click.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.umeng.analytics.MobclickAgent;

public class GameMyActivity extends SwipeBackActivity implements View.OnClickListener{

	private TextView mUserName;
	private TextView mLevelNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_game_my);
		
		initUI();

		getUserData();

	}


	private void getUserData() {
		DialogUtils.showNoTitleDialog(this, "", false, true);
		WFGameService.Action_gameUserInfo(handle);
	}

	private void setUser(XMGameUserInfoBean user) {
		// Empty or null values are skipped, so the label keeps whatever text it already has.
		if (!TextUtils.isEmpty(user.getUsername())) {
			mUserName.setText(user.getUsername());
		}

		if (!TextUtils.isEmpty(user.getLevel())) {
			mLevelNum.setText(user.getLevel());
		}
		
	}


	private void initUI() {
		((TextView)findViewById(R.id.title_title)).setText(R.string.favor_title);
		RelativeLayout mUser = (RelativeLayout) findViewById(R.id.rl_game_my_user);
		RelativeLayout mSubjet = (RelativeLayout) findViewById(R.id.rl_game_my_subject);
		RelativeLayout mFavor = (RelativeLayout) findViewById(R.id.rl_game_my_favor);
		RelativeLayout mError = (RelativeLayout) findViewById(R.id.rl_game_my_error);
		
		RoundedImageView view = (RoundedImageView) findViewById(R.id.img_user_photo);
		
		mUserName = (TextView) findViewById(R.id.tv_game_name);
		mLevelNum = (TextView) findViewById(R.id.tv_game_level_num);
		
		mUser.setOnClickListener(this);
		mSubjet.setOnClickListener(this);
		mFavor.setOnClickListener(this);
		mError.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The intent starts with no target class and is only started in a matched case.
		switch (v.getId()) {
		case R.id.rl_game_my_user:
			// The user row opens GameMyHomeActivity and, unlike the other rows, logs no custom
			// event.
			intent.setClass(this, GameMyHomeActivity.class);
			startActivity(intent);
			break;
        case R.id.rl_game_my_subject:
        	// Each logged event uses the same event name and "From" key; only the label value
        	// tells which row was tapped.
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
			
		default:
			break;
		}
		// Runs after every click, including ids that reach the default case and started nothing.
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}
	
	private WFUICallBackHandle handle = new WFUICallBackHandle(){

		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			// Falls back to the stored user so the screen still shows a name and level when the
			// request fails; otherwise the labels keep their layout text.
			if (XMGameUserInfoBean.isUserValid()) {
				XMGameUserInfoBean user = XMGameUserInfoBean.getUser();
				setUser(user);
			}
		}

		@Override
		public void onSuccess(Object responseObject) {
			DialogUtils.hideDialog();
			// The instanceof check is false for null, so a null or any other response type is
			// ignored and the labels stay as they are.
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
