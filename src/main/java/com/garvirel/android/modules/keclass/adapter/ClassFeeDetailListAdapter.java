/*
 * Builds one fee record per row: a circular avatar, the remark, the creation time and the amount.
 * The creation time is parsed from seconds into milliseconds before it is formatted. The amount's
 * text colour is picked from the record's trade value.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassFeeDetailListModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;

public class ClassFeeDetailListAdapter extends MBABaseAdapter<ClassFeeDetailListModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493331;
    }

    private class Holder extends MBABaseViewHolder<ClassFeeDetailListModel> {

        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvMoney;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }

        @Override
        protected void bindData(ClassFeeDetailListModel data) {
            // Sets a top margin of 10 on every row and zero on the other sides.
            setLinnerNormalMargin(itemView, 0, 10, 0, 0);
            ImageLoader.load(data.getUser_avatar())
                    .isCircle()
                    .into(ivImage);
            tvTitle.setText(data.getRemark());
            // created_time must be a decimal integer string in seconds. For example, "1234"
            // becomes 1234000 before it reaches parseTime3. A null or non-numeric value makes
            // Long.parseLong throw NumberFormatException out of bindData.
            tvTime.setText(DateFormatUtis.parseTime3(Long.parseLong(data.getCreated_time()) * 1000));
            // Only trade == 1 takes this colour; every other value, including 0, falls to the else
            // branch.
            if (1 == data.getTrade()) {
                tvMoney.setTextColor(ContextCompat.getColor(tvMoney.getContext(), 2131100063));
                // Text is the decrypted prefix followed by the amount. The else branch builds it
                // the same way, so the two branches differ only in colour.
                tvMoney.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getAmount());
            } else {
                tvMoney.setTextColor(ContextCompat.getColor(tvMoney.getContext(), 2131099721));
                tvMoney.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getAmount());
            }
        }
    }
}
