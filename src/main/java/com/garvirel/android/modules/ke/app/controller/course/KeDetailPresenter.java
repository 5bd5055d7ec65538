/*
 * Drives a detail screen for three kinds of item, chosen by the detail view's type code (1, 2 or
 * 3). It loads each kind's detail through CourseService and turns the result into prices, tags,
 * tabs, a bottom purchase bar, group-booking lists, coupons, comments and related items. The
 * constructor binds every view from the activity. setDetailView must be called before
 * getDetailData, which stores the cid and sends one type-specific detail request plus training,
 * coupon, package, comment and latest-comment requests. The loaded courseBean, columnBean or
 * packageBean is shared state that later checks (hasBuy, getSkuList, isSoldOut, the bottom-bar
 * styles) read, so those checks assume the matching bean has arrived. A NELivePlayer plays an
 * optional promotional video that pauses around other playback and network changes, while clicks
 * lead to payment, signup, gifting, distribution and sharing routes through MBARouterManager.
 */
package com.garvirel.android.modules.ke.app.controller.course;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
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
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.StudentCommentModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.android.modules.ke.app.model.ColumnDetailModel;
import com.garvirel.android.modules.ke.app.model.CourseTrainingModel;
import com.garvirel.android.modules.ke.app.model.PackageListItemModel;
import com.garvirel.android.modules.ke.app.model.SignOptionsModel;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.UserInfo2;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.framework.utils.MBADimension;
import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.passport.model.AdModel;
import com.netease.neliveplayer.sdk.model.NESDKConfig;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import com.garvirel.android.modules.ke.app.model.CourseGroupBook;
import com.garvirel.android.modules.ke.app.model.PlayPositionModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.framework.utils.MBAViewUtil;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import com.garvirel.android.modules.ke.adapter.CourseDetailTaskListAdapter;
import com.garvirel.android.modules.ke.app.model.CourseDetailTaskList;
import com.garvirel.android.modules.ke.app.model.SignInModel;
import com.garvirel.android.modules.ke.app.view.CourseSignView;
import com.garvirel.android.modules.ke.helper.InfoSettingHelper;
import com.garvirel.android.modules.main.app.model.TabModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.passport.model.KeTagColorModel;
import android.content.Intent;
import com.garvirel.android.modules.ke.app.model.CourseDetailModel;
import com.garvirel.android.modules.ke.helper.keDataLoadHelper;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import android.content.pm.ActivityInfo;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.utils.RxJavaUtls;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.MotionEvent;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;

/**
 * Implements tab, touch, gesture, playback, seek-bar and network-state listener interfaces so the
 * activity can hand this one object to all of them. Many of those callbacks are empty. Only the
 * prepared, real-time, completion, video-size, seek, double-tap, play-start, play-prepared, touch
 * and state-change callbacks act.
 */
