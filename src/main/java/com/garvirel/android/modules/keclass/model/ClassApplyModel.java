/*
 * Pairs a count string with a list of ApplyModel rows. The count is stored separately and is not
 * derived from the list size.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class ClassApplyModel {

    private String count;
    private List<ApplyModel> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ApplyModel> getList() {
        return list;
    }

    public void setList(List<ApplyModel> list) {
        this.list = list;
    }


}
