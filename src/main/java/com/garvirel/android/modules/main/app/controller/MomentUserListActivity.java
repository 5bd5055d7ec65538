/*
 * Shows the current user's moments as a paged list and keeps it in sync with edits made elsewhere.
 * MBARefreshHelper drives paging by calling onRefreshData, which loads one page from MainService;
 * the success callback replaces the rows for the first page and appends them for later pages,
 * while toggling an empty-state layout. The activity registers on EventBus in initView and
 * receives EventBusType events on the main thread: an event with a position updates that one row's
 * counters in place, and an event without one clears the list and reloads it. The toolbar's add
 * icon opens another route.
 */
package com.garvirel.android.modules.main.app.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/moment/user/list")
public class MomentUserListActivity extends MBABaseActivity implements View.OnClickListener, OnMBARefreshListener {

    private MomentListAdapter adapter;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<MomentModel> refreshHelper;
    private RecyclerView recyclerView;
    private ImageView add;
    private LinearLayout layout_ll_empty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Registration happens before the first load, so events posted while that load runs still
        // reach eventBus.
        EventBus.getDefault().register(this);
        // Passing this as the click listener routes taps on the toolbar icon to onClick; the icon
        // itself is kept in add.
        add = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setIvSetting1(this, R.drawable.ic_addlist).getRightSetting1();
        // Sets 10dp of left padding and 16dp of right padding, converted to pixels, around the add
        // icon.
        add.setPadding(MBADimension.dip2px(10.0F),0,MBADimension.dip2px(16.0F),0);
        refreshLayout = findViewById(2131298601);
        // Passing this as the listener makes the helper call onRefreshData whenever it needs a
        // page.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recyclerView = findViewById(2131298509);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adds spacing between the moment rows, drawn in the moment_bg colour.
        recyclerView.addItemDecoration(new GridItemDecoration(recyclerView.getContext(), 0, 12, R.color.moment_bg));
        adapter = new MomentListAdapter();
        adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView.setAdapter(adapter);
        layout_ll_empty = findViewById(R.id.layout_ll_empty);
        // Runs last because the load's callback writes to adapter and layout_ll_empty, and both
        // are assigned above.
        refreshHelper.auroRefresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.hcrj_activity_moment_user_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType type) {
        if (type.isRefresh) {
            // currenPosition is a row index held as a string; for example "3" sets the upvote and
            // comment counts of row 3 and redraws only that row.
            if (!TextUtils.isEmpty(type.currenPosition)) {
                adapter.getDataList().get(Integer.parseInt(type.currenPosition)).setMoment_upvotes(type.upvotes);
                adapter.getDataList().get(Integer.parseInt(type.currenPosition)).setMoment_comments(type.comments);
                adapter.notifyItemChanged(Integer.parseInt(type.currenPosition));
            } else {
                // With no position, the whole list is dropped and fetched again through the
                // helper.
                adapter.clear();
                refreshHelper.auroRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The add icon is the only view handled here.
        if (i == R.id.iv_setting1) {
            Map<String, Object> map = new HashMap<>();
            // Puts a single entry in the map, which is passed along as the route's parameters.
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }
    }

    @Override
    public void onRefreshData(final int start, int pageSize) {
        getData(start, pageSize);
        // finishLoading is called right after the request is issued, not from inside its
        // callbacks.
        refreshHelper.finishLoading();
    }

    private void getData(final int start, int pageSize) {
        BeanContext.getBean(MainService.class).momentUserList(start, pageSize, new MBAUICallback<MomentModel>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBAToast.show(errorMsg);
            }

            @Override
            public void onSuccess(Boolean isEmptyList, List<MomentModel> dataList) {
                // The empty view shows only when the first page (start 0) is empty; for example,
                // an empty page at start 20 hides it and appends nothing.
                if (start == 0 && dataList.size() == 0) {
                    layout_ll_empty.setVisibility(View.VISIBLE);
                } else {
                    layout_ll_empty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // A first-page load replaces the existing rows, so a refresh does not leave
                // duplicates behind.
                if (start == 0) {
                    adapter.clear();
                }
                adapter.addDataList(dataList);
            }
        });
    }

    /**
     * Event carried over EventBus: the four-argument constructor targets one row with new counts,
     * while the one-argument form leaves currenPosition null and so asks for a full reload.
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

        public String getCurrenPosition() {
            return currenPosition;
        }

        public void setCurrenPosition(String currenPosition) {
            this.currenPosition = currenPosition;
        }


        public boolean isRefresh() {
            return isRefresh;
        }


        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }
    }
}
