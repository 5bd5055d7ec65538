// Stand-in for Agora RTM's file message (not served).
package io.agora.rtm;

public abstract class RtmFileMessage extends RtmMessage {
}
