/*
 * Static helpers shared by the wiki screens. One swaps an AppBarLayout's state-list animator
 * according to whether the bar is collapsed, and two open router targets with parameter maps.
 * skipToTeacherHomePage records a custom event against the current activity, reads four teacher
 * fields from the material held by KePlayDataHelper and passes them to the router. skipToWikiWeb
 * passes only the given URL. None of these methods keep state between calls.
 */
package com.garvirel.android.modules.wiki.helper;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.wiki.app.callback.CollapsedStatusListener;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 通用模块 使用
 */
public class WikiViewHelper
{
    /**
     * 设置AppBarLayout状态
     */
    public static void setStateListAnimator(AppBarLayout appBarLayout, CollapsedStatusListener.State state)
    {
        // Only COLLAPSED selects the first animator; every other state, including expanded and
        // in-between, gets the second. A fresh animator is loaded on each call.
        if (state == CollapsedStatusListener.State.COLLAPSED)
        {
            StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(appBarLayout.getContext(), 2130837504);
            appBarLayout.setStateListAnimator(stateListAnimator);
        }
        else
        {
            StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(appBarLayout.getContext(), 2130837505);
            appBarLayout.setStateListAnimator(stateListAnimator);
        }
    }


    /**
     * 跳转到老师主页
     */
    public static void skipToTeacherHomePage()
    {
        CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, 
                                            new byte[]{}));

        // getCurPlayMaterial() is read four times and must return a non-null material. Otherwise
        // this line throws NullPointerException after the custom event has already been recorded.
        String teacherId = KePlayDataHelper.getCurPlayMaterial().getTeacherId();
        String teacherName = KePlayDataHelper.getCurPlayMaterial().getTeacherName();
        String teacherIntro = KePlayDataHelper.getCurPlayMaterial().getTeacherIntro();
        String teacherImg = KePlayDataHelper.getCurPlayMaterial().getTeacherImg();

        // Keys and values go into a new map on every call, so nothing carries over from an earlier
        // navigation.
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), teacherId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), teacherName);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), teacherIntro);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), teacherImg);

        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), 
                params);
    }


    /**
     * 跳转至Wiki介绍页
     */
    public static void skipToWikiWeb(String wikiUrl)
    {
        Map<String, Object> params = new HashMap<>();
        // A null wikiUrl is stored in the map as is, since HashMap accepts null values.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiUrl);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), 
                                    params);
    }

}
