package com.garvirel.android.modules.ke.app.controller.course;

import listener.TabSelectCallback;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseGroupBookListAdapter;
import com.garvirel.android.modules.ke.adapter.KeCoursListAdapter;
import com.garvirel.android.modules.ke.app.model.ColumnDetailModel;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseDetailModel;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookListModel;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.CourseBingWXPopHelper;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.OnUiCallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.RxJavaUtls;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Presenter of the course detail screen: course detail loading, group-book and payment
// entry points, collection state, and video player callbacks.
public class KeDetailPresenter implements TabSelectCallback, View.OnTouchListener, PlayerGestureListener.VideoGestureListener, OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener, NELivePlayer.OnVideoSizeChangedListener {
    private MBABaseActivity activity;

    private NELivePlayer neLivePlayer;
    private TextView tvVideoProgress;
    private SeekBar videoSeekBar;
    private TextView tvVideoMaxProgress;
    private RelativeLayout clVideo;
    private ImageView ivVideoBack;
    private boolean isCompletion;
    private boolean isOnResume;

    private RelativeLayout rlGroupBook;
    private LinearLayout llGroupBookMore;
    private TextView tvTotalGroupBook;
    private List<CourseGroupBookListModel.ListEntity> groupBooklist;
    public CourseGroupBookListAdapter groupBookListAdapter;
    private String hasGroupBookId;

    boolean hasBuy;
    private boolean hasDisModel;
    private AppBarLayout appBarLayout;
    private AppBarLayout.Behavior AppBarBehavior;
    private Toolbar toolbar;
    private RecyclerView recyclerCourseList;
    private KeCoursListAdapter keCoursListadapter;
    private KeDetailView datailView;
    private String cid;
    private CourseBean courseBean;
    private LinearLayout llBottonPay;
    private CourseColumnBean columnBean;
    private CoursePackageModel packageBean;
    private boolean bottomLayoutShow;
    private NewsWebView mWebView;
    private TextView tvAutoDis;
    private String orderType;
    private boolean isKeVip;
    private ImageView ivCollect;
    private CourseBingWXPopHelper bingWXPopHelper;

    public String getDataBean() {
        if (this.courseBean != null) {
            return MBAJsonUtils.objectToString(this.courseBean);
        }
        return MBAJsonUtils.objectToString(this.columnBean);
    }

    public List<ColumnListModel> getDataList() {
        return this.keCoursListadapter.getDataList();
    }

    public void getDetailData(String cid) {
        this.cid = cid;
        this.datailView.showLoading();
        if (1 == this.datailView.getType()) {
            getCourseDetail(cid);
        } else if (2 == this.datailView.getType()) {
            getColumnDetail(cid);
        } else if (3 == this.datailView.getType()) {
            getPackageList(cid);
        }
        getTrainingList(cid);
        getCouponList(cid);
        getBelongsPackage(cid);
        getStudentComment();
        getNewStudentData();
    }

    public ColumnDetailModel getDetailModel() {
        if (isPackage() && this.packageBean != null) {
            return this.packageBean.getData().getPackage_detail();
        }
        if (this.columnBean != null) {
            return this.columnBean.getData().getColumn_detail();
        }
        return null;
    }

    public void onPause() {
        this.isOnResume = false;
        playerPause(true);
        MBAAccountHelper.setKeDetailVideoPlay(false);
    }

    @Override
    public void onOnlyCurrentComplete() {

    }

    @Override
    public void onGestureDown() {

    }

    @Override
    public void onGestureSingleClick() {

    }

    @Override
    public void onGestureDoubleClick() {
        if (this.neLivePlayer.isPlaying()) {
            playerPause(true);
        }
    }

    @Override
    public void onGestureUpdateVideoTime(int time) {

    }

    @Override
    public void onGestureRightTB(float interval) {

    }

    @Override
    public void onGestureLeftTB(float interval) {

    }


