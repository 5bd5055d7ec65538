package com.garvirel.android.modules.livestreaming.interfaces;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

public class ChatRtmpListener {

    /**
     * channel收到消息
     *
     * @param message message
     * @param member  channel member
     */
    public void onMessageReceivedChannel(RtmMessage message, RtmChannelMember member) {
    }

    /**
     * one on one 收到消息
     *
     * @param message message
     * @param peerId  Peer id
     */
    public void onMessageReceivedOne(RtmMessage message, String peerId) {
    }

    /**
     * 加入频道失败
     */
    public void onJoinChannelFail() {
    }

    /**
     * 发送消息成功
     *
     * @param uid uid
     */
    public void onSendMessageSuccess(String uid) {
    }

    /**
     * 发送消息失败
     *
     * @param errorInfo error info
     */
    public void onSendMessageFailure(ErrorInfo errorInfo) {
    }

    /**
     * 状态改变
     *
     * @param state  current state
     * @param reason change reason
     */
    public void onConnectionStateChanged(int state, int reason) {
    }

    /**
     * 加入频道成功
     */
    public void onJoinChannelSuccess() {
    }

    /**
     * 频道人数更新
     *
     * @param count count
     */
    public void onMemberCountUpdated(int count) {
    }
}
