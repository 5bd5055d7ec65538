/*
 * Pairs a line of text with a join flag as one MBAMulModel item; both are plain fields that start
 * as null and false.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.framework.app.model.MBAMulModel;

public class JoinConditionModel extends MBAMulModel {

    private String str;
    private boolean isJoin;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }
}
