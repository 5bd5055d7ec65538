/*
 * Draws a count as white 11 sp text on a red rounded background and lays itself over another view.
 * Its layout params start as FrameLayout params pinned top-right, and setBadgeGravity and
 * setBadgeMargin cast them back. The badge therefore belongs in a FrameLayout, which setTargetView
 * supplies by wrapping the target when needed.
 */
package com.garvirel.android.wiki.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A count shown over a target view (comments, votes); a count of 0 or less hides it. */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setGravity(Gravity.CENTER);
		setPadding(dip(5), dip(1), dip(5), dip(1));
		setBackground(9, Color.RED);
	}

	/**
	 * Converts dp to whole pixels, rounding to nearest: 5 dp at density 1.5 gives 7.5 + 0.5 = 8
	 * px.
	 */
	private int dip(float dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setBackground(int dipRadius, int badgeColor) {
		// The converted radius fills all eight entries, the x and y radius of each corner. The
		// null inset and inner radii make the shape solid.
		float r = dip(dipRadius);
		ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(new float[] { r, r, r, r, r, r, r, r }, null, null));
		bg.getPaint().setColor(badgeColor);
		setBackgroundDrawable(bg);
	}

	public void setViewTextColor(int color) {
		setTextColor(color);
	}

	public void setBadgeCount(int count) {
		setText(String.valueOf(count));
		setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	public void setBadgeGravity(int gravity) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.gravity = gravity;
		setLayoutParams(params);
	}

	public void setBadgeMargin(int leftDip, int topDip, int rightDip, int bottomDip) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.setMargins(dip(leftDip), dip(topDip), dip(rightDip), dip(bottomDip));
		setLayoutParams(params);
	}

	/** Puts the badge over the target: the target moves into a frame, in its place, with the badge. */
	public void setTargetView(View target) {
		// Detaching first lets the badge move from an earlier target, since a view that already
		// has a parent can't be added again.
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (target == null) {
			return;
		}
		ViewParent parent = target.getParent();
		if (parent instanceof FrameLayout) {
			((FrameLayout) parent).addView(this);
		} else if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			group.removeView(target);
			FrameLayout frame = new FrameLayout(getContext());
			// The frame takes the target's old layout params so it fills the same slot, and the
			// target then fills the frame.
			frame.setLayoutParams(target.getLayoutParams());
			target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			group.addView(frame, index);
			frame.addView(target);
			frame.addView(this);
		}
	}
}
