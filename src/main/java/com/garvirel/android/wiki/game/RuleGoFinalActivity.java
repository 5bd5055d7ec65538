/*
 * Shows the rules for the rush-to-end game mode and starts a round on request. Pressing start
 * shows a blocking dialog and calls Action_rushStart with the handle field. A successful
 * XMGameStartBean response is logged as a custom event, passed to GameGoFinalActivity, and
 * followed by finish(), so Back does not return here. A failure hides the dialog and shows an
 * error toast.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.XMGameStartBean;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ImageLoader;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

public class RuleGoFinalActivity extends SwipeBackActivity implements View.OnClickListener {

	/**
	 * Created once per activity instance and reused for every start press.
	 */
	private WFUICallBackHandle handle =new WFUICallBackHandle() {
		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(RuleGoFinalActivity.this, t);
		}

		@Override
		public void onSuccess(Object responseObject) {
			DialogUtils.hideDialog();
			// Any other response only hides the dialog and leaves this screen open.
			if (responseObject != null && responseObject instanceof XMGameStartBean) {
				XMGameStartBean bean = (XMGameStartBean) responseObject;

				CustomEventUtil.setCustomEvent(RuleGoFinalActivity.this, "Game_StartRushToEnd", "From", "规则页");

				Intent intent = new Intent();
				intent.setClass(RuleGoFinalActivity.this, GameGoFinalActivity.class);
				intent.putExtra("XMGameStartBean", bean);
				startActivity(intent);
				// overridePendingTransition has to follow startActivity to apply to that
				// transition.
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
				finish();
				
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setPortrait();
		setContentView(R.layout.activity_rule_go_final);
		this.initUI();
	}

	private void initUI() {
		RelativeLayout ruleBg = (RelativeLayout) findViewById(R.id.rule_gofinal_bg);
		ImageButton mStart = (ImageButton) findViewById(R.id.bt_start);
		ImageButton mBack = (ImageButton) findViewById(R.id.btn_back);

		Drawable drawable = ImageLoader.readDrawable(this, R.drawable.rule_bg);
		ruleBg.setBackgroundDrawable(drawable);
		mStart.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) { 
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.bt_start:
			
			// Blocks the UI until the handle hides the dialog in either callback.
			DialogUtils.showNoTitleDialog(this, "", false, true);
			WFGameService.Action_rushStart(handle);

			break;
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
