/*
 * Shows the detail of one class-approval message and lets the viewer approve or refuse it while it
 * is still open. initView reads the message id from the launch parameters, wires both buttons and
 * calls loadData. loadData fetches the detail through MainService, keeps it in the model field and
 * has setData render it. A button tap sends a status string through removeClassData to KeService
 * together with the message's tc_id and the message id, then reloads the detail so the status icon
 * and buttons match the server's answer.
 */
package com.garvirel.android.modules.keclass.controller.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.main.message.model.MessageDetailModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

/**
 * 新增班级审批
 */
@Route(path = "/keclass/topic/message")
public class AddClassMessageActivity extends MBABaseActivity implements View.OnClickListener {
    private TextView tvTitle, tvTip, tvTime, tvRemark;
    private ConstraintLayout clRemark;
    private ImageView ivStatus;
    private TextView tvSure, tvRefuse;

    /**
     * Message id from the launch parameters, used both to fetch the detail and as the second
     * argument of updateClassStatus.
     */
    private String id;
    /**
     * Null until the first fetch succeeds; removeClassData checks this to ignore taps that arrive
     * before any detail has loaded.
     */
    private MessageDetailModel model;

    @Override
    protected int layoutId() {
        return R.layout.activity_add_class_message;
    }

    @Override
    protected void initView() {
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvTitle = findViewById(R.id.tv_msg_title);
        tvTip = findViewById(R.id.tv_msg_tip);
        tvTime = findViewById(R.id.tv_msg_time);
        clRemark = findViewById(R.id.cl_remark);
        tvRemark = findViewById(R.id.tv_remark);
        ivStatus = findViewById(R.id.iv_status);
        tvSure = findViewById(R.id.tv_sure);
        tvRefuse = findViewById(R.id.tv_refuse);

        tvSure.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        GradientDrawableHelper.whit(tvRefuse).setColor(R.color.colorAccent);

        tvSure.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        // Called last because setData, reached from the success callback, writes into the views
        // assigned above.
        loadData();
    }

    private void loadData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getMessageDetail(id, new MBAUICallback<MessageDetailModel>() {
            @Override
            public void onSuccess(Boolean status, MessageDetailModel model) {
                MBALoadingDialog.hideProgressDislog();
                // The qualified field name is needed because the callback parameter of the same
                // name hides the field.
                AddClassMessageActivity.this.model = model;
                setData();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
                // The screen closes on a failed fetch, since without a detail there is nothing to
                // show or act on.
                finish();
            }
        });
    }

    private void removeClassData(String status) {
        // A tap before the detail arrives has no tc_id to send, so it is dropped without a
        // request.
        if (model == null) {
            return;
        }

        MBALoadingDialog.showProgressDialog(context);
        // The empty-string concatenation turns the tc_id into the String the call expects,
        // whatever type the getter returns.
        BeanContext.getBean(KeService.class).updateClassStatus("" + model.getMessage_info().getTc_id(), id, status, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean status, JSONObject object) {
                MBALoadingDialog.hideProgressDislog();
                // Reloading rather than editing views locally lets setData choose the icon and
                // button visibility from the status now stored on the server.
                loadData();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
                // Only error code 500502 also triggers a reload, so the screen picks up the
                // current server state; any other failure leaves the view as it was after the
                // toast.
                if (errorCode == 500502) {
                    loadData();
                }
            }
        });
    }

    private void setData() {
        tvTitle.setText(model.getMessage_title());
        tvTip.setText(model.getMessage_content());
        tvTime.setText(DateFormatUtis.dateStringToString1(model.getMessage_createtime()));

        // Without message_info the status icon, buttons and remark stay as the layout left them,
        // and only title, content and time are filled.
        if (model.getMessage_info() == null) {
            return;
        }

        MessageDetailModel.Message_infoEntity message_info = model.getMessage_info();
        // The constant is the receiver of equals, so a null status matches no branch and falls to
        // the else. The first two branches show a result icon and hide both buttons, the third
        // shows both buttons and no icon, and any other value hides all three.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(message_info.getStatus())) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.icon_refuse);
            tvSure.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(message_info.getStatus())) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.icon_agree);
            tvSure.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(message_info.getStatus())) {
            ivStatus.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
            tvRefuse.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
        }

        // The remark panel appears only for a non-empty remark, so an empty or missing remark
        // leaves no blank box.
        if (MBAStringUtils.isEmpty(message_info.getRemark())) {
            clRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setText(message_info.getRemark());
            clRemark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_sure) {
            // Each button passes its own status string; both go through the same request and
            // reload path.
            removeClassData(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (viewId == R.id.tv_refuse) {
            removeClassData(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
