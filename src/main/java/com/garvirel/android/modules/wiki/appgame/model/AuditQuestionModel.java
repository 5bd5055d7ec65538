/*
 * Holds one question as the server returns it for the detail screen: its title, one correct
 * answer, a list of wrong answers, category entries, an optional description and linked wiki
 * entries. SubjectDetailFragment reads it through the getters. It copies the answer entries into
 * the package-level AnswerBean type, so the nested AnswerBean here is a separate type from the one
 * the answer list shows.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

public class AuditQuestionModel extends MBAModel {

    private String question_id;
    private String title;
    /**
     * A single entry, not a list. The fragment puts it first in the answer list and uses its id to
     * mark the correct answer.
     */
    private AnswerBean right;
    private List<AnswerBean> wrong;
    private List<CategoryBean> category;
    /**
     * May be empty; the fragment shows the analysis text only when it is not.
     */
    private String describe;
    /**
     * The fragment's wiki links use each WikiBean's key, not this question-level field.
     */
    private String key;
    private List<WikiBean> wiki;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AnswerBean getRight() {
        return right;
    }

    public void setRight(AnswerBean right) {
        this.right = right;
    }

    public List<AnswerBean> getWrong() {
        return wrong;
    }

    public void setWrong(List<AnswerBean> wrong) {
        this.wrong = wrong;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<WikiBean> getWiki() {
        return wiki;
    }

    public void setWiki(List<WikiBean> wiki) {
        this.wiki = wiki;
    }

    /**
     * Shares its simple name with model.AnswerBean in the same package. Inside this class the name
     * refers to this nested type, so outside code must write AuditQuestionModel.AnswerBean, as the
     * fragment does.
     */
    public static class AnswerBean {

        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class WikiBean {

        /**
         * This key is what the fragment passes to WikiViewHelper.skipToWikiWeb when the entry is
         * tapped.
         */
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
