/*
 * Lets a class-topic administrator view and edit the topic's title, intro, contact name, contact
 * phone and cover image, and open the admin-handover screen. initView parses the topic passed in
 * the route parameters and fills the rows through initData. manageClick records in userField which
 * field is being edited, then either starts the image picker or opens a routed screen for result,
 * passing the topic id and the row's current text. onActivityResult uses userField to send
 * returned text to the matching row and model field. It also turns a picked photo into a 2:1 UCrop
 * crop and uploads the result through saveImage, and re-fetches the topic when the handover screen
 * returns. A click must come before its result, because userField is only set on click.
 */
package com.garvirel.android.modules.keclass.controller.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassTopicDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.ImagePickHelper;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/keclass/topic/manage")
public class ClassTopicManageActivity extends MBABaseActivity {

    /**
     * Result code that carries edited text back. onActivityResult tests it before any request
     * code, so it takes this branch whichever request produced the result.
     */
    public static final int CONTENT_RESULT = 10001;
    /**
     * Result code RemoveManagerActivity sets on back press; receiving it makes this screen call
     * getData to re-check admin rights.
     */
    public static final int REMOVE_MANAGE_RESULT = 10002;

    // 变量
    private ClassTopicDetailModel model;

    private MBAListItem tvTitle;
    private MBAListItem tvIntro;
    private MBAListItem tvConnect;
    private MBAListItem tvConnectPhone;
    private MBAListItem tvTime;
    private TextView tvManager;
    private TextView tvTransfer;
    private ConstraintLayout clImage;
    private ImageView ivImage;

    /**
     * Name of the field the pending edit targets. manageClick sets it, and onActivityResult and
     * saveImage read it later, so it always holds the value from the most recent click.
     */
    private String userField;


