// Stand-in for an Agora RTM native channel (not served): a channel of the in-process service
// (IRtmService). Channels of the same app id and name that have joined are the channel's members;
// a message sent by one reaches every other member, and each member hears the member count change.
package io.agora.rtm.jni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IChannel {

    private static final Map<String, Set<IChannel>> joined = new HashMap<>();

    private final IRtmService service;
    private final String key;
    private final IChannelEventHandler handler;

    IChannel(IRtmService service, String name, IChannelEventHandler handler) {
        this.service = service;
        this.key = service.appId + "/" + name;
        this.handler = handler;
    }

    private static Set<IChannel> members(String key) {
        Set<IChannel> set = joined.get(key);
        if (set == null) joined.put(key, set = new LinkedHashSet<>());
        return set;
    }

    /** Join; the result code. */
    public int a() {
        synchronized (joined) {
            if (service.userId == null) return IRtmService.ERR_NOT_INITIALIZED;
            if (!members(key).add(this)) return 1;
        }
        IRtmService.post(handler::onJoinSuccess);
        countChanged();
        return 0;
    }

    /** Leave; the result code. */
    public int b() {
        synchronized (joined) {
            if (!members(key).remove(this)) return IRtmService.ERR_NOT_INITIALIZED;
        }
        IRtmService.post(() -> handler.onLeave(0));
        countChanged();
        return 0;
    }

    private void countChanged() {
        synchronized (joined) {
            final int count = members(key).size();
            for (final IChannel member : members(key)) {
                IRtmService.post(() -> member.handler.onMemberCountUpdated(count));
            }
        }
    }

    /** Release: the channel leaves without an event. */
    public void c() {
        synchronized (joined) {
            if (members(key).remove(this)) countChanged();
        }
    }

    /** Send a message to the other members; the result code. */
    public int d(IMessage message) {
        final String from = service.userId;
        final String text = message.getText();
        final long id = message.b();
        List<IChannel> others;
        synchronized (joined) {
            if (from == null || !members(key).contains(this)) return IRtmService.ERR_NOT_INITIALIZED;
            others = new ArrayList<>(members(key));
        }
        others.remove(this);
        for (final IChannel other : others) {
            IRtmService.post(() -> other.handler.onMessageReceived(from, new IMessage(id, text)));
        }
        IRtmService.post(() -> handler.onSendMessageResult(id, 0));
        return 0;
    }
}
