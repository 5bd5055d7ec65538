/*
 * Holds the detail of one help question: its content, a content URL, id, title, type and type
 * name, plus a list of related questions. Every field is private with a plain getter and setter.
 * No getter reformats its value, unlike the feedback models' creation times.
 */
package com.garvirel.android.modules.feedback.app.model;

import java.util.List;

public class QuestionDetailModel {
    private String question_content;
    /**
     * The body comes in two fields, inline content and a content URL. The class does not choose
     * between them; that is left to the caller.
     */
    private String question_content_url;
    private String question_id;
    private String question_title;
    private String question_type;
    private String question_type_name;
    /**
     * Related questions reuse HelpModel, the same type as the rows of the question list. For these
     * entries the question id and title fields are the relevant ones, and the type fields may stay
     * unset.
     */
    private List<HelpModel> related_list;

    public String getQuestion_content() {
        return question_content;
    }

    public String getQuestion_content_url() {
        return question_content_url;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public String getQuestion_type_name() {
        return question_type_name;
    }

    public List<HelpModel> getRelated_list() {
        return related_list;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public void setQuestion_content_url(String question_content_url) {
        this.question_content_url = question_content_url;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public void setQuestion_type_name(String question_type_name) {
        this.question_type_name = question_type_name;
    }

    public void setRelated_list(List<HelpModel> related_list) {
        this.related_list = related_list;
    }
}
