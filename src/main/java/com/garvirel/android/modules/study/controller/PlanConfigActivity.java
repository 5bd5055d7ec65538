/*
 * Edits one course's study schedule inside a locally stored study plan: start date, allocation
 * type, daily amount, study weekdays, task use and an optional custom pick of materials. initView
 * reads the route parameters and builds a StudyCourseModel from the JSON entry. It then loads or
 * creates the StudyConfigModel keyed by plan id and course id, starts the course-data fetch that
 * ends in onGetCourseData, and finally calls initShow to copy the config into working fields and
 * views. The pickers and the weekday popup change only those working fields.
 * SaveConfigAndCreatePlan writes them back and rebuilds the local StudyPlanModel, while
 * autoPublish sends them to the server and removeCourseAndConfig undoes both.
 */
package com.garvirel.android.modules.study.controller;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.study.adapter.StudyEditCourseAdapter;
import com.garvirel.android.modules.study.helper.StudyDataHelper;
import com.garvirel.android.modules.study.interfaces.OnGetCourseDataListener;
import com.garvirel.android.modules.study.model.CustomDetailEntity;
import com.garvirel.android.modules.study.model.LocalPlanMaterialModel;
import com.garvirel.android.modules.study.model.StudyConfigModel;
import com.garvirel.android.modules.study.model.StudyCourseModel;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.android.modules.study.model.StudyPlanModel;
import com.garvirel.android.modules.study.pop.PickWeekDayPop;
import com.garvirel.framework.app.model.UserInfoConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 课程配置
 *
 */
@Route(path = "/study/plan/config")
public class PlanConfigActivity extends MBABaseActivity implements OnGetCourseDataListener {
    private String defaultSelectStudyType = StringFog.decrypt(new byte[]{}, new byte[]{});
    //任务按钮内容
    private TextView text_checkbox;
    /**
     * Select-all control for the material list; its activated state, not its checked state, is
     * what the code reads as "all selected".
     */
    private CheckBox item_cb_choose;

    private ConstraintLayout checkBoxCl;
    private StudyEditCourseAdapter adapter;
    /**
     * Column list delivered by onGetCourseData; it stays null until that callback succeeds, and
     * the select-all and task handlers depend on it.
     */
    private List<ColumnListModel> list;
    private TextView tvStartDate;
    private TextView tvStudyType;
    private TextView tvStudyAverage;
    private TextView tvSaveConfig;
    private TextView tvStudyDay;
    private View llParent;
    private CheckBox cbTaskButton;
    private CheckBox cbCourse;

    /**
     * Route parameters read in initView; planId is parsed with Long.parseLong wherever a plan is
     * loaded, so a non-empty value must be numeric.
     */
    private String planId;
    private String classId;
    private int isCreatePlan;
    private StudyConfigModel mStudyConfigModel;

    //学习业务
    private StudyDataHelper studyDataHelper;
    //开始时间
    private String planStartDate;
    //周日控件列表
    private List<StudyConfigModel.WeekMdel> weekDayList;

    /**
     * Course being configured, built in initView from either of two JSON shapes; the save, publish
     * and delete paths all match plan entries against its item id.
     */
    private StudyCourseModel courseModel;
    /**
     * Working values edited by the pickers and checkboxes and seeded from the config in initShow;
     * nothing is persisted until a save path copies them out.
     */
    private int studyType;
    private long studyNum;
    private boolean isUseTask;
    private boolean isUseCustom;

    /**
     * Set before the publish request and cleared in both callbacks, so a second tap while a
     * request is pending returns early.
     */
    private boolean isRequest;

