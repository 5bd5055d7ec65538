package com.garvirel.android.wiki.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The ScrollView of the subject page's image and text. */
public class ImgScrollView extends ScrollView {

	/**
	 * Adds nothing to ScrollView; layouts refer to it by this name.
	 */
	public ImgScrollView(Context context) {
		super(context);
	}

	public ImgScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
