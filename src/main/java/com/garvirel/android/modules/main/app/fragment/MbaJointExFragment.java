/*
 * Builds a scrolling page made of a banner, a grid of entry items, a course grid and three article
 * lists, each filled by its own asynchronous service request. initView binds every section's views
 * and adapters without sending any request. getData then issues the requests, and most callbacks
 * either fill their adapter and show the section or hide it when the result is empty. Loading
 * starts either when the view is created while the stored visibility flag is already true, or when
 * the visible hint turns true after the view exists. The refresh helper calls back into the same
 * getData for pull-to-refresh and paging, but only the trend list uses the paging offset.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.mba.adapter.EntranceAdapter;
import com.garvirel.android.modules.mba.adapter.MbaJointExAdapter;
import com.garvirel.android.modules.mba.adapter.MbaJointExCourseAdapter;
import com.garvirel.android.modules.mba.model.MbaAppEntranceModel;
import com.garvirel.android.modules.mba.model.MbaJoinExModel;
import com.garvirel.android.modules.mba.service.MbaServiceImpl;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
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

/**
 * Implements OnMBARefreshListener so the refresh helper, which is given this fragment as its
 * listener, can route refresh and load-more requests to onRefreshData; the section header buttons
 * use their own anonymous click listeners.
 */
public class MbaJointExFragment extends MBABaseFragment1 implements OnMBARefreshListener, View.OnClickListener {
    private MBABgaBanner banner;
    /**
     * Mirrors the ads currently shown in the banner; the click delegate reads from it by position,
     * so setBanner refreshes it together with the banner contents.
     */
    private List<AdModel> bannerList;
    //入口
    private RecyclerView recyclerview_type;
    private EntranceAdapter entranceAdapter;
    //MBA课程
    private ConstraintLayout cl_course;
    private RecyclerView courseRecycler;
    /**
     * Holds the last non-empty course result; the item click reads from it by adapter position,
     * which lines up because keDataList is filled from the same result.
     */
    private List<KeHotRecommendModel.DataEntity> courseModels;
    /**
     * One list object reused as the course adapter's data: it is cleared and refilled on each
     * successful course load, never replaced.
     */
    private List<MBAMulModel> keDataList;
    private MbaJointExCourseAdapter courseAdapter;
    //招生指南
    private ConstraintLayout cl_enrollment_guide;
    private RecyclerView enrollmentGuideRecyler;
    private MbaJointExAdapter enrollmentGuideAdapter;
    //面试攻略
    private ConstraintLayout cl_interview_guideline;
    private RecyclerView interGuidelineRl;
    private MbaJointExAdapter interViewGuideAdapter;
    //MBA动态
    private ConstraintLayout cl_mba_trends;
    private RecyclerView mbaTrendsRl;
    private MbaJointExAdapter mbaTrendsAdapter;

    /**
     * Created with this fragment as its listener, so refresh gestures end up in onRefreshData;
     * getData calls finishLoading on it after sending its requests.
     */
    private MBARefreshHelper<MBAMulModel> refreshHelper;
    private WikiVipScrollView scrollView;
    /**
     * Holds the last value passed to setUserVisibleHint; it gates the first load in onViewCreated
     * and the delayed display of the pop-up dialog.
     */
    private boolean isVisibleToUser;

    /**
     * Takes no arguments and puts nothing into the fragment's arguments.
     */
    public static MbaJointExFragment newInstance() {
        MbaJointExFragment fragment = new MbaJointExFragment();
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mba_joint_ex;
    }

