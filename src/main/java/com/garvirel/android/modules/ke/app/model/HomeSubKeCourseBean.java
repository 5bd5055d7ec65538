/*
 * Data holder extending MBAModel with string fields for ids, prices, logos, text and flags, a
 * nested TeacherBean and two int fields. Each accessor stores or returns its field as is, with no
 * parsing. Prices therefore stay strings that callers compare or format themselves. Object fields
 * are null and int fields are 0 until their setters run.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

public class HomeSubKeCourseBean extends MBAModel {

    private String category_id;
    private String description;
    private String logo;
    private String onlinetime;
    /**
     * original_price, price and vip_price are stored as separate strings. Nothing here picks
     * between them or checks that they are consistent.
     */
    private String original_price;
    private String price;
    private String square_logo;
    /**
     * teacher and teacher_id are set independently. Neither is filled from the other here, so they
     * can disagree.
     */
    private TeacherBean teacher;
    private String teacher_id;
    private String thumb_logo;
    private String title;
    private String signup;

    private String type;
    private String courses;
    private String cid;
    /**
     * column_vip_free and vip_free are separate free-form strings. No fixed set of values is
     * enforced here.
     */
    private String column_vip_free;
    private String column_tag;
    private String vip_price;
    private String vip_free;
    private String url;

    /**
     * Both int fields read 0 when never set, which cannot be told apart from a real zero count or
     * a cleared flag.
     */
    private int learn_times;//学习人数
    /**
     * exist_coupon is an int rather than a boolean, and nothing here limits it to 0 or 1, so
     * callers test its value themselves.
     */
    private int exist_coupon ;//是否存在优惠券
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


    public String getVip_free() {
        return vip_free;
    }

    public void setVip_free(String vip_free) {
        this.vip_free = vip_free;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getColumn_tag() {
        return column_tag;
    }

    public void setColumn_tag(String column_tag) {
        this.column_tag = column_tag;
    }

    public String getColumn_vip_free() {
        return column_vip_free;
    }

    public void setColumn_vip_free(String column_vip_free) {
        this.column_vip_free = column_vip_free;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCourses() {
        return courses;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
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

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getThumb_logo() {
        return thumb_logo;
    }

    public void setThumb_logo(String thumb_logo) {
        this.thumb_logo = thumb_logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSignup() {
        return signup;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    /**
     * As a static nested class, TeacherBean can be created without an outer instance. It carries
     * only a name, which is null until set.
     */
    public static class TeacherBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
