/*
 * Holds a parsed course column response: a state string plus a nested DataBean that groups
 * certificate, column detail, group-buy settings, sign-up values and vouchers. The getters for
 * data, column detail and vouchers never return null. They substitute a fresh empty object or an
 * empty list, so callers can chain calls such as getData().getColumn_detail() without null checks.
 * The other getters return whatever was set, including null.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.Collections;
import java.util.List;

/**
 * 课程详情
 */

public class CourseColumnBean extends MBAModel {

    private String state;
    private DataBean data;

    /**
     * When data is unset, a new DataBean is built on every call and is not stored. Values set on
     * that returned object are therefore lost; call setData first to keep changes.
     */
    public DataBean getData() {
        return (null == data) ? new DataBean() : data;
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

    public static class DataBean {
        private CertificateModel certificate;
        private ColumnDetailModel column_detail;
        private CourseGroupBook gb_set;
        private String signup;
        /**
         * Boxed Integer, so it reads null when unset, unlike an int field that reads 0.
         */
        private Integer signup_class_topic;
        private String user_rname;
        private List<VoucherBean> vouchers;

        public CertificateModel getCertificate() {
            return certificate;
        }

        /**
         * Same fallback as getData: while column_detail is null, each call yields a separate new
         * ColumnDetailModel.
         */
        public ColumnDetailModel getColumn_detail() {
            return (null == column_detail) ? new ColumnDetailModel() : column_detail;
        }

        public CourseGroupBook getGb_set() {
            return gb_set;
        }

        public String getSignup() {
            return signup;
        }

        public Integer getSignup_class_topic() {
            return signup_class_topic;
        }

        public String getUser_rname() {
            return user_rname;
        }

        public List<VoucherBean> getVouchers() {
            // Collections.EMPTY_LIST is the shared immutable empty list. While vouchers is null,
            // adding to the result throws UnsupportedOperationException.
            return (null == vouchers) ? Collections.EMPTY_LIST : vouchers;
        }

        public void setCertificate(CertificateModel certificate) {
            this.certificate = certificate;
        }

        public void setColumn_detail(ColumnDetailModel column_detail) {
            this.column_detail = column_detail;
        }

        public void setGb_set(CourseGroupBook gb_set) {
            this.gb_set = gb_set;
        }

        public void setSignup(String signup) {
            this.signup = signup;
        }

        public void setSignup_class_topic(Integer signup_class_topic) {
            this.signup_class_topic = signup_class_topic;
        }

        public void setUser_rname(String user_rname) {
            this.user_rname = user_rname;
        }

        public void setVouchers(List<VoucherBean> vouchers) {
            this.vouchers = vouchers;
        }
    }
}
