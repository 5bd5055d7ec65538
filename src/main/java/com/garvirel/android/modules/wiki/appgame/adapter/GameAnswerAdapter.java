/*
 * Renders the answer options of a quiz question and, once an answer has been picked, colours each
 * option by comparing its id with a stored right id and wrong id. The caller sets the selection
 * flag with setSelect, which does not refresh the list, and then calls setRightAndWrongId, whose
 * notifyDataSetChanged rebinds every row with both values in place. The detail flag is fixed at
 * construction and read in each holder's constructor to switch the row to a larger, start-aligned
 * style.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.appgame.model.AnswerBean;
import com.garvirel.framework.utils.MBADimension;

public class GameAnswerAdapter extends MBABaseAdapter<AnswerBean> {
    /**
     * Id of the option drawn with the correct-answer background; it is set together with wrongId
     * and compared with each row's answer id in bindData.
     */
    private String rightId;
    private String wrongId;
    private boolean isDetail;
    /**
     * Until this is true every row is drawn in the neutral style, whatever the ids hold.
     */
    private boolean isSelect;

    public GameAnswerAdapter() {
    }

    public GameAnswerAdapter(boolean isDetail) {
        this.isDetail = isDetail;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new GameQuestionHoler(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_rush_item;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRightAndWrongId(String rightId, String wrongId) {
        this.rightId = rightId;
        this.wrongId = wrongId;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; rows change on the next rebind, such as the one setRightAndWrongId
     * triggers.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    class GameQuestionHoler extends MBABaseViewHolder<AnswerBean> {
        TextView tvAnswer;

        @Override
        protected void bindData(AnswerBean bean) {
            tvAnswer.setText(bean.getAnswer_content());
            if (isSelect) {
                // The right id is tested first, so if both ids name the same option it shows as
                // correct. Example: rightId "3" and wrongId "5" give option 3 the result
                // background, option 5 the wrong background and every other option the normal one.
                if (TextUtils.equals(rightId, bean.getAnswer_id())) {
                    // 正确答案
                    tvAnswer.setTextColor(Color.WHITE);
                    tvAnswer.setBackgroundResource(R.drawable.bg_question_result);
                } else if (TextUtils.equals(wrongId, bean.getAnswer_id())) {
                    // 错误答案
                    tvAnswer.setTextColor(Color.WHITE);
                    tvAnswer.setBackgroundResource(R.drawable.bg_question_result_wrong);
                } else {
                    // 其他答案
                    tvAnswer.setTextColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    tvAnswer.setBackgroundResource(R.drawable.bg_question_normal);
                }
            } else {
                // 其他答案
                tvAnswer.setTextColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                tvAnswer.setBackgroundResource(R.drawable.bg_question_normal);
            }
        }

        @SuppressLint("NonConstantResourceId")
        public GameQuestionHoler(View view) {
            super(view);
            tvAnswer = (TextView) view.findViewById(R.id.tv_answer);

            // Applied once per holder, so it must already be set when holders are created, and the
            // cast needs tv_answer to sit inside a LinearLayout. Padding is 10dp left and bottom
            // and 8dp top and right, and the text size is 16sp.
            if (isDetail) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvAnswer.getLayoutParams();
                tvAnswer.setGravity(Gravity.START);
                int margin10 = MBADimension.dip2px(10);
                layoutParams.topMargin = margin10;
                tvAnswer.setLayoutParams(layoutParams);
                int margin8 = MBADimension.dip2px(8);
                tvAnswer.setPadding(margin10, margin8, margin8, margin10);
                tvAnswer.setTextSize(16);
            }

        }
    }
}
