/*
 * Lists each member's progress on one chapter item. A row shows the name, groups, duration with a
 * fixed suffix, a circular avatar with a fallback image, and a finished or not-finished icon.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassChapterListDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class ClassChapterListDetailAdapter extends MBABaseAdapter<ClassChapterListDetailModel> {
    @Override
    protected int layoutId() {
        return R.layout.item_chapter_detail;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<ClassChapterListDetailModel> {

        private TextView tvName;
        private TextView tvGroup;
        private TextView tvTime;
        private ImageView ivHead;
        private ImageView ivStatus;

        public Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvGroup = view.findViewById(R.id.tv_group);
            tvTime = view.findViewById(R.id.tv_time);
            ivHead = view.findViewById(R.id.iv_head);
            ivStatus = view.findViewById(R.id.iv_status);
        }

        @Override
        protected void bindData(ClassChapterListDetailModel model) {
            // The suffix is a fixed string appended to the raw duration value.
            tvTime.setText(model.getDuration()+StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The group names come already joined from the model's getGroupListString.
            tvGroup.setText(model.getGroupListString());
            tvName.setText(model.getMember_nickname());
            ImageLoader.load(model.getUser_avatar()).placeholder(R.mipmap.icon_avatar).isCircle().into(ivHead);
            // Only an is_complate value equal to a fixed string counts as finished. Any other
            // value, including null, shows the not-finished icon, because equals is called on the
            // constant.
            if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getIs_complate())){
                ivStatus.setImageResource(R.mipmap.icon_is_finish);
            }else{
                ivStatus.setImageResource(R.mipmap.icon_not_finish);
            }
        }
    }
}
