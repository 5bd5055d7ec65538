/*
 * Groups one class report into three parts. The first is a ClassReportInfoModel with class
 * figures. The second is a list of AnalyseModel entries. The third is a list of PackageListBean
 * entries, each with an id, item id, title and course count. Each getter returns the same object
 * that was set, and any of the three is null until its setter is called.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class ClassReportModel {

    private List<AnalyseModel> analyse_list;

    private ClassReportInfoModel class_info;

    private List<PackageListBean> package_list;

    public List<AnalyseModel> getAnalyse_list() {
        return analyse_list;
    }

    public ClassReportInfoModel getClass_info() {
        return class_info;
    }

    public List<PackageListBean> getPackage_list() {
        return package_list;
    }

    public void setAnalyse_list(List<AnalyseModel> analyse_list) {
        this.analyse_list = analyse_list;
    }

    public void setClass_info(ClassReportInfoModel class_info) {
        this.class_info = class_info;
    }

    public void setPackage_list(List<PackageListBean> package_list) {
        this.package_list = package_list;
    }

    /**
     * Static nested entry. courseNum is a String, so summing course counts across packages, for
     * example "3" and "5" to 8, needs each value parsed first.
     */
    public static class PackageListBean {

        private String courseNum;
        private String id;
        private String itemId;
        private String title;

        public String getCourseNum() {
            return courseNum;
        }

        public String getId() {
            return id;
        }

        public String getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
