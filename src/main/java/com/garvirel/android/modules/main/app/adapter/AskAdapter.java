/*
 * Shows ask-category titles and turns a tap on a row into an ad-style click. bindData stores the
 * bound entry in the holder, and the click listener set up in the constructor reads that entry's
 * landing page at tap time. It then hands the landing page to the shared ClickDistributeHelper
 * with the AD_DATA type.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.passport.model.AdModel;

public class AskAdapter extends MBABaseAdapter implements View.OnClickListener {
    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_ask;
    }

    public class Holder extends MBABaseViewHolder<WikiAudioCategoryModel.DataEntity> {

        private TextView tvTitle;
        private ConstraintLayout clParent;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            clParent = itemView.findViewById(R.id.cl_parent);

            // The listener is registered once per holder rather than per bind, and it reads
            // dataEntity when tapped, so it acts on the entry most recently bound to this view.
            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdModel landpage = dataEntity.getLandpage();
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.AD_DATA)
                            .setDataModel(landpage)
                            .click();
                }
            });
        }

        /**
         * Assigned by bindData and null before the first bind.
         */
        private WikiAudioCategoryModel.DataEntity dataEntity;

        @Override
        protected void bindData(WikiAudioCategoryModel.DataEntity model) {
            dataEntity = new WikiAudioCategoryModel.DataEntity();
            dataEntity = model;
            tvTitle.setText(model.getTitle());
        }
    }
}
