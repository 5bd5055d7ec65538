/*
 * Tag flow layout that shows e-book categories as rounded text tags and gives entries flagged as
 * selected a different text and background colour. It takes a plain list and wraps it in its own
 * TagAdapter, so callers never build an adapter themselves.
 */
package com.garvirel.android.modules.ebook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 选择电子书类型 view
 */

public class EBookTypeFlowLayout extends TagFlowLayout {

    /**
     * The shorter constructors pass null attributes and a zero default style down to the
     * three-argument one.
     */
    public EBookTypeFlowLayout(Context context) {
        this(context, null);
    }

    public EBookTypeFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBookTypeFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call wraps the list in a new adapter, so calling it again with the same list redraws
     * every tag with its current selection flag.
     */
    public void setAdapter(List<EBookTypeModel.DataBean> list) {
        TagAdapter adapter = new TagAdapter<EBookTypeModel.DataBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, EBookTypeModel.DataBean dataBean) {
                // The parent is passed only for layout parameters; attachToRoot is false because
                // the flow layout adds each tag view itself.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(2131493645, EBookTypeFlowLayout.this, false);
                tv.setText(dataBean.getCate_name());
                // Both branches use the same 15 dp corner radius converted to pixels; only the
                // text and background colours depend on the flag.
                if (dataBean.isSelect()) {
                    tv.setTextColor(ContextCompat.getColor(getContext(), 2131099813));
                    GradientDrawableHelper.whit(tv).setCornerRadius(MBADimension.dip2px(15)).setColor(2131099677);
                } else {
                    tv.setTextColor(ContextCompat.getColor(getContext(), 2131099698));
                    GradientDrawableHelper.whit(tv).setCornerRadius(MBADimension.dip2px(15)).setColor(2131099863);
                }
                return tv;
            }
        };
        super.setAdapter(adapter);
    }

}
