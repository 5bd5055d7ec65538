/*
 * Renders one cell per SecondKillListModel.DataEntity time slot: its start time as HH:mm, plus
 * either a not-started label or a live countdown to the slot's end. Every holder reads three
 * adapter fields. position picks the highlighted colour scheme and which of the two countdown
 * views may show. currentTime decides whether a slot has started. differenceTime is subtracted
 * from the device clock for the countdown. setPosition updates the first two and rebinds all rows,
 * while setDifferenceTime does not rebind, so it should be set before rows bind.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.SecondKillListModel;
import cn.iwgang.countdownview.CountdownView;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;

public class SecondKillTopAdapter extends MBABaseAdapter<SecondKillListModel.DataEntity> {

    /**
     * Index of the highlighted slot, matched against getAdapterPosition in bindData; defaults to
     * 0.
     */
    private int position;
    /**
     * Offset subtracted from System.currentTimeMillis. With a device clock of 1,000,500 ms and a
     * difference of 500, the adjusted now is 1,000,000.
     */
    private long differenceTime;
    /**
     * Used only for the not-started test in bindData; setCountdownTime computes its own now from
     * the device clock and differenceTime.
     */
    private long currentTime;

    public void setDifferenceTime(long differenceTime) {
        this.differenceTime = differenceTime;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new SecondHolder(view);
    }

    public void setPosition(int position, long currentTime) {
        this.position = position;
        // -1 keeps the previously set current time
        if (currentTime != -1) {
            this.currentTime = currentTime;
        }
        // Rebinds every row so both the previously and newly highlighted cells repaint.
        notifyDataSetChanged();
    }

    private class SecondHolder extends MBABaseViewHolder<SecondKillListModel.DataEntity> {
        private LinearLayout llParent;
        private TextView tvIsFinish;
        private TextView tvTime;
        private CountdownView countdownView;
        private CountdownView countdownView2;
        /**
         * Updated only in setCountdownTime, which runs only for started slots. On a not-started
         * bind it keeps the previous item's value, but that branch hides both countdowns anyway.
         */
        private boolean isCounting;

        private SecondHolder(View view) {
            super(view);
            llParent = view.findViewById(R.id.ll_parent);
            tvTime = view.findViewById(R.id.tv_time);
            tvIsFinish = view.findViewById(R.id.tv_is_finish);
            countdownView = view.findViewById(R.id.countdown_view);
            countdownView2 = view.findViewById(R.id.countdown_view2);
        }

        @Override
        protected void bindData(SecondKillListModel.DataEntity model) {
            setLinnerNormalMargin(itemView, 16, 8);
            long time = DateFormatUtis.dateToStamp(model.getSeckill_starttime());
            // A slot is not started while currentTime is before its start stamp. Its label is a
            // fixed text for today, or otherwise the formatted date followed by a fixed suffix.
            if (currentTime < time) {
                if (DateFormatUtis.isToday(model.getSeckill_starttime())) {
                    tvIsFinish.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    String data = DateFormatUtis.parseTime2(time);
                    tvIsFinish.setText(data + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                tvIsFinish.setVisibility(View.VISIBLE);
            } else {
                tvIsFinish.setVisibility(View.GONE);
                // For started slots the label is hidden and setCountdownTime decides whether a
                // countdown runs.
                setCountdownTime(model);
            }
            // The highlighted cell gets a red time on a white background and may show
            // countdownView. Other cells get a white time on a coloured background and may show
            // countdownView2. At most one countdown view is visible, and only while isCounting.
            if (position == getAdapterPosition()) {
                tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(), R.color.c_D72723));
                tvIsFinish.setTextColor(ContextCompat.getColor(tvTime.getContext(), R.color.c_99FFFFFF));
                tvIsFinish.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                GradientDrawableHelper.whit(llParent).setCornerRadius(MBADimension.dip2px(4)).setColor(R.color.c_ffffff);
                // The tvIsFinish visibility set above acts as the started/not-started flag here.
                if (tvIsFinish.getVisibility() == View.GONE) {
                    countdownView2.setVisibility(View.GONE);
                    countdownView.setVisibility(isCounting ? View.VISIBLE : View.GONE);
                } else {
                    countdownView2.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                    tvIsFinish.setVisibility(View.VISIBLE);
                }
            } else {
                tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(), R.color.c_ffffff));
                tvIsFinish.setTextColor(ContextCompat.getColor(tvTime.getContext(), R.color.c_A068AF));
                tvIsFinish.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                GradientDrawableHelper.whit(llParent).setCornerRadius(MBADimension.dip2px(4)).setColor(R.color.c_7E4190);
                if (tvIsFinish.getVisibility() == View.GONE) {
                    countdownView2.setVisibility(isCounting ? View.VISIBLE : View.GONE);
                    countdownView.setVisibility(View.GONE);
                } else {
                    countdownView2.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                    tvIsFinish.setVisibility(View.VISIBLE);
                }
            }
            tvTime.setText(DateFormatUtis.parseTimeHHmm(time));
        }

        private void setCountdownTime(SecondKillListModel.DataEntity model) {
            long startTime = DateFormatUtis.dateToStamp(model.getSeckill_starttime());
            long endTime = DateFormatUtis.dateToStamp(model.getSeckill_endtime());
            long currenttime = System.currentTimeMillis() - differenceTime;
            // Both comparisons are strict, so no countdown runs at exactly the start or end
            // instant. Example: start 1,000, end 4,000 and adjusted now 2,500 give isCounting true
            // and 1,500 ms remaining.
            isCounting = startTime < currenttime && currenttime < endTime;
            if (isCounting) {
                // Both views start with the same remaining time, so moving the highlight only
                // swaps which one is visible.
                countdownView.start(endTime - currenttime);
                countdownView2.start(endTime - currenttime);
            } else {
                countdownView.setVisibility(View.GONE);
                countdownView2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.item_second_kill_top;
    }
}
