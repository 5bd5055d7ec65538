/*
 * Shows job ability courses as a list with a single row type: cover image, title, teacher name,
 * score and assessment tags. Tapping a row records an entrance value and then routes to a course
 * page with the course id and its mapped type.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.JobAbilityCourseModel;
import com.garvirel.android.modules.main.app.view.JobAbilityTagFlowLayout;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

public class JobAbilityCoursesAdapter extends MBABaseAdapter<JobAbilityCourseModel> {

  @Override
  protected MBABaseViewHolder getViewHolder(View itemView) {
    return new Holder(itemView);
  }

  @Override
  protected int layoutId() {
    return 2131493425;
  }

  class Holder extends MBABaseViewHolder<JobAbilityCourseModel> {

    ConstraintLayout clParent;
    ImageView ivImage;//封面
    TextView tvTitle;
    TextView tvTecherName;
    TextView tvScore;
    JobAbilityTagFlowLayout id_flowlayout;

    public Holder(View itemView) {
      super(itemView);
      clParent = (ConstraintLayout) itemView.findViewById(R.id.cl_parent);
      ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
      tvTitle = (TextView) itemView.findViewById(2131299693);
      tvTecherName = (TextView) itemView.findViewById(R.id.tv_teacherName);
      tvScore = (TextView) itemView.findViewById(R.id.tv_score);
      id_flowlayout = (JobAbilityTagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
    }

    @Override
    protected void bindData(final JobAbilityCourseModel model) {
      // A null model returns early, so the row keeps whatever a previous bind left in its views.
      if (model == null) {
        return;
      }

      ImageLoader.load(model.getSquare_logo()).placeholder(2131231021).isRoundNew(8).into(ivImage);
      // Uses square_logo when it is present, otherwise logo, with the same placeholder for both.
      if (!TextUtils.isEmpty(model.getSquare_logo())) {
        ImageLoader.load(model.getSquare_logo()).placeholder(2131232148).into(ivImage);
      } else {
        ImageLoader.load(model.getLogo()).placeholder(2131232148).into(ivImage);
      }

      tvTitle.setText(model.getTitle());
      // With no teacher object, the name is cleared instead of keeping stale text.
      tvTecherName.setText(model.getTeacher() != null ? model.getTeacher().getName() : "");

      // Concatenating with an empty string always passes text, so the score is never sent to the
      // setText(int) overload that expects a resource id.
      tvScore.setText("" + model.getAssessment_score());

      // Tags appear only when the list is non-null and has entries; otherwise the layout is
      // hidden.
      if (model.getAssessment_tags() != null && model.getAssessment_tags().size() > 0) {
        id_flowlayout.setVisibility(View.VISIBLE);
        id_flowlayout.setAdapter(model.getAssessment_tags());
      } else {
        id_flowlayout.setVisibility(View.GONE);
      }

      // The listener sits on clParent rather than itemView, so only taps inside that container
      // trigger navigation.
      clParent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The entrance is recorded before the route opens, and getCourseType turns the raw
          // course type into the value the route receives.
          MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
          Map<String, Object> params = new HashMap<>();
          params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCid());
          params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.getCourseType(model.getType()));
          MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
      });
    }
  }
}
