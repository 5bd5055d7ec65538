/*
 * Wraps the game server's endpoints as static calls: each builds a URL from WFGameURLHelper and a
 * parameter map, sends it through a base GET or POST inherited from WFBaseService, and turns the
 * reply into a bean, list, string or raw JSONObject for a WFUICallBackHandle. Each request goes
 * through an anonymous WFHttpResponseHandler that forwards transport errors to onFailure, rejects
 * replies that are not JSON objects, and in most methods reads an error payload before parsing.
 * The class keeps no state of its own; round state travels as the play_detail string that
 * rushGetQuestion and rushSubmit copy from their replies and that rushGetQuestion, rushSubmit and
 * rushResult each send.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.HPGameConfigBean;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.XMGameGetQuestionBean;
import com.garvirel.android.wiki.bean.XMGameMessageBean;
import com.garvirel.android.wiki.bean.XMGameQuestionDetailBean;
import com.garvirel.android.wiki.bean.XMGameRankingBean;
import com.garvirel.android.wiki.bean.XMGameRankingListBean;
import com.garvirel.android.wiki.bean.XMGameRushResultBean;
import com.garvirel.android.wiki.bean.XMGameStartBean;
import com.garvirel.android.wiki.bean.XMGameSubmitBean;
import com.garvirel.android.wiki.bean.XMGameUserCreateSubjectBean;
import com.garvirel.android.wiki.bean.XMGameUserInfoBean;
import com.garvirel.android.wiki.game.bean.HPAnswerBean;
import com.garvirel.android.wiki.game.bean.HPErrorSubjectBean;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectBean;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectData;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectResultData;
import com.garvirel.android.wiki.game.bean.HPReviewSubjectData;
import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailLoadData;
import com.garvirel.android.wiki.helper.WFGameURLHelper;
import com.garvirel.android.wiki.helper.WFServiceHelper;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.TimeTransferUtil;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端service接入点.<br>
 * 请统一将客户端接口封装在此类中.
 */
public class WFGameService extends WFBaseService {

	/**
	 * Fetches the game action configuration with a GET whose cache policy the caller chooses;
	 * every other request here fixes its policy itself. A JSON object reply becomes an
	 * HPGameConfigBean and is passed on together with returnCache. No error payload is looked for
	 * first, so an error reply is still turned into a config bean.
	 */
	public static void getActionConfig(final WFUICallBackHandle handle,
			final WFHttpCachePolicy wfCachePolicy) {

		final String URLString = WFGameURLHelper.game_getActionConfig();

		WF_Base_GET(URLString, wfCachePolicy, new WFHttpResponseHandler() {

			@Override
			public void onFailure(Throwable error) {
				handle.onFailure(error);
			}

			@Override
			public void onSuccess(byte[] responseByte, boolean returnCache) {
				// A reply that arrived as raw bytes instead of parsed JSON cannot be read here, so
				// it is reported through WFServiceHelper.handleServerException rather than
				// onFailure.
				WFServiceHelper.handleServerException(handle);
			}

			@Override
			public void onSuccess(Object responseJSON, boolean returnCache) {

				if (responseJSON != null && responseJSON instanceof JSONObject) {

					JSONObject jo = (JSONObject) responseJSON;

					HPGameConfigBean bean = HPGameConfigBean.createBean(jo, HPGameConfigBean.class);

					handle.onSuccess(bean, returnCache);

				} else {
					// Any other parsed value, such as a JSON array or null, ends in onFailure with
					// a null argument, so the caller's failure path must accept null.
					handle.onFailure(null);
				}
			}
		});

	
	}
	
	
	/**
	 * Builds the six disagree-reason labels from string resources in a fixed order,
	 * disagreeReview_tv_1 at index 0 through disagreeReview_tv_6 at index 5. A new list is created
	 * on each call, and the context must be non-null because its resources are read directly.
	 */
	public static ArrayList<String> getDisagreeReason(Context context) {
		
		ArrayList<String> list = new ArrayList<String>();
		// Each explicit index equals the list's size at that moment, so these adds behave like
		// plain appends in order; inserting a new reason in the middle means shifting every later
		// index by one.
		list.add(0, context.getResources().getString(R.string.disagreeReview_tv_1));
		list.add(1, context.getResources().getString(R.string.disagreeReview_tv_2));
		list.add(2, context.getResources().getString(R.string.disagreeReview_tv_3));
		list.add(3, context.getResources().getString(R.string.disagreeReview_tv_4));
		list.add(4, context.getResources().getString(R.string.disagreeReview_tv_5));
		list.add(5, context.getResources().getString(R.string.disagreeReview_tv_6));
		
		return list;
	}

/**获取游戏信息*/
	
