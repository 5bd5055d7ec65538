/*
 * OnRecyclerItemClickListener is driven by raw touch events on a RecyclerView in a test activity.
 * The list helper builds three rows, each 100 px tall, and lays the list out at 400 by 400 px, so
 * the rows cover y 0–99, 100–199 and 200–299. It then attaches the listener, which records clicks
 * and long presses by adapter position. The test taps at y 150, then holds at y 250 past the
 * long-press timeout. The calls must therefore be a click on row 1 followed by a long press on row
 * 2.
 */
package com.garvirel.android.modules.main.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnRecyclerItemClickListenerTest {

    /**
     * This list is filled by the listener that list() installs and read by the assertions. JUnit
     * makes a new instance for each test method, so it starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    private RecyclerView list() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("photo " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(recyclerView);
        // Measuring and laying out by hand gives the rows real bounds, so the listener can find
        // the child under a touch point.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 400);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                calls.add("click " + viewHolder.getAdapterPosition());
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHolder) {
                calls.add("long " + viewHolder.getAdapterPosition());
            }
        });
        return recyclerView;
    }

    private static MotionEvent event(long down, int action, float y) {
        // Every event sits at x 50, inside the 400 px wide list. The down time is shared by the
        // down and up events of one gesture, while the event time is taken at the moment the event
        // is made.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 50, y, 0);
    }

    @Test
    public void aTapClicksTheRowUnderTheFingerAndAHoldStartsADrag() {
        RecyclerView recyclerView = list();

        long down = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 150));
        recyclerView.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, 150));

        down = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 250));
        // The main looper is advanced past the long-press timeout before the up event arrives.
        // This lets the pending long press fire, so this gesture records a long press rather than
        // a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        recyclerView.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, 250));

        assertEquals(2, calls.size());
        assertEquals("click 1", calls.get(0));
        assertEquals("long 2", calls.get(1));
    }
}
