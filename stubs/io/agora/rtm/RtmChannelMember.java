// Stand-in for Agora RTM's channel member (not served).
package io.agora.rtm;

public abstract class RtmChannelMember {
}
