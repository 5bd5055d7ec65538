/*
 * Drives the playback side panel of the detail screen: teacher info, a related goods card, and
 * controls for sequential play, the sleep timer, playback speed and a "more" menu that includes
 * download. The constructor registers with EventBus, so WikiDetailEventBusModel1 events arrive on
 * the main thread and refresh the panel through doChange and setWikiContent; each new item id also
 * starts a goods request. initView binds views, registers a network receiver that sets isData, and
 * restores the timer and speed labels from KePlayDataHelper. Downloads run download, then
 * hasDownload, checkDownload or requestPermission, then onResult and KeDownloadHelper, with
 * onFinish notifying the host activity. isFromTopic must be set before initView runs, and
 * onDestroy undoes both registrations.
 */
package com.garvirel.android.modules.wiki.app.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lzy.okgo.model.Progress;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.keplay.FileDownLoadListener;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.service.MBATimerService;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.wiki.app.controller.WikiPlayDetailActivity;
import com.garvirel.android.modules.wiki.app.model.WikiAudioReadListModel;
import com.garvirel.android.modules.wiki.app.model.WikiDetailEventBusModel1;
import com.garvirel.android.modules.wiki.app.model.WikiGoodsModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.helper.WikiSignUpNoticeDialog;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.receiver.NetStateReceiver;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情页 右侧播放控制栏
 */
public class WikiPlayDetailFragment1 extends MBABaseFragment implements View.OnClickListener, NetStateReceiver.OnNetworkStateChangeListener, MBAPermissionHelper.OnRequestPermissionResult, FileDownLoadListener.KeDownloadListener {

    /**
     * Set up by initAnimator: animates a float property of ivHead from 0 to 360 over 25 seconds,
     * linearly and repeating without end.
     */
    private ObjectAnimator objectAnimator;

    private CircleImageView ivHead;

    private TextView tvTitle, tv_tag, tvName, tvDesc, tvSmartPlay, tvStartPlayTip, tvMore, tvSetTime, tvPlaySpeed;
    private ImageView deleteImage, goodsImage;
    private ConstraintLayout goods_layout;
    private TextView goodsTitle;
    private TextView goodsPrice;

    //是否是从专辑页进来的
    private boolean isFromTopic;

    /**
     * Latest item received through eventBus; null until the first valid event. download and the
     * "more" menu read it.
     */
    private MaterialListModel model;

    /**
     * Id of the item currently shown. setWikiContent compares the incoming id with it, so repeated
     * events for the same item do not reload views or request goods again.
     */
    private String id = "";

    private NetStateReceiver netStateReceiver;
    /**
     * True while onStateChange last reported network type 1 (non-wifi). download uses it to decide
     * whether to ask before downloading.
     */
    private boolean isData;

    /**
     * Holds the same numbers as the icon field of setTimeList entries. initView restores it from
     * KePlayDataHelper.getOriginPlayTime.
     */
    private int setTimeValue = 0; //0 不设置定时 -1播完本集，其他是 多少分钟

    private List<SectionModel> setTimeList; //播放时间列表
    /**
     * Entry with value 0, preselected when setTimeValue matches no list entry.
     */
    private SectionModel noSetTime;

    private List<SectionModel> speedPlayList; //播放速度列表
    /**
     * The 1.0 entry, preselected when the cached speed matches no list entry.
     */
    private SectionModel oneSpeedPlay;
    /**
     * Set in initView; until then eventBus delays its work, because the views are not bound yet.
     */
    private boolean isFinishCreatView;

    /**
     * Registering here, not in initView, means events can arrive before the views exist; eventBus
     * handles that case. onDestroy unregisters.
     */
    public WikiPlayDetailFragment1() {

        EventBus.getDefault().register(this);

    }

    @Override
    protected int layoutId() {
        return 2131493296;
    }

