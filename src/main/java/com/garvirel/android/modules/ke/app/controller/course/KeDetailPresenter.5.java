package com.garvirel.android.modules.ke.app.controller.course;

import tab.TabEntity;
import tab.TabSelectCallback;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.view.CountDownTimeView;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout2;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;

import java.util.ArrayList;

/**
 * Description：课程详情P
 */
public class KeDetailPresenter implements TabSelectCallback, View.OnTouchListener, PlayerGestureListener.VideoGestureListener, OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener, NELivePlayer.OnVideoSizeChangedListener {

    private CourseBean courseBean;//课程详情
    private CourseColumnBean columnBean;//专栏详情
    private CoursePackageModel packageBean;//训练营详情

    private ArrayList<TabEntity> mTabEntities;
    private NestedScrollView scrollView;
    private CommonTabLayout tabLayout;
    private ImageView ivTopImage;
    private TextView tvTitle;
    private TextView tvGift;
    private TextView tvPrice;
    private TextView tvOriginalPrice;//原价
    private TextView tvSaleTitle;
    private TextView tvKeDuration;
    private TextView tvKeNum;
    private TextView tvLearnTimes;
    private TextView tvAutoDis;

    private ConstraintLayout startStudyLayout;
    private TextView startStudy;

    private ConstraintLayout clCountDownView;
    private CountDownTimeView countdownView;
    private LinearLayout ll_course_hint;

    private ConstraintLayout clDiscount;
    private LinearLayout llBottonPay;//底部价格view
    private TextView tvEndTime;
    private TextView tvBuy;
    private TextView tvStudy;
    private TextView tvVipListen;
    private TextView tvGroupBook;
    private TextView tvGroupBook1;
    private TextView tvTotalGroupBook;
    private TextView tvGroupBookMore;//课程大纲底部的更多
    private LinearLayout llGroupBookMore;//课程大纲view
    private RecyclerView groupBookRecycler;//课程大纲list
    private RelativeLayout rlGroupBook;//课程大纲
    private LinearLayout llVipOpen;
    private TextView tvVipPrice;
    private TextView tvNowOpenVip;
    private View v_divider_2;
    private ConstraintLayout clTraining;//训练营实战
    private RecyclerView recyclerViewTraining;//训练营实战list
    private ConstraintLayout clCertificate;//证书
    private Toolbar toolbar;
    private ImageView ivCollect;
    private TextView tvTryListen;
    private NewsWebView mWebView;

    private KeTagFlowLayout2 id_flowlayout;
    private KeTagFlowLayout flowActivity;

    private ImageView iv_aids;
    View aids_red;
    ConfigModel configModel;

    private String cid;
    private MBABaseActivity activity;
    private KeDetailView datailView;
    private String normal_title;

    private String promotionalVideoUrl;//试看url
    private boolean isCompletion;
    private boolean isOnResume;
    private boolean isAlreadyPlay;//是否调用了play

    private ConstraintLayout llNetState;//播放状态提示view
    private RelativeLayout clVideo;//播放器父布局

    private ConstraintLayout clVideoParent;

    private ImageView ivVideoPlayButton; //播放按钮
    private TextView tvVideoProgress; //滑动时进度
    private TextView tvVideoMaxProgress; //最大进度
    private SeekBar videoSeekBar;
    private ImageView ivFullscreen; //全屏按钮
    private ImageView ivVideoPlay; //中间的按钮
    private PlayerView playerView; //视频播放器
    private NELivePlayer neLivePlayer;

    private ImageView ivVideoBack;

    private LinearLayout videoBottomControl;
    private AppBarLayout appBarLayout;
    private AppBarLayout.Behavior AppBarBehavior;
    private MBAPlayer mbaPlayer;

    private TextView playTvStateNote;
    private TextView playTvContinuePlay;

