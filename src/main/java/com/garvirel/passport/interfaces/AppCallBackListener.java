/*
 * Callback contract for app launch events: first install with JSON data, wake-up, and typed JSON
 * actions.
 */
package com.garvirel.passport.interfaces;

import com.alibaba.fastjson.JSONObject;

public interface AppCallBackListener {
    /**
     * 是否是首次安装APP调起
     */
    void newInstall(JSONObject jsonObject);

    /**
     * app唤醒
     */
    void appWeakUp();

    void action(String type, JSONObject jsonObject);
}
