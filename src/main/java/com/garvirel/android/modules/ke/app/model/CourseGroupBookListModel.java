/*
 * Holds a list of open group buys: total counts as strings, a groupbooking int, and a list of
 * ListEntity rows. Each row carries a gid, the owner's avatar and name, a join count, an end time
 * and a remaining time. All accessors are plain gets and sets. getList returns null when no list
 * was set, so callers iterate only after a null check.
 */
package com.garvirel.android.modules.ke.app.model;

import java.util.List;

public class CourseGroupBookListModel {

    private String count;
    private String group_count;
    /**
     * The top-level groupbooking int and each row's groupbooking int are stored separately;
     * nothing here derives one from the other.
     */
    private int groupbooking;
    private List<ListEntity> list;

    public String getCount() {
        return count;
    }

    public String getGroup_count() {
        return group_count;
    }

    public int getGroupbooking() {
        return groupbooking;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGroup_count(String group_count) {
        this.group_count = group_count;
    }

    public void setGroupbooking(int groupbooking) {
        this.groupbooking = groupbooking;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {

        private String endtime;
        private String gid;
        private int groupbooking;
        /**
         * join_number and number are both strings. Compare them only after parsing, since string
         * order differs from numeric order: "10" sorts before "9".
         */
        private String join_number;
        private String number;
        /**
         * remain_time is an int while endtime is a string; the class does not compute one from the
         * other.
         */
        private int remain_time;
        private String user_avatar;
        private String user_realname;

        public String getEndtime() {
            return endtime;
        }

        public String getGid() {
            return gid;
        }

        public int getGroupbooking() {
            return groupbooking;
        }

        public String getJoin_number() {
            return join_number;
        }

        public String getNumber() {
            return number;
        }

        public int getRemain_time() {
            return remain_time;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_realname() {
            return user_realname;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setGroupbooking(int groupbooking) {
            this.groupbooking = groupbooking;
        }

        public void setJoin_number(String join_number) {
            this.join_number = join_number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setRemain_time(int remain_time) {
            this.remain_time = remain_time;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_realname(String user_realname) {
            this.user_realname = user_realname;
        }
    }
}
