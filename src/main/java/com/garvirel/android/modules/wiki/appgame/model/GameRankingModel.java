/*
 * Holds a ranking response: a single person entry and a list of entries, each with a username,
 * rand and score. The two nested classes have the same three fields but are distinct types, so
 * moving a value from one to the other needs field-by-field copying.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

/**
 * Description : 排行榜的Model层定义
 */

public class GameRankingModel extends MBAModel {

    private PersonBean person;
    private List<ListBean> list;

    public PersonBean getPerson() {
        return person;
    }

    public void setPerson(PersonBean person) {
        this.person = person;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class PersonBean {

        private String username;
        private String rand;
        /**
         * Score is a string, so sorting by it needs parsing first; comparing the text itself would
         * put "9" after "10".
         */
        private String score;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRand() {
            return rand;
        }

        public void setRand(String rand) {
            this.rand = rand;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * Same fields as PersonBean but a separate type, used for the many entries in list.
     */
    public static class ListBean {

        private String username;
        private String rand;
        private String score;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRand() {
            return rand;
        }

        public void setRand(String rand) {
            this.rand = rand;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
