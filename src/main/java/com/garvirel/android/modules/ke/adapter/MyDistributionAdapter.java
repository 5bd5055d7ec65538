/*
 * Binds each DistributionListModel to one row showing a title, three optional text lines and a
 * status label whose text and background color depend on the model's status value. Each holder
 * finds its TextViews once, when its view is created. bindData then runs for each item shown in
 * that view. Every branch sets both visibility and text, and the status branch always sets a
 * color, so a recycled row never keeps what the previous item displayed. The status background is
 * shaped once in the constructor and only recolored during binding.
 */
package com.garvirel.android.modules.ke.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.DistributionListModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.utils.MBAViewUtil;

public class MyDistributionAdapter extends MBABaseAdapter<DistributionListModel> {

    @Override
    protected int layoutId() {
        return 2131493472;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new MyDistributionHolder(itemView);
    }

    class MyDistributionHolder extends MBABaseViewHolder<DistributionListModel> {
        TextView tvTitle;
        TextView tvBl;
        TextView tvDisNum;
        TextView tvIncome;
        TextView tvStatus;

        public MyDistributionHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvBl = itemView.findViewById(R.id.tv_bl);
            tvDisNum = itemView.findViewById(R.id.tv_num);
            tvIncome = itemView.findViewById(R.id.tv_income);

            // Rounds the status label's background once per view, so bindData only has to change
            // its color; bindData casts this same background to GradientDrawable.
            MBAViewUtil.setShapeRadis(tvStatus, 50, 50, 0, 0);
        }

        @Override
        protected void bindData(DistributionListModel data) {
            tvTitle.setText(data.getTitle());
            // GONE removes the line from the layout so the row collapses. The VISIBLE branch is
            // still needed because a recycled view may have been hidden by an earlier item.
            if (TextUtils.isEmpty(data.getProportion_show())) {
                tvBl.setVisibility(View.GONE);
            } else {
                tvBl.setVisibility(View.VISIBLE);
                tvBl.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getProportion_show());
            }

            if (TextUtils.isEmpty(data.getProportion_show())) {
                tvDisNum.setVisibility(View.GONE);
            } else {
                tvDisNum.setVisibility(View.VISIBLE);
                tvDisNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getBind_number());
            }

            if (TextUtils.isEmpty(data.getProportion_show())) {
                tvIncome.setVisibility(View.GONE);
            } else {
                tvIncome.setVisibility(View.VISIBLE);
                tvIncome.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getIncome() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // The background drawable is recolored in place on each bind, and both branches set a
            // color, so the status color always matches the current item.
            GradientDrawable draw1 = (GradientDrawable) tvStatus.getBackground();
            if (TextUtils.equals(data.getStatue(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                draw1.setColor(ContextCompat.getColor(itemView.getContext(), 2131100139));
            } else {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                draw1.setColor(ContextCompat.getColor(itemView.getContext(), 2131100299));
            }
        }
    }
}
