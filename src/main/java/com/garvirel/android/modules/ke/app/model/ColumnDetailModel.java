/*
 * Carries the detail record of a column: text values such as title, intro, prices and URLs, lists
 * of tag, SKU, subscription and task models, and nested teacher, sign-in, expiry and distribution
 * objects. Nearly every member is a plain getter or setter that hands back the stored reference,
 * so lists are shared with whoever set them and stay null until set. getLatestInt is the one
 * computed accessor: it turns the string latest into an int and, when latest is empty, first
 * overwrites the field with a decoded default, so calling it can change what getLatest returns
 * afterwards. SubscribesBean describes one subscription entry and is Serializable on its own.
 */
package com.garvirel.android.modules.ke.app.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.PayGuideTipModel;
import com.garvirel.passport.model.KeTagColorModel;

import java.io.Serializable;
import java.util.List;

public class ColumnDetailModel {
    private String activatePackageId;
    /**
     * active_tags and actives hold the same element type but are two independent lists; nothing
     * merges them, so each getter returns only its own list.
     */
    private List<KeTagColorModel> active_tags;
    private List<KeTagColorModel> actives;
    private String announcement;
    private String charge_type;
    private String classtime;
    /**
     * content_tags is a third KeTagColorModel list, also kept apart from the two above.
     */
    private List<KeTagColorModel> content_tags;
    /**
     * coupon and coupon_countdown are ints, so an absent value reads 0, whereas the String fields
     * of this class read null.
     */
    private int coupon;
    private int coupon_countdown;
    private String courses;
    private String description;
    private DistributionDataModel distribution_data;
    private String distribution_rank_url;
    private String distribution_url;
    /**
     * duration is an int as well and reads 0 when never set.
     */
    private int duration;
    private PayGuideTipModel guide_image;
    private String id;
    private String image;
    /**
     * images is a list kept separately from the single image, thumb_image and square_logo strings;
     * this class never keeps them in step.
     */
    private List<String> images;
    private String intro;
    private IsexpireBean isexpire;
    /**
     * latest is stored as text; getLatestInt gives the numeric view and may rewrite this field.
     */
    private String latest;
    private String latest_material;
    private String learn_times;
    private String normal_title;
    /**
     * All price values here, original_price, price, show_price, take_price and vip_price, are
     * strings, so this class does no arithmetic or formatting on them and callers must parse them
     * to compute with them.
     */
    private String original_price;
    private String periods;
    private String price;
    private String promotional_video;
    private String sale_title;
    private String sales_status;
    private String share_url;
    private String show_price;
    private String show_signup_fill;
    /**
     * showaudition is an int and reads 0 when unset, unlike the string-typed show_price and
     * show_signup_fill.
     */
    private int showaudition;
    private SignInModel signin;
    private String signups;
    /**
     * sku_gift_list and sku_list share the element type CourseSkuModel but are separate lists,
     * each returned exactly as set.
     */
    private List<CourseSkuModel> sku_gift_list;
    private List<CourseSkuModel> sku_list;
    private String square_logo;
    /**
     * Each SubscribesBean is an independent entry; the outer price fields are not derived from
     * this list.
     */
    private List<SubscribesBean> subscribes;
    private String take_price;
    private List<CourseDetailTaskList> task_list;
    private CourseTeacherModel teacher;
    private String thumb_image;
    private String title;
    private String title_description;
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

    public String getCharge_type() {
        return charge_type;
    }

