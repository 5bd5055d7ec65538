/*
 * Stores a list of DataEntity items and one Info record, each read and written only through plain
 * getters and setters. No method computes, checks or copies anything, so a getter returns exactly
 * what its setter last stored, including null, and a list stays shared by reference between
 * whoever set it and whoever reads it. DataEntity keeps many unrelated groups of fields side by
 * side: pricing, an audition window, several file lists, scene, share, ad pages and teacher
 * values. An instance may carry only some groups while the rest keep their Java defaults. Nested
 * lists and objects link it to WikiAudioMode, CategoryModel, DocClassifyDataModel, DocDetailModel,
 * WikiSceneModel.DataEntity and AdModel.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.android.modules.document.app.model.DocClassifyDataModel;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiSceneModel;
import com.garvirel.passport.model.AdModel;

import java.util.List;

/**
 * 有声课程目录
 */
public class WikiAudioCategoryModel {
    /**
     * Stays null until setData is called, so a caller that iterates getData() must check for null
     * first.
     */
    private List<DataEntity> data;
    /**
     * Set separately from data, so an instance can hold one without the other.
     */
    private Info info;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * what every later getData call sees.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * show through this model.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Every field is a String, so a numeric value such as count has to be parsed by the caller,
     * along with any null or non-numeric text.
     */
    public static class Info {
        /**
         * Text, and a separate field from DataEntity's Integer count, even though both read
         * through a method named getCount.
         */
        private String count;
        private String type;
        /**
         * type, type_items and showType are independent strings, and nothing here links their
         * values to each other.
         */
        private String type_items;
        private String showType;

        public String getCount() {
            return count;
        }

        public String getType() {
            return type;
        }

        public String getType_items() {
            return type_items;
        }

        public String getShowType() {
            return showType;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_items(String type_items) {
            this.type_items = type_items;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }
    }

    /**
     * One element of the data list. The class keeps no rule tying its field groups together, so
     * setting one group leaves the others untouched.
     */
    public static class DataEntity {
        /**
         * aIds and aId are two separate fields with separate accessors, and writing one does not
         * change the other.
         */
        private String aIds;
        private String name;
        private String key;
        private String logo;
        private String id;
        private String aId;
        private String show_title;
        private String draft_url;
        /**
         * score is text, so any numeric comparison needs parsing by the caller.
         */
        private String score;
        private String times;
        /**
         * price_type, vip_price and price are all stored as text, with no check that they agree
         * with each other or with vip_free.
         */
        private String price_type;
        private String vip_price;
        private String price;
        /**
         * audition and vip_free are primitive ints, so an instance that was never populated reads
         * 0 for both. Callers cannot tell that apart from an explicit 0.
         */
        private int audition;
        private int vip_free;
        /**
         * The two audition window bounds are plain strings, and nothing here checks that the start
         * comes before the end.
         */
        private String audition_starttime;
        private String audition_endtime;
        /**
         * audios is a single string, separate from the audio_list list of WikiAudioMode entries,
         * and nothing keeps the two in step.
         */
        private String audios;
        private String page_name;
        /**
         * file_pagecount and pageCount further down are two independent fields.
         */
        private String file_pagecount;
        /**
         * is_new is a string, not a boolean, so which values mean true is up to the caller.
         */
        private String is_new;
        private List<WikiAudioMode> audio_list;
        /**
         * children holds CategoryModel items, not DataEntity, so nesting does not recurse through
         * this class.
         */
        private List<CategoryModel> children;
        private String item_id;

        /**
         * Uses WikiSceneModel's nested DataEntity type, a different class from this DataEntity
         * despite the same simple name.
         */
        private WikiSceneModel.DataEntity scene;

        public WikiSceneModel.DataEntity getScene() {
            return scene;
        }

        public void setScene(WikiSceneModel.DataEntity scene) {
            this.scene = scene;
        }

        public String getaIds() {
            return aIds;
        }

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        public String getLogo() {
            return logo;
        }

        public String getId() {
            return id;
        }

        public String getaId() {
            return aId;
        }

        public String getShow_title() {
            return show_title;
        }

        public String getDraft_url() {
            return draft_url;
        }

        public String getScore() {
            return score;
        }

        public String getTimes() {
            return times;
        }

