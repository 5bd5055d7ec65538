/*
 * Static helpers that change the live-room state held by ViewModelManager and announce each change
 * on the chat channel. Server updates go through LiveService, and success callbacks turn a
 * ChatMessageTypeModel into JSON and send it with ChatManager so other participants refresh. The
 * seat helpers rearrange the guest list taken from the config and return that same list object;
 * setUserLeave chains leaveSeat with joinLeaveSeat to post the new order. pushCDN maps the current
 * video uids onto a layout from the config and sets up transcoding and a publish URL on the RTC
 * engine, and removeCDN removes that URL.
 */
package com.garvirel.android.modules.livestreaming.helper;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.utils.TextUtils;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.controller.LivePlayActivity;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveLocationModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomConfigModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.livestreaming.app.view.VideoGridContainer;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import io.agora.rtc.live.LiveTranscoding;

import java.util.Collections;
import java.util.List;

public class LiveDataHelper {
    /**
     * Same as the three-argument form with no context, so no page is closed afterwards.
     */
    public static void setHasStream(String key, String seatId) {
        setHasStream(key, seatId, null);
    }

    /**
     * Turns the int into its decimal string and delegates.
     */
    public static void updateRoomInfo(String key, String intentValue, int value, String messageType) {
        updateRoomInfo(key, intentValue, value + "", messageType);
    }

    public static void setHasStream(String roomId, String seatNumber, Context context) {

        // The update runs only when the stored room status is 2; any other status skips the server
        // call and the broadcast.
        if (2 != ViewModelManager.get().getRoomInfoModel().getRoom_status()) {
            return;
        }

        // The seat number is sent to the server under a fixed StringFog-decoded key.
        BeanContext.getBean(LiveService.class).updateRoomInfo(roomId, StringFog.decrypt(new byte[]{}, new byte[]{}), seatNumber, new MBAUICallback<LiveRoomInfo.Room_infoEntity>() {
            @Override
            public void onSuccess(Boolean isSuccess, LiveRoomInfo.Room_infoEntity room_infoEntity) {
                // CDN publishing follows the seat value: a match with the fixed value starts
                // pushing, and any other value stops it.
                if (seatNumber.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pushCDN();
                } else {
                    removeCDN();
                }

                // Broadcasts a fixed message type together with the room info the server returned.
                ChatMessageTypeModel model = new ChatMessageTypeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), room_infoEntity);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(model));

                // A non-null context must be a LivePlayActivity, because it is cast before
                // pageFinish is called.
                if (context != null) {
                    ((LivePlayActivity) context).pageFinish();
                }
            }

