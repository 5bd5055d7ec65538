// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the content of a verification protocol (filled from the server's JSON).
package com.dtf.face.config;

public class ProtocolContent {
    public String token;
    public String type;
    public String sampleMode;
    public String nextProtocol;
    public AndroidClientConfig androidClientConfig;
    public AndroidDocConfig docConfig;
    public OSSConfig dtOSSConfig;
    public SolutionConfig solutionConfig;

    public boolean hasNextProtocol() {
        return nextProtocol != null && !nextProtocol.isEmpty();
    }
}
