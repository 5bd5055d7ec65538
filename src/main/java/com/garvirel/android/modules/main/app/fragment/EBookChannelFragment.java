/*
 * Builds the e-book channel screen inside a scroll view: a banner, a five-column category grid,
 * horizontal rows for recent, latest and topic books, and a vertically paged "may like" list
 * driven by MBARefreshHelper. getData sends one request per section when offset is 0, while later
 * offsets from onRefreshData only page the like list. Loading starts from initView if the fragment
 * was already marked visible, or from setUserVisibleHint once mView exists. The scroll offset
 * shared by the scroll listener and handlerRecommend decides when scrolling has settled, and
 * handleStop then reports the like-list items on screen to MBALogRecommendManager.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ebook频道页
 */
public class EBookChannelFragment extends MBABaseFragment1 implements View.OnClickListener, OnMBARefreshListener, WikiVipScrollView.ScrollViewListener {
    /**
     * Header of the like section; it is shown or hidden together with likerecyclerView according
     * to MBAAccountHelper.GetRecommen().
     */
    private TextView likeTitle;
    /**
     * Last scrollY reported by the scroll-change listener, compared with the live offset in
     * handlerRecommend to tell whether the view is still moving.
     */
    private int mScrollY;
    private MBABgaBanner banner;
    /**
     * Holds the items currently given to the banner, so the click delegate's position indexes the
     * same model; getBannerList replaces its contents as a whole.
     */
    private List<AdModel> bannerList;
    private EBookTypeAdapter typeAdapter;
    private View vRecent;
    private EBookRecentAdapter adapterRecent;
    private EBookListAdapter adapterLatestUp;
    private EBookTopicAdapter adapterTopic;
    private EBookListAdapter adapterLike;
    private MBARefreshHelper<EBookListModel> refreshHelper;
    private RecyclerView likerecyclerView;
    /**
     * Boxed so it can be null before setUserVisibleHint runs; initView uses Boolean.TRUE.equals so
     * that null counts as not visible.
     */
    private Boolean isVisibleToUser;
    private View vTopic;
    private WikiVipScrollView scrollView;

