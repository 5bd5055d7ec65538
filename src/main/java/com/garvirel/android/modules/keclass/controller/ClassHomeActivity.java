/*
 * Shows one class's home screen and decides from the member record which layout the user gets.
 * initView registers for events, reads the launch parameters and builds the toolbar, then
 * initWidget binds views and creates the list adapters. onResume calls getMemberInfo, whose result
 * replaces classInfoModel and drives dealResult. dealResult either fills the member layout through
 * initData, which loads three tab lists (moments with announcements, courses and plans), or fills
 * the join panel through initNoPassData, which loads the join conditions. Apply requests, moment
 * events and some activity results each start a reload, either of member info or of the moment
 * list.
 */
package com.garvirel.android.modules.keclass.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassHomeAdapter;
import com.garvirel.android.modules.keclass.adapter.JoinConditionItemAdapter;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.JoinConditionModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MomentModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.main.message.model.AnnounceModel;
import com.garvirel.android.modules.main.message.model.MessageHasNewModel;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/keclass/home")
public class ClassHomeActivity extends MBABaseActivity implements OnMBARefreshListener,ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Read from the launch parameters in initWidget before any adapter is built, so every adapter
     * and service request gets the same id.
     */
    private String classId;
    /**
     * Sent with every member-info request and compared in dealResult to decide whether a user in
     * one of the member states stays here or is sent to another route.
     */
    private String visitFrom;
    /**
     * Created only in initNoPassData, just before getAskCourseData uses it, so the conditions
     * request must not run before initNoPassData.
     */
    private JoinConditionItemAdapter askCourseAdapter;
    private List<MBAMulModel> askCourseList;
    private TextView tvAskCourseNumber;
    private int currenTab = 0;
    private ImageView ivImageLogo;
    private TextView tvClassName;
    private TextView tvClassGroupName;
    private TextView tvClassMemberNum;
    private LinearLayout llRemark;
    private EditText edRemarks;
    private TextView tvApply;
    private View nlApply;
    /**
     * Checked first in the apply click, where false makes the tap do nothing; the shown code never
     * sets it to false.
     */
    private boolean enablePublicInfo = true;
    private LinearLayout llClassHome;
    private RecyclerView recyclerView;
    /**
     * Header list whose single item is classInfoModel with the title layout type; it also receives
     * the coupon flag from getClassVoucherNum.
     */
    private ClassHomeAdapter classHomeAdapter;
    private MBARefreshHelper<MBAMulModel> refreshHelper;
    private MBARefreshLayout refreshLayout;
    private AppBarLayout appbarlayout;
    private NestedScrollView scrollViews;
    /**
     * Rebuilt from scratch in every dealResult call and handed to the settings popup, so it stays
     * null until the first member-info response arrives.
     */
    private List<SectionModel> settingList;
    /**
     * Null until getMemberInfo succeeds, and replaced on every later success; the click handlers
     * that read class name, id, group or assistant page depend on it being loaded.
     */
    private ClassInfoModel classInfoModel;
    /**
     * Taken from the toolbar manager at the start of setTitle; StatusBarStyles writes to it, so it
     * must be called only after setTitle has run.
     */
    private ImageView ivSetting;
    private LinearLayoutManager linearLayoutManager;
    private CardView cardview_bottom;

    private ConstraintLayout cl_btn_bottom;

    private TextView tvMomentCreate;
    private TextView tvStudyPlanCreate;
    private TextView tvAddCustomer;
    private View moment_driver;
    private View addDriver;

    private boolean isMenber = false;
    private TextView tvMoment;
    private RecyclerView momentRecy;
    /**
     * One of three tab lists that share a screen area; only the list matching type is visible at a
     * time.
     */
    private ClassHomeAdapter momentAdapter;

    private TextView tvCourse;
    private RecyclerView courseRecy;
    private ClassHomeAdapter courseAdapter;

    private TextView tvPlan;
    private RecyclerView planRecy;
    private ClassHomeAdapter planAdapter;

    /**
     * Selected tab: 0 moments, 1 courses, anything else plans. setTabUI reads it to choose
     * visibility and styling.
     */
    private int type = 0;


    private TextView tvMoment2;
    private TextView tvCourse2;
    private TextView tvPlan2;

    private ConstraintLayout clAsk;

    private ConstraintLayout ll_tab;

    private ConstraintLayout ll_tab2;
    /**
     * Guard for getAnnounceData. eventBus clears it and then sets it after starting a reload, so
     * later getAnnounceData calls return early until the next event. For example, the initData run
     * that follows the next onResume will not reload moments.
     */
    private boolean isCreateMoment;
    private ToolBarWithStatusManager toolBarManager;
    private ImageView iv_bg;

    /**
     * Fixed layout resource id handed to the base class for this screen.
     */
    @Override
    protected int layoutId() {
        return 2131492904;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseBaseLayout = false;
        isShowBottomFragment = false;//不要底部fragment
    }
    /**
     * EventBus registration happens here, so eventBus only receives events posted after initView.
     * The toolbar has to be built before initWidget, because initWidget attaches a listener to the
     * toolbar's red-point view.
     */
    @Override
    protected void initView() {
        isSetEventBus = true;
        EventBus.getDefault().register(this);

        // Used only as the extra value of the custom event logged on the next line.
        String paramValue = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        visitFrom = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), paramValue);

       // The settings popup reads settingList at tap time, so a tap before the first dealResult
       // hands it a null list.
       toolBarManager = ToolBarWithStatusManager.with(context)//上下文
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))//标题栏title
               .redPointViewVisibility(View.VISIBLE)
                .setSettingIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        NormalWithIconPopHelper.with(context)
                                .setDataList(settingList)
                                .setType(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .show()
                                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                                    @Override
                                    public void click(SectionModel model) {
                                        settingClick(model);
                                    }
                                });
                    }
                }, 2131231296);


        // Must follow the toolbar setup above: initWidget calls toolBarManager.getRedPointView().
        initWidget();

        MbaApp.needLogin();//判断是否登录
    }

    @SuppressLint("CheckResult")
    public void LoadBlurImage() {
    }

    /**
     * Left empty; the view clicks this screen handles are routed through the clickListener field
     * instead.
     */
    @Override
    public void onClick(View v) {



    }



    /**
     * Binds views and creates the four ClassHomeAdapter instances; it loads no data, since that
     * starts from onResume via getMemberInfo.
     */
    private void initWidget() {
        // classId must be read before the adapters below, because each adapter copies it with
        // setClassId.
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        nlApply = findViewById(R.id.nl_apply);
        tvApply = findViewById(R.id.tv_apply);
        tvApply.setOnClickListener(clickListener);

        ivImageLogo = findViewById(R.id.iv_image_logo);
        tvClassName = findViewById(R.id.tv_class_name);
        tvClassGroupName = findViewById(R.id.tv_class_name_group);
        tvClassMemberNum = findViewById(R.id.tv_member_num);
        llRemark = findViewById(R.id.ll_remark);
        edRemarks = findViewById(R.id.et_reply_content);
        appbarlayout = findViewById(R.id.appbarlayout);

        llClassHome = findViewById(R.id.ll_class_home);
        recyclerView = findViewById(R.id.recyclerview);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        classHomeAdapter = new ClassHomeAdapter();//布局展示使用的ADAPTER
        classHomeAdapter.setClassId(classId);
        // Only the header adapter is flagged as a first load; the three tab adapters are left at
        // their defaults.
        classHomeAdapter.setIsFirstLoad(true);
        recyclerView.setAdapter(classHomeAdapter);

        // Opens a route carrying classId, a fixed value and the class name; it dereferences
        // classInfoModel, so it needs member info to have loaded.
        toolBarManager.getRedPointView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),classInfoModel.getClass_name());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
            }
        });


        cl_btn_bottom =  findViewById(R.id.cl_btn_bottom);
        // Rounds the bottom button bar with a 46f corner radius.
        MBAViewUtil.setCorner(cl_btn_bottom, 46f);

        tvMomentCreate = findViewById(R.id.tv_moment_create);
        tvMomentCreate.setOnClickListener(clickListener);
        tvStudyPlanCreate = findViewById(R.id.tv_studyplan_create);
        tvStudyPlanCreate.setOnClickListener(clickListener);
        tvAddCustomer = findViewById(R.id.tv_add_customer);
        tvAddCustomer.setOnClickListener(clickListener);
        moment_driver = findViewById(R.id.moment_driver);
        addDriver = findViewById(R.id.add_driver);

        tvMoment = findViewById(R.id.tv_moment);
        tvMoment.setOnClickListener(clickListener);

        momentRecy = findViewById(R.id.recy_moment);
        momentRecy.setLayoutManager(new LinearLayoutManager(context));

        momentAdapter = new ClassHomeAdapter();
        momentAdapter.setClassId(classId);
        momentRecy.setAdapter(momentAdapter);


        tvCourse = findViewById(R.id.tv_course);
        tvCourse.setOnClickListener(clickListener);
        courseRecy = findViewById(R.id.recy_course);
        courseRecy.setLayoutManager(new LinearLayoutManager(context));

        courseAdapter = new ClassHomeAdapter();
        courseAdapter.setClassId(classId);
        courseRecy.setAdapter(courseAdapter);
        // Course and plan lists start hidden so the initial view matches type 0, the moments tab.
        courseRecy.setVisibility(View.GONE);


        tvPlan = findViewById(R.id.tv_plan);
        tvPlan.setOnClickListener(clickListener);

        planRecy = findViewById(R.id.recy_plan);
        planRecy.setLayoutManager(new LinearLayoutManager(context));

        planAdapter = new ClassHomeAdapter();
        planAdapter.setClassId(classId);
        planRecy.setAdapter(planAdapter);
        planRecy.setVisibility(View.GONE);


        ll_tab = findViewById(R.id.ll_tab);
    }

    /**
     * Estimates how far the list has scrolled, assuming every row is as tall as the first visible
     * child. Example: rows 100 px tall, first visible position 2, its decorated bottom at 40 px
     * gives (2+1)*100-40 = 260 px. It needs at least one laid-out child, because getChildAt(0) is
     * dereferenced.
     */
    private int getDistance() {
        View firstVisiableChildView = recyclerView.getChildAt(0);
        int itemHeight = firstVisiableChildView.getHeight();
        return (linearLayoutManager.findFirstVisibleItemPosition()+ 1) * itemHeight
                - linearLayoutManager.getDecoratedBottom(firstVisiableChildView);
    }

    /**
     * Applies a background color, title color, back icon and notice icon to the toolbar, and sets
     * the settings icon on ivSetting. The activity and text-color flag parameters are not read.
     */
    private void StatusBarStyles(MBABaseActivity mActivity,boolean isBlackText,int backgroundColors,int textColor,int backIcon,int settingIcon,int messageIcon) {
        toolBarManager.setBackgroundColor(backgroundColors);
        toolBarManager.setTitleColor(textColor);
        toolBarManager.setBackIcon(backIcon);
        toolBarManager.setNoticeIcon(messageIcon);
        ivSetting.setImageResource(settingIcon);
    }
    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Shared handler for the create, add-customer, apply and tab views registered in
        // initWidget. Each branch starts from a map that already holds classId.
        @Override
        public void onClick(View v) {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
            switch (v.getId()) {
                // Moment creation opens for a result, adding the class id and name from
                // classInfoModel to the map.
                case R.id.tv_moment_create:
                    dataMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    dataMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classInfoModel.getClassId());
                    dataMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classInfoModel.getClass_name());
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), dataMap);
                    //创建动态
                    break;
                // The study-plan route gets only the base map holding classId.
                case R.id.tv_studyplan_create:
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), dataMap);
                    break;

                // Hands the assistant landing-page model to the click dispatcher as ad data. The
                // button is shown only when that model is non-null (see initData).
                case R.id.tv_add_customer:
                    AdModel adModel = classInfoModel.getClass_assistant_landpage();
                    ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(adModel).click();
                    //加入客服
                    break;

                case R.id.tv_apply://申请加入
                    if (!enablePublicInfo) {
                        return;
                    }
                    // The button label set in initNoPassData decides the request. The label chosen
                    // for users who have not joined a group leads to applyJoinClassGroup, and any
                    // other label to applyJoinClass, so changing those labels changes this branch.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(tvApply.getText().toString())) {
                        applyJoinClassGroup();
                    } else {
                        applyJoinClass();
                    }
                    break;

                // Each tab branch sets type, switches visibility (setTabUI switches it again from
                // type), restyles the tab labels and scrolls the chosen list back to its first
                // item.
                case R.id.tv_moment:
                    type = 0;
                    momentRecy.setVisibility(View.VISIBLE);
                    courseRecy.setVisibility(View.GONE);
                    planRecy.setVisibility(View.GONE);

                    setTabUI();

                    momentRecy.scrollToPosition(0);
                    break;

                case R.id.tv_course:
                    type = 1;
                    momentRecy.setVisibility(View.GONE);
                    courseRecy.setVisibility(View.VISIBLE);
                    planRecy.setVisibility(View.GONE);

                    setTabUI();



                    courseRecy.scrollToPosition(0);

                    break;


                case R.id.tv_plan:
                    type = 2;
                    momentRecy.setVisibility(View.GONE);
                    courseRecy.setVisibility(View.GONE);
                    planRecy.setVisibility(View.VISIBLE);

                    setTabUI();

                    planRecy.scrollToPosition(0);
                    break;
            }
        }
    };

    /**
     * Event that asks this screen to rebuild the moment list: one constructor marks a deletion
     * with the moment id, the other marks a creation.
     */
    public static class EventBusType {
        private String momentId;
        private boolean isCreate;
        private boolean isDelete;

        public String getMomentId() {
            return momentId;
        }

        public boolean isCreate() {
            return isCreate;
        }

        public boolean isDelete() {
            return isDelete;
        }

        /**
         * Leaves isCreate false, so eventBus runs only the delete branch for events built here.
         */
        public EventBusType(String momentId, boolean isDelete) {
            this.momentId = momentId;
            this.isDelete = isDelete;
        }

        /**
         * Leaves isDelete false and momentId null.
         */
        public EventBusType(boolean isCreate) {
            this.isCreate = isCreate;
        }

        public void setMomentId(String momentId) {
            this.momentId = momentId;
        }

        public void setCreate(boolean create) {
            isCreate = create;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }
    }

    /**
     * Delivered on the main thread, so the adapter calls below run on the UI thread. The create
     * and delete branches do the same reload, and the create branch also scrolls to the top when
     * scrollViews is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType busType){
        // Clears the guard so that getAnnounceData below actually sends its request.
        if (isCreateMoment) {
            isCreateMoment = false;
        }
        if (busType.isCreate()) {//判断是否时创建
            if (scrollViews != null) {
                scrollViews.scrollTo(0, 0);
            }
            // The list is emptied at once, and the network reload refills it later. If both flags
            // are set through the setters, the delete branch's getAnnounceData returns early,
            // because the create branch has already set the guard.
            momentAdapter.clear();
            getAnnounceData();
            isCreateMoment = true;
            momentAdapter.notifyDataSetChanged();
        }

        if (busType.isDelete){//判断是否删除
            momentAdapter.clear();
            getAnnounceData();
            isCreateMoment = true;
            momentAdapter.notifyDataSetChanged();
        }
    }

    /**
     *  第一条公告
     */
    private void getAnnounceData() {
        // Requests the first page of announcements for the class with a page size of 1. On success
        // it replaces the moment list with those announcements and then chains getMomentList, so
        // moments always come after the announcement. If the notice request fails, a toast is
        // shown and no moments are requested.
        if (isCreateMoment) {
            return;
        }
        BeanContext.getBean(KeService.class).noticeList(classId, 0,  1, new MBAUICallback<AnnounceModel>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBAToast.show(errorMsg);
            }

            @Override
            public void onSuccess(Boolean retCode, List<AnnounceModel> dataList) {
                List<MBAMulModel> list1 = new ArrayList<>();
                // Each announcement is tagged with the announce layout type so the shared adapter
                // renders it as a notice row.
                if (!dataList.isEmpty()) {
                    for (AnnounceModel announceModel : dataList) {
                        announceModel.setLayoutType(ClassHomeAdapter.TYPE_ANNOUNCE_LIST);
                        list1.add(announceModel);
                    }
                }
                momentAdapter.clear();
                momentAdapter.addDataList(list1);

                // Asks for page 0 with size 9999, which in effect fetches the whole moment list at
                // once.
                getMomentList(0,9999);
            }
        });
    }


    /**
     * Appends to momentAdapter without clearing, so callers must clear first if they want a fresh
     * list. The whole result goes into one SectionModel as a JSON string rather than one row per
     * moment.
     */
    private void getMomentList(int pageIndex, final int pageSzie) {
        BeanContext.getBean(MainService.class).momentClassList(classId, pageIndex, pageSzie, new MBAUICallback<MomentModel>() {
            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean retCode, List<MomentModel> dataList) {
                List<MBAMulModel> list = new ArrayList<>();
                if (!dataList.isEmpty()) {
                    list.add(new SectionModel(ClassHomeAdapter.TYPE_MOMENT_LIST, MBAJsonUtils.objectToString(dataList)));
                } else if(pageIndex == 0) {
                    list.add(new SectionModel(ClassHomeAdapter.TYPE_ANNOUNCE_LIST_EMPTY, StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
                momentAdapter.addDataList(list);
            }
        });
    }
    /**
     *  请求课程列表
     */
    private void getCourseList() {
        // Loads the class courses and replaces the course list. Failures are ignored and the
        // previous list stays on screen.
        BeanContext.getBean(KeService.class).GetClassCourseList(classId, "", StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int code, String message) {

            }
            @Override
            public void onSuccess(Boolean retCode, List<KeHotRecommendModel.DataEntity> dataList) {
                List<MBAMulModel> list = new ArrayList<>();
                // An empty result shows the no-data placeholder row; otherwise all courses go into
                // one list-section row as JSON.
                if (dataList.isEmpty()) {
                    list.add(new MBAMulModel(ClassHomeAdapter.TYPE_EMPTY));//暂无数据
                }else {
                    list.add(new SectionModel(ClassHomeAdapter.TYPE_KE_LIST, MBAJsonUtils.objectToString(dataList)));
                }
                // The tab label gets the course count only when it is non-zero, so an empty result
                // leaves the previous label in place.
                if (dataList.size()!=0) {
                    tvCourse.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + dataList.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));

                }
                courseAdapter.clear();
                courseAdapter.addDataList(list);
            }
        });
    }


    /**
     * 展示成员可见的班级数据
     */
    private void initData() {
        // Fills the member layout. The header gets classInfoModel as its only row, and the
        // customer button and its divider follow whether an assistant landing page exists. The
        // toolbar title uses the topic title when present, otherwise a fixed title. The three list
        // requests below are independent and can finish in any order.
        classInfoModel.setLayoutType(ClassHomeAdapter.TYPE_TITLE);
        List<MBAMulModel> list = new ArrayList<>();
        list.add(classInfoModel);
        classHomeAdapter.setDataList(list);

        if (classInfoModel.getClass_assistant_landpage() != null) {
            tvAddCustomer.setVisibility(View.VISIBLE);
            addDriver.setVisibility(View.VISIBLE);

        }else {
            tvAddCustomer.setVisibility(View.GONE);
            addDriver.setVisibility(View.GONE);
        }


        if (classInfoModel.getClass_topic()!=null && classInfoModel.getClass_topic().getCt_title() != null)
            toolBarManager.setTitle(classInfoModel.getClass_topic().getCt_title());
        else
            toolBarManager.setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        //公告
        getAnnounceData();


        getCourseList();

        getClassPlanList();

    }

    /**
     *  请求计划列表
     */
    private void getClassPlanList() {
        // Loads study plans into the plan tab, replacing its contents. An empty result shows an
        // empty-state row with a fixed message, and failures are ignored.
        BeanContext.getBean(StudyService.class).getClassPlanList(classId, new MBAUICallback<RemotePlanModel>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(Boolean retCode, List<RemotePlanModel> dataList) {
                List<MBAMulModel> list = new ArrayList<>();
                if (!dataList.isEmpty()) {
                    list.add(new SectionModel(ClassHomeAdapter.TYPE_PLAN_LIST, MBAJsonUtils.objectToString(dataList)));
                } else {
                    list.add(new SectionModel(ClassHomeAdapter.TYPE_ANNOUNCE_LIST_EMPTY, StringFog.decrypt(new byte[]{}, new byte[]{})));
                }

                // As with courses, the plan tab label gets the count only when there is at least
                // one plan.
                if (dataList.size()!=0) {
                    tvPlan.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + dataList.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                planAdapter.clear();
                planAdapter.addDataList(list);
            }
        });
    }
    /**
     *  加入待审核的布局设置
     */
    private void applying() {
        // Pending-review state: the apply button is disabled and relabelled, and the remark field
        // is hidden so nothing more can be sent.
        tvApply.setEnabled(false);
        tvApply.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        llRemark.setVisibility(View.GONE);
    }
    /**
     * Fetches the join conditions, fills the conditions list and decides whether the apply button
     * is enabled. The memberState argument is not read. A null response leaves the button state as
     * it was.
     */
    public void getAskCourseData(String memberState){
        MBALoadingDialog.showProgressDialog(context);

        BeanContext.getBean(KeService.class).getAskCourseList(classId, new MBAUICallback<KeHotRecommendModel>() {
            @Override
            public void onSuccess(Boolean retCode, KeHotRecommendModel dataList) {
                askCourseAdapter.clear();
                MBALoadingDialog.hideProgressDislog();

                if (null == dataList)
                    return;
                List<MBAMulModel> list1 = new ArrayList<>();
                String condition = dataList.getJoin_condition();
                // A missing condition, or one equal to a fixed value, means there are no
                // requirements: the conditions panel is hidden and the apply button is enabled.
                if (!TextUtils.isEmpty(condition) && !condition.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    clAsk.setVisibility(View.VISIBLE);
                } else {
                    clAsk.setVisibility(View.GONE);
                    tvApply.setEnabled(true);
                    return;
                }
                int enableAsk = 0;//0表示可点击
                String conditionStr = condition;
                // The condition string is split on a fixed separator into tokens, and each token
                // produces one row that is marked met or unmet.
                String[] split = condition.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
                for (int i = 0; i < split.length; i++) {
                    JoinConditionModel model = new JoinConditionModel();
                    if (split[i].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        model.setStr(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Course token: met when the class has no courses or when total_course
                        // equals signup_count. enableAsk keeps the outcome of the last course
                        // token. For example, total 5 and signup 3 gives 1, which disables the
                        // button below; total 5 and signup 5 gives 0.
                        if (dataList.getTotal_course() == 0) {//课程总数为0，视为完成课程的学习
                            model.setJoin(true);
                            enableAsk = 0;
                        } else if (dataList.getTotal_course() != dataList.getSignup_count() || dataList.getTotal_course() == 0) {//没有学完
                            model.setJoin(false);
                            enableAsk = 1;
                        } else {
                            model.setJoin(true);
                            enableAsk = 0;
                        }
                        askCourseAdapter.setCourses(dataList.getTotal_course(),  dataList.getSignup_count());
                    } else if (split[i].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        model.setStr(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (dataList.getJoin_studyplan() == 1) {
                            model.setJoin(true);
                        } else {
                            model.setJoin(false);
                        }
                    }else {
                        model.setStr(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (dataList.getNo_same_topicclass() == 1){
                            model.setJoin(true);
                        }else {
                            model.setJoin(false);
                        }
                    }
                    list1.add(model);
                }
                //有课程限制
                if (enableAsk == 0) {
                    if ((!conditionStr.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))  || dataList.getNo_same_topicclass() != 0 )) {
                        if ((!conditionStr.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) || dataList.getJoin_studyplan() != 0)){
                            tvApply.setEnabled(true);
                        }else {
                            tvApply.setEnabled(false);
                        }
                    }else {
                        tvApply.setEnabled(false);
                    }
                } else {
                    tvApply.setEnabled(false);
                }
                askCourseAdapter.addDataList(list1);
                askCourseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }
    /**
     * Sets up the join panel for non-members. It builds the conditions list and adapter, shows the
     * apply area, requests the conditions and fills logo, name, member count and group name. Every
     * call creates a new adapter and adds another item decoration to the same RecyclerView.
     */
    private void initNoPassData() {

        clAsk = findViewById(R.id.cl_ask);
        //请求加入条件
        RecyclerView rcyAskCourse = findViewById(R.id.rcy_ask_course);
        rcyAskCourse.setLayoutManager(new LinearLayoutManager(context));
        rcyAskCourse.addItemDecoration(new GridItemDecoration(context, 0, 16, 2131100339));
        askCourseList = new ArrayList<>();
        askCourseAdapter = new JoinConditionItemAdapter();
        askCourseAdapter.isJoinAppply(true);
        rcyAskCourse.setAdapter(askCourseAdapter);

        nlApply.setVisibility(View.VISIBLE);

        String memberState = classInfoModel.getMember_state();
        getAskCourseData(memberState);
        // The logo is loaded as a rounded image, with a placeholder shown until it arrives.
        ImageLoader.load(classInfoModel.getClass_logo_url()).placeholder(2131623947).isRound().into(ivImageLogo);
        tvClassName.setText(classInfoModel.getClass_name());
        tvClassMemberNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + classInfoModel.getMember_num() + StringFog.decrypt(new byte[]{}, new byte[]{}));

        if (!MBAStringUtils.isEmpty(classInfoModel.getGroup_name())) {
            tvClassGroupName.setVisibility(View.VISIBLE);
            tvClassGroupName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + classInfoModel.getGroup_name());
        }
        // Chooses the apply button label that the apply click compares against. The pending member
        // state shows the applying layout, the not-joined-group flag shows the group-join label
        // with no remark field, and anything else shows the default apply label.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), memberState)) {
            applying();
        }else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(classInfoModel.getNot_join_group())){
            toolBarManager.setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvApply.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            llRemark.setVisibility(View.GONE);//备注内容
        }else {
            tvApply.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            toolBarManager.setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // The separate title bar inside the join layout gets a fixed title and a back button that
        // behaves like the system back action.
        View inflate = findViewById(R.id.rl_title);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        inflate.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     *  加入就读班级
     */
    private void applyJoinClassGroup() {
        // Sends the group id from classInfoModel. On success it re-fetches member info so
        // dealResult redraws the screen for the new state, and it disables the remark field.
        MBALoadingDialog.showProgressDialog(context);
        String toId = classInfoModel.getGroup_id();
        BeanContext.getBean(KeService.class).applyJoinClassGroup(classId, toId, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean retCode, JSONObject dataList) {
                MBALoadingDialog.hideProgressDislog();
                getMemberInfo();
                edRemarks.setEnabled(false);
            }
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }

    /**
     * 申请加入班级
     */
    private void applyJoinClass() {
        // Logs a custom event, then sends the trimmed remark with the join request. Success
        // refreshes member info in the same way as applyJoinClassGroup.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBALoadingDialog.showProgressDialog(context);
        String remark = edRemarks.getText().toString().trim();
        BeanContext.getBean(KeService.class).applyJoinClass(classId, remark, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean retCode, JSONObject dataList) {
                MBALoadingDialog.hideProgressDislog();
                getMemberInfo();
                edRemarks.setEnabled(false);
            }
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }
    /**
     *  获取成员信息
     */
    private void getMemberInfo() {
        // Fetches the member record, replaces classInfoModel, writes classId into it, stores it
        // through ClassInfoHelper and lets dealResult choose the layout. It runs from onResume,
        // after either apply request and after some activity results, so the whole screen can be
        // redrawn many times.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getMemberInfo(classId, null, null, StringFog.decrypt(new byte[]{}, new byte[]{}), "",visitFrom, new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean retCode, ClassInfoModel dataList) {
                MBALoadingDialog.hideProgressDislog();
                classInfoModel = dataList;
                // Puts the id from the launch parameters into the model, because the
                // moment-creation click reads classInfoModel.getClassId.
                classInfoModel.setClassId(classId);
                ClassInfoHelper.saveClassMemberInfoModel(classInfoModel);
                dealResult();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }

        });
    }
    /**
     * Chooses the layout from the not-joined-group flag first and then from the member state. The
     * role is stored with setClassRole before isAdminOrCreater is queried below.
     */
    private void dealResult() {
        if (classInfoModel == null)
            return;
        String memberState = classInfoModel.getMember_state();
        String role = classInfoModel.getMember_role();//获取角色
        String remind = classInfoModel.getNot_join_group();//未加入就读班级

        //存储当前班级的角色
        ClassInfoHelper.setClassRole(role);

        // Settings entries: an assistant entry when a landing page exists, an admin entry when
        // isAdminOrCreater is true, then three fixed entries.
        settingList = new ArrayList<>();
        if (classInfoModel.getClass_assistant_landpage() != null) {
            settingList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231301));
        }

        boolean isCreater = ClassInfoHelper.isAdminOrCreater();
        if (isCreater) {
            settingList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231310));
        }

        settingList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231312));
        settingList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231304));
        settingList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231307));
        // Not-joined-group users get the reduced toolbar and the join panel, and are flagged as
        // members.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(remind)){
            setTitle(false);
            initNoPassData();
            isMenber = true;
        }else if (TextUtils.equals(memberState,StringFog.decrypt(new byte[]{}, new byte[]{}))){
            toolBarManager.setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            nlApply.setVisibility(View.GONE);//申请按钮
            llClassHome.setVisibility(View.VISIBLE);
            cl_btn_bottom.setVisibility(View.VISIBLE);
            setTitle(true);
            initData();
            isMenber = true;
            if (isCreater) {
                tvStudyPlanCreate.setVisibility(View.VISIBLE);
                moment_driver.setVisibility(View.VISIBLE);
            }else {
                tvStudyPlanCreate.setVisibility(View.GONE);
                moment_driver.setVisibility(View.GONE);
            }
        }else if (TextUtils.equals(memberState,StringFog.decrypt(new byte[]{}, new byte[]{}))){
            if (visitFrom.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                cl_btn_bottom.setVisibility(View.GONE);
                toolBarManager.setToolbarVisibility(false);
                initNoPassData();
            }else {
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                finish();
            }
        }else {
            cl_btn_bottom.setVisibility(View.GONE);
            toolBarManager.setToolbarVisibility(false);
            initNoPassData();
        }
    }

    /**
     * Routes a settings-popup choice by comparing the item's getDate value with fixed strings, so
     * those strings must match the entries built in dealResult. An item that matches none does
     * nothing. One branch opens a route for a result with no parameters, and another dispatches
     * the assistant landing page.
     */
    private void settingClick(SectionModel sectionModel) {
        Map<String, Object> tpp = new HashMap<>();
        tpp.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        String date = sectionModel.getDate();
        if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), tpp);
        } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), tpp);
        } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            AdModel adModel = classInfoModel.getClass_assistant_landpage();
            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(adModel).click();
        } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), tpp);
        }
    }


    /**
     * Shows only the list for the current type and styles the labels: the selected tab is bold, 18
     * and highlighted, the others are normal, 16 and in a second color. Any type other than 0 or 1
     * falls into the plan branch.
     */
    private void setTabUI(){
        if (type == 0) {
            momentRecy.setVisibility(View.VISIBLE);
            courseRecy.setVisibility(View.GONE);
            planRecy.setVisibility(View.GONE);

            tvCourse.setTextColor(ContextCompat.getColor(tvCourse.getContext(),2131099835));
            tvPlan.setTextColor(ContextCompat.getColor(tvPlan.getContext(),2131099835));
            tvMoment.setTextColor(ContextCompat.getColor(tvMoment.getContext(),2131099698));

            tvPlan.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMoment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvCourse.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMoment.setTextSize(18);
            tvPlan.setTextSize(16);
            tvCourse.setTextSize(16);

        }else if (type == 1){
            momentRecy.setVisibility(View.GONE);
            courseRecy.setVisibility(View.VISIBLE);
            planRecy.setVisibility(View.GONE);


            tvCourse.setTextColor(ContextCompat.getColor(tvCourse.getContext(),2131099698));
            tvPlan.setTextColor(ContextCompat.getColor(tvPlan.getContext(),2131099835));
            tvMoment.setTextColor(ContextCompat.getColor(tvMoment.getContext(),2131099835));

            tvPlan.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMoment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCourse.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvMoment.setTextSize(16);
            tvPlan.setTextSize(16);
            tvCourse.setTextSize(18);

        } else {
            momentRecy.setVisibility(View.GONE);
            courseRecy.setVisibility(View.GONE);
            planRecy.setVisibility(View.VISIBLE);

            tvCourse.setTextColor(ContextCompat.getColor(tvCourse.getContext(),2131099835));
            tvPlan.setTextColor(ContextCompat.getColor(tvPlan.getContext(),2131099698));
            tvMoment.setTextColor(ContextCompat.getColor(tvMoment.getContext(),2131099835));

            tvPlan.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvMoment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCourse.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMoment.setTextSize(16);
            tvPlan.setTextSize(18);
            tvCourse.setTextSize(16);

        }
    }


    /**
     * Appends the requested moment page through getMomentList. finishLoading is called right after
     * the request is sent, not when its response arrives.
     */
    @Override
    public void onRefreshData(int pageIndex, int pageSize) {

        getMomentList(pageIndex, pageSize);

        //结束刷新和加载更多
        refreshHelper.finishLoading();
    }


    /**
     * Member info is first requested here, after initView. Nothing reloads when the user is logged
     * out or when ll_tab2 exists and is visible. Otherwise member info, the coupon flag and the
     * message red point are all fetched again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!MBAAccountHelper.isLogin()){
            return;
        }

        if (ll_tab2 != null && ll_tab2.getVisibility() == View.VISIBLE) {
            return;
        }
        getMemberInfo();
        getClassVoucherNum();

        getHasNewMessage();

    }
    /**
     * Passes the server's Boolean straight to the header adapter; failures are ignored and the
     * previous flag stays.
     */
    private void getClassVoucherNum() {//获取班级优惠券
        BeanContext.getBean(KeService.class).classVoucherNum(classId, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean retCode, Boolean dataList) {
                classHomeAdapter.setHasMoreCoupon(dataList);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });

    }

    /**
     *  是否有消息
     */
    private void getHasNewMessage() {
        // Checks login again because the method can be called on its own. The red point is shown
        // only when has_new_message equals 1, and both callbacks also hide the loading dialog.
        if (!MBAAccountHelper.isLogin()){
            return;
        }
        BeanContext.getBean(MainService.class).hasNewMessage(classId,StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<MessageHasNewModel>() {
            @Override
            public void onSuccess(Boolean retCode, MessageHasNewModel dataList) {
                MBALoadingDialog.hideProgressDislog();
                if (1 == dataList.getHas_new_message()) {
                    toolBarManager.setRedPoint(View.VISIBLE);
                } else {
                    toolBarManager.setRedPoint(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Result codes 4369 and 10 trigger a member-info reload, and 4370 closes this screen; other
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4369 || resultCode == 10) {
            getMemberInfo();
        } else if (resultCode == 4370) {
            finish();
        }
    }

    /**
     * 设置标题栏
     */
    private void setTitle(boolean visibility) {

        // ivSetting is fetched first because StatusBarStyles writes to it. The visible branch also
        // adds a new offset listener on each call, so repeated member-layout redraws leave several
        // listeners attached.
        ivSetting = toolBarManager.getSetting();

        if (visibility) {
            toolBarManager.statusBarVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.VISIBLE);
            toolBarManager.getRedPointView().setVisibility(View.VISIBLE);
            StatusBarStyles(context, true, 2131100387, 2131100294, 2131231237,2131231076,2131231693);
            appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // An offset of 0 means the app bar is fully expanded: padding is cleared and
                    // the alternate toolbar style is applied. Fully collapsed means the absolute
                    // offset reaches the total scroll range, for example -300 with a range of 300;
                    // then a 20 dp top padding and the status-bar color are applied. Any offset in
                    // between only clears the padding.
                    if (verticalOffset == 0) {
                        appBarLayout.setPadding(0, 0, 0, 0);
                        StatusBarUtil.setImmersiveStatusBar(context, false);
                        StatusBarStyles(context, false, 2131100339, 2131100321, 2131231241,2131231077,2131231244);
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        appBarLayout.setPadding(0, MBADimension.dip2px(20), 0, 0);
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context,2131100392));
                        StatusBarUtil.setStatusBarLightMode1(context);
                    }else {
                        appBarLayout.setPadding(0, 0, 0, 0);
                    }
                }
            });
        }else {
            // Reduced toolbar: the status bar and red point are removed, and the settings icon
            // becomes INVISIBLE, so it still takes up its space in the layout.
            toolBarManager.setBackIcon(2131231237);
            toolBarManager.statusBarVisibility(View.GONE);
            toolBarManager.getRedPointView().setVisibility(View.GONE);
            ivSetting.setVisibility(View.INVISIBLE);
        }
    }


}
