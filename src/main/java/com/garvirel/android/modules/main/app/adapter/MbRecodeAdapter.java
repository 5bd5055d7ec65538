/*
 * Shows a list of records, each with a bold title, a prefixed wealth amount, a formatted date and
 * a divider line. The colour of the amount depends on the wealth type and on the isDoc flag held
 * by the adapter. The divider is hidden on the last row.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MbRecordModel;
import com.garvirel.framework.utils.DateFormatUtis;

public class MbRecodeAdapter extends MBABaseAdapter<MbRecordModel> {
    /**
     * Read only inside bindData, so a change through isDoc() affects only rows bound afterwards.
     */
    private boolean isDoc;

    @Override
    protected int layoutId() {
        return R.layout.recode_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public void isDoc(boolean is) {
        isDoc = is;
    }

    private class Holder extends MBABaseViewHolder<MbRecordModel> {
        private TextView tvName, tvScore, tvTime;
        private View vDivider;

        @Override
        protected void bindData(MbRecordModel model) {
            tvName.setText(model.getTitle());
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // When wealth_type equals this constant, the amount gets one prefix and a colour
            // chosen by isDoc. Any other type gets a different prefix and the record_time colour.
            if (model.getWealth_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvScore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getWealth());
                if (isDoc) {
                    tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.user_doctor_tab_color));
                } else {
                    tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.Ebb933));
                }
            } else {
                tvScore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getWealth());
                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.record_time));
            }
            tvTime.setText(DateFormatUtis.dateStringToString1(model.getDate()));
            // Compares the adapter position with the last index; with five items, only position 4
            // hides its divider. INVISIBLE keeps the divider's space, so row heights stay equal.
            if (getAdapterPosition() == getDataList().size() - 1) {
                vDivider.setVisibility(View.INVISIBLE);
            } else {
                vDivider.setVisibility(View.VISIBLE);
            }

        }

        public Holder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            vDivider = (View) view.findViewById(R.id.v_divider);
        }
    }
}
