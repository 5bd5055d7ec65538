/*
 * Lists the questions a user has created, showing the subject, the creation date, the pass and
 * no-pass counts, and a status flag icon. bindData compares the question's type with three
 * decrypted constants and picks an admin, passed or rejected flag, hiding the icon for any other
 * type. The time view is made INVISIBLE in the constructor, so it keeps its space while the date
 * goes into the content view.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.wiki.appgame.model.CreatQuestionModel;

public class MySubjectAdapter extends MBABaseAdapter<CreatQuestionModel.QuestionsBean> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new MySubjectHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_subject_item;
    }

    class MySubjectHolder extends MBABaseViewHolder<CreatQuestionModel.QuestionsBean> {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;
        ImageView ivCheckFlag;
        TextView tvPass;
        TextView tvNoPass;

        @SuppressLint("SetTextI18n")
        @Override
        protected void bindData(CreatQuestionModel.QuestionsBean bean) {
            tvTitle.setText(bean.getSubject());
            tvContent.setText(FormatHelper.formatDate(bean.getCreatetime()));
            // Each count is appended to a decrypted label prefix by string concatenation; a count
            // of 0 still shows as the prefix followed by 0.
            tvPass.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + bean.getPass_num());
            tvNoPass.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + bean.getNopass_num());
            // Text size is set on every bind, so it holds for each recycled holder.
            tvContent.setTextSize(10);
            String type = bean.getType();
            // recycled holders may have hidden the flag for an unknown type
            ivCheckFlag.setVisibility(View.VISIBLE);
            // The branches are tested in order and the first match sets the image; a type that
            // matches none falls through to hiding the icon.
            if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                ivCheckFlag.setImageResource(R.mipmap.admin_flag);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                ivCheckFlag.setImageResource(R.mipmap.ic_flag_pass);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                ivCheckFlag.setImageResource(R.mipmap.ic_flag_no_pass);
            } else {
                ivCheckFlag.setVisibility(View.GONE);
            }
        }

        @SuppressLint("NonConstantResourceId")
        public MySubjectHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_game_subject_title);
            // INVISIBLE keeps the view's space, unlike the GONE used by the other subject-item
            // adapters; no field holds this view.
            view.findViewById(R.id.tv_game_subject_time).setVisibility(View.INVISIBLE);
            tvContent = (TextView) view.findViewById(R.id.tv_game_subject_content);
            ivCheckFlag = (ImageView) view.findViewById(R.id.iv_game_subject_icon_right);
            tvPass = (TextView) view.findViewById(R.id.tv_game_subject_pass);
            tvNoPass = (TextView) view.findViewById(R.id.tv_game_subject_not_pass);
            // Visible by default; bindData sets the visibility again on every bind.
            ivCheckFlag.setVisibility(View.VISIBLE);
        }
    }
}
