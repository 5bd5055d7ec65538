/*
 * Shows study tasks as item_study_level_homework rows with the task title and a status whose text,
 * colour and right-hand icon depend on whether getComplete equals 1. Tapping a row first sets the
 * account helper's homework refresh flag and then opens a route with the task's URL as a
 * parameter.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.study.model.StudyTaskModel;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class StudyLevelHomeworkAdapter extends MBABaseAdapter<StudyTaskModel> {

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_study_level_homework;
    }

    private class Holder extends MBABaseViewHolder<StudyTaskModel> {
        private TextView tvStatus;
        private TextView tvTitle;

        public Holder(View view) {
            super(view);
            tvStatus = view.findViewById(R.id.tv_status);
            tvTitle = view.findViewById(R.id.tv_title);
        }

        @Override
        protected void bindData(final StudyTaskModel model) {
            tvTitle.setText(model.getTitle());
            // Only a value of exactly 1 counts as complete and gets green with the selected icon,
            // while 0 or any other value takes the red branch with the unselected icon.
            if (model.getComplete() == 1) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.green2));
                MBAViewUtil.setDrawableRight(tvStatus, R.drawable.ic_common_selected);
            } else {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.red));
                MBAViewUtil.setDrawableRight(tvStatus, R.drawable.ic_common_unselect);
            }
            // The whole itemView is the click target, and the listener is replaced on each bind
            // and captures the final model, so the URL sent belongs to the task currently bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the route opens, so it is already true when
                    // navigation begins.
                    MBAAccountHelper.setHomeworkNeedRefresh(true);
                    final Map<String, Object> param = new HashMap<>();
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getUrl());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                }
            });
        }
    }

}
