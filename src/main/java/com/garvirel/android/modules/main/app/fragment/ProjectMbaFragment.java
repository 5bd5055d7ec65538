/*
 * Runs the home project tab: it pages a project list from MainService into ProjectAdapter and
 * shows a one-time promotional dialog. getData asks for the pop-up ad and page 0. It runs from
 * onViewCreated if the tab is already visible, or from setUserVisibleHint once the tab becomes
 * visible and mView exists. Either way it runs only once the view is built. Later pages come from
 * MBARefreshHelper calling onRefreshData. Banner helpers keep bannerList in step with the banner
 * so a clicked position maps to its ad.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.ProjectAdapter;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.ProjectModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description 首页项目页
 */
public class ProjectMbaFragment extends MBABaseFragment1 implements OnMBARefreshListener {
    private ProjectAdapter projectAdapter;
    private RecyclerView recyclerView;
    private MBABgaBanner banner;
    private List<AdModel> bannerList;
    private MBARefreshLayout refreshLayout;
    /**
     * The last value given to setUserVisibleHint. It decides whether data loads and whether the
     * delayed dialog may still appear.
     */
    private boolean isVisibleToUser;
    private int mScrollY;
    private WikiVipScrollView scrollView;
    private MBARefreshHelper refreshHelper;

    /**
     * Serializes the clicked ad to JSON and passes it to the click distributor with a map that
     * holds a fixed key set to true, then records the entrance and the click events. The extra
     * wiki-home event fires only for one fixed ad type.
     */
    private void doBannerClick(int position) {
        AdModel adModel = bannerList.get(position);
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        String dataModel = MBAJsonUtils.objectToString(bannerList.get(position));
        //这里调用了点击跳转事件
        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA)
                .setDataModel(dataModel).setMap(params).click();
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClickEventHelper.clickTocourseDetailPage(adModel.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(adModel.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty reply leaves the banner untouched. Otherwise each group's inner list goes
     * through setBanner in turn, and because each call replaces the previous result, the last
     * group decides what is shown.
     */
    private void getBannerAd() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean isTrue, List<AdModel> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                for (AdModel model : list) {
                    setBanner(model.getList());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void getData() {
        getPopAd();
        // Always reloads from page 0 using the helper's page size, so each call replaces the list
        // rather than adding to it.
        setProjectActivity(0, refreshHelper.getPageSize());
    }

    private void getPopAd() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean isTrue, List<AdModel> list) {
                // Only the first ad of the first group is offered to the dialog. An empty inner
                // list shows nothing.
                if (list.size() > 0) {
                    if (list.get(0).getList().size() > 0) {
                        showAdDialog(list.get(0).getList().get(0));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void initBanner(View view) {
        // bannerList is what doBannerClick indexes by the clicked position, so it must hold the
        // same items, in the same order, as the banner shows.
        bannerList = new ArrayList<>();
        banner = view.findViewById(2131297272);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                ClickEventHelper.clickHomeBanner(position);
                doBannerClick(position);
            }
        });
    }

    private void intRecyclew(View view) {
        recyclerView = view.findViewById(R.id.main_fragment_project_rv);
        projectAdapter = new ProjectAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(projectAdapter);
    }

    public static ProjectMbaFragment newInstance() {
        return new ProjectMbaFragment();
    }

    private void setBanner(List<AdModel> listItems) {
        // An empty or null list only hides the banner and leaves bannerList as it was.
        if (listItems == null || listItems.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(listItems);
            banner.showAdBanner(listItems);
        }
    }

    /**
     * Two gates keep the dialog to a single showing. The account flag is checked now, and then
     * after 500 ms the tab must still be visible and no other dialog may be marked as shown. Both
     * flags are set only once the dialog really shows.
     */
    private void showAdDialog(AdModel model) {
        //下述判断,保证只弹一个
        if (MBAAccountHelper.hasShowIMBADialog()) {
            return;
        }
        final CommonDialog commonDialog = CommonDialog.with(getActivity(), StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(model, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isVisibleToUser is read when the delay ends, so leaving the tab within those 500
                // ms stops the dialog.
                if (isVisibleToUser)
                    if (!Constant.GlobalField.hasDialogShow) {
                        commonDialog.show(model.getImage());
                        MBAAccountHelper.setShowIMBADialog(true);
                        Constant.GlobalField.hasDialogShow = true;
                    }
            }
        }, 500);
    }

    @Override
    protected void initView(View view) {
        refreshLayout =  view.findViewById(R.id.main_fragment_project_refresh_layout);
        // Registers this fragment as the refresh listener, so pull and load-more requests arrive
        // through onRefreshData with the helper's page numbers.
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
        scrollView = view.findViewById(R.id.main_fragment_project_scroll_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY;
            }
        });
        intRecyclew(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.main_fragment_project_mba;
    }

    @Override
    public void onRefreshData(int page, int pageSize) {
        // Page 0 replaces the list and any other page appends to it. Both cases are handled in
        // setProjectActivity.
        setProjectActivity(page, pageSize);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the tab became visible before the view existed, because
        // setUserVisibleHint skips loading while mView is null.
        if (isVisibleToUser) {
            getData();
        }
    }

    public void scrollToTop() {
        if (scrollView != null && scrollView.getScaleY() > 0) {
            scrollView.scrollTo(0, 0);

            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends the refresh helper's loading state on every successful reply. An empty page changes
     * nothing, so a refresh that returns no rows keeps the rows already shown.
     */
    public void setProjectActivity(final int page, final int pageSize) {
        BeanContext.getBean(MainService.class).projectList(StringFog.decrypt(new byte[]{}, new byte[]{}), null, page, pageSize,
                new MBAUICallback<ProjectModel>() {
                    @Override
                    public void onSuccess(Boolean isTrue, List<ProjectModel> list) {
                        refreshHelper.finishLoading();
                        if (list.size() != 0) {
                            // For example, a pull refresh (page 0) clears the adapter and sets the
                            // new rows, while page 2 adds its rows after the existing ones.
                            if (page == 0) {
                                projectAdapter.clear();
                                projectAdapter.notifyDataSetChanged();
                                projectAdapter.setDataList(list);
                            } else {
                                projectAdapter.addDataList(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before loading so that a dialog scheduled later sees the new value.
        // Each time the tab becomes visible with a view, page 0 and the pop-up ad are requested
        // again.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && mView != null) {
            getData();
        }
    }
}
