/*
 * Lists the outcome of adding members by phone number. Each row shows the entry's mobile number
 * and a status label whose text and colour come from the entry's result code. The adapter itself
 * only names the row layout and the holder type.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassAddMemberModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class ClassAddMemberResultAdapter extends MBABaseAdapter<ClassAddMemberModel.ListEntity> {
    @Override
    protected int layoutId() {
        return R.layout.item_add_member_result;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<ClassAddMemberModel.ListEntity> {

        private TextView tvPhone;
        private TextView tvStatus;

        public Holder(View view) {
            super(view);
            tvPhone = view.findViewById(R.id.tv_phone);
            tvStatus = view.findViewById(R.id.tv_status);
        }

        @Override
        protected void bindData(ClassAddMemberModel.ListEntity model) {
            // A null entry leaves the row's views as they were.
            if (model == null) {
                return;
            }
            tvPhone.setText(model.getMobile());

            String result = model.getResult();
            // The result code is compared with three fixed strings in turn, and each match sets
            // its own label text and one of three colours (0084FF, 999999, ff8C00). A code that
            // matches none of them leaves the status label's text and colour untouched.
            if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.color_0084FF));
            } else if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.color_999999));
            } else if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.color_ff8C00));
            }
        }
    }
}
