/*
 * Lists news items fetched from NewsService for one fixed category, with pull-to-refresh paging
 * and an empty-state view. initView sets the toolbar, logs a custom event and wires the adapter,
 * then creates MBARefreshHelper and starts the first load. The helper calls onRefreshData with a
 * page and size, and the request's callbacks hand the result back to the helper. On both success
 * and failure, setEmpty decides from the adapter's total row count whether to show the empty view.
 */
package com.garvirel.android.modules.main.app.controller;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MorningReportAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

@Route(path = "/main/morningreport")
public class MorningReportActivity extends MBABaseActivity implements OnMBARefreshListener{

    private MBARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MorningReportAdapter adapter;
    private MBARefreshHelper<NewsInfoModel> refreshHelper;
    private View llEmpty;

    @Override
    protected int layoutId() {
        return R.layout.activity_morning_report;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Records one custom analytics event each time the screen is set up.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MorningReportAdapter();
        recyclerView.setAdapter(adapter);
        llEmpty = findViewById(R.id.layout_ll_empty);
        // The helper is created after adapter and llEmpty are assigned, because the callbacks it
        // triggers use both.
        refreshHelper =new MBARefreshHelper<>(refreshLayout,this,true);
        refreshHelper.auroRefresh();
    }

    @Override
    public void onRefreshData(final int page, int pageSize) {
        NewsService newsService = BeanContext.getBean(NewsService.class);
        newsService.getNewsList(StringFog.decrypt(new byte[]{}, new byte[]{}), page, pageSize, new MBAUICallback<NewsInfoModel>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Ends the loading indicator on failure, then shows the error text.
                refreshHelper.finishLoading();
                MBAToast.show(errorMsg);
                setEmpty();
            }

            @Override
            public void onSuccess(Boolean isEmptyList, List<NewsInfoModel> data) {
                // Hands the adapter and this page's items to the helper, which places them in the
                // list.
                refreshHelper.setSetData(adapter,data);
                setEmpty();
            }
        });
    }

    private void setEmpty() {
        // Checks every row held by the adapter, not just the latest page, so a failed later page
        // leaves the empty view hidden while earlier rows remain.
        if(adapter.getDataList().size() == 0){
            llEmpty.setVisibility(View.VISIBLE);
        }else{
            llEmpty.setVisibility(View.GONE);
        }
    }
}
