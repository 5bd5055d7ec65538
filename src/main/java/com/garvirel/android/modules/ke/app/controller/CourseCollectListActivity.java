/*
 * Shows a paged list of CourseCollectModel.DataBean items fetched through
 * CourseService.getUserCollect, and opens a routed page when an item is tapped. initView wires the
 * RecyclerView, the adapter and an MBARefreshHelper, then requests the first page. Later pages and
 * refreshes come back through onRefreshData, because the helper is built with this activity as its
 * listener. Each response, whether it succeeds or fails, ends in setEmptyLayout, which chooses
 * between the empty view and the list from what the adapter holds.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseCollectAdapter;
import com.garvirel.android.modules.ke.app.model.CourseCollectModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.view.LinearDecoration;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/course/collectList")
public class CourseCollectListActivity extends MBABaseActivity implements OnMBARefreshListener {
    private View llEmpty;
    private RecyclerView mRecycler;
    private CourseCollectAdapter adapter;
    /**
     * Keeps the paging state and the page size, and is shared by initView and both request
     * callbacks.
     */
    private MBARefreshHelper<CourseCollectModel.DataBean> refreshHelper;
    private MBARefreshLayout refreshLayout;
    @Override
    protected int layoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        llEmpty = findViewById(R.id.layout_empty);
        refreshLayout = findViewById(R.id.swipe_refresh);
        // Must exist before the first requestData call, since both callbacks use it.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        mRecycler = findViewById(2131298236);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.addItemDecoration(new LinearDecoration(context, LinearLayoutManager.VERTICAL));
        adapter = new CourseCollectAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current data list, so the parameters carry the
                // tapped row's cid plus a fixed value of 1.
                Map<String, Object> mParameters = new HashMap<>();
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        adapter.getDataList().get(position).getCid());
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParameters);

                // Records the click event after the navigation has been started.
                ClickEventHelper.clickTocourseDetailPage(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });

        // The page size is set first so that the initial request below asks for page 0 with 20
        // items.
        refreshHelper.setPageSize(20);
        requestData(0, refreshHelper.getPageSize());
    }

    /**
     * Passes page and offset straight to the service; on the first call, offset carries the page
     * size, for example (0, 20).
     */
    private void requestData(int page, int offset) {
        BeanContext.getBean(CourseService.class).getUserCollect(page, offset, new MBAUICallback<CourseCollectModel>() {
            @Override
            public void onSuccess(Boolean status, CourseCollectModel data) {
                // The helper puts the returned rows into the adapter before the empty check, so
                // that check sees the updated list.
                refreshHelper.setSetData(adapter, data.getData());
                setEmptyLayout();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the adapter keeps the rows it already had, so setEmptyLayout hides
                // the list only when nothing was loaded before.
                refreshHelper.finishLoading();
                MBAToast.show(msg);
                setEmptyLayout();
            }
        });
    }


    private void setEmptyLayout() {
        // A count of zero, such as a failed first page, shows the empty view and removes the list
        // from layout.
        if(adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called by MBARefreshHelper with its own page and offset values; it only forwards them.
     */
    @Override
    public void onRefreshData(int page, int offset) {
        requestData(page, offset);
    }
}
