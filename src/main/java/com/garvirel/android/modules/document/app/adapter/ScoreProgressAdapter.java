/*
 * Shows a list of seek bars that can't be dragged, each set to the integer progress value of its
 * item.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.view.View;
import android.widget.SeekBar;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

/**
 * 进度条适配器
 */
public class ScoreProgressAdapter extends MBABaseAdapter<Integer> {

    private class Holder extends MBABaseViewHolder<Integer> {

        private SeekBar seekBar;

        public Holder(View itemView) {
            super(itemView);
            seekBar = itemView.findViewById(R.id.integral_progress_sk);
            //设置不可以拖动
            seekBar.setEnabled(false);
        }

        @Override
        protected void bindData(Integer dataModel) {
            // The Integer is unboxed here, so the item must not be null, and the value is used
            // against the seek bar's own max.
            seekBar.setProgress(dataModel);
        }
    }

    @Override
    protected int layoutId() {
        // Row layout resource, which must contain integral_progress_sk.
        return 2131493380;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }


}
