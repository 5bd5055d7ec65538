/*
 * Lists the scenes related to one audio item. initView reads the audio id from the route
 * parameters, sets up a vertical list and calls getData. getData shows a loading dialog and asks
 * WikiService for related scenes. On success the returned list replaces the adapter's data, and on
 * failure only the dialog is hidden, so the list stays as it was.
 */
package com.garvirel.android.modules.wiki.app.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.WikiRelatedSceneAdapter;
import com.garvirel.android.modules.wiki.app.model.WikiRelatedSceneModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.List;

@Route(path = "/wiki/related/scene")
public class WikiRelatedSceneActivity extends MBABaseActivity {
    private WikiRelatedSceneAdapter adapter;
    private String audioId;

    @Override
    protected int layoutId() {
        return R.layout.activity_wiki_related_scene;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The id is read once here and reused by getData for the request.
        audioId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WikiRelatedSceneAdapter();
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // The dialog is hidden on both the success path and the failure path, so it does not stay
        // on screen after a response.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(WikiService.class).relateScene(audioId, new MBAUICallback<WikiRelatedSceneModel>() {
            @Override
            public void onSuccess(Boolean isRefresh, List<WikiRelatedSceneModel> data) {
                MBALoadingDialog.hideProgressDislog();
                adapter.setDataList(data);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }
}
