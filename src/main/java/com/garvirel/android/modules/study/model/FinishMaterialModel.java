/*
 * Data holder for a material entry tied to a plan: the material's ids, title, type and time, the
 * plan's id, title and type, a task URL and a teacher image. Every member is a plain get/set pair
 * except isTask, which derives a boolean from material_type. Nothing here validates or converts
 * values, so int fields read 0 and strings read null until their setters run.
 */
package com.garvirel.android.modules.study.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;

public class FinishMaterialModel {

    /**
     * Ids are primitive ints, so a value that was never set reads as 0 and cannot be told apart
     * from an explicit zero.
     */
    private int item_id;
    private String item_type;
    private int material_id;
    private int material_time;
    private String material_title;
    private String material_type;
    private int plan_id;
    private String plan_title;
    private String plan_type;
    private String task_url;
    private String teacher_img;

    public int getItem_id() {
        return item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public int getMaterial_id() {
        return material_id;
    }

    public int getMaterial_time() {
        return material_time;
    }

    public String getMaterial_title() {
        return material_title;
    }

    public String getMaterial_type() {
        return material_type;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public String getTask_url() {
        return task_url;
    }

    public String getTeacher_img() {
        return teacher_img;
    }

    /**
     * Compares material_type by content with a constant string returned by StringFog.decrypt.
     * TextUtils.equals accepts null on either side, so this does not throw even before
     * setMaterial_type has been called.
     */
    public boolean isTask(){
        return TextUtils.equals(material_type, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setMaterial_id(int material_id) {
        this.material_id = material_id;
    }

    public void setMaterial_time(int material_time) {
        this.material_time = material_time;
    }

    public void setMaterial_title(String material_title) {
        this.material_title = material_title;
    }

    public void setMaterial_type(String material_type) {
        this.material_type = material_type;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_title(String plan_title) {
        this.plan_title = plan_title;
    }

    public void setPlan_type(String plan_type) {
        this.plan_type = plan_type;
    }

    public void setTask_url(String task_url) {
        this.task_url = task_url;
    }

    public void setTeacher_img(String teacher_img) {
        this.teacher_img = teacher_img;
    }
}