    private void initVideoPlayer() {

        if (neLivePlayer != null) {
            return;
        }

        try {
            NESDKConfig config = new NESDKConfig();
            NELivePlayer.init(activity, config);
            neLivePlayer = NELivePlayer.create();
            neLivePlayer.setOnPreparedListener(this);
            neLivePlayer.setOnCurrentRealTimeListener(1000, this);
            neLivePlayer.setOnCompletionListener(this);
            neLivePlayer.setOnVideoSizeChangedListener(this);
            neLivePlayer.setSyncOpen(true);
            neLivePlayer.setSurface(playerView.getSurface());
            neLivePlayer.setDataSource(promotionalVideoUrl);
            neLivePlayer.prepareAsync();

            mbaPlayer = MBAPlayer.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVideoView() {
        clVideo = activity.findViewById(R.id.cl_video);
        clVideoParent = activity.findViewById(R.id.cl_video_parent);
        ivVideoPlayButton = activity.findViewById(R.id.iv_video_play_button);
        tvVideoProgress = activity.findViewById(R.id.tv_video_progress);
        tvVideoMaxProgress = activity.findViewById(R.id.tv_video_max_progress);
        videoSeekBar = activity.findViewById(R.id.sb_video_seekbar);
        ivFullscreen = activity.findViewById(R.id.iv_fullscreen);
        ivVideoPlay = activity.findViewById(R.id.iv_video_play);
        playerView = activity.findViewById(R.id.video_player);
        ivVideoBack = activity.findViewById(R.id.iv_back);
        View ivVip = activity.findViewById(R.id.iv_vip);
        ivVip.setVisibility(View.GONE);
        clVideoParent.setBackgroundColor(ContextCompat.getColor(activity, R.color.black));

        appBarLayout = activity.findViewById(R.id.appbar);

        playTvStateNote = activity.findViewById(R.id.play_tv_state_note);
        playTvContinuePlay = activity.findViewById(R.id.play_tv_play_continue);
        llNetState = activity.findViewById(R.id.play_loading_layout);
        videoBottomControl = activity.findViewById(R.id.video_bottom_control);
        videoBottomControl.setVisibility(View.GONE);

        GradientDrawableHelper.whit(playTvContinuePlay).setCornerRadius(100);
        llNetState.setOnClickListener(null);

        ivVideoPlay.setVisibility(View.VISIBLE);
        clVideoParent.setVisibility(View.GONE);

        ivVideoBack.setVisibility(View.GONE);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarBehavior = (AppBarLayout.Behavior) params.getBehavior();

    }

    private void initView() {
        tabLayout = activity.findViewById(R.id.tab_layout_course_detail);
        mTabEntities = new ArrayList<>();
        initCourseList();
        toolbar = activity.findViewById(R.id.toolbar_course_detail);

        ivCollect = activity.findViewById(R.id.iv_collect);
        ivCollect.setVisibility(View.VISIBLE);
        ivCollect.setImageResource(R.drawable.icon_ke_detail_collected);

        tvTryListen = activity.findViewById(R.id.tv_try_listen);
        mWebView = activity.findViewById(R.id.web_view_detail);
        id_flowlayout = activity.findViewById(R.id.id_flowlayout);
        flowActivity = activity.findViewById(R.id.flow_activity);

        initVideoView();
        initwebview();
        scrollView = activity.findViewById(R.id.sv_course_detail);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                setSelectTab();
            }
        });
        ivTopImage = activity.findViewById(R.id.iv_top_image);
        initBanner();
        tvTitle = activity.findViewById(R.id.tv_title);
        tvGift = activity.findViewById(R.id.tv_gift);
        tvPrice = activity.findViewById(R.id.tv_price);
        tvOriginalPrice = activity.findViewById(R.id.tv_delete_line);
        tvSaleTitle = activity.findViewById(R.id.tv_sale_title);
        tvKeNum = activity.findViewById(R.id.tv_ke_num);//课时数
        tvKeDuration = activity.findViewById(R.id.tv_ke_duration);//天数
        v_divider_2 = activity.findViewById(R.id.v_divider_2);
        v_divider_2.setVisibility(View.GONE);
        tvLearnTimes = activity.findViewById(R.id.tv_learn_times);
        tvAutoDis = activity.findViewById(R.id.tv_auto_dis);

