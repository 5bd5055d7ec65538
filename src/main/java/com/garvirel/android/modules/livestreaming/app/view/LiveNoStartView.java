/*
 * Drives the "not started" panel of a live room, which is built from views already present in the
 * hosting activity's layout. The constructor looks those views up and routes the back and both
 * share buttons to onClick. canJoin is the entry point. It hides the loading view and then does
 * one of three things: it hands the panel to setAudienceNoStart, it dispatches a pay link and
 * calls listener.back(), or it fills the panel through showNoStartData. Filling the panel also
 * starts an asynchronous blur of the room image for the large background.
 */
package com.garvirel.android.modules.livestreaming.app.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.helper.LiveDataHelper;
import com.garvirel.android.modules.livestreaming.interfaces.OnLivePlayClickListener;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.ImageUtil;
import com.garvirel.framework.utils.MBADimension;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LiveNoStartView implements View.OnClickListener {
    /**
     * Receives back() from the back button and from the pay-link path of canJoin; it is set
     * through setOnBottomClickListener.
     */
    public OnLivePlayClickListener listener;

    private MBABaseActivity activity;

    /**
     * 父控件
     */
    private ConstraintLayout clParent;

    /**
     * 背景大图
     */
    private ImageView ivBgBig;
    /**
     * 背景图
     */
    private ImageView ivBg;
    /**
     * 返回按钮
     */
    private ImageView ivBack;
    /**
     * 分享按钮顶部
     */
    private ImageView ivShare;

    /**
     * 私人的直播间标签
     */
    private TextView tvPrivate;
    /**
     * 直播标题
     */
    private TextView tvTitle;
    /**
     * 开启状态
     */
    private TextView tvStatus;
    /**
     * 开始时间
     */
    private TextView tvStartTime;
    /**
     * 简介
     */
    private TextView tvDescribe;
    /**
     * 分享按钮底部
     */
    private TextView tvShare;

    /**
     * 节目加载中的控件
     */
    private View vLoading;

    /**
     * The activity's content view must already hold every id looked up in initView, because
     * initListener calls setOnClickListener on the found views right away.
     */
    public LiveNoStartView(MBABaseActivity activity) {
        this.activity = activity;
        initView();
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    private void initView() {
        clParent = activity.findViewById(R.id.cl_parent);
        ivBgBig = activity.findViewById(R.id.iv_bg_big_no_start_live);
        ivBg = activity.findViewById(R.id.iv_bg_no_start_live);
        ivBack = activity.findViewById(R.id.iv_back_no_start_live);
        ivShare = activity.findViewById(R.id.iv_share_no_start_live);
        tvPrivate = activity.findViewById(R.id.tv_private_no_start_live);
        tvTitle = activity.findViewById(R.id.tv_title_no_start_live);
        tvStatus = activity.findViewById(R.id.tv_status_no_start_live);
        tvStartTime = activity.findViewById(R.id.tv_start_time_no_start_live);
        tvDescribe = activity.findViewById(R.id.tv_describe_no_start_live);
        tvShare = activity.findViewById(R.id.tv_share_no_start_live);
        vLoading = activity.findViewById(R.id.v_loading);
        // Builds the bottom share button's background in code: a solid fill with a 1dp stroke.
        GradientDrawableHelper.whit(tvShare)
                .setColor(R.color.c_E92031)
                .setStroke(MBADimension.dip2px(1), R.color.c_FFB027);
    }


    /**
     * Makes the panel visible and fills it from room_info. The same room_image is loaded twice:
     * blurred into the full-size background and drawn with rounded corners (5) into the smaller
     * image.
     */
    private void showNoStartData(LiveRoomInfo roomInfo) {
        LiveRoomInfo.Room_infoEntity roomInfoBean = roomInfo.getRoom_info();
        clParent.setVisibility(View.VISIBLE);
        LoadBlurImage(roomInfoBean.getRoom_image());

        ImageLoader.load(roomInfoBean.getRoom_image())
                .isRoundNew(5)
                .into(ivBg);
        tvTitle.setText(roomInfoBean.getRoom_title());
        // The start time string is reformatted by DateFormatUtis before it is shown.
        tvStartTime.setText(DateFormatUtis.dateStringToString1(roomInfoBean.getRoom_starttime()));
        tvDescribe.setText(roomInfoBean.getRoom_desc());
        // 房间类型为 3 时不显示私密标签
        if (3 == roomInfoBean.getRoom_type()) {
            tvPrivate.setVisibility(View.GONE);
        } else {
            // When the tag is shown, only its two bottom corners are rounded, by 5dp each.
            GradientDrawableHelper.whit(tvPrivate)
                    .setColor(R.color.c_3792BA)
                    .setCornerRadius(0, 0, MBADimension.dip2px(5), MBADimension.dip2px(5));
            tvPrivate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the bitmap on an io thread and then blurs it with radius 15 on the main thread
     * before setting it on the big background. If ImageLoader.get returns null, nothing is emitted
     * and the background keeps whatever it had. The subscription is not stored, hence the
     * CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    public void LoadBlurImage(String url) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                Bitmap bitmap = ImageLoader.get(url);
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Throwable {
                        Bitmap resultBitmap = ImageUtil.getBitmapBlur(ivBgBig.getContext(),
                                bitmap, 15);
                        ivBgBig.setImageBitmap(resultBitmap);
                    }
                });
    }

    //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> public 方法 <<<<<<<<<<<<<<<<<<<<<<<<<<<

    /**
     * 判断是否可以进入直播间
     */
    public boolean canJoin(LiveRoomInfo liveRoom) {
        // The loading view is hidden on every path, including a null room.
        vLoading.setVisibility(View.GONE);
        if (liveRoom == null) {
            return false;
        }
        //  判断是否能加入直播间  0:不能 ，1：能
        if (liveRoom.getCan_join() == 1) {
            //是否关闭提前入场
            setAudienceNoStart(liveRoom);
            // Returns true only when can_join is 1. Whether the panel is then shown depends on the
            // countdown in setAudienceNoStart.
            return true;
        } else {
            //不能加入、一般为付费、私有等付费密码错误
            if (liveRoom.getRoom_info().getRoom_pay_url_app() != null) {
                // A non-null pay url is dispatched as an AD_DATA click, and the page is left
                // through listener.back().
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(liveRoom.getRoom_info().getRoom_pay_url_app())
                        .click();
                listener.back();
            } else {
            showNoStartData(liveRoom);
            }
            return false;
        }
    }

    /**
     * 点击事件的回调
     */
    @Override
    public void onClick(View v) {
        // Both share controls fall into one branch; any other clicked id does nothing.
        switch (v.getId()) {
            case R.id.iv_back_no_start_live:
                if (listener != null) {
                    listener.back();
                }
                break;
            case R.id.tv_share_no_start_live:
            case R.id.iv_share_no_start_live:
                LiveDataHelper.share(activity);
                break;
        }
    }

    /**
     * 隐藏未开播页面
     */
    public void setAdminNoStart() {
        clParent.setVisibility(View.GONE);
    }

    public void setAudienceNoStart(LiveRoomInfo liveRoomInfo) {
        // 距开播不超过 30 分钟时隐藏未开播页面
        if (1800000 >= liveRoomInfo.getCount_down()) {
            setAdminNoStart();
        } else {
            showNoStartData(liveRoomInfo);
        }
    }

    public void setOnBottomClickListener(OnLivePlayClickListener listener) {
        this.listener = listener;
    }

}
