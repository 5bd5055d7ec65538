/*
 * Shows a full-screen dialog that plays a locally stored video while pausing the shared main
 * player, counting down the remaining whole seconds, and, when the clip ends, swapping the top
 * panel for one of two result panels chosen from the account's share quota. A static flag makes
 * init skip all setup while another instance is marked as showing, and dismiss clears it again.
 * Buttons either open a page through the router or dismiss and notify an optional callback. A
 * runtime broadcast receiver dismisses the dialog too, and dismiss unregisters it and releases the
 * video player, so callers build with with(), optionally set the callback or cancelability, then
 * call show().
 */
package com.garvirel.android.modules.wiki.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.model.VideoScaleMode;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.RxJavaUtls;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;

import java.io.File;

public class OpenVipDialogVideo implements NELivePlayer.OnInfoListener,
        NELivePlayer.OnVideoSizeChangedListener,
        NELivePlayer.OnPreparedListener,
        NELivePlayer.OnCurrentRealTimeListener,
        NELivePlayer.OnCompletionListener {

    /**
     * Built once in init and returned by create, show and dismiss.
     */
    private Dialog dialog;
    private Activity activity;
    /**
     * Shared by all instances: set in init and cleared only in dismiss, so at most one instance
     * runs setup until the dialog is dismissed.
     */
    public static boolean isShowOpenVipDialogVideo = false;
    private OpenVipDialogVideo(Activity context) {
        init(context);
    }
    private ConstraintLayout clParent,clPlayTop,clListenedCan,clListenedNo;
    private Button ivCancel,btnListen;
    private ImageView btnOpenVip;
    private TextView tvTime;
    private Button btnOpenVip1, btnOpenVip2;
    private TextView tvListenTip;
    //播放器
    private PlayerView playView;
    private NELivePlayer adLivePlayer;
    private MBAPlayer mbaPlayer;
    /**
     * Inflates the layout, rounds the corners of panels and buttons, wires clicks, starts
     * playback, then registers the receiver on the given activity.
     */
    private void init(Activity context) {
        if (isShowOpenVipDialogVideo){
            return;
        }
        isShowOpenVipDialogVideo = true;
        activity = context;
        View v = context.getLayoutInflater().inflate(R.layout.dialog_open_vip_video, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MBA_dialog_FullScreen_style);
        builder.setView(v);
        dialog = builder.create();
        clPlayTop = v.findViewById(R.id.clPlayTop);
        ivCancel = v.findViewById(R.id.ivCancel);
        playView = v.findViewById(R.id.playView);
        btnOpenVip = v.findViewById(R.id.btnOpenVip);
        tvTime = v.findViewById(R.id.tvTime);
        btnListen = v.findViewById(R.id.btnListen);

        btnOpenVip2 = v.findViewById(R.id.btnOpenVip2);
        tvListenTip = v.findViewById(R.id.tvListenTip);
        btnOpenVip1 = v.findViewById(R.id.btnOpenVip1);

        clParent = v.findViewById(R.id.clParent);
        clListenedCan = v.findViewById(R.id.clListenedCan);
        clListenedNo = v.findViewById(R.id.clListenedNo);

        MBAViewUtil.setCorner(playView,8);
        MBAViewUtil.setCorner(clParent,8);
        MBAViewUtil.setCorner(clListenedCan,8);
        MBAViewUtil.setCorner(clListenedNo,8);
        MBAViewUtil.setCorner(btnOpenVip1,22);
        MBAViewUtil.setCorner(btnOpenVip2,22);
        MBAViewUtil.setCorner(btnOpenVip,22);
        MBAViewUtil.setCorner(btnListen,22);

        setOnClickListen();
        // Both result panels start hidden so only the top playing panel shows until onCompletion
        // picks one.
        clListenedCan.setVisibility(View.INVISIBLE);
        clListenedNo.setVisibility(View.INVISIBLE);
        playVideo();

        receiverActivity = context;
        mBroadcastReceiver = new mBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // On API levels above 33 the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT > 33) {
            context.registerReceiver(mBroadcastReceiver, intentFilter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }
    /**
     * Opens the target page for a result on the dialog's activity, then dismisses, which also
     * stops the video.
     */
    private void openVipPage(){
        MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
        dismiss();
    }

    /**
     * Initialises the video SDK, creates a player for the local ad file and prepares it
     * asynchronously; this object receives the prepared, progress, completion and size callbacks.
     */
    private void playVideo(){
        try {
            NESDKConfig config = new NESDKConfig();
            NELivePlayer.init(activity,config);
            adLivePlayer = NELivePlayer.create();
            adLivePlayer.setSyncOpen(true);
            File localAdVideoSource = MBAPlayer.get().getLocalAdVideoSource();
            adLivePlayer.setDataSource(localAdVideoSource.getPath());
            adLivePlayer.prepareAsync();
            adLivePlayer.setOnPreparedListener(this);
            // Requests a progress callback every 1000 ms, which drives the countdown text.
            adLivePlayer.setOnCurrentRealTimeListener(1000L,this);
            adLivePlayer.setOnCompletionListener(this);
            adLivePlayer.setOnVideoSizeChangedListener(this);
            // Pauses the shared main player so its audio does not play over the ad video.
            mbaPlayer = MBAPlayer.get();
            if (mbaPlayer.isPlaying()) mbaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the top panel and reveals exactly one result panel, so the two are never visible
     * together.
     */
    private void playedWithShowCanListen(boolean canListen) {
        clPlayTop.setVisibility(View.INVISIBLE);
        if (canListen){
            clListenedCan.setVisibility(View.VISIBLE);

        }else {
            clListenedNo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each handler records a custom event first and then acts, so every click is logged even if
     * the dialog closes right after.
     */
    private void setOnClickListen(){
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(activity,StringFog.decrypt(new byte[]{}, new byte[]{}));
                dismiss();
            }
        });
        btnOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(activity,StringFog.decrypt(new byte[]{}, new byte[]{}));
                openVipPage();
            }
        });
        btnOpenVip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(activity,StringFog.decrypt(new byte[]{}, new byte[]{}));
                openVipPage();
            }
        });
        btnOpenVip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(activity,StringFog.decrypt(new byte[]{}, new byte[]{}));
                openVipPage();
            }
        });
        //收听
        btnListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(activity,StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The dialog closes before the callback runs, so the callback works after the
                // player has been released.
                dismiss();
                if (callBack != null) callBack.toClickListenBtn();
            }
        });

    }


    /**
     * Each call builds a new instance; if the static flag is already set, its setup is skipped.
     */
    public static OpenVipDialogVideo with(Activity context) {
        return new OpenVipDialogVideo(context);
    }

    public Dialog create() {
        return dialog;
    }

    /**
     * Clears the flag first so a later instance can set up, then unregisters the receiver from the
     * activity it was registered on, closes the dialog and releases the player.
     */
    public Dialog dismiss() {
        isShowOpenVipDialogVideo = false;
        receiverActivity.unregisterReceiver(mBroadcastReceiver);
        dialog.dismiss();
        releaseVideoView();
        return dialog;
    }

    public boolean isShowing() {
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
    public OpenVipDialogVideo setCancelAble(boolean isCancelAble){
        dialog.setCancelable(isCancelAble);
        return this;
    }

    @Override
    public void onCompletion(NELivePlayer p) {
        // Both limits must hold: with a total share time of 300 against a limit of 300 the first
        // test passes because it uses <=, but 2 shares today against a daily limit of 2 fails the
        // strict < test, so the blocked panel shows.
        boolean canListen = MBAAccountHelper.getWikiAudioShareTotalTime() <= MBAAccountHelper.getConfig().getAudio_share_total_times() && MBAAccountHelper.getWikiListTodayShareTimes() < MBAAccountHelper.getConfig().getAudio_share_times();
        playedWithShowCanListen(canListen);
    }

    @Override
    public void onCurrentRealTime(long time) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                long sum = adLivePlayer.getDuration();
                double leftTime = (sum - time) / 1000.0;
                tvTime.setText(String.valueOf(Long.valueOf((long) leftTime).intValue()));
            }
        });
    }

    @Override
    public boolean onInfo(NELivePlayer p, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(NELivePlayer p) {
        adLivePlayer.setSurface(playView.getSurface());
    }

    @Override
    public void onVideoSizeChanged(NELivePlayer p, int width, int height, int sarNum, int sarDen) {
        // Applies the new size with FILL scaling so the video covers the whole view.
        if (playView == null) return;
        playView.setVideoSize(width, height, sarNum, sarDen, VideoScaleMode.FILL);
    }

    /**
     * Stops and releases the player, then nulls it so a second call returns early instead of
     * releasing twice.
     */
    public void releaseVideoView() {
        if (adLivePlayer == null) return;
        adLivePlayer.stop();
        adLivePlayer.release();
        adLivePlayer = null;
    }
    //点击收听按钮的回调
    public interface CallBack {
        void toClickListenBtn();
    }

    /**
     * Optional; when it is null the listen button only dismisses.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
    /**
     * Kept so that dismiss unregisters from the same activity that registered the receiver.
     */
    private Activity receiverActivity;
    private mBroadcastReceiver mBroadcastReceiver;

    /**
     * Handles either registered action the same way, by dismissing the dialog.
     */
    public class mBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismiss();
        }
    }
}
