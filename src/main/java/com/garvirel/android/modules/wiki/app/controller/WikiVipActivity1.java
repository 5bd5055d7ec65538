/*
 * Hosts a VIP purchase screen that shows one of up to three WikiVipOpenFragment sections, picked
 * from the launch parameters read in initView. When isFromMy is true, a tab bar lists the sections
 * and onTabSelect swaps between them. Otherwise only the entry's own tab and fragment are built.
 * switchFragment hides the shown fragment and adds or reveals the target, and currentFragment is
 * the shared state that onActivityResult checks to decide which section reloads user info and
 * prices. The Google billing client is created in initView and ended in onDestroy behind the same
 * metadata check.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.CourseBingWXPopHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.helper.google.GoogleBillingManager;
import com.garvirel.android.modules.main.app.model.TabModel;
import com.garvirel.android.modules.wiki.app.fragment.WikiVipOpenFragment;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.DocVipGuard;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.model.UserInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Opened by this router path; launch values arrive in mParameters and are read in initView.
 */
@Route(path = "/wiki/audio/vip1")
public class WikiVipActivity1 extends MBABaseActivity implements View.OnClickListener, OnTabSelectListener {
    private CommonTabLayout tabLayout;
    /**
     * Starts as a bare Fragment that was never added, so the first switchFragment call has a
     * non-null object to hide before the real section is added.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Each section field stays null unless initFragment creates it; with isFromMy false, only the
     * field matching isFromWhere is filled.
     */
    private WikiVipOpenFragment fragmentWiki;
    private WikiVipOpenFragment fragmentKe;
    private WikiVipOpenFragment fragmentDoc;
    /**
     * Set by any activity result, whatever its code, so onBackPressed can hand result 10018 back
     * to the caller.
     */
    private boolean needRefresh;

    /**
     * 入口类型
     */
    private String isFromWhere;

    /**
     * true 时展示全部 tab，false 时只展示入口对应的 tab
     */
    boolean isFromMy;

    /**
     * Set in onBackPressed so the delayed check posted by onWindowFocusChanged does not pop up the
     * binding prompt while the page is closing.
     */
    private boolean isBack = false;

