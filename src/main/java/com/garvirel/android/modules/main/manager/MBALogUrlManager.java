/*
 * Builds the reporting endpoint URLs and posts user-behaviour data and a user identity to them.
 * getBaseHost picks a host from MBAAccountHelper.debugMode(), and each URL method appends its own
 * fixed path to that host, so changing the host moves all three endpoints. Both Action methods
 * send a fire-and-forget POST through the inherited mHttpService with NO_CACHE and ignore the
 * result.
 */
package com.garvirel.android.modules.main.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.PhoneMessageHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;

public class MBALogUrlManager extends MBADaoSupport {
    public static String getBaseHost(){
        // debugMode() may be queried twice. Only 1 and 2 select alternate hosts, and any other
        // value falls through to the default host.
        if(MBAAccountHelper.debugMode() == 1){
            return StringFog.decrypt(new byte[]{73, 69, 82}, new byte[]{45, 30, 119, -58, -75, 30, 70, 107});
        }else if(MBAAccountHelper.debugMode() == 2){
            return StringFog.decrypt(new byte[]{-9, 27, -78}, new byte[]{-114, 89, 62, 106, -88, 123, 112, -116});
        }else {
            return StringFog.decrypt(new byte[]{-8, -31, 11, 56}, new byte[]{-120, -126, 112, 75, -88, -50, -92, 119});
        }
    }

    /**
     * 用户行为上传接口
     *
     * @param data 上报的行为数据
     */
    public static void Action_recommentApiAddBhvWithData(String data) {
        // Unlike the user report below, this post is not gated on the recommendation config flag.
        Map<String, Object> params = new HashMap<>();
        // The caller's data string is sent unchanged under a single key.
        params.put(StringFog.decrypt(new byte[]{91}, new byte[]{102, -113, 98, -105, -66, 75, 8, -39}), data);
        // Both callbacks are empty, so a failed upload is dropped silently and never retried.
        mHttpService.doPost(recommentApiaddBhv(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCacheData, JSONObject obj) {
            }

            @Override
            public void onFailure(int i, String errorMsg) {
            }
        });
    }


    /**
     * 上报用户标识：已登录时为用户名，未登录时为设备唯一标识的MD5
     */
    public static void Action_recommentApiAddUser() {

        // 如果没有开启推荐功能，不提交接口
        if (!MBAAccountHelper.getConfig().getIsSmartyRecommendOpen()) return;

        // The logged-in branch sends one type marker plus the username. The guest branch sends a
        // different marker plus an MD5 hash of a device identifier.
        Map<String, Object> params = new HashMap<>();
        if (MBAAccountHelper.isLogin()) {
            params.put(StringFog.decrypt(new byte[]{108, -118, 124}, new byte[]{28, -21, 28, -85, 122, -68, 49, -48}), StringFog.decrypt(new byte[]{26, 8, 59, -38, 122}, new byte[]{126, 111, 86, -128, 27, 72, 77, 79}));
            // This relies on getUserInfo2() being non-null whenever isLogin() is true.
            params.put(StringFog.decrypt(new byte[]{-18, 64, -72}, new byte[]{-115, 47, -34, 104, -101, 119, 119, 70}), MBAAccountHelper.getUserInfo2().getUsername());
        } else {
            params.put(StringFog.decrypt(new byte[]{-108, 6, 75}, new byte[]{-45, 71, 41, 22, -8, 101, 67, 46}), StringFog.decrypt(new byte[]{-15, -76, -22, 104, -104, -51, 38, 49, 125, 13, 6}, new byte[]{18, -119, 14, 53, 68, 45, -16, -93}));
            // 设备UUID为空时改用AndroidID
            if(TextUtils.isEmpty(MBAAccountHelper.getDeviceUUID())){
                // TextUtils.isEmpty also treats null as empty. Only the MD5 of the identifier is
                // sent, never the raw value.
                params.put(StringFog.decrypt(new byte[]{69, -4, 25}, new byte[]{-30, -109, -70, -116, 33, -116, -65, -73}), MD5Util.getMD5Code(PhoneMessageHelper.getAndroidID(MBAContextManager.getInstance().getApplication())));
            }else {
                params.put(StringFog.decrypt(new byte[]{-66, 85, -56}, new byte[]{-40, 58, -2, 63, -44, -109, 18, 52}), MD5Util.getMD5Code(MBAAccountHelper.getDeviceUUID()));
            }
        }

        // Posts whichever param set the branch built, with the same empty callbacks as the
        // behaviour upload.
        mHttpService.doPost(recommentApiaddUser(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCacheData, JSONObject obj) {
            }

            @Override
            public void onFailure(int i, String errorMsg) {
            }
        });
    }

    /**
     * 搜索日志地址
     */
    public static String uploadKeyword(){
        // Only builds the URL; no method in this class posts to it.
        return getBaseHost() +  StringFog.decrypt(new byte[]{1, 11, -113, -72, -89, 66, 22, 49, -42, -26, -23, -4, -43, 47, 95, 57, -26, -41, -23, 65, -62, 42, 102}, new byte[]{96, 30, -27, -48, -42, 35, 18, 88});
    }

    /**
     * 用户行为上传地址
     */
    public static String recommentApiaddBhv() {
        // This is the target of Action_recommentApiAddBhvWithData.
        return getBaseHost() + StringFog.decrypt(new byte[]{81, -119, 77, 80, -5, 57, -14, 117, -126, 42, 124, -91, 83, -120, -94, 66, 107, 87, -74, 20, -118}, new byte[]{-28, 13, 37, -29, 68, -11, 96, -12});
    }

    // 用户标识上报地址
    public static String recommentApiaddUser() {
        // This is the target of Action_recommentApiAddUser.
        return getBaseHost() + StringFog.decrypt(new byte[]{-24, 83, -39, -116, -40, -94, -67, -94, -64, -8, -95, 52, -47, -87, -46, 111, -19, 87, 9, 7, -45, -71, -120}, new byte[]{-104, 33, -75, -20, -80, -56, -33, -104});
    }
}
