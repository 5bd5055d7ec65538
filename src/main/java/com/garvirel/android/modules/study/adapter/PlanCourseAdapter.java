/*
 * Shows a plan's courses with a logo and title, plus a color swatch and settings icon in edit
 * mode. The flag isEdit, set through setEdit, is read on every bind to toggle the edit-only views.
 * Views are looked up once in the Holder constructor, where the title color is also fixed, and
 * bindData fills them from one StudyCourseModel.
 */
package com.garvirel.android.modules.study.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.study.model.StudyCourseModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

public class PlanCourseAdapter extends MBABaseAdapter<StudyCourseModel> {
    /**
     * Read on each bind, so a call to setEdit affects rows bound after it.
     */
    private boolean isEdit;

    private boolean isjoinPlan;

    public void isjoinPlan(boolean isjoinPlan) {
        this.isjoinPlan = isjoinPlan;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493495;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    class Holder extends MBABaseViewHolder<StudyCourseModel> {

        ImageView imageView2;
        TextView tvTitle;
        TextView tvStudyProgress;
        View viewColor;
        ImageView ivSetting;

        @Override
        protected void bindData(StudyCourseModel courseModel) {
            // A recycled holder starts a new load into the same image view on each bind, with the
            // placeholder shown until it completes.
            ImageLoader.load(courseModel.getLogo()).placeholder(2131232149).isRound()
                    .into(imageView2);
            tvTitle.setText(MBAStringUtils.toDBC(courseModel.getTitle()));
            viewColor.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            ivSetting.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            tvStudyProgress.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            // Without a color string the swatch keeps the background it already had.
            if (!TextUtils.isEmpty(courseModel.getColor()))
                GradientDrawableHelper.whit(viewColor).setColor(courseModel.getColor());

            // The first branch null-checks before calling equals; the second uses
            // TextUtils.equals, which accepts null, and appends a fixed suffix before
            // MBAViewUtil.setTextStudyProgress styles the text with a color resource.
            if (courseModel.getLearn_radio() != null && courseModel.getLearn_radio().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStudyProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (TextUtils.equals(courseModel.getLearn_radio(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStudyProgress.setText(MBAViewUtil.setTextStudyProgress(tvStudyProgress.getContext(), courseModel
                        .getLearn_radio() + StringFog.decrypt(new byte[]{}, new byte[]{}), 2131099664));
            }
            tvStudyProgress.setVisibility(View.GONE);
        }

        public Holder(final View view) {
            super(view);
            imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            viewColor = view.findViewById(R.id.view_color);
            ivSetting = (ImageView) view.findViewById(R.id.iv_setting);
            // The title color is set once here; bindData does not change it.
            tvTitle.setTextColor(ContextCompat.getColor(view.getContext(), 2131100294));
            tvStudyProgress = view.findViewById(R.id.tv_study_progress);
        }
    }
}
