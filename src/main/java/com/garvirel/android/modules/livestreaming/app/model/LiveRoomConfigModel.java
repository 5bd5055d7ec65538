/*
 * Holds a room's configuration: master_ru_id, a video size, a layout setting, the layout currently
 * in use, a catalogue of available layouts, and lists of admins, guests and ranks.
 * layoutCurrent.number takes values like LiveLocationModel.number in layout; in the sample,
 * layout_current has number 2 and layout contains an entry numbered 2. Nothing here links the two
 * or checks that a match exists. Every field is a plain value, so an unset list is null, not
 * empty.
 */
package com.garvirel.android.modules.livestreaming.app.model;

import java.util.List;

public class LiveRoomConfigModel {
    /**
     * master_ru_id : 145
     * video_config : {"width":"100","height":"255"}
     * layout_config : {"type":1,"autoIncrease":1}
     * layout_current : {"type":1,"number":2}
     * layout : [{"number":1,"data":[[{"x_axis":"0","y_axis":"0","width":"1","height":"1","alpha":"100","render_mode":1}]]},{"number":2,"data":[[{"x_axis":"0","y_axis":"0","width":"1","height":"1","alpha":"100","render_mode":1,"zOrder":1}],[{"x_axis":"0","y_axis":"0.5","width":"1","height":"1","alpha":"100","render_mode":1},{"x_axis":"0","y_axis":"0","width":"1","height":"1","alpha":"100","render_mode":1,"zOrder":1}]]},{"number":3,"data":[[{"x_axis":"0","y_axis":"0","width":"1","height":"1","alpha":"100","render_mode":1}],[{"x_axis":"0.5","y_axis":"0","width":"0.5","height":"0.5","alpha":"100","render_mode":1},{"x_axis":"0","y_axis":"0","width":"0.5","height":"0.5","alpha":"100","render_mode":1}],[{"x_axis":"0.5","y_axis":"0.5","width":"0.5","height":"0.5","alpha":"100","render_mode":1},{"x_axis":"0","y_axis":"0.5","width":"0.5","height":"0.5","alpha":"100","render_mode":1}]]},{"number":4,"data":[[{"x_axis":"0","y_axis":"0","width":"1","height":"1","alpha":"100","render_mode":1}],[{"x_axis":"0","y_axis":"0.5","width":"0.5","height":"0.5","alpha":"100","render_mode":1},{"x_axis":"0.5","y_axis":"0","width":"0.5","height":"0.5","alpha":"100","render_mode":1},{"x_axis":"0","y_axis":"0","width":"0.5","height":"0.5","alpha":"100","render_mode":1},{"x_axis":"0.5","y_axis":"0.5","width":"0.5","height":"0.5","alpha":"100","render_mode":1}]]},{"number":5,"data":[[{"x_axis":"0","y_axis":"0","width":"1","height":"1","alpha":"100","render_mode":1}],[{"x_axis":"0","y_axis":"0.66","width":"0.33","height":"0.33","alpha":"100","render_mode":1},{"x_axis":"0.33","y_axis":"0.66","width":"0.33","height":"0.33","alpha":"100","render_mode":1},{"x_axis":"0.66","y_axis":"0.66","width":"0.33","height":"0.33","alpha":"100","render_mode":1},{"x_axis":"0","y_axis":"0","width":"0.5","height":"0.5","alpha":"100","render_mode":1},{"x_axis":"0.5","y_axis":"0","width":"0.5","height":"0.5","alpha":"100","render_mode":1}]]}]
     */

    private int master_ru_id;
    /**
     * Sample size is width 100 and height 255, held as ints.
     */
    private VideoConfigEntity videoConfig;
    private LayoutConfigEntity layoutConfig;
    private LayoutCurrentEntity layoutCurrent;
    /**
     * One LiveLocationModel per layout. In the sample, every layout's first group is a single
     * rectangle at 0,0 with width and height 1. The later groups split the area: layout 4's second
     * group has four 0.5 tiles at (0,0), (0.5,0), (0,0.5) and (0.5,0.5). Layout 5's second group
     * has three 0.33-wide tiles along y 0.66 and two 0.5-wide tiles at y 0.
     */
    private List<LiveLocationModel> layout;
    /**
     * admin_list and guest_list reuse LiveUserInfoModel, so each entry carries the same per-user
     * fields and permission values as LiveRoomInfo.user_info.
     */
    private List<LiveUserInfoModel> admin_list;
    private List<LiveUserInfoModel> guest_list;
    private List<LiveRankModel> rank_list;

    public int getMaster_ru_id() {
        return master_ru_id;
    }

    public VideoConfigEntity getVideoConfig() {
        return videoConfig;
    }

    public LayoutConfigEntity getLayoutConfig() {
        return layoutConfig;
    }

    public LayoutCurrentEntity getLayoutCurrent() {
        return layoutCurrent;
    }

    public List<LiveLocationModel> getLayout() {
        return layout;
    }

    public List<LiveUserInfoModel> getAdmin_list() {
        return admin_list;
    }

    public List<LiveUserInfoModel> getGuest_list() {
        return guest_list;
    }

    public List<LiveRankModel> getRank_list() {
        return rank_list;
    }

    public void setMaster_ru_id(int master_ru_id) {
        this.master_ru_id = master_ru_id;
    }

    public void setVideoConfig(VideoConfigEntity videoConfig) {
        this.videoConfig = videoConfig;
    }

    public void setLayoutConfig(LayoutConfigEntity layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    public void setLayoutCurrent(LayoutCurrentEntity layoutCurrent) {
        this.layoutCurrent = layoutCurrent;
    }

    public void setLayout(List<LiveLocationModel> layout) {
        this.layout = layout;
    }

    public void setAdmin_list(List<LiveUserInfoModel> admin_list) {
        this.admin_list = admin_list;
    }

    public void setGuest_list(List<LiveUserInfoModel> guest_list) {
        this.guest_list = guest_list;
    }

    public void setRank_list(List<LiveRankModel> rank_list) {
        this.rank_list = rank_list;
    }

    public static class VideoConfigEntity {
        /**
         * width : 100
         * height : 255
         */

        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }


    /**
     * Two int settings; the sample shows 1 for both type and autoIncrease.
     */
    public static class LayoutConfigEntity {
        /**
         * type : 1
         * autoIncrease : 1
         */

        private int type;
        private int autoIncrease;

        public int getType() {
            return type;
        }

        public int getAutoIncrease() {
            return autoIncrease;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAutoIncrease(int autoIncrease) {
            this.autoIncrease = autoIncrease;
        }
    }

    /**
     * The layout in use, given as a type and a number; the sample shows type 1 with number 2.
     */
    public static class LayoutCurrentEntity {
        /**
         * type : 1
         * number : 2
         */

        private int type;
        private int number;

        public int getType() {
            return type;
        }

        public int getNumber() {
            return number;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

}
