/*
 * Shows a bottom dialog with study moment actions. Tapping the title or image only closes it, the
 * publish row opens a route, and the tabs row opens a route with one parameter. Each path that
 * closes the dialog also posts MyStudyFragment.EventBusType(false, true) on the default EventBus,
 * so the fragment hears about it. The tabs row first needs a logged-in user; if there is none it
 * opens a different route and leaves the dialog open.
 */
package com.garvirel.android.modules.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.fragment.MyStudyFragment;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAViewUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 我的学伴里 开始学习 去发布动态
 */
public class StudyMomentGoPop {
    Dialog dialog;
    PopupWindow pop;
    private LinearLayout llMomentSub, llGoMomentPublic;
    OnDialogDismissListener listener;
    private ImageView iv_study_moment;


    private StudyMomentGoPop(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_moment, null);
        // Uses the BoImageDialog style instead of the default dialog theme.
        dialog = new Dialog(activity, R.style.BoImageDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true); //能退  点击外层也能退
        dialog.setCanceledOnTouchOutside(true);

        // The text and the image beside it act the same: they dismiss and post the same event.
        view.findViewById(R.id.tv_study_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventBus.getDefault().post(new MyStudyFragment.EventBusType(false,true));//去发动态 关闭
            }
        });
        iv_study_moment = view.findViewById(R.id.iv_study_moment);

        iv_study_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventBus.getDefault().post(new MyStudyFragment.EventBusType(false,true));//去发动态 关闭
            }
        });
        llGoMomentPublic = view.findViewById(R.id.ll_go_to_moment_pub);
        MBAViewUtil.setCorner(llGoMomentPublic,6);
        llGoMomentPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route opens before the dismiss and the event post.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                dialog.dismiss();
                EventBus.getDefault().post(new MyStudyFragment.EventBusType(false,true));
            }
        });
        llMomentSub = view.findViewById(R.id.ll_to_my_tabs);
        MBAViewUtil.setCorner(llMomentSub,6);
        llMomentSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, it opens a route and returns without dismissing or posting, so
                // the dialog stays open behind that screen.
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                //需要判断身份
                Map<String, Object> params = new HashMap<>();
                // One key-value pair goes with the route below; both strings are decoded at
                // runtime.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                EventBus.getDefault().post(new MyStudyFragment.EventBusType(false,true));
                dialog.dismiss();
            }
        });

    }


    public static StudyMomentGoPop with(Activity activity) {
        // Builds and wires the dialog but does not show it; call show() on the result.
        return new StudyMomentGoPop(activity);
    }

    public StudyMomentGoPop show() {
        dialog.show();
        dialog.getWindow().getAttributes();
        // Gravity is set on the window after show, which places the dialog at the bottom of the
        // screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    private interface OnDialogDismissListener {
        void dimisss();
    }
}
