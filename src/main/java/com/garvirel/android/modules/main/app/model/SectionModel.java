/*
 * Carries the values for one row: text in date and date1, an int icon and an int color, a float
 * num, a tag with its own two colors, and a selection flag, on top of the layout type kept by
 * MBAMulModel. The many constructors differ in which of these fields they fill and in how, or
 * whether, they set the layout type.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

public class SectionModel extends MBAMulModel {

    private String date;
    private String date1;
    private int icon;
    private int color;
    private float num;
    private String tag;
    /**
     * colorTag, colorTagBg and tag are set only through their setters, since no constructor fills
     * them.
     */
    private int colorTag;
    private int colorTagBg;
    private boolean isSelect;

    /**
     * Both this and the single-string form set layout type 1 after MBAMulModel's no-arg
     * constructor has run.
     */
    public SectionModel() {
        setLayoutType(1);
    }

    public SectionModel(String date) {
        setLayoutType(1);
        this.date = date;
    }

    /**
     * Sets the type through setLayoutType after the implicit super(), while the other layoutType
     * forms pass it to super(layoutType). Whether the two paths give different results depends on
     * MBAMulModel.
     */
    public SectionModel(int layoutType) {
        setLayoutType(layoutType);
    }

    public SectionModel(int layoutType, String date) {
        super(layoutType);
        this.date = date;
    }

    /**
     * Takes no layout type and makes no setLayoutType call, so the type is whatever MBAMulModel's
     * no-arg constructor leaves. The same holds for every constructor below that lacks a
     * layoutType parameter.
     */
    public SectionModel(String date, String date1) {
        this.date = date;
        this.date1 = date1;
    }

    public SectionModel(String date, String date1, int color) {
        this.date = date;
        this.date1 = date1;
        this.color = color;
    }

    public SectionModel(int layoutType, String date, String date1) {
        super(layoutType);
        this.date = date;
        this.date1 = date1;
    }

    public SectionModel(String date, int icon) {
        this.date = date;
        this.icon = icon;
    }

    /**
     * new SectionModel("a", 3) goes to the icon form because an int matches exactly. new
     * SectionModel("a", 3f) lands here and sets num.
     */
    public SectionModel(String date, float num) {
        this.date = date;
        this.num = num;
    }

    public SectionModel(int layoutType, String date, int icon) {
        super(layoutType);
        this.date = date;
        this.icon = icon;
    }

    /**
     * Argument order matters here: (String, int, int) sets icon and color, while (int, String,
     * int) takes the first int as the layout type and the last as the icon.
     */
    public SectionModel(String date, int icon, int color) {
        this.date = date;
        this.icon = icon;
        this.color = color;
    }

    public SectionModel(int layoutType, String date, int icon, int color) {
        super(layoutType);
        this.date = date;
        this.icon = icon;
        this.color = color;
    }

    public SectionModel(String date, boolean isSelect) {
        this.date = date;
        this.isSelect = isSelect;
    }

    public int getColor() {
        return color;
    }

    public int getColorTag() {
        return colorTag;
    }

    public int getColorTagBg() {
        return colorTagBg;
    }

    public String getDate() {
        return date;
    }

    public String getDate1() {
        return date1;
    }

    public int getIcon() {
        return icon;
    }

    public float getNum() {
        return num;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorTag(int colorTag) {
        this.colorTag = colorTag;
    }

    public void setColorTagBg(int colorTagBg) {
        this.colorTagBg = colorTagBg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
