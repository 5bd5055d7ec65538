package com.garvirel.android.modules.main.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeHomeAdModel;
import com.garvirel.android.modules.main.app.model.LeadLearningInfoModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.ManagementWantCourseModel;
import com.garvirel.android.modules.main.app.model.ManagementassessmentReportModel;
import com.garvirel.android.modules.main.app.model.MbRecordModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.QuestionsModel;
import com.garvirel.android.modules.main.app.model.StudyAudioInfoModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.main.message.model.MessageHasNewModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.service.PassportURLStringManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主模块服务类
 */
public class MainServiceImpl extends MBADaoSupport implements MainService {


    @Override
    public void getWelfareVouchers(String device, String current_page, String size,
                                   final MBAUICallback<MBAVoucherItemModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), device);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), current_page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), size);
        // Logged-in users go through the signed request
        if (MBAAccountHelper.isLogin()) {
            mHttpService.doSafePost(MBAUrlManager.getWelfareVouchers(), params, MBAHttpCachePolicy.NO_CACHE,
                    new MBADataCallback<JSONObject>() {
                        @Override
                        public void onSuccess(Boolean arg0, JSONObject arg1) {
                            List<MBAVoucherItemModel> list = MBAJsonUtils.jsonToList(arg1.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                    MBAVoucherItemModel.class);
                            callback.onSuccess(arg0, list);
                        }

                        @Override
                        public void onFailure(int errNo, String errMsg) {
                            callback.onFailure(errNo, errMsg);
                        }
                    });
        } else {
            mHttpService.doPost(MBAUrlManager.getWelfareVouchers(), params, MBAHttpCachePolicy.NO_CACHE,
                    new MBADataCallback<JSONObject>() {
                        @Override
                        public void onSuccess(Boolean arg0, JSONObject arg1) {
                            List<MBAVoucherItemModel> list = MBAJsonUtils.jsonToList(arg1.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                    MBAVoucherItemModel.class);
                            callback.onSuccess(arg0, list);
                        }

                        @Override
                        public void onFailure(int errNo, String errMsg) {
                            callback.onFailure(errNo, errMsg);
                        }
                    });
        }
    }

    @Override
    public void getWikiLearnPath(final MBAUICallback<WikiAudioMode> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.getVipInfo());
        mHttpService.doSafePost(MBAUrlManager.appWikiLearnPath(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        List<WikiAudioMode> list = MBAJsonUtils.jsonToList(arg1.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                WikiAudioMode.class);
                        callback.onSuccess(arg0, list);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    @Override
    public void goodsPay(String productId,
                         int period,
                         final String payType,
                         String ap,
                         String activity,
                         final MBAUICallback<PayBean> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), productId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), period);
        if (!TextUtils.isEmpty(activity)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activity);
        }
        String pay_type = StringFog.decrypt(new byte[]{}, new byte[]{});
        pay_type = payType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : pay_type;
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pay_type);
        if (!MBAStringUtils.isEmpty(ap)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ap);
        }
        mHttpService.doSafeGet(MBAUrlManager.goodsPay(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        PayBean payBean = new PayBean();
                        JSONObject payInfo = arg1.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBAAccountHelper.setOrderNumber(payInfo.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        if (TextUtils.equals(payType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            payBean = MBAJsonUtils.jsonToModel(payInfo, PayBean.class);
                            if (payBean != null && payBean.getPay_params() != null) {
                                payBean.setData(payBean.getPay_params());
                            }
                        } else {
                            payBean.setOrderInfo(payInfo.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        }
                        if (payBean == null) {
                            payBean = new PayBean();
                        }
                        if (payInfo.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})) != null) {
                            payBean.setIs_free(payInfo.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        }
                        callback.onSuccess(arg0, payBean);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    @Override
    public void guideRecord(String user_id, String type,
                            final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        mHttpService.doPost(MBAUrlManager.guideRecord(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        callback.onSuccess(arg0, arg1);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    @Override
    public void guideScreenRecord(String user_id, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        mHttpService.doPost(MBAUrlManager.screenRecord(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        callback.onSuccess(arg0, arg1);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    @Override
    public void hasCollect(String user_id, String wiki_id,
                           final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wiki_id);
        mHttpService.doSafeGet(PassportURLStringManager.hasCollect(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        NormalDataModel mo = MBAJsonUtils.jsonToModel(arg1, NormalDataModel.class);
                        callback.onSuccess(arg0, mo);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    @Override
    public void hasNewMessage(String messageID, String userID,
                              final MBAUICallback<MessageHasNewModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (!MBAStringUtils.isEmpty(messageID)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), messageID);
        }
        if (!MBAStringUtils.isEmpty(userID)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userID);
        }
        mHttpService.doSafePost(MBAUrlManager.hasNewMessage(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        MessageHasNewModel mo = MBAJsonUtils.jsonToModel(arg1, MessageHasNewModel.class);
                        callback.onSuccess(arg0, mo);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    @Override
    public void homepop(final MBAUICallback<KeHomeAdModel> callback) {
        String url = MBAUrlManager.homepop();
        Map<String, Object> params = new HashMap<String, Object>();
        boolean isFirst = MBAAccountHelper.hasShowHomeDialog();
        if (isFirst) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{23}, new byte[]{}));
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{80}, new byte[]{}));
        }
        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isCache, JSONObject object) {
                        KeHomeAdModel ad = MBAJsonUtils.jsonToModel(object, KeHomeAdModel.class);
                        callback.onSuccess(isCache, ad);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        callback.onFailure(statusCode, message);
                    }
                });
    }

    @Override
    public void hotKeyWords(String calssId, final MBAUICallback<String> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), calssId);
        mHttpService.doSafeGet(MBAUrlManager.hotKeyWords(), param, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isCache, JSONObject object) {
                        List<String> list = MBAJsonUtils.jsonToList(
                                object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                String.class);
                        callback.onSuccess(isCache, list);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        callback.onFailure(statusCode, message);
                    }
                });
    }

    @Override
    public void ketangpopad(final MBAUICallback<KeHomeAdModel> callback) {
        String url = MBAUrlManager.ketangpopad();
        Map<String, Object> params = null;

        mHttpService.doSafeGet(url, params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isCache, JSONObject object) {
                        KeHomeAdModel ad = MBAJsonUtils.jsonToModel(object, KeHomeAdModel.class);
                        callback.onSuccess(isCache, ad);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        callback.onFailure(statusCode, message);
                    }
                });
    }

    @Override
    public void leadLearningInfo(final MBAUICallback<LeadLearningInfoModel> callback) {
        Map<String, Object> params = null;
        mHttpService.doSafeGet(MBAUrlManager.leadLearningInfo(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        LeadLearningInfoModel mbSuprModel = MBAJsonUtils.jsonToModel(arg1, LeadLearningInfoModel.class);
                        callback.onSuccess(arg0, mbSuprModel);
                    }
                });
    }

    @Override
    public void learningAudioInfo(final MBAUICallback<StudyAudioInfoModel> callBackHandle) {
        Map<String, Object> departmentTabbarParam = null;
        mHttpService.doSafeGet(MBAUrlManager.learningAudioInfo(), departmentTabbarParam, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callBackHandle.onFailure(errNo, errMsg);
                    }

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        StudyAudioInfoModel obj = MBAJsonUtils.jsonToModel(arg1, StudyAudioInfoModel.class);
                        callBackHandle.onSuccess(arg0, obj);
                    }
                });
    }

    @Override
    public void mBiList(final MBAUICallback<String> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        mHttpService.doSafeGet(PassportURLStringManager.mBiUrl(), param, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        List<String> list = MBAJsonUtils.jsonToList(arg1.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                String.class);
                        callback.onSuccess(arg0, list);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    @Override
    public void managementassessmentGetCourse(String userId, final MBAUICallback<ManagementWantCourseModel> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        mHttpService.doSafePost(MBAUrlManager.managementassessmentGetCourses(), param,
                MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        List<ManagementWantCourseModel> obj = MBAJsonUtils.jsonToList(arg1.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                ManagementWantCourseModel.class);
                        callback.onSuccess(arg0, obj);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });

    }

    @Override
    public void managementassessmentGetQuestions(final MBAUICallback<QuestionsModel> callback) {
        mHttpService.doSafeGet(MBAUrlManager.getQuestions(), null, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {

                        QuestionsModel dataModel = MBAJsonUtils.jsonToModel(arg1, QuestionsModel.class);
                        callback.onSuccess(arg0, dataModel);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });
    }

    @Override
    public void managementassessmentGetreport(String userId, String data,
                                              final MBAUICallback<ManagementassessmentReportModel> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(userId)) {
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        }
        if (!TextUtils.isEmpty(data)) {
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
        }
        mHttpService.doSafeGet(MBAUrlManager.managementassessmentGetreport(), param,
                MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        ManagementassessmentReportModel dataModel = MBAJsonUtils.jsonToModel(arg1, ManagementassessmentReportModel.class);
                        callback.onSuccess(arg0, dataModel);
                    }

                    @Override
                    public void onFailure(int errNo, String errMsg) {
                        callback.onFailure(errNo, errMsg);
                    }
                });

    }

    @Override
    public void mbRecord(int userid, int page, final MBAUICallback<MbRecordModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        mHttpService.doSafeGet(MBAUrlManager.mbRecord(), params, MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean arg0, JSONObject arg1) {
                        List<MbRecordModel> mList = MBAJsonUtils.jsonToList(arg1.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                MbRecordModel.class);
                        callback.onSuccess(arg0, mList);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        callback.onFailure(errorNo, strMsg);
                    }
                });
    }

}
