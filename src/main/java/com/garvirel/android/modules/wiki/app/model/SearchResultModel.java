/*
 * Search result with two lists, matches and fullMatches, both holding FullMatchesBean entries of
 * title, key and content. Unlike SearchModel, there is no redirect entry.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

/**
 * 类的用途：搜索结果之搜索词条
 */
public class SearchResultModel extends MBAModel{

    /**
     * Despite its name, this list uses the same FullMatchesBean type as fullMatches.
     */
    private List<FullMatchesBean> matches;
    private List<FullMatchesBean> fullMatches;

    public List<FullMatchesBean> getFullMatches() {
        return fullMatches;
    }

    public List<FullMatchesBean> getMatches() {
        return matches;
    }

    public void setFullMatches(List<FullMatchesBean> fullMatches) {
        this.fullMatches = fullMatches;
    }

    public void setMatches(List<FullMatchesBean> matches) {
        this.matches = matches;
    }

    /**
     * A plain class that does not extend MBAModel, although it has the same three fields as
     * SearchModel.MatchesBean.
     */
    public static class FullMatchesBean {

        private String title;
        private String key;
        private String content;

        public String getContent() {
            return content;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
