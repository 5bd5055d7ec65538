/*
 * Gathers the data for one welfare page: five content lists, a list of project models, a VIP flag
 * and two voucher lists. Each setter stores the given list reference and each getter returns it,
 * so callers share and can change the same list. No field gets a default value, so any unset list
 * stays null and the flag stays false until setVip runs.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.android.modules.document.app.model.DailyLearn;
import com.garvirel.android.modules.document.app.model.DailyVip;
import com.garvirel.android.modules.document.app.model.GrowUp;
import com.garvirel.android.modules.document.app.model.NewsCourse;
import com.garvirel.android.modules.document.app.model.VipFree;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.ProjectModel;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class WelfareitemModel extends MBAMulModel {
    /**
     * "daily_vip":[...],"daily_learn":[...],"vip_free":[...],"grow_up":[...],"news_course":[...]
     */
    /**
     * 今日新品
     */
    private List<DailyVip> daily_vip;
    /**
     * 今日学习
     */
    private List<DailyLearn> daily_learn;
    /**
     * VIP限免课
     */
    private List<VipFree> vip_free;
    /**
     * 专业成长
     */
    private List<GrowUp> grow_up;
    /**
     * 新闻联播
     */
    private List<NewsCourse> news_course;

    public List<DailyVip> getDaily_vip() {
        return daily_vip;
    }

    public void setDaily_vip(List<DailyVip> daily_vip) {
        this.daily_vip = daily_vip;
    }

    public List<DailyLearn> getDaily_learn() {
        return daily_learn;
    }

    public void setDaily_learn(List<DailyLearn> daily_learn) {
        this.daily_learn = daily_learn;
    }

    public List<VipFree> getVip_free() {
        return vip_free;
    }

    public void setVip_free(List<VipFree> vip_free) {
        this.vip_free = vip_free;
    }

    public List<GrowUp> getGrow_up() {
        return grow_up;
    }

    public void setGrow_up(List<GrowUp> grow_up) {
        this.grow_up = grow_up;
    }

    public List<NewsCourse> getNews_course() {
        return news_course;
    }

    public void setNews_course(List<NewsCourse> news_course) {
        this.news_course = news_course;
    }

    public List<ProjectModel> getProjectModels() {
        return projectModels;
    }

    public void setProjectModels(List<ProjectModel> projectModels) {
        this.projectModels = projectModels;
    }

    /**
     * Sits outside the five keyed lists described above; it is only filled through
     * setProjectModels.
     */
    private List<ProjectModel> projectModels;

    public boolean isVip() {
        return isVip;
    }

    /**
     * Under JavaBeans naming, the isVip/setVip pair exposes a property called vip, not isVip, even
     * though the field itself is named isVip.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * 是否是vip
     */
    private boolean isVip;

    public List<MBAVoucherItemModel> getVipVouchers() {
        return vipVouchers;
    }

    public void setVipVouchers(List<MBAVoucherItemModel> vipVouchers) {
        this.vipVouchers = vipVouchers;
    }

    public List<MBAVoucherItemModel> getNewVouchers() {
        return NewVouchers;
    }

    public void setNewVouchers(List<MBAVoucherItemModel> newVouchers) {
        // The field is spelled NewVouchers with a capital letter, while its accessors use
        // newVouchers, so the field name and the bean property name differ.
        NewVouchers = newVouchers;
    }

    /**
     * Two voucher lists kept apart; nothing in this class ties either one to the isVip flag.
     */
    private List<MBAVoucherItemModel> vipVouchers;
    private List<MBAVoucherItemModel> NewVouchers;
}
