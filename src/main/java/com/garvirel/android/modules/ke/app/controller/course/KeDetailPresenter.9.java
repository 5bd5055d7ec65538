package com.garvirel.android.modules.ke.app.controller.course;
import callback.TabSelectCallback;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.KeCoursListAdapter;
import com.garvirel.android.modules.ke.app.model.ColumnDetailModel;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseDetailModel;
import com.garvirel.android.modules.ke.app.model.CourseGroupBook;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.CourseSkuModel;
import com.garvirel.android.modules.ke.app.model.DistributionDataModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.PlayPositionModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CountDownTimeView;
import com.garvirel.android.modules.ke.helper.CourseBingWXPopHelper;
import com.garvirel.android.modules.ke.helper.keDataLoadHelper;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;
import java.util.List;

public class KeDetailPresenter implements TabSelectCallback,
        View.OnTouchListener, PlayerGestureListener.VideoGestureListener,
        OnPlayListener, NELivePlayer.OnPreparedListener,
        NELivePlayer.OnCurrentRealTimeListener,
        NELivePlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
        NetStateReceiver.OnNetworkStateChangeListener,
        NELivePlayer.OnVideoSizeChangedListener{
    private MBABaseActivity activity;
    private KeDetailView datailView;
    private TextView tvBuy, tvStudy, tvGift;
    private TextView tvTryListen;
    private TextView tvSaleTitle, tvLearnTimes, tvKeNum, tvKeDuration;
    private String keTitle;
    private TextView tvTitle;
    private String activatePackageId;
    private View v_divider_2;
    boolean isBegin;
    boolean hasBuy;
    boolean isSoldOut;
    private ConstraintLayout llNetState;
    private TextView playTvContinuePlay;
    private boolean isBuying;
    private boolean isDeposit;
    private DistributionDataModel disModel;
    private String promotionalVideoUrl;
    private String totalMoney;
    private CourseColumnBean columnBean;
    private CourseBean courseBean;
    private CoursePackageModel packageBean;
    private PopupWindow morePopupWindow;
    private KeCoursListAdapter keCoursListadapter;
    private CourseBingWXPopHelper bingWXPopHelper;
    private CountDownTimeView countdownView;
    private ImageView ivCollect;
    private ImageView ivTopImage;

    public void cancelCountDown() {
        CountDownTimeView countdownView = this.countdownView;
        if (countdownView != null) {
            countdownView.cancelCountDownTimer();
        }
    }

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

    public void createPlan() {
        keDataLoadHelper.isInPlan(activity, morePopupWindow, keDataLoadHelper.getDataModel(courseBean, columnBean));
    }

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
            if (courseBean!=null)
                type = StringFog.decrypt(new byte[]{}, new byte[]{});
            BeanContext.getBean(CourseService.class)
                    .signupPackageCourse(activatePackageId, datailView.getCid(),
                            type, new MBAUICallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isCache, Boolean datas) {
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
        if (!TextUtils.isEmpty(detailModel.getPrice())) {
             realPrice = Float.parseFloat(detailModel.getPrice());
        }
        tvGift.setVisibility(realPrice > 0 && !isSoldOut ? View.VISIBLE : View.GONE);
        totalMoney = realPrice + "";
        boolean isFree = realPrice == 0;
        String packageId = course.getData().getCourse_detail().getActivatePackageId();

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
}
