/*
 * Renders the answer options of one single-choice task, showing each option's text with an icon.
 * The correct option gets a green tick. An option whose is_right value equals the user's selection
 * gets a red cross, and every other option hides the icon.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.UserHomeworkDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class UserHomeworkDetailSingleAdapter extends MBABaseAdapter<UserHomeworkDetailModel.TaskEntity.AnswersEntity> {


    @Override
    protected int layoutId() {
        return R.layout.user_homework_detail_single_item_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    private class Holder extends MBABaseViewHolder<UserHomeworkDetailModel.TaskEntity.AnswersEntity> {

        private TextView tvContent;
        private ImageView ivIcon;


        @Override
        protected void bindData(UserHomeworkDetailModel.TaskEntity.AnswersEntity model) {
            // A null model returns without changing the reused row's views.
            if (model == null) {
                return;
            }
            tvContent.setText(model.getContent());

            // An option whose is_right equals this fixed string is treated as correct and gets the
            // green tick, whatever the user selected.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getIs_right())) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.drawable.ic_dagou_green);

            } else if (model.getIs_right().equals(model.getUser_select())) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.drawable.ic_dacha_red);

            } else{
                // INVISIBLE rather than GONE keeps the icon's space, so option text stays aligned
                // across rows.
                ivIcon.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Views are looked up once; tvContent takes the layout's tv_title view.
         */
        public Holder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_title);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
