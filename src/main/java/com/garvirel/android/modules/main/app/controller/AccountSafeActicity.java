/*
 * Shows the signed-in user's account security screen and starts the flows that bind, change or
 * unbind the phone, email, QQ, WeChat and Sina Weibo accounts. setData fills the list rows from
 * the UserInfo2 held by MBAAccountHelper and stores it in userInfo2, which every bind check and
 * dialog later reads. A tap enters accountClick, which records the third-party type and either
 * routes to another screen, starts a Umeng login whose result arrives in the *LoginResult
 * callbacks, or shows an unbind prompt whose right button calls onClick and then unBind. Each
 * successful server call, onResume and the result code 4371 reload the info through getUserInfo,
 * which ends in setData.
 */
package com.garvirel.android.modules.main.app.controller;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.dialog.PhoneActionDialog;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAThirdLoginListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.ThirdLoginCallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.UmengUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.QQModel;
import com.garvirel.passport.model.SinaModel;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.model.WeChatModel;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;
import com.garvirel.passport.service.PassportURLStringManager;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明：安全中心
 */
@Route(path = "/setting/accountsafe")
public class AccountSafeActicity extends MBABaseActivity implements View.OnClickListener,ThirdLoginCallback {
    /**
     * Set only by bindQQ, bindSina and bindWechat, and dismissed in onClick, so onClick expects
     * one of those prompts to have been shown first.
     */
    private Dialog mDialog; // 解绑提示对话框
    private MBAListItem tvName;
    private MBAListItem tvRealPerson;
    private MBAListItem tvMobile;
    private MBAListItem tvEmail;
    private MBAListItem tvQQ;
    private MBAListItem tvWechat;
    private MBAListItem tvSina;
    private TextView tvExit;
    private MBAListItem tvChangePwd;

    private String email;
    private String mobile; // 手机号码
    /**
     * Holds the value set by the row tapped last; unBind sends it, so a confirmation unbinds
     * whichever third party was chosen most recently.
     */
    private String type; // 为了区分哪家第三方解绑

    private PassportService passportService;
    /**
     * Replaced on every setData call; isEmailBind, isMobileBind, isIdCardBind and the bind methods
     * dereference it, so setData must run before any of them.
     */
    private UserInfo2 userInfo2;
    private String biz_id;
    /**
     * Kept in a field so the click listener made in errorDialog can reach the dialog it belongs to
     * and dismiss it.
     */
    private AskDialog dialog;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give the fixed fallback text and
     * anything else is shown unchanged.
     */
    private String getText(String string) {
        return (TextUtils.isEmpty(string)) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : string;
    }

    /**
     * Only the flag is checked: 0 gives the fallback text, while any other flag shows the string
     * as it is, even when it is empty or null.
     */
    private String getText(String string, int isBind) {
        return (isBind==0) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : string;
    }

    /**
     * One map is built and captured by the dialog callbacks, so it is declared final and keeps
     * every entry put before a button is pressed. When the email is unbound, the route depends on
     * whether a mobile is bound, and the bound case adds one more entry. When the email is bound,
     * a PhoneActionDialog in email mode offers change (value 2) or unbind (value 1).
     */
    private void bindEmail() {
        final Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        if (!isEmailBind()) { // 未绑定
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), email);
            if (!isMobileBind()) { // 未绑定手机
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            } else { // 绑定手机
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        } else { // 已绑定
            PhoneActionDialog.with(context)
                    .setTitle(userInfo2.getEmail())
                    .setMobile(false).setItemClick(new PhoneActionDialog.ItemClick() {
                @Override
                public void onChange() {// 更换
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }

                @Override
                public void onUnBind() {// 解绑
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            }).show();
        }
    }

