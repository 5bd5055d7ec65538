/*
 * Holds one study plan's data and persists it through the study-plan DAO from DaoManager, using
 * static helpers to save, look up, list and delete rows. The two plan lists are stored as JSON
 * text: the nested converters turn each list into a string when writing and parse it back when
 * reading. An empty stored string reads back as an empty list. Cloning copies the local material
 * list so that the copy's membership can be edited without touching the original.
 */
package com.garvirel.android.modules.study.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StudyPlanModel implements Cloneable {
    /**
     * Database row key. It stays null until the DAO assigns one, and delete relies on that to skip
     * plans that were never stored.
     */
    private Long pkey;

    private long plan_id;// 学习计划的id
    private String plan_title;// 学习计划的标题
    private String new_plan_id;// 新计划id
    private String plan_type;// 学习计划的类型
    private String description;// 学习计划的描述
    private String days;// 学习计划的天数
    private String members;// 参与者
    private String classId;// 所属的班级id
    private String image; //图片
    private String createTime;
    private String state;
    private boolean isLocal;//是否是本地编辑完成的计划

    // 计划的课程列表
    private List<StudyCourseModel> plan_course;

    // 本地的自定义学习计划的课程列表
    private List<LocalPlanMaterialModel> loacalMaterialList;

    /**
     * Seeds plan_id with the current time in milliseconds, so a new plan gets a time-based id
     * before any server id exists.
     */
    public StudyPlanModel() {
        plan_id = System.currentTimeMillis();
    }

    /**
     * Stores both lists by reference, so later changes to the passed lists also show up in this
     * model.
     */
    public StudyPlanModel(Long pkey, long plan_id, String plan_title, String new_plan_id, String plan_type,
                          String description, String days, String members, String classId, String image, String createTime, String state,
                          boolean isLocal, List<StudyCourseModel> plan_course, List<LocalPlanMaterialModel> loacalMaterialList) {
        this.pkey = pkey;
        this.plan_id = plan_id;
        this.plan_title = plan_title;
        this.new_plan_id = new_plan_id;
        this.plan_type = plan_type;
        this.description = description;
        this.days = days;
        this.members = members;
        this.classId = classId;
        this.image = image;
        this.createTime = createTime;
        this.state = state;
        this.isLocal = isLocal;
        this.plan_course = plan_course;
        this.loacalMaterialList = loacalMaterialList;
    }

    /**
     * super.clone copies every field shallowly. Going through the getter means the list is never
     * null here, so a null list on the original becomes a fresh empty list on the clone. The new
     * ArrayList holds the same element objects, so editing an element still affects both plans.
     * plan_course stays shared.
     */
    @Override
    public StudyPlanModel clone() throws CloneNotSupportedException {
        StudyPlanModel studyPlanModel = (StudyPlanModel) super.clone();
        List<LocalPlanMaterialModel> list = studyPlanModel.getLoacalMaterialList();
        if (list != null) {
            List newList = new ArrayList(list);
            studyPlanModel.setLoacalMaterialList(newList);
        }
        return studyPlanModel;
    }

    /**
     * Maps the course list to one JSON text column and back.
     */
    public static class CourseConverter implements PropertyConverter<List<StudyCourseModel>, String> {

        @Override
        public List<StudyCourseModel> convertToEntityProperty(String databaseValue) {
            // A null or empty column yields Collections.emptyList(), which is immutable, so
            // callers must not add to the result.
            if (TextUtils.isEmpty(databaseValue)) {
                return Collections.emptyList();
            } else {
                return MBAJsonUtils.jsonToList(databaseValue, StudyCourseModel.class);
            }
        }

        @Override
        public String convertToDatabaseValue(List<StudyCourseModel> entityProperty) {
            return MBAJsonUtils.objectToString(entityProperty);
        }
    }

    /**
     * Same JSON mapping for the locally edited material list.
     */
    public static class LocalPlanMaterialConverter implements PropertyConverter<List<LocalPlanMaterialModel>, String> {

        @Override
        public List<LocalPlanMaterialModel> convertToEntityProperty(String databaseValue) {
            // Logs the raw stored string before it is parsed.
            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), databaseValue);
            if (TextUtils.isEmpty(databaseValue)) {
                return Collections.emptyList();
            } else {
                return MBAJsonUtils.jsonToList(databaseValue, LocalPlanMaterialModel.class);
            }
        }

        @Override
        public String convertToDatabaseValue(List<LocalPlanMaterialModel> entityProperty) {
            return MBAJsonUtils.objectToString(entityProperty);
        }
    }

    /**
     * Same JSON mapping for lists of StudyMaterialModel.
     */
    public static class MaterialConverter implements PropertyConverter<List<StudyMaterialModel>, String> {

        @Override
        public List<StudyMaterialModel> convertToEntityProperty(String databaseValue) {
            if (TextUtils.isEmpty(databaseValue)) {
                return Collections.emptyList();
            } else {
                return MBAJsonUtils.jsonToList(databaseValue, StudyMaterialModel.class);
            }
        }

        @Override
        public String convertToDatabaseValue(List<StudyMaterialModel> entityProperty) {
            return MBAJsonUtils.objectToString(entityProperty);
        }
    }

    /**
     * A non-null plan without a pkey has no row, so it returns early instead of reaching the DAO.
     */
    public static void delete(StudyPlanModel studyPlanModel) {
        if (studyPlanModel != null && studyPlanModel.getPkey() == null) {
            return;
        }
        DaoManager.getStudyPlanDao().deleteModel(studyPlanModel);
    }

    /**
     * Removes every stored plan through the DAO.
     */
    public static void deleteAll() {
        DaoManager.getStudyPlanDao().deleteAll();
    }


    /**
     * Looks up one plan by the given id through the DAO's queryModel.
     */
    public static StudyPlanModel get(long planId) {
        return DaoManager.getStudyPlanDao().queryModel(planId);
    }

    public static List<StudyPlanModel> getAllPlanList() {
        return DaoManager.getStudyPlanDao().queryList();
    }

    /**
     * 保存计划
     */
    public static void save(StudyPlanModel localMateriaModel) {
        // Hands the model to the DAO's insertModel. Reading it back later goes through the
        // converters above.
        DaoManager.getStudyPlanDao().insertModel(localMateriaModel);
    }

    public String getClassId() {
        return classId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDays() {
        return days;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the same flag as isLocal(). Both names read one field.
     */
    public boolean getIsLocal() {
        return this.isLocal;
    }

    /**
     * Lazily creates and keeps an empty list, so callers can add to the result without a null
     * check, and later calls return that same list.
     */
    public List<LocalPlanMaterialModel> getLoacalMaterialList() {
        if (loacalMaterialList == null) {
            loacalMaterialList = new ArrayList<>();
        }
        return loacalMaterialList;
    }

    public String getMembers() {
        return members;
    }

    public String getNew_plan_id() {
        return new_plan_id;
    }

    public Long getPkey() {
        return pkey;
    }

    /**
     * Unlike the material list, this can return null when no courses were set.
     */
    public List<StudyCourseModel> getPlan_course() {
        return plan_course;
    }

    public long getPlan_id() {
        return plan_id;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public String getState() {
        return state;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * setIsLocal and setLocal write the same field, so either name can be used.
     */
    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setLoacalMaterialList(List<LocalPlanMaterialModel> loacalMaterialList) {
        this.loacalMaterialList = loacalMaterialList;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public void setNew_plan_id(String new_plan_id) {
        this.new_plan_id = new_plan_id;
    }

    public void setPkey(Long pkey) {
        this.pkey = pkey;
    }

    public void setPlan_course(List<StudyCourseModel> plan_course) {
        this.plan_course = plan_course;
    }

    public void setPlan_id(long plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_title(String plan_title) {
        this.plan_title = plan_title;
    }

    public void setPlan_type(String plan_type) {
        this.plan_type = plan_type;
    }

    public void setState(String state) {
        this.state = state;
    }
}
