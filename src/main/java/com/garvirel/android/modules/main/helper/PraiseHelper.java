/*
 * Stores usage counters and dialog timestamps in the analysis preference store and decides when
 * the praise, free-doc and notification dialogs may appear. launcherApp counts launches and starts
 * a CountThread that adds used time every five seconds. isEnableShowPraiseDialog combines that
 * total with the shown and cancelled flags and the cancel timestamp. The free-doc and notification
 * checks overwrite their stored show time whenever they return true, so a positive answer starts
 * the next waiting period.
 */
package com.garvirel.android.modules.main.helper;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBASPUtil;

public class PraiseHelper {
    private static String LASTTIMECANCLE= StringFog.decrypt(new byte[]{}, new byte[]{});
    private static String APPLAUNCHERCOUNT=StringFog.decrypt(new byte[]{}, new byte[]{});
    private static String APPUSEDTIME = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static String CANCELTIME = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static String DIALOG_SHOWED =StringFog.decrypt(new byte[]{}, new byte[]{});
    private static String OPEN_NOTIFICATION=StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Doc免费次数提示弹窗
     */
    private static String DOCFREEPOP_ENABLE=StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 设置免费doc提示使能
     */
    public static void saveDocFreeEnablePop(long lastShowTime){
        MBASPUtil.getAnalysisInstance().setLongVale(DOCFREEPOP_ENABLE,lastShowTime);
    }

    /**
     * doc免费次数提示弹窗
     */
    public static long getDocFreeEnablePop(){
        return MBASPUtil.getAnalysisInstance().getLongVale(DOCFREEPOP_ENABLE);
    }

    /**
     * 距上次弹出超过24小时则可再次弹出，并记录本次时间
     */
    public static boolean isEnableDocFreeEnablePop(){
        long currentTime = System.currentTimeMillis();
        // Whole hours since the last allowed show must exceed 24: 24 h 59 min gives 24 and returns
        // false, 25 h gives 25 and passes; saving the time here means the caller that gets true
        // has already used up the window.
        if((currentTime-getDocFreeEnablePop())/1000/60/60>24){
            saveDocFreeEnablePop(currentTime);
            return true;
        }
        return false;
    }

    /**
     * 记录APP启动次数
     */
    public static void launcherApp(){


        int count= getAppLauncherCount();
        count=count+1;
        MBASPUtil.getAnalysisInstance().setIntVale(APPLAUNCHERCOUNT,count);


        // A new CountThread is started on each call, and every running thread adds 5000 ms to the
        // stored total every five seconds.
        CountThread thread =new CountThread();
        thread.start();
    }

    /**
     * 保存APP使用时间
     */
    public static void saveAppUsedTime(long time){
        long lastUsedTime=getAppUsedTime();
        lastUsedTime=lastUsedTime+time;
        MBASPUtil.getAnalysisInstance().setLongVale(APPUSEDTIME,lastUsedTime);
    }

    public static void dialogShowed(boolean showed){
        // Stamping the cancel time here as well means the 90-day wait in isEnableShowPraiseDialog
        // counts from the latest call to either dialogShowed or cancelEvaluate.
        saveCancelTime();
        MBASPUtil.getAnalysisInstance().setBooleanValue(DIALOG_SHOWED,showed);
    }

    public static boolean isDialogShowed(){
        return MBASPUtil.getAnalysisInstance().getBooleanValue(DIALOG_SHOWED);
    }

    /**
     * 某次点击稍后评价时间
     */
    public static void saveCancelTime(){
        MBASPUtil.getAnalysisInstance().setLongVale(CANCELTIME,System.currentTimeMillis());
    }

    public static long getCancelTime(){
        return MBASPUtil.getAnalysisInstance().getLongVale(CANCELTIME);
    }

    public static void cancelEvaluate(boolean cancel){
        saveCancelTime();
        MBASPUtil.getAnalysisInstance().setBooleanValue(LASTTIMECANCLE,cancel);
    }

    public static boolean isCancelEvaluate(){

        return MBASPUtil.getAnalysisInstance().getBooleanValue(LASTTIMECANCLE);
    }
    public static int getAppLauncherCount(){

        return  MBASPUtil.getAnalysisInstance().getIntVale(APPLAUNCHERCOUNT,0);
    }

    public static long getAppUsedTime(){
        return MBASPUtil.getAnalysisInstance().getLongVale(APPUSEDTIME);
    }

    static class CountThread extends Thread{
        @Override
        public void run() {

            try{
                while(true) {
                    // Sleeps before saving, so time is credited only after each full five seconds;
                    // an interrupt leaves the loop and ends the thread.
                    Thread.sleep(5*1000);
                    saveAppUsedTime(5*1000);
                }
            }catch(InterruptedException e){
                e.printStackTrace();
            }

        }
    }

    public static boolean isEnableShowPraiseDialog(){
        boolean enable=true;
        // Three outcomes: shown and not cancelled blocks the dialog while those flags stay set;
        // shown and cancelled allows it again after three 30-day periods; never shown needs more
        // than 20 minutes of used time.
        if(isDialogShowed()){
            if(!isCancelEvaluate()){
                enable=false;
            }else{
                long lastShowTime=getCancelTime();
                long diffTime=System.currentTimeMillis()-lastShowTime;
                // Integer division counts whole 30-day periods since the cancel time: 89 days
                // gives 2 (blocked), 90 days gives 3 (allowed).
                long days  =diffTime/1000/60/60/24/30;
                /*间隔3个月弹框提醒*/
                enable=days<3?false:true;
            }
        }else{
            /*第一次弹框*/
            long usedTime=getAppUsedTime();
            // Whole minutes, so 20 min 59 s still counts as 20 and is blocked, while 21 minutes
            // passes.
            long usedMin=usedTime/1000/60;
            if(usedMin<=20){
                enable=false;
            }
        }
        return enable;
    }

    /**
     * 记录消息通知弹窗弹出时间
     */
    public static void saveOpenNotificationTime(long lastShowTime){
        MBASPUtil.getAnalysisInstance().setLongVale(OPEN_NOTIFICATION,lastShowTime);
    }

    /**
     * 获取上次弹窗弹出时间
     */
    public static long getOpenNotificationTime(){
        return MBASPUtil.getAnalysisInstance().getLongVale(OPEN_NOTIFICATION);
    }

    /**
     * 是否可以弹出消息通知弹窗
     */
    public static boolean isOpenNotificationDialog(){
        long currentTime = System.currentTimeMillis();
        long lastTime = getOpenNotificationTime();
        int time = MBAAccountHelper.getConfig().getMessagePushSwitchExpire();
        boolean isCanShow = false;
        // The configured value is treated as seconds and multiplied by 1000 to match the
        // millisecond difference; on success the current time is saved, so the next true comes
        // only after another full interval.
        if(currentTime-lastTime>time*1000){
            saveOpenNotificationTime(currentTime);
            isCanShow = true;
        }else{
            isCanShow = false;
        }
        return isCanShow;
    }
}
