/*
 * Holds what is stored for one room: a Room_infoEntity with the room's details and permission
 * values, a LiveUserInfoModel, push and get URLs, rtc and rtm token strings, a count_down value
 * and a can_join value. ViewModelManager keeps one instance and reaches room_info and user_info
 * through getRoomInfoModel() and getUserInfoModel(), which return null when no instance is stored.
 * The class does no validation. A field that is never set stays null for objects and 0 for
 * numbers, so callers must check before dereferencing.
 */
package com.garvirel.android.modules.livestreaming.app.model;

import com.garvirel.passport.model.AdModel;

public class LiveRoomInfo {
    private Room_infoEntity room_info;
    /**
     * A long, so values beyond the int range fit.
     */
    private long count_down;
    private String pushUrl;
    private String getUrl;
    /**
     * rtc_token and rtm_token are held as plain strings and only passed through the getters and
     * setters.
     */
    private String rtc_token;
    private String rtm_token;
    private LiveUserInfoModel user_info;
    /**
     * An int rather than a boolean, so callers compare it with specific numbers; it reads 0 when
     * never set.
     */
    private int can_join;

    public int getCan_join() {
        return can_join;
    }

    public Room_infoEntity getRoom_info() {
        return room_info;
    }

    public long getCount_down() {
        return count_down;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getGetUrl() {
        return getUrl;
    }

    public String getRtc_token() {
        return rtc_token;
    }

    public String getRtm_token() {
        return rtm_token;
    }

    public LiveUserInfoModel getUser_info() {
        return user_info;
    }

    public void setCan_join(int can_join) {
        this.can_join = can_join;
    }

    public void setRoom_info(Room_infoEntity room_info) {
        this.room_info = room_info;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setGetUrl(String getUrl) {
        this.getUrl = getUrl;
    }

    public void setRtc_token(String rtc_token) {
        this.rtc_token = rtc_token;
    }

    public void setRtm_token(String rtm_token) {
        this.rtm_token = rtm_token;
    }

    public void setUser_info(LiveUserInfoModel user_info) {
        this.user_info = user_info;
    }

    /**
     * The room's details. Several fields declared as String hold numbers in the sample:
     * room_play_times 10, room_play_type 1, and room_createtime 1505695354. Those must be parsed
     * before arithmetic or numeric comparison. room_can_show shows true but is a String, so it has
     * to be compared as text.
     */
    public static class Room_infoEntity {
        /**
         * room_id : 12
         * room_title : 直播测试_吼吼
         * room_desc : 2017-09-30 12:56
         * room_starttime : 2017-09-30 16:01:14
         * room_status : 1
         * room_start_type : 20
         * room_play_times : 10
         * room_play_type : 1
         * room_has_stream : 1
         * room_replay : 1
         * room_type : 2
         * room_createtime : 1505695354
         * room_updatetime : 1521704531
         * room_can_microphone : 2
         * room_can_ask : 1
         * room_can_talk : 1
         * room_can_show : true
         * room_play_url_time : 73986957824
         * master_ru_id : 21
         */

        private String room_id;
        /**
         * room_id is a String, the same type as ViewModelManager.roomId, although the sample value
         * is 12.
         */
        private String room_title;
        private String room_desc;
        private String room_image;
        private String room_starttime;
        private int room_status;
        private int room_start_type;
        private String room_play_url;
        private String room_play_times;
        private String room_play_type;
        private int room_has_stream;
        private String room_pay_url;
        /**
         * An AdModel from the passport package, held alongside the plain room_pay_url string; it
         * may be null when not set.
         */
        private AdModel room_pay_url_app;
        private int room_replay;
        private String room_share_url;
        private int room_type;
        private String room_createtime;
        private String room_updatetime;
        /**
         * room_can_microphone, room_can_ask and room_can_talk are ints, not booleans. The sample
         * has room_can_microphone 2 and the others 1, so values beyond 0 and 1 occur.
         */
        private int room_can_microphone;
        private int room_can_ask;
        private int room_can_talk;
        private String room_can_show;
        /**
         * A long: the sample value 73986957824 exceeds the int maximum of 2147483647, so an int
         * field could not hold it.
         */
        private long room_play_url_time;
        /**
         * LiveRoomConfigModel also has a master_ru_id; the two are separate fields and nothing
         * here keeps them equal.
         */
        private int master_ru_id;

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_title() {
            return room_title;
        }

        public String getRoom_desc() {
            return room_desc;
        }

        public String getRoom_image() {
            return room_image;
        }

        public String getRoom_starttime() {
            return room_starttime;
        }

        public int getRoom_status() {
            return room_status;
        }

        public int getRoom_start_type() {
            return room_start_type;
        }

        public String getRoom_play_url() {
            return room_play_url;
        }

        public String getRoom_play_times() {
            return room_play_times;
        }

        public String getRoom_play_type() {
            return room_play_type;
        }

        public int getRoom_has_stream() {
            return room_has_stream;
        }

        public String getRoom_pay_url() {
            return room_pay_url;
        }

        public AdModel getRoom_pay_url_app() {
            return room_pay_url_app;
        }

        public int getRoom_replay() {
            return room_replay;
        }

        public String getRoom_share_url() {
            return room_share_url;
        }

        public int getRoom_type() {
            return room_type;
        }

        public String getRoom_createtime() {
            return room_createtime;
        }

        public String getRoom_updatetime() {
            return room_updatetime;
        }

        public int getRoom_can_microphone() {
            return room_can_microphone;
        }

        public int getRoom_can_ask() {
            return room_can_ask;
        }

        public int getRoom_can_talk() {
            return room_can_talk;
        }

        public String getRoom_can_show() {
            return room_can_show;
        }

        public long getRoom_play_url_time() {
            return room_play_url_time;
        }

        public int getMaster_ru_id() {
            return master_ru_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setRoom_title(String room_title) {
            this.room_title = room_title;
        }

        public void setRoom_desc(String room_desc) {
            this.room_desc = room_desc;
        }

        public void setRoom_image(String room_image) {
            this.room_image = room_image;
        }

        public void setRoom_starttime(String room_starttime) {
            this.room_starttime = room_starttime;
        }

        public void setRoom_status(int room_status) {
            this.room_status = room_status;
        }

        public void setRoom_start_type(int room_start_type) {
            this.room_start_type = room_start_type;
        }

        public void setRoom_play_url(String room_play_url) {
            this.room_play_url = room_play_url;
        }

        public void setRoom_play_times(String room_play_times) {
            this.room_play_times = room_play_times;
        }

        public void setRoom_play_type(String room_play_type) {
            this.room_play_type = room_play_type;
        }

        public void setRoom_has_stream(int room_has_stream) {
            this.room_has_stream = room_has_stream;
        }

        public void setRoom_pay_url(String room_pay_url) {
            this.room_pay_url = room_pay_url;
        }

        public void setRoom_pay_url_app(AdModel room_pay_url_app) {
            this.room_pay_url_app = room_pay_url_app;
        }

        public void setRoom_replay(int room_replay) {
            this.room_replay = room_replay;
        }

        public void setRoom_share_url(String room_share_url) {
            this.room_share_url = room_share_url;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }

        public void setRoom_createtime(String room_createtime) {
            this.room_createtime = room_createtime;
        }

        public void setRoom_updatetime(String room_updatetime) {
            this.room_updatetime = room_updatetime;
        }

        public void setRoom_can_microphone(int room_can_microphone) {
            this.room_can_microphone = room_can_microphone;
        }

        public void setRoom_can_ask(int room_can_ask) {
            this.room_can_ask = room_can_ask;
        }

        public void setRoom_can_talk(int room_can_talk) {
            this.room_can_talk = room_can_talk;
        }

        public void setRoom_can_show(String room_can_show) {
            this.room_can_show = room_can_show;
        }

        public void setRoom_play_url_time(long room_play_url_time) {
            this.room_play_url_time = room_play_url_time;
        }

        public void setMaster_ru_id(int master_ru_id) {
            this.master_ru_id = master_ru_id;
        }
    }
}
