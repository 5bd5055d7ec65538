// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): a turning loading indicator.
package com.dtf.face.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class iOSLoadingView extends ProgressBar {

    public iOSLoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public iOSLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
