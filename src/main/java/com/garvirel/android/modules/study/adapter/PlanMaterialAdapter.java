/*
 * Binds study-plan material rows. Each row shows a rounded teacher image and a title, plus either
 * a duration for ordinary material or a homework tag for a task. Two adapter-wide flags, set
 * through isStudyPlan and isjoinPlan, steer every bind. The plan flag picks the image opacity and
 * title colour, and the join flag decides whether progress text may appear at all. Progress for
 * tasks depends on the model's task_done; for other material it comes from learn_radio, compared
 * against decrypted constant strings.
 */
package com.garvirel.android.modules.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

public class PlanMaterialAdapter extends MBABaseAdapter<StudyMaterialModel> {
    /**
     * Read on every bind for image alpha and for title and progress colours, so a change shows
     * only on rows bound afterwards.
     */
    private boolean isStudyPlan;
    /**
     * When false, progress text stays hidden in the task branch and in the non-task branch that
     * would show learn_radio.
     */
    private boolean isjoinPlan;
    @Override

    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override

    protected int layoutId() {
        return R.layout.item_plan_material_layout;
    }

    public void isStudyPlan(boolean studyPlan) {
        isStudyPlan = studyPlan;
    }

    public void isjoinPlan(boolean joinPlan) {
        this.isjoinPlan = joinPlan;
    }

    class Holder extends MBABaseViewHolder<StudyMaterialModel> {
        View viewbg;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvTime;
        TextView tvHomeWork;
        TextView tvStudyProgress;
        LinearLayout ll_time;

        public Holder(View itemView) {
            super(itemView);
            viewbg = itemView.findViewById(R.id.view_bg);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            ll_time =  itemView.findViewById(R.id.ll_time);
            tvHomeWork = itemView.findViewById(R.id.tv_home_work);
            tvStudyProgress = itemView.findViewById(R.id.tv_study_progress);
            // Styled once per holder, not per bind: a 2dp corner radius, a home_study_bg fill and
            // a stroke of width 1 in text_black2.
            GradientDrawableHelper.whit(tvHomeWork)
                    .setCornerRadius(MBADimension.dip2px(2))
                    .setColor(R.color.home_study_bg)
                    .setStroke(1, R.color.text_black2);
        }

        @Override
        protected void bindData(StudyMaterialModel data) {
            ImageLoader.load(data.getTeacher_img()).isRoundNew(4).into(ivIcon);
            // 255 is fully opaque, and 127 draws the icon at about half opacity when the row is
            // not part of a study plan.
            if (isStudyPlan) ivIcon.setImageAlpha(255);
            else ivIcon.setImageAlpha(127);
            MBAViewUtil.setCorner(viewbg,4);
            tvTitle.setText(MBAStringUtils.toDBC(data.getMaterial_title()));
            if (data.isTask()) {
                ll_time.setVisibility(View.GONE);
                tvHomeWork.setVisibility(View.VISIBLE);
                // A task row shows progress only when it is done (task_done non-zero) and the plan
                // is joined. For example, task_done 1 with isjoinPlan false still hides progress.
                if (data.getTask_done() == 0 || !isjoinPlan) {
                    tvStudyProgress.setVisibility(View.GONE);
                    if (isStudyPlan) tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.home_course_title2));
                    else tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.text_black2));
                } else {
                    // Reached only when task_done is non-zero and isjoinPlan is true, so the
                    // progress gets a fixed decrypted label and the title drops to text_black2.
                    tvStudyProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.text_black2));
                    if (isjoinPlan) tvStudyProgress.setVisibility(View.VISIBLE);
                    else tvStudyProgress.setVisibility(View.GONE);
                }

            } else {
                ll_time.setVisibility(View.VISIBLE);
                tvHomeWork.setVisibility(View.GONE);
                // material_time arrives as a string and is parsed to int before formatting; a
                // non-numeric value throws NumberFormatException.
                tvTime.setText(CourseStringUtil.timeParse1(Integer.parseInt(data.getMaterial_time())));

                // equals is called on getLearn_radio, so it must be non-null. When it matches a
                // decrypted constant and the plan is joined, a fixed label replaces the
                // percentage.
                if (data.getLearn_radio().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && isjoinPlan) {
                    tvStudyProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.text_black2));
                } else {
                    if (isStudyPlan) tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.home_course_title2));
                    else tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.text_black2));
                    // A learn_radio equal to this decrypted constant hides progress; any other
                    // value is shown below with a decrypted suffix appended.
                    if (data.getLearn_radio().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        tvStudyProgress.setVisibility(View.GONE);

                    } else {
                        // The progress span is coloured color_study_progress inside a study plan
                        // and text_black2 otherwise, and it is shown only for a joined plan.
                        if (isStudyPlan)
                            tvStudyProgress.setText(MBAViewUtil.setTextStudyProgress(tvStudyProgress.getContext(), data.getLearn_radio() + StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.color_study_progress));
                        else
                            tvStudyProgress.setText(MBAViewUtil.setTextStudyProgress(tvStudyProgress.getContext(), data.getLearn_radio() + StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.text_black2));
                        if (isjoinPlan) tvStudyProgress.setVisibility(View.VISIBLE);
                        else tvStudyProgress.setVisibility(View.GONE);
                    }
                }

            }
        }
    }
}
