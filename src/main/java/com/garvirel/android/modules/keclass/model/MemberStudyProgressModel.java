/*
 * Holds a member's study report: the member's info object and a list of course rows. Each row
 * carries an item id, type, title, certificate and finish rate as strings, plus creation and
 * finish times as longs. The outer class has no base class, while each row extends MBAMulModel.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

/**
 * A class member's study report: the member and the progress of each of their courses.
 */
public class MemberStudyProgressModel {

    private MemberListInfoModel member_info;
    private List<MemberCourseListBean> member_course_list;

    public MemberListInfoModel getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberListInfoModel member_info) {
        this.member_info = member_info;
    }

    public List<MemberCourseListBean> getMember_course_list() {
        return member_course_list;
    }

    public void setMember_course_list(List<MemberCourseListBean> member_course_list) {
        this.member_course_list = member_course_list;
    }

    /**
     * One course row; finishRate stays a string, so any percentage arithmetic needs parsing first.
     */
    public static class MemberCourseListBean extends MBAMulModel {
        private String itemId;
        private String type;
        private String title;
        /**
         * cert is a string, and nothing here checks whether it is empty.
         */
        private String cert;
        private String finishRate;
        /**
         * Both times are longs that read 0 if never set; this class does not fix their unit.
         */
        private long createTime;
        private long finishTime;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCert() {
            return cert;
        }

        public void setCert(String cert) {
            this.cert = cert;
        }

        public String getFinishRate() {
            return finishRate;
        }

        public void setFinishRate(String finishRate) {
            this.finishRate = finishRate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }
    }
}
