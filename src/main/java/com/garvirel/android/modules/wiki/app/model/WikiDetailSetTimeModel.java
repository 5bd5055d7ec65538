/*
 * Option name with a checked flag, exposed through getters only; the class has no setters.
 */
package com.garvirel.android.modules.wiki.app.model;

/**
 * 定时关闭选项
 */
public class WikiDetailSetTimeModel {
    private String name;//选项名
    private boolean check;//是否选中

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }
}
