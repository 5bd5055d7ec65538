/*
 * Sets up the login-related SDKs: Umeng is pre-initialised with two decoded values and told the
 * privacy policy was accepted, and the face SDK is installed only outside debug builds.
 */
package com.garvirel.android.modules.main;

import android.content.Context;

import com.alipay.face.api.ZIMFacade;
import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBAAppUtils;
import com.umeng.commonsdk.UMConfigure;

public class MbaAppHelper {
  public static void phoneLogin(Context context) {
    UMConfigure.preInit(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    UMConfigure.submitPolicyGrantResult(context, true);
    if (!(MBAAppUtils.isDebug())) {
      ZIMFacade.install(context);
    }
  }
}
