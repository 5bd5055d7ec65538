/*
 * One model class serves several help and feedback views. It is the row type that HelpAdapter
 * shows in the question list, and the element type of QuestionDetailModel's related list. It
 * carries three groups of id and name fields: feedback type fields, hq type fields with an icon
 * and info text, and question fields. A caller fills in only the group it needs. It also holds a
 * selection flag and a subtype tree, in which a type can list child HelpModels and keep one of
 * them as the chosen child.
 */
package com.garvirel.android.modules.feedback.app.model;

import java.util.List;

public class HelpModel {
    private String feedback_type_id;
    private String feedback_type_name;
    private String hq_type_icon;
    private String hq_type_id;
    private String hq_type_info;
    private String hq_type_name;
    private String question_id;
    private String question_title;
    /**
     * The selection flag defaults to false. Nothing in this class ties it to mySelSubType, so
     * callers keep the two in step themselves.
     */
    private boolean isSelect;
    // 子类列表
    public List<HelpModel> feedback_type_subtype;
    // 选中的子类
    public HelpModel mySelSubType;

    public String getFeedback_type_id() {
        return feedback_type_id;
    }

    public String getFeedback_type_name() {
        return feedback_type_name;
    }

    public String getHq_type_icon() {
        return hq_type_icon;
    }

    public String getHq_type_id() {
        return hq_type_id;
    }

    public String getHq_type_info() {
        return hq_type_info;
    }

    public String getHq_type_name() {
        return hq_type_name;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFeedback_type_id(String feedback_type_id) {
        this.feedback_type_id = feedback_type_id;
    }

    public void setFeedback_type_name(String feedback_type_name) {
        this.feedback_type_name = feedback_type_name;
    }

    public void setHq_type_icon(String hq_type_icon) {
        this.hq_type_icon = hq_type_icon;
    }

    public void setHq_type_id(String hq_type_id) {
        this.hq_type_id = hq_type_id;
    }

    public void setHq_type_info(String hq_type_info) {
        this.hq_type_info = hq_type_info;
    }

    public void setHq_type_name(String hq_type_name) {
        this.hq_type_name = hq_type_name;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    /**
     * Setting the flag only changes this object. It is not propagated to entries in
     * feedback_type_subtype.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
