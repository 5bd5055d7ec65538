/*
 * A single-choice list of config option names, where the row at curPosition is marked through the
 * TextView's selected state.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.framework.app.model.UserInfoConfigModel;

public class OptionsAdapter extends MBABaseAdapter<UserInfoConfigModel.ConfigMoel> {

    /**
     * -1 means nothing is selected, so no row matches until setCurPosition is called;
     * getCurPosition lets callers read the choice.
     */
    private int curPosition = -1;

    public int getCurPosition() {
        return curPosition;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_opt_dismiss;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new HomeZxAdHolder(view);
    }

    class HomeZxAdHolder extends MBABaseViewHolder<UserInfoConfigModel.ConfigMoel> {
        TextView tvTitle;

        public HomeZxAdHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        protected void bindData(UserInfoConfigModel.ConfigMoel moel) {
            tvTitle.setText(moel.getName());
            // Compares the layout position and sets only the selected flag, so the visible change
            // depends on how the layout styles the selected state.
            tvTitle.setSelected(getLayoutPosition() == curPosition);
        }
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        // A full refresh, so the previously selected row is cleared as well.
        notifyDataSetChanged();
    }
}
