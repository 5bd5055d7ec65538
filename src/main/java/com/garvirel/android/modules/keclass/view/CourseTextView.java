/*
 * A compound view that inflates R.layout.course_text into this LinearLayout and shows four text
 * children: content, type, number and unit. Every constructor chains to the three-argument one,
 * which stores the context and then calls init. init finds the children and, only when XML
 * attributes are present, applies their texts, the number size and the colours, hiding content,
 * type or unit when their text is empty. The public setters then change one child at a time and
 * depend on init having run, because they use the child fields directly.
 */
package com.garvirel.android.modules.keclass.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBADimension;

public class CourseTextView extends LinearLayout {
    private TextView tvNumber;
    private TextView tvUnit;
    private TextView tvContent;
    private TextView tvType;

    /**
     * Kept for inflating the layout and for resolving colour resource ids in the setters.
     */
    private Context context;

    public CourseTextView(Context context) {
        this(context, null);
    }

    /**
     * Delegates with hiddenUnit false, so this overload never changes the unit's visibility.
     */
    public void setNumberText(String text) {
        setNumberText(text, false);
    }

    public CourseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With hiddenUnit true and text empty or equal to a decrypted constant, the number shows
     * another decrypted constant and the unit is set GONE. Otherwise empty text is replaced by a
     * decrypted constant and any other text is shown as given, leaving the unit's visibility as it
     * was.
     */
    public void setNumberText(String text, boolean hiddenUnit) {
        if (hiddenUnit && (TextUtils.isEmpty(text) ||
                StringFog.decrypt(new byte[]{}, new byte[]{}).equals(text))) {
            tvNumber.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvUnit.setVisibility(GONE);
        } else {
            if (TextUtils.isEmpty(text)) {
                tvNumber.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvNumber.setText(text);
            }
        }
    }

    /**
     * The other constructors end here; init has to run after super so the children exist before
     * any setter is called.
     */
    public CourseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // Passing this as root attaches the layout's views directly to this LinearLayout, which is
        // why findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.course_text, this);

        tvContent = (TextView) findViewById(R.id.tv_content);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvUnit = (TextView) findViewById(R.id.tv_unit);

        // When the view is built from code with no attributes, the children keep the layout's own
        // defaults and nothing is hidden.
        if (null == attrs) {
            return;
        }

        // 获取自定义属性和默认值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseTextView);

        String contentText = typedArray.getString(R.styleable.CourseTextView_contentText);
        String typeText = typedArray.getString(R.styleable.CourseTextView_typeText);
        String numberText = typedArray.getString(R.styleable.CourseTextView_numberText);
        String unitText = typedArray.getString(R.styleable.CourseTextView_unitText);
        // getDimension returns pixels, so the 18sp default is first converted to pixels here and
        // then back to sp before it reaches setTextSize.
        float rateTextSize = typedArray.getDimension(R.styleable.CourseTextView_numberTextSize, MBADimension.sp2px(18));
        // 获取typeTextColor属性值
        int typeTextColor = typedArray.getColor(R.styleable.CourseTextView_typeTextColor, ContextCompat.getColor(context, R.color.c_666666));
        // 获取numberTextColor属性值，如果没有设置，则给一个默认的颜色
        int rateTextColor = typedArray.getColor(R.styleable.CourseTextView_numberTextColor, ContextCompat.getColor(context, R.color.c_262626));
        // 获取unitTextColor属性值
        int unitTextColor = typedArray.getColor(R.styleable.CourseTextView_unitTextColor, ContextCompat.getColor(context, R.color.c_666666));

        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // afterwards.
        typedArray.recycle();

        // GONE rather than INVISIBLE, so a missing unit, content or type takes no room in the row.
        if (TextUtils.isEmpty(unitText)) {
            tvUnit.setVisibility(GONE);
        } else {
            tvUnit.setText(unitText);
        }

        if (TextUtils.isEmpty(contentText)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setText(contentText);
        }

        if (TextUtils.isEmpty(typeText)) {
            tvType.setVisibility(GONE);
        } else {
            // Set VISIBLE explicitly so a layout default cannot leave a type with text hidden.
            tvType.setVisibility(VISIBLE);
            tvType.setText(typeText);
        }

        tvNumber.setText(numberText);

        // setTextSize(float) reads its argument as sp, so the pixel dimension is converted back to
        // sp first.
        tvNumber.setTextSize(MBADimension.px2sp(rateTextSize));

        tvType.setTextColor(typeTextColor);
        tvNumber.setTextColor(rateTextColor);
        tvUnit.setTextColor(unitTextColor);
    }

    /**
     * Also forces the content visible, undoing the GONE that init applies when no contentText
     * attribute was set.
     */
    public void setContentText(String cotentText) {
        tvContent.setText(cotentText);
        tvContent.setVisibility(VISIBLE);
    }

    /**
     * color is a resource id resolved through the stored context, and the unit receives the same
     * colour so the number and unit stay matched.
     */
    public void setNumberColor(@ColorRes int color) {
        tvNumber.setTextColor(ContextCompat.getColor(context, color));
        setUnitColor(color);
    }

    /**
     * INVISIBLE keeps the number's space in the layout, so the neighbouring views do not shift.
     */
    public void setNumberTextNull() {
        tvNumber.setText("");
        tvNumber.setVisibility(INVISIBLE);
    }

    /**
     * The value is taken as sp, as setTextSize(float) treats it.
     */
    public void setNumberTextSize(int textSize) {
        tvNumber.setTextSize(textSize);
    }

    /**
     * visibility is passed straight through, so it should be View.VISIBLE, INVISIBLE or GONE.
     */
    public void setNumberVisibility(int visibility) {
        tvNumber.setVisibility(visibility);
    }

    public void setTypeColor(@ColorRes int color) {
        tvType.setTextColor(ContextCompat.getColor(context, color));
    }

    public void setTypeText(String typeText) {
        tvType.setText(typeText);
    }

    public void setTypeVisibility(int visibility) {
        tvType.setVisibility(visibility);
    }

    public void setUnitColor(@ColorRes int color) {
        tvUnit.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     * Made visible before the text is set, undoing a GONE from init or from setNumberText.
     */
    public void setUnitText(String unitText) {
        tvUnit.setVisibility(VISIBLE);
        tvUnit.setText(unitText);
    }

    /**
     * Returns quietly when the unit child has not been found.
     */
    public void setUnitVisibility(int visibility) {
        if (tvUnit == null) {
            return;
        }
        tvUnit.setVisibility(visibility);
    }

}
