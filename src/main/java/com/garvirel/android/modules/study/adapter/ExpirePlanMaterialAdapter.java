/*
 * Renders one day's study materials as simple rows, each with a title, a color tag and a homework
 * badge for task items. The badge's rounded, stroked background is built once per holder in the
 * constructor through GradientDrawableHelper, and bindData then sets title, badge visibility and
 * tag color.
 */
package com.garvirel.android.modules.study.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.framework.helper.GradientDrawableHelper;

public class ExpirePlanMaterialAdapter extends MBABaseAdapter<StudyMaterialModel> {

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493498;
    }

    class Holder extends MBABaseViewHolder<StudyMaterialModel> {
        TextView tvTitle;
        View tag;
        TextView tvHomeWork;

        @Override
        protected void bindData(StudyMaterialModel materialModel) {
            // The title color is applied again on every bind, not only in the constructor.
            tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100304));
            // Task items show the homework badge and prefer the task model's title, falling back
            // to the material title when no task model is attached.
            if (materialModel.isTask()) {
                tvHomeWork.setVisibility(View.VISIBLE);
                if (materialModel.getTaskModel() != null) {
                    tvTitle.setText(materialModel.getTaskModel().getTitle());
                } else {
                    tvTitle.setText(materialModel.getMaterial_title());
                }
            } else {
                tvHomeWork.setVisibility(View.GONE);
                tvTitle.setText(materialModel.getMaterial_title());
            }
            // Only empty or null strings are skipped; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse. When skipped, the tag keeps
            // whatever background it already had.
            if (!TextUtils.isEmpty(materialModel.getColor())) {
                tag.setBackgroundColor(Color.parseColor(materialModel.getColor()));
            }

        }

        public Holder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(2131300146);
            tag = view.findViewById(2131298995);
            tvHomeWork = (TextView) view.findViewById(R.id.tvHomeWork);
            GradientDrawableHelper.whit(tvHomeWork).setCornerRadius(10)
                    .setColor(2131100269).setStroke(1,
                    2131100270);
            // This view is hidden once per holder and never shown by bindData.
            view.findViewById(2131297313).setVisibility(View.GONE);
            tvTitle.setTextColor(ContextCompat.getColor(view.getContext(),2131100304));
        }
    }
}
