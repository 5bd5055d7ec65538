/*
 * Base activity for the app's screens, and it runs a fixed lifecycle sequence. onCreate reads
 * router parameters, locks portrait unless allowed, inflates either a shared base layout with the
 * subclass layout nested inside or the subclass layout alone, tints the status bar, registers
 * broadcast receivers and optionally EventBus, then calls both initView hooks. onResume drives
 * popups: personalized activity dialogs, the mini player fragment, a delayed ad request and the
 * push-message fragment. The static isShowPushFragment, Constant.GlobalField.hasDialogShow and
 * MBAAccountHelper flags coordinate across activities so only one global dialog shows at a time.
 * onDestroy undoes the receiver and EventBus registration made in onCreate.
 */
package com.garvirel.android.modules.main.app.controller.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextParams;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.fragment.MiniPlayFragment;
import com.garvirel.android.modules.ke.app.model.KeUserInfo;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.ke.dialog.SevenDayVipDialog;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.controller.GuideActivity;
import com.garvirel.android.modules.main.app.controller.LoginActivity;
import com.garvirel.android.modules.main.app.controller.SplashActivity;
import com.garvirel.android.modules.main.app.dialog.AskDialogUtil;
import com.garvirel.android.modules.main.app.fragment.MessagePushFragment;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.model.MyFragmentModel;
import com.garvirel.android.modules.main.app.receiver.ForceLoginOutReceiver;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.dialog.StudyMomentGoPop;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.HomePopShowHelper;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAAnalysisHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.router.ParameterModel;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.utils.MBANightModeUtil;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.interfaces.AppCallBackListener;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.receiver.AppCallBackReceiver;
import com.garvirel.passport.receiver.NetStateReceiver1;
import com.umeng.message.PushAgent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Activity基类
 */
public abstract class MBABaseActivity extends AppCompatActivity implements NetStateReceiver1.OnNetworkStateChangeListener, NetStateReceiver1.OnIsWifiChangeDataListener{

    /**
     * Points at this activity, but is only assigned near the end of onCreate, after the receivers
     * are registered; code that runs earlier in onCreate sees null here.
     */
    protected MBABaseActivity context;

    /**
     * Read in onCreate; while false the activity is forced to portrait, so subclasses must set it
     * in a field initializer or before calling super.onCreate.
     */
    protected boolean isOrientationEnable = false;
    /**
     * True wraps the subclass layout inside the shared base layout through setContent; false sets
     * layoutId() directly, and a layoutId of 0 then leaves the activity with no content view.
     */
    protected boolean isUseBaseLayout = true;
    private WindowManager mWindowManager;
    private View mNightView = null;
    private boolean isViewAdded = false;

    /**
     * Static, so it is shared by every activity instance; the delayed push check in onResume sets
     * it, and showMessagePush consumes and resets it.
     */
    public static boolean isShowPushFragment = false;
    protected MessagePushFragment messagePushFragment;

    /**
     * When false, onResume always hides the mini player, whatever the playback state.
     */
    protected boolean isShowBottomFragment = true;

    protected boolean isNeedRegisterReceiver = true;

    /**
     * The same flag decides registration in onCreate and unregistration in onDestroy, so it must
     * not change between the two or the EventBus registration is left unbalanced.
     */
    protected boolean isSetEventBus = false;
    protected boolean isUpdateNightMode = true;
    /**
     * Stops registerAppCallbackReceiver from registering twice and tells onDestroy whether there
     * is anything to unregister.
     */
    private boolean isRegisterReceiver = false;
    protected boolean isFullScreen;
    /**
     * Snapshot of MBALanguageUtil.isComplexLanguage() taken once in onCreate; it is not refreshed
     * later.
     */
    protected boolean curComplexMode;
    private AppCallBackReceiver appCallbackReceiver;
    private ForceLoginOutReceiver loginOutReceiver;
    private NetStateReceiver1 netStateReceiver;

    /**
     * Set true when an ad dialog was held back because another dialog was already up, and false
     * once an ad dialog is shown.
     */
    private boolean isNeedShowAdPop;
    /**
     * Kept as a field so the EventBus handler at the end of the class can dismiss the ad dialog
     * that showAdDialog built.
     */
    private CommonDialog commonDialog;

