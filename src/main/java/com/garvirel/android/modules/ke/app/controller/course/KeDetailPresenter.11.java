package com.garvirel.android.modules.ke.app.controller.course;

import tabs.TabSelectCallback;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CoursePackageListAdapter;
import com.garvirel.android.modules.ke.adapter.KeCoursListAdapter;
import com.garvirel.android.modules.ke.app.model.CertificateModel;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.DistributionDataModel;
import com.garvirel.android.modules.ke.app.model.PackageListItemModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Presenter of the course detail page: playback control, network state handling,
// tab and seek-bar input, sharing, packaged course lists and navigation to related pages.
public class KeDetailPresenter implements TabSelectCallback, View.OnTouchListener, PlayerGestureListener.VideoGestureListener,
        OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener, NELivePlayer.OnVideoSizeChangedListener {
    private MBABaseActivity activity;
    private KeDetailView datailView;
    private NewsWebView mWebView;
    private TextView tvGroupBook,tvGroupBook1,tvGroupBookMore, startStudy,  tvGift, tvTryListen, tvVipListen, tvBuy,tvStudy;
    private ImageView ivCollect, ivFullscreen, ivVideoPlay, ivVideoBack;
    private LinearLayout llVipOpen;
    private ConstraintLayout clCertificate;
    private NestedScrollView scrollView;
    private AppBarLayout appBarLayout;
    private CourseColumnBean columnBean;
    private CoursePackageModel packageBean;
    private RecyclerView recyclerCourseList;
    private KeCoursListAdapter keCoursListadapter;
    private CoursePackageListAdapter packageListAdapter;
    private boolean isClickTab,isKeVip;
    boolean hasBuy;
    boolean isBegin;
    boolean isSoldOut;
    private GestureDetectorCompat mDetector;
    private LinearLayout videoBottomControl;
    private  SeekBar videoSeekBar;
     private   TextView tvStudentCommentDetail;
     private   PlayerView playerView;
    private ConstraintLayout clVideoParent;
   private   ImageView ivVideoPlayButton;
    private NELivePlayer neLivePlayer;
    private NetStateReceiver netStateReceiver;
    private boolean isCompletion;
    private PlayerGestureListener playerGestureListener;
    private DistributionDataModel disModel;
    private boolean isOnResume;
    private boolean isSeeking;
    private PayBean.LogoBean activityLogo;
    //证书
    private CertificateModel certificateModel = new CertificateModel();
    private TextView playTvContinuePlay,  tvVideoProgress;



    public  void onResume(){
        isOnResume=true;
    }

    public  void  playStatus(){
        if(neLivePlayer==null){
            return;
        }
        if(neLivePlayer.isPlaying()){
            playerPause(true);
        }else{

            playerStart();
            videoBottomControl.setVisibility(View.VISIBLE);
            MBAAccountHelper.setKeDetailManualStopPlay(false);
        }
    }


    public void setLogoBean(PayBean.LogoBean bean) {
        activityLogo=bean;
    }

    /**
     * tab 切换
     */
    @Override
    public void onTabSelect(int position) {
        ClickEventHelper.clickCourseDetailTab(position);
        appBarLayout.setExpanded(false);
        isClickTab = true;
        if (position == 0) {
            scrollView.scrollTo(0, 0);
        } else if (position == 1) {
            scrollView.scrollTo(0, mWebView.getHeight());
        } else {
            scrollView.scrollTo(0, mWebView.getHeight()  + recyclerCourseList.getHeight()+ MBADimension.dip2px(55.0));
        }


    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
         return  mDetector.onTouchEvent(event);
    }

    @Override
    public void onRecordProgress(int progress) {

    }

    @Override
    public void onStateChange(int state) {
        if (neLivePlayer == null) {
            return;
        }
        if (state == 1) {
            pauseTip();
        } else if (state == 2) {
            wifiConnect();
        } else if (state == 3) {
            noNetConnect();
        }
    }

    public void skipToStudentComment() {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public void skipToVip() {
        if (isKeVip) {
            skipToVipOpen();
        } else {
            ConfigModel configModel = MBAAccountHelper.getConfig();
            if (configModel != null && !TextUtils.isEmpty(configModel.getKetang_vip_url())) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), configModel.getKetang_vip_url());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            } else {
                skipToVipOpen();
            }
        }
    }


    public void setColumnList(List<ColumnListModel> dataList) {
        if (dataList == null||columnBean==null) {
            return;
        }
        KeDownloadHelper.getMaterialDownloadInfo(dataList);
        keCoursListadapter.setDataList(dataList);
        setBottomShow(true);
        int signupClassTopic = columnBean.getData().getSignup_class_topic();
        float price = TextUtils.isEmpty(columnBean.getData().getColumn_detail().getPrice()) ? 0 : Float.parseFloat(columnBean.getData().getColumn_detail().getPrice());
        setColumnBottom(signupClassTopic, hasBuy, isBegin, isSoldOut, price == 0, columnBean.getData().getGb_set(), columnBean.getData().getColumn_detail().getSku_gift_list(), columnBean.getData().getColumn_detail().getIsexpire(), columnBean.getData().getColumn_detail().getSku_list(), columnBean.getData().getColumn_detail().getActivatePackageId());
        setKeListHight();
    }

    public void setLast(String courseId) {
        if (datailView.getType() == 2) {
            columnBean.getData().getColumn_detail().setLatest(courseId);
        }
    }

    public String saveDataList() {
        KePlayDataHelper.saveCourseList(keCoursListadapter.getDataList());
        return MBAJsonUtils.objectToString(keCoursListadapter.getDataList());
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        tvBuy.setOnClickListener(onClickListener);
        tvStudy.setOnClickListener(onClickListener);
        startStudy.setOnClickListener(onClickListener);
        tvGift.setOnClickListener(onClickListener);
        tvTryListen.setOnClickListener(onClickListener);
        tvVipListen.setOnClickListener(onClickListener);
        tvGroupBook.setOnClickListener(onClickListener);
        tvGroupBook1.setOnClickListener(onClickListener);
        tvGroupBookMore.setOnClickListener(onClickListener);
        llVipOpen.setOnClickListener(onClickListener);
        ivCollect.setOnClickListener(onClickListener);
        tvStudentCommentDetail.setOnClickListener(onClickListener);
        ivVideoPlayButton.setOnClickListener(onClickListener);
        ivFullscreen.setOnClickListener(onClickListener);
        ivVideoPlay.setOnClickListener(onClickListener);
        ivVideoBack.setOnClickListener(onClickListener);
        videoSeekBar.setOnSeekBarChangeListener(this);
        playTvContinuePlay.setOnClickListener(onClickListener);
        netStateReceiver = new NetStateReceiver();
        netStateReceiver.setOnNetworkStateChangeListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if(Build.VERSION.SDK_INT>33){
            activity.registerReceiver(netStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            activity.registerReceiver(netStateReceiver, filter);
        }
        playerGestureListener = new PlayerGestureListener(this, activity);
        mDetector = new GestureDetectorCompat(activity, playerGestureListener);
        clCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MBAAccountHelper.isLogin()){
                    MBARouterManager.getInstance().openForResult(activity,
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else{
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), certificateModel.getUrl());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }

            }
        });
    }

    public void share(String url, String shareTitle, String shareDesc, String imgUrl, String billId) {
        if (TextUtils.isEmpty(url)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        String shareT = shareTitle;
        if (disModel != null && !MBAStringUtils.isEmpty(disModel.getDistribution_share_title())) {
            shareT = disModel.getDistribution_share_title();
        }
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        ShareDialogV3.with(activity, ShareDialogV3.ShareType.BillAndMoment)
                .setParams(url, shareDesc, shareT, imgUrl)
                .setBillParam(billId, getType())
                .setMomentParams(getType(), shareTitle, billId)
                .show();
    }

    public void receiverDistribution() {
        String parmas = datailView.getDisParams();
        if (!MBAAccountHelper.isLogin() || TextUtils.isEmpty(parmas) || !parmas.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        BeanContext.getBean(CourseService.class).receiverDistribution(datailView.getCid(), getType(), parmas);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(isSeeking){
           tvVideoProgress.setText(CourseStringUtil.getMediaDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;

        int currentPosition = seekBar.getProgress();
        neLivePlayer.seekTo(currentPosition);
    }

    @Override
    public void onPrepared(NELivePlayer player) {
        clVideoParent.setVisibility(View.VISIBLE);
        if(!isCompletion){//没有播放完成
            neLivePlayer.pause();
        }
        neLivePlayer.setSurface(playerView.getSurface());
    }

    public void setPackItems(List<CoursePackageModel.DataBean.CoursesItemBean> coursesItemBeans) {
        List<MBAMulModel> dataList = new ArrayList<>();
        for (CoursePackageModel.DataBean.CoursesItemBean coursesItemBean : coursesItemBeans) {
            if(!TextUtils.isEmpty(coursesItemBean.getGroup_name())){
                SectionModel sectionModel=new  SectionModel();
                sectionModel.setLayoutType(0);
                sectionModel.setDate(coursesItemBean.getGroup_name());
                dataList.add(sectionModel);
            }
            for (PackageListItemModel bean : coursesItemBean.getItems()) {
                bean.setLayoutType(1);
                dataList.add(bean);
            }
        }
        packageListAdapter = new CoursePackageListAdapter();
        packageListAdapter.setHasBuy(TextUtils.equals(packageBean.getData().getSignup(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        packageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            if(packageListAdapter.getDataList().get(position).getLayoutType()==1){

                PackageListItemModel packageListItemModel =    (PackageListItemModel)packageListAdapter.getDataList().get(position);
                 if(hasBuy()&& TextUtils.equals(packageListItemModel.getSignup(), StringFog.decrypt(new byte[]{}, new byte[]{})) ) {
                     signupPackageCourse(packageListItemModel);
                 }else{
                     gotoDetail(packageListItemModel);
                     ClickEventHelper.clickTocourseDetailPage(packageListItemModel.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                 }}
            }
        });
        packageListAdapter.setDataList(dataList);
        recyclerCourseList.setAdapter(packageListAdapter);
        setKeListHight();
    }

    public void setDetailView(KeDetailView detailView) {
        this.datailView = detailView;
    }
    public void showGiftActivity(String skuApp, String giftWeb) {
        Map<String, Object> webParams = NeedJsWebActivity.params(giftWeb, false);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), webParams);
        activityLogo = MBAJsonUtils.jsonToModel(skuApp, PayBean.LogoBean.class);
        goGiftBindMobile(null);
    }
    public void showFirstPayDialog() {
        showUserEditPop(true);
    }


}
