/*
 * Builds a course tab screen inside a lazily loaded fragment: a banner carousel, a four-column
 * entrance grid, a vertical strip of banner rows, a package section showing up to three packages,
 * and a paged course list that starts with pinned courses. onViewCreated wires the views and
 * adapters, then requestData(0, ...) fires five separate service calls whose callbacks each fill
 * one section. The pinned-list callback is what starts the course list's first page, so that page
 * is only requested once the pinned courses are known. The refresh helper calls back into
 * onRefreshData: page 0 resets state and reloads every section, and any other page only fetches
 * the next course page, using paging values that each course response overwrites.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.EntranceAdapter;
import com.garvirel.android.modules.ke.adapter.KeHengFuAdapter;
import com.garvirel.android.modules.ke.adapter.KeListAdapter;
import com.garvirel.android.modules.ke.adapter.KePackageAdapter;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.model.PublicConverModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.BaseLazyFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.view.MBABanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.youth.banner.listener.OnBannerListener;

/**
 * description: 课程
 */
@Deprecated
public class KeFragment extends BaseLazyFragment implements OnMBARefreshListener, View.OnClickListener {

    /**
     * Shared by refreshHelper, which drives refresh and load-more, and by getCourseList, which
     * ends load-more directly on it.
     */
    private MBARefreshLayout refreshLayout;

    private RecyclerView recyclerEntrance;
    private RecyclerView recyclerHengFu;
    private RecyclerView recyclerPackage;
    private RecyclerView recyclerList;
    /**
     * Looked up in initKePackage; showMorePackage reads it, so it must only run after that lookup.
     */
    private View sectionPackage;

    private EntranceAdapter entranceAdapter;
    private KeHengFuAdapter hengFuAdapter;
    private KePackageAdapter packageAdapter;
    private KeListAdapter keListAdapter;

    /**
     * Latest banner response. Both banner listeners index its data list by the carousel position,
     * so positions must line up with what showKeBanner displayed. A page-0 reload sets it to null.
     */
    private PublicConverModel publicConverModel;

    /**
     * Replaced by each pinned-list response. It is used twice: to drop duplicates from course
     * pages and to be prepended to the first page.
     */
    private List<KeListModel> stickList;
    /**
     * At most the first three packages returned, as chosen in initKePackage.
     */
    private List<KeListModel> packageList;
    /**
     * Backing list for the first page only (pinned courses, then the first course page). Later
     * pages go straight into the adapter.
     */
    private List<KeListModel> keList;

    private MBABanner banner;

    /**
     * Reset to 0 when the pinned list arrives, then overwritten by each course response and sent
     * back with the next request.
     */
    private int cStart; // 置顶列表+课程列表
    /**
     * Reset to 0 on a page-0 reload. getCourseList reads it to spot the first page and updates it
     * after each successful page.
     */
    private int start; // 课程列表
    /**
     * Cleared when the pinned list arrives and replaced by the value from each course response,
     * then sent back with the next request.
     */
    private String endTime;

    /**
     * Supplies the page size for every course request and ends the loading state on failures and
     * on course responses.
     */
    private MBARefreshHelper<MBAMulModel> refreshHelper;

    /**
     * Takes no arguments, so every instance starts from the same empty state.
     */
    public static KeFragment newInstance() {
        return new KeFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_ke;
    }

    /**
     * Left empty because loading starts in onViewCreated instead.
     */
    @Override
    protected void lazyLoadData() {
    }

