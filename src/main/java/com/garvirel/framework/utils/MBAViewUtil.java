/*
 * Static helpers for Android views: styled text built as SpannableStringBuilder, compound
 * drawables, margins, rounded corners and shape colors, soft keyboard control, clipboard copy,
 * opening a URL, and a few numeric helpers. Most text helpers build each segment with a
 * MBAStringSpanUtil setText…getStringBuilder chain and join the segments with append. Color
 * arguments there are color resource IDs, resolved through ContextCompat.getColor. Empty input is
 * usually replaced with "0" or "" before styling. The only state shared between calls is the
 * context or application that several methods fetch from MBAContextManager.
 */
package com.garvirel.framework.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.framework.context.MBAContextManager;

import java.util.regex.Pattern;

public class MBAViewUtil {

    private String[] specialChar;

    public MBAViewUtil() {
        String[] chars = new String[]{" +", " /", " *", "-", "^", " $", " ~", "%"};
        this.specialChar = chars;
    }

    // 剪贴板复制
    public static void copyData(Context context, String text) {
        // Uses the caller's context; the one-argument overload fetches its context from
        // MBAContextManager instead. The "copy" label only describes the clip, and the text is
        // stored as plain text.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy", text);
        clipboard.setPrimaryClip(clip);
    }

    public static void setDrawableLeft(TextView view, int drawableRes) {
        // Zero width and height make the four-argument overload keep the drawable's minimum size.
        setDrawableLeft(view, drawableRes, 0, 0);
    }

    public static void setDrawableRight(TextView view, int drawableRes) {
        setDrawableRight(view, drawableRes, 0, 0);
    }

    public static void setDrawableTop(TextView view, int drawableRes) {
        setDrawableTop(view, drawableRes, 0, 0);
    }

    public static SpannableStringBuilder setTextHightLines(String text, String keyword, int color) {
        // Only the first match is colored, because indexOf returns a single position. Matching
        // ignores case: text "Abc abc" with keyword "ABC" colors 0..3 and leaves the second "abc"
        // plain.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // 转为小写后判断字符串中是否包含该值
        if (text.toLowerCase().contains(keyword.toLowerCase())) {
            // 取得高亮字符串的开始角标
            int start = text.toLowerCase().indexOf(keyword.toLowerCase());
            // 取得高亮字符串的结束角标
            int end = start + keyword.length();
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            builder.setSpan(span, start, end, 33);
        }

        return builder;
    }

    // 设置价格样式
    public static SpannableStringBuilder setTextStyle(Context context, String field, int fieldColor, int symbolSize, int fieldSize) {
        String text = field;
        // A null or empty amount shows as "0", so the price is never blank.
        if (TextUtils.isEmpty(field)) {
            text = "0";
        }

        // Two segments: the "¥ " symbol with its trailing space in symbolSize, then the amount in
        // fieldSize, both in the same resolved color.
        return MBAStringSpanUtil.setText("¥ ").setTextColor(ContextCompat.getColor(context, fieldColor)).setTextSize(symbolSize).getStringBuilder().append(MBAStringSpanUtil.setText(text).setTextColor(ContextCompat.getColor(context, fieldColor)).setTextSize(fieldSize).getStringBuilder());
    }

    // 划线价格
    public static SpannableStringBuilder setTextStyle1(Context context, String field, int fieldColor, int symbolSize, int fieldSize) {
        // Passing true keeps the "¥ " prefix in the struck-through text.
        return setTextStyle1(context, field, fieldColor, symbolSize, fieldSize, true);
    }

    public static SpannableStringBuilder setTextStyle2(Context context, String field, int fieldColor, int symbolSize, int fieldSize) {
        String text = field;
        if (TextUtils.isEmpty(field)) {
            text = "0";
        }

        // Here symbolSize sizes the number itself and fieldSize sizes the fixed suffix character.
        return MBAStringSpanUtil.setText(text).setTextColor(ContextCompat.getColor(context, fieldColor)).setTextSize(symbolSize).getStringBuilder().append(MBAStringSpanUtil.setText("折").setTextColor(ContextCompat.getColor(context, fieldColor)).setTextSize(fieldSize).getStringBuilder());
    }

