/*
 * Holds one search suggestion: display text, title, type, url and key as Strings, plus an AdModel
 * landing target.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

public class SearchComple {

    /**
     * typeText : 文档
     * title : 《专利法》背后的经济视角
     * landpage : 跳转Model
     * type : doc
     * url : https://docs.example/doc/《专利法》背后的经济视角_s_1971531.html
     * key : 1971531
     */

    private String typeText;
    private String title;
    /**
     * The only non-String field; it is null when absent, so callers check it before following the
     * target.
     */
    private AdModel landpage;
    private String type;
    /**
     * In the sample the url contains the same number as the key field, but the two are stored
     * separately, so nothing keeps them in step when one is changed.
     */
    private String url;
    private String key;

    public String getKey() {
        return key;
    }

    public AdModel getLandpage() {
        return landpage;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getUrl() {
        return url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLandpage(AdModel landpage) {
        this.landpage = landpage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
