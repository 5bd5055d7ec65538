/*
 * Turns account, login, binding, payment, notification and profile operations into requests on the
 * inherited mHttpService, then converts each JSON reply into a Boolean, a model or the raw object
 * for the caller's MBAUICallback. Logins run in two stages. A credential request returns a
 * login_token, which getAccessToken stores with MBAAccountHelper.settemporaryToken. The flow then
 * either stops there, for a bind, or exchanges that token through action_accessToken for a saved
 * UserInfo. The binding and third-party registration calls read the same temporary token back, so
 * a login has to finish before they are called. Many replies are reduced to whether their status
 * field equals "success", and the payment calls also record order numbers and pending store tokens
 * in MBAAccountHelper.
 */
package com.garvirel.passport.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.app.model.UserInfoConfigModel;
import com.garvirel.framework.app.model.UserTagConfigModel;
import com.garvirel.framework.app.model.UserTagConfigModel2;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.Compressor;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.PickViewUtil;
import com.garvirel.passport.model.KeOrderPayModel;
import com.garvirel.passport.model.NoticeSwitchModle;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.model.UserBaseInfoModel;
import com.garvirel.passport.model.UserInfo;
import com.garvirel.passport.model.UserInfo2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own. Requests go through the mHttpService it inherits from MBADaoSupport,
 * and anything that must outlive a call, such as tokens, user info, order numbers and install
 * markers, is kept through MBAAccountHelper.
 */
