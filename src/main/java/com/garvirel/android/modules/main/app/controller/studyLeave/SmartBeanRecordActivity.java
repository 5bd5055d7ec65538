/*
 * Shows a paged list of records in a single-column list. initView creates the refresh helper and
 * calls auroRefresh, and the helper's page requests come back through onRefreshData to
 * getMyStudyLeaveRecord. A non-empty page is handed to the helper with the adapter. An empty page
 * or a failure only ends the loading state, and the empty text appears only when the first page
 * (start 0) is empty.
 */
package com.garvirel.android.modules.main.app.controller.studyLeave;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.SmartBeanRecordAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.SmartBeanRecordModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

@Route(path = "/smart/bean/record")
public class SmartBeanRecordActivity extends MBABaseActivity implements OnMBARefreshListener {

    private MBARefreshHelper<SmartBeanRecordModel> refreshHelper;
    private SmartBeanRecordAdapter adapter;
    private TextView tvEmpty;

    private void getMyStudyLeaveRecord(int start, int pageSize) {
        BeanContext.getBean(MainService.class).getSmartBeanRecordList("", start, pageSize, new MBAUICallback<SmartBeanRecordModel>() {
            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
                // Ends the loading indicator on failure so paging is not left waiting.
                refreshHelper.finishLoading();
            }
            @Override
            public void onSuccess(Boolean aBoolean, List<SmartBeanRecordModel> smartStudyList) {
                // Null and empty responses are treated the same way.
                if (smartStudyList != null && smartStudyList.size() != 0) {
                    refreshHelper.setSetData(adapter, smartStudyList);
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    refreshHelper.finishLoading();
                    // An empty later page just ends paging and keeps the records already shown.
                    if (start == 0){
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = findViewById(R.id.rv_goods);
        MBARefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.GONE);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SmartBeanRecordAdapter();
        recyclerView.setAdapter(adapter);
        // Starts the first load through the helper, which calls onRefreshData.
        refreshHelper.auroRefresh();
    }

    @Override
    protected int layoutId() {
        return 2131493124;
    }

    @Override
    public void onRefreshData(int start, int pageSize) {
        getMyStudyLeaveRecord(start,pageSize);
    }
}
