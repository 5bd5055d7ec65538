/*
 * A horizontally scrolling RecyclerView whose scrollToPosition tries to bring the chosen item to
 * the middle of the screen instead of just making it visible. Every constructor leads to init,
 * which installs the LinearLayoutManager that scrollToPosition later asks for the first visible
 * position.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.framework.utils.MBADimension;

public class SnapRecyclerView extends RecyclerView {

    private Context context;

    private LinearLayoutManager manager;

    public SnapRecyclerView(Context context) {
        this(context, null);
    }

    public SnapRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnapRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manager);
    }

    @Override
    public void scrollToPosition(int position) {
        smoothScrollToPosition(position);
        int first = manager.findFirstVisibleItemPosition();
        // The offset is worked out from the children attached now, before the smooth scroll has
        // moved. If the item is not among them, getChildAt returns null and only the smooth scroll
        // happens.
        int index = position - first;
        if (getChildAt(index) == null) {
            return;
        }
        int itemStart = getChildAt(index).getLeft();
        int itemEnd = getChildAt(index).getRight();
        int itemWidth = itemEnd - itemStart;
        int leftMargin = (itemWidth) / 2;
        int rv_center = MBADimension.getScreenWith() / 2;
        // Distance from the item's center to half the screen width. For left 300, width 200 and
        // screen 1080: 100 + 300 - 540 = -140, a scroll of 140px back. This lands on the list's
        // own center only when the list spans the screen width.
        int n = leftMargin + itemStart - rv_center;
        scrollBy(n, 0);
    }

}
