/*
 * Holds a list of created questions, each a QuestionsBean; the list is stored and returned as
 * given, possibly null.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

/**
 * Description : 我出的题
 */

public class CreatQuestionModel extends MBAModel {

    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * One listed question: id, subject text, creation time, type and two counts, all kept as
     * strings with plain getters and setters.
     */
    public static class QuestionsBean {

        private String question_id;
        private String subject;
        /**
         * Kept as text; no time format is assumed by this class.
         */
        private String createtime;
        private String type;
        /**
         * Pass and no-pass counts are strings, so parse them before adding or comparing; a null or
         * non-numeric value would fail to parse.
         */
        private String pass_num;
        private String nopass_num;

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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPass_num() {
            return pass_num;
        }

        public void setPass_num(String pass_num) {
            this.pass_num = pass_num;
        }

        public String getNopass_num() {
            return nopass_num;
        }

        public void setNopass_num(String nopass_num) {
            this.nopass_num = nopass_num;
        }
    }
}
