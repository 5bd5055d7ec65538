/*
 * Builds and refreshes a scrollable tab of audio content. The tab shows a user and VIP header, a
 * last-played history card, banner and strip ads, a category grid, and try-listen and theme lists.
 * initView binds the views and registers the fragment with EventBus. doGetData then starts
 * separate service requests, and each request's callback fills only its own section. Reloads come
 * from pull-to-refresh, onResume, setUserVisibleHint (through refreshWikiAudio) and EventBus
 * events. memberStr, the cached VIP info string, is read by several requests, so it is assigned
 * before they start. The host passes in its own toolbar and tab layout through setLineLayout and
 * setslidingTabLayout, so header theming can recolour them as well.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.google.android.material.tabs.TabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.HomeServiceMapItemAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.MyFragmentModel;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.adapter.NewestWikiAdapter2;
import com.garvirel.android.modules.wiki.app.adapter.PlayTryListenHomeAdapter;
import com.garvirel.android.modules.wiki.app.adapter.WikiAudioThemeListAdapter;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioThemeListModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.UserInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own refresh listener, as the click listener for the header and history views, and
 * as the scroll listener type expected by WikiVipScrollView.
 */
public class ClassifyFragment2 extends MBABaseFragment1 implements OnMBARefreshListener, View.OnClickListener, WikiVipScrollView.ScrollViewListener {
    /**
     * Drives the pull-to-refresh layout; doGetData and several failure callbacks call
     * finishLoading on it so the spinner stops.
     */
    private MBARefreshHelper<WikiAudioMode> refreshHelper;
    private RecyclerView newestRecycler, recyclerTrylisten;
    private WikiVipScrollView scrollView;
    private LinearLayout llNewest, llTrylisten;
    private TextView newestTitle;
    /**
     * allListData is the play queue handed to the player from the newest list. tryListenerList
     * keeps the whole try-listen response even when only three rows are shown, so an adapter
     * position also indexes this list.
     */
    private List<WikiAudioMode> allListData, tryListenerList;
    private NewestWikiAdapter2 listenAdapter;
    private WikiAudioThemeListAdapter themeListAdapter;
    private RecyclerView wikiAudioPageRecycler;
    private LinearLayout llWikiAudioPage;
    private PlayTryListenHomeAdapter tryListenAdapter;
    private HomeServiceMapItemAdapter typeAdapter;

    /**
     * VIP info string from MBAAccountHelper.getVipInfo; comparing it with a fresh value detects
     * membership changes, and getThemeList and getTryListenList both read it.
     */
    private String memberStr;
    private UserInfo2 userInfo2;

    private ConstraintLayout clTop;
    private ConstraintLayout clTextZthj;
    private ConstraintLayout clTextJbk;
    private ConstraintLayout clTextJs;
    private View history_fenge;
    private ImageView historyImage, historyPlay;
    private View historyImageBg;
    private TextView historyTitle, ivTryListenMore, tv_bofang_text;
    private MaterialListModel curPlayModel;

    private TextView btn_open_vip;
    private ImageView hengfuAd;

    private MBABgaBanner banner;
    private List<AdModel> bannerList;

    /**
     * Checked at the top of getMyUserInfo; the success callback resets it to false 2000 ms later.
     */
    private boolean isRequest = false;
    private LinearLayout llToolbar, ll_open_vip_bg;
    private RecyclerView typeRecycler;
    private TabLayout slidingTabLayout;

    /**
     * Member info from the last successful myWikiAndDocu response; initWikiContent themes the
     * header from it and returns early while it is null.
     */
    private MyFragmentModel.MemberinfoEntity wikiModel;
    private ImageView userPhoto;
    private TextView userName, userVipTime, vipOpenButtonText;
    private LinearLayout vipOpenButton;

    /**
     * A single model that setHistoryPlay refills with the last played item's id and source;
     * tapping the history card plays whatever it currently holds.
     */
    private WikiAudioMode wikiAudioMode = new WikiAudioMode();
    /**
     * Mirrors the latest setUserVisibleHint value; onResume and the delayed ad dialog check it
     * before acting.
     */
    private boolean isVisibleToUser;
    ConfigModel configModel;
    private boolean isWikiVip;
    private String aid;
    /**
     * Read from the fragment arguments in initFromFlag; decides whether this fragment's own
     * toolbar is shown.
     */
    private String fromFlag;
    /**
     * This fragment's own toolbar, separate from llToolbar, which the host injects through
     * setLineLayout.
     */
    private LinearLayout ll_toolbar;
    private ConstraintLayout clHistory;

