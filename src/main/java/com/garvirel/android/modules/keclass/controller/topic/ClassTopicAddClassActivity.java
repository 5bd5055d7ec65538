/*
 * Lists the classes linked to one topic, with the list adapter switched to admin and new-class
 * modes. initView reads the topic id from the launch parameters and builds the list. onResume
 * refetches on every return to the screen, so the list reflects changes made on the pages that
 * contentClick opens. getData uses the id and adapter set in initView, so initView must have run
 * before the first resume.
 */
package com.garvirel.android.modules.keclass.controller.topic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassTopicDetailAdapter;
import com.garvirel.android.modules.keclass.model.ClassTopicClassModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/keclass/topic/add/class")
public class ClassTopicAddClassActivity extends MBABaseActivity {
    private TextView tvEmpty;
    private ClassTopicDetailAdapter adapter;

    private String id;

    @Override
    protected int layoutId() {
        return R.layout.activity_class_topic_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in initView refreshes the list each time the user comes back
        // from another screen.
        getData();
    }

    @Override
    protected void initView() {
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvEmpty = findViewById(R.id.tv_class_empty);
        tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView rvTopic = findViewById(R.id.rv_topic);
        adapter = new ClassTopicDetailAdapter();
        adapter.isAdmin(true);
        rvTopic.setLayoutManager(new LinearLayoutManager(context));
        adapter.isFromNewClass(true);
        rvTopic.setAdapter(adapter);
    }

    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getTopicClassList(id, new MBAUICallback<ClassTopicClassModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }

            @Override
            public void onSuccess(Boolean status, List<ClassTopicClassModel> models) {
                MBALoadingDialog.hideProgressDislog();
                // The empty label is shown only when zero classes come back, and hidden again once
                // a later load returns any.
                if (models.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }

                // The whole adapter list is replaced by the new result rather than appended to.
                adapter.setDataList(models);
            }
        });
    }

    /**
     * Every route gets the same map holding the topic id under one key. A view whose id matches
     * none of the three values opens nothing.
     */
    public void contentClick(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        int viewId = view.getId();
        if (viewId == 2131299669) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if (viewId == 2131299820) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if (viewId == 2131299926) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }
    }
}
