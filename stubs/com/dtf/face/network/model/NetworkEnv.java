// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the service's app key, secret and host.
package com.dtf.face.network.model;

public class NetworkEnv {
    public String appKey;
    public String appSecret;
    public String safHost;
}
