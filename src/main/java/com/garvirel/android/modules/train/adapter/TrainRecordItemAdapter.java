/*
 * Binds each training record to a row showing its title, a formatted remark time, a rounded coach
 * label and the remark text.
 */
package com.garvirel.android.modules.train.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.train.model.TrainRecordModel;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAViewUtil;

public class TrainRecordItemAdapter extends MBABaseAdapter {
    @Override
    protected int layoutId() {
        return R.layout.item_train_record;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Holds the views of one record row; all four are looked up once in the constructor and reused
     * on every bind.
     */
    class Holder extends MBABaseViewHolder<TrainRecordModel> {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvCoach;
        private TextView tvCoachData;

        public Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTime = view.findViewById(R.id.tvTime);
            tvCoach = view.findViewById(R.id.tvCoach);
            tvCoachData = view.findViewById(R.id.tvCoachData);
        }

        @Override
        protected void bindData(TrainRecordModel data) {
            tvTitle.setText(data.getTitle());
            // The raw remark_time string goes through DateFormatUtis.dateStringToString1 before
            // display, so its format follows that helper.
            tvTime.setText(DateFormatUtis.dateStringToString1(data.getRemark_time()));
           // Rounds the coach label's corners by 4 on every bind.
           MBAViewUtil.setCorner(tvCoach,4);
            // A fixed run of spaces in front of the remark indents only its first line; wrapped
            // lines start at the view's left edge.
            tvCoachData.setText("                 " + data.getRemark());
        }
    }
}
