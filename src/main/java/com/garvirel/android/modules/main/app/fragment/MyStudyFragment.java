/*
 * Builds a study home screen out of separate sections: study-time statistics, a banner ad,
 * recently studied courses, a class list, study plans and a learning path. Each section is filled
 * by its own asynchronous service call. initView binds every view and adapter once. initData then
 * starts the fetches, and each callback shows or hides only its own section, so the order in which
 * they finish does not matter. initData runs on resume while the last visibility hint was true, on
 * setUserVisibleHint(true) and on two EventBus event types; the fragment registers in initView and
 * unregisters in onDestroy. When the user is logged out, showNoLogin fills every section with
 * fixed placeholder content.
 */
package com.garvirel.android.modules.main.app.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.StrudyMyCourseAdapter;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.JobAbilityCoursesAdapter;
import com.garvirel.android.modules.main.app.adapter.LearnPathAdapter;
import com.garvirel.android.modules.main.app.adapter.StudyClassAdapter;
import com.garvirel.android.modules.main.app.adapter.StudyLatelyBuyCourseAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.JobAbilityCourseModel;
import com.garvirel.android.modules.main.app.model.LearnPathModel;
import com.garvirel.android.modules.main.app.model.StudyAudioInfoModel;
import com.garvirel.android.modules.main.app.model.StudyHomeMessageEvent;
import com.garvirel.android.modules.main.app.service.MainService;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.dialog.StudyMomentGoPop;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.study.adapter.MyPlanAdapter;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class MyStudyFragment extends MBABaseFragment1 implements View.OnClickListener {

    private boolean isFirstResume = false;
    /**
     * Last value passed to setUserVisibleHint. onResume reloads only while this is true, and it
     * stays false until the first hint arrives.
     */
    private boolean isVisibleToUser;
    private ConstraintLayout clJoinClass;
    private ConstraintLayout clXqcp;
    private StudyClassAdapter classAdapter;
    private View leanSectionView;
    private MyPlanAdapter myPlanAdapter;
    private JobAbilityCoursesAdapter jobCourseAdapter;
    private View layoutstudyPlan;
    private View layoutStudy;
    private ConstraintLayout clStudTime;
    private RecyclerView studyPlanRecycler;
    private ConstraintLayout clStudyPlan;
    private View coursesectionView;
    /**
     * Tab host that onClick switches with scrollToTab, and that receives mTab in initView.
     */
    private StudyHomeFragment2 studyHomeFragment;
    private View llClass;
    private SlidingTabLayout mTab;

    private View iv_bg;
    private TextView tv_detail;
    private TextView tv_study_time;
    private TextView study_days;
    private TextView cumulative_hours;
    private TextView tv_today_study_time;
    private TextView tv_consecutive_study_days;

    private RecyclerView courseRecycler;
    private StrudyMyCourseAdapter myCourseAdapter;
    private MyCourseModel myCourseModel;
    private ImageView xqcpImage;
    private ConstraintLayout clLasterStudyCourse;
    private StudyLatelyBuyCourseAdapter studyLatelyBuyCourseAdapter;
    /**
     * Backing list handed to myCourseAdapter. It is created in intLasterStudyCourse and cleared at
     * the start of every successful recent-course fetch.
     */
    private List<MBAMulModel> allList;
    private RecyclerView studyTrajectoryRecycler;
    private LearnPathAdapter learnPathAdapter;
    private View ivBg;
    private ConstraintLayout cl_study_trajectory;
    private LinearLayout llMomentParent;
    private ImageView ivMoment;
    private LinearLayout llGoMomentPublic;
    /**
     * First ad chosen by setHengFu. The banner click handler dispatches it, and it is set to null
     * whenever no usable ad is found.
     */
    private AdModel hengFuModel;
    private ImageView ivHengFu;
    private ImageView closeImage;

    private LinearLayout llMomentSub;
    /**
     * The StudyHomeFragment2 is created here, so onClick and initView always have an instance to
     * call, even before any view exists.
     */
    public MyStudyFragment() {
        studyHomeFragment = new StudyHomeFragment2();
    }

    /**
     * Queried only for logged-in users. An empty result shows the join-class card and leaves
     * llClass hidden as initClassList set it. A non-empty result reveals llClass, hides the card
     * and replaces the adapter's data.
     */
    private void getClassList() {
        if (MBAAccountHelper.isLogin()) {
            BeanContext.getBean(KeService.class).getClassList(-1, new MBAUICallback<ClassModel>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    MBAToast.show(errorMessage);
                }

                @Override
                public void onSuccess(Boolean ret, List<ClassModel> list) {
                    if(list.isEmpty()){
                        //没有网课
                        clJoinClass.setVisibility(View.VISIBLE);
                    }else{
                        //有网课
                        llClass.setVisibility(View.VISIBLE);
                        clJoinClass.setVisibility((View.GONE));
                        classAdapter.setDataList(list);
                    }
                }
            });
        }
    }

    /**
     * Runs whatever the login state. Each AdModel whose type equals the fixed key passes its
     * nested list to setHengFu. If several entries match, the last call decides the banner. A null
     * or empty response changes nothing, so any banner already shown stays.
     */
    private void getHengfuAd(){
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(Boolean ret, List<AdModel> list) {
                if(list==null||list.size()==0){

                }else {
                    for (AdModel adModel : list) {
                        if (adModel.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            setHengFu(adModel.getList());
                        }
                    }
                }
            }
        },StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    /**
     * Only whether the result is empty is used: no courses shows the clXqcp card, and any course
     * hides it.
     */
    private void getJobsAbilityCourses() {
        BeanContext.getBean(MainService.class).getJobsAbilityCourses(0, 2, 0, new MBAUICallback<JobAbilityCourseModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBAToast.show(errorMessage);
            }

            @Override
            public void onSuccess(Boolean ret, List<JobAbilityCourseModel> list) {
                if(list.size()==0){
                   clXqcp.setVisibility(View.VISIBLE);
                }else{
                    clXqcp.setVisibility(View.GONE);

                }
            }
        });

    }

    /**
     * Requests the recent course list with arguments 0 and 3. allList is cleared first. Items are
     * copied and the section is revealed only when the response holds data. An empty response
     * still empties allList but leaves the section's visibility and the adapter as they were.
     */
    private void getLateLyStudyCourse() {
        CourseServiceImpl.getInstance().getMyCourseList(0, 3, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), "", new MBAUICallback<MyCourseModel>() {
            @Override
            public void onSuccess(Boolean ret, MyCourseModel data) {
                allList.clear();
                if (data.getData()!=null&&!data.getData().isEmpty()){
                    allList.addAll(data.getData());
                    // Kept for the item click handler, which indexes myCourseModel.getData() by
                    // adapter position. It must therefore describe the same items the adapter
                    // shows.
                    myCourseModel=data;
                    myCourseAdapter.setDataList(allList);
                    clLasterStudyCourse.setVisibility(View.VISIBLE);
                    coursesectionView.setVisibility(View.VISIBLE);
                    coursesectionView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * A non-empty path list clears the adapter and then shows the recycler, its container and its
     * section header. A null or empty list hides all three.
     */
    private void getLeanPathData() {
        BeanContext.getBean(MainService.class).appLearnPath("",StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<LearnPathModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(Boolean ret, List<LearnPathModel> list) {
                List<LearnPathModel> morelearnPathList = new ArrayList<>();

                if (list!= null && list.size() > 0) {
                    learnPathAdapter.clear();
                    studyTrajectoryRecycler.setVisibility(View.VISIBLE);
                    cl_study_trajectory.setVisibility(View.VISIBLE);
                    leanSectionView.setVisibility(View.VISIBLE);
                    learnPathAdapter.setDataList(list);
                } else {
                    studyTrajectoryRecycler.setVisibility(View.GONE);
                    cl_study_trajectory.setVisibility(View.GONE);
                    leanSectionView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each of the three counters falls back to a fixed text when the server value is empty.
     * Today's time and the consecutive-day count get a fixed suffix appended. Cumulative hours is
     * set as it comes, with no fallback.
     */
    private void getStudyTime() {
        BeanContext.getBean(MainService.class).learningAudioInfo(new MBAUICallback<StudyAudioInfoModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }

            @Override
            public void onSuccess(Boolean ret, StudyAudioInfoModel studyAudioInfoModel) {
                if (studyAudioInfoModel != null) {
                    if (TextUtils.isEmpty(studyAudioInfoModel.getLearn_days())) {
                        study_days.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        study_days.setText(studyAudioInfoModel.getLearn_days());
                    }
                    if (TextUtils.isEmpty(studyAudioInfoModel.getToday_learn_time())) {
                        tv_today_study_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        tv_today_study_time.setText(studyAudioInfoModel.getToday_learn_time() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    if (TextUtils.isEmpty(studyAudioInfoModel.getLearning_continue_days())) {
                        tv_consecutive_study_days.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        tv_consecutive_study_days.setText(studyAudioInfoModel.getLearning_continue_days() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    cumulative_hours.setText(studyAudioInfoModel.getLearn_time());
                    // Builds one styled string from the overall, today and surpass-ratio values,
                    // using two colour resources and the sizes 12 and 12.
                    tv_study_time.setText(MBAViewUtil.setTextStyleStudyInfo(tv_study_time.getContext(), studyAudioInfoModel.getLearning(), studyAudioInfoModel.getLearning_today(), studyAudioInfoModel.getLearning_today_surpass_member_radio(), R.color.color_CF5457, R.color.color_3EC72F, 12, 12));
                }
            }
        });
    }

    /**
     * Looks views up in the passed view rather than mView. The class row scrolls horizontally and
     * stays hidden until getClassList finds classes.
     */
    private void initClassList(View view) {
        //网课
        clJoinClass = (ConstraintLayout) view.findViewById(R.id.cl_join_class);
        clJoinClass.setOnClickListener(this);
        RecyclerView classRecycler = (RecyclerView) view.findViewById(R.id.title_recycler_view);
        View topView = view.findViewById(R.id.include_node3);
        TextView leftTitle = (TextView) (topView.findViewById(R.id.section_layout_left_title));
        leftTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        llClass = (View)view.findViewById(R.id.ll_class);
        llClass.setVisibility(View.GONE);
        TextView tvMore = (TextView) (topView.findViewById(R.id.section_layout_right_more));
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        classRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        classAdapter = new StudyClassAdapter();
        classRecycler.setAdapter(classAdapter);

        // Every tap sends one fixed parameter. The class id is added only when it is non-empty;
        // otherwise a route is opened with the fixed parameter alone.
        classAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object>  map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClassModel model = classAdapter.getDataList().get(position);
                if (TextUtils.isEmpty(model.getClass_id())) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }else {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getClass_id());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            }
        });
    }

    /**
     * Logged-in users get all six section fetches. Otherwise the placeholder state is drawn
     * instead. The banner ad is fetched in both cases.
     */
    private void initData() {
        if (MBAAccountHelper.isLogin()) {
            getStudyTime();
            getClassList();
            getLateLyStudyCourse();
            getJobsAbilityCourses();
            showJoinDatas();
            getLeanPathData();
        } else {
            showNoLogin();
        }
        getHengfuAd();

    }
    /**
     * A tap on this card reaches onClick under R.id.cl_run.
     */
    private void intCp(){
        clXqcp = (ConstraintLayout) mView.findViewById(R.id.cl_run);


        clXqcp.setOnClickListener(this);
    }
    /**
     * The section and its header start hidden and are revealed by getLateLyStudyCourse. The title
     * and the "more" link both open routes.
     */
    private void intLasterStudyCourse() {
        allList = new ArrayList<>();
        clLasterStudyCourse = (ConstraintLayout) mView.findViewById(R.id.cl_lasterStudyCourse);
        clLasterStudyCourse.setVisibility(View.GONE);
        View topView = mView.findViewById(R.id.include_node2);
        coursesectionView=topView;
        TextView leftTitle = (TextView) (topView.findViewById(R.id.section_layout_left_title));
        leftTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvMore = (TextView) (topView.findViewById(R.id.section_layout_right_more));
        tvMore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        coursesectionView.setVisibility(View.GONE);
        leftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        courseRecycler = (RecyclerView) mView.findViewById(R.id.rv_lasterStudyCourse);
        courseRecycler.setLayoutManager(new LinearLayoutManager(context));
        myCourseAdapter = new StrudyMyCourseAdapter();
        courseRecycler.setAdapter(myCourseAdapter);
        // Maps the tapped course's type to typeId 1 or 2 for the two known keys, and to 3 for any
        // other type. The route gets typeId and the course id.
        myCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> map = new HashMap<>();
                int typeId;
                if (myCourseModel.getData().get(position).getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    typeId = 1;
                } else if (myCourseModel.getData().get(position).getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    typeId = 2;
                }else {
                    typeId = 3;
                }
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), typeId);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), myCourseModel.getData().get(position).getId());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
            }
        });
    }

    /**
     * The "more" link opens one route when logged out and another when logged in. The plan
     * recycler starts hidden until showJoinDatas returns plans.
     */
    private void intStudyPlan() {
        //studyPlan组装布局
        View topView1 = mView.findViewById(R.id.include_node4);
        TextView Title1 = (TextView) (topView1.findViewById(R.id.section_layout_left_title));
        Title1.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvKPlan = (TextView) (topView1.findViewById(R.id.section_layout_right_more));
        tvKPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        clStudyPlan = (ConstraintLayout) mView.findViewById(R.id.cl_study_plan);
        clStudyPlan.setOnClickListener(this);
        studyPlanRecycler = (RecyclerView) mView.findViewById(R.id.rv_study_plan);
        studyPlanRecycler.setVisibility(View.GONE);
        myPlanAdapter = new MyPlanAdapter();
        studyPlanRecycler.setLayoutManager(new LinearLayoutManager(context));
        studyPlanRecycler.setAdapter(myPlanAdapter);
        // Sends the tapped plan's plan_id as a long, plus its local flag.
        myPlanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RemotePlanModel model = myPlanAdapter.getDataList().get(position);
                Map<String, Object> map = new HashMap<>();
                long plan_id = model.getPlan_id();
                boolean local = model.isLocal();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), plan_id);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), local);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
    }


    /**
     * Binds the statistic text views that getStudyTime and showNoLogin write to, and rounds the
     * two tag views with radius 2.0F.
     */
    private void intStudyTime() {

        clStudTime = (ConstraintLayout) mView.findViewById(R.id.cl_study_time);

        tv_detail = (TextView) mView.findViewById(R.id.tv_detail);
        tv_detail.setOnClickListener(this);
        tv_study_time = (TextView) mView.findViewById(R.id.tv_study_time);
        cumulative_hours = (TextView) mView.findViewById(R.id.cumulative_hours);
        study_days = (TextView) mView.findViewById(R.id.study_days);
        tv_today_study_time = (TextView) mView.findViewById(R.id.tv_today_study_time);
        tv_consecutive_study_days = (TextView) mView.findViewById(R.id.tv_consecutive_study_days);
        MBAViewUtil.setCorner((TextView) mView.findViewById(R.id.tv_detail_tag), 2.0F);
        MBAViewUtil.setCorner((TextView) mView.findViewById(R.id.day), 2.0F);
    }

    /**
     * The header and recycler start hidden. getLeanPathData reveals them, together with
     * cl_study_trajectory, only when a path exists.
     */
    private void intStudyTrajectory() {
        cl_study_trajectory = (ConstraintLayout) mView.findViewById(R.id.cl_study_trajectory);
        View topView2 = mView.findViewById(R.id.include_node5);
        leanSectionView = topView2;
        TextView trajectoryTitle1 = (TextView) (topView2.findViewById(R.id.section_layout_left_title));
        trajectoryTitle1.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView trajectoryTitle = (TextView) (topView2.findViewById(R.id.section_layout_right_more));
        trajectoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });

        studyTrajectoryRecycler = (RecyclerView) mView.findViewById(R.id.rv_study_trajectory);
        studyTrajectoryRecycler.setLayoutManager(new LinearLayoutManager(context));
        learnPathAdapter = new LearnPathAdapter();
        learnPathAdapter.isFromStudy(true);
        studyTrajectoryRecycler.setAdapter(learnPathAdapter);
        leanSectionView.setVisibility(View.GONE);
        studyTrajectoryRecycler.setVisibility(View.GONE);


    }
    /**
     * A banner tap hands hengFuModel to ClickDistributeHelper as AD_DATA. The image keeps its
     * layout visibility until setHengFu loads a picture.
     */
    private void intiHengFuAd(View view){
        ivHengFu=view.findViewById(R.id.iv_hengfu);
        ivHengFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickDistributeHelper.getInstance().setActivity(context)
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(hengFuModel)
                        .click();
            }
        });
        MBAViewUtil.setCorner(ivHengFu,2.0F);
    }
    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        super.activityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread because initData's callbacks touch views. Only a message equal
     * to the fixed key triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StudyHomeMessageEvent event) {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(event.getMessage())) {
            initData();
        }
    }

    /**
     * The two flags are independent. One event can both reload the data and re-show the moment
     * icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType eventBusType) {
        if (eventBusType.isRefresh()) {
            initData();
        }
        if (eventBusType.isShowMoment()) {
            ivMoment.setVisibility(View.VISIBLE);
        }
    }

    public static String lastSelectDate;

    /**
     * Sections are bound before showNoLogin, because showNoLogin writes to views from every
     * section. mTab is forwarded as it stands at this point, so setSlidingTabLayout must be called
     * before the view is created for studyHomeFragment to receive a tab layout.
     */
    @Override
    protected void initView(View view) {
        isShowBottomFragment = false;
        intStudyTime();
        intCp();
        intiHengFuAd(view);
        intLasterStudyCourse();
        initClassList(view);
        intStudyPlan();
        intStudyTrajectory();

        llMomentParent = (LinearLayout) view.findViewById(R.id.ll_moment_parent);
        ivMoment = (ImageView) view.findViewById(R.id.ivMoment);

        // Tapping opens the moment popup and hides the icon. An EventBusType with isShowMoment set
        // brings it back.
        ivMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyMomentGoPop.with(context).show();
                ivMoment.setVisibility(View.GONE);
            }
        });
        EventBus.getDefault().register(MyStudyFragment.this);
        studyHomeFragment.setSlidingTabLayout(mTab);
        if (!MBAAccountHelper.isLogin())
        showNoLogin();
    }


    @Override
    protected int layoutId() {
        return R.layout.home_fragment_study;
    }

    /**
     * Shared handler for four views. cl_run and cl_join_class switch studyHomeFragment to tab 1
     * and tab 2, and cl_study_plan opens a route. Each of these three first checks login and opens
     * a separate route instead when logged out. tv_detail opens its route without the check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_run:
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                studyHomeFragment.scrollToTab(1);
                break;
            case R.id.tv_detail:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.cl_join_class://网课
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                studyHomeFragment.scrollToTab(2);
                break;
            case R.id.cl_study_plan:
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                //我要制定计划
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

    /**
     * The isRegistered check limits unregister to an instance that actually registered in
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Together with setUserVisibleHint this can load twice. A hint of true followed by a resume
     * calls initData once from each.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            initData();
        }
    }
    public void setSlidingTabLayout(SlidingTabLayout slidingTabLayout) {
        mTab = slidingTabLayout;
    }


    /**
     * Stores the flag that onResume reads, and reloads right away when the fragment becomes
     * visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            initData();
        }
    }
    /**
     * Only the first ad is used. A null list, an empty list or a null first element hides the
     * banner and clears hengFuModel. Otherwise the banner becomes visible only after Picasso loads
     * the image; a failed load leaves visibility untouched.
     */
    private void setHengFu(List<AdModel> adModels){
        if(adModels==null||adModels.size()<=0||adModels.get(0)==null){
            hengFuModel=null;
            ivHengFu.setVisibility(View.GONE);
        }else {
            hengFuModel=adModels.get(0);
            Picasso.get().load(hengFuModel.getImage()).into(ivHengFu, new Callback() {
                @Override
                public void onSuccess() {
                    ivHengFu.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }
    public static MyStudyFragment newInstance() {

        return new MyStudyFragment();
    }

    /**
     * Event posted to request a reload and/or re-show the moment icon. The one-argument
     * constructor leaves isShowMoment false.
     */
    public static class EventBusType {
        public EventBusType(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public EventBusType(boolean isRefresh, boolean isShowMoment) {
            this.isShowMoment = isShowMoment;
            this.isRefresh = isRefresh;
        }

        private boolean isRefresh;
        private boolean isShowMoment;

        public boolean isRefresh() {
            return isRefresh;
        }

        public boolean isShowMoment() {
            return isShowMoment;
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }

        public void setShowMoment(boolean showMoment) {
            isShowMoment = showMoment;
        }


    }

    /**
     * Requests plans with the arguments 0, 100 and 1. No plans shows the clStudyPlan card and
     * hides the list. Otherwise the adapter is cleared and notified before the new list is set,
     * and the list replaces the card.
     */
    private void showJoinDatas() {
        BeanContext.getBean(StudyService.class).userPlanList(0, 100, 1, new MBAUICallback<RemotePlanModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(Boolean ret, List<RemotePlanModel> list) {
                if (list.size() == 0) {
                    studyPlanRecycler.setVisibility(View.GONE);
                    clStudyPlan.setVisibility(View.VISIBLE);
                } else {
                    myPlanAdapter.clear();
                    myPlanAdapter.notifyDataSetChanged();
                    myPlanAdapter.setDataList(list);
                    clStudyPlan.setVisibility(View.GONE);
                    studyPlanRecycler.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * llClass is bound during initView, so its being null means the views do not exist yet and
     * there is nothing to reset. Past that check, every section is put into its logged-out state,
     * with fixed texts in the statistics.
     */
    private void showNoLogin() {

        if (llClass == null) {
            return;
        }
        llClass.setVisibility(View.GONE);
        clXqcp.setVisibility(View.VISIBLE);

         clJoinClass.setVisibility(View.VISIBLE);
        leanSectionView.setVisibility(View.GONE);
        studyTrajectoryRecycler.setVisibility(View.GONE);
        cl_study_trajectory.setVisibility(View.GONE);
        studyPlanRecycler.setVisibility(View.GONE);
        clStudyPlan.setVisibility(View.VISIBLE);
        coursesectionView.setVisibility(View.GONE);
        clLasterStudyCourse.setVisibility(View.GONE);
        study_days.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cumulative_hours.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tv_consecutive_study_days.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_today_study_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tv_study_time.setText(MBAViewUtil.setTextStyleStudyInfo(tv_study_time.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.color_CF5457, R.color.color_3EC72F, 12, 12));
    }

}
