/*
 * A two-option selector built from two inflated buttons and holding an integer value: 0 selects
 * the left button, 1 the right, and any other value clears both. Clicks call setValue, which
 * restyles both buttons and then passes the value to the ToggleButton superclass. getValue reads
 * the value back from the buttons' selected flags, not from the superclass.
 */
package com.garvirel.android.commons.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvirel.android.commons.viewpagerindicator.R;

public class TwoStateToggleButton extends ToggleButton {


    private static final String TAG = "TwoStateToggleButton";
    Button leftButton, rightButton;

    public TwoStateToggleButton(Context context) {
        super(context, null);

        // leftButton and rightButton stay null after this constructor; only the AttributeSet
        // constructor inflates and wires them.
        if (isInEditMode()) return;
        
    }

    public TwoStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
		
		if (isInEditMode()) return;
		
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoStateToggleButton, 0, 0);
        // Index 0 of the TwoStateToggleButton styleable labels the left button and index 1 the
        // right; getString gives null for an unset attribute.
        String leftText = a.getString(0);
        String rightText = a.getString(1);

        // Recycled only after both strings are read, since the TypedArray must not be used once
        // recycled.
        a.recycle();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so inflate returns this view itself and the two buttons are looked
        // up among its new children.
        View v = inflater.inflate(R.layout.view_two_state_toggle_button, this, true);
        leftButton = (Button) v.findViewById(R.id.button_yes);
        rightButton = (Button) v.findViewById(R.id.button_no);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setTextColor(getResources().getColor(R.color.text_blue_color));
        rightButton.setTextColor(getResources().getColor(R.color.text_blue_color));


        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValue(0);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValue(1);
            }
        });



    }

    public void setButtonsText(CharSequence[] text) {
        // Expects at least two entries: index 0 labels the left button and index 1 the right.
        leftButton.setText(text[0]);
        rightButton.setText(text[1]);
    }

    public void setButtonState(Button b, boolean state) {
        if (b == null) return;
        b.setSelected(state);
        // Both the selected and pressed flags follow state, and the text switches between the
        // WhiteBoldText and BlackNormalText styles.
        b.setPressed(state);

        if (state)
            b.setTextAppearance(context, R.style.WhiteBoldText);
        else
            b.setTextAppearance(context, R.style.BlackNormalText);
    }

    public int getValue() {
        boolean state_a = leftButton.isSelected();
        boolean state_c = rightButton.isSelected();
        // sum counts the selected buttons: 2 logs a bad state and 0 logs nothing selected, and
        // both return -1; exactly one selected gives 0 for left or 1 for right.
        int sum = (state_a ? 1 : 0) + (state_c ? 1: 0);
        int state = -1;
        if (sum > 1)
            Log.d(TAG, "Bad state");
        else if (sum == 0)
            Log.d(TAG, "Nothing selected");
        else {
            state = 0;
            if (!state_a) {
                if (state_c)
                    state = 1;
                else state = 2;
            }
            Log.d(TAG, "State: "+state);
        }
        return state;
    }

    @Override
    public void setValue(int state) {
        switch (state) {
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
                break;
        }
        // The superclass gets the raw argument after the buttons are restyled, even when it is
        // neither 0 nor 1.
        super.setValue(state);
    }
    
}
