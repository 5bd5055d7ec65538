/*
 * Plain enum of thirteen constants naming kinds of click data; it carries no fields or behavior,
 * so any per-kind handling sits with the code that switches on it.
 */
package com.garvirel.android.modules.main.helper;

/**
 * 点击事件的数据类型，决定ClickDistributeHelper如何把数据转换为跳转的JSON
 */
public enum DataType {
    MODEL_NORMAL,
    BANNER,
    JS_DATA,
    COURSE_BANNER,
    COURSE_ENTRANCE,
    SCANF_DATA,
    AD_DATA,
    SEARCH_DATA,
    COURSE_LIST,
    COURSE_LIST_NEW,
    COURSE_DIALOG,
    NOTIFICATION_DATA,
    SEARCH_ENTRANCE
}
