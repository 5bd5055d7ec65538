/*
 * Declares the study-plan operations that the screens call. Each method takes its request values
 * and an MBAUICallback and returns nothing, so results and errors arrive later through that
 * callback rather than as a return value.
 */
package com.garvirel.android.modules.study.service;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.modules.study.model.MyCreatePlanModel;
import com.garvirel.android.modules.study.model.RemotePlanDetailModel;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.model.StudyHomePlanModel;
import com.garvirel.android.modules.study.model.StudyStatusModel;
import com.garvirel.framework.callback.MBAUICallback;

import java.util.Map;

public interface StudyService {

  void completeMaterial(String planId, String materialId, String sectionId, String status,
      MBAUICallback<JSONObject> mbauiCallback);

  /**
   * The implementation writes an access token into this map, so callers must pass a mutable map
   * and should expect it to be changed after the call.
   */
  void commitPlan(Map<String, Object> params, MBAUICallback<JSONObject> mbauiCallback);

  void exitPlan(String planId, MBAUICallback<JSONObject> mbauiCallback);

  void getClassPlanList(String classId, MBAUICallback<RemotePlanModel> mbauiCallback);

  void getMonthPlan(String date, String classId, MBAUICallback<StudyStatusModel> mbauiCallback);

  void getUserPlanByDay(String date, MBAUICallback<StudyHomePlanModel> mbauiCallback);

  void joinplan(int planid, MBAUICallback<Object> mbauiCallback);

  void planDetail(int planid, MBAUICallback<RemotePlanDetailModel> mbauiCallback);

  /**
   * All three values are sent as plain integers, and the implementation does not check their
   * ranges.
   */
  void userPlanList(int page, int perPage, int planType,
      MBAUICallback<RemotePlanModel> mbauiCallback);

  void UserCreatePlanList(String keyword,int page,String type,MBAUICallback<MyCreatePlanModel> mbauiCallback);

}
