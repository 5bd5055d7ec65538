/*
 * Builds the request URLs for the game module. getBaseHost chooses one of three hosts by
 * MBAAccountHelper.debugMode(), and each other static getter appends its own path string from
 * StringFog.decrypt to that host. Nothing is cached, so every call reads debugMode again, and a
 * change of mode shows up in the next URL built.
 */
package com.garvirel.android.modules.wiki.appgame.service;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;

public class GameURLStringManager {
    public static String getBaseHost() {

        // debugMode() is called once per test, so for a value of 2 it is called twice: once
        // failing the test for 1 and once matching 2.
        if (MBAAccountHelper.debugMode() == 1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (MBAAccountHelper.debugMode() == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            // Any value other than 1 or 2, including 0 or a negative number, falls through to this
            // host.
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    //出题
    public static String question_Create() {

        // concat joins host and path exactly as they are, with no separator, so any slash must
        // come from one of the two parts.
        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String question_CategorySet() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String audit_Question() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String question() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String config() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String audit_Submit() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String user_Info() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String game_CategoryGet() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String user_createquestion() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String user_collectquestion() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String rush_Start() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String rush_GetQuesiton() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String rush_Submit() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String rush_Result() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String rush_Ranking() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String getRankratio() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String user_message() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String user_questioncollect() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String user_questionwrongdelete() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String report() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String question_InfoSet() {

        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String question_wikiSearch() {

        // Like the other getters here, the result depends on the debugMode value at the time of
        // the call.
        return getBaseHost().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
