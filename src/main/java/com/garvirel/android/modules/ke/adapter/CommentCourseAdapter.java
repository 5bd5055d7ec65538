/*
 * Shows one StudentCommentModel per row as a type label, comment text and an editable star rating,
 * and keeps the model's score in step with the bar: changes made on the bar are written back into
 * the model and then redisplayed through setScore.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.StudentCommentModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.view.AndRagingBar.AndRatingBar;

public class CommentCourseAdapter extends MBABaseAdapter<StudentCommentModel> {

    @Override
    protected int layoutId() {
        return 2131493354;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View parentView) {
        return new Holder(parentView);
    }

    private class Holder extends MBABaseViewHolder<StudentCommentModel>{

        private TextView tvType;
        private TextView tvContent;
        private TextView tvScore;
        private AndRatingBar ratingBar;

        public Holder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvScore = itemView.findViewById(R.id.tv_score);
            ratingBar = itemView.findViewById(R.id.ratingBar);

        }

        @Override
        protected void bindData(StudentCommentModel model) {
            // A null model returns early, leaving whatever the recycled row showed before.
            if (model == null) return;
            tvType.setText(model.getType());
            tvContent.setText(model.getContent());
            setScore(model.getScore());

            ratingBar.setRating(model.getScore());
            // A new listener replaces the previous one on each bind, so rating edits only ever
            // update the model the row currently shows.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    model.setScore(rating);
                    setScore(model.getScore());
                }
            });

        }
        /**
         * The score text is shown only when the value is exactly 0; for example, 0.0f displays
         * "0.0" followed by a fixed suffix. Any other score hides the view with GONE, so it takes
         * no space.
         */
        private  void setScore(float value){
            if (value == 0) {
                tvScore.setText(value+ StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvScore.setVisibility(View.VISIBLE);
            } else {
                tvScore.setVisibility(View.GONE);
            }
        }
    }
}
