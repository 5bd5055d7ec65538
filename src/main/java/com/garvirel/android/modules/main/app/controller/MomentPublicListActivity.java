/*
 * Shows the public moments feed in a paged, pull-to-refresh list. initView builds the RecyclerView
 * and adapter, registers for EventBus and starts a load; the refresh helper calls onRefreshData
 * with an offset and page size, and the callback replaces or appends adapter rows. Other screens
 * post an EventBusType to update one row's counts or to reload the whole list.
 */
package com.garvirel.android.modules.main.app.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MomentListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.MomentModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

/*
 * 公开的学习圈列表；发布、详情页通过EventBusType通知刷新
 */
@Route(path = "/main/moment/public/list")
public class MomentPublicListActivity extends MBABaseActivity implements OnMBARefreshListener {

    private MomentListAdapter adapter;
    private MBARefreshHelper<MomentModel> refreshHelper;
    private RecyclerView recyclerView;
    private LinearLayout layout_ll_empty;

    @Override
    protected void initView() {
        isSetEventBus = true;
        // Registration is what lets eventBus below receive EventBusType posts.
        EventBus.getDefault().register(this);
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARefreshLayout refreshLayout = findViewById(2131298601);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recyclerView = findViewById(2131298509);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new GridItemDecoration(recyclerView.getContext(), 0, 12, R.color.moment_bg));
        adapter = new MomentListAdapter();
        recyclerView.setAdapter(adapter);
        layout_ll_empty = findViewById(R.id.layout_ll_empty);
        // Loads the first page through refreshHelper, which was given this activity as its
        // listener and so calls onRefreshData.
        refreshHelper.auroRefresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.hcrj_activity_moment_user_list;
    }

    /**
     * Runs on the main thread because it touches the adapter. With a position, only that row's
     * upvote and comment counts are replaced and redrawn; without one, the list is cleared and
     * reloaded. Events with isRefresh false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType type) {
        if (type.isRefresh) {
            if (!TextUtils.isEmpty(type.currenPosition)) {
                // currenPosition is a decimal adapter index, e.g. "3" updates the fourth row.
                int position = Integer.parseInt(type.currenPosition);
                adapter.getDataList().get(position).setMoment_upvotes(type.upvotes);
                adapter.getDataList().get(position).setMoment_comments(type.comments);
                adapter.notifyItemChanged(position);
            } else {
                adapter.clear();
                refreshHelper.auroRefresh();
            }
        }
    }

    @Override
    public void onRefreshData(final int start, int pageSize) {
        BeanContext.getBean(MainService.class).momentPublicList(start, pageSize, new MBAUICallback<MomentModel>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                refreshHelper.finishLoading();
                MBAToast.show(errorMsg);
            }

            @Override
            public void onSuccess(Boolean isEmptyList, List<MomentModel> dataList) {
                refreshHelper.finishLoading();
                // The empty view shows only when the first page has no items; an empty later page
                // keeps existing rows visible.
                layout_ll_empty.setVisibility(start == 0 && dataList.size() == 0 ? View.VISIBLE : View.GONE);
                // A first-page result replaces the adapter contents so a refresh doesn't duplicate
                // rows; later pages are appended.
                if (start == 0) {
                    adapter.clear();
                }
                adapter.addDataList(dataList);
            }
        });
    }

    /**
     * Message for this screen: the one-argument form asks for a full reload, the four-argument
     * form carries a row position and that row's new upvote and comment counts.
     */
    public static class EventBusType {
        private boolean isRefresh;
        private String currenPosition;
        private int upvotes;
        private int comments;

        public EventBusType(boolean isRefresh, String currenPosition, int upvotes, int comments) {
            this.isRefresh = isRefresh;
            this.currenPosition = currenPosition;
            this.upvotes = upvotes;
            this.comments = comments;
        }

        public EventBusType(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