public class KeDetailPresenter implements OnTabSelectListener, View.OnTouchListener, PlayerGestureListener.VideoGestureListener,
        OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener, NELivePlayer.OnVideoSizeChangedListener {

    /**
     * Activity-side view that supplies the cid, the type code (1, 2 or 3), the from-flag and
     * navigation. It is set through setDetailView after construction, and nearly every request and
     * callback dereferences it.
     */
    private KeDetailView datailView;
    /**
     * Player for the promotional video only. initVideoPlayer creates it lazily, playerStart sets
     * it to null to force a rebuild after completion, and onDestroy releases it, so the null
     * checks in playerPause, playStatus and onStateChange cover those windows.
     */
    private NELivePlayer neLivePlayer;
    private PlayerGestureListener playerGestureListener;
    private PlayReceiver playReceiver;
    private GestureDetectorCompat mDetector;
    /**
     * Set by onTabSelect so the scroll that a tab jump causes is not turned back into a different
     * tab by setSelectTab. It is consumed on the next scroll event.
     */
    private boolean isClickTab;
    /**
     * Remembers whether the pay bar was shown, so that leaving landscape in fullScreenShow
     * restores the bar only when it was visible before.
     */
    private boolean bottomLayoutShow;
    /**
     * Becomes true once playerStart has run. wifiConnect resumes playback only when this is set
     * and the user did not stop the video by hand.
     */
    private boolean isAlreadyPlay;
    /**
     * Set to true by setColumnBottom when the item carries an expiry date. Bottom styles 10 and 12
     * and setIsVipFreeListen read it to show the end-time text. No code in this class sets it back
     * to false.
     */
    private boolean isexpire;
    /**
     * Behaviour of the app bar, taken from its CoordinatorLayout params in initVideoView.
     * fullScreenShow switches its drag callback and resets its offset.
     */
    private AppBarLayout.Behavior AppBarBehavior;
    /**
     * Package id copied from the loaded course or column detail. When it is non-null,
     * setIsVipFreeListen and setColumnBottom switch to bottom style 14, and a tap on a material
     * without a source does nothing.
     */
    private String activatePackageId;
    /**
     * Logo from a payment result or a gift activity. When it is present, its image is added to the
     * routes opened after payment or phone binding.
     */
    private PayBean.LogoBean activityLogo;
    private KeGetLikeAdapter adapterBelongsPackage;
    private CourseCouponAdapter adapterCoupon;
    private KeGetLikeAdapter adapterRelateCourse;
    private String aiAutorUrl;
    /**
     * Indicator beside the AI-tutor icon. The detail callbacks set its visibility from
     * normal_title, and setAidsRed then overrides it from the config.
     */
    View aids_red;
    private AppBarLayout appBarLayout;
    private MBABgaBanner banner;
    /**
     * Only cleared in setBanner; the banner itself receives the list passed to setBanner.
     */
    private List<String> bannerList;
    private CourseBingWXPopHelper bingWXPopHelper;
    /**
     * Cid from the last getDetailData call. Requests that do not ask datailView use it:
     * getStudentComment, the self-filter in getHotSearch, the coupon reload and the start-study
     * record.
     */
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
    /**
     * App config read once in initView. setAidsRed uses it to decide whether the AI-tutor entry
     * appears and to build its URL.
     */
    ConfigModel configModel;
    private ConstraintLayout constraint_layout;
    private CountDownTimeView countdownView;
    private CourseBean courseBean;
    /**
     * Distribution data from the loaded detail, or null when there is none. setDisData, share and
     * topPopShow check it for null. doDis reads it directly, so doDis assumes it is non-null.
     */
    private DistributionDataModel disModel;
    private KeTagFlowLayout flowActivity;
    private String groupBookGid;
    /**
     * Adapter over groupBooklist. getGroupBookList refills that same list instance and then
     * notifies the adapter.
     */
    public CourseGroupBookListAdapter groupBookListAdapter;
    private String groupBookPrice;
    private RecyclerView groupBookRecycler;
    /**
     * Live backing list of groupBookListAdapter, created in initGroupBookListView during
     * construction. showPayPop reads its size to decide whether to offer the group-booking pop.
     */
    private List<CourseGroupBookListModel.ListEntity> groupBooklist;
    private String guideImage;
    /**
     * Purchase flag for columns and packages, cached by dealColumnData and reused by
     * setColumnList. The hasBuy() method recomputes the same value from the beans on demand.
     */
    boolean hasBuy;
    private boolean hasDisModel;
    /**
     * Id of the group booking the user has joined; a non-empty value means joined.
     * setIsVipFreeListen sets it from the group-book set, goGroupBookDetail fills it lazily, and
     * it is cleared when a joinable group-booking config exists.
     */
    private String hasGroupBookId;
    private KeTagFlowLayout2 id_flowlayout;
    /**
     * Column start flag computed in dealColumnData and passed again by setColumnList.
     */
    boolean isBegin;
    private boolean isBuying;
    private boolean isCompletion;
    /**
     * True when any SKU carries deposit info. It selects the deposit bottom styles 15, 16 and 17,
     * and it is only ever set to true.
     */
    private boolean isDeposit;
    /**
     * One of three VIP benefit flags, with isVipDiscount and isVipFreeListen. getHasPower derives
     * them from the detail's vip field and only ever turns them on, so across reloads they keep
     * any benefit seen earlier.
     */
    private boolean isEightDiscount;
    /**
     * Whether the user is a course VIP, refreshed by getKeUserInfo. It stays false until that
     * method runs, so the VIP branches of the bottom bar apply only after that call.
     */
    private boolean isKeVip;
    /**
     * Set by onResume and cleared by onPause. playerStart refuses to start while it is false, and
     * playerStart is the only place that calls start on the video player.
     */
    private boolean isOnResume;
    /**
     * True while the user drags the seek bar. During that time onProgressChanged updates only the
     * time label, and onStopTrackingTouch performs the actual seek.
     */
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
    /**
     * Tab titles. setTaskList fills them once, with two tabs or three when tasks exist. Their
     * count stops a second build and tells setSelectTab whether tab 2 exists.
     */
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
    /**
     * Lets getHasPower record its VIP-benefit custom event at most once for each presenter.
     */
    private boolean isNeedRecord = true;
    /**
     * Replaced by each detail response. It holds an empty model until then, so the certificate
     * click handler always has an object.
     */
    private CertificateModel certificateModel = new CertificateModel();
    /**
     * Starts from a decoded constant. setColumnBottom overwrites it with another decoded value
     * when any SKU has a duration, and bottom style 16 compares against it to decide whether to
     * show the end time.
     */
    private String charge_type = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private MBABaseActivity activity;

    /**
     * Binds every view at once, so the activity's layout must already be set. The detail view is
     * supplied later through setDetailView.
     */
    public KeDetailPresenter(MBABaseActivity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * Reads the expiry bean through getDetailModel, so it reflects the column or package detail.
     * It returns false when the bean is missing and true only for an isexpire value of 1.
     */
    private boolean Isexpire() {
        IsexpireBean isexpire = getIsexpire();
        if (isexpire == null) return false;
        return isexpire.getIsexpire() == 1;
    }

    /**
     * Asks the server to generate a distribution card for the current item, with a progress dialog
     * shown during the call. On success the returned message goes to goDisInvete; on failure the
     * message is shown as a toast.
     */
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

    /**
     * Joins the group booking with the given id unless its remaining time has run out, in which
     * case only a decoded toast appears. The route is opened for result and carries the group id
     * and a true flag under decoded keys.
     */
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

    /**
     * Entry for the distribution action. It requires login and records two custom events. It then
     * creates a card first when the distribution data has no card image, or goes straight to the
     * invite route.
     */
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

    /**
     * Places an order for a SKU the caller has judged free, through coursePay with the item's pay
     * type, the SKU id, fixed empty extras and the value 1. On success the view refreshes its
     * course data and the returned activity logo is kept. If the state equals the decoded success
     * value, the detail reloads and the signup or binding flow starts with isPaySuccess true;
     * otherwise a decoded toast appears.
     */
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
                        // Error code 200503 also reloads the detail so the page shows the server's
                        // current state. Other errors only show the message.
                        isBuying = false;
                        MBAToast.show(message);
                        if (errorCode == 200503) {
                            getDetailData(datailView.getCid());
                        }
                    }
                });
    }

    /**
     * Public pay entry. Without login it opens the login route for result and stops. Otherwise it
     * stores the order type, which the SKU, gift and bind routes read later, and takes one of
     * three paths. Group bookings listed and the type equal to a first decoded value show the
     * group-booking pop. A second decoded value opens a route with cid, type and order type. Any
     * other value shows the SKU pop.
     */
    public void showPayPop(String orderType) {
        if (!MBAAccountHelper.isLogin()) {
            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(),
                    StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            return;
        }
        this.orderType = orderType;

        // groupBooklist is the adapter's live list, so this size reflects what the last
        // getGroupBookList call loaded.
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

    /**
     * Shows the SKU chooser for the current orderType. Nothing happens when the page was opened
     * from a package (from-flag 3). A chosen SKU goes to freePay when it costs nothing; otherwise
     * the pay route opens with cid, type, order type and the SKU id.
     */
    private void showPayPop() {
        if (isFromPackage()) return;// 从套餐进入课程详情页时直接返回

        List<CourseSkuModel> skuModels = getSkuList();
        CourseSkuHelper.with(activity)
                .setData(orderType, skuModels)
                .show().setOnSelectClickListener(new CourseSkuHelper.OnSelectClickListener() {
            @Override
            public void select(CourseSkuModel data) {
                if (data == null) return;

                // A SKU counts as free in two cases: the user is a VIP and the SKU has a non-empty
                // VIP price that stringIsZero reports as zero, or the normal price itself reads as
                // zero. So a SKU with a non-zero price and a zero VIP price takes freePay only
                // when isKeVip is true.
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

    /**
     * Stores the promotional video's width and height in MBAAccountHelper. When the player view
     * exists, it also fits the surface to the new size and sample aspect ratio.
     */
    @Override
    public void onVideoSizeChanged(NELivePlayer neLivePlayer, int width, int height, int sarNum, int sarDen) {
        MBAAccountHelper.setCurrentPlayVideoWidth(width);
        MBAAccountHelper.setCurrentPlayVideoHeight(height);
        if (playerView == null) return;
        playerView.setVideoSize(width, height, sarNum, sarDen, VideoScaleMode.FIT);
    }

    /**课程所属的课程包*/
    private void getBelongsPackage(String cid) {
        // Fills the belongs-package section with the packages that contain this item, and hides
        // the section and its list when none come back. Failures leave the section as it was. The
        // results go into relateCourseList, the same field the related-course results fill.
        BeanContext.getBean(CourseService.class).coursePackageList(cid, getType(), new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(Boolean isChange, List<KeHotRecommendModel.DataEntity> list) {
                if (list != null && list.size() > 0) { //有课程包内容
                    relateCourseList.clear();
                    relateCourseList.addAll(list);
                    adapterBelongsPackage.setDataList(relateCourseList);
                    clReleatePackage.setVisibility(View.VISIBLE);
                    recyclerViewRelatePackage.setVisibility(View.VISIBLE);
                } else {
                    clReleatePackage.setVisibility(View.GONE);
                    recyclerViewRelatePackage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Charge type of the column or package detail, read through getDetailModel.
     */
    private String getCharge_type() {
        return getDetailModel().getCharge_type();
    }

    /**
     * Expiry bean of the column or package detail. getDetailModel returns null when neither bean
     * has loaded.
     */
    private IsexpireBean getIsexpire() {
        return getDetailModel().getIsexpire();
    }

    /**
     * Maps the detail view's type code to the decoded course-type name that coursePay expects. Any
     * code other than 1, 2 or 3 gives an empty string.
     */
    private String getPayCourseType() {
        if (1 == datailView.getType())
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        if (2 == datailView.getType())
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        if (3 == datailView.getType())
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        return "";
    }

    /**获取专栏课程列表*/
    private void getColumnCourseList(String cid, String teacherAvatar) {
        // Loads a column's chapter list together with its tasks. Each chapter gets the teacher
        // avatar. Chapters whose type equals a decoded value have every material re-marked with a
        // decoded try-listen value. The data then goes to the view and is saved locally when it
        // belongs to the item playing now. The loading indicator is hidden on both success and
        // failure.
        BeanContext.getBean(CourseService.class).getColumnCourseWithTask(cid, new MBAUICallback<ColumnListModel>() {

            @Override
            public void onSuccess(Boolean isChange, ColumnListModel m) {
                //将得到的试听人key保存在本地
                KePlayDataHelper.savePreviewListenPersonKey(m.getPreviewListenPersonKey());
                //每次刷新数据都要重置播放器试听结束状态。
                MBAPlayer.get().resetPreviewListenEnded();
                for (ColumnListModel columnListModel : m.getData()) {
                    columnListModel.setTeacherAvatar(teacherAvatar);
                    columnListModel.setMaterial_list(columnListModel.getMaterial_list());
                    //类型匹配时，重新设置其下每个资料的试听标记
                    String status = columnListModel.getType();
                    if (TextUtils.equals(status, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        for (MaterialListModel model : columnListModel.getMaterial_list()) {
                            model.setIs_try_listen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                // The empty message marks success for the view; the failure path passes null data
                // together with the server message.
                datailView.getColumnListDatas(m.getData(), "");
                // Saves the adapter's chapter list locally only when the material playing now
                // belongs to this item, as isLocalCourse decides.
                synoLocalColumnListData();
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
            }

            @Override
            public void onFailure(int errortype, String message) {
                datailView.getColumnListDatas(null, message);
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
            }
        });
    }


    /**
     * 获取专栏详情
     */
    private void getColumnDetail(final String cid) {
        // Loads a column's detail into columnBean. It then derives the VIP flags, saves the bean
        // locally if the column is playing, hands it to the view and shows sign-in data. It also
        // requests the chapter list with the teacher's avatar and updates the certificate badge
        // and the AI-tutor entry. On failure it hides loading, reports null to the view and
        // finishes the activity.
        BeanContext.getBean(CourseService.class).getcolumndetail(cid, new MBAUICallback<CourseColumnBean>() {
            @Override
            public void onSuccess(Boolean isChange, CourseColumnBean m) {
                columnBean = m;
                // A non-null id here later switches the bottom bar to style 14 and makes taps on
                // materials without a source do nothing.
                activatePackageId = columnBean.getData().getColumn_detail().getActivatePackageId();
                //根据vip字段判断权益
                getHasPower(m.getData().getColumn_detail().getVip());
                //获取数据同步至本地
                synoLocalData();
                voucherBeanList = columnBean.getData().getVouchers();
                datailView.getColumnDetailDatas(m, "");
                //-----获取签到信息----start
                setSignInData(getDetailModel().getSignin());
                //-----获取签到信息----end
                //-----获取课程列表----start
                getColumnCourseList(cid, m.getData().getColumn_detail().getTeacher().getTeacher_avatar());
                //-----获取课程列表----end
                certificateModel = m.getData().getCertificate();
                hasCertificate();
                //动态判断 是否有 aids
                if (!TextUtils.isEmpty(columnBean.getData().getColumn_detail().getNormal_title())) {
                    normal_title = columnBean.getData().getColumn_detail().getNormal_title();
                    aids_red.setVisibility(View.VISIBLE);
                } else {
                    aids_red.setVisibility(View.GONE);
                }
                // setAidsRed runs last, so it may hide aids_red again when the config turns the AI
                // tutor off, overriding the visibility chosen just above.
                setAidsRed();
            }

            @Override
            public void onFailure(int errortype, String message) {
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
                datailView.getColumnDetailDatas(null, message);
                activity.finish();
            }
        });
    }

    /**
     * Claims one coupon by its voucher key. Success shows a toast and reloads the coupon list for
     * the page's cid. On failure the message is shown, and the list is reloaded too when the
     * message contains either of two decoded phrases, so the row matches the server.
     */
    private void getCoupon(String id) {
        BeanContext.getBean(CourseService.class).getCourseCoupon(id, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isChange, JSONObject m) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                getCouponList(cid);
            }

            @Override
            public void onFailure(int errortype, String message) {
                MBAToast.show(message);
                if (message.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) || message.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    getCouponList(cid);
                }
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList(String cid) {
        // Loads the coupons for this item and type. A null or empty list hides the coupon row;
        // failures leave the row unchanged.
        BeanContext.getBean(CourseService.class).getCourseCouponList(cid, getType(), new MBAUICallback<MBAVoucherItemModel>() {
            @Override
            public void onSuccess(Boolean isChange, List<MBAVoucherItemModel> list) {
                if (list == null || list.size() == 0) {
                    recyclerViewCoupon.setVisibility(View.GONE);
                } else {
                    recyclerViewCoupon.setVisibility(View.VISIBLE);
                    adapterCoupon.setDataList(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 获取课程详情
     */
    private void getCourseDetail(final String cid) {
        // Loads a single course (type 1) into courseBean and runs the same follow-up steps as
        // getColumnDetail. The difference is that materials come from getCourseMaterial, whose
        // callback calls dealCourseData. On failure it shows a toast and finishes the activity.
        BeanContext.getBean(CourseService.class).getCourseDetail(cid, new MBAUICallback<CourseBean>() {


            @Override
            public void onSuccess(Boolean isChange, CourseBean m) {
                courseBean = m;
                activatePackageId = courseBean.getData().getCourse_detail().getActivatePackageId();
                //根据vip字段判断权益
                getHasPower(m.getData().getCourse_detail().getVip());
                //获取数据同步至本地
                synoLocalData();
                voucherBeanList = courseBean.getData().getVouchers();
                //-----获取签到信息----start
                setSignInData(courseBean.getData().getCourse_detail().getSignin());
                //-----获取签到信息----end
                //-----获取课程材料----start
                getCourseMaterial();
                //-----获取课程材料----end
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
                certificateModel = m.getData().getCertificate();
                // Updates the certificate badge and the hint margin from the certificate model
                // just stored.
                hasCertificate();
                //动态判断 是否有 aids
                if (!TextUtils.isEmpty(courseBean.getData().getNormal_title())) {
                    normal_title = courseBean.getData().getNormal_title();
                    aids_red.setVisibility(View.VISIBLE);
                } else {
                    aids_red.setVisibility(View.GONE);

                }
                setAidsRed();
            }

            @Override
            public void onFailure(int errortype, String message) {
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
                MBAToast.show(message);
                activity.finish();
            }
        });
    }
    /**
     * 根据vip字段设置免费听、折扣标记，并按需记录一次统计事件
     *
     * @param vip 详情中的vip字段
     */
    private void getHasPower(String vip) {
        // Sets isVipFreeListen when vip equals either of two decoded values, isVipDiscount for two
        // further values and isEightDiscount for one more. None of the flags is ever cleared here.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip))
            isVipFreeListen = true;
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip))
            isVipDiscount = true;
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip))
            isEightDiscount = true;
        // Records the custom event the first time a free-listen or eight-discount benefit appears,
        // then clears isNeedRecord so reloads do not record it again.
        if (isNeedRecord && (isVipFreeListen || isEightDiscount)) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            isNeedRecord = false;
        }
    }

    /**按课程标题搜索相关课程，最多显示5个*/
    private void getHotSearch() {
        // Searches with the current title, which dealCourseData or dealColumnData stored in
        // keTitle, using a decoded type and the arguments 0 and 10.
        String keyword = keTitle;
        String type = StringFog.decrypt(new byte[]{}, new byte[]{});
        BeanContext.getBean(MainService.class).hotSearch(keyword, type, 0, 10, new MBAUICallback<SearchModel1>() {
            @Override
            public void onSuccess(Boolean isChange, SearchModel1 m) {
                List<KeHotRecommendModel.DataEntity> list = m.getKe();
                List<KeHotRecommendModel.DataEntity> courseList = m.getKe();
                // relateCourseList is cleared even when the search comes back empty.
                relateCourseList.clear();
                if (list == null || list.isEmpty()) {
                    clReleateCourse.setVisibility(View.GONE);
                    recyclerViewRelateCourse.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCid().equals(cid))
                            courseList.remove(i);
                    }
                    // Keeps at most five results: 8 remaining results give the first five, 3 give
                    // all three.
                    if (courseList.size() > 5)
                        relateCourseList.addAll(courseList.subList(0, 5));
                    else
                        relateCourseList.addAll(courseList);
                    clReleateCourse.setVisibility(View.VISIBLE);
                    recyclerViewRelateCourse.setVisibility(View.VISIBLE);
                    adapterRelateCourse.setDataList(relateCourseList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    /**
     * 获取最新一条学员留言
     */
    private void getNewStudentData() {
        //----等待动画显示----start
        MBALoadingDialog.showProgressDialog(activity);
        //----等待动画显示----end
        BeanContext.getBean(CourseService.class).getStudentComment(getType(), datailView.getCid(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<StudentCommentModel>() {


            // Shows only the first comment returned for the decoded query, and an empty list hides
            // the block. A blank real name falls back to a decoded placeholder. The avatar loads
            // as a circle with a placeholder drawable, followed by the comment text.
            @Override
            public void onSuccess(Boolean isChange, StudentCommentModel model) {
                //----等待动画关闭----start
                MBALoadingDialog.hideProgressDislog();
                //----等待动画关闭----end
                if (model.getComments().size() == 0) {
                    clNewComment.setVisibility(View.GONE);
                } else {
                    // The comment list holds a wider type, so its first entry is cast to the
                    // comment entity.
                    StudentCommentModel.CommentsEntity commentsEntity = (StudentCommentModel.CommentsEntity) model.getComments().get(0);
                    clNewComment.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(commentsEntity.getUser_realname()))
                        tvUserName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    else
                        tvUserName.setText(commentsEntity.getUser_realname());
                    //加载头像
                    ImageLoader.load(commentsEntity.getUser_avatar())
                            .isCircle()
                            .placeholder(2131231896)
                            .into(ivUserImage);
                    //加载留言内容
                    tvContent.setText(commentsEntity.getComment());
                }
            }

            @Override
            public void onFailure(int errortype, String message) {
                //----等待动画关闭----start
                MBALoadingDialog.hideProgressDislog();
                //----等待动画关闭----end
                MBAToast.show(message);
            }
        });
    }


    /**
     * 获取课程包详情
     */
    private void getPackageList(String pcid) {
        // Loads a package (type 3) into packageBean. It sets the VIP flags, gives the package to
        // the view, shows sign-in and certificate data and updates the AI-tutor entry. Unlike the
        // course and column paths it saves nothing locally. On failure it reports null, hides
        // loading and finishes the activity.
        BeanContext.getBean(CourseService.class).getPackageDetail(pcid, new MBAUICallback<CoursePackageModel>() {
            @Override
            public void onSuccess(Boolean isChange, CoursePackageModel m) {
                packageBean = m;
                getHasPower(m.getData().getPackage_detail().getVip());
                voucherBeanList = packageBean.getData().getVouchers();
                datailView.getPackageDetailDatas(m, "");
                // For type 3, getDetailModel returns packageBean's detail, so this shows the
                // package's sign-in data.
                setSignInData(getDetailModel().getSignin());
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
                certificateModel = m.getData().getCertificate();
                hasCertificate();
                //动态判断 是否有 aids
                if (!TextUtils.isEmpty(packageBean.getData().getNormal_title())) {
                    normal_title = packageBean.getData().getNormal_title();
                    aids_red.setVisibility(View.VISIBLE);
                } else {
                    aids_red.setVisibility(View.GONE);

                }
                setAidsRed();
            }

            @Override
            public void onFailure(int error, String msg) {
                datailView.getPackageDetailDatas(null, msg);
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
                activity.finish();
            }
        });
    }

    /**
     * 与课程相关的课程
     */
    private void getRelateCourses(String pcid) {
        // Same handling as getBelongsPackage, but for related courses, and it writes into the same
        // relateCourseList.
        BeanContext.getBean(CourseService.class).getRelateCourses(pcid, getType(), new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(Boolean isChange, List<KeHotRecommendModel.DataEntity> list) {
                if (list != null && list.size() > 0) {
                    relateCourseList.clear();
                    relateCourseList.addAll(list);
                    adapterRelateCourse.setDataList(relateCourseList);
                    clReleateCourse.setVisibility(View.VISIBLE);
                    recyclerViewRelateCourse.setVisibility(View.VISIBLE);
                } else {
                    clReleateCourse.setVisibility(View.GONE);
                    recyclerViewRelateCourse.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Asks which signup fields to collect. Success passes them to signUpPopShow; on failure it
     * goes to the phone-binding step with no amount.
     */
    private void getSignupOption(boolean success) {
        String cid = datailView.getCid();
        String type = getType();
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.getSignupOption(cid, type, new MBAUICallback<SignOptionsModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, SignOptionsModel data) {
                signUpPopShow(data, success);
            }

            @Override
            public void onFailure(int responseCode, String message) {
                goBindMobile(success, null);
            }
        });
    }

    /**
     * Returns the gift SKU list when orderType equals the decoded gift value and the normal SKU
     * list otherwise. The list comes from courseBean if loaded, else columnBean, else packageBean,
     * so at least one bean must be loaded. The detail's list is returned as it is.
     */
    private List<CourseSkuModel> getSkuList() {
        List<CourseSkuModel> skuList;
        if(null != courseBean) {
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)) {
                skuList = courseBean.getData().getCourse_detail().getSku_gift_list();
            } else {
                skuList = courseBean.getData().getCourse_detail().getSku_list();
            }
        }else if(null != columnBean){
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)) {
                skuList = columnBean.getData().getColumn_detail().getSku_gift_list();
            } else {
                skuList = columnBean.getData().getColumn_detail().getSku_list();
            }
        } else {
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)) {
                skuList = packageBean.getData().getPackage_detail().getSku_gift_list();
            } else {
                skuList = packageBean.getData().getPackage_detail().getSku_list();
            }
        }
        return skuList;
    }

    /**
     * On a non-zero comment count it builds three score rows (teacher, course and learning scores,
     * each with 3 as the last argument). It shows the count between one of two decoded prefix and
     * suffix pairs, the first used above 999 comments. A null result or a zero count hides the
     * block; failures change nothing.
     */
    private void getStudentComment() {
        BeanContext.getBean(CourseService.class).getStudentComment(getType(), cid, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<StudentCommentModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, StudentCommentModel data) {
                if (null != data && data.getCommentCount() != 0) {
                    clStudentComment.setVisibility(View.VISIBLE);
                    List<MBAMulModel> list = new ArrayList<>();
                    list.add(new StudentCommentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), data.getTeacherScore(), 3));
                    list.add(new StudentCommentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), data.getCourseScore(), 3));
                    list.add(new StudentCommentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), data.getLearnScore(), 3));
                    studentCommentAdapter.setDataList(list);
                    if(data.getCommentCount()>999){
                        tvStudentCommentNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+data.getCommentCount()+StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }else{
                        tvStudentCommentNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+data.getCommentCount()+StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else {
                    clStudentComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int responseCode, String message) {

            }
        });
    }
    private List<ColumnDetailModel.SubscribesBean> getSubscribes(){
        return this.getDetailModel().getSubscribes();
    }

    /**
     * Shows the training-class row with the returned classes, hides it for a null or empty list,
     * and shows failures as a toast.
     */
    private void getTrainingList(String cid) {
        BeanContext.getBean(CourseService.class).getTrainingList(cid, getType(), new MBAUICallback<CourseTrainingModel>() {
            @Override
            public void onFailure(int responseCode, String message) {
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean isFromCache, List<CourseTrainingModel> data) {
                if (null != data && data.size() != 0) {
                    clTraining.setVisibility(View.VISIBLE);
                    trainingAdapter.setDataList(data);
                } else {
                    clTraining.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Maps the type code to the decoded string most services expect. Unknown codes give "", which
     * getVipFreeListen treats as an error before any request.
     */
    private String getType() {
        String type = "";
        if (datailView.getType() == 1) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (datailView.getType() == 2) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (datailView.getType() == 3) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return type;
    }

    /*VIP免费*/
    private void getVipFreeListen() {
        // Signs a VIP up for free listening. A missing type or cid shows a decoded toast and stops
        // before the request. When the returned field equals the decoded success value, the detail
        // reloads and the signup form or binding step follows. The view refreshes its course data
        // in either case, and a failure goes to phone binding.
        MBALoadingDialog.showProgressDialog(activity);
        String type = getType();
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(datailView.getCid())) {
            MBALoadingDialog.hideProgressDislog();
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        BeanContext.getBean(CourseService.class).vipSignUp(type, datailView.getCid(), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                MBALoadingDialog.hideProgressDislog();
                boolean isSuccess = TextUtils.equals((String) data.get(StringFog.decrypt(new byte[]{}, new byte[]{})), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (isSuccess) {
                    //刷新详情页面获取最新数据
                    getDetailData(datailView.getCid());
                    showUserEditPop(false);
                }
                datailView.getCourse();
            }

            @Override
            public void onFailure(int responseCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                goBindMobile(false, null);

            }
        });
    }

    /**
     * With isGoActivity true it hands over to goGiftBindMobile. Otherwise it acts only for a
     * logged-in user whose phone is not bound (mobileBind not 1), opening the bind route with 0
     * and the amount. A bound user or a missing user gets nothing.
     */
    private void goBindMobile(boolean isGoActivity, String amount) {
        UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
        if (isGoActivity) {
            goGiftBindMobile(amount);
        } else if (userInfo2 != null && userInfo2.getMobileBind() != 1) {
            //跳转到绑定手机页面
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), amount);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap);
        }
    }

    /**
     * Opens the distribution invite route with the item's cid and type.
     */
    private void goDisInvete(String amount) {
        if (TextUtils.isEmpty(amount)) {
            MBAJsonUtils.objectToString(disModel);
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap);
    }

    /**
     * Opens a post-payment route with the order type, the activity logo image when present, the
     * cid and the type. For a logged-in user whose phone is not bound, the bind-phone route with 0
     * and the amount is opened just before it.
     */
    private void goGiftBindMobile(String amount) {
        UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
        //当前已登录,检验是否绑定手机号
        if (userInfo2 != null && userInfo2.getMobileBind() != 1) {
            //跳转到绑定手机页面
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), amount);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap);
            Map<String, Object> paramMap2 = new HashMap<>();
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            if (null != activityLogo) {
                paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityLogo.getImage());
            }
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap2);
        } else {
            Map<String, Object> paramMap2 = new HashMap<>();
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            if (null != activityLogo) {
                paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityLogo.getImage());
            }
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap2);
        }
    }

    /**
     * Clears the pay-success flag so groupBookPaySuccess will not open the detail again. When
     * hasGroupBookId is still empty, it fills it from the course's group-book set, or the column's
     * when no course is loaded, then opens the group-booking detail for result. A package page
     * also takes the column branch, which needs columnBean there.
     */
    private void goGroupBookDetail() {
        //清空拼团付款成功通知
        datailView.setGroupBookPaySuccess(false);
        Map<String, Object> paramMap = new HashMap<String, Object>();
        if(MBAStringUtils.isEmpty(hasGroupBookId)){
            if(null != courseBean){
                hasGroupBookId = courseBean.getData().getGb_set().getHas_gb_id();
            }else{
                hasGroupBookId = columnBean.getData().getGb_set().getHas_gb_id();
            }

        }
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), hasGroupBookId);
        MBARouterManager.getInstance().openForResult(activity,StringFog.decrypt(new byte[]{}, new byte[]{}),paramMap);
    }

    /**
     * Opens a package member's detail with its cid and the value 3 under one decoded key. A second
     * decoded key gets 1 or 2 depending on which decoded type string the member has, and other
     * types add nothing.
     */
    private void gotoDetail(PackageListItemModel data) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getCid());
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
        if (TextUtils.equals(data.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        } else if (TextUtils.equals(data.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
        }
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap);
    }

    /**
     * After a group-booking payment, opens the group-booking detail. 800 ms later it opens a
     * second route with a decoded value, the cid and the type. goGroupBookDetail clears the flag,
     * so this runs once for each payment.
     */
    private void groupBookPaySuccess() {
        if (datailView.isGroupBookPaySuccess()) {
            goGroupBookDetail();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            }, 800);// 800 ms delay
        }
    }

    /**
     * Handles a tap on a group-booking row. It requires login and stops buyers with a toast. If
     * the user has already joined a booking, a tap on that same booking opens its detail, or once
     * it has expired shows a toast and reloads the list; a tap on any other booking only shows a
     * toast. With nothing joined, the tapped booking is joined.
     */
    private void groupBookingItemClick(CourseGroupBookListAdapter.MyHolder holder, List<CourseGroupBookListModel.ListEntity> groupBooklist, int position) {
        if (!MBAAccountHelper.isLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (hasBuy()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            if (!TextUtils.isEmpty(hasGroupBookId)) {
                // already join
                if (TextUtils.equals(hasGroupBookId, groupBooklist.get(position).getGid())) {
                    // eq with the group book id
                    if (holder.getEntity().getRemain_time() <= 0) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        // refresh group book list
                        getGroupBookList(datailView.getCid(), getType());
                    } else {
                        goGroupBookDetail();
                    }
                } else {
                    // not eq with the group book id
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else {
                // no group book joined yet, go join this one
                dealGroupBookJoin(holder, groupBooklist.get(position).getGid());
            }
        }
    }

    /**
     * Compares the signup field of the bean for the current type with the decoded bought value, so
     * that bean must be loaded. Any other type code returns false.
     */
    private boolean hasBuy() {
        String isBuy = "";
        if (1 == datailView.getType()) {
            isBuy = courseBean.getData().getSignup();
        } else if (2 == datailView.getType()) {
            isBuy = columnBean.getData().getSignup();
        } else if (3 == datailView.getType()) {
            isBuy = packageBean.getData().getSignup();
        }

        return TextUtils.equals(isBuy, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Creates the empty group-booking list and its adapter. The join listener passes
     * groupBooklist, which is the same instance the adapter holds. When a row's countdown ends,
     * the detail and the list reload after a one-second delay.
     */
    private void initGroupBookListView() {
        ArrayList<CourseGroupBookListModel.ListEntity> list = new ArrayList<>();
        groupBooklist = list;
        groupBookListAdapter = new CourseGroupBookListAdapter(list);
        // set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        groupBookRecycler.setLayoutManager(linearLayoutManager);
        groupBookRecycler.setAdapter(groupBookListAdapter);
        groupBookListAdapter.setOnJoinClickListener(new CourseGroupBookListAdapter.OnJoinClickListener() {
            @Override
            public void click(CourseGroupBookListAdapter.MyHolder holder, List<CourseGroupBookListModel.ListEntity> list, int position) {
                groupBookingItemClick(holder, groupBooklist, position);
            }
        });
        groupBookListAdapter.setOnIsCountTimerFinishListener(new CourseGroupBookListAdapter.OnIsCountTimerFinishListener() {
            @Override
            public void finish() {
                // when the group booking countdown finishes,
                // refresh the detail and the group book list
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDetailData(datailView.getCid());
                        getGroupBookList(datailView.getCid(), getType());
                    }
                }, 1000);
            }
        });
    }

    /**
     * Horizontal list of training classes. A tap opens one of three routes with the class id: two
     * for logged-in users, chosen by whether join_state equals a decoded value, and a third for
     * guests.
     */
    private void initTrainingView() {
        trainingAdapter = new CourseTrainingAdapter();
        // set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTraining.setLayoutManager(linearLayoutManager);
        recyclerViewTraining.setAdapter(trainingAdapter);

        trainingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), trainingAdapter.getDataList().get(position).getClass_id());

                if (MBAAccountHelper.isLogin()) {
                    CourseTrainingModel courseTrainingModel = trainingAdapter.getDataList().get(position);
                    if (courseTrainingModel.getJoin_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    } else {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    }
                } else {
                    // not logged in
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            }
        });
    }

    /**
     * Horizontal coupon row. Claiming a coupon stops when MbaApp.needLogin returns true; otherwise
     * getCoupon runs with the coupon's voucher key.
     */
    private void initCouponView() {
        recyclerViewCoupon = activity.findViewById(R.id.recyclerViewCoupon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewCoupon.setLayoutManager(linearLayoutManager);

        adapterCoupon = new CourseCouponAdapter();
        recyclerViewCoupon.setAdapter(adapterCoupon);
        adapterCoupon.setOnGetClickListener(new CourseCouponAdapter.OnGetClickListener() {
            @Override
            public void get(int position) {
                if (MbaApp.needLogin()) {
                    return;
                }

                MBAVoucherItemModel model = adapterCoupon.getDataList().get(position);
                getCoupon(model.getVoucher_key());
            }
        });
    }

    /**
     * Sets up the chapter list in detail mode. A tap on a material with a playback source plays
     * it. A tap without one runs a chain of checks that either does nothing (activated package,
     * VIP free listening, sold out, free, joined group booking) or opens the pay pop.
     */
    private void initCourseList() {
        recyclerCourseList = activity.findViewById(R.id.recyclerCourseList);
        recyclerCourseList.setFocusable(false);
        recyclerCourseList.setLayoutManager(new LinearLayoutManager(activity));
        keCoursListadapter = new KeCoursListAdapter();
        keCoursListadapter.setDetail(true);
        keCoursListadapter.setActivity(activity);
        recyclerCourseList.setAdapter(keCoursListadapter);
        keCoursListadapter.setOnItemClick(new KeCoursListAdapter.OnItemClick() {
            @Override
            public void OnItemClick(ColumnListModel model, String cid, MaterialListModel child) {
                // Taps that carry no material are ignored.
                if (child == null) {
                    return;
                }
                if (TextUtils.isEmpty(child.getSource())) {
                    //判断是否开通vip专区
                    if (activatePackageId != null) {
                        return;
                    }
                    if (isKeVip && isVipFreeListen) {
                        return;
                    }
                    //售罄不可播放
                    if (isSoldOut()) {
                        return;
                    }
                    //免费不可播放
                    if (isFree()) {
                        return;
                    }
                    //未购，吊起支付
                    if (!hasBuy() && !TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        showPayPop(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // The checks from here on are reached only when the item is bought or the
                    // chapter type matched the decoded value.
                    if (isSoldOut()) {//售罄不可播放
                        return;
                    }
                    if (isFree()) {//免费不可播放
                        return;
                    }
                    if (isKeVip && isVipFreeListen) {
                        return;
                    }
                    if (!TextUtils.isEmpty(hasGroupBookId)) {//拼团中不可播放
                        return;
                    }
                    // Reached only for items that are not bought and whose chapter type matched.
                    // The order type depends on whether the buy button text contains a decoded
                    // marker; packages (type 3) get nothing.
                    if (!hasBuy() && datailView.getType() != 3) {
                        String activityInfo = tvBuy.getText().toString();
                        if (!TextUtils.isEmpty(activityInfo) && activityInfo.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            showPayPop(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            showPayPop(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                } else {
                    //有播放地址，可播放
                    datailView.goPlay(model.getId(), cid);
                }
            }
        });
    }

    /**
     * Binds the comment block. The score grid has three columns, matching the three score rows
     * that getStudentComment supplies.
     */
    private void initStudentComment() {
        clStudentComment = activity.findViewById(R.id.clStudentComment);
        clNewComment = activity.findViewById(R.id.clNewComment);
        clNewComment.setVisibility(View.GONE);
        ivUserImage = activity.findViewById(R.id.ivUserImage);// user image
        tvUserName = activity.findViewById(R.id.tvUserName);// user name
        tvContent = activity.findViewById(R.id.tvContent);// content
        tvStudentCommentDetail = activity.findViewById(R.id.tvStudentCommentDetail);
        tvStudentCommentNum = activity.findViewById(R.id.tvStudentCommentNum);// comment num

        RecyclerView recyclerViewStudentComment = activity.findViewById(R.id.rv);
        recyclerViewStudentComment.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerViewStudentComment.addItemDecoration(new GridItemDecoration(activity, 12, R.color.mba_bg));
        studentCommentAdapter = new CourseStudentCommentAdapter();
        recyclerViewStudentComment.setAdapter(studentCommentAdapter);
    }

    /**
     * Creates relateCourseList and the related-course adapter. initBelongsPackage runs right after
     * and assigns a new list to the same field, so both sections' callbacks fill that later list.
     */
    private void initRelateCourse() {
        relateCourseList = new ArrayList<>();
        clReleateCourse = activity.findViewById(R.id.clReleateCourse);
        recyclerViewRelateCourse = activity.findViewById(R.id.recyclerViewRelateCourse);
        adapterRelateCourse = new KeGetLikeAdapter();
        adapterRelateCourse.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerViewRelateCourse.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewRelateCourse.setAdapter(adapterRelateCourse);
        adapterRelateCourse.setIsNohightLine(true);

        TextView tvTitle = clReleateCourse.findViewById(R.id.tvContent);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void initBelongsPackage() {
        // Replaces the list created in initRelateCourse.
        relateCourseList = new ArrayList<>();
        clReleatePackage = activity.findViewById(R.id.clReleatePackage);
        recyclerViewRelatePackage = activity.findViewById(R.id.recyclerViewRelatePackage);
        adapterBelongsPackage = new KeGetLikeAdapter();
        adapterBelongsPackage.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerViewRelatePackage.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewRelatePackage.setAdapter(adapterBelongsPackage);

        TextView tvTitle = clReleatePackage.findViewById(R.id.tvContent);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 显示认证徽章
     */
    private void hasCertificate() {
        // Shows the certificate badge only when the model exists, getHasCertificate is 1 and a URL
        // is present. It sets the hint's bottom margin to 10 dp with the badge and 15 dp without
        // it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_course_hint.getLayoutParams();
        if (certificateModel == null || certificateModel.getHasCertificate() != 1 || certificateModel.getUrl() == null) {
            clCertificate.setVisibility(View.GONE);
            layoutParams.setMargins(MBADimension.dip2px(15), MBADimension.dip2px(10), MBADimension.dip2px(15), MBADimension.dip2px(15));
        } else {
            clCertificate.setVisibility(View.VISIBLE);
            layoutParams.setMargins(MBADimension.dip2px(15), MBADimension.dip2px(10), MBADimension.dip2px(15), MBADimension.dip2px(10));
        }
        ll_course_hint.setLayoutParams(layoutParams);
    }

    /**
     * banner初始化
     */
    private void initBanner() {
        // The banner starts hidden; setBanner shows it once images exist.
        bannerList = new ArrayList<>();
        banner = (MBABgaBanner) activity.findViewById(R.id.banner);
        banner.setVisibility(View.GONE);
        constraint_layout = activity.findViewById(R.id.constraint_layout);
    }

    /**
     * Creates and prepares the promotional video player once, and returns early while a player
     * exists. This presenter receives the prepared, completion and size callbacks, plus position
     * updates with a 1000 interval. Exceptions are only printed, so neLivePlayer can be left null
     * or unprepared.
     */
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

            // mbaPlayer is set only here; playerStart reaches it only after its own null check on
            // neLivePlayer.
            mbaPlayer = MBAPlayer.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the video views and hides the controls and the video parent; onPrepared shows the
     * parent later. Reading the app-bar behaviour here assumes the app bar's params carry one,
     * since fullScreenShow uses it directly.
     */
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
        // setOnClickListener makes the overlay clickable even with a null listener, so taps on it
        // are consumed instead of reaching the views below.
        llNetState.setOnClickListener(null);

        ivVideoPlay.setVisibility(View.VISIBLE);
        clVideoParent.setVisibility(View.GONE);

        ivVideoBack.setVisibility(View.GONE);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarBehavior = (AppBarLayout.Behavior) params.getBehavior();

    }

    /**
     * Binds all views and builds the sub-sections in a fixed order. The scroll listener keeps the
     * selected tab matched to the visible section.
     */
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
        // Hides the start-study prompt and appends the cid, after a decoded separator, to the
        // stored string of cids, so isShowStartStudy keeps the prompt hidden later.
        startStudyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStudyLayout.setVisibility(View.GONE);
                // indexOf is a substring test, so a cid contained in a longer stored cid also
                // counts as present.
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

    /**
     * The client reports page finish to the view and returns true from shouldOverrideUrlLoading,
     * so links inside the intro page do not navigate the WebView.
     */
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

    /**
     * True when the course price (type 1) or the column price (type 2) parses to 0.
     */
    private boolean isFree() {
        return Float.parseFloat(1 == datailView.getType() ? courseBean.getData().getCourse_detail().getPrice() : 2 == datailView.getType() ? columnBean.getData().getColumn_detail().getPrice() : "") == 0;
    }

    /**
     * 是否来自训练营
     */
    private boolean isFromPackage() {
        // From-flag 3 marks a page opened from a package; the pay pop and the bottom-bar code stop
        // early in that case.
        return datailView.getFromFlag() == 3;
    }

    /**
     * 当前播放的内容是否属于本课程
     */
    private boolean isLocalCourse() {
        // Compares the id that owns the material playing now (course id for type 1, column id for
        // type 2, empty otherwise) with this page's cid. Returns false when nothing is playing.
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

    /**
     * Shows the start-study prompt unless this cid already appears in the stored string.
     */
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
        // Side effect: stores the user's real name from the loaded bean. Returns true when
        // show_signup_fill equals the decoded value; unknown types return false.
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

    /**
     * 是否为售罄课程
     */
    private boolean isSoldOut() {
        // Compares sales_status with the decoded sold-out value for courses and columns. For
        // packages and other types the compared value is null, so the result is false.
        boolean isSoldOut = false;
        String detail = 1 == datailView.getType() ? courseBean.getData().getCourse_detail().getSales_status()
                : 2 == datailView.getType() ? columnBean.getData().getColumn_detail().getSales_status()
                : null;
        if (TextUtils.equals(detail, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isSoldOut = true;
        }

        return isSoldOut;
    }

    /**
     * Shows the overlay with decoded no-network texts and pauses the player, but unlike
     * playerPause it leaves the play icons as they were.
     */
    private void noNetConnect() {
        playTvStateNote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playTvContinuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        neLivePlayer.pause();
        llNetState.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses without counting it as a manual stop and shows the overlay with decoded texts.
     * continuePlay later decides by the button text what a tap does.
     */
    private void pauseTip(){
        playerPause(false);
        playTvStateNote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playTvContinuePlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        llNetState.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses the video and shows the play icons. manualStop records the stop so wifiConnect will
     * not resume the video.
     */
    private void playerPause(boolean manualStop) {
        if (neLivePlayer == null ) return;
        neLivePlayer.pause();
        ivVideoPlay.setVisibility(View.VISIBLE);
        ivVideoPlayButton.setImageResource(R.drawable.btn_video_play);
        if (manualStop) {
            MBAAccountHelper.setKeDetailManualStopPlay(true);
        }
    }

    /**
     * Starts the promotional video only while the screen is resumed and a player exists.
     * Background playback in MBAPlayer is paused first. After a completion the player is rebuilt
     * through initVideoPlayer; then prepareAsync and start run on the current instance and the
     * surface is attached again.
     */
    private void playerStart() {
        if (neLivePlayer == null||!isOnResume) {
            return;
        }
        //停止后台播放器
        if (mbaPlayer.isPlaying()) {
            mbaPlayer.pause();
        }
        // initVideoPlayer returns early for a non-null player, so the field is cleared first to
        // force a new instance. isCompletion is never reset, so each later start rebuilds the
        // player, and onPrepared no longer pauses after preparing.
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

    /**
     * Hides the AI-tutor icon and its indicator when the config or its tutor entry is missing, or
     * when getAIShow equals the decoded off value. Otherwise both show, and the click URL is the
     * tutor URL, with a decoded separator and normal_title added when a title exists. A tap
     * requires login and then dispatches the URL as ad data.
     */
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

    //顶部图片与轮播图
    private void setBanner(List<String> list, String imageUrl) {
        // The top image always loads. With images the banner shows and the top image hides;
        // without them it is the other way round.
        ImageLoader.load(imageUrl).placeholder(R.drawable.ic_placeholder).into(ivTopImage);
        if (list != null && list.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            constraint_layout.setVisibility(View.VISIBLE);
            bannerList.clear();
            banner.setBannerParam(list, 0);
            ivTopImage.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.GONE);
            constraint_layout.setVisibility(View.GONE);
            ivTopImage.setVisibility(View.VISIBLE);
        }
    }

    //底部按钮栏显示与隐藏
    private void setBottomShow(boolean show) {
        if (show) {
            bottomLayoutShow = true;
            llBottonPay.setVisibility(View.VISIBLE);
        } else {
            bottomLayoutShow = false;
            llBottonPay.setVisibility(View.GONE);
        }
    }

    //底部按钮样式
    private void setBottomStyle(int style) {
        // Applies one numbered layout of the pay bar: which of the end-time, buy, study,
        // VIP-listen and group-book views show, and their sizes, colours and corners. Each style
        // sets only the attributes it needs, so text colour, text size, bold and enabled state
        // left by an earlier style stay in place. Numbers not listed change nothing.
        Paint tp = tvVipListen.getPaint();
        // A 4 dp corner radius, converted to pixels.
        int cornerRadius = MBADimension.dip2px(4.0F);
        int mianColor[] = new int[]{ContextCompat.getColor(activity, R.color.main_color_light), ContextCompat.getColor(activity, R.color.main_color_dark)};
        int repairsColor[] = new int[]{ContextCompat.getColor(activity, R.color.button_color_333), ContextCompat.getColor(activity, R.color.button_color_012)};
        switch (style) {
            // Deposit layout: the buy and VIP-listen buttons side by side, with the buy text taken
            // from a decoded value.
            case 15:
                tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvEndTime.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.VISIBLE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(15);
                tvVipListen.setTextSize(15);
                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));

                GradientDrawableHelper.whit(tvBuy)
                        .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, repairsColor)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, mianColor)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);

                break;

            // Buy, group-book and VIP-listen buttons, which setIsVipFreeListen uses for non-VIPs
            // with a joinable group booking.
            case 8:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.VISIBLE);
                tvGroupBook.setVisibility(View.VISIBLE);
                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));
                tvVipListen.setTextSize(15);
                // tp is the VIP-listen button's paint, so fake bold affects only that button and
                // stays until another style changes it.
                tp.setFakeBoldText(true);

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_red)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvGroupBook)
                        .setColor(R.color.color_green)
                        .setCornerRadius(0, 0, 0, 0);
                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, mianColor)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);

                break;
            // The VIP-listen button alone, with all four corners rounded.
            case 7:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.VISIBLE);
                tvVipListen.setTextSize(18);
                tp.setFakeBoldText(false);
                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));

                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, mianColor)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);

                break;
            // A single outlined red buy button, used together with a disabled buy button for
            // bought or closed states.
            case 6:
                tvEndTime.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(18);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.color_red));

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_red_line)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            // The study button alone, used once the user can study.
            case 1:
                tvEndTime.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvStudy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(18);

                GradientDrawableHelper.whit(tvStudy)
                        .setColor(R.color.main_color)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            // End time, buy and study. The study button turns grey and disabled when canPlay finds
            // no material with a source. Nothing here turns it back on, so it stays disabled
            // through later calls.
            case 2:
                tvEndTime.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.main_color));

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_drawable_white2)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                if(canPlay()){
                    GradientDrawableHelper.whit(tvStudy)
                            .setColor(R.color.main_color)
                            .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                }else{
                    //不可学习时禁用学习按钮
                    tvStudy.setEnabled(false);
                    GradientDrawableHelper.whit(tvStudy)
                            .setColor(R.color.color_gray)
                            .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                }

                break;
            // Same as style 2, but with the red outlined buy button.
            case 3:
                tvEndTime.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.color_red));

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_red_line)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                if(canPlay()){
                    GradientDrawableHelper.whit(tvStudy)
                            .setColor(R.color.main_color)
                            .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                }else{
                    //不可学习时禁用学习按钮
                    tvStudy.setEnabled(false);
                    GradientDrawableHelper.whit(tvStudy)
                            .setColor(R.color.color_gray)
                            .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                }
                break;
            // End time and a single buy button in the main colour.
            case 4:
                tvEndTime.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(18);

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.main_color)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            // End time and a single red outlined buy button.
            case 5:
                tvEndTime.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(18);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.color_red));

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_red_line)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            // Group-book and VIP-listen buttons for VIPs with the eight-discount benefit. The end
            // time shows only once an expiry has been seen, and then try-listen is hidden.
            case 12:
                if (isexpire) {
                    tvEndTime.setVisibility(View.VISIBLE);
                    tvTryListen.setVisibility(View.GONE);
                } else {
                    tvEndTime.setVisibility(View.GONE);
                }
                tvStudy.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.VISIBLE);
                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));
                tvVipListen.setTextSize(15);
                tp.setFakeBoldText(true);

                GradientDrawableHelper.whit(tvGroupBook)
                        .setColor(R.color.color_green)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, mianColor)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                break;
            // A grey, disabled study button alone. The group-book view keeps whatever visibility
            // it had.
            case 13:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvStudy.setEnabled(false);
                GradientDrawableHelper.whit(tvStudy)
                        .setColor(R.color.color_gray)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);

                break;
            // The group-book button alone, used once the user has joined a booking.
            case 9:
                tvEndTime.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.VISIBLE);
                tvGroupBook.setTextSize(18);

                GradientDrawableHelper.whit(tvGroupBook)
                        .setColor(R.color.color_green)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            // A single buy button in the main colour. The group-book view keeps whatever
            // visibility it had.
            case 0:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvBuy.setTextSize(18);

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.main_color)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            // A single highlighted buy button, used when an activated package is present.
            case 14:
                tvTryListen.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.button_color_yellow));
                tvBuy.setTextSize(18);
                tp.setFakeBoldText(true);
                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.button_color_select)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            // A deposit buy button alone. The end time shows when charge_type equals a decoded
            // value, which setColumnBottom sets when any SKU has a duration.
            case 16:
                tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if(charge_type.equals( StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    tvEndTime.setVisibility(View.VISIBLE);
                    tvTryListen.setVisibility(View.GONE);
                }else{
                    tvEndTime.setVisibility(View.GONE);
                }

                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(18);
                GradientDrawableHelper.whit(tvBuy)
                        .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, repairsColor)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            // A deposit buy button next to the study button, with the end time shown.
            case 17:
                tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvEndTime.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.button_color_yellow));
                GradientDrawableHelper.whit(tvBuy)
                        .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, repairsColor)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvStudy)
                        .setColor(R.color.main_color)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                break;
            case 18:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));
                tvVipListen.setTextSize(15);
                tp.setFakeBoldText(true);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));
                GradientDrawableHelper.whit(tvBuy)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, mianColor)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            // Buy and group-book buttons. After an expiry has been seen, the end time shows and
            // the buy text switches to a decoded value.
            case 10:
                if (isexpire) {
                    tvEndTime.setVisibility(View.VISIBLE);
                    tvTryListen.setVisibility(View.GONE);
                    tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else tvEndTime.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.VISIBLE);

                tvBuy.setTextSize(14);
                tvGroupBook.setTextSize(14);

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_red)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvGroupBook)
                        .setColor(R.color.color_green)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                break;
            // Buy and VIP-listen buttons for non-VIPs with a VIP benefit and no deposit.
            case 11:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.VISIBLE);

                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));
                tvVipListen.setTextSize(15);
                tp.setFakeBoldText(true);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.button_color_black));

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.button_color_viplisten)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, mianColor)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                break;
        }
    }

    /**
     * Shows the price and the original price. A non-zero countdown in seconds uses the discount
     * colours and background and starts the countdown in milliseconds, so 3600 becomes 3,600,000.
     * When the countdown ends, the plain layout returns. An empty original price hides that text
     * but keeps its space (INVISIBLE).
     */
    private void setDiscountData(final String originPrice, final String price, long cutdownTime) {
        tvOriginalPrice.setVisibility(MBAStringUtils.isEmpty(originPrice) ? View.INVISIBLE : View.VISIBLE);
        if (cutdownTime == 0) {

            clCountDownView.setVisibility(View.GONE);
            clDiscount.setBackground(null);

            setPrice(price, 2131099866);
            tvOriginalPrice.setText(MBAViewUtil.setTextStyle1(activity, MBAStringUtils.numFormatZero(originPrice), 2131099722, 11, 13));

        } else {
            setPrice(price, 2131100321);
            tvOriginalPrice.setText(MBAViewUtil.setTextStyle1(activity, MBAStringUtils.numFormatZero(originPrice), 2131099739, 11, 13));

            clDiscount.setBackgroundResource(2131232132);

            clCountDownView.setVisibility(View.VISIBLE);
            countdownView.start(cutdownTime * 1000);

            countdownView.setOnCountdownEndListener(new CountDownTimeView.OnCountdownEndListener() {
                @Override
                public void end() {

                    tvPrice.setText(MBAStringUtils.numFormatZero(originPrice));

                    clCountDownView.setVisibility(View.GONE);
                    clDiscount.setBackground(null);
                    setPrice(price, 2131099866);
                    tvOriginalPrice.setText(MBAViewUtil.setTextStyle1(activity, MBAStringUtils.numFormatZero(originPrice), 2131099722, 11, 13));

                }
            });
        }
    }

    /**
     * Shows the distribution percentage badge when disModel has one, and remembers that for
     * fullScreenShow. It then sizes the top image: half the screen width high without a
     * promotional video, 9/16 of the width with one. A 1080 px wide screen gives 540 or 607 px.
     * With a video, the player is created and the banner hidden.
     */
    private void setDisData() {
        if (disModel != null && !MBAStringUtils.isEmpty(disModel.getDistribution_percent())) {
            hasDisModel = true;
            tvAutoDis.setVisibility(View.VISIBLE);
            tvAutoDis.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}) + disModel.getDistribution_percent());
        } else {
            hasDisModel = false;
            tvAutoDis.setVisibility(View.GONE);
        }
        ConstraintLayout.LayoutParams params;
        int screenWidth = MBADimension.getScreenWith();
        if (MBAStringUtils.isEmpty(promotionalVideoUrl)) {
            params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 2);
            // Rebinds ivTopImage to another view id, so the layout params set below, and later
            // image loads, go to that view.
            ivTopImage = (ImageView) activity.findViewById(R.id.ke_course_detail_top_image);
            clVideoParent.setVisibility(View.GONE);
        } else {
            params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 9 / 16);
            initVideoPlayer();
            banner.setVisibility(View.GONE);
            ivTopImage.setVisibility(View.VISIBLE);
        }
        ivTopImage.setLayoutParams(params);
    }

    /**
     * Chooses the bottom layout for an item that is neither bought nor closed. It checks in order:
     * an activated package (14), a joined group booking (9), a joinable group booking (7, 8, 12 or
     * 10 by VIP state), then the VIP and deposit combinations without group booking. Each branch
     * sets the button texts before applying its style.
     */
    private void setIsVipFreeListen(CourseGroupBook gb) {
        if (activatePackageId != null) {
            tvBuy.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            setBottomStyle(14);
            return;
        }
        if (gb != null && !TextUtils.isEmpty(gb.getHas_gb_id())) {
            hasGroupBookId = gb.getHas_gb_id();
            tvGroupBook.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            setBottomStyle(9);
            tvGroupBook1.setVisibility(View.GONE);
            return;
        }
        if (gb != null && gb.getConfig() != null && !TextUtils.isEmpty(gb.getConfig().getGid())) {
            groupBookPrice = gb.getConfig().getPrice();
            groupBookGid = gb.getConfig().getGid();
            hasGroupBookId = null;
            tvGroupBook1.setVisibility(View.VISIBLE);
            tvGroupBook.setText(CourseStringUtil.getMoney(groupBookPrice) + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The buy text is totalMoney rounded by stingToTwoPoint and then formatted by
            // getMoney. totalMoney is the float price as a string, for example "99.0".
            tvBuy.setText(CourseStringUtil.getMoney(MBAStringUtils.stingToTwoPoint(totalMoney)) + StringFog.decrypt(new byte[]{},
                    new byte[]{}));

            if (isKeVip && isVipFreeListen){
                tvVipListen.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                setBottomStyle(7);
                return;
            }

            if (!isKeVip && (isVipFreeListen || isEightDiscount)){
                if (isVipFreeListen){
                    tvVipListen.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                }else {
                    tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                setBottomStyle(8);
                return;
            }

            if (isKeVip && isEightDiscount) {
                tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                setBottomStyle(12);
                return;
            }


            setBottomStyle(10);
            return;
        }

        // A non-VIP with a free-listen or discount benefit gets style 15 with a deposit and style
        // 11 without one.
        if (!isKeVip && (isVipFreeListen || isVipDiscount)) {
            tvBuy.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            if (isVipFreeListen) {
                tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

            }else{
                tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (isDeposit) {
                setBottomStyle(15);
            } else {
                setBottomStyle(11);
            }
        } else if (isKeVip && isVipFreeListen) {
            // For a VIP with free listening, try-listen is hidden and only the VIP button shows
            // (style 7).
            tvTryListen.setVisibility(View.GONE);
            tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

            setBottomStyle(7);
        } else if (isKeVip && isEightDiscount) {
            tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (isDeposit) {
                setBottomStyle(16);
            }else if (isexpire){
                tvBuy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                setBottomStyle(4);
            } else {
                setBottomStyle(7);
            }
        }  else {
            // No VIP benefit applies: deposit style 16, the expired style 4, or the plain buy
            // style 0.
            if (isDeposit) {
                setBottomStyle(16);
            }else if (isexpire){
                tvTryListen.setVisibility(View.GONE);
                tvBuy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));

                setBottomStyle(4);
            } else {
                tvBuy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));

                setBottomStyle(0);
            }
        }
    }

    /**
     * Bottom bar based on an expiry flag. When expired with isTemplate, it shows study (style 1)
     * with a text chosen by whether a play position is stored; when expired without it, a disabled
     * study button (13). Otherwise it stops for package pages, shows a disabled buy for isBuy, a
     * plain buy for isdelect, or applies the VIP and group rules.
     */
    private void setCourseBottom(boolean isexpire, boolean isTemplate, boolean isBuy, boolean isdelect, CourseGroupBook gb) {
        setBottomShow(true);
        tvGroupBook1.setVisibility(View.GONE);
        if (isexpire) {
            if (isTemplate) {
                PlayPositionModel positionModel = PlayPositionModel.queryCourseById(datailView.getCid());
                if (positionModel == null){
                    tvStudy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                }else {
                    tvStudy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));

                }
                setBottomStyle(1);
            } else {
                tvStudy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                setBottomStyle(13);
            }
        } else {
            if (isFromPackage()) {
                return;
            } else if (isBuy) {
                tvBuy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                tvBuy.setEnabled(false);
                setBottomStyle(6);
            } else if (isdelect) {
                setBottomStyle(0);
                tvBuy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            } else {
                setIsVipFreeListen(gb);
            }
        }
    }

    /**
     * Main bottom-bar decision for courses and columns. It first scans every SKU: deposit info
     * sets isDeposit, and a duration switches charge_type. It shows the gift button when gift SKUs
     * exist and the item is not closed, then branches on the expiry, the isTemplate and bought
     * flags, and the closed, activated-package, activate-type and threshold states. It finishes by
     * recording the start-study prompt.
     */
    private void setColumnBottom(int activate_type, boolean isTemplate, boolean is_buy, boolean is_delect, boolean is_upper_threshold,
                                 CourseGroupBook groupBook, List<CourseSkuModel> modelList, IsexpireBean isexpire, List<CourseSkuModel> list, String activatePackageId) {

        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDeposit_info() != null) {
                    isDeposit = true;
                }
                if (!TextUtils.isEmpty(list.get(i).getSku_duration())) {
                    charge_type = StringFog.decrypt(new byte[]{},
                            new byte[]{});
                }
            }
        }
        tvGroupBook1.setVisibility(View.GONE);
        setBottomShow(true);
        // More than one SKU means the user must choose, so is_upper_threshold leads to the plain
        // buy style only for items with at most one SKU.
        boolean isSkuList = list != null && list.size() > 1;
        if (!is_delect && modelList != null && modelList.size() > 0) {
            tvGift.setVisibility(View.VISIBLE);
        } else {
            tvGift.setVisibility(View.GONE);
        }
        // An expiry date exists, so the end text is set and isexpire latches true. An isexpire
        // value of 1 leads to the closed style 5 or to setIsVipFreeListen. Any other value shows
        // the study button with style 3, 17 or 2.
        if (isexpire != null && !MBAStringUtils.isEmpty(isexpire.getExpire())) {
            if (isFromPackage()) return;

            this.isexpire = true;
            tvEndTime.setText(isexpire.getExpire() + StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // 有过期时间
            if (isexpire.getIsexpire() == 1) {
                tvEndTime.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                if (is_delect) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvBuy.setEnabled(false);
                    setBottomStyle(5);
                } else {
                    setIsVipFreeListen(groupBook);
                }
            } else {
                // The study text depends on whether a play position is stored for this cid.
                PlayPositionModel positionModel = PlayPositionModel.queryCourseById(datailView.getCid());
                if (positionModel == null){
                    tvStudy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                }else {
                    tvStudy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                }
                if (is_delect) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvBuy.setEnabled(false);
                    setBottomStyle(3);
                } else {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvBuy.setEnabled(true);
                    if (isDeposit) {
                        setBottomStyle(17);
                    } else {
                        setBottomStyle(2);
                    }
                }
            }
        } else {
            // No expiry date. With isTemplate, study style 1 or the disabled 13 is chosen by
            // is_buy and canPlay; without it, the closed, package, activate and threshold rules
            // below apply.
            if (isTemplate) {
                if (is_buy) {
                    PlayPositionModel positionModel = PlayPositionModel.queryCourseById(datailView.getCid());
                    if (positionModel == null) {
                        tvStudy.setText(StringFog.decrypt(new byte[]{},
                                new byte[]{}));
                    } else {
                        tvStudy.setText(StringFog.decrypt(new byte[]{},
                                new byte[]{}));

                    }
                    if (canPlay()) {
                        setBottomStyle(1);
                    } else {
                        setBottomStyle(13);
                    }

                } else {
                    tvStudy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    setBottomStyle(13);
                }
            } else {
                if (isFromPackage()) return;
                if (is_delect) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvBuy.setEnabled(false);
                    setBottomStyle(6);
                } else if (activatePackageId != null) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    setBottomStyle(14);
                } else if (activate_type == 1) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    setBottomStyle(18);
                } else if (is_upper_threshold && !isSkuList && activate_type != 1) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));

                    setBottomStyle(0);
                } else {
                    setIsVipFreeListen(groupBook);
                }
            }
        }

        // 记录当前课程已显示过开始学习
        if (isTemplate) {
            // For isTemplate items with playable material, the start-study prompt is shown if this
            // cid is not yet stored. When the study text equals a decoded value, the cid is stored
            // right away, so the prompt is not shown on later loads.
            if (canPlay()) {
                isShowStartStudy();

                String studyText = tvStudy.getText().toString();
                String showStartStudy = MBAAccountHelper.getShowStartStudy();
                if (studyText.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{})) && showStartStudy.indexOf(cid) == -1) {
                    MBAAccountHelper.setShowStartStudy(MBAAccountHelper.getShowStartStudy()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + cid);
                }
            }
        }
    } //是否已播放，网络改成wifi时判断使用


    /**
     * Gives the chapter list a minimum height of screen height minus toolbar, pay bar and 350 dp.
     * A 2000 px screen with a 150 px toolbar, a 140 px bar and 3× density gives 2000 − 150 − 140 −
     * 1050 = 660 px. The bar's height reads 0 until it has been laid out.
     */
    private void setKeListHight(){
        int keScreenHight = MBADimension.getScreenHight();
        int keToolBarHight = ToolBarManager.with(activity).getToolbarHight();
        int keButtomHight = llBottonPay.getHeight();
        recyclerCourseList.setMinimumHeight(keScreenHight-keToolBarHight-keButtomHight- MBADimension.dip2px(350));
    }
    //底部视图赋值
    private void setPackageBottom(boolean isBuy, boolean isMarket, boolean lifetimeBuy, boolean isSubscribeBuy,CourseGroupBook book,List<CourseSkuModel> list) {
        // Package bottom bar. dealColumnData passes hasBuy as isBuy, isBegin as isMarket,
        // isSoldOut as lifetimeBuy and isFree as isSubscribeBuy. Bought: the bar is hidden for
        // isMarket, otherwise it shows a disabled buy button. Not bought: lifetimeBuy gives
        // disabled style 6, isSubscribeBuy gives a buy text chosen by SKU count (style 16 with a
        // deposit), and anything else applies the VIP and group rules.
        tvGroupBook1.setVisibility(View.GONE);
        boolean isMore = (list != null && list.size() > 1);
        if (isBuy) {   //购买
            if(isMarket) {// 关闭报名
                setBottomShow(false);
            } else{
                setBottomShow(true);
                tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvBuy.setEnabled(false);
                setBottomStyle(0);
            }
        } else {
            setBottomShow(true);
            if (lifetimeBuy) {
                tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvBuy.setEnabled(false);
                setBottomStyle(6);
            } else if (isSubscribeBuy) {  //订阅
                if (isMore) tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                else tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

                if(isDeposit){//定金模式
                    setBottomStyle(16);
                } else {
                    setBottomStyle(0);
                }
            } else {
                setIsVipFreeListen(book);
            }
        }
    }

    /**
     * An empty price shows a decoded text. Otherwise the formatted price is styled with the given
     * colour resource and sizes 16 and 24.
     */
    private void setPrice(String price,int type) {
        if (MBAStringUtils.isEmpty(price)) {
            tvPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvPrice.setText(MBAViewUtil.setTextStyle(this.activity, MBAStringUtils.numFormatZero(price), type, 16, 24));

        }
    }

    //跟随滚动位置选中tab
    private void setSelectTab() {
        // Picks tab 1 when the chapter list is visible, tab 0 when the intro web view is, and tab
        // 2 otherwise if that tab exists. The chapter list is checked first, so it wins when both
        // are visible.
        if (isClickTab) {//章节、简介、大纲点击
            isClickTab = false;
            return;
        }
        if (recyclerCourseList != null && MBAViewUtil.checkIsVisible(recyclerCourseList)) {
            tabLayout.setCurrentTab(1);
        } else if (mWebView != null && MBAViewUtil.checkIsVisible(mWebView)) {
            tabLayout.setCurrentTab(0);
        } else {
            if (mTabEntities.size() > 2) {
                tabLayout.setCurrentTab(2);
            }
        }
    }

    //签到
    private void setSignInData(SignInModel data) {
        // Creates a new sign-in view with the data each time; what it shows is decided inside
        // CourseSignView.
        new CourseSignView(this.activity).setData(data);
    }

    /**
     * Shows the content tags and up to four activity tags from the bean for the current type. Null
     * content tags hide that layout and return early, leaving the activity tags as they were.
     * Callers pass countDownTime == 0, so discount styling is on while a countdown runs.
     */
    private void setTagColors(boolean is_already_buy) {
        List<KeTagColorModel> tags = null;
        List<KeTagColorModel> keActiveTags= null;
        if (1 == datailView.getType()) {
            tags = courseBean.getData().getCourse_detail().getContent_tags();
            keActiveTags = courseBean.getData().getCourse_detail().getActive_tags();
        } else if (2 == datailView.getType()) {
            tags = columnBean.getData().getColumn_detail().getContent_tags();
            keActiveTags = columnBean.getData().getColumn_detail().getActive_tags();
        } else if (3 == datailView.getType()) {
            tags = packageBean.getData().getPackage_detail().getContent_tags();
            keActiveTags = packageBean.getData().getPackage_detail().getActive_tags();
        }

        if (tags == null){
            id_flowlayout.setVisibility(View.GONE);
            return;
        } else {
            id_flowlayout.setVisibility(View.VISIBLE);
            id_flowlayout.setAdapter(tags);
        }
        if (keActiveTags == null){
            flowActivity.setVisibility(View.GONE);
        } else {
            flowActivity.setVisibility(View.VISIBLE);
            List<KeTagColorModel> newTags = new ArrayList<>();
            // Keeps at most the first four; six tags give indexes 0 to 3.
            for (int i = 0; i < keActiveTags.size(); i++) {
                if (i<4)newTags.add(keActiveTags.get(i));
            }
            flowActivity.setIsDiscount(!is_already_buy);
            flowActivity.setAdapter(newTags);
        }
    }


    ///大纲列表赋值

    private void setTaskList(List<CourseDetailTaskList> taskList) {
        //如果已经加载过一次了，就可直接加载，不需要重新加载了
        if (mTabEntities.size()>0) return;
        // Builds the tabs once: two fixed tabs, plus a third tab and the task list when tasks
        // exist. Later calls return early because mTabEntities is no longer empty. Tapping a task
        // opens a route with its question id and a true flag.
        mTabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}),0,0));
        mTabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}),0,0));
        if (taskList != null && taskList.size() > 0) {
            View ll_question_title = this.activity.findViewById(R.id.ll_question_title);
            TextView tv_question_title = ll_question_title.findViewById(R.id.tv_listen_seddoc_name);
            tv_question_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ll_question_title.setVisibility(View.VISIBLE);
            recyclerViewTask = this.activity.findViewById(R.id.recycle_view_task);
            recyclerViewTask.setFocusable(false);
            recyclerViewTask.setVisibility(View.VISIBLE);
            CourseDetailTaskListAdapter taskListAdapter = new CourseDetailTaskListAdapter();
            recyclerViewTask.setLayoutManager(new LinearLayoutManager(this.activity));
            recyclerViewTask.setAdapter(taskListAdapter);
            taskListAdapter.setDataList(taskList);
            mTabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}),0,0));

            taskListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Map<String,Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),taskListAdapter.getDataList().get(position).getQuestion_id());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),true);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
                }
            });
        }
        //刷新Tablayout
        tabLayout.setTabData(mTabEntities);
        // Registers this presenter for onTabSelect after the tab data is set.
        tabLayout.setOnTabSelectListener(this);
    }


    //活动样式
    private void setVipContent(String vip_discount) {
        // Shows the VIP offer strip. For a VIP with the eight-discount benefit, or a non-VIP with
        // the discount benefit, the text is a decoded prefix plus vip_discount. It is sized 14 sp
        // up to a decoded marker, 12 sp for the marker character and 18 sp after it. A VIP without
        // the eight-discount benefit gets no strip.
        if (isKeVip){
            if (isEightDiscount){
                llVipOpen.setVisibility(View.VISIBLE);
                String content = StringFog.decrypt(new byte[]{}, new byte[]{}) + vip_discount;
                int index = content.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                AbsoluteSizeSpan boldSpan = new AbsoluteSizeSpan(MBADimension.sp2px(14));
                builder.setSpan(boldSpan,0,index,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(MBADimension.sp2px(12));
                builder.setSpan(unitSpan,index,index+1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(MBADimension.sp2px(18));
                builder.setSpan(absoluteSizeSpan,index+1,content.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvVipPrice.setText(builder);
                tvNowOpenVip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else{
                llVipOpen.setVisibility(View.GONE);
            }
        } else if (isVipFreeListen){
            // A non-VIP with free listening sees a fixed decoded text instead of a price.
            llVipOpen.setVisibility(View.VISIBLE);
            tvVipPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else if(isVipDiscount){
            llVipOpen.setVisibility(View.VISIBLE);
            String vip = StringFog.decrypt(new byte[]{}, new byte[]{}) + vip_discount;
            int index = vip.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
            SpannableStringBuilder builder = new SpannableStringBuilder(vip);
            AbsoluteSizeSpan boldSpan = new AbsoluteSizeSpan(MBADimension.sp2px(14));
            builder.setSpan(boldSpan,0,index,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(MBADimension.sp2px(12));
            builder.setSpan(unitSpan,index,index+1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(MBADimension.sp2px(18));
            builder.setSpan(absoluteSizeSpan,index+1,vip.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvVipPrice.setText(builder);
        }else{
            llVipOpen.setVisibility(View.GONE);
        }
    }






    /**
     * Runs after signup or payment. It asks for signup options when the loaded detail wants the
     * form, and otherwise goes straight to phone binding.
     */
    private void showUserEditPop(boolean isPaySuccess) {
        if( isShowUserEditPop()){
            getSignupOption(isPaySuccess);
        } else {
            goBindMobile(isPaySuccess,null);
        }
    }

    /**
     * need_fill 1 shows the form anchored to the bottom bar, and closing it sends the entered key
     * to goBindMobile without the gift path. After a payment, the post-payment route also opens at
     * once rather than after the form closes. Any other need_fill value goes to goBindMobile.
     */
    private void signUpPopShow(SignOptionsModel bean,boolean isPaySuccess) {
        if (bean.getNeed_fill() == 1) {//弹出信息填写框
            InfoSettingHelper.with(this.activity).setModel(bean.getFill()).show(activity.findViewById(R.id.ll_ke_detail_bottom)).setOnPopDismissListener(new InfoSettingHelper.OnPopDismissListener() {
                @Override
                public void dismiss(String key) {
                    goBindMobile(false,key);
                }
            });
            if (!isPaySuccess) return;
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            if (activityLogo != null) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityLogo.getImage());
            }
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),getType());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else {
            goBindMobile(isPaySuccess, null);
        }
    }

    //报名
    private void signupPackageCourse(final PackageListItemModel model) {
        // Signs the user up for one package member, sending the member's type with a decoded
        // substring removed, then opens its detail. Error code 2021002 reloads the package detail
        // instead.
        final String subcid = model.getCid();  //赋值cid
        String type = model.getType().replace(StringFog.decrypt(new byte[]{}, new byte[]{}),"");  //赋值类型
        //报名
        BeanContext.getBean(CourseService.class).signupPackageCourse(datailView.getCid(), subcid, type,
                new MBAUICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, Boolean isNetData) {
                        gotoDetail(model);
                    }

                    @Override
                    public void onFailure(int errorStatus, String msg) {
                        MBAToast.show(msg);
                        if (errorStatus == 2021002){
                            getDetailData(datailView.getCid());
                        }
                    }
                });
    }



    /**
     * 跳转到vip开通页
     */
    private void skipToVipOpen() {
        // Records the type and cid as the VIP entrance before opening the VIP route with a fixed
        // decoded parameter.
        MBAAccountHelper.setVipFromEntrance(getType(),datailView.getCid());
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }


    //存储课程列表目录
    private void synoLocalColumnListData(){
        // Saves the chapter list only when the material playing now belongs to this item.
        if (isLocalCourse()){
            saveDataList();
        }
    }

    private void synoLocalData(){
        // Saves the serialised bean as the playing course only when the material playing now
        // belongs to this page.
        if (isLocalCourse()){
            KePlayDataHelper.saveCurPlayCourse(getDataBean());
        }
    }



    /**
     * Formats seconds as hours and minutes with decoded units, or returns a decoded fallback when
     * both are 0. Above 3600 s the minutes come from the remainder and count as 0 when that
     * remainder is 60 s or less; at 3600 s or below only minutes count. So 5430 gives 1 and 30,
     * 3650 gives 1 and 0, 3600 gives 0 and 60, and 59 gives the fallback.
     */
    private String timeUtils(int time) {
        long second = time % 3600;
        long hour;
        if (time > 3600) {
            hour = time / 3600;
        } else {
            hour = 0;
        }
        long minute;
        if (time > 3600) {
            if (second == 0 || second <= 60) {
                minute = 0;
            } else {
                minute = second / 60;
            }
        } else {
            minute = time / 60;
        }
        if (hour == 0 && minute == 0) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return hour + StringFog.decrypt(new byte[]{}, new byte[]{}) + minute + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    /**
     * Hides the overlay and resumes only when playback had started and the user did not stop it by
     * hand.
     */
    private void wifiConnect() {
        llNetState.setVisibility(View.GONE);
        if (!MBAAccountHelper.isKeDetailManualStopPlay() && isAlreadyPlay){
            playerStart();
        }
    }
    /**
     * True when any material in the loaded chapters has a non-empty source. It scans every chapter
     * on each call.
     */
    public boolean canPlay() {
        List<MaterialListModel> list = new ArrayList<>();

        List<ColumnListModel> datas = keCoursListadapter.getDataList();
        for (ColumnListModel columnListModel : datas) {
            List<MaterialListModel> materialList = columnListModel.getMaterial_list();
            for (MaterialListModel t: materialList) {
                if (!TextUtils.isEmpty(t.getSource())) {//有视频的时候
                    list.add(t);
                }
            }
        }
        return list.size() > 0;
    }

    public void cancelCountDown() {
        CountDownTimeView countdownView = this.countdownView;
        if (countdownView != null) {
            countdownView.cancelCountDownTimer();
        }
    }

    /**
     * For logged-in users, records an event and opens the collect pop, then switches the icon to
     * filled or outline depending on the pop's result.
     */
    public void clickToCollect(){
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        ClickEventHelper.clickSelectCollectPopShow(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MyCollectAddPopHelper.with(activity)
                .setParam(datailView.getCid(), getType())
                .show().setOnHasCollectListener(isCollect -> {
            if (isCollect){
                ivCollect.setImageResource(R.mipmap.icon_collect_fill_yellow);
            }else {
                ivCollect.setImageResource(R.mipmap.icon_collect_line_white);
            }
        });
    }

    public void closeWXBingPopup() {
        CourseBingWXPopHelper bingWXPopHelper = this.bingWXPopHelper;
        if (bingWXPopHelper != null) {
            bingWXPopHelper.dismiss();
        }
    }

    /**
     * The overlay button's text decides the action. One decoded text starts an activity for a
     * decoded intent action. Any other text turns off the network-change notice, hides the overlay
     * and starts the video.
     */
    public void continuePlay() {
        if (TextUtils.equals(playTvContinuePlay.getText().toString(),
                StringFog.decrypt(new byte[]{}, new byte[]{}))){
            activity.startActivity(new Intent(StringFog.decrypt(new byte[]{}, new byte[]{})));
        }else {
            MBAAccountHelper.setNoticeNetChange(false);
            llNetState.setVisibility(View.GONE);
            playerStart();
        }
    }

    /**
     * Picks where study resumes. A stored play position comes first. Otherwise, when latest is 0,
     * the first chapter that has materials is used, and if none has materials, empty ids are
     * passed on. Failing both, the detail's latest course and material are used.
     */
    public void continueStudy() {
        PlayPositionModel lastPlayMaterial = PlayPositionModel.getLastPlayMaterial(datailView.getCid(),
                datailView.getType());
        String courseId;
        String materialId;
        if (lastPlayMaterial != null) {
            courseId = lastPlayMaterial.getCourseId();
            materialId = lastPlayMaterial.getMaterialId();
        } else if (getDetailModel().getLatestInt() == 0) {
            //没有学习记录时，从第一个带资料的课程开始
            courseId = "";
            materialId = "";
            for (ColumnListModel model : keCoursListadapter.getDataList()) {
                if (model.getMaterial_list() != null && model.getMaterial_list().size() > 0) {
                    courseId = model.getId();
                    materialId = ((MaterialListModel) model.getMaterial_list().get(0)).getId();
                    break;
                }
            }
        } else {
            courseId = "" + getDetailModel().getLatest();
            materialId = getDetailModel().getLatest_material();
        }
        datailView.goPlay(courseId, materialId);
    }

    /**
     * Checks the plan state for the course or column model, using the more-menu popup.
     */
    public void createPlan() {
        keDataLoadHelper.isInPlan(activity, morePopupWindow, keDataLoadHelper.getDataModel(courseBean, columnBean));
    }

    /**
     * Buy-button handler keyed on the button's current text. Login comes first. One decoded text
     * pays for the first SKU as free, another signs up through the activated package, and a third
     * signs up to a class topic. Any other text opens the pay pop with a decoded order type.
     */
    public void clickBuy() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (!MBAAccountHelper.isLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        String type="";
        String text = tvBuy.getText().toString();
        //判断按钮显示文字是什么，然后确定类型
        if (TextUtils.equals(text, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            List<CourseSkuModel> list = getSkuList();
            if (list.size() > 0) {
                freePay(list.get(0));
            }
        } else if (TextUtils.equals(text, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
            // Courses send a different decoded type from columns and packages.
            if (courseBean!=null)
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
            BeanContext.getBean(CourseService.class)
                    .signupPackageCourse(activatePackageId, datailView.getCid(),
                            type, new MBAUICallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isCache, Boolean datas) {
                            // Switches the bar to study at once, before the reloaded detail
                            // arrives.
                            tvStudy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            setBottomStyle(1);
                            getDetailData(datailView.getCid());
                            showUserEditPop(false);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            MBAToast.show(msg);
                        }
                    });
        } else if (TextUtils.equals(text, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
            if (courseBean!=null)
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
            BeanContext.getBean(CourseService.class)
                    .classtopicapiv2Signup(type, datailView.getCid(), new MBAUICallback<JSONObject>() {
                        @Override
                        public void onSuccess(Boolean isCache, JSONObject dataObject) {
                            if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    dataObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                                datailView.getCourse();
                                getDetailData(datailView.getCid());
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            isBuying =false;
                            MBAToast.show(msg);
                            if (code==200503) {
                                getDetailData(datailView.getCid());
                            }

                        }
                    });
        }else {
            showPayPop(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Renders a loaded course. It builds the tabs, detects deposit SKUs and works out sold-out,
     * purchase and price state before setting the bottom bar. It then fills title, price, VIP
     * strip, tags, sale title, distribution badge, top-image size, learner count, class time and
     * duration. Finally it handles a pending group-booking payment and loads related courses.
     */
    public void dealCourseData(CourseBean course) {
        courseBean = course;
        CourseDetailModel detailModel = course.getData().getCourse_detail();
        setTaskList(course.getData().getCourse_detail().getTask_list());
        if (detailModel.getSku_list()!=null && detailModel.getSku_list().size()!=0){
            for (int i = 0; i < detailModel.getSku_list().size(); i++) {
                if (detailModel.getSku_list().get(i).getDeposit_info() != null) {
                    isDeposit = true;
                    break;
                }
            }
        }
        int isSigACT = course.getData().getSignup_class_topic();
        boolean isBegin = detailModel.getIs_begin() == 1;
        boolean isSoldOut = TextUtils.equals(detailModel.getSales_status(),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        boolean hasBuy = hasBuy();
        String price = detailModel.getPrice();
        float realPrice=0;
        // An empty price counts as 0, so the course is treated as free; "0.00" also parses to 0.
        if (!TextUtils.isEmpty(detailModel.getPrice())) {
             realPrice = Float.parseFloat(detailModel.getPrice());
        }
        tvGift.setVisibility(realPrice > 0 && !isSoldOut ? View.VISIBLE : View.GONE);
        // Float text such as "99.0", later rounded for the group-booking buy text.
        totalMoney = realPrice + "";
        boolean isFree = realPrice == 0;
        String packageId = course.getData().getCourse_detail().getActivatePackageId();

        // Passed by position: activate_type gets the class-topic signup flag, isTemplate gets
        // hasBuy, is_buy gets isBegin, is_delect gets isSoldOut and is_upper_threshold gets
        // isFree.
        setColumnBottom(isSigACT, hasBuy, isBegin, isSoldOut, isFree,
                course.getData().getGb_set(),
                course.getData().getCourse_detail().getSku_gift_list(),
                course.getData().getCourse_detail().getIsexpire(),
                course.getData().getCourse_detail().getSku_list(), packageId);
        keCoursListadapter.setPay(hasBuy);
        //顶部图片数据
        String image = detailModel.getImage();
        String title = detailModel.getTitle();
        keTitle = detailModel.getTitle();
        String original_price = detailModel.getOriginal_price();//市场价
        String vip_price = detailModel.getVip_price();//会员价
        String sale_title = detailModel.getSale_title();//限时优惠
        String learn_times = detailModel.getLearn_times();
        String content = detailModel.getIntro();
        String classtime = detailModel.getClasstime();
        int duration = detailModel.getDuration();
        long countDownTime = detailModel.getCoupon_countdown();

        loadUrl(content);
        ImageLoader.load(image)
                .placeholder(R.mipmap.no_image)
                .into(ivTopImage);
        tvTitle.setText(title);
        setVipContent(vip_price);//设置会员专享内容
        MBAAccountHelper.setPayGuide(MBAJsonUtils
                .objectToString(detailModel.getGuide_image()));
        setDiscountData(original_price, price, countDownTime);//设置优惠信息数据
        // Discount tag styling is on while a countdown is running.
        setTagColors(countDownTime == 0);

        if (!TextUtils.isEmpty(sale_title)) {
            tvSaleTitle.setText(sale_title);
            tvSaleTitle.setVisibility(View.VISIBLE);
        } else {
            tvSaleTitle.setVisibility(View.GONE);
        }
        disModel = detailModel.getDistribution_data();
        promotionalVideoUrl = detailModel.getPromotional_video();
        setDisData();
        tvLearnTimes.setText(learn_times + StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvKeNum.setText(classtime);
        // timeUtils returns the decoded fallback when hours and minutes are both 0, and that
        // result hides the duration and its divider.
        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(timeUtils(duration))) {
            tvKeDuration.setText(timeUtils(duration));
            tvKeDuration.setVisibility(View.VISIBLE);
            v_divider_2.setVisibility(View.VISIBLE);
        } else {
            tvKeDuration.setVisibility(View.GONE);
            v_divider_2.setVisibility(View.GONE);
        }
        groupBookPaySuccess();
        getHotSearch();
    }

    /**
     * Renders a loaded column or package. It caches isBegin, isSoldOut and hasBuy for
     * setColumnList and shows try-listen when showaudition is 1. Packages get setPackageBottom
     * here, while the column bottom bar comes later from setColumnList. It fills the same header
     * fields as dealCourseData, with a lesson count from the package's course total or from the
     * column's periods.
     */
    public void dealColumnData(ColumnDetailModel detailBean, String status, CourseGroupBook groupBook) {
        setTaskList(detailBean.getTask_list());
        isBegin=TextUtils.equals(status, StringFog.decrypt(new byte[]{}, new byte[]{}));
        String sales_status = detailBean.getSales_status();
        isSoldOut = TextUtils.equals(sales_status, StringFog.decrypt(new byte[]{}, new byte[]{}));
        hasBuy = hasBuy();
        String price = detailBean.getPrice();
        float realPrice0=0;
        if (!TextUtils.isEmpty(detailBean.getPrice())) {
            realPrice0 = Float.parseFloat(detailBean.getPrice());
        }
        tvGift.setVisibility(realPrice0 > 0 && !isSoldOut ? View.VISIBLE : View.GONE);
        totalMoney = realPrice0 + "";

        int showaudition = detailBean.getShowaudition();
        tvTryListen.setVisibility(showaudition==1?View.VISIBLE:View.GONE);
        boolean isFree = realPrice0 == 0;
        // Packages take their SKU list from packageBean, so the package detail must be loaded
        // before this runs.
        if (isPackage()) {
            setPackageBottom(hasBuy, isBegin, isSoldOut, isFree,
                    groupBook, packageBean.getData().getPackage_detail().getSku_list());
        } else {
            keCoursListadapter.setPay(hasBuy);
        }
        //顶部图片数据
        String image = detailBean.getImage();
        setBanner(detailBean.getImages(), image);
        String title = detailBean.getTitle();
        keTitle = detailBean.getTitle();
        String original_price = detailBean.getOriginal_price();//市场价
        String vip_price = detailBean.getVip_price();//会员价
        String sale_title = detailBean.getSale_title();//限时优惠
        String learn_times = detailBean.getLearn_times();
        String content = detailBean.getIntro();
        long countDownTime = detailBean.getCoupon_countdown();
        int duration = detailBean.getDuration();
        String periods = detailBean.getPeriods();
        loadUrl(content);
        tvTitle.setText(title);
        setVipContent(vip_price);//设置会员专享内容
        setDiscountData(original_price, price, countDownTime);//设置优惠信息数据
        setTagColors(countDownTime == 0);
        String guide_image = MBAJsonUtils
                .objectToString(detailBean.getGuide_image());
        //设置支付引导图
        MBAAccountHelper.setPayGuide(guide_image);

        // Unlike dealCourseData, an empty sale title leaves the view's visibility unchanged.
        if (!TextUtils.isEmpty(sale_title)) {
            tvSaleTitle.setText(sale_title);
            tvSaleTitle.setVisibility(View.VISIBLE);
        }
        disModel = detailBean.getDistribution_data();
        promotionalVideoUrl = detailBean.getPromotional_video();
        setDisData();
        tvLearnTimes.setText(learn_times + StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (isPackage()) {
            tvKeNum.setText(getDetailModel().getCourses() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvKeNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + periods
                    + StringFog.decrypt(new byte[]{}, new byte[]{})
            );
            if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(timeUtils(duration))) {
                tvKeDuration.setText(timeUtils(duration));
                tvKeDuration.setVisibility(View.VISIBLE);
                v_divider_2.setVisibility(View.VISIBLE);
            } else {
                tvKeDuration.setVisibility(View.GONE);
                v_divider_2.setVisibility(View.GONE);
            }
        }
        groupBookPaySuccess();
        getHotSearch();
    }

    /**
     * Serialises the course bean when one is loaded, else the column bean.
     */
    public String getDataBean() {
        if (this.courseBean != null) {
            return MBAJsonUtils.objectToString(this.courseBean);
        }
        return MBAJsonUtils.objectToString(this.columnBean);
    }

    public List<ColumnListModel> getDataList() {
        return this.keCoursListadapter.getDataList();
    }

    /**
     * Entry point for loading and reloading. The cid is stored first because getStudentComment,
     * getHotSearch and the coupon reload read the field. The type-specific request and five side
     * requests go out back to back, and their callbacks can return in any order.
     */
    public void getDetailData(String cid) {
        this.cid = cid;
        this.datailView.showLoading();
        if (1 == this.datailView.getType()) {
            getCourseDetail(cid);
        } else if (2 == this.datailView.getType()) {
            getColumnDetail(cid);
        } else if (3 == this.datailView.getType()) {
            getPackageList(cid);
        }
        getTrainingList(cid);
        getCouponList(cid);
        getBelongsPackage(cid);
        getStudentComment();
        getNewStudentData();
    }

    /**
     * Returns the package detail for type 3 once it is loaded, else the column detail, else null.
     * A course page has no column bean unless one was loaded, so it gets null.
     */
    public ColumnDetailModel getDetailModel() {
        if (isPackage() && this.packageBean != null) {
            return this.packageBean.getData().getPackage_detail();
        }
        if (this.columnBean != null) {
            return this.columnBean.getData().getColumn_detail();
        }
        return null;
    }

    /**
     * Pauses as a manual stop and clears the global video-playing flag.
     */
    public void onPause() {
        this.isOnResume = false;
        playerPause(true);
        MBAAccountHelper.setKeDetailVideoPlay(false);
    }

    @Override
    public void onOnlyCurrentComplete() {

    }

    @Override
    public void onGestureDown() {

    }

    @Override
    public void onGestureSingleClick() {

    }

    /**
     * A double tap only pauses, never starts; neLivePlayer must exist by then.
     */
    @Override
    public void onGestureDoubleClick() {
        if (this.neLivePlayer.isPlaying()) {
            playerPause(true);
        }
    }

    @Override
    public void onGestureUpdateVideoTime(int time) {

    }

    @Override
    public void onGestureRightTB(float interval) {

    }

    @Override
    public void onGestureLeftTB(float interval) {

    }


    /**
     * When the shared player starts a material, the promotional video pauses as a manual stop.
     */
    @Override
    public void onPlayStart(MaterialListModel model) {
        playerPause(true);
    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayCompletion() {

    }

    @Override
    public void onPlayError(int errorCode, int extra) {

    }

    @Override
    public void onPlayInfo(int what, int extra) {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayPrepared() {
        // The promotional video also pauses as a manual stop when the shared player has prepared.
        playerPause(true);
    }

    @Override
    public void onPlayPreparing() {

    }

    @Override
    public void onAdPlayStart() {

    }

    @Override
    public void onAdPlayComplete() {

    }

    @Override
    public void onCurrentPlayProgress(long currentTime, long currentBufferedTime, float percent, long speed) {

    }

    @Override
    public void onLeLinkStart(MaterialListModel model) {
    }

    @Override
    public void onLeLinkStop() {

    }

    @Override
    public void onLeLinkPause() {

    }

    @Override
    public void onLeLinkCompletion() {

    }

    @Override
    public void onLeLinkProgress(long currentPosition, long duration) {

    }

    /**
     * Called by the SDK with the current position. It updates the labels and the seek bar on the
     * UI thread. The bar's max is reset to the player's duration whenever it differs from the
     * reported position, which is nearly every tick.
     */
    @Override
    public void onCurrentRealTime(final long duration) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {

                KeDetailPresenter.this.tvVideoProgress.setText(CourseStringUtil.getMediaDuration(Long.valueOf(duration).intValue()));
                KeDetailPresenter.this.tvVideoMaxProgress.setText(CourseStringUtil.getMediaDuration(Long.valueOf(KeDetailPresenter.this.neLivePlayer.getDuration()).intValue()));
                if (KeDetailPresenter.this.videoSeekBar == null) {
                    return;
                }
                if (KeDetailPresenter.this.videoSeekBar.getMax() != duration) {
                    KeDetailPresenter.this.videoSeekBar.setMax(Long.valueOf(KeDetailPresenter.this.neLivePlayer.getDuration()).intValue());
                }
                KeDetailPresenter.this.videoSeekBar.setProgress(Long.valueOf(duration).intValue());
            }

        });

    }

    /**
     * Returns to portrait, marks completion so playerStart rebuilds the player, then pauses and
     * rewinds to 0 with the seek bar and label reset.
     */
    @Override
    public void onCompletion(NELivePlayer neLivePlayer) {
        if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.isCompletion = true;
        playerPause(true);
        this.neLivePlayer.seekTo(0);
        this.videoSeekBar.setProgress(0);
        this.tvVideoProgress.setText(CourseStringUtil.getMediaDuration(0));
    }

    /**
     * Stops and releases the player, then clears the field so later null checks skip it.
     */
    public void onDestroy() {
        if (this.neLivePlayer == null) {
            return;
        }
        this.neLivePlayer.stop();
        this.neLivePlayer.release();
        this.neLivePlayer = null;
    }

    /**
     * Applies the layout for the orientation already requested. Landscape makes the video as tall
     * as the screen and 16:9 wide (1080 px high gives 1920 px), hides the toolbar, badge and pay
     * bar, blocks app-bar dragging and resets its offset. Portrait restores width × 9/16 and
     * brings back the badge and pay bar only if they were showing.
     */
    public void fullScreenShow() {

        if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {


            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) this.clVideo.getLayoutParams();
            layoutParams1.width = MBADimension.getScreenHight() * 16 / 9;
            layoutParams1.height = MBADimension.getScreenHight();
            this.clVideo.setLayoutParams(layoutParams1);

            this.toolbar.setVisibility(View.GONE);
            this.ivVideoBack.setVisibility(View.VISIBLE);
            StatusBarUtil.landScape(this.activity);
            this.tvAutoDis.setVisibility(View.GONE);
            this.llBottonPay.setVisibility(View.GONE);

            this.AppBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });

            if (this.appBarLayout.getTotalScrollRange() != 0) {
                this.AppBarBehavior.setTopAndBottomOffset(0);
            }
        } else if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.clVideo.getLayoutParams();
            params.width = MBADimension.getScreenWith();
            params.height = MBADimension.getScreenWith() * 9 / 16;
            this.clVideo.setLayoutParams(params);

            this.toolbar.setVisibility(View.VISIBLE);
            this.ivVideoBack.setVisibility(View.GONE);
            StatusBarUtil.portrait(this.activity);

            if (this.hasDisModel) {
                this.tvAutoDis.setVisibility(View.VISIBLE);
            }
            if (this.bottomLayoutShow) {
                this.llBottonPay.setVisibility(View.VISIBLE);
            }
            this.AppBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    /**
     * dealCourseData and dealColumnData pass the intro field here, and it is loaded as a URL.
     */
    public void loadUrl(String url) {
        this.mWebView.loadUrl(url);
    }

    /**
     * Gift entry. It requires login, records an event and sets a decoded order type before showing
     * the SKU pop, which getSkuList fills according to that order type.
     */
    public void gift() {
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.orderType = StringFog.decrypt(new byte[]{}, new byte[]{});
        showPayPop();
    }

    /**
     * Wraps a single course into one chapter so the list adapter can show it, then loads the
     * materials. On success the chapter list is set and sized, and dealCourseData renders the
     * course. When materials exist, or signup differs from a decoded value, sources are blanked
     * for a course that has not begun and the list is saved if it belongs to the playing item.
     */
    public void getCourseMaterial() {
        boolean isBegin;
        CourseDetailModel detailModel = this.courseBean.getData().getCourse_detail();
        if (detailModel.getIs_begin() == 1) {
            isBegin = true;
        } else {
            isBegin = false;
        }
        final ColumnListModel columnListModel = new ColumnListModel();
        columnListModel.setTitle(detailModel.getTitle());
        columnListModel.setId(this.datailView.getCid());
        // The chapter type is one of two decoded values, chosen by whether the course has begun.
        columnListModel.setType(isBegin ? StringFog.decrypt(new byte[]{-9}, new byte[]{}) : StringFog.decrypt(new byte[]{-18}, new byte[]{}));
        columnListModel.setDate(detailModel.getClasstime());
        columnListModel.setDraft(this.courseBean.getData().getCourse_detail().getDraft());
        columnListModel.setTeacherAvatar(this.courseBean.getData().getCourse_detail().getTeacher().getTeacher_avatar());
        final boolean finalIsBegin = isBegin;
        BeanContext.getBean(CourseService.class).getCourseMaterialWithTask(this.datailView.getCid(), new MBAUICallback<StudyCourseMaterialModel>() {
            @Override
            public void onFailure(int errorcode, String message) {

            }

            @Override
            public void onSuccess(Boolean status, StudyCourseMaterialModel data) {
                List<MaterialListModel> materialList = data.getMaterial_list();
                columnListModel.setMaterial_list(materialList);
                columnListModel.setTask_info(data.getTask_info());
                List<ColumnListModel> list = new ArrayList<>();
                list.add(columnListModel);
                KeDownloadHelper.getMaterialDownloadInfo(list);
                KeDetailPresenter.this.keCoursListadapter.setDataList(list);
                KeDetailPresenter.this.recyclerCourseList.setAdapter(KeDetailPresenter.this.keCoursListadapter);
                KeDetailPresenter.this.setKeListHight();
                KeDetailPresenter.this.dealCourseData(KeDetailPresenter.this.courseBean);
                if (materialList != null && materialList.size() != 0
                        || !TextUtils.equals(KeDetailPresenter.this.courseBean.getData().getSignup(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // Material sources stay empty until the course has begun
                    if (!finalIsBegin && materialList != null) {
                        // Blanking runs after dealCourseData, so the canPlay checks in the bottom
                        // bar saw the original sources.
                        for (MaterialListModel model : materialList) {
                            model.setSource("");
                            model.setOriginal_source("");
                            model.setAudio_source("");
                        }
                    }
                    if (KeDetailPresenter.this.hasBuy()) {
                        KeDetailPresenter.this.canPlay();
                    }
                    KeDetailPresenter.this.synoLocalColumnListData();
                }
            }
        });
    }

    /**
     * Loads up to three group bookings with the arguments 0 and 3. The section shows when the
     * count is positive, with a "more" link above three. The shared groupBooklist is refilled in
     * place so the adapter and showPayPop see the new rows.
     */
    public void getGroupBookList(String id, String type) {
        BeanContext.getBean(CourseService.class).getKeGroupBookList(id, type, 0, 3, new MBAUICallback<CourseGroupBookListModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, CourseGroupBookListModel data) {
                int count = Integer.parseInt(data.getCount());
                if (count > 0) {
                    KeDetailPresenter.this.rlGroupBook.setVisibility(View.VISIBLE);
                    KeDetailPresenter.this.tvTotalGroupBook.setText(data.getGroup_count());
                    if (count > 3) {
                        KeDetailPresenter.this.llGroupBookMore.setVisibility(View.VISIBLE);
                    } else {
                        KeDetailPresenter.this.llGroupBookMore.setVisibility(View.GONE);
                    }
                    KeDetailPresenter.this.groupBooklist.clear();
                    KeDetailPresenter.this.groupBooklist.addAll(data.getList());
                    KeDetailPresenter.this.groupBookListAdapter.notifyDataSetChanged();
                } else {
                    KeDetailPresenter.this.rlGroupBook.setVisibility(View.GONE);
                }
                KeDetailPresenter.this.datailView.hideLoading();
            }

            @Override
            public void onFailure(int i, String s) {
                KeDetailPresenter.this.datailView.hideLoading();
                MBAToast.show(s);
            }
        });
    }

    /**
     * Opens the full group-booking list with cid, type, purchase flag, joined id and the bean for
     * the current type.
     */
    public void goGroupBookList() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), hasBuy());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), hasGroupBookId);

        if (1 == datailView.getType()) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseBean);
        } else if (2 == datailView.getType()) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), columnBean);
        } else if (3 == datailView.getType()) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), packageBean);
        }
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);

    }


    /**
     * Requires login. With no joined booking it opens the pay pop with a decoded order type;
     * otherwise it opens the joined booking's detail.
     */
    public void groupBookClick() {
        if (!MBAAccountHelper.isLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(hasGroupBookId)) {
            showPayPop(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            goGroupBookDetail();
        }
    }

    /**
     * Offers WeChat binding only when the helper allows a check, the user is logged in and
     * weixinBind is 0. After it shows, the flag is cleared so it is not offered again until the
     * helper allows it.
     */
    public void getIsBindWX() {
        if (KePlayDataHelper.getCanCheckIsBindWX() && MBAAccountHelper.isLogin()) {
            UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();
            if (userInfo.getWeixinBind() == 0) {
                this.bingWXPopHelper = CourseBingWXPopHelper.with(activity)
                        .setUserInfo(userInfo)
                        .show(activity.findViewById(R.id.rl_course_ke));
                KePlayDataHelper.setCanCheckIsBindWX(false);
            }
        }

    }

    public void getKeUserInfo() {
        this.isKeVip = MBAAccountHelper.getKeVipInfo() == 1;
    }

    /**
     * Sets the collect icon from the server. Null data, or any value other than the decoded
     * collected value, shows the empty icon.
     */
    public void initCollectData() {
        if (!MBAAccountHelper.isLogin()) {
            return;
        }
        BeanContext.getBean(MainService.class).hasCollect(this.datailView.getCid(), getType(), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, NormalDataModel data) {
                if (data == null || !data.getHas_collect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    KeDetailPresenter.this.ivCollect.setImageResource(R.mipmap.ke_ic_collect);
                } else {
                    KeDetailPresenter.this.ivCollect.setImageResource(R.mipmap.ke_ic_colleced);
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }



    public  void onResume(){
        isOnResume=true;
    }

    /**
     * Toggles the promotional video. While playing, a tap pauses it as a manual stop; otherwise it
     * starts the video, shows the bottom controls and clears the manual-stop flag.
     */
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
        // Collapses the app bar and scrolls to the section: 0 to the top, 1 to below the web view,
        // any other tab below the web view and chapter list plus 55 dp. isClickTab stops the
        // scroll callback that follows from overriding this choice.
        ClickEventHelper.clickCourseDetailTab(position);
        appBarLayout.setExpanded(false);
        isClickTab = true;
        if (position == 0) {
            scrollView.scrollTo(0, 0);
        } else if (position == 1) {
            scrollView.scrollTo(0, mWebView.getHeight());
        } else {
            scrollView.scrollTo(0, mWebView.getHeight()  + recyclerCourseList.getHeight()+ MBADimension.dip2px(55.0f));
        }


    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
         // mDetector is created in setClickListener, so that call must come before any touch
         // reaches here.
         return  mDetector.onTouchEvent(event);
    }

    @Override
    public void onRecordProgress(int progress) {

    }

    /**
     * NetStateReceiver state codes: 1 shows the pause tip, 2 resumes when appropriate, 3 shows the
     * no-network overlay. States are ignored until the video player exists.
     */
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

    /**
     * Opens the comment list route with type, cid and a decoded value.
     */
    public void skipToStudentComment() {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * VIPs go to the VIP open page. Others go to the configured VIP web URL when there is one, and
     * to the open page otherwise.
     */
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


    /**
     * Receives a column's chapter list and ignores it until columnBean is loaded. It attaches
     * download info, shows the list and recomputes the bottom bar from the flags dealColumnData
     * cached, so dealColumnData must have run for this column first.
     */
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

    /**
     * Only columns (type 2) store the latest course id in the detail.
     */
    public void setLast(String courseId) {
        if (datailView.getType() == 2) {
            columnBean.getData().getColumn_detail().setLatest(courseId);
        }
    }

    /**
     * Saves the current chapter list and returns it serialised.
     */
    public String saveDataList() {
        KePlayDataHelper.saveCourseList(keCoursListadapter.getDataList());
        return MBAJsonUtils.objectToString(keCoursListadapter.getDataList());
    }

    /**
     * Wires the activity's click listener onto every action view and makes this presenter the
     * seek-bar listener. It registers the network receiver for three decoded actions, not exported
     * on SDK 34 and above as that level requires for runtime receivers. It also creates the
     * gesture detector that onTouch uses. Each call registers another receiver, and
     * unregisterNetReceiver removes only the latest one.
     */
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
        // Opens the certificate URL for logged-in users and the login route otherwise.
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

    /**
     * Requires a URL. The title is replaced by the distribution share title when one exists, while
     * the moment parameters keep the title passed in.
     */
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

    /**
     * Reports the distribution parameters from the entry only when the user is logged in and the
     * parameters contain a decoded marker.
     */
    public void receiverDistribution() {
        String parmas = datailView.getDisParams();
        if (!MBAAccountHelper.isLogin() || TextUtils.isEmpty(parmas) || !parmas.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        BeanContext.getBean(CourseService.class).receiverDistribution(datailView.getCid(), getType(), parmas);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates only the label while dragging; the seek itself waits for onStopTrackingTouch.
        if(isSeeking){
           tvVideoProgress.setText(CourseStringUtil.getMediaDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    /**
     * Seeks to the dragged position. The bar's max is the player's duration, so progress is in the
     * player's time units.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;

        int currentPosition = seekBar.getProgress();
        neLivePlayer.seekTo(currentPosition);
    }

    /**
     * Shows the video parent. The first preparation stays paused so the video waits for a tap;
     * after a completion rebuild it keeps running. The surface is attached again in both cases.
     */
    @Override
    public void onPrepared(NELivePlayer player) {
        clVideoParent.setVisibility(View.VISIBLE);
        if(!isCompletion){//没有播放完成
            neLivePlayer.pause();
        }
        neLivePlayer.setSurface(playerView.getSurface());
    }

    /**
     * Flattens package groups into one list: a section header (layout type 0) for each named
     * group, followed by its items (layout type 1). Tapping an item signs up to it when the
     * package is bought and the item's signup equals a decoded value; otherwise it opens the
     * item's detail and logs the click. Headers do nothing.
     */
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
    /**
     * Opens the gift web page, stores the activity logo parsed from JSON and runs the gift binding
     * flow with no amount.
     */
    public void showGiftActivity(String skuApp, String giftWeb) {
        Map<String, Object> webParams = NeedJsWebActivity.params(giftWeb, false);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), webParams);
        activityLogo = MBAJsonUtils.jsonToModel(skuApp, PayBean.LogoBean.class);
        goGiftBindMobile(null);
    }
    public void showFirstPayDialog() {
        showUserEditPop(true);
    }

    /**
     * icon + title样式的弹窗
     */
    public void topPopShow() {
        // Builds the more menu. Title and image come from the course detail for type 1, otherwise
        // from getDetailModel, with the square logo preferred over the thumbnail. Entries:
        // distribution, with a percentage tag, when disModel exists; gift when not sold out and
        // the gift button is visible; one entry for bought items unless the type equals a decoded
        // value; and two entries always. It returns silently when the needed model is missing.
        String shareUrl;
        String image;
        String imageSquare;
        String title;
        String description;

        if (datailView != null && datailView.getType() == 1) {
            if(courseBean == null) return;
            shareUrl = courseBean.getData().getCourse_detail().getShare_url();
            imageSquare = courseBean.getData().getCourse_detail().getSquare_logo();
            image = MBAStringUtils.isEmpty(imageSquare)?courseBean.getData().getCourse_detail().getThumb_image():imageSquare;
            title = courseBean.getData().getCourse_detail().getTitle();
            description = courseBean.getData().getCourse_detail().getTitle_description();

        } else {
            ColumnDetailModel detailModel = getDetailModel();
            if(detailModel == null) return;
            shareUrl = detailModel.getShare_url();
            imageSquare = detailModel.getSquare_logo();
            image = MBAStringUtils.isEmpty(imageSquare)?detailModel.getThumb_image():imageSquare;
            title = detailModel.getTitle();
            description = detailModel.getTitle_description();

        }

        List<SectionModel> dataList = new ArrayList<>();

        if(disModel!=null){
            SectionModel dis =new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231388);

            dataList.add(dis);
            if (!MBAStringUtils.isEmpty(disModel.getDistribution_percent())) {
                dis.setTag(StringFog.decrypt(new byte[]{}, new byte[]{}) + disModel.getDistribution_percent());
                dis.setColorTag(2131099880);
                dis.setColorTagBg(2131099686);
            }
        }
        /**
         * 售罄时不显示
         */
        if(!isSoldOut){
            // tvGift is visible only for a positive price that is not sold out, as set in
            // dealCourseData and dealColumnData.
            if(tvGift.getVisibility()==View.VISIBLE){
                // 能送礼物时才显示对应按钮
                dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231485));
            }
        }

        if(hasBuy()&&!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(getType())){
            dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231360));
        }

        dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231815));
        dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231349));


        String finalShareUrl = shareUrl;
        String finalTitle = title;
        String finalImage = image;
        String finalDescription = description;
        morePopupWindow = NormalWithIconPopHelper.with(activity)
                .setTitle(image,title)
                .setDataList(dataList)
                .show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel sectionModel) {
                // Menu entries are told apart by their decoded date strings.
                String date = sectionModel.getDate();
                if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    createPlan();
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // Arguments go by position into share's url, shareTitle, shareDesc, imgUrl and
                    // billId.
                    share(finalShareUrl, finalTitle, finalImage, finalDescription,datailView.getCid());
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    gift();
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    doDis();
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    Map<String,Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + getType());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),finalTitle);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
                }
            }
        });
    }

    /**
     * 试听模块
     */
    public void tryListen() {
        // Plays the first material of the first try-listen chapter. If that chapter has no
        // materials, nothing plays and the search stops.
        if (keCoursListadapter == null) return;
        for (ColumnListModel data : (List<ColumnListModel>) keCoursListadapter.getDataList()) {
            if (!data.isTryListen()) continue;
            List<MaterialListModel> materialListModels = data.getMaterial_list();
            if (materialListModels == null || materialListModels.isEmpty())
                break;
            datailView.goPlay(data.getId(), materialListModels.get(0).getId());
            break;
        }
    }


    /**
     * Unregisters the receiver created by the most recent setClickListener call.
     */
    public void unregisterNetReceiver() {
        if (netStateReceiver != null) activity.unregisterReceiver(netStateReceiver);
    }

    /**
     * vip免费试听
     */
    public void vipFreeListen() {
        // Clears the view's VIP-listen play flag and requires login. When the VIP button shows a
        // decoded text it acts as the buy button. Otherwise VIPs sign up for free listening and
        // others go to the VIP page.
        datailView.setIsPlayVipListen(false);
        if (!MBAAccountHelper.isLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (tvVipListen.getText().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clickBuy();
            return;
        }
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (isKeVip) getVipFreeListen();
        else skipToVip();
    }
}
