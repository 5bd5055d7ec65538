/*
 * Applies the document membership switch on top of the channel switch. Membership entries count as
 * closed when the whole channel is closed or when the membership state is exactly "close". They
 * count as open when the config or its membership section is missing.
 */
package com.garvirel.framework.helper;

import android.text.TextUtils;
import android.view.View;

import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.utils.MBAToast;

/**
 * 文档频道会员开关，默认开启；关闭时：
 * - 隐藏会员入口；
 * - 拦截打开行为，仅弹 toast。
 */
public class DocVipGuard {

    /**
     * 是否关闭会员入口
     */
    public static boolean isClosed() {
        // 频道总开关优先
        if (DocChannelGuard.isClosed()) {
            return true;
        }
		ConfigModel cfg = MBAAccountHelper.getConfig();
		if (cfg == null || cfg.getDocVip() == null) {
			// 默认开放
			return false;
		}
		return TextUtils.equals(cfg.getDocVip().getState(), "close");
	}

	/**
	 * 关闭文案
	 */
	public static String closedInfo() {
		ConfigModel cfg = MBAAccountHelper.getConfig();
		// The membership's own info is used only when membership itself is closed and that info is
		// non-empty. Otherwise the channel's notice is used if the channel is closed; for example,
		// a closed channel with open membership shows the channel's notice.
		if (cfg != null && cfg.getDocVip() != null && TextUtils.equals(cfg.getDocVip().getState(), "close")
				&& !TextUtils.isEmpty(cfg.getDocVip().getInfo())) {
			return cfg.getDocVip().getInfo();
		}
        if (DocChannelGuard.isClosed()) {
            return DocChannelGuard.closedInfo();
        }
		return "暂未开放";
	}

	/**
	 * 仅拦截打开行为时调用，显示统一文案
	 */
	public static boolean interceptOpen() {
		// Follows the same contract as the channel guard: a true result means the caller stops,
		// and a toast has already been shown.
		if (!isClosed()) {
			return false;
		}
		MBAToast.show(closedInfo());
		return true;
	}

	/**
	 * 对所有入口视图的统一隐藏逻辑
	 */
	public static void hideIfClosed(View... views) {
		if (!isClosed() || views == null) {
			return;
		}
		for (View v : views) {
			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}
	}

}
