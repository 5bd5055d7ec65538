/*
 * Holds the data behind a personal page in one mutable object: document statistics in a nested
 * DocinfoEntity, membership status in MemberinfoEntity, two counters, and a list of
 * Class_listEntity entries. Every type here is a plain holder with getters and setters and no
 * logic, so nothing checks values or keeps fields consistent. The nested objects and the list are
 * stored and returned by reference, so a caller that edits one changes what every other holder of
 * the model sees.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

public class MyFragmentModel {

    private DocinfoEntity docinfo;
    private MemberinfoEntity memberinfo;
    /**
     * Integer rather than int, so an unset or absent value stays null; unboxing it into an int
     * before a null check throws NullPointerException.
     */
    private Integer voucherNouseNum;
    /**
     * Same boxed type and null rule as voucherNouseNum.
     */
    private Integer welfareNum;
    /**
     * Null until setClass_list is called; the setter keeps the caller's list itself, so later
     * edits to that list show through getClass_list.
     */
    private List<Class_listEntity> class_list;

    public List<Class_listEntity> getClass_list() {
        return class_list;
    }

    public DocinfoEntity getDocinfo() {
        return docinfo;
    }

    public MemberinfoEntity getMemberinfo() {
        return memberinfo;
    }

    public Integer getVoucherNouseNum() {
        return voucherNouseNum;
    }

    public Integer getWelfareNum() {
        return welfareNum;
    }

    public void setClass_list(List<Class_listEntity> class_list) {
        this.class_list = class_list;
    }

    public void setDocinfo(DocinfoEntity docinfo) {
        this.docinfo = docinfo;
    }

    public void setMemberinfo(MemberinfoEntity memberinfo) {
        this.memberinfo = memberinfo;
    }

    public void setVoucherNouseNum(Integer voucherNouseNum) {
        this.voucherNouseNum = voucherNouseNum;
    }

    public void setWelfareNum(Integer welfareNum) {
        this.welfareNum = welfareNum;
    }

    /**
     * Mixes int and String fields. The counts are ints that read 0 when never set, while the
     * wealth and earnings values are kept as text, so arithmetic on them needs parsing first and
     * the caller has to handle a null or non-numeric string.
     */
    public static class DocinfoEntity {
        /**
         * user_buy : 0
         * user_level : 准资深答主
         * file_count : 60
         * file_wealth : 0
         * download_count : 9
         * file_earn : 0
         * view_count : 10
         * user_topic : 权利哲学(全3册)、梅林女士的衣橱
         * user_wealth : 0
         */

        private int user_buy;
        private String user_level;
        private int file_count;
        private String file_wealth;
        private int download_count;
        private String file_earn;
        private int view_count;
        private String user_topic;
        private String user_wealth;
        /**
         * Not among the keys in the sample above, so it can stay null even when the other fields
         * are filled.
         */
        private String user_level_time;

        public int getDownload_count() {
            return download_count;
        }

        public int getFile_count() {
            return file_count;
        }

        public String getFile_earn() {
            return file_earn;
        }

        public String getFile_wealth() {
            return file_wealth;
        }

        public int getUser_buy() {
            return user_buy;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getUser_level_time() {
            return user_level_time;
        }

        public String getUser_topic() {
            return user_topic;
        }

        public String getUser_wealth() {
            return user_wealth;
        }

        public int getView_count() {
            return view_count;
        }

        public void setDownload_count(int download_count) {
            this.download_count = download_count;
        }

        public void setFile_count(int file_count) {
            this.file_count = file_count;
        }

        public void setFile_earn(String file_earn) {
            this.file_earn = file_earn;
        }

        public void setFile_wealth(String file_wealth) {
            this.file_wealth = file_wealth;
        }

        public void setUser_buy(int user_buy) {
            this.user_buy = user_buy;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public void setUser_level_time(String user_level_time) {
            this.user_level_time = user_level_time;
        }

        public void setUser_topic(String user_topic) {
            this.user_topic = user_topic;
        }

        public void setUser_wealth(String user_wealth) {
            this.user_wealth = user_wealth;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }
    }

    /**
     * Both fields are text; the sample shows the membership flag as a word and the expiry as an
     * empty string, so callers compare strings rather than test a boolean or a date.
     */
    public static class MemberinfoEntity {
        /**
         * is_member : no
         * member_expire :
         */

        private String is_member;
        private String member_expire;

        public String getIs_member() {
            return is_member;
        }

        public String getMember_expire() {
            return member_expire;
        }

        public void setIs_member(String is_member) {
            this.is_member = is_member;
        }

        public void setMember_expire(String member_expire) {
            this.member_expire = member_expire;
        }
    }

    /**
     * The id is held as a String even though the sample value is numeric, so lookups compare text;
     * the sample also shows an empty logo URL as a possible value.
     */
    public static class Class_listEntity {
        /**
         * class_id : 78
         * class_name : 总裁进社大
         * class_logo_url :
         */

        private String class_id;
        private String class_name;
        private String class_logo_url;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_logo_url() {
            return class_logo_url;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setClass_logo_url(String class_logo_url) {
            this.class_logo_url = class_logo_url;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }
    }
}
