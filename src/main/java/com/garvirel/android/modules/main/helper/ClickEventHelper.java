/*
 * Turns user actions in the app's screens into calls to CustomEventUtil.setCustomEvent, with one
 * static method per action and no fields or other state kept between calls. Each method passes
 * either a single event name, or an event name, a key and a value, where the value is the caller's
 * argument, a string built from it, or a fixed string; every name, key and fixed value comes from
 * a StringFog.decrypt call. Many methods pick an event by testing an int or String argument in an
 * if or switch chain, and some then call other methods here, so one action can record more than
 * one event. clickAdPush and clickPush both pass through clickTocourseDetailPage before running
 * their own chains.
 */
package com.garvirel.android.modules.main.helper;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MessageModel;
import com.garvirel.android.modules.main.app.model.TypeModel;
import com.garvirel.android.modules.wiki.app.fragment.RecommendFragment;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.AdModel;

/**
 * Holds only static methods and no fields, so callers on any screen can use it in any order
 * without setting anything up first.
 */
public class ClickEventHelper {
    /**
     * Maps a tab index to one of three one-argument events; any value other than 0, 1 or 2,
     * including negatives, falls through the switch and records nothing.
     */
    public static void clickKePlayTab(int i){
        switch (i){
            case 0:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 1:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 2:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;

        }
    }

    /**
     * Takes no argument and always records the same one-argument event, as do the new-course and
     * guess-like list methods that follow.
     */
    public static void clickKeHomeHotCourseList(){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void clickKeHomeNewCourseList(){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void clickKeHomeGuessLikeList(){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Uses the three-argument form of setCustomEvent: an event name, a key, and the caller's type
     * as the value, passed on unchanged, so a null type reaches CustomEventUtil as null.
     */
    public static void clickKeHomeStage(String type){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    /**
     * Same shape as clickKeHomeStage with the scene id as the value; the scene-content,
     * map-entrance and scene-more methods below repeat it, each with its own name and key calls.
     */
    public static void clickKeHomeSceneList(String sceneId){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),sceneId);

    }

    public static void clickKeHomeSceneContentList(String sceneId){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),sceneId);

    }

