/*
 * Base callback for web page events in which every method has an empty body, so a subclass
 * overrides only the events it needs and the rest are ignored. The events cover image viewing and
 * image lists, opening app links, scroll offset, catalog lists and the current catalog entry, page
 * start, finish and load errors, and page information.
 */
package com.garvirel.android.modules.wiki.app.callback;

import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;

import java.util.List;

public class WIkiWebviewCallBack {

    public void showImage(String url) {
    }

    public void setImageList(String json) {
    }

    public void openApp(String url) {
    }

    public void getCurrentImgUrl(String currentImgUrl) {
    }

    public void setAppLeaveOffsetY(float offsetY) {
    }

    public void getCatalogList(final List<WikiCatalogModel> catalogList) {
    }

    public void showCatalogList(String catalogId) {
    }

    public void showCurCatalog(final String htmlUrl, final String id) {
    }

    public void onPageStart() {
    }

    public void onPageFinish(String htmlUrl) {
    }

    public void onLoadError() {
    }

    // 设置页码信息
    public void setPageInfo(WebPageInfoModel webPageInfoModel) {
    }

}
