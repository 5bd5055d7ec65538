/*
 * Animated bar display. While started, a pool thread pushes a random height onto the front of a
 * fixed-length list every updateSpeed milliseconds and requests a redraw. onDraw then paints one
 * rounded bar per entry, centred vertically. startRecord sets isStart and submits the loop.
 * stopRecord clears the flag, so the last heights stay on screen. destroyRecord also empties the
 * list. The bar count is fixed at construction from the screen width.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;

import java.util.LinkedList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LineWaveVoiceView extends View {

    /**
     * 刷新界面的时间
     */
    private int updateSpeed;

    private Runnable task;

    /**
     * 每根线占用的宽度单位数
     */
    private static final int LINE_NUMBER_WIDTH = 4;


    /** 线的数量 **/
    private int lineNum;

    /**
     * 波纹高度的倍数
     */
    private static final int LINE_WIDTH = 9;
    private static final int MIN_WAVE_HEIGHT = 1;
    private static final int MAX_WAVE_HEIGHT = 10;

    /**
     * 默认的刷新间隔
     */
    private static final int UPDATE_INTERVAL_TIME = 200;
    private int lineWidth;
    private int lineColor;
    private Paint paint = new Paint();

    private float maxDb;

    private ExecutorService executorService = Executors.newCachedThreadPool();
    private RectF rectRight = new RectF();

    /**
     * 用于存放波纹的链表 。 条目中的数字代表每一根线的高度
     */
    private LinkedList<Integer> mWaveList = new LinkedList<>();
    public boolean isStart = false;

    /**
     * 作为对线的振动测试的线程线程的开始
     */
    private class LineJitterTask implements Runnable {
        @Override
        public void run() {
            // isStart is read once per pass, so clearing it ends the loop after the current sleep
            // and one more redraw.
            while (LineWaveVoiceView.this.isStart) {
                refreshElement();
                try {
                    Thread.sleep(updateSpeed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // postInvalidate is used because this runs on a pool thread rather than the UI
                // thread.
                postInvalidate();
            }
        }
    }

    private int getScreenWidth(){
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /** 三个构造函数 **/

    public LineWaveVoiceView(Context context) {
        super(context);

    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, context);
        task = new LineJitterTask();
    }

    private void initView(AttributeSet attrs, Context context) {

        lineColor = ContextCompat.getColor(context, 2131100321);
        lineWidth = 5;
        updateSpeed = UPDATE_INTERVAL_TIME;

        // Each bar takes LINE_NUMBER_WIDTH units of lineWidth pixels, which is 20 px. A 1080 px
        // wide screen gives 1080 / 20 = 54 bars, all starting at height 0.
        lineNum = getScreenWidth() / (lineWidth * LINE_NUMBER_WIDTH);
        for (int i = 0; i < lineNum; i++) {
            mWaveList.add(0);
        }
    }

    /**
     * 2-6 之间的随机幅度
     */
    private synchronized void refreshElement() {

        // nextInt(5) yields 0 to 4, so maxDb is 2 to 6 and h is 19 to 55. For example, 4 gives
        // round(36) + 1 = 37.
        maxDb = new Random().nextInt(5) + 2;
        int h = Math.round(maxDb * LINE_WIDTH) + 1;
        // Adding at the front and dropping the last entry keeps the size at lineNum and moves
        // older heights one bar to the right each tick.
        mWaveList.add(0, h);
        mWaveList.removeLast();
    }


    /**
     * 停止并清空波纹的元素
     */

    public synchronized void destroyRecord() {
        isStart = false;
        mWaveList.clear();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        try {

            int y = getHeight() / 2;
            paint.setStrokeWidth(0);
            paint.setColor(lineColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            for (int i = 0; i < lineNum; i++) {

                // 右线
                rectRight.left = (i * LINE_NUMBER_WIDTH + 1) * lineWidth;
                // Half the scaled height goes above the centre and half below. Integer division
                // rounds down, so h = 19 gives 5 * 19 / 2 = 47 px on each side.
                rectRight.top = y - lineWidth * mWaveList.get(i) / 2;
                rectRight.right = (i * LINE_NUMBER_WIDTH + 2) * lineWidth;
                rectRight.bottom = lineWidth * mWaveList.get(i) / 2 + y;
                canvas.drawRoundRect(rectRight, 6, 6, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setUpdateSpeed(int speed){
        // Takes effect on the loop's next sleep, since the value is read on every pass.
        updateSpeed = speed;
    }

    public synchronized void startRecord() {
        // The flag must be true before the task starts, because the loop exits at once if it reads
        // false.
        isStart = true;
        executorService.execute(task);
    }


    public synchronized void stopRecord() {
        isStart = false;
        postInvalidate();
    }

}
