/*
 * Implements the live-room calls by building a parameter map for each request, posting it with
 * doSafePost through the mHttpService field inherited from MBADaoSupport, and turning the JSON
 * reply into a model for the caller's MBAUICallback. Every request sent here names its endpoint
 * through MBALiveUrlManager and uses MBAHttpCachePolicy.NO_CACHE, and the fromCache flag from the
 * reply is handed on unchanged. Replies are mapped with MBAJsonUtils, either whole into one model
 * or, for the list calls, from a JSON array read out of the reply. On failure the error number and
 * message go to the caller's callback as received. The class declares no fields, so its methods
 * share no state and need no call order.
 */
package com.garvirel.android.modules.livestreaming.app.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.model.LiveRankModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomConfigModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.model.MessageModel;
import com.garvirel.android.modules.livestreaming.manager.MBALiveUrlManager;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Results come back through the MBADataCallback given to doSafePost, not as return values, so
 * callers must act on the data inside their MBAUICallback.
 */
public class LiveServiceImpl extends MBADaoSupport implements LiveService {

    /**
     * Converts value to text and hands off to the String overload, so both overloads send the same
     * request; for example, value 15 goes out as "15".
     */
    @Override
    public void updateUserInfo(int room_id, String field, int value, MBAUICallback<NormalDataModel> callback) {
        updateUserInfo(room_id, field, value + "", callback);
    }


