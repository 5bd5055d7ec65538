/*
 * Persists one study configuration for a plan through DaoManager.getStudyConfigDao(), with static
 * helpers to save, fetch by id, query by planId and delete. The full constructor takes every field
 * including _key, and the no-argument constructor leaves all fields at their defaults. Two
 * PropertyConverter classes map the WeekMdel list and the CustomDetailEntity to and from JSON
 * strings via MBAJsonUtils. studyDays and type turn the week flags and allocationType into
 * strings.
 */
package com.garvirel.android.modules.study.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StudyConfigModel {

    /**
     * Returned by both getCustom and isCustom, which read the same field.
     */
    private boolean custom;
    private CustomDetailEntity custom_detail;

    /**
     * Only 0, 1 and 2 map to a string in type(); any other value yields an empty string.
     */
    private int allocationType;
    private String cType;
    private boolean useTask;
    private String id;
    private String planId;
    private String cid;
    private String planStartDate;
    private long studyNum;

    /**
     * Read by studyDays, which iterates it directly, so it must be non-null when that method runs.
     */
    private List<WeekMdel> weekMdels;
    /**
     * A boxed Long, so unlike the other numeric fields it can be null.
     */
    private Long _key;

    public StudyConfigModel(Long _key, String id, String planId, String cid, String cType, String planStartDate,
                            int allocationType, long studyNum, List<WeekMdel> weekMdels, boolean useTask, boolean custom,
                            CustomDetailEntity custom_detail) {
        this._key = _key;
        this.id = id;
        this.planId = planId;
        this.cid = cid;
        this.cType = cType;
        this.planStartDate = planStartDate;
        this.allocationType = allocationType;
        this.studyNum = studyNum;
        this.weekMdels = weekMdels;
        this.useTask = useTask;
        this.custom = custom;
        this.custom_detail = custom_detail;
    }

    public StudyConfigModel() {
    }


    /**
     * The static helpers pass their argument straight to the study config DAO and add no checks of
     * their own.
     */
    public static void delete(StudyConfigModel studyConfigModel) {
        DaoManager.getStudyConfigDao().deleteModel(studyConfigModel);
    }

    public static void deleteList(List<StudyConfigModel> studyConfigModelList) {
        DaoManager.getStudyConfigDao().deleteList(studyConfigModelList);
    }

    public static StudyConfigModel get(String id) {
        return DaoManager.getStudyConfigDao().queryModel(id);
    }

    public static List<StudyConfigModel> queryListByPlanId(String planId) {
        return DaoManager.getStudyConfigDao().queryListByPlanId(planId);
    }

    public static void save(StudyConfigModel studyConfigModel) {
        DaoManager.getStudyConfigDao().insertModel(studyConfigModel);
    }

    public int getAllocationType() {
        return this.allocationType;
    }

    public String getCType() {
        return this.cType;
    }

    public String getCid() {
        return this.cid;
    }

    public boolean getCustom() {
        return this.custom;
    }

    public CustomDetailEntity getCustom_detail() {
        return this.custom_detail;
    }

    public String getId() {
        return this.id;
    }

    public String getPlanId() {
        return this.planId;
    }

    public String getPlanStartDate() {
        return planStartDate;
    }

    public long getStudyNum() {
        return this.studyNum;
    }

    public boolean getUseTask() {
        return this.useTask;
    }

    public List<WeekMdel> getWeekMdels() {
        return this.weekMdels;
    }
    public Long get_key() {
        return this._key;
    }
    public boolean isCustom() {
        return custom;
    }

    public void setAllocationType(int allocationType) {
        this.allocationType = allocationType;
    }

    public void setCType(String cType) {
        this.cType = cType;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setCustom_detail(CustomDetailEntity custom_detail) {
        this.custom_detail = custom_detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public void setStudyNum(long studyNum) {
        this.studyNum = studyNum;
    }

    public void setUseTask(boolean useTask) {
        this.useTask = useTask;
    }

    public void setWeekMdels(List<WeekMdel> weekMdels) {
        this.weekMdels = weekMdels;
    }
    public void set_key(Long _key) {
        this._key = _key;
    }
    /**
     * Joins the ids of the study days, each followed by a separator.
     */
    public String studyDays() {
        // Starts empty, so a week with no study days yields an empty string.
        String days = "";
        // A list loaded through WeekMdelConverter from an empty value is an empty list, which
        // simply yields an empty result.
        for (WeekMdel weekMdel : weekMdels) {
            if (weekMdel.isStudy()) {
                // Each study day adds its id and then the separator, so a non-empty result ends
                // with a separator. Example: ids 1 (study), 2 (not) and 3 (study) give "1",
                // separator, "3", separator.
                days = days.concat(String.valueOf(weekMdel.getId())).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        return days;
    }

    /**
     * Maps allocationType 0, 1 and 2 to three constants from StringFog.decrypt. A value such as 3
     * or -1 falls through to the final return and yields an empty string.
     */
    public String type() {
        if (allocationType == 0) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (allocationType == 1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (allocationType == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return "";
    }

    public static class CustomConverter implements PropertyConverter<CustomDetailEntity, String> {

        @Override
        public CustomDetailEntity convertToEntityProperty(String databaseValue) {
            // TextUtils.isEmpty is true for both null and "", and either gives a new
            // CustomDetailEntity whose materials and tasks are null, never a null entity.
            if (TextUtils.isEmpty(databaseValue)) {
                return new CustomDetailEntity();
            }
            // Parses the stored JSON back into a CustomDetailEntity.
            return MBAJsonUtils.jsonToModel(databaseValue, CustomDetailEntity.class);
        }

        @Override
        public String convertToDatabaseValue(CustomDetailEntity entityProperty) {
            // Serializes the entity to a JSON string with MBAJsonUtils.
            return MBAJsonUtils.objectToString(entityProperty);
        }
    }

    /**
     * One day of the week: an int id and whether it is a study day. studyDays reads both.
     */
    public static class WeekMdel {

        private int id;
        private boolean isStudy;

        public int getId() {
            return id;
        }

        public boolean isStudy() {
            return isStudy;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStudy(boolean study) {
            isStudy = study;
        }
    }

    public static class WeekMdelConverter implements PropertyConverter<List<WeekMdel>, String> {

        @Override
        public List<WeekMdel> convertToEntityProperty(String databaseValue) {
            if (TextUtils.isEmpty(databaseValue)) {
                // Collections.emptyList() is immutable, so adding to the returned list throws
                // UnsupportedOperationException. Replace it through setWeekMdels instead.
                return Collections.emptyList();
            }
            // Parses the stored JSON array into a list of WeekMdel.
            return MBAJsonUtils.jsonToList(databaseValue, WeekMdel.class);
        }


        @Override
        public String convertToDatabaseValue(List<WeekMdel> entityProperty) {
            // Serializes the whole list, study flags included, back to one JSON string.
            return MBAJsonUtils.objectToString(entityProperty);
        }
    }


}
