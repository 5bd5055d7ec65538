/*
 * Binds room users into rows with a rounded avatar and a nickname, and applies the same layout
 * parameters to every item through setLayoutParam2 with 10 and 15.
 */
package com.garvirel.android.modules.livestreaming.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

/**
 * 视频聊天管理用户头像
 */
public class LiveUserManagerAdapter extends MBABaseAdapter<LiveUserInfoModel> {

    @Override
    protected int layoutId() {
        return 2131493451;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<LiveUserInfoModel> {

        private ImageView imageView;
        private TextView tvName;

        public Holder(View view) {
            super(view);
            imageView = view.findViewById(2131297567);
            tvName = view.findViewById(R.id.tv_name);
        }

        @Override
        protected void bindData(LiveUserInfoModel model) {
            setLayoutParam2(itemView, 10, 15);
            // The avatar shows a placeholder until the image loads. The nickname is set as it is,
            // with no fallback for empty names, unlike LiveUserGuestAdapter.
            ImageLoader.load(model.getRu_user_avatar()).placeholder(2131232149).isRoundNew().into(imageView);
            tvName.setText(model.getRu_user_nickname());
        }
    }
}
