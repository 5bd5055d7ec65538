/*
 * Shows a paged list of distribution channels for one key and lets the user add a channel.
 * initView reads the key and the current channel count from the route parameters, builds the
 * adapter and refresh helper, and asks CourseService for the first page; later pages and refreshes
 * come back through onRefreshData. Tapping the toolbar's right text opens ChannelEditPopHelper,
 * whose onEditComplete callback calls addChennel; that method saves the channel, raises channelNum
 * and appends the returned row locally instead of reloading the list. On back, the current count
 * is handed to the caller under result code 4374.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.DistributionChannelAdapter;
import com.garvirel.android.modules.ke.app.model.DisChannelModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.ChannelEditPopHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

/**
 * <pre>
 *     desc   : 渠道列表
 * </pre>
 */
@Route(path = "/course/distribution_channer")
public class DistributionChannelActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener, ChannelEditPopHelper.OnEditCompleteListener {

    private TextView tvAdd;
    private MBARefreshHelper<DisChannelModel> refreshHelper;
    private MBARefreshLayout refreshLayout;
    private RecyclerView recycler;
    private DistributionChannelAdapter adapter;
    /**
     * Route parameter passed to the adapter and to both service calls, so the list load and the
     * save both target the same key.
     */
    private String key;
    /**
     * Channel count kept as a decimal string; it is given to the adapter, raised by addChennel and
     * returned in onBackPressed.
     */
    private String channelNum;
    private CourseService courseService;

    @Override
    protected int layoutId() {
        return R.layout.course_dis_channel;
    }

    @Override
    protected void initView() {
        // Both values must be read before initListData runs, because the adapter receives them
        // there.
        key = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        channelNum = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        courseService = BeanContext.getBean(CourseService.class);
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvAdd = findViewById(R.id.tv_right);
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setOnClickListener(this);

        // Runs after courseService is assigned, because initListData issues its first request
        // right away.
        initListData();
    }

    private void initListData() {
        adapter = new DistributionChannelAdapter(context);
        adapter.setChannelNum(channelNum);
        adapter.setKey(key);
        refreshLayout = findViewById(R.id.refreash_layout);
        recycler = findViewById(R.id.recycler);
        // The helper must exist before request is called, since request reads its page size and
        // both callbacks use it.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        //加载数据
        request(0, refreshHelper.getPageSize());
        // The request is asynchronous, so the adapter is still empty here and the empty view shows
        // until a callback calls setEmpty again.
        setEmpty();
    }

    @Override
    public void onRefreshData(int page, int pageSize) {
        request(page, pageSize);
    }

    private void request(int page, int pageSize) {
        courseService.distributionSourceList(page, pageSize, key, new MBAUICallback<DisChannelModel>() {
            @Override
            public void onSuccess(Boolean isCache, List<DisChannelModel> response) {
                // The page goes to refreshHelper together with the adapter; setEmpty then checks
                // the adapter's list after the helper has updated it.
                refreshHelper.setSetData(adapter, response);
                setEmpty();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only ends the loading state; rows already in the adapter stay, and
                // setEmpty reflects them.
                refreshHelper.finishLoading();
                setEmpty();
            }
        });
    }

    private void setEmpty() {
        LinearLayout emptyLayout = findViewById(R.id.empty_layout);
        // The empty state depends only on the adapter's row count, not on the last response, so a
        // failed refresh keeps showing earlier rows.
        if (adapter.getDataList().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    private void addChennel(String channelName) {
        MBALoadingDialog.showProgressDialog(context);
        courseService.saveDistributionSource("", channelName, key, new MBAUICallback<DisChannelModel>() {
            @Override
            public void onSuccess(Boolean isCache, DisChannelModel response) {
                // The dialog is hidden in both branches so it never stays on screen after the call
                // returns.
                MBALoadingDialog.hideProgressDislog();
                // The count is raised locally on success, for example "3" becomes "4". channelNum
                // must hold a decimal integer string, otherwise parseInt throws
                // NumberFormatException.
                channelNum = (Integer.parseInt(channelNum) + 1) + "";
                adapter.setChannelNum(channelNum);
                // The returned model is filled with fixed values and the entered name before it is
                // appended, so the new row shows without fetching the list again.
                response.setMoney(StringFog.decrypt(new byte[]{}, new byte[]{}));
                response.setPeople(StringFog.decrypt(new byte[]{}, new byte[]{}));
                response.setStatus(StringFog.decrypt(new byte[]{}, new byte[]{}));
                response.setTitle(channelName);
                adapter.addData(response);
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // A custom event is logged before the edit pop-up opens, and this activity is
                // registered as the pop-up's completion listener.
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                ChannelEditPopHelper.with(context)
                        .setmOnEditCompleteListener(DistributionChannelActivity.this)
                        .show();
                break;
        }
    }

    @Override
    public void onEditComplete(String content) {
        // Receives the pop-up's text and passes it through unchanged to the save call.
        addChennel(content);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so that channelNum goes back under result code 4374.
        // DistributionDetailActivity matches on that code in its onActivityResult.
        Intent intent = new Intent();
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), channelNum);
        setResult(4374, intent);
        finish();
    }
}
