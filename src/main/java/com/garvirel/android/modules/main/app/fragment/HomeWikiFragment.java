/*
 * Shows one tab of a home feed, and the tab is picked by the type argument given to newInstance.
 * initAdapter creates only that tab's adapter, and onRefreshData sends each page request to the
 * matching service. Every success callback replaces the adapter data on page 0 or appends it on
 * later pages, finishes the refresh or load-more state and reports emptiness through
 * OnRefreshResult. handleStop logs exposures for the visible rows after a first page loads and
 * after a scroll settles. The knowledge tab also plays video inline: one NELivePlayer and one
 * detached control view move into the tapped row, a per-second runnable counts seconds to report,
 * and scrolling, row detachment or completion releases the player.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocRecommendAdapter;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.ebook.adapter.EBookListAdapter;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.ke.adapter.HomeSubKnowledgeAdapter;
import com.garvirel.android.modules.ke.adapter.HomeSubRecommendAdapter;
import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.model.VideoScaleMode;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.ke.player.view.BaseSingleTextureView;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.adapter.HomeWikiAudioAdapter1;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.helper.ClickTimeUtil;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MBARecommendModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.news.app.adapter.BrilliantNewsAdapter;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.wiki.app.adapter.HomeWikiAdapter;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiSceneModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.RxJavaUtls;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NESDKConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment implements the scroll, click, touch, gesture, player and seek bar interfaces
 * itself. onViewCreated, setClickListener and initVideoPlayer register it as the receiver of all
 * those callbacks, so most methods below are entry points called by views or the player rather
 * than by this class.
 */
public class HomeWikiFragment extends MBABaseFragment1 implements OnMBARefreshListener, WikiVipScrollView.ScrollViewListener, View.OnClickListener, View.OnTouchListener, PlayerGestureListener.VideoGestureListener, OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, NELivePlayer.OnVideoSizeChangedListener {
    /**
     * Tab key read from the arguments in initAdapter and compared with the constants below at
     * every dispatch. If the arguments are missing it stays null and no branch in onRefreshData or
     * handleStop matches.
     */
    private String type;
    private HomeWikiAdapter wikiAdapter;
    /**
     * Snapshot of the account's VIP info, taken at init and passed to the wiki audio requests.
     * refreshWikiAudio compares it with the current value to decide whether the audio and
     * recommend tabs must reload.
     */
    private String wikiVipInfo;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper refreshHelper;
    private HomeWikiAudioAdapter1 wikiAudioAdapter;
    private HomeSubRecommendAdapter recommendAdapter;
    private HomeSubKnowledgeAdapter knowledgeAdapter;
    private KeGetLikeAdapter keAdapter;
    private DocRecommendAdapter docAdapter;
    private BrilliantNewsAdapter newsAdapter;
    private EBookListAdapter eBookAdapter;
    private RecyclerView recyclerView;
    private RelativeLayout mba_rl;
    private NewsWebView mbaView;
    /**
     * Optional listener. Every load callback null-checks it before reporting, so leaving it unset
     * only drops the notification.
     */
    private OnRefreshResult onRefreshResult;
    /**
     * onViewCreated looks this view up in the fragment's own layout, which replaces any value
     * passed earlier through setScrollViews.
     */
    private WikiVipScrollView scrollView;
    /**
     * Set by scrollToTop. onScrollChanged consumes it when the offset reaches 0 and then asks the
     * parent HomeFragment to scroll too.
     */
    private boolean isNeedScrollTop;
    /**
     * Mirrors setUserVisibleHint. It decides whether onResume re-checks VIP state and whether a
     * delayed ad dialog may still appear.
     */
    private boolean isVisibleToUser;

    /**
     * After every knowledge load this is replaced by the knowledge adapter's own list, so its
     * indexes match adapter positions. The click listener, startPlay, the listen counter and
     * handleStop all index into it.
     */
    protected List<HomeSubKeModel> mHomeSubKeModels = new ArrayList<>();
    private RelativeLayout clVideo;
    private ConstraintLayout clVideoParent;
    private ImageView ivFullscreen;
    private LinearLayout videoBottomControl;
    private ImageView ivVideoPlayButton;
    private ImageView ivVideoPlay;
    private SeekBar videoSeekBar;
    private TextView tvVideoProgress;
    private TextView tvVideoMaxProgress;
    private ImageView ivVideoBack;
    private PlayerView playerView;
    private NELivePlayer neLivePlayer;
    /**
     * Set to true in the first onPrepared. startPlay then calls switchContentUrl instead of
     * setDataSource, and releaseVideoView does not clear it.
     */
    protected boolean isPlayerIsReal;
    private PlayerGestureListener playerGestureListener;
    private GestureDetectorCompat mDetector;
    private MBAPlayer mbaPlayer;
    private PlayReceiver playReceiver;
    /**
     * Adapter position of the row that currently hosts the video view, or -1 when none does.
     * recordMaterialListenV2 and ivContentImageResume return early on -1, and startPlay ignores a
     * tap on the position already playing.
     */
    protected int mCurPos = -1;
    /**
     * Width of the exposure window, measured once on the first handleStop call as the last visible
     * position minus the first, then reused for every later call.
     */
    private int visibleNum = -1;
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * Latest scroll offset, written by both the NestedScrollView listener and onScrollChanged.
     * handlerRecommend compares it with the live offset to tell when scrolling has stopped.
     */
    private int mScrollY;
    /**
     * The scroll offset at the moment playback started, captured in startPlay and used by
     * onScrollChanged to measure how far the row has moved.
     */
    private int mCurrentPlayScrollY;
    /**
     * On-screen Y of the row's player container when playback started. Together with mScreenH it
     * sets how far the row may move up or down before the player is released.
     */
    private int mCurrentPlayToScreenY;
    private int mScreenH;
    /**
     * True only while the user drags the seek bar, so onProgressChanged updates the time label for
     * drags and not for the player's own progress updates.
     */
    protected boolean isSeeking;
    /**
     * Log id returned by knowledgePointClick for the current play. It is empty after a failed
     * request, and recordMaterialListenV2 then sends nothing.
     */
    private String log_id;
    private int mMaterialListenPlayStarttime;
    /**
     * Seconds counted since the last report. It is incremented by the runnable and reset to 0
     * after each report or when a new log id arrives.
     */
    private int mMaterialListenPlaySecond;

