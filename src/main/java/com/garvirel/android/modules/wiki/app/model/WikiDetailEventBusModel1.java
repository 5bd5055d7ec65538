/*
 * A fixed pair of a play flag and a MaterialListModel, set once in the constructor; with no
 * setters, the pair cannot change after it is created.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.android.modules.ke.app.model.MaterialListModel;

public class WikiDetailEventBusModel1 {
    private boolean playStatus;//是否播放
    private MaterialListModel model;

    public WikiDetailEventBusModel1(boolean playStatus, MaterialListModel model) {
        this.playStatus = playStatus;
        this.model = model;
    }

    public MaterialListModel getModel() {
        return model;
    }

    public boolean getPlayStatus() {
        return playStatus;
    }
}
