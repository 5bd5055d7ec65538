/*
 * Lists the questions a user has collected in the shared subject-item layout. Each subject appears
 * as a 14sp, single-line, ellipsized title, and its creation time, formatted by FormatHelper,
 * appears in the 10sp content view. The time view is hidden with GONE, so the date sits where the
 * body text would normally go.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.wiki.appgame.model.CollectQuestionModel;

public class MyColleacAdapter extends MBABaseAdapter<CollectQuestionModel.QuestionsBean> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new MyColleacHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_subject_item;
    }

    class MyColleacHolder extends MBABaseViewHolder<CollectQuestionModel.QuestionsBean> {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;

        @SuppressLint("NonConstantResourceId")
        @Override
        protected void bindData(CollectQuestionModel.QuestionsBean bean) {
            tvTitle.setText(bean.getSubject());
            // The creation time, not a body text, fills the content view; formatDate receives the
            // raw value from the bean.
            tvContent.setText(FormatHelper.formatDate(bean.getCreatetime()));
        }

        @SuppressLint("NonConstantResourceId")
        public MyColleacHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_game_subject_title);
            tvTitle.setTextSize(14);
            tvTitle.setLines(1);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvTime = (TextView) view.findViewById(R.id.tv_game_subject_time);
            tvTime.setVisibility(View.GONE);
            tvContent = (TextView) view.findViewById(R.id.tv_game_subject_content);
            tvContent.setTextSize(10);
        }
    }
}
