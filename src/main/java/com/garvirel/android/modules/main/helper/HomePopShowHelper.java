/*
 * Fluent helper that shows a home-screen popup chosen by a type string. A caller creates it with
 * with(), then sets data, the enable flag and the type, and finally calls show(). setType also
 * performs a side effect immediately, updating the saved user info for one type even if show()
 * never displays anything. show() displays a dialog only when a type is set, popups are enabled
 * and the activity is on top. For the ad type it builds an AdModel from the JSON data.
 */
package com.garvirel.android.modules.main.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.ke.dialog.SevenDayVipDialog;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.UserInfo2;

public class HomePopShowHelper {

    private Activity activity;

    private String type;

    private JSONObject data;

    /**
     * Defaults to false, so show() does nothing unless setEnableHomePop(true) was called first.
     */
    private boolean enableHomePop;

    private HomePopShowHelper(Activity activity) {
        this.activity = activity;
    }

    private void typeAction(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // For this type, the stored user's activity bean is replaced by a new one with the 7-day
        // prize flag set to 1, then saved. Other fields of the previous bean are not carried over.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();
            if (userInfo == null) {
                return;
            }
            UserInfo2.ActivityBean activity = new UserInfo2.ActivityBean();
            activity.setPrize_7_day(1);
            userInfo.setActivity(activity);
            MBAAccountHelper.saveUserInfo2(userInfo);
        }
    }

    public static HomePopShowHelper with(Activity activity) {
        return new HomePopShowHelper(activity);
    }

    public HomePopShowHelper setData(JSONObject data) {
        this.data = data;
        return this;
    }


    public HomePopShowHelper setEnableHomePop(boolean enableHomePop) {
        this.enableHomePop = enableHomePop;
        return this;
    }

    /**
     * The side effect runs here rather than in show(), so it happens even when the popup is
     * disabled or the activity is not on top.
     */
    public HomePopShowHelper setType(String type) {
        this.type = type;

        //执行一些默认操作
        typeAction(type);

        return this;
    }

    public void show() {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (!enableHomePop) {
            return;
        }
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            // Dialogs open only if this activity is currently the top one, so nothing appears over
            // a different screen.
            if (MBAContextManager.getInstance().isTopActivity(activity)) {
                SevenDayVipDialog.with(activity).show();
            }

        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            if (MBAContextManager.getInstance().isTopActivity(activity)) {
                // data must be set before show(). If it does not convert into a model, or the
                // model has no image, nothing is shown.
                AdModel model = MBAJsonUtils.jsonToModel(data, AdModel.class);
                if (model == null) {
                    return;
                }
                if (TextUtils.isEmpty(model.getImage())) {
                    return;
                }
                CommonDialog.with(activity, StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(model, true).show(model.getImage());
            }

        }
    }
}
