/*
 * Bridge exposed to the page's JavaScript; the page calls these methods, which WebView runs off
 * the main thread. JSON strings from the page become an image album list, a flattened table of
 * contents and a page info bean, each handed to WFDetailWebview. The image list is parsed inside
 * an AsyncTask.
 */
package com.garvirel.android.wiki.detail;

import android.os.AsyncTask;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.garvirel.android.wiki.bean.ImgAlbum;
import com.garvirel.android.wiki.bean.MenuData;
import com.garvirel.android.wiki.bean.WFDetailWebviewMessageBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WFJsInvokeJava {
	
	private ArrayList<ImgAlbum> mImgAlbums;
	private ArrayList<MenuData> menuTitles;
	
	WFDetailWebview mWebview;
	
	public WFJsInvokeJava(WFDetailWebview webView) {
		mWebview = webView;
	}

	@JavascriptInterface
	public void setImageList(String imgurl) {
		Log.i("kWFsetImageList", imgurl);
		getImageList(imgurl);
	}

	@JavascriptInterface
	public void showImage(String imgId) {
		mWebview.showImage(imgId);
	}

	@JavascriptInterface
	public void setTocList(String wgTocList) {
		// A null or empty string is ignored; otherwise menuTitles is rebuilt from scratch on each
		// call.
		if (wgTocList!=null&&!wgTocList.equalsIgnoreCase("")) {
			try {
				JSONArray jsonArray = new JSONArray(wgTocList);
				menuTitles = new ArrayList<MenuData>();
				for (int i = 0; i < jsonArray.length(); i++) {
					int directoryLevel = 0;
					JSONObject tocListObj = jsonArray.getJSONObject(i);

					// Each entry needs anchor, text and childs, or the whole list is abandoned;
					// childs is read as JSON text and parsed again in the recursion.
					String anchor = tocListObj.getString("anchor");
					String text = tocListObj.getString("text");
					String childs = tocListObj.getString("childs");
					
					MenuData menuData = new MenuData(text,anchor,childs,directoryLevel);
					menuTitles.add(menuData);
					// The tree is flattened depth first, each child right after its parent with
					// one more level: [{A, childs:[{B, childs:[]}]}] gives A at 0, then B at 1.
					setChildsLTocList(childs,menuData,directoryLevel);
					
				}
				// Reached only when the whole top-level array parsed without error.
				mWebview.setTocList(menuTitles);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void setChildsLTocList(String childs,MenuData menuData,int directoryLevel) {
		
		// "[]" marks a leaf; a bad child stops its remaining siblings but keeps the entries
		// already added.
		if (!childs.equals("[]")) {
			directoryLevel++;
			try {
				JSONArray childArray = new JSONArray(childs);
				for (int j = 0; j < childArray.length(); j++) {
					JSONObject childObj = childArray.getJSONObject(j);
					String anchor = childObj.getString("anchor");
					String text = childObj.getString("text");
					String child = childObj.getString("childs");
					MenuData menuData1 = new MenuData(text,anchor,child,directoryLevel);
					menuTitles.add(menuData1);
					setChildsLTocList(child,menuData1,directoryLevel);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	

	@JavascriptInterface
	public void showToc(String anchor) {
		Log.i("kWFshowToc", anchor);
		mWebview.showToc(anchor);
	}

	@JavascriptInterface
	public void setPageInfo(String json) {

		String data = json;
		try {
			JSONObject jsonObj = new JSONObject(data);
			// The bean is stored on the view before requestSuccess, so the success handling can
			// read it.
			WFDetailWebviewMessageBean msgObj = (WFDetailWebviewMessageBean) WFDetailWebviewMessageBean.createBean(jsonObj,WFDetailWebviewMessageBean.class);
			mWebview.msgBean = msgObj;
			mWebview.requestSuccess();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void setJumpToHeadLine(String anchor) {
		Log.i("kWFshowToc", anchor);
	}
	
	@JavascriptInterface
	public void setHtmlFontSize(int fontSize) {
	}

	@JavascriptInterface
	public void setCurrentHeadLine(String currentTitle, String currentAnchor) {
		mWebview.setCurrentMenu(currentTitle, currentAnchor);
	}

	@JavascriptInterface
	public void setCategoryList(String label) {
		mWebview.setCategoryList(label);
	}
	
	@JavascriptInterface
	public int version() {
		// Reports bridge version 2 to the page's script.
		return 2;
	}
	
	private void getImageList(String imgList) {
		ImgAlbumTask albumTask = new ImgAlbumTask();
		albumTask.execute(imgList);
	}
	
	private class ImgAlbumTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				// Replaced on each run; if any album lacks src, key, title or id, the list is
				// never delivered.
				mImgAlbums = new ArrayList<ImgAlbum>();
				JSONArray jsonArray = new JSONArray(params[0]);
				
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject albumObj = jsonArray.getJSONObject(i);
					String imgSrc = albumObj.getString("src");
					String imgKey = albumObj.getString("key");
					String title = albumObj.getString("title");
					String id = albumObj.getString("id");
					// src is a path, so the wiki host is prefixed to make a full URL.
					ImgAlbum album = new ImgAlbum("http://kb.example"+imgSrc, imgKey, title, id);
					mImgAlbums.add(album);
				}
				if(mImgAlbums!=null){
					// Runs on the background thread of doInBackground, not the main thread.
					mWebview.setImageList(mImgAlbums);
				}
			} catch (JSONException e) {
			}

			return null;
		}

	}

}
