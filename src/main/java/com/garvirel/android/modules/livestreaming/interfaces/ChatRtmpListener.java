package com.garvirel.android.modules.livestreaming.interfaces;

import P5.a_2;
import P5.e_2;
import P5.k_2;

public class ChatRtmpListener {

    /**
     * channel收到消息
     *
     * @param message message
     * @param member  channel member
     */
    public void onMessageReceivedChannel(k_2 message, e_2 member) {
    }

    /**
     * one on one 收到消息
     *
     * @param message message
     * @param peerId  Peer id
     */
    public void onMessageReceivedOne(k_2 message, String peerId) {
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
    public void onSendMessageFailure(a_2 errorInfo) {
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
