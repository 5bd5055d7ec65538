/*
 * Draws the current time and a total, each formatted by CourseStringUtil.getMediaDuration, as text
 * that rides along with the thumb. The total comes from setSeekBarTotalProgress, not from the
 * SeekBar's max. Every draw reports progress and a left offset to the
 * OnIndicatorSeekBarChangeListener, an internal SeekBar listener forwards start and stop of
 * tracking to it, and a touch down off the thumb is refused.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.framework.utils.MBADimension;

public class IndicatorSeekBar extends AppCompatSeekBar {
    private Paint                             mPaint;
    private Rect                              mProgressTextRect = new Rect();
    /**
     * Both are 66 dp, so the (mIndicatorWidth - mThumbWidth) term in onDraw is zero.
     */
    private int                               mThumbWidth       = MBADimension.dip2px(66);
    private int                               mIndicatorWidth   = MBADimension.dip2px(66);
    private boolean                           mInterceptClick   = true;
    private Rect                              mRect;
    private OnIndicatorSeekBarChangeListener  mIndicatorSeekBarChangeListener;
    private long                              maxProgress;


    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxProgress=0;
        init();
    }

    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
        mPaint.setTextSize(MBADimension.sp2px(9));
        // Resolves to SeekBar's own setter, not the overload below; an outside call to that setter
        // would replace this forwarding. Progress is reported from onDraw, so onProgressChanged
        // stays empty.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                if(mIndicatorSeekBarChangeListener!=null)
                    mIndicatorSeekBarChangeListener.onStartTrackingTouch(seekBar);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if(mIndicatorSeekBarChangeListener!=null)
                    mIndicatorSeekBarChangeListener.onStopTrackingTouch(seekBar);

            }
        });


    }


    private boolean interceptAction(float eventX, float eventY) {
        if (mRect == null) {
            return true;
        }
        Rect rect = new Rect(mRect.left, mRect.top, mRect.right, mRect.bottom);
        if (rect.contains((int) eventX, (int) eventY)) {
            return true;
        }
        return false;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
            // Both values pass through intValue, so a maxProgress beyond the int range wraps
            // before formatting.
            String progress = CourseStringUtil.getMediaDuration(Long.valueOf(getProgress()).intValue()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMediaDuration(Long.valueOf(maxProgress).intValue());
            mPaint.getTextBounds(progress, 0, progress.length(), mProgressTextRect);
            float ratio;
            // A zero total would divide by zero, so the text stays at the start.
            if (maxProgress == 0) {
                ratio = 0f;
            } else {
                ratio = (float) (getProgress()) / maxProgress;
            }
            // Example: width 600, thumb 198 px, text 100 px, ratio 0.5 give left = 98 / 2 - 99 =
            // -50 and x = 250, centring the text on 300, the middle of a 198 px span starting at
            // 201.
            float left = (mThumbWidth - mProgressTextRect.width()) / 2 - mThumbWidth * ratio;
            float x = left + ratio * getWidth();
            float y = getHeight() / 2.0f + mProgressTextRect.height() / 2.0f;
            canvas.drawText(progress, x, y, mPaint);
            if(mIndicatorSeekBarChangeListener!=null){
                // The same position without the text centring: 0.5 * 600 - 0 - 99 = 201 in that
                // example.
                float left1 = ratio * getWidth() - (mIndicatorWidth - mThumbWidth) / 2 - mThumbWidth * ratio;
                mIndicatorSeekBarChangeListener.onProgressChanged(this,Long.valueOf(getProgress()).intValue(),left1);
            }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRect = getThumb().getBounds();
            if (mInterceptClick) {
                // Returning false on a down outside the thumb declines the gesture, so its later
                // events are not delivered; a down on the thumb returns true without reaching the
                // SeekBar's own handling.
                return interceptAction(eventX, eventY);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener  onIndicatorSeekBarChangeListener){
        mIndicatorSeekBarChangeListener=onIndicatorSeekBarChangeListener;
    }
    public void setSeekBarTotalProgress(long duration){
        // Only the text total changes; the SeekBar's max is untouched, so the text ratio and the
        // drawn bar agree only when the caller sets both to the same value.
        maxProgress=duration;
        invalidate();
    }


    public interface OnIndicatorSeekBarChangeListener{
        void onProgressChanged(SeekBar seekBar, int progress, float left);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