    @Override
    protected int layoutId() {
        return R.layout.fragment_classify2;
    }

    @Override
    @Subscribe
    @SuppressLint("ResourceType")
    public void initView(View view) {
        // The guard is needed because EventBus throws when the same subscriber registers twice,
        // and initView can run again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.setStatusBarLightMode1(context);
        MBARefreshLayout refreshLayout = (MBARefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, false);
        scrollView = (WikiVipScrollView) view.findViewById(R.id.sv);
        ll_toolbar = (LinearLayout) view.findViewById(R.id.ll_toolbar);
        // Must run before the check below, which compares the fromFlag that this call reads from
        // the arguments.
        initFromFlag();
        // The toolbar is hidden only when fromFlag matches the encoded constant; any other value,
        // including null when no arguments were given, keeps it visible.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(fromFlag)) {
            ll_toolbar.setVisibility(View.GONE);
        } else {
            ll_toolbar.setVisibility(View.VISIBLE);
        }
        ll_open_vip_bg = view.findViewById(R.id.ll_open_vip_bg);
        // Stays hidden until doGetData decides from memberStr whether to show it.
        ll_open_vip_bg.setVisibility(View.GONE);
        btn_open_vip = view.findViewById(R.id.btn_open_vip);
        btn_open_vip.setOnClickListener(this);
        // These init helpers must run before any reload, because setUserInfo, setHistoryPlay and
        // getAdHengfu return early while their views are still null.
        intUserInfo(view);
        intHistory(view);
        initBanner(view);
        typeRecycler = (RecyclerView) view.findViewById(R.id.type_recycler);
        typeAdapter = new HomeServiceMapItemAdapter();
        // Five columns; the decoration adds 12 units of spacing and uses a literal colour resource
        // id.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        typeRecycler.setLayoutManager(gridLayoutManager);
        typeRecycler.addItemDecoration(new GridItemDecoration(context, 0, 12, 2131100339));
        typeRecycler.setAdapter(typeAdapter);
        // 默认隐藏，获取到分类数据后再显示
        typeRecycler.setVisibility(View.GONE);
        intTryListen(view);
        hengfuAd = view.findViewById(R.id.hengfu_ad);
        intNewest(view);
        intThemPage(view);
        // Read once here; the gray-theme checks in setUserInfo and initWikiContent call it without
        // a null check, so they depend on initView having run first.
        configModel = MBAAccountHelper.getConfig();
    }

    /**
     * Reloads only for events that report a login; null events and non-login events are ignored.
     */
    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus eventBus) {
        if (eventBus != null)
            if (eventBus.isLogin()) {
                getDataFromRemote();
            }
    }

    /**
     * The banner starts hidden, and setBanner shows it once a non-empty list arrives. A click
     * passes its position to doBannerClick, which looks it up in bannerList.
     */
    private void initBanner(View view) {
        bannerList = new ArrayList<>();
        banner = view.findViewById(R.id.mba_banner);
        banner.setVisibility(View.GONE);

        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                doBannerClick(position);
            }
        });


    }


    /**
     * position indexes bannerList, so it is valid only while bannerList mirrors the list last
     * given to showAdBanner, which setBanner keeps in step. The tapped ad is serialized to JSON
     * and dispatched along with a one-entry flag map. The ad event, the entrance and the
     * course-detail click are then recorded.
     */
    private void doBannerClick(int position) {
        AdModel model = bannerList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Boolean.TRUE);
        String data = MBAJsonUtils.objectToString(bannerList.get(position));
        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(data).setMap(map).click();

        AdEventUtil.setAdEvent(model.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));

        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));

        // TextUtils.equals treats a null ad type as no match, so an ad without a type skips the
        // extra home-click event.
        if(TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))){
            ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reads the same encoded key that newInstance writes, so the two must stay in step; with no
     * arguments, fromFlag stays null.
     */
    private void initFromFlag() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromFlag = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts fromFlag into the arguments Bundle, so initFromFlag can read it back when the view is
     * built.
     */
    public static ClassifyFragment2 newInstance(String fromFlag) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), fromFlag);
        ClassifyFragment2 fragment = new ClassifyFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }


    //页面数据加载 请求接口
    private void doGetData() {
        // Assigned first, because the try-listen and theme requests below, and the VIP bar check,
        // all read memberStr.
        memberStr = MBAAccountHelper.getVipInfo();
        // Each call below starts on its own; callbacks can finish in any order, and every section
        // updates only its own views.
        isShowAdDialog();
        getMyUserInfo();
        setUserInfo();
        setHistoryPlay();
        getClassfiyData();
        // Offset 0 and limit 999 ask for the whole try-listen list; the callback trims what is
        // displayed to three rows.
        getTryListenList(0, 999);
        getAdHengfu();
        getThemeList();

        // The VIP bar is hidden when memberStr equals the encoded constant and shown for every
        // other value.
        if (memberStr.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ll_open_vip_bg.setVisibility(View.GONE);
        } else {
            ll_open_vip_bg.setVisibility(View.VISIBLE);
        }


        // Called right after the requests are sent, so the spinner stops before any response
        // arrives.
        refreshHelper.finishLoading();

    }

    private void getThemeList() {
        // Passes memberStr with the request; on success the adapter's data is replaced with the
        // returned list, and on failure only the spinner is stopped.
        BeanContext.getBean(WikiService.class).getThemList(memberStr, new MBAUICallback<WikiAudioThemeListModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, List<WikiAudioThemeListModel> model) {
                themeListAdapter.setDataList(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshHelper.finishLoading();
            }
        });
    }

    /**
     * A vertical list of theme groups; it stays empty until getThemeList succeeds.
     */
    private void intThemPage(View view) {
        wikiAudioPageRecycler=view.findViewById(R.id.am_wiki_theme_recycler);

        themeListAdapter = new WikiAudioThemeListAdapter(context);
        wikiAudioPageRecycler.setLayoutManager(new LinearLayoutManager(context));
        wikiAudioPageRecycler.setAdapter(themeListAdapter);
    }

    /**
     * One getAd call, given two encoded position keys, returns a list of ad groups. The type of
     * each group decides whether it feeds the strip ad or the banner. Returns early if the strip
     * view has not been bound yet.
     */
    private void getAdHengfu() {
        if(hengfuAd==null){
            return;
        }
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {

            @Override
            public void onSuccess(Boolean isSuccess, List<AdModel> model) {
                // An empty response leaves both the strip ad and the banner as they were.
                if (model.size() > 0) {

                    // Only the first group's item list is checked here. If it is null or empty,
                    // the strip is hidden and no group is looped, so the banner is not updated
                    // either.
                    if (model.get(0).getList() != null && !model.get(0).getList().isEmpty()) {
                        for (AdModel bannerModel : model) {
                            String type = bannerModel.getType();
                            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                hengfuAd.setVisibility(View.VISIBLE);
                                // The strip's image and click target always come from the first
                                // item of the first group. For example, groups [A with items x, y;
                                // B of banner type] show x in the strip and pass B's list to
                                // setBanner.
                                if (model.get(0).getList().size() > 0) {
                                    AdModel newDateModel = model.get(0).getList().get(0);
                                    ImageLoader.load(newDateModel.getImage()).into(hengfuAd);
                                    // The listener holds on to newDateModel and is replaced on
                                    // every successful response, so a click always reports the
                                    // latest strip ad.
                                    hengfuAd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AdEventUtil.setAdEvent(newDateModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(newDateModel)).click();
                                        }
                                    });

                                }
                            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                // A group of the other encoded type becomes the banner's content
                                // through setBanner.
                                setBanner(bannerModel.getList());
                            }
                        }
                    } else {
                        hengfuAd.setVisibility(View.GONE);

                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * A null or empty list hides the banner and leaves bannerList untouched. Otherwise bannerList
     * is refilled before showAdBanner, so click positions match what is on screen.
     */
    private void setBanner(List<AdModel> modelList) {
        if (modelList == null || modelList.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(modelList);
            banner.showAdBanner(modelList);
        }
    }


    /**
     * A logged-out user always gets a full reload. A logged-in user with an empty memberStr gets
     * only a getVipInfo call, whose result is not kept, and no doGetData this time. Any other
     * logged-in user gets a full reload.
     */
    private void getDataFromRemote() {
        if (MBAAccountHelper.isLogin()) {
            if (TextUtils.isEmpty(memberStr)) //如果会员状态获取不到，重新获取会员状态
            {
                MBAAccountHelper.getVipInfo();
            } else {
                doGetData();
            }
        } else {
            doGetData();

        }
    }

    /**
     * Page arguments are ignored; every pull reloads all sections through doGetData.
     */
    @Override
    public void onRefreshData(int currentPage, int pageSize) {
        doGetData();
    }


    /**
     * The category grid is shown only when home_list has at least one item; a null or empty item
     * list hides it. Failures leave it as it was.
     */
    private void getClassfiyData() {
        BeanContext.getBean(MainService.class).getServiceMapList(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ServiceMapModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, ServiceMapModel model) {
                if (model.getHome_list().getItems() != null && model.getHome_list().getItems().size() != 0) {
                    typeAdapter.setDataList(model.getHome_list().getItems());
                    typeRecycler.setVisibility(View.VISIBLE);
                } else {
                    typeRecycler.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }


    /**
     * Returns early until intUserInfo has bound the header. Logged in: loads the avatar as a
     * circle with a placeholder, and shows the show name or, when it is empty, an encoded
     * fallback. Logged out: resets the photo and texts, and applies the non-VIP light theme when
     * the home tab matches an encoded key.
     */
    private void setUserInfo() {
        if(userPhoto==null){
            return;
        }
        if (MBAAccountHelper.isLogin()) {
            userInfo2 = MBAAccountHelper.getUserInfo2();
            ImageLoader.load(userInfo2.getAvatar()).isCircle().placeholder(R.drawable.wiki_mine_icon).into(userPhoto);
            if (TextUtils.isEmpty(userInfo2.getShowname()))
                userName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            else
                userName.setText(userInfo2.getShowname());
        } else {
            userPhoto.setImageResource(R.drawable.wiki_mine_icon);
            userName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            vipOpenButtonText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            userVipTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (MBAAccountHelper.getHomeCurrentTab().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                history_fenge.setBackgroundColor(ContextCompat.getColor(history_fenge.getContext(), 2131099702));
                tv_bofang_text.setTextColor(ContextCompat.getColor(tv_bofang_text.getContext(), 2131099769));
                ll_toolbar.setBackground(ContextCompat.getDrawable(ll_toolbar.getContext(), 2131099653));
                historyPlay.setImageDrawable(ContextCompat.getDrawable(clHistory.getContext(), R.drawable.ic_wiki_historyplay3x));

               clTop.setBackground(ContextCompat.getDrawable(clHistory.getContext(), R.drawable.shape_gray_bg_light_round));
                clHistory.setBackground( ContextCompat.getDrawable(clHistory.getContext(), R.drawable.background_gradient));

                // The status bar is recoloured only when main tab 0 is also current. This keeps
                // another visible tab's bar from being overwritten.
                if (MBAAccountHelper.getMainCurrentTab() == 0) {
                    // A gray_theme value equal to the encoded constant picks one literal colour
                    // id; a null value or any other value picks the other.
                    if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099887));
                    } else {
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099653));
                    }

                    StatusBarUtil.setStatusBarLightMode1(context);
                }
                // Passes the chosen colour id to MBAAccountHelper.setBarColor, even when the
                // status bar itself was not recoloured because main tab 0 is not current.
                MBAAccountHelper.setBarColor(2131099653);
                // llToolbar and slidingTabLayout stay null until the host calls setLineLayout and
                // setslidingTabLayout, hence the checks.
                if (llToolbar != null) {
                    llToolbar.setBackgroundColor(ContextCompat.getColor(context, 2131099653));
                }
                if (slidingTabLayout != null) {
                    slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, 2131099653));
                }
            }
        }
    }

    /**
     * The user name and the VIP button both route to onClick; the photo has no click handler.
     */
    private void intUserInfo(View view) {
        clTop = view.findViewById(R.id.cl_top);
        userPhoto = view.findViewById(R.id.user_photo);
        userName = view.findViewById(R.id.user_name);
        userName.setOnClickListener(this);
        userVipTime = view.findViewById(R.id.user_vip_time);
        vipOpenButtonText = view.findViewById(R.id.vip_open_button_text);
        vipOpenButton = view.findViewById(R.id.vip_open_button);
        vipOpenButton.setOnClickListener(this);
    }

    /**
     * The history card routes to onClick; the other views here are only filled in by
     * setHistoryPlay and the theming methods.
     */
    private void intHistory(View view) {
        clHistory = view.findViewById(R.id.cl_history);
        clHistory.setOnClickListener(this);
        tv_bofang_text = view.findViewById(R.id.tv_bofang_text);
        historyImage = view.findViewById(R.id.history_image);
        historyImageBg = view.findViewById(R.id.history_image_bg);
        historyPlay = view.findViewById(R.id.history_play);
        historyTitle = view.findViewById(R.id.history_title);
        history_fenge = view.findViewById(R.id.history_fenge);
    }

    /**
     * Returns early until intHistory has run. Only a logged-in user's last played item is shown,
     * and it needs a non-null title. Its play type must also match the encoded constant before the
     * cover and play button appear.
     */
    private void setHistoryPlay() {
        if(historyImage==null){
            return;
        }
        if (MBAAccountHelper.isLogin())
            curPlayModel = KePlayDataHelper.getCurPlayMaterialWiki();
        else
            curPlayModel = null;
        if (curPlayModel != null && curPlayModel.getTitle() != null) {
            if (curPlayModel.getPlayType() != null && curPlayModel.getPlayType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                historyImage.setVisibility(View.VISIBLE);
                historyImageBg.setVisibility(View.VISIBLE);
                ImageLoader.load(curPlayModel.getImage()).isRoundNew(4).into(historyImage);
                // Copies the id and source into wikiAudioMode, which a tap on the history card
                // plays.
                aid = curPlayModel.getId();
                wikiAudioMode.setAId(curPlayModel.getId());
                wikiAudioMode.setUrl(curPlayModel.getSource());
                historyPlay.setVisibility(View.VISIBLE);
                historyTitle.setText(curPlayModel.getTitle());
                historyTitle.setTextColor(ContextCompat.getColor(historyTitle.getContext(), 2131099698));
            } else {
                historyImage.setVisibility(View.GONE);
                historyImageBg.setVisibility(View.GONE);
                historyPlay.setVisibility(View.GONE);
                historyTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } else {
            historyImage.setVisibility(View.GONE);
            historyImageBg.setVisibility(View.GONE);
            historyPlay.setVisibility(View.GONE);
            historyTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            historyTitle.setTextColor(ContextCompat.getColor(historyTitle.getContext(), 2131099835));
            clTop.setBackground(ContextCompat.getDrawable(clHistory.getContext(), R.drawable.shape_gray_bg_light_round));
            clHistory.setBackground( ContextCompat.getDrawable(clHistory.getContext(), R.drawable.background_gradient));
            history_fenge.setBackgroundColor(ContextCompat.getColor(history_fenge.getContext(), 2131099702));
            tv_bofang_text.setTextColor(ContextCompat.getColor(tv_bofang_text.getContext(), 2131099769));

        }
    }


    /**
     * The section starts hidden. A tap plays the tapped item with allListData as the queue and
     * fromFlag 7; any exception, such as a stale position, is caught and printed instead of
     * crashing.
     */
    private void intNewest(View view) {
        llNewest = view.findViewById(R.id.ll_new);
        llNewest.setVisibility(View.GONE);
        View viewNewest = view.findViewById(R.id.channel_title_bar);
        newestTitle = viewNewest.findViewById(R.id.title_name);
        newestTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView allListen = viewNewest.findViewById(R.id.title_right);
        allListen.setVisibility(View.GONE);
        newestRecycler = (RecyclerView) view.findViewById(R.id.newest_recycler);
        allListData=new ArrayList<>();
        listenAdapter = new NewestWikiAdapter2();
        newestRecycler.setLayoutManager(new LinearLayoutManager(context));
        newestRecycler.setAdapter(listenAdapter);
        listenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), listenAdapter.getDataList().get(position).getAId());
                    WikiPlayHelper.with(context)
                            .setCurrentModel(listenAdapter.getDataList().get(position))
                            .setAllDataList(allListData)
                            .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setFromFlag(7)
                            .goPlayDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the first three newest items (offset 0, limit 3) with memberStr. The list becomes
     * both the adapter's data and allListData, so the tap queue matches the rows shown.
     */
    private void getNewestData() {
        if(llNewest==null){
            return;
        }
         BeanContext.getBean(WikiService.class).getWikiNewestList(0, 3, memberStr, null, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean isSuccess, WikiAudioListMode model) {
                // A null or empty list hides the section. The adapter and refreshHelper still
                // receive the same list afterwards.
                if (model.getData() == null || model.getData().size() == 0) {
                    llNewest.setVisibility(View.GONE);
                    newestRecycler.setVisibility(View.GONE);
                } else {
                    llNewest.setVisibility(View.VISIBLE);
                    newestRecycler.setVisibility(View.VISIBLE);
                }

                listenAdapter.setDataList(model.getData());
                allListData = model.getData();
                refreshHelper.setSetData(listenAdapter, model.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the server message is shown as a toast and the spinner is stopped.
                MBAToast.show(msg);
                refreshHelper.finishLoading();
            }
        });
    }


    /**
     * Sets up the try-listen section, which starts hidden. A tap records an event and stops if
     * MbaApp.needLogin() returns true. Otherwise it plays a one-item list through doSkip.
     */
    private void intTryListen(View view) {
        llTrylisten = (LinearLayout) view.findViewById(R.id.ll_trylisten);
        llTrylisten.setVisibility(View.GONE);
        // 列表数据展示
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(context);
        recyclerTrylisten = (RecyclerView) view.findViewById(R.id.recycler_trylisten);
        recyclerTrylisten.setLayoutManager(linearlayoutManager);
        tryListenAdapter = new PlayTryListenHomeAdapter();
        recyclerTrylisten.setAdapter(tryListenAdapter);
        tryListenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (MbaApp.needLogin()) return;
                List<WikiAudioMode> wikiAudioModes = new ArrayList<>();
                // position is valid in tryListenerList because the adapter shows either that list
                // itself or its first three items.
                wikiAudioModes.add(tryListenerList.get(position));
                goPlayDetail(wikiAudioModes, 0, true);
            }
        });
        ivTryListenMore = (TextView) view.findViewById(R.id.iv_trylisten_more);
        ivTryListenMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The "more" button sends the same 0/999 request, and the callback again limits
                // the display to three rows.
                getTryListenList(0, 999);
            }
        });
    }

    /**
     * When memberStr equals the encoded constant, the section is hidden and no request is sent. On
     * success: 5 items show the first 3 with "more" visible, and 3 items show all 3 with "more"
     * hidden.
     */
    private void getTryListenList(int offset, int limit) {
        if (memberStr.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            llTrylisten.setVisibility(View.GONE);
            return;
        }
        if(llTrylisten==null){
            return;
        }
        BeanContext.getBean(WikiService.class).getWikiTryListenList(offset, limit, 1,1, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean isSuccess, WikiAudioListMode model) {
                tryListenerList = model.getData();
                if (model.getData() == null || model.getData().size() == 0) {
                    llTrylisten.setVisibility(View.GONE);
                    // An empty or null response still reaches the adapter, which clears rows left
                    // over from an earlier load.
                    tryListenAdapter.setDataList(model.getData());
                } else {
                    llTrylisten.setVisibility(View.VISIBLE);
                    ivTryListenMore.setVisibility(model.getData().size() <= 3 ? View.GONE : View.VISIBLE);
                    if (model.getData().size() > 3) {
                        tryListenAdapter.setDataList(model.getData().subList(0, 3));
                    } else {
                        tryListenAdapter.setDataList(model.getData());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * @param dataList               数据集合
     * @param position               进入的集合中数据的位置
     * @param isShowListDialogSkipTo 为 true 时直接跳转播放，否则进入播放详情
     */
    private void goPlayDetail(List<WikiAudioMode> dataList, int position, boolean isShowListDialogSkipTo) {
        // Uses fromFlag 7, the same value the newest list and the history card use.
        WikiPlayHelper builder = WikiPlayHelper.with(context).setCurrentModel(dataList.get(position)).setAllDataList(dataList).setFromFlag(7);
        if (isShowListDialogSkipTo) {
            builder.doSkip();
        } else {
            builder.goPlayDetail();
        }
    }


    /**
     * Formats the expiry time with DateFormatUtis.formatFormate and appends an encoded suffix;
     * initWikiContent uses it for the VIP expiry line.
     */
    public String changeDateContent(String end_time) {
        end_time = DateFormatUtis.formatFormate(end_time) + StringFog.decrypt(new byte[]{}, new byte[]{});
        return end_time;
    }


    private void getMyUserInfo() {
        // Skips the request while isRequest is set; the success callback resets the flag 2000 ms
        // later, on a Handler bound to the calling thread's looper.
        if (isRequest) return;
        BeanContext.getBean(MainService.class).myWikiAndDocu(new MBAUICallback<MyFragmentModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, MyFragmentModel model) {
                // Saves is_member as a one-key JSON object through setVip and the whole member
                // info as JSON. initWikiContent then themes the header from it. On failure nothing
                // changes.
                wikiModel = model.getMemberinfo();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiModel.getIs_member());
                    MBAAccountHelper.setVip(jsonObject.toString());
                    MBAAccountHelper.setWikiModel(MBAJsonUtils.objectToString(wikiModel));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                initWikiContent();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRequest = false;
                    }
                }, 2000);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Returns early until both member info and the header views exist. A member gets the expiry
     * text and the dark card theme; anyone else gets the light theme and encoded placeholder
     * texts.
     */
    @SuppressLint("ResourceType")
    private void initWikiContent() {
        if(wikiModel==null){
            return;
        }
        if(userVipTime==null){
            return;
        }
        // TextUtils.equals treats a null is_member as non-member, so the else branch runs.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiModel.getIs_member())) {
            isWikiVip = true;
            //到期时间
            userVipTime.setText(changeDateContent(wikiModel.getMember_expire()));
            vipOpenButtonText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tv_bofang_text.setTextColor(ContextCompat.getColor(tv_bofang_text.getContext(), 2131099894));
            historyPlay.setImageDrawable(ContextCompat.getDrawable(clHistory.getContext(), R.drawable.ic_wiki_historyplayw3x));
            clTop.setBackground(ContextCompat.getDrawable(clHistory.getContext(), R.drawable.wiki_vip_code));
            clHistory.setBackground( ContextCompat.getDrawable(clHistory.getContext(), R.drawable.shape_line_black_round));
            history_fenge.setBackgroundColor((ContextCompat.getColor(history_fenge.getContext(), 2131099705)));
            // As in setUserInfo, the bar colours change only when the home tab matches the encoded
            // key and main tab 0 is current. The gray theme overrides the member colour.
            if (MBAAccountHelper.getHomeCurrentTab().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (MBAAccountHelper.getMainCurrentTab() == 0) {
                    if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099887));
                    } else {
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099656));
                    }

                    StatusBarUtil.setStatusBarLightMode1(context);
                    // Only the member branch passes its colour id to setBarColor; the non-member
                    // branch recolours without calling it.
                    MBAAccountHelper.setBarColor(2131099656);
                    if (llToolbar != null) {
                        llToolbar.setBackgroundColor(ContextCompat.getColor(context, 2131099656));
                    }
                    if (slidingTabLayout != null) {
                        slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, 2131099656));
                    }
                }
            }

        } else {
            isWikiVip = false;
            tv_bofang_text.setTextColor(ContextCompat.getColor(tv_bofang_text.getContext(), 2131099769));
            ll_toolbar.setBackground(ContextCompat.getDrawable(ll_toolbar.getContext(), 2131099653));
            historyPlay.setImageDrawable(ContextCompat.getDrawable(clHistory.getContext(), R.drawable.ic_wiki_historyplay3x));
            clTop.setBackground(ContextCompat.getDrawable(clHistory.getContext(), R.drawable.shape_gray_bg_light_round));
            clHistory.setBackground( ContextCompat.getDrawable(clHistory.getContext(), R.drawable.background_gradient));
            history_fenge.setBackgroundColor(ContextCompat.getColor(history_fenge.getContext(), 2131099702));
            MBAAccountHelper.getHomeCurrentTab();
            if (MBAAccountHelper.getHomeCurrentTab().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (MBAAccountHelper.getMainCurrentTab() == 0) {
                    if (configModel.getGray_theme() != null && configModel.getGray_theme().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099887));
                    } else {
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099653));
                    }

                    StatusBarUtil.setStatusBarLightMode1(context);
                    if (llToolbar != null) {
                        llToolbar.setBackgroundColor(ContextCompat.getColor(context, 2131099653));
                    }
                    if (slidingTabLayout != null) {
                        slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context, 2131099653));
                    }
                }
            }

            userVipTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            vipOpenButtonText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * Runs on the main thread. isRefresh re-fetches member info, and only a change in VIP info
     * updates memberStr and reloads the sections. isRefreshHistory redraws the history card and
     * the header. The two flags are checked independently, so one event can do both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType eventBusType) {
        if (eventBusType.isRefresh) {
            getMyUserInfo();
            String vipInfo = MBAAccountHelper.getVipInfo();
            if (!vipInfo.equals(memberStr)) {
                memberStr = MBAAccountHelper.getVipInfo();
                getDataFromRemote();//刷新wiki音频数据
            }

        }
        if (eventBusType.isRefreshHistory) {

            setHistoryPlay();
            setUserInfo();
        }

    }

    /**
     * Jumps to the top only when the scroll view is bound and its vertical scale is positive.
     */
    public void scrollToTop() {
        if (scrollView != null && scrollView.getScaleY() > 0) {
            scrollView.scrollTo(0, 0);
        }
    }


    /**
     * 当前处于该页签且尚未展示过弹窗时，请求广告并展示广告弹窗
     */
    private void isShowAdDialog() {

        if (MBAAccountHelper.getHomeCurrentTab().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (MBAAccountHelper.getMainCurrentTab() == 0) {
                if (MBAAccountHelper.hasShowWikiAudiioDialog()) {
                    return;
                }
                BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, List<AdModel> model) {
                        if (model.size() > 0) {
                            if (model.get(0).getList().size() > 0) {
                                // Only the first item of the first group is used for the popup.
                                AdModel adModel = model.get(0).getList().get(0);
                                showAdDialog(adModel);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                }, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds the dialog right away but shows it 500 ms later, and only if the fragment is still
     * visible and no other dialog is flagged in Constant.GlobalField. Only then is the shown flag
     * saved and an event recorded.
     */
    private void showAdDialog(AdModel adModels) {
        final CommonDialog adDialog = CommonDialog.with(getActivity(), StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(adModels, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isVisibleToUser || Constant.GlobalField.hasDialogShow) {

                    return;
                } else {

                    adDialog.show(adModels.getImage());
                    MBAAccountHelper.setShowKWikiAudioDialog(true);
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }, 500L);
    }

    /**
     * Reloads through getDataFromRemote when the VIP info differs from memberStr, after storing
     * the new value. Otherwise it calls doGetData directly, so both paths end in a full reload.
     */
    public void refreshWikiAudio() {
        String vipInfo = MBAAccountHelper.getVipInfo();
        if (!vipInfo.equals(memberStr)) {
            memberStr = MBAAccountHelper.getVipInfo();
            getDataFromRemote();
        } else {
            doGetData();
        }
    }

    /**
     * Saves the flag for onResume and the ad dialog. On becoming visible it waits 500 ms, then
     * reloads and resets the light status bar only if this tab is current in both tab levels.
     * Becoming hidden only updates the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MBAAccountHelper.getHomeCurrentTab();
                    MBAAccountHelper.getMainCurrentTab();
                    if (MBAAccountHelper.getHomeCurrentTab().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        if (MBAAccountHelper.getMainCurrentTab() == 0) {
                            refreshWikiAudio();
                            StatusBarUtil.setStatusBarLightMode1(context);
                        }
                    }

                }
            }, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while hidden; setUserVisibleHint reloads when the tab is shown again.
        if (isVisibleToUser) {
            refreshWikiAudio();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {


    }

    /**
     * Called by the host so the theming code can recolour the host's toolbar; until then that
     * recolouring is skipped.
     */
    public void setLineLayout(LinearLayout linearLayout) {
        llToolbar = linearLayout;

    }

    /**
     * Same injection for the host's tab layout, which the header theming recolours alongside the
     * toolbar.
     */
    public void setslidingTabLayout(TabLayout linearLayout) {
        slidingTabLayout = linearLayout;

    }

    @Override
    public void onClick(View v) {
        // Filled only by the VIP button branch, which passes it to the router as a single encoded
        // parameter.
        Map<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.cl_history:
                // History taps do nothing when logged out, or when the title equals the encoded
                // constant that marks no playable item.
                if (MBAAccountHelper.isLogin()) {
                    if (historyTitle.getText().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return;
                    } else {
                        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        WikiPlayHelper.with(context)
                                .setCurrentModel(this.wikiAudioMode)
                                .setFromFlag(7)
                                .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .goPlayDetail();
                    }
                }
                break;
            case R.id.user_name:
                // The user name opens the encoded route only for a logged-out user; a logged-in
                // tap does nothing.
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                break;
            // Both VIP buttons share this branch: they record the same event and open the same
            // route with the same parameter map.
            case R.id.btn_open_vip:
            case R.id.vip_open_button:
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;

        }
    }


    /**
     * Event for eventBus. The one-argument constructor leaves isRefreshHistory false, so such an
     * event refreshes only the member info. eventBus reads the private fields directly, which Java
     * allows from the enclosing class.
     */
    public static class EventBusType {
        private boolean isRefresh;
        private boolean isRefreshHistory;

        public EventBusType(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public EventBusType(boolean isRefresh, boolean isRefreshHistory) {
            this.isRefresh = isRefresh;
            this.isRefreshHistory = isRefreshHistory;
        }

        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }
    }

}
