package com.garvirel.android.modules.ke.app.controller.course;

import tabs.CustomTabEntity;
import tabs.TabSelectCallback;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseCouponAdapter;
import com.garvirel.android.modules.ke.adapter.CourseGroupBookListAdapter;
import com.garvirel.android.modules.ke.adapter.CoursePackageListAdapter;
import com.garvirel.android.modules.ke.adapter.CourseStudentCommentAdapter;
import com.garvirel.android.modules.ke.adapter.CourseTrainingAdapter;
import com.garvirel.android.modules.ke.adapter.KeCoursListAdapter;
import com.garvirel.android.modules.ke.app.model.CertificateModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookListModel;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.CourseSkuModel;
import com.garvirel.android.modules.ke.app.model.DistributionDataModel;
import com.garvirel.android.modules.ke.app.model.IsexpireBean;
import com.garvirel.android.modules.ke.app.model.VoucherBean;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CountDownTimeView;
import com.garvirel.android.modules.ke.helper.CourseBingWXPopHelper;
import com.garvirel.android.modules.ke.helper.CourseGroupBookingPopHelper;
import com.garvirel.android.modules.ke.helper.CourseSkuHelper;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.model.VideoScaleMode;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout2;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeDetailPresenter implements TabSelectCallback, View.OnTouchListener, PlayerGestureListener.VideoGestureListener,
        OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener, NELivePlayer.OnVideoSizeChangedListener {

    private KeDetailView datailView;
    private NELivePlayer neLivePlayer;
    private PlayerGestureListener playerGestureListener;
    private PlayReceiver playReceiver;
    private GestureDetectorCompat mDetector;
    private boolean isClickTab;
    private boolean bottomLayoutShow;
    private boolean isAlreadyPlay;
    private boolean isexpire;
    private AppBarLayout.Behavior AppBarBehavior;
    private String activatePackageId;
    private PayBean.LogoBean activityLogo;
    private KeGetLikeAdapter adapterBelongsPackage;
    private CourseCouponAdapter adapterCoupon;
    private KeGetLikeAdapter adapterRelateCourse;
    private String aiAutorUrl;
    View aids_red;
    private AppBarLayout appBarLayout;
    private MBABgaBanner banner;
    private List<String> bannerList;
    private CourseBingWXPopHelper bingWXPopHelper;
    private String cid;
    private ConstraintLayout clCertificate;
    private ConstraintLayout clCountDownView;
    private ConstraintLayout clDiscount;
    private ConstraintLayout clNewComment;
    private View clReleateCourse;
    private View clReleatePackage;
    private ConstraintLayout clStudentComment;
    private ConstraintLayout clTraining;
    private RelativeLayout clVideo;
    private ConstraintLayout clVideoParent;
    private CourseColumnBean columnBean;
    ConfigModel configModel;
    private ConstraintLayout constraint_layout;
    private CountDownTimeView countdownView;
    private CourseBean courseBean;
    private DistributionDataModel disModel;
    private KeTagFlowLayout flowActivity;
    private String groupBookGid;
    public CourseGroupBookListAdapter groupBookListAdapter;
    private String groupBookPrice;
    private RecyclerView groupBookRecycler;
    private List<CourseGroupBookListModel.ListEntity> groupBooklist;
    private String guideImage;
    boolean hasBuy;
    private boolean hasDisModel;
    private String hasGroupBookId;
    private KeTagFlowLayout2 id_flowlayout;
    boolean isBegin;
    private boolean isBuying;
    private boolean isCompletion;
    private boolean isDeposit;
    private boolean isEightDiscount;
    private boolean isKeVip;
    private boolean isOnResume;
    private boolean isSeeking;
    boolean isSoldOut;
    private boolean isVipDiscount;
    private boolean isVipFreeListen;
    private ImageView ivCollect;
    private ImageView ivFullscreen;
    private ImageView ivTopImage;
    private ImageView ivUserImage;
    private ImageView ivVideoBack;
    private ImageView ivVideoPlay;
    private ImageView ivVideoPlayButton;
    private ImageView iv_aids;
    private KeCoursListAdapter keCoursListadapter;
    private String keTitle;
    private LinearLayout llBottonPay;
    private LinearLayout llGroupBookMore;
    private ConstraintLayout llNetState;
    private LinearLayout llVipOpen;
    private LinearLayout ll_course_hint;
    private ArrayList<CustomTabEntity> mTabEntities;
    private NewsWebView mWebView;
    private MBAPlayer mbaPlayer;
    private PopupWindow morePopupWindow;
    private NetStateReceiver netStateReceiver;
    private String normal_title;
    private String orderType;
    private CoursePackageModel packageBean;
    private CoursePackageListAdapter packageListAdapter;
    private TextView playTvContinuePlay;
    private TextView playTvStateNote;
    private PlayerView playerView;
    private String promotionalVideoUrl;
    private RecyclerView recyclerCourseList;
    private RecyclerView recyclerViewCoupon;
    private RecyclerView recyclerViewRelateCourse;
    private RecyclerView recyclerViewRelatePackage;
    private RecyclerView recyclerViewTask;
    private RecyclerView recyclerViewTraining;
    private List<MBAMulModel> relateCourseList;
    private RelativeLayout rlGroupBook;
    private NestedScrollView scrollView;
    private TextView startStudy;
    private ConstraintLayout startStudyLayout;
    private CourseStudentCommentAdapter studentCommentAdapter;
    private CommonTabLayout tabLayout;
    private Toolbar toolbar;
    private String totalMoney;
    private CourseTrainingAdapter trainingAdapter;
    private TextView tvAutoDis;
    private TextView tvBuy;
    private TextView tvContent;
    private TextView tvEndTime;
    private TextView tvGift;
    private TextView tvGroupBook;
    private TextView tvGroupBook1;
    private TextView tvGroupBookMore;
    private TextView tvKeDuration;
    private TextView tvKeNum;
    private TextView tvLearnTimes;
    private TextView tvNowOpenVip;
    private TextView tvOriginalPrice;
    private TextView tvPrice;
    private TextView tvSaleTitle;
    private TextView tvStudentCommentDetail;
    private TextView tvStudentCommentNum;
    private TextView tvStudy;
    private TextView tvTitle;
    private TextView tvTotalGroupBook;
    private TextView tvTryListen;
    private TextView tvUserName;
    private TextView tvVideoMaxProgress;
    private TextView tvVideoProgress;
    private TextView tvVipListen;
    private TextView tvVipPrice;
    private String userRealName;
    private View v_divider_2;
    private LinearLayout videoBottomControl;
    private SeekBar videoSeekBar;
    private List<VoucherBean> voucherBeanList;
    private boolean isNeedRecord = true;
    private CertificateModel certificateModel = new CertificateModel();
    private String charge_type = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private MBABaseActivity activity;

    public KeDetailPresenter(MBABaseActivity activity) {
        this.activity = activity;
        initView();
    }

    private boolean Isexpire() {
        IsexpireBean isexpire = getIsexpire();
        if (isexpire == null) return false;
        return isexpire.getIsexpire() == 1;
    }

    private void autoCreateDistribution() {

        String type = getType();
        MBALoadingDialog.showProgressDialog(activity);
        //card_img为空，自动生成课程分销卡片
        BeanContext.getBean(CourseService.class).
                autoCreateDistribution(datailView.getCid(), type, new MBAUICallback<String>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        goDisInvete(message);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                    }
                });
    }

    private void dealGroupBookJoin(CourseGroupBookListAdapter.MyHolder holder, String id) {
        if (holder.getEntity().getRemain_time() <= 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), id);
            map.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), true);
            MBARouterManager.getInstance().openForResult(activity,
                    StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }
    }

    private void doDis() {
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        CustomEventUtil.setCustomEvent(activity,
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(disModel.getCard_img())) {//card_img为空，自动生成课程分销卡片
            autoCreateDistribution();
        } else {
            goDisInvete(null);
        }
    }

    private void freePay(CourseSkuModel skuModel) {
        BeanContext.getBean(CourseService.class).
                coursePay(datailView.getCid(), getPayCourseType(), "", "", "", 1, "", skuModel.getSku_id(), "", new MBAUICallback<PayBean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, PayBean payBean) {
                        datailView.getCourse();
                        activityLogo = payBean.getActivity();
                        if (TextUtils.equals(StringFog.decrypt(new byte[]{},
                                new byte[]{}), payBean.getState())) {
                            getDetailData(datailView.getCid()); // 刷新课程详情 可以播放
                            showUserEditPop(true);
                        } else {
                            MBAToast.show(StringFog.decrypt(new byte[]{},
                                    new byte[]{}));
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        isBuying = false;
                        MBAToast.show(message);
                        if (errorCode == 200503) {
                            getDetailData(datailView.getCid());
                        }
                    }
                });
    }

    public void showPayPop(String orderType) {
        if (!MBAAccountHelper.isLogin()) {
            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(),
                    StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            return;
        }
        this.orderType = orderType;

        if (groupBooklist.size() > 0 && this.orderType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            CourseGroupBookingPopHelper.with(activity)
                    .setParam(datailView.getCid(), datailView.getType(), orderType)
                    .setCourseDetailParam(courseBean, columnBean, packageBean)
                    .show().setOnSelectClickListener(new CourseGroupBookingPopHelper.OnSelectClickListener() {
                @Override
                public void select(CourseGroupBookListAdapter.MyHolder holder, List<CourseGroupBookListModel.ListEntity> data, int index) {
                    groupBookingItemClick(holder, data, index);
                }
            });

        } else if (this.orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), datailView.getCid());
            map.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), datailView.getType());
            map.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), this.orderType);
            MBARouterManager.getInstance().openForResult(activity,
                    StringFog.decrypt(new byte[]{},
                    new byte[]{}), map);
        } else {
            showPayPop();
        }
    }

    private void showPayPop() {
        if (isFromPackage()) return;// 从套餐进入课程详情页时直接返回

        List<CourseSkuModel> skuModels = getSkuList();
        CourseSkuHelper.with(activity)
                .setData(orderType, skuModels)
                .show().setOnSelectClickListener(new CourseSkuHelper.OnSelectClickListener() {
            @Override
            public void select(CourseSkuModel data) {
                if (data == null) return;

                if ((!MBAStringUtils.isEmpty(data.getSku_vip_price())
                        && MBAStringUtils.stringIsZero(data.getSku_vip_price())
                        && isKeVip)
                        || MBAStringUtils.stringIsZero(data.getSku_price())/*免费报名*/) {
                    freePay(data);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), datailView.getCid());
                    map.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), datailView.getType());
                    map.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), orderType);
                    map.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), data.getSku_id());
                    MBARouterManager.getInstance().openForResult(activity,
                            StringFog.decrypt(new byte[]{},
                            new byte[]{}), map);
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged() {}

    @Override
    public void onVideoSizeChanged(NELivePlayer neLivePlayer, int width, int height, int sarNum, int sarDen) {
        MBAAccountHelper.setCurrentPlayVideoWidth(width);
        MBAAccountHelper.setCurrentPlayVideoHeight(height);
        if (playerView == null) return;
        playerView.setVideoSize(width, height, sarNum, sarDen, VideoScaleMode.FIT);
    }
}
