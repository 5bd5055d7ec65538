/*
 * Shows a notice asking the user to accept a role transfer for a class topic, and sends the
 * acceptance. initView parses a JSON launch parameter into an AdModel and takes the id and sign
 * from it. It then binds the views and calls getData, which fetches the topic detail and stores it
 * in model. setData renders that model and only then wires the agree button. agree sends id and
 * sign, and on success routes onward with id and closes this screen.
 */
package com.garvirel.android.modules.keclass.controller.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassTopicDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.AdModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:班级转让通知页面
 */
@Route(path = "/keclass/topic/remove/manage/notice")
public class RemoveManagerNoticeActivity extends MBABaseActivity {
    /**
     * Looked up in initView only after the launch parameter parses, so they stay null when it does
     * not.
     */
    private ImageView ivImage;
    private TextView tvTitle,tvName;
    private TextView tvAgree;


    /**
     * id and sign both come from the parsed AdModel; id is also forwarded to the next screen after
     * acceptance.
     */
    private String id;
    private String sign;
    /**
     * Written by the getData success callback and read by setData, which returns early while it is
     * null.
     */
    private ClassTopicDetailModel model;


    /**
     * The loading dialog opened here is closed in both callbacks. Success routes onward with id
     * under a decoded key and calls finish, so Back does not return to this notice.
     */
    private void agree() {
        //同意转让
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).saveClassAcceptAdmin(id,sign, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isNetCache, JSONObject jsonObject) {
                MBALoadingDialog.hideProgressDislog();
                Map<String,Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                finish();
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
        BeanContext.getBean(KeService.class).getClassTopicDetail(id, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ClassTopicDetailModel>() {
            @Override
            public void onSuccess(Boolean isNetCache, ClassTopicDetailModel model) {
                MBALoadingDialog.hideProgressDislog();
                // The callback parameter shadows the field, so the qualified this is needed to
                // store the result on the activity.
                RemoveManagerNoticeActivity.this.model = model;
                setData();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    private void setData() {
        if(model == null){
            return;
        }
        ImageLoader.load(model.getCt_image()).isRoundNew(8).into(ivImage);
        tvTitle.setText(model.getCt_title());
        // An empty real name shows fixed decoded text; otherwise the name is shown followed by a
        // decoded suffix.
        if(MBAStringUtils.isEmpty(model.getUser_realname())){
            tvName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else{
            tvName.setText(model.getUser_realname()+StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // The agree button only becomes clickable after a detail response arrives, because this
        // listener is attached in setData.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree();
            }
        });
    }


    @Override
    protected void initView() {
        // The whole launch payload arrives as one JSON string under a decoded key and is mapped
        // onto AdModel.
        String parameters = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdModel adModel = MBAJsonUtils.jsonToModel(parameters,AdModel.class);
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // When parsing yields null, only the toolbar title is set: views stay unbound and no
        // request is made.
        if(adModel == null){
            return;
        }
        id = adModel.getData().getKey();
        sign = adModel.getData().getUrl_params().getSign();

        ivImage = findViewById(R.id.iv_image);
        tvTitle = findViewById(R.id.tv_title);
        tvName = findViewById(R.id.tv_name);
        tvAgree = findViewById(R.id.tv_agree);

        // Called last because setData writes into the views looked up just above.
        getData();
    }

    @Override
    protected int layoutId() {
        return R.layout.keclass_activity_remove_manager_notice;
    }
}
