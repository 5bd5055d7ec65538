/*
 * Shows a list of wiki audio history items under a collapsing image header and starts playback
 * when an item is tapped. initView builds the header, sizes the title, wires the list and starts a
 * refresh helper whose automatic refresh calls onRefreshData, which fetches a page through
 * WikiService. Page 0 fills the adapter with a count section row followed by audio rows, and later
 * pages append. A tap gathers every audio row as the play queue for goPlayDetail, which opens the
 * player, requests share content for a share dialog, or shows a VIP dialog. onResume attaches an
 * app bar listener that swaps the back icon and status bar handling between expanded and collapsed
 * states.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.app.adapter.PlayAudioAdapter;
import com.garvirel.android.modules.wiki.app.callback.CollapsedStatusListener;
import com.garvirel.android.modules.wiki.app.model.ShareVerifyModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.view.OpenVipDialog;
import com.garvirel.android.modules.wiki.app.view.OpenVipDialog2;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wiki/audio/history")
@Deprecated
public class WikiMyHistoryActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private PlayAudioAdapter historyAdapter;
    /**
     * Shared buffer for each response: it is cleared, filled and handed to the adapter. It is
     * assigned just after auroRefresh starts the first load, so that load's callback relies on
     * arriving after initView returns.
     */
    private List<MBAMulModel> dataList;
    /**
     * Drives paging: it calls onRefreshData with a page index and size, and is told through
     * finishLoading and setHasMoreData when a page is done.
     */
    private MBARefreshHelper<MBAMulModel> refreshHelper;

    private Toolbar toolbar;
    private ImageView ivHeader;
    private MBARefreshLayout refreshLayout;
    private AppBarLayout appbarlayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView ivBack;

    /**
     * Keeps the share dialog so that a second share response does not open another dialog while
     * one is still showing.
     */
    private Dialog dialog;

    @Override
    protected int layoutId() {
        return R.layout.activity_wiki_audio_list;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        StatusBarUtil.setTranslucentForImageView(context, 0, toolbar);
        ivHeader = (ImageView) findViewById(R.id.iv_header);
        ivHeader.setImageResource(R.drawable.bg_wiki_audio_history);
        int screenWith = MBADimension.getScreenWith();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeader.getLayoutParams();
        // The header is half the screen width tall, for example 540 px on a 1080 px wide screen.
        layoutParams.height = screenWith / 2;
        ivHeader.setLayoutParams(layoutParams);
        findViewById(R.id.ll_player_command).setVisibility(View.GONE);
        StatusBarUtil.setTranslucentForCoordinatorLayout(context, toolbar);
        appbarlayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        View tvTitle = findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this::onClick);
        int textWidth = getTextWidth(title);
        int dip2px = MBADimension.dip2px(48f);
        // Title width is the header height minus 48dp minus half the measured title width. For
        // example, a 540 px header, 48dp at density 3 (144 px) and a 200 px title give 540 − 144 −
        // 100 = 296 px.
        int i = layoutParams.height - dip2px - textWidth / 2;
        Toolbar.LayoutParams layoutParams1 = (Toolbar.LayoutParams) tvTitle.getLayoutParams();
        layoutParams1.width = i;
        tvTitle.setLayoutParams(layoutParams1);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingtoolbarlayout);
        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(context,R.color.title_color));
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(context,R.color.white));
        collapsingToolbarLayout.setExpandedTitleMarginBottom(MBADimension.dip2px(50f));
        collapsingToolbarLayout.setTitle(title);
        refreshLayout = (MBARefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        // With 200 rows per page, most history lists arrive in a single request.
        refreshHelper.setPageSize(200);
        historyAdapter = new PlayAudioAdapter();
        recyclerView.setAdapter(historyAdapter);
        // Starts the first load, which reaches getHistoryList through onRefreshData with page
        // index 0.
        refreshHelper.auroRefresh();
        dataList = new ArrayList<>();
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows with layout type 1 are skipped both here and when building the queue, so
                // only WikiAudioMode rows are cast below.
                if(historyAdapter.getDataList().get(position).getLayoutType() == 1){
                    return;
                }
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.urseType());

                // The queue keeps the adapter's order of audio rows, and the tapped item is passed
                // separately so the player knows where to start.
                List<WikiAudioMode> haveList = new ArrayList<>();
                for (MBAMulModel item : historyAdapter.getDataList()) {
                    if (item.getLayoutType() == 1) continue;
                    haveList.add((WikiAudioMode) item);
                }
                WikiAudioMode clcikItem = (WikiAudioMode) historyAdapter.getDataList().get(position);
                goPlayDetail(haveList, clcikItem);
            }
        });
    }

    /**
     * Measures the pixel width of the text's bounding box at 20sp with a fresh Paint. Only the
     * title sizing in initView uses it.
     */
    private int getTextWidth(String str) {
        Rect bounds = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(MBADimension.sp2px(20));
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //监听appbarlayout 状态变化
        appbarlayout.addOnOffsetChangedListener(new CollapsedStatusListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                WikiViewHelper.setStateListAnimator(appBarLayout, state);
                if (state == State.EXPANDED) {
                    //展开状态
                    StatusBarUtil.setTranslucentForCoordinatorLayout(context, 0, toolbar);
                    ivBack.setImageResource(R.drawable.selector_common_back_white);
                } else {
                    ivBack.setImageResource(R.drawable.selector_common_back);
                    //折叠状态
                    StatusBarUtil.setTranslucentForCoordinatorLayout(context, 75, toolbar);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here, and it behaves like the system back key.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    private void goPlayDetail(List<WikiAudioMode> datas, WikiAudioMode item) {

        // The checks run in order: matching VIP info plays, then an item with a URL plays, then
        // remaining shares fetch share content, and otherwise a non-cancelable VIP dialog appears.
        // For example, with audio_share_times 3, two shares today leads to getShareInfo and three
        // leads to the VIP dialog.
        if (TextUtils.equals(MBAAccountHelper.getVipInfo(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            doSikp(datas, item);
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            //可试听
            doSikp(datas, item);
        } else if (MBAAccountHelper.getWikiListTodayShareTimes() < MBAAccountHelper.getConfig().getAudio_share_times()) {
            //请求分享内容
            getShareInfo(item);
        } else {
            OpenVipDialog.with(context).setCancelAble(false).show();
        }

    }

    /**
     * Requests share verification for the item's AId. Success shows a non-cancelable share dialog
     * built from the returned H5 URL and image plus the item's title and share description, and
     * failure falls back to the VIP dialog.
     */
    private void getShareInfo(WikiAudioMode item) {
        BeanContext.getBean(MainService.class)
                .getAudioShareVerify(item.getAId(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ShareVerifyModel>() {
                    @Override
                    public void onSuccess(Boolean isRefresh, ShareVerifyModel info) {
                        // A dialog that is already showing wins, so repeated responses do not
                        // stack dialogs.
                        if (dialog != null && dialog.isShowing()) return;
                        dialog = OpenVipDialog2
                                .with(context)
                                .setCancelAble(false)
                                .clickShare(info.getH5_url(), info.getImage(), item.getTitle(), item.getShare_description())
                                .show();
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        OpenVipDialog.with(context)
                                .setCancelAble(false)
                                .show();
                    }
                });
    }

    private void doSikp(List<WikiAudioMode> datas, WikiAudioMode item) {
        // The whole queue is stored as play material before the route opens, so the player can
        // find it when it starts.
        KePlayDataHelper.savePlayMaterialList(KePlayDataHelper.convertWikiMaterial(datas));

        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item.getAId());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 6);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        // Restores the 200-row page size once playback has been opened.
        refreshHelper.setPageSize(200);
    }

    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        getHistoryList(pageIndex,pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set while the base activity runs
        // its creation step.
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);

    }

    private void getHistoryList(int pageIndex, int pageSize) {
        BeanContext.getBean(WikiService.class).getWikiHistoryList(pageIndex, pageSize, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean isRefresh, WikiAudioListMode model) {
                // The buffer is emptied on every success, so for later pages it carries only that
                // page's rows into addDataList.
                dataList.clear();
                refreshHelper.finishLoading();
                if (pageIndex == 0) {
                    // Page 0 leads with a SectionModel holding the total count as text, for
                    // example "12" followed by the first page of rows. setDataList replaces
                    // whatever the adapter showed before.
                    dataList.add(new SectionModel(model.getCount() + ""));
                    dataList.addAll(model.getData());
                    historyAdapter.setDataList(dataList);
                } else {
                    dataList.addAll(model.getData());
                    historyAdapter.addDataList(dataList);
                }
                // The helper receives the size of this page's data, for example 200 on a full
                // page, to decide whether another page can load.
                refreshHelper.setHasMoreData(model.getData().size());
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // On failure the server message is toasted and loading stops, and the adapter
                // keeps its current rows.
                MBAToast.show(msg);
                refreshHelper.finishLoading();
            }
        });
    }
}
