/*
 * Completes a question that has already been created. It reads a QuestionCreateModel from the
 * route parameters and shows the model's wiki entries in a list whose rows can be removed. The
 * user can add entries by opening a search screen for a result and can type an explanation.
 * Submitting sends the question id, the adapter's current wiki list and the trimmed explanation
 * through GameService; on success it opens a result route with the returned model and closes. Back
 * presses go through a confirmation dialog instead of leaving at once.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.adapter.GamePerfectWikiAdapter;
import com.garvirel.android.modules.wiki.appgame.model.QuestionCreateModel;
import com.garvirel.android.modules.wiki.appgame.model.QuestionInfoSetModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 完善试题
 */
@Route(path = "/wiki/game/perfectsubject")
public class GamePerfectSubjectActivity extends MBABaseActivity {

    private RecyclerView mRecycler;
    private GamePerfectWikiAdapter adapter;
    private EditText etAnalysis;
    private TextView tvToSearch;

    private QuestionCreateModel questionModel;
    private GameService gameService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so both flags already hold these values while the base
        // onCreate runs.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setNavigationIcon(2131231241)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131100321)
                .setBackgroundColor(2131100077);
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, 2131100077), 0);

        gameService = BeanContext.getBean(GameService.class);
        // The parsed model supplies the wiki entries shown now and the question id that doSubmit
        // sends later.
        questionModel = MBAJsonUtils.jsonToModel(mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), QuestionCreateModel.class);

        mRecycler = findViewById(2131298505);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GamePerfectWikiAdapter();
        //显示删除按钮
        adapter.setShowClear(true);
        mRecycler.setAdapter(adapter);
        // When the model has no wiki list, the adapter keeps whatever list it started with.
        if (questionModel.getWiki() != null) {
            adapter.setDataList(questionModel.getWiki());
        }

        //找相关百科
        tvToSearch = findViewById(2131300079);
        //输入解析
        etAnalysis = findViewById(2131297117);
    }

    @Override
    protected int layoutId() {
        return 2131493107;
    }

    /**
     * 2131300079 is tvToSearch's id and opens the search screen for a result, which
     * onActivityResult receives. 2131300031 submits. Other ids are ignored.
     */
    public void prefectClick(View view) {
        switch (view.getId()) {
            case 2131300079:
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 2131300031:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // The text is trimmed before sending, and an empty explanation is still submitted.
        String explan = etAnalysis.getText().toString().trim();
        MBALoadingDialog.showProgressDialog(context);
        // The adapter's list is read at submit time, so entries added from search results or
        // removed with the clear button are all included.
        gameService.action_quesionInfoSet(questionModel.getQuestion_id(), adapter.getDataList(), explan, new MBAUICallback<QuestionInfoSetModel>() {
            @Override
            public void onSuccess(Boolean state, QuestionInfoSetModel model) {
                // finish after opening the next route removes this screen, so going back from the
                // result screen does not return here.
                MBALoadingDialog.hideProgressDislog();
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(model));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                finish();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Failure shows the message and leaves the screen and its entered data in place.
                MBAToast.show(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result that carries an Intent is treated as one wiki entry, whatever its request
        // or result code, and is added to the end of the list.
        if (data != null) {
            String str = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            QuestionCreateModel.WikiBean mWiki = MBAJsonUtils.jsonToModel(str, QuestionCreateModel.WikiBean.class);
            adapter.addData(mWiki);
        }
    }

    /**
     * Built on the first back press and reused after that.
     */
    private AskDialog askDialog; //返回时的确认弹框

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. Only the dialog's right button, or a successful
        // submit, closes the screen. Later back presses toggle the same dialog: hide it if it is
        // showing, otherwise show it again.
        if (askDialog == null) {
            askDialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    finish();
                }
            });
            askDialog.show();
        } else {
            if (askDialog.isShowing()) {
                askDialog.dismiss();
            } else {
                askDialog.show();
            }
        }
    }
}
