package com.garvirel.android.wiki.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can be cut to a number of lines (hide) or show all (displayAll), and tells its
 * listener whether its text is longer than the lines shown.
 */
public class CheckOverSizeTextView extends TextView {

	public interface OnOverSizeChangedListener {
		void onChanged(boolean isOverSize);
	}

	private OnOverSizeChangedListener listener;
	private boolean overSize;

	public CheckOverSizeTextView(Context context) {
		super(context);
	}

	public CheckOverSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnOverLineChangedListener(OnOverSizeChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Only the line cap changes here; the next layout pass reports whether the text is cut.
	 */
	public void hide(int lines) {
		setMaxLines(lines);
	}

	/**
	 * Integer.MAX_VALUE lifts the cap, so every line is shown.
	 */
	public void displayAll() {
		setMaxLines(Integer.MAX_VALUE);
	}

	public boolean isOverSize() {
		return overSize;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Cut to maxLines, the last line shown ends before the text does.
		android.text.Layout layout = getLayout();
		// A null layout (not yet laid out) or an empty one counts as not oversize.
		boolean now = layout != null && layout.getLineCount() > 0
				&& layout.getLineEnd(layout.getLineCount() - 1) < getText().length();
		// Also reports on every layout with changed bounds, so the listener can get the same value
		// again. Because overSize starts false, text that fits reports nothing until the bounds
		// change.
		if (now != overSize || changed) {
			overSize = now;
			if (listener != null) {
				listener.onChanged(overSize);
			}
		}
	}
}
