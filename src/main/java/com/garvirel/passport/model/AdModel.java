/*
 * Data holder for an ad or service entry with two nested types: ParamsEntity for string parameters
 * and DataEntity for a target payload. An AdModel can hold a list of further AdModel objects, so
 * one instance may act as a container whose entries share its shape. The msg_meta and course
 * fields stay raw fastjson JSONObjects, which leaves their keys unmodelled. Each field has a plain
 * getter/setter pair that neither copies nor validates, and accessor names keep the field names,
 * underscores included.
 */
package com.garvirel.passport.model;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

public class AdModel extends MBAModel {

    /**
     * url :
     * ad_key : miniapp_20210702210440606
     * type : 1
     */

    private String image;
    private String url;
    private String ad_key;
    /**
     * ParamsEntity is also the type of DataEntity.params and DataEntity.url_params, so a field
     * added there shows up in all three.
     */
    private ParamsEntity params;
    /**
     * Stored as text even though the sample shows 1; compare it with equals, since == tests String
     * identity.
     */
    private String type;
    /**
     * Null when never set, so callers must check it before reading its fields.
     */
    private DataEntity data;
    private String title;
    /**
     * Raw JSONObject: its keys are not checked or mapped to fields here.
     */
    private JSONObject msg_meta;


    /**
     * A self-typed list, so entries can carry lists of their own; code walking it should expect
     * nesting to any depth.
     */
    private List<AdModel> list;
    private String bid;
    private String audit_show;
    private String service_id;
    private String service_name;
    private String service_bubble;
    /**
     * Held as text, so sorting on it directly compares characters: "10" comes before "9" unless
     * the values are parsed first.
     */
    private String sort;
    private String service_icon;
    private String username;
    /**
     * Raw JSONObject, like msg_meta.
     */
    private JSONObject course;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Bean introspection on getAd_key yields the property ad_key, the same as the field name.
     */
    public String getAd_key() {
        return ad_key;
    }

    public void setAd_key(String ad_key) {
        this.ad_key = ad_key;
    }

    /**
     * Returns the nested instance itself, not a copy.
     */
    public ParamsEntity getParams() {
        return params;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns null when no payload was set.
     */
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored object, so puts on it change this model.
     */
    public JSONObject getMsg_meta() {
        return msg_meta;
    }

    public void setMsg_meta(JSONObject msg_meta) {
        this.msg_meta = msg_meta;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this model.
     */
    public List<AdModel> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setList(List<AdModel> list) {
        this.list = list;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getAudit_show() {
        return audit_show;
    }

    public void setAudit_show(String audit_show) {
        this.audit_show = audit_show;
    }


    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_bubble() {
        return service_bubble;
    }

    public void setService_bubble(String service_bubble) {
        this.service_bubble = service_bubble;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getService_icon() {
        return service_icon;
    }

    public void setService_icon(String service_icon) {
        this.service_icon = service_icon;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public JSONObject getCourse() {
        return course;
    }

    public void setCourse(JSONObject course) {
        this.course = course;
    }

    /**
     * Static nested, so instances need no enclosing AdModel and can be built on their own.
     */
    public static class ParamsEntity {
        /**
         * rcd :
         * cid : 1141638988872691877
         * from_source : flutter_ad
         */

        private String rcd;
        /**
         * Held as text, so a 19-digit id like the sample is kept exactly, without numeric
         * conversion.
         */
        private String cid;
        private String from_source;
        private String type;
        private String url;
        private String tid;
        private String key;
        private String sign;
        private String aid;


        public String getRcd() {
            return rcd;
        }

        public void setRcd(String rcd) {
            this.rcd = rcd;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        /**
         * The accessors keep the underscore, which gives the property name from_source.
         */
        public String getFrom_source() {
            return from_source;
        }

        public void setFrom_source(String from_source) {
            this.from_source = from_source;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

    }

    /**
     * Target payload. It mixes text fields, int flags that default to 0, primitive booleans that
     * default to false, and two ParamsEntity children.
     */
    public static class DataEntity {
        /**
         * item_type : hqKe
         * item_id : 340
         * path : saas
         * app_id : APP_ID_PLACEHOLDER
         * cid : 14
         * tid : 25
         * code
         */

        private String item_type;
        private String item_id;
        private String path;
        private String app_id;
        /**
         * An absent value reads as 0, the same as an explicit 0.
         */
        private int needToken;
        private String cid;
        private String tid;
        /**
         * Same int default: 0 whether unset or sent as 0.
         */
        private int exist_coupon;
        /**
         * camelCase, unlike most of its neighbours; the accessors mirror it as getNoticeId and
         * setNoticeId.
         */
        private String noticeId;
        private String code;
        private String type;

        private String material_id;
        private String order;
        private String key;
        private String recommend;
        private String poster_url;
        /**
         * A String despite its is prefix, so it holds text rather than a boolean.
         */
        private String isFromNoClass;
        private ParamsEntity params;
        /**
         * Same type as params but a separate instance; either may be null.
         */
        private ParamsEntity url_params;

        /**
         * The accessors drop the is prefix (isFromNotification, setFromNotification), so JavaBeans
         * naming gives the property fromNotification, unlike the underscore names elsewhere.
         */
        private boolean isFromNotification;
        private boolean isFromScenePush;
        private String aid;
        private String wiki_audio_type;
        private String wiki_audio_type_id;
        /**
         * Separate from AdModel.url and ParamsEntity.url; each level keeps its own value.
         */
        private String url;

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMaterial_id() {
            return material_id;
        }

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        /**
         * Returns the raw int; no mapping to a boolean happens here.
         */
        public int getNeedToken() {
            return needToken;
        }

        public void setNeedToken(int needToken) {
            this.needToken = needToken;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getExist_coupon() {
            return exist_coupon;
        }

        public void setExist_coupon(int exist_coupon) {
            this.exist_coupon = exist_coupon;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getPoster_url() {
            return poster_url;
        }

        public void setPoster_url(String poster_url) {
            this.poster_url = poster_url;
        }

        /**
         * Uses the get prefix because the field is a String, so the property keeps the full name
         * isFromNoClass.
         */
        public String getIsFromNoClass() {
            return isFromNoClass;
        }

        public void setIsFromNoClass(String isFromNoClass) {
            this.isFromNoClass = isFromNoClass;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the nested instance itself, which may be null.
         */
        public ParamsEntity getParams() {
            return params;
        }

        public void setParams(ParamsEntity params) {
            this.params = params;
        }

        public boolean isFromNotification() {
            return isFromNotification;
        }

        public void setFromNotification(boolean fromNotification) {
            isFromNotification = fromNotification;
        }

        /**
         * Same is-stripped naming as isFromNotification, which gives the property fromScenePush.
         */
        public boolean isFromScenePush() {
            return isFromScenePush;
        }

        public void setFromScenePush(boolean fromScenePush) {
            isFromScenePush = fromScenePush;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getWiki_audio_type() {
            return wiki_audio_type;
        }

        public void setWiki_audio_type(String wiki_audio_type) {
            this.wiki_audio_type = wiki_audio_type;
        }

        public String getWiki_audio_type_id() {
            return wiki_audio_type_id;
        }

        public void setWiki_audio_type_id(String wiki_audio_type_id) {
            this.wiki_audio_type_id = wiki_audio_type_id;
        }

        /**
         * Returns the stored instance, so edits made through it change this payload.
         */
        public ParamsEntity getUrl_params() {
            return url_params;
        }

        public void setUrl_params(ParamsEntity url_params) {
            this.url_params = url_params;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }


}
