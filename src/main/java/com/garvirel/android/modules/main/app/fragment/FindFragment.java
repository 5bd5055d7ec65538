/*
 * Shows the discover screen as one flat list built from grouped entries. getData fetches the
 * groups, drops doc-route entries while DocChannelGuard reports closed, flattens the rest and
 * marks where each group starts and ends. It then builds or loads the stored red-dot JSON into
 * info and calls getDataInfo. getDataInfo fetches a hint for each item by identity, and a second
 * later findReclerItem scans the visible rows to show or hide the host's dot. An EventBus refresh
 * event repeats only the hint step, while pull-to-refresh repeats the whole load; the host context
 * must be a MainActivity.
 */
package com.garvirel.android.modules.main.app.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.FindAdapter;
import com.garvirel.android.modules.main.app.controller.MainActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.FindModl;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.main.app.service.MainServiceImpl;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.DocChannelGuard;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:发现
 */

public class FindFragment extends MBABaseFragment1 implements View.OnClickListener, OnMBARefreshListener {

    private ImageView search;
    private MBARefreshLayout mRefreshLayout;
    private MBARefreshHelper<WikiModel> refreshHelper;
    private RecyclerView recycle;
    private FindAdapter adapter;
    /**
     * Flat index of the first entry of the group being processed in getData; reset to zero at the
     * start of each load.
     */
    private int count;

    /**
     * Looks at the rows currently attached to the RecyclerView, not the whole adapter, and stores
     * in MBAAccountHelper whether any of them shows a badge.
     */
    private void findReclerItem() {
        for (int i = 0; i < recycle.getChildCount(); i++) {
            View view = recycle.getChildAt(i);
            View viewById = view.findViewById(R.id.tv_item_msg_num);
            View viewById1 = view.findViewById(R.id.rl_item_msg_num);
            // The first row with either badge view visible stores true, asks MainActivity to show
            // its dot and ends the scan.
            if (viewById.getVisibility() == View.VISIBLE || viewById1.getVisibility() == View.VISIBLE) {
                MBAAccountHelper.isShowRedDot(true);
                ((MainActivity) context).showNew();
                return;
            } else {
                MBAAccountHelper.isShowRedDot(false);
            }
        }
        // Reached only when no attached row shows a badge; with no attached rows the stored flag
        // keeps its earlier value and alone decides whether the dot is hidden.
        if (!MBAAccountHelper.getisShowRedDot()) {
            ((MainActivity) context).hideDot();
        }
    }


    /**
     * Receives events on the main thread, and only after initView has registered this fragment
     * with the default EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType types) {
        if (types.isRefresh) {
            // Reloads info from the stored red-dot JSON so the hint request sends the saved state,
            // not the value kept from the last getData.
            info = MBAAccountHelper.getIsShowRedDot().toJSONString();
            getDataInfo();
        }
    }

    /**
     * Event payload for this fragment; only a true isRefresh triggers a hint reload.
     */
    public static class EventBusType {
        private boolean isRefresh;

        public EventBusType(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean name) {
            this.isRefresh = name;
        }
    }

    /**
     * While true, getDataInfo returns without sending a request; both of its callbacks reset it to
     * false.
     */
    private boolean isRequest;

