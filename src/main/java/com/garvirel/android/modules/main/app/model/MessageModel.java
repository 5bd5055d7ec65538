/*
 * Holds one message: content, image address, style, description, extra data, log id, body, title
 * and a landing target given as an AdModel. Every accessor only stores or returns its field, with
 * no checks or conversion.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

public class MessageModel {
    /*内容*/
    private String content;
   /*图片地址*/
    private String img;

    /*消息通知样式*/
    private String  style;
    /*消息描述 信鸽*/
    private String  description;
    /*额外信息 信鸽*/
    private String  extra;

    /**
     * The three uncommented fields below are plain text like the rest and are null until set.
     */
    private String log_id;

    private String mybody;
    private String  title;

    /**
     * Kept by reference. getLandingpage returns this same AdModel, and it is null when no target
     * was set, so the caller must check for null.
     */
    private AdModel landingpage;

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return extra;
    }

    public String getImg() {
        return img;
    }

    public AdModel getLandingpage() {
        return landingpage;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getMybody() {
        return mybody;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLandingpage(AdModel landingpage) {
        this.landingpage = landingpage;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setMybody(String mybody) {
        this.mybody = mybody;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
