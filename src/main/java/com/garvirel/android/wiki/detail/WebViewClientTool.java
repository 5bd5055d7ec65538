/*
 * Builds the WebViewClient for a news detail screen from a singleton holding the first context
 * given. getWebViewClient reads the image mode and underline setting, then returns one of two
 * clients chosen by API level. Both clients run night mode, initApp and setUnderLine when a page
 * finishes, and both send link clicks to loadingUrl. The API 11+ client also serves resources
 * through loadResourse, cancels on SSL errors and calls activity.startRequest after each link.
 */
package com.garvirel.android.wiki.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvirel.android.wiki.bean.ImageValidator;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.FileUtil;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.WFCommonUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * 
 * url拦截类-UrlLoading,ResLoading
 *
 */
@SuppressLint({ "NewApi", "DefaultLocale" })
public class WebViewClientTool {

	private Context context;
	// Created once, so it keeps the first context passed; later getInstance calls ignore their
	// argument.
	private static WebViewClientTool instance;

	private static SharePrefUtil mSharePreferUtil;
	private int imgMode;
	private boolean hasLine;

	private Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

	// Only getInstance sets the static mSharePreferUtil, so getInstance must have run before
	// getWebViewClient is called.
	public WebViewClientTool(Context context) {
		this.context = context;
	}

	public static WebViewClientTool getInstance(Context context) {
		if (instance == null) {
			instance = new WebViewClientTool(context);
			mSharePreferUtil = SharePrefUtil.getInstance(context);
		}
		return instance;
	}

	public WebViewClient getWebViewClient(int currApiVersion,
			final View mLoadingLayout, final CallBackInterface mc, final NewsDetailActivity activity) {

		// 获取图片显示模式
		imgMode = mSharePreferUtil.getImgMode();
		hasLine = mSharePreferUtil.getHasLine();
		
		WebViewClient client;
		// shouldInterceptRequest exists only from API level 11, so older devices get a client with
		// no resource interception.
		if (currApiVersion >= 11) {
			client = new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					loadingUrl(view, url);
					// Called for every link, including those loadingUrl ignores.
					activity.startRequest();
					return true;
				}

				@Override
				public void onLoadResource(WebView view, String url) {
					super.onLoadResource(view, url);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// The setting defaults to true; false turns on night mode before initApp runs.
					boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,true);
					if (!bSkinMode) {
						view.loadUrl("javascript:setNightMode(true)");
					}
					view.loadUrl("javascript:initApp()");
					// hasLine is written into the call as "true" or "false".
					view.loadUrl("javascript:setUnderLine(" + hasLine + ")");
					mc.setDataLoadMore(true);
					super.onPageFinished(view, url);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
				}

				@Override
				public void onReceivedSslError(WebView view,
						SslErrorHandler handler, SslError error) {
					// The load is cancelled without any failure callback, so the page simply
					// stops.
					handler.cancel();
				}

