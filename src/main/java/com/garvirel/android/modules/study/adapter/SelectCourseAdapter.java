/*
 * Binds selectable course rows: each MyCourseModel.DataBean supplies a title, a round thumbnail
 * with the default head image as placeholder, and a checkbox state.
 */
package com.garvirel.android.modules.study.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class SelectCourseAdapter extends MBABaseAdapter<MyCourseModel.DataBean> {

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_select_course_layout;
    }

    class Holder extends MBABaseViewHolder<MyCourseModel.DataBean> {
        TextView tvTitle;
        ImageView imageView2;
        CheckBox cbCheck;
        public Holder(View itemView) {
            super(itemView);
            imageView2 = (ImageView) itemView.findViewById(R.id.imageview2);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            cbCheck = (CheckBox) itemView.findViewById(R.id.cb_check);
        }
        @Override
        protected void bindData(MyCourseModel.DataBean data) {
            // The checkbox is set from the model on every bind, so a recycled row never keeps the
            // previous course's check mark. This adapter does not write a tap on the box back to
            // the model.
            cbCheck.setChecked(data.isSelect());
            tvTitle.setText(data.getTitle());
            ImageLoader.load(data.getThumb_logo()).placeholder(R.mipmap.g_default_head).isRound().into(imageView2);
        }
    }

}
