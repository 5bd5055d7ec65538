/*
 * Shows a course detail screen, opened by the router path on the class, and hands nearly all
 * loading and UI work to a KeDetailPresenter. initView reads the launch parameters (type, cid,
 * fromFlag, VIP-listen flag, voucher data) from mParameters, creates the presenter and starts the
 * first loads. Acting as KeDetailView, the activity gives the presenter its state and passes
 * loaded package or column data back to it. Lifecycle callbacks, activity results and clicks each
 * start presenter calls, and every one of them uses the presenter field without a null check, so
 * they depend on initView having run first.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.course.KeDetailPresenter;
import com.garvirel.android.modules.ke.app.controller.course.KeDetailView;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.PlayPositionModel;
import com.garvirel.android.modules.ke.app.model.VoucherBean;
import com.garvirel.android.modules.ke.helper.KeGoPlayHelper;
import com.garvirel.android.modules.ke.receiver.PayCallbackReceiver;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.ClickTimeUtil;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.PayBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements KeDetailView so the presenter can read type, cid, fromFlag and voucher state and
 * return loaded data, and implements View.OnClickListener so the views the presenter wires up
 * report their clicks to onClick.
 */
@Route(path = "/course/details")
public class KeDetaiActivity extends MBABaseActivity implements KeDetailView, View.OnClickListener {


    private PayCallbackReceiver payCallbackReceiver;
    /**
     * Created once in initView; used unguarded by every later lifecycle, result and click method.
     */
    private KeDetailPresenter presenter;

    /**
     * Launch type; values 1, 2 and 3 are mapped by getTypeString and activityDataType, and 2 makes
     * the start-study click call continueStudy instead of playing directly. Result 10013 can
     * replace it.
     */
    private int type;
    /**
     * Course id that every detail load, group-book load and play request uses; result 10013 can
     * replace it, so later reloads target the new id.
     */
    private String cid;
    private String activityLogo;
    private LinearLayout ll_bottom_pay;
    private ImageView startStudy;

    /**
     * Set true only by result 10014; the presenter reads it and can reset it through
     * setGroupBookPaySuccess.
     */
    private boolean isGroupBookPaySuccess;

    private int fromFlag;
    /**
     * Built by initApply from launch parameters; stays null when neither voucher parameter is
     * usable.
     */
    public VoucherBean voucherBean;

    /**
     * Starts from a launch parameter, is cleared at the top of every onActivityResult, and can be
     * set by the presenter.
     */
    public boolean isPlayVipListen;


    @Override
    protected void onCreate(Bundle bundle) {
        // Both flags are assigned before super.onCreate, so they already hold false while the base
        // class's onCreate runs.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        super.onCreate(bundle);

    }

    @Override
    protected int layoutId() {
        return 2131492916;
    }


    @Override
    protected void initView(Bundle bundle) {
        // The settings-icon lambda reads presenter only when clicked, so it works even though
        // presenter is created further down in this method.
        ToolBarManager.with(this).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setIvSetting(view -> presenter.topPopShow(), 2131231658);
        type = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cid = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fromFlag = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isPlayVipListen = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Runs before the presenter exists, so voucherBean is already filled in before any
        // presenter call below can read it through getVoucherBean.
        initApply();
        MBAAccountHelper.setKeDetailId(cid);

        // Call order: user info is requested, this activity is registered as the detail view,
        // details for cid are loaded, then distribution, collect state and the click listener are
        // set up.
        presenter = new KeDetailPresenter(this);
        presenter.getKeUserInfo();
        presenter.setDetailView(this);
        presenter.getDetailData(cid);
        presenter.receiverDistribution();
        presenter.initCollectData();//是否是收藏数据初始化
        presenter.setClickListener(this);
    }

