/*
 * Wraps a list of collected questions. Each entry carries its own collect id apart from the
 * question id, plus a subject text, a creation time and a wrong id, all as strings. The class only
 * stores values, and nothing here links an entry to the question it names.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

/**
 * Description : 我的收藏
 */

public class CollectQuestionModel extends MBAModel {

    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {

        /**
         * Two separate ids are stored side by side per entry, and nothing in this class ties one
         * to the other.
         */
        private String collect_id;
        private String question_id;
        private String subject;
        private String createtime;
        private String wrong_id;

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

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

        public String getWrong_id() {
            return wrong_id;
        }

        public void setWrong_id(String wrong_id) {
            this.wrong_id = wrong_id;
        }
    }
}
