/*
 * Lists recently bought courses in item_study_lately_buy_course rows that show each course's title
 * and its logo with corner radius 4. Tapping a row passes that course to keDataLoadHelper.isInPlan
 * together with the activity that is current at that moment.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.helper.keDataLoadHelper;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;

public class StudyLatelyBuyCourseAdapter extends MBABaseAdapter<MyCourseModel.DataBean> {

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new StudyLatelyBuyCourseAdapter.Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_study_lately_buy_course;
    }

    /**
     * The three views are found once in the constructor, and constraintLayout serves as the
     * clickable area of the row.
     */
    class Holder extends MBABaseViewHolder<MyCourseModel.DataBean> {
        ConstraintLayout constraintLayout;
        ImageView ivImage;
        TextView tvTitle;

        @Override
        protected void bindData(final MyCourseModel.DataBean model) {
            tvTitle.setText(model.getTitle());
            ImageLoader.load(model.getLogo()).isRound(4).into(ivImage);
            // The listener is set again on each bind and captures the final model, so a tap acts
            // on the course currently bound to the row, and isInPlan receives null as its second
            // argument.
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keDataLoadHelper.isInPlan(MBAContextManager.getInstance().getCurActivity(), null, model);
                }
            });
        }

        public Holder(View view) {
            super(view);
            constraintLayout = view.findViewById(R.id.const_layout);
            ivImage = view.findViewById(R.id.iv_image);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
