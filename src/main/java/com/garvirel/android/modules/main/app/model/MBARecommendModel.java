/*
 * Holds one recommendation entry: a type string plus one field per content kind, namely wiki,
 * news, knowledge, ketang, wikiaudio and doc payloads.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.app.model.MBAMulModel;

public class MBARecommendModel extends MBAMulModel {

    public String type;
    public WikiModel wiki;
    public NewsInfoModel news;
    public HomeSubKeModel knowledge;
    public KeHotRecommendModel.DataEntity ketang;
    public WikiAudioMode wikiaudio;
    public SearchModel1.DocBean doc;
}
