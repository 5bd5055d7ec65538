/*
 * Connects the app to an Agora RTM chat channel and passes its events to registered
 * ChatRtmpListener objects on the UI thread. Callers hand uid, channel and token to setRtmChannel,
 * which calls init at once. init creates the RtmClient and calls doLogin, and a successful login
 * then runs createAndJoinChannel. Channel text messages are parsed as ChatMessageTypeModel JSON,
 * and one room-status case goes to ViewModelManager instead of the listeners. sendChannelMessage
 * dereferences mRtmChannel, so it can only be used after createAndJoinChannel has assigned it.
 */
package com.garvirel.android.modules.livestreaming.app.manager;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.MediaOperationProgress;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.ErrorInfo;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.utils.HttpUtils;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.interfaces.ChatRtmpListener;
import com.garvirel.android.modules.livestreaming.utils.MBATestModelUtil;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatManager {

    /**
     * Listeners are called in registration order. A listener added twice is called twice, and
     * unregisterListener removes only its first occurrence.
     */
    private List<ChatRtmpListener> mListenerList = new ArrayList<>();
    private Context mContext;

    public ChatManager() {
        // The application context is kept rather than any caller's context, because the singleton
        // outlives screens.
        mContext = MBAContextManager.getInstance().getApplication().getApplicationContext();
    }

    /**
     * The JVM initialises the holder class lazily and only once, on the first get() call; the
     * public constructor still lets other instances be made.
     */
    private static class ChatManagerHolder {
        private static ChatManager INSTANCE = new ChatManager();
    }

    public static ChatManager get() {
        return ChatManagerHolder.INSTANCE;
    }

    private RtmClient mRtmClient;
    private RtmChannel mRtmChannel;

    /**
     * These are set only by setRtmChannel and are read later by doLogin (token, uid) and
     * createAndJoinChannel (channel).
     */
    private String uid;
    private String channel;
    private String token;

    public RtmClient getRtmClient() {
        return mRtmClient;
    }

    /**
     * 初始化
     */
    public void init() {
        // The same app id source is used by RtcManager, so chat and video use one project id.
        String appId = MBATestModelUtil.getRtcAPPId(mContext);
        // Create RTM client instance
        try {
            // Each call to init replaces mRtmClient with a new instance. Of the client callbacks,
            // only connection-state changes and peer text messages are forwarded; the rest do
            // nothing.
            mRtmClient = RtmClient.createInstance(mContext, appId, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(final int state, int reason) {
                    // RTM callbacks are posted to the UI thread so listeners may update views
                    // directly.
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (ChatRtmpListener listener : mListenerList) {
                                listener.onConnectionStateChanged(state, reason);
                            }
                        }
                    });

                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, final String peerId) {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (ChatRtmpListener listener : mListenerList) {
                                // Peer messages go to onMessageReceivedOne together with the
                                // sender id, unlike channel messages.
                                listener.onMessageReceivedOne(rtmMessage, peerId);
                            }
                        }
                    });
                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {
                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {
                }

                @Override
                public void onMediaUploadingProgress(MediaOperationProgress mediaOperationProgress, long l) {
                }

                @Override
                public void onMediaDownloadingProgress(MediaOperationProgress mediaOperationProgress, long l) {
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
                }

                @Override
                public void onTokenExpired() {
                }
            });
        } catch (Exception e) {
            // A creation failure is rethrown unchecked, so doLogin is never reached with a missing
            // client.
            throw new RuntimeException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // Login uses the uid and token stored before init was called.
        doLogin();
    }

    public void logout() {
        // The channel is released and the client logged out only when a channel exists. Listeners
        // are cleared in every case, so they must register again before the next session.
        if (mRtmChannel != null) {
            mRtmChannel.release();
            mRtmClient.logout(null);
        }
        mListenerList.clear();
    }


    private void doLogin() {
        // Login is asynchronous, and the channel is created only after it succeeds. On failure the
        // posted runnable is empty, so listeners receive no callback.
        mRtmClient.login(token, uid, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createAndJoinChannel();
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * This runs on the UI thread, posted from the login success callback.
     */
    private void createAndJoinChannel() {
        // step 1: create a channel instance
        mRtmChannel = mRtmClient.createChannel(channel, new RtmChannelListener() {
            @Override
            public void onMemberCountUpdated(final int i) {

                // The member count is forwarded as reported by the SDK.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRtmpListener listener : mListenerList) {
                            listener.onMemberCountUpdated(i);
                        }
                    }
                });


            }

            @Override
            public void onAttributesUpdated(List<Object> list) {
            }

            @Override
            public void onMessageReceived(final RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // TextUtils.isEmpty also covers null text, so image-less empty messages
                        // are dropped before JSON parsing.
                        if (TextUtils.isEmpty(rtmMessage.getText()))
                            return;

                        // When parsing gives null, or the model or type does not match, the
                        // message falls through unchanged to the listeners below.
                        ChatMessageTypeModel chatType =
                                MBAJsonUtils.jsonToModel(rtmMessage.getText(), ChatMessageTypeModel.class);

                        if (chatType != null) {
                            Object messageModel = chatType.getMessageModel();

                            if (messageModel != null) {
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(chatType.getMessageType())) {
                                    // The inner model is read back by re-parsing its toString() as
                                    // room info.
                                    LiveRoomInfo.Room_infoEntity roomInfo =
                                            MBAJsonUtils.jsonToModel(messageModel.toString(), LiveRoomInfo.Room_infoEntity.class);
                                    // Only a room status of 3 combined with a role of 2 stores the
                                    // raw message text in ViewModelManager and stops it reaching
                                    // listeners; every other status or role is forwarded.
                                    if (roomInfo != null && 3 == roomInfo.getRoom_status()) { // 房间已经结束
                                        if(2 == ViewModelManager.get().getRuRole()) {
                                            ViewModelManager.get().setEndRoomInfoModel(rtmMessage.getText());
                                            return;
                                        }
                                    }
                                }
                            }

                        }

                        for (ChatRtmpListener listener : mListenerList) {
                            // The sender member is not passed on, so listeners always receive null
                            // as the second argument.
                            listener.onMessageReceivedChannel(rtmMessage, null);
                        }
                    }
                });
            }

            @Override
            public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {
            }

            @Override
            public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {
            }

            @Override
            public void onMemberJoined(RtmChannelMember rtmChannelMember) {
            }

            @Override
            public void onMemberLeft(RtmChannelMember rtmChannelMember) {
            }
        });

        // Here the failure is reported synchronously, because this method already runs on the UI
        // thread.
        if (mRtmChannel == null) {
            // 创建失败处理

            for (ChatRtmpListener listener : mListenerList) {
                listener.onJoinChannelFail();
            }
            return;
        }

        // step 2: join the channel
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRtmpListener listener : mListenerList) {
                            listener.onJoinChannelSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRtmpListener listener : mListenerList) {
                            listener.onJoinChannelFail();
                        }
                    }
                });
            }
        });
    }

    /**
     * 注册监听
     *
     * @param listener
     */
    public void registerListener(ChatRtmpListener listener) {
        mListenerList.add(listener);
    }

    /**
     * 注销监听
     *
     * @param listener
     */
    public void unregisterListener(ChatRtmpListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * 发送频道消息
     */
    public void sendChannelMessage(final String content) {
        // The send result is reported with the original content on success and with the ErrorInfo
        // on failure.
        RtmMessage message = mRtmClient.createMessage();
        message.setText(content);
        mRtmChannel.sendMessage(message, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRtmpListener listener : mListenerList) {
                            listener.onSendMessageSuccess(content);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final ErrorInfo errorInfo) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRtmpListener listener : mListenerList) {
                            listener.onSendMessageFailure(errorInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * This notifies listeners of success with the given content, on the calling thread, without
     * using the RTM client.
     */
    public void sendMessagePeer(final String content) {
        for (ChatRtmpListener listener : mListenerList) {
            listener.onSendMessageSuccess(content);
        }

    }


    /**
     * RTM通道初始化参数
     *
     * @param uid
     * @param channel
     * @param token
     * @return
     */
    public ChatManager setRtmChannel(String uid, String channel, String token) {
        // Every call overwrites the session values and starts a new client and login. It returns
        // this so calls can be chained.
        this.uid = uid;
        this.channel = channel;
        this.token = token;
        init();
        return this;
    }

}
