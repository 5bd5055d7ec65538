/*
 * Lists bean records, with each row showing only the record's log remark in one text view, using
 * the base adapter's layout and holder hooks.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.SmartBeanRecordModel;

public class LeadLearningBeanRecordAdapter extends MBABaseAdapter {


    @Override
    protected int layoutId() {
        return R.layout.adapter_rv_item_smart_bean_record;
    }


    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    class Holder extends MBABaseViewHolder<SmartBeanRecordModel> {

        private TextView log_remark;

        /**
         * The remark view is looked up once, when the holder is created.
         */
        public Holder(View view) {
            super(view);
            log_remark = (TextView) view.findViewById(R.id.log_remark);
        }

        @Override
        public void bindData(SmartBeanRecordModel model) {
            // The remark is set as it comes from the model, with no formatting.
            log_remark.setText(model.getLog_remark());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


}
