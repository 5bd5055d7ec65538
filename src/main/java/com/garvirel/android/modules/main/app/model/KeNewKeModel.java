/*
 * Flat, mutable record of one course item, made of String and int fields with matching getters and
 * setters and no logic, nesting or superclass. Unlike KeHotRecommendModel.DataEntity, it does not
 * extend MBAMulModel, and it carries course_vip_free and course_tag in place of the column and
 * package fields. Values are stored exactly as set.
 */
package com.garvirel.android.modules.main.app.model;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null or 0.
 */
public class KeNewKeModel {

    private String category_id;
    private String cid;
    private String course_vip_free;
    private String course_tag;
    private String description;
    /**
     * exist_coupon and learn_times are the only int fields and all others are Strings, so an
     * absent count reads as 0.
     */
    private int exist_coupon;
    private int learn_times;
    private String logo;
    private String onlinetime;
    /**
     * A String, so it must be parsed before any arithmetic.
     */
    private String price;
    private String square_logo;
    private String time;
    private String title;
    private String signup;
    private String type;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCourse_vip_free() {
        return course_vip_free;
    }

    public void setCourse_vip_free(String course_vip_free) {
        this.course_vip_free = course_vip_free;
    }

    public String getCourse_tag() {
        return course_tag;
    }

    public void setCourse_tag(String course_tag) {
        this.course_tag = course_tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getExist_coupon() {
        return exist_coupon;
    }

    public void setExist_coupon(int exist_coupon) {
        this.exist_coupon = exist_coupon;
    }

    public int getLearn_times() {
        return learn_times;
    }

    public void setLearn_times(int learn_times) {
        this.learn_times = learn_times;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOnlinetime() {
        return onlinetime;
    }

    public void setOnlinetime(String onlinetime) {
        this.onlinetime = onlinetime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSquare_logo() {
        return square_logo;
    }

    public void setSquare_logo(String square_logo) {
        this.square_logo = square_logo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The signup accessors come last, after type, though the field is declared before type.
     */
    public String getSignup() {
        return signup;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }
}