	/**
	 * 
	 * <得到 游戏 游戏 play_id 和 play_info>
	 */
	public static void Action_rushStart(final WFUICallBackHandle handle) {

		// Opens a rush round with the security-token variant of the base POST and no parameters of
		// its own. The reply is first parsed as XMGameStartBean and only reinterpreted as an error
		// when it lacks a play_id, so a successful start is recognised by that field alone.
		final String URLString = WFGameURLHelper.Game_getApiRushStart();

		// The map stays empty but is still required because the base POST takes a parameter map.
		Map<String, String> params = new HashMap<String, String>();

		WF_Base_POST_SecurityToken(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {
					
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onFailure() {
						super.onFailure();
						// The no-argument failure carries no Throwable to forward, so it is turned
						// into a server exception for the UI.
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null
								&& responseJSON instanceof JSONObject) {

							JSONObject json = (JSONObject) responseJSON;

							XMGameStartBean bean = XMGameStartBean.createBean(json, XMGameStartBean.class);
							
							// A response without a play_id is treated as an error payload and
							// parsed as GarviRelErrorBean.
							if (bean != null && !TextUtils.isEmpty(bean.getPlay_id())) {
								
								handle.onSuccess(bean);
								
							}else {
								GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
								
								handle.onFailure(error);
							}
							
						} else {
							// A reply that is not a JSON object cannot hold either a start bean or
							// an error bean, so it is reported as a server exception.
							WFServiceHelper.handleServerException(handle);
						}
						
					}
		});

	}

	/**
	 * 
	 * <得到 题库>
	 */
	public static void Action_rushGetQuestion(String play_detail,final WFUICallBackHandle handle) {

		// Requests the question set for a round with the plain base POST rather than the
		// security-token variant. The reply is checked for an error field first, and only when
		// getError() is null is it parsed by hand into an XMGameGetQuestionBean.
		final String URLString = WFGameURLHelper.Game_getApiRushGetQuestion();

		Map<String, String> params = new HashMap<String, String>();
		
		// play_detail is the only parameter and is sent as the caller gave it; it is normally the
		// value returned by a previous call in the round.
		params.put("play_detail", play_detail);

		WF_Base_POST(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {
					
					@Override
					public void onFailure(Throwable error) {
						// These Log.e calls only trace which callback fired under the tag TAG;
						// removing them does not change what the UI receives.
						Log.e("TAG", "onFailure1");
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						Log.e("TAG", "onFailure3");
						super.onSuccess(responseByte, returnCache);
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						Log.e("TAG", "onSuccess2");
						if (responseJSON != null
								&& responseJSON instanceof JSONObject) {
							// The whole reply is read as an error bean first; a non-null error
							// field decides failure even when a question array is also present.
							GarviRelErrorBean error = GarviRelErrorBean.createBean((JSONObject)responseJSON, GarviRelErrorBean.class);
							
							if (error != null && error.getError() != null) {
								handle.onFailure(error);
								
							}else {
								
								try {
									XMGameGetQuestionBean bean = new XMGameGetQuestionBean();
									
									JSONObject json = (JSONObject) responseJSON;
									
									// optString yields an empty string when play_id or play_detail
									// is absent, so these two fields never make the parse fail;
									// the returned play_detail replaces the one that was sent and
									// is what later submit and result calls need.
									String play_id=json.optString("play_id");
									
									String play_detail=json.optString("play_detail");

									// The question field is required: getJSONArray throws
									// JSONException when it is missing or not an array, which
									// lands in the catch below and becomes a server exception. The
									// array is stored unparsed, leaving each question's fields to
									// the bean or its users.
									JSONArray array = json.getJSONArray("question");
									
									bean.setPlay_detail(play_detail);
									
									bean.setPlay_id(play_id);
									
									bean.setQuestion(array);

									handle.onSuccess(bean);
								} catch (JSONException e) {
									e.printStackTrace();
									// Any JSON failure here is reported the same way as an
									// unreadable reply, so the UI sees a server exception instead
									// of a partly filled bean.
									WFServiceHelper.handleServerException(handle);
								}
								
								
							}
							

						} else {
							WFServiceHelper.handleServerException(handle);
						}
					}
		});

	}
	
	
	/**
	 * 
	 * <提交答案>
	 */
	public static void Action_rushSubmit(String play_detail, String time,String answer_id,XMGameQuestionDetailBean detailBean,final WFUICallBackHandle handle) {

		// Submits one answer. question_id and code come from the question bean, answer_id and time
		// from the caller, and play_detail carries the round state. detailBean must be non-null
		// because its getters run before any request is made.
		final String URLString = WFGameURLHelper.Game_getApiRushSubmit();

		Map<String, String> params = new HashMap<String, String>();

		params.put("question_id", detailBean.getQuestion_id());
		
		params.put("answer_id", answer_id);
		
		params.put("code", detailBean.getCode());
		
		params.put("time", time);
		
		params.put("play_detail", play_detail);

		WF_Base_POST(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {
					
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onFailure() {
						super.onFailure();
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null
								&& responseJSON instanceof JSONObject) {
							// Errors are detected by a non-null error field, the same test
							// rushGetQuestion and rushResult use.
							GarviRelErrorBean error = GarviRelErrorBean.createBean((JSONObject)responseJSON, GarviRelErrorBean.class);
							
							if (error != null && error.getError() != null) {
								handle.onFailure(error);
								
							}else {
								
								JSONObject json = (JSONObject) responseJSON;

								// The submit result is built from the whole reply, then
								// play_detail is set explicitly from the reply, giving an empty
								// string when the field is absent, so the caller can pass it on to
								// the next submit or to rushResult.
								XMGameSubmitBean bean = XMGameSubmitBean.createBean(json, XMGameSubmitBean.class);
								
								String play_detail=json.optString("play_detail");
								
								if (bean != null) {
									bean.setPlay_detail(play_detail);
									handle.onSuccess(bean);
								} else {
									// A null bean from createBean is treated like an unreadable
									// reply rather than as a server-side error message.
									WFServiceHelper.handleServerException(handle);
								}
								
							}
						
							

						} else {
							// Non-object replies are reported as a server exception, matching the
							// other rush calls.
							WFServiceHelper.handleServerException(handle);
						}
					}
		});

	}

	

	/**
	 * 
	 * <得到 游戏 的结果>
	 */
	public static void Action_rushResult(String play_detail,final WFUICallBackHandle handle) {

		// Fetches the final result of the round identified by play_detail. After the error check a
		// non-null XMGameRushResultBean goes to onSuccess, while a null one is reported as a
		// server exception.
		final String URLString = WFGameURLHelper.Game_getApiRushResult();

		Map<String, String> params = new HashMap<String, String>();

		params.put("play_detail", play_detail);

		WF_Base_POST(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {
					
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						
						handle.onFailure(error);
					}

					@Override
					public void onFailure() {
						super.onFailure();
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null
								&& responseJSON instanceof JSONObject) {
							// The reply is read as an error bean first; only if its error field is
							// null is it read again as a result bean.
							GarviRelErrorBean error = GarviRelErrorBean.createBean(
									(JSONObject) responseJSON,
									GarviRelErrorBean.class);

							if (error != null && error.getError() != null) {
								handle.onFailure(error);
							}else {
								JSONObject json = (JSONObject) responseJSON;

								XMGameRushResultBean bean = XMGameRushResultBean.createBean(json, XMGameRushResultBean.class);
								if (bean != null) {
									
									handle.onSuccess(bean);
								}else{
									WFServiceHelper.handleServerException(handle);
								}
							}

						} else {
							WFServiceHelper.handleServerException(handle);
						}
					}
		});

	
	}
	
	/**用户信息-游戏*/
	
	/**
	 * 
	 * <得到 游戏 用户信息>
	 */
	public static void Action_gameUserInfo(final WFUICallBackHandle handle) {

		// Loads the player's game profile with the security-token POST and the ReturnCache_DidLoad
		// policy, the same policy the list calls below use for their first page. A reply counts as
		// valid only when it yields a bean with a non-empty username; any other JSON object is
		// read back as an error bean.
		final String URLString = WFGameURLHelper.Game_getApiUserInfo();

		Map<String, String> params = new HashMap<String, String>();

		WF_Base_POST_SecurityToken(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad,
				new WFHttpResponseHandler() {
					
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onFailure() {
						super.onFailure();
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						
						if (responseJSON != null
								&& responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							
							XMGameUserInfoBean bean = XMGameUserInfoBean.createBean(json, XMGameUserInfoBean.class);
							if (bean != null && !TextUtils.isEmpty(bean.getUsername())) {
								
								// save runs before onSuccess, so whatever it records is already in
								// place when the callback runs; replies without a username never
								// reach save.
								XMGameUserInfoBean.save(bean);
								
								handle.onSuccess(bean);
								
							} else {
								
								JSONObject errorJson = (JSONObject) responseJSON;
								
								GarviRelErrorBean error = GarviRelErrorBean.createBean(errorJson, GarviRelErrorBean.class);
								
								// This error bean is built from the same object that failed the
								// username test, so its error field may be empty when the reply
								// was neither a profile nor a proper error.
								handle.onFailure(error);
								
							}
							
						} else {
							WFServiceHelper.handleServerException(handle);
						}
					}
		});

		
	}
	
	

	/**
	 * <游戏信息-用户信息-消息>
	 */
	
	public static void Action_gameUsermessage(String type,int start,int num ,final WFUICallBackHandle handle) {

		// Pages through the player's messages; type, start and num all go in the POST body. The
		// first page, start 0, uses ReturnCache_DidLoad and every later page the default policy,
		// so only the opening page is requested under the cache-returning policy.
		final String URLString = WFGameURLHelper.Game_getApiUsermessage();

		WFHttpCachePolicy cachePolicy;

		// The policy depends only on start; num has no effect on it, so start 0 with num 20 and
		// start 0 with num 5 both use ReturnCache_DidLoad.
		if (start == 0) {
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad;
		} else {
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_Default;
		}
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("type", type);
		
		params.put("start", String.valueOf(start));
		
		params.put("num", String.valueOf(num));

		WF_Base_POST_SecurityToken(URLString, params, cachePolicy,

				new WFHttpResponseHandler() {
					
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onFailure() {
						super.onFailure();
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null
								&& responseJSON instanceof JSONObject) {
							try {
								JSONObject json = (JSONObject) responseJSON;

								// No error field is checked up front: the presence of a messages
								// array is what separates success from failure. An empty array
								// still succeeds with an empty list, while a missing or non-array
								// field makes the whole reply be read as an error bean.
								JSONArray array = json.optJSONArray("messages");

								if (array != null) {

									ArrayList<XMGameMessageBean> lists = new ArrayList<XMGameMessageBean>();

									for (int i = 0; i < array.length(); i++) {

										// getJSONObject throws if an element is not an object,
										// which sends the whole page into the catch and reports a
										// server exception; no partial list is delivered.
										JSONObject jsonObject = array
												.getJSONObject(i);

										XMGameMessageBean bean = XMGameMessageBean
												.createBean(
														jsonObject,
														XMGameMessageBean.class);
										// Each raw time is replaced by its TimeTransferUtil
										// formatted form before the bean is added, so callers
										// receive the formatted text, not the server's value.
										String time = bean.getTime();
										time = TimeTransferUtil.getInstance()
												.formatTime(time);
										bean.setTime(time);
										lists.add(bean);
									}
									
									// returnCache is forwarded unchanged alongside the list.
									handle.onSuccess(lists, returnCache);

								} else {
									JSONObject errorJson = (JSONObject) responseJSON;

									GarviRelErrorBean error = GarviRelErrorBean
											.createBean(errorJson, GarviRelErrorBean.class);

									handle.onFailure(error);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								WFServiceHelper.handleServerException(handle);
							}
						} else {
							WFServiceHelper.handleServerException(handle);
						}
					}
				});
	}
	
	
	/**
	 *  <游戏信息-用户信息-用户创建的问题>
	 */
	public static void Action_gameUserCreateQuestion(String type,int start,int num,final WFUICallBackHandle handle) {

		// Here type travels in the URL query string, appended as given after "?&type=", while
		// start and num go in the POST body; with type all the URL ends in "?&type=all".
		final String URLString = WFGameURLHelper.Game_getApiUsercreatequestion()+"?&type="+type;

		WFHttpCachePolicy cachePolicy;
		// Same rule as the message list: start 0 uses ReturnCache_DidLoad, any other start the
		// default policy.
		if (start == 0) {
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad;
		} else {
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_Default;
		}
		Map<String, String> params = new HashMap<String, String>();

		params.put("start", String.valueOf(start));

		params.put("num", String.valueOf(num));
		
		WF_Base_POST_SecurityToken(URLString, params, cachePolicy,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}
					
					@Override
					public void onFailure() {
						super.onFailure();
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						WFServiceHelper.handleServerException(handle);
					}
			
					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						
						if (responseJSON != null&& responseJSON instanceof JSONObject) {
						
							
							try {
								
								JSONObject json = (JSONObject) responseJSON;

								// As with messages, success depends only on a questions array
								// being present; an empty array yields an empty list.
								JSONArray array = json.optJSONArray("questions");
								
								if (array != null) {
									
									ArrayList<XMGameUserCreateSubjectBean> lists=new ArrayList<XMGameUserCreateSubjectBean>();
									
									for (int i = 0; i < array.length(); i++) {
										
										JSONObject jsonObject = array.getJSONObject(i);
										
										XMGameUserCreateSubjectBean bean = XMGameUserCreateSubjectBean.createBean(jsonObject, XMGameUserCreateSubjectBean.class);
										
										// createtime is replaced by its formatted form before the
										// bean is stored, so the list holds display text.
										String time = bean.getCreatetime();
										time = TimeTransferUtil.getInstance().formatTime(time);
										bean.setCreatetime(time);
										
										lists.add(bean);
									}
									
									handle.onSuccess(lists,returnCache);
								}else{
									
									JSONObject errorJson = (JSONObject) responseJSON;

									GarviRelErrorBean error = GarviRelErrorBean.createBean(errorJson, GarviRelErrorBean.class);
									
									handle.onFailure(error);
								}
							} catch (JSONException e) {
								
								e.printStackTrace();
								WFServiceHelper.handleServerException(handle);
							}
						} else {
							WFServiceHelper.handleServerException(handle);
						}
					}
				});
	}

	
	/**排名*/
	
	/**
	 * <游戏信息-用户信息-排名>
	 */
	public static void Action_gameRanking(String type,int start,int num,final WFUICallBackHandle handle) {

		// Loads one page of the ranking for a type; type goes in the query string after "?type="
		// and start and num in the body. The first page uses ReturnCache_DidLoad, later pages the
		// default policy.
		final String URLString = WFGameURLHelper.Game_getApiRushranking()+"?type="+type;

		WFHttpCachePolicy cachePolicy;

		if (start == 0) {
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad;
		} else {
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_Default;
		}
		Map<String, String> params = new HashMap<String, String>();

		params.put("start", String.valueOf(start));

		params.put("num", String.valueOf(num));

		WF_Base_POST_SecurityToken(URLString, params, cachePolicy,
				new WFHttpResponseHandler() {
					
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}
					
					@Override
					public void onFailure() {
						super.onFailure();
						WFServiceHelper.handleServerException(handle);
					}
					
					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						WFServiceHelper.handleServerException(handle);
					}
					
					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null&& responseJSON instanceof JSONObject) {
							// Unlike the message and question lists, this call tests the error
							// field first, so an error reply with a list array still fails.
							GarviRelErrorBean error = GarviRelErrorBean.createBean((JSONObject)responseJSON, GarviRelErrorBean.class);

							if (error != null && error.getError() != null) {
								
								handle.onFailure(error);
								
							}else {
							
								
								JSONObject json = (JSONObject) responseJSON;
								
								// optJSONObject gives null when person is missing or not an
								// object; it is converted to a ranking bean before the list is
								// read, so both parts come from the same reply.
								JSONObject personJson = json.optJSONObject("person");
								
								XMGameRankingBean personBean= XMGameRankingBean.createBean(personJson, XMGameRankingBean.class);
								
								try {
									
									// The result is delivered when list is an array: each entry
									// becomes an XMGameRankingBean, and the entries plus the
									// person bean are bundled into one XMGameRankingListBean.
									JSONArray array = json.optJSONArray("list");

									if (array != null) {

										ArrayList<XMGameRankingBean> lists = new ArrayList<XMGameRankingBean>();

										for (int i = 0; i < array.length(); i++) {

											JSONObject jsonObject = array
													.getJSONObject(i);

											XMGameRankingBean bean = XMGameRankingBean
													.createBean(
															jsonObject,
															XMGameRankingBean.class);

											lists.add(bean);
										}
										
										XMGameRankingListBean listBean=new XMGameRankingListBean();
										
										listBean.setPerson(personBean);
										
										listBean.setRankingList(lists);
										
										// returnCache is forwarded so the first page's answer
										// carries the same flag the handler received.
										handle.onSuccess(listBean, returnCache);

									} 
								} catch (JSONException e) {
									
									e.printStackTrace();
									WFServiceHelper.handleServerException(handle);
								}

								
							}
						} else {
							WFServiceHelper.handleServerException(handle);
						}
					}
				});
	}
	
	
	/**
	 * <得到总分的百分比>
	 */
	public static void Action_getrankratio(String play_id,final WFUICallBackHandle handle) {

		// Requests the rank ratio for a play with the plain base POST; the play id is sent under
		// the key id. The value passed to onSuccess is a plain String, not a bean.
		final String URLString = WFGameURLHelper.Game_getApiRankratio();

		Map<String, String> params = new HashMap<String, String>();

		params.put("id", play_id);

		WF_Base_POST(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {
					
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onFailure() {
						super.onFailure();
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						WFServiceHelper.handleServerException(handle);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null && responseJSON instanceof JSONObject) {
							
							GarviRelErrorBean error = GarviRelErrorBean.createBean((JSONObject)responseJSON, GarviRelErrorBean.class);
							
							if (error != null && error.getError() != null) {
								
								handle.onFailure(error);
								
							}else {
								JSONObject json=(JSONObject) responseJSON;
								
								// The ratio sits one level down: a reply of
								// {"rank_ratio":{"ratio":"85"}} gives the string "85", and
								// optString returns an empty string when ratio is missing from
								// rank_ratio.
								JSONObject rank_ratio=json.optJSONObject("rank_ratio");
								
								
								String ratio=rank_ratio.optString("ratio");
								handle.onSuccess(ratio);
								
							}
							
						}else {
							WFServiceHelper.handleServerException(handle);
						}
					}
				});
	}

	/***************************************************************************
	 **********************************创建题目***********************************
	 ***************************************************************************/

	/**
	 * 
	 * <p>创建题目</p>
	 */
	public static void Action_OfferSubject(HPOfferSubjectData data,final WFUICallBackHandle handler) {
		
		// Submits a new question with its subject, its right answer, and up to three wrong answers
		// packed into one JSON array string under wrong. The reply's wiki suggestions become
		// HPOfferSubjectResultData items, each carrying the new question_id, which later steps
		// such as QuestionInfoSet and SetCategory take.
		final String URLString = WFGameURLHelper.game_offerSubject();
		
		Map<String, String> params = new HashMap<String, String>();
		
		// The try is needed because JSONArray.put with an index declares JSONException; the
		// response handling has its own catch inside the callback.
		try {
			
			JSONArray array = new JSONArray();
			params.put("subject", data.getSubject());
			params.put("right", data.getRightAnswer());
			// i counts only the wrong answers actually added, so empty ones leave no gap: with the
			// first wrong answer empty and the others B and C, wrong is sent as ["B","C"].
			int i = 0;
			
			if (!TextUtils.isEmpty(data.getFirstWrongAnswer())) {
				array.put(i, data.getFirstWrongAnswer());
				i++;
			}
			if (!TextUtils.isEmpty(data.getSecondWrongAnswer())) {
				array.put(i, data.getSecondWrongAnswer());
				i++;
			}
			if (!TextUtils.isEmpty(data.getThirdWrongAnswer())) {
				array.put(i, data.getThirdWrongAnswer());
				i++;
			}
			
			// The array is sent as its JSON text, so the server receives one string parameter;
			// with no wrong answers it is "[]".
			params.put("wrong", array.toString());
			
			WF_Base_POST_SecurityToken(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handler.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						// In this and the following methods a raw byte reply ends in onFailure
						// with null, not in a server exception as in the rush calls.
						handler.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						super.onSuccess(responseJSON, returnCache);
						if (responseJSON != null&& responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							// Here an error is any non-empty error string, checked with
							// TextUtils.isEmpty, whereas the rush calls test only for a non-null
							// value.
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handler.onFailure(error);
							} else {
								String questionId = json.optString("question_id");
								// wiki is read with optString and then parsed, which accepts
								// either a real JSON array, whose text optString returns, or a
								// string holding array text; an absent or empty value fails with a
								// null error.
								String wiki = json.optString("wiki");
								if (TextUtils.isEmpty(wiki)) {
									handler.onFailure(null);
								} else {
									try {
										JSONArray jsonArray = new JSONArray(wiki);
										ArrayList<HPOfferSubjectResultData> list = new ArrayList<HPOfferSubjectResultData>();
										if (jsonArray != null && jsonArray.length() != 0) {
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject object = (JSONObject) jsonArray.get(i);
												// A missing key or title is read by optString as an
												// empty string, and the question id from the reply
												// is copied into every item.
												String key = object.optString("key");
												String title = object.optString("title");
												
												if (key == null && title == null) {
													continue;
												} else {
													HPOfferSubjectResultData data = 
													new HPOfferSubjectResultData(questionId, key, title);
													list.add(data);
												}
											}
											handler.onSuccess(list);
										} else {
											// An empty wiki array still succeeds with a single
											// item holding only the question id, so the caller
											// always learns the id: for question_id q1 and wiki []
											// the list is one item with q1 and null key and title.
											HPOfferSubjectResultData data = new HPOfferSubjectResultData(questionId, null, null);
											list.add(data);
											handler.onSuccess(list);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						}  else {
							WFServiceHelper.handleServerException(handler);
						}
					}
			});
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * 
	 * <创建题目之上传信息>
	 */
	public static void Action_QuestionInfoSet(String questionId,String describe,ArrayList<HPOfferSubjectBean> relateEntryList,final WFUICallBackHandle handler) {
		// Attaches a description and the chosen wiki entries to a question created earlier. The
		// entries are written as an array of key/title objects and a null list sends "[]". The
		// reply's category field is parsed into HPSubjectCategoryBean items for the category step.
		final String URLString = WFGameURLHelper.game_questionInfoSet();
		
		Map<String, String> params = new HashMap<String, String>();
		
		try {
			
			JSONArray array = new JSONArray();
			
			if (relateEntryList != null) {
				for (int i = 0; i < relateEntryList.size(); i++) {
					HPOfferSubjectBean offerSubjectBean = relateEntryList.get(i);
					JSONObject jb = new JSONObject();
					jb.put("key", offerSubjectBean.getKey());
					jb.put("title", offerSubjectBean.getTitle());
					// Putting at index i keeps the list's order: two entries produce
					// [{"key":k1,"title":t1},{"key":k2,"title":t2}].
					array.put(i,jb);
				}
			}

			params.put("question_id", questionId);
			params.put("describe", describe);
			params.put("wiki", array.toString());
			
			WF_Base_POST_SecurityToken(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handler.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handler.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						super.onSuccess(responseJSON, returnCache);
						if (responseJSON != null&& responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handler.onFailure(error);
							} else {
								// category is read with optString and then parsed, like wiki in
								// OfferSubject, so it may arrive as an array or as array text; an
								// empty array gives an empty list through onSuccess.
								String category = json.optString("category");
								
								if (TextUtils.isEmpty(category)) {
									// A missing or empty category field is a failure with a null
									// error, distinct from an empty array, which succeeds.
									handler.onFailure(null);
								} else {
									try {
										JSONArray jsonArray = new JSONArray(category);
										ArrayList<HPSubjectCategoryBean> list = new ArrayList<HPSubjectCategoryBean>();
										if (jsonArray != null && jsonArray.length() != 0) {
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject object = (JSONObject) jsonArray.get(i);
												HPSubjectCategoryBean bean = HPSubjectCategoryBean.createBean(object, HPSubjectCategoryBean.class);
												list.add(bean);
											}
										}
										handler.onSuccess(list);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

							}
						}  else {
							WFServiceHelper.handleServerException(handler);
						}
					}
			});
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	/***************************************************************************
	 **********************************自定义添加词条***********************************
	 ***************************************************************************/

	/**
	 * 
	 * <自定义添加词条-搜索>
	 */
	public static void Action_SearchWikiEntry(String content,final WFUICallBackHandle handler) {
		// Searches wiki entries by title with the plain base POST, without the security token.
		// Each result becomes an HPOfferSubjectBean, the type whose key and title QuestionInfoSet
		// sends back.
		final String URLString = WFGameURLHelper.game_searchAddEnty();
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("title", content);
			
		WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default, 
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handler.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handler.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						super.onSuccess(responseJSON, returnCache);
						if (responseJSON != null && responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handler.onFailure(error);
							} else {
								// Unlike OfferSubject, wiki must be a real JSON array here, read
								// with optJSONArray; a missing, non-array or empty field all
								// produce an empty list through onSuccess rather than a failure.
								JSONArray jsonArray = json.optJSONArray("wiki");
								try {
									ArrayList<HPOfferSubjectBean> list = new ArrayList<HPOfferSubjectBean>();
									if (jsonArray != null && jsonArray.length() != 0) {
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject object = (JSONObject) jsonArray.get(i);
												HPOfferSubjectBean bean = HPOfferSubjectBean.createBean(object, HPOfferSubjectBean.class);
												list.add(bean);
											}
										}
									handler.onSuccess(list);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}  else {
							WFServiceHelper.handleServerException(handler);
						}
					}
				});
	}
	
	/***************************************************************************
	 **********************************创建题目提交词条后***********************************
	 ***************************************************************************/
	
	/**
	 * 
	 * <创建题目提交词条后-得到分类>
	 */
	public static void Action_GetCategory(final WFUICallBackHandle handler) {
		// Fetches the full category list with an empty POST body. The category array maps to
		// HPSubjectCategoryBean items, and a missing or empty array still yields an empty list
		// through onSuccess.
		final String URLString = WFGameURLHelper.game_getCategory();
		
		Map<String, String> params = new HashMap<String, String>();
			
		WF_Base_POST(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default, 
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handler.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handler.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						super.onSuccess(responseJSON, returnCache);
						if (responseJSON != null && responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handler.onFailure(error);
							} else {
								JSONArray jsonArray = json.optJSONArray("category");
								try {
									ArrayList<HPSubjectCategoryBean> list = new ArrayList<HPSubjectCategoryBean>();
									if (jsonArray != null && jsonArray.length() != 0) {
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject object = (JSONObject) jsonArray.get(i);
												HPSubjectCategoryBean bean = HPSubjectCategoryBean.createBean(object, HPSubjectCategoryBean.class);
												list.add(bean);
											}
										}
									handler.onSuccess(list);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}  else {
							WFServiceHelper.handleServerException(handler);
						}
					}
				});
	}
	
	/**
	 * 
	 * <创建题目提交词条后-选择分类>
	 */
	public static void Action_SetCategory(String questionId,ArrayList<HPSubjectCategoryBean> arrayList,final WFUICallBackHandle handler) {
		// Stores the chosen categories for a question by sending their cid values as one JSON
		// array string under category. arrayList must be non-null because its size is read
		// directly.
		final String URLString = WFGameURLHelper.game_setCategory();
		
		Map<String, String> params = new HashMap<String, String>();
		try {
			JSONArray array = new JSONArray();
			params.put("question_id", questionId);
			
			for (int i = 0; i < arrayList.size(); i++) {
				HPSubjectCategoryBean categoryBean = arrayList.get(i);
				
				// Categories with an empty cid are not written.
				if (!TextUtils.isEmpty(categoryBean.getCid())) {
					array.put(i, categoryBean.getCid());
				}
			}
			
			params.put("category", array.toString());
			
			WF_Base_POST_SecurityToken(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handler.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handler.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						super.onSuccess(responseJSON, returnCache);
						
						if (responseJSON != null && responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handler.onFailure(error);
							} else {
								// Success is signalled with the no-argument onSuccess and only
								// when the reply echoes a non-empty question_id; the id itself is
								// not passed to the caller.
								String question_id = json.optString("question_id");
								if (!TextUtils.isEmpty(question_id)) {
									handler.onSuccess();
								}
							}
						}  else {
							WFServiceHelper.handleServerException(handler);
						}
					}
				});
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/***************************************************************************
	 **********************************复审流程***********************************
	 ***************************************************************************/
	
	/**
	 * <复审流程 - 复审>
	 */
	public static void Action_GetReviewInfo(String cid, final WFUICallBackHandle handler) {
		// Fetches the review data for the given cid with the security-token POST. Apart from the
		// error check the reply is not parsed: the raw JSONObject goes to onSuccess and the caller
		// reads its fields.
		final String URLString = WFGameURLHelper.game_getReviewInfo();
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("cid", cid);
		
		WF_Base_POST_SecurityToken(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handler.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handler.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						super.onSuccess(responseJSON, returnCache);
						
						if (responseJSON != null && responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handler.onFailure(error);
							} else {
								handler.onSuccess(responseJSON);
							}
						}  else {
							WFServiceHelper.handleServerException(handler);
						}
					}
				});
	}
	
	
	/**
	 * <复审流程 - 提交审核结果>
	 */
	public static void Action_DisagreeReview(HPReviewSubjectData data, final WFUICallBackHandle handler) {
		// Posts a review verdict for one question: question_id, key, the pass value from
		// getIsPass, reason and comment all come from one HPReviewSubjectData. After the error
		// check the raw reply object is passed on unparsed.
		final String URLString = WFGameURLHelper.game_review();
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("question_id", data.getQuestionId());
		params.put("key", data.getKey());
		params.put("pass", data.getIsPass());
		params.put("reason", data.getReason());
		params.put("comment", data.getComment());
		WF_Base_POST_SecurityToken(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handler.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handler.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						super.onSuccess(responseJSON, returnCache);
						
						if (responseJSON != null && responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handler.onFailure(error);
							} else {
								handler.onSuccess(responseJSON);
							}
						}  else {
							WFServiceHelper.handleServerException(handler);
						}
					}
				});
				
	}
	
	/**
	 * <复审流程 - 举报题目>
	 */
	public static void Action_ReportSubject(HPReviewSubjectData data, final WFUICallBackHandle handler) {
		// Reports a question using only question_id, reason and comment from the same
		// HPReviewSubjectData used for reviews; its key and pass value are not sent.
		final String URLString = WFGameURLHelper.game_reportSubject();
				
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("question_id", data.getQuestionId());
		params.put("reason", data.getReason());
		params.put("comment", data.getComment());
		
		WF_Base_POST_SecurityToken(URLString, params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handler.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handler.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						super.onSuccess(responseJSON, returnCache);
						
						if (responseJSON != null && responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handler.onFailure(error);
							} else {
								handler.onSuccess(responseJSON);
							}
						}  else {
							WFServiceHelper.handleServerException(handler);
						}
					}
				});	
	}
	
	/***************************************************************************
	 **********************************错题集***********************************
	 ***************************************************************************/
	/**
	 * 
	 * <错题集 - 得到用户的错题>
	 */
	public static void Action_GetMyErrorSubject(int start,final WFUICallBackHandle handle) {
		// Loads one page of the player's wrong-answer questions. num is fixed at 5 whatever the
		// caller wants, while start comes from the caller; start 0 uses ReturnCache_DidLoad and
		// any other start the default policy.
		final String URLString = WFGameURLHelper.game_getMyErrorSubject();
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("start", start + "");
		params.put("num", "5");
		
		WFHttpCachePolicy cachePolicy;
		
		if (start == 0) {
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad;
		} else {
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_Default;
		}
		
		WF_Base_POST_SecurityToken(URLString, params, cachePolicy,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handle.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null&& responseJSON instanceof JSONObject) {
							try {
								JSONObject json = (JSONObject) responseJSON;
								// Success depends only on a questions array being present, with no
								// error-field check first; an empty array gives an empty list.
								JSONArray array = json.optJSONArray("questions");
								if (array != null) {
									
									ArrayList<HPErrorSubjectBean> lists = new ArrayList<HPErrorSubjectBean>();
									
									for (int i = 0; i < array.length(); i++) {
										
										JSONObject jsonObject = array.getJSONObject(i);
										
										HPErrorSubjectBean bean = HPErrorSubjectBean.createBean(jsonObject, HPErrorSubjectBean.class);
										
										// createtime is replaced by its TimeTransferUtil formatted
										// form before the bean is added.
										String time = bean.getCreatetime();
										time = TimeTransferUtil.getInstance().formatTime(time);
										bean.setCreatetime(time);
										
										lists.add(bean);
									}
									// The list and the unchanged returnCache flag go to the caller
									// together.
									handle.onSuccess(lists,returnCache);
								}else{
									
									JSONObject errorJson = (JSONObject) responseJSON;

									GarviRelErrorBean error = GarviRelErrorBean.createBean(errorJson, GarviRelErrorBean.class);
									handle.onFailure(error);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								WFServiceHelper.handleServerException(handle);
							}
						} else {
							WFServiceHelper.handleServerException(handle);
						}
					}
				});
	}
	
	/**
	 * 
	 * <精选题目 - 得到用户收藏的题目>
	 */
	public static void Action_GetMyFavorSubject(int start,final WFUICallBackHandle handle) {
		// Loads one page of the player's favorite questions with the same request shape and rules
		// as the wrong-answer list, including the fixed num of 5 and the start-0 cache policy.
		// Items are also built as HPErrorSubjectBean with a formatted createtime.
		final String URLString = WFGameURLHelper.game_getMyFavorSubject();
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("start", start + "");
		params.put("num", "5");
		
		WFHttpCachePolicy cachePolicy;
		
		if (start == 0) {
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad;
		} else {
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_Default;
		}
		
		WF_Base_POST_SecurityToken(URLString, params, cachePolicy,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handle.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null&& responseJSON instanceof JSONObject) {
							try {
								JSONObject json = (JSONObject) responseJSON;
								JSONArray array = json.optJSONArray("questions");
								if (array != null) {
									
									ArrayList<HPErrorSubjectBean> lists = new ArrayList<HPErrorSubjectBean>();
									
									for (int i = 0; i < array.length(); i++) {
										
										JSONObject jsonObject = array.getJSONObject(i);
										
										HPErrorSubjectBean bean = HPErrorSubjectBean.createBean(jsonObject, HPErrorSubjectBean.class);
										
										String time = bean.getCreatetime();
										time = TimeTransferUtil.getInstance().formatTime(time);
										bean.setCreatetime(time);
										
										lists.add(bean);
									}
									handle.onSuccess(lists,returnCache);
								}else{
									
									JSONObject errorJson = (JSONObject) responseJSON;

									GarviRelErrorBean error = GarviRelErrorBean.createBean(errorJson, GarviRelErrorBean.class);
									handle.onFailure(error);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								WFServiceHelper.handleServerException(handle);
							}
						} else {
							WFServiceHelper.handleServerException(handle);
						}
					}
				});
	} 
	
	/**
	 * 
	 * <错题集 -删除错题>
	 */
	public static void Action_DeleErrorSubject(String collect_id,final WFUICallBackHandle handle) {

		// Deletes one wrong-answer entry; the argument named collect_id is sent under the key
		// wrong_id. The raw reply object is passed to onSuccess after the error check.
		final String URLString = WFGameURLHelper.game_deleErrorSubject();

		Map<String, String> params = new HashMap<String, String>();

		params.put("wrong_id", collect_id);
		
		WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handle.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null&& responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handle.onFailure(error);
							} else {
								handle.onSuccess(responseJSON);
							}
						}  else {
							WFServiceHelper.handleServerException(handle);
						}
					}
		});

	}
	
	/**
	 * <错题集 -收藏题目>
	 */
	public static void Action_FavorSubject(String collect_id,final WFUICallBackHandle handle) {

		// Adds a question to favorites. It posts to the same game_deleFavorSubject URL as
		// Action_DeleFavorSubject and differs only in type, collect here and uncollect there; the
		// id goes under question_id.
		final String URLString = WFGameURLHelper.game_deleFavorSubject();

		Map<String, String> params = new HashMap<String, String>();

		params.put("question_id", collect_id);
		params.put("type", "collect");
		
		WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handle.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null&& responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handle.onFailure(error);
							} else {
								handle.onSuccess(responseJSON);
							}
						}  else {
							WFServiceHelper.handleServerException(handle);
						}
					}
		});

	}
	
	/**
	 * <错题集 -取消收藏>
	 */
	public static void Action_DeleFavorSubject(String collect_id,final WFUICallBackHandle handle) {

		final String URLString = WFGameURLHelper.game_deleFavorSubject();

		Map<String, String> params = new HashMap<String, String>();

		params.put("question_id", collect_id);
		// uncollect is the only difference from the favorite call above, so the same URL adds or
		// removes a favorite depending on this value.
		params.put("type", "uncollect");
		
		WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default,
				new WFHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handle.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handle.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						if (responseJSON != null&& responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handle.onFailure(error);
							} else {
								handle.onSuccess(responseJSON);
							}
						}  else {
							WFServiceHelper.handleServerException(handle);
						}
					}
		});

	}
	
	
	/***************************************************************************
	 **********************************题目详情***********************************
	 ***************************************************************************/
	/**
	 * <获取题目详情>
	 */
	public static void Action_GetSubjectDetailInfo(String id, final WFUICallBackHandle handler) {
		// Loads a question's full detail; the id goes in the query string and the POST body is
		// empty. It is the only request here with the ReturnCache_ElseLoad policy. Title,
		// description, categories, right answer, wrong answers and wiki entries are gathered into
		// one HPSubjectDetailLoadData.
		final String URLString = WFGameURLHelper.game_getSubjectDetail();
		
		Map<String, String> params = new HashMap<String, String>();
		
		String mURLString = URLString + "?id=" + id;
		
		WF_Base_POST_SecurityToken(mURLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad,
				new WFHttpResponseHandler() {
			
					// These lists live on this handler instance and are reassigned on each reply
					// without an error. The category and wrong-answer lists are assigned only
					// after their text parses, so they stay null on a first reply that cannot be
					// parsed; the wiki list is always assigned.
					private ArrayList<HPAnswerBean> mWrongAnswerList; 
					private ArrayList<HPSubjectCategoryBean> mCategoryList; 
					private ArrayList<HPOfferSubjectBean> mWikiList;
			
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						handler.onFailure(error);
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean returnCache) {
						super.onSuccess(responseByte, returnCache);
						handler.onFailure(null);
					}

					@Override
					public void onSuccess(Object responseJSON,
							boolean returnCache) {
						super.onSuccess(responseJSON, returnCache);
						if (responseJSON != null && responseJSON instanceof JSONObject) {
							JSONObject json = (JSONObject) responseJSON;
							GarviRelErrorBean error = GarviRelErrorBean.createBean(json, GarviRelErrorBean.class);
							if (error != null && !TextUtils.isEmpty(error.getError())) {
								handler.onFailure(error);
							} else {
								
								String mStrTitle = json.optString("title");
								
								String mStrDesciption = json.optString("describe");
								
								// category is parsed from its optString text in its own try, so a
								// bad category section does not stop the right answer, wrong
								// answers or wiki entries from being read.
								String categoryStr = json.optString("category");
								try {
									JSONArray categoryArray = new JSONArray(categoryStr);
									mCategoryList = new ArrayList<HPSubjectCategoryBean>();
									if (categoryArray != null && categoryArray.length() != 0) {
										for (int i = 0; i < categoryArray.length(); i++) {
											JSONObject object = (JSONObject) categoryArray.get(i);
											HPSubjectCategoryBean bean = HPSubjectCategoryBean.createBean(object, HPSubjectCategoryBean.class);
											mCategoryList.add(bean);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
								// right is expected as an object; its content field becomes the
								// right answer, and when right is missing or not an object the
								// answer is null.
								JSONObject rightObject = json.optJSONObject("right");
								
								String mStrRightAnswer;
								if (rightObject == null) {									
									mStrRightAnswer = null;
								} else {									
									mStrRightAnswer = rightObject.optString("content");
								}
								
								// wrong is handled like category: optString text parsed as an
								// array, each element an object converted to an HPAnswerBean, with
								// a parse failure leaving the list unset.
								String wrongStr = json.optString("wrong");
								try {
									JSONArray wrongArray = new JSONArray(wrongStr);
									mWrongAnswerList = new ArrayList<HPAnswerBean>();
									if (wrongArray != null && wrongArray.length() != 0) {
										for (int i = 0; i < wrongArray.length(); i++) {
											JSONObject object = (JSONObject) wrongArray.get(i);
											HPAnswerBean bean = HPAnswerBean.createBean(object, HPAnswerBean.class);
											mWrongAnswerList.add(bean);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
								// wiki, unlike category and wrong, must be a real JSON array; a
								// missing or non-array field gives an empty list.
								JSONArray wikiArray = json.optJSONArray("wiki");
								try {
									mWikiList = new ArrayList<HPOfferSubjectBean>();
									if (wikiArray != null && wikiArray.length() != 0) {
										for (int i = 0; i < wikiArray.length(); i++) {
											JSONObject object = (JSONObject) wikiArray.get(i);
											HPOfferSubjectBean bean = HPOfferSubjectBean.createBean(object, HPOfferSubjectBean.class);
											mWikiList.add(bean);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
								// Title and describe are empty strings when absent, while the
								// right answer and the category and wrong lists may be null, so
								// the consumer of this data must check each field.
								HPSubjectDetailLoadData data = new HPSubjectDetailLoadData();
								data.setTitle(mStrTitle);
								data.setRight(mStrRightAnswer);
								data.setDescribe(mStrDesciption);
								data.setCategoryList(mCategoryList);
								data.setWrongAnswerList(mWrongAnswerList);
								data.setWikiList(mWikiList);
								
								handler.onSuccess(data);
							}
						}  else {
							WFServiceHelper.handleServerException(handler);
						}
					}
		});
	}
}
