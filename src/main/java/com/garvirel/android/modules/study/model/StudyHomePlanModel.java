/*
 * Groups a list of finished materials, a list of RemotePlanModel entries and a status string. The
 * getters return the stored lists themselves rather than copies, and the setters accept null.
 */
package com.garvirel.android.modules.study.model;

import java.util.List;

public class StudyHomePlanModel {

    /**
     * 已完成内容
     */
    private List<FinishMaterialModel> finish_list;

    /**
     * 今日任务
     */
    private List<RemotePlanModel> plan_list;

    /***
     * 今日状态
     */
    private String today_status;

    public List<FinishMaterialModel> getFinish_list() {
        return finish_list;
    }

    public List<RemotePlanModel> getPlan_list() {
        return plan_list;
    }

    public String getToday_status() {
        return today_status;
    }

    /**
     * Replaces the whole list; nothing is merged with the previous one.
     */
    public void setFinish_list(List<FinishMaterialModel> finish_list) {
        this.finish_list = finish_list;
    }

    public void setPlan_list(List<RemotePlanModel> plan_list) {
        this.plan_list = plan_list;
    }

    public void setToday_status(String today_status) {
        this.today_status = today_status;
    }
}
