/*
 * Builds styled text step by step. setText wraps a string in a SpannableStringBuilder, each
 * chained setter attaches one span to either the whole string or a start–end range, and
 * getStringBuilder returns the result for a TextView. Clickable ranges share the single listener
 * held by the outer object and report the type given when each range was made.
 */
package com.garvirel.framework.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.ColorInt;

public class MBAStringSpanUtil {
    private String content;
    private SpannableStringBuilder stringBuilder;

    private OnTextClickListener listener;

    private MBAStringSpanUtil(String str) {
        this.content = str;
        stringBuilder = new SpannableStringBuilder(str);
    }

    public static MBAStringSpanUtil setText(String text) {
        return new MBAStringSpanUtil(text);
    }

    public MBAStringSpanUtil setUnderLine() {
        // Whole-text spans cover 0 to content.length(), and EXCLUSIVE_INCLUSIVE lets text appended
        // at the end pick up the span.
        stringBuilder.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    public MBAStringSpanUtil setUnderLine(int start, int end) {
        // Range methods expect 0 <= start <= end <= length; setSpan throws otherwise.
        stringBuilder.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    public MBAStringSpanUtil setTextColor(@ColorInt int color) {
        stringBuilder.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    public MBAStringSpanUtil setTextColor(@ColorInt int color, int start, int end) {
        stringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    public MBAStringSpanUtil setTextSize(int size) {
        // The size goes through MBADimension.dip2px because AbsoluteSizeSpan with one argument
        // reads its value as pixels.
        stringBuilder.setSpan(new AbsoluteSizeSpan(MBADimension.dip2px(size)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    public MBAStringSpanUtil setStrikethroughSpan() {
        stringBuilder.setSpan(new StrikethroughSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    public MBAStringSpanUtil setNormalSpan() {
        stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    public MBAStringSpanUtil setBoldSpan() {
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    public MBAStringSpanUtil setTextClick(int start, int end) {
        stringBuilder.setSpan(new TextClick(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    public MBAStringSpanUtil setTextClick(int type, int start, int end) {
        stringBuilder.setSpan(new TextClick(type), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    /**
     * The listener is read at click time, so it can be set after setTextClick but must be set
     * before the user taps.
     */
    public MBAStringSpanUtil setOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
        return this;
    }

    public  SpannableStringBuilder getStringBuilder() {
        return stringBuilder;
    }

    private class TextClick extends ClickableSpan {

        /**
         * Stays 0 for ranges made with the two-argument setTextClick.
         */
        private int type;

        private TextClick() {

        }

        private TextClick(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            listener.click(type);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the clickable text keeps its own color instead of the link
            // color and is always underlined. The TextView also needs a movement method such as
            // LinkMovementMethod for clicks to arrive.
            ds.setUnderlineText(true);
        }
    }

    public interface OnTextClickListener {
        void click(int type);
    }

}
