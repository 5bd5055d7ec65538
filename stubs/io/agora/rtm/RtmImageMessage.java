// Stand-in for Agora RTM's image message (not served).
package io.agora.rtm;

public abstract class RtmImageMessage extends RtmMessage {
}
