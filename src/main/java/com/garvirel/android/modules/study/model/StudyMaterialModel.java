/*
 * Describes one material row that can go into a multi-item list, since it extends BaseItemData.
 * Most members are plain accessors; two carry logic. getTaskModel builds a StudyTaskModel from
 * material_id, task_url and material_title on its first call and caches it. isTask reports true
 * when the flag was set or when material_type equals one fixed string.
 */
package com.garvirel.android.modules.study.model;

import android.text.TextUtils;

import com.freelib.multiitem.item.BaseItemData;
import com.garvirel.android.StringFog;

public class StudyMaterialModel extends BaseItemData {

    /**
     * 列表颜色
     */
    private String color;

    /**
     * 是否报名
     */
    private String is_signup;

    /**
     * 是否开始课程
     */
    private int is_start_course;
    /**
     * item_id
     */
    private String item_id;
    /**
     * item_type
     */
    private String item_type;

    /**
     * 已学进度
     */
    private String learn_radio;

    /**
     * material_id
     */
    private String material_id;

    /**
     * 用时
     */
    private String material_time;

    /**
     * 课程标题
     */
    private String material_title;

    /**
     * 课程类型
     */
    private String material_type;

    /**
     * parent_logo
     */
    private String parentLogo;

    /**
     * parent_title
     */
    private String parentTitle;

    /**
     * 是否任务
     */
    private boolean isTask;

    /**
     * 如果是任务
     */
    private StudyTaskModel taskModel;

    /**
     * 任务是否完成
     */
    private int task_done;

    /**
     * 任务链接
     */
    private String task_url;

    /**
     * 讲师头像
     */
    private String teacher_img;
    //配置id
    private long planId;

    public String getColor() {
        return color;
    }


    public String getIs_signup() {
        return is_signup;
    }


    public int getIs_start_course() {
        return is_start_course;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getLearn_radio() {
        return learn_radio;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public String getMaterial_time() {
        return material_time;
    }

    public String getMaterial_title() {
        return material_title;
    }

    public String getMaterial_type() {
        return material_type;
    }

    public String getParentLogo() {
        return parentLogo;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    /**
     * planId is a long here, while StudyConfigModel keeps PlanId as a String.
     */
    public long getPlanId() {
        return planId;
    }

    /**
     * The task model is built only while taskModel is null and is reused afterwards, so later
     * changes to material_id, task_url or material_title don't reach it. For example, with
     * material_id "7" and no model set, the first call makes one whose cid is "7", and a later
     * setMaterial_id("8") leaves it at "7". Calling setTaskModel(null) makes the next call rebuild
     * from the current fields.
     */
    public StudyTaskModel getTaskModel() {
        if (taskModel == null) {
            taskModel = new StudyTaskModel();
            taskModel.setCid(material_id);
            taskModel.setUrl(task_url);
            taskModel.setTitle(material_title);
        }
        return taskModel;
    }

    public int getTask_done() {
        return task_done;
    }

    public String getTask_url() {
        return task_url;
    }

    public String getTeacher_img() {
        return teacher_img;
    }

    /**
     * TextUtils.equals compares without throwing when material_type is null. A true flag wins
     * whatever material_type holds.
     */
    public boolean isTask() {
        return isTask || TextUtils.equals(material_type, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public void setColor(String color) {
        this.color = color;
    }


    public void setIs_signup(String is_signup) {
        this.is_signup = is_signup;
    }


    public void setIs_start_course(int is_start_course) {
        this.is_start_course = is_start_course;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setLearn_radio(String learn_radio) {
        this.learn_radio = learn_radio;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public void setMaterial_time(String material_time) {
        this.material_time = material_time;
    }

    public void setMaterial_title(String material_title) {
        this.material_title = material_title;
    }

    public void setMaterial_type(String material_type) {
        this.material_type = material_type;
    }

    public void setParentLogo(String parentLogo) {
        this.parentLogo = parentLogo;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    /**
     * Sets only the explicit flag; isTask can still return true while this is false, through
     * material_type.
     */
    public void setTask(boolean task) {
        isTask = task;
    }

    /**
     * A model passed here replaces the lazily built one; null lets getTaskModel build a fresh one
     * on its next call.
     */
    public void setTaskModel(StudyTaskModel taskModel) {
        this.taskModel = taskModel;
    }

    public void setTask_done(int task_done) {
        this.task_done = task_done;
    }

    public void setTask_url(String task_url) {
        this.task_url = task_url;
    }

    public void setTeacher_img(String teacher_img) {
        this.teacher_img = teacher_img;
    }
}
