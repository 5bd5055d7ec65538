/*
 * Binds question messages into rows that show the question text, the asker's nickname and a
 * circular avatar, which shows a placeholder until the image loads. Every row gets margins of 15
 * on each side through setLinnerNormalMargin.
 */
package com.garvirel.android.modules.livestreaming.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.livestreaming.app.model.MessageModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class ChatQuestionAdapter extends MBABaseAdapter<MessageModel> {
    @Override
    protected int layoutId() {
        return 2131493314;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<MessageModel> {

        private TextView tvContent, tvName;
        private ImageView ivHead;

        public Holder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_content);
            tvName = view.findViewById(R.id.tv_name);
            ivHead = view.findViewById(R.id.iv_head);
        }

        @Override
        protected void bindData(MessageModel model) {
            // There is no null guard, unlike ChatMessageAdapter, so each item in the list must be
            // non-null.
            setLinnerNormalMargin(itemView, 15, 15, 15, 15);
            tvContent.setText(model.getQuestion_content());
            tvName.setText(model.getUser_nickname());
            // The avatar is cropped to a circle, and the same placeholder is used as in the chat
            // message rows.
            ImageLoader.load(model.getUser_avatar()).placeholder(2131231896).isCircle().into(ivHead);
        }
    }
}
