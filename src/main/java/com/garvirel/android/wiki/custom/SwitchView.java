package com.garvirel.android.wiki.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

/** An on/off switch of the settings; a tap tells the listener the new state. */
public class SwitchView extends Switch {

	public interface OnSwitchChangeListener {
		void onSwitchChanged(boolean open);
	}

	private OnSwitchChangeListener listener;

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A click listener rather than a checked-change one, so only taps report and
		// setSwitchStatus stays silent. Switch has already toggled by the time onClick runs, so
		// isChecked is the new state.
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSwitchChanged(isChecked());
				}
			}
		});
	}

	/** Sets the state shown without telling the listener. */
	public void setSwitchStatus(boolean open) {
		setChecked(open);
	}

	public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		this.listener = listener;
	}
}
