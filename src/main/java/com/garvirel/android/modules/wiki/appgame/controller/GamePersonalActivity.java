/*
 * Shows the user's game profile: name, level, experience progress and rush-mode scores. It looks
 * up its views first and then requests user info from GameService. On success the model is stored
 * with GameUserInfoModel.save, which GameMySubjectActivity later reads, and then written into the
 * views. On failure nothing is filled, so the layout's defaults stay on screen. gamePersonClick
 * maps three view ids to router calls.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.model.GameUserInfoModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/wiki/game/personal")
public class GamePersonalActivity extends MBABaseActivity {

    private ProgressBar gameProgressBar;
    private TextView gameTvUsername;
    private TextView gameTvUserLevel;
    private TextView gameTvExp;
    private TextView gameTvExpNeed;
    private TextView tvGameAverageScore;
    private TextView tvGameHighestScore;
    private TextView tvGameHomeScore;

    @Override
    protected void initView() {
        //沉浸式状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(2131297304));
        // Starts with an empty title; setInfo replaces it with the model's title once data
        // arrives.
        ToolBarManager.with(context)
                .setNavigationIcon(2131231241)
                .setBackgroundColor(2131100336)
                .setTitle("");

        gameTvUsername = findViewById(2131297222);
        gameTvUserLevel = findViewById(2131297221);
        gameProgressBar = findViewById(2131297217);
        gameTvExp = findViewById(2131297219);
        gameTvExpNeed = findViewById(2131297220);

        //平均分
        tvGameAverageScore = findViewById(2131299612);
        //历史最高分
        tvGameHighestScore = findViewById(2131299629);
        //平均生存时间
        tvGameHomeScore = findViewById(2131299630);

        // Asynchronous. The views are filled only in onSuccess, and the model is saved before use
        // so other screens see the same values.
        BeanContext.getBean(GameService.class).action_userInfo(new MBAUICallback<GameUserInfoModel>() {
            @Override
            public void onSuccess(Boolean state, GameUserInfoModel model) {

                GameUserInfoModel.save(model);
                setInfo(model);
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
        });

    }

    /**
     * Sets everything from one model. The toolbar is rebuilt here to show the model's title in the
     * title colour.
     */
    private void setInfo(GameUserInfoModel model) {

        ToolBarManager.with(context)
                .setNavigationIcon(2131231241)
                .setBackgroundColor(2131100336)
                .setTitle(model.getTitle(), 2131100321);

        gameTvUsername.setText(MBAAccountHelper.getUserInfo2().getShowname());
        // The bar's maximum is the experience needed for the next level, and it animates up to the
        // current experience, e.g. max 500 filled to 320.
        gameProgressBar.setMax(model.getUp_experience());
        MBAViewUtil.doProgressAnim(gameProgressBar, model.getCurrent_experience());
        gameTvExp.setText(model.getCurrent_experience() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getUp_experience());

        // Experience still needed, up minus current: 500 - 320 = 180.
        int lasterExp = model.getUp_experience() - model.getCurrent_experience();
        String s = StringFog.decrypt(new byte[]{}, new byte[]{}) + lasterExp + StringFog.decrypt(new byte[]{}, new byte[]{});
        SpannableStringBuilder spannable = new SpannableStringBuilder(s);
        // Red runs from offset 8 up to three characters before the end. With an 8-character prefix
        // and a 3-character suffix, that is exactly the digits of lasterExp, so 180 covers offsets
        // 8 to 11.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 8, s.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        gameTvExpNeed.setText(spannable);

        // Adding "" turns the value into text. A number passed to setText on its own would go to
        // TextView's setText(int) overload, which takes a resource id.
        tvGameAverageScore.setText(model.getRush_average_score() + "");
        tvGameHighestScore.setText(model.getRush_top_score() + "");
        tvGameHomeScore.setText(model.getRush_average_time() + "");
        gameTvUserLevel.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getLevel());
    }

    /**
     * A new map is built on every click. The first two cases put one parameter each and open a
     * route; the third opens its route with no parameters. Unknown ids do nothing.
     */
    public void gamePersonClick(View view) {
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case 2131298346:
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            case 2131298347:
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            case 2131298348:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

    @Override
    protected int layoutId() {
        return 2131493025;
    }
}
