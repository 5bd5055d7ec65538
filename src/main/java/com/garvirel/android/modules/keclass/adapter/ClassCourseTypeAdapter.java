/*
 * Shows a list of KeTypeModel values as tags inside one tag flow layout per row. The holder finds
 * the ClassCourseTypeTagFlowLayout once, when it is constructed. Each bind passes the whole list
 * to that layout and sets a tag click listener.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.KeTypeModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.view.ClassCourseTypeTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ClassCourseTypeAdapter extends MBABaseAdapter<List<KeTypeModel>> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493330;
    }

    class Holder extends MBABaseViewHolder<List<KeTypeModel>> {
        /**
         * Looked up once in the constructor and reused on every bind, so a bind never searches the
         * view tree again.
         */
        private ClassCourseTypeTagFlowLayout tagflowlayout;

        public Holder(View itemView) {
            super(itemView);
            tagflowlayout=itemView.findViewById(R.id.tagflowlayout);
        }

        @Override
        protected void bindData(List<KeTypeModel> data) {

            tagflowlayout.setAdapter(data);
            // A new listener is built on every bind. It returns false for every tag and does
            // nothing else.
            tagflowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return false;
                }

            });
        }
    }
}
