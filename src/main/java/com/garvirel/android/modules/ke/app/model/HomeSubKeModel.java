/*
 * Plain data holder for one home-feed entry, filled by setters or by reflection-based JSON mapping
 * through its accessor pairs. It carries two independent groups of data: the public isAd flag with
 * an item payload, and private knowledge-point fields (counters, user flags, material media, share
 * link, course) read through getters. Two local view flags, bShowCourse and bShowAnimation, sit
 * beside the server data and start false. No field depends on another, so setters can be called in
 * any order.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.passport.model.AdModel;

public class HomeSubKeModel extends MBAMulModel implements Cloneable {


    /**
     * Public field with no accessor, so code outside this class reads and writes it directly; it
     * defaults to false when never assigned.
     */
    public boolean isAd;

    /**
     * Nested payload whose landingpage is its own AdModel reference, separate from the outer
     * landingpage field, so setting one leaves the other unchanged.
     */
    public static class HomeSubKeModelItem {
        public String logo;
        public String title;
        public String sub_title;
        public AdModel landingpage;

    }
    /**
     * Null until assigned, so code reading item.title or item.landingpage must check item first.
     */
    public HomeSubKeModelItem item;

    private String material_id;

    private String kp_id;
    private String kp_title;
    private String kp_style;
    private String kp_url;
    /**
     * Counters are boxed Integer, so they stay null when the value was never set; unboxing a null
     * into an int throws NullPointerException.
     */
    private Integer kp_collect;
    private Integer kp_share;
    private Integer kp_comments;
    /**
     * The two user-state flags are also Integer and share the same null rule as the counters
     * above.
     */
    private Integer is_collect;
    private Integer is_upvote;
    private String material_image;
    private String material_src;
    private String material_time;
    /**
     * The outer landing target, reached only through getLandingpage/setLandingpage; it is a
     * different field from item.landingpage.
     */
    private AdModel landingpage;

    public AdModel getLandingpage() {
        return landingpage;
    }

    public void setLandingpage(AdModel landingpage) {
        this.landingpage = landingpage;
    }
    private String share_url;

    /**
     * Boxed like the other counters, so it may be null.
     */
    private Integer kp_upvotes;

    /**
     * Null until setCourse is called; the accessors return and store the same reference without
     * copying.
     */
    private HomeSubKeCourseBean course;

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getKp_id() {
        return kp_id;
    }

    public void setKp_id(String kp_id) {
        this.kp_id = kp_id;
    }

    public String getKp_title() {
        return kp_title;
    }

    public void setKp_title(String kp_title) {
        this.kp_title = kp_title;
    }

    public String getKp_style() {
        return kp_style;
    }

    public void setKp_style(String kp_style) {
        this.kp_style = kp_style;
    }

    public String getKp_url() {
        return kp_url;
    }

    public void setKp_url(String kp_url) {
        this.kp_url = kp_url;
    }

    public Integer getKp_collect() {
        return kp_collect;
    }

    public void setKp_collect(Integer kp_collect) {
        this.kp_collect = kp_collect;
    }

    public Integer getKp_share() {
        return kp_share;
    }

    public void setKp_share(Integer kp_share) {
        this.kp_share = kp_share;
    }

    public Integer getKp_comments() {
        return kp_comments;
    }

    public void setKp_comments(Integer kp_comments) {
        this.kp_comments = kp_comments;
    }

    public Integer getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(Integer is_collect) {
        this.is_collect = is_collect;
    }

    public Integer getIs_upvote() {
        return is_upvote;
    }

    public void setIs_upvote(Integer is_upvote) {
        this.is_upvote = is_upvote;
    }

    public String getMaterial_image() {
        return material_image;
    }

    public void setMaterial_image(String material_image) {
        this.material_image = material_image;
    }

    public String getMaterial_src() {
        return material_src;
    }

    public void setMaterial_src(String material_src) {
        this.material_src = material_src;
    }

    public String getMaterial_time() {
        return material_time;
    }

    public void setMaterial_time(String material_time) {
        this.material_time = material_time;
    }


    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public Integer getKp_upvotes() {
        return kp_upvotes;
    }

    public void setKp_upvotes(Integer kp_upvotes) {
        this.kp_upvotes = kp_upvotes;
    }

    public HomeSubKeCourseBean getCourse() {
        return course;
    }

    public void setCourse(HomeSubKeCourseBean course) {
        this.course = course;
    }

    /**
     * View-side flag with no server counterpart, defaulting to false; its accessors keep the b
     * prefix, so they are named isbShowCourse and setbShowCourse.
     */
    private boolean bShowCourse;

    /**
     * Defaults to false and is read through isbShowAnimation.
     */
    private boolean bShowAnimation;

    public boolean isbShowCourse() {
        return bShowCourse;
    }

    public void setbShowCourse(boolean bShowCourse) {
        this.bShowCourse = bShowCourse;
    }

    public boolean isbShowAnimation() {
        return bShowAnimation;
    }

    public void setbShowAnimation(boolean bShowAnimation) {
        this.bShowAnimation = bShowAnimation;
    }

}
