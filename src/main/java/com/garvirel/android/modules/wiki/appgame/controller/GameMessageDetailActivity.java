/*
 * Displays one game message, received as a JSON-encoded MessagesBean in the route parameters,
 * inside a stretched copy of the message row layout. initView sets the status bar and toolbar and
 * parses the bean. It hides the row's detail indicator and makes the row container fill its
 * parent. It then fills in the message id, the formatted time and the content.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.model.GameUserMessageModel;
import com.garvirel.framework.utils.MBAJsonUtils;

@Route(path = "/wiki/game/message/detail")
public class GameMessageDetailActivity extends MBABaseActivity {

    private RelativeLayout rlMessage;
    private TextView itemMsgTitle, itemMsgTime, itemMsgContent;
    private GameUserMessageModel.MessagesBean bean;

    @Override
    protected int layoutId() {
        return R.layout.activity_game_message_detail;
    }
    @Override
    protected void initView() {
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, R.color.white1),0);
        ToolBarManager.with(context)
                .setNavigationIcon(R.drawable.top_bar_icon_back_default_nor)
                .setBackgroundColor(R.color.white1)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.lightBlack1);

        // The bean is dereferenced below without a check, so the parameter must hold JSON that
        // parses into a MessagesBean.
        bean = MBAJsonUtils.jsonToModel(mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), GameUserMessageModel.MessagesBean.class);

        rlMessage = findViewById(R.id.rl_message);
        itemMsgTitle = findViewById(R.id.item_msg_title);
        itemMsgTime = findViewById(R.id.item_msg_time);
        itemMsgContent = findViewById(R.id.item_msg_content);

        // The detail indicator is hidden because this page already is the detail view.
        findViewById(R.id.iv_look_detail).setVisibility(View.GONE);
        // The existing layout params are changed and set back so the row container takes
        // MATCH_PARENT height instead of the height from its layout.
        ViewGroup.LayoutParams params = rlMessage.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlMessage.setLayoutParams(params);

        // The title view shows the message id.
        itemMsgTitle.setText(bean.getMsgid());
        // The raw time is passed through FormatHelper.formatDate before display.
        itemMsgTime.setText(FormatHelper.formatDate(bean.getTime()));
        itemMsgContent.setText(bean.getContent());
    }
}
