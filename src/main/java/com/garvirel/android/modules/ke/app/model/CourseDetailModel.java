/*
 * Carries the full set of course detail values: pricing and sale strings, tag lists, images,
 * teacher, column, sign-in, SKU and task lists, plus a nested ColumnBean. Every accessor except
 * getSquare_logo is a plain get or set with no null handling. Object and list getters return null
 * when nothing was set, and int fields read as 0. getSquare_logo is the one derived value: it
 * falls back to image and caches that fallback in square_logo.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.android.modules.main.app.model.PayGuideTipModel;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.KeTagColorModel;

import java.util.List;

public class CourseDetailModel {
    private String activatePackageId;
    /**
     * active_tags, actives and content_tags are three separate lists of the same KeTagColorModel
     * type. Each getter returns its own list or null, never an empty default.
     */
    private List<KeTagColorModel> active_tags;
    private List<KeTagColorModel> actives;
    private String announcement;
    private String classtime;
    private ColumnBean column;
    private String comment_nums;
    private List<KeTagColorModel> content_tags;
    /**
     * coupon and coupon_countdown are primitive ints, so an absent value cannot be told apart from
     * 0.
     */
    private int coupon;
    private int coupon_countdown;
    private DistributionDataModel distribution_data;
    private String distribution_rank_url;
    private String distribution_url;
    private String draft;
    /**
     * duration is numeric while total_time and classtime are strings; the class does no conversion
     * between them.
     */
    private int duration;
    private String gift_url;
    private PayGuideTipModel guide_image;
    private String id;
    private String image;
    private List<String> images;
    private String intro;
    /**
     * is_begin is an int but is_column is a String, so checks against them need different
     * comparisons.
     */
    private int is_begin;
    private String is_column;
    private IsexpireBean isexpire;
    private String latest_material;
    private String learn_times;
    private String like;
    private String listens;
    /**
     * original_price, price and vip_price are all kept as strings. Any numeric comparison or
     * arithmetic must parse them first and handle null or non-numeric text.
     */
    private String original_price;
    private String price;
    private String promotional_video;
    private String sale_title;
    private String sales_status;
    private String share_url;
    private String show_signup_fill;
    private SignInModel signin;
    private String signups;
    /**
     * sku_gift_list and sku_list hold the same CourseSkuModel type in separate lists. Nothing here
     * keeps them in sync or checks for shared entries.
     */
    private List<CourseSkuModel> sku_gift_list;
    private List<CourseSkuModel> sku_list;
    /**
     * Read through getSquare_logo, which may overwrite this field with the value of image.
     */
    private String square_logo;
    private List<CourseDetailTaskList> task_list;
    private String task_show;
    private CourseTeacherModel teacher;
    private String thumb_image;
    private String title;
    private String title_description;
    private String total_time;
    private String vip;
    private String vip_price;

    public String getActivatePackageId() {
        return activatePackageId;
    }

    public List<KeTagColorModel> getActive_tags() {
        return active_tags;
    }

    public List<KeTagColorModel> getActives() {
        return actives;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getClasstime() {
        return classtime;
    }

    public ColumnBean getColumn() {
        return column;
    }

    public String getComment_nums() {
        return comment_nums;
    }

    public List<KeTagColorModel> getContent_tags() {
        return content_tags;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getCoupon_countdown() {
        return coupon_countdown;
    }

    public DistributionDataModel getDistribution_data() {
        return distribution_data;
    }

    public String getDistribution_rank_url() {
        return distribution_rank_url;
    }

    public String getDistribution_url() {
        return distribution_url;
    }

    public String getDraft() {
        return draft;
    }

    public int getDuration() {
        return duration;
    }

    public String getGift_url() {
        return gift_url;
    }

    public PayGuideTipModel getGuide_image() {
        return guide_image;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * images is a list kept apart from the single image, thumb_image and square_logo strings. Of
     * these, only square_logo ever reads from another field.
     */
    public List<String> getImages() {
        return images;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_begin() {
        return is_begin;
    }

    public String getIs_column() {
        return is_column;
    }

    public IsexpireBean getIsexpire() {
        return isexpire;
    }

    public String getLatest_material() {
        return latest_material;
    }

    public String getLearn_times() {
        return learn_times;
    }

    public String getLike() {
        return like;
    }

    public String getListens() {
        return listens;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotional_video() {
        return promotional_video;
    }

    public String getSale_title() {
        return sale_title;
    }

    public String getSales_status() {
        return sales_status;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShow_signup_fill() {
        return show_signup_fill;
    }

    public SignInModel getSignin() {
        return signin;
    }

    public String getSignups() {
        return signups;
    }

    public List<CourseSkuModel> getSku_gift_list() {
        return sku_gift_list;
    }

    public List<CourseSkuModel> getSku_list() {
        return sku_list;
    }

    public String getSquare_logo() {
        // If square_logo is empty by MBAStringUtils.isEmpty, image is copied into square_logo and
        // returned. Example: with square_logo "" and image "a.png", the first call stores and
        // returns "a.png". A later setImage("b.png") still leaves this getter returning "a.png"
        // until setSquare_logo is called. If image is also empty, the field stays empty, and the
        // check and copy run again on every call.
        return MBAStringUtils.isEmpty(square_logo) ? (square_logo = image) : square_logo;
    }

    public List<CourseDetailTaskList> getTask_list() {
        return task_list;
    }

    public String getTask_show() {
        return task_show;
    }

    public CourseTeacherModel getTeacher() {
        return teacher;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_description() {
        return title_description;
    }

    public String getTotal_time() {
        return total_time;
    }

    public String getVip() {
        return vip;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setActivatePackageId(String activatePackageId) {
        this.activatePackageId = activatePackageId;
    }

    /**
     * Setters store the passed list reference as is. Later changes the caller makes to that list
     * show up through the matching getter.
     */
    public void setActive_tags(List<KeTagColorModel> active_tags) {
        this.active_tags = active_tags;
    }

    public void setActives(List<KeTagColorModel> actives) {
        this.actives = actives;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setClasstime(String classtime) {
        this.classtime = classtime;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public void setComment_nums(String comment_nums) {
        this.comment_nums = comment_nums;
    }

    public void setContent_tags(List<KeTagColorModel> content_tags) {
        this.content_tags = content_tags;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setCoupon_countdown(int coupon_countdown) {
        this.coupon_countdown = coupon_countdown;
    }

    public void setDistribution_data(DistributionDataModel distribution_data) {
        this.distribution_data = distribution_data;
    }

    public void setDistribution_rank_url(String distribution_rank_url) {
        this.distribution_rank_url = distribution_rank_url;
    }

    public void setDistribution_url(String distribution_url) {
        this.distribution_url = distribution_url;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public void setGuide_image(PayGuideTipModel guide_image) {
        this.guide_image = guide_image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_begin(int is_begin) {
        this.is_begin = is_begin;
    }

    public void setIs_column(String is_column) {
        this.is_column = is_column;
    }

    public void setIsexpire(IsexpireBean isexpire) {
        this.isexpire = isexpire;
    }

    public void setLatest_material(String latest_material) {
        this.latest_material = latest_material;
    }

    public void setLearn_times(String learn_times) {
        this.learn_times = learn_times;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setListens(String listens) {
        this.listens = listens;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotional_video(String promotional_video) {
        this.promotional_video = promotional_video;
    }

    public void setSale_title(String sale_title) {
        this.sale_title = sale_title;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShow_signup_fill(String show_signup_fill) {
        this.show_signup_fill = show_signup_fill;
    }

    public void setSignin(SignInModel signin) {
        this.signin = signin;
    }

    public void setSignups(String signups) {
        this.signups = signups;
    }

    public void setSku_gift_list(List<CourseSkuModel> sku_gift_list) {
        this.sku_gift_list = sku_gift_list;
    }

    public void setSku_list(List<CourseSkuModel> sku_list) {
        this.sku_list = sku_list;
    }

    public void setSquare_logo(String square_logo) {
        // Setting square_logo here replaces any fallback cached by getSquare_logo. Passing an
        // empty value turns the fallback to image back on for the next read.
        this.square_logo = square_logo;
    }

    public void setTask_list(List<CourseDetailTaskList> task_list) {
        this.task_list = task_list;
    }

    public void setTask_show(String task_show) {
        this.task_show = task_show;
    }

    public void setTeacher(CourseTeacherModel teacher) {
        this.teacher = teacher;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_description(String title_description) {
        this.title_description = title_description;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    /**
     * ColumnBean holds only a column id, title and period as strings. getColumn returns null
     * unless setColumn was called, so callers must check before reading it.
     */
    public static class ColumnBean {
        private String column_title;
        private String id;
        private String period;

        public String getColumn_title() {
            return column_title;
        }

        public String getId() {
            return id;
        }

        public String getPeriod() {
            return period;
        }

        public void setColumn_title(String column_title) {
            this.column_title = column_title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
