/*
 * Lists review opinions on a question, one row per audit entry, binding the reviewer's user name,
 * the reason and the comment into three text views. Each row takes these three strings from its
 * entry; nothing else changes per row.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.appgame.model.AuditResultModel;

public class GameExamSuggestAdapter extends MBABaseAdapter<AuditResultModel.AuditsBean> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new GameExamSuggestHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_exam_suggest_item;
    }

    class GameExamSuggestHolder extends MBABaseViewHolder<AuditResultModel.AuditsBean> {
        ImageView ivIcon;
        TextView tvName;
        TextView tvReason;
        TextView tvComment;

        @Override
        protected void bindData(AuditResultModel.AuditsBean bean) {
            // Fields are passed to setText as given; bindData does no formatting or null handling
            // of its own.
            tvName.setText(bean.getUser());
            tvReason.setText(bean.getReason());
            tvComment.setText(bean.getComment());
        }

        public GameExamSuggestHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_game_message_icon);
            tvName = (TextView) view.findViewById(R.id.tv_game_suggest_name);
            tvReason = (TextView) view.findViewById(R.id.tv_game_suggest_reason);
            tvComment = (TextView) view.findViewById(R.id.tv_game_suggest_suggest);
        }
    }
}
