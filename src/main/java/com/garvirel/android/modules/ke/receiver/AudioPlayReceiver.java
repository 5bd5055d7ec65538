/*
 * Turns player broadcasts into calls on a single MBAPlayerListener. onReceive compares the
 * intent's action with the eight action constants in turn. For the matching one it pulls any
 * arguments out of a nested Bundle extra and forwards them to the listener. setPlayerListener must
 * be called before any broadcast arrives, because onReceive uses the stored listener directly.
 * Actions that match no constant are ignored.
 */
package com.garvirel.android.modules.ke.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvirel.android.StringFog;
import com.garvirel.framework.callback.MBAPlayerListener;

public class AudioPlayReceiver extends BroadcastReceiver {

    /**
     * These action strings for the eight player events are matched with equals, so a sender must
     * use exactly these values.
     */
    public static final String ACTION_PLAY_SOURSE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_PREPARED = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_PLAYSTART = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_PLAYPAUSE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_PLAYCOMPLETE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_PLAYERROR = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_PLAYPROGRESS = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_PLAYSEEKTO = StringFog.decrypt(new byte[]{}, new byte[]{});
    private MBAPlayerListener playerListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // All arguments travel inside one Bundle extra rather than as top-level extras; branches
        // for actions without arguments never read it.
        Bundle bundle = intent.getBundleExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // equals is called on the received action, so every intent delivered here is expected to
        // carry an action.
        if (action.equals(ACTION_PLAY_SOURSE)) {
            // The source action carries a URL and two flags; getBoolean yields false for a missing
            // key.
            String url = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            boolean videoMode = bundle.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
            boolean repeat = bundle.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playerListener.onPlayResource(url, videoMode, repeat);
        } else if (action.equals(ACTION_PREPARED)) {
            playerListener.onPlayPrepared();
        } else if (action.equals(ACTION_PLAYSTART)) {
            playerListener.onPlayStart();
        } else if (action.equals(ACTION_PLAYPAUSE)) {
            playerListener.onPlayPause();
        } else if (action.equals(ACTION_PLAYCOMPLETE)) {
            playerListener.onPlayComplete();
        } else if (action.equals(ACTION_PLAYERROR)) {
            playerListener.onPlayError();
        } else if (action.equals(ACTION_PLAYPROGRESS)) {
            // Progress positions are longs and default to 0 when a key is absent.
            long current = bundle.getLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
            long total = bundle.getLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playerListener.onPlayProgress(current, total);
        } else if (action.equals(ACTION_PLAYSEEKTO)) {
            // The seek target is read as an int, unlike the long progress values above.
            int seekTo = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playerListener.onPlaySeekTo(seekTo);
        }
    }

    public void setPlayerListener(MBAPlayerListener playerListener) {
        this.playerListener = playerListener;
    }
}
