/*
 * Lists finished materials with their plan title, material title and circular teacher image. Task
 * rows show a homework tag and other rows show a formatted duration. Tapping a task sends the
 * router a one-entry map holding the task URL. Tapping any other material sends keDataLoadHelper
 * the item id, item type and material id.
 */
package com.garvirel.android.modules.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.keDataLoadHelper;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.controller.MainActivity;
import com.garvirel.android.modules.study.model.FinishMaterialModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

public class StudyListAdapter extends MBABaseAdapter<FinishMaterialModel> {
    @Override

    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override

    protected int layoutId() {
        return R.layout.item_study_layout;
    }

    class Holder extends MBABaseViewHolder<FinishMaterialModel> {
        TextView tvPlanTitle;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvTime;
        TextView tvHomeWork;

        public Holder(View itemView) {
            super(itemView);
            tvPlanTitle = itemView.findViewById(R.id.tv_plan_title);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvHomeWork = itemView.findViewById(R.id.tv_home_work);
            // Hidden until a bind shows it; the task branch of bindData switches it back on.
            tvHomeWork.setVisibility(View.GONE);
            // The title colour and tag background are set once per holder because no bind changes
            // them.
            tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_black1));
            // Corner radius 10, a text_blue20 fill and a stroke of width 1 in text_blue21.
            GradientDrawableHelper.whit(tvHomeWork)
                    .setCornerRadius(10)
                    .setColor(R.color.text_blue20)
                    .setStroke(1, R.color.text_blue21);
        }

        @Override
        protected void bindData(FinishMaterialModel model) {
            tvPlanTitle.setText(model.getPlan_title());
            tvTitle.setText(model.getMaterial_title());
            ImageLoader.load(model.getTeacher_img()).isCircle().placeholder(R.mipmap.xz_teacher_head).into(ivIcon);
            // Time and homework tag are mutually exclusive, and both are set on each bind so
            // recycled rows swap cleanly.
            if(model.isTask()){
                tvTime.setVisibility(View.GONE);
                tvHomeWork.setVisibility(View.VISIBLE);
            }else {
                tvTime.setVisibility(View.VISIBLE);
                tvHomeWork.setVisibility(View.GONE);
                // Unlike in PlanMaterialAdapter, material_time is passed straight to timeParse1
                // with no string parsing.
                tvTime.setText(CourseStringUtil.timeParse1(model.getMaterial_time()));
            }
            // A new listener on each bind captures the current model, so a recycled row opens the
            // item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.isTask()) {
                        Map<String, Object> data = new HashMap<>();
                        // The task URL goes into the router data under a decrypted key, and the
                        // route itself is a decrypted path.
                        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTask_url());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), data);

                    } else {
                        // Numeric ids become strings through concatenation. The row's context is
                        // cast to MainActivity, so a row hosted by any other activity throws
                        // ClassCastException on click.
                        keDataLoadHelper.get()
                                .setCid(model.getItem_id() + "")
                                .setType(model.getItem_type())
                                .setMaterialId(model.getMaterial_id() + "")
                                .setActivity((MainActivity) itemView.getContext())
                                .request();
                    }
                }
            });

        }
    }
}