    /**
     * Handed to AppCallBackReceiver; action forwards the broadcast type and data to
     * HomePopShowHelper, with enablePop() deciding whether home popups may appear on this screen,
     * and newInstall serializes the JSON and dispatches it as an AD_DATA click.
     */
    private AppCallBackListener appCallBackListener = new AppCallBackListener() {
        @Override
        public void action(String type, JSONObject jsonObject) {
            HomePopShowHelper.with(context)
                    .setType(type)
                    .setEnableHomePop(enablePop())
                    .setData(jsonObject)
                    .show();
        }

        @Override
        public void newInstall(JSONObject jsonObject) {
            String data = MBAJsonUtils.objectToString(jsonObject);

            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(data).click();
        }

        @Override
        public void appWeakUp() {

        }
    };

    /**
     * Filled by getParams from the intent and replaced by an empty ParameterModel when parsing
     * yields nothing, so after onCreate it is never null.
     */
    protected ParameterModel mParameters;

    protected boolean isSetStatusBarColor = true;

    /**
     * EventBus message; when isShow is true the eventBus handler dismisses the ad dialog if it is
     * showing, and a false value is ignored.
     */
    public static class EventDialogShow {
        private boolean isShow;

        public EventDialogShow(boolean isShow) {
            this.isShow = isShow;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }

    // 主界面
    private FragmentManager fm;
    /**
     * The fragment currently visible, shared by fragmentManager and switchFragment so each can
     * hide whatever the other showed.
     */
    private Fragment showFragment;

    /**
     * Uses an empty postfix, so the fragment tag is just the class name and only one instance per
     * class is kept.
     */
    public <T extends MBABaseFragment> void fragmentManager(int container, T showFragment) {
        fragmentManager(container, showFragment, "");
    }

