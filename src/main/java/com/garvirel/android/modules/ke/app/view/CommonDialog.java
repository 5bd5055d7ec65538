/*
 * Builds an advertisement popup over an activity that shows either an image or a streamed video.
 * with creates the instance and inflates and wires the layout at once. setModel,
 * setDismissListener and setOnDialogDismissListener then configure it, and show(url) builds the
 * Dialog and picks the video or image path, so create, dismiss and isShowing only see a dialog
 * after show. Taps on the image, the action button or the video container go to imageClick, which
 * dismisses the popup and, for skippable ads, dispatches the ad model and logs events keyed by
 * adType. The close icon goes through closeClick instead.
 */
package com.garvirel.android.modules.ke.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.model.VideoScaleMode;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.UserInfo2;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;

/**
 * 创建Dialog，调用<code>with</code>,在<code>show</code>中传递参数，最后调用<code>create</code>获得dialog。
 */
@SuppressWarnings("unchecked")
public class CommonDialog implements NELivePlayer.OnInfoListener, NELivePlayer.OnVideoSizeChangedListener,
        NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener {
    /**
     * Assigned only in show; null before that.
     */
    private Dialog dialog;
    private ImageView ivClose;
    private AdModel model;
    private Activity activity;
    private View view;
    private ImageView imageView;
    private String adType;
    /**
     * Set through setModel; imageClick dispatches the ad and logs events only when this is true.
     */
    private boolean isSkip;
    /**
     * Optional external dismiss listener. When present, show uses it in place of the default one
     * that resets the global dialog flag and notifies listener.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Called only by the default dismiss listener, so it is skipped when a dismissListener has
     * been supplied.
     */
    public OnDialogDismissListener listener;
    private TextView tvButton;
    /**
     * Shared app player, paused while the video ad plays.
     */
    private MBAPlayer mbaPlayer;

    private PlayerView playerView;
    private ConstraintLayout cl_video_ad;
    private TextView tv_video_button;
    /**
     * Video ad player; null until initVideoPlayer runs and again after releaseVideoView.
     */
    private NELivePlayer adLivePlayer;

    /**
     * Passes the flag on as isAd with isShowButton set to false. This form therefore always hides
     * the action button and only decides whether taps dispatch the ad.
     */
    @SuppressLint("CheckResult")
    public CommonDialog setModel(AdModel model, final boolean isShowButton) {
        setModel(model, isShowButton, false);
        return this;
    }

    /**
     * tvButton exists from init, so this can be called any time after with. The button text is one
     * of two constants, chosen by whether the model has a URL. The button's click handler compares
     * its text with a constant to choose between imageClick and a plain dismiss.
     */
    @SuppressLint("CheckResult")
    public CommonDialog setModel(AdModel model, final boolean isAd, final boolean isShowButton) {
        this.model = model;
        this.isSkip = isAd;
        if (isShowButton) {
            tvButton.setVisibility(View.VISIBLE);
            if (!MBAStringUtils.isEmpty(model.getUrl())) {
                tvButton.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvButton.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } else {
            tvButton.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Private: instances come from with, which fixes adType for the event logging in closeClick
     * and imageClick.
     */
    private CommonDialog(Activity activity, String adType) {
        this.adType = adType;
        init(activity);
    }

    /**
     * Dismisses first, then logs a close event whose name depends on which of four adType values
     * matched; any other adType logs nothing.
     */
    private void closeClick() {
        dismiss();
        // 按弹窗所在页面记录关闭事件
        if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dismisses in every case; the rest runs only for skippable ads that have a model.
     */
    private void imageClick() {
        dismiss();
        if (isSkip) {
            if (model == null) return;
            // The model is serialized to JSON and handed to ClickDistributeHelper as ad data,
            // which performs the click action. The click is then recorded against the ad's key.
            String adstring = MBAJsonUtils.objectToString(model);
            ClickDistributeHelper.getInstance()
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(adstring)
                    .click();
            AdEventUtil.setAdEvent(model.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Extra events and the entrance source depend on adType. The first branch also reports
            // a wiki home click when the model's type matches a constant. An unmatched adType gets
            // only the dispatch and ad event above.
            if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickEventHelper.clickTocourseDetailPage(model.getType(),StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (TextUtils.equals(model.getType(),StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickEventHelper.clickTocourseDetailPage(model.getType(),StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickEventHelper.clickTocourseDetailPage(model.getType(),StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Runs from the constructor, before any model or URL is known, so it only loads the layout and
     * attaches click handlers; content arrives later in setModel and show.
     */
    private void init(Activity activity) {
        this.activity = activity;
        //给dialog的布局装载数据
        view = activity.getLayoutInflater().inflate(R.layout.view_common_dialog, null);
        imageView = view.findViewById(R.id.iv);
        ivClose = view.findViewById(R.id.iv_close);
        // Hidden until show takes the image path, so video ads never get a close icon.
        ivClose.setVisibility(View.GONE);
        cl_video_ad = view.findViewById(R.id.cl_video_ad);
        MBAViewUtil.setCorner(cl_video_ad, 16);
        playerView = view.findViewById(R.id.playerview);
        MBAViewUtil.setCorner(playerView, 16);
        tv_video_button = view.findViewById(R.id.tv_video_button);
        // The video button stops and frees the player before closing, without dispatching the ad.
        tv_video_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseVideoView();
                dismiss();
            }
        });
        // Tapping the video itself also frees the player, then handles the tap like an image tap.
        cl_video_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseVideoView();
                imageClick();
            }
        });


        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                imageView.getLayoutParams();
        int width = MBADimension.getScreenWith();
        // Tablets get two thirds of the screen width, with the division done first: 1000 px gives
        // 1000/3*2 = 666. Phones get the width minus 64dp, which show later replaces with width
        // minus 32dp.
        if (MBAAppUtils.isTabletDevice()) {
            params.width = width / 3 * 2;
        } else {
            params.width = width - MBADimension.dip2px(64);
        }
        imageView.setLayoutParams(params);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClick();
            }
        });

        tvButton = view.findViewById(R.id.tvSubmit);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View v) {
                // Decides by the label that setModel wrote: the matching label runs the ad action,
                // and any other label just closes the popup.
                if (tvButton.getText().toString().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    imageClick();
                } else {
                    dismiss();
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View v) {
                imageClick();
            }
        });


    }

    /**
     * Also pauses the shared player so it does not play over the ad. Any exception during setup is
     * printed and swallowed, and the dialog stays shown.
     */
    private void initVideoPlayer(String url) {
        try {
            NESDKConfig config = new NESDKConfig();
            NELivePlayer.init(activity, config);

            // prepareAsync returns at once. The surface is attached later in onPrepared, and
            // onCurrentRealTime is requested every 1000 ms.
            adLivePlayer = NELivePlayer.create();
            adLivePlayer.setSyncOpen(true);
            adLivePlayer.setDataSource(url);
            adLivePlayer.prepareAsync();
            adLivePlayer.setOnPreparedListener(this);
            adLivePlayer.setOnCurrentRealTimeListener(1000, this);
            adLivePlayer.setOnCompletionListener(this);
            adLivePlayer.setOnVideoSizeChangedListener(this);

            mbaPlayer = MBAPlayer.get();
            if (mbaPlayer.isPlaying()) {
                mbaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static CommonDialog with(Activity activity, String adType) {
        return new CommonDialog(activity, adType);
    }


    /**
     * Returns null until show has built the dialog.
     */
    public Dialog create() {
        return dialog;
    }

    /**
     * Needs show to have run first, since dialog is only assigned there.
     */
    public Dialog dismiss() {
        dialog.dismiss();
        return dialog;
    }

    /**
     * Reports false before show instead of touching the null dialog.
     */
    public boolean isShowing (){
        if (dialog == null)
        return false;
        return  dialog.isShowing();
    }

    @Override
    public void onCompletion(NELivePlayer neLivePlayer) {

    }

    @Override
    public void onCurrentRealTime(long l) {

    }

    @Override
    public boolean onInfo(NELivePlayer neLivePlayer, int i, int i1) {
        return false;
    }

    /**
     * Connects the prepared player to the PlayerView's surface so the frames render inside the
     * dialog.
     */
    @Override
    public void onPrepared(NELivePlayer neLivePlayer) {
        adLivePlayer.setSurface(playerView.getSurface());
    }

    /**
     * Forwards the reported size values unchanged to the view, scaled to fill.
     */
    @Override
    public void onVideoSizeChanged(NELivePlayer neLivePlayer, int i, int i1, int i2, int i3) {
        if (playerView == null)
            return;
        playerView.setVideoSize(i, i1, i2, i3, VideoScaleMode.FILL);
    }


    /**
     * Stops and releases the player once; the null check makes repeat calls, and calls for image
     * ads, do nothing.
     */
    public void releaseVideoView() {
        if (adLivePlayer == null)
            return;
        adLivePlayer.stop();
        adLivePlayer.release();
        adLivePlayer = null;
    }


    /**
     * Takes effect only if called before show, which reads it when building the dialog.
     */
    public CommonDialog setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Clears the activity popup image in the saved user info and saves it again. It does nothing
     * when the user info, its activity or the popup is absent.
     */
    public CommonDialog setNoOpenAgain() {
        UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();
        if (userInfo != null) {
            UserInfo2.ActivityBean activityBean = userInfo.getActivity();
            if (activityBean == null) return this;
            UserInfo2.ActivityPop activitypop = activityBean.getActivitypop();
            if (activitypop != null) {
                activitypop.setImage("");
                activityBean.setActivitypop(activitypop);
                userInfo.setActivity(activityBean);
                MBAAccountHelper.saveUserInfo2(userInfo);
            }
        }
        return this;
    }

    /**
     * On phones the image is widened to the screen width minus 32dp with wrap-content height,
     * overriding init; tablets keep the width set in init.
     */
    @SuppressLint("CheckResult")
    public CommonDialog show(String url) {
        int width = MBADimension.getScreenWith();
        if (!MBAAppUtils.isTabletDevice()) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                    imageView.getLayoutParams();
            params.width = width - MBADimension.dip2px(32);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(params);

        }
        // A new Dialog is built on each call around the inflated view. The back key and outside
        // taps cannot close it, leaving only the close icon and buttons.
        dialog = new Dialog(activity, R.style.alertDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The default listener resets Constant.GlobalField.hasDialogShow and notifies listener; a
        // supplied dismissListener replaces both steps.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        } else {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Constant.GlobalField.hasDialogShow = false;
                    if (listener != null) {
                        listener.dismiss();
                    }
                }
            });
        }
        // A URL containing a constant marker is treated as video: the dialog appears before the
        // player is prepared, the close icon stays hidden and the global flag is not set.
        // Otherwise the image loads with no placeholder, the close icon appears and hasDialogShow
        // becomes true.
        if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            cl_video_ad.setVisibility(View.VISIBLE);
            dialog.show();
            initVideoPlayer(url);
        }else {
            cl_video_ad.setVisibility(View.GONE);
            ImageLoader.load(url).placeholder(0).into(imageView);
            dialog.show();
            ivClose.setVisibility(View.VISIBLE);
            Constant.GlobalField.hasDialogShow = true;
        }

        return this;
    }

    /**
     * Callback fired only from the default dismiss listener.
     */
    public interface OnDialogDismissListener {
        void dismiss();
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

}
