/*
 * Draws a circular progress ring with a centred percentage number, a unit string and a description
 * line below it. The constructor reads colors, sizes and the description from styled attributes,
 * then builds the paints once. onMeasure fixes the view size and the ring radius, which onDraw
 * uses for the shadow ring, the background ring, the progress arc and the text. setPercentData and
 * setPercentDataDefault animate mCurData from 0 to the target and redraw on every frame. The color
 * setters change only the stored values and paints, so a redraw is needed to show them.
 */
package com.garvirel.android.modules.keclass.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;

public class CirclePercentBar extends View {

    //背景扇形
    private Paint startCirclePaint;
    //提示圆圈
    private Paint arcCirclePaint;
    //进度条的颜色
    private Paint progressPaint;

    //提示圆圈的阴影
    private Paint shawdowPaint;

    //百分比文字
    private Paint progressTextPaint;


    /**
     * Set in onMeasure to half the measured width, so the ring is sized by width alone.
     */
    private int mCircleRadius;

    // 当前的百分比值
    private int mCurData = 0;
    //百分比单位
    private String mSuffix = StringFog.decrypt(new byte[]{}, new byte[]{});

    private Context mContext;

    //进度条的宽度
    private int progressCircleWidth;

    //进度条的底色
    private int progressHintColor;

    //进度条的颜色
    private int progressColor;

    //进度条的起始渐变颜色
    private int progressStartColor;

    //进度条的结束渐变颜色
    private int progressEndColor;

    //百分比文字的颜色
    private int progressTextColor;

    //百分比文字的大小
    private int progressTextSize;

    //百分比描述文字的颜色
    private int describeTextColor;

    //百分比描述文字的大小
    private int describeTextSize;

    //百分比描述单位文字的大小
    private int unitTextSize;

    //百分比描述文字的内容
    private String describeText;

    //view的宽高
    private int viewWidth;
    private int viewHeight;

    private RectF arcRectF;
    private RectF shawdowRectF;

    private Rect progressTextBoundRect;
    private Rect describeTextBoundRect;
    private Rect unitTextBoundRect;

    //描述文字距离百分比文字的距离
    private int marginTop;
    //百分比文字距离后面单位中间的间距
    private int numberMargin = 5;

    public CirclePercentBar(Context context) {
        this(context, null);
    }

    public CirclePercentBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;

