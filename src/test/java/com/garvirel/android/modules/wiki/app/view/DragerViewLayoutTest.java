/*
 * Drives DragerViewLayout with touches on its one 100 by 100 child and checks where the child ends
 * up. The dragged top is saved through MBAAccountHelper under the child's tag and read back by a
 * layout built later; a blank saved value puts the child back at 0, and a touch outside the child
 * is left unconsumed.
 */
package com.garvirel.android.modules.wiki.app.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garvirel.android.modules.wiki.WikiScreens;
import com.garvirel.framework.helper.MBAAccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The article page's floating note/wiki entrance: dragged up or down, it stays where it was left. */
@RunWith(RobolectricTestRunner.class)
public class DragerViewLayoutTest {

    /**
     * Each call builds, measures and lays out a new 500 by 1000 layout, so its child's top comes
     * from the saved location, not from an earlier instance.
     */
    private static DragerViewLayout layout(Application app) {
        DragerViewLayout layout = new DragerViewLayout(app);
        View entrance = new View(app);
        entrance.setTag("entrance");
        layout.addView(entrance, new FrameLayout.LayoutParams(100, 100));
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 500, 1000);
        return layout;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and the meta state is 0; the event goes back to
        // the pool once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theEntranceKeepsThePlaceItWasDraggedTo() {
        Application app = WikiScreens.start();
        DragerViewLayout first = layout(app);
        View entrance = first.getChildAt(0);

        // The down lands inside the child at (50, 50); moves in steps of 10 to y 350 drag it 300
        // pixels, hence a top of 300 and the saved string "300".
        touch(first, MotionEvent.ACTION_DOWN, 50, 50);
        for (int y = 60; y <= 350; y += 10) {
            touch(first, MotionEvent.ACTION_MOVE, 50, y);
        }
        touch(first, MotionEvent.ACTION_UP, 50, 350);
        assertEquals(300, entrance.getTop());
        assertEquals("300", MBAAccountHelper.getDragerViewLocation("entrance"));

        assertEquals(300, layout(app).getChildAt(0).getTop());

        // WikiWebViewActivity puts it back when the article opens and closes
        MBAAccountHelper.saveDragerViewLocation("entrance", "");
        assertEquals(0, layout(app).getChildAt(0).getTop());
    }

    @Test
    public void aTouchBesideTheEntranceGoesThroughToTheArticle() {
        DragerViewLayout layout = layout(WikiScreens.start());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 600, 0);
        // (300, 600) lies outside the child's 0 to 100 square, so the layout returns false and the
        // touch can reach the views beneath.
        assertEquals(false, layout.dispatchTouchEvent(down));
    }
}
