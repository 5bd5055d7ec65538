/*
 * Suggestion result holding one redirect match and two lists, matches and fullMatches, all of the
 * same nested type. Each match carries a title, key and content. The getters return the stored
 * references directly, so each is null until its setter runs.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

/**
 * 类的用途：搜索结果之联想词
 */
public class SearchModel extends MBAModel{

    /**
     * A single entry, whereas the two fields below are lists of the same type.
     */
    private MatchesBean redirect;
    private List<MatchesBean> matches;
    private List<MatchesBean> fullMatches;

    public List<MatchesBean> getFullMatches() {
        return fullMatches;
    }

    public List<MatchesBean> getMatches() {
        return matches;
    }

    public MatchesBean getRedirect() {
        return redirect;
    }

    public void setFullMatches(List<MatchesBean> fullMatches) {
        this.fullMatches = fullMatches;
    }

    public void setMatches(List<MatchesBean> matches) {
        this.matches = matches;
    }

    public void setRedirect(MatchesBean redirect) {
        this.redirect = redirect;
    }

    /**
     * Extends MBAModel, unlike SearchResultModel.FullMatchesBean, which has the same three fields.
     */
    public static class MatchesBean  extends MBAModel{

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
