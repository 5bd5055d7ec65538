package com.garvirel.android.modules.ke.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseCommenBean;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.keclass.model.ClassChapterListModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseServiceImpl extends MBADaoSupport implements CourseService {

	@Override
	public void getColumnCourseWithTask(final String columnId,
			final MBAUICallback<ColumnListModel> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), columnId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
				StringFog.decrypt(new byte[]{}, new byte[]{}));
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
		mHttpService.doSafeGet(MBACourseUrlManager.getColumnCourse(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						ColumnListModel model = MBAJsonUtils.jsonToModel(
								jsonObject, ColumnListModel.class);
						if (model.getData() == null) {
							model.setData(Collections
									.<ColumnListModel> emptyList());
						}
						for (ColumnListModel columnModel : model.getData()) {
							for (MaterialListModel materialModel : columnModel
									.getMaterial_list()) {
								materialModel.setColumnId(columnId);
								materialModel.setCourseId(columnModel.getId());
							}
						}
						callback.onSuccess(success, model);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}

				});
	}

	@Override
	public void getColumnCourseWithTaskAndStudy(final String columnId,
			final MBAUICallback<ColumnListModel> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), columnId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
				StringFog.decrypt(new byte[]{}, new byte[]{}));
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(
				new byte[]{},
				new byte[]{}));
		mHttpService.doSafeGet(MBACourseUrlManager.getColumnCourse(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						ColumnListModel model = MBAJsonUtils.jsonToModel(
								jsonObject, ColumnListModel.class);
						if (model.getData() == null) {
							model.setData(Collections
									.<ColumnListModel> emptyList());
						}
						for (ColumnListModel columnModel : model.getData()) {
							for (MaterialListModel materialModel : columnModel
									.getMaterial_list()) {
								materialModel.setColumnId(columnId);
								materialModel.setCourseId(columnModel.getId());
							}
						}
						callback.onSuccess(success, model);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}

				});
	}
	@Override
	public void getCourseChapter(final String courseId, final String courseType, String part_id, final MBAUICallback<ClassChapterListModel> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), part_id);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseChapter(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						List<ClassChapterListModel> list = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassChapterListModel.class);
						callback.onSuccess(success, list);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}
				});
	}

	@Override
	public void getCourseChapterItem(final String courseId, final String courseType, final String part_id,
	                             final String parentId, final MBAUICallback<ClassChapterListModel.DataEntity> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), part_id);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), parentId);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseChapterItem(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						List<ClassChapterListModel.DataEntity> list = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassChapterListModel.DataEntity.class);
						callback.onSuccess(success, list);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}
				});
	}

	@Override
	public void getCourseChoice(final String courseId, final String choice_id, final String type, final MBAUICallback<ClassChapterListModel> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), choice_id);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseChoice(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						List<ClassChapterListModel> list = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassChapterListModel.class);
						callback.onSuccess(success, list);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}
				});
	}


	@Override
	public void getCourseChoiceItem(final String courseId, final String choiceId, final MBAUICallback<ClassChapterListModel.DataEntity> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), choiceId);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseChoiceItem(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						List<ClassChapterListModel.DataEntity> list = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassChapterListModel.DataEntity.class);
						callback.onSuccess(success, list);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}
				});
	}
	@Override
	public void getCourseCommentShow(final String courseId, final String resource_id, final MBAUICallback<NormalDataModel> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),resource_id);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseCommentShow(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						NormalDataModel model=MBAJsonUtils.jsonToModel(jsonObject, NormalDataModel.class);
						callback.onSuccess(success, model);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}
				});
	}


	@Override
	public void getCourseCommentV2(String courseId, int page, int pageSize, String lastId, final MBAUICallback<CourseCommenBean> callBackHandle) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), lastId);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseCommentV2(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						CourseCommenBean bean = MBAJsonUtils.jsonToModel(
								jsonObject, CourseCommenBean.class);
						callBackHandle.onSuccess(success, bean);
					}

					@Override
					public void onFailure(int code, String msg) {
						callBackHandle.onFailure(code, msg);
					}
				});
	}

	@Override
	public void getCourseCommnet(String courseId, int page, int pageSize,
			String lastCommentId, final MBAUICallback<CourseCommenBean> callBackHandle) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), lastCommentId);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseComment(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						CourseCommenBean bean = MBAJsonUtils.jsonToModel(
								jsonObject, CourseCommenBean.class);
						callBackHandle.onSuccess(success, bean);
						
					}

					@Override
					public void onFailure(int code, String msg) {
						callBackHandle.onFailure(code, msg);
					}
				});
	}

	@Override
	public void getCourseCoupon(String couponId,
			final MBAUICallback<JSONObject> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), couponId);
		mHttpService.doSafeGet(MBAUrlManager.getCourseCoupon(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						callback.onSuccess(success, jsonObject);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}
				});
	}

	@Override
	public void getCourseCouponList(String orderAmount, String courseId,
			final MBAUICallback<MBAVoucherItemModel> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderAmount);
		mHttpService.doSafeGet(MBAUrlManager.getCourseCouponList(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						List<MBAVoucherItemModel> list = MBAJsonUtils
								.jsonToList(
										jsonObject.getJSONArray(StringFog
												.decrypt(new byte[]{}, new byte[]{})),
										MBAVoucherItemModel.class);
						callback.onSuccess(success, list);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}
				});
	}

	@Override
	public void getCourseDetail(String courseId,
			final MBAUICallback<CourseBean> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
				MBADimension.getScreenWith());
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseDetail(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						CourseBean model = MBAJsonUtils.jsonToModel(jsonObject,
								CourseBean.class);
						callback.onSuccess(success, model);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}

				});
	}

	@Override
	public void getCourseList(int page, int pageSize, int columns,
			String lastCourseId, boolean getColumnOnlyTasks,
			final String orderBy, final MBAUICallback<JSONObject> callBackHandle) {
		MBAHttpCachePolicy courseListCachePolicy = MBAHttpCachePolicy.NO_CACHE;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), columns);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderBy);
		if (getColumnOnlyTasks) {
			params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
		}
		if (!TextUtils.isEmpty(lastCourseId)) {
			params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), lastCourseId);
		}
		mHttpService.doGet(MBACourseUrlManager.getCourseList(), params,
				courseListCachePolicy, new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						callBackHandle.onSuccess(success, jsonObject);
					}

					@Override
					public void onFailure(int code, String msg) {
						callBackHandle.onFailure(code, msg);
					}

				});
	}

	@Override
	public void getCourseMaterial(final String courseId,
			final MBAUICallback<MaterialListModel> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseMaterial(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						List<MaterialListModel> list = MBAJsonUtils.jsonToList(
								jsonObject
										.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
								MaterialListModel.class);
						//给课程设置课程id
						for (MaterialListModel materialListModel : list) {
							materialListModel.setCourseId(courseId);
						}
						callback.onSuccess(success, list);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}
				});
	}

	@Override
	public void getCourseMaterialWithTask(final String courseId,
			final MBAUICallback<StudyCourseMaterialModel> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
		mHttpService.doSafeGet(MBACourseUrlManager.getCourseMaterial(), params,
				MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean success, JSONObject jsonObject) {
						StudyCourseMaterialModel model = MBAJsonUtils
								.jsonToModel(jsonObject,
										StudyCourseMaterialModel.class);
						//给课程设置id
						for (MaterialListModel materialListModel : model
								.getMaterial_list()) {
							materialListModel.setCourseId(courseId);
						}
						callback.onSuccess(success, model);
					}

					@Override
					public void onFailure(int code, String msg) {
						callback.onFailure(code, msg);
					}
				});
	}

}
