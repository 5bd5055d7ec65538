/*
 * Holds analysis figures for one course item as plain fields with accessors, plus a nested
 * TasksEntity of task and answer statistics. No method computes or checks anything: each getter
 * returns whatever its setter last stored. Counts and rates are split between int and String
 * fields. Unset ints read 0 and unset Strings read null, and String figures must be parsed before
 * any arithmetic.
 */
package com.garvirel.android.modules.keclass.model;

public class AnalyseModel {

    /**
     * Null until setTasks is called, so callers reading task figures must handle that case.
     */
    private TasksEntity tasks;
    private String id;
    private String title;
    /**
     * An int, unlike the String finishRate, so an unset value reads 0 and can't be told apart from
     * a real zero.
     */
    private int avgRate;
    private String itemId;
    private String avgTime;
    private String materials;
    private int totalChapter;
    /**
     * Stored as text with no parsing here, so a value that isn't a number reaches the caller
     * unchanged.
     */
    private String finishRate;
    private int finishNum;
    /**
     * A count held as a String, whereas finishNum and signupNum are ints.
     */
    private String noListenMemberNum;
    private int listenDuration;
    /**
     * Uses a snake-case name, unlike most fields here, and its getter and setter keep the same
     * underscore form.
     */
    private String average_complete_materials;

    public TasksEntity getTasks() {
        return tasks;
    }

    public void setTasks(TasksEntity tasks) {
        this.tasks = tasks;
    }

    /**
     * useChapter and signupNum are ints, while courseCertNum and type are Strings. As with the
     * fields above, an unset int reads 0 and an unset String reads null.
     */
    private int useChapter;
    private String courseCertNum;
    private int signupNum;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAvgRate(int avgRate) {
        this.avgRate = avgRate;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setAvgTime(String avgTime) {
        this.avgTime = avgTime;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public void setTotalChapter(int totalChapter) {
        this.totalChapter = totalChapter;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public void setNoListenMemberNum(String noListenMemberNum) {
        this.noListenMemberNum = noListenMemberNum;
    }

    public void setListenDuration(int listenDuration) {
        this.listenDuration = listenDuration;
    }

    public void setAverage_complete_materials(String average_complete_materials) {
        this.average_complete_materials = average_complete_materials;
    }

    public void setUseChapter(int useChapter) {
        this.useChapter = useChapter;
    }

    public void setCourseCertNum(String courseCertNum) {
        this.courseCertNum = courseCertNum;
    }

    public void setSignupNum(int signupNum) {
        this.signupNum = signupNum;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getAvgRate() {
        return avgRate;
    }

    public String getItemId() {
        return itemId;
    }

    public String getAvgTime() {
        return avgTime;
    }

    public String getMaterials() {
        return materials;
    }

    public int getTotalChapter() {
        return totalChapter;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public String getNoListenMemberNum() {
        return noListenMemberNum;
    }

    public int getListenDuration() {
        return listenDuration;
    }

    public String getAverage_complete_materials() {
        return average_complete_materials;
    }

    public int getUseChapter() {
        return useChapter;
    }

    public String getCourseCertNum() {
        return courseCertNum;
    }

    public int getSignupNum() {
        return signupNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A static nested class, so instances can exist without an AnalyseModel. questions is its only
     * int; every other figure is a String that callers must parse themselves.
     */
    public static class TasksEntity {

        private String complete_ratio;
        private int questions;
        private String single_score;
        private String answer_single_score;
        private String answer_short_num;
        private String answer_short_comment_num;

        public String getAnswer_single_score_average() {
            return answer_single_score_average;
        }

        public void setAnswer_single_score_average(String answer_single_score_average) {
            this.answer_single_score_average = answer_single_score_average;
        }

        /**
         * Declared between its accessors, but it is an ordinary field like the rest and starts as
         * null.
         */
        private String answer_single_score_average;

        public String getComplete_ratio() {
            return complete_ratio;
        }

        public void setComplete_ratio(String complete_ratio) {
            this.complete_ratio = complete_ratio;
        }

        public int getQuestions() {
            return questions;
        }

        public void setQuestions(int questions) {
            this.questions = questions;
        }

        public String getSingle_score() {
            return single_score;
        }

        public void setSingle_score(String single_score) {
            this.single_score = single_score;
        }

        public String getAnswer_single_score() {
            return answer_single_score;
        }

        public void setAnswer_single_score(String answer_single_score) {
            this.answer_single_score = answer_single_score;
        }

        public String getAnswer_short_num() {
            return answer_short_num;
        }

        public void setAnswer_short_num(String answer_short_num) {
            this.answer_short_num = answer_short_num;
        }

        public String getAnswer_short_comment_num() {
            return answer_short_comment_num;
        }

        public void setAnswer_short_comment_num(String answer_short_comment_num) {
            this.answer_short_comment_num = answer_short_comment_num;
        }

        public String getComplete_count() {
            return complete_count;
        }

        public void setComplete_count(String complete_count) {
            this.complete_count = complete_count;
        }

        /**
         * Declared after its accessors; like the other String figures, it stays null until set.
         */
        private String complete_count;
    }
}
