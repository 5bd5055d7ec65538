/*
 * Sends one form-encoded POST request for account, feedback, favorite or comment actions, with the
 * request chosen by tag. Each constructor fills only the fields that its tags read. doInBackground
 * builds the parameters for the tag, then posts them with 10 second timeouts. When the server
 * answers 200 with a non-empty body, the body goes to a JsonAnalyse parser or to the
 * UICallbackInter for that tag. Tag 10 also broadcasts when the body is empty or the status is not
 * 200. I/O failures go to outTime, and the task returns true only when a tag explicitly sets
 * success.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.bean.UserData;
import com.garvirel.android.wiki.util.JsonAnalyse;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.UIHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 账户及收藏相关的异步请求任务
 */
public class AccountAbstractTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Sent as the User-agent header of every request.
     */
    private String mAppInfo;
    private Context mContext;
    /**
     * Chooses which parameters are posted and how the response is handled. The cases handled here
     * are 8, 9, 10, 11, 12, 16 and 17.
     */
    private int tag;
    private UserData userData;
    private UIHandler uiHandler;
    /**
     * Favorite ids in URL-encoded form. Tag 10 decodes them and posts them as key, and also passes
     * them to the sync parser.
     */
    private String localFavorData;
    private DataItem dataItem;
    /**
     * Favorites already known on the server, passed unchanged to the tag 10 sync parser.
     */
    private ArrayList<DataItem> allFavorFroum;
    /**
     * Set from isCancelFavor. For tag 10 with an empty body it chooses which broadcast is sent,
     * and the parsers for tags 10 and 11 also receive it.
     */
    private boolean isChecked;
    /**
     * Only for tag 10. An empty body triggers a broadcast only when this is true.
     */
    private boolean isLastSync;
    private UICallbackInter inter;
    /**
     * Comment payload for tags 12 and 17: the path is posted as access_token, the content as
     * content, and the id as parentid.
     */
    private DataItem data;

    /**
     * Only this constructor and the one with a callback create their own UIHandler. Tag 8 hands
     * that handler to the feedback parser.
     */
    public AccountAbstractTask(Context context) {
        super();
        mContext = context;
        mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
        uiHandler = new UIHandler(context);
    }

    /**
     * No callback is stored here, so outTime does nothing for tasks built this way.
     */
    public AccountAbstractTask(UserData userData, Context context, int tag) {
        mContext = context;
        this.userData = userData;
        mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
        this.tag = tag;
    }

    /**
     * Used for tags that read userData and either report through inter or need the handler.
     */
    public AccountAbstractTask(UserData userData, Context context, int tag,
                               UICallbackInter inter) {
        mContext = context;
        this.userData = userData;
        mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
        uiHandler = new UIHandler(context);
        this.tag = tag;
        this.inter = inter;
    }

    /**
     * Used for favorite sync (tag 10) and single favorite updates (tag 11). userData stays null,
     * so these tags must not read it.
     */
    public AccountAbstractTask(Context context, int tag,
                               DataItem localDataItem, ArrayList<DataItem> allFavorFromServer,
                               String favorIdStr, boolean isCancelFavor, boolean isLast,
                               UICallbackInter inter) {
        mContext = context;
        localFavorData = favorIdStr;
        mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
        this.tag = tag;
        isChecked = isCancelFavor;
        dataItem = localDataItem;
        allFavorFroum = allFavorFromServer;
        isLastSync = isLast;
        this.inter = inter;
    }

    /**
     * Comment constructor for tags 12 and 17. Only data, tag and inter are stored.
     */
    public AccountAbstractTask(DataItem data, Context context, int tag,
                               UICallbackInter inter) {
        mContext = context;
        this.data = data;
        this.tag = tag;
        this.inter = inter;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // params[0] is the full endpoint URL. The tag decides the body, not the URL.
        HttpPost httpRequest = new HttpPost(params[0]);
        httpRequest.setHeader("User-agent", mAppInfo);
        List<NameValuePair> paramsTmp = new ArrayList<NameValuePair>();
        String result;
        // Message.obtain takes a recycled message from the global pool.
        Message msg = Message.obtain();
        boolean isSuccess = false;

        switch (tag) {
            case 12:
            case 17:
                // access_token and parentid are optional and are left out when null. content is
                // always posted for tags 12 and 17.
                if (null != data.getPath()) {
                    paramsTmp.add(new BasicNameValuePair("access_token", data
                            .getPath()));
                }
                paramsTmp.add(new BasicNameValuePair("content", data
                        .getContent()));
                if (null != data.getId()) {
                    paramsTmp.add(new BasicNameValuePair("parentid", data
                            .getId()));
                }
                break;
            // For tag 16 the value returned by getUserName is posted as access_token.
            case 16:
                paramsTmp.add(new BasicNameValuePair("access_token", userData
                        .getUserName()));
                break;
            case 8:
                paramsTmp.add(new BasicNameValuePair("contact", userData
                        .getEmail()));
                paramsTmp.add(new BasicNameValuePair("content", userData
                        .getContent()));
                break;
            case 9:
                paramsTmp.add(new BasicNameValuePair("title", userData
                        .getUserName()));
                break;
            // The stored value is decoded once here, and UrlEncodedFormEntity encodes it again.
            // For example, a%20b is posted as a+b. UTF-8 is a charset Java must support, so the
            // catch does not run in practice.
            case 10:
                try {
                    paramsTmp.add(new BasicNameValuePair("key", URLDecoder
                            .decode(localFavorData, "UTF-8")));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                break;
            // Tag 11 posts the item's id as key, decoded the same way as tag 10. This is the last
            // case, so having no break changes nothing.
            case 11:
                try {
                    paramsTmp.add(new BasicNameValuePair("key", URLDecoder
                            .decode(dataItem.id, "UTF-8")));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
        }
        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(paramsTmp, "UTF-8"));
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // 10 second connect and socket timeouts, set through HttpClient parameter names.
            // Expiry ends in one of the timeout catches below.
            httpclient.getParams().setParameter("http.connection.timeout",
                    10000);
            httpclient.getParams()
                    .setParameter("http.socket.timeout", 10000);
            // Only the feedback request (tag 8) sends the user's cookie store, and only when one
            // exists.
            if (tag == 8 && userData.getCookie() != null) {
                httpclient.setCookieStore(userData.getCookie());
            }
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            // Only status 200 is handled. Any other status skips the body, and except for tag 10
            // the task returns false silently.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(httpResponse.getEntity());
                if (!TextUtils.isEmpty(result)) {
                    switch (tag) {
                        case 16:
                            // Only tags 16, 8, 12 and 17 set isSuccess. Tags 9, 10 and 11 report
                            // through callbacks, parsers or broadcasts and always return false.
                            isSuccess = JsonAnalyse.getInstance()
                                    .analyseGetEmailJson(mContext, result);
                            break;
                        case 8:
                            isSuccess = JsonAnalyse.getInstance()
                                    .analyseFeedbackJson(result, uiHandler);
                            break;
                        case 9:
                            // Only a body that is exactly success counts as success. These
                            // callbacks run from doInBackground, so they are on the worker thread,
                            // not the UI thread.
                            if (result.equals("success")) {
                                inter.operationForSuccess();
                            } else {
                                inter.operationForFailed();
                            }
                            break;
                        case 10:
                            JsonAnalyse.getInstance().analyseSyncFavorJsonArr(
                                    result, mContext, allFavorFroum,
                                    localFavorData, isChecked, isLastSync);
                            break;
                        case 11:
                            msg.what = 12;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dataItem", dataItem);
                            bundle.putBoolean("isChecked", isChecked);
                            msg.setData(bundle);
                            // The favorite parser receives the posted item and the isChecked flag
                            // from the constructor.
                            JsonAnalyse.getInstance().analyseFavorJsonArr(
                                    result, mContext, dataItem, isChecked);
                            break;
                        case 12:
                            // Tags 12 and 17 behave the same way: the raw body goes to the
                            // callback and the task reports success.
                            inter.backComitResult(result);
                            isSuccess = true;
                            break;
                        case 17:
                            inter.backComitResult(result);
                            isSuccess = true;
                            break;
                    }
                } else {
                    // A tag 10 request that gets an empty body broadcasts only on the last sync.
                    // It sends update_to_server when isChecked is true, otherwise
                    // favor_data_change.
                    if (tag == 10 && isLastSync) {
                        Intent intent;
                        if (isChecked) {
                            intent = new Intent(
                                    "com.garvirel.android.wiki.update_to_server");
                        } else {
                            intent = new Intent(
                                    "com.garvirel.android.wiki.favor_data_change");
                        }
                        mContext.sendBroadcast(intent);
                    }
                }
            } else {
                // A status other than 200 broadcasts sync_fail for tag 10 only.
                if (tag == 10) {
                    Intent intent = new Intent(
                            "com.garvirel.android.wiki.sync_fail");
                    mContext.sendBroadcast(intent);
                }
            }
        } catch (UnsupportedEncodingException e) {
        } catch (ClientProtocolException e) {
        } catch (ConnectTimeoutException cte) {
            // Connect timeouts, socket timeouts, unknown hosts and other I/O errors all call
            // outTime. Encoding and protocol errors are caught first and return false with no
            // callback.
            outTime();
        } catch (SocketTimeoutException ste) {
            outTime();
        } catch (UnknownHostException uhe) {
            outTime();
        } catch (IOException ioe) {
            outTime();
        }
        return isSuccess;
    }

    /**
     * Tag 10 reports toServerOutTime and every other tag reports showTimeOutUI. Tasks with no
     * callback ignore the failure. It is called from doInBackground, so on the worker thread.
     */
    private void outTime() {
        switch (tag) {
            case 10:
                if (inter != null) {
                    inter.toServerOutTime();
                }
                break;
            default:
                if (inter != null) {
                    inter.showTimeOutUI();
                }
                break;
        }
    }
}
