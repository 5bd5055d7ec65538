/*
 * Shows document topic category children in a single-type list, each row holding the category name
 * and a mark that is visible only when the child's select flag is true.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.modules.document.app.model.DocTopicTypeModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

/**
 * 文档专题分类列表Adapter
 */

public class DocTopicTypeAdapter extends MBABaseAdapter<DocTopicTypeModel.Children> {

    @Override
    protected MBABaseViewHolder getViewHolder(final View itemView) {

        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return 2131493381;
    }

    private class Holder extends MBABaseViewHolder<DocTopicTypeModel.Children> {

        private TextView tvTitle;
        private ImageView ivSelect;

        public Holder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(2131300061);
            ivSelect = itemView.findViewById(2131297692);
        }

        @Override
        protected void bindData(DocTopicTypeModel.Children children) {
            if (children == null) {
                return;
            }
            tvTitle.setText(children.getCategory_name());
            // Visibility is set both ways on every bind so recycled rows never keep a stale mark;
            // selection state lives in the model, not in the holder.
            ivSelect.setVisibility(children.isSelect() ? View.VISIBLE : View.GONE);
        }
    }
}
