/*
 * Lists plans with a title, a time line and optional class info, optionally adding a draft state
 * label. Three flags set by the owning screen change how rows bind: isLocal picks the time text,
 * isDrafts turns on the state label, and isFromMyPlan picks the row margins. isDrafts is read both
 * in the Holder constructor and in bindData, so setDrafts must be called before holders are
 * created for the label to appear. The class button looks up its row's item in getDataList at
 * click time and opens a route carrying the class key.
 */
package com.garvirel.android.modules.study.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

public class MyPlanAdapter extends MBABaseAdapter<RemotePlanModel> {
    /**
     * Holds the class info of the most recently bound class plan; it is shared by all holders and
     * overwritten on each such bind.
     */
    ClassModel         classModel;

    private boolean isDrafts;//选中显示草稿标识


    /**
     * When true, the time line shows getPlan_updatetime instead of the start and end days.
     */
    private boolean isLocal;//是否是本地未同步数据

    private boolean isFromMyPlan;//是否是从我的计划页面进入

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493476;
    }

    public void setDrafts(boolean isDrafts) {
        this.isDrafts = isDrafts;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void isFromMyPlan(boolean isFromMyPlan) {
        this.isFromMyPlan = isFromMyPlan;
    }

    class Holder extends MBABaseViewHolder<RemotePlanModel> {
        TextView  tvPlanTitle;
        ImageView tvPlanTag;
        TextView  tvTimeProgress;
        TextView  tvPlanState;
        TextView className,gotoClass;
        View divider;

        @Override
        protected void bindData(RemotePlanModel remotePlanModel) {
            tvPlanTitle.setText(remotePlanModel.getPlan_title());
            // For class plans the logo and name views are each toggled by their own null check,
            // while the divider and class button are always shown once class info exists.
            if(remotePlanModel.isClass()) {
                if (remotePlanModel.getClass_info() != null) {
                    classModel = remotePlanModel.getClass_info();
                    // With no logo URL the image view is hidden rather than left showing the
                    // placeholder.
                    if (classModel.getClass_logo_url() != null) {
                        ImageLoader.load(classModel.getClass_logo_url())
                                .placeholder(2131230904)
                                .isCircle()
                                .into(tvPlanTag);
                        tvPlanTag.setVisibility(View.VISIBLE);
                    } else {
                        tvPlanTag.setVisibility(View.GONE);
                    }
                    if (classModel.getClass_name() != null) {
                        className.setText(classModel.getClass_name());
                        className.setVisibility(View.VISIBLE);
                    } else {
                        className.setVisibility(View.GONE);
                    }
                    divider.setVisibility(View.VISIBLE);
                    gotoClass.setVisibility(View.VISIBLE);
                }
            }else{
                tvPlanTag.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                className.setVisibility(View.GONE);
                gotoClass.setVisibility(View.GONE);
            }
            // Local rows show a label followed by the update time; other rows join a label, start
            // day, separator and end day.
            if (isLocal){
                tvTimeProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        remotePlanModel.getPlan_updatetime());
            }else{
                tvTimeProgress.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}) + remotePlanModel
                        .getStart_day() + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        remotePlanModel
                        .getEnd_day());
            }

            // The state is compared with three fixed values, and each match gets its own label and
            // its own color resource.
            if (isDrafts){
                String planState = remotePlanModel.getPlan_state();
                if (TextUtils.equals(planState,StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    tvPlanState.setText(StringFog.decrypt(new byte[]{},new byte[]{}));
                    tvPlanState.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100280));
                }else if (TextUtils.equals(planState,StringFog.decrypt(new byte[]{},new byte[]{}))){
                    tvPlanState.setText(StringFog.decrypt(new byte[]{},new byte[]{}));
                    tvPlanState.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100281));
                }else if (TextUtils.equals(planState,StringFog.decrypt(new byte[]{},new byte[]{}))){
                    tvPlanState.setText(StringFog.decrypt(new byte[]{},new byte[]{}));
                    tvPlanState.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100282));
                }
            }
            // From the plan screen, the first row (position 0) passes 16 instead of 12 as the
            // first margin value; outside that screen every row gets the same values.
            if (isFromMyPlan){
                if(getPosition() == 0){
                    setLastMarginBottom(itemView,16,16,16,0,0);
                }else{
                    setLastMarginBottom(itemView,12,16,16,0,0);
                }
            }else{
                setLastMarginBottom(itemView,0,16,16,12,0);
            }

        }

        public Holder(View view) {
            super(view);
            divider = view.findViewById(R.id.divider);
            tvPlanTitle = (TextView) view.findViewById(R.id.tv_plan_title);
            tvPlanTag = (ImageView) view.findViewById(R.id.tv_plan_tag);
            tvTimeProgress = (TextView) view.findViewById(R.id.tv_time_progress);
            tvPlanState = (TextView) view.findViewById(R.id.tv_plan_state);
            className = (TextView) view.findViewById(R.id.class_name);
            gotoClass = (TextView) view.findViewById(R.id.go_class);
            // Set once per holder; the item is looked up at click time through getPosition, so the
            // click follows whatever item the holder is currently bound to.
            gotoClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getPosition();
                    RemotePlanModel remotePlanModel = getDataList().get(position);
                    ClassModel classModel = remotePlanModel.getClass_info();
                    // Rows without class info do nothing when the button is clicked.
                    if(classModel != null){
                        Map<String,Object> map = new HashMap<>();
                        // The class key travels to the route as the only entry of the parameter
                        // map.
                        map.put(StringFog.decrypt(new byte[]{},new byte[]{}),classModel.getClass_key());
                        MBARouterManager.getInstance().open(
                                StringFog.decrypt(new byte[]{},new byte[]{})
                                ,map);
                    }
                }
            });
            // Checked only when the holder is built, so a later setDrafts call does not change
            // label visibility on existing holders, and bindData never hides it.
            if (isDrafts)tvPlanState.setVisibility(View.VISIBLE);
        }
    }
}
