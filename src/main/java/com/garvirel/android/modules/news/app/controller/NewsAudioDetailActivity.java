/*
 * Shows one audio article and plays it through the shared MBAPlayer. getAudioDetail fetches the
 * article for articleId from NewsService, copies its audio fields into materialListModel and
 * passes that model to the player. Player events come back through the PlayReceiver as
 * OnPlayListener callbacks, which update the play button and the seek bar and post
 * WikiDetailEventBusModel1 events. Button taps and seek-bar drags either call the player directly
 * or change articleId and run getAudioDetail again. isSeeking and currentOnlyCurrentCompletedState
 * are the state shared between the callbacks and the controls. The receivers and the EventBus
 * registration made in initView are released in onDestroy.
 */
package com.garvirel.android.modules.news.app.controller;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.fragment.MiniPlayFragment;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.ke.player.view.PlayerView;
import com.garvirel.android.modules.ke.receiver.MBATimerReceiver;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.CurPlayProgressModel;
import com.garvirel.android.modules.news.app.model.NewsAudioModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.android.modules.wiki.app.model.WikiDetailEventBusModel1;
import com.garvirel.android.modules.wiki.app.view.IndicatorSeekBar;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.view.MBALoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 电台详情
 */
@Route(path = "/news/audio_detail")
public class NewsAudioDetailActivity extends MBABaseActivity
    implements View.OnClickListener, IndicatorSeekBar.OnIndicatorSeekBarChangeListener, OnPlayListener, MBATimerReceiver.TimerListener {

  /**
   * Id of the article currently shown. The prev/next taps and auto-advance replace it before
   * calling getAudioDetail, so after a failed request it can point at a newer article than
   * newsAudioModel.
   */
  private String articleId;
  private ImageView iv_play;

  private ImageView ivBack;
  private ImageView ivPrev;
  private ImageView ivNext;
  private ImageView ivImg;
  private ImageView ivBack15s;
  private ImageView ivGo15s;

  private TextView tvTitle;
  private TextView tv_toal_time;

  /**
   * Starts as an empty model and is replaced by each successful response; the prev/next ids and
   * the duration used in onPlayCompletion are read from it.
   */
  private NewsAudioModel newsAudioModel = new NewsAudioModel();
  private ConstraintLayout.LayoutParams tvSeekBarUpParams;
  private PlayReceiver playReceiver;
  private TextView tvSeekBarUp;
  private IndicatorSeekBar seekBar;
  /**
   * One instance is reused for every article: each successful load overwrites its fields and
   * passes the same object to setPlaySource.
   */
  MaterialListModel materialListModel = new MaterialListModel();
  private PlayerView playerView;
  private PlayerGestureListener playerGestureListener;
  private int mMaterialListenPlaySecond;
  private GestureDetectorCompat mDetector;
  private int mMaterialListenPlayStarttime;
  protected boolean isPlayerIsReal;
  /**
   * 是否正在拖动Seekbar
   */
  protected boolean isSeeking;
  private MBATimerReceiver timerReceiver;
  private boolean playCompletion;
  /**
   * 仅当前音频播放完成，再次点击播放时需要重新设置音频
   */
  private boolean currentOnlyCurrentCompletedState;
  private MBAPlayer mbaPlayer;
  private MaterialListModel model;

  @Override
  protected void initView() {
    // Paired with the unregister call in onDestroy.
    EventBus.getDefault().register(this);
    isShowBottomFragment = false;
    articleId = mParameters.getString(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    // Views are bound first because the receivers, the click listeners and the request callback
    // all write to iv_play, the seek bar and the arrows.
    initVideoView();
    initPayReceiver();
    MBALoadingDialog.showProgressDialog(context);
    getAudioDetail();
    mbaPlayer = MBAPlayer.get();
  }

  @Override
  protected int layoutId() {
    return R.layout.news_audio_detail_activity;
  }

  /**
   * On success it fills materialListModel, shows or hides the arrows, loads the cover and title,
   * and calls setPlaySource(materialListModel, true). On failure it only hides the loading dialog,
   * so the screen keeps the previous article.
   */
  public void getAudioDetail() {
    BeanContext.getBean(NewsService.class).getAudioDetail(articleId, new MBAUICallback<NewsAudioModel>() {
      @Override
      public void onSuccess(Boolean status, NewsAudioModel newsAudioModel) {
        MBALoadingDialog.hideProgressDislog();
        NewsAudioDetailActivity.this.newsAudioModel = newsAudioModel;

        materialListModel.setPlayType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        materialListModel.setMedia_type(StringFog.decrypt(new byte[]{}, new byte[]{}));
        materialListModel.setImage(newsAudioModel.getAudio_image());
        materialListModel.setTeacherAvatar(newsAudioModel.getAudio_logo());
        materialListModel.setId(newsAudioModel.getAudio_article_id());
        materialListModel.setSource(newsAudioModel.getAudio_url());
        materialListModel.setTitle(newsAudioModel.getAudio_title());
        // The same duration string is used for both audition and total_time.
        materialListModel.setAudition(newsAudioModel.getAudio_duration());
        materialListModel.setTotal_time(newsAudioModel.getAudio_duration());

        // The next arrow is hidden when the next id equals this fixed value and shown otherwise;
        // TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),
            newsAudioModel.getAudio_next_article_id())) {
          ivNext.setVisibility(View.GONE);
        } else {
          ivNext.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),
            newsAudioModel.getAudio_pre_article_id())) {
          ivPrev.setVisibility(View.GONE);
        } else {
          ivPrev.setVisibility(View.VISIBLE);
        }
        ImageLoader.load(newsAudioModel.getAudio_image()).isRound(8).into(ivImg);
        tvTitle.setText(newsAudioModel.getAudio_title());
        mbaPlayer.setPlaySource(materialListModel, true);
      }

      @Override
      public void onFailure(int status, String msg) {
        MBALoadingDialog.hideProgressDislog();
      }
    });
  }

  private void initVideoView() {
    tvTitle = (TextView) findViewById(R.id.tvTitle);
    ivBack = (ImageView) findViewById(R.id.ivBack);
    ivPrev = (ImageView) findViewById(R.id.ivPrev);
    ivBack15s = (ImageView) findViewById(R.id.iv_back15s);
    ivGo15s = (ImageView) findViewById(R.id.iv_go15s);
    iv_play = (ImageView) findViewById(R.id.iv_play);
    // Gives the play button a white background with a 30dp corner radius.
    GradientDrawableHelper.whit(iv_play)
        .setCornerRadius(MBADimension.dip2px(30.0F))
        .setColor(R.color.white);
    ivNext = (ImageView) findViewById(R.id.ivNext);

    ivImg = (ImageView) findViewById(R.id.ivImg);

    tvSeekBarUp = (TextView) findViewById(R.id.tvPlaySpeedUp);
    seekBar = (IndicatorSeekBar) findViewById(R.id.seekbar);
    tvSeekBarUpParams = (ConstraintLayout.LayoutParams) tvSeekBarUp.getLayoutParams();
    seekBar.setThumbOffset(0);
    seekBar.setOnSeekBarChangeListener(this);
    iv_play.setOnClickListener(this);
    ivPrev.setOnClickListener(this);
    ivNext.setOnClickListener(this);
    ivBack.setOnClickListener(this);
    ivBack15s.setOnClickListener(this);
    ivGo15s.setOnClickListener(this);
  }

  /**
   * 1. 根据播放进度刷新进度条，拖动时不更新进度
   */
  private void seekStyle(long current, long duration) {
    if (seekBar != null) {
      seekBar.setMax(Long.valueOf(duration).intValue());
    }
    if (isSeeking) return;
    //赋值进度
    if (seekBar != null) {
      seekBar.setProgress(Long.valueOf(current).intValue());
      if (duration != -1) seekBar.setSeekBarTotalProgress(duration);
    }
  }

  /**
   * 1. 通知播放状态并刷新播放按钮
   */
  private void startShowView(MaterialListModel mediaModel) {
    // Publishes the player's current playing flag together with the model, then shows the pause
    // icon if audio is playing and the play icon if not.
    EventBus.getDefault().post(new WikiDetailEventBusModel1(mbaPlayer.isPlaying(), mediaModel));
    iv_play.setImageDrawable(ContextCompat.getDrawable(context,
                                                       mbaPlayer.isPlaying() ? R.mipmap.iv_live_pause : R.mipmap.iv_live_play));
  }

  /**
   * 1. 通知播放停止并刷新播放按钮
   */
  private void stopPlayShow() {
    EventBus.getDefault().post(new WikiDetailEventBusModel1(false, null));

    iv_play.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.iv_live_play));
  }

  private void initPayReceiver() {
    //注册一个service通信用的广播
    playReceiver = new PlayReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
    playReceiver.setPlayListener(this);
    // On API levels above 33 the receivers are registered with an explicit export flag: the play
    // receiver as exported, the timer receiver as not exported.
    if (Build.VERSION.SDK_INT > 33) {
      registerReceiver(playReceiver, filter, Context.RECEIVER_EXPORTED);
    } else {
      registerReceiver(playReceiver, filter);
    }
    // 注册计时器
    timerReceiver = new MBATimerReceiver();
    timerReceiver.setListener(this);
    IntentFilter filterTimer = new IntentFilter();
    filterTimer.addAction(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    if (Build.VERSION.SDK_INT > 33) {
      registerReceiver(timerReceiver, filterTimer, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(timerReceiver, filterTimer);
    }
  }

  /**
   * 1. 点击开始、暂停按钮
   */
  private void clickToStartOrPause() {
    // The flag receives the state before the toggle, so it is true exactly when this tap pauses
    // playback.
    MBAAccountHelper.setManualStopPlay(mbaPlayer.isPlaying());
    if (mbaPlayer.isPlaying()) {    //播放状态->点击一定是暂停
      mbaPlayer.pause();
    } else {    //非播放状态->点击一定是开始
      // A plain pause resumes with start(). After onOnlyCurrentComplete, or in any other
      // non-paused state, the source is set again from KePlayDataHelper.getCurPlayMaterial().
      if (mbaPlayer.isPause() && !currentOnlyCurrentCompletedState) {
        mbaPlayer.start();
      } else {    //播放完成状态一定需要重新设置音频
        MaterialListModel playModel = KePlayDataHelper.getCurPlayMaterial();
        mbaPlayer.setPlaySource(playModel);
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.ivNext:
      mbaPlayer.isPause();
      articleId = newsAudioModel.getAudio_next_article_id();
      getAudioDetail();

      break;
    case R.id.ivPrev:
      articleId = newsAudioModel.getAudio_pre_article_id();
      getAudioDetail();
      KePlayDataHelper.saveCurPlayMaterial(materialListModel);
      break;
    case R.id.iv_play:
      clickToStartOrPause();
      break;
    case R.id.iv_back15s:
      // The seek bar progress uses the same millisecond units as the 15 * 1000 step, and the
      // result is clamped at 0. For example, 10000 gives -5000, which becomes 0, and 40000 gives
      // 25000.
      int newMediaProgress = seekBar.getProgress() - 15 * 1000;
      if (newMediaProgress < 0) {
        newMediaProgress = 0;
      }
      mbaPlayer.seekTo(newMediaProgress);
      break;
    case R.id.iv_go15s:
      // There is no upper clamp: progress + 15000 goes to seekTo even when it is past the
      // duration, and the player decides what happens then.
      newMediaProgress = seekBar.getProgress() + 15 * 1000;
      mbaPlayer.seekTo(newMediaProgress);
      break;
    case R.id.ivBack:
      MiniPlayFragment.isComeToPlayActivity = true;
      context.onBackPressed();
      break;
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
    //进度文字紧跟移动
    if (isSeeking) {
      // Moves the floating time label with the thumb. The thumb's pixel position is converted to
      // dp, 13dp is subtracted, and the result is converted back. For example, at a density of 2,
      // 200px becomes 100dp, then 87dp, then 174px.
      tvSeekBarUpParams.leftMargin = MBADimension.dip2px(MBADimension.px2dip(progressFloat) - 13);
      tvSeekBarUp.setLayoutParams(tvSeekBarUpParams);
      tvSeekBarUp.setText(CourseStringUtil.getMediaDuration(progress));
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    isSeeking = true;
    tvSeekBarUp.setVisibility(View.VISIBLE);
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    tvSeekBarUp.setVisibility(View.GONE);
    isSeeking = false;
    // The drag result is applied only on release. A paused or completed player is started before
    // seekTo, so the seek lands in a playing state.
    int progress = seekBar.getProgress();    //当前播放时间
    //播放器处于暂停、播放完成状态，拖动需要继续播放
    if (mbaPlayer.isPause() || mbaPlayer.isCompletion()) {
      mbaPlayer.start();
    }
    mbaPlayer.seekTo(progress);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null checks cover the case where initPayReceiver was never reached.
    if (playReceiver != null) {
      unregisterReceiver(playReceiver);
    }
    if (timerReceiver != null) {
      unregisterReceiver(timerReceiver);
    }
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onPlayStart(MaterialListModel mediaModel) {
    // Cleared on every start, so the next play tap after a pause resumes with start() instead of
    // resetting the source.
    currentOnlyCurrentCompletedState = false;
    if (mediaModel == null) {
      return;
    }
    startShowView(mediaModel);
  }

  @Override
  public void onPlayPreparing() {
    MBALoadingDialog.showProgressDialog(context);
  }

  @Override
  public void onPlayPrepared() {
    MBALoadingDialog.hideProgressDislog();
    // After preparing, the button shows the play icon until onPlayStart refreshes it from the
    // player state.
    iv_play.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.iv_live_play));
  }

  @Override
  public void onVideoSizeChanged() {
  }

  @Override
  public void onPlayPause() {
    EventBus.getDefault().post(new WikiDetailEventBusModel1(false, null));

    iv_play.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.iv_live_play));
  }

  @Override
  public void onPlayStop() {
    stopPlayShow();
  }

  @Override
  public void onPlayError(int what, int extra) {
    MBALoadingDialog.hideProgressDislog();
    stopPlayShow();
    if (seekBar != null) {
      // Resets progress to 0. If the stored material has a total_time, the thumb then moves to
      // total_time * 1000; for example, "90" becomes 90000. A non-numeric value makes parseInt
      // throw.
      MaterialListModel model = KePlayDataHelper.getCurPlayMaterial();
      seekBar.setProgress(0);
      if (!MBAStringUtils.isEmpty(model.getTotal_time())) {
        seekBar.setProgress(Integer.parseInt(model.getTotal_time()) * 1000);
      }
    }
  }

  @Override
  public void onPlayCompletion() {
    iv_play.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.iv_live_play));
    // The duration string is in seconds; for example, "120" becomes 120000. The thumb is then
    // reset, and if a next article exists it is loaded, which plays it through setPlaySource.
    seekBar.setSeekBarTotalProgress(Integer.parseInt(newsAudioModel.getAudio_duration()) * 1000L);
    seekBar.setProgress(0);
    tvSeekBarUp.setVisibility(View.GONE);
    //播放完成后存在下一篇则自动加载
    if (!TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),
        newsAudioModel.getAudio_next_article_id())) {
      articleId = newsAudioModel.getAudio_next_article_id();
      getAudioDetail();
    }
  }

  @Override
  public void onOnlyCurrentComplete() {
    currentOnlyCurrentCompletedState = true;
  }

  @Override
  public void onPlayInfo(int what, int extra) {
  }

  @Override
  public void onCurrentPlayProgress(long current, long duration, float buffered, long progressPercent) {
    mbaPlayer.isLeLinking();
    seekStyle(current, duration);
  }

  /**
   * The LeLink callbacks mirror the local ones. Start refreshes the state, and pause and stop both
   * post a stopped state. Completion only resets the button and the thumb and does not advance to
   * the next article.
   */
  @Override
  public void onLeLinkStart(MaterialListModel mediaModel) {
    if (mediaModel == null) {
      return;
    }
    startShowView(mediaModel);
  }

  @Override
  public void onLeLinkPause() {
    stopPlayShow();
  }

  @Override
  public void onLeLinkStop() {
    stopPlayShow();
  }

  @Override
  public void onLeLinkCompletion() {
    iv_play.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.iv_live_play));
    seekBar.setProgress(0);
  }

  @Override
  public void onLeLinkProgress(long current, long duration) {
  }

  public void seekToRecord() {
    CurPlayProgressModel progressModel = KePlayDataHelper.getCurPlayProgress();
    if (progressModel != null && progressModel.getProress() != 0) {
      progressModel.getKey();
    }
  }

  @Override
  public void onRecordProgress(int time) {
  }

  @Override
  public void onAdPlayStart() {
  }

  @Override
  public void onAdPlayComplete() {
  }

  /**
   * Timer ticks from timerReceiver are received but do nothing on this screen.
   */
  @Override
  public void timerValue(long timeSecond) {
  }

}
