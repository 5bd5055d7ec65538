/*
 * Top toolbar view that inflates a search field, a scan icon, a welfare Lottie animation and a
 * notification dot, sets itself as their default listener, and queries the new-message flag when
 * the user is logged in. Hosts reshape it through the chainable setX methods, which swap
 * visibility and listeners, and call the public click methods themselves. Scanning runs in order:
 * scannClick checks camera hardware, asks MBAPermissionHelper for camera permission with this view
 * as callback, and onResult opens a route only on success.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.main.message.model.MessageHasNewModel;
import com.garvirel.android.modules.main.view.LittleRedPointView;
import com.airbnb.lottie.LottieAnimationView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.snail.antifake.jni.EmulatorDetectUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * form 1：MyStudyMainFragment,0：MBAMainHomePageFragment
 */
public class MBASearchView extends RelativeLayout implements
    View.OnClickListener, MBAPermissionHelper.OnRequestPermissionResult {

    /**
     * Only the value 1 is acted on, because setFrom compares against the literal 1; FROM_MAIN_HOME
     * and any other value keep the layout's own colors.
     */
    public static final int FROM_MY_STUDY = 1;
    public static final int FROM_MAIN_HOME = 0;

    private Context context;
    /**
     * Set once in initView; setScanning reads it, so the scan icon stays hidden on an emulator
     * even when a caller asks for it.
     */
    boolean emulator;
    private View view;
    private LinearLayout ll_toolbar;

    private TextView toolbar_iv_search;
    private ImageView toolbar_iv_scanning;
    private LottieAnimationView welfare_lottie;
    private LittleRedPointView system_notification;

    public MBASearchView(Context context) {
        this(context, null);
    }

    public MBASearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MBASearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView(context, attrs);

    }

    /******获取是否有新消息******/
    private void getHasNewMessage() {
        // Without a login no request is sent, and the dot keeps the state the layout gives it.
        if(!MBAAccountHelper.isLogin()){
            return;
        }
        // Both callbacks close the shared loading dialog; on failure the server message is shown
        // as a toast and the dot is left unchanged.
        BeanContext.getBean(MainService.class).hasNewMessage(null, null, new MBAUICallback<MessageHasNewModel>() {
            @Override
            public void onSuccess(Boolean success, MessageHasNewModel model) {
                MBALoadingDialog.hideProgressDislog();
                // A has_new_message of 1 passes 0 to setPoint and anything else passes 8; these
                // numbers equal View.VISIBLE and View.GONE.
                if(1 == model.getHas_new_message()){
                    system_notification.setPoint(0);
                }else {
                    system_notification.setPoint(8);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    /**
     * True if either of two system features is declared or the camera API reports at least one
     * camera; the PackageManager comes from the current activity, not from this view's context.
     */
    private boolean hasCamera() {
        PackageManager pm = MBAContextManager.getInstance().getCurActivity().getPackageManager();
        return ((pm.hasSystemFeature(StringFog.decrypt(new byte[]{}, new byte[]{})) || pm
                .hasSystemFeature(StringFog.decrypt(new byte[]{}, new byte[]{}))) || android.hardware.Camera
                .getNumberOfCameras() > 0);
    }

    /**
     * Runs once from the constructor chain; inflating with this as root attaches the layout's
     * children to this RelativeLayout, which is why the lookups below work on the returned view.
     */
    private void initView(Context context, AttributeSet attrs) {
        //相应id绑定
        view = LayoutInflater.from(context).inflate(R.layout.mba_toolbar_layout, this);

        ll_toolbar = (LinearLayout) view.findViewById(R.id.ll_toolbar);

        toolbar_iv_search = (TextView) view.findViewById(R.id.toolbar_iv_search);
        MBAViewUtil.setCorner(toolbar_iv_search,4f);

        toolbar_iv_scanning = (ImageView) view.findViewById(R.id.toolbar_iv_scanning);

        welfare_lottie = (LottieAnimationView) view.findViewById(R.id.welfare_lottie);
        system_notification = (LittleRedPointView) view.findViewById(R.id.system_notification);

        //相应事件绑定
        toolbar_iv_search.setOnClickListener(this);
        // This view is only the default listener; each setX method that shows a child replaces it
        // with the caller's listener.
        toolbar_iv_scanning.setOnClickListener(this);
        welfare_lottie.setOnClickListener(this);
        system_notification.setOnClickListener(this);

        emulator = EmulatorDetectUtil.isEmulator(context);
        if (emulator) {
            toolbar_iv_scanning.setVisibility(GONE);
        } else {
            toolbar_iv_scanning.setVisibility(VISIBLE);
        }
        // A click saved earlier stops the animation at progress 0, the first frame of Lottie's 0
        // to 1 range.
        if(MBAAccountHelper.getWelfareIsClick()){
            welfare_lottie.setSpeed(0);
            welfare_lottie.setProgress(0);
        }
        // Runs last, after system_notification is bound, because the asynchronous callback writes
        // to it.
        getHasNewMessage();
    }

    //小铃铛点击
    public void notificationClick(){
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResult(boolean isSuccess) {
        // Called by MBAPermissionHelper after requestCamaraPermisi; a denial does nothing, and a
        // grant opens a route for result on the current activity, so the result returns to that
        // activity rather than to this view.
        if (isSuccess) {
            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void scannClick(){
        //扫一扫事件记录
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The event is recorded before the camera check, so taps on devices that then get the
        // toast are counted too.
        if (!hasCamera()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        MBAPermissionHelper helper = new MBAPermissionHelper();
        helper.requestCamaraPermisi(this);
    }

    public void serachClick(){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}));
         MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    public void setFrom(int fromLoc) {
        // 1 is FROM_MY_STUDY: dark blue bar with a white search field.
        if(fromLoc == 1){
            ll_toolbar.setBackgroundColor(ContextCompat.getColor(ll_toolbar.getContext(),R.color.garvirel_Dark_blue));
            toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(toolbar_iv_search.getContext(),R.color.garvirel_Simple_white));
        }
    }

    /**
     * The boolean parameter named VISIBLE hides the inherited View constant inside these setters,
     * hence the qualified View.VISIBLE and View.GONE; hiding a child keeps its old listener, and
     * each setter returns this so calls can be chained.
     */
    public MBASearchView setNotification(boolean VISIBLE, OnClickListener onClickListener){
        if(VISIBLE){
            system_notification.setVisibility(View.VISIBLE);
            system_notification.setOnClickListener(onClickListener);
        }else{
            system_notification.setVisibility(View.GONE);
        }
        return this;
    }
    public MBASearchView setScanning(boolean VISIBLE, OnClickListener onClickListener){
        // Both the caller's flag and the emulator check must allow it; on an emulator the passed
        // listener is never set.
        if(VISIBLE && !emulator){
            toolbar_iv_scanning.setVisibility(View.VISIBLE);
            toolbar_iv_scanning.setOnClickListener(onClickListener);
        }else{
            toolbar_iv_scanning.setVisibility(View.GONE);
        }
        return this;
    }
    public MBASearchView setSearch(boolean VISIBLE, OnClickListener onClickListener){
        if(VISIBLE){
            toolbar_iv_search.setVisibility(View.VISIBLE);
            toolbar_iv_search.setOnClickListener(onClickListener);
        }else {
            toolbar_iv_search.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * color is a color resource id resolved through ContextCompat.getColor, not an ARGB value; an
     * id that does not exist throws Resources.NotFoundException.
     */
    public void setSearchBackColor(int color){
        toolbar_iv_search.setBackgroundColor(ContextCompat.getColor(context,color));
    }
    public void setToolbarBackColor(int color){
        ll_toolbar.setBackgroundColor(ContextCompat.getColor(context,color));
    }

    public MBASearchView setWelfareLottie(boolean VISIBLE, OnClickListener onClickListener){
        if(VISIBLE){
            welfare_lottie.setVisibility(View.VISIBLE);
            welfare_lottie.setOnClickListener(onClickListener);
        }else{
            welfare_lottie.setVisibility(View.GONE);
        }
        return this;
    }
    public void welfareLottieClick(){
        // Without a login it shows a toast, records a login-click event, opens a route and returns
        // before the animation is frozen or the flag saved, so a later click goes through this
        // check again.
        if(!MBAAccountHelper.isLogin()){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Speed 0 halts playback, and progress 1 shows the end of Lottie's 0 to 1 range.
        welfare_lottie.setSpeed(0);
        welfare_lottie.setProgress(1);

        // getWelfareIsClick reads this flag back in initView, so later toolbars start frozen.
        MBAAccountHelper.saveWelfareIsClick(true);//点击动画停下并保存一个标记

        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The welfare center URL from MBAUrlManager reaches the opened route under a single key.
        Map<String,Object> mParam = new HashMap<>();
        mParam.put(StringFog.decrypt(new byte[]{}, new byte[]{}),MBAUrlManager.welfareCenter());

        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParam);
    }
}
