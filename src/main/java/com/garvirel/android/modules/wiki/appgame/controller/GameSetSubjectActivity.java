/*
 * Lets the user write a quiz question with one correct answer and up to three wrong answers, then
 * submits it. initView binds the fields and wires the confirm button to onClick. onClick trims
 * every field and checks them in a fixed order, showing a toast and stopping at the first failed
 * rule. Only when all checks pass does it show a loading dialog and call action_quesionCreate. On
 * success the created question is serialized to JSON and passed to another route before this
 * screen closes; on failure the server message is shown and the form stays as it was.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.model.QuestionCreateModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wiki/game/setsubject")
public class GameSetSubjectActivity extends MBABaseActivity implements View.OnClickListener {
    /**
     * The three wrong-answer fields are optional individually, but at least one must be filled.
     */
    private EditText etContent, etRightAnswer, etWrongAnswer1, etWrongAnswer2, etWrongAnswer3;

    private TextView tvConfirm;

    private GameService gameService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_game_set_subject;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setNavigationIcon(R.drawable.icon_back)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setBackgroundColor(R.color.color_ffffff);

        StatusBarUtil.setColor(context, ContextCompat.getColor(context, R.color.color_1790ff), 0);

        etContent = (EditText) findViewById(R.id.et_content);

        etRightAnswer = (EditText) findViewById(R.id.et_right_answer);

        etWrongAnswer1 = (EditText) findViewById(R.id.et_wrong_answer1);

        etWrongAnswer2 = (EditText) findViewById(R.id.et_wrong_answer2);

        etWrongAnswer3 = (EditText) findViewById(R.id.et_wrong_answer3);

        tvConfirm = (TextView) findViewById(R.id.tv_confirm_set);

        gameService = BeanContext.getBean(GameService.class);

        // tvConfirm is the only view given this listener, so onClick treats every click as a
        // submit.
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Collects only the non-blank wrong answers, in field order, so it ends up holding one to
        // three entries when sent.
        List<String> list = new ArrayList<>();

        // Trimming makes whitespace-only input count as empty and applies the length limits to the
        // trimmed text.
        String content = etContent.getText().toString().trim();

        String rightAnswer = etRightAnswer.getText().toString().trim();

        String wrongAnswer1 = etWrongAnswer1.getText().toString().trim();

        String wrongAnswer2 = etWrongAnswer2.getText().toString().trim();

        String wrongAnswer3 = etWrongAnswer3.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The question must be 6 to 35 characters inclusive: 5 is rejected and 35 is accepted.
        // Length counts UTF-16 code units.
        if (content.length() < 6 || content.length() > 35) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The correct answer may be up to 15 characters; 16 is rejected.
        if (rightAnswer.length() > 15) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // A wrong answer is checked only when it is filled in, so a blank field is skipped rather
        // than rejected.
        if (!TextUtils.isEmpty(wrongAnswer1)) {
            if (wrongAnswer1.length() > 15) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }

            list.add(wrongAnswer1);
        }

        if (!TextUtils.isEmpty(wrongAnswer2)) {
            if (wrongAnswer2.length() > 15) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }

            list.add(wrongAnswer2);
        }

        if (!TextUtils.isEmpty(wrongAnswer3)) {
            if (wrongAnswer3.length() > 15) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }

            list.add(wrongAnswer3);
        }

        // This check runs only after every filled wrong answer has passed the length rule, so it
        // catches the case where all three were blank.
        if (list.size() == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The dialog is shown only after validation passes, so a rejected form never opens it.
        MBALoadingDialog.showProgressDialog(context);

        gameService.action_quesionCreate(content, rightAnswer, list, new MBAUICallback<QuestionCreateModel>() {
            @Override
            public void onSuccess(Boolean success, QuestionCreateModel result) {
                MBALoadingDialog.hideProgressDislog();

                //提交成功，带上题目数据跳转
                Map<String, Object> parames = new HashMap<>();
                // The returned model is passed on as a JSON string from MBAJsonUtils rather than
                // as an object.
                parames.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(result));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parames);

                // Closing the form after routing means going back from the next screen does not
                // return to the submitted form.
                finish();

            }

            @Override
            public void onFailure(int resultCode, String msg) {
                MBALoadingDialog.hideProgressDislog();

                // The inputs are left untouched, so the user can correct them and submit again.
                MBAToast.show(msg);
            }
        });

    }
}
