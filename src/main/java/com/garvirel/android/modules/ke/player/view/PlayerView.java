/*
 * Concrete player view that adds nothing to BaseSingleTextureView: its three constructors pass the
 * context, attributes and default style straight to the matching superclass constructors.
 */
package com.garvirel.android.modules.ke.player.view;

import android.content.Context;
import android.util.AttributeSet;

public class PlayerView extends BaseSingleTextureView {

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
