// Stand-in for Agora RTM's upload/download progress (not served).
package io.agora.rtm;

public class MediaOperationProgress {
    public long totalSize;
    public long currentSize;
}