    private void getData() {
        count = 0;
        BeanContext.getBean(MainServiceImpl.class).discoverconfig(new MBAUICallback<FindModl>() {

            @Override
            public void onSuccess(Boolean success, List<FindModl> response) {
                List<FindModl.DataEntity> list = new ArrayList<>();
                // The adapter is cleared before the size check, so an empty response leaves the
                // list empty and skips the hint request.
                adapter.clear();
                if (response.size() > 0) {
                    List<FindModl> lists = response;
                    // While the guard reports closed, entries whose landing page type is a doc
                    // route are removed, and groups left with no entries are dropped.
                    if (DocChannelGuard.isClosed()) {
                        List<FindModl> item = new ArrayList<>();
                        for (FindModl model : response) {
                            if (model.getItem() != null) {
                                List<FindModl.DataEntity> llist = new ArrayList<>();
                                for (FindModl.DataEntity data : model.getItem()) {
                                    if (data.getLandpage() != null && DocChannelGuard.isDocRouteType(data.getLandpage().getType())) {
                                        continue;
                                    }
                                    llist.add(data);
                                }
                                model.setItem(llist);
                            }
                            if (model.getItem() != null && !model.getItem().isEmpty()) {
                                item.add(model);
                            }
                        }
                        lists = item;
                    }

                    // Marks the first and the last entry of each group with setCirle; a
                    // single-entry group marks only its one entry.
                    for (int i = 0; i < lists.size(); i++) {
                        int size = lists.get(i).getItem().size();
                        if (size == 1) {
                            lists.get(i).getItem().get(0).setCirle(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (size > 1) {
                            lists.get(i).getItem().get(0).setCirle(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            lists.get(i).getItem().get(size - 1).setCirle(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        list.addAll(lists.get(i).getItem());
                        // Adds the size of the previous group to count, which gives the flat index
                        // of this group's first entry. Example: group sizes 2, 3, 1 give count 2
                        // and then 5, so list[2] and list[5] get setInterval(1).
                        if (lists.size() > 1) {
                            if (i >= 1) {
                                count = count + lists.get(i - 1).getItem().size();
                                list.get(count).setInterval(1);
                            }
                        }
                    }

                    adapter.addDataList(list);

                    JSON isShowRedDot = MBAAccountHelper.getIsShowRedDot();
                    // On the first load nothing is stored, so an object is built with one key per
                    // item identity, each holding an object with one empty string. It is saved and
                    // used as info, and duplicate identities collapse into one key. Later loads
                    // reuse the stored JSON as it is.
                    if (isShowRedDot == null) {
                        JSONObject jsonObject = new JSONObject();
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject info = new JSONObject();
                            info.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                            jsonObject.put(list.get(i).getIdentity(), MBAJsonUtils.toJSONObject(MBAJsonUtils.objectToString(info)));
                        }
                        info = jsonObject.toJSONString();
                        MBAAccountHelper.saveIsShowRedDot1(jsonObject);
                    } else {
                        info = isShowRedDot.toJSONString();
                    }
                    getDataInfo();
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    private String info;

    private void getDataInfo() {
        if (isRequest) return;
        BeanContext.getBean(MainServiceImpl.class).discoverconfigInfo(info, new MBAUICallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean success, JSONObject response) {
                isRequest = false;
                // Runs findReclerItem one second later on the looper of the calling thread, after
                // the notifyDataSetChanged below has had time to rebind the rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findReclerItem();
                    }
                }, 1000);
                List<FindModl.DataEntity> dataList = adapter.getDataList();
                // Walks the adapter list in order and stops at the first item whose identity or
                // inner key is missing from the response; later items keep their previous hint.
                for (int i = 0; i < dataList.size(); i++) {
                    JSONObject jsonObject = response.getJSONObject(dataList.get(i).getIdentity());
                    if (jsonObject == null) break;
                    JSONObject jsonObject1 = jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (jsonObject1 == null) break;
                    FindModl.DataEntity.Hint hint = MBAJsonUtils.jsonToModel(jsonObject1, FindModl.DataEntity.Hint.class);
                    dataList.get(i).setHint(hint);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                isRequest = false;
            }
        });
    }

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initView(View view) {
        // Registration is needed for eventBus to receive refresh events.
        EventBus.getDefault().register(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // This fragment is the refresh listener, so a pull calls onRefreshData; load-more is
        // turned off because the whole list arrives in one response.
        refreshHelper = new MBARefreshHelper<>(mRefreshLayout, this, false);
        refreshHelper.setLoadMoreEnable(false);
        search = view.findViewById(R.id.iv_navigation_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> mpMap = new HashMap<>();
                // The search icon opens a fixed route with a one-entry parameter map.
                mpMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mpMap);
            }
        });

        recycle = view.findViewById(R.id.recycle);
        adapter = new FindAdapter();
        recycle.setLayoutManager(new LinearLayoutManager(context));
        recycle.setAdapter(adapter);
        getData();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefreshData(int parentId, int childId) {
        // Ends the pull animation at once, because getData's callbacks never touch the refresh
        // layout.
        refreshHelper.finishLoading();
        getData();
    }
}
