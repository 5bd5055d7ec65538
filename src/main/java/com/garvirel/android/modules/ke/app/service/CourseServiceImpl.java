package com.garvirel.android.modules.ke.app.service;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseDetailModel;
import com.garvirel.android.modules.ke.app.model.KeTaskModel;
import com.garvirel.android.modules.ke.app.model.KeTaskQuestionModel;
import com.garvirel.android.modules.ke.app.model.LocalProgressModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.MyCourseJobModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.news.app.model.CommentModel;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseServiceImpl extends MBADaoSupport implements CourseService {

    @Override
    public void MaterialListenV2(String mid, String cid, String ctype, int duration, String source, int starttime, int endtime, final MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ctype);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), duration);
        if (!MBAStringUtils.isEmpty(source)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), source);
        }
        String tempSign = cid + duration + StringFog.decrypt(new byte[]{}, new byte[]{});
        String sign = MBAStringUtils.md5(tempSign);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sign);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), starttime);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), endtime);
        mHttpService.doSafeGet(MBACourseUrlManager.MaterialListenV2(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                if (null != callBackHandle) {
                    callBackHandle.onSuccess(aBoolean, jsonObject);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        });
    }

    @Override
    public void getColumnMaterialList(final String columnId, final MBAUICallback<ColumnListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), columnId);
        mHttpService.doSafeGet(MBACourseUrlManager.getcolumndetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                final CourseColumnBean courseBean = MBAJsonUtils.jsonToModel(data, CourseColumnBean.class);
                getColumnMaterialList(columnId, courseBean, callback);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void getCourseMaterialList(final String courseId, final MBAUICallback<ColumnListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        int screenWith = MBADimension.getScreenWith();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), screenWith);
        mHttpService.doSafeGet(MBACourseUrlManager.getCourseDetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                CourseBean courseBean = MBAJsonUtils.jsonToModel(data, CourseBean.class);
                getCourseMaterialList(courseId, courseBean, callback);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });

    }

    @Override
    public void getUserTask(int page, int pagesize, final MBAUICallback<MyCourseJobModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        mHttpService.doSafeGet(MBACourseUrlManager.getUserTask(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                MyCourseJobModel task = MBAJsonUtils.jsonToModel(data, MyCourseJobModel.class);
                callBackHandle.onSuccess(aBoolean, task);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callBackHandle.onFailure(statusCode, message);
            }
        });

    }

    private void getColumnMaterialList(final String columnId, final CourseColumnBean courseBean, final MBAUICallback<ColumnListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), columnId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        mHttpService.doSafeGet(MBACourseUrlManager.getColumnCourse(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                ColumnListModel columnListBean = MBAJsonUtils.jsonToModel(data, ColumnListModel.class);
                if (columnListBean.getData() == null) {
                    columnListBean.setData(Collections.<ColumnListModel>emptyList());
                }
                for (ColumnListModel columnBean : columnListBean.getData()) {
                    columnBean.setTeacherAvatar(courseBean.getData().getColumn_detail().getTeacher().getTeacher_avatar());
                    columnBean.setMaterial_list(columnBean.getMaterial_list());
                    for (MaterialListModel material : columnBean.getMaterial_list()) {
                        material.setColumnId(columnId);
                        material.setCourseId(columnBean.getId());
                        if (TextUtils.equals(columnBean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            material.setIs_try_listen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                KePlayDataHelper.saveCourseList(columnListBean.getData());
                KePlayDataHelper.setBeforeTaskInfo(columnListBean.getBefore_task_info());
                KePlayDataHelper.setAfterTaskInfo(columnListBean.getAfter_task_info());

                callback.onSuccess(aBoolean, columnListBean.getData());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    private void getCourseMaterialList(final String courseId, final CourseBean temp, final MBAUICallback<ColumnListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        mHttpService.doSafeGet(MBACourseUrlManager.getCourseMaterial(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {

                CourseDetailModel courseDetail = temp.getData().getCourse_detail();
                boolean isBegun = courseDetail.getIs_begin() == 1;
                ColumnListModel columnBean = new ColumnListModel();
                columnBean.setTitle(courseDetail.getTitle());
                columnBean.setId(courseId);
                columnBean.setType(isBegun ? StringFog.decrypt(new byte[]{60}, new byte[]{}) : StringFog.decrypt(new byte[]{101}, new byte[]{}));
                columnBean.setDate(courseDetail.getClasstime());
                columnBean.setDraft(temp.getData().getCourse_detail().getDraft());
                columnBean.setTeacherAvatar(temp.getData().getCourse_detail().getTeacher().getTeacher_avatar());
                StudyCourseMaterialModel courseMaterial = MBAJsonUtils.jsonToModel(data, StudyCourseMaterialModel.class);
                if (courseMaterial == null) {
                    callback.onSuccess(aBoolean, new ArrayList());
                    return;
                }
                List<MaterialListModel> materiallist = courseMaterial.getMaterial_list();
                for (MaterialListModel material : courseMaterial.getMaterial_list()) {
                    material.setCourseId(courseId);
                }
                columnBean.setMaterial_list(materiallist);
                columnBean.setTask_info(courseMaterial.getTask_info());

                List<ColumnListModel> columnList = new ArrayList<>();
                columnList.add(columnBean);
                // Courses that have not begun expose no playable source
                if (!isBegun) {
                    for (MaterialListModel material : materiallist) {
                        material.setSource("");
                        material.setOriginal_source("");
                    }
                }

                KePlayDataHelper.saveCourseList(columnList);
                callback.onSuccess(aBoolean, columnList);

            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void getUserTask(final String id, boolean isAnswer, final MBAUICallback<KeTaskModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        if (isAnswer) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        mHttpService.doSafeGet(MBACourseUrlManager.getTaskDetailV2(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                //返回的是任务的一个结构体数组
                List<KeTaskModel> tasks = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeTaskModel.class);
                for (KeTaskModel task : tasks) {
                    //和本地做一个比对，如果同一个id的数据在本地做过
                    if (task.isAnswer()) {
                        continue;
                    }
                    for (KeTaskQuestionModel taskQuestion : task.getTask()) {
                        KeTaskQuestionModel tempQuestion = KeTaskQuestionModel.queryTasksById(taskQuestion.getId());
                        if (tempQuestion == null) {
                            continue;
                        }
                        if (TextUtils.equals(tempQuestion.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            taskQuestion.setShortAnswer(tempQuestion.getShortAnswer());
                        } else {
                            taskQuestion.setAnswers(tempQuestion.getAnswers());
                        }
                    }
                }
                callBackHandle.onSuccess(aBoolean, tasks);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callBackHandle.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void MaterialListenV2(String mid, String cid, int duration, String ctype, int starttime, int endtime, final MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), duration);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ctype);
        String tempSign = mid + duration + StringFog.decrypt(new byte[]{}, new byte[]{});
        String sign = MBAStringUtils.md5(tempSign);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sign);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), starttime);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), endtime);
        mHttpService.doSafeGet(MBACourseUrlManager.MaterialListenV2(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                if (null != callBackHandle) {
                    callBackHandle.onSuccess(aBoolean, jsonObject);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Keep the progress locally so it can be reported later
                LocalProgressModel model = new LocalProgressModel();
                model.setId(mid);
                model.setCid(cid);
                model.setCtype(ctype);
                model.setDuration(duration);
                model.setStarttime(starttime);
                model.setEndtime(endtime);
                model.setSign(MBAStringUtils.md5(tempSign));
                model.save();

                if (null != callBackHandle) {
                    callBackHandle.onFailure(statusCode, message);
                }
            }
        });
    }

    static class CourseServiceHolder {
        private static final CourseService INTANCE = new CourseServiceImpl();
    }

    public static CourseService getInstance() {
        return CourseServiceHolder.INTANCE;
    }

    @Override
    public void WithdrawCreateAccountPublic(final MBAUICallback<Object> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.WithdrawCreateAccountPublic(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                callBackHandle.onSuccess(aBoolean, data);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callBackHandle.onFailure(statusCode, message);
            }

        });
    }

    @Override
    public void addComment(String id, String content, String refer_id, final MBAUICallback<CommentModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        if (!TextUtils.isEmpty(refer_id)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), refer_id);
        }

        mHttpService.doSafeGet(MBACourseUrlManager.addComment(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                CommentModel comment = MBAJsonUtils.jsonToModel(data, CommentModel.class);
                callback.onSuccess(aBoolean, comment);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void allCategoryList(final MBAUICallback<CategoryModel> callback) {
        mHttpService.doPost(MBACourseUrlManager.allCategoryList(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                List<CategoryModel> cats = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CategoryModel.class);
                callback.onSuccess(aBoolean, cats);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void autoCreateDistribution(String column_id, String course_id, MBAUICallback<String> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), column_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        mHttpService.doSafeGet(MBACourseUrlManager.autoCreateDistribution(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                String shareInfoModels = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callBackHandle.onSuccess(aBoolean, shareInfoModels);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callBackHandle.onFailure(statusCode, message);
            }

        });
    }
}
