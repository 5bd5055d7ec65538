/*
 * Builds the live-streaming server URLs. A private helper picks the base host from the account
 * debug mode. Each public method appends its own decrypted path to that host. Nothing is cached,
 * so the mode is read again and the string decrypted again each time a URL is requested. Callers
 * get a complete URL string to use for that request.
 */
package com.garvirel.android.modules.livestreaming.manager;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

public class MBALiveUrlManager {

    /**
     * Three branches: debug mode 1, debug mode 2, and any other value, which includes the normal
     * release case. Each branch decrypts its own host string.
     */
    private static String getBaseHost() {
        // The mode is read here and read again in the next test. A value other than 1 or 2 falls
        // through to the last branch.
        if (MBAAccountHelper.debugMode() == 1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (MBAAccountHelper.debugMode() == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Every endpoint below uses the same pattern: the base host followed by one fixed path. A call
     * made after the debug mode changes therefore gets the other host.
     */
    public static String getRtcToken() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 结束直播间
     */
    public static String finishLiveRoom() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 获取房间配置
     */
    public static String getRoomConfig() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 获取房间信息
     */
    public static String getRoomInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 更新房间信息
     */
    public static String updateRoomInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 获取用户信息
     */
    public static String getUserInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 更新用户信息
     */
    public static String updateUserInfo() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 获取消息列表
     */
    public static String getChatMessageList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 获取问题列表
     */
    public static String getChatQuestionList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 发送消息
     */
    public static String sendChatMessage() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 发送问题
     */
    public static String sendChatQuestion() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 获取用户权限列表
     */
    public static String getUserManagerList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 获取打赏列表（排行榜）
     */
    public static String getRankList() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 上麦、下麦
     */
    public static String joinLeaveSeat() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Built the same way as the other endpoints.
     */
    public static String grabMaster() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 撤回消息
     */
    public static String recallMessage() {
        return getBaseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

}
