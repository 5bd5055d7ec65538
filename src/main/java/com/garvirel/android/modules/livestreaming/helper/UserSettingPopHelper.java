/*
 * A bottom popup that lets the user act on one participant of a live room. It builds a four-column
 * action grid from the participant's video, microphone and seat state. Tapping an item opens a
 * confirm dialog, switches to the rank or layout popup, or sends a request through LiveService; a
 * successful request broadcasts a chat channel message and closes the popup. Callers get an
 * instance from with() and must call setModel() before show(), because setModel() fills the
 * header, reads the room id and builds the list that itemClick() indexes by position. show() adds
 * a background through WikiPlayHelper, and the dismiss listener removes it.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.adapter.LiveUserSettingAdapter;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserSettingModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户设置帮助类
 */
public class UserSettingPopHelper implements View.OnClickListener {
    private Activity activity;
    private PopupWindow popuWindow;
    private View llView;
    private ImageView ivHead;
    private TextView tvName;
    /**
     * Assigned only in setModel(); every action and loadAdapter() read it, so it is null until
     * setModel() runs.
     */
    private LiveUserInfoModel userInfoModel;
    private LiveUserSettingAdapter adapter;
    /**
     * Captured from ViewModelManager when setModel() runs, not at construction, and sent with
     * every seat change.
     */
    private String roomId;
    private ViewModelManager viewModelManager;

