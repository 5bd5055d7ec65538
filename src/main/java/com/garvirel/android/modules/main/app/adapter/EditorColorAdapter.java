/*
 * Renders each SectionModel as a colour swatch, taking the fill colour from getDate(), and
 * enlarges and outlines the selected one. The selection flag lives in the model, so changing the
 * selection means updating the models and rebinding.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

/**
 * 详情设置
 */
public class EditorColorAdapter extends MBABaseAdapter<SectionModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_editor_color;
    }

    private class Holder extends MBABaseViewHolder<SectionModel> {
        private View vColor;

        public Holder(View view) {
            super(view);
            vColor = view.findViewById(R.id.v_color);
        }

        @Override
        protected void bindData(SectionModel model) {
            // The swatch's LinearLayout params are edited in place and reassigned at the end, so
            // the new size takes effect on the next layout.
            LinearLayout.LayoutParams viewLinearLayout = (LinearLayout.LayoutParams) vColor.getLayoutParams();
            // A selected swatch is a 26dp square with a 3dp stroke in editor_color_r. An
            // unselected one is 20dp with no stroke, so the selected swatch is 6dp larger in each
            // dimension.
            if (model.isSelect()) {
                GradientDrawableHelper.whit(vColor).setColor(model.getDate()).setStroke(MBADimension.dip2px(3), R.color.editor_color_r);
                viewLinearLayout.height = MBADimension.dip2px(26);
                viewLinearLayout.width = MBADimension.dip2px(26);
            } else {
                viewLinearLayout.height = MBADimension.dip2px(20);
                viewLinearLayout.width = MBADimension.dip2px(20);
                // The zero-width stroke clears any outline left from an earlier selected bind when
                // the holder is recycled.
                GradientDrawableHelper.whit(vColor).setColor(model.getDate()).setStroke(0, R.color.editor_background);
                GradientDrawableHelper.whit(vColor).setColor(model.getDate());
            }

            vColor.setLayoutParams(viewLinearLayout);
        }
    }
}
