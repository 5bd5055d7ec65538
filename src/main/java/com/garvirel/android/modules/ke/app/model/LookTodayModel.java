/*
 * Holds a result made of a state string and a DataBean that pairs a today figure set with a
 * yesterday figure set. Both sets carry the same three string fields, num, money and people,
 * reached only through getters and setters. The class has no logic of its own, so every value is
 * exactly what was set, and any field never set stays null.
 */
package com.garvirel.android.modules.ke.app.model;

public class LookTodayModel {

    /**
     * A plain string; no code here checks or interprets it.
     */
    private String state;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Either nested bean can be null, so callers must check before reading figures from it.
     */
    public static class DataBean {

        private TodayBean today;
        private YesterdayBean yesterday;

        public TodayBean getToday() {
            return today;
        }

        public YesterdayBean getYesterday() {
            return yesterday;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public void setYesterday(YesterdayBean yesterday) {
            this.yesterday = yesterday;
        }

        /**
         * num, money and people are all kept as strings, so any arithmetic on them needs parsing
         * first.
         */
        public static class TodayBean {

            private String num;
            private String money;
            private String people;

            public String getNum() {
                return num;
            }

            public String getMoney() {
                return money;
            }

            public String getPeople() {
                return people;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setPeople(String people) {
                this.people = people;
            }
        }

        /**
         * Has the same shape as TodayBean but is a separate type, so values cannot be passed
         * between the two without copying each field.
         */
        public static class YesterdayBean {

            private String num;
            private String money;
            private String people;

            public String getNum() {
                return num;
            }

            public String getMoney() {
                return money;
            }

            public String getPeople() {
                return people;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setPeople(String people) {
                this.people = people;
            }
        }
    }
}
