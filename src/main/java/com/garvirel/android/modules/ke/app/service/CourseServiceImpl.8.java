package com.garvirel.android.modules.ke.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseSubmitModel;
import com.garvirel.android.modules.ke.app.model.DisChannelModel;
import com.garvirel.android.modules.ke.app.model.DistributionListModel;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.model.KeSearchModel;
import com.garvirel.android.modules.ke.app.model.WithdrawDetailModel;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.WantCourseModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBAJsonUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Course-related network calls that send a request and pass the parsed result to a callback.
public class CourseServiceImpl extends MBADaoSupport implements CourseService {

	static class CourseServiceHolder {
		private static final CourseService INTANCE = new CourseServiceImpl();
	}

	@Override
	public void recordPreviewListen(String cid, int sourceId, String usersign, final MBAUICallback<JSONObject> callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sourceId);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), usersign);

		mHttpService.doSafeGet(MBACourseUrlManager.recordPreviewListen(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
			@Override
			public void onSuccess(Boolean isCache, JSONObject object) {
				if (callBackHandle != null) {
					callBackHandle.onSuccess(isCache, object);
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				if (callBackHandle != null) {
					callBackHandle.onFailure(errorNo, strMsg);
				}
			}
		});
	}

	@Override
	public void saveDistributionSource(String cid, String fromTag, String url, final MBAUICallback<DisChannelModel> callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), fromTag);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);

		mHttpService.doSafeGet(MBACourseUrlManager.saveDistributionSource(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {
					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {
						JSONObject data = object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
						DisChannelModel model = new DisChannelModel();
						model.setUrl(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
						model.setSid(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));

						callBackHandle.onSuccess(isCache, model);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});
	}

	@Override
	public void saveUserTask(String usersign, List<CourseSubmitModel> submitList, final MBAUICallback<String> callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), usersign);
		if (submitList != null && submitList.size() > 0) {
			String json = MBAJsonUtils.objectToString(submitList);
			map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), json);
		}
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);

		mHttpService.doSafePost(MBACourseUrlManager.saveUserTask(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {
					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {
						String id = object.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
						callBackHandle.onSuccess(isCache, id);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});
	}

	@Override
	public void searchKe(String keyword, int page, int row, final MBAUICallback<KeSearchModel> callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), row);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);

		mHttpService.doSafeGet(MBACourseUrlManager.searchKe(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {
					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {

						JSONArray array = object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
						List<KeSearchModel> list = MBAJsonUtils.jsonToList(array, KeSearchModel.class);
						callBackHandle.onSuccess(isCache, list);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});
	}

	@Override
	public void signin(String cid, final MBAUICallback<String> callBackHandle) {
		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);

		mHttpService.doSafeGet(MBACourseUrlManager.signin(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {
					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {
						JSONObject data = object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
						String id = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

						callBackHandle.onSuccess(isCache, id);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});
	}

	@Override
	public void signupPackageCourse(String packageKeId, String cid, String userid, final
	MBAUICallback<Boolean> callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), packageKeId);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userid);

		mHttpService.doSafeGet(MBACourseUrlManager.signupPackageCourse(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {
					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {
						String msg = object.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
						callBackHandle.onSuccess(isCache,
								TextUtils.equals(msg, StringFog.decrypt(new byte[]{}, new byte[]{})));
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});
	}

	@Override
	public void signupnum(final MBAUICallback<JSONObject> callback) {
		Map<String, Object> map = new HashMap<String, Object>();
		mHttpService.doSafeGet(MBACourseUrlManager.signupnum(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {
						callback.onSuccess(isCache, object);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callback.onFailure(errorNo, strMsg);
					}
				});
	}

	@Override
	public void submitCourseComment(String cid, String userId, float score1, float score2, float
			score3, String advice, final MBAUICallback<NormalDataModel> callback) {
		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), score1);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), score2);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), score3);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), advice);

		mHttpService.doSafeGet(MBACourseUrlManager.submitCourseComment(), map, MBAHttpCachePolicy
				.NO_CACHE, new MBADataCallback<JSONObject>() {

			@Override
			public void onSuccess(Boolean isCache, JSONObject object) {
				NormalDataModel model = MBAJsonUtils.jsonToModel(object, NormalDataModel.class);
				callback.onSuccess(isCache, model);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				callback.onFailure(errorNo, strMsg);
			}
		});
	}

	@Override
	public void themeList(MBAUICallback<KeListModel> callBackHandle) {

		Map<String, Object> map = new HashMap<>();

		mHttpService.doSafeGet(MBACourseUrlManager.themeList(), map, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD,
				new MBADataCallback<JSONObject>() {
					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {
						JSONArray array = object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
						List<KeListModel> list = MBAJsonUtils.jsonToList(array, KeListModel.class);

						callBackHandle.onSuccess(isCache, list);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});
	}


	@Override
	public void updatepayaccount(String usersign, String payaccount, final MBAUICallback<Object> callBackHandle) {
		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), usersign);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), payaccount);

		mHttpService.doSafeGet(MBACourseUrlManager.updatepayaccount(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {
						callBackHandle.onSuccess(isCache, object);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});
	}

	@Override
	public void userDistributionList(final int page, final int pageSize, final MBAUICallback<DistributionListModel> callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		MBAHttpCachePolicy cachePolicy = (page == 0 ? MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD :
				MBAHttpCachePolicy.NO_CACHE);

		mHttpService.doSafeGet(MBACourseUrlManager.userDistributionList(), map, cachePolicy, new MBADataCallback<JSONObject>() {
			@Override
			public void onSuccess(Boolean isCache, JSONObject object) {
				JSONArray array = object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
				List<DistributionListModel> list = MBAJsonUtils.jsonToList(array, DistributionListModel.class);

				callBackHandle.onSuccess(isCache, list);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				callBackHandle.onFailure(errorNo, strMsg);
			}
		});
	}

	@Override
	public void userEdit(String usersign, String name, String email, String payType, String payNo, final MBAUICallback<JSONObject> callBackHandle) {
		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), usersign);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), name);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), email);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), payType);
		if (!TextUtils.isEmpty(payNo)) {
			map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), payNo);
		}

		mHttpService.doSafeGet(MBACourseUrlManager.userEdit(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {
					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {
						callBackHandle.onSuccess(isCache, object);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});
	}

	@Override
	public void vipSignUp(String usersign, String keid, final MBAUICallback<JSONObject> callback) {
		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), usersign);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keid);

		mHttpService.doSafeGet(MBACourseUrlManager.vipSignUp(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {

					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {
						callback.onSuccess(isCache, object);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callback.onFailure(errorNo, strMsg);
					}
				});
	}

	@Override
	public void wantCourses(String userId, String title, String emailAddr, String buyYear,
							final MBAUICallback<JSONObject> callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), emailAddr);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), buyYear);

		mHttpService.doSafeGet(MBACourseUrlManager.wantCourses(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {
					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {

						callBackHandle.onSuccess(isCache, object);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});

	}

	@Override
	public void wantCoursesList(int status, int page, final MBAUICallback<WantCourseModel> callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), status);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);

		mHttpService.doSafeGet(MBACourseUrlManager.wantCoursesList(), map, MBAHttpCachePolicy.NO_CACHE,
				new MBADataCallback<JSONObject>() {
					@Override
					public void onSuccess(Boolean isCache, JSONObject object) {
						JSONArray array = object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
						List<WantCourseModel> list = MBAJsonUtils.jsonToList(array, WantCourseModel.class);

						callBackHandle.onSuccess(isCache, list);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});
	}

	public void withdrawDetail(int page, int size, final MBAUICallback<WithdrawDetailModel>
															   callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), size);

		MBAHttpCachePolicy cachePolicy = (page == 0 ? MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD :
				MBAHttpCachePolicy.NO_CACHE);
		mHttpService.doSafeGet(MBACourseUrlManager.withdrawDetail(), map, cachePolicy, new MBADataCallback<JSONObject>() {
			@Override
			public void onSuccess(Boolean isCache, JSONObject object) {
				WithdrawDetailModel model = MBAJsonUtils.jsonToModel(object, WithdrawDetailModel
						.class);
				callBackHandle.onSuccess(isCache, model);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				callBackHandle.onFailure(errorNo, strMsg);
			}
		});
	}

}
