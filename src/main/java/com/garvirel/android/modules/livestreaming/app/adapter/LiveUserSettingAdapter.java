/*
 * Shows setting toggles as checkbox icons with titles; each item supplies the background drawable,
 * the checked state and the title. Taps are reported by position to OnImageClickListener, and the
 * adapter itself does not change the model, so the caller updates it and rebinds.
 */
package com.garvirel.android.modules.livestreaming.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserSettingModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class LiveUserSettingAdapter extends MBABaseAdapter<LiveUserSettingModel> {
    /**
     * Called from every checkbox tap with no null check, so it must be set before rows are tapped.
     */
    private OnImageClickListener listener;

    @Override
    protected int layoutId() {
        return 2131493452;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    private class Holder extends MBABaseViewHolder<LiveUserSettingModel> {
        private CheckBox cbImage;
        private TextView tvTitle;

        public Holder(View view) {
            super(view);
            cbImage = view.findViewById(R.id.cb_image);
            tvTitle = view.findViewById(R.id.tv_title);
        }

        @Override
        protected void bindData(LiveUserSettingModel model) {
            cbImage.setBackground(ContextCompat.getDrawable(cbImage.getContext(), model.getImage()));
            // The checkbox toggles itself when tapped, but this call restores the model's isSelect
            // on each bind, so the model's state wins.
            cbImage.setChecked(model.isSelect());
            tvTitle.setText(model.getTitle());

            cbImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it reflects the row's current
                    // place in the list.
                    listener.click(getAdapterPosition());
                }
            });
        }
    }

    public interface OnImageClickListener {
        void click(int position);
    }

}