    /**
     * The tag is the class name plus postfix, so one class can live in several slots, e.g. postfix
     * "A" and "B" give two separate tags. If a fragment with the tag already exists it is shown
     * and the passed instance is discarded; otherwise the passed one is added. commit() throws
     * once the activity state is saved, so call this before that point.
     */
    public <T extends MBABaseFragment> void fragmentManager(int container, T showFragment, String postfix) {
        if (fm == null) {
            fm = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(showFragment.getClass().getName() + postfix);
        if (this.showFragment != null) {
            transaction.hide(this.showFragment);
        }
        if (fragment != null) {
            transaction.show(fragment);
            this.showFragment = fragment;
        }else {
            transaction.add(container, showFragment, showFragment.getClass().getName() + postfix);
            this.showFragment = showFragment;
        }

        transaction.commit();
    }

    /**
     * 返回布局layout id
     *
     * @return
     */
    protected abstract int layoutId();

    /**
     * 初始化view
     */
    protected void initView() {

    }

    /**
     * 初始化view
     *
     * @param bundle
     */
    protected void initView(Bundle bundle) {

    }

    /**
     * 定义是否全屏
     */
    protected void defineFullScreen() {

    }

    /**
     * Order matters: parameters are read first, then push start, orientation, layout, status bar,
     * receivers, EventBus, and finally the initView hooks, so subclasses can rely on mParameters
     * and the content view inside initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else so mParameters is ready by the time the initView hooks run.
        getParams();
        try {
            // The push agent is started only once the privacy dialog is no longer needed.
            if (!MBAAccountHelper.isNeedPrivacyDialog()) {
                PushAgent.getInstance(this).onAppStart();
            }

            if (!isOrientationEnable) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            if (isUseBaseLayout) {
                // The base layout must contain a FrameLayout with id base_layout_content, because
                // setContent looks it up and casts it.
                setContentView(2131493651);
                setContent();
            } else {
                if (layoutId() != 0) {
                    setContentView(layoutId());
                }
            }
            // The status bar color comes from a fixed color resource with zero alpha offset;
            // subclasses that draw their own status bar clear isSetStatusBarColor first.
            if (isSetStatusBarColor) {
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, 2131100264), 0);
            }


            // Receivers are registered here but unregistered in onDestroy.
            if (isNeedRegisterReceiver) {
                registerAppCallbackReceiver();
            }

            if (isSetEventBus){
                // 初始化EventBus
                EventBus.getDefault().register(this);
            }
            // Subclasses that track language changes can compare against this value later.
            curComplexMode = MBALanguageUtil.isComplexLanguage();
            context = this;

            // Both hooks always run, the no-argument one first, so a subclass should override only
            // one of them to avoid doing setup twice.
            initView();

            initView(savedInstanceState);
        } catch (IllegalArgumentException e) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);
            String str = baos.toString();

            appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + MBAContextManager.getInstance().getCurActivity() + StringFog.decrypt(new byte[]{},
                    new byte[]{}) + str);

        }
    }

    // 语言切换所需的修改
    @Override
    protected void attachBaseContext(Context newBase) {
        // When the static isChangeLanguage flag is set, the context from MBAContextManager is
        // attached instead of newBase, so the system-supplied context is ignored.
        if (isChangeLanguage) {
            super.attachBaseContext(MBAContextManager.getInstance().getContext());
            return;
        }
        super.attachBaseContext(newBase);
    }

    // 防止字体大小问题，进行适配
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // If the user's system font scale is not 1, e.g. 1.3, the configuration is reset to
        // defaults so fontScale returns to 1; later calls see 1 and skip the reset.
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    // 防止字体大小问题，进行适配
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here reapplies the font-scale reset before the framework handles
        // the new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    protected static boolean isChangeLanguage;

    /**
     * The lookup runs before the layoutId check, so the base layout must contain the frame even
     * when layoutId is 0.
     */
    private void setContent() {
        FrameLayout flContent = (FrameLayout) findViewById(R.id.base_layout_content);
        if (layoutId() == 0) {
            return;
        }
        // Inflating with a null parent means the inflated root's own layout_ attributes are not
        // applied; addView gives it the frame's default layout parameters.
        View contentView = getLayoutInflater().inflate(layoutId(), null, false);
        flContent.addView(contentView);
    }

    /**
     * Fetches the user's courses and caches the result as JSON in MBAAccountHelper; a null model
     * and any failure leave the cache unchanged.
     */
    public void getMyCourseData() {
        CourseServiceImpl.getInstance().getMyCourse(10000, 0, new MBAUICallback<MyCourseModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, MyCourseModel model) {
                if (model == null) {
                    return;
                }
                MBAAccountHelper.setMyCourse(MBAJsonUtils.objectToString(model));
            }

            @Override
            public void onFailure(int result, String message) {

            }
        });
    }

