/*
 * Shows the introduction page of one class, identified by an id from the launch parameters, and
 * offers share and join actions. Each onResume reloads in a fixed chain: class details first, then
 * the study plan list, then the course list, each started from the previous callback. initView
 * must already have bound the views and created the adapters that these callbacks fill.
 * shareVerifyModel and classDetailModel are set only when the detail request succeeds, and the
 * share button and the detail rendering depend on them.
 */
package com.garvirel.android.modules.keclass.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassHomeStudyPlanAdapter;
import com.garvirel.android.modules.keclass.adapter.ClassMemberPhotoAdapter;
import com.garvirel.android.modules.keclass.adapter.JoinConditionItemAdapter;
import com.garvirel.android.modules.keclass.model.ClassDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.main.view.ExpandTextView;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.android.modules.wiki.app.model.ShareVerifyModel;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/keclass/introduce")
public class ClassIntroduceActivity extends MBABaseActivity {

    private JoinConditionItemAdapter joinConditionItemAdapter;

    /**
     * Read once in initView from the launch parameters and passed to every request and to the join
     * route.
     */
    private String classId;

    private boolean isMenber = false;

    /**
     * 班级介绍三级导航头像布局
     **/
    private RelativeLayout rlTop;
    private WikiVipScrollView scrollView;
    //    status_bar_height
    private View vStatusBar;


    private ImageView ivShare;


    private ToolBarWithStatusManager toolBarManager;
    /**
     * Stays null until the first successful detail load, so the share button does nothing before
     * then.
     */
    private ShareVerifyModel shareVerifyModel;

    /**
     * 班级简介
     **/

    /* 背景图片 */
    private ImageView ivBg;
    /* 班级课名 */
    private TextView tvClassName1;
    /* 班级课ID */
    private TextView tvClassId;
    /* 班级简介 */
    private ExpandTextView tvClassDesc;
    /* 课程背景图片 */
    private ImageView ivImage;
    /* 课程包含课程数 */
    private TextView studyCourses;
    /* 预估学习小时 */
    private TextView studyMin;
    /* 班级人数*/
    private TextView classMemberNum;
    /*去加入*/
    private TextView apply_join_class;


    /*图片列表*/
    private RecyclerView memberphotos;
    private ClassMemberPhotoAdapter classMemberPhotoAdapter;


    //     学习计划
    private ConstraintLayout clStudyPlan;//空布局容器
    private RecyclerView recyclerData;//列表
    private ClassHomeStudyPlanAdapter studyPlanAdapter;//列表适配器


    /**
     * 推荐课程
     */
    //    包含课程布局
    private ConstraintLayout cl_course;
    //    课程列表
    private RecyclerView recyclerViewKe;
    //    课程列表适配器
    private KeGetLikeAdapter keGetLikeAdapter;
    /*特训班入学须知*/
    private LinearLayout ll_traing;
    /*特训班-三角形*/
    private ImageView iv_triangle;
    /*特训班变整学习时间*/
    private TextView tv_study_time;
    /*特训班学习人数*/
    private TextView tv_number;
    /*特训班报名截止时间*/
    private TextView tv_cut_off_time;
    /*加入班级条件*/
    private LinearLayout ll_join_require;
    /**
     * Set in the detail success callback just before initIntroduceData, which reads every field
     * from it.
     */
    private ClassDetailModel classDetailModel;
    private RecyclerView join_condition_recycler;

    @Override
    protected int layoutId() {
        return 2131493352;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base-class flags are assigned before super.onCreate, so anything the base onCreate
        // does with them already sees these values.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);

    }

    /**
     * Compared in the detail callback against a fixed key; a match hides the join button whatever
     * the join state is.
     */
    private String visitFrom;

