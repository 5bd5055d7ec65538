// Stand-in for Agora RTM 1.x's client listener (not served).
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId);

    void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId);

    /**
     * Agora passes RtmMediaOperationProgress here; this stub takes its own MediaOperationProgress.
     */
    void onMediaUploadingProgress(MediaOperationProgress progress, long requestId);

    void onMediaDownloadingProgress(MediaOperationProgress progress, long requestId);

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}
