/*
 * Lists audio items that have a trial end time, each with a title, a VIP badge and a countdown to
 * that time. bindData clears the row margins and checks the end time, then hands it to
 * setCountdownTime, which parses it and either starts the countdown with the remaining
 * milliseconds or hides it.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.CountdownView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.utils.MBAStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayTryListenHomeAdapter extends MBABaseAdapter<WikiAudioMode> {

    @Override
    protected int layoutId() {
        return R.layout.wiki_item_play_try_listen_home;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<WikiAudioMode> {
        TextView tvTitle;

        private ImageView ivVip;

        private ConstraintLayout ll_parent;
        private CountdownView countdownView;
        private TextView day;
        private TextView hour;
        private TextView minute;

        public Holder(View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivVip = itemView.findViewById(R.id.iv_vip);
            countdownView = itemView.findViewById(R.id.countdownView);
        }

        @Override
        public void bindData(WikiAudioMode mode) {
            // Zeroes all four margins of the row on each bind.
            setLinnerNormalMargin(itemView, 0, 0, 0, 0);
            String end_time = mode.getAudition_endtime();
            // When the end time matches this fixed string, binding stops here, so the countdown,
            // badge and title are not set for that item.
            if (end_time.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                return;
            }
            setCountdownTime(end_time);
            ivVip.setVisibility(mode.isAudition()? View.GONE:View.VISIBLE);

            String title = MBAStringUtils.toDBC(mode.getTitle());
            tvTitle.setText(title);
        }


        /**
         * Parses the time with a fixed date pattern, and a time already past hides the countdown.
         * For example, an end of 10:00:00 with the clock at 09:58:00 gives a remainder of 120000
         * ms. Any exception, such as a string that does not match the pattern, is ignored and
         * leaves the countdown as it was.
         */
        private void setCountdownTime(String time) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Date date = format.parse(time);
                long endTime = date.getTime();
                long currentTime = System.currentTimeMillis();
                if (currentTime < endTime) {
                    //剩余时间
                    long remainder = endTime - currentTime;
                    // Starts the view counting down from the remaining milliseconds before making
                    // it visible.
                    countdownView.start(remainder);
                    countdownView.setVisibility(View.VISIBLE);


                } else {
                    countdownView.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {

            }
        }
    }
}
