/*
 * Builds the settings screen. It shows the signed-in user's display name, the phone-binding state,
 * the cache size and a night-mode switch. settingClick handles each tapped row by logging an
 * analytics event and then opening a router destination, a share popup or a sign-out dialog.
 * initData fills the account rows on every resume, after a login result, and once the user info
 * fetched in initView arrives. isLogin is written only by initData and read by the person row, and
 * sharePop is kept so that Back can close the share popup before leaving.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CacheUtil;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBANightModeUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.SystemUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other screens reach it through the router rather
 * than by class.
 */
@Route(path = "/my/setting")
public class SettingActivity extends MBABaseActivity {

    private MBAListItem itemPerson;
    private MBAListItem itemAccoutnSafe;
    private MBAListItem itemCleanCache;
    private MBAListItem setting_item_person_info_checklist;
    private MBAListItem setting_item_sdk_list;
    private TextView tvExit;
    /**
     * Decoded once per instance and passed as the link to the share dialog.
     */
    private final String APP_SHARE_URL = StringFog.decrypt(new byte[]{}, new byte[]{});
    private PopupWindow sharePop;
    /**
     * Login flag cached by the last initData call; settingClick reads this instead of asking the
     * account helper again.
     */
    private boolean isLogin;
    private MBAListItem cbNightMode;
    /**
     * Holds the switch state read after each tap, which is the value stored through
     * MBANightModeUtil.
     */
    private boolean curNightMode;

    @Override
    protected int layoutId() {
        return R.layout.setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate so they are already in place while the base
        // class runs its creation steps.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(getString(R.string.title_activity_setting));
        tvExit = findViewById(R.id.tvExit);
        itemPerson =  findViewById(R.id.item_person);
        itemAccoutnSafe = findViewById(R.id.item_accoutn_safe);
        itemCleanCache = findViewById(R.id.item_cache);
        // The switch is wired before the user fetch; the account rows are not filled here directly
        // but by onResume and by the fetch callback.
        setNightMode();
        getUserInfo();

    }

    /**
     * Fetches only when already logged in, so a logged-out user sends no request. On success it
     * hides the loading dialog and refreshes the rows from the account helper, not from the
     * returned userInfo2. On failure it shows the error message and the rows keep their previous
     * text.
     */
    private void getUserInfo() {
        if (MBAAccountHelper.isLogin()) {
            BeanContext.getBean(PassportService.class).action_getUserInfo(new MBAUICallback<UserInfo2>() {
                @Override
                public void onSuccess(Boolean aBoolean, UserInfo2 userInfo2) {
                    MBALoadingDialog.hideProgressDislog();
                    initData();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    MBAToast.show(errorMsg);
                    MBALoadingDialog.hideProgressDislog();
                }
            });
        }

    }

