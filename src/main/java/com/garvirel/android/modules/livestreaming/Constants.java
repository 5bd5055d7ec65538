/*
 * Constants for the live-streaming module: preference keys, default beauty settings for the Agora
 * video SDK, integer codes for connection, live and login states, and string keys for chat message
 * types. Fields declared in an interface are implicitly public static final, so callers read them
 * as, for example, Constants.LiveStatus.ENDED. The String values come from StringFog.decrypt when
 * the interface is first initialised. The arrays are ordered, so any index into VIDEO_DIMENSIONS
 * must be below 6 and any index into VIDEO_MIRROR_MODES below 3.
 */
package com.garvirel.android.modules.livestreaming;

import io.agora.rtc.video.BeautyOptions;

import com.garvirel.android.StringFog;

import io.agora.rtc.video.VideoEncoderConfiguration;

public interface Constants {

    /**
     * Preference file name and keys; each is resolved once, at interface initialisation.
     */
    String PREF_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});

    String PREF_RESOLUTION_IDX = StringFog.decrypt(new byte[]{}, new byte[]{});

    String PREF_ENABLE_STATS = StringFog.decrypt(new byte[]{}, new byte[]{});

    String PREF_MIRROR_LOCAL = StringFog.decrypt(new byte[]{}, new byte[]{});

    String PREF_MIRROR_REMOTE = StringFog.decrypt(new byte[]{}, new byte[]{});

    String PREF_MIRROR_ENCODE = StringFog.decrypt(new byte[]{}, new byte[]{});

    String KEY_CLIENT_ROLE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * The arguments follow Agora's BeautyOptions order of contrast level, lightness, smoothness
     * and redness. They repeat the BEAUTY_EFFECT_DEFAULT_* values, so changing one place without
     * the other makes them disagree.
     */
    BeautyOptions DEFAULT_BEAUTY_OPTIONS = new BeautyOptions(
            1,
            0.5f,
            0.3f,
            0.1f
    );

    /**
     * IDLE is 0, so an int field that was never assigned reads as IDLE.
     */
    interface State {
        int IDLE = 0;
        int CONNECTING = 1;
        int RUNNING = 2;
        int RECOVERING = 3;
        int FAILURE = 4;
    }


    interface StreamUrl {
        String pushStreamUrl = StringFog.decrypt(new byte[]{}, new byte[]{});
        String pullStreamUrl = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Numbered from 1, so 0 matches no live status.
     */
    interface LiveStatus {

        /**
         * 未开始
         */
        int NO_STARTED = 1;

        /**
         * 已开播
         */
        int LIVEING = 2;

        /**
         * 已结束
         */
        int ENDED = 3;

    }

    /**
     * LiveType and LiveRole reuse the values 1 to 3, so a code is only meaningful when compared
     * within its own group.
     */
    interface LiveType {

        /**
         * 付费
         */
        int PAYMENT = 1;

        /**
         * 私密
         */
        int PRIVATE = 2;

        /**
         * 公开
         */
        int PUBLIC = 3;

    }

    interface LiveRole {

        /**
         * 游客
         */
        int GUEST = 1;

        /**
         * 观众
         */
        int AUDIENCE = 2;

        /**
         * 管理员
         */
        int ADMIN = 3;

    }

    /**
     * String keys, compared by equality rather than by number.
     */
    interface LiveAuthority {

        String ADMIN = StringFog.decrypt(new byte[]{}, new byte[]{});

        String AUDIENCE = StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    /**
     * Chat message type keys that are matched as strings against incoming messages.
     */
    interface chatMessageType {

        String TALK = StringFog.decrypt(new byte[]{}, new byte[]{});

        String HIDE_TALK = StringFog.decrypt(new byte[]{}, new byte[]{});

        String QUESTION = StringFog.decrypt(new byte[]{}, new byte[]{});

        String FORBID_TALK = StringFog.decrypt(new byte[]{}, new byte[]{});

        String FORBID_QUESTION = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_ADMIN_REFRESH = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_ALL_REFRESH = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_ROOMINFO_REFRESH = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_START_TIME = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_START_TYPE = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_REPLAY = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_ROOM_STATUS = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_CAN_MICROPHONE = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_CAN_SHOW = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_CLOSE_MICROPHONE = StringFog.decrypt(new byte[]{}, new byte[]{});

        String ROOM_HAS_STREAM = StringFog.decrypt(new byte[]{}, new byte[]{});

        String RU_USER_RANK_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

        String RU_IS_DEFAULT = StringFog.decrypt(new byte[]{}, new byte[]{});

        String RU_CAN_VIDEO = StringFog.decrypt(new byte[]{}, new byte[]{});

        String RU_CAN_MICROPHONE = StringFog.decrypt(new byte[]{}, new byte[]{});

        String RU_CAN_TALK = StringFog.decrypt(new byte[]{}, new byte[]{});

        String LAYOUT_CONFIG = StringFog.decrypt(new byte[]{}, new byte[]{});

        String RU_ROLE = StringFog.decrypt(new byte[]{}, new byte[]{});

        String MASTER_RU_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    /**
     * Connection state codes running from 1 to 5, so 0 matches none of them.
     */
    interface chatInit {

        /**
         * 连接断开
         */
        int CONNECTION_STATE_DISCONNECTED = 1;

        /**
         * 连接中
         */
        int CONNECTION_STATE_CONNECTING = 2;

        /**
         *  已连接
         */
        int CONNECTION_STATE_CONNECTED = 3;

        /**
         * 重连中
         */
        int CONNECTION_STATE_RECONNECTING = 4;

        /**
         * 连接失败
         */
        int CONNECTION_STATE_ABORTED = 5;

    }

    /**
     * Fully qualified because this interface is itself named Constants and hides
     * io.agora.rtc.Constants inside this file.
     */
    int[] VIDEO_MIRROR_MODES = {
            io.agora.rtc.Constants.VIDEO_MIRROR_MODE_AUTO,
            io.agora.rtc.Constants.VIDEO_MIRROR_MODE_ENABLED,
            io.agora.rtc.Constants.VIDEO_MIRROR_MODE_DISABLED
    };

    /**
     * Six sizes in ascending pixel count; 960x540 is built with the VideoDimensions constructor
     * rather than taken from a named constant.
     */
    VideoEncoderConfiguration.VideoDimensions[] VIDEO_DIMENSIONS = {
            VideoEncoderConfiguration.VD_320x240,
            VideoEncoderConfiguration.VD_480x360,
            VideoEncoderConfiguration.VD_640x360,
            VideoEncoderConfiguration.VD_640x480,
            new VideoEncoderConfiguration.VideoDimensions(960, 540),
            VideoEncoderConfiguration.VD_1280x720
    };

    /**
     * These four values match the arguments passed to DEFAULT_BEAUTY_OPTIONS above.
     */
    float BEAUTY_EFFECT_DEFAULT_LIGHTNESS = 0.5f;

    float BEAUTY_EFFECT_DEFAULT_SMOOTHNESS = 0.3f;

    float BEAUTY_EFFECT_DEFAULT_REDNESS = 0.1f;

    int BEAUTY_EFFECT_DEFAULT_CONTRAST = 1;

    /**
     * Login state codes running from 1 to 8, separate from the State and chatInit numbering.
     */
    interface RtmState {
        int LOGINING = 1;
        int LOGIN_SUCCESS = 2;
        int LOGIN_FAILURE = 3;
        int LOGIN_TIMEOUT = 4;
        int INTERRUPTED = 5;
        int LOGOUT = 6;
        int BANNER_BY_SERVER = 7;
        int REMOTE_LOGIN = 8;
    }
}
