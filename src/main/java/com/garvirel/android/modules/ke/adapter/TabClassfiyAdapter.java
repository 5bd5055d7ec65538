/*
 * Renders category tabs from CategoryModel items; each row shows the name, with background color,
 * text color and weight chosen by the model's isSelect flag. Selection lives in the models rather
 * than in the adapter. A caller therefore changes the highlighted tab by updating the flags, and
 * the change shows once the rows are bound again.
 */
package com.garvirel.android.modules.ke.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.framework.helper.GradientDrawableHelper;

public class TabClassfiyAdapter extends MBABaseAdapter<CategoryModel> {

    @Override
    protected int layoutId() {
        return 2131493175;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<CategoryModel> {

        private TextView tvType;
        private LinearLayout llParent;

        public Holder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            llParent = itemView.findViewById(R.id.ll_parent);
        }

        @Override
        protected void bindData(CategoryModel data) {
            TabClassfiyAdapter.this.setHorizontalParam2(itemView, 12, 12);

            tvType.setText(data.getName());

            // Both branches set background, text color and typeface together, so a recycled tab
            // never mixes selected and unselected styling.
            if(data.isSelect()) {
                GradientDrawableHelper.whit(llParent).setColor(2131099890);
                tvType.setTextColor(ContextCompat.getColor(tvType.getContext(), 2131099788));
                tvType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                GradientDrawableHelper.whit(llParent).setColor(2131099793);
                tvType.setTextColor(ContextCompat.getColor(tvType.getContext(), 2131099698));
                tvType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
