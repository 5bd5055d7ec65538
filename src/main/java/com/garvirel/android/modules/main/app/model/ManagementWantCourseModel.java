/*
 * Holds one course entry's display and sale data as plain fields, each with a getter and setter,
 * plus a nested Teacher holding only a name. Values are stored exactly as set. No method checks,
 * converts or derives anything, so counts, scores and prices go in and come out as text. The
 * nested teacher, the landing AdModel and the tag list are kept by reference, so a caller that
 * changes them also changes this model.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

import java.util.List;

public class ManagementWantCourseModel {


    /**
     * 课程标题
     */
    private String title;
    /**
     * 评分
     */
    private String assessment_score;
    /**
     * 观看数
     */
    private String learn_times;

    /**
     * 是否想要学习 0 没有想学，1想学习
     */
    private int want_learn;

    /**
     *  课程状态，true视频课程，false文章课程
     */
    private String type;


    /**
     *   课程列表
     */
    private String courses;

    /**
     * 课程id
     */
    private String cid;

    /**
     * 课程列表id
     */
    private String category_id;

    /**
     *  限时免费标注
     */
    private String vip_free;

    /**
     * 为vip课程标注
     */
    private String column_vip_free;

    /**
     * The uncommented text fields below, like every String field in this class, stay null until
     * their setters run; nothing here supplies a default.
     */
    private String square_logo;

    private String thumb_logo;

    private String url;

    private String stop_sale;

    /**
     *  老师对象
     */
   private Teacher teacher;

    /**
     * 老师id
     */
    private String teacher_id;

    /**
     * 限时折扣，原价
     */
    private String original_price;

    /**
     * 价格
     */
    private String price;

    /**
     * 推荐时间
     */
    private String recommendations;

    /**
     * 推荐理由
     */
    private String description;

    /**
     *上线时间
     */
    private String onlinetime;

    /**
     * 课程大图
     */
    private String logo;

    /**
     * 课程标签
     */
    private String column_tag;

    private String signup;


    /**
     * Primitive int, so it reads 0 when never set rather than null, and callers cannot tell an
     * absent value from an explicit 0.
     */
    private int show_list_audition;

    private String item_type;

    /**
     * 课程标签类表
     */
    private List<String> item_tags;

    /**
     * Kept as an AdModel reference; getLandpage hands back this same object, and it is null when
     * no landing target was set.
     */
    private AdModel landpage;

    public String getAssessment_score() {
        return assessment_score;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCid() {
        return cid;
    }

    public String getColumn_tag() {
        return column_tag;
    }

    public String getColumn_vip_free() {
        return column_vip_free;
    }

    public String getCourses() {
        return courses;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns exist_coupon, whose field is declared just below this method; Java lets a method use
     * a field declared later in the class, so the order has no effect. As an int it is 0 until
     * setExist_coupon runs.
     */
    public int getExist_coupon() {
        return exist_coupon;
    }

    private int exist_coupon;

    /**
     * Returns the stored list itself, so adding or removing tags through the result alters this
     * model; it is null when no list was set.
     */
    public List<String> getItem_tags() {
        return item_tags;
    }

    public String getItem_type() {
        return item_type;
    }

    public AdModel getLandpage() {
        return landpage;
    }

    public String getLearn_times() {
        return learn_times;
    }

    public String getLogo() {
        return logo;
    }

    public String getOnlinetime() {
        return onlinetime;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getRecommendations() {
        return recommendations;
    }

    public int getShow_list_audition() {
        return show_list_audition;
    }

    public String getSignup() {
        return signup;
    }

    public String getSquare_logo() {
        return square_logo;
    }

    public String getStop_sale() {
        return stop_sale;
    }

    /**
     * Null until setTeacher runs, so a chained call like getTeacher().getName() throws
     * NullPointerException on a model with no teacher.
     */
    public Teacher getTeacher() {
        return teacher;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getThumb_logo() {
        return thumb_logo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The course kind is held as text, so any check on it is a string comparison the caller has to
     * make; nothing here interprets it.
     */
    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVip_free() {
        return vip_free;
    }

    /**
     * Reads 0 on a fresh instance, which by the field's own comment means the user has not marked
     * the course; 1 marks it.
     */
    public int getWant_learn() {
        return want_learn;
    }

    public void setAssessment_score(String assessment_score) {
        this.assessment_score = assessment_score;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setColumn_tag(String column_tag) {
        this.column_tag = column_tag;
    }

    public void setColumn_vip_free(String column_vip_free) {
        this.column_vip_free = column_vip_free;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExist_coupon(int exist_coupon) {
        this.exist_coupon = exist_coupon;
    }

    /**
     * Stores the caller's list without copying, so the caller and this model share one list
     * afterwards.
     */
    public void setItem_tags(List<String> item_tags) {
        this.item_tags = item_tags;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setLandpage(AdModel landpage) {
        this.landpage = landpage;
    }

    public void setLearn_times(String learn_times) {
        this.learn_times = learn_times;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOnlinetime(String onlinetime) {
        this.onlinetime = onlinetime;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecommendations(String recommendations) {
        this.recommendations = recommendations;
    }

    public void setShow_list_audition(int show_list_audition) {
        this.show_list_audition = show_list_audition;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public void setSquare_logo(String square_logo) {
        this.square_logo = square_logo;
    }

    public void setStop_sale(String stop_sale) {
        this.stop_sale = stop_sale;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setThumb_logo(String thumb_logo) {
        this.thumb_logo = thumb_logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVip_free(String vip_free) {
        this.vip_free = vip_free;
    }

    /**
     * There is no range check, so any int is stored, including values other than 0 and 1.
     */
    public void setWant_learn(int want_learn) {
        this.want_learn = want_learn;
    }

    /**
     * Static nested holder, so it can be built without an outer instance. It carries only the
     * name, while the teacher's id lives in the outer teacher_id field.
     */
    public static class Teacher{
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
