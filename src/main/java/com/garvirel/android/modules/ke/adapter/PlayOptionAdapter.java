/*
 * Lists play options by name and highlights the one whose numeric value equals the adapter's focus
 * value by giving it a different text color. Callers move the highlight through setFocus, which
 * stores the value and requests a full rebind so every visible row recomputes its color.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.PlayOptionModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class PlayOptionAdapter extends MBABaseAdapter<PlayOptionModel> {
    /**
     * Starts at -2, so until setFocus is called no row is highlighted unless an option's own value
     * is -2.
     */
    private float value = -2;

    @Override
    protected int layoutId() {
        return 2131493499;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    class Holder extends MBABaseViewHolder<PlayOptionModel> {
        TextView textView;

        public Holder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_text);
        }

        @Override
        protected void bindData(PlayOptionModel data) {
            textView.setText(data.getName());

            if (PlayOptionAdapter.this.value == data.getValue()) {
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100297));
            } else {
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100321));
            }
        }
    }

    /**
     * A full refresh is used because the adapter does not track the positions of the old and new
     * highlighted rows.
     */
    public void setFocus(float value) {
        this.value = value;
        notifyDataSetChanged();
    }
}
