/*
 * Builds a course home screen made of a membership card, a top ad banner and ad strip, a
 * five-column service grid, a three-column stage grid, a recommended list, a theme list and a
 * paged "like" list. onViewCreated finds the views and wires each adapter. Data arrives through
 * getData, called after the page becomes the selected visible tab or when the refresh helper calls
 * onRefreshData; a start of 0 reloads every section, and a later start loads only the next page of
 * the like list. Each request callback fills its adapter and shows or hides its section. EventBus
 * events redraw the user card only when the cached VIP value has changed, and a scroll-stop poller
 * reports exposure of visible like-list items.
 */
package com.garvirel.android.modules.main.app.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeUserInfo;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.adapter.HomeServiceMapItemAdapter;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.adapter.KeHomeStageAdapter;
import com.garvirel.android.modules.main.app.adapter.KeThemeListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.KeHomeDataModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.KeNewKeModel;
import com.garvirel.android.modules.main.app.model.KeThemeListModel;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.UserInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own refresh listener, so MBARefreshHelper calls onRefreshData. It is also
 * the click listener for the toolbar login button and the ad strip, which both go through onClick.
 */
public class KeFragmentV3 extends MBABaseFragment1 implements OnMBARefreshListener, View.OnClickListener {
    private MBABgaBanner banner;
    private WikiVipScrollView scrollView;
    private RecyclerView recyclerViewType;
    private RecyclerView recyclerViewRecommend;
    private RecyclerView recyclerViewStage;
    private RecyclerView recyclerViewTheme;

    private RecyclerView recyclerViewLike;
    private KeHomeStageAdapter stageAdapter;
    private KeGetLikeAdapter recommendAdapter;
    private KeThemeListAdapter themeListAdapter;

    private ImageView ivHengFu;
    /**
     * Latest vertical offset written by the scroll listener; handlerRecommend compares it with the
     * live scroll position to tell when scrolling has settled.
     */
    private int mScrollY;
    private ConstraintLayout clKeVip;
    private ImageView userPhoto;
    private TextView userName;
    private TextView userVipTime;
    private LinearLayout vipOpenButton;
    private TextView vipOpenButtonText;
    /**
     * Set in setUserVisibleHint and read by the delayed popup runnable, so the popup appears only
     * if the page is still visible 500 ms after it was requested.
     */
    private boolean isVisibleToUser;
    private boolean isRequest;
    private String fromFlag;
    /**
     * Holds only the most recent page returned by getLikeList; each response clears and refills it
     * before it is passed to likeAdapter.
     */
    private List<MBAMulModel> dataList;
    private KeGetLikeAdapter likeAdapter;
    private TextView tv_like_section_title;

    /**
     * Created in onViewCreated with this fragment as listener; the failure callbacks of most
     * requests call finishLoading on it, so requests must not be started before the view exists.
     */
    private MBARefreshHelper<MBAMulModel> refreshHelper;
    private HomeServiceMapItemAdapter serviceMapAdapter;
    private LinearLayout ll_toolbar;
    private UserInfo2 userInfo2;
    /**
     * Int VIP value from MBAAccountHelper.getKeVipInfo as of the last load or event; both event
     * handlers compare against it to skip redundant card reloads.
     */
    private int memberStr;
    private View vNewKe;
    private MBABgaBanner bannerNewKe;
    /**
     * Mirrors the models shown in bannerNewKe in the same order, so the banner click delegate can
     * turn a position into a model.
     */
    private List<KeNewKeModel> newKeList;

    private View vRecommendTitle;

    /**
     * The ad behind ivHengFu, or null while the strip is hidden; onClick acts on the strip only
     * when this is set.
     */
    private AdModel hengFuModel;
    /**
     * Mirrors the items shown in the top banner so the banner click delegate can index into them
     * by position.
     */
    private List<AdModel> bannerList;

