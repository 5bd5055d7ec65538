/*
 * On a FORCE_LOGIN_OUT broadcast, either sets a force-out flag, when the current activity's class
 * name contains a decrypted marker, or starts ForceLoginOutActivity from the current activity.
 */
package com.garvirel.android.modules.main.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.ForceLoginOutActivity;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;

public class ForceLoginOutReceiver extends BroadcastReceiver {

    public final static String FORCE_LOGIN_OUT = StringFog.decrypt(new byte[]{}, new byte[]{});

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), FORCE_LOGIN_OUT)) {
            // Uses the activity's own full class name and requires a current activity; if there is
            // none, this line throws.
            String name = MBAContextManager.getInstance().getCurActivity().getClass().getName();
            if (name.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // Only records the flag and returns, so no logout screen is opened on top of a
                // matching activity.
                MBAAccountHelper.setIsForceOut(true);
                return;
            }
            Intent intent1 = new Intent(context, ForceLoginOutActivity.class);
            // Starting from an activity, not the receiver's context, keeps the new screen in that
            // activity's task.
            MBAContextManager.getInstance().getCurActivity().startActivity(intent1);
        }
    }
}
