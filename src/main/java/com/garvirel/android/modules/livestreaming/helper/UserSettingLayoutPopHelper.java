/*
 * A bottom popup shows one participant's avatar and name above a seat grid and changes that
 * participant's seat to the one tapped. After with(activity), setModel binds the user and passes
 * ru_seat_number to the grid, and show displays it. A grid tap hands the tapped view's id to
 * LiveDataHelper.changeSeat as the seat; a non-null list it returns is sent as JSON, with the room
 * id, to LiveService.joinLeaveSeat, and on success a notice with no data goes out on the chat
 * channel and the popup closes. WikiPlayHelper adds a background on show, and the dismiss listener
 * removes it.
 */
package com.garvirel.android.modules.livestreaming.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.livestreaming.app.view.VideoGridSelectContainer;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.List;

public class UserSettingLayoutPopHelper implements View.OnClickListener {
    private Activity activity;
    private ImageView ivHead;
    private TextView tvName;
    private PopupWindow popuWindow;
    private String roomId;
    /**
     * The grid reports taps through its layout click callback, which init routes to
     * layoutItemClick.
     */
    private VideoGridSelectContainer videoLayout;
    private View llView;
    private LiveUserInfoModel userInfoModel;

    private UserSettingLayoutPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    public static UserSettingLayoutPopHelper with(Activity activity) {
        return new UserSettingLayoutPopHelper(activity);
    }

    private void init() {
        // Read once at construction, so joinLeaveSeat uses the room current when with() was
        // called.
        roomId = ViewModelManager.get().getRoomId();
        llView = activity.getLayoutInflater().inflate(2131493837, null);
        popuWindow = new PopupWindow(llView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        llView.setFocusable(true);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(2131886327);
        llView.findViewById(R.id.iv_cancel).setOnClickListener(this);
        ivHead = (ImageView) llView.findViewById(R.id.iv_head);
        tvName = (TextView) llView.findViewById(R.id.tv_name);
        videoLayout =
                (VideoGridSelectContainer) llView.findViewById(R.id.video_container);
        // This runs for every way the popup closes, so the background from show is always removed.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WikiPlayHelper.with(activity).cancelBackground();
            }
        });
        videoLayout.setOnLayoutClickListener(new VideoGridSelectContainer.OnLayoutClickListener() {
            @Override
            public void layoutClick(View view) {
                layoutItemClick(view);
            }
        });
    }

    private void layoutItemClick(View view) {
        // The tapped view's id is used directly as the seat id, so the grid's child ids must match
        // seat ids.
        int seatId = view.getId();
        List<LiveUserInfoModel> data = LiveDataHelper.changeSeat(userInfoModel, seatId);
        // A null list from changeSeat means nothing is sent, and this returns before the spinner
        // is shown.
        if (data == null) {
            return;
        }
        MBALoadingDialog.showProgressDialog(activity);
        //转化成json字符串
        String param = MBAJsonUtils.objectToString(data);

        BeanContext.getBean(LiveService.class).joinLeaveSeat(roomId, param, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, NormalDataModel data) {
                MBALoadingDialog.hideProgressDislog();
                //通知更换位置
                ChatMessageTypeModel<String> chatMessageTypeModel = new ChatMessageTypeModel<>(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(chatMessageTypeModel));
                dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the popup stays open so another seat can be picked.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    public PopupWindow getPopuWindow() {
        return popuWindow;
    }

    public UserSettingLayoutPopHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled here; grid taps arrive through the layout listener.
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    public UserSettingLayoutPopHelper setModel(LiveUserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
        // The placeholder shows until the avatar loads; setModel must run before show so the views
        // are filled.
        ImageLoader.load(userInfoModel.getRu_user_avatar()).placeholder(2131231373).isRoundNew(5).into(ivHead);
        tvName.setText(userInfoModel.getRu_user_nickname());
        // The participant's seat number goes to the grid.
        videoLayout.setViewNumber(userInfoModel.getRu_seat_number());
        return this;
    }
}
