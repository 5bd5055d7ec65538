/*
 * Binds each string in the list to the tv_empty text view of the item_header layout.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;

public class EmptyAdapter extends MBABaseAdapter<String> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new EmptyHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_header;
    }

    public class EmptyHolder extends MBABaseViewHolder<String> {
        private TextView tvEmpty;

        private EmptyHolder(View view) {
            super(view);
            tvEmpty = view.findViewById(R.id.tv_empty);
        }

        @Override
        public void bindData(String model) {
            // A null string gives an empty TextView, as TextView.setText treats null as empty
            // text.
            tvEmpty.setText(model);
        }
    }
}
