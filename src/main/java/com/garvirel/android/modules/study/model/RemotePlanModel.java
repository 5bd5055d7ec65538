/*
 * Data holder for a plan as listed. It carries id, type, title, description, update time, state,
 * day range, the plan's materials and courses, and a ClassModel, on top of MBAMulModel. Two
 * further fields, isLocal and planDate, hold a boolean flag and a date string beside the plan
 * data. isClass derives a boolean from plan_type. Each getter returns the stored reference, so a
 * list obtained through it is the same object held here.
 */
package com.garvirel.android.modules.study.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class RemotePlanModel extends MBAMulModel {

    /**
     * A long here, while RemotePlanDetailModel keeps plan_id as an int, so values above the int
     * range fit only in this class.
     */
    private long plan_id;
    private String plan_type;
    private String plan_title;
    private String plan_description;
    /**
     * Kept as a String, unlike RemotePlanDetailModel, whose updatetime is a long.
     */
    private String plan_updatetime;
    private String plan_state;
    private String start_day;
    private String end_day;

    private List<StudyMaterialModel> plan_material;
    private List<StudyCourseModel> plan_course;
    private ClassModel class_info;

    /**
     * Defaults to false, and only setLocal changes it.
     */
    private boolean isLocal;
    private String planDate;

    public ClassModel getClass_info() {
        return class_info;
    }

    public String getEnd_day() {
        return end_day;
    }

    public String getPlanDate() {
        return planDate;
    }

    public List<StudyCourseModel> getPlan_course() {
        return plan_course;
    }

    public String getPlan_description() {
        return plan_description;
    }

    public long getPlan_id() {
        return plan_id;
    }

    public List<StudyMaterialModel> getPlan_material() {
        return plan_material;
    }

    public String getPlan_state() {
        return plan_state;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public String getPlan_updatetime() {
        return plan_updatetime;
    }

    public String getStart_day() {
        return start_day;
    }

    /**
     * Compares plan_type by content with a constant from StringFog.decrypt. TextUtils.equals
     * accepts null on either side, so a plan whose plan_type was never set does not throw here.
     */
    public boolean isClass() {
        return TextUtils.equals(plan_type, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setClass_info(ClassModel class_info) {
        this.class_info = class_info;
    }

    public void setEnd_day(String end_day) {
        this.end_day = end_day;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setPlan_course(List<StudyCourseModel> plan_course) {
        this.plan_course = plan_course;
    }

    public void setPlan_description(String plan_description) {
        this.plan_description = plan_description;
    }

    public void setPlan_id(long plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_material(List<StudyMaterialModel> plan_material) {
        this.plan_material = plan_material;
    }

    public void setPlan_state(String plan_state) {
        this.plan_state = plan_state;
    }

    public void setPlan_title(String plan_title) {
        this.plan_title = plan_title;
    }

    public void setPlan_type(String plan_type) {
        this.plan_type = plan_type;
    }

    public void setPlan_updatetime(String plan_updatetime) {
        this.plan_updatetime = plan_updatetime;
    }

    public void setStart_day(String start_day) {
        this.start_day = start_day;
    }
}
