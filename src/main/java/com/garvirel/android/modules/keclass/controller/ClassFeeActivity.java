/*
 * Shows and edits one class's fee settings: the amount, the member quota, a fee-range choice and a
 * quota reset date. initView reads the cached ClassInfoModel from ClassInfoHelper, binds the rows
 * and fills them through setData. Only when the member role differs from a fixed constant does it
 * wire the edit click handlers and show the reset rows. Each edit goes through
 * KeService.setClassInfo, then getMemberInfo fetches the member info again, caches it, replaces
 * classModel and calls setData. That same refresh runs when the limit pop reports success or a
 * screen opened for result returns code 4386.
 */
package com.garvirel.android.modules.keclass.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.pop.ClassFeeLimitPop;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/keclass/classfee")
public class ClassFeeActivity extends MBABaseActivity implements View.OnClickListener {

    private TextView tvMoney, tvPeopleLimit, tvUserLimitContent,tvRecoverPeopleLimitDate;
    /**
     * Current member and class info that setData renders; it is replaced by every successful
     * getMemberInfo response.
     */
    private ClassInfoModel classModel;

    private ConstraintLayout clUserLimitLayout,clRecoverUserLimitLayout;

    /**
     * Rebuilt by each setData call from fee_range, and passed to the selection pop as its
     * preselected entry.
     */
    private SectionModel currentLimitModel;// 当前选择的默认值
    /**
     * Options for the selection pop, built lazily on the first popSelectLimit call and reused
     * after that.
     */
    private List<SectionModel> limitList;


    @Override
    protected int layoutId() {
        return R.layout.act_keclass_classfee;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvMoney = findViewById(R.id.tv_money);

        // getMember_role is called on the cached model with no null check, so ClassInfoHelper must
        // already hold a model before this screen opens, or a NullPointerException follows.
        classModel = ClassInfoHelper.getClassMemberInfoModel();
        String role = classModel.getMember_role();

        clUserLimitLayout = findViewById(R.id.cl_user_limit_layout);
        tvPeopleLimit = findViewById(R.id.tv_people_limit);

        clRecoverUserLimitLayout = findViewById(R.id.cl_recover_user_limit_layout);
        tvRecoverPeopleLimitDate = findViewById(R.id.tv_recover_people_limit_date);

        ConstraintLayout clFeeLayout = findViewById(R.id.cl_fee_layout);
        ConstraintLayout clRuleLayout = findViewById(R.id.cl_rule_layout);
        clFeeLayout.setOnClickListener(this);
        clRuleLayout.setOnClickListener(this);

        // Both included rows reuse the ids iv_icon, tv_title and tv_content, so these lookups must
        // be scoped to each row view rather than to the activity.
        View limitView = findViewById(R.id.view_user_limit);
        ImageView ivUserLimit = limitView.findViewById(R.id.iv_icon);
        TextView tvUserLimitTitle = limitView.findViewById(R.id.tv_title);
        tvUserLimitContent = limitView.findViewById(R.id.tv_content);
        ivUserLimit.setImageResource(R.drawable.keclass_address_icon);
        tvUserLimitTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvUserLimitContent.setVisibility(View.VISIBLE);

        View recoverLimitView = findViewById(R.id.view_recover_user_limit);
        recoverLimitView.setOnClickListener(this);
        ImageView ivRecoverLimit = recoverLimitView.findViewById(R.id.iv_icon);
        TextView tvRecoverLimitTitle = recoverLimitView.findViewById(R.id.tv_title);
        ivRecoverLimit.setImageResource(R.drawable.myship_detail_expirationdate_icon);
        tvRecoverLimitTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Members whose role equals the constant get no click listeners here and no visible reset
        // rows, so for them the screen only displays data.
        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(role)) {
            limitView.setOnClickListener(this);// 可点击
            clUserLimitLayout.setOnClickListener(this);
            clRecoverUserLimitLayout.setOnClickListener(this);
            limitView.setOnClickListener(this);
            recoverLimitView.setVisibility(View.VISIBLE);
            clRecoverUserLimitLayout.setVisibility(View.VISIBLE);
        }

