/*
 * Holds class-wide figures: member count, days difference, users who posted moments, moment count,
 * clock and clock ratio, plus a list of ClassGroups. Each ClassGroups entry repeats every figure
 * except diff_days for one group, together with the group's id and name. All values are Strings.
 * Nothing here sums the groups or checks them against the class totals.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class StatClassModel {
    private String members;
    private String diff_days;
    private String moment_users;
    private String moments;
    /**
     * clock_ratio and clock are separate Strings, each set on its own, so nothing keeps the ratio
     * in line with clock and members.
     */
    private String clock_ratio;

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    /**
     * Declared after its accessors, which makes no difference in Java, because fields are visible
     * to every method of the class wherever they are declared.
     */
    private String clock;

    public List<ClassGroups> getGroups() {
        return groups;
    }

    public void setGroups(List<ClassGroups> groups) {
        this.groups = groups;
    }

    /**
     * Null until setGroups runs; the list reference is stored and returned as given.
     */
    private List<ClassGroups> groups;

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getDiff_days() {
        return diff_days;
    }

    public void setDiff_days(String diff_days) {
        this.diff_days = diff_days;
    }

    public String getMoment_users() {
        return moment_users;
    }

    public void setMoment_users(String moment_users) {
        this.moment_users = moment_users;
    }

    public String getMoments() {
        return moments;
    }

    public void setMoments(String moments) {
        this.moments = moments;
    }

    public String getClock_ratio() {
        return clock_ratio;
    }

    public void setClock_ratio(String clock_ratio) {
        this.clock_ratio = clock_ratio;
    }
    /**
     * Per-group copy of the class figures, minus diff_days, with the group id and name. Its values
     * are set one by one and are not derived from the enclosing StatClassModel.
     */
    public static class ClassGroups{
        private String moments;
        private String group_name;
        private String group_id;
        private String clock_ratio;
        private String clock;
        private String moment_users;
        private String members;
        public String getMoments() {
            return moments;
        }

        public void setMoments(String moments) {
            this.moments = moments;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getClock_ratio() {
            return clock_ratio;
        }

        public void setClock_ratio(String clock_ratio) {
            this.clock_ratio = clock_ratio;
        }

        public String getClock() {
            return clock;
        }

        public void setClock(String clock) {
            this.clock = clock;
        }

        public String getMoment_users() {
            return moment_users;
        }

        public void setMoment_users(String moment_users) {
            this.moment_users = moment_users;
        }

        public String getMembers() {
            return members;
        }

        public void setMembers(String members) {
            this.members = members;
        }
    }
}
