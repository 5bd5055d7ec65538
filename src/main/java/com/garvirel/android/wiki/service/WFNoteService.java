/*
 * Keeps a local note table in step with the server's note endpoint. Save and delete first change
 * the local table, then post a JSON array of note operations; a reply element without errorno
 * marks that note synced or removes it locally. The fetch methods query one note by key or page
 * through notes 20 at a time. They write each returned note into the local table with its time
 * turned into epoch seconds, and when paging finishes they store the server's synctime through
 * SharePrefUtil. Every request goes to the same URL and reports back through the caller's handler,
 * and a reply that arrives only as raw bytes is reported as failure.
 */
package com.garvirel.android.wiki.service;

import android.text.TextUtils;

import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.NoteBean;
import com.garvirel.android.wiki.helper.WFServiceHelper;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;
import com.dramerix.http.util.WFHttpEnvironment;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and two static fields, so the paging state of Action_getMoreNotes is
 * shared by every caller in the process.
 */
public class WFNoteService extends WFBaseService {

	/**
	 * Page counter for Action_getMoreNotes; it is set from the current offset before each
	 * next-page request.
	 */
	private static int getMoreNotesCount; 	//分页需要
	/**
	 * Sync time of the current paging run: set from the argument when each request starts, then
	 * replaced by the server's synctime on the last page before it is saved.
	 */
	private static String synctime;	//分页需要
	/**
	 * 保存笔记
	 * @param NoteBean data
	 * @param WFHttpResponseHandler
	 */
	public static void Action_saveNote(final NoteBean data, final WFHttpResponseHandler handler) {
		// 1.保存先到本地表再执行网络任务
		NoteBean.add(data);
		// NoteBean.add has already run, so a note with no key stays only in the local table and
		// the caller gets onFailure(null) without any request being sent.
		if(data.key == null){
			handler.onFailure(null);
		}else{
			String URLString = WFURLHelper.Note_getSaveNoteURLString();
			Map<String, String> params = new HashMap<String, String>();
			try {
				
				// The note parameter is a JSON array even for one note, e.g.
				// [{"key":"k","type":"update","content":"c","time":"t"}], the same shape the batch
				// save builds.
				JSONArray array = new JSONArray();
				JSONObject jb = new JSONObject();
				jb.put("key", data.key);
				jb.put("type", "update");
				jb.put("content", data.content);
				jb.put("time", data.getTime());
				array.put(jb);
				
				params.put("note", array.toString());
				// The outer type is update for save and delete alike; the type inside each element
				// tells the server which operation to apply.
				params.put("type", "update");
				
				// Posts the parameters with the default cache policy; the wrapper handler below
				// forwards transport failures unchanged and turns a parsed reply into onSuccess or
				// onFailure for the caller.
				WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler(){

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);
						handler.onFailure(e);
					}
					
					@Override
					public void onSuccess(byte[] responseBytes, boolean isCache) {
						super.onSuccess(responseBytes, isCache);
						
						// A reply that arrives only as bytes, not parsed into an object, counts as
						// failure.
						handler.onFailure(null);
					}

					@Override
					public void onSuccess(Object entity, boolean isCache) {
						super.onSuccess(entity, isCache);
						
						if(entity != null && (entity instanceof JSONObject)){
							
							JSONObject object = (JSONObject) entity;
							
							try {
								
								// Only the first element of the reply's note array is read,
								// matching the single note that was sent.
								JSONArray jsonArray = object.optJSONArray("note");
								
								if(jsonArray != null && (jsonArray.length() != 0)){
									
									JSONObject noteObject = (JSONObject) jsonArray.get(0);
									// 1.返回的没有errorno项
									if(TextUtils.isEmpty(noteObject.optString("errorno"))){
										
										// 2.获取key
										String key = noteObject.optString("key");
										
										if(key != null){
											
											NoteBean bean = new NoteBean();
											bean.setKey(key);
											
											// 1.更新本地表同步状态
											NoteBean.update(key);
										}
										
										// Reached after the local row is updated, so the caller
										// sees success only once the table records the note as
										// synced.
										handler.onSuccess();
									}else{
										// The element carries an errorno, so the caller gets
										// onFailure.
										handler.onFailure(null);
									}
								}else{
									handler.onFailure(null);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}else{
							
							// An entity that is not a JSONObject, including null, goes to the
							// shared server-error handling.
							WFServiceHelper.handleServerException(handler);
						}
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 批量保存
	 * @param mNoteSaveFail
	 * @param handler
	 */
	public static void Action_saveMoreNotes(final List<NoteBean> mNoteSaveFail, final WFHttpResponseHandler handler) {
		
		String URLString = WFURLHelper.Note_getSaveNoteURLString();
		Map<String, String> params = new HashMap<String, String>();
		try {
		
			JSONArray array = new JSONArray();
			
			// One element per note, in list order; an empty list sends an empty array.
			for(int i=0; i<mNoteSaveFail.size(); i++){
				
				NoteBean bean = mNoteSaveFail.get(i);
				
				JSONObject jb = new JSONObject();
				jb.put("key", bean.getKey());
				jb.put("type", "update");
				jb.put("content", bean.content);
				jb.put("time", bean.getTime());
				array.put(jb);
			}
			
			params.put("note", array.toString());
			params.put("type", "update");
			
			WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler(){

				@Override
				public void onFailure(Throwable e) {
					super.onFailure(e);
					handler.onFailure(e);
				}
				
				@Override
				public void onSuccess() {
					super.onSuccess();
				}
				
				@Override
				public void onSuccess(byte[] responseBytes, boolean isCache) {
					super.onSuccess(responseBytes, isCache);
					
					handler.onFailure(null);
				}
										
				@Override
				public void onSuccess(Object entity, boolean isCache) {
					super.onSuccess(entity, isCache);
					
					if(entity != null && (entity instanceof JSONObject)){
						
						JSONObject json = (JSONObject) entity;
						
						try {
							JSONArray jsonArray = json.optJSONArray("note");
							
							// 存在多条 返回成功失败
							if(jsonArray != null && (jsonArray.length() != 0)){
								
								// Each element is handled on its own: those without errorno mark
								// their key synced and the others are skipped, so a partial
								// success still ends in a single onSuccess.
								for (int i = 0; i < jsonArray.length(); i++) {
									
									JSONObject object = (JSONObject) jsonArray.get(i);
									// 1.是否有errorno
									if(TextUtils.isEmpty(object.optString("errorno"))){
										
										// 2.获取key
										String key = object.optString("key");
										
										if(key != null){
											
											NoteBean bean = new NoteBean();
											bean.setKey(key);
											
											// 1.更新本地表同步状态
											NoteBean.update(key);
										}
									}
								}
								
								// Called once after the loop, whatever number of elements
								// succeeded; which notes synced is visible only in the local
								// table.
								handler.onSuccess();
								
							} else {
								
								// When note is not a non-empty array it is read as an object; only
								// one carrying errorno becomes a GarviRelErrorBean passed to
								// onFailure, and only when that bean's error text is non-empty.
								JSONObject jsonObject = json.optJSONObject("note");
								
								if(jsonObject != null && (!TextUtils.isEmpty(jsonObject.optString("errorno")))){	
									
									GarviRelErrorBean error = (GarviRelErrorBean) GarviRelErrorBean.createBean(jsonObject, GarviRelErrorBean.class);
									
									if(null != error && (!TextUtils.isEmpty(error.getError()))){
										// 1.errorno,error
										handler.onFailure(error);
									}else{
										handler.onFailure(null);
									}
								}else{
									handler.onFailure(null);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						
						WFServiceHelper.handleServerException(handler);
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除笔记
	 * @param noteBean
	 * @param handler
	 */
	public static void Action_deleNote(final NoteBean noteBean, final WFHttpResponseHandler handler) {
		// 1.删除 本地表,更改标示
		NoteBean.updateDeleNoteType(noteBean);
		
		// The local row is flagged before the key check, so a note with no key stays flagged
		// locally and the caller gets onFailure(null) with no request sent.
		if(noteBean.key == null){
			handler.onFailure(null);
		}else{
			String URLString = WFURLHelper.Note_getSaveNoteURLString();
			Map<String, String> params = new HashMap<String, String>();
			try {
				
				JSONArray array = new JSONArray();
				JSONObject jb = new JSONObject();
				jb.put("key", noteBean.key);
				// A delete element carries only key and type, with no content or time.
				jb.put("type", "delete");
				array.put(jb);
				
				params.put("note", array.toString());
				params.put("type", "update");
				
				// 4.网络请求
				WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler(){

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);
						handler.onFailure(e);
					}
												
					@Override
					public void onSuccess() {
						super.onSuccess();
					}
					
					@Override
					public void onSuccess(byte[] responseBytes, boolean isCache) {
						super.onSuccess(responseBytes, isCache);
						
						handler.onFailure(null);
					}
											
					@Override
					public void onSuccess(Object entity, boolean isCache) {
						super.onSuccess(entity, isCache);
						
						if(entity != null && (entity instanceof JSONObject)){
							
							JSONObject object = (JSONObject) entity;
							
							try {
								
								JSONArray jsonArray = object.optJSONArray("note");
								
								if(jsonArray != null && (jsonArray.length() != 0)){
									
									JSONObject noteObject = (JSONObject) jsonArray.get(0);
									// 7.返回的没有errorno项
									if(TextUtils.isEmpty(noteObject.optString("errorno"))){
										
										// 8.获取key
										String key = noteObject.optString("key");
										
										if(key != null){
											
											NoteBean bean = new NoteBean();
											bean.setKey(key);
											
											// 1.删除本地记录
											NoteBean.delete(key);
										}
										
										// Reached once the reply has no errorno and the local row
										// has been removed.
										handler.onSuccess();
									}else{
										handler.onFailure(null);
									}
								}else{
									
									handler.onFailure(null);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}else{
							WFServiceHelper.handleServerException(handler);
						}
					}
				});
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 批量删除笔记
	 * @param mNoteDeleFail
	 * @param handler
	 */
	public static void Action_deleMoreNotes(final List<NoteBean> mNoteDeleFail, final WFHttpResponseHandler handler) {
		String URLString = WFURLHelper.Note_getSaveNoteURLString();
		Map<String, String> params = new HashMap<String, String>();
		
		try {
		
			JSONArray array = new JSONArray();
			
			// Builds one delete element per note in list order, the same shape as the single
			// delete.
			for(int i=0; i<mNoteDeleFail.size(); i++){
				
				NoteBean bean = mNoteDeleFail.get(i);
				
				JSONObject jb = new JSONObject();
				jb.put("key", bean.getKey());
				jb.put("type", "delete");
				array.put(jb);
			}
			
			params.put("note", array.toString());
			params.put("type", "update");
			
			WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler(){

				@Override
				public void onFailure(Throwable e) {
					super.onFailure(e);
					handler.onFailure(e);
				}
										
				@Override
				public void onSuccess() {
					super.onSuccess();
				}
				
				@Override
				public void onSuccess(byte[] responseBytes, boolean isCache) {
					super.onSuccess(responseBytes, isCache);
					
					handler.onFailure(null);
				}
											
				@Override
				public void onSuccess(Object entity, boolean isCache) {
					super.onSuccess(entity, isCache);
					
					if(entity != null && (entity instanceof JSONObject)){
						
						JSONObject json = (JSONObject) entity;
						
						try {
							JSONArray jsonArray = json.optJSONArray("note");
							
							// 存在多条 返回成功失败
							if(jsonArray != null && (jsonArray.length() != 0)){
								
								// Elements without errorno have their local row removed; notes
								// named in the other elements stay in the local table.
								for (int i = 0; i < jsonArray.length(); i++) {
									
									JSONObject object = (JSONObject) jsonArray.get(i);
									// 1.是否有errorno
									if(TextUtils.isEmpty(object.optString("errorno"))){
										
										// 2.获取key
										String key = object.optString("key");
										
										if(key != null){
											
											NoteBean bean = new NoteBean();
											bean.setKey(key);
											
											// 1.删除本地记录
											NoteBean.delete(key);
										}
									}
								}
								
								handler.onSuccess();
								
							} else {
								
								JSONObject jsonObject = json.optJSONObject("note");
								
								if(jsonObject != null && (!TextUtils.isEmpty(jsonObject.optString("errorno")))){	
									
									GarviRelErrorBean error = (GarviRelErrorBean) GarviRelErrorBean.createBean(jsonObject, GarviRelErrorBean.class);
									
									if(null != error && (!TextUtils.isEmpty(error.getError()))){
										// 1.errorno,error
										handler.onFailure(error);
									}else{
										handler.onFailure(null);
									}
								}else{
									handler.onFailure(null);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						
						WFServiceHelper.handleServerException(handler);
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 获取笔记内容
	 * @param key
	 * @param handler
	 */
	public static void Action_getNote(String key, final WFHttpResponseHandler handler) {
		String URLString = WFURLHelper.Note_getSaveNoteURLString();
		Map<String, String> params = new HashMap<String, String>();
		
		// Queries one note by key; the reply's note array is read from its first element.
		params.put("key", key);
		params.put("type", "query");
		
		WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler(){

			@Override
			public void onFailure(Throwable e) {
				super.onFailure(e);
				handler.onFailure(e);
			}
									
			@Override
			public void onSuccess() {
				super.onSuccess();
			}
			
			@Override
			public void onSuccess(byte[] responseBytes, boolean isCache) {
				super.onSuccess(responseBytes, isCache);
				handler.onFailure(null);
			}
			
			@Override
			public void onSuccess(Object entity, boolean isCache) {
				super.onSuccess(entity, isCache);
				
				if(entity != null && (entity instanceof JSONObject)){
					
					JSONObject object = (JSONObject) entity;
					
					try {
						
						JSONArray jsonArray = object.optJSONArray("note");
						
						if(jsonArray != null && (jsonArray.length() != 0)){
							
							JSONObject noteObject = (JSONObject) jsonArray.get(0);
							
							// 判断是否有errorno
							if(TextUtils.isEmpty(noteObject.optString("errorno"))){
								
								// An isdelete of 1 means the note was deleted on the server, so
								// the local row is removed instead of stored.
								String key = noteObject.optString("key");
								
								// 有删除字段，同步删除,本地没有 不做操作
								if(noteObject.optString("isdelete").equals("1") && key != null){
									
									NoteBean.delete(key);
								}else{
									
									// 1.将json转成bean
									NoteBean bean = (NoteBean) NoteBean.createBean(noteObject, NoteBean.class);
									
									// 2.数据转换
							    	try {
							    		// 把时间转换为1970年以来的秒数
							    		
							    		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
										// The server time is yyyyMMddHHmmss text parsed in the
										// device's default time zone; parse gives milliseconds
										// since the epoch and dividing by 1000 keeps whole
										// seconds, e.g. 1,700,000 ms becomes "1700".
										long millionSeconds = sdf.parse(bean.getTime()).getTime();
										bean.setTime(millionSeconds / 1000 + "");
							    		// The title is the URL-decoded key, e.g. a key of
							    		// Foo%20Bar gives the title Foo Bar.
							    		bean.setTitle(URLDecoder.decode(bean.getKey()));
							    		// The stored copy is marked synced with operation update,
							    		// since it now matches what the server returned.
							    		bean.setSyncStatus("yes");
							    		bean.setOperationType("update");
							    		
							    		// 3.存储一次本地数据库
							    		NoteBean.add(bean);
									} catch (ParseException e) {
										// On a parse failure the note is not stored, yet onSuccess
										// below still runs.
										e.printStackTrace();
									}
								}
								
								handler.onSuccess();
								
							}else{
								handler.onFailure(null);
							}
						}else{
							handler.onFailure(null);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}else{
					
					WFServiceHelper.handleServerException(handler);
				}
			}
		});
	}
	
	/**
	 * 分页获取所有笔记
	 * @param offset
	 * @param syncTime
	 * @param handler
	 */
	public static void Action_getMoreNotes(final int offset, String syncTime, final WFHttpResponseHandler handler) {
		// Keeps the sync time in the shared field so the recursive call for the next page passes
		// the same value.
		synctime = syncTime;
		String URLString = WFURLHelper.Note_getSaveNoteURLString();
		Map<String, String> params = new HashMap<String, String>();
		
		// With an empty sync time the synctime parameter is left out entirely.
		if(!TextUtils.isEmpty(syncTime)){
			params.put("synctime", syncTime);
		}
		params.put("num", 20 + "");
		// offset counts pages, not notes: page 0 asks from note 0, page 3 from note 60, 20 notes
		// at a time.
		params.put("offset", (offset * 20) + "");
		params.put("type", "query");
		
		WF_Base_POST_SecurityToken(URLString, params, WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler(){

			@Override
			public void onFailure(Throwable e) {
				super.onFailure(e);
				handler.onFailure(e);
			}
									
			@Override
			public void onSuccess() {
				super.onSuccess();
			}
			
			@Override
			public void onSuccess(byte[] responseBytes, boolean isCache) {
				super.onSuccess(responseBytes, isCache);
				handler.onFailure(null);
			}
			
			@Override
			public void onSuccess(Object entity, boolean isCache) {
				super.onSuccess(entity, isCache);
				
				if(entity != null && (entity instanceof JSONObject)){
					
					JSONObject json = (JSONObject) entity;
					
					try {
						JSONArray jsonArray = json.optJSONArray("note");
						
						if(jsonArray != null && (jsonArray.length() != 0)){
							
							// Each element without errorno is deleted or stored locally the same
							// way Action_getNote handles its single note.
							for (int i = 0; i < jsonArray.length(); i++) {
								
								JSONObject object = (JSONObject) jsonArray.get(i);
								
								// 判断是否有errorno
								if(TextUtils.isEmpty(object.optString("errorno"))){
									
									String key = object.optString("key");
														
									// 有删除字段，同步删除,本地没有 不做操作
									if(object.optString("isdelete").equals("1") && key != null){
										NoteBean.delete(key);
									}else{
										// 1.将json转成bean
										NoteBean bean = (NoteBean) NoteBean.createBean(object, NoteBean.class);
										
										// 2.数据转换
								    	try {
								    		// 把时间转换为1970年以来的秒数
								    		
								    		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
											long millionSeconds = sdf.parse(bean.getTime()).getTime();
											bean.setTime(millionSeconds / 1000 + "");
								    		bean.setTitle(URLDecoder.decode(bean.getKey()));
								    		bean.setSyncStatus("yes");
								    		bean.setOperationType("update");
								    		
								    		// 3.存储一次本地数据库
								    		NoteBean.add(bean);
										} catch (ParseException e) {
											e.printStackTrace();
										}
									}
								}else{
									handler.onFailure(null);
								}
							}
							
							// 判断是否大于一页
							if(jsonArray.length() < 20){
								
								// A page shorter than 20 is the last one: the server's synctime
								// replaces the field and is saved through SharePrefUtil before the
								// caller gets onSuccess.
								synctime = json.optString("synctime");
								// 存储synctime
								SharePrefUtil.getInstance(WFHttpEnvironment.getContext()).setSyncTime(synctime);
								handler.onSuccess();
							}else{
								
								// The next page follows the offset of this request, so each run
								// pages on from the offset it started with.
								getMoreNotesCount = offset + 1;
								
								// Requests the next page with the same synctime and handler, e.g.
								// 45 notes give offsets 0, 20 and 40, and the third reply with 5
								// notes ends the chain.
								Action_getMoreNotes(getMoreNotesCount, synctime, handler);
							}
						}else{
							
							JSONObject jsonObject = json.optJSONObject("note");
							
							// 有可能返回为空json，或者返回错误(参数
							if(jsonObject != null && (!TextUtils.isEmpty(jsonObject.optString("errorno")))){	
								
								GarviRelErrorBean error = (GarviRelErrorBean) GarviRelErrorBean.createBean(jsonObject, GarviRelErrorBean.class);
								
								if(null != error && (!TextUtils.isEmpty(error.getError()))){
									// 1.errorno,error
									handler.onFailure(error);
								}else{
									handler.onFailure(null);
								}
							}else{
								// An empty reply, e.g. the page after exactly 40 notes, also ends
								// paging and saves the synctime like a short page does.
								synctime = json.optString("synctime");
								// 存储synctime
								SharePrefUtil.getInstance(WFHttpEnvironment.getContext()).setSyncTime(synctime);
								handler.onSuccess();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A malformed reply reports onFailure(null) to the caller.
						handler.onFailure(null);
					}
					
				}else{
					
					WFServiceHelper.handleServerException(handler);
				}
			}
		});
	}
}
