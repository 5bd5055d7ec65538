package com.garvirel.android.modules.main;

import P0.a_2;

import android.content.Context;

import com.alipay.face.api.ZIMFacade;
import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBAAppUtils;

public class MbaAppHelper {
  public static void phoneLogin(Context context) {
    a_2.b(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    a_2.e(context, true);
    if (!(MBAAppUtils.isDebug())) {
      ZIMFacade.install(context);
    }
  }
}
