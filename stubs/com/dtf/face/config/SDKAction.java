// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): an action the server asks the SDK to take.
package com.dtf.face.config;

public class SDKAction {
    public String actionName;
}
