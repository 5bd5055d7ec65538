/*
 * Plain holder for a rank: an int id, a name and a color stored as an int. It is used by
 * LiveUserInfoModel.ru_user_rank and LiveRoomConfigModel.rank_list.
 */
package com.garvirel.android.modules.livestreaming.app.model;

public class LiveRankModel {
    /**
     * rank_id : 1
     * rank_name : 婴儿
     * color : 0
     */

    private int rank_id;
    private String rank_name;
    private int color;

    public int getColor() {
        return color;
    }

    public int getRank_id() {
        return rank_id;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRank_id(int rank_id) {
        this.rank_id = rank_id;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }
}