    /**
     * Posts finish() to run 1000 ms later on the Handler of the calling thread's looper, so the
     * screen stays visible for one second.
     */
    private void doFinish() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeDetaiActivity.this.finish();
            }
        }, 1000);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isPlayVipListen = false;
        switch (resultCode) {
            // Results 10015, 10018 and 10016 reload details and the user's course list; 10015 and
            // 10016 also show the first-pay dialog, and 10018 and 4369 refresh user info.
            case 10015:
                presenter.getDetailData(getCid());
                presenter.showFirstPayDialog();
                this.getMyCourseData();
                break;
            case 10018:
                presenter.getKeUserInfo();
                presenter.getDetailData(getCid());
                this.getMyCourseData();
                break;
            case 4369:
                presenter.getKeUserInfo();
                presenter.getDetailData(getCid());
                break;
            case 10016: {
                PayBean.LogoBean logoBean = (PayBean.LogoBean) data.getSerializableExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
                presenter.getDetailData(getCid());
                // The logo from the result reaches the presenter before showFirstPayDialog is
                // called.
                presenter.setLogoBean(logoBean);
                presenter.showFirstPayDialog();
                this.getMyCourseData();

                break;
            }
            case 10020:
                // Only forwards the gift key and image to the presenter; no detail reload happens
                // for this result.
                String giftKey = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String giftImg = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));

                presenter.showGiftActivity(giftKey, giftImg);
                break;
            case 10:
                String last = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The returned value reaches the presenter before the reload, so the reload runs
                // with it already set.
                presenter.setLast(last);
                presenter.getDetailData(cid);
                break;
            case 10013:
                // The only branch that checks data for null. With null data, type and cid keep
                // their values and the current course is reloaded. A missing type extra gives 0,
                // so getTypeString then returns "" and activityDataType returns -1.
                if (data != null) {
                    type = data.getIntExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
                    cid = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                presenter.getDetailData(cid);
                break;
            case 10014:
                isGroupBookPaySuccess = true;
                presenter.getDetailData(cid);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        // Runs on every return to the foreground. It reloads the group-book list, stores cid and
        // the type string in ClassInfoHelper, and refreshes user info and details, so the first
        // launch loads details twice: once in initView and once here.
        super.onResume();
        presenter.onResume();
        //获取拼读班列表数据
        presenter.getGroupBookList(cid, getTypeString());
        ClassInfoHelper.saveCourseItemId(cid);
        ClassInfoHelper.saveCourseItemType(getTypeString());
        presenter.getKeUserInfo();
        presenter.getDetailData(cid);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, on both gaining and losing focus, and asks the presenter for
        // the WeChat binding state.
        presenter.getIsBindWX();

    }

    @Override
    public void getColumnListDatas(List<ColumnListModel> list, String msg) {
        presenter.setColumnList(list);
    }

    @Override
    public void getPackageDetailDatas(CoursePackageModel coursePackageModel, String error) {
        // A null model means the load failed, so only the error text is shown. Otherwise the
        // package detail, signup and gb_set go to dealColumnData first, then the course items go
        // to setPackItems.
        if (coursePackageModel == null) {
            MBAToast.show(error);
        } else {
            presenter.dealColumnData(coursePackageModel.getData().getPackage_detail(),
                    coursePackageModel.getData().getSignup(),
                    coursePackageModel.getData().getGb_set());
            presenter.setPackItems(coursePackageModel.getData().getCourses_item());
        }
    }

    @Override
    public void getColumnDetailDatas(CourseColumnBean columnBean, String error) {
        // Same as the package case, but a column has no course items to pass on.
        if (columnBean == null) {
            MBAToast.show(error);
        } else {
            presenter.dealColumnData(columnBean.getData().getColumn_detail(),
                    columnBean.getData().getSignup(),
                    columnBean.getData().getGb_set());
        }
    }

    @Override
    public int getType() {
        return type;
    }


    @Override
    public void getCourse() {
        getMyCourseData();
    }

    /**
     * 获取这节课的id
     */
    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public int getFromFlag() {
        return fromFlag;
    }

    /**
     * 打开播放
     */
    @Override
    public void goPlay(String cid, String mid) {
        // The cid argument is not used; launcherPlayNew puts the cid field into the play map.
        launcherPlayNew(mid);
    }


    /**
     * 是否购买拼读班
     */
    @Override
    public boolean isGroupBookPaySuccess() {
        return this.isGroupBookPaySuccess;
    }

    /**
     * 设置是够购买拼读班
     */
    @Override
    public void setGroupBookPaySuccess(boolean isGroupBookPaySuccess) {
        this.isGroupBookPaySuccess = isGroupBookPaySuccess;
    }

    @Override
    public void setIsPlayVipListen(boolean bo) {
        this.isPlayVipListen = bo;
    }

    @Override
    public boolean isPlayVipListen() {
        return isPlayVipListen;
    }

    @Override
    public VoucherBean getVoucherBean() {
        return voucherBean;
    }

    @Override
    public String getDisParams() {
        // Returns the raw launch parameter string unchanged.
        return mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * Maps type 1 to 1 and type 2 to 2; every other value, including 3, gives -1. Example: type 3
     * gives -1 here, yet getTypeString returns a non-empty key for it.
     */
    private int activityDataType() {
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Returns a key for types 1 to 3 and "" for any other type, including 0.
     */
    private String getTypeString() {
        if (type == 1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type == 3) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return "";
    }


    /**
     * Static, so one value is shared by all instances; it is never assigned in this class and is
     * read into the play map in launcherPlayNew.
     */
    public static String eventName;


    /**
     * Voucher JSON takes precedence. Failing that, a non-empty share parameter that contains the
     * marker string yields a VoucherBean holding only the voucher key read from its JSON. If
     * neither applies, voucherBean is left unchanged.
     */
    private void initApply() {
        String voucherBeanStr = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String shareJustifyFreePriceJsonStr = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(voucherBeanStr)) {
            voucherBean = MBAJsonUtils.jsonToModel(voucherBeanStr, VoucherBean.class);
        } else if (!TextUtils.isEmpty(shareJustifyFreePriceJsonStr) && shareJustifyFreePriceJsonStr.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            String keyStr = MBAJsonUtils.toJSONObject(shareJustifyFreePriceJsonStr)
                    .getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            voucherBean = new VoucherBean();
            voucherBean.setVoucher_key(keyStr);
        }
    }

    /**
     * Builds the play request as a map of mixed value types: cid, eventName, the int from
     * activityDataType, the presenter's data list serialized to a JSON string, the material id and
     * the presenter's data bean object. It then hands the map to KeGoPlayHelper with
     * setGoKePlay(true).
     */
    private void launcherPlayNew(String mid) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventName);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityDataType());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(presenter.getDataList()));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), presenter.getDataBean());

        KeGoPlayHelper.with(context).setGoKePlay(true).setMap(map);
    }


    @Override
    public void onClick(View view) {
        ClickTimeUtil.canClick();
        switch (view.getId()) {
            // Both view ids toggle playback through playStatus.
            case 2131297465:
            case 2131297466:
                presenter.playStatus();
                break;
            case 2131298394:
                presenter.continuePlay();
                break;
            case 2131299317:
                presenter.tryListen();
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            // Both view ids flip the requested orientation.
            case 2131297207:
            case 2131297738:
                changePlayViewOrientation();
                break;
            case 2131299730:
                ClickEventHelper.clickGoKeVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                presenter.vipFreeListen();
                break;
            case 2131299086://点击了收藏按钮
                presenter.clickToCollect();
                break;
            case 2131298042:
                ClickEventHelper.clickGoKeVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                presenter.skipToVip();
                break;
            case 2131299396:
                presenter.clickBuy();
                break;
            case 2131298923:
                // The cid is appended with a separator only when indexOf finds no match. The test
                // is a substring search over the whole stored string, not a per-id comparison.
                if (MBAAccountHelper.getShowStartStudy()
                        .indexOf(cid) == -1) {
                    MBAAccountHelper.setShowStartStudy(MBAAccountHelper
                            .getShowStartStudy() + StringFog.decrypt(new byte[]{}, new byte[]{}) + cid);
                }
                // falls through to start playing
            case 2131300021:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Type 2 continues study through the presenter. Other types resume at the last
                // stored material for cid, or pass "" when no play position exists.
                if (type == 2) {
                    presenter.continueStudy();
                } else {
                    PlayPositionModel courseById = PlayPositionModel.queryCourseById(cid);
                    String lastMid = "";
                    if (courseById != null) {
                        lastMid = courseById.getMaterialId();
                    }
                    goPlay(cid, lastMid);
                }
                break;
            case 2131299639:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                presenter.gift();
                break;
            case 2131299466:
                presenter.skipToStudentComment();
                break;
            // Both view ids start the group-book action.
            case 2131299722:
            case 2131299723:
                presenter.groupBookClick();
                break;
            case 2131299654:
                presenter.goGroupBookList();
                break;


        }
    }


    /**
     * Switches only between landscape and portrait; any other requested orientation, such as
     * unspecified, is left unchanged.
     */
    public void changePlayViewOrientation() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void hideLoading() {
        MBALoadingDialog.hideProgressDislog();
    }

    @Override
    public void showLoading() {
        MBALoadingDialog.showProgressDialog(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.fullScreenShow();
    }

    @Override
    protected void onDestroy() {
        // The adapter timer is cancelled only when the presenter created an adapter. The
        // presenter's countdown, popup and receiver are released after super.onDestroy.
        super.onDestroy();
        if (presenter.groupBookListAdapter != null) {
            presenter.groupBookListAdapter.cancelCountDownTimer();
        }
        presenter.cancelCountDown();
        presenter.closeWXBingPopup();
        presenter.onDestroy();
        presenter.unregisterNetReceiver();
    }

    @Override
    public void onBackPressed() {
        // When the launch flag is set or the main screen was never created, a route is opened
        // before this screen finishes, so another screen is started first. finish() runs in every
        // case and super.onBackPressed is not called.
        if (mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || !MBAContextManager.getInstance().isMainCreate()) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        finish();
    }

    @Override
    public void onWebLoadFinish(WebView webView, String url) {
        WebViewHelper.loadApp(webView);
    }

}
