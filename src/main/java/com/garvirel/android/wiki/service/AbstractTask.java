/*
 * Downloads the body of one URL as a string on a worker thread, using a plain GET connection that
 * sends the stored app info as the user agent and uses 10 second connect and read timeouts. The
 * user agent and context are static: the first instance built fills them, and every later instance
 * reuses them. Connect and read timeouts post message 1 to the UIHandler. Other failures are
 * ignored. The bytes read before a failure or a cancellation are still returned, so the result can
 * be empty or partial.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.UIHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

/**
 * 异步下载Url字符串数据
 */
public class AbstractTask extends AsyncTask<String, Void, String> {
    private static String mAppInfo;
    private UIHandler uiHandler;
    private static Context mContext;

    public AbstractTask(Context context) {
        if (mAppInfo == null)
            mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
        if (mContext == null)
            mContext = context;
        // Each task built this way gets its own handler. The second constructor uses the caller's
        // handler instead, so several tasks can report to one handler.
        uiHandler = new UIHandler(context);
    }

    public AbstractTask(Context context, UIHandler uiHandler) {
        if (mAppInfo == null)
            mAppInfo = SharePrefUtil.getInstance(context).getAppInfo();
        if (mContext == null)
            mContext = context;
        this.uiHandler = uiHandler;
    }

    @Override
    protected String doInBackground(String... params) {
        URL url;
        URLConnection conn;
        String urlStr = params[0];
        InputStream is = null;
        ByteArrayBuffer arrayBuffer = null;
        String result;
        arrayBuffer = new ByteArrayBuffer(4000);
        // A new Message is built on each run, so messages are not shared between runs. It is only
        // sent when a timeout is caught.
        Message msg = new Message();
        try {
            url = new URL(urlStr);
            conn = url.openConnection();
            conn.setRequestProperty("User-agent", mAppInfo);
            conn.setUseCaches(false);
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);

            is = conn.getInputStream();
            byte[] buffer = new byte[2048];
            int len;
            // isCancelled is checked before each read, so cancel stops the download between
            // 2048-byte chunks rather than only when the stream ends.
            while (!isCancelled()) {
                if ((len = is.read(buffer)) == -1)
                    break;
                arrayBuffer.append(buffer, 0, len);
            }

        } catch (org.apache.http.conn.ConnectTimeoutException cte) {
            msg.what = 1;
            uiHandler.sendMessage(msg);
        } catch (SocketTimeoutException ste) {
            msg.what = 1;
            uiHandler.sendMessage(msg);
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        // The bytes are decoded with the default charset. An empty buffer gives an empty string,
        // never null.
        result = new String(arrayBuffer.toByteArray(), 0, arrayBuffer.length());
        return result;
    }
}
