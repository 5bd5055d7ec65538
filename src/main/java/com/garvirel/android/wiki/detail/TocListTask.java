/*
 * Turns a table-of-contents JSON array into a flat list of MenuData rows in the background and
 * hands it to the callback on the UI thread. Each entry comes before its children and carries its
 * depth, so [{text A, childs [{text B, childs []}]}] gives A at level 0, then B at level 1.
 */
package com.garvirel.android.wiki.detail;

import android.os.AsyncTask;

import com.garvirel.android.wiki.bean.MenuData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TocListTask extends AsyncTask<String, Void, String> {

	private TocListCallback callback;
	private ArrayList<MenuData> menuTitles;

	public TocListTask(TocListCallback callback) {
		this.callback = callback;
	}



	@Override
	protected String doInBackground(String... params) {
		// For null or "{}" input the list stays null, and the callback receives null.
		if (params[0] == null || "{}".equals(params[0])) {
			return null;
		}
		try {
			JSONArray jsonArray = new JSONArray(params[0]);
			menuTitles = new ArrayList<MenuData>();
			int directoryLevel = 0;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject tocListObj = jsonArray.getJSONObject(i);
				String anchor = tocListObj.getString("anchor");
				String text =tocListObj.getString("text");					
				String childs = tocListObj.getString("childs");	
				MenuData menuData = new MenuData(text, anchor, childs, directoryLevel);
				menuTitles.add(menuData);
				//如果有子目录将子目录加入menuTitles
				setChildsLTocList(childs,menuData,directoryLevel);	
			}
		} catch (JSONException e) {

		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {	
		if (callback != null) {
			callback.setResult(menuTitles);
		} 
		super.onPostExecute(result);
	}
	
	/**
	 * 如果存在子目录则写入menuTitles
	 */
	private void setChildsLTocList(String childs, MenuData menuData, int directoryLevel) {
		// directoryLevel is a copy, so raising it here affects only this subtree; siblings keep
		// the same level, and an empty childs array adds no rows.
		if(childs=="[]")return;
		else{
			//进入子目录
			directoryLevel+=1;
			try{
				JSONArray childArray = new JSONArray(childs);
				for (int i = 0; i < childArray.length(); i++) {
					JSONObject childObj = childArray.getJSONObject(i);
					String anchor = childObj.getString("anchor");
					String text =childObj.getString("text");					
					String child = childObj.getString("childs");	
					MenuData menuData1 = new MenuData(text, anchor, child, directoryLevel);
					menuTitles.add(menuData1);
					//如果有子目录将子目录加入menuTitles
					setChildsLTocList(child,menuData1,directoryLevel);	
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
		}


	}

}
