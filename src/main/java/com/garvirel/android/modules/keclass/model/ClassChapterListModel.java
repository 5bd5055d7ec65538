/*
 * Holds one chapter's summary figures plus a list of DataEntity detail rows. Both levels extend
 * MBAMulModel, so each can appear as a row in a multi-type list. Every field is plain storage with
 * a getter and setter, and nothing here computes, validates or ties the chapter totals to the rows
 * in data. Most figures are Strings that callers must parse; only isUpDown and DataEntity's
 * complete_ratio are primitives, starting at false and 0.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class ClassChapterListModel extends MBAMulModel {

    private String course_id;
    private String course_title;
    /**
     * Stored as text, with no parsing anywhere in this class.
     */
    private String class_begin;
    private String complete;
    private String title;
    /**
     * The only boolean at chapter level. Its accessors are isUpDown and setUpDown, and it starts
     * false.
     */
    private boolean isUpDown;
    private String materials;
    /**
     * The name is used as it stands. Its getter and setter share the same spelling, so renaming
     * the field means renaming the accessors too.
     */
    private String complete_radio;
    private String score;
    private String duration;
    /**
     * These two share names with fields in AnalyseModel and its TasksEntity, but the classes share
     * no code, and each is filled on its own.
     */
    private String answer_single_score_average;
    private String average_complete_materials;
    private String user_simple_num;
    /**
     * Null until setData is called, so callers iterating the detail rows must check for that.
     */
    private List<DataEntity> data;

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public void setClass_begin(String class_begin) {
        this.class_begin = class_begin;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public void setComplete_radio(String complete_radio) {
        this.complete_radio = complete_radio;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setAnswer_single_score_average(String answer_single_score_average) {
        this.answer_single_score_average = answer_single_score_average;
    }

    public void setAverage_complete_materials(String average_complete_materials) {
        this.average_complete_materials = average_complete_materials;
    }

    public void setUser_simple_num(String user_simple_num) {
        this.user_simple_num = user_simple_num;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean isUpDown() {
        return isUpDown;
    }

    public void setUpDown(boolean upDown) {
        isUpDown = upDown;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getClass_begin() {
        return class_begin;
    }

    public String getComplete() {
        return complete;
    }

    public String getTitle() {
        return title;
    }

    public String getMaterials() {
        return materials;
    }

    public String getComplete_radio() {
        return complete_radio;
    }

    public String getScore() {
        return score;
    }

    public String getDuration() {
        return duration;
    }

    public String getAnswer_single_score_average() {
        return answer_single_score_average;
    }

    public String getAverage_complete_materials() {
        return average_complete_materials;
    }

    public String getUser_simple_num() {
        return user_simple_num;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A static nested row type. Extending MBAMulModel lets these rows be mixed with chapter rows
     * in one list.
     */
    public static class DataEntity extends MBAMulModel {

        /**
         * Holds both material and question identifiers. Nothing in the class requires either one
         * to be set, so either may be null.
         */
        private String material_id;
        private String material_title;
        private String question_id;
        private String title;
        private String right_num;
        private String answer_num;
        /**
         * Stored as text like right_num and answer_num; no ratio is computed from those two here.
         */
        private String right_radio;
        private String duration;
        private String complete;
        private String comment_num;
        private String material_time;
        private String average_duration;
        /**
         * The only primitive in DataEntity, so it reads 0 when never set, while the other figures
         * stay null.
         */
        private int complete_ratio;

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public void setMaterial_title(String material_title) {
            this.material_title = material_title;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRight_num(String right_num) {
            this.right_num = right_num;
        }

        public void setAnswer_num(String answer_num) {
            this.answer_num = answer_num;
        }

        public void setRight_radio(String right_radio) {
            this.right_radio = right_radio;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public void setMaterial_time(String material_time) {
            this.material_time = material_time;
        }

        public void setAverage_duration(String average_duration) {
            this.average_duration = average_duration;
        }

        public void setComplete_ratio(int complete_ratio) {
            this.complete_ratio = complete_ratio;
        }

        public String getMaterial_id() {
            return material_id;
        }

        public String getMaterial_title() {
            return material_title;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public String getTitle() {
            return title;
        }

        public String getRight_num() {
            return right_num;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public String getRight_radio() {
            return right_radio;
        }

        public String getDuration() {
            return duration;
        }

        public String getComplete() {
            return complete;
        }

        public String getComment_num() {
            return comment_num;
        }

        public int getComplete_ratio() {
            return complete_ratio;
        }

        public String getAverage_duration() {
            return average_duration;
        }

        public String getMaterial_time() {
            return material_time;
        }
    }
}
