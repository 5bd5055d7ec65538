/*
 * Shows distribution details for one key: a header with income, three figures and a status, a bar
 * of actions at the bottom, and a paged list of divide-into records. initView sets up the header,
 * the bottom bar and the list, then requests page 0. Every page-0 request also fetches the header
 * through distributionDetail, which stores channelNum and disUrl for the click handlers to use.
 * onClick opens channel management for a result, the data detail screen, a web page for sharing,
 * or one of two pop-ups. When channel management returns result 4374, channelNum is replaced with
 * the count it sends back, so the next time that screen opens it gets the updated number.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gelitenight.waveview.library.WaveView;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.DistributionDetailAdapter;
import com.garvirel.android.modules.ke.app.model.DistributionDetailModel;
import com.garvirel.android.modules.ke.app.model.DivideIntoModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.LookTodayPopHelper;
import com.garvirel.android.modules.ke.helper.NoticePopHelper;
import com.garvirel.android.modules.ke.helper.WaveHelper;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 详情
 * </pre>
 */
@Route(path = "/course/distribution_detail")
public class DistributionDetailActivity extends MBABaseActivity implements OnMBARefreshListener,
        View.OnClickListener {

    private MBARefreshHelper<DivideIntoModel> refreshHelper;
    private MBARefreshLayout refreshLayout;
    private RecyclerView recycler;
    private DistributionDetailAdapter adapter;
    /**
     * Route parameter used by the header and list requests, and passed on to every screen and
     * pop-up opened from here.
     */
    private String key;
    private TextView tvHeaderStatus;
    private TextView disMoney;
    private ImageView ivNotice;
    /**
     * Stays null until the header request succeeds; the share action passes whatever value it
     * holds at that moment.
     */
    private String disUrl;
    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvContent3;
    /**
     * Set first from the header response and later replaced by the count that channel management
     * returns.
     */
    private String channelNum;

    @Override
    protected int layoutId() {
        return R.layout.course_dis_detail;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        key = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Order matters: these calls assign the views and refreshHelper that request and its
        // callbacks read.
        initDisHeader();
        initBottom();
        initListData();

        // The first page is requested with page 0, so this call also loads the header data.
        request(0, refreshHelper.getPageSize());
    }

    private void getHeaderData() {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.distributionDetail(key, new MBAUICallback<DistributionDetailModel>() {
            @Override
            public void onSuccess(Boolean isCache, DistributionDetailModel response) {
                // Besides filling the header, the response sets values that onClick reads later:
                // channelNum for channel management, disUrl for sharing and tvContent2's text for
                // the data detail screen.
                channelNum = response.getSource_num();
                initHeader(response.getItem_data());
                disUrl = response.getUrl();
                disMoney.setText(response.getIncome());
                tvContent1.setText(response.getProportion_show());
                tvContent2.setText(response.getBind_number());
                tvContent3.setText(response.getDivide_into_times());
                // The status text is chosen by comparing getStatue with a fixed string.
                // TextUtils.equals accepts null, so any other value falls to the else branch.
                if (TextUtils.equals(response.getStatue(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvHeaderStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvHeaderStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    private void initBottom() {
        // The layout holds two bottom bars; this hides the course bar and shows the distribution
        // bar with its three actions.
        findViewById(R.id.ll_course_bottom).setVisibility(View.GONE);
        findViewById(R.id.ll_course_dis_bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_channel).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_data_detail).setOnClickListener(this);
    }

    private void initDisHeader() {
        findViewById(R.id.iv_detail).setVisibility(View.GONE);
        findViewById(R.id.ll_look).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_bg).setOnClickListener(this);
        findViewById(R.id.ll_look).setOnClickListener(this);
        tvHeaderStatus = findViewById(R.id.tv_newstatus);
        // Colours the status label's background before the label is made visible.
        GradientDrawableHelper.whit(tvHeaderStatus).setColor(R.color.C1_1);
        tvHeaderStatus.setVisibility(View.VISIBLE);

        WaveView mWaveView = findViewById(R.id.wave);
        WaveHelper mWaveHelper = new WaveHelper(mWaveView);
        mWaveHelper.cancel();
        mWaveHelper.start();

        disMoney = findViewById(R.id.tv_money);
        ivNotice = findViewById(R.id.iv_detail);
        ivNotice.setOnClickListener(this);

        // The three header titles are fixed here, while their matching content views are filled
        // later by getHeaderData.
        TextView tvTitle1 = findViewById(R.id.header_title1);
        TextView tvTitle2 = findViewById(R.id.header_title2);
        TextView tvTitle3 = findViewById(R.id.header_title3);
        tvTitle1.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvTitle2.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvTitle3.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tvContent1 = findViewById(R.id.header_content1);
        tvContent2 = findViewById(R.id.header_content2);
        tvContent3 = findViewById(R.id.header_content3);
    }

    private void initHeader(DistributionDetailModel.ItemDataBean itemData) {
        // When item data is null, ll_header gets no listener from this call, so tapping the header
        // does nothing.
        if (itemData == null) return;
        // Copied into finals for the anonymous listener. Each successful header response sets a
        // new listener holding that response's values.
        final String courseId = itemData.getCid();
        final String type = itemData.getType();
        findViewById(R.id.ll_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                // The route gets the flag 1 when type equals a fixed string, and 2 for any other
                // type.
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                } else {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                }

                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        });
    }

    private void initListData() {
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        adapter = new DistributionDetailAdapter();
        refreshLayout = findViewById(R.id.refresh_layout_detail);
        recycler = findViewById(R.id.recycler_detail);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        // The adapter is empty at this point, so the empty view shows until the first page
        // arrives.
        setEmpty();
    }

    @Override
    public void onRefreshData(int page, int pageSize) {
        request(page, pageSize);
    }

    private void request(int page, int pageSize) {
        // The header is fetched again only when page 0 is requested, both the initial call and any
        // helper call with page 0, so later pages leave the header unchanged.
        if (page == 0) {
            getHeaderData();
        }

        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.divideIntoDetail(page, pageSize, key, new MBAUICallback<DivideIntoModel>() {
            @Override
            public void onSuccess(Boolean isCache, List<DivideIntoModel> response) {
                refreshHelper.setSetData(adapter, response);
                setEmpty();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Unlike the channel list, failure here does not call setEmpty, so the view keeps
                // whatever state it last had.
                refreshHelper.finishLoading();
            }
        });
    }

    private void setEmpty() {
        LinearLayout emptyLayout = findViewById(R.id.empty_layout);
        if (adapter.getDataList().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // One map is shared by all cases; each case fills only the keys its target needs.
        Map<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.tv_channel://渠道管理
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), channelNum);
                // Opened for a result so that channel management's result 4374 comes back to
                // onActivityResult.
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case R.id.tv_data_detail://数据详情
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
                // Falls back to a fixed string when tvContent2 is empty, for example before the
                // header has loaded.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(tvContent2.getText().toString()) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : tvContent2.getText().toString());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case R.id.tv_share:
                // disUrl may still be null here if the header request has not succeeded.
                Map<String, Object> mapDetils = NeedJsWebActivity.params(disUrl, false);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mapDetils);
                break;
            case R.id.iv_detail:
                NoticePopHelper.with(context).show(findViewById(R.id.ll_bottom));
                break;
            case R.id.ll_bg:
            // Both views share one action: log an event, then show the pop-up anchored on
            // ll_bottom, with an empty first parameter and the current key.
            case R.id.ll_look:
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                LookTodayPopHelper.with(context).param("", key).show(findViewById(R.id.ll_bottom));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4374 is handled. A null intent returns early and keeps the old count.
        if (resultCode == 4374) {//渠道管理详情返回
            if (data == null) return;
            channelNum = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
