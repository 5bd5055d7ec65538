/*
 * Drives the favorite toggle on the article detail screen, where a small and a large check box
 * always show the same state and a tablet-only button opens the favorites list. Touch listeners
 * record that a person started a change, so boxFavor saves only after a touch. Changes made by
 * code do not save while that flag is clear. collectIsUnUseable disables both boxes while a page
 * loads. collectIsUseable and setCheckBoxState post messages to a Handler that turns the boxes
 * back on and sets their state from FavoriteBean. initCollect must run before any method that
 * touches the views.
 */
package com.garvirel.android.wiki.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.LoginActivity;
import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.bean.WFDetailWebviewMessageBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;

/**
 * 
 * @description 详情页收藏相关的逻辑
 * 
 */
public class CollectArticle {

	/**
	 * Both boxes are kept in step: every revert or restore sets the two together.
	 */
	private CheckBox mBtnCollect, mBtnLargeCollect;
	private ImageButton mBtnBaike;
	private ImageView start;
	private PostDetailActivity mActivity;
	/**
	 * Set true by collectIsUseable and false by collectIsUnUseable; the tablet favorites button
	 * does nothing while it is false.
	 */
	private boolean mLoadFinish;
	/**
	 * Set on ACTION_DOWN of either box. Cleared by directDoFavor, the dialog's login button,
	 * collectIsUnUseable or setUerPressed.
	 */
	private boolean mUserPressed;
	private boolean isTablet;
	/**
	 * True means day drawables, false means night drawables ("_ng"); setNightMode,
	 * collectIsUnUseable and the handler pick backgrounds by it.
	 */
	private boolean bSkinMode;
	private SharePrefUtil mSharePreferUtil;
	private WFDetailWebviewMessageBean msgBean;// 详情页字段bean

	private boolean isHasFavor;

