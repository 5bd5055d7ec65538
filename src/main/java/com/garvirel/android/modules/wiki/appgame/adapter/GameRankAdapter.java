/*
 * Draws a ranking list where each row shows the rank, the user name and a score formatted by
 * MBAStringUtils.parseRankScore. The first three positions get gold, silver and bronze badge
 * backgrounds with white text; every other row shows a plain rank in the search_main_text colour.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.appgame.model.GameRankingModel;
import com.garvirel.framework.utils.MBAStringUtils;

public class GameRankAdapter extends MBABaseAdapter<GameRankingModel.ListBean> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new GameRankHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_rank_item;
    }

    class GameRankHolder extends MBABaseViewHolder<GameRankingModel.ListBean> {
        TextView tvRankNum;
        ImageView ivUserImage;
        TextView tvUserName;
        TextView tvScoreNum;

        @SuppressLint("NonConstantResourceId")
        @Override
        protected void bindData(GameRankingModel.ListBean bean) {
            // The badge is chosen by layout position, not by the rank value in the bean, so it
            // relies on the list being sorted with the leader at position 0. Example: the row at
            // position 1 gets the silver badge whatever its rank text says.
            if (getLayoutPosition() == 0) {
                tvRankNum.setBackgroundResource(R.drawable.bg_ranking_gold);
                tvRankNum.setTextColor(Color.WHITE);
            } else if (getLayoutPosition() == 1) {
                tvRankNum.setBackgroundResource(R.drawable.bg_ranking_sliver);
                tvRankNum.setTextColor(Color.WHITE);
            } else if (getLayoutPosition() == 2) {
                tvRankNum.setBackgroundResource(R.drawable.bg_ranking_bronze);
                tvRankNum.setTextColor(Color.WHITE);
            } else {
                // Resource id 0 clears the background; every branch resets both background and
                // text colour, so a recycled badge row loses its styling.
                tvRankNum.setBackgroundResource(0);
                tvRankNum.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.search_main_text));
            }
            tvRankNum.setText(bean.getRand());
            tvUserName.setText(bean.getUsername());
            // The raw score goes through parseRankScore for display; the text shown is whatever
            // that helper returns.
            tvScoreNum.setText(MBAStringUtils.parseRankScore(bean.getScore()));
        }

        @SuppressLint("NonConstantResourceId")
        public GameRankHolder(View view) {
            super(view);
            tvRankNum = (TextView) view.findViewById(R.id.tv_rank_num);
            ivUserImage = (ImageView) view.findViewById(R.id.iv_rank_user_image);
            tvUserName = (TextView) view.findViewById(R.id.tv_rank_user_name);
            tvScoreNum = (TextView) view.findViewById(R.id.tv_rank_user_rank_score);
        }
    }
}