    /**
     * The view and window are built at once, so each with() call yields a separate popup with its
     * own inflated layout.
     */
    private UserSettingPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        // Inflated without a parent; the PopupWindow then supplies the size, full width with
        // wrap-content height.
        llView =  activity.getLayoutInflater().inflate(2131493839, null);
        // The focusable flag lets the popup take key input, such as the back key, while it is
        // shown.
        popuWindow = new PopupWindow(llView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        llView.setFocusable(true);
        popuWindow.setOutsideTouchable(true);
        // A non-null background, set together with outside touchability, is what lets a touch
        // outside the popup dismiss it.
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(2131886327);

        llView.findViewById(R.id.ivClose).setOnClickListener(this);
        ivHead = (ImageView) llView.findViewById(R.id.ivHead);
        tvName = (TextView) llView.findViewById(R.id.tvName);
        initAdapter();

        // Runs for every way the popup closes (close icon, outside touch, dismiss()), so each
        // show() is matched by exactly one cancelBackground().
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WikiPlayHelper.with(activity).cancelBackground();
            }
        });
    }

    private void initAdapter() {
        RecyclerView recyclerView = (RecyclerView) llView.findViewById(R.id.rvContent);
        adapter = new LiveUserSettingAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnImageClickListener(new LiveUserSettingAdapter.OnImageClickListener() {
            @Override
            public void click(int position) {
                itemClick(position);
            }
        });
    }

    /**
     * Positions follow the fixed order built in loadAdapter(): 0 confirm dialog, 1 rank popup, 2
     * video, 3 microphone, 4 seat, 5 layout popup (present only when seated). For 2 and 3 a
     * selected item means the right is currently withheld, so 1 is sent; otherwise 0. Example:
     * ru_can_video is 0, item 2 is selected, and a tap sends authorization type 1.
     */
    private void itemClick(int position) {
        LiveUserSettingModel model = adapter.getDataList().get(position);
        switch (position) {
            case 0:
                showDialog();
                break;
            case 1:
                // Closes this popup before the rank popup opens, so only one is on screen and its
                // background is cancelled first.
                dismiss();
                UserSettingRankPopHelper.with(activity).setModel(userInfoModel).show();
                break;
            case 2:
                if (model.isSelect()) {//如果是禁止，切换操作
                    setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                } else {
                    setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
                }
                break;
            case 3:
                if (model.isSelect()) {//如果是禁止，切换操作
                    setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                } else {
                    setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
                }
                break;
            case 4:
                // Toggles the seat state: an unselected item (not seated) asks to join, a selected
                // one asks to leave.
                setJoinLeaveSeat(!model.isSelect());
                break;
            case 5:
                dismiss();
                UserSettingLayoutPopHelper.with(activity).setModel(userInfoModel).show();
                break;
        }
    }

    /**
     * Order matters because itemClick() switches on position. Video and microphone items are
     * selected whenever the permission value is not 1. A seat number of -1 adds an unselected seat
     * item and nothing more, so the list has 5 items. Any other seat number adds a selected seat
     * item plus the layout item, giving 6, so position 5 exists only for a seated participant.
     */
    private void loadAdapter() {
        List<LiveUserSettingModel> list = new ArrayList<>();
        list.add(new LiveUserSettingModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231587));
        list.add(new LiveUserSettingModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231593));
        if (userInfoModel.getRu_can_video() == 1) {
            list.add(new LiveUserSettingModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232574, false));
        } else {
            list.add(new LiveUserSettingModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232574, true));
        }
        if (userInfoModel.getRu_can_microphone() == 1) {
            list.add(new LiveUserSettingModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232577, false));
        } else {
            list.add(new LiveUserSettingModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232577, true));
        }

        if (userInfoModel.getRu_seat_number() == -1) {
            list.add(new LiveUserSettingModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232575, false));
        } else {
            list.add(new LiveUserSettingModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232575, true));
            list.add(new LiveUserSettingModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231590));
        }
        adapter.setDataList(list);
    }

    /**
     * isUp true means join the seat, false means leave it.
     */
    private void setJoinLeaveSeat(boolean isUp) {
        // An offline participant gets only a toast; no request is made and the popup stays open.
        if (!userInfoModel.getRu_is_online()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Joining while the video grid reports its maximum switches to the layout popup instead of
        // sending a request; leaving is never redirected.
        if (viewModelManager.getmVideoGridContainer().isMaxNumber() && isUp) {
            dismiss();
            UserSettingLayoutPopHelper.with(activity).setModel(userInfoModel).show();
            return;
        }

        // From here the progress dialog must be hidden on every exit: the null list below,
        // success, and failure.
        MBALoadingDialog.showProgressDialog(activity);
        List<LiveUserInfoModel> modelList;
        if (isUp) {
            modelList = LiveDataHelper.joinSeat(userInfoModel);
        } else {
            modelList = LiveDataHelper.leaveSeat(userInfoModel);
        }

        // A null list from LiveDataHelper means there is nothing to send, so the method just hides
        // the progress dialog and returns.
        if (modelList == null) {
            MBALoadingDialog.hideProgressDislog();
            return;
        }
        // The whole seat list is sent as JSON together with the room id captured in setModel().
        String data = MBAJsonUtils.objectToString(modelList);
        LiveService liveService = BeanContext.getBean(LiveService.class);
        liveService.joinLeaveSeat(roomId, data, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean success, NormalDataModel resultBean) {
                MBALoadingDialog.hideProgressDislog();
                // After a successful change a typed message with a null payload goes out on the
                // chat channel, then the popup closes.
                ChatMessageTypeModel<String> chatMessageTypeModel = new ChatMessageTypeModel<>(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(chatMessageTypeModel));
                dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });

    }

    /**
     * 授权操作
     */
    private void setUserData(String type, int authorizationType) {
        // authorizationType is 0 or 1 from the video and microphone toggles, or 2 from the confirm
        // dialog; type selects which setting the server changes.
        MBALoadingDialog.showProgressDialog(activity);
        LiveService liveService = BeanContext.getBean(LiveService.class);
        liveService.updateUserInfo(userInfoModel.getRu_id(), type, authorizationType, new MBAUICallback<NormalDataModel>() {

            @Override
            public void onSuccess(Boolean success, NormalDataModel resultBean) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ChatMessageTypeModel<String> chatMessageTypeModel = new ChatMessageTypeModel<>(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(chatMessageTypeModel));
                dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * The left button only closes the dialog. The right button sends authorization type 2 for this
     * participant, then closes the dialog while the request continues.
     */
    private void showDialog() {
        AskDialog askDialog = AskDialog.with(activity)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                askDialog.dismiss();
            }
        });
        askDialog.show();
    }

    /**
     * Nothing is cached; each call inflates a new popup bound to the given activity.
     */
    public static UserSettingPopHelper with(Activity activity) {
        return new UserSettingPopHelper(activity);
    }

    /**
     * The null and isShowing checks make repeated calls harmless, for example dismiss() in a
     * success callback after the user already closed the popup.
     */
    public void dismiss() {
        if (popuWindow != null) {
            if (popuWindow.isShowing()) popuWindow.dismiss();
        }
    }

    public PopupWindow getPopuWindow() {
        return popuWindow;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    /**
     * Returns this so calls can chain as with(activity).setModel(model).show(). The avatar loads
     * with a placeholder and rounded corners, and the grid is rebuilt from the new model each
     * call.
     */
    public UserSettingPopHelper setModel(LiveUserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
        this.viewModelManager = ViewModelManager.get();
        this.roomId = viewModelManager.getRoomId();
        ImageLoader.load(userInfoModel.getRu_user_avatar()).placeholder(2131231373)
                .isRoundNew(5).into(ivHead);
        tvName.setText(userInfoModel.getRu_user_nickname());
        loadAdapter();
        return this;
    }

    /**
     * The popup is anchored to the activity's content view at the bottom with no offset; the
     * background added here is removed by the dismiss listener.
     */
    public UserSettingPopHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        View rootview = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
