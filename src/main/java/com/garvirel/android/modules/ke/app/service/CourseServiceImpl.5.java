package com.garvirel.android.modules.ke.app.service;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookListModel;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.HasCrmVipModel;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.keclass.model.ClassChapterListModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.KeOrderPayModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseServiceImpl extends MBADaoSupport implements CourseService {
	
	@Override
	public void getCourseMaterialWithTaskAndStudy(final String courseId,final MBAUICallback<StudyCourseMaterialModel> callback) {
		Map<String,Object> params=new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),1);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseMaterial(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
			
			@Override
			public void onSuccess(final Boolean isFromCache, JSONObject json) {
				StudyCourseMaterialModel model = MBAJsonUtils.jsonToModel(json, StudyCourseMaterialModel.class);
				for (MaterialListModel item : model.getMaterial_list()) {
					item.setCourseId(courseId);
				}
				callback.onSuccess(isFromCache, model);
			}
			@Override
			public void onFailure(final int statusCode, final String errorMsg) {
				callback.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getCourseShortAnswer(String classId,String cata,String id, final MBAUICallback<ClassChapterListModel> callback) {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),id);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),cata);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseShortAnswer(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				List<ClassChapterListModel> model = MBAJsonUtils.jsonToList(json.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassChapterListModel.class);
				callback.onSuccess(isFromCache, model);
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				callback.onFailure(statusCode, errorMsg);
			}
		});
	}
	
	
	@Override
	public void getCourseShortItem(String classId, String channelId,final MBAUICallback<ClassChapterListModel.DataEntity> callbask) {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),channelId);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseShortItem(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				List<ClassChapterListModel.DataEntity> model = MBAJsonUtils.jsonToList(json.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassChapterListModel.DataEntity.class);
				callbask.onSuccess(isFromCache, model);
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				callbask.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getHasCrmVip(final MBAUICallback<HasCrmVipModel> callbask) {
		Map<String, Object> params = new HashMap<String, Object>();
		mHttpService.doSafeGet(MBACourseUrlManager.hasCrmVip(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
			
			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				HasCrmVipModel model = MBAJsonUtils.jsonToModel(json, HasCrmVipModel.class);
				callbask.onSuccess(isFromCache, model);
			}
			
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				callbask.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getHotRecommend(final MBAUICallback<KeHotRecommendModel.DataEntity> callBackHandle) {
		Map<String,Object> params = new HashMap<String,Object>();
		mHttpService.doGet(MBACourseUrlManager.getHotRecommend(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				List<KeHotRecommendModel.DataEntity> model = MBAJsonUtils.jsonToList(json.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
				callBackHandle.onSuccess(isFromCache, model);
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				callBackHandle.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getKeGroupBookList(String groupId, String type, int pageIndex, int pageSize, final MBAUICallback<CourseGroupBookListModel> callbask) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), groupId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseGroupBookList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
			
			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				CourseGroupBookListModel model = MBAJsonUtils.jsonToModel(json.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), CourseGroupBookListModel.class);
				callbask.onSuccess(isFromCache, model);
			}
			
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				callbask.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getLikeList(int currentPage, int pageSize, final MBAUICallback<KeHotRecommendModel.DataEntity> callbask) {
		Map<String, Object> params=new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), currentPage);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
		mHttpService.doSafeGet(MBACourseUrlManager.getLikeList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
			
			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				List<KeHotRecommendModel.DataEntity> model=MBAJsonUtils.jsonToList(json.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
				callbask.onSuccess(isFromCache, model);
			}
			
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				callbask.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getMyCourse(int pageIndex, int pageSize, final MBAUICallback<MyCourseModel> callbask) {
		Map<String,Object> params=new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
		MBAHttpCachePolicy cachePolicy = MBAHttpCachePolicy.NO_CACHE;
		if (pageSize == 0) {
			cachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
		}
		mHttpService.doSafeGet(MBACourseUrlManager.getUserStudy(), params, cachePolicy, new MBADataCallback<JSONObject>() {
			
			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				MyCourseModel model = MBAJsonUtils.jsonToModel(json, MyCourseModel.class);
				if (model.getData() == null) {
					model.setData(new ArrayList<>());
				}
				callbask.onSuccess(isFromCache, model);
			}
			
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				callbask.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getMyCourseList(int page, int page_size, String is_class,
			String status, String course_type, final MBAUICallback<MyCourseModel> callback) {
		Map<String,Object> params=new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page_size);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), is_class);
		if(!MBAStringUtils.isEmpty(status)){
			params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), status);
		}
		if(!MBAStringUtils.isEmpty(course_type)){
			params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_type);
		}
		mHttpService.doSafeGet(MBACourseUrlManager.getMyCourseList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
			
			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				MyCourseModel model = MBAJsonUtils.jsonToModel(json, MyCourseModel.class);
				callback.onSuccess(isFromCache, model);
			}
			
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				callback.onFailure(statusCode, errorMsg);
			}
		});
		
	}

	@Override
	public void getPackageDetail(String id, final MBAUICallback<CoursePackageModel> callBackHandle) {
		Map<String,Object> params=new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
		mHttpService.doSafeGet(MBACourseUrlManager.getPackageDetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				CoursePackageModel model = MBAJsonUtils.jsonToModel(json, CoursePackageModel.class);
				callBackHandle.onSuccess(isFromCache, model);
			}

			@Override
			public void onFailure(int statusCode,String errorMsg) {
				callBackHandle.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getPackageList(int pageIndex, int pageSize, final MBAUICallback<KeListModel> callBackHandle) {
		Map<String,Object> params=new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		mHttpService.doSafeGet(MBACourseUrlManager.getPackageList(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				List<KeListModel> model = MBAJsonUtils.jsonToList(json.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeListModel.class);
				callBackHandle.onSuccess(isFromCache, model);
			}

			@Override
			public void onFailure(int statusCode,String errorMsg) {
				callBackHandle.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getPayOrderInfo(String class_id, String pack_ids,
			String product_id,String couponId, final MBAUICallback<KeOrderPayModel> callback) {
		Map<String,Object> params=new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pack_ids);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), product_id);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
		if (!MBAStringUtils.isEmpty(couponId)) {
			params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), couponId);
		}
		mHttpService.doSafeGet(MBACourseUrlManager.orderPayInfo(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				KeOrderPayModel model = MBAJsonUtils.jsonToModel(json, KeOrderPayModel.class);
				callback.onSuccess(isFromCache, model);
			}

			@Override
			public void onFailure(int statusCode,String errorMsg) {
				callback.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getPayWikiVipOrderInfo(String type,final MBAUICallback<KeOrderPayModel> callback) {
		Map<String,Object> params=new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
		mHttpService.doSafeGet(MBAUrlManager.orderPayWIkiVipInfo(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
			
			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				KeOrderPayModel model = MBAJsonUtils.jsonToModel(json, KeOrderPayModel.class);
				callback.onSuccess(isFromCache, model);
			}
			
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				callback.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getRecommedCourses(final MBAUICallback<KeListModel> callBackHandle) {
		Map<String,Object> params=new HashMap<String,Object>();
		mHttpService.doSafeGet(MBACourseUrlManager.GetRecommedCourses(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
			
			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				List<KeListModel> model = MBAJsonUtils.jsonToList(json.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeListModel.class);
				callBackHandle.onSuccess(isFromCache, model);
			}
			
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				callBackHandle.onFailure(statusCode, errorMsg);
			}
		});
	}

	@Override
	public void getRelateCourses(String group_id , String course_id, final MBAUICallback<KeHotRecommendModel.DataEntity> callback) {
		Map<String,Object> params=new HashMap<String,Object>();
		
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), group_id);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
		mHttpService.doSafeGet(MBACourseUrlManager.getRelateCourses(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				List<KeHotRecommendModel.DataEntity> model = MBAJsonUtils.jsonToList(json.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
				callback.onSuccess(isFromCache, model);
			}

			@Override
			public void onFailure(int statusCode,String errorMsg) {
				callback.onFailure(statusCode, errorMsg);
			}
		});
	}

	
}