        public String getPrice_type() {
            return price_type;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getPrice() {
            return price;
        }

        public int getAudition() {
            return audition;
        }

        public int getVip_free() {
            return vip_free;
        }

        public String getAudition_starttime() {
            return audition_starttime;
        }

        public String getAudition_endtime() {
            return audition_endtime;
        }

        public String getAudios() {
            return audios;
        }

        public String getPage_name() {
            return page_name;
        }

        public String getFile_pagecount() {
            return file_pagecount;
        }

        public String getIs_new() {
            return is_new;
        }

        /**
         * Returns the live list, so changing it changes this entity's state; like every list field
         * here it is null until set.
         */
        public List<WikiAudioMode> getAudio_list() {
            return audio_list;
        }

        public List<CategoryModel> getChildren() {
            return children;
        }

        public void setaIds(String aIds) {
            this.aIds = aIds;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setaId(String aId) {
            this.aId = aId;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public void setDraft_url(String draft_url) {
            this.draft_url = draft_url;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setAudition(int audition) {
            this.audition = audition;
        }

        public void setVip_free(int vip_free) {
            this.vip_free = vip_free;
        }

        public void setAudition_starttime(String audition_starttime) {
            this.audition_starttime = audition_starttime;
        }

        public void setAudition_endtime(String audition_endtime) {
            this.audition_endtime = audition_endtime;
        }

        public void setAudios(String audios) {
            this.audios = audios;
        }

        public void setPage_name(String page_name) {
            this.page_name = page_name;
        }

        public void setFile_pagecount(String file_pagecount) {
            this.file_pagecount = file_pagecount;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public void setAudio_list(List<WikiAudioMode> audio_list) {
            this.audio_list = audio_list;
        }

        public void setChildren(List<CategoryModel> children) {
            this.children = children;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }


        /**
         * landpage and landingpage are two distinct AdModel slots with their own accessors.
         * Reading one never falls back to the other, so a caller must pick the one that was
         * filled.
         */
        private AdModel landpage;
        private AdModel landingpage;

        public AdModel getLandpage() {
            return landpage;
        }

        public void setLandpage(AdModel landpage) {
            this.landpage = landpage;
        }

        public AdModel getLandingpage() {
            return landingpage;
        }

        public void setLandingpage(AdModel landingpage) {
            this.landingpage = landingpage;
        }

        /**
         * Defaults to false and changes only through setSelect.
         */
        private boolean isSelect;

        /**
         * The accessor pair is isSelect/setSelect, so under JavaBeans naming the property is
         * select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        private String share_description;
        private String share_url;
        /**
         * img, image, image2 and img_2 are four separate image strings, and no getter falls back
         * from one to another.
         */
        private String img;
        private String url;

        public String getShare_description() {
            return share_description;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Primitive int that reads 0 until it is set.
         */
        private int wiki_num;

        public int getWiki_num() {
            return wiki_num;
        }

        public void setWiki_num(int wiki_num) {
            this.wiki_num = wiki_num;
        }

        /**
         * The numeric-looking values in this group are typed differently. cat_num is an int, count
         * is a nullable Integer, and topic_score, file_downloadcount, topic_filecount and
         * downloadCount are strings.
         */
        private String topic_id;
        private String topic_score;
        private String file_downloadcount;
        private String catalogue_title;
        private String topic_filecount;
        private String h5_url;
        private int cat_num;
        private String catalogue_id;
        /**
         * downloadCount and file_downloadcount are separate fields, and neither is derived from
         * the other.
         */
        private String downloadCount;
        private String file_score;
        /**
         * Integer, not int, so getCount returns null until it is set. Unboxing that null into an
         * int throws a NullPointerException.
         */
        private Integer count;
        private String image;
        private String desc;
        private String catalogue_sort;
        private String image2;
        /**
         * catalogue_files holds DocClassifyDataModel entries, while scene_file and file_list below
         * hold DocDetailModel entries; the three lists are unrelated fields.
         */
        private List<DocClassifyDataModel> catalogue_files;

        public String getTopic_id() {
            return topic_id;
        }

        public String getTopic_score() {
            return topic_score;
        }

        public String getFile_downloadcount() {
            return file_downloadcount;
        }

        public String getCatalogue_title() {
            return catalogue_title;
        }

        public String getTopic_filecount() {
            return topic_filecount;
        }

        public String getH5_url() {
            return h5_url;
        }

        public int getCat_num() {
            return cat_num;
        }

        public String getCatalogue_id() {
            return catalogue_id;
        }

        public String getDownloadCount() {
            return downloadCount;
        }

        public String getFile_score() {
            return file_score;
        }

        /**
         * Can return null, so compare or unbox it only after a null check.
         */
        public Integer getCount() {
            return count;
        }

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }

        public String getCatalogue_sort() {
            return catalogue_sort;
        }

        public String getImage2() {
            return image2;
        }

        public List<DocClassifyDataModel> getCatalogue_files() {
            return catalogue_files;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setTopic_score(String topic_score) {
            this.topic_score = topic_score;
        }

        public void setFile_downloadcount(String file_downloadcount) {
            this.file_downloadcount = file_downloadcount;
        }

        public void setCatalogue_title(String catalogue_title) {
            this.catalogue_title = catalogue_title;
        }

        public void setTopic_filecount(String topic_filecount) {
            this.topic_filecount = topic_filecount;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public void setCat_num(int cat_num) {
            this.cat_num = cat_num;
        }

        public void setCatalogue_id(String catalogue_id) {
            this.catalogue_id = catalogue_id;
        }

        public void setDownloadCount(String downloadCount) {
            this.downloadCount = downloadCount;
        }

        public void setFile_score(String file_score) {
            this.file_score = file_score;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setCatalogue_sort(String catalogue_sort) {
            this.catalogue_sort = catalogue_sort;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        public void setCatalogue_files(List<DocClassifyDataModel> catalogue_files) {
            this.catalogue_files = catalogue_files;
        }

        /**
         * scene_file_count is text and is not computed from scene_file's size, so the two can
         * disagree.
         */
        private String scene_file_count;
        private String scene_name;
        private List<DocDetailModel> scene_file;
        /**
         * title is separate from name and show_title, and none of them serves as a fallback for
         * the others.
         */
        private String title;
        private String time;
        /**
         * This type belongs to DataEntity and has no link to Info's type.
         */
        private String type;
        private String img_2;

        public String getScene_file_count() {
            return scene_file_count;
        }

        public String getScene_name() {
            return scene_name;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public String getImg_2() {
            return img_2;
        }

        public List<DocDetailModel> getScene_file() {
            return scene_file;
        }

        public void setScene_file_count(String scene_file_count) {
            this.scene_file_count = scene_file_count;
        }

        public void setScene_name(String scene_name) {
            this.scene_name = scene_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setImg_2(String img_2) {
            this.img_2 = img_2;
        }

        public void setScene_file(List<DocDetailModel> scene_file) {
            this.scene_file = scene_file;
        }

        /**
         * A second DocDetailModel list, distinct from scene_file and set only through
         * setFile_list.
         */
        private List<DocDetailModel> file_list;

        public List<DocDetailModel> getFile_list() {
            return file_list;
        }

        public void setFile_list(List<DocDetailModel> file_list) {
            this.file_list = file_list;
        }

        private String cid;
        /**
         * file_count is an int that defaults to 0 and is not derived from the size of file_list or
         * scene_file.
         */
        private int file_count;
        private String file_ext;
        private String file_type;
        private String rf_file_style;
        private String ft_id;
        private String ft_key;
        private String rf_file_id;
        /**
         * scene_id is a plain string and is not kept in step with the contents of the scene
         * object.
         */
        private String scene_id;
        /**
         * topic_count is a primitive int, so an unset value reads 0, the same as an explicit 0.
         */
        private int topic_count;
        private String rf_file_type;
        private String ft_type;
        private String ft_createtime;

        public String getCid() {
            return cid;
        }

        public int getFile_count() {
            return file_count;
        }

        public String getFile_ext() {
            return file_ext;
        }

        public String getFile_type() {
            return file_type;
        }

        public String getRf_file_style() {
            return rf_file_style;
        }

        public String getFt_id() {
            return ft_id;
        }

        public String getFt_key() {
            return ft_key;
        }

        public String getRf_file_id() {
            return rf_file_id;
        }

        public String getScene_id() {
            return scene_id;
        }

        public int getTopic_count() {
            return topic_count;
        }

        public String getRf_file_type() {
            return rf_file_type;
        }

        public String getFt_type() {
            return ft_type;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setFile_count(int file_count) {
            this.file_count = file_count;
        }

        public void setFile_ext(String file_ext) {
            this.file_ext = file_ext;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public void setRf_file_style(String rf_file_style) {
            this.rf_file_style = rf_file_style;
        }

        public void setFt_id(String ft_id) {
            this.ft_id = ft_id;
        }

        public void setFt_key(String ft_key) {
            this.ft_key = ft_key;
        }

        public void setRf_file_id(String rf_file_id) {
            this.rf_file_id = rf_file_id;
        }

        public void setScene_id(String scene_id) {
            this.scene_id = scene_id;
        }

        public void setTopic_count(int topic_count) {
            this.topic_count = topic_count;
        }

        public void setRf_file_type(String rf_file_type) {
            this.rf_file_type = rf_file_type;
        }

        public void setFt_type(String ft_type) {
            this.ft_type = ft_type;
        }

        public String getFt_createtime() {
            return ft_createtime;
        }

        public void setFt_createtime(String ft_createtime) {
            this.ft_createtime = ft_createtime;
        }

        /**
         * Defaults to false and is written only through setMyTempAuthority; nothing in this class
         * derives it from other fields.
         */
        private boolean myTempAuthority;

        public boolean isMyTempAuthority() {
            return myTempAuthority;
        }

        public void setMyTempAuthority(boolean myTempAuthority) {
            this.myTempAuthority = myTempAuthority;
        }
        /**
         * teacherImg and teacherAvatar are two separate image strings, and neither getter falls
         * back to the other.
         */
        private String teacherId;
        private String teacherName;
        private String teacherImg;
        private String teacherAvatar;
        private String teacherIntro;
        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public String getTeacherIntro() {
            return teacherIntro;
        }

        public void setTeacherIntro(String teacherIntro) {
            this.teacherIntro = teacherIntro;
        }

        /**
         * Text, and independent of the file_pagecount field above.
         */
        private String pageCount;

        public String getPageCount() {
            return pageCount;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }
    }
}
