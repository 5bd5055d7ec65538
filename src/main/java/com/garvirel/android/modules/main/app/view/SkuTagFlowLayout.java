/*
 * Shows SKU tags as a flow of bold 12sp text chips, taking each chip's text, font color and two
 * background colors from its SKUTagInfoModel. setAdapter wraps the list in a TagAdapter whose
 * getView builds each chip when the parent lays them out. maxLines reports whether a separately
 * supplied list is longer than the first laid-out row, so setOpenList has to be called first and a
 * layout pass has to have filled the inherited mAllViews.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.SKUTagInfoModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SkuTagFlowLayout extends TagFlowLayout {

    private List<SKUTagInfoModel> openList;
    private List<SKUTagInfoModel> foldList;

    public SkuTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SkuTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuTagFlowLayout(Context context) {
        super(context);
    }

    /**
     * Returns false until setOpenList has supplied a list and layout has produced at least one
     * row. After that, 7 open tags against 5 chips in row one gives true, while 5 against 5 gives
     * false.
     */
    public boolean maxLines() {
        if (openList == null) {
            return false;
        }
        if (mAllViews != null && mAllViews.size() != 0) {
            return openList.size() > mAllViews.get(0).size();
        }
        return false;
    }

    public void setAdapter(List<SKUTagInfoModel> skuTags) {
        TagAdapter<SKUTagInfoModel> skuTagAdapter = new TagAdapter<SKUTagInfoModel>(skuTags) {
            @Override
            public View getView(FlowLayout parent, int position, SKUTagInfoModel s) {
                // attachToRoot is false because the flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.course_sku_item_layout, SkuTagFlowLayout.this, false);
                tv.setTextSize(12);
                tv.setText(s.getText());
                int h = MBADimension.dip2px(5);
                int v =MBADimension.dip2px(0);
                int radius =MBADimension.dip2px(2);
                GradientDrawableHelper.whit(tv).setCornerRadius(radius);
                tv.setPadding(h, v, h, v);
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // the font and both background color fields must hold valid color strings or
                // building that chip fails.
                tv.setTextColor(Color.parseColor(s.getFont_color()));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //背景渐变色
                int startColor = Color.parseColor(s.getStart_bg_color());
                int endColor = Color.parseColor(s.getEnd_bg_color());
                int[] colors = new int[]{startColor, endColor};
                GradientDrawableHelper.whit(tv).setGradientColor(colors);
                return tv;
            }
        };
        super.setAdapter(skuTagAdapter);
    }


    public void setOpenList(List<SKUTagInfoModel> openList) {
        this.openList = openList;
    }
}
