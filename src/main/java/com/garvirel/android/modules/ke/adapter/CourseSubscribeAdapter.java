/*
 * Shows each subscription option of a column as a row with its price, per-day price, an optional
 * tag and a selected marker. The selection is stored in the beans' own recommend field rather than
 * in the adapter. Tapping a row first reports its position to the registered listener. It then
 * moves the recommend flag onto the tapped bean across the whole list and redraws every row.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnDetailModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

/**
 * 栏目订阅
 */

public class CourseSubscribeAdapter extends MBABaseAdapter<ColumnDetailModel.SubscribesBean> {

    /**
     * Set through setOnCheckedListener; the click handler calls it without a check, so it has to
     * be set before any row can be tapped.
     */
    private OnCheckedListener listener;

    @Override
    protected int layoutId() {
        return 2131493365;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedListener {
        void onChecked(int position);
    }

    public class Holder extends MBABaseViewHolder<ColumnDetailModel.SubscribesBean> {

        private TextView tvPrice, tvAvgPrice, tvTag;
        private ImageView ivSelect;
        private ConstraintLayout layout;

        public Holder(View itemView) {
            super(itemView);

            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvAvgPrice = (TextView) itemView.findViewById(R.id.tv_avg_price);
            tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            layout = (ConstraintLayout) itemView.findViewById(R.id.layout);

            // The tag background is built once per holder, because it depends on no bean data.
            GradientDrawableHelper.whit(tvTag)
                    .setColor(2131099675)
                    .setCornerRadius(MBADimension.dip2px(2));

        }

        @Override
        protected void bindData(final ColumnDetailModel.SubscribesBean bean) {
            // Picks the unit suffix by comparing show_unit against two fixed values, with a third
            // value as the fallback; the result is appended after the day count in the price line.
            String unit = bean.getShow_unit().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    ? StringFog.decrypt(new byte[]{}, new byte[]{})
                    : bean.getShow_unit().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    ? StringFog.decrypt(new byte[]{}, new byte[]{})
                    : StringFog.decrypt(new byte[]{}, new byte[]{});

            // Both branches set visibility because holders are reused, and a tag hidden for an
            // earlier bean would otherwise stay hidden.
            if (MBAStringUtils.isEmpty(bean.getTag())) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setText(bean.getTag());
                tvTag.setVisibility(View.VISIBLE);
            }
            // The price line is price, a fixed separator, the day count and the unit, styled by
            // MBAViewUtil.setTextStyle with a colour resource and two numeric arguments.
            tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), bean.getPrice() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bean.getDays() + unit, 2131099698, 12, 17));

            tvAvgPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney(bean.getDay_price()));

            // A recommend value of 1 marks the chosen option; any other value hides the marker.
            if (bean.getRecommend() == 1) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener runs before the flags change, so while it runs the list still
                    // holds the previous selection.
                    listener.onChecked(getAdapterPosition());

                    // Matches by sid, not by position: beans with the tapped sid get 1 and all
                    // others get 0. For example, tapping the second of three rows with distinct
                    // sids gives 0, 1, 0.
                    for (ColumnDetailModel.SubscribesBean model : getDataList()) {
                        if (model.getSid().equals(bean.getSid())) {
                            model.setRecommend(1);
                        } else {
                            model.setRecommend(0);
                        }
                    }
                    // A full refresh is needed so that the previously selected row also hides its
                    // marker.
                    notifyDataSetChanged();

                }
            });

        }

    }
}
