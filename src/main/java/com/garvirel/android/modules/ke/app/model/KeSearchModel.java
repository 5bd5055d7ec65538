/*
 * Flat search-result record with about forty fields, each with a plain getter and setter and no
 * logic. It extends no base class. Ids, counts, price and several status values are primitive
 * ints, while times, text and some counters are Strings. The int fields read 0 when never set, so
 * an absent value cannot be told apart from a real 0. The String fields stay null until set.
 * Callers choose parsing or null checks by each field's declared type.
 */
package com.garvirel.android.modules.ke.app.model;

public class KeSearchModel {

    /**
     * cid, teacher_id and id are separate int fields; nothing here links or syncs them.
     */
    private int cid;
    private String title;
    private int teacher_id;
    /**
     * like and listen are Strings, unlike the int counters that follow, so they must be parsed
     * before comparing with signup or play_times.
     */
    private String like;
    private String listen;
    private String course_logo;
    private String course_thumb_logo;
    private String description;
    /**
     * courses, signup and play_times are ints that default to 0.
     */
    private int courses;
    private int signup;
    private int play_times;
    /**
     * price is an int here; no unit or scale is applied in this class.
     */
    private int price;
    /**
     * belong_column and belong_package are ints that default to 0.
     */
    private int belong_column;
    private int belong_package;
    /**
     * The name is used as spelled by getCaetgory_id and setCaetgory_id, so any mapping by name
     * must use that spelling.
     */
    private int caetgory_id;
    /**
     * exist_coupon, notice and stop_sale are ints, so 0 is both the default and a possible real
     * value.
     */
    private int exist_coupon;
    private String saletitle;
    private int notice;
    /**
     * classtime, updatetime, createtime and onlinetime are kept as raw Strings and are not parsed
     * here.
     */
    private String classtime;
    /**
     * point_id is an int and point_type a String; the class does not check that they are set
     * together.
     */
    private int point_id;
    private String point_type;
    private String updatetime;
    private int stop_sale;
    /**
     * tag and the three show_ fields are independent Strings; nothing here falls back from
     * show_title to title or from show_description to description.
     */
    private String tag;
    private String show_tag;
    private String show_title;
    private String show_description;
    private String createtime;
    /**
     * An int that defaults to 0.
     */
    private int cc_column_id;
    /**
     * userid is a String, unlike teacher_id, which is an int.
     */
    private String userid;
    private String onlinetime;
    /**
     * question_open is a String, not a boolean, so callers compare its text.
     */
    private String question_open;
    /**
     * signup_fill and the two distribution_ fields are ints that default to 0; no range is
     * enforced.
     */
    private int signup_fill;
    private int distribution_proportion;
    private int distribution_state;
    private String announcement;
    /**
     * id is separate from cid, and setting one does not change the other.
     */
    private int id;
    private String url;
    /**
     * time is an int here, unlike the time-like String fields above.
     */
    private int time;
    /**
     * charge_type and type are free-form Strings; nothing here checks their values.
     */
    private String charge_type;
    private String type;
    /**
     * random is stored and returned unchanged.
     */
    private String random;

    /**
     * The point_type accessors return the stored reference, which is null when never set.
     */
    public String getPoint_type() {
        return point_type;
    }

    public void setPoint_type(String point_type) {
        this.point_type = point_type;
    }

    /**
     * Returns 0 when point_id was never set.
     */
    public int getPoint_id() {
        return point_id;
    }

    public void setPoint_id(int point_id) {
        this.point_id = point_id;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getListen() {
        return listen;
    }

    public void setListen(String listen) {
        this.listen = listen;
    }

    public String getCourse_logo() {
        return course_logo;
    }

    public void setCourse_logo(String course_logo) {
        this.course_logo = course_logo;
    }

    public String getCourse_thumb_logo() {
        return course_thumb_logo;
    }

    public void setCourse_thumb_logo(String course_thumb_logo) {
        this.course_thumb_logo = course_thumb_logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCourses() {
        return courses;
    }

    public void setCourses(int courses) {
        this.courses = courses;
    }

    public int getSignup() {
        return signup;
    }

    public void setSignup(int signup) {
        this.signup = signup;
    }

    public int getPlay_times() {
        return play_times;
    }

    public void setPlay_times(int play_times) {
        this.play_times = play_times;
    }

    /**
     * Returns the int as stored; any unit conversion is left to the caller.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBelong_column() {
        return belong_column;
    }

    public void setBelong_column(int belong_column) {
        this.belong_column = belong_column;
    }

    public int getBelong_package() {
        return belong_package;
    }

    public void setBelong_package(int belong_package) {
        this.belong_package = belong_package;
    }

    /**
     * The accessor keeps the field's spelling, so any reflection mapping by property name must use
     * it.
     */
    public int getCaetgory_id() {
        return caetgory_id;
    }

    public void setCaetgory_id(int caetgory_id) {
        this.caetgory_id = caetgory_id;
    }

    public int getExist_coupon() {
        return exist_coupon;
    }

    public void setExist_coupon(int exist_coupon) {
        this.exist_coupon = exist_coupon;
    }

    public String getSaletitle() {
        return saletitle;
    }

    public void setSaletitle(String saletitle) {
        this.saletitle = saletitle;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public String getClasstime() {
        return classtime;
    }

    public void setClasstime(String classtime) {
        this.classtime = classtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getStop_sale() {
        return stop_sale;
    }

    public void setStop_sale(int stop_sale) {
        this.stop_sale = stop_sale;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getShow_tag() {
        return show_tag;
    }

    public void setShow_tag(String show_tag) {
        this.show_tag = show_tag;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getShow_description() {
        return show_description;
    }

    public void setShow_description(String show_description) {
        this.show_description = show_description;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getCc_column_id() {
        return cc_column_id;
    }

    public void setCc_column_id(int cc_column_id) {
        this.cc_column_id = cc_column_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOnlinetime() {
        return onlinetime;
    }

    public void setOnlinetime(String onlinetime) {
        this.onlinetime = onlinetime;
    }

    public String getQuestion_open() {
        return question_open;
    }

    public void setQuestion_open(String question_open) {
        this.question_open = question_open;
    }

    /**
     * Returns 0 when never set.
     */
    public int getSignup_fill() {
        return signup_fill;
    }

    public void setSignup_fill(int signup_fill) {
        this.signup_fill = signup_fill;
    }

    public int getDistribution_proportion() {
        return distribution_proportion;
    }

    public void setDistribution_proportion(int distribution_proportion) {
        this.distribution_proportion = distribution_proportion;
    }

    public int getDistribution_state() {
        return distribution_state;
    }

    public void setDistribution_state(int distribution_state) {
        this.distribution_state = distribution_state;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    /**
     * Returns the value set by setId only; it does not fall back to cid.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the int time, which reads 0 when never set.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    /**
     * Returns null when type was never set.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
