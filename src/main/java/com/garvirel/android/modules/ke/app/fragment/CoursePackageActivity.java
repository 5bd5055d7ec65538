/*
 * Shows a pull-to-refresh list of course packages. initView sets the toolbar title and wires the
 * refresh layout, helper, RecyclerView and KePackageAdapter, then asks for page 0 through
 * onRefreshData. Each page request runs through getKePackage to CourseService, whose callback
 * hands the rows to the refresh helper and then re-checks the empty state. Back navigation opens a
 * route first unless MBAContextManager reports the main screen as created.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.KePackageAdapter;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

@Route(path = "/course/package")
public class CoursePackageActivity extends MBABaseActivity implements OnMBARefreshListener {

    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<KeListModel> refreshHelper;
    private RecyclerView mRecycler;
    private KePackageAdapter adapter;

    /**
     * Loads one page from CourseService. On success the helper places the models into the adapter;
     * on failure it only stops the loading indicator. Both paths then call setEmptyLayout, so the
     * empty view follows whatever the adapter ends up holding.
     */
    private void getKePackage(int page, int size) {
        final CourseService service = BeanContext.getBean(CourseService.class);
        service.getPackageList(page, size, new MBAUICallback<KeListModel>() {
            @Override
            public void onFailure(int code, String msg) {
                refreshHelper.finishLoading();
                setEmptyLayout();
            }

            @Override
            public void onSuccess(Boolean isCache, List<KeListModel> models) {
                refreshHelper.setSetData(adapter, models);
                setEmptyLayout();
            }
        });
    }

    /**
     * Shows the empty layout and hides the list when the adapter has no rows, and the reverse
     * otherwise. It reads adapter and mRecycler, so it must only run after initView has assigned
     * both.
     */
    private void setEmptyLayout() {
        LinearLayout llEmpty = findViewById(R.id.ll_fragment_empty);
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // RefreshLayout
        refreshLayout = findViewById(R.id.rl_modules_refresh);
        // The helper gets this activity as its OnMBARefreshListener, so page requests come back
        // through onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        // RecyclerView
        mRecycler = findViewById(R.id.rv_modules_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KePackageAdapter();
        mRecycler.setAdapter(adapter);
        // The adapter has just been created, so this sets the initial empty or list state before
        // any data arrives.
        setEmptyLayout();
        // The first load starts at page 0 and uses the helper's page size. refreshHelper must
        // already exist, because the callbacks call into it.
        onRefreshData(0, refreshHelper.getPageSize());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_ke_package;
    }

    @Override
    public void onBackPressed() {
        // If the main screen already exists, the activity just closes. Otherwise it opens a route
        // first and then finishes, so the user does not land on nothing.
        if (MBAContextManager.getInstance().isMainCreate()) {
            finish();
        } else {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            finish();
        }
    }

    @Override
    public void onRefreshData(int page, int size) {
        getKePackage(page, size);
    }
}
