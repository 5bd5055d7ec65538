/*
 * Lists MyDocTopicListModel entries, each row showing a title, a line joining file count and score
 * with fixed text, and the update time behind a fixed prefix.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.MyDocTopicListModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class MyDocTopicListAdapter extends MBABaseAdapter<MyDocTopicListModel> {

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return 2131493473;
    }

    private class Holder extends MBABaseViewHolder<MyDocTopicListModel> {

        private TextView tvTitle, tvStar, tvTime;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(2131300061);
            tvStar = itemView.findViewById(2131300007);
            tvTime = itemView.findViewById(2131300053);
        }

        @Override
        protected void bindData(MyDocTopicListModel model) {
            // A null model leaves the recycled row's previous text in place.
            if (model == null) {
                return;
            }
            setLinnerNormalMargin(itemView, 15);
            tvTitle.setText(model.getTitle());
            // Built in a fixed order: file count, fixed text, score, fixed text; the time line is
            // the fixed prefix followed by the raw updatetime string.
            tvStar.setText(model.getFilecount() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getScore() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getUpdatetime());
        }
    }
}
