/*
 * Shows the detail page of one study plan and lets the user join it, leave it, share it or open
 * its edit route. initView binds the views and listeners, and onResume then calls getPlanDetail.
 * That fetches the plan through StudyService, renders it with setDetailData, and asks KeService
 * about the user's membership in the plan's class. The click handlers, the top-right menu and the
 * dialogs all read the shared detailModel plus the flags isJoinPlan, hasJoinCurClass and
 * isCanCreate, so they only act correctly once a detail response has arrived. After a join or exit
 * succeeds, the cached model is updated locally and rendered again rather than fetched again.
 */
package com.garvirel.android.modules.study.controller;

import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.study.adapter.StudyPlanMakeListAdapter;
import com.garvirel.android.modules.study.model.RemotePlanDetailModel;
import com.garvirel.android.modules.study.pop.StudyCalendarPop;
import com.garvirel.android.modules.study.pop.StudyCoursePop;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.ParameterModel;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter opens this screen by path, and initView reads its launch arguments from mParameters.
 */
@Route(path = "/study/plan/detail")
public class StudyPlanDetailActivity extends MBABaseActivity implements View.OnClickListener {

    RecyclerView      planRecycler;
    private StudyPlanMakeListAdapter planListAdapter;
    /**
     * Scratch slot that setScrollDate overwrites with each item it checks while searching by day.
     */
    RemotePlanDetailModel.PlanMaterialBean planMaterialBean;
    /**
     * Holds the same list that setDetailData gives to the adapter; setScrollDate reloads it from
     * the adapter before searching.
     */
    List<RemotePlanDetailModel.PlanMaterialBean> planMaterialBeanList;
    private TextView        tvCalender;
    private TextView        tvCalender2;
    /**
     * The first study-time bar inside the scrolling content. The scroll listener swaps it with
     * cl_study_time_2 depending on where tvCalender sits on screen.
     */
    private ConstraintLayout cl_study_time;
    private ConstraintLayout cl_study_time_2;
    private ConstraintLayout cl_top_detail;
    /**
     * True when the plan type equals a StringFog string. clickToJoinPlan then requires class
     * membership before it sends a join request.
     */
    private boolean isClassPlan;
    private TextView tvTimes;
    private TextView tvPersonNum;
    private ImageView ivTopImage;
    private TextView  tvPlanTitle;
    private TextView  tvPlanDesc;
    private View      layoutPlan;
    private View      layoutPlanCourse;
    private TextView  tv_include_course;
    private TextView  tv_include_course2;
    private long mPlanId;
    /**
     * Copied from the detail response's isCanEdit; planEdit adds the edit menu entry only when
     * this is true.
     */
    private boolean     isCanCreate;
    private boolean     isJoinPlan;
    /**
     * Set by getMemberInfo from the member state reported by KeService. It stays false if the plan
     * has no class id or that request fails.
     */
    private boolean     hasJoinCurClass;
    /**
     * True while a calendar or course popup has been opened. onResume then skips the detail
     * reload, and the settings and operate clicks reset it to false.
     */
    private boolean     isPop;
    private View        llBottom;
    int         x;
    NestedScrollView scrollview;
    /**
     * Cached menu entries for planEdit. The list is rebuilt only when it is null or empty, so
     * exitPlan clears it to let the next menu reflect the new join state.
     */
    private List<SectionModel> addList;
    private ImageButton        btn_up;
    /**
     * Last plan detail received or locally modified. It stays null until the first successful
     * getPlanDetail call.
     */
    private RemotePlanDetailModel detailModel;

    @Override
    protected int layoutId() {
        return R.layout.condetail_study_plan_detail;
    }

