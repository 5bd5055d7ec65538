/*
 * A fragment that builds an assessment page from ads, past report records, a paged list of wanted
 * courses and an assessment card with a level label and a six-axis radar chart. initView wires the
 * views, starts a refresh through MBARefreshHelper and loads a user config flag that shows or
 * hides the card. onRefreshData, onResume and setUserVisibleHint all funnel into getData, which
 * reloads everything only for offset 0. The card button picks its action from its own label text
 * and reportModel: open the report, create it, or show QuestionPop. Answers picked in the pop pile
 * up in answers through OnItemClick, and an EventBus event carrying a ua_key submits them and then
 * runs createReport.
 */
package com.garvirel.android.modules.main.app.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.QuestionItemAdapter;
import com.garvirel.android.modules.main.app.adapter.ReportRecordAdapter;
import com.garvirel.android.modules.main.app.adapter.WantCourseAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.dialog.QuestionPop;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.ManagementassessmentReportModel;
import com.garvirel.android.modules.main.app.model.QuestionsModel;
import com.garvirel.android.modules.main.app.model.QuestionsSubmitModel;
import com.garvirel.android.modules.main.app.model.RadarMapData;
import com.garvirel.android.modules.main.app.model.ReportRecordModel;
import com.garvirel.android.modules.main.app.model.WantCourseModel;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.main.view.RadarMapView;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBATypeUtils;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment acts as its own listener for scroll changes, pop dismissal, question answer clicks
 * and refresh requests, so all those callbacks share the fields below.
 */
