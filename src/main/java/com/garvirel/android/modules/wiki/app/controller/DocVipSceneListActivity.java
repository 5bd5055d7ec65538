/*
 * Shows a paged list of documents for one scene and uses a refresh helper to drive loading.
 * initView reads the menu title and the scene id from the launch parameters, connects the
 * RecyclerView to a DocRecommendAdapter and then starts an automatic refresh. The refresh helper
 * calls onRefreshData with a page number and a page size. That call requests the page from
 * WikiService and hands the result back to the helper. The id must be read before autoRefresh
 * runs, because every request sends it.
 */
package com.garvirel.android.modules.wiki.app.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocRecommendAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

/**
 * 功能：VIP 场景文档列表
 */
@Route(path = "/doc/scene/list")
public class DocVipSceneListActivity extends MBABaseActivity implements OnMBARefreshListener {

    private DocRecommendAdapter adapter;
    private MBARefreshHelper<SearchModel1.DocBean> refreshHelper;
    /**
     * Scene id taken from the launch parameters and sent with every page request; it is null if
     * the parameter is missing.
     */
    private String id;

    @Override
    protected int layoutId() {
        return 2131493003;
    }

    @Override
    protected void initView() {
        String menuName = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        ToolBarManager.with(context).setTitle(menuName);
        MBARefreshLayout refreshLayout = findViewById(2131298601);
        RecyclerView recyclerView = findViewById(2131298505);
        adapter = new DocRecommendAdapter();
        adapter.setMargin(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // The helper has to exist before autoRefresh fires, because the load callbacks below go
        // through refreshHelper.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefreshData(int page, int pageSize) {
        getData(page, pageSize);
    }

    private void getData(int page, int pageSize) {
        // page and pageSize arrive from the refresh helper and are passed to the service
        // unchanged.
        BeanContext.getBean(WikiService.class).getSceneFileList(id, page, pageSize, new MBAUICallback<SearchModel1.DocBean>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failure only ends the loading state; the adapter keeps the items it already
                // shows.
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean isCache, List<SearchModel1.DocBean> o) {
                // Hands the adapter and the returned items to the helper. isCache is not checked,
                // so cached results and network results are treated the same way.
                refreshHelper.setSetData(adapter, o);
            }
        });
    }
}
