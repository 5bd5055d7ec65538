/*
 * Describes one project entry for display: title, image, status, signup window, holding time, a
 * province/city/district location, several show switches and a landing target. Every value except
 * landpage is a String with a plain getter and setter. Nothing parses dates, checks the signup
 * window or combines the location parts, so those jobs fall to the code that reads the model.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

public class ProjectModel {
    /**
     * project_img : url
     * project_location_city : 南京市
     * address_text : 区域
     * project_signup_endtime : 2222-02-02
     * project_id : 1
     * project_status : ongoing
     * project_signup_starttime : 1111-01-01
     * time_text : 项目时间：
     * project_title : 标题
     * project_address_show : 1
     * landpage : 落地页信息
     * project_host_location : 主办方位置
     * project_time_show : 1
     * project_holding_time : 时间
     * project_location_district : 江宁区
     * project_vip_show : 0
     * project_location_province : 江苏省
     */
    private String project_img;
    /**
     * Location is split into province, city and district fields plus address_text and
     * project_host_location; a caller that builds one address string must join them itself and
     * handle any that are null.
     */
    private String project_location_city;
    private String address_text;
    /**
     * Signup start and end are date text as in the sample, not parsed dates; comparing them as
     * strings orders correctly only when both keep the same zero-padded year-month-day form, as
     * 1111-01-01 and 2222-02-02 do.
     */
    private String project_signup_endtime;
    /**
     * The id is a String though the sample value is 1, so equality checks use equals on text.
     */
    private String project_id;
    /**
     * Held as text with ongoing as the sample value, so status checks are string comparisons and
     * an unknown word passes through unchanged.
     */
    private String project_status;
    private String project_signup_starttime;
    private String time_text;
    private String project_title;
    /**
     * project_address_show, project_time_show and project_vip_show hold the digits 1 or 0 as text
     * in the sample, so a flag test must compare with the string, not an int or boolean.
     */
    private String project_address_show;
    /**
     * Typed as AdModel rather than text, making it the only nested object here; it is null when
     * absent.
     */
    private AdModel landpage;
    private String project_host_location;
    private String project_time_show;
    private String project_holding_time;
    private String project_location_district;
    private String project_vip_show;
    private String project_location_province;

    public String getAddress_text() {
        return address_text;
    }

    public AdModel getLandpage() {
        return landpage;
    }

    public String getProject_address_show() {
        return project_address_show;
    }

    public String getProject_holding_time() {
        return project_holding_time;
    }

    public String getProject_host_location() {
        return project_host_location;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getProject_img() {
        return project_img;
    }

    public String getProject_location_city() {
        return project_location_city;
    }

    public String getProject_location_district() {
        return project_location_district;
    }

    public String getProject_location_province() {
        return project_location_province;
    }

    public String getProject_signup_endtime() {
        return project_signup_endtime;
    }

    public String getProject_signup_starttime() {
        return project_signup_starttime;
    }

    public String getProject_status() {
        return project_status;
    }

    public String getProject_time_show() {
        return project_time_show;
    }

    public String getProject_title() {
        return project_title;
    }

    public String getProject_vip_show() {
        return project_vip_show;
    }

    public String getTime_text() {
        return time_text;
    }

    public void setAddress_text(String address_text) {
        this.address_text = address_text;
    }

    public void setLandpage(AdModel landpage) {
        this.landpage = landpage;
    }

    public void setProject_address_show(String project_address_show) {
        this.project_address_show = project_address_show;
    }

    public void setProject_holding_time(String project_holding_time) {
        this.project_holding_time = project_holding_time;
    }

    public void setProject_host_location(String project_host_location) {
        this.project_host_location = project_host_location;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setProject_img(String project_img) {
        this.project_img = project_img;
    }

    public void setProject_location_city(String project_location_city) {
        this.project_location_city = project_location_city;
    }

    public void setProject_location_district(String project_location_district) {
        this.project_location_district = project_location_district;
    }

    public void setProject_location_province(String project_location_province) {
        this.project_location_province = project_location_province;
    }

    public void setProject_signup_endtime(String project_signup_endtime) {
        this.project_signup_endtime = project_signup_endtime;
    }

    public void setProject_signup_starttime(String project_signup_starttime) {
        this.project_signup_starttime = project_signup_starttime;
    }

    public void setProject_status(String project_status) {
        this.project_status = project_status;
    }

    public void setProject_time_show(String project_time_show) {
        this.project_time_show = project_time_show;
    }

    public void setProject_title(String project_title) {
        this.project_title = project_title;
    }

    public void setProject_vip_show(String project_vip_show) {
        this.project_vip_show = project_vip_show;
    }

    public void setTime_text(String time_text) {
        this.time_text = time_text;
    }
}
