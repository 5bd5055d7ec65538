/*
 * Shows the answer options of one questionnaire question and toggles their checked state on tap.
 * setType supplies the whole questionnaire model, the current question, a type string, the click
 * listener, a size and a current position; none of these affect drawing, they are handed back
 * through OnItemClick after every tap. When the type differs from one fixed value, selection is
 * exclusive and tapping an option clears all others; otherwise each option toggles on its own. The
 * check state lives on the answer objects, and bindData styles each row from isCheck. setType must
 * run before the first tap, because the click handler calls the listener.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.QuestionsModel;
import com.garvirel.framework.utils.MBADimension;

//答卷选择答案
public class QuestionItemAdapter extends MBABaseAdapter implements View.OnClickListener {
    /**
     * Placeholder model, replaced by setType.
     */
    QuestionsModel questionsModels=new QuestionsModel();
    QuestionsModel.DataEntity questionModel;
    private String type;
    int size;
    int currentPosition;
    private OnItemClick listener;

    /**
     * Stores the values only; it does not redraw the list.
     */
    public void setType(QuestionsModel questionsModels, QuestionsModel.DataEntity questionModel, String type, OnItemClick listener, int size, int currentPosition) {
        this.type = type;
        this.listener = listener;
        this.questionModel = questionModel;
        this.size = size;
        this.questionsModels=questionsModels;
        this.currentPosition=currentPosition;
    }

    @Override
    protected int layoutId() {
        return 2131493879;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public class Holder extends MBABaseViewHolder<QuestionsModel.DataEntity.QuestionAnswers> {
        private QuestionsModel.DataEntity.QuestionAnswers dataEntity;
        private TextView tvTitle;
        private ImageView ivCheck;
        private ConstraintLayout cl_parent;
        /**
         * Captured in bindData so the click listener, created once in the constructor, can find
         * the tapped answer.
         */
        private int position;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(2131299927);
            ivCheck = itemView.findViewById(R.id.iv_check);
            cl_parent = itemView.findViewById(R.id.cl_parent);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The base adapter's list is untyped here, so each element is cast to the
                    // answer type.
                    QuestionsModel.DataEntity.QuestionAnswers questionAnswers = (QuestionsModel.DataEntity.QuestionAnswers) getDataList().get(position);
                    if (!TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        // Exclusive mode: the tapped answer is toggled and every other answer is
                        // cleared. For example, with options A, B and C and B checked, tapping A
                        // leaves only A checked; tapping A again leaves none checked.
                        for (int i = 0; i < getDataList().size(); i++) {
                            QuestionsModel.DataEntity.QuestionAnswers questionAnswers1 = (QuestionsModel.DataEntity.QuestionAnswers) getDataList().get(i);
                            if (questionAnswers.equals(questionAnswers1)) {//选中
                                // dataEntity is the item last bound to this holder; it is flipped
                                // together with the list element so both agree.
                                if (!dataEntity.isCheck()) {
                                    dataEntity.setCheck(true);
                                    questionAnswers1.setCheck(true);
                                } else {
                                    dataEntity.setCheck(false);
                                    questionAnswers1.setCheck(false);
                                }
                            } else {//其他
                                questionAnswers1.setCheck(false);
                            }
                        }
                    } else {
                        // Independent mode: only the tapped answer toggles and the others keep
                        // their state.
                        if (!dataEntity.isCheck()) {
                            dataEntity.setCheck(true);
                            questionAnswers.setCheck(true);
                        } else {
                            dataEntity.setCheck(false);
                            questionAnswers.setCheck(false);
                        }
                    }
                    // Passes back the values stored by setType, with size in the third argument
                    // and currentPosition in the fourth, not the tapped row's index.
                    listener.OnItemClick(questionsModels, questionModel, size,currentPosition);
                    // Redraws all rows, because in exclusive mode other options may have been
                    // cleared.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void bindData(QuestionsModel.DataEntity.QuestionAnswers item) {
            position = getPosition();
            dataEntity = item;
            // Row width is the screen width minus 130dp; for example, a 1080px screen at density 3
            // gives 1080 - 390 = 690 px.
            int wi = MBADimension.getScreenWith() - MBADimension.dip2px(130);
            // The cast requires the row to sit directly in a RecyclerView.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) cl_parent.getLayoutParams();
            lp.width = wi;
            cl_parent.setLayoutParams(lp);
            tvTitle.setText(item.getContent());
            // The checked and unchecked branches each set text colour, background and check icon,
            // so a recycled row never keeps the previous item's style.
            if (item.isCheck()) {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131099806));
                cl_parent.setBackground(ContextCompat.getDrawable(cl_parent.getContext(), 2131232655));
                ivCheck.setImageDrawable(ContextCompat.getDrawable(ivCheck.getContext(), 2131232098));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131099747));
                ivCheck.setImageDrawable(ContextCompat.getDrawable(ivCheck.getContext(), 2131232097));
                cl_parent.setBackground(ContextCompat.getDrawable(cl_parent.getContext(), 2131232647));
            }
        }
    }

    public interface OnItemClick {
        void OnItemClick(QuestionsModel modelData,QuestionsModel.DataEntity itemDataEntity, int position,int index);
    }
}
