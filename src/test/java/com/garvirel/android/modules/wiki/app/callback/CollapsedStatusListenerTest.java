/*
 * Checks that CollapsedStatusListener turns AppBarLayout offsets into states and reports a state
 * only when it differs from the last one it reported. A real scrolling bar is built and sized,
 * then a fixed run of offsets goes straight into onOffsetChanged while an anonymous subclass
 * records every state it is given.
 */
package com.garvirel.android.modules.wiki.app.callback;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The audio home, the listening history and the course tab switch their bars and pull-to-refresh on these states. */
@RunWith(RobolectricTestRunner.class)
public class CollapsedStatusListenerTest {

    @Test
    public void eachStateIsReportedOnceAsTheBarCollapsesAndOpensAgain() {
        // AppBarLayout checks that its context carries an AppCompat theme, so the application is
        // wrapped in one.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppBarLayout bar = new AppBarLayout(context);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        // Only a child with the scroll flag counts toward the bar's scroll range, which here
        // becomes the child's 100 pixels.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        bar.addView(new View(context), params);
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 100);

        List<CollapsedStatusListener.State> states = new ArrayList<>();
        CollapsedStatusListener listener = new CollapsedStatusListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                states.add(state);
            }
        };
        // Two zeros give one EXPANDED, -40 and -60 one IDLE, two -100s (the full range) one
        // COLLAPSED, and the last 0 gives EXPANDED again.
        for (int offset : new int[]{0, 0, -40, -60, -100, -100, 0}) {
            listener.onOffsetChanged(bar, offset);
        }

        assertEquals(Arrays.asList(CollapsedStatusListener.State.EXPANDED, CollapsedStatusListener.State.IDLE,
                CollapsedStatusListener.State.COLLAPSED, CollapsedStatusListener.State.EXPANDED), states);
    }
}
