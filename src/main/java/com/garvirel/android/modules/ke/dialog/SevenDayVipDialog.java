/*
 * Shows a promotional dialog with a buy image and a close image. Buy records a click event, builds
 * a two-entry parameter map, opens a router destination with it, and then closes the dialog. The
 * shared flag Constant.GlobalField.hasDialogShow is cleared by dismiss() and by cancellation, and
 * set by isShowing(). show() installs the inflated view into the window only after the dialog is
 * shown. It then sets the stored user's 7-day prize value to 0 and saves it, so each showing also
 * clears that value.
 */
package com.garvirel.android.modules.ke.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.passport.model.UserInfo2;

import java.util.HashMap;
import java.util.Map;

public class SevenDayVipDialog {
    private Dialog dialog;
    /**
     * Held here rather than passed to the builder, because show() places it into the dialog window
     * after showing.
     */
    private View view;


    private SevenDayVipDialog(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {
        view = activity.getLayoutInflater().inflate(2131493206, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131886659);

        // No setView call. The content is supplied later through the window in show().
        dialog = builder.create();

        ImageView imgBuy = (ImageView) view.findViewById(R.id.img_buy);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imgBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded before navigation, so the event is logged even if opening
                // the route fails.
                ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> map = new HashMap<>();
                map.put
                        (StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put
                        (StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                // Dismissing through the wrapper also clears the shared dialog flag.
                dismiss();
            }
        });

        // Back presses and outside touches cancel the dialog without going through this class's
        // dismiss(), so the shared flag is cleared here as well.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Constant.GlobalField.hasDialogShow = false;
            }
        });
    }

    public static SevenDayVipDialog with(Activity activity) {
        return new SevenDayVipDialog(activity);
    }

    public Dialog create() {
        return dialog;
    }

    public Dialog dismiss() {
        Constant.GlobalField.hasDialogShow = false;
        dialog.dismiss();
        return dialog;
    }

    public boolean isShowing() {
        if (dialog == null) return false;
        // Sets the shared flag to true whenever a dialog exists, before its showing state is read.
        Constant.GlobalField.hasDialogShow = true;
        return dialog.isShowing();
    }

    public SevenDayVipDialog setCancelAble(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public Dialog show() {
        dialog.show();

        // Must follow dialog.show(). AlertDialog installs its own layout the first time it is
        // shown, so a content view set earlier would be replaced.
        dialog.getWindow().setContentView(view);
        // reset the 7-day prize flag and save it
        UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
        // If there is no stored user or no activity data, nothing is changed or saved, and the
        // dialog is still returned shown.
        if (userInfo2 != null) {
            UserInfo2.ActivityBean activityBean = userInfo2.getActivity();
            if (activityBean != null) {
                activityBean.setPrize_7_day(0);
                userInfo2.setActivity(activityBean);
                MBAAccountHelper.saveUserInfo2(userInfo2);
            }
        }
        return dialog;
    }

}
