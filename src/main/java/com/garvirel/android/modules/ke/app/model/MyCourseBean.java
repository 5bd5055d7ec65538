package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 已购课程、专栏
 */
public class MyCourseBean extends MBAModel {
}
