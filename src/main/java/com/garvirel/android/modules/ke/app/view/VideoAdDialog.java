/*
 * Shows a non-cancelable dialog that plays a video ad with NELivePlayer inside a PlayerView, with
 * a button that closes it. Callers build it with with(activity, adType), which inflates the layout
 * and wires the clicks, then may call setModel and a dismiss listener, and finally call show(url,
 * adKey). show creates the Dialog, displays it, and starts playback. Player callbacks then attach
 * the surface once the stream is prepared and resize the view when the video size is known.
 * Clicking the video dispatches the ad model as AD_DATA, releases the player, dismisses, and
 * records an ad event under adKey. dismiss and create need show to have run first, because the
 * Dialog only exists from then on.
 */
package com.garvirel.android.modules.ke.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.model.VideoScaleMode;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.RxJavaUtls;
import com.garvirel.passport.model.AdModel;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;

public class VideoAdDialog implements NELivePlayer.OnInfoListener, NELivePlayer.OnVideoSizeChangedListener,
        NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener {
    /**
     * The inflated dialog_ads layout, built once in init and reused as the content of the Dialog
     * that show creates.
     */
    private View view;
    private Activity activity;
    private Dialog dialog;
    private DialogInterface.OnDismissListener dismissListener;

    private PlayerView playerView;
    private TextView tvButton;

    private AdModel model;
    private MBAPlayer mbaPlayer;

    private PlayReceiver playReceiver;
    private String adType;
    /**
     * Only called by the default dismiss listener, so it is ignored when a listener was passed to
     * setDismissListener.
     */
    public OnDialogDismissListener listener;

    private String adKey;

    private VideoAdDialog(Activity activity, String adType) {
        this.adType = adType;
        init(activity);
    }

    /**
     * Created in initVideoPlayer and reset to null by releaseVideoView; null means there is no
     * playback to stop.
     */
    private NELivePlayer adLivePlayer;

    private void closeClick() {
        // Dismisses first, then records one custom event for the first decoded ad type that equals
        // adType. adType must be non-null, or equals throws here.
        dismiss();
        if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void imageClick() {
        dismiss();
        // Without a model there is nothing to dispatch, so the dialog only closes.
        if (null == model) {
            return;
        }
        String dataModel = MBAJsonUtils.objectToString(model);
        ClickDistributeHelper.getInstance()
                .setDataType(DataType.AD_DATA)
                .setDataModel(dataModel)
                .click();
        // Each branch compares adType with a decoded constant and records its own event, entrance
        // and course-detail routing; only the first match runs. The first branch also opens the
        // wiki home when the model's type matches a further decoded value.
        if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (adType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void init(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent; the Dialog supplies the container when show calls
        // setContentView.
        view = inflater.inflate(R.layout.dialog_ads, null);
        playerView = (PlayerView) view.findViewById(R.id.ad_video_view);
        MBAViewUtil.setCorner(playerView, 16.0F);
        tvButton = (TextView) view.findViewById(R.id.tv_button);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is released before dismissing so that playback and its listeners stop
                // together with the dialog.
                releaseVideoView();
                dismiss();

            }
        });
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad model is serialised to JSON and handed to ClickDistributeHelper, which
                // decides where the ad click leads.
                String dataModel = MBAJsonUtils.objectToString(model);
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(dataModel)
                        .click();
                releaseVideoView();
                dismiss();
                // The event is keyed by the adKey that show stored, so it reflects the most recent
                // show call.
                AdEventUtil.setAdEvent(adKey, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void initVideoPlayer(String url) {
        try {
            NESDKConfig config = new NESDKConfig();
            // The SDK is initialised and a new player is created each time playback starts.
            NELivePlayer.init(activity, config);
            adLivePlayer = NELivePlayer.create();
            // 开启同步播放，true为同步播放，false为异步播放
            adLivePlayer.setSyncOpen(true);
            // 设置播放地址
            adLivePlayer.setDataSource(url);
            // Preparation is asynchronous; onPrepared later binds the PlayerView surface.
            adLivePlayer.prepareAsync();
            adLivePlayer.setOnPreparedListener(this);
            adLivePlayer.setOnCurrentRealTimeListener(1000L, this);
            adLivePlayer.setOnCompletionListener(this);
            adLivePlayer.setOnVideoSizeChangedListener(this);

            // The app's shared MBAPlayer is paused if it is playing, so its audio does not overlap
            // the ad.
            mbaPlayer = MBAPlayer.get();
            if (mbaPlayer.isPlaying()) {
                mbaPlayer.pause();
            }
        } catch (Exception e) {
            // Any failure is only printed, leaving the dialog open without a video.
            e.printStackTrace();
        }
    }

    private void startPlay(String url) {
        // An empty URL skips playback entirely. With no network a toast is shown instead, and in
        // both cases the dialog stays open with only the close button working.
        if (TextUtils.isEmpty(url))
            return;
        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        initVideoPlayer(url);
    }

    public static VideoAdDialog with(Activity activity, String adType) {
        return new VideoAdDialog(activity, adType);
    }

    public Dialog create() {
        return dialog;
    }

    public Dialog dismiss() {
        // Throws if show has not been called yet, because dialog is only assigned there.
        dialog.dismiss();
        return dialog;
    }

    public boolean isShowing() {
        // Returns false before show has created the Dialog, instead of failing on null.
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    @Override
    public void onCompletion(NELivePlayer neLivePlayer) {

    }

    @Override
    public void onCurrentRealTime(long l) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {

            }
        });
    }

    @Override
    public boolean onInfo(NELivePlayer neLivePlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(NELivePlayer neLivePlayer) {
        // The surface is attached only after preparation, so the PlayerView's surface must exist
        // by the time the stream is ready.
        adLivePlayer.setSurface(playerView.getSurface());
    }


    @Override
    public void onVideoSizeChanged(NELivePlayer neLivePlayer, int width, int height, int sarNum, int sarDen) {
        if (playerView == null) {
            return;
        }
        // FILL stretches the video to the view, using the sample aspect ratio values the player
        // reports.
        playerView.setVideoSize(width, height, sarNum, sarDen, VideoScaleMode.FILL);
    }

    public void releaseVideoView() {
        if (adLivePlayer == null) {
            return;
        }
        adLivePlayer.stop();
        adLivePlayer.release();
        // Clearing the field means a second call returns at the null check, so both click handlers
        // and callers can call this.
        adLivePlayer = null;
    }

    public VideoAdDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public VideoAdDialog setModel(AdModel model) {
        this.model = model;
        return this;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    public VideoAdDialog show(String url, String adKey) {
        this.adKey = adKey;
        // A new Dialog is built on every show call. Back presses and outside touches are disabled,
        // so only the button or a video click closes it.
        dialog = new Dialog(activity, R.style.ADDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dismissListener != null) {
            // A caller-supplied listener replaces the default one entirely. In that case
            // hasDialogShow is not reset here and OnDialogDismissListener is not called.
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
        dialog.show();
        // Playback starts only after the dialog is visible, so PlayerView is attached when its
        // surface is needed.
        startPlay(url);

        return this;
    }

    /**
     * Callback fired by the default dismiss handler after it clears the global dialog flag.
     */
    public interface OnDialogDismissListener {
        void dismiss();
    }
}
