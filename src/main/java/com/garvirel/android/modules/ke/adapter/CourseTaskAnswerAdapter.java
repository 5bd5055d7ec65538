/*
 * Lists the answer options of one choice question, each as a checkbox with text. The isSingle flag
 * only switches the checkbox background drawable. The checked state comes from each KeTaskAnswer's
 * choose flag, which the owning list toggles on item clicks.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.KeTaskAnswer;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class CourseTaskAnswerAdapter extends MBABaseAdapter<KeTaskAnswer> {

    /**
     * Read on every bind, so changing it affects only rows bound afterwards or after a refresh.
     */
    private boolean isSingle;

    @Override
    protected int layoutId() {
        return 2131493410;
    }

    class CourseTaskAnswerHolder extends MBABaseViewHolder<KeTaskAnswer> {
        TextView tvContent;
        CheckBox checkBox;

        public CourseTaskAnswerHolder(View view) {
            super(view);
            // Hides the title area of the item layout and fixes the text size and colour once per
            // holder.
            View flTitle = view.findViewById(R.id.fl_title);
            flTitle.setVisibility(View.GONE);
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvContent.setTextSize(14);
            tvContent.setTextColor(ContextCompat.getColor(view.getContext(), 2131100300));
        }

        @Override
        protected void bindData(KeTaskAnswer model) {
            if (isSingle) {
                checkBox.setBackgroundResource(2131232549);
            } else {
                checkBox.setBackgroundResource(2131232548);
            }
            // The checkbox only mirrors the model; choices are changed by the owner's item click
            // handler, which then refreshes the adapter.
            checkBox.setChecked(model.isChoose());
            tvContent.setText(model.getContent());
        }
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

}
