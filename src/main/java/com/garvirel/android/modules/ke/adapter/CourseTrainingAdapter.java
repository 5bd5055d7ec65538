/*
 * Rows for a list of training courses and classes. The base adapter inflates the row layout from
 * layoutId and creates one Holder per row through getViewHolder. Each Holder looks up its views
 * once, then bindData fills them from a CourseTrainingModel. The class type decides which block a
 * row shows: a training block with study time, seats and deadline, or a members block with a
 * description and a strip of member photos. The isFromPaySuccess flag sets the row width when
 * bindData runs, so changing it affects only rows bound afterwards.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseTrainingModel;
import com.garvirel.android.modules.keclass.adapter.ClassMemberPhotoAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAViewUtil;

public class CourseTrainingAdapter extends MBABaseAdapter<CourseTrainingModel> {
  /**
   * Read on every bind to pick the row width; false by default, which gives the 320 width.
   */
  private boolean isFromPaySuccess;
  private String space = "    ";

  public CourseTrainingAdapter() {
  }

  @Override
  protected int layoutId() {
    return R.layout.ke_item_course_training;
  }

  @Override
  protected MBABaseViewHolder getViewHolder(View v) {
    return new CourseTrainingAdapter.Holder(v);
  }

  /**
   * Caches every view lookup once per inflated row, so rebinding a recycled row only sets data.
   */
  private class Holder extends MBABaseViewHolder<CourseTrainingModel> {
    private ConstraintLayout cl_parent;
    private ImageView ivHead;
    private TextView tvTitle;
    private TextView tv_courses_num;
    private RecyclerView recyclerView;
    /**
     * Each Holder owns its own photo adapter, so rows never share a member list; bindData replaces
     * the list each time the members block is shown.
     */
    private ClassMemberPhotoAdapter adapter;
    private ImageView iv_triangle;
    private TextView tvStudyTime;
    private TextView tvNumber;
    private TextView tvCutOffTime;
    private TextView tv_class_desc;
    private ConstraintLayout cl_members;
    private TextView class_members;
    private LinearLayout ll_traing;

    public Holder(View v) {
      super(v);

      cl_parent=(ConstraintLayout) v.findViewById(R.id.cl_parent);
      ivHead = v.findViewById(R.id.iv_head);
      tvTitle = v.findViewById(R.id.tv_title);
      tv_courses_num=v.findViewById(R.id.tv_courses_num);

      cl_members=v.findViewById(R.id.cl_members);
      recyclerView = v.findViewById(2131296848);
      // A horizontal, non-reversed layout, so member photos form one scrolling row inside the
      // item.
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));

      adapter = new ClassMemberPhotoAdapter();
      recyclerView.setAdapter(adapter);
      tv_class_desc=v.findViewById(R.id.tv_class_desc);
      class_members=v.findViewById(R.id.class_members);

      ll_traing=v.findViewById(R.id.ll_training);
      iv_triangle=v.findViewById(R.id.iv_triangle);
      tvStudyTime = v.findViewById(R.id.tv_study_time);
      tvNumber = v.findViewById(R.id.tv_number);
      tvCutOffTime = v.findViewById(R.id.tv_cut_off_time);
    }

    @Override
    protected void bindData(CourseTrainingModel model) {
      if (model == null) {
        return;
      }

      // Rows on the pay-success screen get 300 and all other rows 320; the value goes unchanged to
      // setLinnerHorizontalWidth on the outer adapter.
      if (isFromPaySuccess) {
        CourseTrainingAdapter.this.setLinnerHorizontalWidth(itemView, 300);
      } else {
        CourseTrainingAdapter.this.setLinnerHorizontalWidth(itemView, 320);
      }

      // The logo loads with a corner rounding of 8 through ImageLoader.
      ImageLoader.load(model.getClass_logo_url()).isRoundNew(8).into(ivHead);
      tvTitle.setText(model.getClass_name());
      tv_courses_num.setText(model.getClass_courses());

      // getClass_type must not be null, or equals throws NullPointerException. A type that matches
      // the fixed string gets the training block, and every other type gets the members block.
      if (model.getClass_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
        // Both branches set the visibility of all three toggled views, because a recycled holder
        // may still carry the other block's state.
        cl_members.setVisibility(View.GONE);
        ll_traing.setVisibility(View.VISIBLE);
        iv_triangle.setVisibility(View.VISIBLE);
        tvStudyTime.setText(MBAViewUtil.setTextTrainStuduTime(model.getClass_starttime(), model.getClass_endtime(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        // Current and maximum member counts are formatted with two colour resources passed as is
        // to MBAViewUtil.
        tvNumber.setText(MBAViewUtil.setTextTrainMembers(tvNumber.getContext(), model.getClass_members(), model.getClass_max_members(), 2131099806, 2131099824));

        tvCutOffTime.setText(MBAViewUtil.setTextCutOffTime(model.getClass_join_deadline()));

      } else {
        cl_members.setVisibility(View.VISIBLE);
        ll_traing.setVisibility(View.GONE);
        iv_triangle.setVisibility(View.GONE);

        // An empty or null description hides the view instead of leaving a blank gap. The else
        // branch sets it visible again, because an earlier model may have hidden it.
        if (TextUtils.isEmpty(model.getClass_description())) {
          tv_class_desc.setVisibility(View.GONE);
        } else {
          tv_class_desc.setText(model.getClass_description());
          tv_class_desc.setVisibility(View.VISIBLE);
        }

        // The member count is placed between two fixed strings.
        class_members.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getClass_members() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        adapter.setDataList(model.getMember_list());
      }
    }
  }

  /**
   * A setter despite its name. Call it before the rows bind, or rebind visible rows afterwards,
   * since the flag is only read in bindData.
   */
  public void isFromPaySuccess(boolean isFromPaySuccess) {
    this.isFromPaySuccess = isFromPaySuccess;
  }
}
