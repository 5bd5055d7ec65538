/*
 * Shows a class the user has not joined and lets them send a join request with a remark. initView
 * reads id and classId from the launch parameters, binds the views, wires the join button and
 * calls getData. getData fetches a ClassInfoModel, and setData renders it. In setData, tc_status
 * picks one of three button and remark states. addClass submits the remark and, on success, calls
 * getData again, so the page redraws from the server's updated status.
 */
package com.garvirel.android.modules.keclass.controller.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

/**
 * Description:同步班群详情-未加入页
 */

@Route(path = "/keclass/topic/class/apply")
public class TopicClassApplyActivity extends MBABaseActivity{
    private ImageView ivLogo;
    /**
     * edRemarks is typed as a TextView; addClass reads its text and setData toggles whether it is
     * enabled.
     */
    private TextView tvClassName,tvClassMemberNum,tvClassContact,edRemarks;
    private TextView tvAddClass;
    private LinearLayout llRemark;

    /**
     * Both are read once in initView and passed unchanged to every request.
     */
    private String id;
    private String classId;

    private void addClass(){
        // The remark is read at click time and sent as typed, including when empty.
        String cancelApplyRemark = edRemarks.getText().toString();
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).addTopicClass(id,classId,cancelApplyRemark, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isNetCache, JSONObject jsonObject) {
                MBALoadingDialog.hideProgressDislog();
                // Reloading after success lets setData re-evaluate tc_status instead of changing
                // the button locally.
                getData();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    private void getData(){
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getTopicGetClassInfo(id,classId, new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean isNetCache, ClassInfoModel model) {
                MBALoadingDialog.hideProgressDislog();
                setData(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
                // A failure message containing a decoded substring closes the page through
                // onBackPressed; other failures only show the toast.
                if(msg.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    TopicClassApplyActivity.this.onBackPressed();
                }
            }
        });
    }

    private void setData(ClassInfoModel model) {
        ImageLoader.load(model.getClass_logo_url()).isRoundNew(8).into(ivLogo);
        tvClassName.setText(model.getClass_name());
        // The member count and the contact are each shown after a decoded prefix.
        tvClassMemberNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getClass_members());
        if(MBAStringUtils.isEmpty(model.getClass_contact())){
            tvClassContact.setVisibility(View.GONE);
        }else{
            tvClassContact.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getClass_contact());
            tvClassContact.setVisibility(View.VISIBLE);
        }
        // equals is called on the decoded constant, so a null tc_status matches neither status and
        // falls through to the editable branch.
        if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTc_status())){
            llRemark.setVisibility(View.GONE);
            tvAddClass.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvAddClass.setEnabled(false);
        }else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTc_status())){//不可编辑
            llRemark.setVisibility(View.GONE);
            tvAddClass.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvAddClass.setEnabled(false);
            edRemarks.setEnabled(false);
        }else{
            llRemark.setVisibility(View.VISIBLE);
            tvAddClass.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvAddClass.setEnabled(true);
            edRemarks.setEnabled(true);
        }
    }


    @Override
    protected void initView() {
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ivLogo = findViewById(R.id.iv_logo);
        tvClassName = findViewById(R.id.tv_class_name);
        tvClassMemberNum = findViewById(R.id.tv_class_member_num);
        tvClassContact = findViewById(R.id.tv_class_contact);
        llRemark = findViewById(R.id.ll_remark);
        edRemarks = findViewById(R.id.ed_remarks);
        tvAddClass = findViewById(R.id.tv_add_class);
        // The listener is live before getData returns, so a click during loading sends whatever
        // remark text is present.
        tvAddClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClass();
            }
        });
        // Runs after every view is bound, because setData writes to all of them.
        getData();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_topic_class_apply;
    }

}
