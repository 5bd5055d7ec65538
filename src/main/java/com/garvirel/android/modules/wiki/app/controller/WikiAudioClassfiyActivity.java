/*
 * Shows the audio items of one category next to a list of all categories, with an optional ad
 * banner above the items. initView reads the launch parameters, sets up the refresh helper, the
 * adapters and the click handlers, then calls getListViewData. Once the categories return, that
 * call settles cid and requests the first item page and the ad. getData fetches pages for cid:
 * page 0 replaces the adapter data and later pages append. Each response picks the layout,
 * load-more and adapter style, and the first page can trigger getAllAudioList. onResume, a
 * category tap and a login event all reset paging to page 0 and reload, all sharing cid,
 * refreshHelper and one adapter.
 */
package com.garvirel.android.modules.wiki.app.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.CategoryAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.adapter.WikiAudioCategoryContentAdapter;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 分类二级页
 */
@Route(path = "/wiki/audio/classfiy")
public class WikiAudioClassfiyActivity extends MBABaseActivity implements OnMBARefreshListener, WikiVipScrollView.ScrollViewListener {
    private ImageView search;
    /**
     * Shown instead of the recycler and the count text when the first page of a category comes
     * back with no items.
     */
    private ConstraintLayout empty_layout;
    private ListView listView;
    /**
     * Shows the item count from the response info; getAd sets its top padding to 12dp when an ad
     * is shown and to 0 when none is.
     */
    private TextView tvDataNums;
    private RecyclerView dataRecycler;
    private ImageView iv_ad;
    private View id_toolbar;
    private ImageView toolbar_iv_back;

    /**
     * One adapter instance serves every category: each response resets its style and either
     * replaces its data (page 0) or appends to it.
     */
    private WikiAudioCategoryContentAdapter adapter;
    /**
     * Holds the page number and the page size of 20 used by every getData call, and calls
     * onRefreshData for load-more; pull-to-refresh is switched off in initView.
     */
    private MBARefreshHelper refreshHelper;
    private MBARefreshLayout refreshLayout;
    /**
     * 滑动
     */
    private WikiVipScrollView scrollView;

    /**
     * Category whose items are shown. It comes from the launch parameters and may be empty, is
     * replaced in getListViewData by the matched or first category and on every category tap, and
     * is sent with every item and ad request.
     */
    private String cid;
    /**
     * Set when the launch cid matches a category row; if it is still false after the scan, the
     * first category is used.
     */
    private boolean isMatch;
    /**
     * Categories in ListView row order, so a tapped row position maps straight to its cid.
     */
    private List<CategoryModel> allCategoryList;
    private CategoryAdapter categoryAdapter;
    /**
     * Row highlighted when no cid was passed in; it stays 0, so the first category is selected.
     */
    private int selectedPosition = 0;
    /**
     * Taken from the info of each item response; together with showType it decides load-more, the
     * layout manager and the adapter style.
     */
    private String type;
    private Boolean isFromSplash;
    /**
     * Launch flag that is forwarded to the adapter only when it is true.
     */
    private boolean isFromWidegt;
    private String showType;
    /**
     * First ad of the first ad group returned by getAd; its JSON form and its ad key are sent when
     * the banner is tapped.
     */
    private AdModel adModel;

    @Override
    protected int layoutId() {
        return R.layout.activity_audio_list;
    }

