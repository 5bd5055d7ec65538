/*
 * Shows the channel's invoice records as a paged list driven by MBARefreshHelper: initView reads
 * the channel from the route parameters, and initAdapter sets up the helper and the adapter. The
 * helper calls onRefreshData with an offset and a page size, and loadData fetches that page and
 * either replaces the rows or appends them. It then reports the number of rows received back to
 * the helper. Tapping a record's check control opens another route with that record's image and
 * id.
 */
package com.garvirel.android.modules.main.app.controller.receipt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.receipt.InvoiceRecordAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.InvoiceRecordModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票记录
 */
@Route(path = "/invoice/record")
public class InvoiceRecordActivity extends MBABaseActivity implements OnMBARefreshListener {
    private RecyclerView recyclerView;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<MBAMulModel> refreshHelper;
    /**
     * Holds only the latest page: it is cleared on each response before that page's rows are
     * added.
     */
    private final List<MBAMulModel> dataList = new ArrayList<>();
    private InvoiceRecordAdapter adapter;
    private String channel;

    @Override
    protected int layoutId() {
        return 2131493041;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        channel = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        initAdapter();
    }

    private void initAdapter() {
        // The helper is given this activity as its OnMBARefreshListener, so its load requests
        // arrive through onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        adapter = new InvoiceRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckClickListener(new InvoiceRecordAdapter.OnCheckClickListener() {
            @Override
            public void click(int position) {
                MBAMulModel model = adapter.getDataList().get(position);
                if (model instanceof InvoiceRecordModel) {
                    InvoiceRecordModel recordModel = (InvoiceRecordModel) model;
                    Map<String, Object> parameter = new HashMap<>();
                    parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), recordModel.getImage());
                    parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), recordModel.getIv_id());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameter);
                }
            }
        });
        refreshHelper.auroRefresh();
    }


    /**
     * currentCount is the offset of the first row wanted: 0 means a first page, which replaces the
     * adapter's rows, while a larger value appends them. An empty first page shows one
     * SectionModel built from null instead; an empty later page appends nothing.
     */
    private void loadData(int currentCount, int pageMaxLimit) {
        BeanContext.getBean(MainService.class).getInvoiceRecord(channel, currentCount, pageMaxLimit, new MBAUICallback<InvoiceRecordModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, List<InvoiceRecordModel> list) {
                refreshHelper.finishLoading();
                dataList.clear();
                if (list.size() == 0 && currentCount == 0) {
                    dataList.add(new SectionModel(null));
                    adapter.setDataList(dataList);
                } else {
                    dataList.addAll(list);
                    if (currentCount == 0) {
                        adapter.setDataList(dataList);
                    } else {
                        adapter.addDataList(dataList);
                    }
                }
                // Passes the number of rows received so the helper can judge whether another page
                // may follow.
                refreshHelper.setHasMoreData(list.size());

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // finishLoading is called on both outcomes, so the helper's loading state ends
                // either way.
                refreshHelper.finishLoading();
                MBAToast.show(errMsg);
            }
        });
    }


    @Override
    public void onRefreshData(int currentCount, int pageMaxLimit) {
        loadData(currentCount, pageMaxLimit);
    }

    @Override
    public void onBackPressed() {
        // When MBAContextManager reports that the main screen has not been created, a route is
        // opened before finishing; otherwise back only finishes this activity.
        if(!MBAContextManager.getInstance().isMainCreate()){
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        finish();
    }
}