    @Override
    public void onPlayStart(MaterialListModel model) {
        playerPause(true);
    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayCompletion() {

    }

    @Override
    public void onPlayError(int errorCode, int extra) {

    }

    @Override
    public void onPlayInfo(int what, int extra) {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayPrepared() {
        playerPause(true);
    }

    @Override
    public void onPlayPreparing() {

    }

    @Override
    public void onAdPlayStart() {

    }

    @Override
    public void onAdPlayComplete() {

    }

    @Override
    public void onCurrentPlayProgress(long currentTime, long currentBufferedTime, float percent, long speed) {

    }

    @Override
    public void onLeLinkStart(MaterialListModel model) {
    }

    @Override
    public void onLeLinkStop() {

    }

    @Override
    public void onLeLinkPause() {

    }

    @Override
    public void onLeLinkCompletion() {

    }

    @Override
    public void onLeLinkProgress(long currentPosition, long duration) {

    }

    @Override
    public void onCurrentRealTime(final long duration) {
        RxJavaUtls.runOnUiThread(new OnUiCallback() {
            @Override
            public void onUiThread() {

                KeDetailPresenter.this.tvVideoProgress.setText(CourseStringUtil.getMediaDuration(Long.valueOf(duration).intValue()));
                KeDetailPresenter.this.tvVideoMaxProgress.setText(CourseStringUtil.getMediaDuration(Long.valueOf(KeDetailPresenter.this.neLivePlayer.getDuration()).intValue()));
                if (KeDetailPresenter.this.videoSeekBar == null) {
                    return;
                }
                if (KeDetailPresenter.this.videoSeekBar.getMax() != duration) {
                    KeDetailPresenter.this.videoSeekBar.setMax(Long.valueOf(KeDetailPresenter.this.neLivePlayer.getDuration()).intValue());
                }
                KeDetailPresenter.this.videoSeekBar.setProgress(Long.valueOf(duration).intValue());
            }

        });

    }

    @Override
    public void onCompletion(NELivePlayer neLivePlayer) {
        if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.isCompletion = true;
        playerPause(true);
        this.neLivePlayer.seekTo(0);
        this.videoSeekBar.setProgress(0);
        this.tvVideoProgress.setText(CourseStringUtil.getMediaDuration(0));
    }

    public void onDestroy() {
        if (this.neLivePlayer == null) {
            return;
        }
        this.neLivePlayer.stop();
        this.neLivePlayer.release();
        this.neLivePlayer = null;
    }

    public void fullScreenShow() {

        if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {


            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) this.clVideo.getLayoutParams();
            layoutParams1.width = MBADimension.getScreenHight() * 16 / 9;
            layoutParams1.height = MBADimension.getScreenHight();
            this.clVideo.setLayoutParams(layoutParams1);

            this.toolbar.setVisibility(View.GONE);
            this.ivVideoBack.setVisibility(View.VISIBLE);
            StatusBarUtil.landScape(this.activity);
            this.tvAutoDis.setVisibility(View.GONE);
            this.llBottonPay.setVisibility(View.GONE);

            this.AppBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });

            if (this.appBarLayout.getTotalScrollRange() != 0) {
                this.AppBarBehavior.setTopAndBottomOffset(0);
            }
        } else if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.clVideo.getLayoutParams();
            params.width = MBADimension.getScreenWith();
            params.height = MBADimension.getScreenWith() * 9 / 16;
            this.clVideo.setLayoutParams(params);

            this.toolbar.setVisibility(View.VISIBLE);
            this.ivVideoBack.setVisibility(View.GONE);
            StatusBarUtil.portrait(this.activity);

            if (this.hasDisModel) {
                this.tvAutoDis.setVisibility(View.VISIBLE);
            }
            if (this.bottomLayoutShow) {
                this.llBottonPay.setVisibility(View.VISIBLE);
            }
            this.AppBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    public void loadUrl(String url) {
        this.mWebView.loadUrl(url);
    }

    public void gift() {
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.orderType = StringFog.decrypt(new byte[]{}, new byte[]{});
        showPayPop();
    }