    public String getClasstime() {
        return classtime;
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

    public String getCourses() {
        return courses;
    }

    public String getDescription() {
        return description;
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

    public int getDuration() {
        return duration;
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

    public List<String> getImages() {
        return images;
    }

    public String getIntro() {
        return intro;
    }

    public IsexpireBean getIsexpire() {
        return isexpire;
    }

    public String getLatest() {
        return latest;
    }

    // An empty value is replaced by a default before parsing
    public int getLatestInt(){
        // TextUtils.isEmpty is true for both null and "", so either case takes the default branch
        // instead of reaching parseInt with no text.
        if(TextUtils.isEmpty(latest)){
            // Writes the default back into the field rather than into a local, so later getLatest
            // calls return this default string too, not the original empty or null value.
            latest = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // Integer.parseInt throws NumberFormatException for text that is not a plain integer, such
        // as "3.5" or " 12", and for values outside int range; for "12" it returns 12.
        return Integer.parseInt(latest);
    }

    public String getLatest_material() {
        return latest_material;
    }

    public String getLearn_times() {
        return learn_times;
    }

    public String getNormal_title() {
        return normal_title;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPeriods() {
        return periods;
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

    public String getShow_price() {
        return show_price;
    }

    public String getShow_signup_fill() {
        return show_signup_fill;
    }

    public int getShowaudition() {
        return showaudition;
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
        return square_logo;
    }

    public List<SubscribesBean> getSubscribes() {
        return subscribes;
    }

    public String getTake_price() {
        return take_price;
    }

    public List<CourseDetailTaskList> getTask_list() {
        return task_list;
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

    public String getVip() {
        return vip;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setActivatePackageId(String activatePackageId) {
        this.activatePackageId = activatePackageId;
    }

    public void setActive_tags(List<KeTagColorModel> active_tags) {
        this.active_tags = active_tags;
    }

    public void setActives(List<KeTagColorModel> actives) {
        this.actives = actives;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public void setClasstime(String classtime) {
        this.classtime = classtime;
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

    public void setCourses(String courses) {
        this.courses = courses;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setDuration(int duration) {
        this.duration = duration;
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

    public void setIsexpire(IsexpireBean isexpire) {
        this.isexpire = isexpire;
    }

    public void setLatest(String latest) {
        this.latest = latest;
    }

    public void setLatest_material(String latest_material) {
        this.latest_material = latest_material;
    }

    public void setLearn_times(String learn_times) {
        this.learn_times = learn_times;
    }

    public void setNormal_title(String normal_title) {
        this.normal_title = normal_title;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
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

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public void setShow_signup_fill(String show_signup_fill) {
        this.show_signup_fill = show_signup_fill;
    }

    public void setShowaudition(int showaudition) {
        this.showaudition = showaudition;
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
        this.square_logo = square_logo;
    }

    public void setSubscribes(List<SubscribesBean> subscribes) {
        this.subscribes = subscribes;
    }

    public void setTake_price(String take_price) {
        this.take_price = take_price;
    }

    public void setTask_list(List<CourseDetailTaskList> task_list) {
        this.task_list = task_list;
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

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    /**
     * Implements Serializable while the outer class does not, so an entry can be serialized by
     * itself; its fields are all strings and an int, which serialize without extra work.
     */
    public static class SubscribesBean implements Serializable {
        /**
         * cid and sid are two distinct id strings stored side by side, with no check that they
         * agree.
         */
        private String cid;
        /**
         * day_price, days and price are separate strings; nothing here derives one from another,
         * so a per-day value must arrive already filled in.
         */
        private String day_price;
        private String days;
        private String price;
        /**
         * recommend is an int and reads 0 when unset.
         */
        private int recommend;
        /**
         * show_unit and show_unit_info are stored independently; setting one leaves the other
         * unchanged.
         */
        private String show_unit;
        private String show_unit_info;
        private String sid;
        private String tag;

        public String getCid() {
            return cid;
        }

        public String getDay_price() {
            return day_price;
        }

        public String getDays() {
            return days;
        }

        public String getPrice() {
            return price;
        }

        public int getRecommend() {
            return recommend;
        }

        public String getShow_unit() {
            return show_unit;
        }

        public String getShow_unit_info() {
            return show_unit_info;
        }

        public String getSid() {
            return sid;
        }

        public String getTag() {
            return tag;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setDay_price(String day_price) {
            this.day_price = day_price;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setShow_unit(String show_unit) {
            this.show_unit = show_unit;
        }

        public void setShow_unit_info(String show_unit_info) {
            this.show_unit_info = show_unit_info;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
