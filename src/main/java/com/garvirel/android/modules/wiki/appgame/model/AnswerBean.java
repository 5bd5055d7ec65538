/*
 * Answer option of a question: an id and the answer text, both strings with plain getters and
 * setters and no checks.
 */
package com.garvirel.android.modules.wiki.appgame.model;

/**
 * Description : 题目的答案选项
 */

public class AnswerBean {

    private String answer_id;
    private String answer_content;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }
}
