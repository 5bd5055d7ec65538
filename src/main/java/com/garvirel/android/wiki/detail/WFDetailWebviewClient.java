/*
 * Connects the wiki detail WebView to its owning WFDetailWebview: load errors become failures, a
 * finished page is set up, link clicks are routed, and resource requests are served from locally
 * downloaded files. When a page finishes, unless it is an in-page anchor URL, the client runs
 * initApp, sends a zoom value built from the stored font size setting, applies night mode and
 * hides the progress view. Image requests go through loadImgRes, which may return a bundled
 * placeholder depending on the image load style and network type. Other resources are downloaded
 * under "res/". loadResourse stores mImageLoadStyle just before it calls loadImgRes, which reads
 * it.
 */
package com.garvirel.android.wiki.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvirel.android.wiki.activity.ExternalPostActivity;
import com.garvirel.android.wiki.bean.ImageValidator;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.FileUtil;
import com.garvirel.android.wiki.util.WFCommonUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.umeng.socialize.utils.Log;
import com.dramerix.http.util.WFHttpEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class WFDetailWebviewClient  extends WebViewClient{
	private WFDetailWebview mWebview;
	
	private String mimeType;
	
    /**
     * Written by loadResourse before each image load and read by loadImgRes: 2 gives the
     * placeholder for every image, and 1 gives it unless the network is Wi-Fi.
     */
    private int mImageLoadStyle; //图片加载方式 网络设置

	
	public WFDetailWebviewClient(WFDetailWebview webview){
		super();
		this.mWebview = webview;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Every load error is reported the same way, with a null argument, whatever the error
		// code.
		mWebview.requestFailure(null);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	    // 证书错误时取消加载并按失败处理
		handler.cancel();
		mWebview.requestFailure(null);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);
		// URLs containing "#file" or "/#_" are anchor jumps inside the page, so they do not re-run
		// initApp or reset the zoom.
		if (!url.contains("#file") && !url.contains("/#_")) {
			view.loadUrl("javascript:initApp()");
			
			// 基于系统字体 根据屏幕密度动态设置页面字体大小
			int fontSize = WFConfigHelper.getInt(WFKeyValueManager.kWFConfig_FontSize,1);
			int fontSizePx = 0;
			float mWeightFont = 0;
			float multiple = WikiConfig.getMultiple();

			// With a multiple of 1.5, setting 0 gives 180, 1 gives 150 and 2 gives 120; any other
			// value leaves 0, so the page receives zoom(0.0).
			switch (fontSize) {
			case 0:
				fontSizePx = (int) (multiple * 120);
				break;
			case 1:
				fontSizePx = (int) (multiple * 100);
				break;
			case 2:
				fontSizePx = (int) (multiple * 80);
				break;
			default:
				break;
			}
			mWeightFont = fontSizePx;
			// 基于系统字体  在原来的基础上根据屏幕密度增加字体大小
			mWebview.loadUrl("javascript:zoom(" + mWeightFont + ")");
			
			mWebview.setNightModeByJS();
			mWebview.hideProgress();
		}
		
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every navigation the page asks for is counted as an article view before it is routed.
		CustomEventUtil.setCustomEvent(WFHttpEnvironment.getContext(),"ArticleView", "from", "详情页");
		String urlString = url;
		Log.e("shouldOverrideUrlLoading", "urlString " );
		// Only wiki links without an anchor marker load inside this view; any other URL, including
		// a wiki anchor URL, opens ExternalPostActivity.
		if (urlString.contains("http://kb.example")
                && !url.contains("#file") && !url.contains("/#_")) {

			// 百科本地跳转
			Log.e("shouldOverrideUrlLoading", "urlString  "+urlString);
			mWebview.requestURLString(urlString) ;
			mWebview.setIsJumpToLocation(false);
		} else {
			// 非百科本地，跳转外部链接
			Intent intent = new Intent();
			intent.setClass(WFHttpEnvironment.getContext(), ExternalPostActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("isFromSplash", false);
			WFHttpEnvironment.getContext().startActivity(intent);
		}

		// Returning true means the WebView never follows the URL itself, in either branch.
		return true;
	}
	
	@SuppressLint("NewApi")
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		WebResourceResponse mResource = null;
		// A null result tells the WebView to fetch the URL over the network as usual.
		if (url != null && !"".equals(url)) {
			mResource = loadResourse(url);
			if (mResource == null)
				// WebView处理网络资源
				mResource = super.shouldInterceptRequest(view, url);
		}
		return mResource;
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private WebResourceResponse loadResourse(String url) {

		Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
		String mimeType = getMimeType(url);

		// The image test uses the text from the last dot to the end, so a query string is still
		// attached, as in ".png?w=1".
		int imgType = url.lastIndexOf(".");
		WebResourceResponse mResource = null;
		String resPath = "";
		if (WFCommonUtil.isImageUrl(url.substring(imgType))) {
			// The query is stripped before the MD5 name is made, so one image with different
			// queries maps to one cache file; the MIME type was already taken from the full URL.
			if(url.contains("?")){
				url = url.substring(0,url.indexOf("?"));
			}
			resPath = "img/";
			mImageLoadStyle = WFConfigHelper.getInt(
					WFKeyValueManager.kWFConfig_ImageLoadStyle, 0);
			mResource = loadImgRes(url, resPath, mimeType,
					fileNameGenerator.generate(url));
		} else {
			resPath = "res/";
			// A null or missing file leaves the response null, so the WebView loads the resource
			// from the network.
			File resFile = new FileUtil().downloadFile(url, resPath,false);
			if(resFile!=null){
				try {
					if(resFile.exists()){
						InputStream data = new FileInputStream(resFile);
						mResource = new WebResourceResponse(mimeType, "utf-8", data);
					}	
				} catch (FileNotFoundException e) {					
				}
			}
		}
		return mResource;
	}
	
	@SuppressLint("NewApi")
	public WebResourceResponse loadImgRes(String url, String path,
			String mimeType, String md5FileName) {
		WebResourceResponse mResource = null;
		try {
			InputStream data = null;
			String downloadFileDir = "";
			// Cache file: external storage/garvirel_baike/img/<md5> when an SD card is present,
			// otherwise the app's files directory.
			if (WFCommonUtil.hasSDCard()) {
				downloadFileDir = Environment
						.getExternalStorageDirectory()
						+ "/garvirel_baike/"
						+ path
						+ md5FileName;
			} else {
				downloadFileDir = WFCommonUtil.getRootFilePath() + "/com.garvirel.android.wiki" + "/files/" + md5FileName;
			}
			File resFile = new File(downloadFileDir);
			NetworkInfo info = WikiConfig.getNetWorkType();
			// The placeholder is used for style 2, or for style 1 when there is no network or the
			// network is not Wi-Fi.
			if (mImageLoadStyle == 2
					|| (mImageLoadStyle == 1 && (info == null || info.getType() != ConnectivityManager.TYPE_WIFI))
					|| (info == null && mImageLoadStyle == 1)) {
				// 从assets中加载图片
				data = WFHttpEnvironment.getContext().getResources().getAssets()
						.open("imgfile/ic_defalut.png");

			} else {
				// On a cache miss the image is downloaded, and the file returned by the download
				// is opened, not the cache path.
				if (!resFile.exists()) {
					resFile = new FileUtil().downloadFile(url, path,false);
					data = new FileInputStream(resFile);
				} else {
					data = new FileInputStream(resFile);
				}
			}
			// Any I/O exception leaves the response null, so the WebView falls back to the
			// network.
			mResource = new WebResourceResponse(mimeType, "utf-8", data);

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return mResource;
	}
	
	
	private String getMimeType(String url) {
		String mimeType = null;
		// URLs marked "?app=1" are served as HTML without being parsed.
		if(url.contains("?app=1")){
			return "text/html";
		}
		URI uri;
		try {
			uri = URI.create(url);
		} catch (IllegalArgumentException e) {
			return null;
		}
		// Only CSS, JavaScript and image paths get a type; anything else returns null.
		if(uri.getPath()!=null){
			String path = uri.getPath().toLowerCase();
			
			if (path.endsWith(".css")) {
				mimeType = "text/css";
			} else if (path.endsWith(".js")) {
				mimeType = "application/x-javascript";
			} else if (ImageValidator.getInstance().validate(path)) {
				mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
						path.substring(path.lastIndexOf(".") + 1));
			}
		}
		return mimeType;
	}
	
	
}
