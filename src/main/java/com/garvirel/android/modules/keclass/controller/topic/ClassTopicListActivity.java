/*
 * Lists the topics of the current class and opens a topic detail page when a row is tapped.
 * initView sets the toolbar title, takes the class id from ClassInfoHelper, builds the adapter and
 * loads the data once. Nothing reloads on resume, so the list keeps what was fetched when the page
 * opened.
 */
package com.garvirel.android.modules.keclass.controller.topic;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassTopicListAdapter;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassTopicListModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 主题列表
 */
@Route(path = "/keclass/topic/list")
public class ClassTopicListActivity extends MBABaseActivity {

    private ClassTopicListAdapter adapter;
    private String classId;

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The class id comes from a shared helper rather than from the launch parameters.
        classId = ClassInfoHelper.getClassId();
        initAdapter();
        getData();
    }

    private void initAdapter() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClassTopicListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> parameters = new HashMap<>();
                // Passes the tapped topic's ct_id under a fixed key to the page opened by the
                // router.
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adapter.getDataList().get(position).getCt_id());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
            }
        });
    }

    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class)
                .getClassTopicList(classId, new MBAUICallback<ClassTopicListModel>() {
                    @Override
                    public void onFailure(int code, String message) {
                        // On failure the toast shows the server message, and the adapter keeps
                        // whatever data it already had.
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                    }

                    @Override
                    public void onSuccess(Boolean isMore, List<ClassTopicListModel> result) {
                        MBALoadingDialog.hideProgressDislog();
                        adapter.setDataList(result);
                    }
                });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_class_topic_list;
    }
}
