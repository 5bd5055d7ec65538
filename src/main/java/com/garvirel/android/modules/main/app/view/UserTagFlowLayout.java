/*
 * Lays out the option_children strings of one Tag_options_twoEntity as tags with a 30dp corner
 * radius and highlights the one at clickChildPosition. setAdapter wraps the strings in a
 * TagAdapter whose getView runs for each tag as the parent lays them out, and the selected or
 * plain style is chosen there.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.framework.app.model.UserTagConfigModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class UserTagFlowLayout extends TagFlowLayout {
    public UserTagFlowLayout(Context context) {
        this(context, null);
    }

    public UserTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * tagOptions is final so the anonymous adapter can capture it. Its clickChildPosition is read
     * each time a tag view is built, so a changed selection only shows once the views are rebuilt,
     * for example by calling setAdapter again.
     */
    public void setAdapter(final UserTagConfigModel.Tag_options_twoEntity tagOptions) {
        List<String> option_children = tagOptions.getOption_children();
        TagAdapter<String> userTagAdapter = new TagAdapter<String>(option_children) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(UserTagFlowLayout.this.getContext()).inflate(R.layout.user_tag_flow_layout_item, UserTagFlowLayout.this, false);
                tv.setText(s);
                // Only one position can match, so at most one tag gets white text on a gradient
                // from c_ff7361 to c_ff4518. A value of -1 or one past the end highlights none.
                if (tagOptions.getClickChildPosition() == position) {
                    tv.setTextColor(ContextCompat.getColor(UserTagFlowLayout.this.getContext(), R.color.white));
                    // 设置渐变颜色
                    int[] gradientColor = new int[]{ContextCompat.getColor(UserTagFlowLayout.this.getContext(), R.color.c_ff7361),
                            ContextCompat.getColor(tv.getContext(), R.color.c_ff4518)};
                    GradientDrawableHelper.whit(tv).setGradientColor(gradientColor)
                            .setCornerRadius(MBADimension.dip2px(30));
                } else {
                    // Every other tag gets c_575757 text, with the c_f6f6f6 resource passed to
                    // setColor on the same 30dp shape.
                    tv.setTextColor(ContextCompat.getColor(UserTagFlowLayout.this.getContext(), R.color.c_575757));
                    GradientDrawableHelper.whit(tv).setCornerRadius(MBADimension.dip2px(30))
                            .setColor(R.color.c_f6f6f6);
                }
                return tv;
            }
        };
        super.setAdapter(userTagAdapter);
    }
}
