/*
 * Builds and refreshes a study home screen with a date-scoped study plan and finished list, a
 * horizontal class strip, job-ability course suggestions and a strip of recently bought courses.
 * initView wires the views once and then registers the fragment with EventBus. initData reloads
 * every section through service callbacks when the page becomes visible, when it resumes after
 * having been shown, or when a matching StudyHomeMessageEvent arrives. Login state decides between
 * loading data and showing a logged-out empty state. The chosen date lives in the static
 * lastSelectDate, which the calendar popup and later reloads share, and navigation goes through
 * MBARouterManager using route strings and parameter keys from StringFog.decrypt.
 */
package com.garvirel.android.modules.main.app.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.JobAbilityCoursesAdapter;
import com.garvirel.android.modules.main.app.adapter.StudyClassAdapter;
import com.garvirel.android.modules.main.app.adapter.StudyLatelyBuyCourseAdapter;
import com.garvirel.android.modules.main.app.controller.TestActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.JobAbilityCourseModel;
import com.garvirel.android.modules.main.app.model.StudyHomeMessageEvent;
import com.garvirel.android.modules.main.app.model.StudySignUpEventBus;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.study.adapter.StudyListAdapter;
import com.garvirel.android.modules.study.adapter.StudyPlanListAdapter;
import com.garvirel.android.modules.study.model.FinishMaterialModel;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.model.StudyHomePlanModel;
import com.garvirel.android.modules.study.pop.CalendarPop;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class StudyHomeFragment extends MBABaseFragment1 implements View.OnClickListener {
    /**
     * Static, so one value is shared by every instance and outlives the fragment; when empty,
     * initData fills it with DateFormatUtis.getToday() before loading the plan.
     */
    public static String lastSelectDate;
    private View layoutstudyPlan;
    private View layoutStudy;
    private TextView tvDateSection;
    private LinearLayout llXqcp;
    private LinearLayout llCourses;
    private RecyclerView courceRecycler;
    private TextView tvChakanAl;
    private TextView tvAdjustJob;
    private StudyClassAdapter classAdapter;
    private View llClass;
    private StudyPlanListAdapter planListAdapter;
    private StudyListAdapter studyListAdapter;
    private View layoutEmptyView;
    /**
     * Starts false and becomes true only after setUserVisibleHint(true), so onResume skips
     * reloading until the page has been shown once.
     */
    private boolean isFirstResume = false;
    private JobAbilityCoursesAdapter jobCourseAdapter;
    private ImageView xqcpImage;
    private ConstraintLayout latelyBuyCourseCll;
    private RecyclerView latelyBuyRecyclerView;
    private StudyLatelyBuyCourseAdapter studyLatelyBuyCourseAdapter;
    private View llReceiveCourse;
    private View bottom_empty;
    private View llParent;
    private ImageView closeImage;

    /**
     * Uses greenrobot's default thread mode, so it runs on the posting thread. The dialog appears
     * only for a non-null event whose isNeed() is true, and its right button dismisses it before
     * opening the detail route with the event's type and cid.
     */
    @Subscribe
    public void AlertDialogEvent(StudySignUpEventBus bus) {
        if (bus != null && bus.isNeed()) {
            AskDialog askDialog = AskDialog.with(context);
            askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    goKeDetail(bus.getType(), bus.getCid());
                }
            }).show();

        }
    }

    /**
     * Hides any shared loading dialog first, then opens the detail route with cid and type under
     * two decrypted keys.
     */
    private void goKeDetail(int type, String cid) {
        MBALoadingDialog.hideProgressDislog();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static StudyHomeFragment newInstance() {
        Bundle args = new Bundle();
        StudyHomeFragment fragment = new StudyHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each time the page becomes visible, it sets isFirstResume so later resumes also reload, then
     * refreshes all sections and hides the receive-course bar.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isFirstResume = true;
            initData();
            showTopView();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only after the page has been shown once.
        if (isFirstResume) {
            initData();
            showTopView();
        }
    }

    @Override
    protected int layoutId() {
        // The base fragment inflates this layout and then passes the root to initView.
        return R.layout.fragment_home;
    }

    /**
     * Runs on the main thread because it touches views. It reloads only when the message equals
     * one decrypted string; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StudyHomeMessageEvent messageEvent) {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(messageEvent.getMessage())) {
            initData();
            showTopView();
        }
    }

    private void showTopView() {
        // Called after every reload, so the receive-course bar stays hidden after any refresh.
        llReceiveCourse.setVisibility(View.GONE);
    }

    /**
     * Views are bound before EventBus registration, so any event delivered after register finds
     * the fields set. The empty-state view is looked up later, on each initEmptyView call.
     */
    @Override
    protected void initView(View mView) {
        isShowBottomFragment = false;
        initTopView();
        intCp();
        initClassList(mView);
        initLayoutstudyPlan(mView);
        initLayoutstudy(mView);
        intLateLyBuyCoursePop(mView);
        EventBus.getDefault().register(this);
    }

    private void initTopView() {
        mView.findViewById(R.id.tv_page_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title tap opens TestActivity only in debug builds; otherwise it does
                // nothing.
                if (MBAAppUtils.isDebug()) {
                    startActivity(TestActivity.newInstance(context));
                }
            }
        });
        llReceiveCourse = mView.findViewById(R.id.ll_receive_course);
        mView.findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a custom event before navigating, so the event is logged even if the
                // route fails to open.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        TextView tvGet = llReceiveCourse.findViewById(R.id.tv_get);
        // Gives the get button a primary-colour background with a 50-radius corner.
        GradientDrawableHelper.whit(tvGet).setColor(R.color.colorPrimary).setCornerRadius(50.0F);
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void initClassList(View mView) {
        RecyclerView classRecycler = mView.findViewById(R.id.class_list);
        llClass = mView.findViewById(R.id.llClass);
        // Hidden until getClassList returns a non-empty list.
        llClass.setVisibility(View.GONE);
        classRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        classAdapter = new StudyClassAdapter();
        classRecycler.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // position indexes the adapter's current list. The blank ClassModel that
                // getClassList appends has no class id, so tapping it opens the first route with
                // only the shared parameter. A real class adds its id and opens the other route.
                ClassModel model = classAdapter.getDataList().get(position);
                if (TextUtils.isEmpty(model.getClass_id())) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                } else {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getClass_id());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            }
        });
    }

    //学习计划
    private void initLayoutstudyPlan(View mView) {
        // Used as the anchor view for the calendar popup.
        llParent = mView.findViewById(R.id.llParent);
        layoutstudyPlan = mView.findViewById(R.id.layoutstudyPlan);
        ImageView arrowImg = layoutstudyPlan.findViewById(R.id.iv_arrow);
        arrowImg.setVisibility(View.VISIBLE);
        layoutstudyPlan.findViewById(R.id.iv_icon).setVisibility(View.VISIBLE);
        tvDateSection = layoutstudyPlan.findViewById(R.id.tv_title);
        TextView tvEdit = layoutstudyPlan.findViewById(R.id.tv_right);
        MBAViewUtil.drawableRight(tvEdit, 0);
        tvDateSection.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvEdit.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MbaApp.needLogin()) return;
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        // One listener serves both the date title and the arrow. It does nothing until the user is
        // logged in, then opens the calendar preset to lastSelectDate.
        View.OnClickListener arrowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MbaApp.needLogin()) return;
                //进入日历选择
                CalendarPop.with(context).setLastChooseDate(lastSelectDate).setOnDateSelectListener(new CalendarPop.OnDateSelectListener() {
                    @Override
                    public void onSelectDate(String selectDate) {
                        // Stored in the static field so the next reload and the next popup start
                        // from this date.
                        lastSelectDate = selectDate;
                        tvDateSection.setText(selectDate);
                        // For today's date the title shows a fixed label instead of the date
                        // string.
                        if (DateFormatUtis.isToday1(selectDate)) {
                            tvDateSection.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            tvDateSection.setText(selectDate);
                        }
                        // Reloads the plan and finished lists for the chosen day.
                        getPlanList(selectDate);
                    }
                }).show(llParent);
            }
        };
        tvDateSection.setOnClickListener(arrowClickListener);
        arrowImg.setOnClickListener(arrowClickListener);
        RecyclerView studyRecycler = mView.findViewById(R.id.plan_list);
        studyRecycler.setLayoutManager(new LinearLayoutManager(context));
        planListAdapter = new StudyPlanListAdapter();
        // The plan adapter is given the host activity, which is null if the fragment is detached.
        planListAdapter.setActivity(getActivity());
        studyRecycler.setAdapter(planListAdapter);
    }

    private void initLayoutstudy(View mView) {
        layoutStudy = mView.findViewById(R.id.layoutstudy);
        // Hidden until getPlanList reports a non-empty finished list.
        layoutStudy.setVisibility(View.GONE);
        TextView tvTitle = layoutStudy.findViewById(R.id.tv_title);
        TextView tvLookMore = layoutStudy.findViewById(R.id.tv_right);
        tvLookMore.setVisibility(View.GONE);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView studyRecycler = mView.findViewById(R.id.study_list);
        studyRecycler.setLayoutManager(new LinearLayoutManager(context));
        studyListAdapter = new StudyListAdapter();
        studyRecycler.setAdapter(studyListAdapter);
    }

    /**
     * On success, the empty state is decided before the adapters are filled. getFinish_list() must
     * be non-null because isEmpty() is called on it directly. On failure, passing null shows the
     * no-network empty state.
     */
    private void getPlanList(String date) {
        BeanContext.getBean(StudyService.class).getUserPlanByDay(date, new MBAUICallback<StudyHomePlanModel>() {
            @Override
            public void onSuccess(Boolean isCache, StudyHomePlanModel data) {
                initEmptyView(data);
                planListAdapter.setDataList(data.getPlan_list());
                studyListAdapter.setDataList(data.getFinish_list());
                layoutStudy.setVisibility(data.getFinish_list().isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String message) {
                initEmptyView(null);
            }
        });
    }

    /**
     * Looks up the views and sets the button listener again on each call. A null model means the
     * load failed or the user is logged out. The view is shown first and hidden only in the branch
     * where the plan list can display content.
     */
    private void initEmptyView(StudyHomePlanModel planModel) {
        layoutEmptyView = mView.findViewById(R.id.layoutEmptyView);
        TextView stSetting = layoutEmptyView.findViewById(R.id.tvEmptyButton);
        TextView emptyTitle = layoutEmptyView.findViewById(R.id.tvEmptyTitle);
        ImageView emptyImage = layoutEmptyView.findViewById(R.id.ivEmptyIcon);
        GradientDrawableHelper.whit(stSetting).setCornerRadius(100.0F);
        stSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MbaApp.needLogin()) return;
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        layoutEmptyView.setVisibility(View.VISIBLE);
        // Null model: no-network icon and title, with the settings button visible.
        if (planModel == null) {
            emptyImage.setImageResource(R.drawable.base_ic_no_netwrk);
            emptyTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            stSetting.setVisibility(View.VISIBLE);
        } else {
            //已经有数据
            //空白状态布局
            List<RemotePlanModel> todoList = planModel.getPlan_list();
            List<FinishMaterialModel> finishList = planModel.getFinish_list();
            String todayStatus = planModel.getToday_status();

            // todayStatus is matched against two decrypted values. The first gives the no-network
            // icon with the button, the second gives the no-plan icon without it. Any other status
            // falls through to the list checks.
            if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), todayStatus)) {
                emptyImage.setImageResource(R.drawable.base_ic_no_netwrk);
                emptyTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                stSetting.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), todayStatus)) {
                emptyImage.setImageResource(R.drawable.base_ic_no_plan);
                emptyTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                stSetting.setVisibility(View.GONE);
            } else if (todoList != null && (!todoList.isEmpty() || finishList == null || finishList.isEmpty())) {
                layoutEmptyView.setVisibility(View.GONE);
            } else {
                emptyImage.setImageResource(R.drawable.base_ic_no_data);
                emptyTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                stSetting.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logged in: the date defaults to today, then the plan, class and job-course loads run, plus
     * the recent-purchase load only while its flag is set. Logged out: it returns early when
     * tvDateSection is still null, because views are not bound before initView. Otherwise it
     * resets the title, clears both adapters and shows the logged-out state.
     */
    private void initData() {
        if (MBAAccountHelper.isLogin()) {
            if (TextUtils.isEmpty(lastSelectDate)) {
                lastSelectDate = DateFormatUtis.getToday();
            }
            getPlanList(lastSelectDate);
            getClassList();
            if (MBAAccountHelper.getLateLyBuyPop())
                getLateLyBuyCourse();
            getJobsAbilityCourses();
        } else {
            if (tvDateSection == null) return;
            tvDateSection.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            planListAdapter.clear();
            studyListAdapter.clear();
            showNoLogin();
        }
    }

    //班课列表显示
    private void getClassList() {
        //获取最新数据
        if (MBAAccountHelper.isLogin()) {
            // On success an empty list returns early, so llClass keeps its previous visibility. A
            // non-empty list gets one blank ClassModel appended to the returned list, so the
            // adapter always shows one extra trailing item.
            BeanContext.getBean(KeService.class).getClassList(-1, new MBAUICallback<ClassModel>() {
                @Override
                public void onSuccess(Boolean isCache, List<ClassModel> data) {
                    if (data.isEmpty()) return;
                    llClass.setVisibility(View.VISIBLE);
                    ClassModel model = new ClassModel();
                    data.add(model);
                    classAdapter.setDataList(data);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // Failure only shows the server message; the strip keeps whatever it showed
                    // before.
                    MBAToast.show(message);
                }
            });
        }
    }

    /**
     * The evaluation card and the two job links use this fragment as their click listener, so
     * their taps are handled in onClick below. The course list stays hidden until
     * getJobsAbilityCourses returns items.
     */
    private void intCp() {
        llXqcp = mView.findViewById(R.id.llXqcp);
        xqcpImage = mView.findViewById(R.id.xqcp_image);
        // Rounds the evaluation image with an 8 corner value.
        MBAViewUtil.setCorner(xqcpImage, 8);
        llXqcp.setOnClickListener(this);
        llCourses = mView.findViewById(R.id.llCourses);
        llCourses.setVisibility(View.GONE);
        tvAdjustJob = mView.findViewById(R.id.tvAdjustJob);
        tvAdjustJob.setOnClickListener(this);
        tvChakanAl = mView.findViewById(R.id.tvChakanAl);
        tvChakanAl.setOnClickListener(this);
        courceRecycler = mView.findViewById(R.id.recyclerViewCourses);
        courceRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        jobCourseAdapter = new JobAbilityCoursesAdapter();
        courceRecycler.setAdapter(jobCourseAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens only in initView, so the check avoids unregistering a fragment that
        // was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> params = new HashMap<>();
        // Dispatches on the clicked view's id. The evaluation card opens a different route when
        // logged out. When logged in, it and both job links pass a URL from MBAUrlManager under a
        // decrypted key to a route.
        switch (v.getId()) {
            case R.id.llXqcp:
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.xqcp());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
                break;
            case R.id.tvAdjustJob:
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.choosejob());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case R.id.tvChakanAl:
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.chaKanAll());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
        }
    }

    private void getJobsAbilityCourses() {
        // An empty result shows the evaluation image and hides the course list; a non-empty one
        // reverses that and fills the adapter.
        BeanContext.getBean(MainService.class).getJobsAbilityCourses(0, 2, 0, new MBAUICallback<JobAbilityCourseModel>() {
            @Override
            public void onSuccess(Boolean isCache, List<JobAbilityCourseModel> data) {
                if (data.size() == 0) {
                    xqcpImage.setVisibility(View.VISIBLE);
                    llCourses.setVisibility(View.GONE);
                } else {
                    xqcpImage.setVisibility(View.GONE);
                    llCourses.setVisibility(View.VISIBLE);
                    jobCourseAdapter.setDataList(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Failure only shows the message, leaving the section as it was.
                MBAToast.show(message);
            }
        });
    }

    /**
     * Decides once per view creation whether the recent-purchase strip may appear. Today's date is
     * formatted and compared as a string with the saved close time; a positive compareTo
     * re-enables the flag. The adapter is created only when the flag is set, and initData calls
     * getLateLyBuyCourse only under the same flag.
     */
    private void intLateLyBuyCoursePop(View mView) {
        latelyBuyCourseCll = mView.findViewById(R.id.latelyBuyCourseCll);
        closeImage = mView.findViewById(R.id.closeImage);
        String formatDate = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{})).format(Calendar.getInstance().getTime());
        if (formatDate.compareTo(MBAAccountHelper.getCloseTime()) > 0) {
            MBAAccountHelper.setLateLyBuyPop(true);
        }
        MBAAccountHelper.getLateLyBuyPop();
        if (MBAAccountHelper.getLateLyBuyPop()) {
            latelyBuyRecyclerView = mView.findViewById(R.id.latelyBuyRecyclerView);
            latelyBuyRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            studyLatelyBuyCourseAdapter = new StudyLatelyBuyCourseAdapter();
            latelyBuyRecyclerView.setAdapter(studyLatelyBuyCourseAdapter);
        } else {
            latelyBuyCourseCll.setVisibility(View.GONE);
        }
        // Closing hides the strip, saves today's formatted date as the close time and clears the
        // flag. The strip then stays off until a later formatted date sorts after the saved one.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                latelyBuyCourseCll.setVisibility(View.GONE);
                MBAAccountHelper.setCloseTime((new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{})).format(Calendar.getInstance().getTime())));
                MBAAccountHelper.setLateLyBuyPop(false);
            }
        });
    }


    /**
     * 获取最近购买的班课与课程
     */
    private void getLateLyBuyCourse() {
        // A null or empty data list hides the strip; otherwise the strip is shown and the adapter
        // receives the list. Failure is ignored, so the strip keeps its current visibility.
        BeanContext.getBean(CourseService.class).getUserStudy(5, 0, new MBAUICallback<MyCourseModel>() {

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(Boolean isCache, MyCourseModel data) {
                if (data.getData() == null || data.getData().size() == 0) {
                    latelyBuyCourseCll.setVisibility(View.GONE);
                } else {
                    latelyBuyCourseCll.setVisibility(View.VISIBLE);
                    studyLatelyBuyCourseAdapter.notifyDataSetChanged();
                    studyLatelyBuyCourseAdapter.setDataList(data.getData());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; the fragment adds no result handling.
        super.activityResult(requestCode, resultCode, data);
    }

    /**
     * Hides every data section, shows the evaluation image in place of job courses, and shows the
     * same no-network empty state as a failed plan load.
     */
    private void showNoLogin() {
        llClass.setVisibility(View.GONE);
        layoutStudy.setVisibility(View.GONE);
        latelyBuyCourseCll.setVisibility(View.GONE);
        llCourses.setVisibility(View.GONE);
        xqcpImage.setVisibility(View.VISIBLE);
        initEmptyView(null);
    }
}
