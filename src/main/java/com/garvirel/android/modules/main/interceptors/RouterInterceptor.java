/*
 * ARouter interceptor, priority 1, that runs on each navigation. It first drops a repeat
 * navigation to the same destination within 500 ms. It then rebuilds the route's ParameterModel
 * from a JSON extra and asks the ActivityInterceptor that MBAInterceptorManager holds for the path
 * whether to continue. The last click time and path are kept in MBAAccountHelper, so the repeat
 * check spans all routes.
 */
package com.garvirel.android.modules.main.interceptors;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.wiki.manager.MBAInterceptorManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.ParameterModel;

@Interceptor(priority = 1)
public class RouterInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {

    }


    /**
     * Returns true only when the target matches the stored path and 1 to 499 ms have passed. For
     * example, a stored time of 1000 and a click at 1300 gives 300 and is blocked. A blocked click
     * does not update the stored time, so a click at 1600 gives 600 and goes through.
     */
    private boolean isFastDoubleClick(String targetPath) {
        String purePath = MBAAccountHelper.getPagePath();
        long lastClickTime = MBAAccountHelper.getPageClick();
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500 && targetPath.equals(purePath)) {

            return true;
        }
        MBAAccountHelper.setPageClick(time);
        MBAAccountHelper.setPagePath(targetPath);
        return false;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        if (isFastDoubleClick(postcard.getDestination().getName())) {

            callback.onInterrupt(null);
            return;
        }

        String jsonStr = postcard.getExtras().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // When the model comes back null, no activity path is recorded and null is what
        // doIntercepotr receives.
        ParameterModel parameterModel = ARouter.getInstance().navigation(SerializationService.class).json2Object(jsonStr, ParameterModel.class);

        if (null != parameterModel) {
            parameterModel.setActivityPath(postcard.getPath());
        }


        String modulePath = postcard.getPath();
        ActivityInterceptor modulePathInterceptor = MBAInterceptorManager.getInstance().getInterceptor(modulePath);

        State isAccessResource = modulePathInterceptor.doIntercepotr(parameterModel);
        if (isAccessResource == State.ACCESS) {
            callback.onContinue(postcard);
        } else if (isAccessResource == State.NONE) {

            callback.onInterrupt(null);
        }

    }



}
