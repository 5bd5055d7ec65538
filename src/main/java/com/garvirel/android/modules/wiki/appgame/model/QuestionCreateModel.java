/*
 * Result of creating a question: the new question id plus a list of related entries, each a
 * WikiBean with key and title.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

/**
 * Description : 出题结果：新题目的id和关联词条
 */

public class QuestionCreateModel extends MBAModel {

    private String question_id;
    private List<WikiBean> wiki;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public List<WikiBean> getWiki() {
        return wiki;
    }

    public void setWiki(List<WikiBean> wiki) {
        this.wiki = wiki;
    }

    /**
     * Related entry given by a key and a title, both strings; the list holding these may be null
     * or empty.
     */
    public static class WikiBean {

        private String key;
        private String title;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
