/*
 * Shows a list of trial-listen audio items and starts playback when one is tapped. initView binds
 * the views, sets up the toolbar and registers with EventBus. initAdapter then builds the refresh
 * helper with this activity as its listener and triggers a refresh, so onRefreshData and
 * getTryListenList fill the list with a section header row placed before the items. A
 * PageRefreshEventBus event makes getVipInfo store fresh member data and refresh the list again.
 * Back navigation opens a route first when the main screen has not been created.
 */
package com.garvirel.android.modules.wiki.app.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.wiki.app.adapter.PlayAudioAdapter;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 试听列表页
 *
 */
@Route(path = "/wiki/audio/trylisten ")
public class WikiTryListenActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener {

    /**
     * Tied to the scroll view in initView, where it is given two styles, and later shows the page
     * title set by setCurInfo.
     */
    private ToolBarWithStatusManager toolBarWithStatusManager;
    private ImageView ivHeader;
    private TextView tvTitle;
    private TextView tv_dec;

    private RecyclerView recyclerView;
    private PlayAudioAdapter historyAdapter;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<MBAMulModel> refreshHelper;
    /**
     * Holds the rows in adapter order, so click positions index into it, and a header row sits at
     * index 0 after a first-page load.
     */
    private List<MBAMulModel> dataList;

    @Override
    protected int layoutId() {
        return R.layout.activity_try_listen_layout;
    }


    @Override
    protected void initView() {
        // Lets isFinishEventBus receive PageRefreshEventBus posts; onDestroy unregisters,
        // otherwise the bus would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        WikiVipScrollView nsv = (WikiVipScrollView) findViewById(R.id.nsv);
        toolBarWithStatusManager = ToolBarWithStatusManager.with(context)
                .setScrollView(nsv)
                .setStyle1(2131100336, R.color.wiki_white, R.drawable.iv_arrow_w_left)
                .setStyle2(R.color.wiki_white, R.color.wiki_title, R.drawable.back_down);
        CustomEventUtil.setCustomEvent(context,StringFog.decrypt(new byte[]{}, new byte[]{}));

        ivHeader = (ImageView) findViewById(R.id.iv_header);
        tv_dec = (TextView) findViewById(R.id.tv_dec);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        initAdapter();

        // Category and cover are empty, so the description is blank and no header image is loaded.
        setCurInfo("", "", StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshHelper = new MBARefreshHelper<MBAMulModel>(refreshLayout, this, true);
        // With a page size of 9999, the request starting at 0 asks for up to 9999 items at once.
        refreshHelper.setPageSize(9999);
        historyAdapter = new PlayAudioAdapter();
        recyclerView.setAdapter(historyAdapter);
        refreshHelper.auroRefresh();
        dataList = new ArrayList<MBAMulModel>();
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click event is recorded before the row type is checked, so taps on the
                // header row are counted too.
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.urseType());

                // section header row
                if (dataList.get(position).getLayoutType() == 1) {
                    return;
                }

                // Type 3 rows are not audio; they set the entry point and open a route instead of
                // playing.
                if (dataList.get(position).getLayoutType() == 3) {
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // Builds the playlist from the adapter's rows, skipping types 1 and 3 and casting
                // every other row to WikiAudioMode; for rows [header, a, b, type3, c] the playlist
                // is [a, b, c].
                List<WikiAudioMode> allAudios = new ArrayList<>();
                for (MBAMulModel mulModel : historyAdapter.getDataList()) {
                    if (mulModel.getLayoutType() ==1 || mulModel.getLayoutType() ==3) {
                        continue;
                    }
                    allAudios.add((WikiAudioMode) mulModel);
                }

                // The tapped row is played as the current item within the playlist built above,
                // with source flag 7.
                WikiPlayHelper.with(context)
                        .setCurrentModel((WikiAudioMode) dataList.get(position))
                        .setAllDataList(allAudios)
                        .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setFromFlag(7)
                        .goPlayDetail();
            }
        });

    }

    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus eventBus){
        // Any non-null event triggers a member-info reload, whatever the event contains.
        if(eventBus!=null){
            getVipInfo();
        }
    }


    private void getTryListenList(int start, int pageSize) {

        // The fixed arguments 1 and 0 are passed with every request; only start and pageSize vary.
        BeanContext.getBean(WikiService.class).getWikiTryListenList(start, pageSize, 1, 0, new MBAUICallback<WikiAudioListMode>() {

            @Override
            public void onSuccess(Boolean aBoolean, WikiAudioListMode wikiAudioListMode) {

                // Clearing first means each response replaces the list; on start 0 with count 5,
                // row 0 becomes a SectionModel with text "5" and the five items follow at
                // positions 1 to 5.
                dataList.clear();
                refreshHelper.finishLoading();
                if (start == 0) {
                    dataList.add(new SectionModel( "" + wikiAudioListMode.getCount()));
                    dataList.addAll(wikiAudioListMode.getData());
                    historyAdapter.setDataList(dataList);
                } else {
                    dataList.addAll(wikiAudioListMode.getData());
                    historyAdapter.addDataList(dataList);
                }
                // The number of items returned in this page is passed so the helper can decide
                // whether more pages exist.
                refreshHelper.setHasMoreData(wikiAudioListMode.getData().size());

            }


            @Override
            public void onFailure(int i, String s) {
                // Shows the server message, and finishLoading stops the refresh state so the user
                // can retry.
                MBAToast.show(s);
                refreshHelper.finishLoading();
            }
        });
    }

    private void getVipInfo() {
        // Creates a WikiServiceImpl directly instead of looking the service up through BeanContext
        // as getTryListenList does.
        WikiService mWikiService = new WikiServiceImpl();
        mWikiService.memberinfo(new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                // A null body leaves the stored membership unchanged and skips the list refresh.
                if(jsonObject==null){
                    return;
                }
                // The whole member JSON is stored as a string before the list is reloaded.
                MBAAccountHelper.setVip(jsonObject.toJSONString());
                refreshHelper.auroRefresh();
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });


    }

    /**
     * Category goes to the description view and title to both the title view and the toolbar; the
     * cover image is loaded only when its URL is non-empty, with a placeholder shown first.
     */
    private void setCurInfo(String category, String coverUrl, String title) {
        tv_dec.setText(category);
        tvTitle.setText(title);
        toolBarWithStatusManager.setTitle(title, true);
        if (!MBAStringUtils.isEmpty(coverUrl)) {
            ImageLoader.load(coverUrl).placeholder(R.drawable.iv_zla_top_placeholder_bg).into(ivHeader);
        }
    }

    @Override
    public void onRefreshData(int start, int pageSize) {

        // Called by the refresh helper; paging values pass straight through to the request.
        getTryListenList(start, pageSize);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {

        // When the main screen exists, back behaves normally; otherwise a route is opened before
        // this activity finishes.
        if(MBAContextManager.getInstance().isMainCreate()){
            super.onBackPressed();
        }else {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            finish();
        }

    }

}