public class PassportServiceImpl extends MBADaoSupport implements
        PassportService {

    /**
     * Two-step bind. It first logs in with isBind true, so getAccessToken only stores the
     * temporary login token and reports success without fetching an access token. It then calls
     * action_bindThird with force 0. The caller gets the bind result, or the login failure if the
     * first step fails.
     */
    @Override
    public void action_bind(String username, String password, final MBAUICallback<Boolean> callback) {
        // With arguments (String, String, boolean, callback), this call resolves to the
        // mobile/code overload. So username is sent as mobile and password as code, unhashed, to
        // the mobile login URL rather than the password login URL.
        this.action_login(username, password, true, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean cache, Boolean response) {
                // This runs only after the temporary token has been stored, because
                // action_bindThird reads the token from MBAAccountHelper instead of taking it as
                // an argument.
                action_bindThird(0, callback);
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
        });
    }

    /**
     * Password login. The password leaves this method only as its MD5 digest, type is sent
     * unchanged, and the reply goes to getAccessToken. There, isBind decides whether to stop after
     * storing the login token or to go on and fetch and save an access token.
     */
    @Override
    public void action_login(String username, String password, String type, final boolean isBind, MBAUICallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        params.put("password", MBAStringUtils.md5(password));
        params.put("type", type);
        // The reply is typed as Object and cast to JSONObject in onSuccess before getAccessToken
        // maps it to UserInfo.
        mHttpService.doGet(PassportURLStringManager.user_getApi2Login(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                getAccessToken((JSONObject) response, isBind, callback);
            }
        });
    }

    /**
     * Older variant that sends only loginid, with no field or value. It reads the reply's status
     * key, while the newer overload below reads state, so the two interpret the same reply
     * differently.
     */
    @Deprecated
    @Override
    public void setUserInfo(String id, final MBAUICallback<Boolean> callbak) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginid", id);
        mHttpService.doSafeGet(PassportURLStringManager.setUserInfo(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callbak.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                // TextUtils.equals is case-sensitive and treats a missing status as not equal. Any
                // status other than exactly "success" is delivered as onSuccess with false, not as
                // onFailure.
                if (TextUtils.equals("success", response.getString("status")))
                    callbak.onSuccess(cache, true);
                else
                    callbak.onSuccess(cache, false);
            }

        });
    }

    /**
     * The same two-step bind as the two-argument form, except that the login goes through the
     * private mobile overload, which also sends area_code. The bind then uses force 0.
     */
    @Override
    public void action_bind(String username, String password, String areaCode, final MBAUICallback<Boolean> callback){
        this.action_login(username, password, true, areaCode, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean cache, Boolean response) {
                action_bindThird(0, callback);
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
        });
    }

    /**
     * Updates a single profile field. novalue is sent as the field name and stringValue as its
     * value. setAvatar posts to the same setUserInfo URL with field avatar and a file as the
     * value.
     */
    @Override
    public void setUserInfo(String id,String novalue, String stringValue,final MBAUICallback<Boolean> callbak) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginid", id);
        params.put("field", novalue);
        params.put("value", stringValue);
        mHttpService.doSafeGet(PassportURLStringManager.setUserInfo(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callbak.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                // This overload checks the state key. Any other value, including a missing key,
                // gives onSuccess with false rather than onFailure.
                if (TextUtils.equals("success", response.getString("state")))
                    callbak.onSuccess(cache, true);
                else
                    callbak.onSuccess(cache, false);
            }

        });
    }
    /**
     * Mobile/code login without an area code. The reply takes the same getAccessToken path as
     * password login, so isBind decides whether an access token is fetched and the user saved.
     */
    @Override
    public void action_login(String mobile, String code, final boolean isBind, MBAUICallback<Boolean> callback){
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("mobile", mobile);
    	params.put("code", code);
    	mHttpService.doGet(PassportURLStringManager.user_getApi2LoginMobile(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

			@Override
			public void onFailure(int statusCode, String errorInfo) {
				callback.onFailure(statusCode, errorInfo);
			}

			@Override
			public void onSuccess(Boolean cache, JSONObject response) {
				getAccessToken(response, isBind, callback);
			}
		});
    }

    /**
     * Private overload that adds area_code. Inside this class it is the login step for the
     * areaCode variant of action_bind and for actionBindForce, and both pass isBind true, so it
     * only ever stores the temporary token.
     */
    private void action_login(String mobile, String code, final boolean isBind, String areaCode, MBAUICallback<Boolean> callback){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("area_code", areaCode);
        mHttpService.doGet(PassportURLStringManager.user_getApi2LoginMobile(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                getAccessToken(response, isBind, callback);
            }
        });
    }


    /**
     * Shared second stage of every login and register call here. It maps the reply to UserInfo and
     * stores its login_token as the temporary token. It then either reports success at once
     * (isBind) or exchanges the token through action_accessToken. When login_token is empty
     * neither branch runs and the callback receives nothing.
     */
    private void getAccessToken(JSONObject response, final boolean isBind, final MBAUICallback<Boolean> callback) {
        UserInfo userInfo = MBAJsonUtils.jsonToModel(response, UserInfo.class);
        if (!userInfo.getLogin_token().isEmpty()) {
            // 是否绑定
            MBAAccountHelper.settemporaryToken(userInfo.getLogin_token());
            if (isBind) {
                // Bind flows stop here. cache is reported as false, no UserInfo is saved on this
                // path, and the follow-up bind call consumes the stored temporary token.
                callback.onSuccess(false, true);
            } else {
                action_accessToken(callback);
            }
        }
    }



    /**
     * Binds an email using a code sent earlier, for example by sendMailCode. The reply is handed
     * back unparsed. A null callback is allowed: the request is still sent, but nobody is
     * notified.
     */
    @Override
    public void BindMail(String email, String code,final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        // Either outcome is dropped silently when callback is null, so callers that don't care
        // about the result may pass null.
        mHttpService.doSafeGet(PassportURLStringManager.bindMail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                if (callback == null)
                    return;
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                if (callback == null)
                    return;
                callback.onSuccess(cache, response);
            }
        });
    }
    /**
     * Forced bind. It logs in by mobile, code and area code with isBind true, exactly like the
     * areaCode variant of action_bind. It then calls action_bindThird with force 1 instead of 0,
     * which is the only difference between the two flows.
     */
    @Override
    public void actionBindForce(String mobile, String code, String areaCode, final MBAUICallback<Boolean> callback) {
        // 先登录
        this.action_login(mobile, code, true, areaCode, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean cache, Boolean response) {
                // 强制绑定
                action_bindThird(1, callback);
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

        });
    }

    /**
     * Creates a WeChat Pay recharge order by POST with origin androidwiki. A non-empty member
     * makes the order an audio_member purchase carrying that member value. With a null or empty
     * member only origin and amount are sent. The whole reply is mapped onto a PayBean for the
     * caller.
     */
    @Override
    public void actionRechargeWealthWeixinPay(String amount, String member,final MBAUICallback<PayBean> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("origin", "androidwiki");
        params.put("amount", amount);
        if(!TextUtils.isEmpty(member)) {
            params.put("type", "audio_member");
            params.put("member", member);
        }
        
        mHttpService.doSafePost(PassportURLStringManager.user_wealthWeixinPay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                PayBean payBean = MBAJsonUtils.jsonToModel(response, PayBean.class);
                callback.onSuccess(cache, payBean);
            }
        });
    }

    /**
     * Exchanges the stored temporary login token for an access token. The UserInfo is saved and
     * success reported only when the mapped UserInfo is non-null and its access_token is
     * non-empty. Otherwise no callback fires at all, so callers waiting on it get neither
     * onSuccess nor onFailure.
     */
    @Override
    public void action_accessToken(final MBAUICallback<Boolean> callback) {

        String loginToken = MBAAccountHelper.getTemporaryToken();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("login_token", loginToken);
        mHttpService.doGet(PassportURLStringManager.user_getApi2AccessToken(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                UserInfo userInfo = MBAJsonUtils.jsonToModel((JSONObject) response, UserInfo.class);
                if (userInfo != null && userInfo.getAccess_token().length() > 0) {
                    // 保存用户信息
                    MBAAccountHelper.saveUserInfo(userInfo);
                    callback.onSuccess(false, true);
                }
            }
        });
    }

    /**
     * Binds an email and its password, sent as an MD5 digest, using the temporary login token as
     * access_token. force is passed through as given. The reply's status is compared
     * case-insensitively and the result is always reported with cache false.
     */
    @Override
    public void action_bindEmail(String email, String password, int force, final MBAUICallback<Boolean> callback) {

        String accessToken = MBAAccountHelper.getTemporaryToken();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("access_token", accessToken);
        params.put("email", email);
        params.put("password", MBAStringUtils.md5(password));
        params.put("force", force);
        mHttpService.doGet(PassportURLStringManager.user_getApi2bindEmail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {

                String action_status = ((JSONObject) response).getString("status");
                callback.onSuccess(false, "success".equalsIgnoreCase(action_status));

            }

        });
    }

    /**
     * Despite its parameter name, mobile is sent as login_token to the third-party bind URL with
     * force fixed at 0. This is the same request action_bindThird makes, except that the token
     * comes from the argument instead of MBAAccountHelper.
     */
    @Override
    public void action_bindMobile(String mobile, final MBAUICallback<Boolean> callback) {
        String login_token = mobile;
        Map<String, Object> params = new HashMap<>();
        params.put("login_token", login_token);
        params.put("force", 0);
        mHttpService.doSafeGet(PassportURLStringManager.user_getApi2bindThird(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                String action_status = ((JSONObject) response).getString("status");
                // An exact, case-sensitive comparison, unlike the equalsIgnoreCase used by
                // action_bindEmail and the unbind calls. So a status of "SUCCESS" counts as false
                // here.
                callback.onSuccess(false, "success".equals(action_status));
            }
        });
    }

    /**
     * QQ bind. It logs in with isBind true, so only the temporary token is stored, then binds with
     * force 0. A login reported as false is passed on as false without attempting the bind, and
     * login failures go straight to the caller's onFailure.
     */
    @Override
    public void action_bindQQ(String openid, String qq_token, String sdk_appid, final MBAUICallback<Boolean> callback) {
        this.action_loginQQ(openid, qq_token, sdk_appid, true, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean cache, Boolean response) {
                if(response){
                    action_bindThird(0, callback);
                }else{
                    callback.onSuccess(false, false);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

        });
    }

    /**
     * Weibo version of the QQ bind. If uid is empty, action_loginSinaWeibo returns before any
     * request, so neither this callback nor the bind step ever runs.
     */
    @Override
    public void action_bindSinaWeibo(String uid, String weibo_token, String sdk_appid, final MBAUICallback<Boolean> callback) {
        this.action_loginSinaWeibo(uid, weibo_token, sdk_appid, true, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean cache, Boolean response) {
                if(response){
                    action_bindThird(0, callback);
                }else{
                    callback.onSuccess(false, false);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
        });
    }

    /**
     * Attaches the account identified by the stored temporary token. force is sent as given: the
     * bind flows here pass 0 and actionBindForce passes 1. Success means a status of exactly
     * "success", compared case-sensitively, and cache is always reported as false.
     */
    @Override
    public void action_bindThird(int force, final MBAUICallback<Boolean> callback) {
        String loginToken = MBAAccountHelper.getTemporaryToken();
        Map<String, Object> params = new HashMap<>();
        params.put("login_token", loginToken);
        params.put("force", force);
        mHttpService.doSafeGet(PassportURLStringManager.user_getApi2bindThird(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                String action_status = ((JSONObject) response).getString("status");
                callback.onSuccess(false, "success".equals(action_status));
            }
        });
    }

    /**
     * WeChat bind. It passes openid, unionid, token and app id to action_loginWeiChat with isBind
     * true, then binds with force 0 once the temporary token is stored. A false login result is
     * passed on without binding.
     */
    @Override
    public void action_bindWeiXin(String openid, String unionid, String weixin_token, String sdk_appid, final MBAUICallback<Boolean> callback) {
        this.action_loginWeiChat(openid, unionid, weixin_token, sdk_appid, true, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean cache, Boolean response) {
                if(response){
                    action_bindThird(0, callback);
                }else{
                    callback.onSuccess(false, false);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
        });

    }

    /**
     * Changes the password, sending both the old and new passwords as MD5 digests. Unlike every
     * other status check here, a non-success status becomes onFailure with code -1 and a null
     * errorInfo, so callers must cope with a null message.
     */
    @Override
    public void action_changePassword(String oldPassword, String newPassword, final MBAUICallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("oldpassword", MBAStringUtils.md5(oldPassword));
        params.put("newpassword", MBAStringUtils.md5(newPassword));
        mHttpService.doSafeGet(PassportURLStringManager.user_getApi2ChangePassword(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                String action_status = response.getString("status");
                if("success".equalsIgnoreCase(action_status)){
                    callback.onSuccess(cache, true);
                }else{
                    callback.onFailure(-1, null);
                }

            }
        });
    }

    /**
     * Sets a new password after a mobile-code login. The temporary token identifies the user and
     * the new password is sent as MD5. Unlike most status checks here, the reply's cache flag is
     * passed through instead of being forced to false.
     */
    @Override
    public void action_changePasswordByMobile(String newPassword, final MBAUICallback<Boolean> callback) {
        String loginToken = MBAAccountHelper.getTemporaryToken();
        MBAAccountHelper.getUserInfo().getLogin_token();
        MBAAccountHelper.getUserInfo().getLogin_token();
        Map<String, Object> params = new HashMap<>();
        params.put("login_token", loginToken);
        params.put("password", MBAStringUtils.md5(newPassword));
        mHttpService.doGet(PassportURLStringManager.user_getApi2ChangePasswordByMobile(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                String action_status = ((JSONObject) response).getString("status");
                callback.onSuccess(cache, "success".equalsIgnoreCase(action_status));
            }
        });
    }

    /**
     * Starts password recovery for the given username or identifier, sent as username. The reply's
     * email field is passed back as a string, which fastjson's getString gives as null when the
     * key is absent.
     */
    @Override
    public void action_findPassword(String postInfo, final MBAUICallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", postInfo);
        mHttpService.doGet(PassportURLStringManager.user_getApi2findPassword(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                JSONObject repModel = (JSONObject) response;
                String email = repModel.getString("email");
                callback.onSuccess(cache, email);
            }
        });

    }

    /**
     * Requests an SMS code. sign is the 32-character MD5 of the Unix time in seconds followed by a
     * fixed key string, and that same seconds value is sent as time. type travels as key, code as
     * vcode, and request is fixed to wiki. area_code is added only when it is non-empty.
     */
    @Override
    public void action_getMobileCode(String mobile, String code, int resend, String event,String areaCode, String type, final MBAUICallback<Boolean> callback) {
        // Integer division drops the milliseconds. For example, 12345678 ms gives 12345, and that
        // value appears both in the signed string and in the time parameter.
        long timestamp = (long)(System.currentTimeMillis()/1000);
        String sign = MBAAppUtils.get32MD5Str(""+timestamp+"YOUR_APP_SIGN_KEY");

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sign", sign);
        params.put("key",type);
        params.put("time",timestamp);
        params.put("vcode", code);
        params.put("event", event);
        params.put("resend", resend);
        params.put("request","wiki");

        if(!TextUtils.isEmpty(areaCode))
            params.put("area_code",areaCode);
        mHttpService.doGet(PassportURLStringManager.user_getApi2SendPhoneCode(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                String action_status = ((JSONObject) response).getString("status");
                callback.onSuccess(false, "success".equalsIgnoreCase(action_status));
            }
        });
    }

    /**
     * Fetches the full UserInfo2. It fills basic_information's detailAddress from the province,
     * city and country codes through PickViewUtil, saves the result with saveUserInfo2, then
     * reports it with cache false. callback may be null, and the save happens either way.
     */
    @Override
    public void action_getUserInfo( final MBAUICallback<UserInfo2> callback) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(PassportURLStringManager.user_getApi2getuserInfo(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                if (callback != null)
                    callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                UserInfo2 userInfo = MBAJsonUtils.jsonToModel((JSONObject) response, UserInfo2.class);
                UserBaseInfoModel baseInfoModel = userInfo.getBasic_information();
                if(baseInfoModel!=null){
                    // Done before saving, so the stored copy already carries the composed address.
                    // It is skipped when the reply has no basic_information.
                    baseInfoModel.setDetailAddress(PickViewUtil.getCurAddress(baseInfoModel.getProvince(),baseInfoModel.getCity(),baseInfoModel.getCountry()));
                }
                MBAAccountHelper.saveUserInfo2(userInfo);
                if (callback != null)
                    callback.onSuccess(false, userInfo);
            }
        });
    }

    /**
     * Looks up usernames registered to an email. The reply's username array is converted to a list
     * of strings and only its first element is handed to the callback.
     */
    @Override
    public void action_getUsername(String mail, final MBAUICallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", mail);
        mHttpService.doGet(PassportURLStringManager.user_getApi2getusernameByEmail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                List<String> data = MBAJsonUtils.jsonToList(response.getJSONArray("username"), String.class);
                callback.onSuccess(cache, data.get(0));
            }
        });
    }

    /**
     * Reports whether a mobile is bound, using the integer bind field: 0 gives false and any other
     * value gives true. fastjson's getIntValue returns 0 for a missing or null field, so a reply
     * without bind reads as unbound.
     */
    @Override
    public void action_isMobileBind(String mobile, final MBAUICallback<Boolean> callback) {
        final String result = "bind";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // A raw MBADataCallback is used here, so response arrives as Object and is cast to
        // JSONObject before the field is read.
        mHttpService.doGet(PassportURLStringManager.user_getApi2isMobileBind(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                JSONObject json = (JSONObject) response;
                if(json.getIntValue(result)==0){
                    callback.onSuccess(false, false);
                }else {
                    callback.onSuccess(false, true);
                }

            }
        });
    }

    /**
     * QQ login. sdk_appid is sent as channel. The reply joins the shared getAccessToken path,
     * where isBind chooses between stopping at the temporary token and fetching and saving an
     * access token.
     */
    @Override
    public void action_loginQQ(String openid, String qq_token, String sdk_appid, final boolean isBind, final MBAUICallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("qq_token", qq_token);
        params.put("channel", sdk_appid);
        mHttpService.doGet(PassportURLStringManager.user_getApi2LoginQQ(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onSuccess(Boolean cache, Object response) {
                getAccessToken((JSONObject) response, isBind, callback);
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
        });
    }

    /**
     * Weibo login. An empty uid returns immediately with no request and no callback. Otherwise
     * uid, token and sdk_appid (as channel) go out, and the reply is handled by getAccessToken
     * like the other logins.
     */
    @Override
    public void action_loginSinaWeibo(String uid, String weibo_token, String sdk_appid, final boolean isBind, final MBAUICallback<Boolean> callback) {
        if(uid.length() == 0){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("weibo_token", weibo_token);
        params.put("channel", sdk_appid);
        mHttpService.doGet(PassportURLStringManager.user_getApi2LoginSinaWeibo(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onSuccess(Boolean cache, Object response) {
                getAccessToken((JSONObject) response, isBind, callback);
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
        });
    }

    /**
     * WeChat login, sending both openid and unionid with the token and channel. isBind is a boxed
     * Boolean here and is unboxed when passed to getAccessToken, so it must not be null.
     */
    @Override
    public void action_loginWeiChat(String openid, String unionid, String weixin_token, String sdk_appid, final Boolean isBind, final MBAUICallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("unionid", unionid);
        params.put("weixin_token", weixin_token);
        params.put("channel", sdk_appid);
        mHttpService.doGet(PassportURLStringManager.user_getApi2LoginWeiChat(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onSuccess(Boolean cache, Object response) {
                getAccessToken((JSONObject) response, isBind, callback);
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
        });
    }

    /**
     * Registers with username, MD5 password and email, then logs straight in. Passing isBind false
     * makes getAccessToken exchange the returned login token for an access token and save the
     * user.
     */
    @Override
    public void action_register(String username, String password, String email, final MBAUICallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", MBAStringUtils.md5(password));
        params.put("email", email);
        mHttpService.doGet(PassportURLStringManager.user_getApi2Register(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                getAccessToken((JSONObject) response, false, callback);
            }
        });
    }

    /**
     * Registers a username after a mobile login. The mobile argument is sent as login_token to the
     * same third-party register URL that action_registerThird uses, and the reply completes the
     * login through getAccessToken with isBind false.
     */
    @Override
    public void action_registerPhone(String mobile, String username, final MBAUICallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("login_token", mobile);
        params.put("username", username);
        mHttpService.doGet(PassportURLStringManager.user_getApi2RegisterThird(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                getAccessToken((JSONObject) response, false, callback);
            }
        });
    }

    /**
     * Same request as action_registerPhone, but login_token is the temporary token stored by an
     * earlier social or mobile login. That login must have reached getAccessToken first, or the
     * token sent will be whatever was stored before.
     */
    @Override
    public void action_registerThird(String username, final MBAUICallback<Boolean> callback) {
        String loginToken = MBAAccountHelper.getTemporaryToken();
        Map<String, Object> params = new HashMap<>();
        params.put("login_token", loginToken);
        params.put("username", username);
        mHttpService.doGet(PassportURLStringManager.user_getApi2RegisterThird(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                getAccessToken((JSONObject) response, false, callback);
            }
        });
    }

    /**
     * Removes the email binding. The status check is case-insensitive, and a non-success status
     * gives onSuccess with false rather than onFailure.
     */
    @Override
    public void action_unbindEmail(String email, final MBAUICallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        mHttpService.doSafeGet(PassportURLStringManager.user_getApi2unbindEmail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                String action_status = ((JSONObject) response).getString("status");
                callback.onSuccess(false, "success".equalsIgnoreCase(action_status));
            }
        });
    }

    /**
     * Removes a third-party binding. sdk_appid is sent as type, together with mobile, and the
     * status is compared case-insensitively.
     */
    @Override
    public void action_unbindThird(String sdk_appid, String mobile, final MBAUICallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type",sdk_appid);
        params.put("mobile", mobile);
        mHttpService.doSafeGet(PassportURLStringManager.user_getApi2unBindThird(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<Object>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, Object response) {
                String action_status = ((JSONObject) response).getString("status");
                callback.onSuccess(false, "success".equalsIgnoreCase(action_status));
            }
        });
    }

    /**
     * Binds a mobile with its code and area code. Any reply that reaches onSuccess counts as
     * bound: the status is not inspected and the reply object, named errorInfo there, is ignored.
     */
    @Override
    public void bindMobile(String mobile,String code,String areaCode, final MBAUICallback<Boolean> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("mobile",  mobile);
        params.put("code",  code);
        params.put("area_code",  areaCode);

        mHttpService.doSafeGet(PassportURLStringManager.bindMobile(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>(){

			@Override
			public void onFailure(int statusCode, String errorInfo) {
				callback.onFailure(statusCode, errorInfo);
			}

			@Override
			public void onSuccess(Boolean cache, JSONObject errorInfo) {
				callback.onSuccess(cache, true);
			}
		});
    }

    /**
     * Changes one push-notification switch for this device. The stored device token, platform
     * android and module garvirel identify the target, and type, state and receive_timepoint are
     * sent unchanged. Success is reported as true without reading the reply, and a null callback
     * is tolerated.
     */
    @Override
    public void changeMessagePushSwitch(String type, String state, String receive_timepoint, final MBAUICallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        
        params.put("device_token", MBAAccountHelper.getDeviceToken());
        params.put("platform", "android");
        params.put("module", "garvirel");
        params.put("type", type);
        params.put("state", state);
        params.put("receive_timepoint", receive_timepoint);
        mHttpService.doSafeGet(PassportURLStringManager.changeMessagePushSwitch(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                if (callback == null)
                    return;
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                if (callback == null)
                    return;
                callback.onSuccess(cache, true);
            }

        });
    }

    /**
     * Requests a real-name verification token for the given name, number and metainfo. The raw
     * reply is handed back for the caller to read.
     */
    @Override
    public void getRealnameAuthFinanceToken(String name,String number,String metainfo,final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("number", number);
        params.put("metainfo", metainfo);
        mHttpService.doSafeGet(PassportURLStringManager.getRealnameAuthFinanceToken(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                if (callback == null)
                    return;
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                if (callback == null)
                    return;
                callback.onSuccess(cache, response);
            }
        });
    }

    /**
     * Requests a real-name verification token without parameters and returns the raw reply. A null
     * callback means the request is sent unobserved.
     */
    @Override
    public void getRealnameAuthToken(final MBAUICallback<JSONObject> callback) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(PassportURLStringManager.getRealnameAuthToken(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                if (callback == null)
                    return;
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                if (callback == null)
                    return;
                callback.onSuccess(cache, response);
            }
        });
    }

    /**
     * Reads this device's notification switches, identified by device token and platform android.
     * The reply's data object is mapped to NoticeSwitchModle.
     */
    @Override
    public void getSwitches(final MBAUICallback<NoticeSwitchModle> callback) {
        Map<String, Object> params = new HashMap<>();
        
        params.put("device_token", MBAAccountHelper.getDeviceToken());
        params.put("platform", "android");
        mHttpService.doSafeGet(PassportURLStringManager.getSwitches(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                if (callback == null)
                    return;
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                if (callback == null)
                    return;
                NoticeSwitchModle data = MBAJsonUtils.jsonToModel(response.getJSONObject("data"), NoticeSwitchModle.class);
                callback.onSuccess(cache, data);
            }
        });
    }

    /**
     * The only request here that uses RETURN_CACHE_DIDLOAD instead of NO_CACHE, so the cache flag
     * passed to onSuccess can be true. The reply's data object becomes a UserInfoConfigModel, and
     * callback must be non-null.
     */
    @Override
    public void getUserInfoConfig(final MBAUICallback<UserInfoConfigModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(PassportURLStringManager.getUserInfoConfig(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                UserInfoConfigModel userInfoConfig = MBAJsonUtils.jsonToModel(response.getJSONObject("data"), UserInfoConfigModel.class);
                callback.onSuccess(cache, userInfoConfig);
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
        });
    }

    /**
     * Fetches the tag configuration and maps the reply's data array to a list of
     * UserTagConfigModel, which is passed to the callback as the result.
     */
    @Override
    public void getUserTagConfig(final MBAUICallback<UserTagConfigModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(PassportURLStringManager.getUserTagConfig(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                if (callback == null)
                    return;
                List<UserTagConfigModel> configModels = MBAJsonUtils.jsonToList(response.getJSONArray("data"), UserTagConfigModel.class);
                callback.onSuccess(cache, configModels);
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                if (callback == null)
                    return;
                callback.onFailure(statusCode, errorInfo);
            }
        });
    }

    /**
     * Uses the same URL as getUserTagConfig, but maps the whole reply onto a single
     * UserTagConfigModel2 instead of reading its data array.
     */
    @Override
    public void getUserTagConfig2(final MBAUICallback<UserTagConfigModel2> callback) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(PassportURLStringManager.getUserTagConfig(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                if (callback == null)
                    return;
                UserTagConfigModel2 configModels = MBAJsonUtils.jsonToModel(response, UserTagConfigModel2.class);
                callback.onSuccess(cache, configModels);
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                if (callback == null)
                    return;
                callback.onFailure(statusCode, errorInfo);
            }
        });
    }

    /**
     * Only for logged-in users: otherwise it returns without a request or callback. It sends a
     * null parameter map and returns the reply's wealth field as a string.
     */
    @Override
    public void getWealth(final MBAUICallback<String> callback) {
        if(!MBAAccountHelper.isLogin()){
            return ;
        }
        mHttpService.doSafeGet(PassportURLStringManager.getWealth(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                String wealth = response.getString("wealth");
                callback.onSuccess(cache, wealth);
            }

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
        });

    }

    /**
     * Reports app start. A non-empty type is sent as status. new_install=1 is added only while
     * MBAAccountHelper has no install marker. The marker is written before the request is sent, so
     * later calls omit the flag whatever this request's outcome.
     */
    @Override
    public void initApp(String type, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        
        if(!TextUtils.isEmpty(type)) {
            params.put("status", type);
        }
        if(TextUtils.isEmpty(MBAAccountHelper.getNewInstall())){
            params.put("new_install", "1");
            MBAAccountHelper.setNewInstall("1");
        }

        mHttpService.doSafeGet(PassportURLStringManager.initApp(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                if (callback == null)
                    return;
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                if (callback == null)
                    return;
                callback.onSuccess(cache, response);
            }
        });
    }

    /**
     * Creates a recharge order. member is added only for type audio_member, and hb_fq and vu_id
     * only when non-empty. The reply's order_number is stored first, then the PayBean is chosen.
     * is_free equal to 1 gives state free. Otherwise a weixin payType maps the whole reply,
     * alipaynew takes data as the order info, and any other payType also gets state free.
     */
    @Override
    public void mBiRecharge(String amount, String type, String member,
            final String payType, String vuId, String hbFq, final MBAUICallback<PayBean> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("amount", amount);
        
        params.put("origin", "androidwiki");
        params.put("type", type);
        if (type.equals("audio_member"))
        	params.put("member", member);
        if(!TextUtils.isEmpty(hbFq)){
        	params.put("hb_fq", hbFq);
        }
        if(!TextUtils.isEmpty(vuId)){
        	params.put("vu_id", vuId);
        }
        
        // alipaynew is sent as alipay and every other payType is sent unchanged. The reply branch
        // below still tests the original alipaynew, so for example an alipaynew order with is_free
        // 0 ends with the reply's data string as its order info.
        params.put("pay_type", payType.equals("alipaynew") ? "alipay" : payType);
        
        mHttpService.doSafeGet(PassportURLStringManager.mBiRecharge(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
            	// Stored before the PayBean is built, so the order number is saved even for free
            	// orders.
            	MBAAccountHelper.setOrderNumber(response.getString("order_number"));
            	PayBean payBean = new PayBean();
            	// getInteger returns null when is_free is absent, so the null test comes before
            	// the comparison. An is_free of 1 takes priority over every payType.
            	if(response.getInteger("is_free")!=null && 1 == response.getInteger("is_free")){
            		payBean.setState("free");
            	}else if(payType.equals("weixin")){
            		payBean = MBAJsonUtils.jsonToModel(response, PayBean.class);
                } else if(payType.equals("alipaynew")){
                    payBean.setOrderInfo(response.getString("data"));
                } else {
                	payBean.setState("free");
                }
                
                
                callback.onSuccess(cache, payBean);
            }
        });
    }
    
    /**
     * Fetches an existing order by key and maps the whole reply onto a KeOrderPayModel.
     */
    @Override
    public void mBiRechargeOrder(String key, final MBAUICallback<KeOrderPayModel> callback){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("key", key);
        mHttpService.doGet(PassportURLStringManager.getMbiOrder(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                KeOrderPayModel payBean = MBAJsonUtils.jsonToModel(response, KeOrderPayModel.class);
                callback.onSuccess(cache, payBean);
            }
        });
    }

	/**
	 * Reports a notification tap for this device, identified by device token, platform and module.
	 * It is fire-and-forget: both callbacks are empty, so nothing is returned and failures go
	 * unnoticed.
	 */
	@Override
	public void messageClick(String type) {
		String deviceToken = MBAAccountHelper.getDeviceToken();
		
		Map<String, Object> params = new HashMap<String, Object>();
        params.put("platform", "android");
        params.put("device_token", deviceToken);
        params.put("module", "garvirel");
        params.put("type", type);
        
        mHttpService.doGet(PassportURLStringManager.messageClick(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
            	
            }
            
        });
	}

	/**
	 * Sends a Google Play in-app purchase token and product id by POST. On failure, the product,
	 * token and kind inapp are kept through setGoogleToken. On success with a callback present,
	 * the order number is stored and the kept token is cleared by passing nulls.
	 */
	@Override
	public void rechargeWealthGooglePay(final String productId, final String token,
			final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("payToken", token);
        params.put("product", productId);
        
        mHttpService.doSafePost(PassportURLStringManager.rechargeWealthGooglePay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            	// Runs before the null-callback check, so the purchase details are kept even when
            	// no callback was given.
            	MBAAccountHelper.setGoogleToken(productId, token, "inapp", null);
            	if (callback == null)
            		return;
				callback.onFailure(statusCode, errorInfo);
            }
			@Override
			public void onSuccess(Boolean cache, JSONObject response) {
	        	if (callback == null)
	        		return;
	        	MBAAccountHelper.setOrderNumber(response.getString("order_number"));
            	MBAAccountHelper.setGoogleToken(null, null, null, null);
				callback.onSuccess(cache, response);
			}
        });
	}

    /**
     * Alipay recharge, with the same parameters as the WeChat variant. The reply's data string is
     * wrapped as PayBean order info instead of the whole reply being mapped.
     */
    @Override
    public void rechargewealthalipay(String amount, String member, final MBAUICallback<PayBean> callback) {
        Map<String, Object> params = new HashMap<>();
        
        params.put("origin", "androidwiki");
        params.put("amount", amount);
        if(!TextUtils.isEmpty(member)) {
            params.put("type", "audio_member");
            params.put("member", member);
        }
        mHttpService.doSafePost(PassportURLStringManager.rechargewealthalipay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
                String data = response.getString("data");
                PayBean orderInfo = new PayBean();
                orderInfo.setOrderInfo(data);
                callback.onSuccess(cache, orderInfo);
            }
        });
    }

	/**
	 * Registers or unregisters this device for push. operate is login or logout depending on
	 * isLogin, and the app version name and code are added. Both tokens are saved locally only
	 * after success. A failure is ignored and leaves the previously saved tokens unchanged.
	 */
	@Override
	public void recordDevice(final String baiduyunDeviceToken, final String deviceToken, boolean isLogin) {
        Map<String, Object> params = new HashMap<String, Object>();
        
        params.put("platform", "android");
        params.put("baiduyun_device_token", baiduyunDeviceToken);
        params.put("device_token", deviceToken);
        params.put("module", "garvirel");
        params.put("operate", isLogin ? "login" : "logout");
        params.put("version", MBAAppUtils.getVersionName());
        params.put("build", MBAAppUtils.getVersionCode());
        mHttpService.doSafeGet(PassportURLStringManager.recordDevice(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            }
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
            	MBAAccountHelper.saveDeviceToken(deviceToken);
            	MBAAccountHelper.saveBaiduyunDeviceToken(baiduyunDeviceToken);
            }
        });
	}

	/**
	 * Posts the outcome of a finance real-name check, sending certifyId, name and number, and
	 * returns the raw reply. A null callback is allowed.
	 */
	@Override
	public void saveRealnameAuthFinanceResult(String certifyId, String name,
			String number, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("certifyId", certifyId);
        params.put("name", name);
        params.put("number", number);
		mHttpService.doSafePost(PassportURLStringManager.saveRealnameAuthFinanceResult(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
            	if (callback == null)
            		return;
                callback.onSuccess(cache, response);
            }
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            	if (callback == null)
            		return;
                callback.onFailure(statusCode, errorInfo);
            }
        });
	}

	/**
	 * Sends a real-name verification result by its biz_id and returns the raw reply, or drops it
	 * when callback is null.
	 */
	@Override
	public void saveRealnameAuthResult(String bizId, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("biz_id", bizId);
        
		mHttpService.doSafeGet(PassportURLStringManager.saveRealnameAuthResult(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
            	if (callback == null)
            		return;
                callback.onSuccess(cache, response);
            }
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            	if (callback == null)
            		return;
                callback.onFailure(statusCode, errorInfo);
            }
        });
	}

	/**
	 * Posts the caller's parameter map as given, so the caller decides every field. The raw
	 * response object is passed back.
	 */
	@Override
	public void saveUserTag(Map<String, Object> params, final MBAUICallback<Object> callback) {
		mHttpService.doSafePost(PassportURLStringManager.saveUserTag(), params, MBAHttpCachePolicy.NO_CACHE,  new MBADataCallback<Object>() {
            @Override
            public void onSuccess(Boolean cache, Object response) {
            	if (callback == null)
            		return;
                callback.onSuccess(cache, response);
            }
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            	if (callback == null)
            		return;
                callback.onFailure(statusCode, errorInfo);
            }
        });
	}

	/**
	 * Asks the server to send an email code for the given address and purpose type. verifyMailCode
	 * and BindMail later take that code.
	 */
	@Override
	public void sendMailCode(String email, String type,
			final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("email", email);
        params.put("type", type);
		mHttpService.doSafeGet(PassportURLStringManager.sendMailCode(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
            	if (callback == null)
            		return;
                callback.onSuccess(cache, response);
            }
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            	if (callback == null)
            		return;
                callback.onFailure(statusCode, errorInfo);
            }
        });
		
	}

	/**
	 * Compresses the image at path with Compressor and uploads the compressed file as a multipart
	 * post to the setUserInfo URL with field avatar. loginid is sent empty and access_token comes
	 * from the saved UserInfo, so a user must already be saved. Success is reported without
	 * reading the reply.
	 */
	@Override
	public void setAvatar(Context context,String path,final MBAUICallback<Boolean> callback) {
        File file = new File(path);
        File destFile = new Compressor(context).compressToFile(file);
        
        Map<String, Object> params = new HashMap<>();
        params.put("loginid",  "");
        params.put("field",  "avatar");
        params.put("value",  destFile);
        String access_token = MBAAccountHelper.getUserInfo().getAccess_token();
        params.put("access_token",  access_token);
        mHttpService.doFileUploadPost(PassportURLStringManager.setUserInfo(), params, new MBADataCallback<JSONObject>( ) {

            @Override
            public void onFailure(int statusCode, String errorInfo) {
                callback.onFailure(statusCode, errorInfo);
            }

            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
            	callback.onSuccess(cache, true);
            }

        });
	}

	/**
	 * Removes the email binding of the current session without parameters and returns the raw
	 * reply.
	 */
	@Override
	public void unBindMail(final MBAUICallback<JSONObject> callback) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(PassportURLStringManager.unBindMail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
            	if (callback == null)
            		return;
                callback.onSuccess(cache, response);
            }
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            	if (callback == null)
            		return;
                callback.onFailure(statusCode, errorInfo);
            }
        });
	}

	/**
	 * Checks an email code and returns the raw reply for the caller to read.
	 */
	@Override
	public void verifyMailCode(String code, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", code);
		mHttpService.doSafeGet(PassportURLStringManager.VerifyMailCode(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
            	if (callback == null)
            		return;
                callback.onSuccess(cache, response);
            }
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            	if (callback == null)
            		return;
                callback.onFailure(statusCode, errorInfo);
            }
        });
		
	}

	/**
	 * Checks a mobile code with its area code and returns the raw reply. Unlike bindMobile, it
	 * does not itself report a boolean.
	 */
	@Override
	public void verifyMobile(String mobile, String code, String areaCode,
			final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("area_code", areaCode);
		mHttpService.doSafeGet(PassportURLStringManager.verifyMobile(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean cache, JSONObject response) {
            	if (callback == null)
            		return;
                callback.onSuccess(cache, response);
            }
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            	if (callback == null)
            		return;
                callback.onFailure(statusCode, errorInfo);
            }
        });
	}

	/**
	 * Subscription counterpart of rechargeWealthGooglePay. It also sends key, and on failure it
	 * keeps the kind sub together with that key instead of inapp with a null key. On success it
	 * stores the order number and clears the kept token the same way.
	 */
	@Override
	public void wikiaudioVipGooglePay(final String productId, final String token, final String key,
			final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("payToken", token);
        params.put("product", productId);
        params.put("key", key);
        
        mHttpService.doSafePost(PassportURLStringManager.wikiaudioVipGooglePay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onFailure(int statusCode, String errorInfo) {
            	MBAAccountHelper.setGoogleToken(productId, token, "sub", key);
            	if (callback == null)
            		return;
				callback.onFailure(statusCode, errorInfo);
            }

			@Override
			public void onSuccess(Boolean cache, JSONObject response) {
				if(callback==null)
					return;
				MBAAccountHelper.setOrderNumber(response.getString("order_number"));
            	MBAAccountHelper.setGoogleToken(null, null, null, null);
				callback.onSuccess(cache, response);
			}
        });
	}
}
