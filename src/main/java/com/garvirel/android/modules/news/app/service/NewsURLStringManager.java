/*
 * Builds the news service endpoint URLs on demand by appending a fixed suffix from
 * StringFog.decrypt to a shared base. Most endpoints sit under getBaseNews(), which itself extends
 * getBaseNewsHost(); getAudioDetail uses the bare host, and the share link uses neither. The host
 * is chosen from MBAAccountHelper.debugMode() on every call because nothing is cached, so a change
 * of mode applies to the next URL requested.
 */
package com.garvirel.android.modules.news.app.service;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

public class NewsURLStringManager {


    public static String news_listArticleRecommend(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String news_listArticleLastest(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String news_getArticel(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }



    public static String news_listCommentArticle(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    public static String news_listarticleCollect(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    public static String news_isCollect(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String news_updateCollect(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    public static String news_submitComment(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    public static String listArticleCategory(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }



    /**
     * Unlike the other builders, this prefix does not depend on debug mode. The article id is
     * appended as given with no encoding, so a null id yields the text "null".
     */
    public static String new_getArticleURLForShare(String articleId){
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + articleId;
    }


    /**
     * Skips the base path that getBaseNews() adds and appends the suffix directly to the host.
     */
    public static String getAudioDetail(){
        return getBaseNewsHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }







    public static String getNewsList(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getArticle(){
        return getBaseNews() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    public static String getBaseNews(){
        return getBaseNewsHost() + StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getBaseNewsHost(){
        // Mode 1 and mode 2 each select their own host. Any other value, including 0, falls
        // through to the final return.
        if (MBAAccountHelper.debugMode() == 1){
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }else if (MBAAccountHelper.debugMode() == 2){
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }


}
