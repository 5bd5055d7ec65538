// Stand-in for Agora RTM 1.x's client (not served; its native service cannot load on this host).
// createInstance hands back the project's client over the native layer (app.rtm.RtmClientFactory),
// whose service here is the in-process stand-in of io.agora.rtm.jni: clients of this process log in
// and exchange channel messages with each other.
package io.agora.rtm;

import android.content.Context;

public abstract class RtmClient {

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        return app.rtm.RtmClientFactory.createClient(context, appId, listener);
    }

    public abstract void login(String token, String userId, ResultCallback<Void> callback);

    public abstract void logout(ResultCallback<Void> callback);

    public abstract RtmChannel createChannel(String channelId, RtmChannelListener listener);

    public abstract RtmMessage createMessage();

    public abstract void release();
}
