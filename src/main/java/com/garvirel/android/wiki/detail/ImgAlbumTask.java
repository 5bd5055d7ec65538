/*
 * Parses a JSON array of image entries off the main thread and delivers the resulting list to a
 * callback on the main thread. Each entry needs src, title and id strings.
 */
package com.garvirel.android.wiki.detail;

import android.os.AsyncTask;

import com.garvirel.android.wiki.bean.ImgAlbum;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImgAlbumTask extends AsyncTask<String, Void, ArrayList<ImgAlbum>>{

	private ImgAlbumCallbackInter imgc;
	private ArrayList<ImgAlbum> mImgAlbums;
	
	public ImgAlbumTask(ImgAlbumCallbackInter imgc){
		this.imgc = imgc;
	}
	
	@Override
	protected ArrayList<ImgAlbum> doInBackground(String... params) {
		try {
			mImgAlbums = new ArrayList<ImgAlbum>();
			JSONArray jsonArray = new JSONArray(params[0]);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject albumObj = jsonArray.getJSONObject(i);
				String imgSrc = albumObj.getString("src");
				String title = albumObj.getString("title");
				String id = albumObj.getString("id");
				// A src that does not start with "http" is treated as relative, and a fixed host
				// is prefixed to it.
				if(!imgSrc.startsWith("http")){
					imgSrc = "http://news.example"+imgSrc;
				}
				ImgAlbum album = new ImgAlbum(imgSrc, null, title, id);
				mImgAlbums.add(album);
			}
		} catch (JSONException e) {
		}
		// If parsing throws, the entries added before the failure are still returned.
		return mImgAlbums;
	}
	
	@Override
	protected void onPostExecute(ArrayList<ImgAlbum> result) {
		imgc.setImgAlbums(result);
		super.onPostExecute(result);
	}
}
