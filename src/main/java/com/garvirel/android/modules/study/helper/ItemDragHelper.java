/*
 * Moves an item between RecyclerViews nested inside the outer recyclerView by dragging. startDrag
 * draws the item into a bitmap shown in an ImageView added to the root view, hides the original
 * and sets dragging. The host must then pass touch events to onTouch, which moves the copy with
 * the finger and auto-scrolls. On up or cancel, onTouch calls finishDrag. finishDrag removes the
 * copy, shows the item again and moves its data object between the BaseItemAdapter data lists
 * under the release point, then tells the listener. The from and float fields are filled by
 * startDrag and are read by onTouch and finishDrag.
 */
package com.garvirel.android.modules.study.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.freelib.multiitem.adapter.BaseItemAdapter;

import java.util.List;

/**
 * Drags an item of one inner list (a RecyclerView inside an item of the outer RecyclerView) to
 * any inner list: a floating copy follows the finger (touches come in through onTouch), the
 * scroll view scrolls near its edges, and on release the item's data moves from its list to the
 * list under the finger at the place under the finger.
 */
public class ItemDragHelper {
    private final RecyclerView recyclerView;
    private View scrollView;
    /**
     * The default listener keeps the base behavior: scale 1, scroll speed 20 and empty callbacks.
     */
    private OnItemDragListener onItemDragListener = new OnItemDragListener() {
    };

    private boolean dragging;
    private RecyclerView fromRecycler;
    private int fromPosition;
    private View draggedView;
    private ImageView floatView;
    private ViewGroup floatParent;
    /**
     * offsetX and offsetY hold the finger's distance from the copy's top-left corner. They are
     * captured on the first move so the copy keeps the point where it was grabbed rather than
     * jumping its corner under the finger.
     */
    private float offsetX;
    private float offsetY;
    private boolean offsetSet;

    public ItemDragHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        this.onItemDragListener = onItemDragListener;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void startDrag(RecyclerView.ViewHolder holder) {
        View item = holder.itemView;
        // Returns without effect while a drag runs, for items that are not direct children of a
        // RecyclerView, and for holders without an adapter position.
        if (dragging || !(item.getParent() instanceof RecyclerView)
                || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        fromRecycler = (RecyclerView) item.getParent();
        fromPosition = holder.getAdapterPosition();
        draggedView = item;

        float scale = onItemDragListener.getScale();
        // Bitmap.createBitmap rejects zero sizes, so an item that has not been laid out gets a 1px
        // bitmap.
        int width = Math.max(1, item.getWidth());
        int height = Math.max(1, item.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(bitmap));
        floatView = new ImageView(item.getContext());
        floatView.setImageBitmap(bitmap);
        floatView.setScaleType(ImageView.ScaleType.FIT_XY);
        floatView.setAlpha(0.8f);
        floatParent = (ViewGroup) recyclerView.getRootView();
        // The bitmap keeps the item's size, and FIT_XY stretches it to the scaled size. For
        // example, scale 0.5 turns a 400x100 item into a 200x50 copy.
        floatParent.addView(floatView, new FrameLayout.LayoutParams((int) (width * scale), (int) (height * scale)));
        int[] itemLoc = screenLocation(item);
        int[] parentLoc = screenLocation(floatParent);
        // Screen coordinates are converted to coordinates relative to the root, which is the
        // copy's parent.
        floatView.setX(itemLoc[0] - parentLoc[0]);
        floatView.setY(itemLoc[1] - parentLoc[1]);
        // INVISIBLE keeps the item's space, so its list does not reflow while the copy is dragged.
        item.setVisibility(View.INVISIBLE);
        offsetSet = false;
        dragging = true;
        onItemDragListener.onDragStart();
    }

    /**
     * Gets the screen's touches while dragging; true when the touch was used for the drag.
     */
    public boolean onTouch(MotionEvent event) {
        // Returns false outside a drag so the host handles the touch normally.
        if (!dragging) {
            return false;
        }
        int[] parentLoc = screenLocation(floatParent);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!offsetSet) {
                    offsetX = event.getRawX() - parentLoc[0] - floatView.getX();
                    offsetY = event.getRawY() - parentLoc[1] - floatView.getY();
                    offsetSet = true;
                }
                floatView.setX(event.getRawX() - parentLoc[0] - offsetX);
                floatView.setY(event.getRawY() - parentLoc[1] - offsetY);
                autoScroll(event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag(event.getRawX(), event.getRawY());
                return true;
            // All other actions, such as a second pointer, are consumed while dragging.
            default:
                return true;
        }
    }