        // Attributes are read by index into R.styleable.CirclePercentBar; each falls back to a
        // fixed color resource or a dp size converted with dip2px.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentBar,
                defStyle, 0);
        //进度条的颜色
        progressColor = ta.getColor(4, ContextCompat.getColor(context, 2131099948));
        //进度条的底色
        progressHintColor = ta.getColor(6, ContextCompat.getColor(context, 2131099948));
        //进度条的宽度
        progressCircleWidth = ta.getDimensionPixelSize(3, dip2px(context, 20));
        //百分比文字的颜色
        progressTextColor = ta.getColor(8, ContextCompat.getColor(context, 2131099948));
        //百分比描述的颜色
        describeTextColor = ta.getColor(1, ContextCompat.getColor(context, 2131099948));
        //百分比文字的大小
        progressTextSize = ta.getDimensionPixelSize(9, dip2px(context, 36));
        //百分比描述文字的大小
        describeTextSize = ta.getDimensionPixelSize(2, dip2px(context, 12));
        //百分比单位文字的大小
        unitTextSize = ta.getDimensionPixelSize(10, dip2px(context, 18));
        //百分比描述文字的描述
        describeText = ta.getString(0);
        //提示圆圈渐变色彩的起始颜色
        progressStartColor = ta.getColor(7, ContextCompat.getColor(context, 2131099948));
        progressEndColor = ta.getColor(5, ContextCompat.getColor(context, 2131099948));

        // The TypedArray must be recycled before the early return below so it is always released.
        ta.recycle();

        //兼容布局界面显示
        if (isInEditMode()) {
            // In the layout editor the paints and the asset typeface are not created.
            return;
        }

        initPaint(context);
    }

    /**
     * Darkens an opaque color by scaling each channel by 1 - alpha/255 and rounding. For example
     * 0xFF804020 with alpha 128 scales by about 0.498 and gives 0xFF402010; alpha 0 returns the
     * color unchanged.
     */
    private int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);

        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * Converts dp to pixels with display density, rounding to nearest: 20dp at density 2.0 gives
     * (int)(40 + 0.5) = 40.
     */
    private int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 初始化画笔
     */
    private void initPaint(Context context) {
        //背景画笔
        startCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        startCirclePaint.setStyle(Paint.Style.FILL);
        startCirclePaint.setColor(progressStartColor);

        //环形区域画笔
        arcCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcCirclePaint.setStyle(Paint.Style.STROKE);
        arcCirclePaint.setStrokeWidth(progressCircleWidth);
        arcCirclePaint.setColor(progressHintColor);
        arcCirclePaint.setStrokeCap(Paint.Cap.ROUND);

        //环形阴影画笔
        shawdowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shawdowPaint.setStyle(Paint.Style.FILL);
        shawdowPaint.setStrokeWidth(progressCircleWidth);
        shawdowPaint.setColor(Color.WHITE);
        shawdowPaint.setStrokeCap(Paint.Cap.ROUND);

        //进度画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressCircleWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //百分比文字画笔
        progressTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressTextPaint.setStyle(Paint.Style.FILL);
        progressTextPaint.setColor(describeTextColor);
        progressTextPaint.setTextSize(progressTextSize);

        arcRectF = new RectF();
        shawdowRectF = new RectF();
        progressTextBoundRect = new Rect();
        describeTextBoundRect = new Rect();
        unitTextBoundRect = new Rect();

        // Gap between the number baseline and the description, fixed at 10dp.
        marginTop = dip2px(context, 10);

        // The number font is loaded from app assets at the path produced by StringFog.decrypt.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        progressTextPaint.setTypeface(typeface);
    }


    /**
     * EXACTLY uses the given size, AT_MOST caps it at 500 px (300 stays 300, 800 becomes 500), and
     * UNSPECIFIED uses 500.
     */
    private int measureDimension(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if(mode == MeasureSpec.AT_MOST) {
            result = Math.min(500, size);
        } else {
            result = 500;
        }
        return result;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {


        // Shadow layers on shapes are drawn only by the software pipeline on many API levels, so
        // the view switches to a software layer.
        if (canvas.isHardwareAccelerated()){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //旋转画布，使圆弧从顶部开始
        canvas.rotate(-90, viewWidth / 2 , viewHeight / 2);

        //圆环矩形区域
        arcRectF.set(viewWidth / 2 - mCircleRadius + progressCircleWidth * 2, viewHeight / 2 - mCircleRadius + progressCircleWidth * 2,
                    viewWidth / 2 + mCircleRadius - progressCircleWidth * 2, viewHeight / 2 + mCircleRadius - progressCircleWidth * 2);

        // The shadow box is inset by 1.5 strokes in integer math (60 px in the same example), so
        // it sits just outside the ring.
        shawdowRectF.set(viewWidth / 2 - mCircleRadius + progressCircleWidth * 3 / 2, viewHeight / 2 - mCircleRadius + progressCircleWidth * 3 / 2,
                viewWidth / 2 + mCircleRadius - progressCircleWidth * 3 / 2, viewHeight / 2 + mCircleRadius - progressCircleWidth * 3 / 2);

        shawdowPaint.setShadowLayer(progressCircleWidth, 0, 0, progressHintColor);

        //画提示圆圈的阴影
        canvas.drawArc(shawdowRectF, 0f, 360f, false, shawdowPaint);

        //提示圆圈
        canvas.drawArc(arcRectF, 0f, 360f, false, arcCirclePaint);

        //画提示进度条
        if (mCurData != 0) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, progressPaint);
            if (mCurData == 99){
                // 99 is drawn as 352 degrees instead of the 356 the formula gives.
                canvas.drawArc(arcRectF, 0f, 352f, false, progressPaint);
            }else{
                // Integer math: 50 sweeps 180 degrees, 33 sweeps 118.
                canvas.drawArc(arcRectF, 0f, mCurData * 360 / 100, false, progressPaint);
            }
        }

        //旋转回来，确定好文字的坐标
        canvas.rotate(90, viewWidth / 2, viewHeight / 2);

        String curData = String.valueOf(mCurData);
        // When the number text contains the string from StringFog.decrypt the gap widens to 10 and
        // stays at 10 for later draws.
        if (curData.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            numberMargin = 10;
        }

        //进度数字
        progressTextPaint.setFakeBoldText(true);
        progressTextPaint.setTextSize(progressTextSize);
        // This is how progressPaint receives a new color after setProgressColor; the arc above
        // reads it on the next draw.
        progressPaint.setColor(progressTextColor);

        progressTextPaint.getTextBounds(curData, 0, curData.length(), progressTextBoundRect);

        // Centres number, gap and unit as one group. unitTextBoundRect still holds the bounds
        // measured in the previous draw, and is empty on the first. Example: number 60, unit 20,
        // gap 5 gives 85, so the number starts at 250 - 42 = 208.
        int numberStartX = viewWidth / 2 - (progressTextBoundRect.width() + unitTextBoundRect.width() + numberMargin) / 2;
        int numberStartY = viewHeight / 2 - progressTextBoundRect.height() / 8;

        canvas.drawText(curData, numberStartX, numberStartY, progressTextPaint);

        //进度单位
        progressTextPaint.setFakeBoldText(false);
        progressTextPaint.setTextSize(unitTextSize);
        progressPaint.setColor(progressTextColor);

        progressTextPaint.getTextBounds(mSuffix, 0, mSuffix.length(), unitTextBoundRect);

        // The unit starts right after the number and the gap: 208 + 60 + 5 = 273 in the same
        // example.
        int unitStartX = viewWidth / 2 - (progressTextBoundRect.width() + unitTextBoundRect.width() + numberMargin) / 2
                + progressTextBoundRect.width() + numberMargin;

        int unitStartY = viewHeight / 2 - progressTextBoundRect.height() / 8;

        canvas.drawText(mSuffix, unitStartX, unitStartY, progressTextPaint);

        //描述文字
        progressTextPaint.setTextSize(describeTextSize);
        progressTextPaint.setColor(describeTextColor);
        progressTextPaint.setFakeBoldText(false);

        progressTextPaint.getTextBounds(describeText, 0, describeText.length(), describeTextBoundRect);

        // The description is centred on its own width and placed one text height plus marginTop
        // below the number baseline.
        canvas.drawText(describeText, viewWidth / 2 - describeTextBoundRect.width() / 2, numberStartY + describeTextBoundRect.height() + marginTop, progressTextPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = measureDimension(widthMeasureSpec);
        viewHeight = measureDimension(heightMeasureSpec);

        // The radius comes from width only, so a view taller than it is wide leaves space above
        // and below the ring.
        mCircleRadius = viewWidth / 2;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setDescribeText(String describeText) {
        this.describeText = describeText;
    }

    /**
     * Animates linearly from 0 to the target over 500 ms; each frame truncates to an int and
     * redraws, so 75.8 ends at 75. Each call starts a new animator, and earlier ones are not
     * cancelled.
     */
    public void setPercentData(float percentData) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, percentData);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                mCurData = (int) percent;
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void setPercentDataDefault(float percentData) {
        // Picks a color resource pair by range: up to 25, above 25 and below 100, and 100 or more.
        if (percentData <= 25) {
            setProgressColor(2131099866);
            setProgressHintColor(2131099707);
        } else if(percentData < 100) {
            setProgressColor(2131099806);
            setProgressHintColor(2131099700);
        } else {
            setProgressColor(2131099814);
            setProgressHintColor(2131099703);
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, percentData);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                mCurData = (int) percent;
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Takes a color resource id, not a color value, and applies it to the arc, ring-fill, number
     * and description colors. No paint is updated here.
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = ContextCompat.getColor(mContext, progressColor);
        this.progressStartColor = ContextCompat.getColor(mContext, progressColor);
        this.progressTextColor = ContextCompat.getColor(mContext, progressColor);
        this.describeTextColor = ContextCompat.getColor(mContext, progressColor);
    }

    /**
     * Also takes a resource id; it updates the background ring paint at once, and onDraw uses the
     * stored value for the shadow color.
     */
    public void setProgressHintColor(int progressHintColor) {
        this.progressHintColor = ContextCompat.getColor(mContext, progressHintColor);
        arcCirclePaint.setColor(this.progressHintColor);
    }
}
