// Stand-in for Agora RTM's message sending options (not served); the callers set none.
package io.agora.rtm;

/**
 * Agora's options carry offline and historical messaging flags; this one has no fields.
 */
public class SendMessageOptions {
}
