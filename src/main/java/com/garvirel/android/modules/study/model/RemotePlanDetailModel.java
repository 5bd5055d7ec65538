/*
 * Data holder for one plan's detail: ids, title, description, image, share URL, day range, state
 * and update time, plus the courses and materials attached to the plan. The nested
 * PlanMaterialBean groups StudyMaterialModel entries under a day and a week, with a completion
 * value and a state. Two derived checks turn the int flags create and is_join into booleans, each
 * true only for the value 1. No setter validates its input, so list fields stay null until set.
 */
package com.garvirel.android.modules.study.model;

import java.util.List;

public class RemotePlanDetailModel {

    private String class_id;
    /**
     * Read by isCanEdit. Any value other than 1, including the default 0, counts as false.
     */
    private int create;
    private String end_day;
    /**
     * Read by isJoinPlan, which uses the same rule of true only for 1.
     */
    private int is_join;
    private int members;
    private int plan_days;
    private String plan_description;
    /**
     * Stored as int here, while RemotePlanModel keeps plan_id as a long, so copying an id from
     * that class into this one needs a narrowing cast.
     */
    private int plan_id;
    private String plan_image;
    private String plan_title;
    private String plan_type;
    private String share_url;
    private String start_day;
    private String state;
    private long updatetime;
    private List<StudyCourseModel> plan_course;
    private List<PlanMaterialBean> plan_material;

    public String getClass_id() {
        return class_id;
    }

    public int getCreate() {
        return create;
    }

    public String getEnd_day() {
        return end_day;
    }

    public int getIs_join() {
        return is_join;
    }

    public int getMembers() {
        return members;
    }

    public List<StudyCourseModel> getPlan_course() {
        return plan_course;
    }

    public int getPlan_days() {
        return plan_days;
    }

    public String getPlan_description() {
        return plan_description;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public String getPlan_image() {
        return plan_image;
    }

    public List<PlanMaterialBean> getPlan_material() {
        return plan_material;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getStart_day() {
        return start_day;
    }

    public String getState() {
        return state;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    /**
     * Example: create 1 gives true, while 0 or 2 give false.
     */
    public boolean isCanEdit(){
        return create == 1;
    }

    /**
     * Example: is_join 1 gives true, while the default 0 gives false.
     */
    public boolean isJoinPlan(){
        return is_join == 1;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCreate(int create) {
        this.create = create;
    }

    public void setEnd_day(String end_day) {
        this.end_day = end_day;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public void setPlan_course(List<StudyCourseModel> plan_course) {
        this.plan_course = plan_course;
    }

    public void setPlan_days(int plan_days) {
        this.plan_days = plan_days;
    }

    public void setPlan_description(String plan_description) {
        this.plan_description = plan_description;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_image(String plan_image) {
        this.plan_image = plan_image;
    }

    public void setPlan_material(List<PlanMaterialBean> plan_material) {
        this.plan_material = plan_material;
    }

    public void setPlan_title(String plan_title) {
        this.plan_title = plan_title;
    }

    public void setPlan_type(String plan_type) {
        this.plan_type = plan_type;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStart_day(String start_day) {
        this.start_day = start_day;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Holds one entry of plan_material: day and week strings, a state string, the material list,
     * and a boxed completion value.
     */
    public static class PlanMaterialBean {

        /**
         * Boxed Integer, so it stays null when never set. Unboxing it into an int without a null
         * check throws NullPointerException.
         */
        private Integer complete;
        private String day;
        private String state;
        private String week;
        /**
         * Null until setMaterials runs, because no getter here creates a default list.
         */
        private List<StudyMaterialModel> materials;

        public Integer getComplete() {
            return complete;
        }

        public String getDay() {
            return day;
        }

        public List<StudyMaterialModel> getMaterials() {
            return materials;
        }

        public String getState() {
            return state;
        }

        public String getWeek() {
            return week;
        }

        public void setComplete(Integer complete) {
            this.complete = complete;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setMaterials(List<StudyMaterialModel> materials) {
            this.materials = materials;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setWeek(String week) {
            this.week = week;
        }


    }
}
