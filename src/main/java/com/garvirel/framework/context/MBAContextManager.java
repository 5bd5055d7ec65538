/*
 * Keeps a process-wide list of live activities in the order they were added, together with the
 * application, a context and a debug flag, all reached through a lazily created singleton.
 * Activities register with addActivity and unregister with removeActivity, and the last entry in
 * the list serves as the current top activity. The finish, recreate and lookup helpers all walk
 * that list. Several of them treat any class whose name contains "MainActivity" as the home screen
 * and leave it alone.
 */
package com.garvirel.framework.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.garvirel.framework.router.MBARouterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//全局Acitivity管理器
public class MBAContextManager {

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and the JVM's
     * class initialization makes sure it is built only once.
     */
    private static class MBAContextManagerHolder{
        private static final MBAContextManager INTANCE = new MBAContextManager();
    }


    /**
     * Starts out true until setDebug changes it.
     */
    private boolean isDebug = true;

    public static MBAContextManager getInstance(){
        return MBAContextManagerHolder.INTANCE;
    }

    private Application mApplication;

    private Context context;


    /**
     * The list is static but assigned in the private constructor, so it exists only after
     * getInstance has run once.
     */
    private static List<Activity> activities;

    private MBAContextManager(){
        activities = new ArrayList<>();
    }

    public void addActivity(Activity activity){
        activities.add(activity);
    }

    public void removeActivity(Activity activity){
        activities.remove(activity);
    }
    /**
     * Finishes only the first activity whose fully qualified class name matches. It does not
     * remove that activity from the list; removal relies on removeActivity being called.
     */
    public void finishActivity(String className){
        for (int i = 0; i < activities.size(); i++){
            Activity activity = activities.get(i);
            if(activity.getClass().getName().equals(className)){
                activity.finish();
                break;
            }
        }
    }

    /**
     * Calls finishAffinity on every registered activity rather than finish.
     */
    public void finishAllActivity(){
        for (Activity activity : activities){
            activity.finishAffinity();
        }
    }

    /**
     * Returns the count of activities, not the list itself.
     */
    public int getActivities(){
        return activities.size();
    }

    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    /**
     * Falls back to the application context on first use when none was set, so setApplication must
     * already have been called in that case.
     */
    public Context getContext(){
        if(context == null) {
            context = getApplication().getApplicationContext();
        }
        return context;
    }

    public void setContext(Context context){
        this.context = context;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * The most recently added activity counts as the top; the result is null when the list is
     * empty.
     */
    public Activity getCurActivity(){
        if(activities.size() > 0){
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    //判断首页是否存在
    public boolean isMainCreate(){
        for (Activity activity : activities){
            // Uses a substring match, so any class name that contains "MainActivity" counts as the
            // home screen.
            if (activity.getClass().getName().contains("MainActivity")){
                return true;
            }
        }
        return false;
    }

    //判断是否创建
    public boolean isCreate(Class clazz) {
        for (Activity activity : activities){
            if (TextUtils.equals(clazz.getName(),activity.getClass().getName())){
                return true;
            }
        }
        return false;
    }

    //除去主页所有Activity finish掉
    public void finishActivityExceptMain(){
        finishActivityExceptMain(null);
    }

    //除去主页所有Activity finish掉
    public void finishActivityExceptMain(Map<String, Object> param) {
        if(param == null) {
            param = new HashMap<>();
        }
        // Opens the home route before finishing the others, so the home screen is there when they
        // close; activities whose names contain "MainActivity" are kept.
        MBARouterManager.getInstance().open("/main/home", param);
        for (Activity activity : activities){
            if (activity.getClass().getName().contains("MainActivity")){
                continue;
            }
            activity.finish();
        }
    }

    /**
     * Recreates every listed activity except the current top one and any whose name contains
     * "MainActivity".
     */
    public void rereateActivityChangeLangues(){
        Activity curActivity = getCurActivity();
        for (Activity activity : activities){
            if (activity == curActivity) {
                continue;
            }
            if (activity.getClass().getName().contains("MainActivity")){
                continue;
            }
            activity.recreate();
        }
    }

    //判断这个对象是否是顶部的Acitivity
    public boolean isTopActivity(Activity activity){
        // Needed for a null argument: with an empty list, getCurActivity returns null, and null ==
        // null would otherwise report true.
        if(activities.size() == 0){
            return false;
        }
        if (activity == getCurActivity()){
            return true;
        } else {
            return false;
        }
    }

}
