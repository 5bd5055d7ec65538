package com.garvirel.android.wiki.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The review page's ScrollView, scrolled by the page to the question's field. */
public class HPCustomReviewScrollView extends ScrollView {

	/**
	 * Adds nothing to ScrollView. The constructors allow building it from code or from a layout.
	 */
	public HPCustomReviewScrollView(Context context) {
		super(context);
	}

	public HPCustomReviewScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
