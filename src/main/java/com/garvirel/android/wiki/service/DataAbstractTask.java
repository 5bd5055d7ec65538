/*
 * Downloads one URL with a GET request and turns the body into a list of DataItem, with tag
 * choosing the parser. A successful body goes to a JsonAnalyse method. When nothing was read,
 * because of a failure or an empty response, the matching DBManager cache query fills the list
 * instead. Tags 5 and 14 only pass the body to the favorite sync parser and return an empty list.
 * Network failures call showTimeOutUI on the fragment if one is stored, otherwise on the activity,
 * from the worker thread.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.util.JsonAnalyse;
import com.garvirel.android.wiki.util.SharePrefUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载首页、主题或相关数据的任务
 */
public class DataAbstractTask extends AsyncTask<String, Void, ArrayList<DataItem>> {

    /**
     * 调用Task的activity
     */
    private WikiCallbackActivity mAct;

    /**
     * 调用Task的fragment
     */
    private WikiCallbackFragment frag;

    /**
     * Sent as the User-agent header.
     */
    private String mAppInfo;
    /**
     * Chooses both the parser and the cache query. The tags handled are 0, 1, 2, 3, 5, 12, 13, 14
     * and 1013. Any other tag returns an empty list.
     */
    private int tag;
    private Context mContext;
    /**
     * Passed to every parser and to every cache query except the favorite sync.
     */
    private String mFont;
    /**
     * Local favorite data handed to the sync parser for tags 5 and 14.
     */
    private String mLocalFavorData;
    private boolean isChecked;
    /**
     * Passed to the home and comment parsers. For tag 12 it also decides whether an empty comment
     * array falls back to the cache.
     */
    private boolean isRefreshing;

    /**
     * Identifies whose comments tag 12 parses and reads from the cache.
     */
    private String id;

    /**
     * Sets only the user agent. The tag stays at its default of 0 and the context stays null.
     */
    public DataAbstractTask(Context context) {
        mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
    }

    /**
     * Favorite sync constructor. The item argument is not stored, and failures are reported to the
     * fragment.
     */
    public DataAbstractTask(Context context, int tag, DataItem item,
                            String localFavorData, boolean isChecked, WikiCallbackFragment fragment) {
        mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
        this.tag = tag;
        mContext = context;
        mLocalFavorData = localFavorData;
        this.isChecked = isChecked;
        frag = fragment;
    }

    /**
     * The context is the fragment's activity. Timeouts are reported to the fragment.
     */
    public DataAbstractTask(WikiCallbackFragment frag, int tag, String font) {
        mContext = frag.getActivity();
        mAppInfo = SharePrefUtil.getInstance(frag.getActivity()).getAppInfo();
        this.frag = frag;
        this.tag = tag;
        mFont = font;
    }

    /**
     * The activity is stored both as context and as the callback that receives timeouts.
     */
    public DataAbstractTask(WikiCallbackActivity act, int tag, String font) {
        mContext = act;
        mAct = act;
        mAppInfo = SharePrefUtil.getInstance(act).getAppInfo();
        this.tag = tag;
        mFont = font;
    }

    /**
     * Same as the fragment constructor above, plus the refresh flag passed to the home parser.
     */
    public DataAbstractTask(WikiCallbackFragment frag, int tag, String font, boolean isRefresh) {
        mContext = frag.getActivity();
        mAppInfo = SharePrefUtil.getInstance(frag.getActivity()).getAppInfo();
        this.frag = frag;
        this.tag = tag;
        mFont = font;
        isRefreshing = isRefresh;
    }

    /**
     * No font or activity callback is stored here, so failures show no timeout UI.
     */
    public DataAbstractTask(WikiCallbackActivity act, int tag) {
        mContext = act;
        mAppInfo = SharePrefUtil.getInstance(act).getAppInfo();
        this.tag = tag;
    }

    /**
     * Used by CommentsTask. It stores the id and the refresh flag, but not the activity callback,
     * so the failure branches below call no showTimeOutUI for these tasks.
     */
    public DataAbstractTask(WikiCallbackActivity act, String font, int tag,
                            boolean isRefreshing, String id) {
        super();
        mContext = act;
        mAppInfo = SharePrefUtil.getInstance(act).getAppInfo();
        this.tag = tag;
        mFont = font;
        this.isRefreshing = isRefreshing;
        this.id = id;
    }

