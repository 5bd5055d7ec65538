/*
 * Spaces RecyclerView items vertically. The dip margin is converted once in the constructor and
 * given below every item, which leaves equal gaps at the top and between items.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.framework.utils.MBADimension;

public class MarginDecoration extends RecyclerView.ItemDecoration {
	private int margin;

	public MarginDecoration(int margin) {
		this.margin = MBADimension.dip2px(margin);

	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// the first item also gets a top margin
		if (parent.getChildLayoutPosition(view) == 0) {
			outRect.set(0, margin, 0, margin);
		} else {
			outRect.set(0, 0, 0, margin);
		}
	}
}
