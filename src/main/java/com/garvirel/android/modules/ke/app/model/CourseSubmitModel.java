/*
 * One question's answer in a homework submission, built through the three-argument constructor and
 * read back through getters. The constructor takes its arguments in the order answer, type, id.
 */
package com.garvirel.android.modules.ke.app.model;

/**
 * 提交作业时的一道题的答案
 */
public class CourseSubmitModel {

    private String answer;//选择题为选项id，简答题为内容
    /**
     * Question type as a String; the constructor does not check that it agrees with what answer
     * holds.
     */
    private String type;
    private String id;//题目id

    public String getAnswer() {
        return answer;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CourseSubmitModel(String answer, String type, String id) {
        this.answer = answer;
        this.type = type;
        this.id = id;
    }
}