    @Override
    protected void initView(View contentView) {
        ivHead = (CircleImageView) contentView.findViewById(R.id.iv_head);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tv_tag = (TextView) contentView.findViewById(R.id.tv_tag);
        MBAViewUtil.setCorner(tv_tag, 2f);
        tvName = (TextView) contentView.findViewById(R.id.tv_name);
        tvDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        tvSmartPlay = (TextView) contentView.findViewById(R.id.tv_smart_play);
        tvStartPlayTip = (TextView) contentView.findViewById(R.id.tv_start_play_tip);
        tvMore = (TextView) contentView.findViewById(R.id.tv_more);
        tvSetTime = (TextView) contentView.findViewById(R.id.tv_set_time);
        tvPlaySpeed = (TextView) contentView.findViewById(R.id.tv_play_speed);
        deleteImage = (ImageView) contentView.findViewById(R.id.delete_image);
        goodsImage = (ImageView) contentView.findViewById(R.id.goods_image);
        goodsTitle = (TextView) contentView.findViewById(2131297235);
        goodsPrice = (TextView) contentView.findViewById(R.id.goods_price);
        goods_layout = (ConstraintLayout) contentView.findViewById(R.id.goods_layout);
        // The goods card stays hidden until getGoods returns a model with a goods id.
        goods_layout.setVisibility(View.GONE);
        deleteImage.setOnClickListener(this);
        goods_layout.setOnClickListener(this);

        // From this point on, events go straight to doChange without the 100 ms delay.
        isFinishCreatView = true;
        ivHead.setOnClickListener(this);
        tvSmartPlay.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvSetTime.setOnClickListener(this);
        tvStartPlayTip.setOnClickListener(this);
        tvPlaySpeed.setOnClickListener(this);

        //网络状态
        netStateReceiver = new NetStateReceiver();
        netStateReceiver.setOnNetworkStateChangeListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Above API 33 the overload taking RECEIVER_NOT_EXPORTED is used; on lower versions the
        // two-argument form is used.
        if (Build.VERSION.SDK_INT > 33) { // Android 13 (API 级别 33)
            context.registerReceiver(netStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(netStateReceiver, intentFilter);
        }

        //智能顺播处理
        if (isFromTopic) {
            tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAViewUtil.drawableTop(tvSmartPlay, 2131231695);
            tvStartPlayTip.setVisibility(View.GONE);
            WikiAudioReadListModel.savIsSmartPlay(false);
        } else {
            // The "moved" flag is saved as true only when the user turns sequential play off in
            // setSmartPlayStatus. Until then, each setup turns it back on by default.
            if (!MBAAccountHelper.getIsMoveSequePlay()) {
                WikiAudioReadListModel.savIsSmartPlay(true);
            }

            // The button text and top icon mirror the stored state. The true branch saves true
            // again, keeping the stored flag consistent.
            if (WikiAudioReadListModel.getIsShowSmartPlay()) {
                tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAViewUtil.drawableTop(tvSmartPlay, 2131231836);
                WikiAudioReadListModel.savIsSmartPlay(true);
            } else {
                tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAViewUtil.drawableTop(tvSmartPlay, 2131231695);
            }

            if (WikiAudioReadListModel.getIsShowSmartPlayTip()) {
                tvStartPlayTip.setVisibility(View.VISIBLE);
            } else {
                tvStartPlayTip.setVisibility(View.GONE);
            }
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvStartPlayTip.getLayoutParams();
        // Margin is one eighth of the screen width minus 30 dp. For example, on a 1080-pixel-wide
        // screen where dip2px(30f) gives 90, it is 135 - 90 = 45 pixels.
        layoutParams.leftMargin = MBADimension.getScreenWith() / 8 - MBADimension.dip2px(30f);
        tvStartPlayTip.setLayoutParams(layoutParams);

        // Only the -1 value ("end of current item") gets its label here. Minute values keep the
        // default label until timerValue updates it.
        setTimeValue = (int) KePlayDataHelper.getOriginPlayTime();
        if (setTimeValue == -1) {
            tvSetTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // The speed label is rebuilt from the persisted speed under the same key that
        // optionSpeedShow saves to.
        float playSpeed = KePlayDataHelper.getPlaySpeed(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvPlaySpeed.setText(optionNameShow(playSpeed));
    }

    /**
     * Only affects the panel if called before initView, which is the only reader of the flag.
     */
    public void isFromTopic(boolean isFromTopic) {
        this.isFromTopic = isFromTopic;
    }

    /**
     * If the views are not ready, the event is retried once after 100 ms. doChange then rechecks
     * tvName, so if the views still do not exist the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(WikiDetailEventBusModel1 eventBusModel) {
        if (isFinishCreatView) {
            doChange(eventBusModel);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doChange(eventBusModel);
                }
            }, 100);
        }
    }

    private void doChange(WikiDetailEventBusModel1 eventBusModel) {
        // The model is replaced only when both the event and its model are non-null and the views
        // are bound.
        if (eventBusModel != null && tvName != null && eventBusModel.getModel() != null) {
            model = eventBusModel.getModel();
            setWikiContent();
        }
    }

    private void setWikiContent() {
        // Returns early when the incoming id equals the shown one, so no views are touched and no
        // goods request is sent.
        if (id.equals(model.getId())) return;
        id = model.getId();
        //业务处理
        LoadImage(model.getTeacherAvatar());
        tvTitle.setText(model.getTitle());
        tvName.setText(model.getTeacherName());
        tvDesc.setText(model.getTeacherIntro());
        tv_tag.setText(model.getPage_name());

        //获取商品信息
        getGoods(Integer.parseInt(id));

    }


    public void getGoods(int id) {
        // On success with a goods id, the model is stored for the card's click handler and the
        // card is filled and shown; otherwise the card is hidden. On failure only the message is
        // toasted, and the card keeps its current visibility.
        BeanContext.getBean(WikiService.class).audiorelation(id, new MBAUICallback<WikiGoodsModel>() {

            @Override
            public void onSuccess(Boolean isEmpty, WikiGoodsModel wikiGoodsModel) {
                if (wikiGoodsModel != null && wikiGoodsModel.getGoods_id() != null) {
                    WikiPlayDetailFragment1.this.wikiGoodsModel = wikiGoodsModel;
                    goods_layout.setVisibility(View.VISIBLE);
                    goodsTitle.setText(wikiGoodsModel.getGoods_name());
                    ImageLoader.load(wikiGoodsModel.getGoods_image_src()).isRound(2).into(goodsImage);
                    // The shown price is a fixed prefix label followed by the raw price value.
                    goodsPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + wikiGoodsModel.getGoods_price());

                } else {
                    goods_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }

        });
    }

    /**
     * 定时器定时处理
     */
    public void timerValue(long millisUntilFinished) {
        // At zero or below, the timer has run out. The label, the persisted origin value and
        // setTimeValue all go back to 0, so the next timer popup preselects "no timer".
        if (millisUntilFinished <= 0) {

            tvSetTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            KePlayDataHelper.saveOriginPlayTime(0f);
            setTimeValue = 0;
            return;
        }

        // Remaining milliseconds are formatted by CourseStringUtil.timeParse1 after narrowing to
        // int.
        String timeTxt = CourseStringUtil.timeParse1((int) millisUntilFinished);
        tvSetTime.setText(timeTxt);
    }

    /**
     * 设置是否智能顺播
     */
    public void setSmartPlayStatus() {
        //是否是智能顺播
        if (WikiAudioReadListModel.getIsShowSmartPlay()) {
            //关
            WikiAudioReadListModel.savIsSmartPlay(false);
            //按钮样式修改
            tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAViewUtil.drawableTop(tvSmartPlay, 2131231695);

            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Turning off records that the user moved away from sequential play, so initView stops
            // re-enabling it. Turning it on does not clear this record.
            MBAAccountHelper.saveIsMoveSequePlay(true);
            // Turning off also dismisses the tip for good by saving that it should not be shown.
            if (WikiAudioReadListModel.getIsShowSmartPlayTip()) {
                WikiAudioReadListModel.saveIsShowSmartPlayTip(false);
                tvStartPlayTip.setVisibility(View.GONE);
            }
        } else {
            //开
            WikiAudioReadListModel.savIsSmartPlay(true);
            tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAViewUtil.drawableTop(tvSmartPlay, 2131231836);

            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));

        }

        // In both branches a visible tip is hidden for now. Only the "off" branch saves that
        // choice.
        if (tvStartPlayTip.getVisibility() == View.VISIBLE) {
            tvStartPlayTip.setVisibility(View.GONE);
        }

    }

    //下载相关

    /**
     * 点击下载
     */
    private void download() {
        // Non-VIP users only see the sign-up dialog. A VIP item that is already fully downloaded
        // does nothing.
        if (MBAAccountHelper.isVip()) {
            if (hasDownload(model.getId())) {
                return;
            } else {

                int isDownloadFlag = KePlayDataHelper.getEnableDownloadFlag();
                // The question is asked only on non-wifi and only while the flag is 0.
                // checkDownload sets the flag to 1 on confirm, so it is asked at most once until
                // the flag is reset.
                if (isData && isDownloadFlag == 0) {
                    checkDownload();
                } else {
                    requestPermission();
                }
            }
        } else {
            showSignUpNoticeDialog();
        }
    }

    /**
     * 检测下载
     */
    private void checkDownload() {
        // Only the right button is wired. It saves the flag, closes the dialog and moves on to the
        // permission request. Dismissing any other way leaves the flag at 0.
        AskDialog askDialog = AskDialog.with(context);
        askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KePlayDataHelper.enableDownloadFlag(1);
                        askDialog.dismiss();
                        requestPermission();
                    }
                }).show();
    }

    /**
     * 是否已下载
     */
    private boolean hasDownload(String id) {
        // Records are looked up under a fixed prefix followed by the item id.
        KeDownloadModel model = KeDownloadModel.get(StringFog.decrypt(new byte[]{}, new byte[]{}) + id);

        if (model != null) {
            // Complete means every byte is present and the total is known. For example, 5000 of
            // 5000 returns true, while 0 of 0 returns false, because a zero total is treated as
            // not downloaded.
            if (model.getDownloadSize() == model.getTotalSize() && model.getTotalSize() != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * 头像动画
     */
    private void initAnimator() {
        objectAnimator = ObjectAnimator.ofFloat(ivHead, StringFog.decrypt(new byte[]{}, new byte[]{}), 0f, 360f);
        objectAnimator.setDuration(25000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @SuppressLint("CheckResult")
    public void LoadImage(final String path) {
        // The bitmap is fetched on the io scheduler and applied on the main thread. If ImageLoader
        // returns null, nothing is emitted and the avatar keeps its previous image.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                    Bitmap bitmap = ImageLoader.get(path);
                    if (null != bitmap) {
                        emitter.onNext(bitmap);
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        bitmap -> {
                            ivHead.setImageBitmap(bitmap);

                        }
                );
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each id here matches a view given this listener in initView.
        switch (v.getId()) {
            case R.id.iv_head:
                //跳转讲师页
                WikiViewHelper.skipToTeacherHomePage();
                break;
            case R.id.tv_smart_play:
                setSmartPlayStatus();
                break;
            case R.id.tv_start_play_tip:
                WikiAudioReadListModel.saveIsShowSmartPlayTip(false);
                tvStartPlayTip.setVisibility(View.GONE);
                break;
            case R.id.tv_more:
                clickMore();
                break;
            case R.id.tv_set_time:
                showSetTimePop();
                break;
            case R.id.tv_play_speed:
                optionSpeedShow();
                break;
            case R.id.goods_layout:
                // The card is clickable only once getGoods has stored a model and shown it. Its
                // landing page is serialized to JSON and dispatched as ad data.
                AdModel adModel = wikiGoodsModel.getLandpage();
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(MBAJsonUtils.objectToString(adModel))
                        .click();


                break;
            case R.id.delete_image:
                // Hides the card for the current item only; a later goods request for a new id can
                // show it again.
                goods_layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 点击更多
     */
    private void clickMore() {
        // The download entry gets one of two icons depending on whether the shown id is fully
        // downloaded. The other three entries are always present.
        List<SectionModel> dataList = new ArrayList<>();
        boolean isDownload = hasDownload(id);
        if (isDownload) {
            dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231436));
        } else {
            dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231434));
        }
        dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231247));
        dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231342));

        dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232115));

        NormalWithIconPopHelper normalWithIconPopHelper = NormalWithIconPopHelper.with(context).setDataList(dataList);
        normalWithIconPopHelper.show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel sectionModel) {
                // Taps are matched by each entry's text label, so the labels here must stay
                // identical to those used when the list was built above.
                String date = sectionModel.getDate();
                if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // Download checks are only reached through this menu entry.
                    download();
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    WikiViewHelper.skipToWikiWeb(model.getPage_name());
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    ((WikiPlayDetailActivity) context).isClickPower(2131299989);
                }
            }
        });


    }

    /**
     * 定时器设置框
     */
    private void showSetTimePop() {
        // The list is built once, on first use. The icon field carries the timer value: 0 for
        // none, -1 for end of current item, otherwise minutes.
        if (setTimeList == null) {
            noSetTime = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            setTimeList = new ArrayList<>();
            setTimeList.add(noSetTime);
            setTimeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), -1));
            setTimeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 15));
            setTimeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 30));
            setTimeList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 60));
        }
        SectionModel selectModel = noSetTime;

        // Preselects the entry whose value equals setTimeValue; noSetTime stays selected when none
        // matches.
        for (SectionModel m : setTimeList) {
            if (m.getIcon() == setTimeValue) {
                selectModel = m;
                break;
            }
        }

        NormalWithIconPopHelper normalWithIconPopHelper = NormalWithIconPopHelper.with(context).setSelectModel(selectModel).setDataList(setTimeList);
        normalWithIconPopHelper.show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel sectionModel) {
                setTimeValue = sectionModel.getIcon();
                // optionTimeShow also starts or stops the timer service, so it must run on every
                // pick.
                tvSetTime.setText(optionTimeShow());
                // The recorded value is reset first, then the picked value is saved as the origin
                // before the new record is written.
                KePlayDataHelper.recordPlayTime(0);
                KePlayDataHelper.saveOriginPlayTime(setTimeValue);
                // 0, -1 and any value over 60 are stored as they are. The 15, 30 and 60 choices
                // become an absolute deadline.
                if (setTimeValue == -1 || setTimeValue == 0 || setTimeValue > 60) {
                    KePlayDataHelper.recordPlayTime(setTimeValue);
                } else {
                    // For example, picking 15 stores 15 * 60 * 1000 = 900000 ms added to the
                    // current epoch time. The long literal makes the sum long arithmetic.
                    KePlayDataHelper.recordPlayTime(setTimeValue * 60 * 1000L + System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * 倍数设置
     */
    private void optionSpeedShow() {
        // Built once on first use; entries carry their speed in the num field.
        if (speedPlayList == null) {
            speedPlayList = new ArrayList<>();
            speedPlayList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0.75f));
            oneSpeedPlay = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 1.0f);
            speedPlayList.add(oneSpeedPlay);
            speedPlayList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 1.25f));
            speedPlayList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 1.5f));
            speedPlayList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2f));

        }

        SectionModel selectModel = oneSpeedPlay;

        float cacheSpeed = KePlayDataHelper.getPlaySpeed(StringFog.decrypt(new byte[]{}, new byte[]{}));

        for (SectionModel m : speedPlayList) {
            // Uses exact float equality, so a cached speed that is not in the list leaves 1.0
            // preselected.
            if (m.getNum() == cacheSpeed) {
                selectModel = m;
                break;
            }
        }

        NormalWithIconPopHelper normalWithIconPopHelper = NormalWithIconPopHelper.with(context).setSelectModel(selectModel).setDataList(speedPlayList);
        normalWithIconPopHelper.show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel sectionModel) {
                // A pick updates the label, applies the speed to the player at once, and persists
                // it under the key that initView reads.
                tvPlaySpeed.setText(sectionModel.getDate());
                MBAPlayer.get().setPlaybackSpeed(sectionModel.getNum());
                KePlayDataHelper.savePlaySpeed(StringFog.decrypt(new byte[]{}, new byte[]{}), sectionModel.getNum());
            }
        });
    }

    /**
     * 倍数设置
     */
    private String optionNameShow(float num) {
        // 0.75, 1.25, 1.5 and 1.75 are exact in binary floating point, so comparing the float with
        // these double literals is exact. Any other value falls through to the last label.
        if (num == 0.75) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (num == 1.0f) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (num == 1.25) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (num == 1.5) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (num == 1.75) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (num == 2.0f) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 定时器设置
     */
    private String optionTimeShow() {
        // Value 0 stops the timer service if it is running and returns the "none" label.
        if (setTimeValue == 0) {
            //取消服务
            if (MBAAppUtils.isServiceRunning(MBATimerService.class.getName())) {
                Intent intent = new Intent(context, MBATimerService.class);
                MBAContextManager.getInstance().getCurActivity().stopService(intent);
            }
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        // Any non-zero value starts the timer service through the current activity; Android
        // delivers a new start command even if the service is already running.
        Intent intent = new Intent(context, MBATimerService.class);
        //开启定时服务
        MBAContextManager.getInstance().getCurActivity().startService(intent);

        if (setTimeValue == -1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (setTimeValue == 15) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (setTimeValue == 30) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (setTimeValue == 60) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // The result comes back through onResult, because this fragment is passed as the callback.
        MBAPermissionHelper mbaPermissionHelper = new MBAPermissionHelper();
        mbaPermissionHelper.requestSDPermisi(this);
    }

    /**
     * Set only by a successful getGoods that carries a goods id; read by the goods card click.
     */
    private WikiGoodsModel wikiGoodsModel;


    private void showSignUpNoticeDialog() {
        // The dialog's sign-up action leads to goOpenVip.
        WikiSignUpNoticeDialog.with(context).setSignUpClickLister(new WikiSignUpNoticeDialog.SignUpClickLister() {
            @Override
            public void onClickDialogSignUp() {
                goOpenVip();
            }
        }).show();
    }

    /**
     * 开通会员
     */
    private void goOpenVip() {
        //开通VIP
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Two tracking events are recorded before the route is opened for a result.
        ClickEventHelper.clickGoWikiVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is created and registered in initView, so a non-null field means it needs
        // unregistering here.
        EventBus.getDefault().unregister(this);
        if (null != netStateReceiver) {
            context.unregisterReceiver(netStateReceiver);
        }
    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onError(Progress progress) {

    }

    /**
     * When a download completes, the host activity is told to refresh its list. This cast, like
     * the ones in clickMore, requires the host to be a WikiPlayDetailActivity.
     */
    @Override
    public void onFinish(File file, Progress progress) {
        ((WikiPlayDetailActivity) context).notifyDataSetChangedList();
    }

    @Override
    public void onRemove(Progress progress) {

    }

    @Override
    public void onStart(Progress progress) {

    }

    @Override
    public void onResult(boolean isGranted) {
        // Downloads the item reported by KePlayDataHelper.getCurPlayMaterial, not the model field.
        // A denied permission does nothing.
        if (isGranted) {
            MaterialListModel model = KePlayDataHelper.getCurPlayMaterial();
            KeDownloadHelper.get().setKeDownloadListener(this).startDownload(model);
            MBAToast.showWhiteToast(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231350);
        }
    }

    @Override
    public void onStateChange(int netType) {
        // Type 1 counts as non-wifi; every other value is treated as wifi and clears the download
        // question.
        if (netType == 1) {
            //非wifi
            isData = true;
        } else {
            //wifi
            isData = false;
        }
    }

    public void onOnlyCurrentComplete() {
        // Resets the timer state the same way timerValue does when the countdown reaches zero.
        tvSetTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        KePlayDataHelper.saveOriginPlayTime(0f);
        setTimeValue = 0;
    }
}
