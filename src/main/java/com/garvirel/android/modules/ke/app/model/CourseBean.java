/*
 * Pairs a string state and two StudyTaskModel slots, before_task_info and after_task_info, with a
 * DataBean that bundles one course's detail, string markers such as is_like, is_collect and
 * signup, its tasks, materials, certificate and vouchers. Every member is stored and returned as
 * given except getVouchers, which substitutes an empty list for null so callers can iterate it
 * without a check. The other lists and nested objects stay null until set.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.android.modules.study.model.StudyTaskModel;
import com.garvirel.framework.app.model.MBAModel;

import java.util.Collections;
import java.util.List;

public class CourseBean extends MBAModel {
    private DataBean data;
    private String state;
    private StudyTaskModel before_task_info;
    private StudyTaskModel after_task_info;

    public DataBean getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public StudyTaskModel getBefore_task_info() {
        return before_task_info;
    }

    public StudyTaskModel getAfter_task_info() {
        return after_task_info;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setBefore_task_info(StudyTaskModel before_task_info) {
        this.before_task_info = before_task_info;
    }

    public void setAfter_task_info(StudyTaskModel after_task_info) {
        this.after_task_info = after_task_info;
    }

    public static class DataBean {
        private CourseDetailModel course_detail;
        /**
         * is_like, is_collect, signup and task_answerd are strings rather than booleans, so
         * callers compare their text instead of testing a truth value.
         */
        private String is_like;
        private String is_collect;
        private String signup;
        private String normal_title;
        private String task_answerd;
        /**
         * A boxed Integer, not int, so it reads null when unset; unboxing it into an int without a
         * check throws NullPointerException.
         */
        private Integer signup_class_topic;
        private String user_rname;
        private CourseGroupBook gb_set;
        private List<CourseTaskModel> task;
        /**
         * Stored as given; unlike ColumnListModel.setMaterial_list, this setter does not copy a
         * course id, listen value or teacher avatar into the items.
         */
        private List<MaterialListModel> material_list;
        /**
         * A nested CertificateModel, whose hasCertificate reads 0 until set.
         */
        private CertificateModel certificate;
        private List<VoucherBean> vouchers;

        public CourseDetailModel getCourse_detail() {
            return course_detail;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getSignup() {
            return signup;
        }

        public String getNormal_title() {
            return normal_title;
        }

        public String getTask_answerd() {
            return task_answerd;
        }

        public Integer getSignup_class_topic() {
            return signup_class_topic;
        }

        public String getUser_rname() {
            return user_rname;
        }


        public CourseGroupBook getGb_set() {
            return gb_set;
        }

        public List<CourseTaskModel> getTask() {
            return task;
        }

        public List<MaterialListModel> getMaterial_list() {
            return material_list;
        }

        public CertificateModel getCertificate() {
            return certificate;
        }

        public List<VoucherBean> getVouchers() {
            // When vouchers is null this returns Collections.emptyList(), which is immutable, so
            // adding to it throws UnsupportedOperationException; once set, the same mutable list
            // is returned. Example: before setVouchers, getVouchers().size() is 0.
            return vouchers == null ? Collections.emptyList() : vouchers;
        }

        public void setCourse_detail(CourseDetailModel course_detail) {
            this.course_detail = course_detail;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public void setSignup(String signup) {
            this.signup = signup;
        }

        public void setNormal_title(String normal_title) {
            this.normal_title = normal_title;
        }

        public void setTask_answerd(String task_answerd) {
            this.task_answerd = task_answerd;
        }

        public void setSignup_class_topic(Integer signup_class_topic) {
            this.signup_class_topic = signup_class_topic;
        }

        public void setUser_rname(String user_rname) {
            this.user_rname = user_rname;
        }


        public void setGb_set(CourseGroupBook gb_set) {
            this.gb_set = gb_set;
        }

        public void setTask(List<CourseTaskModel> task) {
            this.task = task;
        }

        public void setMaterial_list(List<MaterialListModel> material_list) {
            this.material_list = material_list;
        }

        public void setCertificate(CertificateModel certificate) {
            this.certificate = certificate;
        }

        public void setVouchers(List<VoucherBean> vouchers) {
            this.vouchers = vouchers;
        }
    }
}
