/*
 * Edits one study plan, either a new local plan or an existing server plan, and sends it back
 * through StudyDataHelper.commitPlanData. initView binds every view section first and then calls
 * createPlan. createPlan either saves a fresh local model and opens a routed screen for a result,
 * or loads the server detail through getPlanDetail. Both routes end in showPlanListData, which
 * moves past days into expireAdapter and rebuilds the day rows. Day toggles, drag drops and
 * results from child screens all change mStudyPlanModel, add the expired days back, and render
 * again. mStudyPlanModel, expireAdapter's list, dayNum and isPageUpdateData are shared by all of
 * these paths.
 */
package com.garvirel.android.modules.study.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.ViewHolderManager;
import com.freelib.multiitem.item.UniqueItemManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.ImagePickHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.study.adapter.ExpirePlanAdapter;
import com.garvirel.android.modules.study.adapter.PlanCourseAdapter;
import com.garvirel.android.modules.study.adapter.StudyMaterialManager;
import com.garvirel.android.modules.study.helper.ItemDragHelper;
import com.garvirel.android.modules.study.helper.OnItemDragListener;
import com.garvirel.android.modules.study.helper.StudyDataHelper;
import com.garvirel.android.modules.study.model.LocalPlanMaterialModel;
import com.garvirel.android.modules.study.model.RemotePlanDetailModel;
import com.garvirel.android.modules.study.model.StudyConfigModel;
import com.garvirel.android.modules.study.model.StudyCourseModel;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.android.modules.study.model.StudyPlanModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.Compressor;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.freelib.multiitem.helper.ViewScaleHelper;

/**
 * Registered with ARouter under this path, so it is opened through the router rather than by
 * class.
 */
