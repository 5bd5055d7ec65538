/*
 * Shows a compact player bar for the course material that KePlayDataHelper marks as current, and
 * drives the shared MBAPlayer from it. On every resume, initData reads the stored material and
 * progress to fill in the title, play icon, close button, avatar and time text. After that, player
 * events arrive through a PlayReceiver registered on the application context and update the same
 * views through the OnPlayListener callbacks. Clicks either toggle playback, open the full play
 * page through the router or KeGoPlayHelper, or stop and release the player and hide the fragment.
 * The static isComeToPlayActivity flag decides whether the play button toggles playback here or
 * navigates first.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KeGoPlayHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.model.CurPlayProgressModel;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.ImageUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.center.blurview.ShapeBlurView;

public class MiniPlayFragment extends MBABaseFragment1 implements View.OnClickListener, OnPlayListener {

    /**
     * Tag used to identify this fragment; its text is produced by StringFog when the class loads.
     */
    public final static String TAG_MINI_PLAY_FRAGMENT = StringFog.decrypt(new byte[]{}, new byte[]{}) ;

    private LinearLayout llParent;
    private ShapeBlurView blurView ;
    private ConstraintLayout cl_parent ;
    private MBAPlayer mbaPlayer;
    private TextView tvTitle;
    private TextView tvTime;
    private ImageView ivPlayStatus;
    private ImageView ivBigBg ;
    private ImageView ivHead ;
    private ObjectAnimator objectAnimator ;
    private ImageView ivClose ;
    /**
     * Shared by all instances. While false, startOrPauseMedia sends the user to goPlay instead of
     * toggling the player.
     */
    public static boolean isComeToPlayActivity = false ;

    /**
     * Registered on the application context in initPayReceiver and unregistered from that same
     * context in onDestroy. The contexts must match for unregistering to find it.
     */
    private PlayReceiver playReceiver ;

    /**
     * Arguments are an empty Bundle; all state comes from KePlayDataHelper and MBAPlayer.
     */
    public static MiniPlayFragment newInstance() {
        Bundle args = new Bundle();
        MiniPlayFragment fragment = new MiniPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return 2131493274;
    }

    @Override
    protected void initView(View rootSubView) {
        cl_parent = rootSubView.findViewById(R.id.cl_parent);
        blurView = rootSubView.findViewById(R.id.blur_view);
        llParent = rootSubView.findViewById(R.id.ll_parent);
        ivPlayStatus = rootSubView.findViewById(R.id.iv_play_status);
        tvTitle = rootSubView.findViewById(R.id.tv_title);
        tvTime = rootSubView.findViewById(R.id.tv_time);
        ivHead  = rootSubView.findViewById(R.id.iv_head) ;
        ivPlayStatus.setOnClickListener(this);
        llParent.setOnClickListener(this);
        ivClose = rootSubView.findViewById(R.id.iv_close) ;
        ivClose.setOnClickListener(this) ;
        MBAViewUtil.setCorner(cl_parent,8);

        // The receiver is set up after every findViewById above, because its callbacks on this
        // fragment write straight to these views.
        initPayReceiver() ;
        mbaPlayer = MBAPlayer.get();
        isNoClearUrlParams = true ;
        // The overlay colour comes from a StringFog constant; Color.parseColor throws
        // IllegalArgumentException if the text is not a valid colour.
        blurView.refreshView(ShapeBlurView.build(context) //设置参数
                .setBlurMode(0)
                .setCornerRadius(0, 3)
                .setOverlayColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{}))));
    }

    private void initPayReceiver(){
        playReceiver =  new PlayReceiver() ;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playReceiver.setPlayListener(this);

        // From API level 34 on, registerReceiver needs an explicit export flag; older levels use
        // the two-argument form.
        if (Build.VERSION.SDK_INT>33){
            context.getApplicationContext().registerReceiver(playReceiver , intentFilter , Context.RECEIVER_EXPORTED) ;
        }else {
            context.getApplicationContext().registerReceiver(playReceiver , intentFilter) ;
        }
    }

    /**
     * Called from onResume. With no current material it returns and leaves every view as it was.
     */
    private void initData() {
        MaterialListModel materialListModel = KePlayDataHelper.getCurPlayMaterial() ;
        if(materialListModel == null){
            return ;
        }
        tvTitle.setText(materialListModel.getTitle());
        ivPlayStatus.setImageResource(mbaPlayer.isPlaying() ?
                2131231235 : 2131231234);
        // The close button appears only when the player is not playing, so closing is offered only
        // after pause or stop.
        ivClose.setVisibility(mbaPlayer.isPlaying() ? View.GONE : View.VISIBLE) ;
        LoadImage(materialListModel.getTeacherAvatar()) ;
        // Despite its name, seekToRecord only writes the time text; it does not move the player's
        // position.
        seekToRecord(materialListModel);
    }

    //判断记录是否可以使用
    private void seekToRecord(MaterialListModel materialListModel){
        CurPlayProgressModel planModel = KePlayDataHelper.getCurPlayProgress() ;
        // Returns early on a missing record or a saved position of 0, so tvTime keeps its previous
        // text.
        if(planModel == null || planModel.getProress() == 0){
            return ;
        }
        if(materialListModel == null){
            return ;
        }
        String sourceKey = planModel.getKey() ;
        String separator = StringFog.decrypt(new byte[]{}, new byte[]{});
        // The stored key may carry a suffix after the separator; only the part before the first
        // match is kept. For a key "A<sep>B", sourceKey becomes "A". split treats the separator as
        // a regular expression.
        if(sourceKey.contains(separator)){
            String[] keyStrs = sourceKey.split(separator) ;
            sourceKey = keyStrs[0] ;
        }
        // The record counts for this material only when its source contains the trimmed key. Then
        // the text reads "saved position, separator, total length". An empty total_time is
        // replaced by a StringFog default before parsing.
        if(materialListModel.getSource()!=null && materialListModel.getSource().contains(sourceKey)){
            String totalTime = (TextUtils.isEmpty(materialListModel.getTotal_time()))? StringFog.decrypt(new byte[]{}, new byte[]{}):materialListModel.getTotal_time() ;
            long position = planModel.getProress() ;
            // total_time is multiplied by 1000 before formatting, so "90" gives 90000.
            // Long.parseLong throws NumberFormatException on non-numeric text.
            long duration = Long.parseLong(totalTime) * 1000;
            tvTime.setText(CourseStringUtil.getMediaDuration(Long.valueOf(position).intValue() ) + StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMediaDuration(Long.valueOf(duration).intValue()));
        }else {
            tvTime.setText(CourseStringUtil.timeParse(materialListModel.getTotal_time()));
            // Without a matching record, the text is a constant prefix followed by the total
            // length from timeParse.
            tvTime.setText( StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.timeParse(materialListModel.getTotal_time()));
        }


    }

    @SuppressLint("CheckResult")
    public void LoadImage(String url) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Throwable {
                Bitmap loader = ImageLoader.get(url);
                if (loader != null) {
                    emitter.onNext(loader);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap drawable) {
                        ivHead.setImageBitmap(drawable);
                        ImageUtil.getBitmapBlur(context,drawable,15) ;
                    }
                });
    }

    private void setAnimator(boolean isPlay){
        if(isPlay) {
            if(objectAnimator.isPaused()){
                objectAnimator.resume() ;
            }else{
                objectAnimator.start();
            }
        }else {
            if(objectAnimator.isRunning()){
                objectAnimator.pause();
            }
        }

    }

    private void initAnimator(){
        objectAnimator =  ObjectAnimator.ofFloat(ivHead, StringFog.decrypt(new byte[]{}, new byte[]{}),
                0, 360);
        objectAnimator.setDuration(25000L);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Dispatches by view id. Each of the three clickable views was given this fragment as its
        // listener in initView.
        switch (v.getId()) {
            case R.id.iv_play_status:
                startOrPauseMedia();
                break;
            case R.id.ll_parent:
                goPlay();
                break;
            case R.id.iv_close:
               closeMediaPlay();
                break;
            default:
                break;
        }
    }


    private void closeMediaPlay(){
        // With no current material it returns before stopping anything, so the player keeps its
        // state.
        MaterialListModel materialListModel = KePlayDataHelper.getCurPlayMaterial() ;
        if(materialListModel == null){
            return ;
        }
        ClickEventHelper.clickCloseMiniPlayer(materialListModel.getPlayType());
        // The shared player is stopped before it is released.
        mbaPlayer.stop();
        mbaPlayer.release();
        ((MBABaseActivity) context).hideFragment();
        hideFragment1();
        KePlayDataHelper.clearPlaySpeedRecord() ;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These base-class flags are set before super.onCreateView so they are already in place
        // while the base class builds the view.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Picks one of three routes by play type. The first type opens a router page with only the id
     * and logs no click. Two other types open their pages for a result from the current activity.
     * All remaining types go through KeGoPlayHelper with a course id.
     */
    public void goPlay() {
        MaterialListModel materialListModel = KePlayDataHelper.getCurPlayMaterial() ;
        if(materialListModel == null){
            return ;
        }
        Map<String, Object> bundle = new HashMap<>();
        // Calling equals on the constant means a null play type simply fails the match.
        if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(materialListModel.getPlayType())){
            bundle.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialListModel.getId());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
            return ;
        }


        ClickEventHelper.clickMiniToPlay(materialListModel.getPlayType());


        // The course type and the three fixed entries are put into the bundle for all remaining
        // routes, including both openForResult branches.
        int courseType = getCourseType();
        bundle.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
        bundle.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 5);
        bundle.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        bundle.put(StringFog.decrypt(new byte[]{}, new byte[]{}), KePlayDataHelper.getPlanModel());
        if(TextUtils.equals(materialListModel.getPlayType() , StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            bundle.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialListModel.getId());
            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
            return ;
        }else   if(TextUtils.equals(materialListModel.getPlayType() , StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            bundle.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialListModel.getId());
            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), bundle);
            return ;
        }

        // courseType 2 selects one storage key and any other value the other; the key is used to
        // look up the current course id.
        String key = 2 == courseType ? StringFog.decrypt(new byte[]{}, new byte[]{}) :
                StringFog.decrypt(new byte[]{}, new byte[]{});
        String isTryListen = materialListModel.getIs_try_listen() ;

        String courseId = KePlayDataHelper.getCurPlayCourseId(key);
        bundle.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        // When the try-listen flag equals the constant, setGoKePlay(true) is also set on the
        // helper before the map is passed.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(isTryListen)){
            KeGoPlayHelper.with(context).setGoKePlay(true)
                    .setMap(bundle);
        } else {
            KeGoPlayHelper.with(context)
                    .setMap(bundle);
        }
    }
    /**
     * Parses the stored course JSON. It returns 1 when course_detail is present and 2 when the
     * bean is null or has no detail. Any exception returns 1, including a NullPointerException
     * from getData() returning null.
     */
    private int getCourseType() {
        String courseGson = KePlayDataHelper.getCurPlayCourse();
        try {
            CourseBean courseBean = MBAJsonUtils.jsonToModel(courseGson, CourseBean.class);
            if (courseBean != null && courseBean.getData().getCourse_detail() != null ) {
                return 1;
            } else {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Shared by pause, stop, completion, error and the LeLink counterparts: shows the close button
     * and switches to the non-playing icon.
     */
    private void showStopPlay(){
        ivClose.setVisibility(View.VISIBLE);
        ivPlayStatus.setImageResource(2131231234);
    }

    private void startOrPauseMedia(){
        MaterialListModel materialListModel = KePlayDataHelper.getCurPlayMaterial() ;
        // No-op without a player, a current material or a non-empty source.
        if(mbaPlayer == null || materialListModel == null || TextUtils.isEmpty(materialListModel.getSource())){
            return ;
        }
        if(!isComeToPlayActivity){
            goPlay();
            return ;
        }

        // When the notice flag is set and getNetWorkType returns 1, the flag is turned off.
        if (MBAAccountHelper.isNoticeNetChange() && MBANetworkUtil.getNetWorkType() == 1) {
            MBAAccountHelper.setNoticeNetChange(false);
        }
        // Stores true when this tap is about to pause a playing track, and false when it starts
        // playback.
        MBAAccountHelper.setManualStopPlay(mbaPlayer.isPlaying());
         if (mbaPlayer.isPlaying()) {
            mbaPlayer.pause();
        } else {
            // Network type 3 shows a toast and leaves the player paused.
            if (MBANetworkUtil.getNetWorkType() == 3) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return ;
            }
            // Resumes in place only when paused on a source with the same title; otherwise the
            // material is loaded as a new source.
            if(mbaPlayer.isPause() && materialListModel.getTitle().equals(mbaPlayer.getCurPlaySourse().getTitle())) {
                mbaPlayer.start();
            } else {
                mbaPlayer.setPlaySource(materialListModel);
            }
        }
    }

    @Override
    public void onPlayStart(MaterialListModel materialListModel) {
        if(materialListModel == null){
            return ;
        }


        // The bar may have been hidden by onPlayStop after a preview ended, so a new start makes
        // it visible again.
        if(cl_parent!=null){
            cl_parent.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(materialListModel.getTitle());
        ivClose.setVisibility(View.GONE);
        LoadImage(materialListModel.getTeacherAvatar()) ;
        ivPlayStatus.setImageResource(2131231235);
    }

    @Override
    public void onPlayPreparing() {

    }

    @Override
    public void onPlayPrepared() {

    }

    @Override
    public void onPlayPause() {
        showStopPlay();
    }

    @Override
    public void onPlayStop() {
        showStopPlay();

        // After the preview listen has ended, the whole bar is hidden instead of only showing the
        // stopped state.
        if (mbaPlayer!=null && mbaPlayer.isPreviewListenEnded() ){

            if(cl_parent!=null){
                cl_parent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlayCompletion() {
        showStopPlay();
    }

    @Override
    public void onPlayError(int what, int extra) {
        showStopPlay();
    }

    @Override
    public void onCurrentPlayProgress(long position, long duration, float bfb , long totalTime) {
        // While LeLinking, progress comes through onLeLinkProgress instead, so only one source
        // writes the time text.
        if(mbaPlayer.isLeLinking()){
            return ;
        }
        setTime(position, duration) ;
    }

    private void setTime(long position, long duration) {
        // Negative durations are ignored and the previous text stays. Both values are cut to int
        // before getMediaDuration formats them.
        if (duration < 0) {
            return;
        }
        tvTime.setText(CourseStringUtil.getMediaDuration(Long.valueOf(position).intValue() ) + StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMediaDuration(Long.valueOf(duration).intValue()));
    }

    @Override
    public void onRecordProgress(int recordProgress) {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onOnlyCurrentComplete() {
        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onPlayInfo(int what, int extra) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar is rebuilt from KePlayDataHelper on every resume rather than relying only on
        // player callbacks.
        initData() ;

    }

    @Override
    public void onLeLinkStart(MaterialListModel materialListModel) {
        if(materialListModel == null){
            return ;
        }

        tvTitle.setText(materialListModel.getTitle()) ;
        // As in onPlayStart, the close button is hidden while a LeLink session plays.
        ivClose.setVisibility(View.GONE);

        LoadImage(materialListModel.getTeacherAvatar()) ;

        ivPlayStatus.setImageResource(2131231235);
    }

    @Override
    public void onLeLinkProgress(long position, long duration) {
        setTime(position, duration) ;
    }

    @Override
    public void onLeLinkPause() {
        showStopPlay();
    }

    @Override
    public void onLeLinkStop() {
        showStopPlay();
    }

    @Override
    public void onLeLinkCompletion() {
        showStopPlay();
    }

    @Override
    public void onAdPlayStart() {
        // The play button is disabled during an ad so it can't be toggled; onAdPlayComplete
        // enables it again.
        ivPlayStatus.setEnabled(false);
    }

    @Override
    public void onAdPlayComplete() {
        ivPlayStatus.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters from the same application context used for registration. Any exception
            // is caught and printed, for example the IllegalArgumentException Android throws for a
            // receiver that is not registered.
            context.getApplicationContext().unregisterReceiver(playReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
