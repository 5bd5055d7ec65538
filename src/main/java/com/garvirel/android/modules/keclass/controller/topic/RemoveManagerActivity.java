/*
 * Shows a QR code for the topic's admin-change link and lets the user share the topic from a
 * tappable layout. On leaving, it returns REMOVE_MANAGE_RESULT so ClassTopicManageActivity
 * re-fetches the topic.
 */
package com.garvirel.android.modules.keclass.controller.topic;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassTopicDetailModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.android.modules.main.lib_zxing.activity.CodeUtils;

@Route(path = "/keclass/topic/remove/manage")
public class RemoveManagerActivity extends MBABaseActivity {

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The topic arrives as JSON from the manage screen's transfer click. Without it the page
        // keeps its layout defaults and the share layout has no click action.
        ClassTopicDetailModel model = MBAJsonUtils.jsonToModel(mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassTopicDetailModel.class);
        if (model == null) {
            return;
        }
        ImageView qrcodeIcon = findViewById(R.id.iv_image);
        ConstraintLayout clShare = findViewById(R.id.shareLayout);
        GradientDrawableHelper.whit(clShare)
                .setColor(R.color.white)
                .setCornerRadius(MBADimension.dip2px(5f))
                .setStroke(1, R.color.qianhuise);
        // Encodes the admin-change URL into a 400 by 400 px bitmap; the last argument is passed as
        // null.
        qrcodeIcon.setImageBitmap(CodeUtils.createImage(model.getChange_admin_url(), 400, 400, null));

        clShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share dialog with the topic's share URL, its cover image, the title
                // wrapped between two fixed strings, and fixed description text.
                ShareDialogV3.with(context, ShareDialogV3.ShareType.WxQQ)
                        .setParams(model.getShare_url(),
                                model.getCt_image(),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getCt_title() + StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .show();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_keclass_topic_remove_manager;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller on return.
        setResult(ClassTopicManageActivity.REMOVE_MANAGE_RESULT);
        super.onBackPressed();
    }
}
