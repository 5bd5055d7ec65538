/*
 * A ToggleButton built from two inflated buttons whose selection stands for value 0 (left) or 1
 * (right). A click calls setValue, which sets both buttons' selected, pressed and text style and
 * then passes the value to the superclass; getValue reads it back from the selected flags. In edit
 * mode, and with the one-argument constructor, no layout is inflated and the buttons stay null.
 */
package com.garvirel.android.wiki.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvirel.android.commons.customview.ToggleButton;
import com.garvirel.android.wiki.R;

public class TwoStateToggleButton extends ToggleButton {

	private final static String TAG = "TwoStateToggleButton";

	/**
	 * Set only by the two-argument constructor outside edit mode; setButtonsText, getValue and the
	 * click handlers dereference them.
	 */
	Button leftButton;
	Button rightButton;

	public TwoStateToggleButton(Context context) {
		super(context, null);
		if (isInEditMode()) {

		} else {

		}
	}

	public TwoStateToggleButton(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);

		if (isInEditMode()) {

		} else {

			// Load attributes
			final TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.TwoStateToggleButton, 0, 0);
			// Index 0 of the styleable gives the left label and index 1 the right; the array is
			// recycled once both are read.
			String labelButtonLeft = a.getString(0);
			String labelButtonRight = a.getString(1);
			a.recycle();

			// Inflate UI from XML
			this.setOrientation(LinearLayout.HORIZONTAL);
			this.setGravity(Gravity.CENTER_VERTICAL);

			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With attachToRoot true, inflate returns this view itself, so the lookups below
			// search the inflated children.
			final View child = inflater.inflate(R.layout.view_two_state_toggle_button, this, true);

			leftButton = (Button) child.findViewById(R.id.button_yes);
			rightButton = (Button) child.findViewById(R.id.button_no);
			leftButton.setText(labelButtonLeft);
			rightButton.setText(labelButtonRight);

			leftButton.setTextColor(getResources().getColor(R.color.text_blue_color));
			rightButton.setTextColor(getResources().getColor(R.color.text_blue_color));

			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					setValue(0);
				}
			});
			rightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					setValue(1);
				}
			});

		}
	}

	/**
	 * text needs at least two entries: index 0 labels the left button and index 1 the right.
	 */
	public void setButtonsText(CharSequence[] text) {
		leftButton.setText(text[0]);
		rightButton.setText(text[1]);
	}

	/**
	 * A null button is ignored; selected buttons get WhiteBoldText and others BlackNormalText.
	 */
	public void setButtonState(Button b, boolean selected) {
		if (b != null) {
			b.setSelected(selected);
			b.setPressed(selected);
			
			if (selected) {
				b.setTextAppearance(getContext(), R.style.WhiteBoldText);
			} else {
				b.setTextAppearance(getContext(), R.style.BlackNormalText);
			}
		}
	}
	
	/**
	 * Left alone selected gives 0 and right alone gives 1; both or neither selected logs and
	 * returns -1.
	 */
	public int getValue() {
		boolean a = leftButton.isSelected(), c = rightButton.isSelected();
		int selected = (a ? 1 : 0) + (c ? 1 : 0);

		if (selected > 1) {
			Log.d(TAG, "Bad state");
			return -1;
		} else if (selected == 0) {
			Log.d(TAG, "Nothing selected");
			return -1;
		} else {
			int value = a ? 0 : (c ? 1 : 2);
			Log.d(TAG, "State: " + value);
			return value;
		}
	}

	@Override
	public void setValue(int value) {
		switch(value){
		case 0:
			setButtonState(leftButton, true);
			setButtonState(rightButton, false);
			break;
		case 1:
			setButtonState(leftButton, false);
			setButtonState(rightButton, true);
			break;
		default:
			setButtonState(leftButton, false);
			setButtonState(rightButton, false);
		}
		
		super.setValue(value);
	}
}