    @Override
    public void recallMessage(String chat_id, MBAUICallback<NormalDataModel> callback) {
        // The one argument is sent as the chat id under a key produced by StringFog.decrypt; no
        // room id is included in this request.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), chat_id);
        mHttpService.doSafePost(MBALiveUrlManager.recallMessage(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // The whole reply object is mapped to NormalDataModel; no field is picked out
                // before mapping.
                NormalDataModel dataModel = MBAJsonUtils.jsonToModel(data, NormalDataModel.class);
                callback.onSuccess(fromCache, dataModel);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // Failures are passed through without retry or translation, so the caller sees the
                // HTTP layer's own error number and message.
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void recallMessage(String room_id, String chat_id, MBAUICallback<MessageModel> callback) {

    }

    @Override
    public void updateUserInfo(int room_id, String field, String value, MBAUICallback<NormalDataModel> callback) {
        // The first argument, named room_id here, is put as an Integer, while the value on the
        // next line stays a String.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        // The caller's field string becomes the parameter name itself, so it must match what the
        // endpoint expects; if it equals the key put just above, HashMap keeps only this later
        // value and the id is lost.
        data.put(field, value);
        mHttpService.doSafePost(MBALiveUrlManager.updateUserInfo(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                NormalDataModel dataModel = MBAJsonUtils.jsonToModel(data, NormalDataModel.class);
                // The reply is returned as a NormalDataModel, not as updated user data.
                callback.onSuccess(fromCache, dataModel);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }


    @Override
    public void finishLiveRoom(String room_id, MBAUICallback<LiveRoomInfo.Room_infoEntity> callback) {
        // Only the room id is sent, and the reply is mapped to the room's Room_infoEntity, the
        // same type that grabMaster and updateRoomInfo return.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        mHttpService.doSafePost(MBALiveUrlManager.finishLiveRoom(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                LiveRoomInfo.Room_infoEntity infoEntity = MBAJsonUtils.jsonToModel(data, LiveRoomInfo.Room_infoEntity.class);
                callback.onSuccess(fromCache, infoEntity);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void getChatMessageList(String room_id,
                                   int page,
                                   int size,
                                   String start_timestamp,
                                   MBAUICallback<MessageModel> callback) {
        // page and size are put as Integer values without range checks, so zero or negative values
        // reach the server unchanged.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), size);
        // TextUtils.isEmpty is true for both null and "", so in either case the start parameter is
        // left out of the request rather than sent empty; any non-empty string is sent as given.
        if (!TextUtils.isEmpty(start_timestamp)) {
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), start_timestamp);
        }
        mHttpService.doSafePost(MBALiveUrlManager.getChatMessageList(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // The messages are read from a JSON array inside the reply and converted to a List
                // of MessageModel, and that list, not a single model, is handed to the callback.
                List<MessageModel> messageModels = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MessageModel.class);
                callback.onSuccess(fromCache, messageModels);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // Failure handling matches the other calls: the error is forwarded as received.
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void getChatQuestionList(String room_id,
                                    int page,
                                    int size,
                                    String start_timestamp,
                                    MBAUICallback<MessageModel> callback) {
        // Builds its parameters exactly as getChatMessageList does and differs only in the
        // endpoint, so a change to paging or the start parameter in one should be made in the
        // other too.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), size);
        // As with chat messages, a null or empty start_timestamp drops the parameter entirely.
        if (!TextUtils.isEmpty(start_timestamp)) {
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), start_timestamp);
        }
        mHttpService.doSafePost(MBALiveUrlManager.getChatQuestionList(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // Question replies are unpacked the same way as chat messages: an array inside the
                // reply becomes a List of MessageModel.
                List<MessageModel> messageModels = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), MessageModel.class);
                callback.onSuccess(fromCache, messageModels);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void getRankList(String room_id, MBAUICallback<LiveRankModel> callback) {
        // The rank request carries only the room id.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        mHttpService.doSafePost(MBALiveUrlManager.getRankList(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {

            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // Errors from the rank endpoint still reach the caller through onFailure.
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void getRoomConfig(String room_id, MBAUICallback<LiveRoomConfigModel> callback) {
        // Sends just the room id; the full reply object is mapped to LiveRoomConfigModel.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        mHttpService.doSafePost(MBALiveUrlManager.getRoomConfig(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                LiveRoomConfigModel roomConfigModel = MBAJsonUtils.jsonToModel(data, LiveRoomConfigModel.class);
                callback.onSuccess(fromCache, roomConfigModel);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });

    }

    @Override
    public void getRoomInfo(String room_id, MBAUICallback<LiveRoomInfo> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        mHttpService.doSafePost(MBALiveUrlManager.getRoomInfo(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // Maps the reply to the full LiveRoomInfo, unlike finishLiveRoom, grabMaster and
                // updateRoomInfo, which map to the nested Room_infoEntity.
                LiveRoomInfo liveRoomInfo = MBAJsonUtils.jsonToModel(data, LiveRoomInfo.class);
                callback.onSuccess(fromCache, liveRoomInfo);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }


    @Override
    public void getUserInfo(String room_id, String user_id, MBAUICallback<LiveUserInfoModel> callback) {
        // Both ids are sent as strings, exactly as passed in.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        mHttpService.doSafePost(MBALiveUrlManager.getUserInfo(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // The reply is one user, mapped directly to LiveUserInfoModel.
                LiveUserInfoModel userInfoModel = MBAJsonUtils.jsonToModel(data, LiveUserInfoModel.class);
                callback.onSuccess(fromCache, userInfoModel);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }


    @Override
    public void getUserManagerList(String room_id, String last_user_id, MBAUICallback<LiveUserInfoModel> callback) {
        // last_user_id is put without any emptiness check, unlike start_timestamp in the chat
        // lists, so a null or empty value is placed in the map as is.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), last_user_id);
        mHttpService.doSafePost(MBALiveUrlManager.getUserManagerList(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // The managers are read from a JSON array inside the reply and passed to the
                // callback as a List of LiveUserInfoModel.
                List<LiveUserInfoModel> liveUserInfoModels = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), LiveUserInfoModel.class);
                callback.onSuccess(fromCache, liveUserInfoModels);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void grabMaster(String room_id, int position, MBAUICallback<LiveRoomInfo.Room_infoEntity> callback) {
        // The room id is always sent; the second parameter depends on position below.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        // -1 marks "not given": with position 2 the value 2 is sent, while with -1 the key is
        // never added, matching the interface note that -1 omits the parameter.
        if (-1 != position) {
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), position);
        }
        mHttpService.doSafePost(MBALiveUrlManager.grabMaster(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // A successful grab returns the room's Room_infoEntity mapped from the whole
                // reply.
                LiveRoomInfo.Room_infoEntity infoEntity = MBAJsonUtils.jsonToModel(data, LiveRoomInfo.Room_infoEntity.class);
                callback.onSuccess(fromCache, infoEntity);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void joinLeaveSeat(String room_id, String seat_id, MBAUICallback<NormalDataModel> callback) {
        // Joining and leaving share one endpoint and the request carries only the room and seat
        // ids, so nothing in this method chooses between the two.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), seat_id);
        mHttpService.doSafePost(MBALiveUrlManager.joinLeaveSeat(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // The reply is mapped to NormalDataModel, the same generic result type used by
                // recallMessage and updateUserInfo.
                NormalDataModel dataModel = MBAJsonUtils.jsonToModel(data, NormalDataModel.class);
                callback.onSuccess(fromCache, dataModel);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }


    @Override
    public void sendChatMessage(String room_id, String content, MBAUICallback<MessageModel> callback) {
        // The content is sent as given; it is not trimmed or checked for emptiness here.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        mHttpService.doSafePost(MBALiveUrlManager.sendChatMessage(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // The reply is mapped to one MessageModel, representing the sent message rather
                // than a list.
                MessageModel messageModel = MBAJsonUtils.jsonToModel(data, MessageModel.class);
                callback.onSuccess(fromCache, messageModel);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void sendChatQuestion(String room_id, String content, MBAUICallback<MessageModel> callback) {
        // Built the same way as sendChatMessage; only the endpoint differs, so both must be kept
        // in step when parameters change.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        mHttpService.doSafePost(MBALiveUrlManager.sendChatQuestion(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // As with chat messages, the reply becomes a single MessageModel.
                MessageModel messageModel = MBAJsonUtils.jsonToModel(data, MessageModel.class);
                callback.onSuccess(fromCache, messageModel);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }


    @Override
    public void updateRoomInfo(String room_id, String field, String value, MBAUICallback<LiveRoomInfo.Room_infoEntity> callback) {
        // Follows the same pattern as updateUserInfo: the room id under a fixed key plus one
        // caller-named field.
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), room_id);
        // field is used directly as the parameter name, so an unknown name is still sent; if it
        // equals the room id key, the room id entry is replaced by value.
        data.put(field, value);
        mHttpService.doSafePost(MBALiveUrlManager.updateRoomInfo(), data, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean fromCache, JSONObject data) {
                // The reply is mapped to Room_infoEntity, giving the caller the room data returned
                // after the update.
                LiveRoomInfo.Room_infoEntity infoEntity = MBAJsonUtils.jsonToModel(data, LiveRoomInfo.Room_infoEntity.class);
                callback.onSuccess(fromCache, infoEntity);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                callback.onFailure(errorNo, errorMsg);
            }
        });
    }

}
