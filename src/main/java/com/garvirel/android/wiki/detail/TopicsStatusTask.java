/*
 * After the background work, passes the result string with the stored context to JsonAnalyse for
 * news-status parsing.
 */
package com.garvirel.android.wiki.detail;

import android.content.Context;

import com.garvirel.android.wiki.util.JsonAnalyse;

public class TopicsStatusTask extends AbstractTask {

	private static Context mContext;
	public TopicsStatusTask(Context context, CallBackInterface callback) {
		super(context);
		if(context!=null){
			// The context is static and replaced only by a non-null one, so it is shared by every
			// instance of this task.
			mContext = context;
		}
	}
	
	@Override
	protected void onPostExecute(String result) {
		JsonAnalyse.getInstance().analyseNewsStatusJsonArr(result, mContext, 0, null, false);
		super.onPostExecute(result);
	}

}
