/*
 * Holds one recommendation result as plain mutable data: a list of DataEntity entries, a
 * StageEntity, a list of TagsEntity, an AdModel and several counters and condition strings. There
 * is no logic beyond getters and setters, so each value is whatever the filling code assigned;
 * nothing is validated or defaulted beyond Java's own defaults. Lists and nested objects are
 * stored and returned by reference. Both the top-level class and DataEntity extend MBAMulModel,
 * while StageEntity, TagsEntity, User_groupEntity and TeacherEntity are plain classes. Field and
 * accessor names keep their underscores, so renaming either changes the property names that bean-
 * or field-based tools see.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.KeTagColorModel;

import java.util.List;

/**
 * Each field starts at Java's default until a setter or a reflective filler assigns it: null for
 * objects and 0 for ints.
 */
public class KeHotRecommendModel extends MBAMulModel {

    /**
     * getData returns this same list, so changes made through the returned list are seen by every
     * holder of this model; it is null when never set.
     */
    private List<DataEntity> data;
    /**
     * A plain int, so a missing value reads as 0 and cannot be told apart from a real zero; the
     * same holds for signup_count, no_same_topicclass and join_studyplan.
     */
    private int total_course;
    private StageEntity stage;
    private int signup_count;
    private int no_same_topicclass;
    /**
     * A String kept apart from join_condition_arr, which is declared further down beside its
     * accessors.
     */
    private String join_condition;
    private int join_studyplan;
    /**
     * AdModel comes from the passport model package and is stored exactly as given.
     */
    private AdModel info;
    private List<TagsEntity> tags;

    /**
     * All four stage fields are Strings, including stage_id and stage_course_num, so any numeric
     * use needs parsing by the caller.
     */
    public static class StageEntity {
        private String stage_name;
        private String stage_image;
        private String stage_id;
        private String stage_course_num;

        public String getStage_name() {
            return stage_name;
        }

        public void setStage_name(String stage_name) {
            this.stage_name = stage_name;
        }

        public String getStage_image() {
            return stage_image;
        }

        public void setStage_image(String stage_image) {
            this.stage_image = stage_image;
        }

        public String getStage_id() {
            return stage_id;
        }

        public void setStage_id(String stage_id) {
            this.stage_id = stage_id;
        }

        public String getStage_course_num() {
            return stage_course_num;
        }

        public void setStage_course_num(String stage_course_num) {
            this.stage_course_num = stage_course_num;
        }
    }

    /**
     * isCheck is the one field here without the underscore style, and its accessors are isCheck
     * and setCheck, so bean-style introspection names the property check while field-based mapping
     * sees isCheck.
     */
    public static class TagsEntity {
        private String tag_name;
        private String tag_id;
        private String tag_num;
        /**
         * Defaults to false; only setCheck changes it.
         */
        private boolean isCheck;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_num() {
            return tag_num;
        }

