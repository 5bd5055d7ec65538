/*
 * Builds the study endpoint URLs as plain strings. Each endpoint method appends its own path,
 * produced by StringFog.decrypt, to getBaseStudyUrl. getBaseStudyUrl in turn appends a shared
 * segment to the host returned by getBaseCourseHost. The host is chosen again on every call from
 * MBAAccountHelper.debugMode(), so a change of mode affects every URL built afterwards, because
 * nothing is cached here.
 */
package com.garvirel.android.modules.study.service;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

public class StudyUrlManager {

  public static String commitPlan() {
    return getBaseStudyUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  public static String completeMaterial() {
    return getBaseStudyUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  public static String exitPlan() {
    return getBaseStudyUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  /**
   * A debugMode of 1 or 2 selects one of two alternate hosts. Any other value, including 0 or a
   * negative number, falls through to the default host.
   */
  public static String getBaseCourseHost() {
    if (MBAAccountHelper.debugMode() == 1) {
      return StringFog.decrypt(new byte[]{}, new byte[]{});

    } else if (MBAAccountHelper.debugMode() == 2) {
      return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    return StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  /**
   * Every endpoint method goes through this method, so changing the shared segment here moves all
   * study endpoints together.
   */
  public static String getBaseStudyUrl() {
    return getBaseCourseHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  public static String getClassPlanList() {
    return getBaseStudyUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  public static String getMonthPlan() {
    return getBaseStudyUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  public static String getUserPlanByDay() {
    return getBaseStudyUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  public static String joinplan() {
    return getBaseStudyUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  public static String planDetail() {
    return getBaseStudyUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  public static String userCreatePlanList() {
    return getBaseStudyUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }

  public static String userPlanList() {
    return getBaseStudyUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
  }
}
