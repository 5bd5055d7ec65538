/*
 * Shows withdrawal records in a paged list. initView builds the list and the refresh helper, then
 * asks for page 0. Later pages and refreshes come back through onRefreshData, which the helper
 * calls. Every response, success or failure, ends with setEmpty, which swaps the list for the
 * empty layout when the adapter holds no rows.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.modules.ke.adapter.WithdrawDetailAdapter;
import com.garvirel.android.modules.ke.app.model.WithdrawDetailModel;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

/**
 * 提现明细
 */
@Route(path = "/course/withdraw_detail")
public class WithdrawDetailActivity extends MBABaseActivity implements OnMBARefreshListener {

    private MBARefreshHelper<WithdrawDetailModel.DataBean> refreshHelper;
    private RecyclerView recycler;
    private WithdrawDetailAdapter adapter;
    private LinearLayout llEmpty;

    @Override
    protected int layoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void initView() {
        llEmpty = findViewById(R.id.llEmpty);
        MBARefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Passes this as the refresh listener, so the helper drives onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WithdrawDetailAdapter();
        recycler.setAdapter(adapter);
        // The first page is requested directly, without waiting for a pull, using the helper's
        // page size.
        request(0, refreshHelper.getPageSize());
    }

    private void request(int page, int pageSize) {
        ((CourseServiceImpl) CourseServiceImpl.getInstance()).withdrawDetail(page, pageSize, new MBAUICallback<WithdrawDetailModel>() {
            @Override
            public void onSuccess(Boolean isCache, WithdrawDetailModel model) {
                // The helper receives the adapter and the page's rows; setEmpty runs after so it
                // sees the updated list.
                refreshHelper.setSetData(adapter, model.getData());
                setEmpty();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Ends the helper's loading state even though no data came back.
                refreshHelper.finishLoading();
                // Rows already shown stay, so the empty layout appears only if there were none.
                setEmpty();
                MBAToast.show(errorMessage);
            }
        });
    }

    private void setEmpty() {
        // Decided from the adapter's rows rather than the response, so the result stays right
        // after several pages.
        boolean empty = adapter.getDataList().size() == 0;
        llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefreshData(int page, int pageSize) {
        request(page, pageSize);
    }
}
