/*
 * Holds counts, kept as strings, and a list pairing each mobile value with a result string.
 * Nothing here checks that the counts agree with the list.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class ClassAddMemberModel {

    /**
     * Because the counts are Strings, they must be parsed before arithmetic, and they read null
     * when absent.
     */
    private String total;
    private String success_count;
    private String unregistered_count;
    private String illegel_count;
    /**
     * Null until setList is called.
     */
    private List<ListEntity> list;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setSuccess_count(String success_count) {
        this.success_count = success_count;
    }

    public void setUnregistered_count(String unregistered_count) {
        this.unregistered_count = unregistered_count;
    }

    public void setIllegel_count(String illegel_count) {
        this.illegel_count = illegel_count;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public String getSuccess_count() {
        return success_count;
    }

    public String getUnregistered_count() {
        return unregistered_count;
    }

    public String getIllegel_count() {
        return illegel_count;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * A static nested class, so entries are created independently of the outer model; both of its
     * fields are plain strings.
     */
    public static class ListEntity {

        private String mobile;
        private String result;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getMobile() {
            return mobile;
        }

        public String getResult() {
            return result;
        }
    }
}
