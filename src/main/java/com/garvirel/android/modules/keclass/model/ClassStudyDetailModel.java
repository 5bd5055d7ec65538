/*
 * Holds study detail in three parts: material progress fields, a member course record, and four
 * task score strings. It extends MBAMulModel, as ClassInfoModel and ClassStudyMaterialModel do.
 * The three parts are static nested types filled in through setters. Each part is null until it is
 * set, so readers must check for null before calling its getters.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.framework.app.model.MBAMulModel;

public class ClassStudyDetailModel extends MBAMulModel {


    private Material_infoEntity material_info;

    private Member_course_infoEntity member_course_info;

    private TasksEntity tasks;

    public Material_infoEntity getMaterial_info() {
        return material_info;
    }

    public Member_course_infoEntity getMember_course_info() {
        return member_course_info;
    }

    public TasksEntity getTasks() {
        return tasks;
    }

    public void setMaterial_info(Material_infoEntity material_info) {
        this.material_info = material_info;
    }

    public void setMember_course_info(Member_course_infoEntity member_course_info) {
        this.member_course_info = member_course_info;
    }

    public void setTasks(TasksEntity tasks) {
        this.tasks = tasks;
    }

    /**
     * All three values are Strings, so complete_num, duration and materials can't be compared or
     * summed without parsing.
     */
    public static class Material_infoEntity {

        private String complete_num;

        private String duration;

        private String materials;

        public String getComplete_num() {
            return complete_num;
        }

        public String getDuration() {
            return duration;
        }

        public String getMaterials() {
            return materials;
        }

        public void setComplete_num(String complete_num) {
            this.complete_num = complete_num;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setMaterials(String materials) {
            this.materials = materials;
        }
    }

    public static class Member_course_infoEntity {

        private String cert;
        /**
         * createTime and finishTime are primitive ints, so they read 0 when never set. finishRate
         * between them is a String, so one record mixes numeric and text types.
         */
        private int createTime;
        private String finishRate;
        private int finishTime;
        private String id;
        private String itemId;
        private String title;
        /**
         * type is free text; this class checks no allowed values.
         */
        private String type;

        public String getCert() {
            return cert;
        }

        public int getCreateTime() {
            return createTime;
        }

        public String getFinishRate() {
            return finishRate;
        }

        public int getFinishTime() {
            return finishTime;
        }

        public String getId() {
            return id;
        }

        public String getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setCert(String cert) {
            this.cert = cert;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setFinishRate(String finishRate) {
            this.finishRate = finishRate;
        }

        public void setFinishTime(int finishTime) {
            this.finishTime = finishTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Four score Strings: short_score and single_score alongside answer_short_score and
     * answer_single_score. Comparing a score with its answer counterpart, for example "8" against
     * "10", needs both parsed to numbers first.
     */
    public static class TasksEntity {

        private String answer_short_score;

        private String answer_single_score;

        private String short_score;

        private String single_score;

        public String getAnswer_short_score() {
            return answer_short_score;
        }

        public String getAnswer_single_score() {
            return answer_single_score;
        }

        public String getShort_score() {
            return short_score;
        }

        public String getSingle_score() {
            return single_score;
        }

        public void setAnswer_short_score(String answer_short_score) {
            this.answer_short_score = answer_short_score;
        }

        public void setAnswer_single_score(String answer_single_score) {
            this.answer_single_score = answer_single_score;
        }

        public void setShort_score(String short_score) {
            this.short_score = short_score;
        }

        public void setSingle_score(String single_score) {
            this.single_score = single_score;
        }
    }
}
