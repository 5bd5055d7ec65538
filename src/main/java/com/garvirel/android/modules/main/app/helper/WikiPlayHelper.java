/*
 * Decides what happens when a user taps a wiki audio item: open the player route, ask them to
 * share to unlock it, or show a VIP dialog. A caller gets an instance from with(activity), sets
 * the current item, the full list and the routing extras through the chained setters, then calls
 * goPlayDetail. For non-VIP users, goPlayDetail first merges a stored list of previously unlocked
 * items into the list, so an item unlocked earlier keeps its URL. Share counts and configured
 * limits then choose between the share dialog (getShareInfo) and the VIP dialog.
 * getCurrentModelUrl stores a newly unlocked item, updates the share counters and re-enters
 * goPlayDetail.
 */
package com.garvirel.android.modules.main.app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.WindowManager;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.wiki.app.model.ShareVerifyModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.view.OpenVipDialog;
import com.garvirel.android.modules.wiki.app.view.OpenVipDialog2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WikiPlayHelper {

    /**
     * -1 means no source flag; doSkip passes the flag to the route only when it is not -1, and
     * vipDialogShow treats 7 and 9 specially.
     */
    private int fromFlag = -1;
    /**
     * goPlayDetail may replace this with the stored unlocked copy that has the same id.
     */
    private WikiAudioMode currentModel;
    /**
     * goPlayDetail may replace this with a merged copy in which unlocked items stand in for the
     * originals.
     */
    private List<WikiAudioMode> allListData;
    private String eventName;
    private Activity activity;
    /**
     * Holds the last share dialog so getShareInfo does not stack a second one while it is still
     * showing.
     */
    private Dialog dialog;
    /**
     * When this equals one specific value, non-VIP users skip all share and VIP checks and go
     * straight to the player.
     */
    private String wiki_audio_type;
    private String fromEventName;

    /**
     * Instances come only from with(); the Activity is used for the loading indicator, the dialogs
     * and window dimming.
     */
    private WikiPlayHelper(Activity activity) {
        this.activity = activity;
    }


    /**
     * Verifies the share for currentModel's id. A non-empty URL unlocks the item and then replays
     * goPlayDetail; an empty URL only hides the loader.
     */
    private void getCurrentModelUrl() {
        MBALoadingDialog.showProgressDialog(activity);
        BeanContext.getBean(MainService.class).getAudioShareVerify(currentModel.getAId(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ShareVerifyModel>() {
            @Override
            public void onSuccess(Boolean success, ShareVerifyModel baseModel) {
                MBALoadingDialog.hideProgressDislog();
                if (!MBAStringUtils.isEmpty(baseModel.getUrl())) {
                    currentModel.setUrl(baseModel.getUrl());
                    currentModel.setMyTempAuthority(true);
                    // A missing stored entry comes back as null and starts a new list. Items are
                    // appended without checking ids, so one id can appear twice; goPlayDetail uses
                    // the first match.
                    List<WikiAudioMode> data = (ArrayList<WikiAudioMode>) MBASPUtil.getInstance().getObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    data.add(currentModel);
                    MBASPUtil.getInstance().setObject(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                    // Example: today's count 2 becomes 3, and 3 is saved both as today's count and
                    // as the total-share value; the separate total counter moves through its own
                    // setter.
                    int todayShare = MBAAccountHelper.getWikiListTodayShareTimes();
                    todayShare++;
                    MBAAccountHelper.setWikiListTotalShareTimes();
                    MBAAccountHelper.setWikiListTodayShareTimes(todayShare);
                    MBAAccountHelper.setWikiAudioShareTotalTime(todayShare);
                    CustomEventUtil.setCustomEvent(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // currentModel now has a URL, so this ends in doSkip unless a login is
                    // required.
                    goPlayDetail();
                }


            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the counters and the stored list stay unchanged.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * Shows no loading indicator. Success opens a non-cancellable share dialog built from the
     * server's H5 URL and image plus the item's title and description; failure falls back to the
     * plain VIP dialog.
     */
    private void getShareInfo() {
        BeanContext.getBean(MainService.class).getAudioShareVerify(currentModel.getAId(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ShareVerifyModel>() {
            @Override
            public void onSuccess(Boolean success, ShareVerifyModel baseModel) {
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                dialog = OpenVipDialog2.with(activity).setCancelAble(false).clickShare(baseModel.getH5_url(), baseModel.getImage(), currentModel.getTitle(), currentModel.getShare_description()).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                OpenVipDialog.with(activity).setCancelAble(false).show();
            }
        });

    }

    /**
     * Saves the converted list as both the play list and the audio list when a list was set. It
     * then opens the player route with only the params that are set: item id, non-empty event
     * name, a flag other than -1, and non-empty aIds.
     */
    public void doSkip() {

        if (allListData != null) {
            List<MaterialListModel> list = KePlayDataHelper.convertWikiMaterial(allListData);
            KePlayDataHelper.savePlayMaterialList(list);
            KePlayDataHelper.savePlayAudioMaterialList(list);
        }
        Map<String, Object> params = new HashMap<>();
        if (currentModel != null) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), currentModel.getAId());
        }
        if (!TextUtils.isEmpty(eventName)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventName);
        }
        if (-1 != fromFlag) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), fromFlag);
        }
        if (currentModel != null && !MBAStringUtils.isEmpty(currentModel.getaIds())) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), currentModel.getaIds());
        }
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

    }

    /**
     * Dims the whole window to 60% alpha; cancelBackground restores it to 1, so calls must be
     * paired.
     */
    public void addBackground() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().setAttributes(lp);
    }

    public void cancelBackground() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Records an entrance only for flags 7 and 9; any other flag leaves the previously stored
     * entrance as it was.
     */
    private void vipDialogShow() {
        OpenVipDialog.with(activity).setCancelAble(false).show();
        switch (fromFlag) {
            case 7:
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 9:
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;

            default:
                break;
        }
    }


    public static WikiPlayHelper with(Activity activity) {
        return new WikiPlayHelper(activity);
    }

    /**
     * For non-VIP users, currentModel must be set. When a stored unlocked list exists, allListData
     * must be set as well.
     */
    public void goPlayDetail() {
        if (MbaApp.needLogin()) {
            return;
        }
        if (MBAAccountHelper.isVip()) {
            doSkip();
        } else {
            if (wiki_audio_type != null && wiki_audio_type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                doSkip();
                return;
            }
            MBAAccountHelper.resetOnceWikiAd();
            MBAAccountHelper.resetKaTempAuthorityAppAudioItemModels();

            // Merge example: list [A,B,C] and stored [B'] give [A,B',C]. If the current item is B,
            // currentModel becomes B' with its saved URL. temp takes the last index whose id
            // matches the current item.
            List<WikiAudioMode> data = (ArrayList<WikiAudioMode>) MBASPUtil.getInstance().getObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (data != null) {
                List<WikiAudioMode> currentData = new ArrayList();
                int temp = -1;
                for (int i = 0; i < allListData.size(); i++) {
                    WikiAudioMode itemModel = allListData.get(i);
                    if (currentModel.getAId().equals(itemModel.getAId())) {
                        temp = i;
                    }
                    for (int j = 0; j < data.size(); j++) {
                        WikiAudioMode audioModel = data.get(j);
                        if (audioModel.getAId().equals(itemModel.getAId())) {
                            itemModel = audioModel;
                            break;
                        }
                    }
                    currentData.add(itemModel);
                }
                allListData = currentData;
                // If the current id is not in the list, temp stays -1 and currentModel is kept.
                if (temp >= 0) {
                    currentModel = currentData.get(temp);
                }
            }
            // A non-empty URL means the item is already playable, either because it is free or
            // because it was unlocked earlier.
            if (!TextUtils.isEmpty(currentModel.getUrl())) {
                doSkip();
            } else {
                MBALoadingDialog.hideProgressDislog();
                // The total limit uses > while the daily limit uses >=. With a daily limit of 3, a
                // count of 3 shows the VIP dialog and a count of 2 offers sharing.
                if (MBAAccountHelper.getWikiAudioShareTotalTime() > MBAAccountHelper.getConfig().getAudio_share_total_times()) {
                    vipDialogShow();
                } else if (MBAAccountHelper.getWikiListTodayShareTimes() >= MBAAccountHelper.getConfig().getAudio_share_times()) {
                    vipDialogShow();
                } else {
                    getShareInfo();
                }
            }
        }
    }

    /**
     * Setters return this for chaining and must be called before goPlayDetail or doSkip.
     */
    public WikiPlayHelper setCurrentModel(WikiAudioMode currentModel) {
        this.currentModel = currentModel;
        return this;
    }

    public WikiPlayHelper setAllDataList(List<WikiAudioMode> allListData) {
        this.allListData = allListData;
        return this;
    }

    public WikiPlayHelper setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public WikiPlayHelper setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
        return this;
    }

    public WikiPlayHelper setFromEventName(String fromEventName) {
        this.fromEventName = fromEventName;
        return this;
    }

    public WikiPlayHelper setAudioType(String type) {
        this.wiki_audio_type = type;
        return this;
    }

}
