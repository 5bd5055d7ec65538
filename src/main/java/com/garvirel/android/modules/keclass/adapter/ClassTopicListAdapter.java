/*
 * Binds class topic entries into rows that show a cover image, a title and an introduction, and
 * applies a margin of 15 on all four sides on each bind.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.modules.keclass.model.ClassTopicListModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class ClassTopicListAdapter extends MBABaseAdapter<ClassTopicListModel> {
    @Override
    protected int layoutId() {
        return 2131493344;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<ClassTopicListModel> {
        private ImageView ivImage;
        private TextView tvName;
        private TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(2131297559);
            tvName = itemView.findViewById(2131299818);
            tvContent = itemView.findViewById(2131299480);
        }

        @Override
        protected void bindData(ClassTopicListModel model) {
            // A null entry is skipped entirely, so neither the margin nor any text is set for that
            // row.
            if (model == null) return;
            // Applied on every bind with the same four values, so every row gets identical spacing
            // whatever it held before.
            setLinnerNormalMargin(itemView, 15, 15, 15, 15);
            // Loaded without the placeholder or shape options that the other adapters here pass.
            ImageLoader.load(model.getCt_image()).into(ivImage);
            tvName.setText(model.getCt_title());
            tvContent.setText(model.getCt_introduction());
        }
    }
}
