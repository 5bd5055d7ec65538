/*
 * Shows a management-assessment report and lets the user retake the assessment. A report model is
 * read from a JSON route parameter. Its app URL loads in an X5 WebView, and courses fetched by its
 * key fill a RecyclerView. Confirming a retake clears this user's cached answers and opens a
 * QuestionPop; each item click there comes back through OnItemClick, which merges the answer per
 * question into the shared answers list and caches it per user (mid). An EventBusType carrying a
 * key then triggers submitAnswers, and that chains into createReport, which opens the new report
 * through the router.
 */
package com.garvirel.android.modules.main.app.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.ManagementWantCourseAdapter;
import com.garvirel.android.modules.main.app.adapter.QuestionItemAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.dialog.QuestionPop;
import com.garvirel.android.modules.main.app.interfaces.NormalJsCallback;
import com.garvirel.android.modules.main.app.javascript.NormalJsInvoke;
import com.garvirel.android.modules.main.app.model.ManagementCacheModel;
import com.garvirel.android.modules.main.app.model.ManagementWantCourseModel;
import com.garvirel.android.modules.main.app.model.ManagementassessmentReportModel;
import com.garvirel.android.modules.main.app.model.QuestionsModel;
import com.garvirel.android.modules.main.app.model.QuestionsSubmitModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.X5WebChromeClient;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.AppInfo;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened by the router under this path; its parameters arrive in mParameters. The interfaces make
 * this activity the QuestionPop's item and dismiss listener, the WebView's script callback and a
 * title listener.
 */
@Route(path = "/managementassessment/createreport")
public class ManagementAssessmentReportActivity extends MBABaseActivity implements QuestionItemAdapter.OnItemClick, NormalJsCallback, X5WebChromeClient.OnReceivedTitleChangeListener, QuestionPop.OnDialogDismissListener {

    private ImageView ivBack;
    private ImageView iv_share;
    private TextView tvTitle, tv_createtime, tv_assessment;
    private ConstraintLayout cl_bottom;

