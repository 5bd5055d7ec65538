/*
 * Shows rank options as styled chips and highlights the one whose rank_id matches the model passed
 * to setSelectRankModel. The selection is held in the adapter rather than on the items, so setting
 * it only changes rows as they are bound again.
 */
package com.garvirel.android.modules.livestreaming.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.livestreaming.app.model.LiveRankModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

public class LiveRankAdapter extends MBABaseAdapter<LiveRankModel> {
    /**
     * Null means no row is highlighted.
     */
    private LiveRankModel selectModel;

    public void setSelectRankModel(LiveRankModel model) {
        selectModel = model;
    }

    @Override
    protected int layoutId() {
        return 2131493449;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<LiveRankModel> {
        private ConstraintLayout clParent;
        private TextView tvType;

        public Holder(View view) {
            super(view);
            clParent = view.findViewById(R.id.cl_parent);
            tvType = view.findViewById(R.id.tv_type);
        }

        @Override
        protected void bindData(LiveRankModel model) {
            // Selected and unselected rows swap colors: the selected background resource is the
            // same one used for unselected text. Both branches reapply the 2dp corner radius
            // because a recycled row may carry either style.
            if (selectModel != null && selectModel.getRank_id() == model.getRank_id()) {
                GradientDrawableHelper.whit(clParent).setColor(2131099806).setCornerRadius(MBADimension.dip2px(2.0F));
                tvType.setTextColor(ContextCompat.getColor(tvType.getContext(), 2131100321));
            } else {
                GradientDrawableHelper.whit(clParent).setColor(2131099675).setCornerRadius(MBADimension.dip2px(2.0F));
                tvType.setTextColor(ContextCompat.getColor(tvType.getContext(), 2131099806));
            }
            tvType.setText(model.getRank_name());
        }
    }
}