        // Runs last because it writes into views such as tvUserLimitContent and
        // tvRecoverPeopleLimitDate, which must be assigned first.
        setData();
    }

    /**
     * Reloads member info for the current classId. On failure it only hides the loading dialog and
     * shows the message, leaving classModel and the views as they were.
     */
    private void getMemberInfo() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getMemberInfo(classModel.getClassId(), null, null, StringFog.decrypt(new byte[]{}, new byte[]{})
                , "", new MBAUICallback<ClassInfoModel>() {
                    @Override
                    public void onSuccess(Boolean ok, ClassInfoModel getModel) {
                        MBALoadingDialog.hideProgressDislog();
                        // Copies the current classId onto the response before caching it, so the
                        // cached model keeps the id that later requests read back from
                        // ClassInfoHelper.
                        getModel.setClassId(classModel.getClassId());
                        ClassInfoHelper.saveClassMemberInfoModel(getModel);
                        classModel = getModel;
                        setData();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(msg);
                    }
                });
    }

    /**
     * Sends a single fixed key with the value 1. On success it toasts a fixed message and then
     * refreshes through getMemberInfo.
     */
    private void saveClassFee() {
        MBALoadingDialog.showProgressDialog(context);
        Map<String,Object> parma = new HashMap<>();
        parma.put(StringFog.decrypt(new byte[]{}, new byte[]{}),1);

        // Disables the reset row until either callback re-enables it, so repeated taps cannot send
        // duplicate requests.
        clRecoverUserLimitLayout.setEnabled(false);// 防重点
        BeanContext.getBean(KeService.class).setClassInfo(parma,new MBAUICallback<JSONObject>(){
            @Override
            public void onSuccess(Boolean ok, JSONObject data) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clRecoverUserLimitLayout.setEnabled(true);// 防重点

                getMemberInfo();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
                clRecoverUserLimitLayout.setEnabled(true);// 防重点
            }
        });
    }


    /**
     * Sends the chosen option value under a fixed key. On success it refreshes without a toast; on
     * failure it shows the server message.
     */
    private void saveClassLimit(String limit) {
        MBALoadingDialog.showProgressDialog(context);
        Map<String,Object> parma = new HashMap<>();
        parma.put(StringFog.decrypt(new byte[]{}, new byte[]{}),limit);

        // Same guard against repeated taps as in saveClassFee, this time on the user limit row.
        clUserLimitLayout.setEnabled(false);// 防重点
        BeanContext.getBean(KeService.class).setClassInfo(parma,new MBAUICallback<JSONObject>(){
            @Override
            public void onSuccess(Boolean ok, JSONObject data) {
                MBALoadingDialog.hideProgressDislog();
                clUserLimitLayout.setEnabled(true);// 防重点
                getMemberInfo();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
                clUserLimitLayout.setEnabled(true);// 防重点
            }
        });
    }

    /**
     * Reads only classModel, so it is safe to call again after each refresh to redraw the screen.
     */
    private void setData() {
        tvMoney.setText(classModel.getClass_amount());
        tvPeopleLimit.setText(classModel.getClass_member_quota());

        // A fee_range equal to the constant selects one label and option pair; any other value,
        // null included, selects the other pair.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(classModel.getFee_range())) {
            tvUserLimitContent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            currentLimitModel = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvUserLimitContent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            currentLimitModel = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // The reset date row shows only when a quota date is present. The date is parsed with
        // FORMAT_TYPE3, reformatted to a second pattern and prefixed with a label; otherwise the
        // row is hidden.
        if (!MBAStringUtils.isEmpty(classModel.getClass_member_quota_date())){
            tvRecoverPeopleLimitDate.setVisibility(View.VISIBLE);
            tvRecoverPeopleLimitDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+
                    DateFormatUtis.dateStringToString(classModel.getClass_member_quota_date(),DateFormatUtis.FORMAT_TYPE3,StringFog.decrypt(new byte[]{}, new byte[]{})));
        }else{
            tvRecoverPeopleLimitDate.setVisibility(View.GONE);
        }
    }

    /**
     * Confirmation before resetting. The right button starts saveClassFee and dismisses at once,
     * without waiting for the request to finish.
     */
    private void showAskDialog() {
        final AskDialog askDialog = AskDialog.with(context)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setOnleftClick(view -> askDialog.dismiss());//左边按钮
        askDialog.setOnRightClick(view -> {
            saveClassFee();
            askDialog.dismiss();
        });
        askDialog.show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only views given this activity as their listener reach here; for restricted roles that
        // is just the fee and rule rows.
        switch (v.getId()) {
            case R.id.cl_rule_layout:
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.cl_user_limit_layout:
                // The pop is anchored on nsv_layout, and its success callback triggers the same
                // refresh as a completed edit.
                ClassFeeLimitPop.with(context).show(findViewById(R.id.nsv_layout)).setOnUpdateLimitClassFeeListener(new ClassFeeLimitPop.OnUpdateLimitClassFeeListener() {
                    @Override
                    public void success() {
                        getMemberInfo();
                    }
                });
                break;
            case R.id.view_user_limit:
                popSelectLimit();
                break;
            case R.id.cl_recover_user_limit_layout:
                showAskDialog();
                break;
            case R.id.view_recover_user_limit:
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

    /**
     * Each tap builds a fresh pop that marks currentLimitModel as selected. The chosen entry's
     * getDate1 value is what saveClassLimit sends.
     */
    public void popSelectLimit() {
        if (limitList == null) {
            limitList = new ArrayList<>();
            limitList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
            limitList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        }

        NormalWithIconPopHelper.with(context)
                .setSelectModel(currentLimitModel)
                .setDataList(limitList)
                .show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel model) {
                // A null selection is ignored, so no request is sent.
                if (model == null) {
                    return;
                }
                saveClassLimit(model.getDate1());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only result code 4386 triggers a refresh, and every other
        // result leaves the shown data unchanged.
        if (resultCode == 4386) {
            getMemberInfo();// 刷新班费数据
        }
    }
}
