/*
 * Binds study-time rows, each showing a day and that day's num value followed by a fixed suffix
 * string.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.LineDataModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class MyCourseStudyTimeAdapter extends MBABaseAdapter<LineDataModel.DataBean> {

    @Override
    protected int layoutId() {
        return 2131493364;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<LineDataModel.DataBean> {
        private TextView tvDate;
        private TextView tvTime;

        public Holder(View mView) {
            super(mView);
            tvDate = mView.findViewById(2131299530);
            tvTime = mView.findViewById(2131300053);
        }

        @Override
        protected void bindData(LineDataModel.DataBean mod) {
            tvDate.setText(mod.getDay());
            // String concatenation turns num into text whatever its type, so no formatting or
            // rounding is applied here.
            tvTime.setText(mod.getNum() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
