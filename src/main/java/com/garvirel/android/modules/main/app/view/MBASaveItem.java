/*
 * Builds a save row that inflates its layout into this ConstraintLayout and styles its single
 * TextView from XML attributes for text, size and color. Each constructor stores the context
 * before calling initView, because getColor depends on it. Without attributes the text view keeps
 * the layout's own text and style.
 */
package com.garvirel.android.modules.main.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;

public class MBASaveItem extends ConstraintLayout {

    private TextView tvSave;
    private int titleColor;
    private float titleTextSize;
    private Context context;

    public MBASaveItem(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public MBASaveItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public MBASaveItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * Resolves a color resource through ContextCompat using the stored context; initView calls it
     * only after the constructor has set that field.
     */
    private int getColor(int resId) {
        return androidx.core.content.ContextCompat.getColor(context, resId);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(2131493769, this);
        tvSave = (TextView) findViewById(R.id.tv_save);

        // Items built from code stop here, so no text, size or color is applied.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MBASaveItem);
        String titleText = typedArray.getString(2);
        // The 18 sp default is turned into pixels so both branches give px: at scaledDensity 3.0
        // that is (int)(54 + 0.5) = 54.
        titleTextSize = typedArray.getDimension(1, sp2px(context, 18));
        titleColor = typedArray.getColor(0, getColor(2131100321));
        typedArray.recycle();

        // Back to sp for setTextSize(float): 54 px at scaledDensity 3.0 gives (int)(18 + 0.5) =
        // 18.
        titleTextSize = px2sp(context, titleTextSize);

        tvSave.setTextColor(titleColor);
        tvSave.setTextSize(titleTextSize);
        // A missing text attribute gives null, which TextView shows as empty text.
        tvSave.setText(titleText);
    }

    /**
     * Adds 0.5 before the int cast, rounding positive values to the nearest whole sp.
     */
    private int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
