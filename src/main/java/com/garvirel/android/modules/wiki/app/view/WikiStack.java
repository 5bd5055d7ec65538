/*
 * Tracks visited wiki page URLs in a list used as a stack whose last entry is the current page.
 * push keeps only URLs containing a fixed marker, and skips any whose part after that marker
 * already occurs in a stored URL. pop drops the current page and returns the one below it.
 * updateLanguage rewrites every entry when the script setting changes.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBALanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 百科 WebView 栈
 */
public class WikiStack {
    private List<String> list = new ArrayList<>();

    public WikiStack() {

    }

    public void destroy() {
        list.clear();
    }

    public boolean isEmpty() {
        // A single entry counts as empty, because it is the current page with nothing behind it.
        return list.size() <= 1;
    }

    public String pop() {
        String url = null;
        if (!isEmpty()) {
            // For example, [A, B, C] returns B and leaves [A, B], with B as the new current page.
            url = list.get(list.size() - 2);
            list.remove(list.size() - 1);
        }
        return url;
    }

    public void push(final String url) {
        if (TextUtils.isEmpty(url)) return;
        if (!url.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) return;//不满足特征，不予保存
        String key = url.split(StringFog.decrypt(new byte[]{}, new byte[]{}))[1];
        for (String wikiUrl : list) {
            if (wikiUrl.contains(key)) return;//排除重复值
        }
        list.add(url);
    }

    /**
     * 主要是语言切换的时候，需要更新栈里所有的值
     */
    public void updateLanguage() {
        boolean isTraditions = MBALanguageUtil.isComplexLanguage();
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i);
            if (isTraditions) {//繁体
                url = url.replaceAll(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {//简体
                url = url.replaceAll(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            list.remove(i);
            list.add(i, url);
        }
    }
}
