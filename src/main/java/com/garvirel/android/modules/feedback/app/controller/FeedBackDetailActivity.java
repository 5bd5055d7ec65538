/*
 * Shows one feedback entry with its replies and lets the user add a follow-up. initView reads the
 * feedback id from the route parameters and sets up the list, then getData fetches the detail from
 * FeedBackService. The result is flattened into one mixed list: the detail first as layout type 1,
 * then each reply as type 2. The follow-up button is hidden when the status matches one specific
 * value. The button opens another screen for a result, and a result code of 10001 triggers a fresh
 * fetch.
 */
package com.garvirel.android.modules.feedback.app.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.adapter.FeedBackDetailAdapter;
import com.garvirel.android.modules.feedback.app.model.FeedBackDetailModel;
import com.garvirel.android.modules.feedback.app.model.FeedBackReplyModel;
import com.garvirel.android.modules.feedback.service.FeedBackService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/feedback/my/detail")
public class FeedBackDetailActivity extends MBABaseActivity implements View.OnClickListener {

    /**
     * Required. Without it initView returns before any view setup or loading.
     */
    private String feedbackId;
    private TextView tvWrite;
    private FeedBackDetailAdapter adapter;
    /**
     * Holds the model from the last successful fetch so onClick can read the feedback id from it.
     */
    private FeedBackDetailModel feedBackDetailModel;

    /**
     * Reused across fetches and cleared before each rebuild, so a refresh after a follow-up does
     * not duplicate rows.
     */
    private List<MBAMulModel> list = new ArrayList<>();

    @Override
    protected int layoutId() {
        return 2131493014;
    }

    @Override
    protected void initView() {
        feedbackId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // With no id nothing is set up: no toolbar title, adapter, click handler or request.
        if (TextUtils.isEmpty(feedbackId)) {
            return;
        }

        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvWrite = findViewById(R.id.tv_write);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FeedBackDetailAdapter();
        rvList.setAdapter(adapter);

        tvWrite.setOnClickListener(this);

        GradientDrawableHelper
                .whit(tvWrite)
                .setColor(2131099863)
                .setCornerRadius(MBADimension.dip2px(2.0F));

        getData();
    }

    private void getData() {
        // The progress dialog is shown once and hidden in both the success and failure callbacks.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(FeedBackService.class).getFeedbackDetail(feedbackId, new MBAUICallback<FeedBackDetailModel>() {
            @Override
            public void onSuccess(Boolean isCache, FeedBackDetailModel model) {
                MBALoadingDialog.hideProgressDislog();
                if (model == null) {
                    return;
                }
                // Clearing here, not before the request, keeps the old rows visible until new data
                // arrives.
                list.clear();

                feedBackDetailModel = model;
                // 1: detail header, 2: reply item
                model.setLayoutType(1);
                list.add(model);

                // A null or empty reply list adds nothing, leaving only the header row. For
                // example, 3 replies give a list of 4 items.
                if (model.getReply_list() != null && !model.getReply_list().isEmpty()) {
                    for (FeedBackReplyModel reply : model.getReply_list()) {
                        reply.setLayoutType(2);
                        list.add(reply);
                    }
                }
                adapter.setDataList(list);

                // equals is called on the decrypted constant, so a null status takes the else
                // branch and shows the button.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getFeedback_status())) {
                    tvWrite.setVisibility(View.GONE);
                } else {
                    tvWrite.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });

    }

    @Override
    public void onClick(View v) {
        Map<String, Object> map = new HashMap<>();
        // Passes a true flag and the current feedback id to the route. The route is opened for a
        // result so onActivityResult can refresh.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), feedBackDetailModel.getFeedback_id());
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10001 is the same value as FeedBackTypeActivity.SELECT_BACK. Any other result code keeps
        // the current data.
        if (resultCode==10001){
            getData();
        }
    }

}