    /**
     * Requests the wiki and document membership data and passes a successful result straight to
     * setDocAndWikiVip.
     */
    public void getMBAVipInfo() {
        BeanContext.getBean(MainService.class).myWikiAndDocu(new MBAUICallback<MyFragmentModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, MyFragmentModel model) {
                setDocAndWikiVip(model);
            }

            @Override
            public void onFailure(int result, String message) {

            }
        });
    }

    /**
     * On success stores the course vip flag and the serialized user info in MBAAccountHelper;
     * failures are ignored.
     */
    public void getMBAKeVipInfo() {
        CourseServiceImpl.getInstance().getuserinfo(new MBAUICallback<KeUserInfo>() {
            @Override
            public void onSuccess(Boolean isSuccess, KeUserInfo model) {
                MBAAccountHelper.setKeVip(model.getUser_vip());
                MBAAccountHelper.setKeModel(MBAJsonUtils.objectToString(model));
            }

            @Override
            public void onFailure(int result, String message) {

            }
        });
    }

    /**
     * Stores the wiki membership flag as a one-key JSON string, marks document vip unless the user
     * level equals one fixed value, posts a PageRefreshEventBus, and caches both entities as JSON.
     * Any exception, including a null entity from the model, is caught and logged through appLog,
     * leaving later steps undone.
     */
    public void setDocAndWikiVip(MyFragmentModel model) {
        MyFragmentModel.DocinfoEntity doc = model.getDocinfo(); // 文档
        MyFragmentModel.MemberinfoEntity wiki = model.getMemberinfo(); // 维基
        try {
            JSONObject vip = new JSONObject();
            vip.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), wiki.getIs_member());
            MBAAccountHelper.setVip(vip.toString());

            if (!TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), doc.getUser_level())) {
                MBAAccountHelper.setDocVip(true);
            }else {
                MBAAccountHelper.setDocVip(false);
            }
            EventBus.getDefault().post(new PageRefreshEventBus(true, true));
            MBAAccountHelper.setDocModel(MBAJsonUtils.objectToString(doc));

            MBAAccountHelper.setWikiModel(MBAJsonUtils.objectToString(wiki));
        } catch (Exception e) {
            e.printStackTrace();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);
            String str = baos.toString();
            appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + str);
        }
    }

    /**
     * Fire-and-forget: the log text is sent through MainService and both outcomes are ignored.
     */
    public void appLog(String str) {
        BeanContext.getBean(MainService.class).appLog(str, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject model) {

            }

            @Override
            public void onFailure(int result, String message) {

            }
        });
    }

    // 开启一个全局的生命周期监听，如果满足条件弹出个性化弹窗
    private boolean enablePop() {
        // Compares exact class names, so a subclass of one of these three activities would still
        // be allowed to show popups.
        if (TextUtils.equals(this.getClass().getName(), SplashActivity.class.getName())){
            return false;
        }else if (TextUtils.equals(this.getClass().getName(), GuideActivity.class.getName())){
            return false;
        }else if (TextUtils.equals(this.getClass().getName(), LoginActivity.class.getName())){
            return false;
        }
        return true;
    }

    // 请求广告接口，如果展示，则记录一下
    private void getHomePop() {
        // The ad request is skipped when the current activity name contains either of two fixed
        // strings, or when a global dialog has already been shown. Each ad whose type matches
        // shows the first entry of its list, so several matches call showAdDialog several times
        // and the last one replaces commonDialog.
        String curActivity = MBAContextManager.getInstance().getCurActivity().getClass().getName();
        if (!curActivity.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))
                && !curActivity.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // 如果当前展示了一个弹窗，则不再进行新弹窗的展示
            if (MBAAccountHelper.hasShowGloalDialog()) {
                return;
            }
            BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
                @Override
                public void onSuccess(Boolean isSuccess, List<AdModel> model) {
                    if (model == null || model.size() == 0){
                        return;
                    }

                    for (AdModel item : model){
                        String type = item.getType();
                        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            showAdDialog(item.getList().get(0));
                        }
                    }
                }

                @Override
                public void onFailure(int result, String message) {

                }
            }, StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     *  监听APP调起与APP传参的广播
     */
    private void registerAppCallbackReceiver() {
        // 防止多次注册
        if (!isRegisterReceiver) {

            // Set before registering so a second call from the same instance does nothing.
            isRegisterReceiver = true;
            appCallbackReceiver = new AppCallBackReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            appCallbackReceiver.setListener(appCallBackListener);
            // From API level 34 a receiver registered at runtime must declare an export flag, so
            // those versions pass RECEIVER_EXPORTED; older versions use the two-argument form.
            int buildSdkVersion = Build.VERSION.SDK_INT;
            if (buildSdkVersion > 33){
                // Registration goes through the current activity held by MBAContextManager, while
                // onDestroy unregisters through this activity's context.
                MBAContextManager.getInstance().getCurActivity().registerReceiver(appCallbackReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            }else {
                MBAContextManager.getInstance().getCurActivity().registerReceiver(appCallbackReceiver, intentFilter);
            }

            loginOutReceiver = new ForceLoginOutReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (buildSdkVersion > 33){
                MBAContextManager.getInstance().getCurActivity().registerReceiver(loginOutReceiver, filter, Context.RECEIVER_EXPORTED);
            }else {
                MBAContextManager.getInstance().getCurActivity().registerReceiver(loginOutReceiver, filter);
            }

            // This activity is both the network-state and wifi-change listener, so onStateChange1
            // and onWifiDataChange1 below receive its callbacks.
            netStateReceiver = new NetStateReceiver1();
            netStateReceiver.setOnNetworkStateChangeListener(this);
            netStateReceiver.setOnIsWifiChangeDataListener(this);
            IntentFilter intentFilterDownload = new IntentFilter();
            intentFilterDownload.addAction(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            if (buildSdkVersion > 33){
                MBAContextManager.getInstance().getCurActivity().registerReceiver(netStateReceiver, intentFilterDownload, Context.RECEIVER_EXPORTED);
            }else {
                MBAContextManager.getInstance().getCurActivity().registerReceiver(netStateReceiver, intentFilterDownload);
            }

        }

    }

    // 进入弹窗生效
    private void resumeActiity() {
        // 针对特殊场景进行弹窗
        if (!enablePop()){
            return;
        }

        // Each missing piece (user info, activity bean, pop image) ends the method quietly.
        UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();
        if (userInfo == null) {
            return;
        }
        UserInfo2.ActivityBean activityBean = userInfo.getActivity();
        if (activityBean == null) {
            return;
        }


        // A seven-day prize value of 1 shows the seven-day vip dialog; the activity pop below is
        // still checked afterwards.
        if (activityBean.getPrize_7_day() == 1) {
            SevenDayVipDialog.with(context).show();
        }

        // The pop dialog is built with a null model and its image, and setNoOpenAgain is applied
        // after it is shown.
        if (activityBean.getActivitypop() != null) {
            UserInfo2.ActivityPop pop = activityBean.getActivitypop();

            if (pop == null || TextUtils.isEmpty(pop.getImage())) {
                return;
            }

            // 创建一个弹窗model，再显示出来添加进去
            CommonDialog.with(context, StringFog.decrypt(new byte[]{},
                            new byte[]{}))
                    .setModel(null, true)
                    .show(pop.getImage())
                    .setNoOpenAgain();
        }
    }

    /**
     * The dialog is built immediately but shown only after 500 ms, and only if no other dialog is
     * marked as showing. It then marks both global flags so no other dialog follows and records a
     * custom event. An empty image shows nothing and changes no flag, and a dialog already up only
     * records isNeedShowAdPop.
     */
    private void showAdDialog(final AdModel model) {
        commonDialog = CommonDialog.with(context, StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .setModel(model, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!Constant.GlobalField.hasDialogShow) {
                    // 如果存在一个弹窗，则广告弹窗不展示,
                    if (!TextUtils.isEmpty(model.getImage())) {
                        commonDialog.show(model.getImage());
                        MBAAccountHelper.setShowGloalDialog(true);
                        isNeedShowAdPop = false;
                        Constant.GlobalField.hasDialogShow = true;
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                                        new byte[]{}),
                                StringFog.decrypt(new byte[]{},
                                        new byte[]{}));
                    }

                } else {
                    isNeedShowAdPop = true;
                }
            }
        }, 500);
    }


    @Override
    protected void onDestroy() {
        // super runs first; receivers are unregistered only if they were registered here, and the
        // flag is cleared so a repeat call does nothing.
        super.onDestroy();
        try {
            if (isRegisterReceiver) {
                isRegisterReceiver = false;
                if (appCallbackReceiver != null) {
                    context.unregisterReceiver(appCallbackReceiver);
                }

                if (loginOutReceiver != null) {
                    context.unregisterReceiver(loginOutReceiver);
                }

                if (netStateReceiver != null) {
                    context.unregisterReceiver(netStateReceiver);
                }
            }

            if (isSetEventBus){
                // 解绑
                EventBus.getDefault().unregister(this);
            }
        } catch (IllegalArgumentException e) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);
            String str = baos.toString();
            appLog(StringFog.decrypt(new byte[]{},
                    new byte[]{}) + str);
        }
        // In night mode the dimming overlay window is removed so it does not outlive the activity.
        if (MBANightModeUtil.getCurMode()) {
            day();
        }
    }


    /**
     * Adds a full-size translucent overlay window tinted with a fixed color. It is neither
     * focusable nor touchable, so input passes through to the activity beneath; in full-screen
     * mode it also keeps the status bar hidden.
     */
    public void night() {
        mWindowManager = (WindowManager) getSystemService(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        if (isFullScreen) {
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        // The overlay view is created once and reused, so adding it again while it is still
        // attached fails; that exception is caught and logged.
        if (mNightView == null) {
            mNightView = new TextView(this);
            mNightView.setBackgroundColor(ContextCompat.getColor(this, 2131099723));
        }
        try {
            isViewAdded = true;
            mWindowManager.addView(mNightView, mLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);
            String str = baos.toString();
            appLog(StringFog.decrypt(new byte[]{},
                    new byte[]{}) + str);
        }
    }

    /**
     * Removes the overlay if one was created; exceptions such as the view not being attached are
     * swallowed.
     */
    public void day() {
        try {
            if (mWindowManager != null && mNightView != null) {
                mWindowManager.removeView(mNightView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order: activity popups, mini player visibility, ad request after 200 ms, overlay removal,
     * then the push-message fragment.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 进入弹窗逻辑
        resumeActiity();

        // 可以进行显示或者隐藏
        showOrHideFragment();

        // 确保首页的所有弹窗以及个性化弹窗都结束后，再开始弹广告
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 200 ms delay lets the popups from resumeActiity appear first, so getHomePop
                // sees the global dialog flag they set.
                getHomePop();
            }
        }, 200);

        if (MBANightModeUtil.getCurMode()) {
            day();
        } else {
            day();
        }

        MBAAccountHelper.getInPushList();
        MBAAnalysisHelper.isopenApp();

        // 从push进入首页时，展示push消息
        if (MBAAccountHelper.getInPushList() || MBAAnalysisHelper.isopenApp()){
            // When the user came in from a push or the app was just opened, both flags are cleared
            // after 200 ms, an immediate request is flagged and a new push fragment is added;
            // otherwise showMessagePush only removes an existing one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowPushFragment = true;
                    MBAAccountHelper.setGetInPushList(false);
                    MBAAnalysisHelper.setopenApp(false);
                    MBAAccountHelper.isImmediatelyRequest(true);
                    showMessagePush();
                }
            }, 200);

        }else {
            showMessagePush();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The last EditText found by isShouldHideInput, kept so dispatchTouchEvent can clear its
     * focus.
     */
    EditText editText = null;

    /**
     * Returns true only when the focused view is an EditText and the touch is outside its window
     * bounds. Example: a field at (100, 200) sized 300x80 spans x 100 to 400 and y 200 to 280; a
     * touch at (50, 250) returns true. The comparisons are strict, so a touch exactly on the edge
     * counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ACTION_DOWN is checked for hiding the keyboard; all other events go to the window first
     * and fall back to onTouchEvent, as the default activity dispatch does.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The keyboard is hidden through MBAViewUtil only when the input method service is
            // available, and the remembered EditText loses focus.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (imm != null) {
                    MBAViewUtil.hideSoftInput(context);
                    if (editText != null) {
                        editText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * After the default back handling, if this is the only activity left, a fixed route is opened
     * with two animation resources before finishing, so backing out never leaves the user with no
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 当监听到返回键，如果当前的栈中只有1个Activity时，就跳转。否则finish
        int size = MBAContextManager.getInstance().getActivities();
        if (size <= 1) {
            MBARouterManager.getInstance().openWithAnim(
                    context,
                    StringFog.decrypt(new byte[]{},
                            new byte[]{}),
                    null,
                    2130771986,
                    2130771987

            );
            finish();
        } else {
            finish();
        }
    }

    // 进行Fragment显示与隐藏
    private void showFragment(){

        // Reuses any MiniPlayFragment already in the manager, for example after recreation, so a
        // second player is not added.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment item : fragments){
            if (item instanceof MiniPlayFragment){
                miniPlayFragment = (MiniPlayFragment)item;
                break;
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The layout must contain a fragment_container view for the new player fragment.
        if (miniPlayFragment == null) {
            miniPlayFragment = MiniPlayFragment.newInstance();
            transaction.add(R.id.fragment_container,miniPlayFragment);
        }
        transaction.show(miniPlayFragment);

        transaction.commit();
    }

    public void showStudyMoment(){
        StudyMomentGoPop.with(context).show();
    }

    /**
     * Each time the flag is set a new MessagePushFragment is added to messagePushContainer;
     * otherwise the previously added one is removed. commitAllowingStateLoss lets it run from the
     * delayed onResume runnable without throwing if state was already saved.
     */
    @SuppressLint("SuspiciousIndentation")
    public void showMessagePush(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isShowPushFragment){
            messagePushFragment = MessagePushFragment.newInstance();
            transaction.add(R.id.messagePushContainer,messagePushFragment);

            isShowPushFragment = false;
            transaction.show(messagePushFragment);
        }else if (messagePushFragment != null){
            transaction.remove(messagePushFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    protected MiniPlayFragment miniPlayFragment;

    /**
     * Commits only when a player fragment exists; otherwise the started transaction is simply
     * dropped.
     */
    public void hideFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (transaction != null){
            if (miniPlayFragment != null){
                transaction.hide(miniPlayFragment);
                transaction.commit();
            }
        }
    }

    /**
     * The player is shown when it is playing, or when the play status is 4 (what this code names
     * isStop), and either way only if a current material exists; every other case, or a false
     * isShowBottomFragment, hides it.
     */
    private void showOrHideFragment() {
        if (isShowBottomFragment){
            boolean isStop = KePlayDataHelper.getPlayStatus() == 4;
            MBAPlayer mediaPlayer = MBAPlayer.get();
            MaterialListModel item = KePlayDataHelper.getCurPlayMaterial();
            if (mediaPlayer.isPlaying() && item != null){
                showFragment();
            }else if (isStop && item != null){
                showFragment();
            }else {
                hideFragment();
            }

        }else {
            hideFragment();
        }
    }

    /**
     * A fragment that is not yet added gets the class name as tag and is added after hiding the
     * current one; an added fragment is shown in place of the current one. Either way it becomes
     * showFragment.
     */
    public void switchFragment(int container, Fragment replaceFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!replaceFragment.isAdded()) {
            if (this.showFragment != null) {
                transaction.hide(this.showFragment);
            }
            transaction.add(container, replaceFragment, replaceFragment.getClass().getName());
        }else {
            transaction.hide(this.showFragment).show(replaceFragment);
        }
        this.showFragment = replaceFragment;

        transaction.commit();
    }

    /**
     * Only mobileType 2 prompts about downloads, and nothing happens while logged out or while
     * downloads are manually paused.
     */
    @Override
    public void onStateChange1(int mobileType) {
        if (!MBAAccountHelper.isLogin() || MBAAccountHelper.getManualPauseDownload()){
            return;
        }
        if (mobileType == 2){
            AskDialogUtil.isNeedDownload(mobileType);
        }
    }


    /**
     * Unlike onStateChange1, every mobileType is passed on, with the same login and manual-pause
     * checks.
     */
    @Override
    public void onWifiDataChange1(int mobileType) {
        if (!MBAAccountHelper.isLogin() || MBAAccountHelper.getManualPauseDownload()){
            return;
        }
        AskDialogUtil.isNeedDownload(mobileType);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onResult(boolean isSuccess) {}

    /**
     * Reads a JSON string extra under a fixed key and converts it with ARouter's
     * SerializationService; if the service is missing or parsing yields null, an empty
     * ParameterModel is used.
     */
    @Override
    public ContextParams getParams() {
        String params = getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
        if (serializationService != null) {
            mParameters = serializationService.json2Object(params, ParameterModel.class);
        }
        if (mParameters == null) {
            mParameters = new ParameterModel();
        }
        return null;
    }


    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventDialogShow eventDialogShow){
        // Runs on the main thread; only an event with isShow true dismisses the ad dialog, and
        // only if it is currently showing.
        if (eventDialogShow.isShow()){
            if (commonDialog != null && commonDialog.isShowing()){
                commonDialog.dismiss();
            }
        }
    }
}
