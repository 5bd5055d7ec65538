/*
 * Shows per-course learning statistics for a class. Each row displays an AnalyseModel's title,
 * signup count, average rate and time, finish count, and its finish rate as a circular percentage
 * bar. Tapping the row's bottom bar opens a routed page, passing the class id set through
 * setClassId and the whole model serialized to JSON. setClassId has to be called before a row is
 * tapped, because the click handler reads the field at click time.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.AnalyseModel;
import com.garvirel.android.modules.keclass.view.CirclePercentBar;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

public class ClassAnalysisListAdapter extends MBABaseAdapter<AnalyseModel> {
    /**
     * This one value is shared by all rows, and each click listener reads it when the tap happens,
     * not when the row is bound.
     */
    private String classId;

    @Override
    protected int layoutId() {
        return R.layout.item_class_analysis;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public void setClassId(String classId){
        this.classId = classId;
    }

    class Holder extends MBABaseViewHolder<AnalyseModel> {
        TextView tvCourseTitle;
        TextView tvApplyNum;
        TextView tvAverageProgress;
        TextView tvAverageTime;
        TextView tvTotalComplete;
        CirclePercentBar circle_bar;
        View layoutBottom;
        TextView tvBottomText;

        public Holder(View view) {
            super(view);
            tvCourseTitle = view.findViewById(R.id.tv_course_title);
            tvApplyNum = view.findViewById(R.id.tv_apply_num);
            tvAverageProgress = view.findViewById(R.id.tv_average_progress);
            tvAverageTime = view.findViewById(R.id.tv_average_time);
            tvTotalComplete = view.findViewById(R.id.tv_total_complete);
            circle_bar = view.findViewById(R.id.circle_bar);
            layoutBottom = view.findViewById(R.id.layout_btm);
            // The bottom text view is looked up inside layoutBottom rather than in the whole row.
            tvBottomText = layoutBottom.findViewById(R.id.tv_bottom_text);
        }


        @Override
        protected void bindData(AnalyseModel model) {
            tvCourseTitle.setText(MBAStringUtils.toDBC(model.getTitle()));
            tvApplyNum.setText(String.valueOf(model.getSignupNum()));
            // Each average gets a fixed suffix string appended after its value.
            tvAverageProgress.setText(String.valueOf(model.getAvgRate())+StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvAverageTime.setText(model.getAvgTime()+StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvTotalComplete.setText(String.valueOf(model.getFinishNum()));
            // The finish rate arrives as a string and is parsed to a float before it reaches the
            // percent bar; for example "62.5" becomes 62.5f.
            float finishRate = Float.parseFloat(model.getFinishRate()) ;
            circle_bar.setPercentDataDefault(finishRate);
            circle_bar.setDescribeText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvBottomText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // A new listener is set on each bind, so a tap always sends the model currently bound
            // to this row.
            layoutBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> mapItemView = new HashMap<>();
                    mapItemView.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                    mapItemView.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(model));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),mapItemView);
                }
            });
        }
    }
}
