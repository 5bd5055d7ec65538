/*
 * Shows queued in-app push messages one at a time as popups over the current activity and reports
 * the ones the user opens. initView reads the queue kept in MBAAccountHelper storage. When the
 * queue is empty and nothing is showing, it fetches a list from WikiService, either at once or
 * after a gap of at least a minute. forarray appends freshly fetched data to the queue and shows
 * its head, chosen by style, as a top banner, a bottom image popup or a centre dialog. Each close,
 * tap, swipe or timeout calls data(), which schedules an alarm broadcast, clears the persisted
 * show flag and drops the head when isFlag is set. After 500 ms it calls forarray again for the
 * next message.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.view.MessagePushDialog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.receiver.AlarmReceiver;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessagePushFragment extends MBABaseFragment1 {


    /**
     * Pending messages, head first; it mirrors the list saved through
     * MBAAccountHelper.setMessageModels and is reloaded from storage by initView and data().
     */
    private List<MessageModel> messageModels = new ArrayList<>();
    /**
     * The queue head being shown; every popup builder and click handler reads it, so forarray must
     * set it before any of them runs.
     */
    private MessageModel messageModel;
    private ConstraintLayout message_image_layout;
    private TextView message_title, message_describe,voucher_desc,tv_voucher_receive;
    private ImageView message_image;
    private LinearLayout messageTypeTop;
    private LinearLayout messageTypeCenter;
    private ConstraintLayout messageTypeBottom;
    /**
     * The most recently built popup; each builder replaces it, so a handler dismissing through
     * this field acts on whichever popup was built last.
     */
    private PopupWindow popupWindow;
    private ImageView messageClose;
    private ImageView centerImage,bottomImage,bottomClose;
    /**
     * Root inflated from layout_topmain_push_bottom by setTopData or setBottomData; intTopView
     * looks its children up here, so it must be inflated first.
     */
    private View popView;
    /**
     * When true, data() removes the queue head; the close, tap, swipe and timeout paths set it,
     * and data() never clears it, only setIsFlag does.
     */
    private boolean isFlag;

    //1:步骤：思路是  记录 手指按下时的横纵坐标(设为startx,starty)与手指抬起时的横纵坐标(设为endx,endy)，将两个坐标进行比较，进而做相应的动作。

    private boolean isVoucher;

    //2:这里，我们使用两个成员变量来记录  开始、结束水平、垂直方向上的位置
    float mPosX;
    /**
     * mPosX and mPosY hold the ACTION_DOWN position, and mCurPosX and mCurPosY hold the latest
     * move or up position; their differences decide swipe versus tap in intTopView.
     */
    float mPosY;
    float mCurPosX;
    float mCurPosY;

    /**
     * True for a missing activity or one that is finishing or destroyed; setCenter uses it to skip
     * showing a dialog on such an activity.
     */
    public static boolean isDestroy(@Nullable Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; its message state comes from
     * MBAAccountHelper storage when initView runs.
     */
    public static MessagePushFragment newInstance() {

        Bundle args = new Bundle();

        MessagePushFragment fragment = new MessagePushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isShowBottomFragment = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initView(View view) {

        isNoClearUrlParams = true;
        isFlag = false;
        boolean isShowPush = MBAAccountHelper.getIsShowPush();
        MBAAccountHelper.getIsPushTime();
        messageModels = MBAJsonUtils.jsonToList(MBAAccountHelper.getMessageModels(), MessageModel.class);
        // Fetch only when the stored queue is empty and no popup is up; otherwise forarray merges
        // any pending data and shows the head if nothing is showing.
        if (messageModels.size() == 0 && !isShowPush) {
            // The immediate-request flag skips the minimum-interval check in the else branch.
            boolean immediatelyRequest = MBAAccountHelper.getisImmediatelyRequest();
            if (immediatelyRequest) {
                getInPushList();
            } else {
                //上次请求的时间
                long requestTimePushRequest = MBAAccountHelper.getPushRequestTime();
                //这次请求的时间
                long requestTime = System.currentTimeMillis();

                // Both timestamps are formatted with the same pattern and parsed back, so the
                // difference below counts only the date fields that pattern keeps.
                SimpleDateFormat dfs = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String sre = dfs.format(requestTimePushRequest);
                String sreEnd = dfs.format(requestTime);

                DateFormat df = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
                try {
                    Date begin = df.parse(sre);
                    Date end = df.parse(sreEnd);
                    long between = (end.getTime() - begin.getTime());//得到两者的毫秒数

                    // Splits the gap into whole days, remaining hours and remaining minutes; e.g.
                    // 90,000,000 ms gives day 1, hour 25 - 24 = 1, min 1500 - 1440 - 60 = 0, while
                    // 150,000 ms gives 0, 0 and 2.
                    long day = between / (24 * 60 * 60 * 1000);
                    long hour = (between / (60 * 60 * 1000) - day * 24);
                    long min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);

                    // The current time is stored before the check, so the next call measures its
                    // gap from this call, whether or not a request is sent now.
                    MBAAccountHelper.setPushRequestTime(requestTime);
                    //判断时间是否已经超过一分钟了
                    if (min >= 1 || hour > 0 || day>0) {
                        getInPushList();
                    }
                } catch (ParseException ee) {
                    ee.printStackTrace();
                }
            }
        } else {
            forarray();
        }
    }

 /**
  * The new-data flag makes each fetched batch be appended only once, because the flag is cleared
  * and the merged queue saved before any popup opens.
  */
 private void forarray(){
     String pushJsonStr = MBAAccountHelper.getMessageModelsJson();
     List<MessageModel> push = new ArrayList<>();
     boolean isNewData = MBAAccountHelper.getIsNewData();
     if (isNewData) {
         push = MBAJsonUtils.jsonToList(pushJsonStr, MessageModel.class);
         isNewData = false;
         MBAAccountHelper.setIsNewData(isNewData);
         messageModels.addAll(push);
         MBAAccountHelper.setMessageModels(JSON.toJSONString(messageModels));
     }
     // Re-read from storage because data() and the banner timeout clear this flag between calls.
     boolean isShowPushRefresh = MBAAccountHelper.getIsShowPush();

     if (messageModels.size() > 0) {
         if (!isShowPushRefresh) {
             // Set before any popup is built so a repeated call, such as the 500 ms re-run from
             // data(), does not open a second one. Four style values pick the popup: the first and
             // fourth use the top banner, the second the centre dialog and the third the bottom
             // popup. A null head shows nothing, and so does a style matching none of the
             // branches.
             MBAAccountHelper.setIsSHowpush(true);
             //读取缓存中的list
             messageModel = messageModels.get(0);
             //根据样式判断弹窗类型，含优惠券样式
             if (messageModel != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(messageModel.getStyle())) {
                 isVoucher = false;
                 setTopData();
             } else if (messageModel != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(messageModel.getStyle())) {
                 isVoucher = false;
                 setCenter();
             } else if (messageModel != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(messageModel.getStyle())) {
                 isVoucher = false;
                 setBottomData();
             } else if (messageModel != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(messageModel.getStyle())) {
                 // The fourth style reuses the top banner but switches it to its voucher fields
                 // through isVoucher.
                 isVoucher = true;
                 setTopData();
             } else if (messageModel != null && TextUtils.isEmpty(messageModel.getStyle())) {
                 // TextUtils.isEmpty is true for both null and empty, so a message without a style
                 // also gets the plain top banner.
                 isVoucher = false;
                 setTopData();
             }
         }
     }
 }


    /**
     * 上报推送消息被打开
     * @param Log_id 点击关联上报
     */

    public void openinPush(String Log_id) {

        // Reports the message as opened by its log id; both callbacks are empty, so the outcome of
        // the report changes nothing here.
        BeanContext.getBean(WikiService.class).openinPush(Log_id, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLoadMore, JSONObject data) {

            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }


    /**
     * 拉取站内推送列表
     */
    private void getInPushList() {
        // A false isLogin() result returns at once, so no fetch is made and no popup follows.
        boolean userIsNull = MBAAccountHelper.isLogin();
        if (!userIsNull){
            return;
        }
        BeanContext.getBean(WikiService.class).getInPushList(new MBAUICallback<MessageModel>() {
            @Override
            public void onSuccess(Boolean isLoadMore, List<MessageModel> data) {
                // A non-empty result is stored as pending JSON with the new-data flag set, for
                // forarray to append; an empty or null result clears the flag, and forarray then
                // only reshows the existing queue.
                if (data != null && data.size() > 0) {
                    MBAAccountHelper.setMessageModelsJson(JSON.toJSONString(data));
                    MBAAccountHelper.setIsNewData(true);
                } else {
                    MBAAccountHelper.setIsNewData(false);
                }
                forarray();
            }

            // A failed fetch leaves storage untouched and does not call forarray.
            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }


    /*
      顶部弹窗
     */
    @SuppressLint("ClickableViewAccessibility")
    private void intTopView() {
        // Requires popView and messageTypeTop from setTopData; the banner is hidden here and made
        // visible by setTopData after this returns.
        message_title = popView.findViewById(R.id.message_title);
        message_describe = popView.findViewById(R.id.message_describe);
        message_image = popView.findViewById(R.id.message_image);
        messageTypeTop.setVisibility(View.GONE);
        message_image_layout = popView.findViewById(R.id.message_image_layout);
        voucher_desc = popView.findViewById(R.id.voucher_desc);
        tv_voucher_receive = popView.findViewById(R.id.tv_voucher_receive);

        // A 500 ms fade-out shared by the sideways swipe and the slide-up; when it ends, the
        // banner is hidden.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);//由不透明到透明渐变
        aa.setDuration(500);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                messageTypeTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Every gesture on the banner is handled here and consumed by returning true, so the
        // banner gets no ordinary click.
        messageTypeTop.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {

                    // A horizontal drag of more than 200 px either way shifts the banner 200 px
                    // that way and fades it. Every move event, at any distance, then dismisses the
                    // popup and advances the queue through data() without reporting an open.
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = motionEvent.getX();
                        mCurPosY = motionEvent.getY();
                        if (mCurPosX - mPosX < -200) {
                            messageTypeTop.setTranslationX(-200);
                            messageTypeTop.startAnimation(aa);
                        } else if (mCurPosX - mPosX > 200) {
                            messageTypeTop.setTranslationX(200);
                            messageTypeTop.startAnimation(aa);
                        }
                        popupWindow.dismiss();
                        isFlag = true;
                        data();
                        break;

                    case MotionEvent.ACTION_DOWN:
                        mPosX = motionEvent.getX();
                        mPosY = motionEvent.getY();
                        break;
                    // An unchanged vertical position counts as a tap, e.g. down at y 40 and up at
                    // y 40; any vertical difference instead slides the banner up 200 px and fades
                    // it without dismissing the popup.
                    case MotionEvent.ACTION_UP:
                        mCurPosX = motionEvent.getX();
                        mCurPosY = motionEvent.getY();
                        if (mCurPosY - mPosY == 0) {
                            //进行广播设置 走埋点
                            messageModel.getLandingpage().getData().setFromNotification(true);
                            messageModel.getLandingpage().getData().setFromScenePush(true);
                            messageModel.getLandingpage().getData().setIsFromNoClass(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            // The landing page is flagged as coming from a scene push before
                            // ClickDistributeHelper serialises it and dispatches it as ad data;
                            // the open is reported afterwards by log id.
                            ClickDistributeHelper.getInstance()
                                    .setDataType(DataType.AD_DATA)
                                    .setDataModel(MBAJsonUtils.objectToString(messageModel.getLandingpage()))
                                    .click();
                            popupWindow.dismiss();
                            openinPush(messageModel.getLog_id());
                            isFlag = true;
                            data();
                        } else {
                            messageTypeTop.setTranslationY(-200);
                            messageTypeTop.startAnimation(aa);
                        }
                        break;
                }
                return true;
            }
        });

    }



    /**
     * 底部弹窗
     */

    private void setBottomData() {
        // Builds the bottom image popup from the same layout as the top banner, using the current
        // activity from MBAContextManager as the inflation context.
        Activity fragmentActivity = MBAContextManager.getInstance().getCurActivity();
        LayoutInflater inflater = LayoutInflater.from(fragmentActivity);
        popView = inflater.inflate(R.layout.layout_topmain_push_bottom, null, false);
        messageTypeTop = popView.findViewById(R.id.message_type_top);
        messageTypeCenter = popView.findViewById(R.id.message_type_center);
        messageTypeBottom = popView.findViewById(R.id.message_type_bottom);

        // All three sections start hidden, so a message without an image leaves nothing visible.
        messageTypeTop.setVisibility(View.GONE);
        messageTypeCenter.setVisibility(View.GONE);
        messageTypeBottom.setVisibility(View.GONE);

        bottomImage = popView.findViewById(R.id.item_home_imgs);
        bottomClose = popView.findViewById(R.id.item_home_close);

        // Without an image the message is dropped: isFlag is set, and data() removes it and moves
        // on without creating a popup.
        if (messageModel.getImg() != null && !messageModel.getImg().equals("")) {
            ImageLoader.load(messageModel.getImg()).isRoundNew(16).into(bottomImage);
        } else {
            messageTypeBottom.setVisibility(View.GONE);
            isFlag = true;
            data();
            return;
        }
        messageTypeTop.setVisibility(View.GONE);
        messageTypeCenter.setVisibility(View.GONE);
        messageTypeBottom.setVisibility(View.VISIBLE);
        // A fresh window replaces the field; this step does not dismiss any earlier popup.
        popupWindow = null;
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Not focusable and not outside-touchable, so input outside the popup goes to the page
        // below and does not close it.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        // Tapping the image opens the landing page and reports the open; the close icon only
        // advances the queue, with no report.
        bottomImage.setOnClickListener(view -> {
            popupWindow.dismiss();
            //进行广播设置 走埋点
            messageModel.getLandingpage().getData().setFromNotification(true);
            messageModel.getLandingpage().getData().setFromScenePush(true);
            ClickDistributeHelper.getInstance()
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(MBAJsonUtils.objectToString(messageModel.getLandingpage()))
                    .click();
            openinPush(messageModel.getLog_id());
            isFlag = true;
            data();
        });
        bottomClose.setOnClickListener(view -> {
            popupWindow.dismiss();
            isFlag = true;
            data();
        });
    }


    /**
     * 中部弹窗
     */
    private void setCenter() {
        // Shows the centre message through MessagePushDialog instead of a PopupWindow. When the
        // current activity is gone, nothing is shown and data() is not called.
        Activity curActivity = MBAContextManager.getInstance().getCurActivity();
        if (isDestroy(curActivity)) {
            return;
        }
        MessagePushDialog commonDialog =
                MessagePushDialog.with(curActivity, messageModel.getLog_id())
                        .setModel(messageModel.getLandingpage(), true);

        // The dialog is shown 500 ms later, and only when the message has an image; a dialog that
        // is already showing is dismissed first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(messageModel.getImg())) {
                    if (commonDialog != null && commonDialog.isShowing()) {
                        commonDialog.dismiss();
                    }
                    commonDialog.show(messageModel.getImg());
                }
            }
        }, 500);

    }

    @SuppressLint("InflateParams")
    private void setCenterData() {
        // Builds a full-screen centre popup from layout_topmain_push_center. It changes the
        // visibility of messageTypeTop, messageTypeCenter and messageTypeBottom, so setTopData or
        // setBottomData must have assigned those first.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_topmain_push_center, null, false);
        messageClose = inflate.findViewById(R.id.item_center_close);
        centerImage = inflate.findViewById(R.id.item_center_coupon);
        // The close icon stays hidden until the image is known to exist.
        messageClose.setVisibility(View.GONE);
        if (messageModel.getImg() != null && !messageModel.getImg().equals("")) {
            ImageLoader.load(messageModel.getImg()).into(centerImage);
        } else {
            messageTypeCenter.setVisibility(View.GONE);
            isFlag = true;
            data();
            return;
        }
        messageClose.setVisibility(View.VISIBLE);
        messageTypeTop.setVisibility(View.GONE);
        messageTypeCenter.setVisibility(View.VISIBLE);
        messageTypeBottom.setVisibility(View.GONE);
        popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // Dims the page behind with black at alpha 0xA6 of 0xFF, about 65% opacity.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xA6000000));
        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        // The image tap and the close icon both dismiss the popup and hide the icon before
        // advancing; only the tap reports the open.
        centerImage.setOnClickListener(view -> {
            popupWindow.dismiss();
            //进行广播设置 走埋点
            messageModel.getLandingpage().getData().setFromNotification(true);
            messageModel.getLandingpage().getData().setFromScenePush(true);
            ClickDistributeHelper.getInstance()
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(MBAJsonUtils.objectToString(messageModel.getLandingpage()))
                    .click();
            messageClose.setVisibility(View.GONE);
            openinPush(messageModel.getLog_id());
            isFlag = true;
            data();
        });

        messageClose.setOnClickListener(view -> {
            popupWindow.dismiss();
            messageClose.setVisibility(View.GONE);
            isFlag = true;
            data();
        });
    }

    /**
     * 顶部弹窗，10秒后自动关闭
     */

    private void setTopData() {
        // Inflates the shared layout and assigns the three sections, then calls intTopView, which
        // needs popView and messageTypeTop assigned first.
        Activity fragmentActivity = MBAContextManager.getInstance().getCurActivity();
        LayoutInflater inflater = LayoutInflater.from(fragmentActivity);
        popView = inflater.inflate(R.layout.layout_topmain_push_bottom, null, false);
        messageTypeTop = popView.findViewById(R.id.message_type_top);
        messageTypeCenter = popView.findViewById(R.id.message_type_center);
        messageTypeBottom = popView.findViewById(R.id.message_type_bottom);
        messageTypeTop.setVisibility(View.GONE);
        messageTypeCenter.setVisibility(View.GONE);
        messageTypeBottom.setVisibility(View.GONE);
        intTopView();
        messageTypeTop.setVisibility(View.VISIBLE);
        messageTypeCenter.setVisibility(View.GONE);
        messageTypeBottom.setVisibility(View.GONE);

        message_title.setText(messageModel.getTitle());
        // Voucher mode shows the content as voucher text with the receive label and hides the
        // image and description; otherwise the image, rounded by 4, appears only when one is
        // present.
        if(isVoucher){
            voucher_desc.setText(messageModel.getContent());
            voucher_desc.setVisibility(View.VISIBLE);
            tv_voucher_receive.setVisibility(View.VISIBLE);
            message_image_layout.setVisibility(View.GONE);
            message_describe.setVisibility(View.GONE);
        }else{
            if (messageModel.getImg() != null && !messageModel.getImg().equals("")) {
                ImageLoader.load(messageModel.getImg()).isRound(4).into(message_image);
                message_image_layout.setVisibility(View.VISIBLE);
            } else {
                message_image_layout.setVisibility(View.GONE);
            }
            message_describe.setText(messageModel.getContent());
            message_describe.setVisibility(View.VISIBLE);
        }

        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_center);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Anchored to the top with a 15 px offset on each axis, using the popwin_anim_style_center
        // animation style.
        popupWindow.showAtLocation(popView, Gravity.TOP, 15, 15);

        // Captured so the timer checks this very window, since the field points at a later popup
        // if one has been built by then.
        final PopupWindow topPopup = popupWindow;
        // Fires once after 10,000 ms; the 10 ms ticks do nothing.
        new CountDownTimer(10000, 10) {

            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // already closed by the user, who dropped its message: leave the message shown now alone
                if (!topPopup.isShowing()) {
                    return;
                }
                // A timeout counts like a close, so data() drops this message from the queue.
                popupWindow.dismiss();
                isFlag = true;
                MBAAccountHelper.setIsSHowpush(false);
                data();
            }
        }.start();


    }


    /**
     * Ends the current message. It schedules an alarm broadcast to AlarmReceiver, clears the show
     * flag, removes the queue head when isFlag is set, saves the queue and calls forarray 500 ms
     * later. The alarm is skipped when the fragment has no activity, but the queue still advances.
     */
    public void data() {

        Activity activity = getActivity();

        if (activity != null) {
            // Request code 0 and the same action make each call resolve to the same PendingIntent,
            // so a new alarm replaces the earlier one rather than adding another.
            Intent alarm = new Intent(getActivity(), AlarmReceiver.class);
            alarm.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));

            PendingIntent pendingIntent;
            // API 31 and later need an explicit mutability flag; both paths set FLAG_IMMUTABLE,
            // adding FLAG_UPDATE_CURRENT on 31 and later and FLAG_ONE_SHOT below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, alarm, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
            // The first trigger is the current elapsed time, so the alarm is due at once;
            // ELAPSED_REALTIME_WAKEUP uses this same clock.
            long tenminute = SystemClock.elapsedRealtime();

            AlarmManager alarm2 = (AlarmManager)activity.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));

            alarm2.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, tenminute, 0, pendingIntent);


        }
        MBAAccountHelper.setIsSHowpush(false);
        // The queue is reloaded from storage, not taken from the in-memory list, and only index 0
        // is removed; an empty queue loses nothing and is saved back empty.
        messageModels = MBAJsonUtils.jsonToList(MBAAccountHelper.getMessageModels(), MessageModel.class);

        if(messageModels.size()>0) {
            if (isFlag) {
                messageModels.remove(0);
            }
        }
        MBAAccountHelper.setMessageModels(JSON.toJSONString(messageModels));


        // forarray runs after 500 ms on the calling thread's looper; with the show flag cleared
        // above, it shows the new head, if there is one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                forarray();
            }
        },500);

    }
    /**
     * Lets a caller choose whether the next data() call drops the queue head; data() itself never
     * resets this flag.
     */
    public void setIsFlag(boolean isFlag){
        this.isFlag = isFlag;
    }

}
