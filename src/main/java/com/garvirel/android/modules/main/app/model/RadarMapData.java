/*
 * Bundles what a radar chart needs: an axis count, parallel arrays of titles and values, three
 * colour ints and a text size. Arrays are stored by reference, so later edits by the caller show
 * here.
 */
package com.garvirel.android.modules.main.app.model;

/**
 * What a radar map draws: count axes with their titles and values, and the colours and text size.
 */
public class RadarMapData {

    /**
     * count is stored apart from the arrays; nothing here keeps it equal to titles.length or
     * valuse.length.
     */
    private int count;
    private String[] titles;
    /**
     * Boxed Double, so an element may be null; the field keeps the spelling valuse in both
     * accessors.
     */
    private Double[] valuse;
    private int mainPaintColor;
    private int textPaintColor;
    private int valuePaintColor;
    private int textSize;

    public int getCount() {
        return count;
    }

    public String[] getTitles() {
        return titles;
    }

    public Double[] getValuse() {
        return valuse;
    }

    public int getMainPaintColor() {
        return mainPaintColor;
    }

    public int getTextPaintColor() {
        return textPaintColor;
    }

    public int getValuePaintColor() {
        return valuePaintColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setValuse(Double[] valuse) {
        this.valuse = valuse;
    }

    public void setMainPaintColor(int mainPaintColor) {
        this.mainPaintColor = mainPaintColor;
    }

    public void setTextPaintColor(int textPaintColor) {
        this.textPaintColor = textPaintColor;
    }

    public void setValuePaintColor(int valuePaintColor) {
        this.valuePaintColor = valuePaintColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
