/*
 * A TagFlowLayout that takes a plain list of tag strings and builds its own adapter, inflating one
 * rounded, colored label per tag.
 */
package com.garvirel.android.modules.news.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class NewDetailTagFlowLayout extends TagFlowLayout {

    public NewDetailTagFlowLayout(Context context) {
        this(context,null);
    }

    public NewDetailTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NewDetailTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overloads rather than overrides the library's setAdapter(TagAdapter). It wraps the list in a
     * new TagAdapter, so each call replaces the tags currently shown.
     */
    public void setAdapter(List<String> tags){

        super.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                // attachToRoot is false because the flow layout adds the returned view itself.
                // Passing this as the parent still lets the item's layout params be resolved.
                View view = LayoutInflater.from(NewDetailTagFlowLayout.this.getContext()).inflate(R.layout.article_tag_item, NewDetailTagFlowLayout.this, false);
                TextView tvValue = (TextView) view.findViewById(R.id.tv_tag);

                // Every label gets the same background color and a 15dp corner radius, converted
                // to pixels for the device density.
                GradientDrawableHelper
                        .whit(tvValue)
                        .setColor(R.color.color_6B787E)
                        .setCornerRadius(MBADimension.dip2px(15));

                tvValue.setText(s);
                return view;
            }

        });

    }

}
