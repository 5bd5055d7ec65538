/*
 * Wraps a string state and one DataBean that groups three lists of item types borrowed from other
 * models: study entries from MyCourseModel, task entries from MyCourseJobModel and certificate
 * entries from MyCourseCertificateModel. getData is the only accessor with logic, and the lists
 * inside DataBean have no null guards.
 */
package com.garvirel.android.modules.ke.app.model;

import java.util.List;

public class CourseAllModel {
    private DataBean data;
    private String state;

    public DataBean getData() {
        // Never returns null: when data is unset it builds a fresh empty DataBean on every call
        // without storing it, so anything written into that returned object is lost, and its three
        // lists are still null.
        if(data == null){
            return new DataBean();
        }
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
     * Unlike the outer getData, these getters return null for any list that was never set.
     */
    public static class DataBean {
        private List<MyCourseModel.DataBean> study;
        private List<MyCourseJobModel.DataBean> task;
        private List<MyCourseCertificateModel.DataBean> certificate;

        public List<MyCourseCertificateModel.DataBean> getCertificate() {
            return certificate;
        }

        public List<MyCourseModel.DataBean> getStudy() {
            return study;
        }

        public List<MyCourseJobModel.DataBean> getTask() {
            return task;
        }

        public void setCertificate(List<MyCourseCertificateModel.DataBean> certificate) {
            this.certificate = certificate;
        }

        public void setStudy(List<MyCourseModel.DataBean> study) {
            this.study = study;
        }

        public void setTask(List<MyCourseJobModel.DataBean> task) {
            this.task = task;
        }
    }
}
