/*
 * Shows a row of selectable filter chips, one per SectionModel date. The selection flag lives on
 * each model. A tap rewrites the flags across the whole data list, rebinds every row and then
 * reports the tapped position to the optional listener. Binding only reads the flag to choose the
 * background and text colours.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

public class SearchFilterAdapter extends MBABaseAdapter<SectionModel> {

    /**
     * Optional; when it is null, taps still update the selection but no one is notified.
     */
    public SearchFilterAdapter.OnPageItemClickListener listener;

    @Override
    protected int layoutId() {
        return R.layout.item_search_filter;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public void setOnPageItemClickListener(SearchFilterAdapter.OnPageItemClickListener listener) {
        this.listener = listener;
    }


    private class Holder extends MBABaseViewHolder<SectionModel> {

        private ConstraintLayout clParent;
        private TextView tvContent;


        public Holder(View itemView) {
            super(itemView);
            clParent = itemView.findViewById(R.id.cl_parent);
            tvContent = itemView.findViewById(R.id.tv_content);
            // Sets the rounded grey background once per holder; bindData then only swaps its
            // colour.
            GradientDrawableHelper.whit(clParent)
                    .setColor(R.color.bg_main_gray)
                    .setCornerRadius(MBADimension.dip2px(5));
        }

        @Override
        protected void bindData(final SectionModel section) {
            tvContent.setText(section.getDate());
            // Colours are set in both branches so a recycled holder never keeps the selected look
            // of an earlier item.
            if (section.isSelect()) {
                GradientDrawableHelper.whit(clParent)
                        .setColor(R.color.blue_1a7ad3);
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(),
                        R.color.white_ffffff));
            } else {
                GradientDrawableHelper.whit(clParent)
                        .setColor(R.color.bg_main_gray);
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(),
                        R.color.black_292929));
            }

            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the selected item again clears the selection
                    for (SectionModel item : getDataList()) {
                        // Items are matched by date string, so every item with the tapped date
                        // toggles together. If the tapped item was already selected, the condition
                        // fails for all items and the selection becomes empty.
                        if (section.getDate().equals(item.getDate()) && !item.isSelect()) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                    // The position is reported after the rebind, both when an item becomes
                    // selected and when the selection is cleared, so the listener must read
                    // isSelect to tell the two cases apart.
                    if (listener != null) {
                        listener.click(getAdapterPosition());
                    }
                }
            });
        }
    }


    public interface OnPageItemClickListener {
        void click(int position);
    }

}
