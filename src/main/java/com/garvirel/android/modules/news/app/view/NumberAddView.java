/*
 * A count badge: a TextView inflated into this ConstraintLayout with a red fill and a white stroke
 * of width 1. setText reshapes it according to the number shown.
 */
package com.garvirel.android.modules.news.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

public class NumberAddView extends ConstraintLayout {

    private TextView tvNumber;

    public NumberAddView(Context context) {
        this(context,null);
    }

    public NumberAddView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NumberAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_number_add, this);
        // The layout is attached to this view, so view is this, and the lookup searches the
        // inflated children.
        tvNumber = (TextView) view.findViewById(R.id.tv_tag);

        GradientDrawableHelper.whit(tvNumber)
                .setColor(R.color.color_F0544F)
                .setStroke(1,R.color.color_FFFFFF);

    }

    /**
     * notify must be a decimal integer; null or other text makes Integer.parseInt throw
     * NumberFormatException before anything changes. For example, "7" gives an 18dp square with an
     * 11dp corner radius, which is round because the radius exceeds half the side. "42" gives a
     * pill that wraps its text with 5dp side padding, and "150" gets the same pill with a fixed
     * replacement text.
     */
    public void setText(String notify){

        int num = Integer.parseInt(notify);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvNumber.getLayoutParams();

        if (num>=10){

            GradientDrawableHelper.whit(tvNumber)
                    .setColor(R.color.color_F0544F)
                    .setCornerRadius(MBADimension.dip2px(50));

            if (num>99){
                notify = StringFog.decrypt(new byte[]{}, new byte[]{});
            }

            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

            tvNumber.setPadding(MBADimension.dip2px(5),0,MBADimension.dip2px(5),0);

        }else {

            layoutParams.height = MBADimension.dip2px(18);
            layoutParams.width = MBADimension.dip2px(18);

            GradientDrawableHelper.whit(tvNumber)
                    .setCornerRadius(MBADimension.dip2px(11));
        }

        // The params object was edited in place. Setting it again makes the view request a new
        // layout with the new size.
        tvNumber.setLayoutParams(layoutParams);

        tvNumber.setText(notify);
    }
}
