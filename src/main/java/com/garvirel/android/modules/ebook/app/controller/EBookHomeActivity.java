/*
 * Builds an e-book home screen from a search bar, an ad banner and five lists, and fills them
 * through asynchronous callbacks from CourseService and MainService. initView sets up every view
 * and adapter first, and initLikeRecycler creates the refresh helper; only after that does it
 * start an automatic refresh. The helper then calls onRefreshData with a page index and size. On
 * page 0 this reloads the banner, the type grid and the recent, latest and topic sections. On
 * every page it loads that page of the bottom list and hands it back to the helper. The banner,
 * recent and topic sections hide themselves when their data comes back empty.
 */
package com.garvirel.android.modules.ebook.app.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.adapter.EBookListAdapter;
import com.garvirel.android.modules.ebook.adapter.EBookRecentAdapter;
import com.garvirel.android.modules.ebook.adapter.EBookTopicAdapter;
import com.garvirel.android.modules.ebook.adapter.EBookTypeAdapter;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.ebook.app.model.EBookTopicModel;
import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/ebook/home")
public class EBookHomeActivity extends  MBABaseActivity implements OnMBARefreshListener {
    /**
     * Created in initLikeRecycler with this activity as its listener, so it is what calls
     * onRefreshData and receives each page of the bottom list.
     */
    private MBARefreshHelper<EBookListModel> refreshHelper;
    private EBookTypeAdapter typeAdapter;
    private EBookRecentAdapter adapterRecent;
    private EBookListAdapter adapterLatestUp;
    private EBookTopicAdapter adapterTopic;
    private EBookListAdapter adapterLike;
    private MBABgaBanner banner;
    private ConstraintLayout constraint_layout;
    /**
     * Kept as fields so the network callbacks can show or hide these whole sections, header
     * included, and not just their lists.
     */
    private View vRecent, vTopic;
    /**
     * Holds the ads last passed to the banner, in the same order, so a click at a banner position
     * can look up its AdModel here; it is refilled in getBannerList.
     */
    private List<AdModel> bannerList;



