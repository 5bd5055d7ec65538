/*
 * Holds calendar grid constants: six rows by seven columns per page, and a CURRENT_PAGER_INDEX of
 * 1000.
 */
package com.garvirel.android.modules.study.view.calendar;

public class Const {
    public static final int CURRENT_PAGER_INDEX = 1000;
    /**
     * 一页的行数
     */
    public static final int TOTAL_ROW = 6;
    /**
     * 一行的列数
     */
    public static final int TOTAL_COL = 7;
}
