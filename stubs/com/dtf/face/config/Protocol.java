// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): a verification protocol.
package com.dtf.face.config;

public class Protocol {
    public ProtocolContent protocolContent;
}
