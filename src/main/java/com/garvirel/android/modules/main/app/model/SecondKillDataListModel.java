/*
 * Describes one item with price, coupon, logo, landing page and category data, plus two nested
 * parameter holders. One is the top-level params field of type ParamsEntity. The other is the data
 * field, whose DataEntity has its own cid and its own inner ParamsEntity. So a cid can appear in
 * four places: the item, params, data and data's params. No member copies or compares these
 * values. All accessors are plain getters and setters without checks; unset objects read as null
 * and the two int fields as 0.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

public class SecondKillDataListModel {

    private String category_id;
    /**
     * An int, unlike string flags such as column_vip_free. A missing value reads 0 and can't be
     * told apart from an explicit 0.
     */
    private int exist_coupon;
    private DataEntity data;
    private String courses;
    private String url;
    /**
     * original_price, price and vip_price are all strings, so comparing them needs parsing first,
     * because as text "99" sorts after "100".
     */
    private String original_price;
    private String square_logo;
    private int learn_times;
    private String column_vip_free;
    private String price_type;
    /**
     * Typed as AdModel, the same type that ServiceMapModel's item lists hold.
     */
    private AdModel landingpage;
    private String description;
    private String title;
    private String column_tag;
    private String cid;
    private String signup;
    private String price;
    private String vip_price;
    private String type;
    private String logo;
    private String onlinetime;
    private String coupon_img;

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

    public String getCoupon_img() {
        return coupon_img;
    }

    public String getCourses() {
        return courses;
    }

    public DataEntity getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getExist_coupon() {
        return exist_coupon;
    }

    public AdModel getLandingpage() {
        return landingpage;
    }

    public int getLearn_times() {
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

    /**
     * Reads params, which is declared further down among the setters. Field order has no effect in
     * Java, so it behaves like the fields above.
     */
    public ParamsEntity getParams() {
        return params;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_type() {
        return price_type;
    }

    public String getSignup() {
        return signup;
    }

    public String getSquare_logo() {
        return square_logo;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVip_price() {
        return vip_price;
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

    public void setCoupon_img(String coupon_img) {
        this.coupon_img = coupon_img;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

    /**
     * Typed as the static nested ParamsEntity. It is separate from data.params, which uses
     * DataEntity's own inner ParamsEntity type.
     */
    private ParamsEntity params;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExist_coupon(int exist_coupon) {
        this.exist_coupon = exist_coupon;
    }

    public void setLandingpage(AdModel landingpage) {
        this.landingpage = landingpage;
    }

    public void setLearn_times(int learn_times) {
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

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public void setSquare_logo(String square_logo) {
        this.square_logo = square_logo;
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

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    /**
     * Static, so it can be created without an outer instance. It has the same cid and from_source
     * fields as DataEntity.ParamsEntity but is a different type.
     */
    public static class ParamsEntity {

        private String cid;
        private String from_source;

        public String getCid() {
            return cid;
        }

        public String getFrom_source() {
            return from_source;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setFrom_source(String from_source) {
            this.from_source = from_source;
        }
    }

    /**
     * Nests another cid and params pair one level down. data.getParams() returns
     * DataEntity.ParamsEntity, not the outer ParamsEntity, so the two params objects can't be
     * assigned to each other.
     */
    public static class DataEntity {

        private String cid;
        /**
         * Inside DataEntity, the simple name ParamsEntity refers to the inner class below, which
         * shadows the outer static one, so this field has the inner type.
         */
        private ParamsEntity params;

        public String getCid() {
            return cid;
        }

        public ParamsEntity getParams() {
            return params;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setParams(ParamsEntity params) {
            this.params = params;
        }

        /**
         * Non-static, so each instance is bound to an enclosing DataEntity, and plain code creates
         * one as entity.new ParamsEntity().
         */
        public class ParamsEntity {

            private String cid;
            private String from_source;

            public String getCid() {
                return cid;
            }

            public String getFrom_source() {
                return from_source;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setFrom_source(String from_source) {
                this.from_source = from_source;
            }
        }
    }
}
