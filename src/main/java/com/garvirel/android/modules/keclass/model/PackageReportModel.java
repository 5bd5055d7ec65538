/*
 * Groups the data of one package report: the package id and title in PackageInfoBean, the class
 * info as a ClassReportInfoModel and a list of AnalyseModel entries. Each field is set and
 * returned as the same reference, and all three stay null until their setters run.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class PackageReportModel {

    private PackageInfoBean package_info;
    private ClassReportInfoModel class_info;
    private List<AnalyseModel> analyse_list;

    public PackageInfoBean getPackage_info() {
        return package_info;
    }

    public void setPackage_info(PackageInfoBean package_info) {
        this.package_info = package_info;
    }

    public ClassReportInfoModel getClass_info() {
        return class_info;
    }

    public void setClass_info(ClassReportInfoModel class_info) {
        this.class_info = class_info;
    }

    public List<AnalyseModel> getAnalyse_list() {
        return analyse_list;
    }

    public void setAnalyse_list(List<AnalyseModel> analyse_list) {
        this.analyse_list = analyse_list;
    }


    /**
     * Holds only the package id and title, both as Strings.
     */
    public static class PackageInfoBean {

        private String package_id;
        private String package_title;

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getPackage_title() {
            return package_title;
        }

        public void setPackage_title(String package_title) {
            this.package_title = package_title;
        }


    }
}
