/*
 * Shows the list of wiki scenes in a two-column grid that supports pull-to-refresh but not paging.
 * initView sets the title, creates the refresh helper with load-more turned off, builds the
 * adapter and starts the first load through onRefreshData. Each refresh fetches the whole list
 * from WikiService whatever offset and size are given; on success the data goes to the helper with
 * the adapter, and on failure a toast is shown and loading stops.
 */
package com.garvirel.android.modules.main.app.controller;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.WikiSceneAdapter;
import com.garvirel.android.modules.wiki.app.model.WikiSceneModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

/**
 * 场景
 */

@Route(path = "/wiki/scene/list")
public class WikiSceneListActivity extends MBABaseActivity implements OnMBARefreshListener {

    private RecyclerView recyclerView;
    private MBARefreshHelper<WikiSceneModel.DataEntity> refreshHelper;
    private WikiSceneAdapter sceneAdapter;


    private void getWikiSceneList() {
        BeanContext.getBean(WikiService.class).getWikiSceneList(new MBAUICallback<WikiSceneModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, WikiSceneModel wikiPeopleCategoryModel) {
                // The helper receives the adapter together with the data list for it.
                refreshHelper.setSetData(sceneAdapter, wikiPeopleCategoryModel.getData());
            }

            @Override
            public void onFailure(int statusCode, String desc) {
                MBAToast.show(desc);
                // Ends the refresh indicator so a failed load does not leave it spinning.
                refreshHelper.finishLoading();
            }
        });
    }

    private void initWikiScene() {
        sceneAdapter = new WikiSceneAdapter();
        // Two items per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(context, 8, 12, R.color.ui_4));
        recyclerView.setAdapter(sceneAdapter);
        sceneAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView = findViewById(R.id.wiki_root_recycler_view);
        MBARefreshLayout refreshLayout = findViewById(R.id.wiki_root_refresh);
        // This activity is passed as the listener, so pull-to-refresh calls onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, false);
        refreshHelper.setLoadMoreEnable(false);// 加载更多
        initWikiScene();
        // Runs after initWikiScene because the success callback needs sceneAdapter.
        onRefreshData(0, refreshHelper.getPageSize());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_wiki_scene_list;
    }

    @Override
    public void onRefreshData(int offset, int size) {
        // Offset and size are ignored; every refresh reloads the full list.
        getWikiSceneList();

    }
}