        clCountDownView = activity.findViewById(R.id.cl_count_down_view);

        countdownView = activity.findViewById(R.id.countdown_view);

        clDiscount = activity.findViewById(R.id.cl_discount);

        llBottonPay = activity.findViewById(R.id.ll_botton_pay);

        tvEndTime = activity.findViewById(R.id.tv_end_time);
        tvBuy = activity.findViewById(R.id.tv_buy);
        tvStudy = activity.findViewById(R.id.tv_study);
        tvVipListen = activity.findViewById(R.id.tv_vip_listen);
        tvGroupBook = activity.findViewById(R.id.tv_groupBook);
        tvGroupBook1 = activity.findViewById(R.id.tv_groupBook1);
        tvTotalGroupBook = activity.findViewById(R.id.tv_total_groupBook);
        tvGroupBookMore = activity.findViewById(R.id.tv_group_book_more);
        llGroupBookMore = activity.findViewById(R.id.ll_groupBookMore);
        groupBookRecycler = activity.findViewById(R.id.groupBookRecycler);

        rlGroupBook = activity.findViewById(R.id.rl_group_book);
        llVipOpen = activity.findViewById(R.id.ll_vip_open);
        tvVipPrice = activity.findViewById(R.id.tv_vip_price);
        tvNowOpenVip = activity.findViewById(R.id.tv_now_open_vip);

        clTraining = activity.findViewById(R.id.cl_training);
        recyclerViewTraining = activity.findViewById(R.id.recycler_view_training);

        GradientDrawableHelper.whit(tvStudy).setColor(R.color.colorPrimary);//设置背景色

