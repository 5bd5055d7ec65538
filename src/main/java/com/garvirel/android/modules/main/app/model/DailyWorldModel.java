/*
 * Holds the word of the day as two titled text blocks: content under content_title, and
 * content_supplement under content_supplement_title. It also carries a name, a title, a time
 * string, an image, and a list of WikiAudioMode entries for playback. As an MBAMulModel subclass
 * it is used where that base type is expected; the fields themselves are plain getters and
 * setters.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

/**
 * The word of the day, with its explanation and the audio that reads it.
 */
public class DailyWorldModel extends MBAMulModel {

    private String name;
    private String title;
    /**
     * time is stored as text and never parsed here, so any ordering by date needs the caller to
     * convert it.
     */
    private String time;
    private String img;
    /**
     * content_title heads content, and content_supplement_title heads content_supplement. Set them
     * in those pairs.
     */
    private String content_title;
    private String content;
    private String content_supplement_title;
    private String content_supplement;
    /**
     * audio may be null or empty. Its entries keep the order in which they were set.
     */
    private List<WikiAudioMode> audio;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public String getContent_title() {
        return content_title;
    }

    public String getContent() {
        return content;
    }

    public String getContent_supplement_title() {
        return content_supplement_title;
    }

    public String getContent_supplement() {
        return content_supplement;
    }

    public List<WikiAudioMode> getAudio() {
        return audio;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_supplement_title(String content_supplement_title) {
        this.content_supplement_title = content_supplement_title;
    }

    public void setContent_supplement(String content_supplement) {
        this.content_supplement = content_supplement;
    }

    public void setAudio(List<WikiAudioMode> audio) {
        this.audio = audio;
    }
}
