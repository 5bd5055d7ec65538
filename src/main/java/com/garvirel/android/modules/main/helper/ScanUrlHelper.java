/*
 * Sends a scanned or clicked string through MainService.scanfSarch. On success, the returned data
 * is dispatched through ClickDistributeHelper as SCANF_DATA; on failure, a router page opens with
 * the raw input as its only parameter.
 */
package com.garvirel.android.modules.main.helper;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description : 处理扫码、url返回结果的channel 类<br/>
 */
public class ScanUrlHelper {

    public static void scanfResult(final String parseData){
        // Null input returns here without calling the service.
        if(parseData==null){
            return;
        }
        BeanContext.getBean(MainService.class).scanfSarch(parseData, new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean success, String data) {
                ClickDistributeHelper
                        .getInstance()
                        .setDataType(DataType.SCANF_DATA)
                        .setDataModel(data)
                        .click();
            }

            @Override
            public void onFailure(int code, String message) {
                Map<String,Object> params =new HashMap<>();
                // parseData is final so this callback can capture the original input for the
                // fallback page.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),parseData);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
            }
        });
    }
}