    /**
     * Auto-hide for the bottom controls: three seconds after start() it fades them out, but only
     * if the video is still playing. playerPause cancels it so the controls stay visible while
     * paused.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // A paused video keeps its controls on screen, so a timer that fires late after a
            // pause does not hide them.
            if (neLivePlayer != null && neLivePlayer.isPlaying()) {
                hideView(videoBottomControl);
            }

        }
    };

    /**
     * Counts the listened seconds and reports them once a minute.
     */
    private Handler handler = new Handler();
    /**
     * Runs once per second while video plays. After 60 counted seconds it reveals the course view
     * on the playing row (only the first time, tracked by the item's flag), reports the seconds
     * and starts counting again. For example, 60 ticks send one report of 60 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mMaterialListenPlaySecond++;
            if (mMaterialListenPlaySecond >= 60) {
                // Marking the item before updating its holder means the course view is shown once
                // per item, not once per minute.
                HomeSubKeModel item = mHomeSubKeModels.get(mCurPos);
                if (!item.isbShowCourse()) {
                    item.setbShowCourse(true);
                    View childView = recyclerView.getLayoutManager().getChildAt(mCurPos);
                    HomeSubKnowledgeAdapter.Holder holder = (HomeSubKnowledgeAdapter.Holder) recyclerView.getChildViewHolder(childView);
                    holder.setbShowCourseView(item);
                }
                recordMaterialListenV2();

                mMaterialListenPlaySecond = 0;

            }
            // Reposting keeps the count going until stopMaterialListenPlayTimer removes the
            // callback. Without it the counter would stop after one second.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Starts the three-second countdown after which the bottom controls fade out if playback
     * continues.
     */
    private void hidePlayStatus() {
        timer.start();
    }