        View vShadow = activity.findViewById(R.id.v_shadow);
        TextView shadowTipText = vShadow.findViewById(R.id.tv_shadow_text);
        shadowTipText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        startStudy = activity.findViewById(R.id.tv_start_study);
        startStudy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        startStudyLayout = activity.findViewById(R.id.cl_start_study);
        startStudyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStudyLayout.setVisibility(View.GONE);
                if (MBAAccountHelper.getShowStartStudy().indexOf(cid) == -1){
                    MBAAccountHelper.setShowStartStudy(MBAAccountHelper.getShowStartStudy() + StringFog.decrypt(new byte[]{}, new byte[]{}) + cid);
                }
            }
        });

        ll_course_hint = activity.findViewById(R.id.ll_course_hint);

        clCertificate = activity.findViewById(R.id.cl_certificate);
        clCertificate.setVisibility(View.GONE);

        initGroupBookListView();
        initTrainingView();
        initCouponView();
        initRelateCourse();
        initBelongsPackage();
        initStudentComment();

        iv_aids = activity.findViewById(R.id.iv_aids);
        aids_red = activity.findViewById(R.id.aids);
        configModel = MBAAccountHelper.getConfig();
    }

    @SuppressLint("JavascriptInterface")
    private void initwebview() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                datailView.onWebLoadFinish(view,url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    private boolean isFree() {
        return Float.parseFloat(1 == datailView.getType() ? courseBean.getData().getCourse_detail().getPrice() : 2 == datailView.getType() ? columnBean.getData().getColumn_detail().getPrice() : "") == 0;
    }

    /**
     * 是否来自训练营
     */
    private boolean isFromPackage() {
        return datailView.getFromFlag() == 3;
    }

    /**
     * 当前播放的内容是否属于本课程
     */
    private boolean isLocalCourse() {
        MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
        if (null == curPlayMaterial) return false;
        String courseId = 1 == datailView.getType() ? curPlayMaterial.getCourseId() : 2 == datailView.getType() ? curPlayMaterial.getColumnId() : "";
        return TextUtils.equals(courseId, datailView.getCid());
    }

    /**
     * 是否为训练营
     */
    private boolean isPackage() {
        return datailView.getType() == 3;
    }

    private void isShowStartStudy(){
        String showStartStudy = MBAAccountHelper.getShowStartStudy();
        int index = showStartStudy.indexOf(cid);
        if (showStartStudy.indexOf(cid) == -1){
            startStudyLayout.setVisibility(View.VISIBLE);
        } else{
            startStudyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示报名信息填写弹窗
     */
    private boolean isShowUserEditPop() {
        String courseDescribe = "";
        if (1 == datailView.getType()) {
            userRealName = courseBean.getData().getUser_rname();
            courseDescribe = courseBean.getData().getCourse_detail().getShow_signup_fill();
        } else if (2 == datailView.getType()) {
            userRealName = columnBean.getData().getUser_rname();
            courseDescribe = columnBean.getData().getColumn_detail().getShow_signup_fill();
        } else if (3 == datailView.getType()) {
            userRealName = packageBean.getData().getUser_rname();
            courseDescribe = packageBean.getData().getPackage_detail().getShow_signup_fill();
        }
        return TextUtils.equals(courseDescribe, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private String userRealName;

    boolean isSoldOut;

    /**
     * 是否为售罄课程
     */
    private boolean isSoldOut() {
        boolean isSoldOut = false;
        String detail = 1 == datailView.getType() ? courseBean.getData().getCourse_detail().getSales_status()
                : 2 == datailView.getType() ? columnBean.getData().getColumn_detail().getSales_status()
                : null;
        if (TextUtils.equals(detail, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isSoldOut = true;
        }

        return isSoldOut;
    }

    private void noNetConnect() {
        playTvStateNote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playTvContinuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        neLivePlayer.pause();
        llNetState.setVisibility(View.VISIBLE);
    }

    private void pauseTip(){
        playerPause(false);
        playTvStateNote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playTvContinuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        llNetState.setVisibility(View.VISIBLE);
    }

    private void playerPause(boolean manualStop) {
        if (neLivePlayer == null ) return;
        neLivePlayer.pause();
        ivVideoPlay.setVisibility(View.VISIBLE);
        ivVideoPlayButton.setImageResource(R.drawable.btn_video_play);
        if (manualStop) {
            MBAAccountHelper.setKeDetailManualStopPlay(true);
        }
    }

    private void playerStart() {
        if (neLivePlayer == null||!isOnResume) {
            return;
        }
        //停止后台播放器
        if (mbaPlayer.isPlaying()) {
            mbaPlayer.pause();
        }
        if (isCompletion) {
            neLivePlayer = null;
            initVideoPlayer();
        }
        isAlreadyPlay = true;
        neLivePlayer.prepareAsync();
        neLivePlayer.start();
        ivVideoPlay.setVisibility(View.GONE);
        ivVideoPlayButton.setImageResource(R.drawable.btn_video_stop);
        MBAAccountHelper.setKeDetailVideoPlay(true);
        neLivePlayer.setSurface(playerView.getSurface());
        clVideoParent.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_35));
    }

    private String aiAutorUrl;

    private void setAidsRed() {
        if (configModel == null || configModel.getKetang_ai_tutor() == null ||
                TextUtils.equals(configModel.getAIShow(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            iv_aids.setVisibility(View.GONE);
            aids_red.setVisibility(View.GONE);
            return;
        }
        iv_aids.setVisibility(View.VISIBLE);

        aids_red.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(normal_title)) {
            aiAutorUrl = configModel.getKetang_ai_tutor().getUrl();
        } else {
            aiAutorUrl = configModel.getKetang_ai_tutor().getUrl() + StringFog.decrypt(new byte[]{}, new byte[]{}) + normal_title;
        }
        iv_aids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                AdModel model = new AdModel();
                model.setUrl(aiAutorUrl);
                model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance().setActivity(activity).setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(model)).click();
            }
        });
    }
}
