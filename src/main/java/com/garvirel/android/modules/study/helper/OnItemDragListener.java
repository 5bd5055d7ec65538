package com.garvirel.android.modules.study.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks of an ItemDragHelper drag; subclasses override what they need.
 */
public abstract class OnItemDragListener {
    /**
     * Pixels a list under the dragged item scrolls per move near its edge; 0 turns that off.
     */
    protected float verticalScrollMaxSpeed = 20;

    /**
     * Scale the dragged content is shown at (1 = unscaled); the floating copy follows it.
     */
    public float getScale() {
        // The floating copy's size is multiplied by this. It is read once, when a drag starts.
        return 1f;
    }

    /**
     * Called after the copy is shown and the item hidden.
     */
    public void onDragStart() {
    }

    /**
     * The item was dropped into recyclerView: it moved from fromPosition of its first list to
     * newPosition of this one.
     */
    public void onDragFinish(RecyclerView recyclerView, int fromPosition, int newPosition) {
    }
}