    /**
     * Works like bindEmail: an unbound phone goes straight to a route with extra entries, and a
     * bound phone opens a PhoneActionDialog in mobile mode titled with the number. Change puts 2
     * and unbind puts 1 into the shared map before the same route is opened.
     */
    private void bindMobile() {// 绑定手机或者更换手机号
        final Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
        if (!isMobileBind()) {// 未绑定
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else { // 已绑定
            PhoneActionDialog.with(context)
                    .setTitle(userInfo2.getMobile()).setMobile(true)
                    .setItemClick(new PhoneActionDialog.ItemClick() {
                        @Override
                        public void onChange() {// 更换
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        }

                        @Override
                        public void onUnBind() {// 解绑
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        }
                    }).show();
        }
    }

    // 绑定QQ账号
    private void bindQQ() {
        // A flag of 0 starts the Umeng QQ login, whose result comes back through
        // MBAThirdLoginListener to qqLoginResult. Any other flag shows an AskDialog whose right
        // button is this activity's onClick.
        if (userInfo2.getQqBind() == 0) {
            UmengUtil.doLoginQQ(context, new MBAThirdLoginListener(this));
        } else {
            mDialog = AskDialog.with(context)
                   .setOnRightClick(this)
                   .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}),
                           StringFog.decrypt(new byte[]{}, new byte[]{})).show();
        }
    }

    // 绑定新浪微博账号
    private void bindSina() {
        // Same pattern as bindQQ for Weibo: a flag of 0 starts the login, which ends in
        // sinaLoginResult, and any other value asks to unbind.
        if (userInfo2.getWeiboBind() == 0) {
            UmengUtil.doLoginSina(context, new MBAThirdLoginListener(this));
        } else {
            mDialog = AskDialog.with(context)
                    .setOnRightClick(this)
                    .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})).show();
        }
    }

    // 绑定微信账号
    private void bindWechat() {
        // Same pattern for WeChat: a flag of 0 leads to weChatLoginResult, and any other value
        // shows the unbind prompt.
        if (userInfo2.getWeixinBind() == 0) {
            UmengUtil.doLoginWeChat(context, new MBAThirdLoginListener(this));
        } else {
            mDialog = AskDialog.with(context)
                    .setOnRightClick(this)
                    .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})).show();
        }
    }

    /**
     * Hides the progress dialog first so it is not left on screen after a failed bind. Codes 11204
     * and 11201 get a dialog with only the right button; every other code gets a toast.
     */
    private void errorDialog(int type, String errorMessage) {
        MBALoadingDialog.hideProgressDislog();
        if (type == 11204 || type == 11201) {// 第三方账号绑定错误或已被绑定
            dialog = AskDialog.with(context)
                    .setOnRightClick(this)
                    .setParams(errorMessage)
                    .hideLeftButton();
            // The dialog field is assigned before this listener is created, so pressing the button
            // dismisses this same dialog.
            dialog.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            MBAToast.show(errorMessage);
        }
    }

    private void findView() {
        tvName = (MBAListItem) findViewById(R.id.tv_name);
        tvRealPerson = (MBAListItem) findViewById(R.id.tv_real);
        tvMobile = (MBAListItem) findViewById(R.id.tv_phone);
        tvEmail = (MBAListItem) findViewById(R.id.tv_email);
        tvQQ = (MBAListItem) findViewById(R.id.tv_qq);
        tvWechat = (MBAListItem) findViewById(R.id.tv_weixin);
        tvSina = (MBAListItem) findViewById(R.id.tv_weibo);
        tvChangePwd = (MBAListItem) findViewById(R.id.tv_change_pwd);
    }

    /**
     * Both callbacks call setData, which reads MBAAccountHelper and ignores the value passed in. A
     * failure still redraws the rows with whatever the helper holds before the toast is shown.
     */
    private void getUserInfo() {
        passportService.action_getUserInfo(new MBAUICallback<UserInfo2>() {
            @Override
            public void onSuccess(Boolean code, UserInfo2 value) {
                MBALoadingDialog.hideProgressDislog();
                setData();
            }

            @Override
            public void onFailure(int type, String errorMessage) {
                setData();
                MBAToast.show(errorMessage);
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    private boolean isEmailBind() { // 判断邮箱是否绑定，根据返回状态值判断
        return userInfo2.getEmailBind() == 1; // 0,未绑定；1已绑定
    }

    private boolean isIdCardBind() {
        return userInfo2.getIdCardBind() == 1;
    }

    private boolean isMobileBind() {// 判断手机是否绑定，根据返回状态值判断
        return userInfo2.getMobileBind() == 1; // 0未绑定，1已绑定
    }

    /**
     * findView must have run first, because every row is written here. Name and mobile use the
     * emptiness overload, and the three third-party rows use the flag overload. For example,
     * qqBind 0 with qq "abc" shows the fallback, while qqBind 1 with an empty qq shows the empty
     * text.
     */
    private void setData() { // 设置账号初始信息
        userInfo2 = MBAAccountHelper.getUserInfo2();
        String name = userInfo2.getShowname(); // 用户名
        mobile = userInfo2.getMobile(); // 手机号
        email = userInfo2.getEmail(); // 邮箱
        String qq = userInfo2.getQq(); // 腾讯QQ
        String weixin = userInfo2.getWeixin(); // 微信
        String weibo = userInfo2.getWeibo(); // 微博
        tvName.setMessageText(getText(name));
        tvMobile.setMessageText(getText(mobile));
        tvQQ.setMessageText(getText(qq,userInfo2.getQqBind()));
        tvWechat.setMessageText(getText(weixin,userInfo2.getWeixinBind()));
        tvSina.setMessageText(getText(weibo,userInfo2.getWeiboBind()));
        // The email row has three states: an empty email shows fixed text, a bound email is white
        // and masked by hidePartMail, and an email that is present but unbound is shown in the
        // gauzy colour with fixed text.
        if (TextUtils.isEmpty(email)) {
            tvEmail.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            if (isEmailBind()) {// 已绑定邮箱
                tvEmail.setTextColor(R.color.MBAWhiteColor);
                tvEmail.setMessageText(MBAStringUtils.hidePartMail(email));
            } else {
                tvEmail.setTextColor(R.color.MBAGauzyWhiteColor);
                tvEmail.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        // Only the bound case changes the colour; the unbound branch keeps whatever colour the row
        // already has.
        if (isIdCardBind()) {
            tvRealPerson.setTextColor(R.color.MBABlackColor);
            tvRealPerson.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else{
            tvRealPerson.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With no network it toasts and returns before the switch, so no route, login or dialog is
     * started offline.
     */
    public void accountClick(View view) {
        if(!MBANetworkUtil.isNetworkConnected()){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_name: // 修改昵称

                break;
            case R.id.tv_real: // 真实姓名
                // Real-name verification requires a bound phone; without one the user is sent into
                // the phone binding flow instead. With one, the route opened depends on the
                // ID-card bind state.
                if(isMobileBind()){
                    if(isIdCardBind()){
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }else{
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }else{
                    bindMobile();
                }
                break;
            case R.id.tv_phone: // 手机号码
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                bindMobile();
                break;
            case R.id.tv_email: // 邮箱
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                bindEmail();
                break;
            case R.id.tv_change_pwd: // 修改密码
                Map<String, Object> map = new HashMap<>();
                // A password change needs a bound phone or email. With neither, the phone binding
                // flow opens; with either, the route opens with value 3.
                if (!isMobileBind() && !isEmailBind()) {// 未绑定则跳转到绑定手机
                    bindMobile();
                } else { // 已绑定则跳转修改密码
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
                break;
            case R.id.tv_webex: // 删除账号
                Map<String, Object> params = new HashMap<>();
                // The delete-account URL comes from PassportURLStringManager and is passed as a
                // route parameter.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), PassportURLStringManager.getDeleteAccount());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
                break;
            case R.id.tv_qq: // 腾讯QQ
                // type is assigned before the bind call so that a later unbind confirmation sends
                // the QQ value.
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                bindQQ();
                break;
            case R.id.tv_weixin: // 微信
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                bindWechat();
                break;
            case R.id.tv_weibo: // 微博
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
                bindSina();
                break;
        }
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(getString(R.string.text_account_safe));
        passportService = new PassportServiceImpl();
        findView();
        setData();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result to UMShareAPI lets Umeng's QQ, WeChat and Weibo logins complete and
        // reach the *LoginResult callbacks. Only result code 4371 triggers a reload of the user
        // info.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if(4371 == resultCode){
            getUserInfo();
        }
    }

    @Override
    public void onClick(View v) {// 解绑
        mDialog.dismiss();
        MBALoadingDialog.showProgressDialog(context);
        unBind();
    }

    @Override
    protected void onResume() {
        // Reloads each time the screen comes back, so changes made on screens opened from here
        // show without a result code.
        super.onResume();
        getUserInfo();
    }

    /**
     * Sends the stored type and mobile. Success goes through getUserInfo, which also hides the
     * progress dialog; failure hides it here and toasts the message.
     */
    private void unBind() {
        passportService.action_unbindThird(type, mobile, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean code, Boolean value) {
                getUserInfo();
            }

            @Override
            public void onFailure(int type, String errorMessage) {// 解绑失败
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });
    }

    @Override
    public void qqLoginResult(QQModel qqModel) {
        passportService.action_bindQQ(qqModel.getOpenid(), qqModel.getAccessToken(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean code, Boolean value) {
                getUserInfo();
            }

            @Override
            public void onFailure(int type, String errorMessage) {
                errorDialog(type, errorMessage);
            }
        });
    }

    @Override
    public void sinaLoginResult(SinaModel sinaModel) {
        // Sends the Weibo uid and access token; success and failure are handled as in
        // qqLoginResult.
        passportService.action_bindSinaWeibo(sinaModel.getUid(), sinaModel.getAccessToken(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                new MBAUICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean code, Boolean value) {
                        getUserInfo();
                    }

                    @Override
                    public void onFailure(int type, String errorMessage) {
                        errorDialog(type, errorMessage);
                    }
                });
    }

    @Override
    public void weChatLoginResult(WeChatModel weChatModel) {
        // WeChat sends the openid, uid and refresh token, with the same success and failure
        // handling as the other two logins.
        passportService.action_bindWeiXin(weChatModel.getOpenid(), weChatModel.getUid(), weChatModel.getRefreshToken(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                new MBAUICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean code, Boolean value) {
                        getUserInfo();
                    }

                    @Override
                    public void onFailure(int type, String errorMessage) {
                        errorDialog(type, errorMessage);
                    }
                });
    }
}
