/*
 * Holds one race round: a play id, a play detail string and the list of questions, each with an
 * id, subject, code and answers. Unlike the other models in this package shown here, it does not
 * extend MBAModel.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import java.util.List;

/**
 * 竞速对战：获取题目Model
 */
public class GameRushQuestionModel {

    private String play_id;
    private String play_detail;
    private List<QuestionBean> question;

    public String getPlay_id() {
        return play_id;
    }

    public void setPlay_id(String play_id) {
        this.play_id = play_id;
    }

    public String getPlay_detail() {
        return play_detail;
    }

    public void setPlay_detail(String play_detail) {
        this.play_detail = play_detail;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    public static class QuestionBean {

        private String question_id;
        private String subject;
        private String code;
        /**
         * Resolves to the package-level AnswerBean because no nested type of that name is declared
         * here; it is the same type SubjectDetailFragment builds its answer list from.
         */
        private List<AnswerBean> answer;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

    }
}
