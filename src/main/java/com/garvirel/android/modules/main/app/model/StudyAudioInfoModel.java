/*
 * Plain data holder for study time and progress figures, with one getter and setter per field. All
 * eleven fields are Strings, so durations, day counts, dates and ratios arrive as text and must be
 * parsed by the caller. A field that was never set reads as null. Nothing in the class checks that
 * related figures agree with each other.
 */
package com.garvirel.android.modules.main.app.model;

public class StudyAudioInfoModel {

    private String learning;
    private String learning_today;
    private String learning_continue_days;
    /**
     * Stored as raw text with no date parsing, so any format check or comparison with today's date
     * must happen in the caller.
     */
    private String learning_last_learn_date;
    private String learning_ketang_time;
    /**
     * This field and learning_today_surpass_member_radio are independent, each with its own getter
     * and setter. Writing one never changes the other, so code that reads a ratio must pick the
     * field that the data source actually fills.
     */
    private String today_surpass_member_radio;
    /**
     * Distinct from learn_time and learning_ketang_time below. Each duration is stored and
     * returned on its own, and no total is computed here.
     */
    private String today_learn_time;
    private String learning_today_surpass_member_radio;
    private String learn_wikiaudio_time;
    private String learn_days;
    private String learn_time;

    public String getLearning() {
        return learning;
    }

    public void setLearning(String learning) {
        this.learning = learning;
    }

    public String getLearning_today() {
        return learning_today;
    }

    public void setLearning_today(String learning_today) {
        this.learning_today = learning_today;
    }

    public String getLearning_continue_days() {
        return learning_continue_days;
    }

    public void setLearning_continue_days(String learning_continue_days) {
        this.learning_continue_days = learning_continue_days;
    }

    public String getLearning_last_learn_date() {
        return learning_last_learn_date;
    }

    public void setLearning_last_learn_date(String learning_last_learn_date) {
        this.learning_last_learn_date = learning_last_learn_date;
    }

    public String getLearning_ketang_time() {
        return learning_ketang_time;
    }

    public void setLearning_ketang_time(String learning_ketang_time) {
        this.learning_ketang_time = learning_ketang_time;
    }

    public String getToday_surpass_member_radio() {
        return today_surpass_member_radio;
    }

    public void setToday_surpass_member_radio(String today_surpass_member_radio) {
        this.today_surpass_member_radio = today_surpass_member_radio;
    }

    public String getToday_learn_time() {
        return today_learn_time;
    }

    public void setToday_learn_time(String today_learn_time) {
        this.today_learn_time = today_learn_time;
    }

    public String getLearning_today_surpass_member_radio() {
        return learning_today_surpass_member_radio;
    }

    public void setLearning_today_surpass_member_radio(String learning_today_surpass_member_radio) {
        this.learning_today_surpass_member_radio = learning_today_surpass_member_radio;
    }

    public String getLearn_wikiaudio_time() {
        return learn_wikiaudio_time;
    }

    public void setLearn_wikiaudio_time(String learn_wikiaudio_time) {
        this.learn_wikiaudio_time = learn_wikiaudio_time;
    }

    public String getLearn_days() {
        return learn_days;
    }

    public void setLearn_days(String learn_days) {
        this.learn_days = learn_days;
    }

    public String getLearn_time() {
        return learn_time;
    }

    public void setLearn_time(String learn_time) {
        this.learn_time = learn_time;
    }
}
