/*
 * Builds a simpler list row with an optional icon, one line of text, a small dot indicator, a
 * right arrow and a bottom divider. Each constructor calls initView directly. initView inflates
 * the layout into this item, finds the child views and, when XML attributes are present, applies
 * them through the setters. Callers can change text, icon, dot and arrow later. The divider is set
 * only from attributes, and getTvDot hands out the dot view for changes beyond show and hide.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.R;

public class MBAListItem1 extends RelativeLayout {

    // 图标
    private ImageView ivIcon;
    private int iconId;
    // 第一行内容
    private TextView tvContent;
    private String contentText;
    // 右边箭头
    private ImageView ivArrow;
    // 底部下划线
    private View vDivider;
    // 小圆点
    private TextView tvDot;

    // 整个view
    private View view;

    /**
     * Attribute defaults are false for the dot and true for the arrow.
     */
    private boolean isDotVisibility;
    private boolean isArrowVisibility;

    public MBAListItem1(Context context) {
        super(context);
        initView(context, null);
    }

    public MBAListItem1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MBAListItem1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With this as root, inflate attaches the layout and returns this item, so view is the row
        // itself.
        view = LayoutInflater.from(context).inflate(2131493616, this);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvDot = (TextView) view.findViewById(R.id.tv_dot);
        ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        vDivider = view.findViewById(R.id.v_divider);

        // Items built from code stop here and keep the layout's own visibility for every child,
        // since no setter runs.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MBAListItem1);
        contentText = typedArray.getString(1);
        iconId = typedArray.getResourceId(4, 0);
        isDotVisibility = typedArray.getBoolean(3, false);
        isArrowVisibility = typedArray.getBoolean(0, true);

        // A missing divider attribute means the divider is shown.
        boolean isDivider = typedArray.getBoolean(2, true);

        typedArray.recycle();

        setContentText(contentText);
        setIcon(iconId);
        setDotVisibility(isDotVisibility);
        setArrowVisibility(isArrowVisibility);
        setDividerVisibility(isDivider);
    }


    public String getContentText() {
        return contentText;
    }

    /**
     * Returns the live dot view, so callers can change its text or style directly.
     */
    public TextView getTvDot() {
        return tvDot;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 设置箭头的显示与否
     *
     * @param isVisible
     */
    public void setArrowVisibility(boolean isVisible) {
        if (isVisible) {
            ivArrow.setVisibility(VISIBLE);
        } else {
            ivArrow.setVisibility(GONE);
        }
    }

    /**
     * 设置第一行内容
     *
     * @param str
     */
    public void setContentText(String str) {
        this.contentText = str;
        // Null is still stored, so getContentText returns null while the displayed text stays as
        // it was.
        if (this.contentText == null) {
            return;
        }
        tvContent.setText(str);
    }

    public void setDotVisibility(boolean visible) {
        if (visible) {
            tvDot.setVisibility(VISIBLE);
        } else {
            tvDot.setVisibility(GONE);
        }
    }

    /**
     * 设置图标
     *
     * @param iconId
     */
    public void setIcon(int iconId) {
        this.iconId = iconId;
        // Only positive ids show the icon; 0, the default when the attribute is missing, hides it.
        if (iconId > 0) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(iconId);
        } else {
            ivIcon.setVisibility(GONE);
        }
    }

    /**
     * 设置底部下划线的显示与否
     *
     * @param visible
     */
    private void setDividerVisibility(boolean visible) {
        // Private, so only the attribute read in initView decides the divider; GONE also frees its
        // space.
        if (visible) {
            vDivider.setVisibility(VISIBLE);
        } else {
            vDivider.setVisibility(GONE);
        }
    }
}
