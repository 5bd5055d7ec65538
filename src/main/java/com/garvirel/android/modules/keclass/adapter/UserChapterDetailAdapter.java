/*
 * Each row shows a chapter title and, under it, a nested vertical list of that chapter's
 * materials, rendered by ClassStudyDetailListAdapter.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.keclass.model.UserChapterDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class UserChapterDetailAdapter extends MBABaseAdapter<UserChapterDetailModel> {

    @Override
    protected int layoutId() {
        return R.layout.study_detail_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    private class Holder extends MBABaseViewHolder<UserChapterDetailModel> {

        private TextView tvTitle;
        private RecyclerView recyclerView;
        private ClassStudyDetailListAdapter adapter;


        @Override
        protected void bindData(UserChapterDetailModel model) {
            tvTitle.setText(model.getTitle());
            // A fresh inner adapter is made on every bind, so a reused row never shows the
            // previous chapter's materials.
            adapter = new ClassStudyDetailListAdapter();
            adapter.setDataList(model.getMaterials());
            recyclerView.setAdapter(adapter);

        }

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            // The layout manager is set once here, because a RecyclerView lays out no items
            // without one.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

}
