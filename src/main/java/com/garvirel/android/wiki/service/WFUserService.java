package com.garvirel.android.wiki.service;

import android.text.TextUtils;

import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.QQInfoBean;
import com.garvirel.android.wiki.bean.SinaInfoBean;
import com.garvirel.android.wiki.bean.WFBackSuccessBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.bean.WFUserInfoBean;
import com.garvirel.android.wiki.bean.WXInfoBean;
import com.garvirel.android.wiki.helper.WFServiceHelper;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFFastJSON;
import com.umeng.socialize.utils.Log;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, only static request methods. Each call builds its own parameter map and
 * response handler. Results come back through the handle passed in and through the beans the two
 * save calls store.
 */
public class WFUserService extends WFBaseService {
    /**
     * 用户名密码登录
     *
     * @param username
     * @param password
     */
    public static void Action_usernameLogin(String username, String password, final WFUICallBackHandle handle) {
        // Both values must be non-null and at least one character long. If either is missing or
        // empty, the handle gets the parameter error from WFServiceHelper and nothing is sent. For
        // example, ("alice", "") is rejected on the password test.
        if (!(username != null && username.length() >= 1)
                || !(password != null && password.length() >= 1)) {
            WFServiceHelper.handleParamNullExecption(handle);
            return;

        }

        // The login endpoint is shared with Action_phoneLogin, which also puts its identifier
        // under the "username" key. Only the "type" value tells the two requests apart: "username"
        // here and "mobile" there.
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        params.put("type", "username");

        String path = WFURLHelper.User_getApiLogin();
        // Uses the plain WF_Base_POST. The calls that act on account settings, such as password
        // change and binding, use WF_Base_POST_SecurityToken instead.
        WF_Base_POST(path, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        // Failures raised before a usable reply exists are forwarded as the
                        // Throwable itself, with no wrapping into GarviRelErrorBean.
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        // The isCache flag is ignored, so a cached reply is handled exactly like a
                        // fresh one. Any reply that is null or not a JSONObject counts as a server
                        // fault.
                        if (object != null && object instanceof JSONObject) {
                            // createBean maps the reply onto WFUserBean. The login counts as
                            // accepted only when that bean has a non-empty login token.
                            WFUserBean bean = (WFUserBean) WFUserBean.createBean((JSONObject) object, WFUserBean.class);
                            if (bean != null && !TextUtils.isEmpty(bean.getLogin_token())) {
                                // This is the second step of the login, and it reuses the caller's
                                // handle. handle.onSuccess fires only after Action_getAccessToken
                                // has fetched and saved the user, and a failure there reaches this
                                // caller's onFailure. Without this call a password login would
                                // never report success.
                                Action_getAccessToken(bean.getLogin_token(),handle);
                            } else {
                                // With no token, the same JSON is read again as an error bean. The
                                // caller receives whatever createBean builds from it.
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        // A raw byte body is never decoded here. It is treated as a server fault,
                        // just like a non-JSON reply.
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }

    /**
     * 手机号密码登录
     *
     * @param phoneNum
     * @param password
     */
    public static void Action_phoneLogin(String phoneNum, String password, final WFUICallBackHandle handle) {
        // Follows the same rule as the username login: the phone number and password must each be
        // non-null and at least one character long, or no request is made.
        if (!(phoneNum != null && phoneNum.length() >= 1)
                || !(password != null && password.length() >= 1)) {
            WFServiceHelper.handleParamNullExecption(handle);
            return;

        }

        Map<String, String> params = new HashMap<String, String>();
        // The phone number goes under the "username" key. The "mobile" type value is what lets the
        // shared login endpoint tell this request apart.
        params.put("username", phoneNum);
        params.put("password", password);
        params.put("type", "mobile");

        String path = WFURLHelper.User_getApiLogin();
        WF_Base_POST(path, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            WFUserBean bean = (WFUserBean) WFUserBean.createBean((JSONObject) object, WFUserBean.class);
                            if (bean != null && !TextUtils.isEmpty(bean.getLogin_token())) {
                                // Chains into Action_getAccessToken exactly as
                                // Action_usernameLogin does, so success still means a user has
                                // been saved, not just that a token was issued.
                                Action_getAccessToken(bean.getLogin_token(),handle);
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });
    }

    /**
     * 用户名注册&邮箱注册
     *
     * @param username
     * @param password
     * @param email
     */
    public static void Action_usernameRegister(String username, String password, String email, final WFUICallBackHandle handle) {


        // Nothing is checked before the request. Each argument is put into the map as given,
        // including null or empty values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        params.put("email", email);

        // Registration sends the email together with the username and password in one request.
        // There is no separate bind step here.
        String path = WFURLHelper.User_getApiRegister();
        WF_Base_POST(path, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            JSONObject json = (JSONObject) object;
                            // optString returns an empty string when the key is missing. A reply
                            // without a token therefore takes the else branch.
                            String login_token = json.optString("login_token");

                            if (login_token != null && !login_token.equals("")) {

                                // Registration hands the raw login_token string to the caller.
                                // Unlike the password logins, it does not fetch an access token or
                                // save a user here.
                                handle.onSuccess(login_token);
                            } else {
                                try {
                                    // Registration errors are read from an array under "info".
                                    // Only its first element is examined, and it becomes the
                                    // failure only if its "errorno" is non-empty. For example,
                                    // {"info":[{"errorno":"x"}]} leads to onFailure with a bean
                                    // built from that first element.
                                    JSONArray jsonArray = json.optJSONArray("info");
                                    if (jsonArray != null && jsonArray.length() != 0) {
                                        JSONObject object1 = (JSONObject) jsonArray.get(0);
                                        if (!TextUtils.isEmpty(object1.optString("errorno"))) {

                                            GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean(object1, GarviRelErrorBean.class);
                                            handle.onFailure(errorbean);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A JSONException while reading the array ends in the
                                    // no-argument onFailure, so the caller receives no error bean
                                    // in that case.
                                    e.printStackTrace();
                                    handle.onFailure();
                                }
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }

    /**
     * 获取短信验证码
     *
     * @param mobile 所需要绑定的手机号
     * @param resend 是否重新获取短信验证码
     */
    public static void Action_getMobileCode(String mobile, String resend, final WFUICallBackHandle handle) {


        Map<String, String> params = new HashMap<String, String>();
        // The "key" field is the Utils.get32MD5Str value of the mobile number followed by a fixed
        // suffix. It is computed on the client and sent next to the number. Changing the suffix or
        // the order of concatenation changes every key sent.
        String key = Utils.get32MD5Str(mobile + "MOBILE_CODE_SALT_PLACEHOLDER");
        params.put("mobile", mobile);
        // resend is passed through as the caller's string, without checking it.
        params.put("resend", resend);
        params.put("key", key);

        String URLString = WFURLHelper.User_getApiMobileCode();
        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            WFBackSuccessBean dataBean = (WFBackSuccessBean) WFBackSuccessBean.createBean((JSONObject) object, WFBackSuccessBean.class);
                            // Success means any non-empty "status" value. Unlike the other status
                            // checks in this class, the whole WFBackSuccessBean is passed to
                            // onSuccess.
                            if (dataBean != null && !TextUtils.isEmpty(dataBean.getStatus())) {
                                handle.onSuccess(dataBean);
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }

                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }

    /**
     * 获取判断某个手机号码是否已是绑定账号，该手机号码是否被占用
     *
     * @param mobile
     */
    public static void Action_getIsMobileBind(String mobile, final WFUICallBackHandle handle) {


        Map<String, String> params = new HashMap<String, String>();
        // Only the mobile number is sent, with the plain POST. The reply answers whether that
        // number is already bound to an account.
        params.put("mobile", mobile);

        String URLString = WFURLHelper.User_getApiIsMobileBind();
        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);

                            // The error check comes first. Any reply with a non-empty error fails,
                            // even if it also carries a "bind" value.
                            if (errorbean != null && !TextUtils.isEmpty(errorbean.getError())) {
                                handle.onFailure(errorbean);
                            } else {
                                // optInt returns 0 when "bind" is missing or not numeric. For
                                // example, {"bind":1} becomes onSuccess(1), and {} becomes
                                // onSuccess(0). The caller cannot tell an absent field from an
                                // explicit 0.
                                int bind = ((JSONObject) object).optInt("bind");
                                handle.onSuccess(Integer.valueOf(bind));
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }

    /**
     * 修改密码
     *
     * @param oldpassword
     * @param newpassword
     */
    public static void Action_changePassword(String oldpassword, String newpassword, final WFUICallBackHandle handle) {
        // Only the new password is checked. If it is null or shorter than six characters, the call
        // stops with the parameter error. For example, "abc12" (5 characters) is rejected and
        // "abc123" is sent. The old password goes through as given.
        if (!(newpassword != null && newpassword.length() >= 6)) {
            WFServiceHelper.handleParamNullExecption(handle);
            return;

        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("oldpassword", oldpassword);
        params.put("newpassword", newpassword);

        String URLString = WFURLHelper.User_getApiChangePassword();
        // Uses the SecurityToken variant of the base POST. Both passwords go into the map exactly
        // as the caller supplied them.
        WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {

                            // Success is read straight from the "status" key without building a
                            // bean. Any non-empty string counts, and the handle gets no payload.
                            if (!TextUtils.isEmpty(((JSONObject) object).optString("status"))) {
                                handle.onSuccess();

                            } else {

                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }


                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });


    }


    /**
     * 找回/修改密码
     *
     * @param loginToken
     * @param password
     */
    public static void Action_changePasswordByMobile(String loginToken, String password, final WFUICallBackHandle handle) {
        // The password is replaced by its Utils.get32MD5Str value before sending. Callers must
        // therefore pass the raw password: a value that is already hashed would be hashed a second
        // time. Action_changePassword, by contrast, sends its passwords unchanged.
        String passwords = Utils.get32MD5Str(password);

        Map<String, String> params = new HashMap<String, String>();
        // The login_token field is the only account identifier in this request.
        params.put("login_token", loginToken);
        params.put("password", passwords);

        String URLString = WFURLHelper.User_getApiChangePasswordByMobile();
        // Uses the plain WF_Base_POST, not the SecurityToken variant, even though the request sets
        // a password.
        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            WFBackSuccessBean b = (WFBackSuccessBean) WFBackSuccessBean.createBean((JSONObject) object, WFBackSuccessBean.class);
                            // Success is a WFBackSuccessBean with a non-empty status. The handle
                            // then gets the no-argument onSuccess.
                            if (b != null && !TextUtils.isEmpty(b.getStatus())) {
                                handle.onSuccess();
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }

                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });


    }


    /**
     * 获取用户安全信息
     */
    public static void Action_getUserSafeInfo(final WFUICallBackHandle handle) {


        String URLString = WFURLHelper.User_getApiUserInfo();
        // The map stays empty. Whatever identifies the user is added by WF_Base_POST_SecurityToken
        // itself.
        Map<String, String> params = new HashMap<String, String>();

        WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            // The same reply is parsed twice, once as user info and once as an
                            // error. The decision below needs both beans.
                            WFUserInfoBean bean = (WFUserInfoBean) WFUserInfoBean.createBean((JSONObject) object, WFUserInfoBean.class);

                            GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                            // A reply that parses into a bean is taken as success and saved only
                            // when it carries no error. Otherwise the error branch runs.
                            if (bean != null && (errorbean == null || TextUtils.isEmpty(errorbean.getError()))) {
                                // The info is saved before the callback, so anything the callback
                                // reads back from storage is already current.
                                WFUserInfoBean.save(bean);
                                handle.onSuccess(bean);
                            } else {
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        // Raw bytes are reported as a server fault first. Only then is the body
                        // turned into a String with the platform default charset and written to
                        // the error log under the "handleServerException" tag.
                        WFServiceHelper.handleServerException(handle);

                        String s = new String(object);
                        Log.e("handleServerException", "  " + s);
                    }
                });

    }

    /**
     * 用户绑定邮箱
     *
     * @param email
     * @param password
     */
    public static void Action_bindEmail(String email, String password,String force, final WFUICallBackHandle handle) {
        // The password is hashed with Utils.get32MD5Str, as in Action_changePasswordByMobile, so
        // the caller must pass it unhashed. force is sent as the caller's string.
        String passwords = Utils.get32MD5Str(password);
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("password", passwords);
        params.put("force", force);
        String URLString = WFURLHelper.User_getApiBindEmail();
        // Binding uses the SecurityToken POST. The email, hashed password and force flag are the
        // only form fields.
        WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            WFBackSuccessBean b = (WFBackSuccessBean) WFBackSuccessBean.createBean((JSONObject) object, WFBackSuccessBean.class);
                            // Success is a non-empty status. Any other JSON reply is read as a
                            // GarviRelErrorBean and reported as failure.
                            if (b != null && !TextUtils.isEmpty(b.getStatus())) {
                                handle.onSuccess();
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);

                                handle.onFailure(errorbean);

                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });


    }


    /**
     * 取消邮箱绑定
     *
     * @param email
     */
    public static void Action_unbindEmail(String email, final WFUICallBackHandle handle) {

        Map<String, String> params = new HashMap<String, String>();
        // Only the email is sent. The account it is removed from is whatever the SecurityToken
        // POST identifies.
        params.put("email", email);

        String URLString = WFURLHelper.User_getApiUnBindEmail();
        WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            WFBackSuccessBean b = (WFBackSuccessBean) WFBackSuccessBean.createBean((JSONObject) object, WFBackSuccessBean.class);
                            // Follows the same status rule as binding: a non-empty status means
                            // success with no payload.
                            if (b != null && !TextUtils.isEmpty(b.getStatus())) {
                                handle.onSuccess();
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);

                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });


    }

    /**
     * 绑定手机号
     *
     * @param login_token
     * @param force
     */
    public static void Action_bindPhone(String login_token, String force, final WFUICallBackHandle handle) {


        Map<String, String> params = new HashMap<String, String>();
        // Binding a phone takes a login_token rather than the number and code. force is sent as
        // the caller's string.
        params.put("login_token", login_token);
        params.put("force", force);

        String URLString = WFURLHelper.User_getApiBindPhone();
        WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            WFBackSuccessBean b = (WFBackSuccessBean) WFBackSuccessBean.createBean((JSONObject) object, WFBackSuccessBean.class);
                            // Success is a WFBackSuccessBean with a non-empty status. Otherwise
                            // the reply becomes the error bean.
                            if (b != null && !TextUtils.isEmpty(b.getStatus())) {
                                handle.onSuccess();
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }

    /**
     * 取消手机绑定
     *
     * @param type
     * @param phoneNum
     */
    public static void Action_unbindPhone(String type, String phoneNum, final WFUICallBackHandle handle) {


        Map<String, String> params = new HashMap<String, String>();
        // Both values are sent as given. type is not checked against any set of values here.
        params.put("type", type);
        params.put("mobile", phoneNum);

        String URLString = WFURLHelper.User_getApiUnBindPhone();
        WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            WFBackSuccessBean b = (WFBackSuccessBean) WFBackSuccessBean.createBean((JSONObject) object, WFBackSuccessBean.class);
                            // Uses the same success rule as the other binding calls: a non-empty
                            // status triggers onSuccess with no argument.
                            if (b != null && !TextUtils.isEmpty(b.getStatus())) {
                                handle.onSuccess();
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });
    }


    /**
     * 手机号码和短信验证码登录
     *
     * @param phoneNum
     * @param smsCode
     */
    public static void Action_loginMobile(String phoneNum, String smsCode, final WFUICallBackHandle handle) {


        Map<String, String> params = new HashMap<String, String>();
        // The mobile number and SMS code are sent as given, with no length checks before the
        // request.
        params.put("mobile", phoneNum);
        params.put("code", smsCode);

        String URLString = WFURLHelper.User_getApiLoginMobile();
        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {

                            String login_token = ((JSONObject) object).optString("login_token");
                            if (login_token != null && !login_token.equals("")) {

                                // The login_token string goes to the caller. Unlike the password
                                // logins, this flow does not call Action_getAccessToken or save a
                                // user.
                                handle.onSuccess(login_token);
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }


    /**
     * 通过邮箱找回用户名
     *
     * @param email
     */
    public static void Action_getUsernameByEmail(String email, final WFUICallBackHandle handle) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        String URLString = WFURLHelper.User_getApiGetUsernameByEmail();

        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {
                            // The whole JSONObject is handed over without checking any field. The
                            // caller must read either the username or the error details from it.
                            handle.onSuccess(object);
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });


    }


    /**
     * 用户微博登录
     *
     * @param sinaBean
     */
    public static void Action_loginWeibo(SinaInfoBean sinaBean, final WFUICallBackHandle handle) {

        // The form fields are whatever WFFastJSON.convertObjToMap derives from the bean. What the
        // endpoint receives therefore follows the structure of SinaInfoBean.
        Map<String, String> params = WFFastJSON.convertObjToMap(sinaBean);

        String URLString = WFURLHelper.User_getApiLoginWeibo();


        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {

                            String login_token = ((JSONObject) object).optString("login_token");
                            if (login_token != null && !login_token.equals("")) {
                                // As with the other third-party logins, success returns the
                                // login_token string and leaves the access-token step to the
                                // caller.
                                handle.onSuccess(login_token);
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }


    /**
     * 用户微信登录
     *
     * @param bean
     */
    public static void Action_loginWeixin(WXInfoBean bean, final WFUICallBackHandle handle) {

        // The map is built from WXInfoBean by the same conversion as the Weibo login, so the
        // bean's contents decide the posted fields.
        Map<String, String> params = WFFastJSON.convertObjToMap(bean);

        String URLString = WFURLHelper.User_getApiLoginWeixin();


        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {

                            String login_token = ((JSONObject) object).optString("login_token");
                            // A non-empty login_token is the only success test. Any reply without
                            // one is reported through the error bean.
                            if (login_token != null && !login_token.equals("")) {
                                handle.onSuccess(login_token);
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }

    /**
     * qq登录
     *
     * @param bean
     */
    public static void Action_loginQQ(QQInfoBean bean, final WFUICallBackHandle handle) {

        // The map is built from QQInfoBean the same way, and the request uses the plain POST like
        // the other logins.
        Map<String, String> params = WFFastJSON.convertObjToMap(bean);

        String URLString = WFURLHelper.User_getApiLoginQQ();


        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {

                            String login_token = ((JSONObject) object).optString("login_token");
                            // Follows the same rule as the Weibo and WeChat logins: the token
                            // string is the success payload.
                            if (login_token != null && !login_token.equals("")) {
                                handle.onSuccess(login_token);
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }


    /**
     * 第三方用户信息录入服务,设置用户名
     *
     * @param loginToken
     * @param userName
     */
    public static void Action_registerThird(String loginToken, String userName, final WFUICallBackHandle handle) {

        Map<String, String> params = new HashMap<String, String>();
        // Sends the third-party login_token together with the username the user chose.
        params.put("login_token", loginToken);
        params.put("username", userName);

        String URLString = WFURLHelper.User_getApiRegisterThird();


        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {

                            String login_token = ((JSONObject) object).optString("login_token");
                            if (login_token != null && !login_token.equals("")) {
                                // Success returns a login_token string from the reply, not the one
                                // that was sent.
                                handle.onSuccess(login_token);
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }

    /**
     * 通过用户名找回密码
     *
     * @param username 用户名
     */
    public static void Action_usernameFindPassword(String username, final WFUICallBackHandle handle) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);

        String URLString = WFURLHelper.User_getApiFindPassword();


        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {

                            // Success here means a non-empty "email" in the reply, and that email
                            // string is what the caller receives. A reply without one is read as
                            // an error.
                            String email = ((JSONObject) object).optString("email");
                            if (!TextUtils.isEmpty(email)) {
                                handle.onSuccess(email);
                            } else {
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }


    /**
     * 获取token
     *
     * @param loginToken
     * @param handle
     */
    public static void Action_getAccessToken(String loginToken, final WFUICallBackHandle handle) {

        Map<String, String> params = new HashMap<String, String>();
        // The login_token is the only input. It is the value the password logins pass in after
        // their first request succeeds.
        params.put("login_token", loginToken);

        String URLString = WFURLHelper.User_getAccessToken();


        WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
                new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error) {
                        handle.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Object object, boolean isCache) {
                        if (object != null && object instanceof JSONObject) {

                            WFUserBean bean = (WFUserBean) WFUserBean.createBean((JSONObject) object, WFUserBean.class);
                            // The reply counts as success only if it yields a WFUserBean with a
                            // non-empty username; a token alone is not enough. TextUtils.isEmpty
                            // already rejects null and "".
                            if (bean != null && !TextUtils.isEmpty(bean.getUsername()) && bean.getUsername().length() > 0) {
                                // The user is stored before the callback. Since onSuccess carries
                                // no argument, the saved WFUserBean is where the signed-in user's
                                // data ends up, and both password logins rely on this.
                                WFUserBean.save(bean);
                                handle.onSuccess();
                            } else {
                                // Any reply without a username becomes a GarviRelErrorBean. That
                                // failure also reaches callers of Action_usernameLogin and
                                // Action_phoneLogin through the shared handle.
                                GarviRelErrorBean errorbean = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) object, GarviRelErrorBean.class);
                                handle.onFailure(errorbean);
                            }
                        } else {
                            WFServiceHelper.handleServerException(handle);
                        }
                    }

                    @Override
                    public void onSuccess(byte[] object, boolean isCache) {
                        // Raw bytes count as a server fault, so a login that gets this far still
                        // ends in failure.
                        WFServiceHelper.handleServerException(handle);
                    }
                });

    }
}
