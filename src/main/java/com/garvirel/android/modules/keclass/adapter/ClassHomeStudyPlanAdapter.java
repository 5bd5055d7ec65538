/*
 * Shows study plans as rows holding the plan title and a start-to-end day span. The span is joined
 * from decrypted fragments. Tapping a row opens a router destination and passes that row's plan id
 * in a parameter map.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

public class ClassHomeStudyPlanAdapter extends MBABaseAdapter<RemotePlanModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new StudyPlanHolder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493333;
    }

    private class StudyPlanHolder extends MBABaseViewHolder<RemotePlanModel> {
        TextView tvPlanTitle, tvPlanTag, tvTimeProgress;

        public StudyPlanHolder(View itemView) {
            super(itemView);
            tvPlanTitle = itemView.findViewById(R.id.tv_plan_title);
            tvTimeProgress = itemView.findViewById(R.id.tv_time_progress);
        }

        @Override
        public void bindData(RemotePlanModel data) {
            // Gives each row a top margin of 4 and a bottom margin of 12.
            setLinnerNormalMargin(itemView, 0, 4, 0, 12);
            tvPlanTitle.setText(data.getPlan_title());
            // The text is decrypted prefix + start_day + decrypted separator + end_day, joined
            // with string concatenation.
            tvTimeProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    data.getStart_day() +
                    StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    data.getEnd_day());

            // A new listener is set on every bind and captures this bind's data. A reused row
            // therefore opens the plan it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh map is built per click. The plan id is stored as a boxed Long under
                    // the decrypted key.
                    Map<String, Object> params = new HashMap<>();
                    long plan_id = data.getPlan_id();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), plan_id);
                    // Opens the route named by the decrypted string through the shared router
                    // instance, passing the map built above.
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
        }
    }
}
