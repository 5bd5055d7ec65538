/*
 * Shows the titles of wiki entries linked to a question under audit, one text view per row, using
 * the game_perfect_question layout.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.appgame.model.AuditQuestionModel;

public class GameWikiAdapter extends MBABaseAdapter<AuditQuestionModel.WikiBean> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new GameWikiHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_perfect_question;
    }

    class GameWikiHolder extends MBABaseViewHolder<AuditQuestionModel.WikiBean> {
        TextView tvWiki;

        @Override
        protected void bindData(AuditQuestionModel.WikiBean bean) {
            // Only the title is bound; no other field of the entry appears in the row.
            tvWiki.setText(bean.getTitle());
        }

        public GameWikiHolder(View view) {
            super(view);
            tvWiki = (TextView) view.findViewById(R.id.tv_perfect_question_wiki);
        }
    }
}
