/*
 * Holds one third-party partner record on top of MBAMulModel: four th_-prefixed fields plus three
 * template_ fields for an image, a title and a remark. Every value, the end time, state and type
 * included, is kept as a String. Nothing here parses or validates them, so callers must convert or
 * compare the text themselves. Getters and setters are plain pass-throughs with no ordering
 * between calls.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

public class ThirdpartnerModel extends MBAMulModel {
    private String template_img;
    private String template_remark;
    private String template_title;
    /**
     * Kept as raw text, so its date format depends entirely on whoever calls the setter.
     */
    private String th_endtime;
    private String th_id;
    private String th_mobile;
    /**
     * State and type are free-form Strings; this class enforces no set of allowed values.
     */
    private String th_state;
    private String th_type;

    public String getTemplate_img() {
        return template_img;
    }

    public String getTemplate_remark() {
        return template_remark;
    }

    public String getTemplate_title() {
        return template_title;
    }

    public String getTh_endtime() {
        return th_endtime;
    }

    public String getTh_id() {
        return th_id;
    }

    public String getTh_mobile() {
        return th_mobile;
    }

    public String getTh_state() {
        return th_state;
    }

    public String getTh_type() {
        return th_type;
    }

    public void setTemplate_img(String template_img) {
        this.template_img = template_img;
    }

    public void setTemplate_remark(String template_remark) {
        this.template_remark = template_remark;
    }

    public void setTemplate_title(String template_title) {
        this.template_title = template_title;
    }

    public void setTh_endtime(String th_endtime) {
        this.th_endtime = th_endtime;
    }

    public void setTh_id(String th_id) {
        this.th_id = th_id;
    }

    public void setTh_mobile(String th_mobile) {
        this.th_mobile = th_mobile;
    }

    public void setTh_state(String th_state) {
        this.th_state = th_state;
    }

    public void setTh_type(String th_type) {
        this.th_type = th_type;
    }
}
