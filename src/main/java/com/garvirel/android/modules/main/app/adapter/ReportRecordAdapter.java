/*
 * Lists report records, one text row each, showing the creation time and the record name; rows
 * have no click handling.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.ReportRecordModel;

public class ReportRecordAdapter extends MBABaseAdapter<ReportRecordModel> {

    @Override
    protected int layoutId() {
        return 2131493309;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }



    private class Holder extends MBABaseViewHolder<ReportRecordModel> {

        private ConstraintLayout clParent;
        private TextView tvTitle;

        public Holder(View itemView) {
            super(itemView);
            clParent=itemView.findViewById(R.id.cl_parent);
            tvTitle=itemView.findViewById(R.id.tv_title);
        }


        @Override
        protected void bindData(ReportRecordModel model) {
            // The two fields are joined with one space; a null field appears as the text "null"
            // through string concatenation.
            tvTitle.setText(model.getRecord_createtime()+" "+model.getRecord_name());
        }
    }
}