    /**
     * One listener is shared by all clickable rows and buttons, and it branches on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_save:
                    // Exceptions from saving, such as a non-numeric planId, are only printed, so
                    // the screen stays open.
                    try {
                        SaveConfigAndCreatePlan();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_save_config:
                    // initView relabels this button in two places, and this text comparison is
                    // what decides between publishing to the server and saving locally.
                    if (tvSaveConfig.getText().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        autoPublish();
                        return;
                    }
                    try {
                        SaveConfigAndCreatePlan();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.llStartDate:
                    showTimePickView();
                    break;
                case R.id.llStudyType:
                    showStudyTypePop();
                    break;
                case R.id.llStudyAverage:
                    showStudyAceragePop();
                    break;
                case R.id.llStudyDay:
                    showWeekPop();
                    break;
                case R.id.tv_delete:
                    // The toast, the result and finish() run even when removeCourseAndConfig
                    // returns early because planId is empty.
                    removeCourseAndConfig();
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    setResult(108);
                    finish();
                    break;
            }
        }
    };

    /**
     *  保存当前课程配置并生成本地学习计划
     * @throws Exception
     */
    private void SaveConfigAndCreatePlan() throws Exception {
        // When custom mode is on, the adapter's selections are turned into a CustomDetailEntity; a
        // non-null but empty material list aborts the save with a toast, while a null list is let
        // through.
        if(isUseCustom){
            CustomDetailEntity detailEntity = studyDataHelper.setCustomDetail(adapter.getDataList(),isUseTask);
            if(detailEntity.getMaterials()!= null && detailEntity.getMaterials().size() == 0){
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            mStudyConfigModel.setCustom_detail(detailEntity);
        }

        mStudyConfigModel.setPlanStartDate(planStartDate);             //开始时间
        mStudyConfigModel.setAllocationType(studyType);      //学习类型
        mStudyConfigModel.setStudyNum(studyNum);         //学习时长
        mStudyConfigModel.setWeekMdels(weekDayList);           //学习时间
        mStudyConfigModel.setUseTask(isUseTask);
        mStudyConfigModel.setCustom(isUseCustom);


        // The config is stored before the plan is touched, so an exception further down leaves the
        // new config saved and the plan unchanged.
        StudyConfigModel.save(mStudyConfigModel);
        //保存本地content表
        StudyPlanModel planModel ;
        if(!TextUtils.isEmpty(planId)){
            planModel = StudyPlanModel.get(Long.parseLong(planId));
        }else{
            planModel = new StudyPlanModel();
        }

        // The course entry takes the chosen start date before it is re-added, replacing any older
        // entry for the same course.
        courseModel.setStarttime(planStartDate);
        List<StudyCourseModel> course_list;
        course_list = planModel != null ? planModel.getPlan_course() : null;
        if (course_list == null){
            course_list = new ArrayList<>();
        }


        // When the course is already in the plan, its old entry is removed first. The time
        // computed from the remaining courses then drives pruning of this course's old materials
        // and of empty days.
        if(containCourse(course_list,courseModel)){
            removeCurCourse(course_list);
            long startLong = getEarliestCourseStartTime(course_list);
            removeOriginMaterial(course_list.size() == 0,startLong,planModel.getLoacalMaterialList());
        }

        course_list.add(courseModel);

        // Colors are reassigned by list position after the add, and setMaterialColor must run
        // after that so every material picks up its course's current color.
        course_list = setCourseColose(course_list);
        planModel.setPlan_course(course_list);
        // The plan's material list is then replaced wholesale by the helper's freshly built
        // content.
        planModel.setLoacalMaterialList(studyDataHelper.buildPlanContent());

        setMaterialColor(planModel);
        StudyPlanModel.save(planModel);

        setResult(108);
        finish();

    }

    /**
     * Sends the same settings to the server instead of storing them locally, using the weekday
     * ids, type flag, task flag, daily amount, start date, course id and type, and custom detail.
     */
    private void autoPublish() {
        JSONObject params = new JSONObject();

        String str_week_index = "";
        // Each study day's id is appended followed by the same separator; with the default week,
        // ids 1 to 5 each get one trailing separator.
        for (StudyConfigModel.WeekMdel mdel : weekDayList) {
            if (mdel.isStudy()) {
                str_week_index = str_week_index.concat(String.valueOf(mdel.getId())).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }


        // studyType 0 maps to one fixed value, and any other type maps to the other.
        String show_type = studyType == 0 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});

        String use_task = isUseTask ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});

        String str_custom_detail = "";

        // Custom mode is validated as in SaveConfigAndCreatePlan; the entity is serialized to a
        // string and parsed back, so it is nested as a JSON object rather than a Java object.
        if(isUseCustom){
            str_custom_detail = StringFog.decrypt(new byte[]{}, new byte[]{});
            CustomDetailEntity entity = studyDataHelper.setCustomDetail(adapter.getDataList(),isUseTask);
            if(entity.getMaterials()!= null && entity.getMaterials().size() == 0){
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }

            JSONObject object = MBAJsonUtils.toJSONObject(MBAJsonUtils.objectToString(entity));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), object);
        }else{
            str_custom_detail = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), str_week_index);

        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), show_type);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), use_task);

        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyNum);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), planStartDate);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseModel.getItem_id());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseModel.getItem_type());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), str_custom_detail);

        // The loading dialog is shown before the pending-request check.
        MBALoadingDialog.showProgressDialog(context);
        if (isRequest) {
            return;
        }
        isRequest = true;
        CourseServiceImpl.getInstance().autoPublish(params, null, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isRefresh, NormalDataModel model) {
                isRequest = false;
                MBALoadingDialog.hideProgressDislog();
                // Only a state equal to one fixed value counts as success, which toasts and opens
                // a route with one parameter; any other state shows a different toast.
                if (model.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    Map<String, Object> maps = new HashMap<>();
                    maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), maps);
                }else{
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                isRequest = false;
                MBALoadingDialog.hideProgressDislog();
                // The server's error message is shown as is.
                MBAToast.show(errorMsg);
            }
        });

    }

    /**
     * Returns true as soon as any entry's item id equals the given course's id, comparing the ids
     * with ==.
     */
    private boolean containCourse(List<StudyCourseModel> course_list, StudyCourseModel courseModel) {
        for(StudyCourseModel tempCourse:course_list){
            if(tempCourse.getItem_id() == courseModel.getItem_id()){
                return true;
            }
        }
        return false;
    }

    /**
     * Builds seven entries with ids 0 to 6; ids 0 and 6 start unmarked and ids 1 to 5 are marked
     * for study.
     */
    private List<StudyConfigModel.WeekMdel> defaultWeekDay() {
        List<StudyConfigModel.WeekMdel> weekMdelList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            StudyConfigModel.WeekMdel weekDay = new StudyConfigModel.WeekMdel();
            weekDay.setId(i);
            if (i == 0 || i == 6) {
                weekDay.setStudy(false);
            } else {
                weekDay.setStudy(true);
            }
            weekMdelList.add(weekDay);
        }
        return weekMdelList;
    }

    /**
     * Finds the plan course for a material by requiring equal item types and equal item ids, the
     * course id being converted with String.valueOf; returns null when nothing matches.
     */
    private StudyCourseModel getCourseModel(List<StudyCourseModel> plan_course_list, StudyMaterialModel studyMaterialModel) {
        for (StudyCourseModel courseModel : plan_course_list) {
            if (        TextUtils.equals(studyMaterialModel.getItem_type(),courseModel.getItem_type())
                    &&  TextUtils.equals(studyMaterialModel.getItem_id(),String.valueOf(courseModel.getItem_id())))
            {
                return courseModel;
            }
        }
        return null;
    }

    /**
     * Returns the largest parsed start time in milliseconds among the courses and skips blank
     * dates. For starts at 1000 and 3000 it returns 3000, and an empty list gives 0.
     */
    private long getEarliestCourseStartTime(List<StudyCourseModel> plan_course_list) {

        long startTime = 0;
        for (StudyCourseModel model : plan_course_list) {
            String starttime = model.getStarttime();
            if (TextUtils.isEmpty(starttime)) {
                continue;
            }
            Date starttimeDate = DateFormatUtis.stringToDate(starttime);
            long startNumber = starttimeDate.getTime();
            if (startTime < startNumber) {
                startTime = startNumber;
            }
        }
        return startTime;
    }

    /**
     * Builds two fixed id and name options in a fixed order.
     */
    private List<UserInfoConfigModel.ConfigMoel> getStudyType() {
        List<UserInfoConfigModel.ConfigMoel> studyTypeList = new ArrayList<>();
        UserInfoConfigModel.ConfigMoel configMoel = new UserInfoConfigModel.ConfigMoel();
        configMoel.setID(StringFog.decrypt(new byte[]{}, new byte[]{}));
        configMoel.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        studyTypeList.add(configMoel);

        UserInfoConfigModel.ConfigMoel noLinearity = new UserInfoConfigModel.ConfigMoel();
        noLinearity.setID(StringFog.decrypt(new byte[]{}, new byte[]{}));
        noLinearity.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        studyTypeList.add(noLinearity);
        return studyTypeList;
    }

    /**
     * Maps weekday ids 0 to 6 to fixed labels; any other id yields an empty label.
     */
    private String getTextById(int id) {
        switch (id) {
            case 0:
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            case 1:
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            case 2:
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            case 3:
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            case 4:
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            case 5:
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            case 6:
                return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return "";
    }

    /**
     * Must run before studyDataHelper.getDatas, because onGetCourseData hands its list to the
     * adapter created here, and before initShow, which checks cbCourse.
     */
    private void initAdapter() {

        cbCourse = (CheckBox) findViewById(R.id.cb_course);
        RecyclerView rvCoures = (RecyclerView) findViewById(R.id.rv_course);
        rvCoures.setLayoutManager(new LinearLayoutManager(context));
        rvCoures.setAdapter(adapter = new StudyEditCourseAdapter());

        // Toggling custom mode shows or hides both the material list and the select-all row, and
        // records the flag that the save paths read.
        cbCourse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isUseCustom = isChecked;
                if (isChecked) {
                    rvCoures.setVisibility(View.VISIBLE);
                    checkBoxCl.setVisibility(View.VISIBLE);
                } else {
                    rvCoures.setVisibility(View.GONE);
                    checkBoxCl.setVisibility(View.GONE);
                }
            }
        });

        rvCoures.setFocusable(false);
    }

    /**
     * Copies the stored config into the working fields and labels; any non-zero allocation type is
     * treated as type 1.
     */
    private void initShow() {
        planStartDate = mStudyConfigModel.getPlanStartDate();
        tvStartDate.setText(mStudyConfigModel.getPlanStartDate());
        studyNum = mStudyConfigModel.getStudyNum();

        if (mStudyConfigModel.getAllocationType() == 0) {
            studyType = 0;
            tvStudyType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvStudyAverage.setText(studyNum + StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            studyType = 1;
            tvStudyType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvStudyAverage.setText(studyNum + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        showWeekDayText();
        isUseTask = mStudyConfigModel.getUseTask();
        isUseCustom = mStudyConfigModel.getCustom();
        // setChecked fires the change listeners only when the state actually changes, so an
        // unchanged box leaves visibility and the adapter's task flag as they already are.
        cbTaskButton.setChecked(isUseTask);
        cbCourse.setChecked(isUseCustom);

    }

    /**
     * Strips the course's materials from the plan's day entries; when no course remains, every day
     * entry is cleared.
     */
    private void removeCourse(String cId,StudyPlanModel planModel,long startTime){
        if(planModel.getPlan_course().size() == 0){
            planModel.getLoacalMaterialList().clear();
            return;
        }
        Iterator<LocalPlanMaterialModel> materialListModels = planModel.getLoacalMaterialList().iterator();
        while (materialListModels.hasNext()){
            LocalPlanMaterialModel localPlanMaterialModel = materialListModels.next();
            Iterator<StudyMaterialModel> itemTemp = localPlanMaterialModel.getMaterialList().iterator();
            // A day that was already empty is dropped only when its date is before startTime. Days
            // emptied by the removal below follow the same rule, so empty days from startTime on
            // are kept.
            if(localPlanMaterialModel.getMaterialList().isEmpty()){
                //小于开始时间的删除
                if(DateFormatUtis.stringToDate(localPlanMaterialModel.getDateTime()).getTime() < startTime){
                    materialListModels.remove();
                }
                continue;
            }
            while (itemTemp.hasNext()){
                StudyMaterialModel itemMaterialModel =  itemTemp.next();
                if(TextUtils.equals(itemMaterialModel.getItem_id(),cId)){
                    itemTemp.remove();
                    if(localPlanMaterialModel.getMaterialList().isEmpty()){
                        //周和时间小于开始时间的删除
                        if(DateFormatUtis.stringToDate(localPlanMaterialModel.getDateTime()).getTime() < startTime){
                            materialListModels.remove();
                        }
                    }
                }
            }

        }
    }
    /**
     * The config is deleted only when a plan id exists, because the early return skips both the
     * plan update and StudyConfigModel.delete.
     */
    private void removeCourseAndConfig() {
        //删除当前课程及其配置
        if (TextUtils.isEmpty(planId)) {
            return;
        }
        StudyPlanModel planModel = StudyPlanModel.get(Long.parseLong(planId));
        List<StudyCourseModel> course_list = planModel.getPlan_course();
        course_list = removeCurCourse(course_list);
        planModel.setPlan_course(course_list);
        // The start time is taken after this course is removed, so pruning uses only the remaining
        // courses.
        long startTime = getEarliestCourseStartTime(course_list);
        removeCourse(courseModel.getItem_id() + "", planModel, startTime);
        StudyPlanModel.save(planModel);
        StudyConfigModel.delete(mStudyConfigModel);
    }

    /**
     * Removes only the first entry with this course's item id and changes the passed list in
     * place; the same list is returned.
     */
    private List<StudyCourseModel> removeCurCourse(List<StudyCourseModel> course_list) {
        Iterator<StudyCourseModel> iterator = course_list.iterator();
        while (iterator.hasNext()) {
            StudyCourseModel courseModel = iterator.next();
            if (courseModel.getItem_id() == this.courseModel.getItem_id()) {
                iterator.remove();
                break;
            }
        }
        return course_list;
    }

    /**
     * Prunes before the course is re-added. With no other courses left, every day before today is
     * dropped; other days before startTimeLong are dropped only if they are already empty.
     */
    private void removeOriginMaterial(boolean isEmptyCourse, long startTimeLong, List<LocalPlanMaterialModel> planList) {
        //删除原默认配置内容
        for (Iterator<LocalPlanMaterialModel> iterator = planList.iterator(); iterator.hasNext(); ) {
            LocalPlanMaterialModel localPlanMaterialModel = iterator.next();
            long planTimeLong = DateFormatUtis.getTimeLong(localPlanMaterialModel.getDateTime());

            if (isEmptyCourse && planTimeLong < DateFormatUtis.getTimeLong(DateFormatUtis.getToday())) {
                iterator.remove();
                continue;
            }
            if (planTimeLong < startTimeLong && localPlanMaterialModel.getMaterialList().size() == 0) {
                iterator.remove();
                continue;
            }



            // The course's own materials are removed from each surviving day, and a day they leave
            // empty is dropped whatever its date.
            List<StudyMaterialModel> studyMaterialModelList = localPlanMaterialModel.getMaterialList();
            for (Iterator<StudyMaterialModel> itemTemp = studyMaterialModelList.iterator(); itemTemp.hasNext(); ) {
                StudyMaterialModel itemMaterialModel = itemTemp.next();
                if (TextUtils.equals(itemMaterialModel.getItem_id(), courseModel.getItem_id() + "")) {
                    itemTemp.remove();
                    if (localPlanMaterialModel.getMaterialList().isEmpty()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Palette colors are assigned by position modulo the palette size; with four colors and six
     * courses, courses 4 and 5 reuse colors 0 and 1.
     */
    private List<StudyCourseModel> setCourseColose(List<StudyCourseModel> course_list) {
        List<String> colorList = StudyDataHelper.getCourseColorList();

        for (int i = 0; i < course_list.size(); i++) {
            course_list.get(i).setColor(colorList.get(i % colorList.size()));
        }
        return course_list;
    }

    /**
     * Each material takes the color of the course found by getCourseModel, and materials with no
     * matching course keep their current color.
     */
    private StudyPlanModel setMaterialColor(StudyPlanModel planModel) {
        List<LocalPlanMaterialModel> planMaterialModelList = planModel.getLoacalMaterialList();
        for (LocalPlanMaterialModel planMaterialModel : planMaterialModelList) {
            List<StudyMaterialModel> studyMaterialModelList = planMaterialModel.getMaterialList();
            for (StudyMaterialModel studyMaterialModel : studyMaterialModelList) {
                StudyCourseModel courseModel = getCourseModel(planModel.getPlan_course(), studyMaterialModel);
                if (courseModel != null) {
                    studyMaterialModel.setColor(courseModel.getColor());
                }
            }
        }
        return planModel;
    }

    /**
     * Offers daily amounts from 1 to 23, so option index i stands for value i + 1, and the title
     * unit follows studyType.
     */
    private void showStudyAceragePop() {
        final List<Integer> options1Items = new ArrayList<>();
        for (int i = 1; i < 24; i++) {
            options1Items.add(Integer.valueOf(i));
        }

        String unite =studyType == 0
                ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{});
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                studyNum = options1Items.get(options1);
                // The label is refreshed at once, but studyNum reaches the config only on a save.
                showStydyNum();
            }
        })
                .setTitleText(unite)
                .setTitleColor(ContextCompat.getColor(context, 2131100328))
                .setCancelColor(ContextCompat.getColor(context, 2131100328))
                .setTextColorOut(ContextCompat.getColor(context, 2131100329))
                .setSubmitText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setSubCalSize(14)
                .setSubmitColor(ContextCompat.getColor(context, 2131100297))
                .setDividerColor(ContextCompat.getColor(context, 2131100030))
                .setTextColorCenter(ContextCompat.getColor(context, 2131099806))
                .setLineSpacingMultiplier(1.5f)
                .setContentTextSize(16)
                .build();

        pvOptions.setPicker(options1Items);
        // Preselects the stored amount by index; a studyNum of 3 selects index 2.
        pvOptions.setSelectOptions((int) studyNum - 1);
        pvOptions.show();
    }

    /**
     * Two options whose list position becomes studyType, so index 0 matches type 0 elsewhere in
     * the class.
     */
    private void showStudyTypePop() {
        final List<String> optionsType = new ArrayList<>();
        optionsType.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        optionsType.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option2, View v) {
                //返回的分别是三个级别的选中位置
                studyType = options1;
                tvStudyType.setText(optionsType.get(options1));
                // Refreshes the amount label, because its unit suffix depends on the newly chosen
                // type.
                showStydyNum();

            }
        })
                .setTitleText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setTitleColor(ContextCompat.getColor(context, 2131100328))
                .setCancelColor(ContextCompat.getColor(context, 2131100328))
                .setTextColorOut(ContextCompat.getColor(context, 2131100329))
                .setSubmitText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setSubCalSize(14)
                .setSubmitColor(ContextCompat.getColor(context, 2131100297))
                .setDividerColor(ContextCompat.getColor(context, 2131100030))
                .setTextColorCenter(ContextCompat.getColor(context, 2131099959))
                .setLineSpacingMultiplier(1.5f)
                .setContentTextSize(16)
                .build();
        pvOptions.setPicker(optionsType);
        pvOptions.setSelectOptions(studyType);
        pvOptions.show();

    }

    /**
     * Appends a unit suffix chosen by studyType to the current amount.
     */
    private void showStydyNum() {
        if (studyType == 0) {
            tvStudyAverage.setText(studyNum + StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvStudyAverage.setText(studyNum  + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Date-only picker (year, month and day columns) limited to dates from now up to the fixed end
     * date.
     */
    private void showTimePickView() {
        Calendar dateTime = Calendar.getInstance();
        Calendar dateEnd = Calendar.getInstance();
        dateEnd.set(2099, 1, 1);


        Calendar startDate = Calendar.getInstance();
        // The picker always opens on today: on the current moment by default, and on today's
        // parsed date when a start date is stored, not on the stored date itself.
        if (!TextUtils.isEmpty(mStudyConfigModel.getPlanStartDate())) {
            startDate.setTime(DateFormatUtis.stringToDate(DateFormatUtis.getToday()));
        }

        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Only the working field and the label change; the config receives the date on a
                // save.
                planStartDate = DateFormatUtis.dateToStrig(date);
                tvStartDate.setText(planStartDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setTitleText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setLineSpacingMultiplier(1.5f)
                .setTitleColor(ContextCompat.getColor(context, 2131100328))
                .setCancelColor(ContextCompat.getColor(context, 2131100328))
                .setTextColorOut(ContextCompat.getColor(context, 2131100329))
                .setSubmitText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setSubCalSize(14)
                .setSubmitColor(ContextCompat.getColor(context, 2131100297))
                .setDividerColor(ContextCompat.getColor(context, 2131100030))
                .setTextColorCenter(ContextCompat.getColor(context, 2131099959))
                .setContentSize(18)
                .setRangDate(dateTime, dateEnd)
                .build();
        pvCustomTime.setDate(startDate);
        pvCustomTime.show();
    }

    /**
     * On the first call, fresh copies of the config's weekday entries are made so that popup edits
     * never change mStudyConfigModel directly.
     */
    private void showWeekDayText() {
        if (weekDayList == null) {
            weekDayList = new ArrayList<>();
            for (StudyConfigModel.WeekMdel mdel : mStudyConfigModel.getWeekMdels()) {
                StudyConfigModel.WeekMdel mdel1 = new StudyConfigModel.WeekMdel();
                mdel1.setStudy(mdel.isStudy());
                mdel1.setId(mdel.getId());
                weekDayList.add(mdel1);
            }
        }

        String str_week_name = "";
        String str_week_index = "";

        // Labels are joined with a separator after each one, while ids are concatenated bare, so
        // days 1 to 5 give the index string "12345".
        for (StudyConfigModel.WeekMdel mdel : weekDayList) {
            if (mdel.isStudy()) {
                str_week_name = str_week_name.concat(getTextById(mdel.getId())).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
                str_week_index = str_week_index.concat(mdel.getId() + "");
            }
        }
        // Drops the trailing separator; this needs at least one study day, because with none the
        // label is empty and the substring bound becomes negative.
        str_week_name = str_week_name.substring(0, str_week_name.length() - 1);
        // Three fixed id patterns replace the joined labels with a single summary text.
        if (TextUtils.equals(str_week_index, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            str_week_name = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(str_week_index, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            str_week_name = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(str_week_index, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            str_week_name = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        tvStudyDay.setText(str_week_name);
    }

    private void showWeekPop() {


        PickWeekDayPop.with(context)
                .setWeekDays(weekDayList)
                .setCheckListener(new PickWeekDayPop.onCheckListener() {
                    @Override
                    public void onCheck(List<StudyConfigModel.WeekMdel> weekMdelList) {
                        // The popup's list replaces the working list, and the label is rebuilt
                        // from it.
                        weekDayList = weekMdelList;
                        showWeekDayText();
                    }
                })
                .show(llParent);
    }

    @Override
    protected void initView() {
        //默认学习配置，非默认独立配置，
        //每个课程独立占有自己的配置信息
        //当前课程已存在配置时，直接回显相应的配置
        //否则创建
        planId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isCreatePlan = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));

        String entry = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        boolean isStudyCourse = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvSaveConfig = (TextView) findViewById(R.id.tv_save_config);
        TextView tvSave = (TextView) findViewById(R.id.tv_save);
        checkBoxCl = (ConstraintLayout) findViewById(R.id.checkbox_cl);

        text_checkbox = (TextView) findViewById(R.id.text_checkbox);
        text_checkbox.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        item_cb_choose = (CheckBox) findViewById(R.id.item_cb_choose);
        item_cb_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the current activated state, passes the new and old states to the adapter,
                // then flips the control.
                boolean isSetChange = !item_cb_choose.isActivated();
                adapter.isAllSelect(isSetChange,item_cb_choose.isActivated());//是否全选
                item_cb_choose.setActivated(!item_cb_choose.isActivated());             //设置checkbox的全选按钮状态

                MaterialListModel m = new MaterialListModel();
                List<MaterialListModel> list2 = new ArrayList<>();

                // Each material's select flag is inverted one by one rather than set to the new
                // state; this needs list, so the data must have loaded.
                for (int i = 0; i < list.size(); i++) {
                    ColumnListModel list3 = list.get(i);
                    list2 =list3.getMaterial_list();
                    for (int s = 0 ;s<list2.size() ; s++) {
                        MaterialListModel m2 = list2.get(s);
                      m2.setSelect(!m2.isSelect());
                    }
                }
                adapter.setCheckBox(item_cb_choose);
                adapter.notifyDataSetChanged();
            }
        });


        TextView tv_course_title = (TextView) findViewById(R.id.tv_course_title);
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tvStartDate = (TextView) findViewById(R.id.tvStartDate);
        tvStudyType = (TextView) findViewById(R.id.tvStudyType);
        tvStudyAverage = (TextView) findViewById(R.id.tvStudyAverage);
        tvStudyDay = (TextView) findViewById(R.id.tvStudyDay);
        llParent = findViewById(R.id.llParent);
        cbTaskButton = (CheckBox) findViewById(R.id.cb_task_button);

        findViewById(R.id.llStartDate).setOnClickListener(clickListener);
        findViewById(R.id.llStudyType).setOnClickListener(clickListener);
        findViewById(R.id.llStudyAverage).setOnClickListener(clickListener);
        findViewById(R.id.llStudyDay).setOnClickListener(clickListener);

        GradientDrawableHelper.whit(tvSaveConfig).setCornerRadius(MBADimension.dip2px(4));
        tvSaveConfig.setOnClickListener(clickListener);

        TextView delete = (TextView) findViewById(R.id.tv_delete);

        //获取课程信息
        String cId;
        String cType;
        String title;
        String imgUrl;
        // The entry is parsed either as a StudyCourseModel or as a MyCourseModel.DataBean copied
        // into a new StudyCourseModel; in the second shape the stored logo is the thumbnail while
        // imgUrl uses the full logo.
        if (isStudyCourse) {
            courseModel = MBAJsonUtils.jsonToModel(entry, StudyCourseModel.class);
            cId = courseModel.getItem_id() + "";
            cType = courseModel.getItem_type();
            title = courseModel.getTitle();
            imgUrl = courseModel.getLogo();
        } else {
            MyCourseModel.DataBean myCourseModel = MBAJsonUtils.jsonToModel(entry, MyCourseModel.DataBean.class);
            courseModel = new StudyCourseModel();
            courseModel.setTitle(myCourseModel.getTitle());
            courseModel.setLogo(myCourseModel.getThumb_logo());
            courseModel.setItem_id(myCourseModel.getId());
            courseModel.setItem_type(myCourseModel.getType());

            cId = myCourseModel.getId() + "";
            cType = myCourseModel.getType();
            title = myCourseModel.getTitle();
            imgUrl = myCourseModel.getLogo();
        }

        tv_course_title.setText(title);
        GradientDrawableHelper.whit(tv_course_title).setColor(2131099863);

        //获取配置id
        String configId = planId + StringFog.decrypt(new byte[]{}, new byte[]{}) + cId;

        studyDataHelper = new StudyDataHelper();
        studyDataHelper.setDataBean(cId, cType, title, imgUrl);
        studyDataHelper.setConfigId(configId);

        initAdapter();
        // Starts the course-data fetch, which ends in onGetCourseData.
        studyDataHelper.getDatas(context, this);

        mStudyConfigModel = StudyConfigModel.get(configId);

        // A course without a stored config gets defaults: today as the start date, an amount of 3,
        // and the default weekday set.
        if (mStudyConfigModel == null) {
            mStudyConfigModel = new StudyConfigModel();

            mStudyConfigModel.setId(configId);
            mStudyConfigModel.setCid(cId);
            mStudyConfigModel.setPlanId(planId);
            mStudyConfigModel.setCType(cType);
            mStudyConfigModel.setPlanStartDate(DateFormatUtis.getToday());
            mStudyConfigModel.setStudyNum(3);
            mStudyConfigModel.setWeekMdels(defaultWeekDay());
            studyNum=3;

        } else {
            // An existing config relabels the save button; the branch below may relabel it again.
            tvSaveConfig.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // Without a class id, the first stored plan decides whether the extra save button appears.
        // It counts as a user plan when it has courses or when planId is shorter than 10
        // characters; otherwise the main button is relabeled and tv_save is shown.
        if (TextUtils.isEmpty(classId)) {
            //没有可用的已有计划时，显示单独的保存按钮
            boolean isUserConfig = false;
            List<StudyPlanModel> planModelList = StudyPlanModel.getAllPlanList();
            if (planModelList != null && planModelList.size() != 0) {
                StudyPlanModel plan = StudyPlanModel.getAllPlanList().get(0);
                if (plan != null && plan.getPlan_course() != null) {
                    if (plan.getPlan_course().size() != 0 || planId.length() < 10) {
                        isUserConfig = true;
                    }
                }
            }

            if (!isUserConfig) {
                tvSaveConfig.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvSave.setVisibility(View.VISIBLE);
                tvSave.setOnClickListener(clickListener);
            }
        }

        delete.setOnClickListener(clickListener);
        // Delete is offered only when the config carries a key; the newly created config above is
        // not given one here.
        delete.setVisibility(mStudyConfigModel.get_key() == null ? View.GONE :View.VISIBLE);



        // Keeps isUseTask and the adapter's task mode in step; before data arrives only the flags
        // are set, and afterwards the list is redrawn and the select-all state is applied again.
        cbTaskButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isUseTask = isChecked;
                adapter.setIsUesTask(isChecked);
                if(list == null){
                    return;
                }
                adapter.notifyDataSetChanged();
                item_cb_choose.isActivated();
                adapter.isAllSelect(item_cb_choose.isActivated(),item_cb_choose.isActivated());//是否全选
            }
        });
        initShow();
    }
    /**
     * Records the checkbox and leaves its activated state equal to b: an activated box is first
     * cleared, then b true sets it back to active.
     */
    public void ischangeSelect(CheckBox item_cb_choose,boolean b){
        this.item_cb_choose = item_cb_choose;
        if(item_cb_choose == null){
            return;
        }
        if(item_cb_choose.isActivated()){
            this.item_cb_choose.setActivated(!item_cb_choose.isActivated());
        }
        if (b) {
            this.item_cb_choose.setActivated(!item_cb_choose.isActivated());
        }
    }

    @Override
    protected int layoutId() {
        return 2131492927;
    }

    @Override
    public void onBackPressed() {

        // When the screen was opened with this creation flag, the same code is returned as the
        // result before closing.
        if (isCreatePlan == 10010) {
            setResult(10010);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base-class flags are assigned before super.onCreate() so they already hold when
        // that call runs.
        this.isShowBottomFragment = false;
        this.isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onGetCourseData(List<ColumnListModel> list, boolean isSuccess) {
        // A failed fetch shows a toast and leaves through onBackPressed, so the creation-flag
        // result still applies.
        if (!isSuccess) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            onBackPressed();
            return;
        }
        this.list = list;

        int selectItemNum = 0;
        int itemTotalNum = 0;
        // The null check covers a callback that arrives before initView assigns mStudyConfigModel.
        // Saved material ids and task ids are marked on the fresh list, and the materials are
        // counted.
        if (mStudyConfigModel != null && mStudyConfigModel.getCustom_detail() != null) {
            CustomDetailEntity detail = mStudyConfigModel.getCustom_detail();
            List<String> mateialList = detail.getMaterials();
            List<String> tasks = detail.getTasks();
            for (ColumnListModel columnListModel : list) {
                itemTotalNum = itemTotalNum + columnListModel.getMaterial_list().size();
                for (MaterialListModel materialListModel : columnListModel.getMaterial_list()) {
                    if (mateialList.contains(materialListModel.getId())) {
                        materialListModel.setSelect(true);
                        selectItemNum++;
                    }
                }
                if (columnListModel.getTask_info() != null) {
                    if (tasks.contains(columnListModel.getTask_info().getCid())) {
                        columnListModel.setSelectHomework(true);
                    }
                }
            }

            // Select-all is activated only in custom mode with every material selected; 10 of 10
            // activates it, while 9 of 10 does not.
            if(mStudyConfigModel.getCustom() && selectItemNum == itemTotalNum){
                item_cb_choose.setActivated(true);
            }
        }


        // The list, its column models and the select-all control are handed to the adapter only
        // after the saved selections are marked.
        adapter.setDataList(list);
        adapter.setColumnListModels(list);
        adapter.setCheckBox(item_cb_choose);
    }

}
