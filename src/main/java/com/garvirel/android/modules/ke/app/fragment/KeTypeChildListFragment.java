/*
 * Shows a paged list of courses for one category and vip setting inside KeTypeChildListActivity.
 * onViewCreated reads the arguments, sets up a refresh helper with pull-to-refresh turned off,
 * binds the empty view and the adapter, and loads the first page. Loading more goes through
 * onRefreshData, and the activity can start again from page 0 with requestData. Page 0 replaces
 * the adapter contents, shows or hides the empty view, and may pass ad info to the activity, while
 * later pages are appended. After each request the OnRefreshResult listener is told whether that
 * page came back empty.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.KeTypeChildListActivity;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class KeTypeChildListFragment extends MBABaseFragment implements OnMBARefreshListener {
    private int type;
    private String categoryId;
    private String title;
    private int vip;
    private RecyclerView recyclerView;
    private KeGetLikeAdapter adapter;
    /**
     * Holds only the most recent page, because it is cleared on every successful response before
     * being handed to the adapter.
     */
    private List<MBAMulModel> dataList;
    private MBARefreshHelper refreshHelper;

    private NestedScrollView scrollView;
    private MBARefreshLayout refreshLayout;

    private View vEmpty;

    /**
     * Set through setOnRefreshResult. On failure the listener receives false.
     */
    private OnRefreshResult onRefreshResult;

    public interface OnRefreshResult{
        void onResult(boolean empty);
    }

    /**
     * The list is created here so it already exists before any callback uses it.
     */
    public KeTypeChildListFragment() {
        dataList = new ArrayList<>();
    }

    /**
     * Packs the arguments that initData reads back with the same keys.
     */
    public static KeTypeChildListFragment newInstance(int type, String categoryId, String title, int vip){
        KeTypeChildListFragment fragment = new KeTypeChildListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), categoryId);
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), vip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_ke_type_child_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        refreshLayout = view.findViewById(R.id.mba_refresh_layout);
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
        // Pull-to-refresh is disabled, so a full reload only happens through requestData.
        refreshHelper.setRefreshEnable(false);

        initEmpty(view);
        initAdapter(view);
        // Requests page 0 with the helper's page size.
        getData(0, refreshHelper.getPageSize());
    }

    private void initData(){
        Bundle bundle = getArguments();
        if(bundle != null){
            type = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
            categoryId = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            title = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            vip = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }



    private void initAdapter(View view){
        recyclerView = view.findViewById(R.id.rv);
        adapter = new KeGetLikeAdapter();
        // Type 1 gives the adapter a fixed first label together with the title. Any other type
        // uses the title for both.
        if(type == 1){
            adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
        }else{
            adapter.setType(title, title);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void initEmpty(View view){
        vEmpty = view.findViewById(R.id.vEmpty);
        TextView textView = vEmpty.findViewById(R.id.tvHint);
        textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Does not call super, so visibility changes from a pager trigger nothing in this fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {}

    /**
     * p is the page index and ps is the page size. The same callback serves the first load,
     * load-more and requestData.
     */
    private void getData(int p, int ps){
        BeanContext.getBean(CourseService.class).getTypeList(type, categoryId, vip,
                p, ps, new MBAUICallback<KeHotRecommendModel>() {


            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
                refreshHelper.finishLoading();
                if(onRefreshResult == null)return;
                onRefreshResult.onResult(false);
            }

            @Override
            public void onSuccess(Boolean end, KeHotRecommendModel model) {
                refreshHelper.finishLoading();
                dataList.clear();
                dataList.addAll(model.getData());
                // Only page 0 can carry the ad info or decide whether the empty view is shown.
                if(p == 0){
                    //广告
                    if(model.getInfo() != null){
                        // getActivity returns null once the fragment is detached, so the ad is
                        // then skipped.
                        KeTypeChildListActivity ke = (KeTypeChildListActivity) getActivity();
                        if(ke != null){
                            ke.setAdModel(model.getInfo());
                        }
                    }
                    // When the first page is empty, the adapter is not reset here. requestData has
                    // already cleared its list before refetching.
                    if(model.getData().size() == 0){
                        vEmpty.setVisibility(View.VISIBLE);
                    }else{
                        vEmpty.setVisibility(View.GONE);
                        adapter.setDataList(dataList);
                    }
                }else{
                    // Pages after 0 are appended, so the adapter builds up across load-more calls.
                    adapter.addDataList(dataList);
                }
                // An empty page is reported as empty, and passing true to finishLoadMore ends
                // further loading.
                onRefreshResult.onResult(model.getData().size() == 0);
                refreshLayout.finishLoadMore(model.getData().size() == 0);
            }
        });
    }


    /**
     * Called by the refresh helper when the user scrolls to load more.
     */
    @Override
    public void onRefreshData(int p, int ps) {
        //加载更多
        getData(p, ps);
    }

    public void setOnRefreshResult(OnRefreshResult onRefreshResult) {
        this.onRefreshResult = onRefreshResult;
    }

    /**
     * Only p == 0 has an effect. It resets the page number, turns load-more back on and clears the
     * adapter's rows before fetching again, so old rows are not kept alongside the new first page.
     */
    public void requestData(int p,int ps){
        if(p == 0){
            //刷新
            refreshHelper.setPageNo(0);
            refreshLayout.finishLoadMore(false);
            adapter.getDataList().clear();
            getData(p, ps);
        }
    }



}
