package com.garvirel.android.wiki.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView inside a ScrollView: it measures to its whole content, so the ScrollView scrolls it. */
public class GridViewForScrollview extends GridView {

	public GridViewForScrollview(Context context) {
		super(context);
	}

	public GridViewForScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewForScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since its top two bits
		// carry the mode. AT_MOST with that size lets the grid measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
