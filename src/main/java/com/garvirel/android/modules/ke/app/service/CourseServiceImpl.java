/*
 * Turns each course-related service call into one HTTP request on the inherited mHttpService, maps
 * the JSON reply with MBAJsonUtils into model objects, and hands the result, or the failure code
 * and message, to the caller's MBAUICallback. Some calls go further. The material-list loaders
 * chain a detail request before a list request and store the combined result in KePlayDataHelper.
 * The task loaders merge answers kept in the local KeTaskQuestionModel store into fresh server
 * data. A failed progress report in one MaterialListenV2 overload is saved as a
 * LocalProgressModel, so materialListenBatch can send the saved records later and clear them once
 * the server accepts them. Callers reach the single shared instance through getInstance.
 */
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
import com.garvirel.android.modules.ke.app.model.CourseCommenBean;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookDetailModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.model.PayBean;
import com.alibaba.fastjson.JSONArray;
import com.garvirel.android.modules.ke.app.model.CourseClassInfoModel;
import com.garvirel.android.modules.ke.app.model.DisChannelModel;
import com.garvirel.android.modules.ke.app.model.DistributionDetailModel;
import com.garvirel.android.modules.ke.app.model.DivideIntoModel;
import com.garvirel.android.modules.ke.app.model.KeTypeModel;
import com.garvirel.android.modules.ke.app.model.PublicConverModel;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.passport.model.AdModel;
import com.garvirel.android.modules.keclass.model.ClassChapterListModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookListModel;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.HasCrmVipModel;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.passport.model.KeOrderPayModel;
import com.garvirel.android.modules.ke.app.model.AccountPublicModel;
import com.garvirel.android.modules.ke.app.model.CourseCollectModel;
import com.garvirel.android.modules.ke.app.model.CourseTrainingModel;
import com.garvirel.android.modules.ke.app.model.MyCourseCertificateModel;
import com.garvirel.android.modules.ke.app.model.SignOptionsModel;
import com.garvirel.android.modules.ke.app.model.SigninListModel;
import com.garvirel.android.modules.ke.app.model.StudentCommentModel;
import com.garvirel.android.modules.keclass.model.ClassCouponModel;
import com.garvirel.android.modules.main.app.model.KeHomeDataModel;
import com.garvirel.android.modules.main.app.model.KeThemeListModel;
import com.garvirel.framework.app.model.MBAMulModel;
import java.util.Iterator;
import com.garvirel.android.modules.ke.app.model.CourseAllModel;
import com.garvirel.android.modules.ke.app.model.CoursePermissionPlayModel;
import com.garvirel.android.modules.ke.app.model.IncomeWithdrawModel;
import com.garvirel.android.modules.ke.app.model.KeUserInfo;
import com.garvirel.android.modules.ke.app.model.LookTodayModel;
import com.garvirel.android.modules.ke.app.model.MyCourseBean;
import com.garvirel.android.modules.main.app.model.KeNewKeModel;
import com.garvirel.android.modules.ke.app.model.CourseSubmitModel;
import com.garvirel.android.modules.ke.app.model.DistributionListModel;
import com.garvirel.android.modules.ke.app.model.KeSearchModel;
import com.garvirel.android.modules.ke.app.model.WithdrawDetailModel;
import com.garvirel.android.modules.main.app.model.WantCourseModel;

/**
 * Nearly every method has the same shape: build a parameter map, choose a cache policy, send the
 * request, and convert the reply inside an anonymous MBADataCallback. Parameters read inside those
 * callbacks are final or effectively final because the callbacks run after the method has
 * returned. The class declares no fields of its own, so all per-call state lives in the local maps
 * and the captured arguments.
 */
public class CourseServiceImpl extends MBADaoSupport implements CourseService {

