/*
 * Extends MBAModel with key, title and amount strings plus a boolean isCheck. The three strings
 * stay null until set, and isCheck starts false until setCheck(true) is called.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

public class CourseClassInfoModel extends MBAModel {

    private String key;
    private String title;
    /**
     * amount is a string, so this class does no numeric handling of it.
     */
    private String amount;
    /**
     * isCheck lives on the same object as the data strings, so it is changed only through
     * setCheck.
     */
    private boolean isCheck;

    public String getAmount() {
        return amount;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
