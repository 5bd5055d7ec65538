/*
 * Wraps the class, course, member, group, notice, voucher and comment requests of KeService around
 * the mHttpService inherited from MBADaoSupport. Most methods fill a HashMap with parameters keyed
 * by StringFog.decrypt results, take an endpoint from KeClassUrlManager and issue a GET, POST or
 * multipart upload. An anonymous MBADataCallback then maps either the top-level JSONObject, a
 * nested object or a nested array through MBAJsonUtils into a model or list and hands it, with the
 * transport's isSuccess flag, to the caller's MBAUICallback. Failures are passed through untouched
 * with their code and description. The class keeps no fields of its own; only setClassInfo reads
 * outside state (the current class from ClassInfoHelper), and the two upload methods need a
 * Context or the current activity for image compression.
 */
package com.garvirel.android.modules.keclass.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.HasCrmVipModel;
import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.ke.app.model.KnowledgeCommentListModel;
import com.garvirel.android.modules.ke.app.model.StudyGeneralModel;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.AnalyseModel;
import com.garvirel.android.modules.keclass.model.ClassAddMemberModel;
import com.garvirel.android.modules.keclass.model.ClassApplyModel;
import com.garvirel.android.modules.keclass.model.ClassChapterListDetailModel;
import com.garvirel.android.modules.keclass.model.ClassChartChoiceDetailModel;
import com.garvirel.android.modules.keclass.model.ClassChartShortDetailModel;
import com.garvirel.android.modules.keclass.model.ClassCouponModel;
import com.garvirel.android.modules.keclass.model.ClassCourseModel;
import com.garvirel.android.modules.keclass.model.ClassCourseModel1;
import com.garvirel.android.modules.keclass.model.ClassDetailModel;
import com.garvirel.android.modules.keclass.model.ClassFeeDetailListModel;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.keclass.model.ClassReportModel;
import com.garvirel.android.modules.keclass.model.ClassStudyDetailModel;
import com.garvirel.android.modules.keclass.model.ClassStudyMaterialModel;
import com.garvirel.android.modules.keclass.model.ClassTopicClassModel;
import com.garvirel.android.modules.keclass.model.ClassTopicDetailModel;
import com.garvirel.android.modules.keclass.model.ClassTopicListModel;
import com.garvirel.android.modules.keclass.model.CourseMemberModel;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.model.LineDataModel;
import com.garvirel.android.modules.keclass.model.MemberInfoModel;
import com.garvirel.android.modules.keclass.model.MemberStudyProgressModel;
import com.garvirel.android.modules.keclass.model.PackageReportModel;
import com.garvirel.android.modules.keclass.model.UserChapterDetailModel;
import com.garvirel.android.modules.keclass.model.UserHomeworkDetailModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.message.model.AnnounceModel;
import com.garvirel.android.modules.study.model.StudyTaskModel;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.Compressor;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless beyond the inherited mHttpService: results never come back as return values, only
 * through the MBAUICallback given to each call, so a caller has to act on the outcome inside that
 * callback.
 */
public class KeServiceImpl extends MBADaoSupport implements KeService {

