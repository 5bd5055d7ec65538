/*
 * Sends analytics calls through the MainService bean. eventTrigger sends named events with a level
 * string, but only while an account is logged in. setAdEvent records an ad event against a banner
 * id and has no login check. Both pass callbacks that ignore success and failure, so callers get
 * no result and neither method reports an error.
 */
package com.garvirel.android.modules.main.util;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;

public class AdEventUtil {

    /**
     * 事件插入
     */
    public static void eventTrigger(String events){
        // Returns early for logged-out users, so their events are dropped.
        if (MBAAccountHelper.isLogin()==false){
            return;
        }

        // Every event gets the same decoded level constant; it does not depend on the events
        // argument.
        String level=StringFog.decrypt(new byte[]{}, new byte[]{});
        BeanContext.getBean(MainService.class)
                .eventTrigger(events, level,
                        new MBAUICallback<JSONObject>() {
                            @Override
                            public void onSuccess(Boolean needTip, JSONObject data) {

                            }

                            @Override
                            public void onFailure(int statusCode, String msg) {

                            }
                        });
    }

    /**
     * 插入点击广告
     */
    public static void setAdEvent(String event, String bannerId){
        // Unlike eventTrigger, this runs without a login check, so it also fires for logged-out
        // users.
        BeanContext.getBean(MainService.class)
                .adstat(event, bannerId,
                        new MBAUICallback<JSONObject>() {
                            @Override
                            public void onSuccess(Boolean needTip, JSONObject data) {

                            }

                            @Override
                            public void onFailure(int statusCode, String msg) {

                            }
                        });
    }
}
