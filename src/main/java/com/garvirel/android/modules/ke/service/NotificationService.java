/*
 * Keeps a foreground playback notification in step with the shared MBAPlayer and lets the user
 * control playback from it. onCreate registers a PlayReceiver that relays player events to this
 * service's OnPlayListener methods. Start, pause, stop, error and the matching LeLink events
 * rebuild the notification through setSelfNotification, with a play or pause icon. The
 * notification's buttons send intents back to this service, and onStartCommand handles them:
 * TYPE_CHANGESTATE toggles playback or loads the saved material, and TYPE_CLOSE stops the player
 * and the service. While an ad plays, isPlayingAd makes onStartCommand ignore these intents and
 * leaves the toggle button without a click action.
 */
package com.garvirel.android.modules.ke.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.keplay.KePlayActivityV2;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.livestreaming.app.controller.LivePlayActivity;
import com.garvirel.android.modules.main.helper.NotificationHelper;
import com.garvirel.android.modules.news.app.controller.NewsAudioDetailActivity;
import com.garvirel.android.modules.wiki.app.controller.WikiPlayDetailActivity;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.ParameterModel;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;

import java.util.HashMap;
import java.util.Map;

public class NotificationService extends Service implements OnPlayListener {

    /**
     * Command codes are read from the start intent's extra, and the notification's toggle and
     * close buttons send them back here.
     */
    public final int TYPE_CHANGESTATE = 7;
    public static final int TYPE_CLOSE = 10;
    private PlayReceiver playReceiver;
    private MBAPlayer mbaPlayer;
    private Notification notification;
    /**
     * True between onAdPlayStart and onAdPlayComplete.
     */
    private boolean isPlayingAd;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationHelper.with(this, true);
        mbaPlayer = MBAPlayer.get();
        playReceiver = new PlayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only this one action is added, so the receiver gets only broadcasts that carry it.
        intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playReceiver.setPlayListener(this);

