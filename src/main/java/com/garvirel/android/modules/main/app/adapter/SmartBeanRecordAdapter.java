/*
 * Binds bean log records into item_smart_bean_record rows. Each row shows the record's type text,
 * its formatted creation time, an optional remark, an optional coloured bean count and a detail
 * link when an order number exists. getViewHolder and layoutId give MBABaseAdapter the holder and
 * layout, and Holder.bindData fills all five views for one model on every bind.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.SmartBeanRecordModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

public class SmartBeanRecordAdapter extends MBABaseAdapter<SmartBeanRecordModel> {

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_smart_bean_record;
    }

    private class Holder extends MBABaseViewHolder<SmartBeanRecordModel> {
        private TextView tvTitle;
        private TextView tvScore;
        private TextView tvDate;
        private TextView tvRemark;
        private TextView tvDetail;

        public Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvScore = view.findViewById(R.id.tv_score);
            tvDate = view.findViewById(R.id.tv_date);
            tvRemark = view.findViewById(R.id.tv_remark);
            tvDetail = view.findViewById(R.id.tv_detail);
        }

        @Override
        protected void bindData(SmartBeanRecordModel model) {
            tvTitle.setText(model.getLog_type_text());
            tvDate.setText(DateFormatUtis.dateStringToString1(model.getLog_createtime()));
            // Both branches set visibility so that a reused holder does not keep the previous
            // record's remark state, and an empty remark removes the line with GONE.
            if (MBAStringUtils.isEmpty(model.getLog_remark())) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(model.getLog_remark());
            }

            if (!MBAStringUtils.isEmpty(model.getLog_bean_count())) {
                // positive counts get a prefix and their own colour
                if (Integer.parseInt(model.getLog_bean_count()) > 0) {
                    tvScore.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getLog_bean_count());
                    tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.red));
                } else {
                    // Zero and negative counts are shown as given with no prefix, so -3 appears as
                    // -3 in red1 rather than red.
                    tvScore.setText(model.getLog_bean_count());
                    tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.red1));
                }

                tvScore.setVisibility(View.VISIBLE);
            } else {
                // An empty count only hides the score view, so the text and colour from an earlier
                // binding stay set but are not seen.
                tvScore.setVisibility(View.GONE);
            }

            if (!MBAStringUtils.isEmpty(model.getLog_order_number())) {
                tvDetail.setVisibility(View.VISIBLE);
            } else {
                tvDetail.setVisibility(View.GONE);
            }

            // The listener is replaced on each bind and reads this model's order number and order
            // type at click time, and it can only fire while the detail view is visible.
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, Object> param = new HashMap<>();
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getLog_order_number());
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getLog_order_type());
                    // The result-returning route is opened from the activity that is current when
                    // the click happens, not from one captured at bind time.
                    MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                }
            });
        }
    }
}
