/*
 * Callback through which a caller receives a list of ColumnListModel courses together with the
 * boolean isReTry, in one call to onGetCourseData.
 */
package com.garvirel.android.modules.study.interfaces;

import com.garvirel.android.modules.ke.app.model.ColumnListModel;

import java.util.List;

public interface OnGetCourseDataListener {

    void onGetCourseData(
            List<ColumnListModel> courseList,
            boolean isReTry
    );
}
