/*
 * Plain holder for one course entry: one field per attribute and a getter and setter for each.
 * None of them validate, convert or default values.
 */
package com.garvirel.android.modules.study.model;

public class StudyCourseModel {

    private String color;
    /**
     * custom is an int here, while StudyConfigModel keeps its Custom flag as a boolean, so moving
     * the value between the two needs a conversion such as treating nonzero as true.
     */
    private int custom;
    /**
     * The same CustomDetailEntity type that StudyConfigModelDao stores as text in its
     * Custom_detail column.
     */
    private CustomDetailEntity custom_detail;
    /**
     * Held as an int like custom; this class gives no meaning to particular values.
     */
    private int is_task;
    private int item_id;
    private String item_type;
    /**
     * learn_days and starttime stay strings; nothing here parses them into numbers or dates.
     */
    private String learn_days;
    /**
     * The only long field, so durations beyond the int range fit without overflow.
     */
    private long learn_duration;
    /**
     * Kept as text, so any numeric use of the progress value needs parsing by the caller.
     */
    private String learn_radio;
    private String learn_style;
    private String logo;
    private String starttime;
    private String title;

    public String getColor() {
        return color;
    }

    public int getCustom() {
        return custom;
    }

    public CustomDetailEntity getCustom_detail() {
        return custom_detail;
    }

    public int getIs_task() {
        return is_task;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getLearn_days() {
        return learn_days;
    }

    public long getLearn_duration() {
        return learn_duration;
    }

    public String getLearn_radio() {
        return learn_radio;
    }

    public String getLearn_style() {
        return learn_style;
    }

    public String getLogo() {
        return logo;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public void setCustom_detail(CustomDetailEntity custom_detail) {
        this.custom_detail = custom_detail;
    }

    public void setIs_task(int is_task) {
        this.is_task = is_task;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setLearn_days(String learn_days) {
        this.learn_days = learn_days;
    }

    public void setLearn_duration(long learn_duration) {
        this.learn_duration = learn_duration;
    }

    public void setLearn_radio(String learn_radio) {
        this.learn_radio = learn_radio;
    }

    public void setLearn_style(String learn_style) {
        this.learn_style = learn_style;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