    public static void setDrawableLeft(TextView view, int drawableRes, int widthDp, int heightDp) {
        // Resources come from the application held by MBAContextManager, not from the view's own
        // context.
        Context application = MBAContextManager.getInstance().getApplication();
        Drawable drawable = null;
        // A zero resource leaves drawable null. Because setCompoundDrawables replaces all four
        // positions, this clears every compound drawable on the view.
        if (drawableRes != 0) {
            drawable = application.getResources().getDrawable(drawableRes);
            int boundsWidth;
            // setCompoundDrawables draws with the bounds as set, so a size must be chosen. A zero
            // argument falls back to the drawable's minimum size. Example: widthDp 16 and heightDp
            // 0 give width dip2px(16) and the minimum height.
            if (widthDp == 0) {
                boundsWidth = drawable.getMinimumWidth();
            } else {
                boundsWidth = MBADimension.dip2px(widthDp);
            }

            int boundsHeight;
            if (heightDp == 0) {
                boundsHeight = drawable.getMinimumHeight();
            } else {
                boundsHeight = MBADimension.dip2px(heightDp);
            }

            drawable.setBounds(0, 0, boundsWidth, boundsHeight);
        }

        // Top, right and bottom are set to null here, so any drawable there is removed.
        view.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setDrawableRight(TextView view, int drawableRes, int widthDp, int heightDp) {
        // Works the same way as setDrawableLeft, but puts the drawable in the right position.
        Context application = MBAContextManager.getInstance().getApplication();
        Drawable drawable = null;
        if (drawableRes != 0) {
            drawable = application.getResources().getDrawable(drawableRes);
            int boundsWidth;
            if (widthDp == 0) {
                boundsWidth = drawable.getMinimumWidth();
            } else {
                boundsWidth = MBADimension.dip2px(widthDp);
            }

            int boundsHeight;
            if (heightDp == 0) {
                boundsHeight = drawable.getMinimumHeight();
            } else {
                boundsHeight = MBADimension.dip2px(heightDp);
            }

            drawable.setBounds(0, 0, boundsWidth, boundsHeight);
        }

        view.setCompoundDrawables(null, null, drawable, null);
    }

    public static void setDrawableTop(TextView view, int drawableRes, int widthDp, int heightDp) {
        // Works the same way as setDrawableLeft, but puts the drawable in the top position.
        Context application = MBAContextManager.getInstance().getApplication();
        Drawable drawable = null;
        if (drawableRes != 0) {
            drawable = application.getResources().getDrawable(drawableRes);
            int boundsWidth;
            if (widthDp == 0) {
                boundsWidth = drawable.getMinimumWidth();
            } else {
                boundsWidth = MBADimension.dip2px(widthDp);
            }

            int boundsHeight;
            if (heightDp == 0) {
                boundsHeight = drawable.getMinimumHeight();
            } else {
                boundsHeight = MBADimension.dip2px(heightDp);
            }

            drawable.setBounds(0, 0, boundsWidth, boundsHeight);
        }

        view.setCompoundDrawables(null, drawable, null, null);
    }

    public static SpannableStringBuilder setTextStyle1(Context context, String field, int fieldColor, int symbolSize, int fieldSize, boolean flag) {
        String value = field;
        if (TextUtils.isEmpty(field)) {
            value = "0";
        }

        String text = value;
        if (flag) {
            // With flag true, field "99" becomes "¥ 99". With flag false the text is just "99",
            // and its first digit takes the symbol size below.
            text = "¥ " + value;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Character 0 gets symbolSize and characters 1 to the end get fieldSize. For "¥ 99"
        // (length 4), that is "¥" at symbolSize and " 99" at fieldSize.
        builder.setSpan(new AbsoluteSizeSpan(MBADimension.sp2px(symbolSize)), 0, 1, 34);
        builder.setSpan(new AbsoluteSizeSpan(MBADimension.sp2px(fieldSize)), 1, text.length(), 34);
        // Both color spans use the same resolved color, so the split only matters for size.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, fieldColor)), 0, 1, 34);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, fieldColor)), 1, text.length(), 34);
        // The strikethrough covers the whole text, symbol included.
        builder.setSpan(new StrikethroughSpan(), 0, text.length(), 34);

        return builder;
    }

    // 剪贴板复制
    public static void copyData(String text) {
        // Takes the context from MBAContextManager, so it can be called without a context at hand.
        Context context = MBAContextManager.getInstance().getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy", text);
        clipboard.setPrimaryClip(clip);
    }

    // 用一种颜色显示一个字段
    public static void setTextHightLines(TextView view, String text, String keyword) {
        // Null or empty text leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(text)) {
            // Handles two input forms: plain text, where the keyword is wrapped in a font tag, and
            // text that already carries searchmatch span tags.
            if (!text.contains("<span class=\"searchmatch\">")) {
                String highlighted = "<font color=\"#0152D9\">" + keyword + "</font>";
                // The keyword is matched literally by replaceAll. If it holds any
                // character in this class, the text is left unmarked but is still rendered as HTML
                // below.
                if (!Pattern.compile("[.@#$%^&*(){}\\\\]").matcher(keyword).find()) {
                    // Pattern.quote makes the keyword match literally, and replaceAll wraps every
                    // occurrence. Unlike the SpannableStringBuilder overload, this match is
                    // case-sensitive. The guard above also keeps '$' and '\' out of the
                    // replacement string, where replaceAll would read them as group references and
                    // escapes.
                    text = text.replaceAll(Pattern.quote(keyword), highlighted);
                }
            } else {
                // Existing searchmatch span tags become font tags of the same blue, so both paths
                // render alike.
                text = text.replaceAll("<span class=\"searchmatch\">", "<font color=\"#0152D9\">").replaceAll("</span>", "</font>").replaceAll("</span>", "</font>");
            }

            // Html.fromHtml turns the font tags into color spans; any other markup in text is
            // parsed as HTML too.
            view.setText(Html.fromHtml(text, 0));
        }

    }

    // 设置不同颜色大小显示
    public static SpannableStringBuilder setTextStyle(Context context, String field1, String field2, int color1, int color2, int size1, int size2) {
        // Only field1 defaults to "0"; field2 is appended as given.
        String text = field1;
        if (TextUtils.isEmpty(field1)) {
            text = "0";
        }
        return MBAStringSpanUtil.setText(text).setTextColor(ContextCompat.getColor(context, color1)).setTextSize(size1).getStringBuilder().append(MBAStringSpanUtil.setText(field2).setTextColor(ContextCompat.getColor(context, color2)).setTextSize(size2).getStringBuilder());
    }

    public static SpannableStringBuilder setTextStyle2(Context context, String field1, String field2, int color1, int color2, int size1, int size2) {
        // Both fields default to "0" when null or empty.
        String text1 = field1;
        if (TextUtils.isEmpty(field1)) {
            text1 = "0";
        }

        String text2 = field2;
        if (TextUtils.isEmpty(field2)) {
            text2 = "0";
        }

        return MBAStringSpanUtil.setText(text1).setTextColor(ContextCompat.getColor(context, color1)).setTextSize(size1).getStringBuilder().append(MBAStringSpanUtil.setText(text2).setTextColor(ContextCompat.getColor(context, color2)).setTextSize(size2).getStringBuilder());
    }

    public static SpannableStringBuilder setTextHightLines(String field, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(field);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // start and end must lie within field, with start not after end; otherwise setSpan throws
        // IndexOutOfBoundsException.
        builder.setSpan(span, start, end, 33);

        return builder;
    }

    public static SpannableStringBuilder setTextStyle2(Context context, String field1, String field2, String field3, int color1, int color2, int color3, int size1, int size2, int size3) {
        // Empty parts default to "", so a missing field adds nothing and its styling has no
        // effect.
        String text1 = field1;
        if (TextUtils.isEmpty(field1)) {
            text1 = "";
        }

        String text2 = field2;
        if (TextUtils.isEmpty(field2)) {
            text2 = "";
        }

        String text3 = field3;
        if (TextUtils.isEmpty(field3)) {
            text3 = "";
        }

        SpannableStringBuilder builder1 = MBAStringSpanUtil.setText(text1).setTextColor(ContextCompat.getColor(context, color1)).setTextSize(size1).getStringBuilder();
        SpannableStringBuilder builder2 = MBAStringSpanUtil.setText(text2).setTextColor(ContextCompat.getColor(context, color2)).setTextSize(size2).getStringBuilder();
        SpannableStringBuilder builder3 = MBAStringSpanUtil.setText(text3).setTextColor(ContextCompat.getColor(context, color3)).setTextSize(size3).getStringBuilder();

        // Segments appear in argument order: field1, field2, field3.
        return builder1.append(builder2).append(builder3);
    }

    public static Boolean checkIsVisible(View view) {
        Context context = MBAContextManager.getInstance().getContext();
        int x = getScreenMetrics(context).x;
        int y = getScreenMetrics(context).y;
        // This rect is only an output buffer. getLocalVisibleRect overwrites it with the view's
        // visible part and returns whether any part of the view is visible, so the screen size set
        // here does not affect the result.
        Rect rect = new Rect(0, 0, x, y);
        int[] location = new int[2];
        view.getLocationInWindow(location);

        return view.getLocalVisibleRect(rect);
    }

    public static double clamp(double value, double min, double max) {
        // The value is raised to min first, then lowered to max. Example: clamp(12, 0, 10) gives
        // max(12, 0) = 12, then min(12, 10) = 10. If min exceeds max, the result is always max.
        return Math.min(Math.max(value, min), max);
    }

    public static void doProgressAnim(ProgressBar progressBar, int progress) {
        // Always animates from 0, whatever the bar currently shows. The bar moves linearly to
        // progress over 500 ms, one setProgress per frame.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, progress});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500L);
        animator.start();
    }

    public static void drawableRight(final TextView view, int drawableRes) {
        // A zero resource clears all four compound drawables, not only the right one.
        if (drawableRes == 0) {
            view.setCompoundDrawables(null, null, null, null);
        } else {
            // Unlike setDrawableRight, this uses the view's own context and the drawable's
            // intrinsic size.
            Drawable drawable = view.getContext().getResources().getDrawable(drawableRes);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            view.setCompoundDrawables(null, null, drawable, null);
        }

    }

    public static void drawableTop(final TextView view, int drawableRes) {
        // A zero resource clears all four compound drawables, not only the top one.
        if (drawableRes == 0) {
            view.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = view.getContext().getResources().getDrawable(drawableRes);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            view.setCompoundDrawables(null, drawable, null, null);
        }

    }

    // 获取手机高宽
    private static Point getScreenMetrics(Context context) {
        // Pixel size from the current display metrics; checkIsVisible uses it to fill its rect.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        return new Point(widthPixels, heightPixels);
    }

    // 隐藏指定的键盘
    public static void hiddenSoftInputView(Context context, EditText editText) {
        // Focusability is turned off before clearFocus so the field cannot take focus back on
        // touch. showSoftInputView turns it on again.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.clearFocus();
        // 获取系统服务的输入管理器
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // 隐藏键盘
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // 隐藏键盘
    public static void hideSoftInput(Activity activity) {
        // Acts only when some view has focus; the keyboard is hidden through that focused view's
        // window token.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

    }

    public static double mapValueFromRangeToRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        // Linear mapping. Example: value 5 from 0..10 to 100..200 gives 100 + 5/10 × 100 = 150.
        // Values outside the source range map outside the target range, and equal fromLow and
        // fromHigh give an infinite or NaN result, since double division does not throw.
        return toLow + (value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow);
    }

    public static void maxLineStyle(final TextView view) {
        // Runs at once, so it relies on the view having been laid out; before layout getLineCount
        // is 0 and nothing changes. Text of three or more lines is fixed at three lines, with an
        // ellipsis at the end. setTextViewLines is the deferred variant with a chosen limit.
        if (view.getLineCount() >= 3) {
            view.setLines(3);
            view.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    // 打开网址接口
    public static void openWeb(String url) {
        Intent intent = new Intent();
        // NEW_TASK is required because the context from MBAContextManager may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        // ACTION_VIEW with the parsed URI lets the system pick a handler; if none exists,
        // startActivity throws ActivityNotFoundException.
        intent.setAction(Intent.ACTION_VIEW);
        MBAContextManager.getInstance().getContext().startActivity(intent);
    }

    public static void removeViewFormParent(View view) {
        // A null view, or one whose parent is not a ViewGroup, is left as is.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }

        }
    }

    public static Bitmap resizeImage(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Width and height scale independently, so the aspect ratio can change. Example: 200×100
        // resized to 100×100 gives scales 0.5 and 1.0.
        float scaleWidth = (float) newWidth / (float) width;
        matrix.postScale(scaleWidth, (float) newHeight / (float) height);

        // The final true turns on filtering so the scaled pixels are smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    // 设置底部间距
    public static void setBottomMargin(View view, int margin) {
        // The layout params must be MarginLayoutParams, or the cast throws ClassCastException. The
        // other three margins are kept, and setLayoutParams makes the view lay out again.
        android.view.ViewGroup.MarginLayoutParams layoutParams = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, MBADimension.dip2px(margin));
        view.setLayoutParams(layoutParams);
    }

    public static void setCorner(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                // The size is read on each getOutline call, so the rounded outline follows later
                // resizes.
                int width = target.getWidth();
                int height = target.getHeight();
                int radiusPx = MBADimension.dip2px(radius);
                outline.setRoundRect(0, 0, width, height, radiusPx);
            }
        });
        // Without clip-to-outline the outline would only shape shadows; with it, the view's
        // drawing is cut to the rounded corners.
        view.setClipToOutline(true);
    }

    // 设置距离左边距离
    public static void setLeftMargin(View view, int margin) {
        // Same pattern as setBottomMargin, for the left margin.
        android.view.ViewGroup.MarginLayoutParams layoutParams = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(MBADimension.dip2px(margin), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    // 设置距离右边距离
    public static void setRightMargin(View view, int margin) {
        // Same pattern as setBottomMargin, for the right margin.
        android.view.ViewGroup.MarginLayoutParams layoutParams = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, MBADimension.dip2px(margin), layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    public static void setShapeColor(View view, int colorRes) {
        // The background must be a GradientDrawable, such as a shape drawable, or the cast throws
        // ClassCastException.
        GradientDrawable background = (GradientDrawable) view.getBackground();
        background.setColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static void setShapeRadis(View view, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        // Each radius goes through MBADimension.dip2px. The arguments come in the order top-left,
        // bottom-left, top-right, bottom-right.
        topLeft = MBADimension.dip2px(topLeft);
        bottomLeft = MBADimension.dip2px(bottomLeft);
        topRight = MBADimension.dip2px(topRight);
        bottomRight = MBADimension.dip2px(bottomRight);
        GradientDrawable background = (GradientDrawable) view.getBackground();
        // GradientDrawable reads x/y pairs clockwise: top-left, top-right, bottom-right,
        // bottom-left. That is why the arguments are reordered here.
        background.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
    }

    public static String setTextCutOffTime(String time) {
        String result = time;
        // A null or empty time returns the fixed label instead.
        if (TextUtils.isEmpty(time)) {
            result = "无限期";
        }

        return result;
    }

    public static SpannableStringBuilder setTextMembersStyl(Context context, String name, int nameColor, int labelColor, int size) {
        // The fixed label uses labelColor. The name, with a trailing space, is bold in nameColor,
        // and both parts share one size.
        return MBAStringSpanUtil.setText("成员 ").setTextColor(ContextCompat.getColor(context, labelColor)).setTextSize(size).getStringBuilder().append(MBAStringSpanUtil.setText(name + " ").setTextColor(ContextCompat.getColor(context, nameColor)).setTextSize(size).setBoldSpan().getStringBuilder());
    }

    public static SpannableStringBuilder setTextSize(String field) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(field);
        // field must hold at least one character for these ranges. Character 0 is set to 12 sp and
        // the rest is bold.
        builder.setSpan(new AbsoluteSizeSpan(MBADimension.sp2px(12.0F)), 0, 1, 34);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 1, field.length(), 34);
        return builder;
    }

    public static SpannableStringBuilder setTextStudyProgress(Context context, String field, int color) {
        // The fixed prefix has no color or size of its own; only field is colored.
        return MBAStringSpanUtil.setText("已学").getStringBuilder().append(MBAStringSpanUtil.setText(field).setTextColor(ContextCompat.getColor(context, color)).getStringBuilder());
    }

    public static SpannableStringBuilder setTextStyle3(Context context, String field1, String field2, int color1, int color2, int size1, int size2) {
        // Only the second segment is bold; setTextStyle3NoBold is the same without bold.
        return MBAStringSpanUtil.setText(field1).setTextColor(ContextCompat.getColor(context, color1)).setTextSize(size1).getStringBuilder().append(MBAStringSpanUtil.setText(field2).setTextColor(ContextCompat.getColor(context, color2)).setBoldSpan().setTextSize(size2).getStringBuilder());
    }

    public static SpannableStringBuilder setTextStyle3NoBold(Context context, String field1, String field2, int color1, int color2, int size1, int size2) {
        return MBAStringSpanUtil.setText(field1).setTextColor(ContextCompat.getColor(context, color1)).setTextSize(size1).getStringBuilder().append(MBAStringSpanUtil.setText(field2).setTextColor(ContextCompat.getColor(context, color2)).setTextSize(size2).getStringBuilder());
    }

    public static SpannableStringBuilder setTextStyleNoSpance(Context context, String field, int color, int symbolSize, int fieldSize) {
        String text = field;
        if (TextUtils.isEmpty(field)) {
            text = "0";
        }

        // Same as setTextStyle but without a space after the symbol.
        return MBAStringSpanUtil.setText("¥").setTextColor(ContextCompat.getColor(context, color)).setTextSize(symbolSize).getStringBuilder().append(MBAStringSpanUtil.setText(text).setTextColor(ContextCompat.getColor(context, color)).setTextSize(fieldSize).getStringBuilder());
    }

    public static SpannableStringBuilder setTextStyleStudyInfo(Context context, String field1, String field2, String field3, int color1, int color2, int size1, int size2) {
        // Seven segments alternate fixed labels (color1, size1) with values (color2, size2, bold).
        // field2 is shown with a "+" prefix.
        SpannableStringBuilder builder = MBAStringSpanUtil.setText("总学习力").setTextColor(ContextCompat.getColor(context, color1)).setTextSize(size1).getStringBuilder();
        SpannableStringBuilder builder1 = MBAStringSpanUtil.setText(field1).setTextColor(ContextCompat.getColor(context, color2)).setBoldSpan().setTextSize(size2).getStringBuilder();
        SpannableStringBuilder builder2 = MBAStringSpanUtil.setText("，今日学习力").setTextColor(ContextCompat.getColor(context, color1)).setTextSize(size1).getStringBuilder();
        SpannableStringBuilder builder3 = MBAStringSpanUtil.setText("+" + field2).setTextColor(ContextCompat.getColor(context, color2)).setBoldSpan().setTextSize(size2).getStringBuilder();
        // This label uses color1 like the other labels, but is bold and at size2, like the values.
        SpannableStringBuilder builder4 = MBAStringSpanUtil.setText("，超过 ").setTextColor(ContextCompat.getColor(context, color1)).setBoldSpan().setTextSize(size2).getStringBuilder();
        SpannableStringBuilder builder5 = MBAStringSpanUtil.setText(field3).setTextColor(ContextCompat.getColor(context, color2)).setBoldSpan().setTextSize(size2).getStringBuilder();
        SpannableStringBuilder builder6 = MBAStringSpanUtil.setText(" 学员").setTextColor(ContextCompat.getColor(context, color1)).setTextSize(size1).getStringBuilder();

        return builder.append(builder1).append(builder2).append(builder3).append(builder4).append(builder5).append(builder6);
    }

    public static SpannableStringBuilder setTextTrainMembers(Context context, String index, String total, int color1, int color2) {
        // A null or empty total shows a fixed label after the slash instead of a number.
        SpannableStringBuilder builder = MBAStringSpanUtil.setText(index).setTextColor(ContextCompat.getColor(context, color1)).getStringBuilder();
        if (TextUtils.isEmpty(total)) {
            return builder.append(MBAStringSpanUtil.setText("/无限制").setTextColor(ContextCompat.getColor(context, color2)).getStringBuilder());
        }
        return builder.append(MBAStringSpanUtil.setText("/" + total).setTextColor(ContextCompat.getColor(context, color2)).getStringBuilder());
    }

    public static SpannableStringBuilder setTextTrainNumber(Context context, String total, String index, int color1, int color2) {
        // total comes first, then index after " /", in the opposite order to setTextTrainMembers.
        return MBAStringSpanUtil.setText(total).setTextColor(ContextCompat.getColor(context, color1)).getStringBuilder().append(MBAStringSpanUtil.setText(" /" + index).setTextColor(ContextCompat.getColor(context, color2)).getStringBuilder());
    }

    public static String setTextTrainStuduTime(String startTime, String endTime, String from) {
        // With both times missing the result is a fixed label. With one missing, its partner is
        // shown with a suffix marking it as an end or start only.
        boolean isStartEmpty = TextUtils.isEmpty(startTime);
        boolean isEndEmpty = TextUtils.isEmpty(endTime);
        if (isStartEmpty && isEndEmpty) {
            return "无限期";
        } else if (isStartEmpty) {
            // substring(0, 10) needs at least ten characters and keeps only the first ten.
            return endTime.substring(0, 10) + " 止";
        } else if (isEndEmpty) {
            return startTime.substring(0, 10) + " 起";
        }
        String start = startTime.substring(0, 10);
        String end  = endTime.substring(0, 10);
        // from must not be null. "detail" picks one separator, and any other value gets " ~ ".
        if (from.equals("detail")) {
            return start + " 至 " + end;
        }
        return start + " ~ " + end;
    }

    public static SpannableStringBuilder setTextUnderStyle(String field, int start, int end) {
        String text = field;
        // An empty field becomes "0" of length 1, so then only 0..1 is a valid range.
        if (TextUtils.isEmpty(field)) {
            text = "0";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // start and end must fit the text length, or setSpan throws IndexOutOfBoundsException.
        builder.setSpan(new UnderlineSpan(), start, end, 34);

        return builder;
    }

    /**
     * 文字设置显示的行数
     * line：最大行数
     */
    public static void setTextViewLines(final TextView textView, int line) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        Handler handler = new Handler();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Runs after the posted delay, by which point layout has usually given a real line
                // count. Text longer than line lines is cut to line lines, with an ellipsis at the
                // end.
                if (textView.getLineCount() > line) {
                    textView.setLines(line);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }

            }
        };
        long delay = 1L;
        // Even a 1 ms delay puts the check behind work already queued, such as the pending layout.
        handler.postDelayed(task, delay);
    }

    // 设置顶部间距
    public static void setTopMargin(View view, int margin) {
        android.view.ViewGroup.MarginLayoutParams layoutParams = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Same pattern as setBottomMargin, for the top margin.
        layoutParams.setMargins(layoutParams.leftMargin, MBADimension.dip2px(margin), layoutParams.rightMargin, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    // 设置下划线
    public static SpannableStringBuilder setUnderLine1(String field1, String field2) {
        // 先显示一个字段
        SpannableStringBuilder builder = MBAStringSpanUtil.setText(field1).getStringBuilder();
        // 在显示带有下划线的字段
        return builder.append(MBAStringSpanUtil.setText(field2).setUnderLine(0, field2.length()).getStringBuilder());
    }

    public static void showSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.isActive();
        // SHOW_FORCED asks for the keyboard even when the user did not request it explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    // 显示指定的键盘
    public static void showSoftInputView(Context context, EditText editText) {
        // Focusability is restored first, because requestFocus fails on a view that is not
        // focusable, as hiddenSoftInputView leaves it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // 获取系统服务的输入管理器
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // 显示键盘
        imm.showSoftInput(editText, 0);
    }
}
