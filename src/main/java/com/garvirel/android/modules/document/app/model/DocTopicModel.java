/*
 * Holds one topic in three parts: an InfoEntity with its descriptive and pricing fields, a list of
 * FilesEntity groups that each pair a catalogue title with DocDetailModel entries, and a per-user
 * int score. The nested types are plain holders with no logic. Setters store the given reference
 * as is and getters return it unchanged, so a list handed out is the same object the model holds,
 * and edits to it show up in the model. Fields never set stay null, or 0 for the int fields.
 */
package com.garvirel.android.modules.document.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

import java.io.Serializable;
import java.util.List;

public class DocTopicModel {

    /**
     * Null until setInfo is called, so callers reading title, price or user must check it first.
     */
    private InfoEntity info;

    /**
     * Each entry is one catalogue group, kept in the order the setter was given; the list is null
     * if never set.
     */
    private List<FilesEntity> files;
    /**
     * A plain int, so an unset score reads as 0 and cannot be told apart from a real score of 0.
     */
    private int user_score;

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public void setFiles(List<FilesEntity> files) {
        this.files = files;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public List<FilesEntity> getFiles() {
        return files;
    }

    /**
     * Prices, scores and counts here are mostly strings, so arithmetic needs a parse first. A
     * null, empty or non-numeric value makes a call such as Integer.parseInt throw.
     */
    public static class InfoEntity extends MBAMulModel{
        private String updatetime;
        private String url;
        private UserEntity user;
        private int is_present;
        private int discount;
        private String purchased;
        private String summary;
        private int filecount;
        private String ratecount;
        private String score;
        /**
         * Holds Integer boxes, so an element may be null, and unboxing a null element into an int
         * throws NullPointerException.
         */
        private List<Integer> score_scales;
        private String price_type;
        private String title;
        private String price;
        private String topic_id;
        private String bubble;
        /**
         * Reuses the category node from DocTopicTypeModel, so each entry can carry its own nested
         * category_childrens list and a selection flag.
         */
        private List<DocTopicTypeModel.Children> topic_categories;

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public void setIs_present(int is_present) {
            this.is_present = is_present;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setPurchased(String purchased) {
            this.purchased = purchased;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setFilecount(int filecount) {
            this.filecount = filecount;
        }

        public void setRatecount(String ratecount) {
            this.ratecount = ratecount;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setScore_scales(List<Integer> score_scales) {
            this.score_scales = score_scales;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setBubble(String bubble) {
            this.bubble = bubble;
        }

        public void setTopic_categories(List<DocTopicTypeModel.Children> topic_categories) {
            this.topic_categories = topic_categories;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getUrl() {
            return url;
        }

        public UserEntity getUser() {
            return user;
        }

        public int getIs_present() {
            return is_present;
        }

        public int getDiscount() {
            return discount;
        }

        public String getPurchased() {
            return purchased;
        }

        public String getSummary() {
            return summary;
        }

        public int getFilecount() {
            return filecount;
        }

        public String getRatecount() {
            return ratecount;
        }

        public String getScore() {
            return score;
        }

        public List<Integer> getScore_scales() {
            return score_scales;
        }

        public String getPrice_type() {
            return price_type;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getBubble() {
            return bubble;
        }

        public List<DocTopicTypeModel.Children> getTopic_categories() {
            return topic_categories;
        }

        /**
         * Only a name and an avatar string; both stay null unless set.
         */
        public static class UserEntity {

            private String avatar;
            private String name;

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Implements Serializable, so a serialized copy also carries catalogue_files. Each
     * DocDetailModel in that list must then be serializable too, or writing throws
     * NotSerializableException.
     */
    public static class FilesEntity extends MBAMulModel implements Serializable{
        private String catelogue_title;

        private List<DocDetailModel> catalogue_files;

        public void setCatelogue_title(String catelogue_title) {
            this.catelogue_title = catelogue_title;
        }

        public void setCatalogue_files(List<DocDetailModel> catalogue_files) {
            this.catalogue_files = catalogue_files;
        }

        public String getCatelogue_title() {
            return catelogue_title;
        }

        public List<DocDetailModel> getCatalogue_files() {
            return catalogue_files;
        }
    }
}
