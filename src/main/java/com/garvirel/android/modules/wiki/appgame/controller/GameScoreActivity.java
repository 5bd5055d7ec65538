/*
 * Shows the result of a finished quiz round and offers follow-up actions. initView binds the
 * views, reads four route parameters and shows a loading dialog, then requests the result with
 * play_detail; the callback fills the score, experience and level views and animates the
 * experience bar. gameScoreClick handles taps on share, the full and wrong question lists, and
 * home. Sharing is a second request keyed by play_id, whose answer is combined with the displayed
 * score into the text handed to GameSharePop. The views must be bound before the result request is
 * sent, because its callback writes to them.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.model.GameRushScoreModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.android.modules.wiki.helper.GameSharePop;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 答题得分页
 */
@Route(path = "/wiki/game/score")
public class GameScoreActivity extends MBABaseActivity {

    /**
     * Fetched once in initView and used both by the result request and by clickToShare.
     */
    private GameService gameService;

    /**
     * Sent to action_rushResult to fetch this round's score data.
     */
    private String play_detail;

    //提交分享
    private String play_id;

    private TextView tvScore, tvRightNum, tvAverageTime, tvExpOne, tvExpTwo, tvExpThree, tvTotalExp;

    private ProgressBar progressBar;

    private TextView tvLvNum, tvcurExp, tvtotalExp;

    //打开全部题目时传递的值
    private String allStr;

    //打开错题时传递的值
    private String errorStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the values are in place when the base class's onCreate
        // runs.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_game_score_result;
    }

    @Override
    protected void initView() {
        isShowPushFragment = false;

        ToolBarManager.with(context)
                .setNavigationIcon(R.drawable.icon_back)
                .setBackgroundColor(R.color.color_ffffff)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.color_008fff);

        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.llContentScore));

        tvScore = (TextView) findViewById(R.id.tv_score);

        tvRightNum = (TextView) findViewById(R.id.tv_right_num);

        tvAverageTime = (TextView) findViewById(R.id.tv_average_time);

        tvExpOne = (TextView) findViewById(R.id.tv_exp_one);

        tvExpTwo = (TextView) findViewById(R.id.tv_exp_two);

        tvExpThree = (TextView) findViewById(R.id.tv_exp_three);

        tvTotalExp = (TextView) findViewById(R.id.tv_total_exp);

        progressBar = (ProgressBar) findViewById(R.id.processExp);

        tvLvNum = (TextView) findViewById(R.id.tv_lv_num);

        tvcurExp = (TextView) findViewById(R.id.tv_to_one);

        tvtotalExp = (TextView) findViewById(R.id.tv_to_two);

        // Must be assigned before the request below and before any share tap, since both call
        // through it.
        gameService = BeanContext.getBean(GameService.class);

        // play_detail and play_id feed the two service calls, while allStr and errorStr are only
        // passed on when opening the question lists.
        play_detail = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        play_id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        allStr = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        errorStr = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Both callbacks hide this dialog, so it closes whether the request succeeds or fails.
        MBALoadingDialog.showProgressDialog(context);

        gameService.action_rushResult(play_detail, new MBAUICallback<GameRushScoreModel>() {
            @Override
            public void onSuccess(Boolean success, GameRushScoreModel result) {
                MBALoadingDialog.hideProgressDislog();

                // Appending "" turns each number into text, so when the value is an int, setText
                // displays it instead of treating it as a string resource ID.
                tvScore.setText(result.getScore() + "");

                tvExpOne.setText(result.getBasic_experience() + "");

                tvExpTwo.setText(result.getScore_experience() + "");

                tvExpThree.setText(result.getRecord_experience() + "");

                // The total is the sum of the three shown parts, e.g. basic 10 + score 20 + record
                // 5 gives 35.
                int totalExp = result.getBasic_experience() + result.getScore_experience() + result.getRecord_experience();
                tvTotalExp.setText(totalExp + "");

                tvLvNum.setText(result.getLevel() + "");

                tvRightNum.setText(result.getRight() + "");

                tvAverageTime.setText(result.getAvarage_time() + "");

                tvcurExp.setText(result.getCurrent_experience() + "");

                tvtotalExp.setText(result.getUp_experience() + "");

                // The maximum is set before the animation so that current experience is measured
                // against the level-up amount, e.g. 40 of 100 fills 40% of the bar.
                progressBar.setMax(result.getUp_experience());

                MBAViewUtil.doProgressAnim(progressBar, result.getCurrent_experience());
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                // On failure the dialog closes and the views keep whatever text the layout gives
                // them.
                MBALoadingDialog.hideProgressDislog();
            }
        });

    }

    /**
     * 点击事件
     */
    public void gameScoreClick(View v) {
        // One map serves every branch; the home branch passes it empty.
        Map<String, Object> parames = new HashMap<>();

        switch (v.getId()) {

            case R.id.ivGameShare:
                clickToShare();
                break;

            case R.id.tvWrongAll:
                // The full-list and wrong-list branches differ only in the GameMyQuestionActicity
                // type constant and the stored string they send.
                parames.put(StringFog.decrypt(new byte[]{}, new byte[]{}), GameMyQuestionActicity.TYPE_ALL);
                parames.put(StringFog.decrypt(new byte[]{}, new byte[]{}), allStr);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parames);
                break;

            case R.id.ivMyError:
                // The custom event is recorded before the wrong-question list is opened.
                CustomEventUtil.setCustomEvent(this, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                parames.put(StringFog.decrypt(new byte[]{}, new byte[]{}), GameMyQuestionActicity.TYPE_ERROR);
                parames.put(StringFog.decrypt(new byte[]{}, new byte[]{}), errorStr);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parames);
                break;

            case R.id.llBtnToHome:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parames);
                // Finishing after the route opens removes the score screen from the back stack.
                finish();
                break;
        }
    }

    /**
     * 分享得分
     */
    private void clickToShare() {

        // The dialog is closed in onSuccess once the ranking value arrives.
        MBALoadingDialog.showProgressDialog(context);

        gameService.action_getrankradio(play_id, new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean success, String result) {

                MBALoadingDialog.hideProgressDislog();

                String firstText = StringFog.decrypt(new byte[]{}, new byte[]{});

                String secondText = StringFog.decrypt(new byte[]{}, new byte[]{});

                String thirdText = StringFog.decrypt(new byte[]{}, new byte[]{});

                // The text combines the score currently shown in tvScore with the value returned
                // by the server; if the result request has not filled tvScore yet, the layout's
                // text is used.
                String scoreText = StringFog.decrypt(new byte[]{}, new byte[]{}) + tvScore.getText() + StringFog.decrypt(new byte[]{}, new byte[]{}) + result + StringFog.decrypt(new byte[]{}, new byte[]{});

                // setParams takes the third text first, and the popup is anchored to the toolbar
                // view.
                GameSharePop.with(context)
                        .setParams(thirdText, firstText, secondText, scoreText)
                        .show(findViewById(R.id.llToolBar));
            }

            @Override
            public void onFailure(int resultCode, String msg) {

            }

        });

    }
}
