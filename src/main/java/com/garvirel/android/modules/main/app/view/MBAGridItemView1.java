/*
 * Compound grid cell that inflates an icon, a title and a tip from a layout and styles them from
 * custom XML attributes. initView runs from every constructor. When attributes are present, it
 * reads them and applies each value through the public setters, so code and XML take the same
 * paths. The tip hides itself when its text is empty.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;

public class MBAGridItemView1 extends ConstraintLayout {

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvTip;
    private int textcolor;
    private float textSize;
    private String title;

    public MBAGridItemView1(Context context) {
        super(context);
        initView(context, null);
    }

    public MBAGridItemView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MBAGridItemView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflates into this view, so the children are found on this view itself. With no AttributeSet
     * it stops after the lookups and leaves the layout's own styling in place.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_grid_layout_new, this);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTip = (TextView) findViewById(R.id.tv_tip);

        if (attrs == null) {
            return;
        }

        //获取自定义样式属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MBAGridItemView1);
        // A missing icon attribute gives 0, which is then passed to setImageResource.
        int iconId = typedArray.getResourceId(R.styleable.MBAGridItemView1_mgivIconSrc, 0);
        textcolor = typedArray.getColor(R.styleable.MBAGridItemView1_mgivTextColor, Color.BLACK);
        // The default size is 14sp expressed in pixels, so that the px2sp conversion below can
        // turn it back into about 14.
        textSize = typedArray.getDimension(R.styleable.MBAGridItemView1_mgivTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        14, getResources().getDisplayMetrics()));
        title = typedArray.getString(R.styleable.MBAGridItemView1_mgivTitle);
        String tip = typedArray.getString(R.styleable.MBAGridItemView1_mgivTip);
        typedArray.recycle();

        // getDimension returns pixels but TextView.setTextSize(float) takes sp, hence the
        // conversion. For example, 42 px at a scaledDensity of 3 gives (int)(14 + 0.5), which is
        // 14.
        textSize = px2sp(context, textSize);

        setIconId(iconId);
        setTextColor(textcolor);
        setTextSize(textSize);
        setTitle(title);
        setTip(tip);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    /**
     * Divides by the font scale and rounds to the nearest int by adding 0.5 before truncation.
     */
    public int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public void setIconId(int iconId) {
        ivIcon.setImageResource(iconId);
    }

    public void setTextColor(int color) {
        textcolor = color;
        tvTitle.setTextColor(color);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        tvTitle.setTextSize(textSize);
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }


    /**
     * Null or empty text hides the tip with GONE so it takes no space, and any other text shows
     * it.
     */
    public void setTip(String tip) {
        if (TextUtils.isEmpty(tip)) {
            tvTip.setVisibility(GONE);
        } else {
            tvTip.setText(tip);
            tvTip.setVisibility(VISIBLE);
        }
    }

    /**
     * Changes only visibility, so showing a tip whose text was never set shows whatever text it
     * already holds.
     */
    public void setShowTip(boolean show) {
        if (show) {
            tvTip.setVisibility(VISIBLE);
        } else {
            tvTip.setVisibility(GONE);
        }
    }

}
