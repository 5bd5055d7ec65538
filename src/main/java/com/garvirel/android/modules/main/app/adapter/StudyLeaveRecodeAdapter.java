/*
 * Renders leave records as item_study_leave_recode rows with the record's text, its value after a
 * fixed prefix and a formatted date. A divider is shown under every row except the last one in the
 * data list.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.StudyLeaveRecodeModel;
import com.garvirel.framework.utils.DateFormatUtis;

public class StudyLeaveRecodeAdapter extends MBABaseAdapter<StudyLeaveRecodeModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new StudyLeaveRecodeAdapter.Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_study_leave_recode;
    }

    private class Holder extends MBABaseViewHolder<StudyLeaveRecodeModel> {
        private TextView tvName;
        private TextView tvScore;
        private TextView tvTime;
        private View vDivider;

        public Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvScore = view.findViewById(R.id.tv_score);
            tvTime = view.findViewById(R.id.tv_time);
            vDivider = view.findViewById(R.id.v_divider);
        }

        @Override
        protected void bindData(StudyLeaveRecodeModel model) {
            tvName.setText(model.getText());
            // getValue is joined to the decrypted prefix by string concatenation, so any value
            // type becomes its string form.
            tvScore.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getValue());
            tvTime.setText(DateFormatUtis.dateStringToString1(model.getDate()));
            // the last item has no divider below it
            if (getAdapterPosition() == getDataList().size() - 1) {
                // The adapter position is compared with the size of the whole data list, so with
                // five records only position 4 gets INVISIBLE, which keeps the row's spacing in a
                // way GONE would not.
                vDivider.setVisibility(View.INVISIBLE);
            } else {
                vDivider.setVisibility(View.VISIBLE);
            }
        }
    }
}
