/*
 * Downloads a verification-code image on a background thread, scales it to the screen width, shows
 * it in the given ImageView, and then hands the HTTP client's cookie store to the callback.
 * registerVerifyTask starts an ImageTask on a fixed address. The constructor gathers the
 * user-agent text and warns when offline. doInBackground fetches, decodes and scales the image,
 * and onPostExecute applies the result on the UI thread.
 */
package com.garvirel.android.wiki.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.util.AppInfo;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.PhotoUtils;
import com.garvirel.android.wiki.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class VerifyImageTask {
    public static void registerVerifyTask(Activity context, ImageView mImgCode,
	    int style, UICallbackInter uic) {
	ImageTask mImageTask = new ImageTask(context, mImgCode, uic);
	mImageTask.execute("http://passport.wiki-host.example/api2/imgcode");
    }

    /**
     * As with any AsyncTask, each instance can be executed once; cookieStore is written in
     * doInBackground and read afterwards in onPostExecute.
     */
    public static class ImageTask extends AsyncTask<String, Void, Bitmap> {
	private CookieStore cookieStore;
	private ImageView mImgCode;
	private String mAppInfo;
	private UICallbackInter act;
	private Activity context;

	public ImageTask(Activity context, ImageView imgview, UICallbackInter uic) {
	    boolean connected = NetworkUtil.getInstance().isNetworkConnected(
		    context);
	    // Only a toast is shown here; the task is still built and still tries the request.
	    if (!connected) {
		ToastUtils.showToast(context,
			context.getResources().getString(R.string.no_internet));
	    }
	    mAppInfo = AppInfo.getInstance().AppInfoSearch(context);
	    mImgCode = imgview;
	    act = uic;
	    this.context = context;

	}

	@Override
	protected Bitmap doInBackground(String... params) {
	    String string = params[0];
	    HttpGet hg = new HttpGet(string);
	    DefaultHttpClient dhc = new DefaultHttpClient();
	    hg.setHeader("User-agent", mAppInfo);
	    Bitmap bitmap = null;
	    try {
		HttpResponse hr = dhc.execute(hg);
		HttpEntity httpEntity = hr.getEntity();
		InputStream is = httpEntity.getContent();
		bitmap = BitmapFactory.decodeStream(is);
		// The cookie store is taken even when decoding yields null, but it is passed on only
		// together with a non-null bitmap.
		cookieStore = dhc.getCookieStore();
		if (bitmap != null) {
		    DisplayMetrics metrics = new DisplayMetrics();
		    context.getWindowManager().getDefaultDisplay()
			    .getMetrics(metrics);

		    // 按屏幕宽度缩放验证码图片
		    if (metrics.widthPixels > 480) {
			// Screens wider than 480 pixels get 144 by 66 and all others 96 by 44, so a 720-pixel
			// screen gets 144 by 66 and a 480-pixel screen gets 96 by 44.
			bitmap = PhotoUtils.big(bitmap, 144, 66);
		    } else {
			bitmap = PhotoUtils.big(bitmap, 96, 44);
		    }
		}

	    } catch (ClientProtocolException e) {
		// A failed request leaves bitmap null, so onPostExecute changes nothing and no cookie is
		// saved.
		e.printStackTrace();
	    } catch (IOException e) {
		e.printStackTrace();
	    }

	    return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
	    // Runs on the UI thread, so touching the ImageView here is allowed.
	    if (act != null) {
		if (result != null) {
		    mImgCode.setImageBitmap(result);
		    act.saveCookie(cookieStore);
		}
	    }
	}
    }
}
