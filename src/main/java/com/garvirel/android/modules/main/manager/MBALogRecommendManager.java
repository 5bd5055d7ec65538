/*
 * Collects recommendation exposure and click events locally and uploads them in batches. initModel
 * builds a LogRecommendModel from an item id, its type and the login state. exposeModel and
 * clickModel stamp the behavior type and store the model through the DAO from DaoManager.
 * recordToServer sends every stored row as one JSON string and then deletes the list it read;
 * clear drops the rows without sending.
 */
package com.garvirel.android.modules.main.manager;

import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.LogRecommendModel;
import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.List;

/**
 * 推荐日志：列表条目的曝光与点击先存入数据库，recordToServer时一并上报并删除
 */
public class MBALogRecommendManager {

    /**
     * Behavior-type values written into each stored row.
     */
    private static final String BHV_EXPOSE = "expose";
    private static final String BHV_CLICK = "click";

    /**
     * 条目的类型
     */
    public enum LogRecommendModelDBType {
        Wiki,
        Wikiaudio,
        News,
        Ebook,
        KnowledgePoint,
        Ke
    }

    /**
     * 生成一条日志
     *
     * @param id    条目的ID
     * @param type  条目的类型
     * @param model 条目本身
     */
    public static LogRecommendModel initModel(String id, LogRecommendModelDBType type, Object model) {
        LogRecommendModel logModel = new LogRecommendModel();
        logModel.setItemId(id);
        logModel.setItemType(type.name());
        // isRegister is "1" or "0" by login state; the user id is filled only when logged in with
        // user info available, so a guest row has none.
        boolean isLogin = MBAAccountHelper.isLogin();
        logModel.setIsRegister(isLogin ? "1" : "0");
        if (isLogin && MBAAccountHelper.getUserInfo2() != null) {
            logModel.setUserId(MBAAccountHelper.getUserInfo2().getUsername());
        }
        // Always "0" for rows built here.
        logModel.setMyAddisRecord("0");
        return logModel;
    }

    /**
     * 课程条目的日志
     */
    public static LogRecommendModel initModelWithKeModel(KeHotRecommendModel.DataEntity model) {
        // Uses the course's cid as the item id, with type Ke.
        return initModel(model.getCid(), LogRecommendModelDBType.Ke, model);
    }

    /**
     * 记录曝光
     */
    public static void exposeModel(LogRecommendModel model) {
        record(model, BHV_EXPOSE);
    }

    /**
     * 记录点击
     */
    public static void clickModel(LogRecommendModel model) {
        record(model, BHV_CLICK);
    }

    private static void record(LogRecommendModel model, String bhvType) {
        // A null model or a null item id is dropped without being stored.
        if (model == null || model.getItemId() == null) {
            return;
        }
        // The type is set on the caller's model object itself, then that object is stored.
        model.setBhvType(bhvType);
        DaoManager.getLogRecommendDao().insertModel(model);
    }

    /**
     * 上报数据库中的日志，上报后删除
     */
    public static void recordToServer() {
        // Nothing is sent when the table is empty; afterwards only the rows in this list are
        // deleted, so rows stored meanwhile wait for the next call.
        List<LogRecommendModel> list = DaoManager.getLogRecommendDao().queryList();
        if (list == null || list.isEmpty()) {
            return;
        }
        MBALogUrlManager.Action_recommentApiAddBhvWithData(MBAJsonUtils.objectToString(list));
        DaoManager.getLogRecommendDao().deleteList(list);
    }

    /**
     * 清空日志
     */
    public static void clear() {
        DaoManager.getLogRecommendDao().deleteAll();
    }
}
