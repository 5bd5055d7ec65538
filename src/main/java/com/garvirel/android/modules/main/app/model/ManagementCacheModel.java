/*
 * Bundles the state of a questionnaire in progress: the QuestionsModel, the answers list, the
 * position reached and a mid string, with plain getters and setters that do no validation or
 * copying.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

public class ManagementCacheModel {

    private List<QuestionsSubmitModel> answers;
    /**
     * Defaults to 0 when never set; nothing here ties it to the size of answers or questions.
     */
    private int currentPosition;
    private String mid;
    private QuestionsModel questions;

    public List<QuestionsSubmitModel> getAnswers() {
        return answers;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String getMid() {
        return mid;
    }

    public QuestionsModel getQuestions() {
        return questions;
    }

    public void setAnswers(List<QuestionsSubmitModel> answers) {
        this.answers = answers;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setQuestions(QuestionsModel questions) {
        this.questions = questions;
    }

}
