/*
 * Binds one material row inside a column of StudyEditCourseAdapter: its title, a type icon, and a
 * selection icon whose activated state mirrors the model's select flag. The parent adapter flips
 * that flag on click and calls notifyItemChanged or notifyDataSetChanged, so this bind only reads
 * it.
 */
package com.garvirel.android.modules.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class StudyEditCourseItemAdapter extends MBABaseAdapter<MaterialListModel> {

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_study_course_edit2_layout;
    }

    private class Holder extends MBABaseViewHolder<MaterialListModel> {
        private ImageView ivType;
        private ImageView ivSelect;
        private TextView tvTitle;

        public Holder(View itemView) {
            super(itemView);
            ivType = itemView.findViewById(R.id.iv_type);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvTitle = itemView.findViewById(R.id.tv_title_name);
        }

        @Override
        public void bindData(MaterialListModel entity) {
            if (entity == null)
                return;
            tvTitle.setText(entity.getTitle());
            // Audio media types get h_kc_video, and every other type gets h_kc_kiwi.
            if (CourseStringUtil.isAudio(entity.getMedia_type()))
                ivType.setImageResource(R.mipmap.h_kc_video);
            else ivType.setImageResource(R.mipmap.h_kc_kiwi);
            // Both branches set the state, so a recycled row drops the previous material's
            // selection.
            if (entity.isSelect())
                ivSelect.setActivated(true);
            else ivSelect.setActivated(false);
        }
    }
}