    @Override
    protected void initView() {
        ParameterModel bundle = mParameters;
        // The plan id read here is later narrowed to int for planDetail and joinplan, and exitPlan
        // sends detailModel's plan id instead.
        mPlanId = bundle.getLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
        bundle.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setIvSetting(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the menu is not a popup return, so the next onResume still
                        // reloads the detail.
                        isPop = false;
                        // The menu entries and their actions all need detailModel, so a tap before
                        // the first detail response does nothing.
                        if (detailModel == null) {
                            return;
                        }
                        planEdit();

                    }
                }, R.drawable.right_more);

        scrollview = findViewById(R.id.scrollview);
        btn_up = findViewById(R.id.btn_back_top);
        // Gives the back-to-top button a one-unit stroke in the line_f2 color.
        GradientDrawableHelper.whit(btn_up).setStroke(1, R.color.line_f2);
        tv_include_course = findViewById(R.id.tv_include_course);
        tv_include_course.setOnClickListener(clickListener);
        tv_include_course2 = findViewById(R.id.tv_include_course2);
        tv_include_course2.setOnClickListener(clickListener);
        cl_top_detail = findViewById(R.id.cl_top_detail);
        tvTimes = findViewById(R.id.tv_times);
        tvCalender = findViewById(R.id.tv_calender);
        tvCalender.setOnClickListener(clickListener);
        tvCalender2 = findViewById(R.id.tv_calender2);
        tvCalender2.setOnClickListener(clickListener);
        initIntroduce();
        initLayoutPlan();
        initBottom();
        // The listener only runs on actual scrolls, which happen after initView has assigned
        // cl_study_time and cl_study_time_2 further down.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int[] point = new int[2];
                // Reads the absolute on-screen position of tvCalender; point[1] is its y in
                // pixels.
                tvCalender.getLocationOnScreen(point);
                // The cut-off is 255 px when the top image is visible and 243 px otherwise. For
                // example, y = 250 shows the second bar when the image is visible (250 < 255) but
                // keeps the first bar when it is gone (250 ≥ 243).
                if (point[1] < (ivTopImage.getVisibility() == View.VISIBLE ? 255 : 243)) {
                    cl_study_time.setVisibility(View.GONE);
                    cl_study_time_2.setVisibility(View.VISIBLE);
                } else {
                    cl_study_time.setVisibility(View.VISIBLE);
                    cl_study_time_2.setVisibility(View.GONE);
                }
                // The back-to-top button appears only after more than 2000 px of vertical scroll;
                // at scrollY 2000 it is still hidden.
                if (scrollY > 2000) {
                    btn_up.setVisibility(View.VISIBLE);
                } else {
                    btn_up.setVisibility(View.GONE);
                }
            }
        });

        btn_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollview.scrollTo(0, 0);
            }
        });

        cl_study_time_2 = findViewById(R.id.cl_study_time2);
        cl_study_time = findViewById(R.id.cl_study_time);
        // The second study-time bar starts hidden, so only the first is visible until the listener
        // decides otherwise.
        cl_study_time_2.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base activity's onCreate already sees that the base
        // layout is not wanted.
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取计划详情
     */
    private void getPlanDetail() {
        MBALoadingDialog.showProgressDialog(context);
        // planDetail takes an int, so mPlanId is narrowed with a cast here.
        BeanContext.getBean(StudyService.class).planDetail((int) mPlanId, new MBAUICallback<RemotePlanDetailModel>() {
            @Override
            public void onSuccess(Boolean isRefresh, RemotePlanDetailModel data) {
                MBALoadingDialog.hideProgressDislog();
                // The view is filled before the member lookup starts. isCanCreate is assigned
                // last, so it is ready for planEdit once this callback has finished.
                setDetailData(data);
                getMemberInfo(data.getClass_id());
                isCanCreate = data.isCanEdit();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * 加载底部操作栏
     */
    private void initBottom() {
        llBottom = findViewById(R.id.ll_bottom);
        TextView operateView = findViewById(R.id.tv_operate);
        // The bottom action label is set once here; setDetailData only shows or hides the whole
        // bar.
        operateView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        operateView.setOnClickListener(clickListener);
    }

    /**
     * 加载顶部介绍
     */
    private void initIntroduce() {
        ivTopImage = findViewById(R.id.iv_top_image);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivTopImage.getLayoutParams();
        // The top image is given a 2:1 box, for example 540 px high on a 1080 px wide screen.
        layoutParams.height = MBADimension.getScreenWith() / 2;
        ivTopImage.setLayoutParams(layoutParams);

        tvPersonNum = findViewById(R.id.tv_person_num);
        tvPlanTitle = findViewById(R.id.tv_plan_title);
        tvPlanDesc = findViewById(R.id.tv_plan_desc);
        // Width used to measure the description for truncation, namely the screen width minus 35
        // dp. It must match the real width of tvPlanDesc for line counts to agree.
        initWidth = MBADimension.getScreenWith() - MBADimension.dip2px(35);
    }

    /**
     * 加载计划列表
     */
    private void initLayoutPlan() {
        planRecycler = findViewById(R.id.recyclerView);
        planRecycler.setLayoutManager(new LinearLayoutManager(context));
        planRecycler.addItemDecoration(
                new GridItemDecoration(context, 0, 12, R.color.white));
        planListAdapter = new StudyPlanMakeListAdapter();
        planRecycler.setAdapter(planListAdapter);
    }

    /**
     * 设置详情数据
     */
    private void setDetailData(RemotePlanDetailModel detailModel) {
        this.detailModel = detailModel;
        // Runs on every render, including the local re-renders after join and exit, so isClassPlan
        // always follows the current model.
        isClassPlan = TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), detailModel.getPlan_type());
        ivTopImage.setVisibility(TextUtils.isEmpty(detailModel.getPlan_image()) ? View.GONE : View.VISIBLE);
        ImageLoader.load(detailModel.getPlan_image()).placeholder(R.drawable.course_default_img).into(ivTopImage);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_top_detail.getLayoutParams();
        // Without an image the detail card sits 10 dp from the top; with an image it is pushed
        // down 137 dp so it starts below the image area.
        if (TextUtils.isEmpty(detailModel.getPlan_image())) {
            layoutParams.topMargin = MBADimension.dip2px(10);
        } else {
            layoutParams.topMargin = MBADimension.dip2px(137);
        }
        cl_top_detail.setLayoutParams(layoutParams);

        tvPlanTitle.setText(detailModel.getPlan_title());
        if (TextUtils.isEmpty(detailModel.getPlan_description())) {
            tvPlanDesc.setVisibility(View.GONE);
        } else {
            // Descriptions that overflow the view's line limit are cut and get a clickable suffix
            // that opens the full text.
            setCloseText1(detailModel.getPlan_description());
            tvPlanDesc.setVisibility(View.VISIBLE);

        }

        // Shows the start day and end day joined by a StringFog separator.
        tvTimes.setText(detailModel.getStart_day() + StringFog.decrypt(new byte[]{}, new byte[]{}) + detailModel.getEnd_day());
        tvPersonNum.setText(detailModel.getMembers() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        planListAdapter.setDataList(detailModel.getPlan_material());
        planMaterialBeanList = detailModel.getPlan_material();

        isJoinPlan = detailModel.isJoinPlan();
        // The adapter is told the join state so its items can render for joined or not-joined
        // users.
        planListAdapter.isjoinPlan(isJoinPlan);
        // The join bar is shown only to users who have not joined.
        llBottom.setVisibility(isJoinPlan ? View.GONE : View.VISIBLE);

    }

    /**
     * 点击加入计划
     */
    private void clickToJoinPlan() {
        // For a class plan, a user who is not yet in the class is routed to a class page with the
        // class id, and no join request is sent.
        if (isClassPlan && !hasJoinCurClass) {
            Map<String, Object> param = new HashMap<>();
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), detailModel.getClass_id());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
            return;
        }

        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(StudyService.class).joinplan((int) mPlanId, new MBAUICallback<Object>() {
            @Override
            public void onSuccess(Boolean isRefresh, Object data) {
                MBALoadingDialog.hideProgressDislog();
                // The server response is not read back; the model is patched locally, with the
                // member count plus one, and rendered again.
                detailModel.setIs_join(1);
                detailModel.setMembers(detailModel.getMembers() + 1);
                setDetailData(detailModel);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
                // Error code 500102 is handled by a dialog that can route to the class page, and
                // every other failure only shows a toast.
                if (errCode == 500102) {
                    showErrorDialog(msg);
                    return;
                }
                MBAToast.show(msg);
            }

        });
    }

    /**
     * 退出计划
     */
    private void exitPlan() {
        MBALoadingDialog.showProgressDialog(context);
        // The plan id is sent as a string built by concatenating it with an empty string.
        BeanContext.getBean(StudyService.class).exitPlan(detailModel.getPlan_id() + "", new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isRefresh, JSONObject jsonObject) {
                super.onSuccess(isRefresh, jsonObject);
                MBALoadingDialog.hideProgressDislog();
                detailModel.setIs_join(0);
                // Mirrors the join path: the member count drops by one locally before the
                // re-render.
                detailModel.setMembers(detailModel.getMembers() - 1);
                // Emptying the cached menu makes planEdit rebuild it, so the exit entry disappears
                // now that isJoinPlan becomes false.
                addList.clear();
                setDetailData(detailModel);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * 获取班级信息
     */
    private void getMemberInfo(final String classId) {
        // Plans without a class id skip the lookup, so hasJoinCurClass keeps its previous value.
        if (TextUtils.isEmpty(classId)) {
            return;
        }
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getMemberInfo(classId, null, null, StringFog.decrypt(new byte[]{}, new byte[]{}), "", new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean isRefresh, ClassInfoModel classInfoModel) {
                MBALoadingDialog.hideProgressDislog();
                // The class id is stored on the returned model before it is saved, so
                // ClassInfoHelper keeps it together with the member data.
                classInfoModel.setClassId(classId);
                ClassInfoHelper.saveClassMemberInfoModel(classInfoModel);
                ClassInfoHelper.setClassRole(classInfoModel.getMember_role());
                String memberState = classInfoModel.getMember_state();
                // TextUtils.equals tolerates a null member state, which simply counts as not
                // joined.
                hasJoinCurClass = TextUtils.equals(memberState, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int errCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }


    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This map is built but not used by any of the branches below.
            Map<String, Object> param = new HashMap<>();
            switch (v.getId()) {
                case R.id.tv_calender:
                case R.id.tv_calender2:
                    // Marks that a popup is open, so returning from it through onResume does not
                    // reload the detail and reset the screen.
                    isPop = true;
                    StudyCalendarPop.with(context)
                            .setDataList(detailModel.getPlan_material(), isJoinPlan)
                            .show(tvCalender);

                    break;
                case R.id.tv_include_course:
                case R.id.tv_include_course2:
                    isPop = true;
                    // Same pattern for the course list, anchored to tv_include_course.
                    StudyCoursePop.with(context)
                            .setDataList(detailModel.getPlan_course(), isJoinPlan)
                            .show(tv_include_course);
                    break;
                case R.id.tv_operate:
                    isPop = false;
                    // When needLogin returns true the click stops here and no join is attempted.
                    if (MbaApp.needLogin()) {
                        return;
                    }
                    // For plans of this type the user must already belong to the class; otherwise
                    // a dialog offers to open the class page.
                    if (TextUtils.equals(detailModel.getPlan_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        if (hasJoinCurClass) {
                            clickToJoinPlan();
                        } else {
                            showJoinClassDialog();
                        }
                    } else {
                        clickToJoinPlan();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the plan, except a resume that follows a calendar or course popup.
        if (!isPop) {
            getPlanDetail();
        }
    }

    private void planEdit() {
        // The entries are built once and reused. Because they depend on isCanCreate and
        // isJoinPlan, they are rebuilt only after the list is emptied, as exitPlan does.
        if (addList == null || addList.size() == 0) {
            addList = new ArrayList<>();
            // Every entry uses section type 2. The first entry (share_news icon) is always
            // present, edit needs isCanCreate, and exit needs isJoinPlan.
            addList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.share_news));
            if (isCanCreate) {
                addList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.modified));
            }
            if (isJoinPlan) {
                addList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.exit_study_plan, R.color.blue_56));
            }
        }
        NormalWithIconPopHelper.with(context).setDataList(addList).show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel sectionModel) {
                if (sectionModel == null) {
                    return;
                }
                Map<String, Object> param = new HashMap<>();
                // Every route opened from the menu receives the plan id under the same StringFog
                // key.
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), detailModel.getPlan_id());
                String date = sectionModel.getDate();
                // Entries are told apart by comparing getDate with the same StringFog labels that
                // were used when building them.
                if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // An empty description is replaced with a default string in the cached model
                    // before sharing, so the change also shows in later uses of detailModel.
                    if (TextUtils.isEmpty(detailModel.getPlan_description())) {
                        detailModel.setPlan_description(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    ShareDialogV3.with(context)
                            .setParams(detailModel.getShare_url()
                                    , detailModel.getPlan_image()
                                    , detailModel.getPlan_title()
                                    , detailModel.getPlan_description())
                            .show();
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    showExitPlanDialog();
                }
            }
        });
    }

    /**
     * 显示退出计划对话框
     */
    private void showExitPlanDialog() {
        AskDialog askDialog = AskDialog.with(context);
        askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The exit request is only started here; the toast below appears right
                        // away, without waiting for its callback.
                        exitPlan();
                        askDialog.dismiss();
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                });
        askDialog.show();
    }

    /**
     * 显示请先加入班级弹窗
     */
    private void showJoinClassDialog() {
        // Asks a user who is not in the class to join it first; confirming routes to the class
        // page with the class id and one more fixed parameter.
        AskDialog askDialog = AskDialog.with(context);
        askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        askDialog.dismiss();
                        Map<String, Object> param = new HashMap<>();
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), detailModel.getClass_id());
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                    }
                });
        askDialog.show();
    }


    private void showErrorDialog(String msg) {
        // Shown for error 500102 from joinplan, with custom button labels. The right button routes
        // to the class page the same way showJoinClassDialog does.
        final AskDialog askDialog = AskDialog.with(context);
        askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> param = new HashMap<>();
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), detailModel.getClass_id());
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                        askDialog.dismiss();
                    }
                });
        askDialog.show();

    }

    /**
     * Full description as received, kept before any truncation.
     */
    private       String originText;
    private       int    initWidth  = 0;
    private SpannableString SPAN_EXPAND = null;
    private SpannableString SPAN_CLOSE  = null;

    /**
     * Builds an off-screen layout with the description's paint, line spacing and inner width
     * (initWidth minus horizontal padding), so its line counts predict how tvPlanDesc will wrap
     * the same text.
     */
    private Layout createWorkingLayout(String workingText) {
        return new StaticLayout(workingText, tvPlanDesc.getPaint(), initWidth - tvPlanDesc.getPaddingLeft() - tvPlanDesc.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, tvPlanDesc.getLineSpacingMultiplier(), tvPlanDesc.getLineSpacingExtra(), false);
    }

    public void setCloseText1(CharSequence sourceText) {
        originText = sourceText.toString();
        String workingText = new StringBuilder(originText).toString();
        boolean ellipsized = false;
        //控件最大行数
        int maxLines = tvPlanDesc.getMaxLines();
        // getMaxLines returns -1 when the TextView has no line limit, and in that case the text is
        // never cut.
        if (maxLines != -1) {
            Layout layout = createWorkingLayout(workingText);
            if (layout.getLineCount() > maxLines) {
                // Keeps the text up to the end of the last allowed line. For example, with
                // maxLines 3 and the third line ending at index 120, the first 120 characters are
                // kept.
                workingText = originText.substring(0, layout.getLineEnd(maxLines - 1));
                // Drops one trailing character at a time until the text plus suffix fits in
                // maxLines. Continuing the example, if 120 characters plus suffix wrap to four
                // lines, it tries 119, then 118, and so on.
                while (createWorkingLayout(workingText + StringFog.decrypt(new byte[]{}, new byte[]{}) + SPAN_CLOSE).getLineCount() > maxLines) {
                    int lastSpace = workingText.length() - 1;
                    // Stops the loop once the text is empty, because substring would fail on a
                    // negative index.
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                workingText = workingText + StringFog.decrypt(new byte[]{}, new byte[]{});
                ellipsized = true;
            }
        }
        if (ellipsized) {
            // The appended link text is one span covering the whole builder. Tapping it opens a
            // route with the plan title and full description.
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    Map<String, Object> param = new HashMap<>();
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), detailModel.getPlan_title());
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), detailModel.getPlan_description());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);


                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The link is drawn in blue_main without the default underline.
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, R.color.blue_main));
                }
            };
            spannableBuilder.setSpan(clickableSpan, 0, spannableBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(workingText);
            ssb.append(spannableBuilder);
            tvPlanDesc.setText(ssb);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            tvPlanDesc.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvPlanDesc.setText(sourceText);
        }
    }

    /**
     * Finds the first plan item whose day string equals the argument and smooth-scrolls the outer
     * scroll view toward it. If no day matches, nothing scrolls.
     */
    public void setScrollDate(String day){
        planMaterialBeanList=planListAdapter.getDataList();
        for (int i = 0; i < planMaterialBeanList.size(); i++) {
            planMaterialBean = planMaterialBeanList.get(i);
            if (planMaterialBean.getDay().equals(day)) {
                // The item's y inside the RecyclerView is offset by a further 1000 px before
                // scrolling the outer NestedScrollView.
                int scrollTo=(int)planRecycler.getLayoutManager().findViewByPosition(i).getY();
                scrollview.smoothScrollTo(0,scrollTo+1000);
                return;
            }
        }
    }
}
