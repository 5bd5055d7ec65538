/*
 * Builds three equal-width buttons in a horizontal row. A click on a button calls setValue with
 * its index, which marks only that button selected, clears the others, then hands the value to the
 * parent ToggleButton.
 */
package com.garvirel.android.wiki.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvirel.android.commons.customview.ToggleButton;

/** Three buttons that together act as one choice: 0, 1 or 2 selects the left, middle or right one. */
public class ThreeStateToggleButton extends ToggleButton {

	private final Button[] buttons = new Button[3];

	public ThreeStateToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		for (int i = 0; i < buttons.length; i++) {
			// The loop index is copied into a final local so each click listener keeps its own
			// position.
			final int value = i;
			buttons[i] = new Button(context);
			buttons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setValue(value);
				}
			});
			// A width of 0 with weight 1 splits the row into three equal parts.
			addView(buttons[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/** text needs three entries, from left to right. */
	public void setButtonsText(CharSequence[] text) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setText(text[i]);
		}
	}

	@Override
	public void setValue(int value) {
		// A value outside 0 to 2 leaves no button selected but is still passed on.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setSelected(i == value);
		}
		super.setValue(value);
	}
}