    /**
     * Re-reads login state, then sets the exit button and the account rows. When logged out, the
     * exit button is set to GONE and the person row shows the login prompt, while the
     * account-safety row keeps whatever text it already had.
     */
    private void initData() {
        isLogin = MBAAccountHelper.isLogin();
        if (isLogin) {
            UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
            tvExit.setVisibility(View.VISIBLE);
            itemPerson.setMessageText(userInfo2.getShowname());
            // A mobileBind of 0 selects the first label; any other value selects the second.
            if (userInfo2.getMobileBind() == 0) {
                itemAccoutnSafe.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                itemAccoutnSafe.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } else {
            tvExit.setVisibility(View.GONE);
            itemPerson.setMessageText(getString(R.string.login_title_text));
        }
    }


    /**
     * Seeds the switch from the stored mode so it matches the current theme. On each tap it logs
     * the click, stores the new checked state and then applies the night or day theme.
     */
    private void setNightMode() {
        cbNightMode = findViewById(R.id.checkbox_mode);
        curNightMode = MBANightModeUtil.getCurMode();
        cbNightMode.setChecked(curNightMode);
        cbNightMode.setCheckListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickEventHelper.clickToChangeNight(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The state is read back from the item after the tap rather than flipped locally,
                // so the stored mode matches what the switch shows.
                curNightMode = cbNightMode.isChecked();
                MBANightModeUtil.setModeState(curNightMode);
                if (curNightMode) {
                    night();
                } else {
                    day();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A visible share popup is closed and the press is consumed; only a press with no popup
        // showing leaves the screen.
        if (sharePop != null && sharePop.isShowing()) {
            sharePop.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Refreshes the account rows on every return to this screen, so changes made on pages
        // opened from here appear. The cache size is also recomputed each time.
        initData();
        itemCleanCache.setMessageText(CacheUtil.getInstance().getAllCacheSize());
        super.onResume();
    }

    /**
     * Dispatches on the clicked view's id, and the lint suppression covers the R.id values used as
     * switch cases. The params map is created fresh on each click and only the three document rows
     * fill it, each with a URL and a true flag.
     */
    @SuppressLint("NonConstantResourceId")
    public void settingClick(View v) {
        Map<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            // Raw numeric ids are compared like the R.id cases, so they match only a view whose
            // generated id equals that exact value.
            case 2131298822:
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.item_cache://清理缓存
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.item_notify:
                ClickEventHelper.clickEvaluate(StringFog.decrypt(new byte[]{}, new byte[]{}));
                SystemUtil.evaluateApp();
                break;
            case R.id.ll_favorite:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.ll_history:
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 2131298827:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.item_person:
                // Uses the cached flag. Logged-in users open their profile; otherwise login opens
                // for a result, so onActivityResult can refresh the rows after sign-in.
                if (isLogin) {
                    ClickEventHelper.clickToPersonal(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                break;
            case R.id.item_person_info_checklist: //个人信息收集清单
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.personInfoCLUrl());
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case R.id.item_privacy://隐私政策
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.privacyUrl());
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case R.id.item_sdk_list:
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.sdkUrl());//第三方SDK收集清单
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case R.id.item_share://分享给朋友
                // The popup is shown before the event is logged, and showing it stores the popup
                // reference that onBackPressed checks.
                shareToFriends();
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.item_accoutn_safe://账号与实名安全
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tvExit://退出登录
                ClickEventHelper.clickToExit(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Sign-out runs only from the right-button listener; closing the dialog any other
                // way leaves the session as it was.
                AskDialog dialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
                dialog.setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The Tencent session is logged out only when createInstance returns an
                        // instance whose session is valid.
                        Tencent tencent = Tencent.createInstance(StringFog.decrypt(new byte[]{}, new byte[]{}), getApplicationContext(), null);
                        if (tencent != null && tencent.isSessionValid()) {
                            tencent.logout(getApplicationContext());
                        }
                        // After the Tencent logout the order is: clear the account, clear cached
                        // app data, overwrite both saved playback records with an empty
                        // MaterialListModel, then finish every activity except the main one, which
                        // also closes this screen.
                        MBAAccountHelper.exit();
                        MbaApp.getMbaApp().clearDataCache(false);
                        MaterialListModel m = new MaterialListModel();
                        KePlayDataHelper.saveCurPlayMaterial(m); // 播放信息：音视频
                        KePlayDataHelper.saveCurPlayMaterialWiki(m); // 播放信息：文本(wiki)
                        MBAContextManager.getInstance().finishActivityExceptMain();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Logs the share event and builds the popup from the app link, an empty second argument, a
     * title and a description. The returned popup is stored so Back can dismiss it.
     */
    private void shareToFriends() {
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String desc = StringFog.decrypt(new byte[]{}, new byte[]{});
        sharePop = ShareDialogV3.with(context).setParams(APP_SHARE_URL, "", title, desc).show();
    }

    /**
     * Passes every result on to UMShareAPI so share callbacks can finish. The account rows are
     * refreshed only when resultCode equals 4369.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4369) {
            initData();
        }
    }

}