    /**
     * Fades the view from alpha 1 to 0 over 200 ms, then sets it GONE. The alpha is restored to 1
     * afterwards so a later setVisibility(VISIBLE) shows it fully opaque.
     */
    private void hideView(final View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{}, new byte[]{}), 1.0f, 0.0f);
        alpha.setDuration(200);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                view.setAlpha(1);
            }
        });
        alpha.start();
    }

    /**
     * Polls every 5 ms after the finger lifts. When the recorded offset equals the live offset,
     * the scroll has settled and handleStop logs the rows now visible; otherwise it schedules
     * another check.
     */
    Handler handlerRecommend = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mScrollY == scrollView.getScrollY()) {
                handleStop();
            } else {
                handlerRecommend.sendMessageDelayed(handlerRecommend.obtainMessage(), 5);
            }
        }
    };

    /**
     * Tab keys. newInstance receives one of them and every dispatch in this class compares type
     * against them with equals.
     */
    public static final String RECOMMEND = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KNOWLEDGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String WIKI = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String WIKI_AUDIO = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DOC = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String E_BOOK = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String NEWS = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Stores the tab key in the arguments under the same key that initAdapter reads back, so the
     * tab survives fragment recreation.
     */
    public static HomeWikiFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        HomeWikiFragment fragment = new HomeWikiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.mba_main_l_home_wiki;
    }

    /**
     * Left empty; this fragment does its view setup in onViewCreated instead.
     */
    @Override
    protected void initView(View view) {

    }

    /**
     * Lets a host supply a scroll view, but onViewCreated overwrites the field with the fragment's
     * own scroll view.
     */
    public void setScrollViews(WikiVipScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnRefreshResult(OnRefreshResult onRefreshResult) {
        this.onRefreshResult = onRefreshResult;
    }

    /**
     * Order matters here: the scroll view and refresh helper must exist before initAdapter and the
     * listeners, and initVideoView runs last because it only builds the detached player controls.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.scroll_view);
        refreshLayout = view.findViewById(R.id.mba_refresh_layout);
        // This fragment is passed as the refresh listener, and its onRefreshData loads pages for
        // the current tab.
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
        initAdapter(view);
        scrollView.setScrollViewListener(this);
        // once the finger is lifted, wait for the scroll to settle before logging exposures
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handlerRecommend.sendMessageDelayed(handlerRecommend.obtainMessage(), 5);
                }
                return false;
            }
        });
        // Keeps mScrollY current on every scroll step, which the settle check in handlerRecommend
        // depends on.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                mScrollY = y;
            }
        });
        initVideoView(view);
    }

    /**
     * Inflates the video controls without a parent; startPlay later adds them to the container of
     * the row being played. The back button, end popup and fullscreen button are hidden, and the
     * listeners are set only after every view has been looked up.
     */
    private void initVideoView(View view) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_wiki_video_play, null, false);
        clVideoParent = (ConstraintLayout) inflate;
        clVideo = clVideoParent.findViewById(R.id.cl_video);
        ivVideoPlayButton = clVideoParent.findViewById(R.id.iv_video_play_button);
        tvVideoProgress = clVideoParent.findViewById(R.id.tv_video_progress);
        tvVideoMaxProgress = clVideoParent.findViewById(R.id.tv_video_max_progress);
        videoSeekBar = clVideoParent.findViewById(R.id.seekbar_video);
        ivFullscreen = clVideoParent.findViewById(R.id.iv_fullscreen);
        ivVideoPlay = clVideoParent.findViewById(R.id.iv_video_play);
        playerView = clVideoParent.findViewById(R.id.playerView);
        ivVideoBack = inflate.findViewById(R.id.iv_video_back);
        inflate.findViewById(R.id.iv_end_popup).setVisibility(View.GONE);
        videoBottomControl = (LinearLayout) clVideoParent.findViewById(R.id.video_bottom_control);
        ivVideoBack.setVisibility(View.GONE);
        MBAViewUtil.setCorner(playerView, 4);
        MBAViewUtil.setCorner(clVideoParent, 4);
        clVideoParent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_333333));
        // Also builds the gesture detector, so it must run after playerView and the buttons have
        // been found.
        setClickListener(this);
        ivFullscreen.setVisibility(View.GONE);

    }

    /**
     * Returns early when there are no arguments, which leaves type and recyclerView unset. Each
     * branch shows the list, hides mba_rl and creates only that tab's adapter, so the other
     * adapter fields stay null and only the matching load method may run.
     */
    private void initAdapter(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        type = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        wikiVipInfo = MBAAccountHelper.getVipInfo();
        mba_rl = view.findViewById(R.id.mba_rl);
        recyclerView = view.findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        if (RECOMMEND.equals(type)) {
            recyclerView.setVisibility(View.VISIBLE);
            mba_rl.setVisibility(View.GONE);
            recommendAdapter = new HomeSubRecommendAdapter();
            recommendAdapter.eventKey = StringFog.decrypt(new byte[]{}, new byte[]{});
            recyclerView.setAdapter(recommendAdapter);

        } else if (KNOWLEDGE.equals(type)) {
            recyclerView.setVisibility(View.VISIBLE);
            mba_rl.setVisibility(View.GONE);
            knowledgeAdapter = new HomeSubKnowledgeAdapter();
            // Ad rows are sent to ClickDistributeHelper with their landing page as JSON. Other
            // rows open a route with the item's kp_id and log a click for recommendation tracking.
            knowledgeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // The position indexes mHomeSubKeModels, which getKnowledgeData keeps equal to
                    // the adapter's list.
                    HomeSubKeModel homeSubKeModel = mHomeSubKeModels.get(position);
                    if (homeSubKeModel.isAd) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        String jsonStr = MBAJsonUtils.objectToString(homeSubKeModel.getLandingpage());
                        ClickDistributeHelper.getInstance()
                                .setDataModel(jsonStr)
                                .setDataType(DataType.AD_DATA)
                                .click();
                    } else {
                        Map<String, Object> param = new HashMap<>();
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), homeSubKeModel.getKp_id());
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                        MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(homeSubKeModel.getKp_id(), MBALogRecommendManager.LogRecommendModelDBType.KnowledgePoint, homeSubKeModel));

                    }
                }
            });
            recyclerView.setAdapter(knowledgeAdapter);
            // Releases the player whenever any row detaches from the window, not only the row that
            // hosts the video.
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    releaseVideoView();
                }
            });
        } else if (KE.equals(type)) {
            recyclerView.setVisibility(View.VISIBLE);
            mba_rl.setVisibility(View.GONE);
            keAdapter = new KeGetLikeAdapter();
            keAdapter.setMargin(true);
            keAdapter.eventKey = StringFog.decrypt(new byte[]{}, new byte[]{});
            keAdapter.isRecommendLog = true;
            recyclerView.setAdapter(keAdapter);
        } else if (WIKI.equals(type)) {
            recyclerView.setVisibility(View.VISIBLE);
            mba_rl.setVisibility(View.GONE);
            wikiAdapter = new HomeWikiAdapter();
            wikiAdapter.eventKey = StringFog.decrypt(new byte[]{}, new byte[]{});
            recyclerView.setAdapter(wikiAdapter);
            wikiAdapter.isRecommendLog = true;
        } else if (DOC.equals(type)) {
            recyclerView.setVisibility(View.VISIBLE);
            mba_rl.setVisibility(View.GONE);
            docAdapter = new DocRecommendAdapter();
            docAdapter.setMargin(true);
            docAdapter.eventKey = StringFog.decrypt(new byte[]{}, new byte[]{});
            recyclerView.setAdapter(docAdapter);
        } else if (NEWS.equals(type)) {
            recyclerView.setVisibility(View.VISIBLE);
            mba_rl.setVisibility(View.GONE);
            newsAdapter = new BrilliantNewsAdapter();
            newsAdapter.setMargin(true);
            newsAdapter.eventKey = StringFog.decrypt(new byte[]{}, new byte[]{});
            recyclerView.setAdapter(newsAdapter);
            newsAdapter.isRecommendLog = true;
        } else if (WIKI_AUDIO.equals(type)) {
            recyclerView.setVisibility(View.VISIBLE);
            mba_rl.setVisibility(View.GONE);
            wikiAudioAdapter = new HomeWikiAudioAdapter1();
            wikiAudioAdapter.setNeedBorder(true);
            wikiAudioAdapter.eventKey = StringFog.decrypt(new byte[]{}, new byte[]{});
            recyclerView.setAdapter(wikiAudioAdapter);
            wikiAudioAdapter.isRecommendLog = true;
        } else if (E_BOOK.equals(type)) {
            recyclerView.setVisibility(View.VISIBLE);
            mba_rl.setVisibility(View.GONE);
            eBookAdapter = new EBookListAdapter();
            eBookAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            recyclerView.setAdapter(eBookAdapter);
            eBookAdapter.isRecommendLog = true;
        }
    }

    /**
     * When non-empty, getKnowledgeData inserts its entries as ad rows at the top of the first
     * page.
     */
    public List<AdModel> app_knowledge_point_arrays;

    /**
     * Fetches the knowledge tab's popup ad and shows the first entry of the first ad group. A
     * failure, an empty result or an empty group shows nothing.
     */
    private void getKnowledgePop() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean status, List<AdModel> list) {
                if (list.size() > 0)
                    if (list.get(0).getList().size() > 0) {
                        showKnowledgeAdDialog(list.get(0).getList().get(0));
                    }
            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Index into sceneAllList of the last scene inserted, with -1 meaning the next scene is index
     * 0. It persists across pages so scenes keep cycling rather than restarting.
     */
    private int sceneCount = -1;
    /**
     * Scene entries fetched by getWikiSceneList. While this list is empty, audio pages are added
     * without scene blocks.
     */
    private List<WikiSceneModel.DataEntity> sceneAllList = new ArrayList<>();
    /**
     * Number of scenes in each inserted block.
     */
    private static final int SCENE_COUNT = 2;
    /**
     * Number of audio items between scene blocks.
     */
    private static final int SCENE_STEP = 3;

    /**
     * Page 0 resets the scene cycle and the cached scenes. When scenes are known, the page is
     * interleaved with scene blocks; otherwise the raw items are added and getWikiSceneList is
     * started, which later rebuilds the adapter data. setAllListData always receives the raw audio
     * list without scenes.
     */
    private void getWikiAudioData(int start, int pageSize) {
        if (start == 0) {
            sceneCount = -1;
            sceneAllList.clear();
        }
        BeanContext.getBean(WikiService.class).getWikiLikeList(start, pageSize, wikiVipInfo, 0, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean status, WikiAudioListMode list) {
                refreshHelper.finishLoading();
                List<MBAMulModel> mulList = new ArrayList<>();
                if (sceneAllList != null && sceneAllList.size() > 0) {
                    setSceneLayout(list.getData(), mulList);
                } else {
                    mulList.addAll(list.getData());
                    getWikiSceneList(list.getData());

                }
                if (start == 0) {
                    wikiAudioAdapter.setDataList(mulList);
                    // The first page replaces the list, so exposures are logged straight away for
                    // the rows now on screen.
                    handleStop();
                } else {
                    wikiAudioAdapter.addDataList(mulList);
                }
                wikiAudioAdapter.setAllListData(start, list.getData());
                if (onRefreshResult != null) {
                    onRefreshResult.onRefreshResult(list.getData().size() == 0);
                }
                // Passes whether this page came back empty to the load-more footer, the same value
                // sent to OnRefreshResult.
                refreshLayout.finishLoadMore(list.getData().size() == 0);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBAToast.show(message);
                refreshHelper.finishLoading();
                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onRefreshResult(false);
            }
        });
    }

    /**
     * Loads up to 9999 newest audio items into the recommend adapter's full list. A failure leaves
     * the previous list in place.
     */
    private void getWikiAudioListAll() {
        BeanContext.getBean(WikiService.class).getWikiNewestList(0, 9999, wikiVipInfo, null, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean status, WikiAudioListMode list) {
                recommendAdapter.allListData = list.getData();
            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        });

    }

    /**
     * Stores the scenes and, when there are any, restarts the cycle at index 0 and interleaves
     * them with the given audio page. It then replaces the adapter's data with mulList, which is
     * filled only when scenes came back.
     */
    private void getWikiSceneList(final List<WikiAudioMode> datalist) {
        BeanContext.getBean(WikiService.class).getWikiSceneList(new MBAUICallback<WikiSceneModel>() {
            @Override
            public void onSuccess(Boolean status, WikiSceneModel list) {
                sceneAllList = list.getData();
                List<MBAMulModel> mulList = new ArrayList<>();
                if (sceneAllList != null && sceneAllList.size() > 0) {
                    sceneCount = -1;
                    setSceneLayout(datalist, mulList);
                }
                wikiAudioAdapter.setDataList(mulList);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBAToast.show(message);
            }
        });
    }

    /**
     * Inserts a block of SCENE_COUNT scenes after every SCENE_STEP audio items, cycling through all scenes.
     */
    private void setSceneLayout(List<WikiAudioMode> wikiAudioModeList, List<MBAMulModel> mbaMulModelList) {
        // The loop counts from 1 so that i % SCENE_STEP is 0 right after every third item. Example
        // with 7 items and 4 scenes, starting at -1: blocks after items 3 and 6 hold scenes 0,1
        // and then 2,3, giving 9 entries. The next page continues with 0,1.
        for (int i = 1; i < wikiAudioModeList.size() + 1; i++) {
            mbaMulModelList.add(wikiAudioModeList.get(i - 1));
            if (i % SCENE_STEP == 0) {
                WikiSceneModel wikiSceneModel = new WikiSceneModel();
                List<WikiSceneModel.DataEntity> sceneList = new ArrayList<>();
                for (int j = 0; j < SCENE_COUNT; j++) {
                    sceneCount++;
                    // Wraps before reading, so with a single scene a block holds that scene twice.
                    if (sceneCount == sceneAllList.size()) {
                        sceneCount = 0;
                    }
                    sceneList.add(sceneAllList.get(sceneCount));
                }
                wikiSceneModel.setData(sceneList);
                // Layout type 1 marks scene entries. handleStop skips them because they are not
                // WikiAudioMode.
                wikiSceneModel.setLayoutType(1);
                mbaMulModelList.add(wikiSceneModel);
            }
        }

    }

    /**
     * On the first page, the id of the first news item is saved through saveFirstNewsId before the
     * list is replaced.
     */
    private void getNewsData(final int start, int pageSize) {
        BeanContext.getBean(NewsService.class).getNewsList("", start, pageSize, new MBAUICallback<NewsInfoModel>() {
            @Override
            public void onSuccess(Boolean status, List<NewsInfoModel> list) {
                refreshHelper.finishLoading();
                if (start == 0) {
                    if (list.size() > 0) {
                        MBAAccountHelper.saveFirstNewsId(list.get(0).getId());
                    }
                    newsAdapter.setDataList(list);
                    handleStop();
                } else {
                    newsAdapter.addDataList(list);
                }
                if (onRefreshResult != null) {
                    onRefreshResult.onRefreshResult(list.size() == 0);
                }
                refreshLayout.finishLoadMore(list.size() == 0);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBAToast.show(message);
                refreshHelper.finishLoading();
                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onRefreshResult(false);
            }

        });
    }

    /**
     * Unlike the other tabs, this does not call handleStop, because document rows are not
     * reported.
     */
    private void getDocData(int start, int pageSize) {
        BeanContext.getBean(DocService.class).getDocList(start, pageSize, new MBAUICallback<SearchModel1.DocBean>() {
            @Override
            public void onSuccess(Boolean status, List<SearchModel1.DocBean> list) {
                refreshHelper.finishLoading();
                if (start == 0) {
                    docAdapter.setDataList(list);
                } else {
                    docAdapter.addDataList(list);
                }
                if (onRefreshResult != null) {
                    onRefreshResult.onRefreshResult(list.size() == 0);
                }
                refreshLayout.finishLoadMore(list.size() == 0);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBAToast.show(message);
                refreshHelper.finishLoading();
                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onRefreshResult(false);
            }
        });
    }

    /**
     * Same page handling as the other tabs: page 0 replaces the list and logs exposures, later
     * pages append.
     */
    private void getEBookData(final int start, int pageSize) {
        BeanContext.getBean(MainService.class).getEBookList(StringFog.decrypt(new byte[]{}, new byte[]{}), null,
                start, pageSize, new MBAUICallback<EBookListModel>() {
                    @Override
                    public void onSuccess(Boolean status, List<EBookListModel> list) {
                        refreshHelper.finishLoading();
                        if (start == 0) {
                            eBookAdapter.setDataList(list);
                            handleStop();
                        } else {
                            eBookAdapter.addDataList(list);
                        }
                        if (onRefreshResult != null) {
                            onRefreshResult.onRefreshResult(list.size() == 0);
                        }
                        refreshLayout.finishLoadMore(list.size() == 0);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        MBAToast.show(message);
                        refreshHelper.finishLoading();
                        if (onRefreshResult == null) {
                            return;
                        }
                        onRefreshResult.onRefreshResult(false);
                    }
                });
    }

    /**
     * Maps each item's type string to layout types 0 to 5 before the adapter sees it. An item
     * whose type matches none keeps its existing layout type.
     */
    private void getRecommendData(int start, int pageSize) {
        BeanContext.getBean(MainService.class).getAppSmartyRecommendList(start, pageSize, new MBAUICallback<MBARecommendModel>() {
            @Override
            public void onSuccess(Boolean status, List<MBARecommendModel> list) {
                for (MBARecommendModel mbaRecommendModel : list) {
                    if (mbaRecommendModel.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        mbaRecommendModel.setLayoutType(0);
                    } else if (mbaRecommendModel.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        mbaRecommendModel.setLayoutType(1);
                    } else if (mbaRecommendModel.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        mbaRecommendModel.setLayoutType(2);
                    } else if (mbaRecommendModel.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        mbaRecommendModel.setLayoutType(3);
                    } else if (mbaRecommendModel.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        mbaRecommendModel.setLayoutType(4);
                    } else if (mbaRecommendModel.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        mbaRecommendModel.setLayoutType(5);
                    }
                }
                refreshHelper.finishLoading();
                List<MBAMulModel> mulList = new ArrayList<>();
                mulList.addAll(list);
                if (start == 0) {
                    recommendAdapter.setDataList(mulList);
                    handleStop();
                } else {
                    recommendAdapter.addDataList(mulList);
                }
                if (onRefreshResult != null) {
                    onRefreshResult.onRefreshResult(list.size() == 0);
                }
                refreshLayout.finishLoadMore(list.size() == 0);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBAToast.show(message);
                refreshHelper.finishLoading();
                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onRefreshResult(false);
            }
        });
    }

    /**
     * On page 0, each ad in app_knowledge_point_arrays becomes an ad row at index 0, 1, and so on,
     * ahead of the server items. For example, 2 ads and 15 items give 17 rows with the ads at 0
     * and 1. The emptiness checks see the list after the ads were added.
     */
    private void getKnowledgeData(final int start, int pageSize) {
        BeanContext.getBean(KeService.class).getKnowledgePointList(start, pageSize, new MBAUICallback<HomeSubKeModel>() {
            @Override
            public void onSuccess(Boolean status, List<HomeSubKeModel> list) {
                refreshHelper.finishLoading();
                if (start == 0) {
                    // ads go to the top of the first page
                    if (app_knowledge_point_arrays != null && app_knowledge_point_arrays.size() > 0) {
                        for (int i = 0; i < app_knowledge_point_arrays.size(); i++) {
                            AdModel adModel = app_knowledge_point_arrays.get(i);
                            HomeSubKeModel model = new HomeSubKeModel();
                            model.isAd = true;
                            model.setLandingpage(adModel);
                            list.add(i, model);
                        }
                    }

                    knowledgeAdapter.setDataList(list);
                    handleStop();
                } else {
                    knowledgeAdapter.addDataList(list);
                }
                // Rebinding after both set and add keeps mHomeSubKeModels aligned with adapter
                // positions for clicks, playback and exposure logging.
                mHomeSubKeModels = knowledgeAdapter.getDataList();
                if (onRefreshResult != null) {
                    onRefreshResult.onRefreshResult(list.size() == 0);
                }
                refreshLayout.finishLoadMore(list.size() == 0);

            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBAToast.show(message);
                refreshHelper.finishLoading();
                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onRefreshResult(false);
            }
        });
    }

    /**
     * Saves the URL of the first item whose type differs from the skipped type. The break stops
     * after that one save, and nothing is saved if every item has the skipped type.
     */
    private void getWikiData(final int start, int pageSize) {
        BeanContext.getBean(WikiService.class).action_article(start, pageSize, new MBAUICallback<WikiModel>() {
            @Override
            public void onSuccess(Boolean status, List<WikiModel> list) {
                refreshHelper.finishLoading();

                for (WikiModel wiki : list) {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(wiki.getType())) {
                        continue;
                    }
                    MBAAccountHelper.saveFirstWikiUrl(wiki.getUrl());
                    break;
                }

                if (start == 0) {
                    wikiAdapter.setDataList(list);
                    handleStop();
                } else {
                    wikiAdapter.addDataList(list);
                }
                if (onRefreshResult != null) {
                    onRefreshResult.onRefreshResult(list.size() == 0);
                }
                refreshLayout.finishLoadMore(list.size() == 0);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBAToast.show(message);
                refreshHelper.finishLoading();
                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onRefreshResult(false);
            }

        });
    }

    /**
     * Course items are wrapped in an MBAMulModel list because the adapter takes that type. Paging
     * works as in the other tabs.
     */
    private void getKeData(final int start, int pageSize) {
        BeanContext.getBean(CourseService.class).getLikeList(start, pageSize, new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onSuccess(Boolean status, List<KeHotRecommendModel.DataEntity> list) {
                refreshHelper.finishLoading();
                List<MBAMulModel> mulList = new ArrayList<>();
                mulList.addAll(list);
                if (start == 0) {
                    keAdapter.setDataList(mulList);
                    handleStop();
                } else {
                    keAdapter.addDataList(mulList);
                }
                if (onRefreshResult != null) {
                    onRefreshResult.onRefreshResult(list.size() == 0);
                }
                refreshLayout.finishLoadMore(list.size() == 0);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                MBAToast.show(message);
                refreshHelper.finishLoading();
                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onRefreshResult(false);
            }
        });
    }

    /**
     * Reports an exposure for every item of the current tab that is visible on screen.
     */
    private void handleStop() {
        // Only LinearLayoutManager exposes first and last visible positions. The window then runs
        // from last minus visibleNum up to last. For example, if the first call sees rows 0 to 4,
        // visibleNum is 4, and a later call whose last row is 14 checks rows 10 to 14, clamped at
        // 0 for short lists.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (-1 == visibleNum) {
            visibleNum = lastVisibleItemPosition - firstVisibleItemPosition;
        }
        int i = lastVisibleItemPosition - visibleNum;
        if (i < 0) {
            i = 0;
        }
        for (; i <= lastVisibleItemPosition; i++) {
            View findViewByPosition = layoutManager.findViewByPosition(i);
            // checkIsVisible filters out rows in the window that are not actually on screen,
            // including a null view for a position with no laid-out child.
            if (MBAViewUtil.checkIsVisible(findViewByPosition)) {
                if (KE.equals(type)) {
                    KeHotRecommendModel.DataEntity item = (KeHotRecommendModel.DataEntity) keAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModelWithKeModel(item));
                } else if (KNOWLEDGE.equals(type)) {
                    HomeSubKeModel item = mHomeSubKeModels.get(i);
                    // Ad rows inserted by getKnowledgeData have no knowledge point id, so they are
                    // skipped rather than reported.
                    if (item.isAd) {
                        continue;
                    }
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(item.getKp_id(), MBALogRecommendManager.LogRecommendModelDBType.KnowledgePoint, item));
                } else if (WIKI.equals(type)) {
                    WikiModel item = (WikiModel) wikiAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(item.article_id, MBALogRecommendManager.LogRecommendModelDBType.Wiki, item));
                } else if (DOC.equals(type)) {
                    // documents are not reported
                } else if (NEWS.equals(type)) {
                    NewsInfoModel item = (NewsInfoModel) newsAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(item.getId(), MBALogRecommendManager.LogRecommendModelDBType.News, item));
                } else if (WIKI_AUDIO.equals(type)) {
                    // Scene blocks share the list with audio items, so only WikiAudioMode entries
                    // are reported.
                    if (wikiAudioAdapter.getDataList().get(i) instanceof WikiAudioMode) {
                        WikiAudioMode item = (WikiAudioMode) wikiAudioAdapter.getDataList().get(i);
                        MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(item.getaId(), MBALogRecommendManager.LogRecommendModelDBType.Wikiaudio, item));
                    }
                } else if (E_BOOK.equals(type)) {
                    EBookListModel item = (EBookListModel) eBookAdapter.getDataList().get(i);
                    MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(item.getBook_id(), MBALogRecommendManager.LogRecommendModelDBType.Ebook, item));
                } else if (RECOMMEND.equals(type)) {
                    // Recommend rows report by their type: one type maps to the embedded wiki, one
                    // type is never reported, and the rest map to the embedded course, audio,
                    // knowledge point or news item. Knowledge ads are skipped.
                    MBARecommendModel model = (MBARecommendModel) recommendAdapter.getDataList().get(i);
                    if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        WikiModel item = model.wiki;
                        MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(item.article_id, MBALogRecommendManager.LogRecommendModelDBType.Wiki, item));
                    } else if (!model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModelWithKeModel(model.ketang));
                        } else if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            WikiAudioMode item = model.wikiaudio;
                            MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(item.getaId(), MBALogRecommendManager.LogRecommendModelDBType.Wikiaudio, item));
                        } else if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            HomeSubKeModel item = model.knowledge;
                            if (item.isAd) {
                                continue;
                            }
                            MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(item.getKp_id(), MBALogRecommendManager.LogRecommendModelDBType.KnowledgePoint, item));

                        } else if (model.type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            NewsInfoModel item = model.news;
                            MBALogRecommendManager.exposeModel(MBALogRecommendManager.initModel(item.getId(), MBALogRecommendManager.LogRecommendModelDBType.News, item));
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            refreshWikiAudio();
        }

    }

    /**
     * Set when the VIP info changes and cleared by the audio tab once it reloads.
     */
    private boolean isNeedRefreshWikiAudioTab;

    private boolean isNeedRefreshRecommendTab;

    /**
     * When the account's VIP info differs from the snapshot, both flags are set. Only the audio
     * and recommend tabs act on them: each reloads page 0, scrolls to the top and takes a new
     * snapshot, and recommend also reloads the full audio list. Other tabs leave the flags set.
     */
    public void refreshWikiAudio() {
        if (!MBAAccountHelper.getVipInfo().equals(wikiVipInfo)) {
            isNeedRefreshWikiAudioTab = true;
            isNeedRefreshRecommendTab = true;
        }
        if (WIKI_AUDIO.equals(type)) {
            if (isNeedRefreshWikiAudioTab) {
                isNeedRefreshWikiAudioTab = false;
                wikiVipInfo = MBAAccountHelper.getVipInfo();
                refreshHelper.setPageNo(0);
                getWikiAudioData(refreshHelper.getPageNo(), refreshHelper.getPageSize());
                scrollView.scrollTo(0, 0);
                scrollView.smoothScrollTo(0, 0);
            }
        }
        if (RECOMMEND.equals(type)) {
            if (isNeedRefreshRecommendTab) {
                isNeedRefreshRecommendTab = false;
                wikiVipInfo = MBAAccountHelper.getVipInfo();
                refreshHelper.setPageNo(0);
                getRecommendData(refreshHelper.getPageNo(), refreshHelper.getPageSize());
                scrollView.scrollTo(0, 0);
                scrollView.smoothScrollTo(0, 0);
                getWikiAudioListAll();
            }
        }
    }

    /**
     * Only page 0 is handled, and only once the view exists (refreshLayout set in onViewCreated).
     * Any other pageNo is ignored.
     */
    public void requestData(int pageNo, int pageSize) {
        if (pageNo == 0) {
            if (refreshLayout == null) {
                return;
            }
            refreshHelper.setPageNo(0);
            onRefreshData(pageNo, pageSize);
        }
    }


    /**
     * Routes a page request to the current tab's loader. Page 0 also triggers extras: the full
     * audio list for recommend, and a popup ad for the knowledge and news tabs.
     */
    @Override
    public void onRefreshData(int start, int pageSize) {
        if (RECOMMEND.equals(type)) {
            getRecommendData(start, pageSize);

            if (start == 0) {
                getWikiAudioListAll();
            }
        } else if (KE.equals(type)) {
            getKeData(start, pageSize);
        } else if (KNOWLEDGE.equals(type)) {
            if (start == 0) {
                getKnowledgePop();
            }
            getKnowledgeData(start, pageSize);
        } else if (WIKI.equals(type)) {
            getWikiData(start, pageSize);
        } else if (DOC.equals(type)) {
            getDocData(start, pageSize);
        } else if (NEWS.equals(type)) {
            if (start == 0) {
                getPopAdNews();
            }
            getNewsData(start, pageSize);
        } else if (WIKI_AUDIO.equals(type)) {
            getWikiAudioData(start, pageSize);
        } else if (E_BOOK.equals(type)) {
            getEBookData(start, pageSize);
        }
    }

    /**
     * Fetches the news popup ad and shows the first entry of the first group. A failure or an
     * empty list shows nothing.
     */
    private void getPopAdNews() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean status, List<AdModel> list) {
                if (list.size() > 0)
                    if (list.get(0).getList().size() > 0) {
                        showAdDialog(list.get(0).getList().get(0));
                    }
            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows at most once, per a flag kept by the account helper. After 500 ms it appears only if
     * this tab is still visible and no other dialog has set the global flag; then both flags are
     * set.
     */
    private void showAdDialog(AdModel adModel) {
        if (MBAAccountHelper.hasShowNewsDialog()) {
            return;
        }

        final CommonDialog dialog = CommonDialog.with(getActivity(), StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(adModel,true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser) {
                    if (!Constant.GlobalField.hasDialogShow) {
                        dialog.show(adModel.getImage());
                        MBAAccountHelper.setShowNewsDialog(true);
                        Constant.GlobalField.hasDialogShow = true;
                    }
                }
            }
        }, 500);
    }

    /**
     * Same once-only and global-dialog rules as showAdDialog, but with the knowledge dialog flag.
     */
    private void showKnowledgeAdDialog(AdModel adModel) {
        if (MBAAccountHelper.hasShowKnowledgeDialog()) {
            return;
        }

        final CommonDialog dialog = CommonDialog.with(getActivity(), StringFog.decrypt(new byte[]{}, new byte[]{})).setModel(adModel, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser) {
                    if (!Constant.GlobalField.hasDialogShow) {
                        dialog.show(adModel.getImage());
                        MBAAccountHelper.setShowKnowledgeDialog(true);
                        Constant.GlobalField.hasDialogShow = true;
                    }
                }
            }
        }, 500);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on playerView go to the gesture detector built in setClickListener, and its
        // result decides whether the touch is consumed.
        return mDetector.onTouchEvent(event);
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        super.activityResult(requestCode, resultCode, data);
        refreshWikiAudio();
    }

    @Override
    public void onScrollChanged(int x, int scrollY, int oldX, int oldY) {
        if (scrollY == 0 && isNeedScrollTop) {
            isNeedScrollTop = false;
            parentScrollTop();
        }
        mScrollY = scrollY;
        // How far the content has scrolled down since playback started; the row leaves the top of
        // the screen once this exceeds the row's starting screen Y.
        int histTop = (scrollY - mCurrentPlayScrollY);
        int buttomTop = (mCurrentPlayScrollY - scrollY);
        // release the player once the playing item has scrolled off screen
        if (histTop > mCurrentPlayToScreenY || buttomTop > (mScreenH - mCurrentPlayToScreenY)) {
            releaseVideoView();
        }
    }

    /**
     * isNeedScrollTop is set in both branches. If the view is already at the top, the parent is
     * asked to scroll straight away; otherwise onScrollChanged does it when the offset reaches 0.
     */
    public void scrollToTop() {
        if (scrollView == null) {
            return;
        }
        isNeedScrollTop = true;
        if (scrollView.getScrollY() > 0) {
            scrollView.scrollTo(0, 0);
            scrollView.smoothScrollTo(0, 0);
        } else {
            parentScrollTop();
        }
    }

    /**
     * Scrolls only this fragment, using the tracked offset, and arms the parent scroll only when
     * there was something to scroll.
     */
    public void scrollToTop1() {
        if (scrollView == null) {
            return;
        }
        if (mScrollY > 0) {
            isNeedScrollTop = true;
            scrollView.scrollTo(0, 0);
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private void parentScrollTop() {
        // Finds the first HomeFragment in this fragment's manager and calls its scrollToTop1; the
        // loop stops after that one call.
        List<Fragment> fragmentList = getFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment != null && fragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) fragment;
                homeFragment.scrollToTop1();
                break;
            }
        }
    }

    @Override
    public void onPlayPreparing() {

    }

    @Override
    public void onPlayPrepared() {
        playerPause(true);
    }

    @Override
    public void onPlayStart(MaterialListModel model) {
        playerPause(true);
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onAdPlayComplete() {

    }

    @Override
    public void onAdPlayStart() {

    }

    @Override
    public void onPlayError(int what, int errorCode) {

    }

    @Override
    public void onPlayInfo(int what, int infoCode) {

    }

    @Override
    public void onCurrentPlayProgress(long time, long duration, float windowVolume, long ad_id) {

    }

    @Override
    public void onOnlyCurrentComplete() {

    }

    @Override
    public void onPlayCompletion() {
        recordMaterialListenV2();
    }

    @Override
    public void onLeLinkStart(MaterialListModel model) {

    }

    @Override
    public void onLeLinkPause() {

    }

    @Override
    public void onLeLinkStop() {

    }

    @Override
    public void onLeLinkCompletion() {

    }

    @Override
    public void onLeLinkProgress(long time, long duration) {

    }

    @Override
    public void onRecordProgress(int time) {

    }

    @Override
    public void onVideoSizeChanged(NELivePlayer player, int width, int height, int sarNum, int sarDen) {
        MBAAccountHelper.setCurrentPlayVideoWidth(width);
        MBAAccountHelper.setCurrentPlayVideoHeight(height);
        BaseSingleTextureView textureView = playerView;
        if (textureView == null) {
            return;
        }
        textureView.setVideoSize(width, height, sarNum, sarDen,
                VideoScaleMode.FILL);
    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onPrepared(NELivePlayer nelivePlayer) {
        isPlayerIsReal = true;

        clVideoParent.setVisibility(View.VISIBLE);
        neLivePlayer.setSurface(playerView.getSurface());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clVideoParent.setBackgroundColor(ContextCompat.getColor(context, R.color.black_color));
            }
        }, 2000);
        hidePlayStatus();
        videoBottomControl.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // The result of canClick is not checked, so every click is handled.
        ClickTimeUtil.canClick();
        switch (v.getId()) {
            case R.id.iv_video_play_button:
            case R.id.iv_video_play:
                // Both play buttons toggle between pause and resume.
                playStatus();
                break;
            case R.id.iv_fullscreen:
            case R.id.iv_video_back:
                // The fullscreen and back buttons, both hidden in initVideoView, toggle the
                // activity's orientation.
                changePlayViewOrientation();
                break;
        }

    }

    /**
     * Toggles the screen between landscape and portrait.
     */
    public void changePlayViewOrientation() {
        // Any requested orientation other than landscape or portrait, such as unspecified, is left
        // as it is.
        if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Does nothing until initVideoPlayer has created a player, and again after releaseVideoView
     * cleared it.
     */
    public void playStatus() {
        if (neLivePlayer == null) {
            return;
        }
        if (neLivePlayer.isPlaying()) {
            playerPause(true);
        } else {
            playerContinue();
        }
    }

    /**
     * Pausing also stops the listen counter and cancels the auto-hide, so seconds are not counted
     * while paused and the controls stay visible.
     */
    public void playerPause(boolean isPlayStatus) {
        if (neLivePlayer == null) {
            return;
        }
        neLivePlayer.pause();
        ivVideoPlay.setVisibility(View.VISIBLE);
        ivVideoPlayButton.setImageResource(R.drawable.ke_video_play);

        stopMaterialListenPlayTimer();
        timer.cancel();
        videoBottomControl.setVisibility(View.VISIBLE);
    }


    /**
     * Resumes playback, pauses the other player if it is playing, restarts the listen counter and
     * rearms the three-second auto-hide.
     */
    private void playerContinue() {
        if (neLivePlayer == null) {
            return;
        }
        neLivePlayer.start();
        ivVideoPlay.setVisibility(View.INVISIBLE);
        ivVideoPlayButton.setImageResource(R.drawable.ke_video_pause);
        if (mbaPlayer.isPlaying()) {
            mbaPlayer.pause();
        }
        startMaterialListenPlayTimer();
        hidePlayStatus();

    }

    @Override
    public void onGestureSingleClick() {
        togglePlayStatus();
    }

    @Override
    public void onGestureRightTB(float percent) {

    }

    @Override
    public void onGestureLeftTB(float percent) {

    }

    @Override
    public void onGestureDown() {
    }

    @Override
    public void onGestureUpdateVideoTime(int currentPosition) {

    }

    @Override
    public void onGestureDoubleClick() {
        if (neLivePlayer.isPlaying()) {
            playerPause(true);
        } else {
            playerContinue();
        }
    }

    @Override
    public void onCurrentRealTime(final long timeStamp) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {
                tvVideoProgress.setText(CourseStringUtil.getMediaDuration(Long.valueOf(timeStamp).intValue()));
                tvVideoMaxProgress.setText(CourseStringUtil.getMediaDuration(Long.valueOf(neLivePlayer.getDuration()).intValue()));
                if (videoSeekBar == null) {
                    return;
                }
                if (videoSeekBar.getMax() != timeStamp) {
                    videoSeekBar.setMax(Long.valueOf(neLivePlayer.getDuration()).intValue());
                }
                videoSeekBar.setProgress(Long.valueOf(timeStamp).intValue());

            }
        });
    }


    @Override
    public void onCompletion(NELivePlayer nelivePlayer) {
        recordMaterialListenV2();
        releaseVideoView();
        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports the seconds listened since the last report.
     */
    private void recordMaterialListenV2() {
        // Nothing is sent without a playing row, a log id or counted seconds. Otherwise it reports
        // the row's material, course, the counted seconds and the playback position rounded up to
        // whole seconds, so 61500 ms becomes 62. The counter resets whatever the request's
        // outcome.
        if (mCurPos < 0) {
            return;
        }
        if (MBAStringUtils.isEmpty(log_id)) {
            return;
        }
        if (mMaterialListenPlaySecond == 0) {
            return;
        }
        HomeSubKeModel homeSubKeModel = mHomeSubKeModels.get(mCurPos);
        // The course type string has one substring removed before it is sent.
        String type = homeSubKeModel.getCourse().getType()
                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "");

        BeanContext.getBean(CourseService.class).MaterialListenV2(log_id, homeSubKeModel.getMaterial_id(), homeSubKeModel.getCourse().getCid(), mMaterialListenPlaySecond, type, mMaterialListenPlayStarttime, (int) Math.ceil(neLivePlayer.getCurrentPosition() / 1000D), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean status, JSONObject obj) {
                super.onSuccess(status, obj);

            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        });
        mMaterialListenPlaySecond = 0;

    }

    private void startMaterialListenPlayTimer() {
        // Removing first ensures only one chain of the runnable runs, so seconds are never counted
        // twice.
        stopMaterialListenPlayTimer();
        handler.postDelayed(runnable, 1000);
    }

    private void stopMaterialListenPlayTimer() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Detaches the video view and releases the player.
     */
    private void releaseVideoView() {
        // Order matters: the cover is restored while mCurPos still names the row. The controls are
        // then detached and the player stopped and released. Clearing neLivePlayer makes the next
        // startPlay build a new one, and resetting mCurPos lets the same row be played again.
        if (neLivePlayer == null) {
            return;
        }
        ivContentImageResume();
        MBAViewUtil.removeViewFormParent(clVideoParent);
        neLivePlayer.stop();
        neLivePlayer.release();
        neLivePlayer = null;
        mCurPos = -1;
        stopMaterialListenPlayTimer();
    }

    /**
     * Shows the cover image of the item that was playing again.
     */
    private void ivContentImageResume() {
        // Looks up the layout manager's child at index mCurPos and makes its cover image visible
        // again. It returns without a playing row or a laid-out child.
        if (mCurPos < 0) {
            return;
        }
        View view = recyclerView.getLayoutManager().getChildAt(mCurPos);
        if (view == null) {
            return;
        }
        HomeSubKnowledgeAdapter.Holder holder = (HomeSubKnowledgeAdapter.Holder) recyclerView.getChildViewHolder(view);
        holder.ivContentImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (isSeeking) {
            tvVideoProgress.setText(CourseStringUtil.getMediaDuration(progress));
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        int progress = seekBar.getProgress();
        neLivePlayer.seekTo(progress);
    }

    /**
     * Gives the gesture listener a 16:9 area based on the screen width; for example, 1080 px wide
     * gives 1080 * 9 / 16 = 607 px of height with integer division.
     */
    public void setClickListener(View.OnClickListener click) {
        ivVideoPlayButton.setOnClickListener(click);
        ivFullscreen.setOnClickListener(click);
        ivVideoPlay.setOnClickListener(click);
        ivVideoBack.setOnClickListener(click);
        videoSeekBar.setOnSeekBarChangeListener(this);
        playerView.setOnTouchListener(this);
        mDetector = new GestureDetectorCompat(context, playerGestureListener = new PlayerGestureListener(this, context));
        int screenWith = MBADimension.getScreenWith();
        playerGestureListener.setVideoWH(screenWith, screenWith * 9 / 16);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            playerPause(true);
        } else {
            onRefreshData(0, 15);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    StatusBarUtil.setStatusBarLightMode1(MBAContextManager.getInstance().getCurActivity());
                }
            }, 1000);
        }

    }

    protected void startPlay(int position) {
        // Needs a network connection, and tapping the row already playing does nothing. Seconds
        // counted for the previous row are reported before switching.
        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (mCurPos == position) {
            return;
        }
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recordMaterialListenV2();
        initVideoPlayer();
        onCurrentRealTime(0);
        HomeSubKeModel homeSubKeModel = mHomeSubKeModels.get(position);

        // The log id arrives asynchronously and resets the counters when it does. Reports made
        // before that use the previous log id or, after a failure, none.
        BeanContext.getBean(KeService.class).knowledgePointClick(homeSubKeModel.getKp_id(), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean status, JSONObject obj) {
                log_id = obj.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mMaterialListenPlaySecond = 0;
                mMaterialListenPlayStarttime = 0;
            }

            @Override
            public void onFailure(int statusCode, String message) {
                log_id = "";
            }
        });

        // The controls are moved out of any earlier row before being added here, since a view may
        // have only one parent.
        View view = recyclerView.getLayoutManager().getChildAt(position);
        HomeSubKnowledgeAdapter.Holder holder = (HomeSubKnowledgeAdapter.Holder) recyclerView.getChildViewHolder(view);
        MBAViewUtil.removeViewFormParent(clVideoParent);
        holder.mPlayerContainer.addView(clVideoParent);
        // restore the cover of the previous item, then hide this item's cover
        ivContentImageResume();
        holder.ivContentImage.setVisibility(View.INVISIBLE);
        // If initVideoPlayer failed, the controls stay attached but nothing plays.
        if (neLivePlayer == null) {
            return;
        }
        String url = homeSubKeModel.getMaterial_src();
        try {
            // The first play sets the data source; after a prepare has succeeded, later plays
            // switch the URL on the same player.
            if (isPlayerIsReal){
                neLivePlayer.switchContentUrl(url);
            }else {
                neLivePlayer.setDataSource(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        playerView.setVisibility(View.VISIBLE);
        neLivePlayer.prepareAsync();
        neLivePlayer.start();
        ivVideoPlay.setVisibility(View.GONE);
        ivVideoPlayButton.setImageResource(R.drawable.ke_video_pause);
        clVideoParent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_000000));
        clVideoParent.setVisibility(View.VISIBLE);
        // Recorded only after the earlier cover was restored, so ivContentImageResume above acted
        // on the previous row.
        mCurPos = position;

        if (mbaPlayer.isPlaying()) {
            mbaPlayer.pause();
        }

        startMaterialListenPlayTimer();

        // Captures the offset, the container's screen Y and the screen height that onScrollChanged
        // uses to decide when the row has left the screen.
        mCurrentPlayScrollY = mScrollY;
        int[] location = new int[2];
        holder.mPlayerContainer.getLocationOnScreen(location);
        mCurrentPlayToScreenY = location[1];
        mScreenH = MBADimension.getScreenHight();
    }

    private void initVideoPlayer() {
        // Builds the player only once; releaseVideoView clears it so a later play builds a new
        // one. It listens for prepare, real-time progress at 1000 ms, completion and size changes,
        // and registers PlayReceiver so the other player's events reach the OnPlayListener
        // methods. Any exception leaves neLivePlayer possibly null.
        if (neLivePlayer != null) {
            return;
        }
        try {
            NESDKConfig sdkConfig = new NESDKConfig();
            NELivePlayer.init(context, sdkConfig);

            neLivePlayer = NELivePlayer.create();
            neLivePlayer.setOnPreparedListener(this);
            neLivePlayer.setOnCurrentRealTimeListener(1000, this);
            neLivePlayer.setOnCompletionListener(this);
            neLivePlayer.setOnVideoSizeChangedListener(this);
            neLivePlayer.setSyncOpen(true);
            mbaPlayer = MBAPlayer.get();

            playReceiver = new PlayReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playReceiver.setPlayListener(this);
            // Above API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, the form newer
            // Android versions require for runtime receivers.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(playReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(playReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void togglePlayStatus() {
        // Showing the controls rearms the three-second auto-hide; hiding them is immediate and has
        // no fade.
        if (videoBottomControl.getVisibility() == View.GONE) {
            videoBottomControl.setVisibility(View.VISIBLE);
            hidePlayStatus();
        } else {
            videoBottomControl.setVisibility(View.GONE);
        }

    }

    /**
     * isEmpty is true when a page came back with no items; failures report false.
     */
    public interface OnRefreshResult {

        void onRefreshResult(boolean isEmpty);
    }

    /**
     * Callback for web page events. Only showImage and openApp act: showImage opens a route for a
     * result with the image URL, and openApp hands the JSON to ClickDistributeHelper as ad data.
     */
    public class JsCallBack extends WIkiWebviewCallBack {

        @Override
        public void onPageStart() {

        }

        @Override
        public void onPageFinish(String url) {

        }

        @Override
        public void showImage(String url) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }

        @Override
        public void showCatalogList(String catalog) {

        }

        @Override
        public void showCurCatalog(String preCatalog, String nextCatalog) {

        }

        @Override
        public void openApp(String json) {
            ClickDistributeHelper.getInstance()
                    .setDataType(DataType.AD_DATA)
                    .setDataModel(json)
                    .click();
        }

        @Override
        public void onLoadError() {

        }

        @Override
        public void getCatalogList(List<WikiCatalogModel> list) {

        }

        @Override
        public void setPageInfo(WebPageInfoModel model) {

        }

        @Override
        public void setImageList(String json) {

        }
    }
}