    /**
     * Reports listening progress for one material. The signature is the MD5 of cid, then duration,
     * then a fixed suffix, joined as text; for cid "42" and duration 30 the hashed input starts
     * with "4230". source is sent only when MBAStringUtils.isEmpty says it has content. Success
     * reaches the caller only if a callback was given, and the failure path does nothing, so this
     * overload keeps no local record for a later batch upload.
     */
    @Override
    public void MaterialListenV2(String mid, String cid, String ctype, int duration, String source, int starttime, int endtime, final MBAUICallback<JSONObject> callBackHandle) {
        // Every value here goes out unchanged, including duration, starttime and endtime as ints;
        // nothing is validated or clamped before sending.
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ctype);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), duration);
        if (!MBAStringUtils.isEmpty(source)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), source);
        }
        // String concatenation turns duration into its decimal text, so changing the order of cid
        // and duration, or the suffix, changes the hash that is sent.
        String tempSign = cid + duration + StringFog.decrypt(new byte[]{}, new byte[]{});
        String sign = MBAStringUtils.md5(tempSign);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sign);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), starttime);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), endtime);
        // NO_CACHE is used because a progress report must reach the network each time rather than
        // be answered from a stored reply.
        mHttpService.doSafeGet(MBACourseUrlManager.MaterialListenV2(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                if (null != callBackHandle) {
                    // The raw JSON reply is passed through unchanged; this overload adds no
                    // mapping step.
                    callBackHandle.onSuccess(aBoolean, jsonObject);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        });
    }

    /**
     * Loads the playable course list of a column in two steps. This request fetches the column
     * detail, and only on success does the private overload request the column's courses, using
     * the detail for each course's teacher avatar. A failure at this first step goes to the
     * callback and the second request is never sent.
     */
    @Override
    public void getColumnMaterialList(final String columnId, final MBAUICallback<ColumnListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), columnId);
        // The same endpoint serves getcolumndetail, which hands the CourseColumnBean straight to
        // its caller instead of chaining.
        mHttpService.doSafeGet(MBACourseUrlManager.getcolumndetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                final CourseColumnBean courseBean = MBAJsonUtils.jsonToModel(data, CourseColumnBean.class);
                // The parsed detail is passed as an argument rather than stored on the service, so
                // two columns loading at the same time cannot mix their data.
                getColumnMaterialList(columnId, courseBean, callback);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Only this first failure is reported from here; a failure in the second request
                // is reported by the private overload itself.
                callback.onFailure(statusCode, message);
            }
        });
    }

    /**
     * Same two-step shape for a single course. The course detail, requested with the current
     * screen width, decides whether the course has begun and supplies title, date, draft and
     * teacher avatar; the private overload then fetches the materials and wraps them in one
     * ColumnListModel.
     */
    @Override
    public void getCourseMaterialList(final String courseId, final MBAUICallback<ColumnListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        // Read at call time from MBADimension and sent with the request; getCourseDetail sends the
        // same value for the same endpoint.
        int screenWith = MBADimension.getScreenWith();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), screenWith);
        mHttpService.doSafeGet(MBACourseUrlManager.getCourseDetail(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                CourseBean courseBean = MBAJsonUtils.jsonToModel(data, CourseBean.class);
                // The whole CourseBean is forwarded so the second step can read the course detail
                // without another request.
                getCourseMaterialList(courseId, courseBean, callback);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });

    }

    /**
     * Fetches one page of the user's tasks. page and pagesize go out unchanged, and the Boolean
     * given to onSuccess is passed through as received.
     */
    @Override
    public void getUserTask(int page, int pagesize, final MBAUICallback<MyCourseJobModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pagesize);
        // This call uses the RETURN_CACHE_DIDLOAD policy, unlike the task-detail call by id below,
        // which also uses it, and unlike most list calls here, which use NO_CACHE.
        mHttpService.doSafeGet(MBACourseUrlManager.getUserTask(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                // The reply is mapped as a whole onto MyCourseJobModel; no fields are adjusted
                // before delivery.
                MyCourseJobModel task = MBAJsonUtils.jsonToModel(data, MyCourseJobModel.class);
                callBackHandle.onSuccess(aBoolean, task);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callBackHandle.onFailure(statusCode, message);
            }
        });

    }

    /**
     * Second step of getColumnMaterialList. It asks for the column's courses with a fixed flag
     * value of 1, decorates every course and material, then stores and delivers the list.
     * courseBean must hold a column detail with a teacher, because that chain is read for every
     * course in the reply.
     */
    private void getColumnMaterialList(final String columnId, final CourseColumnBean courseBean, final MBAUICallback<ColumnListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), columnId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        // NO_CACHE here keeps the course list in step with the freshly fetched detail from the
        // first request.
        mHttpService.doSafeGet(MBACourseUrlManager.getColumnCourse(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                // The model is the wrapper; the list that callers and KePlayDataHelper receive is
                // its data, not the wrapper itself.
                ColumnListModel columnListBean = MBAJsonUtils.jsonToModel(data, ColumnListModel.class);
                // A reply without a data array gets an empty list, so the loops below run zero
                // times and KePlayDataHelper receives a list rather than null.
                if (columnListBean.getData() == null) {
                    columnListBean.setData(Collections.<ColumnListModel>emptyList());
                }
                // Each course is processed in place; the same objects are later saved and
                // delivered, so changes made here are visible in both places.
                for (ColumnListModel columnBean : columnListBean.getData()) {
                    // The column teacher's avatar is copied onto every course so each course
                    // carries it without needing the column detail.
                    columnBean.setTeacherAvatar(courseBean.getData().getColumn_detail().getTeacher().getTeacher_avatar());
                    columnBean.setMaterial_list(columnBean.getMaterial_list());
                    // Each material is stamped with the column id passed in and the id of the
                    // course it sits under, tying it back to both levels.
                    for (MaterialListModel material : columnBean.getMaterial_list()) {
                        material.setColumnId(columnId);
                        material.setCourseId(columnBean.getId());
                        // For courses whose type equals the fixed constant, every material beneath
                        // them gets is_try_listen set to another constant; materials under other
                        // courses keep whatever the reply set.
                        if (TextUtils.equals(columnBean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            material.setIs_try_listen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                // The list and the before and after task info are stored in KePlayDataHelper
                // before the callback runs, so code reacting to the callback can already read them
                // from the helper.
                KePlayDataHelper.saveCourseList(columnListBean.getData());
                KePlayDataHelper.setBeforeTaskInfo(columnListBean.getBefore_task_info());
                KePlayDataHelper.setAfterTaskInfo(columnListBean.getAfter_task_info());

                // Only the data list is delivered; the task info reaches callers through
                // KePlayDataHelper, not through the callback.
                callback.onSuccess(aBoolean, columnListBean.getData());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    /**
     * Second step of getCourseMaterialList. temp is the course detail from the first request; this
     * reply supplies the materials and task info. The callback receives a list of zero or one
     * ColumnListModel representing the course.
     */
    private void getCourseMaterialList(final String courseId, final CourseBean temp, final MBAUICallback<ColumnListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        // The extra value 1 is the same one sent by getCourseMaterialWithTask, so this reply is
        // expected to carry task info as well as materials.
        mHttpService.doSafeGet(MBACourseUrlManager.getCourseMaterial(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {

                // temp must contain a course detail with a teacher; these fields are read before
                // the reply is even parsed.
                CourseDetailModel courseDetail = temp.getData().getCourse_detail();
                // is_begin equal to 1 counts as begun; any other value, such as 0 or 2, counts as
                // not begun and drives both the type constant below and the clearing of sources
                // further down.
                boolean isBegun = courseDetail.getIs_begin() == 1;
                ColumnListModel columnBean = new ColumnListModel();
                columnBean.setTitle(courseDetail.getTitle());
                columnBean.setId(courseId);
                // The two single-byte constants distinguish begun from not begun courses in the
                // type field, the same field the column path tests for its trial flag.
                columnBean.setType(isBegun ? StringFog.decrypt(new byte[]{60}, new byte[]{}) : StringFog.decrypt(new byte[]{101}, new byte[]{}));
                columnBean.setDate(courseDetail.getClasstime());
                columnBean.setDraft(temp.getData().getCourse_detail().getDraft());
                columnBean.setTeacherAvatar(temp.getData().getCourse_detail().getTeacher().getTeacher_avatar());
                StudyCourseMaterialModel courseMaterial = MBAJsonUtils.jsonToModel(data, StudyCourseMaterialModel.class);
                // When the reply cannot be mapped, an empty list is delivered and saveCourseList
                // is not called on this path.
                if (courseMaterial == null) {
                    callback.onSuccess(aBoolean, new ArrayList());
                    return;
                }
                // This list and the one iterated next are the same object returned by the model,
                // so the ids set in the loop are present in the list attached to the column.
                List<MaterialListModel> materiallist = courseMaterial.getMaterial_list();
                // Each material gets the course id so it can be traced to the course after it
                // leaves this method.
                for (MaterialListModel material : courseMaterial.getMaterial_list()) {
                    material.setCourseId(courseId);
                }
                // The same list object is set on the column and cleared below, so blanking sources
                // after this point still affects the materials the column holds.
                columnBean.setMaterial_list(materiallist);
                columnBean.setTask_info(courseMaterial.getTask_info());

                // The single course is wrapped in a list so this path produces the same shape as
                // the column path and can share KePlayDataHelper.saveCourseList.
                List<ColumnListModel> columnList = new ArrayList<>();
                columnList.add(columnBean);
                // Courses that have not begun expose no playable source
                if (!isBegun) {
                    // Both source and original_source are set to empty strings for every material,
                    // so the saved and delivered list carries no media address even if the server
                    // sent one.
                    for (MaterialListModel material : materiallist) {
                        material.setSource("");
                        material.setOriginal_source("");
                    }
                }

                KePlayDataHelper.saveCourseList(columnList);
                // Saved first and delivered second, the same order as the column path, so the
                // helper is filled when the callback runs.
                callback.onSuccess(aBoolean, columnList);

            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    /**
     * Loads task details for one id; isAnswer chooses which of two fixed values is sent for the
     * same key. The reply holds an array of tasks, and for tasks not yet answered each question is
     * filled from the answers stored on the device under the same question id.
     */
    @Override
    public void getUserTask(final String id, boolean isAnswer, final MBAUICallback<KeTaskModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        // Only the value differs between the branches; the key is the same, so exactly one entry
        // for it is sent.
        if (isAnswer) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // RETURN_CACHE_DIDLOAD is used, so the merge below also runs on whatever reply the HTTP
        // layer delivers under that policy.
        mHttpService.doSafeGet(MBACourseUrlManager.getTaskDetailV2(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                //返回的是任务的一个结构体数组
                List<KeTaskModel> tasks = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeTaskModel.class);
                // Tasks are changed in place, so the list passed to the callback already contains
                // the merged answers.
                for (KeTaskModel task : tasks) {
                    //和本地做一个比对，如果同一个id的数据在本地做过
                    if (task.isAnswer()) {
                        continue;
                    }
                    for (KeTaskQuestionModel taskQuestion : task.getTask()) {
                        // Looks up the local copy by question id; null means nothing was stored
                        // for that question, and the server's question is kept as it came.
                        KeTaskQuestionModel tempQuestion = KeTaskQuestionModel.queryTasksById(taskQuestion.getId());
                        if (tempQuestion == null) {
                            continue;
                        }
                        // The type is read from the local copy, not from the server question.
                        // Short-answer questions, whose type equals the constant, carry text in
                        // shortAnswer; others carry selections in answers, so only the matching
                        // field is copied.
                        if (TextUtils.equals(tempQuestion.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            taskQuestion.setShortAnswer(tempQuestion.getShortAnswer());
                        } else {
                            taskQuestion.setAnswers(tempQuestion.getAnswers());
                        }
                    }
                }
                // The whole list is delivered in reply order after merging.
                callBackHandle.onSuccess(aBoolean, tasks);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callBackHandle.onFailure(statusCode, message);
            }
        });
    }

    /**
     * Overload used where progress must not be lost. Its parameter order differs from the other
     * overload, with duration before ctype, and its signature hashes mid instead of cid: for mid
     * "7" and duration 120 the hashed input starts with "7120". On failure the same values are
     * written through LocalProgressModel.save and the failure is still reported.
     */
    @Override
    public void MaterialListenV2(String mid, String cid, int duration, String ctype, int starttime, int endtime, final MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), duration);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ctype);
        // The order mid, duration, suffix must match what the saved record carries, since the
        // failure path hashes the same tempSign again.
        String tempSign = mid + duration + StringFog.decrypt(new byte[]{}, new byte[]{});
        String sign = MBAStringUtils.md5(tempSign);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sign);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), starttime);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), endtime);
        // NO_CACHE makes every report a real network attempt; only a real failure triggers the
        // local save below.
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
                // The record keeps every value of the request so materialListenBatch can resend
                // it; that method serialises such records and clears them once the batch upload
                // succeeds.
                model.setId(mid);
                model.setCid(cid);
                model.setCtype(ctype);
                model.setDuration(duration);
                model.setStarttime(starttime);
                model.setEndtime(endtime);
                model.setSign(MBAStringUtils.md5(tempSign));
                // Recomputes the same hash as sign, since tempSign is unchanged, so the saved
                // record carries the signature the live request used.
                model.save();

                // The failure is reported even though the progress was saved, so callers still
                // learn the live request failed.
                if (null != callBackHandle) {
                    callBackHandle.onFailure(statusCode, message);
                }
            }
        });
    }

    /**
     * Holder class for lazy creation: the JVM creates INTANCE only when this class is first
     * initialised, which happens on the first call to getInstance, and class initialisation runs
     * once even under concurrent first calls.
     */
    static class CourseServiceHolder {
        private static final CourseService INTANCE = new CourseServiceImpl();
    }

    /**
     * All callers share this one instance; since it declares no fields of its own, sharing it
     * carries no per-call state between callers.
     */
    public static CourseService getInstance() {
        return CourseServiceHolder.INTANCE;
    }

    /**
     * Sends a request with an empty parameter map and passes the raw JSON reply back as an Object.
     */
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

    /**
     * Posts a comment on the item with the given id. refer_id is sent only when non-null and
     * non-empty, so a null or empty value leaves that key out of the request entirely. The reply
     * is mapped onto a single CommentModel.
     */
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

    /**
     * Requests every category with doPost and a null parameter map, then maps the array under the
     * result key into CategoryModel objects.
     */
    @Override
    public void allCategoryList(final MBAUICallback<CategoryModel> callback) {
        mHttpService.doPost(MBACourseUrlManager.allCategoryList(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                // The list comes from one named array of the reply; other fields of the reply are
                // dropped.
                List<CategoryModel> cats = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CategoryModel.class);
                callback.onSuccess(aBoolean, cats);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    /**
     * Asks the server to create a distribution record for a column and a course. Both ids are sent
     * as given, even when null.
     */
    @Override
    public void autoCreateDistribution(String column_id, String course_id, MBAUICallback<String> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), column_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        mHttpService.doSafeGet(MBACourseUrlManager.autoCreateDistribution(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                // Only one string field of the reply is returned, unparsed.
                String shareInfoModels = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callBackHandle.onSuccess(aBoolean, shareInfoModels);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callBackHandle.onFailure(statusCode, message);
            }

        });
    }


    /**
     * param is put into the map as a single JSONObject value rather than merged key by key.
     * order_number is included only when non-empty, while price is always sent, even when null.
     */
    @Override
    public void autoPublish(JSONObject param, String order_number, String price, final MBAUICallback<NormalDataModel> callBackHandle) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
        if (!TextUtils.isEmpty(order_number)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), order_number);
        }
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), price);
        mHttpService.doSafeGet(MBACourseUrlManager.autoPublish(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                NormalDataModel mRealData = MBAJsonUtils.jsonToModel(data, NormalDataModel.class);
                callBackHandle.onSuccess(isFromCache, mRealData);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callBackHandle.onFailure(returnCode, errorMsg);
            }
        });
    }

    /**
     * Sent with doSafePost instead of a GET; the reply is returned as raw JSON.
     */
    @Override
    public void classtopicapiv2Signup(String topic_id, String course_id, final MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topic_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        mHttpService.doSafePost(MBACourseUrlManager.classtopicapiv2Signup(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                callBackHandle.onSuccess(isFromCache, data);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callBackHandle.onFailure(returnCode, errorMsg);
            }
        });
    }

    /**
     * Likes a comment. On success a fixed toast message is shown before the parsed
     * CourseCommenBean reaches the callback, so a confirmation appears whenever the request
     * succeeds.
     */
    @Override
    public void clickLike(String course_id, String comment_id, final MBAUICallback<CourseCommenBean> callback) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), comment_id);
        mHttpService.doSafeGet(MBACourseUrlManager.clickLike(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                CourseCommenBean mRealData = MBAJsonUtils.jsonToModel(data, CourseCommenBean.class);
                // The toast runs before the callback, so it appears even if the caller's handler
                // does nothing.
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callback.onSuccess(isFromCache,mRealData);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callback.onFailure(returnCode, errorMsg);
            }
        });

    }

    /**
     * isFavorite chooses one of two constant values for the same key, so one endpoint serves both
     * states.
     */
    @Override
    public void courseCollect(String course_id, boolean isFavorite, final MBAUICallback<Boolean> callBackHandle) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        if (isFavorite) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        mHttpService.doSafeGet(MBACourseUrlManager.courseCollect(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                // Success reports true whatever the reply body holds; errors arrive only through
                // onFailure.
                callBackHandle.onSuccess(isFromCache, true);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callBackHandle.onFailure(returnCode, errorMsg);
            }
        });
    }

    /**
     * user_id is optional and left out when null or empty; the reply maps whole onto
     * CourseGroupBookDetailModel.
     */
    @Override
    public void courseGroupBookDetail(String course_id, String user_id, final MBAUICallback<CourseGroupBookDetailModel> callback) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        if (!TextUtils.isEmpty(user_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        }
        mHttpService.doSafeGet(MBACourseUrlManager.getCourseGroupBookDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                CourseGroupBookDetailModel mRealData = MBAJsonUtils.jsonToModel(data, CourseGroupBookDetailModel.class);
                callback.onSuccess(isFromCache, mRealData);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callback.onFailure(returnCode, errorMsg);
            }
        });
    }

    /**
     * Creates a group-buy order. Three paytype values are recognised; any other value leaves model
     * null and the callback receives null.
     */
    @Override
    public void courseGroupBookPay(String toUser_id, int quantity, String course_id, final String paytype, String invite_code, final MBAUICallback<PayBean> callback) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), toUser_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), quantity);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), paytype);
        if (!TextUtils.isEmpty(invite_code)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), invite_code);
        }
        mHttpService.doSafeGet(MBACourseUrlManager.getCourseGroupBook(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                // The order number is stored before the model is built, so it is saved even when
                // paytype matches none of the branches.
                MBAAccountHelper.setOrderNumber(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                PayBean model = null;
                // First branch: the whole reply maps onto PayBean and only its type is
                // overwritten; a reply that cannot be mapped leaves model null.
                if (TextUtils.equals(paytype, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    model = MBAJsonUtils.jsonToModel(data, PayBean.class);
                    if (null != model) {
                        model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (TextUtils.equals(paytype, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    model = new PayBean();
                    model.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(paytype, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    model = new PayBean();
                    String order = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    model.setOrderInfo(order);
                    model.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                // model may be null here when paytype matched no branch or the first branch's
                // mapping failed.
                callback.onSuccess(isFromCache, model);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callback.onFailure(returnCode, errorMsg);
            }
        });
    }

    /**
     * Requests one page of courses in a category with doPost; sort goes through as given and the
     * array under the result key becomes the list.
     */
    @Override
    public void courseList(String category_id, int pageIndex, int pageSize, String sort, final MBAUICallback<KeHotRecommendModel.DataEntity> callBackHandle) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sort);
        mHttpService.doPost(MBACourseUrlManager.courseList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                // Only the named array is kept; paging totals in the reply, if any, do not reach
                // the caller.
                List<KeHotRecommendModel.DataEntity> mRealData = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
                callBackHandle.onSuccess(isFromCache, mRealData);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callBackHandle.onFailure(returnCode, errorMsg);
            }
        });
    }

    /**
     * Records that a course was opened. It returns at once, sending nothing, when no user is
     * logged in.
     */
    @Override
    public void courseListen(String course_id) {
        // Checking login first avoids a request for guests; the reply is ignored in either case,
        // so the caller learns nothing about success.
        if (!MBAAccountHelper.isLogin()) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        mHttpService.doSafeGet(MBACourseUrlManager.courseListen(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {

            }
        });
    }

    /**
     * category_id and form are sent as given; the array in the reply is mapped to recommendation
     * entries.
     */
    @Override
    public void coursePackageList(String category_id, String form, final MBAUICallback<KeHotRecommendModel.DataEntity> callback) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), form);
        mHttpService.doSafeGet(MBACourseUrlManager.coursePackageList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                List<KeHotRecommendModel.DataEntity> mRealData = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
                callback.onSuccess(isFromCache, mRealData);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callback.onFailure(returnCode, errorMsg);
            }
        });
    }

    /**
     * Creates a course order. id, goods_id and user_id are always sent; each other optional
     * argument is added only when non-empty. The reply's order number is stored first, then a
     * PayBean is built by the checks below.
     */
    @Override
    public void coursePay(String id, String goods_id, String course_id, final String paytype, String user_id, int star, String source, String areacode, String ladyMadien, final MBAUICallback<PayBean> callback) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), goods_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user_id);
        if (!TextUtils.isEmpty(paytype)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), paytype);
        }
        if (!TextUtils.isEmpty(course_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        }
        // star goes out only when goods_id is non-empty and contains a fixed marker, so for other
        // goods the star count is not sent even if non-zero.
        if (!TextUtils.isEmpty(goods_id) && goods_id.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), star);
        }
        if (!TextUtils.isEmpty(source)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), source);
        }
        if (!TextUtils.isEmpty(areacode)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), areacode);
        }
        if (!TextUtils.isEmpty(ladyMadien)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ladyMadien);
        }
        mHttpService.doSafeGet(MBACourseUrlManager.coursePay(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                // Stored before any branch, so the order number is kept even when the PayBean
                // below ends up with only a state.
                MBAAccountHelper.setOrderNumber(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));

                PayBean model = new PayBean();

                // A reply field equal to the constant takes priority over paytype: the model keeps
                // only a state and paytype is not examined.
                if(TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))){
                    model.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else if (TextUtils.equals(paytype, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // This branch replaces the fresh PayBean with one mapped from the whole reply;
                    // the gift URL and activity below are applied to the mapped object.
                    model = MBAJsonUtils.jsonToModel(data, PayBean.class);
                } else if (TextUtils.equals(paytype, StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    // For this paytype a callback URL from the reply is stored as order info, and
                    // no state is set.
                    String call_back_url = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    model.setOrderInfo(call_back_url);

                }else {
                    // Any other paytype gets a fixed state and no order info.
                    model.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                // The gift URL is copied only when the reply has a non-empty value for it.
                if (!TextUtils.isEmpty(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    model.setGift_url(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }

                // Tests the serialised reply text for the constant substring, so a match anywhere,
                // including nested objects or string values, counts.
                boolean hasActivity=data.toJSONString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}));

                if(hasActivity){

                    // The activity is parsed from a top-level string field into a
                    // PayBean.LogoBean.
                    model.setActivity(MBAJsonUtils.jsonToModel(data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),PayBean.LogoBean.class));

                }

                // The Boolean from the HTTP layer is passed through unchanged with the built
                // model.
                callback.onSuccess(isFromCache, model);
            }

            @Override
            public void onFailure(int returnCode, String errorMsg) {
                callback.onFailure(returnCode, errorMsg);
            }
        });
    }


    /**
     * Sends a reward payment. The reply is examined in order: a substring match anywhere in the
     * serialised reply yields a PayBean with only a state; otherwise payType picks a PayBean
     * carrying order info and state; otherwise the whole reply maps onto PayBean.
     */
    @Override
    public void courseReward(String id, String price, String payType, MBAUICallback<PayBean> callback) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), price);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), payType);
        mHttpService.doSafeGet(MBACourseUrlManager.courseReward(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                PayBean payBean;
                // The substring test runs on the whole serialised reply, so it can match a key or
                // a value at any depth.
                if (jsonObject.toJSONString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    payBean = new PayBean();
                    payBean.setState(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                } else if (TextUtils.equals(payType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    String orderInfo = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    payBean = new PayBean();
                    payBean.setState(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    payBean.setOrderInfo(orderInfo);
                } else {
                    // Fallback: any other payType maps the whole reply; a reply that cannot be
                    // mapped gives the callback null.
                    payBean = MBAJsonUtils.jsonToModel(jsonObject, PayBean.class);
                }
                callback.onSuccess(isCache, payBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callback.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * The detail comes from a nested object of the reply; the RETURN_CACHE_DIDLOAD policy is used.
     */
    @Override
    public void distributionDetail(String id, MBAUICallback<DistributionDetailModel> callBackHandle) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doSafeGet(MBACourseUrlManager.distributionDetail(), map, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                // Only the nested object is mapped, so fields at the top level of the reply are
                // not part of the model.
                DistributionDetailModel distributionDetailModel = MBAJsonUtils.jsonToModel(jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), DistributionDetailModel.class);
                callBackHandle.onSuccess(isCache, distributionDetailModel);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * relationShip decides caching: 0 selects RETURN_CACHE_DIDLOAD, and any other value, such as 1
     * or -1, selects NO_CACHE. buyId and userId go out as given, including null.
     */
    @Override
    public void distributionRelationship(int relationShip, int type, String buyId, String userId, MBAUICallback<DivideIntoModel> callBackHandle) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), relationShip);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), buyId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        //网络请求是否读取cache
        MBAHttpCachePolicy cachePolicy;
        // Only the exact value 0 uses the cached policy; the same rule appears in
        // distributionSourceList and divideIntoDetail.
        if (relationShip == 0) {
            cachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        } else {
            cachePolicy = MBAHttpCachePolicy.NO_CACHE;
        }
        mHttpService.doSafeGet(MBACourseUrlManager.distributionRelationship(), map, cachePolicy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                List<DivideIntoModel> relationShips = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DivideIntoModel.class);
                callBackHandle.onSuccess(isCache, relationShips);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Same cache rule as distributionRelationship: relationShip 0 selects RETURN_CACHE_DIDLOAD,
     * anything else NO_CACHE. keyword is sent as given, even when null.
     */
    @Override
    public void distributionSourceList(int relationShip, int type, String keyword, MBAUICallback<DisChannelModel> callBackHandle) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), relationShip);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);
        //网络请求是否读取cache
        MBAHttpCachePolicy cachePolicy;
        if (relationShip == 0) {
            cachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        } else {
            cachePolicy = MBAHttpCachePolicy.NO_CACHE;
        }
        mHttpService.doSafeGet(MBACourseUrlManager.distributionSourceList(), map, cachePolicy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                List<DisChannelModel> relationShips = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DisChannelModel.class);
                callBackHandle.onSuccess(isCache, relationShips);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Again relationShip 0 enables RETURN_CACHE_DIDLOAD and other values use NO_CACHE; the reply
     * array maps to DivideIntoModel.
     */
    @Override
    public void divideIntoDetail(int relationShip, int type, String userId, MBAUICallback<DivideIntoModel> callBackHandle) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), relationShip);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        MBAHttpCachePolicy cachePolicy;
        if (relationShip == 0) {
            cachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        } else {
            cachePolicy = MBAHttpCachePolicy.NO_CACHE;
        }
        mHttpService.doSafeGet(MBACourseUrlManager.divideIntoDetail(), map, cachePolicy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                List<DivideIntoModel> relationShips = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), DivideIntoModel.class);
                callBackHandle.onSuccess(isCache, relationShips);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Uses plain doGet with an empty map and maps the whole reply onto PublicConverModel.
     */
    @Override
    public void entrance(MBAUICallback<PublicConverModel> callBackHandle) {
        Map<String, Object> map = new HashMap<String, Object>();
        mHttpService.doGet(MBACourseUrlManager.entrance(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {

                PublicConverModel publicConverModel = MBAJsonUtils.jsonToModel(jsonObject, PublicConverModel.class);
                callBackHandle.onSuccess(isCache, publicConverModel);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });

    }

    /**
     * Fire-and-forget event log: the three values plus one fixed pair are sent with doGet, and
     * both reply paths do nothing.
     */
    @Override
    public void eventRecord(String eventName, String packageName, String eventValue) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventName);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), packageName);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventValue);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mHttpService.doGet(MBACourseUrlManager.eventRecord(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * page and number are sent unchanged; the reply array maps to recommendation entries.
     */
    @Override
    public void examcourse(int page, int number, MBAUICallback<KeHotRecommendModel.DataEntity> callBackHandle) {

        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), number);
        mHttpService.doGet(MBACourseUrlManager.examcourse(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                List<KeHotRecommendModel.DataEntity> dataEntityList = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
                callBackHandle.onSuccess(isCache, dataEntityList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });

    }

    /**
     * Requests several ad slots in one call. Each key becomes a one-field JSON object in an array;
     * the user-group parameters are then merged by MBAAccountHelper, whose returned map replaces
     * the local one. The reply is split back per key in argument order: getAd(cb, "a", "b") yields
     * two AdModels typed "a" then "b".
     */
    @Override
    public void getAd(MBAUICallback<AdModel> callBackHandle, String... adKeyList) {
        Map<String, Object> map = new HashMap();
        JSONArray adKeys = new JSONArray();
        // Duplicate keys produce duplicate entries in the request array and, later, two AdModels
        // for the same key.
        for (String adKey : adKeyList) {
            JSONObject adKeyJson = new JSONObject();
            adKeyJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adKey);
            adKeys.add(adKeyJson);
        }
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adKeys);
        // The map returned by setUserGroupParam is the one sent, so any later puts would have to
        // target it.
        map = MBAAccountHelper.setUserGroupParam(map);
        mHttpService.doSafeGet(MBAUrlManager.getAd(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                // Ads are grouped in a nested object of the reply, keyed by the requested ad key.
                JSONObject adsObject = jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<AdModel> adModelList = new ArrayList<>();
                // Iterates the requested keys rather than the reply, so the output has one AdModel
                // per requested key and its order follows the arguments, not the server.
                for (String adKey : adKeyList) {
                    // Each key's array is read by the key itself, so a slot the server left out
                    // contributes whatever jsonToList returns for a missing array.
                    List adList = MBAJsonUtils.jsonToList(adsObject.getJSONArray(adKey), AdModel.class);
                    AdModel adModel = new AdModel();
                    adModel.setType(adKey);
                    adModel.setList(adList);
                    adModelList.add(adModel);
                }
                callBackHandle.onSuccess(isCache, adModelList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Single-slot variant: type and value are sent together with the user-group parameters.
     */
    @Override
    public void getAd2(String type, String value, MBAUICallback<AdModel> callBackHandle) {
        Map<String, Object> map = new HashMap();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), value);
        map = MBAAccountHelper.setUserGroupParam(map);
        mHttpService.doSafeGet(MBAUrlManager.getAd(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                // The reply here is one flat array, not an object keyed by slot as in getAd.
                JSONArray jsonArray = jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<AdModel> adModelList = new ArrayList<>();
                List adList = MBAJsonUtils.jsonToList(jsonArray, AdModel.class);
                AdModel adModel = new AdModel();
                // The AdModel is typed with value, not type, so callers matching on the type field
                // must compare against value.
                adModel.setType(value);
                adModel.setList(adList);
                adModelList.add(adModel);
                callBackHandle.onSuccess(isCache, adModelList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }



    /**
     * Banner data with RETURN_CACHE_DIDLOAD, mapped whole onto PublicConverModel.
     */
    @Override
    public void getBannerList(MBAUICallback<PublicConverModel> callBackHandle) {
        Map<String, Object> map = new HashMap<String, Object>();
        mHttpService.doGet(MBACourseUrlManager.getBannerList(), map, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                PublicConverModel mainModel = MBAJsonUtils.jsonToModel(jsonObject, PublicConverModel.class);
                callBackHandle.onSuccess(isCache, mainModel);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });

    }

    /**
     * The caller builds the full parameter map; it is passed to doSafeGet unchanged.
     */
    @Override
    public void getCardImage(Map<String, Object> params, MBAUICallback<Map<String, Object>> callBackHandle) {
        mHttpService.doSafeGet(MBACourseUrlManager.getCardImage(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                // The reply holds a JSON string field that MBAJsonUtils.toMap parses into the map
                // handed back.
                Map<String, Object> map = MBAJsonUtils.toMap(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                callBackHandle.onSuccess(isCache, map);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Fetches all categories with an empty map; the array under the result key maps to
     * KeTypeModel.
     */
    @Override
    public void getCategory(MBAUICallback<KeTypeModel> callBackHandle) {
        Map<String, Object> map = new HashMap<String, Object>();
        mHttpService.doGet(MBACourseUrlManager.getCategory(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                List<KeTypeModel> keTypeList = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeTypeModel.class);
                callBackHandle.onSuccess(isCache, keTypeList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Uses the same endpoint as getCategory but optionally scoped by courseId, left out when null
     * or empty, and returns the raw JSON instead of a mapped list.
     */
    @Override
    public void getCategoryAndSystem(String courseId, MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(courseId)) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        }
        mHttpService.doGet(MBACourseUrlManager.getCategory(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                callBackHandle.onSuccess(isCache, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBackHandle.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Sends the class id and type and maps the reply array to CourseClassInfoModel.
     */
    @Override
    public void getClassInfo(String classId, String classType, MBAUICallback<CourseClassInfoModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classType);
        mHttpService.doSafeGet(MBACourseUrlManager.classInfo(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject data) {
                List<CourseClassInfoModel> teacherInfoList = MBAJsonUtils.jsonToList(data.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CourseClassInfoModel.class);
                callback.onSuccess(isCache, teacherInfoList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callback.onFailure(errorCode, msg);
            }
        });
    }

	/**
	 * Same column-course request as the private getColumnMaterialList, but the result is neither
	 * stored in KePlayDataHelper nor given avatars or trial flags; only column and course ids are
	 * stamped on each material, and the whole model, not just its data list, is delivered.
	 */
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
						// The success Boolean is renamed success here but is the same value the
						// HTTP layer passes to every callback.
						ColumnListModel model = MBAJsonUtils.jsonToModel(
								jsonObject, ColumnListModel.class);
						// Null data becomes an empty list so the loop runs zero times and callers
						// can iterate without a null check.
						if (model.getData() == null) {
							model.setData(Collections
									.<ColumnListModel> emptyList());
						}
						// Each material gets the column id passed in and its parent course's id,
						// as in the private loader.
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

	/**
	 * Differs from getColumnCourseWithTask only by one extra fixed parameter; post-processing and
	 * delivery are identical.
	 */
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
	/**
	 * part_id is sent even when null; the reply array maps to chapter models.
	 */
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

	/**
	 * Loads the children of one chapter, identified by parentId within course, type and part; all
	 * four values are sent as given.
	 */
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

	/**
	 * Loads chapter entries for one choice of a course; the reply array maps to
	 * ClassChapterListModel.
	 */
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


	/**
	 * Loads the items under one choice and maps them to chapter DataEntity objects.
	 */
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
	/**
	 * Sends the course and resource ids and returns the whole reply as a NormalDataModel.
	 */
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


	/**
	 * Paged comments; lastId is sent even when null, and the whole reply maps onto
	 * CourseCommenBean.
	 */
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

	/**
	 * Same parameters and mapping as getCourseCommentV2, sent to the getCourseComment URL instead
	 * of the V2 one.
	 */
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

	/**
	 * Uses MBAUrlManager, not MBACourseUrlManager, and returns the raw JSON.
	 */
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

	/**
	 * Sends the course id and order amount as given; the array in the reply maps to voucher items.
	 */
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

	/**
	 * Same request as the first step of getCourseMaterialList, including screen width, but the
	 * CourseBean goes straight to the caller without the follow-up material request.
	 */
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

	/**
	 * Returns the raw reply. page, pageSize, columns and orderBy are always sent, orderBy even
	 * when null.
	 */
	@Override
	public void getCourseList(int page, int pageSize, int columns,
			String lastCourseId, boolean getColumnOnlyTasks,
			final String orderBy, final MBAUICallback<JSONObject> callBackHandle) {
		// The policy is fixed to NO_CACHE here regardless of the page requested.
		MBAHttpCachePolicy courseListCachePolicy = MBAHttpCachePolicy.NO_CACHE;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), columns);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderBy);
		// The only-tasks flag adds the value 1 when true and is left out entirely when false,
		// rather than being sent as 0.
		if (getColumnOnlyTasks) {
			params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
		}
		// lastCourseId is sent only when non-empty, so the first page can pass null or "".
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

	/**
	 * Unlike the task variants this request sends only the course id, without the extra flag.
	 */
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
						// The list comes from a named array of the reply, then every material is
						// stamped with courseId so it can be traced to its course after the list
						// leaves this method.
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

	/**
	 * Sends the same parameters as the second step of getCourseMaterialList, but delivers the
	 * StudyCourseMaterialModel itself after stamping courseId on each material, without storing
	 * anything in KePlayDataHelper.
	 */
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
	
	/**
	 * As getCourseMaterialWithTask with one extra fixed parameter.
	 */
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
				// Each material gets the course id, as in the other material loaders.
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

	/**
	 * classId, cata and id are sent as given; the reply array maps to chapter models.
	 */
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
	
	
	/**
	 * Sends the class and channel ids; the reply array maps to chapter DataEntity objects.
	 */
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

	/**
	 * Sends an empty map; the whole reply maps onto HasCrmVipModel.
	 */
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

	/**
	 * Plain doGet with no parameters; the reply array maps to recommendation entries.
	 */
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

	/**
	 * The list sits in a nested object of the reply, which is mapped whole onto
	 * CourseGroupBookListModel.
	 */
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

	/**
	 * A fixed parameter goes out with the page values; the reply array maps to recommendation
	 * entries.
	 */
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

	/**
	 * Two fixed flags of 1 go with every request, and the endpoint is the same one getUserStudy
	 * uses.
	 */
	@Override
	public void getMyCourse(int pageIndex, int pageSize, final MBAUICallback<MyCourseModel> callbask) {
		Map<String,Object> params=new HashMap<String,Object>();
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageIndex);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
		params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
		MBAHttpCachePolicy cachePolicy = MBAHttpCachePolicy.NO_CACHE;
		// pageSize 0 switches to RETURN_CACHE_DIDLOAD; any other size, such as 20, uses NO_CACHE.
		if (pageSize == 0) {
			cachePolicy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
		}
		mHttpService.doSafeGet(MBACourseUrlManager.getUserStudy(), params, cachePolicy, new MBADataCallback<JSONObject>() {
			
			@Override
			public void onSuccess(Boolean isFromCache, JSONObject json) {
				MyCourseModel model = MBAJsonUtils.jsonToModel(json, MyCourseModel.class);
				// A null data list is replaced by an empty one, so callers can iterate directly.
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

	/**
	 * status and course_type are added only when MBAStringUtils.isEmpty says they have content;
	 * page, page_size and is_class are always sent.
	 */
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

	/**
	 * Sends the package id; the whole reply maps to CoursePackageModel.
	 */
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

	/**
	 * Paged package list built from the reply array.
	 */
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

	/**
	 * One fixed parameter is always added; couponId is added only when non-empty, so an order
	 * without a coupon sends no coupon key.
	 */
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

	/**
	 * Uses MBAUrlManager and sends only the type; the whole reply maps to KeOrderPayModel.
	 */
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

	/**
	 * Sends no parameters; the reply array maps to KeListModel.
	 */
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

	/**
	 * group_id and course_id are sent as given.
	 */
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

    /**
     * Loads sign-in entries with RETURN_CACHE_DIDLOAD.
     */
    @Override
    public void getSigninList(int page, int size, MBAUICallback<MBAMulModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),size);
        mHttpService.doSafeGet(MBACourseUrlManager.getSigninList(),map, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                // Adding SigninListModel items to a List<MBAMulModel> compiles only because
                // SigninListModel is a subtype of MBAMulModel.
                List<MBAMulModel> list = new ArrayList<>();
                List<SigninListModel> signinListModels = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), SigninListModel.class);
                for (SigninListModel signinlist : signinListModels){
                    // Each entry gets layout type 2 before delivery, the same value getTaskDetail
                    // gives its questions.
                    signinlist.setLayoutType(2);
                }
                list.addAll(signinListModels);
                callBackHandle.onSuccess(isExit, list);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * The options come from a nested object of the reply.
     */
    @Override
    public void getSignupOption(String cid, String eid, MBAUICallback<SignOptionsModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),cid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),eid);
        mHttpService.doSafeGet(MBACourseUrlManager.getSignupOption(),map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                SignOptionsModel options = MBAJsonUtils.jsonToModel(object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), SignOptionsModel.class);
                callBackHandle.onSuccess(isExit,options);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * The whole reply maps to KeHotRecommendModel.
     */
    @Override
    public void getStageList(String cid, String eid, MBAUICallback<KeHotRecommendModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),cid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),eid);
        mHttpService.doSafeGet(MBACourseUrlManager.getStageList(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                KeHotRecommendModel recommends  = MBAJsonUtils.jsonToModel(object, KeHotRecommendModel.class);

                callBackHandle.onSuccess(isExit, recommends);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * Sends no parameters; the reply array maps to KeListModel.
     */
    @Override
    public void getStickList(MBAUICallback<KeListModel> callBackHandle) {
        HashMap<String,Object>map = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.getStickList(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                List<KeListModel> listModels = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),KeListModel.class);
                callBackHandle.onSuccess(isExit,listModels);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * lastId is passed as given for paging; the whole reply maps onto StudentCommentModel.
     */
    @Override
    public void getStudentComment(String cid, String eid, String lastId, MBAUICallback<StudentCommentModel> callback) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),cid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),eid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),lastId);

        mHttpService.doSafeGet(MBACourseUrlManager.getStudentComment(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                StudentCommentModel list = MBAJsonUtils.jsonToModel(object, StudentCommentModel.class);
                callback.onSuccess(isExit,list);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * Loads one task with RETURN_CACHE_DIDLOAD and prepares its questions. Unlike
     * getUserTask(String, boolean), questions are merged whether or not the task is already
     * answered.
     */
    @Override
    public void getTaskDetail(final String tid, MBAUICallback<KeTaskModel> callBackHandle) {
        Map<String,Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tid);
        mHttpService.doSafeGet(MBACourseUrlManager.getTaskDetail(), map, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                KeTaskModel taskModel = MBAJsonUtils.jsonToModel(object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})) , KeTaskModel.class);
                // Each question gets its course id set to tid and layout type 2 before the local
                // lookup.
                for (KeTaskQuestionModel taskQuestionModel : taskModel.getTask()) {
                    taskQuestionModel.setCourseId(tid);
                    taskQuestionModel.setLayoutType(2);

                    // A stored copy under the same question id means answers saved on the device
                    // are copied back; null leaves the server question as it came.
                    KeTaskQuestionModel taskQuestionModelDb =  KeTaskQuestionModel.queryTasksById(taskQuestionModel.getId());
                    if(taskQuestionModelDb != null) {
                        // The stored copy's type decides which field is restored: short answers
                        // carry text, other types carry selected answers.
                        if(TextUtils.equals(taskQuestionModelDb.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            taskQuestionModel.setShortAnswer(taskQuestionModelDb.getShortAnswer());
                        } else {
                            taskQuestionModel.setAnswers(taskQuestionModelDb.getAnswers());
                        }
                    }
                }
                callBackHandle.onSuccess(isExit, taskModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });


    }

    /**
     * Sends the theme id; the whole reply maps to KeThemeListModel.
     */
    @Override
    public void getThemeChildList(String themeId, MBAUICallback<KeThemeListModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),themeId);
        mHttpService.doSafeGet(MBACourseUrlManager.getThemeChild(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                KeThemeListModel listModel = MBAJsonUtils.jsonToModel(object, KeThemeListModel.class);
                callBackHandle.onSuccess(isExit,listModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * Plain doGet; the reply array maps to home data entries.
     */
    @Override
    public void getThemeContent(String themeId, MBAUICallback<KeHomeDataModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),themeId);
        mHttpService.doGet(MBACourseUrlManager.getThemeContent(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                List<KeHomeDataModel> listModels = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),KeHomeDataModel.class);
                callBackHandle.onSuccess(isExit,listModels);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * A fixed value of 2 is always sent with plain doGet; the reply array maps to theme entries.
     */
    @Override
    public void getThemeList( MBAUICallback<KeThemeListModel> callBackHandle) {
        Map<String,Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
        mHttpService.doGet(MBACourseUrlManager.getThmeList(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                List<KeThemeListModel> listModels = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),KeThemeListModel.class);

                callBackHandle.onSuccess(isExit,listModels);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * eid and cid are sent; the reply array maps to training entries.
     */
    @Override
    public void getTrainingList(String cid, String eid, MBAUICallback<CourseTrainingModel> callback) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),eid);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),cid);
        mHttpService.doSafeGet(MBACourseUrlManager.getCourseTrainingList(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                List<CourseTrainingModel> list = MBAJsonUtils.jsonToList(object.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CourseTrainingModel.class);
                callback.onSuccess(isExit,list);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * cid picks the endpoint and which parameters go out. size and isvip are sent in every case.
     */
    @Override
    public void getTypeList(int cid,String key,int age, int size,int isvip, MBAUICallback<KeHotRecommendModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        String url = "";
        // cid 3 uses the free list and cid 2 the VIP list, both without key and age; any other
        // cid, such as 5, uses the general list and sends key and age.
        if (cid == 3){
            url = MBACourseUrlManager.getTypeListFree();
        }else if (cid == 2){
            url = MBACourseUrlManager.getTypeListVip();
        }else {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),key);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),age);
            url = MBACourseUrlManager.getTypeList();
        }

        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),size);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),isvip);
        // If the chosen URL is empty the method returns without a request and without calling the
        // callback.
        if (TextUtils.isEmpty(url)){
            return;
        }
        mHttpService.doSafeGet(url, map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                KeHotRecommendModel finds = MBAJsonUtils.jsonToModel(object, KeHotRecommendModel.class);
                callBackHandle.onSuccess(isExit,finds);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * Sends page and size; the whole reply maps to MyCourseCertificateModel.
     */
    @Override
    public void getUserCertificate(int page, int size, MBAUICallback<MyCourseCertificateModel> callBackHandle) {
        Map<String,Object> map =  new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), size);

        mHttpService.doSafeGet(MBACourseUrlManager.getUserCertificate(), map, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit,final JSONObject object) {
                MyCourseCertificateModel certificatesModel = MBAJsonUtils.jsonToModel(object, MyCourseCertificateModel.class);
                callBackHandle.onSuccess(isExit, certificatesModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * age and size are sent as given with the RETURN_CACHE_DIDLOAD policy.
     */
    @Override
    public void getUserCollect(int age, int size, MBAUICallback<CourseCollectModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),age);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),size);
        mHttpService.doSafeGet(MBACourseUrlManager.getUserCollect(),map,MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                CourseCollectModel collectModal = MBAJsonUtils.jsonToModel(object, CourseCollectModel.class);


                // The data list must be non-null and mutable, since entries are removed from it in
                // place.
                List<CourseCollectModel.DataBean> data = collectModal.getData();
                Iterator<CourseCollectModel.DataBean> it = data.iterator();
                // Drop entries that have no course id
                while (it.hasNext()){
                    // Removing through the Iterator avoids the ConcurrentModificationException a
                    // for-each removal would raise; for cids "5", "" and "9", the entries "5" and
                    // "9" remain.
                    CourseCollectModel.DataBean next = it.next();
                    if (TextUtils.isEmpty(next.getCid())){
                        it.remove();
                    }
                }
                // The same list object is set back, so the model holds the filtered entries.
                collectModal.setData(data);
                callBackHandle.onSuccess(isExit,collectModal);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * Loads study records from the endpoint getMyCourse also uses, but without its fixed flags.
     */
    @Override
    public void getUserStudy(int age, int size, MBAUICallback<MyCourseModel> callBackHandle) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),age);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),size);
        MBAHttpCachePolicy policy;
        // size 0 selects RETURN_CACHE_DIDLOAD, other sizes NO_CACHE.
        if (size == 0) {
            policy = MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD;
        } else {
            policy = MBAHttpCachePolicy.NO_CACHE;
        }

        mHttpService.doSafeGet(MBACourseUrlManager.getUserStudy(), map, policy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                MyCourseModel courseModal = MBAJsonUtils.jsonToModel(object, MyCourseModel.class);
                // A null data list becomes an empty one so callers can iterate directly.
                if(courseModal.getData() == null) {
                    courseModal.setData(new ArrayList<>());
                }
                callBackHandle.onSuccess(isExit,courseModal);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * Sends an empty map and reads vouchers from the reply.
     */
    @Override
    public void getUserVoucher(MBAUICallback<ClassCouponModel> callback) {
        HashMap<String,Object>map = new HashMap<>();

        mHttpService.doSafeGet(MBACourseUrlManager.getUserVoucher(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>(){
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                // The coupon array sits two levels deep: an object inside the reply, then an array
                // inside that object.
                List<ClassCouponModel>list = MBAJsonUtils.jsonToList(object.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),ClassCouponModel.class);
                callback.onSuccess(isExit,list);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * Same request as the first step of getColumnMaterialList, with the bean handed straight to
     * the caller.
     */
    @Override
    public void getcolumndetail(String column_id, MBAUICallback<CourseColumnBean> callback) {
        Map<String,Object>map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),column_id);
        mHttpService.doSafeGet(MBACourseUrlManager.getcolumndetail(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                CourseColumnBean mllListModel = MBAJsonUtils.jsonToModel(object, CourseColumnBean.class);
                callback.onSuccess(isExit,mllListModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * Sends no parameters; the whole reply maps to AccountPublicModel.
     */
    @Override
    public void getpayaccountinfo(MBAUICallback<AccountPublicModel> callBackHandle) {
        HashMap<String,Object>map = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.getpayaccountinfo(),map,MBAHttpCachePolicy.NO_CACHE,new MBADataCallback<JSONObject>(){
            @Override
            public void onSuccess(Boolean isExit, JSONObject object) {
                AccountPublicModel mllListModel = MBAJsonUtils.jsonToModel(object, AccountPublicModel.class);
                callBackHandle.onSuccess(isExit,mllListModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBackHandle.onFailure(errorCode,errorMessage);
            }
        });
    }

    /**
     * Plain doGet with no parameters; the reply array maps to KeNewKeModel.
     */
    @Override
    public void newKe(final MBAUICallback<KeNewKeModel> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doGet(MBACourseUrlManager.getNewKe(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                List<KeNewKeModel> models = MBAJsonUtils.jsonToList(jsonObject.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})),
                        KeNewKeModel.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });

    }

    /**
     * Cached with RETURN_CACHE_DIDLOAD; user info comes from a nested object of the reply.
     */
    @Override
    public void getuserinfo(final MBAUICallback<KeUserInfo> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.getuserinfo(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                KeUserInfo models = MBAJsonUtils.jsonToModel(jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), KeUserInfo.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Plain doGet with no parameters; a null data list is replaced with an empty one before
     * delivery.
     */
    @Override
    public void hengFu(MBAUICallback<PublicConverModel> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doGet(MBACourseUrlManager.hengFu(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                PublicConverModel models = MBAJsonUtils.jsonToModel(jsonObject, PublicConverModel.class);
                if (models.getData() == null) {
                    models.setData(new ArrayList<>());
                }
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Fire-and-forget progress report that takes no callback, so the caller learns nothing about
     * the outcome.
     */
    @Override
    public void materialListen(String courseId, String index, final int playTime) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), index);
        // playTime is sent as text, so 95 goes out as "95".
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + playTime);
        mHttpService.doSafeGet(MBACourseUrlManager.materialListen(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {}

        });
    }

    /**
     * Uploads saved progress records as one serialised string with doSafePost.
     */
    @Override
    public void materialListenBatch(final List<LocalProgressModel> arlHistoryProgressModel) {
        Map<String, Object> params = new HashMap<>();
        // The whole list is serialised at once, so every record reaches the server in a single
        // request.
        String strData = MBAJsonUtils.objectToString(arlHistoryProgressModel);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), strData);
        mHttpService.doSafePost(MBACourseUrlManager.materialListenBatch(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean state, JSONObject jsonObject) {
                // Only on success are exactly these records passed to
                // LocalProgressModel.clearDatas; on failure nothing is removed and they stay for
                // the next attempt.
                LocalProgressModel.clearDatas(arlHistoryProgressModel);
            }
            @Override
            public void onFailure(int statusCode, String strMsg) {
            }
        });
    }

    /**
     * Sends nothing when no user is logged in; otherwise reports numberName with doGet and ignores
     * the reply.
     */
    @Override
    public void recordPlayTimes(String numberName) {
        if (!MBAAccountHelper.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), numberName);
        mHttpService.doGet(MBACourseUrlManager.recordPlayTimes(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean state, JSONObject jsonObject) {}

        });
    }

    /**
     * Sends no parameters with RETURN_CACHE_DIDLOAD; the whole reply maps to CourseAllModel.
     */
    @Override
    public void keListAll(final MBAUICallback<CourseAllModel> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.keListAll(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                CourseAllModel data = MBAJsonUtils.jsonToModel(jsonObject, CourseAllModel.class);
                callBackHandle.onSuccess(arg0, data);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });

    }

    /**
     * dateTime is sent only when non-empty; partsCourseId is always sent.
     */
    @Override
    public void lookAtToday(String dateTime, String partsCourseId, final MBAUICallback<LookTodayModel> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(dateTime)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dateTime);
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), partsCourseId);
        mHttpService.doSafeGet(MBACourseUrlManager.lookAtToday(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                LookTodayModel models = MBAJsonUtils.jsonToModel(jsonObject, LookTodayModel.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Sent with doSafePost carrying three ids; the raw reply is returned.
     */
    @Override
    public void getvoiceurl(String attachmentId, String coursId, String partsCoursesId, final MBAUICallback<JSONObject> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), attachmentId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), coursId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), partsCoursesId);
        mHttpService.doSafePost(MBACourseUrlManager.getvoiceurl(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                callBackHandle.onSuccess(arg0, jsonObject);
            }
            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Paged and cached with RETURN_CACHE_DIDLOAD; the whole reply maps to MyCourseBean.
     */
    @Override
    public void purchasedCourse(int page, int pageSize, final MBAUICallback<MyCourseBean> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafeGet(MBACourseUrlManager.purchasedCourse(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                MyCourseBean models = MBAJsonUtils.jsonToModel(jsonObject, MyCourseBean.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Same shape as purchasedCourse against the column endpoint.
     */
    @Override
    public void purchasedColumn(int page, int pageSize, final MBAUICallback<MyCourseBean> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        mHttpService.doSafeGet(MBACourseUrlManager.purchasedColumn(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                MyCourseBean models = MBAJsonUtils.jsonToModel(jsonObject, MyCourseBean.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Uses specialGetString, so the reply arrives as a raw string rather than JSON and is passed
     * on unchanged.
     */
    @Override
    public void payquery(String orderNo, final MBAUICallback<String> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderNo);
        mHttpService.specialGetString(MBACourseUrlManager.payquery(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<String>() {
            @Override
            public void onSuccess(Boolean arg0, String jsonObject) {
                callBackHandle.onSuccess(arg0, jsonObject);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Uploads with doFileUploadPost to the caller's url with the caller's params; one string field
     * of the reply is returned.
     */
    @Override
    public void invitationTmpAvatar(String url, Map<String, Object> params, final MBAUICallback<String> callBackHandle) {
        mHttpService.doFileUploadPost(url, params, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                callBackHandle.onSuccess(arg0, jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Sends no parameters with RETURN_CACHE_DIDLOAD; the whole reply maps onto
     * IncomeWithdrawModel.
     */
    public void incomeWithdraw(final MBAUICallback<IncomeWithdrawModel> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.incomeWithdraw(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                IncomeWithdrawModel models = MBAJsonUtils.jsonToModel(jsonObject, IncomeWithdrawModel.class);
                callBackHandle.onSuccess(arg0, models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Sends data as one parameter and returns the raw reply.
     */
    @Override
    public void publicWithdraw(String data, final MBAUICallback<Object> callBackHandle) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
        mHttpService.doSafeGet(MBACourseUrlManager.publicWithdraw(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                callBackHandle.onSuccess(arg0, jsonObject);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Sends no parameters with RETURN_CACHE_DIDLOAD and reduces the reply to a single Boolean.
     */
    public void nowWithdraw(final MBAUICallback<Boolean> callBackHandle) {
        HashMap<String, Object> params = new HashMap<>();
        mHttpService.doSafeGet(MBACourseUrlManager.nowWithdraw(), params, MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                Boolean bCanTixian = false;
                // True only when the reply field equals the constant; any other value, including a
                // missing field, gives false, since TextUtils.equals accepts null.
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}))))
                    bCanTixian = true;
                callBackHandle.onSuccess(arg0, bCanTixian);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Fire-and-forget: both reply paths do nothing.
     */
    @Override
    public void receiverDistribution(String platform, String userId, String data) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(data))
            params = MBAJsonUtils.toMap(data);
        // When data is non-empty it is parsed into the parameter map, replacing the empty one;
        // platform and userId are put afterwards, so they override same-named keys that came from
        // data.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), platform);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        mHttpService.doSafeGet(MBACourseUrlManager.receiverDistribution(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
            }
        });
    }

    /**
     * Sends both ids and returns one string field of the reply.
     */
    @Override
    public void nextCourse(String periodIds, String courseId, final MBAUICallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), periodIds);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        mHttpService.doSafeGet(MBACourseUrlManager.nextCourse(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                String msg = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                callback.onSuccess(arg0, msg);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callback.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Sends the part, video and error type; the whole reply maps onto NormalDataModel.
     */
    @Override
    public void playErrorLog(String partscoursesId, String videoId, String errorType, final MBAUICallback<NormalDataModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), partscoursesId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), videoId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), errorType);
        mHttpService.doSafeGet(MBACourseUrlManager.playErrorLog(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                NormalDataModel model  =MBAJsonUtils.jsonToModel(jsonObject,NormalDataModel.class);
                callback.onSuccess(arg0,model);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callback.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Sends a null parameter map and returns the raw reply.
     */
    @Override
    public void hasEvaluableCourse(final MBAUICallback<JSONObject> callBackHandle) {
        mHttpService.doSafeGet(MBACourseUrlManager.hasEvaluableCourse(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean state, JSONObject jsonObject) {
                callBackHandle.onSuccess(state, jsonObject);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callBackHandle.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * planId is sent as an int; the whole reply maps onto NormalDataModel.
     */
    @Override
    public void hasCourseInPlan(final String courseId,final int planId,final MBAUICallback<NormalDataModel> callback){
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), planId);
        mHttpService.doSafeGet(MBACourseUrlManager.hasCourseInPlan(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                NormalDataModel models = MBAJsonUtils.jsonToModel(jsonObject,NormalDataModel.class);
                 callback.onSuccess(arg0,models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callback.onFailure(statusCode, strMsg);
            }
        });
    }

    /**
     * Sends both ids; the whole reply maps onto CoursePermissionPlayModel.
     */
    @Override
    public void isPermissionPlay(String courseId, String id, final MBAUICallback<CoursePermissionPlayModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        mHttpService.doSafeGet(MBACourseUrlManager.isPermissionPlay(), params, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean arg0, JSONObject jsonObject) {
                CoursePermissionPlayModel models = MBAJsonUtils.jsonToModel(jsonObject,CoursePermissionPlayModel.class);
                callback.onSuccess(arg0,models);
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                callback.onFailure(statusCode, strMsg);
            }
        });
    }

	/**
	 * The callback is optional here: both paths check it for null, so callers may pass null to
	 * fire and forget.
	 */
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

	/**
	 * Builds the DisChannelModel by hand from two fields of a nested reply object instead of
	 * mapping it whole.
	 */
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

	/**
	 * Sent with doSafePost together with a fixed value of 2; one string field of the reply is
	 * returned.
	 */
	@Override
	public void saveUserTask(String usersign, List<CourseSubmitModel> submitList, final MBAUICallback<String> callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), usersign);
		// The answers are serialised to one JSON string only when the list is non-null and
		// non-empty; otherwise the request carries only usersign and the fixed value.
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

	/**
	 * Sends page, row count and keyword; the reply array maps to KeSearchModel.
	 */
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

	/**
	 * The returned value is a string read from a nested object of the reply.
	 */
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

	/**
	 * Sends the package, course and user ids and reduces the reply to a Boolean.
	 */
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
						// True only when the message field equals the constant; any other text
						// gives false, while request errors still go to onFailure.
						callBackHandle.onSuccess(isCache,
								TextUtils.equals(msg, StringFog.decrypt(new byte[]{}, new byte[]{})));
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						callBackHandle.onFailure(errorNo, strMsg);
					}
				});
	}

	/**
	 * Sends no parameters and returns the raw reply.
	 */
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

	/**
	 * The three scores go out as floats exactly as given; no range check happens here.
	 */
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

	/**
	 * Uses RETURN_CACHE_DIDLOAD; the reply array maps to KeListModel.
	 */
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


	/**
	 * Sends both values and returns the raw reply.
	 */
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

	/**
	 * Loads one page of the user's distribution records.
	 */
	@Override
	public void userDistributionList(final int page, final int pageSize, final MBAUICallback<DistributionListModel> callBackHandle) {

		Map<String, Object> map = new HashMap<>();
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page);
		map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
		// page 0 selects RETURN_CACHE_DIDLOAD and later pages NO_CACHE, the reverse of a
		// size-based rule used by getUserStudy.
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

	/**
	 * payNo is optional and left out when null or empty; the other values are always sent.
	 */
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

	/**
	 * Sends both values and returns the raw reply.
	 */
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

	/**
	 * All four values are sent as given and the raw reply is returned.
	 */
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

	/**
	 * status and page are sent; the reply array maps to WantCourseModel.
	 */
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

	/**
	 * page 0 selects RETURN_CACHE_DIDLOAD and later pages NO_CACHE; the whole reply maps onto
	 * WithdrawDetailModel.
	 */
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
