/*
 * Runs a timed quiz round with lives, score and combo bonuses. requestStart opens a play session,
 * and initData takes the lives, play_id and play_detail from it; requestQuestion then fetches a
 * batch of questions. setQuestionContent shows one question at a time and restarts a 60-second
 * countdown. A tap or a timeout calls commitAnswer, and dealAnswerResult then updates the score,
 * lives and highlights. After a 500 ms pause it either shows the next question or, once lives
 * reach 0, opens the score page with the answered and wrong question lists as JSON. play_detail is
 * replaced from each start and submit response and sent with the next request, so these calls must
 * stay in sequence.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.wiki.appgame.adapter.GameAnswerAdapter;
import com.garvirel.android.modules.wiki.appgame.model.AnswerBean;
import com.garvirel.android.modules.wiki.appgame.model.GameRushQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.GameRushStartModel;
import com.garvirel.android.modules.wiki.appgame.model.RushSubmitResultModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:闯关答题==页面
 * <p>
 */
@Route(path = "/wiki/game/content")
public class GameContentActivity extends MBABaseActivity implements View.OnClickListener, OnItemClickListener {

    private TextView tvTimer;
    private RatingBar tvRatingbarHP;
    private ProgressBar mTimerPro;
    private TextView tvCombo;
    private TextView tvScore;

    private LinearLayout llContent;

    RecyclerView mRecycler;

    private TextView tvContent;

    /**
     * A value of -1 means the lives have not been set yet; initData only reads the lives from the
     * server while it is -1, so a restart through requestStart keeps the lives already left.
     */
    private int starNum = -1;//血量
    /**
     * Index of the next question to show in quertionList; it is incremented after a question is
     * displayed, so the current question sits at index curQuestionPosition - 1.
     */
    private int curQuestionPosition = 0;//question的拉取下标
    /**
     * Set just before the submit call and cleared on submit failure or when the next question is
     * shown, so a second tap or the timer ending during a request sends nothing more.
     */
    private boolean isCommit;//是否请求中，防止重复提交
    private GameRushQuestionModel.QuestionBean curQuertionModel;

    private GameAnswerAdapter adapter;

    private int totalScore;//总分
    private String chooseAnswerId;//所选答案

    private GameService gameService;

    private List<GameRushQuestionModel.QuestionBean> quertionList;
    private List<GameRushQuestionModel.QuestionBean> allList;  //答过的题
    private List<GameRushQuestionModel.QuestionBean> errorList;//答错的题
    /**
     * play_detail is a session value from the server, refreshed from start and submit responses
     * and passed back with every question fetch and submit.
     */
    private String play_id;
    private String play_detail;

    private Dialog dialg;

    /**
     * Whole seconds spent on the current question, recomputed on every tick and sent with the
     * submission.
     */
    private int useTime;

    @Override
    protected int layoutId() {
        return 2131493023;
    }

    /***
     * 答题的倒计时时间
     */
    private long TOTA_LTIME = 60000;
    /**
     * 答题倒计时
     * 每隔100 ms刷新一次
     */
    private CountDownTimer timer = new CountDownTimer(TOTA_LTIME, 100) {
        // The progress value is the remaining milliseconds, matching the max of 60000 set in
        // initData. For example, at l = 45300 the label shows 45 and useTime = (60000 - 45300) /
        // 1000 = 14.
        @Override
        public void onTick(long l) {
            // 剩余的时间
            mTimerPro.setProgress((int) l);
            tvTimer.setText("" + l / 1000);
            useTime = (int) ((TOTA_LTIME - l) / 1000);
        }

        // When time runs out with lives left, the answers are locked and submitted; chooseAnswerId
        // is still "" unless the user tapped, because setQuestionContent cleared it. With no lives
        // left, the score page opens instead.
        @Override
        public void onFinish() {
            if (hasChance()) {
                adapter.setSelect(true);
                commitAnswer();
            } else {//fail
                goGameScore();
            }
        }
    };

    /**
     * 提交选择的答案
     */
    private void commitAnswer() {

        // Nothing is sent while useTime is still 0, which covers roughly the first second (l =
        // 59500 gives 500 / 1000 = 0), or when no lives remain.
        if (useTime == 0 || !hasChance()) {
            return;
        }
        // The countdown stops before the network check, so a no-network return leaves the timer
        // stopped.
        timer.cancel();
        if (isNetError()) {
            return;
        }
        if (isCommit) {
            return;
        }

        String question_id = curQuertionModel.getQuestion_id();
        String code = curQuertionModel.getCode();

        isCommit = true;
        gameService.action_rushSubmit(question_id, chooseAnswerId, code, "" + useTime, play_detail,
                new MBAUICallback<RushSubmitResultModel>() {
                    @Override
                    public void onSuccess(Boolean fromCache, RushSubmitResultModel model) {
                        dealAnswerResult(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        MBAToast.show(msg);
                        // Clearing the flag lets the restart dialog's path submit again. Retrying
                        // calls requestStart, which keeps the current lives because starNum is no
                        // longer -1, and resets the question position.
                        isCommit = false;// 提交失败
                        AskDialog askDialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        askDialog.setOnRightClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                askDialog.dismiss();
                                requestStart();
                            }
                        });
                        askDialog.setOnleftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });

