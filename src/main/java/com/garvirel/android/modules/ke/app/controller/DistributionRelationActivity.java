/*
 * Shows a paged list of DivideIntoModel entries in a pull-to-refresh RecyclerView, in one of two
 * modes picked by the launch parameter type. initView reads type, key and disNum from mParameters,
 * builds the header through initSection, and attaches an MBARefreshHelper with this activity as
 * its listener before asking for page 0. Later refresh and load-more requests come back through
 * onRefreshData into request. The callbacks in request hand results to the helper and then switch
 * between the empty layout and the list. In relation mode the two sort tabs change the sort value
 * and start a fresh refresh, guarded by the isLoading flag.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.DistributionDetailAdapter;
import com.garvirel.android.modules.ke.app.model.DivideIntoModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

@Route(path = "/course/distribution_relation")
public class DistributionRelationActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener {

    /**
     * Compared with the type read in initView: detail mode hides the sort row, relation mode shows
     * it and is the only mode in which request queries the service.
     */
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_RELATION = 2;
    private int type;
    private String key, disNum;
    /**
     * Sent with every relationship request; each sort tab overwrites it before calling
     * auroRefresh, so the next page 0 uses the new order.
     */
    private String sort = StringFog.decrypt(new byte[]{}, new byte[]{});
    private TextView tvContent1, tvContent2;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<DivideIntoModel> refreshHelper;
    private RecyclerView recycler;
    private DistributionDetailAdapter adapter;
    private LinearLayout llEmpty;
    /**
     * Set when request starts and cleared in both callbacks; onClick returns early while it is
     * set, so a sort change cannot start a second refresh over a pending one.
     */
    private boolean isLoading;

    /**
     * Must run after type and disNum are read, since both the branch and the total text depend on
     * them; tvContent1 and tvContent2 get their click listeners only in the relation branch.
     */
    private void initSection() {
        TextView tvTotal = findViewById(R.id.tvTotal);
        if (type == TYPE_DETAIL) {
            ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvTotal.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + disNum + StringFog.decrypt(new byte[]{}, new byte[]{}));
            findViewById(R.id.rlSort).setVisibility(View.GONE);
        } else {
            ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvTotal.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + disNum + StringFog.decrypt(new byte[]{}, new byte[]{}));
            findViewById(R.id.rlSort).setVisibility(View.VISIBLE);
            tvContent1 = findViewById(R.id.tvContent1);
            tvContent1.setOnClickListener(this);
            tvContent2 = findViewById(R.id.tvContent2);
            tvContent2.setOnClickListener(this);
        }
    }

    /**
     * Passes the page number and page size from the helper, plus key and the current sort, to
     * distributionRelationship; a type other than TYPE_RELATION issues no call.
     */
    private void request(int page, int pageSize) {
        isLoading = true;
        if (type == TYPE_RELATION) {
            BeanContext.getBean(CourseService.class).distributionRelationship(page, pageSize, key, sort, new MBAUICallback<DivideIntoModel>() {
                @Override
                public void onSuccess(Boolean isLast, List<DivideIntoModel> data) {
                    isLoading = false;
                    refreshHelper.setSetData(adapter, data);
                    setEmpty();
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    isLoading = false;
                    // The adapter is not touched on failure, so rows already loaded stay on screen
                    // while the helper stops its loading state.
                    refreshHelper.finishLoading();
                    setEmpty();
                }
            });
        }
    }

    /**
     * Chooses by the adapter's row count: zero shows llEmpty and hides the list, anything else
     * does the reverse; recycler and adapter must already be assigned, so it only works once
     * initView has built them.
     */
    private void setEmpty() {
        llEmpty = findViewById(R.id.llEmpty);
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a fixed route through MBARouterManager; the View argument is not read.
     */
    public void disClick(View view) {
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        // These values must be in place before initSection and the first request, which both use
        // them.
        type = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        key = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        disNum = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initSection();
        findViewById(R.id.tvRemark).setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Registering this activity as the listener is what routes the helper's refresh and
        // load-more calls into onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DistributionDetailAdapter();
        recycler.setAdapter(adapter);
        request(0, refreshHelper.getPageSize());
        // Runs right after the request is sent, before any callback, so the screen reflects the
        // adapter as it is now until a callback calls setEmpty again.
        setEmpty();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_distribution_relation;
    }

    @Override
    public void onRefreshData(int page, int pageSize) {
        request(page, pageSize);
    }

    @Override
    public void onClick(View v) {
        // sort toggles are ignored while a request is in flight
        switch (v.getId()) {
            case R.id.tvContent1:
                if (isLoading) {
                    return;
                }
                // Highlights the chosen tab with the theme color and dims the other, then sets
                // sort before auroRefresh so the reload picks up the new value.
                tvContent1.setTextColor(ContextCompat.getColor(context, R.color.theme));
                tvContent2.setTextColor(ContextCompat.getColor(context, R.color.three_text_color));
                sort = StringFog.decrypt(new byte[]{}, new byte[]{});
                refreshHelper.auroRefresh();
                break;
            case R.id.tvContent2:
                if (isLoading) {
                    return;
                }
                tvContent1.setTextColor(ContextCompat.getColor(context, R.color.three_text_color));
                tvContent2.setTextColor(ContextCompat.getColor(context, R.color.theme));
                sort = StringFog.decrypt(new byte[]{}, new byte[]{});
                refreshHelper.auroRefresh();
                break;
        }
    }
}