    /**
     * Span between the last and first visible like-list positions, measured on the first
     * handleStop call and reused afterwards; -1 means not measured yet.
     */
    private int visibleNum = -1;
    /**
     * Polls in 5 ms steps after a finger lift: if the listener's last offset equals the current
     * scrollY, scrolling has settled and handleStop runs, otherwise the message is posted again.
     * Example: lifting at 300 while a fling moves to 420 keeps re-posting until the recorded and
     * live offsets match.
     */
    Handler handlerRecommend = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mScrollY == scrollView.getScrollY()) {
                handleStop();
            } else {
                sendMessageDelayed(obtainMessage(), 5);
            }
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.ebook_layout_book_channel;
    }

    @Override
    protected void initView(View contentView) {
        // Every section view and adapter is created here before any request, because the network
        // callbacks write straight into these fields.
        initBanner(contentView);
        initTypeRecycler(contentView);
        initRecentRecycler(contentView);
        initLastUpRecycler(contentView);
        initTopicRecycler(contentView);
        initLikeRecycler(contentView);
        scrollView = contentView.findViewById(R.id.scrollView);
        scrollView.setScrollViewListener(this);

        // Returning false leaves the gesture to the scroll view; only ACTION_UP starts the settle
        // poll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handlerRecommend.sendMessageDelayed(handlerRecommend.obtainMessage(), 5);
                }
                return false;
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY;
            }
        });
        // Covers the case where setUserVisibleHint(true) arrived while mView was still null, so
        // the first load happens here; 15 is the like-list page size.
        if (Boolean.TRUE.equals(isVisibleToUser))
            getData(0, 15);
    }

    /**
     * Sets up the search bar: the field opens a routed page on tap, the message icon is hidden and
     * the search container gets a rounded, tinted background.
     */
    private void initToolbar(View contentView) {
        EditText etSearch = contentView.findViewById(R.id.et_search);
        etSearch.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Without touch focus the keyboard does not open, so a tap reaches the click listener
        // instead.
        etSearch.setFocusableInTouchMode(false);
        etSearch.setOnClickListener(v -> {
            // 埋点
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        });
        ImageView messageImg = contentView.findViewById(R.id.img_that_use_routerMessage);
        messageImg.setVisibility(View.GONE);
        RelativeLayout iSearch = contentView.findViewById(R.id.ll_search);
        ImageView searchImg = contentView.findViewById(R.id.img_that_use_routerSearch);
        GradientDrawableHelper.whit(iSearch).setColor(R.color.C_F9FBFF).setCornerRadius(50.0f);
        searchImg.setVisibility(View.VISIBLE);
    }

    private void initTypeRecycler(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView_type_channel);
        typeAdapter = new EBookTypeAdapter();
        // Five categories per row; the decoration adds spacing between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        recyclerView.addItemDecoration(new GridItemDecoration(context, 0, 15, R.color.C_ffffff));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(typeAdapter);
    }

    /**
     * The header's more icon opens a routed page with two parameters, and an item click opens a
     * page keyed by that book's id.
     */
    private void initRecentRecycler(View contentView) {
        vRecent = contentView.findViewById(R.id.vRecent);
        TextView textView = vRecent.findViewById(R.id.title);
        ImageView imageView = vRecent.findViewById(R.id.img_more);
        textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(view -> {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_recent);
        adapterRecent = new EBookRecentAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterRecent);
        adapterRecent.setOnItemClickListener((view, position) -> {
            Map<String, Object> map = new HashMap<>();
            // The click position indexes the adapter's current data list, so the list must match
            // what is on screen.
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adapterRecent.getDataList().get(position).getBook_id());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        });
    }

    /**
     * The more icon opens a route without parameters; the row itself has no item-click handler
     * here.
     */
    private void initLastUpRecycler(View contentView) {
        View vTitle = contentView.findViewById(R.id.item_up);
        TextView title = vTitle.findViewById(R.id.title);
        ImageView imageView = vTitle.findViewById(R.id.img_more);
        title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(v -> MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{})));
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_lastUp);
        adapterLatestUp = new EBookListAdapter();
        // The same EBookListAdapter class serves this row and the like list, told apart by the
        // type string set here.
        adapterLatestUp.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterLatestUp);
    }

    private void initTopicRecycler(View contentView) {
        // Kept as a field so getTopicList can hide the whole section, header included, when no
        // topics come back.
        vTopic = contentView.findViewById(R.id.item_theme);
        TextView title = vTopic.findViewById(R.id.title);
        title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_theme);
        adapterTopic = new EBookTopicAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterTopic);
    }

    private void initLikeRecycler(View contentView) {
        View vTitle = contentView.findViewById(R.id.item_maybeLike);
        likeTitle = vTitle.findViewById(R.id.title);
        likeTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARefreshLayout refreshLayout = contentView.findViewById(R.id.refresh_layout);
        // The helper is given this fragment as its OnMBARefreshListener, so refresh and load-more
        // come back through onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        likerecyclerView = contentView.findViewById(R.id.rv_maybeLike);
        adapterLike = new EBookListAdapter();
        adapterLike.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A LinearLayoutManager is needed because handleStop only measures visible positions
        // through that class.
        likerecyclerView.setLayoutManager(new LinearLayoutManager(context));
        likerecyclerView.setAdapter(adapterLike);
    }

    /**
     * Offset 0 is a full reload: every section is fetched again and the popup ad is checked; any
     * other offset pages only the like list, e.g. offset 15 with limit 15 calls just
     * getLikeList(15, 15).
     */
    private void getData(int offset, int limit) {
        if (offset == 0) {
            getBannerList();
            getTypeList();
            getRecentList();
            getLatestList();
            getTopicList();
            getPopAd();
        }
        getLikeList(offset, limit);
    }

    /**
     * 弹窗广告
     */
    private void getPopAd() {
        // Only the first item of the first ad group is shown; an empty outer or inner list shows
        // nothing and failures are ignored.
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean paramBoolean, List<AdModel> list) {
                if (list.size() > 0 && list.get(0).getList().size() > 0) {
                    showAdDialog(list.get(0).getList().get(0));
                }
            }

            @Override
            public void onFailure(int paramInt, String paramString) {
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Replaces the category grid's data; a failure leaves the grid as it was.
     */
    private void getTypeList() {
        BeanContext.getBean(MainService.class).getEBookTypeList(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<EBookTypeModel>() {
            @Override
            public void onSuccess(Boolean paramBoolean, EBookTypeModel paramList) {
                typeAdapter.setDataList(paramList.getData());
            }

            @Override
            public void onFailure(int paramInt, String paramString) {
            }
        });
    }

    /**
     * Asks for the first 10 books; a null or empty result or a failure hides the whole recent
     * section.
     */
    private void getRecentList() {
        BeanContext.getBean(MainService.class).getEBookList(StringFog.decrypt(new byte[]{}, new byte[]{}), null, 0, 10, new MBAUICallback<EBookListModel>() {
            @Override
            public void onSuccess(Boolean paramBoolean, List<EBookListModel> paramList) {
                if (paramList != null && paramList.size() > 0) {
                    adapterRecent.setDataList(paramList);
                    vRecent.setVisibility(View.VISIBLE);
                } else {
                    vRecent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int paramInt, String paramString) {
                vRecent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Passes the first 10 results straight to the adapter with no empty check or visibility
     * change.
     */
    private void getLatestList() {
        BeanContext.getBean(MainService.class).getEBookList(StringFog.decrypt(new byte[]{}, new byte[]{}), null, 0, 10, new MBAUICallback<EBookListModel>() {
            @Override
            public void onSuccess(Boolean paramBoolean, List<EBookListModel> paramList) {
                adapterLatestUp.setDataList(paramList);
            }

            @Override
            public void onFailure(int paramInt, String paramString) {
            }
        });
    }

    /**
     * A failure leaves the topic section's visibility and data unchanged.
     */
    private void getTopicList() {
        BeanContext.getBean(MainService.class).getEBookTopicList(0, 10, new MBAUICallback<EBookTopicModel>() {
            @Override
            public void onSuccess(Boolean paramBoolean, List<EBookTopicModel> paramList) {
                if (paramList != null && paramList.size() > 0) {
                    vTopic.setVisibility(View.VISIBLE);
                    adapterTopic.setDataList(paramList);
                } else {
                    vTopic.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int paramInt, String paramString) {
            }
        });
    }

    /**
     * When recommendations are turned off, no request is sent and the section is hidden, so
     * finishLoading is not called on that path.
     */
    private void getLikeList(final int offset, int limit) {
        if (MBAAccountHelper.GetRecommen()) {
            likeTitle.setVisibility(View.VISIBLE);
            likerecyclerView.setVisibility(View.VISIBLE);
            BeanContext.getBean(MainService.class).getEBookList(StringFog.decrypt(new byte[]{}, new byte[]{}), null, offset, limit, new MBAUICallback<EBookListModel>() {
                @Override
                public void onSuccess(Boolean paramBoolean, List<EBookListModel> paramList) {
                    // Called on success and on failure so the refresh layout always leaves its
                    // loading state after a request.
                    refreshHelper.finishLoading();
                    // Offset 0 replaces the list; any later page is appended to it.
                    if (offset == 0) {
                        handleStop();
                        adapterLike.setDataList(paramList);
                    } else {
                        adapterLike.addDataList(paramList);
                    }
                }

                @Override
                public void onFailure(int paramInt, String paramString) {
                    refreshHelper.finishLoading();
                }
            });
        } else {
            likeTitle.setVisibility(View.GONE);
            likerecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Callback from MBARefreshHelper; it passes the paging values on to getData.
     */
    @Override
    public void onRefreshData(int offset, int limit) {
        getData(offset, limit);
    }


    public static EBookChannelFragment newInstance() {
        return new EBookChannelFragment();
    }

    /**
     * 广告弹窗
     */
    private void showAdDialog(final AdModel adModel) {
        // The dialog appears at most once while the account flag is set; later calls return before
        // building anything.
        if (MBAAccountHelper.hasShowEbookDialog()) {
            return;
        }
        // Built now but shown only after the 500 ms delay below.
        final CommonDialog commonDialog = CommonDialog.with(getActivity(), StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(adModel, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again when the delay ends, since the user may have left this page in the
                // meantime; the global flag keeps a second dialog from opening while another is
                // marked shown.
                if (isVisibleToUser && !Constant.GlobalField.hasDialogShow) {
                    commonDialog.show(adModel.getImage());
                    MBAAccountHelper.setShowEbookDialog(true);
                    Constant.GlobalField.hasDialogShow = true;
                }
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Acts only when the view is scrolled down; it jumps to the top and logs a custom event.
     */
    public void scrollToTop() {
        if (null != scrollView && scrollView.getScrollY() > 0) {
            scrollView.scrollTo(0, 0);
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * banner
     */
    private void initBanner(View view) {
        // The click delegate reads bannerList by position: it logs the banner click, records the
        // entrance, turns the ad model into JSON for ClickDistributeHelper as AD_DATA, and logs an
        // ad event with the item's ad key.
        banner = view.findViewById(R.id.mbaBanner);
        bannerList = new ArrayList<>();
        banner.setDelegate((banner, itemView, model, position) -> {
            // 添加点击banner埋点
            ClickEventHelper.clickKeBanner(position);
            MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickEventHelper.clickTocourseDetailPage(bannerList.get(position).getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            String model1 = MBAJsonUtils.objectToString(bannerList.get(position));
            ClickDistributeHelper.getInstance().setActivity(context).setDataType(DataType.AD_DATA).setDataModel(model1).click();
            AdEventUtil.setAdEvent(bannerList.get(position).getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        });
    }

    public void getBannerList() {
        // Uses the inner list of the first ad group; an empty inner list hides the banner, while a
        // null or empty outer list or a failure leaves it unchanged.
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean paramBoolean, List<AdModel> list) {
                if (list != null && list.size() != 0) {
                    List<AdModel> list1 = list.get(0).getList();
                    if (list1 == null || list1.size() == 0) {
                        banner.setVisibility(View.GONE);
                    } else {
                        banner.setVisibility(View.VISIBLE);
                        // Clearing first keeps bannerList the same as the items passed to
                        // showAdBanner, so click positions match.
                        bannerList.clear();
                        bannerList.addAll(list1);
                        banner.showAdBanner(list1);
                    }
                }
            }

            @Override
            public void onFailure(int paramInt, String paramString) {
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    @Override
    public void onResume() {
        super.onResume();
        // A null likeTitle means the view is not created yet; otherwise the recommend setting is
        // applied again, as it may have changed while the page was away.
        if (likeTitle != null) {
            if (!MBAAccountHelper.GetRecommen()) {
                likeTitle.setVisibility(View.GONE);
                likerecyclerView.setVisibility(View.GONE);
                // Load more is turned off together with the hidden list so paging does not request
                // a section that is not shown.
                refreshHelper.setLoadMoreEnable(false);
            } else {
                likerecyclerView.setVisibility(View.VISIBLE);
                likeTitle.setVisibility(View.VISIBLE);
                refreshHelper.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        isVisibleToUser = visible;
        // Every switch to this page after its view exists refetches all sections from offset 0.
        if (visible && mView != null)
            getData(0, 15);

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    /**
     * 推荐的列表滑动
     */

    private void handleStop() {
        // Works out which like-list items are on screen: the start is the last visible position
        // minus visibleNum, clamped at 0, and each view in that range is checked before it is
        // reported. Example: first call first 0, last 3 gives visibleNum 3; a later last of 10
        // checks positions 7 to 10.
        RecyclerView.LayoutManager linearLayoutManager = likerecyclerView.getLayoutManager();
        if (linearLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) linearLayoutManager;
            int firstItemPositions = manager.findFirstVisibleItemPosition();
            int lastItemPositions = manager.findLastVisibleItemPosition();
            if (-1 == visibleNum) {
                visibleNum = lastItemPositions - firstItemPositions;
            }
            int getFirstItemPositions = lastItemPositions - visibleNum;
            if (getFirstItemPositions < 0) {
                getFirstItemPositions = 0;
            }
            for (int i = getFirstItemPositions; i <= lastItemPositions; i++) {
                View view = linearLayoutManager.findViewByPosition(i);
                // A partly visible or absent view is skipped, so only rows the check accepts are
                // reported.
                if (MBAViewUtil.checkIsVisible(view)) {
                    // The layout position indexes adapterLike's data list directly, so it relies
                    // on the adapter having no extra header rows.
                    EBookListModel listModel = adapterLike.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(listModel.getBook_id(), MBALogRecommendManager.LogRecommendModelDBType.Ebook, listModel));
                }
            }
        }
    }


}
