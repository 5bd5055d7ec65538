/*
 * Paged list of recharge records that serves two record kinds, chosen by a type string read from
 * the launch parameters. The type decides the toolbar title, whether the adapter runs in doc mode,
 * and which service loads pages: DocService.recordList or MainService.mbRecord. MBARefreshHelper
 * drives paging by calling onRefreshData with a start index and a page size, and both loaders
 * return their results through the helper and toggle the empty view.
 */
package com.garvirel.android.modules.document.app.controller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.main.app.adapter.MbRecodeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.MbRecordModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

/***
 * 充值记录
 */
@Route(path = "/record/details")
public class DocPointRechargeRecordActivity extends MBABaseActivity implements OnMBARefreshListener {
    /**
     * Owns the paging state and calls back into onRefreshData; set up in initView before the first
     * load.
     */
    private MBARefreshHelper<MbRecordModel> refreshHelper;
    private MbRecodeAdapter adapter;
    /**
     * Set once in initView and compared against the same decrypted value in three places, so these
     * checks always agree.
     */
    private String type;
    private TextView tvEmpty;

    @Override
    protected int layoutId() {
        return R.layout.record_details;
    }

    @Override
    protected void initView() {
        // Must be read before anything else in initView, because the title, adapter mode and
        // loader choice all depend on it.
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if(type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            ToolBarManager.with(context)
                    .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else{
            ToolBarManager.with(context)
                    .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        RecyclerView mRecycler = findViewById(R.id.rv_details);
        MBARefreshLayout refreshLayout = findViewById(R.id.md_refresh);
        tvEmpty = findViewById(R.id.tv_empty_details);
        // Hidden until a first page comes back empty.
        tvEmpty.setVisibility(View.GONE);

        refreshHelper = new MBARefreshHelper<>(refreshLayout, this);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MbRecodeAdapter();
        mRecycler.setAdapter(adapter);

        // Doc mode is set before the first load, so rows are laid out in doc form from the start.
        if(type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            adapter.isDoc(true);
        }
        // Triggers the first load through onRefreshData.
        refreshHelper.auroRefresh();
    }

    @Override
    public void onRefreshData(final int startIndex, final int PAGE_COUNT) {
        if(type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            recordList(startIndex,PAGE_COUNT);
        }else{
            mbRecord(startIndex,PAGE_COUNT);
        }
    }

    private void recordList(final int startIndex, final int PAGE_COUNT) {
        BeanContext.getBean(DocService.class).recordList(startIndex, PAGE_COUNT, new MBAUICallback<MbRecordModel>() {
            @Override
            public void onFailure(int status, String message) {
                // finishLoading stops the refresh indicator so the user can retry.
                MBAToast.show(message);
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean next, List<MbRecordModel> list) {
                // An empty page ends loading; the empty text appears only when startIndex is 0, so
                // an empty later page, say startIndex 20 after two full pages of 10, keeps the
                // rows already shown.
                if (list == null || list.size() == 0) {
                    refreshHelper.finishLoading();
                    if (startIndex == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The helper places the page into the adapter; the empty text is hidden once
                    // any rows exist.
                    refreshHelper.setSetData(adapter, list);
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same page handling as recordList, but against MainService for the other record kind.
     */
    private void mbRecord(final int startIndex, final int PAGE_COUNT) {
        BeanContext.getBean(MainService.class).mbRecord(startIndex, PAGE_COUNT,new MBAUICallback<MbRecordModel>() {
            @Override
            public void onFailure(int status, String message) {
                MBAToast.show(message);
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean next, List<MbRecordModel> list) {
                if (list == null || list.size() == 0) {
                    refreshHelper.finishLoading();
                    if (startIndex == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    refreshHelper.setSetData(adapter, list);
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        });
    }
}
