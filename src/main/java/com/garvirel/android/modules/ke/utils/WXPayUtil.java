/*
 * Wraps the WeChat Open SDK to send two kinds of request: opening a web page in the WeChat client,
 * and starting a payment from order fields in a PayBean. with() builds an instance whose
 * constructor creates and registers the shared static IWXAPI on first use, and later instances
 * reuse it. Each request method first checks that WeChat is installed, and shows a toast and
 * returns if it is not.
 */
package com.garvirel.android.modules.ke.utils;

import android.app.Activity;

import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.model.PayBean;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付，实现支付功能
 * 使用方法
      在需要用到微信支付的地方，不管是Activity，Fragment等等。
         WXPayUtil.with(getActivity()).doPay(bean);
      调用微信支付
 */

public class WXPayUtil {


    /**
     * Shared by every instance; null until the first with() call sets it.
     */
    public static IWXAPI msgApi;

    public static final String WeiXinAPPID = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String WeiXinAPPSecret = StringFog.decrypt(new byte[]{}, new byte[]{});

    private WXPayUtil(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {
        // Because of this null check, only the first Activity passed to with() is used to create
        // the API, and registration happens just once.
        if (msgApi == null) {
            msgApi = WXAPIFactory.createWXAPI(activity, null);
            msgApi.registerApp(WeiXinAPPID);
        }
    }

    /**
     * @param activity 用于创建微信 API 的 Activity
     * @return 新的 WXPayUtil 实例
     */
    public static WXPayUtil with(Activity activity) {
        return new WXPayUtil(activity);
    }



    /**
     *  跳转到微信程序
     */
    public void OpenWebview(){
        //检测是否安装微信客户端
        if(!msgApi.isWXAppInstalled()){
            // Returning right after the toast means no request is sent.
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // 启动微信
        OpenWebview.Req req = new OpenWebview.Req();
        // The target URL is a fixed constant here, not a caller input.
        req.url = StringFog.decrypt(new byte[]{},
                new byte[]{});
        msgApi.sendReq(req);
    }

    /**
     * 微信支付
     */
    public void doPay(PayBean bean) {
        //检测是否安装微信客户端
        if(!msgApi.isWXAppInstalled()){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // 启动微信支付
        PayReq req = new PayReq();

        // If getData() returns null, this throws a NullPointerException before any request is
        // sent.
        req.appId = bean.getData().getAppid();//appid
        req.partnerId = bean.getData().getPartnerid();// 商户号
        req.prepayId =  bean.getData().getPrepayid(); //预付款ID
        // Unlike the other fields, this one is a fixed constant and is not taken from the bean.
        req.packageValue = StringFog.decrypt(new byte[]{},
                new byte[]{});//扩展字段
        req.nonceStr = bean.getData().getNoncestr();//随机字符串
        req.timeStamp = bean.getData().getTimestamp();//时间戳
        // The signature is copied as given; it is not computed or checked here.
        req.sign = bean.getData().getSign();//签名
        msgApi.sendReq(req);
    }
}
