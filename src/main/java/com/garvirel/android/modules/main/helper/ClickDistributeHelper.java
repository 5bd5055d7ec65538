package com.garvirel.android.modules.main.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.KeHomeAdModel;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.KeGoPlayHelper;
import com.garvirel.android.modules.keclass.model.ClassDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.interfaces.ShareRefreshClickListener;
import com.garvirel.android.modules.main.app.model.BannerModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.model.SearchEntranceModel;
import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClickDistributeHelper {

    private Activity activity;

    /**
     * 传入的数据对象
     */
    private Object dataModel;

    /**
     * 当前数据点击事件的TYPE
     */
    private DataType dataType;

    private MBAShareListener shareListener;

    private ShareRefreshClickListener shareRefreshClickListener;

    private Map<String, Object> map = new HashMap<>();


    /**
     * 具体数据转换为跳转要传递的JSON格式
     *
     * @return json
     */
    private String doDataConverter() {
        switch (dataType) {
            case MODEL_NORMAL:
                return MBAJsonUtils.objectToString(dataModel);
            case BANNER:
                return DataConverter.bannerConverterJson((BannerModel) dataModel);
            case JS_DATA:
            case COURSE_BANNER:
            case COURSE_ENTRANCE:
            case SCANF_DATA:
            case AD_DATA:
                //如果当前对象本身是String，返回
                if (dataModel instanceof String) {
                    return (String) dataModel;
                } else {
                    return MBAJsonUtils.objectToString(dataModel);
                }
            case SEARCH_DATA:
                return DataConverter.searchDataConverter((String) dataModel);
            case COURSE_LIST:
                return DataConverter.courseListConverterJson((KeListModel) dataModel);
            case COURSE_LIST_NEW:
                return DataConverter.courseListConverterJson((KeHotRecommendModel.DataEntity) dataModel);
            case COURSE_DIALOG:
                return DataConverter.courseHomeAdDataConnverter((KeHomeAdModel) dataModel);
            case NOTIFICATION_DATA:
                return DataConverter.notificationDataConverter((MessageModel) dataModel);
            case SEARCH_ENTRANCE:
                return DataConverter.searchEntranceDataConnverter((SearchEntranceModel) dataModel);
            default:
                break;
        }
        return null;
    }


    /**
     * 请求接口获取班级的状态信息
     */
    private void getClassInfo(String classId) {
        BeanContext.getBean(KeService.class).getClassInfo(classId, new MBAUICallback<ClassDetailModel>() {
            @Override
            public void onSuccess(Boolean success, ClassDetailModel response) {
                if (!TextUtils.isEmpty(response.getJoin_state()) && !response.getJoin_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }else {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            }

            @Override
            public void onFailure(int code, String errStr) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errStr);
            }
        });
    }


    /**
     * 获取专栏的所有课程
     *
     * @param cid 专栏ID
     */
    private void getColumnCourseList(final String cid, final CourseColumnBean columnBean, final String materialId) {
        BeanContext.getBean(CourseService.class).getColumnCourseWithTask(cid, new MBAUICallback<ColumnListModel>() {
            @Override
            public void onSuccess(Boolean success, ColumnListModel response) {
                MBALoadingDialog.hideProgressDislog();
                for (ColumnListModel model : response.getData()) {
                    model.setTeacherAvatar(columnBean.getData().getColumn_detail().getTeacher().getTeacher_avatar());
                    model.setMaterial_list(model.getMaterial_list());
                }

                String id = initMaterialId(response.getData(), materialId);
                if (TextUtils.isEmpty(id)) {
                    skipToKeDetail(cid, 2);
                } else {
                    launcherPlayNew(cid, id, MBAJsonUtils.objectToString(columnBean), response.getData(), 2);
                }
            }

            @Override
            public void onFailure(int code, String errStr) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errStr);
            }
        });
    }

    public static ClickDistributeHelper getInstance() {
        return new ClickDistributeHelper();
    }

    /**
     * 初始化当前materialId
     *
     * @param columnModel model
     * @param materialId  event materialId
     * @return String
     */
    private String initMaterialId(List<ColumnListModel> columnModel, String materialId) {
        String id;
        if (materialId == null) {
            for (ColumnListModel model : columnModel) {
                for (MaterialListModel mm : model.getMaterial_list()) {
                    id = mm.getId();
                    return id;
                }
            }
        } else {
            id = materialId;
            return id;
        }
        return null;
    }


    /**
     * 多专栏播放
     */
    private void launcherPlayNew(String seriesId, String materialId, String seriesData, List<ColumnListModel> columnList, int pageCount) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), seriesId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageCount);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(columnList));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), seriesData);
        KeGoPlayHelper.with(MBAContextManager.getInstance().getCurActivity()).setMap(map);
    }

    /**
     * 跳转支付页
     *
     * @param data JSONObject
     */
    private void openPayOrder(JSONObject data) {

        //判断是否需要HomePage进行登录操作，如果需要，就不往下执行
        if (MbaApp.needLogin()) {
            return;
        }

        String payType = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Map<String, Object> map = new HashMap<>();
        //按支付类型填充支付页所需的参数，未知类型提示并返回
        if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }
}
