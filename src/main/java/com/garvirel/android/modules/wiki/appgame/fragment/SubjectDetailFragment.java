/*
 * Shows one question's detail screen. newInstance puts a question id into the arguments, and
 * onViewCreated reads that id, binds the views, sets up the answer list and asks GameService for
 * the question. When the request succeeds, setData fills the title, the optional analysis text,
 * the answer list (correct answer first, then the wrong ones), the category tags and a list of
 * linked wiki entries. A click on a wiki entry logs an event and then opens that entry. All view
 * fields are set in onViewCreated before the request starts, and every later method relies on
 * them.
 */
package com.garvirel.android.modules.wiki.appgame.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.wiki.appgame.adapter.GameAnswerAdapter;
import com.garvirel.android.modules.wiki.appgame.adapter.GameWikiAdapter;
import com.garvirel.android.modules.wiki.appgame.model.AnswerBean;
import com.garvirel.android.modules.wiki.appgame.model.AuditQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.CategoryBean;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/**
 * 题目详情
 */
public class SubjectDetailFragment extends MBABaseFragment {

    /**
     * Tag view that setCatagory fills with one tag per category name.
     */
    private TagGroup tgCatagoty;
    private RecyclerView answerRecycler;
    /**
     * tvAnsAnalysis is made visible only when the model has a non-empty description.
     */
    private TextView tvContent, tvAnsAnalysis;
    /**
     * Created once in onViewCreated and reused; setSubjectData only replaces its data.
     */
    private GameAnswerAdapter answerAdapter;
    private GameService gameService;
    /**
     * Read from the arguments in onViewCreated and sent with the request.
     */
    private String questionId;
    /**
     * Gets a new adapter and layout manager each time setWikiAbout runs.
     */
    private RecyclerView recyclerAboutWiki;

    /**
     * 新建一个实例 并传入 questionId
     *
     * @param questionId questionId
     * @return SubjectDetailFragment
     */
    public static SubjectDetailFragment newInstance(String questionId) {
        // Use this instead of the constructor so the question id travels in the arguments Bundle
        // that onViewCreated reads back; the key written here must match the one read there.
        SubjectDetailFragment fragment = new SubjectDetailFragment();
        // Bundle 传递参数
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), questionId);
        // 设置fragment参数
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.game_subject_fragment;
    }

    // 请求服务器获取数据
    private void requestData() {
        // The response comes back through the callback. On success the whole model goes to
        // setData, which writes to the views, so this must run only after onViewCreated has bound
        // them.
        gameService.action_question(questionId, new MBAUICallback<AuditQuestionModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, AuditQuestionModel response) {
                setData(response);
            }

            @Override
            public void onFailure(int errorCode, String errMsg) {
                // On failure no view is filled; the only step is hiding the shared loading dialog,
                // and the screen keeps its layout defaults.
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * 设置标签
     */
    private void setCatagory(List<CategoryBean> catagories) {
        List<String> stringList = new ArrayList<>();
        // One tag per category, in response order; the list is iterated directly, so it must be
        // non-null.
        for (CategoryBean catagory : catagories) {
            stringList.add(catagory.getName());
        }
        tgCatagoty.setTags(stringList);
    }

    /**
     * Every part is filled from the same model, and the analysis block is the only conditional
     * one.
     */
    private void setData(AuditQuestionModel model) {
        // 题目
        tvContent.setText(model.getTitle());
        // 题目分析
        if (!TextUtils.isEmpty(model.getDescribe())) {
            // TextUtils.isEmpty is true for both null and "", so in either case the view stays as
            // the layout set it, since nothing here hides it again.
            tvAnsAnalysis.setText(model.getDescribe());
            tvAnsAnalysis.setVisibility(View.VISIBLE);
        }
        // 答案
        setSubjectData(model);
        // 标签
        setCatagory(model.getCategory());
        // 相关wiki
        setWikiAbout(model.getWiki());
    }

    /**
     * 相关wiki显示
     */
    private void setWikiAbout(List<AuditQuestionModel.WikiBean> wiki) {
        // A fresh adapter and layout manager are made on every call, so calling this again
        // replaces the previous list rather than appending to it.
        final MBABaseAdapter<AuditQuestionModel.WikiBean> adapter = new GameWikiAdapter();
        recyclerAboutWiki.setLayoutManager(new LinearLayoutManager(context));
        recyclerAboutWiki.setAdapter(adapter);
        // The same list object is captured by the click listener below, so adapter positions and
        // list indexes line up.
        adapter.setDataList(wiki);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The analytics event is recorded first. The tapped position then indexes the
                // captured list, and that entry's key goes to WikiViewHelper. Example: with two
                // entries, a tap at position 1 opens the second entry's key.
                CustomEventUtil.setCustomEvent(context
                        , StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{}));
                WikiViewHelper.skipToWikiWeb(wiki.get(position).getKey());
            }
        });
    }

    /**
     * Copies the response's answers into the package-level AnswerBean type the adapter shows,
     * taking only id and content. The correct answer always goes at index 0 and the wrong ones
     * follow in response order. With right answer R and wrong answers W1 and W2, the list is [R,
     * W1, W2]. The list is rebuilt from scratch on each call, and getRight() and getWrong() must
     * be non-null.
     */
    private void setSubjectData(AuditQuestionModel model) {
        List<AnswerBean> mArrayBeanList = new ArrayList<>();
        AnswerBean answerBean = new AnswerBean();
        answerBean.setAnswer_id(model.getRight().getId());
        answerBean.setAnswer_content(model.getRight().getContent());
        mArrayBeanList.add(answerBean);
        for (AuditQuestionModel.AnswerBean answerBeanWrong : model.getWrong()) {
            AnswerBean answerOtherBean = new AnswerBean();
            answerOtherBean.setAnswer_content(answerBeanWrong.getContent());
            answerOtherBean.setAnswer_id(answerBeanWrong.getId());
            mArrayBeanList.add(answerOtherBean);
        }
        // 配置答案的正确错误方式
        answerAdapter.setSelect(true);
        // Selection mode and the correct id are given to the adapter before the list, so both are
        // in place when the data is handed over. The id comes from the same getRight() entry
        // placed at index 0.
        answerAdapter.setRightAndWrongId(model.getRight().getId(), "");
        answerAdapter.setDataList(mArrayBeanList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This reads the id stored by newInstance, so the fragment has to be created through it.
        questionId = getArguments().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        answerRecycler = (RecyclerView) view.findViewById(R.id.answer);
        tgCatagoty = (TagGroup) view.findViewById(R.id.tg_catagory);
        tvAnsAnalysis = (TextView) view.findViewById(R.id.tv_analysis);
        recyclerAboutWiki = (RecyclerView) view.findViewById(R.id.wiki_about);
        // The answer list is attached empty here, and setSubjectData fills it once the response
        // arrives.
        answerAdapter = new GameAnswerAdapter(true);
        answerRecycler.setLayoutManager(new LinearLayoutManager(context));
        answerRecycler.setAdapter(answerAdapter);
        // Fetched before requestData, which calls the service at once.
        gameService = BeanContext.getBean(GameService.class);
        requestData();
    }
}