    public static void serviceMapEntrance(String sceneId){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),sceneId);

    }

    public static void serviceHomeMapEntrance(String sceneId){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),sceneId);

    }

    public static void clickKeHomeSceneMore(String sceneId){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),sceneId);

    }

    /**
     * The stage id is passed on unchanged as the value; clickKeHomeStageList takes the same kind
     * of argument under its own name and key calls.
     */
    public static void clickKeHomeSubStage(String stageId){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),stageId);

    }

    public static void clickKeHomeStageList(String stageId){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),stageId);

    }

    /**
     * Takes no argument and records one fixed event.
     */
    public static void  clickKeHomeHengFu(){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The six clickKeType methods all pass the caller's type on unchanged as the value; the plain,
     * VIP and free variants, in list and non-list form, each make their own name and key calls.
     */
    public static void  clickKeTypeList(String type){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    public static void  clickKeTypeVipList(String type){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    public static void clickKeTypeFreeList(String type){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    public static void  clickKeType(String type){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    public static void  clickKeTypeVip(String type){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    public static void clickKeTypeFree(String type){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    /**
     * Builds the value by concatenation: a fixed prefix, the decimal form of i, then a fixed
     * suffix, so i = 3 yields prefix + "3" + suffix. A negative index keeps its sign: i = -1 gives
     * prefix + "-1" + suffix.
     */
    public static void clickHomeBanner(int i){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})+i+StringFog.decrypt(new byte[]{}, new byte[]{}));

    }

    /**
     * Builds its value the same way as clickHomeBanner, prefix, then index, then suffix, but with
     * its own event name and key calls.
     */
    public static void  clickHomeCpupleBanner(int i){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})+i+StringFog.decrypt(new byte[]{}, new byte[]{}));

    }

    /**
     * Same prefix, index and suffix construction as the two banner methods above.
     */
    public static void clickKeBanner(int i){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})+i+StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the entrance type on unchanged as the event value.
     */
    public static void clickEntrance(String type) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    /**
     * Also called from one branch each in clickAdPush and clickPush, so those paths record this
     * event in addition to their own.
     */
    public static void clickGoWikiHome(String type) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    /**
     * The three VIP-open methods take the screen the user came from as the value; each makes its
     * own name and key calls.
     */
    public static void clickGoWikiVipOpen(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    public static void clickGoKeVipOpen(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    public static void clickGoDocVipOpen(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    /**
     * Called by every matched branch of clickMenu, which supplies a fixed from value; direct
     * callers can pass any value, and it is forwarded unchanged.
     */
    public static void clickGoLogin(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    /**
     * Indexes 0 to 5 each map to one one-argument event; any other index, negative or larger,
     * records nothing.
     */
    public static void clickWikiClasssify(int i) {
        switch (i){
            case 0:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 1:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 2:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 3:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 4:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 5:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

    /**
     * The index is turned into its decimal string with "" + i, so 4 becomes "4" and -2 becomes
     * "-2", and the value is passed as text.
     */
    public static void clickWikiSceneEntrance(int i) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), "" + i);
    }

    /**
     * Records its own event first and then calls goWikiDetail with a fixed type, so each call
     * produces two events in that order.
     */
    public static void clickClassification() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        goWikiDetail(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * adModel must be non-null and so must its type: clickTocourseDetailPage compares with the
     * null-safe TextUtils.equals, but the chain below calls equals on type directly. The
     * course-detail check runs first, so a type it recognizes records those events before this
     * chain adds any of its own.
     */
    public static void clickAdPush(AdModel adModel) {
        clickTocourseDetailPage(adModel.getType(),StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The chain tests type against fixed strings in order and stops at the first match; a type
        // that matches none adds nothing, leaving only what clickTocourseDetailPage recorded.
        String type = adModel.getType();
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Only this branch of the chain also calls clickGoWikiHome, so a type that lands here
            // records two events in this method.
            clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same flow as clickAdPush, but the type is read from the push message body instead of from a
     * model passed in, so the body must decode and parse before anything is recorded.
     */
    public static void clickPush(MessageModel messageModel) {
        // the message body is Base64-encoded JSON describing the push target
        TypeModel typeModel = MBAJsonUtils.jsonToModel(MBAStringUtils.Base64Decode(messageModel.getMybody()), TypeModel.class);
        // Runs before the chain, so a type it recognizes records course-detail events first; the
        // chain that follows calls equals on type, so type must be non-null.
        clickTocourseDetailPage(typeModel.getType(),StringFog.decrypt(new byte[]{}, new byte[]{}));

        // First match wins, as in clickAdPush; a type matching none of these strings records
        // nothing more here.
        String type = typeModel.getType();
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            // As in clickAdPush, only this branch also records the wiki-home event, giving two
            // events for this type.
            clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Shared by clickClassification, clickHotTabList and searchWikiItemClick, which each pass a
     * fixed type; the type goes in unchanged as the value.
     */
    public static void goWikiDetail(String type) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    /**
     * Uses TextUtils.equals, which returns false for a null type instead of throwing, so null and
     * any value matching neither string take the else branch; each call records exactly one event.
     */
    public static void clickCloseMiniPlayer(String type) {
        if(TextUtils.equals(type,StringFog.decrypt(new byte[]{}, new byte[]{}))){
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        }else if(TextUtils.equals(type,StringFog.decrypt(new byte[]{}, new byte[]{}))){
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        }else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Two-way choice: one event for the matching type, another for every other value, null
     * included.
     */
    public static void clickMiniToPlay(String type) {
        if(TextUtils.equals(type,StringFog.decrypt(new byte[]{}, new byte[]{}))){
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same two-way split as clickMiniToPlay, with TextUtils.equals keeping a null type on the else
     * branch.
     */
    public static void clickPauseOrStart(String type) {
        if(TextUtils.equals(type,StringFog.decrypt(new byte[]{}, new byte[]{}))){
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        }else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * The page-entry methods from here on pass the source screen on unchanged as the value.
     */
    public static void clickToCertificatePage(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    /**
     * Also called by clickTocourseDetailPage with a fixed from value when the type matches its
     * second check.
     */
    public static void clickToMyCourse(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    public static void clickToCourse(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    public static void clickMorningPostPagee(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    public static void clickFamousSayingPage(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    /**
     * sourcePage must be non-null because equals is called on it. Each matched page forwards to
     * clickGoLogin with its own fixed from value, so this method records only through
     * clickGoLogin, and a page that matches none records nothing.
     */
    public static void clickMenu(String sourcePage) {
        if (sourcePage.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (sourcePage.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (sourcePage.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (sourcePage.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (sourcePage.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (sourcePage.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (sourcePage.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (sourcePage.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static void clickToPersonal(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    /**
     * Two independent checks, not an else-if chain: a type matching any of the six strings records
     * the course-detail event with name as the value, and a type equal to the second check's
     * string also records the my-course event. One call can therefore record zero, one or two
     * events, and a null type does not throw because both checks use TextUtils.equals.
     */
    public static void clickTocourseDetailPage(String type, String name) {
        if(TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))|| TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))
                ||TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))||TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))
                ||TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))||TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))){
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),name);
        }
        // The arguments are reversed compared with the checks above; TextUtils.equals gives the
        // same result in either order.
        if(TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),type)){
            clickToMyCourse(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

   /**
    * Passes from on unchanged as the value under this method's own name and key calls.
    */
   public static void  clickToChangeNight(String from){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), from);
   }

    /**
     * clickNewCollect and clickNewCollectSwitch have the same shape and differ only in their own
     * name and key calls.
     */
    public static void  clickNewCollect(String from){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), from);
    }
    public static void  clickNewCollectSwitch(String from){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), from);
    }

    /**
     * The homework and exit methods also forward from unchanged as the event value.
     */
    public static void  clickToHomework(String from){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), from);
    }

    public static void  clickToExit(String from){
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), from);
    }

    /**
     * The collect-detail type goes in unchanged as the value.
     */
    public static void clickCollecDetailType(String type) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),type);
    }

    /**
     * Index 0 records the first event; any other value, including negatives and numbers above 1,
     * records the second.
     */
    public static void clickCourseDetailTab(int i) {
        if (i == 0) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The evaluate, daily-word and wiki-audio methods that follow all forward from unchanged as
     * the value.
     */
    public static void clickEvaluate(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), from);
    }

    public static void clickDailyWordPage(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), from);

    }

    public static void clickGoWikiAudioPlay(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), from);
    }

    public static void homeClickToWikiAudioHome(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), from);
    }

    /**
     * from must be non-null; four fixed sources map to four one-argument events in first-match
     * order, and an unmatched source records nothing.
     */
    public static void clickHotSearch(String from) {
        if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same two-way split as clickCourseDetailTab: 0 against every other index.
     */
    public static void cliclHotTab(int i) {
        if (i == 0) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares i with RecommendFragment's TYPE_WEEK, TYPE_MOST and TYPE_RANDOM in that order. Each
     * match records its own event followed by a goWikiDetail event, so two per call, and any other
     * i records nothing.
     */
    public static void clickHotTabList(int i) {
        if (i == RecommendFragment.TYPE_WEEK) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            goWikiDetail(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (i == RecommendFragment.TYPE_MOST) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            goWikiDetail(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (i == RecommendFragment.TYPE_RANDOM) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            goWikiDetail(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the other string chains here, this one ends in an else, so every non-null from
     * records exactly one three-argument event; an unlisted source gets the else branch's fixed
     * key and value.
     */
    public static void clickKeywordInputBox(String from) {
        if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the source of the tapped quick entrance on unchanged as the value.
     */
    public static void clickSearxchFastEntrance(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), from);
    }

    /**
     * result must be non-null; six fixed results each map to their own event in first-match order,
     * and any other result records nothing.
     */
    public static void searchResultsPage(String result){
        if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Five fixed sources, checked in order with the first match winning; an unmatched source
     * records nothing.
     */
    public static void clickCorrelate(String from) {
        if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (from.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only this popup method takes an argument; the list and finish methods below record fixed
     * events.
     */
    public static void clickSelectCollectPopShow(String from) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),from);
    }

    public static void clickSelectCollectPopList() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void clickSelectCollectPopFinish() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    /**
     * The matching result records one event; every other non-null result records a different event
     * and then a goWikiDetail event, in that order.
     */
    public static void searchWikiItemClick(String result) {
        if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            goWikiDetail(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Two-way split on result with no follow-up call, unlike searchWikiItemClick; result must be
     * non-null.
     */
    public static void searchlDocItemClick(String result) {
        if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Same two-way split as searchlDocItemClick, with its own pair of events and the same non-null
     * requirement on result.
     */
    public static void searchlKeItemClick(String result) {
        if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
