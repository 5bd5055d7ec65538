/*
 * Turns player broadcasts into calls on one registered listener. onReceive accepts only intents
 * whose action equals ACTION_PLAYRECEIVER. It reads a bundle extra and an event type string from
 * that bundle, then walks an if-else chain to the matching OnPlayListener method. For error, info,
 * progress and record events it reads extra int or long values from the same bundle. The listener
 * lives in one field set by setPlayListener, and start events for local and LeLink playback take
 * their material from KePlayDataHelper instead of from the intent.
 */
package com.garvirel.android.modules.ke.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;

/**
 * Title: PlayReceiver<br>
 * Description: 播放事件广播接收者<br>
 */
public class PlayReceiver extends BroadcastReceiver {
	
	/**
	 * onReceive compares each type constant with the bundle's type string, so a sender must put
	 * the same constant in the bundle for the matching callback to fire.
	 */
	public static final String TYPE_PREPARING = StringFog.decrypt(new byte[]{}, new byte[]{});// 播放准备中
	public static final String TYPE_PREPARED = StringFog.decrypt(new byte[]{}, new byte[]{});// 播放准备完成
	public static final String TYPE_PAUSE = StringFog.decrypt(new byte[]{}, new byte[]{});// 播放暂停
	public static final String TYPE_STOP = StringFog.decrypt(new byte[]{}, new byte[]{});// 播放停止
	public static final String TYPE_ERROR = StringFog.decrypt(new byte[]{}, new byte[]{});// 播放错误
	public static final String TYPE_INFO = StringFog.decrypt(new byte[]{}, new byte[]{});// 播放信息
	public static final String TYPE_PROGRESS = StringFog.decrypt(new byte[]{}, new byte[]{});// 播放进度变化
	public static final String TYPE_COMPLETION = StringFog.decrypt(new byte[]{}, new byte[]{});// 播放完成
	public static final String TYPE_VIDEOSIZECHANGED = StringFog.decrypt(new byte[]{}, new byte[]{});// 视频窗口大小变化
	public static final String TYPE_START = StringFog.decrypt(new byte[]{}, new byte[]{});// 播放开始
	public static final String TYPE_RECORD_PROGRESS = StringFog.decrypt(new byte[]{}, new byte[]{});// 录制进度
	public static final String TYPE_AD_PLAYING = StringFog.decrypt(new byte[]{}, new byte[]{});// 片头广告播放中
    public static final String TYPE_AD_COMPLETE = StringFog.decrypt(new byte[]{}, new byte[]{});// 片头广告播放完成
	public static final String TYPE_ONLY_PLAY_CURRENT = StringFog.decrypt(new byte[]{}, new byte[]{});// 播放当前素材
	public static final String TYPE_LELINK_START = StringFog.decrypt(new byte[]{}, new byte[]{});// LeLink开始播放
	public static final String TYPE_LELINK_STOP = StringFog.decrypt(new byte[]{}, new byte[]{});// LeLink停止播放
    public static final String TYPE_LELINK_PAUSE = StringFog.decrypt(new byte[]{}, new byte[]{});// LeLink暂停播放
	public static final String TYPE_LELINK_COMPLETION = StringFog.decrypt(new byte[]{}, new byte[]{});// LeLink播放完成
	public static final String TYPE_LELINK_PROGRESS = StringFog.decrypt(new byte[]{}, new byte[]{});// LeLink播放进度
	
	/**
	 * onReceive ignores any intent whose action differs from this value, so senders must use this
	 * exact action.
	 */
	public static final String ACTION_PLAYRECEIVER = StringFog.decrypt(new byte[]{}, new byte[]{});// Action标示
	/**
	 * All dispatch branches share this one listener. onReceive calls it without a null check, so
	 * setPlayListener must run before any matching broadcast arrives.
	 */
	private OnPlayListener playListener;

