/*
 * Shows the list returned by CourseServiceImpl.getUserTask, using the same refresh helper, adapter
 * pattern and layout as the course tab. The helper asks for pages through onRefreshData, and each
 * response or failure ends in setEmpty. Nothing is fetched in onViewCreated; page 0 is loaded in
 * onResume, which runs after the views and helper exist. A tap logs a custom event and opens a
 * router page carrying only the item's URL.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.MyCourseJobAdapter;
import com.garvirel.android.modules.ke.app.model.MyCourseJobModel;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class TabJobFragment extends MBABaseFragment implements OnMBARefreshListener {

    private MyCourseJobAdapter adapter;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<MyCourseJobModel.DataBean> refreshHelper;
    private RecyclerView recycler;
    private LinearLayout llEmpty;


    /**
     * The service call takes pageSize before page, the reverse of this method's order.
     */
    private void getData(final int page, int pageSize) {
        CourseServiceImpl.getInstance().getUserTask(pageSize, page, new MBAUICallback<MyCourseJobModel>() {

            @Override
            public void onSuccess(Boolean success, MyCourseJobModel myCourseJobModel) {
                // The list is handed to the helper with the adapter before setEmpty checks the
                // adapter's size.
                refreshHelper.setSetData(adapter, myCourseJobModel.getData());
                setEmpty();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the adapter gets no new data, so the empty view reflects the existing
                // list. The message is then toasted.
                refreshHelper.finishLoading();
                setEmpty();
                MBAToast.show(msg);
            }
        });
    }

    public static TabJobFragment newInstance() {
        return new TabJobFragment();

    }

    private void setEmpty() {
        // The empty view is visible only when the adapter holds zero items.
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected int layoutId() {
        // This reuses the course layout, so the same view ids are looked up in onViewCreated.
        return R.layout.fragment_my_course;
    }



    @Override
    public void onRefreshData(int page, int pageSize) {
        getData(page, pageSize);
    }

    @Override
    public void onResume() {
        // Page 0 is requested on every resume, before super.onResume, and this is the fragment's
        // first load.
        getData(0, refreshHelper.getPageSize());
        super.onResume();
    }

    @Override
    public void onViewCreated(View parentView, Bundle savedInstanceState) {
        llEmpty = parentView.findViewById(R.id.ll_empty);
        refreshLayout = parentView.findViewById(R.id.refresh_layout);
        // This fragment is the listener, so later pages arrive through onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recycler = parentView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCourseJobAdapter();


        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The event is logged for every tap, before the item is read.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                Map<String, Object> params = new HashMap<>();
                MyCourseJobModel.DataBean dataBean = adapter.getDataList().get(position);
                // Only the item's URL is passed to the routed page.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dataBean.getUrl());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        });
    }
}
