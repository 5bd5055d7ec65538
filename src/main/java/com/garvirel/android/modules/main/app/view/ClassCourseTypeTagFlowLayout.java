/*
 * Shows a list of KeTypeModel titles as tags, building each tag view in code: a 13sp dark-grey
 * TextView on a light, rounded background. setAdapter wraps the list in a TagAdapter and hands it
 * to TagFlowLayout, which asks it for one view per item.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvirel.android.modules.ke.app.model.KeTypeModel;
import com.garvirel.framework.utils.MBADimension;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 班级课程分类标签
 */
public class ClassCourseTypeTagFlowLayout extends TagFlowLayout {
    public ClassCourseTypeTagFlowLayout(Context context) {
        this(context, null);
    }

    public ClassCourseTypeTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassCourseTypeTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(List<KeTypeModel> list) {
        super.setAdapter(new TagAdapter<KeTypeModel>(list) {
            @Override
            public View getView(FlowLayout parent, int position, KeTypeModel model) {
                // A new TextView is made on every getView call; none is reused.
                TextView tv = new TextView(getContext());
                tv.setText(model.getTitle());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTextColor(Color.DKGRAY);
                // h and v serve both padding and margins: each tag has 12dp side padding and 5dp
                // top and bottom, plus a 12dp right margin, 5dp above and below and no left
                // margin.
                int h = MBADimension.dip2px(12), v = MBADimension.dip2px(5);
                tv.setPadding(h, v, h, v);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(0xFFF2F3F5);
                bg.setCornerRadius(MBADimension.dip2px(14));
                tv.setBackground(bg);
                MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, v, h, v);
                tv.setLayoutParams(lp);
                return tv;
            }
        });
    }
}
