/*
 * Holds class-level report figures such as averages, a finish rate, counts and totals, plus an
 * InfoBean with the class's descriptive fields. Every figure is a String, so nothing here does
 * arithmetic or checks ranges. A reader must parse each value and handle null or non-numeric text.
 * ClassReportModel reaches this object through its class_info field.
 */
package com.garvirel.android.modules.keclass.model;

public class ClassReportInfoModel {


    /**
     * The duration is stored as text, and this class fixes no unit or format for it.
     */
    private String avgListenDuration;

    private String avgMemberFinishNum;

    private String classCertNum;

    /**
     * The rate is kept as text, so this class does not fix whether it is a fraction or a
     * percentage.
     */
    private String finishRate;

    /**
     * Nested block of descriptive class data, null until setInfo is called.
     */
    private InfoBean info;

    /**
     * memberCount and signMemberNum are separate Strings. A ratio such as 30 signed of 40 members,
     * giving 0.75, needs both parsed and a guard against a member count of zero.
     */
    private String memberCount;

    private String signMemberNum;

    /**
     * Totals are Strings like the other figures. avgMemberFinishNum is stored as given, not
     * computed from totalFinishNum and memberCount here.
     */
    private String totalCourseNum;

    private String totalFinishNum;

    public String getAvgListenDuration() {
        return avgListenDuration;
    }

    public String getAvgMemberFinishNum() {
        return avgMemberFinishNum;
    }

    public String getClassCertNum() {
        return classCertNum;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public String getSignMemberNum() {
        return signMemberNum;
    }

    public String getTotalCourseNum() {
        return totalCourseNum;
    }

    public String getTotalFinishNum() {
        return totalFinishNum;
    }

    public void setAvgListenDuration(String avgListenDuration) {
        this.avgListenDuration = avgListenDuration;
    }

    public void setAvgMemberFinishNum(String avgMemberFinishNum) {
        this.avgMemberFinishNum = avgMemberFinishNum;
    }

    public void setClassCertNum(String classCertNum) {
        this.classCertNum = classCertNum;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public void setSignMemberNum(String signMemberNum) {
        this.signMemberNum = signMemberNum;
    }

    public void setTotalCourseNum(String totalCourseNum) {
        this.totalCourseNum = totalCourseNum;
    }

    public void setTotalFinishNum(String totalFinishNum) {
        this.totalFinishNum = totalFinishNum;
    }

    /**
     * Static nested type with fifteen String fields describing the class itself. class_logo and
     * class_logo_url are kept as two separate values.
     */
    public static class InfoBean {

        private String class_contact;
        private String class_contact_mobile;
        private String class_courses;
        /**
         * Creation time is a String here, unlike the int createTime in
         * ClassStudyDetailModel.Member_course_infoEntity, so comparing the two needs conversion.
         */
        private String class_createtime;
        private String class_description;
        private String class_id;
        private String class_image;
        private String class_join_type;
        private String class_key;
        private String class_logo;
        private String class_logo_url;
        /**
         * Member count as text, held apart from the outer memberCount. Nothing in this class keeps
         * the two values in step.
         */
        private String class_members;
        private String class_name;
        private String class_organization;
        private String class_state;

        public String getClass_contact() {
            return class_contact;
        }

        public String getClass_contact_mobile() {
            return class_contact_mobile;
        }

        public String getClass_courses() {
            return class_courses;
        }

        public String getClass_createtime() {
            return class_createtime;
        }

        public String getClass_description() {
            return class_description;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getClass_image() {
            return class_image;
        }

        public String getClass_join_type() {
            return class_join_type;
        }

        public String getClass_key() {
            return class_key;
        }

        public String getClass_logo() {
            return class_logo;
        }

        public String getClass_logo_url() {
            return class_logo_url;
        }

        public String getClass_members() {
            return class_members;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getClass_organization() {
            return class_organization;
        }

        public String getClass_state() {
            return class_state;
        }

        public void setClass_contact(String class_contact) {
            this.class_contact = class_contact;
        }

        public void setClass_contact_mobile(String class_contact_mobile) {
            this.class_contact_mobile = class_contact_mobile;
        }

        public void setClass_courses(String class_courses) {
            this.class_courses = class_courses;
        }

        public void setClass_createtime(String class_createtime) {
            this.class_createtime = class_createtime;
        }

        public void setClass_description(String class_description) {
            this.class_description = class_description;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setClass_image(String class_image) {
            this.class_image = class_image;
        }

        public void setClass_join_type(String class_join_type) {
            this.class_join_type = class_join_type;
        }

        public void setClass_key(String class_key) {
            this.class_key = class_key;
        }

        public void setClass_logo(String class_logo) {
            this.class_logo = class_logo;
        }

        public void setClass_logo_url(String class_logo_url) {
            this.class_logo_url = class_logo_url;
        }

        public void setClass_members(String class_members) {
            this.class_members = class_members;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setClass_organization(String class_organization) {
            this.class_organization = class_organization;
        }

        public void setClass_state(String class_state) {
            this.class_state = class_state;
        }
    }
}
