/*
 * Carries a list of dates, a list of per-member records and a diff_days value. Each member record
 * holds a nested Moments object made of a clock string and its own date list. No method here
 * relates date_list to the per-member date lists or checks that their lengths agree.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class ClassMemberMomentListModel {

    private List<String> date_list;
    private List<MemberMoment> members;
    /**
     * Held as a String, not a number, so callers parse it themselves and must handle null.
     */
    private String diff_days;

    public List<String> getDate_list() {
        return date_list;
    }

    public String getDiff_days() {
        return diff_days;
    }

    public List<MemberMoment> getMembers() {
        return members;
    }

    public void setDate_list(List<String> date_list) {
        this.date_list = date_list;
    }

    public void setDiff_days(String diff_days) {
        this.diff_days = diff_days;
    }

    public void setMembers(List<MemberMoment> members) {
        this.members = members;
    }

    /**
     * Static nested, so list elements can be built without an outer instance. group_names holds
     * plain Strings rather than GroupListModel objects as ClassInfoModel does.
     */
    public static class MemberMoment {
        private List<String> group_names;
        private String member_id;
        private String member_nickname;
        private Moments moments;
        private String user_avatar;
        private String user_name;

        public List<String> getGroup_names() {
            return group_names;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public Moments getMoments() {
            return moments;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setGroup_names(List<String> group_names) {
            this.group_names = group_names;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public void setMoments(Moments moments) {
            this.moments = moments;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Static and nested two levels deep. clock is a single String and date is a list; both are
         * null until their setters are called.
         */
        public static class Moments {
            private String clock;
            private List<String> date;

            public String getClock() {
                return clock;
            }

            public List<String> getDate() {
                return date;
            }

            public void setClock(String clock) {
                this.clock = clock;
            }

            public void setDate(List<String> date) {
                this.date = date;
            }
        }
    }
}
