/*
 * Holds five lists of ID and name option entries plus one string switch. All members use plain
 * accessors with no defaults, so each list stays null until set.
 */
package com.garvirel.framework.app.model;

import java.util.List;

public class UserInfoConfigModel {
    private List<ConfigMoel> askApply;
    private List<ConfigMoel> education;
    private List<ConfigMoel> income;
    private List<ConfigMoel> industry;
    private List<ConfigMoel> job;

    public List<ConfigMoel> getAskApply() {
        return askApply;
    }

    public void setAskApply(List<ConfigMoel> askApply) {
        this.askApply = askApply;
    }

    public List<ConfigMoel> getEducation() {
        return education;
    }

    public void setEducation(List<ConfigMoel> education) {
        this.education = education;
    }

    public List<ConfigMoel> getIncome() {
        return income;
    }

    public void setIncome(List<ConfigMoel> income) {
        this.income = income;
    }

    public List<ConfigMoel> getIndustry() {
        return industry;
    }

    public void setIndustry(List<ConfigMoel> industry) {
        this.industry = industry;
    }

    public List<ConfigMoel> getJob() {
        return job;
    }

    public void setJob(List<ConfigMoel> job) {
        this.job = job;
    }

    private String managementAssessment;//管理层评估开关

    public String getManagementAssessment() {
        return managementAssessment;
    }

    public void setManagementAssessment(String managementAssessment) {
        this.managementAssessment = managementAssessment;
    }

    /**
     * ID and name pair. The one-argument constructor leaves ID null, and the no-argument one
     * leaves both fields null.
     */
    public static class ConfigMoel {
        private String ID;
        private String name;

        public ConfigMoel() {
        }

        public ConfigMoel(String name) {
            this.name = name;
        }

        public ConfigMoel(String ID, String name) {
            this.ID = ID;
            this.name = name;
        }

        public String getID() {
            return ID;
        }

        /**
         * The parameter name differs from the field, but the value goes straight into ID.
         */
        public void setID(String mID) {
            this.ID = mID;
        }

        public String getName() {
            return name;
        }

        public void setName(String msg) {
            this.name = msg;
        }

        /**
         * Returns only name, so anything that shows entries by their string form displays names;
         * an entry without a name yields null rather than text.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