	/**
	 * Only reads configuration here; the views are not looked up until initCollect.
	 */
	public CollectArticle(PostDetailActivity act) {
		mActivity = act;
		mSharePreferUtil = SharePrefUtil.getInstance(mActivity);
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		isTablet = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_IsTablet, false);
	}

	/**
	 * 收藏初始化
	 */
	public void initCollect() {

		mBtnCollect = (CheckBox) mActivity
				.findViewById(R.id.img_details_top_colect);
		mBtnLargeCollect = (CheckBox) mActivity
				.findViewById(R.id.img_details_large_top_colect);
		start = (ImageView) mActivity.findViewById(R.id.img_start);
		mBtnBaike = (ImageButton) mActivity.findViewById(R.id.img_btn_myfavor);
		if (isTablet) {
			// 收藏(ipad版本)
			mBtnLargeCollect.setVisibility(View.VISIBLE);
			mBtnBaike.setVisibility(View.VISIBLE);
			mBtnBaike.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (mLoadFinish) {
						CustomEventUtil.setCustomEvent(mActivity,
								"ArticleJump",
								"dest",
								"ipad_我的百科");
						mActivity.jumpToFavorite();
					}
				}
			});
		}
		// Returning false lets the touch reach the CheckBox, so it still toggles; the listener
		// only records that a person started the change.
		mBtnLargeCollect.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 区分程序按键还是用户按键
					mUserPressed = true;
				}
				return false;
			}
		});
		mBtnLargeCollect
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						boxFavor(isChecked);
					}
				});
		mBtnCollect.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mUserPressed = true;
				}
				return false;
			}
		});
		mBtnCollect.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				boxFavor(isChecked);
			}
		});
	}

	private void boxFavor(boolean isChecked) {
		// Pages whose request URL lacks the reference host are refused before the user check, and
		// both boxes are flipped back. For example, checking the box there gives isChecked true,
		// so both are set to false.
		if (!mActivity.mWebview.getCurrentRequeestURLString().contains(
				"http://reference.example")) {
			mBtnCollect.setChecked(!isChecked);
			mBtnLargeCollect.setChecked(!isChecked);
			ToastUtils.showToast(mActivity, "特殊条目不能收藏！");
			return;
		}
		// Changes made by code, with the flag clear, end here without saving.
		if (mUserPressed) {/* 判断是否为用户按键 */
			String token = WFUserBean.getToken();
			// A null token means no logged-in user, so the remembered preference decides what
			// happens.
			if (token == null) {/* 判断用户是否登录 */
				boolean openDoFavorNoMetion = mSharePreferUtil.getDoFavorNoMetion();
				// With "remember" set, the stored login choice wins over the stored direct-favor
				// choice; if neither is stored, the dialog is shown again.
				if (openDoFavorNoMetion) {/* 用户已选择记住选择 */
					boolean doFavorIsLogin = mSharePreferUtil.getDoFavorIsLogin();
					boolean doFavorNoMetion = mSharePreferUtil.getDoFavorMetion();
					if (doFavorIsLogin) {/* 提示用户登录 */
						// The toggle is undone before opening login because nothing was saved.
						mBtnCollect.setChecked(!isChecked);
						mBtnLargeCollect.setChecked(!isChecked);
						openLogin();
					} else if (doFavorNoMetion) {/* 在词条上直接收藏 */
						directDoFavor(isChecked);
					} else {/* 询问用户对词条操作的对话框 */
						mBtnCollect.setChecked(!isChecked);
						mBtnLargeCollect.setChecked(!isChecked);
						TipDoFavorDialog(isChecked);
					}
				} else {/* 询问用户对词条操作的对话框 */
					mBtnCollect.setChecked(!isChecked);
					mBtnLargeCollect.setChecked(!isChecked);
					TipDoFavorDialog(isChecked);
				}
			} else {/* 在词条上直接收藏 */
				directDoFavor(isChecked);
			}
		}
	}

	/**
	 * 系统弹出提示框
	 */
	private void TipDoFavorDialog(final boolean isChecked) {
		// The caller has already reverted both boxes. The dialog's result either starts login or
		// re-applies isChecked.
		LayoutInflater factory = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = factory.inflate(R.layout.dialog_do_favor_layout, null);
		CheckBox checkBoxRememberMyChoice = (CheckBox) v
				.findViewById(R.id.checkBox_remember_my_choice);
		// The remember flag is written as soon as the box is toggled, whichever dialog button is
		// pressed later.
		checkBoxRememberMyChoice
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean check) {
						mSharePreferUtil.setDoFavorNoMetion(check);
					}
				});

		new AlertDialog.Builder(mActivity)
				.setView(v)
				.setPositiveButton("马上登录",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Clearing the flag first means a later change made by code cannot
								// save on this touch.
								mUserPressed = false;
								dialog.dismiss();
								mSharePreferUtil.setDoFavorIsLogin(true);
								mSharePreferUtil.setDoFavorMetion(false);
								openLogin();
							}
						})
				.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mSharePreferUtil.setDoFavorIsLogin(false);
						mSharePreferUtil.setDoFavorMetion(true);
						// This runs before the two setChecked calls while mUserPressed is still
						// set. directDoFavor clears it, so the listeners those calls fire reach
						// boxFavor with the flag clear and save nothing a second time.
						directDoFavor(isChecked);
						mBtnCollect.setChecked(isChecked);
						mBtnLargeCollect.setChecked(isChecked);
					}
				}).show();
	}

	/**
	 * 直接点击收藏
	 */
	private void directDoFavor(boolean isChecked) {
		// Testing and clearing the flag means each touch saves at most once.
		if (mUserPressed) {
			mUserPressed = false;
			// 特殊条目不能进行收藏
			if (msgBean != null && msgBean.getUrl().contains("Special:")) {
				CustomEventUtil.setCustomEvent(mActivity,
						"ArticleOperate",
						"dest",
						"收藏");
				ToastUtils.showToast(mActivity,
						mActivity.getResources().getString(R.string.favor_special));
				mBtnCollect.setChecked(!isChecked);
				mBtnLargeCollect.setChecked(!isChecked);
			} else {
				// 平板上收藏时先播放动画
				if (isChecked && isTablet) {
					startCollectAnimation();
				}
				if (!isChecked) {
					start.setVisibility(View.GONE);
				}
				// The actual save or removal is handed to the activity.
				mActivity.actionToFavorite(isChecked);
			}
		}
	}

	/**
	 * 跳转登录页面
	 */
	private void openLogin() {
		Intent intent = new Intent();
		intent.setClass(mActivity, LoginActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * The drawable follows the current clickable state, so a disabled button keeps its disabled
	 * look after the theme changes.
	 */
	public void setNightMode(boolean isNight) {
		if (isNight) {
			bSkinMode = false;
			if (mBtnCollect.isClickable()) {
				mBtnCollect
						.setBackgroundResource(R.drawable.menu_bottom_details_favor_ng);
				mBtnLargeCollect
						.setBackgroundResource(R.drawable.menu_top_details_favor_ng);
			} else {
				mBtnCollect
						.setBackgroundResource(R.drawable.details_bottom_fav_unclickable_ng);
				mBtnLargeCollect
						.setBackgroundResource(R.drawable.details_top_fav_unclickable_ng);
			}
			if (isTablet) {
				mBtnBaike.setBackgroundResource(R.drawable.details_top_baike_ng);
			}
		} else {
			bSkinMode = true;
			if (mBtnCollect.isClickable()) {
				mBtnCollect
						.setBackgroundResource(R.drawable.menu_bottom_details_favor);
				mBtnLargeCollect
						.setBackgroundResource(R.drawable.menu_top_details_favor);
			} else {
				mBtnCollect
						.setBackgroundResource(R.drawable.details_bottom_fav_unclickable);
				mBtnLargeCollect
						.setBackgroundResource(R.drawable.details_top_fav_unclickable);
			}
			if (isTablet) {
				mBtnBaike.setBackgroundResource(R.drawable.details_top_baike);
			}
		}
	}

	/**
	 * Clearing mUserPressed here drops any touch that was pending when the page started loading.
	 */
	public void collectIsUnUseable() {
		mLoadFinish = false;
		mUserPressed = false;
		if (bSkinMode) {
			mBtnCollect
					.setBackgroundResource(R.drawable.details_bottom_fav_unclickable);
			mBtnLargeCollect
					.setBackgroundResource(R.drawable.details_top_fav_unclickable);
		} else {
			mBtnCollect
					.setBackgroundResource(R.drawable.details_bottom_fav_unclickable_ng);
			mBtnLargeCollect
					.setBackgroundResource(R.drawable.details_top_fav_unclickable_ng);
		}
		mBtnCollect.setClickable(false);
		mBtnLargeCollect.setClickable(false);
	}

	/**
	 * The view update goes through the handler, which runs on the message queue of the thread that
	 * built this object.
	 */
	public void collectIsUseable(WFDetailWebviewMessageBean msgBean) {
		mLoadFinish = true;
		this.msgBean = msgBean;
		Message msg = Message.obtain();
		msg.obj = "collectIsUseable";
		handler.sendMessage(msg);
	}

	/**
	 * Lets the activity mark or unmark the next check change as user-made.
	 */
	public void setUerPressed(boolean isUerPressed) {
		mUserPressed = isUerPressed;
	}

	/**
	 * The large box is disabled for the whole sequence. goUp runs at once; after 500 ms goDown
	 * runs and the star is hidden; after another 300 ms the favorites button plays blow_up and the
	 * box is enabled again, about 800 ms in all.
	 */
	private void startCollectAnimation() {
		mBtnLargeCollect.setClickable(false);
		Animation goUp = AnimationUtils.loadAnimation(mActivity,
				R.anim.logo_go_up);
		final Animation goDown = AnimationUtils.loadAnimation(mActivity,
				R.anim.logo_go_down);
		start.setVisibility(View.VISIBLE);
		start.startAnimation(goUp);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				start.startAnimation(goDown);
				start.setVisibility(View.GONE);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						Animation blowUp = AnimationUtils.loadAnimation(
								mActivity, R.anim.blow_up);
						mBtnBaike.startAnimation(blowUp);
						mBtnLargeCollect.setClickable(true);
					}
				}, 300);
			}
		}, 500);
	}

	/**
	 * Stops any running animation on the star and the favorites button.
	 */
	public void clearAnimation() {
		start.clearAnimation();
		mBtnBaike.clearAnimation();
	}

	/**
	 * 设置收藏状态（判断是否已收藏）
	 */
	public void setCheckBoxState(WFDetailWebviewMessageBean msgBean) {
		// msgBean is stored even when it is null or its URL is empty. The message is sent only
		// when a URL exists, so the handler can call getUrl safely.
		this.msgBean = msgBean;
		if (msgBean != null && !TextUtils.isEmpty(msgBean.getUrl())) {
			Message msg = Message.obtain();
			msg.obj = "setCollectState";
			handler.sendMessage(msg);
		}
	}

	/**
	 * 发送handler消息处理
	 */
	private Handler handler = new Handler() {
		// Messages are told apart by the string in obj.
		public void handleMessage(Message msg) {
			if (msg.obj.equals("collectIsUseable")) {
				// Restores the enabled drawables for the current theme and makes both boxes
				// clickable again.
				if (bSkinMode) {
					mBtnCollect
							.setBackgroundResource(R.drawable.menu_bottom_details_favor);
					mBtnLargeCollect
							.setBackgroundResource(R.drawable.menu_top_details_favor);
				} else {
					mBtnCollect
							.setBackgroundResource(R.drawable.menu_bottom_details_favor_ng);
					mBtnLargeCollect
							.setBackgroundResource(R.drawable.menu_top_details_favor_ng);
				}
				mBtnCollect.setClickable(true);
				mBtnLargeCollect.setClickable(true);
			} else if (msg.obj.equals("setCollectState")) {
				// FavoriteBean decides whether this URL is already a favorite.
				if (FavoriteBean.isFavor(msgBean.getUrl())) {
					isHasFavor = true;
				} else {
					isHasFavor = false;
				}

				// These calls fire the check listeners. No save follows unless mUserPressed is
				// set.
				mBtnLargeCollect.setChecked(isHasFavor);
				mBtnCollect.setChecked(isHasFavor);
			}
		};
	};

}
