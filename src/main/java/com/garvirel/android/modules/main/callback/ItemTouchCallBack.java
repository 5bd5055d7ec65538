/*
 * Drag-only ItemTouchHelper callback for a RecyclerView. Swipe and long-press drag are both turned
 * off, so a drag has to be started with ItemTouchHelper.startDrag. Each accepted move is passed to
 * the registered OnItemTouchListener as a from/to adapter position pair. Calling isFrom(COLLECT)
 * beforehand locks the first two positions.
 */
package com.garvirel.android.modules.main.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/*
 * item拖動callback
 */
public class ItemTouchCallBack extends ItemTouchHelper.Callback {

    /**
     * Page tag set through isFrom. It stays 0 until set, and 0 leaves onMove unrestricted.
     */
    private int isFrom;

    /**
     * Must be set before any drag reaches onMove, which calls it without a null check.
     */
    private OnItemTouchListener onItemTouchListener;

    // 收藏页面
    public static final int COLLECT = 1;

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();

        // On the collect page, targets 0 and 1 are refused. For example, dragging item 5 onto
        // position 1 returns false and the listener is not told.
        if ((to == 0 || to == 1) && isFrom == COLLECT) {
            return false;
        }

        // 拖动时
        onItemTouchListener.onMove(from, to);
        // Returning true tells ItemTouchHelper that the move took place.
        return true;

    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // 设置禁止滑动
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 设置禁止长拖
        return false;
    }

    /**
     * Swipe flags are 0 in both branches. Grid layouts get all four drag directions because
     * neighbouring items also sit to the left and right.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            //设置支援四个方向的滑动
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            //设置只支援上下方向的滑动
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    public void isFrom(int type) {
        this.isFrom = type;
    }

    /**
     * 拖拽回调set
     */
    public interface OnItemTouchListener {
        void onMove(int from, int to);
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

}
