// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the token that frames are tagged with.
package com.alipay.zoloz.toyger.blob;

public class FaceDataFrameInfo {
    public static String info_cache;
}
