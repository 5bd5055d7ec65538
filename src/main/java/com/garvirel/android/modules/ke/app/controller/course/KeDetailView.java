/*
 * Contract between the course detail screen and whatever drives it: callers read identifiers,
 * flags and the voucher through the getters, hand parsed column, column-detail or package results
 * back through the three data callbacks, and switch loading, playback and web-load state through
 * the rest.
 */
package com.garvirel.android.modules.ke.app.controller.course;

import android.webkit.WebView;

import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.VoucherBean;

import java.util.List;

public interface KeDetailView {

    /**
     * 群体团购支付成功
     */
    boolean isGroupBookPaySuccess();

    void setGroupBookPaySuccess(boolean isGroupBookPaySuccess);


    boolean isPlayVipListen();

    void setIsPlayVipListen(boolean playVipListen);


    VoucherBean getVoucherBean();

    void getCourse();

    String getCid();

    String getDisParams();

    int getFromFlag();


    /**
     * Each data callback receives the parsed model together with the raw response string it was
     * built from.
     */
    void getColumnListDatas(List<ColumnListModel> list, String response);

    void getColumnDetailDatas(CourseColumnBean bean, String response);

    void getPackageDetailDatas(CoursePackageModel model, String response);

    int getType();

    void goPlay(String cid, String type);
    void showLoading();
    void hideLoading();
    void onWebLoadFinish(WebView webView, String url);

}