    /**
     * Makes the search field act as a button: with focus in touch mode turned off, a tap logs an
     * event and routes to another page instead of opening the keyboard.
     */
    private void initToolbar(){
        EditText et_search = findViewById(R.id.et_search);
        et_search.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        et_search.setFocusableInTouchMode(false);
        et_search.setOnClickListener(v -> {
            CustomEventUtil.setCustomEvent(
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
        });
        findViewById(R.id.iv_head_photo).setVisibility(View.GONE);
        RelativeLayout rl_search = findViewById(R.id.rl_search);
        ImageView iv_back = findViewById(R.id.iv_back);
        // Gives the search box a grey background with fully rounded ends (corner radius 50).
        GradientDrawableHelper.whit(rl_search).setColor(R.color.color_F5F5F5).setCornerRadius(50.0F);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(v -> onBackPressed());
    }

    private void initBanner(){
        banner = findViewById(R.id.banner);
        constraint_layout = findViewById(R.id.constraint_layout);
        bannerList = new ArrayList<>();
        // The click handler indexes bannerList by the clicked position, which works only while
        // bannerList matches the list given to showAdBanner.
        banner.setDelegate((bgaBanner, view, model, position) -> {
            ClickEventHelper.clickKeBanner(position);
            MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickEventHelper.clickTocourseDetailPage(bannerList.get(position).getType(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The clicked ad is serialized to JSON and passed to ClickDistributeHelper tagged as
            // AD_DATA, and that helper decides what the click opens.
            String dataModel = MBAJsonUtils.objectToString(bannerList.get(position));
            ClickDistributeHelper.getInstance()
                    .setActivity(context)
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(dataModel)
                    .click();
        });
    }

    private void initTypeRecycler(){
        RecyclerView mRecycler = findViewById(2131298568);
        typeAdapter = new EBookTypeAdapter();
        // A five-column grid, so ten types form two rows; the decoration adds 15 of spacing with a
        // transparent colour.
        GridLayoutManager layoutManager = new GridLayoutManager(context,5);
        mRecycler.addItemDecoration(new GridItemDecoration(context,0,15,R.color.transparent));
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(typeAdapter);
    }

    private void initRecentRecycler(){
        vRecent = findViewById(R.id.include_recent);
        TextView tv_title = vRecent.findViewById(R.id.tv_title);
        ImageView iv_more = vRecent.findViewById(R.id.iv_more);
        tv_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
        });
        RecyclerView mRecycler = findViewById(2131298493);
        adapterRecent = new EBookRecentAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapterRecent);
        // Reads the book id from the adapter's current list, so the clicked position indexes the
        // same list that getRecentList last set.
        adapterRecent.setOnItemClickListener((view, position) -> {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adapterRecent.getDataList().get(position).getBook_id());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        });
    }

    private void initLastUpRecycler(){
        View mLatestUp = findViewById(R.id.include_new);
        TextView tv_title = mLatestUp.findViewById(R.id.tv_title);
        ImageView iv_more = mLatestUp.findViewById(R.id.iv_more);
        tv_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setOnClickListener(v -> MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{})));
        RecyclerView mRecycler = findViewById(2131297785);
        adapterLatestUp = new EBookListAdapter();
        // Both the latest and the bottom lists use EBookListAdapter, and setType is what sets each
        // instance apart.
        adapterLatestUp.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapterLatestUp);
    }

    private void initTopicRecycler(){
        vTopic = findViewById(R.id.include_topic);
        TextView tv_title = vTopic.findViewById(R.id.tv_title);
        tv_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView mRecycler = findViewById(2131299109);
        adapterTopic = new EBookTopicAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapterTopic);
    }

    private void initLikeRecycler(){
        View mHot = findViewById(R.id.include_hot);
        TextView tv_title = mHot.findViewById(R.id.tv_title);
        tv_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARefreshLayout refresh_layout = findViewById(R.id.refresh_layout);
        // The helper is created here rather than in initView, so initLikeRecycler must run before
        // refreshHelper.auroRefresh is called.
        refreshHelper = new MBARefreshHelper<>(refresh_layout,this,true);
        RecyclerView mRecycler = findViewById(2131297881);
        adapterLike = new EBookListAdapter();
        adapterLike.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The only vertical list; it is the one the refresh helper pages through.
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(adapterLike);
    }

    /**
     * Reads only the first AdModel of the response, whose nested list holds the ads. For example,
     * a response of one group with three ads shows the banner and its container and replaces
     * bannerList with those three. A group with an empty nested list hides both. A null or empty
     * response, or a failure, leaves the banner as it was.
     */
    public void getBannerList(){
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {

            @Override
            public void onFailure(int errorCode, String message) {

            }

            @Override
            public void onSuccess(Boolean state, List<AdModel> modelList) {
                if (modelList != null && modelList.size() != 0) {
                    List<AdModel> adModels = modelList.get(0).getList();
                    if (adModels != null && adModels.size() != 0) {
                        banner.setVisibility(View.VISIBLE);
                        constraint_layout.setVisibility(View.VISIBLE);
                        // Clearing before adding keeps stale ads from an earlier load out of the
                        // position lookup.
                        bannerList.clear();
                        bannerList.addAll(adModels);
                        banner.showAdBanner(adModels);
                    } else {
                        banner.setVisibility(View.GONE);
                        constraint_layout.setVisibility(View.GONE);
                    }
                }
            }

        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void getTypeList(){
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.getEBookTypeList(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<EBookTypeModel>() {

            @Override
            public void onSuccess(Boolean state, EBookTypeModel modelList) {
                // Replaces the grid's data on success; a failure is ignored and the grid keeps
                // what it had.
                typeAdapter.setDataList(modelList.getData());
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }

        });
    }

    private void getRecentList(){
        MainService mainService = BeanContext.getBean(MainService.class);
        // Always asks for the first 10 books (page 0, size 10); this section does not page.
        mainService.getEBookList(StringFog.decrypt(new byte[]{}, new byte[]{}), null, 0, 10, new MBAUICallback<EBookListModel>() {

            @Override
            public void onSuccess(Boolean state, List<EBookListModel> modelList) {
                if (modelList != null && modelList.size() > 0) {
                    adapterRecent.setDataList(modelList);
                    vRecent.setVisibility(View.VISIBLE);
                } else {
                    vRecent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failed load hides the section the same way an empty result does.
                vRecent.setVisibility(View.GONE);
            }

        });
    }

    private void getLatestList(){
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.getEBookList(StringFog.decrypt(new byte[]{}, new byte[]{}), null, 0, 10, new MBAUICallback<EBookListModel>() {

            @Override
            public void onSuccess(Boolean state, List<EBookListModel> modelList) {
                // Unlike the recent and topic sections, this section is never hidden; whatever
                // list arrives is passed straight to the adapter.
                adapterLatestUp.setDataList(modelList);

            }

            @Override
            public void onFailure(int errorCode, String message) {

            }

        });
    }

    private void getTopicList(){
        MainService mainService = BeanContext.getBean(MainService.class);
        // Fetches the first 10 topics; on failure the section keeps its current visibility and
        // data.
        mainService.getEBookTopicList(0,10,new MBAUICallback<EBookTopicModel>() {

            @Override
            public void onSuccess(Boolean state, List<EBookTopicModel> modelList) {
                if (modelList != null && modelList.size() > 0) {
                    vTopic.setVisibility(View.VISIBLE);
                    adapterTopic.setDataList(modelList);
                } else {
                    vTopic.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int errorCode, String message) {

            }

        });
    }

    /**
     * The page index and size come from the refresh helper through onRefreshData, and the result
     * goes back to that helper with adapterLike.
     */
    private void getLikeList(int pageIndex,int pageSize){
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.getEBookList(StringFog.decrypt(new byte[]{}, new byte[]{}), null, pageIndex, pageSize, new MBAUICallback<EBookListModel>() {

            @Override
            public void onSuccess(Boolean state, List<EBookListModel> modelList) {
                refreshHelper.setSetData(adapterLike,modelList);

            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Ends the helper's loading state so the refresh or load-more indicator does not
                // keep spinning after an error.
                refreshHelper.finishLoading();
            }

        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_ebook_home;
    }

    @Override
    protected void initView() {
        initToolbar();
        initBanner();
        initTypeRecycler();
        initRecentRecycler();
        initLastUpRecycler();
        initTopicRecycler();
        initLikeRecycler();
        // Must come after initLikeRecycler, which assigns refreshHelper; this starts the first
        // onRefreshData call.
        refreshHelper.auroRefresh();
    }


    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        // Only the first page reloads the upper sections. A call with pageIndex 0 sends six
        // requests, while pageIndex 1 sends only getLikeList's request for the next page.
        if (pageIndex == 0) {
            getBannerList();
            getTypeList();
            getRecentList();
            getLatestList();
            getTopicList();
        }
        getLikeList(pageIndex,pageSize);
    }

}
