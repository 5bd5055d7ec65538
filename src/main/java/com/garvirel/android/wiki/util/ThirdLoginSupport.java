/*
 * Runs third-party sign-in and sign-out for QQ and WeChat through the Umeng social controller, and
 * for Weibo through the Weibo SDK, and hands the results to a ThirdLoginCallback. For QQ and
 * WeChat, a get call stores the callback and starts authorization. On success the listener fills a
 * bean with the openid and token, then a second request adds the nickname before DataComplete
 * receives the bean. For Weibo, the code parses and saves an access token, then fetches the user
 * to add the screen name. All requests share one callBack field; when it is null,
 * DialogUtils.hideDialog() is called instead.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.QQInfoBean;
import com.garvirel.android.wiki.bean.SinaInfoBean;
import com.garvirel.android.wiki.bean.WXInfoBean;
import com.garvirel.android.wiki.custom.ThirdLoginCallback;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginSupport {
	private UMSocialService mController;
	private Context mContext;
	private SharePrefUtil mSharePrefUtil;	
	/**
	 * Every public method sets this before its request starts, and the asynchronous listeners read
	 * it when they finish. With overlapping requests, all results go to whichever callback was set
	 * last.
	 */
	private ThirdLoginCallback callBack;
    public SinaInfoBean sinaBean;
    /**
     * Set from the authorization bundle in AuthListener, or read back from AccessTokenKeeper in
     * deleteSinaInfo. fillSinaInfo and the logout request both read it.
     */
    private Oauth2AccessToken mAccessToken;
    protected QQInfoBean qqBean;
    protected WXInfoBean wxBean;
    /**
     * These hold values from the last successful authorization and are never reset. A bundle
     * missing a key leaves the previous value in the new bean.
     */
    protected String qqToken;
    protected String openid;
    protected String refresh_token;
    protected String thirdToken;

	public ThirdLoginSupport(UMSocialService controller, Context context) {
			this.mController = controller;
			this.mContext = context;
			mSharePrefUtil = SharePrefUtil.getInstance(mContext);
	}
	
	public void getQQInfo(ThirdLoginCallback call) {
		this.callBack = call;
		doOauth(SHARE_MEDIA.QQ); 	
	}
	public void getWXInfo(ThirdLoginCallback call) {
		this.callBack = call;
		doOauth(SHARE_MEDIA.WEIXIN); 	
	}
	/**
	 * The caller supplies the SsoHandler. Results arrive in AuthListener rather than in doOauth.
	 */
	public void getSinaInfo(SsoHandler mSsoHandler,ThirdLoginCallback call) {
		this.callBack = call;
		mSsoHandler.authorize(new AuthListener()); 	
	}
	
	public void deleteQQInfo(ThirdLoginCallback call) {
		this.callBack = call;
		deleteOauth(SHARE_MEDIA.QQ);
	}
	public void deleteWXInfo(ThirdLoginCallback call) {
		this.callBack = call;
		deleteOauth(SHARE_MEDIA.WEIXIN);
	}
	public void deleteSinaInfo(ThirdLoginCallback call) {
		this.callBack = call;
		// With no stored token or an expired one there is no session to end, so success is
		// reported at once without a network request.
		mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
		if (mAccessToken != null && mAccessToken.isSessionValid()) {
			LogoutAPI mLogoutAPI = new LogoutAPI(mAccessToken);
			mLogoutAPI.logout(logoutListener);
		}else{	
			if (callBack != null) {
				callBack.deleteResulst(true);
			} else {
				DialogUtils.hideDialog();	
			}
		}	
	}
	
	/**
	 * 授权。如果授权不成功，则获取不到数据
	 * @param mPlatform
	 */
	private void doOauth(final SHARE_MEDIA mPlatform) {
		mController.doOauthVerify(mContext, mPlatform, new SocializeListeners.UMAuthListener() {	
			@Override
			public void onStart(SHARE_MEDIA platform) {}		
			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				DialogUtils.hideDialog();
				ToastUtils.showToast(mContext,"授权错误");
			}	
			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				//这里执行的是授权成功的回调,这里可以将部分参数保存,微信保存3个值(opendid,unionid 以及refresh_token),qq保存2个值(opendid和qqToken)
				if(value.get("openid") != null){
					openid = value.get("openid").toString();
				}
				// Platforms are compared by enum name. Anything other than WEIXIN takes the QQ
				// branch, which reads access_token instead of refresh_token.
				if(platform.name().equals(SHARE_MEDIA.WEIXIN.name())){
				   if(value.get("refresh_token")!=null){
					refresh_token = value.get("refresh_token").toString();
				   }					
				   String unionid;
				   if(value.get("unionid")!=null){
					unionid = value.get("unionid").toString();	
					mSharePrefUtil.setWXUnionid(unionid);
				   } else {	
					// When the bundle carries no unionid, the value saved in SharePrefUtil by an
					// earlier WeChat login is reused.
					unionid = mSharePrefUtil.getWXUnionid();
				   }
				   // wxBean and qqBean are created only here, and getOauthInfo only adds the
				   // nickname to them. So getOauthInfo has to follow a successful authorization
				   // for the same platform.
				   wxBean = new WXInfoBean();
				   wxBean.setOpenid(openid);
				   wxBean.setUnionid(unionid);
				   wxBean.setWeixin_token(refresh_token);
				} else {
				   if(value.get("access_token")!=null){
				    qqToken = value.get("access_token").toString();	
				   }
				   qqBean = new QQInfoBean();
				   qqBean.setQq_token(qqToken);
				   qqBean.setOpenid(openid);	
				}
				//继续执行取昵称操作			
				getOauthInfo(platform);
							
			}			
			@Override
			public void onCancel(SHARE_MEDIA platform) {
				DialogUtils.hideDialog();
				ToastUtils.showToast(mContext,"授权取消");
			}
		});	 

	}
	/**
	 * 获取授权平台的昵称等信息
	 * @param mPlatform
	 */
	private void getOauthInfo(final SHARE_MEDIA mPlatform) {
		//获取相关授权信息
		mController.getPlatformInfo(mContext, mPlatform, new SocializeListeners.UMDataListener() {
			SHARE_MEDIA platform = mPlatform;		
			@Override
			public void onStart() {
				
			}		
			@Override
			public void onComplete(int status, Map<String, Object> info) {
				// Success needs status 200 and a non-null map. Anything else shows the auth-failed
				// toast and makes no callback.
				if(status == 200 && info != null){
					//这里回调取昵称信息
					if(platform.name().equals(SHARE_MEDIA.QQ.name())){
					  // QQ gives the nickname under screen_name and WeChat under nickname. A
					  // missing key leaves an empty string rather than null.
					  String nickname = "";
					  if(info.get("screen_name")!=null){
					     nickname = info.get("screen_name").toString();
					  }
					  qqBean.setNickname(nickname);
					  if (callBack != null) {
							callBack.DataComplete(qqBean);
					  } else {
							DialogUtils.hideDialog(); 		
					  }
					  	
					} else {
					  String nickname = "";
					  if(info.get("nickname")!=null){
					     nickname = info.get("nickname").toString();
					  }
					  wxBean.setNickname(nickname);
					  if (callBack != null) {
							callBack.DataComplete(wxBean);
					  } else {
							DialogUtils.hideDialog();		
					  }				
					}
					
				}else{
  				    DialogUtils.hideDialog();  					
 					String message = mContext.getString(R.string.weibosdk_demo_toast_auth_failed);
					ToastUtils.showToast(mContext, message);
				}				
	
			}		
		});	
	} 
    /**
     * 填充新浪授权信息
     * @return
     */
    private SinaInfoBean fillSinaInfo(){
    	
		// Reads mAccessToken, so this may only run after AuthListener has parsed a valid token.
		String weibo_Token = mAccessToken.getToken();	
		String uid = mAccessToken.getUid();
		
		SinaInfoBean infoBean = new SinaInfoBean();
		infoBean.setUid(uid);
		infoBean.setWeibo_token(weibo_Token);
		
		return infoBean;
    }
    /**
     * 删除授权
     * @param platform
     */
	private void deleteOauth(final SHARE_MEDIA platform) {
		mController.deleteOauth(mContext, platform, new SocializeListeners.SocializeClientListener() {		
			@Override
			public void onStart() {
				
			}		
			@Override
			public void onComplete(int status, SocializeEntity entity) {
  				// Neither status nor entity is inspected, so every completion is reported as a
  				// successful deletion.
  				if (callBack != null) {
				  callBack.deleteResulst(true);
				} else {
				  DialogUtils.hideDialog();		
				}
			}
		});	
	}
	/**
	 * Handles the Weibo logout reply. Only a JSON body whose result equals "true" (ignoring case)
	 * clears the saved token and reports true. An empty body, another value, or a missing result
	 * field (getString throws JSONException) reports false.
	 */
	private RequestListener logoutListener = new RequestListener() {

		@Override
		public void onComplete(String response) {
			if (!TextUtils.isEmpty(response)) {
				try {
					JSONObject obj = new JSONObject(response);
					String value = obj.getString("result");

					if ("true".equalsIgnoreCase(value)) {
						AccessTokenKeeper.clear(mContext);
						if (callBack != null) {
							callBack.deleteResulst(true);
						} else {
							DialogUtils.hideDialog();	
						}
					} else {
						if (callBack != null) {
							callBack.deleteResulst(false);
						} else {
							DialogUtils.hideDialog();	
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.deleteResulst(false);
					}  else {
						DialogUtils.hideDialog();	
					}
				}
			} else {
				if (callBack != null) {
					callBack.deleteResulst(false);
				} else {
					DialogUtils.hideDialog();	
				}
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			// Network or API errors show the message in a plain system Toast and report false.
			Toast.makeText(mContext,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
			if (callBack != null) {
				callBack.deleteResulst(false);
			} else {
				DialogUtils.hideDialog();	
			}
		}
	};
	/**
	 * Receives the Weibo SSO result of the authorize call made in getSinaInfo.
	 */
	class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// The token is saved only when parseAccessToken yields a valid session; otherwise the
			// flow ends here with a failure toast.
			if (mAccessToken.isSessionValid()) {
				// 保存 Token 到 SharedPreferences
				AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
				
				// sinaBean gets its uid and token before the user request, so it already holds
				// both when mListener runs.
				sinaBean = fillSinaInfo();
			    /*
				 * 根据用户ID获取用户信息
				 */
				UsersAPI mUsersAPI = new UsersAPI(mAccessToken);
				// The uid string from the token must parse as a long for the show request.
				long uid = Long.parseLong(mAccessToken.getUid());
				mUsersAPI.show(uid, mListener);
				
			} else {
				DialogUtils.hideDialog();
				String message = mContext.getString(R.string.weibosdk_demo_toast_auth_failed);
				ToastUtils.showToast(mContext, message);
			}
		}

		@Override
		public void onCancel() {
			DialogUtils.hideDialog();
			ToastUtils.showToast(mContext, "授权取消");
		}

		@Override
		public void onWeiboException(WeiboException e) {
			DialogUtils.hideDialog();
			Toast.makeText(mContext,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * 微博 OpenAPI 回调接口。
	 */
	private RequestListener mListener = new RequestListener() {
		@Override
		public void onComplete(String response) {
			// An empty response skips the nickname, but DataComplete still receives sinaBean with
			// only uid and token.
			if (!TextUtils.isEmpty(response)) {
				// 调用 User#parse 将JSON串解析成User对象
				User user = User.parse(response);
				//这里回调取昵称信息
					
					String nickname = user.screen_name;
					sinaBean.setNickname(nickname);
			}
			if (callBack != null) {
				callBack.DataComplete(sinaBean);
			} else {
				DialogUtils.hideDialog();	
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			// On failure the callback is not notified; only the dialog is hidden and the error
			// shown.
			DialogUtils.hideDialog();
			Toast.makeText(mContext,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		
		}
	};

}
