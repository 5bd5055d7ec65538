package com.garvirel.framework.view.AndRagingBar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The star rating of comments and scores (a RatingBar).
 */
public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation calls, so the view can be declared in XML.
     */
    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
