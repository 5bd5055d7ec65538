/*
 * Holds one assessment report: identifiers, date, visibility, share text, level and its wording,
 * comment text, question count and ranking. It also holds a list of UaStyles rows, each pairing a
 * name, a comment and a ratio. Every value except the level is text, and the accessors only store
 * and return, with no parsing or validation.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

public class ManagementassessmentReportModel {
    private String ua_id;          //测评ID
    private   String ua_key;            //测评次数
    private String ua_date;        //测评日期
    private String ua_state;       //测评状态：公开 or 隐私
    private String ua_app_url;     //测评页面地址
    private String ua_share_title; //分享文字
    /**
     * Integer wrapper, so it is null when unset. Unboxing it into an int, as a switch or a numeric
     * comparison does, throws NullPointerException in that case.
     */
    private Integer ua_level;          //测评等级
    private String ua_level_text;  //测评等级文案
    private String ua_evaluation;  //测评评语
    /**
     * The question count and the ranking are text. Numeric use needs parsing by the caller, and
     * Integer.parseInt throws NumberFormatException on a null or non-numeric value.
     */
    private String ua_questions_num;        //测评题数
    private String ua_score_ratio;  //测评排名
    /**
     * The list is stored and returned by reference, and it is null rather than empty when never
     * set.
     */
    private List<UaStyles> ua_styles; //取值数据

    public String getUa_app_url() {
        return ua_app_url;
    }

    public String getUa_date() {
        return ua_date;
    }

    public String getUa_evaluation() {
        return ua_evaluation;
    }

    public String getUa_id() {
        return ua_id;
    }

    public   String getUa_key() {
        return ua_key;
    }

    public Integer getUa_level() {
        return ua_level;
    }

    public String getUa_level_text() {
        return ua_level_text;
    }

    public String getUa_questions_num() {
        return ua_questions_num;
    }

    public String getUa_score_ratio() {
        return ua_score_ratio;
    }

    public String getUa_share_title() {
        return ua_share_title;
    }

    public String getUa_state() {
        return ua_state;
    }

    public List<UaStyles> getUa_styles() {
        return ua_styles;
    }

    public void setUa_app_url(String ua_app_url) {
        this.ua_app_url = ua_app_url;
    }

    public void setUa_date(String ua_date) {
        this.ua_date = ua_date;
    }

    public void setUa_evaluation(String ua_evaluation) {
        this.ua_evaluation = ua_evaluation;
    }

    public void setUa_id(String ua_id) {
        this.ua_id = ua_id;
    }

    public void setUa_key(  String ua_key) {
        this.ua_key = ua_key;
    }

    public void setUa_level(Integer ua_level) {
        this.ua_level = ua_level;
    }

    public void setUa_level_text(String ua_level_text) {
        this.ua_level_text = ua_level_text;
    }

    public void setUa_questions_num(String ua_questions_num) {
        this.ua_questions_num = ua_questions_num;
    }

    public void setUa_score_ratio(String ua_score_ratio) {
        this.ua_score_ratio = ua_score_ratio;
    }

    public void setUa_share_title(String ua_share_title) {
        this.ua_share_title = ua_share_title;
    }

    public void setUa_state(String ua_state) {
        this.ua_state = ua_state;
    }

    public void setUa_styles(List<UaStyles> ua_styles) {
        this.ua_styles = ua_styles;
    }


/**
 * Static nested row type; a report may hold any number of these rows, including none.
 */
public static class UaStyles{
        private String evaluation; //评语
        private String name; //评语等级
        private String ratio; //评语占百分比

    public String getEvaluation() {
        return evaluation;
    }

    public String getName() {
        return name;
    }

    /**
     * Returned unparsed, so summing the rows into a total needs conversion by the caller.
     */
    public String getRatio() {
        return ratio;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
}