    /**
     * The order matters. The lists, refreshHelper and all adapters must exist before
     * requestData(0), which clears keList and the list adapter's data and asks refreshHelper for
     * the page size.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ToolBarManager.with(context, view)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setNavigationIcon(false);
        stickList = new ArrayList<>();
        keList = new ArrayList<>();
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);

        initBanner();
        initEntrance();
        initHengFu();
        initKeList();
        requestData(0, refreshHelper.getPageSize());
    }

    /**
     * description: 初始化banner
     */
    private void initBanner() {
        // Finds views through mView and hides the dot indicator layout. The coupon image is
        // captured by the page-change listener below.
        banner = mView.findViewById(R.id.banner);
        ImageView ivCoupon = mView.findViewById(R.id.banner_coupon);
        LinearLayout light_layout = mView.findViewById(R.id.dot);
        light_layout.setVisibility(View.GONE);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // Logs the click with the item's type, records the item's data string as the
                // source, then passes the item serialized as JSON to ClickDistributeHelper tagged
                // as a course banner.
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), publicConverModel.getData().get(position).getType()); // 课程tab banner点击事件
                String model = MBAJsonUtils.objectToString(publicConverModel.getData().get(position));
                PublicConverModel.DataBeanX dataBeanX = publicConverModel.getData().get(position);
                setFromSource(dataBeanX);
                ClickDistributeHelper
                        .getInstance()
                        .setDataType(DataType.COURSE_BANNER)
                        .setDataModel(model)
                        .click();
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The coupon icon is updated only for items with a non-empty data string. For
                // other items the icon keeps whatever visibility the previous page left it with.
                PublicConverModel.DataBeanX dataBeanX = publicConverModel.getData().get(position);
                if (TextUtils.isEmpty(dataBeanX.getData())) {
                    return;
                }
                JSONObject params = dataBeanX.getParams();
                String jsonString = params.toJSONString();
                // Checks the serialized params text first, so getInteger only runs when the key
                // text appears somewhere in it. Without it, the icon is hidden. With it, the icon
                // shows only when the value is 1.
                if (!jsonString.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    ivCoupon.setVisibility(View.GONE);
                    return;
                }

                int type = params.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ivCoupon.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * description: 初始化课程金刚区
     */
    private void initEntrance() {
        recyclerEntrance = mView.findViewById(R.id.recycler_entrance);
        // Four entrance items per row.
        recyclerEntrance.setLayoutManager(new GridLayoutManager(context, 4));
        entranceAdapter = new EntranceAdapter();
        recyclerEntrance.setAdapter(entranceAdapter);
    }

    /**
     * description: 初始化横幅
     */
    private void initHengFu() {
        recyclerHengFu = mView.findViewById(R.id.recycler_heng_fu);
        recyclerHengFu.setLayoutManager(new LinearLayoutManager(context));
        hengFuAdapter = new KeHengFuAdapter();
        recyclerHengFu.setAdapter(hengFuAdapter);
    }

    /**
     * description: 初始化课程列表
     */
    private void initKeList() {
        recyclerList = mView.findViewById(R.id.recycler_list);
        recyclerList.setLayoutManager(new LinearLayoutManager(context));
        keListAdapter = new KeListAdapter();
        recyclerList.setAdapter(keListAdapter);
    }


    /**
     * description: 初始化课程套餐
     */
    private void initKePackage(List<KeListModel> dataList) {
        // Runs on every package response and creates a new adapter each time, so earlier package
        // data is never carried over.
        sectionPackage = mView.findViewById(R.id.section_package);
        TextView tvTitle = sectionPackage.findViewById(R.id.section_title);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        recyclerPackage = mView.findViewById(R.id.recycler_package);
        recyclerPackage.setLayoutManager(new LinearLayoutManager(context));
        packageAdapter = new KePackageAdapter();
        packageAdapter.setHome(true);
        recyclerPackage.setAdapter(packageAdapter);

        // A null or empty response hides both the section header and the list.
        if (dataList == null || dataList.size() == 0) {
            sectionPackage.setVisibility(View.GONE);
            recyclerPackage.setVisibility(View.GONE);
            return;
        }

        sectionPackage.setVisibility(View.VISIBLE);
        recyclerPackage.setVisibility(View.VISIBLE);
        // With four items returned, the first three are shown and showMorePackage(4) reveals the
        // more link. With two items, both are shown and the link stays hidden.
        if (dataList.size() >= 3) {
            packageList = dataList.subList(0, 3);
        } else {
            packageList = dataList;
        }
        packageAdapter.setDataList(packageList);

        showMorePackage(dataList.size());
    }

    /**
     * description: 请求接口
     */
    private void requestData(int pageNumber, int pageSize) {
        // For page 0, the adapter's own list is cleared as well, so getCourseList later sees an
        // empty adapter and treats the response as the first page. cStart and endTime are reset
        // later, in getStickList's callback, not here.
        if (pageNumber == 0) {
            publicConverModel = null;
            keList.clear();
            keListAdapter.getDataList().clear();
            start = 0;
            getBannerList();    // 课程轮播图
            entrance();         // 课程金刚区
            hengFu();           // 横幅
            getKePackage();     // 课程套餐
            getStickList();     // 置顶课程列表
        } else {
            // For any page other than 0, only the next course page is fetched; pageNumber itself
            // is not used beyond the zero test.
            getCourseList(pageSize);
        }
    }

    /**
     * description: 设置来源
     */
    private void setFromSource(PublicConverModel.DataBeanX dataBeanX) {
        JSONObject params = dataBeanX.getParams();
        // Stores the banner item's data string on the application through MbaApp.setFromSource
        // before the click is dispatched.
        MbaApp.setFromSource(dataBeanX.getData());
    }

    /**
     * description: 轮播图数据
     */
    private void getBannerList() {
        // A successful response does not end the loading state. That is left to the course-list
        // callback that follows the pinned list. A failure ends it here.
        BeanContext.getBean(CourseService.class).getBannerList(new MBAUICallback<PublicConverModel>() {
            @Override
            public void onSuccess(Boolean success, PublicConverModel data) {
                publicConverModel = data;
                banner.showKeBanner(publicConverModel);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                refreshHelper.finishLoading();
            }
        });
    }

    /**
     * description: 金刚位图数据
     */
    private synchronized void entrance() {
        BeanContext.getBean(CourseService.class).entrance(new MBAUICallback<PublicConverModel>() {
            @Override
            public void onSuccess(Boolean success, PublicConverModel data) {
                // Replaces the whole grid with the response's items.
                entranceAdapter.setDataList(data.getData());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                refreshHelper.finishLoading();
            }
        });
    }

    /**
     * description: 横幅数据
     */
    private synchronized void hengFu() {
        BeanContext.getBean(CourseService.class).hengFu(new MBAUICallback<PublicConverModel>() {
            @Override
            public void onSuccess(Boolean success, PublicConverModel data) {
                hengFuAdapter.setDataList(data.getData());
                // The strip is hidden when the response has no items, so an empty response leaves
                // no blank space.
                if (hengFuAdapter.getDataList().size() == 0) {
                    recyclerHengFu.setVisibility(View.GONE);
                } else {
                    recyclerHengFu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                refreshHelper.finishLoading();
            }
        });

    }

    /**
     * description: 课程套餐数据
     */
    private void getKePackage() {
        // A failure is ignored, leaving the package section as it was.
        BeanContext.getBean(CourseService.class).getPackageList(0, 4, new MBAUICallback<KeListModel>() {
            @Override
            public void onSuccess(Boolean success, List<KeListModel> data) {
                initKePackage(data);
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
    }

    /**
     * description: 置顶课程列表id数据
     */
    private synchronized void getStickList() {
        BeanContext.getBean(CourseService.class).getStickList(new MBAUICallback<KeListModel>() {
            @Override
            public void onSuccess(Boolean success, List<KeListModel> data) {
                // Sets the pinned list before the first course page is requested, because that
                // page's duplicate filter and prepend both read stickList.
                stickList = data;
                cStart = 0;
                endTime = "";
                getCourseList(refreshHelper.getPageSize());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                refreshHelper.finishLoading();
            }
        });
    }

    /**
     * description: 请求课程列表接口
     */
    public synchronized void getCourseList(int pageSize) {
        // Sends the current start, cStart and endTime along with the page size. The success path
        // updates all three values from the response for the next call.
        BeanContext.getBean(CourseService.class).getCourseList(start, cStart, pageSize, endTime, false,
                "", new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean success, JSONObject data) {
                        refreshHelper.finishLoading();
                        JSONObject jsonObject = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        cStart = jsonObject.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        endTime = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        List<KeListModel> keListModels = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeListModel.class);
                        // Called with the size before pinned duplicates are removed, so a page
                        // made up only of pinned courses still does not mark the list as finished.
                        refreshLayout.finishLoadMore(keListModels.size() == 0);
                        // Removes courses whose cid matches a pinned course. For example, page [A,
                        // B, C] with pinned [B] leaves [A, C]. The iterator's own remove is used
                        // so the list can change during the loop.
                        Iterator<KeListModel> iterator = keListModels.iterator();
                        while (iterator.hasNext()) {
                            KeListModel next = iterator.next();
                            for (KeListModel keListModel : stickList) {
                                if (TextUtils.equals(next.getCid(), keListModel.getCid())) {
                                    iterator.remove();
                                }
                            }
                        }

                        // First page: pinned [P1, P2] plus filtered page [A, C] gives [P1, P2, A,
                        // C]. Any later page is appended to the adapter without the pinned
                        // courses.
                        if (start == 0 && keListAdapter.getDataList().size() == 0) {
                            keList.addAll(stickList);
                            keList.addAll(keListModels);
                            keListAdapter.setDataList(keList);
                        } else {
                            keListAdapter.addDataList(keListModels);
                        }
                        // Updated last, so the first-page check above still sees the value from
                        // before this response.
                        start = jsonObject.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        refreshHelper.finishLoading();
                    }
                });
    }

    @Override
    public void onRefreshData(int pageNumber, int pageSize) {
        requestData(pageNumber, pageSize);
    }

    @Override
    public void onClick(View v) {
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows the more link and sets its click listener only when more than three packages were
     * returned. Three or fewer hide it.
     */
    public void showMorePackage(int size) {
        TextView tvMore = sectionPackage.findViewById(R.id.section_more);
        if (size > 3) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(this);
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }
}
