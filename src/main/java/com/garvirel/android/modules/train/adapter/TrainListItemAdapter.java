/*
 * Binds each training entry to a card showing its title and scene text, asking the base adapter to
 * adjust the card's bottom margin.
 */
package com.garvirel.android.modules.train.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.train.model.TrainListModel;

public class TrainListItemAdapter extends MBABaseAdapter {
    @Override
    protected int layoutId() {
        return R.layout.item_train_list;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Holds the views of a single training card inside a group's nested list.
     */
    class Holder extends MBABaseViewHolder<TrainListModel.TrainListChildModel> {

        private ConstraintLayout cl_parent;
        private TextView tvTitle;
        private TextView tvScene;

        public Holder(View view) {
            super(view);

            cl_parent = view.findViewById(R.id.cl_parent);
            tvTitle = view.findViewById(R.id.tv_train_name);
            tvScene = view.findViewById(R.id.tv_train_desc);
        }

        @Override
        protected void bindData(TrainListModel.TrainListChildModel data) {
            // Passes the card container with 12 and 0 to the base class's setLastMarginBottom
            // before the texts are set; it runs on every bind, so a recycled card never keeps a
            // margin decided for its previous item.
            setLastMarginBottom(cl_parent,12,0);
            tvTitle.setText(data.getTitle());
            tvScene.setText(data.getScene());
        }
    }
}
