/*
 * Lets the signed-in user bind or unbind WeChat, QQ and Sina Weibo accounts and shows each one's
 * current state from the cached WFUserInfoBean. A row click checks the platform's bind flag:
 * binding fetches third-party info through ThirdLoginSupport, logs in with it, gets a token string
 * in backHandler, then calls Action_bindPhone, which leads to bindHandle and a profile refresh.
 * Unbinding asks for confirmation, removes the local third-party authorization, then calls
 * Action_unbindPhone, which leads to unbindHandler and unBindSuccess. The fields from, mode,
 * unBindId and loginToken are set before each asynchronous call and read later by its callbacks
 * and the analytics events.
 */
package com.garvirel.android.wiki.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.QQInfoBean;
import com.garvirel.android.wiki.bean.SinaInfoBean;
import com.garvirel.android.wiki.bean.WFUserInfoBean;
import com.garvirel.android.wiki.bean.WXInfoBean;
import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.garvirel.android.wiki.custom.ThirdLoginCallback;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.IsInstallApp;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ThirdLoginSupport;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class AccountAssociatedActivity extends SwipeBackActivity implements View.OnClickListener{
	private RelativeLayout mRelaWX ;
	private RelativeLayout mRelaQQ ;
	private RelativeLayout mRelaSina ;
	private TextView mWXName;
	private TextView mQQName;
	private TextView mSinaName;
	/**
	 * Social service shared with ThirdLoginSupport; the QQ and WeChat handlers registered in
	 * onCreate attach to the social SDK it uses.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
	private ThirdLoginSupport thirdLoginSupport;
	private SharePrefUtil mSharePrefUtil;
	/**
	 * Read once in onCreate from shared preferences; when false, a QQ click only shows a toast.
	 */
	private boolean qqable;
	/**
	 * Set on each click and read by every later analytics event, so events report the most recent
	 * click.
	 */
	private String from;//第三方平台名称
	private String mode;//是绑定第三方账号，还是解绑第三方账号
	private WFUserInfoBean bean;
	private final int Third_unBind_Weixin = 0;//微信解绑
	private final int Third_unBind_QQ = 1;//QQ解绑
	private final int Third_unBind_Sina = 2;//微博解绑
	/**
	 * Set just before the unbind request so unBindSuccess knows which fields to clear; any value
	 * other than Sina or WeChat falls into the QQ branch.
	 */
	private int unBindId;//第三方解绑的id
	/**
	 * Created in addSinaPlatform and used both by sinaClick and by onActivityResult.
	 */
	private SsoHandler mSinaSsoHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_associated);
		// Platforms are registered before ThirdLoginSupport is built, and mSinaSsoHandler must
		// exist before any Sina click.
		addQQPlatform();
		addSinaPlatform();
		addWXPlatform();
		thirdLoginSupport = new ThirdLoginSupport(mController,this);
		// Cached user; if null, updateUI and all three click handlers do nothing.
		bean=WFUserInfoBean.getUser();
		mSharePrefUtil = SharePrefUtil.getInstance(this);
		qqable = mSharePrefUtil.getIsShowQQAndroid();
		initUI();
	}
	
	private void initUI(){
		Button mDele = (Button) findViewById(R.id.title_dele);
		TextView mTitle  = (TextView) findViewById(R.id.title_title);
		mTitle.setText(R.string.accountAssociated);
		mDele.setVisibility(View.GONE);
		mRelaWX = (RelativeLayout) findViewById(R.id.rl_associated_weixin);
		mRelaQQ = (RelativeLayout) findViewById(R.id.rl_associated_qq);
		mRelaSina = (RelativeLayout) findViewById(R.id.rl_associated_sina);
		mWXName = (TextView) findViewById(R.id.tv_nickname_wx);
		mQQName = (TextView) findViewById(R.id.tv_nickname_qq);
		mSinaName = (TextView) findViewById(R.id.tv_nickname_sina);
		mRelaWX.setOnClickListener(this);
		mRelaQQ.setOnClickListener(this);
		mRelaSina.setOnClickListener(this);
		 updateUI(bean);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are called in pairs so the session is measured per screen.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	/**
	 * For each platform a bind flag of 0 shows the unbound text and any other value shows the
	 * nickname, or a blank when it is null or empty. Example: weixinBind 1 with weixin null gives
	 * an empty WeChat label.
	 */
	private void updateUI(WFUserInfoBean bean){
		 if(bean!=null){
			 if(bean.getWeixinBind()==0){
				 mWXName.setText(getResources().getString(R.string.myaccount_unbind));
			 }else{
				 String wxname=bean.getWeixin();
				 if (TextUtils.isEmpty(wxname)) {
						mWXName.setText("");
					} else {
						mWXName.setText(wxname);
					}
			 }
			 if(bean.getQqBind()==0){
				 mQQName.setText(getResources().getString(R.string.myaccount_unbind));
			 }else{
				 String qqname=bean.getQq();
				 if (TextUtils.isEmpty(qqname)) {
						mQQName.setText("");
					} else {
						mQQName.setText(qqname);
					}
			 }
			 if(bean.getWeiboBind()==0){
				 mSinaName.setText(getResources().getString(R.string.myaccount_unbind));
			 }else{
				 String sinaname=bean.getWeibo();
				 if (TextUtils.isEmpty(sinaname)) {
						mSinaName.setText("");
					} else {
						mSinaName.setText(sinaname);
					}
			 }
		 }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_associated_weixin:
			// WeChat proceeds only if its app is installed, QQ only if qqable is true, and Sina
			// has no precondition.
			IsInstallApp isInstallApp = new IsInstallApp();
			if (isInstallApp.isWXAppInstalled(this)) {
				from="微信";
				weixinClick();
			} else {
				ToastUtils.showToast(this,
						getResources().getString(R.string.share_weixin_unstall));
			}
			break;
		case R.id.rl_associated_qq:
			if (qqable) {
				from="QQ";
				qqClick();
			} else {
				ToastUtils.showToast(this,getResources().getString(R.string.login_qq_disable));
			}
			break;
		case R.id.rl_associated_sina:
			from="新浪";
			sinaClick();
			break;
		}
	}
	/**微信的点击事件*/
	private void weixinClick(){
		if (bean != null) {
			// A flag of 0 starts binding; otherwise a confirmation dialog starts unbinding. The
			// progress dialog shown here stays up until a later handler hides it.
			if (bean.getWeixinBind() == 0) {
				mode="绑定";
				DialogUtils.showNoTitleDialog(AccountAssociatedActivity.this, "", true);
				thirdLoginSupport.getWXInfo(new ThirdLoginCallback() {
					@Override
					public void DataComplete(WFBaseBean bean) {
						// The returned bean is cast to WXInfoBean and sent to the WeChat login,
						// whose result goes to backHandler.
						WXInfoBean infoBean = (WXInfoBean) bean;
						WFUserService.Action_loginWeixin(infoBean,backHandler);
					}
					@Override
					public void deleteResulst(boolean resulst) {}
				});
			} else {
				mode="解绑";
				DialogUtils.showAlertDialog(this, wxOkLis, null,
						R.string.weixin_unbind_tip);
			}
		}
	}
	/**Q Q的点击事件*/
	private void qqClick(){
		if (bean != null) {
			if (bean.getQqBind() == 0) {
				mode="绑定";
				DialogUtils.showNoTitleDialog(this, "",false);
				// Same bind chain as WeChat, with QQ info and the QQ login action.
				thirdLoginSupport.getQQInfo(new ThirdLoginCallback() {
					@Override
					public void DataComplete(WFBaseBean bean) {
						QQInfoBean infoBean = (QQInfoBean) bean;
						WFUserService.Action_loginQQ(infoBean,backHandler);
					}
					@Override
					public void deleteResulst(boolean resulst) {}
				});
			} else {
				mode="解绑";
				DialogUtils.showAlertDialog(AccountAssociatedActivity.this, qqOkLis,
						null, R.string.qq_unbind_tip);
			}
		}
	}
	/**新浪微博的点击事件*/
	private void sinaClick(){
		if (bean != null) {
			if (bean.getWeiboBind() == 0) {
				mode="绑定";
				DialogUtils.showNoTitleDialog(this, "", false);
				// Sina authorization uses mSinaSsoHandler, whose result arrives through
				// onActivityResult.
				thirdLoginSupport.getSinaInfo(mSinaSsoHandler,new ThirdLoginCallback() {
					@Override
					public void DataComplete(WFBaseBean bean) {
						SinaInfoBean infoBean = (SinaInfoBean) bean;
						WFUserService.Action_loginWeibo(infoBean,backHandler);
					}
					@Override
					public void deleteResulst(boolean resulst) {}
				});
			} else {
				mode="解绑";
				DialogUtils.showAlertDialog(AccountAssociatedActivity.this, wbOkLis,
						null, R.string.sina_unbind_tip);
			}
		}
	}

	//确认解绑微信的点击事件
	private DialogInterface.OnClickListener wxOkLis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The confirmation dialog is closed before the progress dialog is shown.
			dialog.dismiss();
			DialogUtils.showNoTitleDialog(AccountAssociatedActivity.this, "", false);
			thirdLoginSupport.deleteWXInfo(new ThirdLoginCallback() {
				@Override
				public void deleteResulst(boolean resulst) {
					if (resulst) {
						// The local WeChat authorization was removed, so the server unbind is sent
						// with the weixin key and an empty second argument.
						unBindId = Third_unBind_Weixin;
						WFUserService.Action_unbindPhone("weixin", "",unbindHandler);
					}else{
						// When local removal fails no server call is made; progress is hidden, a
						// failure event is logged and a toast shown.
						DialogUtils.hideDialog();
						CustomEventUtil.setCustomEvent(AccountAssociatedActivity.this,
								"ThirdAccountRelavance", "from", from, "mode", mode, "result", "失败");
						ToastUtils.showToast(AccountAssociatedActivity.this,getResources().getString(R.string.unbind_failure_tip));
					}
				}
				@Override
				public void DataComplete(WFBaseBean bean) {}
			});
		}
	};
	private DialogInterface.OnClickListener qqOkLis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			DialogUtils.showNoTitleDialog(AccountAssociatedActivity.this, "", false);
			thirdLoginSupport.deleteQQInfo(new ThirdLoginCallback() {
				@Override
				public void deleteResulst(boolean resulst) {
					if (resulst) {
						// QQ version of the same step, with the qq key.
						unBindId = Third_unBind_QQ;
						WFUserService.Action_unbindPhone("qq", "",unbindHandler);
					}else{
						DialogUtils.hideDialog();
						CustomEventUtil.setCustomEvent(AccountAssociatedActivity.this,
								"ThirdAccountRelavance", "from", from, "mode", mode, "result", "失败");
						ToastUtils.showToast(AccountAssociatedActivity.this,getResources().getString(R.string.unbind_failure_tip));
					}
				}
				@Override
				public void DataComplete(WFBaseBean bean) {}
			});
		}
	};
	private DialogInterface.OnClickListener wbOkLis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			DialogUtils.showNoTitleDialog(AccountAssociatedActivity.this, "", false);
			thirdLoginSupport.deleteSinaInfo(new ThirdLoginCallback() {
				@Override
				public void deleteResulst(boolean resulst) {
					if (resulst) {
						// Sina version of the same step, with the weibo key.
						unBindId = Third_unBind_Sina;
						WFUserService.Action_unbindPhone("weibo", "",unbindHandler);
					}else{
						CustomEventUtil.setCustomEvent(AccountAssociatedActivity.this,
								"ThirdAccountRelavance", "from", from, "mode", mode, "result", "失败");
						DialogUtils.hideDialog();
						ToastUtils.showToast(AccountAssociatedActivity.this,getResources().getString(R.string.unbind_failure_tip));
					}
				}
				@Override
				public void DataComplete(WFBaseBean bean) {}
			});
		}
	};
	
	// 解绑第三方账号回调
	WFUICallBackHandle unbindHandler = new WFUICallBackHandle() {
		// Hides progress, logs success, then clears the platform's fields in the local bean
		// through unBindSuccess.
		public void onSuccess() {
			DialogUtils.hideDialog();
			CustomEventUtil.setCustomEvent(AccountAssociatedActivity.this,
					"ThirdAccountRelavance", "from", from, "mode", mode, "result", "成功");
			unBindSuccess();
			ToastUtils.showToast(AccountAssociatedActivity.this,getResources().getString(R.string.unbind_success_toast));
		};
		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(AccountAssociatedActivity.this,t);
			CustomEventUtil.setCustomEvent(AccountAssociatedActivity.this,
					"ThirdAccountRelavance", "from", from, "mode", mode, "result", "失败");
		}
	};
	/**
	 * Receives the result of the platform login started by a bind click.
	 */
	WFUICallBackHandle backHandler = new WFUICallBackHandle() {
		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(AccountAssociatedActivity.this,t);
			CustomEventUtil.setCustomEvent(AccountAssociatedActivity.this,
					"ThirdAccountRelavance", "from", from, "mode", mode, "result", "失败");
		}

		@Override
		public void onSuccess(Object responseObject) {
			// Only a non-empty String token continues; it is kept in loginToken because oklis
			// resends it. A non-String or null response logs a failure, while an empty token just
			// hides progress.
			if(responseObject!=null&&(responseObject instanceof String)){
				loginToken = (String) responseObject;
				if(!TextUtils.isEmpty(loginToken)){
					// The first bind attempt sends "0"; oklis resends with "1" after the user
					// confirms.
					WFUserService.Action_bindPhone(loginToken,"0",bindHandle);
				}else{
					DialogUtils.hideDialog();
				}
			}else{
				DialogUtils.hideDialog();
				CustomEventUtil.setCustomEvent(AccountAssociatedActivity.this,
						"ThirdAccountRelavance", "from", from, "mode", mode, "result", "失败");
			}
		}
	};
	WFUICallBackHandle bindHandle = new WFUICallBackHandle() {
		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			// A GarviRelErrorBean is handled by its error number: 11201 opens a dialog whose
			// confirm button runs oklis, 11204 shows an alert without cancel, and any other number
			// toasts the error text. Failure events are logged only in that last branch and for
			// errors of other types.
			if (null != t && t instanceof GarviRelErrorBean) {
				GarviRelErrorBean errorbean = (GarviRelErrorBean) t;
				if (errorbean.getErrorno() == 11201) {
					new AlertDialog.Builder(AccountAssociatedActivity.this)
							.setTitle(R.string.hints)
							.setMessage(
									getResources().getString(
											R.string.bind_third_from_orther_toast))
							.setPositiveButton("确定", oklis)
							.setNegativeButton("取消", null).show();
				} else if (errorbean.getErrorno() == 11204) {
					DialogUtils.showAlertDialogNoCancel(
							AccountAssociatedActivity.this, null,
							R.string.bind_third_failure_toast);
				} else {
					ToastUtils.showToast(AccountAssociatedActivity.this, ((GarviRelErrorBean) t).getError());
					CustomEventUtil.setCustomEvent(AccountAssociatedActivity.this,
							"ThirdAccountRelavance", "from", from, "mode", mode, "result", "失败");
				}
			} else {
				WFErrorToast.failureToast(AccountAssociatedActivity.this,t);
				CustomEventUtil.setCustomEvent(AccountAssociatedActivity.this,
						"ThirdAccountRelavance", "from", from, "mode", mode, "result", "失败");
			}
		}

		@Override
		public void onSuccess() {
			ToastUtils.showToast(AccountAssociatedActivity.this,getResources().getString(R.string.bind_success_toast));
			CustomEventUtil.setCustomEvent(AccountAssociatedActivity.this,
					"ThirdAccountRelavance", "from", from, "mode", mode, "result", "成功");
			getUserSafeInfo();
		}
	};
	
	/**
	 * 获取聚合账号信息
	 */
	private void getUserSafeInfo() {
		// Both outcomes hide progress. The bean and labels are replaced only when the response is
		// a WFUserInfoBean.
		WFUserService.Action_getUserSafeInfo(new WFUICallBackHandle(){
			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				DialogUtils.hideDialog();
				WFErrorToast.failureToast(AccountAssociatedActivity.this,t);
			}
			@Override
			public void onSuccess(Object responseObject) {
				super.onSuccess(responseObject);
				DialogUtils.hideDialog();
				if(responseObject!=null&&(responseObject instanceof WFUserInfoBean)){
					bean = (WFUserInfoBean) responseObject;
					updateUI(bean);
				}
			}
		});
	}
	
	/**
	 * Clears the chosen platform's flag and nickname, saves the bean and redraws. Example:
	 * unBindId 2 clears the Weibo fields, so that row shows the unbound text.
	 */
	private void unBindSuccess(){
		if(unBindId==Third_unBind_Sina){
			bean.setWeiboBind(0);
			bean.setWeibo("");
		}else if(unBindId==Third_unBind_Weixin){
			bean.setWeixinBind(0);
			bean.setWeixin("");
		}else{
			bean.setQqBind(0);
			bean.setQq("");
		}
		WFUserInfoBean.save(bean);
		updateUI(bean);
	}
	
	/**
	 * Runs from the 11201 dialog. Progress is shown again because bindHandle.onFailure hid it, and
	 * the token from backHandler is resent with "1".
	 */
	private DialogInterface.OnClickListener oklis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			DialogUtils.showNoTitleDialog(AccountAssociatedActivity.this, "", false);
			WFUserService.Action_bindPhone(loginToken, "1", bindHandle);
		}
	};
	/**
	 * Set by backHandler and reused by oklis.
	 */
	protected String loginToken;

	/**
	 * 添加QQ平台登录支持
	 */
	private void addQQPlatform() {
		// The QQ app id and key go to the QQ SSO handler, which addToSocialSDK registers with the
		// social SDK.
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId,
				appKey);
		qqSsoHandler.addToSocialSDK();
	}
	
	/**添加新浪微博新浪登录支持*/
	private void addSinaPlatform(){
		// The Weibo app key, a redirect URL and the requested scope list configure the auth object
		// wrapped by the SSO handler.
		WeiboAuth mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mSinaSsoHandler=new SsoHandler(this, mWeiboAuth);
	}
	/**
	 * 添加微信平台登录支持
	 */
	private void addWXPlatform() {
		// The WeChat app id and secret go to the WeChat handler, which is registered the same way
		// as QQ.
		String appId = "YOUR_WX_APP_ID";
		String appSecret = "YOUR_WX_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		wxHandler.addToSocialSDK();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 // Sina SSO returns its authorization through the activity result, so it must be forwarded
		 // here for a Sina bind to complete.
		 if (mSinaSsoHandler != null) {
			 mSinaSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		    }
	}
}
