/*
 * Shows category tags in a grid, each with a one-line, ellipsized, centred name and an optional
 * clear icon. The isShowClear flag is read in two places: in each holder's constructor to choose
 * the item margins, and in bindData to show or hide the icon. setShowClear only stores the flag,
 * so icon visibility follows on the next rebind while holders already created keep their margins.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.appgame.model.CategoryBean;

public class GameCategoryAdapter extends MBABaseAdapter<CategoryBean> {
    private boolean isShowClear;

    public GameCategoryAdapter(boolean isShowClear) {
        this.isShowClear = isShowClear;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new GameCategoryHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_category_item;
    }

    public void setShowClear(boolean isShowClear) {
        this.isShowClear = isShowClear;
    }

    class GameCategoryHolder extends MBABaseViewHolder<CategoryBean> {
        TextView tvTitle;
        ImageView ivClear;
        RelativeLayout rlContent;

        @SuppressLint({"NonConstantResourceId", "ResourceAsColor"})
        @Override
        protected void bindData(CategoryBean bean) {
            // Visibility is set on both branches because holders are recycled and may carry the
            // state of a previous bind.
            if (isShowClear) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }
            tvTitle.setText(bean.getName());
        }

        @SuppressLint("NonConstantResourceId")
        public GameCategoryHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_game_tag_title);
            // One line with an end ellipsis keeps long names from growing the grid cell.
            tvTitle.setLines(1);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            ivClear = (ImageView) view.findViewById(R.id.iv_clear);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            // 文字居中显示
            tvTitle.setGravity(Gravity.CENTER);
            // The casts only succeed when rl_content's params are GridLayoutManager params, as
            // when it is the item root of a RecyclerView laid out by a GridLayoutManager. Margins
            // are passed directly as pixel values: 5 on each side with the clear icon, 1 without
            // it.
            if (isShowClear) {
                ivClear.setPadding(0, 0, 0, 0);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rlContent.getLayoutParams();
                layoutParams.setMargins(5, 5, 5, 5);
                rlContent.setLayoutParams(layoutParams);
            } else {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rlContent.getLayoutParams();
                layoutParams.setMargins(1, 1, 1, 1);
                rlContent.setLayoutParams(layoutParams);
            }
        }
    }
}
