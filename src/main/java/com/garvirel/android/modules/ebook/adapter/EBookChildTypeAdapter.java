/*
 * Shows category names as selectable chips whose look follows each item's select flag: colorBlue
 * background with white text when selected, grey_10 background with grey_90 text otherwise. The
 * holder reads isSelect only in bindData, so a change of selection appears once the rows are bound
 * again.
 */
package com.garvirel.android.modules.ebook.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.helper.GradientDrawableHelper;

public class EBookChildTypeAdapter extends MBABaseAdapter<EBookTypeModel.DataBean> {
    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_ebook_child_type;
    }

    private class Holder extends MBABaseViewHolder<EBookTypeModel.DataBean> {
        private TextView tvType;
        private LinearLayout llParent;

        @Override
        protected void bindData(EBookTypeModel.DataBean bean) {
            // Base adapter helper applied to the row on every bind with 12 and 12, before the text
            // and colours are set.
            EBookChildTypeAdapter.this.setHorizontalParam2(itemView, 12, 12);

            tvType.setText(bean.getCate_name());

            // Both branches set the background and the text colour, so a reused row never keeps
            // the other state's look.
            if (bean.isSelect()) {

                GradientDrawableHelper.whit(llParent)
                        .setColor(R.color.colorBlue);

                tvType.setTextColor(ContextCompat.getColor(tvType.getContext(), R.color.white));
            } else {
                GradientDrawableHelper.whit(llParent)
                        .setColor(R.color.grey_10);

                tvType.setTextColor(ContextCompat.getColor(tvType.getContext(), R.color.grey_90));
            }

        }

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public Holder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            llParent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
