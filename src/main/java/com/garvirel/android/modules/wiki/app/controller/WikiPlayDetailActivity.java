/*
 * Plays a list of wiki audio items through the shared MBAPlayer and mirrors player state in the
 * pager, seek bar, play button and playlist popup. initView registers for EventBus, builds the
 * widgets and three tabs, and registers two broadcast receivers. onNewData then reads the launch
 * parameters, and initPlayData picks by fromFlag either the cached play list or a network load;
 * every network load ends in getAudios. Player and timer events arrive through the receivers and
 * update the controls. listModels and aid are the shared state: aid picks the current item inside
 * listModels.
 */
package com.garvirel.android.modules.wiki.app.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.ke.app.fragment.MiniPlayFragment;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.model.PlayerState;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.ke.receiver.MBATimerReceiver;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.service.MainServiceImpl;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.wiki.app.fragment.WikiPlayDetailFragment1;
import com.garvirel.android.modules.wiki.app.fragment.WikiPlayDetailFragment2;
import com.garvirel.android.modules.wiki.app.fragment.WikiRecommendFragment;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.ShareVerifyModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioReadListModel;
import com.garvirel.android.modules.wiki.app.model.WikiDetailEventBusModel1;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.android.modules.wiki.app.view.IndicatorSeekBar;
import com.garvirel.android.modules.wiki.app.view.OpenVipDialog;
import com.garvirel.android.modules.wiki.app.view.OpenVipDialogVideo;
import com.garvirel.android.modules.wiki.helper.WikiDetailPlayListPopHelper;
import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.ImageUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wiki/play/detail1")
public class WikiPlayDetailActivity extends MBABaseActivity implements View.OnClickListener,
        IndicatorSeekBar.OnIndicatorSeekBarChangeListener, OnPlayListener, MBATimerReceiver.TimerListener {

    /**
     * Values for fromFlag, read from the launch parameters; initPlayData and onBackPressed branch
     * on them, and any value that initPlayData's switch does not list, such as
     * FLAG_WIKI_NEW_DETAIL or FLAG_NOTIFICATION, goes to its default branch.
     */
    public static final int FLAG_WIKI_NEW_DETAIL = 10;
    /**
     * In getAudios this flag keeps the source from being set as playable, and onBackPressed opens
     * a route before finishing.
     */
    public static final int FLAG_NOTIFICATION = 4; //点击通知栏进入
    public static final int FLAG_HISTORY = 6; //历史记录
    public static final int FLAG_WIKI_HOME = 7;
    public static final int FLAG_WIKI_OFFLINE = 8;
    public static final int FLAG_WIKI_TEACHER = 9;
    public static final int FLAG_WIKI_SCENE_PUSH = 13;
    public static final int FLAG_WIKI_LIST_WITH_AIDS = 11; //wiki list with aid
    public static final int FLAG_WIKI_LEARN_PATH = 12;
    public static final int FLAG_MINI = 5;
    public static final int FLAG_HOME_JRXZ = 14;   //首页-今日选择跳转
    public static final int FLAG_HOME_TOPIC = 15;   //首页-专题跳转

    /**
     * Shared player, fetched again by MBAPlayer.get() on every onNewData call.
     */
    private MBAPlayer mbaPlayer;
    private ViewPager mViewPager;
    private SlidingTabLayout slidingTabLayout;
    private ImageView ivShare, ivPlay, ivPrev, ivNext, ivBigBg, ivBack;
    private TextView tvPlayList, tvCollect, tvSeekBarUp;
    private IndicatorSeekBar seekBar;
    /**
     * Zero-based index of the shown item, written by getCurrentNumber and then used by
     * startShowView to scroll the playlist popup.
     */
    private int currentPlayPosition;
    /**
     * Set by onOnlyCurrentComplete and cleared by onPlayStart; while it is true, a play tap
     * reloads the current source instead of resuming the paused player.
     */
    private boolean currentOnlyCurrentCompletedState;
    private String type;
    private WikiPlayDetailFragment1 wikiPlayDetailFragment1;
    private OpenVipDialog vipDialog;
    private WikiDetailPlayListPopHelper listPopHelper;
    /**
     * Cached layout params of the drag label, so that onProgressChanged can move it by changing
     * only its left margin.
     */
    private ConstraintLayout.LayoutParams tvSeekBarUpParams;
    /**
     * Id set sent to the audios request; when it is empty it falls back to aid.
     */
    private String aids;
    private String eventName;
    private PlayReceiver playReceiver;
    private String fromEventName;
    /**
     * Id of the current item; getCurPlayMaterial looks it up in listModels, and playCurrentModel
     * and isInList overwrite it.
     */
    private String aid;
    /**
     * True while the user drags the seek bar; seekStyle then skips progress updates so player
     * ticks do not pull the thumb away from the finger.
     */
    private boolean isSeeking;
    /**
     * Time in milliseconds of the last tap that canClick accepted.
     */
    private long lastImageProgress;
    private ConstraintLayout clBottomParent;
    private MBATimerReceiver timerReceiver;
    /**
     * Entry point flag; initView reads it early for initData, and onNewData reads it again for
     * each new intent.
     */
    private int fromFlag;
    /**
     * Current play list; it stays null until initPlayData or a network callback sets it, and each
     * load replaces it as a whole; most lookups here iterate it directly.
     */
    private List<MaterialListModel> listModels;

    @Override
    protected int layoutId() {
        return R.layout.activity_wiki_play_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
        // Entry animation; onBackPressed plays the matching exit pair in_no and out_down.
        overridePendingTransition(R.anim.anim_in, R.anim.in_no);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; isFinishEventBus receives
        // PageRefreshEventBus posts while the screen exists.
        EventBus.getDefault().register(this);
        // Read before initWidget because initData needs it to mark the middle fragment as coming
        // from a topic.
        fromFlag = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initWidget();
        initPayReceiver();
        onNewData();
        MiniPlayFragment.isComeToPlayActivity = true;
        OpenVipDialogVideo.isShowOpenVipDialogVideo = false;
    }

    private void initWidget() {
        mViewPager = findViewById(R.id.doc_viewpager);
        slidingTabLayout = findViewById(R.id.stl_nav);
        ivShare = findViewById(R.id.iv_share);
        ivPlay = findViewById(R.id.iv_play);
        ivPrev = findViewById(R.id.iv_prev);
        ivNext = findViewById(R.id.iv_next);
        ivBigBg = findViewById(R.id.iv_big_bg);
        tvPlayList = findViewById(R.id.tv_play_list);
        tvCollect = findViewById(R.id.tv_collect);
        seekBar = findViewById(R.id.seek_bar);
        tvSeekBarUp = findViewById(R.id.tv_seek_bar_up);
        ivBack = findViewById(R.id.iv_back);
        clBottomParent = findViewById(R.id.cl_bottom_parent);
        // The cast requires tvSeekBarUp's parent in this layout to be a ConstraintLayout.
        tvSeekBarUpParams = (ConstraintLayout.LayoutParams) tvSeekBarUp.getLayoutParams();
        // A zero thumb offset stops the thumb from extending past the ends of the track.
        seekBar.setThumbOffset(0);
        GradientDrawableHelper.whit(ivPlay).setCornerRadius(MBADimension.dip2px(30.0F)).setColor(R.color.color_8002ca80);
        setTopStyle();
        // initData must run before initListener, because initListener attaches callbacks to the
        // listPopHelper that initData creates.
        initData();
        initListener();
    }

    private void initData() {
        // Tab order is recommend, detail, then the second detail page; index 1 is the default
        // page, and index 2 is the tab whose dot startShowView and onPageSelected toggle.
        List<Fragment> list = new ArrayList<>();
        WikiRecommendFragment recommendFragment = new WikiRecommendFragment();
        wikiPlayDetailFragment1 = new WikiPlayDetailFragment1();
        if (fromFlag == FLAG_HOME_TOPIC) {
            wikiPlayDetailFragment1.isFromTopic(true);
        }
        WikiPlayDetailFragment2 wikiPlayDetailFragment2 = new WikiPlayDetailFragment2();
        list.add(recommendFragment);
        list.add(wikiPlayDetailFragment1);
        list.add(wikiPlayDetailFragment2);
        String[] titles = {StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})};
        DocFragmentAdapter tabAdapter = new DocFragmentAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(tabAdapter);
        // A limit equal to the page count keeps all three fragments alive, so
        // wikiPlayDetailFragment1 can still receive timer and completion calls while another tab
        // is shown.
        mViewPager.setOffscreenPageLimit(list.size());
        slidingTabLayout.setViewPager(mViewPager, titles);
        //默认展示中间的页面
        mViewPager.setCurrentItem(1);
        // The popup helper is created once per activity; onNewData only refreshes its data.
        listPopHelper = WikiDetailPlayListPopHelper.with(context);
    }

    private void initListener() {
        tvPlayList.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        ivBack.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivPrev.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        listPopHelper.setOnListItemClickListener(new WikiDetailPlayListPopHelper.OnListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes listModels, the same list that was handed to the popup by
                // setData.
                MaterialListModel model = listModels.get(position);
                playCurrentModel(model);
            }

            @Override
            public void smartPlayClick() {
                if (wikiPlayDetailFragment1 == null) {
                    return;
                }
                wikiPlayDetailFragment1.setSmartPlayStatus();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // While the pager moves between page 0 and page 1, the bottom bar scrolls by the
                // pixel offset minus the screen width, so it slides in with the pager; on a 1080
                // px screen, offset 0 gives -1080 (bar off screen) and offset 540 gives -540.
                if (i == 0) {
                    clBottomParent.scrollTo(i1 - MBADimension.getScreenWith(), 0);
                } else {
                    clBottomParent.scrollTo(0, 0);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Opening the third tab records the current draft url as read and clears the dot;
                // startShowView shows the dot only for draft urls that are missing from that read
                // list.
                if (i == 2) {
                    WikiAudioReadListModel.saveDraftUrl(getCurPlayMaterial().getDraft_url());
                    slidingTabLayout.hideMsg(2);
                }
                if (i == 0) {
                    // One analytics event per selected tab index.
                    CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (1 == i) {
                    CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (2 == i) {
                    CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initPayReceiver() {
        // playReceiver is given this activity as its play listener, and timerReceiver calls
        // timerValue; onDestroy unregisters both.
        playReceiver = new PlayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playReceiver.setPlayListener(this);
        // Above TIRAMISU the export flag is passed explicitly: the play receiver is exported and
        // the timer receiver is not.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(playReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(playReceiver, filter);
        }
        timerReceiver = new MBATimerReceiver();
        timerReceiver.setListener(this);
        IntentFilter timerFilter = new IntentFilter();
        timerFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(timerReceiver, timerFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(timerReceiver, timerFilter);
        }
        // The single non-cancelable dialog that hasPower shows and hides; showOpenVipDialog builds
        // a separate instance each time.
        vipDialog = OpenVipDialog.with(context).setCancelAble(false);
    }

    //刷新数据
    private void onNewData() {
        // Rereads every launch parameter, so an intent delivered through onNewIntent replaces aid,
        // aids, fromFlag, type and eventName before the list is rebuilt.
        mbaPlayer = MBAPlayer.get();
        aid = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        aids = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fromFlag = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        eventName = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClickEventHelper.clickGoWikiAudioPlay(eventName);
        initPlayData();
    }

    private void initPlayData() {
        // Saved play time and origin time are reset to zero unless the player's current play type
        // equals the compared key.
        if (!TextUtils.equals(mbaPlayer.getPlayType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            KePlayDataHelper.recordPlayTime(0L);
            KePlayDataHelper.saveOriginPlayTime(0.0F);
        }
        // The first group of flags reuses the list cached in KePlayDataHelper and sets the source
        // at once; the history, aid-list and learn-path flags each fetch a list and finish in
        // getAudios.
        switch (fromFlag) {
            case FLAG_WIKI_HOME:
            case FLAG_WIKI_OFFLINE:
            case FLAG_MINI:
            case FLAG_WIKI_TEACHER:
            case FLAG_WIKI_SCENE_PUSH:
            case FLAG_HOME_JRXZ:
            case FLAG_HOME_TOPIC:
                // When the first cached item is not a wiki item, the audio-specific cached list is
                // used instead.
                listModels = KePlayDataHelper.getPlayMaterialList();
                if (!listModels.get(0).isWiki()) {
                    listModels = KePlayDataHelper.getPlayMaterialListAudio();
                }
                if (listPopHelper == null) {
                    return;
                }
                listPopHelper.setData(listModels);
                listPopHelper.setCurPlayId(aid);
                MaterialListModel curPlayMaterial = getCurPlayMaterial();
                startShowView(curPlayMaterial);
                // hasPower runs as the argument, so an item without a source shows the VIP dialog
                // and the player receives false.
                mbaPlayer.setPlaySource(curPlayMaterial, hasPower(curPlayMaterial));
                break;
            case FLAG_HISTORY:
                // Offset 0 with count 9999 asks for one large page that starts at the first
                // history entry.
                getHistoryList(0, 9999);
                break;
            case FLAG_WIKI_LIST_WITH_AIDS:
                getWikiListWikiId();
                break;
            case FLAG_WIKI_LEARN_PATH:
                getLearnPathList();
                break;
            default:
                // A single aid still gives the id request something to send.
                if (TextUtils.isEmpty(aids)) {
                    aids = aid;
                }
                // An empty type together with a matching launch parameter, or a type equal to the
                // compared key, loads the list by id; every other case fetches the newest wiki
                // audio list.
                if (TextUtils.isEmpty(type) &&
                        StringFog.decrypt(new byte[]{}, new byte[]{}).equals(mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    getWikiListWikiId();
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                    getWikiListWikiId();
                } else {
                    getWikiAudioList(0, 9999);
                }
                break;
        }
    }

    private void getHistoryList(int offset, int count) {
        // The loading dialog is hidden in both callbacks; on failure only the message is toasted
        // and listModels keeps its old value.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(WikiService.class).getWikiHistoryList(offset, count, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean success, WikiAudioListMode model) {
                MBALoadingDialog.hideProgressDislog();
                listModels = KePlayDataHelper.convertWikiMaterial(model.getData());
                getAudios();
            }

            @Override
            public void onFailure(int faultCode, String faultMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(faultMsg);
            }
        });
    }

    private void getLearnPathList() {
        // Same flow as the history load: convert the learn-path items to MaterialListModel, then
        // continue in getAudios.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getWikiLearnPath(new MBAUICallback<WikiAudioMode>() {
            @Override
            public void onFailure(int faultCode, String faultMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(faultMsg);
            }

            @Override
            public void onSuccess(Boolean success, List<WikiAudioMode> list) {
                MBALoadingDialog.hideProgressDislog();
                listModels = KePlayDataHelper.convertWikiMaterial(list);
                getAudios();
            }
        });
    }

    private void getWikiListWikiId() {
        // The fallback is repeated here because FLAG_WIKI_LIST_WITH_AIDS reaches this method
        // without passing through the default branch.
        if (TextUtils.isEmpty(aids) && !TextUtils.isEmpty(aid)) {
            aids = aid;
        }
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainServiceImpl.class).audios(aids, new MBAUICallback<MaterialListModel>() {
            @Override
            public void onFailure(int faultCode, String faultMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(faultMsg);
            }

            @Override
            public void onSuccess(Boolean success, List<MaterialListModel> models) {
                MBALoadingDialog.hideProgressDislog();
                // This response already holds MaterialListModel items, so it replaces listModels
                // without any conversion.
                listModels = models;
                getAudios();
            }
        });
    }


    //获取音频列表
    private void getAudios() {
        // Common end of every network load: the popup gets the list and current id, the pager
        // returns to the middle tab, and the list is saved in KePlayDataHelper, the same helper
        // the cached-list flags read from.
        listPopHelper.setData(listModels);
        listPopHelper.setCurPlayId(aid);
        mViewPager.setCurrentItem(1);
        KePlayDataHelper.savePlayMaterialList(listModels);
        MaterialListModel curPlayMaterial = getCurPlayMaterial();
        // The source is marked playable only when hasPower passes and the entry is not
        // FLAG_NOTIFICATION; otherwise the seek bar is reset with total_time, read as whole
        // seconds, so "90" gives 90000 ms.
        if (hasPower(curPlayMaterial) && (fromFlag != FLAG_NOTIFICATION)) {
            mbaPlayer.setPlaySource(curPlayMaterial, true);
        } else {
            mbaPlayer.setPlaySource(curPlayMaterial, false);
            seekBar.setProgress(0);
            seekBar.setSeekBarTotalProgress(Integer.parseInt(curPlayMaterial.getTotal_time()) * 1000);
        }
        startShowView(getCurPlayMaterial());
    }

    private int playPosition(MaterialListModel model) {
        // Linear search by id that returns 0 both for the first item and for an id not in the
        // list, so a missing item is shown as number 1.
        int position = 0;
        for (int i = 0; i < listModels.size(); i++) {
            if (TextUtils.equals(model.getId(), listModels.get(i).getId())) {
                position = i;
                break;
            }
        }
        return position;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Play and share taps fall through to default, where isClickPower first checks that the
        // current item has a source.
        switch (v.getId()) {
            case R.id.tv_play_list:
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                listPopHelper.show();
                break;
            case R.id.tv_collect:
                collect();
                break;
            case R.id.iv_prev:  //上一个
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                mbaPlayer.clickPlayPre();
                break;
            case R.id.iv_next:  //下一个
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                mbaPlayer.autoPlayNext(false);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                isClickPower(v.getId());
                break;
        }
    }

    // 已下载完成且大小不为0
    private boolean hasDownload(String id) {
        // Download records are looked up by a fixed key prefix plus the id; a 0/0 record does not
        // count, because total must be non-zero as well as equal to the downloaded size.
        KeDownloadModel model = KeDownloadModel.get(StringFog.decrypt(new byte[]{}, new byte[]{}) + id);
        return model != null && model.getDownloadSize() == model.getTotalSize() && model.getTotalSize() != 0L;
    }

    public void playCurrentModel(MaterialListModel model) {
        // Checks run in this order: the 500 ms tap throttle, a source after applying temporary
        // access, then membership in listModels; aid changes only after all three pass.
        if (!canClick()) {
            return;
        }
        MaterialListModel newModel = transCurrentTempHasAuthorityModel(model);
        if (!hasPower(newModel)) {
            return;
        }
        // When the item is not in the list, isInList has already set aid and started a reload that
        // will play it, so this method just stops.
        if (!isInList(newModel)) {
            return;
        }
        // aid is updated before the source is set, so getCurPlayMaterial and the popup follow the
        // new item.
        aid = newModel.getId();
        if (hasDownload(newModel.getId())) {
            mbaPlayer.setPlaySource(newModel);
        } else {  // 未下载：需要网络，非vip需有播放地址
            if (!isNetEnable()) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            if (!isVip() && TextUtils.isEmpty(newModel.getSource())) {
                showOpenVipDialog();
                return;
            }
            // Only the streaming path switches to the middle tab and closes the popup; a
            // downloaded item leaves both as they are.
            mViewPager.setCurrentItem(1);
            mbaPlayer.setPlaySource(newModel);
            listPopHelper.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initView registered; vipDialog is dismissed and cleared so it does not
        // stay attached to a finished window.
        if (playReceiver != null) {
            unregisterReceiver(playReceiver);
        }
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
        }
        EventBus.getDefault().unregister(this);
        if (vipDialog != null) {
            if (vipDialog.isShowing()) {
                vipDialog.dismiss();
            }
            vipDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so its share callbacks can complete after the
        // share screen returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void share() {
        // Sharing is skipped while the player is PREPARING, and it uses the material saved in
        // KePlayDataHelper rather than the one getCurPlayMaterial returns.
        if (mbaPlayer == null || mbaPlayer.getPlayState() == PlayerState.PREPARING) {
            return;
        }
        MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
        if (curPlayMaterial == null) {
            return;
        }
        getShareInfo(curPlayMaterial);
    }

    private String getCurrentNumber(MaterialListModel model) {
        // Also stores the index in currentPlayPosition as a side effect; startShowView reads it
        // right after this call.
        currentPlayPosition = playPosition(model);
        // One-based position, a separator, then the list size; index 2 in a 10-item list gives 3,
        // the separator and 10.
        return currentPlayPosition + 1 + StringFog.decrypt(new byte[]{}, new byte[]{}) + listModels.size();
    }

    @Override
    public void onBackPressed() {
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Widget entries use the default back behaviour; notification and scene-push entries open
        // a route and then finish.
        if (MBAAccountHelper.getIsFromWidget()) {
            super.onBackPressed();
            return;
        }
        switch (fromFlag) {
            case FLAG_NOTIFICATION:
            case FLAG_WIKI_SCENE_PUSH:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                finish();
                break;
            default:
                // When the main screen exists this screen simply finishes; otherwise a route opens
                // and the method returns without finishing or running the exit animation.
                if (MBAContextManager.getInstance().isMainCreate()) {
                    finish();
                } else {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                break;
        }
        overridePendingTransition(R.anim.in_no, R.anim.out_down);
    }

    private void getShareInfo(MaterialListModel model) {
        // Share details come from the server's verify call for this id; shareAudio runs only on
        // success, and a failure only shows the message.
        BeanContext.getBean(MainService.class).getAudioShareVerify(model.getId(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ShareVerifyModel>() {
            @Override
            public void onSuccess(Boolean success, ShareVerifyModel model2) {
                shareAudio(model, model2);
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    private void shareAudio(final MaterialListModel model, ShareVerifyModel model2) {
        if (model == null) {
            return;
        }
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBAShareListener listener = new MBAShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
                // After a share result, a statistics call reports the item id.
                BeanContext.getBean(WikiService.class).statistics(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
            }
        };
        // A server share title takes priority; when it is empty, the text is built from the title,
        // a separator and share_description.
        String desc = TextUtils.isEmpty(model2.getShareTitle()) ?
                model.getTitle() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getShare_description() : model2.getShareTitle();
        ShareDialogV3.with(context, ShareDialogV3.ShareType.MomentPubic)
                .setParams(model2.getH5_url(), model2.getImage(), model.getTitle(), desc)
                .setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTitle(), model.getId())
                .setShareListener(listener)
                .show();
    }

    public MaterialListModel getCurPlayMaterial() {
        // Resolves aid inside listModels, which must be non-null here; when aid is not found and
        // eventName equals the compared key, the saved wiki material is used instead.
        MaterialListModel model = null;
        for (MaterialListModel m : listModels) {
            if (TextUtils.equals(m.getId(), aid)) {
                model = m;
                break;
            }
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(eventName) && model == null) {
            model = KePlayDataHelper.getCurPlayMaterialWiki();
        }
        // When the item is still not found, a toast is shown and the first list item is used, so
        // an empty list leaves the model null.
        if (model == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listModels != null && listModels.size() > 0) {
                model = listModels.get(0);
            }
        }
        // Any temporary-access source is applied to the chosen model before it is returned.
        MaterialListModel newModel = transCurrentTempHasAuthorityModel(model);
        return newModel;
    }

    @SuppressLint("NonConstantResourceId")
    public void isClickPower(int id) {
        // Play and share both require the saved current material to have a source; without one,
        // hasPower shows the VIP dialog and the tap does nothing else.
        if (!hasPower(KePlayDataHelper.getCurPlayMaterial())) {
            return;
        }
        switch (id) {
            case R.id.iv_play:
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                clickToStartOrPause();
                break;
            case R.id.iv_share:
            case R.id.iv_shareNew:
                share();
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void LoadBlurImage(String url) {
        // ImageLoader.get returns a Bitmap directly, so it runs on the io scheduler; the radius-15
        // blur and the setImageBitmap call run on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Throwable {
                Bitmap bitmap = ImageLoader.get(url);
                // A null bitmap emits nothing, so the previous background stays in place.
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Throwable {
                        Bitmap bitmapBlur = ImageUtil.getBitmapBlur(context, bitmap, 15);
                        ivBigBg.setImageBitmap(bitmapBlur);
                    }
                });
    }

    public boolean canClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // A tap passes only when more than 500 ms have gone by since the last accepted tap; with
        // taps at 1000 and 1400 ms the second is refused and the stored time stays 1000, so a tap
        // at 1501 passes.
        if ((currentTimeMillis - this.lastImageProgress) > 500) {
            this.lastImageProgress = currentTimeMillis;
            return true;
        }
        return false;
    }

    public void collect() {
        // Opens the collect popup for the current item; its listener passes the new state to
        // isCollect to redraw the button.
        MyCollectAddPopHelper.with(context).setParam(getCurPlayMaterial().getId(), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .show().setOnHasCollectListener(new MyCollectAddPopHelper.OnHasCollectListener() {
                    @Override
                    public void onHasCollect(boolean isCollect) {
                        isCollect(isCollect);
                    }
                });
    }

    private void getCollect(MaterialListModel model) {
        // The button shows the collected state only when has_collect equals the compared key; a
        // null result or a failure leaves the button unchanged.
        BeanContext.getBean(MainService.class).hasCollect(model.getId(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean success, NormalDataModel model) {
                if (model == null || model.getHas_collect() == null) {
                    return;
                }
                isCollect(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getHas_collect()));
            }

            @Override
            public void onFailure(int faultCode, String faultMsg) {
            }
        });
    }

    private void isCollect(boolean isCollect) {
        // Switches the icon and label between the collected and not-collected forms.
        if (isCollect) {
            MBAViewUtil.drawableTop(tvCollect, R.drawable.icon_img_shoucang_2);
            tvCollect.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            MBAViewUtil.drawableTop(tvCollect, R.drawable.icon_img_shoucang);
            tvCollect.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus eventBus) {
        if (eventBus == null) {
            return;
        }
        // Only login events act: the playlist popup closes first, and the VIP refresh below runs
        // only when the event also asks for account info.
        if (!eventBus.isLogin()) {
            return;
        }
        if (listPopHelper.isShowing()) {
            listPopHelper.dismiss();
        }
        if (!eventBus.isGetInfo()) {
            return;
        }
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        // After a one-second delay, member info is fetched again, which then reloads the list with
        // the new VIP status.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getVipInfo();
            }
        }, 1000);
    }

    private void getVipInfo() {
        // The member JSON is stored as VIP info and the newest list is reloaded with it; a null
        // JSON or a failure ends the chain silently.
        new WikiServiceImpl().memberinfo(new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean success, JSONObject json) {
                if (json == null) {
                    return;
                }
                MBAAccountHelper.setVip(json.toJSONString());
                getUpToDateListAll();
            }

            @Override
            public void onFailure(int faultCode, String faultMsg) {

            }
        });
    }

    private void getUpToDateListAll() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(WikiService.class).getWikiNewestList(0, 9999, MBAAccountHelper.getVipInfo(), null, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean success, WikiAudioListMode model) {
                MBALoadingDialog.hideProgressDislog();
                if (model == null) {
                    return;
                }
                // When the newest list has the same length as listModels it replaces both saved
                // lists; otherwise only urls of matching ids are copied in, so with 5 items shown
                // and 20 returned, those 5 get updated sources.
                if (model.getData().size() == listModels.size()) {
                    List<MaterialListModel> list = KePlayDataHelper.convertWikiMaterial(model.getData());
                    KePlayDataHelper.savePlayMaterialList(list);
                    KePlayDataHelper.savePlayAudioMaterialList(list);
                } else {
                    for (MaterialListModel m : listModels) {
                        for (WikiAudioMode mm : model.getData()) {
                            if (mm.getAId().equals(m.getId())) {
                                m.setSource(mm.getUrl());
                                break;
                            }
                        }
                    }
                    KePlayDataHelper.savePlayMaterialList(listModels);
                    KePlayDataHelper.savePlayAudioMaterialList(listModels);
                }
                // initPlayData then rebuilds the screen from fromFlag, using the lists saved
                // above.
                initPlayData();
            }

            @Override
            public void onFailure(int faultCode, String faultMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(faultMsg);
            }
        });
    }

    private void getWikiAudioList(int offset, int limit) {
        String vipInfo = MBAAccountHelper.getVipInfo();
        MBALoadingDialog.showProgressDialog(context);
        // Same completion as the other loads, except that a failure only hides the dialog and
        // shows no toast.
        BeanContext.getBean(WikiService.class).getWikiNewestList(offset, limit, vipInfo, type, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean success, WikiAudioListMode model) {
                MBALoadingDialog.hideProgressDislog();
                listModels = KePlayDataHelper.convertWikiMaterial(model.getData());
                getAudios();
            }

            @Override
            public void onFailure(int faultCode, String faultMsg) {
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    private boolean isInList(MaterialListModel model) {
        // Besides testing membership, a missing item becomes aid and the newest list is fetched,
        // and its getAudios then plays that aid; callers must stop when this returns false.
        for (MaterialListModel m : listModels) {
            if (m != null && m.getId() != null && m.getId().equals(model.getId())) {
                return true;
            }
        }
        aid = model.getId();
        getWikiAudioList(0, 9999);
        return false;
    }

    public void notifyDataSetChangedList() {
        if (listPopHelper == null) {
            return;
        }
        // Public hook that redraws the popup rows after list items change in place.
        listPopHelper.setNotifyDataSetChanged();
    }

    public boolean hasPower(MaterialListModel model) {
        // A null model or an empty source means no access: unless vipDialog is already showing, it
        // records the entrance, shows the dialog, zeroes and disables the seek bar, and sets its
        // total from total_time seconds times 1000.
        if (model == null || TextUtils.isEmpty(model.getSource())) {
            if (vipDialog != null && !vipDialog.isShowing()) {
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                vipDialog.show();
                seekBar.setProgress(0);
                if (model != null && model.getTotal_time() != null) {
                    seekBar.setSeekBarTotalProgress(Integer.parseInt(model.getTotal_time()) * 1000);
                }
                seekBar.setEnabled(false);
            }
            return false;
        } else {
            // With a source, the seek bar is enabled again and any open dialog is closed, so every
            // call changes views and is more than a check.
            seekBar.setEnabled(true);
            if (vipDialog != null && vipDialog.isShowing()) {
                vipDialog.dismiss();
            }
            return true;
        }
    }

    private void clickToStartOrPause() {
        // Records whether this tap stops playback, before the state is toggled.
        MBAAccountHelper.setManualStopPlay(mbaPlayer.isPlaying());
        if (mbaPlayer.isPlaying()) {
            mbaPlayer.pause();
        } else {
            // Starting playback while offline is allowed only for local playback.
            if (!isNetEnable() && !mbaPlayer.isLocal()) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            // A paused player resumes only outside the single-item-complete state; otherwise the
            // saved current material is loaded again.
            if (mbaPlayer.isPause() && !currentOnlyCurrentCompletedState) {
                mbaPlayer.start();
            } else {
                MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
                //非vip及其播放地址为空  才会提示
                if (isVip() || !TextUtils.isEmpty(curPlayMaterial.getSource())) {
                    mbaPlayer.setPlaySource(curPlayMaterial);
                } else {
                    showOpenVipDialog();
                }
            }
        }
    }

    private boolean isNetEnable() {
        return MBANetworkUtil.isNetworkConnected();
    }

    //是否是vip用户
    private boolean isVip() {
        // The user counts as VIP only when the stored info equals the compared key, so null info
        // means not VIP.
        String vip_status = MBAAccountHelper.getVipInfo();
        return TextUtils.equals(vip_status, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void showOpenVipDialog() {
        // A new dialog on each call, separate from the vipDialog field.
        OpenVipDialog.with(context).setCancelAble(false).show();
    }

    private void setTopStyle() {
        // The status bar becomes transparent, so the back button's top margin is set to the status
        // bar height to keep it below the status icons.
        YCAppBar.translucentStatusBar(context, true);
        StatusBarUtil.transparentStatusBar(context);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBack.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        ivBack.setLayoutParams(layoutParams);
    }


    private void seekStyle(long progress, long total) {
        if (seekBar != null) {
            // The max is updated even during a drag, but progress and the total label change only
            // when not seeking; a total of -1 leaves the label as it is.
            seekBar.setMax(Long.valueOf(total).intValue());
        }
        if (isSeeking) {
            return;
        }
        if (seekBar != null) {
            seekBar.setProgress(Long.valueOf(progress).intValue());
            if (total != -1) {
                seekBar.setSeekBarTotalProgress(total);
            }
        }
    }

    private void startShowView(MaterialListModel model) {
        // Posts the playing state and model for the fragments, then refreshes background, count,
        // popup scroll and collect state; the play drawable shows while playing and the pause
        // drawable otherwise.
        EventBus.getDefault().post(new WikiDetailEventBusModel1(mbaPlayer.isPlaying(), model));
        LoadBlurImage(model.getTeacherAvatar());
        tvPlayList.setText(getCurrentNumber(model));
        listPopHelper.setScrollTo(currentPlayPosition);
        getCollect(model);
        ivPlay.setImageDrawable(ContextCompat.getDrawable(context, mbaPlayer.isPlaying() ? R.drawable.play : R.drawable.pause));
        if (listPopHelper == null) {
            return;
        }
        listPopHelper.setCurPlayId(model.getId());
        listPopHelper.setIsPlaying(mbaPlayer.isPlaying());
        // The third tab gets a dot only for a non-empty draft url that is not yet in the read
        // list.
        if (MBAStringUtils.isEmpty(model.getDraft_url()) || WikiAudioReadListModel.isInDraftReadList(model.getDraft_url())) {
            slidingTabLayout.hideMsg(2);
        } else {
            slidingTabLayout.showDot(2);
        }
    }

    @Override
    public void onLeLinkStart(MaterialListModel model) {
        // External playback start refreshes the same views as a local start, and a null model is
        // ignored.
        if (model == null) {
            return;
        }
        startShowView(model);
    }

    @Override
    public void onPlayStart(MaterialListModel model) {
        // Cleared before the null check, so a later play tap resumes normally; the started id is
        // also saved to the read list.
        currentOnlyCurrentCompletedState = false;
        if (model == null) {
            return;
        }
        startShowView(model);
        WikiAudioReadListModel.saveId(model.getId());
        if (MBAStringUtils.isEmpty(model.getDraft_url()) || WikiAudioReadListModel.isInDraftReadList(model.getDraft_url())) {
            slidingTabLayout.hideMsg(2);
        } else {
            slidingTabLayout.showDot(2);
        }
    }

    @Override
    public void onPlayPause() {
        stopPlayShow();
    }

    @Override
    public void onPlayStop() {
        stopPlayShow();
    }

    @Override
    public void onLeLinkStop() {
        stopPlayShow();
    }

    @Override
    public void onLeLinkPause() {
        stopPlayShow();
    }

    private void stopPlayShow() {
        // Posts a not-playing event with a null model, so subscribers must accept a null model.
        EventBus.getDefault().post(new WikiDetailEventBusModel1(false, null));
        ivPlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause));
        if (listPopHelper == null) {
            return;
        }
        listPopHelper.setIsPlaying(false);
    }

    @Override
    public void onPlayInfo(int i1, int i2) {

    }

    @Override
    public void onPlayError(int i1, int i2) {
        // Hides the dialog that onPlayPreparing opened and resets the bar to 0, with its total
        // taken from total_time when that is present.
        MBALoadingDialog.hideProgressDislog();
        stopPlayShow();
        if (seekBar != null) {
            MaterialListModel curPlayMaterial = getCurPlayMaterial();
            seekBar.setProgress(0);
            if (!MBAStringUtils.isEmpty(curPlayMaterial.getTotal_time())) {
                seekBar.setSeekBarTotalProgress(Integer.parseInt(curPlayMaterial.getTotal_time()) * 1000);
            }
        }
    }

    @Override
    public void onPlayCompletion() {
        // On completion the total label and progress go back to 0 and the drag label is hidden.
        ivPlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause));
        seekBar.setSeekBarTotalProgress(Long.valueOf(0).intValue());
        seekBar.setProgress(0);
        tvSeekBarUp.setVisibility(View.GONE);
        if (listPopHelper == null) {
            return;
        }
        listPopHelper.setIsPlaying(false);
    }

    @Override
    public void onPlayPreparing() {
        // Paired with the hide in onPlayPrepared and onPlayError.
        MBALoadingDialog.showProgressDialog(context);
    }

    @Override
    public void onPlayPrepared() {
        MBALoadingDialog.hideProgressDislog();
        ivPlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause));
    }

    @Override
    public void onCurrentPlayProgress(long progress, long total, float percent, long currentBufferPosition) {
        mbaPlayer.isLeLinking();
        // Local and external progress both feed seekStyle, which respects isSeeking.
        seekStyle(progress, total);
    }

    @Override
    public void onLeLinkProgress(long progress, long total) {
        seekStyle(progress, total);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, float thumbLeft) {
        // During a drag the label follows the thumb: thumbLeft is turned into dp, 3 is taken off,
        // and it is turned back into px, so 300 px at density 3 gives 97 dp, which is 291 px.
        if (isSeeking) {
            tvSeekBarUpParams.leftMargin = MBADimension.dip2px(MBADimension.px2dip(thumbLeft) - 3);
            tvSeekBarUp.setLayoutParams(tvSeekBarUpParams);
            tvSeekBarUp.setText(CourseStringUtil.getMediaDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // From here until the drag ends, seekStyle stops moving the thumb.
        isSeeking = true;
        tvSeekBarUp.setVisibility(View.VISIBLE);
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tvSeekBarUp.setVisibility(View.GONE);
        // isSeeking is cleared before the network check, so player progress updates resume even
        // when the seek is dropped for a non-local source while offline.
        isSeeking = false;
        if (!isNetEnable()) {
            if (!mbaPlayer.isLocal()) {
                return;
            }
        }
        isSeeking = false;
        int progress = seekBar.getProgress();
        // A paused or completed player is started first, then moved to the bar's progress, which
        // is in the units the player reports.
        if (mbaPlayer.isPause() || mbaPlayer.isCompletion()) {
            mbaPlayer.start();
        }
        mbaPlayer.seekTo(progress);
    }

    @Override
    public void onAdPlayComplete() {
        // Controls disabled by onAdPlayStart are enabled again after the ad, and the drag label is
        // hidden.
        ivPlay.setEnabled(true);
        ivNext.setEnabled(true);
        ivPrev.setEnabled(true);
        seekBar.setEnabled(true);
        tvSeekBarUp.setVisibility(View.GONE);
    }

    @Override
    public void onAdPlayStart() {
        // Playback controls and seeking stay disabled while an ad plays.
        ivPlay.setEnabled(false);
        ivNext.setEnabled(false);
        ivPrev.setEnabled(false);
        seekBar.setEnabled(false);
    }

    @Override
    public void onLeLinkCompletion() {
        // External completion resets the button and bar like onPlayCompletion, but leaves the drag
        // label as it is.
        ivPlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause));
        seekBar.setSeekBarTotalProgress(Long.valueOf(0).intValue());
        seekBar.setProgress(0);
        if (listPopHelper == null) {
            return;
        }
        listPopHelper.setIsPlaying(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so the new intent is current when getParams and onNewData run.
        setIntent(intent);
        getParams();
        onNewData();
    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onRecordProgress(int second) {

    }

    @Override
    public void onOnlyCurrentComplete() {
        // Marks the state that makes the next play tap reload instead of resume, then tells the
        // middle fragment.
        currentOnlyCurrentCompletedState = true;
        if (wikiPlayDetailFragment1 == null) {
            return;
        }
        wikiPlayDetailFragment1.onOnlyCurrentComplete();
    }

    private MaterialListModel transCurrentTempHasAuthorityModel(MaterialListModel model) {
        // Overrides the model's source with the url of a saved temporary-access item that has the
        // same aid, and returns the same model changed in place; the model and its id must be
        // non-null.
        ArrayList<WikiAudioMode> wikiAudioModes = (ArrayList<WikiAudioMode>) MBASPUtil.getInstance().getObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (wikiAudioModes != null) {
            for (WikiAudioMode mode : wikiAudioModes) {
                if (model.getId().equals(mode.getAId())) {
                    model.setSource(mode.getUrl());
                }
            }
        }
        return model;
    }

    @Override
    public void timerValue(long second) {
        // Each timer broadcast value is passed on to the middle fragment.
        if (wikiPlayDetailFragment1 == null) {
            return;
        }
        wikiPlayDetailFragment1.timerValue(second);
    }
}