    private TextView tv_course;
    private RecyclerView recycler;
    private ManagementWantCourseAdapter adapter;
    private String reportJson;
    /**
     * Stays null when the route parameter is empty; initWebview then loads no page and hides the
     * creation line.
     */
    private ManagementassessmentReportModel reportModel;
    /**
     * Holds at most one QuestionsSubmitModel per question id while the retake is in progress.
     * OnItemClick fills it, and submitAnswers sends it as JSON.
     */
    private List<QuestionsSubmitModel> answers = new ArrayList<>();
    private String curLoadUrl;
    private WebView webView;
    /**
     * ua_key starts as the report's key and is replaced by the key from an EventBusType;
     * submitAnswers and createReport both use the current value. mid is the current username and
     * identifies this user's entry in the shared answer cache.
     */
    private String ua_key,mid;
    /**
     * Created only in the retake confirm handler, yet OnItemClick and createReport call it, so
     * both run after a retake was confirmed.
     */
    private QuestionPop questionPop;
    /**
     * True while the QuestionPop is shown; it blocks a second show. It is cleared by setDimessPop
     * and by any EventBusType.
     */
    private boolean isShowPop;
    /**
     * Keeps a reference to this activity so the nested Runnable below can hand it to
     * questionPop.show, where a bare this would mean the Runnable.
     */
    private QuestionItemAdapter.OnItemClick listener;
    @Override
    protected int layoutId() {
        return 2131493063;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isSetEventBus = true;
        // Registered before anything else so a key posted during setup still reaches eventBus.
        EventBus.getDefault().register(this);
        mid = MBAAccountHelper.getUserInfo2().getUsername();
        // The whole report arrives as one JSON string under a fixed parameter name and is parsed
        // only when non-empty.
        reportJson = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(reportJson)){
            reportModel = MBAJsonUtils.jsonToModel(reportJson,ManagementassessmentReportModel.class);
        }
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_share = findViewById(R.id.iv_menu);
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareUrl = reportModel.getUa_app_url();
                String shareTitle = reportModel.getUa_share_title();
                ShareDialogV3.with(context).setParams(shareUrl,"",shareTitle,"").show();
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        cl_bottom = findViewById(R.id.cl_bottom);
        tv_createtime = findViewById(R.id.tv_createtime);
        tv_assessment = findViewById(R.id.tv_assessment);
        // Assigned before the retake handler is built, because its delayed Runnable reads this
        // field.
        listener = this;
        tv_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AskDialog askDialog = AskDialog.with(context)
                        .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                askDialog.setOnleftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        askDialog.dismiss();
                        questionPop = QuestionPop.with(context);
                        // drop this user's cached answers before saving the cache again
                        String questionJson = MBAAccountHelper.getManagementCache();
                        List<ManagementCacheModel> finalCacheModelList = new ArrayList<>();
                        // The cache is parsed before the emptiness check. The loop below only runs
                        // for a non-empty cache string and removes just the first entry whose mid
                        // matches.
                        finalCacheModelList = MBAJsonUtils.jsonToList(questionJson, ManagementCacheModel.class);
                        if (!TextUtils.isEmpty(questionJson)){
                            for (int i = 0; i < finalCacheModelList.size(); i++){
                                ManagementCacheModel cacheModel = finalCacheModelList.get(i);
                                if (mid.equals(cacheModel.getMid())){
                                    finalCacheModelList.remove(i);
                                    break;
                                }
                            }
                        }
                        // finalCacheModelList is reassigned above, so it is not effectively final;
                        // this final copy is what the Runnable can capture.
                        final List<ManagementCacheModel> finalCacheModelList1 = finalCacheModelList;
                        // After a 100 ms delay on this thread's looper, the trimmed cache is
                        // written, the popup is shown once, and a report may be created.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MBAAccountHelper.saveManagementCache(new Gson().toJson(finalCacheModelList1));
                                if (!isShowPop){
                                    questionPop.show(StringFog.decrypt(new byte[]{}, new byte[]{}), listener,reportModel.getUa_state());
                                    isShowPop = true;
                                }
                                // When the report's state equals a fixed value, createReport also
                                // runs 200 ms later with the current ua_key, without waiting for
                                // new answers.
                                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), reportModel.getUa_state())) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            createReport();
                                        }
                                    }, 200);
                                }
                            }
                        }, 100);
                    }
                });
                askDialog.setOnRightClick(v -> askDialog.dismiss());
                askDialog.show();
            }
        });
        tv_course = findViewById(R.id.tv_course);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.addItemDecoration(new GridItemDecoration(recycler.getContext(),0,(int) 12, 2131100339));
        adapter = new ManagementWantCourseAdapter();
        recycler.setAdapter(adapter);
        // The course heading stays hidden until getCourses returns a non-empty list, and also
        // stays hidden if the request fails.
        tv_course.setVisibility(View.GONE);
        // Must run after tv_createtime, tv_course and the adapter are bound, because it fills the
        // creation line and starts getCourses.
        initWebview();
    }

    private void initWebview(){
        webView = findViewById(R.id.questionWeb);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSet = webView.getSettings();
        webSet.setUserAgentString(AppInfo.getInstance().AppInfoSearch());
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);
        webSet.setJavaScriptEnabled(true);
        webSet.setSupportZoom(true);
        webSet.setBuiltInZoomControls(true);
        webSet.setUseWideViewPort(false);
        webSet.setLoadWithOverviewMode(true);
        webSet.setAppCacheEnabled(true);
        webSet.setDomStorageEnabled(true);
        webSet.setLoadsImagesAutomatically(true);
        webSet.setMediaPlaybackRequiresUserGesture(false);
        // Every load goes to the network, even though the app cache is switched on above.
        webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(client);
        // An HTTPS report page will not load any HTTP subresources.
        webSet.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSet.setBlockNetworkImage(false);
        final ProgressBar progressbar = findViewById(R.id.progressbar);
        // Script calls made through this bridge land in setTitle, openApp and showMenu of this
        // activity.
        NormalJsInvoke jsInvoke = new NormalJsInvoke(this);
        webView.addJavascriptInterface(jsInvoke, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A guest session clears cookies before the page loads, so the page does not receive
        // cookies left by an earlier login.
        if (!MBAAccountHelper.isLogin()){
            MBAAccountHelper.cleanCookie();
        }
        if (reportModel != null){
            webView.loadUrl(reportModel.getUa_app_url());
            getCourses();
            ua_key = reportModel.getUa_key();
            // The creation line joins fixed text, the question count, more fixed text, the report
            // date and closing text.
            tv_createtime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) +reportModel.getUa_questions_num()+StringFog.decrypt(new byte[]{}, new byte[]{})+reportModel.getUa_date()+StringFog.decrypt(new byte[]{}, new byte[]{}));
            tv_createtime.setVisibility(View.VISIBLE);
        }else {
            tv_createtime.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the course heading only for a non-empty result, and gives the adapter the result list
     * either way; a failed request changes nothing.
     */
    private void getCourses() {
        BeanContext.getBean(MainService.class).managementassessmentGetCourse(reportModel.getUa_key(), new MBAUICallback<ManagementWantCourseModel>() {
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess(Boolean isCache, List<ManagementWantCourseModel> result) {
                if (result.size() == 0){
                    tv_course.setVisibility(View.GONE);
                }else {
                    tv_course.setVisibility(View.VISIBLE);
                }
                adapter.setDataList(result);
            }
        });
    }

    /**
     * Runs on the main thread. Any event clears isShowPop, but only an event with a non-empty key
     * replaces ua_key and submits the answers 200 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType type){
        isShowPop = false;
        if (!TextUtils.isEmpty(type.ua_key)){
            // The outer class may read the private field of its nested EventBusType directly.
            ua_key = type.ua_key;
            //生成答案
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitAnswers();
                }
            },200);
        }
    }


    private WebViewClient client = new WebViewClient(){

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            curLoadUrl = url;
         }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        // The checks run in order and the first match handles the URL: an ad link, a fixed prefix
        // sent to an Intent, a routed page, then any host other than the report's. Returning false
        // lets the WebView load the URL in place. With no reportModel, the host check is skipped.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only URLs that contain both fixed markers are treated as ad clicks.
            if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) &&
            url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                try {
                    JSONObject urlJosn = MBAJsonUtils.urlToJson(url);
                    if (null != urlJosn) {
                        // One query parameter is URL-decoded with a fixed charset, parsed as JSON
                        // and handed to ClickDistributeHelper as ad data. If the URL yields no
                        // JSON, or decoding throws, the later checks still run.
                        JSONObject optJson = MBAJsonUtils.toJSONObject(URLDecoder.decode(urlJosn.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), StringFog.decrypt(new byte[]{}, new byte[]{})));
                        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(optJson).click();
                        return true;
                    }
                 } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            if (url.startsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // Both the Intent action and the matching prefix are fixed strings. NEW_TASK lets
                // the target start outside this activity's task.
                Intent dial = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}), Uri.parse(url));
                dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dial);
                return true;
            }

            if (url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                Map<String, Object> map = new HashMap<>();
                // The full URL goes into the map under a fixed key for the routed page to load.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                return true;
            }
            // a link off the report's own site opens in the browser, away from this page's script bridge
            if (reportModel != null && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(reportModel.getUa_app_url()).getHost())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return  super.shouldInterceptRequest(view, url);
        }
    };

    /**
     * These three script callbacks do nothing here, so page calls to them are ignored.
     */
    @Override
    public void setTitle(String title) {

    }

    @Override
    public void openApp(final String url) {

    }

    @Override
    public void showMenu(final String jsFunction) {
    }

    /**
     * Posted through EventBus to carry a new assessment key to eventBus; ua_key is its only field.
     */
    public static class EventBusType{
        private String ua_key;

        public EventBusType(String data){
            this.ua_key = data;
        }
    }

    /**
     * Builds the submit entry from the sort value of each checked option. For example, options
     * sorted 1, 2 and 3 with 1 and 3 checked give [1, 3]. The entry then replaces, appends to or
     * is dropped from answers, the list is cached for this user, and the pop is told whether every
     * question is answered.
     */
    @Override
    public void OnItemClick(QuestionsModel model, QuestionsModel.DataEntity dataEntity, int size,int position) {
        QuestionsSubmitModel submitModel = new QuestionsSubmitModel();
        submitModel.setQuestion_id(dataEntity.getQuestion_id());
        List<Integer> answer = new ArrayList<>();
        for (int i = 0; i < dataEntity.getQuestion_answers().size(); i++) {
            if (dataEntity.getQuestion_answers().get(i).isCheck()){
                answer.add(dataEntity.getQuestion_answers().get(i).getSort());
            }
        }

        // With nothing checked, any stored entry for this question is removed instead of saving an
        // empty answer.
        if (answer.size() == 0){
            for (int i = 0; i < answers.size(); i++){
                if (answers.get(i).getQuestion_id().equals(dataEntity.getQuestion_id())){
                    answers.remove(i);
                }
            }
        }else {
            submitModel.setAnswers(answer);
            // A matching entry is removed and the new one appended at the end; reaching the last
            // entry without a match appends. For example, [q1, q2] plus a click on q1 becomes [q2,
            // q1], and a click on q3 then gives [q2, q1, q3].
            if (answers.size() != 0) {
                for (int i = 0; i < answers.size(); i++) {
                    if (answers.get(i).getQuestion_id().equals(dataEntity.getQuestion_id())) {
                        answers.remove(i);
                        answers.add(submitModel);
                        break;
                    }
                    if (i == answers.size() - 1) {
                        answers.add(submitModel);
                        break;
                    }
                }
            }else {
                answers.add(submitModel);
            }
        }


        // Serialized now, and used at the end only when every question has an answer.
        String jsonAnsers = JSON.toJSONString(answers);

        //保存到本地

        String questionJson = MBAAccountHelper.getManagementCache();
        // This user's existing entry gets the new answers and position but keeps its stored
        // questions. A new user gets an entry carrying the questions model, added only after the
        // scan reaches the last element.
        List<ManagementCacheModel> finalCacheModelList = MBAJsonUtils.jsonToList(questionJson, ManagementCacheModel.class);
        if (!TextUtils.isEmpty(questionJson) && finalCacheModelList.size() != 0){
            for (int i = 0; i < finalCacheModelList.size(); i++){
                ManagementCacheModel cacheModel = finalCacheModelList.get(i);
                if (mid.equals(cacheModel.getMid())){
                    //更新
                    cacheModel.setAnswers(answers);
                    cacheModel.setCurrentPosition(position);
                    break;
                }else if (i == finalCacheModelList.size() - 1) {
                    //新增
                    ManagementCacheModel cacheModel1 = new ManagementCacheModel();
                    cacheModel1.setMid(mid);
                    cacheModel1.setAnswers(answers);
                    cacheModel1.setQuestions(model);
                    cacheModel1.setCurrentPosition(position);
                    finalCacheModelList.add(cacheModel1);
                    break;
                }
            }
        }else {
            ManagementCacheModel cacheModel = new ManagementCacheModel();
            cacheModel.setMid(mid);
            cacheModel.setAnswers(answers);
            cacheModel.setQuestions(model);
            cacheModel.setCurrentPosition(position);
            finalCacheModelList.add(cacheModel);
        }


        // The list is written 100 ms later; the Runnable captures this local list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MBAAccountHelper.saveManagementCache(new Gson().toJson(finalCacheModelList));
            }
        },100);

        // size is the question count. Until answers reaches it, the pop gets an empty string, so
        // with 10 questions and 9 answered it gets "", and only at 10 does it get the JSON.
        if (answers.size() < size){
            questionPop.setAnswers("");
        }else {
            questionPop.setAnswers(jsonAnsers);
        }
    }

    @Override
    public void setDimessPop() {
        isShowPop = false;
    }

    /**
     * Sends ua_key and the current answers as JSON. On success it finishes this activity and
     * creates the report 200 ms later; a failure is ignored.
     */
    private void submitAnswers(){
        BeanContext.getBean(MainService.class).submitAnswer(ua_key, JSON.toJSONString(answers), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject result) {
                ManagementAssessmentReportActivity.this.finish();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createReport();
                    }
                },200);
            }
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * On success it dismisses the pop and passes the new report as JSON under a fixed key. The
     * route opens from the activity MBAContextManager reports as current, because this one may
     * already be finishing after submitAnswers.
     */
    private void createReport(){
        BeanContext.getBean(MainService.class).createreport(ua_key, new MBAUICallback<ManagementassessmentReportModel>() {
            @Override
            public void onSuccess(Boolean isCache, ManagementassessmentReportModel result) {
                questionPop.dimessPop();
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSON.toJSON(result));
                MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }


}
