/*
 * Shows one help question: its type as the toolbar title, its title text, its content page in a
 * web view and a list of related questions. initView reads the question id from mParameters, sets
 * up the views and the related list, then calls getData. getData shows a loading dialog and
 * requests the detail, and setData fills the screen from the result. The tvHelp label opens a
 * route; JsCallBack receives page callbacks, of which only openApp acts.
 */
package com.garvirel.android.modules.feedback.app.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.adapter.HelpAdapter;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.feedback.app.model.QuestionDetailModel;
import com.garvirel.android.modules.feedback.service.FeedBackService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.List;

@Route(path = "/feedback/question/detail")
public class QuestionDetailActivity extends MBABaseActivity implements View.OnClickListener {
    /**
     * Content view; a JsCallBack instance is attached as its script callback in initView.
     */
    private NewsWebView webView;
    private TextView tvTitle;
    /**
     * Kept so setData can change the toolbar title once the response arrives.
     */
    private ToolBarManager toolBarManager;
    /**
     * Read once in initView from the route parameters and sent with the detail request.
     */
    private String questionId;

    //常见问题
    private ConstraintLayout layoutQuestion;
    private HelpAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initView() {
        questionId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        toolBarManager = ToolBarManager.with(context);
        // Activity-wide lookup of tvSubtitle, unlike the lookup scoped to clToolbar in iniAdapter.
        tvTitle = (TextView) findViewById(R.id.tvSubtitle);
        webView = findViewById(R.id.webView);
        webView.setJSCallBack(new JsCallBack());
        TextView tvRight = (TextView) findViewById(R.id.tvHelp);
        tvRight.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvRight.setOnClickListener(this);

        // Must run before getData, because the response handler writes to adapter and
        // layoutQuestion, which iniAdapter assigns.
        iniAdapter();
        getData();
    }

    /**
     * Sets up the related-questions section: the clToolbar container, its scoped subtitle and a
     * vertical list with dividers. Its visibility stays as laid out until setData decides it.
     */
    private void iniAdapter() {
        layoutQuestion = findViewById(R.id.clToolbar);
        layoutQuestion.setBackgroundColor(ContextCompat.getColor(context,R.color.MBA_WIKI_BACKGROUND_COLOR_SECONDARY));
        TextView tvSubtitle = (TextView) layoutQuestion.findViewById(R.id.tvSubtitle);
        tvSubtitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LineItemDivider());
        adapter = new HelpAdapter();
        recyclerView.setAdapter(adapter);


    }


    private void getData() {
        // The dialog is hidden in both callbacks, so it closes whether the request succeeds or
        // fails.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(FeedBackService.class)
                .getQuestionDetail(questionId, new MBAUICallback<QuestionDetailModel>() {
                    @Override
                    public void onSuccess(Boolean data, QuestionDetailModel item) {
                        MBALoadingDialog.hideProgressDislog();
                        setData(item);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(errorMsg);
                    }
                });
    }

    private void setData(final QuestionDetailModel model) {
        // A null model returns before any view is touched, leaving the screen as laid out.
        if(model == null){
            return;
        }
        //刷新头部
        toolBarManager.setTitle(model.getQuestion_type_name());

        //刷新标题
        tvTitle.setText(model.getQuestion_title());

        //加载数据
        webView.loadUrl(model.getQuestion_content_url());

        //推荐列表
        List<HelpModel> feedModels = model.getRelated_list();

        // A null or empty related list hides the section; otherwise the list is replaced and the
        // section shown.
        if(feedModels != null && feedModels.size() > 0){
            adapter.setDataList(model.getRelated_list());
            layoutQuestion.setVisibility(View.VISIBLE);
        }else{
            layoutQuestion.setVisibility(View.GONE);
        }
    }

    /**
     * Only tvHelp registers this listener, so every click opens the same route.
     */
    @Override
    public void onClick(View v) {
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Receives callbacks from the web view's page; every method except openApp ignores its input.
     */
    public class JsCallBack extends WIkiWebviewCallBack {
        @Override
        public void onPageStart() {}
        @Override
        public void onLoadError() {}
        @Override
        public void onPageFinish(String url) {
        }

        @Override
        public void setPageInfo(WebPageInfoModel pageInfo) {
        }

        @Override
        public void getCatalogList(List<WikiCatalogModel> catalogList) {

        }

        @Override
        public void showCurCatalog(String id, String title) {
        }

        @Override
        public void showImage(String url) {
        }

        @Override
        public void setImageList(String array) {
        }

        @Override
        public void openApp(String data) {
            // Forwards the page's data string to ClickDistributeHelper, tagged as
            // DataType.AD_DATA, and triggers its click handling.
            ClickDistributeHelper.getInstance()
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(data)
                    .click();
        }

        @Override
        public void showCatalogList(String array) {
        }
    }
}