    /**
     * Requests the class course list and flattens three groups of the response into one list of
     * KeHotRecommendModel.DataEntity. classId and category_id are put unconditionally, even when
     * null, while item_type is optional.
     */
    @Override
    public void GetClassCourseList(String classId, String item_type, String category_id, final MBAUICallback<KeHotRecommendModel.DataEntity> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        // TextUtils.isEmpty is true for both null and "", so an absent filter leaves its key out
        // of the request instead of sending a blank value.
        if (!TextUtils.isEmpty(item_type)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_type);
        }
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        mHttpService.doSafeGet(KeClassUrlManager.GetClassCourseList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                // The model is built from a nested object of the response, not the top-level
                // result; ClassCourseModel1 is the type read here because its package list is
                // needed below.
                ClassCourseModel1 model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassCourseModel1.class);
                List<KeHotRecommendModel.DataEntity> list = new ArrayList<>();
                // A null model still produces onSuccess, with an empty list. The addAll order
                // fixes the list order: with 2 packages, 3 columns and 1 course, indexes 0-1 are
                // packages, 2-4 columns and 5 the course.
                if (model != null) {
                    list.addAll(model.getPackage_list());
                    list.addAll(model.getColumn_list());
                    list.addAll(model.getCourse_list());
                }
                // isSuccess is forwarded exactly as the transport reported it; this layer never
                // inspects or changes it.
                uiCallback.onSuccess(isSuccess, list);
            }

            // The same pass-through failure handling appears in every request of this class: the
            // code and description reach the UI callback unchanged and no retry or mapping is done
            // here.
            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void GetClassCourseListNoPackage(String classId, final MBAUICallback<KeHotRecommendModel.DataEntity> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafeGet(KeClassUrlManager.GetClassCourseList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassCourseModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassCourseModel.class);
                List<KeHotRecommendModel.DataEntity> list = new ArrayList<>();
                if (model != null) {
                    list.addAll(model.getColumn_list());
                    list.addAll(model.getCourse_list());
                }
                uiCallback.onSuccess(isSuccess, list);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void GetCourseDetailReport(String classId, String item_id, String item_type, final MBAUICallback<AnalyseModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_type);

        mHttpService.doSafeGet(KeClassUrlManager.GetCourseDetailReport(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                AnalyseModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), AnalyseModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void GetPackageReport(String classId, String member_id, final MBAUICallback<PackageReportModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member_id);

        mHttpService.doSafeGet(KeClassUrlManager.GetPackageReport(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                PackageReportModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), PackageReportModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void activateCrmVip(final MBAUICallback<HasCrmVipModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();

        mHttpService.doSafeGet(KeClassUrlManager.activateCrmVip(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                HasCrmVipModel val = MBAJsonUtils.jsonToModel(result, HasCrmVipModel.class);
                uiCallback.onSuccess(isSuccess, val);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void addCourse(String class_id, String uids, final MBAUICallback<Boolean> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), uids);

        mHttpService.doSafeGet(KeClassUrlManager.addCourse(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                // Whatever the body holds, a success callback is reported as true, so the caller
                // only learns that the request completed at the transport level.
                uiCallback.onSuccess(isSuccess, true);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void addMemberMobiles(String class_id, String mobiles, final MBAUICallback<ClassAddMemberModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mobiles);

        mHttpService.doSafePost(KeClassUrlManager.addMemberMobiles(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassAddMemberModel classAddMemberModel = MBAJsonUtils.jsonToModel(result, ClassAddMemberModel.class);
                uiCallback.onSuccess(isSuccess, classAddMemberModel);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void addTopicClass(String classId, String topic_name, String topic_class_id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topic_name);
        // topic_class_id is optional here and is checked with MBAStringUtils.isEmpty rather than
        // TextUtils, so an empty id is simply not posted.
        if (!MBAStringUtils.isEmpty(topic_class_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topic_class_id);
        }

        mHttpService.doSafePost(KeClassUrlManager.addTopicClass(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void answerComment(String comment_id, String content, String anonymous, String category_id, String item_id, final MBAUICallback<NormalDataModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), comment_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        if (!TextUtils.isEmpty(anonymous)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), anonymous);
        }
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);

        mHttpService.doSafeGet(KeClassUrlManager.answerComment(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                NormalDataModel model = MBAJsonUtils.jsonToModel(result, NormalDataModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void applyJoinClass(String key, String message, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);

        mHttpService.doSafeGet(KeClassUrlManager.applyJoinClass(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void applyJoinClassGroup(String classId, String groups, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), groups);

        mHttpService.doSafeGet(KeClassUrlManager.applyJoinClassGroup(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void classVoucherNum(String classId, final MBAUICallback<Boolean> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafeGet(KeClassUrlManager.classVoucherNum(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                // The integer sits inside a nested object; 0 yields false and any other value, for
                // example 3 or -1, yields true. getInteger returns an Integer that is unboxed into
                // int, so the response has to carry both the nested object and the field.
                int count = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getInteger(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, count != 0);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void comment(String class_id, String type, String content, String reply_id, String item_id, final MBAUICallback<KnowledgeCommentListModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        if (!TextUtils.isEmpty(content)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        }
        if (!TextUtils.isEmpty(reply_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), reply_id);
        }
        if (!TextUtils.isEmpty(item_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);
        }

        mHttpService.doSafePost(KeClassUrlManager.comment(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                KnowledgeCommentListModel model = MBAJsonUtils.jsonToModel(result, KnowledgeCommentListModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void commentList(String class_id, final MBAUICallback<KnowledgeCommentListModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);

        mHttpService.doSafeGet(KeClassUrlManager.commentlist(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                // Unlike most list methods here, the array is read with getString and then parsed
                // again by jsonToList from text, rather than passed as a JSONArray.
                List<KnowledgeCommentListModel> models = MBAJsonUtils.jsonToList(result.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), KnowledgeCommentListModel.class);
                uiCallback.onSuccess(isSuccess, models);

            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void commentUpvote(String classId, String comment_id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), comment_id);

        mHttpService.doSafePost(KeClassUrlManager.commentUpvote(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void createClass(String name, String remark, String logoPath, String accept, String logo_show, String maxNum, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), name);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), remark);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), logoPath);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), maxNum);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), accept);
        // logo_show is the only optional field and is dropped when MBAStringUtils.isEmpty reports
        // it empty.
        if (!MBAStringUtils.isEmpty(logo_show)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), logo_show);
        }

        mHttpService.doSafeGet(KeClassUrlManager.createClass(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void createGroup(String class_id, String group_name, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), group_name);

        mHttpService.doSafeGet(KeClassUrlManager.createGroup(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void delCourse(String classId, String course_id, final MBAUICallback<Boolean> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        mHttpService.doSafeGet(KeClassUrlManager.delCourse(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, true);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void delGroup(String classId, String classAccountGroupId, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classAccountGroupId);

        mHttpService.doSafeGet(KeClassUrlManager.delGroup(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                // JSONObject.getJSONObject returns null when the key is missing, so the caller can
                // receive a null object with a success flag.
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void delGroupMember(String classId, String accountIds, String classAccountGroupId, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), accountIds);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classAccountGroupId);

        mHttpService.doSafePost(KeClassUrlManager.delGroupMember(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void delMember(String classId, String classAccountIds, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classAccountIds);

        mHttpService.doSafePost(KeClassUrlManager.delMember(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void editClassMemberNickname(String key, String nickname, String userId, final MBAUICallback<Boolean> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), nickname);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);

        mHttpService.doSafeGet(KeClassUrlManager.editClassMemberNickname(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, true);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void editGroup(String classId, String groupName, String classAccountGroupId, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), groupName);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classAccountGroupId);

        mHttpService.doSafeGet(KeClassUrlManager.editGroup(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void exitClass(String classId, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafeGet(KeClassUrlManager.exitClass(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getAllCourseList(String classId, String item_type, String category_id, String key, int pageNumber, int pageSize, final MBAUICallback<KeHotRecommendModel.DataEntity> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNumber);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        if (!MBAStringUtils.isEmpty(item_type)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_type);
        }
        if (!MBAStringUtils.isEmpty(key)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
        }
        if (!MBAStringUtils.isEmpty(category_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        }
        mHttpService.doSafeGet(KeClassUrlManager.getAllCourseList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                // The course entries sit in an array inside a nested object; both lookups must
                // succeed before jsonToList runs.
                List<KeHotRecommendModel.DataEntity> list = MBAJsonUtils.jsonToList(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeHotRecommendModel.DataEntity.class);
                uiCallback.onSuccess(isSuccess, list);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getAskCourseList(String keyword, final MBAUICallback<KeHotRecommendModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);

        mHttpService.doSafeGet(KeClassUrlManager.getAskCourseList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                KeHotRecommendModel model = MBAJsonUtils.jsonToModel(result, KeHotRecommendModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getChapterListDetail(String classId, String learn_id, String chapter_id, final MBAUICallback<ClassChapterListDetailModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), learn_id);
        if (!TextUtils.isEmpty(chapter_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), chapter_id);
        }

        mHttpService.doSafeGet(KeClassUrlManager.getChapterListDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<ClassChapterListDetailModel> list = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassChapterListDetailModel.class);
                uiCallback.onSuccess(isSuccess, list);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getChartChoiceDetailDetail(String classId, String member_id, final MBAUICallback<ClassChartChoiceDetailModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member_id);

        mHttpService.doSafeGet(KeClassUrlManager.getChartChoiceDetailDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassChartChoiceDetailModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassChartChoiceDetailModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getChartShortDetailDetail(String member_id, String chapter_id, String course_id, int rank, int hour, int star, final MBAUICallback<ClassChartShortDetailModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(member_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member_id);
        }
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), chapter_id);
        if (!TextUtils.isEmpty(course_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        }
        if (-1 != rank) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), rank);
        }
        if (-1 != hour) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), hour);
        }
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), star);

        mHttpService.doSafeGet(KeClassUrlManager.getChartShortDetailDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassChartShortDetailModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassChartShortDetailModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getClassFeeDetailList(String classId, int pageNumber, int pageSize, final MBAUICallback<ClassFeeDetailListModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNumber);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);

        mHttpService.doSafeGet(KeClassUrlManager.getClassFeeDetailList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<ClassFeeDetailListModel> list = MBAJsonUtils.jsonToList(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassFeeDetailListModel.class);
                uiCallback.onSuccess(isSuccess, list);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getClassInfo(String classId, final MBAUICallback<ClassDetailModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafeGet(KeClassUrlManager.getClassInfo(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassDetailModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassDetailModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getClassList(int category_id, final MBAUICallback<ClassModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        if (category_id != -1) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        }
        mHttpService.doSafeGet(KeClassUrlManager.getClassList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {

                List<ClassModel> list = MBAJsonUtils.jsonToList(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassModel.class);
                uiCallback.onSuccess(isSuccess, list);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getClassMemberList(String classId, int pageSize, int pageNumber, String classAccountGroupId, String key, final MBAUICallback<MemberInfoModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNumber);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
        if (!TextUtils.isEmpty(classAccountGroupId)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classAccountGroupId);
        }

        mHttpService.doSafeGet(KeClassUrlManager.getClassMemberList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                MemberInfoModel memberInfoModels = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), MemberInfoModel.class);
                uiCallback.onSuccess(isSuccess, memberInfoModels);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getClassTopicDetail(String classId, String topic_id, final MBAUICallback<ClassTopicDetailModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topic_id);

        mHttpService.doSafePost(KeClassUrlManager.getClassTopicDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {

                ClassTopicDetailModel classTopicDetailModels = MBAJsonUtils.jsonToModel(result, ClassTopicDetailModel.class);
                uiCallback.onSuccess(isSuccess, classTopicDetailModels);

            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getClassTopicList(String classId, final MBAUICallback<ClassTopicListModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafePost(KeClassUrlManager.getClassTopicList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {

                List<ClassTopicListModel> classTopicListModels = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassTopicListModel.class);
                uiCallback.onSuccess(isSuccess, classTopicListModels);

            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getCourseColumnMaterial(String classId, String item_id, String category_id, final MBAUICallback<ClassStudyMaterialModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);

        mHttpService.doSafeGet(KeClassUrlManager.getCourseColumnMaterial(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<ClassStudyMaterialModel> classStudyMaterialModels = MBAJsonUtils.jsonToList(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassStudyMaterialModel.class);
                uiCallback.onSuccess(isSuccess, classStudyMaterialModels);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getCourseTask(String classId, String item_id, final MBAUICallback<StudyTaskModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);

        mHttpService.doSafeGet(KeClassUrlManager.getCourseTask(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<StudyTaskModel> list = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), StudyTaskModel.class);
                uiCallback.onSuccess(isSuccess, list);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getGroupList(String classId, String uids, String text, final MBAUICallback<GroupModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        if (!TextUtils.isEmpty(uids)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), uids);
        }
        if (!TextUtils.isEmpty(text)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), text);
        }
        mHttpService.doSafeGet(KeClassUrlManager.getGroupList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<GroupModel> groupModels = MBAJsonUtils.jsonToList(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), GroupModel.class);
                uiCallback.onSuccess(isSuccess, groupModels);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getGroupMemberList(String classId, String classAccountGroupId, String key, final MBAUICallback<MemberInfoModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classAccountGroupId);
        if (!TextUtils.isEmpty(key)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
        }
        mHttpService.doSafeGet(KeClassUrlManager.getGroupMemberList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {

                MemberInfoModel groupMemberListModels = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), MemberInfoModel.class);
                uiCallback.onSuccess(isSuccess, groupMemberListModels);

            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getJoinApplyList(String classId, final MBAUICallback<ClassApplyModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafeGet(KeClassUrlManager.getJoinApplyList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassApplyModel classApplyModel = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassApplyModel.class);
                uiCallback.onSuccess(isSuccess, classApplyModel);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getKnowledgePointDetail(String knowledge_id, final MBAUICallback<HomeSubKeModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), knowledge_id);

        mHttpService.doSafeGet(KeClassUrlManager.getKnowledgePointDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                HomeSubKeModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), HomeSubKeModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getKnowledgePointList(int pageNumber, int pageSize, final MBAUICallback<HomeSubKeModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNumber);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Only the first page (pageNumber 0) uses the cache-backed RETURN_CACHE_DIDLOAD policy;
        // any later page, for example 1, goes out with NO_CACHE. Page numbers here therefore count
        // from 0.
        MBAHttpCachePolicy cachePolicy = (pageNumber == 0) ? MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD : MBAHttpCachePolicy.NO_CACHE;

        // Issued with doGet rather than the doSafeGet used by most other methods.
        mHttpService.doGet(KeClassUrlManager.getKnowledgePointList(), paramMap, cachePolicy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<HomeSubKeModel> models = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), HomeSubKeModel.class);
                uiCallback.onSuccess(isSuccess, models);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getKnowledgePointRandomList(int pageNumber, int pageSize, final MBAUICallback<HomeSubKeModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNumber);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        MBAHttpCachePolicy cachePolicy = (pageNumber == 0) ? MBAHttpCachePolicy.RETURN_CACHE_DIDLOAD : MBAHttpCachePolicy.NO_CACHE;
        mHttpService.doGet(KeClassUrlManager.getKnowledgePointRandomList(), paramMap, cachePolicy, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {

                List<HomeSubKeModel> models = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), HomeSubKeModel.class);
                uiCallback.onSuccess(isSuccess, models);

            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getManagerCourseList(String classId, final MBAUICallback<ClassCourseModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafeGet(KeClassUrlManager.GetClassCourseList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassCourseModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassCourseModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getMemberGroupList(String classId, String classAccountId, final MBAUICallback<GroupModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classAccountId);

        mHttpService.doSafeGet(KeClassUrlManager.getMemberGroupList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<GroupModel> groupModels = MBAJsonUtils.jsonToList(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), GroupModel.class);
                uiCallback.onSuccess(isSuccess, groupModels);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getReport(String classId, final MBAUICallback<ClassReportModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafeGet(KeClassUrlManager.getReport(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassReportModel classReportModel = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassReportModel.class);
                uiCallback.onSuccess(isSuccess, classReportModel);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getStudyGeneral(String classId, String member_id, final MBAUICallback<StudyGeneralModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member_id);

        mHttpService.doSafePost(KeClassUrlManager.getStudyGeneral(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                StudyGeneralModel studyGeneralModel = MBAJsonUtils.jsonToModel(result, StudyGeneralModel.class);
                uiCallback.onSuccess(isSuccess, studyGeneralModel);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getTopicClassList(String classId, final MBAUICallback<ClassTopicClassModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafePost(KeClassUrlManager.getTopicClassList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<ClassTopicClassModel> classTopicClassModels = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassTopicClassModel.class);
                uiCallback.onSuccess(isSuccess, classTopicClassModels);

            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });

    }

    @Override
    public void getTopicGetClassInfo(String classId, String classAccountId, final MBAUICallback<ClassInfoModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classAccountId);

        mHttpService.doSafePost(KeClassUrlManager.getTopicGetClassInfo(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassInfoModel classInfoModel = MBAJsonUtils.jsonToModel(result, ClassInfoModel.class);
                uiCallback.onSuccess(isSuccess, classInfoModel);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });

    }

    @Override
    public void getUserChapterDetail(String classId, String member_id, String chapter_id, String course_id, final MBAUICallback<UserChapterDetailModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), chapter_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);

        mHttpService.doSafeGet(KeClassUrlManager.getUserChapterDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<UserChapterDetailModel> userChapterDetailModels = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), UserChapterDetailModel.class);
                uiCallback.onSuccess(isSuccess, userChapterDetailModels);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getUserCourseDetail(String classId, String member_id, String item_id, String category_id, final MBAUICallback<ClassStudyDetailModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);

        mHttpService.doSafeGet(KeClassUrlManager.getUserCourseDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassStudyDetailModel classStudyDetailModel = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassStudyDetailModel.class);
                uiCallback.onSuccess(isSuccess, classStudyDetailModel);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getUserHomeworkDetail(String classId, String member_id, String course_id, String category_id, final MBAUICallback<UserHomeworkDetailModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);

        mHttpService.doSafeGet(KeClassUrlManager.getUserHomeworkDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<UserHomeworkDetailModel> userHomeworkDetailModels = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), UserHomeworkDetailModel.class);
                uiCallback.onSuccess(isSuccess, userHomeworkDetailModels);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getUserReport(String classId, String item_id, final MBAUICallback<MemberStudyProgressModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);

        mHttpService.doSafeGet(KeClassUrlManager.getUserReport(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                MemberStudyProgressModel memberStudyProgressModel = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), MemberStudyProgressModel.class);
                uiCallback.onSuccess(isSuccess, memberStudyProgressModel);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getVoucher(String voucher_code, final MBAUICallback<Object> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), voucher_code);

        mHttpService.doSafeGet(KeClassUrlManager.getVoucher(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                ClassCouponModel classCouponModel = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassCouponModel.class);
                uiCallback.onSuccess(isSuccess, classCouponModel);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void getVoucherList(String classId, final MBAUICallback<ClassCouponModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafeGet(KeClassUrlManager.getVoucherList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<ClassCouponModel> list = MBAJsonUtils.jsonToList(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassCouponModel.class);
                uiCallback.onSuccess(isSuccess, list);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void knowledgePointClick(String knowledge_id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), knowledge_id);

        mHttpService.doSafeGet(KeClassUrlManager.knowledgePointClick(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void noticeDelete(int id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);

        mHttpService.doSafePost(KeClassUrlManager.noticeDelete(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void noticeDetail(String classId, final MBAUICallback<AnnounceModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doSafeGet(KeClassUrlManager.noticeDetail(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                AnnounceModel model = MBAJsonUtils.jsonToModel(result, AnnounceModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void noticeList(String classId, int page_size, int page_number, final MBAUICallback<AnnounceModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page_number);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), page_size);

        mHttpService.doSafeGet(KeClassUrlManager.noticeList(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                // Like commentList, the array is read as a string and parsed again, giving a list
                // of AnnounceModel.
                List<AnnounceModel> announceModels = MBAJsonUtils.jsonToList(result.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), AnnounceModel.class);
                uiCallback.onSuccess(isSuccess, announceModels);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });

    }

    @Override
    public void noticeSave(String content, String classId, String title, Integer id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
        // id is only added when positive, so 0 or a negative value leaves it out. id is an Integer
        // compared as int, so a null id throws before the request is sent.
        if (id > 0) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        }

        mHttpService.doSafePost(KeClassUrlManager.noticeSave(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void noticeTop(int id, String set, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), set);

        mHttpService.doSafePost(KeClassUrlManager.noticeTop(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);

            }
        });
    }

    @Override
    public void passJoinApply(String classId, String id, String name, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
        if (!MBAStringUtils.isEmpty(name)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), name);
        }
        mHttpService.doSafeGet(KeClassUrlManager.passJoinApply(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void recommendClass(final MBAUICallback<ClassModel> uiCallback) {
        // Passes null instead of a parameter map; the classes are read from an array at the top
        // level of the result.
        mHttpService.doSafeGet(KeClassUrlManager.recommendClass(), null, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<ClassModel> list = MBAJsonUtils.jsonToList(result.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassModel.class);
                uiCallback.onSuccess(isSuccess, list);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void reportGetCourseMember(String classId, String item_id, String category_id, int pageNumber,
                                      int pageSize, final MBAUICallback<CourseMemberModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageNumber);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageSize);

        mHttpService.doSafeGet(KeClassUrlManager.reportGetCourseMember(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                List<CourseMemberModel> list = MBAJsonUtils.jsonToList(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), CourseMemberModel.class);
                uiCallback.onSuccess(isSuccess, list);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void reportgetcoursedata(String classId, String member_id, String item_id, String category_id, String unit, String day, final MBAUICallback<LineDataModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unit);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), day);

        mHttpService.doSafeGet(KeClassUrlManager.reportgetcoursedata(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                LineDataModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), LineDataModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void reportgetcoursedata(String classId, String member_id, String item_id, String category_id, final MBAUICallback<LineDataModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);

        mHttpService.doSafeGet(KeClassUrlManager.getUserCourseData(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                LineDataModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), LineDataModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void saveClassAcceptAdmin(String classId, String class_accept_admin_id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_accept_admin_id);

        mHttpService.doSafePost(KeClassUrlManager.saveClassAcceptAdmin(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void saveClassTopicInfo(String topic_id, String param, String value, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topic_id);
        // The value is first stored as a plain string; when the key names a file field, the next
        // block replaces it under the same key.
        paramMap.put(param, value);

        // File parameters are uploaded as a compressed image instead of the raw path
        if (param.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // value is treated as a local path; compression uses the activity returned by
            // MBAContextManager, so it runs only with a current activity available.
            File file = new File(value);
            paramMap.put(param, new Compressor(MBAContextManager.getInstance().getCurActivity()).compressToFile(file));
        }

        // Sent as a multipart upload, which takes no cache policy argument, unlike the other
        // requests.
        mHttpService.doSafeFileUploadPost(KeClassUrlManager.saveClassTopicInfo(), paramMap, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });

    }

    @Override
    public void saveGroupCourse(String class_id, String member, String item_id, String class_account_group_id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_account_group_id);
        mHttpService.doSafePost(KeClassUrlManager.saveGroupCourse(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });

    }

    @Override
    public void searchClass(String keyword, MBAUICallback<ClassInfoModel> uiCallback) {
        getMemberInfo(keyword, null, null, StringFog.decrypt(new byte[]{}, new byte[]{}), "", uiCallback);
    }


    @Override
    public void getMemberInfo(String class_id, String member_id, MBAUICallback<ClassInfoModel> uiCallback) {
        getMemberInfo(class_id, null, null, StringFog.decrypt(new byte[]{}, new byte[]{}), member_id, uiCallback);
    }

    @Override
    public void getMemberInfo(String key, String class_id, String class_account_id, String type, String member_id, MBAUICallback<ClassInfoModel> uiCallback) {
        getMemberInfo(key, class_id, class_account_id, type, member_id, null, uiCallback);
    }

    @Override
    public void getMemberInfo(String key, String class_id, String class_account_id, String type, String member_id, String category, MBAUICallback<ClassInfoModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
        if (!TextUtils.isEmpty(class_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
        }
        if (!TextUtils.isEmpty(class_account_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_account_id);
        }
        if (!TextUtils.isEmpty(type)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        }
        if (!TextUtils.isEmpty(member_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), member_id);
        }
        if (!TextUtils.isEmpty(category)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category);
        }
        mHttpService.doSafeGet(KeClassUrlManager.getMemberInfo(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {

                // All overloads end here and receive a ClassInfoModel built from the nested
                // response object.
                ClassInfoModel model = MBAJsonUtils.jsonToModel(result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})), ClassInfoModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void setClassInfo(Map<String, Object> paramMap, final MBAUICallback<JSONObject> uiCallback) {
        ClassInfoModel classMemberInfoModel = ClassInfoHelper.getClassMemberInfoModel();
        if (classMemberInfoModel != null) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classMemberInfoModel.getClassId());
        }
        mHttpService.doSafePost(KeClassUrlManager.setClassInfo(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);

            }
        });
    }

    @Override
    public void setClassLogo(Context context, String class_id, String logUrl, final MBAUICallback<JSONObject> uiCallback) {
        File file = new File(logUrl);
        File newFile = new Compressor(context).compressToFile(file);
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), newFile);
        // The access token is put into the form explicitly, which requires
        // MBAAccountHelper.getUserInfo() to return a user.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAAccountHelper.getUserInfo().getAccess_token());

        mHttpService.doFileUploadPost(KeClassUrlManager.setClassLogo(), map, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void setClassManager(String classId, String class_accept_admin_id, String class_fee_admin_id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_accept_admin_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_fee_admin_id);

        mHttpService.doSafePost(KeClassUrlManager.setClassManager(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void setGroupMember(String classId, String class_account_id, String class_account_group_id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_account_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_account_group_id);

        mHttpService.doSafePost(KeClassUrlManager.setGroupMember(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void setMemberGroup(String classId, String class_account_id, String class_account_group_id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_account_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_account_group_id);

        mHttpService.doSafePost(KeClassUrlManager.setMemberGroup(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void setRecommendAnswer(String comment_id, String anonymous, String category_id, String item_id, String recommend_status, final MBAUICallback<NormalDataModel> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), comment_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), anonymous);
        if (!TextUtils.isEmpty(category_id)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), category_id);
        }
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), recommend_status);

        mHttpService.doSafeGet(KeClassUrlManager.setRecommendAnswer(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                NormalDataModel model = MBAJsonUtils.jsonToModel(result, NormalDataModel.class);
                uiCallback.onSuccess(isSuccess, model);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void topClassTopicClass(String classId, int topic_id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topic_id);
        mHttpService.doSafePost(KeClassUrlManager.topClassTopicClass(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {

                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });

    }

    @Override
    public void updateClassStatus(String classId, String mobile_msg, String status, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), status);
        if (!MBAStringUtils.isEmpty(mobile_msg)) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mobile_msg);
        }
        mHttpService.doSafePost(KeClassUrlManager.updateClassStatus(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void updatePersonInfo(String classId, String param, String value, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        paramMap.put(param, value);

        mHttpService.doSafeGet(KeClassUrlManager.updatePersonInfo(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                JSONObject jsonObject = result.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                uiCallback.onSuccess(isSuccess, jsonObject);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void updateShare(String classId, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        mHttpService.doPost(KeClassUrlManager.updateShare(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);
            }
        });
    }

    @Override
    public void upvote(String comment_id, String item_id, final MBAUICallback<JSONObject> uiCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), comment_id);
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item_id);

        mHttpService.doSafePost(KeClassUrlManager.upvote(), paramMap, MBAHttpCachePolicy.NO_CACHE, new MBADataCallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject result) {
                uiCallback.onSuccess(isSuccess, result);
            }

            @Override
            public void onFailure(int code, String errorDesc) {
                uiCallback.onFailure(code, errorDesc);

            }
        });
    }
}
