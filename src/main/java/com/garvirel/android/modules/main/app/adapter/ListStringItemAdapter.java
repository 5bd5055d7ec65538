/*
 * Shows a list of plain strings, one TextView per row, with 8 pixels of bottom padding after every
 * row except the last.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;

public class ListStringItemAdapter extends MBABaseAdapter<String> {
    @Override
    protected int layoutId() {
        return 2131493447;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    class Holder extends MBABaseViewHolder<String> {
        TextView title;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);

        }

        @Override
        protected void bindData(String item) {
            title.setText(item);
            // Padding is set in both branches because holders are recycled; without the else, a
            // row that was last before would keep zero padding after it moves up.
            if (getPosition() == getDataList().size() - 1) {
                itemView.setPadding(0, 0, 0, 0);
            } else {
                itemView.setPadding(0, 0, 0, 8);
            }
        }
    }
}
