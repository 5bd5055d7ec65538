/*
 * Lists open group-buy offers, each with its own countdown. One CountDownTimer, started in the
 * constructor, ticks every second for the life of the adapter. Each tick first decrements
 * remain_time on every entity in the shared list, then refreshes the time text of every holder
 * registered in holderList. onBindViewHolder registers holders and points each one at its current
 * entity, so the ticks update whatever entity a recycled row now shows. Rows that reach zero are
 * dropped from the refresh set and reported through OnIsCountTimerFinishListener, and
 * cancelCountDownTimer stops the ticking.
 */
package com.garvirel.android.modules.ke.adapter;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookListModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CourseGroupBookListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the holders that have been bound and still have time left; binding adds to it and the
     * tick loop reads and prunes it.
     */
    private List<MyHolder> holderList = new ArrayList<>();
    private List<CourseGroupBookListModel.ListEntity> list;
    private CountDownTimer countDownTimer;
    private OnJoinClickListener listener;
    private OnIsCountTimerFinishListener finishListener;

    public CourseGroupBookListAdapter(List<CourseGroupBookListModel.ListEntity> list) {
        this.list = list;
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so the timer in effect never finishes
        // and onFinish stays empty; ticks arrive every 1000 ms.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (CourseGroupBookListAdapter.this.list.size() == 0) {
                    return;
                }
                for (CourseGroupBookListModel.ListEntity entity : CourseGroupBookListAdapter.this.list) {
                    // Counts down every entity, visible or not, by one unit per tick and clamps at
                    // zero: 3 becomes 2, while 1 and 0 both become 0.
                    int time = entity.getRemain_time() - 1;
                    if (time <= 0) {
                        entity.setRemain_time(0);
                    } else {
                        entity.setRemain_time(time);
                    }
                }
                Iterator<MyHolder> iterator = holderList.iterator();
                while (iterator.hasNext()) {
                    MyHolder holder = iterator.next();
                    int time = holder.getEntity().getRemain_time();
                    // At zero the holder gets a fixed text and leaves the list, so finish() fires
                    // once per holder; removing through the iterator avoids a
                    // ConcurrentModificationException. finishListener is called without a null
                    // check, so the listener must be set before any countdown ends.
                    if (time == 0) {
                        holder.tvTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        iterator.remove();
                        finishListener.finish();
                    } else {
                        holder.tvTime.setText(DateFormatUtis.parseTimeHHmmss1(time));
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the ticks. Nulling the field makes repeat calls no-ops, and nothing in the adapter
     * restarts the timer afterwards.
     */
    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder viewHolder = (MyHolder) holder;
        // The position is captured at bind time, so the click callback reports the row's position
        // as of its last bind.
        final int adapterPosition = holder.getAdapterPosition();
        CourseGroupBookListModel.ListEntity entity = list.get(adapterPosition);
        ImageLoader.load(entity.getUser_avatar()).placeholder(2131232801).isCircle().into(viewHolder.ivHead);
        viewHolder.tvName.setText(entity.getUser_realname());
        // Remaining places are the required count minus the joined count, both parsed from
        // strings: "5" and "3" give 2. A non-numeric value throws NumberFormatException here.
        int less = Integer.parseInt(entity.getNumber()) - Integer.parseInt(entity.getJoin_number());
        viewHolder.tvNeedPeoPle.setText(String.valueOf(less));
        viewHolder.setEntity(entity);
        viewHolder.tvTime.setText(DateFormatUtis.parseTimeHHmmss(entity.getRemain_time()));
        // A recycled holder is already in the list, so this check keeps each holder in it only
        // once; setEntity above moves its ticks onto the new entity.
        if (!holderList.contains(viewHolder)) {
            holderList.add(viewHolder);
        }
        viewHolder.tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.click(viewHolder, list, adapterPosition);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493359, parent, false);
        return new MyHolder(view);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvNeedPeoPle;
        TextView tvJoin;
        TextView tvTime;
        CourseGroupBookListModel.ListEntity entity;

        private MyHolder(View itemView) {

            super(itemView);
            ivHead = (ImageView) itemView.findViewById(2131297575);
            tvName = (TextView) itemView.findViewById(2131299684);
            tvNeedPeoPle = (TextView) itemView.findViewById(2131299685);
            tvJoin = (TextView) itemView.findViewById(2131299683);
            tvTime = (TextView) itemView.findViewById(2131299686);
            // Colours the join button once per holder through GradientDrawableHelper, so binding
            // does not repeat it.
            GradientDrawableHelper.whit(tvJoin).setColor(2131099866);
        }

        public CourseGroupBookListModel.ListEntity getEntity() {
            return entity;
        }

        public void setEntity(CourseGroupBookListModel.ListEntity entity) {
            this.entity = entity;
        }
    }

    public void setOnJoinClickListener(OnJoinClickListener listener) {
        this.listener = listener;
    }

    public interface OnJoinClickListener {
        void click(MyHolder holder, List<CourseGroupBookListModel.ListEntity> list, int position);
    }

    public void setOnIsCountTimerFinishListener(OnIsCountTimerFinishListener listener) {
        this.finishListener = listener;
    }

    public interface OnIsCountTimerFinishListener {
        void finish();
    }
}
