/*
 * Shows a paged, pull-to-refresh list of bound relations. MBARefreshHelper wraps the refresh
 * layout and calls back into onRefreshData with a start offset and a page size, which getRelation
 * forwards to MainService.relation. Each result either hands a page to the adapter through the
 * helper or ends the loading state. The empty-state text appears only when the first page comes
 * back empty.
 */
package com.garvirel.android.modules.main.app.controller.studyLeave;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.FissionRelationBindAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.FissionRelationBindModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

/**
 * 绑定关系
 *
 */
@Route(path = "/fission/relation")
public class FissionRelationActivity extends MBABaseActivity implements OnMBARefreshListener {

    /**
     * Hidden at setup and shown only after an empty first page; any non-empty page hides it again.
     */
    private TextView                                              tvEmpty;
    /**
     * Created with this activity as its listener, so its refresh and load-more requests come back
     * through onRefreshData.
     */
    private MBARefreshHelper<FissionRelationBindModel>            refreshHelper;
    private FissionRelationBindAdapter                            adapter;

    @Override
    protected int layoutId() {
        return 2131493020;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{},
                        new byte[]{}));

        RecyclerView recyclerView = (RecyclerView) findViewById(2131298509);
        MBARefreshLayout refreshLayout = (MBARefreshLayout) findViewById(2131298601);
        tvEmpty = (TextView) findViewById(2131299691);
        tvEmpty.setVisibility(View.GONE);


        //refreshLayout
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this);
        //recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new GridItemDecoration(context,
                0, 12, 2131100339));
        adapter = new FissionRelationBindAdapter();
        recyclerView.setAdapter(adapter);

        // Triggers the first load once the adapter is attached, so the first page has somewhere to
        // go.
        refreshHelper.auroRefresh();

    }


    /**
     * The helper supplies start and limit; start is final so the callback can compare it against
     * zero.
     */
    @Override
    public void onRefreshData(final int start, int limit) {
        getRelation(start, limit);
    }


    private void getRelation(final int start, int limit) {
        BeanContext.getBean(MainService.class)
                .relation(start, limit, new MBAUICallback<FissionRelationBindModel>() {
                    @Override
                    public void onSuccess(Boolean status, List<FissionRelationBindModel>
                            response) {
                        // A null or empty list ends loading. Only at start 0 does it show the
                        // empty text; for example, an empty page at start 20 just ends paging and
                        // keeps the rows already shown.
                        if (response == null || response.size() == 0) {
                            refreshHelper.finishLoading();
                            if (start == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The helper puts the page into the adapter, so this activity never
                            // handles paging itself.
                            refreshHelper.setSetData(adapter, response);
                            tvEmpty.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure leaves the list and the empty text as they were, and only ends
                        // the spinner and shows the message.
                        MBAToast.show(msg);
                        refreshHelper.finishLoading();
                    }

                });

    }
}