    private void autoScroll(float rawY) {
        if (scrollView == null) {
            return;
        }
        int[] loc = screenLocation(scrollView);
        // The edge band is an eighth of the scroll view's height, and the step is a quarter of
        // that band. For example, an 800px height gives a 100px band and 25px per move event.
        // Scrolling happens once per move event.
        int edge = scrollView.getHeight() / 8;
        int step = Math.max(1, edge / 4);
        if (rawY < loc[1] + edge) {
            scrollView.scrollBy(0, -step);
        } else if (rawY > loc[1] + scrollView.getHeight() - edge) {
            scrollView.scrollBy(0, step);
        }
        if (onItemDragListener.verticalScrollMaxSpeed > 0) {
            // The inner list is found by y alone and scrolled by the listener's speed within the
            // same band size.
            RecyclerView under = findInnerRecycler(recyclerView, (int) rawY, Integer.MIN_VALUE);
            if (under != null) {
                int[] r = screenLocation(under);
                if (rawY < r[1] + edge) {
                    under.scrollBy(0, (int) -onItemDragListener.verticalScrollMaxSpeed);
                } else if (rawY > r[1] + under.getHeight() - edge) {
                    under.scrollBy(0, (int) onItemDragListener.verticalScrollMaxSpeed);
                }
            }
        }
    }

    private void finishDrag(float rawX, float rawY) {
        // Drag state is cleared and the copy removed before the drop is resolved.
        dragging = false;
        floatParent.removeView(floatView);
        floatView = null;
        draggedView.setVisibility(View.VISIBLE);

        // The target is matched on both x and y. Releasing outside every inner list sends the item
        // back to where it came from, with no move.
        RecyclerView target = findInnerRecycler(recyclerView, (int) rawY, (int) rawX);
        int targetPosition;
        if (target == null) {
            target = fromRecycler;
            targetPosition = fromPosition;
        } else {
            int[] loc = screenLocation(target);
            View child = target.findChildViewUnder(rawX - loc[0], rawY - loc[1]);
            // A child under the point gives its position. An empty spot in the list gives the item
            // count, so the item is appended. A list without an adapter gives 0.
            targetPosition = child != null ? target.getChildAdapterPosition(child)
                    : target.getAdapter() != null ? target.getAdapter().getItemCount() : 0;
        }
        if (target != fromRecycler || targetPosition != fromPosition) {
            List<Object> from = ((BaseItemAdapter) fromRecycler.getAdapter()).getDataList();
            List<Object> to = ((BaseItemAdapter) target.getAdapter()).getDataList();
            // The item is removed before the position is clamped, so inserting at to.size()
            // appends. For example, in [a,b,c,d,e], moving from 1 to 4 removes b and then inserts
            // it at 4, giving [a,c,d,e,b].
            Object data = from.remove(fromPosition);
            targetPosition = Math.max(0, Math.min(targetPosition, to.size()));
            to.add(targetPosition, data);
            // When the source and target are the same list, its adapter is notified twice.
            fromRecycler.getAdapter().notifyDataSetChanged();
            target.getAdapter().notifyDataSetChanged();
        }
        // Called on every release, including ones that move nothing, with the final clamped
        // position.
        onItemDragListener.onDragFinish(target, fromPosition, targetPosition);
    }

    /**
     * The RecyclerView inside the outer list's items that lies under the screen point
     * (x Integer.MIN_VALUE: any column).
     */
    private RecyclerView findInnerRecycler(ViewGroup group, int rawY, int rawX) {
        // Searches the child views depth first, in order, and returns the first visible match.
        // Hidden subtrees are skipped. The outer recyclerView is never returned itself but is
        // searched into as a ViewGroup.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof RecyclerView && child != recyclerView) {
                Rect rect = new Rect();
                int[] loc = screenLocation(child);
                rect.set(loc[0], loc[1], loc[0] + child.getWidth(), loc[1] + child.getHeight());
                // The bottom and right edges are exclusive. Integer.MIN_VALUE for x matches any
                // column.
                if (rawY >= rect.top && rawY < rect.bottom
                        && (rawX == Integer.MIN_VALUE || (rawX >= rect.left && rawX < rect.right))) {
                    return (RecyclerView) child;
                }
            } else if (child instanceof ViewGroup) {
                RecyclerView found = findInnerRecycler((ViewGroup) child, rawY, rawX);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * getLocationOnScreen fills the array with the view's x and y on screen.
     */
    private static int[] screenLocation(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc;
    }
}