				@Override
				public WebResourceResponse shouldInterceptRequest(
						WebView view, String url) {
					Log.e("shouldInterceptRequest","url-----------"+url);
					WebResourceResponse response = null;
					// A null result lets the WebView fetch the resource itself.
					if (url != null && !"".equals(url)) {
						response = loadResourse(url);
						if (response == null)
							// WebView处理网络资源
							response =  super.shouldInterceptRequest(view,
									url);
					}
					return response;
				}
			};
		} else {
			client = new WebViewClient() {
				@Override
				public void onLoadResource(WebView view, String url) {
					Log.e("onLoadResource","url-----------"+url);
					super.onLoadResource(view, url);
					
					
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					loadingUrl(view, url);
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}
				@Override
				public void onPageFinished(WebView view, String url) {
					boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,true);
					if (!bSkinMode) {
						view.loadUrl("javascript:setNightMode(true)");
					}
					view.loadUrl("javascript:initApp()");
					view.loadUrl("javascript:setUnderLine(" + hasLine + ")");
					mc.setDataLoadMore(true);
					super.onPageFinished(view, url);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
				}
				
			};
		}
		return client;
	}
	
	/**
	 * 获取MIME类型值
	 */
	@SuppressLint("NewApi")
	private String getMimeType(String url) {
		String mimeType = null;
		URI uri;
		try {
			uri = URI.create(url);
		} catch (IllegalArgumentException e) {
			return null;
		}
		// A malformed URL, or an opaque URI whose path is null, gets no MIME type.
		String path = uri.getPath();
		if (path == null) {
			return null;
		}
		path = path.toLowerCase();

		if (path.endsWith(".css")) {
			mimeType = "text/css";
		} else if (path.endsWith(".js")) {
			mimeType = "application/x-javascript";
		} else if (ImageValidator.getInstance().validate(path)) {
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					path.substring(path.lastIndexOf(".") + 1));
		}
		return mimeType;
	}
	
	/**
	 * 加载资源：无图模式或无网络时图片取本地缓存或默认图，其余从网络下载
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private WebResourceResponse loadResourse(String url) {
		WebResourceResponse mResource = null;
		String mimeType = getMimeType(url);

		// Matching images in no-image mode, or in Wi-Fi-only mode off Wi-Fi, or with no network,
		// come from the cache or the placeholder and are never downloaded.
		if (ImageValidator.getInstance().validate(url)) {
			// 获取网络状态
			String mNetworkType = NetworkUtil.getInstance().getConnectedType(context);
			// 无图模式(2)或仅WIFI显示(1)且非WIFI或无网络时,使用本地图片
			if (imgMode == 2
					|| (imgMode == 1 && !"WIFI"
							.equals(mNetworkType)) || "noweb".equals(mNetworkType)) {
				// 加载本地资源
				mResource = this.loadImgRes(mimeType,
						fileNameGenerator.generate(url));
				return mResource;
			}
		}
		// 获取网络资源
		File resFile = new FileUtil().downloadFile(url, context);
		mResource = null;
		try {
			InputStream data = new FileInputStream(resFile);
			mResource = new WebResourceResponse(mimeType, "utf-8", data);
		} catch (FileNotFoundException e) {

		}
		return mResource;
	}

	public WebResourceResponse loadImgRes(String mimeType, String md5FileName) {
		WebResourceResponse mResource = null;
		try {
			InputStream data = null;
			File resFile ;

			// Both branches build on getRootFilePath: garvirel_news with an SD card, otherwise the
			// app package's files directory.
			if (WFCommonUtil.hasSDCard()) {
				resFile = new File(WFCommonUtil.getRootFilePath()
						+ "/garvirel_news/" + md5FileName);
			} else {
				resFile = new File(WFCommonUtil.getRootFilePath()
						+ "/com.garvirel.android.news/files/" + md5FileName);
			}

			// A cached image is served if present; otherwise the bundled placeholder is served.
			if (resFile.exists()) {
				data = new FileInputStream(resFile);
				mResource = new WebResourceResponse(mimeType, "utf-8", data);
			} else {
				// 从assets中加载图片
				data = context.getResources().getAssets()
						.open("imgfile/ic_defalut.png");
				mResource = new WebResourceResponse(mimeType, "utf-8", data);
			}

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return mResource;
	}
	
	private void loadingUrl(WebView view, String url) {
		// Any other URL is neither opened nor loaded, because both clients return true from
		// shouldOverrideUrlLoading.
		if (url.contains("http://kb.example")||url.contains("http://portal.example/apps/news/?hmsr=news")) {
			CustomEventUtil.setCustomEvent(context,"ArticleClick", "dest", "百科链接");
			openWiki(url);
		}
	}

	/**
	 * 打开百科链接
	 */
	private void openWiki(String url) {
		if (url != null) {
			String key = url.substring(url.lastIndexOf("/") + 1);
			Intent i =new Intent(context,PostDetailActivity.class);
			i.putExtra("postDetail",key);
			context.startActivity(i);
		}
	}
	
}