public class AssessmentMatchFragment extends MBABaseFragment1 implements WikiVipScrollView.ScrollViewListener,
        QuestionPop.OnDialogDismissListener, QuestionItemAdapter.OnItemClick, OnMBARefreshListener, View.OnClickListener {
    /**
     * A scroll listener is attached only so that onScrollChanged can apply a deferred course list
     * redraw.
     */
    WikiVipScrollView scrollView;
    private MBARefreshHelper<MBAMulModel> refreshHelper;

    /**
     * Set by eventBus when an event has isSHowDelete, and cleared on the next scroll change, so
     * the course list is redrawn once per such event.
     */
    private boolean isFreshDelete;
    private MBABgaBanner banner;
    private ReportRecordAdapter reportRecordAdapter;
    private RecyclerView reportRecordRecy;
    private WantCourseAdapter wantCourseAdapter;
    private RecyclerView wantCourseRecy;
    private TextView tv_level;
    private TextView tv_btn;
    private ConstraintLayout cl_head;
    private ConstraintLayout cl_managementassessment;
    private ConstraintLayout cl_course;
    private View viewTitel;
    /**
     * Holds the same items shown in the banner, so a click position can be mapped back to its
     * AdModel; setEmpty also reads its size.
     */
    private List<AdModel> bannerList;
    private ImageView ivHengFu;
    /**
     * The first model of the strip ad group; null whenever the strip is hidden, and passed as-is
     * to ClickDistributeHelper on click.
     */
    private AdModel hengFuModel;
    /**
     * The last value given to setUserVisibleHint; onResume reloads data only while it is true.
     */
    private boolean isVisibleToUser;
    private ImageView iv_radar_map;
    private RadarMapView radar_map_view;
    /**
     * The current username, filled only when the user is logged in at initView, getData or a login
     * refresh event; the card logic checks whether the management cache string contains it.
     */
    private  String mid;

    /**
     * A new pop is created on each card button click that falls past the report-page branch;
     * createReport dismisses it after a report is made.
     */
    private QuestionPop questionPop;
    /**
     * Points to this fragment once initView ends, and is handed to QuestionPop.show so answer
     * clicks come back to OnItemClick.
     */
    private QuestionItemAdapter.OnItemClick listener;
    /**
     * The last report loaded by getReport or made by createReport. While null the card button
     * shows the question pop; eventBus swaps in a freshly built model when the cache contains mid.
     */
    private ManagementassessmentReportModel reportModel;
    /**
     * One entry per question id, kept up to date by OnItemClick and sent as a JSON string by
     * submitAnswers.
     */
    private List<QuestionsSubmitModel> answers = new ArrayList<>();
    /**
     * Key of the current assessment, taken from a loaded report or from an EventBusType, and sent
     * with getReport, createReport and submitAnswers.
     */
    private String ua_key;
    /**
     * Blocks a second show of the pop until setDimessPop or eventBus sets it back to false.
     */
    private boolean isShowPop=false;

    /**
     * Takes no arguments; all state is built in initView and by the later loads.
     */
    public static AssessmentMatchFragment newInstance() {
        return new AssessmentMatchFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_assessmentmatch_begin;
    }

    @Override
    protected void initView(View view) {
        // Registered before any load starts, so eventBus and isFinishEventBus can receive posts
        // made while the requests below are running.
        EventBus.getDefault().register(this);
        // When logged out, mid stays unset here, and getData fills it on its next run for a
        // logged-in user.
        if(MBAAccountHelper.isLogin()){
            mid=MBAAccountHelper.getUserInfo2().getUsername();
        }
        isShowBottomFragment=false;
        scrollView=view.findViewById(R.id.nest_scroll);
        scrollView.setScrollViewListener(this);

        MBARefreshLayout refreshLayout = view.findViewById(R.id.refresh_view);
        // This fragment is passed as the refresh listener, so refresh requests from the layout end
        // up in onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        cl_head = view.findViewById(R.id.cl_head);
        banner = view.findViewById(R.id.banner);
        // Both the banner and the strip image get the same 8.0F corner rounding.
        MBAViewUtil.setCorner(banner, 8.0F);
        cl_managementassessment=view.findViewById(R.id.cl_managementassessment);
        tv_level=view.findViewById(R.id.tv_level);
        tv_btn=view.findViewById(R.id.tv_btn);
        iv_radar_map=view.findViewById(R.id.iv_radar_map);
        radar_map_view=view.findViewById(R.id.radar_map_view);
        // The button label works as the card's state: getData, getReport, createReport and
        // eventBus set it, and this handler compares against it to pick an action.
        tv_btn.setOnClickListener(    new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is routed away, and none of the report or question logic runs.
                if(!MBAAccountHelper.isLogin()){
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                String str=tv_btn.getText().toString();
                // A label that equals this fixed string opens the report page with reportModel
                // turned into JSON, and no pop is made.
                if(TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),tv_btn.getText().toString())){
                    //测试结果
                    Map<String, Object> data = new HashMap<>();
                    data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSON.toJSON(reportModel));
                    MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                }else{
                    questionPop=QuestionPop.with(context);
                    //判断报告无
                    if(reportModel!=null&&reportModel.getUa_state()!=null){
                        if(TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),reportModel.getUa_state())){
                            new Handler().postDelayed(() -> {
                                createReport();
                            },200);
                        }else if(TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),reportModel.getUa_state())){
                            Map<String, Object> data = new HashMap<>();
                            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSON.toJSON(reportModel));
                            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                        }
                    }else{
                        //生成测评
                        if(!isShowPop){
                            questionPop.show("",listener,"");
                            isShowPop=true;
                        }

                    }
                }
            }
        });

        // The banner delegate must be set, and bannerList created, before getBannerList can fill
        // them.
        initBanner();

        ivHengFu = view.findViewById(R.id.iv_heng_fu);
        // A tap logs a custom event, then dispatches the stored strip model as AD_DATA;
        // hengFuModel is null only while the strip is hidden.
        ivHengFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance()
                        .setActivity(context)
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(hengFuModel)
                        .click();
            }
        });
        MBAViewUtil.setCorner(ivHengFu, 8.0F);


        reportRecordRecy = view.findViewById(R.id.rcv_report_record);
        reportRecordAdapter = new ReportRecordAdapter();
        reportRecordRecy.setLayoutManager(new LinearLayoutManager(context));
        reportRecordRecy.addItemDecoration(new GridItemDecoration(context,0, 8, R.color.mba_white));
        reportRecordRecy.setAdapter(reportRecordAdapter);
        // The tapped row's record id is appended, after a fixed string, to the URL from
        // MBAUrlManager.choosejob(), and that URL is opened through the router; position indexes
        // the adapter's current data list.
        reportRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String wikiUrl = MBAUrlManager.choosejob();

                Map<String, Object> data = new HashMap<>();
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiUrl + StringFog.decrypt(new byte[]{}, new byte[]{}) + reportRecordAdapter.getDataList().get(position).getRecord_id());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), data);

            }
        });

        cl_course= view.findViewById(R.id.cl_course);
        // Hidden until getWantCoursesList gets a non-empty list.
        cl_course.setVisibility(View.GONE);

        viewTitel= view.findViewById(R.id.view_titel);

        TextView sub_title =  viewTitel.findViewById(R.id.sub_title);
        sub_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView see_more =  viewTitel.findViewById(R.id.see_more);
        see_more.setVisibility(View.GONE);

        wantCourseRecy = view.findViewById(R.id.rv_want_course);
        wantCourseAdapter = new WantCourseAdapter();
        wantCourseRecy.setLayoutManager(new LinearLayoutManager(context));
        wantCourseRecy.addItemDecoration(new GridItemDecoration(context,0, 12, R.color.mba_white));
        wantCourseRecy.setAdapter(wantCourseAdapter);
        // The course type maps to the numbers 2, 1 or 3 under one key; a type matching none of the
        // three adds no number, but the course id is still put and the route opened.
        wantCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String courType = wantCourseAdapter.getDataList().get(position).getType();
                String courseId = wantCourseAdapter.getDataList().get(position).getCid();
                Map<String, Object> data = new HashMap<>();
                if (TextUtils.equals(courType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                }else if (TextUtils.equals(courType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                }else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), courType)) {
                    data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
                }
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
            }
        });
        listener=this;

        // Starts the first load through the refresh helper, then fetches the config flag that
        // decides the card's visibility.
        refreshHelper.auroRefresh();
        getUserConfigInfo();


    }

    /**
     * bannerList is created here, and the delegate reads it by click position, turning the model
     * into a JSON string before dispatch, while the strip click passes its model object directly.
     */
    private void initBanner() {
        bannerList = new ArrayList<>();
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner bgaBanner, View itemView, Object model, int position) {
                String adJson = MBAJsonUtils.objectToString(bannerList.get(position));
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance()
                        .setActivity(context)
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(adJson)
                        .click();
            }
        });
    }

    /**
     * Reads one key from the user config; if it equals a fixed string the assessment card is
     * hidden, otherwise shown. A failure only shows the message as a toast and leaves visibility
     * unchanged.
     */
    private void getUserConfigInfo() {
        BeanContext.getBean(MainService.class).userconfig(
                new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                        String is_managementassessment = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (is_managementassessment.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            cl_managementassessment.setVisibility(View.GONE);
                        } else {
                            cl_managementassessment.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        MBAToast.show(s);
                    }
                });
    }

    /**
     * Offset 0 means a full reload of banner, records and card state; the course page is requested
     * for every offset. For example getData(0, 15) from onResume starts the ad, record and course
     * requests, plus a report request when the user is logged in and the cache check fails.
     */
    private void getData(int offset, int limit) {
        if (offset == 0) {
            getBannerList();
            getReportRecordList();
            if(MBAAccountHelper.isLogin()){
                mid= MBAAccountHelper.getUserInfo2().getUsername();
                // An empty cache, or one containing mid, resets the card to its default labels and
                // the static image with no request; only otherwise is the report fetched.
                if(TextUtils.isEmpty(MBAAccountHelper.getManagementCache())||MBAAccountHelper.getManagementCache().contains(mid)){
                    tv_btn.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tv_level.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tv_level.setTextColor(ContextCompat.getColor(tv_level.getContext(),R.color.mba_gray_98));
                    iv_radar_map.setVisibility(View.VISIBLE);
                    radar_map_view.setVisibility(View.GONE);
                }else{
                    getReport();
                }
            }
        }
        getWantCoursesList(offset, limit);
    }

    //获取测试报告
    private void getReport() {
        BeanContext.getBean(MainService.class).
                managementassessmentGetreport(ua_key,StringFog.decrypt(new byte[]{}, new byte[]{}),
                        new MBAUICallback<ManagementassessmentReportModel>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, ManagementassessmentReportModel reportContent) {
                        if (null == reportContent||TextUtils.isEmpty(reportContent.getUa_level_text()) ) {
                            if(MBAAccountHelper.getManagementCache().contains(mid)){
                                tv_btn.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }else{
                                tv_btn.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            tv_level.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tv_level.setTextColor(ContextCompat.getColor(tv_level.getContext(),R.color.mba_gray_98));
                            iv_radar_map.setVisibility(View.VISIBLE);
                            radar_map_view.setVisibility(View.GONE);
                        }else{
                            reportModel=reportContent;
                            // Keeping the key here lets a later createReport or submitAnswers
                            // refer to the same assessment.
                            ua_key=reportModel.getUa_key();
                            tv_level.setText(reportModel.getUa_level_text());
                            tv_level.setTextColor(ContextCompat.getColor(tv_level.getContext(),R.color.mbaOrange));
                            tv_btn.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            iv_radar_map.setVisibility(View.GONE);
                            RadarMapData data=new RadarMapData();
                            // The chart always has six axes; the loop fills one slot per style in
                            // ua_styles, so with four styles indexes 4 and 5 stay null. Each ratio
                            // is converted to Double through MBATypeUtils.
                            data.setCount(6);
                            Double[] valuse=new Double[6];
                            String[] titles=new String[6];
                            for (int i=0;i<reportContent.getUa_styles().size();i++){
                                valuse[i] = MBATypeUtils.castToJavaBean(reportContent.getUa_styles().get(i).getRatio(), Double.class);
                                titles[i] = reportContent.getUa_styles().get(i).getName();
                            }
                            data.setTitles(titles);
                            data.setValuse(valuse);
                            data.setMainPaintColor(ContextCompat.getColor(context, R.color.mbaOrange));
                            data.setTextPaintColor(ContextCompat.getColor(context, R.color.mbaBlack2));
                            data.setValuePaintColor(ContextCompat.getColor(context, R.color.mbaBlack2));
                            data.setTextSize(16);
                            radar_map_view.setData(data);
                            radar_map_view.setVisibility(View.VISIBLE);
                            radar_map_view.start();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                    }
                });
    }

    /**
     * A logged-out user gets an emptied, hidden list and a white header. On success the list is
     * cleared first, then filled; a non-empty list swaps the white header for a drawable. Failures
     * leave the current list as it is.
     */
    private void getReportRecordList() {
        if (!MBAAccountHelper.isLogin()) {
            reportRecordAdapter.clear();
            cl_head.setBackgroundColor(ContextCompat.getColor(context, R.color.mba_white));
            reportRecordRecy.setVisibility(View.GONE);
            return;
        }
        BeanContext.getBean(MainService.class).getRecordList(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ReportRecordModel>() {
            @Override
            public void onSuccess(Boolean success, List<ReportRecordModel> list) {
                reportRecordAdapter.clear();
                if (list == null || list.size() == 0) {
                    reportRecordRecy.setVisibility(View.GONE);
                    cl_head.setBackgroundColor(ContextCompat.getColor(context, R.color.mba_white));
                }else{
                    reportRecordAdapter.addDataList(list);
                    reportRecordRecy.setVisibility(View.VISIBLE);
                    cl_head.setBackground(ContextCompat.getDrawable(context,R.drawable.online_report_tagbg));
                }
                cl_head.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    //获取想学课程列表
    private void getWantCoursesList(int offset, int limit) {
        if (!MBAAccountHelper.isLogin()) {
            wantCourseAdapter.clear();
            cl_course.setVisibility(View.GONE);
            return;
        }
        BeanContext.getBean(CourseService.class).wantCoursesList(offset, limit, new MBAUICallback<WantCourseModel>() {
            @Override
            public void onSuccess(Boolean success, List<WantCourseModel> list) {
                if (offset == 0) {
                    if (list != null && list.size() != 0) {
                        wantCourseAdapter.clear();
                        wantCourseAdapter.addDataList(list);
                        cl_course.setVisibility(View.VISIBLE);
                    } else {
                        cl_course.setVisibility(View.GONE);
                    }
                } else {
                    wantCourseAdapter.addDataList(list);
                    cl_course.setVisibility(View.VISIBLE);
                }
                wantCourseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * 设置空布局
     */
    private void setEmpty() {
        if (bannerList.size() == 0 && reportRecordAdapter.getDataList().size() == 0) {
            cl_head.setVisibility(View.GONE);
        } else {
            cl_head.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The response is a list of groups; each group's type picks whether its inner list goes to the
     * banner or the strip. An empty response returns early and leaves the old ads shown. A failure
     * stops the refresh helper's loading state.
     */
    public void getBannerList() {

        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, List<AdModel> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                for (AdModel model : list) {
                    String type = model.getType();
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setBanner(model.getList());
                    } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setHengFu(model.getList());
                    }

                }
            }

            @Override
            public void onFailure(int i, String s) {
                refreshHelper.finishLoading();
            }
        },StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }



    /**
     * An empty list hides the banner but leaves bannerList as it was; otherwise bannerList is
     * replaced before the banner shows the same items, so click positions match.
     */
    private void setBanner(List<AdModel> list) {
        if (list == null || list.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        bannerList.clear();
        bannerList.addAll(list);
        banner.showAdBanner(list);
    }

    /**
     * Only the first element is used; a null or empty list, or a null first element, clears the
     * model and hides the strip.
     */
    private void setHengFu(List<AdModel> list) {
        if (null == list || list.size() <= 0 || null == list.get(0)) {
            hengFuModel = null;
            ivHengFu.setVisibility(View.GONE);
            return;
        }
        hengFuModel = list.get(0);
        ivHengFu.setVisibility(View.VISIBLE);
        // Loaded with placeholder 0 and a rounding of 8.
        ImageLoader.load(hengFuModel.getImage())
                .placeholder(0)
                .isRoundNew(8)
                .into(ivHengFu);
    }

    @Override
    public void onRefreshData(int offset, int limit) {
        refreshHelper.finishLoading();
        getData(offset, limit);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isVisibleToUser){
            getData(0, 15);
        }

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onScrollChanged( int x, int y, int oldx, int oldy) {
        if (isFreshDelete) {
            isFreshDelete = false;
            wantCourseAdapter.notifyDataSetChanged();
        }
    }


    //创建报告
    private void createReport() {
        BeanContext.getBean(MainService.class).
                createreport(ua_key,new MBAUICallback<ManagementassessmentReportModel>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, ManagementassessmentReportModel reportContent) {
                        questionPop.dimessPop();
                        reportModel=reportContent;

                        Map<String, Object> data = new HashMap<>();
                        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSON.toJSON(reportContent));
                        MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(),
                                StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                        tv_level.setText(reportContent.getUa_level_text());
                        tv_level.setTextColor(ContextCompat.getColor(tv_level.getContext(),R.color.mbaOrange));
                        tv_btn.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        iv_radar_map.setVisibility(View.GONE);
                        RadarMapData data1=new RadarMapData();
                        data1.setCount(6);
                        Double[] valuse=new Double[6];
                        String[] titles=new String[6];
                        for (int i=0;i<reportContent.getUa_styles().size();i++){
                            valuse[i] = MBATypeUtils.castToJavaBean(reportContent.getUa_styles().get(i).getRatio(), Double.class);
                            titles[i] = reportContent.getUa_styles().get(i).getName();
                        }
                        data1.setTitles(titles);
                        data1.setValuse(valuse);
                        data1.setMainPaintColor(ContextCompat.getColor(context, R.color.mbaOrange));
                        data1.setTextPaintColor(ContextCompat.getColor(context, R.color.mbaBlack2));
                        data1.setValuePaintColor(ContextCompat.getColor(context, R.color.mbaBlack2));
                        data1.setTextSize(16);
                        radar_map_view.setData(data1);
                        radar_map_view.setVisibility(View.VISIBLE);
                        radar_map_view.start();
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
    }
    //提交试题答案
    private void submitAnswers() {
        BeanContext.getBean(MainService.class).
                submitAnswer(ua_key,
                        JSON.toJSONString(answers),
                        new MBAUICallback<JSONObject>() {
                            @Override
                            public void onSuccess(Boolean aBoolean, JSONObject reportContent) {
                                //提交完成，延迟生成报告
                                new Handler().postDelayed(() -> {
                                    createReport();
                                },200);

                            }

                            @Override
                            public void onFailure(int i, String s) {

                            }
                        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            return;
        } else {
            getData(0, 15);
        }
    }

    @Override
    public void OnItemClick(QuestionsModel questionsModel, QuestionsModel.DataEntity dataEntity, int position,int pocess) {
        QuestionsSubmitModel questionsSubmitModel=new QuestionsSubmitModel();
        questionsSubmitModel.setQuestion_id(dataEntity.getQuestion_id());
        List<Integer> sorts=new ArrayList<>();
        for (int i=0;i<dataEntity.getQuestion_answers().size();i++){
            if(dataEntity.getQuestion_answers().get(i).isCheck()){
                sorts.add(dataEntity.getQuestion_answers().get(i).getSort());
            }
        }
        if(sorts.size()==0){
            //移除数据
            for(int i=0;i<answers.size();i++){
                if(answers.get(i).getQuestion_id().equals(dataEntity.getQuestion_id())){
                    answers.remove(i);
                }
            }
        }else{
            questionsSubmitModel.setAnswers(sorts);
            if(answers.size()!=0){
                boolean success=false;
                for(int i=0;i<answers.size();i++){
                    if(answers.get(i).getQuestion_id().equals(dataEntity.getQuestion_id())){
                        answers.remove(i);
                        answers.add(questionsSubmitModel);
                        success=true;
                        break;
                    }
                }
                //没有移除数据
                if(!success){
                    answers.add(questionsSubmitModel);
                }

            }else{
                answers.add(questionsSubmitModel);
            }
        }

        // The pop receives an empty string while fewer answers are stored than position, else the
        // full JSON; with position 5 and three stored answers it gets an empty string.
        String answersStr=JSON.toJSONString(answers);
        if(answers.size()<position){
            questionPop.setAnswers("");
        }else{
            questionPop.setAnswers(answersStr);
        }

    }

    @Override
    public void setDimessPop() {
        isShowPop=false;
    }


    /**
     * A web view callback where only showImage and openApp act; all other hooks are empty.
     */
    public class JsCallBack extends WIkiWebviewCallBack {

        @Override
        public void onLoadError() {
        }

        @Override
        public void setPageInfo(WebPageInfoModel webPageInfoModel) {
        }

        @Override
        public void setImageList(String s) {

        }

        @Override
        public void showImage(String url) {
            // Opens a route for result with the image URL and a fixed value under two keys, using
            // the fragment's context.
            Map<String, Object> data = new HashMap<>();
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(context,
                    StringFog.decrypt(new byte[]{}, new byte[]{}), data);
        }


        @Override
        public void onPageFinish(String url) {

        }

        @Override
        public void onPageStart() {

        }

        @Override
        public void getCatalogList(List<WikiCatalogModel> list) {

        }

        @Override
        public void showCurCatalog(String s, String s1) {

        }

        @Override
        public void showCatalogList(String s) {

        }

        @Override
        public void openApp(String s) {
            // Dispatches the given string as AD_DATA; unlike the other click paths, no activity is
            // set on the helper here.
            ClickDistributeHelper.getInstance()
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(s)
                    .click();
        }

    }

    /**
     * Event payload read by eventBus; each constructor sets one group of fields, and the rest keep
     * false, 0 or null.
     */
    public static class EventBusType {

        private boolean isRefresh;
        private boolean isSHowDelete;
        private boolean isMove;
        private int positon;
        private String answer;
        private String ua_key;

        /**
         * Course removal event: isMove with the list position to drop.
         */
        public EventBusType(boolean isMove, int positon) {
            this.isMove = isMove;
            this.positon = positon;
        }

        /**
         * Refresh and deferred redraw flags.
         */
        public EventBusType(boolean isRefresh, boolean isSHowDelete) {
            this.isRefresh = isRefresh;
            this.isSHowDelete = isSHowDelete;
        }

        /**
         * Submission event: a non-empty key makes eventBus send the stored answers.
         */
        public EventBusType(String ua_key) {
            this.ua_key = ua_key;
        }

        public int getPositon() {
            return positon;
        }

        public boolean isMove() {
            return isMove;
        }

        public void setMove(boolean move) {
            isMove = move;
        }

        public void setPositon(int positon) {
            this.positon = positon;
        }

        public boolean isRefresh() {
            return isRefresh;
        }


        public boolean isSHowDelete() {
            return isSHowDelete;
        }


        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }


        public void setSHowDelete(boolean SHowDelete) {
            isSHowDelete = SHowDelete;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType eventBusType) {
        isShowPop=false;

        if(MBAAccountHelper.getManagementCache().contains(mid)){
            reportModel=new ManagementassessmentReportModel();
            tv_btn.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tv_level.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tv_level.setTextColor(ContextCompat.getColor(tv_level.getContext(),R.color.mba_gray_98));
            iv_radar_map.setVisibility(View.VISIBLE);
            radar_map_view.setVisibility(View.GONE);
        }
        if (eventBusType.isRefresh) {
            refreshHelper.auroRefresh();
        }
        if (eventBusType.isMove) {
            wantCourseAdapter.getDataList().remove(eventBusType.positon);
            wantCourseAdapter.notifyItemRemoved(eventBusType.positon);
            // The changed range runs from the removed slot to the end; with ten items and position
            // 3, nine remain and six items from index 3 are rebound.
            wantCourseAdapter.notifyItemRangeChanged(eventBusType.positon, wantCourseAdapter.getDataList().size() - eventBusType.positon);
        }
        if (eventBusType.isSHowDelete) {
            isFreshDelete = true;
        }
        if(!TextUtils.isEmpty(eventBusType.ua_key)){
            //给ua_key赋值并提交
            ua_key=eventBusType.ua_key;
            // The 200 ms delay comes before submitAnswers, which waits another 200 ms before
            // createReport.
            new Handler().postDelayed(() -> {
                submitAnswers();
            },200);
        }
    }
    /**
     * 用户登录后更新当前用户名
     */
    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus pageRefreshEventBus) {
        // Uses the default thread mode; only a login event refreshes mid from the account helper.
        if (pageRefreshEventBus != null && pageRefreshEventBus.isLogin()) {
            mid= MBAAccountHelper.getUserInfo2().getUsername();
        }
    }
}
