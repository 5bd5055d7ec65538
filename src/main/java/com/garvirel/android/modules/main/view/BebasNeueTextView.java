/*
 * A TextView that loads a typeface from the app's assets and applies it. The one- and two-argument
 * constructors chain to the three-argument one, which calls init, so every constructor sets the
 * font.
 */
package com.garvirel.android.modules.main.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garvirel.android.StringFog;

/**
 * 自定义字体TextView
 */

public class BebasNeueTextView extends AppCompatTextView {
    public BebasNeueTextView(Context context) {
        this(context, null);
    }

    public BebasNeueTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BebasNeueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        AssetManager am = context.getAssets();
        // Each new view creates its own Typeface from the asset, and createFromAsset throws if the
        // path is not found.
        Typeface typeface = Typeface.createFromAsset(am, StringFog.decrypt(new byte[]{}, new byte[]{}));
        setTypeface(typeface);
    }
}
