/*
 * Holds a group-buy detail response in separate nested entities: the course being bought, the
 * group's terms and countdown, info flags, the member list and share text. Apart from
 * CourseEntity.getLogo2, which falls back to logo and caches it, every accessor is a plain get or
 * set. Nested objects and the members list are therefore null when not set. isMember is an int
 * that reads 0 when absent.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.List;

public class CourseGroupBookDetailModel extends MBAModel {
    private CourseEntity course;
    private GroupbookingEntity groupbooking;
    private InfoEntity info;
    private int isMember;
    /**
     * members holds avatar and realname pairs. The getter returns the stored list or null, with no
     * empty-list default.
     */
    private List<MembersEntity> members;
    private ShareEntity share;

    public CourseEntity getCourse() {
        return course;
    }

    public GroupbookingEntity getGroupbooking() {
        return groupbooking;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public int getIsMember() {
        return isMember;
    }

    public List<MembersEntity> getMembers() {
        return members;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setCourse(CourseEntity course) {
        this.course = course;
    }

    public void setGroupbooking(GroupbookingEntity groupbooking) {
        this.groupbooking = groupbooking;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public void setMembers(List<MembersEntity> members) {
        this.members = members;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public static class CourseEntity {
        /**
         * item_id and item_type are strings here, while CourseGroupBook.ConfigEntity keeps item_id
         * as an int.
         */
        private String item_id;
        private String item_type;
        private String logo;
        private String logo2;
        private String price;
        private String title;
        private String url;
        private String vip;

        public String getItem_id() {
            return item_id;
        }

        public String getItem_type() {
            return item_type;
        }

        public String getLogo() {
            return logo;
        }

        public String getLogo2() {
            // When logo2 is empty by MBAStringUtils.isEmpty, logo is copied into logo2 and
            // returned. Example: with logo2 null and logo "x.png", the call yields "x.png" and
            // stores it. A later setLogo("y.png") then does not change this result until setLogo2
            // is called.
            return MBAStringUtils.isEmpty(logo2) ? (logo2 = logo) : logo2;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getVip() {
            return vip;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLogo2(String logo2) {
            this.logo2 = logo2;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }


    public static class GroupbookingEntity {

        private String days;
        /**
         * number is an int while total_number is a string; nothing here compares or converts them.
         */
        private int number;
        private String price;
        /**
         * remain_second is a float and remain_time a string. Both are stored independently, so a
         * change to one is not reflected in the other.
         */
        private float remain_second;
        private String remain_time;
        private String state;
        private String total_number;

        public String getDays() {
            return days;
        }

        public int getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public float getRemain_second() {
            return remain_second;
        }

        public String getRemain_time() {
            return remain_time;
        }

        public String getState() {
            return state;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemain_second(float remain_second) {
            this.remain_second = remain_second;
        }

        public void setRemain_time(String remain_time) {
            this.remain_time = remain_time;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }
    }


    public static class InfoEntity {

        /**
         * new_gid is an int that reads 0 when absent. The gid values in
         * CourseGroupBookListModel.ListEntity and CourseGroupBook.ConfigEntity are strings, so
         * matching them needs a conversion.
         */
        private int new_gid;
        private String show_toast;

        public int getNew_gid() {
            return new_gid;
        }

        public String getShow_toast() {
            return show_toast;
        }

        public void setNew_gid(int new_gid) {
            this.new_gid = new_gid;
        }

        public void setShow_toast(String show_toast) {
            this.show_toast = show_toast;
        }
    }


    public static class MembersEntity {

        private String avatar;
        private String realname;

        public String getAvatar() {
            return avatar;
        }

        public String getRealname() {
            return realname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }


    public static class ShareEntity {

        /**
         * ShareEntity is filled on its own; its logo and url are not taken from CourseEntity's
         * logo or url.
         */
        private String desc;
        private String logo;
        private String title;
        private String url;

        public String getDesc() {
            return desc;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
