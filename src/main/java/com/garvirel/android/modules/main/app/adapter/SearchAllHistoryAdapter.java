/*
 * Shows past search terms, each with a close icon. Tapping the icon passes the row's current
 * adapter position to the registered OnDeleteClickListener, which handles any removal; the adapter
 * changes no data itself.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;

public class SearchAllHistoryAdapter extends MBABaseAdapter<String> {
    private OnDeleteClickListener listener;


    @Override
    protected int layoutId() {
        return 2131493516;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<String> {

        private TextView tvTitle;
        private ImageView ivClose;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivClose = itemView.findViewById(R.id.iv_close);
        }

        @Override
        protected void bindData(String item) {
            tvTitle.setText(item);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not bind time, so it reflects earlier
                    // deletions. It can be RecyclerView.NO_POSITION (-1) while a layout update is
                    // pending. The listener must be set before any tap.
                    listener.delete(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Receives the adapter position of the row whose close icon was tapped.
     */
    public interface OnDeleteClickListener {
        void delete(int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }
}
