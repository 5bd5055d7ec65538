/*
 * Lists the subscription plans of a column, with exactly one highlighted as selected. curIndex
 * holds the selected position; each row compares it with its own position, read from the item
 * view's tag, to pick the highlighted or plain background and text colour. The main line joins
 * days, unit, a separator and the formatted price, and enlarges everything before the separator to
 * 18sp; the note line shows the per-day price. setCurIndex redraws every row, so the old and new
 * selections both update.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnDetailModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.framework.utils.MBADimension;

public class PaySubscribeAdapter extends MBABaseAdapter<ColumnDetailModel.SubscribesBean> {
    /**
     * Starts at 0, so the row at position 0 is highlighted until setCurIndex is called.
     */
    private int curIndex;

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int index) {
        curIndex = index;
        // A full refresh is needed because two rows change: the one losing the highlight and the
        // one gaining it.
        notifyDataSetChanged();
    }

    @Override
    protected int layoutId() {
        return 2131493493;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new PaySubscribeHolder(itemView);
    }

    class PaySubscribeHolder extends MBABaseViewHolder<ColumnDetailModel.SubscribesBean> {
        TextView tvDays;
        TextView tvNote;
        LinearLayout llParent;

        public PaySubscribeHolder(View itemView) {
            super(itemView);
            tvDays = itemView.findViewById(R.id.tv_days);
            tvNote = itemView.findViewById(R.id.tv_note);
            llParent = itemView.findViewById(R.id.ll_parent);
        }

        @Override
        protected void bindData(ColumnDetailModel.SubscribesBean item) {
            // The tag must hold an Integer position at this point, or the cast throws.
            int pos = (int) itemView.getTag();
            if (curIndex == pos) {
                llParent.setBackgroundResource(2131232420);
                tvDays.setTextColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            } else {
                llParent.setBackgroundResource(2131232421);
                tvDays.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100292));
            }
            // The separator inserted here is the same string searched for below, marking where the
            // enlarged part ends.
            String formatInfo = item.getDays() + item.getShow_unit_info() + StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney(item.getPrice());
            SpannableStringBuilder builder = new SpannableStringBuilder(formatInfo);
            // AbsoluteSizeSpan(int) takes pixels, so 18sp is converted first.
            int s18 = MBADimension.sp2px(18);
            // indexOf gives the first occurrence, so the span covers characters 0 up to but not
            // including it; for example, if days and unit take 5 characters, characters 0 to 4 are
            // drawn at 18sp.
            int add = formatInfo.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
            builder.setSpan(new AbsoluteSizeSpan(s18), 0, add, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDays.setText(builder);

            tvNote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney(item.getDay_price()));
        }
    }
}
