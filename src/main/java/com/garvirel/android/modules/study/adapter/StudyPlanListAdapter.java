/*
 * Shows the list of study plans, where each plan row holds a nested list of its materials. Tapping
 * a material chooses where to go: a sign-up prompt, the task link through the router, course
 * loading through keDataLoadHelper, or a notice dialog. Before a course is loaded for a plan date
 * that still needs study, the tapped plan's material list is rotated so the tapped item comes
 * first, and all plans are saved through KePlayDataHelper. The activity given to setActivity hosts
 * only the dialogs; while it is null, both dialogs are skipped.
 */
package com.garvirel.android.modules.study.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.helper.keDataLoadHelper;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.controller.MainActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyPlanListAdapter extends MBABaseAdapter<RemotePlanModel> {

    /**
     * Host for AskDialog; left null, tapping a material that needs a dialog does nothing.
     */
    private Activity activity;
    /**
     * One holder per plan row; its nested material adapter is created once in the constructor and
     * reused on every bind.
     */
    class Holder extends MBABaseViewHolder<RemotePlanModel> {
        TextView tvPlanType;
        TextView tvPlanTitle;
        RecyclerView recycler;
        PlanMaterialAdapter adapter;

        public Holder(View itemView) {
            super(itemView);
            tvPlanType = itemView.findViewById(R.id.tv_plan_type);
            tvPlanTitle = itemView.findViewById(R.id.tv_plan_title);
            recycler = itemView.findViewById(R.id.recycler);
            recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            adapter = new PlanMaterialAdapter();
            recycler.setAdapter(adapter);
        }

        /**
         * Refills the nested list, the title and the type label; the label text and its purple or
         * blue background both follow isClass.
         */
        @Override
        protected void bindData(RemotePlanModel remotePlanModel) {
            //设置资料列表
            adapter.setDataList(remotePlanModel.getPlan_material());
            //设置计划标题
            tvPlanTitle.setText(remotePlanModel.getPlan_title());
            //设置计划类型
            tvPlanType.setText(remotePlanModel.isClass()
                    ? StringFog.decrypt(new byte[]{}, new byte[]{})
                    : StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvPlanType.setBackgroundResource(remotePlanModel.isClass() ? R.drawable.bg_purple : R.drawable.bg_blue);

            //处理点击资料跳转
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes the nested adapter's current list, which bindData has
                    // just set to this plan's materials.
                    StudyMaterialModel materialModel = adapter.getDataList().get(position);

                    //需要报名
                    if (!TextUtils.equals(materialModel.getIs_signup(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        showNoSignupDialog(materialModel);
                        return;
                    }
                    //任务资料，打开任务链接
                    if (materialModel.isTask()) {
                        if (!TextUtils.isEmpty(materialModel.getTask_url())) {
                            Map<String, Object> params = new HashMap<>();
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialModel.getTask_url());
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        }
                    } else if (materialModel.getIs_start_course() == 1) {
                        // 保存计划数据
                        if (DateFormatUtis.isNeedStudyPlan(remotePlanModel.getPlanDate())) {
                            KePlayDataHelper.saveAllPlanModelList(getRemotePlanModels(position, remotePlanModel));
                        }
                        //加载课程
                        keDataLoadHelper.get()
                                .setCid(materialModel.getItem_id())
                                .setType(materialModel.getItem_type())
                                .setRemotePlanModel(remotePlanModel)
                                .setMaterialId(materialModel.getMaterial_id())
                                .setActivity((MainActivity) itemView.getContext())
                                .request();
                    } else {
                        showDialog();
                    }

                }
            });

        }

        /**
         * Single-button notice: the left button is hidden and the right one only dismisses.
         */
        private void showDialog() {
            if (activity == null) {
                return;
            }
            AskDialog ad = AskDialog.with(activity);
            ad.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ad.hideLeftButton();
            ad.setButtonContent("", StringFog.decrypt(new byte[]{}, new byte[]{}));
            ad.setOnRightClick(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       ad.dismiss();
                                   }
                               }
            ).show();
        }

        /**
         * Two-button prompt whose right button dismisses and then opens the course detail page for
         * this material.
         */
        private void showNoSignupDialog(StudyMaterialModel materialModel) {
            if (activity == null) {
                return;
            }
            AskDialog ad = AskDialog.with(activity);
            ad.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ad.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            ad.setOnRightClick(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       ad.dismiss();
                                       goKeDetail(materialModel);
                                   }
                               }
            ).show();
        }

        /**
         * Route parameters carry the item id, plus a type flag of 2 or 1 when item_type matches
         * one of two constants; any other type sends no flag.
         */
        private void goKeDetail(StudyMaterialModel materialModel) {
            Map<String, Object> keparam = new HashMap<String, Object>();
            keparam.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialModel.getItem_id());

            if (TextUtils.equals(materialModel.getItem_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                keparam.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
            } else if (TextUtils.equals(materialModel.getItem_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                keparam.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
            }
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), keparam);
        }

        private void complete(StudyMaterialModel materialModel, RemotePlanModel plan) {
            // 更新任务状态
            BeanContext.getBean(StudyService.class).completeMaterial(StringFog.decrypt(new byte[]{}, new byte[]{}), materialModel.getMaterial_id(), "" + plan.getPlan_id(), plan.getPlanDate(), new MBAUICallback<JSONObject>() {

                @Override
                public void onSuccess(Boolean data, JSONObject jsonObject) {
                    int result = jsonObject.getIntValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (result == 1) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialModel.getTask_url());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + materialModel.getTaskModel().getCid());
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(plan));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorInfo) {

                }
            });
        }
    }




    // 将匹配计划的资料列表按下标轮转，前 index 项移到末尾，返回全部计划数据
    private List<RemotePlanModel> getRemotePlanModels(int index, RemotePlanModel remotePlanModel) {
        // The changes are made to the plan objects held in this adapter's data list, and that same
        // list is returned.
        List<RemotePlanModel> current = getDataList();

        // The first material is already in front, so nothing is rotated.
        if (index == 0) {
            return current;
        }

        for (int j = 0; j < current.size(); j++) {
            RemotePlanModel model = current.get(j);
            // Plans are matched by plan_id, and every plan that matches is rotated.
            if (model.getPlan_id() == remotePlanModel.getPlan_id()) {
                // The first index materials are appended to the end; with [a,b,c,d,e] and index 2
                // the list becomes [a,b,c,d,e,a,b].
                for (int i = 0; i < model.getPlan_material().size(); i++) {
                    if (i >= index) {
                        break;
                    }
                    model.getPlan_material().add(model.getPlan_material().get(i));
                }

                // Removing the front item index times finishes the rotation, turning
                // [a,b,c,d,e,a,b] into [c,d,e,a,b].
                for (int i = 0; i < index; i++) {
                    model.getPlan_material().remove(0);
                }
            }

        }

        return current;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_home_study_plan;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }


    /**
     * Should be called before rows are tapped, because the dialogs read this field at click time.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
