/*
 * Shows an intro screen for one of three game modes chosen by an integer launch parameter, and its
 * start button opens that mode's route. initView picks the title, description text and button
 * artwork by type, then asks GameService for the user's level in the background. startGameClick
 * reads that level to gate two of the modes. type and level are the state shared between the two
 * methods, and the gate only sees the fetched level once the request has succeeded.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.model.GameUserInfoModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/wiki/game/start")
public class GameStartActivity extends MBABaseActivity {
    /**
     * The three type values are compared against the int read from mParameters. Any other value
     * leaves the toolbar, text and button background unset and makes startGameClick just finish.
     */
    public static final int TYPE_CONTENT = 1; //专项练习
    public static final int TYPE_SET_SUBJECT = 2 ; //判定题目等级
    public static final int TYPE_EXAM_SUBJECT = 3; //模拟考试
    private int type;
    private TextView tvContent;
    private ImageButton tvStart;
    /**
     * Stays 0 until the user-info request succeeds; an empty level string also maps to 0.
     */
    private int level;

    @Override
    protected void initView() {
        isShowPushFragment = false;

        View tlTitle = findViewById(R.id.tlTitle);
        StatusBarUtil.setTranslucentForImageView(this, 0, tlTitle);

        tvContent = findViewById(R.id.tv_content);
        tvStart = findViewById(R.id.tv_start);

        type = mParameters.getInt(StringFog.decrypt(new byte[]{},
                new byte[]{}));

        if(type == TYPE_CONTENT){
            ToolBarManager.with(context).setNavigationIcon(R.drawable.ic_back_gray)
                    .setBackgroundColor(R.color.tranction)
                    .setTitle(StringFog.decrypt(new byte[]{},
                    new byte[]{}), R.color.black);
            tvContent.setText(getString(R.string.special_practice_describe));
            tvStart.setBackgroundResource(R.drawable.btn_zxlx);

        }else if(type == TYPE_SET_SUBJECT){
            ToolBarManager.with(context).setBackgroundColor(R.color.tranction)
                    .setNavigationIcon(R.drawable.ic_back_gray)
                    .setTitle(StringFog.decrypt(new byte[]{},
                    new byte[]{}), R.color.black);
            tvContent.setText(getString(R.string.set_describe));
            tvStart.setBackgroundResource(R.drawable.btn_pdtmdj);

        }else if(type == TYPE_EXAM_SUBJECT){
            ToolBarManager.with(context).setBackgroundColor(R.color.tranction)
                    .setNavigationIcon(R.drawable.ic_back_gray)
                    .setTitle(StringFog.decrypt(new byte[]{},
                    new byte[]{}), R.color.black);
            tvContent.setText(getString(R.string.exam_describe));
            tvStart.setBackgroundResource(R.drawable.btn_msks);
        }

        // The request is asynchronous and its result only updates level, so a tap on start before
        // it returns sees level 0. On failure level is left as it was.
        BeanContext.getBean(GameService.class).action_userInfo(new MBAUICallback<GameUserInfoModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, GameUserInfoModel data) {
                String levelStr = data.getLevel();
                if(TextUtils.isEmpty(levelStr)){
                    level = 0;
                }else {
                    // parseInt expects a decimal integer string; for example "12" gives 12, which
                    // passes the 10 threshold but not the 15 one.
                    level = Integer.parseInt(levelStr);
                }
            }
            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_game_start;
    }

    public void startGameClick(View view){
        Map<String, Object> params = new HashMap<>();

        if(type == TYPE_CONTENT){
            // Only this branch passes params, which is still empty here.
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

        }else if(type == TYPE_SET_SUBJECT){
            // Judging mode needs level 10 or more. At level 9 a toast is shown and the method
            // returns without finish(), so the screen stays open.
            if(level < 10){
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));

        }else if(type == TYPE_EXAM_SUBJECT){
            // Exam mode needs level 15 or more; for example level 12 may open judging mode but is
            // refused here.
            if(level < 15){
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // Reached after a route is opened, or directly when type matches none of the three values,
        // so the intro screen closes either way.
        finish();
    }
}
