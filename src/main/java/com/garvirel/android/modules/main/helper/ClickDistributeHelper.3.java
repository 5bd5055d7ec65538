package com.garvirel.android.modules.main.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseDetailModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.utils.WXPayUtil;
import com.garvirel.android.modules.main.app.interfaces.ShareRefreshClickListener;
import com.garvirel.android.modules.main.app.model.VipModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点击分发助手
 */
public class ClickDistributeHelper {

    private Object dataModel;
    private DataType dataType;
    private Activity activity;
    private Map<String,Object> map = new HashMap<>();
    private MBAShareListener shareListener;
    private ShareRefreshClickListener shareRefreshClickListener; //分享刷新监听

    /**
     * 设置分享监听
     * @param shareListener
     * @return
     */
    public ClickDistributeHelper setShareListener(MBAShareListener shareListener){
        this.shareListener = shareListener;
        return this;
    }

    public ClickDistributeHelper setShareRefreshClickListener(ShareRefreshClickListener shareRefreshClickListener) {
        this.shareRefreshClickListener = shareRefreshClickListener;
        return this;
    }

    /**
     * 展示分享弹窗
     *
     * @param activity
     */
    private void share(JSONObject jsonObject, Activity activity, ShareDialogV3.ShareType shareType) {
        CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getApplication(), StringFog.decrypt(new byte[]{}, new byte[]{})); //自定义事件埋点
        String link = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String desc = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String title = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String sub_title;
        if (map.get(StringFog.decrypt(new byte[]{}, new byte[]{})) != null) {
            sub_title = map.get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString();
        } else {
            sub_title = "";
        }
        String share_sub_title = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // map中没有时使用json中的值
        sub_title = TextUtils.isEmpty(sub_title) ? share_sub_title : sub_title;
        String img_share = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ShareDialogV3.with(activity, shareType)
                .setShareRefreshClickListener(shareRefreshClickListener)
                .setShareListener(shareListener)
                .setParams(sub_title, title, link, desc)
                .setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}), link, img_share)
                .show();
    }

    private void skipToKeDetail(String column_id,int type){
        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Map<String,Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),column_id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),type);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
    }

    public void click() {
        try {
            if (dataModel == null) {
                return;
            }
            String code = doDataConverter();
            if (TextUtils.isEmpty(code)) { //此分发取不到对应的编号值
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            performClick(code);
        } catch (Exception e) {
            e.printStackTrace();
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取专栏详情
     * @param cid
     * @param materialId
     */
    public void  getColumnDetail(String cid,String materialId){
        MBALoadingDialog.showProgressDialog(MBAContextManager.getInstance().getCurActivity());
        BeanContext.getBean(CourseService.class).getcolumndetail(cid, new MBAUICallback<CourseColumnBean>() {
            @Override
            public void onSuccess(Boolean statusCode, CourseColumnBean courseColumnBean) {
                getColumnCourseList(cid,courseColumnBean,materialId);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    public void  getCourseDetail(String cid,String materialId){
        MBALoadingDialog.showProgressDialog(MBAContextManager.getInstance().getCurActivity());
        BeanContext.getBean(CourseService.class).getCourseDetail(cid, new MBAUICallback<CourseBean>() {
            @Override
            public void onSuccess(Boolean statusCode, CourseBean courseBean) {
                getCourseMaterial(cid,courseBean,materialId);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    public void getCourseMaterial(String cid,CourseBean courseBean,String materialId){
        CourseDetailModel courseDetailModel = courseBean.getData().getCourse_detail();
        final boolean isBegin = courseDetailModel.getIs_begin() == 1;
        ColumnListModel columnListModel = new ColumnListModel();
        columnListModel.setTitle(courseDetailModel.getTitle());
        columnListModel.setId(cid);
        columnListModel.setType(isBegin ? StringFog.decrypt(new byte[]{-81}, new byte[]{}) : StringFog.decrypt(new byte[]{18}, new byte[]{}));
        columnListModel.setDate(courseDetailModel.getClasstime());
        columnListModel.setDraft(courseBean.getData().getCourse_detail().getDraft());
        columnListModel.setTeacherAvatar(courseBean.getData().getCourse_detail().getTeacher().getTeacher_avatar());
        BeanContext.getBean(CourseService.class).getCourseMaterialWithTask(cid, new MBAUICallback<StudyCourseMaterialModel>() {
            @Override
            public void onSuccess(Boolean statusCode, StudyCourseMaterialModel studyCourseMaterialModel) {
                List<MaterialListModel> material_list = studyCourseMaterialModel.getMaterial_list();
                MBALoadingDialog.hideProgressDislog();
                columnListModel.setMaterial_list(material_list);
                columnListModel.setTask_info(studyCourseMaterialModel.getTask_info());
                List<ColumnListModel> courseList = new ArrayList<>(); //设置单课专栏对象用于播放
                courseList.add(columnListModel);
                if (!isBegin) {
                    for(MaterialListModel materialListModel:material_list){
                        materialListModel.setSource("");
                        materialListModel.setOriginal_source("");

                    }
                }
                String material_id = initMaterialId(courseList,materialId);
                if (TextUtils.isEmpty(material_id)) {
                    skipToKeDetail(cid,1);
                }else {
                    launcherPlayNew(cid, material_id,
                            MBAJsonUtils.objectToString(courseBean), courseList, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }
    public void getVip(){
        BeanContext.getBean(MainService.class).userVip(new MBAUICallback<VipModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, VipModel vipModel) {
                MBAAccountHelper.setKeVip(vipModel.getKetang_vip().getIs_vip());
                MBAAccountHelper.setDocVip(vipModel.getDoc_vip().getIs_vip()==1?true:false);
                JSONObject jsonObject=new JSONObject();
                if(vipModel.getWikiaudio_vip().getIs_vip()==1){
                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else {
                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                MBAAccountHelper.setVip(jsonObject.toString());
            }

            @Override
            public void onFailure(int i, String s) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(s);
            }
        });
    }
    /**
     * 打开小程序
     * @param path  跳转的小程序路径
     * @param activity  上下文对象
     */
    public void openXcx(String path, Activity activity){
        ConfigModel configModel=MBAAccountHelper.getConfig();
        WXPayUtil.with(activity);
        IWXAPI msgApi= WXPayUtil.msgApi;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = configModel.getWikiXcxId();
        req.path = path;
        req.miniprogramType=WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
        msgApi.sendReq(req);
    }

    public ClickDistributeHelper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ClickDistributeHelper setDataModel(Object dataModel) {
        this.dataModel = dataModel;
        return this;
    }

    public ClickDistributeHelper setDataType(DataType dataType) {
        this.dataType = dataType;
        return this;
    }
    public ClickDistributeHelper setMap(Map<String,Object> mapData) {
        this.map = mapData;
        return this;
    }
}