	@Override
	public void onReceive(Context context, Intent intent) {
		// TextUtils.equals accepts a null action and returns false, so an intent without an action
		// falls through with no callback.
		if (TextUtils.equals(intent.getAction(), ACTION_PLAYRECEIVER)) {
			Bundle bundle = intent.getBundleExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
			// A type string that equals none of the constants below matches no branch and produces
			// no callback.
			String type = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
			if (TextUtils.isEmpty(type)) {
				playListener.onPlayCompletion();// 无类型时按播放完成处理
			} else if (type.equals(TYPE_PREPARING)) {// 播放准备中
				playListener.onPlayPreparing();
			} else if (type.equals(TYPE_PREPARED)) {// 播放准备完成
				playListener.onPlayPrepared();
			} else if (type.equals(TYPE_PAUSE)) {// 播放暂停
				playListener.onPlayPause();
			} else if (type.equals(TYPE_ERROR)) {// 播放错误
				// Bundle.getInt gives 0 for a missing key, so an error sent without codes reaches
				// the listener as what 0 and extra 0.
				int what = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
				int extra = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
				// Errors are reported twice with the same what and extra, first through onPlayInfo
				// and then through onPlayError. Info handlers therefore also see error codes, and
				// they see them before the error handler does.
				playListener.onPlayInfo(what, extra);
				playListener.onPlayError(what, extra);
			} else if (type.equals(TYPE_INFO)) {// 播放信息
				int what = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
				int extra = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
				playListener.onPlayInfo(what, extra);
			} else if (type.equals(TYPE_PROGRESS)) {// 播放进度变化
				long position = bundle.getLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
				long duration = bundle.getLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
				int bufferPercentage = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
				// The fourth argument is always 0L here, so the listener gets no value from the
				// broadcast for that parameter on local progress.
				playListener.onCurrentPlayProgress(position, duration, bufferPercentage, 0L);
			} else if (type.equals(TYPE_COMPLETION)) {// 播放完成
				playListener.onPlayCompletion();
			} else if (type.equals(TYPE_VIDEOSIZECHANGED)) {// 视频窗口大小变化
				playListener.onVideoSizeChanged();
			} else if (type.equals(TYPE_START)) {// 播放开始
				// The broadcast carries no material for a start event, so the started material is
				// read from KePlayDataHelper when the event is handled. If the helper's current
				// material changed after the broadcast was sent, the listener gets the newer one.
				MaterialListModel model = KePlayDataHelper.getCurPlayMaterial();
				playListener.onPlayStart(model);
			} else if (type.equals(TYPE_STOP)) {// 播放停止
				playListener.onPlayStop();
			} else if (type.equals(TYPE_RECORD_PROGRESS)) {// 录制进度
				int second = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
				playListener.onRecordProgress(second);
			} else if (type.equals(TYPE_AD_PLAYING)) {// 片头广告播放中
				playListener.onAdPlayStart();
			} else if (type.equals(TYPE_AD_COMPLETE)) {// 片头广告播放结束
				playListener.onAdPlayComplete();
			} else if (type.equals(TYPE_ONLY_PLAY_CURRENT)) {// 播放当前素材
				playListener.onOnlyCurrentComplete();
			} else if (type.equals(TYPE_LELINK_START)) {// LeLink开始播放
				MaterialListModel model = KePlayDataHelper.getCurPlayMaterial();
				playListener.onLeLinkStart(model);
			} else if (type.equals(TYPE_LELINK_STOP)) {// LeLink停止播放
				playListener.onLeLinkStop();
			} else if (type.equals(TYPE_LELINK_PAUSE)) {// LeLink暂停播放
				playListener.onLeLinkPause();
			} else if (type.equals(TYPE_LELINK_COMPLETION)) {// LeLink播放完成
				playListener.onLeLinkCompletion();
			} else if (type.equals(TYPE_LELINK_PROGRESS)) {// LeLink播放进度
				// LeLink progress carries only position and duration, with no buffer percentage,
				// so onLeLinkProgress takes two values where local progress passes four.
				long position = bundle.getLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
				long duration = bundle.getLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
				playListener.onLeLinkProgress(position, duration);
			}
		}
	}

	/**
	 * Replaces any earlier listener, so only the most recently set one receives later broadcasts.
	 */
	public void setPlayListener(OnPlayListener playListener) {
		this.playListener = playListener;
	}
}
