/*
 * Shows a paged list for one of two types, given as acType in the route parameters. acType picks
 * the analytics event, the title and the adapter type, and it is sent with every page request.
 * MBARefreshHelper drives loading through onRefreshData, which calls MainService.WikiDictum. A
 * page from index 0 replaces the adapter's rows, later pages are appended, and the empty view
 * follows the adapter's total row count.
 */
package com.garvirel.android.modules.main.app.controller;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.DailyWordAdapter1;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.DailyWorldModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/dailyword")
public class DailyWordActivity1 extends MBABaseActivity implements OnMBARefreshListener {

    /**
     * These are the two type values that acType is compared with, and TYPE_AFAMOUS only affects
     * the title.
     */
    public static String TYPE_DAILYWORD = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String TYPE_AFAMOUS = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String acType;
    private MBARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View llEmpty;
    private MBARefreshHelper<MBAMulModel> refreshHelper;
    /**
     * Holds only the latest page, and it is cleared and refilled on each successful response
     * before going to the adapter.
     */
    private List<MBAMulModel> dataList = new ArrayList<>();
    private DailyWordAdapter1 dailyWordAdapter;

    /**
     * True only when acType equals TYPE_DAILYWORD, so a null acType gives false.
     */
    private boolean isDaylyWorld() {
        return TextUtils.equals(acType, TYPE_DAILYWORD);
    }

    /**
     * Checks the adapter's whole list, not the last page, so an empty later page keeps the earlier
     * rows and hides the empty view.
     */
    private void setEmpty() {
        if (dailyWordAdapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected int layoutId() {
        return 2131492912;
    }

    @Override
    protected void initView() {
        // Read first because the event, title and adapter type below all depend on it.
        acType = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (isDaylyWorld()) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        ToolBarManager.with(context).setTitle(title());
        refreshLayout = (MBARefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        llEmpty = findViewById(R.id.ll_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dailyWordAdapter = new DailyWordAdapter1();
        recyclerView.setAdapter(dailyWordAdapter);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        dailyWordAdapter.setType(acType);
        refreshHelper.auroRefresh();
    }

    /**
     * Any acType other than the two known types gives an empty title.
     */
    private String title() {
        if (isDaylyWorld()) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(acType, TYPE_AFAMOUS)) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return "";
    }

    @Override
    public void onRefreshData(final int startIndex, int pageSize) {
        // startIndex is final because the callback uses it to choose between replacing and
        // appending.
        BeanContext.getBean(MainService.class).WikiDictum(startIndex, pageSize, acType, new MBAUICallback<DailyWorldModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, List<DailyWorldModel> list) {
                refreshHelper.finishLoading();
                dataList.clear();
                dataList.addAll(list);
                // For example, startIndex 0 with 10 rows replaces the list, while startIndex 10
                // adds the next page after them.
                if (startIndex == 0) {
                    dailyWordAdapter.setDataList(dataList);
                } else {
                    dailyWordAdapter.addDataList(dataList);
                }
                // Passes the size of this page alone, not the running total.
                refreshHelper.setHasMoreData(dataList.size());
                setEmpty();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure loading stops, and the rows already shown stay in place.
                refreshHelper.finishLoading();
                MBAToast.show(message);
                setEmpty();
            }
        });
    }
}