    @Override
    protected int layoutId() {
        return R.layout.activity_vip1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        StatusBarUtil.setColor(context, getResources().getColor(R.color.color_1A1A1A), 0);
        YCAppBar.translucentStatusBar(context, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        needRefresh = true;

        // Result codes 10018 and 10016 are both forwarded to this page's caller as 10018, and the
        // visible section reloads. Wiki and doc use getMyUserInfo(true), while any other current
        // fragment is treated as the ke section and uses getKeUserInfo.
        if (resultCode == 10018 || resultCode == 10016) {
            setResult(10018);
            if (currentFragment == fragmentWiki) {
                fragmentWiki.getMyUserInfo(true);
                fragmentWiki.getMemPrices();
            } else if (currentFragment == fragmentDoc) {
                fragmentDoc.getMyUserInfo(true);
                fragmentDoc.getMemPrices();
            } else {
                fragmentKe.getKeUserInfo();
                fragmentKe.getMemPrices();
            }

            // toPage stays null when no Intent came back; TextUtils.isEmpty treats null as empty,
            // so a missing extra skips goBindMobile.
            String toPage = null;
            if (data != null) {
                toPage = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(toPage) && toPage.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                goBindMobile();
            }
        } else if (resultCode == 0X1111) {
            if (currentFragment == fragmentWiki) {
                fragmentWiki.getUserInfo();
                fragmentWiki.getMemPrices();
            } else if (currentFragment == fragmentDoc) {
                fragmentDoc.getUserInfo();
                fragmentDoc.getMemPrices();
            } else {
                fragmentKe.getUserInfo();
                fragmentKe.getMemPrices();
            }
        }
    }

    @Override
    protected void initView() {
        // The billing client is built only when this app metadata value equals the compared value;
        // onDestroy repeats the same test before endConn, so creation and teardown stay paired.
        if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            GoogleBillingManager.getInstance().createClient(this);
        }
        // A missing or empty entry parameter falls back to a default entry value, so the equals
        // calls below never run on null.
        isFromWhere = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(isFromWhere)) {
            isFromWhere = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        isFromMy = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // For one entry value, a closed DocVipGuard either ends the page with its closed message
        // (single-section entry) or switches the full tab bar to another entry value. The return
        // skips all view setup after finish.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(isFromWhere) && DocVipGuard.isClosed()) {
            if (!isFromMy) {
                MBAToast.show(DocVipGuard.closedInfo());
                finish();
                return;
            }
            isFromWhere = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // Order matters: initTabLayout and initFragment read isFromMy and isFromWhere, and
        // initType must run after initFragment because the show methods pass those fragments to
        // switchFragment.
        findViewById(R.id.tv_close_page).setOnClickListener(this);
        tabLayout = findViewById(R.id.tab_layout);
        initTabLayout();
        initFragment();
        initType();
        MBAAccountHelper.saveVipFragmentCurrentType(isFromWhere);
    }
    /**
     * If user info exists and its mobile-bind flag is not 1, this opens one route with a parameter
     * of 0, then 500 ms later opens another route carrying isFromWhere. The Handler is made on the
     * calling thread, so the delayed open runs there.
     */
    private void goBindMobile() {
        UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
        if (userInfo2 != null && userInfo2.getMobileBind() != 1) {
            Map<String, Object> param = new HashMap<>();
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> param = new HashMap<>();
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isFromWhere);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                }
            }, 500);

        } else {
            // 未获取到用户信息或已经绑定过手机号的用户
            Map<String, Object> param = new HashMap<>();
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isFromWhere);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
        }
    }

    /**
     * 初始化tab信息
     */
    private void initTabLayout() {
        // In full mode two tabs are always added and a third only while DocVipGuard is open, and
        // only full mode listens for tab selection. In single mode at most one tab is added; an
        // unmatched isFromWhere leaves the bar empty.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        if (isFromMy) {
            tabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
            tabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
            if (!DocVipGuard.isClosed()) {
                tabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
            }
            tabLayout.setOnTabSelectListener(this);
        } else {
            if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
            }
        }
        tabLayout.setTabData(tabEntities);
    }

    /**
     * 根据不同的入口展示不同的试图
     */
    private void initType() {
        // The indices here match onTabSelect: 0 shows wiki, 1 shows ke, 2 shows doc, so
        // setCurrentTab and the shown fragment agree.
        if (isFromMy) {
            if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tabLayout.setCurrentTab(0);
                showWiki();
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tabLayout.setCurrentTab(2);
                showDoc();
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tabLayout.setCurrentTab(1);
                showKe();
            }
        } else {
            // With a single tab the indicator carries no meaning, so its width is set to zero.
            tabLayout.setIndicatorWidth(0); // 隐藏指示器
            if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                showWiki();
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                showDoc();
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                showKe();
            }
        }
    }

    /**
     * In full mode both indicator and selected text take the section's own color; in single mode
     * only the selected text color is set, to a color shared by all three show methods.
     */
    private void showDoc() {
        if (isFromMy) {
            tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.color_F0BA7D));
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_F0BA7D));
        } else {
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_FFE3C2));
        }
        switchFragment(fragmentDoc).commit();
    }

    private void showKe() {
        if (isFromMy) {
            tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.color_F096A1));
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_F096A1));
        } else {
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_FFE3C2));
        }
        switchFragment(fragmentKe).commit();
    }

    private void showWiki() {
        if (isFromMy) {
            tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.color_BA7DF0));
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_BA7DF0));
        } else {
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.color_FFE3C2));
        }
        switchFragment(fragmentWiki).commit();
    }


    /**
     * 切换不同的fragment
     *
     * @param fragment
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        // First visit to a section hides the current fragment and adds the new one to ly_containt;
        // later visits just hide and show. Example: wiki, then ke, then wiki again adds ke while
        // hiding wiki, then hides ke and shows the already-added wiki.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.ly_containt, fragment, fragment.getClass().getName());
        } else {
            fragmentTransaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        // The transaction is returned uncommitted; each show method commits it right away.
        return fragmentTransaction;
    }

    /**
     * 初始化 所有的fragment
     */
    private void initFragment() {
        // Full mode needs all three sections ready for tab switching; each instance receives its
        // section key through newInstance.
        if (isFromMy) {
            fragmentKe = WikiVipOpenFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            fragmentWiki = WikiVipOpenFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            fragmentDoc = WikiVipOpenFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                fragmentWiki = WikiVipOpenFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                fragmentDoc = WikiVipOpenFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (isFromWhere.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                fragmentKe = WikiVipOpenFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onBackPressed() {
        isBack = true;
        // When the context manager counts at most one activity, another route is opened with slide
        // animations before finishing, so going back lands on a page. That path sets no result.
        if (MBAContextManager.getInstance().getActivities() <= 1) {
            MBARouterManager.getInstance().openWithAnim(context, StringFog.decrypt(new byte[]{}, new byte[]{}), null, R.anim.translate_slide_left, R.anim.translate_slide_right);
            finish();
        } else {
            // The caller sees 10018 only after some result arrived while this page was open;
            // otherwise no result is set.
            if (needRefresh) {
                setResult(10018);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            GoogleBillingManager.getInstance().endConn();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close_page) {
            onBackPressed();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus change, gained or lost, posts this check 2000 ms later. The prompt appears
        // only if the user is not backing out, the entry matches one section, KePlayDataHelper
        // still allows the check, the user is logged in and the WeChat-bind flag is 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isBack && TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), isFromWhere) && KePlayDataHelper.getCanCheckIsBindWX() && MBAAccountHelper.isLogin()) {
                    UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
                    if (userInfo2.getWeixinBind() == 0) {
                        CourseBingWXPopHelper.with(context).setUserInfo(userInfo2).show(findViewById(R.id.ll_root));
                        // Clearing the flag after showing stops later focus changes from showing
                        // the prompt again while it stays false.
                        KePlayDataHelper.setCanCheckIsBindWX(false);
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void onTabSelect(int position) {
        // Each case updates isFromWhere, shows the matching section and saves the type; both calls
        // run in the same pass, so their order within a case does not change the outcome.
        // Positions outside 0 to 2 are ignored.
        switch (position) {
            case 0:
                isFromWhere = StringFog.decrypt(new byte[]{}, new byte[]{});
                showWiki();
                MBAAccountHelper.saveVipFragmentCurrentType(isFromWhere);
                break;
            case 1:
                isFromWhere = StringFog.decrypt(new byte[]{}, new byte[]{});
                MBAAccountHelper.saveVipFragmentCurrentType(isFromWhere);
                showKe();
                break;
            case 2:
                isFromWhere = StringFog.decrypt(new byte[]{}, new byte[]{});
                showDoc();
                MBAAccountHelper.saveVipFragmentCurrentType(isFromWhere);
                break;
        }

    }

    /**
     * Reselecting the current tab does nothing, since its section is already shown.
     */
    @Override
    public void onTabReselect(int position) {

    }
}
