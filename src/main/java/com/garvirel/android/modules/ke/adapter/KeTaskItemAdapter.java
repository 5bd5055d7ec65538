/*
 * Renders each option of a task question as a row with a checkbox and text, in one of two modes
 * set by the owner before binding. While isDone is false, the row shows the option's own isChoose
 * state, and isSingle picks the checkbox background. Once isDone is true, it shows the result
 * instead, comparing each option's id with the user_answers list and reading its isright flag. The
 * three flags are plain fields read at bind time, so a change only appears after the rows are
 * bound again.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.modules.ke.app.model.KeTaskAnswer;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

import java.util.List;

public class KeTaskItemAdapter extends MBABaseAdapter<KeTaskAnswer> {

    /**
     * Ids of the options the user picked, read only in done mode. Null counts as no pick, so every
     * option then takes the not-picked branch.
     */
    private List<String> user_answers;
    private boolean isSingle;
    private boolean isDone;

    @Override
    protected int layoutId() {
        return 2131493410;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new CourseTaskAnswerHolder(view);
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setUser_answers(List<String> user_answers) {
        this.user_answers = user_answers;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    class CourseTaskAnswerHolder extends MBABaseViewHolder<KeTaskAnswer> {
        CheckBox checkBox;
        TextView tvContent;

        public CourseTaskAnswerHolder(View itemView) {
            super(itemView);
            // Hides one view of the row layout at creation; nothing in this adapter shows it
            // again.
            itemView.findViewById(2131297826).setVisibility(View.GONE);
            checkBox = itemView.findViewById(2131297393);
            tvContent = itemView.findViewById(2131297424);
            // Default text colour for a new row; only done-mode binding sets another colour.
            tvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100300));
        }

        @Override
        protected void bindData(KeTaskAnswer data) {
            if (isDone) {
                // Only isright == 1 counts as a correct option; any other value is treated as
                // wrong.
                boolean isRight = data.getIsright() == 1;
                checkBox.setBackgroundResource(2131232547);
                // Example: with user_answers ["3"], option "3" with isright 1 shows a visible
                // checked box and the correct colour. The same pick with isright 0 shows a visible
                // unchecked box and a different colour.
                if (user_answers != null && user_answers.contains(data.getId())) {
                    if (isRight) {
                        checkBox.setChecked(true);
                        checkBox.setVisibility(View.VISIBLE);
                        tvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099965));
                    } else {
                        checkBox.setChecked(false);
                        checkBox.setVisibility(View.VISIBLE);
                        tvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100299));
                    }
                } else {
                    if (isRight) {
                        tvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099965));
                    } else {
                        tvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100300));
                    }
                    // INVISIBLE keeps the box's space, so unpicked rows stay aligned with picked
                    // ones, and only the text colour marks the correct option.
                    checkBox.setVisibility(View.INVISIBLE);
                }
                tvContent.setText(data.getContent());
            } else {
                if (isSingle) {
                    checkBox.setBackgroundResource(2131232549);
                } else {
                    checkBox.setBackgroundResource(2131232548);
                }
                // Checked state is taken straight from the model, which KeTaskQuestionAdapter
                // flips when an option is clicked.
                checkBox.setChecked(data.isChoose());
                tvContent.setText(data.getContent());
            }
        }
    }
}
