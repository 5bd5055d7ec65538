/*
 * Shows a plan's day-by-day schedule, with each day row holding its materials in a nested
 * PlanMaterialAdapter. On bind, a row gets a day label, which is numbered through a counter shared
 * by all holders and reset by setDataList. It also gets dimmed or normal styling, depending on
 * whether the plan is joined and the date still needs study, and a completion icon. Tapping a
 * material opens a task URL through the router, or wraps the material as JSON and dispatches it
 * through ClickDistributeHelper as AD_DATA. The joined flag from isjoinPlan is read at bind time
 * and handed down to the nested adapter.
 */
package com.garvirel.android.modules.study.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.study.model.RemotePlanDetailModel;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyPlanMakeListAdapter extends MBABaseAdapter<RemotePlanDetailModel.PlanMaterialBean> {

    /**
     * Whether the user has joined this plan; it controls dimming, the completion icon and the
     * nested adapter's state.
     */
    private boolean isjoinPlan;
    class Holder extends MBABaseViewHolder<RemotePlanDetailModel.PlanMaterialBean> {
        LinearLayout ll_parent;
        TextView tvDay;
        TextView tvDate;
        RecyclerView recycler;
        private PlanMaterialAdapter materialAdapter;
        View line;
        ImageView ivComplete;
        /**
         * Recomputed on every bind and passed to the nested adapter; false only for a joined plan
         * on a date that needs no study.
         */
        private boolean isStudyPlan;

        public Holder(View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvDate = itemView.findViewById(R.id.tv_date);
            recycler = itemView.findViewById(R.id.recycler);
            recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Adds a divider decoration between materials, drawn in the item divider color.
            recycler.addItemDecoration(new GridItemDecoration(recycler.getContext(),
                    0, 12, R.color.colorItemDivider));
            materialAdapter = new PlanMaterialAdapter();
            recycler.setAdapter(materialAdapter);
            line = itemView.findViewById(R.id.line);
            ivComplete = itemView.findViewById(R.id.iv_complete);
            // Installed once per holder and reads the nested adapter's list at click time, so it
            // follows whatever the last bind set.
            materialAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    StudyMaterialModel m = materialAdapter.getDataList().get(position);
                    if (m.isTask()) {
                        if (!TextUtils.isEmpty(m.getTask_url())) {
                            Map<String, Object> params = new HashMap<>();
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), m.getTask_url());
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        }
                    } else {
                        // The material is serialized with MBAJsonUtils and parsed back into a
                        // JSONObject, then stored under one key next to a fixed second entry; on a
                        // JSONException the trace is printed and no click is dispatched.
                        JSONObject parentJSon = new JSONObject();
                        try {
                            parentJSon.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.toJSONObject(MBAJsonUtils.objectToString(m)));
                            parentJSon.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            ClickDistributeHelper
                                    .getInstance()
                                    .setDataType(DataType.AD_DATA)
                                    .setDataModel(parentJSon.toString())
                                    .click();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        @Override
        protected void bindData(final RemotePlanDetailModel.PlanMaterialBean planMaterialBean) {
            // Rows whose state matches the constant get a numbered label from the shared counter:
            // the first such bind shows 1, the next 2. Any other state gets a fixed label and
            // hides the completion icon.
            if (TextUtils.equals(planMaterialBean.getState(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvDay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + (++index));
            } else {
                tvDay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ivComplete.setVisibility(View.GONE);
            }
            tvDate.setText(planMaterialBean.getDay() + " " + planMaterialBean.getWeek());

            //无需学习的日期，且已加入计划
            if (!DateFormatUtis.isNeedStudyPlan(planMaterialBean.getDay()) && isjoinPlan) {
                isStudyPlan = false;
                tvDay.setTextColor(ContextCompat.getColor(tvDay.getContext(), R.color.colorAlphaWhite25));
                GradientDrawableHelper.whit(tvDay)
                        .setCornerRadius(8)
                        .setColor(R.color.colorAlphaWhite5);
                tvDate.setTextColor(ContextCompat.getColor(tvDate.getContext(), R.color.colorAlphaWhite25));
                ll_parent.setBackground(ContextCompat.getDrawable(ll_parent.getContext(), R.drawable.bg_learn_makeplan_no_join_item_total));
            } else {
                isStudyPlan = true;
                tvDay.setTextColor(ContextCompat.getColor(tvDay.getContext(), R.color.colorAlphaWhite50));
                GradientDrawableHelper.whit(tvDay)
                        .setCornerRadius(8)
                        .setColor(R.color.colorAlphaWhite10);
                tvDate.setTextColor(ContextCompat.getColor(tvDate.getContext(), R.color.colorAlphaWhite70));
                ll_parent.setBackground(ContextCompat.getDrawable(ll_parent.getContext(), R.drawable.bg_item_learn_makeplan_day_default));
            }

            // The completion icon shows only when all four hold: complete is 1, the plan is
            // joined, the date needs study and the state matches the constant.
            if (planMaterialBean.getComplete() == 1
                    && isjoinPlan
                    && isStudyPlan
                    && TextUtils.equals(planMaterialBean.getState(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ivComplete.setVisibility(View.VISIBLE);
            } else {
                ivComplete.setVisibility(View.GONE);
            }

            // Both flags are passed after the list so the nested adapter styles these materials
            // with this row's state.
            materialAdapter.setDataList(planMaterialBean.getMaterials());
            materialAdapter.isjoinPlan(isjoinPlan);
            materialAdapter.isStudyPlan(isStudyPlan);
        }
    }

    /**
     * Shared by every holder and advanced on each bind of a matching row, so numbering follows the
     * order of binding.
     */
    private int index;
    @Override
    public void setDataList(List<RemotePlanDetailModel.PlanMaterialBean> dataList) {
        // Reset before the new data is bound so numbering restarts at 1.
        index = 0;
        super.setDataList(dataList);
    }

    /**
     * Read during each bind, so a change shows only on rows bound afterwards.
     */
    public void isjoinPlan(boolean isjoinPlan) {
        this.isjoinPlan = isjoinPlan;
    }


    @Override
    protected int layoutId() {
        return R.layout.item_study_makeplan;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

}