        public void setTag_num(String tag_num) {
            this.tag_num = tag_num;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    /**
     * One recommended entry; it extends MBAMulModel like the outer class and mixes int, Integer
     * and String fields with two lists and a nested TeacherEntity.
     */
    public static class DataEntity extends MBAMulModel {
        /**
         * An int here, while KeThemeListModel.ThemeEntity keeps its key as a String, so the two
         * are not interchangeable without conversion.
         */
        private int key;
        private String cid;
        /**
         * learn_times and exist_coupon are ints and read as 0 when unset.
         */
        private int learn_times;
        private int exist_coupon;
        private String title;
        private String description;
        private String onlinetime;
        /**
         * Prices are Strings here, as are original_price and vip_price, so comparing or summing
         * them needs parsing, and text that is not a number has to be handled by the caller.
         */
        private String price;
        private String original_price;
        private String play_times;
        private String signup;
        private String logo;
        private String square_logo;
        private String category_id;
        private String type;
        private String time;
        private String url;
        private String is_join;
        private String coupon_img;
        /**
         * List of KeTagColorModel from the passport model package, stored and returned by
         * reference.
         */
        private List<KeTagColorModel> actives;
        private String column_vip_free;
        private String package_tag;
        private String package_vip_free;
        /**
         * Integer rather than int, so it can be null; unboxing it, as in int x = getIs_signup(),
         * throws NullPointerException when it was never set.
         */
        private Integer is_signup;
        /**
         * Group entries use the nested User_groupEntity; the list is null until set.
         */
        private List<User_groupEntity> user_group;
        private String cc_id;
        private String show_list_audition;
        private String params;
        private String column_tag;
        private String courses;
        /**
         * courseNum is the only camelCase field in this class; courses beside it is a separate
         * String.
         */
        private String courseNum;
        private String groupbook;
        private String vip_free;
        private String show_title;
        private String vip_price;
        /**
         * TeacherEntity holds only a name; this reference is null until set.
         */
        private TeacherEntity teacher;
        private String img;

        /**
         * Pairs a group id with its name, both Strings.
         */
        public static class User_groupEntity {
            private String group_id;
            private String group_name;

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }
        }

        public static class TeacherEntity {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public int getLearn_times() {
            return learn_times;
        }

        public void setLearn_times(int learn_times) {
            this.learn_times = learn_times;
        }

        public int getExist_coupon() {
            return exist_coupon;
        }

        public void setExist_coupon(int exist_coupon) {
            this.exist_coupon = exist_coupon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getPlay_times() {
            return play_times;
        }

        public void setPlay_times(String play_times) {
            this.play_times = play_times;
        }

        public String getSignup() {
            return signup;
        }

        public void setSignup(String signup) {
            this.signup = signup;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getSquare_logo() {
            return square_logo;
        }

        public void setSquare_logo(String square_logo) {
            this.square_logo = square_logo;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIs_join() {
            return is_join;
        }

        public void setIs_join(String is_join) {
            this.is_join = is_join;
        }

        public String getCoupon_img() {
            return coupon_img;
        }

        public void setCoupon_img(String coupon_img) {
            this.coupon_img = coupon_img;
        }

        public List<KeTagColorModel> getActives() {
            return actives;
        }

        public void setActives(List<KeTagColorModel> actives) {
            this.actives = actives;
        }

        public String getColumn_vip_free() {
            return column_vip_free;
        }

        public void setColumn_vip_free(String column_vip_free) {
            this.column_vip_free = column_vip_free;
        }

        public String getPackage_tag() {
            return package_tag;
        }

        public void setPackage_tag(String package_tag) {
            this.package_tag = package_tag;
        }

        public String getPackage_vip_free() {
            return package_vip_free;
        }

        public void setPackage_vip_free(String package_vip_free) {
            this.package_vip_free = package_vip_free;
        }

        public Integer getIs_signup() {
            return is_signup;
        }

        public void setIs_signup(Integer is_signup) {
            this.is_signup = is_signup;
        }

        public String getCc_id() {
            return cc_id;
        }

        public void setCc_id(String cc_id) {
            this.cc_id = cc_id;
        }

        public String getShow_list_audition() {
            return show_list_audition;
        }

        public void setShow_list_audition(String show_list_audition) {
            this.show_list_audition = show_list_audition;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getColumn_tag() {
            return column_tag;
        }

        public void setColumn_tag(String column_tag) {
            this.column_tag = column_tag;
        }

        public String getCourses() {
            return courses;
        }

        public void setCourses(String courses) {
            this.courses = courses;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public String getGroupbook() {
            return groupbook;
        }

        public void setGroupbook(String groupbook) {
            this.groupbook = groupbook;
        }

        public String getVip_free() {
            return vip_free;
        }

        public void setVip_free(String vip_free) {
            this.vip_free = vip_free;
        }

        public String getShow_title() {
            return show_title;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public TeacherEntity getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherEntity teacher) {
            this.teacher = teacher;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * The user_group accessors sit at the end of the class, after img, not beside their field.
         */
        public List<User_groupEntity> getUser_group() {
            return user_group;
        }

        public void setUser_group(List<User_groupEntity> user_group) {
            this.user_group = user_group;
        }
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getTotal_course() {
        return total_course;
    }

    public void setTotal_course(int total_course) {
        this.total_course = total_course;
    }

    public StageEntity getStage() {
        return stage;
    }

    public void setStage(StageEntity stage) {
        this.stage = stage;
    }

    public int getSignup_count() {
        return signup_count;
    }

    public void setSignup_count(int signup_count) {
        this.signup_count = signup_count;
    }

    public int getNo_same_topicclass() {
        return no_same_topicclass;
    }

    public void setNo_same_topicclass(int no_same_topicclass) {
        this.no_same_topicclass = no_same_topicclass;
    }

    public String getJoin_condition() {
        return join_condition;
    }

    public void setJoin_condition(String join_condition) {
        this.join_condition = join_condition;
    }

    /**
     * join_condition_arr is a String, and its field is declared below these accessors; Java allows
     * fields anywhere in a class body, so the position has no effect.
     */
    public String getJoin_condition_arr() {
        return join_condition_arr;
    }

    public void setJoin_condition_arr(String join_condition_arr) {
        this.join_condition_arr = join_condition_arr;
    }

    public int getJoin_studyplan() {
        return join_studyplan;
    }

    public void setJoin_studyplan(int join_studyplan) {
        this.join_studyplan = join_studyplan;
    }

    /**
     * Defaults to null like the other object fields.
     */
    private String join_condition_arr;

    public AdModel getInfo() {
        return info;
    }

    public void setInfo(AdModel info) {
        this.info = info;
    }

    /**
     * Returns the stored tag list itself, so calling setCheck on an element through it changes
     * this model in place.
     */
    public List<TagsEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }
}