    @Override
    protected ArrayList<DataItem> doInBackground(String... params) {
        URL url;
        HttpURLConnection conn = null;
        String urlStr = params[0];
        InputStream is = null;
        ByteArrayBuffer arrayBuffer = null;
        String result;
        arrayBuffer = new ByteArrayBuffer(4000);
        try {
            url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-agent", mAppInfo);
            conn.setUseCaches(false);
            // 10 second read and connect timeouts. When they expire, SocketTimeoutException is
            // caught below.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);

            is = conn.getInputStream();
            byte[] buffer = new byte[2048];
            int len;
            while ((len = is.read(buffer)) != -1) {
                arrayBuffer.append(buffer, 0, len);
            }

        } catch (org.apache.http.conn.ConnectTimeoutException cte) {
            // The fragment is checked first, so only one callback fires. Execution then falls
            // through to the cache fallback below.
            if (frag != null)
                frag.showTimeOutUI();
            else if (mAct != null)
                mAct.showTimeOutUI();
        } catch (SocketTimeoutException ste) {
            if (frag != null)
                frag.showTimeOutUI();
            else if (mAct != null)
                mAct.showTimeOutUI();
        } catch (MalformedURLException e) {
        } catch (UnknownHostException uhe) {
            if (frag != null)
                frag.showTimeOutUI();
            else if (mAct != null)
                mAct.showTimeOutUI();
        } catch (IOException e) {
            if (frag != null)
                frag.showTimeOutUI();
            else if (mAct != null)
                mAct.showTimeOutUI();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        // An empty string here means no bytes were read, which selects the cache branch. If a
        // failure came after some bytes were read, those partial bytes go to the parser.
        result = new String(arrayBuffer.toByteArray(), 0, arrayBuffer.length());
        ArrayList<DataItem> items = new ArrayList<DataItem>();
        if (!TextUtils.isEmpty(result)) {
            switch (tag) {
                case 0:
                    items = JsonAnalyse.getInstance().analyseThemeJsonArr(result, mFont, mContext);
                    break;
                case 1:
                    items = JsonAnalyse.getInstance().analyseHomeListJsonArr(result, mFont, mContext, isRefreshing);
                    break;
                case 2:
                    items = JsonAnalyse.getInstance().analyseMoreRecListJsonArr(result, mFont, mContext);
                    break;
                case 3:
                    items = JsonAnalyse.getInstance().analyseWeekRecListJsonArr(result, mFont, mContext);
                    break;
                case 5:
                    // Tags 5 and 14 only hand the body to the sync parser. items stays empty.
                    JsonAnalyse.getInstance().analyseSyncFavorFromServerJsonArr(
                            result, mContext, mLocalFavorData, isChecked);
                    break;
                case 14:
                    JsonAnalyse.getInstance().analyseSyncFavorFromServerJsonArr(
                            result, mContext, mLocalFavorData, isChecked);
                    break;
                case 1013:
                    items = JsonAnalyse.getInstance().analyseHotRecListJsonArr(result, mFont, mContext);
                    break;
                case 13:
                    items = JsonAnalyse.getInstance().analyseLookListJsonArr(result, mFont, mContext);
                    break;
                // Tag 12 first checks for a commentslist array. Invalid JSON or a missing key
                // leaves array null, which is treated like an empty array.
                case 12:
                    JSONArray array = null;
                    try {
                        JSONObject o = new JSONObject(result);
                        array = o.getJSONArray("commentslist");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // An empty array falls back to cached comments only during a refresh.
                    // Otherwise the list stays empty.
                    if (array == null || array.length() == 0) {
                        if (isRefreshing) {
                            items = DBManager.getInstance().queryFromArticleCommentsCache(mContext, mFont, id, 10);
                        }
                    } else {
                        items = JsonAnalyse.getInstance().analyseCommentsListJsonArr(result, mFont, mContext, isRefreshing, id);
                    }
                    break;
            }
        } else {
            // Fallback when nothing was read. Tags 14 and 1013 have no case here and return an
            // empty list.
            switch (tag) {
                case 0:
                    items = DBManager.getInstance().queryFromThemeCache(mContext, mFont, "old");
                    break;
                case 1:
                    // The home query passes an extra argument of 5, which the other list queries
                    // do not take.
                    items = DBManager.getInstance().queryFromHomeCache(mContext, mFont, "old", 5);
                    break;
                case 2:
                    items = DBManager.getInstance().queryFromMoreRecCache(mContext, mFont, "old");
                    break;
                case 3:
                    items = DBManager.getInstance().queryFromThisWeekRecCache(mContext, mFont, "old");
                    break;
                case 5:
                    // A tag 5 task that reads nothing broadcasts update_from_server instead of
                    // returning cached rows.
                    Intent intent = new Intent("com.garvirel.android.wiki.update_from_server");
                    mContext.sendBroadcast(intent);
                    break;

                case 13:
                    items = DBManager.getInstance().queryFromLookCache(mContext, mFont);
                    break;
                case 12:
                    // Same cache query and arguments as the refresh fallback above, but applied
                    // whether or not this is a refresh.
                    items = DBManager.getInstance().queryFromArticleCommentsCache(mContext, mFont, id, 10);
                    break;
            }
        }
        // The connection is closed only after parsing, and only if it was opened.
        if (conn != null) {
            conn.disconnect();
        }
        // Never null. At worst it is an empty list.
        return items;
    }
}
