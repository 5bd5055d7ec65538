/*
 * Lists withdrawal records, one row for each WithdrawDetailModel.DataBean, showing the amount, the
 * formatted time and a coloured status badge. The holder hides two views of the row layout once in
 * its constructor. On each bind it recolours the existing background drawable of the status view.
 */
package com.garvirel.android.modules.ke.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.WithdrawDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.FormatHelper;

public class WithdrawDetailAdapter extends MBABaseAdapter<WithdrawDetailModel.DataBean> {
    @Override
    protected int layoutId() {
        return R.layout.list_row_withdraw_detail;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new WithdrawDetailHolder(itemView);
    }

    class WithdrawDetailHolder extends MBABaseViewHolder<WithdrawDetailModel.DataBean> {
        TextView tvTitle, tvDate, tvStatus;

        @Override
        protected void bindData(WithdrawDetailModel.DataBean data) {
            // The cast requires the row layout to give tvStatus a GradientDrawable background, or
            // a ClassCastException is thrown. The colour is then changed on that drawable in
            // place.
            GradientDrawable gradientDrawable = (GradientDrawable) tvStatus.getBackground();

            // The title is a StringFog prefix joined directly to the raw withdraw_money value,
            // with no number formatting here.
            tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getWithdraw_money());
            tvDate.setText(FormatHelper.formatDate1(data.getWithdraw_time()));

            // TextUtils.equals accepts null, so a null withdraw_state falls to the else branch and
            // gets no exception.
            if (TextUtils.equals(data.getWithdraw_state(), StringFog.decrypt(
                    new byte[]{},
                    new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                gradientDrawable.setColor(ContextCompat.getColor(itemView.getContext(), R.color.label_red));
            } else {
                // In this branch both the text and the badge colour depend on isPublic: a public
                // row gets the green label colour, any other row gets the main text colour.
                tvStatus.setText(data.isPublic() ? StringFog.decrypt(new byte[]{-98, 56, -106, 121, 11, 96, 34, 118, -53, 127, -101, 58}, new byte[]{}) :
                        StringFog.decrypt(new byte[]{6, -118, 62, -33, -55, 64, -26, 67, 83, -36, 36, -99}, new byte[]{}));
                int labelGreen = ContextCompat.getColor(itemView.getContext(), R.color.label_green);
                int colorText = ContextCompat.getColor(itemView.getContext(), R.color.main_text_color);
                gradientDrawable.setColor(data.isPublic() ? labelGreen : colorText);
            }
        }


        public WithdrawDetailHolder(@NonNull View itemView) {
            super(itemView);

            // Two views of the row layout are hidden here once per holder, so bindData does not
            // need to hide them on each bind.
            itemView.findViewById(2131297983).setVisibility(View.GONE);
            itemView.findViewById(2131297558).setVisibility(View.GONE);
            tvTitle = itemView.findViewById(2131300061);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
