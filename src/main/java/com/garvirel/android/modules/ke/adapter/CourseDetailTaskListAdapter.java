/*
 * Binds a list of task entries into rows through the shared MBABaseAdapter base, which gets a
 * holder for each inflated layoutId row from getViewHolder and then hands each item to bindData.
 * Each row shows the question title and two counts, total answers and recommended answers, and
 * MBAViewUtil.setTextStyle2 combines each count with a fixed label.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseDetailTaskList;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.utils.MBAViewUtil;

public class CourseDetailTaskListAdapter extends MBABaseAdapter<CourseDetailTaskList> {
    @Override
    protected MBABaseViewHolder<CourseDetailTaskList> getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493357;
    }

    private class Holder extends MBABaseViewHolder<CourseDetailTaskList> {
        private TextView tvTitle;
        private TextView tvAll;
        private TextView tvRecommend;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(2131300061);
            tvAll = (TextView) itemView.findViewById(2131299339);
            tvRecommend = (TextView) itemView.findViewById(2131299947);
        }

        @Override
        protected void bindData(CourseDetailTaskList data) {
            // A null item leaves the row's views as they were, so a recycled row keeps the text
            // from its earlier bind.
            if (data == null) {
                return;
            }
            tvTitle.setText(data.getQuestion_title());
            // Both count lines pass the same two colour resources and size 14 for both parts, so
            // they differ only in label and value.
            tvAll.setText(MBAViewUtil.setTextStyle2(tvAll.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), data.getTotal_answer(), 2131099747, 2131099698, 14, 14));
            tvRecommend.setText(MBAViewUtil.setTextStyle2(tvRecommend.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), data.getRecommend_answer(), 2131099747, 2131099698, 14, 14));
        }

    }


}
