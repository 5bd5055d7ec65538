/*
 * Reports whether the account holds any of the three memberships that MBAAccountHelper tracks.
 */
package com.garvirel.android.modules.main.app.controller.base;

import com.garvirel.framework.helper.MBAAccountHelper;

/**
 * 是否开通了任一会员（课程、百科或文档）
 */
public class MBABaseIsVip {
    public boolean isVip() {
        boolean isKeVip = MBAAccountHelper.isKeVip();
        boolean isWikiVip = MBAAccountHelper.isWikiVip();
        boolean isDocVip = MBAAccountHelper.isDocVipInfo();

        // True if at least one check passes; all three checks are evaluated before this test.
        if (isKeVip || isWikiVip || isDocVip) {
            return true;
        }
        return false;
    }
}
