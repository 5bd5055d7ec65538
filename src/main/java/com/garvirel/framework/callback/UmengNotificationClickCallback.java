/*
 * Handles taps on Umeng push notifications by reading a url and a numeric type from the message's
 * extra map, then opening a route as a new task. Both callbacks, dealWithCustomAction and
 * launchApp, run the same parsing and dispatch. Type 1, and any missing or unknown type, goes to
 * the home route. Type 2 opens the wiki web route with the last url segment as its key and logs an
 * article-view event. Type 3 opens the other web route with the same key. Nothing is kept between
 * calls, and each tap parses only its own message.
 */
package com.garvirel.framework.callback;

import android.content.Context;

import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

//umeng通知点击回调
public class UmengNotificationClickCallback extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // If the message has no extra map, url stays null and type stays 0, so dispatch falls
        // through to the default home route.
        String url = null;
        int type = 0;
        if (msg.extra != null) {
            Map<String, String> dataMap = msg.extra;
            Set<Map.Entry<String, String>> entries = dataMap.entrySet();
            // Only the "url" and "type" keys are read and all other extras are ignored; since map
            // keys are unique, each one is seen at most once.
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key.equals("url")) {
                    url = value;
                    continue;
                }
                if (key.equals("type")) {
                    // The type extra has to be a decimal integer string such as "2", because
                    // Integer.valueOf accepts nothing else.
                    type = Integer.valueOf(value);
                    continue;
                }
            }
        }

        // Type 0, which is what a missing type extra leaves, reaches the default branch and
        // behaves exactly like type 1.
        switch (type) {
            case 1:
                //跳转到首页
                MBARouterManager.getInstance().openAsNewTask(null, "/main/home");
                break;
            case 2://跳转到wiki文章详情页
                HashMap<String, Object> map = new HashMap<>();
                // Keeps the text after the last slash, so "a/wiki/123" gives the key "123". With
                // no slash, lastIndexOf returns -1 and the whole url is kept. This case needs the
                // url extra to be present.
                map.put("key", url.substring(url.lastIndexOf("/") + 1));
                map.put("isFromNotification", true);
                MBARouterManager.getInstance().openAsNewTask("/wiki/web", map);
                // The event is logged after the route is opened, and only for type 2.
                CustomEventUtil.setCustomEvent(context, "ArticleView", "from", "推送消息");
                break;
            case 3:
                HashMap<String, Object> data = new HashMap<>();
                data.put("key", url.substring(url.lastIndexOf("/") + 1));
                data.put("isFromNotification", true);
                // Type 3 builds the same key and flag as type 2 but uses a different route and
                // logs no event.
                MBARouterManager.getInstance().openAsNewTask("/wiki/otherweb", data);
                break;
            default:
                //跳转到首页
                MBARouterManager.getInstance().openAsNewTask(null, "/main/home");
                break;
        }
    }

    /**
     * Repeats the parsing and dispatch of dealWithCustomAction line for line, so any change to one
     * needs the same change to the other.
     */
    @Override
    public void launchApp(Context context, UMessage msg) {
        String url = null;
        int type = 0;
        if (msg.extra != null) {
            Map<String, String> dataMap = msg.extra;
            Set<Map.Entry<String, String>> entries = dataMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key.equals("url")) {
                    url = value;
                    continue;
                }
                if (key.equals("type")) {
                    type = Integer.valueOf(value);
                    continue;
                }
            }
        }
        switch (type) {
            case 1:
                //跳转到首页
                MBARouterManager.getInstance().openAsNewTask(null, "/main/home");
                break;
            case 2://跳转到wiki文章详情页
                HashMap<String, Object> map = new HashMap<>();
                map.put("key", url.substring(url.lastIndexOf("/") + 1));
                map.put("isFromNotification", true);
                MBARouterManager.getInstance().openAsNewTask("/wiki/web", map);
                CustomEventUtil.setCustomEvent(context, "ArticleView", "from", "推送消息");
                break;
            case 3:
                HashMap<String, Object> data = new HashMap<>();
                data.put("key", url.substring(url.lastIndexOf("/") + 1));
                data.put("isFromNotification", true);
                MBARouterManager.getInstance().openAsNewTask("/wiki/otherweb", data);
                break;
            default:
                //跳转到首页
                MBARouterManager.getInstance().openAsNewTask(null, "/main/home");
                break;
        }
    }
}
