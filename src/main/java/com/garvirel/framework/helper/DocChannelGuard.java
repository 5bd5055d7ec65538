/*
 * Reads the document channel switch from the account helper's config and applies it, treating
 * entry points as open unless the Android state is exactly "close". Before opening a document
 * page, callers check interceptOpen, which shows the configured notice as a toast when the channel
 * is closed. Callers pass entry views to hideIfClosed to take them out of the layout.
 * isDocRouteType tells which route types belong to the channel.
 */
package com.garvirel.framework.helper;

import android.text.TextUtils;
import android.view.View;

import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.utils.MBAToast;

/**
 * 文档频道总开关，默认打开；
 * 关闭后对文档相关入口统一拦截与隐藏。
 */
public class DocChannelGuard {

    public static boolean isClosed() {
        ConfigModel cfg = MBAAccountHelper.getConfig();
        if (cfg == null || cfg.getDocChannel() == null) {
            // 默认为开放
            return false;
        }
        // The comparison is exact and case-sensitive, so "CLOSE" or an empty state counts as open.
        return TextUtils.equals(cfg.getDocChannel().getAndroidState(), "close");
    }

    public static String closedInfo() {
        ConfigModel cfg = MBAAccountHelper.getConfig();
        if (cfg != null && cfg.getDocChannel() != null && !TextUtils.isEmpty(cfg.getDocChannel().getInfo())) {
            return cfg.getDocChannel().getInfo();
        }
        // Fallback text used when no info is configured.
        return "暂未开放";
    }

    /**
     * A true result tells the caller to stop opening the page, and the toast is shown only in that
     * case.
     */
    public static boolean interceptOpen() {
        if (!isClosed()) {
            return false;
        }
        MBAToast.show(closedInfo());
        return true;
    }

    public static void hideIfClosed(View... views) {
        if (!isClosed() || views == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                // GONE takes the view out of the layout. Null views are skipped, and nothing here
                // makes a view visible again.
                v.setVisibility(View.GONE);
            }
        }
    }

    public static boolean isDocRouteType(String routeType) {
        if (routeType == null) {
            return false;
        }
        switch (routeType) {
            case "doc_view":
            case "doc_recharge":
            case "doc_buyfile":
            case "doc_vip":
            case "doc_member":
            case "doc_looking_doc":
            case "doc_app_category":
            case "report_app_category":
            case "topic":
            case "file":
                return true;
            default:
                return false;
        }
    }
}