    @Override
    protected void initView() {
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        visitFrom = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        vStatusBar = findViewById(R.id.status_bar);
        scrollView = findViewById(R.id.scrollView);
        // The toolbar is tied to the scroll view and given two style sets plus a share icon, which
        // lets the manager switch between the styles as the page scrolls.
        toolBarManager = ToolBarWithStatusManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}), false)
                .setScrollView(scrollView)
                .setStyle1(2131100336, 2131100321, 2131231241)
                .setStyle2(2131100321, 2131099698, 2131231237)
                .setIvShare(true);
        // The section views and their adapters are created here, before any request can run,
        // because the network callbacks write to them directly.
        initUiIntroduce();
        initTraing();
        join_condition_recycler = findViewById(R.id.join_condition_recycler);
        joinConditionItemAdapter = new JoinConditionItemAdapter();

        // Join conditions are shown as a two-column grid, so three conditions fill one full row
        // and half of the next.
        join_condition_recycler.setLayoutManager(new GridLayoutManager(context, 2));
        join_condition_recycler.addItemDecoration(new GridItemDecoration(join_condition_recycler.getContext(), -10, 8, 2131100339));
        join_condition_recycler.setAdapter(joinConditionItemAdapter);

        ivShare = findViewById(R.id.iv_share);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards taps that come before the first detail load or after a failed one.
                if (shareVerifyModel == null) {
                    return;
                }
                shareVerifyModel.getTitle();
                StringFog.decrypt(new byte[]{}, new byte[]{});
                shareVerifyModel.getDesc();

                // The dialog gets the H5 page url, the logo, the class name and the description,
                // all copied from the last loaded detail model.
                ShareDialogV3.with(context)
                        .setParams(shareVerifyModel.getH5_url(), shareVerifyModel.getImage(), shareVerifyModel.getTitle(), shareVerifyModel.getDesc())
                        .show();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than only once, so returning to the page (for example after
        // the join screen) refreshes the join state and all lists.
        getClassInfo();
    }


    /*
     * 获取详情信息
     * */
    private void getClassInfo() {
        // The progress dialog is hidden in both success and failure, so it never stays on screen
        // after a finished request.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getClassInfo(classId, new MBAUICallback<ClassDetailModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, ClassDetailModel data) {
                MBALoadingDialog.hideProgressDislog();

                classDetailModel = data;
                // Detail rendering happens before the plan request starts, so the header is filled
                // even if the later requests fail.
                initIntroduceData();
                getClassPlanList();
                // An empty join state or any of three fixed values shows the button with one
                // label. A fourth value shows it with another label. Every other state hides it.
                if (TextUtils.isEmpty(data.getJoin_state())
                        || data.getJoin_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        || data.getJoin_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        || data.getJoin_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    apply_join_class.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    apply_join_class.setVisibility(View.VISIBLE);
                } else if (data.getJoin_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    apply_join_class.setVisibility(View.VISIBLE);
                    apply_join_class.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    apply_join_class.setVisibility(View.GONE);
                }

                // This check runs after the join-state branch so it can override it; visitFrom is
                // read without a null check.
                if (visitFrom.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    apply_join_class.setVisibility(View.GONE);

                }
                // A fresh share model is built on each successful load, so the share dialog always
                // reflects the latest class name, description and logo.
                shareVerifyModel = new ShareVerifyModel();
                shareVerifyModel.setUrl(data.getKe_class_introduce_url());
                shareVerifyModel.setImage(data.getLogo());
                shareVerifyModel.setTitle(data.getName());
                shareVerifyModel.setDesc(data.getDesc());
                shareVerifyModel.setH5_url(data.getKe_class_introduce_url());
            }


            @Override
            public void onFailure(int i, String s) {
                // On failure the previously shown content and share model are left as they were,
                // and only the server message is shown.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(s);
            }
        });
    }


    /*
     *获取班级的学习计划
     * */
    private void getClassPlanList() {
        BeanContext.getBean(StudyService.class).getClassPlanList(classId, new MBAUICallback<RemotePlanModel>() {


            @Override
            public void onSuccess(Boolean aBoolean, List<RemotePlanModel> data) {

                // Clearing first means a reload after onResume replaces the old plan rows instead
                // of appending to them.
                studyPlanAdapter.clear();
                studyPlanAdapter.notifyDataSetChanged();
                // An empty list hides the whole study-plan block instead of showing an empty
                // header.
                if (!data.isEmpty()) {
                    studyPlanAdapter.addDataList(data);
                    clStudyPlan.setVisibility(View.VISIBLE);
                } else {
                    clStudyPlan.setVisibility(View.GONE);
                }
                // The course request is chained here and also in onFailure, so courses load
                // whether or not the plan request succeeds.
                getCourseList();
            }

            @Override
            public void onFailure(int i, String s) {
                getCourseList();
            }
        });
    }
    /*
     *获取班级的课程groups
     * */

    private void getCourseList() {

        // The second argument is an empty string and the third a fixed key; the callback fills the
        // course block under the class.
        BeanContext.getBean(KeService.class).GetClassCourseList(classId, "", StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onSuccess(Boolean aBoolean, List<KeHotRecommendModel.DataEntity> data) {
                keGetLikeAdapter.clear();
                keGetLikeAdapter.notifyDataSetChanged();
                if (!data.isEmpty()) {
                    List<MBAMulModel> list = new ArrayList<>();
                    // Copying into a List of MBAMulModel is needed because the adapter takes that
                    // element type and a List of DataEntity cannot be passed as one.
                    list.addAll(data);
                    keGetLikeAdapter.addDataList(list);
                    cl_course.setVisibility(View.VISIBLE);
                } else
                    cl_course.setVisibility(View.GONE);
            }

            // Failure leaves the course block as it was, including rows from an earlier successful
            // load.
            @Override
            public void onFailure(int i, String s) {
            }
        });
    }


    private void initIntroduceData() {
        ImageLoader.load(classDetailModel.getLogo()).placeholder(0).isRound().into(ivImage);
        /*状态栏高度加上标题栏高度*/
        ConstraintLayout.LayoutParams paramss = (ConstraintLayout.LayoutParams) vStatusBar.getLayoutParams();
        // The status-bar spacer is set to the system status bar height plus 44 dp, covering the
        // status bar and the title bar; for example a 72 px status bar with 44 dp converting to
        // 132 px gives 204 px.
        paramss.height = StatusBarUtil.getStatusBarHeight(vStatusBar.getContext()) + MBADimension.dip2px(44);
        vStatusBar.setLayoutParams(paramss);

        // The same logo is used twice: blurred as the page background and rounded as the class
        // image.
        MBAImageUtil.LoadBlurImage(ivBg, classDetailModel.getLogo());

        ImageLoader.load(classDetailModel.getLogo())
                .placeholder(2131623947)
                .isRoundNew(8)
                .into(ivImage);
        tvClassName1.setText(classDetailModel.getName());
        tvClassId.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + classDetailModel.getClass_id());
        // A null or whitespace-only description falls back to a fixed placeholder; otherwise the
        // untrimmed text is shown.
        if (classDetailModel.getDesc() == null || TextUtils.isEmpty(classDetailModel.getDesc().trim())) {
            tvClassDesc.setCloseText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvClassDesc.setCloseText(classDetailModel.getDesc());
        }

        // Only classes whose type equals the fixed key show the training block with its triangle
        // marker; any other type hides both.
        if (classDetailModel.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            //特训班学习时间
            ll_traing.setVisibility(View.VISIBLE);
            iv_triangle.setVisibility(View.VISIBLE);
            tv_study_time.setText(MBAViewUtil.setTextTrainStuduTime(classDetailModel.getStudy_start_time(), classDetailModel.getStudy_end_time(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // The member line combines the current member count with the maximum, using two colors
            // passed as ids.
            tv_number.setText(MBAViewUtil.setTextTrainMembers(tv_number.getContext(), classDetailModel.getMember_num(), classDetailModel.getMax_members(), 2131099806, 2131099698));
            tv_cut_off_time.setText(MBAViewUtil.setTextCutOffTime(classDetailModel.getJoin_deadline()));
        } else {
            ll_traing.setVisibility(View.GONE);
            iv_triangle.setVisibility(View.GONE);
        }
        //如果加入条件不存在就隐藏布局
        if (TextUtils.isEmpty(classDetailModel.getJoin_condition()) || classDetailModel.getJoin_condition().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            //加入班级条件
            ll_join_require.setVisibility(View.GONE);
        } else {
            ll_join_require.setVisibility(View.VISIBLE);

            //在这里对角色进行分割
            List<String> join_bean = new ArrayList<>();
            // String.split treats the separator as a regular expression and drops trailing empty
            // pieces, so a condition ending in the separator yields no extra entry.
            String[] roll = classDetailModel.getJoin_condition().split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Each token maps to exactly one label, so the grid gets as many items as the
            // condition has tokens; for three tokens the adapter receives three labels.
            for (int i = 0; i < roll.length; i++) {
                if (roll[i].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    join_bean.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (roll[i].equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    join_bean.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // Tokens matching neither known value still add the third fixed label, so
                    // unexpected values are never dropped.
                    join_bean.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }


            }
            /*将角色列表传进去*/
            joinConditionItemAdapter.setDataList(join_bean);
        }


        studyCourses.setText(classDetailModel.getCourse_num());
        studyMin.setText(classDetailModel.getAvgListenDuration());
        // The member count is styled with two colors and a size of 14 before it is placed in the
        // header.
        classMemberNum.setText(MBAViewUtil.setTextMembersStyl(classMemberNum.getContext(), classDetailModel.getMember_num(), 2131099698, 2131099835, 14));
        //设置成员图标
        classMemberPhotoAdapter.clear();
        classMemberPhotoAdapter.notifyDataSetChanged();
        // Clearing before setting the new list keeps reloads from stacking member photos.
        classMemberPhotoAdapter.setDataList(classDetailModel.getMember_list());


    }


    private void initTraing() {
        ll_traing = findViewById(R.id.ll_traing);
        iv_triangle = findViewById(R.id.iv_triangle);
        tv_study_time = findViewById(R.id.tv_study_time);
        tv_number = findViewById(R.id.tv_num);
        tv_cut_off_time = findViewById(R.id.tv_cut_off_time);
    }


    private void initUiIntroduce() {
        ivBg = findViewById(R.id.iv_bg);
        tvClassName1 = findViewById(R.id.tv_ke_name);
        tvClassId = findViewById(R.id.tv_class_id);
        tvClassDesc = findViewById(R.id.tv_desc);
        // The description view is told its width in advance, screen width minus 68 dp, so it can
        // measure where to cut the text at two lines before layout.
        tvClassDesc.initWidth(MBADimension.getScreenWith() - MBADimension.dip2px(68));
        tvClassDesc.setMaxLines(2);

        ivImage = findViewById(R.id.image);
        studyCourses = findViewById(R.id.tv_cousrse_num);
        studyMin = findViewById(R.id.tv_study_min);

        classMemberNum = findViewById(R.id.tv_member_num);
        //成员照片
        memberphotos = findViewById(R.id.rev_member_photos);
        //图标禁滑动
        memberphotos.setFocusable(false);
        // Member photos scroll horizontally in one row, and the list is made non-focusable so it
        // does not take focus inside the page's scroll view.
        memberphotos.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        classMemberPhotoAdapter = new ClassMemberPhotoAdapter();
        memberphotos.setAdapter(classMemberPhotoAdapter);
//        学习计划
        clStudyPlan = findViewById(R.id.cl_study_plan);
        // The study-plan header is a shared include; its title is set here and its trailing icon
        // hidden, and the course header below does the same.
        View view = findViewById(R.id.study_plan_include);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        View ivMore = view.findViewById(R.id.iv);
        ivMore.setVisibility(View.GONE);
        recyclerData = findViewById(R.id.rec_data);
        recyclerData.setLayoutManager(new LinearLayoutManager(context));
        studyPlanAdapter = new ClassHomeStudyPlanAdapter();
        recyclerData.setAdapter(studyPlanAdapter);
        //列表不滑动
        recyclerData.setFocusable(false);

        /*
         * 课程列表
         * */
        cl_course = findViewById(R.id.cl_layout1);
        View view1 = findViewById(R.id.course_include);
        TextView tvTitle1 = view1.findViewById(R.id.tv_title);
        tvTitle1.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        View ivMore1 = view1.findViewById(R.id.iv);
        ivMore1.setVisibility(View.GONE);

        recyclerViewKe = findViewById(R.id.rec_data1);
        recyclerViewKe.setFocusable(false);
        keGetLikeAdapter = new KeGetLikeAdapter();
        recyclerViewKe.setLayoutManager(new LinearLayoutManager(context));
        // Both arguments are fixed keys that set how the course adapter shows its rows on this
        // page.
        keGetLikeAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerViewKe.setAdapter(keGetLikeAdapter);

        /*去加入  退出*/
        apply_join_class = findViewById(R.id.apply_join_class);
        apply_join_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not check the join state, so the same route opens whichever label
                // the button shows; it passes the class id and two fixed entries.
                Map<String, Object> params = new HashMap<>();//传入参数
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Navigation goes through the app router by path rather than by starting an
                // activity directly.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

            }
        });

        /*加入班级条件*/
        ll_join_require = findViewById(R.id.ll_join_require);
        // Hidden from the start so the block never shows before the detail load decides whether
        // join conditions exist.
        ll_join_require.setVisibility(View.GONE);


    }

}
