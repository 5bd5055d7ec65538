/*
 * Shows one row per MemberListInfoModel, with the member's avatar loaded as a circle and the
 * nickname beside it.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class MemberChooseAdapter extends MBABaseAdapter<MemberListInfoModel> {

    @Override
    protected int layoutId() {
        return R.layout.member_choose_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    private class Holder extends MBABaseViewHolder<MemberListInfoModel>{


        private ImageView image;
        private TextView tvName;

        @Override
        protected void bindData(MemberListInfoModel model) {
            // The default avatar drawable is shown as a placeholder while the remote image loads.
            ImageLoader.load(model.getAvatar()).placeholder(R.drawable.img_logo_avatar_default).isCircle().into(image);
            tvName.setText(model.getNickname());
        }

        /**
         * Views are looked up once here, and each later bindData call reuses them.
         */
        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
