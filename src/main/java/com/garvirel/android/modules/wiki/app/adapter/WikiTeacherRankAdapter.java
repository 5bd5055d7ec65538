/*
 * Lists teachers with an avatar, a name and a progress bar. The bar's length shows each teacher's
 * vote count against a maximum shared by all rows.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherModel;
import com.garvirel.framework.imageloader.ImageLoader;

public class WikiTeacherRankAdapter extends MBABaseAdapter<WikiTeacherModel> {

    /**
     * Shared by all rows. The setter does not refresh the list, so set it before rows are bound;
     * left at 0, the bar has no range to fill.
     */
    private int maxProgress;     //进度条的最大值

    public void setMaxProgress(int maxProgress) {

        this.maxProgress = maxProgress;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {

        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return 2131493556;
    }

    class Holder extends MBABaseViewHolder<WikiTeacherModel> {
        ImageView image;
        TextView name;
        ProgressBar progressBar;

        @Override
        protected void bindData(final WikiTeacherModel model) {
            ImageLoader.load(model.getTeacher_avatar())
                    .placeholder(2131232801)
                    .isCircle()
                    .into(image);
            name.setText(model.getTeacher_name());
            // Max is set before progress, so the vote is measured against the new maximum. For
            // example, with max 200 and 50 votes the bar is a quarter full.
            progressBar.setMax(maxProgress);
            progressBar.setProgress(model.getVote());
        }
        public Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(2131297309);
            name = (TextView) itemView.findViewById(2131298212);
            progressBar = itemView.findViewById(R.id.pb_vip);
        }
    }
}
