/*
 * Pairs the list of tag questions with the user's current answers, which are grouped into five
 * string lists by category.
 */
package com.garvirel.framework.app.model;

import java.util.List;

public class UserTagConfigModel2   {
    /**
     * Each element is one question as described by UserTagConfigModel; the list is null when
     * unset.
     */
    private List<UserTagConfigModel> data;
    private UserTags userTags;

    /**
     * Holds the chosen values per category as plain strings, not as option objects. Matching them
     * to a question's options can only be done by comparing text.
     */
    public static class UserTags{

        /**
         * education : []
         * interest : []
         * job : []
         * target : []
         * towork_year : []
         */

        private List<String> education;
        private List<String> interest;
        private List<String> job;
        private List<String> target;
        private List<String> towork_year;

        public List<String> getEducation() {
            return education;
        }

        public void setEducation(List<String> education) {
            this.education = education;
        }

        public List<String> getInterest() {
            return interest;
        }

        public void setInterest(List<String> interest) {
            this.interest = interest;
        }

        public List<String> getJob() {
            return job;
        }

        public void setJob(List<String> job) {
            this.job = job;
        }

        public List<String> getTarget() {
            return target;
        }

        public void setTarget(List<String> target) {
            this.target = target;
        }

        public List<String> getTowork_year() {
            return towork_year;
        }

        public void setTowork_year(List<String> towork_year) {
            this.towork_year = towork_year;
        }
    }

    public List<UserTagConfigModel> getData() {
        return data;
    }

    public void setData(List<UserTagConfigModel> data) {
        this.data = data;
    }

    /**
     * Null when unset. Getters here return the stored objects and lists themselves, so edits made
     * through them change this object.
     */
    public UserTags getUserTags() {
        return userTags;
    }

    public void setUserTags(UserTags userTags) {
        this.userTags = userTags;
    }
}
