/*
 * Groups four parts of one response, a Config, a Lead, a list of Bubbles and a list of UserList
 * entries, each a static nested class with plain getters and setters. Numeric values use Integer
 * rather than int throughout, so any of them may be null, and unboxing an unset one throws
 * NullPointerException. Both lists are stored and returned by reference. The outer getUser returns
 * the UserList list while UserList.getUser returns a single String, so the same accessor name
 * yields different types depending on the object.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

import java.util.List;

/**
 * All four fields start null until their setters are called.
 */
public class LeadLearningInfoModel {

    private Config config;
    private Lead lead;
    private List<Bubbles> bubbles;
    private List<UserList> user;

    /**
     * Config and Lead each have a field named bean; these are separate values in separate objects.
     */
    public static class Config {
        private Integer bean;
        private Integer learning;

        public Integer getBean() {
            return bean;
        }

        public void setBean(Integer bean) {
            this.bean = bean;
        }

        public Integer getLearning() {
            return learning;
        }

        public void setLearning(Integer learning) {
            this.learning = learning;
        }
    }

    /**
     * Its level_name accessors come after the other members and are indented like outer methods,
     * but they still sit inside Lead's braces and belong to it.
     */
    public static class Lead {
        private Integer no_exchange_learning;
        private String real_name;
        private String level_name;
        private String avatar;
        private Integer level;
        /**
         * AdModel from the passport model package, stored as given.
         */
        private AdModel invite_landpage;
        private Integer bean;

        public Integer getNo_exchange_learning() {
            return no_exchange_learning;
        }

        public void setNo_exchange_learning(Integer no_exchange_learning) {
            this.no_exchange_learning = no_exchange_learning;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public AdModel getInvite_landpage() {
            return invite_landpage;
        }

        public void setInvite_landpage(AdModel invite_landpage) {
            this.invite_landpage = invite_landpage;
        }

        public Integer getBean() {
            return bean;
        }

        public void setBean(Integer bean) {
            this.bean = bean;
        }

    /**
     * Part of Lead, closed by the brace after setLevel_name, so callers use lead.getLevel_name()
     * and not a method on the outer model.
     */
    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }
}



    /**
     * Each bubble has a String key, an Integer num and a title; num may be null, so check it
     * before unboxing, for example before adding it to a total.
     */
    public static class Bubbles {
        private String key;
        private Integer num;
        private String title;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry per listed user; learning_value, used_learning_value and no_use_learning_value are
     * separate Integers, and nothing here derives one from the others or keeps them consistent.
     */
    public static class UserList {
        private Integer level;
        private Integer used_learning_value;
        private Integer no_use_learning_value;
        private String real_name;
        /**
         * Stored as raw text; no date parsing or format check happens here.
         */
        private String last_remind_date;
        /**
         * show_remind and has_login are Integers, not booleans, so callers compare numbers and
         * must handle null.
         */
        private Integer show_remind;
        private Integer has_login;
        private Integer learning_value;
        private String avatar;
        /**
         * A single String, unrelated in type to the outer model's user list.
         */
        private String user;

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public Integer getUsed_learning_value() {
            return used_learning_value;
        }

        public void setUsed_learning_value(Integer used_learning_value) {
            this.used_learning_value = used_learning_value;
        }

        public Integer getNo_use_learning_value() {
            return no_use_learning_value;
        }

        public void setNo_use_learning_value(Integer no_use_learning_value) {
            this.no_use_learning_value = no_use_learning_value;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getLast_remind_date() {
            return last_remind_date;
        }

        public void setLast_remind_date(String last_remind_date) {
            this.last_remind_date = last_remind_date;
        }

        public Integer getShow_remind() {
            return show_remind;
        }

        public void setShow_remind(Integer show_remind) {
            this.show_remind = show_remind;
        }

        public Integer getHas_login() {
            return has_login;
        }

        public void setHas_login(Integer has_login) {
            this.has_login = has_login;
        }

        public Integer getLearning_value() {
            return learning_value;
        }

        public void setLearning_value(Integer learning_value) {
            this.learning_value = learning_value;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Lead getLead() {
        return lead;
    }

    public void setLead(Lead lead) {
        this.lead = lead;
    }

    public List<Bubbles> getBubbles() {
        return bubbles;
    }

    public void setBubbles(List<Bubbles> bubbles) {
        this.bubbles = bubbles;
    }

    /**
     * Returns the UserList list itself, or null if setUser was never called.
     */
    public List<UserList> getUser() {
        return user;
    }

    public void setUser(List<UserList> user) {
        this.user = user;
    }
}
