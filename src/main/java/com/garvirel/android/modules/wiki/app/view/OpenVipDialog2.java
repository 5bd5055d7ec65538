/*
 * Membership dialog with an extra share panel. with(activity) inflates the layout, colours the
 * share panel's background and wires the close and open buttons. clickShare gives the share panel
 * its handler and returns this for chaining. Open logs two events, opens a route with
 * MBARouterManager.open (not for a result) and dismisses. Share dismisses, updates the share
 * counters in MBAAccountHelper, logs an event and shares the given url, image, title and summary
 * through UmengUtil with SHARE_MEDIA.WEIXIN_CIRCLE.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.UmengUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 维客 开通会员弹窗（带分享）
 */

public class OpenVipDialog2 {

    private Dialog dialog;
    /**
     * Kept so the listener added later in clickShare can log and share against the same activity.
     */
    private Activity activity;
    private TextView tvOpen;
    private ConstraintLayout tvShare;

    private OpenVipDialog2(Activity activity) {

        init(activity);
    }

    private void init(final Activity activity) {
        this.activity = activity;

        View dialogView = activity.getLayoutInflater().inflate(2131493199, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131886659);
        builder.setView(dialogView);
        dialog = builder.create();
        tvOpen = (TextView) dialogView.findViewById(2131299236);
        tvShare = (ConstraintLayout) dialogView.findViewById(2131296789);
        // The background colour is applied through GradientDrawableHelper from a colour resource
        // id.
        GradientDrawableHelper.whit(tvShare).setColor(2131099880);

        ImageView close = (ImageView) dialogView.findViewById(2131297501);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOpen.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(activity, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                ClickEventHelper.clickGoWikiVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Unlike OpenVipDialog, this opens the route without asking for a result.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                dismiss();
            }

        });

    }

    public static OpenVipDialog2 with(Activity activity) {
        return new OpenVipDialog2(activity);
    }


    /**
     * Until this is called, this class sets no click handler on the share panel. The four strings
     * are captured as passed, including null.
     */
    public OpenVipDialog2 clickShare(final String shareUrl, final String imgUrl, final String shareTitle, final String shareSummary) {
        tvShare.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog closes even if a later counter or share call
                // throws.
                dismiss();
                // Today's count is read once and incremented locally. If it was 2, shareTimes is
                // 3; that value is stored as today's count and also passed to
                // setWikiAudioShareTotalTime. The total counter is advanced by its own call, which
                // takes no argument.
                int shareTimes = MBAAccountHelper.getWikiListTodayShareTimes() + 1;
                MBAAccountHelper.setWikiListTotalShareTimes();//累计加1
                MBAAccountHelper.setWikiListTodayShareTimes(shareTimes);//今日记录
                MBAAccountHelper.setWikiAudioShareTotalTime(shareTimes);
                CustomEventUtil.setCustomEvent(activity, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                // The share call runs last, after the counters and the event are recorded.
                UmengUtil.shareContent(activity, shareUrl, imgUrl, shareTitle, shareSummary,
                        SHARE_MEDIA.WEIXIN_CIRCLE);
            }

        });

        return this;
    }

    public Dialog create() {
        return dialog;
    }

    public Dialog dismiss() {
        dialog.dismiss();
        return dialog;
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * Forwards to Dialog.setCancelable and returns this for chaining.
     */
    public OpenVipDialog2 setCancelAble(boolean cancelAble) {
        dialog.setCancelable(cancelAble);
        return this;
    }

    /**
     * Shows the dialog whether or not clickShare has been called.
     */
    public Dialog show() {
        dialog.show();
        return dialog;
    }

}
