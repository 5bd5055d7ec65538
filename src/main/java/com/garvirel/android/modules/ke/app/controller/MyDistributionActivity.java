/*
 * Shows the signed-in user's distribution records as a paged list, with a header of name, total
 * income and avatar above it. MBARefreshHelper sends refresh and load-more requests to
 * onRefreshData, which goes through request to CourseServiceImpl.userDistributionList. Any request
 * with start 0 also reloads the header through getuserinfo. After each response, success or
 * failure, setEmpty shows either the list or the empty view. Tapping a row records a custom event
 * and opens a routed page with that row's key.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.MyDistributionAdapter;
import com.garvirel.android.modules.ke.app.model.DistributionListModel;
import com.garvirel.android.modules.ke.app.model.KeUserInfo;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter registers this path, so MBARouterManager can open the screen by path without a direct
 * class reference.
 */
@Route(path = "/course/my_distribution")
public class MyDistributionActivity extends MBABaseActivity implements OnMBARefreshListener {

    private RecyclerView recycler;
    private MyDistributionAdapter adapter;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<DistributionListModel> refreshHelper;
    private LinearLayout llEmpty;
    private TextView tvName;

    private TextView tvTotalIncome;
    private ImageView ivIcon;

    /**
     * Takes a View so it can serve as a click handler. It records a custom event first and then
     * opens a fixed route, with no parameters.
     */
    public void disClick(View view) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[0], new byte[0]));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[0], new byte[0]));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_distribution;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[0], new byte[0]));

        refreshLayout = findViewById(R.id.refresh_layout);
        // The helper gets this activity as its OnMBARefreshListener, so its refresh and load-more
        // requests come back through onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);

        // The header views must be assigned before the first request, because the user-info
        // callback that request(0, …) starts writes into tvName, tvTotalIncome and ivIcon.
        initHeader();

        TextView keliangJindu = findViewById(R.id.tv_keliang_jindu);
        keliangJindu.setText(StringFog.decrypt(new byte[0], new byte[0]));

        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyDistributionAdapter();
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[0], new byte[0]));

                // The position indexes the adapter's current list. The row's key is the only
                // parameter passed to the opened route.
                DistributionListModel model = adapter.getDataList().get(position);
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[0], new byte[0]), model.getKey());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[0], new byte[0]), params);
            }
        });

        // The first page uses start 0, so this call also loads the header info.
        request(0, refreshHelper.getPageSize());

        // Runs before any response arrives, so the empty view is shown as long as the adapter
        // holds no rows.
        setEmpty();
    }

    private void initHeader() {
        tvName = findViewById(R.id.tv_title);

        tvTotalIncome = findViewById(R.id.tv_total_income);
        ivIcon = findViewById(R.id.iv_icon);
    }

    /**
     * start is the offset of the page to fetch. Refresh passes 0, and load-more passes a later
     * offset from the helper.
     */
    private void request(final int start, final int pageSize) {
        // The header info is reloaded only on the first page
        if (start == 0) {
            getKeUserInfo();
        }

        CourseServiceImpl.getInstance().userDistributionList(start, pageSize, new MBAUICallback<DistributionListModel>() {
            @Override
            public void onSuccess(Boolean success, List<DistributionListModel> dataList) {
                // The page goes to the refresh helper together with the adapter, and the helper
                // puts the rows into the list. The empty state is then checked again against the
                // adapter's updated contents.
                refreshHelper.setSetData(adapter, dataList);
                setEmpty();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the list keeps its current rows and only the loading state ends.
                // setEmpty then reflects whatever rows remain.
                refreshHelper.finishLoading();
                setEmpty();
            }
        });

    }


    /**
     * Looks up the empty view again on each call and stores it in the field. For example, a first
     * page of 0 rows makes the empty view VISIBLE and the recycler GONE. Any row reverses that.
     */
    private void setEmpty() {
        llEmpty = findViewById(R.id.ll_empty);
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header from the user info. A failure is ignored, so the header keeps whatever it
     * showed before.
     */
    private void getKeUserInfo() {
        CourseServiceImpl.getInstance().getuserinfo(new MBAUICallback<KeUserInfo>() {
            @Override
            public void onSuccess(Boolean success, KeUserInfo info) {
                tvName.setText(info.getUser_realname());

                // The total income text is a fixed prefix, then the distribution money value, then
                // a fixed suffix.
                tvTotalIncome.setText(StringFog.decrypt(new byte[0], new byte[0]) + info.getUser_distribution_money() + StringFog.decrypt(new byte[0], new byte[0]));

                // The avatar is drawn as a circle, and the default icon shows while it loads.
                ImageLoader.load(info.getUser_avatar()).isCircle().placeholder(R.drawable.icon_center_default)
                        .into(ivIcon);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Refresh and load-more share one path with the first load, so a start of 0 from the helper
     * also refreshes the header.
     */
    @Override
    public void onRefreshData(int start, int pageSize) {
        request(start, pageSize);
    }
}