    public void getCourseMaterial() {
        boolean isBegin;
        CourseDetailModel detailModel = this.courseBean.getData().getCourse_detail();
        if (detailModel.getIs_begin() == 1) {
            isBegin = true;
        } else {
            isBegin = false;
        }
        final ColumnListModel columnListModel = new ColumnListModel();
        columnListModel.setTitle(detailModel.getTitle());
        columnListModel.setId(this.datailView.getCid());
        columnListModel.setType(isBegin ? StringFog.decrypt(new byte[]{-9}, new byte[]{}) : StringFog.decrypt(new byte[]{-18}, new byte[]{}));
        columnListModel.setDate(detailModel.getClasstime());
        columnListModel.setDraft(this.courseBean.getData().getCourse_detail().getDraft());
        columnListModel.setTeacherAvatar(this.courseBean.getData().getCourse_detail().getTeacher().getTeacher_avatar());
        final boolean finalIsBegin = isBegin;
        BeanContext.getBean(CourseService.class).getCourseMaterialWithTask(this.datailView.getCid(), new MBAUICallback<StudyCourseMaterialModel>() {
            @Override
            public void onFailure(int errorcode, String message) {

            }

            @Override
            public void onSuccess(Boolean status, StudyCourseMaterialModel data) {
                List<MaterialListModel> materialList = data.getMaterial_list();
                columnListModel.setMaterial_list(materialList);
                columnListModel.setTask_info(data.getTask_info());
                List<ColumnListModel> list = new ArrayList<>();
                list.add(columnListModel);
                KeDownloadHelper.getMaterialDownloadInfo(list);
                KeDetailPresenter.this.keCoursListadapter.setDataList(list);
                KeDetailPresenter.this.recyclerCourseList.setAdapter(KeDetailPresenter.this.keCoursListadapter);
                KeDetailPresenter.this.setKeListHight();
                KeDetailPresenter.this.dealCourseData(KeDetailPresenter.this.courseBean);
                if (materialList != null && materialList.size() != 0
                        || !TextUtils.equals(KeDetailPresenter.this.courseBean.getData().getSignup(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // Material sources stay empty until the course has begun
                    if (!finalIsBegin && materialList != null) {
                        for (MaterialListModel model : materialList) {
                            model.setSource("");
                            model.setOriginal_source("");
                            model.setAudio_source("");
                        }
                    }
                    if (KeDetailPresenter.this.hasBuy()) {
                        KeDetailPresenter.this.canPlay();
                    }
                    KeDetailPresenter.this.synoLocalColumnListData();
                }
            }
        });
    }

    public void getGroupBookList(String id, String type) {
        BeanContext.getBean(CourseService.class).getKeGroupBookList(id, type, 0, 3, new MBAUICallback<CourseGroupBookListModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, CourseGroupBookListModel data) {
                int count = Integer.parseInt(data.getCount());
                if (count > 0) {
                    KeDetailPresenter.this.rlGroupBook.setVisibility(View.VISIBLE);
                    KeDetailPresenter.this.tvTotalGroupBook.setText(data.getGroup_count());
                    if (count > 3) {
                        KeDetailPresenter.this.llGroupBookMore.setVisibility(View.VISIBLE);
                    } else {
                        KeDetailPresenter.this.llGroupBookMore.setVisibility(View.GONE);
                    }
                    KeDetailPresenter.this.groupBooklist.clear();
                    KeDetailPresenter.this.groupBooklist.addAll(data.getList());
                    KeDetailPresenter.this.groupBookListAdapter.notifyDataSetChanged();
                } else {
                    KeDetailPresenter.this.rlGroupBook.setVisibility(View.GONE);
                }
                KeDetailPresenter.this.datailView.hideLoading();
            }

            @Override
            public void onFailure(int i, String s) {
                KeDetailPresenter.this.datailView.hideLoading();
                MBAToast.show(s);
            }
        });
    }

    public void goGroupBookList() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), hasBuy());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), hasGroupBookId);

        if (1 == datailView.getType()) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseBean);
        } else if (2 == datailView.getType()) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), columnBean);
        } else if (3 == datailView.getType()) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), packageBean);
        }
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);

    }


    public void groupBookClick() {
        if (!MBAAccountHelper.isLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(hasGroupBookId)) {
            showPayPop(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            goGroupBookDetail();
        }
    }

    public void getIsBindWX() {
        if (KePlayDataHelper.getCanCheckIsBindWX() && MBAAccountHelper.isLogin()) {
            UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();
            if (userInfo.getWeixinBind() == 0) {
                this.bingWXPopHelper = CourseBingWXPopHelper.with(activity)
                        .setUserInfo(userInfo)
                        .show(activity.findViewById(R.id.rl_course_ke));
                KePlayDataHelper.setCanCheckIsBindWX(false);
            }
        }

    }

    public void getKeUserInfo() {
        this.isKeVip = MBAAccountHelper.getKeVipInfo() == 1;
    }

    public void initCollectData() {
        if (!MBAAccountHelper.isLogin()) {
            return;
        }
        BeanContext.getBean(MainService.class).hasCollect(this.datailView.getCid(), getType(), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, NormalDataModel data) {
                if (data == null || !data.getHas_collect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    KeDetailPresenter.this.ivCollect.setImageResource(R.mipmap.ke_ic_collect);
                } else {
                    KeDetailPresenter.this.ivCollect.setImageResource(R.mipmap.ke_ic_colleced);
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

}
