/*
 * Shows hot-recommendation tags: setAdapter keeps the given list and builds one rounded TextView
 * per entry, showing its tag name and choosing its colors by the entry's check flag.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class KeTagFlowLayout1 extends TagFlowLayout {

    public KeTagFlowLayout1(Context context) {
        this(context, null);
    }

    public KeTagFlowLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeTagFlowLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list last passed to setAdapter.
     */
    private List<KeHotRecommendModel.TagsEntity> list;

    public void setAdapter(List<KeHotRecommendModel.TagsEntity> list){
        this.list = list;
        this.setAdapter(new TagAdapter<KeHotRecommendModel.TagsEntity>(list){

            @Override
            public View getView(FlowLayout parent, int position, KeHotRecommendModel.TagsEntity o) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_hf_grid_search_header_three, KeTagFlowLayout1.this, false);
                tv.setText(o.getTag_name());

                // The check flag is read only when the view is built, so a change shows up once
                // the tags are rebuilt, for example by calling setAdapter again. Checked and
                // unchecked tags differ only in text and background color; both use a 15 dp corner
                // radius converted to px.
                if (o.isCheck()){
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.ui_p_d9aa6c));
                    GradientDrawableHelper.whit(tv).setCornerRadius(MBADimension.dip2px(15.0F)).setColor(R.color.ui_p_fff6ea);
                } else {
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.ui_p_1f1f1f));
                    GradientDrawableHelper.whit(tv).setCornerRadius(MBADimension.dip2px(15.0F)).setColor(R.color.ui_p_f5f5f8);
                }

                return tv;
            }
        });
    }


}
