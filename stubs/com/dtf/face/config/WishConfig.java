// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the "wish" (read-aloud) settings: the wish content and the control config, both JSON.
package com.dtf.face.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class WishConfig {
    public JSONObject wishContent;
    public JSONObject controlConfig;

    /** Null when either text is missing or not JSON. */
    public static WishConfig parse(String wishContent, String controlConfig) {
        if (wishContent == null || controlConfig == null) {
            return null;
        }
        try {
            WishConfig config = new WishConfig();
            config.wishContent = JSON.parseObject(wishContent);
            config.controlConfig = JSON.parseObject(controlConfig);
            return config;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
