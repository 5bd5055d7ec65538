/*
 * Shows a user's messages in the shared subject-item layout: the title view carries the message
 * id, the time view a date formatted by FormatHelper, and the content view the message body. The
 * content is cut to one line with an end ellipsis, set once per holder in the constructor.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.wiki.appgame.model.GameUserMessageModel;

public class GameMessageAdapter extends MBABaseAdapter<GameUserMessageModel.MessagesBean> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new GameMessageHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_subject_item;
    }

    class GameMessageHolder extends MBABaseViewHolder<GameUserMessageModel.MessagesBean> {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;

        @SuppressLint("NonConstantResourceId")
        @Override
        protected void bindData(GameUserMessageModel.MessagesBean bean) {
            tvTitle.setText(bean.getMsgid());
            // The raw time value goes straight to FormatHelper.formatDate; its unit and range are
            // whatever that helper expects.
            tvTime.setText(FormatHelper.formatDate(bean.getTime()));
            tvContent.setText(bean.getContent());
        }

        @SuppressLint("NonConstantResourceId")
        public GameMessageHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_game_subject_title);
            tvTime = (TextView) view.findViewById(R.id.tv_game_subject_time);
            tvContent = (TextView) view.findViewById(R.id.tv_game_subject_content);

            // Keeps every row the same height however long the message is; the full text stays in
            // the bean.
            tvContent.setLines(1);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
