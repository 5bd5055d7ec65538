package com.garvirel.android.modules.main.app.service;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.app.model.EBookTopicModel;
import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.app.model.GoodsDetailModel;
import com.garvirel.android.modules.main.app.model.InvoiceInfoModel;
import com.garvirel.android.modules.main.app.model.InvoiceListModel;
import com.garvirel.android.modules.main.app.model.InvoiceRecordModel;
import com.garvirel.android.modules.main.app.model.JobAbilityCourseModel;
import com.garvirel.android.modules.main.app.model.MyCollectFolderModel;
import com.garvirel.android.modules.main.app.model.SmartBeanListModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.main.message.model.MessageDetailModel;
import com.garvirel.android.modules.main.message.model.MessageGroupListModel;
import com.garvirel.android.modules.main.message.model.MessageListModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.KeOrderPayModel;
import com.garvirel.passport.service.PassportURLStringManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainServiceImpl extends MBADaoSupport implements MainService {

    /**
     * 获得电子书专题列表
     *
     * @param start  页号
     * @param limit  每页个数
     * @param handle 回调
     */
    @Override
    public void getEBookTopicList(int start, int limit, final MBAUICallback<EBookTopicModel> handle) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), start);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), limit);
        mHttpService.doSafePost(MBAUrlManager.getEBookTopicList(), params,
                MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean t, JSONObject response) {
                        List<EBookTopicModel> model = MBAJsonUtils.jsonToList(
                                response.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                EBookTopicModel.class);
                        handle.onSuccess(t, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        handle.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 电子书列表
     *
     * @param xzcat_id  xzcat_id
     * @param pubco_id  pubco_id
     * @param callback
     */
    @Override
    public void getEBookTypeList(String pubco_id, String xzcat_id, final MBAUICallback<EBookTypeModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pubco_id);
        if(!MBAStringUtils.isEmpty(xzcat_id)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), xzcat_id);
        }
        mHttpService.doSafePost(MBAUrlManager.getEBookTypeList(), params,
                MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean t, JSONObject response) {
                        EBookTypeModel model = MBAJsonUtils.jsonToModel(
                                response,
                                EBookTypeModel.class);
                        callback.onSuccess(t, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得收件地址列表
     *
     * @param callback 回调
     */
    @Override
    public void getGoodsAddressList(final MBAUICallback<GoodsAddressModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        mHttpService.doSafeGet(MBAUrlManager.getGoodsAddressList(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        List<GoodsAddressModel> list = MBAJsonUtils.jsonToList(
                                result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(
                                        StringFog.decrypt(new byte[]{}, new byte[]{})),
                                GoodsAddressModel.class);
                        callback.onSuccess(isError, list);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得商品详情
     *
     * @param goods_id 商品id
     * @param callback 回调
     */
    @Override
    public void getGoodsDetail(String goods_id, final MBAUICallback<GoodsDetailModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), goods_id);
        mHttpService.doSafeGet(MBAUrlManager.getGoodsDetail(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        GoodsDetailModel model = MBAJsonUtils.jsonToModel(
                                result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                GoodsDetailModel.class
                        );
                        callback.onSuccess(isError, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得商品订单详情
     *
     * @param order_no 订单号
     * @param callback 回调
     */
    @Override
    public void getGoodsOrderDetail(String order_no, final MBAUICallback<KeOrderPayModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), order_no);
        mHttpService.doSafeGet(MBAUrlManager.getGoodsOrderDetail(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        KeOrderPayModel model = MBAJsonUtils.jsonToModel(
                                result,
                                KeOrderPayModel.class
                        );
                        callback.onSuccess(isError, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得发票信息
     *
     * @param callback 回调
     */
    @Override
    public void getInvoiceInfo(final MBAUICallback<InvoiceInfoModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        mHttpService.doSafePost(MBAUrlManager.getInvoiceInfo(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        InvoiceInfoModel model = MBAJsonUtils.jsonToModel(result, InvoiceInfoModel.class);
                        callback.onSuccess(isError, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得已经开票商品列表
     *
     * @param username 用户名
     * @param pageno   起始页
     * @param pagesize 每页个数
     */
    @Override
    public void getInvoiceOrderList(String username, int pageno, int pagesize, final MBAUICallback<InvoiceListModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), username);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageno);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        mHttpService.doSafePost(MBAUrlManager.getInvoiceList(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        List<InvoiceListModel> models = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), InvoiceListModel.class);
                        callback.onSuccess(isError, models);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得发票记录列表
     *
     * @param username
     * @param pageno
     * @param pagesize
     * @param callback
     */
    @Override
    public void getInvoiceRecord(String username, int pageno, int pagesize, final MBAUICallback<InvoiceRecordModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), username);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageno);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        mHttpService.doSafePost(MBAUrlManager.invoiceRecord(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        List<InvoiceRecordModel> models = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), InvoiceRecordModel.class);
                        callback.onSuccess(isError, models);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获取求职课程列表
     *
     * @param plat     终端
     * @param pageno   当前页
     * @param pagesize 每页多少数据
     */
    @Override
    public void getJobsAbilityCourses(int plat, int pageno, int pagesize, final MBAUICallback<JobAbilityCourseModel> callBackHandle) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), plat);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageno);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        mHttpService.doSafePost(MBAUrlManager.getJobsAbilityCourses(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        List<JobAbilityCourseModel> models = new ArrayList<>();
                        JSONObject data = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (data.size() != 0) {
                            models = MBAJsonUtils.jsonToList(data
                                            .getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                    JobAbilityCourseModel.class);
                        }
                        callBackHandle.onSuccess(isError, models);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callBackHandle.onFailure(ex, strMsg);
                    }
                });
    }


    /**
     * 获得学习信息
     *
     * @param callback 回调
     */
    @Override
    public void getLearning(String plat, final MBAUICallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), plat);
        mHttpService.doSafePost(MBAUrlManager.getLearning(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        callback.onSuccess(isError, result);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 精币商城
     *  @param pageNo   当前页
     * @param pageSize 每页多少数据
     * @param shopId 商品种类
     * @param sort 排序
     */
    @Override
    public void getMBAMall(int pageNo, int pageSize, String shopId, String sort, final MBAUICallback<SmartBeanListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNo);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        if (!MBAStringUtils.isEmpty(shopId)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), shopId);
        }
        if (!MBAStringUtils.isEmpty(sort)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sort);
        }
        mHttpService.doSafePost(MBAUrlManager.getMBAMall(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        List<SmartBeanListModel> models = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), SmartBeanListModel.class);
                        callback.onSuccess(isError, models);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得消息组列表
     *
     * @param msgType  消息类型
     * @param callback 回调
     */
    @Override
    public void getMessageGroupList(String msgType, final MBAUICallback<MessageGroupListModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msgType);
        mHttpService.doSafePost(MBAUrlManager.getMessageGroupList(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean t, JSONObject response) {
                        List<MessageGroupListModel> model = MBAJsonUtils
                                .jsonToList(
                                        response.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                        MessageGroupListModel.class
                                );
                        callback.onSuccess(t, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得消息详情
     *
     * @param msgId    消息id
     * @param callback 回调
     */
    @Override
    public void getMessageDetail(String msgId, final MBAUICallback<MessageDetailModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msgId);
        mHttpService.doSafePost(MBAUrlManager.getMessageDetail(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean t, JSONObject response) {
                        MessageDetailModel model = MBAJsonUtils.jsonToModel(
                                response,
                                MessageDetailModel.class
                        );
                        callback.onSuccess(t, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得消息列表
     *
     * @param groupId  分组id
     * @param userId   用户id
     * @param msgType  消息类型
     * @param msgTitle 消息标题
     * @param page_no  页码
     * @param callback 回调
     */
    @Override
    public void getMessageList(String groupId, String userId, String msgType, String msgTitle, int page_no, int page_size, String sort_key, final MBAUICallback<MessageListModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (!MBAStringUtils.isEmpty(groupId)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), groupId);
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msgType);
        }
        if (!MBAStringUtils.isEmpty(msgTitle)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msgTitle);
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page_no);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page_size);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sort_key);
        mHttpService.doSafePost(MBAUrlManager.messageList(), params,
                MBAHttpCachePolicy.NO_CACHE,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean t, JSONObject response) {
                        List<MessageListModel> model = MBAJsonUtils
                                .jsonToList(
                                        response.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),
                                        MessageListModel.class
                                );
                        callback.onSuccess(t, model);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

    /**
     * 获得我的收藏列表
     */
    @Override
    public void getMyCollectList(String username, String type, final MBAUICallback<MyCollectFolderModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), username);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mHttpService.doSafeGet(PassportURLStringManager.getMyCollectList(), params,
                MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD,
                new MBADataCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isError, JSONObject result) {
                        List<MyCollectFolderModel> folders = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MyCollectFolderModel.class);
                        callback.onSuccess(isError, folders);
                    }

                    @Override
                    public void onFailure(int ex, String strMsg) {
                        callback.onFailure(ex, strMsg);
                    }
                });
    }

}