    /**
     * Stores fromFlag in the arguments bundle under a key built by the same expression that
     * initFromFlag uses to read it back.
     */
    public static KeFragmentV3 newInstance(String fromFlag) {
        Bundle args = new Bundle();
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), fromFlag);
        KeFragmentV3 fragment = new KeFragmentV3();
        fragment.setArguments(args);
        return fragment;
    }

    private void getKeUserInfo() {
        // Fetches course-membership info and stores the VIP flag and the whole response as JSON in
        // MBAAccountHelper. A user_vip of 1 shows the expiry through changeDateContent plus one
        // button label; any other value shows another label and replaces the expiry line. On
        // failure the card keeps whatever setUserInfo last drew.
        CourseServiceImpl.getInstance().getuserinfo(new MBAUICallback<KeUserInfo>() {
            @Override
            public void onSuccess(Boolean fromCache, KeUserInfo response) {
                MBAAccountHelper.setKeVip(response.getUser_vip());
                MBAAccountHelper.setKeModel(MBAJsonUtils.objectToString(response));
                if (response.getUser_vip() == 1) {
                    String timeStr = changeDateContent(response.getUser_vip_expire_time());
                    userVipTime.setText(timeStr);
                    vipOpenButtonText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    vipOpenButtonText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    userVipTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * 请求讲师推荐
     */
    private void getHotRecommend() {
        // Loads the recommended list shown under vRecommendTitle; the title starts hidden in
        // initHotRecommend and becomes visible only together with a non-empty list.
        BeanContext.getBean(CourseService.class).getHotRecommend(new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int code, String message) {
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean fromCache, List<KeHotRecommendModel.DataEntity> modelList) {
                if (modelList.size() > 0) {
                    // The entities are copied into an MBAMulModel list because that is the element
                    // type setDataList takes here.
                    List<MBAMulModel> mulModels = new ArrayList<>();
                    mulModels.addAll(modelList);
                    recommendAdapter.setDataList(mulModels);
                    vRecommendTitle.setVisibility(View.VISIBLE);
                    recyclerViewRecommend.setVisibility(View.VISIBLE);
                } else {
                    vRecommendTitle.setVisibility(View.GONE);
                    recyclerViewRecommend.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Loads one page of the like list, where start is the item offset and size the page length;
     * setUserVisibleHint asks for start 0 and size 15.
     */
    private void getLikeList(int start, int size) {
        BeanContext.getBean(CourseService.class).getLikeList(start, size, new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int code, String message) {
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean fromCache, List<KeHotRecommendModel.DataEntity> arrayList) {
                // Ends the spinner before any branching so refresh and load-more stop whether or
                // not the page had items.
                refreshHelper.finishLoading();
                // An empty first page hides the section title and turns off load more. An empty
                // later page keeps the title, because the first page already showed items.
                if (start == 0 && arrayList.size() == 0) {
                    tv_like_section_title.setVisibility(View.GONE);
                    refreshHelper.setLoadMoreEnable(false);
                } else {
                    tv_like_section_title.setVisibility(View.VISIBLE);
                }
                dataList.clear();
                dataList.addAll(arrayList);
                // Start 0 replaces the adapter contents and runs handleStop at once, so items
                // visible without scrolling are reported; later pages are appended instead.
                if (start == 0) {
                    likeAdapter.setDataList(dataList);
                    handleStop();
                } else {
                    likeAdapter.addDataList(dataList);
                }
                // Passes the returned item count to the helper, which uses it to decide whether
                // another page can be loaded.
                refreshHelper.setHasMoreData(arrayList.size());
            }
        });
    }

    /**
     * 获取新课推荐广告数据
     */
    private void getNewKeBanner() {
        // Fills the new-course banner; newKeList is refilled before the banner is shown so click
        // positions match the displayed order, and an empty result hides both the header and the
        // banner.
        BeanContext.getBean(CourseService.class).newKe(new MBAUICallback<KeNewKeModel>() {
            @Override
            public void onFailure(int code, String message) {
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean fromCache, List<KeNewKeModel> modelList) {
                if (modelList.size() > 0) {
                    newKeList.clear();
                    newKeList.addAll(modelList);
                    bannerNewKe.showNewKeBanner(modelList);
                    vNewKe.setVisibility(View.VISIBLE);
                    bannerNewKe.setVisibility(View.VISIBLE);
                } else {
                    vNewKe.setVisibility(View.GONE);
                    bannerNewKe.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs on the posting thread. On a login event it reloads the card only if the VIP value
     * changed: with memberStr 0 and the helper now returning 1, memberStr becomes 1 and
     * setUserInfo runs, while a repeat event with 1 does nothing.
     */
    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus eventBus) {
        if (eventBus != null && eventBus.isLogin()) {
            if (memberStr != MBAAccountHelper.getKeVipInfo()) {
                memberStr = MBAAccountHelper.getKeVipInfo();
                setUserInfo();
            }
        }
    }

    /**
     * Event type whose isRefresh flag asks this fragment to recheck the VIP value; the eventBus
     * subscriber below handles it.
     */
    public static class EventBusType {
        private boolean isRefresh;

        public EventBusType(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public boolean isRefresh() {
            return this.isRefresh;
        }

        public void setRefresh(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }

    /**
     * Delivered on the main thread because setUserInfo changes views. The flag is read straight
     * from the field, which the outer class can reach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType eventBus) {
        if (eventBus.isRefresh) {
            if (memberStr != MBAAccountHelper.getKeVipInfo()) {
                memberStr = MBAAccountHelper.getKeVipInfo();
                setUserInfo();
            }
        }
    }

    /**
     * When logged in it draws the avatar as a circle with a placeholder, shows the display name or
     * a fallback text when that name is empty, then calls getKeUserInfo to fill the VIP lines
     * asynchronously. When logged out it resets every card view to defaults.
     */
    private void setUserInfo() {
        if (MBAAccountHelper.isLogin()) {
            userInfo2 = MBAAccountHelper.getUserInfo2();
            ImageLoader.load(userInfo2.getAvatar())
                    .isCircle()
                    .placeholder(R.drawable.icon_wikihome_menu_photo)
                    .into(userPhoto);
            if (TextUtils.isEmpty(userInfo2.getShowname())) {
                userName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                userName.setText(userInfo2.getShowname());
            }
            getKeUserInfo();
        } else {
            userPhoto.setImageResource(R.drawable.icon_wikihome_menu_photo);
            userName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            vipOpenButtonText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            userVipTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public String changeDateContent(String date) {
        // Formats the expiry through DateFormatUtis.formatFormate and appends a fixed suffix.
        return DateFormatUtis.formatFormate(date) + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * //请求Banner数据
     */
    public void getBannerList() {
        // The ad response is a list of groups, each with a type key. One key sends the group's
        // items to the top banner and another to the ad strip; groups with any other key are
        // ignored.
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onFailure(int code, String message) {
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean fromCache, List<AdModel> modelList) {
                // A null or empty response returns without touching either view, so ads already on
                // screen stay as they are.
                if (modelList == null || modelList.size() == 0) {
                    return;
                }
                for (AdModel entity : modelList) {
                    String key = entity.getType();
                    if (key.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setBanner(entity.getList());
                    } else if (key.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setHengFu(entity.getList());
                    }
                }
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * //获取服务地图列表
     */
    private void getServiceMap() {
        // Fills the five-column service grid from bean.getHome_list().getItems(). Failure is
        // ignored and does not end the refresh spinner.
        BeanContext.getBean(MainService.class).getServiceMapList(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ServiceMapModel>() {

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(Boolean fromCache, ServiceMapModel bean) {
                serviceMapAdapter.setDataList(bean.getHome_list().getItems());
            }
        });
    }

    /**
     * 学习阶段列表
     */
    private void getStageList() {
        // Loads the stage grid; an empty result hides the grid rather than leaving stale items
        // visible.
        BeanContext.getBean(CourseService.class).getThemeContent(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<KeHomeDataModel>() {
            @Override
            public void onFailure(int code, String message) {
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean fromCache, List<KeHomeDataModel> modelList) {
                if (modelList.size() > 0) {
                    stageAdapter.setDataList(modelList);
                    recyclerViewStage.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewStage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取分类列表
     */
    private void getThemeList() {
        // Unlike the other sections, the theme list is set even when empty and its view is never
        // hidden.
        BeanContext.getBean(CourseService.class).getThemeList(new MBAUICallback<KeThemeListModel>() {
            @Override
            public void onFailure(int code, String message) {
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean fromCache, List<KeThemeListModel> modelList) {
                themeListAdapter.setDataList(modelList);
            }
        });
    }

    /**
     * 获取分页数据
     */
    private void getData(int start, int length) {
        // memberStr is refreshed first so later events compare against the VIP value current at
        // load time.
        memberStr = MBAAccountHelper.getKeVipInfo();
        // For example, getData(0, 15) reloads the card, ads, service grid, stage grid, recommended
        // list and theme list plus 15 like items, while a load-more call with start 15 fetches
        // only the next like page.
        if (start == 0) {
            setUserInfo();
            getBannerList();
            getServiceMap();
            getStageList();
            getHotRecommend();
            getThemeList();
        }
        getLikeList(start, length);
    }

    /**
     * 首页弹窗广告
     */
    @Override
    protected void lazyLoadData() {
        // Requests the popup ad with a single selector argument. The first item of the first group
        // is shown through showAdDialog only when both lists are non-empty; failure is ignored.
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(Boolean fromCache, List<AdModel> modelList) {
                if (modelList.size() > 0 && modelList.get(0).getList().size() > 0) {
                    showAdDialog(modelList.get(0).getList().get(0));
                }
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 点击事件统一管理
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The login button records a custom event and opens a route with one parameter. The ad
        // strip acts only when hengFuModel is set: it logs the click, records the entrance, hands
        // the model as JSON to ClickDistributeHelper, and logs an ad event under the ad key.
        switch (v.getId()) {
            case R.id.tv_toolbar_login:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            case R.id.iv_heng_fu:
                if (hengFuModel != null) {
                    ClickEventHelper.clickKeHomeHengFu();
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    String hengFuModelStr = MBAJsonUtils.objectToString(hengFuModel);
                    ClickDistributeHelper.getInstance().setActivity(context).setDataType(DataType.AD_DATA).setDataModel(hengFuModelStr).click();
                    AdEventUtil.setAdEvent(hengFuModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                break;
            default:
        }

    }

    private void showAdDialog(AdModel model) {
        // A persistent flag in MBAAccountHelper limits the popup to one showing; once it is set,
        // every later call returns here.
        if (MBAAccountHelper.hasShowKeHomeDialog()) {
            return;
        }
        CommonDialog commonDialog = CommonDialog.with(getActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        commonDialog.setModel(model, true);
        // The dialog is built at once but shown 500 ms later, and only if the page is still
        // visible and no other dialog has set the global flag. Both flags are then set so this
        // popup is not shown again, and other code that checks Constant.GlobalField.hasDialogShow
        // sees that a dialog is up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser) {
                    if (!Constant.GlobalField.hasDialogShow) {
                        commonDialog.show(model.getImage());
                        MBAAccountHelper.setShowKeHomeDialog(true);
                        Constant.GlobalField.hasDialogShow = true;
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }, 500);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept so the delayed popup runnable can check visibility after its delay.
        this.isVisibleToUser = isVisibleToUser;

        // One second after becoming visible, the page reloads its first page of 15 and sets a
        // light status bar, but only if the home tab key matches and the main tab index is 0. This
        // keeps an off-screen page from loading. Every time the page becomes visible again, the
        // full reload repeats.
        if (isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MBAAccountHelper.getHomeCurrentTab();
                    MBAAccountHelper.getMainCurrentTab();
                    if (MBAAccountHelper.getHomeCurrentTab().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && MBAAccountHelper.getMainCurrentTab() == 0) {
                        getData(0, 15);
                        StatusBarUtil.setStatusBarLightMode1(context);
                    }
                }
            }, 1000);
        }

    }

    /**
     * Sets the section header text and hides its "more" link. The banner stays hidden until
     * getNewKeBanner gets data. A click looks up newKeList by position and opens a route with the
     * course id and the type mapped by MBAStringUtils.getCourseType.
     */
    private void intiNewKe(View view) {
        vNewKe = view.findViewById(R.id.ke_new_ke_layout);
        TextView tvTitle = vNewKe.findViewById(R.id.tv_title);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tv_more = vNewKe.findViewById(R.id.tv_more);
        tv_more.setVisibility(View.GONE);
        newKeList = new ArrayList<>();
        bannerNewKe = view.findViewById(R.id.banner_new_ke);
        bannerNewKe.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                KeNewKeModel bean = newKeList.get(position);
                ClickEventHelper.clickKeHomeNewCourseList();
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getCid());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.getCourseType(bean.getType()));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
        vNewKe.setVisibility(View.GONE);
        bannerNewKe.setVisibility(View.GONE);
    }

    private void initTheme() {
        // Theme list uses a vertical LinearLayoutManager; its items come from getThemeList.
        themeListAdapter = new KeThemeListAdapter(context);
        recyclerViewTheme.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewTheme.setAdapter(themeListAdapter);
    }

    public void scrollToTop() {
        // Does nothing before onViewCreated, since scrollView is still null then.
        if (scrollView != null) {
            if (scrollView.getScaleY() > 0) {
                scrollView.scrollTo(0, 0);
            }
        }
    }


    // 每5ms检查一次，滚动停止后上报可见条目曝光
    Handler handlerRecommend = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message compares the offset from the last scroll callback with the live scroll
            // position. Equal means scrolling has stopped, so exposure is reported; otherwise the
            // handler reposts itself 5 ms later and keeps polling until the view settles. The
            // touch listener starts the cycle on ACTION_UP.
            if (mScrollY == scrollView.getScrollY()) {
                handleStop();
            } else {
                handlerRecommend.sendMessageDelayed(handlerRecommend.obtainMessage(), 5);
            }
        }
    };

    private void handleStop() {
        // Reports exposure only when the like list uses a LinearLayoutManager, which initGetLike
        // sets.
        if (recyclerViewLike.getLayoutManager() instanceof LinearLayoutManager) {
            // 找到当前展示的itemView
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewLike.getLayoutManager();
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // Scans at most 11 positions ending at the last visible one, floored at 0. A last
            // position of 14 scans 4 to 14. For an empty list the last position is -1, so start
            // becomes 0 and the loop never runs.
            int start = lastPosition - 10;
            if (start < 0) start = 0;
            for (int i = start; i <= lastPosition; i++) {
                if (MBAViewUtil.checkIsVisible(recyclerViewLike.getLayoutManager().findViewByPosition(i))) {
                    // The cast relies on likeAdapter holding only KeHotRecommendModel.DataEntity
                    // items, which getLikeList supplies. Each item whose view passes
                    // MBAViewUtil.checkIsVisible is reported.
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModelWithKeModel((KeHotRecommendModel.DataEntity) likeAdapter.getDataList().get(i)));
                }
            }
        }
    }

    private void initListener() {
        // Only the ad strip is wired here; the login button is wired in onViewCreated and the card
        // buttons in intVipData.
        ivHengFu.setOnClickListener(this);
    }

    private void setHengFu(List<AdModel> list) {
        // Only the first item is used. A null or empty list, or a null first item, clears
        // hengFuModel and hides the strip, so a later tap in onClick is ignored.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            hengFuModel = null;
            ivHengFu.setVisibility(View.GONE);
            return;
        }
        hengFuModel = list.get(0);
        ivHengFu.setVisibility(View.VISIBLE);
        // Loads the ad image with placeholder 0 and rounded corners of 8.
        ImageLoader.load(hengFuModel.getImage()).placeholder(0).isRoundNew(8).into(ivHengFu);
    }

    private void setBanner(List<AdModel> list) {
        // An empty list only hides the banner; bannerList keeps its old contents, which is
        // harmless because the hidden banner cannot be clicked.
        if (list == null || list.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // bannerList is refilled before showAdBanner so the click delegate's positions index the
        // same items that are displayed.
        bannerList.clear();
        bannerList.addAll(list);
        banner.showAdBanner(list);
    }

    private void initType() {
        serviceMapAdapter = new HomeServiceMapItemAdapter();
        String Column = "5";// 几列
        // The column string parses to 5, giving a five-column grid for the service items from
        // getServiceMap.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, Integer.parseInt(Column));
        recyclerViewType.setLayoutManager(linearLayoutManager);
        recyclerViewType.setAdapter(serviceMapAdapter);
    }

    private void intVipData(View view) {
        clKeVip = view.findViewById(R.id.cl_ke_vip);
        userPhoto = view.findViewById(R.id.user_photo);
        userName = view.findViewById(R.id.user_name);
        // Tapping the name opens a route only while logged out; when logged in the tap does
        // nothing.
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        userVipTime = view.findViewById(R.id.user_vip_time);
        vipOpenButtonText = view.findViewById(R.id.tv_ke_vipopenbutton);
        vipOpenButton = view.findViewById(R.id.ll_vipopenbutton);
        // The VIP button always opens the same route with one fixed parameter, whatever the
        // membership state.
        vipOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
    }

    private void initStage() {
        stageAdapter = new KeHomeStageAdapter();
        // Three-column grid with an item decoration of 12 drawn in the white color resource.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        recyclerViewStage.setLayoutManager(linearLayoutManager);
        recyclerViewStage.addItemDecoration(new GridItemDecoration(context, 12, R.color.ke_color_ffffff));
        recyclerViewStage.setAdapter(stageAdapter);

        stageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                KeHomeDataModel entity = stageAdapter.getDataList().get(position);
                Map<String, Object> map = new HashMap<>();
                // Items whose type equals one fixed value open a route with the course id. Every
                // other item logs a stage click with its title, records the entrance with its tid,
                // and opens a route with the tid and title.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(entity.getType())) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), entity.getData().getCid());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                } else {
                    // 点击课程阶段列表打点
                    ClickEventHelper.clickKeHomeStage(entity.getTitle());
                    String tid = entity.getData().getTid();
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), entity.getTitle());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }

            }
        });


    }

    private void initHotRecommend(View view) {
        // The section title starts hidden; getHotRecommend shows it only when there are items.
        vRecommendTitle = view.findViewById(R.id.ke_recommend_title);
        vRecommendTitle.setVisibility(View.GONE);
        TextView tvTitle = vRecommendTitle.findViewById(R.id.tv_title);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tv_more = vRecommendTitle.findViewById(R.id.tv_more);
        tv_more.setVisibility(View.GONE);
        recommendAdapter = new KeGetLikeAdapter();
        // The recommended list uses the non-like margin, unlike likeAdapter, which passes true.
        recommendAdapter.setMarginIsLike(false);
        recommendAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewRecommend.setAdapter(recommendAdapter);
    }

    private void initGetLike(View view) {
        dataList = new ArrayList<>();
        likeAdapter = new KeGetLikeAdapter();
        likeAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Turns on recommend logging in the like adapter; handleStop reports exposure from this
        // same adapter's data.
        likeAdapter.isRecommendLog = true;
        likeAdapter.setMarginIsLike(true);
        recyclerViewLike.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewLike.setAdapter(likeAdapter);
        // Keeps the like list from taking focus inside the scroll view.
        recyclerViewLike.setFocusable(false);
    }

    private void initFromFlag() {
        // Reads back the value newInstance stored; without arguments fromFlag stays null.
        Bundle args = getArguments();
        if (args != null) {
            fromFlag = args.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int layoutId() {
        // Layout inflated by the base fragment; onViewCreated looks up every view ID used here
        // inside it.
        return R.layout.ke_fragment_home_v3;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // The check avoids registering twice when the view is created again, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        banner = rootView.findViewById(R.id.ke_home_banner);
        MBARefreshLayout mbaRefreshLayout = rootView.findViewById(R.id.baseRefreshLayout);
        recyclerViewType = rootView.findViewById(R.id.recycler_ke_type);
        recyclerViewStage = rootView.findViewById(R.id.recycler_ke_stage);
        recyclerViewRecommend = rootView.findViewById(R.id.recycler_ke_recommend);
        recyclerViewTheme = rootView.findViewById(R.id.recycler_ke_theme);
        tv_like_section_title = rootView.findViewById(R.id.tv_like_section_title);
        // Like-section title starts hidden and getLikeList shows it once the first page has items.
        tv_like_section_title.setVisibility(View.GONE);
        recyclerViewLike = rootView.findViewById(R.id.recycler_ke_like);
        ivHengFu = rootView.findViewById(R.id.iv_heng_fu);
        ll_toolbar = rootView.findViewById(R.id.ll_home_toolbar);
        initFromFlag();
        View vStatus = rootView.findViewById(R.id.v_status);
        // Toolbar and status spacer are hidden on this screen, though the login button inside the
        // toolbar still gets a click listener.
        ll_toolbar.setVisibility(View.GONE);
        vStatus.setVisibility(View.GONE);
        // Must be created before any request can run, since the request callbacks call
        // finishLoading on it.
        refreshHelper = new MBARefreshHelper<>(mbaRefreshLayout, this, true);
        rootView.findViewById(R.id.tv_toolbar_login).setOnClickListener(this);

        scrollView = rootView.findViewById(R.id.sv_ke_home);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    handlerRecommend.sendMessageDelayed(handlerRecommend.obtainMessage(), 5);
                }
                // Returning false lets the scroll view handle the touch normally; the listener
                // only starts the stop poller.
                return false;
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // Only the new vertical offset is kept; handlerRecommend reads it to detect when
                // scrolling stops.
                mScrollY = i1;
            }
        });
        // Init methods run after every field they use has been found above; initGetLike also
        // creates dataList, which getLikeList needs.
        intVipData(rootView);
        initBanner();
        initType();
        initStage();
        intiNewKe(rootView);
        initHotRecommend(rootView);
        initTheme();
        initGetLike(rootView);
        initListener();
    }

    private void initBanner() {
        // bannerList is created here before any banner data can arrive, so setBanner can clear and
        // refill it.
        bannerList = new ArrayList<>();
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // A click logs the banner position and the item type, records the entrance, passes
                // the item as JSON to ClickDistributeHelper, and logs an ad event with its ad key.
                ClickEventHelper.clickKeBanner(position);
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickEventHelper.clickTocourseDetailPage(bannerList.get(position).getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                String bannerStr = MBAJsonUtils.objectToString(bannerList.get(position));
                ClickDistributeHelper.getInstance().setActivity(context).setDataType(DataType.AD_DATA).setDataModel(bannerStr).click();
                AdEventUtil.setAdEvent(bannerList.get(position).getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });

    }

    /**
     * //刷新数据
     *
     * @param start 开始
     * @param end   每页数量
     */
    @Override
    public void onRefreshData(int start, int end) {
        // The helper passes the item offset and the page size; the parameter named end is the page
        // length, so getData treats start 0 as a full reload and any other start as a like-list
        // page.
        getData(start, end);
    }


}
