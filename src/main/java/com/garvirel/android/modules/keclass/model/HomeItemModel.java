/*
 * Holds one list item with a title, a drawable id, an index and a dot flag. Both constructors set
 * the same three fields and differ only in which MBAMulModel constructor they call.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.framework.app.model.MBAMulModel;

public class HomeItemModel extends MBAMulModel {
    private String title;
    private int drawableId;
    private int index;
    /**
     * Neither constructor sets this, so it starts false until setShowDot is called.
     */
    private boolean showDot;

    public HomeItemModel(String title, int drawableId,int index ) {
        this.title = title;
        this.drawableId = drawableId;
        this.index=index;
    }

    /**
     * Passes type to the MBAMulModel constructor, while the three-argument constructor relies on
     * the implicit no-argument super call.
     */
    public HomeItemModel(int type, String title, int drawableId,int index) {
        super(type);
        this.title = title;
        this.drawableId = drawableId;
        this.index=index;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
