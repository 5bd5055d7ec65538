/*
 * Game home screen: shows the user's display name and an unread-message badge, and sends taps on
 * its entries to other screens. initView fills in the name and calls getMessage, which keeps the
 * returned message model for later taps. gameHomeClick dispatches on the view ID and, for most
 * entries, logs an analytics event and opens a route. Its public (View) signature is the one a
 * layout android:onClick attribute calls, and no listener is set in this code.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.wiki.appgame.model.GameUserMessageModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/wiki/game/home")
public class GameHomeActivity extends MBABaseActivity {
    private TextView tvUserName;
    private TextView tvMessageTip;
    /**
     * Null until getMessage succeeds; until then the message entry passes an empty string.
     */
    private GameUserMessageModel messageModel;

    @Override
    protected int layoutId() {
        return 2131493024;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // 透明状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(2131297223));
        tvUserName = findViewById(2131299374);
        tvUserName.setText(MBAAccountHelper.getUserInfo2().getShowname());
        tvMessageTip = findViewById(2131300057);

        getMessage();
    }

    /**
     * On success it stores the model and shows the badge only when the unread count is above zero;
     * failure is ignored and leaves both the badge and the model unchanged.
     */
    private void getMessage() {
        BeanContext.getBean(GameService.class).action_usermessage(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<GameUserMessageModel>() {
            @Override
            public void onSuccess(Boolean jumpToLogin, GameUserMessageModel data) {
                messageModel = data;
                if(data.getUnReadCount() > 0){
                    tvMessageTip.setVisibility(View.VISIBLE);
                    // Appending "" turns the count into text; if the count is an int, setText(int)
                    // would instead read it as a string resource ID.
                    tvMessageTip.setText(data.getUnReadCount() + "");
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    public void gameHomeClick(View view) {
        // Shared by all branches; each branch that opens a route with parameters puts a single
        // entry into it.
        Map<String,Object> map = new HashMap<>();
        switch (view.getId()) {
            case 2131298133:
                CustomEventUtil.setCustomEvent(this,StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                // These three entries differ only in the integer they pass (3 here, then 1 and 2)
                // along with their own event and route arguments.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),3);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                break;
            case 2131298135:
                CustomEventUtil.setCustomEvent(this,StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),1);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                break;
            case 2131298136:
                CustomEventUtil.setCustomEvent(this,StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),2);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                break;
            case 2131298137:
                // This branch opens its route before logging the event, the reverse of the other
                // branches.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(this,StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 2131298134:
                CustomEventUtil.setCustomEvent(this,StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Logs an event and then closes the screen without opening any route.
                finish();
                break;
            case 2131298676: // 消息
                CustomEventUtil.setCustomEvent(this,StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Passes the message model as its toString() text, or an empty string if the
                // request has not yet succeeded.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),messageModel == null?"":messageModel.toString());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                break;
            case 2131298648:
                CustomEventUtil.setCustomEvent(this,StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

}
