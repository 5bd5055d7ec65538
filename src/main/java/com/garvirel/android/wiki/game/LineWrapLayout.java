/*
 * Lays its children left to right and starts a new row when the next one would pass the inner
 * width. onMeasure and onLayout walk the children with the same rule, so the rows placed in layout
 * match the height reported by measure.
 */
package com.garvirel.android.wiki.game;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;

import java.util.List;

/** Shows a question's categories as labels in rows, wrapping to a new row where one is full. */
public class LineWrapLayout extends ViewGroup {

	private final int mSpacing;

	public LineWrapLayout(Context context) {
		this(context, null);
	}

	public LineWrapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 8dp in pixels, e.g. 16 at density 2; used as the gap between labels and rows and as
		// label padding.
		mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
	}

	/** Adds a label for each category's name. */
	public void setData(List<HPSubjectCategoryBean> categories) {
		// Labels are appended to any already present; nothing is cleared, so a second call repeats
		// them.
		if (categories == null) {
			return;
		}
		for (HPSubjectCategoryBean category : categories) {
			TextView label = new TextView(getContext());
			label.setText(category.getName());
			label.setPadding(mSpacing, mSpacing / 2, mSpacing, mSpacing / 2);
			addView(label);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// AT_MOST the inner width caps each label at one row's width.
			child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// x > 0 keeps a row's first label even when it alone is too wide. Example with inner
			// width 300, gap 16 and labels 120 wide: x goes 0, 136, 272; 272 + 120 > 300, so the
			// third label wraps.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += rowHeight + mSpacing;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + mSpacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The last row adds its height with no trailing gap.
		int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += rowHeight + mSpacing;
				rowHeight = 0;
			}
			child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
			x += w + mSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