    @Override
    protected void initView(View view) {
        MBARefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // Created before the section initializers so it exists before any data load can call
        // finishLoading on it.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        scrollView = view.findViewById(R.id.scrollView);
        banner = view.findViewById(R.id.banner);
        // Each initializer only binds views and adapters and hides its section until data arrives;
        // no request is sent during initView.
        initBanner();
        initEntrance();
        initCourse();
        initEnrollmentGuide();
        initInterViewGuideLine();
        initMbaTrends();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint loads only once mView is set, so if the hint arrived earlier the
        // first load happens here, with offset 0 and page size 15.
        if (isVisibleToUser) {
            getData(0, 15);
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 滑动到顶部
     */
    public void scrollToTop() {
        // Scrolls only when the scroll view exists and its vertical scale is positive, then
        // records a custom event.
        if (null != scrollView && scrollView.getScaleY() > 0) {
            scrollView.scrollTo(0, 0);
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * lastIndex is the paging offset: at 0 (first load or pull-to-refresh) every section and the
     * pop-up ad are requested again, while any other offset only fetches the next page of trends.
     * For example onRefreshData(15, 15) skips the six section loaders and asks for 15 trend items
     * starting at offset 15.
     */
    private void getData(int lastIndex, int count) {
        if (lastIndex == 0) {
            getBannerList();
            getEntranceList();
            getMbaCourseList();
            getEnrollmentGuideList();
            getInterGuidelineList();
            getPopAd();
        }
        getMbaTrendsList(lastIndex, count);
        // Runs right after the requests are sent, without waiting for their callbacks; the banner
        // failure callback also calls it.
        refreshHelper.finishLoading();
    }

    private void initEntrance() {
        recyclerview_type = mView.findViewById(R.id.recyclerview_type);
        entranceAdapter = new EntranceAdapter();
        // Four entry items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerview_type.setLayoutManager(gridLayoutManager);
        recyclerview_type.setAdapter(entranceAdapter);
    }

    private void getEntranceList() {
        MbaServiceImpl mbaService = BeanContext.getBean(MbaServiceImpl.class);
        mbaService.appEntrance(new MBAUICallback<MbaAppEntranceModel>() {
            @Override
            public void onFailure(int statusCode, String scData) {

            }

            @Override
            public void onSuccess(Boolean returnV, List<MbaAppEntranceModel> data) {
                // A null or empty result hides only the grid itself, since the entries have no
                // surrounding section container.
                if (data != null && data.size() > 0) {
                    entranceAdapter.setDataList(data);
                    recyclerview_type.setVisibility(View.VISIBLE);
                } else {
                    recyclerview_type.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCourse() {
        cl_course = mView.findViewById(R.id.cl_course);
        // Hidden until a non-empty course result arrives.
        cl_course.setVisibility(View.GONE);
        // Each section header is an included layout that reuses the same tv_title and tv_more ids,
        // so those views are looked up inside the header view rather than in the whole fragment.
        View findViewById = mView.findViewById(R.id.course_title);
        TextView textView = findViewById.findViewById(R.id.tv_title);
        textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvMore = (TextView) findViewById.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh map with two fixed parameters on every tap and opens a routed
                // page with it; the enrollment and interview headers do the same with their own
                // values.
                Map<String,Object> tmpParam = new HashMap<>();
                tmpParam.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                tmpParam.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), tmpParam);
            }
        });

        courseRecycler = mView.findViewById(R.id.course_recycler);

        keDataList = new ArrayList<>();
        courseAdapter = new MbaJointExCourseAdapter();
        // Two columns, with a decoration of 12 in both directions between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        courseRecycler.setLayoutManager(gridLayoutManager);
        courseRecycler.addItemDecoration(new GridItemDecoration(context, 12, 12, R.color.item_divider40));
        courseRecycler.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int potiton) {
                // Records the entry source before dispatching the tap; courseModels is indexed by
                // the clicked position, which matches the adapter because both hold the same
                // result in the same order.
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance().setActivity(MBAContextManager.getInstance().getCurActivity())
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(courseModels.get(potiton))
                        .click();
            }
        });


    }

    private void getMbaCourseList() {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        // Requests 4 courses from offset 0, which fills two rows of the two-column grid.
        courseService.examcourse(0, 4, new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int statusCode, String scData) {

            }

            @Override
            public void onSuccess(Boolean returnV, List<KeHotRecommendModel.DataEntity> data) {
                if (data != null && data.size() > 0) {
                    courseModels = data;
                    // Clearing and refilling keeps keDataList as the same list object before it is
                    // passed to the adapter again.
                    keDataList.clear();
                    keDataList.addAll(data);
                    courseAdapter.setDataList(keDataList);
                    cl_course.setVisibility(View.VISIBLE);
                } else {
                    cl_course.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initEnrollmentGuide() {
        cl_enrollment_guide = mView.findViewById(R.id.cl_enrollment_guide);
        cl_enrollment_guide.setVisibility(View.GONE);
        View findViewById = mView.findViewById(R.id.enrollmentGuide_title);
        TextView textView = findViewById.findViewById(R.id.tv_title);
        textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvMore = (TextView) findViewById.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> tmpParam = new HashMap<>();
                tmpParam.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                tmpParam.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), tmpParam);
            }
        });

