/*
 * Shows a list of study plans in one of several modes picked by the type string passed through
 * newInstance. In the paged mode, onResume asks for page 0 and the refresh helper calls
 * onRefreshData for later pages, with results flowing through showJoinDatas into the adapter. In
 * the other modes, refresh and load-more are off, and onResume loads the whole list at once
 * through showPublishDatas. In every mode, a tapped row opens a route with the plan id and local
 * flag, and the nav tool opens a separate route.
 */
package com.garvirel.android.modules.study.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.study.adapter.MyPlanAdapter;
import com.garvirel.android.modules.study.model.MyCreatePlanModel;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyStudyPlanFragment extends MBABaseFragment implements OnMBARefreshListener, View.OnClickListener {

    /**
     * Read from the arguments in initView and checked again in onResume and in the click and load
     * callbacks, so it picks the data source, the title and the route for the whole life of the
     * fragment.
     */
    private String type;


    private MyPlanAdapter adapter;
    /**
     * Paging state for the paged mode; it calls back into this fragment through
     * OnMBARefreshListener.
     */
    private MBARefreshHelper<RemotePlanModel> refreshHelper;

    private View layoutEmpty;
    private MBARefreshLayout refreshLayout;
    private RecyclerView recyclerView;


    public static MyStudyPlanFragment newInstance(String type) {
        // 创建Bundle对象，用于传递参数
        Bundle args = new Bundle();
        // The argument key here must match the key read back in initView.
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        // 创建并返回Fragment实例,并设置其属性
        MyStudyPlanFragment fragment = new MyStudyPlanFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.mba_layout_fragment_my_plan;
    }

    @Override
    protected void initView(View container) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        TextView leftTitle = container.findViewById(R.id.tv_nav_title);
        View rightTitle = container.findViewById(R.id.tv_nav_tool);
        // Only this view is given the fragment as click listener, which is why onClick checks for
        // just this id.
        rightTitle.setOnClickListener(this);
        refreshLayout = container.findViewById(R.id.refresh_layout);
        layoutEmpty = container.findViewById(R.id.layout_empty);
        recyclerView = container.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyPlanAdapter();
        adapter.isFromMyPlan(true);
        recyclerView.setAdapter(adapter);
        // Passing this fragment as the listener makes pull-to-refresh and load-more end up in
        // onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);

        // The matching type pages 10 rows per request; every other type turns both gestures off
        // because its list arrives in one response.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
        {
            refreshHelper.setPageSize(10);
            leftTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            refreshHelper.setRefreshEnable(false);
            refreshHelper.setLoadMoreEnable(false);
            // Among the non-paged types, one hides the title and the rest set a fixed text.
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                leftTitle.setVisibility(View.GONE);
            } else {
                leftTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes the adapter's current list, so it is only valid against the
                // list most recently set.
                RemotePlanModel itemData = adapter.getDataList().get(position);
                Map<String, Object> paramsMap = new HashMap<>();
                long plan_id = itemData.getPlan_id();
                boolean local = itemData.isLocal();
                // The plan id and local flag go out under two keys as route parameters; the route
                // is chosen by type.
                paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), plan_id);
                paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), local);
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramsMap);
                } else {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramsMap);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_nav_tool) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the list each time the fragment returns
        // to the foreground, always starting again from page 0.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            onRefreshData(0, refreshHelper.getPageSize());
        } else {
            showPublishDatas();
        }
    }

    @Override
    public void onRefreshData(int p, int pageSize) {
        // Both the first load from onResume and each later page from the helper arrive here, with
        // p as the page index.
        showJoinDatas(p, pageSize);
    }

    private void showJoinDatas(int p, int pageSize) {
        // The third argument is fixed at 0 for this list.
        BeanContext.getBean(StudyService.class).userPlanList(p, pageSize, 0, new MBAUICallback<RemotePlanModel>() {


            @Override
            public void onSuccess(Boolean hasMore, List<RemotePlanModel> dataList) {
                // The helper writes the page into the adapter, so the empty check below sees the
                // combined result: the empty view appears only when the adapter ends up holding no
                // rows.
                refreshHelper.setSetData(adapter, dataList);
                if (adapter.getDataList().isEmpty()) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int code, String tips) {
              // On failure the loading indicator is stopped but rows already shown are kept, so a
              // failed later page leaves the earlier pages visible.
              refreshHelper.finishLoading();
                if (adapter.getDataList().isEmpty()) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showPublishDatas() {
        // The dialog is hidden in both callbacks, so every request ends with it dismissed.
        MBALoadingDialog.showProgressDialog(context);
        // One call returns both the pass list and the verify list; type decides which of them is
        // shown.
        BeanContext.getBean(StudyService.class).UserCreatePlanList(null, 1, type, new MBAUICallback<MyCreatePlanModel>() {

            @Override
            public void onSuccess(Boolean hasMore, MyCreatePlanModel dataList) {
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    // A null list and an empty list are handled the same way: the adapter is
                    // cleared and the empty view is shown.
                    if (dataList.getPass_list() == null || dataList.getPass_list().isEmpty()) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        adapter.clear();
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setDataList(dataList.getPass_list());
                    }
                }else {
                    if (dataList.getVerify_list() == null || dataList.getVerify_list().isEmpty()) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        adapter.clear();
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The drafts flag is set before the data so the rows are bound with it
                        // already in place.
                        adapter.setDrafts(true);
                        adapter.setDataList(dataList.getVerify_list());
                    }
                }

                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onFailure(int code, String tips) {
                // A failure leaves the current rows as they are and shows the server's tips text
                // in a toast.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(tips);
            }
        });
    }

}
