/*
 * Holds a list response of document entries: a status string, a count, and a list of DataEntity
 * rows that mix file, topic and purchase fields. Nothing links count to the list, so count can
 * differ from data.size(), and code that pages or sizes views must choose which one it relies on.
 * Setters store references as given and getters return them unchanged, so getData returns the very
 * list held here.
 */
package com.garvirel.android.modules.document.app.model;

import java.util.List;

public class UploadDocModel {

    /**
     * Kept as a string, so callers test it with equals. It is null when never set, and then
     * status.equals(x) throws NullPointerException while x.equals(status) returns false.
     */
    private String status;
    /**
     * Not derived from data: setData leaves it unchanged, and setCount does not resize the list.
     */
    private int count;

    /**
     * Null when never set, so check it before iterating.
     */
    private List<DataEntity> data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Every field is a String, including counts, costs, scores and times, so an unset value is
     * null rather than 0. Code that totals pay_amount or compares download_cost must parse each
     * value. Null, empty or malformed text makes Integer.parseInt or Double.parseDouble throw.
     */
    public static class DataEntity {
        private String file_type;
        private String buy_time;
        private String tu_updatetime;
        private String topic_size;
        /**
         * This status and the two status-info strings below are stored separately. Nothing here
         * keeps them consistent with one another, so a caller showing one cannot assume it matches
         * the others.
         */
        private String file_status;
        private String file_status_info_text;
        private String file_ext;
        private String topic_filecount;
        private String topic_ratecount;
        /**
         * A count stored as text. Sorting rows by it as strings puts "10" before "9", so parse it
         * before ordering.
         */
        private String file_downloadcount;
        private String file_status_info;
        /**
         * An amount as text. Parsed with Double.parseDouble it becomes binary floating point, so
         * 0.1 plus 0.2 yields 0.30000000000000004, which matters when amounts are summed.
         */
        private String pay_amount;
        private String download_cost;
        /**
         * A page count as text; "" or null here fails Integer.parseInt in the same way as the
         * other numeric strings.
         */
        private String file_pagecount;
        private String topic_title;
        private String file_score;
        private String download_cost_type;
        private String file_title;
        private String fr_credit;
        private String topic_score;
        private String tu_cost_type;
        private String topic_id;
        private String tu_download_times;
        private String file_key;
        private String ft_type;

        public String getBuy_time() {
            return buy_time;
        }

        public void setBuy_time(String buy_time) {
            this.buy_time = buy_time;
        }

        public String getTu_updatetime() {
            return tu_updatetime;
        }

        public void setTu_updatetime(String tu_updatetime) {
            this.tu_updatetime = tu_updatetime;
        }

        public String getTopic_size() {
            return topic_size;
        }

        public void setTopic_size(String topic_size) {
            this.topic_size = topic_size;
        }

        public String getFile_status() {
            return file_status;
        }

        public void setFile_status(String file_status) {
            this.file_status = file_status;
        }

        public String getFile_status_info_text() {
            return file_status_info_text;
        }

        public void setFile_status_info_text(String file_status_info_text) {
            this.file_status_info_text = file_status_info_text;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public String getFile_ext() {
            return file_ext;
        }

        public void setFile_ext(String file_ext) {
            this.file_ext = file_ext;
        }

        public String getTopic_filecount() {
            return topic_filecount;
        }

        public void setTopic_filecount(String topic_filecount) {
            this.topic_filecount = topic_filecount;
        }

        public String getTopic_ratecount() {
            return topic_ratecount;
        }

        public void setTopic_ratecount(String topic_ratecount) {
            this.topic_ratecount = topic_ratecount;
        }

        public String getFile_downloadcount() {
            return file_downloadcount;
        }

        public void setFile_downloadcount(String file_downloadcount) {
            this.file_downloadcount = file_downloadcount;
        }

        public String getFile_status_info() {
            return file_status_info;
        }

        public void setFile_status_info(String file_status_info) {
            this.file_status_info = file_status_info;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getDownload_cost() {
            return download_cost;
        }

        public void setDownload_cost(String download_cost) {
            this.download_cost = download_cost;
        }

        public String getFile_pagecount() {
            return file_pagecount;
        }

        public void setFile_pagecount(String file_pagecount) {
            this.file_pagecount = file_pagecount;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public String getFile_score() {
            return file_score;
        }

        public void setFile_score(String file_score) {
            this.file_score = file_score;
        }

        public String getFile_title() {
            return file_title;
        }

        public void setFile_title(String file_title) {
            this.file_title = file_title;
        }

        public String getFr_credit() {
            return fr_credit;
        }

        public void setFr_credit(String fr_credit) {
            this.fr_credit = fr_credit;
        }

        public String getTopic_score() {
            return topic_score;
        }

        public void setTopic_score(String topic_score) {
            this.topic_score = topic_score;
        }

        public String getTu_cost_type() {
            return tu_cost_type;
        }

        public void setTu_cost_type(String tu_cost_type) {
            this.tu_cost_type = tu_cost_type;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTu_download_times() {
            return tu_download_times;
        }

        public void setTu_download_times(String tu_download_times) {
            this.tu_download_times = tu_download_times;
        }

        public String getFile_key() {
            return file_key;
        }

        public void setFile_key(String file_key) {
            this.file_key = file_key;
        }

        public String getFt_type() {
            return ft_type;
        }

        public void setFt_type(String ft_type) {
            this.ft_type = ft_type;
        }

        public String getDownload_cost_type() {
            return download_cost_type;
        }

        /**
         * Stores any string, including null or empty, without validation, like every other setter
         * in this class.
         */
        public void setDownload_cost_type(String download_cost_type) {
            this.download_cost_type = download_cost_type;
        }
    }
}