    /**
     * 获取数据
     */
    private void getData() {
        // Re-fetches the topic detail by its id and replaces model with the fresh copy. If the
        // fresh copy says the current user is not an admin, the page backs out.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getClassTopicDetail(model.getCt_id(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ClassTopicDetailModel>() {
            @Override
            public void onSuccess(Boolean success, ClassTopicDetailModel obj) {
                MBALoadingDialog.hideProgressDislog();
                model = obj;
                if (!model.getIsAdmin()) {
                    //当前用户不是管理员，不允许访这当页面
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // A missing or unparseable topic parameter leaves every row at its layout default.
        if (model == null) {
            return;
        }
        tvTitle.setMessageText(model.getCt_title());
        tvIntro.setMessageText(model.getCt_introduction());
        tvConnect.setMessageText(model.getCt_contacts_name());
        tvConnectPhone.setMessageText(model.getCt_contacts_mobile());
        // A blank real name falls back to a fixed label rather than showing empty manager text.
        if (MBAStringUtils.isEmpty(model.getUser_realname())) {
            tvManager.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvManager.setText(model.getUser_realname());
        }
        // The creation time is parsed and reformatted using FORMAT_TYPE3 and a second fixed
        // pattern before display.
        tvTime.setMessageText(DateFormatUtis.dateStringToString(model.getCt_createtime(),
                DateFormatUtis.FORMAT_TYPE3, StringFog.decrypt(new byte[]{}, new byte[]{})));
        ImageLoader.load(model.getCt_image()).isRoundNew().into(ivImage);
    }


    /**
     * 保存图片
     *
     * @param image 图片路径
     */
    private void saveImage(String image) {
        MBALoadingDialog.showProgressDialog(context);
        // Uploads the image path under the field name held in userField, so it only targets the
        // cover after a cl_image click has set userField. On success it just closes the dialog; a
        // failure is shown as a toast.
        BeanContext.getBean(KeService.class).saveClassTopicInfo(model.getCt_id(), userField, image, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean success, JSONObject obj) {
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });
    }


    @Override
    protected void initView() {
        // The topic arrives as a JSON string in the route parameters and is parsed into model; a
        // null result makes initData return early.
        model = MBAJsonUtils.jsonToModel(mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassTopicDetailModel.class);
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvTitle = findViewById(R.id.tv_title);
        tvIntro = findViewById(R.id.tv_intro);
        tvConnect = findViewById(R.id.tv_connect);
        tvConnectPhone = findViewById(R.id.tv_connect_phone);
        tvTime = findViewById(R.id.tv_time);
        tvManager = findViewById(R.id.tv_manager);
        tvTransfer = findViewById(R.id.tv_transfer);
        clImage = findViewById(R.id.cl_image);
        ivImage = findViewById(R.id.iv_image);
        // Gives the transfer button a white fill with a width-1 stroke in the qianhuise colour.
        GradientDrawableHelper.whit(tvTransfer)
                .setColor(R.color.white)
                .setStroke(1, R.color.qianhuise);
        // Must run after the views above are bound, because initData writes into them.
        initData();
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_keclass_topic_manager;
    }


    @SuppressLint("NonConstantResourceId")
    public void manageClick(View view) {
        // This local map shadows the inherited mParameters, so the parameters this screen was
        // opened with stay untouched. Every branch starts from the topic id.
        Map<String, Object> mParameters = new HashMap<>();
        mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCt_id());

        // A view id not listed here opens nothing, and the map is discarded.
        switch (view.getId()) {
            case R.id.cl_image:
                //图片管理
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                ImagePickHelper.with(context).pickPicture();
                break;
            case R.id.tv_title:
                //标题管理
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                // Each text branch sends three entries: a fixed value, the userField name and the
                // row's current text.
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userField);
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tvTitle.getMessageText());
                MBARouterManager.getInstance()
                        .openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), mParameters);
                break;
            case R.id.tv_intro:
                //简介管理
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userField);
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tvIntro.getMessageText());
                // Only the intro edit adds this extra boolean entry.
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                MBARouterManager.getInstance()
                        .openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), mParameters);
                break;
            case R.id.tv_connect:
                //姓名管理
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userField);
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tvConnect.getMessageText());
                MBARouterManager.getInstance()
                        .openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), mParameters);
                break;
            case R.id.tv_connect_phone:
                //电话管理
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userField);
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tvConnectPhone.getMessageText());
                MBARouterManager.getInstance()
                        .openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), mParameters);
                break;
            case R.id.tv_transfer:
                //管理移交
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(model));
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), mParameters);
                break;
        }
    }

    /**
     * 方法描述：onActivityResult方法
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This test uses resultCode alone and comes first. The returned string is matched to a row
        // by comparing userField with each field name in turn, and a userField that matches none
        // changes nothing.
        if (resultCode == CONTENT_RESULT) {
            String result = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (userField.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvTitle.setMessageText(result);
                model.setCt_title(result);
            } else if (userField.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvIntro.setMessageText(result);
                model.setCt_introduction(result);
            } else if (userField.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvConnect.setMessageText(result);
                model.setCt_contacts_name(result);
            } else if (userField.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvConnectPhone.setMessageText(result);
                model.setCt_contacts_mobile(result);
            }
        } else if (requestCode == 4373) {//照片选取
            if (data == null)
                return;
            List<Uri> mPhotos = Matisse.obtainResult(data);
            if (mPhotos == null || mPhotos.size() == 0) {
                return;
            }
            String imagePath = MBAImageUtil.getPathFromUri(mPhotos.get(0));
            String imageName = new File(imagePath).getName();
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(ContextCompat.getColor(context, 2131099959));
            options.setStatusBarColor(ContextCompat.getColor(context, 2131099959));
            options.setFreeStyleCropEnabled(true);
            UCrop.of(mPhotos.get(0), Uri.fromFile(new File(getCacheDir(), imageName)))
                    .withAspectRatio(2f, 1f)
                    .withOptions(options)
                    .start(context);

        } else if (requestCode == UCrop.REQUEST_CROP) {
            //剪切以后进入的逻辑
            if (resultCode == Activity.RESULT_OK) {
                // The cropped local file is shown at once, then its path is sent to the server
                // through saveImage.
                String path = MBAImageUtil.getPathFromUri(UCrop.getOutput(data));
                ImageLoader.load(path).placeholder(0).into(ivImage);
                saveImage(path);
            }
        } else if (resultCode == REMOVE_MANAGE_RESULT) {
            getData();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
