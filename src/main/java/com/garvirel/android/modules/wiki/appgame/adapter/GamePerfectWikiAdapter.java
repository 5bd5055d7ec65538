/*
 * Lists wiki entries attached to a question being created, with a clear icon that removes an entry
 * from the adapter's own data list. setShowClear only stores the flag and bindData reads it, so
 * icon visibility changes on the next rebind.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.appgame.model.QuestionCreateModel;

public class GamePerfectWikiAdapter extends MBABaseAdapter<QuestionCreateModel.WikiBean> {

    private boolean isShowClear;

    public void setShowClear(boolean isShowClear) {
        this.isShowClear = isShowClear;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new GamePerfectWikiHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_category_item;
    }

    class GamePerfectWikiHolder extends MBABaseViewHolder<QuestionCreateModel.WikiBean> {
        TextView tvTitle;
        ImageView ivClear;

        @SuppressLint("NonConstantResourceId")
        @Override
        protected void bindData(QuestionCreateModel.WikiBean wikiBean) {
            if (isShowClear) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }
            tvTitle.setText(wikiBean.getTitle());
            // A new listener is set on each bind so that it captures the bean this recycled holder
            // now shows; a listener kept from an earlier bind would remove the wrong entry.
            ivClear.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View view) {
                    // List.remove(Object) drops the first element equal to the bean, then the
                    // whole list is rebound; the change is made only in this adapter's list.
                    getDataList().remove(wikiBean);
                    notifyDataSetChanged();
                }
            });
        }

        @SuppressLint("NonConstantResourceId")
        public GamePerfectWikiHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_game_tag_title);
            ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        }
    }
}
