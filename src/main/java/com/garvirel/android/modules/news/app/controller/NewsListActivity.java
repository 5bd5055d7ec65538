/*
 * Shows a paged list of news articles. initView sets up the toolbar title and a vertical
 * RecyclerView backed by BrilliantNewsAdapter. It then builds an MBARefreshHelper around the
 * refresh layout, with this activity as its OnMBARefreshListener, and starts the first request
 * itself. Each onRefreshData call asks NewsService for one page and hands the result back to the
 * helper, so the helper, not the activity, is what writes into the adapter.
 */
package com.garvirel.android.modules.news.app.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.adapter.BrilliantNewsAdapter;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

@Route(path = "/news/list")
public class NewsListActivity extends MBABaseActivity implements OnMBARefreshListener {
    private MBARefreshHelper<NewsInfoModel> refreshHelper;
    private RecyclerView mRecycler;
    private BrilliantNewsAdapter adapter;
    private MBARefreshLayout refreshLayout;

    @Override
    protected int layoutId() {
        return R.layout.activity_special;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        adapter = new BrilliantNewsAdapter();
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecycler = findViewById(R.id.rv_content);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(adapter);
        adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The helper has to exist before the first load, because its page size is read on the next
        // line and both callbacks in onRefreshData use it.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        // Starts the first load here with page 0 and the helper's page size.
        onRefreshData(0, refreshHelper.getPageSize());

    }

    @Override
    public void onRefreshData(int page, int pagesize) {
        // On failure only the loading state is ended, so rows already in the adapter stay; on
        // success the adapter and the returned list both go to the helper.
        BeanContext.getBean(NewsService.class).action_getArticleInfo(page, pagesize, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NewsInfoModel>() {
            @Override
            public void onFailure(int code, String e) {
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean toCache, List<NewsInfoModel> model) {
                refreshHelper.setSetData(adapter, model);
            }
        });
    }
}
