/*
 * Fetches the search page's hot recommendations with a GET on WFURLHelper.Search_hotRec() under
 * the given cache policy and turns the JSON reply into a list of HPSearchHotRecBean groups. Each
 * entry of the "data" array becomes one group holding its headline, day and night colors, its item
 * beans and the top-level placeholder. The parsed list, or null when "data" is missing or empty,
 * goes to handle.onSuccess with the cache flag. A transport failure or a reply that is not a
 * JSONObject goes to onFailure.
 */
package com.garvirel.android.wiki.service;

import com.garvirel.android.wiki.bean.HPSearchHotRecBean;
import com.garvirel.android.wiki.bean.HPSearchHotRecItemBean;
import com.garvirel.android.wiki.fragment.WFBaseActivity;
import com.garvirel.android.wiki.helper.WFServiceHelper;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HPSearchService extends WFBaseActivity {

	public static void getHotRecData(final WFUICallBackHandle handle,
			WFHttpCachePolicy cachePolicy) {
		String URLString = WFURLHelper.Search_hotRec();
		WFBaseService.WF_Base_GET(URLString, cachePolicy,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable t) {
						handle.onFailure(t);
					}

					@Override
					public void onSuccess(byte[] response, boolean isReadCache) {
						// A reply delivered as raw bytes rather than parsed JSON is handed to the
						// server-exception handling.
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean isReadCache) {
						ArrayList<HPSearchHotRecItemBean> list=null;
						HPSearchHotRecBean hpSearchHotRecBean=null;
						ArrayList<HPSearchHotRecBean> lists=null;
						if (responseJSON != null
								&& responseJSON instanceof JSONObject) {
							JSONObject jo = (JSONObject) responseJSON;
							JSONArray jsonArray = jo.optJSONArray("data");
							// optString yields an empty string when the field is absent; the same
							// placeholder is copied into every group.
							String placeholder=jo.optString("placeholder");
							if (jsonArray != null && jsonArray.length() > 0) {
								lists=new ArrayList<HPSearchHotRecBean>();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.optJSONObject(i);
									String headline=jsonObject.optString("headline");
									String headlinedaycolor=jsonObject.optString("headlinedaycolor");
									String headlinenightcolor=jsonObject.optString("headlinenightcolor");
									JSONArray array=jsonObject.optJSONArray("list");
									// Reset per group so that a group without items cannot re-add
									// the bean of the group before it.
									hpSearchHotRecBean=null;
									if (array != null && array.length() > 0) {
										list=new ArrayList<HPSearchHotRecItemBean>();
										for (int j = 0; j < array.length(); j++) {
											JSONObject jsb=array.optJSONObject(j);
											HPSearchHotRecItemBean bean=(HPSearchHotRecItemBean) HPSearchHotRecItemBean.createBean(
													jsb, HPSearchHotRecItemBean.class);
											list.add(bean);
											// Rebuilt on every item with the same growing list, so
											// after the loop it holds all items of the group.
											hpSearchHotRecBean=new HPSearchHotRecBean();
											hpSearchHotRecBean.setHeadline(headline);
											hpSearchHotRecBean.setHeadlinedaycolor(headlinedaycolor);
											hpSearchHotRecBean.setHeadlinenightcolor(headlinenightcolor);
											hpSearchHotRecBean.setList(list);
											hpSearchHotRecBean.setPlaceholder(placeholder);
										}
									}
									// A group whose "list" is missing or empty is skipped.
									if (hpSearchHotRecBean != null) {
										lists.add(hpSearchHotRecBean);
									}
								}
							}

							handle.onSuccess(lists, isReadCache);
						} else {
							// No Throwable exists here, so the failure is reported with null.
							handle.onFailure(null);
						}
					}
				});
	}
}
