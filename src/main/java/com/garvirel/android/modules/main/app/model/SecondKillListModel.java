/*
 * Holds a list of timed entries, each with an id and start and end times, plus a title image and
 * one overall time value. The accessors only store and return values, and nothing here compares
 * time with the entries' times.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

public class SecondKillListModel {

    /**
     * A long, while each entry's start and end are strings, so comparing them needs parsing first.
     * It reads 0 when unset.
     */
    private long time;
    private String title_image;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public String getTitle_image() {
        return title_image;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle_image(String title_image) {
        this.title_image = title_image;
    }

    public static class DataEntity {

        private String seckill_id;
        private String seckill_endtime;
        private String seckill_starttime;

        public String getSeckill_endtime() {
            return seckill_endtime;
        }

        public String getSeckill_id() {
            return seckill_id;
        }

        public String getSeckill_starttime() {
            return seckill_starttime;
        }

        public void setSeckill_endtime(String seckill_endtime) {
            this.seckill_endtime = seckill_endtime;
        }

        public void setSeckill_id(String seckill_id) {
            this.seckill_id = seckill_id;
        }

        public void setSeckill_starttime(String seckill_starttime) {
            this.seckill_starttime = seckill_starttime;
        }
    }
}