    @Override
    protected void initView() {
        // Registration lets isFinishEventBus receive PageRefreshEventBus events and reload after
        // login.
        EventBus.getDefault().register(this);
        id_toolbar =findViewById(R.id.id_toolbar);
        TextView title = id_toolbar.findViewById(R.id.toolbar_title_tv);
        title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ImageView iv = id_toolbar.findViewById(R.id.toolbar_iv_right_1);
        iv.setVisibility(View.VISIBLE);
        // The right toolbar icon opens a fixed route with a single fixed parameter.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String,Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
            }
        });
        ImageView ivBack = id_toolbar.findViewById(R.id.toolbar_iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context manager counts exactly one activity, a fixed route is opened
                // instead of the normal back handling.
                if(MBAContextManager.getInstance().getActivities()==1){
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else{
                    context.onBackPressed();
                }

            }
        });
        isShowBottomFragment =false;
        // Two launch flags and the initial category id are read here; the id is only a starting
        // hint that getListViewData checks against the real category list.
        isFromSplash=mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isFromWidegt= mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cid = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        refreshLayout = findViewById(R.id.refresh_layout);
        // The helper wraps the refresh layout with this activity as listener; the helper's page
        // number is what gets passed to getData as startIndex.
        refreshHelper = new MBARefreshHelper(refreshLayout, this,true);
        refreshHelper.setRefreshEnable(false);
        refreshHelper.setPageSize(20);
        scrollView = findViewById(R.id.wiki_vip_scroll_view);
        intListView();
        tvDataNums = findViewById(R.id.tv_data_nums);
        dataRecycler = findViewById(R.id.data_recycler_view);
        empty_layout = findViewById(R.id.empty_layout);
        // Kept hidden until a response shows that the first page of the category is empty.
        empty_layout.setVisibility(View.GONE);
        adapter = new WikiAudioCategoryContentAdapter();
        adapter.isFromClassfiy(true);
        if(isFromWidegt){
            adapter.isFromWidegt(isFromWidegt);
        }
        /**
         * 广告相关
         */
        iv_ad = findViewById(R.id.iv_ad);
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current ad model as JSON to the click dispatcher, typed as ad data,
                // then logs an ad event under that ad's key.
                ClickDistributeHelper
                        .getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(MBAJsonUtils.objectToString(adModel))
                        .click();
                AdEventUtil.setAdEvent(adModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        // Starts the category load; the first item page and the ad are requested only after it
        // returns and cid is settled.
        getListViewData();

    }

    /**
     * @param startIndex 起始index
     * @param pageSize   每页大小
     */
    private void getData(int startIndex, int pageSize) {
        // Uses the stored VIP info, or a fixed fallback when none is stored, so the request always
        // carries a vip value.
        String vipInfo = MBAAccountHelper.getVipInfo();
        if (TextUtils.isEmpty(vipInfo)) {
            vipInfo = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // Requests one page of items for cid; every view update happens in the callback, and a
        // failure leaves the views as they were.
        BeanContext.getBean(MainService.class).categoryitemlist(cid,vipInfo, startIndex, pageSize, new MBAUICallback<WikiAudioCategoryModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, WikiAudioCategoryModel categoryModel) {
                // The empty state applies only to page 0; an empty later page (for example
                // startIndex 2 with no data) goes to the else branch and appends nothing.
                if(categoryModel.getData().size()==0&&startIndex==0){
                    dataRecycler.setVisibility(View.GONE);
                    tvDataNums.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                }else {
                    dataRecycler.setVisibility(View.VISIBLE);
                    tvDataNums.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    type=categoryModel.getInfo().getType();
                    showType=categoryModel.getInfo().getShowType();
                    // Load-more is on unless showType equals one of two fixed values; the type
                    // checks that follow can still turn it off.
                    if(!TextUtils.equals(showType,StringFog.decrypt(new byte[]{}, new byte[]{}))&&!TextUtils.equals(showType,StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        refreshHelper.setLoadMoreEnable(true);
                    }else {
                        refreshHelper.setLoadMoreEnable(false);
                    }
                    if(TextUtils.equals(type,StringFog.decrypt(new byte[]{}, new byte[]{}))||TextUtils.equals(type,StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        refreshHelper.setLoadMoreEnable(false);
                    }
                    // Count text is a fixed prefix, the count from the response info, and a fixed
                    // suffix.
                    tvDataNums.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+categoryModel.getInfo().getCount()+StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adapter.setStyle(showType,type);
                    // For one type value the list is a single column with no margins and no
                    // load-more. Otherwise one showType value gives a two-column grid with 12dp
                    // left and top margins, and any other value gives a single column with no
                    // margins.
                    ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) dataRecycler.getLayoutParams();
                    if(TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        refreshHelper.setLoadMoreEnable(false);
                        params.setMargins(0,0,0,0);
                        dataRecycler.setLayoutManager(new LinearLayoutManager(context));
                    }else {
                        if(TextUtils.equals(showType,StringFog.decrypt(new byte[]{}, new byte[]{}))){
                            params.setMargins(MBADimension.dip2px(12),MBADimension.dip2px(12),0,0);
                            dataRecycler.setLayoutManager(new GridLayoutManager(context,2));
                        }
                        else {
                            params.setMargins(0,0,0,0);
                            dataRecycler.setLayoutManager(new LinearLayoutManager(context));
                        }
                    }
                    dataRecycler.setLayoutParams(params);
                    // The adapter is attached again on every response, after the layout manager
                    // has been replaced.
                    dataRecycler.setAdapter(adapter);
                    // Page 0 clears and replaces the data, so switching category never mixes
                    // items; any other start index appends.
                    if (startIndex == 0) {
                        adapter.clear();
                        adapter.setDataList(categoryModel.getData());
                    } else {
                        adapter.addDataList(categoryModel.getData());
                    }
                    // For one type value, each item's nested audio_list is flattened through
                    // convertWikiAudioModel1 into the adapter's audio list; two items holding 3
                    // and 2 audios give a list of 5.
                    if(TextUtils.equals(type,StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        List<WikiAudioCategoryModel.DataEntity> mWikiAudioModeList = new ArrayList<>();
                        List<WikiAudioCategoryModel.DataEntity> data = categoryModel.getData();
                        for (int i = 0; i < data.size(); i++) {
                            List<WikiAudioMode> audio_list = data.get(i).getAudio_list();
                            for (int j = 0; j < audio_list.size(); j++) {
                               mWikiAudioModeList.add(convertWikiAudioModel1( audio_list.get(j)));
                            }
                        }
                        adapter.setWikiAudioModeList(mWikiAudioModeList);
                    }

                    // Ends the helper's loading state so a further load-more can fire.
                    refreshHelper.finishLoading();
                    // Only after page 0, and unless type equals a fixed value, getAllAudioList
                    // refills the adapter's audio list from the whole category rather than just
                    // the loaded page.
                    if(startIndex==0){
                        if(!TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                            getAllAudioList();
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }

        });
    }
    /**
     * Copies WikiAudioMode into a new DataEntity field by field; audition is a string parsed with
     * Integer.parseInt, so a non-numeric value throws NumberFormatException.
     */
    public static WikiAudioCategoryModel.DataEntity convertWikiAudioModel1(WikiAudioMode mode){
        WikiAudioCategoryModel.DataEntity model1 = new WikiAudioCategoryModel.DataEntity();
        model1.setaId(mode.getaId());
        model1.setDraft_url(mode.getDraft_url());
        model1.setPage_name(mode.getPage_name());
        model1.setUrl(mode.getUrl());
        model1.setTitle(mode.getTitle());
        model1.setTeacherAvatar(mode.getTeacherAvatar());
        model1.setTeacherName(mode.getTeacherName());
        model1.setTeacherId(mode.getTeacherId());
        model1.setTeacherIntro(mode.getTeacherIntro());
        model1.setH5_url(mode.getH5_url());
        model1.setImage(mode.getImage());
        model1.setImage2(mode.getImage2());
        model1.setShare_description(mode.getShare_description());
        model1.setTeacherImg(mode.getTeacherImg());
        model1.setTimes(mode.getTimes());
        model1.setTime(mode.getTime());
        model1.setAudition_starttime(mode.getAudition_starttime());
        model1.setAudition_endtime(mode.getAudition_endtime());
        model1.setAudition(Integer.parseInt(mode.getAudition()));
        return model1;
    }
    /**
     * 获取广告
     */
    private void getAd() {
        // Requests ads for cid under a fixed key; only the first ad of the first group is ever
        // used.
        BeanContext.getBean(CourseService.class).getAd2(cid, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, List<AdModel> data) {
                // An empty response list changes nothing, so a banner from the previous category
                // stays shown; a first group with a null or empty list hides the banner and
                // removes the count padding.
                if(data.size()>0){
                    if(data.get(0).getList()!=null&&!data.get(0).getList().isEmpty()){
                        adModel = data.get(0).getList().get(0);
                        // Loads the ad image with rounded corners into the banner before making it
                        // visible.
                        ImageLoader.load(adModel.getImage()).isRoundNew(8).into(iv_ad);
                        iv_ad.setVisibility(View.VISIBLE);
                        tvDataNums.setPadding(0, MBADimension.dip2px(12),0,0);
                    }else {
                        iv_ad.setVisibility(View.GONE);
                        tvDataNums.setPadding(0, 0,0,0);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets paging and reloads page 0 for the current cid; on first start this
        // runs before the category list has returned, with the launch cid.
        refreshHelper.setPageNo(0);
        getData(0, refreshHelper.getPageSize());
    }

    private void getListViewData(){
        // Fetches all categories with a fixed argument and rebuilds the list and its adapter; cid
        // is chosen in a posted runnable, which runs on a later pass of the main thread, after the
        // adapter is set.
        BeanContext.getBean(MainService.class).audioAllCategoryList(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<CategoryModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, List<CategoryModel> categoryModels) {
                allCategoryList=new ArrayList<>();
                allCategoryList.addAll(categoryModels);
                categoryAdapter = new CategoryAdapter(WikiAudioClassfiyActivity.this, R.layout.lv_category_item,allCategoryList);
                listView.setAdapter(categoryAdapter);
                listView.requestFocusFromTouch();
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no launch cid, the first row is highlighted and its cid used.
                        // Otherwise every matching row is highlighted in turn, so the last match
                        // wins; with no match, the first category's cid is used without any row
                        // being highlighted.
                        if(MBAStringUtils.isEmpty(cid)){
                            categoryAdapter.setSelectedPosition(selectedPosition);
                            cid = allCategoryList.get(0).getCid();
                        }else {
                            for (int i = 0; i < allCategoryList.size(); i++) {
                                if(allCategoryList.get(i).getCid().equals(cid)){
                                    categoryAdapter.setSelectedPosition(i);
                                    isMatch =true;
                                    cid = allCategoryList.get(i).getCid();
                                }
                            }
                            if(!isMatch){
                                cid = allCategoryList.get(0).getCid();
                            }
                        }
                        // With cid settled, page 0 of its items and its ad are requested.
                        refreshHelper.setPageNo(0);
                        getData(refreshHelper.getPageNo(), refreshHelper.getPageSize());
                        //获取广告数据
                        getAd();
                    }
                });


            }



            @Override
            public void onFailure(int i, String s) {

            }
        });
    }
    /**
     * A tap scrolls back to the top, highlights the row, switches cid and reloads page 0 and the
     * ad, so the adapter's data is replaced rather than appended.
     */
    private void intListView() {
        listView = findViewById(R.id.category_list_view);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               scrollView.scrollTo(0,0);
                categoryAdapter.setSelectedPosition(position);
                cid = allCategoryList.get(position).getCid();
                refreshHelper.setPageNo(0);
                getData(refreshHelper.getPageNo(), refreshHelper.getPageSize());
                //获取广告数据
                getAd();
            }

        });
    }

    @Override
    public void onRefreshData(int startIndex, int pageSize ) {
        getData(startIndex, pageSize);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {

    }

    /**
     * 登录后刷新数据
     */
    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus event) {
        // Only events flagged as login reload page 0; null and other events are ignored.
        if (event != null) {
            if (event.isLogin()) {
                refreshHelper.setPageNo(0);
                getData(refreshHelper.getPageNo(), refreshHelper.getPageSize());
            }
        }
    }
    private void getAllAudioList(){
        // Fetches items 0 to 9999 of cid in one request with the same VIP fallback, and replaces
        // the adapter's audio list with the returned entries without changing the pages on screen.
        String vipInfo = MBAAccountHelper.getVipInfo();
        if (TextUtils.isEmpty(vipInfo)) {
            vipInfo = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        BeanContext.getBean(MainService.class).categoryitemlist(cid, vipInfo, 0, 9999, new MBAUICallback<WikiAudioCategoryModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, WikiAudioCategoryModel categoryModel) {
                List<WikiAudioCategoryModel.DataEntity> data = categoryModel.getData();
                adapter.setWikiAudioModeList(data);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
