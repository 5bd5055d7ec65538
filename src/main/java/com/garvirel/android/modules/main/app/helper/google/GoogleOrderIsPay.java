/*
 * Re-submits a saved Google payment token to the server and reacts to the result. isGooglePay
 * reads the token object from MBAAccountHelper and takes four string fields from it. Based on
 * their values, it routes them to MyMcoinActivity.rechargeWealthGooglePay, keVipGooglePay
 * (WikiService) or wikiaudioVipGooglePay (PassportService). Both VIP methods hide the loading
 * dialog, then open a route or show a toast according to isCreate and isFromVip. On four listed
 * error codes they overwrite the saved token with nulls.
 */
package com.garvirel.android.modules.main.app.helper.google;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.MyMcoinActivity;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.service.PassportService;

import java.util.HashMap;
import java.util.Map;

public class GoogleOrderIsPay {

    private void isGooglePay(boolean isShowLoading){

    }

    /**
     * Nothing happens when no token is saved or the object has no entries. The flags passed below
     * are all false, so a successful VIP call only hides the dialog and a failed one shows no
     * message.
     */
    public static void isGooglePay(){
        JSONObject googleToken = MBAAccountHelper.getGoogleToken();
        if(googleToken != null && googleToken.size() != 0){
            String ml = googleToken.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String token = googleToken.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String bz = googleToken.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String orderId = googleToken.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // A match on the bz field hands the token to MyMcoinActivity; otherwise ml picks one
            // of the two VIP calls.
            if(bz.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                MyMcoinActivity.rechargeWealthGooglePay(ml,token,false,false);
            }else {
                // If ml lacks the fixed substring, the PassportService call is used; if ml
                // contains it, the WikiService call is used.
                if(!ml.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    wikiaudioVipGooglePay(ml,token,orderId,false,false);
                }else {
                    keVipGooglePay(ml,token,orderId,false,false);
                }
            }
        }
    }

    public static void keVipGooglePay(final String ml, final String token, final String key, final boolean isCreate, final boolean isFromVip) {
        // Returns early only when both ml and token are null; with just one null the request is
        // still sent.
        if (ml == null && token ==null){
            return;
        }
        // The service takes a fixed leading value, then token before ml, which is the reverse of
        // this method's own order.
        BeanContext.getBean(WikiService.class).vipkeGooglePay(StringFog.decrypt(new byte[]{}, new byte[]{}),token,ml,key,new MBAUICallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean hasNext, JSONObject object) {
                MBALoadingDialog.hideProgressDislog();
                // isCreate wins over isFromVip: with both true, only the route opens and no toast
                // appears.
                if (isCreate) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),key);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                } else if (isFromVip){
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                // The server message is shown only when isCreate is true; otherwise failures stay
                // silent apart from the token reset below.
                if(isCreate){
                    MBAToast.show(message);
                }
                // Only these four codes overwrite the saved token with nulls; any other failure
                // leaves it saved.
                if(errorCode == 14003 || errorCode == 13105 || errorCode ==14013 || errorCode ==14002){
                    MBAAccountHelper.setGoogleToken(null, null, null,null);
                }
            }
        });
    }

    public static void  wikiaudioVipGooglePay(final String ml, final String token, final String orderId, final boolean isCreate, final boolean isFromVip) {
        if (ml == null && token ==null){
            return;
        }
        // Same callback handling as keVipGooglePay, but ml, token and orderId go to
        // PassportService in this method's order, with no leading fixed value.
        BeanContext.getBean(PassportService.class).wikiaudioVipGooglePay(ml,token,orderId,new MBAUICallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean hasNext, JSONObject object) {
                MBALoadingDialog.hideProgressDislog();
                if (isCreate) {
                    Map<String, Object> map = new HashMap<>();
                    // Unlike keVipGooglePay, the route map holds one fixed entry and no order id.
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                } else if (isFromVip){
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                if(isCreate){
                    MBAToast.show(message);
                }
                if(errorCode == 14003 || errorCode == 13105 || errorCode ==14013 || errorCode ==14002){
                    MBAAccountHelper.setGoogleToken(null, null, null,null);
                }
            }
        });
    }

}
