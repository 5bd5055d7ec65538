/*
 * Stores search keywords as JSON string lists in MBASPUtil preferences, one key per tab plus one
 * key for all tabs and a deprecated single key. Saving reads the current list, removes any
 * existing copy of the keyword, appends it at the end and writes the whole list back, so the
 * newest entry is last and is not repeated. Clearing writes an empty string, which the getters
 * turn into an empty list.
 */
package com.garvirel.android.modules.main.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistotyHelper {
    @Deprecated
    private static final String SEARCH_HISTORY = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String SEARCH_HISTORY_ALL = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String SEARCH_HISTORY_WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String SEARCH_HISTORY_KE = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String SEARCH_HISTORY_NEWS = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String SEARCH_HISTORY_DOC = StringFog.decrypt(new byte[]{}, new byte[]{});

    //以后新的搜索历史存取方式
    /**
     * 历史搜索保存
     */
    public static void saveSearchHistory(String searchTab, String keyWord) {
        // searchTab must be non-null because equals is called on it; a tab matching none of the
        // four strings saves nothing.
        if (searchTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            saveWikiSearchHistory(keyWord);
        } else if (searchTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            saveKeSearchHistory(keyWord);
        } else if (searchTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            saveNewsSearchHistory(keyWord);
        } else if (searchTab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            saveDocSearchHistory(keyWord);
        }
    }

    private static void saveWikiSearchHistory(String keyWord) {
        // getSearchHistory returns a new ArrayList in both of its branches, so remove and add are
        // valid here; for example, [a, b, c] with b saved becomes [a, c, b].
        List<String> histories = getSearchHistory(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (histories.contains(keyWord)) {
            histories.remove(keyWord);
        }
        histories.add(keyWord);
        String hisStr = JSON.toJSONString(histories);
        // The read goes through the tab string while the write uses the key constant; the two must
        // map to the same stored value for the history to accumulate.
        MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_WIKI, hisStr);

    }

    private static void saveKeSearchHistory(String keyWord) {
        List<String> histories = getSearchHistory(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (histories.contains(keyWord)) {
            histories.remove(keyWord);
        }
        histories.add(keyWord);
        final String hisStr = JSON.toJSONString(histories);
        MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_KE, hisStr);
    }

    private static void saveNewsSearchHistory(String keyWord) {
        List<String> histories = getSearchHistory(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (histories.contains(keyWord)) {
            histories.remove(keyWord);
        }
        histories.add(keyWord);
        final String hisStr = JSON.toJSONString(histories);
        MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_NEWS, hisStr);
    }

    private static void saveDocSearchHistory(String keyWord) {
        List<String> histories = getSearchHistory(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (histories.contains(keyWord)) {
            histories.remove(keyWord);
        }
        histories.add(keyWord);
        final String hisStr = JSON.toJSONString(histories);
        MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_DOC, hisStr);
    }

    /***
     * 保存全部搜索历史
     * @param keyword
     */
    public static void saveAllSearchHistory(String keyword) {
        MBASPUtil sp = MBASPUtil.getInstance();
        // The stored value goes straight to MBAJsonUtils.jsonToList and the result is edited in
        // place, so this relies on that list accepting remove and add.
        List<String> histories = MBAJsonUtils.jsonToList(sp.getStringValue(SEARCH_HISTORY_ALL), String.class);
        if (histories.contains(keyword)) {
            histories.remove(keyword);
        }
        histories.add(keyword);
        String hisStr = JSON.toJSONString(histories);

        MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_ALL, hisStr);
    }

    public static void saveAllSearchHistory(List<String> list) {
        // Collections.reverse acts on the list deepCopy returns, not on the parameter; the stored
        // order is the reverse of the given list, so [c, b, a] is saved as [a, b, c], the
        // oldest-first order the single-keyword overload keeps.
        list = MBAStringUtils.deepCopy(list);
        Collections.reverse(list);
        String hisStr = JSON.toJSONString(list);
        MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_ALL, hisStr);
    }

    /**
     * 清除历史搜索
     * 清除某个TAB历史搜索
     *
     * @param type tab
     */
    public static void clearSearchHistory(String type) {
        // Only the matching tab's key is emptied; other tabs and the all-tabs list are untouched,
        // and an unknown type clears nothing.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_WIKI, "");
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_KE, "");
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_NEWS, "");
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_DOC, "");
        }
    }

    public static void clearAllSearchHistory() {
        MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY_ALL, "");
    }

    /**
     * 获取保存的历史搜索记录
     */
    public static List<String> getSearchHistory(String tab) {
        String JsonContext = "";
        if (tab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            JsonContext = MBASPUtil.getInstance().getStringValue(SEARCH_HISTORY_WIKI);
        } else if (tab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            JsonContext = MBASPUtil.getInstance().getStringValue(SEARCH_HISTORY_KE);
        } else if (tab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            JsonContext = MBASPUtil.getInstance().getStringValue(SEARCH_HISTORY_NEWS);
        } else if (tab.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            JsonContext = MBASPUtil.getInstance().getStringValue(SEARCH_HISTORY_DOC);
        }

        List<String> histories = new ArrayList<>();
        // An unknown tab leaves JsonContext empty, so it takes the else branch and yields an empty
        // list rather than null.
        if (!TextUtils.isEmpty(JsonContext)) {
            histories.addAll(MBAJsonUtils.jsonToList(JsonContext, String.class));
        } else {
            return new ArrayList<>();
        }

        return histories;
    }

    /**
     * 获取全部搜索历史
     */
    public static List<String> getSearchALLHistory() {
        // Returns a new ArrayList in both branches, so callers may modify it without changing what
        // is stored.
        String JsonContext = MBASPUtil.getInstance().getStringValue(SEARCH_HISTORY_ALL);
        List<String> histories = new ArrayList<>();
        if (!TextUtils.isEmpty(JsonContext)) {
            histories.addAll(MBAJsonUtils.jsonToList(JsonContext, String.class));
        } else {
            return new ArrayList<>();
        }

        return histories;
    }


    @Deprecated
    public static void clearSearchHistory() {
        // Legacy single-key history, kept apart from the per-tab and all-tabs keys; clearing it
        // does not affect them.
        MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY, "");
    }

    @Deprecated
    public static List<String> getSearchHistory() {
        String JsonContext = MBASPUtil.getInstance().getStringValue(SEARCH_HISTORY);
        List<String> histories = new ArrayList<>();
        if (!TextUtils.isEmpty(JsonContext)) {
            histories.addAll(MBAJsonUtils.jsonToList(JsonContext, String.class));
        } else {
            return new ArrayList<>();
        }

        return histories;
    }

    @Deprecated
    public static void setSearchHistrty(String histrty) {
        List<String> histories = getSearchHistory();
        // Unlike the newer savers, an existing keyword keeps its position here instead of moving
        // to the end.
        if (!histories.contains(histrty)) {
            histories.add(histrty);
        }

        String hisStr = JSON.toJSONString(histories);

        MBASPUtil.getInstance().setStringValue(SEARCH_HISTORY, hisStr);
    }
}
