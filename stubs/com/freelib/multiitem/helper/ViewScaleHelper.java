// Stand-in for freelib MultiItem's ViewScaleHelper (not served): keeps the scroll view, the list
// and the item views of a board and the scale they are shown at when scaled (0.5); drag helpers
// read it to map touches while the board is scaled.
package com.freelib.multiitem.helper;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewScaleHelper {

    private static final float SCALE = 0.5f;

    private NestedScrollView scrollView;
    private RecyclerView recyclerView;
    private final List<View> attached = new ArrayList<>();
    private boolean scaled;

    public void bindScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** An item view that scales with the board. */
    public void attach(View view) {
        attached.add(view);
        float scale = scaled ? SCALE : 1f;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public boolean isScaled() {
        return scaled;
    }

    public float getScaleValue() {
        return SCALE;
    }
}
