/*
 * Keeps the tab list and the row of TextViews in step. addTab appends a separator (from the second
 * tab on) and a label. selectTab pops tabs from the end until the clicked one is last. After each
 * change refreshColors recolours the labels so only the last one is active. Tab indexes equal list
 * positions because tabs are only added at, and removed from, the end.
 */
package com.garvirel.android.modules.document.app.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bread crumbs of a category path: one tab per level, the last one active. Clicking an earlier
 * tab removes the tabs after it (last first, each reported to onRemoved) and activates it.
 */
public class BreadCrumbsView extends HorizontalScrollView {

    private static final int COLOR_ACTIVE = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#366BDA");

    private final LinearLayout container;
    /**
     * Position i holds the tab whose index is i; their views live in container, not directly in
     * this scroll view.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private OnTabListener onTabListener;

    public BreadCrumbsView(Context context) {
        this(context, null);
    }

    public BreadCrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // A HorizontalScrollView takes a single child, so every label and separator goes into this
        // row.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabListener(OnTabListener onTabListener) {
        this.onTabListener = onTabListener;
    }

    /**
     * Index of the active (last) tab, -1 when there is none.
     */
    public int getCurrentIndex() {
        return tabs.size() - 1;
    }

    public void addTab(String content, Map<String, String> value) {
        // The index is the list size before adding, so it matches the tab's position in the list.
        Tab tab = new Tab(tabs.size(), content, value);
        if (!tabs.isEmpty()) {
            // The first tab gets no separator, so the row reads A > B > C.
            tab.separator = newText(" > ");
            tab.separator.setTextColor(COLOR_NORMAL);
            container.addView(tab.separator);
        }
        tab.view = newText(content);
        // Captured as a final copy for the click listener.
        final int index = tab.index;
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        container.addView(tab.view);
        tabs.add(tab);
        refreshColors();
        // Posted so the scroll runs after the new label is laid out and the row has grown.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
        // A new tab is reported both as added and as activated.
        if (onTabListener != null) {
            onTabListener.onAdded(tab);
            onTabListener.onActivated(tab);
        }
    }

    /**
     * Removes every tab, without telling the listener.
     */
    public void clearTab() {
        tabs.clear();
        container.removeAllViews();
    }

    private void selectTab(int index) {
        // Clicking the active (last) tab, or an index no longer present, does nothing.
        if (index < 0 || index >= getCurrentIndex()) {
            return;
        }
        // Example: with tabs 0 to 3 and index 1, tab 3 and then tab 2 are removed, each reported
        // to onRemoved, and then tab 1 is reported as activated.
        while (getCurrentIndex() > index) {
            Tab removed = tabs.remove(tabs.size() - 1);
            container.removeView(removed.view);
            if (removed.separator != null) {
                container.removeView(removed.separator);
            }
            refreshColors();
            if (onTabListener != null) {
                onTabListener.onRemoved(removed);
            }
        }
        if (onTabListener != null) {
            onTabListener.onActivated(tabs.get(index));
        }
    }

    private void refreshColors() {
        for (Tab tab : tabs) {
            // Only the tab at the last index gets the active colour.
            tab.view.setTextColor(tab.index == getCurrentIndex() ? COLOR_ACTIVE : COLOR_NORMAL);
        }
    }

    private TextView newText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        return textView;
    }

    public static class Tab {
        private final int index;
        private final String content;
        /**
         * Kept as the caller's map and returned as given.
         */
        private final Map<String, String> value;
        private TextView view;
        private TextView separator;

        Tab(int index, String content, Map<String, String> value) {
            this.index = index;
            this.content = content;
            this.value = value;
        }

        public int getIndex() {
            return index;
        }

        public String getContent() {
            return content;
        }

        public Map<String, String> getValue() {
            return value;
        }
    }

    public interface OnTabListener {
        void onAdded(Tab tab);

        void onActivated(Tab tab);

        void onRemoved(Tab tab);
    }
}
