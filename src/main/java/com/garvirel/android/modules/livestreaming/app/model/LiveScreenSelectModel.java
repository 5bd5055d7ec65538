/*
 * Describes one selectable screen option. It holds a title, four int values split by
 * selected/unselected and by a main and an avg variant, and a selection flag. The constructor sets
 * everything except the flag.
 */
package com.garvirel.android.modules.livestreaming.app.model;

public class LiveScreenSelectModel {
    private String title;
    private int selectMain;
    private int noSelectMain;
    private int selectAvg;
    private int noSelectAvg;
    /**
     * Not set by the constructor, so every new option starts unselected (false) until
     * setSelect(true) is called.
     */
    private boolean isSelect;

    public LiveScreenSelectModel(String title, int selectMain, int noSelectMain, int selectAvg, int noSelectAvg) {
        this.title = title;
        this.selectMain = selectMain;
        this.noSelectMain = noSelectMain;
        this.selectAvg = selectAvg;
        this.noSelectAvg = noSelectAvg;
    }

    public int getNoSelectAvg() {
        return noSelectAvg;
    }

    public int getNoSelectMain() {
        return noSelectMain;
    }

    public int getSelectAvg() {
        return selectAvg;
    }

    public int getSelectMain() {
        return selectMain;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setNoSelectAvg(int noSelectAvg) {
        this.noSelectAvg = noSelectAvg;
    }

    public void setNoSelectMain(int noSelectMain) {
        this.noSelectMain = noSelectMain;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectAvg(int selectAvg) {
        this.selectAvg = selectAvg;
    }

    public void setSelectMain(int selectMain) {
        this.selectMain = selectMain;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
