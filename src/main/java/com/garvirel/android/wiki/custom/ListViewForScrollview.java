package com.garvirel.android.wiki.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView inside a ScrollView: it measures to its whole content, so the ScrollView scrolls it. */
public class ListViewForScrollview extends ListView {

	public ListViewForScrollview(Context context) {
		super(context);
	}

	public ListViewForScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since its top two bits
		// carry the mode. AT_MOST with that size lets the list measure every item.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