                        askDialog.show();

                    }
                });

    }

    /**
     * 处理答题结果
     */
    private void dealAnswerResult(RushSubmitResultModel model) {
        // The new play_detail replaces the old one so the next fetch and submit carry it.
        play_detail = model.getPlay_detail();
        // Every submitted question goes into allList; only wrong ones also go into errorList, and
        // both are sent on to the score page.
        allList.add(curQuertionModel);
        if (model.getIsright()) {
            adapter.setRightAndWrongId(chooseAnswerId, "");
            totalScore += model.getScore();
            // The combo bonus applies only after more than 4 right answers in a row, that is from
            // the fifth. For example, a score of 10 plus a continue_right_score of 5 adds 15 to
            // totalScore.
            if (model.getContinue_right_num() > 4) {

                tvCombo.setVisibility(View.VISIBLE);
                String comboStr = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getContinue_right_num() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getContinue_right_score() + StringFog.decrypt(new byte[]{}, new byte[]{});
                tvCombo.setText(comboStr);
                totalScore += model.getContinue_right_score();
            }


            tvScore.setText("" + totalScore);
        } else {
            errorList.add(curQuertionModel);
            // The server's right answer id and the chosen id are both passed, so the correct
            // answer and the wrong pick can be marked together.
            adapter.setRightAndWrongId("" + model.getRight(), chooseAnswerId);


            // 生命值减1
            if (hasChance()) {
                // The decrement only happens while lives are positive, so starNum never goes below
                // 0.
                setStarNum(--starNum);
            }


        }
        // The 500 ms delay keeps the right and wrong marks visible before the combo text is hidden
        // and the round either ends or moves to the next question.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//延迟500毫秒，观察对错答案
                tvCombo.setVisibility(View.GONE);
                if (!hasChance()) {//fail
                    goGameScore();
                } else {
                    setQuestionContent();
                }

            }
        }, 500);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate so they are already in place when the base
        // class's onCreate runs.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * 是否有生命值
     */
    private boolean hasChance() {
        // Only a positive count counts as lives left, so the initial -1 before the session starts
        // counts as none.
        return starNum > 0;
    }


    /**
     * 跳转得分页面
     */
    private void goGameScore() {
        // The timer is cancelled so onFinish cannot fire after this screen has handed off to the
        // score page.
        timer.cancel();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), play_detail);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), play_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(allList));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(errorList));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        finish();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(context,ContextCompat.getColor(context, 2131100077), 0);

        findViewById(R.id.wiki_game_toobar_back_iv).setOnClickListener(this);
        tvTimer = findViewById(R.id.tv_timer);
        tvRatingbarHP = findViewById(R.id.tv_ratingbar_HP);
        tvCombo = findViewById(R.id.wiki_game_tv_combo);
        tvScore = findViewById(R.id.wiki_game_tv_score);
        mTimerPro = findViewById(R.id.pro_progressbar);
        llContent = findViewById(R.id.wiki_game_content);
        mRecycler = findViewById(R.id.common_recyclerview);
        tvContent = findViewById(R.id.wiki_game_tv_content);


        // Both lists are created once per activity, so they keep growing across every batch and
        // every restart.
        allList = new ArrayList<>();
        errorList = new ArrayList<>();
        adapter = new GameAnswerAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        gameService = BeanContext.getBean(GameService.class);
        // This confirmation dialog is shown on back; its right button is wired to this activity's
        // onClick.
        dialg = AskDialog.with(context).setOnRightClick(this)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .create();
        requestStart();
    }

    private void initData(GameRushStartModel rushStartModel) {
        if (starNum == -1) {//是进入游戏设置的starNum
            // A null life value gives 3 lives; otherwise the value is parsed with
            // Integer.parseInt, which throws NumberFormatException on non-numeric text.
            int size = rushStartModel.getLife() == null ? 3 : Integer.parseInt(rushStartModel.getLife());
            starNum = size;
            tvRatingbarHP.setNumStars(size);
            tvRatingbarHP.setRating(starNum);
            // A step size of 1 keeps the rating bar showing whole stars, one per life.
            tvRatingbarHP.setStepSize(1);
        }

        curQuestionPosition = 0;
        play_detail = rushStartModel.getPlay_detail();
        play_id = rushStartModel.getPlay_id();

        // The max equals the timer length in milliseconds, so onTick's remaining time maps
        // directly onto the bar.
        mTimerPro.setMax((int) TOTA_LTIME);
        mTimerPro.setProgress((int) TOTA_LTIME);

    }

    /**
     * 设置生命值再view上
     */
    private void setStarNum(int starNum) {
        this.starNum = starNum;
        tvRatingbarHP.setRating(starNum);
    }

    private boolean isNetError() {
        // On no connection a toast is shown and true is returned, so callers can simply stop.
        if (!MBANetworkUtil.isNetworkConnected()) {//无网
            MBAToast.show(getString(2131820939));
            return true;
        }
        return false;
    }


    /**
     * 请求题目
     */
    private void requestQuestion() {
        if (isNetError()) {
            return;
        }
        // The position is reset before fetching, so the next setQuestionContent starts at index 0
        // of the new batch.
        curQuestionPosition = 0;
        gameService.action_rushGetQuesiton(play_detail, new MBAUICallback<GameRushQuestionModel>() {
            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);

            }

            @Override
            public void onSuccess(Boolean fromCache, GameRushQuestionModel questionBeans) {
                MBALoadingDialog.hideProgressDislog();
                // quertionList is replaced with the new batch. An empty batch makes
                // setQuestionContent fetch again at once, since 0 > -1.
                quertionList = questionBeans.getQuestion();
                setQuestionContent();

            }
        });
    }


    /**
     * 开始游戏
     */
    private void requestStart() {
        if (isNetError()) {
            return;
        }
        // The loading dialog stays up through a successful start and is hidden when the question
        // fetch returns, or here on failure.
        MBALoadingDialog.showProgressDialog(context);
        gameService.action_rushStart(new MBAUICallback<GameRushStartModel>() {
            @Override
            public void onSuccess(Boolean fromCache, GameRushStartModel model) {
                initData(model);
                requestQuestion();

            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                // The right button retries requestStart; the left button closes the screen.
                final AskDialog askDialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                askDialog.setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestStart();
                    }
                });
                askDialog.setOnleftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                askDialog.show();

            }
        });

    }

    /**
     * 设置题目以及答案设置到view
     */
    private void setQuestionContent() {
        // Per-question state is reset first: submits are allowed again, answers are unlocked, and
        // the chosen id is cleared so a timeout submits "".
        isCommit = false;
        adapter.setSelect(false);
        chooseAnswerId = "";

        llContent.setVisibility(View.VISIBLE);

        // For example, with a batch of 10, after index 9 has been shown the position is 10, which
        // is greater than 9, so the next batch is requested.
        if (curQuestionPosition > quertionList.size() - 1) {//一轮题已答完，再去获取题目
            requestQuestion();

        } else {
            // The countdown restarts from the full 60 seconds for every question shown.
            timer.start();
            curQuertionModel = quertionList.get(curQuestionPosition);
            tvContent.setText(curQuertionModel.getSubject());
            List<AnswerBean> temAllList = curQuertionModel.getAnswer();
            adapter.setDataList(temAllList);
            // Empty ids clear any right or wrong marks left over from the previous question.
            adapter.setRightAndWrongId("", "");
            doAnim();
            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            curQuestionPosition++;
        }


    }

    /**
     * Animates a float property of llContent from the screen width down to 0 over 800 ms, each
     * time a question is shown.
     */
    private void doAnim() {
        int width = MBADimension.getScreenWith();
        ObjectAnimator animator = ObjectAnimator.ofFloat(llContent, StringFog.decrypt(new byte[]{}, new byte[]{}), width, 0);
        animator.setDuration(800);
        animator.start();

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The back icon goes through onBackPressed, so it too only opens the confirmation dialog.
        if (i == R.id.wiki_game_toobar_back_iv) {
            onBackPressed();

        } else if (i == R.id.tv_sure) {
            // Confirming dismisses the dialog and cancels the timer before finishing, so onFinish
            // cannot fire on a closed screen.
            dialg.dismiss();
            timer.cancel();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always asks for confirmation first.
        dialg.show();
    }



    @Override
    public void onItemClick(View v, int position) {
        // The tapped answer's id is stored and the answers are locked before submitting, so later
        // taps cannot change the choice.
        chooseAnswerId = adapter.getDataList().get(position).getAnswer_id();
        adapter.setSelect(true);
        commitAnswer();
    }
}
