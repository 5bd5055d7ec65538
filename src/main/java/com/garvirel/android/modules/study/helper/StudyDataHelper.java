/*
 * Builds and reshapes day-by-day study plans for a single course or column. A caller first calls
 * setDataBean and setConfigId, then getDatas, which loads the item's materials and task from
 * CourseService into the shared studyMaterialModels list and passes the grouped columns to a
 * listener. buildPlanContent then reads the StudyConfigModel, can narrow that list to a custom
 * selection, removes those materials from the stored plan, hands them out day by day by count or
 * by hours, and merges the new days into the stored plan by date. Static helpers shift materials
 * when a day switches between study and rest, trim empty trailing days, and convert plans to and
 * from the server format, with commitPlanData sending a plan through StudyService.
 */
package com.garvirel.android.modules.study.helper;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.study.interfaces.OnGetCourseDataListener;
import com.garvirel.android.modules.study.model.CustomDetailEntity;
import com.garvirel.android.modules.study.model.LocalPlanMaterialModel;
import com.garvirel.android.modules.study.model.RemotePlanDetailModel;
import com.garvirel.android.modules.study.model.StudyConfigModel;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.android.modules.study.model.StudyCourseModel;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.android.modules.study.model.StudyPlanModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBALoadingDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class StudyDataHelper {
    /**
     * Key passed to StudyConfigModel.get in buildPlanContent; it must be set before that call or
     * the lookup gets null.
     */
    private String configId;
    /**
     * Flat list of one item's materials and tasks in fetch order, filled by
     * convertStudyMaterialModel and joinTask and narrowed by changeStudyMaterialModel; nothing in
     * this class empties it, so each getDatas call appends again.
     */
    private List<StudyMaterialModel> studyMaterialModels = new ArrayList<>();
    /**
     * Values from setDataBean: mCid and mCType become the item id and type of task entries and
     * pick the fetch endpoint, while title and logo are copied onto every entry as its parent.
     */
    private String mCid, mcourseTitle, mCourseLogo, mCType;

    public StudyDataHelper() {
    }

    /**
     * Must run before getDatas, because isCourse and both callbacks read these fields; the
     * parameter order (id, type, title, logo) differs from the field declaration order.
     */
    public void setDataBean(String mCid, String mCType, String mcourseTitle, String mCourseLogo) {
        this.mCid = mCid;
        this.mCType = mCType;
        this.mcourseTitle = mcourseTitle;
        this.mCourseLogo = mCourseLogo;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    /**
     * Picks the CourseService endpoint in getDatas by comparing mCType with a type constant
     * produced by StringFog.decrypt; TextUtils.equals accepts null, so an unset type gives no
     * exception.
     */
    private boolean isCourse() {
        return TextUtils.equals(mCType, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    /**
     * Adds an entry only when the column has task_info; the entry's material_id is the task's cid,
     * which is the id changeStudyMaterialModel matches against the custom task list, and it gets
     * no material_time, so the time split never parses one for it.
     */
    private void joinTask(ColumnListModel columnListModel) {
        if (columnListModel.getTask_info() != null) {
            StudyMaterialModel model = new StudyMaterialModel();
            model.setTask(true);
            model.setItem_type(mCType);
            model.setItem_id(mCid);
            model.setMaterial_title(columnListModel.getTitle());
            model.setMaterial_id(columnListModel.getTask_info().getCid());
            model.setParentTitle(mcourseTitle);
            model.setParentLogo(mCourseLogo);
            model.setTaskModel(columnListModel.getTask_info());
            studyMaterialModels.add(model);
        }
    }

    /**
     * Shows a loading dialog that both callbacks hide; on failure the listener is not called, and
     * studyMaterialModels keeps whatever it already held.
     */
    public void getDatas(Activity activity, OnGetCourseDataListener listener) {
        if (isCourse()) {
            MBALoadingDialog.showProgressDialog(activity);
            // Course branch: the single course's materials are wrapped in one synthetic
            // ColumnListModel, so the listener always receives a list of columns whatever the item
            // type.
            BeanContext.getBean(CourseService.class).getCourseMaterialWithTaskAndStudy(mCid, new MBAUICallback<StudyCourseMaterialModel>() {
                @Override
                public void onSuccess(Boolean success, StudyCourseMaterialModel studyCourseMaterialModel) {
                    MBALoadingDialog.hideProgressDislog();
                    boolean isAdd = false;
                    // isAdd becomes true as soon as one material is converted; all materials go
                    // into the list before the task, so for a course the task is handed out after
                    // its materials.
                    for (MaterialListModel materialListModel : studyCourseMaterialModel.getMaterial_list()) {
                        convertStudyMaterialModel(materialListModel);
                        isAdd = true;
                    }

                    ColumnListModel columnListModel = new ColumnListModel();
                    columnListModel.setId(mCid);
                    columnListModel.setTask_info(studyCourseMaterialModel.getTask_info());
                    columnListModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    columnListModel.setTitle(mcourseTitle);
                    columnListModel.setPicture(mCourseLogo);
                    columnListModel.setMaterial_list(studyCourseMaterialModel.getMaterial_list());
                    joinTask(columnListModel);
                    // Returns only after studyMaterialModels is filled, so buildPlanContent can
                    // still use the data when no listener is given.
                    if(listener == null)return;
                    List<ColumnListModel> columnListModels = new ArrayList<>();
                    columnListModels.add(columnListModel);
                    listener.onGetCourseData(columnListModels, isAdd);
                }

                @Override
                public void onFailure(int i, String s) {
                    MBALoadingDialog.hideProgressDislog();
                }
            });
        } else {
            MBALoadingDialog.showProgressDialog(activity);
            // Column branch: the response's getData() holds sub-columns, and each one adds its
            // materials and then its own task, so the list runs column by column with each task
            // after its column's materials.
            BeanContext.getBean(CourseService.class).getColumnCourseWithTaskAndStudy(mCid, new MBAUICallback<ColumnListModel>() {
                @Override
                public void onSuccess(Boolean success, ColumnListModel columnListModel) {
                    MBALoadingDialog.hideProgressDislog();
                    boolean isAdd = false;
                    List<ColumnListModel> columnListModels = new ArrayList<>();
                    for (ColumnListModel entity : columnListModel.getData()) {
                        columnListModels.add(entity);
                        for (MaterialListModel model : entity.getMaterial_list()) {
                            convertStudyMaterialModel(model);
                            isAdd = true;
                        }
                        joinTask(entity);
                    }
                    if(listener == null)return;
                    listener.onGetCourseData(columnListModels, isAdd);
                }

                @Override
                public void onFailure(int i, String s) {
                    MBALoadingDialog.hideProgressDislog();
                }
            });
        }
    }

    /**
     * Turns one material into a plan entry; the item id comes from the course id or the column id,
     * chosen with the same decoded constant as isCourse.
     */
    private void convertStudyMaterialModel(MaterialListModel materialListModel) {
        StudyMaterialModel model = new StudyMaterialModel();
        model.setItem_type(mCType);
        if (TextUtils.equals(mCType, StringFog.decrypt(new byte[]{}, new byte[]{})))
        {
            model.setItem_id(materialListModel.getCourseId());
        } else {
            model.setItem_id(materialListModel.getColumnId());
        }

        model.setMaterial_title(materialListModel.getTitle());
        model.setMaterial_id(materialListModel.getId());
        // The time split reads this value with Long.parseLong and adds it to a seconds budget, so
        // it must be a whole number of seconds.
        model.setMaterial_time(materialListModel.getTotal_time()); //素材总时长
        model.setParentTitle(mcourseTitle);
        model.setParentLogo(mCourseLogo);
        studyMaterialModels.add(model);
    }

    //按素材个数分配
    private List<StudyMaterialModel> spliteMaterialList(List<StudyMaterialModel> list, long num, boolean useTask) {
        // Fills one day by taking entries from the head of list and removing them, so the next
        // call goes on from where this one stopped. Tasks never count toward num and are removed
        // even when useTask is false, which drops them. Example: num=2 and list [m1,m2,t1,m3]
        // returns [m1,m2,t1] and leaves [m3], because the check runs only when the next material
        // is reached.
        List<StudyMaterialModel> tmpSplitList = new ArrayList<>();
        int count = 0;
        Iterator<StudyMaterialModel> iterator = list.iterator();
        boolean isRemove;

        // Iterator.remove is used because the list is changed while it is being walked; removing
        // through the list itself would throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            isRemove = false;
            StudyMaterialModel model = iterator.next();
            if (model.isTask()) {
                if (useTask) {
                    tmpSplitList.add(model);
                }
                isRemove = true;
            } else {
                if (count >= num) {
                    return tmpSplitList;
                }
                tmpSplitList.add(model);
                count++;
                isRemove = true;
            }
            if (isRemove) {
                iterator.remove();
            }
        }
        return tmpSplitList;
    }

    //按时长分配
    private List<StudyMaterialModel> spliteMaterialTimeList(List<StudyMaterialModel> list, long num, boolean useTask) {
        // Same head-taking rule as spliteMaterialList, but the budget is num hours converted to
        // seconds. A material is added while the running total is still under the budget, so a day
        // can go over it with its last material. Example: num=1 gives 3600; times 3000, 1200 and
        // 500 add the first two (total 4200) and leave 500 for the next day.
        List<StudyMaterialModel> tmpSplitList = new ArrayList<>();
        int count = 0;
        Iterator<StudyMaterialModel> iterator = list.iterator();
        boolean isRemove;
        long confTimeSeconds = num * 60L * 60L; //分配时间 单位秒

        while (iterator.hasNext()) {
            isRemove = false;
            StudyMaterialModel model = iterator.next();
            if (model.isTask()) {
                if (useTask) {
                    tmpSplitList.add(model);
                }
                isRemove = true;
            } else {
                if (count >= confTimeSeconds) {
                    return tmpSplitList;
                }
                tmpSplitList.add(model);
                // A non-numeric or null material_time makes Long.parseLong throw, and the
                // exception passes out through buildPlanContent's throws clause.
                long min = Long.parseLong(model.getMaterial_time());
                count += min;
                isRemove = true;
            }
            if (isRemove) {
                iterator.remove();
            }
        }
        return tmpSplitList;
    }

    /**
     * Finds the WeekMdel whose id equals the index from getDayOfWeek (Sunday is 0); the first
     * match wins, and a day with no entry counts as a rest day.
     */
    private boolean getWeekDayStatus(List<StudyConfigModel.WeekMdel> weekMdelList, int dayOfWeek) {
        for (int i = 0; i < weekMdelList.size(); i++) {
            if (weekMdelList.get(i).getId() == dayOfWeek) {
                return weekMdelList.get(i).isStudy();
            }
        }
        return false;
    }

    /**
     * Scans backward for the last study day and returns an empty placeholder with an empty
     * material list when none exists, so a caller can read its list without a null check.
     */
    private static LocalPlanMaterialModel getLastStudyModel(List<LocalPlanMaterialModel> list) {
        for (int index = list.size() - 1; index >= 0; index--) {
            if (list.get(index).isStudy()) {
                return list.get(index);
            }
        }
        LocalPlanMaterialModel localPlanMaterialModel = new LocalPlanMaterialModel();
        localPlanMaterialModel.setMaterialList(new ArrayList<StudyMaterialModel>());
        return localPlanMaterialModel;
    }

    /**
     * Returns the merged plan: the new days produced from studyMaterialModels, combined with the
     * stored plan for the config's planId.
     */
    public List<LocalPlanMaterialModel> buildPlanContent() throws Exception {
        List<LocalPlanMaterialModel> localPlanMaterialModels = new ArrayList<>();

        StudyConfigModel studyConfigModel = StudyConfigModel.get(configId);
        if (studyConfigModel == null) {
            // No config for configId gives an empty plan without touching the stored plan.
            return localPlanMaterialModels;
        }

        String startPlanDate = studyConfigModel.getPlanStartDate();
        // Allocation type 0 splits by material count; any other value splits by hours.
        int copyLengthIndex = studyConfigModel.getAllocationType();

        long confNum = studyConfigModel.getStudyNum();
        List<StudyConfigModel.WeekMdel> weekMdelList = studyConfigModel.getWeekMdels();
        boolean useTask = studyConfigModel.getUseTask(); //是否分配作业
        boolean custom = studyConfigModel.getCustom(); //是否自定义
        CustomDetailEntity entity = studyConfigModel.getCustom_detail();

        // Narrowing happens before removeOriginData, so only the selected materials are taken out
        // of the stored plan and then placed again.
        if (custom && entity != null)
            changeStudyMaterialModel(entity);

        // The calendar starts on the plan start date and moves forward one day per loop pass,
        // whether that day is a study day or a rest day.
        Date date = DateFormatUtis.stringToDate(startPlanDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Removing these materials from the stored plan first keeps combineList from placing the
        // same material on two days; this call also saves the stored plan.
        removeOriginData(studyConfigModel.getPlanId(), studyMaterialModels);
        // The split methods consume this copy, so studyMaterialModels itself keeps the full list.
        List<StudyMaterialModel> tmpMaterialList = new ArrayList<>(studyMaterialModels);
        // Runs until every entry has been placed; rest days still add a day with an empty list, so
        // the dates stay continuous.
        while (tmpMaterialList.size() > 0) {
            LocalPlanMaterialModel localPlanMaterialModel = new LocalPlanMaterialModel();

            int dayOfWeek = getDayOfWeek(calendar);
            boolean study = getWeekDayStatus(weekMdelList, dayOfWeek);
            String dateStr = DateFormatUtis.dateToStrig(calendar.getTime());
            localPlanMaterialModel.setDateTime(dateStr);
            if (study) {
                List<StudyMaterialModel> splitList = null;
                if (copyLengthIndex == 0)//素材数量
                {
                    splitList = spliteMaterialList(tmpMaterialList, confNum, useTask);
                } else {
                    splitList = spliteMaterialTimeList(tmpMaterialList, confNum, useTask);
                }
                localPlanMaterialModel.setMaterialList(splitList);
            } else {
                localPlanMaterialModel.setMaterialList(new ArrayList<StudyMaterialModel>());
            }
            localPlanMaterialModels.add(localPlanMaterialModel);
            calendar.add(Calendar.DATE, 1);
        }


        //和原计划拼接
        List<LocalPlanMaterialModel> templatePlanMaterialList = null;
        // The stored plan is read again after removeOriginData saved it, so the template no longer
        // holds the materials being placed again.
        StudyPlanModel remoteResult = StudyPlanModel.get(Long.parseLong(studyConfigModel.getPlanId()));
        templatePlanMaterialList = remoteResult.getLoacalMaterialList();
        return combineList(localPlanMaterialModels, templatePlanMaterialList);
    }

    //只保留自定义选中的素材和作业
    private void changeStudyMaterialModel(CustomDetailEntity entity) {
        // Keeps an entry if its material_id is in either the materials list or the tasks list;
        // since task entries carry the task cid as material_id, a task is kept only when its cid
        // was selected.
        List<String> materials = entity.getMaterials();
        List<String> tasks = entity.getTasks();
        Iterator<StudyMaterialModel> iterator = studyMaterialModels.iterator();
        while (iterator.hasNext()) {
            StudyMaterialModel model = iterator.next();
            if (!materials.contains(model.getMaterial_id()) && !tasks.contains(model.getMaterial_id())) {
                iterator.remove();
            }
        }
    }

    /**
     * Does nothing when planId is empty, the plan is missing or it has no day list. Matching
     * materials are removed from every day, while the days themselves stay even if they become
     * empty, and the plan is saved at the end.
     */
    private static void removeOriginData(String planId, List<StudyMaterialModel> studyMaterialModels) {
        if (TextUtils.isEmpty(planId)) return;
        StudyPlanModel model = StudyPlanModel.get(Long.parseLong(planId));
        if (model == null) return;
        List<LocalPlanMaterialModel> localPlanMaterialModels = model.getLoacalMaterialList();
        if (localPlanMaterialModels == null) return;
        for (LocalPlanMaterialModel localPlanMaterialModel : localPlanMaterialModels) {
            Iterator<StudyMaterialModel> iterator = localPlanMaterialModel.getMaterialList().iterator();
            while (iterator.hasNext()) {
                StudyMaterialModel localModel = iterator.next();
                for (StudyMaterialModel materialModel : studyMaterialModels) {
                    // Matching is by material_id only, so a task entry (whose id is its cid) and a
                    // material with the same id are treated alike.
                    if (TextUtils.equals(materialModel.getMaterial_id(), localModel.getMaterial_id())) {
                        iterator.remove();
                    }
                }
            }
        }
        StudyPlanModel.save(model);
    }

    /**
     * Merges the new days (copyList) with the stored days (second list), both in date order, into
     * one list. If either list is empty the other is returned as it is.
     */
    private List<LocalPlanMaterialModel> combineList(List<LocalPlanMaterialModel> copyList, List<LocalPlanMaterialModel> localPlanMaterialModels) throws Exception {
        List<LocalPlanMaterialModel> resultList = new ArrayList<>();

        if (localPlanMaterialModels.isEmpty()) {
            return copyList;
        }

        if (copyList.isEmpty()) {
            return localPlanMaterialModels;
        }

        int mCopyCount = 0, mClickCount = 0;
        // Walks both lists by date: an earlier stored day is added alone, an earlier new day is
        // added alone, and on the same date the stored day's list is extended with the new day's
        // materials and both indexes move on. Example: stored [d1,d2,d3] and new [d2,d4] give [d1,
        // d2 merged, d3, d4]; the loop ends when d3 uses up the stored list and d4 is added after
        // it.
        while (mCopyCount == 0 || mCopyCount != localPlanMaterialModels.size()) {
            // Once every new day is placed, the stored days still left are added after them
            // unchanged.
            if (mClickCount != 0 && mClickCount == copyList.size()) {
                resultList.addAll(localPlanMaterialModels.subList(mCopyCount, localPlanMaterialModels.size()));
                return resultList;
            }
            if (mCopyCount == localPlanMaterialModels.size() && mClickCount == copyList.size()) {
                return resultList;
            }

            String remoteTime = localPlanMaterialModels.get(mCopyCount).getDateTime();
            String currentTime = copyList.get(mClickCount).getDateTime();
            long tempTime = DateFormatUtis.stringToDate(remoteTime).getTime();
            long localTime = DateFormatUtis.stringToDate(currentTime).getTime();

            if (tempTime < localTime) {
                resultList.add(localPlanMaterialModels.get(mCopyCount));
                mCopyCount++;
                continue;
            } else if (tempTime == localTime) {
                List<StudyMaterialModel> combine = new ArrayList<>();
                LocalPlanMaterialModel combineModel = localPlanMaterialModels.get(mCopyCount);
                combine.addAll(combineModel.getMaterialList());
                combine.addAll(copyList.get(mClickCount).getMaterialList());
                combineModel.setMaterialList(combine);
                resultList.add(combineModel);
                mCopyCount++;
            } else {
                resultList.add(copyList.get(mClickCount));
            }
            //时间相等,已经放进列表了,只增加索引
            mClickCount++;
        }

        // Happens only when every stored day came before the first new day: empty days are added
        // for each date strictly between them. Example: stored ending on day 3 and new days
        // starting on day 6 add days 4 and 5. mCopyCount is stepped back because the loop left it
        // one past the last stored day.
        if (mClickCount == 0) {
            mCopyCount = mCopyCount - 1;
            String remoteTime = localPlanMaterialModels.get(mCopyCount).getDateTime();
            String startAddTime = copyList.get(0).getDateTime();
            long remoteLong = DateFormatUtis.getTimeLong(remoteTime);
            long startLimit = DateFormatUtis.getTimeLong(startAddTime);
            // 24 * 60 * 60 * 1000 is one day in milliseconds (86,400,000), which still fits in an
            // int before it is added to the long.
            while (remoteLong + 24 * 60 * 60 * 1000 < startLimit) {
                remoteLong = remoteLong + 24 * 60 * 60 * 1000;
                LocalPlanMaterialModel last = new LocalPlanMaterialModel();
                String dateTime = DateFormatUtis.parseTime1(remoteLong);
                last.setDateTime(dateTime);
                resultList.add(last);
            }
        }
        resultList.addAll(copyList.subList(mClickCount, copyList.size()));
        return resultList;
    }


    //将该日改为学习，后续素材前移
    public static List<LocalPlanMaterialModel> restToStudy(List<LocalPlanMaterialModel> templatePlanMaterialList, int position) {
        // Clones of the study days from position onward are collected before the second loop
        // replaces those days' material lists, so the queue holds the lists as they were.
        List<LocalPlanMaterialModel> tempList = new ArrayList<>();
        for (int i = position; i < templatePlanMaterialList.size(); i++) {
            if (templatePlanMaterialList.get(i).isStudy()) {
                tempList.add((LocalPlanMaterialModel) templatePlanMaterialList.get(i).clone());
            }
        }

        // Gives the queued lists in order to position and to each later study day, so every study
        // day's materials move one study slot earlier. Once the queue is empty, getTopData returns
        // empty lists, which clears the remaining study days. Example: [rest, A, B] becomes [A, B,
        // empty].
        for (int i = position; i < templatePlanMaterialList.size(); i++) {
            if (i == position || templatePlanMaterialList.get(i).isStudy()) {
                LocalPlanMaterialModel def = getTopData(tempList);
                templatePlanMaterialList.get(i).setMaterialList(def.getMaterialList());
            }
        }

        // Drops the final day whatever it holds; a list with no days makes this remove(-1) throw.
        templatePlanMaterialList.remove(templatePlanMaterialList.size() - 1);
        return templatePlanMaterialList;
    }

    public static List<LocalPlanMaterialModel> removeLastEmptyList(List<LocalPlanMaterialModel> templatePlanMaterialList) {
        // Walks back from the end and removes days with empty material lists until it finds one
        // with materials; a list of only empty days ends up empty. The list passed in is changed
        // and returned.
        ListIterator<LocalPlanMaterialModel> iterator = templatePlanMaterialList.listIterator(templatePlanMaterialList.size());
        while (iterator.hasPrevious()) {
            LocalPlanMaterialModel current = iterator.previous();
            if (current.getMaterialList().isEmpty()) {
                iterator.remove();
            } else {
                return templatePlanMaterialList;
            }
        }
        return templatePlanMaterialList;
    }

    //将该日改为休息，后续素材顺延
    public static List<LocalPlanMaterialModel> studyToRest(List<LocalPlanMaterialModel> templatePlanMaterialList, int position) {
        // Clones of the study days from position onward are taken first, including position itself
        // when it is a study day, because the loop below replaces those lists.
        List<LocalPlanMaterialModel> tempList = new ArrayList<>();
        for (int i = position; i < templatePlanMaterialList.size(); i++) {
            if (templatePlanMaterialList.get(i).isStudy()) {
                tempList.add((LocalPlanMaterialModel) templatePlanMaterialList.get(i).clone());
            }
        }

        // An extra empty day is added when the last day has materials, so the last queued list has
        // a day to move into.
        templatePlanMaterialList = appendLastItemData(templatePlanMaterialList);
        // From the day after position, each study day and the final day get the next queued list,
        // so materials move one study slot later. Example: [A, B] with both as study days becomes
        // [empty, A, B].
        for (int i = position + 1; i < templatePlanMaterialList.size(); i++) {
            if (templatePlanMaterialList.get(i).isStudy() || i == templatePlanMaterialList.size() - 1) {
                LocalPlanMaterialModel def = getTopData(tempList);
                templatePlanMaterialList.get(i).setMaterialList(def.getMaterialList());
            }
        }

        List<StudyMaterialModel> nullList = new ArrayList<>();
        // Clears position only after the shift, because its list was the first one queued.
        templatePlanMaterialList.get(position).setMaterialList(nullList);
        return templatePlanMaterialList;
    }

    /**
     * Changes and returns the list it is given: a null or empty list and a list whose last day is
     * already empty come back unchanged; otherwise one empty day dated the day after the last is
     * added.
     */
    public static List<LocalPlanMaterialModel> appendLastItemData(List<LocalPlanMaterialModel> localPlanMaterialModelList) {
        if (localPlanMaterialModelList != null && !localPlanMaterialModelList.isEmpty()) {
            LocalPlanMaterialModel lastModelItem = localPlanMaterialModelList.get(localPlanMaterialModelList.size() - 1);
            if (lastModelItem.getMaterialList().isEmpty()) return localPlanMaterialModelList;
            Date time = DateFormatUtis.stringToDate(lastModelItem.getDateTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);
            calendar.add(Calendar.DATE, 1);
            LocalPlanMaterialModel lastModel = new LocalPlanMaterialModel();
            lastModel.setDateTime(DateFormatUtis.dateToStrig(calendar.getTime()));
            lastModel.setMaterialList(new ArrayList<StudyMaterialModel>());
            localPlanMaterialModelList.add(lastModel);
        }
        return localPlanMaterialModelList;
    }

    //返回星期索引，周日为0
    private int getDayOfWeek(Calendar calendar) {
        // Maps Calendar's day constants to 0 to 6 starting with Sunday, the id scheme
        // getWeekDayStatus compares against; Calendar only gives those seven values, so -1 is not
        // returned for them.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                return 1 - 1;
            case Calendar.MONDAY:
                return 2 - 1;
            case Calendar.TUESDAY:
                return 3 - 1;
            case Calendar.WEDNESDAY:
                return 4 - 1;
            case Calendar.THURSDAY:
                return 5 - 1;
            case Calendar.FRIDAY:
                return 6 - 1;
            case Calendar.SATURDAY:
                return 7 - 1;
        }
        return -1;
    }


    /**
     * Removes and returns the first queued day; the loop body runs at most once. An empty queue
     * gives a new day with an empty list, which is how the shift methods clear days after the
     * queue runs out.
     */
    private static LocalPlanMaterialModel getTopData(List<LocalPlanMaterialModel> tempList) {
        for (Iterator<LocalPlanMaterialModel> iter = tempList.iterator(); iter.hasNext(); ) {
            LocalPlanMaterialModel model = iter.next();
            iter.remove(); //Remove首个元素
            return model;
        }
        LocalPlanMaterialModel localPlanMaterialModel = new LocalPlanMaterialModel();
        localPlanMaterialModel.setMaterialList(new ArrayList<StudyMaterialModel>());
        return localPlanMaterialModel;
    }


    /**
     * Reads a bundled asset, joining its lines with no separator, and parses the text as a JSON
     * list of strings; on IOException it prints the stack trace and parses whatever was read
     * before the error.
     */
    public static List<String> getCourseColorList() {
        AssetManager assetManager = MBAContextManager.getInstance().getApplication().getAssets();
        BufferedReader bf = null;
        StringBuilder content = new StringBuilder();
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(StringFog.decrypt(new byte[]{}, new byte[]{}))));
            String line;
            while ((line = bf.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return MBAJsonUtils.jsonToList(content.toString(), String.class);
    }

    /**
     * Returns null for null input. Otherwise it copies the remote fields and makes one local day
     * per remote day entry, keeping that entry's day string and material list.
     */
    public static StudyPlanModel convertPlanDetail(RemotePlanDetailModel result) {
        if (result != null) {
            StudyPlanModel studyPlanModel = new StudyPlanModel();
            studyPlanModel.setPlan_title(result.getPlan_title());
            studyPlanModel.setDescription(result.getPlan_description());
            studyPlanModel.setPlan_course(result.getPlan_course());
            studyPlanModel.setMembers(String.valueOf(result.getMembers()));
            studyPlanModel.setPlan_id(result.getPlan_id());
            studyPlanModel.setPlan_type(result.getPlan_type());
            studyPlanModel.setClassId(result.getClass_id());
            studyPlanModel.setImage(result.getPlan_image());
            studyPlanModel.setState(result.getState());
            // The 1000L factor makes the product long before it is formatted by parseTime3.
            long time = result.getUpdatetime() * 1000L;
            studyPlanModel.setCreateTime(DateFormatUtis.parseTime3(time));
            //处理plan
            List<LocalPlanMaterialModel> list = new ArrayList<>();
            for (RemotePlanDetailModel.PlanMaterialBean bean : result.getPlan_material()) {
                LocalPlanMaterialModel localPlanMaterialModel = new LocalPlanMaterialModel();
                localPlanMaterialModel.setDateTime(bean.getDay());
                localPlanMaterialModel.setMaterialList(bean.getMaterials());
                list.add(localPlanMaterialModel);
            }
            studyPlanModel.setLoacalMaterialList(list);
            return studyPlanModel;
        }
        return null;
    }

    /**
     * Builds the selection that changeStudyMaterialModel keeps later. A column that is null or has
     * no material list is skipped entirely, task included; a column's task cid is added only when
     * it is marked for homework and useTask is true.
     */
    public CustomDetailEntity setCustomDetail(List<ColumnListModel> list, boolean useTask) {
        List<String> materials = new ArrayList<>();
        List<String> tasks = new ArrayList<>();
        for (ColumnListModel model : list) {
            if (model != null && model.getMaterial_list() != null) {
                if (model.isSelectHomework() && useTask) {
                    tasks.add(model.getTask_info().getCid());
                }
                for (MaterialListModel materialListModel : model.getMaterial_list()) {
                    if (materialListModel.isSelect()) {
                        materials.add(materialListModel.getId());
                    }
                }
            }
        }
        CustomDetailEntity entity = new CustomDetailEntity();
        entity.setMaterials(materials);
        entity.setTasks(tasks);
        return entity;
    }


    /**
     * Builds the request map and sends it with StudyService.commitPlan, giving the result to
     * listener. A plan id is sent only for plans that are not local, using new_plan_id when it is
     * set and plan_id otherwise.
     */
    public static void commitPlanData(final StudyPlanModel studyPlanModel, String planName, MBAUICallback<JSONObject> listener) {
        boolean hasPlanId = !studyPlanModel.getIsLocal();

        Map<String, Object> params = new HashMap<>();
        if (hasPlanId) {
            if (TextUtils.isEmpty(studyPlanModel.getNew_plan_id())) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyPlanModel.getPlan_id());
            } else {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyPlanModel.getNew_plan_id());
            }
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyPlanModel.getPlan_title());

        if (!TextUtils.isEmpty(studyPlanModel.getDescription())) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyPlanModel.getDescription());
        }
        if (!TextUtils.isEmpty(studyPlanModel.getClassId())) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyPlanModel.getClassId());
        }

        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), planName);

        // The start date is the first day's date, so the plan must have at least one day.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyPlanModel.getLoacalMaterialList().get(0).getDateTime());

        if (!TextUtils.isEmpty(studyPlanModel.getImage())) {
            // The image is attached only when its path names an existing file; otherwise it is
            // left out.
            File file = new File(studyPlanModel.getImage());
            if (file.exists()) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), file);
            }
        }

        List<StudyCourseModel> course_list = studyPlanModel.getPlan_course();
        JSONArray courseArray = new JSONArray();
        for (StudyCourseModel model : course_list) {
            JSONObject course = new JSONObject();
            // Each course's settings come from the StudyConfigModel stored under the plan id, a
            // decoded separator and the course's item id.
            StudyConfigModel studyConfigModel = StudyConfigModel.get(studyPlanModel.getPlan_id() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getItem_id());
            course.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getItem_type());
            // Integer.valueOf throws when an item id is not numeric, and the request is then not
            // sent.
            course.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(model.getItem_id()));
            course.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyConfigModel.getPlanStartDate());
            course.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyConfigModel.type());
            course.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyConfigModel.getStudyNum());
            course.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyConfigModel.studyDays());
            course.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyConfigModel.getUseTask() ? 1 : 0);
            course.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyConfigModel.getCustom() ? 1 : 0);
            if (studyConfigModel.getCustom()) //custom = 1 才有 custom_detail字段
            {
                CustomDetailEntity customDetailEntity = studyConfigModel.getCustom_detail();
                if (customDetailEntity != null) {
                    course.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.toJSONObject(MBAJsonUtils.objectToString(customDetailEntity)));
                }
            }
            courseArray.add(course);
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseArray.toJSONString());

        JSONArray material_list = new JSONArray();
        // Each day is sent with a flag chosen by whether its material list is empty, its date, and
        // its entries; tasks are sent by their task cid and materials by material id, and null
        // entries are skipped.
        for (LocalPlanMaterialModel model : studyPlanModel.getLoacalMaterialList()) {
            List<StudyMaterialModel> studyMaterialModels = model.getMaterialList();

            JSONObject jsonObjectArr = new JSONObject();
            jsonObjectArr.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyMaterialModels.isEmpty() ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
            jsonObjectArr.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getDateTime());
            JSONArray subMaterialArray = new JSONArray();
            for (StudyMaterialModel subModel : model.getMaterialList()) {
                if (subModel != null) {
                    JSONObject subObj = new JSONObject();
                    subObj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), subModel.getItem_type());
                    subObj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), subModel.getItem_id());
                    if (subModel.isTask()) {
                        subObj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        subObj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), subModel.getTaskModel().getCid());
                    } else {
                        subObj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), subModel.getMaterial_id());
                    }
                    subMaterialArray.add(subObj);
                }
                jsonObjectArr.put(StringFog.decrypt(new byte[]{}, new byte[]{}), subMaterialArray);
            }
            material_list.add(jsonObjectArr);
        }
        // Both the course array and the day array go into the map as JSON strings, not as nested
        // objects.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), material_list.toJSONString());
        BeanContext.getBean(StudyService.class).commitPlan(params, listener);
    }
}
