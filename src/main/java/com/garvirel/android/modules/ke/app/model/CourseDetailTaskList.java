/*
 * Holds one task-list entry of a course detail as four strings: question id, question title,
 * recommended answer and total answer. Values are stored and returned unchanged, so total_answer
 * stays text and must be parsed by callers that need a number.
 */
package com.garvirel.android.modules.ke.app.model;

public class CourseDetailTaskList {

    private String question_id;
    private String question_title;
    private String recommend_answer;
    private String total_answer;

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getRecommend_answer() {
        return recommend_answer;
    }

    public String getTotal_answer() {
        return total_answer;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public void setRecommend_answer(String recommend_answer) {
        this.recommend_answer = recommend_answer;
    }

    public void setTotal_answer(String total_answer) {
        this.total_answer = total_answer;
    }
}
