/*
 * Shows a choice question's answer options as a two-type list, with section heading rows and one
 * card per answer option. The item type selects both the holder and the layout: type 1 means a
 * heading, and any other type means an answer card. Each answer card shows the option text and its
 * answer count, then checks the model's is_right flag. That flag sets the title colour, the check
 * icon, the card outline and which label goes with the answer ratio.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassChartChoiceDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

public class ClassChartChoiceDetailAdapter extends MBABaseMulAdapter {

    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int itemType) {
        // This mapping has to agree with layoutId, which uses the same type-1 test, so that each
        // holder gets the layout whose view ids it looks up.
        if (itemType == 1) {
            return new TitleHolder(itemView);
        } else {
            return new Holder(itemView);
        }
    }

    @Override
    protected int layoutId(int itemType) {
        if (itemType == 1) {
            return 2131493324;
        } else {
            return 2131493323;
        }
    }

    /**
     * Binds one answer option; the constructor looks up the views once for reuse across binds.
     */
    private class Holder extends MBABaseMulViewHolder<ClassChartChoiceDetailModel.AnswersEntity> {

        private TextView tvTitle, tvAnswerNum, tvRight;
        private ImageView ivRight;
        private ConstraintLayout clParent;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAnswerNum = itemView.findViewById(R.id.tv_answer_num);
            tvRight = itemView.findViewById(R.id.tv_answer);
            ivRight = itemView.findViewById(R.id.iv_right);
            clParent = itemView.findViewById(R.id.cl_parent);
        }

        @Override
        public void bindData(ClassChartChoiceDetailModel.AnswersEntity model) {
            setLinnerNormalMargin5(itemView, 15, 10, 15, 10);
            tvTitle.setText(model.getContent());
            tvAnswerNum.setText(MBAViewUtil.setTextStyle2(tvAnswerNum.getContext(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    model.getAnswer_num(), 2131099747, 2131099698,
                    14, 14));
            // Starts with the default label, which is replaced only when the option is marked
            // correct, and is then used as the label for the ratio text below.
            String name = StringFog.decrypt(new byte[]{}, new byte[]{});
            // The constant is on the left, so a null is_right falls into the else branch. Both
            // branches set the text colour, icon visibility and stroke, so a recycled card never
            // keeps the correct-answer styling from an earlier row.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getIs_right())) {
                name = StringFog.decrypt(new byte[]{}, new byte[]{});
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131099814));
                ivRight.setVisibility(View.VISIBLE);
                // The outline is a 1dp stroke converted to pixels, in the same colour resource
                // used for the correct title.
                GradientDrawableHelper.whit(clParent)
                        .setStroke(MBADimension.dip2px(1), 2131099814);
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131100294));
                ivRight.setVisibility(View.GONE);
                GradientDrawableHelper.whit(clParent)
                        .setStroke(MBADimension.dip2px(1), 2131100321);
            }
            // Shows the option's answer ratio with a decoded suffix, labelled by the name picked
            // above.
            tvRight.setText(MBAViewUtil.setTextStyle2(tvRight.getContext(),
                    name, model.getAnswer_radio() + StringFog.decrypt(new byte[]{}, new byte[]{})
                    , 2131099747, 2131099698, 14, 14));

        }
    }

    /**
     * Heading row for a section; it shows the SectionModel date string as its title.
     */
    private class TitleHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvTitle;

        private TitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindData(SectionModel model) {
            tvTitle.setText(model.getDate());
        }
    }

}
