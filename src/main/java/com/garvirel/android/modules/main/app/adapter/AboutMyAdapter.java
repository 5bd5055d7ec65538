/*
 * Shows history entries grouped under date headers. The base multi-type adapter asks for a holder
 * and a layout per view type: type 1 maps to a date header, and every other type maps to a
 * checkable content row. The isEdit flag is read by every content holder when it binds, so setEdit
 * shows or hides all row checkboxes together.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.HistoryModel;
import com.garvirel.android.modules.main.app.model.SectionModel;

public class AboutMyAdapter extends MBABaseMulAdapter {
    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        // view type 1 is the section header
        if (viewType == 1) {
            return new AboutMyHeaderHolder(view);
        }
        return new AboutMyContentHolder(view);
    }

    @Override
    protected int layoutId(int viewType) {
        // Must agree with getViewHolder, because each holder looks up its views by id in the
        // layout chosen here: tv_date for the header, cb_choose and tv_title for content rows.
        if (viewType == 1) {
            return R.layout.item_about_my_header;
        }
        return R.layout.item_about_my_content;
    }

    class AboutMyContentHolder extends MBABaseMulViewHolder<HistoryModel> {
        private CheckBox cbChoose;
        private TextView tvTitle;

        public AboutMyContentHolder(View itemView) {
            super(itemView);
            cbChoose = itemView.findViewById(R.id.cb_choose);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindData(HistoryModel model) {
            // The checked state is set on every bind, even while the box is hidden, so a recycled
            // view takes this row's state rather than the previous one's.
            cbChoose.setChecked(model.isChoose());
            tvTitle.setText(model.getTitle());

            // Visibility comes from the shared adapter flag, not from the model.
            if (isEdit) {
                cbChoose.setVisibility(View.VISIBLE);
            } else {
                cbChoose.setVisibility(View.GONE);
            }
        }
    }

    class AboutMyHeaderHolder extends MBABaseMulViewHolder<SectionModel> {
        TextView tvDate;

        public AboutMyHeaderHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
        }

        @Override
        public void bindData(SectionModel model) {
            tvDate.setText(model.getDate());
        }
    }

    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // A full refresh is needed because content rows read isEdit only inside bindData.
        notifyDataSetChanged();
    }
}