        enrollmentGuideRecyler = mView.findViewById(R.id.enrollment_guide_recycler);
        enrollmentGuideAdapter = new MbaJointExAdapter();
        enrollmentGuideAdapter.isShowType(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        enrollmentGuideRecyler.setLayoutManager(linearLayoutManager);
        // Zero horizontal and 12 vertical spacing, the setting used for the single-column lists.
        enrollmentGuideRecyler.addItemDecoration(new GridItemDecoration(context, 0, 12, R.color.item_divider40));
        enrollmentGuideRecyler.setAdapter(enrollmentGuideAdapter);

    }


    private void getEnrollmentGuideList() {
        MbaServiceImpl mbaService = BeanContext.getBean(MbaServiceImpl.class);
        // Fetches the first 3 items of one category, chosen by a fixed key, regardless of the
        // paging offset passed to getData.
        mbaService.listnews(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 3, new MBAUICallback<MbaJoinExModel>() {
            @Override
            public void onFailure(int statusCode, String scData) {

            }

            @Override
            public void onSuccess(Boolean returnV, List<MbaJoinExModel> data) {
                if (data != null && data.size() > 0) {
                    enrollmentGuideAdapter.setDataList(data);
                    cl_enrollment_guide.setVisibility(View.VISIBLE);
                } else {
                    cl_enrollment_guide.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initInterViewGuideLine() {
        cl_interview_guideline = mView.findViewById(R.id.cl_interview_guideline);
        cl_interview_guideline.setVisibility(View.GONE);
        View findViewById = mView.findViewById(R.id.interviewGuideline_title);
        TextView textView = findViewById.findViewById(R.id.tv_title);
        textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvMore = (TextView) findViewById.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> tmpParam = new HashMap<>();
                tmpParam.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                tmpParam.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), tmpParam);
            }
        });

        interGuidelineRl = mView.findViewById(R.id.interview_guideline_recycler);
        interViewGuideAdapter = new MbaJointExAdapter();
        interViewGuideAdapter.isShowType(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        interGuidelineRl.setLayoutManager(linearLayoutManager);
        interGuidelineRl.addItemDecoration(new GridItemDecoration(context, 0, 12, R.color.item_divider40));
        interGuidelineRl.setAdapter(interViewGuideAdapter);
    }

    private void getInterGuidelineList() {
        MbaServiceImpl mbaService = BeanContext.getBean(MbaServiceImpl.class);
        // Same request shape as the enrollment list (first 3 items), with a different fixed
        // category key.
        mbaService.listnews(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 3, new MBAUICallback<MbaJoinExModel>() {
            @Override
            public void onFailure(int statusCode, String scData) {

            }

            @Override
            public void onSuccess(Boolean returnV, List<MbaJoinExModel> data) {
                if (data != null && data.size() > 0) {
                    interViewGuideAdapter.setDataList(data);
                    cl_interview_guideline.setVisibility(View.VISIBLE);
                } else {
                    cl_interview_guideline.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initMbaTrends() {
        cl_mba_trends = mView.findViewById(R.id.cl_mba_trends);
        cl_mba_trends.setVisibility(View.GONE);
        View findViewById = mView.findViewById(R.id.mbaTrends_title);
        TextView textView = findViewById.findViewById(R.id.tv_title);
        textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvMore = (TextView) findViewById.findViewById(R.id.tv_more);
        // The trend header has no link to a further page, because the trend list itself pages
        // through onRefreshData.
        tvMore.setVisibility(View.GONE);

        mbaTrendsRl = mView.findViewById(R.id.mba_trends_recycler);
        mbaTrendsAdapter = new MbaJointExAdapter();
        mbaTrendsAdapter.isShowType(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mbaTrendsRl.setLayoutManager(linearLayoutManager);
        mbaTrendsRl.addItemDecoration(new GridItemDecoration(context, 0, 12, R.color.item_divider40));
        mbaTrendsRl.setAdapter(mbaTrendsAdapter);
    }

    private void getMbaTrendsList(int pageIndex, int pageSize) {
        MbaServiceImpl mbaService = BeanContext.getBean(MbaServiceImpl.class);
        // Unlike the two guide lists, this request uses the caller's offset and page size, 0 and
        // 15 on the first load.
        mbaService.listnews("", pageIndex, pageSize, new MBAUICallback<MbaJoinExModel>() {
            @Override
            public void onFailure(int statusCode, String scData) {

            }

            @Override
            public void onSuccess(Boolean returnV, List<MbaJoinExModel> data) {
                if (data != null && data.size() > 0) {
                    // Offset 0 replaces the adapter's list on refresh; any later offset appends
                    // the new page below the items already loaded.
                    if (pageIndex == 0) {
                        mbaTrendsAdapter.setDataList(data);
                    } else {
                        mbaTrendsAdapter.addDataList(data);
                    }
                    cl_mba_trends.setVisibility(View.VISIBLE);
                } else if (pageIndex == 0) {
                    cl_mba_trends.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initBanner() {
        bannerList = new ArrayList<>();
        // The delegate reads the clicked ad from bannerList by position, so it relies on setBanner
        // having filled the list in the order the banner shows.
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                //运营位点击事件
                ClickEventHelper.clickKeBanner(position);
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Passes the clicked ad's type and a fixed label to the click event helper before
                // the click is dispatched.
                ClickEventHelper.clickTocourseDetailPage(bannerList.get(position).getType(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The ad is turned into a JSON string before it reaches the click dispatcher,
                // unlike the course click, which passes the model object itself.
                String bannerData = MBAJsonUtils.objectToString(bannerList.get(position));
                ClickDistributeHelper.getInstance().setActivity(context).setDataType(DataType.AD_DATA).setDataModel(bannerData).click();
                // Sends an ad event keyed by the clicked ad's key after the click has been
                // dispatched.
                AdEventUtil.setAdEvent(bannerList.get(position).getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void setBanner(List<AdModel> value) {
        // A null or empty list hides the banner and leaves bannerList as it was.
        if (value == null || value.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(value);
            banner.showAdBanner(value);
        }
    }

    /**
     * 获取运营图
     */
    public void getBannerList() {
        CourseService service = BeanContext.getBean(CourseService.class);
        service.getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onFailure(int statusCode, String scData) {
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean returnV, List<AdModel> data) {
                // An empty response returns without touching the banner, so any banner already on
                // screen stays as it is.
                if (data == null || data.size() == 0) {
                    return;
                }
                // Scans every ad group and shows the list of each group whose type matches a fixed
                // key; if several match, the last one wins, since each setBanner call replaces
                // bannerList.
                for (AdModel item : data) {
                    if (item.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setBanner(item.getList());
                    }
                }
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;//用户是否可见
        // Every time the hint turns true while the view exists, all sections reload from offset 0;
        // before the view exists, onViewCreated does the first load from the stored flag.
        if (isVisibleToUser && mView != null) {
            getData(0, 15);
        }
    }

    private void getPopAd() {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onFailure(int statusCode, String scData) {
            }

            @Override
            public void onSuccess(Boolean returnV, List<AdModel> data) {
                // Uses the first item of the first ad group as the dialog content.
                if (data.size() > 0 && data.get(0).getList().size() > 0) {
                    showAdDialog(data.get(0).getList().get(0));
                }
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 显示广告dialog
     */
    private void showAdDialog(AdModel entity) {
        if (MBAAccountHelper.hasShowMBADialog()) {//已弹出过则不再弹出
            return;
        }
        // The dialog is built right away but shown only after the delay below.
        CommonDialog dialog = CommonDialog.with(getActivity(), StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(entity, true);
        final CommonDialog finalDialog = dialog;
        // A Handler built with no arguments posts to the current thread's looper; after 500 ms the
        // run checks visibility again, so a page the user has already left shows nothing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isVisibleToUser && !Constant.GlobalField.hasDialogShow) {//判断页面可见并且所有dialog都没出现过才弹出dialog
                    finalDialog.show(entity.getImage());
                    // Sets both flags: the account helper flag makes this method return early on
                    // later loads, and the global field blocks any dialog that checks it.
                    MBAAccountHelper.setShowMBADialog(true);
                    Constant.GlobalField.hasDialogShow = true;
                }
            }
        }, 500);
    }

    @Override
    public void onRefreshData(int lastIndex, int count) {
        getData(lastIndex, count);
    }
}
