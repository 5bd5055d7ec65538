/*
 * List-row model for a course entry: prices, coupon flag and image, titles, logos, ids, counts and
 * activity tags, mostly as Strings. The params field holds raw JSON text, and getParamsJson turns
 * it into a JSONObject on demand. The isCheck flag is local selection state that sits beside the
 * server fields.
 */
package com.garvirel.android.modules.ke.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.passport.model.KeTagColorModel;

import java.util.List;

public class KeListModel extends MBAMulModel {

    /**
     * Most fields, including prices and counts, are Strings, so numeric use needs parsing and null
     * checks by the caller.
     */
    private String type;
    /**vip价格**/
    private String vip_price;
    /**价格**/
    private String price;
    /**
     * Stored as a String beside price and vip_price; nothing here compares or formats the three.
     */
    private String original_price;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int exist_coupon;
    /**课程优惠券图片**/
    private String coupon_img;
    /**标题**/
    private String title;
    /**列表图**/
    private String logo;
    /**方形logo**/
    private String square_logo;
    /**参数**/
    private String params;
    /**课程id**/
    private String cid;
    /**
     * cc_id, url, time, learn_times and description are plain Strings, null until set.
     */
    private String cc_id;
    private String url;
    private String time;
    private String learn_times;
    private String description;
    /**活动标签**/
    private List<KeTagColorModel> actives;
    private String onlinetime;
    private String signup;
    /**
     * Kept as a String, null when never set.
     */
    private String courseNum;

    /**
     * A String here, even though a similarly named field elsewhere holds an int.
     */
    private String courses;
    
    /**
     * Selection state that defaults to false; its accessors are isCheck and setCheck.
     */
    private boolean isCheck;

    /**
     * Parses params again on every call, so edits to the returned object are not written back to
     * params.
     */
    public JSONObject getParamsJson() {
        // Parse errors are not caught here and reach the caller.
        JSONObject object = JSON.parseObject(params);
        // When parsing yields null, for example when params is null, a new empty JSONObject is
        // returned, so callers can call get methods without a null check.
        if (object == null) {
            return new JSONObject();
        }
        return object;
    }

    /**
     * Returns the raw text that getParamsJson parses.
     */
    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getSignup() {
        return signup;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public int getExist_coupon() {
        return exist_coupon;
    }

    public void setExist_coupon(int exist_coupon) {
        this.exist_coupon = exist_coupon;
    }

    public String getCoupon_img() {
        return coupon_img;
    }

    public void setCoupon_img(String coupon_img) {
        this.coupon_img = coupon_img;
    }

    public String getCourses() {
        return courses;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getLearn_times() {
        return learn_times;
    }

    public void setLearn_times(String learn_times) {
        this.learn_times = learn_times;
    }

    public String getCc_id() {
        return cc_id;
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
    }

    public String getSquare_logo() {
        return square_logo;
    }

    public void setSquare_logo(String square_logo) {
        this.square_logo = square_logo;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Returns the stored list reference, which may be null.
     */
    public List<KeTagColorModel> getActives() {
        return actives;
    }

    public void setActives(List<KeTagColorModel> actives) {
        this.actives = actives;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }
}
