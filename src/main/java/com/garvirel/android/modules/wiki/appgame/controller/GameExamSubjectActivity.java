/*
 * Shows one quiz question for the user to review, lets them pass or reject it, then shows how
 * other reviewers voted. initView binds the views and adapters and loads the first question
 * through requestSubject(null). On success, setData stores questionId and key, and examSubject
 * later sends both back with the verdict. Agree submits at once. Disagree opens another screen for
 * a result, and onActivityResult submits the reason and comment it returns; another result code
 * loads a given question instead. Next simply loads a fresh question, and setData clears reason
 * and comment for each one.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.adapter.GameAnswerAdapter;
import com.garvirel.android.modules.wiki.appgame.adapter.GameExamSuggestAdapter;
import com.garvirel.android.modules.wiki.appgame.adapter.GameWikiAdapter;
import com.garvirel.android.modules.wiki.appgame.model.AnswerBean;
import com.garvirel.android.modules.wiki.appgame.model.AuditQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.AuditResultModel;
import com.garvirel.android.modules.wiki.appgame.model.CategoryBean;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.gujun.android.taggroup.TagGroup;

@Route(path = "/wiki/game/examsubject")
public class GameExamSubjectActivity extends MBABaseActivity implements View.OnClickListener {
    /**
     * Result panel: shown only after a submission succeeds, and hidden again each time
     * requestSubject starts.
     */
    private RelativeLayout rlResult;
    private LinearLayout llDisagree;
    private LinearLayout llAgree;
    private LinearLayout llNext;

    private ProgressBar progressAgree;
    private ProgressBar progressDisagree;
    private TextView tvAgreeNum;
    private TextView tvDisagreeNum;

    private RecyclerView suggestRecycler;
    private GameExamSuggestAdapter suggestAdapter;

    private TextView tvContent;
    private RecyclerView answerRecycler;
    private GameAnswerAdapter answerAdapter;
    private TagGroup tgCatagoty;
    private TextView tvAnsAnalysis;
    private RecyclerView recyclerAboutWiki;

    /**
     * Assigned in initView just before the first request, since requestSubject and examSubject
     * both call it.
     */
    private GameService gameService;
    /**
     * questionId and key are copied from the last successful question response and passed back
     * unchanged by examSubject; they stay null until a question has loaded.
     */
    private String questionId;
    private String key;
    /**
     * reason and comment are reset to empty strings in setData and filled only from the rejection
     * screen's result, so the agree path normally submits them empty.
     */
    private String reason;
    private String comment;

    @Override
    protected int layoutId() {
        return 2131493012;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so they already hold these values while the base class
        // runs its own onCreate.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void initView() {
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, 2131100077), 0);
        ToolBarManager.with(context)
                .setBackgroundColor(2131100077)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}),2131100321)
                .setNavigationIcon(2131231241)
                .setIvSetting(this,2131232514 )
                ;

        rlResult = findViewById(2131298690);
        llDisagree = findViewById(2131297986);
        llAgree = findViewById(2131297939);
        llNext = findViewById(2131298032);
        // All three buttons route to onClick below, which dispatches on the view ID.
        llDisagree.setOnClickListener(this);
        llAgree.setOnClickListener(this);
        llNext.setOnClickListener(this);
        progressAgree = findViewById(2131298439);
        progressDisagree = findViewById(2131298442);
        tvAgreeNum = findViewById(2131299337);
        tvDisagreeNum = findViewById(2131299547);

        tvContent = findViewById(2131299480);
        answerRecycler = findViewById(2131296408);
        tgCatagoty = findViewById(2131299000);
        tvAnsAnalysis = findViewById(2131299348);
        recyclerAboutWiki = findViewById(2131298511);

        answerAdapter = new GameAnswerAdapter(true);
        answerRecycler.setLayoutManager(new LinearLayoutManager(context));
        answerRecycler.setAdapter(answerAdapter);

        suggestRecycler = findViewById(2131297140);
        suggestAdapter = new GameExamSuggestAdapter();
        suggestRecycler.setLayoutManager(new LinearLayoutManager(context));
        suggestRecycler.setAdapter(suggestAdapter);

        gameService = BeanContext.getBean(GameService.class);
        // A null ID requests a question without naming one, as the method's Javadoc describes for
        // the first load.
        requestSubject(null);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, for example a screen closed without setting data, is ignored
        // entirely.
        if(data == null){
            return;
        }
        // Dispatches on resultCode rather than requestCode: 4374 carries a rejection reason and
        // comment, 4375 carries a question ID to load, and any other code does nothing.
        switch (resultCode){
            case 4374:
                reason = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
                comment = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The extras are stored in the fields before submitting, and they stay there until
                // setData clears them for the next question.
                examSubject(false,reason,comment);
                break;
            case 4375:
                String id = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
                requestSubject(id);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // Only the disagree branch puts anything into this map.
        Map<String,Object> map = new HashMap<>();
        switch (view.getId()){
            case 2131297939:
                // Passes pass=true together with whatever reason and comment are currently held,
                // which is empty after a fresh setData.
                examSubject(true,reason,comment);
                break;
            case 2131297986:
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                // Opens the rejection screen for a result; its reply comes back through
                // onActivityResult with code 4374, which triggers the actual submission.
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                break;
            case 2131298032:
                requestSubject(null);
                break;
            case 2131299085:
                MBARouterManager.getInstance().openForResult(context,StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Submits the verdict for the current questionId and key behind a loading dialog; both
     * callbacks hide that dialog first.
     */
    private void examSubject(Boolean pass, String reason,String comment) {
        MBALoadingDialog.showProgressDialog(context);
        gameService.action_auditSubmit(questionId, key, pass, reason, comment, new MBAUICallback<AuditResultModel>() {
            @Override
            public void onSuccess(Boolean jumpToLogin, AuditResultModel data) {
                MBALoadingDialog.hideProgressDislog();
                // The verdict buttons are hidden until the next requestSubject succeeds and shows
                // them again.
                llDisagree.setVisibility(View.GONE);
                llAgree.setVisibility(View.GONE);
                rlResult.setVisibility(View.VISIBLE);
                progressAgree.setProgress(100 - data.getPassRatio());
                progressDisagree.setProgress(data.getNopassRatio());
                tvAgreeNum.setText(data.getPassRatio() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvDisagreeNum.setText(data.getNopassRatio() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                // A null audits list leaves the previous suggestion rows in place rather than
                // clearing them.
                if(data.getAudits() != null){
                    suggestAdapter.setDataList(data.getAudits());
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                MBALoadingDialog.hideProgressDislog();
                // On failure the buttons stay visible and the result panel stays hidden, so the
                // user can submit again.
                MBAToast.show(errMsg);
            }
        });
    }

    /**
     * 请求参评题目
     *
     * @param id 首次null,取下一题设置ID
     */
    private void requestSubject(String id) {
        // Hides the old result and zeroes both bars on a 0–100 scale before the request, so the
        // previous question's tallies never show for the new one.
        rlResult.setVisibility(View.GONE);
        progressAgree.setMax(100);
        progressDisagree.setMax(100);
        progressAgree.setProgress(0);
        progressDisagree.setProgress(0);
        MBALoadingDialog.showProgressDialog(context);
        gameService.action_auditQuestion(id, new MBAUICallback<AuditQuestionModel>() {

            @Override
            public void onSuccess(Boolean jumpToLogin, AuditQuestionModel data) {
                // On failure the previous question's views stay as they were; only the error toast
                // appears.
                MBALoadingDialog.hideProgressDislog();
                llDisagree.setVisibility(View.VISIBLE);
                llAgree.setVisibility(View.VISIBLE);
                setData(data);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errMsg);
            }
        });
    }

    /**
     * 设置分类标签
     */
    private void setCatagory(List<CategoryBean> catagories) {
        // Collects tag names in list order; a null list throws at the for-each, while an empty
        // list gives an empty tag group.
        List<String> names = new ArrayList<>();
        for (CategoryBean value : catagories) {
            names.add(value.getName());
        }
        tgCatagoty.setTags(names);
    }

    private void setData(AuditQuestionModel data) {
        // Cleared here so a verdict on this question never reuses text from an earlier rejection.
        reason = "";
        comment = "";
        tvContent.setText(data.getTitle());
        questionId = data.getQuestion_id();
        key = data.getKey();
        // The analysis text is written and made visible only when the description is non-empty.
        if (!TextUtils.isEmpty(data.getDescribe())) {
            tvAnsAnalysis.setText(data.getDescribe());
            tvAnsAnalysis.setVisibility(View.VISIBLE);
        }
        setSubjectData(data);
        setCatagory(data.getCategory());
        setWikiAbout(data.getWiki());
    }

    /**
     * 设置选项
     */
    private void setSubjectData(AuditQuestionModel data) {
        // Builds the option rows with the right answer first and the wrong answers after it in
        // response order; one right and two wrong gives three rows, with the correct one at index
        // 0.
        List<AnswerBean> answerBeans = new ArrayList<>();

        AnswerBean right = new AnswerBean();
        right.setAnswer_id(data.getRight().getId());
        right.setAnswer_content(data.getRight().getContent());
        answerBeans.add(right);

        // A null wrong list throws here, because the for-each dereferences it.
        for (AuditQuestionModel.AnswerBean item : data.getWrong()) {
            AnswerBean wrong = new AnswerBean();
            wrong.setAnswer_content(item.getContent());
            wrong.setAnswer_id(item.getId());
            answerBeans.add(wrong);
        }
        answerAdapter.setSelect(true);
        // The adapter receives the right answer's ID, with an empty string in the second slot.
        answerAdapter.setRightAndWrongId(data.getRight().getId(), "");
        answerAdapter.setDataList(answerBeans);

    }

    /**
     * 设置相关wiki词条
     */
    private void setWikiAbout(List<AuditQuestionModel.WikiBean> wiki) {
        // A new adapter is created on every call, so the list from the previous question is
        // replaced rather than appended to.
        MBABaseAdapter<AuditQuestionModel.WikiBean> aboutAdapter = new GameWikiAdapter();
        recyclerAboutWiki.setLayoutManager(new LinearLayoutManager(context));
        recyclerAboutWiki.setAdapter(aboutAdapter);

        aboutAdapter.setDataList(wiki);
        // The listener indexes the same wiki list that was handed to the adapter, so a row's
        // position maps straight to its entry.
        aboutAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                CustomEventUtil.setCustomEvent(context,StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));

                // Opens the wiki page for the tapped entry's key, after the analytics event has
                // been logged.
                WikiViewHelper.skipToWikiWeb(wiki.get(position).getKey());
            }
        });
    }
}