            // Failures are dropped: no broadcast, no CDN change and no page close.
            @Override
            public void onFailure(int code, String error) {
            }
        });
    }

    /**
     * Generic field update; a null or empty messageType updates the server but sends no chat
     * message.
     */
    public static void updateRoomInfo(String roomId, String intentValue, String value, String messageType) {
        BeanContext.getBean(LiveService.class).updateRoomInfo(roomId, intentValue, value, new MBAUICallback<LiveRoomInfo.Room_infoEntity>() {
            @Override
            public void onSuccess(Boolean isSuccess, LiveRoomInfo.Room_infoEntity room_infoEntity) {
                if (TextUtils.isEmpty(messageType)) {
                    return;
                }

                ChatMessageTypeModel model = new ChatMessageTypeModel(messageType, room_infoEntity);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(model));
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Moves userModel to the 1-based seat newSeat by swapping it with the guest at that list
     * position, so list index and seat number stay aligned. Returns null when there is no config,
     * when newSeat is 0, or when the seat is unchanged. Example: user in seat 2 moves to seat 4,
     * so the guest at index 3 gets seat 2, the user gets seat 4, and indices 1 and 3 swap.
     */
    public static List<LiveUserInfoModel> changeSeat(LiveUserInfoModel userModel, int newSeat) {
        LiveRoomConfigModel configModel = ViewModelManager.get().getConfigModel();
        if (configModel == null) {
            return null;
        }

        List<LiveUserInfoModel> guestList = configModel.getGuest_list();
        if (newSeat == 0) {
            return null;
        }

        int oldSeat = userModel.getRu_seat_number();

        if(oldSeat == newSeat) {
            return null;
        }

        // Assumes position newSeat-1 holds that seat's occupant; it takes the user's old seat,
        // which is -1 when the user had none.
        guestList.get(newSeat - 1).setRu_seat_number(oldSeat);
        userModel.setRu_seat_number(newSeat);

        // An unseated user (-1) has no index to derive from its seat, so it is found by ru_id. A
        // user at index 5 gives oldSeat 6, and the swap then uses index 5.
        if (oldSeat == -1) {
            for (int i = 0; i < guestList.size(); i++) {
                if (userModel.getRu_id() == guestList.get(i).getRu_id()) {
                    oldSeat = i + 1;
                    break;
                }
            }
        }

        Collections.swap(guestList, oldSeat - 1, newSeat - 1);

        return guestList;
    }

    /**
     * The loading dialog is hidden on both outcomes. On success the returned room info is
     * broadcast under a fixed type, and isFinish closes the page, which needs context to be a
     * LivePlayActivity. On failure the server error is shown as a toast.
     */
    public static void finishLiveRoom(String roomId, boolean isFinish, Context context) {
        BeanContext.getBean(LiveService.class).finishLiveRoom(roomId, new MBAUICallback<LiveRoomInfo.Room_infoEntity>() {
            @Override
            public void onSuccess(Boolean isSuccess, LiveRoomInfo.Room_infoEntity room_infoEntity) {
                MBALoadingDialog.hideProgressDislog();
                ChatMessageTypeModel chatMessageModel = new ChatMessageTypeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), room_infoEntity);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(chatMessageModel));
                if (isFinish) {
                    ((LivePlayActivity) context).pageFinish();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(error);
            }
        });
    }

    /**
     * Returns true only when the stored config and newModel agree on room status, guest count and
     * layout type, and, position by position, on ru_id, seat number and video flag. Any missing
     * model or list returns false, so the caller treats it as a change.
     */
    public static boolean isSameGuestList(LiveRoomConfigModel newModel, int status) {
        LiveRoomConfigModel model = ViewModelManager.get().getConfigModel();
        LiveRoomInfo.Room_infoEntity model_info = ViewModelManager.get().getRoomInfoModel();

        if (model == null || newModel == null || model_info == null) {
            return false;
        }

        if (status != model_info.getRoom_status()) {
            return false;
        }

        List<LiveUserInfoModel> list = model.getGuest_list();
        List<LiveUserInfoModel> list2 = newModel.getGuest_list();
        if (list2 == null || list == null) {
            return false;
        }

        if (list2.size() != list.size()) {
            return false;
        }

        if (newModel.getLayoutConfig().getType() != model.getLayoutConfig().getType()) {
            return false;
        }

        // The comparison depends on order: the same guests in a different order count as
        // different.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getRu_id() != list2.get(i).getRu_id()) {
                return false;
            }

            if (list.get(i).getRu_seat_number() != list2.get(i).getRu_seat_number()) {
                return false;
            }

            if (list.get(i).getRu_can_video() != list2.get(i).getRu_can_video()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Posts the serialized guest list. On success a fixed message type is broadcast without room
     * info; failures are ignored.
     */
    public static void joinLeaveSeat(String roomId, String list2) {
        BeanContext.getBean(LiveService.class).joinLeaveSeat(roomId, list2, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, NormalDataModel httpResponseResult) {
                ChatMessageTypeModel chatMessageModel = new ChatMessageTypeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(chatMessageModel));
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    /**
     * Seats model in the first free slot: finds model's index by ru_id, where the last match wins
     * because the loop does not break, then gives it seat i+1 for the first entry with seat -1 and
     * swaps it into index i. Example: [A seat 1, B -1, C -1] with model C gives C seat 2 and the
     * list [A, C, B]. With no free slot the list and seat are unchanged.
     */
    public static List<LiveUserInfoModel> joinSeat(LiveUserInfoModel model) {
        LiveRoomConfigModel configModel = ViewModelManager.get().getConfigModel();
        if (configModel == null) {
            return null;
        }

        List<LiveUserInfoModel> list = configModel.getGuest_list();

        int join_ruId = -1;
        for (int i = 0; i < list.size(); i++) {
            LiveUserInfoModel mItem = list.get(i);
            if (mItem == null) {
                continue;
            }
            if (mItem.getRu_id() == model.getRu_id()) {
                join_ruId = i;
            }
        }

        for (int i = 0; i < list.size(); i++) {
            LiveUserInfoModel mItem = list.get(i);
            if (mItem == null) {
                continue;
            }
            if (-1 == mItem.getRu_seat_number()) // 有空位
            {
                model.setRu_seat_number(i + 1);
                Collections.swap(list, join_ruId, i);
                break;
            }
        }
        return list;
    }

    /**
     * Unseats model. Each seated guest after it in the list moves down one seat, and model gets -1
     * and is moved to the end. Example: [A 1, B 2, C 3], B leaves, giving [A 1, C 2, B -1].
     */
    public static List<LiveUserInfoModel> leaveSeat(LiveUserInfoModel model) {
        LiveRoomConfigModel configModel = ViewModelManager.get().getConfigModel();
        if (configModel == null) {
            return null;
        }
        List<LiveUserInfoModel> list = configModel.getGuest_list();

        int leave_ruId = -1;
        for (int i = 0; i < list.size(); i++) {
            LiveUserInfoModel mItem = list.get(i);
            if (mItem == null) {
                continue;
            }
            if (mItem.getRu_id() == model.getRu_id()) {
                leave_ruId = i;
            }
            // Guests before the leaver are untouched, because leave_ruId is set only once the loop
            // reaches the leaver.
            if (leave_ruId != -1 && i > leave_ruId && mItem.getRu_seat_number() != -1) {
                mItem.setRu_seat_number(mItem.getRu_seat_number() - 1);
            }
        }

        model.setRu_seat_number(-1);
        // remove(Object) matches by equals. Appending afterwards keeps seated guests at the front,
        // in line with their new seat numbers.
        list.remove(model);
        list.add(model);

        return list;
    }

    /**
     * Sets every non-null guest to seat -1 and leaves the list order as it is.
     */
    public static List<LiveUserInfoModel> leaveSeatAll() {
        LiveRoomConfigModel configModel = ViewModelManager.get().getConfigModel();
        if (configModel == null) {
            return null;
        }
        List<LiveUserInfoModel> list = configModel.getGuest_list();

        for (int i = 0; i < list.size(); i++) {
            LiveUserInfoModel mItem = list.get(i);
            if (mItem == null) {
                continue;
            }
            mItem.setRu_seat_number(-1);
        }
        return list;
    }

    /**
     * Builds one transcoded output at the config's video size. The layout entry is picked by the
     * number of uids, and the position list inside it by locationType. Fractional positions are
     * scaled by the output size and rounded up: with width 720, an x_axis of 0.5 gives 360 and a
     * width of 0.333 gives ceil(239.76)=240.
     */
    public static void pushCDN() {
        LiveRoomConfigModel model = ViewModelManager.get().getConfigModel();
        LiveRoomInfo roomInfo = ViewModelManager.get().getRoomInfo();

        int locationType = ViewModelManager.get().getLocationType();
        if (model == null || roomInfo == null) {
            return;
        }

        int width = model.getVideoConfig().getWidth();
        int height = model.getVideoConfig().getHeight();


        LiveTranscoding mLiveTranscoding = new LiveTranscoding();
        mLiveTranscoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;
        mLiveTranscoding.audioChannels = 1;
        mLiveTranscoding.audioBitrate = 48;
        mLiveTranscoding.width = width;
        mLiveTranscoding.height = height;
        mLiveTranscoding.videoBitrate = 400;
        mLiveTranscoding.videoFramerate = 15;
        mLiveTranscoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH;

        VideoGridContainer mVideoGridContainer = ViewModelManager.get().getmVideoGridContainer();
        if (mVideoGridContainer == null) {
            return;
        }

        List<Integer> uidList = mVideoGridContainer.getUidList();
        if (uidList.size() == 0) {
            return;
        }

        // Layouts are indexed by participant count minus one, so 3 uids use entry 2.
        LiveLocationModel mLoactionModel = model.getLayout().get(uidList.size() - 1);
        if (mLoactionModel.getData() == null) {
            return;
        }

        //位置模型
        List<LiveLocationModel.DataEntity> list = mLoactionModel.getData().get(locationType);
        if (list == null || list.size() == 0) {
            return;
        }

        // Layout slot i is paired with uidList entry i, so uid order decides who fills which
        // region. The loop runs over the layout's slot count.
        for (int i = 0; i < list.size(); i++) {
            LiveLocationModel.DataEntity dataEntity = list.get(i);
            LiveTranscoding.TranscodingUser transcodingUser = new LiveTranscoding.TranscodingUser();
            transcodingUser.uid = uidList.get(i);
            transcodingUser.x = (int) Math.ceil(dataEntity.getX_axis() * width);
            transcodingUser.y = (int) Math.ceil(dataEntity.getY_axis() * height);
            transcodingUser.width = (int) Math.ceil(dataEntity.getWidth() * width);
            transcodingUser.height = (int) Math.ceil(dataEntity.getHeight() * height);
            transcodingUser.zOrder = dataEntity.getzOrder();
            mLiveTranscoding.addUser(transcodingUser);
        }

        //添加CDN推流地址
        ViewModelManager.get().getRtcManager().rtcEngine().setLiveTranscoding(mLiveTranscoding);
        ViewModelManager.get().getRtcManager().rtcEngine().addPublishStreamUrl(roomInfo.getPushUrl(), true);
    }

    /**
     * Stops publishing to the room's push URL; does nothing when there is no room info.
     */
    private static void removeCDN() {
        LiveRoomInfo roomInfo = ViewModelManager.get().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        ViewModelManager.get().getRtcManager().rtcEngine().removePublishStreamUrl(roomInfo.getPushUrl());
    }

    /**
     * Finds the first guest with this uid who holds a seat, reorders the list with leaveSeat and
     * posts it. Unseated guests are ignored.
     */
    public static void setUserLeave(int uid) {
        LiveRoomConfigModel configModel = ViewModelManager.get().getConfigModel();
        String mRoomId = ViewModelManager.get().getRoomId();
        List<LiveUserInfoModel> list = configModel.getGuest_list();
        for (LiveUserInfoModel model : list) {
            if (model.getRu_id() == uid && -1 != model.getRu_seat_number()) {
                List<LiveUserInfoModel> uList = leaveSeat(model);
                if (uList == null) {
                    return;
                }
                String da = MBAJsonUtils.objectToString(uList);
                joinLeaveSeat(mRoomId, da);
                // leaveSeat removes and appends to the list being iterated, so the loop must stop
                // here; continuing would iterate a changed list.
                break;
            }
        }
    }

    /**
     * Opens the share dialog with the current room's share URL, image, title and description; does
     * nothing when there is no room info.
     */
    public static void share(Activity activity) {
        LiveRoomInfo.Room_infoEntity model_info = ViewModelManager.get().getRoomInfoModel();
        if (model_info == null) {
            return;
        }
        ShareDialogV3.with(activity).setParams(model_info.getRoom_share_url(), model_info.getRoom_image(), model_info.getRoom_title(), model_info.getRoom_desc()).show();
    }
}
