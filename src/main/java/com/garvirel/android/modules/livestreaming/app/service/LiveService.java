package com.garvirel.android.modules.livestreaming.app.service;

import com.garvirel.android.modules.livestreaming.app.model.LiveRankModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomConfigModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.model.MessageModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.framework.callback.MBAUICallback;

public interface LiveService {

    /**
     * 更新用户信息
     *
     * @param userId
     * @param field
     * @param value
     * @param callback
     */
    void updateUserInfo(int userId, String field, int value, MBAUICallback<NormalDataModel> callback);

    /**
     * 撤回聊天消息
     *
     * @param recall_position
     * @param callback
     */
    void recallMessage(String recall_position, MBAUICallback<NormalDataModel> callback);


    void recallMessage(String room_id, String chat_id, MBAUICallback<MessageModel> callback);


    /**
     * 更新用户信息
     *
     * @param userId
     * @param field
     * @param value
     * @param callback
     */
    void updateUserInfo(int userId, String field, String value, MBAUICallback<NormalDataModel> callback);

    /**
     * 结束直播
     *
     * @param room_id
     * @param callback
     */
    void finishLiveRoom(String room_id, MBAUICallback<LiveRoomInfo.Room_infoEntity> callback);

    /**
     * 获取聊天消息列表
     *
     * @param room_id
     * @param page
     * @param size
     * @param callback
     */
    void getChatMessageList(String room_id,
                            int page,
                            int size,
                            String start_timestap,
                            MBAUICallback<MessageModel> callback);

    /**
     * 获取提问消息列表
     *
     * @param room_id
     * @param page
     * @param size
     * @param callback
     */
    void getChatQuestionList(String room_id,
                             int page,
                             int size,
                             String start_timestap,
                             MBAUICallback<MessageModel> callback);


    /**
     * 获取排行榜
     *
     * @param room_id
     * @param callback
     */
    void getRankList(String room_id, MBAUICallback<LiveRankModel> callback);


    /**
     * 获取直播间配置
     *
     * @param room_id
     * @param callback
     */
    void getRoomConfig(String room_id, MBAUICallback<LiveRoomConfigModel> callback);

    /**
     * 获取直播间信息
     *
     * @param room_id
     * @param callback
     */
    void getRoomInfo(String room_id, MBAUICallback<LiveRoomInfo> callback);


    /**
     * 获取用户信息
     *
     * @param room_id
     * @param user_id
     * @param callback
     */
    void getUserInfo(String room_id, String user_id, MBAUICallback<LiveUserInfoModel> callback);


    /**
     * 获取直播间管理员列表
     *
     * @param room_id
     * @param callback
     */
    void getUserManagerList(String room_id, String last_user_id, MBAUICallback<LiveUserInfoModel> callback);


    /**
     * 抢主播
     *
     * @param room_id
     * @param bisinessType   为 -1 时不传该参数
     * @param callBack
     */
    void grabMaster(String room_id, int bisinessType, MBAUICallback<LiveRoomInfo.Room_infoEntity> callBack);

    /**
     * 加入/离开连麦
     *
     * @param room_id
     * @param seat_id
     * @param callback
     */
    void joinLeaveSeat(String room_id, String seat_id, MBAUICallback<NormalDataModel> callback);


    /**
     * 发送聊天消息
     *
     * @param room_id
     * @param content
     * @param callback
     */
    void sendChatMessage(String room_id,
                         String content,
                         MBAUICallback<MessageModel> callback);

    /**
     * 提问
     *
     * @param room_id
     * @param content
     * @param callback
     */
    void sendChatQuestion(String room_id,
                          String content,
                          MBAUICallback<MessageModel> callback);


    /**
     * 更新直播间主信息
     *
     * @param room_id
     * @param field
     * @param value
     * @param callback
     */
    void updateRoomInfo(String room_id,
                        String field,
                        String value,
                        MBAUICallback<LiveRoomInfo.Room_infoEntity> callback);

}
