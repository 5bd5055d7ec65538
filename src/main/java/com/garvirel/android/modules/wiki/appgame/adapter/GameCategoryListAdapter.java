/*
 * Lists category names using the same item layout as the grid category adapter, but with the clear
 * icon always hidden, so the rows act as plain labels. Each name is limited to one line and cut
 * with an ellipsis at the end.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.appgame.model.CategoryBean;

public class GameCategoryListAdapter extends MBABaseAdapter<CategoryBean> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new GameCategoryHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_category_item;
    }

    class GameCategoryHolder extends MBABaseViewHolder<CategoryBean> {
        TextView tvTitle;
        ImageView ivClear;
        RelativeLayout rlContent;

        @SuppressLint({"NonConstantResourceId", "ResourceAsColor"})
        @Override
        protected void bindData(CategoryBean bean) {
            // Only the name changes per row; the single-line and ellipsis settings are fixed once
            // in the constructor.
            tvTitle.setText(bean.getName());
        }

        @SuppressLint("NonConstantResourceId")
        public GameCategoryHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_game_tag_title);
            tvTitle.setLines(1);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            ivClear = (ImageView) view.findViewById(R.id.iv_clear);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            // Hidden once in the constructor; bindData never touches it, so it stays hidden for
            // the holder's whole life.
            ivClear.setVisibility(View.GONE);
        }
    }
}
