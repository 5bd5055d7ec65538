/*
 * Lists saved NewsInfoModel items, each row with a thumbnail, a title and a checkbox used in edit
 * mode. setEdit toggles the mode and rebinds every row. bindData shows the checkbox only in edit
 * mode and sets it from the item's choose flag, so the selection is kept in the models, not in the
 * views.
 */
package com.garvirel.android.modules.news.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.framework.imageloader.ImageLoader;

public class MyNewsAdapter extends MBABaseAdapter<NewsInfoModel> {
    private boolean isEdit = false;

    @Override
    protected int layoutId() {
        return 2131493479;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new BrilliantNewsHolder(itemView);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Leaving edit mode clears every item's choose flag, so the next edit session starts with
        // nothing selected.
        if (!edit) {
            for (NewsInfoModel item : getDataList()) {
                item.setChoose(false);
            }
        }
        notifyDataSetChanged();
    }

    class BrilliantNewsHolder extends MBABaseViewHolder<NewsInfoModel> {
        ImageView ivIcon;
        CheckBox cbCheack;
        TextView tvTitle;

        @Override
        protected void bindData(NewsInfoModel dataItem) {
            // Only imagethumb is loaded, with no placeholder.
            ImageLoader.load(dataItem.getImagethumb()).into(ivIcon);
            tvTitle.setText(dataItem.getTitle());
            cbCheack.setChecked(dataItem.isChoose());
            if (isEdit())
                cbCheack.setVisibility(View.VISIBLE);
            else
                cbCheack.setVisibility(View.GONE);
        }

        public BrilliantNewsHolder(View itemView) {
            super(itemView);
            cbCheack = itemView.findViewById(R.id.cb_cheack);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            // The cast requires tvTitle's parent to be a RelativeLayout. Centring the title and
            // hiding iv_come happen once, when the holder is built, not on each bind.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            tvTitle.setLayoutParams(layoutParams);
            View iv_come = itemView.findViewById(R.id.iv_come);
            iv_come.setVisibility(View.GONE);
        }
    }
}
