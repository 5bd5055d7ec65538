/*
 * Lists past search keys by reusing the course list item layout. The holder hides two of that
 * layout's views and puts a history icon in place of the course icon, and each bind only writes
 * the key text.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;

public class SearchHistoryAdapter extends MBABaseAdapter<String> {
    @Override
    protected int layoutId() {
        return R.layout.item_my_course;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new SearchHistoryHolder(view);
    }

    class SearchHistoryHolder extends MBABaseViewHolder<String> {
        ImageView ivIcon;
        TextView tvKey;

        public SearchHistoryHolder(View itemView) {
            super(itemView);
            // These changes do not depend on the row, so they run once per holder rather than on
            // every bind.
            View view = itemView.findViewById(R.id.v_my_course_item);
            view.setVisibility(View.GONE);
            View vLine = itemView.findViewById(R.id.v_my_course_item_line);
            vLine.setVisibility(View.GONE);
            ivIcon = itemView.findViewById(R.id.iv_my_course_item_ic);
            ivIcon.setImageResource(R.mipmap.ic_search_history);
            tvKey = itemView.findViewById(R.id.tv_my_course_item_name);
        }

        @Override
        protected void bindData(String key) {
            tvKey.setText(key);

        }
    }
}