@Route(path = "/study/plan/edit")
public class EditMyPlanActivity extends MBABaseActivity
{
    private TextView tvSaveDate, tvPlanTitle, tvImageHint, tvBottomRight, tvBottomLeft, tvHint, tvPlanDesc;
    private ImageView ivPlanImage;
    private View llImage, llAddCourse, bottom_empty;
    private View layoutCourse;
    private NestedScrollView scrollview;
    /**
     * The working plan. createPlan, getPlanDetail and showPlanListData replace it, and the click
     * handlers, drag listener and submitPlan read and change it.
     */
    private StudyPlanModel mStudyPlanModel;
    private View layoutExpirePlan;
    /**
     * Holds the past days that getExpirePlanList took out of the plan's local list. Its data list
     * is added back to the plan before each re-render and before each commit.
     */
    private ExpirePlanAdapter expireAdapter;
    private RecyclerView courseRecycler;
    private PlanCourseAdapter courseAdapter;
    private ViewScaleHelper scaleHelper;
    private RecyclerView materialRecycler;
    private View layoutMaterial;
    /**
     * Outer adapter with one row per day. showPlanListData replaces it on every render, so
     * RecyclerViewManager reads this field to get the current row count.
     */
    private BaseItemAdapter adapter;
    /**
     * Created in initLayoutMaterial and consulted on every touch in dispatchTouchEvent, so
     * initView must run before any touch arrives.
     */
    private ItemDragHelper dragHelper;
    /**
     * Taken from the route parameters. The value -1 selects the create-new path in createPlan, and
     * any other value is sent to StudyService.planDetail.
     */
    private long planId;
    /**
     * The state string of the loaded server plan. It is compared with fixed values to change the
     * bottom bar in getPlanDetail and showPlanListData.
     */
    private String planState;
    private View contentView;
    /**
     * Set while a commit is in flight so that a second submitPlan call returns before starting
     * another request.
     */
    boolean isLoading;
    /**
     * Decides whether leaving through the toolbar back view asks to save first. Edits set it, and
     * so does every showPlanListData call. Only a successful commit clears it.
     */
    private boolean isPageUpdateData;
    private String new_plan_id;
    /**
     * One listener for every clickable view in the header, course section and bottom bar, chosen
     * by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Lint flags a switch on R.id values because resource ids are not final in library
        // modules.
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llAddCourse:
                    // Passes the plan id and class id to a routed screen opened for a result.
                    // onActivityResult reloads the list when it returns result code 0x6C.
                    Map<String, Object> maps = new HashMap<>();
                    maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mStudyPlanModel.getPlan_id());
                    maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mStudyPlanModel.getClassId());

                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), maps);
                    break;
                case R.id.tvBottomLeft:
                    // The local save runs right after the asynchronous commit is started, not
                    // after it finishes. It stores the model with the title and description that
                    // submitPlan has just written into it.
                    submitPlan(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    StudyPlanModel.save(mStudyPlanModel);//在保存一次
                    break;
                case R.id.ivPlanImage:
                case R.id.tvImageHint:
                    // Opens the image picker. onActivityResult handles request code 4373 as the
                    // picker result and request code 69 as a crop result.
                    ImagePickHelper.with(context).pickPicture();
                    break;
                case R.id.tvPlanTitle:
                    // Type 100 edits the title and type 101 edits the description.
                    // onActivityResult matches these same numbers as result codes and writes the
                    // returned text back into the matching view.
                    goToEdit(100, (String) tvPlanTitle.getText());
                    break;
                case R.id.tvPlanDesc:
                    goToEdit(101, (String) tvPlanDesc.getText());
                    break;
                case R.id.tvBottomRight:
                    submitPlan(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
                case R.id.tvBack:
                    // Prompts only after something has marked the page as changed. Otherwise it
                    // leaves through onBackPressed, which deletes the stored working plan.
                    if (isPageUpdateData) {
                        askIsSave();
                    } else {
                        onBackPressed();
                    }
                    break;
            }
        }
    };

    /**
     * Two-button prompt shown on leaving. The left button drops the edits through onBackPressed,
     * and the right button commits with a fixed state value and saves the local model again.
     */
    private void askIsSave() {
        AskDialog dialog = AskDialog.with(context);
        dialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This is the overridden onBackPressed below, so the stored working plan is
                // deleted before the activity finishes.
                onBackPressed();
            }
        });
        dialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submitPlan(StringFog.decrypt(new byte[]{}, new byte[]{}));
                StudyPlanModel.save(mStudyPlanModel);//在保存一次
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds the stored per-course settings of this plan from the server detail. Each course
     * becomes one StudyConfigModel keyed by planId, a fixed separator and the course item id, so
     * planId 12 and item 34 give "12", the separator, then "34". The learn style becomes an
     * allocation type of 0, 1 or 2, and the learn-days text becomes seven weekday flags.
     */
    private void convertConfigModel(RemotePlanDetailModel detailModel) {
        // Deletes the old rows first so that courses no longer in the detail leave no stale
        // settings behind.
        List<StudyConfigModel> lists = StudyConfigModel.queryListByPlanId(planId + "");
        StudyConfigModel.deleteList(lists);
        for (StudyCourseModel course : detailModel.getPlan_course()) {
            StudyConfigModel configModel = new StudyConfigModel();
            configModel.setId(planId + StringFog.decrypt(new byte[]{}, new byte[]{}) + course.getItem_id() + "");
            configModel.setCid(course.getItem_id() + "");
            configModel.setCType(course.getItem_type());
            // Only an is_task value of 1 turns the task on, and any other number counts as off.
            // The custom flag further down follows the same rule.
            configModel.setUseTask(course.getIs_task() == 1);
            configModel.setPlanId(planId + "");
            configModel.setPlanStartDate(course.getStarttime());
            configModel.setStudyNum(course.getLearn_duration());
            configModel.setAllocationType(getAllocationType(course.getLearn_style()));
            configModel.setWeekMdels(getLearnDays(course.getLearn_days()));
            configModel.setCustom(course.getCustom() == 1);
            configModel.setCustom_detail(course.getCustom_detail());
            StudyConfigModel.save(configModel);
        }
    }

    /**
     * The drag helper sees each touch first. When it consumes the event, normal dispatch is
     * skipped, so the rows get no touches while an item is being dragged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return dragHelper.onTouch(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * Reads the plan id, class id and picker flag from the route parameters. An id of -1 makes and
     * stores a new local plan, then at once opens a routed screen for a result with the plan id
     * and class id. The picker flag adds one more parameter and the number 10010 to that map.
     * onActivityResult treats result code 10010 as a request to leave. Any other id loads the plan
     * from the server.
     */
    private void createPlan() {
        planId = mParameters.getLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        boolean showPicker = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Clears every stored plan record before this session saves its own, so records from an
        // earlier session are not read back by StudyPlanModel.get.
        StudyPlanModel.deleteAll();
        if (planId == -1) {
            mStudyPlanModel = new StudyPlanModel();
            mStudyPlanModel.setIsLocal(true);
            mStudyPlanModel.setClassId(classId);
            StudyPlanModel.save(mStudyPlanModel);
            Map<String, Object> maps = new HashMap<>();
            maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mStudyPlanModel.getPlan_id());
            maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mStudyPlanModel.getClassId());
            if (showPicker) {
                maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 10010);
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), maps);
            } else {
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), maps);
            }
        } else {
            getPlanDetail();
        }
    }

    /**
     * Maps two fixed style strings to 0 and 1. Any other value, null included, gives 2, because
     * TextUtils.equals tolerates null.
     */
    private int getAllocationType(String learn_style) {
        if (TextUtils.equals(learn_style, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 0;
        } else if (TextUtils.equals(learn_style, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Linear search for the course that matches a material's type and id. The course's numeric id
     * is turned into a string for the compare. It returns null when nothing matches, and
     * setMaterialColor then leaves that material's color as it was.
     */
    private StudyCourseModel getCourseModel(List<StudyCourseModel> list, StudyMaterialModel material) {
        for (StudyCourseModel course : list) {
            if (TextUtils.equals(material.getItem_type(), course.getItem_type())
                    && TextUtils.equals(material.getItem_id(), String.valueOf(course.getItem_id()))) {
                return course;
            }
        }
        return null;
    }

    /**
     * Counts the days that have at least one material, so rest days are skipped. Days holding 2, 0
     * and 1 materials give a count of 2. showPlanListData uses this count to start the numbering
     * of the days that follow.
     */
    private int getExpireDayNum(List<LocalPlanMaterialModel> list) {
        if (list.isEmpty()) {
            return 0;
        } else {
            int i = 0;
            for (LocalPlanMaterialModel day : list) {
                if (day.getMaterialList().isEmpty()) {
                    continue;
                }
                i++;
            }
            return i;
        }
    }

    /**
     * Moves every day dated before today out of listSource, using the iterator so the removal is
     * safe during the loop, and returns those days in their original order. Today is parsed
     * through the same stringToDate as each day, and a day equal to today stays in listSource. If
     * today is the 10th and the days are the 8th, 9th and 10th, it returns the 8th and 9th, and
     * the source keeps only the 10th.
     */
    private List<LocalPlanMaterialModel> getExpirePlanList(List<LocalPlanMaterialModel> listSource) {
        List<LocalPlanMaterialModel> list = new ArrayList<>();
        Iterator<LocalPlanMaterialModel> temp = listSource.iterator();
        long todayMillis = DateFormatUtis.stringToDate(DateFormatUtis.getToday()).getTime();
        while (temp.hasNext()) {
            LocalPlanMaterialModel data = temp.next();
            String dateTime = data.getDateTime();
            long time = DateFormatUtis.stringToDate(dateTime).getTime();
            if (time < todayMillis) {
                list.add(data);
                temp.remove();
            }
        }
        return list;
    }

    /**
     * Turns a separator-joined list of weekday indexes into exactly seven WeekMdel entries with
     * ids 0 to 6. An entry is marked as a study day when its index appears in the text, so the
     * indexes 1 and 3 turn on ids 1 and 3 only.
     */
    private List<StudyConfigModel.WeekMdel> getLearnDays(String mdels) {
        // A lone value gets a separator appended before splitting. String.split drops trailing
        // empty strings, so the extra separator adds no entry.
        if (!mdels.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            mdels = mdels.concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        List<StudyConfigModel.WeekMdel> list = new ArrayList<>();
        String[] split = mdels.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<String> asList = new ArrayList<>(Arrays.asList(split));
        for (int i = 0; i < 7; i++) {
            StudyConfigModel.WeekMdel model = new StudyConfigModel.WeekMdel();
            model.setId(i);
            if (asList.contains(String.valueOf(i))) {
                model.setStudy(true);
            } else {
                model.setStudy(false);
            }
            list.add(model);
        }
        return list;
    }

    /**
     * Shows the loading dialog and requests the plan detail, with planId narrowed to int. On
     * success it rebuilds the course settings, converts the detail to the working model, colors
     * the courses and then the materials, stores a clone, fills the header and bottom bar, and
     * renders with isClean true. On failure it saves a new empty model, so the field is not left
     * null.
     */
    private void getPlanDetail() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(StudyService.class).planDetail((int) planId, new MBAUICallback<RemotePlanDetailModel>() {
            @Override
            public void onSuccess(Boolean isSessionTimeOut, RemotePlanDetailModel detailModel) {
                MBALoadingDialog.hideProgressDislog();
                planState = detailModel.getState();
                convertConfigModel(detailModel);
                mStudyPlanModel = StudyDataHelper.convertPlanDetail(detailModel);
                mStudyPlanModel.setPkey(System.currentTimeMillis());
                // Courses get their colors before setMaterialColor runs, because each material
                // copies the color of its matching course.
                List<StudyCourseModel> courseList = setCourseColose(mStudyPlanModel.getPlan_course());
                mStudyPlanModel.setPlan_course(courseList);
                List<LocalPlanMaterialModel> list = mStudyPlanModel.getLoacalMaterialList();
                mStudyPlanModel.setLoacalMaterialList(list);
                setMaterialColor(mStudyPlanModel);
                try {
                    // The clone is stored, not the working model itself. A
                    // CloneNotSupportedException is only printed, and then nothing is stored at
                    // this point.
                    StudyPlanModel.save(mStudyPlanModel.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(mStudyPlanModel.getImage())) {
                    llImage.setVisibility(View.GONE);
                } else {
                    llImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(mStudyPlanModel.getImage()).placeholder(R.mipmap.placeholder)
                            .into(ivPlanImage);
                }
                if (!TextUtils.isEmpty(mStudyPlanModel.getPlan_title())) {
                    tvPlanTitle.setText(mStudyPlanModel.getPlan_title());
                }
                if (!TextUtils.isEmpty(mStudyPlanModel.getDescription())) {
                    tvPlanDesc.setText(mStudyPlanModel.getDescription());
                }

                // Both views are shown first and hidden again just below for one state value.
                // Every other state keeps them visible.
                tvHint.setVisibility(View.VISIBLE);
                tvSaveDate.setVisibility(View.VISIBLE);
                // For this fixed state the draft button and the save hints are hidden. The right
                // button gets new text and is widened to the full width of its ConstraintLayout.
                if (TextUtils.equals(planState, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvBottomLeft.setVisibility(View.GONE);
                    tvHint.setVisibility(View.GONE);
                    tvSaveDate.setVisibility(View.GONE);
                    tvBottomRight.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvBottomRight.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    tvBottomRight.setLayoutParams(layoutParams);
                }
                tvSaveDate.setText(mStudyPlanModel.getCreateTime());
                showPlanListData(mStudyPlanModel, true);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mStudyPlanModel = new StudyPlanModel();
                StudyPlanModel.save(mStudyPlanModel);
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }

    /**
     * Opens a routed text editor with the edit type and the current text. The type, 100 for title
     * or 101 for description, comes back as the result code that onActivityResult checks.
     */
    private void goToEdit(int type, String content) {
        Map<String, Object> maps = new HashMap<>();
        maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), maps);
    }

    /**
     * A corner radius of 100 makes both buttons pill-shaped. Only the left button gets a stroke
     * and a hint background.
     */
    private void initBottomView() {
        tvSaveDate = (TextView) findViewById(R.id.tvSaveDate);
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvBottomLeft = (TextView) findViewById(R.id.tvBottomLeft);
        GradientDrawableHelper.whit(tvBottomLeft)
                .setCornerRadius(100.0F)
                .setColor(R.color.study_config_hint_bg)
                .setStroke(1, R.color.colorPrimary);

        tvBottomRight = (TextView) findViewById(R.id.tvBottomRight);
        GradientDrawableHelper.whit(tvBottomRight)
                .setCornerRadius(100.0F);
        tvBottomRight.setOnClickListener(clickListener);
        tvBottomLeft.setOnClickListener(clickListener);
    }

    /**
     * The past-days section stays hidden until showPlanListData finds at least one day before
     * today.
     */
    private void initExpireMaterial() {
        layoutExpirePlan = findViewById(R.id.layoutExpirePlan);
        layoutExpirePlan.setVisibility(View.GONE);
        layoutExpirePlan.findViewById(R.id.tvPlanHint).setVisibility(View.GONE);
        TextView tvTitle = (TextView) layoutExpirePlan.findViewById(R.id.tvSectionTitle);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        expireAdapter = new ExpirePlanAdapter();
        recyclerView.setAdapter(expireAdapter);

    }

    /**
     * Binds the header views and wires the clicks for the picture, title and description. The view
     * looked up as scrollview is used later by initLayoutMaterial, so this method has to run
     * first.
     */
    private void initHeadImage() {
        llImage = findViewById(R.id.llImage);
        tvPlanTitle = (TextView) findViewById(R.id.tvPlanTitle);
        tvPlanDesc = (TextView) findViewById(R.id.tvPlanDesc);
        ivPlanImage = (ImageView) findViewById(R.id.ivPlanImage);
        CardView cardView = (CardView) findViewById(R.id.cardView);
        tvImageHint = (TextView) findViewById(R.id.tvImageHint);
        scrollview = (NestedScrollView) findViewById(R.id.scrollview);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPlanImage.getLayoutParams();
        // The picture is the screen width less 30dp, and half as tall. A 1080 px screen at density
        // 3 gives 1080 - 90 = 990 px wide and 495 px high.
        layoutParams.width = MBADimension.getScreenWith() - MBADimension.dip2px(30);
        layoutParams.height = layoutParams.width / 2;
        ivPlanImage.setLayoutParams(layoutParams);


        TextView tvTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        findViewById(R.id.tvBack).setOnClickListener(clickListener);
        tvImageHint.setOnClickListener(clickListener);
        ivPlanImage.setOnClickListener(clickListener);
        tvPlanTitle.setOnClickListener(clickListener);
        tvPlanDesc.setOnClickListener(clickListener);
    }

    /**
     * Sets up the course list in edit mode and the add-course button. The click listener for the
     * rows is set later, in showPlanListData.
     */
    private void initLayoutCourse() {
        llAddCourse = findViewById(R.id.llAddCourse);
        llAddCourse.setOnClickListener(clickListener);
        GradientDrawableHelper.whit(llAddCourse)
                .setCornerRadius(100.0F);

        layoutCourse = findViewById(R.id.layoutCourse);
        layoutCourse.findViewById(R.id.tvPlanHint).setVisibility(View.GONE);
        TextView tvTitle = (TextView) layoutCourse.findViewById(R.id.tvSectionTitle);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        courseRecycler = (RecyclerView) findViewById(R.id.recyclerCourse);
        courseRecycler.setLayoutManager(new LinearLayoutManager(context));
        courseAdapter = new PlanCourseAdapter();
        courseAdapter.setEdit(true);
        courseRecycler.setAdapter(courseAdapter);
    }


    /**
     * Sets up the day list with a drag helper and a zoom helper, both bound to the scroll view
     * from initHeadImage. The adapter made here is replaced on the first render.
     */
    private void initLayoutMaterial() {
        contentView = findViewById(R.id.contentView);
        layoutMaterial = findViewById(R.id.layoutMaterial);
        TextView tvTitle = (TextView) layoutMaterial.findViewById(R.id.tvPlanHint);
        tvTitle.setVisibility(View.GONE);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvPlanTitle = (TextView) layoutMaterial.findViewById(R.id.tvSectionTitle);
        tvPlanTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBAViewUtil.drawableRight(tvTitle, R.mipmap.ic_btn_start);
        materialRecycler = (RecyclerView) findViewById(R.id.recyclerMaterial);
        materialRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseItemAdapter();
        materialRecycler.setAdapter(adapter);
        dragHelper = new ItemDragHelper(materialRecycler);
        dragHelper.setScrollView(scrollview);
        dragHelper.setOnItemDragListener(new OnBaseDragListener());
        scaleHelper = new ViewScaleHelper();
        scaleHelper.bindScrollView(scrollview);
        scaleHelper.bindRecyclerView(materialRecycler);

    }

    /**
     * Joins the plan under the given id. Success closes the screen, and failure shows the error
     * and keeps the screen open.
     */
    private void joinPlan(int pkey) {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(StudyService.class).joinplan(pkey, new MBAUICallback<Object>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }

            @Override
            public void onSuccess(Boolean isSessionTimeOut, Object detailModel) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                finish();
            }
        });
    }

    /**
     * Gives each course a color from the palette, cycling by index. With 5 colors, course 5 gets
     * color 0 and course 6 gets color 1. The courses are changed in place and the same list is
     * returned. The palette must not be empty, because i % 0 throws ArithmeticException.
     */
    private List<StudyCourseModel> setCourseColose(List<StudyCourseModel> courseList) {
        List<String> courseColorList = StudyDataHelper.getCourseColorList();
        for (int i = 0; i < courseList.size(); i++) {
            StudyCourseModel course = courseList.get(i);
            String color = courseColorList.get(i % courseColorList.size());
            course.setColor(color);
        }
        return courseList;
    }

    /**
     * Walks every day and every material in it and copies the color of the matching course.
     * Materials without a matching course keep their existing color.
     */
    private StudyPlanModel setMaterialColor(StudyPlanModel planModel) {
        List<LocalPlanMaterialModel> list = planModel.getLoacalMaterialList();
        // 每一天
        for (LocalPlanMaterialModel localPlanMaterialModel : list) {
            // 每一天的每一个资料
            for (StudyMaterialModel materialModel : localPlanMaterialModel.getMaterialList()) {
                StudyCourseModel course = getCourseModel(planModel.getPlan_course(), materialModel);
                if (course != null) {
                    materialModel.setColor(course.getColor());
                }
            }
        }
        return planModel;
    }

    /**
     * This dialog cannot be dismissed by tapping outside it, so the user has to choose. The left
     * button closes the screen, and the right button joins the plan id that the commit returned.
     */
    private void showJoinDialog(int pkey) {
        AskDialog askDialog = AskDialog.with(context);
        askDialog.setCancelAble(false);
        askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
                finish();
            }
        });
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
                joinPlan(pkey);
            }
        });
        askDialog.show();
    }


    /**
     * Main render. A null planModel reloads the stored record by the current plan id, so
     * mStudyPlanModel must already be set. It fills an empty title from the first course and moves
     * past days into expireAdapter. It then builds a new outer adapter with one row per remaining
     * day. isClean true also refills the course list and its click handler.
     */
    private void showPlanListData(@Nullable StudyPlanModel planModel, boolean isClean) {
        // Day numbering restarts on every render. Below it is raised to the number of past study
        // days, and each bound row with materials adds one more.
        dayNum = 0;
        List list = new ArrayList<>();//最终数据
        if (planModel == null) {
            try {
                mStudyPlanModel = StudyPlanModel.get(mStudyPlanModel.getPlan_id()).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            mStudyPlanModel = planModel;
        }
        // Returns when no model could be obtained, before any view is touched.
        if (mStudyPlanModel == null) {
            return;
        }

        // Only an empty title is filled in, so a title already shown, typed in or loaded is kept.
        // With no courses it stays empty, and submitPlan will refuse to commit.
        if (MBAStringUtils.isEmpty(tvPlanTitle.getText().toString())) {
            if (mStudyPlanModel.getPlan_course() != null&&mStudyPlanModel.getPlan_course().size()>0) {
            String title = mStudyPlanModel.getPlan_course().get(0).getTitle();
            tvPlanTitle.setText(title);}else {
                tvPlanTitle.setText("");
            }
        }

        // Every render marks the page as changed. After any render the back view therefore asks
        // whether to save.
        isPageUpdateData = true;

        List<LocalPlanMaterialModel> local = mStudyPlanModel.getLoacalMaterialList();
        // getExpirePlanList removes the past days from the list the model returned. The model
        // holds only the upcoming days until the callers add expireAdapter's list back.
        List<LocalPlanMaterialModel> originMaterial = getExpirePlanList(local);//所有过期数据
        if (originMaterial.isEmpty()) {
            layoutExpirePlan.setVisibility(View.GONE);
            expireAdapter.clear();
        } else {
            layoutExpirePlan.setVisibility(View.VISIBLE);
            expireAdapter.setDataList(originMaterial);
            //过期数据
            dayNum = getExpireDayNum(originMaterial);
        }

        // For this fixed state the right button is tinted by whether the plan has any course.
        if (TextUtils.equals(this.planState, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            boolean isMaterialEmpty = (mStudyPlanModel == null || mStudyPlanModel.getPlan_course().isEmpty());
            boolean invalid = isMaterialEmpty;
            GradientDrawableHelper.whit(tvBottomRight).setColor(invalid ? R.color.bottom_hint_bg : R.color.colorPrimary);
        }
        List<LocalPlanMaterialModel> materialList = StudyDataHelper.removeLastEmptyList(local);//新数据、已经去掉过期数据
        materialList = StudyDataHelper.appendLastItemData(materialList);
        // With no days to show, both the day list and its section header are hidden.
        if (materialList == null || materialList.isEmpty()) {
            materialRecycler.setVisibility(View.GONE);
            layoutMaterial.setVisibility(View.GONE);
        } else {
            materialRecycler.setVisibility(View.VISIBLE);
            layoutMaterial.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < materialList.size(); i++) {
            LocalPlanMaterialModel model = materialList.get(i);
            // Each day row gets its own RecyclerViewManager holding that day's model, so binding
            // reads the day from the manager and not from the adapter item.
            list.add(new UniqueItemManager(new RecyclerViewManager(model)));
        }
        // A new adapter makes the RecyclerView drop its old rows and bind them again, so the
        // labels are counted again from the dayNum set above.
        adapter = new BaseItemAdapter();
        materialRecycler.setAdapter(adapter);

        adapter.setDataItems(list);
        // Toggle and drag renders pass false and leave the course list and its listener as they
        // were.
        if (isClean) {
            List<StudyCourseModel> courseList = mStudyPlanModel.getPlan_course();
            courseAdapter.setDataList(courseList);
            courseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the course settings screen with the plan id, a flag set to true and
                    // the chosen course as JSON.
                    StudyCourseModel courseModel = (StudyCourseModel) courseAdapter.getDataList().get(position);
                    Map<String, Object> maps = new HashMap<>();
                    maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mStudyPlanModel.getPlan_id());
                    maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(courseModel));
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), maps);
                }
            });
        }
    }

    /**
     * Result-code checks come before the null check on data, so the reload on 0x6C (108) and the
     * leave on 10010 work without an Intent. The image branches test the request code: 4373 for
     * the picker and 69, UCrop's crop request code. The title and description branches test the
     * result code, and they run only when the request code is neither of those.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0x6C) {
            isPageUpdateData = true;
            // Passing null makes showPlanListData read the plan again from StudyPlanModel storage,
            // so changes stored while the other screen was open are picked up.
            showPlanListData(null, true);
        } else if (resultCode == 10010) {
            onBackPressed();
        }
        if (data == null) {
            return;
        }
        if (requestCode == 4373) {
            //添加图片
            isPageUpdateData = true;
            List<String> compressPath = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Takes the first selected item, so the result must contain at least one selection.
            String path = selectList.get(0).getPath();
            String aName = new File(path).getName();
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(ContextCompat.getColor(context, R.color.black));
            options.setStatusBarColor(ContextCompat.getColor(context, R.color.black));
            options.setFreeStyleCropEnabled(true);
            llImage.setVisibility(View.VISIBLE);
            ImageLoader option = ImageLoader.load(path)
                    .placeholder(0);
            option.into(ivPlanImage);
            ivPlanImage.setVisibility(View.VISIBLE);
            File file = new File(path);
            Compressor compressor = new Compressor(context);
            // The preview shows the original file, but the model keeps the path of the compressed
            // copy.
            File file1 = compressor.compressToFile(file);
            mStudyPlanModel.setImage(file1.toString());
        } else if (requestCode == 69) {
            // -1 is Activity.RESULT_OK. The cropped Uri is turned into a file path, and that path
            // is shown and stored.
            if (resultCode == -1) {
                Uri resultUri = UCrop.getOutput(data);
                String realPath = MBAImageUtil.getPathFromUri(resultUri);
                llImage.setVisibility(View.VISIBLE);
                ImageLoader option = ImageLoader.load(realPath)
                        .placeholder(0);
                option.into(ivPlanImage);
                ivPlanImage.setVisibility(View.VISIBLE);
                mStudyPlanModel.setImage(realPath);

            } else {
                UCrop.getError(data);
            }
        } else if (resultCode == 100) {
            isPageUpdateData = true;
            String title = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvPlanTitle.setText(title);
        } else if (resultCode == 101) {
            isPageUpdateData = true;
            String desc = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvPlanDesc.setText(desc);
        }
    }

    /**
     * Running count of study days used in the day labels. It is reset in showPlanListData and
     * onDragFinish, raised by getExpireDayNum, and incremented once per bind of a non-empty day. A
     * label therefore depends on the order in which rows are bound.
     */
    private int dayNum = 0;

    /**
     * Row manager for one day. It keeps the day model and an inner adapter of that day's
     * materials, and the inner adapter is created with the view holder.
     */
    class RecyclerViewManager extends ViewHolderManager {
        private LocalPlanMaterialModel localPlanMaterialModel;
        private BaseItemAdapter baseItemAdapter;

        @Override
        protected int getItemLayoutId() {
            return R.layout.layout_view_item_data;
        }

        RecyclerViewManager(LocalPlanMaterialModel data) {
            localPlanMaterialModel = data;
        }

        /**
         * The framework passes the UniqueItemManager wrapper as the item, so this forwards to the
         * typed overload. The day data comes from the field, not from the item.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, Object item) {
            onBindViewHolder(holder, (UniqueItemManager) item);
        }

        /**
         * Rows fill the width and are attached to the zoom helper. A long press on any material
         * hands its holder to the outer dragHelper, so dragging works across days.
         */
        @Override
        protected void onCreateViewHolder(BaseViewHolder holder) {
            super.onCreateViewHolder(holder);
            View view = holder.itemView;
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            scaleHelper.attach(view);
            RecyclerView materialRecycler = (RecyclerView) getView(view, R.id.recyclerDay);
            materialRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
            baseItemAdapter = new BaseItemAdapter();
            StudyMaterialManager manager = new StudyMaterialManager();
            manager.setLongClickListener(new StudyMaterialManager.LongClickListener() {
                @Override
                public void onLongClick(BaseViewHolder holder) {
                    dragHelper.startDrag(holder);
                }
            });
            baseItemAdapter.register(StudyMaterialModel.class, manager);
            materialRecycler.setAdapter(baseItemAdapter);
        }

        /**
         * The title is the date, fixed text, the weekday and fixed text. An empty day shows the
         * rest icon and a divider. Otherwise the study icon shows with fixed text plus the next
         * dayNum, so a dayNum of 2 before the bind gives the label 3. The last row of the outer
         * adapter gets fixed text, no icon and the divider.
         */
        public void onBindViewHolder(BaseViewHolder holder, UniqueItemManager item) {
            TextView tvPlanTitle = (TextView) getView(holder.itemView, R.id.tvDayTitle);
            TextView tvStudyStye = (TextView) getView(holder.itemView, R.id.tvStudyStye);
            ImageView ivArimg = (ImageView) getView(holder.itemView, R.id.ivArimg);
            View newLine = getView(holder.itemView, R.id.newLine);
            String dateTime = localPlanMaterialModel.getDateTime();
            if (!TextUtils.isEmpty(dateTime)) {
                String week = DateFormatUtis.dateToWeek2(dateTime);
                tvPlanTitle.setText(dateTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + week + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            List<StudyMaterialModel> materialModelList = localPlanMaterialModel.getMaterialList();
            baseItemAdapter.setDataItems(materialModelList);
            if (localPlanMaterialModel.getMaterialList().isEmpty()) {
                tvStudyStye.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ivArimg.setImageResource(R.mipmap.ic_rest);
                newLine.setVisibility(View.VISIBLE);
            } else {
                ivArimg.setImageResource(R.mipmap.ic_btn_step);
                tvStudyStye.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + (++dayNum));
                newLine.setVisibility(View.GONE);
            }
            // Compares against the current outer adapter, which showPlanListData replaces on each
            // render.
            if (getPosition(holder) == adapter.getDataList().size() - 1) {
                //最后一个
                tvStudyStye.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ivArimg.setVisibility(View.GONE);
                newLine.setVisibility(View.VISIBLE);
            }
            // The icon toggles the day between study and rest at the holder's position through
            // StudyDataHelper. The past days are then added back and the list is rendered again
            // without touching the course list.
            ivArimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isStudy = localPlanMaterialModel.isStudy();
                    isPageUpdateData = true;
                    List<LocalPlanMaterialModel> originList = null;
                    if (isStudy) {
                        originList = StudyDataHelper.studyToRest(mStudyPlanModel.getLoacalMaterialList(), holder.getItemPosition());
                    } else {
                        originList = StudyDataHelper.restToStudy(mStudyPlanModel.getLoacalMaterialList(), holder.getItemPosition());
                    }
                    // Appending the past days at the end is enough, because the next render picks
                    // them out again by date, not by position.
                    originList.addAll(expireAdapter.getDataList());//加上过期数据
                    mStudyPlanModel.setLoacalMaterialList(originList);
                    showPlanListData(mStudyPlanModel, false);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_study_plan_config;
    }

    /**
     * The header is bound before initLayoutMaterial, which needs the scroll view. All views are
     * bound before createPlan, whose success path renders into them.
     */
    @Override
    protected void initView() {
        initHeadImage();
        initBottomView();
        initLayoutCourse();
        initExpireMaterial();
        initLayoutMaterial();
        createPlan();
    }

    /**
     * Every exit that runs through here, including the system back key, deletes the stored working
     * plan before finishing.
     */
    @Override
    public void onBackPressed() {
        StudyPlanModel.delete(mStudyPlanModel);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base-class flags are assigned before super.onCreate runs.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);


    }

    /**
     * Checks the title and the model, and writes the title and description into the model. It puts
     * the past days back: on its own when no upcoming day remains, otherwise at the front of the
     * list. It stops if there are still no days. Then it commits with the given state. On success
     * it records the new plan id and clears the change flag. For one fixed state it updates the
     * save time and stays on screen, and for the others it deletes the local record and either
     * finishes or offers to join.
     */
    private void submitPlan(String state) {
        String title = (String) tvPlanTitle.getText();
        String desc = (String) tvPlanDesc.getText();
        if (TextUtils.isEmpty(title)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (mStudyPlanModel == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        mStudyPlanModel.setPlan_title(title);
        mStudyPlanModel.setDescription(desc);

        // A plan made only of past days is still submitted, using expireAdapter's list as the
        // whole day list.
        if (mStudyPlanModel.getLoacalMaterialList().isEmpty()) {
            mStudyPlanModel.setLoacalMaterialList(expireAdapter.getDataList());
            if (mStudyPlanModel.getLoacalMaterialList().isEmpty()) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        } else {
            mStudyPlanModel.getLoacalMaterialList().addAll(0, expireAdapter.getDataList());
        }
        // Checked only after the past days have been merged into the model above.
        if (isLoading) {
            return;
        }
        isLoading = true;
        MBALoadingDialog.showProgressDialog(context);

        StudyDataHelper.commitPlanData(mStudyPlanModel, state, new MBAUICallback<JSONObject>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBAToast.show(errorMsg);
                isLoading = false;
                MBALoadingDialog.hideProgressDislog();
                // On failure the merged model is saved locally and the screen stays open.
                StudyPlanModel.save(mStudyPlanModel);//在保存一次
            }

            @Override
            public void onSuccess(Boolean isSessionTimeOut, JSONObject jsonObject) {
                // The plan id of the stored result is read from the response under a fixed key.
                int plan_id = jsonObject.getIntValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
                isLoading = false;
                mStudyPlanModel.setNew_plan_id(plan_id + "");
                MBALoadingDialog.hideProgressDislog();
                isPageUpdateData = false;
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), state)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (tvHint.getVisibility() == View.GONE) {
                        tvHint.setVisibility(View.VISIBLE);
                    }
                    tvSaveDate.setText(DateFormatUtis.parseTime3(System.currentTimeMillis()));
                    mStudyPlanModel.setLocal(false);
                } else {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    StudyPlanModel.delete(mStudyPlanModel);
                    long oldPlanID = mStudyPlanModel.getPlan_id();
                    boolean invalid = !TextUtils.equals(mStudyPlanModel.getState(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // The screen finishes only when the model's state differs from the fixed value
                    // and the server kept the same id. A new id, or the fixed state, leads to the
                    // join prompt with the returned id.
                    if (invalid && oldPlanID == plan_id) {
                        finish();
                    } else {
                        showJoinDialog(plan_id);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Drag listener for the day list. The maximum vertical scroll speed is set to 0 in the
     * constructor.
     */
    class OnBaseDragListener extends OnItemDragListener {
        OnBaseDragListener() {
            verticalScrollMaxSpeed = 0;
        }

        /**
         * While the list is zoomed it reports the zoom factor from scaleHelper. Otherwise it uses
         * the base listener's scale.
         */
        @Override
        public float getScale() {
            return scaleHelper.isScaled() ? scaleHelper.getScaleValue() : super.getScale();
        }

        /**
         * After a drop the page is marked as changed, numbering restarts, the past days are added
         * back, and the days are rendered again without touching the course list.
         */
        @Override
        public void onDragFinish(RecyclerView recyclerView, int fromPosition, int newPosition) {
            super.onDragFinish(recyclerView, fromPosition, newPosition);
            isPageUpdateData = true;
            dayNum = 0;
            List<LocalPlanMaterialModel> list = mStudyPlanModel.getLoacalMaterialList();
            list.addAll(expireAdapter.getDataList());
            mStudyPlanModel.setLoacalMaterialList(list);
            showPlanListData(mStudyPlanModel, false);
            adapter.notifyDataSetChanged();
        }
    }
}