        // Above TIRAMISU the receiver is registered with RECEIVER_NOT_EXPORTED so other apps
        // cannot reach it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(playReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(playReceiver);
    }

    /**
     * 根据当前课程，计算课程类型（有课表显示1   无课表显示2）
     */
    private int getCourseType() {
        String courseStr = KePlayDataHelper.getCurPlayCourse();
        // Any exception from parsing or from reading the course data is logged and falls through
        // to return 1; a null parse result returns 2.
        try {
            CourseBean courseBean = MBAJsonUtils.jsonToModel(courseStr, CourseBean.class);
            if (courseBean != null) {
                if (courseBean.getData().getCourse_detail() != null) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                return 2;
            }
        } catch (Exception e) {
            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), e.toString());
        }
        return 1;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && !isPlayingAd) {
            // An intent without the extra gives 0, which matches neither command, so only the base
            // onStartCommand runs.
            int type = intent.getIntExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            if (type == TYPE_CHANGESTATE) {
                // Playing is checked before paused. When the player is in neither state, the
                // material saved in KePlayDataHelper, if any, is set as the new source.
                if (mbaPlayer.isPlaying()) {
                    mbaPlayer.pause();
                } else if (mbaPlayer.isPause()) {
                    mbaPlayer.start();
                } else {
                    MaterialListModel materialListModel = KePlayDataHelper.getCurPlayMaterial();
                    if (materialListModel != null) {
                        mbaPlayer.setPlaySource(materialListModel);
                    }
                }
            }
            // The two codes differ, so at most one of the two ifs runs for a given intent.
            if (TYPE_CLOSE == type) {
                mbaPlayer.stop();
                // Passing true removes the notification when leaving the foreground; stopSelf then
                // ends the service.
                stopForeground(true);
                stopSelf();
                KePlayDataHelper.savePlayStatus(4);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onPlayPrepared() {

    }

    @Override
    public void onPlayStart(MaterialListModel materialListModel) {
        setSelfNotification(true);
    }

    @Override
    public void onPlayPause() {
        setSelfNotification(false);
    }

    @Override
    public void onPlayError(int errorCode, int bufferLength) {
        setSelfNotification(false);
    }

    @Override
    public void onPlayInfo(int type, int bufferLength) {

    }

    @Override
    public void onAdPlayStart() {
        isPlayingAd = true;
    }

    @Override
    public void onAdPlayComplete() {
        isPlayingAd = false;
    }

    @Override
    public void onPlayStop() {
        setSelfNotification(false);
    }

    @Override
    public void onPlayCompletion() {

    }

    @Override
    public void onPlayPreparing() {

    }

    @Override
    public void onLeLinkStart(MaterialListModel materialListModel) {
        setSelfNotification(true);
    }

    @Override
    public void onLeLinkPause() {
        setSelfNotification(false);

    }

    @Override
    public void onLeLinkStop() {
        setSelfNotification(false);

    }

    @Override
    public void onLeLinkCompletion() {

    }

    @Override
    public void onLeLinkProgress(long current, long total) {

    }

    @Override
    public void onCurrentPlayProgress(long current, long total, float speedPosition, long startPlayPosition) {

    }

    @Override
    public void onOnlyCurrentComplete() {

    }

    @Override
    public void onVideoSizeChanged() {

    }


    @Override
    public void onRecordProgress(int recordDurationSeconds) {

    }


    /**
     * Rebuilds and posts the whole notification on each call, and isPlay only chooses the toggle
     * icon. The current material from KePlayDataHelper is used directly, so it must be non-null
     * here.
     */
    protected void setSelfNotification(boolean isPlay) {
        MaterialListModel materialModel = KePlayDataHelper.getCurPlayMaterial();
        Intent intent;
        // The play type chooses which activity the notification opens. An unmatched type,
        // including null, falls through to KePlayActivityV2.
        if (TextUtils.equals(materialModel.getPlayType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            intent = new Intent(this, WikiPlayDetailActivity.class);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(materialModel.getPlayType())) {
            intent = new Intent(this, LivePlayActivity.class);
        } else if (TextUtils.equals(materialModel.getPlayType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            intent = new Intent(this, NewsAudioDetailActivity.class);
        } else {
            intent = new Intent(this, KePlayActivityV2.class);
        }
        // Router parameters are the course type from getCourseType, the material id, the plan
        // model and two fixed values. ARouter's SerializationService turns them into JSON, stored
        // in a single string extra.
        SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
        Map<String, Object> keMap = new HashMap<>();
        keMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getCourseType());
        keMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        keMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialModel.getId());
        keMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), KePlayDataHelper.getPlanModel());
        keMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 5);
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), serializationService.object2Json(new ParameterModel(keMap)));
        intent.putExtras(bundle);
        PendingIntent pendingIntent;
        // On API 31 and above PendingIntents must state their mutability; both branches pass
        // FLAG_IMMUTABLE and differ only in UPDATE_CURRENT versus ONE_SHOT.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        }
        // A custom layout is filled by resource id, with the material title and the text from
        // CourseStringUtil.getMediaDuration(100).
        RemoteViews remoteViews = new RemoteViews(getPackageName(), 2131493673);
        remoteViews.setTextViewText(2131300061, materialModel.getTitle());
        remoteViews.setTextViewText(2131299374, CourseStringUtil.getMediaDuration(100));

        // 处理黑夜主题的特殊逻辑
        int currentNightMode = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        Context context = MBAContextManager.getInstance().getContext();
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // 浅色主题
                remoteViews.setTextColor(2131297290, ContextCompat.getColor(context, 2131099698));
                remoteViews.setImageViewResource(2131297501, 2131231649);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // 深色主题
                remoteViews.setTextColor(2131297290, ContextCompat.getColor(context, 2131100392));
                remoteViews.setImageViewResource(2131297501, 2131231328);
                break;
        }
        if (isPlay) {
            remoteViews.setImageViewResource(2131297655, 2131231651);
        } else {
            remoteViews.setImageViewResource(2131297655, 2131231648);
        }
        // The toggle and close PendingIntents use distinct request codes, 10089 and 10090.
        // PendingIntent matching ignores extras, so both intents to this service would otherwise
        // map to the same PendingIntent.
        Intent notificationIntent = new Intent(this, NotificationService.class);
        notificationIntent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), TYPE_CHANGESTATE);
        PendingIntent openIntent;
        if (Build.VERSION.SDK_INT >= 31) {
            openIntent = PendingIntent.getService(this, 10089, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            openIntent = PendingIntent.getService(this, 10089, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        }
        // While an ad plays, the freshly built views get no click action on the toggle, so tapping
        // it does nothing.
        if (!isPlayingAd)
            remoteViews.setOnClickPendingIntent(2131297655, openIntent);


        Intent stopIntent = new Intent(this, NotificationService.class);
        stopIntent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), TYPE_CLOSE);
        PendingIntent stopPendingIntent;
        if (Build.VERSION.SDK_INT >= 31) {
            stopPendingIntent = PendingIntent.getService(this, 10090, stopIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            stopPendingIntent = PendingIntent.getService(this, 10090, stopIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        }
        remoteViews.setOnClickPendingIntent(2131297501, stopPendingIntent);

        // The notification is built with the plain Context constructor, and the channel is set
        // afterwards with setChannelId.
        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(2131623947)
                .setTicker(StringFog.decrypt(new byte[]{}, new byte[]{}) + materialModel.getTitle())
                .setContentIntent(pendingIntent)
                .setNumber(10);
        notificationBuilder.setChannelId(StringFog.decrypt(new byte[]{}, new byte[]{}));
        notification = notificationBuilder.build();
        // Sound and vibration are cleared on the built object, and contentView is replaced by the
        // custom layout.
        notification.sound = null;
        notification.vibrate = null;
        notification.contentView = remoteViews;
        // Every call uses id 10088, so each rebuild replaces the posted notification instead of
        // adding another, and the service stays in the foreground.
        startForeground(10088, notification);
    }
}
