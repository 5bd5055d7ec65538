/*
 * Bridge that page script in a WebView calls through JavascriptInterface methods to report article
 * state to a WIkiWebviewCallBack. WebView runs these methods on a background thread, so the
 * forwarding methods hop to the UI thread with RxJavaUtls.runOnUiThread before invoking the
 * callback. setPageInfo and setTocList parse their JSON on the calling thread and pass only the
 * parsed result across. setCategoryList, setHtmlFontSize and setJumpToHeadLine only log and
 * forward nothing.
 */
package com.garvirel.android.modules.main.app.javascript;

import android.webkit.JavascriptInterface;

import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.RxJavaUtls;

import java.util.List;

public class ArticalJsInvokeJava {
    /**
     * Receiver of forwarded events, set once in the constructor and used by every forwarding
     * method.
     */
    private WIkiWebviewCallBack callBack;

    public ArticalJsInvokeJava(WIkiWebviewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The image URL goes to callBack.openApp, the same handler openApp below feeds with JSON
     * messages.
     */
    @JavascriptInterface
    public void getCurrentImgUrl(final String imgUrl) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                callBack.openApp(imgUrl);
            }
        });
    }

    /**
     * 在UI线程调用回调的openApp方法
     *
     * @param jsonMessage
     */
    @JavascriptInterface
    public void openApp(final String jsonMessage) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                callBack.openApp(jsonMessage);
            }
        });
    }

    @JavascriptInterface
    public void setAppLeaveOffsetY(final float currentOffset) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                callBack.setAppLeaveOffsetY(currentOffset);
            }
        });
    }

    @JavascriptInterface
    public void setCategoryList(final String categoryList) {
        // Only logged on the calling thread; the list never reaches the callback.
        MBALog.d(categoryList);
    }

    @JavascriptInterface
    public void setCurrentHeadLine(final String headlineTitle, final String headlineId) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                callBack.showCurCatalog(headlineTitle, headlineId);
            }
        });
    }

    @JavascriptInterface
    public void setHtmlFontSize(final int size) {
        // js回调
        MBALog.d(size + "");
    }

    @JavascriptInterface
    public void setImageList(final String imgurl) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                callBack.setImageList(imgurl);
            }
        });
    }

    @JavascriptInterface
    public void setJumpToHeadLine(String imgurl) {
        // Only logged; nothing is forwarded to the callback.
        MBALog.d(imgurl);
    }

    @JavascriptInterface
    public void setPageInfo(final String jsonMessage) {
        // Parsing happens before the UI hop, so only the finished model crosses threads; the final
        // local lets the anonymous task capture it.
        final WebPageInfoModel model = MBAJsonUtils.jsonToModel(jsonMessage, WebPageInfoModel.class);
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                callBack.setPageInfo(model);
            }
        });
    }

    @JavascriptInterface
    public void setTocList(final String jsonMessage) {
        // Same pattern as setPageInfo, with the JSON turned into a list of WikiCatalogModel before
        // the UI hop.
        final List<WikiCatalogModel> list = MBAJsonUtils.jsonToList(jsonMessage, WikiCatalogModel.class);
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                callBack.getCatalogList(list);
            }
        });
    }

    @JavascriptInterface
    public void showImage(final String imgId) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                callBack.showImage(imgId);
            }
        });
    }

    /**
     * 显示词条目录
     */
    @JavascriptInterface
    public void showToc(final String offSet) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                // The offset is passed on as the raw string from script, without parsing.
                callBack.showCatalogList(offSet);
            }
        });
    }

    /**
     * 版本号
     */
    @JavascriptInterface
    public int version() {
        return 2;
    }

}
