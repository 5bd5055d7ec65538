/*
 * Pairs a question_id string with a list of Integer answers, stored and returned by reference with
 * no checks on duplicates or nulls.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

public class QuestionsSubmitModel {
    private String question_id;
    private List<Integer> answers;

    public List<Integer> getAnswers() {
        return answers;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setAnswers(List<Integer> answers) {
        this.answers = answers;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
