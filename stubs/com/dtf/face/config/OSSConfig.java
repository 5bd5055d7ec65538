// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): where the verification's files are uploaded (Aliyun OSS).
package com.dtf.face.config;

public class OSSConfig {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String BucketName;
    public String FileNamePrefix;
    public String OssEndPoint;
    public String SecurityToken;
    public String chameleonFileNamePrefix;
    public boolean useOSSAsPossible;
}
