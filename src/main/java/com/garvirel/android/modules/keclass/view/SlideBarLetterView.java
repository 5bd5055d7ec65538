/*
 * A vertical letter index that draws each label from MBAStringUtils.getAllLetters in its own row
 * of codeHeight pixels and lets the user pick one by touch. onTouchEvent turns the touch y into a
 * row index in currentPosition. moveY then clamps that index, positions the optional tip TextView
 * beside the row, notifies the listener and redraws, but only when the row differs from
 * checkIndexed. Lifting the finger resets checkIndexed and hides the tip. setCurrentLetter
 * highlights a letter from outside without firing the listener.
 */
package com.garvirel.android.modules.keclass.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;

public class SlideBarLetterView extends View {
    private Context context;
    private String[] labels;
    private Paint normalPaint, selectPaint, selectBgPaint;
    /**
     * -1 means no row is highlighted, so onDraw draws every label with normalPaint.
     */
    private int currentPosition = -1;
    private int checkIndexed = -1; //用来判断之前选中的索引，如果和之后选中的索引不同，说明已经进入了另外一个字母了
    private OnLetterChangeListener listener;
    private TextView mTvTip;
    /**
     * Height of one row in pixels; row i has its text baseline at (i + 1) * codeHeight.
     */
    private int codeHeight = MBADimension.dip2px(16);
    private int textSize = MBADimension.sp2px(11);

    public SlideBarLetterView(Context context) {
        this(context, null);
    }

    public SlideBarLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        labels = MBAStringUtils.getAllLetters();
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(ContextCompat.getColor(context, R.color.c_919191));
        normalPaint.setTypeface(Typeface.DEFAULT_BOLD);

        selectPaint = new Paint();
        selectPaint.setTextSize(textSize);
        selectPaint.setColor(ContextCompat.getColor(context, R.color.white));
        selectPaint.setAntiAlias(true);

        selectBgPaint = new Paint();
        selectBgPaint.setColor(ContextCompat.getColor(context, R.color.c_ff6565));
        selectBgPaint.setAntiAlias(true);

    }
    /**
     * Height of the text's tight bounds measured with selectPaint. It is used to centre the circle
     * and the tip on the glyph rather than on the baseline.
     */
    public int getFontHeight(String text) {
        Rect rect = new Rect();
        selectPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
    /**
     * 控件滑动时改变选中位置
     */
    public void moveY() {
        // Clamping makes touches above the first row or below the last row select the first or the
        // last label.
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        if (currentPosition >= labels.length) {
            currentPosition = labels.length - 1;
        }
        // Skips the tip update, the listener call and the redraw while the finger stays inside the
        // same row.
        if (currentPosition != checkIndexed) {
            if (currentPosition < labels.length) {
                String text = labels[currentPosition];
                if (mTvTip != null) {
                    mTvTip.setVisibility(View.VISIBLE);
                    mTvTip.setText(text);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvTip.getLayoutParams();
                    // Places the tip's centre at the glyph centre of the row: the row baseline
                    // plus this view's top in its parent, minus half the tip height and half the
                    // glyph height. The cast requires the tip to sit in a ConstraintLayout.
                    params.topMargin = (currentPosition + 1) * codeHeight + getTop() - mTvTip.getHeight() / 2 - getFontHeight(labels[currentPosition]) / 2;
                    mTvTip.setLayoutParams(params);
                }
                if (listener != null) {
                    listener.change(text);
                }
                checkIndexed = currentPosition;
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();

        for (int i = 0; i < labels.length; i++) {

            //x坐标等于中间-字符串宽度的一半.
            float xPos = (width - normalPaint.measureText(labels[i])) / 2;
            float yPos = codeHeight * (i + 1);
            if (currentPosition == i) {
                // The circle is centred horizontally, its centre is raised half a glyph above the
                // baseline, and its radius is half a row, so it surrounds the selected letter.
                canvas.drawCircle(width / 2, yPos - getFontHeight(labels[i]) / 2, codeHeight / 2, selectBgPaint);
                canvas.drawText(labels[i], xPos, yPos, selectPaint);
            } else {
                canvas.drawText(labels[i], xPos, yPos, normalPaint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Truncating division picks the row. For example, with codeHeight 48 a y of 100 gives row
        // 2, and a y of -10 truncates to 0.
        currentPosition = (int) (event.getY() / codeHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                moveY();
                break;
            // Resetting checkIndexed lets the next touch on the same row notify again.
            // currentPosition is kept, so the letter stays highlighted.
            case MotionEvent.ACTION_UP:
                checkIndexed = -1;
                if (mTvTip != null) {
                    mTvTip.setVisibility(View.GONE);
                }
                invalidate();
                break;
        }
        // Consuming every event makes sure this view keeps receiving the MOVE and UP events that
        // follow a DOWN.
        return true;
    }

    /**
     * Returns without redrawing when the letter is already highlighted. An unknown letter leaves
     * currentPosition unchanged but still redraws; checkIndexed, the tip and the listener are
     * never touched.
     */
    public void setCurrentLetter(String letter) {
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(letter)) {
                if (i == currentPosition) {
                    return;
                } else {
                    currentPosition = i;
                }
            }
        }
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setTipTextView(TextView mTvTip) {
        this.mTvTip = mTvTip;
    }

    public interface OnLetterChangeListener {
        /**
         * 选中的字母改变时回调
         *
         * @param text
         */
        void change(String text);
    }
}
