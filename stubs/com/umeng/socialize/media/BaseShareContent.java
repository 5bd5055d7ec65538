// Stand-in for the content of an old (4.x) Umeng share (not served): title, text, link, image.
package com.umeng.socialize.media;

public class BaseShareContent {

    protected String title;
    protected String shareContent;
    protected String targetUrl;
    protected UMImage shareImage;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
