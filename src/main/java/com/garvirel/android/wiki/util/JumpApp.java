/*
 * Turns a link Uri into navigation inside the app. jump first splits the whole Uri string on ":",
 * and if the second piece is "garvirel-news" it hands the Uri to PostDetailActivity and finishes
 * the caller. Otherwise the host decides: "wiki" opens a post by its key query parameter, and
 * "open" reads the second path segment as an action name. Action names map to activity classes
 * through a table rebuilt on each lookup, with "comment_game" handled separately behind a login
 * check. Unknown hosts, short paths and unknown actions do nothing.
 */
package com.garvirel.android.wiki.util;

import android.app.Activity;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.FeedbackActivity;
import com.garvirel.android.wiki.activity.HistoryActivity;
import com.garvirel.android.wiki.activity.LoginActivity;
import com.garvirel.android.wiki.activity.LookActivity;
import com.garvirel.android.wiki.activity.MoreRecActivity;
import com.garvirel.android.wiki.activity.MyFavorActivity;
import com.garvirel.android.wiki.activity.MyNoteActivity;
import com.garvirel.android.wiki.activity.SearchActivity;
import com.garvirel.android.wiki.activity.ThisWeekRecActivity;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.game.MbaMasterActivity;

import java.util.HashMap;
import java.util.List;

public class JumpApp {
	/**
	 * Maps action names, taken from the second path segment of an "open" link, to the activity
	 * each one starts.
	 */
	private static HashMap<String, Class<?>> initHashMap() {
		HashMap<String, Class<?>> map = new HashMap<String, Class<?>>();
		map.put("comment_benzhou", ThisWeekRecActivity.class);
		map.put("comment_zuiduo",MoreRecActivity.class);
		map.put("comment_random_read",LookActivity.class);
		map.put("search",SearchActivity.class);
		map.put("favorite",MyFavorActivity.class);
		map.put("mynote",MyNoteActivity.class);
		map.put("history",HistoryActivity.class);
		map.put("feedback",FeedbackActivity.class);
		map.put("login",LoginActivity.class);
		return map;
	}

	public static void jump(Activity context, Uri uri, OnClickListener okLis) {
		// The text between the first and second colons must equal "garvirel-news" exactly; for
		// "a:garvirel-news:b" split[1] is "garvirel-news".
		String[] split = uri.toString().split(":");
		if (split != null && split.length > 1 && split[1].equals("garvirel-news")) {
			fromNews(context, uri);
		} else {
			switchHost(context, uri, okLis);
		}
	}

	private static void switchHost(Activity context, Uri uri, OnClickListener okLis) {
		// getHost can be null for some Uris, and TextUtils.isEmpty covers both null and "".
		String host = uri.getHost();
		if (!TextUtils.isEmpty(host)) {
			if (host.equals("wiki")) {
				toPostDetail(context, uri, PostDetailActivity.class);
			} else if (host.equals("open")) {
				toOpen(context, uri, okLis);
			}
		}

	}

	private static void toOpen(Activity context, Uri uri, OnClickListener okLis) {
		List<String> pathSegments = uri.getPathSegments();
		// At least two segments are needed because index 1 is read. For the path "/x/search" the
		// segments are ["x","search"], the action is "search", and the first segment is ignored.
		if (pathSegments != null && pathSegments.size() > 1) {
			switchAction(context, okLis, pathSegments);
		}
	}

	private static void switchAction(Activity context,
			OnClickListener okLis, List<String> pathSegments) {
		HashMap<String, Class<?>> hashMap=initHashMap();
		String action = pathSegments.get(1);
		if (!TextUtils.isEmpty(action)) {
			// "comment_game" is not in the table because it depends on login state rather than
			// mapping straight to an activity.
			if (action.equals("comment_game")) {
				toGame(context, okLis);
			} else {
				Class<?> activityclass = hashMap.get(action);
				if (activityclass != null) {
					toActivity(context, activityclass);
				}
			}
		}
	}

	private static void toGame(Activity context,
			OnClickListener okLis) {
		if (WFUserBean.isLogin()) {
			toActivity(context, MbaMasterActivity.class);
		} else {
			// When not logged in, the game is not opened; the caller's okLis is handed to
			// DialogUtils along with these string resources.
			DialogUtils.showAlertDialog(context, null,
					R.string.more_login, R.string.history_dialog_ignore,
					okLis, null, R.string.alert_game_login_tip);
		}
	}

	private static void toActivity(Activity context,
			Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	private static void fromNews(Activity context, Uri uri) {
		Intent intent = new Intent();
		intent.setClass(context, PostDetailActivity.class);
		intent.setData(uri);
		context.startActivity(intent);
		// Only news links finish the calling activity; every other path leaves it on the back
		// stack.
		context.finish();
	}
	
	private static void toPostDetail(Activity context, Uri uri, Class<?> cls) {
		// Without a non-empty key nothing starts. For "...?key=abc" the extra "postDetail" is
		// "abc".
		String mKey = uri.getQueryParameter("key");
		if (!TextUtils.isEmpty(mKey)) {
			Intent intent = new Intent();
			intent.setClass(context, cls);
			intent.putExtra("postDetail", mKey);
			context.startActivity(intent);
		}
	}

}
