/*
 * Collapses text that runs past the line limit to exactly that many lines, ending in a colored
 * expand marker, and a click on the view switches to the full text ending in a colored collapse
 * marker. setCloseText stores the text and resets to collapsed, and each click flips expanded;
 * both then call show(), which does all the work. show() measures the text with a StaticLayout at
 * the width from initWidth, or the view's width minus padding when none was given. It then shows
 * plain, expanded or trimmed text. Clicks change nothing on screen until setCloseText has been
 * called once.
 */
package com.garvirel.android.modules.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超过最大行数时收起并在末尾显示「展开」，点击在展开/收起之间切换
 */
public class ExpandTextView extends AppCompatTextView {
    private static final String EXPAND = "...展开";
    private static final String CLOSE = " 收起";
    /**
     * Stays 0 until initWidth is called; show() then falls back to the measured view width.
     */
    private int maxWidth;
    private int mMaxLines = Integer.MAX_VALUE;
    private int expandColor = 0xFF1487DE;
    private int closeColor = 0xFF1487DE;
    /**
     * Null until setCloseText is called, and show() returns at once while it is null.
     */
    private CharSequence originText;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A negative value from getMaxLines is treated as no limit.
        mMaxLines = getMaxLines() >= 0 ? getMaxLines() : Integer.MAX_VALUE;
        setOnClickListener(v -> {
            expanded = !expanded;
            show();
        });
    }

    /**
     * 文本可用的最大宽度（px）
     */
    public void initWidth(int width) {
        this.maxWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // The limit is kept here so show() can restore it after the expanded state has lifted it
        // to Integer.MAX_VALUE. show() calls super.setMaxLines directly so that this stored limit
        // is not overwritten.
        this.mMaxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    /** 「展开」用白色 */
    public void initExpandEndWhite() {
        expandColor = Color.WHITE;
    }

    /** 「收起」用白色 */
    public void initCloseEndWhite() {
        closeColor = Color.WHITE;
    }

    public void setCloseText(CharSequence text) {
        originText = text == null ? "" : text;
        expanded = false;
        show();
    }

    private void show() {
        if (originText == null) return;
        // Before the first layout getWidth() is 0, so without initWidth the text is shown
        // untouched.
        int width = maxWidth > 0 ? maxWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            super.setMaxLines(mMaxLines);
            setText(originText);
            return;
        }
        StaticLayout layout = new StaticLayout(originText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Text that fits within the limit gets no marker at all.
        if (layout.getLineCount() <= mMaxLines) {
            super.setMaxLines(mMaxLines);
            setText(originText);
            return;
        }
        if (expanded) {
            super.setMaxLines(Integer.MAX_VALUE);
            setText(withEnd(originText, CLOSE, closeColor));
            return;
        }
        // This is the end offset of the last allowed line. For example, with mMaxLines 3 it is the
        // end of line index 2, so cut holds exactly the first three laid-out lines.
        int end = layout.getLineEnd(mMaxLines - 1);
        CharSequence cut = originText.subSequence(0, end);
        float endWidth = getPaint().measureText(EXPAND);
        // Trims until cut plus the marker fits within the limit. Each pass drops about as many
        // characters as the marker is wide in "中" widths, and at least 1. For example, a 60px
        // marker and a 15px "中" drop 4 characters per pass. If cut runs out, only the marker is
        // shown.
        while (cut.length() > 0) {
            StaticLayout test = new StaticLayout(withEnd(cut, EXPAND, expandColor), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (test.getLineCount() <= mMaxLines) break;
            int drop = Math.max(1, (int) (endWidth / Math.max(1f, getPaint().measureText("中"))));
            cut = TextUtils.substring(cut, 0, Math.max(0, cut.length() - drop));
        }
        super.setMaxLines(mMaxLines);
        setText(withEnd(cut, EXPAND, expandColor));
    }

    /**
     * Only the appended part is colored. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either
     * edge of that part does not pick up the color.
     */
    private static CharSequence withEnd(CharSequence text, String end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(end);
        builder.setSpan(new ForegroundColorSpan(color), builder.length() - end.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
